package cn.com.cysavo.netmgr.alarm.model;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/** Entity class of the managed trap
 */
public class TrapEntityImp implements TrapEntityIF{

	/**
	 * Trap entity holding device, level, time and resolve state. Fields start with defaults so
	 * that display code rarely sees null.
	 */
	private String advice = AlarmManager.DEFAULT_ADVICE; 
	/**
	 * Counter shared by every instance and used only to build ids. It is not synchronized.
	 */
	private static int cnt = 0;
	private String channel = "none";
	private String ip = "0.0.0.0";
	private String communityName = AlarmManager.COMMUNITY_NAME;
	private String securityLevel = "INFO";
	private String trapDescription = "unknown";
	private long trapTimeStamp = AlarmManager.TIME_STAMP; // Time a trap occured on device
	private String trapTimeStampString = null; // The time as a string in format that user can understand
	private long systemTime = (new Date()).getTime();
	private String deviceName = "unknown Device";
	private String eventType = "unkown Type"; // Event type of trap
	private String resolutionTime;
	private String oid;
	private boolean resolve = false;
	
	private long id = 0L; //为每条告警命名一个id

	// Check the not set field and assignment
	// check the variables which are not set value
	private void lastProcess(){

		// check the community name
		if (null == communityName) 
		{
			communityName = AlarmManager.COMMUNITY_NAME;
		}
		
		// check the ip address
		if (null == ip) 
		{
			ip = "0.0.0.0";
		}
		
		// Check the security level
		if (null == securityLevel) 
		{
			securityLevel = "INFO";
		}
		
		// Check the device name
		if (null == deviceName) 
		{
			deviceName = "unknown Device";
		}
		
		if(null == channel) {
			channel = "none";
		}
	}

	/**构造TrapEntity生成器，用于为每条trap设置唯一的id标示
	 */
	private long idGenerater() {
		if(cnt < Integer.MAX_VALUE) {
			++cnt;
		} else {
			cnt = 0;
		}
		
		return (cnt + trapTimeStamp);
	}
	/**
	 * Builds a trap from received values. setTimeStamp fills in the display string. The id is made
	 * after the timestamp is set, because it depends on it.
	 */
	public TrapEntityImp(String oid, String ip, String channel, String communityName, String securityLevel,
			String trapDescription, String deviceName, long timeStamp, String trapEventType){
		this.setOid(oid);
		this.setIp(ip);
		this.setChannel(channel);
		this.setSecurityLevel(securityLevel);
		this.setTrapDescription(trapDescription);
		this.setCommunityName(communityName);
		this.setTimeStamp(timeStamp);
		this.setDeviceName(deviceName);
		this.setEventType(trapEventType);
		this.id = idGenerater();
		this.lastProcess();
	}
	
	/**
	 * Constructor of TestTrapEntity used to make test trap 
	 * 	
	 * @param agent the target agent
	 * also use the now time as a trap timestamp
	 */
	public TrapEntityImp(AgentDelegate agent) {
		this.ip = agent.getIp();						// receive trap host address
		this.communityName = agent.getCommunity();		// community name

		this.securityLevel = "INFO";					// Security level
		
		this.trapTimeStampString = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date(systemTime));
		
		deviceName = agent.getName();			// device name of the agent
		
		this.id = idGenerater();
		this.lastProcess();
	}
	
	/**
	 * Keeps the SNMP timestamp (the device's up time) and shows the local time the trap entity is
	 * made, as "yyyy-MM-dd HH:mm:ss" in the default time zone.
	 */
	private void setTimeStamp(long timeStamp){
		this.trapTimeStamp = timeStamp;
		this.setTrapTimeStampString((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
	}
	
	public void setTrapTimeStampString(String timeStampString){
		this.trapTimeStampString = timeStampString;		
	}
	
	/**
	 * Constructor of AlarmTrapEntity
	 * a trap entity received by sponsor or get from the local database
	 * 
	 * @param channel 收trap的虚拟接口（对个北的ip地址）
	 * @param securityLevel 
	 * @param logTimeStamp 记录trap在本地的接收时间（毫秒）
	 * @param trapTimeStamp 记录trap在本设备上产生的时间
	 * @param communityName
	 * @param ip 产生trap的设备的访问地址的ip
	 * @param deviceName 产生trap的设备的名称
	 * @param trapDescription 
	 * @param eventType
	 */
	public TrapEntityImp(String id, String channel, String securityLevel, String logTimeStamp, String trapTimeStamp, 
	String communityName, String ip, String deviceName, String trapDescription, String eventType) {
		try {
			this.id = Long.valueOf(id);
		}catch (NumberFormatException ex) {
			this.id = 0;
		}
		this.securityLevel = securityLevel;	
		this.systemTime = Long.valueOf(logTimeStamp);
		this.trapTimeStampString = trapTimeStamp;
		this.communityName = communityName;
		this.ip = ip;
		this.channel = channel;
		this.deviceName = deviceName;
		this.trapDescription = trapDescription;
		this.eventType = eventType;
		this.lastProcess();
	}
	
	public TrapEntityImp(){}

	/* 
	 * Setter of community name
	 */
	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}
	
	/* 
	 * Setter of ip address
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	/** Set the security level of trap received from device
	 * 
	 */
	public void setSecurityLevel(String securityLevel){
		this.securityLevel = securityLevel;
	}
	
	/*
	 * Getter of community name as
	 * public
	 */
	public String getCommunityName() {
		return this.communityName;
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.alarm.model.TrapEntityIF#getSecurityLevel()
	 */
	public String getSecurityLevel(){
		return this.securityLevel;
	}

	/*
	 * Getter of ip address
	 * as public
	 */
	public String getIp() {
		return this.ip;
	}
		
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.alarm.model.TrapEntityIF#getTrapDescription()
	 */
	public String getTrapDescription() {
		return this.trapDescription;
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.alarm.model.TrapEntityIF#setTrapDescription(java.lang.String)
	 */
	public void setTrapDescription(String trapDescription) {
		this.trapDescription = trapDescription;
	}
	
	public long getId() {
		return id;
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.alarm.model.TrapEntityIF#getOid()
	 */
	public String getOid(){
		return this.oid;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.alarm.model.TrapEntityIF#setOid(java.lang.String)
	 */
	public void setOid(String oid){
		this.oid = oid;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * Convert string timestamp by dropping its first five tokens
	 * and the last character of the final token
	 * 
	 * @param timeStamp
	 */
	private String parseTimeStamp(String timeStamp){
		StringTokenizer tokens = new StringTokenizer(timeStamp);
		// First five tokens not used
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		
		String strTimestamp = tokens.nextToken()+" ";
		strTimestamp += tokens.nextToken()+" ";
		strTimestamp += tokens.nextToken()+" ";
		strTimestamp += tokens.nextToken()+" ";
		strTimestamp += tokens.nextToken()+" ";
		String lastfix = tokens.nextToken();
		strTimestamp += lastfix.substring(0, lastfix.length()-1);
		
		return strTimestamp;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.alarm.model.TrapEntityIF#getSystemTime()
	 */
	public long getSystemTime(){
		return this.systemTime;
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.alarm.model.TrapEntityIF#getDeviceName()
	 */
	public String getDeviceName() {
		return deviceName;
	}
	
	/**
	 * @param deviceName the deviceName to set
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.alarm.model.TrapEntityIF#getTimeStamp()
	 */
	public long getTimeStamp() {
		return trapTimeStamp;
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.alarm.model.TrapEntityIF#getTimeStampString()
	 */
	public String getTimeStampString() {
		return this.trapTimeStampString;
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.alarm.model.TrapEntityIF#getEventType()
	 */
	public String getEventType() {
		return this.eventType;
	}
	
	/**
	 * @param eventType the eventType to set
	 */
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
	
	/**
	 * Changes only the numeric time. The display string and the id are not updated.
	 */
	public void setTrapTimeStamp(long trapTimeStamp){
		this.trapTimeStamp = trapTimeStamp;
	}
	
	public void setTrapTimeStampStr(String trapTime){
		this.trapTimeStampString = trapTime;
	}

	/** Advice of trap entity 
	 */
	public String getAdvice() {
		return this.advice;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

	/** Get channel of trap received
	 */
	public String getChannel() {
		return this.channel;
	}
	
	/** Set channel of trap received
	 * @param channel
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getResolutionTime() {
		return resolutionTime;
	}

	public void setResolutionTime(String resolutionTime) {
		this.resolutionTime = resolutionTime;
	}
	
	public boolean isResolve() {
		return resolve;
	}

	/** Set if the trap is resolved 
	 * @param resolve	True is resolved and false is not resolved yet
	 */
	public void setResolve(boolean resolve) {
		this.resolve = resolve;
	}

	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}
}
