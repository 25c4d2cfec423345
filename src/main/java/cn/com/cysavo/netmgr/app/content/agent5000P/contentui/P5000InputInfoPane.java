/*
 * Shows a P5000 device's input settings from a P5000InputInfoBean and routes the pane's buttons to
 * handlers. The bean-taking constructor builds the inherited UI, registers the pane with the bean,
 * listens for its property changes and then shows the current values. The bean's input type picks
 * the path: types 1, 5, 65541, 2 and 3 go through the first TunerInputInfo, and type 7 goes
 * through the first E3InputInfo. Each display step re-posts itself to the event dispatch thread
 * when called from another thread, then fills one form's fields and switches the shown card. The
 * field setters disable a field for negative values and cap large ones.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.E3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.InputInfoHandle;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class P5000InputInfoPane extends PInputInfoPane {
	private static final long serialVersionUID = 1L;

	/**
	 * Created in initListener; actionPerformed delegates apply and refresh to it.
	 */
	private InputInfoHandle inputInfoHandle = null;
	private P5000InputInfoBean inputInfoBean = null;

	/**
	 * Calls none of buildUI, initListener or displayValues and leaves the bean and handle null;
	 * main uses it.
	 */
	public P5000InputInfoPane() {
	}

	public P5000InputInfoPane(P5000InputInfoBean inputInfoBean) {
		// The order matters: the UI is built before listeners attach to the buttons and before
		// displayValues writes into the fields.
		this.inputInfoBean = inputInfoBean;
		buildUI();
		inputInfoBean.setUI(this);
		initListener();
		displayValues();// 显示可配置数据
	}

	private void initListener() {
		// Registers the pane so that propertyChange receives the bean's tunerInputInfos and
		// e3InputInfos updates.
		inputInfoBean.addPropertyChangeListener(this);
		inputInfoHandle = new InputInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	private void displayValues() {
		// With no bean this shows nothing. Any exception below is printed and not rethrown.
		if (inputInfoBean == null) {
			return;
		}
		try {
			final int inputType = getInputType();
			switch (inputType) {
			// All tuner types share one branch, and displayTunerInputInfos dispatches again on the
			// first entry's own type. Types other than these five and 7 show nothing.
			case 1:
			case 5:
			case 65541:
			case 2:
			case 3:
				Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
				displayTunerInputInfos(tunerInputInfos);
				break;
			case 7:
				Vector<E3InputInfo> e3InputInfos = inputInfoBean.getE3InputInfos();
				displayE3InputValues(e3InputInfos);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses only the first entry. An empty vector throws inside the try, and the exception is
	 * printed.
	 */
	private void displayTunerInputInfos(Vector<TunerInputInfo> tunerInputInfos) {
		try {
			final TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
			// Overwrites the inherited inputType field with the tuner's own type. The S2 setters
			// read that field to choose between the BaiYi and Samsung fields, so it must be set
			// before the display calls below.
			inputType = tunerInputInfo.getInputType();
			switch (inputType) {
			case 1:
				displayTuner_SValues(tunerInputInfo);
				break;
			case 5:
				displayS24BaiYiPaneValues(tunerInputInfo);
				break;
			case 65541:
				displayS24SamsungPaneValues(tunerInputInfo);
				break;
			case 2:
				displayTuner_CValues(tunerInputInfo);
				break;
			case 3:
				displayTuner_TValues(tunerInputInfo);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses only the first E3 entry. This method has no try of its own, so an empty vector throws
	 * out to the caller.
	 */
	private void displayE3InputValues(Vector<E3InputInfo> e3InputInfos) {
		E3InputInfo e3InputInfo = e3InputInfos.elementAt(0);
		setE3InputInfos(e3InputInfo);
	}

	private void setE3InputInfos(final E3InputInfo e3InputInfo) {
		try {
			// On the event dispatch thread it fills the form and shows the E3 card. From any other
			// thread it queues a call to itself with invokeLater, so Swing components are only
			// touched on that thread. The tuner display methods below follow the same pattern.
			if (SwingUtilities.isEventDispatchThread()) {
				setE3InputType(e3InputInfo.getInputType());
				showTunerUi("card with e3 pane");
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						setE3InputInfos(e3InputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示S卡的值
	 * 
	 * @param tunerInputInfo
	 */
	private void displayTuner_SValues(final TunerInputInfo tunerInputInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
				setTuner_S_Infos(tunerSInputInfo);
				showTunerUi("card with tunerS pane");
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displayTuner_SValues(tunerInputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Satellite tuner form: each setter below disables its field for a negative value instead of
	 * writing it.
	 */
	private void setTuner_S_Infos(TunerSInputInfo tunerSInputInfo) {
		setSLnbFrequency(tunerSInputInfo.getLnbFrequency());
		setSSatFrequency(tunerSInputInfo.getSatelliteFrequency());
		setSSymbolRate(tunerSInputInfo.getSymbolRate());
		setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
		setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
		setSDisEqc(tunerSInputInfo.getDisEqc());
	}

	/**
	 * 显示C卡的值
	 * 
	 * @param tunerInputInfo
	 */
	private void displayTuner_CValues(final TunerInputInfo tunerInputInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				// Type 2 reads the cable parameters.
				TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
				setTuner_C_Infos(tunerCInputInfo);
				showTunerUi("card with tunerC pane");
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displayTuner_CValues(tunerInputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The cable frequency is capped at 858000 and the symbol rate at 7000; the constellation goes
	 * through the inherited setter.
	 */
	private void setTuner_C_Infos(TunerCInputInfo tunerCInputInfo) {
		setCConstellation(tunerCInputInfo.getConstellation());
		setCCableFrequency(tunerCInputInfo.getCableFrequency());
		setCCableSymbolRate(tunerCInputInfo.getSymbolRate());
	}

	/**
	 * 显示T卡的值
	 * 
	 * @param tunerInputInfo
	 */
	private void displayTuner_TValues(final TunerInputInfo tunerInputInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
				setTuner_T_Infos(tunerTInputInfo);
				showTunerUi("card with tunerT pane");
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displayTuner_TValues(tunerInputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The terrestrial frequency is capped at 870000; the bandwidth uses the inherited setter.
	 */
	private void setTuner_T_Infos(TunerTInputInfo tunerTInputInfo) {
		setTFrequency(tunerTInputInfo.getFrequency());
		setTBandWidth(tunerTInputInfo.getBandWidth());
	}

	private void displayS24BaiYiPaneValues(final TunerInputInfo tunerInputInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				// 百一的S2信息
				TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
				setTuner_S2_4BaiYiInfos(tunerS2BaiYiInputInfo);
				showTunerUi("card with tunerS2 baiYi pane");
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displayS24BaiYiPaneValues(tunerInputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first three setters fill the BaiYi fields because inputType is 5 when this runs. The
	 * last four values exist only on the BaiYi form.
	 */
	private void setTuner_S2_4BaiYiInfos(TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo) {
		setS2LnbFrequency(tunerS2BaiYiInputInfo.getLnbFrequency());
		setS2SatFrequency(tunerS2BaiYiInputInfo.getSatelliteFrequency());
		setS2SymbolRate(tunerS2BaiYiInputInfo.getSymbolRate());
		setS2LnbVoltage(tunerS2BaiYiInputInfo.getLnbVoltage());
		setS2Lnb22KHz(tunerS2BaiYiInputInfo.getLnb22KHz());
		setS2DisEqc(tunerS2BaiYiInputInfo.getDisEqc());
		setS2DemodulatorMode(tunerS2BaiYiInputInfo.getDemodulatorMode());
		setS2OperationMode(tunerS2BaiYiInputInfo.getOperationMode());
		setS2Pilot(tunerS2BaiYiInputInfo.getPilot());
		setS2RollOffFactor(tunerS2BaiYiInputInfo.getRollOffFactor());
	}

	private void displayS24SamsungPaneValues(final TunerInputInfo tunerInputInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				// 三星的S2信息
				TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
				setTuner_S2_4SamsungInfos(tunerS2SamsungInputInfo);
				showTunerUi("card with tunerS2 samsung pane");
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displayS24SamsungPaneValues(tunerInputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets only the six values shared with the BaiYi form. The first three setters pick the
	 * Samsung fields because inputType is 65541 here.
	 */
	private void setTuner_S2_4SamsungInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
		setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
		setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
		setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
		setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
		setS2DisEqc(tunerS2SamsungInputInfo.getDisEqc());
	}

	@Override
	public void setSLnbFrequency(int sLnbFrequency) {
		// A negative value only disables the field and leaves its old text. Values of 26500 or
		// more show as 26500, so 30000 displays "26500" while 10750 displays unchanged.
		if (sLnbFrequency < 0) {
			jtfSLnbFreq.setEnabled(false);
		} else {
			if (sLnbFrequency >= 26500) {
				sLnbFrequency = 26500;
			}
			jtfSLnbFreq.setText(String.valueOf(sLnbFrequency));
			jtfSLnbFreq.setEnabled(true);
		}
	}

	@Override
	public void setSSatFrequency(int sSatFrequency) {
		if (sSatFrequency < 0) {
			jtfSSatFreq.setEnabled(false);
		} else {
			if (sSatFrequency >= 26500) {
				sSatFrequency = 26500;
			}
			jtfSSatFreq.setText(String.valueOf(sSatFrequency));
			jtfSSatFreq.setEnabled(true);
		}
	}

	@Override
	public void setSSymbolRate(int symbolRate) {
		if (symbolRate < 0) {
			jtfSSymbolRate.setEnabled(false);
		} else {
			// Symbol rates are capped at 45000: 50000 shows "45000".
			if (symbolRate >= 45000) {
				symbolRate = 45000;
			}
			jtfSSymbolRate.setText(String.valueOf(symbolRate));
			jtfSSymbolRate.setEnabled(true);
		}
	}

	protected void setCCableFrequency(int cCableFrequency) {
		if (cCableFrequency < 0) {
			jtfCCableFreq.setEnabled(false);
		} else {
			// Example: 900000 is shown as "858000".
			if (cCableFrequency >= 858000) {
				cCableFrequency = 858000;
			}
			jtfCCableFreq.setText(String.valueOf(cCableFrequency));
			jtfCCableFreq.setEnabled(true);
		}
	}

	protected void setCCableSymbolRate(int cCableSymbolRate) {
		if (cCableSymbolRate < 0) {
			jtfCCableSymbolRate.setEnabled(false);
		} else {
			// Example: 6875 is shown unchanged, and 8000 becomes "7000".
			if (cCableSymbolRate >= 7000) {
				cCableSymbolRate = 7000;
			}
			jtfCCableSymbolRate.setText(String.valueOf(cCableSymbolRate));
			jtfCCableSymbolRate.setEnabled(true);
		}
	}

	protected void setTFrequency(int tTerFrequency) {
		if (tTerFrequency < 0) {
			jtfTTerFreq.setEnabled(false);
		} else {
			// Example: 900000 is shown as "870000".
			if (tTerFrequency >= 870000) {
				tTerFrequency = 870000;
			}
			jtfTTerFreq.setText(String.valueOf(tTerFrequency));
			jtfTTerFreq.setEnabled(true);
		}
	}

	@Override
	protected void setS2LnbFrequency(int s2LnbFrequency) {
		// jtfS2LnbFreq is re-pointed at the BaiYi or Samsung field according to inputType. For any
		// other type it keeps whatever field it referenced before. The satellite-frequency and
		// symbol-rate setters below work the same way.
		if (inputType == 5) {// 百一
			jtfS2LnbFreq = jtfS2BaiYiLnbFreq;
		} else if (inputType == 65541) {
			jtfS2LnbFreq = jtfS2SamsungLnbFreq;
		}

		if (s2LnbFrequency < 0) {
			jtfS2LnbFreq.setEnabled(false);
		} else {
			if (s2LnbFrequency >= 26500) {
				s2LnbFrequency = 26500;
			}
			jtfS2LnbFreq.setText(String.valueOf(s2LnbFrequency));
			jtfS2LnbFreq.setEnabled(true);
		}
	}

	@Override
	protected void setS2SatFrequency(int s2SatFrequency) {
		if (inputType == 5) {// 百一
			jtfS2SatFreq = jtfS2BaiYiSatFreq;
		} else if (inputType == 65541) {
			jtfS2SatFreq = jtfS2SamsungSatFreq;
		}

		if (s2SatFrequency < 0) {
			jtfS2SatFreq.setEnabled(false);
		} else {
			if (s2SatFrequency >= 26500) {
				s2SatFrequency = 26500;
			}
			jtfS2SatFreq.setText(String.valueOf(s2SatFrequency));
			jtfS2SatFreq.setEnabled(true);
		}
	}

	@Override
	protected void setS2SymbolRate(int s2SymbolRate) {
		if (inputType == 5) {// 百一
			jtfS2SymbolRate = jtfS2BaiYiSymbolRate;
		} else if (inputType == 65541) {
			jtfS2SymbolRate = jtfS2SamsungSymbolRate;
		}

		if (s2SymbolRate < 0) {
			jtfS2SymbolRate.setEnabled(false);
		} else {
			// Same 45000 cap as the satellite symbol rate.
			if (s2SymbolRate >= 45000) {
				s2SymbolRate = 45000;
			}
			jtfS2SymbolRate.setText(String.valueOf(s2SymbolRate));
			jtfS2SymbolRate.setEnabled(true);
		}
	}

	/**
	 * Opens the pane in a frame through the no-argument constructor, so no bean, listeners or
	 * values are involved.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P5000InputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public P5000InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	public InputInfoHandle getInputInfoHandle() {
		return inputInfoHandle;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			inputInfoHandle.applyInputInfo(1);
		} else if (o == jbRefresh) {// 刷新
			inputInfoHandle.refreshInputInfo();
		} else if (o == jbLoad) {// 导入
			BackupMgr4P5000.getInstance().loadFile(this, inputInfoBean.getProducer());
		} else if (o == jbSave) {// 导出
			BackupMgr4P5000.getInstance().saveFile(this, inputInfoBean.getProducer());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Runs on whichever thread fires the event; the display methods move the Swing work onto
		// the event dispatch thread.
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		// Ignores events that have no source or name, and events from anything other than a
		// P5000InputInfoBean.
		if (o == null || propertyName == null) {
			return;
		}
		if (o instanceof P5000InputInfoBean) {
			if ("tunerInputInfos".equals(propertyName)) {
				// Unchecked cast: the bean is relied on to send a Vector of the matching element
				// type for each property name.
				Vector<TunerInputInfo> tunerInputInfos = (Vector<TunerInputInfo>) newValue;
				displayTunerInputInfos(tunerInputInfos);
			} else if ("e3InputInfos".equals(propertyName)) {
				Vector<E3InputInfo> e3InputInfos = (Vector<E3InputInfo>) newValue;
				displayE3InputValues(e3InputInfos);
			}
		}
	}

	@Override
	public int getInputType() {
		return inputInfoBean.getInputType();
	}

}
