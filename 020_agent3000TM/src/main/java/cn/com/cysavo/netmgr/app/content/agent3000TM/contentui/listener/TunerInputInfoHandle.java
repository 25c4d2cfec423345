/*
 * Sends tuner settings from a mux info pane to the device and reloads them, choosing the tuner
 * form by the input type stored in the pane's bean. Type 65541 uses the S2 fields, 1 the S fields,
 * 2 the cable fields and 3 the T fields; any other type does nothing. Apply passes that form's
 * values to the producer and turns the returned code into a dialog. Refresh asks the producer to
 * reload and then copies the bean's matching info into the form.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TunerInputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class TunerInputInfoHandle implements TunerInputInfoHandleIF{
	TM3000MuxInfoPane pane=null;
	private PropertySet languageSet = null;
	public TunerInputInfoHandle(TM3000MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	/**
	 * apply the parameters set to the device
	 */
	@Override
	public void applyTunerInfo() {
		// The branch is chosen from the bean's stored input type, not from anything typed into the
		// form.
		int inputTSType=pane.getMuxInfoBean().getTunerInputInfo().getInputType();
		// The cast needs the bean's producer to be an AgentTMContentBeanProducer; any other
		// implementation throws ClassCastException here.
		AgentTMContentBeanProducer producer=(AgentTMContentBeanProducer)pane.getMuxInfoBean().getProducerIF();
		// -1 survives when no branch matches, and setResult treats it as nothing to report.
		int result=-1;
		if (inputTSType==65541) {
			result=producer.sinkInputHas_MainChannel_Tuner_S_Info(
					pane.getInputInfoUi().getS2LnbFrequency(),
					pane.getInputInfoUi().getS2SatFrequency(),
					pane.getInputInfoUi().getS2SymbolRate(),
					pane.getInputInfoUi().getS2LnbVoltage(),
					pane.getInputInfoUi().getS2Lnb22KHz());
		} else if (inputTSType==1) {
			result=producer.sinkInputNoHas_MainChannel_Tuner_S_Info(
					pane.getInputInfoUi().getSLnbFrequency(),
					pane.getInputInfoUi().getSSymbolRate(),
					pane.getInputInfoUi().getSLnbVoltage(),
					pane.getInputInfoUi().getSLnb22KHz());
		} else if (inputTSType==2) {
			result=producer.sinkInputHasMainChannel_TunerC_Info(
					pane.getInputInfoUi().getCConstellation(),
					pane.getInputInfoUi().getCCableSymbolRate(),//符号率
					pane.getInputInfoUi().getCCableFrequency());//频点
		} else if (inputTSType==3) {
			result=producer.sinkInputHas_MainChannel_Tuner_T_Info(
					pane.getInputInfoUi().getTFrequency(),
					pane.getInputInfoUi().getTBandWidth());
		}
		setResult(result);
	}
	@Override
	public void refreshTunerInfo(){
		int inputTSType=pane.getMuxInfoBean().getTunerInputInfo().getInputType();
		AgentTMContentBeanProducer producer=(AgentTMContentBeanProducer)pane.getMuxInfoBean().getProducerIF();
		if (inputTSType==65541) {
			producer.refreshTuner_S2pane();
			 // The refresh call comes first so the form is filled from what the bean holds after
			 // that call returns.
			 pane.getInputInfoUi().setTunerS2SamsungInfos(pane.getMuxInfoBean().getTunerInputInfo().getTunerS24SamsungInputInfo());
		} else if (inputTSType==1) {
			producer.reFreshTunerPane();
			 pane.getInputInfoUi().setTunerSInfos(pane.getMuxInfoBean().getTunerInputInfo().getTunerSInfo());
		} else if (inputTSType==2) {
			producer.refreshTunerCPane();
			 pane.getInputInfoUi().setTunerCInfos( pane.getMuxInfoBean().getTunerInputInfo().getTunerCInfo());
		} else if (inputTSType==3) {
			producer.refreshTunerTPane();
			 pane.getInputInfoUi().setTunerTInfos(pane.getMuxInfoBean().getTunerInputInfo().getTunerTInfo());
		}
	}
	/**
	 * set the result of applying the TunerInput Info to the GUI
	 * @param value :the return code of the operation of applying the TunerInput Info to the device
	 */
	private void setResult(int value){
		// Codes: 0 success, 1 null error, 2 number format error, 14 tuner IF error, 15 or 17 RF
		// error, 16 SR error, 13 or 18 RF level error; any other code shows nothing.
		if(value!=-1){
			if (value==0) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
			} else if (1 == value) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}else if (2 == value) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if (14 == value) {
				// This message and the SR one are shown as literal English, not looked up through
				// languageSet like the others.
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,"Tuner IF Error", "Warning", JOptionPane.WARNING_MESSAGE);
			} else if ( (15 == value || 17 == value)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("RF Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if ((16 == value)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,"SR Error", "Warning", JOptionPane.WARNING_MESSAGE);
			} else if(13 == value || 18 == value){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("RF Level Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}
		}
	}
}
