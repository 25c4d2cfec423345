/*
 * Applies modulation output settings from TM3000OutInfoPane through the bean's producer. The
 * output mode of the first ModulationOutputInfo picks the QAM or the COFDM parameter set.
 * Free-text fields are parsed as integers, and a parse failure is shown as code 2 without calling
 * the producer. The producer's integer return code goes to setResult, which shows a message for
 * the known codes. refreshQamOutInfo only asks the producer to reload.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000OutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.QamOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TM3000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class QamOutInfoHandle implements QamOutInfoHandleIF{
	
	private TM3000OutInfoPane pane = null;
	
	private PropertySet languageSet = null;
	
	public QamOutInfoHandle(TM3000OutInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void applyQamOutInfo() {
		// With no bean loaded, nothing is sent and no message is shown.
		TM3000ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if(bean==null){
			return;
		}
		// Only the first output info entry decides the mode; values other than 1 or 2 send
		// nothing.
		int outputMode = ((ModulationOutputInfo)bean.getModulationOutputInfos().get(0)).getOutputMode();
		// 1 = QAM output, 2 = COFDM output
		if(outputMode==1){
			int qamNumber = pane.getCConstellation();
			int iqInversion = pane.getCIqInversion();
			// The text fields are parsed with Integer.parseInt, so empty or non-numeric text
			// is reported here as a number format error before the producer is called.
			int symbolRate;
			int modulation = pane.getCModulation();
			int rfFreq;
			int rfLevel;
			try{
				symbolRate = Integer.parseInt(pane.getCSymbolRate());
				rfFreq = Integer.parseInt(pane.getCRfFrequency());
				rfLevel = Integer.parseInt(pane.getCRfAttenuation());
			}catch(NumberFormatException e){
				setResult(2);
				return;
			}
			int ds3Protocol = pane.getCDS3Protocol();
			int asiMode = pane.getAsiOutMode();
			int s ;
			if(bean!=null){
				TM3000ContentBeanProducerIF producerIF = bean.getProducerIF();
				// The integer returned by the producer is the status code that setResult turns
				// into a message.
				s = producerIF.sinkQamOutInfo(qamNumber, iqInversion, symbolRate, modulation, rfFreq, rfLevel, ds3Protocol, asiMode);
				setResult(s);
			}
		}else if(outputMode==2){
			int qamOrder = pane.getTQamOrder();
			int fec = pane.getTFec();
			int bandWidths = pane.getTBandWidths();
			int modulation = pane.getTModulation();
			int spec = pane.getTSpec();
			int guardInterval = pane.getTGuardInterval();
			int rfFrquency;
			int rfAttenuation;
			try{
				rfFrquency = Integer.parseInt(pane.getTRfFrequency());
				rfAttenuation = Integer.parseInt(pane.getTRfAttenuation());
			}catch(NumberFormatException e){
				setResult(2);
				return;
			}
			// The COFDM branch takes the DS3 protocol and ASI mode from the same pane getters as
			// the QAM branch.
			int ds3Protocol = pane.getCDS3Protocol();
			int asiMode = pane.getAsiOutMode();
			
			TM3000ContentBeanProducerIF producerIF = bean.getProducerIF();
			int s = producerIF.sinkCofdmOutInfo(qamOrder, fec, bandWidths,
					modulation, spec, guardInterval, rfFrquency, rfAttenuation, ds3Protocol, asiMode);
			setResult(s);
		}
		
	}
	
	/**
	 * Codes are mapped as follows: 0 means success, 1 a null error, 2 a number format error, 15 or
	 * 17 an RF error, and 13 or 18 an RF level error. A producer result of 17 therefore shows the
	 * localized "RF Error". -1 and unlisted codes show nothing.
	 */
	private void setResult(int s){
		if(s!=-1){
			if(s==0){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Submit Successfully"));
			}
			else if(1==s){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Null Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}
			else if(2==s){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Number Format Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}
			else if(14==s){
				// This text and the one for code 16 are not looked up in languageSet, so they
				// appear in English whatever language is set.
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						"Tuner IF Error",
						"Warning",
						JOptionPane.WARNING_MESSAGE);
			}else if(15==s||17==s){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("RF Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}else if(16==s){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						"SR Error",
						"Warning",
						JOptionPane.WARNING_MESSAGE);
			}else if(13==s||18==s){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("RF Level Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	@Override
	public void refreshQamOutInfo() {
		// Refreshing does nothing when the pane has no bean.
		TM3000ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if(bean!=null){
			TM3000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshQamOutInfo();
		}
		
	}

}
