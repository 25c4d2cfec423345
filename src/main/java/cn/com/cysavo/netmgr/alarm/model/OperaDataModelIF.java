package cn.com.cysavo.netmgr.alarm.model;

/**
 * Table model operations used by the operation history window. Indexes are row positions in the
 * model.
 */
public interface OperaDataModelIF {
	/**
	 * Get the OperaMsg from table model <code>index</code>
	 * 
	 * @param index
	 *            Specified index of table model
	 * @return Single opera info entity of table model
	 */
	OperaMsgIF getOperaMsg(int index);

	/**
	 * 
	 * @return opera msgs
	 */
	OperaMsgIF[] getOperaMsgs();

	/**
	 * Remove the OperaMsgIF from table model.
	 * 
	 * @param i
	 */
	void removeOperaMsg(int i);
	
	/**
	 * Remove all opera info datas of the table model.
	 */
	void clear();

	/**
	 * Add array of OperaMsgIF into model.
	 * 
	 * @param operaMsgIFs
	 */
	void addOperaMsgs(OperaMsgIF[] operaMsgIFs);

	/**
	 * Get the count of OperaMsgIF of table.
	 * 
	 * @return count of OperaMsgIF of table.
	 */
	int getSize();
}
