package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ProgressDialog;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300TunerInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingWorker;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Swing-side handler for the TM1300 mux pane: reads values from the pane, sends them through the
 * bean's producer and, when asked, reports the result code in a dialog.
 */
public class MuxOutInfoHandle {
	/**
	 * Wraps the two-argument DTMB send so it can run on a pool thread; the caller still blocks on
	 * its Future.
	 */
	class SendDataTask implements Callable<Integer> {
		private TM1300ContentBeanProducer producer;

		SendDataTask(TM1300ContentBeanProducer producer) {
			this.producer = producer;
		}

		@Override
		public Integer call() throws Exception {
			int result = sendTunerDTMBInputInfo(producer);
			return result;
		}
	}

	private TM1300MuxInfoPane pane = null;
	private PropertySet languageSet = null;

	public MuxOutInfoHandle(TM1300MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * apply the interface bean setting information to the client.
	 * 
	 * @param type
	 * @return
	 */
	public int applyInputInfo(int type) {
		TM1300MuxInfoBean bean = pane.getMuxInfoBean();
		TM1300ContentBeanProducer producer = bean.getProducer();
		int result = producer.sendInputInfo(pane.getInputSource(), pane.getMultiplexer());
		if (type == 1) {
			setResult(result);
		}
		return result;
	}

	/**
	 * apply the Tuner interface bean setting information to client
	 * 
	 * @param type
	 *            type = 1, show whether send ok or not; type != 1,
	 *            don't show;
	 * @return
	 */
	public int applyTunerInfo(int type) {
		TM1300MuxInfoBean bean = pane.getMuxInfoBean();
		// Stays -1 when there is no bean or the input type is not handled, and setResult shows
		// nothing for -1.
		int result = -1;
		if (bean != null) {
			int inputType = pane.getInputType();
			TM1300ContentBeanProducer producer = bean.getProducer();
			switch (inputType) {
			// Input type 0 needs no tuner settings, so it counts as success without sending
			// anything.
			case 0:
				result = 0;
				break;
			case 3:
				result = sendTunerTInputInfo(producer);
				break;
			case 2:
				result = sendTunerCInputInfo(producer);
				break;
			case 6:
				// Only the DTMB path gets the type, because it picks between a threaded send with
				// a progress dialog and a plain send.
				result = sendTunerDTMBInputInfo(type, producer);
				break;
			case 1:
				result = sendTunerSInputInfo(producer);
				break;
			// Types 101 and 65541 both read the S2 fields and call sendTunerS2Info the same way;
			// they differ only in which case selects them.
			case 101:
				result = sendTunerSNewInputInfo(producer);
				break;
			case 65541:
				result = sendTunerS2SamsungInputInfo(producer);
				break;
			default:
				break;
			}
			// For DTMB with type 1 this dialog appears only after the progress dialog has been
			// closed, since that path blocks first.
			if (type == 1) {
				setResult(result);
			}
		}
		return result;
	}

	/**
	 * Output information to the Client.
	 * 
	 * @param type
	 *            is about UI response for the result.
	 * @return
	 */
	public int muxAction(int type) {
		int result = -1;

		TM1300MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {

			String tsId = pane.getTsId();
			int delCa = pane.getDelCa();
			int insertBAT = pane.isInsertBAT();
			int insertSDT = pane.isInsertSDT();
			int insertNIT = pane.isInsertNIT();
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			// getMuxOutChnProgramInfo is dereferenced without a check, so the pane must always
			// hold channel program info once a bean exists.
			int outChannel = muxOutChnProgramInfo.getOutChannel();

			TM1300ContentBeanProducer producer = bean.getProducer();
			result = producer.sendMuxOutInfos(outChannel, tsId, delCa, insertBAT, insertSDT, insertNIT);
			if (type == 1) {
				setResult(result);
			}
		}
		return result;
	}

	/**
	 * Refresh TM1300 Input Information.
	 */
	public void refreshInputInfo() {
		TM1300MuxInfoBean bean = pane.getMuxInfoBean();

		if (bean != null) {
			TM1300ContentBeanProducer producer = bean.getProducer();
			producer.refreshInputInfo();
		}
	}

	/**
	 * Refresh TM1300 Tuner Information.
	 */
	public void refreshTunerInputInfo() {
		TM1300MuxInfoBean bean = pane.getMuxInfoBean();

		if (bean != null) {
			TM1300ContentBeanProducer producer = bean.getProducer();
			producer.refreshTunerInfo();
		}
	}

	public void refreshAction() {
		TM1300MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM1300ContentBeanProducer producer = bean.getProducer();
			producer.refreshMuxInfo();
		}
	}

	public void muxItemChanged() {
		int multiplexer = pane.getMultiplexer();
		pane.buttonStateChangeBy(multiplexer);
	}

	/**
	 * Apply the CA removal selection to the output programs and update the
	 * filtered PIDs in the UI.
	 */
	public void caItemChange() {
		TM1300MuxInfoBean bean = pane.getMuxInfoBean();

		if (bean != null) {
			CaTagDisposeIF caTagDispose = bean.getCaTagDisposeIF();
			MuxOutChnProgramInfo muxOutChnProgram = pane.getMuxOutChnProgramInfo();

			int isCaItemSelected = pane.getDelCa();
			// Any non-zero delete-CA value counts as selected.
			boolean isSelected = (isCaItemSelected == 0) ? false : true;

			caTagDispose.caDesHandleBy(muxOutChnProgram, isSelected);
			pane.updateFilterPid2UI();
		}
	}

	/**
	 * Edit Program Information; Program name, Video PID, Audio PID, Other PID,
	 * Audio Language;
	 */
	public void editProgramAction() {
		JTree outTree = pane.getTsOutTree();
		TreePath outTreePath = outTree.getSelectionPath();
		if (outTreePath != null) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
			// A program node is at depth 3 (root, channel, program) and must have children; a
			// childless depth-3 node gets the "select program" warning.
			if (outTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0) {
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				if (selectedProgramInfo == null) {
					// make sure selectedProgramInfo != null;
					return;
				}
				// Programs with dynamic PMT are edited only in the PMT Mapping pane, so the edit
				// dialog is not opened for them.
				int pmtState = selectedProgramInfo.getPmtStatus();
				// 1 = dynamic PMT
				if (pmtState == 1) {
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							"This program is using dynamic PMT, only edit it in PMT Mapping pane",
							languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				} else {
					TM1300MuxOutProgramInfoPane outProgramInfoPane = new TM1300MuxOutProgramInfoPane(
							AgentsMgrUIFrame2.mainFrame);
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
					ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();

					// set Dispose method for dialog, where to be call by its children frame
					outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);

					outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					outProgramInfoPane.setOwner(pane);
					outProgramInfoPane.setSelectedNode(selectedNode);
					outProgramInfoPane.setOutTree(outTree);
					outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
					// The dialog is expected to be modal: the button status is read right after
					// setVisible returns.
					outProgramInfoPane.setVisible();

					// update UI;
					int status = outProgramInfoPane.getButtonStatus();
					// Status 1 means the edits were applied, so the filtered PIDs shown in the
					// pane must be refreshed.
					if (status == 1) {
						pane.updateFilterPid2UI();
					}
				}

			} else {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Please Select Program Node"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}
		} else {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("No selected program"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * 1. get the Tuner Frequency, Symbol Rate, LNB Voltage, and 22KHz. 2. send
	 * the SAT information for the TM1300.
	 * 
	 * @return
	 */
	private int sendTunerSInputInfo(TM1300ContentBeanProducer producer) {
		TM1300TunerInputInfoPane tunerInputInfoPane = pane.getInputInfoPane();
		// Integer.parseInt throws NumberFormatException on empty or non-numeric LNB text; it is
		// caught here and returned as the number format error result code.
		int intermediateFrequency;
		try {
			intermediateFrequency = Integer.parseInt(tunerInputInfoPane.getSLnbFrequency());
		} catch (NumberFormatException e) {
			return 2;
		}
		String symbolRate = tunerInputInfoPane.getSSymbolRate();
		int lnbVoltage = tunerInputInfoPane.getSLnbVoltage();
		int lnb22KHz = tunerInputInfoPane.getSLnb22KHz();
		return producer.sendTunerSInfo(intermediateFrequency, symbolRate, lnbVoltage, lnb22KHz);
	}

	/**
	 * 1. get the Tuner Constellation, Cable Frequency and Cable SymbolRate. 2.
	 * send the cable information for the TM1300.
	 * 
	 * @return
	 */
	private int sendTunerCInputInfo(TM1300ContentBeanProducer producer) {
		TM1300TunerInputInfoPane tunerInputInfoPane = pane.getInputInfoPane();
		// get the values;
		int constellation = tunerInputInfoPane.getCConstellation();
		String frequency = tunerInputInfoPane.getCCableFrequency();
		String symbolRate = tunerInputInfoPane.getCCableSymbolRate();
		// send data
		return producer.sendTunerCInfo(constellation, frequency, symbolRate);
	}

	/**
	 * 1. get the Tuner Freqency and Bandwidth. 2. send the terrestrial
	 * information for the TM1300.
	 * 
	 * @return
	 */
	private int sendTunerTInputInfo(TM1300ContentBeanProducer producer) {
		TM1300TunerInputInfoPane tunerInputInfoPane = pane.getInputInfoPane();
		// get the values;
		String frequency = tunerInputInfoPane.getTFrequency();
		int bandWidth = tunerInputInfoPane.getTBandWidth();
		// send the values;
		return producer.sendTunerTInfo(frequency, bandWidth);
	}

	/**
	 * for S new format;
	 * 
	 * @param producer
	 * @return
	 */
	private int sendTunerSNewInputInfo(TM1300ContentBeanProducer producer) {
		TM1300TunerInputInfoPane tunerInputInfoPane = pane.getInputInfoPane();
		// get the values;
		String lnbFrequency = tunerInputInfoPane.getS2LnbFrequency();
		String satelliteFrequency = tunerInputInfoPane.getS2SatFrequency();
		String symbolRate = tunerInputInfoPane.getS2SymbolRate();
		int lnbVoltage = tunerInputInfoPane.getS2LnbVoltage();
		int lnb22KHz = tunerInputInfoPane.getS2Lnb22KHz();
		// send the values;
		return producer.sendTunerS2Info(lnbFrequency, satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz);
	}

	/**
	 * 1. get the LNB Frequency, Satellite Frequency, Symbol Rate, LNB
	 * Voltage, and 22KHz. 2. send the SAT information for the TM1300.
	 * 
	 * @return
	 */
	private int sendTunerS2SamsungInputInfo(TM1300ContentBeanProducer producer) {
		TM1300TunerInputInfoPane tunerInputInfoPane = pane.getInputInfoPane();
		// get the values;
		String lnbFrequency = tunerInputInfoPane.getS2LnbFrequency();
		String satelliteFrequency = tunerInputInfoPane.getS2SatFrequency();
		String symbolRate = tunerInputInfoPane.getS2SymbolRate();
		int lnbVoltage = tunerInputInfoPane.getS2LnbVoltage();
		int lnb22KHz = tunerInputInfoPane.getS2Lnb22KHz();
		// send the values;
		return producer.sendTunerS2Info(lnbFrequency, satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz);
	}

	/**
	 * send DTMB Input Information; for type 1 the sending runs in a task and a
	 * progress dialog is shown on success.
	 * 
	 * @param type
	 * @param producer
	 */
	private int sendTunerDTMBInputInfo(int type, TM1300ContentBeanProducer producer) {
		int result = -1;
		switch (type) {
		case 1:
			// Creates a new cached pool on every call and never shuts it down; get() blocks the
			// calling thread until the send finishes, so the thread gives no concurrency.
			Future<Integer> future = Executors.newCachedThreadPool().submit(new SendDataTask(producer));
			try {
				// If the wait is interrupted or the task fails, result stays -1 and no progress
				// dialog appears.
				result = future.get().intValue();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}

			// On success the device is given a fixed 10 s (10 * 1000 ms) to settle while a
			// progress dialog is shown; done() closes it when the worker finishes.
			if (result == 0) {
				// show ProgressUI
				final ProgressDialog dialog = new ProgressDialog(AgentsMgrUIFrame2.mainFrame);
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					@Override
					protected Void doInBackground() throws Exception {
						// parameter time unit is millisecond;
						Thread.currentThread().sleep(10 * 1000);
						return null;
					}

					@Override
					protected void done() {
						super.done();
						// dispose the ProgressDialog UI;
						dialog.dispose();
					}
				};

				worker.execute();
				// Called after execute so the worker's timer is already running when the dialog
				// becomes visible.
				dialog.setVisible();
			}
			break;
		// Type 2 sends on the current thread with no progress dialog.
		case 2:
			result = sendTunerDTMBInputInfo(producer);
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 1. get the Tuner signalType. 2. send the DTMB/DVBC information for the
	 * TM1300.
	 * 
	 * @return
	 */
	private int sendTunerDTMBInputInfo(TM1300ContentBeanProducer producer) {
		// Stays -1 for any signal type other than 0 (DTMB) or 1 (DVBC), so nothing is sent for
		// those.
		int result = -1;
		TM1300TunerInputInfoPane tunerInputInfoPane = pane.getInputInfoPane();
		int signalType = tunerInputInfoPane.getDTMBSignalType();

		switch (signalType) {
		case 0:
			String dtmbFrequency = tunerInputInfoPane.getDTMBFrequency4DTMBSignalType();
			int dtmbSpectrumInvert = tunerInputInfoPane.getDTMBSpectrumInvert4DTMBSignalType();
			result = producer.sendTunerInputDTMBSignalType4DTMBInfo(signalType, dtmbFrequency, dtmbSpectrumInvert);
			break;
		case 1:
			String dvbcFrequency = tunerInputInfoPane.getDTMBFrequency4DVBCSignalType();
			String dvbcSymbolRate = tunerInputInfoPane.getDTMBSymbolRate4DVBCSignalType();
			result = producer.sendTunerInputDTMBSignalType4DVBCInfo(signalType, dvbcFrequency, dvbcSymbolRate);
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * get out selected Program info for dialog;
	 * 
	 * @return
	 */
	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode) {
		// Throws ClassCastException if the node's user object is not a ProgramListBean, and
		// returns null if it has none.
		ProgramListBean programListInfo = (ProgramListBean) selectedNode.getUserObject();
		return programListInfo;
	}

	/**
	 * Show a message for the result code of a send operation.
	 * 
	 * @param result
	 */
	private void setResult(int result) {
		switch (result) {
		case 0:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
			break;
		case 1:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		case 2:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
			break;
		case 3:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		case 12:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Frequency Margin Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
			break;
		// for terrestrial Error
		case 13:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range TER Frequency"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
			break;
		// for DVBS LNB Error
		case 14:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range LNB Frequency"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
			break;
		// for DVBS Satellite Error
		case 15:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range Satellite Frequency"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		case 16:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range Symbol Rate"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
			break;
		// for DVBC Cable Error
		case 17:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range Cable Frequency"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
			break;
		case 18:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range Cable Symbol Rate"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
			break;
		// for TUNER Signal Type Frequency
		case 19:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Tuner Frequency 4 DTMB Signal Type Range Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		case 20:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Tuner Frequency 4 DVBC Signal Type Range Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		case 21:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Tuner Symbol Rate 4 DVBC Signal Type Range Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		// for Output Error
		case 31:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out BitRate Error For 5000EC"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
			break;
		case 32:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out TS ID Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		default:
			break;
		}
	}
}
