/*
 * Holds the last reported status of a 4000P device: the board and input type, the lock state,
 * packet length and bitrates of the tuner, ASI and IP inputs, and the tuner signal readings, which
 * are kept as strings. Each setter stores its value and, when the inherited ui view is attached,
 * logs it and pushes it to that P4000StateInfoPane. The ASI and tuner total and valid bitrate
 * setters also feed the pane's charts, while setInputType only stores. The view is attached
 * through setUI, and the query period is read from the producer.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000StateInfoPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

/**
 * Title: P4000 StateInfoBean
 *
 */

public class P4000StateInfoBean extends AgentContentBean {
	/**
	 * Every int field starts at -1 and every string at null, and each keeps that value until its
	 * setter runs.
	 */
	private int externalBoardType = -1; // external board
	private int inputType = -1;

	// Tuner states' information
	private int tunerLock = -1;
	private int tunerPacketLength = -1;
	private int tunerTotalBitrate = -1;
	private int tunerValidBitrate = -1;

	// ASI In states' information

	private int asiLock = -1;
	private int asiPacketLength = -1;
	private int asiTotalBitrate = -1;
	private int asiValidBitrate = -1;

	// IP In states' information
	private int ipInLock = -1;
	private int ipInPacketLength = -1;
	private int ipInTotalBitrate = -1;
	private int ipInLinkStatus = -1;

	// dvb-s param
	private String tunerStrength = null;
	private String tunerCn = null;
	private String tunerBer = null;
	private String tunerEbNo = null;

	/**
	 * Used only to answer getAutoQueryPeriod and getProducer.
	 */
	private AgentContentBeanProducer producer = null;

	public P4000StateInfoBean(AgentContentBeanProducer producer) {
		this.producer = producer;
	}

	public int getAsiLock() {
		return asiLock;
	}

	public void setAsiLock(int asiLock) {
		this.asiLock = asiLock;

		// Values still reach the fields while no view is attached, but nothing is pushed.
		// Attaching a view later does not replay them, so the pane shows only values set after
		// setUI.
		if (ui != null) {
			logger.debug("update P ASI Lock: " + asiLock);
			((P4000StateInfoPane) ui).setASILock(asiLock);
		}
	}

	public int getAsiPacketLength() {
		return asiPacketLength;
	}

	public void setAsiPacketLength(int asiPacketLength) {
		this.asiPacketLength = asiPacketLength;

		if (ui != null) {
			logger.debug("update P ASI Packet Length: " + asiPacketLength);
			((P4000StateInfoPane) ui).setASIPacketLength(asiPacketLength);
		}
	}

	public int getAsiTotalBitrate() {
		return asiTotalBitrate;
	}

	public void setAsiTotalBitrate(int asiTotalBitrate) {
		this.asiTotalBitrate = asiTotalBitrate;

		// A bitrate goes to both the text display and the chart, so both stay in step with one
		// call.
		if (ui != null) {
			logger.debug("update P ASI Total Bitrate: " + asiTotalBitrate);
			((P4000StateInfoPane) ui).setASITotalBitrate(asiTotalBitrate);
			((P4000StateInfoPane) ui).setASITotalBitrateChart(asiTotalBitrate);
		}
	}

	public int getAsiValidBitrate() {
		return asiValidBitrate;
	}

	public void setAsiValidBitrate(int asiValidBitrate) {
		this.asiValidBitrate = asiValidBitrate;

		if (ui != null) {
			logger.debug("update P ASI Total Bitrate: " + asiValidBitrate);
			((P4000StateInfoPane) ui).setASIValidBitrate(asiValidBitrate);
			((P4000StateInfoPane) ui).setASIValidBitrateChart(asiValidBitrate);
		}
	}

	public int getTunerLock() {
		return tunerLock;
	}

	public void setTunerLock(int tunerLock) {
		this.tunerLock = tunerLock;

		if (ui != null) {
			logger.debug("update P Tuner Lock: " + tunerLock);
			((P4000StateInfoPane) ui).setTunerLock(tunerLock);
		}
	}

	public int getTunerPacketLength() {
		return tunerPacketLength;
	}

	public void setTunerPacketLength(int tunerPacketLength) {
		this.tunerPacketLength = tunerPacketLength;

		if (ui != null) {
			logger.debug("update P Tuner Packet Length: " + tunerPacketLength);
			((P4000StateInfoPane) ui).setTunerPacketLength(tunerPacketLength);
		}
	}

	public int getTunerTotalBitrate() {
		return tunerTotalBitrate;
	}

	public void setTunerTotalBitrate(int tunerTotalBitrate) {
		this.tunerTotalBitrate = tunerTotalBitrate;

		if (ui != null) {
			logger.debug("update P Tuner Total Bitrate: " + tunerTotalBitrate);
			((P4000StateInfoPane) ui).setTunerTotalBitrate(tunerTotalBitrate);
			((P4000StateInfoPane) ui)
					.setTunerTotalBitrateChart(tunerTotalBitrate);
		}
	}

	public int getTunerValidBitrate() {
		return tunerValidBitrate;
	}

	public void setTunerValidBitrate(int tunerValidBitrate) {
		this.tunerValidBitrate = tunerValidBitrate;

		if (ui != null) {
			logger.debug("update P Tuner Valid Bitrate: " + tunerValidBitrate);
			((P4000StateInfoPane) ui).setTunerValidBitrate(tunerValidBitrate);
			((P4000StateInfoPane) ui)
					.setTunerValidBitrateChart(tunerValidBitrate);
		}
	}

	public int getIpInLinkStatus() {
		return ipInLinkStatus;
	}

	public void setIpInLinkStatus(int ipInLinkStatus) {
		this.ipInLinkStatus = ipInLinkStatus;

		if (ui != null) {
			logger.debug("update P IP link Status = " + ipInLinkStatus);
			((P4000StateInfoPane) ui).setIpInLinkStatus(ipInLinkStatus);
		}
	}

	public int getIpInLock() {
		return ipInLock;
	}

	public void setIpInLock(int ipInLock) {
		this.ipInLock = ipInLock;

		if (ui != null) {
			logger.debug("update P IP Lock: " + ipInLock);
			((P4000StateInfoPane) ui).setIpInLock(ipInLock);
		}
	}

	public int getIpInPacketLength() {
		return ipInPacketLength;
	}

	public void setIpInPacketLength(int ipInPacketLength) {
		this.ipInPacketLength = ipInPacketLength;

		if (ui != null) {
			logger.debug("update P IP Packet Length: " + ipInPacketLength);
			((P4000StateInfoPane) ui).setIpInPacketLength(ipInPacketLength);
		}
	}

	public int getIpInTotalBitrate() {
		return ipInTotalBitrate;
	}

	public void setIpInTotalBitrate(int ipInTotalBitrate) {
		this.ipInTotalBitrate = ipInTotalBitrate;

		if (ui != null) {
			logger.debug("update P IP Total Bitrate: " + ipInTotalBitrate);
			((P4000StateInfoPane) ui).setIpInTotalBitrate(ipInTotalBitrate);
		}
	}

	public int getInputType() {
		return inputType;
	}

	/**
	 * Unlike the other setters, this one never touches the view, so a change in input type is kept
	 * here but not displayed.
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;

		if (ui != null) {
			logger.debug("update P externalBoardType = " + externalBoardType);
			((P4000StateInfoPane) ui).setExternalBoardType(externalBoardType);
		}
	}

	public String getTunerBer() {
		return tunerBer;
	}

	public void setTunerBer(String tunerBer) {
		this.tunerBer = tunerBer;

		// The signal-reading setters log at info level, while the numeric setters log at debug
		// level.
		if (ui != null) {
			logger.info("update 4000P tuner BER = " + tunerBer);
			((P4000StateInfoPane) ui).setTunerBer(tunerBer);
		}
	}

	public String getTunerCn() {
		return tunerCn;
	}

	public void setTunerCn(String tunerCn) {
		this.tunerCn = tunerCn;

		if (ui != null) {
			logger.info("update 4000P tuner C/N = " + tunerCn);
			((P4000StateInfoPane) ui).setTunerCn(tunerCn);
		}
	}

	public String getTunerStrength() {
		return tunerStrength;
	}

	public void setTunerStrength(String tunerStrength) {
		this.tunerStrength = tunerStrength;

		if (ui != null) {
			logger.info("update 4000P tuner strength = " + tunerStrength);
			((P4000StateInfoPane) ui).setTunerStrength(tunerStrength);
		}
	}

	public String getTunerEbNo() {
		return tunerEbNo;
	}

	public void setTunerEbNo(String tunerEbNo) {

		this.tunerEbNo = tunerEbNo;

		if (ui != null) {
			logger.info("update 4000P Eb/No = " + tunerEbNo);
			((P4000StateInfoPane) ui).setTunerEbNo(tunerEbNo);
		}
	}

	/**
	 * Casts the producer to AgentPContentBeanProducer. A producer of any other type throws
	 * ClassCastException, and a null producer throws NullPointerException.
	 */
	public long getAutoQueryPeriod() {
		long autoQuery = ((AgentPContentBeanProducer) producer)
				.getAutoQueryPeriod();
		return autoQuery;
	}

	/**
	 * Only assigns the view. The setters read ui without synchronizing, so this lock does not
	 * guard them.
	 */
	public synchronized void setUI(P4000StateInfoPane ui) {
		this.ui = ui;
	}

	public AgentContentBeanProducer getProducer() {
		return producer;
	}
}
