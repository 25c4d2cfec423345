/*
 * Shows a device's modulation output settings in one of two cards, QAM or COFDM, and sends edits
 * back through a handler. The card is chosen by the output mode of the first entry in the bean's
 * vector. The constructor stores the bean, gives the bean this pane, wires the buttons and then
 * calls displayValue, which reads the bean and subscribes to it. The shared field mode is set
 * whenever data is shown, and it decides which card is visible, which apply call runs and which
 * sub-object's events are subscribed to. The setters write into controls created by the build
 * methods, so those controls must exist before data arrives.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1301TM.backup.BackupMgr4Tm1301;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.listener.ModulationOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.ModulationOutputInfoHandleIF;

import com.sunking.swing.JNumberField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TM1301ModulationOutInfoPane extends ModulationOutInfoPane {
	/**
	 * Stays null when the no-argument constructor is used, as in main; displayValue then returns
	 * at once.
	 */
	TM1301ModulationOutInfoBean modulationOutputInfoBean;
	/**
	 * Created in initListener; it carries out the Apply and Refresh actions for this pane.
	 */
	private ModulationOutputInfoHandleIF modulationOutputInfoHandleIF ;
	/**
	 * Is -1 until data has been shown, 0 for QAM and 1 for COFDM; any other value changes no card
	 * and makes Apply do nothing.
	 */
	private int mode = -1;
	/**
	 * Labels of the COFDM card, created in buildCmOutValuePane.
	 */
	private JLabel jlTQamOrder, jlTBandWidths, jlTFec, jlTGuardInterval, jlTModulation, jlTIqInversion,
			jlTRfFrequency, jlTRfAttenuation;
	/**
	 * Labels of the QAM card, created in buildQAMOutPane.
	 */
	private JLabel jlCConstellation, jlCIqInversion, jlCModulation, jlCRfFrequency, jlCSymbolRate,
			jlCRfAttenuation;
	/**
	 * Does nothing itself, so a pane built this way has no bean and shows only its layout.
	 */
	public TM1301ModulationOutInfoPane() {
		
	}
	/**
	 * The order matters: the bean is stored before the handler and listeners exist, and
	 * displayValue runs last so it sees both the bean and the wired buttons.
	 */
	public TM1301ModulationOutInfoPane(
			TM1301ModulationOutInfoBean modulationOutputInfoBean) {
		this();
		
		this.modulationOutputInfoBean = modulationOutputInfoBean;
		// Gives the bean a reference back to this pane before any value is displayed.
		modulationOutputInfoBean.setUI(this);
		this.initListener();
		displayValue();
	
	}

	private void initListener() {
		// The handler gets this pane and is created before any button can fire, so actionPerformed
		// can always call it.
		modulationOutputInfoHandleIF = new ModulationOutputInfoHandle(this);
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);
		this.jbLoad.addActionListener(this);
		this.jbSave.addActionListener(this);
	}
	public void displayValue() {
		if (this.modulationOutputInfoBean == null) {
			return;
		}

		// A null anywhere in the bean's data is printed and ignored, leaving the fields with
		// whatever they showed before; the bean listener is added first, so a later read still
		// shows.
		try {
			this.modulationOutputInfoBean.addPropertyChangeListener(this);
			this.setModulationOutputInfo(this.modulationOutputInfoBean.getModulationOutputInfos());
			// The sub-object subscribed to matches the mode just read, so only the active output's
			// status and bit-rate events reach propertyChange; with any other mode neither is
			// subscribed.
			if(mode==0){
			this.modulationOutputInfoBean.getModulationOutputInfos().get(0).getQamOutputInfo().addPropertyChangeListener(this);
			}else if(mode==1){
				this.modulationOutputInfoBean.getModulationOutputInfos().get(0).getCofdmOutputInfo().addPropertyChangeListener(this);
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			return;
		}
	}
	/**
	 * Reads only element 0, so the vector must hold at least one entry. It records that entry's
	 * mode before filling the matching card and switching to it.
	 */
	private void setModulationOutputInfo(
			Vector<ModulationOutputInfo> modulationOutputInfos) {
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
		this.mode = modulationOutputInfo.getOutputMode();
		if(mode ==0 ){
			this.setQamOutputInfo(modulationOutputInfo.getQamOutputInfo());
			// This card name must match the constraint used for the QAM card in buildCenterPane.
			this.showModulationOutUi("card with qam out pane");
		}else if(mode ==1){
			this.setCofdmOutputInfo(modulationOutputInfo.getCofdmOutputInfo());
			this.showModulationOutUi("card with cofdm out pane");
		}
	}
	/**
	 * Copies every COFDM value into the T-prefixed controls. A band width of -1 disables that
	 * combo instead of selecting an item.
	 */
	private void setCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo) {
		this.setTBandWidths(cofdmOutputInfo.getBandWidths());
		this.setTFec(cofdmOutputInfo.getFec());
		this.setTGuardInterval(cofdmOutputInfo.getGuardInterval());
		this.setTModulation(cofdmOutputInfo.getModulation());
		this.setTQamOrder(cofdmOutputInfo.getQamOrder());
		this.setTRfFrequency(cofdmOutputInfo.getRfFrequency());
		this.setTRfAttenuation(cofdmOutputInfo.getRfAttenuation());
		this.setTOutStatus(cofdmOutputInfo.getStatus());
		this.setTtotalBitRate(cofdmOutputInfo.getTotalBitRate());
		this.setTvalidBitRate(cofdmOutputInfo.getValidBitRate());
		this.setTIqInversion(cofdmOutputInfo.getIqInversion());
	}

	/**
	 * Copies every QAM value into the C-prefixed controls. A constellation of -1 disables that
	 * combo instead of selecting an item.
	 */
	private void setQamOutputInfo(QamOutputInfo qamOutputInfo) {
       this.setCConstellation(qamOutputInfo.getConstellation());
       this.setCIqInversion(qamOutputInfo.getIqInversion());
       this.setCModulation(qamOutputInfo.getModulation());
       this.setCSymbolRate(qamOutputInfo.getSymbolRate());
       this.setCRfFrequency(qamOutputInfo.getRfFrequency());
       this.setCRfAttenuation(qamOutputInfo.getRfAttenuation());
       this.setCOutStatus(qamOutputInfo.getStatus());
       this.setCtotalBitRate(qamOutputInfo.getTotalBitRate());
       this.setCvalidBitRate(qamOutputInfo.getValidBitRate());
	}
	/**
	 * CardLayout first shows the first card added, here the COFDM one, until
	 * setModulationOutputInfo switches to the card for the data's mode.
	 */
	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		JPanel cmOutPane = buildCmOutInfoPane();
		JPanel QAMPane = buildQAMOutInfoPane();
		// These names are the keys that setModulationOutputInfo passes to showModulationOutUi.
		pane.add(cmOutPane, "card with cofdm out pane");
		pane.add(QAMPane, "card with qam out pane");
		return pane;
	}
	
	/**
	 * build the QAM output setting pane
	 */
	protected JPanel buildQAMOutPane() {
		JPanel pane = new JPanel(); // 定义面板
		pane.setLayout(new GridBagLayout());
		// One constraints object is reused for every row: gridy is set once per row for the label
		// at column 0, and the field at column 1 keeps that gridy, so the pairs stay aligned on
		// rows 1 to 6.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jlCRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency") + "(KHz)"); // 定义标签
		jlCRfFrequency.setPreferredSize(new Dimension(120, 20)); // 设置显示区域
		jlCRfFrequency.setHorizontalAlignment(SwingConstants.LEFT); // 设置左对齐
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCRfFrequency, c); // 添加标签

		jnfCRfFrequency = new JNumberField(); // 定义数字输入框
		// The tooltip only shows the range; nothing in this pane checks the typed value against
		// it.
		jnfCRfFrequency.setToolTipText("48000~862000KHz");
		jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfCRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfFrequency, c);

		jlCSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate")); // 定义标签
		jlCSymbolRate.setPreferredSize(new Dimension(120, 20)); // 设置显示区域
		jlCSymbolRate.setHorizontalAlignment(SwingConstants.LEFT); // 设置左对齐
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCSymbolRate, c); // 添加标签

		jnfCSymbolRate = new JNumberField(); // 定义数字输入框
		jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		jnfCSymbolRate.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCSymbolRate, c);

		jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation")); // 定义标签
		jlCConstellation.setPreferredSize(new Dimension(120, 20)); // 设置显示区域
		jlCConstellation.setHorizontalAlignment(SwingConstants.LEFT); // 设置左对齐

		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlCConstellation, c); // 添加标签

		jcbCConstellation = new JComboBox(); // 定义组合下拉控件
		jcbCConstellation.setPreferredSize(new Dimension(120, 20)); // 设置显示区域
		// The item order is the value exchanged by getCConstellation and setCConstellation: index
		// 0 is "16 QAM" and index 6 is "256B QAM".
		jcbCConstellation.addItem("16 QAM"); // 增加下拉选项
		jcbCConstellation.addItem("32 QAM");
		jcbCConstellation.addItem("64 QAM");
		jcbCConstellation.addItem("128 QAM");
		jcbCConstellation.addItem("256 QAM");
		jcbCConstellation.addItem("64B QAM");
		jcbCConstellation.addItem("256B QAM");
		c.gridx = 1;
		pane.add(jcbCConstellation, c);

		jlCRfAttenuation = new JLabel(languageSet.getLanProperty("RF Level"));
		jlCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jlCRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlCRfAttenuation, c);

		jnfCRfAttenuation = new JNumberField();
		jnfCRfAttenuation.setToolTipText("97~110dB");
		jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfCRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfAttenuation, c);

		jlCIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion")); // 定义标签
		jlCIqInversion.setPreferredSize(new Dimension(120, 20)); // 设置显示区域
		jlCIqInversion.setHorizontalAlignment(SwingConstants.LEFT); // 设置左对齐
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlCIqInversion, c); // 添加标签
		jcbCIqInversion = new JComboBox(); // 定义组合下拉控件
		jcbCIqInversion.setPreferredSize(new Dimension(120, 20)); // 设置显示区域

		// "Yes" is index 0 and "No" is index 1.
		jcbCIqInversion.addItem("Yes"); // 增加下拉选项
		jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbCIqInversion, c);

		jlCModulation = new JLabel(languageSet.getLanProperty("Modulation")); // 定义标签
		jlCModulation.setPreferredSize(new Dimension(120, 20)); // 设置显示区域
		jlCModulation.setHorizontalAlignment(SwingConstants.LEFT); // 设置左对齐
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlCModulation, c); // 添加标签
		jcbCModulation = new JComboBox(); // 定义组合下拉控件
		jcbCModulation.setPreferredSize(new Dimension(120, 20)); // 设置显示区域

		// Here "On" is index 0, while in the COFDM card "Off" is index 0.
		jcbCModulation.addItem("On"); // 增加下拉选项
		jcbCModulation.addItem("Off");
		c.gridx = 1;
		pane.add(jcbCModulation, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));
		return pane; // 返回面板
	}
	/**
	 * Builds the COFDM grid the same way as the QAM one. Its rows are 1 to 6, then 8 and 9;
	 * GridBagLayout gives the empty row 7 no height, so no gap shows.
	 */
	protected JPanel buildCmOutValuePane() {
		JPanel pane = new JPanel(); // 定义面板
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		jlTQamOrder = new JLabel(languageSet.getLanProperty("QAM Order")); // 定义标签
		jlTQamOrder.setPreferredSize(new Dimension(120, 20)); // 设置显示区域
		jlTQamOrder.setHorizontalAlignment(SwingConstants.LEFT); // 设置左对齐
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTQamOrder, c); // 添加标签
		jcbTQamOrder = new JComboBox(); // 定义组合下拉控件
		jcbTQamOrder.setPreferredSize(new Dimension(120, 20)); // 设置显示区域

		jcbTQamOrder.addItem("QPSK"); // 增加下拉选项
		jcbTQamOrder.addItem("16 QAM");
		jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		pane.add(jcbTQamOrder, c);

		jlTBandWidths = new JLabel(languageSet.getLanProperty("Band Widths")); // 定义标签
		jlTBandWidths.setPreferredSize(new Dimension(120, 20)); // 设置显示区域
		jlTBandWidths.setHorizontalAlignment(SwingConstants.LEFT); // 设置左对齐
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTBandWidths, c); // 添加标签
		jcbTBandWidths = new JComboBox(); // 定义组合下拉控件
		jcbTBandWidths.setPreferredSize(new Dimension(120, 20)); // 设置显示区域

		// The item order differs from the device value; getTBandWidths and setTBandWidths convert
		// between them.
		jcbTBandWidths.addItem("6M"); // 增加下拉选项
		jcbTBandWidths.addItem("7M");
		jcbTBandWidths.addItem("8M");
		c.gridx = 1;
		pane.add(jcbTBandWidths, c);

		jlTFec = new JLabel(languageSet.getLanProperty("FEC")); // 定义标签
		jlTFec.setPreferredSize(new Dimension(120, 20)); // 设置显示区域
		jlTFec.setHorizontalAlignment(SwingConstants.LEFT); // 设置左对齐
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlTFec, c); // 添加标签
		jcbTFec = new JComboBox(); // 定义组合下拉控件
		jcbTFec.setPreferredSize(new Dimension(120, 20)); // 设置显示区域

		jcbTFec.addItem("1/2"); // 增加下拉选项
		jcbTFec.addItem("2/3");
		jcbTFec.addItem("3/4");
		jcbTFec.addItem("5/6");
		jcbTFec.addItem("7/8");
		c.gridx = 1;
		pane.add(jcbTFec, c);

		jlTGuardInterval = new JLabel(languageSet.getLanProperty("Guard Interval")); // 定义标签
		jlTGuardInterval.setPreferredSize(new Dimension(120, 20)); // 设置显示区域
		jlTGuardInterval.setHorizontalAlignment(SwingConstants.LEFT); // 设置左对齐
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlTGuardInterval, c); // 添加标签
		jcbTGuardInterval = new JComboBox(); // 定义组合下拉控件
		jcbTGuardInterval.setPreferredSize(new Dimension(120, 20)); // 设置显示区域

		jcbTGuardInterval.addItem("1/32"); // 增加下拉选项
		jcbTGuardInterval.addItem("1/16");
		jcbTGuardInterval.addItem("1/8");
		jcbTGuardInterval.addItem("1/4");
		c.gridx = 1;
		pane.add(jcbTGuardInterval, c);

		jlTModulation = new JLabel(languageSet.getLanProperty("Modulation")); // 定义标签
		jlTModulation.setPreferredSize(new Dimension(120, 20)); // 设置显示区域
		jlTModulation.setHorizontalAlignment(SwingConstants.LEFT); // 设置左对齐
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlTModulation, c); // 添加标签
		jcbTModulation = new JComboBox(); // 定义组合下拉控件
		jcbTModulation.setPreferredSize(new Dimension(120, 20)); // 设置显示区域

		jcbTModulation.addItem("Off"); // 增加下拉选项
		jcbTModulation.addItem("On");
		c.gridx = 1;
		pane.add(jcbTModulation, c);

		jlTRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency") + "(KHz)"); // 定义标签
		jlTRfFrequency.setPreferredSize(new Dimension(120, 20)); // 设置显示区域
		jlTRfFrequency.setHorizontalAlignment(SwingConstants.LEFT); // 设置左对齐
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlTRfFrequency, c); // 添加标签
		jnfTRfFrequency = new JNumberField(); // 定义数字输入框
		// This upper bound differs from the QAM card's tooltip of 862000KHz.
		jnfTRfFrequency.setToolTipText("48000KHz~860000KHz");
		jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfTRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfFrequency, c);

		jlTRfAttenuation = new JLabel(languageSet.getLanProperty("RF Level"));
		jlTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jlTRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlTRfAttenuation, c);

		jnfTRfAttenuation = new JNumberField();
		jnfTRfAttenuation.setToolTipText("97~110dB");
		jnfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfTRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfAttenuation, c);

		jlTIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion")); // 定义标签
		jlTIqInversion.setPreferredSize(new Dimension(120, 20)); // 设置显示区域
		jlTIqInversion.setHorizontalAlignment(SwingConstants.LEFT); // 设置左对齐
		c.gridx = 0;
		c.gridy = 9;
		pane.add(jlTIqInversion, c); // 添加标签
		jcbTIqInversion = new JComboBox(); // 定义组合下拉控件
		jcbTIqInversion.setPreferredSize(new Dimension(120, 20)); // 设置显示区域

		jcbTIqInversion.addItem("Yes"); // 增加下拉选项
		jcbTIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbTIqInversion, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Parameter 4 COFDM")));
		return pane; // 返回面板
	}
	
	/**
	 * Value 0 shows the green icon with "Normal" and 2 shows the red icon with "Overflow". Value 1
	 * and every other value show the yellow icon with "No support"; for example 5 shows "No
	 * support".
	 */
	public void setTOutStatus(int outStatus){
		if (outStatus == 1) {
			jcbTOutStatus.setIcon(new ImageIcon("images/yellow.gif"));
			jcbTOutStatus.setText("No support");
		} else if (outStatus == 0) {
			jcbTOutStatus.setIcon(new ImageIcon("images/green.gif"));
			jcbTOutStatus.setText("Normal");
		} else if (outStatus == 2) {
			jcbTOutStatus.setIcon(new ImageIcon("images/red.gif"));
			jcbTOutStatus.setText("Overflow");
		} else {
			jcbTOutStatus.setIcon(new ImageIcon("images/yellow.gif"));
			jcbTOutStatus.setText("No support");
		}
	}
	
	/**
	 * Uses the same mapping as setTOutStatus, applied to the QAM status control.
	 */
	public void setCOutStatus(int outStatus){
		if (outStatus == 1) {
			this.jcbCOutStatus.setIcon(new ImageIcon("images/yellow.gif"));
			this.jcbCOutStatus.setText("No support");
		} else if (outStatus == 0) {
			jcbCOutStatus.setIcon(new ImageIcon("images/green.gif"));
			jcbCOutStatus.setText("Normal");
		} else if (outStatus == 2) {
			this.jcbCOutStatus.setIcon(new ImageIcon("images/red.gif"));
			this.jcbCOutStatus.setText("Overflow");
		} else {
			this.jcbCOutStatus.setIcon(new ImageIcon("images/yellow.gif"));
			
			this.jcbCOutStatus.setText("No support");
		}
	}
	
	/**
	 * A disabled combo returns -1, which is the same value setCConstellation uses to disable it.
	 * An enabled combo returns its index; an index of -1, meaning no selection, falls through and
	 * returns 6.
	 */
	public int getCConstellation(){
		if(this.jcbCConstellation.isEnabled()){
	    int index = this.jcbCConstellation.getSelectedIndex();
	    if(index ==0) return 0;
	    if(index ==1) return 1;
	    if(index ==2) return 2;
	    if(index ==3) return 3;
	    if(index ==4) return 4;
	    if(index ==5) return 5;
	    return 6;
		}
		return -1;
	}
	
	/**
	 * With -1 the combo is disabled and keeps its old selection. A value outside 0 to 6, other
	 * than -1, matches no case, so the selection stays unchanged but the combo is still enabled.
	 */
	public void setCConstellation(int constellation){
		if(constellation == -1){
			this.jcbCConstellation.setEnabled(false);
			return;
		}else{
		switch(constellation){
		case 0: this.jcbCConstellation.setSelectedIndex(0);break;
		case 1: this.jcbCConstellation.setSelectedIndex(1);break;
		case 2: this.jcbCConstellation.setSelectedIndex(2);break;
		case 3: this.jcbCConstellation.setSelectedIndex(3);break;
		case 4: this.jcbCConstellation.setSelectedIndex(4);break;
		case 5: this.jcbCConstellation.setSelectedIndex(5);break;
		case 6: this.jcbCConstellation.setSelectedIndex(6);break;
		}
		this.jcbCConstellation.setEnabled(true);
		}
	}
	
	/**
	 * Converts the combo index to the device value: index 0 (6M) gives 2, index 1 (7M) gives 0 and
	 * index 2 (8M) gives 1. A disabled combo gives -1.
	 */
	public int getTBandWidths(){
		if(this.jcbTBandWidths.isEnabled()){
		int bandWidths = this.jcbTBandWidths.getSelectedIndex();
		if(bandWidths==0)return 2;
		if(bandWidths ==1)return 0;
		return 1;
		}else{
			return -1;
		}
	}
	
	/**
	 * This is the inverse of getTBandWidths: device value 0 selects index 1 (7M), and
	 * getTBandWidths then returns 0 again. Values other than -1 and 0 to 2 change no selection but
	 * still enable the combo.
	 */
	public void setTBandWidths(int bandWidths){
		if(bandWidths == -1){
			this.jcbTBandWidths.setEnabled(false);
		}else{
		switch(bandWidths){
		case 0: this.jcbTBandWidths.setSelectedIndex(1);break;
		case 1: this.jcbTBandWidths.setSelectedIndex(2);break;
		case 2: this.jcbTBandWidths.setSelectedIndex(0);break;
		}
		this.jcbTBandWidths.setEnabled(true);
		}
	}

	/**
	 * Opens the pane without a bean, so no data is shown.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TM1301ModulationOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Apply depends on mode, so it does nothing before data with mode 0 or 1 has been shown.
	 * Refresh always goes to the handler. Load and Save pass this pane and the bean's producer to
	 * the backup manager, so they need a bean.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();
		if (o == this.jbApply) {
			if (mode == 0)
			modulationOutputInfoHandleIF.applyQamOutInfo();
			else if(mode == 1)
			modulationOutputInfoHandleIF.applyCofdmOutInfo();
		}else if (o == this.jbRefresh) {
			this.modulationOutputInfoHandleIF
					.refreshModulationOutputInfo();
		} else if(o == this.jbLoad){
			BackupMgr4Tm1301.getInstance().loadFile(this,this.modulationOutputInfoBean.getProducerIF());
			
		}else if(o == this.jbSave){
			BackupMgr4Tm1301.getInstance().saveFile(this,this.modulationOutputInfoBean.getProducerIF());
			
		}

	}
	/**
	 * A bean event named "modulationOutputInfos" rebuilds the whole display from the new vector
	 * and may switch cards. That check comes before the null guard because it tests propertyName
	 * itself. Events from QAM or COFDM objects update only the status and bit rates, and unboxing
	 * them needs a non-null Integer.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if(o instanceof TM1301ModulationOutInfoBean && propertyName !=null && propertyName.equals("modulationOutputInfos")) {
			this.setModulationOutputInfo((Vector<ModulationOutputInfo>)newValue);
		}
		// Guards the name comparisons below; a bean event with a null name has already passed its
		// own check above.
		if (propertyName == null || o == null)
			return;
		
		if(o instanceof QamOutputInfo){
			if(evt.getPropertyName().equals("qamOutputStatus")){
				this.setCOutStatus((Integer)evt.getNewValue());
			}
			if(evt.getPropertyName().equals("qamOutputTotalBitRate")){
				this.setCtotalBitRate((Integer)evt.getNewValue());
			}
			if(evt.getPropertyName().equals("qamOutputValidBitRate")){
				this.setCvalidBitRate((Integer)evt.getNewValue());
			}
		}else if(o instanceof CofdmOutputInfo){
			if(evt.getPropertyName().equals("cofdmOutputStatus")){
				this.setTOutStatus((Integer)evt.getNewValue());
			}
			if(evt.getPropertyName().equals("cofdmOutputTotalBitRate")){
				this.setTtotalBitRate((Integer)evt.getNewValue());
			}
			if(evt.getPropertyName().equals("cofdmOutputValidBitRate")){
				this.setTvalidBitRate((Integer)evt.getNewValue());
			}
		}
	}
	/**
	 * Returns the bean given to the constructor, or null when the no-argument constructor was
	 * used.
	 */
	public TM1301ModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutputInfoBean;
	}

}
