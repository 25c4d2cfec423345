/*
 * Implements IpMoreInfoHandleIF for the IP output settings pane. Applying reads the output IP
 * settings, requires the TTL to be in 1–255, sends them through the producer from the pane's bean,
 * and shows a dialog for a success or null-error status. Refreshing asks the same producer to
 * reload the IP info. Both do nothing when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ECMX3000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.IpMoreInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.tools.Validate;

import javax.swing.JOptionPane;

public class IpMoreInfoHandle implements IpMoreInfoHandleIF {

	private ECMX3000IpMoreInfoPane pane=null;
	private PropertySet languageSet=null;
	
	public IpMoreInfoHandle(ECMX3000IpMoreInfoPane pane){
		this.pane=pane;
		languageSet=PropertySet.getInstance();
	}	
	
	public void applyIpMoreInfos() {	
		String result=null;
		ECMX3000IpMoreInfoBean ipInfoBean=pane.getIpInfoBean();
		if(ipInfoBean!=null){
			ECMX3000ContentBeanProducerIF beanProducerIF=ipInfoBean.getProducerIF();
			
			int ttl=pane.getOutTtl();
			// The TTL is checked first, against the bounds 1.0 and 255.0 with a localized "Time To
			// Live:1~255" message; a TTL of 0 or 256 fails, and the method returns before anything
			// is sent.
			boolean success=Validate.validate(pane, ttl, 1.0, 255.0, languageSet.getLanProperty("Time To Live")+":1~255");
		    if(!success)
		    	return;
			
			int protocol=pane.getOutProtocol();
			String ip=pane.getOutStreamIp();
			int udpPort=pane.getOutTppu();
			String mask=pane.getOutStreamNetMask();
			String gateway=pane.getOutStreamGateway();
			int tos=pane.getOutTos();
			String macAddr=pane.getOutGatewayMac();
			// The TTL is read first but is the fifth argument; the order must match
			// sinkIpMoreOutInfo's signature.
			result=beanProducerIF.sinkIpMoreOutInfo(protocol,ip,udpPort,mask,ttl,gateway,tos,macAddr);
			setResult(result);
		}
	}
	
	/**
	 * Only "success" and "nullError" produce a dialog; any other status, including null, is
	 * silently ignored.
	 */
	private void setResult(String result){
		if("success".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
		else if("nullError".equals(result))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
	}
	
	/**
	 * Shows no dialog and does not check a result.
	 */
	public void refreshIpMoreInfos() {
		ECMX3000IpMoreInfoBean ipInfoBean=pane.getIpInfoBean();
		if(ipInfoBean!=null){
			ECMX3000ContentBeanProducerIF beanProducerIF=ipInfoBean.getProducerIF();
			beanProducerIF.refreshIpMoreInfo();
		}
	}

}
