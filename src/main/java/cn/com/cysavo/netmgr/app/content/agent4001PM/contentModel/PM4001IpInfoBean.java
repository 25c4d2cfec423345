/*
 * Holds IP input and output settings as plain fields and mirrors most of them onto an IP info
 * pane. Each setter stores the new value first. Then, if the inherited ui field is non-null, it
 * logs the value and pushes it to the pane cast to PM4001IpInfoPane, so any pane attached must be
 * of that type. Board type, function selection, the DVB and IPTV output info and the program list
 * are only stored, and the pane is not told about them. The unicast/multicast handler is fetched
 * on demand through the producer passed at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class PM4001IpInfoBean extends AgentContentBean{
	private int externalBoardType;
	private int functionSelection;
	
	private int outIpSource;
	
	private String outStreamIp;
	private int outTppu;
	
	private String outStreamNetmask;
	private int outProtocol;
	
	private String outStreamGateway;
	private int outTtl;
	
	private String outStreamMac;
	private int outTos;
	
	private String outGatewayMac;
	private int outIpMode;
	
	private String inStreamIp;
	private String inStreamNetmask;
	private String inStreamGateway;
	private String inStreamMac;
	
	private String inMulticastIp;
	private int inMulticastUp;
	private int inProtocol;
	private int inOutputSmoothing;
	
	private int inTsBitRate;
	
	private IpOutDvbInfo ipOutDvbInfo;
	private IpOutIptvInfo ipOutIptvInfo;
	
	private PM4001ContentBeanProducerIF producerIF;
	/**
	 * Reference to the caller's Vector: setOutIpInProgramInfos stores it and
	 * getOutIpInProgramInfos returns it as-is, with no copy, so changes made to the list through
	 * either side are seen by the other.
	 */
	private Vector<ProgramListBean> outIpInProgramInfos;
	
	/**
	 * The no-arg form leaves producerIF null, so calling getIpOutUni_MultiDisposeIF on a bean
	 * built this way throws NullPointerException. Every int starts at -1 and every reference at
	 * null; a setter may also store -1, so -1 alone does not show a field was never filled.
	 */
	public PM4001IpInfoBean(){
		super();
		this.externalBoardType = -1;
		this.functionSelection = -1;
		this.outIpSource = -1;
		this.outStreamIp = null;
		this.outTppu = -1;
		this.outStreamNetmask = null;
		this.outProtocol = -1;
		this.outStreamGateway = null;
		this.outTtl = -1;
		this.outStreamMac = null;
		this.outTos = -1;
		this.outGatewayMac = null;
		this.outIpMode = -1;
		this.inStreamIp = null;
		this.inStreamNetmask = null;
		this.inStreamGateway = null;
		this.inStreamMac = null;
		this.inMulticastIp = null;
		this.inMulticastUp = -1;
		this.inProtocol = -1;
		this.inOutputSmoothing = -1;
		this.inTsBitRate = -1;
		this.ipOutDvbInfo = null;
		this.ipOutIptvInfo = null;
		this.producerIF = null;
		this.outIpInProgramInfos = null;
	}
	
	/**
	 * Same initial values as the no-arg constructor, except that producerIF keeps the given
	 * producer, which getIpOutUni_MultiDisposeIF later casts to PM4001ContentBeanProducer.
	 */
	public PM4001IpInfoBean(PM4001ContentBeanProducerIF producerIF){
		super();
		this.externalBoardType = -1;
		this.functionSelection = -1;
		this.outIpSource = -1;
		this.outStreamIp = null;
		this.outTppu = -1;
		this.outStreamNetmask = null;
		this.outProtocol = -1;
		this.outStreamGateway = null;
		this.outTtl = -1;
		this.outStreamMac = null;
		this.outTos = -1;
		this.outGatewayMac = null;
		this.outIpMode = -1;
		this.inStreamIp = null;
		this.inStreamNetmask = null;
		this.inStreamGateway = null;
		this.inStreamMac = null;
		this.inMulticastIp = null;
		this.inMulticastUp = -1;
		this.inProtocol = -1;
		this.inOutputSmoothing = -1;
		this.inTsBitRate = -1;
		this.ipOutDvbInfo = null;
		this.ipOutIptvInfo = null;
		this.producerIF = producerIF;
		this.outIpInProgramInfos = null;
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * Only stores the value; unlike the IP setters it does not touch the pane.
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

	/**
	 * The field is written before the pane call, so getInMulticastIp already returns the new
	 * address while the pane is being updated; with no ui attached the value is simply kept for
	 * later reads.
	 */
	public void setInMulticastIp(String inMulticastIp) {
		this.inMulticastIp = inMulticastIp;
		// ui is inherited and stays null until a pane is attached; the cast inside throws
		// ClassCastException if a pane of another type is attached.
		if(ui != null){
			// String concatenation turns a null address into the text null, so the log line is
			// still written when the value is cleared.
			logger.info("update in multicast ip = " + inMulticastIp);
			((PM4001IpInfoPane)ui).setInMulticastIp(inMulticastIp);
		}
	}

	public int getInMulticastUp() {
		return inMulticastUp;
	}

	public void setInMulticastUp(int inMulticastUp) {
		this.inMulticastUp = inMulticastUp;
		if(ui != null){
			logger.info("update in multicast up = " + inMulticastUp);
			((PM4001IpInfoPane)ui).setInMulticastUp(inMulticastUp);
		}
	}

	public int getInOutputSmoothing() {
		return inOutputSmoothing;
	}

	public void setInOutputSmoothing(int inOutputSmoothing) {
		this.inOutputSmoothing = inOutputSmoothing;
		if(ui != null){
			logger.info("update in output smoothing = " + inOutputSmoothing);
			((PM4001IpInfoPane)ui).setInOutputSmoothing(inOutputSmoothing);
		}
	}

	public int getInProtocol() {
		return inProtocol;
	}

	public void setInProtocol(int inProtocol) {
		this.inProtocol = inProtocol;
		if(ui != null){
			logger.info("update in protocol = " + inProtocol);
			((PM4001IpInfoPane)ui).setInProtocol(inProtocol);
		}
	}

	public String getInStreamGateway() {
		return inStreamGateway;
	}

	public void setInStreamGateway(String inStreamGateway) {
		this.inStreamGateway = inStreamGateway;
		if(ui != null){
			logger.info("update in stream gateway = " + inStreamGateway);
			((PM4001IpInfoPane)ui).setInStreamGateway(inStreamGateway);
		}
	}

	public String getInStreamIp() {
		return inStreamIp;
	}

	public void setInStreamIp(String inStreamIp) {
		this.inStreamIp = inStreamIp;
		if(ui != null){
			logger.info("update in stream ip = " + inStreamIp);
			((PM4001IpInfoPane)ui).setInStreamIp(inStreamIp);
		}
	}

	public String getInStreamMac() {
		return inStreamMac;
	}

	public void setInStreamMac(String inStreamMac) {
		this.inStreamMac = inStreamMac;
		if(ui != null){
			logger.info("update in stream mac = " + inStreamMac);
			((PM4001IpInfoPane)ui).setInStreamMac(inStreamMac);
		}
	}

	public String getInStreamNetmask() {
		return inStreamNetmask;
	}

	public void setInStreamNetmask(String inStreamNetmask) {
		this.inStreamNetmask = inStreamNetmask;
		if(ui != null){
			logger.info("update in stream netmask = " + inStreamNetmask);
			((PM4001IpInfoPane)ui).setInStreamNetmask(inStreamNetmask);
		}
	}

	public int getInTsBitRate() {
		return inTsBitRate;
	}

	/**
	 * No comparison with the old rate is made, so every call logs and refreshes the pane even when
	 * the value is unchanged.
	 */
	public void setInTsBitRate(int inTsBitRate) {
		this.inTsBitRate = inTsBitRate;
		if(ui != null){
			logger.info("update in ts bitRate = " + inTsBitRate);
			((PM4001IpInfoPane)ui).setInTsBitRate(inTsBitRate);
		}
	}

	public IpOutDvbInfo getIpOutDvbInfo() {
		return ipOutDvbInfo;
	}

	/**
	 * Stored only; the pane is not refreshed by this setter.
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

	public String getOutGatewayMac() {
		return outGatewayMac;
	}

	public void setOutGatewayMac(String outGatewayMac) {
		this.outGatewayMac = outGatewayMac;
		if(ui != null){
			logger.info("update out gateway mac = " + outGatewayMac);
			((PM4001IpInfoPane)ui).setOutGatewayMac(outGatewayMac);
		}
	}

	public Vector<ProgramListBean> getOutIpInProgramInfos() {
		return outIpInProgramInfos;
	}

	/**
	 * Keeps the caller's list without copying it and without notifying the pane.
	 */
	public void setOutIpInProgramInfos(Vector<ProgramListBean> outIpInProgramInfos) {
		this.outIpInProgramInfos = outIpInProgramInfos;
	}

	public int getOutIpMode() {
		return outIpMode;
	}

	/**
	 * Like the other int setters, -1 is passed to the pane as an ordinary value, with no range
	 * check.
	 */
	public void setOutIpMode(int outIpMode) {
		this.outIpMode = outIpMode;
		if(ui != null){
			logger.info("update out ip mode = " + outIpMode);
			((PM4001IpInfoPane)ui).setOutIpMode(outIpMode);
		}
	}

	public int getOutIpSource() {
		return outIpSource;
	}

	public void setOutIpSource(int outIpSource) {
		this.outIpSource = outIpSource;
		if(ui != null){
			logger.info("update out ip source = " + outIpSource);
			((PM4001IpInfoPane)ui).setOutIpSource(outIpSource);
		}
	}

	public int getOutProtocol() {
		return outProtocol;
	}

	public void setOutProtocol(int outProtocol) {
		this.outProtocol = outProtocol;
		if(ui != null){
			logger.info("update out protocol = " + outProtocol);
			((PM4001IpInfoPane)ui).setOutProtocol(outProtocol);
		}
	}

	public String getOutStreamGateway() {
		return outStreamGateway;
	}

	public void setOutStreamGateway(String outStreamGateway) {
		this.outStreamGateway = outStreamGateway;
		if(ui != null){
			logger.info("update out stream gateway = " + outStreamGateway);
			((PM4001IpInfoPane)ui).setOutStreamGateway(outStreamGateway);
		}
	}

	public String getOutStreamIp() {
		return outStreamIp;
	}

	/**
	 * The address is passed as a String with no format check, so malformed text reaches the pane
	 * unchanged.
	 */
	public void setOutStreamIp(String outStreamIp) {
		this.outStreamIp = outStreamIp;
		if(ui != null){
			logger.info("update out stream ip = " + outStreamIp);
			((PM4001IpInfoPane)ui).setOutStreamIp(outStreamIp);
		}
	}

	public String getOutStreamMac() {
		return outStreamMac;
	}

	public void setOutStreamMac(String outStreamMac) {
		this.outStreamMac = outStreamMac;
		if(ui != null){
			logger.info("update out stream mac = " + outStreamMac);
			((PM4001IpInfoPane)ui).setOutStreamMac(outStreamMac);
		}
	}

	public String getOutStreamNetmask() {
		return outStreamNetmask;
	}

	public void setOutStreamNetmask(String outStreamNetmask) {
		this.outStreamNetmask = outStreamNetmask;
		if(ui != null){
			logger.info("update out stream netmask = " + outStreamNetmask);
			((PM4001IpInfoPane)ui).setOutStreamNetmask(outStreamNetmask);
		}
	}

	public int getOutTos() {
		return outTos;
	}

	public void setOutTos(int outTos) {
		this.outTos = outTos;
		if(ui != null){
			logger.info("update out tos = " + outTos);
			((PM4001IpInfoPane)ui).setOutTos(outTos);
		}
	}

	public int getOutTppu() {
		return outTppu;
	}

	public void setOutTppu(int outTppu) {
		this.outTppu = outTppu;
		if(ui != null){
			logger.info("update out tppu = " + outTppu);
			((PM4001IpInfoPane)ui).setOutTppu(outTppu);
		}
	}

	public int getOutTtl() {
		return outTtl;
	}

	public void setOutTtl(int outTtl) {
		this.outTtl = outTtl;
		if(ui != null){
			logger.info("update out ttl = " + outTtl);
			((PM4001IpInfoPane)ui).setOutTtl(outTtl);
		}
	}

	/**
	 * Returns the producer given at construction, or null for a bean built with the no-arg
	 * constructor.
	 */
	public PM4001ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
	
	/**
	 * Needs producerIF to be a PM4001ContentBeanProducer, not just any
	 * PM4001ContentBeanProducerIF: another implementation throws ClassCastException and a null
	 * producer throws NullPointerException. The handler is looked up on every call rather than
	 * cached in this bean.
	 */
	public IpOutUni_MultiDisposeIF getIpOutUni_MultiDisposeIF(){
		return ((PM4001ContentBeanProducer)producerIF).getIpOutUni_MultiDisposeIF();
	}
	
}
