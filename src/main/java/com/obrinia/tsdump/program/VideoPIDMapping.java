package com.obrinia.tsdump.program;

/**
 * Old-to-new video PID pair without a channel; -1 means not set.
 */
public class VideoPIDMapping{
	//记录节目的老VIDEO_PID信息
	private int old_video_pid = -1;
	//记录节目的新VIDEO_PID信息
	private int new_video_pid = -1;
	
	
	/**
	 * Both PIDs stay -1 until their setter runs, so -1 means that side has no mapping.
	 */
	public int getNew_video_pid() {
		return new_video_pid;
	}
	public void setNew_video_pid(int new_video_pid) {
		this.new_video_pid = new_video_pid;
	}
	public int getOld_video_pid() {
		return old_video_pid;
	}
	public void setOld_video_pid(int old_video_pid) {
		this.old_video_pid = old_video_pid;
	}
}
