package cn.com.cysavo.netmgr.alarm.model;

/**
 * One recorded user operation on a managed device. All values are returned as display strings.
 */
public interface OperaMsgIF {
	/**
	 * Get the opera time which user do the opera.
	 * 
	 * @return The opera time
	 */
	String getOperaTime();

	/**
	 * Get the user name which logined NetWatch when do this opera.
	 * 
	 * @return The user name
	 */
	String getUser();

	/**
	 * Get the ip address of the managed device.
	 * 
	 * @return The ip of the managed device
	 */
	String getIp();

	/**
	 * Get the device name of the managed device.
	 * 
	 * @return The device name
	 */
	String getDeviceName();

	/**
	 * Get the detail operation message.
	 * 
	 * @return The brief opera message
	 */
	String getOperaDescription();
}
