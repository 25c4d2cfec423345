/*
 * Holds a tuner's input settings for either DTMB or DVB-C as int fields and reports changes
 * through a PropertyInfo helper. Only setSignalType fires a property change event; the other
 * setters store their value without notifying. Listeners go through the add, remove and
 * removeAllListener methods, which pass them to the same helper.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class TunerDTMBInputInfo {
	// signal type in:DTMB or DVBC
	private int signalType = -1;
	// parameter for dtmb
	private int dtmbTypeFrequency = -1;
	private int dtmbTypeSpectrumInvert = -1;
	// parameter for dvbc
	private int dvbcTypeFrequency = -1;
	private int dvbcTypeSymbolRate = -1;

	private PropertyInfo propertyInfo = null;

	public TunerDTMBInputInfo() {
		// The listener methods call this helper, so it must be created here before any of them
		// run.
		propertyInfo = new PropertyInfo();
	}

	public int getSignalType() {
		return signalType;
	}

	public void setSignalType(int signalType) {
		// The old value is read before the field is overwritten so the event can carry both old
		// and new values.
		int oldSignalType = this.signalType;
		this.signalType = signalType;
		propertyInfo.firePropertyChanged(this, "tunerDTMBSignalType",
				Integer.valueOf(oldSignalType), Integer.valueOf(signalType));
	}

	public int getDtmbTypeFrequency() {
		return dtmbTypeFrequency;
	}

	public void setDtmbTypeFrequency(int dtmbTypeFrequency) {
		// No event is fired here, so listeners do not learn of frequency changes.
		this.dtmbTypeFrequency = dtmbTypeFrequency;
	}

	public int getDtmbTypeSpectrumInvert() {
		return dtmbTypeSpectrumInvert;
	}

	public void setDtmbTypeSpectrumInvert(int dtmbTypeSpectrumInvert) {
		this.dtmbTypeSpectrumInvert = dtmbTypeSpectrumInvert;
	}

	public int getDvbcTypeFrequency() {
		return dvbcTypeFrequency;
	}

	public void setDvbcTypeFrequency(int dvbcTypeFrequency) {
		this.dvbcTypeFrequency = dvbcTypeFrequency;
	}

	public int getDvbcTypeSymbolRate() {
		return dvbcTypeSymbolRate;
	}

	public void setDvbcTypeSymbolRate(int dvbcTypeSymbolRate) {
		this.dvbcTypeSymbolRate = dvbcTypeSymbolRate;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.removePropertyChangeListener(l);
	}
	
	public void removeAllListener() {
		propertyInfo.removeAllListener();
	}

}
