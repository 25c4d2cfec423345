/*
 * Applies the extra IP settings from the pane to the IP bean's producer, sending either the output
 * set or the input set depending on which sub-panel is visible. toResult turns the producer's
 * integer code into a result string, and setResult turns that string into a localized dialog. The
 * output sub-panel is checked first, so if both are visible only the output settings are sent; if
 * neither is visible, no call is made. Nothing happens when the pane holds no IP bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.ValidateAgentPValues;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ApplyIpMoreInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private P4000IpMoreInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * Both sub-panels are taken from the pane once, in the constructor. Their visibility when the
	 * button is clicked decides which settings are applied.
	 */
	private JPanel ipOutPane;
	private JPanel ipInPane;
	
	public ApplyIpMoreInfoListener(P4000IpMoreInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
		ipOutPane = pane.getIpOutPane();
		ipInPane = pane.getIpInPane();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("apply 4000P ipMore Info");
		String result = null;
		P4000IpMoreInfoBean ipInfoBean = pane.getIpInfoBean();
		if (ipInfoBean != null) {
			AgentPContentBeanProducer producerIF = ipInfoBean.getProducerIF();
			if (ipOutPane.isVisible()) {
				int outIpSource = pane.getOutIpSource();
				String outStreamIp = pane.getOutStreamIp();
				int outTppu = pane.getOutTppu();
				String outStreamNetmask = pane.getOutStreamNetmask();
				int outProtocol = pane.getOutProtocol();
				String outStreamGateway = pane.getOutStreamGateway();
				int outTtl = pane.getOutTtl();
				int outTos = pane.getOutTos();
				int outIpMode = pane.getOutIpMode();
				result = toResult(producerIF.sinkIpMoreOutInfo(
						outIpSource,
						outStreamIp,
						outTppu,
						outStreamNetmask,
						outProtocol,
						outStreamGateway,
						outTtl,
						outTos,
						outIpMode
				));
			} else if (ipInPane.isVisible()) {
				String inMulticastIp = pane.getInMulticastIp();
				int inMulticastUp = pane.getInMulticastUp();
				String inStreamIp = pane.getInStreamIp();
				int inProtocol = pane.getInProtocol();
				String inStreamNetmask = pane.getInStreamNetmask();
				int inOutputSmoothing = pane.getInOutputSmoothing();
				String inStreamGateway = pane.getInStreamGateway();
				int inTsBitRate = pane.getInTsBitRate();
				result = toResult(producerIF.sinkIpMoreInInfo(
						inMulticastIp, 
						inMulticastUp,
						inStreamIp,
						inProtocol, 
						inStreamNetmask,
						inOutputSmoothing,
						inStreamGateway, 
						inTsBitRate
				));
			}
			// result is null when neither sub-panel is visible or toResult gets an unlisted code;
			// setResult then shows no dialog.
			this.setResult(result);
		}
	}
	
	/**
	 * The producer's result code as the result string setResult knows: 0 success, 1 null, 2 number
	 * format, 20 multicast UDP port, 21 TS bit rate; other codes give null.
	 */
	private String toResult(int code){
		// Example: code 2 becomes "Number Format Error", which setResult shows as the localized
		// Number Format Error warning.
		switch(code){
		case 0: return "success";
		case 1: return "nullError";
		case 2: return "Number Format Error";
		// Case labels must be compile-time constants and may not repeat, so these two codes are
		// fixed at compile time and differ from 0, 1 and 2.
		case ValidateAgentPValues.IN_MULTICASTUDPPORTTYPE: return "In_multicast UDP Port Error";
		case ValidateAgentPValues.IN_TSBITRATETYPE: return "In_TS Bit Rate Error";
		default: return null;
		}
	}

	/**
	 * Picks the localized text for each result string. The two range errors use message keys that
	 * differ from their result strings: for example, "In_multicast UDP Port Error" shows the
	 * "Multicast UDP Port Error" text. Success gets a plain message and the errors get warnings.
	 */
	private void setResult(String result){
		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Submit Successfully")
			);
		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE
			);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE
			);
		} else if ("In_multicast UDP Port Error".equals(result)) {
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Multicast UDP Port Error"),
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE
			);
		} else if ("In_TS Bit Rate Error".equals(result)) {
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("In TS Bit Rate Error"),
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE
			);
		}
	}

}
