/*
 * Handles submit and refresh for a PM4001 modulation output pane, choosing COFDM or QAM from the
 * pane's modulation output mode. Submitting reads that mode's fields from the pane and sends them
 * through the content bean producer held by the pane's bean. It can also show the returned status
 * code as a localized dialog. Refreshing passes the current mode to the producer's refresh call.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 * 调制输出监听器类(4000PM)
 */
public class ModulationOutInfoHandle {

	private PM4001ModulationOutInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public ModulationOutInfoHandle(PM4001ModulationOutInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * 发生提交标识 1为Cofdm, 0为Qam
	 */
	public int applyAction(int type){
		
		// -1 remains the result when the pane has no bean or the mode is neither 0 nor 1, and
		// setResult shows nothing for it.
		int result = -1;
		PM4001ModulationOutputInfoBean bean = pane.getModulationOutInfoBean();
		if(bean!=null){
			
			PM4001ContentBeanProducer producer = bean.getProducer();
			int modulationOutMode = pane.getModulationOutputMode();		// 调制输出模式,1为Cofdm, 0为Qam
			if(modulationOutMode==1){
				result = sendCofdmOutInfo(producer);
			} else if(modulationOutMode==0){
				result = sendQamOutInfo(producer);
			}
		}
		// The argument only decides whether a dialog is shown: 1 shows it, and any other value
		// just returns the code. The COFDM or QAM choice comes from the mode read above.
		if(type==1){
			setResult(result);
		}
		return result;
	}

	/**
	 * 刷新调制输出信息
	 */
	public void refreshAction(){
		PM4001ModulationOutputInfoBean bean = pane.getModulationOutInfoBean();
		if(bean!=null){
			
			PM4001ContentBeanProducer producer = bean.getProducer();
			int modulationOutputMode = pane.getModulationOutputMode();
			producer.refreshModulationOutInfo(modulationOutputMode);
		}
	}
	
	/**
	 * 向单板发起Cofdm 提交请求
	 */
	private int sendCofdmOutInfo(PM4001ContentBeanProducer producer){
		// COFDM values come from the pane getters that begin with T. Frequency and attenuation
		// stay as text for the producer to check.
		int qamOrder = pane.getTQamOrder();
		int bandWidths = pane.getTBandWidths();
		int fec = pane.getTFec();
		int guardInterval = pane.getTGuardInterval();
		int modulation = pane.getTModulation();
		String rfFrequency = pane.getTRfFrequency();
		int spec = pane.getTSpec();
		String rfAttenuation = pane.getTRfAttenuation();
		int source = pane.getTModulationOutputSource();
		
		return producer.sendCofdmOutInfo(qamOrder, bandWidths,
				fec, guardInterval, modulation, rfFrequency, spec, rfAttenuation, source);
	}
	
	/**
	 * 向单板发起Qam 提交请求
	 */
	private int sendQamOutInfo(PM4001ContentBeanProducer producer){
		// QAM values come from the getters that begin with C. Symbol rate, frequency and
		// attenuation are text, and setResult maps codes 51 to 53 to their warnings.
		int source = pane.getCModulationOutputSource();		// 输出源
		String rfFrequency = pane.getCRfFrequency();		// 频率Rf
		String symbolRate = pane.getCSymbolRate();			// 符号率
		int constellation = pane.getCConstellation();		// QAM 星座
		String rfAttenuation = pane.getCRfAttenuation();	// 衰减Rf
		int iqInversion = pane.getCIqInversion();			// IQ 反转
		int modulation = pane.getCModulation();

		return producer.sendQamOutInfo(source, rfFrequency, symbolRate,constellation,rfAttenuation,
				iqInversion, modulation);
	}
	
	/**
	 * 提交信息后返回的结果
	 */
	private void setResult(int result){
		// Code 0 shows success, 1 and 2 show the null and number format warnings, and 41, 42 and
		// 51 to 53 show field warnings. Any other code, including -1, shows nothing.
		switch(result){
		case 0 :
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			break;
		case 1 : {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
			break;
		}
		case 2 :
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
			break;
		case 41 : {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("CM Rf Frequency Error For 4000PM"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
			break;
		}
		case 42 : {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("CM Rf Atten Error For 4000PM"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
			break;
		}
		case 51 : {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("SymbolRate Error 4 4000PM QAM Out"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
			break;
		}
		case 52 : {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Frequency Error 4 4000PM QAM Out"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
			break;
		}
		case 53 : {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Attenuation Error 4 4000PM QAM Out"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
			break;
		}
		}
	}
}
