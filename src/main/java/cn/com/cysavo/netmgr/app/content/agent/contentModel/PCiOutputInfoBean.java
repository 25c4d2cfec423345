/*
 * Holds CI output settings: three protected int selectors that start at -1 and a list of CI
 * outputs. Only the list setter reacts to a UI, logging the new list and firing ciOutputInfos when
 * one is attached; the int setters store quietly.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;

import java.util.Vector;

public class PCiOutputInfoBean extends AgentContentBean {
	protected int externalBoardType = -1;
	protected int functionSelection = -1;
	protected int inputType = -1;
	/**
	 * The constructor leaves this unset, so it is null until setCiOutputInfos runs and callers
	 * need a null check before iterating.
	 */
	protected Vector<CiOutputInfo> ciOutputInfos = null;

	public PCiOutputInfoBean(){
		
	}

	public Vector<CiOutputInfo> getCiOutputInfos() {
		return ciOutputInfos;
	}

	public void setCiOutputInfos(Vector<CiOutputInfo> ciOutputInfos) {
		this.ciOutputInfos = ciOutputInfos;
		if(ui != null){
			logger.info("update ci output info = " + ciOutputInfos);
			this.firePropertyChanged(this, "ciOutputInfos", this.ciOutputInfos, ciOutputInfos);
		}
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

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}
}
