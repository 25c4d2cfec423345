/*
 * Holds one program-number remapping: the input channel and the program's old and new numbers,
 * each 0 until set.
 */
package com.obrinia.tsdump.program;

public class AgentPNInfoMapping {
	//记录输入通道编号
	private int channel = 0;
	//记录节目的老PN信息
	private int old_pn = 0;
	//记录节目的新PN信息
	private int new_pn = 0;
	
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public int getNew_pn() {
		return new_pn;
	}
	public void setNew_pn(int new_pn) {
		this.new_pn = new_pn;
	}
	public int getOld_pn() {
		return old_pn;
	}
	public void setOld_pn(int old_pn) {
		this.old_pn = old_pn;
	}
}
