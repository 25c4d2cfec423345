package cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces;

/**
 * The InputInfoHandleIF for input information handle, such as input querying
 * and querying period.
 * 
 */
public interface InputInfoHandleIF {

	/**
	 * Reads the input state from the device.
	 */
	public void queryStateInfo();

	public void changeQuerySpace();

}
