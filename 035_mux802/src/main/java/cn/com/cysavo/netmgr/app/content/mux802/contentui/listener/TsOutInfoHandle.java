/*
 * Applies or refreshes the output transport stream settings of one output channel shown in a
 * Mux802TsOutSettingInfoPane. applyTsOutInfo gathers from the pane the stream id, original network
 * id, network id, packet size, output bit rate and the PAT, SDT, CAT and NIT version numbers. It
 * hands them with the channel to the bean's producer interface and reports the returned status
 * string through setResult. refreshTsOutInfo asks the same producer to reload that channel's
 * settings. Both skip their work when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802TsOutSettingInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802TsOutSettingInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.Mux802ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.TsOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class TsOutInfoHandle implements TsOutInfoHandleIF {
	private Mux802TsOutSettingInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * Constructor
	 * @param pane :the stream setting Output Information
	 */
	public TsOutInfoHandle(Mux802TsOutSettingInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Apply the stream setting output information
	 */
	public void applyTsOutInfo() {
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
		
		Mux802TsOutSettingInfoBean bean =  pane.getTsOutSettingInfoBean();
		
		// No bean means nothing is sent and no dialog is shown.
		if(bean != null) {
			Mux802ContentBeanProducerIF producerIF = bean.getProducerIF();
			// All ten arguments are ints, so two swapped settings would still compile. Their order
			// must follow sinkTsOutSettingInfo's parameters exactly.
			String result = producerIF.sinkTsOutSettingInfo(outChannel, tsId, originalNetworkId, networkId, packetSize,
					outBitRate,patVersionNumber,sdtVersionNumber,catVersionNumber,nitVersionNumber);
			setResult(result);
		}
		
	}
	
	/**
	 * Refresh the stream setting output information
	 */
	public void refreshTsOutInfo(){
		int outChannel = pane.getOutChannel();
		Mux802TsOutSettingInfoBean bean = pane.getTsOutSettingInfoBean();
		if(bean != null) {
			Mux802ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Refresh passes only the channel and gets no status back, so no dialog follows.
			producerIF.refreshTsOutSettingInfo(outChannel);
		}	
	}
	
	/**
	 * Display Message
	 * @param result ： the result of validating stream setting output information.
	 */
	private void setResult(String result){
		if("success".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully 4 TsOut")); 
		} else if("Number Format Error".equals(result)){	
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if("nullError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		else if("Out TS ID Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out TS ID Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("original network id Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Original Network ID Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("network id Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Network ID Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if("bitRateError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out BitRate Error For 3000MX"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}	else if("pat version number Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Pat Version Number Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}	else if("sdt version number Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Sdt Version Number Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}	else if("cat version number Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Cat Version Number Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}	else if("nit version number Error".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Nit Version Number Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}	
	}

}
