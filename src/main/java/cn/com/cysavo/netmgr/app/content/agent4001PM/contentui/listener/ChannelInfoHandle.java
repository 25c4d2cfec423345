/*
 * Sends channel settings from the channel info pane to the producer attached to the pane's bean,
 * and shows the outcome as a localized dialog. apply reads the TS ID, the bitrate array and the
 * inputs, packs the two backup inputs into one int, and passes everything to applyChannelInfo.
 * refresh only asks the producer to reload. Both do nothing while the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ChannelInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001ChannelInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.ChannelInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class ChannelInfoHandle implements ChannelInfoHandleIF{

	private PM4001ChannelInfoPane pane;
	private PropertySet languageSet=null;
	
	public ChannelInfoHandle(PM4001ChannelInfoPane pane) {
		super();
		this.pane = pane;
		languageSet=PropertySet.getInstance();
	}
	
	@Override
	public void apply() {
		PM4001ChannelInfoBean bean = pane.getChannelInfobean();
		if (bean != null) {
			String tsid = pane.getTsid();
			int[] bitrate = pane.getBitrate();
			int maininput = pane.getMaininput();
			int backupinput1 = pane.getBackupinput1();
			int backupinput2 = pane.getBackupinput2();
			// both backup inputs are sent as one value, first in the high byte
			int backupinput = (backupinput1 << 8) | backupinput2;
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			// The returned string is a result code that setResult maps to a message.
			String s = producerIF.applyChannelInfo(tsid, bitrate, 
					maininput, backupinput);
			setResult(s);
		}
	}

	@Override
	public void refresh() {
		PM4001ChannelInfoBean bean = pane.getChannelInfobean();
		if (bean != null) {
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshChannelInfo();
		}
	}
	
	
	
	public PM4001ChannelInfoPane getPane() {
		return pane;
	}

	/**
	 * Each known code shows the localized message under the same key, as a warning for the error
	 * codes; null or an unknown code shows nothing. Only the number format warning is parented to
	 * the main frame, and the rest are parented to the pane.
	 */
	private void setResult(String s) {
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(pane , languageSet.getLanProperty("Submit Successfully"));
		}else if("nullError".equals(s)){
			JOptionPane.showMessageDialog(pane , languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("TsId Error".equals(s)){
			JOptionPane.showMessageDialog(pane , languageSet.getLanProperty("TsId Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("The Bitrate Error".equals(s)){
			JOptionPane.showMessageDialog(pane , languageSet.getLanProperty("The Bitrate Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("The Input Error".equals(s)){
			JOptionPane.showMessageDialog(pane , languageSet.getLanProperty("The Input Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("Number Format Error".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		}
	}
}
