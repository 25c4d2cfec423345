/*
 * Holds one channel's video output settings as a plain mutable bean with a getter and setter for
 * each field; no setter checks a value or relates it to another, and every int field starts at -1
 * and each string at null until set.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class VideoOutputInfo {
	/**
	 * The channel stays -1 unless it is given by the one-argument constructor or by setChannel.
	 */
	private int channel = -1;
	private int videoStandard = -1;	//视频制式
	private int screen = -1;			//屏幕比
	/**
	 * Both subtitle language strings stay null until set, so their getters return null before
	 * then.
	 */
	private String dvbSubtitleLang = null;
	private String ebuSubtitleLang = null;
	private int subtitlePriority = -1;
	private int videoFailMode = -1;	//视频错误方式
	private int closeCaption = -1;	//隐藏式字幕
	private int videoOutAlarmEn = -1;
	/**
	 * cvbsPal and cvbsNtsc are stored apart from videoStandard, and nothing here keeps them
	 * consistent with it.
	 */
	private int cvbsPal = -1;
	private int cvbsNtsc = -1;
	private int vbiMode = -1;
	
	/**
	 * Leaves every field at its default, the channel included.
	 */
	public VideoOutputInfo(){
		
	}
	
	/**
	 * Sets only the channel; all other settings keep their -1 or null defaults until their setters
	 * run.
	 */
	public VideoOutputInfo(int channel){
		this.channel = channel;
	}
	
	
	public int getVideoStandard() {
		return videoStandard;
	}
	
	public void setVideoStandard(int videoStandard) {
		this.videoStandard = videoStandard;
	}
	
	public int getScreen() {
		return screen;
	}
	
	public void setScreen(int screen) {
		this.screen = screen;
	}
	
	public String getDvbSubtitleLang() {
		return dvbSubtitleLang;
	}
	
	public void setDvbSubtitleLang(String dvbSubtitleLang) {
		this.dvbSubtitleLang = dvbSubtitleLang;
	}
	
	public String getEbuSubtitleLang() {
		return ebuSubtitleLang;
	}
	
	public void setEbuSubtitleLang(String ebuSubtitleLang) {
		this.ebuSubtitleLang = ebuSubtitleLang;
	}
	
	public int getSubtitlePriority() {
		return subtitlePriority;
	}
	
	public void setSubtitlePriority(int subtitlePriority) {
		this.subtitlePriority = subtitlePriority;
	}
	
	public int getVideoFailMode() {
		return videoFailMode;
	}
	
	public void setVideoFailMode(int videoFailMode) {
		this.videoFailMode = videoFailMode;
	}
	
	public int getCloseCaption() {
		return closeCaption;
	}
	
	public void setCloseCaption(int closeCaption) {
		this.closeCaption = closeCaption;
	}
	
	public int getVideoOutAlarmEn() {
		return videoOutAlarmEn;
	}
	
	public void setVideoOutAlarmEn(int videoOutAlarmEn) {
		this.videoOutAlarmEn = videoOutAlarmEn;
	}
	
	public int getChannel() {
		return channel;
	}
	
	public void setChannel(int channel) {
		this.channel = channel;
	}
	
	public int getCvbsPal() {
		return cvbsPal;
	}

	public void setCvbsPal(int cvbsPal) {
		this.cvbsPal = cvbsPal;
	}

	public int getCvbsNtsc() {
		return cvbsNtsc;
	}

	public void setCvbsNtsc(int cvbsNtsc) {
		this.cvbsNtsc = cvbsNtsc;
	}
	
	public int getVbiMode() {
		return vbiMode;
	}

	public void setVbiMode(int vbiMode) {
		this.vbiMode = vbiMode;
	}

	
}
