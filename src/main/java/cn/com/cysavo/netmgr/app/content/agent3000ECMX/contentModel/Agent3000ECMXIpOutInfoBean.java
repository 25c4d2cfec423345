/*
 * Keeps the stream and multicast IP output settings (addresses, netmask, gateway, MAC, UDP ports,
 * protocol, TTL, TOS, packets per UDP) as plain values. Int fields start at -1 and string fields
 * at null until their setter runs. Each setter stores its value first and then writes a log line,
 * but only once setUI has attached a pane; no setter here calls the pane. The producer handed to
 * the constructor is kept for getProducerIF.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.Agent3000ECMXIpOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ECMX3000ContentBeanProducerIF;

import org.apache.log4j.Logger;

public class Agent3000ECMXIpOutInfoBean extends AgentContentBean {

	/**
	 * Built from the runtime class, so a subclass logs under its own class name.
	 */
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Like every int field in this bean, reads -1 through its getter until its setter has run.
	 */
	private int streamUdpPort = -1;

	/**
	 * Like every string field in this bean, null until its setter runs.
	 */
	private String streamIp;

	private int multicastUdpPort = -1;

	private String multicastIp;

	private int protocol = -1;

	private String streamNetmask;

	private int tsPktsPerUdp = -1;

	private String streamGateway;

	private int timeToLive = -1;

	private String streamMac;

	private int typeOfService = -1;

	/**
	 * Set once by the constructor and never replaced; it stays null if the caller passes null.
	 */
	private ECMX3000ContentBeanProducerIF producerIF = null;
	

	public Agent3000ECMXIpOutInfoBean(ECMX3000ContentBeanProducerIF producerIF) {

		this.producerIF = producerIF;
	}

	public String getMulticastIp() {
		return multicastIp;
	}

	/**
	 * The value is stored whether or not a pane is attached, so getMulticastIp returns it even
	 * when it was set before setUI.
	 */
	public void setMulticastIp(String multicastIp) {
		this.multicastIp = multicastIp;
		// The ui field is inherited from AgentContentBean; while it is null this setter is silent.
		if (null != ui) {
			logger.info("update 3000ECMX multicast IP = " + multicastIp);
		}
	}

	public int getMulticastUdpPort() {
		return multicastUdpPort;
	}

	public void setMulticastUdpPort(int multicastUdpPort) {
		this.multicastUdpPort = multicastUdpPort;
		if (null != ui) {
			logger.info("update 3000ECMX multicast UDP Port = "
					+ multicastUdpPort);
		}
	}

	public int getProtocol() {
		return protocol;
	}

	public void setProtocol(int protocol) {
		this.protocol = protocol;
		if (null != ui) {
			logger.info("update 3000ECMX Protocol = " + protocol);
		}
	}

	public String getStreamGateway() {
		return streamGateway;
	}

	public void setStreamGateway(String streamGateway) {
		this.streamGateway = streamGateway;
		if (null != ui) {
			logger.info("update 3000ECMX stream Gateway = " + streamGateway);
		}
	}

	public String getStreamIp() {
		return streamIp;
	}

	public void setStreamIp(String streamIp) {
		this.streamIp = streamIp;
		if (null != ui) {
			logger.info("update 3000ECMX stream IP = " + streamIp);
		}
	}

	public String getStreamMac() {
		return streamMac;
	}

	public void setStreamMac(String streamMac) {
		this.streamMac = streamMac;
		if (null != ui) {
			logger.info("update 3000ECMX stream Mac = " + streamMac);
		}
	}

	public String getStreamNetmask() {
		return streamNetmask;
	}

	public void setStreamNetmask(String streamNetmask) {
		this.streamNetmask = streamNetmask;
		if (null != ui) {
			logger.info("update 3000ECMX stream netmask = " + streamNetmask);
		}
	}

	public int getStreamUdpPort() {
		return streamUdpPort;
	}

	public void setStreamUdpPort(int streamUdpPort) {
		this.streamUdpPort = streamUdpPort;
		if (null != ui) {
			logger.info("update 3000ECMX stream UDP Port = " + streamUdpPort);
		}
	}

	public int getTimeToLive() {
		return timeToLive;
	}

	public void setTimeToLive(int timeToLive) {
		this.timeToLive = timeToLive;
		if (null != ui) {
			logger.info("update 3000ECMX Time To Live = " + timeToLive);
		}
	}

	public int getTsPktsPerUdp() {
		return tsPktsPerUdp;
	}

	public void setTsPktsPerUdp(int tsPktsPerUdp) {
		this.tsPktsPerUdp = tsPktsPerUdp;
		if (null != ui) {
			logger.info("update 3000ECMX Ts Pkts Per UDP = " + tsPktsPerUdp);
		}
	}

	public int getTypeOfService() {
		return typeOfService;
	}

	public void setTypeOfService(int typeOfService) {
		this.typeOfService = typeOfService;
		if (null != ui) {
			logger.info("update 3000ECMX Type Of Service = " + typeOfService);
		}
	}

	/**
	 * Fills the inherited ui field, which switches on the log lines in every setter; passing null
	 * switches them off again.
	 */
	public synchronized void setUI(Agent3000ECMXIpOutInfoPane ui) {
		this.ui = ui;
	}

	public ECMX3000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

}
