/*
 * Holds the settings and status of one RF output channel as ints, each starting at -1. Only
 * setStatus notifies listeners, through a per-instance PropertyInfo that the add, remove and
 * remove-all methods forward to.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class RFOutputInfo {

	
	private int channel = -1;
	private int frequency = -1;
	private int attenuation = -1;
	private int audioMode = -1;
	private int vAAttenuation = -1;
	private int status = -1;
	/**
	 * Created at declaration, so both constructors get it without the no-argument constructor
	 * doing anything.
	 */
	private PropertyInfo propertyInfo = new PropertyInfo();
	public RFOutputInfo() {
	}
	/**
	 * Chains to the no-argument constructor, then sets the channel without firing an event.
	 */
	public RFOutputInfo(int channel) {
		this();
		this.channel = channel;
	}
	
	public int getAttenuation() {
		return attenuation;
	}
	public void setAttenuation(int attenuation) {
		this.attenuation = attenuation;
	}
	public int getAudioMode() {
		return audioMode;
	}
	public void setAudioMode(int audioMode) {
		this.audioMode = audioMode;
	}
	public int getFrequency() {
		return frequency;
	}
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public int getVAAttenuation() {
		return vAAttenuation;
	}
	/**
	 * The parameter is named attenuation, but it writes only vAAttenuation; the attenuation field
	 * is left as it was.
	 */
	public void setVAAttenuation(int attenuation) {
		this.vAAttenuation = attenuation;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * Only status changes fire an event; it carries the previous and the new status.
	 */
	public void setStatus(int status) {
		int oldStatus = this.status;
		this.status = status;
		propertyInfo.firePropertyChanged(this, "rfOutputStatus", oldStatus, status);
	}
	
	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.removePropertyChangeListener(l);
	}
	/**
	 * Clears every listener, unlike removePropertyChangeListener, which removes only the one
	 * passed.
	 */
	public void removeAllPropertyChangeListener() {
		propertyInfo.removeAllListener();
	}	
}
