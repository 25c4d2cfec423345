/*
 * Collects the QAM output settings from the modulation output pane and submits them through the
 * producer of the pane's output bean. The integer result it gets back is reported in a localized
 * dialog. A refresh path asks the same producer to reload output info for the output mode of the
 * first entry.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.TM300020ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

/**
 * tm300020 qam module set handle class
 *
 */
public class QamOutInfoHandle {

	private TM300020ModulationOutInfoPane pane = null;
	
	private PropertySet languageSet  = null;
	
	public QamOutInfoHandle(TM300020ModulationOutInfoPane pane) {
		this.pane = pane;
		this.languageSet  = PropertySet.getInstance(); 
	}
	
	/**
	 * Returns the producer's result code, or -1 when the pane has no bean. All seven values are
	 * read before the bean check, so the pane fields are read even when nothing is sent. With type
	 * 1 only failures are reported; any other type also reports success.
	 */
	public int applyQamOutInfo(int type){
		int packageLen = pane.getPackageLength();
		int constellation = pane.getCConstellation();
		int spectran = pane.getCIqInversion();
		String symbolRate = pane.getCSymbolRate();
		int modulationMode = pane.getCModulation();
		String frequency =  pane.getCRfFrequency();
		String rfLevel  = pane.getCRfAttenuation();
		TM300020ModulationOutputInfoBean bean = (TM300020ModulationOutputInfoBean) pane.getQamOutInfoBean();
		int s = -1;
		if(bean != null){
			TM300020ContentBeanProducer producerIF = (TM300020ContentBeanProducer)bean.getProducer();
			s = producerIF.sinkQamOutputInfo(packageLen, constellation,spectran, symbolRate, modulationMode, frequency, rfLevel);
			// errors are always shown
			if(s != 0){
				setResult(s);
			}
			if(type == 1){
			}else{
				setResult(s);
			}
		}
		return s;
	}
	
	/**
	 * set setting result
	 */
	private void setResult(int s) {
		// -1 means no submit took place and shows nothing; codes not listed here, such as 14, also
		// show nothing.
		if(s != -1){
			if(s == 0){
				MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Submit Successfully"));
			}else if(1 == s){
				MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),2);
			}else if(2 == s){
				MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"),2);
			}else if(13 == s){
				MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("QAM SR Error"),languageSet.getLanProperty("Warning"),2);
			}else if(15 == s){
				MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("RF Error"),languageSet.getLanProperty("Warning"),2);
			}else if(18 == s){
				MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("RF Level Error 4 3000TM-20"),languageSet.getLanProperty("Warning"),2);
			}
		}
	}

	/**
	 * fresh qamout put info
	 */
	public void refreshQamOutInfo(){
		TM300020ModulationOutputInfoBean bean = (TM300020ModulationOutputInfoBean) pane.getQamOutInfoBean();
		if(bean != null){
			TM300020ContentBeanProducer producerIF = (TM300020ContentBeanProducer)bean.getProducer();
			// get(0) needs at least one output entry; that first entry's output mode picks what
			// the producer refreshes.
			int type = ((ModulationOutputInfo) bean.getModulationOutputInfos().get(0)).getOutputMode();
			producerIF.refreshModulationOutputInfo(type);
		}
	}
	
}
