/*
 * Pairs a channel number with an old and a new PID. The PIDs are set directly or copied out of a
 * video, audio, elementary, ECM or EMM mapping when the object is built. They are read only once,
 * so later changes to the source mapping do not reach this object.
 */
package com.obrinia.tsdump.program;

public class ChnPidPid {

	private int channel;
	private int oldPid;
	private int newPid;
	
	ChnPidPid(int channel, int oldpid, int newpid){
		this.channel=channel;
		this.oldPid = oldpid;
		this.newPid = newpid;
	}
	
	ChnPidPid(int channel,VideoPIDMapping vp){
		this.channel=channel;
		this.oldPid = vp.getOld_video_pid();
		this.newPid = vp.getNew_video_pid();
	}
	
	ChnPidPid(int channel,AudioPIDMapping vp){
		this.channel=channel;
		this.oldPid = vp.getOld_audio_pid();
		this.newPid = vp.getNew_audio_pid();	
	}
	
	ChnPidPid(int channel,ElementaryPidMapping elementaryPid){
		this.channel=channel;
		this.oldPid = elementaryPid.getOldElementaryPid();
		this.newPid = elementaryPid.getNewElementaryPid();	
	}
	
	ChnPidPid(int channel,ECMPIDMapping vp){
		this.channel=channel;
		this.oldPid = vp.getOld_ecm_pid();
		this.newPid = vp.getNew_ecm_pid();	
	}
	
	ChnPidPid(int channel,EMMPIDMapping vp){
		this.channel=channel;
		this.oldPid = vp.getOld_emm_pid();
		this.newPid = vp.getNew_emm_pid();	
	}
	
	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getNewPid() {
		return newPid;
	}

	public void setNewPid(int newPid) {
		this.newPid = newPid;
	}

	public int getOldPid() {
		return oldPid;
	}

	public void setOldPid(int oldPid) {
		this.oldPid = oldPid;
	}

	/**
	 * Joins channel and old PID with no separator, so channel 1 with old PID 23 gives "123"; the
	 * new PID is not included.
	 */
	public String toString(){
		return channel+""+this.oldPid;
	}
}
