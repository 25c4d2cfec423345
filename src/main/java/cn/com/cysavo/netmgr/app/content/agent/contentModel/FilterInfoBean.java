/*
 * Holds filter settings for an agent: three int selectors that start at -1 and a list of filter
 * outputs that is null until set. Only the list setter notifies the UI, under the name
 * filterOutInfo; the int setters just store values.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;

import java.util.Vector;

public class FilterInfoBean extends AgentContentBean {
	private int functionSelection = -1;
	private int externalBoardType = -1;
	private int inputType = -1;
	/**
	 * Null, not empty, until setFilterOutInfos is called, so callers need a null check before
	 * iterating.
	 */
	private  Vector<FilterOutInfo> filterOutInfos = null;

	public FilterInfoBean(){
		
	}
	
	public  Vector<FilterOutInfo> getFilterOutInfos() {
		return filterOutInfos;
	}

	public  void setFilterOutInfos(Vector<FilterOutInfo> filterOutInfos) {
		this.filterOutInfos = filterOutInfos;
		if(ui != null){
			this.firePropertyChanged(this, "filterOutInfo", this.filterOutInfos, filterOutInfos);
		}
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
	
}
