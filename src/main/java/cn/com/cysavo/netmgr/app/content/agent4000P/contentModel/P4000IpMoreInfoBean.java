/*
 * Holds the input and output IP stream settings of a 4000P board and copies each change to an
 * attached P4000IpMoreInfoPane. Each outX and inX setter stores its value, then, only when the
 * inherited ui reference is non-null, logs it and calls the pane method of the same name. Board
 * type, function selection, the DVB and IPTV output info objects and the program list are stored
 * without notifying the pane. The pane is attached by setUI, and values set before that are not
 * pushed by this class. Access to the multicast info interface is delegated to the producer passed
 * to the constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OkIpOutMulticastInfoIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

public class P4000IpMoreInfoBean extends AgentContentBean {
	/**
	 * Created per instance from the run-time class, so a subclass logs under its own name.
	 */
	private Logger logger = Logger.getLogger(this.getClass());
	private int externalBoardType = -1;
	private int functionSelection = -1;
	
	/**
	 * -1 for ints and null for Strings mark a setting not yet received; each getter returns that
	 * start value until its setter runs.
	 */
	private int outIpSource = -1;
	private String outStreamIp = null;
	private int outTppu = -1;
	private String outStreamNetmask = null;
	private int outProtocol = -1;
	private String outStreamGateway = null;
	private int outTtl = -1;
	private String outStreamMac = null;
	private int outTos = -1;
	
	private int outIpMode = -1;
	
	private String inStreamIp = null;
	private String inStreamNetmask = null;
	private String inStreamGateway = null;
	private String inStreamMac = null;
	private String inMulticastIp = null;
	private int inMulticastUp = -1;
	private int inProtocol = -1;
	private int inOutputSmoothing = -1;
	private int inTsBitRate = -1;
	
	
	
	/**
	 * This type comes from the same package and is kept for getProducerIF and for
	 * getOkIpOutMulticastInfoIF, which is the only method here that calls it.
	 */
	private AgentPContentBeanProducer producerIF = null;
	
	/**
	 * These three references start null and stay null until their setters run; this bean never
	 * passes any of them to the pane.
	 */
	private IpOutDvbInfo ipOutDvbInfo = null;
	private IpOutIptvInfo ipOutIptvInfo = null;
	private Vector<ProgramListBean> iptvInProgramInfos = null;

	
	/**
	 * Nothing else is set up here, so every setting keeps its -1 or null start value and no pane
	 * is attached.
	 */
	public P4000IpMoreInfoBean(AgentPContentBeanProducer producerIF) {
		this.producerIF = producerIF;
	}

	public int getOutIpSource() {
		return outIpSource;
	}

	/**
	 * Example: after setUI(pane), setOutIpSource(2) stores 2, logs "update 4000P ipOut Source = 2"
	 * and calls pane.setOutIpSource(2); before setUI, only the store happens.
	 */
	public void setOutIpSource(int outIpSource) {
		this.outIpSource = outIpSource;
		if(ui != null) {
			logger.info("update 4000P ipOut Source = " + outIpSource);
			((P4000IpMoreInfoPane)ui).setOutIpSource(outIpSource);
		}
	}
	
	public int getOutIpMode() {
		return outIpMode;
	}

	/**
	 * Values pass through without range checks, so -1 or any other int reaches the pane as given.
	 */
	public void setOutIpMode(int outIpMode) {
		this.outIpMode = outIpMode;
		if(ui != null) {
			logger.info("update 4000P ipOut Mode = " + outIpMode);
			((P4000IpMoreInfoPane)ui).setOutIpMode(outIpMode);
		}
	}

	public int getOutProtocol() {
		return outProtocol;
	}

	public void setOutProtocol(int outProtocol) {
		this.outProtocol = outProtocol;
		if(ui != null) {
			logger.info("update 4000P ipOut Protocol = " + outProtocol);
			((P4000IpMoreInfoPane)ui).setOutProtocol(outProtocol);
		}
	}

	public String getOutStreamGateway() {
		return outStreamGateway;
	}

	public void setOutStreamGateway(String outStreamGateway) {
		this.outStreamGateway = outStreamGateway;
		if(ui != null) {
			logger.info("update 4000P ipOut Stream Gateway = " + outStreamGateway);
			((P4000IpMoreInfoPane)ui).setOutStreamGateway(outStreamGateway);
		}
	}

	public String getOutStreamIp() {
		return outStreamIp;
	}

	/**
	 * Strings, including null and empty strings, are stored and forwarded unchanged; no address
	 * format is checked by this bean.
	 */
	public void setOutStreamIp(String outStreamIp) {
		this.outStreamIp = outStreamIp;
		if(ui != null) {
			logger.info("update 4000P ipOut Stream Ip = " + outStreamIp);
			((P4000IpMoreInfoPane)ui).setOutStreamIp(outStreamIp);
		}
	}

	public String getOutStreamMac() {
		return outStreamMac;
	}

	public void setOutStreamMac(String outStreamMac) {
		this.outStreamMac = outStreamMac;
		if(ui != null) {
			logger.info("update 4000P ipOut Stream Mac = " + outStreamMac);
			((P4000IpMoreInfoPane)ui).setOutStreamMac(outStreamMac);
		}
	}

	public String getOutStreamNetmask() {
		return outStreamNetmask;
	}

	public void setOutStreamNetmask(String outStreamNetmask) {
		this.outStreamNetmask = outStreamNetmask;
		if(ui != null) {
			logger.info("update 4000P ipOut Stream Netmask = " + outStreamNetmask);
			((P4000IpMoreInfoPane)ui).setOutStreamNetmask(outStreamNetmask);
		}
	}

	public int getOutTos() {
		return outTos;
	}

	/**
	 * The log text spells out "Type Of Service" rather than the field name outTos, as the outTppu
	 * and outTtl setters below also do, so search the log by those words.
	 */
	public void setOutTos(int outTos) {
		this.outTos = outTos;
		if(ui != null) {
			logger.info("update 4000P ipOut Type Of Service = " + outTos);
			((P4000IpMoreInfoPane)ui).setOutTos(outTos);
		}
	}

	public int getOutTppu() {
		return outTppu;
	}

	public void setOutTppu(int outTppu) {
		this.outTppu = outTppu;
		if(ui != null) {
			logger.info("update 4000P ipOut Ts Pkts Per UDP = " + outTppu);
			((P4000IpMoreInfoPane)ui).setOutTppu(outTppu);
		}
	}

	public int getOutTtl() {
		return outTtl;
	}

	public void setOutTtl(int outTtl) {
		this.outTtl = outTtl;
		if(ui != null) {
			logger.info("update 4000P ipOut Time To Live = " + outTtl);
			((P4000IpMoreInfoPane)ui).setOutTtl(outTtl);
		}
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * Stored only; a pane attached through setUI is not told of this change, nor of
	 * functionSelection below.
	 */
	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getFunctionSelection() {
		return functionSelection;
	}

	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}

	public IpOutDvbInfo getIpOutDvbInfo() {
		return ipOutDvbInfo;
	}

	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		this.ipOutDvbInfo = ipOutDvbInfo;
	}

	public IpOutIptvInfo getIpOutIptvInfo() {
		return ipOutIptvInfo;
	}

	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutIptvInfo = ipOutIptvInfo;
	}

	public Vector<ProgramListBean> getIptvInProgramInfos() {
		return iptvInProgramInfos;
	}

	/**
	 * Keeps the caller's Vector reference rather than a copy, so later changes the caller makes to
	 * that Vector are seen through getIptvInProgramInfos.
	 */
	public void setIptvInProgramInfos(Vector<ProgramListBean> iptvInProgramInfos) {
		this.iptvInProgramInfos = iptvInProgramInfos;
	}
	
	
	public String getInMulticastIp() {
		return inMulticastIp;
	}

	public void setInMulticastIp(String inMulticastIp) {
		this.inMulticastIp = inMulticastIp;
		if(ui != null) {
			logger.info("update 4000P ipIn multicast ip = " + inMulticastIp);
			((P4000IpMoreInfoPane)ui).setInMulticastIp(inMulticastIp);
		}
	}

	public int getInMulticastUp() {
		return inMulticastUp;
	}

	/**
	 * The log text labels this value the multicast UDP port; no range check is made before it
	 * reaches the pane.
	 */
	public void setInMulticastUp(int inMulticastUp) {
		this.inMulticastUp = inMulticastUp;
		if(ui != null) {
			logger.info("update 4000P ipIn multicast UDP Port = " + inMulticastUp);
			((P4000IpMoreInfoPane)ui).setInMulticastUp(inMulticastUp);
		}
	}

	public int getInOutputSmoothing() {
		return inOutputSmoothing;
	}

	/**
	 * Trace: with a pane attached, setInOutputSmoothing(1) stores 1, logs "update 4000P ipIn
	 * output smoothing = 1" and calls pane.setInOutputSmoothing(1).
	 */
	public void setInOutputSmoothing(int inOutputSmoothing) {
		this.inOutputSmoothing = inOutputSmoothing;
		if(ui != null) {
			logger.info("update 4000P ipIn output smoothing = " + inOutputSmoothing);
			((P4000IpMoreInfoPane)ui).setInOutputSmoothing(inOutputSmoothing);
		}
	}

	public int getInProtocol() {
		return inProtocol;
	}

	public void setInProtocol(int inProtocol) {
		this.inProtocol = inProtocol;
		if(ui != null) {
			logger.info("update 4000P ipIn protocol = " + inProtocol);
			((P4000IpMoreInfoPane)ui).setInProtocol(inProtocol);
		}
	}

	public String getInStreamGateway() {
		return inStreamGateway;
	}

	public void setInStreamGateway(String inStreamGateway) {
		this.inStreamGateway = inStreamGateway;
		if(ui != null) {
			logger.info("update 4000P ipIn stream gateway = " + inStreamGateway);
			((P4000IpMoreInfoPane)ui).setInStreamGateway(inStreamGateway);
		}
	}

	public String getInStreamIp() {
		return inStreamIp;
	}

	public void setInStreamIp(String inStreamIp) {
		this.inStreamIp = inStreamIp;
		if(ui != null) {
			logger.info("update 4000P ipIn stream ip = " + inStreamIp);
			((P4000IpMoreInfoPane)ui).setInStreamIp(inStreamIp);
		}
	}

	public String getInStreamMac() {
		return inStreamMac;
	}

	public void setInStreamMac(String inStreamMac) {
		this.inStreamMac = inStreamMac;
		if(ui != null) {
			logger.info("update 4000P ipIn stream mac = " + inStreamMac);
			((P4000IpMoreInfoPane)ui).setInStreamMac(inStreamMac);
		}
	}

	public String getInStreamNetmask() {
		return inStreamNetmask;
	}

	public void setInStreamNetmask(String inStreamNetmask) {
		this.inStreamNetmask = inStreamNetmask;
		if(ui != null) {
			logger.info("update 4000P ipIn stream netmask = " + inStreamNetmask);
			((P4000IpMoreInfoPane)ui).setInStreamNetmask(inStreamNetmask);
		}
	}

	public int getInTsBitRate() {
		return inTsBitRate;
	}

	public void setInTsBitRate(int inTsBitRate) {
		this.inTsBitRate = inTsBitRate;
		if(ui != null) {
			logger.info("update 4000P ipIn ts bit rate = " + inTsBitRate);
			((P4000IpMoreInfoPane)ui).setInTsBitRate(inTsBitRate);
		}
	}

	/**
	 * Synchronized on this bean and only replaces the reference. A null argument makes later
	 * setters skip both the log line and the pane call. Values already stored are not sent to a
	 * newly attached pane here.
	 */
	public synchronized void setUI(P4000IpMoreInfoPane ui) {
		this.ui = ui;
	}

	public AgentPContentBeanProducer getProducerIF() {
		return producerIF;
	}
	
	/**
	 * Throws NullPointerException if the producer is null.
	 */
	public OkIpOutMulticastInfoIF getOkIpOutMulticastInfoIF() {
		// The producer is asked again on each call; the returned interface is not cached in this
		// bean.
		return producerIF.getOkIpOutMulticastInfoIF();
	}
	
}
