/*
 * Swing panel that shows and edits one device model's tuner input settings, extending the shared
 * PInputInfoPane. The bean-taking constructor builds the panels, registers the pane with the bean
 * through setUI, attaches listeners, and then shows element 0 of the bean's tuner input list.
 * Later "tunerInputInfos" property changes from the bean repaint the fields the same way. Apply
 * and Refresh go to InputInfoHandle; Load and Save go to the BackupMgr4PM4001 singleton. The
 * stored inputType chooses which satellite sub-pane the shared S2 setters write into. Each numeric
 * setter disables its field for a negative value and caps values above its maximum.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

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

public class PM4001InputInfoPane extends PInputInfoPane{

	private static final long serialVersionUID = 1L;
	/**
	 * Source of the displayed values and of the producer passed to load and save; stays null when
	 * the no-arg constructor is used.
	 */
	private PM4001InputInfoBean inputInfoBean = null;
	/**
	 * Created in initListener, so it is null until then, and always null for a pane made with the
	 * no-arg constructor.
	 */
	private InputInfoHandle inputInfoHandle = null;;
	
	
	/**
	 * The order matters. The bean is stored before buildUI and initListener because both may read
	 * it. initListener runs after buildUI because it dereferences components such as the
	 * demodulator-mode combo box. displayValues runs last so every field it fills already exists.
	 */
	public PM4001InputInfoPane(PM4001InputInfoBean inputInfoBean) {
		
		this();
		this.inputInfoBean = inputInfoBean;
		buildUI();
		
		inputInfoBean.setUI(this);
		initListener();
		displayValues();
    }

    /**
     * Leaves the bean and handle null and attaches no listeners; main uses it for a standalone
     * preview.
     */
    public PM4001InputInfoPane(){
           
    }
    
    /**
     * The handle is created before the combo box item listener is added, so an early selection
     * event cannot reach itemStateChanged while inputInfoHandle is still null.
     */
    private void initListener(){
    	inputInfoBean.addPropertyChangeListener(this);
		inputInfoHandle = new InputInfoHandle(this);
	
		jcbS2BaiYiDemodulatorMode.addItemListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
    }
    
    /**
     * Shows only the first tuner entry. A null or empty vector throws inside the try block; the
     * stack trace is printed, and the fields keep whatever they held after building.
     */
    private void displayValues(){
    	if(inputInfoBean == null){
    		return;
    	}
    	try {
    		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
    		TunerInputInfo tunerInputInfo = (TunerInputInfo)tunerInputInfos.elementAt(0);
    		displayTunerInputInfos(tunerInputInfo);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
	/**
	 * Two-column grid: labels sit in column 0 and inputs in column 1, with one row per setting,
	 * rows 0 to 5. Each add reuses the same constraints object, changing only gridx and gridy.
	 */
	protected JPanel buildTunerSPane(){
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        // The label texts are looked up through languageSet, so the shown captions depend on the
        // loaded language properties.
        JLabel jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB LO Freq"),JLabel.LEFT);
        jlSLnbFreq.setPreferredSize(new Dimension(170,20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlSLnbFreq,c);
        
        jtfSLnbFreq = new JNumberField(5,0,26500);
        jtfSLnbFreq.setPreferredSize(new Dimension(120,20));
        jtfSLnbFreq.setToolTipText("1000KHz ~ 26500KHz");
        c.gridx = 1;
        pane.add(jtfSLnbFreq,c);
        
        JLabel jlSSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"),JLabel.LEFT);
        jlSSatFreq.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlSSatFreq,c);
        
        jtfSSatFreq = new JNumberField(5,0,26500);
        jtfSSatFreq.setPreferredSize(new Dimension(120,20));
        jtfSSatFreq.setToolTipText("1000KHz ~ 26500KHz");
        c.gridx = 1;
        pane.add(jtfSSatFreq,c);
        
        JLabel jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),JLabel.LEFT);
        jlSSymbolRate.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlSSymbolRate,c);
        
        jtfSSymbolRate = new JNumberField(5,0,45000);
        jtfSSymbolRate.setToolTipText("2000 ~ 45000 KBaud");
        jtfSSymbolRate.setPreferredSize(new Dimension(120,20));
        c.gridx = 1;
        pane.add(jtfSSymbolRate,c);
        
        JLabel jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"),JLabel.LEFT);
        jlSLnbVoltage.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlSLnbVoltage,c); 
        
        jcbSLnbVoltage = new JComboBox<String>();
        jcbSLnbVoltage.setPreferredSize(new Dimension(120,20));
        jcbSLnbVoltage.addItem("OFF");
        jcbSLnbVoltage.addItem("13V");
        jcbSLnbVoltage.addItem("18V");
        c.gridx = 1;
        pane.add(jcbSLnbVoltage,c);
        
        JLabel jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"),JLabel.LEFT);
        jlSLnb22KHz.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlSLnb22KHz,c);   
        
        jcbSLnb22KHz = new JComboBox<String>();
        jcbSLnb22KHz.setPreferredSize(new Dimension(120,20));
        jcbSLnb22KHz.addItem("OFF");
        jcbSLnb22KHz.addItem("ON");
        c.gridx = 1;
        pane.add(jcbSLnb22KHz,c);
        
        JLabel jlSDisEqc = new JLabel(languageSet.getLanProperty("Satellite DisEqc"),JLabel.LEFT);
        jlSDisEqc.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 5;
        pane.add(jlSDisEqc,c);   
        
        jcbSDisEqc = new JComboBox<String>();
        jcbSDisEqc.setPreferredSize(new Dimension(120,20));
        jcbSDisEqc.addItem("OFF");
        jcbSDisEqc.addItem("Port A");
        jcbSDisEqc.addItem("Port B");
        jcbSDisEqc.addItem("Port C");
        jcbSDisEqc.addItem("Port D");
        c.gridx = 1;
        pane.add(jcbSDisEqc,c);    
        
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("DVBS")));
        return pane;
    }
    
    /**
     * Same six setting rows as the DVB-S pane, plus a demodulator-mode row 6 and a nested sub-pane
     * below. fill is BOTH here, so the components stretch to fill their cells.
     */
    protected JPanel buildTunerS24BaiYiPane(){
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;
        
        JLabel jlS2BaiYiLnbFreq = new JLabel(languageSet.getLanProperty("LNB LO Freq"),JLabel.LEFT);
        jlS2BaiYiLnbFreq.setPreferredSize(new Dimension(170,20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlS2BaiYiLnbFreq,c);
        
        jtfS2BaiYiLnbFreq = new JNumberField(5,0,26500);
        jtfS2BaiYiLnbFreq.setPreferredSize(new Dimension(120,20));
        jtfS2BaiYiLnbFreq.setToolTipText("1000KHz ~ 26500KHz");
        c.gridx = 1;
        pane.add(jtfS2BaiYiLnbFreq,c);
        
        JLabel jlS2BaiYiSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"),JLabel.LEFT);
        jlS2BaiYiSatFreq.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlS2BaiYiSatFreq,c);
        
        jtfS2BaiYiSatFreq = new JNumberField(5,0,26500);
        jtfS2BaiYiSatFreq.setPreferredSize(new Dimension(120,20));
        jtfS2BaiYiSatFreq.setToolTipText("1000KHz ~ 26500KHz");
        c.gridx = 1;
        pane.add(jtfS2BaiYiSatFreq,c);
        
        JLabel jlS2BaiYiSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),JLabel.LEFT);
        jlS2BaiYiSymbolRate.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlS2BaiYiSymbolRate,c);
        
        jtfS2BaiYiSymbolRate = new JNumberField(5,0,45000);
        jtfS2BaiYiSymbolRate.setPreferredSize(new Dimension(120,20));
        jtfS2BaiYiSymbolRate.setToolTipText("2000 ~ 45000 KBaud");
        c.gridx = 1;
        pane.add(jtfS2BaiYiSymbolRate,c);
        
        JLabel jlS2BaiYiLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"),JLabel.LEFT);
        jlS2BaiYiLnbVoltage.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlS2BaiYiLnbVoltage,c); 
        
        jcbS2BaiYiLnbVoltage = new JComboBox<String>();
        jcbS2BaiYiLnbVoltage.setPreferredSize(new Dimension(120,20));
        jcbS2BaiYiLnbVoltage.addItem("OFF");
        jcbS2BaiYiLnbVoltage.addItem("13V");
        jcbS2BaiYiLnbVoltage.addItem("18V");
        c.gridx = 1;
        pane.add(jcbS2BaiYiLnbVoltage,c);
        
        JLabel jlS2BaiYiLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"),JLabel.LEFT);
        jlS2BaiYiLnb22KHz.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlS2BaiYiLnb22KHz,c);   
        
        jcbS2BaiYiLnb22KHz = new JComboBox<String>();
        jcbS2BaiYiLnb22KHz.setPreferredSize(new Dimension(120,20));
        jcbS2BaiYiLnb22KHz.addItem("OFF");
        jcbS2BaiYiLnb22KHz.addItem("ON");
        c.gridx = 1;
        pane.add(jcbS2BaiYiLnb22KHz,c);
        
        JLabel jlS2BaiYiDisEqc = new JLabel(languageSet.getLanProperty("Satellite DisEqc"),JLabel.LEFT);
        jlS2BaiYiDisEqc.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 5;
        pane.add(jlS2BaiYiDisEqc,c);   
        
        jcbS2BaiYiDisEqc = new JComboBox<String>();
        jcbS2BaiYiDisEqc.setPreferredSize(new Dimension(120,20));
        jcbS2BaiYiDisEqc.addItem("OFF");
        jcbS2BaiYiDisEqc.addItem("Port A");
        jcbS2BaiYiDisEqc.addItem("Port B");
        jcbS2BaiYiDisEqc.addItem("Port C");
        jcbS2BaiYiDisEqc.addItem("Port D");
        c.gridx = 1;
        pane.add(jcbS2BaiYiDisEqc,c);   
        
        JLabel jlS2BaiYiDemodulatorMode = new JLabel(languageSet.getLanProperty("Demodulator Mode"),JLabel.LEFT);
        jlS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 6;
        pane.add(jlS2BaiYiDemodulatorMode,c);   
        
        // itemStateChanged listens to this combo box; switching between its two entries hands
        // control to InputInfoHandle.demodulatorModeChange.
        jcbS2BaiYiDemodulatorMode = new JComboBox<String>();
        jcbS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(120,20));
        jcbS2BaiYiDemodulatorMode.addItem("DVB-S");
        jcbS2BaiYiDemodulatorMode.addItem("DVB-S2");
        c.gridx = 1;
        pane.add(jcbS2BaiYiDemodulatorMode,c);
        
        /**
         * 根据不同的解调模式,加载不同的参数界面
         */
        demodulatorModeIsS2Pane = buildDemodulatorModeIsS2Pane();
        // The nested pane starts at row 7 and spans both columns (gridwidth 2) and three rows. It
        // is the last component added, so the enlarged span affects nothing else.
        c.gridwidth = 2;
        c.gridheight = 3;
        c.gridx = 0;
        c.gridy = 7;
        pane.add(demodulatorModeIsS2Pane,c);  
        
        // Unlike the DVB-S pane, this title is a fixed string and does not go through languageSet.
        pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
        return pane;
    }
    
    /**
     * Same six-row layout as the DVB-S pane. It feeds the S2 setters when inputType is 65541,
     * while buildTunerS24BaiYiPane feeds them for inputType 5.
     */
    protected JPanel buildTunerS24SamsungPane(){
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        JLabel jlS2SamsungLnbFreq = new JLabel(languageSet.getLanProperty("LNB LO Freq"),JLabel.LEFT);
        jlS2SamsungLnbFreq.setPreferredSize(new Dimension(170,20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlS2SamsungLnbFreq,c);
        
        jtfS2SamsungLnbFreq = new JNumberField(5,0,26500);
        jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(120,20));
        jtfS2SamsungLnbFreq.setToolTipText("1000KHz ~ 26500KHz");
        c.gridx = 1;
        pane.add(jtfS2SamsungLnbFreq,c);
        
        JLabel jlS2SamsungSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"),JLabel.LEFT);
        jlS2SamsungSatFreq.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlS2SamsungSatFreq,c);
        
        jtfS2SamsungSatFreq = new JNumberField(5,0,26500);
        jtfS2SamsungSatFreq.setPreferredSize(new Dimension(120,20));
        jtfS2SamsungSatFreq.setToolTipText("1000KHz ~ 26500KHz");
        c.gridx = 1;
        pane.add(jtfS2SamsungSatFreq,c);
        
        JLabel jlS2SamsungSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),JLabel.LEFT);
        jlS2SamsungSymbolRate.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlS2SamsungSymbolRate,c);
        
        jtfS2SamsungSymbolRate = new JNumberField(5,0,45000);
        jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(120,20));
        jtfS2SamsungSymbolRate.setToolTipText("2000 ~ 45000 KBaud");
        c.gridx = 1;
        pane.add(jtfS2SamsungSymbolRate,c);
        
        JLabel jlS2SamsungLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"),JLabel.LEFT);
        jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlS2SamsungLnbVoltage,c); 
        
        jcbS2SamsungLnbVoltage = new JComboBox<String>();
        jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(120,20));
        jcbS2SamsungLnbVoltage.addItem("OFF");
        jcbS2SamsungLnbVoltage.addItem("13V");
        jcbS2SamsungLnbVoltage.addItem("18V");
        c.gridx = 1;
        pane.add(jcbS2SamsungLnbVoltage,c);
        
        JLabel jlS2SamsungLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"),JLabel.LEFT);
        jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlS2SamsungLnb22KHz,c);   
        
        jcbS2SamsungLnb22KHz = new JComboBox<String>();
        jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(120,20));
        jcbS2SamsungLnb22KHz.addItem("OFF");
        jcbS2SamsungLnb22KHz.addItem("ON");
        c.gridx = 1;
        pane.add(jcbS2SamsungLnb22KHz,c);
        
        JLabel jlS2SamsungDisEqc = new JLabel(languageSet.getLanProperty("Satellite DisEqc"),JLabel.LEFT);
        jlS2SamsungDisEqc.setPreferredSize(new Dimension(170,20));
        c.gridx = 0;
        c.gridy = 5;
        pane.add(jlS2SamsungDisEqc,c);   
        
        jcbS2SamsungDisEqc = new JComboBox<String>();
        jcbS2SamsungDisEqc.setPreferredSize(new Dimension(120,20));
        jcbS2SamsungDisEqc.addItem("OFF");
        jcbS2SamsungDisEqc.addItem("Port A");
        jcbS2SamsungDisEqc.addItem("Port B");
        jcbS2SamsungDisEqc.addItem("Port C");
        jcbS2SamsungDisEqc.addItem("Port D");
        c.gridx = 1;
        pane.add(jcbS2SamsungDisEqc,c);   
        
        pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
        return pane;
    }
    
    /**
     * Preview entry point. Because the no-arg constructor is used, no bean is attached, no
     * listeners are registered and no values are shown.
     */
    public static void main(String[] args){
        // Created before the pane is built; the instance itself is not kept.
        new PropertySet();
        JFrame frame = new JFrame();
        frame.getContentPane().add(new PM4001InputInfoPane());
        // DISPOSE_ON_CLOSE releases the frame's resources when it closes, rather than calling
        // System.exit.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

	@Override
	public void actionPerformed(ActionEvent e) {
		// Buttons are matched by object identity against the pane's own fields. A source that
		// matches none of them is ignored.
		Object o = e.getSource();
		if(o == jbApply){
			//应用在设备上
			inputInfoHandle.applyAction(1);
		}else if(o == jbRefresh){
			inputInfoHandle.refreshAction();
		}else if(o == jbLoad){
			// Load and Save both pass this pane and the bean's producer to the shared backup
			// manager.
			BackupMgr4PM4001.getInstance().loadFile(this, inputInfoBean.getProducer());
		}else if(o == jbSave){
			BackupMgr4PM4001.getInstance().saveFile(this, inputInfoBean.getProducer());
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// A JComboBox fires DESELECTED for the old item and SELECTED for the new one. Filtering on
		// SELECTED makes demodulatorModeChange run once per switch instead of twice.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			//切换解调模式
			inputInfoHandle.demodulatorModeChange();
		}
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only events from a PM4001InputInfoBean named "tunerInputInfos" update the view. Events
		// with a null source or name, or any other property, are dropped.
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if(o == null || propertyName == null){
			return;
		}else if(o instanceof PM4001InputInfoBean){
			if("tunerInputInfos".equals(propertyName)){
	    		// Unchecked cast of the new value. Unlike displayValues, nothing is caught here,
	    		// so a null or empty vector throws back into the code that fired the event.
	    		Vector<TunerInputInfo> tunerInputInfos = (Vector<TunerInputInfo>)newValue;
	    		TunerInputInfo tunerInputInfo = (TunerInputInfo)tunerInputInfos.elementAt(0);
	    		displayTunerInputInfos(tunerInputInfo);
	    	}
		}
	}
	
	/**
	 * A negative value marks the setting as unavailable. The field is only disabled and its old
	 * text stays. Values of 26500 or more show as 26500; for example, 30000 is displayed as
	 * "26500" and the field is re-enabled.
	 */
	@Override
	protected void setSLnbFrequency(int sLnbFrequency) {
		if(sLnbFrequency < 0){
			jtfSLnbFreq.setEnabled(false);
		}else{
			
			if(sLnbFrequency >= 26500) sLnbFrequency = 26500;
			jtfSLnbFreq.setText(String.valueOf(sLnbFrequency));
			jtfSLnbFreq.setEnabled(true);
		}
	}
	
	@Override
	protected void setSSatFrequency(int sSatFrequency) {
		if(sSatFrequency < 0){
			jtfSSatFreq.setEnabled(false);
		}else{
			if(sSatFrequency >= 26500) sSatFrequency = 26500;
			jtfSSatFreq.setText(String.valueOf(sSatFrequency));
			jtfSSatFreq.setEnabled(true);
		}
	}

	/**
	 * Same rule as the frequency setters, with a cap of 45000. For example, 50000 shows as
	 * "45000"; -1 disables the field.
	 */
	@Override
	protected void setSSymbolRate(int symbolRate) {
		if(symbolRate < 0){
			jtfSSymbolRate.setEnabled(false);
		}else{
			if(symbolRate >= 45000) symbolRate = 45000; 
			jtfSSymbolRate.setText(String.valueOf(symbolRate));
			jtfSSymbolRate.setEnabled(true);
		}
	}

	/**
	 * Cable frequency uses the same disable-or-cap rule with an upper bound of 858000. The field
	 * is created outside the builders shown here.
	 */
	protected void setCCableFrequency(int cCableFrequency) {
		if(cCableFrequency < 0){
			jtfCCableFreq.setEnabled(false);
		}else{
			if(cCableFrequency >= 858000) cCableFrequency = 858000;
			jtfCCableFreq.setText(String.valueOf(cCableFrequency));
			jtfCCableFreq.setEnabled(true);
		}
	}

	/**
	 * Cable symbol rate uses the same disable-or-cap rule with a cap of 7000; for example, 7200 is
	 * shown as "7000".
	 */
	protected void setCCableSymbolRate(int cCableSymbolRate) {
		if(cCableSymbolRate < 0){
			jtfCCableSymbolRate.setEnabled(false);
		}else{
			if(cCableSymbolRate >= 7000) cCableSymbolRate = 7000; 
			jtfCCableSymbolRate.setText(String.valueOf(cCableSymbolRate));
			jtfCCableSymbolRate.setEnabled(true);
		}
	}

	/**
	 * Terrestrial frequency uses the same disable-or-cap rule with a cap of 870000.
	 */
	protected void setTFrequency(int tTerFrequency) {
		if(tTerFrequency < 0){
			jtfTTerFreq.setEnabled(false);
		}else{
			if(tTerFrequency >= 870000) tTerFrequency = 870000;
			jtfTTerFreq.setText(String.valueOf(tTerFrequency));
			jtfTTerFreq.setEnabled(true);
		}
	}

	/**
	 * The shared jtfS2LnbFreq is first pointed at the field of the sub-pane that matches
	 * inputType: 5 selects one DVB-S2 pane and 65541 the other. For any other inputType the field
	 * keeps its previous target. The reassignment lasts, so later reads of jtfS2LnbFreq see the
	 * last chosen field. Example: inputType 65541 with 40000 writes "26500" into that pane's
	 * field.
	 */
	@Override
	protected void setS2LnbFrequency(int s2LnbFrequency) {
		if(inputType == 5){
			jtfS2LnbFreq = jtfS2BaiYiLnbFreq;
		}else if(inputType == 65541){
			jtfS2LnbFreq = jtfS2SamsungLnbFreq;
		}
		if(s2LnbFrequency < 0){
			jtfS2LnbFreq.setEnabled(false);
		}else{
			if(s2LnbFrequency >= 26500) s2LnbFrequency = 26500;
			jtfS2LnbFreq.setText(String.valueOf(s2LnbFrequency));
			jtfS2LnbFreq.setEnabled(true);
		}
	}

	/**
	 * Same field selection by inputType as setS2LnbFrequency, then the same disable-or-cap rule
	 * with a cap of 26500.
	 */
	@Override
	protected void setS2SatFrequency(int s2SatFrequency) {
		if(inputType == 5){
			jtfS2SatFreq = jtfS2BaiYiSatFreq;
		}else if(inputType == 65541){
			jtfS2SatFreq = jtfS2SamsungSatFreq;
		}
		if(s2SatFrequency < 0){
			jtfS2SatFreq.setEnabled(false);
		}else{
			if(s2SatFrequency >= 26500) s2SatFrequency = 26500;
			jtfS2SatFreq.setText(String.valueOf(s2SatFrequency));
			jtfS2SatFreq.setEnabled(true);
		}
	}

	/**
	 * Same field selection by inputType, then the symbol-rate rule: negative disables the field,
	 * and anything at or above 45000 shows as 45000.
	 */
	@Override
	protected void setS2SymbolRate(int s2SymbolRate) {
		if(inputType == 5){
			jtfS2SymbolRate = jtfS2BaiYiSymbolRate;
		}else if(inputType == 65541){
			jtfS2SymbolRate = jtfS2SamsungSymbolRate;
		}
		if(s2SymbolRate < 0){
			jtfS2SymbolRate.setEnabled(false);
		}else{
			if(s2SymbolRate >= 45000) s2SymbolRate = 45000;
			jtfS2SymbolRate.setText(String.valueOf(s2SymbolRate));
			jtfS2SymbolRate.setEnabled(true);
		}
	}
	
	
	/**
	 * 将当前制定机型的信源配置文件显示on界面
	 * @param tunerInputInfo
	 */
	private void displayTunerInputInfos(TunerInputInfo tunerInputInfo){
		//记录当前制定机型的信源类型
		inputType = tunerInputInfo.getInputType();
		// inputType is stored before branching because the S2 setters read it to choose their
		// target fields. An unlisted type, such as 4, still updates inputType but fills no fields.
		switch(inputType){
			case 1:
				displayTunerSValues(tunerInputInfo.getTunerSInfo());
				break;
			case 5:
				// Types 5 and 65541 are both DVB-S2 but come from different sub-objects of
				// TunerInputInfo and fill different sub-panes.
				displayTunerS2BaiYiValues(tunerInputInfo.getTunerS24BaiYiInputInfo());
				break;
			case 65541:
				displayTunerS2SamsungValues(tunerInputInfo.getTunerS24SamsungInputInfo());
				break;
			case 2:
				displayTunerCValues(tunerInputInfo.getTunerCInfo());
				break;
			case 3:
				displayTunerTValues(tunerInputInfo.getTunerTInfo());
				break;
			default:
				break;
		}
	}

	/**
	 * Read by collaborators such as InputInfoHandle, which is constructed with this pane.
	 */
	public PM4001InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	/**
	 * Returns null if initListener has not run, which is the case for a pane built with the no-arg
	 * constructor.
	 */
	public InputInfoHandle getInputInfoHandle() {
		return inputInfoHandle;
	}
	
}
