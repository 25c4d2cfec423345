/*
 * Maps an input ECM PID to an output ECM PID on one channel. All three values are -1 until set.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content;

public class EcmPidInfo {
	private int channel = -1;
	private int inEcmPid = -1;
	private int outEcmPid = -1;
	
	public int getChannel() {
		return channel;
	}
	
	public void setChannel(int channel) {
		this.channel = channel;
	}
	
	public int getInEcmPid() {
		return inEcmPid;
	}
	
	public void setInEcmPid(int inEcmPid) {
		this.inEcmPid = inEcmPid;
	}
	
	public int getOutEcmPid() {
		return outEcmPid;
	}
	
	public void setOutEcmPid(int outEcmPid) {
		this.outEcmPid = outEcmPid;
	}	
}
