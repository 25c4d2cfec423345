/*
 * Holds the multiplexing state of a Mux802 unit: input and output program lists, filtered PIDs,
 * used program numbers and PIDs, the output channel, and the delCa and passEit flags. The setters
 * for the program lists, the filter PIDs and passEit also push the new value into the attached
 * Mux802MuxInfoPane, while the other setters only store. The choose and dispose helpers are
 * fetched from the producer, so the pane can reach them through this bean.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.FilterInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.Mux802ContentBeanProducerIF;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * 节目复用信息BEAN
 */
public class Mux802MuxInfoBean extends AgentContentBean {

	/**
	 * Stored only; changing it does not touch the pane.
	 */
	private boolean delCa;

	private boolean passEit;

	/**
	 * Null until setOutChannel is called, and the getter returns null in that case.
	 */
	private Integer outChannel = null;

	private Mux802ContentBeanProducerIF producerIF = null;

	// 用过的节目号
	private Vector<AgentPNInfoMapping> usedPns = null;

	// 用过的PID
	private Vector<AgentPIDInfoMapping> usedPids;

	/**
	 * Null until setFilterPids runs, which also shows the list in the pane.
	 */
	private Vector<AgentPIDInfoMapping> filterPids = null;

	// 输入节目清单
	private Vector<ProgramListBean> inProgramInfos;

	// 输出节目清单
	private Vector<ProgramListBean> outProgramInfos = null;

	public Mux802MuxInfoBean(Mux802ContentBeanProducerIF producerIF) {
		super();
		this.producerIF = producerIF;
	}

	/**
	 * 更新数据更新UI
	 * 
	 * @param inProgramInfos
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {

		// The caller's Vector is kept by reference, so later changes to it are seen through
		// getInProgramInfos.
		this.inProgramInfos = inProgramInfos;
		if (this.ui != null) {
			logger.info("update mux802 inProgramInfos = " + inProgramInfos);
			((Mux802MuxInfoPane) ui).setInProgramInfos(inProgramInfos);
		}
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	}

	public Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	/**
	 * 更新数据更新UI
	 * 
	 * @param outProgramInfos
	 */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {

		this.outProgramInfos = outProgramInfos;
		if (this.ui != null) {
			logger.info("update Mux802 outProgramInfos = " + outProgramInfos);
			((Mux802MuxInfoPane) ui).setOutProgramInfos(outProgramInfos);
		}
	}

	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	/**
	 * 更新数据更新UI
	 * 
	 * @param filterPids
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
		if (this.ui != null) {
			logger.info("update Mux802 filterPids = " + filterPids);
			((Mux802MuxInfoPane) ui).setFilterPids(filterPids);
		}
	}

	public boolean isDelCa() {
		return delCa;
	}

	public void setDelCa(boolean delCa) {
		this.delCa = delCa;
	}

	/**
	 * Only swaps the pane reference; values already stored are not pushed into it.
	 */
	public synchronized void setUI(Mux802MuxInfoPane ui) {
		this.ui = ui;
	}

	/**
	 * These four accessors cast producerIF to Mux802ContentBeanProducer, so any other
	 * implementation throws ClassCastException, and a null producer throws NullPointerException.
	 */
	public ProgramChooseInfoIF getProgramChooseIF() {
		return ((Mux802ContentBeanProducer) producerIF).getProgramChooseIF();
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return ((Mux802ContentBeanProducer) producerIF).getCaTagDisposeIF();
	}

	public FilterInfoDisposeIF getFilterInfoDisposeIF() {

		return ((Mux802ContentBeanProducer) producerIF)
				.getFilterInfoDisposeIF();
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return ((Mux802ContentBeanProducer) producerIF)
				.getProgramDispose4EditIF();
	}

	public Mux802ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	public Vector<AgentPIDInfoMapping> getUsedPids() {
		return usedPids;
	}

	/**
	 * Stored without any pane update, as are usedPns and outChannel.
	 */
	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

	public Vector<AgentPNInfoMapping> getUsedPns() {
		return usedPns;
	}

	public void setUsedPns(Vector<AgentPNInfoMapping> usedPns) {
		this.usedPns = usedPns;
	}

	public Integer getOutChannel() {
		return outChannel;
	}

	public void setOutChannel(Integer outChannel) {
		this.outChannel = outChannel;
	}

	public boolean isPassEit() {
		return passEit;
	}

	/**
	 * Unlike delCa, this flag is also pushed to the pane when one is attached.
	 */
	public void setPassEit(boolean passEit) {
		this.passEit = passEit;

		if (this.ui != null) {
			logger.info("update 803MX pass eit = " + passEit);
			((Mux802MuxInfoPane) ui).setPassEit(passEit);
		}
	}

}
