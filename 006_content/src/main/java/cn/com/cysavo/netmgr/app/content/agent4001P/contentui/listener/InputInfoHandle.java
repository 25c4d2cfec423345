/*
 * Reads tuner input settings from the input-info pane, picks a send routine by the bean's input
 * type, hands the pane's values to the bean's producer, and turns the numeric result into a
 * localized message dialog. applyInputInfo is the entry point: it dispatches on the input type and
 * then passes the code to setResult, which maps it to a dialog. For a DTMB search, the send runs
 * through SendDataTask on a pooled thread while the caller blocks for its result. On success, a
 * progress dialog stays open until a background worker has waited ten seconds. The pane is the
 * only state the methods share, and each value is read from it at the moment of sending.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.ProgressDialog;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001InputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.SwingWorker;

/**
 * DS-4001P输入信息设置handle类
 * 
 */
public class InputInfoHandle {
	
	/**
	 * Wraps the one-argument DTMB send so it can be submitted to an executor; as an inner class it
	 * reads the outer handler's pane, and call returns the producer's result code unchanged.
	 */
	class SendDataTask implements Callable<Integer> {

		private P4001ContentBeanProducer producer = null;
		
		SendDataTask(P4001ContentBeanProducer producer) {
			this.producer = producer;
		}
		
		@Override
		public Integer call() throws Exception {
			int result = sendTunerDTMBInputInfo(producer);
			return result;
		}
	}
	
	/**
	 * Source of every value that is sent and of the bean that supplies the producer; all send
	 * routines read from it.
	 */
	private P4001InputInfoPane pane = null;//输入信息设置面板
	/**
	 * Taken from the shared singleton and used only by setResult to look up localized message and
	 * title text by key.
	 */
	private PropertySet languageSet = null;//语言资源

	public InputInfoHandle(P4001InputInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * 设置输入信息
	 */
	public int applyInputInfo(int type /* 1, DTMB搜索， 2, 设置输入信息 */) {
		// Stays -1 when the pane has no bean or the input type matches no case; setResult has no
		// case for -1, so nothing is shown.
		int result = -1;
		P4001InputInfoBean bean = pane.getInputInfoBean();
		if (null != bean) {
			P4001ContentBeanProducer producer = bean.getProducer();
			int inputType = bean.getInputType();
			// Input types 1 to 6 select the S, C, T, DS3, S2 (BaiYi) and DTMB routines, and 65541
			// selects the S2 (Samsung) routine; only the DTMB routine also receives the search/set
			// type.
			switch (inputType) {
			case 1:
				result = sendTuner_SInputInfo(producer);
				break;
			case 2:
				result = sendTuner_CInputInfo(producer);
				break;
			case 3:
				result = sendTuner_TInputInfo(producer);
				break;
			case 4:
				result = sendDS3Info(producer);
				break;
			case 5:
				result = sendTunerS24BaiYiInfo(producer);
				break;
			case 6:
				result = sendTunerDTMBInputInfo(type, producer);
				break;
			case 65541:
				result = sendTunerS24SamsungInfo(producer);
				break;
			}
			// For type 2, a dialog appears only for a non-zero code, so a successful set stays
			// silent; for example, a result of 12 shows the out-of-range LNB frequency warning.
			// Type 1 always reports, success included, and any other type shows nothing.
			if (type == 2 && result != 0) {//设置和搜索
				setResult(result);
			} else if (type == 1) {//搜索
				setResult(result);
			}
			producer = null;
		}
		bean = null;
		return result;
	}

	/**
	 * 刷新输入信息
	 */
	public void refreshInputInfo() {
		P4001InputInfoBean bean = pane.getInputInfoBean();
		if (null != bean) {
			P4001ContentBeanProducer producer = bean.getProducer();
			// Delegates the refresh to the producer; when the pane returns no bean, nothing
			// happens.
			producer.refreshInputInfo();
			producer = null;
		}
		bean = null;
	}

	/**
	 * 解调模式改变，设置推荐配置
	 */
	public void demodulatorModeChange() {
		// The pane reapplies the recommended configuration only when the selected mode differs
		// from the current one, so selecting the same mode again does nothing.
		int curMode = pane.getCurS2DemodulatorMode();
		int demodulatorMode = pane.getS2DemodulatorMode();
		if (curMode != demodulatorMode) {
			pane.demodulatorModeChange(demodulatorMode);
		}
	}

	/**
	 * <p>Description:  改变DTMB信号类型，设置推荐配置
	 */
	public void changeDTMBTunerSignalType() {
		int dtmbSignalType = pane.getDTMBSignalType();
		int curDtmbSignalType = pane.getCurDTMBSignalType();
		// As with the demodulator mode, the DTMB sub-panel is rebuilt only when the signal type
		// actually changes.
		if (dtmbSignalType != curDtmbSignalType) {
			pane.setDTMBConfigPaneBy(dtmbSignalType);
		}
	}

	/**
	 * 卫星接收机设置输入信息
	 * 
	 * @return 是否成功：<br>
	 *         0：设置成功<br>
	 *         11：卫星接收机频段输入有误<br>
	 *         12：LNB频率超出范围<br>
	 *         13：卫星频率超出范围<br>
	 *         14：信号符号率超出范围<br>
	 *         2：输入有误<br>
	 *         1：输入有误
	 */
	private int sendTuner_SInputInfo(P4001ContentBeanProducer producer) {
		// The text fields are passed as strings without parsing; the codes listed above come back
		// from the producer and are returned as they are.
		String sLnbFrequency = pane.getSLnbFrequency();
		String sSatFrequency = pane.getSSatFrequency();
		String sSymbolRate = pane.getSSymbolRate();
		int sLnbVoltage = pane.getSLnbVoltage();
		int sLnb22KHz = pane.getSLnb22KHz();
		int sDisEqc = pane.getSDisEqc();
		return producer.sendTuner_SInputInfo(sLnbFrequency, sSatFrequency,
				sSymbolRate, sLnbVoltage, sLnb22KHz, sDisEqc);
	}

	/**
	 * 有线接收机设置输入信息
	 * 
	 * @return 是否成功：<br>
	 *         0：设置成功<br>
	 *         15：输入有线频率范围有误<br>
	 *         16：输入有限信号符号率范围有误<br>
	 */
	private int sendTuner_CInputInfo(P4001ContentBeanProducer producer) {
		// Constellation is an index from the pane, while the frequency and symbol rate go on as
		// raw strings for the producer to check.
		int cConstellation = pane.getCConstellation();
		String cCableFrequency = pane.getCCableFrequency();
		String cSymbolRate = pane.getCCableSymbolRate();
		return producer.sendTuner_CInputInfo(cConstellation, cCableFrequency,
				cSymbolRate);
	}

	/**
	 * 地面波接收机设置输入信息
	 * 
	 * @return 是否成功：<br>
	 *         0：设置成功<br>
	 *         17：输入频率超出范围<br>
	 */
	private int sendTuner_TInputInfo(P4001ContentBeanProducer producer) {
		// Only frequency text and a bandwidth index are sent; code 17 from the producer marks a
		// frequency outside its range.
		String tFrequency = pane.getTFrequency();
		int tBandWidth = pane.getTBandWidth();
		return producer.sendTuner_TInputInfo(tFrequency, tBandWidth);
	}

	/**
	 * 卫星接收机设置输入信息(S2_百一)
	 * 
	 * @return 是否成功：<br>
	 *         0：设置成功<br>
	 *         11：卫星接收机频段输入有误<br>
	 *         12：LNB频率超出范围<br>
	 *         13：卫星频率超出范围<br>
	 *         14：信号符号率超出范围<br>
	 *         2：输入有误<br>
	 *         1：输入有误
	 */
	private int sendTunerS24BaiYiInfo(P4001ContentBeanProducer producer) {
		// Reads the S2 fields rather than the S fields, and adds four S2-only settings to the six
		// values shared with the Samsung variant.
		String lnbFrequency = pane.getS2LnbFrequency();
		String satFrequency = pane.getS2SatFrequency();
		String symbolRate = pane.getS2SymbolRate();
		int lnbVoltage = pane.getS2LnbVoltage();
		int lnb22KHz = pane.getS2Lnb22KHz();
		int disEqc = pane.getS2DisEqc();
		
		int demodulatorMode = pane.getS2DemodulatorMode();// 解调模式
		int operationMode = pane.getS2OperationMode();// 操作方式
		int pilot = pane.getS2Pilot();// 导频频率
		int rollOffFactor = pane.getS2RollOffFactor();// 滚降系数
		
		return producer.sendTuner_S24BaiYiInputInfo(lnbFrequency, satFrequency,
				symbolRate, lnbVoltage, lnb22KHz, disEqc, demodulatorMode, operationMode, pilot, rollOffFactor);
	}
	
	/**
	 * 卫星接收机设置输入信息(S2_三星)
	 */
	private int sendTunerS24SamsungInfo(P4001ContentBeanProducer producer) {
		// Uses the same six S2 fields as the BaiYi variant but none of the demodulator, operation,
		// pilot or roll-off settings.
		String lnbFrequency = pane.getS2LnbFrequency();
		String satFrequency = pane.getS2SatFrequency();
		String symbolRate = pane.getS2SymbolRate();
		int lnbVoltage = pane.getS2LnbVoltage();
		int lnb22KHz = pane.getS2Lnb22KHz();
		int disEqc = pane.getS2DisEqc();
		return producer.sendTuner_S24SamsungInputInfo(lnbFrequency, satFrequency,
				symbolRate, lnbVoltage, lnb22KHz, disEqc);
	}
	
	/**
	 * <p>Description: 	 DTMB接收机设置输入信息 
	 * @param type 	1, DTMB搜索， 2, 设置输入信息
	 */
	private int sendTunerDTMBInputInfo(int type, P4001ContentBeanProducer producer) {
		int result = -1;
		// Type 1 searches, type 2 sets directly, and any other type leaves the result at -1.
		switch (type) {
		case 1:// DTMB搜索
			ExecutorService service = Executors.newCachedThreadPool();// 线程池
			// The task is submitted and then waited on at once with future.get, so the calling
			// thread blocks just as it would with a direct call.
			Future<Integer> future = service.submit(new SendDataTask(producer));// 提交任务
			try {
				// If the wait is interrupted or the task throws, the stack trace is printed and
				// the result stays -1, so no progress dialog opens.
				result = future.get();// 获取执行结果
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			} catch (ExecutionException e1) {
				e1.printStackTrace();
			}
			if (result == 0) {// 设置成功
				// The progress dialog is shown only after a successful send (code 0), to cover the
				// search period on the device.
				final ProgressDialog dialog = new ProgressDialog(AgentsMgrUIFrame2.mainFrame);
				SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
					@Override
					protected Void doInBackground() throws Exception {
						// A fixed 10,000 ms pause; when it ends, done disposes the dialog, so the
						// dialog never closes earlier than that.
						Thread.currentThread().sleep(10000);
						return null;
					}
					@Override
					protected void done() {
						super.done();
						dialog.dispose();
					}
				};
				// The worker starts before the dialog is shown, so the ten-second countdown is
				// already running when the dialog appears.
				worker.execute();
				dialog.setVisible();
			}
			break;
		case 2:// 设置
			result = sendTunerDTMBInputInfo(producer);
			break;
		}
		return result;
	}

	/**
	 * <p>Description: 	DTMB接收机设置输入信息
	 */
	private int sendTunerDTMBInputInfo(P4001ContentBeanProducer producer) {
		int result = -1;
		// Signal type 0 sends the DTMB frequency and spectrum inversion, type 1 sends the DVBC
		// frequency and symbol rate, and any other type returns -1.
		int signalType = pane.getDTMBSignalType();
		switch (signalType) {
		case 0:// DTMB信号类型
			String dtmbFrequency = pane.getDTMBFrequency4DTMBSignalType();
			int dtmbSpectrumInvert = pane
					.getDTMBSpectrumInvert4DTMBSignalType();
			result = producer.sendTunerInputDTMBSignalType4DTMBInfo(signalType,
					dtmbFrequency, dtmbSpectrumInvert);
			break;
		case 1:// DVBC信号类型
			String dvbcFrequency = pane.getDTMBFrequency4DVBCSignalType();
			String dvbcSymbolRate = pane.getDTMBSymbolRate4DVBCSignalType();
			result = producer.sendTunerInputDTMBSignalType4DVBCInfo(
					signalType, dvbcFrequency, dvbcSymbolRate);
			break;
		}
		return result;
	}
	
	/**
	 * DS3输入信息
	 */
	private int sendDS3Info(P4001ContentBeanProducer producer) {
		// DS3 sends only the selected input type index; it has no text fields to check.
		int inputType = pane.getDS3InputType();
		return producer.sendDS3InputInfo(inputType);
	}

	/**
	 * 设置提示
	 * 
	 * @param result
	 *            结果
	 */
	private void setResult(int result) {
		// Code 0 shows a plain success message; each other listed code shows its keyed warning,
		// titled Warning, with 2 as the last argument. Codes 18 to 20 report DTMB/DVBC range
		// errors, and any unlisted code, such as -1 or 3 to 10, shows nothing.
		switch (result) {
		case 0:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					this.languageSet.getLanProperty("Submit Successfully"));
			break;
		case 1:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					this.languageSet.getLanProperty("Null Error"),
					this.languageSet.getLanProperty("Warning"),
					2);
			break;
		case 2:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					this.languageSet.getLanProperty("Number Format Error"),
					this.languageSet.getLanProperty("Warning"),
					2);
			break;
		case 11:
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							this.languageSet
									.getLanProperty("Frequency Margin Error"),
							this.languageSet.getLanProperty("Warning"),
							2);
			break;
		case 12:
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							this.languageSet
									.getLanProperty("Out of range LNB Frequency"),
							this.languageSet.getLanProperty("Warning"),
							2);
			break;
		case 13:
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							this.languageSet
									.getLanProperty("Out of range Satellite Frequency"),
							this.languageSet.getLanProperty("Warning"),
							2);
			break;
		case 14:
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							this.languageSet
									.getLanProperty("Out of range Symbol Rate"),
							this.languageSet.getLanProperty("Warning"),
							2);
			break;
		case 15:
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							this.languageSet
									.getLanProperty("Out of range Cable Frequency"),
							this.languageSet.getLanProperty("Warning"),
							2);
			break;
		case 16:
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							this.languageSet
									.getLanProperty("Out of range Cable Symbol Rate"),
							this.languageSet.getLanProperty("Warning"),
							2);
			break;
		case 17:
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							this.languageSet
									.getLanProperty("Out of range TER Frequency"),
							this.languageSet.getLanProperty("Warning"),
							2);
			break;
		case 18:
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							this.languageSet
									.getLanProperty("Tuner Frequency 4 DTMB Signal Type Range Error"),
							this.languageSet.getLanProperty("Warning"),
							2);
			break;
		case 19:
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							this.languageSet
									.getLanProperty("Tuner Frequency 4 DVBC Signal Type Range Error"),
							this.languageSet.getLanProperty("Warning"),
							2);
			break;
		case 20:
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							this.languageSet
									.getLanProperty("Tuner Symbol Rate 4 DVBC Signal Type Range Error"),
							this.languageSet.getLanProperty("Warning"),
							2);
			break;
		}
	}
}
