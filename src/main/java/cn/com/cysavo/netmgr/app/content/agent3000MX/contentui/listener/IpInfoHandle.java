/*
 * Connects the gigabit IP settings pane to the device producer. applyAction reads every gigabit
 * local-address and IP-output field from the pane and sends them in one sendGigabitIpInfo call. It
 * returns the producer's code, and when asked (type 1) it reports that code to the user in a
 * dialog. refreshAction asks the producer to refresh the gigabit IP information. Both do nothing
 * when the pane has no info bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX1400IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX1400IpInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class IpInfoHandle {
	private MX1400IpInfoPane pane = null;
	private PropertySet languageSet;
	
	public IpInfoHandle(MX1400IpInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Type 1 shows a result dialog; any other type only returns the code, leaving reporting to the
	 * caller.
	 */
	public int applyAction(int type){
		// Stays -1 when the pane has no bean; in that case no call is made and no dialog is shown.
		int result = -1;
		
		MX1400IpInfoBean bean = pane.getIpInfoBean();
		if(bean != null){
			MX3000ContentBeanProducer producer = bean.getProducer();
			// Addresses, the gateway MAC, the TTL and the UDP ports are passed as the pane's text,
			// while enable, protocol, packets per UDP, type of service and FEC settings come as
			// ints.
			String localStreamIp = pane.getGigabitLocalIpAddress();
			String localStreamSubnetMask = pane.getGigabitLocalSubnetMask();
			String localStreamGateway = pane.getGigabitLocalGatewayIpAddress(); 
			String localGatewayMac = pane.getGigabitLocalGatewayMac();
			int ipOutEnable = pane.getGigabitIpOutEnable();
			int ipOutProtocol = pane.getGigabitIpOutProtocol();
			int ipOutTsPktsPerUdp = pane.getGigabitIpOutTsPktsPerUdp();
			String  ipOutTtl = pane.getGigabitIpOutTimeToLive();
			int ipOutTypeOfService = pane.getGigabitIpOutTypeOfService();
			String ipOutUniMulticastIp = pane.getGigabitIpOutUniMulticastIp();
			String ipOutUniMulticastUdpPort = pane.getGigabitIpOutUniMulticastUdpPort();
			int ipOutProMpegFecEnable = pane.getGigabitIpOutProMpegFecEnable();
			String ipOutColumnFecUdpPort = pane.getGigabitIpOutColumnFecUdpPort();
			String ipOutRowFecUdpPort = pane.getGigabitIpOutRowFecUdpPort();
			int ipOutProMpegFecMode = pane.getGigabitIpOutProMpegFecMode();
			int ipOutProMpegFecAlignment = pane.getGigabitIpOutProMpegFecAlignment();
			// Arguments are positional and several are Strings, so swapping two of them compiles
			// but sends the wrong field; keep this order matching the producer's parameter list.
			result = producer.sendGigabitIpInfo(localStreamIp, localStreamSubnetMask, localStreamGateway,
					localGatewayMac, ipOutEnable, ipOutProtocol, ipOutTsPktsPerUdp, 
					ipOutTtl, ipOutTypeOfService, ipOutUniMulticastIp, ipOutUniMulticastUdpPort,
					ipOutProMpegFecEnable, ipOutColumnFecUdpPort, ipOutRowFecUdpPort, 
					ipOutProMpegFecMode, ipOutProMpegFecAlignment);

			// With type 1, a result of 22, for example, shows the multicast UDP port warning.
			if (type == 1) {
				setResult(result);
			}
		}
		return result;
	}
	
	public void refreshAction(){
		MX1400IpInfoBean bean = pane.getIpInfoBean();
		if(bean != null){
			MX3000ContentBeanProducer producer = bean.getProducer();
			// Returns nothing, so refresh failures are not reported here.
			producer.refreshGigabitIpInfo();
		}
	}
	
	/**
	 * Maps producer codes to localized messages: 0 success, 1 null, 2 number format, 3 device
	 * dead, 21 to 24 TTL and UDP port errors. Any other code, including -1, shows no dialog.
	 */
	private void setResult(int returnVlaue) {
		
		// Only 0 gets an information dialog; every other listed code shows a warning with the
		// localized "Warning" title.
		if(returnVlaue == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Multiplexer Successfully"));
		}else if(3 == returnVlaue){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,	languageSet.getLanProperty("Device Dead"), languageSet.getLanProperty("Warning"), 2);
		}else if (1 == returnVlaue) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (2 == returnVlaue) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (21 == returnVlaue) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Gigabit IP Out Time To Live Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (22 == returnVlaue) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Gigabit IP Out Multi UDP Port Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (23 == returnVlaue) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Gigabit IP Out Column FEC UDP Port Error"), languageSet.getLanProperty("Warning"), 2);
		} else if (24 == returnVlaue) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Gigabit IP Out Row FEC UDP Port Error"), languageSet.getLanProperty("Warning"), 2);
		} 

	}
}
