/*
 * Shows one tuner input's settings in a Swing panel, with a channel header above an input form
 * whose layout and accessors come partly from PInputInfoPane. setTunerInputInfo stores the info,
 * copies its type code into the inherited inputType, sends the matching sub-record to a display
 * routine for that tuner kind, and then labels the header with the channel. The overridden
 * builders lay out the satellite forms as label/field rows in a two-column GridBagLayout. The LNB
 * voltage and 22 kHz accessors map coded values 0/1 to combo indexes, with -1 meaning the combo is
 * disabled. For the two S2 variants a shared combo reference is re-pointed by inputType inside
 * each setter, so a setter must run before its getter reads the right combo.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TunerInputInfoPane extends PInputInfoPane {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Header that shows which channel this pane edits; it is created in buildUI and written by
	 * setTunerInputInfo, so buildUI must have run before any info is set.
	 */
	private ChannelIndexPane channelIndexPane;
	/**
	 * Info object from the last setTunerInputInfo call; it stays null until then, and getChannel
	 * then reports -1.
	 */
	private TunerInputInfo tunerInputInfo;	
	/**
	 * Receives demodulator-mode changes from itemStateChanged; created once in initListener.
	 */
	private InputInfoHandleIF inputInfoHandleIF;
	
	/**
	 * Registers the item listener; the BaiYi demodulator combo must already exist when this runs,
	 * or initListener fails on it.
	 */
	public TunerInputInfoPane() {
		initListener();
	}
	
	/**
	 * A null argument fails at getInputType. Type codes that match no case display no values, but
	 * the header is still updated.
	 */
	public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		this.tunerInputInfo = tunerInputInfo;
		// Stored before the dispatch because the S2 voltage and 22 kHz setters choose their combo
		// by inputType.
		this.inputType = tunerInputInfo.getInputType();
		
		switch(this.inputType) {
		case 3:   //TUNER T
			displayTunerTValues(tunerInputInfo.getTunerTInfo());
			break;
		case 2:   //TUNER C
			displayTunerCValues(tunerInputInfo.getTunerCInfo());
			break;
		case 1:   //TUNER S
			displayTunerSValues(tunerInputInfo.getTunerSInfo());
			break;
		case 5: //TUNER S2--baiyi
			displayTunerS2BaiYiValues(tunerInputInfo.getTunerS24BaiYiInputInfo());
			break;
		case 65541: //TUNER S2--samsung
			displayTunerS2SamsungValues(tunerInputInfo.getTunerS24SamsungInputInfo());
			break;
		}
		
		// Only channels 0 and 1 change the header, so -1 or any other value leaves the previous
		// text in place; for example channel 1 gives "Channel  B", which has two spaces.
		int channel = getChannel();
		if(channel == 0) {
			channelIndexPane.setChannelText("Channel  A");
		} else if(channel == 1) {
			channelIndexPane.setChannelText("Channel  B");
		}
	}
	
	/**
	 * Returns -1 when no info has been set or the info itself reports -1; otherwise it returns the
	 * stored channel as is.
	 */
	public int getChannel() {
		if(tunerInputInfo != null && tunerInputInfo.getChannel() != -1) {
			return tunerInputInfo.getChannel();
		} else {
			return -1 ;
		}
	}

	@Override
	protected void buildUI() {
		// Header goes to the north edge and the form fills the center, so the form takes up any
		// extra space.
		setLayout(new BorderLayout());
		
		channelIndexPane = new ChannelIndexPane();
		// Kept in the inherited inputPane field so that other inherited code can reach the form.
		inputPane = buildInputInfoPane();
		
		add(channelIndexPane, BorderLayout.NORTH);
		add(inputPane, BorderLayout.CENTER);
	}
	
	@Override
	protected JPanel buildTunerSPane() {
		// Builds five rows, gridy 0 to 4, with labels 150 px wide in column 0 and inputs 110 px
		// wide in column 1. One constraints object is reused, so only gridx and gridy change
		// between adds and the 5 px insets apply to every cell.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		//LNB Frequency
		this.jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB Frequency")+"(MHz)",JLabel.LEFT);
		this.jlSLnbFreq.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(this.jlSLnbFreq, c);	
		this.jtfSLnbFreq = new JIntegerOnlyField(5);
		this.jtfSLnbFreq.setToolTipText(languageSet.getLanProperty("Difference of LNB Frequency and Satellite Frequency should be in 950MHz~2150MHz"));
		this.jtfSLnbFreq.setPreferredSize(new Dimension(110,20));
		// Both frequency fields start at 0 and the symbol rate at 1; the tooltip gives the
		// symbol-rate range but does not enforce it.
		this.jtfSLnbFreq.setIntegerOnlyText("0");
		this.jtfSLnbFreq.setNumberDocument();
		c.gridx = 1;
		pane.add(this.jtfSLnbFreq, c);
		
		//Satellite Frequency
		this.jlSSatFreq = new JLabel(languageSet.getLanProperty("Satellite Frequency")+"(MHz)", JLabel.LEFT);
		this.jlSSatFreq.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(this.jlSSatFreq, c);
		this.jtfSSatFreq = new JIntegerOnlyField(5);
		this.jtfSSatFreq.setToolTipText(languageSet.getLanProperty("Difference of LNB Frequency and Satellite Frequency should be in 950MHz~2150MHz"));
		this.jtfSSatFreq.setPreferredSize(new Dimension(110,20));
		this.jtfSSatFreq.setIntegerOnlyText("0");
		this.jtfSSatFreq.setNumberDocument();
		c.gridx = 1;
		pane.add(this.jtfSSatFreq,c);
		
		//Symbol Rate
		this.jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		this.jlSSymbolRate.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(this.jlSSymbolRate, c);
		this.jtfSSymbolRate = new JIntegerOnlyField(5);
		this.jtfSSymbolRate.setToolTipText("<html>1-45000KBaud</html>");
		this.jtfSSymbolRate.setPreferredSize(new Dimension(110,20));
		this.jtfSSymbolRate.setIntegerOnlyText("1");
		this.jtfSSymbolRate.setNumberDocument();
		c.gridx = 1;
		pane.add(this.jtfSSymbolRate, c);
		
		//LNB Voltage
		this.jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
		this.jlSLnbVoltage.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(this.jlSLnbVoltage, c);
		this.jcbSLnbVoltage = new JComboBox<String>();
		this.jcbSLnbVoltage.setPreferredSize(new Dimension(110,20));
		// Item order matters: index 0 is coded value 0 and index 1 is coded value 1 in
		// setSLnbVoltage and getSLnbVoltage.
		this.jcbSLnbVoltage.addItem("13V");
		this.jcbSLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(this.jcbSLnbVoltage, c);
		
		//LNB 22KHz
		this.jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
		this.jlSLnb22KHz.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(this.jlSLnb22KHz, c);
		this.jcbSLnb22KHz = new JComboBox<String>();
		this.jcbSLnb22KHz.setPreferredSize(new Dimension(110,20));
		// Index 0 and index 1 map to coded values 0 and 1 in setSLnb22KHz and getSLnb22KHz.
		this.jcbSLnb22KHz.addItem("0K");
		this.jcbSLnb22KHz.addItem("22K");
		c.gridx = 1;
		pane.add(this.jcbSLnb22KHz, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QPSK Setting")));
		
		return pane;
	}
	
	@Override
	protected JPanel buildTunerS24BaiYiPane() {
		// Uses the same five-row layout as the S pane, then adds a demodulator-mode row at gridy 5
		// and a nested pane from gridy 6. Unlike the S pane, the symbol rate here starts at 0.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		//LNB Frequency
		this.jlS2BaiYiLnbFreq = new JLabel(languageSet.getLanProperty("LNB Frequency")+"(MHz)", JLabel.LEFT);
		this.jlS2BaiYiLnbFreq.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(this.jlS2BaiYiLnbFreq, c);
		this.jtfS2BaiYiLnbFreq = new JIntegerOnlyField(5);
		this.jtfS2BaiYiLnbFreq.setToolTipText(languageSet.getLanProperty("Difference of LNB Frequency and Satellite Frequency should be in 950MHz~2150MHz"));
		this.jtfS2BaiYiLnbFreq.setPreferredSize(new Dimension(110,20));
		this.jtfS2BaiYiLnbFreq.setIntegerOnlyText("0");
		this.jtfS2BaiYiLnbFreq.setNumberDocument();
		c.gridx = 1;
		pane.add(this.jtfS2BaiYiLnbFreq, c);
		
		//Satellite Frequency
		this.jlS2BaiYiSatFreq = new JLabel(languageSet.getLanProperty("Satellite Frequency")+"(MHz)", JLabel.LEFT);
		this.jlS2BaiYiSatFreq.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(this.jlS2BaiYiSatFreq, c);
		this.jtfS2BaiYiSatFreq = new JIntegerOnlyField(5);
		this.jtfS2BaiYiSatFreq.setToolTipText(languageSet.getLanProperty("Difference of LNB Frequency and Satellite Frequency should be in 950MHz~2150MHz"));
		this.jtfS2BaiYiSatFreq.setPreferredSize(new Dimension(110,20));
		this.jtfS2BaiYiSatFreq.setIntegerOnlyText("0");
		this.jtfS2BaiYiSatFreq.setNumberDocument();
		c.gridx = 1;
		pane.add(this.jtfS2BaiYiSatFreq, c);
		
		//Symbol Rate
		this.jlS2BaiYiSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		this.jlS2BaiYiSymbolRate.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(this.jlS2BaiYiSymbolRate, c);
		this.jtfS2BaiYiSymbolRate = new JIntegerOnlyField(5);
		this.jtfS2BaiYiSymbolRate.setPreferredSize(new Dimension(110,20));
		this.jtfS2BaiYiSymbolRate.setToolTipText("0~99999");
		this.jtfS2BaiYiSymbolRate.setIntegerOnlyText("0");
		this.jtfS2BaiYiSymbolRate.setNumberDocument();
		c.gridx = 1;
		pane.add(this.jtfS2BaiYiSymbolRate, c);
		
		//LNB Voltage
		this.jlS2BaiYiLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
		this.jlS2BaiYiLnbVoltage.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(this.jlS2BaiYiLnbVoltage, c);
		this.jcbS2BaiYiLnbVoltage = new JComboBox<String>();
		this.jcbS2BaiYiLnbVoltage.setPreferredSize(new Dimension(110,20));
		this.jcbS2BaiYiLnbVoltage.addItem("13V");
		this.jcbS2BaiYiLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(this.jcbS2BaiYiLnbVoltage, c);
		
		//LNB 22K
		this.jlS2BaiYiLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
		this.jlS2BaiYiLnb22KHz.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(this.jlS2BaiYiLnb22KHz, c);
		this.jcbS2BaiYiLnb22KHz = new JComboBox<String>();
		this.jcbS2BaiYiLnb22KHz.setPreferredSize(new Dimension(110,20));
		this.jcbS2BaiYiLnb22KHz.addItem("0K");
		this.jcbS2BaiYiLnb22KHz.addItem("22K");
		c.gridx = 1;
		pane.add(this.jcbS2BaiYiLnb22KHz, c);
		
		//Demodulator Mode
		this.jlS2BaiYiDemodulatorMode = new JLabel(languageSet.getLanProperty("Demodulator Mode"), JLabel.LEFT);
		this.jlS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(this.jlS2BaiYiDemodulatorMode, c);
		this.jcbS2BaiYiDemodulatorMode = new JComboBox<String>();
		this.jcbS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(110,20));
		// itemStateChanged watches this combo; any change in its selection is forwarded to the
		// handler.
		this.jcbS2BaiYiDemodulatorMode.addItem("DVB-S");
		this.jcbS2BaiYiDemodulatorMode.addItem("DVB-S2");
		c.gridx = 1;
		pane.add(this.jcbS2BaiYiDemodulatorMode, c);
		
		//Demodulator Mode is S2
		this.demodulatorModeIsS2Pane = buildDemodulatorModeIsS2Pane();
		// Set only for this last add, so the nested pane spans both columns without widening any
		// earlier row.
		c.gridwidth = 2;
		c.gridheight = 3;
		c.gridx = 0;
		c.gridy = 6;
		pane.add(this.demodulatorModeIsS2Pane, c);
		
		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		
		return pane;
	}
	
	@Override
	protected JPanel buildTunerS24SamsungPane() {
		// Same five rows as the S pane but no demodulator row; the two frequency labels use the
		// shorter "LNB Freq" and "Sat Freq" keys.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		//LNB Frequency
		this.jlS2SamsungLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), JLabel.LEFT);
		this.jlS2SamsungLnbFreq.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(this.jlS2SamsungLnbFreq, c);
		this.jtfS2SamsungLnbFreq = new JIntegerOnlyField(5);
		this.jtfS2SamsungLnbFreq.setToolTipText(languageSet.getLanProperty("Difference of LNB Frequency and Satellite Frequency should be in 950MHz~2150MHz"));
		this.jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110,20));
		this.jtfS2SamsungLnbFreq.setIntegerOnlyText("0");
		this.jtfS2SamsungLnbFreq.setNumberDocument();
		c.gridx = 1;
		pane.add(this.jtfS2SamsungLnbFreq, c);
		
		//Satellite Frequency
		this.jlS2SamsungSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), JLabel.LEFT);
		this.jlS2SamsungSatFreq.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(this.jlS2SamsungSatFreq, c);
		this.jtfS2SamsungSatFreq = new JIntegerOnlyField(5);
		this.jtfS2SamsungSatFreq.setToolTipText(languageSet.getLanProperty("Difference of LNB Frequency and Satellite Frequency should be in 950MHz~2150MHz"));
		this.jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110,20));
		this.jtfS2SamsungSatFreq.setIntegerOnlyText("0");
		this.jtfS2SamsungSatFreq.setNumberDocument();
		c.gridx = 1;
		pane.add(this.jtfS2SamsungSatFreq, c);
		
		
		//Symbol Rate
		this.jlS2SamsungSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		this.jlS2SamsungSymbolRate.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(this.jlS2SamsungSymbolRate, c);
		this.jtfS2SamsungSymbolRate = new JIntegerOnlyField(5);
		this.jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110,20));
		this.jtfS2SamsungSymbolRate.setToolTipText("0~99999");
		this.jtfS2SamsungSymbolRate.setIntegerOnlyText("0");
		this.jtfS2SamsungSymbolRate.setNumberDocument();
		c.gridx = 1;
		pane.add(this.jtfS2SamsungSymbolRate, c);
		
		//LNB Voltage
		this.jlS2SamsungLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
		this.jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(this.jlS2SamsungLnbVoltage, c);
		this.jcbS2SamsungLnbVoltage = new JComboBox<String>();
		this.jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110,20));
		this.jcbS2SamsungLnbVoltage.addItem("13V");
		this.jcbS2SamsungLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(this.jcbS2SamsungLnbVoltage, c);
		
		//LNB 22K
		this.jlS2SamsungLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
		this.jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(this.jlS2SamsungLnb22KHz, c);
		this.jcbS2SamsungLnb22KHz = new JComboBox<String>();
		this.jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110,20));
		this.jcbS2SamsungLnb22KHz.addItem("0K");
		this.jcbS2SamsungLnb22KHz.addItem("22K");
		c.gridx = 1;
		pane.add(this.jcbS2SamsungLnb22KHz, c);
		
		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		
		return pane;
	}
	
	protected void setTunerSInfos(TunerSInputInfo tunerSInputInfo) {
		// A null record is ignored and leaves the form unchanged; the voltage and 22 kHz values go
		// through setters that disable their combo on -1.
		if(tunerSInputInfo != null) {
			this.setSLnbFrequency(tunerSInputInfo.getLnbFrequency());
			this.setSSatFrequency(tunerSInputInfo.getSatelliteFrequency());
			this.setSSymbolRate(tunerSInputInfo.getSymbolRate());
			this.setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
			this.setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
		}
	}
	
	/**
	 * Writes nine values, the last four of them BaiYi-only. The voltage and 22 kHz setters pick
	 * the BaiYi combos only while inputType is 5, so inputType must be set before this runs.
	 */
	protected void setTunerS2BaiYiInfos(TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo) {
		if(tunerS2BaiYiInputInfo != null) {
			this.setS2LnbFrequency(tunerS2BaiYiInputInfo.getLnbFrequency());
			this.setS2SatFrequency(tunerS2BaiYiInputInfo.getSatelliteFrequency());
			this.setS2SymbolRate(tunerS2BaiYiInputInfo.getSymbolRate());
			this.setS2LnbVoltage(tunerS2BaiYiInputInfo.getLnbVoltage());
			this.setS2Lnb22KHz(tunerS2BaiYiInputInfo.getLnb22KHz());
			this.setS2DemodulatorMode(tunerS2BaiYiInputInfo.getDemodulatorMode());
			this.setS2OperationMode(tunerS2BaiYiInputInfo.getOperationMode());
			this.setS2Pilot(tunerS2BaiYiInputInfo.getPilot());
			this.setS2RollOffFactor(tunerS2BaiYiInputInfo.getRollOffFactor());
		}
	}
	
	/**
	 * Writes only the five values shared with the BaiYi form. The voltage and 22 kHz setters pick
	 * the Samsung combos only while inputType is 65541.
	 */
	protected void setTunerS2SamsungInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		if(tunerS2SamsungInputInfo != null) {
			this.setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
			this.setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
			this.setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
			this.setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
			this.setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
		}
	}
	
	@Override
	public void setSLnbVoltage(int lnbVoltage) {
		// -1 disables the combo and keeps its current selection. Any value other than -1, 0 or 1
		// enables the combo without changing the selection.
		if(lnbVoltage == -1) {
			this.jcbSLnbVoltage.setEnabled(false);
		} else {
			switch(lnbVoltage) {
			case 0://13V
				this.jcbSLnbVoltage.setSelectedIndex(0);
				break;
			case 1://18V
				this.jcbSLnbVoltage.setSelectedIndex(1);
			}
			this.jcbSLnbVoltage.setEnabled(true);
		}
	}
	
	@Override
	public int getSLnbVoltage() {
		// A disabled combo reports -1. Index 0 gives 0, and any other index gives 1. For example,
		// setSLnbVoltage(1) selects index 1, so this returns 1.
		if(this.jcbSLnbVoltage.isEnabled()) {
			int index = this.jcbSLnbVoltage.getSelectedIndex();
			if(index == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}
	
	@Override
	public void setSLnb22KHz(int lnb22KHz) {
		// Same mapping as the voltage setter: -1 disables, 0 and 1 select indexes 0 and 1, and any
		// other value just enables the combo.
		if(lnb22KHz == -1) {
			this.jcbSLnb22KHz.setEnabled(false);
		} else {
			switch(lnb22KHz) {
			case 0://0KHz
				this.jcbSLnb22KHz.setSelectedIndex(0);
				break;
			case 1://22KHz
				this.jcbSLnb22KHz.setSelectedIndex(1);
			}
			this.jcbSLnb22KHz.setEnabled(true);
		}
	}
	
	@Override
	public int getSLnb22KHz() {
		// Disabled gives -1, index 0 gives 0, and any other index gives 1.
		if(this.jcbSLnb22KHz.isEnabled()) {
			int index = this.jcbSLnb22KHz.getSelectedIndex();
			if(index == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}
	
	@Override
	public void setS2LnbVoltage(int lnbVoltage) {
		// point the shared S2 combo box at the one of the current tuner type
		if(inputType == 5) {
			jcbS2LnbVoltage = jcbS2BaiYiLnbVoltage;
		} else if(inputType == 65541) {
			jcbS2LnbVoltage = jcbS2SamsungLnbVoltage;
		}
		
		if(lnbVoltage == -1) {
			this.jcbS2LnbVoltage.setEnabled(false);
		} else {
			// Case 1 has no break, but it is the last case, so nothing falls through.
			switch(lnbVoltage) {
			case 0://13V
				jcbS2LnbVoltage.setSelectedIndex(0);
				break;
			case 1://18V
				jcbS2LnbVoltage.setSelectedIndex(1);
			}
			this.jcbS2LnbVoltage.setEnabled(true);
		}
	}
	
	@Override
	public int getS2LnbVoltage() {
		// Reads the combo picked by the most recent setS2LnbVoltage, which may belong to the other
		// S2 variant if the type changed after that call.
		if(jcbS2LnbVoltage.isEnabled()) {
			int index = jcbS2LnbVoltage.getSelectedIndex();
			if(index == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	@Override
	public void setS2Lnb22KHz(int lnb22KHz) {
		// point the shared S2 combo box at the one of the current tuner type
		if(inputType == 5) {
			jcbS2Lnb22KHz = jcbS2BaiYiLnb22KHz;
		} else if(inputType == 65541) {
			jcbS2Lnb22KHz = jcbS2SamsungLnb22KHz;
		}
		
		if(lnb22KHz == -1) {
			this.jcbS2Lnb22KHz.setEnabled(false);
		} else {
			switch(lnb22KHz) {
			case 0://0KHz
				jcbS2Lnb22KHz.setSelectedIndex(0);
				break;
			case 1://22KHz
				jcbS2Lnb22KHz.setSelectedIndex(1);
			}
			this.jcbS2Lnb22KHz.setEnabled(true);
		}
	}
	
	@Override
	public int getS2Lnb22KHz() {
		// Like getS2LnbVoltage, this depends on which combo the last setS2Lnb22KHz call selected.
		if(jcbS2Lnb22KHz.isEnabled()) {
			int index = jcbS2Lnb22KHz.getSelectedIndex();
			if(index == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	@Override
	public void itemStateChanged(ItemEvent ie) {
		Object source = ie.getSource();
		// Only the BaiYi demodulator combo is handled; events from any other source are ignored.
		if(source == jcbS2BaiYiDemodulatorMode) {
			// A selection change fires DESELECTED for the old item and SELECTED for the new one,
			// so filtering on SELECTED calls the handler once per change. Programmatic
			// setSelectedIndex calls fire these events too.
			if(ie.getStateChange() == ItemEvent.SELECTED) {
				inputInfoHandleIF.demodulatorModeChange();
			}
		}
	}
	
	private void initListener() {
		// The handler is built with this pane before the listener is added, so the first item
		// event can already reach it.
		inputInfoHandleIF = new InputInfoHandle(this);
		
		jcbS2BaiYiDemodulatorMode.addItemListener(this);
	}
}
