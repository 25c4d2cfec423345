/*
 * Drives the IP board section of a P5000IpInfoPane. applyAction reads the output or the input
 * field group, depending on the bean's external board type. It sends that group through the bean's
 * producer and shows a dialog for the returned status. refreshAction asks the producer to reload
 * data for that board type. ipOutSourceChange reloads program data for a newly chosen output
 * source and records it in the pane as the current source. Each action does nothing when the pane
 * holds no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpMoreInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 * Ip输入输出更多信息处理类
 * 
 *
 */
public class IpMoreInfoHandle implements IpMoreInfoHandleIF {

	private P5000IpInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public IpMoreInfoHandle(P5000IpInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public void ipOutSourceChange() {
		
		int channel = pane.getOutIpSource();
		int curOutSource = pane.getCurOutSource();
		
		// Choosing the current source again skips the reload. The pane's current source is updated
		// only after the producer call and only when a bean exists, so with no bean the next
		// change tries again.
		if(channel != curOutSource) {
			
			P5000IpInfoBean bean = pane.getIpMoreInfoBean();
			if(bean != null) {
				P5000ContentBeanProducer producer = bean.getProducer();
				producer.getOutIpInProgramInfos(channel, bean.getIpOutInfo());
				pane.setCurOutSource(channel);
			}

		}
		
	}

	public void applyAction() {
		
		String result = null;
		P5000IpInfoBean bean = pane.getIpMoreInfoBean();
		if(bean != null) {
			P5000ContentBeanProducer producer = bean.getProducer();
			// Type 1 sends the ten output fields and type 2 the eight input fields. Any other type
			// leaves result null, and setResult then shows nothing.
			int boardType = bean.getExternalBoardType();
			if(boardType == 1) {			/* Ip输出板 */
				result = sendIpMoreOutInfo(producer);
			}else if(boardType == 2) {		/* Ip输入板 */
				result = sendIpInInfo(producer);
			}
			setResult(result);
		}
	}

	/**
	 * Reads all ten output fields, with IP, netmask, gateway and gateway MAC kept as raw strings,
	 * and returns the producer's status string unchanged.
	 */
	private String sendIpMoreOutInfo(P5000ContentBeanProducer producer) {
		
		int ipSource = pane.getOutIpSource();
		String streamIp = pane.getOutStreamIp();
		int tppu = pane.getOutTppu();
		String streamNetmask = pane.getOutStreamNetmask();
		int protocol = pane.getOutProtocol();
		String streamGateway = pane.getOutStreamGateway();
		int ttl = pane.getOutTtl();
		int tos = pane.getOutTos();
		String gatewayMac = pane.getOutGatewayMac();
		int outIpMode = pane.getOutIpMode();
		
		return producer.sinkIpMoreOutInfo(
				ipSource, streamIp, tppu, streamNetmask, protocol, streamGateway,
				ttl, tos, gatewayMac, outIpMode);
	}
	
	/**
	 * Reads the eight input fields, six as raw strings and two as int selections, and returns the
	 * producer's status string unchanged.
	 */
	private String sendIpInInfo(P5000ContentBeanProducer producer) {
		
		String multicastIp = pane.getInMulticastIp();
		String multicastUp = pane.getInMulticastUp();
		String streamIp = pane.getInStreamIp();
		int protocol = pane.getInProtocol();
		String streamNetmask = pane.getInStreamNetmask();
		int outputSmoothing = pane.getInOutputSmoothing();
		String streamGateway = pane.getInStreamGateway();
		String tsBitRate = pane.getInTsBitRate();
		
		return producer.sinkIpInInfo(multicastIp, 
				multicastUp, streamIp, protocol, streamNetmask, 
				outputSmoothing, streamGateway, tsBitRate);
	}

	public void refreshAction() {
		
		P5000IpInfoBean bean = pane.getIpMoreInfoBean();
		if(bean != null) {
			int externalBoardType = bean.getExternalBoardType();
			P5000ContentBeanProducer producer = bean.getProducer();
			producer.refreshIpInfo(externalBoardType);
		}
	}

	/**
	 * Matches the status exactly and case-sensitively: success gets a plain message, four error
	 * codes get a localized warning, and null or any other string shows no dialog. The two
	 * input-board codes carry an In_ prefix that the displayed key drops.
	 */
	private void setResult(String result) {
		if("success".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		}else if("nullError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("In_multicast UDP Port Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Multicast UDP Port Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("In_TS Bit Rate Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("In TS Bit Rate Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
