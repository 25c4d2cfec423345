/*
 * Handles the IP board panel. applyAction uses the external board type in the pane's bean to
 * choose between sending multi-output settings (type 1) or input settings (type 2) to the bean's
 * producer. It then shows a localized dialog for the returned string code. ipOutSourceChange
 * reloads input program lists only when the selected output source differs from the one the pane
 * records as current. refreshAction asks the producer to reload IP settings for the board type.
 * Every pane value is read at call time, so the handler keeps no form state of its own.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.IpMoreInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class IpMoreInfoHandle implements IpMoreInfoHandleIF{
	
	private PM4001IpInfoPane pane = null;
	private PropertySet languageSet = null;

	public IpMoreInfoHandle(PM4001IpInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void ipOutSourceChange() {
		int channel = pane.getOutIpSource();
		int curOutSource = pane.getCurOutSource();
		// Only a real change triggers a reload, after which the pane's current source becomes the
		// new channel, so repeating the same selection does nothing. With no bean the current
		// source stays unchanged and the next event tries again.
		if(channel != curOutSource){
			PM4001IpInfoBean bean = pane.getIpMoreInfoBean();
			if(bean != null){
				PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.getOutIpInProgramInfos(channel);
				pane.setCurOutSource(channel);
			}
		}
	}
	
	@Override
	public void applyAction() {
		String result = null;
		PM4001IpInfoBean bean = pane.getIpMoreInfoBean();
		if(bean != null){
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			int externalBoardType = bean.getExternalBoardType();
			if(externalBoardType == 1){
				result = sendIpMoreOutInfo(producerIF);
			}else if(externalBoardType == 2){
				result = sendIpInInfo(producerIF);
			}
			
			setResult(result);
		}
	}
	
	/*IP多路输出信息提交*/
	private String sendIpMoreOutInfo(PM4001ContentBeanProducerIF producerIF){
		
		// Collects ten output fields, from IP source to IP mode, in the parameter order of
		// sinkIpMoreOutInfo.
		int ipSource = pane.getOutIpSource();
		String streamIp =  pane.getOutStreamIp();
		int tppu = pane.getOutTppu();
		String streamNetmask = pane.getOutStreamNetmask();
		int protocol = pane.getOutProtocol();
		String streamGateway = pane.getOutStreamGateway();
		int ttl = pane.getOutTtl();
		int tos = pane.getOutTos();
		String gatewayMac = pane.getOutGatewayMac();
		int outIpMode = pane.getOutIpMode();
		
		return producerIF.sinkIpMoreOutInfo(ipSource, streamIp, tppu, streamNetmask, 
				protocol, streamGateway, ttl, tos, gatewayMac, outIpMode);
	}
	
	/*IP输入信息提交*/
	private String sendIpInInfo(PM4001ContentBeanProducerIF producerIF){
		
		// Collects eight input fields. The multicast port and TS bit rate are passed on unparsed
		// as strings, matching the port and bit-rate error codes handled in setResult.
		String multicastIp = pane.getInMulticastIp();
		String multicastUp = pane.getInMulticastUp();
		String streamIp = pane.getInStreamIp();
		int protocol = pane.getInProtocol();
		String streamNetmask = pane.getInStreamNetmask();
		int outputSmoothing = pane.getInOutputSmoothing();
		String streamGateway = pane.getInStreamGateway();
		String tsBitRate = pane.getInTsBitRate();
		
		return producerIF.sinkIpInInfo(multicastIp, multicastUp, streamIp, 
				protocol, streamNetmask, outputSmoothing, streamGateway, tsBitRate);
	}
	
	@Override
	public void refreshAction() {
		PM4001IpInfoBean bean = pane.getIpMoreInfoBean();
		if(bean != null){
			int externalBoardType = bean.getExternalBoardType();
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Unlike the input-settings refresh, the pane is not told to redisplay here.
			producerIF.refreshIpInfo(externalBoardType);
		}
	}
	
	private void setResult(String result){
		// "success" gives an information dialog and the four listed error codes a warning, while
		// null or any other code shows nothing.
		if("success".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Submit Successfully"));
		}else if("nullError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("Number Format Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("In_multicast UDP Port Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Multicast UDP Port Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("In_TS Bit Rate Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("In TS Bit Rate Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
