/*
 * Swing panel that shows and edits one modulator output of a TM3000 Plus device, in either QAM or
 * COFDM form, held as two cards of a CardLayout. The constructor reads the bean's input type,
 * builds both cards, registers with the bean and fills the widgets from the first entry of the
 * bean's output list. That entry also sets modulationMode (1 for QAM, 2 for COFDM) and picks the
 * visible card. Later changes arrive as property change events from the bean or from the chosen
 * QAM or COFDM info object, and per-field updates are queued on the Swing event thread. Apply and
 * Refresh go through a ModulationOutputInfoHandle built with this panel, and Load and Save go
 * through the BackupMgr4TM3000Plus singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.backup.BackupMgr4TM3000Plus;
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Relies on ModulationOutInfoPane for the buttons, status icons, most widget fields and the
 * status-pane builders; this class supplies the card layout and the mapping between device values
 * and widget indices.
 */
public class TM3000PlusModulationOutInfoPane extends ModulationOutInfoPane 
{	
	private static final long serialVersionUID =1L;

	private TM3000PlusModulationOutInfoBean modulationOutInfoBean= null;
	private ModulationOutputInfoHandle modulationOutInfoHandle =null;	
	/**
	 * Set by displayValue from the first output entry and stays 0 if no entry was read; in that
	 * case getAsiOutMode returns 0 and setAsiOutMode selects nothing.
	 */
	private int			 			    modulationMode		   = 0;			 // 1-qam 2-cofdm
	/**
	 * Count of characters after the '.' in the last total bit rate string. setCvalidBitRate pads
	 * or cuts the valid rate to this many places, so it stays 0 until setCtotalBitRate runs.
	 */
	private int                         length                 = 0;
	private String                      totalBitRate;
	private JFractionField              jfCRfLevel;
	private JFractionField 			    jfTRfAttenuation;
  	/**
  	 * Assigned only in the bean constructor. It decides whether the DS3 Protocol rows exist and
  	 * which entries the two ASI source lists get.
  	 */
  	private int                         inputType;

	

	/**
	 * Order matters here. The bean and inputType are set before buildUI because the builders read
	 * both, and buildQAMOutPane asks the bean for the device type. The handle is created in
	 * initListener before displayValue runs, and displayValue comes last so that every widget it
	 * fills already exists.
	 */
	public TM3000PlusModulationOutInfoPane(TM3000PlusModulationOutInfoBean modulationOutInfoBean) 
	{
		this();
		this.modulationOutInfoBean = modulationOutInfoBean;
		inputType       = modulationOutInfoBean.getInputType();
		buildUI();
		modulationOutInfoBean.setUI(this);
		initListener();
		displayValue();
	}
	
	/**
	 * Passes 1 to the parent constructor. The bean constructor calls this through this() and then
	 * builds the UI itself.
	 */
	public TM3000PlusModulationOutInfoPane() {
		super(1);
	}

	
	/**
	 * Null until initListener runs in the bean constructor, so it stays null when only the
	 * no-argument constructor is used.
	 */
	public ModulationOutputInfoHandle getOutputHandle()
	{
		return modulationOutInfoHandle;
	}
	
	/**
	 * Registers the panel as listener on the bean and as handler of the four inherited buttons.
	 * actionPerformed tells them apart by event source.
	 */
	private void initListener() 
	{
		modulationOutInfoBean.addPropertyChangeListener(this);
		modulationOutInfoHandle = new ModulationOutputInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * 显示界面
	 */
	private void displayValue()
	{
		if (modulationOutInfoBean == null)
		{
			return;
		}
		
		try 
		{
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
			modulationMode = modulationOutputInfo.getOutputMode();
			if (modulationMode == 1) {	//qam
				QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
				displayQamOutputInfos(qamOutputInfo);
				// The panel subscribes to this object only after the initial fill, so later events
				// from it update single fields. Each call of displayValue adds the subscription
				// again.
				qamOutputInfo.addPropertyChangeListener(this);
				// The card name matches the constraint string given in buildCenterPane.
				showModulationOutUi("card with qam out pane");
			}else if (modulationMode == 2) {
				CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
				displayCofdmOutputInfos(cofdmOutputInfo);
				cofdmOutputInfo.addPropertyChangeListener(this);
				showModulationOutUi("card with cofdm out pane");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************BEGIN***************************界面布局******************************************/

	@Override
	protected void buildUI()
	{
		// Center holds the card panel, stored in the inherited modulationOutPane field, and south
		// holds the button row.
		this.setLayout(new BorderLayout());
		modulationOutPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		
		this.add(modulationOutPane,BorderLayout.CENTER);
		this.add(buttonPane,BorderLayout.SOUTH);
	}

	protected JPanel buildCenterPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		JPanel cmOutPane = buildCmOutInfoPane();
		JPanel QAMPane = buildQAMOutInfoPane();
		// The COFDM card is added first, so CardLayout shows it until a card is chosen by name.
		// Both cards are built whatever the current mode is.
		pane.add(cmOutPane, "card with cofdm out pane");
		pane.add(QAMPane, "card with qam out pane");
		return pane;
	}

	public TM3000PlusModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutInfoBean;
	}
	
	public int getModulationMode()
	{
		return modulationMode;
	}

	/*************END***************************界面布局******************************************/
	public void actionPerformed(ActionEvent e) 
	{
		Object o = e.getSource();
		if (o == jbApply) 
		{
			// Passes 0 to the handle; the handle was built with this panel and can reach the
			// widget getters through it.
			modulationOutInfoHandle.applyModulationOutputInfo(0);
		}
		else if (o == jbRefresh) 
		{
			modulationOutInfoHandle.refreshModulationOutInfo();
		}
		else if (o== jbLoad){
			// Both backup calls pass this panel and the bean's producer to the singleton.
			BackupMgr4TM3000Plus.getInstance().loadFile(this, modulationOutInfoBean.getProducer());	
		}else if (o== jbSave) {
			BackupMgr4TM3000Plus.getInstance().saveFile(this, modulationOutInfoBean.getProducer());
		}
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) 
	{
		Object o = evt.getSource();
		final String      propertyName = evt.getPropertyName();
		final Object      newValue     = evt.getNewValue();
		// Events without a source or a property name are dropped before any cast.
		if (o==null || propertyName==null)
		{
			return;
		}
		
		/**
		 * 接收TM3000PlusModulationOutInfoBean发出的事件
		 */
		if(o instanceof TM3000PlusModulationOutInfoBean)
		{
			if ("modulationOutputInfos".equals(propertyName))
			{
				// Unchecked cast: for this property the bean must send a Vector of
				// ModulationOutputInfo as the new value.
				Vector<ModulationOutputInfo> modulationOutputInfos = (Vector<ModulationOutputInfo>)newValue;
				// Runs on the thread that fired the event, unlike the per-field branches below,
				// which queue their updates with invokeLater.
				setModulationOutputInfo(modulationOutputInfos);
			}
		}
		/**
		 * 接收QamOutputInfo发出的事件
		 */
		else if(o instanceof QamOutputInfo)
		{
			// Property names are compared with equals, and any name other than the three listed is
			// ignored.
			if(propertyName.equals("qamOutputStatus"))
			{
				// newValue is final so the anonymous Runnable can capture it. The Runnable unboxes
				// it as an Integer when it runs on the event thread.
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {					
						setCOutStatus((Integer)newValue);
					}	
				});
			}
			else if(propertyName.equals("qamOutputTotalBitRate"))
			{
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {	
						setCtotalBitRate((Integer)newValue);
					}
					
				});
			}
			else if(propertyName.equals("qamOutputValidBitRate"))
			{
				SwingUtilities.invokeLater(new Runnable(){

					public void run() {					
						setCvalidBitRate((Integer)newValue);
					}
					
				});
			}
		}
		
		/**
		 * 接收CofdmOutputInfo发出的事件
		 */
		else if(o instanceof CofdmOutputInfo)
		{
			// COFDM events follow the same pattern and update the T widgets through the inherited
			// setters.
			if(propertyName.equals("cofdmOutputStatus"))
			{
				SwingUtilities.invokeLater(new Runnable(){

					public void run() {
						setTOutStatus((Integer)newValue);
					}
					
				});
			}
			else if(propertyName.equals("cofdmOutputTotalBitRate"))
			{
				SwingUtilities.invokeLater(new Runnable(){

					public void run() {
						setTtotalBitRate((Integer)newValue);
					}
					
				});
			}
			else if(propertyName.equals("cofdmOutputValidBitRate"))
			{
				SwingUtilities.invokeLater(new Runnable(){

					public void run() {
						setTvalidBitRate((Integer)newValue);
					}
					
				});
			}
		}
	}	
	
	/**
	 * Builds the COFDM settings grid, with each label in column 0 and its widget in column 1 of
	 * the same row. One GridBagConstraints object is reused for every add because GridBagLayout
	 * copies the constraints when a component is added.
	 */
	protected JPanel  buildCmOutValuePane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);		
		
		//QAM Order
		JLabel jlQamOrder = new JLabel(languageSet.getLanProperty("QAM Order"),SwingConstants.LEFT);
		jlQamOrder.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlQamOrder, c);
		jcbTQamOrder = new JComboBox<String>();
		jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
		jcbTQamOrder.addItem("QPSK");//0
		jcbTQamOrder.addItem("16 QAM");//1
		jcbTQamOrder.addItem("64 QAM");//2
		c.gridx = 1;
		pane.add(jcbTQamOrder, c);
		
		// Band Widths
		JLabel jlBandWidths = new JLabel(languageSet.getLanProperty("Band Widths"),SwingConstants.LEFT);
		jlBandWidths.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlBandWidths, c);
		jcbTBandWidths = new JComboBox<String>();
		jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
		jcbTBandWidths.addItem("6M");//0
		jcbTBandWidths.addItem("7M");//1
		jcbTBandWidths.addItem("8M");//2
		c.gridx = 1;
		pane.add(jcbTBandWidths, c);
		
		//FEC
		JLabel jlFec = new JLabel(languageSet.getLanProperty("FEC"),SwingConstants.LEFT);
		jlFec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlFec, c);
		jcbTFec = new JComboBox<String>();
		jcbTFec.setPreferredSize(new Dimension(120, 20));
		jcbTFec.addItem("1/2");//0
		jcbTFec.addItem("2/3");//1
		jcbTFec.addItem("3/4");//2
		jcbTFec.addItem("5/6");//3
		jcbTFec.addItem("7/8");//4
		c.gridx = 1;
		pane.add(jcbTFec, c);
		
		//Guard Interval
		JLabel jlGuardInterval = new JLabel(languageSet.getLanProperty("Guard Interval"),SwingConstants.LEFT);
		jlGuardInterval.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlGuardInterval, c);
		jcbTGuardInterval = new JComboBox<String>();
		jcbTGuardInterval.setPreferredSize(new Dimension(120, 20));
		jcbTGuardInterval.addItem("1/32");//0
		jcbTGuardInterval.addItem("1/16");//1
		jcbTGuardInterval.addItem("1/8");//2
		jcbTGuardInterval.addItem("1/4");//3
		c.gridx = 1;
		pane.add(jcbTGuardInterval, c);
		
		//Modulation
		JLabel jlModulation = new JLabel(languageSet.getLanProperty("Modulation"),SwingConstants.LEFT);
		jlModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlModulation, c);
		jcbTModulation = new JComboBox<String>();
		jcbTModulation.setPreferredSize(new Dimension(120, 20));
		jcbTModulation.addItem("Off");//0
		jcbTModulation.addItem("On");//1
		
		c.gridx = 1;
		pane.add(jcbTModulation, c);
		
		// RF Frequency		
		JLabel jlRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency") + "(KHz)",SwingConstants.LEFT);
		jlRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlRfFrequency, c);
		jnfTRfFrequency = new JNumberField(6, 0, 862000); //KHz
		jnfTRfFrequency.setToolTipText("48000KHz~862000KHz");
		jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfTRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfFrequency, c);
		
		//SPEC
		JLabel jlSpec = new JLabel(languageSet.getLanProperty("SPEC"),SwingConstants.LEFT);
		jlSpec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlSpec, c);
		jcbTSpec = new JComboBox<String>();
		jcbTSpec.setPreferredSize(new Dimension(120, 20));
		jcbTSpec.addItem("Yes");//0
		jcbTSpec.addItem("No");//1
		c.gridx = 1;
		pane.add(jcbTSpec, c);
		
		//RF Level
		JLabel jlRfAttenuation = new JLabel(languageSet.getLanProperty("RF Level"),SwingConstants.LEFT);
		jlRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlRfAttenuation, c);
		// The RF Level row uses jfTRfAttenuation, which is read by getjfTRfAttenuation and written
		// by setjfTRfAttenuation.
		jfTRfAttenuation = new JFractionField("0.0",2);
		jfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jfTRfAttenuation, c);
		
		//DS3 Protocol
		if(inputType==2||inputType==0) 
		{
			JLabel jlDS3Protocol = new JLabel(languageSet.getLanProperty("DS3 Protocol"),SwingConstants.LEFT);
			jlDS3Protocol.setPreferredSize(new Dimension(120, 20));
			c.gridx = 0;
			c.gridy = 8;
			pane.add(jlDS3Protocol, c);
			jcbTDS3Protocol = new JComboBox<String>();
			jcbTDS3Protocol.addItem("Framer MSB");//0
			jcbTDS3Protocol.addItem("Framer LSB");
			jcbTDS3Protocol.addItem("Unframer MSB");
			jcbTDS3Protocol.addItem("Unframer LSB");
			jcbTDS3Protocol.addItem("DS3 Loop");//4	
			jcbTDS3Protocol.setPreferredSize(new Dimension(120, 20));
			c.gridx = 1;
			pane.add(jcbTDS3Protocol, c);
		}
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("COFDM Setting")));
		return pane;
	}
	
	/**
	 * Builds the QAM settings grid the same way, with 126-pixel labels; the constellation list
	 * depends on the device type.
	 */
	protected JPanel buildQAMOutPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		// RF Frequency
		JLabel jlRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency") + "(KHz)",SwingConstants.LEFT);
		jlRfFrequency.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlRfFrequency, c);
		jnfCRfFrequency = new JNumberField(6, 0, 862000); //KHz
		jnfCRfFrequency.setToolTipText("48000~862000KHz");
		jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfCRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfFrequency, c);
		
		// Symbol Rate
		JLabel jlSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),SwingConstants.LEFT);
		jlSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSymbolRate, c);
		jnfCSymbolRate = new JNumberField(4, 0, 7200);
		jnfCSymbolRate.setToolTipText("2000~7200KBaud");
		jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		jnfCSymbolRate.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCSymbolRate, c);
		
		// QAM Constellation
		JLabel jlConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"),SwingConstants.LEFT);
		jlConstellation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlConstellation, c);
		jcbCConstellation = new JComboBox<String>();
		jcbCConstellation.setPreferredSize(new Dimension(120, 20));
		jcbCConstellation.addItem("16 QAM");
		jcbCConstellation.addItem("32 QAM");
		jcbCConstellation.addItem("64 QAM");
		jcbCConstellation.addItem("128 QAM");
		jcbCConstellation.addItem("256 QAM");
		// Device types 1201 and 1211 get two extra entries at indices 5 and 6. Other devices have
		// only indices 0 to 4, which limits what getCConstellation can return and what
		// setCConstellation can select.
		int deviceType =modulationOutInfoBean.getDeviceType();
		if(deviceType==1201||deviceType==1211)
		{
			jcbCConstellation.addItem("64B QAM");
			jcbCConstellation.addItem("256B QAM");
		}
		c.gridx = 1;
		pane.add(jcbCConstellation, c);
		
		//RF Level
		JLabel jlRfAttenuation = new JLabel(languageSet.getLanProperty("RF Level"),SwingConstants.LEFT);
		jlRfAttenuation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlRfAttenuation, c);
		// Starts at "0.0"; setCRFLevel replaces the text and getCRFLevel reads it back.
		jfCRfLevel = new JFractionField("0.0",2);
		jfCRfLevel.setToolTipText("90~120dBuv");
		jfCRfLevel.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jfCRfLevel, c);
		
		//I/Q Inversion
		JLabel jlIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion"),SwingConstants.LEFT);
		jlIqInversion.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlIqInversion, c);
		jcbCIqInversion = new JComboBox<String>();
		jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");	
		c.gridx = 1;
		pane.add(jcbCIqInversion, c);
		
		//Modulation
		JLabel jlModulation = new JLabel(languageSet.getLanProperty("Modulation"),SwingConstants.LEFT);
		jlModulation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlModulation, c);
		jcbCModulation = new JComboBox<String>();
		jcbCModulation.setPreferredSize(new Dimension(120, 20));
		jcbCModulation.addItem("On");
		jcbCModulation.addItem("Off");
		c.gridx = 1;
		pane.add(jcbCModulation, c);
		
		//DS3 Protocol
		if(inputType==2||inputType==0) 
		{
			JLabel jlDS3Protocol = new JLabel(languageSet.getLanProperty("DS3 Protocol"),SwingConstants.LEFT);
			jlDS3Protocol.setPreferredSize(new Dimension(126, 20));
			c.gridx = 0;
			c.gridy = 6;
			pane.add(jlDS3Protocol, c);
			jcbCDS3Protocol = new JComboBox<String>();
			jcbCDS3Protocol.addItem("Framer MSB");//0
			jcbCDS3Protocol.addItem("Framer LSB");
			jcbCDS3Protocol.addItem("Unframer MSB");
			jcbCDS3Protocol.addItem("Unframer LSB");
			jcbCDS3Protocol.addItem("DS3 Loop");//4	
			jcbCDS3Protocol.setPreferredSize(new Dimension(120, 20));
			c.gridx = 1;
			pane.add(jcbCDS3Protocol, c);
		}
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));
		return pane;
	}
	
	/**
	 * COFDM card: the inherited status pane goes on row 0 and the parameter pane on row 1.
	 */
	protected JPanel buildCmOutInfoPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JPanel cmstatusInfoPane = buildCmStatusInfoPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(cmstatusInfoPane, c);
		
		JPanel cmParameterPane = buildCmParameterPane();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(cmParameterPane, c);
		return pane;
	}
	
	/**
	 * Puts the COFDM value grid in column 0. Column 1 holds a nested grid with the ASI source pane
	 * above an empty 200 by 200 label used as a spacer. c positions the two outer cells and c1 the
	 * two inner ones.
	 */
	private JPanel buildCmParameterPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JPanel pane1 = new JPanel();
		c.gridx = 0;
		c.gridy = 0;
		JPanel valueInfoPane = buildCmOutValuePane();
		pane1.add(valueInfoPane);
		pane.add(pane1, c);
		
		JPanel pane2 = new JPanel();
		GridBagConstraints c1 = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		pane2.setLayout(new GridBagLayout());
		// CmAsiOutModePane adds no border of its own, so the titled border is set here.
		JPanel asiPane = CmAsiOutModePane();
		asiPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI Out Source")));
		c1.gridx = 0;
		c1.gridy = 0;
		pane2.add(asiPane,c1);
		
		JPanel pane3 = new JPanel();
		c1.gridx = 0;
		c1.gridy = 1;
		JLabel lab = new JLabel();
		lab.setPreferredSize(new Dimension(200, 200));
		pane3.add(lab);
		pane2.add(pane3,c1);
		pane.add(pane2, c);
		
		
		return pane;
	}
	
	protected JPanel buildQAMOutInfoPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JPanel qamStatusInfoPane = buildQAMStatusInfoPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(qamStatusInfoPane, c);
		
		JPanel qamValueInfoPane = buildQAMParameterPane();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(qamValueInfoPane, c);
		return pane;
	}
	
	/**
	 * Fills the QAM ASI source list by inputType: three entries for 1 to 6, only "Mux Out" for 0,
	 * and none for any other value. getAsiOutMode and setAsiOutMode map list indices 0, 1 and 2 to
	 * source values.
	 */
	private JPanel buildQAMAsiOutModePane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);		
		
		//ASI Out Source(Combobox)
		JLabel jlAsiOutSource = new JLabel(languageSet.getLanProperty("ASI Out Source"),SwingConstants.LEFT);
		jlAsiOutSource.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutSource, c);
		jcbCAsiOutSource = new JComboBox<String>();
		jcbCAsiOutSource.setPreferredSize(new Dimension(110, 20));
		if(inputType==2)
		{
			jcbCAsiOutSource.addItem("Mux Out");//0
			jcbCAsiOutSource.addItem("ASI Input");
			jcbCAsiOutSource.addItem("DS3 Input");
		}
		else if(inputType==3||inputType==5
				||inputType==6||inputType==4)
		{
			jcbCAsiOutSource.addItem("Mux Out");//0
			jcbCAsiOutSource.addItem("ASI Input");
			jcbCAsiOutSource.addItem("Tuner Input");
		}
		else if(inputType==1)
		{
			jcbCAsiOutSource.addItem("Mux Out");//0
			jcbCAsiOutSource.addItem("ASI1 Input");
			jcbCAsiOutSource.addItem("ASI2 Input");
		}
		else if(inputType==0)
		{
			jcbCAsiOutSource.addItem("Mux Out");//0
		}
		c.gridx = 1;
		pane.add(jcbCAsiOutSource, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI Output")));
		return pane;
	}
	
	/**
	 * Builds the same list as buildQAMAsiOutModePane but into jcbTAsiOutSource, and returns it
	 * without a border.
	 */
	private JPanel CmAsiOutModePane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);		
		
		//ASI Out Source(Combobox)
		JLabel jlAsiOutSource = new JLabel("ASI Out Source",SwingConstants.LEFT);
		jlAsiOutSource.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutSource, c);
		jcbTAsiOutSource = new JComboBox<String>();
		jcbTAsiOutSource.setPreferredSize(new Dimension(110, 20));
		// As in the QAM builder, inputType 0 offers only "Mux Out", and any other unlisted type
		// leaves the combo empty.
		if(inputType==2)
		{
			jcbTAsiOutSource.addItem("Mux Out");//0
			jcbTAsiOutSource.addItem("ASI Input");
			jcbTAsiOutSource.addItem("DS3 Input");
		}
		else if(inputType==3||inputType==5
				||inputType==6||inputType==4)
		{
			jcbTAsiOutSource.addItem("Mux Out");//0
			jcbTAsiOutSource.addItem("ASI Input");
			jcbTAsiOutSource.addItem("Tuner Input");
		}
		else if(inputType==1)
		{
			jcbTAsiOutSource.addItem("Mux Out");//0
			jcbTAsiOutSource.addItem("ASI1 Input");
			jcbTAsiOutSource.addItem("ASI2 Input");
		}
		else if(inputType==0)
		{
			jcbTAsiOutSource.addItem("Mux Out");//0
		}
		c.gridx = 1;
		pane.add(jcbTAsiOutSource, c);
		
		return pane;
	}
	
	/**
	 * QAM counterpart of buildCmParameterPane; here the spacer label is 200 by 140 instead of 200
	 * by 200.
	 */
	private JPanel buildQAMParameterPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JPanel pane1 = new JPanel();
		c.gridx = 0;
		c.gridy = 0;
		JPanel valueInfoPane = buildQAMOutPane();
		pane1.add(valueInfoPane);
		pane.add(pane1, c);
		
		JPanel pane2 = new JPanel();
		GridBagConstraints c1 = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		pane2.setLayout(new GridBagLayout());
		JPanel asiPane = buildQAMAsiOutModePane();
		c1.gridx = 0;
		c1.gridy = 0;
		pane2.add(asiPane,c1);
		
		JPanel pane3 = new JPanel();
		c1.gridx = 0;
		c1.gridy = 1;
		JLabel lab = new JLabel();
		lab.setPreferredSize(new Dimension(200, 140));
		pane3.add(lab);
		pane2.add(pane3,c1);
		
		pane.add(pane2, c);
		
		
		return pane;
	}
	
	/**
	 * Refreshes the widgets from element 0 of a new list, so the list needs at least one element;
	 * elementAt(0) throws ArrayIndexOutOfBoundsException on an empty Vector. This method does not
	 * change modulationMode, switch cards or add listeners. setAsiOutMode, reached from the
	 * display methods, still branches on the mode stored by displayValue.
	 */
	private void setModulationOutputInfo(Vector<ModulationOutputInfo> modulationOutputInfos)
	{
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
		int mode = modulationOutputInfo.getOutputMode();
		if (mode == 1) {
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			displayQamOutputInfos(qamOutputInfo);
		}else if (mode == 2) {
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			displayCofdmOutputInfos(cofdmOutputInfo);
		}
	}
	
	/**
	 * Copies every QAM value into its widget. The total bit rate is set before the valid bit rate
	 * because setCtotalBitRate records the decimal count that setCvalidBitRate pads or cuts to.
	 */
	private void displayQamOutputInfos(QamOutputInfo qamOutputInfo)
	{
		int status            = qamOutputInfo.getStatus(); 
		int constellation     = qamOutputInfo.getConstellation(); 
		int iqInversion       = qamOutputInfo.getIqInversion();
		int modulation        = qamOutputInfo.getModulation();
		int symbolRate        = qamOutputInfo.getSymbolRate();
		int rfFrequency       = qamOutputInfo.getRfFrequency();
		int rfLevel           = qamOutputInfo.getRfAttenuation();
		int ds3Protocol       = qamOutputInfo.getDs3Protocol();
		int asiOutSource      = qamOutputInfo.getAsiOutMode();
		int validBitRate      = qamOutputInfo.getValidBitRate();
		int totalBitRate      = qamOutputInfo.getTotalBitRate();
	
		setCOutStatus(status);
		setCConstellation(constellation);
		setCIqInversion(iqInversion);
		setCModulation(modulation);
		setCSymbolRate(symbolRate);
		setCRfFrequency(rfFrequency);
		setCRFLevel(rfLevel);
		// jcbCDS3Protocol exists only for inputType 0 or 2, the same check used in
		// buildQAMOutPane.
		if(inputType==2||inputType==0)
			setCDS3Protocol(ds3Protocol);
		setAsiOutMode(asiOutSource);
		setCtotalBitRate(totalBitRate);
		setCvalidBitRate(validBitRate);
	}
	
	/**
	 *获取星座
	 */
	public int getCConstellation() 
	{
		if (jcbCConstellation.isEnabled()) 
		{

			int index = jcbCConstellation.getSelectedIndex();
			if (index == 0) 
			{
				return 0;
			} 
			else if (index == 1) 
			{
				return 1;
			} 
			else if (index == 2) 
			{
				return 2;
			} 
			else if (index == 3) 
			{
				return 3;
			}
			else if (index == 4) 
			{
				return 4;
			}
			else if (index == 5) 
			{
				return 5;
			}
			else if (index == 6) 
			{
				return 6;
			}

			return -1;
		} else {
			return -1;
		}
	}
	/**
	 *设置星座
	 */
	public void setCConstellation(int constellation) 
	{
		if (constellation == -1) 
		{
			jcbCConstellation.setEnabled(false);
		} else {
			switch (constellation) {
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
	public void setCOutStatus(int status) 
	{
		if(status == 0){
			jcbCOutStatus.setIcon(lockImage);
			jcbCOutStatus.setText("Normal");
		} else if(status == 1){
			jcbCOutStatus.setIcon(unlockImage);
			jcbCOutStatus.setText("Overflow");
		} else if(status < 0){
			jcbCOutStatus.setIcon(noSupportImage);
			jcbCOutStatus.setText("No support");
		} else if(status == 27)
		{
			jcbCOutStatus.setIcon(unlockImage);
			jcbCOutStatus.setText("No output");
		}
	}
	
	
	/**
	 *设置有效码率，小数位数与总码率对齐
	 */
	public void setCvalidBitRate(int qamValidBitRate) 
	{
		if (qamValidBitRate < 0)
		{
			qamValidBitRate = 0;
		}
		String validBitRate = getBitRateString(qamValidBitRate);
		// If the string has no '.', indexOf returns -1 and length0 equals the whole string length.
		int length0 = validBitRate.length() - validBitRate.indexOf(".") - 1 ;
		if (length0 < length) 
		{
			for(int i = 0; i < (length - length0);i++)
			{
				validBitRate = validBitRate + "0";
			}
		}
		else if (length0 > length) 
		{
			validBitRate = validBitRate.substring(0, validBitRate.length() - (length0 - length));			
		}
		
		jtfQamValidBitRate.setText(validBitRate);
	}

	/**
	 *设置总码率
	 */
	public void setCtotalBitRate(int qamTotalBitRate)
	{
		totalBitRate = getBitRateString(qamTotalBitRate);
		length = totalBitRate.length() - totalBitRate.indexOf(".") - 1 ;
		jtfQamTotalBitRate.setText(totalBitRate);
	}
	
	/**
	 * Copies the COFDM values into the T widgets, with the same DS3 guard as the QAM path.
	 * setAsiOutMode runs last and picks jcbTAsiOutSource only when modulationMode is 2.
	 */
	private void displayCofdmOutputInfos(CofdmOutputInfo cofdmOutputInfo)
	{
		int status          =cofdmOutputInfo.getStatus();
		int bandWidth       =cofdmOutputInfo.getBandWidths();
		int constellation   =cofdmOutputInfo.getQamOrder();
		int fec             =cofdmOutputInfo.getFec();
		int guardInterval   =cofdmOutputInfo.getGuardInterval();
		int modulation      =cofdmOutputInfo.getModulation();
		int rfFrequency     =cofdmOutputInfo.getRfFrequency();
		int spec            =cofdmOutputInfo.getSpec();
		int rfAttenuation   =cofdmOutputInfo.getRfAttenuation();
		int validBitRate    =cofdmOutputInfo.getValidBitRate();
		int totalBitRate    =cofdmOutputInfo.getTotalBitRate();
		int ds3Protocol     =cofdmOutputInfo.getDs3Protocol();
        int asiOutMode      =cofdmOutputInfo.getAsiOutMode();
			
		setTOutStatus(status);
		setTQamOrder(constellation);
		setTBandWidths(bandWidth);
		setTFec(fec);
		setTGuardInterval(guardInterval);
		setTModulation(modulation);
		setTRfFrequency(rfFrequency);
		setTSpec(spec);
		setjfTRfAttenuation(rfAttenuation);
		if(inputType==2||inputType==0)
			setTDS3Protocol(ds3Protocol);
		setTvalidBitRate(validBitRate);
		setTtotalBitRate(totalBitRate);
		setAsiOutMode(asiOutMode);
	
	}
	

	/**
	 * Sets only the text; the status icon stays as it was.
	 */
	protected void showTStatus(String status) 
	{
		jcbTOutStatus.setText(status);
	}
	
	/**
	 *获取RF电平
	 */
	
	public String getCRFLevel()
	{
		if(jfCRfLevel.isEnabled())
		{
			return jfCRfLevel.getTextString().trim();
		}
		return null;
	}
	/**
	 * -1 disables the field. Any other integer is passed as its decimal string to setFLDecimal,
	 * which formats it, and the field is enabled again.
	 */
	public void setCRFLevel(int rfLevel)
	{
		if(rfLevel==-1)
		{
			jfCRfLevel.setEnabled(false);
		}
		else 
		{
			jfCRfLevel.setFLDecimal(String.valueOf(rfLevel));
			jfCRfLevel.setEnabled(true);
		}
	}
	
	/**
	 * COFDM counterpart of getCRFLevel: returns the trimmed text, or null while the field is
	 * disabled.
	 */
	public String getjfTRfAttenuation() {
		if(jfTRfAttenuation.isEnabled())
		{
			return jfTRfAttenuation.getTextString().trim();
		}
		return null;
	}
	/**
	 * Same rule as setCRFLevel: -1 disables the field, and any other value is written through
	 * setFLDecimal and enables it.
	 */
	public void setjfTRfAttenuation(int rfAttenuation) {
		if(rfAttenuation == -1)
		{
			jfTRfAttenuation.setEnabled(false);
		} else {
			jfTRfAttenuation.setFLDecimal(String.valueOf(rfAttenuation));
			jfTRfAttenuation.setEnabled(true);
		}
	}
	
	/**
	 * Reads the list for the current mode. Index 0 gives 0, index 1 gives 1, and anything else
	 * gives 2, including -1 from an empty or unselected list. When modulationMode is neither 1 nor
	 * 2, it returns 0.
	 */
	public int getAsiOutMode()
	{
		int index = 0;
		
		if (modulationMode == 1) 
		{
			index = jcbCAsiOutSource.getSelectedIndex();
			if (index == 0) 
			{
				return 0;
			} 
			else if (index == 1) 
			{
				return 1;
			} 
			else
				return 2;
			
		}else if (modulationMode == 2) 
		{
			index = jcbTAsiOutSource.getSelectedIndex();
			if (index == 0) 
			{
				return 0;
			} 
			else if (index == 1) 
			{
				return 1;
			} 
			else
				return 2;
		}
		
		return index;
	}
	
	/**
	 * Inverse of getAsiOutMode for the list of the current mode; when modulationMode is neither 1
	 * nor 2, nothing is selected. For example, 0x101 has low byte 1 and selects index 1.
	 */
	public void setAsiOutMode(int asiOutSource)
	{
		if (modulationMode == 1) 
		{
			// Only the low byte of the source value picks the entry. Any value other than 0 or 1,
			// including -1, selects index 2. For inputType 0 only index 0 exists and is selected.
			if((asiOutSource&0xff)==0 || inputType==0)
			{
				jcbCAsiOutSource.setSelectedIndex(0);
			}
			else if ((asiOutSource&0xff)==1) 
			{
				jcbCAsiOutSource.setSelectedIndex(1);
			}
			else {
				// Index 2 exists only when inputType is 1 through 6. For other unlisted types the QAM
				// list is empty, and this call throws IllegalArgumentException.
				jcbCAsiOutSource.setSelectedIndex(2);
			}
		}else if (modulationMode == 2) 
		{
			if((asiOutSource&0xff)==0 || inputType==0)
			{
				jcbTAsiOutSource.setSelectedIndex(0);
			}
			else if ((asiOutSource&0xff)==1) 
			{
				jcbTAsiOutSource.setSelectedIndex(1);
			}
			else {
				// The COFDM list gets no items at all unless inputType is 0 through 6, so index 1
				// or 2 throws IllegalArgumentException when inputType is any other value.
				jcbTAsiOutSource.setSelectedIndex(2);
			}
		}
		
	}

	@Override
	public void setCIqInversion(int iqInversion) 
	{
		if (iqInversion == -1) 
		{
			jcbCIqInversion.setEnabled(false);
		} else {
			
			if (iqInversion == 0)
			{
				jcbCIqInversion.setSelectedIndex(0);
			} 
			else if(iqInversion == 1)
			{
				jcbCIqInversion.setSelectedIndex(1);
			}

			jcbCIqInversion.setEnabled(true);
		}
	}
	/**
	 *获取I/Q反转
	 */
	public int getCIqInversion() 
	{
		if (jcbCIqInversion.isEnabled()) 
		{
			int index = jcbCIqInversion.getSelectedIndex();
			if (index == 0) 
			{
				return 0;
			} 
			else
			{
				return 1;
			}		
		} else {
			return -1;
		}
	}
	
	/**
	 *获取inputtype值
	 */
	public int getInputType() 
	{
		return inputType;
	}


}
