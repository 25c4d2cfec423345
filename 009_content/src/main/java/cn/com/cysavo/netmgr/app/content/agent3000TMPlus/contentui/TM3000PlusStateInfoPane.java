/*
 * Swing panel that shows a device's input status, ASI output bit rates, first modulation output
 * and a manual query button. The constructor builds the layout, registers listeners and then fills
 * values from the state bean, in that order. Later updates arrive as property-change events from
 * that bean and are moved onto the Swing event thread before any component is touched.
 * CheckBitRateReference compares each input's total bit rate with its configured total plus
 * tolerance. When an input goes over, it registers an InspectTotoleBitRateBound task on
 * AgentsCntUIModel.status that recolours that input's border on each event; destory detaches the
 * panel from the bean and status source.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiOutStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusStateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.CreateRandomColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The panel is its own ItemListener for the display checkboxes and its own ActionListener for the
 * query button. It also receives property changes from the state bean registered in initListener.
 */
public class TM3000PlusStateInfoPane extends TMInputStatePane implements
		ItemListener, ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Read by nearly every method, including getDeviceType, so the three-argument constructor
	 * needs it non-null: it reads tunerType from it before anything else.
	 */
	private TM3000PlusStateInfoBean stateInfoBean = null;
	/**
	 * Holds the configured total and tolerated bit rates, as strings, that CheckBitRateReference
	 * adds together to get each input's upper bound.
	 */
	private TM3000PlusInputInfoBean inputInfoBean;
	private TM3000PlusModulationOutInfoBean modulationOutInfoBean = null;
	/**
	 * Only the checkboxes that displayUI's tunerType branch creates are non-null; itemStateChanged
	 * compares sources by identity, so a null box never matches.
	 */
	private JCheckBox jcbDs3;
	private JCheckBox jcbAsi;
	private JCheckBox jcbTuner;
	private JCheckBox jcbAsi2;
	private JButton jbQuery;// 立即查询
	private JTextField jtfValidBitRate;// 有效码率
	private JTextField jtfTotalBitRate;// 总码率
	/**
	 * Colour-map index shared by every InspectTotoleBitRateBound; each flashing tick advances it,
	 * and it wraps from 255 back to 0, so it stays in 0..254.
	 */
	private int index = 0;
	/**
	 * Copied once in the constructor and never refreshed; it decides which second input pane,
	 * checkbox, update branch and stop call apply.
	 */
	private int tunerType;
	/**
	 * Flashing tasks are created lazily on the first overrun of their input and reused afterwards.
	 * The ASI and ASI-1 labels share asiInspectTask.
	 */
	private InspectTotoleBitRateBound asiInspectTask;
	private InspectTotoleBitRateBound ds3InspectTask;
	private InspectTotoleBitRateBound tunerInspectTask;
	private InspectTotoleBitRateBound asi2InspectTask;
	/**
	 * Marks passed to addTimerForInputSource; they pick which task and pane to toggle and also
	 * become the restored border title.
	 */
	private String ASI = "ASI";
	private String DS3 = "DS3";
	private String Tuner = "Tuner";

	private String ASI1 = "ASI-1";
	private String ASI2 = "ASI-2";

	private StateInfoHandle stateInfoHandle;
	/**
	 * Created in initListener; destory removes it from both listeners and AgentsCntUIModel.status.
	 */
	private DataGenerator checkBitRateReference;

	/**
	 * Builds no UI and leaves all beans null, so methods that read stateInfoBean or the panes
	 * cannot be used on an instance made this way.
	 */
	public TM3000PlusStateInfoPane() {
	}

	public StateInfoHandle getStateInfoHandle() {
		return stateInfoHandle;
	}

	/**
	 * Order matters: buildUI creates jbQuery and the input panes, initListener attaches to
	 * jbQuery, and displayValues reads panes and checkboxes that must already exist.
	 */
	public TM3000PlusStateInfoPane(TM3000PlusStateInfoBean stateInfoBean,
			TM3000PlusInputInfoBean inputInfoBean,
			TM3000PlusModulationOutInfoBean modulationOutInfoBean) {
		super("");
		this.stateInfoBean = stateInfoBean;
		this.inputInfoBean = inputInfoBean;
		this.modulationOutInfoBean = modulationOutInfoBean;
		this.tunerType = stateInfoBean.getTunerType();
		// Links the bean back to this panel; destory undoes it with setUI(null).
		stateInfoBean.setUI(this);
		buildUI();
		initListener();
		displayValues();
	}

	/**
	 * Grid rows: the input block at row 0 and ASI output at row 1, both two columns wide. Row 2
	 * holds the modulation pane in column 0 and the query block in column 1.
	 */
	protected void buildUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.fill = GridBagConstraints.BOTH;
		// 添加输入状态显示模块
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		JPanel inputPane = buildInputStatusPane();
		this.add(inputPane, c);
		// 添加ASI输出状态模块
		c.gridx = 0;
		c.gridy = 1;
		JPanel asiOutputStatusPane = buildAsiOutputStatusPane();
		this.add(asiOutputStatusPane, c);
		// 添加解调输出状态模块
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
				.getModulationOutputInfos();
		// Only the first modulation output is shown; an empty vector makes elementAt throw, and
		// the constructor fails.
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
				.elementAt(0);
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		TM3000PlusModulationStateInfoPane statusPane = new TM3000PlusModulationStateInfoPane(
				modulationOutputInfo);
		this.add(statusPane, c);
		// 添加立即查询
		c.gridx = 1;
		JPanel momentQueryPane = buildMomentQueryPane();
		this.add(momentQueryPane, c);
	}

	/**
	 * 构建输入状态显示界面,根据设备类型和tunerType添加对应的输入状态面板
	 */
	private JPanel buildInputStatusPane() {
		// Device type picks a single fixed input for 1151 (ASI), 1152/1153/1154/1156 (Tuner) and
		// 1155 (DS3). Any other type gets an ASI pane plus a second pane chosen by tunerType. Each
		// created pane is wrapped in a DataGenerator, kept in the inherited field and added to
		// listeners, so the chart-update calls later have a target.
		int deviceType = getDeviceType();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.fill = GridBagConstraints.BOTH;
		int gridy = 0;
		JPanel uiPane = displayUI();
		c.gridx = 0;
		c.gridy = gridy;
		pane.add(uiPane, c);
		gridy++;

		// Example: deviceType 1155 yields only the checkbox row and a DS3 pane, whatever tunerType
		// is.
		if (deviceType == 1151) {// 只有ASI输入
			c.gridx = 0;
			c.gridy = gridy;
			asiInputStatePane = new InputStatePane("ASI", "");
			listeners.add(asi = new DataGenerator(asiInputStatePane));
			pane.add(asiInputStatePane, c);
			gridy++;
		} else if (deviceType == 1152
				|| deviceType == 1153
				|| deviceType == 1154
				|| deviceType == 1156) {// 只有Tuner输入
			c.gridx = 0;
			c.gridy = gridy;
			tunerInputStatePane = new InputStatePane("Tuner", "");
			listeners.add(tuner = new DataGenerator(tunerInputStatePane));
			pane.add(tunerInputStatePane, c);
			gridy++;
		} else if (deviceType == 1155) {// 只有DS3输入
			c.gridx = 0;
			c.gridy = gridy;
			ds3InputStatePane = new InputStatePane("DS3", "");
			listeners.add(ds3 = new DataGenerator(ds3InputStatePane));
			pane.add(ds3InputStatePane, c);
			gridy++;
		} else {// 根据tunerType来看
			// tunerType 1 means two ASI inputs, so the first is labelled ASI-1 to pair with the
			// ASI-2 pane added below.
			if (tunerType == 1) {// 显示ASI-1
				c.gridx = 0;
				c.gridy = gridy;
				asiInputStatePane = new InputStatePane("ASI-1", "");
				listeners.add(asi = new DataGenerator(asiInputStatePane));
				pane.add(asiInputStatePane, c);
				gridy++;
			} else {// 显示ASI
				c.gridx = 0;
				c.gridy = gridy;
				asiInputStatePane = new InputStatePane("ASI", "");
				listeners.add(asi = new DataGenerator(asiInputStatePane));
				pane.add(asiInputStatePane, c);
				gridy++;
			}
			// 下面开始从tunertype比对
			if (tunerType == 2
					|| tunerType == 0) {// DS3
				c.gridx = 0;
				c.gridy = gridy;
				ds3InputStatePane = new InputStatePane("DS3", "");
				listeners.add(ds3 = new DataGenerator(ds3InputStatePane));
				pane.add(ds3InputStatePane, c);
				gridy++;
			} else if (tunerType == 3
					|| tunerType == 4
					|| tunerType == 5
					|| tunerType == 6
					|| tunerType == 7) {// Tuner
				c.gridx = 0;
				c.gridy = gridy;
				tunerInputStatePane = new InputStatePane("Tuner", "");
				listeners.add(tuner = new DataGenerator(tunerInputStatePane));
				pane.add(tunerInputStatePane, c);
				gridy++;
			} else if (tunerType == 1) {// ASI-2
				c.gridx = 0;
				c.gridy = gridy;
				asi2InputStatePane = new InputStatePane("ASI-2", "");
				listeners.add(asi2 = new DataGenerator(asi2InputStatePane));
				pane.add(asi2InputStatePane, c);
				gridy++;
			}
		}
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Input")));
		return pane;
	}

	/**
	 * 根据tunerType构建显示复选框
	 */
	private JPanel displayUI() {
		// Two-input tunerTypes (1, 0/2, 3 to 7) lay out box, spacer label and box at gridx 0, 1
		// and 2. Single-input types 11 to 16 put one box at gridx 1. Any other value returns an
		// empty panel. Every box created has this panel as its ItemListener.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.fill = GridBagConstraints.BOTH;

		switch (tunerType) {
		case 1:
			// 添加ASI-1复选框
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			jcbAsi = new JCheckBox("ASI-1 "
					+ languageSet.getLanProperty("Display"));
			jcbAsi.addItemListener(this);
			pane.add(jcbAsi, c);
			// 添加空白
			c.gridwidth = 1;
			c.gridx = 1;
			c.gridy = 0;
			JLabel tmpLabel = new JLabel(" ");
			pane.add(tmpLabel, c);
			// 添加ASI2复选框
			c.gridwidth = 1;
			c.gridx = 2;
			c.gridy = 0;
			jcbAsi2 = new JCheckBox("ASI-2 "
					+ languageSet.getLanProperty("Display"));
			jcbAsi2.addItemListener(this);
			pane.add(jcbAsi2, c);
			break;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			// 添加ASI复选框
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			jcbAsi = new JCheckBox("ASI "
					+ languageSet.getLanProperty("Display"));
			jcbAsi.addItemListener(this);
			pane.add(jcbAsi, c);
			// 添加空白
			c.gridwidth = 1;
			c.gridx = 1;
			c.gridy = 0;
			JLabel tmpLabel1 = new JLabel(" ");
			pane.add(tmpLabel1, c);
			// 添加Tuner复选框
			c.gridwidth = 1;
			c.gridx = 2;
			c.gridy = 0;
			jcbTuner = new JCheckBox("Tuner "
					+ languageSet.getLanProperty("Display"));
			jcbTuner.addItemListener(this);
			pane.add(jcbTuner, c);
			break;
		case 11:
			// 添加ASI复选框
			c.gridwidth = 1;
			c.gridx = 1;
			c.gridy = 0;
			jcbAsi = new JCheckBox("ASI "
					+ languageSet.getLanProperty("Display"));
			jcbAsi.addItemListener(this);
			pane.add(jcbAsi, c);
			break;
		case 12:
			// 添加ds3复选框
			c.gridwidth = 1;
			c.gridx = 1;
			c.gridy = 0;
			jcbDs3 = new JCheckBox("DS3 "
					+ languageSet.getLanProperty("Display"));
			jcbDs3.addItemListener(this);
			pane.add(jcbDs3, c);
			break;
		case 0:
		case 2:
			// 添加ASI复选框
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			jcbAsi = new JCheckBox("ASI "
					+ languageSet.getLanProperty("Display"));
			jcbAsi.addItemListener(this);
			pane.add(jcbAsi, c);
			// 添加空白
			c.gridwidth = 1;
			c.gridx = 1;
			c.gridy = 0;
			JLabel tmpLabel2 = new JLabel(" ");
			pane.add(tmpLabel2, c);
			// 添加DS3复选框
			c.gridwidth = 1;
			c.gridx = 2;
			c.gridy = 0;
			jcbDs3 = new JCheckBox("DS3 "
					+ languageSet.getLanProperty("Display"));
			jcbDs3.addItemListener(this);
			pane.add(jcbDs3, c);
			break;
		case 13:
		case 14:
		case 15:
		case 16:
			// 添加Tuner复选框
			c.gridwidth = 1;
			c.gridx = 1;
			c.gridy = 0;
			jcbTuner = new JCheckBox("Tuner "
					+ languageSet.getLanProperty("Display"));
			jcbTuner.addItemListener(this);
			pane.add(jcbTuner, c);
			break;
		default:
			break;
		}
		return pane;
	}

	/**
	 * 构建立即查询模块
	 */
	private JPanel buildMomentQueryPane() {
		// The button gets its action command here, but its listener is attached later in
		// initListener.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		jbQuery = new JButton(languageSet.getLanProperty("Query Immediately"));
		jbQuery.setPreferredSize(new Dimension(75, 25));
		jbQuery.setActionCommand("moment");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbQuery, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Query Manual")));
		return pane;
	}

	/**
	 * One row of read-only label/field pairs, valid then total bit rate in Mbps. The setters below
	 * fill the fields; they are never user-editable.
	 */
	private JPanel buildAsiOutputStatusPane() {
		StringBuilder sb = new StringBuilder();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// 添加有效码率标签
		sb.append(languageSet.getLanProperty("Valid Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlValidBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlValidBitRate.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlValidBitRate, c);
		// Clearing the builder lets it be reused for the next label without carrying over the
		// first label's text.
		sb.delete(0, sb.length());
		// 添加有效码率文本域
		jtfValidBitRate = new JTextField();
		jtfValidBitRate.setPreferredSize(new Dimension(90, 20));
		jtfValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfValidBitRate, c);
		// 添加总码率标签
		sb.append(languageSet.getLanProperty("Total Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlTotalBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(170, 20));
		c.gridx = 2;
		pane.add(jlTotalBitRate, c);
		sb.delete(0, sb.length());
		// 添加总码率文本域
		jtfTotalBitRate = new JTextField();
		jtfTotalBitRate.setPreferredSize(new Dimension(90, 20));
		jtfTotalBitRate.setEditable(false);
		c.gridx = 3;
		pane.add(jtfTotalBitRate, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI Output Status")));
		return pane;
	}

	/**
	 * Must run after buildUI because it attaches to jbQuery; the bean registration is what makes
	 * propertyChange receive later updates.
	 */
	private void initListener() {
		listeners.add(checkBitRateReference = new CheckBitRateReference());
		jbQuery.addActionListener(this);
		stateInfoHandle = new StateInfoHandle(this);
		// 加入属性监听事件
		stateInfoBean.addPropertyChangeListener(this);
	}

	/**
	 * 显示参数
	 */
	private void displayValues() {
		// Initial fill from the bean's current state, run once from the constructor.
		if (stateInfoBean == null) {
			return;
		}
		int deviceType = getDeviceType();
		/**
		 * 根据实体bean界面类型选择显示的复选框
		 */
		if ((deviceType == 1201
				|| deviceType == 1211 || deviceType == 1151)
				&& asiInputStatePane.isVisible()) {
			jcbAsi.setSelected(true);
		}
		switch (tunerType) {
		case 1:
			if (asi2InputStatePane.isVisible()) {
				jcbAsi2.setSelected(true);
			}
			break;
		case 0:
		case 2:
		case 12:
			if (ds3InputStatePane.isVisible()) {
				jcbDs3.setSelected(true);
			}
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
			if (tunerInputStatePane.isVisible()) {
				jcbTuner.setSelected(true);
			}
			break;
		default:
			break;
		}
		// Any exception is only printed, so a failure in one input's display also skips the
		// remaining steps, including the ASI output fields.
		try {
			if (deviceType == 1201
					|| deviceType == 1211
					|| deviceType == 1151) {
				AsiInStateInfo asiInStateInfo = stateInfoBean
						.getAsiInStateInfo();
				displayASIParameters(asiInStateInfo);
			}
			switch (tunerType) {
			case 1:
				AsiInStateInfo asi2InStateInfo = stateInfoBean
						.getAsi2InStateInfo();
				displayASI2Parameters(asi2InStateInfo);
				break;
			case 0:
			case 2:
			case 12:
				DS3InStateInfo ds3InStateInfo = stateInfoBean
						.getDs3InStateInfo();
				displayDS3Parameters(ds3InStateInfo);
				if (getDeviceType() != 1211) {
					getDeviceType();
				}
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
				TunerInStateInfo tunerInStateInfo = stateInfoBean
						.getTunerInStateInfo();
				displayTunerParameters(tunerInStateInfo);
				break;
			default:
				break;
			}
			// 显示ASI输出状态的信息
			AsiOutStateInfo asiOutStateInfo = stateInfoBean
					.getAsiOutStateInfo();
			displayASIOutStatusParameters2UI(asiOutStateInfo);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断总码率,超出上限时加入边框闪烁定时,否则移除
	 */
	private void addTimerForInputSource(double totalValue, double baseBitRate,
			String mark, JPanel pane) {
		if (baseBitRate == 0 || totalValue <= baseBitRate) {
			pane.setBorder(BorderFactory.createTitledBorder(mark));
			if (ASI.equals(mark)) {
				listeners.remove(asiInspectTask);
				AgentsCntUIModel.status.removeActionListener(asiInspectTask);
				asiInputStatePane.jlBitRateError.setVisible(false);
			} else if (ASI1.equals(mark)) {
				listeners.remove(asiInspectTask);
				AgentsCntUIModel.status.removeActionListener(asiInspectTask);
				asiInputStatePane.jlBitRateError.setVisible(false);
			} else if (DS3.equals(mark)) {
				listeners.remove(ds3InspectTask);
				AgentsCntUIModel.status.removeActionListener(ds3InspectTask);
				ds3InputStatePane.jlBitRateError.setVisible(false);
			} else if (Tuner.equals(mark)) {
				listeners.remove(tunerInspectTask);
				AgentsCntUIModel.status.removeActionListener(tunerInspectTask);
				tunerInputStatePane.jlBitRateError.setVisible(false);
			} else if (ASI2.equals(mark)) {
				listeners.remove(asi2InspectTask);
				AgentsCntUIModel.status.removeActionListener(asi2InspectTask);
				asi2InputStatePane.jlBitRateError.setVisible(false);
			}

		} else {
			if (baseBitRate != 0 && totalValue > baseBitRate) {
				if (ASI.equals(mark)) {
					if (asiInspectTask == null)
						asiInspectTask = new InspectTotoleBitRateBound(mark);
					if (!listeners.contains(asiInspectTask)) {
						listeners.add(asiInspectTask);
						AgentsCntUIModel.status.addActionListener(asiInspectTask);
						asiInputStatePane.jlBitRateError.setVisible(true);
					}
				} else if (ASI1.equals(mark)) {
					if (asiInspectTask == null)
						asiInspectTask = new InspectTotoleBitRateBound(mark);
					if (!listeners.contains(asiInspectTask)) {
						listeners.add(asiInspectTask);
						AgentsCntUIModel.status.addActionListener(asiInspectTask);
						asiInputStatePane.jlBitRateError.setVisible(true);
					}
				} else if (DS3.equals(mark)) {
					if (ds3InspectTask == null)
						ds3InspectTask = new InspectTotoleBitRateBound(mark);
					if (!listeners.contains(ds3InspectTask)) {
						listeners.add(ds3InspectTask);
						AgentsCntUIModel.status.addActionListener(ds3InspectTask);
						ds3InputStatePane.jlBitRateError.setVisible(true);
					}
				} else if (Tuner.equals(mark)) {
					if (tunerInspectTask == null)
						tunerInspectTask = new InspectTotoleBitRateBound(mark);
					if (!listeners.contains(tunerInspectTask)) {
						listeners.add(tunerInspectTask);
						AgentsCntUIModel.status.addActionListener(tunerInspectTask);
						tunerInputStatePane.jlBitRateError.setVisible(true);
					}
				} else if (ASI2.equals(mark)) {
					if (asi2InspectTask == null)
						asi2InspectTask = new InspectTotoleBitRateBound(mark);
					if (!listeners.contains(asi2InspectTask)) {
						listeners.add(asi2InspectTask);
						AgentsCntUIModel.status.addActionListener(asi2InspectTask);
						asi2InputStatePane.jlBitRateError.setVisible(true);
					}
				}
			}
		}
	}

	/**
	 * 属性监听
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Only events whose source is the state bean are handled. Each input property is ignored
		// unless deviceType or tunerType says that input is shown, so no update reaches a pane
		// that was never built. newValue is cast directly, so a value of another type throws
		// ClassCastException.
		Object o = event.getSource();
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue();
		if (o instanceof TM3000PlusStateInfoBean) {
			if ("asiInputStatusInfos"
					.equals(propertyName)) {// ASI输入状态参数
				int deviceType = getDeviceType();
				switch (deviceType) {
				case 1151:
				case 1201:
				case 1211:
					AsiInStateInfo asiInStateInfo = (AsiInStateInfo) newValue;
					displayASIParameters(asiInStateInfo);
					break;
				}

			} else if ("ds3InputStatusInfos"
					.equals(propertyName)) {// ds3输入状态参数
				switch (tunerType) {
				case 0:
				case 2:
				case 12:
					DS3InStateInfo ds3InStateInfo = (DS3InStateInfo) newValue;
					displayDS3Parameters(ds3InStateInfo);
					break;
				}

			} else if ("tunerInputStatusInfos"
					.equals(propertyName)) {// Tuner输入状态参数
				switch (tunerType) {
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 13:
				case 14:
				case 15:
				case 16:
					TunerInStateInfo tunerInStateInfo = (TunerInStateInfo) newValue;
					displayTunerParameters(tunerInStateInfo);
					break;
				}
			} else if ("asi2InputStatusInfos"
					.equals(propertyName)) {// ASI-2输入状态参数
				switch (tunerType) {
				case 1:
					AsiInStateInfo asi2InStateInfo = (AsiInStateInfo) newValue;
					displayASI2Parameters(asi2InStateInfo);
					break;
				}
			} else if ("asiOutputStatusInfos".equals(propertyName)) {
				AsiOutStateInfo asiOutStateInfo = (AsiOutStateInfo) newValue;
				this.displayASIOutStatusParameters2UI(asiOutStateInfo);
			}
		}
	}

	/**
	 * Each display method updates the pane's text fields, then hands the same info to the
	 * inherited chart handler together with the DataGenerator built for that pane.
	 */
	private void displayASIParameters(AsiInStateInfo asiInStateInfo) {
		displayASIParameters2UI(asiInStateInfo);
		handleASIChartListener(asiInStateInfo, asi);
	}

	private void displayDS3Parameters(DS3InStateInfo ds3InStateInfo) {
		displayDS3Parameters2UI(ds3InStateInfo);
		handleDS3ChartListener(ds3InStateInfo, ds3);
	}

	private void displayTunerParameters(TunerInStateInfo tunerInStateInfo) {
		displayTunerParameters2UI(tunerInStateInfo);
		handleTunerChartListener(tunerInStateInfo, tuner);
	}

	private void displayASI2Parameters(AsiInStateInfo asi2InStateInfo) {
		displayASI2Parameters2UI(asi2InStateInfo);
		handleASIChartListener(asi2InStateInfo, asi2);
	}

	/**
	 * Off the event thread the method re-posts itself with invokeLater; the re-posted call runs on
	 * the event thread and takes the first branch. The try also catches failures inside the
	 * re-posted run, such as a null info.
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

	/**
	 * Bit rates are passed as raw integer strings to the inherited setters, unlike the ASI output
	 * fields, which are converted to Mbps here.
	 */
	private void setASIParameters2UI(AsiInStateInfo asiInStateInfo) {
		int lock = asiInStateInfo.getLock();
		int validBitRate = asiInStateInfo.getValidBitRate();
		int totalBitRate = asiInStateInfo.getTotalBitRate();
		int tsId = asiInStateInfo.getTsId();
		int numberOfService = asiInStateInfo.getNumberOfService();
		setInputLock(lock, asiInputStatePane);
		setInputValidBitRate(String.valueOf(validBitRate), asiInputStatePane);
		setInputTotalBitRate(String.valueOf(totalBitRate), asiInputStatePane);
		setTsId(tsId, asiInputStatePane);
		setNumberOfService(numberOfService, asiInputStatePane);
	}

	/**
	 * Same event-thread hand-off as displayASIParameters2UI, applied to the DS3 pane.
	 */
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
		int validBitRate = ds3InStateInfo.getValidBitRate();
		int totalBitRate = ds3InStateInfo.getTotalBitRate();
		int tsId = ds3InStateInfo.getTsId();
		int numberOfService = ds3InStateInfo.getNumberOfService();
		setInputLock(lock, ds3InputStatePane);
		setInputValidBitRate(String.valueOf(validBitRate), ds3InputStatePane);
		setInputTotalBitRate(String.valueOf(totalBitRate), ds3InputStatePane);
		setTsId(tsId, ds3InputStatePane);
		setNumberOfService(numberOfService, ds3InputStatePane);
	}

	/**
	 * Same event-thread hand-off, applied to the Tuner pane.
	 */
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
		int lock = tunerInStateInfo.getLock();
		int validBitRate = tunerInStateInfo.getValidBitRate();
		int totalBitRate = tunerInStateInfo.getTotalBitRate();
		int tsId = tunerInStateInfo.getTsId();
		int numberOfService = tunerInStateInfo.getNumberOfService();
		setInputLock(lock, tunerInputStatePane);
		setInputValidBitRate(String.valueOf(validBitRate), tunerInputStatePane);
		setInputTotalBitRate(String.valueOf(totalBitRate), tunerInputStatePane);
		setTsId(tsId, tunerInputStatePane);
		setNumberOfService(numberOfService, tunerInputStatePane);
	}

	/**
	 * Same event-thread hand-off, applied to the ASI-2 pane.
	 */
	private void displayASI2Parameters2UI(final AsiInStateInfo asi2InStateInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setASI2Parameters2UI(asi2InStateInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayASI2Parameters2UI(asi2InStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setASI2Parameters2UI(AsiInStateInfo asi2InStateInfo) {
		int lock = asi2InStateInfo.getLock();
		int validBitRate = asi2InStateInfo.getValidBitRate();
		int totalBitRate = asi2InStateInfo.getTotalBitRate();
		int tsId = asi2InStateInfo.getTsId();
		int numberOfService = asi2InStateInfo.getNumberOfService();
		setInputLock(lock, asi2InputStatePane);
		setInputValidBitRate(String.valueOf(validBitRate), asi2InputStatePane);
		setInputTotalBitRate(String.valueOf(totalBitRate), asi2InputStatePane);
		setTsId(tsId, asi2InputStatePane);
		setNumberOfService(numberOfService, asi2InputStatePane);
	}

	/**
	 * Same event-thread hand-off, applied to the two ASI output fields.
	 */
	private void displayASIOutStatusParameters2UI(final AsiOutStateInfo asiOutStateInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setASIOutStatusParameters2UI(asiOutStateInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayASIOutStatusParameters2UI(asiOutStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Valid is set before total but uses the total's decimals, so both fields show the same
	 * precision.
	 */
	private void setASIOutStatusParameters2UI(AsiOutStateInfo asiOutStateInfo) {
		int validBitRate = asiOutStateInfo.getValidBitRate();
		int totalBitRate = asiOutStateInfo.getTotalBitRate();
		setValidBitRate(validBitRate, totalBitRate);
		setTotalBitRate(totalBitRate);
	}

	private void setTotalBitRate(int totalBitRate) {
		// Converts bits per second to Mbps, e.g. 38015000 gives 38.015.
		double total = totalBitRate / 1000000.0;
		jtfTotalBitRate.setText(String.valueOf(total));
	}

	/**
	 * Example: 37500000 and 38015000 give "37.5" and "38.015"; setBitRate pads valid to "37.500".
	 */
	private void setValidBitRate(int validBitRate, int totalBitRate) {
		double valid = validBitRate / 1000000.0;
		double total = totalBitRate / 1000000.0;
		String str = setBitRate(String.valueOf(valid), String.valueOf(total));
		jtfValidBitRate.setText(str);
	}

	/**
	 * Each action event gives the pane named by str a 3-pixel line border whose colour is looked
	 * up in the CreateRandomColor map at the shared index. The index then advances, so the colour
	 * changes from tick to tick while the task stays registered. ASI and ASI-1 both paint
	 * asiInputStatePane.
	 */
	class InspectTotoleBitRateBound extends DataGenerator {
		private String str;

		public InspectTotoleBitRateBound(String str) {
			this.str = str;
		}

		public void actionPerformed(ActionEvent e) {
			if ("ASI".equals(str))
				asiInputStatePane.setBorder(BorderFactory.createLineBorder((Color) CreateRandomColor.getIntance().getColorMap().get(index), 3));
			else if ("ASI-1".equals(str))
				asiInputStatePane.setBorder(BorderFactory.createLineBorder((Color) CreateRandomColor.getIntance().getColorMap().get(index), 3));
			else if ("DS3".equals(str))
				ds3InputStatePane.setBorder(BorderFactory.createLineBorder((Color) CreateRandomColor.getIntance().getColorMap().get(index), 3));
			else if ("Tuner".equals(str))
				tunerInputStatePane.setBorder(BorderFactory.createLineBorder((Color) CreateRandomColor.getIntance().getColorMap().get(index), 3));
			else if ("ASI-2".equals(str))
				asi2InputStatePane.setBorder(BorderFactory.createLineBorder((Color) CreateRandomColor.getIntance().getColorMap().get(index), 3));
			index++;
			if (index >= 255)
				index = 0;
		}
	}

	/**
	 * On each event, checks every shown input against its configured bound and starts or stops
	 * flashing through addTimerForInputSource. A null info skips that input. A null config string
	 * counts as "0", but a non-numeric one makes parseDouble throw out of this method. The ASI
	 * check runs only for device types 1211 and 1151.
	 */
	class CheckBitRateReference extends DataGenerator {
		public void actionPerformed(ActionEvent e) {
			AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
			if ((getDeviceType() == 1211 || getDeviceType() == 1151)
					&& asiInStateInfo != null) {
				double totalValue = asiInStateInfo.getTotalBitRate() / 1000000.0;
				String s = inputInfoBean.getAsi1TotalBitRate();
				String s1 = inputInfoBean.getAsi1ToleratedBitRate();
				if (s == null) {
					s = "0";
				}
				if (s1 == null) {
					s1 = "0";
				}
				double baseBitRate = Double.parseDouble(s)
						+ Double.parseDouble(s1);
				// tunerType为1时输入显示为ASI-1
				if (tunerType == 1) {
					addTimerForInputSource(totalValue, baseBitRate, "ASI-1",
							asiInputStatePane);
				} else {
					addTimerForInputSource(totalValue, baseBitRate, "ASI",
							asiInputStatePane);
				}
			}

			// The second input is picked by the same tunerType groups used when building its pane,
			// so the pane field passed below exists.
			switch (tunerType) {
			case 1:
				AsiInStateInfo asi2InStateInfo = stateInfoBean
						.getAsi2InStateInfo();
				if (asi2InStateInfo != null) {
					double totalValue = asi2InStateInfo.getTotalBitRate() / 1000000.0;
					String s = inputInfoBean.getAsi2TotalBitRate();
					String s1 = inputInfoBean.getAsi2ToleratedBitRate();
					if (s == null) {
						s = "0";
					}
					if (s1 == null) {
						s1 = "0";
					}
					double baseBitRate = Double.parseDouble(s)
							+ Double.parseDouble(s1);
					addTimerForInputSource(totalValue, baseBitRate, ASI2,
							asi2InputStatePane);
				}
				break;
			case 0:
			case 2:
			case 12:
				DS3InStateInfo ds3InStateInfo = stateInfoBean
						.getDs3InStateInfo();
				if (ds3InStateInfo != null) {
					double totalValue = ds3InStateInfo.getTotalBitRate() / 1000000.0;
					String s = inputInfoBean.getDs3TotalBitRate();
					String s1 = inputInfoBean.getDs3ToleratedBitRate();
					if (s == null) {
						s = "0";
					}
					if (s1 == null) {
						s1 = "0";
					}
					double baseBitRate = Double.parseDouble(s.toString())
							+ Double.parseDouble(s1.toString());
					addTimerForInputSource(totalValue, baseBitRate, DS3,
							ds3InputStatePane);
				}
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
				TunerInStateInfo tunerInStateInfo = stateInfoBean
						.getTunerInStateInfo();
				if (tunerInStateInfo != null) {
					double totavalue = tunerInStateInfo.getTotalBitRate() / 1000000.0;
					String s = inputInfoBean.getTunerTotalBitRate();
					String s1 = inputInfoBean.getTunerToleratedBitRate();
					if (s == null) {
						s = "0";
					}
					if (s1 == null) {
						s1 = "0";
					}
					double baseBitRate = Double.parseDouble(s.toString())
							+ Double.parseDouble(s1.toString());
					addTimerForInputSource(totavalue, baseBitRate, Tuner,
							tunerInputStatePane);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 以总码率的精确度为标准,来设置有效码率值
	 * @param strValid 有效码率
	 * @param strTotal 总码率
	 * @return 调整小数位数后的有效码率
	 */
	private String setBitRate(String strValid, String strTotal) {
		// Decimal count is the length after the '.'; String.valueOf(double) writes one even for
		// whole values, as in "38.0". Example: total "38.015" has 3 and valid "37.5" has 1, so two
		// zeros are appended to give "37.500". With valid "37.1234" and total "38.5", three
		// characters are cut to give "37.1", which truncates rather than rounds.
		int length = strTotal.length() - strTotal.indexOf(".") - 1;
		int length0 = strValid.length() - strValid.indexOf(".") - 1;
		if (length0 < length) {
			for (int i = 0; i < (length - length0); i++) {
				strValid = strValid + "0";
			}
		} else if (length0 > length) {
			strValid = strValid.substring(0, strValid.length() - (length0 - length));
		}
		return strValid;
	}

	public TM3000PlusStateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}

	/**
	 * Reads the bean each time, so it needs stateInfoBean non-null.
	 */
	public int getDeviceType() {
		return stateInfoBean.getDeviceType();
	}

	/**
	 * 销毁资源
	 */
	public void destory() {
		// 除去对码率的监听
		listeners.remove(checkBitRateReference);
		// Removing from both the listeners list and the status source stops bound checks for this
		// panel.
		AgentsCntUIModel.status.removeActionListener(checkBitRateReference);
		// The stop calls follow the same deviceType and tunerType groups used to build the panes,
		// so only inputs that exist are stopped.
		if (getDeviceType() == 1201
				|| getDeviceType() == 1211
				|| getDeviceType() == 1151) {
			super.stopASIStatus();
		}
		switch (tunerType) {
		case 0:
		case 2:
		case 12:
			super.stopDS3Status();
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
			super.stopTunerStatus();
			break;
		case 1:
			super.stopASI2Status();
			break;
		}
		// Detaching from the bean stops further property events and back-references; call this
		// when the panel is discarded.
		stateInfoBean.setUI(null);
		stateInfoBean.removePropertyChangeListener(this);
	}

	/**
	 * Each box's selected state maps straight to its pane's visibility.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o == jcbDs3) {
			if (jcbDs3.isSelected()) {
				ds3InputStatePane.setVisible(true);
			} else {
				ds3InputStatePane.setVisible(false);
			}
		} else if (o == jcbAsi) {
			if (jcbAsi.isSelected()) {
				asiInputStatePane.setVisible(true);
			} else {
				asiInputStatePane.setVisible(false);
			}
		} else if (o == jcbTuner) {
			if (jcbTuner.isSelected()) {
				tunerInputStatePane.setVisible(true);
			} else {
				tunerInputStatePane.setVisible(false);
			}
		} else if (o == jcbAsi2) {
			if (jcbAsi2.isSelected()) {
				asi2InputStatePane.setVisible(true);
			} else {
				asi2InputStatePane.setVisible(false);
			}
		}
	}

	/**
	 * Only jbQuery registers this listener, so a click triggers an immediate state query through
	 * the handle made in initListener.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbQuery) {
			stateInfoHandle.queryStateInfo();
		}
	}
}
