/*
 * Stores the input settings of a UDI4000MX unit, both the s_ values and the in_ stream values, and
 * mirrors most of them into an attached AgentUDI4000MXInputInfoPane. Each mirrored setter stores
 * the value, then logs it and calls the pane setter of the same name, but only when a pane is
 * attached. The tuner type and external board setters only store. Values set before setUI stay in
 * the bean and reach the pane only when their setter is called again, because attaching replays
 * nothing.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXInputInfoPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import org.apache.log4j.Logger;

/**
 * Model for UDI4000MXInputInfoPane.
 */
public class AgentUDI4000MXInputInfoBean extends AgentContentBean {

	private Logger logger = Logger.getLogger(this.getClass());

	// input
	private Integer inputTunerType;
	/**
	 * Like inputTunerType above, this is only stored and read back; its setter makes no pane
	 * update.
	 */
	private Integer externalBoard;
	/**
	 * These boxed fields stay null until their setters run. Until then their getters return null,
	 * and the pane is never called for them.
	 */
	private Integer s_lnbFrequency;
	private Integer s_satFrequency;
	private Integer s_symbolRate;
	private Integer s_lnbVoltage;
	private Integer s_lnb22KHz;
	private String in_streamIP;
	private String in_streamNetmask;
	private String in_streamGateway;
	private String in_streamMacAddress;
	private String in_multicastIP;
	private Integer in_multicastUDPPort;
	private Integer in_protocol;

	/**
	 * Kept only for getProducer; no other method here uses it.
	 */
	private AgentContentBeanProducer producer = null;

	public AgentUDI4000MXInputInfoBean(AgentContentBeanProducer producer) {
		this.producer = producer;
	}

	public Integer getInputTunerType() {
		return inputTunerType;
	}

	/**
	 * Stores only. Unlike the in_ and s_ setters, it writes no log line and makes no pane call.
	 */
	public void setInputTunerType(Integer inputTunerType) {
		this.inputTunerType = inputTunerType;
	}

	public Integer getExternalBoard() {
		return externalBoard;
	}

	public void setExternalBoard(Integer externalBoard) {
		this.externalBoard = externalBoard;
	}

	public String getIn_multicastIP() {
		return in_multicastIP;
	}

	/**
	 * A null address is kept, logged as "null" and forwarded as is; no format check is made in
	 * this class.
	 */
	public void setIn_multicastIP(String in_multicastIP) {
		this.in_multicastIP = in_multicastIP;
		if (ui != null) {
			logger.info("update UDI4000MX in_multicastIP = " + in_multicastIP);
			((AgentUDI4000MXInputInfoPane) ui).setIn_multicastIP(in_multicastIP);
		}
	}

	public Integer getIn_multicastUDPPort() {
		return in_multicastUDPPort;
	}

	/**
	 * The port passes through unchanged with no range check here, so a value such as 70000 reaches
	 * the pane exactly as given.
	 */
	public void setIn_multicastUDPPort(Integer in_multicastUDPPort) {
		this.in_multicastUDPPort = in_multicastUDPPort;
		if (ui != null) {
			logger.info("update UDI4000MX in_multicastUDPPort = "
					+ in_multicastUDPPort);
			((AgentUDI4000MXInputInfoPane) ui).setIn_multicastUDPPort(in_multicastUDPPort);
		}
	}

	public Integer getIn_protocol() {
		return in_protocol;
	}

	public void setIn_protocol(Integer in_protocol) {
		this.in_protocol = in_protocol;
		if (ui != null) {
			logger.info("update UDI4000MX in_protocol = " + in_protocol);
			((AgentUDI4000MXInputInfoPane) ui).setIn_protocol(in_protocol);
		}
	}

	public String getIn_streamGateway() {
		return in_streamGateway;
	}

	public void setIn_streamGateway(String in_streamGateway) {
		this.in_streamGateway = in_streamGateway;
		if (ui != null) {
			logger.info("update UDI4000MX in_streamGateway = "
					+ in_streamGateway);
			((AgentUDI4000MXInputInfoPane) ui)
					.setIn_streamGateway(in_streamGateway);
		}
	}

	public String getIn_streamIP() {
		return in_streamIP;
	}

	public void setIn_streamIP(String in_streamIP) {
		this.in_streamIP = in_streamIP;
		if (ui != null) {
			logger.info("update UDI4000MX in_streamIP = " + in_streamIP);
			((AgentUDI4000MXInputInfoPane) ui).setIn_streamIP(in_streamIP);
		}
	}

	public String getIn_streamMacAddress() {
		return in_streamMacAddress;
	}

	public void setIn_streamMacAddress(String in_streamMacAddress) {
		this.in_streamMacAddress = in_streamMacAddress;
		if (ui != null) {
			logger.info("update UDI4000MX in_streamMacAddress = "
					+ in_streamMacAddress);
			((AgentUDI4000MXInputInfoPane) ui)
					.setIn_streamMacAddress(in_streamMacAddress);
		}
	}

	public String getIn_streamNetmask() {
		return in_streamNetmask;
	}

	public void setIn_streamNetmask(String in_streamNetmask) {
		this.in_streamNetmask = in_streamNetmask;
		if (ui != null) {
			logger.info("update UDI4000MX in_streamNetmask = "
					+ in_streamNetmask);
			((AgentUDI4000MXInputInfoPane) ui)
					.setIn_streamNetmask(in_streamNetmask);
		}
	}

	public Integer getS_lnb22KHz() {
		return s_lnb22KHz;
	}

	public void setS_lnb22KHz(Integer s_lnb22KHz) {
		this.s_lnb22KHz = s_lnb22KHz;
		if (ui != null) {
			logger.info("update UDI4000MX s_lnb22KHz = " + s_lnb22KHz);
			((AgentUDI4000MXInputInfoPane) ui).setS_lnb22KHz(s_lnb22KHz);
		}
	}

	public Integer getS_lnbFrequency() {
		return s_lnbFrequency;
	}

	/**
	 * Every setter in this class stores the value before the pane call. A pane that reads back
	 * through a getter during that call therefore already sees the new value.
	 */
	public void setS_lnbFrequency(Integer s_lnbFrequency) {
		this.s_lnbFrequency = s_lnbFrequency;
		if (ui != null) {
			logger.info("update UDI4000MX s_lnbFrequency = " + s_lnbFrequency);
			((AgentUDI4000MXInputInfoPane) ui).setS_lnbFrequency(s_lnbFrequency);
		}
	}

	public Integer getS_lnbVoltage() {
		return s_lnbVoltage;
	}

	public void setS_lnbVoltage(Integer s_lnbVoltage) {
		this.s_lnbVoltage = s_lnbVoltage;
		if (ui != null) {
			logger.info("update UDI4000MX s_lnbVoltage = " + s_lnbVoltage);
			((AgentUDI4000MXInputInfoPane) ui).setS_lnbVoltage(s_lnbVoltage);
		}
	}

	public Integer getS_satFrequency() {
		return s_satFrequency;
	}

	public void setS_satFrequency(Integer s_satFrequency) {
		this.s_satFrequency = s_satFrequency;
		if (ui != null) {
			logger.info("update UDI4000MX s_satFrequency = " + s_satFrequency);
			((AgentUDI4000MXInputInfoPane) ui).setS_satFrequency(s_satFrequency);
		}
	}

	public Integer getS_symbolRate() {
		return s_symbolRate;
	}

	public void setS_symbolRate(Integer s_symbolRate) {
		this.s_symbolRate = s_symbolRate;
		if (ui != null) {
			logger.info("update UDI4000MX s_symbolRate = " + s_symbolRate);
			((AgentUDI4000MXInputInfoPane) ui).setS_symbolRate(s_symbolRate);
		}
	}

	/**
	 * Sets the pane that later setter calls forward to; nothing stored earlier is pushed to it.
	 */
	public synchronized void setUI(AgentUDI4000MXInputInfoPane ui) {
		this.ui = ui;
	}

	public AgentContentBeanProducer getProducer() {
		return producer;
	}

}
