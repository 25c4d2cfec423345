/*
 * Keeps the latest status readings of one unit and mirrors each change onto a status pane. The
 * readings are lock, total bitrate and packet size for its ASI, tuner and IP inputs, the IP link
 * status, and counts of inserted CAT, SDT and NIT tables. Every setter stores its value first.
 * Then, only when the inherited ui field is non-null, it logs the value and calls the setter of
 * the same name on AgentUDI4000MXStatusInfoPane. setUI only assigns the pane, so this class does
 * not push readings stored before a pane is attached.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXStatusInfoPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import org.apache.log4j.Logger;

/**
 * Extends AgentContentBean, from which it takes the ui field that every setter reads.
 */
public class AgentUDI4000MXStatusInfoBean extends AgentContentBean {
	private Logger logger= Logger.getLogger(this.getClass());
	
	/**
	 * Each reading is a boxed Integer with no initial value, so its getter returns null until the
	 * matching setter has run once.
	 */
	private Integer asiInLock;
	private Integer asiInTotalBitrate;
	private Integer asiInPacketSize;
	private Integer tunerInLock;
	private Integer tunerInTotalBitrate;
	private Integer tunerInPacketSize;
	private Integer ipInLock;
	private Integer ipInTotalBitrate;
	private Integer ipInPacketSize;
	private Integer ipInLinkStatus;
	private Integer insertCatCount;
	private Integer insertSdtCount;
	private Integer insertNitCount;
	
	/**
	 * Kept only to be handed back by getProducer; nothing in this class calls it.
	 */
	private AgentContentBeanProducer producer=null;
	/**
	 * The producer is stored unchecked, and all readings stay null after construction.
	 */
	public AgentUDI4000MXStatusInfoBean(AgentContentBeanProducer producer){
		this.producer=producer;
	}

	public Integer getAsiInLock() {
		return asiInLock;
	}
	
	/**
	 * Every setter below has this shape: assign the field, then forward to the pane. The field is
	 * updated even when no pane is attached, so the getters stay current without a UI.
	 */
	public void setAsiInLock(Integer asiInLock) {
		this.asiInLock = asiInLock;
		// The cast below requires any attached ui to be an AgentUDI4000MXStatusInfoPane; a pane of
		// another type would throw ClassCastException here.
		if(this.ui != null){
			logger.info("update UDI4000MX ASIInLock = "+asiInLock);
			((AgentUDI4000MXStatusInfoPane)this.ui).setAsiInLock(asiInLock);
		}
	}

	public Integer getAsiInPacketSize() {
		return asiInPacketSize;
	}
	
	public void setAsiInPacketSize(Integer asiInPacketSize) {
		this.asiInPacketSize = asiInPacketSize;
		if(this.ui != null){
			logger.info("update UDI4000MX ASIInPacketSize = "+asiInPacketSize);
			((AgentUDI4000MXStatusInfoPane)this.ui).setAsiInPacketSize(asiInPacketSize);
		}
	}

	public Integer getAsiInTotalBitrate() {
		return asiInTotalBitrate;
	}
	
	public void setAsiInTotalBitrate(Integer asiInTotalBitrate) {
		this.asiInTotalBitrate = asiInTotalBitrate;
		if(this.ui != null){
			logger.info("update UDI4000MX ASIInTotalBitrate = "+asiInTotalBitrate);
			((AgentUDI4000MXStatusInfoPane)this.ui).setAsiInTotalBitrate(asiInTotalBitrate);
		}
	}

	public Integer getInsertCatCount() {
		return insertCatCount;
	}
	
	public void setInsertCatCount(Integer insertCatCount) {
		this.insertCatCount = insertCatCount;
		if(this.ui != null){
			logger.info("update UDI4000MX InsertCatCount = "+insertCatCount);
			((AgentUDI4000MXStatusInfoPane)this.ui).setInsertCatCount(insertCatCount);
		}
	}

	public Integer getInsertNitCount() {
		return insertNitCount;
	}

	public void setInsertNitCount(Integer insertNitCount) {
		this.insertNitCount = insertNitCount;
		if(this.ui != null){
			logger.info("update UDI4000MX InsertNitCount = "+insertNitCount);
			((AgentUDI4000MXStatusInfoPane)this.ui).setInsertNitCount(insertNitCount);
		}
	}

	public Integer getInsertSdtCount() {
		return insertSdtCount;
	}

	public void setInsertSdtCount(Integer insertSdtCount) {
		this.insertSdtCount = insertSdtCount;
		if(this.ui != null){
			logger.info("update UDI4000MX InsertSdtCount = "+insertSdtCount);
			((AgentUDI4000MXStatusInfoPane)this.ui).setInsertSdtCount(insertSdtCount);
}
	}

	public Integer getIpInLinkStatus() {
		return ipInLinkStatus;
	}

	/**
	 * Stores and forwards the link status as given; no range or meaning is checked here.
	 */
	public void setIpInLinkStatus(Integer ipInLinkStatus) {
		this.ipInLinkStatus = ipInLinkStatus;
		if(this.ui != null){
			logger.info("update UDI4000MX IPInLinkStatus = "+ipInLinkStatus);
			((AgentUDI4000MXStatusInfoPane)this.ui).setIpInLinkStatus(ipInLinkStatus);
		}
	}

	public Integer getIpInLock() {
		return ipInLock;
	}

	public void setIpInLock(Integer ipInLock) {
		this.ipInLock = ipInLock;
		if(this.ui != null){
			logger.info("update UDI4000MX IPInLock = "+ipInLock);
			((AgentUDI4000MXStatusInfoPane)this.ui).setIpInLock(ipInLock);
		}
	}

	public Integer getIpInPacketSize() {
		return ipInPacketSize;
	}

	public void setIpInPacketSize(Integer ipInPacketSize) {
		this.ipInPacketSize = ipInPacketSize;
		if(this.ui != null){
			logger.info("update UDI4000MX IPInPacketSize = "+ipInPacketSize);
			((AgentUDI4000MXStatusInfoPane)this.ui).setIpInPacketSize(ipInPacketSize);
		}
	}

	public Integer getIpInTotalBitrate() {
		return ipInTotalBitrate;
	}

	public void setIpInTotalBitrate(Integer ipInTotalBitrate) {
		this.ipInTotalBitrate = ipInTotalBitrate;
		if(this.ui != null){
			logger.info("updtae UDI4000MX IPInTotalBitrate = "+ipInTotalBitrate);
			((AgentUDI4000MXStatusInfoPane)this.ui).setIpInTotalBitrate(ipInTotalBitrate);
		}
	}

	public Integer getTunerInLock() {
		return tunerInLock;
	}

	public void setTunerInLock(Integer tunerInLock) {
		this.tunerInLock = tunerInLock;
		if(this.ui != null){
			logger.info("update UDI4000MX TunerInLock = "+tunerInLock);
			((AgentUDI4000MXStatusInfoPane)this.ui).setTunerInLock(tunerInLock);
		}
	}

	public Integer getTunerInPacketSize() {
		return tunerInPacketSize;
	}

	public void setTunerInPacketSize(Integer tunerInPacketSize) {
		this.tunerInPacketSize = tunerInPacketSize;
		if(this.ui != null){
			logger.info("update UDI4000MX TunerInPacketSize = "+tunerInPacketSize);
			((AgentUDI4000MXStatusInfoPane)this.ui).setTunerInPacketSize(tunerInPacketSize);
		}
	}

	public Integer getTunerInTotalBitrate() {
		return tunerInTotalBitrate;
	}

	public void setTunerInTotalBitrate(Integer tunerInTotalBitrate) {
		this.tunerInTotalBitrate = tunerInTotalBitrate;
		if(this.ui != null){
			logger.info("update UDI4000MX TunerInTotalBitrate = "+tunerInTotalBitrate);
			((AgentUDI4000MXStatusInfoPane)this.ui).setTunerInTotalBitrate(tunerInTotalBitrate);
		}
	}

	public AgentContentBeanProducer getProducer() {
		return producer;
	}

	/**
	 * This method is synchronized while the setters are not, so a setter running at the same time
	 * may see either the old or the new pane. Passing null detaches the pane, and later setters
	 * then only store.
	 */
	public synchronized void setUI(AgentUDI4000MXStatusInfoPane ui) {
		this.ui = ui;
	}

}
