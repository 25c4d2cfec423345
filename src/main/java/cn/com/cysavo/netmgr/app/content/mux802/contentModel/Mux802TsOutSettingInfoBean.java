/*
 * Holds the settings of one transport stream output: channel, stream and network IDs, packet size,
 * output bit rate, PAT, SDT, CAT and NIT version numbers, and NIT cable entries. Each setter
 * except setOutChannel stores its value and, when a pane is attached through setUI, logs the
 * change and pushes the value to that Mux802TsOutSettingInfoPane, so the pane mirrors the bean.
 * Fields stay null until set, and ui and logger come from AgentContentBean. The producer given to
 * the constructor is used here only to be returned by getProducerIF.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802TsOutSettingInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.Mux802ContentBeanProducerIF;

import java.util.Vector;

public class Mux802TsOutSettingInfoBean extends AgentContentBean {

	/**
	 * Boxed Integers start as null, and a setter passes a null on to the pane as it is.
	 */
	private Integer outChannel = null;

	private Integer tsId = null;

	private Integer originalNetworkId = null;

	private Integer networkId = null;

	private Integer packetSize = null;
	
	private Integer outBitRate = null;

	private Integer patVersionNumber = null;
	
	private Integer sdtVersionNumber = null;
	
	private Integer catVersionNumber = null;

	private Integer nitVersionNumber = null;

	/**
	 * The vector is stored and handed to the pane by reference, so later changes the caller makes
	 * to it are seen through both.
	 */
	private Vector<NitCableInfo> nitCableInfos = null;

	private Mux802ContentBeanProducerIF producerIF = null;

	public Mux802TsOutSettingInfoBean(Mux802ContentBeanProducerIF producerIF) {

		this.producerIF = producerIF;
	}

	public Integer getNetworkId() {

		return networkId;
	}

	public void setNetworkId(Integer networkId) {

		this.networkId = networkId;

		// Without an attached pane the value is only stored; with one, the cast requires a
		// Mux802TsOutSettingInfoPane, the only type setUI here accepts.
		if (ui != null) {
			logger.info("update 3000MX networkId = " + networkId);

			((Mux802TsOutSettingInfoPane) ui).setNetworkId(networkId);
		}
	}

	public Vector<NitCableInfo> getNitCableInfos() {

		return nitCableInfos;
	}

	public void setNitCableInfos(Vector<NitCableInfo> nitCableInfos) {

		this.nitCableInfos = nitCableInfos;

		if (ui != null) {
			logger.info("update 3000MX NitCableInfos = " + nitCableInfos);

			((Mux802TsOutSettingInfoPane) ui).setNitCableInfos(nitCableInfos);
		}
	}

	public Integer getNitVersionNumber() {

		return nitVersionNumber;
	}

	public void setNitVersionNumber(Integer nitVersionNumber) {

		this.nitVersionNumber = nitVersionNumber;

		if (ui != null) {
			logger.info("update 3000MX NIT Version Number = " + nitVersionNumber);

			((Mux802TsOutSettingInfoPane) ui).setNitVersionNumber(nitVersionNumber);
		}
	}

	public Integer getOriginalNetworkId() {

		return originalNetworkId;
	}

	public void setOriginalNetworkId(Integer originalNetworkId) {

		this.originalNetworkId = originalNetworkId;

		if (ui != null) {
			logger.info("update 3000MX originalNetworkId = " + originalNetworkId);

			((Mux802TsOutSettingInfoPane) ui).setOriginalNetworkId(originalNetworkId);
		}
	}
	public Integer getOutBitRate() {
		
		return outBitRate;
	}

	public void setOutBitRate(Integer outBitRate) {
		
		this.outBitRate = outBitRate;
		
		if (ui != null) {
			logger.info("update 3000MX outBitRate = " + outBitRate);
			
			((Mux802TsOutSettingInfoPane) ui).setOutBitRate(outBitRate);
		}
	}

	public Integer getPacketSize() {

		return packetSize;
	}

	public void setPacketSize(Integer packetSize) {

		this.packetSize = packetSize;

		if (ui != null) {
			logger.info("update 3000MX packetSize = " + packetSize);

			((Mux802TsOutSettingInfoPane) ui).setPacketSize(packetSize);
		}
	}

	public Integer getPatVersionNumber() {

		return patVersionNumber;
	}

	public void setPatVersionNumber(Integer patVersionNumber) {

		this.patVersionNumber = patVersionNumber;

		if (ui != null) {
			logger.info("update 3000MX PAT Version Number = "
					+ patVersionNumber);

			((Mux802TsOutSettingInfoPane) ui).setPatVersionNumber(patVersionNumber);
		}
	}
	
	public Integer getSdtVersionNumber() {
		
		return sdtVersionNumber;
	}

	public void setSdtVersionNumber(Integer sdtVersionNumber) {
		
		this.sdtVersionNumber = sdtVersionNumber;
		
		if (ui != null) {
			logger.info("update 3000MX SDT Version Number = "
					+ sdtVersionNumber);
			
			((Mux802TsOutSettingInfoPane) ui).setSdtVersionNumber(sdtVersionNumber);
		}
	}

	public Integer getCatVersionNumber() {
		
		return catVersionNumber;
	}

	public void setCatVersionNumber(Integer catVersionNumber) {
		
		this.catVersionNumber = catVersionNumber;
		
		if (ui != null) {
			logger.info("update 3000MX Cat Version Number = "
					+ catVersionNumber);
			
			((Mux802TsOutSettingInfoPane) ui).setCatVersionNumber(catVersionNumber);
		}
	}

	public Integer getTsId() {

		return tsId;
	}

	public void setTsId(Integer tsId) {

		this.tsId = tsId;

		if (ui != null) {
			logger.info("update 3000MX tsId = " + tsId);

			((Mux802TsOutSettingInfoPane) ui).setTsId(tsId);
		}
	}

	public Integer getOutChannel() {

		return outChannel;
	}

	/**
	 * Unlike the other setters, this one neither logs nor updates the attached pane, so the pane
	 * is not told of a new output channel.
	 */
	public void setOutChannel(Integer outChannel) {

		this.outChannel = outChannel;
	}

	public Mux802ContentBeanProducerIF getProducerIF() {

		return producerIF;
	}

	/**
	 * Associate a GUI to this bean
	 */
	public synchronized void setUI(Mux802TsOutSettingInfoPane ui) {

		// Attaching a pane sends it none of the values already stored; only later setter calls
		// update it. Passing null detaches the pane, after which setters only store values.
		this.ui = ui;
	}
}
