/*
 * Takes the input settings entered in the input-info pane and sends them to the device through the
 * producer held by the pane's mux info bean. The device type and input type decide which tuner,
 * DS3 or input-source send runs. Only when that step returns 0 does it go on to send the total and
 * error bit-rate reference bounds. Each method re-reads the bean from the pane, so the pane is the
 * shared state. A user submit (type 1) then shows a localized dialog for the result code, and code
 * 0 gives the success message. For DTMB on a user submit, the send runs on a pooled thread while
 * the caller waits for it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.ProgressDialog;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusDs3InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusTunerInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.SwingWorker;

public class PlusInputInfoHandle {
	/**
	 * Localized text source for every dialog message shown by setResult.
	 */
	private PropertySet languageSet = null;

	private TM3000PlusInputInfoPane inputInfoPane = null;

	public PlusInputInfoHandle(TM3000PlusInputInfoPane inputInfoPane) {
		this.inputInfoPane = inputInfoPane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * 主要的方法，具体的执行动作有用户控制，也有自动执行
	 * 
	 * @param type
	 *            1，用户点击提交按钮，2，自动执行
	 * @return
	 */
	public int applyInputInfo(int type) {
		// With no bean, -1 is returned and no dialog appears, even for a user submit.
		TM3000PlusMuxInfoBean bean = inputInfoPane.getMuxInfoBean();
		int result = -1;
		
		if(bean != null) {
			int deviceType = bean.getDeviceType();
			TM3000PlusContentBeanProducer producer = bean.getProducer();

			// Device type 1151 has nothing to send at this stage, so it reports 0 and only the
			// bit-rate reference below is applied.
			switch (deviceType) {
			case 1151:
				result = 0;
				break;
			case 1152:
			case 1153:
			case 1154:
			case 1156:
				result = applyTunerInputInfo(type);
				break;
			case 1155:
				result = applyDS3InputInfo();
				break;
			// For 1201 only the input source is sent; applyTotalBitRateReference then returns 0
			// for this device without sending anything.
			case 1201:
				int inputSource = inputInfoPane.getInputSource();
				result = producer.sendMuxInputSourceInfo(inputSource);
				break;
			// For 1211 the input source is sent first. For sources 0 and 4 the result is then
			// replaced by the tuner send, and for 3 and 6 by the DS3 send. For any other source
			// the input-source result is kept.
			case 1211:
				inputSource = inputInfoPane.getInputSource();
				result = producer.sendMuxInputSourceInfo(inputSource);

				switch (inputSource) {
				case 0:
				case 4:
					result = applyTunerInputInfo(type);
					break;
				case 3:
				case 6:
					result = applyDS3InputInfo();
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}

			// An error code from the first step skips the reference send and is passed to
			// setResult unchanged. For example, a tuner send returning 13 sends no reference and
			// shows the symbol-rate warning.
			if (result == 0) {
				result = applyTotalBitRateReference();
			}

			// Automatic runs (type 2) return the code silently; only a user submit gets a dialog.
			if (type == 1) {
				setResult(result);
			}
		}
		return result;
	}

	/**
	 * 具体应用tuner的输入信息的地方
	 * @param type  1，用户点击提交按钮，2，自动执行
	 * @return
	 */
	private int applyTunerInputInfo(int type) {
		int result = -1;
		TM3000PlusMuxInfoBean bean = inputInfoPane.getMuxInfoBean();
		int inputType = bean.getInputType();
		TM3000PlusContentBeanProducer producer = bean.getProducer();
		// Paired input types (3/13, 6/15, 4/14, 7/16) go to the same sender. Type 1 reports 0
		// without sending, and an unlisted type yields -1.
		switch (inputType) {
		case 1:
			result = 0;
			break;
		case 5:
			result = sendTunerSInputInfo(producer);
			break;
		case 3:
		case 13:
			result = sendTunerCInputInfo(producer);
			break;
		case 6:
		case 15:
			result = sendTunerS2InputInfo(producer);
			break;
		case 4:
		case 14:
			result = sendTunerTInputInfo(producer);
			break;
		case 7:
		case 16:
			// DTMB is the only sender that needs type, because a user submit takes the threaded
			// path with a progress dialog.
			result = sendTunerDTMBInputInfo(type, producer);
			break;
		default:
			break;
		}

		return result;
	}
	
	/**
	 * 具体应用DS3的输入信息的地方
	 * @return
	 */
	private int applyDS3InputInfo() {
		int result = -1;
		TM3000PlusMuxInfoBean bean = inputInfoPane.getMuxInfoBean();
		int inputType = bean.getInputType();
		TM3000PlusContentBeanProducer producer = bean.getProducer();
		TM3000PlusDs3InputInfoPane tds3InputInfoPane = inputInfoPane.getDs3InputInfoPane();
		
		// Only input types 2 and 12 send DS3 settings. Any other type returns -1, which stops
		// applyInputInfo before the bit-rate step and shows no message.
		if(inputType == 2 || inputType == 12) {
			result = producer.sendDs3InputInfos(tds3InputInfoPane.getJcbDeinterleave(), tds3InputInfoPane.getJcbDescramble());
		}
		return result;
	}

	/**
	 * 应用总码率参考范围的地方
	 * 
	 * @return
	 */
	private int applyTotalBitRateReference() {
		int result = -1;
		TM3000PlusMuxInfoBean bean = inputInfoPane.getMuxInfoBean();
		if (bean != null) {
			int inputType = bean.getInputType();
			int deviceType = bean.getDeviceType();

			// Devices 1151 to 1156 and 1211 send bounds, 1201 counts as done without sending, and
			// any other device yields -1.
			switch (deviceType) {
			case 1151:
			case 1152:
			case 1153:
			case 1154:
			case 1155:
			case 1156:
			case 1211:
				String totalBitRateBound4ASI = null;
				String errorBitRateBound4ASI = null;
				TM3000PlusContentBeanProducer producer = bean.getProducer();
				// Only 1211 and 1151 fill the ASI pair; every other device passes null for both
				// ASI values.
				if (deviceType == 1211 || deviceType == 1151) {
					totalBitRateBound4ASI = inputInfoPane.getTotaleBitRateBound_ASI();
					errorBitRateBound4ASI = inputInfoPane.getErrorBitRateBound_ASI();
				}

				String totalBitRateBound4Other = null;
				String errorBitRateBound4Other = null;
				// The second pair follows the input type. An unlisted input type leaves both
				// values null, and they are still sent.
				switch (inputType) {
				case 1:
					totalBitRateBound4Other = inputInfoPane.getTotaleBitRateBound_ASI2();
					errorBitRateBound4Other = inputInfoPane.getErrorBitRateBound_ASI2();
					break;
				case 2:
				case 12:
					totalBitRateBound4Other = inputInfoPane.getTotaleBitRateBound_DS3();
					errorBitRateBound4Other = inputInfoPane.getErrorBitRateBound_DS3();
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 13:
				case 14:
				case 15:
				case 16:
					totalBitRateBound4Other = inputInfoPane.getTotaleBitRateBound_Tuner();
					errorBitRateBound4Other = inputInfoPane.getErrorBitRateBound_Tuner();
					break;
				default:
					break;
				}
				result = producer.sendInputStateBitRateReference(totalBitRateBound4ASI, errorBitRateBound4ASI,
						totalBitRateBound4Other, errorBitRateBound4Other);
				break;
			case 1201:
				result = 0;
				break;
			default:
				break;
			}
		}
		return result;
	}

	/**
	 * 刷新输入信息
	 */
	public void refreshInputInfos() {
		// The pane must already hold a bean here, since it is used without the null check done in
		// applyInputInfo.
		TM3000PlusMuxInfoBean bean = inputInfoPane.getMuxInfoBean();
		// 分别发送当前输入信息的请求
		TM3000PlusContentBeanProducer producer = bean.getProducer();
		producer.refreshInputInfo();

		// 最后发送一次刷新总码率参考范围的请求
		producer.getBitRateReference();
	}

	/**
	 * 具体应用s tuner的输入信息的地方
	 */
	private int sendTunerSInputInfo(TM3000PlusContentBeanProducer producer) {
		// The values go to the producer as entered; the code it returns is what setResult turns
		// into a message, for instance 11 to 13 for LNB, satellite frequency or symbol-rate range.
		TM3000PlusTunerInputInfoPane tunerInputInfoPane = inputInfoPane.getTunerInputInfoPane();
		String tunerSLnbFrequency = tunerInputInfoPane.getSLnbFrequency();
		String tunerSFrequency = tunerInputInfoPane.getSSatFrequency();
		String tunerSSymbolrate = tunerInputInfoPane.getSSymbolRate();
		int tunerSLnbVoltage = tunerInputInfoPane.getSLnbVoltage();
		int tunerSLnb22KHz = tunerInputInfoPane.getSLnb22KHz();
		return producer.sendTunerSInputInfo(tunerSLnbFrequency, tunerSFrequency, tunerSSymbolrate, tunerSLnbVoltage,
				tunerSLnb22KHz);
	}

	/**
	 * 具体应用c tuner的输入信息的地方
	 */
	private int sendTunerCInputInfo(TM3000PlusContentBeanProducer producer) {
		TM3000PlusTunerInputInfoPane tunerInputInfoPane = inputInfoPane.getTunerInputInfoPane();
		int tunerCConstellation = tunerInputInfoPane.getCConstellation();
		String tunerCRate = tunerInputInfoPane.getCCableSymbolRate();
		String tunerCFrequency = tunerInputInfoPane.getCCableFrequency();
		return producer.sendTunerCInputInfo(tunerCConstellation, tunerCRate, tunerCFrequency);
	}

	/**
	 * 具体应用t tuner的输入信息的地方
	 */
	private int sendTunerTInputInfo(TM3000PlusContentBeanProducer producer) {
		TM3000PlusTunerInputInfoPane tunerInputInfoPane = inputInfoPane.getTunerInputInfoPane();
		String tunerTFrequency = tunerInputInfoPane.getTFrequency();
		int tunerTBandWidth = tunerInputInfoPane.getTBandWidth();
		return producer.sendTunerTInputInfo(tunerTFrequency, tunerTBandWidth);
	}

	/**
	 * 具体应用s2 tuner的输入信息的地方
	 */
	private int sendTunerS2InputInfo(TM3000PlusContentBeanProducer producer) {
		TM3000PlusTunerInputInfoPane tunerInputInfoPane = inputInfoPane.getTunerInputInfoPane();
		String tunerS2LnbFrequency = tunerInputInfoPane.getS2LnbFrequency();
		String tunerS2Frequency = tunerInputInfoPane.getS2SatFrequency();
		String tunerS2Symbolrate = tunerInputInfoPane.getS2SymbolRate();
		int tunerS2LnbVoltage = tunerInputInfoPane.getS2LnbVoltage();
		int tunerS2Lnb22KHz = tunerInputInfoPane.getS2Lnb22KHz();
		return producer.sendTunerS2InputInfo(tunerS2LnbFrequency, tunerS2Frequency, tunerS2Symbolrate,
				tunerS2LnbVoltage, tunerS2Lnb22KHz);
	}

	/**
	 * 具体应用DTMB tuner的输入信息的地方，type为1时在线程中发送，成功后显示进度对话框
	 */
	private int sendTunerDTMBInputInfo(int type, TM3000PlusContentBeanProducer producer) {
		int result = -1;
		switch (type) {
		case 1:
			// On a user submit, SendDataTask runs on a new cached pool and future.get blocks until
			// it finishes. On interruption or a task exception, the trace is printed and result
			// stays -1.
			ExecutorService exec = Executors.newCachedThreadPool();
			Future<Integer> future = exec.submit(new SendDataTask(producer));
			try {
				result = future.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			// After a successful send, a progress dialog owned by the main frame is shown. The
			// worker sleeps 10000 ms off the event thread and disposes the dialog in done().
			if (result == 0) {
				// 发送成功后显示进度对话框，10秒后关闭
				final ProgressDialog dialog = new ProgressDialog(AgentsMgrUIFrame2.mainFrame);
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

					@Override
					protected Void doInBackground() throws Exception {
						Thread.currentThread();
						Thread.sleep(10000);
						return null;
					}

					protected void done() {
						super.done();
						dialog.dispose();
					}
				};
				// The worker is started before the dialog is made visible, so the ten-second
				// countdown runs whether or not setVisible returns at once.
				worker.execute();
				dialog.setVisible();
			}
			break;
		case 2:
			// Automatic runs send directly on the calling thread, with no dialog.
			result = sendTunerDTMBInputInfo(producer);
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * 具体应用DTMB tuner的输入信息的地方
	 */
	private int sendTunerDTMBInputInfo(TM3000PlusContentBeanProducer producer) {
		int result = -1;
		TM3000PlusTunerInputInfoPane tunerInputInfoPane = inputInfoPane.getTunerInputInfoPane();
		int tunerDTMBSignalType = tunerInputInfoPane.getDTMBSignalType();
		// Signal type 0 sends frequency and spectrum invert, 1 sends frequency and symbol rate,
		// and any other value gives -1 without sending.
		switch (tunerDTMBSignalType) {
		case 0:
			String tunerDIFrequency4DTMB = tunerInputInfoPane.getDTMBFrequency4DTMBSignalType();
			int spectrumInvert = tunerInputInfoPane.getDTMBSpectrumInvert4DTMBSignalType();
			result = producer.sendTunerInputDTMBSignalType4DTMBInfo(tunerDTMBSignalType, tunerDIFrequency4DTMB,
					spectrumInvert);
			break;
		case 1:
			String tunerDIFrequency4DVBC = tunerInputInfoPane.getDTMBFrequency4DVBCSignalType();
			String tunerDCRate4DVBC = tunerInputInfoPane.getDTMBSymbolRate4DVBCSignalType();
			result = producer.sendTunerInputDTMBSignalType4DVBCInfo(tunerDTMBSignalType, tunerDIFrequency4DVBC,
					tunerDCRate4DVBC);
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 根据提交结果给予提示
	 * 
	 * @param result
	 */
	private void setResult(int result) {
		// Codes 1 and 2 are input errors and 11 to 20 are range errors. The default branch shows
		// nothing, so -1 and any unlisted code give no feedback.
		switch (result) {
		case 0:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
			break;
		case 1:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"),
					2);
			break;
		case 2:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					2);
			break;
		case 11:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range LNB Frequency"), languageSet.getLanProperty("Warning"),
					2);
			break;
		case 12:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range Satellite Frequency"), languageSet.getLanProperty("Warning"),
					2);
			break;
		case 13:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range Symbol Rate"), languageSet.getLanProperty("Warning"),
					2);
			break;
		case 14:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Frequency Margin Error"), languageSet.getLanProperty("Warning"),
					2);
			break;
		case 15:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range Cable Symbol Rate"), languageSet.getLanProperty("Warning"),
					2);
			break;
		case 16:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out of range Cable Frequency"), languageSet.getLanProperty("Warning"),
					2);
			break;
		case 17:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("RF Level Error"), languageSet.getLanProperty("Warning"),
					2);
			break;
		case 18:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Tuner Frequency 4 DTMB Signal Type Range Error"),
					languageSet.getLanProperty("Warning"), 2);
			break;
		case 19:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Tuner Frequency 4 DVBC Signal Type Range Error"),
					languageSet.getLanProperty("Warning"), 2);
			break;
		case 20:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Tuner Symbol Rate 4 DVBC Signal Type Range Error"),
					languageSet.getLanProperty("Warning"), 2);
			break;
		default:
			break;
		}
	}

	/**
	 * Declared as an inner class so call() can use the outer handle's pane. It calls the
	 * one-argument DTMB sender, not the type-taking one, so the worker thread never starts another
	 * thread or dialog.
	 */
	class SendDataTask implements Callable<Integer> {

		private TM3000PlusContentBeanProducer producer;

		SendDataTask(TM3000PlusContentBeanProducer producer) {
			this.producer = producer;
		}

		@Override
		public Integer call() throws Exception {
			int result = sendTunerDTMBInputInfo(producer);
			return result;
		}

	}
}
