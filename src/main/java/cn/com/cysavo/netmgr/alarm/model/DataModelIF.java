package cn.com.cysavo.netmgr.alarm.model;

/**
 * Index-based access to trap entities held by a table or list model.
 */
public interface DataModelIF {
	public TrapEntityIF getTrapEntity(int i);
	public TrapEntityIF[] getTrapEntities();
	public void removeTrapEntity(int i);
	public void clear();
	/**
	 * Replaces the rows with the entities in the array, in order; isSearch marks search results,
	 * which are shown unfiltered.
	 */
	public void addTrapEntity(TrapEntityIF[] trapEntity, boolean isSearch);
	public int getSize();
}
