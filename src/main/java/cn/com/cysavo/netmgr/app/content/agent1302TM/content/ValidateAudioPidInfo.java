/*
 * Checks an audio PID string through the same singleton and code-to-message pattern as
 * TM1302ValidateValue: the check for empty input comes first, then the numeric check, then the
 * range (0–8191, the 13-bit PID space) and finally the rule that rejects the low PIDs.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateAudioPidInfo extends AgentContentBeanValidator
{
	 
	private final int AUDIO_PID_RANGE_TYPE=11;
	private final int AUDIO_PID_STANDARD_TYPE=12;
	
	public  static final String AUDIO_PID_RANGE_ERROR="Audio PID Range Error";
	public  static final String AUDIO_PID_STANDARD_ERROR="Audio PID Standard Error";

	private static ValidateAudioPidInfo instance=null;

	/**
	 * The constructor stores itself, so later getInstance calls return this object.
	 */
	private ValidateAudioPidInfo()
	{
		instance=this;
	}

	/**
	 * 获得验证值实例<br>
	 *
	 * <p>使用单件模式的构造方法
	 *
	 * @return 验证值实例
	 */
	public static ValidateAudioPidInfo getInstance()
	{
		if (instance == null)
		{
			return new ValidateAudioPidInfo();
		}
		return instance;
	}
	
	public String validateAudioPid(String audioPid)
	{
		logger.info("validate audio pid");
		String message;
		switch(validateAudioPidType(audioPid))
		{
			case 1:
				message="nullError";
				break;		
			case 2:
				message="Number Format Error";
				break;
			case AUDIO_PID_RANGE_TYPE:
				message=AUDIO_PID_RANGE_ERROR;		
				break;
			case AUDIO_PID_STANDARD_TYPE:
				message=AUDIO_PID_STANDARD_ERROR;		
				break;
			default:
				message="success";
		}
			return message;	
		}
	
	private int validateAudioPidType(String audioPid)
	{
		if(isVacantString(audioPid))	
		{
			return NULLTYPE;
		}
		if(!isNumeric(audioPid))
		{
			return NUMBER_FORMAT_TYPE;
		}
		int aPid=stringToInt(audioPid);
		if((aPid<0||aPid>8191))
		{
			return AUDIO_PID_RANGE_TYPE;
		}
		// Once the range check has passed, only 0–31 fail here: 16 gives the standard error and 32
		// passes.
		if(aPid<=31||aPid>8191)
		{
			return AUDIO_PID_STANDARD_TYPE;				
		}
		return SUCCESSTYPE;
	}
	
}
