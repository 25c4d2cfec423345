/*
 * Connects the output settings pane to the device model. applyAction reads the ASI1 output fields
 * and the ASI2 source selection from the pane and passes them in one call to the bean's producer,
 * which returns an integer status code. refreshAction asks the same producer to reload the output
 * settings. The status code goes back to the caller, and when the caller passes type 1, setResult
 * also shows it as a message dialog over the main frame. Nothing is sent while the pane has no
 * output bean.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.UDI4000MXOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class OutputInfoHandle {

	/**
	 * This pane supplies both the bean and every field value, and it is set once in the
	 * constructor.
	 */
	private UDI4000MXOutputInfoPane pane = null;
	/**
	 * Shared language lookup that translates the dialog titles and most of the messages.
	 */
	private PropertySet languageSet = null;
	
	public OutputInfoHandle(UDI4000MXOutputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Returns -1 when the pane has no bean, otherwise whatever sendOutputInfo returns. Type 1 asks
	 * for user feedback; any other type submits silently and leaves reporting to the caller.
	 */
	public int applyAction(int type) {
		int result = -1;
		
		UDI4000MXOutputInfoBean bean = pane.getOutputInfoBean();
		if(bean != null) {
			String asi1OutMinBitRate = pane.getAsi1OutMinBitRate();
			String asi1OutMuxBitRate = pane.getAsi1OutMuxBitRate();
			int asi1OutPackageLength = pane.getAsi1OutPackageLength();
			String asi1OutTsId = pane.getAsi1OutTsId();
			String asi1OutOriginalNetworkId = pane.getAsi1OutOriginalNetworkId();
			String asi1OutOverflow = pane.getAsi1OutOverflow();
			int asi2OutSource = pane.getAsi2OutSource();
			
			UDI4000MXContentBeanProducer producer = bean.getProducer();
			// This method does no checking of its own and only forwards the code the producer
			// gives back.
			result = producer.sendOutputInfo(asi1OutMinBitRate, asi1OutMuxBitRate, asi1OutPackageLength, asi1OutTsId,
					asi1OutOriginalNetworkId, asi1OutOverflow, asi2OutSource);
		}
		
		// With no bean the code stays -1, which matches no branch in setResult, so no dialog
		// appears.
		if(type == 1) setResult(result);
		
		return result;
	}
	
	public void refreshAction() {
		UDI4000MXOutputInfoBean bean = pane.getOutputInfoBean();
		if(bean != null) {
			UDI4000MXContentBeanProducer producer = bean.getProducer();
			producer.refreshOutputInfo();
		}
	}
	
	/**
	 * Maps a status code to a dialog. Code 0 gives a plain confirmation, and 1, 2 and 3 give
	 * translated warnings. Codes 31 to 36 give fixed English texts naming the field at fault. Any
	 * other code shows nothing.
	 */
	private void setResult(int result) {
		if(0 == result) {
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully")
			);
		} else if(3 == result) {
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Device Dead"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} else if(1 == result) {
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} else if(2 == result) {
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} else if(31 == result) {
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					"Min Bit Rate's Input Range is 0 ~ 149000 Kbps",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} else if(32 == result) {
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					"Mux BitRate's Input Range is 0 ~ 150000Kbps",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} else if(33 == result) {
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					"TS ID's Input Range is 0 ~ 65535",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} else if(34 == result) {
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					"Original Network ID's Input Range is 1 ~ 65535",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} else if(35 == result) {
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					"Overflow threshold's Input Range is 0 ~ 100",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} else if(36 == result) {
			// Code 36 reports an ordering between the two bit rates rather than one field's range.
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					"ASI1 Out Min Bit Rate must be smaller than ASI1 Out Max Bit Rate",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		}
		
	}
}
