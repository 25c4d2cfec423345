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
	 * Appends every entity in the array in order.
	 */
	public void addTrapEntity(TrapEntityIF[] trapEntity);
	public int getSize();
}
