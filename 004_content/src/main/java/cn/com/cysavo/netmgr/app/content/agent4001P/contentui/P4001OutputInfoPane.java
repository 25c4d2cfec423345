/*
 * Swing pane that shows and edits the output settings held in a P4001OutputInfoBean: the sources
 * and packet lengths of two ASI outputs, the ASI2 or SDI output mode, the SDI audio settings and,
 * only for input type 4, a DS3 source and protocol. The constructor builds the widgets, registers
 * with the bean and then fills them from the bean. Later bean property changes are redrawn through
 * the display methods, which move the work onto the event dispatch thread. Source codes are 0 ASI,
 * 1 Tuner or DS3, 2 IP, 3 CI Descramble and 4 Mux TS.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3OutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SDIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.OutputInfoHandle;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class P4001OutputInfoPane extends POutputInfoPane {
	private OutputInfoHandle outputInfoHandle;
	private P4001OutputInfoBean outputInfoBean;
	/**
	 * These hold the last DS3 source and protocol, with -1 meaning none. curDS3Source keeps the
	 * last non-DS3 source, so that leaving protocol 4 can restore it.
	 */
	private int curDS3Source = -1;
	private int curDS3Protocol = -1;

	/**
	 * This constructor leaves outputInfoBean null. It is used only by main, and displayValues
	 * returns early on a null bean.
	 */
	public P4001OutputInfoPane() {

	}

	public P4001OutputInfoPane(P4001OutputInfoBean outputInfoBean) {
		super();
		// The bean is assigned before buildUI and the listener setup because getInputType,
		// getExternalBoardType and getFunctionSelection all read it.
		this.outputInfoBean = outputInfoBean;
		buildUI();
		outputInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	private void initListener() {
		outputInfoBean.addPropertyChangeListener(this);

		outputInfoHandle = new OutputInfoHandle(this);
		jrbAsi2.addItemListener(this);
		jrbSdi.addItemListener(this);
		int inputType = getInputType();
		// input type 4: DS3 board
		if (inputType == 4) {
			jcbDs3Source.addItemListener(this);
			jcbDs3Protocol.addItemListener(this);
		}
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	private void displayValues() {
		if (outputInfoBean == null) {
			return;
		}
		try {
			// 显示AsiOutInfo
			Vector<ASIOutInfo> asiOutInfos = outputInfoBean.getAsiOutInfos();
			displayAsiOutInfos(asiOutInfos);

			// 显示当前模式
			int modeSelected = outputInfoBean.getModeSelect();
			displaySelectedMode(modeSelected);

			// 显示SdiOutputInfo
			Vector<SDIOutInfo> sdiOutInfos = outputInfoBean.getSdiOutInfos();
			displaySdiOutInfos(sdiOutInfos);

			// 显示DS3
			int inputType = getInputType();
			if (inputType == 4) {
				Vector<DS3OutputInfo> ds3OutputInfos = outputInfoBean.getDs3OutputInfos();
				displayDS3OutputInfos(ds3OutputInfos);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stacks the panels vertically: the ASI panel, then the ASI2/SDI panel, then the DS3 panel,
	 * which is added only when the input type is 4.
	 */
	protected JPanel buildOutputInfoPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		JPanel asiOutputPane = buildAsiOutputPane();
		asiOutputPane.setSize(new Dimension(230, 85));
		pane.add(asiOutputPane);
		JPanel asi2OrSDIOutputPane = buildAsi2OrSdiOutputPane();
		asi2OrSDIOutputPane.setSize(new Dimension(230, 165));
		pane.add(asi2OrSDIOutputPane);
		int inputType = getInputType();
		if (inputType == 4) {
			JPanel ds3OutputPane = buildDS3OutputPane();
			pane.add(ds3OutputPane);
		}
		return pane;
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4001OutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			outputInfoHandle.applyAction(1);
		} else if (o == jbRefresh) {
			outputInfoHandle.refreshAction();
		} else if (o == jbLoad) {
			BackupMgr4P4001.getInstance().loadFile(this, outputInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4P4001.getInstance().saveFile(this, outputInfoBean.getProducer());
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		// Radio buttons and combos also fire DESELECTED, so only SELECTED events are acted on. The
		// cur* fields stop a repeated selection from reaching the handler twice.
		int stateChange = e.getStateChange();
		if (o == jrbAsi2) {
			if (stateChange == ItemEvent.SELECTED) {
				int modeSelect = getModeSelect();
				if (curModeSelect != modeSelect) {
					// The ASI2 button sends mode 1 to the handler and the SDI button sends mode 2.
					outputInfoHandle.outModeChange(1);
					curModeSelect = modeSelect;
				}
			}
		} else if (o == jrbSdi) {
			if (stateChange == ItemEvent.SELECTED) {
				int modeSelect = getModeSelect();
				if (curModeSelect != modeSelect) {
					outputInfoHandle.outModeChange(2);
					curModeSelect = modeSelect;
				}
			}
		} else if (o == jcbDs3Protocol) {
			if (stateChange == ItemEvent.SELECTED) {
				int ds3Protocol = getDs3Protocol();
				if (curDS3Protocol != ds3Protocol) {
					handleDS3SourceBy(ds3Protocol);
					curDS3Protocol = ds3Protocol;
				}
			}
		} else if (o == jcbDs3Source) {
			if (stateChange == ItemEvent.SELECTED) {
				int ds3Source = getDs3Source();
				// Source 1 (DS3) is not remembered, because it is forced by protocol 4. For
				// example, after ASI (0) is chosen and the protocol then goes 4 and back to 2,
				// handleDS3SourceBy restores ASI.
				if (ds3Source != 1) {
					curDS3Source = ds3Source;
				}

			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o == null || propertyName == null) {
			return;
		}
		// Each property name of the bean is routed to the matching display method, and the new
		// value is cast to that property's type. Other names are ignored.
		if (o instanceof P4001OutputInfoBean) {
			if ("sdiOutInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				Vector<SDIOutInfo> sdiOutInfos = (Vector<SDIOutInfo>) newValue;
				displaySdiOutInfos(sdiOutInfos);
				sdiOutInfos = null;
			} else if ("asiOutInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				Vector<ASIOutInfo> asiOutInfos = (Vector<ASIOutInfo>) newValue;
				displayAsiOutInfos(asiOutInfos);
				asiOutInfos = null;
			} else if ("modeSelect".equals(propertyName)) {
				Integer modeSelected = (Integer) newValue;
				displaySelectedMode(modeSelected);
				modeSelected = null;
			} else if ("ds3OutputInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				Vector<DS3OutputInfo> ds3OutputInfos = (Vector<DS3OutputInfo>) newValue;
				displayDS3OutputInfos(ds3OutputInfos);
				ds3OutputInfos = null;
			}

		}
		newValue = null;
		propertyName = null;
		o = null;
	}

	/**
	 * A source of -1 disables the combo, and getAsi2Source then reports -1 for it. setAsiSource
	 * follows the same rule.
	 */
	public void setAsi2Source(int asi2Source) {
		if (asi2Source == -1) {
			jcbAsi2Source.setEnabled(false);
		} else {
			setSourceSelectedItem(asi2Source, jcbAsi2Source);
			jcbAsi2Source.setEnabled(true);
		}

	}

	public int getAsi2Source() {
		if (jcbAsi2Source.isEnabled()) {
			int asi2Source = getSourceSelectedItem(jcbAsi2Source);
			return asi2Source;
		}
		return -1;
	}

	public void setAsiSource(int asiSource) {
		if (asiSource == -1) {
			jcbAsiSource.setEnabled(false);
		} else {
			setSourceSelectedItem(asiSource, jcbAsiSource);
			jcbAsiSource.setEnabled(true);
		}

	}

	public int getAsiSource() {
		if (jcbAsiSource.isEnabled()) {
			int asiSource = getSourceSelectedItem(jcbAsiSource);
			return asiSource;
		}
		return -1;
	}

	/**
	 * When the combo is enabled the code comes from its label, and any unmatched item, including
	 * no selection, gives 3. When it is disabled the code is inferred from the protocol: 4 means
	 * DS3 (1), otherwise -1.
	 */
	public int getDs3Source() {
		if (jcbDs3Source.isEnabled()) {
			String selItem = (String) jcbDs3Source.getSelectedItem();
			if ("ASI".equals(selItem)) {
				return 0;
			} else if ("DS3".equals(selItem)) {
				return 1;
			} else if ("IP".equals(selItem)) {
				return 2;
			} else if ("Mux TS".equals(selItem)) {
				return 4;
			} else {
				// 取CI Descramble
				return 3;
			}
		} else {
			// 如果不取使能，则从协议上来判断源是什出
			int ds3Protocol = getDs3Protocol();
			if (ds3Protocol == 4) {
				return 1;
			} else {
				return -1;
			}
		}
	}

	private void setDs3Source(int ds3Source) {
		if (ds3Source == -1) {
			jcbDs3Source.setEnabled(false);
		} else {
			// The value is remembered before the combo changes, so a later change of protocol away
			// from 4 restores it. Code 1 only selects DS3 on input type 4. Any code outside 0 to 4
			// leaves the selection as it was, but the combo is still enabled.
			curDS3Source = ds3Source;
			switch (ds3Source) {
			case 4:
				jcbDs3Source.setSelectedItem("Mux TS");
				break;
			case 3:
				jcbDs3Source.setSelectedItem("CI Descramble");
				break;
			case 0:
				jcbDs3Source.setSelectedItem("ASI");
				break;
			case 1:
				int inputType = getInputType();
				if (inputType == 4) {
					jcbDs3Source.setSelectedItem("DS3");
				}
				break;
			case 2:
				jcbDs3Source.setSelectedItem("IP");
				break;
			}
			jcbDs3Source.setEnabled(true);
		}

	}

	public int getDs3Protocol() {
		if (jcbDs3Protocol.isEnabled()) {
			// Indexes 0 to 3 are returned as they are, and any other index, including -1 for no
			// selection, gives 4.
			int index = jcbDs3Protocol.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else if (index == 2) {
				return 2;
			} else if (index == 3) {
				return 3;
			} else {
				return 4;
			}
		} else {
			return -1;
		}
	}

	private void setDs3Protocol(int ds3Protocol) {
		if (ds3Protocol == -1) {
			jcbDs3Protocol.setEnabled(false);
		} else {
			curDS3Protocol = ds3Protocol;
			switch (ds3Protocol) {
			case 0:
				jcbDs3Protocol.setSelectedIndex(0);
				break;
			case 1:
				jcbDs3Protocol.setSelectedIndex(1);
				break;
			case 2:
				jcbDs3Protocol.setSelectedIndex(2);
				break;
			case 3:
				jcbDs3Protocol.setSelectedIndex(3);
				break;
			case 4:
				jcbDs3Protocol.setSelectedIndex(4);
				// Protocol 4 also forces the source combo to DS3 and disables it.
				handleDS3SourceBy(ds3Protocol);
				break;
			}
			jcbDs3Protocol.setEnabled(true);
		}

	}

	public P4001OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}

	public OutputInfoHandle getOutputInfoHandle() {
		return outputInfoHandle;
	}

	private void displaySelectedMode(final int modeSelected) {
		try {
			// When called off the event dispatch thread, the method requeues itself with
			// invokeLater and takes the same branch on the next call. The other display methods
			// use the same pattern.
			if (SwingUtilities.isEventDispatchThread()) {
				// 显示模式选中的Panel
				setModeSelect(modeSelected);
			} else {
				Runnable runnable = new Runnable() {

					public void run() {
						displaySelectedMode(modeSelected);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void displayAsiOutInfos(final Vector<ASIOutInfo> asiOutInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				// The item lists are rebuilt before the saved sources are selected, so that labels
				// such as IP or Mux TS exist when setSelectedItem runs.
				updateASISource();
				setAsiOutInfos(asiOutInfos);
			} else {
				Runnable runnable = new Runnable() {

					public void run() {
						displayAsiOutInfos(asiOutInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void displaySdiOutInfos(final Vector<SDIOutInfo> sdiOutInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setSDIOutInfos(sdiOutInfos);
			} else {
				Runnable runnable = new Runnable() {

					public void run() {
						displaySdiOutInfos(sdiOutInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void displayDS3OutputInfos(final Vector<DS3OutputInfo> ds3OutputInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				updateDS3Source();
				setDS3OutputInfos(ds3OutputInfos);
			} else {
				Runnable runnable = new Runnable() {

					public void run() {
						displayDS3OutputInfos(ds3OutputInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateASISource() {
		int inputType = getInputType();
		// The combo items are ASI, then Tuner (input types 1, 2, 3, 5, 65541) or DS3 (type 4),
		// then CI Descramble. IP follows when the low byte of a non-negative external board type
		// is 2; for example, 0x0102 masks to 2. Mux TS comes last for function selection 1 or 2.
		int externalBoardType = getExternalBoardType();
		int functionSelection = getFunctionSelection();
		jcbAsiSource.removeAllItems();
		jcbAsi2Source.removeAllItems();
		jcbAsiSource.addItem("ASI");
		jcbAsi2Source.addItem("ASI");
		// tuner input boards
		if (inputType == 1
				|| inputType == 2
				|| inputType == 3
				|| inputType == 5
				|| inputType == 65541) {
			jcbAsiSource.addItem("Tuner");
			jcbAsi2Source.addItem("Tuner");

		} else if (inputType == 4) {
			jcbAsiSource.addItem("DS3");
			jcbAsi2Source.addItem("DS3");
		}
		jcbAsiSource.addItem("CI Descramble");
		jcbAsi2Source.addItem("CI Descramble");
		if (externalBoardType >= 0) {
			externalBoardType &= 0xFF;
			if (externalBoardType == 2) {
				jcbAsiSource.addItem("IP");
				jcbAsi2Source.addItem("IP");
			}
		}
		if (functionSelection == 1 || functionSelection == 2) {
			jcbAsiSource.addItem("Mux TS");
			jcbAsi2Source.addItem("Mux TS");
		}
	}

	private void updateDS3Source() {
		int inputType = getInputType();
		int externalBoardType = getExternalBoardType();
		int functionSelection = getFunctionSelection();
		// The DS3 list is rebuilt only for input type 4. For other types the combo is left as it
		// is.
		if (inputType == 4) {
			jcbDs3Source.removeAllItems();
			jcbDs3Source.addItem("ASI");
			jcbDs3Source.addItem("DS3");
			jcbDs3Source.addItem("CI Descramble");
			if (externalBoardType >= 0) {
				externalBoardType &= 0xFF;
				if (externalBoardType == 2) {
					jcbDs3Source.addItem("IP");
				}
			}
			if (functionSelection == 1 || functionSelection == 2) {
				jcbDs3Source.addItem("Mux TS");
			}
		}
	}

	private void setAsiOutInfos(Vector<ASIOutInfo> asiOutInfos) {
		// The vector is expected to hold at least two entries: element 0 feeds the first ASI
		// output and element 1 feeds ASI2.
		ASIOutInfo asiOutInfo = asiOutInfos.elementAt(0);
		setAsiSource(asiOutInfo.getSource());
		setAsiPackageLength(asiOutInfo.getPackageLength());
		asiOutInfo = asiOutInfos.elementAt(1);
		setAsi2Source(asiOutInfo.getSource());
		setAsi2PackageLength(asiOutInfo.getPackageLength());
	}

	private void setSDIOutInfos(Vector<SDIOutInfo> sdiOutInfos) {
		SDIOutInfo sdiOutInfo = sdiOutInfos.elementAt(0);
		setAudioDid(sdiOutInfo.getAudioDid());
		setEmbAudios(sdiOutInfo.getEmbedAudios());
	}

	private void setDS3OutputInfos(Vector<DS3OutputInfo> ds3OutputInfos) {
		DS3OutputInfo ds3OutputInfo = ds3OutputInfos.elementAt(0);
		int ds3Source = ds3OutputInfo.getDs3Source();
		int ds3Protocol = ds3OutputInfo.getDs3Protocol();
		// The source is set before the protocol so that protocol 4 can then override it, forcing
		// DS3 and locking the combo. curDS3Source still keeps the device's value.
		setDs3Source(ds3Source);
		setDs3Protocol(ds3Protocol);
	}

	private void setSourceSelectedItem(int source, JComboBox jcbSource) {
		if (source == 0) {
			jcbSource.setSelectedItem("ASI");
		} else if (source == 1) {
			// Code 1 becomes Tuner or DS3 depending on the input type. On other input types it
			// changes nothing, and neither do codes outside 0 to 4.
			int inputType = getInputType();
			if (inputType == 1
					|| inputType == 2
					|| inputType == 3
					|| inputType == 5
					|| inputType == 65541) {
				jcbSource.setSelectedItem("Tuner");
			} else if (inputType == 4) {
				jcbSource.setSelectedItem("DS3");
			}
		} else if (source == 3) {
			jcbSource.setSelectedItem("CI Descramble");
		} else if (source == 2) {
			jcbSource.setSelectedItem("IP");
		} else if (source == 4) {
			jcbSource.setSelectedItem("Mux TS");
		}
	}

	private int getSourceSelectedItem(JComboBox jcbSource) {
		String source = (String) jcbSource.getSelectedItem();
		if (source.equals("ASI")) {
			return 0;
		} else if (source.equals("Tuner") || source.equals("DS3")) {
			return 1;
		} else if (source.equals("CI Descramble")) {
			return 3;
		} else if (source.equals("IP")) {
			return 2;
		} else {
			// 取Mux TS
			return 4;
		}
	}

	private void handleDS3SourceBy(int ds3Protocol) {
		// protocol 4 forces the DS3 source and locks the selection
		if (ds3Protocol == 4) {
			jcbDs3Source.setSelectedItem("DS3");
			jcbDs3Source.setEnabled(false);
		} else if (ds3Protocol == 3
				|| ds3Protocol == 1
				|| ds3Protocol == 2
				|| ds3Protocol == 0) {
			// For protocols 0 to 3, setDs3Source re-enables the combo and reselects the remembered
			// source. If none is remembered (-1), the combo is disabled instead.
			setDs3Source(curDS3Source);
		}
	}

	public void setCurDS3Source(int curDS3Source) {
		this.curDS3Source = curDS3Source;
	}

	/**
	 * These getters read the board properties from the bean on each call.
	 */
	private int getInputType() {
		return outputInfoBean.getInputType();
	}

	private int getExternalBoardType() {
		return outputInfoBean.getExternalBoardType();
	}

	private int getFunctionSelection() {
		return outputInfoBean.getFunctionSelection();
	}
}
