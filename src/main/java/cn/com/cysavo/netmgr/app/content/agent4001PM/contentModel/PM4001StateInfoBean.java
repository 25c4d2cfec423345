/*
 * Holds the latest status readings for a PM4001 unit's inputs (external board, ASI, tuner, IP In)
 * and pushes each new value to an attached PM4001StateInfoPane. Every setter stores its value
 * first. Most setters then, if the inherited ui reference is set, cast it to PM4001StateInfoPane
 * and call the pane's matching setter. A pane attached through setUI therefore shows only updates
 * made after it is attached; values set earlier are not replayed to it. The producer given to the
 * constructor is kept so getAutoQuery can delegate to it.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001StateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;

public class PM4001StateInfoBean extends AgentContentBean{
	
	/**
	 * Int readings start at -1 and string readings at null until their setter is first called. The
	 * getters for the int fields box them into Integer, so an unset reading comes back as -1
	 * rather than null.
	 */
	private int externalBoardType = -1;	//外插板类型ID号
	private int inputType = -1;	//输入类型
	private int asiLock = -1;	//ASI输入锁定状态
	private int asiPackageLength = -1;	//ASI输入信号包长
	private int asiTotalBitRate = -1;	//ASI输入信号总码率
	private int asiValidBitRate = -1;	//ASI输入信号有效码率
	private int tunerLock = -1;	//调谐器RF锁定状态
	private int tunerPackageLength = -1;	//调谐器包长
	private int tunerTotalBitRate = -1;	//调谐器总码率
	private int tunerValidBitRate = -1;	//调谐器有效码率
	private String tunerStrength = null;	//调谐器信号强度
	private String tunerCn = null;	//调谐器CN值
	private String tunerBer = null;	//调谐器误码率
	private String tunerEbNo = null;	//调谐器EbNo值
	private int ipInLock = -1;	//IP In输入锁定状态
	private int ipInPackageLength = -1;	//IP In包长
	private int ipInTotalBitRate = -1;	//IP In 总码率
	private int ipInLinkStatus = -1;	//IP In连接状态
	/**
	 * Source for getAutoQuery; the no-argument constructor leaves it null.
	 */
	private PM4001ContentBeanProducerIF producerIF = null;
	
	public PM4001StateInfoBean(){
		
	}
	
	public PM4001StateInfoBean(PM4001ContentBeanProducerIF producerIF){
		this.producerIF = producerIF;
	}
	
	/**
	 * 得到ASI输入锁定状态
	 * @return asiLock
	 */
	public int getAsiLock() {
		return asiLock;
	}

	/**
	 * 设置ASI输入锁定状态
	 * @param asiLock
	 */
	public void setAsiLock(Integer asiLock) {
		// Unboxing the Integer into the int field means a null argument throws before anything is
		// stored; the same holds for every Integer setter in this class.
		this.asiLock = asiLock;
		// The inherited ui reference must be a PM4001StateInfoPane for this cast to succeed; setUI
		// below accepts only that type.
		if (ui != null) {
			((PM4001StateInfoPane)ui).setASILock(asiLock);
		}
	}

	/**
	 * 得到ASI输入信号包长
	 * @return
	 */
	public Integer getAsiPackageLength() {
		return asiPackageLength;
	}

	/**
	 * 设置ASI输入信号包长
	 * @param asiPackageLength
	 */
	public void setAsiPackageLength(Integer asiPackageLength) {
		this.asiPackageLength = asiPackageLength;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setASIPackageLength(asiPackageLength);
		}
	}

	/**
	 * 得到ASI输入信号总码率
	 * @return
	 */
	public Integer getAsiTotalBitRate() {
		return asiTotalBitRate;
	}

	/**
	 * 设置ASI输入信号总码率
	 * @param asiTotalBitRate
	 */
	public void setAsiTotalBitRate(Integer asiTotalBitRate) {
		this.asiTotalBitRate = asiTotalBitRate;
		if (ui != null) {
			// This is the only setter that logs, and it logs only when a pane is attached.
			logger.debug("update P ASI Total Bitrate: " +asiTotalBitRate);
			((PM4001StateInfoPane)ui).setASITotalBitRate(asiTotalBitRate);
		}
	}

	/**
	 * 得到ASI有效码流
	 * @return
	 */
	public Integer getAsiValidBitRate() {
		return asiValidBitRate;
	}

	/**
	 * 设置ASI有效码流
	 * @param asiValidBitRate
	 */
	public void setAsiValidBitRate(Integer asiValidBitRate) {
		this.asiValidBitRate = asiValidBitRate;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setASIValidBitRate(asiValidBitRate);
		}
	}



	/**
	 * 得到外插扳类型
	 * @return
	 */
	public Integer getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * 设置外插板类型
	 * @param externalBoardType
	 */
	public void setExternalBoardType(Integer externalBoardType) {
		this.externalBoardType = externalBoardType;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setExternalBoardType(externalBoardType);
		}
	}

	/**
	 * 得到输入类型
	 * @return
	 */
	public Integer getInputType() {
		return inputType;
	}

	/**
	 * 设置输入类型
	 * @param inputType
	 */
	public void setInputType(Integer inputType) {
		// Unlike the other setters, this one only stores the value and does not refresh the pane.
		this.inputType = inputType;
	}

	/**
	 * 得到IP IN 连接状态
	 * @return
	 */
	public Integer getIpInLinkStatus() {
		return ipInLinkStatus;
	}
	
	/**
	 * 设置IP IN 连接状态
	 * @param ipInLinkStatus
	 */
	public void setIpInLinkStatus(Integer ipInLinkStatus) {
		this.ipInLinkStatus = ipInLinkStatus;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setIpInLinkStatus(ipInLinkStatus);
		}
	}

	/**
	 * 得到IP IN锁定状态
	 * @return
	 */
	public Integer getIpInLock() {
		return ipInLock;
	}

	/**
	 * 设置IP IN锁定状态
	 * @param ipInLock
	 */
	public void setIpInLock(Integer ipInLock) {
		this.ipInLock = ipInLock;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setIpInLock(ipInLock);
		}
	}

	/**
	 * 得到IP IN包长
	 * @return
	 */
	public Integer getIpInPackageLength() {
		return ipInPackageLength;
	}

	/**
	 * 设置IP IN包长
	 * @param ipInPackageLength
	 */
	public void setIpInPackageLength(Integer ipInPackageLength) {
		this.ipInPackageLength = ipInPackageLength;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setIpInPackageLength(ipInPackageLength);
		}
	}

	/**
	 * 得到IP IN 总码率
	 * @return
	 */
	public Integer getIpInTotalBitRate() {
		return ipInTotalBitRate;
	}

	/**
	 * 设置IP IN 总码率
	 * @param ipInTotalBitRate
	 */
	public void setIpInTotalBitRate(Integer ipInTotalBitRate) {
		this.ipInTotalBitRate = ipInTotalBitRate;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setIpInTotalBitRate(ipInTotalBitRate);
		}
	}

	/**
	 * 得到调谐器Ber值
	 * @return
	 */
	public String getTunerBer() {
		return tunerBer;
	}

	/**
	 * 设置调谐器Ber值
	 * @param tunerBer
	 */
	public void setTunerBer(String tunerBer) {
		// String readings are stored and forwarded to the pane exactly as given, null included.
		this.tunerBer = tunerBer;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setTunerBer(tunerBer);
		}
	}

	/**
	 * 得到调谐器Cn值
	 * @return
	 */
	public String getTunerCn() {
		return tunerCn;
	}

	/**
	 * 设置调谐器Cn值
	 * @param tunerCn
	 */
	public void setTunerCn(String tunerCn) {
		this.tunerCn = tunerCn;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setTunerCn(tunerCn);
		}
	}

	/**
	 * 得到调谐器EbNo值
	 * @return
	 */
	public String getTunerEbNo() {
		return tunerEbNo;
	}

	/**
	 * 设置调谐器EbNo值
	 * @param tunerEbNo
	 */
	public void setTunerEbNo(String tunerEbNo) {
		this.tunerEbNo = tunerEbNo;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setTunerEbNo(tunerEbNo);
		}
	}

	/**
	 * 得到调谐器输入锁定状态
	 * @return
	 */
	public Integer getTunerLock() {
		return tunerLock;
	}

	/**
	 * 设置调谐器输入锁定状态
	 * @param tunerLock
	 */
	public void setTunerLock(Integer tunerLock) {
		this.tunerLock = tunerLock;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setTunerLock(tunerLock);
		}
	}

	/**
	 * 得到调谐器包长
	 * @return
	 */
	public Integer getTunerPackageLength() {
		return tunerPackageLength;
	}

	/**
	 * 设置调谐器包长
	 * @param tunerPackageLength
	 */
	public void setTunerPackageLength(Integer tunerPackageLength) {
		this.tunerPackageLength = tunerPackageLength;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setTunerPackageLength(tunerPackageLength);
		}
	}

	/**
	 * 得到调谐器信号强度
	 * @return
	 */
	public String getTunerStrength() {
		return tunerStrength;
	}

	/**
	 * 设置调谐器信号强度
	 * @param tunerStrength
	 */
	public void setTunerStrength(String tunerStrength) {
		this.tunerStrength = tunerStrength;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setTunerStrength(tunerStrength);
		}
	}

	/**
	 * 得到调谐器总码率
	 * @return
	 */
	public Integer getTunerTotalBitRate() {
		return tunerTotalBitRate;
	}

	/**
	 * 设置调谐器总码率
	 * @param tunerTotalBitRate
	 */
	public void setTunerTotalBitRate(Integer tunerTotalBitRate) {
		this.tunerTotalBitRate = tunerTotalBitRate;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setTunerTotalBitRate(tunerTotalBitRate);
		}
	}

	/**
	 * 得到调谐器有效码率
	 * @return
	 */
	public Integer getTunerValidBitRate() {
		return tunerValidBitRate;
	}

	/**
	 * 设置调谐器有效码率
	 * @param tunerValidBitRate
	 */
	public void setTunerValidBitRate(Integer tunerValidBitRate) {
		this.tunerValidBitRate = tunerValidBitRate;
		if (ui != null) {
			((PM4001StateInfoPane)ui).setTunerValidBitRate(tunerValidBitRate);
		}
	}

	public PM4001ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	public long getAutoQuery() {
		// Delegates to the producer, so the bean must have been built with the one-argument
		// constructor.
		return producerIF.getAutoQuery();
	}
	
	/**
	 * Replaces the pane that later setter calls update; the current readings are not pushed to the
	 * new pane.
	 */
	public synchronized void setUI(PM4001StateInfoPane ui) {
		this.ui = ui;
	}
}
