/*
 * Shows and edits the IP input or output settings of a board whose screen layout depends on a
 * packed external-board-type value read from the bean. The low byte picks the module kind (0x01
 * single output, 0x02 input, 0x05 dual output), bit 16 marks the big dual variant, and bits 8–11
 * pick same-value or differ-value dual ports. This one decoding decides which center pane is
 * built, which listeners are attached and which values are displayed. The constructor builds the
 * UI, registers with the bean, wires listeners and shows current values. Later bean property
 * changes flow back through the same display methods on the Swing event thread, while button and
 * combo events go to an IpInfoHandle or to the backup manager.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.IpInfoHandle;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class P4001IpInfoPane extends IpInfoPane {
	private static final long serialVersionUID = 1L;

	// /////////////////////////////variables define///////////////////////////////
	private IpInfoHandle ipInfoHandle = null;
	private P4001IpInfoBean ipInfoBean = null;

	// /////////////////////////////function define//////////////////////////////
	public P4001IpInfoPane() {

	}

	/**
	 * ipInfoBean is assigned first because every board-type and input-type getter in this class
	 * dereferences it. Listeners are wired only after setUI, and the initial values are shown
	 * last.
	 */
	public P4001IpInfoPane(P4001IpInfoBean ipInfoBean) {
		this();
		this.ipInfoBean = ipInfoBean;
		buildUI();

		ipInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Which widgets get listeners mirrors buildCenterPane: the source combo and multicast button
	 * exist only for single output and big dual same-value boards. An input module (0x02)
	 * registers only the four common buttons.
	 */
	private void initListener() {
		ipInfoBean.addPropertyChangeListener(this);
		ipInfoHandle = new IpInfoHandle(this);
		int externalBoardTypeFlag = getExternalBoardTypeFlag();
		int defineTypeFlag = getExternalBoardDefineTypeFlag();
		switch (externalBoardTypeFlag) {
		case 0x01:
			jcbOutSource.addItemListener(this);
			jbMultiSet.addActionListener(this);
			break;
		// Port type 0 reuses the single-output combo and button; port type 2 passes this pane to
		// the differ pane as both of its listeners.
		case 0x05:
			if (defineTypeFlag == 1) {
				int ipOutPortType = getIpOutPortType();
				switch (ipOutPortType) {
				case 0x00:
					jcbOutSource.addItemListener(this);
					jbMultiSet.addActionListener(this);
					break;
				case 0x02:
					ipDualOutDifferPane.initListener(this, this);
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * Fills the freshly built widgets from the bean's current state; any exception is printed and
	 * swallowed so construction still finishes.
	 */
	private void displayValues() {
		if (ipInfoBean == null) {
			return;
		}

		try {
			int externalBoardTypeFlag = getExternalBoardTypeFlag();
			int defineTypeFlag = getExternalBoardDefineTypeFlag();
			switch (externalBoardTypeFlag) {
			case 0x01:
				// out module
				Vector<IpOutInfo> ipOutputInfos = ipInfoBean.getIpOutInfos();
				// A single output module shows only the entry whose channel is 1001.
				IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutputInfos, 1001);
				displayIpOutValues(ipOutInfo);
				break;
			case 0x02:
				// in module
				IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
				displayIpInValues(ipInInfo);
				break;
			case 0x05:
				// dualta module
				if (defineTypeFlag == 1) {
					// big
					ipOutputInfos = ipInfoBean.getIpOutInfos();
					displayIpDualOutValues(ipOutputInfos);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// /////////////////////////functions override/////////////////////////////
	@Override
	protected JPanel buildCenterPane() {
		// Decodes the board type into a layout. For example, type 0x10205 gives low byte 0x05, bit
		// 16 = 1 and port type (0x200 >> 8) = 2, so the differ pane is built. A non-big dual board
		// or an unknown module gets an empty panel.
		JPanel pane = new JPanel();
		int externalBoardTypeFlag = getExternalBoardTypeFlag();
		int defineTypeFlag = getExternalBoardDefineTypeFlag();
		switch (externalBoardTypeFlag) {
		case 0x01: // out module
			pane = this.buildIpOutSinglePane();
			break;
		case 0x02: // in module
			pane = buildIpInPane();
			break;
		case 0x05: // dualta module
			if (defineTypeFlag == 1) {
				// big
				int ipOutPortType = getIpOutPortType();
				switch (ipOutPortType) {
				case 0x00:
					// same value
					pane = buildIpOutDualSamePane();
					return pane;
				case 0x02:
					// differ value
					pane = buildIpOutDualDifferPane();
					return pane;
				default:
					pane = new JPanel();
					return pane;
				}
			}
			pane = new JPanel();
			break;
		default:
			pane = new JPanel();
			break;
		}

		return pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the identity of the event source. The dual-output differ components are
		// checked last, after all the shared buttons.
		Object o = e.getSource();
		if (o == jbApply) {
			ipInfoHandle.applyAction(1);
		} else if (o == jbRefresh) {
			ipInfoHandle.refreshAction();
		} else if (o == jbMultiSet) {
			ipInfoHandle.setMulticastAction();
		} else if (o == jbLoad) {
			// Load and save hand this pane and the bean's producer to the BackupMgr4P4001
			// singleton.
			BackupMgr4P4001.getInstance().loadFile(this, ipInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4P4001.getInstance().saveFile(this, ipInfoBean.getProducer());
		} else if (o == ipDualOutDifferPane.getIpDualOutSelDvbComp()) {
			ipInfoHandle.displayIpDualOutDvbModeInfos();
		} else if (o == ipDualOutDifferPane.getIpDualOutSelIptvComp()) {
			ipInfoHandle.displayIpDualOutIptvModeInfos();
		} else if (o == ipDualOutDifferPane.getIpDualOutIptvModePane().getUniMulticastSetComp()) {
			ipInfoHandle.setIpDualOutStreamCastAction();
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events act, so the DESELECTED event that a combo also fires for the old
		// item is ignored.
		Object o = e.getSource();
		int stateChange = e.getStateChange();
		if (o == jcbOutSource) {
			if (stateChange == ItemEvent.SELECTED) {
				ipInfoHandle.ipOutSourceChange();
			}
		} else if (o == ipDualOutDifferPane.getIpDualOutIptvModePane().getIpOutSourceComp()) {
			if (stateChange == ItemEvent.SELECTED) {
				ipInfoHandle.ipDualOutIptvSourceChange();
			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// ipInInfo is displayed whatever the board type. ipOutInfos is displayed only for single
		// output or big dual boards, and the cast assumes the bean fires a Vector of IpOutInfo.
		Object o = event.getSource();
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue();
		if (propertyName == null || o == null) {
			return;
		}
		if (o instanceof P4001IpInfoBean) {
			if ("ipInInfo".equals(propertyName)) {
				IpInInfo ipInInfo = (IpInInfo) newValue;
				displayIpInValues(ipInInfo);
			} else if ("ipOutInfos".equals(propertyName)) {
				int externalBoardTypeFlag = getExternalBoardTypeFlag();
				int defineTypeFlag = getExternalBoardDefineTypeFlag();
				switch (externalBoardTypeFlag) {
				case 0x01: // out module
					Vector<IpOutInfo> ipOutInfos = (Vector<IpOutInfo>) newValue;
					IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
					displayIpOutValues(ipOutInfo);
					break;
				case 0x05: // dualta module
					if (defineTypeFlag == 1) {
						// big
						Vector<IpOutInfo> ipOutputInfos = (Vector<IpOutInfo>) newValue;
						displayIpDualOutValues(ipOutputInfos);
					}
					break;
				default:
					break;
				}

			}
		}

	}

	// /////////////////////////ipInfo real data///////////////////////////
	private void displayIpOutValues(final IpOutInfo ipOutInfo) {
		// When called off the event thread, this method reschedules itself with invokeLater, so
		// the second call takes the first branch. The combo items are rebuilt before a source is
		// selected, because a non-editable JComboBox ignores setSelectedItem for an item it does
		// not hold.
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				updateIpOutSource();
				setIpOutInfos(ipOutInfo);
			} else {
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						displayIpOutValues(ipOutInfo);
					}

				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies each field of one output entry into its widget; the source goes through
	 * setOutIpSource, which also enables or disables the combo.
	 */
	private void setIpOutInfos(IpOutInfo ipOutInfo) {
		setOutIpSource(ipOutInfo.getIpSource());
		setOutStreamIp1(ipOutInfo.getStreamIp());
		setOutTsPktsPerUdp(ipOutInfo.getTppu());
		setOutStreamSubnetMask1(ipOutInfo.getStreamNetmask());
		setOutProtocol(ipOutInfo.getProtocol());
		setOutStreamGateway1(ipOutInfo.getStreamGateway());
		setOutTimeToLive(ipOutInfo.getTtl());
		setOutStreamMac1(ipOutInfo.getStreamMac());
		setOutTypeOfService(ipOutInfo.getTos());
		setOutGatewayMac1(ipOutInfo.getGatewayMac());
		setOutIpMode(ipOutInfo.getIpMode());
	}

	private void displayIpInValues(final IpInInfo ipInInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setIpInInfos(ipInInfo);
			} else {
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						displayIpInValues(ipInInfo);
					}

				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setIpInInfos(IpInInfo ipInInfo) {
		setInMulticastIp(ipInInfo.getMulticastIp());
		setInMulticastUp(ipInInfo.getMulticastUp());
		setInStreamIp(ipInInfo.getStreamIp());
		setInProtocol(ipInInfo.getProtocol());
		setInStreamNetmask(ipInInfo.getStreamNetmask());
		setInOutputSmoothing(ipInInfo.getOutputSmoothing());
		setInStreamGateway(ipInInfo.getStreamGateway());
		setInTsBitRate(ipInInfo.getTsBitRate());
		setInStreamMac(ipInInfo.getStreamMac());
	}

	/**
	 * Uses the same event-thread rerouting as displayIpOutValues. updateIpOutSource rebuilds the
	 * shared combo only in the same-value case; the differ case builds its own source map.
	 */
	private void displayIpDualOutValues(final Vector<IpOutInfo> ipOutInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				updateIpOutSource();
				setIpDualOutInfos(ipOutInfos);
			} else {
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						displayIpDualOutValues(ipOutInfos);
					}

				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setIpDualOutInfos(Vector<IpOutInfo> ipOutInfos) {
		int ipOutPortType = getIpOutPortType();
		switch (ipOutPortType) {
		// same value
		case 0x00:
			setIpDualOutInfos4Same(ipOutInfos);
			break;
		// differ value
		case 0x02:
			displayIpDualOutDifferInfos(ipOutInfos);
			break;
		default:
			break;
		}
	}

	/**
	 * Channel 1001 supplies the shared settings and the first port's addresses; channel 1002
	 * supplies only the second port's stream IP, mask, gateway and MACs.
	 */
	private void setIpDualOutInfos4Same(Vector<IpOutInfo> ipOutInfos) {
		// output channel 1
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		setOutIpSource(ipOutInfo.getIpSource());
		setOutStreamIp1(ipOutInfo.getStreamIp());
		setOutTsPktsPerUdp(ipOutInfo.getTppu());
		setOutStreamSubnetMask1(ipOutInfo.getStreamNetmask());
		setOutProtocol(ipOutInfo.getProtocol());
		setOutStreamGateway1(ipOutInfo.getStreamGateway());
		setOutTimeToLive(ipOutInfo.getTtl());
		setOutStreamMac1(ipOutInfo.getStreamMac());
		setOutTypeOfService(ipOutInfo.getTos());
		setOutGatewayMac1(ipOutInfo.getGatewayMac());
		setOutIpMode(ipOutInfo.getIpMode());

		// output channel 2
		ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
		setOutStreamIp2(ipOutInfo.getStreamIp());
		setOutStreamSubnetMask2(ipOutInfo.getStreamNetmask());
		setOutStreamGateway2(ipOutInfo.getStreamGateway());
		setOutStreamMac2(ipOutInfo.getStreamMac());
		setOutGatewayMac2(ipOutInfo.getGatewayMac());
	}

	/**
	 * The source map is rebuilt on every update so that its labels follow the current input type
	 * and function selection.
	 */
	private void displayIpDualOutDifferInfos(Vector<IpOutInfo> ipOutInfos) {
		Map<String, String> sourcesMap = fillIpOutSource4DualDiffer();
		ipDualOutDifferPane.displayIpDualOutDifferInfos(ipOutInfos, sourcesMap);
	}

	// ///////////////////////////commons/////////////////////////////////
	private IpOutInfo getIpOutInfoBy(Vector<IpOutInfo> ipOutInfos, int outChannel) {
		if (ipOutInfos == null) {
			return null;
		} else {
			Iterator iterator = ipOutInfos.iterator();
			while (iterator.hasNext()) {
				IpOutInfo ipOutInfo = (IpOutInfo) iterator.next();
				int channel = ipOutInfo.getChannel();
				if (channel == outChannel) {
					return ipOutInfo;
				}
			}
		}
		return null;
	}

	/**
	 * Reverses setOutIpSource: -1 while the combo is disabled, otherwise ASI 0, Tuner or DS3 1,
	 * Remux 4, and any other label (CI) 3.
	 */
	public int getOutIpSource() {
		int selIpOutSource = -1;
		if (jcbOutSource.isEnabled()) {
			String selItem = (String) jcbOutSource.getSelectedItem();
			if (selItem.equals("ASI Input")) {
				selIpOutSource = 0;
			} else if (selItem.equals("Tuner Input") || selItem.equals("DS3 Input")) {
				selIpOutSource = 1;
			} else if (selItem.equals("Remux Input")) {
				selIpOutSource = 4;
			} else {
				selIpOutSource = 3;
			}
		}

		return selIpOutSource;
	}

	/**
	 * A negative code disables the combo and keeps curOutSource. Code 1 becomes Tuner or DS3
	 * depending on input type, and an unlisted input type leaves the selection unchanged. Codes
	 * with no case still enable the combo without changing its selection.
	 */
	public void setOutIpSource(int outIpSource) {
		if (outIpSource < 0) {
			jcbOutSource.setEnabled(false);
		} else {
			curOutSource = outIpSource;
			switch (outIpSource) {
			case 0:
				jcbOutSource.setSelectedItem("ASI Input");
				break;
			case 1:
				int inputType = getInputType();
				switch (inputType) {
				// tuner input types
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
				case 65541:
					jcbOutSource.setSelectedItem("Tuner Input");
					break;
				case 4:
					jcbOutSource.setSelectedItem("DS3 Input");
					break;
				}
				break;
			case 3:
				jcbOutSource.setSelectedItem("CI Input");
				break;
			case 4:
				jcbOutSource.setSelectedItem("Remux Input");
				break;
			}
			jcbOutSource.setEnabled(true);
		}
	}

	// ////////////////////////getters and setters///////////////////////////
	public P4001IpInfoBean getIpInfoBean() {
		return ipInfoBean;
	}

	public IpInfoHandle getIpInfoHandle() {
		return ipInfoHandle;
	}

	/**
	 * Only single output and big dual same-value layouts own the shared source combo, so only they
	 * rebuild it.
	 */
	private void updateIpOutSource() {
		int externalBoardTypeFlag = getExternalBoardTypeFlag();
		int externalBoardDefineTypeFlag = getExternalBoardDefineTypeFlag();
		switch (externalBoardTypeFlag) {
		case 0x01: // out module
			updateIpOutSource4Single();
			break;
		case 0x05: // dualta module
			if (externalBoardDefineTypeFlag == 1) {
				// big
				int ipOutPortType = getIpOutPortType();
				switch (ipOutPortType) {
				case 0x00:
					// same value
					updateIpOutSource4DualSame();
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	// //////////////////////////////update IPOutSource
	// ContentUI//////////////////////////////
	private void updateIpOutSource4Single() {
		// Rebuilds the combo in a fixed order: Tuner or DS3 per input type, then ASI and CI, then
		// Remux only for function selection 1 or 2. For example, input type 4 with function
		// selection 2 gives DS3, ASI, CI, Remux; input type 0 gives no tuner entry.
		int inputType = getInputType();
		int functionSelection = getFunctionSelection();
		jcbOutSource.removeAllItems();

		// Reset to 1 here; setOutIpSource overwrites it when a device value of zero or more is
		// applied next.
		curOutSource = 1;
		switch (inputType) {
		// tuner input types
		case 1:
		case 2:
		case 3:
		case 5:
		case 6:
		case 65541:
			jcbOutSource.addItem("Tuner Input");
			break;
		case 4:
			jcbOutSource.addItem("DS3 Input");
			break;
		}
		jcbOutSource.addItem("ASI Input");
		jcbOutSource.addItem("CI Input");
		switch (functionSelection) {
		case 1:
		case 2:
			jcbOutSource.addItem("Remux Input");
			break;
		}
	}

	private void updateIpOutSource4DualSame() {
		updateIpOutSource4Single();
	}

	/**
	 * Keys are the same source codes that getOutIpSource returns, stored as strings. LinkedHashMap
	 * keeps the insertion order, matching the single combo. For example, input type 1 with
	 * function selection 0 gives {"1":"Tuner Input","0":"ASI Input","3":"CI Input"}.
	 */
	public Map<String, String> fillIpOutSource4DualDiffer() {
		Map<String, String> sourcesMap = new LinkedHashMap<String, String>();
		int inputType = getInputType();
		int functionSelection = getFunctionSelection();
		switch (inputType) {
		// tuner input types
		case 1:
		case 2:
		case 3:
		case 5:
		case 6:
		case 65541:
			sourcesMap.put(String.valueOf(1), "Tuner Input");
			break;
		case 4:
			sourcesMap.put(String.valueOf(1), "DS3 Input");
			break;
		}
		sourcesMap.put(String.valueOf(0), "ASI Input");
		sourcesMap.put(String.valueOf(3), "CI Input");
		switch (functionSelection) {
		case 1:
		case 2:
			sourcesMap.put(String.valueOf(4), "Remux Input");
			break;
		}

		return sourcesMap;
	}

	// /////////////////////////////////////////////////////////////////////////////////////
	private int getInputType() {
		return ipInfoBean.getInputType();
	}

	private int getExternalBoardType() {
		return ipInfoBean.getExternalBoardType();
	}

	/**
	 * The low byte gives the module kind, for example 0x10205 → 0x05. A negative board type yields
	 * -1, which matches no case, so callers fall through to their defaults.
	 */
	private int getExternalBoardTypeFlag() {
		int externalBoardTypeFlag = -1;
		int externalBoardType = getExternalBoardType();
		if (externalBoardType >= 0) {
			externalBoardTypeFlag = externalBoardType & (0xff);
		}

		return externalBoardTypeFlag;
	}

	/**
	 * Isolates bit 16, giving 0 or 1 (1 means the big dual variant), or -1 when the board type is
	 * negative.
	 */
	private int getExternalBoardDefineTypeFlag() {
		int externalBoardDefineTypeFlag = -1;
		int externalBoardType = getExternalBoardType();
		if (externalBoardType >= 0) {
			externalBoardDefineTypeFlag = (externalBoardType & (0x10000)) >> 16;
		}

		return externalBoardDefineTypeFlag;
	}

	/**
	 * Bits 8–11 give 0–15, where 0 means same-value and 2 means differ-value ports; any other
	 * value gets an empty pane and no combo.
	 */
	private int getIpOutPortType() {
		int ipOutPortType = -1;
		int externalBoardType = getExternalBoardType();
		if (externalBoardType >= 0) {
			ipOutPortType = (externalBoardType & (0xf00)) >> 8;
		}

		return ipOutPortType;
	}

	private int getFunctionSelection() {
		return ipInfoBean.getFunctionSelection();
	}
}
