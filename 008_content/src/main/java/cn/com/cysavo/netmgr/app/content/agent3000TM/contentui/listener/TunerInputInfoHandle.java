/*
 * Pushes tuner input settings from the mux pane to the device through the pane's content producer,
 * and pulls them back for display. applyTunerInfo chooses which producer call to make from the
 * pane's tuner type, falling back on the device type when the tuner type is -1. It gathers the
 * matching satellite, cable or terrestrial fields from the pane's input UI. Unless the caller
 * suppresses it, setResult turns the numeric result into a dialog. refreshTunerInfo asks the
 * producer to reread one tuner kind, then copies that kind's data from the mux bean into the input
 * UI.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class TunerInputInfoHandle {
	private TM3000MuxInfoPane pane;
	/**
	 * Source of localized message text for the result dialogs, taken from the PropertySet
	 * singleton when the handler is built.
	 */
	private PropertySet languageSet = null;

	public TunerInputInfoHandle(TM3000MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * 传入提交命令
	 * @param code 为1时不显示提交结果
	 */
	public int applyTunerInfo(int code) {
		// Tuner type codes used below: 1 sends the S intermediate-frequency form, 2 the C form and
		// 3 the T form. 101 and 65541 send the LNB-plus-satellite-frequency S form, reading the S
		// fields or the S2 fields. -1 leaves the choice to the device type.
		int inputType = pane.getTunerType();
		AgentTMContentBeanProducer producer = pane.getMuxInfoBean().getProducer();
		// Stays -1 when no branch matches, for example tuner type 7, or tuner type -1 with device
		// type 2000; setResult ignores -1, so nothing is sent and no dialog appears.
		int result = -1;
		if (inputType == -1) {
			int deviceType = pane.getDeviceType();
			switch (deviceType) {
			// Device types 1111 and 1112 both send the S intermediate-frequency, symbol-rate and
			// LNB settings; 1113 sends the C fields and 1114 the T fields.
			case 1111:
				result = producer.sinkInputNoHas_MainChannel_Tuner_S_Info(
						pane.getInputInfoUi().getSIntermediateFrequency(),
						pane.getInputInfoUi().getSSymbolRate(), pane
								.getInputInfoUi().getSLnbVoltage(), pane
								.getInputInfoUi().getSLnb22KHz());
				break;
			case 1112:
				result = producer.sinkInputNoHas_MainChannel_Tuner_S_Info(
						pane.getInputInfoUi().getSIntermediateFrequency(),
						pane.getInputInfoUi().getSSymbolRate(), pane
								.getInputInfoUi().getSLnbVoltage(), pane
								.getInputInfoUi().getSLnb22KHz());
				break;
			case 1113:
				result = producer.sinkInputHasMainChannel_TunerC_Info(pane
						.getInputInfoUi().getCConstellation(), pane
						.getInputInfoUi().getCCableSymbolRate(), pane
						.getInputInfoUi().getCCableFrequency());
				break;
			case 1114:
				result = producer.sinkInputHas_MainChannel_Tuner_T_Info(pane
						.getInputInfoUi().getTFrequency(), pane.getInputInfoUi()
						.getTBandWidth());
				break;
				
			case 1811:
				switch (inputType) {
				case 1:
					result = producer.sinkInputNoHas_MainChannel_Tuner_S_Info(
							pane.getInputInfoUi().getSIntermediateFrequency(),
							pane.getInputInfoUi().getSSymbolRate(), pane
									.getInputInfoUi().getSLnbVoltage(), pane
									.getInputInfoUi().getSLnb22KHz());
					break;
				case 2:
					result = producer.sinkInputHasMainChannel_TunerC_Info(pane
							.getInputInfoUi().getCConstellation(), pane
							.getInputInfoUi().getCCableSymbolRate(), pane
							.getInputInfoUi().getCCableFrequency());
					break;
				case 3:
					result = producer.sinkInputHas_MainChannel_Tuner_T_Info(
							pane.getInputInfoUi().getTFrequency(), pane
									.getInputInfoUi().getTBandWidth());
					break;
					
				case 101:
					result = producer.sinkInputHas_MainChannel_Tuner_S_Info(
							pane.getInputInfoUi().getSLnbFrequency(), 
							pane.getInputInfoUi().getSSatFrequency(), 
							pane.getInputInfoUi().getSSymbolRate(), 
							pane.getInputInfoUi().getSLnbVoltage(), 
							pane.getInputInfoUi().getSLnb22KHz());
					break;
				case 65541:
					result = producer.sinkInputHas_MainChannel_Tuner_S_Info(
							pane.getInputInfoUi().getS2LnbFrequency(), 
							pane.getInputInfoUi().getS2SatFrequency(), 
							pane.getInputInfoUi().getS2SymbolRate(), 
							pane.getInputInfoUi().getS2LnbVoltage(), 
							pane.getInputInfoUi().getS2Lnb22KHz());
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		} else {
			// With a known tuner type the device type is not consulted; 65541 and 101 call the
			// same producer method but read the S2 fields and the S fields respectively.
			if (inputType == 65541) {
				result = producer
						.sinkInputHas_MainChannel_Tuner_S_Info(
								pane.getInputInfoUi().getS2LnbFrequency(),
								pane.getInputInfoUi().getS2SatFrequency(),
								pane.getInputInfoUi().getS2SymbolRate(),
								pane.getInputInfoUi().getS2LnbVoltage(),
								pane.getInputInfoUi().getS2Lnb22KHz());
			} else if (inputType == 1) {
				result = producer.sinkInputNoHas_MainChannel_Tuner_S_Info(
						pane.getInputInfoUi().getSIntermediateFrequency(),
						pane.getInputInfoUi().getSSymbolRate(), pane
								.getInputInfoUi().getSLnbVoltage(), pane
								.getInputInfoUi().getSLnb22KHz());
			} else if (inputType == 2) {
				result = producer.sinkInputHasMainChannel_TunerC_Info(pane
						.getInputInfoUi().getCConstellation(), pane
						.getInputInfoUi().getCCableSymbolRate(), pane
						.getInputInfoUi().getCCableFrequency());
			} else if (inputType == 3) {
				result = producer.sinkInputHas_MainChannel_Tuner_T_Info(pane
						.getInputInfoUi().getTFrequency(), pane.getInputInfoUi()
						.getTBandWidth());
			} else if(inputType == 101){
				result = producer.sinkInputHas_MainChannel_Tuner_S_Info(
						pane.getInputInfoUi().getSLnbFrequency(), 
						pane.getInputInfoUi().getSSatFrequency(), 
						pane.getInputInfoUi().getSSymbolRate(), 
						pane.getInputInfoUi().getSLnbVoltage(), 
						pane.getInputInfoUi().getSLnb22KHz());
				
			} 
		}
		// Code 1 lets a caller submit silently and inspect the returned value itself; any other
		// code shows the dialog.
		if (code != 1) {
			setResult(result);
		}
		return result;
	}

	/**
	 * 传入刷新命令
	 */
	public void refreshTunerInfo() {
		int inputType = pane.getTunerType();
		AgentTMContentBeanProducer producer = pane.getMuxInfoBean()
				.getProducer();
		// Each branch refreshes through the producer before reading the mux bean, so the UI
		// receives the data just reread. Types 65541 and 101 share the S2 refresh and the same
		// bean data but fill different UI sections; other types do nothing.
		if (inputType == 65541) {
			producer.refreshTuner_S2Info();
			pane.getInputInfoUi().setTunerS2SamsungInfos(
							pane.getMuxInfoBean().getTunerInputInfo().getTunerS24SamsungInputInfo());
		} else if (inputType == 1) {
			producer.refreshTunerSInfo();
			pane.getInputInfoUi().setTunerSInfos(
					pane.getMuxInfoBean().getTunerInputInfo().getTunerSInfo());
		} else if (inputType == 2) {
			producer.refreshTunerCInfo();
			pane.getInputInfoUi().setTunerCInfos(
					pane.getMuxInfoBean().getTunerInputInfo().getTunerCInfo());
		} else if (inputType == 3) {
			producer.refreshTunerTInfo();
			pane.getInputInfoUi().setTunerTInfos(
					pane.getMuxInfoBean().getTunerInputInfo().getTunerTInfo());
		} else if (inputType == 101) {
			producer.refreshTuner_S2Info();
			pane.getInputInfoUi().setTunerSNewInfos(
							pane.getMuxInfoBean().getTunerInputInfo().getTunerS24SamsungInputInfo());
		}
	}

	/**
	 * Maps producer results to dialogs on the main frame: 0 success, 1 empty field, 2 number
	 * format, 14 IF, 15 or 17 RF, 16 symbol rate, 18 RF level. Codes 14 and 16 show fixed English
	 * text rather than a languageSet lookup, and any unlisted code shows nothing.
	 */
	private void setResult(int s) {
		if (s != -1) {
			if (s == 0) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Submit Successfully"));
			} else if (1 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Null Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if (2 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Number Format Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if (14 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						"Tuner IF Error",
						"Warning",
						JOptionPane.WARNING_MESSAGE);
			} else if (15 == s || 17 == s ) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
						languageSet.getLanProperty("RF Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}else if (16 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
						"SR Error",
						"Warning",
						JOptionPane.WARNING_MESSAGE);
			}else if(18 == s){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("RF Level Error"), 
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}
		}
	}
}
