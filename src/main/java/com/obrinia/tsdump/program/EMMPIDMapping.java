package com.obrinia.tsdump.program;

/**
 * EMM PID mapping for one channel; the constructor sets all three fields to -1 to mark them unset.
 */
public class EMMPIDMapping implements Cloneable {

	private int channel;
	private int old_emm_pid;
	private int new_emm_pid;
	
	public EMMPIDMapping(){
		this.channel=-1;
		this.old_emm_pid=-1;
		this.new_emm_pid=-1;
	}


	/**
	 * @return the channel
	 */
	public int getChannel() {
		return channel;
	}


	/**
	 * @param channel the channel to set
	 */
	public void setChannel(int channel) {
		this.channel = channel;
	}


	/**
	 * @return the new_emm_pid
	 */
	public int getNew_emm_pid() {
		return new_emm_pid;
	}


	/**
	 * @param new_emm_pid the new_emm_pid to set
	 */
	public void setNew_emm_pid(int new_emm_pid) {
		this.new_emm_pid = new_emm_pid;
	}


	/**
	 * @return the old_emm_pid
	 */
	public int getOld_emm_pid() {
		return old_emm_pid;
	}


	/**
	 * @param old_emm_pid the old_emm_pid to set
	 */
	public void setOld_emm_pid(int old_emm_pid) {
		this.old_emm_pid = old_emm_pid;
	}
	
	/**
	 * Every field is an int, so super.clone gives a full copy; other stays null only when
	 * super.clone throws.
	 */
	public Object clone() {
		EMMPIDMapping other = null;
		try {
		 other =(EMMPIDMapping) super.clone();
		 return other;
		 } catch (CloneNotSupportedException cnse) {
		  cnse.printStackTrace();
		 }
		 return other;
		}	
	
}
