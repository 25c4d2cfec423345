/*
 * Swing pane that shows and edits one tuner input's parameters for the P1300 device. The input
 * type is read from the first TunerInputInfo in the P1300InputInfoBean, and that type picks which
 * of five tuner sub-panels is built, or an empty panel for an unknown type. After displayValues
 * registers the pane as a listener on the bean, each "tunerInputInfos" change is pushed into the
 * widgets on the event dispatch thread. The Apply and Refresh buttons go to an InputInfoHandle,
 * and Load and Save go to the BackupMgrP1300 singleton. initListener creates that handle, so it
 * must run before any button or combo event is handled.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.backup.BackupMgrP1300;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * 该类实现P1300输入源信息的界面Pane。<br>
 * <br>
 * 支持的输入源类型包括：QAM，COFDM，QPSK，QPSK2.
 */

public class P1300InputInfoPane extends PInputInfoPane {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Used only by Load and Save, which pass its UI to the backup manager.
	 */
	private P1300StateInfoBean stateInfoBean;
	/**
	 * Source of the input type and values. Its tuner list must hold at least one element, because
	 * getInputType reads element 0.
	 */
	private P1300InputInfoBean inputInfoBean = null;
	/**
	 * Stays null until initListener runs. actionPerformed and itemStateChanged dereference it.
	 */
	private InputInfoHandle inputInfoHandle = null;

	/**
	 * 构造方法：用指定的P1300StateInfoBean，P1300InputInfoBean生成对应的P1300InputInfoPane.<br>
	 * 根据实际的输入源类型来构造具体的输入源参数界面。
	 */
	public P1300InputInfoPane(P1300StateInfoBean stateInfoBean,
			P1300InputInfoBean inputInfoBean) {
		// Both fields are assigned before buildUI, so getInputType already has the bean if it is
		// called while the UI is built.
		this.stateInfoBean = stateInfoBean;
		this.inputInfoBean = inputInfoBean;

		buildUI();
	}
	
	/**
	 * 初始化Listener
	 */
	public void initListener() {
		// Created here rather than in the constructor, so event handling only works after this
		// call.
		inputInfoHandle = new InputInfoHandle(this);
		
		int inputType = getInputType();
		// Only the BaiYi panel has a demodulator combo whose change must reach the handle. That
		// combo is created only when the BaiYi panel is built, so this call must come after
		// building.
		switch (inputType) {
		case 5:
			jcbS2BaiYiDemodulatorMode.addItemListener(this);
			break;
		}
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * 显示P1300InputInfoBean中的参数
	 */
	public void displayValues(P1300InputInfoBean inputInfoBean) {
		// A null bean is ignored, and the current widget values stay as they are.
		if (inputInfoBean == null) return;
		try {
			// Binds the bean to this pane first, then subscribes to its changes, then shows its
			// current values, so later property changes refresh the same widgets.
			inputInfoBean.setUI(this);
			initTunerInputInfo(inputInfoBean);
			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
			displayTunerInputInfos(tunerInputInfos);
		} catch (Exception e) {
			// Any failure is printed and swallowed, so the pane is left partly filled rather than
			// the caller failing.
			e.printStackTrace();
		}
	}

	/**
	 * 构造输入源参数面板
	 */
	@Override
	protected JPanel buildInputInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		// The type codes below match those in setTunerInputInfos. Types 2 and 10002 share the
		// cable panel. Any other code gives an empty panel with no tuner widgets.
		int inputType = getInputType();
		JPanel comp;
		switch (inputType) {
		case 1:
			comp = buildTunerSPane();
			break;
		case 2:
		case 10002:
			comp = buildTunerCPane();
			break;
		case 3:
			comp = buildTunerTPane();
			break;
		case 5:
			comp = buildTunerS24BaiYiPane();
			break;
		case 65541:
			comp = buildTunerS24SamsungPane();
			break;
		default:
			comp = new JPanel();
			break;
		}
		// The single tuner panel fills the centre of a BorderLayout wrapper.
		pane.add(comp, BorderLayout.CENTER);
		
		return pane;
	}

	/**
	 * 构造Tuner Group S的界面
	 */
	protected JPanel buildTunerSPane() {
		// Three-row grid: LNB frequency and LNB voltage on row 0, satellite frequency and 22KHz on
		// row 1, symbol rate alone on row 2. Columns 0 and 2 hold labels, and columns 1 and 3 hold
		// inputs.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		// One constraints object is reused for every cell. Only gridx and gridy change, so every
		// component keeps 5-pixel insets and a width of one cell.
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlSLnbFreq.setPreferredSize(new Dimension(140, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSLnbFreq, c);
		
		// The tooltip repeats the range given by the last two constructor arguments.
		jtfSLnbFreq = new JNumberField(5, 0, 99999);
		jtfSLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfSLnbFreq.setToolTipText("0 ~ 99999");
		// gridy is left at 0 from the label, so the field sits in the same row.
		c.gridx = 1;
		
		pane.add(jtfSLnbFreq, c);
		
		JLabel jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		pane.add(jlSLnbVoltage, c);
		
		// Item order is the index order. For example, index 0 is "OFF" and index 2 is "18V".
		jcbSLnbVoltage = new JComboBox<String>();
		jcbSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		
		c.gridx = 3;
		pane.add(jcbSLnbVoltage, c);
		
		JLabel jlSSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), SwingConstants.LEFT);
		jlSSatFreq.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSSatFreq, c);
		
		jtfSSatFreq = new JNumberField(5, 0, 99999);
		jtfSSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfSSatFreq.setToolTipText("0 ~ 99999");
		c.gridx = 1;
		
		pane.add(jtfSSatFreq, c);
		
		JLabel jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		pane.add(jlSLnb22KHz, c);
		
		jcbSLnb22KHz = new JComboBox<String>();
		jcbSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		
		c.gridx = 3;
		pane.add(jcbSLnb22KHz, c);
		
		JLabel jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSSymbolRate, c);
		
		jtfSSymbolRate = new JNumberField(5, 0, 45000);
		jtfSSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfSSymbolRate.setToolTipText("0 ~ 45000 KBaud");
		c.gridx = 1;
		
		pane.add(jtfSSymbolRate, c);
		
		// Titled border outside, 10-pixel empty padding inside, so the fields are inset from the
		// title line.
		Border emptyBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		Border titleBorder = BorderFactory.createTitledBorder(languageSet.getLanProperty("QPSK Setting"));
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);
		pane.setBorder(compoundBorder);
		
		return pane;
	}

	/**
	 * 构造Tuner Group C的界面
	 */
	protected JPanel buildTunerCPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// "(KHz)" is appended after translation, so the unit is shown in every language.
		JLabel jlCCableFreq = new JLabel(languageSet.getLanProperty("Cable Frequency") + "(KHz)", SwingConstants.LEFT);
		jlCCableFreq.setPreferredSize(new Dimension(180, 20));
		
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCCableFreq, c);
		// The cable frequency field accepts 0 to 862000, with up to 6 digits.
		jtfCCableFreq = new JNumberField(6, 0, 862000);
		jtfCCableFreq.setPreferredSize(new Dimension(110, 20));
		jtfCCableFreq.setToolTipText("48000 KHz ~ 862000 KHz");
		c.gridx = 1;
		
		pane.add(jtfCCableFreq, c);
		
		JLabel jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), SwingConstants.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(150, 20));
		
		c.gridx = 2;
		pane.add(jlCConstellation, c);
		
		// Five constellations, at indexes 0 ("16QAM") to 4 ("256QAM").
		jcbCConstellation = new JComboBox<String>();
		jcbCConstellation.setPreferredSize(new Dimension(100, 20));
		jcbCConstellation.addItem("16QAM");
		jcbCConstellation.addItem("32QAM");
		jcbCConstellation.addItem("64QAM");
		jcbCConstellation.addItem("128QAM");
		jcbCConstellation.addItem("256QAM");
		
		c.gridx = 3;
		
		pane.add(jcbCConstellation, c);
		
		JLabel jlCCableSymbolRate = new JLabel(languageSet.getLanProperty("Cable SymbolRate"), SwingConstants.LEFT);
		jlCCableSymbolRate.setPreferredSize(new Dimension(180, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCCableSymbolRate, c);
		// Only 4 digits are needed for the 7000 KBaud maximum.
		jtfCCableSymbolRate = new JNumberField(4, 0, 7000);
		jtfCCableSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfCCableSymbolRate.setToolTipText("0 KBaud ~ 7000 KBaud");
		c.gridx = 1;
		
		pane.add(jtfCCableSymbolRate, c);
		
		Border emptyBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		Border titleBorder = BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting"));
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);
		pane.setBorder(compoundBorder);
		
		return pane;
	}

	/**
	 * 构造Tuner Group T的界面
	 */
	protected JPanel buildTunerTPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// One row: terrestrial frequency in columns 0–1 and bandwidth in columns 2–3.
		JLabel jlTTerFreq = new JLabel(languageSet.getLanProperty("Ter Frequency"), SwingConstants.LEFT);
		jlTTerFreq.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTTerFreq, c);
		
		jtfTTerFreq = new JNumberField(6, 0, 870000);
		jtfTTerFreq.setPreferredSize(new Dimension(100, 20));
		jtfTTerFreq.setToolTipText("0 ~ 870000");
		c.gridx = 1;
		
		pane.add(jtfTTerFreq, c);
		
		JLabel jlTBandWidth = new JLabel(languageSet.getLanProperty("BandWidth 4 Terrestrial"), SwingConstants.LEFT);
		jlTBandWidth.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		pane.add(jlTBandWidth, c);
		
		// Indexes 0 to 2 map to 6, 7 and 8 MHz.
		jcbTBandWidth = new JComboBox<String>();
		jcbTBandWidth.setPreferredSize(new Dimension(100, 20));
		jcbTBandWidth.addItem("6MHz");
		jcbTBandWidth.addItem("7MHz");
		jcbTBandWidth.addItem("8MHz");
		
		c.gridx = 3;
		
		pane.add(jcbTBandWidth, c);
		
		Border emptyBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		Border titleBorder = BorderFactory.createTitledBorder(languageSet.getLanProperty("COFDM Setting"));
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);
		pane.setBorder(compoundBorder);
		
		return pane;
	}

	/**
	 * 构造Tuner Group S2 BaiYi的界面
	 */
	protected JPanel buildTunerS24BaiYiPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// Two-column layout. Columns 0–1 hold the five satellite and LNB settings in rows 0–4.
		// Columns 2–3 hold the four DVB-S2 settings in rows 0–3.
		JLabel jlS2BaiYiLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlS2BaiYiLnbFreq.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2BaiYiLnbFreq, c);
		
		jtfS2BaiYiLnbFreq = new JNumberField(5, 0, 99999);
		jtfS2BaiYiLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2BaiYiLnbFreq.setToolTipText("0 ~ 99999");
		c.gridx = 1;
		
		pane.add(jtfS2BaiYiLnbFreq, c);
		
		JLabel jlS2BaiYiSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), SwingConstants.LEFT);
		jlS2BaiYiSatFreq.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2BaiYiSatFreq, c);
		
		jtfS2BaiYiSatFreq = new JNumberField(5, 0, 99999);
		jtfS2BaiYiSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2BaiYiSatFreq.setToolTipText("0 ~ 99999");
		c.gridx = 1;
		
		pane.add(jtfS2BaiYiSatFreq, c);
		
		JLabel jlS2BaiYiSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlS2BaiYiSymbolRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2BaiYiSymbolRate, c);
		
		jtfS2BaiYiSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2BaiYiSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2BaiYiSymbolRate.setToolTipText("0 ~ 45000");
		c.gridx = 1;
		
		pane.add(jtfS2BaiYiSymbolRate, c);
		
		JLabel jlS2BaiYiLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlS2BaiYiLnbVoltage.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlS2BaiYiLnbVoltage, c);
		
		jcbS2BaiYiLnbVoltage = new JComboBox<String>();
		jcbS2BaiYiLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiLnbVoltage.addItem("OFF");
		jcbS2BaiYiLnbVoltage.addItem("13V");
		jcbS2BaiYiLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbS2BaiYiLnbVoltage, c);
		
		JLabel jlS2BaiYiLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlS2BaiYiLnb22KHz.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlS2BaiYiLnb22KHz, c);
		
		jcbS2BaiYiLnb22KHz = new JComboBox<String>();
		jcbS2BaiYiLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiLnb22KHz.addItem("OFF");
		jcbS2BaiYiLnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbS2BaiYiLnb22KHz, c);
		
		// Labels in the right column are fixed English text and do not go through languageSet.
		JLabel jlS2BaiYiDemodulatorMode = new JLabel("Demodulator Mode", SwingConstants.LEFT);
		jlS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlS2BaiYiDemodulatorMode, c);
		
		// Index 0 is "DVB-S" and index 1 is "DVB-S2", matching the values 0 and 1 handled by
		// setS2DemodulatorMode and demodulatorModeChange.
		jcbS2BaiYiDemodulatorMode = new JComboBox<String>();
		jcbS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiDemodulatorMode.addItem("DVB-S");
		jcbS2BaiYiDemodulatorMode.addItem("DVB-S2");
		c.gridx = 3;
		pane.add(jcbS2BaiYiDemodulatorMode, c);
		
		JLabel jlS2BaiYiOperationMode = new JLabel("Operation Mode", SwingConstants.LEFT);
		jlS2BaiYiOperationMode.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlS2BaiYiOperationMode, c);
		
		// Fourteen modes: indexes 0–7 are QPSK code rates and indexes 8–13 are 8PSK code rates.
		// This combo, Pilot and Roll-Off are hidden when the demodulator mode is 0.
		jcbS2BaiYiOperationMode = new JComboBox<String>();
		jcbS2BaiYiOperationMode.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiOperationMode.addItem("QPSK 1/2");
		jcbS2BaiYiOperationMode.addItem("QPSK 2/3");
		jcbS2BaiYiOperationMode.addItem("QPSK 3/4");
		jcbS2BaiYiOperationMode.addItem("QPSK 3/5");
		jcbS2BaiYiOperationMode.addItem("QPSK 4/5");
		jcbS2BaiYiOperationMode.addItem("QPSK 5/6");
		jcbS2BaiYiOperationMode.addItem("QPSK 8/9");
		jcbS2BaiYiOperationMode.addItem("QPSK 9/10");
		jcbS2BaiYiOperationMode.addItem("8PSK 2/3");
		jcbS2BaiYiOperationMode.addItem("8PSK 3/4");
		jcbS2BaiYiOperationMode.addItem("8PSK 3/5");
		jcbS2BaiYiOperationMode.addItem("8PSK 5/6");
		jcbS2BaiYiOperationMode.addItem("8PSK 8/9");
		jcbS2BaiYiOperationMode.addItem("8PSK 9/10");
		c.gridx = 3;
		pane.add(jcbS2BaiYiOperationMode, c);
		
		JLabel jlS2BaiYiPilot = new JLabel("Pilot", SwingConstants.LEFT);
		jlS2BaiYiPilot.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		c.gridy = 2;
		pane.add(jlS2BaiYiPilot, c);
		
		jcbS2BaiYiPilot = new JComboBox<String>();
		jcbS2BaiYiPilot.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiPilot.addItem("OFF");
		jcbS2BaiYiPilot.addItem("ON");
		c.gridx = 3;
		pane.add(jcbS2BaiYiPilot, c);
		
		JLabel jlS2BaiYiRollOff = new JLabel("Roll-Off Factor", SwingConstants.LEFT);
		jlS2BaiYiRollOff.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		c.gridy = 3;
		pane.add(jlS2BaiYiRollOff, c);
		
		// Three roll-off factors, at indexes 0 ("0.2") to 2 ("0.35").
		jcbS2BaiYiRollOff = new JComboBox<String>();
		jcbS2BaiYiRollOff.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiRollOff.addItem("0.2");
		jcbS2BaiYiRollOff.addItem("0.25");
		jcbS2BaiYiRollOff.addItem("0.35");
		
		c.gridx = 3;
		pane.add(jcbS2BaiYiRollOff, c);
		
		Border emptyBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		Border titleBorder = BorderFactory.createTitledBorder("DVB-S2");
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);
		pane.setBorder(compoundBorder);
		
		return pane;
	}

	/**
	 * 构造Tuner Group S2 SAMSUNG的界面
	 */
	protected JPanel buildTunerS24SamsungPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// Same three-row grid as the QPSK panel, with no demodulator, pilot or roll-off controls.
		// The border title is fixed text.
		JLabel jlS2SamsungLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(140, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2SamsungLnbFreq, c);
		
		jtfS2SamsungLnbFreq = new JNumberField(5, 0, 99999);
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungLnbFreq.setToolTipText("0 ~ 99999");
		c.gridx = 1;
		
		pane.add(jtfS2SamsungLnbFreq, c);
		
		JLabel jlS2SamsungLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		pane.add(jlS2SamsungLnbVoltage, c);
		
		jcbS2SamsungLnbVoltage = new JComboBox<String>();
		jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnbVoltage.addItem("OFF");
		jcbS2SamsungLnbVoltage.addItem("13V");
		jcbS2SamsungLnbVoltage.addItem("18V");
		
		c.gridx = 3;
		pane.add(jcbS2SamsungLnbVoltage, c);
		
		JLabel jlS2SamsungSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), SwingConstants.LEFT);
		jlS2SamsungSatFreq.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2SamsungSatFreq, c);
		
		jtfS2SamsungSatFreq = new JNumberField(5, 0, 99999);
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSatFreq.setToolTipText("0 ~ 99999");
		c.gridx = 1;
		
		pane.add(jtfS2SamsungSatFreq, c);
		
		JLabel jlS2SamsungLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		pane.add(jlS2SamsungLnb22KHz, c);
		
		jcbS2SamsungLnb22KHz = new JComboBox<String>();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnb22KHz.addItem("OFF");
		jcbS2SamsungLnb22KHz.addItem("ON");
		
		c.gridx = 3;
		pane.add(jcbS2SamsungLnb22KHz, c);
		
		JLabel jlS2SamsungSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2SamsungSymbolRate, c);
		
		jtfS2SamsungSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSymbolRate.setToolTipText("0 ~ 45000");
		c.gridx = 1;
		
		pane.add(jtfS2SamsungSymbolRate, c);
		
		Border emptyBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		Border titleBorder = BorderFactory.createTitledBorder("DVB-S2");
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);
		pane.setBorder(compoundBorder);
		
		return pane;
	}

	/**
	 * Standalone preview with freshly built beans. It only runs if a new P1300InputInfoBean
	 * already holds at least one TunerInputInfo, because building reads element 0.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(
				new P1300InputInfoPane(
						new P1300StateInfoBean(),
						new P1300InputInfoBean()));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Dispatches by source identity, so only these four buttons do anything here. Each needs
	 * initListener to have run first.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			// The literal 1 is passed through unchanged to the handle.
			inputInfoHandle.applyInputInfos(1);
		} else if (o == jbRefresh) {
			inputInfoHandle.refreshInputInfos();
		} else if (o == jbLoad) {
			// Load and Save use the same singleton, and both pass the state bean's UI and the
			// input bean's producer.
			BackupMgrP1300.getInstance().loadFile(stateInfoBean.getUi(), inputInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgrP1300.getInstance().saveFile(stateInfoBean.getUi(), inputInfoBean.getProducer());
		}
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		// A combo change fires DESELECTED for the old item and SELECTED for the new one. Filtering
		// on SELECTED makes the handle run once per change.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			inputInfoHandle.demodulatorModeChange();
		}
	}
	/**
	 * Listens to changes of P1300InputInfoBean and updates UI accordingly
	 * o: P1300InputInfoBean
	 * evt.getNewValue(): Vector<TunerInputInfo>
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		// Events with no source or no property name are ignored. Properties other than
		// "tunerInputInfos" are ignored too.
		if (o != null && propertyName != null) {
			if ("tunerInputInfos".equals(propertyName)) {
				// Unchecked cast: the new value must be a Vector of TunerInputInfo, or
				// displayTunerInputInfos fails and its catch prints the error.
				displayTunerInputInfos((Vector<TunerInputInfo>) newValue);
			}
		}
	}
	
	/**
	 * Only the first entry of the vector is shown. An empty vector makes elementAt(0) throw, and a
	 * null vector throws NullPointerException. Both are caught and printed.
	 */
	private void displayTunerInputInfos(final Vector<TunerInputInfo> tunerInputInfos) {
		try {
			// Widgets are only touched on the event dispatch thread. From any other thread the
			// same call is queued with invokeLater and re-enters here on that thread.
			if (SwingUtilities.isEventDispatchThread()) {
				TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
				setTunerInputInfos(tunerInputInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						// The re-entered call has its own try block, so failures on the dispatch
						// thread are printed there too.
						displayTunerInputInfos(tunerInputInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setTunerInputInfos(TunerInputInfo tunerInputInfo) {
		// The inherited inputType is updated before the setters run, because setS2DemodulatorMode
		// reads it to choose the BaiYi combo. The info's type should match the panel the pane was
		// built with, since only that panel's widgets are created.
		inputType = tunerInputInfo.getInputType();
		// Unknown type codes change inputType but update no widget.
		switch (inputType) {
		case 1:
			TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
			setTunerSInfos(tunerSInputInfo);
			break;
		case 2:
		case 10002:
			TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
			setTunerCInfos(tunerCInputInfo);
			break;
		case 3:
			TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
			setTunerTInfos(tunerTInputInfo);
			break;
		case 5:
			TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
			setTunerS2BaiYiInfos(tunerS2BaiYiInputInfo);
			break;
		case 65541:
			TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
			setTunerS2SamsungInfos(tunerS2SamsungInputInfo);
			break;
		}
	}
	
	/**
	 * Registers this pane as a property change listener of the given bean.
	 */
	private void initTunerInputInfo(P1300InputInfoBean inputInfoBean) {
		// displayValues calls this once per call.
		inputInfoBean.addPropertyChangeListener(this);
	}
	
	/**
	 * 显示TunerSInputInfo的参数
	 */
	@Override
	protected void setTunerSInfos(TunerSInputInfo tunerSInputInfo) {
		// Each value goes to an inherited setter. The combo setters rely on the item order set in
		// buildTunerSPane.
		setSLnbFrequency(tunerSInputInfo.getLnbFrequency());
		setSSatFrequency(tunerSInputInfo.getSatelliteFrequency());
		setSSymbolRate(tunerSInputInfo.getSymbolRate());
		setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
		setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
	}
	
	/**
	 * 显示S2BaiYiInputInfo的参数
	 */
	@Override
	protected void setTunerS2BaiYiInfos(TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo) {
		// The first five values use the same S2 setters as Samsung. The last four use the
		// BaiYi-only controls. Demodulator mode is set before operation mode, pilot and roll-off,
		// so their visibility is settled before they are filled.
		setS2LnbFrequency(tunerS2BaiYiInputInfo.getLnbFrequency());
		setS2SatFrequency(tunerS2BaiYiInputInfo.getSatelliteFrequency());
		setS2SymbolRate(tunerS2BaiYiInputInfo.getSymbolRate());
		setS2LnbVoltage(tunerS2BaiYiInputInfo.getLnbVoltage());
		setS2Lnb22KHz(tunerS2BaiYiInputInfo.getLnb22KHz());
		setS2DemodulatorMode(tunerS2BaiYiInputInfo.getDemodulatorMode());
		setS2OperationMode(tunerS2BaiYiInputInfo.getOperationMode());
		setS2Pilot(tunerS2BaiYiInputInfo.getPilot());
		setS2RollOffFactor(tunerS2BaiYiInputInfo.getRollOffFactor());
	}
	
	/**
	 * 显示S2SamsungInputInfo的参数
	 */
	protected void setTunerS2SamsungInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		// Samsung supplies only the five shared satellite and LNB values, so no demodulator or
		// DVB-S2 controls are touched.
		setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
		setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
		setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
		setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
		setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
	}

	@Override
	public void setS2DemodulatorMode(int s2DemodulatorMode) {
		// For the BaiYi type, the inherited jcbS2DemodulatorMode is pointed at the BaiYi combo.
		// For other types it keeps whatever the superclass gave it.
		if (inputType == 5) {
			jcbS2DemodulatorMode = jcbS2BaiYiDemodulatorMode;
		}
		// A value of -1 only disables the combo. It leaves the selection, curS2DemodulatorMode and
		// visibility unchanged.
		if (s2DemodulatorMode == -1) {
			jcbS2DemodulatorMode.setEnabled(false);
		} else {
			curS2DemodulatorMode = s2DemodulatorMode;
			// Only 0 and 1 move the selection. Any other value keeps the current selection, but is
			// still stored, passed to demodulatorModeChange, and re-enables the combo. For
			// example, 1 selects "DVB-S2", shows the three DVB-S2 combos and enables the combo.
			switch (s2DemodulatorMode) {
			case 0:
				// If the selection changes and initListener has registered the item listener, this
				// also fires itemStateChanged and so the handle's demodulatorModeChange.
				jcbS2DemodulatorMode.setSelectedIndex(0);
				break;
			case 1:
				jcbS2DemodulatorMode.setSelectedIndex(1);
				break;
			}
			demodulatorModeChange(s2DemodulatorMode);
			jcbS2DemodulatorMode.setEnabled(true);
		}
	}
	
	/**
	 * Touches only the BaiYi combos, which buildTunerS24BaiYiPane creates.
	 */
	@Override
	public void demodulatorModeChange(int demodulatorMode) {
		// The BaiYi DVB-S2 only combos are hidden for mode 0 and shown for mode 1. Any other value
		// leaves their visibility alone but is still stored as curS2DemodulatorMode.
		if (demodulatorMode == 0) {
			jcbS2BaiYiOperationMode.setVisible(false);
			jcbS2BaiYiPilot.setVisible(false);
			jcbS2BaiYiRollOff.setVisible(false);
		} else if (demodulatorMode == 1) {
			jcbS2BaiYiOperationMode.setVisible(true);
			jcbS2BaiYiPilot.setVisible(true);
			jcbS2BaiYiRollOff.setVisible(true);
		}
		curS2DemodulatorMode = demodulatorMode;
	}

	public P1300InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	public InputInfoHandle getInputInfoHandle() {
		return inputInfoHandle;
	}
	
	@Override
	public int getInputType() {
		// Read fresh from the bean on each call, not cached. An empty list makes elementAt(0)
		// throw ArrayIndexOutOfBoundsException. This value can differ from the inputType field,
		// which setTunerInputInfos sets from incoming updates.
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
		return tunerInputInfo.getInputType();
	}
}
