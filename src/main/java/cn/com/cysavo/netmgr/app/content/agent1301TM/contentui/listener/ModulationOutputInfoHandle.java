/*
 * Sends modulation output settings from the panel to the device. It has two apply paths, each
 * reading its own group of panel getters, plus a refresh path. Every path reaches the device
 * through the producer of the panel's modulation bean and passes the returned keyword to
 * setResult. That method turns the keyword into a success or warning dialog, including messages
 * specific to RF and symbol-rate validation. Because all panel values are read fresh on each call,
 * the handler keeps no state beyond the panel and the language table.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.TM1301ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.ModulationOutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.TM1301ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class ModulationOutputInfoHandle implements ModulationOutputInfoHandleIF {

	/**
	 * Source of both the T-prefixed and C-prefixed setting getters and of the bean that leads to
	 * the producer.
	 */
	private TM1301ModulationOutInfoPane pane = null ;
	private PropertySet languageSet = null;
	public ModulationOutputInfoHandle(TM1301ModulationOutInfoPane pane){
		this.pane = pane ;
		languageSet = PropertySet.getInstance();
	}
	@Override
	public void applyCofdmOutInfo() {
		// All eight values are read before the bean check, so the panel is queried even when a
		// null bean means nothing will be sent.
		int qamOrder = pane.getTQamOrder();
		int bandWidths = pane.getTBandWidths();
		int fec = pane.getTFec();
		int guardInterval = pane.getTGuardInterval();
		int modulation = pane.getTModulation();
		// Frequency and attenuation stay as text, so any parsing of them happens in the producer
		// and not here.
		String rfFrequency = pane.getTRfFrequency();
		String rfAttenuation = pane.getTRfAttenuation();
		int iqInversion = pane.getTIqInversion();
		TM1301ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if(bean != null ){
			TM1301ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Arguments are positional; their order has to match sinkCmOutInfo's parameter list
			// exactly, or values go to the wrong fields.
			String result = producerIF.sinkCmOutInfo(qamOrder, bandWidths, fec, guardInterval, modulation, rfFrequency, rfAttenuation, iqInversion) ;
			setResult(result);
		}
	}
	@Override
	public void applyQamOutInfo() {
		// The QAM path uses the C-prefixed getters and a different call with six arguments, where
		// symbol rate is also passed as text.
		int constellation = pane.getCConstellation();
		int iqInversion = pane.getCIqInversion();
		String symbolRate = pane.getCSymbolRate();
		int modulation = pane.getCModulation();
		String rfFrequency = pane.getCRfFrequency();
		String rfAttenuation = pane.getCRfAttenuation();
		TM1301ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if(bean != null ){
			TM1301ContentBeanProducerIF producerIF = bean.getProducerIF();
			String result = producerIF.sinkQamOutInfo(constellation,iqInversion,symbolRate,modulation,rfFrequency,rfAttenuation) ;
			setResult(result);
		}
	}
	/**
	 * Matching is exact and case-sensitive. Null or an unlisted keyword shows nothing, only
	 * "success" gives an information dialog, and every other matched keyword gives a warning
	 * titled with the translated "Warning".
	 */
	private void setResult(String result) {
		if(result != null){
			if("success".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			}else if("nullError".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if("Number Format Error".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);

			}else if("qamAnnexaError".equals(result)){
				// The two symbol-rate keywords map to separate annex A and annex B messages.
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("QAM SR Error ANNEXA"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);

			}
			else if("qamAnnexbError".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("QAM SR Error ANNEXB"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);

			}else if("qamRfError".equals(result)){
				// Both RF frequency errors, from the QAM path and from the other apply path, share
				// the "RF Error" text.
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("RF Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);

			}
			else if("qamRfAttenuationError".equals(result)){
				// Both attenuation errors share one message key, so the user cannot tell from the
				// dialog which apply path failed.
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("RF Level Error 4 1301TM"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);

			}else if("cmRfError".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("RF Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);

			}
			else if("cmRfAttenuationError".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("RF Level Error 4 1301TM"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);

			}
			else if("device dead".equals(result)){
				// The offline text is a fixed English string and is not translated, unlike the
				// title.
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,"Device offline",languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);

			}
		}
	}
	@Override
	public void refreshModulationOutputInfo() {
		TM1301ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if(bean != null ){
			TM1301ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Refresh sends no panel values; the result goes through the same keyword mapping as
			// the apply paths.
			String result = producerIF.refreshModulationOutputInfo();
			setResult(result);
		}
		
	}
}
