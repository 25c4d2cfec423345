/*
 * Builds the Swing panel for one channel's tuner input settings (satellite, cable, terrestrial and
 * two DVB-S2 variants) and picks the layout from the device type and input type in the shared
 * bean. The constructor builds the widgets from the bean and then registers listeners. Later,
 * setInputInfo fills the widgets from a TunerInputInfo, and the getters read them back as device
 * codes. On device 6531 with input type 65541, channels 0 and 1 own the LNB voltage and 22KHz
 * choices, and each selection there is pushed through the parent pane to channel 2 or 3, whose
 * boxes stay disabled. curLnbVoltage and curLnb22KHz hold the last loaded or forwarded value, so
 * only real changes are pushed.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * 调谐器输入信息面板
 * @see DTM2008InputInfoBean
 */
public class TunerInputInfoPane extends PInputInfoPane
{
	private static final long serialVersionUID = 1L;
	
	/** 通道标题面板 */
	private ChannelTitleInfoPane topPane;
	
	/**
	 * Source of the device type and of each channel's input type; getDeviceType and getInputType
	 * read it on every call, so it must be set before buildUI runs in the constructor.
	 */
	private DTM2008InputInfoBean inputInfoBean = null;
	/**
	 * Parent pane, used only to look up the sibling channel pane when a 6531 voltage or 22KHz
	 * selection is forwarded.
	 */
	private DTM2008InputInfoPane inputInfoPane = null;
	
	/**
	 * Index into the bean's tuner input list; on device 6531 channels 0 and 1 carry labels and
	 * listeners, while channels 2 and 3 show bare, disabled copies of the shared settings.
	 */
	private int channel = 0;
	
	/** 现在LNB Voltage */
	private int curLnbVoltage = -1;
	/** 现在Lnb 22KHz */
	private int curLnb22KHz = -1;
	
	/**
	 * 构造TunerInputInfoPane
	 * @param inputInfoBean
	 */
	public TunerInputInfoPane(DTM2008InputInfoPane inputInfoPane, DTM2008InputInfoBean inputInfoBean, int channel)
	{
		this.inputInfoPane = inputInfoPane;
		this.inputInfoBean = inputInfoBean;
		this.channel = channel;
		
		// The fields are assigned first because buildUI and initListener read the bean and
		// channel; initListener must follow buildUI because it registers on combo boxes that
		// buildUI creates.
		buildUI();
		initListener();
	}
	
	/**
	 * 创建用户界面
	 */
	@Override
	protected void buildUI()
	{
		int deviceType = getDeviceType();
		
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		// topPane is created before buildInputInfoPane because the 6531 Samsung layout places it
		// inside the input grid; for 6521/6522 it is stacked above the grid here, and in any other
		// case it is never added to the layout.
		topPane = new ChannelTitleInfoPane();
		JPanel inputPane = buildInputInfoPane();
		
		switch(deviceType) {
		case 6521:
		case 6522:
			add(topPane);
			break;
		}
		
		add(inputPane);
	}
	
	private void initListener()
	{
		int inputType = getInputType();
		int deviceType = getDeviceType();
		
		switch(inputType) {
		// Only the Samsung DVB-S2 pane on device 6531, channels 0 and 1, gets listeners, so only
		// those panes forward selections; channels 2 and 3 are targets and never forward back.
		case 65541:
			if(deviceType == 6531 &&
					(channel == 0 || channel == 1)) {
				// The pane listens to its own boxes, and itemStateChanged relays each new
				// selection to the paired channel.
				jcbS2SamsungLnbVoltage.addItemListener(this);
				jcbS2SamsungLnb22KHz.addItemListener(this);
			}
			break;
		}
	}
	
	/**
	 * 建立通道输入信息面板
	 * @return JPanel
	 */
	@Override
	protected JPanel buildInputInfoPane()
	{
		// Input type codes 1, 2, 3, 5 and 65541 choose the satellite, cable, terrestrial, BaiYi
		// DVB-S2 and Samsung DVB-S2 grids; any other code yields an empty panel and builds none of
		// the widgets.
		int inputType = getInputType();
		JPanel comp;
		switch(inputType) {
		case 1:
			comp = buildTunerSPane();
			break;
		case 2:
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
		
		return comp;
	}
	
	/**
	 * Lays out six rows: LNB LO frequency, satellite frequency, symbol rate, LNB voltage, 22KHz
	 * and DiSEqC. On 6521/6522 each row has a translated label in column 0 and its widget in
	 * column 1, inside a titled border. On 6531 only the widgets are placed, in column 0, with no
	 * border. c is shared across rows, so each later widget sets its own gridy.
	 */
	protected JPanel buildTunerSPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		int deviceType = getDeviceType();
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB LO Freq"), JLabel.LEFT);
			jlSLnbFreq.setPreferredSize(new Dimension(170, 20));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			pane.add(jlSLnbFreq, c);
			break;
		}
		
		jtfSLnbFreq = new JNumberField(5, 0, 26500);
		jtfSLnbFreq.setPreferredSize(new Dimension(120, 20));
		jtfSLnbFreq.setToolTipText("1000MHz ~ 26500MHz");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		pane.add(jtfSLnbFreq, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlSSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), JLabel.LEFT);
			jlSSatFreq.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 1;
			pane.add(jlSSatFreq, c);
			break;
		}
		
		jtfSSatFreq = new JNumberField(5, 0, 26500);
		jtfSSatFreq.setPreferredSize(new Dimension(120, 20));
		jtfSSatFreq.setToolTipText("1000MHz ~ 26500MHz");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 1;
		pane.add(jtfSSatFreq, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
			jlSSymbolRate.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 2;
			pane.add(jlSSymbolRate, c);
			break;
		}
		
		jtfSSymbolRate = new JNumberField(5, 0, 45000);
		jtfSSymbolRate.setPreferredSize(new Dimension(120, 20));
		jtfSSymbolRate.setToolTipText("2000KBaud ~ 45000KBaud");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 2;
		pane.add(jtfSSymbolRate, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
			jlSLnbVoltage.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 3;
			pane.add(jlSLnbVoltage, c);
			break;
		}
		
		// Three items, so the selected index can be 0 (OFF), 1 (13V) or 2 (18V).
		jcbSLnbVoltage = new JComboBox<String>();
		jcbSLnbVoltage.setPreferredSize(new Dimension(120, 20));
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 3;
		pane.add(jcbSLnbVoltage, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
			jlSLnb22KHz.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 4;
			pane.add(jlSLnb22KHz, c);
			break;
		}
		
		jcbSLnb22KHz = new JComboBox<String>();
		jcbSLnb22KHz.setPreferredSize(new Dimension(120, 20));
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 4;
		pane.add(jcbSLnb22KHz, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlSDisEqc = new JLabel(languageSet.getLanProperty("Satellite DisEqc"), JLabel.LEFT);
			jlSDisEqc.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 5;
			pane.add(jlSDisEqc, c);
			break;
		}
		
		jcbSDisEqc = new JComboBox<String>();
		jcbSDisEqc.setPreferredSize(new Dimension(120, 20));
		jcbSDisEqc.addItem("OFF");
		jcbSDisEqc.addItem("Port A");
		jcbSDisEqc.addItem("Port B");
		jcbSDisEqc.addItem("Port C");
		jcbSDisEqc.addItem("Port D");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 5;
		pane.add(jcbSDisEqc, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			pane.setBorder(BorderFactory.createTitledBorder(
					languageSet.getLanProperty("DVBS")));
			break;
		}
		
		return pane;
	}
	
	/**
	 * Three rows: QAM constellation, cable frequency and cable symbol rate. It uses the same rule
	 * as the satellite grid: labels and a titled border only on 6521/6522, widgets alone in column
	 * 0 on 6531.
	 */
	protected JPanel buildTunerCPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		int deviceType = getDeviceType();
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlCConstellation = new JLabel(languageSet.getLanProperty(
					"QAM Constellation"), JLabel.LEFT);
			jlCConstellation.setPreferredSize(new Dimension(170, 20));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			pane.add(jlCConstellation,c);
			break;
		}
		
		jcbCConstellation = new JComboBox<String>();
		jcbCConstellation.setPreferredSize(new Dimension(120, 20));
		jcbCConstellation.addItem("16QAM");
		jcbCConstellation.addItem("32QAM");
		jcbCConstellation.addItem("64QAM");
		jcbCConstellation.addItem("128QAM");
		jcbCConstellation.addItem("256QAM");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 0;
		pane.add(jcbCConstellation,c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlCCableFreq = new JLabel(languageSet.getLanProperty(
					"Cable Frequency")+"(KHz)", JLabel.LEFT);
			jlCCableFreq.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 1;
			pane.add(jlCCableFreq,c);
			break;
		}
		
		jtfCCableFreq = new JNumberField(6, 0, 858000);
		jtfCCableFreq.setPreferredSize(new Dimension(120, 20));
		jtfCCableFreq.setToolTipText("51000KHz ~ 858000KHz");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 1;
		pane.add(jtfCCableFreq,c);
		
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlCCableSymbolRate = new JLabel(languageSet.getLanProperty(
					"Cable Symbol Rate"), JLabel.LEFT);
			jlCCableSymbolRate.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 2;
			pane.add(jlCCableSymbolRate,c);
			break;
		}
		
		jtfCCableSymbolRate = new JNumberField(4, 0, 7000);
		jtfCCableSymbolRate.setPreferredSize(new Dimension(120, 20));
		jtfCCableSymbolRate.setToolTipText("1000KBaud ~ 7000KBaud");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 2;
		pane.add(jtfCCableSymbolRate,c);
		
		
		switch(deviceType) {
		case 6521:
		case 6522:
			pane.setBorder(BorderFactory.createTitledBorder(
					languageSet.getLanProperty("DVBC")));
			break;
		}
		
		return pane;
	}
	
	/**
	 * Two rows, terrestrial frequency and bandwidth, with labels and a titled border only on
	 * 6521/6522.
	 */
	protected JPanel buildTunerTPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		int deviceType = getDeviceType();
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlTTerFreq = new JLabel(languageSet.getLanProperty("Ter Frequency"), JLabel.LEFT);
			jlTTerFreq.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 0;
			c.gridwidth = 1;
			pane.add(jlTTerFreq, c);
			break;
		}
		
		jtfTTerFreq = new JNumberField(6, 0, 870000);
		jtfTTerFreq.setPreferredSize(new Dimension(110, 20));
		jtfTTerFreq.setToolTipText("0KHz ~ 870000KHz");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 0;
		pane.add(jtfTTerFreq, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlTBandWidth = new JLabel(languageSet.getLanProperty("BandWidth 4 Terrestrial"), JLabel.LEFT);
			jlTBandWidth.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 1;
			pane.add(jlTBandWidth, c);
			break;
		}
		
		jcbTBandWidth = new JComboBox<String>();
		jcbTBandWidth.setPreferredSize(new Dimension(110, 20));
		jcbTBandWidth.addItem("6MHz");
		jcbTBandWidth.addItem("7MHz");
		jcbTBandWidth.addItem("8MHz");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 1;
		pane.add(jcbTBandWidth, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			pane.setBorder(BorderFactory.createTitledBorder(
					languageSet.getLanProperty("DVBT")));
			break;
		}
		
		return pane;
	}
	
	/**
	 * Ten rows, 0 to 9. The first six match the satellite grid, followed by demodulator mode,
	 * operation mode, pilot and roll-off. Labels sit in column 0 and widgets in column 1 on
	 * 6521/6522; on 6531 only the widgets appear, in column 0.
	 */
	protected JPanel buildTunerS24BaiYiPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		int deviceType = getDeviceType();
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlS2BaiYiLnbFreq = new JLabel(languageSet.getLanProperty("LNB LO Freq"), JLabel.LEFT);
			jlS2BaiYiLnbFreq.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 0;
			c.gridwidth = 1;
			pane.add(jlS2BaiYiLnbFreq, c);
			break;
		}
		
		jtfS2BaiYiLnbFreq = new JNumberField(5, 0, 26500);
		jtfS2BaiYiLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2BaiYiLnbFreq.setToolTipText("1000MHz ~ 26500MHz");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 0;
		pane.add(jtfS2BaiYiLnbFreq, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlS2BaiYiSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), JLabel.LEFT);
			jlS2BaiYiSatFreq.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 1;
			pane.add(jlS2BaiYiSatFreq, c);
			break;
		}
		
		jtfS2BaiYiSatFreq = new JNumberField(5, 0, 26500);
		jtfS2BaiYiSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2BaiYiSatFreq.setToolTipText("1000MHz ~ 26500MHz");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 1;
		pane.add(jtfS2BaiYiSatFreq, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlS2BaiYiSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
			jlS2BaiYiSymbolRate.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 2;
			pane.add(jlS2BaiYiSymbolRate, c);
			break;
		}
		
		jtfS2BaiYiSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2BaiYiSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2BaiYiSymbolRate.setToolTipText("2000KBaud ~ 45000KBaud");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 2;
		pane.add(jtfS2BaiYiSymbolRate, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlS2BaiYiLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
			jlS2BaiYiLnbVoltage.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 3;
			pane.add(jlS2BaiYiLnbVoltage, c);
			break;
		}
		
		// Three items, so codes 0, 1 and 2 passed to setLnbVoltage select OFF, 13V and 18V; the
		// Samsung box has only two.
		jcbS2BaiYiLnbVoltage = new JComboBox<String>();
		jcbS2BaiYiLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiLnbVoltage.addItem("OFF");
		jcbS2BaiYiLnbVoltage.addItem("13V");
		jcbS2BaiYiLnbVoltage.addItem("18V");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 3;
		pane.add(jcbS2BaiYiLnbVoltage, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlS2BaiYiLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
			jlS2BaiYiLnb22KHz.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 4;
			pane.add(jlS2BaiYiLnb22KHz, c);
			break;
		}
		
		jcbS2BaiYiLnb22KHz = new JComboBox<String>();
		jcbS2BaiYiLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiLnb22KHz.addItem("OFF");
		jcbS2BaiYiLnb22KHz.addItem("ON");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 4;
		pane.add(jcbS2BaiYiLnb22KHz, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlS2BaiYiDisEqc = new JLabel(languageSet.getLanProperty("Satellite DisEqc"), JLabel.LEFT);
			jlS2BaiYiDisEqc.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 5;
			pane.add(jlS2BaiYiDisEqc, c);
			break;
		}
		
		jcbS2BaiYiDisEqc = new JComboBox<String>();
		jcbS2BaiYiDisEqc.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiDisEqc.addItem("OFF");
		jcbS2BaiYiDisEqc.addItem("Port A");
		jcbS2BaiYiDisEqc.addItem("Port B");
		jcbS2BaiYiDisEqc.addItem("Port C");
		jcbS2BaiYiDisEqc.addItem("Port D");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 5;
		pane.add(jcbS2BaiYiDisEqc, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlS2BaiYiDemodulatorMode = new JLabel(languageSet.getLanProperty("Demodulator Mode"), JLabel.LEFT);
			jlS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 6;
			pane.add(jlS2BaiYiDemodulatorMode, c);
			break;
		}
		
		jcbS2BaiYiDemodulatorMode = new JComboBox<String>();
		jcbS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiDemodulatorMode.addItem("DVB-S");
		jcbS2BaiYiDemodulatorMode.addItem("DVB-S2");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 6;
		pane.add(jcbS2BaiYiDemodulatorMode, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlS2BaiYiOperationMode = new JLabel(languageSet.getLanProperty("Operation Mode"), JLabel.LEFT);
			jlS2BaiYiOperationMode.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 7;
			pane.add(jlS2BaiYiOperationMode, c);
			break;
		}
		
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
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 7;
		pane.add(jcbS2BaiYiOperationMode, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			// This label text is used as is, not looked up through languageSet like the others.
			JLabel jlS2BaiYiPilot = new JLabel("Pilot", JLabel.LEFT);
			jlS2BaiYiPilot.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 8;
			pane.add(jlS2BaiYiPilot, c);
			break;
		}
		
		jcbS2BaiYiPilot = new JComboBox<String>();
		jcbS2BaiYiPilot.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiPilot.addItem("OFF");
		jcbS2BaiYiPilot.addItem("ON");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 8;
		pane.add(jcbS2BaiYiPilot, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			JLabel jlS2BaiYiRollOff = new JLabel(languageSet.getLanProperty("Roll-Off Factor"), JLabel.LEFT);
			jlS2BaiYiRollOff.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 9;
			pane.add(jlS2BaiYiRollOff, c);
			break;
		}
		
		jcbS2BaiYiRollOff = new JComboBox<String>();
		jcbS2BaiYiRollOff.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiRollOff.addItem("0.2");
		jcbS2BaiYiRollOff.addItem("0.25");
		jcbS2BaiYiRollOff.addItem("0.35");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			break;
		case 6531:
			c.gridx = 0;
			break;
		}
		c.gridy = 9;
		pane.add(jcbS2BaiYiRollOff, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			// The border title is a fixed string, not translated.
			pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
			break;
		}
		
		return pane;
	}
	
	/**
	 * Five rows: LNB LO frequency, satellite frequency, symbol rate, LNB voltage and 22KHz. On
	 * 6521/6522, labels sit in column 0 at rows 0 to 4 and widgets in column 1. On 6531 channels 0
	 * and 1, topPane sits at (1,0) above the widget column, and labels and widgets fill rows 1 to
	 * 5. On channels 2 and 3, topPane is at (0,0) and the widgets sit alone in column 0 at rows 1
	 * to 5, with the voltage and 22KHz boxes disabled.
	 */
	protected JPanel buildTunerS24SamsungPane()
	{
		int deviceType = getDeviceType();
		
		// Reused to build the "Symbol Rate(KBaud)" label text; it is emptied after each use.
		StringBuilder sb = new StringBuilder();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel label;
		switch(deviceType) {
		case 6521:
		case 6522:
			label = new JLabel(languageSet.getLanProperty("LNB LO Freq"), JLabel.LEFT);
			label.setPreferredSize(new Dimension(170, 20));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			pane.add(label, c);
			break;
		case 6531:
			// The label goes to row 1 so that row 0 of column 1 is free for topPane, directly
			// above the widgets it titles.
			if(channel == 0 || channel == 1) {
				label = new JLabel(languageSet.getLanProperty("LNB LO Freq"), JLabel.LEFT);
				label.setPreferredSize(new Dimension(170, 20));
				c.gridwidth = 1;
				c.gridx = 0;
				c.gridy = 1;
				pane.add(label, c);
				c.gridx = 1;
				c.gridy = 0;
			}
			else if(channel == 2 || channel == 3) {
				// Without labels there is a single column, so topPane and the widgets all use
				// column 0.
				c.gridx = 0;
				c.gridy = 0;
			}
			pane.add(topPane, c);
			break;
		}
		
		jtfS2SamsungLnbFreq = new JNumberField(5, 0, 26500);
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(120, 20));
		jtfS2SamsungLnbFreq.setToolTipText("1000MHz ~ 26500MHz");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			c.gridy = 0;
			break;
		case 6531:
			if(channel == 0 || channel == 1) {
				c.gridx = 1;
			}
			else if(channel == 2 || channel == 3) {
				c.gridx = 0;
			}
			c.gridy = 1;
			break;
		}
		pane.add(jtfS2SamsungLnbFreq, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			label = new JLabel(languageSet.getLanProperty("Sat Freq"), JLabel.LEFT);
			label.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 1;
			pane.add(label, c);
			break;
		case 6531:
			if(channel == 0 || channel == 1) {
				label = new JLabel(languageSet.getLanProperty("Sat Freq"), JLabel.LEFT);
				label.setPreferredSize(new Dimension(170, 20));
				c.gridx = 0;
				c.gridy = 2;
				pane.add(label, c);
			}
			break;
		}
		
		jtfS2SamsungSatFreq = new JNumberField(5, 0, 26500);
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(120, 20));
		jtfS2SamsungSatFreq.setToolTipText("1000MHz ~ 26500MHz");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			c.gridy = 1;
			break;
		case 6531:
			if(channel == 0 || channel == 1) {
				c.gridx = 1;
			}
			else if(channel == 2 || channel == 3) {
				c.gridx = 0;
			}
			c.gridy = 2;
			break;
		}
		pane.add(jtfS2SamsungSatFreq, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			sb.append(languageSet.getLanProperty("Symbol Rate"));
			sb.append("(KBaud)");
			sb.trimToSize();
			label = new JLabel(sb.toString(), JLabel.LEFT);
			label.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 2;
			pane.add(label, c);
			// Clears the builder so it holds nothing if it is appended to again.
			sb.delete(0, sb.length());
			break;
		case 6531:
			if(channel == 0 || channel == 1) {
				sb.append(languageSet.getLanProperty("Symbol Rate"));
				sb.append("(KBaud)");
				sb.trimToSize();
				label = new JLabel(sb.toString(), JLabel.LEFT);
				label.setPreferredSize(new Dimension(170, 20));
				c.gridx = 0;
				c.gridy = 3;
				pane.add(label, c);
				sb.delete(0, sb.length());	
			}
			break;
		}
		
		jtfS2SamsungSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(120, 20));
		jtfS2SamsungSymbolRate.setToolTipText("2000KBaud ~ 45000KBaud");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			c.gridy = 2;
			break;
		case 6531:
			if(channel == 0 || channel == 1) {
				c.gridx = 1;
			}
			else if(channel == 2 || channel == 3) {
				c.gridx = 0;
			}
			c.gridy = 3;
			break;
		}
		pane.add(jtfS2SamsungSymbolRate, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			label = new JLabel(languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
			label.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 3;
			pane.add(label, c);
			break;
		case 6531:
			if(channel == 0 || channel == 1) {
				label = new JLabel(languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
				label.setPreferredSize(new Dimension(170, 20));
				c.gridx = 0;
				c.gridy = 4;
				pane.add(label, c);
			}
			break;
		}
		
		// Only 13V and 18V, so code 0 selects 13V and code 1 selects 18V; setLnbVoltage skips code
		// 2 here because the box holds two items.
		jcbS2SamsungLnbVoltage = new JComboBox<String>();
		jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(120, 20));
		jcbS2SamsungLnbVoltage.addItem("13V");
		jcbS2SamsungLnbVoltage.addItem("18V");
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			c.gridy = 3;
			break;
		case 6531:
			if(channel == 0 || channel == 1) {
				c.gridx = 1;
			}
			else if(channel == 2 || channel == 3) {
				// Channels 2 and 3 mirror the setting owned by channel 0 or 1, so the box is
				// read-only here; setS2LnbVoltage disables it again after each update.
				jcbS2SamsungLnbVoltage.setEnabled(false);
				c.gridx = 0;
			}
			c.gridy = 4;
			break;
		}
		pane.add(jcbS2SamsungLnbVoltage, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			label = new JLabel(languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
			label.setPreferredSize(new Dimension(170, 20));
			c.gridx = 0;
			c.gridy = 4;
			pane.add(label, c);
			break;
		case 6531:
			if(channel == 0 || channel == 1) {
				label = new JLabel(languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
				label.setPreferredSize(new Dimension(170, 20));
				c.gridx = 0;
				c.gridy = 5;
				pane.add(label, c);
			}
			break;
		}
		
		jcbS2SamsungLnb22KHz = new JComboBox<String>();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(120, 20));
		jcbS2SamsungLnb22KHz.addItem("OFF");
		jcbS2SamsungLnb22KHz.addItem("ON");
		
		switch(deviceType) {
		case 6521:
		case 6522:
			c.gridx = 1;
			c.gridy = 4;
			break;
		case 6531:
			if(channel == 0 || channel == 1) {
				c.gridx = 1;
			}
			else if(channel == 2 || channel == 3) {
				// Read-only for the same reason as the voltage box; setS2Lnb22KHz disables it
				// again after each update.
				jcbS2SamsungLnb22KHz.setEnabled(false);
				c.gridx = 0;
			}
			c.gridy = 5;
			break;
		}
		pane.add(jcbS2SamsungLnb22KHz, c);
		
		switch(deviceType) {
		case 6521:
		case 6522:
			pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
			break;
		}
		
		sb = null;
		return pane;
	}
	
	public static void main(String[] args)
	{
		// Shows one pane, for channel 0, in a frame that is disposed on close; a PropertySet is
		// created before the pane.
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TunerInputInfoPane(null, null, 0));
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	@Override
	public void itemStateChanged(ItemEvent event)
	{
		Object o = event.getSource();
		// A JComboBox fires DESELECTED for the old item and SELECTED for the new one; acting only
		// on SELECTED forwards each change once.
		int stateChange = event.getStateChange();
		
		if(o == jcbS2SamsungLnbVoltage) {
			if(stateChange == ItemEvent.SELECTED) {
				handleLnbVoltage();
			}
		}
		else if(o == jcbS2SamsungLnb22KHz) {
			if(stateChange == ItemEvent.SELECTED) {
				handleLnb22KHz();
			}
		}
	}
	
	/* ---------------------------------------------------------
	 * setter 和  getter
	 * --------------------------------------------------------- */
	
	/**
	 * 设置通道输入信息参数
	 * @param tunerInputInfo
	 */
	public void setInputInfo(TunerInputInfo tunerInputInfo)
	{
		// Stores the inherited inputType before the dispatch because setS2LnbVoltage uses it to
		// choose the box that jcbS2LnbVoltage refers to. The layout was built from the bean's type
		// through getInputType, so the two must agree for the widgets being filled to exist.
		// Unknown codes set nothing.
		inputType = tunerInputInfo.getInputType();
		
		switch(inputType) {
		case 1:
			TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
			setTunerSInfos(tunerSInputInfo);
			break;
		case 2:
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
	 * 设置输入信息为卫星通道信息
	 * @param tunerS2SamsungInputInfo
	 */
	protected void setTunerS2SamsungInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo)
	{
		setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
		setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
		setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
		// Besides setting the value, setS2LnbVoltage points jcbS2LnbVoltage at the Samsung box,
		// which getS2LnbVoltage and getLnbVoltage then read; those getters rely on this call
		// having run.
		setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
		setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
	}
	
	@Override
	public int getS2LnbVoltage()
	{
		// Stays -1 for device types other than 6521, 6522 and 6531, and for 6531 channels outside
		// 0 to 3.
		int selLnbVoltage = -1;
		int deviceType = getDeviceType();
		
		switch(deviceType) {
		case 6521:
		case 6522:
			selLnbVoltage = getLnbVoltage();
			break;
		case 6531:
			if(channel == 0 || channel == 1) {
				selLnbVoltage = getLnbVoltage();
			}
			else if(channel == 2 || channel == 3) {
				// On device 6531, channels 2 and 3 read the index directly instead of calling
				// getLnbVoltage. That method returns -1 for a disabled box, and these boxes are
				// always disabled. Index 0 maps to 0, index 1 to 1 and index 2 (18V on the BaiYi
				// box) to 2.
				int selIndex = jcbS2LnbVoltage.getSelectedIndex();
				if(selIndex == 0) {
					selLnbVoltage = 0;		
				}
				else if(selIndex == 1) {
					selLnbVoltage = 1;
				}
				else {
					selLnbVoltage = 2;
				}
			}
			break;
		}
		
		return selLnbVoltage;
	}
	
	@Override
	protected void setS2LnbVoltage(int lnbVoltage)
	{
		// Aliases the shared field to the DVB-S2 voltage box of the current input type, so
		// getLnbVoltage and setLnbVoltage work on whichever box was built.
		if(inputType == 5) {
			jcbS2LnbVoltage = jcbS2BaiYiLnbVoltage;
		}
		else if(inputType == 65541) {
			jcbS2LnbVoltage = jcbS2SamsungLnbVoltage;
		}
		
		int deviceType = getDeviceType();
		
		switch(deviceType) {
		case 6521:
		case 6522:
			setLnbVoltage(lnbVoltage);
			break;
		case 6531:
			if(channel == 0 || channel == 1) {
				// curLnbVoltage is updated before the selection changes. setSelectedIndex fires a
				// SELECTED event to this pane's listener, and handleLnbVoltageTo then finds the
				// value equal to curLnbVoltage and forwards nothing. Example: loading code 1 sets
				// curLnbVoltage to 1 and selects index 1; the event reads 1, and since 1 equals 1,
				// channel 2 is not touched by the load.
				curLnbVoltage = lnbVoltage;
				setLnbVoltage(lnbVoltage);
			}
			else if(channel == 2 || channel == 3) {
				setLnbVoltage(lnbVoltage);
				// setLnbVoltage enables the box for any non-negative code, so it is disabled again
				// to keep channels 2 and 3 read-only.
				jcbS2LnbVoltage.setEnabled(false);
			}
			break;
		}
	}
	
	@Override
	public int getS2Lnb22KHz()
	{
		int selLnb22KHz = -1;
		int deviceType = getDeviceType();
		
		switch(deviceType) {
		case 6521:
		case 6522:
			selLnb22KHz = super.getS2Lnb22KHz();
			break;
		case 6531:
			if(channel == 0 || channel == 1) {
				selLnb22KHz = super.getS2Lnb22KHz();
			}
			else if(channel == 2 || channel == 3) {
				// The index is read directly because these boxes are kept disabled: index 0 gives
				// 0 and any other index gives 1.
				int selIndex = jcbS2Lnb22KHz.getSelectedIndex();
				if(selIndex == 0) {
					selLnb22KHz = 0;
				}
				else {
					selLnb22KHz = 1;
				}
			}
			break;
		}
		
		return selLnb22KHz;
	}
	
	@Override
	protected void setS2Lnb22KHz(int lnb22KHz)
	{
		int deviceType = getDeviceType();
		
		switch(deviceType) {
		case 6521:
		case 6522:
			super.setS2Lnb22KHz(lnb22KHz);
			break;
		case 6531:
			if(channel == 0 || channel == 1) {
				// Recorded before the inherited setter runs, so any SELECTED event it raises on
				// this channel is compared against the value just loaded and is not forwarded.
				curLnb22KHz = lnb22KHz;
				super.setS2Lnb22KHz(lnb22KHz);
			}
			else if(channel == 2 || channel == 3) {
				super.setS2Lnb22KHz(lnb22KHz);
				// Disabled again after the inherited setter so the mirrored box stays read-only.
				jcbS2Lnb22KHz.setEnabled(false);
			}
			break;
		}
	}
	
	/**
	 * Maps the aliased box's index to a code: 0 gives 0, 1 gives 1, and 2 or more gives 2. A
	 * disabled box gives -1, the same value that setLnbVoltage turns into a disabled box, so the
	 * two round-trip. On the Samsung box, index 1 (18V) gives 1.
	 */
	private int getLnbVoltage()
	{
		int selLnbVoltage = -1;
		
		if(jcbS2LnbVoltage.isEnabled()) {
			int selIndex = jcbS2LnbVoltage.getSelectedIndex();
			if(selIndex == 0) {
				selLnbVoltage = 0;		
			}
			else if(selIndex == 1) {
				selLnbVoltage = 1;	
			}
			else {
				selLnbVoltage = 2;
			}
		}
		
		return selLnbVoltage;
	}
	
	private void setLnbVoltage(int lnbVoltage)
	{
		// A negative value disables the box and leaves the selection unchanged. Values 0 and 1,
		// and 2 on the BaiYi box (OFF, 13V, 18V), select that index. Any other non-negative value
		// enables the box without changing the selection.
		if(lnbVoltage < 0) {
			jcbS2LnbVoltage.setEnabled(false);
		}
		else {
			switch(lnbVoltage) {
			case 0:
				jcbS2LnbVoltage.setSelectedIndex(0);
				break;
			case 1:
				jcbS2LnbVoltage.setSelectedIndex(1);
				break;
			case 2:
				// The Samsung box holds two items, and setSelectedIndex rejects an index outside
				// the list, so code 2 is skipped there.
				if(jcbS2LnbVoltage.getItemCount() > 2) {
					jcbS2LnbVoltage.setSelectedIndex(2);
				}
				break;
			}
			
			jcbS2LnbVoltage.setEnabled(true);
		}
	}
	
	// --------------------------------------------------------
	// 自定义函数
	// --------------------------------------------------------
	
	/**
	 * 设置输入类信息面板的标题说明信息
	 * @param channelName
	 */
	public void setChannelName(String channelName)
	{
		// topPane is created in buildUI for every device type, even when it is not added to the
		// layout, so the name is stored either way.
		topPane.setChannelName(channelName);
	}
	
	/**
	 * 处理LNB Voltage下拉项选择事件
	 * 将此通道选择信息，转发到同Tuner的另一个通道
	 */
	private void handleLnbVoltage()
	{
		// Channel 0 forwards to channel 2, and channel 1 to channel 3; any other channel forwards
		// nothing.
		switch(channel) {
		case 0:
			handleLnbVoltageTo(2);
			break;
		case 1:
			handleLnbVoltageTo(3);
			break;
		}
	}
	
	/**
	 * 将选择结果转发到到指定通道
	 * @param channel
	 */
	private void handleLnbVoltageTo(int channel)
	{
		// The parameter names the target pane and hides the field, while getS2LnbVoltage still
		// reads this pane's own channel. Example: channel 1 moves from 13V (code 0) to 18V (code
		// 1). Since 1 differs from 0, channel 3's pane gets setS2LnbVoltage(1), which selects 18V
		// and leaves the box disabled, and curLnbVoltage becomes 1.
		int selLnbVoltage = getS2LnbVoltage(); 
		if(selLnbVoltage != curLnbVoltage) {
			TunerInputInfoPane tunerInputInfoPane = inputInfoPane.getTunerInputInfoPane(channel);
			tunerInputInfoPane.setS2LnbVoltage(selLnbVoltage);
			// Updated after forwarding so that a repeat SELECTED event for the same value is
			// ignored.
			curLnbVoltage = selLnbVoltage;
		}
	}
	
	
	private void handleLnb22KHz()
	{
		// Same pairing as for the voltage: channel 0 goes to 2, channel 1 to 3, and others do
		// nothing.
		switch(channel) {
		case 0:
			handleLnb22KHzTo(2);
			break;
		case 1:
			handleLnb22KHzTo(3);
			break;
		}
	}
	
	
	/**
	 * 将选择结果转发到到指定通道
	 * @param channel
	 */
	private void handleLnb22KHzTo(int channel)
	{
		// Same rule as the voltage: forward only when the value differs from curLnb22KHz, then
		// record it. Example: OFF (0) to ON (1) sends setS2Lnb22KHz(1) to the paired channel.
		int selLnb22KHz = getS2Lnb22KHz(); 
		if(selLnb22KHz != curLnb22KHz) {
			TunerInputInfoPane tunerInputInfoPane = inputInfoPane.getTunerInputInfoPane(channel);
			tunerInputInfoPane.setS2Lnb22KHz(selLnb22KHz);
			curLnb22KHz = selLnb22KHz;
		}
	}
	
	
	/**
	 * 得到设备型号
	 * @return 设备型号
	 */
	private int getDeviceType()
	{
		// The bean is read on every call, so it must be present from construction onward.
		return this.inputInfoBean.getDeviceType();
	}
	
	@Override
	public int getInputType()
	{
		// The layout follows the bean's entry for this channel, not the inherited inputType field
		// that setInputInfo sets. Vector.elementAt throws ArrayIndexOutOfBoundsException if
		// channel is not below the list size.
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(channel);
		int inputType = tunerInputInfo.getInputType();
		
		return inputType;
	}
}
