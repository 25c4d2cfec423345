package cn.com.cysavo.netmgr.alarm.model;

/**
 * Trap中包含的信息
 * ID:
 * IP:
 * 时间:
 * 生成时间
 * 描述：
 * 错误级别
 * 界别类型
 * 
 *
 */


public interface TrapEntityIF {
	
	public String getAdvice();
	
	public String getIp();
	
	public String getChannel();
	
	public String getCommunityName();
	
	public String getSecurityLevel();
	
	public String getTrapDescription();
	
	
	/**
	 * Trap time as a long, with getTimeStampString as its display text.
	 */
	public long getTimeStamp();
	public String getTimeStampString();
	
	public long getSystemTime();
	
	public long getId();
	
	public String getDeviceName();
	
	public String getEventType();
	
	public String getOid();
	
	public void setTrapDescription(String trapDescription);
	
	/**
	 * Time the error trap was resolved (the time string of the trap that cleared it); null or ""
	 * while unresolved.
	 */
	public String getResolutionTime();
	public void setResolutionTime(String resolutionTime);
	
	public boolean isResolve();
	public void setResolve(boolean resolve);
}
