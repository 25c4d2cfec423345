/*
 * Collects output settings from the out-info pane and sends them through the modulation bean's
 * producer. The mode of the bean's first output decides whether the QAM-style C fields or the
 * COFDM-style T fields are sent. Each send also carries a packed ASI and modulation word. The
 * returned code becomes a success or warning dialog unless the caller passes type 1.
 * refreshModulationOutInfo asks the producer to reload the output info.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000OutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class ModulationOutInfoHandle {
	private TM3000OutInfoPane pane = null;
	private PropertySet languageSet = null;
	public ModulationOutInfoHandle(TM3000OutInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	/**
	 * 
	 * @param type 保存或者启动时的操作
	 */
	public int applyModulationOutInfo(int type) {
		// -1 is returned for a missing bean and for any output mode other than 1 or 2, and
		// setResult shows nothing for it.
		int result = -1;
		TM3000ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if (bean == null) {
			return result;
		}
		// Reads the first output info from the bean, so an empty list fails
		// here.
		ModulationOutputInfo info = bean.getModulationOutputInfos().get(0);
		int outputMode = info.getOutputMode();
		// Mode 1 sends the C-prefixed pane fields as QAM output settings, and mode 2 sends the
		// T-prefixed fields as COFDM settings.
		if (outputMode == 1) {
			int qamNumber = pane.getCConstellation();
			int iqInversion = pane.getCIqInversion();
			String symbolRate = pane.getCSymbolRate();
			int modulation = pane.getCModulation();
			String rfFreq = pane.getCRfFrequency();
			String rfLevel = pane.getCRFLevel();
			int ds3Protocol = pane.getCDS3Protocol();
			AgentTMContentBeanProducer producer = bean.getProducer();
			result = producer.sinkQamOutInfo(qamNumber, iqInversion,
					symbolRate, modulation, rfFreq, rfLevel, ds3Protocol, getAsiModeSource());
		} else if (outputMode == 2) {
			int qamOrder = pane.getTQamOrder();
			int fec = pane.getTFec();
			int bandWidths = pane.getTBandWidths();
			int modulation = pane.getTModulation();
			int spec = pane.getTSpec();
			int guardInterval = pane.getTGuardInterval();
			String rfFrequency = pane.getTRfFrequency();
			String rfLevel = pane.getTRfAttenuation();
			// The COFDM branch reads the DS3 protocol from the same C-prefixed getter as the QAM
			// branch.
			int ds3Protocol = pane.getCDS3Protocol();
			AgentTMContentBeanProducer producer = bean.getProducer();
			result = producer.sinkCofdmOutInfo(qamOrder, fec,
					bandWidths, modulation, spec, guardInterval,
					rfFrequency, rfLevel, ds3Protocol, getAsiModeSource());
		}
		// 设置
		if (type != 1) {
			setResult(result);	
		}
		return result;
	}
	
	/**
	 * Packs the settings into 16 bits. The high byte holds modulation mode and source as nibbles,
	 * and the low byte holds the ASI-out flag and ASI mode. Example: modulation 3, source 1,
	 * ASI-out 1, mode 2 gives 0x3112. If either flag is -1, -1 is sent instead. The modulation
	 * source is used only when modulation mode is 3. Otherwise it is 0.
	 */
	private int getAsiModeSource() {
		if (pane.getIsAsiOut() == -1 || pane.getIsModulation() == -1) {
			return -1;
		}
		int modulationSource = 0;
		if(pane.getIsModulation()==3){
			modulationSource = pane.getModulatinSource();   // 调制器模式下,调制源选择
		}
		// Each field must lie within 0 to 15, or its bits run into the neighbouring nibble and
		// change the other settings in the word.
		return (pane.getIsModulation() << 4 | modulationSource) << 8 | (pane.getIsAsiOut() << 4 | pane.getAsiOutMode());
	}
	
	public void refreshModulationOutInfo(){
		TM3000ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if(bean != null){
			AgentTMContentBeanProducer producer = bean.getProducer();
			producer.refreshModulationOutputInfo();
		}		
	}
	
	/**
	 * Maps producer codes to dialogs. 0 is success, 1 a missing value, 2 a bad number, 11 to 13
	 * the QAM symbol rate, RF frequency and RF level, and 21 and 22 the COFDM RF frequency and
	 * level. Any other code, -1 included, shows nothing.
	 */
	private void setResult(int result){
		if (result != -1) {
			if (result == 0) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Submit Successfully"));
			} else if (1 == result) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Null Error"),
						languageSet.getLanProperty("Warning"), 
						JOptionPane.WARNING_MESSAGE);
			} else if (2 == result) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Number Format Error"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if (12 == result) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("QAM Output RF Frequency Error 4 3000TM"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			} else if (13 == result) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("QAM Output RF Level Error 4 3000TM"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if(11 == result){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("QAM Output SymbolRate Error 4 3000TM"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if(21 == result){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("COFDM Output RF Frequency Error 4 3000TM"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if(22 == result){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("COFDM Output RF Level Error 4 3000TM"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}
		}
	}
}
