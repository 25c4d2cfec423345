/*
 * Runs the TM3001 multiplexing actions for a pane. Each public method takes the pane's mux bean,
 * reads the values the user entered, passes them to the bean's producer and reports the returned
 * code through setResult, which turns known codes into localized dialogs. When the pane has no
 * bean, nothing is sent. Before muxing or showing SDT data, getFlag checks that every output
 * program still exists among the inputs, recording the channel and service name quoted in the
 * warning. proccess stands apart: it shows a modal progress dialog with a timer task scheduled
 * against it.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3001TM.content.Progress;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.TM3001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Container;
import java.awt.GridLayout;
import java.util.Timer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTable;

/**
 * <code>MuxOutInfoHandle</code> handles the TM3001 multiplexing actions and
 * shows their results
 */
public class MuxOutInfoHandle {
	private TM3001MuxInfoPane pane = null;
	private PropertySet languageSet = null;

	/**
	 * Set by getFlag as a side effect and read only by the warning messages; null until getFlag
	 * has seen at least one output program.
	 */
	private String outServiceName = null;
	private String outChannelName = null;

	public MuxOutInfoHandle(TM3001MuxInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * use to apply Input Source
	 */
	public void applyInputSource() {
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM3001ContentBeanProducer producer = bean.getProducer();

			// Three values are read from the pane. The input source goes out in its own call, and
			// only the second call's code, for multiplexer and main channel, is reported.
			int inputSource = pane.getInputSource();
			int multiplexer = pane.getMultiplexer();
			int mXMainChannel = pane.getMXMainChannel();

			producer.applyInputSource(inputSource);

			int result = producer.applyInputSource(multiplexer, mXMainChannel);
			setResult(result);
		}
	}

	/**
	 * use to refresh multiplex InputSource
	 */
	public void refreshInputSource() {
		TM3001MuxInfoBean muxInfobean = pane.getMuxInfoBean();
		if (muxInfobean != null) {
			TM3001ContentBeanProducer producer = muxInfobean.getProducer();
			// The value returned by getInputSource is discarded; the two producer calls run in
			// this order.
			producer.getInputSource();
			producer.refreshInputSourceAll();
		}
	}

	/**
	 * use to apply Tuner Setting
	 */
	public void applyTunerSetting() {
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM3001ContentBeanProducer producerIF = bean.getProducer();
			// The bean's current tuner input type picks which fields are read from the input info
			// UI and which sinkTuner call is made. A type outside the four cases sends nothing and
			// shows no dialog.
			int inputType = bean.getTunerInputInfo().getInputType();
			int result = -1;
			switch (inputType) {
			case 1750:
				String tFrequency = pane.getInputInfoUi().getTFrequency();
				int tBandWidth = pane.getInputInfoUi().getTBandWidth();
				result = producerIF.sinkTuner_TInputInfo(tFrequency, tBandWidth);
				setResult(result);
				break;
			case 1751:
				String tunerIF = pane.getInputInfoUi().getSLnbFrequency();
				String tunerSR = pane.getInputInfoUi().getSSymbolRate();
				int tunerPower = pane.getInputInfoUi().getSLnbVoltage();
				int tuner22KHz = pane.getInputInfoUi().getSLnb22KHz();

				result = producerIF.sinkTuner_SInputInfo(tunerIF, tunerSR, tunerPower, tuner22KHz);
				setResult(result);
				break;
			case 1752:
				int cQamNumber = pane.getInputInfoUi().getCConstellation();
				String cQamRF = pane.getInputInfoUi().getCCableFrequency();
				String cQamSR = pane.getInputInfoUi().getCCableSymbolRate();
				result = producerIF.sinkTuner_CInputInfo(cQamNumber, cQamRF, cQamSR);
				setResult(result);
				break;
			case 1753:
				String tunerLnbIF = pane.getInputInfoUi().getS2LnbFrequency();
				String tunerS2IF = pane.getInputInfoUi().getS2SatFrequency();
				String tunerS2SR = pane.getInputInfoUi().getS2SymbolRate();
				int tunerS2Power = pane.getInputInfoUi().getS2LnbVoltage();
				int tuner_S2_22KHz = pane.getInputInfoUi().getS2Lnb22KHz();
				result = producerIF.sinkTuner_S2InputInfo(tunerLnbIF, tunerS2IF, tunerS2SR, tunerS2Power, tuner_S2_22KHz);
				setResult(result);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * use to refresh TunerInfo
	 */
	public void refreshTunerInfo() {
		TM3001MuxInfoBean muxInfobean = pane.getMuxInfoBean();
		if (muxInfobean != null) {
			TM3001ContentBeanProducer producerIF = muxInfobean.getProducer();
			producerIF.refreshTunerInfo();
		}
	}

	/**
	 * use to show a modal progress dialog driven by a timer
	 * 
	 * @param num
	 *            -- int
	 */
	public void proccess(int num) {

		// create timer to deal with
		Progress progress = new Progress();
		// java.util.Timer runs the stepper on its own thread, first after 500 ms and then every
		// 1000 ms.
		Timer timer = new Timer();

		JProgressBar progressBar = new JProgressBar(0, 100);
		// The progress is displayed as a percentage

		progressBar.setStringPainted(true);

		progressBar.setIndeterminate(false);
		// to show the progress in the numbers
		progressBar.setStringPainted(true);

		// dialog box
		JDialog jDialog = new JDialog(AgentsMgrUIFrame2.mainFrame);
		jDialog.setLocation(400, 400);

		// The close button does nothing, so the dialog stays until code hides it.
		jDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		jDialog.setTitle("Loading...");

		// set up progress
		progress.stepper.init(jDialog, progressBar, num);
		// The task is scheduled before the dialog is shown because setVisible(true) on a modal
		// dialog blocks this thread until the dialog is hidden.
		timer.scheduleAtFixedRate(progress.stepper, 500, 1000);

		// set dialog box
		Container contentPane = jDialog.getContentPane(); // 得到能放置构件的容器
		contentPane.setLayout(new GridLayout(1, 1));
		contentPane.add(progressBar);

		jDialog.setResizable(false);
		jDialog.setSize(220, 45);
		jDialog.toFront();
		jDialog.setModal(true);
		jDialog.setVisible(true);

	}

	/**
	 * use to apply all Mux Output Info together
	 */
	public void applyMuxOutInfo() {
		// Stays -1 when there is no bean or getFlag fails. setResult shows nothing for -1, so in
		// that case only the missing-program warning, if any, appears.
		int result = -1;

		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM3001ContentBeanProducer producer = bean.getProducer();

			boolean muxFalgs = getFlag();
			if (!muxFalgs) {
				// The warning is skipped if no name has been recorded.
				if (outChannelName != null && outServiceName != null) {

					MyOptionPane.showMessageDialog(
							pane,
							languageSet.getLanProperty("In") + " " + outChannelName + " "
									+ languageSet.getLanProperty("In Channel Not Find") + " " + outServiceName
									+ " " + languageSet.getLanProperty("Program"),
							languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				}

			} else {
				result = producer.muxPrograms(1111);
			}
		}
		setResult(result);
	}

	/**
	 * use to refresh Mux Out Info
	 */
	public void refreshMuxOutInfo() {
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM3001ContentBeanProducer producer = bean.getProducer();
			producer.refreshMuxInfo();
		}
	}

	/**
	 * use to show SDT Infos
	 */
	public void showSDTInfos() {
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM3001ContentBeanProducer producer = bean.getProducer();
			boolean muxFalgs = getFlag();
			if (muxFalgs) {
				producer.showSDTInfos(1111);
				// Only the first entry of the bean's mux output list is displayed, and only after
				// the producer has fetched the SDT data.
				pane.displaySDTInfo(((MuxOutInfo) bean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo()
						.getOutProgramInfos());
			} else if (outChannelName != null && outServiceName != null) {
				MyOptionPane.showMessageDialog(
						pane,
						languageSet.getLanProperty("In") + " " + outChannelName + " "
								+ languageSet.getLanProperty("In Channel Not Find") + " " + outServiceName + " "
								+ languageSet.getLanProperty("Program"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	/**
	 * use to apply SDT Info
	 */
	public void applySDTInfos() {
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM3001ContentBeanProducer producer = bean.getProducer();
			JTable table = pane.getSDTSetupTable();
			// Clearing the selection and stopping any open cell editor commits a half-typed cell
			// into the table model before the output programs are read and sent.
			table.clearSelection();
			// stop edit
			if (table.getCellEditor() != null) {
				table.getCellEditor().stopCellEditing();
			}

			// apply SDT
			Vector<ProgramListBean> outProgramInfos = ((MuxOutInfo) bean.getMuxOutInfos().get(0))
					.getMuxOutChnProgramInfo().getOutProgramInfos();
			// The pane updates the first mux output's program list before the producer applies it.
			pane.updateOutProgramInfos(outProgramInfos);

			int result = producer.applySDTInfos(1111);
			// update SDT Info
			bean.setSdt(producer.decoderSdtAnalysis(producer.getSiOut(1111).getSdta()));
			setResult(result);
		}
	}

	/**
	 * use to implement pidFilterAction
	 */
	public void pidFilterAction() {
		PidFilterTablePane pidFilterTablePane = new PidFilterTablePane(AgentsMgrUIFrame2.mainFrame);
		// The dialog receives the pane's current filter PID list.
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		pidFilterTablePane.setFilterPids(filterPids);
		pidFilterTablePane.setVisible();
	}

	/**
	 * judge Mux condition whether satisfy or not: every output program must
	 * exist among the input programs
	 * 
	 * @return boolean
	 */
	private boolean getFlag() {
		@SuppressWarnings("unchecked")
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		@SuppressWarnings("unchecked")
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();

		// An empty output list keeps true, so muxing proceeds. Example: an output program with
		// channel 2 and old number 5, checked against inputs (2, 6) and (3, 5), matches neither on
		// both fields, so the method returns false with that program's names recorded.
		boolean muxFlag = true;
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			muxFlag = false;
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			// Overwritten for each output program. After a false return the names identify the
			// first program with no matching input; after a true return they identify the last
			// output program.
			outServiceName = outProgramInfo.getService_name();
			outChannelName = TM3001ChannelMapping.getInstance().getChannelString(outChannel);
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

	/**
	 * set apply Order result
	 * 
	 * @param resultCode
	 *            -- int
	 */
	private void setResult(int resultCode) {
		// Codes 0 to 3 and 14 to 18 get dialogs, and 15 and 16 show the same message. Any other
		// code, including the -1 callers use when nothing was sent, shows nothing.
		if (resultCode == 0) {
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Submit Successfully"));
		} else if (3 == resultCode) {
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Device Dead"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (1 == resultCode) {
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (2 == resultCode) {
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (18 == resultCode) {
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Tuner_T Frequency Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (14 == resultCode) {
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("TunerIFError"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (15 == resultCode) {
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Tuner_C QAM SR Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (16 == resultCode) {
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Tuner_C QAM SR Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (17 == resultCode) {
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Tuner_C QAM RF Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
