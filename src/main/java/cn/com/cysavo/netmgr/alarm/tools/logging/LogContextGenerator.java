/*
 * Formats trap entities and operation messages as single-line pipe-separated records; the trap
 * record's ten fields follow the order LogFileParser.ParseThread reads them back.
 */
package cn.com.cysavo.netmgr.alarm.tools.logging;

import cn.com.cysavo.netmgr.alarm.model.OperaMsgIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

public class LogContextGenerator {


	public static String getLogContext(TrapEntityIF trapEntity){
		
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
		// The parser's tokenizer drops empty fields, so an empty device name would shift every
		// later field; "no name" keeps the count at ten. Other null fields become the text "null"
		// through concatenation.
		if(deviceName==null || deviceName.length()==0)
			deviceName = "no name";
		
		// Every field, including the description, is followed by "|", e.g.
		// "7|ch|level|sys|time|comm|ip|dev|type|desc|"; the tokenizer ignores the trailing
		// separator.
		String logMsg = id + "|";
		logMsg += channel + "|";
		logMsg += securityLevel + "|";
		logMsg += systemTime + "|";
		logMsg += trapTimeStamp + "|";
		logMsg += communityName + "|";
		logMsg += ip + "|";
		logMsg += deviceName + "|";
		logMsg += eventType + "|";
		logMsg += description + "|";
		
		return logMsg;
	}
	
	
	/**
	 * Five fields in the order OperaLogFileParser reads them, with no trailing separator; a "|"
	 * inside the description would add extra tokens when it is read back.
	 */
	public static String getOperaContext(OperaMsgIF operaMsgIF){
		String operaTime = operaMsgIF.getOperaTime();
		String user = operaMsgIF.getUser();
		String ip = operaMsgIF.getIp();
		
		String deviceName = operaMsgIF.getDeviceName();
		if(deviceName==null || deviceName.length()==0)
			deviceName = "no name";
		
		String description = operaMsgIF.getOperaDescription();
		
		StringBuffer sb = new StringBuffer();
		sb.append(operaTime);
		sb.append("|");
		sb.append(user);
		sb.append("|");
		sb.append(ip);
		sb.append("|");
		sb.append(deviceName);
		sb.append("|");
		sb.append(description);
		
		return sb.toString();
		
		
	}
}
