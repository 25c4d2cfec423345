/*
 * When an Apply button fires, the listener reads the satellite tuner values (LNB frequency,
 * satellite frequency, symbol rate, LNB voltage, 22 kHz) and the IP stream input settings from the
 * pane. It passes all eleven to the producer's sinkUDI4000MXInputInfo and turns the returned
 * status string into a localized dialog. No value is checked here; the producer decides which
 * error string comes back.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXInputInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyInputInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(this.getClass());
	private AgentUDI4000MXInputInfoPane pane = null;
	private PropertySet languageSet = null;
	public ApplyInputInfoListener(AgentUDI4000MXInputInfoPane pane) {
		this.pane = pane;
		// Shared language table that translates every dialog message key and title key used below.
		languageSet = PropertySet.getInstance();
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource(); 
		// Only a JButton whose action command is "Apply" triggers a submit; any other source or
		// command is ignored.
		if (source instanceof JButton && "Apply".equals(e.getActionCommand())) {
			logger.info("apply UDI4000MX Input Data");	
			Integer s_lnbFrequency = pane.getS_lnbFrequency();
			Integer s_satFrequency = pane.getS_satFrequency();
			Integer s_symbolRate = pane.getS_symbolRate();
			Integer s_lnbVoltage = pane.getS_lnbVoltage();
			Integer s_lnb22KHz = pane.getS_lnb22KHz();
			String in_streamIP = pane.getIn_streamIP();
			String in_streamNetmask = pane.getIn_streamNetmask();
			String in_streamGateway = pane.getIn_streamGateway();
			String in_multicastIP = pane.getIn_multicastIP();
			Integer in_multicastUDPPort = pane.getIn_multicastUDPPort();
			Integer in_protocol = pane.getIn_protocol();
			AgentUDI4000MXInputInfoBean bean = pane.getAgentUDI4000MXInputInfoBean();
			// Without a bean the click does nothing: nothing is submitted and no dialog appears.
			if(bean != null){
				// The bean's producer must be an AgentUDI4000MXContentBeanProducer; any other type
				// makes this cast throw.
				AgentUDI4000MXContentBeanProducer producer=(AgentUDI4000MXContentBeanProducer) bean.getProducer();
				String result = producer.sinkUDI4000MXInputInfo(s_lnbFrequency,s_satFrequency,s_symbolRate,s_lnbVoltage,s_lnb22KHz,
						in_streamIP,in_streamNetmask,in_streamGateway,in_multicastIP,in_multicastUDPPort,in_protocol);
				// Result strings are matched exactly, so any other value, null included, shows no
				// dialog and logs nothing.
				if("success".equals(result)){
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
					logger.info("you have submit UDI4000MX BasicInfo successfully");
				}else if("nullError".equals(result)){
					// Each error case uses the localized "Warning" title and the warning icon,
					// parented to the main frame like the success dialog.
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				}else if("frequencyMarginError".equals(result)){
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Frequency Margin Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				}else if("symbolRateError".equals(result)){
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("SymbolRate Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				}else if("In_multicast UDP Port Error".equals(result)){
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Multicast UDP Port Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}

}
