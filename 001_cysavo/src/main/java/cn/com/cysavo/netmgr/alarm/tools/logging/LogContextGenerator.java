/*
 * Flattens a trap entity into one log line of ten fields, each followed by '|': id, channel,
 * security level, system time, trap timestamp, community name, ip, device name, event type and
 * description. LogFileParser reads the fields back in this same order.
 */
package cn.com.cysavo.netmgr.alarm.tools.logging;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

public class LogContextGenerator{

	public static String getLogContext(TrapEntityIF trapEntity) {
	
		String id = String.valueOf(trapEntity.getId());
		
		String channel = trapEntity.getChannel();
	
		String trapTimeStamp = trapEntity.getTimeStampString();
		
		String systemTime = String.valueOf(trapEntity.getSystemTime());	

		String communityName = trapEntity.getCommunityName();

		String ip = trapEntity.getIp();

		String eventType = trapEntity.getEventType();

		String description = trapEntity.getTrapDescription();
		
		String securityLevel = trapEntity.getSecurityLevel();
		
		String deviceName = trapEntity.getDeviceName();
		
		// An empty name is replaced because the parser's StringTokenizer skips empty tokens, which
		// would shift every later field of the line.
		if(deviceName == null || deviceName.length() == 0)
			deviceName = "no name";

		String logMsg = id+"|";
		
		logMsg+= channel+"|";
		
		logMsg+= securityLevel+"|";

		logMsg+= systemTime+"|";			
		
		logMsg+= trapTimeStamp+"|";

		logMsg+= communityName+"|";

		logMsg+= ip+"|";
	
		logMsg+= deviceName+"|";
	
		logMsg+= eventType+"|";

		logMsg+= description+"|";

		return logMsg;
	}
}
