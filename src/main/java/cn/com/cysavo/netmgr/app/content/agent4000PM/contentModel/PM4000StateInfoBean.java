/*
 * Holds the live status of a 4000PM unit's tuner, ASI and IP inputs, together with the external
 * board type, and pushes each new reading to an attached PM4000StateInfoPane. Each pushing setter
 * stores the value, then, when a pane has been attached via setUI, logs it and calls the pane's
 * setter of the same name. The total and valid bit-rate setters also pass the same value to a
 * chart setter on the pane. Tuner signal figures are kept as the strings received, while locks,
 * packet lengths and bit rates are ints. getAutoQueryPeriod reads its period from the producer,
 * which must be an Agent4000PMContentBeanProducer.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000StateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

public class PM4000StateInfoBean extends AgentContentBean {
	/**
	 * Int fields start at -1 and string fields at null; each keeps that value until its setter
	 * runs.
	 */
	private int externalBoardType = -1;

	private int inputType = -1;

	private int tunerLock = -1;
	private int tunerPacketLength = -1;

	private int tunerTotalBitRate = -1;
	private int tunerValidBitRate = -1;

	/**
	 * Strength, C/N, BER and Eb/No are stored and displayed as strings, with no parsing or range
	 * check in this bean.
	 */
	private String tunerStrength = null;
	private String tunerCn = null;

	private String tunerBer = null;
	private String tunerEbNo = null;

	private int asiLock = -1;
	private int asiPacketLength = -1;

	private int asiTotalBitRate = -1;
	private int asiValidBitRate = -1;

	private int ipInLock = -1;
	private int ipInPacketLength = -1;

	private int ipInTotalBitRate = -1;
	private int ipInLinkStatus = -1;

	/**
	 * Set once by the only constructor; getAutoQueryPeriod depends on it being non-null.
	 */
	private PM4000ContentBeanProducerIF producerIF = null;

	public PM4000StateInfoBean(PM4000ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	public int getAsiLock() {
		return asiLock;
	}

	public void setAsiLock(int asiLock) {
		this.asiLock = asiLock;
		if(ui!=null){
			logger.info("update 4000PM asi lock = " + asiLock);
			((PM4000StateInfoPane)ui).setAsiLock(asiLock);
		}
	}

	public int getAsiPacketLength() {
		return asiPacketLength;
	}

	public void setAsiPacketLength(int asiPacketLength) {
		this.asiPacketLength = asiPacketLength;
		if(ui!=null){
			logger.info("update 4000PM asi packet length = " + asiPacketLength);
			((PM4000StateInfoPane)ui).setAsiPacketLength(asiPacketLength);
		}
	}

	public int getAsiTotalBitRate() {
		return asiTotalBitRate;
	}

	public void setAsiTotalBitRate(int asiTotalBitRate) {
		this.asiTotalBitRate = asiTotalBitRate;
		// Bit-rate setters make two pane calls, one for the displayed value and one for the chart,
		// so a single reading updates both; the ASI valid, IP-in total and tuner total/valid
		// setters follow the same pattern.
		if(ui!=null){
			logger.info("update 4000PM asi total bitRate = " + asiTotalBitRate);
			((PM4000StateInfoPane)ui).setAsiTotalBitRate(asiTotalBitRate);
			((PM4000StateInfoPane)ui).setAsiTotalBitRateChart(asiTotalBitRate);
		}
	}

	public int getAsiValidBitRate() {
		return asiValidBitRate;
	}

	public void setAsiValidBitRate(int asiValidBitRate) {
		this.asiValidBitRate = asiValidBitRate;
		if(ui!=null){
			logger.info("update 4000PM asi valid bitRate = " + asiValidBitRate);
			((PM4000StateInfoPane)ui).setAsiValidBitRate(asiValidBitRate);
			((PM4000StateInfoPane)ui).setAsiValidBitRateChart(asiValidBitRate);
		}
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * In this bean the board type is logged and forwarded to the pane, whereas the output bean
	 * only stores it.
	 */
	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
		if(ui!=null){
			logger.info("update 4000PM external board type = " + externalBoardType);
			((PM4000StateInfoPane)ui).setExternalBoardType(externalBoardType);
		}
	}

	public int getIpInLinkStatus() {
		return ipInLinkStatus;
	}

	public void setIpInLinkStatus(int ipInLinkStatus) {
		this.ipInLinkStatus = ipInLinkStatus;
		if(ui!=null){
			logger.info("update 4000PM ipIn link status = " + ipInLinkStatus);
			((PM4000StateInfoPane)ui).setIpInLinkStatus(ipInLinkStatus);
		}
	}

	public int getIpInLock() {
		return ipInLock;
	}

	public void setIpInLock(int ipInLock) {
		this.ipInLock = ipInLock;
		if(ui!=null){
			logger.info("update 4000PM ipIn lock = " + ipInLock);
			((PM4000StateInfoPane)ui).setIpInLock(ipInLock);
		}
	}

	public int getIpInPacketLength() {
		return ipInPacketLength;
	}

	public void setIpInPacketLength(int ipInPacketLength) {
		this.ipInPacketLength = ipInPacketLength;
		if(ui!=null){
			logger.info("update 4000PM ipIn packet length = " + ipInPacketLength);
			((PM4000StateInfoPane)ui).setIpInPacketLength(ipInPacketLength);
		}
	}

	public int getIpInTotalBitRate() {
		return ipInTotalBitRate;
	}

	public void setIpInTotalBitRate(int ipInTotalBitRate) {
		this.ipInTotalBitRate = ipInTotalBitRate;
		if(ui!=null){
			logger.info("update 4000PM ipIn total bitRate = " + ipInTotalBitRate);
			((PM4000StateInfoPane)ui).setIpInTotalBitRate(ipInTotalBitRate);
			((PM4000StateInfoPane)ui).setIpInTotalBitRateChart(ipInTotalBitRate);
		}
	}

	public int getTunerLock() {
		return tunerLock;
	}

	public void setTunerLock(int tunerLock) {
		this.tunerLock = tunerLock;
		if(ui!=null){
			logger.info("update 4000PM tuner lock = " + tunerLock);
			((PM4000StateInfoPane)ui).setTunerLock(tunerLock);
		}
	}

	public int getTunerPacketLength() {
		return tunerPacketLength;
	}

	public void setTunerPacketLength(int tunerPacketLength) {
		this.tunerPacketLength = tunerPacketLength;
		if(ui!=null){
			logger.info("update 4000PM tuner packet length = " + tunerPacketLength);
			((PM4000StateInfoPane)ui).setTunerPacketLength(tunerPacketLength);
		}
	}

	public int getTunerTotalBitRate() {
		return tunerTotalBitRate;
	}

	public void setTunerTotalBitRate(int tunerTotalBitRate) {
		this.tunerTotalBitRate = tunerTotalBitRate;
		if(ui!=null){
			logger.info("update 4000PM tuner total bitRate = " + tunerTotalBitRate);
			((PM4000StateInfoPane)ui).setTunerTotalBitRate(tunerTotalBitRate);
			((PM4000StateInfoPane)ui).setTunerTotalBitRateChart(tunerTotalBitRate);
		}
	}

	public int getTunerValidBitRate() {
		return tunerValidBitRate;
	}

	public void setTunerValidBitRate(int tunerValidBitRate) {
		this.tunerValidBitRate = tunerValidBitRate;
		if(ui!=null){
			logger.info("update 4000PM tuner valid bitRate = " + tunerValidBitRate);
			((PM4000StateInfoPane)ui).setTunerValidBitRate(tunerValidBitRate);
			((PM4000StateInfoPane)ui).setTunerValidBitRateChart(tunerValidBitRate);
		}
	}

	public int getInputType() {
		return inputType;
	}

	/**
	 * Input type is only stored, with no log entry or pane update.
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public String getTunerBer() {
		return tunerBer;
	}

	public void setTunerBer(String tunerBer) {
		this.tunerBer = tunerBer;
		// String readings, null included, are forwarded to the pane unchanged; the same holds for
		// C/N, Eb/No and strength below.
		if(ui!=null){
			logger. info("update 4000P tuner BER = "+tunerBer);
			((PM4000StateInfoPane)ui).setTunerBer(tunerBer);
		}
	}

	public String getTunerCn() {
		return tunerCn;
	}

	public void setTunerCn(String tunerCn) {
		this.tunerCn = tunerCn;
		if(ui!=null){
			logger. info("update 4000P tuner C/N = "+tunerCn);
			((PM4000StateInfoPane)ui).setTunerCn(tunerCn);
		}
	}

	public String getTunerEbNo() {
		return tunerEbNo;
	}

	public void setTunerEbNo(String tunerEbNo) {
		this.tunerEbNo = tunerEbNo;
		if(ui!=null){
			logger. info("update 4000P Eb/No = "+tunerEbNo);
			((PM4000StateInfoPane)ui).setTunerEbNo(tunerEbNo);
		}
	}

	public String getTunerStrength() {
		return tunerStrength;
	}

	public void setTunerStrength(String tunerStrength) {
		this.tunerStrength = tunerStrength;
		if(ui!=null){
			logger. info("update 4000P tuner strength = "+tunerStrength);
			((PM4000StateInfoPane)ui).setTunerStrength(tunerStrength);
		}
	}
	
	public long getAutoQueryPeriod(){
		// The cast throws ClassCastException if the producer is another implementation of
		// PM4000ContentBeanProducerIF. A null producer gives a NullPointerException on the call,
		// and the value from getAutoQuery is returned unchanged.
		long queryPeriod = ((Agent4000PMContentBeanProducer)this.producerIF).getAutoQuery();
		return queryPeriod;
	}
	
	/**
	 * Synchronized on this bean. After it returns, the setters forward new readings to the pane,
	 * but readings stored earlier are not sent by this bean.
	 */
	public synchronized void setUI(PM4000StateInfoPane ui) {
		this.ui = ui;	
	}
	
	public PM4000ContentBeanProducerIF getProducerIF(){
		return this.producerIF ;
	}
}
