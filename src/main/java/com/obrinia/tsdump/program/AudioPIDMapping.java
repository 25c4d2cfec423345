/*
 * Pairs a program's old and new audio PID, both -1 until set.
 */
package com.obrinia.tsdump.program;

public class AudioPIDMapping{
	//记录节目的老AUDIO_PID信息
	private int old_audio_pid = -1;
	//记录节目的新AUDIO_PID信息
	private int new_audio_pid = -1;
	
	
	public int getNew_audio_pid() {
		return new_audio_pid;
	}
	public void setNew_audio_pid(int new_audio_pid) {
		this.new_audio_pid = new_audio_pid;
	}
	public int getOld_audio_pid() {
		return old_audio_pid;
	}
	public void setOld_audio_pid(int old_audio_pid) {
		this.old_audio_pid = old_audio_pid;
	}
}
