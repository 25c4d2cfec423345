/*
 * Swing panel that shows one tuner input's settings, with a channel header above an input area and
 * grid-based sub-panels for the satellite tuner variants. setTunerInputInfo stores the data object
 * and copies its input type into the inherited inputType field. It then calls the display method
 * for that type and labels the channel. The S2 setters pick one of two S2 combo sets by inputType
 * and store the pick in shared alias fields that the matching getters read, so a getter reflects
 * the combo chosen by the last setter call. Each combo getter turns its control back into a code:
 * -1 when disabled, else 0 or 1, and changes to the type-5 panel's demodulator mode combo are
 * forwarded to an InputInfoHandle.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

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
import javax.swing.SwingConstants;

/**高清DP内容管理发送的节目数据中的输入信息配置面板。
 * <p>功能描述：高清DP内容管理发送的节目数据中的输入信息配置面板。
 */
public class TunerInputInfoPane extends PInputInfoPane {
	private static final long serialVersionUID = 1L;
	
	/**输出通道选择面板。*/
	private ChannelIndexPane channelIndexPane;
	/**节目播放源中的TunerService。*/
	private TunerInputInfo tunerInputInfo;
	/**TunerInputInfoPane的事件处理类。*/
	private InputInfoHandle inputInfoHandle;
	
	/**
	 * Builds the widgets before registering listeners, because initListener attaches to the
	 * demodulator mode combo created during the build and would hit a null combo if it ran first.
	 */
	public TunerInputInfoPane() {
		buildUI();
		initListener();
	}
	/**显示TunerService中的信息到UI界面。
	 * @param tunerInputInfo TunerService数据结构。
	 */
	public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		// Kept so getChannel can read its channel later; the argument must be non-null, since its
		// input type is read on the next line.
		this.tunerInputInfo = tunerInputInfo;
		// Sets the inherited inputType, which the S2 setters consult to pick their combo set, so
		// it has to be updated before any display method runs.
		inputType = tunerInputInfo.getInputType();
		
		// 按输入类型显示对应的调谐器参数
		switch(inputType) {
		case 1: {
			displayTunerSValues(tunerInputInfo.getTunerSInfo());
			break;
		}
		case 2: {
			displayTunerCValues(tunerInputInfo.getTunerCInfo());
			break;
		}
		case 3: {
			displayTunerTValues(tunerInputInfo.getTunerTInfo());
			break;
		}
		case 5: {
			displayTunerS2BaiYiValues(tunerInputInfo.getTunerS24BaiYiInputInfo());
			break;
		}
		case 65541: {
			displayTunerS2SamsungValues(tunerInputInfo.getTunerS24SamsungInputInfo());
			break;
		}
		}
		
		// Channel 0 labels the header Channel A and 1 labels it Channel B; -1 or any other value
		// leaves the previous label text in place.
		int channel = this.getChannel();
		if(channel == 0) {
			channelIndexPane.setChannelText("Channel  A");
		} else if(channel == 1) {
			channelIndexPane.setChannelText("Channel  B");
		}
		
	}
	/**获取输出通道的索引。
	 * @return int 输出通道的索引；-1：表示TunerService中无通道。
	 */
	public int getChannel() {
		// Folds both a missing data object and a stored channel of -1 into the single result -1,
		// so callers need not check for null first.
		if(tunerInputInfo == null || tunerInputInfo.getChannel() == -1) {
			return -1;
		} else {
			return tunerInputInfo.getChannel();
		}
	}
	/**
	 * Called from the constructor; the channel header takes the north area and the inherited input
	 * pane, built by buildInputInfoPane, fills the center.
	 */
	protected void buildUI() {
		setLayout(new BorderLayout());
		channelIndexPane = new ChannelIndexPane();
		inputPane = buildInputInfoPane();
		add(channelIndexPane, BorderLayout.NORTH);
		add(inputPane, BorderLayout.CENTER);
	}
	/**
	 * Lays out five label/control rows in a two-column grid, with labels in column 0 and controls
	 * in column 1, gridy advancing by one per row and 5-pixel insets on every side. The combos
	 * list 13V then 18V and OFF then ON, so indices 0 and 1 match the codes used by setSLnbVoltage
	 * and setSLnb22KHz.
	 */
	protected JPanel buildTunerSPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		// Label text comes from the inherited languageSet lookup by key, with the unit suffix
		// appended untranslated.
		JLabel jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB Frequency")+"(MHz)", SwingConstants.LEFT);
		jlSLnbFreq.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0; c.gridy = 0;
		pane.add(jlSLnbFreq, c);
		jtfSLnbFreq = new JNumberField(5, 0, 99999);
		jtfSLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfSLnbFreq.setToolTipText(languageSet.getLanProperty("Difference of LNB Frequency and Satellite Frequency should be in 950MHz~2150MHz"));
		c.gridx = 1;
		pane.add(jtfSLnbFreq, c);
		
		JLabel jlSSatFreq = new JLabel(languageSet.getLanProperty("Satellite Frequency")+"(MHz)", SwingConstants.LEFT);
		jlSSatFreq.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0; c.gridy = 1;
		pane.add(jlSSatFreq, c);
		jtfSSatFreq = new JNumberField(5, 0, 99999);
		jtfSSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfSSatFreq.setToolTipText(languageSet.getLanProperty("Difference of LNB Frequency and Satellite Frequency should be in 950MHz~2150MHz"));
		c.gridx = 1;
		pane.add(jtfSSatFreq, c);
		
		JLabel jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0; c.gridy = 2;
		pane.add(jlSSymbolRate, c);
		jtfSSymbolRate = new JNumberField(5, 0, 45000);
		jtfSSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfSSymbolRate.setToolTipText("<html>1-45000KBaud</html>");
		c.gridx = 1;
		pane.add(jtfSSymbolRate, c);
		
		JLabel jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0; c.gridy = 3;
		pane.add(jlSLnbVoltage, c);
		jcbSLnbVoltage = new JComboBox<String>();
		jcbSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbSLnbVoltage, c);
		
		JLabel jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0; c.gridy = 4;
		pane.add(jlSLnb22KHz, c);
		jcbSLnb22KHz = new JComboBox<String>();
		jcbSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbSLnb22KHz, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QPSK Setting")));
		return pane;
	}
	/**
	 * Same grid pattern as buildTunerSPane with a wider label column, plus a sixth row for
	 * demodulator mode whose DVB-S/DVB-S2 combo drives itemStateChanged.
	 */
	protected JPanel buildTunerS24BaiYiPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JLabel jlS2BaiYiLnbFreq = new JLabel(languageSet.getLanProperty("LNB LO Freq")+"(MHz)", SwingConstants.LEFT);
		jlS2BaiYiLnbFreq.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0; c.gridy = 0;
		pane.add(jlS2BaiYiLnbFreq, c);
		jtfS2BaiYiLnbFreq = new JNumberField(5, 0, 26500);
		jtfS2BaiYiLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2BaiYiLnbFreq.setToolTipText("1000MHz ~ 26500MHz");
		c.gridx = 1;
		pane.add(jtfS2BaiYiLnbFreq, c);
		
		JLabel jlS2BaiYiSatFreq = new JLabel(languageSet.getLanProperty("Satellite Frequency")+"(MHz)", SwingConstants.LEFT);
		jlS2BaiYiSatFreq.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0; c.gridy = 1;
		pane.add(jlS2BaiYiSatFreq, c);
		jtfS2BaiYiSatFreq = new JNumberField(5, 0, 26500);
		jtfS2BaiYiSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2BaiYiSatFreq.setToolTipText("1000MHz ~ 26500MHz");
		c.gridx = 1;
		pane.add(jtfS2BaiYiSatFreq, c);
		
		JLabel jlS2BaiYiSymbolRate = new JLabel(languageSet.getLanProperty("Symbol Rate")+"(KBaud)", SwingConstants.LEFT);
		jlS2BaiYiSymbolRate.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0; c.gridy = 2;
		pane.add(jlS2BaiYiSymbolRate, c);
		jtfS2BaiYiSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2BaiYiSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2BaiYiSymbolRate.setToolTipText("2000KBaud ~ 45000KBaud");
		c.gridx = 1;
		pane.add(jtfS2BaiYiSymbolRate, c);
		
		JLabel jlS2BaiYiLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlS2BaiYiLnbVoltage.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0; c.gridy = 3;
		pane.add(jlS2BaiYiLnbVoltage, c);
		jcbS2BaiYiLnbVoltage = new JComboBox<String>();
		jcbS2BaiYiLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiLnbVoltage.addItem("13V");
		jcbS2BaiYiLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbS2BaiYiLnbVoltage, c);
		
		JLabel jlS2BaiYiLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlS2BaiYiLnb22KHz.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0; c.gridy = 4;
		pane.add(jlS2BaiYiLnb22KHz, c);
		jcbS2BaiYiLnb22KHz = new JComboBox<String>();
		jcbS2BaiYiLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiLnb22KHz.addItem("OFF");
		jcbS2BaiYiLnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbS2BaiYiLnb22KHz, c);
		
		JLabel jlS2BaiYiDemodulatorMode = new JLabel(languageSet.getLanProperty("Demodulator Mode"), SwingConstants.LEFT);
		jlS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0; c.gridy = 5;
		pane.add(jlS2BaiYiDemodulatorMode, c);
		jcbS2BaiYiDemodulatorMode = new JComboBox<String>();
		jcbS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiDemodulatorMode.addItem("DVB-S");
		jcbS2BaiYiDemodulatorMode.addItem("DVB-S2");
		c.gridx = 1;
		pane.add(jcbS2BaiYiDemodulatorMode, c);
		
		// Built here so it is laid out below the demodulator mode row, from row 6 down, spanning
		// both columns.
		demodulatorModeIsS2Pane = buildDemodulatorModeIsS2Pane();
		// These spans stay on the shared constraints object, so any row added after this one would
		// need them reset to 1.
		c.gridwidth = 2;
		c.gridheight = 3;
		c.gridx = 0; c.gridy = 6;
		pane.add(demodulatorModeIsS2Pane, c);
		
		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		return pane;
	}
	/**
	 * Grid like the type-5 S2 panel without the demodulator mode row and sub-panel; its combos
	 * keep the 13V/18V and OFF/ON order, so the shared S2 setters can drive either set.
	 */
	protected JPanel buildTunerS24SamsungPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JLabel jlS2SamsungLnbFreq = new JLabel(languageSet.getLanProperty("LNB LO Freq"), SwingConstants.LEFT);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0; c.gridy = 0;
		pane.add(jlS2SamsungLnbFreq, c);
		jtfS2SamsungLnbFreq = new JNumberField(5, 0, 26500);
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungLnbFreq.setToolTipText("1000MHz ~ 26500MHz");
		c.gridx = 1;
		pane.add(jtfS2SamsungLnbFreq, c);
		
		JLabel jlS2SamsungSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), SwingConstants.LEFT);
		jlS2SamsungSatFreq.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0; c.gridy = 1;
		pane.add(jlS2SamsungSatFreq, c);
		jtfS2SamsungSatFreq = new JNumberField(5, 0, 26500);
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSatFreq.setToolTipText("1000MHz ~ 26500MHz");
		c.gridx = 1;
		pane.add(jtfS2SamsungSatFreq, c);
		
		JLabel jlS2SamsungSymbolRate = new JLabel(languageSet.getLanProperty("Symbol Rate")+"(KBaud)", SwingConstants.LEFT);
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0; c.gridy = 2;
		pane.add(jlS2SamsungSymbolRate, c);
		jtfS2SamsungSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSymbolRate.setToolTipText("2000KBaud ~ 45000KBaud");
		c.gridx = 1;
		pane.add(jtfS2SamsungSymbolRate, c);
		
		JLabel jlS2SamsungLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0; c.gridy = 3;
		pane.add(jlS2SamsungLnbVoltage, c);
		jcbS2SamsungLnbVoltage = new JComboBox<String>();
		jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnbVoltage.addItem("13V");
		jcbS2SamsungLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbS2SamsungLnbVoltage, c);
		
		JLabel jlS2SamsungLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0; c.gridy = 4;
		pane.add(jlS2SamsungLnb22KHz, c);
		jcbS2SamsungLnb22KHz = new JComboBox<String>();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnb22KHz.addItem("OFF");
		jcbS2SamsungLnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbS2SamsungLnb22KHz, c);
		
		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		return pane;
	}
	/**
	 * A null info object is ignored and leaves every control unchanged.
	 */
	protected void setTunerSInfos(TunerSInputInfo tunerSInputInfo) {
		if(tunerSInputInfo != null) {
			setSLnbFrequency(tunerSInputInfo.getLnbFrequency());
			setSSatFrequency(tunerSInputInfo.getSatelliteFrequency());
			setSSymbolRate(tunerSInputInfo.getSymbolRate());
			setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
			setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
		}
	}
	/**
	 * Fills the common fields first, then the four fields only the type-5 panel has; the S2
	 * voltage and 22KHz setters route to the type-5 combos only while inputType is 5.
	 */
	protected void setTunerS2BaiYiInfos(TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo) {
		if(tunerS2BaiYiInputInfo != null) {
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
	}
	/**
	 * Fills only the five fields its panel has; the S2 voltage and 22KHz setters pick the
	 * type-65541 combos only while inputType is 65541, so inputType must be set first, as
	 * setTunerInputInfo does.
	 */
	protected void setTunerS2SamsungInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		if(tunerS2SamsungInputInfo != null) {
			setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
			setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
			setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
			setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
			setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
		}
	}
	
	/**
	 * A negative code disables the combo and keeps its selection, and codes 0 and 1 select that
	 * index. Any other positive code enables the combo without changing the selection. Example: -1
	 * disables it, and getSLnbVoltage then reports -1 again.
	 */
	protected void setSLnbVoltage(int lnbVoltage) {
		if(lnbVoltage < 0) {
			jcbSLnbVoltage.setEnabled(false);
		} else {
			switch(lnbVoltage) {
			case 0: jcbSLnbVoltage.setSelectedIndex(0); break;
			case 1: jcbSLnbVoltage.setSelectedIndex(1); break;
			}
			jcbSLnbVoltage.setEnabled(true);
		}
	}
	/**
	 * Reverses setSLnbVoltage: a disabled combo gives -1, index 0 gives 0 and every other index
	 * gives 1, so a selected 18V at index 1 yields 1.
	 */
	public int getSLnbVoltage() {
		if(jcbSLnbVoltage.isEnabled()){
			int selIndex = jcbSLnbVoltage.getSelectedIndex();
			if(selIndex == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}
	/**
	 * Same encoding as setSLnbVoltage: negative disables, 0 selects OFF, 1 selects ON and other
	 * positive values only enable.
	 */
	protected void setSLnb22KHz(int lnb22KHz) {
		if(lnb22KHz < 0) {
			jcbSLnb22KHz.setEnabled(false);
		} else {
			switch(lnb22KHz) {
			case 0: jcbSLnb22KHz.setSelectedIndex(0); break;
			case 1: jcbSLnb22KHz.setSelectedIndex(1); break;
			}
			jcbSLnb22KHz.setEnabled(true);
		}
	}
	/**
	 * Returns -1 while disabled, 0 for OFF at index 0 and 1 for any other index.
	 */
	public int getSLnb22KHz() {
		if(jcbSLnb22KHz.isEnabled()){
			int selIndex = jcbSLnb22KHz.getSelectedIndex();
			if(selIndex == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}
	
	/**
	 * Repoints the shared jcbS2LnbVoltage alias at the combo for the current input type before
	 * applying the code; for any other inputType the alias keeps the combo from the previous call.
	 * getS2LnbVoltage reads that alias, so this method has to run before the getter.
	 */
	public void setS2LnbVoltage(int lnbVoltage) {
		if(inputType == 5) {
			jcbS2LnbVoltage = jcbS2BaiYiLnbVoltage;
		} else if(inputType == 65541) {
			jcbS2LnbVoltage = jcbS2SamsungLnbVoltage;
		}
		// Same encoding as setSLnbVoltage: negative disables, 0 or 1 selects that index and other
		// positive codes only enable.
		if(lnbVoltage < 0) {
			jcbS2LnbVoltage.setEnabled(false);
		} else {
			switch(lnbVoltage) {
			case 0: jcbS2LnbVoltage.setSelectedIndex(0); break;
			case 1: jcbS2LnbVoltage.setSelectedIndex(1); break;
			}
			jcbS2LnbVoltage.setEnabled(true);
		}
	}
	/**
	 * Reads whichever combo the last setS2LnbVoltage call aliased: -1 when disabled, 0 for index
	 * 0, else 1.
	 */
	public int getS2LnbVoltage() {
		if(jcbS2LnbVoltage.isEnabled()){
			int selIndex = jcbS2LnbVoltage.getSelectedIndex();
			if(selIndex == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}
	/**
	 * Uses the same alias scheme as setS2LnbVoltage, with jcbS2Lnb22KHz shared with getS2Lnb22KHz.
	 */
	protected void setS2Lnb22KHz(int lnb22KHz) {
		if(inputType == 5) {
			jcbS2Lnb22KHz = jcbS2BaiYiLnb22KHz;
		} else if(inputType == 65541) {
			jcbS2Lnb22KHz = jcbS2SamsungLnb22KHz;
		}
		if(lnb22KHz < 0) {
			jcbS2Lnb22KHz.setEnabled(false);
		} else {
			switch(lnb22KHz) {
			case 0: jcbS2Lnb22KHz.setSelectedIndex(0); break;
			case 1: jcbS2Lnb22KHz.setSelectedIndex(1); break;
			}
			jcbS2Lnb22KHz.setEnabled(true);
		}
	}
	/**
	 * The result depends on the combo last chosen by setS2Lnb22KHz: -1 when disabled, 0 for OFF, 1
	 * otherwise.
	 */
	public int getS2Lnb22KHz() {
		if(jcbS2Lnb22KHz.isEnabled()){
			int selIndex = jcbS2Lnb22KHz.getSelectedIndex();
			if(selIndex == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}
	/**
	 * A selection change fires a DESELECTED event for the old item and a SELECTED event for the
	 * new one, so reacting only to SELECTED calls the handler once per change. Events from any
	 * other source are ignored.
	 */
	public void itemStateChanged(ItemEvent arg0) {
		Object o = arg0.getSource();
		if(o == jcbS2BaiYiDemodulatorMode) {
			if(arg0.getStateChange() == ItemEvent.SELECTED) {
				inputInfoHandle.demodulatorModeChange();
			}
		}
	}
	/**
	 * The handler is created before this pane registers as listener, so itemStateChanged never
	 * finds inputInfoHandle null.
	 */
	private void initListener() {
		inputInfoHandle = new InputInfoHandle(this);
		jcbS2BaiYiDemodulatorMode.addItemListener(this);
	}
}
