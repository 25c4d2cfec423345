/*
 * Holds the IP input and output settings of a PM4000 board as plain fields and mirrors most of
 * them into an attached PM4000IpMoreInfoPane. Each stream and multicast setter stores its value
 * first. Then, only if the inherited ui field is non-null, it casts ui to PM4000IpMoreInfoPane and
 * calls the matching pane setter. Values set before a pane is attached are kept but not shown by
 * that call. Board type, function selection, the DVB and IPTV output info and the IPTV input
 * program list are only stored. The multicast handler is reached through the producer given to the
 * second constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class PM4000IpMoreInfoBean extends AgentContentBean {
	/**
	 * Int settings start at -1 while unset, and the getters return -1 until a setter runs.
	 */
	private int externalBoardType = -1;
	private int functionSelection = -1;
	//out
	private int outIpSource = 1;
	private String outStreamIp = null;
	private int outTppu = -1;
	private String outStreamNetmask = null;
	private int outProtocol = -1;
	private String outStreamGateway = null;
	private int outTtl = -1;
	private String outStreamMac = null;
	private int outTos = -1;
	private int outIpMode = -1;
	//in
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
	 * Stays null when the no-argument constructor is used, and getIpOutMulticastHandleIF depends
	 * on it being set.
	 */
	private PM4000ContentBeanProducerIF producerIF = null;
	private IpOutDvbInfo ipOutDvbInfo = null;
	private IpOutIptvInfo ipOutIptvInfo = null;
	private Vector<ProgramListBean> iptvInProgramInfos = null;
	
	public PM4000IpMoreInfoBean() {
	}

	/**
	 * Keeps the producer so getIpOutMulticastHandleIF can reach the multicast handler later.
	 */
	public PM4000IpMoreInfoBean(PM4000ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * Stored only, with no pane update, unlike the stream and multicast setters.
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

	public String getInMulticastIp() {
		return inMulticastIp;
	}

	public void setInMulticastIp(String inMulticastIp) {
		this.inMulticastIp = inMulticastIp;
		// The pane is optional: with none attached the value is still stored. The cast requires
		// any attached ui to be a PM4000IpMoreInfoPane, or a ClassCastException is thrown.
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setInMulticastIp(inMulticastIp);
		}
	}

	public int getInMulticastUp() {
		return inMulticastUp;
	}

	public void setInMulticastUp(int inMulticastUp) {
		this.inMulticastUp = inMulticastUp;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setInMulticastUp(inMulticastUp);
		}
	}

	public int getInOutputSmoothing() {
		return inOutputSmoothing;
	}

	public void setInOutputSmoothing(int inOutputSmoothing) {
		this.inOutputSmoothing = inOutputSmoothing;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setInOutputSmoothing(inOutputSmoothing);
		}
	}

	public int getInProtocol() {
		return inProtocol;
	}

	public void setInProtocol(int inProtocol) {
		this.inProtocol = inProtocol;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setInProtocol(inProtocol);
		}
	}

	public String getInStreamGateway() {
		return inStreamGateway;
	}

	public void setInStreamGateway(String inStreamGateway) {
		this.inStreamGateway = inStreamGateway;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setInStreamGateway(inStreamGateway);
		}
	}

	public String getInStreamIp() {
		return inStreamIp;
	}

	public void setInStreamIp(String inStreamIp) {
		this.inStreamIp = inStreamIp;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setInStreamIp(inStreamIp);
		}
	}

	public String getInStreamMac() {
		return inStreamMac;
	}

	public void setInStreamMac(String inStreamMac) {
		this.inStreamMac = inStreamMac;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setInStreamMac(inStreamMac);
		}
	}

	public String getInStreamNetmask() {
		return inStreamNetmask;
	}

	public void setInStreamNetmask(String inStreamNetmask) {
		this.inStreamNetmask = inStreamNetmask;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setInStreamNetmask(inStreamNetmask);
		}
	}

	public int getInTsBitRate() {
		return inTsBitRate;
	}

	public void setInTsBitRate(int inTsBitRate) {
		this.inTsBitRate = inTsBitRate;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setInTsBitRate(inTsBitRate);
		}
	}

	public int getOutIpMode() {
		return outIpMode;
	}

	public void setOutIpMode(int outIpMode) {
		this.outIpMode = outIpMode;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setOutIpMode(outIpMode);
		}
	}

	public int getOutIpSource() {
		return outIpSource;
	}

	public void setOutIpSource(int outIpSource) {
		this.outIpSource = outIpSource;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setOutIpSource(outIpSource);
		}
	}

	public int getOutProtocol() {
		return outProtocol;
	}

	public void setOutProtocol(int outProtocol) {
		this.outProtocol = outProtocol;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setOutProtocol(outProtocol);
		}
	}

	public String getOutStreamGateway() {
		return outStreamGateway;
	}

	public void setOutStreamGateway(String outStreamGateway) {
		this.outStreamGateway = outStreamGateway;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setOutStreamGateway(outStreamGateway);
		}
	}

	public String getOutStreamIp() {
		return outStreamIp;
	}

	public void setOutStreamIp(String outStreamIp) {
		this.outStreamIp = outStreamIp;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setOutStreamIp(outStreamIp);
		}
	}

	public String getOutStreamMac() {
		return outStreamMac;
	}

	public void setOutStreamMac(String outStreamMac) {
		this.outStreamMac = outStreamMac;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setOutStreamMac(outStreamMac);
		}
	}

	public String getOutStreamNetmask() {
		return outStreamNetmask;
	}

	public void setOutStreamNetmask(String outStreamNetmask) {
		this.outStreamNetmask = outStreamNetmask;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setOutStreamNetmask(outStreamNetmask);
		}
	}

	public int getOutTos() {
		return outTos;
	}

	public void setOutTos(int outTos) {
		this.outTos = outTos;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setOutTos(outTos);
		}
	}

	public int getOutTppu() {
		return outTppu;
	}

	public void setOutTppu(int outTppu) {
		this.outTppu = outTppu;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setOutTppu(outTppu);
		}
	}

	public int getOutTtl() {
		return outTtl;
	}

	public void setOutTtl(int outTtl) {
		this.outTtl = outTtl;
		if (ui != null) {
			((PM4000IpMoreInfoPane)ui).setOutTtl(outTtl);
		}
	}

	public PM4000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	public IpOutDvbInfo getIpOutDvbInfo() {
		return ipOutDvbInfo;
	}

	/**
	 * Stored by reference, with no pane update.
	 */
	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		this.ipOutDvbInfo = ipOutDvbInfo;
	}

	public IpOutIptvInfo getIpOutIptvInfo() {
		return ipOutIptvInfo;
	}

	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutIptvInfo = ipOutIptvInfo;
	}

	/**
	 * Needs a producer that is an Agent4000PMContentBeanProducer. With the no-argument constructor
	 * producerIF is null and the call throws a NullPointerException. Any other producer type
	 * throws a ClassCastException.
	 */
	public IpOutMulticastHandleIF getIpOutMulticastHandleIF() {
		return ((Agent4000PMContentBeanProducer)this.producerIF).getIpOutMulticastHandleIF();
	}

	public Vector<ProgramListBean> getIptvInProgramInfos() {
		return iptvInProgramInfos;
	}

	/**
	 * The vector is kept as given, not copied, so later changes by the caller show through the
	 * getter. No pane update follows.
	 */
	public void setIptvInProgramInfos(Vector<ProgramListBean> iptvInProgramInfos) {
		this.iptvInProgramInfos = iptvInProgramInfos;
	}
}
