/*
 * Shows a device's input status in a Swing panel and keeps it current. The constructor builds a
 * tuner or DS3 pane, plus ASI, IP and query-time panes, according to the bean's input type. It
 * then registers this panel for the state bean's property changes and fills every pane from the
 * bean's current values. Each display path hops onto the event dispatch thread before writing to a
 * pane, and afterwards updates the chart listener for that input. ListenersFilter drops the
 * DataGenerator of any input whose lock is not 1. destory stops the panes and detaches from the
 * bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerDTMBInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PStateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.StateInfoHandle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;

public class P4001StateInfoPane extends PStateInfoPane {
	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the input type, the external board type, the device type and every state value
	 * shown. Each getter here reads through it, so it must be set before buildUI runs.
	 */
	private P4001StateInfoBean stateInfoBean;
	/**
	 * Read only for input type 6, to reach the first tuner input's DTMB info.
	 */
	private P4001InputInfoBean inputInfoBean;
	/**
	 * Stays null until initListener runs; actionPerformed forwards button commands to it.
	 */
	private StateInfoHandle stateInfoHandle = null;
	
	/**
	 * The beans are stored first because buildUI already calls getInputType. buildUI must come
	 * before displayValues, since the display setters write into the panes that buildUI creates.
	 */
	public P4001StateInfoPane(P4001StateInfoBean infoBean, P4001InputInfoBean _inputInfoBean) {
		this.stateInfoBean = infoBean;
		this.inputInfoBean = _inputInfoBean;

		buildUI();
		infoBean.setUI(this);

		initListener();
		displayValues();
	}

	/**
	 * Builds no panes and sets neither bean, so every method that reads stateInfoBean or a pane
	 * needs the other constructor.
	 */
	public P4001StateInfoPane() {

	}

	private void initListener() {
		stateInfoHandle = new StateInfoHandle(this);

		stateInfoBean.addPropertyChangeListener(this);
		
		int inputType = getInputType();
		switch (inputType) {
		case 6:
			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
			// Only the first tuner input is used; an empty vector makes elementAt throw.
			TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
			TunerDTMBInputInfo tunerDTMBInputInfo = tunerInputInfo.getTunerDTMBInputInfo();
			// 移除所有监听器
			tunerDTMBInputInfo.removeAllListener();
			// Done after clearing, so this panel ends up as the DTMB info's only listener and
			// receives tunerDTMBSignalType changes in propertyChange.
			tunerDTMBInputInfo.addPropertyChangeListener(this);
			break;
		default:
		}

		// Both Apply and Query presses arrive in actionPerformed.
		queryTimePane.addButtonActionListener(this);
	}

	private void displayValues() {
		if (stateInfoBean == null)
			return;
		try {

			int inputType = getInputType();
			int externalBoardType = getExternalBoardType();
			// IP pane visibility is set before the IP values are written, so a board without IP
			// input keeps the pane hidden.
			setExternalBoardType(externalBoardType);

			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
			// ASI is shown for every input type; only the tuner/DS3 slot depends on the type.
			displayASIParameters(asiInStateInfos);
			asiInStateInfos = null;

			switch (inputType) {
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
			case 65541:
				TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
				displayTunerParameters(tunerInStateInfo);
				tunerInStateInfo = null;
				break;

			case 4:
				DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
				displayDS3Parameters(ds3InStateInfo);
				ds3InStateInfo = null;
				break;

			default:
				break;
			}

			// A negative board type means no IP input. Otherwise only the low byte counts: 0x0102
			// & 0xFF gives 0x02 and the IP values are shown, while 0x0103 gives 0x03 and they are
			// skipped.
			if (externalBoardType >= 0) {
				int externalBoardTypeFlag = externalBoardType & 0xFF;
				if (externalBoardTypeFlag == 0x02) {
					IpInStateInfo ipInStateInfo = stateInfoBean.getIpInStateInfo();
					displayIpInParameters(ipInStateInfo);
					ipInStateInfo = null;
				}
			}

			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);

			// Runs after all values are shown and removes the chart generators of unlocked inputs.
			ListenersFilter(stateInfoBean);
		} catch (Exception e) {
			// Any exception, such as a null info object, ends the refresh at that point; the panes
			// keep whatever was already written.
			e.printStackTrace();
		}
	}

	// -------------------------------------------------UI--------------------------------------------
	protected void buildUI() {
		// Everything sits in column 0, in rows 0 to 3: tuner or DS3, then ASI, then IP, then query
		// time.
		setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = 0;
		c.gridy = 0;
		int inputType = getInputType();
		// Only one of ds3Pane and tunerPane is created here; code that reaches the other one
		// relies on the input type to avoid it.
		if (inputType == 4) {
			ds3Pane = new InputStatePane("DS3", 65536);
			// Each DataGenerator is kept in listeners, which ListenersFilter trims and
			// propertyChange checks.
			listeners.add(ds3 = new DataGenerator(ds3Pane));
			ds3Pane.setSize(150, 300);
			add(ds3Pane, c);
		} else {
			tunerPane = new InputStatePane("Tuner", 69905);
			listeners.add(tuner = new DataGenerator(tunerPane));
			tunerPane.setSize(150, 300);
			add(tunerPane, c);
		}

		c.gridx = 0;
		c.gridy = 1;
		asi1Pane = new InputStatePane("ASI", 65536);
		listeners.add(asi1 = new DataGenerator(asi1Pane));
		asi1Pane.setSize(150, 300);
		add(asi1Pane, c);

		c.gridx = 0;
		c.gridy = 2;
		// Created for every input type, but setExternalBoardType decides whether it is visible.
		ipPane = new InputStatePane("IP", true);
		listeners.add(ip = new DataGenerator(ipPane));
		ipPane.setSize(150, 300);
		add(ipPane, c);

		c.gridx = 0;
		c.gridy = 3;
		queryTimePane = new QueryTimePane();
		queryTimePane.setSize(150, 300);
		add(queryTimePane, c);
		setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));
	}

	// --------------------------------------------------------Events-----------------------------------------------------
	public void actionPerformed(ActionEvent e) {
		// Commands are compared with the query-time pane's own command strings; any other command
		// is ignored.
		String command = e.getActionCommand();
		// 改变查询间隔
		if (command.equals(queryTimePane.getApplyActionCommand())) {
			stateInfoHandle.changeQuerySpace();
			// 按钮查询
		} else if (command.equals(queryTimePane.getQueryActionCommand())) {
			stateInfoHandle.queryStateInfo();
		}
	}

	/**
	 * Dispatches on the source's type and then on the property name. The casts are unchecked, so a
	 * value of the wrong type throws ClassCastException here.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		Object source = e.getSource();
		String property = e.getPropertyName();
		Object newValue = e.getNewValue();
		if (source == null || property == null)
			return;
		if (source instanceof P4001StateInfoBean) {
			if ("asiInStateInfo".equals(property)) {
				Vector<AsiInStateInfo> asiInStateInfos = (Vector<AsiInStateInfo>) newValue;
				displayASIParameters(asiInStateInfos);
				asiInStateInfos = null;

			} else if ("tunerInStateInfo".equals(property)) {
				TunerInStateInfo tunerInStateInfo = (TunerInStateInfo) newValue;
				displayTunerParameters(tunerInStateInfo);
				tunerInStateInfo = null;

			} else if ("ds3InputStateInfo".equals(property)) {
				DS3InStateInfo ds3InStateInfo = (DS3InStateInfo) newValue;
				displayDS3Parameters(ds3InStateInfo);
				ds3InStateInfo = null;

			} else if ("ipInStateInfo".equals(property)) {
				IpInStateInfo ipInStateInfo = (IpInStateInfo) newValue;
				displayIpInParameters(ipInStateInfo);
				ipInStateInfo = null;
			} else if ("statusSettingInfo".equals(property)) {
				StatusSettingInfo statusSettingInfo = (StatusSettingInfo) newValue;
				displayStatusSettingParameters(statusSettingInfo);
				statusSettingInfo = null;
			}

			// Runs after every state-bean event, recognised or not, as long as at least one chart
			// generator is still registered.
			if (listeners.size() != 0)
				AgentsCntUIModel.status.start();
		} else if (source instanceof TunerDTMBInputInfo) {
			if ("tunerDTMBSignalType".equals(property)) {
				Integer signalType = (Integer) newValue;
				// Called directly rather than through displayTunerBERLabelBy, so the label changes
				// on the thread that fired the event.
				setTunerBERLabelBy(signalType);
			}
		}

		newValue = null;
		property = null;
		source = null;
	}

	public boolean isAutoEnable() {
		return queryTimePane.isAutoEnable();
	}

	private void displayASIParameters(Vector<AsiInStateInfo> asiInStateInfos) {
		// Only the first ASI entry is shown and charted, through asi1.
		AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(0);
		displayASIParameters2UI(asiInStateInfo);
		handleASIChartListener(asiInStateInfo, asi1);
	}

	private void displayTunerParameters(TunerInStateInfo tunerInStateInfo) {
		displayTunerParameters2UI(tunerInStateInfo);
		handleTunerChartListener(tunerInStateInfo, tuner);
	}

	private void displayDS3Parameters(DS3InStateInfo ds3InStateInfo) {
		displayDS3Parameters2UI(ds3InStateInfo);
		handleDS3ChartListener(ds3InStateInfo, ds3);
	}

	private void displayIpInParameters(IpInStateInfo ipInStateInfo) {
		displayIpInParameters2UI(ipInStateInfo);
		handleIpInChartListener(ipInStateInfo, ip);
	}

	/**
	 * Off the dispatch thread, it queues a Runnable that calls this same method again; that call
	 * is then on the dispatch thread and takes the first branch. The same pattern is used by the
	 * tuner, DS3, IP and BER-label display methods.
	 */
	private void displayASIParameters2UI(final AsiInStateInfo asiInStateInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setASIParameters2UI(asiInStateInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayASIParameters2UI(asiInStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setASIParameters2UI(AsiInStateInfo asiInStateInfo) {
		int lock = asiInStateInfo.getLock();
		setASILock(lock, asi1Pane);
		if (lock == 1) {
			int packageLength = asiInStateInfo.getPackageLength();
			int totalBitRate = asiInStateInfo.getTotalBitRate();
			int validBitRate = asiInStateInfo.getValidBitRate();
			setInputPackageLength(String.valueOf(packageLength), asi1Pane);
			setInputTotalBitRate(String.valueOf(totalBitRate), asi1Pane);
			setInputValidBitRate(String.valueOf(validBitRate), asi1Pane);
		} else {
			// When unlocked, both bit rates are zeroed but the package length keeps its last
			// value.
			setInputTotalBitRate("0", asi1Pane);
			setInputValidBitRate("0", asi1Pane);
		}
	}

	private void displayTunerParameters2UI(final TunerInStateInfo tunerInStateInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTunerParameters2UI(tunerInStateInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayTunerParameters2UI(tunerInStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setTunerParameters2UI(TunerInStateInfo tunerInStateInfo) {
		int inputType = getInputType();

		int lock = tunerInStateInfo.getLock();
		setTunerLock(lock, tunerPane);

		try {
			// A lock value other than 1 zeroes all six readings.
			if (lock == 1) {
				// pl total valid cn eb-no ber
				int packageLength = tunerInStateInfo.getPackageLength();
				int totalBitRate = tunerInStateInfo.getTotalBitRate();
				int validBitRate = tunerInStateInfo.getValidBitRate();
				String cn = tunerInStateInfo.getCn();
				String ebNo = tunerInStateInfo.getEbNo();
				String ber = tunerInStateInfo.getBer();

				setInputTotalBitRate(String.valueOf(totalBitRate), tunerPane);
				setInputValidBitRate(String.valueOf(validBitRate), tunerPane);
				setInputPackageLength(String.valueOf(packageLength), tunerPane);
				setInputCN(cn, tunerPane);
				setInputEbNo(ebNo, tunerPane);
				setInputBer(ber, tunerPane);

				cn = null;
				ebNo = null;
				ber = null;
			} else {
				setInputTotalBitRate("0", tunerPane);
				setInputValidBitRate("0", tunerPane);
				setInputPackageLength("0", tunerPane);
				setInputCN("0", tunerPane);
				setInputEbNo("0", tunerPane);
				setInputBer("0", tunerPane);

			}
			// Strength is written whether or not the tuner is locked.
			String strength = tunerInStateInfo.getStrength();
			setInputStrength(strength, tunerPane);

			// 设置tunerDTMB
			updateTunerBERLabel(inputType);
			// 信号强度单位
			int deviceType = stateInfoBean.getDeviceType();
			// The strength unit depends on both the device type and the input type and is set on
			// each refresh.
			setTunerStrengthUnitBy(deviceType, inputType, tunerPane);

			strength = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void displayDS3Parameters2UI(final DS3InStateInfo ds3InStateInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setDS3Parameters2UI(ds3InStateInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayDS3Parameters2UI(ds3InStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setDS3Parameters2UI(DS3InStateInfo ds3InStateInfo) {
		int lock = ds3InStateInfo.getLock();
		setDS3Lock(lock, ds3Pane);
		if (lock == 1) {
			int packageLength = ds3InStateInfo.getPackageLength();
			int totalBitRate = ds3InStateInfo.getTotalBitRate();
			int validBitRate = ds3InStateInfo.getValidBitRate();
			setInputTotalBitRate(String.valueOf(totalBitRate), ds3Pane);
			setInputValidBitRate(String.valueOf(validBitRate), ds3Pane);
			setInputPackageLength(String.valueOf(packageLength), ds3Pane);
		} else {
			// As with ASI, the package length is left unchanged when unlocked.
			setInputTotalBitRate("0", ds3Pane);
			setInputValidBitRate("0", ds3Pane);
		}
	}

	private void displayIpInParameters2UI(final IpInStateInfo ipInStateInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setIpInParameters2UI(ipInStateInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayIpInParameters2UI(ipInStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setIpInParameters2UI(IpInStateInfo ipInStateInfo) {
		int lock = ipInStateInfo.getLock();
		int linkStatus = ipInStateInfo.getLinkStatus();

		// Link status is set before lock. When unlocked only the total rate is zeroed; the valid
		// bit rate is never written for IP.
		setIpInputLinkStatus(linkStatus, ipPane);
		setIpInLock(lock, ipPane);

		if (lock == 1) {
			int packageLength = ipInStateInfo.getPackageLength();
			int totalBitRate = ipInStateInfo.getTotalBitRate();

			setInputTotalBitRate(String.valueOf(totalBitRate), ipPane);
			setInputPackageLength(String.valueOf(packageLength), ipPane);
		} else {
			setInputTotalBitRate("0", ipPane);
		}

	}

	/**
	 * Uses the same low-byte test as displayValues: the pane is visible only when the board type
	 * is non-negative and its low byte is 0x02.
	 */
	public void setExternalBoardType(int externalBoardType) {
		if (externalBoardType < 0) {
			ipPane.setVisible(false);
		} else {
			int externalBoardTypeFlag = externalBoardType & 0xFF;
			if (externalBoardTypeFlag == 0x02) {
				ipPane.setVisible(true);
			} else {
				ipPane.setVisible(false);
			}
		}
	}

	private void updateTunerBERLabel(int inputType) {
		// For every input type other than 6 the BER label is left as it is.
		switch (inputType) {
		case 6:
			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
			TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
			TunerDTMBInputInfo tunerDTMBInputInfo = tunerInputInfo.getTunerDTMBInputInfo();
			
			int signalType = tunerDTMBInputInfo.getSignalType();
			
			displayTunerBERLabelBy(signalType);
			break;
		default:
		}
	}

	private void displayTunerBERLabelBy(final int signalType) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTunerBERLabelBy(signalType);
			} else {
				Runnable performer = new Runnable() {
					public void run() {
						displayTunerBERLabelBy(signalType);
					}
				};
				SwingUtilities.invokeLater(performer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Signal type 0 shows the PER label and 1 shows the BER label; any other value leaves the text
	 * unchanged. tunerPane exists only when the input type is not 4.
	 */
	private void setTunerBERLabelBy(int signalType) {
		switch (signalType) {
		case 0:
			tunerPane.jlTunerBer.setText(languageSet.getLanProperty("Tuner PER"));
			break;
		case 1:
			tunerPane.jlTunerBer.setText(languageSet.getLanProperty("Tuner BER"));
			break;
		default:
		}
	}

	public void destory() {
		// The ASI pane is always stopped. The tuner or DS3 pane, and the IP pane, are stopped
		// under the same type tests used for display.
		stopInputStatePaneStatus(asi1Pane);
		int inputType = getInputType();
		switch (inputType) {
		case 1:
		case 2:
		case 3:
		case 5:
		case 6:
		case 65541:
			stopInputStatePaneStatus(tunerPane);
			break;
		case 4:
			stopInputStatePaneStatus(ds3Pane);
			break;
		default:
		}

		int externalBoardType = getExternalBoardType();
		if (externalBoardType >= 0) {
			int externalBoardTypeFlag = externalBoardType & 0xFF;
			if (externalBoardTypeFlag == 0x02) {
				stopInputStatePaneStatus(ipPane);
			}
		}

		// Once the chart generators are cleared and the panel is unregistered, later bean changes
		// no longer reach this panel.
		listeners.clear();
		stateInfoBean.setUI(null);
		stateInfoBean.removePropertyChangeListener(this);
	}

	/**
	 * Works on the bean passed in; the local stateInfoBean shadows the field. A lock other than 1
	 * removes that input's generator. For example, tuner lock 0 removes tuner, and if every input
	 * is unlocked, listeners ends up empty.
	 */
	public void ListenersFilter(AgentContentBean agentBean) {
		if (agentBean instanceof P4001StateInfoBean) {
			try {
				P4001StateInfoBean stateInfoBean = (P4001StateInfoBean) agentBean;
				Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
				if (asiInStateInfos != null) {
					for (AsiInStateInfo asiInStateInfo : asiInStateInfos) {
						int lock = asiInStateInfo.getLock();
						if (lock != 1) {
							// Any unlocked ASI entry removes asi1, even if other entries are
							// locked.
							listeners.remove(asi1);
						}
						asiInStateInfo = null;
					}
					asiInStateInfos = null;
				}

				int inputType = getInputType();
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
				case 65541:
					TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
					if (tunerInStateInfo != null) {
						int lock = tunerInStateInfo.getLock();
						if (lock != 1) {
							listeners.remove(tuner);
						}
						tunerInStateInfo = null;
					}
					break;
				case 4:
					DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
					if (ds3InStateInfo != null) {
						int lock = ds3InStateInfo.getLock();
						if (lock != 1) {
							listeners.remove(ds3);
						}
						ds3InStateInfo = null;
					}
					break;
				default:
				}

				int externalBoardType = getExternalBoardType();
				if (externalBoardType >= 0) {
					int externalBoardTypeFlag = externalBoardType & 0xFF;
					if (externalBoardTypeFlag == 0x02) {
						IpInStateInfo ipInStateInfo = stateInfoBean.getIpInStateInfo();
						if (ipInStateInfo != null) {
							int lock = ipInStateInfo.getLock();
							if (lock != 1) {
								listeners.remove(ip);
							}
							ipInStateInfo = null;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// After a failure, no chart generator survives.
				listeners.clear();
			}
		}

	}

	public P4001StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}

	private int getInputType() {
		// Read from the bean on every call rather than cached, so all type-dependent branches
		// follow the bean's current value.
		return stateInfoBean.getInputType();
	}

	private int getExternalBoardType() {
		return stateInfoBean.getExternalBoardType();
	}

}
