package cn.com.cysavo.netmgr.app.content.group;

/**
 * Shared property name constants for group events.
 */
public class GroupProperty {
	
	/***group setting device msg online state*/
	public static final String DEVICEONOROFFLINE = "device online or offline";	
	/** modify group name **/
	public static final String MODIFYGROUPNAME = "modify group name";
}
