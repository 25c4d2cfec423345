/*
 * Turns actions on the mux information pane into calls on the device model. Each apply or refresh
 * method reads the pane's MuxInfoBean, takes its producer and calls it with values read from the
 * pane. The apply methods return the producer's status code. Unless their type argument is 1, they
 * also show a localized dialog for that code through setResult. Before mux output is submitted or
 * SDT data is read, getFlag checks that every output program still exists in the input list, and
 * it leaves the name of the last program it checked in two fields for the warning. The audio PID
 * and PID filter actions open dialogs over the pane's current mapping objects.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1302TM.content.TM1302ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.AudioPIDPane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.TM1302MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.model.Sdt2TableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * 
 * 负责处理和"复接输出信息"有关的事件
 */
public class MuxOutInfoHandle {

	/**
	 * Supplies the bean, the input and output values and both program lists; every method reads
	 * from it and none replaces it.
	 */
	private TM1302MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * Hold the service and channel names of the last output program that getFlag examined; when
	 * getFlag returns false, they name the first output program missing from the input list. They
	 * stay null until getFlag has looked at one program, and they are not reset between calls.
	 */
	private String outServiceName = null;
	private String outChannelName = null;

	public MuxOutInfoHandle(TM1302MuxInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * Submits input source, multiplexer and main channel in a single producer call. With no bean
	 * it returns 1 and shows nothing; a type of 1 returns the producer code without a dialog, and
	 * any other type reports the code through setResult.
	 */
	public int applyInputSource(int type) {
		TM1302MuxInfoBean bean = pane.getMuxInfoBean();
		int result = 1;
		if (bean != null) {
			TM1302ContentBeanProducer producer = bean.getProducer();
			int inputSource = pane.getInputSource();
			int multiplexer = pane.getMultiplexer();
			int mXMainChannel = pane.getMXMainChannel();
			result = producer.applyInputSource(inputSource, multiplexer, mXMainChannel);
			if (type != 1) {
				setResult(result);
			}
		}
		return result;
	}

	public void refreshInputSource() {
		TM1302MuxInfoBean muxInfobean = pane.getMuxInfoBean();
		if (muxInfobean != null) {
			TM1302ContentBeanProducer producer = muxInfobean.getProducer();
			producer.refreshInputSource();
		}
	}

	/**
	 * Chooses which tuner fields to send from the bean's current input type, using one branch for
	 * each of the four types named in the case comments. An input type with no case leaves result
	 * at -1, for which setResult has no message, so nothing is shown.
	 */
	public int applyTunerSetting(int type) {
		TM1302MuxInfoBean bean = pane.getMuxInfoBean();
		int result = -1;
		if (bean != null) {
			TM1302ContentBeanProducer producer = bean.getProducer();
			int inputType = bean.getTunerInputInfo().getInputType();
			switch (inputType) {
			// 提交卫星信息
			case 1:
				String tunerIF = pane.getInputInfoUi().getSIntermediateFrequency();
				String tunerSR = pane.getInputInfoUi().getSSymbolRate();
				int tunerPower = pane.getInputInfoUi().getSLnbVoltage();
				int tuner22KHz = pane.getInputInfoUi().getSLnb22KHz();
				result = producer.sinkTuner_SInputInfo(tunerIF, tunerSR, tunerPower, tuner22KHz);
				break;
			// 提交 DVBS2卫星信息
			case 65541:
				String s2TunerIF = pane.getInputInfoUi().getS2LnbFrequency();
				String satIF = pane.getInputInfoUi().getS2SatFrequency();
				String s2TunerSR = pane.getInputInfoUi().getS2SymbolRate();
				int s2LnbVoltage = pane.getInputInfoUi().getS2LnbVoltage();
				int s2Lnb22KHz = pane.getInputInfoUi().getS2Lnb22KHz();
				result = producer
						.sinkInputHas_MainChannel_Tuner_S_Info(s2TunerIF, satIF, s2TunerSR, s2LnbVoltage, s2Lnb22KHz);
				break;
			// 提交有线信息
			case 2:
				int cQamNumber = pane.getInputInfoUi().getCConstellation();
				String cQamRF = pane.getInputInfoUi().getCCableFrequency();
				String cQamSR = pane.getInputInfoUi().getCCableSymbolRate();
				result = producer.sinkTuner_CInputInfo(cQamNumber, cQamRF, cQamSR);
				break;
			// 提交地面信息
			case 3:
				String tFrequency = pane.getInputInfoUi().getTFrequency();
				int tBandWidth = pane.getInputInfoUi().getTBandWidth();
				result = producer.sinkTuner_TInputInfo(tFrequency, tBandWidth);
				break;
			default:
				;
			}
			if (type != 1) {
				setResult(result);
			}
		}
		return result;
	}

	public void refreshTunerInfo() {
		TM1302MuxInfoBean muxInfobean = pane.getMuxInfoBean();
		if (muxInfobean != null) {
			TM1302ContentBeanProducer producer = muxInfobean.getProducer();
			producer.refreshTunerInfo();
		}
	}

	/**
	 * Submits the output channel only after getFlag passes. If a program is missing, a warning
	 * names it and result stays -1, so setResult adds no second dialog. Any exception is printed,
	 * and the result reached so far is returned.
	 */
	public int applyMuxOutInfo(int type) {
		int result = -1;
		try {
			TM1302MuxInfoBean bean = pane.getMuxInfoBean();
			if (bean != null) {
				TM1302ContentBeanProducer producer = bean.getProducer();
				MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();

				int outChannel = muxOutChnProgramInfo.getOutChannel();

				// 判断输出节目列表中的每一个节目是否都在输入节目列表中
				boolean muxFlag = getFlag();
				boolean isRemoveCAT = pane.isRemoveCAT();
				String videoPid = pane.getVideoPid();

				if (muxFlag) {
					// 提交复接输出信息
					result = producer.applyMuxOutInfo(outChannel, isRemoveCAT, videoPid);
				} else {
					// Both names were just set by getFlag, so the warning is skipped only when one
					// of the values read there is null.
					if (outChannelName != null && outServiceName != null) {
						MyOptionPane
								.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In") + " " + outChannelName
										+ " " + languageSet.getLanProperty("In Channel Not Find") + " " + outServiceName + " " + languageSet.getLanProperty("Program"),
										languageSet.getLanProperty("Warning"),
										JOptionPane.WARNING_MESSAGE);
					}
				}
			}
			if (type != 1) {
				setResult(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/*
	 * 刷新复接输出信息
	 */
	public void refreshMuxOutInfo() {
		TM1302MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM1302ContentBeanProducer producer = bean.getProducer();
			producer.refreshMuxInfo();
		}
	}

	/*
	 * 显示SDT信息
	 */
	public void showSDTInfos() {
		// Reads SDT data for the output channel and then shows that channel's output program list
		// in the pane, but only when getFlag passes; otherwise it gives the same warning as
		// applyMuxOutInfo. No status code is returned or shown.
		TM1302MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM1302ContentBeanProducer producer = bean.getProducer();
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();

			int outChannel = muxOutChnProgramInfo.getOutChannel();

			// 判断输出节目列表中的每一个节目是否都在输入节目列表中
			boolean showSdtFlag = this.getFlag();

			if (showSdtFlag) {
				// 读取SDT信息
				producer.showSDTInfos(outChannel);
				pane.displaySDTInfo(muxOutChnProgramInfo.getOutProgramInfos());
			} else {
				if (outChannelName != null && outServiceName != null) {
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In") + " " + outChannelName
							+ " " + languageSet.getLanProperty("In Channel Not Find") + " " + outServiceName + " " + languageSet.getLanProperty("Program"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				}

			}
		}
	}

	/*
	 * 对SDT表信息进行合法性判断，合法则提交
	 */
	public void applySDTInfos() {
		TM1302MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM1302ContentBeanProducer producer = bean.getProducer();

			JTable table = pane.getSDTSetupTable();
			table.clearSelection();
			int pnFlag = 1;

			Sdt2TableModel tableModel = (Sdt2TableModel) table.getModel();

			int rowCount = tableModel.getRowCount();

			// Compares every pair of rows once through validateNewPn4SDT; with three rows the
			// pairs are (0,1), (0,2) and (1,2). Each pair that returns 24 shows its own warning
			// and clears pnFlag, which blocks the submit. With zero or one row no pair is
			// compared, and the submit goes ahead.
			for (int i = 0; i < rowCount - 1; i++) {
				for (int j = i + 1; j < rowCount; j++) {
					Object o1 = tableModel.getNewPn(i);
					Object o2 = tableModel.getNewPn(j);
					int result = producer.validateNewPn4SDT(o1, o2);
					if (24 == result) {
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
								.getLanProperty("New Server ID Error"), languageSet.getLanProperty("Warning"),
								JOptionPane.WARNING_MESSAGE);
						pnFlag = 0;
					}
				}
			}

			if (pnFlag == 1) {
				MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();

				int outChannel = muxOutChnProgramInfo.getOutChannel();
				Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

				// 复接输出信息面板中的节目列表更新
				pane.updateOutProgramInfos(outProgramInfos);

				// The pane's output list is updated first, then the SDT for the channel is
				// submitted. The code is always reported, because this method has no type
				// argument.
				int result = producer.applySDTInfos(outChannel);
				this.setResult(result);
			}
		}
	}

	/*
	 * 对音频PID进行操作
	 */
	public void audioPidAction() {
		// Edits the pane's audio PID mapping in place. The dialog opens on the current old PID.
		// Only when OK was pressed is the channel set to 1 and both old and new PID set to the
		// entered value. Nothing is sent to the device here.
		AgentPIDInfoMapping pidInfo = pane.getAudioPid();
		AudioPIDPane audioPidPane = new AudioPIDPane(AgentsMgrUIFrame2.mainFrame);
		audioPidPane.displayValue(pidInfo.getOld_pid());
		audioPidPane.setVisible();
		if (audioPidPane.getButtonStatus() == AudioPIDPane.OK_BUTTON_STATUS) {
			int audioPid = audioPidPane.getAudioPid();
			pidInfo.setChannel(1);
			pidInfo.setOld_pid(audioPid);
			pidInfo.setNew_pid(audioPid);
		}
	}
	
	/*
	 * 对PID滤波样板进行操作
	 */
	public void pidFilterAction() {
		// Hands the pane's source table and the output channel's filter PID Vector to a new table
		// dialog; nothing is read back here after setVisible returns.
		PidFilterTablePane pidFilterTablePane = new PidFilterTablePane(AgentsMgrUIFrame2.mainFrame);
		
		String[][] sources = pane.getSources();
		pidFilterTablePane.setSource(sources);		
		
		MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
		pidFilterTablePane.setFilterPids(filterPids);
		
		pidFilterTablePane.setVisible();
	}

	/**
	 * 判断输出节目列表中的每一个节目是否都在输入节目列表中，只要有一个不在就返回false，不再看后面的节目
	 */
	private boolean getFlag() {
		// Returns true at once for an empty output list, and false for any non-empty output list
		// when the input list is empty. A program matches when channel and old program number are
		// both equal: output (1, 5) matches input (1, 5) but not (1, 6) or (2, 5).
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

		boolean muxFlag = true;
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			muxFlag = false;
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			// Overwritten for each output program, so after an early false return these fields
			// describe the unmatched one.
			outServiceName = outProgramInfo.getService_name();
			outChannelName = TM1302ChannelMapping.getInstance().getChannelString(outChannel);
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int inChannel = inProgramInfo.getChannel();
				int inOldPn = inProgramInfo.getOld_programNumber();

				if (outChannel == inChannel && outOldPn == inOldPn) {
					muxFlag = true;
					break;
				}
				muxFlag = false;
			}
			if (!muxFlag) {
				return muxFlag;
			}
		}

		return muxFlag;
	}

	/*
	 * 根据返回值决定提示信息输出
	 */
	private void setResult(int result) {
		// Maps producer codes to localized messages; 0 is the only success message. Codes not
		// listed here, such as -1 or 24, show nothing.
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if (3 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (19 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Tuner_T Frequency Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (15 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("TunerIFError"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (16 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("TunerSRError"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (17 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Tuner_C QAM SR Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (18 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Tuner_C QAM RF Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (result == 23) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Video PID Range Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
