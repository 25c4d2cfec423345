package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.ModulationOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class TM3001ModulationOutInfoPane extends ModulationOutInfoPane {
	private static final long serialVersionUID = 1L;
	// 调制信息信息Bean
	private TM3001ModulationOutInfoBean modulationOutputInfoBean;
	// 调制信息信息处理类
	private ModulationOutputInfoHandle modulationOutputInfoHandle;
	// 输出的模式(2:COFDM ;1:QAM)
	private int outMode = -1;
	/**
	 * This is kept as a field so that setDeviceType can hide it for device type 1754 after the UI
	 * is built.
	 */
	private JPanel asiOutTPane;		//T面asi输出配置Panel
	
	/**
	 * This constructor (built by super()) skips listener registration and value display. A pane
	 * built this way has no bean, and button or property events would hit null fields.
	 */
	public TM3001ModulationOutInfoPane() {
	}

	public TM3001ModulationOutInfoPane(
			TM3001ModulationOutInfoBean modulationOutputInfoBean) {
		// Order matters here. this() runs ModulationOutInfoPane(), whose buildUI creates jbApply,
		// jbRefresh and asiOutTPane before initListener and displayValue use them. initListener
		// also sets outMode before the first display.
		this();
		this.modulationOutputInfoBean = modulationOutputInfoBean;
		
		modulationOutputInfoBean.setUI(this);
		
		initListener();
		
		displayValue();
	}

	/**
	 * 初始化的监听
	 */
	private void initListener() {
		// 给Bean添加事件监听,调制信息变化时将激发该事件
		modulationOutputInfoBean.addPropertyChangeListener(this);
		
		// The bean is assumed to hold at least one entry. An empty vector makes elementAt(0) throw
		// here, and no catch covers it, so the constructor fails. Only the first entry is ever
		// read.
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos(); 
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
		// outMode is 1 for QAM and 2 for COFDM. Any other value attaches no sub-info listener, and
		// later Apply clicks do nothing.
		outMode = modulationOutputInfo.getOutputMode();
		if (outMode == 1) {
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			// Clearing the old listeners first makes this pane the only listener on the sub-info,
			// so a second pane or a second init does not get duplicate callbacks. It also removes
			// any other listener that was registered earlier.
			qamOutputInfo.removeAllPropertyChangeListeners();
			qamOutputInfo.addPropertyChangeListener(this);
		}else if (outMode == 2) {
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			cofdmOutputInfo.removeAllPropertyChangeListeners();
			cofdmOutputInfo.addPropertyChangeListener(this);
		}
		
		// The handle is built after outMode is set and before the buttons get their listeners.
		// This means a button click never sees a null handle.
		modulationOutputInfoHandle = new ModulationOutputInfoHandle(this);
		
		// 应用和刷新按钮添加事件监听器
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
	}

	/**
	 * 控制设备属性信息显示在界面上
	 */
	private void displayValue() {
		// A pane made with the no-arg constructor has no bean, so there is nothing to show.
		if (modulationOutputInfoBean == null) {
			return;
		}
		// Any failure while showing values is only printed, so the pane stays up with default
		// control values.
		try {
			setDeviceType();
			
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
					.getModulationOutputInfos(); 
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
			displayModulationOutputInfo(modulationOutputInfo);
			
		}  catch (Exception e) {
			e.printStackTrace();			
		}
	}

	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		JPanel cmOutPane = buildCmOutInfoPane();
		JPanel QAMPane = buildQAMOutInfoPane();

		// These card names must match, character for character, the names passed to
		// showModulationOutUi in setModulationOutputInfo. Otherwise switching the card has no
		// effect.
		pane.add(cmOutPane, "card with cofdm out pane");
		pane.add(QAMPane, "card with qam out pane");
		return pane;
	}

	@Override
	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		pane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		pane.add(jbRefresh);
		return pane;
	}

	/**
	 * 构造TC模式的调制信息界面
	 */
	@Override
	protected JPanel buildCmOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		//TC左边面板
		JPanel valueInfoPane = buildCmParameterPane();
		valueInfoPane.setPreferredSize(new Dimension(360, 280));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(valueInfoPane, c);
		
		JPanel pane1 = new JPanel();
		pane1.setLayout(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		c1.insets = new Insets(5,5,5,5);
		c1.fill = GridBagConstraints.BOTH;
		//右面板上半部分
		JPanel cmStatusInfoPane = buildCmStatusInfoPane();
		cmStatusInfoPane.setPreferredSize(new Dimension(360, 190));
		c1.gridx = 0;
		c1.gridy = 0;
		pane1.add(cmStatusInfoPane,c1);
		
		asiOutTPane = buildCmAsiOutSourcePane();
		asiOutTPane.setPreferredSize(new Dimension(360, 80));
		c1.gridx = 0;
		c1.gridy = 1;
		pane1.add(asiOutTPane,c1);
		c.gridx = 1;
		c.gridy = 0;
		pane.add(pane1, c);
		return pane;
	}


	/**
	 * 构造TC模式参数界面
	 * @return
	 */
	private JPanel buildCmParameterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel jlQamOrder = new JLabel(languageSet.getLanProperty("QAM Order")
				, SwingConstants.LEFT);
		jlQamOrder.setPreferredSize(new Dimension(120,20));
	
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlQamOrder, c);
		
		jcbTQamOrder = new JComboBox<String>();
		jcbTQamOrder.setPreferredSize(new Dimension(120,20));
		jcbTQamOrder.addItem("QPSK");
		jcbTQamOrder.addItem("16 QAM");
		jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		pane.add(jcbTQamOrder, c);
		
		JLabel jlBandWidths = new JLabel(languageSet
				.getLanProperty("Band Widths"), SwingConstants.LEFT);
		jlBandWidths.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlBandWidths, c);
		jcbTBandWidths = new JComboBox<String>();
		jcbTBandWidths.setPreferredSize(new Dimension(120,20));
		jcbTBandWidths.addItem("6M");
		jcbTBandWidths.addItem("7M");
		jcbTBandWidths.addItem("8M");
		c.gridx = 1;
		pane.add(jcbTBandWidths,c);
		
		//(1/2, 2/3 , 3/4, 5/6, 7/8)
		JLabel jlFec = new JLabel(languageSet
				.getLanProperty("FEC"), SwingConstants.LEFT);
		jlFec.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlFec, c);
		jcbTFec = new JComboBox<String>();
		jcbTFec.setPreferredSize(new Dimension(120,20));
		jcbTFec.addItem("1/2");
		jcbTFec.addItem("2/3");
		jcbTFec.addItem("3/4");
		jcbTFec.addItem("5/6");
		jcbTFec.addItem("7/8");
		c.gridx = 1;
		pane.add(jcbTFec,c);
		
		// 保护间隔(1/4, 1/8, 1/16, 1/32)
		JLabel jlGuardInterval = new JLabel(languageSet
				.getLanProperty("Guard Interval"), SwingConstants.LEFT);
		jlGuardInterval.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlGuardInterval, c);
		jcbTGuardInterval = new JComboBox<String>();
		jcbTGuardInterval.setPreferredSize(new Dimension(120,20));
		jcbTGuardInterval.addItem("1/32");
		jcbTGuardInterval.addItem("1/16");
		jcbTGuardInterval.addItem("1/8");
		jcbTGuardInterval.addItem("1/4");
		c.gridx = 1;
		pane.add(jcbTGuardInterval,c);
		
		// 调制
		JLabel jlModulation = new JLabel(languageSet
				.getLanProperty("Modulation"), SwingConstants.LEFT);
		jlModulation.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlModulation, c);
		jcbTModulation = new JComboBox<String>();
		jcbTModulation.setPreferredSize(new Dimension(120,20));
		jcbTModulation.addItem("Off");
		jcbTModulation.addItem("On");
		c.gridx = 1;
		pane.add(jcbTModulation,c);

		// RF频率
		JLabel jlRfFrequency = new JLabel(languageSet
				.getLanProperty("RF Frequency") + "(KHz)", SwingConstants.LEFT);
		jlRfFrequency.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlRfFrequency,c);
		jnfTRfFrequency = new JNumberField(6, 0, 862000);
		jnfTRfFrequency.setPreferredSize(new Dimension(120,20));
		jnfTRfFrequency.setToolTipText("48000KHz ~ 862000KHz");
		jnfTRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfFrequency,c);
		
		// RF幅度
		JLabel jlRfAttenuation = new JLabel(languageSet
				.getLanProperty("RF Level") + "(dBuv)", SwingConstants.LEFT);
		jlRfAttenuation.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlRfAttenuation,c);
		jnfTRfAttenuation = new JNumberField(3, 0, 110);
		jnfTRfAttenuation.setPreferredSize(new Dimension(120,20));
		jnfTRfAttenuation.setToolTipText("97 ~ 110dB");
		jnfTRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfAttenuation,c);
		// IQ方向(开, 关)
		JLabel jlIqInversion = new JLabel(languageSet
				.getLanProperty("SPEC"), SwingConstants.LEFT);
		jlIqInversion.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlIqInversion, c);
		jcbTIqInversion = new JComboBox<String>();
		jcbTIqInversion.setPreferredSize(new Dimension(120,20));
		jcbTIqInversion.addItem("Yes");
		jcbTIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbTIqInversion,c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Parameter 4 COFDM")));
		return pane;
	}
	
	
	/**
	 * 构造TC模式调制输出状态信息界面
	 */
	protected JPanel buildCmStatusInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		jcbTOutStatus = new JCheckBox();
		jcbTOutStatus.setPreferredSize(new Dimension(150,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbTOutStatus, c);
		
		// 有效比特率
		JLabel jlValidBitRate = new JLabel(languageSet
				.getLanProperty("Valid Bit Rate") + "(Kbps)", SwingConstants.LEFT); 
		jlValidBitRate.setPreferredSize(new Dimension(168,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlValidBitRate, c);

		jtfCmValidBitRate = new JTextField();
		jtfCmValidBitRate.setPreferredSize(new Dimension(90,20));
		jtfCmValidBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfCmValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfCmValidBitRate, c);
		
		// 最大比特率
		JLabel jlTotalBitRate = new JLabel(languageSet
				.getLanProperty("Max Bit Rate") + "(Kbps)", SwingConstants.LEFT); 
		jlTotalBitRate.setPreferredSize(new Dimension(168,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTotalBitRate, c);
		
		jtfCmTotalBitRate = new JTextField();
		jtfCmTotalBitRate.setPreferredSize(new Dimension(90,20));
		jtfCmTotalBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfCmTotalBitRate.setEditable(false);
		c.gridx = 1;
		c.gridy = 2;
		pane.add(jtfCmTotalBitRate, c);

		Border border = BorderFactory.createEmptyBorder(0, 0, 0, 25);
		pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Status 4 COFDM")), border));
		
		return pane;
	}
	
	/**
	 * 构建TC模式ASI输出源界面
	 * @return
	 */
	private JPanel buildCmAsiOutSourcePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel jlAsiOutSource = new JLabel(languageSet
				.getLanProperty("Source"), SwingConstants.LEFT); 
		jlAsiOutSource.setPreferredSize(new Dimension(145,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutSource, c);
		
		jcbTAsiOutSource = new JComboBox<String>();
		jcbTAsiOutSource.setPreferredSize(new Dimension(110,20));
		jcbTAsiOutSource.addItem("Remux Input");
		jcbTAsiOutSource.addItem("ASI Input");
		c.gridx = 1;
		pane.add(jcbTAsiOutSource,c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI Output")));
		
		return pane;
	}

	/**
	 * 构造CQAM模式的调制信息界面
	 */
	@Override
	protected JPanel buildQAMOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		//CQAM参数配置Pane
		JPanel QAMOutNewPane = buildQAMOutPane();
		QAMOutNewPane.setPreferredSize(new Dimension(360, 280));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(QAMOutNewPane,c);
		
		//CQAM状态及ASI输出源设置面板
		JPanel pane1 = new JPanel();
		pane1.setLayout(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		c1.insets = new Insets(5, 5, 5, 5);
		c1.fill = GridBagConstraints.BOTH;
		JPanel qamStatusInfoPane = buildQAMStatusInfoPane();
		qamStatusInfoPane.setPreferredSize(new Dimension(360, 190));
		
		//CQAM状态信息Pane
		c1.gridx = 0;
		c1.gridy = 0;
		pane1.add(qamStatusInfoPane,c1);
		
		JPanel asiOutPane = buildQAMAsiOutSourcePane();
		asiOutPane.setPreferredSize(new Dimension(360, 80));
		c1.gridy = 1;
		pane1.add(asiOutPane, c1);
		
		c.gridx = 1;
		c.gridy = 0;
		pane.add(pane1,c);
		return pane;
	}
	
	/**
	 * 构建CQAM调制状态信息界面
	 */
	protected JPanel buildQAMStatusInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// QAM调制输出状态
		jcbCOutStatus = new JCheckBox();
		jcbCOutStatus.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbCOutStatus, c);

		// 有效比特率
		JLabel jlValidBitRate = new JLabel(languageSet
				.getLanProperty("Valid Bit Rate") + "(Kbps)", SwingConstants.LEFT);
		jlValidBitRate.setPreferredSize(new Dimension(168, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlValidBitRate, c);
		jtfQamValidBitRate = new JTextField();
		jtfQamValidBitRate.setPreferredSize(new Dimension(90, 20));
		jtfQamValidBitRate.setHorizontalAlignment(SwingConstants.LEFT);
		jtfQamValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfQamValidBitRate, c);

		// 总比特率
		JLabel jlTotalBitRate = new JLabel(languageSet
				.getLanProperty("Max Bit Rate") + "(Kbps)", SwingConstants.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(168, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTotalBitRate, c);
		jtfQamTotalBitRate = new JTextField();
		jtfQamTotalBitRate.setPreferredSize(new Dimension(90, 20));
		jtfQamTotalBitRate.setHorizontalAlignment(SwingConstants.LEFT);
		jtfQamTotalBitRate.setEditable(false);
		c.gridx = 1;
		c.gridy = 2;
		pane.add(jtfQamTotalBitRate, c);
		
		Border border = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Status 4 QAM")), border));

		return pane;
	}
	
	/**
	 * 构造CQAM模式ASI输出源配置界面
	 * @return
	 */
	private JPanel buildQAMAsiOutSourcePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlAsiOutSource = new JLabel(languageSet
				.getLanProperty("Source"), SwingConstants.LEFT);
		jlAsiOutSource.setPreferredSize(new Dimension(145,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutSource, c);
		
		jcbCAsiOutSource = new JComboBox<String>();
		jcbCAsiOutSource.setPreferredSize(new Dimension(110,20));
		jcbCAsiOutSource.addItem("Remux Input");
		jcbCAsiOutSource.addItem("ASI Input");
		c.gridx = 1;
		pane.add(jcbCAsiOutSource,c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI Output")));
		
		return pane;
		
	}

	/**
	 * 构造QAM模式模组输出设置界面
	 * @return
	 */
	protected JPanel buildQAMOutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		// RF频率
		JLabel jlRfFrequency = new JLabel(languageSet
				.getLanProperty("RF Frequency") + "(KHz)", SwingConstants.LEFT);
		jlRfFrequency.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlRfFrequency, c);
		jnfCRfFrequency = new JNumberField(6, 0, 862000);
		jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfCRfFrequency.setToolTipText("48000KHz ~ 862000KHz");
		jnfCRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfFrequency, c);
		// 符号率
		JLabel jlSymbolRate = new JLabel(languageSet
				.getLanProperty("Symbol Rate") + "(KBaud)", SwingConstants.LEFT);
		jlSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSymbolRate, c);
		jnfCSymbolRate = new JNumberField(4, 0, 7200);
		jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		jnfCSymbolRate.setToolTipText("2000Baud ~ 7200Baud");
		jnfCSymbolRate.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCSymbolRate, c);
		// 调制星座图
		JLabel jlConstellation = new JLabel(languageSet
				.getLanProperty("QAM Constellation"), SwingConstants.LEFT);
		jlConstellation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlConstellation, c);
		jcbCConstellation = new JComboBox<String>();
		jcbCConstellation.setPreferredSize(new Dimension(120, 20));
		jcbCConstellation.addItem("16 QAM");
		jcbCConstellation.addItem("32 QAM");
		jcbCConstellation.addItem("64 QAM");
		jcbCConstellation.addItem("128 QAM");
		jcbCConstellation.addItem("256 QAM");
		jcbCConstellation.addItem("64B QAM");
		jcbCConstellation.addItem("256B QAM");
		c.gridx = 1;
		pane.add(jcbCConstellation, c);
		// RF幅度
		JLabel jlRfAttenuation = new JLabel(languageSet
				.getLanProperty("RF Level") + "(dBuv)", SwingConstants.LEFT);
		jlRfAttenuation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlRfAttenuation, c);
		jnfCRfAttenuation = new JNumberField(3, 0, 110);
		jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfCRfAttenuation.setToolTipText("97 ~ 110dB");
		jnfCRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfAttenuation, c);
		// IQ方向
		JLabel jlIqInversion = new JLabel(languageSet
				.getLanProperty("I/Q Inversion"), SwingConstants.LEFT);
		jlIqInversion.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlIqInversion, c);
		jcbCIqInversion = new JComboBox<String>();
		jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbCIqInversion, c);
		// 调制
		JLabel jlModulation = new JLabel(languageSet
				.getLanProperty("Modulation"), SwingConstants.LEFT);
		jlModulation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlModulation, c);
		jcbCModulation = new JComboBox<String>();
		jcbCModulation.setPreferredSize(new Dimension(120, 20));
		jcbCModulation.addItem("On");
		jcbCModulation.addItem("Off");
		c.gridx = 1;
		pane.add(jcbCModulation, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("QAM Setting")));
		return pane;
	}
	
	

	/**
	 * This runs on the main thread and uses the no-arg constructor, so no bean, listeners or
	 * values are set up.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TM3001ModulationOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();
		// outMode selects which card's values are applied. Values other than 1 or 2 make Apply do
		// nothing.
		if (o == jbApply) { 	// 调制信息应用
			if (outMode == 1) {
				modulationOutputInfoHandle.applyQamOutInfo(1);
			}else if (outMode == 2) {
				modulationOutputInfoHandle.applyCofdmOutInfo(1);
			}
		} else if (o == jbRefresh) { // 调制信息刷新
			// Refresh runs whatever the mode is.
			modulationOutputInfoHandle.refreshModulationOutputInfo();
		}
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		// Events with no source or no property name are ignored.
		if (o == null || propertyName == null) {
			return;
		}
		
		// The source type decides which group of property names is checked, so the same name from
		// a different source is ignored.
		if (o instanceof TM3001ModulationOutInfoBean) {
			if (propertyName != null && "modulationOutputInfos".equals(propertyName)) {  // 调制信息改变
				@SuppressWarnings("unchecked")
				Vector<ModulationOutputInfo> modulationOutputInfos = (Vector<ModulationOutputInfo>) newValue;
				ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
				displayModulationOutputInfo(modulationOutputInfo);
			}
		}else if (o instanceof QamOutputInfo) {
			if ("qamOutputStatus".equals(propertyName)) {   // QAM输出状态改变
				// The new value is unboxed to int when it is passed on, so a null value throws
				// NullPointerException here. The same holds for the other Integer branches below.
				Integer outStatus = (Integer) newValue;
				displayQamOutStatus(outStatus);
			}else if ("qamOutputTotalBitRate".equals(propertyName)) {  // QAM总比特率改变
				Integer totalBitRate = (Integer) newValue;
				displayQamOutTotalBitRate(totalBitRate);
			}else if ("qamOutputValidBitRate".equals(propertyName)) { // QAM有效比特率改变
				Integer validBitRate = (Integer) newValue;
				displayQamOutValidBitRate(validBitRate);
			}
		}else if (o instanceof CofdmOutputInfo) {
			if ("cofdmOutputStatus".equals(propertyName)) {   // COFDM输出状态改变
				Integer outStatus = (Integer) newValue;
				displayCofdmOutStatus(outStatus);
			}else if ("cofdmOutputTotalBitRate".equals(propertyName)) {  // COFDM总比特率改变
				Integer totalBitRate = (Integer) newValue;
				displayCofdmOutTotalBitRate(totalBitRate);
			}else if ("cofdmOutputValidBitRate".equals(propertyName)) { // COFDM有效比特率改变
				Integer validBitRate = (Integer) newValue;
				displayCofdmOutValidBitRate(validBitRate);
			}
		}
	}

	/**
	 * 设置设备类型
	 */
	private void setDeviceType() {
		try {
			//1754型不显示ASI输出源
			int deviceType = getDeviceType();
			//TC面出现ASI输出源
			if (deviceType == 1754) {
				asiOutTPane.setVisible(false);
			}else {
				asiOutTPane.setVisible(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 显示模组输出设置
	 * @param modulationOutputInfo
	 */
	private void displayModulationOutputInfo(final ModulationOutputInfo modulationOutputInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setModulationOutputInfo(modulationOutputInfo);
			}else{
				Runnable runnable = new Runnable() {
					public void run() {
						displayModulationOutputInfo(modulationOutputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置调制输出信息
	 * @param modulationOutputInfo
	 */
	private void setModulationOutputInfo(ModulationOutputInfo modulationOutputInfo){
		outMode = modulationOutputInfo.getOutputMode();
		if (outMode == 1) {  
			setQamOutputInfo(modulationOutputInfo.getQamOutputInfo());
			showModulationOutUi("card with qam out pane");
		}else if (outMode == 2) {
			setCofdmOutputInfo(modulationOutputInfo.getCofdmOutputInfo());
			showModulationOutUi("card with cofdm out pane");
		}
	}
	
	/**
	 * 显示COFDM输出设置
	 * @param cofdmOutputInfo
	 */
	private void setCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo){
		// One try covers all the setters, so an exception in any of them skips the fields after
		// it.
		try {
			int deviceType = getDeviceType();
			setTBandWidths(cofdmOutputInfo.getBandWidths());
			setTFec(cofdmOutputInfo.getFec());
			setTGuardInterval(cofdmOutputInfo.getGuardInterval());
			setTModulation(cofdmOutputInfo.getModulation());
			setTQamOrder(cofdmOutputInfo.getQamOrder());
			setTRfFrequency(cofdmOutputInfo.getRfFrequency());
			setTRfAttenuation(cofdmOutputInfo.getRfAttenuation());
			displayCofdmOutStatus(cofdmOutputInfo.getStatus());
			displayCofdmOutTotalBitRate(cofdmOutputInfo.getTotalBitRate());
			displayCofdmOutValidBitRate(cofdmOutputInfo.getValidBitRate());
			setTIqInversion(cofdmOutputInfo.getIqInversion());
			//1754没有ASI输出源设置
			if (deviceType != 1754) {
				setTAsiOutMode(cofdmOutputInfo.getAsiOutMode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置QAM信息
	 * @param qamOutputInfo
	 */
	private void setQamOutputInfo(QamOutputInfo qamOutputInfo){
		// One try covers all the setters. An exception in one skips the remaining QAM fields.
		try {
			setCConstellation(qamOutputInfo.getConstellation());
			setCIqInversion(qamOutputInfo.getIqInversion());
			setCModulation(qamOutputInfo.getModulation());
			setCSymbolRate(qamOutputInfo.getSymbolRate());
			setCRfFrequency(qamOutputInfo.getRfFrequency());
			setCRfAttenuation(qamOutputInfo.getRfAttenuation());
			displayQamOutStatus(qamOutputInfo.getStatus());
			displayQamOutTotalBitRate(qamOutputInfo.getTotalBitRate());
			displayQamOutValidBitRate(qamOutputInfo.getValidBitRate());
			setCAsiOutMode(qamOutputInfo.getAsiOutMode());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 显示COFDM输出状态
	 * 
	 * @param outStatus
	 */
	private void displayCofdmOutStatus(final int outStatus) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTOutStatus(outStatus);
			}else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayCofdmOutStatus(outStatus);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setTOutStatus(int outStatus) {
		if (outStatus == 1) {
			jcbTOutStatus.setIcon(noSupportImage);
			jcbTOutStatus.setText("No support");
		}
		else if (outStatus == 0) {
			jcbTOutStatus.setIcon(lockImage);
			jcbTOutStatus.setText("Normal");
		}
		else if (outStatus == 2) {
			jcbTOutStatus.setIcon(unlockImage);
			jcbTOutStatus.setText("Overflow");
		}
		else {
			jcbTOutStatus.setIcon(noSupportImage);
			jcbTOutStatus.setText("No support");
		}
	}

	/**
	 * 显示CQAM输出状态
	 * 
	 * @param outStatus
	 */
	private void displayQamOutStatus(final int outStatus) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCOutStatus(outStatus);
			}else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayQamOutStatus(outStatus);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setCOutStatus(int outStatus) {
		if (outStatus == 1) {
			jcbCOutStatus.setIcon(noSupportImage);
			jcbCOutStatus.setText("No support");
		}
		else if (outStatus == 0) {
			jcbCOutStatus.setIcon(lockImage);
			jcbCOutStatus.setText("Normal");
		}
		else if (outStatus == 2) {
			jcbCOutStatus.setIcon(unlockImage);
			jcbCOutStatus.setText("Overflow");
		}
		else {
			jcbCOutStatus.setIcon(noSupportImage);
			jcbCOutStatus.setText("No support");
		}
	}


	/**
	 * 获取CQAM星座图
	 */
	public int getCConstellation() {
		if (jcbCConstellation.isEnabled()) {
			int index = jcbCConstellation.getSelectedIndex();

			// (0=16QAM,1=32QAM,2=64QAM,3=128QAM,4=256QAM,5=64B QAM,6=256B QAM)
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else if (index == 2) {
				return 2;
			} else if (index == 3) {
				return 3;
			} else if (index == 4) {
				return 4;
			} else if (index == 5) {
				return 5;
			} else {
				return 6;
			}
		}
		return -1;
	}

	/**
	 * -1 disables the combo. A value outside 0 to 6 keeps the previous selection but still
	 * re-enables the combo.
	 */
	public void setCConstellation(int constellation) {
		if (constellation == -1) {
			jcbCConstellation.setEnabled(false);
		} else {
			switch (constellation) {
			// (0=16QAM,1=32QAM,2=64QAM,3=128QAM,4=256QAM,5=64B
			// QAM,6=256B QAM)
			case 0:
				jcbCConstellation.setSelectedIndex(0);
				break;
			case 1:
				jcbCConstellation.setSelectedIndex(1);
				break;
			case 2:
				jcbCConstellation.setSelectedIndex(2);
				break;
			case 3:
				jcbCConstellation.setSelectedIndex(3);
				break;
			case 4:
				jcbCConstellation.setSelectedIndex(4);
				break;
			case 5:
				jcbCConstellation.setSelectedIndex(5);
				break;
			case 6:
				jcbCConstellation.setSelectedIndex(6);
				break;
			}
			jcbCConstellation.setEnabled(true);
		}
	}
	
	@Override
	public int getCIqInversion() {
		if (jcbCIqInversion.isEnabled()) {
			int index = jcbCIqInversion.getSelectedIndex();
			if (index == 1)
				return 1;
			return 0;
		}
		return -1;
	}
	
	@Override
	public void setCIqInversion(int iqInversion) {
		if (iqInversion == -1) {
			jcbCIqInversion.setEnabled(false);
		} else {
			if (iqInversion == 0)
				jcbCIqInversion.setSelectedIndex(0);
			else if (iqInversion == 1)
				jcbCIqInversion.setSelectedIndex(1);
			jcbCIqInversion.setEnabled(true);
		}
	}
	
	
	/**
	 * 获取TC模式带宽信息
	 * 
	 * @return 0:7M 1:8M 2:6M
	 */
	@Override
	public int getTBandWidths() {
		if (jcbTBandWidths.isEnabled()) {
			int bandWidths = jcbTBandWidths.getSelectedIndex();
			if (bandWidths == 0)
				return 2;
			else if (bandWidths == 1)
				return 0;
			return 1;
		}
		return -1;
	}

	/**
	 * 设置COFDM的带宽
	 * 
	 * @param bandWidths
	 *            0:7M 1:8M 2:6M
	 */
	@Override
	public void setTBandWidths(int bandWidths) {
		if (bandWidths == -1) {
			jcbTBandWidths.setEnabled(false);
		} else {
			switch (bandWidths) {
			case 0:// 7M
				jcbTBandWidths.setSelectedIndex(1);
				break;
			case 1: // 8M
				jcbTBandWidths.setSelectedIndex(2);
				break;
			case 2: // 6M
				jcbTBandWidths.setSelectedIndex(0);
				break;
			}
			jcbTBandWidths.setEnabled(true);
		}
	}
	
	/**
	 * 设置T面ASI输出源
	 * @param asiOutMode 0 remux，1 asi in
	 */
	public void setTAsiOutMode(int asiOutMode){
		System.out.println("asiOutMode = " + asiOutMode);
		if (asiOutMode == -1) {
			jcbTAsiOutSource.setEnabled(false);
		}else {
			switch (asiOutMode) {
			case 0:
				jcbTAsiOutSource.setSelectedIndex(0);
				break;
			case 1:
				jcbTAsiOutSource.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbTAsiOutSource.setEnabled(true);
		}
	}
	
	/**
	 * 获取T面ASI输出源
	 * @return 0 remux，1 asi in
	 */
	public int getTAsiOutMode(){
		if (jcbTAsiOutSource.isEnabled()) {
			int index = jcbTAsiOutSource.getSelectedIndex();
			if (index == 0) {
				return 0;
			}
			return 1;
		}
		return -1;
	}
	
	
	/**
	 * 设置C面ASI输出源
	 * @param asiOutMode   0 remux，1 asi in
	 */
	public void setCAsiOutMode(int asiOutMode){
		if (asiOutMode == -1) {
			jcbCAsiOutSource.setEnabled(false);
		}else {
			switch (asiOutMode) {
			case 0:
				jcbCAsiOutSource.setSelectedIndex(0);
				break;
			case 1:
				jcbCAsiOutSource.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbCAsiOutSource.setEnabled(true);
		}
	}
	
	/**
	 * 获取C面ASI输出源
	 * @return  0 remux，1 asi in
	 */
	public int getCAsiOutMode(){
		if (jcbCAsiOutSource.isEnabled()) {
			int index = jcbCAsiOutSource.getSelectedIndex();
			if (index == 0) {
				return 0;
			}
			return 1;
		}
		return -1;
	}
	
	/**
	 * 将比特率bps转换成Kpbs,并生成字符串
	 * @param bitRate
	 * @return
	 */
	@Override
	protected String getBitRateString(int bitRate){
		double kbps = bitRate / 1000.00;
		return String.valueOf(kbps);
	}

	
	
	/**
	 * 显示CQAM的有效比特率到界面
	 * @param validBitRate
	 */
	private void displayQamOutValidBitRate(final int validBitRate) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCvalidBitRate(validBitRate);
			}else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayQamOutValidBitRate(validBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public void setCvalidBitRate(int QamValidBitRate) {
		String validBitRate = getBitRateString(QamValidBitRate);
		jtfQamValidBitRate.setText(validBitRate);
	}
	
	
	/**
	 * 显示CQAM的总比特率到界面
	 * @param totalBitRate
	 */
	private void displayQamOutTotalBitRate(final int totalBitRate) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCtotalBitRate(totalBitRate);
			}else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayQamOutTotalBitRate(totalBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public void setCtotalBitRate(int QamTotalBitRate) {
		String totalBitRate = getBitRateString(QamTotalBitRate);
		jtfQamTotalBitRate.setText(totalBitRate);
	}
	

	/**
	 * 显示COFDM的有效比特率到界面
	 * @param validBitRate
	 */
	private void displayCofdmOutValidBitRate(final int validBitRate) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTvalidBitRate(validBitRate);
			}else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayCofdmOutValidBitRate(validBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setTvalidBitRate(int CmValidBitRate) {
		String validBitRate = getBitRateString(CmValidBitRate);
		jtfCmValidBitRate.setText(validBitRate);
		
	}
	

	/**
	 * 显示COFDM的总比特率到界面
	 * @param totalBitRate
	 */
	private void displayCofdmOutTotalBitRate(final int totalBitRate) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTtotalBitRate(totalBitRate);
			}else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayCofdmOutTotalBitRate(totalBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setTtotalBitRate(int CmTotalBitRate) {
		String totalBitRate = getBitRateString(CmTotalBitRate);
		jtfCmTotalBitRate.setText(totalBitRate);
		
	}
	

	public TM3001ModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutputInfoBean;
	}

	public ModulationOutputInfoHandle getModulationOutputInfoHandle() {
		return modulationOutputInfoHandle;
	}

	/**
	 * This throws NullPointerException when the pane has no bean. The callers here wrap it in try
	 * blocks.
	 */
	private int getDeviceType() {
		return modulationOutputInfoBean.getDeviceType();
	}
	

}
