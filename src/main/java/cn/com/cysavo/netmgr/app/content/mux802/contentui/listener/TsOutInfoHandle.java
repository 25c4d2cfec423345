/*
 * Connects the TS output settings pane to the producer held by the pane's settings bean.
 * applyTsOutInfo reads ten values from the pane and passes them to the producer in one call. It
 * then turns the returned status string into a localized dialog over the main frame.
 * refreshTsOutInfo passes only the selected output channel to the same producer. Neither method
 * does anything when the pane has no settings bean.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802TsOutSettingInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802TsOutSettingInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.Mux802ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.TsOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class TsOutInfoHandle implements TsOutInfoHandleIF {
	/**
	 * The pane is the only source of input values and of the settings bean; it is fixed at
	 * construction.
	 */
	private Mux802TsOutSettingInfoPane pane = null;
	/**
	 * Localized text source, fetched once at construction; every dialog message and title is
	 * looked up through it by key.
	 */
	private PropertySet languageSet = null;
	
	public TsOutInfoHandle(Mux802TsOutSettingInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void applyTsOutInfo() {
		// All ten values are read before the bean check, so the pane's getters run even when
		// nothing is sent.
		int outChannel = pane.getOutChannel();
		int tsId = pane.getTsId();
		int originalNetworkId = pane.getOriginalNetworkId();
		int networkId = pane.getNetworkId();
		int packetSize = pane.getPacketSize();
		int outBitRate = pane.getOutBitRate();
		
		int patVersionNumber = pane.getPatVersionNumber();
		int sdtVersionNumber = pane.getSdtVersionNumber();
		int catVersionNumber = pane.getCatVersionNumber();
		int nitVersionNumber = pane.getNitVersionNumber();
		Mux802TsOutSettingInfoBean bean = pane.getTsOutSettingInfoBean();
		if(bean != null){
			Mux802ContentBeanProducerIF producerIF = bean.getProducerIF();
			// The status string returned here decides which dialog, if any, setResult shows.
			String result = producerIF.sinkTsOutSettingInfo(outChannel, tsId, originalNetworkId, networkId, packetSize, outBitRate, patVersionNumber, sdtVersionNumber, catVersionNumber, nitVersionNumber);
			this.setResult(result);
		}
	}

	@Override
	public void refreshTsOutInfo() {
		// Only the channel number reaches the producer; no other pane value is read.
		int outChannel = pane.getOutChannel();
		
		Mux802TsOutSettingInfoBean bean = pane.getTsOutSettingInfoBean();
		if(bean != null){
			Mux802ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshTsOutSettingInfo(outChannel);
		}
	}

	/**
	 * Maps each known status string to a language key, and the key is not always the same text.
	 * For example, "nullError" shows the "Null Error" entry and "network id Error" shows the "Out
	 * Network ID Error" entry. Success uses the plain message form, and every other listed status
	 * shows a warning dialog titled with the "Warning" entry. A null or unlisted string matches no
	 * branch, so no dialog appears.
	 */
	private void setResult(String result) {
		if("success".equals(result)){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully 4 TsOut"));
		}else if("Number Format Error".equals(result)){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("nullError".equals(result)){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("Out TS ID Error".equals(result)){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out TS ID Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("original network id Error".equals(result)){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Original Network ID Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("network id Error".equals(result)){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Network ID Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("bitRateError".equals(result)){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out BitRate Error For 3000MX"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("pat version number Error".equals(result)){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Pat Version Number Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("sdt version number Error".equals(result)){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Sdt Version Number Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("cat version number Error".equals(result)){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Cat Version Number Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if("nit version number Error".equals(result)){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Nit Version Number Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
