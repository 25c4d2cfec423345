/*
 * Holds the settings of one IP stream as plain values: an outgoing group of out_ fields and an
 * incoming group of in_ fields. It mirrors each change to an attached P4000IpOneInfoPane. Every
 * out_ and in_ setter first stores its value; then, only when the inherited ui reference is
 * non-null, it logs the value and calls the pane setter of the same name. A pane is attached
 * through setUI, and values set before that stay in the fields without being pushed by this class.
 * externalBoardType and functionSelection are stored without touching the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpOneInfoPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import org.apache.log4j.Logger;

public class P4000IpOneInfoBean extends AgentContentBean {

	/**
	 * Built from getClass() at run time, so an instance of a subclass logs under the subclass
	 * name, not under this class.
	 */
	private Logger logger = Logger.getLogger(this.getClass());
	
	/**
	 * Integer fields start at -1 and String fields at null, and the getters return these values
	 * until a setter has run, so a caller can tell an unset value from one that was received.
	 */
	int externalBoardType = -1;
	private int functionSelection = -1;
	
	String out_sourceIP;
	int out_sourceUDPPort = -1;
	String out_multicastIP;
	int out_tsPktsPerUDP = -1;
	int out_ttl = -1;
	String out_sourceNetmask;
	String out_sourceGateway;
	String out_sourceMacAddress;
	int out_multicastUDPPort = -1;
	int out_protocol = -1;
	int out_serviceType = -1;
	int out_ethernetSource = -1;
	
	String in_sourceIP;
	String in_sourceNetmask;
	String in_sourceGateway;
	String in_sourceMacAddress;
	String in_multicastIP;
	int in_multicastUDPPort = -1;
	int in_protocol = -1;
	int in_smoothing = -1;
	int in_tsBitRate = -1;
	
	/**
	 * Kept only to be handed back by getProducer; no method of this class calls into it.
	 */
	AgentContentBeanProducer producer;
	
	/**
	 * Only the producer is recorded here, and it may be null; no field is sent to a pane at
	 * construction, because no pane can be attached yet.
	 */
	public P4000IpOneInfoBean(AgentContentBeanProducer producer) {
		this.producer = producer;
	}
	
	
	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * Stored only; an attached pane is not told of this change.
	 */
	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public String getIn_multicastIP() {
		return in_multicastIP;
	}
	/**
	 * Example: with a pane attached, setIn_multicastIP("x") stores "x", logs "update P
	 * in_multicastIP: x" and then forwards "x" to the pane, so the field and the pane show the
	 * same value; with no pane, only the store happens.
	 */
	public void setIn_multicastIP(String in_multicastIP) {
		this.in_multicastIP = in_multicastIP;
		// ui is inherited from AgentContentBean, and within this class it is assigned only by
		// setUI, which accepts a P4000IpOneInfoPane, so the cast below matches a pane attached
		// that way.
		if(ui != null) {
			logger.info("update P in_multicastIP: " + in_multicastIP);
			((P4000IpOneInfoPane)ui).setIn_multicastIP(in_multicastIP);
		}
	}
	public int getIn_multicastUDPPort() {
		return in_multicastUDPPort;
	}
	public void setIn_multicastUDPPort(int in_multicastUDPPort) {
		this.in_multicastUDPPort = in_multicastUDPPort;
		if(ui != null) {
			logger.info("update P in_multicast UDP Port: " + in_multicastUDPPort);
			((P4000IpOneInfoPane)ui).setIn_multicastUDPPort(in_multicastUDPPort);
		}
	}
	public int getIn_smoothing() {
		return in_smoothing;
	}
	public void setIn_smoothing(int in_smoothing) {
		this.in_smoothing = in_smoothing;
		if(ui != null) {
			logger.info("update P in_smoothing: " + in_smoothing);
			((P4000IpOneInfoPane)ui).setIn_smoothing(in_smoothing);
		}
	}
	public int getOut_ethernetSource() {
		return out_ethernetSource;
	}
	/**
	 * No range check is made here or in any other int setter of this class, so -1 or any other int
	 * reaches the pane unchanged.
	 */
	public void setOut_ethernetSource(int out_ethernetSource) {
		this.out_ethernetSource = out_ethernetSource;
		if(ui != null) {
			logger.info("update P out_ethernetSource: " + out_ethernetSource);
			((P4000IpOneInfoPane)ui).setOut_ethernetSource(out_ethernetSource);
		}
	}
	public String getOut_multicastIP() {
		return out_multicastIP;
	}
	public void setOut_multicastIP(String out_multicastIP) {
		this.out_multicastIP = out_multicastIP;
		if(ui != null) {
			logger.info("update P out_multicast IP: " + out_multicastIP);
			((P4000IpOneInfoPane)ui).setOut_multicastIP(out_multicastIP);
		}
	}
	public int getOut_multicastUDPPort() {
		return out_multicastUDPPort;
	}
	public void setOut_multicastUDPPort(int out_multicastUDPPort) {
		this.out_multicastUDPPort = out_multicastUDPPort;
		if(ui != null) {
			logger.info("update P out_multicast UDP Port: " + out_multicastUDPPort);
			((P4000IpOneInfoPane)ui).setOut_multicastUDPPort(out_multicastUDPPort);
		}
	}
	public int getOut_protocol() {
		return out_protocol;
	}
	public void setOut_protocol(int out_protocol) {
		this.out_protocol = out_protocol;
		if(ui != null) {
			logger.info("update P out_protocol: " + out_protocol);
			((P4000IpOneInfoPane)ui).setOut_protocol(out_protocol);
		}
	}
	public int getOut_serviceType() {
		return out_serviceType;
	}
	public void setOut_serviceType(int out_serviceType) {
		this.out_serviceType = out_serviceType;
		if(ui != null) {
			logger.info("update P out_serviceType: " + out_serviceType);
			((P4000IpOneInfoPane)ui).setOut_serviceType(out_serviceType);
		}
	}
	public String getOut_sourceGateway() {
		return out_sourceGateway;
	}
	/**
	 * Strings are passed on as given, including null and empty strings; no setter of this class
	 * checks an address or mask format.
	 */
	public void setOut_sourceGateway(String out_sourceGateway) {
		this.out_sourceGateway = out_sourceGateway;
		if(ui != null) {
			logger.info("update P out_sourceGateway: " + out_sourceGateway);
			((P4000IpOneInfoPane)ui).setOut_sourceGateway(out_sourceGateway);
		}
	}
	public String getOut_sourceIP() {
		return out_sourceIP;
	}
	public void setOut_sourceIP(String out_sourceIP) {
		this.out_sourceIP = out_sourceIP;
		if(ui != null) {
			logger.info("update P out_sourceIP: " + out_sourceIP);
			((P4000IpOneInfoPane)ui).setOut_sourceIP(out_sourceIP);
		}
	}
	public String getOut_sourceMacAddress() {
		return out_sourceMacAddress;
	}
	public void setOut_sourceMacAddress(String out_sourceMacAddress) {
		this.out_sourceMacAddress = out_sourceMacAddress;
		if(ui != null) {
			logger.info("update P out_sourceMacAddress: " + out_sourceMacAddress);
			((P4000IpOneInfoPane)ui).setOut_sourceMacAddress(out_sourceMacAddress);
		}
	}
	public String getOut_sourceNetmask() {
		return out_sourceNetmask;
	}
	public void setOut_sourceNetmask(String out_sourceNetmask) {
		this.out_sourceNetmask = out_sourceNetmask;
		if(ui != null) {
			logger.info("update P out_sourceNetmask: " + out_sourceNetmask);
			((P4000IpOneInfoPane)ui).setOut_sourceNetmask(out_sourceNetmask);
		}
	}
	public int getOut_sourceUDPPort() {
		return out_sourceUDPPort;
	}
	public void setOut_sourceUDPPort(int out_sourceUDPPort) {
		this.out_sourceUDPPort = out_sourceUDPPort;
		if(ui != null) {
			logger.info("update P out_source UDP Port: " + out_sourceUDPPort);
			((P4000IpOneInfoPane)ui).setOut_sourceUDPPort(out_sourceUDPPort);
		}
	}
	public int getOut_tsPktsPerUDP() {
		return out_tsPktsPerUDP;
	}
	public void setOut_tsPktsPerUDP(int out_tsPktsPerUDP) {
		this.out_tsPktsPerUDP = out_tsPktsPerUDP;
		if(ui != null) {
			logger.info("update P out_tsPkts Per UDP: " + out_tsPktsPerUDP);
			((P4000IpOneInfoPane)ui).setOut_tsPktsPerUDP(out_tsPktsPerUDP);
		}
	}
	public int getOut_ttl() {
		return out_ttl;
	}
	/**
	 * Trace: setOut_ttl(64) before setUI leaves out_ttl at 64 and logs nothing; after setUI(pane),
	 * setOut_ttl(32) logs "update P out_ttl: 32" and calls pane.setOut_ttl(32).
	 */
	public void setOut_ttl(int out_ttl) {
		this.out_ttl = out_ttl;
		if(ui != null) {
			logger.info("update P out_ttl: " + out_ttl);
			((P4000IpOneInfoPane)ui).setOut_ttl(out_ttl);
		}
	}
	public int getIn_protocol() {
		return in_protocol;
	}
	public void setIn_protocol(int in_protocol) {
		this.in_protocol = in_protocol;
		if(ui != null) {
			logger.info("update P in_protocol: " + in_protocol);
			((P4000IpOneInfoPane)ui).setIn_protocol(in_protocol);
		}
	}
	public String getIn_sourceGateway() {
		return in_sourceGateway;
	}
	public void setIn_sourceGateway(String in_sourceGateway) {
		this.in_sourceGateway = in_sourceGateway;
		if(ui != null) {
			logger.info("update P in_sourceGateway: " + in_sourceGateway);
			((P4000IpOneInfoPane)ui).setIn_sourceGateway(in_sourceGateway);
		}
	}
	public String getIn_sourceIP() {
		return in_sourceIP;
	}
	/**
	 * This setter and the three after it log with " = " instead of ": ", so a search of the log
	 * for these fields must allow both forms.
	 */
	public void setIn_sourceIP(String in_sourceIP) {
		this.in_sourceIP = in_sourceIP;
		if(ui != null) {
			logger.info("update P in_sourceIP = " + in_sourceIP);
			((P4000IpOneInfoPane)ui).setIn_sourceIP(in_sourceIP);
		}
	}
	public String getIn_sourceMacAddress() {
		return in_sourceMacAddress;
	}
	public void setIn_sourceMacAddress(String in_sourceMacAddress) {
		this.in_sourceMacAddress = in_sourceMacAddress;
		if(ui != null) {
			logger.info("update P in_sourceMacAddress = " + in_sourceMacAddress);
			((P4000IpOneInfoPane)ui).setIn_sourceMacAddress(in_sourceMacAddress);
		}
	}
	public String getIn_sourceNetmask() {
		return in_sourceNetmask;
	}
	public void setIn_sourceNetmask(String in_sourceNetmask) {
		this.in_sourceNetmask = in_sourceNetmask;
		if(ui != null) {
			logger.info("update P in_sourceNetmask = " + in_sourceNetmask);
			((P4000IpOneInfoPane)ui).setIn_sourceNetmask(in_sourceNetmask);
		}
	}
	public int getIn_tsBitRate() {
		return in_tsBitRate;
	}
	public void setIn_tsBitRate(int in_tsBitRate) {
		this.in_tsBitRate = in_tsBitRate;
		if(ui != null) {
			logger.info("update P in_tsBitRate = " + in_tsBitRate);
			((P4000IpOneInfoPane)ui).setIn_tsBitRate(in_tsBitRate);
		}
	}
	
	
	public int getFunctionSelection() {
		return functionSelection;
	}
	/**
	 * Unlike the stream fields, functionSelection is only stored, and an attached pane is not
	 * informed.
	 */
	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}
	public AgentContentBeanProducer getProducer() {
		return producer;
	}
	/**
	 * Synchronized on this bean and only replaces the reference. Setters called afterwards forward
	 * to the new pane, while a null argument detaches the pane so that later setters only store.
	 * Values stored earlier are not replayed to the new pane here.
	 */
	public synchronized void setUI(P4000IpOneInfoPane ui) {
		this.ui = ui;
	}
	
	
}
