/*
 * Carries out the mux pane's device actions: input source, tuner settings, mux output, SDT, and a
 * PID filter dialog. Each device action takes the producer from the pane's mux bean, does nothing
 * when that bean is null, and passes the producer's result string to setResult. Muxing and showing
 * SDT first call getFlag, which checks that every output program still has an input program with
 * the same channel and old program number. getFlag records the last examined output program's
 * service and channel names in two fields, and the warning dialogs read those fields. A separate
 * method shows a modal progress dialog driven by a timer.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3001TM.content.Progress;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.TM3001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.TM3001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Container;
import java.awt.GridLayout;
import java.util.Timer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 * Mux Output Info Handle
 * 
 * */
public class MuxOutInfoHandle implements MuxOutInfoHandleIF {

	private Logger logger = Logger.getLogger(getClass());

	private TM3001MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * Shared state written only by getFlag and read by the "not found" warnings. Both stay null
	 * until getFlag has examined an output program.
	 */
	private String outServiceName = null;
	private String outChannelName = null;

	public MuxOutInfoHandle(TM3001MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void applyInputSource() {
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			int inputSource = pane.getInputSource();
			int multiplexer = pane.getMultiplexer();
			int mXMainChannel = pane.getMXMainChannel();
			String result = producerIF.applyInputSource(inputSource, multiplexer, mXMainChannel);
			setResult(result);
		}
	}

	public void refreshInputSource() {
		TM3001MuxInfoBean muxInfobean = pane.getMuxInfoBean();
		if (muxInfobean != null) {
			TM3001ContentBeanProducerIF producerIF = muxInfobean.getProducerIF();
			String result = producerIF.refreshInputSource();
			setResult(result);
		}
	}

	/**
	 * The fields sent depend on the tuner input type stored in the bean. Case 1750 reads the
	 * T-prefixed fields, 1751 the S-prefixed, 1752 the C-prefixed and 1753 the S2-prefixed. Any
	 * other value sends nothing and shows no dialog.
	 */
	public void applyTunerSetting() {
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			int inputType = bean.getTunerInputInfo().getInputType();
			String result = null;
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
				result = producerIF.sinkTuner_S2InputInfo(tunerLnbIF, tunerS2IF, tunerS2SR,
						tunerS2Power, tuner_S2_22KHz);
				setResult(result);
				break;
			}
		}

	}

	public void refreshTunerInfo() {
		TM3001MuxInfoBean muxInfobean = pane.getMuxInfoBean();
		if (muxInfobean != null) {
			TM3001ContentBeanProducerIF producerIF = muxInfobean.getProducerIF();
			String result = producerIF.refreshTunerInfo();
			setResult(result);

		}

	}

	/**
	 * Shows a modal progress bar for the given time value, handed to the Progress stepper. The
	 * stepper runs on a java.util.Timer thread, first after 500 ms and then every 1000 ms. The
	 * close button does nothing, so only code that hides the dialog ends the wait.
	 */
	public void proccess(int time) {
		Progress progress = new Progress();
		Timer timer = new Timer();
		JProgressBar progressBar = new JProgressBar(0, 100);
		progressBar.setStringPainted(true);
		progressBar.setIndeterminate(false);
		progressBar.setStringPainted(true);
		JDialog dialog = new JDialog(AgentsMgrUIFrame2.mainFrame);
		dialog.setLocation(400, 400);
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.setTitle("Loading...");
		progress.stepper.init(dialog, progressBar, time);
		// The timer must be started before setVisible, because showing a modal dialog blocks this
		// thread until the dialog is hidden.
		timer.scheduleAtFixedRate(progress.stepper, 500, 1000);
		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new GridLayout(1, 1));
		contentPane.add(progressBar);
		dialog.setResizable(false);
		dialog.setSize(220, 45);
		dialog.toFront();
		dialog.setModal(true);
		dialog.setVisible(true);
	}

	/**
	 * The result stays null when the bean is missing or getFlag fails, and setResult then shows no
	 * dialog.
	 */
	public void applyMuxOutInfo() {
		String result = null;
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			boolean muxFlag = getFlag();
			if (muxFlag) {
				result = producerIF.muxPrograms();
			} else {
				// The warning needs both recorded names; if either is null, the failed check
				// produces no message at all.
				if (outChannelName != null && outServiceName != null) {
					JOptionPane.showMessageDialog(pane,
							languageSet.getLanProperty("In") + " "
									+ outChannelName + " "
									+ languageSet.getLanProperty("In Channel Not Find") + " "
									+ outServiceName + " "
									+ languageSet.getLanProperty("Program"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				}
			}
		}
		setResult(result);
	}

	public void refreshMuxOutInfo() {
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			String result = producerIF.refreshMuxInfo();
			try {
				// The calling thread is held for 5000 ms after the producer returns, and only then
				// is the result reported.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			setResult(result);
		}
	}

	public void showSDTInfos() {
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			boolean showSdtFlag = getFlag();
			if (showSdtFlag) {
				producerIF.showSDTInfos();
				// Only the first mux output (index 0) is displayed, so at least one mux output
				// must exist or get(0) throws.
				pane.displaySDTInfo(bean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo()
						.getOutProgramInfos());
			} else {
				if (outChannelName != null && outServiceName != null) {
					JOptionPane.showMessageDialog(pane,
							languageSet.getLanProperty("In") + " "
									+ outChannelName + " "
									+ languageSet.getLanProperty("In Channel Not Find") + " "
									+ outServiceName + " "
									+ languageSet.getLanProperty("Program"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}

	public void applySDTInfos() {
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			// The producer is cast to the concrete TM3001ContentBeanProducer; any other
			// implementation throws ClassCastException here.
			TM3001ContentBeanProducer producer = (TM3001ContentBeanProducer) bean.getProducerIF();
			JTable table = pane.getSDTSetupTable();
			table.clearSelection();
			// Stopping an active cell editor commits the value still being typed into the table
			// model. Without this, the last edit would be missing from the program list read
			// below.
			if (table.getCellEditor()!= null) {
				table.getCellEditor().stopCellEditing();
			}
			Vector<ProgramListBean> outProgramInfos = bean.getMuxOutInfos().get(0)
					.getMuxOutChnProgramInfo().getOutProgramInfos();
			pane.updateOutProgramInfos(outProgramInfos);
			String result = producer.applySDTInfos(1111);
			// After applying, the bean's SDT is replaced with the decoded SDT data from the
			// producer's SI output, before the result is reported.
			bean.setSdt(producer.decoderSdtAnalysis(producer.getSiOut().getSdta()));
			setResult(result);
		}
	}

	public void pidFilterAction() {
		// The dialog is handed the pane's current filter PID list before it is shown.
		PidFilterTablePane pidFilterTablePane = new PidFilterTablePane(AgentsMgrUIFrame2.mainFrame);
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		pidFilterTablePane.setFilterPids(filterPids);
		pidFilterTablePane.setVisible();
	}

	/**
	 * Returns true when every output program has an input program with equal channel and old
	 * program number, and stops at the first one without a match. With no output programs the loop
	 * never runs and the result is true. With output programs but no input programs, the flag
	 * stays false from the first pass. Example: output (channel 1, pn 5) against inputs [(2, 5),
	 * (1, 5)] is false after (2, 5), then true at (1, 5). Against inputs [(2, 5)] alone the result
	 * is false, and the names refer to the (1, 5) program.
	 */
	private boolean getFlag() {
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		logger.info("inProgramInfos's size = " + inProgramInfos.size());
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		boolean muxFlag = true;
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			muxFlag = false;
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();

			// The names are overwritten for each output examined. On success they hold the last
			// output's names; on failure they hold the unmatched program's names.
			outServiceName = outProgramInfo.getService_name();
			outChannelName = TM3001ChannelMapping.getInstance().getChannelString(outChannel);
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int inChannel = inProgramInfo.getChannel();
				int inOldPn = inProgramInfo.getOld_programNumber();
				if (outChannel == inChannel && outOldPn == inOldPn) {
					muxFlag = true;
					break;
				}
				// Reset after each non-matching input so that, once the inner loop ends, the flag
				// is true only if a match caused the break.
				muxFlag = false;
			}
			if (!muxFlag) {
				break;
			}
		}
		return muxFlag;
	}

	/**
	 * The dialogs here use the pane as parent rather than the main frame. A null or unknown code
	 * shows nothing, and both "Tuner SR Error" and "tuner_c QAM SR Error" show the same message.
	 */
	private void setResult(String result) {
		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(
					pane,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("device dead".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Device Dead"), languageSet
							.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Null Error"), languageSet
							.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Number Format Error"), languageSet
							.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("tuner_t frequency Error".equals(result)) {
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Tuner_T Frequency Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("tunerIFError".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("TunerIFError"), languageSet
							.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Tuner SR Error".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Tuner_C QAM SR Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("tuner_c QAM SR Error".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Tuner_C QAM SR Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("tuner_c QAM RF Error".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Tuner_C QAM RF Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
