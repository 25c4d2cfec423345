/*
 * Plain holder of one audio output channel's level, mode, language and alarm enable value, with no
 * listeners and no checks. Numeric fields stay at -1 and the language at null until set.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class AudioOutputInfo
{
	private int channel = -1;
	private int audioLevel = -1;
	private int audioMode = -1;
	private String audioLang = null;
	private int audioOutAlarmEn = -1;

	public AudioOutputInfo()
	{
	}
	/**
	 * Sets only the channel; every other field keeps its -1 or null default.
	 */
	public AudioOutputInfo(int ch)
	{
		this.channel = ch;
	}
	public int getChannel()
	{
		return channel;
	}
	public void setChannel(int channel)
	{
		this.channel = channel;
	}
	public int getAudioLevel()
	{
		return audioLevel;
	}
	public void setAudioLevel(int audioLevel)
	{
		this.audioLevel = audioLevel;
	}
	public int getAudioMode()
	{
		return audioMode;
	}
	public void setAudioMode(int audioMode)
	{
		this.audioMode = audioMode;
	}
	public String getAudioLang()
	{
		return audioLang;
	}
	public void setAudioLang(String audioLang)
	{
		this.audioLang = audioLang;
	}
	public int getAudioOutAlarmEn()
	{
		return audioOutAlarmEn;
	}
	public void setAudioOutAlarmEn(int audioOutAlarmEn)
	{
		this.audioOutAlarmEn = audioOutAlarmEn;
	}
	
	
}
