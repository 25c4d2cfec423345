/*
 * Keeps an ECMX 3000 device's IP output settings in the inherited ipOutInfo and pushes each change
 * to an attached ECMX3000IpMoreInfoPane. Each output setter first writes the value into ipOutInfo.
 * Then, only if ui is non-null, it logs the value and calls the pane's matching setter, so the
 * model stays current even with no pane. The constructor gives ipOutInfo a fresh IpOutInfo that
 * all getters read from. A pane must be attached through setUI before changes show on screen, and
 * the producer passed in supplies the unicast/multicast handler.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000IpMoreInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ECMX3000IpMoreInfoBean extends IpInfoBean{
	private ECMX3000ContentBeanProducer producer=null;

	public ECMX3000IpMoreInfoBean(ECMX3000ContentBeanProducer producer) {
		super();
		this.producer = producer;
		// A fresh IpOutInfo gives every getter and setter below a non-null target from
		// construction.
		this.ipOutInfo=new IpOutInfo();
	}


	/**
	 * Reads the inherited externalBoardType field directly rather than ipOutInfo.
	 */
	@Override
	public int getExternalBoardType() {
		return this.externalBoardType;
	}

	@Override
	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getOutProtocol() {
		return this.ipOutInfo.getProtocol();
	}

	public void setOutProtocol(int outProtocol) {
		this.ipOutInfo.setProtocol(outProtocol);
		// The cast relies on ui being an ECMX3000IpMoreInfoPane, the only type setUI accepts.
		if(this.ui!=null){
			logger.info("update 3000ECMX out protocol = "+outProtocol);
			((ECMX3000IpMoreInfoPane)this.ui).setOutProtocol(outProtocol);
		}
	}

	public String getOutStreamGateway() {
		return this.ipOutInfo.getStreamGateway();
	}

	public void setOutStreamGateway(String outStreamGateway) {
		this.ipOutInfo.setStreamGateway(outStreamGateway);
		if(this.ui!=null){
			logger.info("update 3000ECMX out streamGateway = "+outStreamGateway);
			((ECMX3000IpMoreInfoPane)this.ui).setOutStreamGateway(outStreamGateway);
		}
	}

	public String getOutStreamIp() {
		return this.ipOutInfo.getStreamIp();
		
	}

	public void setOutStreamIp(String outStreamIp) {
		this.ipOutInfo.setStreamIp(outStreamIp);
		if(this.ui!=null){
			logger.info("update 3000ECMX out streamIp = "+outStreamIp);
			((ECMX3000IpMoreInfoPane)this.ui).setOutStreamIp(outStreamIp);
		}
	}

	public String getOutStreamMac() {
		return this.ipOutInfo.getStreamMac();
	}

	public void setOutStreamMac(String outStreamMac) {
		this.ipOutInfo.setStreamMac(outStreamMac);
		if(this.ui!=null){
			logger.info("update 3000ECMX out streamMac = "+outStreamMac);
			((ECMX3000IpMoreInfoPane)this.ui).setOutStreamMac(outStreamMac);
		}
	}

	public String getOutStreamNetMask() {
		return this.ipOutInfo.getStreamNetmask();
	}

	public void setOutStreamNetMask(String outStreamNetMask) {
		this.ipOutInfo.setStreamNetmask(outStreamNetMask);
		if(this.ui!=null){
			logger.info("update 3000ECMX out streamNetMask = "+outStreamNetMask);
			((ECMX3000IpMoreInfoPane)this.ui).setOutStreamNetMask(outStreamNetMask);
		}
	}

	public int getOutTos() {
		return this.ipOutInfo.getTos();
	}

	public void setOutTos(int outTos) {
		this.ipOutInfo.setTos(outTos);
		if(this.ui!=null){
			logger.info("update 3000ECMX out tos = "+outTos);
			((ECMX3000IpMoreInfoPane)this.ui).setOutTos(outTos);
		}
	}

	public int getOutTppu() {
		return this.ipOutInfo.getTppu();
	}

	public void setOutTppu(int outTppu) {
		this.ipOutInfo.setTppu(outTppu);
		if(this.ui!=null){
			logger.info("update 3000ECMX out tppu = "+outTppu);
			((ECMX3000IpMoreInfoPane)this.ui).setOutTppu(outTppu);
		}
	}

	public int getOutTtl() {
		return this.ipOutInfo.getTtl();
	}

	public void setOutTtl(int outTtl) {
		this.ipOutInfo.setTtl(outTtl);
		if(this.ui!=null){
			logger.info("update 3000ECMX out ttl = "+outTtl);
			((ECMX3000IpMoreInfoPane)this.ui).setOutTtl(outTtl);
		}
	}

	public String getOutGatewayMac() {
		return this.ipOutInfo.getGatewayMac();
	}

	public void setOutGatewayMac(String outGatewayMac) {
		this.ipOutInfo.setGatewayMac(outGatewayMac);
		if(this.ui!=null){
			logger.info("update 3000ECMX out gateMac = "+outGatewayMac);
			((ECMX3000IpMoreInfoPane)this.ui).setOutGatewayMac(outGatewayMac);
		}
	}

	/**
	 * The program list and IPTV info also live in ipOutInfo, but their setters do not refresh the
	 * pane.
	 */
	public Vector<ProgramListBean> getIptvInProgramInfos() {
		return this.ipOutInfo.getOutIpInProgramInfos();
	}

	public void setIptvInProgramInfos(Vector<ProgramListBean> iptvInProgramInfos) {
		this.ipOutInfo.setOutIpInProgramInfos(iptvInProgramInfos);
	}


	public IpOutIptvInfo getIpOutIptvInfo() {
		return this.ipOutInfo.getIptvInfo();
	}


	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutInfo.setIptvInfo(ipOutIptvInfo);
	}
	/**
	 * Synchronized on the bean; passing null detaches the pane, so later setters only update
	 * ipOutInfo.
	 */
	public synchronized void setUI(ECMX3000IpMoreInfoPane ui) {
		this.ui = ui;
	}

	public ECMX3000ContentBeanProducer getProducerIF() {
		return this.producer;
	}
	/**
	 * Looked up through the producer on each call; a null producer from the constructor makes this
	 * throw NullPointerException.
	 */
	public IpOutUni_MultiDispose getIpOutUni_MultiDisposeIF() {
		return producer.getIpOutUni_MultiDisposeIF();
	}
}
