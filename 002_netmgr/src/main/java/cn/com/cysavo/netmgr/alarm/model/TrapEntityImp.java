/*
 * Holds one trap's fields, each with a default, and fills them through three constructors: from
 * separate values with a numeric timestamp, from an agent delegate at the current time, or from
 * stored strings. Each of those ends with lastProcess, which puts defaults back into
 * communityName, ip, securityLevel, deviceName and channel where null was passed; description,
 * event type and advice stay as given. The first two also draw an id from a counter shared by all
 * instances.
 */
package cn.com.cysavo.netmgr.alarm.model;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.sun.jmx.snmp.Timestamp;

import java.util.Date;
import java.util.StringTokenizer;

public class TrapEntityImp implements TrapEntityIF {
	
	/**
	 * Shared by every instance; idGenerater increments it and adds it to the trap timestamp.
	 */
	private static int cnt=0;
	
	private String advice=AlarmManager.DEFAULT_ADVICE;
	private String channel="none";
	private String ip="0.0.0.0";
	
	private  String communityName=AlarmManager.COMMUNITY_NAME;
	private  String securityLevel="INFO";

	private  String trapDescription="unknown";
	private  long trapTimeStamp=AlarmManager.TIME_STAMP;
	private String trapTimeStampString=null;
	
	/**
	 * Creation time in milliseconds; only the string constructor replaces it, with logTimeStamp.
	 */
	private long systemTime=new Date().getTime();
	
	private String deviceName="unknown Device";
	private String eventType="unkown Type";
	
	private long id=0;

	
	private void lastProcess(){
		if(communityName==null)
			communityName=AlarmManager.COMMUNITY_NAME;
		if(ip==null)
			ip="0.0.0.0";
		if(securityLevel==null)
			securityLevel="INFO";
		if(deviceName==null)
			deviceName="unknown Device";
		if(channel==null)
			channel="none";
		
	}
	
	/**
	 * Example: with cnt 4 and trapTimeStamp 1000, cnt becomes 5 and the id is 1005; at
	 * Integer.MAX_VALUE the counter restarts at 0.
	 */
	private long idGenerater(){
		// using the id generater
		if(cnt<Integer.MAX_VALUE)
			cnt++;
		else cnt=0;
		
		return cnt+trapTimeStamp;
	}
	
	public TrapEntityImp(String ip,String channel,String communityName,String securityLevel,String trapDescription,
			String deviceName,long timeStamp,String trapEventType){
		
		this.setIp(ip);
		this.setChannel(channel);
		this.setSecurityLevel(securityLevel);
		this.setTrapDescription(trapDescription);
		this.setCommunityName(communityName);
		this.setTimeStamp(timeStamp);
		this.setDeviceName(deviceName);
		this.setEventType(trapEventType);

		// Runs after setTimeStamp so the id includes the given timestamp.
		this.id=this.idGenerater();
		this.lastProcess();
	}
	public TrapEntityImp(AgentDelegate agent){
		this.ip=agent.getIP();
		this.communityName=agent.getCommunity();
		this.securityLevel="INFO";
		this.trapTimeStampString=new Date(systemTime).toLocaleString();
		this.deviceName=agent.getName();
		// trapTimeStamp keeps the AlarmManager.TIME_STAMP default here, so the id is the counter
		// plus that value, while the shown time string comes from systemTime.
		this.id=this.idGenerater();
		
		this.lastProcess();
	}
	
	private void setTimeStamp(long timeStamp){
		   trapTimeStamp=timeStamp;
		   // The SNMP Timestamp turns the milliseconds into a Date, whose locale string becomes
		   // the displayed time.
		   Timestamp t=new Timestamp(timeStamp);
		   
		   setTrapTimeStampString(t.getDate().toLocaleString());
	}
	private void setTrapTimeStampString(String timeStampString){
		trapTimeStampString=timeStampString;
	}
	
	
	public TrapEntityImp(String id,String channel,String securityLevel,String logTimeStamp,String trapTimeStamp,
			String communityName,String ip,String deviceName,String trapDescription,String eventType){
		try{
			// A non-numeric id falls back to 0; a non-numeric logTimeStamp below is not caught, so
			// its NumberFormatException leaves the constructor.
			this.id=Long.valueOf(id);
		}
		catch(NumberFormatException ex){
			this.id=0;
		}
		
		
		this.securityLevel=securityLevel;
		this.systemTime=Long.valueOf(logTimeStamp);
		// Only the string form is set; the numeric trapTimeStamp keeps its default.
		this.trapTimeStampString=trapTimeStamp;
		this.communityName=communityName;
		this.ip=ip;
		this.channel=channel;
		this.deviceName=deviceName;
		this.trapDescription=trapDescription;
		this.eventType=eventType;
		
		
		
		this.lastProcess();

	}
	
	public TrapEntityImp(){
		
	}
	
	public void setCommunityName(String communityName){
		this.communityName=communityName;
	}
	public void setIp(String ip){
		this.ip=ip;
	}
	
    public void setSecurityLevel(String securityLevel){
    	this.securityLevel=securityLevel;
    }
	
	public  String getCommunityName(){
		return this.communityName;
	}
	
	public  String getSecurityLevel(){
		return this.securityLevel;
	}
	
	public String getIp(){
		return this.ip;
	}
	
	public  String getTrapDescription(){
		return this.trapDescription;
	}
	
	public void setTrapDescription(String trapDescription){
		this.trapDescription=trapDescription;
	}
	
	public long getId(){
		return this.id;
	}
	
	/**
	 * Skips five whitespace-separated tokens, joins the next five with spaces and appends the
	 * eleventh minus its last character; fewer than eleven tokens makes StringTokenizer throw
	 * NoSuchElementException.
	 */
	private String parseTimeStamp(String timeStamp){
		StringTokenizer tokens=new StringTokenizer(timeStamp);
		// skip the first five tokens
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		
		String strTimestamp=tokens.nextToken()+" ";
		strTimestamp+=tokens.nextToken()+" ";
		strTimestamp+=tokens.nextToken()+" ";
		strTimestamp+=tokens.nextToken()+" ";
		strTimestamp+=tokens.nextToken()+" ";
		
		
		String lastfix=tokens.nextToken();
		strTimestamp+=lastfix.substring(0,lastfix.length()-1);
		
		return  strTimestamp;
		
	}
	
	public long getSystemTime(){
		return    systemTime;
	}
	public String getDeviceName(){
		return this.deviceName;
	}
	public void setDeviceName(String deviceName){
		this.deviceName=deviceName;
	}
	public long  getTimeStamp(){
		return trapTimeStamp;
	}
	public String  getTimeStampString(){
		return trapTimeStampString;
	}

	public String getEventType(){
		return eventType;
	}
	public void setEventType(String eventType){
		this.eventType=eventType;
	}
	/**
	 * Unlike the private setTimeStamp, this and setTrapTimeStampStr each set one form only, so the
	 * number and the string can disagree.
	 */
	public void setTrapTimeStamp(long trapTimeStamp)
	{
	    this.trapTimeStamp=trapTimeStamp;
	}
	public void setTrapTimeStampStr(String trapTime){
	     this.trapTimeStampString=trapTime;
	}
	public String getAdvice() {
		return advice;
	}
	public void setAdvice(String advice) {
		this.advice = advice;
	}

	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	
}
