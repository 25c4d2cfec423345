/*
 * Holds a device board's filter state: source, function state, output bit rate, a program list and
 * PN mappings, with numeric fields starting at -1 and lists at null. The setters for source,
 * function state, bit rate and program list store the value. When a P4000FilterInfoPane has been
 * attached through setUI, they also log it and forward it to the pane. The add-function selection,
 * board type and PN mappings are only stored. The producer given at construction is kept and
 * returned, not used here.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000FilterInfoPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

public class P4000FilterInfoBean extends AgentContentBean {
	/**
	 * Logger named after the runtime class; the forwarding setters below write their update
	 * messages through it.
	 */
	private Logger logger=Logger.getLogger(this.getClass());
	private int filterSource=-1;
	private int addFunctionSelection=-1;
	private int filterFunctionState=-1;
	private int externalBoardType=-1;
	private int filterOutBitRate=-1;
	private Vector<ProgramListBean> filterProgramInfos;
	private Vector<AgentPNInfoMapping> filterPns;

	private AgentContentBeanProducer producer;
	
	public P4000FilterInfoBean(AgentContentBeanProducer producer){
		super();
		this.producer=producer;
	}

	public Vector<ProgramListBean> getFilterProgramInfos() {
		return filterProgramInfos;
	}

	public void setFilterProgramInfos(Vector<ProgramListBean> filterProgramInfos) {
		this.filterProgramInfos = filterProgramInfos;
		if(ui!=null){	
			logger.info("update P Filter ProgramInfos = "+filterProgramInfos);
			((P4000FilterInfoPane)ui).setFilterProgramInfos(filterProgramInfos);
		}
	}

	public int getFilterSource() {
		return filterSource;
	}

	public void setFilterSource(int filterSource) {
		this.filterSource = filterSource;
		if(ui!=null){
			logger.info("update P Filter Source = "+filterSource);
			((P4000FilterInfoPane)ui).setFilterSource(filterSource);
		}
	}

	public int getAddFunctionSelection() {
		return addFunctionSelection;
	}

	public void setAddFunctionSelection(int addFunctionSelection) {
		this.addFunctionSelection = addFunctionSelection;
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}
	
	public int getFilterFunctionState() {
		return filterFunctionState;
	}

	public void setFilterFunctionState(int filterFunctionState) {
		this.filterFunctionState = filterFunctionState;
		if(ui!=null){
			logger.info("update 4000P Filter Function State = "+filterFunctionState);
			((P4000FilterInfoPane)ui).setFilterFunctionState(filterFunctionState);
		}
	}

	public int getFilterOutBitRate() {
		return filterOutBitRate;
	}

	public void setFilterOutBitRate(int filterOutBitRate) {
		this.filterOutBitRate = filterOutBitRate;
		if(ui!=null){
			logger.info("update 4000P Filter Out BitRate = "+filterOutBitRate);
			((P4000FilterInfoPane)ui).setFilterOutBitRate(filterOutBitRate);
		}
	}

	public Vector<AgentPNInfoMapping> getFilterPns() {
		return filterPns;
	}

	/**
	 * Only stores the list and does not forward it to the pane, even when one is attached.
	 */
	public void setFilterPns(Vector<AgentPNInfoMapping> filterPns) {
		this.filterPns = filterPns;
	}

	/**
	 * Attaches the pane the forwarding setters write to; while ui is null those setters only store
	 * their values.
	 */
	public synchronized void setUI(P4000FilterInfoPane ui){
		this.ui=ui;
	}

	public AgentContentBeanProducer getProducer() {
		return producer;
	}
}
