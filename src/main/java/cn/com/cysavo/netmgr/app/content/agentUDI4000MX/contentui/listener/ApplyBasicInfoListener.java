/*
 * Submits the device's basic settings when Apply is pressed. The unit name, IP address, subnet
 * mask, gateway and trap IP are read from the pane and sent through the bean's producer, and the
 * reply string selects a localized message from PropertySet. A non-empty unit name is first padded
 * to 20 bytes.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXBasicInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXBasicInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyBasicInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private AgentUDI4000MXBasicInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public ApplyBasicInfoListener(AgentUDI4000MXBasicInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if(o instanceof JButton) {
			if("Apply".equals(arg0.getActionCommand())) {
				logger.info("apply UDI4000MX BasicInfo");
				
				String unitName = null;
				unitName = pane.getUnitName();
				if(!unitName.equals("")) {
					StringBuffer sb = null;
					// The length is measured in bytes of the platform default charset, while the
					// padding adds one-byte spaces. For example, "UNIT7" is 5 bytes, so 15 spaces
					// are appended. A name over 20 bytes is sent unchanged, and an empty name is
					// sent as the empty string.
					int unitNameLength = unitName.getBytes().length;
					if(unitNameLength <= 20) {
						// pad the unit name with spaces to 20 bytes
						sb = new StringBuffer(unitName);
						int len = 20 - unitNameLength;
						for(int i = 0; i < len; i++) {
							sb.append(' ');
						}
						unitName = sb.toString();
					}
				}
				String deviceIP = pane.getDeviceIP();
				String subnetMask = pane.getSubnetMask();
				String gateway = pane.getGateway();
				String trapIP = pane.getTrapIP();
				
				AgentUDI4000MXBasicInfoBean bean = pane.getAgentUDI4000MXBasicInfoBean();
				if(bean != null) {
					AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer)bean.getProducer();
					String s = producer.sinkUDI4000MXBasicInfo(unitName, gateway, deviceIP, subnetMask, trapIP);
					// Three replies are recognized: "success", "nullError" and "String Length
					// Error". Any other reply, or a null bean, shows nothing.
					if("success".equals(s)) {
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
						logger.info("you have submit UDI4000MX BasicInfo successfully");
					}
					else if("nullError".equals(s)){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), 
								languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
					}
					else if("String Length Error".equals(s)) {
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Unit Name Length Error"), 
								languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
					}
				}
			}
		}
	}


}
