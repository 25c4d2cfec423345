/*
 * Models one converter of the V3000 agent as an id and a state, plus references to its input,
 * output, H.264 setting, status and option objects, each stored as given without copying. Only the
 * status setter notifies listeners; every other setter just assigns.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;

public class V3000ConverterInfo extends AgentContentBean {

	/**
	 * Id and state start at -1 rather than Java's default 0, so an unfilled instance reports -1
	 * until the matching setter runs.
	 */
	private int converterId=-1;
	private int converterState=-1;
	private V3000InputInfo inputInfo;
	private V3000OutputInfo outputInfo;
	private V3000H264SettingInfo h264SettingInfo;
	private V3000ConverterStatusInfo converterStatusInfo;
	private V3000ConverterOptionInfo converterOptionInfo;
	
	
	public int getConverterId() {
		return converterId;
	}

	public void setConverterId(int converterId) {
		this.converterId = converterId;
	}

	public V3000ConverterOptionInfo getConverterOptionInfo() {
		return converterOptionInfo;
	}

	public void setConverterOptionInfo(V3000ConverterOptionInfo converterOptionInfo) {
		this.converterOptionInfo = converterOptionInfo;
	}
	
	public V3000H264SettingInfo getH264SettingInfo() {
		return h264SettingInfo;
	}
	
	public void setH264SettingInfo(V3000H264SettingInfo settingInfo) {
		h264SettingInfo = settingInfo;
	}
	
	public V3000InputInfo getInputInfo() {
		return inputInfo;
	}
	
	public void setInputInfo(V3000InputInfo inputInfo) {
		this.inputInfo = inputInfo;
	}
	
	public V3000OutputInfo getOutputInfo() {
		return outputInfo;
	}
	
	public void setOutputInfo(V3000OutputInfo outputInfo) {
		this.outputInfo = outputInfo;
	}
	
	public int getConverterState() {
		return converterState;
	}
	
	public void setConverterState(int converterState) {
		this.converterState = converterState;
	}

	public V3000ConverterStatusInfo getConverterStatusInfo() {
		return converterStatusInfo;
	}

	public void setConverterStatusInfo(V3000ConverterStatusInfo converterStatusInfo) {
		// Fires under the name "converterStateInfo" rather than the field name, and with no ui
		// null check, unlike the setters in the other V3000 beans. The old value is read from the
		// field here, before the assignment below replaces it.
		firePropertyChanged(this, "converterStateInfo",
				this.converterStatusInfo, converterStatusInfo);
		this.converterStatusInfo = converterStatusInfo;
	}
	
	
}
