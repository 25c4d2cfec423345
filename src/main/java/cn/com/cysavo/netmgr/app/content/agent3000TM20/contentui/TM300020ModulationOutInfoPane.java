/*
 * Shows and edits the QAM output settings and status of one modulation output card, and keeps the
 * display in step with a TM300020ModulationOutputInfoBean. The bean constructor binds the pane to
 * the bean, registers this pane as a property-change listener on the bean and on the first card's
 * QamOutputInfo, then fills the controls from the bean's current values. Later property events are
 * routed by propertyChange to display methods that run the widget update on the Swing event
 * dispatch thread, or re-post themselves there. Button clicks go to a QamOutInfoHandle for apply
 * and refresh, and to the BackupMgr4Tm20 singleton for load and save. The get/set pairs at the end
 * translate between combo-box indices and the integer codes the bean uses, with -1 meaning "not
 * set" and a disabled control.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.backup.BackupMgr4Tm20;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.listener.QamOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class TM300020ModulationOutInfoPane extends ModulationOutInfoPane {
	private static final long serialVersionUID = 1L;
	
    /** 输出包的长度 */
    private JComboBox jcbOutPackageLength;
	/**
	 * Assigned only by the bean constructor; stays null when the no-arg constructor is used, and
	 * displayValue then returns without touching the controls.
	 */
	private TM300020ModulationOutputInfoBean modulationOutputInfoBean;
	/**
	 * Created in initListener; actionPerformed sends Apply and Refresh clicks to it.
	 */
	private QamOutInfoHandle qamOutInfoHandle;
	
	/**
	 * Builds only the inherited pane. No bean is bound and no listeners are attached, which is how
	 * main uses it for a standalone preview.
	 */
	public TM300020ModulationOutInfoPane() {
	    super();
	}

	/**
	 * Order matters here: the bean field must be set before initListener reads it. displayValue
	 * runs last, so the initial values are drawn only after this pane already listens for later
	 * changes.
	 */
	public TM300020ModulationOutInfoPane(TM300020ModulationOutputInfoBean outInfoBean) {
	    this();
		modulationOutputInfoBean = outInfoBean;
		// Gives the bean a back-reference to this pane.
		modulationOutputInfoBean.setUI(this);
		
		initListener();
        
        displayValue();
	}
	
	/**
	 * Precondition: the bean's vector holds at least one ModulationOutputInfo, since elementAt(0)
	 * throws ArrayIndexOutOfBoundsException on an empty vector. Only the first card is ever
	 * watched.
	 */
	private void initListener() {
	    modulationOutputInfoBean.addPropertyChangeListener(this);
		
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
        // 因为只可能是一个卡
        ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
        int outputMode = modulationOutputInfo.getOutputMode();
       
        switch (outputMode) {
            
            // 0: QAM输出
            case 0:
                QamOutputInfo qamOutputInfo = modulationOutputInfo
                        .getQamOutputInfo();
                // Clears every listener already on this QAM info, not only this pane's, so this
                // pane ends up as its only listener and each QAM event reaches it once.
                qamOutputInfo.removeAllPropertyChangeListeners();
                qamOutputInfo.addPropertyChangeListener(this);
                break;
           
            default:
                break;
        }

        // 输出UI的事件监听
        qamOutInfoHandle = new QamOutInfoHandle(this);
        
        // This pane is the action listener for all four inherited buttons; actionPerformed tells
        // them apart by source identity.
        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
	}
	
	/**
	 * Exceptions, such as an empty card vector, are caught and printed, so construction still
	 * finishes with the controls left at their defaults.
	 */
	private void displayValue() {
        if(null==modulationOutputInfoBean){
            return;
        }
        try {
            Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
              .getModulationOutputInfos();
            //暂时认为只有一个调制子卡输
            ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
            
            displayModulationOutputValue(modulationOutputInfo);
            
            int packageLength = modulationOutputInfoBean.getPackageLength();
            displayPackageLength(packageLength);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
     * <p>
     * 创建QAM 状态UI
     * </p>
     */
    protected JPanel buildQAMStatusInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;
        // Spans two grid rows so the status panel lines up with the height of the neighbouring
        // content.
        c.gridheight = 2;
        BorderLayout b1 = new BorderLayout();
        b1.setVgap(5);

        JPanel pane2 = new JPanel(b1);
        JPanel bitRatePane = buildQamOutStatusPane();
        pane2.add(bitRatePane, BorderLayout.CENTER);
        
        pane.add(pane2, c);

        // The empty border adds 10 px of vertical and 15 px of horizontal padding inside the
        // localized titled frame.
        Border border = BorderFactory.createEmptyBorder(10, 15, 10, 15);
        pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createTitledBorder(languageSet.getLanProperty("Status 4 QAM")), border));

        return pane;
    }
	
    /**
     * Builds a two-row label/field grid. The text fields are read-only because the bit rates are
     * device status, written only by the display methods.
     */
    private JPanel buildQamOutStatusPane(){
    	JPanel pane = new JPanel();
    	pane.setLayout(new GridBagLayout());
    	GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        JLabel jlValidBitRate = new JLabel(languageSet.getLanProperty("Out Valid Bit Rate")+"(Kbps)", SwingConstants.LEFT);
        jlValidBitRate.setPreferredSize(new Dimension(168, 25));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlValidBitRate, c);
        
        // Assigns the inherited field, so the QAM display methods write into this instance.
        jtfQamValidBitRate = new JTextField();
        jtfQamValidBitRate.setPreferredSize(new Dimension(120, 25));
        jtfQamValidBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
        jtfQamValidBitRate.setEditable(false);
        c.gridx = 1;
        pane.add(jtfQamValidBitRate, c);
        
        
        JLabel jlTotalBitRate = new JLabel(languageSet.getLanProperty("Out Total BitRate")+"(Kbps)", SwingConstants.LEFT);
        jlTotalBitRate.setPreferredSize(new Dimension(168, 25));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlTotalBitRate, c);
        
        jtfQamTotalBitRate = new JTextField();
        jtfQamTotalBitRate.setPreferredSize(new Dimension(120, 25));
        jtfQamTotalBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
        jtfQamTotalBitRate.setEditable(false);
        c.gridx = 1;
        pane.add(jtfQamTotalBitRate, c);
    	
    	return pane;
    }
    
    /**
     * Stacks the package-length panel above the QAM settings panel in one column; HORIZONTAL fill
     * stretches both to the same width.
     */
    protected JPanel buildQAMOutPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.HORIZONTAL;

        
        
        JPanel outPackagePane = buildOutPackagePane();
        c.gridx = 0;
        c.gridy = 0;
        pane.add(outPackagePane, c);
        
        JPanel qamParamsPane = buildQamParamsPane();
        c.gridy = 1;
        pane.add(qamParamsPane, c);

        return pane;
    }
    
    private JPanel buildQamParamsPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // The alignment argument 2 is SwingConstants.LEFT.
        JLabel jlConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), 2);
        jlConstellation.setPreferredSize(new Dimension(126, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlConstellation, c);

        // Item order is the code order: index i is code i in getCConstellation and
        // setCConstellation, so "64 QAM" is index 2 and code 2.
        jcbCConstellation = new JComboBox<>();
        jcbCConstellation.setPreferredSize(new Dimension(120, 20));
        jcbCConstellation.addItem("16 QAM");
        jcbCConstellation.addItem("32 QAM");
        jcbCConstellation.addItem("64 QAM");
        jcbCConstellation.addItem("128 QAM");
        jcbCConstellation.addItem("256 QAM");

        c.gridx = 1;
        pane.add(jcbCConstellation, c);

        JLabel jlIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion"), 2);
        jlIqInversion.setPreferredSize(new Dimension(126, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlIqInversion, c);

        // "Yes" is index 0 and maps to code 0; getCIqInversion reports any other index as 1.
        jcbCIqInversion = new JComboBox<>();
        jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
        jcbCIqInversion.addItem("Yes");
        jcbCIqInversion.addItem("No");

        c.gridx = 1;
        pane.add(jcbCIqInversion, c);

        JLabel jlModulation = new JLabel(languageSet.getLanProperty("Modulation"), 2);
        jlModulation.setPreferredSize(new Dimension(126, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlModulation, c);

        jcbCModulation = new JComboBox<>();
        jcbCModulation.setPreferredSize(new Dimension(120, 20));
        jcbCModulation.addItem("On");
        jcbCModulation.addItem("Off");

        c.gridx = 1;
        pane.add(jcbCModulation, c);

        JLabel jlSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), 2);
        jlSymbolRate.setPreferredSize(new Dimension(126, 20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlSymbolRate, c);

        // 4位的符号率
        jnfCSymbolRate = new JNumberField(4, 0, 7200);
        jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
        jnfCSymbolRate.setToolTipText("2000 KBaud ~ 7200 KBaud");
        jnfCSymbolRate.setHorizontalAlignment(SwingConstants.LEFT);
        c.gridx = 1;
        pane.add(jnfCSymbolRate, c);
        
        JLabel jlRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency")+"(KHz)", 2);
        jlRfFrequency.setPreferredSize(new Dimension(126, 20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlRfFrequency, c);

        // Six digits, since the upper bound 862000 KHz has six digits.
        jnfCRfFrequency = new JNumberField(6, 0, 862000);
        jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
        jnfCRfFrequency.setToolTipText("48000 KHz ~ 862000 KHz");
        jnfCRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
        c.gridx = 1;
        pane.add(jnfCRfFrequency, c);

        JLabel jlRfAttenuation = new JLabel(languageSet.getLanProperty("RF Level"), 2);
        jlRfAttenuation.setPreferredSize(new Dimension(126, 20));
        c.gridx = 0;
        c.gridy = 5;
        pane.add(jlRfAttenuation, c);
        
        // The tooltip gives the RF level range in dBuv; the upper bound 120 matches its upper end.
        jnfCRfAttenuation = new JNumberField(3, 0, 120);
        jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
        jnfCRfAttenuation.setToolTipText("107 dBuv ~ 120 dBuv");
        jnfCRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
        c.gridx = 1;
        pane.add(jnfCRfAttenuation,c);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));
        return pane;
    }
    
    /**
     * <p>
     * 设置调制的输出包长度
     * </p>
     */
    private JPanel buildOutPackagePane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlOutPackageLength = new JLabel(languageSet.getLanProperty("Package Length"));
        jlOutPackageLength.setPreferredSize(new Dimension(118, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlOutPackageLength, c);

        jcbOutPackageLength = new JComboBox<>();
        jcbOutPackageLength.setPreferredSize(new Dimension(120, 20));
        // Order matters: index 0 ("188 Byte") is code 1 and index 1 ("204 Byte") is code 0.
        jcbOutPackageLength.addItem("188 Byte");
        jcbOutPackageLength.addItem("204 Byte");
        c.gridx = 1;
        pane.add(jcbOutPackageLength, c);
        
        Border border = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        Border border1 = BorderFactory.createTitledBorder("");
        Border border2 = BorderFactory.createCompoundBorder(border1, border);
        pane.setBorder(border2);

        return pane;
    }

    /**
     * Preview entry point. It opens a 400x400 frame around a pane with no bean bound.
     */
    public static void main(String[] args){
    	TM300020ModulationOutInfoPane pane = new TM300020ModulationOutInfoPane();
    	JFrame frame = new JFrame();
    	frame.add(pane);
    	frame.setSize(400, 400);
    	frame.setVisible(true);
    }
	
	/**
	 * Apply passes 1 to applyAction. Load and Save hand this pane and the bean's producer to the
	 * backup manager singleton.
	 */
	public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (jbApply == o) {
            qamOutInfoHandle.applyAction(1);
        }
        else if (jbRefresh == o) {
            qamOutInfoHandle.refreshQamOutInfo();
        }
        else if (jbLoad == o) {
        	BackupMgr4Tm20.getInstance().loadFile(this, modulationOutputInfoBean.getProducer());
        }
        else if(jbSave == o){
        	BackupMgr4Tm20.getInstance().saveFile(this, modulationOutputInfoBean.getProducer());
        }
    }
	
	/**
	 * Dispatches first on the event source type, then on the property name. Bean events refresh
	 * the whole card or the package length, QAM events refresh the bit-rate fields, and COFDM
	 * events update the inherited COFDM status fields. Events with a null property name are
	 * ignored.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		if(o instanceof TM300020ModulationOutputInfoBean){
            if(null!=propertyName){
                if(propertyName.equals("modulationOutputInfos")){
                    // Raw cast. The new value must be a non-empty vector of ModulationOutputInfo,
                    // because only element 0 is displayed.
                    Vector<ModulationOutputInfo> modulationOutputInfos = (Vector)newValue;
                    //认识目前只有一个调制卡输出
                    ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
                    displayModulationOutputValue(modulationOutputInfo);

                } else if("outputPackageLength".equals(propertyName)) {
                    // Must be a non-null Integer, since it is unboxed into the int parameter of
                    // displayPackageLength.
                    Integer packageLength = (Integer)newValue;
                    displayPackageLength(packageLength);
                }
            }
        }
		else if (o instanceof QamOutputInfo) {
            if (null != propertyName) {
                if (propertyName.equals("qamOutputStatus")) {
                    Integer outStatus = (Integer)newValue;
                } else if (propertyName.equals("qamOutputTotalBitRate")) {
                    Integer outTotalBitRate = (Integer)newValue;
                    displayQamOutTotalBitRate(outTotalBitRate);

                } else if (propertyName.equals("qamOutputValidBitRate")) {
                    Integer outValidBitRate = (Integer)newValue;
                    displayQamOutValidBitRate(outValidBitRate);
                }
            }
        } else if (o instanceof CofdmOutputInfo) {
			if(null!=propertyName){
                if(propertyName.equals("cofdmOutputStatus")){
                	// Copied into a final local so the Runnable can capture it. Every COFDM update
                	// is always deferred to the event dispatch thread, even when the event already
                	// arrives on it.
                	final Object finalNewValue = newValue; 
                	SwingUtilities.invokeLater(new Runnable() {
						
						@Override
						public void run() {
							setTOutStatus((Integer)finalNewValue);
						}
					});
                } else if(propertyName.equals("cofdmOutputTotalBitRate")){
                	final Object finalNewValue = newValue; 
                	SwingUtilities.invokeLater(new Runnable() {
						
						@Override
						public void run() {
							setTtotalBitRate((Integer)finalNewValue);
						}
					});
                } else if(propertyName.equals("cofdmOutputValidBitRate")){
                	final Object finalNewValue = newValue; 
                	SwingUtilities.invokeLater(new Runnable() {
						
						@Override
						public void run() {
							setTvalidBitRate((Integer)finalNewValue);
						}
					});
                }
            }
		}
	}
    
    /**
     * <p>显示调制输出信息</p>
     * @param modulationOutputInfo
     */
    private void displayModulationOutputValue(final ModulationOutputInfo modulationOutputInfo){
        try {
            if(SwingUtilities.isEventDispatchThread()){
                setModulationOutputInfo(modulationOutputInfo);
            }else{
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        displayModulationOutputValue(modulationOutputInfo);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * <p>显示调制输出的包长</p>
     * @param packageLength
     */
    private void displayPackageLength(final int packageLength) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                setOutPackageLength(packageLength);
            }
            else {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        displayPackageLength(packageLength);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * <p>设置调制输出信息</p>
     * @param modulationOutputInfo
     */
    private void setModulationOutputInfo(ModulationOutputInfo modulationOutputInfo){
        // Only output mode 0, QAM, is handled. For any other mode the controls and the shown view
        // stay unchanged.
        int outputMode = modulationOutputInfo.getOutputMode();
        
        switch(outputMode){
            // 0: QAM输出
            case 0 :
                QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
                setQamOutputInfo(qamOutputInfo);
                // Passes the key string of the QAM view to the inherited showModulationOutUi.
                showModulationOutUi("card with qam out pane");
                break;
            default:
                break;
        }
    }
    
    /**
     * <p>设置QAM调制输出信息</p>
     * @param qamOutputInfo
     */
    private void setQamOutputInfo(QamOutputInfo qamOutputInfo){
        // Reached only from setModulationOutputInfo, which already runs on the event dispatch
        // thread, so the combo and number-field setters below are called directly. The bit-rate
        // fields still go through their EDT-safe display methods.
        int validBitRate = qamOutputInfo.getValidBitRate();
        int totalBitRate = qamOutputInfo.getTotalBitRate();
        int constellation = qamOutputInfo.getConstellation();
        int iqInversion = qamOutputInfo.getIqInversion();
        int modulation = qamOutputInfo.getModulation();
        int symbolRate = qamOutputInfo.getSymbolRate();
        int rfFrequency = qamOutputInfo.getRfFrequency();
        int rfAttenuation = qamOutputInfo.getRfAttenuation();
        
        displayQamOutValidBitRate(validBitRate);
        displayQamOutTotalBitRate(totalBitRate);
        setCConstellation(constellation);
        setCIqInversion(iqInversion);
        setCModulation(modulation);
        setCSymbolRate(symbolRate);
        setCRfFrequency(rfFrequency);
        setCRfAttenuation(rfAttenuation);
    }
    
    /**
     * <p>显示QAM调制输出的有效码率</p>
     * @param outValidBitRate
     */
    private void displayQamOutValidBitRate(final int outValidBitRate){
        try {
            if(SwingUtilities.isEventDispatchThread()){
                setCvalidBitRate(outValidBitRate); 
            }else{
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        displayQamOutValidBitRate(outValidBitRate);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>显示QAM调制输出的总码率</p>
     * @param outTotalBitRate 输出的总码率
     */
    private void displayQamOutTotalBitRate(final int outTotalBitRate) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                setCtotalBitRate(outTotalBitRate);
            }
            else {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        displayQamOutTotalBitRate(outTotalBitRate);
                    }
                };

                SwingUtilities.invokeLater(runnable);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns -1 when the combo is disabled, which setCConstellation does for a negative code.
     * Indices 0 to 3 map straight to codes. Any other index, including -1 for no selection, yields
     * 4.
     */
    public int getCConstellation() {
        int selConstellation = -1;
        if (jcbCConstellation.isEnabled()) {
            int selIndex = jcbCConstellation.getSelectedIndex();
            if (selIndex == 0) {
                selConstellation = 0;
            }
            else if (selIndex == 1) {
                selConstellation = 1;
            }
            else if (selIndex == 2) {
                selConstellation = 2;
            }
            else if (selIndex == 3) {
                selConstellation = 3;
            }
            else {
                selConstellation = 4;
            }
        }
        return selConstellation;
    }

    /**
     * A negative code disables the combo and leaves its selection as it was. Codes 0 to 4 select
     * the matching item. Any larger code keeps the old selection but re-enables the combo.
     */
    public void setCConstellation(int constellation) {
        if (constellation < 0) {
            jcbCConstellation.setEnabled(false);
        }
        else {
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
                default:
                    break;
            }

            jcbCConstellation.setEnabled(true);
        }
    }

    /**
     * Returns -1 when disabled. Index 0 gives 0, and every other index, including -1 for no
     * selection, gives 1.
     */
    public int getCIqInversion() {
        int selIqInversion = -1;
        if (jcbCIqInversion.isEnabled()) {
            int selIndex = jcbCIqInversion.getSelectedIndex();
            if (selIndex == 0) {
                selIqInversion = 0;
            }
            else {
                selIqInversion = 1;
            }
        }
        return selIqInversion;
    }

    /**
     * A positive value other than 1 keeps the previous selection but still enables the combo.
     */
    public void setCIqInversion(int iqInversion) {
        if (iqInversion < 0) {
            jcbCIqInversion.setEnabled(false);
        }
        else {
            if (iqInversion == 0) {
                jcbCIqInversion.setSelectedIndex(0);
            }
            else if (iqInversion == 1) {
                jcbCIqInversion.setSelectedIndex(1);
            }

            jcbCIqInversion.setEnabled(true);
        }
    }

    /**
     * <p>
     * 获取输出的包长
     * </p>
     * 
     * @return -1-未设置,1-188BYTE,0-204BYTE
     */
    public int getPackageLength() {
        int selPackageLength = -1;
        if (jcbOutPackageLength.isEnabled()) {
            int selIndex = jcbOutPackageLength.getSelectedIndex();
            if (selIndex == 0) {
                selPackageLength = 1;
            }
            else {
                selPackageLength = 0;
            }
        }
        return selPackageLength;
    }

    /**
     * <p>
     * 设置输出的包长
     * </p>
     * 
     * @param packageLength
     *            小于0-未设置,1-188BYTE,其他-204BYTE
     */
    private void setOutPackageLength(int packageLength) {
        if (packageLength < 0) {
            jcbOutPackageLength.setEnabled(false);
        }
        else {
            if (packageLength == 1) {
                jcbOutPackageLength.setSelectedIndex(0);
            }
            else {
                jcbOutPackageLength.setSelectedIndex(1);
            }

            jcbOutPackageLength.setEnabled(true);
        }
    }

    public TM300020ModulationOutputInfoBean getModulationOutputInfoBean() {
		return modulationOutputInfoBean;
	}

	/**
	 * Null when the pane was built with the no-arg constructor, because initListener never ran.
	 */
	public QamOutInfoHandle getOutputHandle() {
		return qamOutInfoHandle;
	}
}
