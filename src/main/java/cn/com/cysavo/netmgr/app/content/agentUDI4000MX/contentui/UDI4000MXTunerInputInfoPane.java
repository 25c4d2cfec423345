/*
 * Shows and edits one satellite tuner input in a Swing panel: the DVB-S settings, a TS ID
 * preference, the tuner lock status, and two filter tables for PIDs and programs. The bean-taking
 * constructor builds the widgets, hands this pane to the bean, wires the listeners and then fills
 * every field from the bean. That order matters, because the listener and display code write to
 * widgets that only exist after building. Later, the bean's property-change events are routed by
 * property name to display methods, and each of those moves to the Swing event thread before it
 * touches a widget. A negative value from the bean disables its field, and the public getters then
 * report null or -1 instead of the field's text.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.backup.BackupMgr4UDI4000MX;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXTunerInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.TunerInputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Listens both to its own four buttons and to property changes fired by the tuner input bean.
 */
public class UDI4000MXTunerInputInfoPane extends JPanel implements ActionListener,
		PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	/* About UI */
	// Status of Tuner
	private JTextField jtfInTotalBitRate;
	/**
	 * Read-only: built disabled in buildStatusPane and filled only when the tuner reports lock.
	 */
	private JTextField jtfInTsId;

	/**
	 * Shows "ON" or "OFF". Writing it also blanks the bit rate and TS ID fields.
	 */
	private JTextField jtfStatusLock;

	// QPSK
	private JNumberField jnfSLnbFreq;
	private JNumberField jnfSSatFreq;
	private JNumberField jnfSSymbolRate;
	private JComboBox jcbSLnbVoltage;
	private JComboBox jcbSLnb22KHz;
	
	/**
	 * Editable TS ID preference. The bean value -1 disables it, and getTsIdPreference then returns
	 * null.
	 */
	private JNumberField jnfTsIdPref;
	
	private PIDFilterTablePane pidFilterPane=null;
	private ProgramFilterTablePane programFilterPane=null;
	
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	
	/* About Data */
	private UDI4000MXTunerInputInfoBean tunerInputInfoBean=null;
	/**
	 * Created in initListener. Until then Apply and Refresh have no handle to call.
	 */
	private TunerInputInfoHandle tunerInputInfoHandle=null;

	// Language Information
	private PropertySet languageSet = null;

	/**
	 * The order is required: the language set first, then the widgets, then the bean link and
	 * listeners, and last the initial display that writes into those widgets.
	 */
	public UDI4000MXTunerInputInfoPane(
			UDI4000MXTunerInputInfoBean tunerInputInfoBean) {
		// Loads languageSet, which buildUI needs for every localized label.
		this();

		this.tunerInputInfoBean = tunerInputInfoBean;
		//building ui to show data
		buildUI();
		// Called only after buildUI, so the bean receives a pane whose widgets already exist.
		tunerInputInfoBean.setUI(this);
		//adding action listener and property change listener
		initListener();
		//initializing value to show
		displayValue();
	}

	/**
	 * Builds no widgets and binds no bean, so the pane stays empty. main uses it this way.
	 */
	public UDI4000MXTunerInputInfoPane() {
		languageSet = PropertySet.getInstance();
	}

	// add listeners to the bean and the buttons
	private void initListener() {
		// From here on, every property the bean fires arrives in propertyChange.
		tunerInputInfoBean.addPropertyChangeListener(this);
		this.tunerInputInfoHandle=new TunerInputInfoHandle(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * Pulls each bean property in turn and pushes it through the same display methods that
	 * propertyChange uses. It does nothing when no bean is bound.
	 */
	private void displayValue() {
		if (this.tunerInputInfoBean == null) {
			return;
		}

		// There is one try for all five sections, so an exception in an early section skips the
		// sections after it.
		try {
			//TunerInfo
			TunerInStateInfo tunerInStateInfo=this.tunerInputInfoBean.getTunerInStateInfo();
			this.displayTunerStatusParameter(tunerInStateInfo);
			
			//TunerInputInfo		
			TunerInputInfo tunerInputInfo = this.tunerInputInfoBean.getTunerInputInfo();
			this.displayTunerInputInfo(tunerInputInfo);
			
			// A value of -1 here disables the TS ID preference field instead of showing a number.
			int tsIdPref=this.tunerInputInfoBean.getTsIdPreference();
			this.displayTsIdPreference(tsIdPref);
			
			Vector<AgentPIDInfoMapping> filterPids=this.tunerInputInfoBean.getFilterPidInfos();
			this.displayFilterPidInfos(filterPids);
			
			Vector<ProgramFilterInfo> programFilterInfo=this.tunerInputInfoBean.getProgramFilterInfos();
			this.displayProgramFilterInfos(programFilterInfo);
        	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The settings grid takes the center and the action buttons sit along the bottom.
	 */
	private void buildUI() {
		this.setLayout(new BorderLayout());
		
		JPanel centerPane=this.buildCenterPane();
		JPanel buttonPane=this.buildButtonPane();
		
		this.add(centerPane,BorderLayout.CENTER);
		this.add(buttonPane,BorderLayout.SOUTH);
	}

	/**
	 * The grid has column 0 with the DVB-S pane spanning rows 0 and 1, and column 1 with status at
	 * row 0 and the TS ID preference at row 1. Both filter tables sit in row 2. The same
	 * constraints object is reused, so values set for one component carry over to later ones.
	 */
	private JPanel buildCenterPane(){
		JPanel pane=new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c=new GridBagConstraints();
		c.insets=new Insets(5,5,5,5);
		
		//QPSK Pane
		JPanel qpskSettingPane=this.buildQPSKSettingPane();
		c.gridx=0;
		c.gridy=0;
		c.gridheight=2;
		// Set once here, this anchor also applies to every component added after it.
		c.anchor=GridBagConstraints.FIRST_LINE_START;
		pane.add(qpskSettingPane,c);
		
		//Status Pane
		JPanel statusPane=this.buildStatusPane();
		c.gridx=1;
		c.gridy=0;
		c.gridheight=1;
		pane.add(statusPane,c);
		
		//TS ID and Lock Pane
		JPanel tsIdLockInfoPane=buildTSIdLockPane();
		c.gridx=1;
		c.gridy=1;
		c.gridheight=1;
		pane.add(tsIdLockInfoPane,c);
		
		//PID Filter Editor Pane
		pidFilterPane=new PIDFilterTablePane();
		pidFilterPane.setPreferredSize(new Dimension(220,300));
		c.gridx=0;
		c.gridy=2;
		c.gridheight=2;
		// This horizontal fill stays in effect for the program filter pane added next.
		c.fill=GridBagConstraints.HORIZONTAL;
		pane.add(pidFilterPane,c);
		
		//Program Filter Editor Pane
		programFilterPane=new ProgramFilterTablePane();
		programFilterPane.setPreferredSize(new Dimension(600,300));
		c.gridx=1;
		c.gridy=2;
		c.gridheight=2;
		pane.add(programFilterPane,c);
		
		return pane;
	}
	
	/**
	 * Builds the labelled DVB-S inputs in rows 0 to 4. The combo item order fixes the numeric
	 * codes that the voltage and 22KHz getters and setters exchange with the bean.
	 */
	private JPanel buildQPSKSettingPane(){
		StringBuilder sb=new StringBuilder();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlSLnbFreq = new JLabel(this.languageSet
				.getLanProperty("LNB LO Freq"), SwingConstants.LEFT);
		jlSLnbFreq.setPreferredSize(new Dimension(170, 20));
		c.gridx=0;
		c.gridy=0;
		pane.add(jlSLnbFreq,c);
		jnfSLnbFreq=new JNumberField(5,0,26500);
		jnfSLnbFreq.setPreferredSize(new Dimension(120,20));
		jnfSLnbFreq.setToolTipText("1000MHz ~ 26500MHz");
		c.gridx = 1;
		pane.add(jnfSLnbFreq, c);
		
		JLabel jlSSatFreq = new JLabel(this.languageSet
				.getLanProperty("Sat Freq"), SwingConstants.LEFT);
		jlSSatFreq.setPreferredSize(new Dimension(170, 20));
		c.gridx=0;
		c.gridy=1;
		pane.add(jlSSatFreq,c);
		jnfSSatFreq=new JNumberField(5,0,26500);
		jnfSSatFreq.setPreferredSize(new Dimension(120,20));
		jnfSSatFreq.setToolTipText("1000MHz ~ 26500MHz");
		c.gridx = 1;
		pane.add(jnfSSatFreq, c);
		
		// The localized name gets an untranslated unit suffix, as the total bit rate label does.
		sb.append(this.languageSet.getLanProperty("Symbol Rate"));
		sb.append("(KBaud)");
		sb.trimToSize();
		JLabel jlSSymbolRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(170, 20));
		c.gridx=0;
		c.gridy=2;
		pane.add(jlSSymbolRate,c);
		jnfSSymbolRate=new JNumberField(5,0,45000);
		jnfSSymbolRate.setPreferredSize(new Dimension(120,20));
		jnfSSymbolRate.setToolTipText("2000KBaud ~ 45000KBaud");
		c.gridx = 1;
		pane.add(jnfSSymbolRate, c);
				
		JLabel jlSLnbVoltage = new JLabel(this.languageSet
				.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(170, 20));
		c.gridx=0;
		c.gridy=3;
		pane.add(jlSLnbVoltage,c);
		jcbSLnbVoltage=new JComboBox();
		jcbSLnbVoltage.setPreferredSize(new Dimension(120,20));
		// The item index is the voltage code: OFF is 0, 13V is 1 and 18V is 2.
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbSLnbVoltage, c);
		
		JLabel jlLnb22KHz = new JLabel(this.languageSet
				.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlLnb22KHz.setPreferredSize(new Dimension(170, 20));
		c.gridx=0;
		c.gridy=4;
		pane.add(jlLnb22KHz,c);
		jcbSLnb22KHz = new JComboBox();
		jcbSLnb22KHz.setPreferredSize(new Dimension(120, 20));
		// The item index is the 22KHz code: OFF is 0 and ON is 1.
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbSLnb22KHz, c);
				
		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet
				.getLanProperty("DVBS")));

		sb.delete(0, sb.length());
		sb = null;

		return pane;
	}
	
	/**
	 * Every value field here is disabled, so the user can read the tuner status but cannot edit
	 * it.
	 */
	private JPanel buildStatusPane(){
		JPanel pane=new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		//Lock
		JLabel jlStatusLock = new JLabel("Lock", SwingConstants.LEFT);
		jlStatusLock.setPreferredSize(new Dimension(140, 20));
		c.gridx=0;
		c.gridy=0;
		pane.add(jlStatusLock,c);
		jtfStatusLock=new JTextField();
		jtfStatusLock.setPreferredSize(new Dimension(110,20));
		jtfStatusLock.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfStatusLock, c);
		
		//TotalBitRate
		StringBuilder sb=new StringBuilder();
		sb.append(this.languageSet.getLanProperty("Total Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlTotalBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(140, 20));
		c.gridx=0;
		c.gridy=1;
		pane.add(jlTotalBitRate,c);
		jtfInTotalBitRate=new JTextField();
		jtfInTotalBitRate.setPreferredSize(new Dimension(110,20));
		jtfInTotalBitRate.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfInTotalBitRate, c);
		
		//TSID
		JLabel jlInTsId = new JLabel("TS ID", SwingConstants.LEFT);
		jlInTsId.setPreferredSize(new Dimension(140, 20));
		c.gridx=0;
		c.gridy=2;
		pane.add(jlInTsId,c);
		jtfInTsId=new JTextField();
		jtfInTsId.setPreferredSize(new Dimension(110,20));
		jtfInTsId.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfInTsId, c);
		
		pane.setBorder(BorderFactory.createTitledBorder("Tuner Status"));
		
		return pane;
	}

	
	/**
	 * Holds the TS ID preference alone, inside a plain grey line border instead of a titled one.
	 */
	private JPanel buildTSIdLockPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		//TS ID Pref.
		JLabel jlTsIdPref = new JLabel("TS ID Pref. ", SwingConstants.LEFT);
		jlTsIdPref.setPreferredSize(new Dimension(110, 20));
		c.gridx=0;
		c.gridy=0;
		pane.add(jlTsIdPref,c);
		// Its tooltip is not set, unlike the frequency and symbol rate fields.
		jnfTsIdPref=new JNumberField(5,0,65535);
		jnfTsIdPref.setPreferredSize(new Dimension(110,20));
		c.gridx = 1;
		pane.add(jnfTsIdPref, c);
		
		pane.setBorder(BorderFactory.createLineBorder(Color.lightGray));

		return pane;
	}

	/**
	 * Action commands are set, but actionPerformed tells the buttons apart by source object
	 * instead.
	 */
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();

		// apply
		jbApply = new JButton(this.languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		jbApply.setToolTipText("set data to device");
		pane.add(jbApply);
		// refresh
		jbRefresh = new JButton(this.languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		jbRefresh.setToolTipText("gain device's current data");
		pane.add(jbRefresh);

		// load
		jbLoad = new JButton(this.languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("load data from localfile");
		pane.add(jbLoad);
		// save
		jbSave = new JButton(this.languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to localfile");
		pane.add(jbSave);

		return pane;

	}

	/**
	 * Dispatches by comparing the event source with each button. Apply and Refresh go to the
	 * handle. Load and Save go to the shared backup manager, together with this pane and the
	 * bean's producer.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o=e.getSource();
		
		if(this.jbApply==o){
			this.tunerInputInfoHandle.applyAction(1);
		}
		else if(this.jbRefresh==o){
			this.tunerInputInfoHandle.refreshAction();
		}
		else if(this.jbLoad==o){
			BackupMgr4UDI4000MX.getInstance().loadFile(this, tunerInputInfoBean.getProducer());
		}
		else if(this.jbSave==o){
			BackupMgr4UDI4000MX.getInstance().saveFile(this, tunerInputInfoBean.getProducer());
		}
	}

	/**
	 * Reacts only to events whose source is the tuner input bean. The property names must match
	 * the ones the bean fires, and unknown names are ignored. Each new value is cast to the type
	 * its display method expects.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		final Object source = evt.getSource();
		final String propertyName = evt.getPropertyName();
		final Object newValue = evt.getNewValue();

		if (source instanceof UDI4000MXTunerInputInfoBean) {
			/* property Status at status */
			if ("tunerInStateInfo".equals(propertyName)) {
				TunerInStateInfo tunerInStateInfo=(TunerInStateInfo)newValue;
				this.displayTunerStatusParameter(tunerInStateInfo);
			}
			/* property TunerInfo at config */
			else if ("tunerInputInfo".equals(propertyName)) {
				TunerInputInfo tunerInputInfo = (TunerInputInfo) newValue;
				this.displayTunerInputInfo(tunerInputInfo);
			}
			/* property tsIdPref at config */			
			else if ("tsIdPreference".equals(propertyName)) {
				// This value is unboxed on the way to displayTsIdPreference, so the bean must send
				// a non-null Integer.
				Integer tsIdPreference=(Integer)newValue;
				this.displayTsIdPreference(tsIdPreference);
			}
			/* property filterPidInfos at config */
			else if("filterPidInfos".equals(propertyName)){
				Vector<AgentPIDInfoMapping> filterPidInfos=(Vector<AgentPIDInfoMapping>)newValue;
				this.displayFilterPidInfos(filterPidInfos);
			}
			/* property programFilterInfos at config */
			else if("programFilterInfos".equals(propertyName)){
				Vector<ProgramFilterInfo> programFilterInfos=(Vector<ProgramFilterInfo>)newValue;
				this.displayProgramFilterInfos(programFilterInfos);
			}
		}
	}

	/**
	 * Every display method follows this pattern. On the event thread it writes straight away. Off
	 * that thread it queues a Runnable that calls the same method again, which then takes the
	 * direct branch. The parameter is final so the anonymous Runnable can capture it.
	 */
	private void displayTunerStatusParameter(final TunerInStateInfo tunerInStateInfo){
		try{
			if(SwingUtilities.isEventDispatchThread()){
				this.setTunerStatusParameter(tunerInStateInfo);
			}else{
				Runnable runnable=new Runnable(){
					public void run(){
						displayTunerStatusParameter(tunerInStateInfo);
					}
				};
				
				SwingUtilities.invokeLater(runnable);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * setStatusLock blanks the bit rate and TS ID first, so only lock == 1 refills them. For
	 * example, lock 0 shows "OFF" with both fields empty, and lock 1 shows "ON" with both fields
	 * filled.
	 */
	private void setTunerStatusParameter(TunerInStateInfo tunerInStateInfo){
		int lock=tunerInStateInfo.getLock();
		this.setStatusLock(lock);
		
		if(lock==1){
			int totalBitRate=tunerInStateInfo.getTotalBitRate();
			int tsId=tunerInStateInfo.getTsId();
			
			this.setTotalBitRate(totalBitRate);
			this.setTsId(tsId);
		}
	}

	private void displayTunerInputInfo(final TunerInputInfo tunerInputInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				this.setTunerInputInfo(tunerInputInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayTunerInputInfo(tunerInputInfo);
					}
				};

				SwingUtilities.invokeLater(runnable);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the satellite part of the input info reaches the screen.
	 */
	private void setTunerInputInfo(TunerInputInfo tunerInputInfo){
		TunerSInputInfo tunerSInputInfo=tunerInputInfo.getTunerSInfo();
		this.setTunerSInputInfo(tunerSInputInfo);
	}
	
	/**
	 * Each value is pushed to its widget in turn. If one fails, the ones after it keep their old
	 * contents.
	 */
	private void setTunerSInputInfo(TunerSInputInfo tunerSInputInfo) {
		try {
			int lnbFrequency=tunerSInputInfo.getLnbFrequency();
			int satelliteFrequency=tunerSInputInfo.getSatelliteFrequency();
			int symbolRate=tunerSInputInfo.getSymbolRate();
			int lnbVoltage=tunerSInputInfo.getLnbVoltage();
			int lnb22KHz=tunerSInputInfo.getLnb22KHz();
			
			this.setSLnbFrequency(lnbFrequency);
			this.setSSatelliteFrequency(satelliteFrequency);
			this.setSSymbolRate(symbolRate);
			this.setSLnbVoltage(lnbVoltage);
			this.setSLnb22KHz(lnb22KHz);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void displayTsIdPreference(final int tsIdPref){
		try{
			if(SwingUtilities.isEventDispatchThread()){
				setTsIdPreference(tsIdPref);
			}else{
				Runnable runnable=new Runnable(){
					public void run(){
						displayTsIdPreference(tsIdPref);
					}
				};
			
				SwingUtilities.invokeLater(runnable);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the trimmed text, or null when the field was disabled by a -1 preference.
	 */
	public String getTsIdPreference(){
		
		if(this.jnfTsIdPref.isEnabled()){
			return this.jnfTsIdPref.getText().trim();
		}
		
		return null;
	}
	
	/**
	 * Only -1 disables the field, and the previous text stays in it. Any other value, including
	 * other negatives, is shown and re-enables the field.
	 */
	private void setTsIdPreference(int tsIdPref){		
		if(tsIdPref==-1){
			jnfTsIdPref.setEnabled(false);
		}
		else{
			jnfTsIdPref.setText(String.valueOf(tsIdPref));
			jnfTsIdPref.setEnabled(true);
		}		
	}
	
	private void displayFilterPidInfos(final Vector<AgentPIDInfoMapping> filterPidInfos){
		try{
			if(SwingUtilities.isEventDispatchThread()){
				this.setFilterPidInfos(filterPidInfos);
			}else{
				Runnable runnable=new Runnable(){
					public void run(){
						displayFilterPidInfos(filterPidInfos);
					}
				};
				
				SwingUtilities.invokeLater(runnable);
			}		
	
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The table pane receives a constant 1 together with the list from the bean.
	 */
	private void setFilterPidInfos(Vector<AgentPIDInfoMapping> filterPidInfos){
		this.pidFilterPane.setFilterPidInfos(1, filterPidInfos);		
	}

	private void displayProgramFilterInfos(final Vector<ProgramFilterInfo> programFilterInfos){
		try{
			if(SwingUtilities.isEventDispatchThread()){
				this.setProgramFilterInfos(programFilterInfos);
			}else{
				Runnable runnable=new Runnable(){
					public void run(){
						displayProgramFilterInfos(programFilterInfos);
					}
				};
				
				SwingUtilities.invokeLater(runnable);
			}		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void setProgramFilterInfos(Vector<ProgramFilterInfo> programFilterInfos){
		programFilterPane.setProgramFilterInfos(1, programFilterInfos);
	}
	
	/**
	 * Returns the trimmed text, or null when a negative frequency disabled the field.
	 */
	public String getSLnbFrequency() {
		if (this.jnfSLnbFreq.isEnabled()) {
			return this.jnfSLnbFreq.getText().trim();
		}

		return null;
	}

	/**
	 * A negative value disables the field and keeps its old text. Larger values are capped, so
	 * 120000 becomes "99999", which still fits the five-column field.
	 */
	private void setSLnbFrequency(int lnbFrequency) {
		if (lnbFrequency < 0) {
			jnfSLnbFreq.setEnabled(false);
		} else {
			if(lnbFrequency >= 99999){
				lnbFrequency = 99999;
			}
			
			jnfSLnbFreq.setText(String.valueOf(lnbFrequency));
			jnfSLnbFreq.setEnabled(true);
		}
	}

	public String getSSatelliteFrequency() {
		if (this.jnfSSatFreq.isEnabled()) {
			return this.jnfSSatFreq.getText().trim();
		}

		return null;
	}
	
	/**
	 * The same rules apply as for the LNB frequency: a negative value disables the field, and
	 * values of 99999 or more show as 99999.
	 */
	private void setSSatelliteFrequency(int satelliteFrequency) {
		if (satelliteFrequency < 0) {
			jnfSSatFreq.setEnabled(false);
		} else {
			if(satelliteFrequency >= 99999){
				satelliteFrequency = 99999;
			}
			
			jnfSSatFreq.setText(String.valueOf(satelliteFrequency));
			jnfSSatFreq.setEnabled(true);
		}
	}

	public String getSSymbolRate() {
		if (this.jnfSSymbolRate.isEnabled()) {
			return this.jnfSSymbolRate.getText().trim();
		}

		return null;
	}

	/**
	 * The cap here is 45000, so 50000 is shown as "45000". A negative value disables the field.
	 */
	private void setSSymbolRate(int symbolRate) {
		if (symbolRate < 0) {
			jnfSSymbolRate.setEnabled(false);
		} else {
			if(symbolRate >= 45000){
				symbolRate = 45000;
			}
			
			jnfSSymbolRate.setText(String.valueOf(symbolRate));
			jnfSSymbolRate.setEnabled(true);
		}
	}

	/**
	 * Maps the selected index to a code: 0 gives 0, 1 gives 1, and anything else gives 2,
	 * including -1 when nothing is selected. A disabled box returns -1.
	 */
	public int getSLnbVoltage() {
		if (this.jcbSLnbVoltage.isEnabled()) {
			int selIndex = this.jcbSLnbVoltage.getSelectedIndex();
			if (selIndex == 0) {
				return 0;
			} else if (selIndex == 1) {
				return 1;
			} else {
				return 2;
			}
		}

		return -1;
	}

	/**
	 * A negative code disables the box. A code outside 0 to 2 leaves the selection unchanged but
	 * still enables the box.
	 */
	private void setSLnbVoltage(int lnbVoltage) {
		if (lnbVoltage < 0) {
			jcbSLnbVoltage.setEnabled(false);
		} else {
			switch (lnbVoltage) {
			case 0:
				jcbSLnbVoltage.setSelectedIndex(0);
				break;
			case 1:
				jcbSLnbVoltage.setSelectedIndex(1);
				break;
			case 2:
				jcbSLnbVoltage.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbSLnbVoltage.setEnabled(true);
		}
	}

	/**
	 * Index 0 gives 0 and any other index, including -1 for no selection, gives 1. A disabled box
	 * returns -1.
	 */
	public int getSLnb22KHz() {
		if (this.jcbSLnb22KHz.isEnabled()) {
			int selIndex = this.jcbSLnb22KHz.getSelectedIndex();

			if (selIndex == 0) {
				return 0;
			}
			else {
				return 1;
			}
		}

		return -1;
	}

	/**
	 * A negative code disables the box. Codes other than 0 or 1 keep the current selection and
	 * still enable it.
	 */
	private void setSLnb22KHz(int lnb22KHz) {
		if (lnb22KHz < 0) {
			jcbSLnb22KHz.setEnabled(false);
		} else {
			switch (lnb22KHz) {
			case 0:
				jcbSLnb22KHz.setSelectedIndex(0);
				break;
			case 1:
				jcbSLnb22KHz.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbSLnb22KHz.setEnabled(true);
		}
	}	

	/**
	 * Clearing first means a lost lock never leaves the previous bit rate or TS ID on screen.
	 */
	private void setStatusLock(int statusLock){
		this.clearStatusParameter();
				
		if(statusLock==1){
			jtfStatusLock.setText("ON");
		}
		else{
			jtfStatusLock.setText("OFF");
		}	
	}
	
	private void clearStatusParameter(){
		jtfInTotalBitRate.setText("");
		jtfInTsId.setText("");
	}
	
	private void setTotalBitRate(int totalBitRate){
		String bitRate=this.getTotalBitRateString(totalBitRate);
		jtfInTotalBitRate.setText(bitRate);
	}
	
	private void setTsId(int tsId){
		jtfInTsId.setText(String.valueOf(tsId));
	}
	
	/**
	 * Returns the bean's stored PID list, not the table's current contents, and null when no bean
	 * is bound.
	 */
	public Vector<AgentPIDInfoMapping> getFilterPidInfos(){
		
		if(this.tunerInputInfoBean!=null){
			return this.tunerInputInfoBean.getFilterPidInfos();
		}
		
		return null;
	}
	
	/**
	 * Program selection, and the ECM PID bounds below, are read from the program filter table
	 * instead of the bean.
	 */
	public Vector<AgentPNInfoMapping> getSelectedPnInfos(){
		return this.programFilterPane.getSelectedPnInfos();
	}
	
	public int getEcmMinPid(){
		return programFilterPane.getEcmMinPid();
	}
	
	public int getEcmMaxPid(){
		return programFilterPane.getEcmMaxPid();
	}
	
	/**
	 * Divides by one million to get the Mbps shown in the label, and forces at least six decimals
	 * in the default locale's format. For example, 38012345 becomes 38.012345 and 38000000 becomes
	 * 38.000000 in a locale that uses a dot.
	 */
	private String getTotalBitRateString(int totalBitRate){
		double rate=totalBitRate/1000000.0;
		NumberFormat format=NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		String text=format.format(rate);
		
		return text;
	}
	
	public UDI4000MXTunerInputInfoBean getTunerInputInfoBean(){
		return this.tunerInputInfoBean;
	}
	
	public TunerInputInfoHandle getTunerInputInfoHandle(){
		return this.tunerInputInfoHandle;
	}
	
    /**
     * Opens the pane in a frame for a quick look, using the no-arg constructor, so no widgets or
     * bean are present. A PropertySet is constructed before the pane calls
     * PropertySet.getInstance.
     */
    public static void main(String args[])  
    {  
        new PropertySet();
        
        JFrame frame = new JFrame("KKK");  
        
        frame.getContentPane().add(new UDI4000MXTunerInputInfoPane());
        
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);  
        frame.setLocationRelativeTo( null );  
        frame.pack();  
        frame.setVisible(true);  
    }  
   
	
}
