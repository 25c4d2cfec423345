/*
 * Holds the settings of one modulation output channel: its mode, board type and function
 * selection, plus the QAM, COFDM or RF detail objects. The mode setter and the three detail
 * setters report each change through this object's PropertyInfo, passing the old and new values
 * under the matching ModulationParameter key, so registered listeners can refresh. Channel, board
 * type and function selection change without firing any event.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class ModulationOutputInfo {

	/**
	 * Each int field starts at -1 until a value is set, and each detail object starts as null.
	 */
	private int channel = -1;

	private int outputMode = -1;

	private int externalBoardType = -1;

	private int functionSelection = -1;

	private QamOutputInfo qamOutputInfo = null;

	private CofdmOutputInfo cofdmOutputInfo = null;

	private RFOutputInfo rfOutputInfo = null;

	/**
	 * Each instance has its own PropertyInfo, which holds the listeners and fires the events for
	 * this object.
	 */
	private PropertyInfo propertyInfo = new PropertyInfo();

	public ModulationOutputInfo() {

	}

	/**
	 * this() runs the empty constructor first; the field defaults are already in place, so only
	 * the channel differs.
	 */
	public ModulationOutputInfo(int channel) {
		this();
		this.channel = channel;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getOutputMode() {
		return outputMode;
	}

	public void setOutputMode(int outputMode) {
		// The old value is captured before the assignment so the event can carry both values, for
		// example a change from -1 to MODULATION_OUT_MODE_IS_QAM (0).
		int oldOutputMode = this.outputMode;
		this.outputMode = outputMode;
		propertyInfo.firePropertyChanged(this,
				ModulationParameter.MODULATION_OUTPUT_MODE,
				oldOutputMode, outputMode);
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getFunctionSelection() {
		return functionSelection;
	}

	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}

	public QamOutputInfo getQamOutputInfo() {
		return qamOutputInfo;
	}

	public void setQamOutputInfo(QamOutputInfo qamOutputInfo) {
		QamOutputInfo oldQamOutputInfo = this.qamOutputInfo;
		this.qamOutputInfo = qamOutputInfo;
		propertyInfo.firePropertyChanged(this,ModulationParameter.QAM_OUTPUT_INFOS,
				oldQamOutputInfo, qamOutputInfo);
	}

	public CofdmOutputInfo getCofdmOutputInfo() {
		return cofdmOutputInfo;
	}

	public void setCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo) {
		CofdmOutputInfo oldCofdmOutputInfo = this.cofdmOutputInfo;
		this.cofdmOutputInfo = cofdmOutputInfo;
		propertyInfo.firePropertyChanged(this,ModulationParameter.CM_OUTPUT_INFOS,
				oldCofdmOutputInfo, cofdmOutputInfo);
	}

	public RFOutputInfo getRfOutputInfo() {
		return rfOutputInfo;
	}

	public void setRfOutputInfo(RFOutputInfo rfOutputInfo) {
		RFOutputInfo oldRfOutputInfo = this.rfOutputInfo;
		this.rfOutputInfo = rfOutputInfo;
		propertyInfo.firePropertyChanged(this,ModulationParameter.RF_OUTPUT_INFOS,
				oldRfOutputInfo, rfOutputInfo);
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.removePropertyChangeListener(l);
	}

}
