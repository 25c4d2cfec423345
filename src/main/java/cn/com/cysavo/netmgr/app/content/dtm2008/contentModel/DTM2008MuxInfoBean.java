/*
 * Extends the shared MuxInfoBean for this device family. It keeps the content bean producer it was
 * built with and forwards requests for the edit, program-choose and CA-tag interfaces to that
 * producer. It also carries a settable vector of per-input table headers.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

import java.util.Vector;

public class DTM2008MuxInfoBean extends MuxInfoBean {

	private DTM2008ContentBeanProducer producer = null;

	/**
	 * Leaves producer null. The three interface getters below dereference it, so only the producer
	 * constructor supports them.
	 */
	public DTM2008MuxInfoBean() {
	}

	public DTM2008MuxInfoBean(DTM2008ContentBeanProducer producer) {
		this.producer = producer;
	}

	/* TS ID / ON ID header of each tuner input, read by initInProgramInfo */
	private Vector<TSTableheaderInfo> tsTableHeaderInfos = null;

	public Vector<TSTableheaderInfo> getTsTableHeaderInfos() {
		return tsTableHeaderInfos;
	}

	public void setTsTableHeaderInfos(Vector<TSTableheaderInfo> tsTableHeaderInfos) {
		this.tsTableHeaderInfos = tsTableHeaderInfos;
	}

	public DTM2008ContentBeanProducer getProducer() {
		return producer;
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return this.producer.getProgramDispose4EditIF();
	}

	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return this.producer.getProgramChooseInfoIF();
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return this.producer.getCaTagDisposeIF();
	}

}
