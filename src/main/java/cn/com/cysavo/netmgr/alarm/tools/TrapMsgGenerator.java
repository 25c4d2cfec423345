/*
 * Turns trap entities into text, one line per entity, with fields separated by '|'. The second
 * overload also drops entities whose security level ranks below a given level, ranking both levels
 * through LevelContextConverter.
 */
package cn.com.cysavo.netmgr.alarm.tools;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.util.Date;

//用于将一个具体的Trap实体类对象生成一个字符串的Trap消息（用于输出到操纵台，界面或文本文件）
public class TrapMsgGenerator
{
	public static String getTrapMsg(TrapEntityIF[] trapEntities)
	{
		StringBuffer msg = new StringBuffer();
		for (int i = 0; i < trapEntities.length; i++)
		{
			// 依次取出每一个trap实体对象中的field值
			String id = String.valueOf(trapEntities[i].getId());
			String trapTimeStamp = trapEntities[i].getTimeStampString();
			//该变量为本地系统的trap发送时间
			String systemTime = new Date(trapEntities[i].getSystemTime()).toLocaleString();
			String communityName = trapEntities[i].getCommunityName();
			String ip = trapEntities[i].getIp();
			String eventType = trapEntities[i].getEventType();
			String description = trapEntities[i].getTrapDescription();
			String securityLevel = trapEntities[i].getSecurityLevel();
			String deviceName = trapEntities[i].getDeviceName();

			// The field order on each line is security level, local system time, trap time stamp,
			// community, IP, device name, event type and description. An empty array yields an
			// empty string.
			msg.append(securityLevel+"|");
			msg.append(systemTime+"|");
			msg.append(trapTimeStamp+"|");
			msg.append(communityName+"|");
			msg.append(ip+"|");
			msg.append(deviceName+"|");
			msg.append(eventType+"|");
			msg.append(description+"\n");
		}

		return msg.toString();
	}
	
	
	//等级过滤用的方法
	public static String getTrapMsg(TrapEntityIF[] trapEntities,String level)
	{
		StringBuffer msg = new StringBuffer();
		for (int i = 0; i < trapEntities.length; i++)
		{
			// 依次取出每一个trap实体对象中的field值
			String id = String.valueOf(trapEntities[i].getId());
			String trapTimeStamp = trapEntities[i].getTimeStampString();
			//该变量为本地系统的trap发送时间
			String systemTime = new Date(trapEntities[i].getSystemTime()).toLocaleString();
			String communityName = trapEntities[i].getCommunityName();
			String ip = trapEntities[i].getIp();
			String eventType = trapEntities[i].getEventType();
			String description = trapEntities[i].getTrapDescription();
			String securityLevel = trapEntities[i].getSecurityLevel();
			String deviceName = trapEntities[i].getDeviceName();	
			
			try
			{
				// Keeps an entity when its level number is at least the filter's, compared
				// case-insensitively. For example, filter WARN (1) keeps WARN, ERROR and FATAL but
				// drops INFO (0).
				if(LevelContextConverter.LevelStringToInt(level) <=
					LevelContextConverter.LevelStringToInt(securityLevel))
				{
					msg.append(securityLevel+"|");
					msg.append(systemTime+"|");
					msg.append(trapTimeStamp+"|");
					msg.append(communityName+"|");
					msg.append(ip+"|");
					msg.append(deviceName+"|");
					msg.append(eventType+"|");
					msg.append(description+"\n");
				}
			}
			catch(WrongLevelContextException e)
			{
				// An unknown filter or entity level only prints the stack trace and skips that
				// entity, so an unknown filter level yields an empty string.
				e.printStackTrace();
			}
		}


		return msg.toString();
	}	
}
