/*
 * Shows and edits the settings of one modulator output, using either a QAM form or a COFDM form,
 * and reads its data from a TM3000PlusModulationOutInfoBean. The constructor builds both forms
 * into a card panel, registers this pane with the bean, hooks up listeners, and then fills the
 * fields from the first ModulationOutputInfo in the bean. The output mode of that entry (1 for
 * QAM, 2 for COFDM) picks the visible card and is kept in modulationMode, which later steers how
 * ASI source indexes are read and written. Property change events from the bean and from the QAM
 * or COFDM info objects are routed through propertyChange to display methods that move the update
 * onto the Swing event thread. The Apply and Refresh buttons hand off to
 * ModulationOutputInfoHandle.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.ModulationOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JFractionField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.BorderLayout;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class TM3000PlusModulationOutInfoPane extends ModulationOutInfoPane 
{
  private static final long serialVersionUID = 1L;
	/**
	 * Source of all displayed data; it stays null when the no-argument constructor is used alone,
	 * and displayValue then returns without doing anything.
	 */
	private TM3000PlusModulationOutInfoBean modulationOutInfoBean = null;
	/**
	 * Created in initListener and used by actionPerformed for Apply and Refresh, so it is null
	 * until the full constructor has run.
	 */
	private ModulationOutputInfoHandle modulationOutInfoHandle = null;
	/**
	 * Output mode read from the first output entry in displayValue: 1 selects the QAM card and 2
	 * the COFDM card. It stays 0 when there is no data, and getAsiOutMode and setAsiOutMode treat
	 * 0 as neither mode.
	 */
	private int modulationMode = 0;
	/**
	 * Number of characters after the decimal point in the last QAM total bit rate string.
	 * setCvalidBitRate pads or cuts the valid rate to this many. It starts at 0.
	 */
	private int length = 0;
	private String totalBitRate;
	private JFractionField jfCRfLevel;
	private JFractionField jfTRfAttenuation;
	/**
	 * Copied from the bean once, at construction. It decides which DS3 protocol rows and which ASI
	 * source items get built, so changing it later has no effect on the layout.
	 */
	private int inputType;
	
	public TM3000PlusModulationOutInfoPane(TM3000PlusModulationOutInfoBean modulationOutInfoBean)
	{
		// The order below matters. inputType must be read before buildUI, because the builders
		// branch on it. buildUI must run before initListener, which attaches listeners to jbApply
		// and jbRefresh. displayValue comes last so that every field it writes already exists.
		this();
		this.modulationOutInfoBean = modulationOutInfoBean;
		inputType=modulationOutInfoBean.getInputType();
		this.buildUI();
        this.modulationOutInfoBean.setUI(this);
        this.initListener();
        this.displayValue();
	}
	
	//构造函数
        public TM3000PlusModulationOutInfoPane()
	{
		//调用基类的构造函数,但不需要进行任何处理
	}
	
    /**
     * Returns null until initListener has run, which happens only from the bean-taking
     * constructor.
     */
    public ModulationOutputInfoHandle getOutputHandle() {
        return modulationOutInfoHandle;
    }

    //监听器初始化
    private void initListener()
	{
		// Subscribes to the bean so that a replaced "modulationOutputInfos" list reaches
		// propertyChange and is redisplayed.
		this.modulationOutInfoBean.addPropertyChangeListener(this);
		
		this.modulationOutInfoHandle = new ModulationOutputInfoHandle(this);
		
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);
		
	}

	//显示数据
	private void displayValue()
	{
		
		// The no-argument constructor leaves the bean null. In that case there is nothing to
		// display and no listeners are added.
		if(this.modulationOutInfoBean == null) return;
		
		try
		{
			Vector<ModulationOutputInfo> modulationOutputInfos = this.modulationOutInfoBean.getModulationOutputInfos();		
			// Only element 0 is shown. An empty vector makes elementAt throw, and the catch below
			// only prints the exception, so the pane stays empty.
			ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo)modulationOutputInfos.elementAt(0);
			this.modulationMode = modulationOutputInfo.getOutputMode();

			//根据调制模式选定的状态切换到相应的输出信息面板
			if(this.modulationMode == 1)	//如果为qam调制方式			
			{
				QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
				
				this.displayQamOutputInfos(qamOutputInfo);
				
				// This is the only place that subscribes to the QAM info object, so its status and
				// bit rate changes reach propertyChange only for the object seen here at startup.
				qamOutputInfo.addPropertyChangeListener(this);
				
				// The card name must match the name registered for the QAM pane in
				// buildCenterPane, or the card will not switch.
				this.showModulationOutUi("card with qam out pane");

			}
			else if(this.modulationMode == 2)	//当为cofdm调制方式
			{
				CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
				
				this.displayCofdmOutputInfos(cofdmOutputInfo);
				
				cofdmOutputInfo.addPropertyChangeListener(this);
				
				this.showModulationOutUi("card with cofdm out pane");
			
			}		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	//主面板构造函数
	protected void buildUI()
	{
		this.setLayout(new BorderLayout());
		
		// modulationOutPane is stored in a field so that showModulationOutUi can flip its
		// CardLayout later.
		this.modulationOutPane = this.buildCenterPane();
		JPanel buttonPane = this.buildButtonPane();
		
		this.add(this.modulationOutPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	
	protected JPanel buildCenterPane()
	{
		JPanel pane = new JPanel();
		CardLayout cardLayout = new CardLayout();
		pane.setLayout(cardLayout);
		
		JPanel cmOutPane = this.buildCmOutInfoPane();
		JPanel QAMPane = this.buildQAMOutInfoPane();
		
		// These two names are the keys that displayValue passes to showModulationOutUi. If either
		// is renamed here, it must be renamed there as well.
		pane.add(cmOutPane, "card with cofdm out pane");
		pane.add(QAMPane, "card with qam out pane");
		
		return pane;
	}
	
        /**
         * Exposes the bean to the companion handle, which is built with this pane.
         */
        public TM3000PlusModulationOutInfoBean getModulationOutInfoBean() {
        return modulationOutInfoBean;
    }

    /**
     * 0 before any data is shown, 1 for QAM, 2 for COFDM.
     */
    public int getModulationMode() {
        return modulationMode;
    }

    //cofdm输出信息面板构造函数
	protected JPanel buildCmOutInfoPane()
	{
		JPanel pane = new JPanel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		pane.setLayout(gridBagLayout);
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// Two columns. The parameter form sits at grid (0,0), and a nested right-hand panel at
		// (1,0) stacks the status pane above the ASI pane.
		JPanel cmParameterPane = this.buildCmParameterPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(cmParameterPane, c);
		
		JPanel rightPane = new JPanel();
		GridBagLayout gridBagLayout1 = new GridBagLayout();
		rightPane.setLayout(gridBagLayout1);
		
		GridBagConstraints c1 = new GridBagConstraints();
		c1.insets = new Insets(5, 5, 5, 5);
		
		JPanel cmstatusInfoPane = this.buildCmStatusInfoPane();
		c1.gridx = 0;
		c1.gridy = 0;
		rightPane.add(cmstatusInfoPane, c1);
		
		JPanel asiPane = this.buildCmAsiOutModePane();
		c1.gridx = 0;
		c1.gridy = 1;
		// The ASI pane sits below the status pane in rightPane, as in the QAM version.
		rightPane.add(asiPane, c1);
		
		c.gridx = 1;
		c.gridy = 0;
		pane.add(rightPane, c);
		
		return pane;
	}
	
	
	//cofdm输出信息参数面板构造函数
	private JPanel buildCmParameterPane()
	{
		JPanel pane = new JPanel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		pane.setLayout(gridBagLayout);
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlQamOrder = new JLabel(this.languageSet.getLanProperty("QAM Order"), JLabel.LEFT);
		jlQamOrder.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		// Each setting is a label in column 0 and its editor in column 1, on the same gridy row.
		// Rows 0 to 7 are fixed, and row 8 is used only when the DS3 row below is added.
		pane.add(jlQamOrder, c);
		
		this.jcbTQamOrder = new JComboBox<String>();
		this.jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
		this.jcbTQamOrder.addItem("QPSK");
		this.jcbTQamOrder.addItem("16 QAM");
		this.jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		pane.add(this.jcbTQamOrder, c);
		
		JLabel jlBandWidths = new JLabel(this.languageSet.getLanProperty("Band Widths"), JLabel.LEFT);
		jlBandWidths.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlBandWidths, c);
		
		this.jcbTBandWidths = new JComboBox<String>();
		this.jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
		this.jcbTBandWidths.addItem("6M");
		this.jcbTBandWidths.addItem("7M");
		this.jcbTBandWidths.addItem("8M");
		c.gridx = 1;
		pane.add(this.jcbTBandWidths, c);
		
		JLabel jlFec = new JLabel(this.languageSet.getLanProperty("FEC"), JLabel.LEFT);
		jlFec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlFec, c);
		
		this.jcbTFec = new JComboBox<String>();
		this.jcbTFec.setPreferredSize(new Dimension(120, 20));
		this.jcbTFec.addItem("1/2");
		this.jcbTFec.addItem("2/3");
		this.jcbTFec.addItem("3/4");
		this.jcbTFec.addItem("5/6");
		this.jcbTFec.addItem("7/8");
		c.gridx = 1;
		pane.add(this.jcbTFec, c);
		
		JLabel jlGuardInterval = new JLabel(this.languageSet.getLanProperty("Guard Interval"), JLabel.LEFT);
		jlGuardInterval.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlGuardInterval, c);
		
		this.jcbTGuardInterval = new JComboBox<String>();
		this.jcbTGuardInterval.setPreferredSize(new Dimension(120, 20));
		this.jcbTGuardInterval.addItem("1/32");
		this.jcbTGuardInterval.addItem("1/16");
		this.jcbTGuardInterval.addItem("1/8");
		this.jcbTGuardInterval.addItem("1/4");
		c.gridx = 1;
		pane.add(this.jcbTGuardInterval, c);
		
		JLabel jlModulation = new JLabel(this.languageSet.getLanProperty("Modulation"), JLabel.LEFT);
		jlModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlModulation, c);
		
		this.jcbTModulation = new JComboBox<String>();
		this.jcbTModulation.setPreferredSize(new Dimension(120, 20));
		this.jcbTModulation.addItem("Off");
		this.jcbTModulation.addItem("On");
		c.gridx = 1;
		pane.add(this.jcbTModulation, c);
		
		JLabel jlRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency")+"(KHz)", JLabel.LEFT);
		jlRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlRfFrequency, c);
		
		// The allowed range is enforced by JNumberField. The tooltip only tells the user the
		// expected band.
		this.jnfTRfFrequency = new JNumberField(6, 0, 862000);
		this.jnfTRfFrequency.setToolTipText("48000KHz~862000KHz");
		this.jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
		this.jnfTRfFrequency.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(this.jnfTRfFrequency, c);
		
		JLabel jlSpec = new JLabel(this.languageSet.getLanProperty("SPEC"), JLabel.LEFT);
		jlSpec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlSpec, c);	
		
		this.jcbTSpec = new JComboBox<String>();
		this.jcbTSpec.setPreferredSize(new Dimension(120, 20));	
		this.jcbTSpec.addItem("Yes");
		this.jcbTSpec.addItem("No");
		c.gridx = 1;
		pane.add(this.jcbTSpec, c);
		
		JLabel jlRfAttenuation = new JLabel(languageSet.getLanProperty("RF Level")+"(dBuv)", JLabel.LEFT);
		jlRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlRfAttenuation, c);
		
		// Starts at "0.0" and is overwritten by setjfTRfAttenuation when data arrives. The label
		// calls this value RF Level even though the field and its setter say attenuation.
		this.jfTRfAttenuation = new JFractionField("0.0", 2);
		this.jfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(this.jfTRfAttenuation, c);
		
		
		// The DS3 protocol row and jcbTDS3Protocol exist only for input types 0, 2 and 12.
		// displayCofdmOutputInfos checks the same three values before calling setTDS3Protocol, so
		// the two conditions must be kept in step.
		if (inputType==2||inputType==0||inputType==12)
		{
			
				JLabel jlDS3Protocol = new JLabel(this.languageSet.getLanProperty("DS3 Protocol"), JLabel.LEFT);
				jlDS3Protocol.setPreferredSize(new Dimension(120, 20));
				c.gridx = 0;
				c.gridy = 8;

				pane.add(jlDS3Protocol, c);

				this.jcbTDS3Protocol = new JComboBox<String>();
				this.jcbTDS3Protocol.addItem("Framer MSB");
				this.jcbTDS3Protocol.addItem("Framer LSB");
				this.jcbTDS3Protocol.addItem("Unframer MSB");
				this.jcbTDS3Protocol.addItem("Unframer LSB");
				this.jcbTDS3Protocol.addItem("DS3 Loop");
				this.jcbTDS3Protocol.setPreferredSize(new Dimension(120, 20));
				c.gridx = 1;
				pane.add(this.jcbTDS3Protocol, c);
			
			
		}
		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("COFDM Setting")));
		
		return pane;
	}
	
	
	//cofdm输出信息状态面板
	protected JPanel buildCmStatusInfoPane()
	{
		JPanel pane = new JPanel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		pane.setLayout(gridBagLayout);		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// With BOTH fill, the status checkbox and the rate fields stretch to fill their grid
		// cells.
		c.fill = GridBagConstraints.BOTH;
		
		this.jcbTOutStatus = new JCheckBox();
		this.jcbTOutStatus.setPreferredSize(new Dimension(150, 20));
		c.gridwidth=1;
		c.gridx = 0;
		c.gridy = 0;		
		pane.add(this.jcbTOutStatus, c);
		
		//valid bit rate
		JLabel jlValidBitRate = new JLabel(this.languageSet.getLanProperty("Valid Bit Rate")+"(Kbps)", JLabel.LEFT);
		jlValidBitRate.setPreferredSize(new Dimension(168, 20));
		c.gridwidth=1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlValidBitRate, c);
		
		this.jtfCmValidBitRate = new JTextField();
		this.jtfCmValidBitRate.setPreferredSize(new Dimension(90, 20));
		this.jtfCmValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
		// The bit rate fields are read-only because they are written only by the setters fed from
		// property events.
		this.jtfCmValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(this.jtfCmValidBitRate, c);
		
		//total bit rate
		JLabel jlTotalBitRate = new JLabel(this.languageSet.getLanProperty("Max Bit Rate")+"(Kbps)", JLabel.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(168, 20));
		c.gridwidth=1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTotalBitRate, c);
		
		this.jtfCmTotalBitRate = new JTextField();
		this.jtfCmTotalBitRate.setPreferredSize(new Dimension(90, 20));
		this.jtfCmTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
		this.jtfCmTotalBitRate.setEditable(false);
		c.gridx = 1;
		c.gridy = 2;
		pane.add(this.jtfCmTotalBitRate, c);
		
		
		// The empty border adds 25 pixels of padding on the right inside the titled border, which
		// widens the status box.
		Border border = BorderFactory.createEmptyBorder(0,0,0,25);
		pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("Status 4 COFDM")), border));
		
		return pane;
	}

	
	//ASI输出信息面板
	private JPanel  buildCmAsiOutModePane()
	{
		//获取设备类型
		int deviceType=modulationOutInfoBean.getDeviceType();
		JPanel pane = new JPanel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		pane.setLayout(gridBagLayout);
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlAsiOutSource = new JLabel("Source", JLabel.LEFT);
		jlAsiOutSource.setPreferredSize(new Dimension(155, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutSource, c);
		
		this.jcbTAsiOutSource = new JComboBox<String>();
		this.jcbTAsiOutSource.setPreferredSize(new Dimension(110, 20));
		
		// The item order decides the index that setAsiOutMode selects and getAsiOutMode reads
		// back. Input types not listed here, such as 0 or 12, leave this combo box empty.
		switch(inputType)
		{
			case 1:	//asi
				
				this.jcbTAsiOutSource.addItem("Remux Input");
				this.jcbTAsiOutSource.addItem("ASI-1 Input");
				this.jcbTAsiOutSource.addItem("ASI-2 Input");
				break;
				
			case 2:	//ds3

				this.jcbTAsiOutSource.addItem("Remux Input");
				this.jcbTAsiOutSource.addItem("ASI Input");
				this.jcbTAsiOutSource.addItem("DS3 Input");
				
				break;
			
			case 3:	// E1-1 pt
			case 4:	// E1-2 pt
			case 5:	// E1-3 pt
			case 6:	// E1-4 pt
			case 7:	// E1-5 pt
				// Example: for input type 3 on device 1211 the items are Remux, ASI, Tuner. On any
				// other device the only item is Tuner.
				if(deviceType==1211)
				{
					this.jcbTAsiOutSource.addItem("Remux Input");
					this.jcbTAsiOutSource.addItem("ASI Input");
				}
				this.jcbTAsiOutSource.addItem("Tuner Input");
				break;
				
			
				
		}
		
		c.gridx = 1;
		pane.add(this.jcbTAsiOutSource, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("ASI Output")));
		
		return pane;
	}

	//qam输出信息设置面板构造函数
	protected JPanel buildQAMOutInfoPane()
	{
		
		//qam输出信息面板构造函数
		JPanel pane = new JPanel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		pane.setLayout(gridBagLayout);
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JPanel qamValueInfoPane = this.buildQAMParameterPane();
		// The preferred heights line up the two columns. The left side is 280 plus insets of 5 and
		// 5, which is 290. The right side is a 180 status pane plus 10 of insets and a 90 ASI pane
		// plus 10 of insets, which is also 290.
		qamValueInfoPane.setPreferredSize(new Dimension(360, 280));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(qamValueInfoPane, c);
		
		JPanel rightPane = new JPanel();
		GridBagLayout gridBagLayout1 = new GridBagLayout();
		rightPane.setLayout(gridBagLayout1);
		
		GridBagConstraints c1 = new GridBagConstraints();
		c1.insets = new Insets(5, 5, 5, 5);
		c1.fill = GridBagConstraints.BOTH;
		
		JPanel qamStatusInfoPane = this.buildQAMStatusInfoPane();
		qamStatusInfoPane.setPreferredSize(new Dimension(360, 180));
		c1.gridx = 0;
		c1.gridy = 0;
		rightPane.add(qamStatusInfoPane, c1);
		
		JPanel asiPane = this.buildQAMAsiOutModePane();
		asiPane.setPreferredSize(new Dimension(360, 90));
		c1.gridx = 0;
		c1.gridy = 1;
		rightPane.add(asiPane, c1);
		
		
		
		c.gridx = 1;
		c.gridy = 0;
		pane.add(rightPane, c);
		
		return pane;
	}

	//qam参数设置面板构造函数
	private JPanel buildQAMParameterPane()
	{
		// One builder is reused for several labels. It is cleared with delete after each label is
		// made, so the next append starts from empty.
		StringBuilder sb = new StringBuilder();
		JPanel pane = new JPanel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		pane.setLayout(gridBagLayout);
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		sb.append(languageSet.getLanProperty("RF Frequency"));
		sb.append("(KHz)");
		sb.trimToSize();
		
		JLabel jlRfFrequency = new JLabel(sb.toString(), JLabel.LEFT);
		jlRfFrequency.setPreferredSize(new Dimension(136, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlRfFrequency, c);
		
		sb.delete(0, sb.length());
		
		this.jnfCRfFrequency = new JNumberField(6, 0, 862000);
		this.jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		this.jnfCRfFrequency.setToolTipText("48000KHz ~ 862000KHz");
		this.jnfCRfFrequency.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(this.jnfCRfFrequency, c);
		
		JLabel jlSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		jlSymbolRate.setPreferredSize(new Dimension(136, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSymbolRate, c);
		
		// Kept to four digits, with a tooltip of 2000 to 7200 KBaud.
		this.jnfCSymbolRate = new JNumberField(4, 0, 7200);
		this.jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		this.jnfCSymbolRate.setToolTipText("2000KBaud ~ 7200KBaud");
		this.jnfCSymbolRate.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(this.jnfCSymbolRate, c);
		
		JLabel jlConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), JLabel.LEFT);
		jlConstellation.setPreferredSize(new Dimension(136, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlConstellation, c);
		
		// The order of these seven items matches the codes 0 to 6 used by setCConstellation and
		// getCConstellation.
		this.jcbCConstellation = new JComboBox<String>();
		this.jcbCConstellation.setPreferredSize(new Dimension(120, 20));
		this.jcbCConstellation.addItem("16 QAM");
		this.jcbCConstellation.addItem("32 QAM");
		this.jcbCConstellation.addItem("64 QAM");
		this.jcbCConstellation.addItem("128 QAM");
		this.jcbCConstellation.addItem("256 QAM");
		this.jcbCConstellation.addItem("64B QAM");
		this.jcbCConstellation.addItem("256B QAM");
		c.gridx = 1;
		pane.add(this.jcbCConstellation, c);
		
		sb.append(languageSet.getLanProperty("RF Level"));
		sb.append("(dBuV)");
		sb.trimToSize();
		
		JLabel jlRfLevel = new JLabel(sb.toString(), JLabel.LEFT);
		jlRfLevel.setPreferredSize(new Dimension(136, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlRfLevel, c);
		sb.delete(0, sb.length());
		// The field starts at "0.0" and is set by setCRFLevel once QAM data arrives.
		this.jfCRfLevel = new JFractionField("0.0", 2);
		this.jfCRfLevel.setPreferredSize(new Dimension(120, 20));
                this.jfCRfLevel.setToolTipText("90dBuV ~ 120dBuV");
		c.gridx = 1;
		pane.add(this.jfCRfLevel, c);
		
		
		JLabel jlIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion"), JLabel.LEFT);
		jlIqInversion.setPreferredSize(new Dimension(136, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlIqInversion, c);
		
		this.jcbCIqInversion = new JComboBox<String>();
		this.jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		this.jcbCIqInversion.addItem("Yes");
		this.jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(this.jcbCIqInversion, c);
		
		JLabel jlModulation = new JLabel(this.languageSet.getLanProperty("Modulation"), JLabel.LEFT);
		jlModulation.setPreferredSize(new Dimension(136, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlModulation, c);
		
		this.jcbCModulation = new JComboBox<String>();
		this.jcbCModulation.setPreferredSize(new Dimension(120, 20));
		// Here "On" is index 0, while the COFDM combo box puts "Off" first. The setModulation code
		// used by each form depends on its own order.
		this.jcbCModulation.addItem("On");
		this.jcbCModulation.addItem("Off");
		c.gridx = 1;
		pane.add(this.jcbCModulation, c);
        
        // Tracks the last row used, so that the optional DS3 row lands directly under Modulation
        // at row 6.
        int gridy = 5;
        // jcbCDS3Protocol is created only for input types 0, 2 and 12. displayQamOutputInfos uses
        // the same test before calling setCDS3Protocol.
        if (this.inputType == 2 || this.inputType == 0 || this.inputType == 12) {
            gridy++;
			JLabel jlDS3Protocol = new JLabel(languageSet.getLanProperty("DS3 Protocol"), JLabel.LEFT);
			jlDS3Protocol.setPreferredSize(new Dimension(136, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(jlDS3Protocol, c);

			this.jcbCDS3Protocol = new JComboBox<String>();
			this.jcbCDS3Protocol.addItem("Framer MSB");
			this.jcbCDS3Protocol.addItem("Framer LSB");
			this.jcbCDS3Protocol.addItem("Unframer MSB");
			this.jcbCDS3Protocol.addItem("Unframer LSB");
			this.jcbCDS3Protocol.addItem("DS3 Loop");
			this.jcbCDS3Protocol.setPreferredSize(new Dimension(120, 20));
			c.gridx = 1;
			pane.add(this.jcbCDS3Protocol, c);
		}
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Output Setting")));
		
		return pane;
	}

	//qam状态输出面板构造函数
	protected JPanel buildQAMStatusInfoPane()
	{
		StringBuilder sb = new StringBuilder();
		JPanel pane = new JPanel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		pane.setLayout(gridBagLayout);
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		this.jcbCOutStatus = new JCheckBox();
		this.jcbCOutStatus.setPreferredSize(new Dimension(150, 20));
		c.gridwidth=1;
		c.gridx = 0;
		c.gridy = 0;
		
		pane.add(this.jcbCOutStatus, c);
		
		//valid bit rate
		sb.append(languageSet.getLanProperty("Valid Bit Rate"));
		sb.append("(Kbps)");
		sb.trimToSize();
		
		JLabel jlValidBitRate = new JLabel(sb.toString(), JLabel.LEFT);
		jlValidBitRate.setPreferredSize(new Dimension(168, 20));
		c.gridwidth=1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlValidBitRate, c);
		
		sb.delete(0, sb.length());
		
		this.jtfQamValidBitRate = new JTextField();
		this.jtfQamValidBitRate.setPreferredSize(new Dimension(90, 20));
		this.jtfQamValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
		this.jtfQamValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(this.jtfQamValidBitRate, c);
		
		//total bit rate
		sb.append(languageSet.getLanProperty("Max Bit Rate"));
		sb.append("(Kbps)");
		sb.trimToSize();
		
		JLabel jlTotalBitRate = new JLabel(sb.toString(), JLabel.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(168, 20));
		c.gridwidth=1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTotalBitRate, c);
		
		sb.delete(0, sb.length());
		
		this.jtfQamTotalBitRate = new JTextField();
		this.jtfQamTotalBitRate.setPreferredSize(new Dimension(90, 20));
		this.jtfQamTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
		this.jtfQamTotalBitRate.setEditable(false);
		c.gridx = 1;
		c.gridy = 2;
		pane.add(this.jtfQamTotalBitRate, c);
		
		Border border = BorderFactory.createEmptyBorder(0,0,0,25);
		pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Status 4 QAM Output")), border));
		
		return pane;
	}

	//qam ASI输出信息面板
	private JPanel  buildQAMAsiOutModePane()
	{
		//获取设备类型
		int deviceType=modulationOutInfoBean.getDeviceType();
		JPanel pane = new JPanel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		pane.setLayout(gridBagLayout);
		
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlAsiOutSource = new JLabel(this.languageSet.getLanProperty("Source"), JLabel.LEFT);
		jlAsiOutSource.setPreferredSize(new Dimension(155, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutSource, c);
		
		this.jcbCAsiOutSource = new JComboBox<String>();
		//默认禁用，仅1211设备可选
		this.jcbCAsiOutSource.setEnabled(false);
		this.jcbCAsiOutSource.setPreferredSize(new Dimension(110, 20));
		
		//判断输入源
		switch(inputType)
		{
			case 0:	//无输入（备用输入）
			this.jcbCAsiOutSource.addItem("Remux Input");
			break;
			
			case 1:	//ASI
			
			this.jcbCAsiOutSource.addItem("ASI-2 Input");
			this.jcbCAsiOutSource.addItem("ASI-1 Input");
			this.jcbCAsiOutSource.addItem("Remux Input");
			break;
			
			case 2:	//DS3
			case 12: //MPTS DS3
			
			this.jcbCAsiOutSource.addItem("DS3 Input");
			if(deviceType==1211)			
			{
				this.jcbCAsiOutSource.addItem("ASI Input");
				this.jcbCAsiOutSource.addItem("Remux Input");
			}
			break;
				
			case 3:	// E1-1 pt
			case 4:	// E1-2 pt
			case 5:	// E1-3 pt
			case 6:	// E1-4 pt
			case 7:	// E1-5 pt
							
					
			// These cases fall through from the E1 cases above, so input types 3 to 7 and 13 to 16
			// all get the same item list.
			case 13: // MPTS E1-1 pt
			case 14:
			case 15:
			case 16:
			
				this.jcbCAsiOutSource.addItem("Tuner Input");
				if(deviceType==1211)
				{
					this.jcbCAsiOutSource.addItem("ASI Input");
					this.jcbCAsiOutSource.addItem("Remux Input");
				}
				break;
				
			case 11:	// MCASI 类型
			
				this.jcbCAsiOutSource.addItem("ASI Input");
				break;
				
			// Input types 8 to 10, and any value above 16, leave the combo box with no items.
			default:
				break;
		}

		if(deviceType==1211 )
		{
			this.jcbCAsiOutSource.setEnabled(true);
		}
		
		c.gridx = 1;
		pane.add(this.jcbCAsiOutSource, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("ASI Output")));
		
		return pane;
	}

	//按钮面板构造函数
	protected JPanel buildButtonPane()
	{
		JPanel pane = new JPanel();
		
		this.jbApply = new JButton(this.languageSet.getLanProperty("Apply"));
		// The action commands are set, but actionPerformed tells the buttons apart by comparing
		// the event source.
		this.jbApply.setActionCommand("apply");
		pane.add(this.jbApply);
		
		this.jbRefresh = new JButton(this.languageSet.getLanProperty("Refresh"));
		this.jbRefresh.setActionCommand("refresh");
		pane.add(this.jbRefresh);
		
		return pane;
	}

	public void actionPerformed(ActionEvent e)
	{
		Object o = e.getSource();
		
		if(o == this.jbApply)
		{			
			// The Apply work is done entirely by the handle. This pane only passes 0 and does not
			// read the fields itself.
			this.modulationOutInfoHandle.applyModulationOutputInfo(0);		
		}		
		else if(o == this.jbRefresh)
		{
			this.modulationOutInfoHandle.refreshModulationOutInfo();
		}
	}
	
	//属性变化处理
	public void propertyChange(PropertyChangeEvent evt)
	{
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		// Events with no source or no property name are ignored before any type test is made.
		if(o == null || propertyName == null)
		{
			return;
		}
		else
		{
			if(o instanceof TM3000PlusModulationOutInfoBean)
			{
				if ("modulationOutputInfos".equals(propertyName)) 
				{
					// The cast is unchecked. The new value is expected to be the bean's
					// replacement Vector of output entries.
					Vector<ModulationOutputInfo> modulationOutputInfos = (Vector<ModulationOutputInfo>)newValue;
					this.setModulationOutputInfo(modulationOutputInfos);
				}
			}
			else if(o instanceof QamOutputInfo)
            {
				if(propertyName.equals("qamOutputStatus"))
				{
					// Status and rate values arrive as Integer and are unboxed when passed to the
					// display methods, which expect int.
					Integer outStatus = (Integer)newValue;
					this.displayQAMOutStatus(outStatus);
				}
				else if(propertyName.equals("qamOutputTotalBitRate"))
				{
					Integer totalBitRate = (Integer)newValue;
					this.displayQAMOutTotalBitRate(totalBitRate);
				}
				else if(propertyName.equals("qamOutputValidBitRate"))
				{
					Integer validBitRate = (Integer)newValue;
					this.displayQAMOutValidBitRate(validBitRate);
				}
			}
			else if(o instanceof CofdmOutputInfo)
			{
				if(propertyName.equals("cofdmOutputStatus"))
				{
					Integer outStatus = (Integer)newValue;
					this.displayCOFDMOutStatus(outStatus);
				}					
				else if(propertyName.equals("cofdmOutputTotalBitRate"))
				{
					Integer totalBitRate = (Integer)newValue;
					this.displayCOFDMOutTotalBitRate(totalBitRate);
				}
				else if(propertyName.equals("cofdmOutputValidBitRate"))
				{
					Integer validBitRate = (Integer)newValue;
					this.displayCOFDMOutValidBitRate(validBitRate);
				}
			}
		}
	}

	//设置调制方式输出信息
	private void setModulationOutputInfo(Vector<ModulationOutputInfo> modulationOutputInfos)
	{
		// Redisplays element 0 of the new list according to its own output mode. It does not
		// switch the card, update modulationMode, or subscribe to the new info objects. Those
		// three things happen only in displayValue. Unlike displayValue, it has no exception
		// handler, so an empty list throws out of propertyChange.
		ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo)modulationOutputInfos.elementAt(0);
		int mode = modulationOutputInfo.getOutputMode();
		
		if(mode == 1)
		{
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			
			this.displayQamOutputInfos(qamOutputInfo);
		}
		else if(mode == 2)
		{
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
		
			this.displayCofdmOutputInfos(cofdmOutputInfo);
		}
	}
	
	//显示qam输出信息
	private void displayQamOutputInfos(QamOutputInfo qamOutputInfo)
	{
	
		int status = qamOutputInfo.getStatus();
		int constellation = qamOutputInfo.getConstellation();
		int iqInversion = qamOutputInfo.getIqInversion();
		int modulation = qamOutputInfo.getModulation();
		int symbolRate = qamOutputInfo.getSymbolRate();
		int rfFrequency = qamOutputInfo.getRfFrequency();
		// The value comes from getRfAttenuation but is shown in the RF Level field through
		// setCRFLevel.
		int rfLevel = qamOutputInfo.getRfAttenuation();
		int ds3Protocol = qamOutputInfo.getDs3Protocol();
		int asiOutSource = qamOutputInfo.getAsiOutMode();
		int validBitRate = qamOutputInfo.getValidBitRate();
		int totalBitRate = qamOutputInfo.getTotalBitRate();
	
		this.displayQAMOutStatus(status);
		this.setCConstellation(constellation);
		this.setCIqInversion(iqInversion);
		this.setCModulation(modulation);
		this.setCSymbolRate(symbolRate);
		this.setCRfFrequency(rfFrequency);
		this.setCRFLevel(rfLevel);
		
		// The guard mirrors the condition in buildQAMParameterPane, because jcbCDS3Protocol exists
		// only for these input types.
		if (inputType==2 || inputType==0 || inputType==12)
		{			
			this.setCDS3Protocol(ds3Protocol);
		}
		
		this.setAsiOutMode(asiOutSource);
		
		// Total must be shown before valid. setCtotalBitRate sets length, which setCvalidBitRate
		// then uses to align decimals. invokeLater keeps posting order, so this holds even off the
		// event thread.
		this.displayQAMOutTotalBitRate(totalBitRate);
		this.displayQAMOutValidBitRate(validBitRate);
	}
	
	
	//获取qamConstellation
	public int getCConstellation()
	{
		// Returns the selected index, 0 to 6, when the combo box is enabled. It returns -1 when
		// the combo box is disabled or nothing is selected. The codes are the item positions built
		// in buildQAMParameterPane.
		if(this.jcbCConstellation.isEnabled())
		{
			int index = this.jcbCConstellation.getSelectedIndex();
			
			if(index == 0)
			{
				return 0;
			}
			else if(index == 1)
			{
				return 1;
			}
			else if(index == 2)
			{
				return 2;
			}
			else if(index == 3)
			{
				return 3;
			}
			else if(index == 4)
			{
				return 4;
			}
			else if(index == 5)
			{
				return 5;
			}
			else if(index == 6)
			{
				return 6;	
			}
			else
			{
				return -1;
			}
		}
		else
		{
			return -1;
		}
	}

	//设置qamConstellation
	public void setCConstellation(int constellation)
	{
		// -1 means the device does not use this setting, so the combo box is disabled and keeps
		// its last selection. A value outside 0 to 6 also keeps the old selection, but the combo
		// box is still enabled.
		if(constellation == -1)
		{
			//如果未使用原显示
			this.jcbCConstellation.setEnabled(false);
		}
		else
		{
			
		    switch(constellation)
		    {
		    	case 0:
		    	{
		    		this.jcbCConstellation.setSelectedIndex(0);
		    		break;		    		
		    	}
		    	case 1:
		    	{
		    		this.jcbCConstellation.setSelectedIndex(1);
		    		break;
		    		
		    	}
		    	case 2:
		    	{
		    		this.jcbCConstellation.setSelectedIndex(2);
		    		break;
		    	}
		    	case 3:
		    	{
		    		this.jcbCConstellation.setSelectedIndex(3);
		    		break;
		    	}
		    	case 4:
		    	{
		    		this.jcbCConstellation.setSelectedIndex(4);
		    		break;
		    	}
		    	case 5:
		    	{
		    		this.jcbCConstellation.setSelectedIndex(5);
		    		break;
		    	}
		    	
		    	case 6:
		    	{
		    		this.jcbCConstellation.setSelectedIndex(6);
		    		break;
		    	}
		    	
		    }			
		    this.jcbCConstellation.setEnabled(true);
		}
	}

	//显示Qam输出状态
	private void displayQAMOutStatus(int outStatus)
	{
		try
		{
			// Swing components must be changed on the event thread. Off that thread, the same
			// method is posted with invokeLater, and when it runs again on the event thread it
			// takes the first branch. The anonymous Runnable can read the parameter because the
			// parameter is never reassigned.
			if(SwingUtilities.isEventDispatchThread())
			{
				this.setCOutStatus(outStatus);
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						displayQAMOutStatus(outStatus);
					}
				};
				
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//显示有效比特流
	private void displayQAMOutValidBitRate(int validBitRate)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				this.setCvalidBitRate(validBitRate);
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						displayQAMOutValidBitRate(validBitRate);
					}
				};
				
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//显示总比特流
	private void displayQAMOutTotalBitRate(int totalBitRate)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				this.setCtotalBitRate(totalBitRate);
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						displayQAMOutTotalBitRate(totalBitRate);
					}
				};
				
				SwingUtilities.invokeLater(runnable);
			}  
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//显示Qam输出状态
        @Override
	public void setCOutStatus(int outStatus)
	{
		// Example: 0 shows the lock icon and "Normal", and -3 shows "No support". Positive values
		// other than 1 and 27 leave the icon and text as they were.
		if(outStatus == 0)
		{
			this.jcbCOutStatus.setIcon(lockImage);
			this.jcbCOutStatus.setText("Normal");
		}
		else if(outStatus == 1)
		{
			this.jcbCOutStatus.setIcon(unlockImage);
			this.jcbCOutStatus.setText("Overflow");
		}
		else if(outStatus < 0)
		{
			this.jcbCOutStatus.setIcon(noSupportImage);
			this.jcbCOutStatus.setText("No support");
		}
		else if(outStatus==27)
		{
			this.jcbCOutStatus.setIcon(unlockImage);
        	this.jcbCOutStatus.setText("No output");
		}
		
	}
		

	//显示Qam有效比特流
        @Override
	public void setCvalidBitRate(int qamValidBitRate)
	{
		
		// Negative rates are shown as 0 and are never passed to getBitRateString.
		if(qamValidBitRate < 0)
		{
			qamValidBitRate = 0;
		}	
		
		//过滤位数		
		String validBitRate=getBitRateString(qamValidBitRate);
		
		// Counts the characters after the decimal point and pads or cuts to match the total rate.
		// For example, with length 3, "12.5" has length0 = 4 - 2 - 1 = 1, so two zeros are added
		// to give "12.500". "12.3456" has length0 = 4, so one character is cut to give "12.345". A
		// string with no point gives indexOf -1, so length0 becomes its whole length.
		int length0 = validBitRate.length()-validBitRate.indexOf(".")-1;
		
		if(length0 < this.length)
		{
			for(int i=0;i<this.length-length0;i++)validBitRate=validBitRate+"0";
		}
		else if(length0 > this.length)
		{
			validBitRate=validBitRate.substring(0, validBitRate.length()-(length0-this.length));
		}
		
		this.jtfQamValidBitRate.setText(validBitRate);
	
	}
	

	//显示Qam总比特流
        @Override
	public void setCtotalBitRate(int qamTotalBitRate)
	{
		// This is the only place length is updated. For example, "38.125" gives 6 - 2 - 1 = 3
		// decimals. A later valid rate is formatted to match that.
		this.totalBitRate=getBitRateString(qamTotalBitRate);
		
		//记录总比特流小数点后的位数，有效比特流按此位数显示
		this.length =totalBitRate.length()-totalBitRate.indexOf(".")-1;				
		
		this.jtfQamTotalBitRate.setText(this.totalBitRate.toString());
		
	}
	
	//cofdm部分
	//显示cofdm输出信息
	private void displayCofdmOutputInfos(CofdmOutputInfo cofdmOutputInfo)
	{
		int status = cofdmOutputInfo.getStatus();
		int bandWidth = cofdmOutputInfo.getBandWidths();
		int constellation = cofdmOutputInfo.getQamOrder();
		int fec = cofdmOutputInfo.getFec();
		int guardInterval = cofdmOutputInfo.getGuardInterval();
		int modulation = cofdmOutputInfo.getModulation();
		int rfFrequency = cofdmOutputInfo.getRfFrequency();
		int spec = cofdmOutputInfo.getSpec();
		// In the COFDM path this value goes into jfTRfAttenuation, the field labeled RF Level in
		// buildCmParameterPane.
		int rfAttenuation = cofdmOutputInfo.getRfAttenuation();
		int validBitRate = cofdmOutputInfo.getValidBitRate();
		int totalBitRate = cofdmOutputInfo.getTotalBitRate();
		
		int ds3Protocol = cofdmOutputInfo.getDs3Protocol();
		int asiOutMode = cofdmOutputInfo.getAsiOutMode();
		
		this.displayCOFDMOutStatus(status);
		
		this.setTQamOrder(constellation);
		this.setTBandWidths(bandWidth);		
		this.setTFec(fec);
		this.setTGuardInterval(guardInterval);
		this.setTModulation(modulation);
		this.setTRfFrequency(rfFrequency);		
		this.setTSpec(spec);
		this.setjfTRfAttenuation(rfAttenuation);
		
		// The same condition as in buildCmParameterPane, because jcbTDS3Protocol is built only for
		// input types 0, 2 and 12.
		if (inputType==2 || inputType==0|| inputType==12)
		{
			this.setTDS3Protocol(ds3Protocol);
		}
		
		this.displayCOFDMOutValidBitRate(validBitRate);
		this.displayCOFDMOutTotalBitRate(totalBitRate);
		// modulationMode is 2 on this path, so setAsiOutMode selects the COFDM source by the
		// value's low byte through selectTAsiOutSource.
		this.setAsiOutMode(asiOutMode);
		
	}
	
	
	//显示OFDM输出状态
	private void displayCOFDMOutStatus(int outStatus)
	{
		// This uses the same event-thread redirect as the QAM display methods. Status updates for
		// either form are applied only on the Swing event thread.
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				this.setTOutStatus(outStatus);
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						displayCOFDMOutStatus(outStatus);
					}
				};
				
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void displayCOFDMOutValidBitRate(int validBitRate)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				this.setTvalidBitRate(validBitRate);
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						displayCOFDMOutValidBitRate(validBitRate);
					}
				};
				
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void displayCOFDMOutTotalBitRate(int totalBitRate)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				this.setTtotalBitRate(totalBitRate);
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						displayCOFDMOutTotalBitRate(totalBitRate);
					}
				};
				
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	protected void showTStatus(String s)
	{
		// Changes only the COFDM status text. The icon set by setTOutStatus is left as it is.
		this.jcbTOutStatus.setText(s);
	}
	
	//获取qmRFLevel，从int型to String型；
	public String getCRFLevel()
	{
		// Returns the trimmed text when the field is enabled. It returns null when the field is
		// disabled, which happens after setCRFLevel(-1).
		if(this.jfCRfLevel.isEnabled())
		{
		   return this.jfCRfLevel.getTextString().trim();
		}  
		else
		{
			return null;
		}
	}
	
	//设置qmRFLevel，从String型to int型；
    public void setCRFLevel(int rfLevel)
	{
		// -1 marks the level as unused and disables the field. Any other integer is passed as its
		// decimal string to setFLDecimal, and JFractionField decides how it is formatted.
		if(rfLevel == -1)
		{
			this.jfCRfLevel.setEnabled(false);
		}
		else
		{
            jfCRfLevel.setFLDecimal(String.valueOf(rfLevel));
			this.jfCRfLevel.setEnabled(true);
		 }
	}
	
	//获取atten
	public String getjfTRfAttenuation()
	{
		// Follows the same pattern as getCRFLevel: the trimmed text when enabled, null when
		// disabled.
		if(this.jfTRfAttenuation.isEnabled())
		{
		   return this.jfTRfAttenuation.getTextString().trim();
		}  
		else
		{
			return null;
		}
	}
	
	//设置atten
        public void setjfTRfAttenuation(int rfAttenuation) {
        if (jfTRfAttenuation == null) {
            this.jfTRfAttenuation.setEnabled(false);
        } else {
            JFractionField field = jfTRfAttenuation;
            // The integer is passed as its decimal string, as in setCRFLevel, and the field is
            // re-enabled.
            field.setFLDecimal(String.valueOf(rfAttenuation));
            this.jfTRfAttenuation.setEnabled(true);
        }
    }
	
	
	//获取ASI输出源模式
	public int getAsiOutMode()
	{
		// The selected index is turned back into a source code. In QAM mode, index 0 gives 2 for
		// device types 1152 to 1156 or 1211 and 1 for other devices, index 1 gives 1, and higher
		// indexes give 0. For device 1211 this reverses setAsiOutMode, so 0, 1 and 2 each
		// round-trip.
		int deviceType=modulationOutInfoBean.getDeviceType();
		int index=0;

		if(this.modulationMode==1)
		{
			index = this.jcbCAsiOutSource.getSelectedIndex();
			if(index == 0)
			{
				if(deviceType==1152 || deviceType==1154 ||deviceType==1153 || deviceType==1155 || deviceType==1156 || deviceType==1211)
				{
					return 2;
				}
				else
				{
					return 1;
				}
			}
			else if(index == 1)
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}  
		else if(this.modulationMode==2)
		{
			
			// In COFDM mode, index 0 gives 2 for device types 1152, 1153, 1154 or 1156 and 0 for
			// other devices, index 1 gives 1, and any other index gives 2. An empty combo box
			// gives index -1, which falls into the last branch.
			index = this.jcbTAsiOutSource.getSelectedIndex();
			
			if(index == 0)
			{
				if(deviceType==1152 || deviceType==1153 ||deviceType==1154 ||deviceType==1156 )
				{
					return 2;
				}
				else
				{
					return 0;
				}
			}
			else if(index == 1)
			{
				return 1;
			}
			else 
			{
				return 2;
			}
		}
		else
		{
			//other
			return  index;
		}
	}

	//设置ASI输出源模式
    public void setAsiOutMode(int asiOutSource)
	{
		// Only the low 8 bits of the source value are compared. For example, 0x101 & 255 is 1,
		// which selects index 1.
		int deviceType=modulationOutInfoBean.getDeviceType();
		
		if(this.modulationMode==1)
		{
			    // On devices other than 1211 the QAM selection is always index 0, whatever the
			    // value.
			    if(deviceType==1211)
			    {
				    if((asiOutSource&255)==0)
				    {
					    this.jcbCAsiOutSource.setSelectedIndex(2);
				    }
				    else if((asiOutSource&255)==1)
				    {
					    this.jcbCAsiOutSource.setSelectedIndex(1);
				    }
				    else
				    {
					    this.jcbCAsiOutSource.setSelectedIndex(0);				    
				    }
			    }
			    else
			    {
				    //other
				    this.jcbCAsiOutSource.setSelectedIndex(0);				
			    }
			
		}  
		else if(this.modulationMode==2)
		{
			//cofdm
			if((asiOutSource&255)==0)
			{
				// COFDM indexes go through selectTAsiOutSource, because the COFDM source list can
				// have fewer than three items, or none, depending on input type and device.
				this.selectTAsiOutSource(0);
			}
			else if((asiOutSource&255)==1)
			{
				this.selectTAsiOutSource(1);
			}
			else
			{
				this.selectTAsiOutSource(2);
			}
		}
		
	}
	

	private void selectTAsiOutSource(int index)
	{
		// An index past the end of the item list is ignored, so the previous selection stays. For
		// example, an E1 input on a device other than 1211 has only the Tuner item, so indexes 1
		// and 2 are skipped.
		if(index < this.jcbTAsiOutSource.getItemCount())
		{
			this.jcbTAsiOutSource.setSelectedIndex(index);
		}
	}

	//设置qamIqInversion
        @Override
	public void setCIqInversion(int iqInversion)
	{
		// -1 disables the combo box. 0 selects "Yes" and 1 selects "No". Any other value enables
		// the combo box without changing the selection.
		if(iqInversion == -1)
		{
			//如果未使用原显示
			this.jcbCIqInversion.setEnabled(false);
		}
		else
		{   
			if(iqInversion == 0)
			{
				this.jcbCIqInversion.setSelectedIndex(0);
			}
			else if(iqInversion == 1)
			{
				this.jcbCIqInversion.setSelectedIndex(1);
			}
			this.jcbCIqInversion.setEnabled(true);
		}
	}

	//获取qamIqInversion
        @Override
	 public int getCIqInversion()
	{
		if(this.jcbCIqInversion.isEnabled())
		{
			// Index 0 ("Yes") returns 0. Every other index returns 1, including -1 when nothing is
			// selected. A disabled combo box returns -1.
			int index = this.jcbCIqInversion.getSelectedIndex();
			
			if(index == 0)
			{
				return 0;
			}
			else
			{
				return 1;
				
			}
		}
		else
		{
			return -1;
		}
	}
	
	public int getInputType()
	{
		// Returns the input type fixed at construction, which decided which rows and ASI items
		// were built.
		return inputType;
	}
	
	
}
