/*
 * Turns the RF output pane's Apply and Refresh actions into calls on the producer held by the
 * pane's RF output bean. Apply walks the per-channel sub-panes in index order and sends one
 * sinkRFOutputInfo call per channel. It then shows a single localized dialog for the last status
 * it received. Both actions do nothing while the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008RfOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008RfOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.RFOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.DPM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.RfOutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class RfOutputInfoHandle implements RfOutputInfoHandleIF {

	private DPM2008RfOutInfoPane pane = null;
	
	/**
	 * Translates dialog text keys; the constructor takes it from the PropertySet singleton.
	 */
	private PropertySet languageSet = null;
	
	
	public RfOutputInfoHandle(DPM2008RfOutInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	
	@Override
	public void applyAction() {
		DPM2008RfOutputInfoBean RfOutputInfoBean = pane.getRfOutputInfoBean();
		if(RfOutputInfoBean != null){
			String result = null;
			DPM2008ContentBeanProducerIF producerIF = RfOutputInfoBean.getProducerIF();
			int size = pane.getRFOutputInfoCount();
			// The loop stops at the first status other than "success", so later channels are not
			// sent, and channels already sent stay sent. Example: with three sub-panes where the
			// second returns "rf frequency error", the third is skipped and the frequency warning
			// is shown.
			for(int i = 0; i < size; ++i){
				RFOutputInfoPane rfOutputInfoPane = pane.getRFOutputInfoPaneBy(i);
				if(rfOutputInfoPane != null){
					int channel = rfOutputInfoPane.getChannel();
					// A channel of -1 means the sub-pane is skipped, and result keeps its previous
					// value.
					if(channel != -1){
						String frequency = rfOutputInfoPane.getRFFreqency();
						String attenuation = rfOutputInfoPane.getRFAttenuation();
						int mode = rfOutputInfoPane.getRFAudioMode();
						int vaAttenuation = rfOutputInfoPane.getRFVAAttenuation();
						
						result = producerIF.sinkRFOutputInfo(channel, frequency, attenuation, mode, vaAttenuation);
						if(!"success".equals(result)){
							break;
						}	
					}
				}
			}
			
			// result is still null when no channel was sent, and setResult then shows nothing.
			setResult(result);
		}
	}

	@Override
	public void refreshAction() {
		DPM2008RfOutputInfoBean RfOutputInfoBean = pane.getRfOutputInfoBean();
		if(RfOutputInfoBean != null){
			DPM2008ContentBeanProducerIF producerIF = RfOutputInfoBean.getProducerIF();
			producerIF.refreshRfOutputInfo();
		}
	}
	
	
	/**
	 * Maps a status to a dialog over the main frame. "success" gives a plain message, and five
	 * known error codes each give a warning. null or any other code shows nothing. The offline
	 * text is shown as written, without going through languageSet.
	 */
	private void setResult(String result){
		if(result != null){
			if("success".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			}else if("device dead".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "device offline", languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}else if("nullError".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}else if("Number Format Error".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}else if("rf frequency error".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Frequency Error 4 DPM2008"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}else if("rf attenuation error".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Attenuation Error 4 DPM2008"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}
		}
	}
}
