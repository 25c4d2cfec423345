/*
 * Holds multiplexer settings: three int selectors that start at -1, the input program list, the
 * mux output list, and SDT and NIT table strings. The two list setters notify an attached UI under
 * inProgramInfos and muxOutInfos; the selectors and table strings are stored with no event.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;

import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class MuxInfoBean extends AgentContentBean {
	protected int functionSelection = -1;
	protected int externalBoardType = -1;
	protected int inputType = -1;
	
	/**
	 * Fields are protected, so subclasses can change them directly without going through the
	 * setters and their UI events.
	 */
	protected Vector<MuxOutInfo> muxOutInfos = null;
	protected Vector<ProgramListBean> inProgramInfos = null;
	/**
	 * No initializer, so both table strings start null, unlike the two vectors the constructor
	 * creates.
	 */
	protected String sdtActualTable;
	protected String nitActualTable;

	public MuxInfoBean(){
		super();
		// Both lists start empty rather than null, so the getters return a usable vector until a
		// caller passes null to a setter.
		inProgramInfos = new Vector<ProgramListBean>();
		muxOutInfos = new Vector<MuxOutInfo>();
	}

	public int getFunctionSelection() {
		return functionSelection;
	}

	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	}

	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		this.inProgramInfos = inProgramInfos;
		if(ui != null){
			this.firePropertyChanged(this, "inProgramInfos", this.inProgramInfos, inProgramInfos);
		}
	}

	public Vector<MuxOutInfo> getMuxOutInfos() {
		return muxOutInfos;
	}

	public void setMuxOutInfos(Vector<MuxOutInfo> muxOutInfos) {
		this.muxOutInfos = muxOutInfos;
		if(ui!= null){
			this.firePropertyChanged(this, "muxOutInfos", this.muxOutInfos, muxOutInfos);
		}
	}

	public String getSdtActualTable() {
		return sdtActualTable;
	}

	public void setSdtActualTable(String sdtActualTable) {
		this.sdtActualTable = sdtActualTable;
	}

	public String getNitActualTable() {
		return nitActualTable;
	}

	public void setNitActualTable(String nitActualTable) {
		this.nitActualTable = nitActualTable;
	}
}
