/*
 * Holds the latest input status readings for ASI and tuner inputs and mirrors each change onto an
 * input status pane. The readings are lock state, packet length, total and valid bit rate, and
 * tuner strength, C/N, BER and Eb/No. Each setter except setInputType first stores its value. If
 * the inherited ui field is set, it then logs the value and pushes it to that pane through a cast
 * to P4100InputStatusInfoPane, so any attached ui must be of that type. Getters only return stored
 * values, and getAutoQuery forwards to the producer given at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100InputStatusInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.P4100ContentBeanProducerIF;

public class P4100StateInfoBean extends AgentContentBean {
	/**
	 * Only changed through setInputType, which never reaches the pane.
	 */
	private int inputType;

	private int asiLock;

	private int asiPackageLength;

	private int asiTotalBitRate;

	private int asiValidBitRate;

	private int tunerLock;

	private int tunerPackageLength;

	private int tunerTotalBitRate;

	private int tunerValidBitRate;

	private String tunerStrength;

	private String tunerCn;

	private String tunerBer;

	private String tunerEbNo;

	/**
	 * Source of the auto-query value; stays null when the no-argument constructor is used.
	 */
	private P4100ContentBeanProducerIF producerIF;

	/**
	 * Every numeric reading starts at -1 and every string at null, so getters called before the
	 * first update return those values.
	 */
	public P4100StateInfoBean() {
		super();
		inputType = -1;
		asiLock = -1;
		asiPackageLength = -1;
		asiTotalBitRate = -1;
		asiValidBitRate = -1;
		tunerLock = -1;
		tunerPackageLength = -1;
		tunerTotalBitRate = -1;
		tunerValidBitRate = -1;
		tunerStrength = null;
		tunerCn = null;
		tunerBer = null;
		tunerEbNo = null;
		producerIF = null;
	}

	/**
	 * Same defaults as the no-argument constructor, plus the producer that getAutoQuery relies on.
	 */
	public P4100StateInfoBean(P4100ContentBeanProducerIF producerIF) {
		super();
		inputType = -1;
		asiLock = -1;
		asiPackageLength = -1;
		asiTotalBitRate = -1;
		asiValidBitRate = -1;
		tunerLock = -1;
		tunerPackageLength = -1;
		tunerTotalBitRate = -1;
		tunerValidBitRate = -1;
		tunerStrength = null;
		tunerCn = null;
		tunerBer = null;
		tunerEbNo = null;
		this.producerIF = null;
		this.producerIF = producerIF;
	}

	public int getAsiLock() {
		return asiLock;
	}

	/**
	 * The field is stored before the pane is updated, so anything reading the bean during that
	 * update already sees the new value; with no ui attached only the field changes.
	 */
	public void setAsiLock(int asiLock) {
		this.asiLock = asiLock;
		if (ui != null) {
			logger.info("update asi lock = " + asiLock);
			((P4100InputStatusInfoPane) ui).setASILock(asiLock);
		}
	}

	public int getAsiPackageLength() {
		return asiPackageLength;
	}

	public void setAsiPackageLength(int asiPackageLength) {
		this.asiPackageLength = asiPackageLength;
		if (ui != null) {
			logger.info("update asi package length = " + asiPackageLength);
			((P4100InputStatusInfoPane) ui).setASIPackageLength(asiPackageLength);
		}
	}

	public int getAsiTotalBitRate() {
		return asiTotalBitRate;
	}

	public void setAsiTotalBitRate(int asiTotalBitRate) {
		this.asiTotalBitRate = asiTotalBitRate;
		if (ui != null) {
			logger.info("update asi total bit rate = " + asiTotalBitRate);
			((P4100InputStatusInfoPane) ui).setASITotalBitRate(asiTotalBitRate);
		}
	}

	public int getAsiValidBitRate() {
		return asiValidBitRate;
	}

	public void setAsiValidBitRate(int asiValidBitRate) {
		this.asiValidBitRate = asiValidBitRate;
		if (ui != null) {
			logger.info("update asi valid bit rate = " + asiValidBitRate);
			((P4100InputStatusInfoPane) ui).setASIValidBitRate(asiValidBitRate);
		}
	}

	public int getInputType() {
		return inputType;
	}

	/**
	 * Unlike every other setter, this one neither logs nor refreshes the pane.
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public String getTunerBer() {
		return tunerBer;
	}

	/**
	 * String readings are handed to the pane exactly as given, null included, with no parsing or
	 * formatting.
	 */
	public void setTunerBer(String tunerBer) {
		this.tunerBer = tunerBer;
		if (ui != null) {
			logger.info("update tuner BER = " + tunerBer);
			((P4100InputStatusInfoPane) ui).setTunerBer(tunerBer);
		}
	}

	public String getTunerCn() {
		return tunerCn;
	}

	public void setTunerCn(String tunerCn) {
		this.tunerCn = tunerCn;
		if (ui != null) {
			logger.info("update tuner C/N = " + tunerCn);
			((P4100InputStatusInfoPane) ui).setTunerCn(tunerCn);
		}
	}

	public String getTunerEbNo() {
		return tunerEbNo;
	}

	public void setTunerEbNo(String tunerEbNo) {
		this.tunerEbNo = tunerEbNo;
		if (ui != null) {
			logger.info("update tuner Eb/No = " + tunerEbNo);
			((P4100InputStatusInfoPane) ui).setTunerEbNo(tunerEbNo);
		}
	}

	public int getTunerLock() {
		return tunerLock;
	}

	public void setTunerLock(int tunerLock) {
		this.tunerLock = tunerLock;
		if (ui != null) {
			logger.info("update tuner lock = " + tunerLock);
			((P4100InputStatusInfoPane) ui).setTunerLock(tunerLock);
		}
	}

	public int getTunerPackageLength() {
		return tunerPackageLength;
	}

	public void setTunerPackageLength(int tunerPackageLength) {
		this.tunerPackageLength = tunerPackageLength;
		if (ui != null) {
			logger.info("update tuner package length = " + tunerPackageLength);
			((P4100InputStatusInfoPane) ui).setTunerPackageLength(tunerPackageLength);
		}
	}

	public String getTunerStrength() {
		return tunerStrength;
	}

	public void setTunerStrength(String tunerStrength) {
		this.tunerStrength = tunerStrength;
		if (ui != null) {
			logger.info("update tuner strength = " + tunerStrength);
			((P4100InputStatusInfoPane) ui).setTunerStrength(tunerStrength);
		}
	}

	public int getTunerTotalBitRate() {
		return tunerTotalBitRate;
	}

	public void setTunerTotalBitRate(int tunerTotalBitRate) {
		this.tunerTotalBitRate = tunerTotalBitRate;
		if (ui != null) {
			logger.info("update tuner total bit rate = " + tunerTotalBitRate);
			((P4100InputStatusInfoPane) ui).setTunerTotalBitRate(tunerTotalBitRate);
		}
	}

	public int getTunerValidBitRate() {
		return tunerValidBitRate;
	}

	public void setTunerValidBitRate(int tunerValidBitRate) {
		this.tunerValidBitRate = tunerValidBitRate;
		if (ui != null) {
			logger.info("update tuner valid bit rate = " + tunerValidBitRate);
			((P4100InputStatusInfoPane) ui).setTunerValidBitRate(tunerValidBitRate);
		}
	}

	/**
	 * Calls through producerIF directly, so it needs a bean built with the one-argument
	 * constructor and a non-null producer.
	 */
	public long getAutoQuery() {
		return producerIF.getAutoQuery();
	}

	public P4100ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
