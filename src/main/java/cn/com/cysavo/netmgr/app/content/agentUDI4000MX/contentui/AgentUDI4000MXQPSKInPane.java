package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXProgramListBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXQPSKInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.ApplyQpskInInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadQPSKInListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.RefreshQpskInInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.SaveQPSKInListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.PIDFilterTableModel;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.ProgramFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * This class is the content class.
 * 
 * Contains QPSK input parameter setting including LNB setting, QPSK signal 
 * status, Program filter information, PID information. 
 * 
 * @see		AgentUDI4000MXQPSKInInfoBean
 */
public class AgentUDI4000MXQPSKInPane extends JPanel {
	
	/**
	 * Logger category is the runtime class, so subclasses log under their own name.
	 */
	private Logger logger = Logger.getLogger(getClass());
	
	// Define general control.
	private GridBagConstraints c;
	private JButton jbApply,jbRefresh,jbLoad,jbSave;
	private JLabel bitrate, tsId;
	
	// Define Global JLabel, JTextField, JComboBox
	private JLabel lnbFreqLB, satFreqLB, symbolLB, lnbVoltageLB,
	               lnb22khzLB, jlStatusLock, jlTSLock;
	// Panel component
	private JTextField bitrateJTF, tsIdJTF, lnbFreqJTF, satFreqJTF,
	                   symbolJTF, jtfStatusLock, jtfTSLock;
	private JComboBox jcbS_lnbVoltage, jcbS_lnb22KHz;
	
	// get Project own panel.
	private PIDFilterTablePane pidFilterPane = null;
	private ProgramFilterTablePane programFilterPane= null;
	
	// QPSK input information bean.
	private AgentUDI4000MXQPSKInInfoBean qpskInInfoBean = null;
    private ProgramFilterInfo programFilterInfo = null;
    private AgentUDI4000MXProgramListBean programListInfo = null;
    private AgentPNInfoMapping pnInfo = null;
   
    // All listener in this pane.
	private ApplyQpskInInfoListener applyListener = null;
	private RefreshQpskInInfoListener refreshListener = null;
	private LoadQPSKInListener loadListener = null;
	private SaveQPSKInListener saveListener = null;
	
	// Define ProgramFilter set
	private Vector<ProgramFilterInfo> programFilterInfos = new Vector<ProgramFilterInfo>();
	private Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();
	private Vector<String> ecmStartPids = new Vector<String>();
    private Vector<String> ecmStopPids = new Vector<String>();
    
    // PropertySet
	private PropertySet languageSet = null;

	/**
	 * Construct QPSK Panel with specific QPSK IN output parameter
	 * 
	 * @param qpskInInfoBean  QPSK IN parameter bean.
	 */
	public AgentUDI4000MXQPSKInPane(AgentUDI4000MXQPSKInInfoBean qpskInInfoBean) {
		// This builds every field and table pane first, so the setters used below find their
		// components in place.
		this();
	 	this.qpskInInfoBean = qpskInInfoBean;
	 	// The bean keeps a back reference to this pane, handed over before any listener or value
	 	// exists.
	 	qpskInInfoBean.setUI(this);
	 	// The buttons only get listeners on this path. The no-argument constructor leaves them
	 	// inert.
	 	initListener();
	 	
	 	// This must run after this(), because it writes into text fields and tables that buildUI
	 	// creates.
	 	displayValue();
	}

	/**
	 * Construct QPSK Panel, get language information and then 
	 * generator the basic UI.
	 */
	public AgentUDI4000MXQPSKInPane() {
		super();
		
	 	// One constraints object is shared by every pane built below. Insets, anchor and fill
	 	// persist from one add to the next, so the order of the build calls changes the layout.
	 	c = new GridBagConstraints();
	 	c.insets = new Insets(5,5,5,5);
	 	
	 	// The language set must already exist here, since buildButtonPane reads the button
	 	// captions from it.
	 	languageSet = PropertySet.getInstance();
	 	
		buildUI();
	}
	
	/**
	 * Initialize Listener for all button
	 */
	private void initListener() {
		applyListener = new ApplyQpskInInfoListener(this);
		jbApply.addActionListener(applyListener);
		
		refreshListener = new RefreshQpskInInfoListener(this);
		jbRefresh.addActionListener(refreshListener);
		
		loadListener = new LoadQPSKInListener(this);
		jbLoad.addActionListener(loadListener);
		
		saveListener = new SaveQPSKInListener(this);
		jbSave.addActionListener(saveListener);
	}
	
	/**
	 * Display value for QPSK
	 *
	 */
	private void displayValue() {
		// A pane built without a bean shows empty fields.
		if (qpskInInfoBean == null) return;
		
		// A null value from the bean stops the rest of this method. Fields after the failing one
		// keep whatever they showed before.
		try {
			// Display program parameter
			setS_lnbFrequency(qpskInInfoBean.getS_lnbFrequency());
			setS_satFrequency(qpskInInfoBean.getS_satFrequency());
			setS_symbolRate(qpskInInfoBean.getS_symbolRate());
			setS_lnbVoltage(qpskInInfoBean.getS_lnbVoltage());
			setS_lnb22KHz(qpskInInfoBean.getS_lnb22KHz());
			
			// Display PID and Program Filter Table
			pidFilterPane.setFilterPidInfos(1, qpskInInfoBean.getPidInfos());
			programFilterPane.setProgramFilterInfos(1, qpskInInfoBean.getProgramFilterInfos());
			
			// The result is discarded, so the PN list is not shown here.
			qpskInInfoBean.getPnInfos();

			// Display status information.
			int statusLock = qpskInInfoBean.getStatusLock();
			// setStatusLock clears bit rate and TS ID first, so setStatusParameter has to follow
			// it, not precede it.
			setStatusLock(statusLock);
			// Bit rate and TS ID are filled only when the lock value is 1. Otherwise they stay
			// blank after the clear above.
			setStatusParameter(statusLock);
			
			// Display TS ID Preference parameter
			jtfTSLock.setText(qpskInInfoBean.getTsIdPreference().toString());
			// The PID and program tables are filled a second time through the table models. Each
			// setter clears its model first, so rows are not duplicated.
			setPidInfos(qpskInInfoBean.getPidInfos());
			setProgramFilterInfos(qpskInInfoBean.getProgramFilterInfos());
		}
		catch(NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	/**
	 * Display TS ID and Total Bit rate when Status Lock ON
	 * 
	 * @param statusLock If statusLock=1, then status lock on. else off.
	 */
	private void setStatusParameter(int statusLock) {
		// Only the exact value 1 counts as locked, matching setStatusLock.
		if(statusLock == 1) {
			setTotalBitRate(qpskInInfoBean.getTotalBitRate());
			setTsId(qpskInInfoBean.getTsId());
		}
	}
	
	/**
	 * Build the main UI, include main panel and button panel.
	 */
	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel mainPane = buildMainPane();
		JPanel buttonPane = buildButtonPane();
		
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * Build the main panel, use GridBagLayout.
	 * 
	 * @return JPanel. The main.
	 */
	private JPanel buildMainPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// add QPSK parameter pane
		JPanel qpskSettingPane = buildQPSKSettingPane();
		c.gridx = 0;
		c.gridy = 0;
		// The anchor is set after buildQPSKSettingPane has already run. The tuner fields use the
		// default anchor, while the status fields and every later add use FIRST_LINE_START.
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(qpskSettingPane, c);
		
		// add status panel
		JPanel statutPane = buildStatutPane();
		c.gridx = 1;
		c.gridy = 0;
		pane.add(statutPane, c);
		
		// add PID Filter Pane
		pidFilterPane = new PIDFilterTablePane();
		pidFilterPane.setPreferredSize(new Dimension(220, 300));
		c.gridx = 0;
		c.gridy = 1;
		// The fill stays HORIZONTAL for the program filter pane added below, because c is not
		// reset.
		c.fill = GridBagConstraints.HORIZONTAL;
		pane.add(pidFilterPane, c);

		// add program Filter Pane
		programFilterPane = new ProgramFilterTablePane();
		programFilterPane.setPreferredSize(new Dimension(500, 300));
		c.gridx = 1;
		c.gridy = 1;
		pane.add(programFilterPane, c);

		return pane;
	}
	
	/**
	 * Build panel include LNB, satellite parameter, use GridBagLayout.
	 * 
	 * @return JPanel. LNB Pane.
	 */
	private JPanel buildQPSKSettingPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// One Dimension instance is shared by all five tuner inputs. Mutating it would resize all
		// of them.
		Dimension d = new Dimension(100, 20);
		// Add LNB Frequency parameter panel
		lnbFreqLB = new JLabel("LNB Freq(MHz)");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(lnbFreqLB, c);
		lnbFreqJTF = new JTextField();
		lnbFreqJTF.setPreferredSize(d);
		c.gridx = 1;
		pane.add(lnbFreqJTF, c);
        
        // add Sat Frequency parameter panel
		satFreqLB = new JLabel("Sat Freq(MHz)");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(satFreqLB, c);
		satFreqJTF = new JTextField();
		satFreqJTF.setPreferredSize(d);
		c.gridx = 1;
		pane.add(satFreqJTF, c);
        
        // add Symbol rate parameter panel
		symbolLB = new JLabel("SymbolRate(KBaud)");
		c.gridx = 0;
		c.gridy = 2;
		pane.add(symbolLB, c);
		symbolJTF = new JTextField();
		symbolJTF.setPreferredSize(d);
		c.gridx = 1;
		pane.add(symbolJTF, c);
        
        // add LNB Voltage parameter panel
		lnbVoltageLB = new JLabel("LNB Voltage");
		c.gridx = 0;
		c.gridy = 3;
		pane.add(lnbVoltageLB, c);
		jcbS_lnbVoltage = new JComboBox();
		jcbS_lnbVoltage.setPreferredSize(d);
		// The strings in this combo are matched verbatim by getS_lnbVoltage and setS_lnbVoltage.
		// Index 0, 1 and 2 map to OFF, 13V and 18V.
		jcbS_lnbVoltage.addItem("OFF");
		jcbS_lnbVoltage.addItem("13V");
		jcbS_lnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbS_lnbVoltage, c);
        
        // Add LNB 22KHz parameter panel
		lnb22khzLB = new JLabel("LNB 22KHz");
		c.gridx = 0;
		c.gridy = 4;
		pane.add(lnb22khzLB, c);
		jcbS_lnb22KHz = new JComboBox();
		jcbS_lnb22KHz.setPreferredSize(d);
		// The strings "OFF" and "ON" are matched verbatim by getS_lnb22KHz and setS_lnb22KHz.
		jcbS_lnb22KHz.addItem("OFF");
		jcbS_lnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbS_lnb22KHz, c);
		
		// Add TS ID preference panel
		jlTSLock = new JLabel("TS ID Pref. ");
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlTSLock, c);
		jtfTSLock = new JTextField();
		jtfTSLock.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		pane.add(jtfTSLock, c);

		pane.setBorder(BorderFactory.createTitledBorder("QPSK TUNER SETTING"));
		return pane;
	}
	
	/**
	 * Build panel include QPSK signal status, use GridBagLayout.
	 * 
	 * @return JPanel. Status Pane.
	 */
	private JPanel buildStatutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// add status lock panel
		jlStatusLock = new JLabel("Lock");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlStatusLock, c);
		jtfStatusLock = new JTextField();
		jtfStatusLock.setPreferredSize(new Dimension(100, 20));
		// Status fields are display only. They are filled from the bean, never read back.
		jtfStatusLock.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfStatusLock, c);
        
        // add Bit rate panel
		bitrate = new JLabel("Bitrate");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(bitrate, c);
		bitrateJTF = new JTextField();
		bitrateJTF.setPreferredSize(new Dimension(100, 20));
		bitrateJTF.setEnabled(false);
		c.gridx = 1;
		pane.add(bitrateJTF, c);
        
        // add TSID panel
		tsId = new JLabel("TS ID");
		c.gridx = 0;
		c.gridy = 2;
		pane.add(tsId, c);
		tsIdJTF = new JTextField();
		tsIdJTF.setPreferredSize(new Dimension(100, 20));
		tsIdJTF.setEnabled(false);
		c.gridx = 1;
		pane.add(tsIdJTF, c);

		pane.setBorder(BorderFactory.createTitledBorder("STATUS QPSK"));
		return pane;
	}
	
	/**
	 * Build panel include button
	 *
	 * The button include:
	 * 		Apply
	 * 		Refresh
	 * 		Load
	 * 		Save
	 * 
	 * @return JPanel. The panel include all button.
	 */
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// Listeners can tell the buttons apart by these command strings. The visible captions are
		// translated, so they are not used for that.
		jbApply.setActionCommand("Apply");
		jbApply.setToolTipText("set data to device");
		buttonPane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		jbRefresh.setToolTipText("gain device's current data");
		buttonPane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("load data from localfile");
		buttonPane.add(jbLoad);
		
		jbSave= new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to localfile");
		buttonPane.add(jbSave);
        
		return buttonPane;
	}
	
	// *********************************  Properties ********************************** //
	// PID get and set method
	public Vector<AgentPIDInfoMapping> getPidInfos() {
		// This returns null when the pane was built without a bean. It reads the bean, not the
		// edited table.
		if(qpskInInfoBean != null)
			return qpskInInfoBean.getPidInfos();
		else  return null;
	}
	
	public void setPidInfos(Vector<AgentPIDInfoMapping> pidInfos) {
		// Existing rows are removed before the new list is added, so this replaces the table
		// rather than appending to it.
		JTable pidTable = pidFilterPane.getPidTable();
		PIDFilterTableModel tableModel = (PIDFilterTableModel)pidTable.getModel();
		
		tableModel.clear();
		tableModel.addPidFilter(pidInfos);
	}
	
    /**
     * Check valid for ECM Start Pids input.
     * When a valid value, return the min value.
     * 
     * @return When return value is -1, means double Pid Start>Stop.
     *         When return value is -2, means valid Pid value not input.
     *         Else return min Pid value.
     */
	public int getEcmMinPid() {
		// The call refills ecmStartPids as a side effect. The minimum below is computed only from
		// that refreshed list.
		int startResult = getEcmStartPids();
		int min = -1;
		// -1 is passed through when any selected row has ECM start greater than ECM stop.
		if (startResult == -1)
			return -1;
		else
		if (ecmStartPids.size() > 0) {
			// A non-numeric start value throws NumberFormatException here, since only empty cells
			// are filtered out. For example, starts "300", "120" and "450" give 120.
			min = Integer.parseInt(ecmStartPids.get(0));
			for (int i = 1; i < ecmStartPids.size(); i++) {
				int startPid = Integer.parseInt(ecmStartPids.get(i));
                if (startPid < min)
                    min = startPid;
			}
			logger.info("Min Pid = " + min);
			return min;
		}
		else
			return -2;
	}
	
    /**
     * Check valid for ECM Stop Pids input.
     * When a valid value, return the max value.
     * 
     * @return When return value is -1, means double Pid Start>Stop.
     *         When return value is -2, means valid Pid value not input.
     *         Else return max Pid value.
     */
	public int getEcmMaxPid() {
		// The call refills ecmStopPids. It repeats the same start greater than stop check as the
		// start side.
		int stopResult = getEcmStopPids();
		int max = -1;
		if (stopResult == -1)
			return -1;
		else
		if (ecmStopPids.size() > 0) {
			// For example, stops "310", "900" and "455" give 900. Non-numeric text throws
			// NumberFormatException.
			max = Integer.parseInt(ecmStopPids.get(0));
			for (int i = 1; i < ecmStopPids.size(); i++) {
				int stopPid = Integer.parseInt(ecmStopPids.get(i));
                if (stopPid > max)
                    max = stopPid;
			}
			logger.info("Max Pid = " + max);
			return max;
		}
		else
			return -2;
	}

    /**
     * Get EcmStart pids from program filter table, 
     * and store in ecmStartPids vector.
     * 
     * @return When return value is -1, means double Pid Start>Stop value.
     * 		   Else return 1.
     */
	private int getEcmStartPids() {
		// The list is shared and cleared on every call. An early return of -1 leaves it holding
		// only the rows read so far.
		ecmStartPids.removeAllElements();
		JTable table = programFilterPane.getTable();
        ProgramFilterTableModel tableModel = (ProgramFilterTableModel)table.getModel();
        int rowCount = tableModel.getRowCount();
        logger.info("program Filter RowCount = " + rowCount);
        
        for (int row = 0; row < rowCount; row++) {
            Boolean selected = tableModel.getSelected(row);
            // Only selected rows count. getSelected must not return null, or equals throws.
            if (selected.equals(Boolean.TRUE)) {
                String ecmStartPid = tableModel.getEcmStart(row);
                String ecmStopPid = tableModel.getEcmStop(row);
                
                // The ordering check applies only when both cells are filled. A row with one side
                // empty still contributes its filled side.
                if (!ecmStartPid.equals("") && !ecmStopPid.equals("")) {
                    int startPid = Integer.parseInt(ecmStartPid);
                    int stopPid = Integer.parseInt(ecmStopPid);
                    if (startPid > stopPid) 
                        return -1;
                }
                // Empty start cells are skipped, so the list can be shorter than the number of
                // selected rows.
                if (!ecmStartPid.equals(""))
                	ecmStartPids.addElement(ecmStartPid);
            }
        }    
        return 1;
	}
	
    /**
     * Get EcmStop pids from program filter table, 
     * and store in ecmStopPids vector.
     * 
     * @return When return value is -1, means double Pid Start>Stop value.
     * 		   Else return 1.
     */
	private int getEcmStopPids() {
		// This mirrors getEcmStartPids but collects stop values. Both rescan the table, so they
		// must be called together to stay consistent.
		ecmStopPids.removeAllElements();
		JTable table = programFilterPane.getTable();
        ProgramFilterTableModel tableModel = (ProgramFilterTableModel)table.getModel();
        int rowCount = tableModel.getRowCount();
        logger.info("program Filter RowCount = " + rowCount);
        
        for (int row = 0; row < rowCount; row++) {
            Boolean selected = tableModel.getSelected(row);
            if (selected.equals(Boolean.TRUE)) {
                String ecmStartPid = tableModel.getEcmStart(row);
                String ecmStopPid = tableModel.getEcmStop(row);
                if (!ecmStartPid.equals("") && !ecmStopPid.equals("")) {
                    int startPid = Integer.parseInt(ecmStartPid);
                    int stopPid = Integer.parseInt(ecmStopPid);
                    if (startPid > stopPid) 
                        return -1;
                }
                if (!ecmStopPid.equals(""))
                	ecmStopPids.addElement(ecmStopPid);
            }
        }
        return 1;
	}
	
   /**
    * Get the PN mapping information of the selected programs,
    * include channel, old pn and new pn. 
    * 
    * @return Vector<AgentPNInfoMapping>  PN mapping information.
    */
	public Vector<AgentPNInfoMapping> getSelectedPNInfos() {
		// The returned vector is this pane's own field and is cleared on the next call. Callers
		// that keep it should copy it.
		pnInfos.removeAllElements();
		JTable table = programFilterPane.getTable();
        ProgramFilterTableModel tableModel = (ProgramFilterTableModel)table.getModel();
        int rowCount = tableModel.getRowCount();
        logger.info("program Filter RowCount = " + rowCount);
        
        for (int row = 0; row < rowCount; row++) {
            Boolean selected = tableModel.getSelected(row);
            if (selected.equals(Boolean.TRUE)) {
            	String inSid = tableModel.getInSid(row);
            	String outSid = tableModel.getOutSid(row);
            	
            	// The program filter info field and the PN info field are overwritten on each row.
            	// Only the returned vector holds all rows.
            	programFilterInfo = tableModel.getProgramFilterInfo(row);
            	int channel = programFilterInfo.getChannel();
            	
            	pnInfo = new AgentPNInfoMapping();
            	pnInfo.setChannel(channel);
            	// The input service id must be numeric. An empty or non-numeric cell throws
            	// NumberFormatException.
            	pnInfo.setOld_pn(Integer.parseInt(inSid));
            	// An empty output SID keeps the program number. For example, in "101" and out ""
            	// gives old 101 and new 101, while out "205" gives new 205.
            	if(outSid.equals(""))
            		pnInfo.setNew_pn(Integer.parseInt(inSid));
            	else 
            		pnInfo.setNew_pn(Integer.parseInt(outSid));
            	
            	pnInfos.addElement(pnInfo);
            }
        }
        return pnInfos;
	}
	
   /**
    * Get data from ProgramFilter Panel, 
    * and store it in Vector<ProgramFilterInfo> programFilterInfos.
    * 
    * @return Vector<ProgramFilterInfo>: ProgramFilter information.
    */
	public Vector<ProgramFilterInfo> getProgramFilterInfos() {
	 	// The returned vector is shared and rebuilt on every call.
	 	programFilterInfos.removeAllElements();
        JTable table = programFilterPane.getTable();
        ProgramFilterTableModel tableModel = (ProgramFilterTableModel)table.getModel();
        int rowCount = tableModel.getRowCount();
        logger.info("program Filter RowCount = " + rowCount);
        
        for (int row = 0; row < rowCount; row++) {
            // The info objects returned by the model are modified in place with the edited cell
            // values, not copied.
            programFilterInfo = tableModel.getProgramFilterInfo(row);
            String outSid = tableModel.getOutSid(row);
            String ecmStart = tableModel.getEcmStart(row);
            String ecmStop = tableModel.getEcmStop(row);
            // An empty output SID becomes -1 and an empty ECM cell null. A non-numeric output SID
            // throws NumberFormatException.
            if (outSid.equals(""))  programFilterInfo.setOut_serviceId(-1);
            else  programFilterInfo.setOut_serviceId(Integer.parseInt(outSid));
            
            if (ecmStart.equals(""))  programFilterInfo.setEcmStart(null);
            else  programFilterInfo.setEcmStart(ecmStart);
            if (ecmStop.equals(""))  programFilterInfo.setEcmStop(null);
            else  programFilterInfo.setEcmStop(ecmStop);
            programFilterInfos.addElement(programFilterInfo);
            }
        return programFilterInfos;
	}
	
   /**
    * Set given ProgramFilter information to ProgramFilter
    * panel.
    * 
    * @param programFilterInfos  ProgramFilter information.
    */
	public void setProgramFilterInfos(Vector<ProgramFilterInfo> programFilterInfos) {
	    JTable table = programFilterPane.getTable();
	    // This replaces all rows. The same model is read back by the get methods above.
	    ProgramFilterTableModel tableModel = (ProgramFilterTableModel)table.getModel();	
		tableModel.clear();
		tableModel.addProgramFilterInfo(programFilterInfos);
	}

   /**
    * Set Filter information from file to ProgramFilter panel, 
    * clear the formal information, then set given information
    * to ProgramFilter panel.
    * 
    * @param fileProgramFilterInfos  ProgramFilterInfo.
    */
	public void setFileProgramFilterInfos(Vector<ProgramFilterInfo> fileProgramFilterInfos) {
        JTable table = programFilterPane.getTable();
        // This also clears first, but adds rows through the model's file path instead of
        // addProgramFilterInfo.
        ProgramFilterTableModel tableModel = (ProgramFilterTableModel)table.getModel();
		tableModel.clear();
        tableModel.addFileProgramFilterInfo(fileProgramFilterInfos);
	}
	
	/**
	 * Get LNB 22KHz setting pattern.
	 * 
	 * @return  Integer. 0 means off, 1 means on.
	 */
	public Integer getS_lnb22KHz() {
		String s_lnb22KHz = (String)jcbS_lnb22KHz.getSelectedItem();
		// Any selection other than "OFF" reads as 1.
		if (s_lnb22KHz.equals("OFF"))
			return 0;
		else return 1;
	}
	
    /**
     * Set the 22KHz Value for QPSK.
     * 
     * @param s_lnb22KHz  If value is 0, set Off, else 1, set On.
     */
	public void setS_lnb22KHz(Integer s_lnb22KHz) {
		// Values other than 0 and 1 leave the current selection unchanged. A null argument throws
		// NullPointerException on unboxing.
		switch (s_lnb22KHz) {
			case 0:
				jcbS_lnb22KHz.setSelectedItem("OFF");
				break;
			case 1:
				jcbS_lnb22KHz.setSelectedItem("ON");
				break;
		}
	}
	
	/**
	 * Get QPSK S LNB value
	 * 	
	 * @return When return -1, means the value is empty.
	 *         When return -2, means the value is not a number.
	 *         Else return correct value or wrong value.
	 */
	public Integer getS_lnbFrequency() {
		// Results -1 for empty and -2 for non-numeric share the range of real values. Any other
		// integer, negative ones included, passes through unchecked.
		String s_lnbFrequency = lnbFreqJTF.getText().trim();
		try {
			if (!s_lnbFrequency.equals("")) {
				return Integer.parseInt(s_lnbFrequency);
			}
			else
				return -1;
		}
		catch(NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	
	/**
	 * Set the S LNB value for QPSK.
	 * 
	 * @param s_lnbFrequency
	 */
	public void setS_lnbFrequency(Integer s_lnbFrequency) {
		// A null argument throws NullPointerException. displayValue catches that and stops filling
		// the remaining fields.
		lnbFreqJTF.setText(s_lnbFrequency.toString());
	}
	
	/**
	 * Get S LNB Voltage setting, OFF, 13V, 18V
	 * 
	 * @return When value equals 0, OFF, 1 - 13V, 2 - 18V.
	 */
	public Integer getS_lnbVoltage() {
		String s_lnbVoltage = (String)jcbS_lnbVoltage.getSelectedItem();
		// Anything that is neither "OFF" nor "13V" reads as 2.
		if (s_lnbVoltage.equals("OFF"))
			return 0;
		else if(s_lnbVoltage.equals("13V"))
			return 1;
		else return 2;
	}
	
	/**
	 * Set S LNB Voltage value, OFF, 13V, 18V
	 * s_lnbVoltage = 0, OFF
	 * s_lnbVoltage = 1, 13V
	 * s_lnbVoltage = 2, 18V
	 * 
	 * @param s_lnbVoltage
	 */
	public void setS_lnbVoltage(Integer s_lnbVoltage) {
		// Values outside 0 to 2 leave the current selection as it was.
		switch (s_lnbVoltage) {
			case 0:
				jcbS_lnbVoltage.setSelectedItem("OFF");
				break;
			case 1:
			    jcbS_lnbVoltage.setSelectedItem("13V");
			    break;
			case 2:
			    jcbS_lnbVoltage.setSelectedItem("18V");
			    break;
		}
	}

	/**
	 * Get QPSK S sat value
	 * 
	 * @return When return -1, means the value is empty.
	 *         When return -2, means the value is not a number.
	 *         Else return correct value or wrong value.
	 */
	public Integer getS_satFrequency() {
		// This uses the same -1 and -2 convention as getS_lnbFrequency.
		String s_satFrequency = satFreqJTF.getText().trim();
        try {
			if (!s_satFrequency.equals("")) {
				return Integer.parseInt(s_satFrequency);
			}
			else
				return -1;
		}
		catch(NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	
	/**
	 * Set the QPSK S sat value
	 * 
	 * @param s_satFrequency
	 */
	public void setS_satFrequency(Integer s_satFrequency) {
		satFreqJTF.setText(s_satFrequency.toString());
	}
	
	/**
	 * Get QPSK S Symbol rate value
	 * 
	 * @return When return -1, means the value is empty.
	 *         When return -2, means the value is not a number.
	 *         Else return correct value or wrong value.
	 */
	public Integer getS_symbolRate() {
		// This uses the same -1 and -2 convention as getS_lnbFrequency.
		String s_symbolRate = symbolJTF.getText().trim();
        try {
			if (!s_symbolRate.equals("")) {
				return Integer.parseInt(s_symbolRate);
			}
			else
				return -1;
		}
		catch(NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	
	/**
	 * Set the QPSK S Symbol rate value
	 * 
	 * @param s_symbolRate
	 */
	public void setS_symbolRate(Integer s_symbolRate) {
		symbolJTF.setText(s_symbolRate.toString());
	}
	
	/**
	 * Clear the status fields and show the lock state, ON or OFF.
	 * 
	 * @param statusLock 1 means locked, else unlocked.
	 */
	public void setStatusLock(Integer statusLock) {
		// Clearing first means an unlocked status never shows a stale bit rate or TS ID.
		clearStatusParameter();
		if (statusLock.intValue() == 1)
			jtfStatusLock.setText("ON");
		else jtfStatusLock.setText("OFF");
	}

	/**
	 * @return Return the TS ID preference.
	 */
	public Integer getTsPreference() {
		// An empty or non-numeric field throws NumberFormatException. There is no sentinel here,
		// unlike the frequency getters.
		return new Integer(jtfTSLock.getText());
	}
	
	/**
	 * Set the tsPreference to this component
	 * 
	 * @param tsid
	 */
	public void setTsPreference(int tsid) {
		jtfTSLock.setText(new Integer(tsid).toString());
	}
	
	

   /**
    * Clear the bit rate and TS ID status fields.
    */
    private void clearStatusParameter() {
    	bitrateJTF.setText("");
    	tsIdJTF.setText("");
	}
	
	/**
	 * Set the total bit to this component.
	 * 
	 * @param totalBitRate  Total bit rate.
	 */
	public void setTotalBitRate(Integer totalBitRate) {
		String bitRate = getTotalBitRateString(totalBitRate);
		bitrateJTF.setText(bitRate);
	}
	
	/**
	 * Set TSID to this component.
	 * 
	 * @param tsId
	 */
	public void setTsId(Integer tsId) {
		tsIdJTF.setText(tsId.toString());
	}

    /**
     * Format the input bit rate in Mbps.
     * 
     * return String Return format string.
     */
	private String getTotalBitRateString(int totalBitRate) {
        // Bits per second are divided into Mbps. For example, 38015000 gives 38.015 and is printed
        // as "38.015000" in a US locale.
        double mbps = (double)totalBitRate / 1000000;
        // The default locale decides the decimal and grouping marks, so the text differs between
        // locales.
        NumberFormat format = NumberFormat.getInstance();
        // The minimum fraction digits also raise the maximum, so six digits are always shown, for
        // example 5000000 gives "5.000000".
        format.setMinimumFractionDigits(6);
		return format.format(mbps);
	}
	
	// ************************************  Test *************************************** //
	
	public static void main(String[] args) {
		// PropertySet is created before the pane, because the constructor fetches its instance for
		// the button captions.
		new PropertySet();
		JFrame frame = new JFrame("KKK");
		// The no-argument pane has no bean and no listeners. It only shows the layout.
		frame.getContentPane().add( new AgentUDI4000MXQPSKInPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.pack();
		frame.setVisible(true);
	}

	public AgentUDI4000MXQPSKInInfoBean getQpskInInfoBean() {
		return qpskInInfoBean;
	}
}
