package cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces;

/**
 * The FilterInfoHandleIF for filter information handle, such as filtering
 * configuration and filter source refresh.
 * 
 */
public interface FilterInfoHandleIF {

	/**
	 * Sends the current filter settings to the device.
	 */
	public void applyAction();

	public void refreshAction();

	public void researchSource();

}
