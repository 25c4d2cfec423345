/*
 * Keeps the extended IP output settings together with IPTV output info and a list of input
 * programs. Each out* setter stores its value and then, once setUI has attached an
 * ECMX3000IpMoreInfoPane, logs it and pushes it to the matching pane setter. Board type, IPTV info
 * and the program list are only stored. getOkIpOutMulticastInfoIF reaches a further interface
 * through the concrete producer class.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ECMX3000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.OkIpOutMulticastInfoIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ECMX3000IpMoreInfoBean extends AgentContentBean {

	/**
	 * Starts at -1; it is the one int field whose setter neither logs nor notifies the pane.
	 */
	private int externalBoardType = -1;

	private int outProtocol = -1;

	private String outStreamIp;

	private int outTppu = -1;

	private String outStreamNetMask;

	private int outTtl = -1;

	private String outStreamGateway;

	private int outTos = -1;

	private String outStreamMac;

	/**
	 * Null like the other string fields, which default to null without an initializer.
	 */
	private String outGatewayMac = null;

	private ECMX3000ContentBeanProducerIF producerIF = null;

	private IpOutIptvInfo ipOutIptvInfo = null;

	/**
	 * Starts null, not as an empty Vector, so callers of the getter must handle null.
	 */
	private Vector<ProgramListBean> iptvInProgramInfos = null;
	

	public ECMX3000IpMoreInfoBean(ECMX3000ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * Stores only, with no log line and no pane update, unlike the out* setters.
	 */
	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getOutProtocol() {
		return outProtocol;
	}

	/**
	 * The field is written before the pane call, so a pane that reads back through getOutProtocol
	 * already sees the new value.
	 */
	public void setOutProtocol(int outProtocol) {
		this.outProtocol = outProtocol;
		// The cast relies on ui holding an ECMX3000IpMoreInfoPane, which setUI in this class
		// guarantees.
		if (null != ui) {
			logger.info("update 3000ECMX out protocol = " + outProtocol);
			((ECMX3000IpMoreInfoPane) ui).setOutProtocol(outProtocol);
		}
	}

	public String getOutStreamGateway() {
		return outStreamGateway;
	}

	public void setOutStreamGateway(String outStreamGateway) {
		this.outStreamGateway = outStreamGateway;
		if (null != ui) {
			logger.info("update 3000ECMX out streamGateway = "
					+ outStreamGateway);
			((ECMX3000IpMoreInfoPane) ui).setOutStreamGateway(outStreamGateway);
		}
	}

	public String getOutStreamIp() {
		return outStreamIp;
	}

	public void setOutStreamIp(String outStreamIp) {
		this.outStreamIp = outStreamIp;
		if (null != ui) {
			logger.info("update 3000ECMX out streamIp = " + outStreamIp);
			((ECMX3000IpMoreInfoPane) ui).setOutStreamIp(outStreamIp);
		}
	}

	public String getOutStreamMac() {
		return outStreamMac;
	}

	public void setOutStreamMac(String outStreamMac) {
		this.outStreamMac = outStreamMac;
		if (null != ui) {
			logger.info("update 3000ECMX out streamMac = " + outStreamMac);
			((ECMX3000IpMoreInfoPane) ui).setOutStreamMac(outStreamMac);
		}
	}

	public String getOutStreamNetMask() {
		return outStreamNetMask;
	}

	public void setOutStreamNetMask(String outStreamNetMask) {
		this.outStreamNetMask = outStreamNetMask;
		if (null != ui) {
			logger.info("update 3000ECMX out streamNetMask = "
					+ outStreamNetMask);
			((ECMX3000IpMoreInfoPane) ui).setOutStreamNetMask(outStreamNetMask);
		}
	}

	public int getOutTos() {
		return outTos;
	}

	public void setOutTos(int outTos) {
		this.outTos = outTos;
		if (null != ui) {
			logger.info("update 3000ECMX out tos = " + outTos);
			((ECMX3000IpMoreInfoPane) ui).setOutTos(outTos);
		}
	}

	public int getOutTppu() {
		return outTppu;
	}

	public void setOutTppu(int outTppu) {
		this.outTppu = outTppu;
		if (null != ui) {
			logger.info("update 3000ECMX out tppu = " + outTppu);
			((ECMX3000IpMoreInfoPane) ui).setOutTppu(outTppu);
		}
	}

	public int getOutTtl() {
		return outTtl;
	}

	public void setOutTtl(int outTtl) {
		this.outTtl = outTtl;
		if (null != ui) {
			logger.info("update 3000ECMX out ttl = " + outTtl);
			((ECMX3000IpMoreInfoPane) ui).setOutTtl(outTtl);
		}
	}

	public String getOutGatewayMac() {
		return outGatewayMac;
	}

	public void setOutGatewayMac(String outGatewayMac) {
		this.outGatewayMac = outGatewayMac;
		if (null != ui) {
			logger.info("update 3000ECMX out gateMac = " + outGatewayMac);
			((ECMX3000IpMoreInfoPane) ui).setOutGatewayMac(outGatewayMac);
		}
	}

	public Vector<ProgramListBean> getIptvInProgramInfos() {
		return iptvInProgramInfos;
	}

	/**
	 * Keeps the caller's Vector itself rather than a copy, so later changes to that Vector show
	 * through the getter.
	 */
	public void setIptvInProgramInfos(
			Vector<ProgramListBean> iptvInProgramInfos) {
		this.iptvInProgramInfos = iptvInProgramInfos;
	}

	public IpOutIptvInfo getIpOutIptvInfo() {
		return ipOutIptvInfo;
	}

	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutIptvInfo = ipOutIptvInfo;
	}

	/**
	 * Takes only an ECMX3000IpMoreInfoPane, which the casts in the out* setters rely on; null
	 * stops both logging and pane updates.
	 */
	public synchronized void setUI(ECMX3000IpMoreInfoPane ui) {
		this.ui = ui;
	}

	public ECMX3000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	/**
	 * Requires the producer to be an Agent3000ECMXContentBeanProducer: any other implementation
	 * throws ClassCastException, and a null producer throws NullPointerException.
	 */
	public OkIpOutMulticastInfoIF getOkIpOutMulticastInfoIF() {
		return ((Agent3000ECMXContentBeanProducer) producerIF)
				.getOkIpOutMulticastInfoIF();
	}
}
