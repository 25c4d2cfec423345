/*
 * Shows and edits the TS-over-IP input settings, input status, TS ID preference and the PID and
 * program filter tables of a device, using a UDI4000MXIpInfoBean as its model. The model
 * constructor builds every widget, registers itself as the bean's UI, attaches listeners and then
 * fills the widgets from the bean; that order is needed because the listener and display steps
 * touch widget fields that only buildUI creates. Later bean property changes arrive in
 * propertyChange and go through display* methods, which move the work onto the Swing event
 * dispatch thread before set* methods write the widgets. Public getters read the edited values
 * back, returning null or -1 for fields that were disabled because the device reported no value.
 * Apply and Refresh are handed to IpInfoHandle, and Load and Save to BackupMgr4UDI4000MX.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.backup.BackupMgr4UDI4000MX;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXIpInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.IpInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.SwingUtilities;

/**
 * One instance handles three kinds of event: button clicks, bean property changes, and item
 * changes of the smoothing combo box.
 */
public class UDI4000MXIpInfoPane extends JPanel implements ActionListener,
		PropertyChangeListener, ItemListener {
	
	private static final long serialVersionUID = 1L;
	// Button      
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	// TextField   
	private JTextField jtfStatusLock;
	/**
	 * Read-only status field holding the total input bit rate in Mbps, with six fraction digits
	 * from getTotalBitRateString.
	 */
	private JTextField jtfInTotalBitRate;
	private JTextField jtfInTsId;
	private JNumberField jnfMultiUp;
	private JNumberField jnfInTsBitRate;
	private JNumberField jnfTsIdPref;
	// ComboBox    
	private JComboBox jcbProtocol;
	/**
	 * Item index and device code are the same number: 0 Auto, 1 Fixed Rate, 2 Disable. Only Fixed
	 * Rate makes the TS bit rate sub-panel visible.
	 */
	private JComboBox jcbInOutputSmoothing;
	// Address fields
	private JIpAddressField jifMultiIp;
	private JIpAddressField jifStreamIp;
	private JIpAddressField jifStreamNetMask;
	private JIpAddressField jifStreamGateway;
	/**
	 * Display only; it is made non-editable in buildEthernetSetPane and no setter changes that.
	 */
	private JMacAddressField jmfStreamMac;
	// Panel
	private JPanel inTsBitRatePane;
	
	/**
	 * Supplies the localized label texts. It is set in the no-arg constructor, so it exists before
	 * buildUI asks it for labels.
	 */
	private PropertySet languageSet = null;	
	private PIDFilterTablePane pidFilterPane = null;
	private ProgramFilterTablePane programFilterPane = null;
	
	/**
	 * Stays null when the panel is built with the no-arg constructor. displayValue and
	 * getFilterPidInfos check for that case.
	 */
	private UDI4000MXIpInfoBean ipInfoBean = null; // 作为该界面的模型
	private IpInfoHandle ipInfoHandle = null;
	/**
	 * Last smoothing mode applied to the bit rate sub-panel, -1 until the first one is set.
	 * itemStateChanged compares against it so the panel is not laid out again for a mode it
	 * already shows.
	 */
	private int curInOutputSmoothing = -1;
	
	/**
	 * this() must run first so languageSet is ready for buildUI. initListener and displayValue
	 * both use widgets, so they have to come after buildUI.
	 */
	public UDI4000MXIpInfoPane(UDI4000MXIpInfoBean ipInfoBean) {
		this();
		this.ipInfoBean = ipInfoBean;
		
		buildUI();
		
		// set parent of model for this GUI
		ipInfoBean.setUI(this);
		
		initListener();
				
		displayValue();
	}
	
	// 仅供本类调用，不允许外层使用
	public UDI4000MXIpInfoPane() {
		this.languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Only the smoothing combo gets an item listener, because it alone changes the layout.
	 * IpInfoHandle is created after the widgets exist and receives this panel.
	 */
	private void initListener() {
		// PropertyChange
		this.ipInfoBean.addPropertyChangeListener(this);
		// 界面元素处理
		this.ipInfoHandle = new IpInfoHandle(this);
		// Item
		this.jcbInOutputSmoothing.addItemListener(this);
		// Action
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);
		this.jbLoad.addActionListener(this);
		this.jbSave.addActionListener(this);
	}
	
	/**
	 * Pulls each section from the bean and pushes it through its display method. An exception from
	 * a bean getter is printed, and the sections after it are skipped.
	 */
	private void displayValue() {
		if(ipInfoBean == null) {
			return;
		}
		
		try {
			// IP Input Status Info
			IpInStateInfo ipInStateInfo = this.ipInfoBean.getIpInStateInfo();
			displayIpInStatusParameter(ipInStateInfo);
			// IP Input Info
			IpInInfo ipInInfo = this.ipInfoBean.getIpInInfo();
			displayIpInInfo(ipInInfo);
			// TS ID Preference
			int tsIdPreference = this.ipInfoBean.getTsIdPreference();
			displayTsIdPreference(tsIdPreference);
			// Filter PID
			Vector<AgentPIDInfoMapping> filterPidInfos = this.ipInfoBean.getFilterPidInfos();
			displayFilterPidInfos(filterPidInfos);
			// Program Filter
			Vector<ProgramFilterInfo> programFilterInfos = this.ipInfoBean.getProgramFilterInfos();
			displayProgramFilterInfos(programFilterInfos);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
		
	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel mainPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		
		add(mainPane,"Center");
		add(buttonPane,"South");
	}
	
	/**
	 * Column 0 holds the Ethernet settings, two rows high; column 1 stacks the status pane over
	 * the TS ID pane. Both filter tables share row 2. One GridBagConstraints object is reused, so
	 * every value set here carries over to later components unless it is reset.
	 */
	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		// Ethernet set panel
		JPanel ethSettingPane = buildEthernetSetPane();
		c.gridx = 0;
		c.gridy = 0;
		// A height of two rows lets the Ethernet block stand beside both the status pane and the
		// TS ID pane.
		c.gridheight = 2;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(ethSettingPane,c);
		
		// Input status panel
		JPanel statusPane = buildStatusPane();
		c.gridx = 1;
		c.gridy = 0;
		// Reset is needed because c still holds the height of 2 set for the Ethernet pane.
		c.gridheight = 1;
		pane.add(statusPane,c);
		
		// TS ID Preference panel
		JPanel TSIdPane = buildTsIdPrefPane();
		c.gridx = 1;
		c.gridy = 1;
		c.gridheight = 1;
		pane.add(TSIdPane,c);
		
		// Filter PID panel
		pidFilterPane = new PIDFilterTablePane();
		pidFilterPane.setPreferredSize(new Dimension(240,300));
		c.gridx = 0;
		c.gridy = 2;
		c.gridheight = 2;
		// The fill is never reset, so the program filter pane added below is also stretched
		// horizontally.
		c.fill = GridBagConstraints.HORIZONTAL;
		pane.add(pidFilterPane,c);
		
		// Program Filter panel
		programFilterPane = new ProgramFilterTablePane();
		programFilterPane.setPreferredSize(new Dimension(600,300));
		c.gridx = 1;
		c.gridy = 2;
		c.gridheight = 2;
		pane.add(programFilterPane,c);
		
		return pane;
	}

	/**
	 * Label and field pairs sit on rows 0 to 8. Row 4 is the bit rate sub-panel, which spans both
	 * columns so it can be hidden as one unit.
	 */
	private JPanel buildEthernetSetPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		// Multicast ip
		JLabel jlMultiIp = new JLabel(languageSet.getLanProperty("Uni/Multicast IP"),JLabel.LEFT);	
		jlMultiIp.setPreferredSize(new Dimension(170,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlMultiIp,c);
		this.jifMultiIp = new JIpAddressField();
		this.jifMultiIp.setPreferredSize(new Dimension(220,20));
		c.gridx = 1;
		pane.add(this.jifMultiIp,c);
		
		// Multicast udp port
		JLabel jlMultiUp = new JLabel(languageSet.getLanProperty("Uni/Multicast UDP Port"),JLabel.LEFT);
		jlMultiUp.setPreferredSize(new Dimension(170,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMultiUp,c);
		this.jnfMultiUp = new JNumberField(5,0,65535);
		this.jnfMultiUp.setPreferredSize(new Dimension(220,20));
		this.jnfMultiUp.setToolTipText("1 ~ 65535");
		c.gridx = 1;
		pane.add(this.jnfMultiUp,c);
		
		// Protocol
		JLabel jlProtocol = new JLabel(languageSet.getLanProperty("Protocol"),JLabel.LEFT);
		jlProtocol.setPreferredSize(new Dimension(170,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlProtocol,c);
		this.jcbProtocol = new JComboBox();
		this.jcbProtocol.setPreferredSize(new Dimension(220,20));
		// Insertion order matters: index 0 (UDP) and index 1 (RTP) are read and written as
		// protocol codes 0 and 1.
		this.jcbProtocol.addItem("UDP");
		this.jcbProtocol.addItem("RTP");
		c.gridx = 1;
		pane.add(this.jcbProtocol,c);
		
		// Input smoothing
		JLabel jlInOutputSmoothing = new JLabel(languageSet.getLanProperty("In_smoothing"),JLabel.LEFT);
		jlInOutputSmoothing.setPreferredSize(new Dimension(170,20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlInOutputSmoothing,c);
		this.jcbInOutputSmoothing = new JComboBox();
		this.jcbInOutputSmoothing.setPreferredSize(new Dimension(220,20));
		// Insertion order matters: the indices 0, 1 and 2 are the smoothing codes that
		// setInOutputSmoothing selects and getInOutputSmoothing returns.
		this.jcbInOutputSmoothing.addItem("Auto");
		this.jcbInOutputSmoothing.addItem("Fixed Rate");
		this.jcbInOutputSmoothing.addItem("Disable");
		c.gridx = 1;
		pane.add(this.jcbInOutputSmoothing,c);
		
		// TS Bit Rate
		this.inTsBitRatePane = buildTsBitRatePane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 4;
		pane.add(this.inTsBitRatePane,c);
		
		// Stream IP
		JLabel jlStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"),JLabel.LEFT);
		jlStreamIp.setPreferredSize(new Dimension(170,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlStreamIp,c);
		this.jifStreamIp = new JIpAddressField();
		this.jifStreamIp.setPreferredSize(new Dimension(220,20));
		c.gridx = 1;
		pane.add(this.jifStreamIp,c);

		// Stream Netmask
		JLabel jlStreamNetMask = new JLabel(languageSet.getLanProperty("Stream Netmask"),JLabel.LEFT);
		jlStreamNetMask.setPreferredSize(new Dimension(170,20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlStreamNetMask,c);
		this.jifStreamNetMask = new JIpAddressField();
		this.jifStreamNetMask.setPreferredSize(new Dimension(220,20));
		c.gridx = 1;
		pane.add(this.jifStreamNetMask,c);
		
		// Stream Gateway
		JLabel jlStreamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"),JLabel.LEFT);
		jlStreamGateway.setPreferredSize(new Dimension(170,20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlStreamGateway,c);
		this.jifStreamGateway = new JIpAddressField();
		this.jifStreamGateway.setPreferredSize(new Dimension(220,20));
		c.gridx = 1;
		pane.add(this.jifStreamGateway,c);
		
		// Stream MAC Address
		JLabel jlStreamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"),JLabel.LEFT);
		jlStreamMac.setPreferredSize(new Dimension(170,20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlStreamMac,c);
		this.jmfStreamMac = new JMacAddressField();
		this.jmfStreamMac.setPreferredSize(new Dimension(220,20));
		this.jmfStreamMac.setEditable(false);
		c.gridx = 1;
		pane.add(this.jmfStreamMac,c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Over IP Input")));
		
		return pane;
	}
	
	/**
	 * Built as its own panel so setInTsBitRateBy can show or hide the label and field together.
	 */
	private JPanel buildTsBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		// TS Bit Rate
		StringBuilder sb = new StringBuilder();
		sb.delete(0,sb.length());
		sb.append(languageSet.getLanProperty("TS Bit Rate"));
		sb.append("(Kbps)");
		sb.trimToSize();
		JLabel jlTsBitRate = new JLabel(sb.toString(),JLabel.LEFT);
		jlTsBitRate.setPreferredSize(new Dimension(170,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTsBitRate,c);
		this.jnfInTsBitRate = new JNumberField(5,0,99000);
		this.jnfInTsBitRate.setPreferredSize(new Dimension(220,20));
		this.jnfInTsBitRate.setToolTipText("0 ~ 99000 Kbps");
		c.gridx = 1;
		pane.add(this.jnfInTsBitRate, c);
		
		return pane;
	}
	
	private JPanel buildTsIdPrefPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		// TS ID Preference
		JLabel jlTsIdPref = new JLabel("TS ID Pref. ",JLabel.LEFT);
		jlTsIdPref.setPreferredSize(new Dimension(110,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTsIdPref,c);
		this.jnfTsIdPref = new JNumberField(5,0,65535);
		this.jnfTsIdPref.setPreferredSize(new Dimension(110,20));
		this.jnfTsIdPref.setToolTipText("0 ~ 65535");
		c.gridx = 1;
		pane.add(this.jnfTsIdPref,c);
		
		pane.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		
		return pane;
	}

	private JPanel buildStatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		// Lock
		JLabel jlStatusLock = new JLabel("Lock",JLabel.LEFT);
		jlStatusLock.setPreferredSize(new Dimension(140,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlStatusLock,c);
		this.jtfStatusLock = new JTextField();
		this.jtfStatusLock.setPreferredSize(new Dimension(110,20));
		// Status fields are disabled because they only display values written by
		// setIpInStatusParameter.
		this.jtfStatusLock.setEnabled(false);
		c.gridx = 1;
		pane.add(this.jtfStatusLock,c);
		
		// Total Bit Rate
		StringBuilder sb = new StringBuilder();
		sb.append(languageSet.getLanProperty("Total Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlTotalBitRate = new JLabel(sb.toString(),JLabel.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(140,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTotalBitRate,c);
		this.jtfInTotalBitRate = new JTextField();
		this.jtfInTotalBitRate.setPreferredSize(new Dimension(110,20));
		this.jtfInTotalBitRate.setEnabled(false);
		c.gridx = 1;
		pane.add(this.jtfInTotalBitRate,c);
		
		// TS ID
		JLabel jlInTsId = new JLabel("TS ID",JLabel.LEFT);
		jlInTsId.setPreferredSize(new Dimension(140,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlInTsId,c);
		this.jtfInTsId = new JTextField();
		this.jtfInTsId.setPreferredSize(new Dimension(110,20));
		this.jtfInTsId.setEnabled(false);
		c.gridx = 1;
		pane.add(this.jtfInTsId,c);
		
		pane.setBorder(BorderFactory.createTitledBorder("IP Input Status"));
		return pane;
	}

	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		
		// Apply
		this.jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// actionPerformed picks the button by event source, not by this command string.
		this.jbApply.setActionCommand("Apply");
		this.jbApply.setToolTipText("set data to device");
		pane.add(this.jbApply);
		
		// Refresh
		this.jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		this.jbRefresh.setActionCommand("Refresh");
		this.jbRefresh.setToolTipText("gain device's current data");
		pane.add(this.jbRefresh);
		
		// load backup file
		this.jbLoad = new JButton(languageSet.getLanProperty("Load"));
		this.jbLoad.setActionCommand("Load");
		this.jbLoad.setToolTipText("load data from localfile");
		pane.add(this.jbLoad);
		
		// Save
		this.jbSave = new JButton(languageSet.getLanProperty("Save"));
		this.jbSave.setActionCommand("Save");
		this.jbSave.setToolTipText("save data to localfile");
		pane.add(this.jbSave);
		
		return pane;
	}
	
	// method to test this class
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new UDI4000MXIpInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * Picks the button by comparing the event source with each button field. Load and Save pass
	 * the bean's producer to the backup manager together with this panel.
	 */
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if(this.jbApply == o) {
			this.ipInfoHandle.applyAction(1);
		} else if(this.jbRefresh == o) {
			this.ipInfoHandle.refreshAction();
		} else if(this.jbLoad == o) {
			BackupMgr4UDI4000MX.getInstance().loadFile(this,this.ipInfoBean.getProducer());
		} else if(this.jbSave == o) {
			BackupMgr4UDI4000MX.getInstance().saveFile(this,this.ipInfoBean.getProducer());
		}
	}

	// propertyChange
	public void propertyChange(PropertyChangeEvent arg0) {
		// Routes bean events by property name to the matching display method, so these names must
		// match the ones the bean fires. Events from other sources and unknown names are ignored.
		Object o = arg0.getSource();
		String propertyName = arg0.getPropertyName();
		Object newValue = arg0.getNewValue();
		if(o instanceof UDI4000MXIpInfoBean) {
			if("ipInStateInfo".equals(propertyName)) {
				IpInStateInfo ipInStateInfo = (IpInStateInfo) newValue;
				displayIpInStatusParameter(ipInStateInfo);
			} else if("ipInInfo".equals(propertyName)) {
				IpInInfo ipInInfo = (IpInInfo) newValue;
				displayIpInInfo(ipInInfo);
			} else if("tsIdPreference".equals(propertyName)) {
				Integer tsIdPreference = (Integer) newValue;
				displayTsIdPreference(tsIdPreference);
			} else if("filterPidInfos".equals(propertyName)) {
				Vector<AgentPIDInfoMapping> filterPidInfos = (Vector<AgentPIDInfoMapping>) newValue;
				displayFilterPidInfos(filterPidInfos);			
			} else if("programFilterInfos".equals(propertyName)) {
				Vector<ProgramFilterInfo> programFilterInfos = (Vector<ProgramFilterInfo>) newValue;
				displayProgramFilterInfos(programFilterInfos);
			}
		}
	}
	
	// ItemListener
	public void itemStateChanged(ItemEvent arg0) {
		// Only SELECTED events count, because a combo box also fires DESELECTED for the item it
		// leaves. Example: the user picks Fixed Rate while curInOutputSmoothing is 0, so
		// getInOutputSmoothing returns 1, which differs from 0; the bit rate sub-panel is shown
		// and curInOutputSmoothing becomes 1.
		Object o = arg0.getSource();
		int stateChange = arg0.getStateChange();
		if(this.jcbInOutputSmoothing == o && stateChange == ItemEvent.SELECTED) {
			int inOutputSmoothing = getInOutputSmoothing();
			if(inOutputSmoothing != this.curInOutputSmoothing) {
				// set bit rate lay
				displayInTsBitRateBy(inOutputSmoothing);
				this.curInOutputSmoothing = inOutputSmoothing;
			}
		}
	}
	
	/* **************************** IP Input 状态显示设置  **************************** */
	
	private void displayIpInStatusParameter(final IpInStateInfo ipInStateInfo) {
		try {
			// Off the event dispatch thread, the method posts itself again with invokeLater; that
			// second call runs on the event dispatch thread and takes the direct branch.
			if(SwingUtilities.isEventDispatchThread()) {
				setIpInStatusParameter(ipInStateInfo);
			} else {
				Runnable runnable = new Runnable(){
					public void run() {
						displayIpInStatusParameter(ipInStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setIpInStatusParameter(IpInStateInfo ipInStateInfo) {
		// setStatusLock first blanks the bit rate and TS ID. They are filled only when lock is 1,
		// so any other lock value leaves them empty.
		int lock = ipInStateInfo.getLock();
		setStatusLock(lock);
		if(lock == 1) {
			int totalBitRate = ipInStateInfo.getTotalBitRate();
			int tsId = ipInStateInfo.getTsId();
			setTotalBitRate(totalBitRate);
			setTsId(tsId);
		}
	}

	private void displayIpInInfo(final IpInInfo ipInInfo) {
		try {
			if(SwingUtilities.isEventDispatchThread()) {
				setIpInInfo(ipInInfo);
			} else {
				Runnable runnable = new Runnable(){
					public void run() {
						displayIpInInfo(ipInInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Each setter handles its own "no value" marker: a null string makes the field non-editable,
	 * and a negative number disables the widget. setInOutputSmoothing also decides whether the bit
	 * rate sub-panel is shown.
	 */
	private void setIpInInfo(IpInInfo ipInInfo) {
		String multicastIp = ipInInfo.getMulticastIp();
		int multicastUdpPort = ipInInfo.getMulticastUp();
		int protocol = ipInInfo.getProtocol();
		int outputSmoothing = ipInInfo.getOutputSmoothing();
		String streamIp = ipInInfo.getStreamIp();
		String streamNetMask = ipInInfo.getStreamNetmask();
		String streamGateway = ipInInfo.getStreamGateway();
		String streamMac = ipInInfo.getStreamMac();
		
		setInMulticastIp(multicastIp);
		setInMulticastUdpPort(multicastUdpPort);
		setInProtocol(protocol);
		setInOutputSmoothing(outputSmoothing);
		setInStreamIp(streamIp);
		setInStreamNetMask(streamNetMask);
		setInStreamGateway(streamGateway);
		setInStreamMac(streamMac);
	}
	
	private void displayTsIdPreference(final int tsIdPreference) {
		try {
			if(SwingUtilities.isEventDispatchThread()) {
				setTsIdPreference(tsIdPreference);
			} else {
				Runnable runnable = new Runnable(){
					public void run() {
						// Unlike the other display methods, the posted task calls the setter
						// directly; it runs on the event dispatch thread either way.
						setTsIdPreference(tsIdPreference);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Null means the device reported a negative preference, which disabled the field in
	 * setTsIdPreference.
	 */
	public String getTsIdPreference() {
		if(this.jnfTsIdPref.isEnabled()) {
			return jnfTsIdPref.getText().trim();
		}
		
		return null;
	}
	
	private void setTsIdPreference(int tsIdPreference) {
		// A negative value only disables the field and leaves its old text in place; the getter
		// then returns null. Values of 65535 or more are clamped, so 70000 shows as "65535".
		if(tsIdPreference < 0) {
			this.jnfTsIdPref.setEnabled(false);
		} else {
			if(tsIdPreference >= 65535) {
				tsIdPreference = 65535;
			}
			this.jnfTsIdPref.setText(String.valueOf(tsIdPreference));
			this.jnfTsIdPref.setEnabled(true);
		}
	}

	private void displayFilterPidInfos(final Vector<AgentPIDInfoMapping> filterPidInfos) {
		try {
			if(SwingUtilities.isEventDispatchThread()) {
				setFilterPidInfos(filterPidInfos);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayFilterPidInfos(filterPidInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setFilterPidInfos(Vector<AgentPIDInfoMapping> filterPidInfos) {
		this.pidFilterPane.setFilterPidInfos(2, filterPidInfos);
	}
	
	private void displayProgramFilterInfos(final Vector<ProgramFilterInfo> programFilterInfos) {
		try {
			if(SwingUtilities.isEventDispatchThread()) {
				setProgramFilterInfos(programFilterInfos);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						setProgramFilterInfos(programFilterInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setProgramFilterInfos(Vector<ProgramFilterInfo> programFilterInfos) {
		this.programFilterPane.setProgramFilterInfos(2, programFilterInfos);
	}

	// 获取当前页面上IP接收参数
	public String getInMulticastIp() {
		return this.jifMultiIp.getIpAddress();
	}
	
	/**
	 * A null address makes the field read-only but keeps the address it showed before.
	 * getInMulticastIp still returns that address, because it does not check editability.
	 */
	private void setInMulticastIp(String multicastIp) {
		if(multicastIp == null) {
			this.jifMultiIp.setEditable(false);
		} else {
			this.jifMultiIp.setIpAddress(multicastIp);
			this.jifMultiIp.setEditable(true);
		}
	}

	public String getInMulticastUdpPort() {
		if(jnfMultiUp.isEnabled()) {
			return jnfMultiUp.getText().trim();
		}
		
		return null;
	}
	
	private void setInMulticastUdpPort(int multicastUdpPort) {
		if(multicastUdpPort < 0) {
			this.jnfMultiUp.setEnabled(false);
		} else {
			if(multicastUdpPort >= 65535) {
				multicastUdpPort = 65535;
			}
			this.jnfMultiUp.setText(String.valueOf(multicastUdpPort));
			this.jnfMultiUp.setEnabled(true);
		}
		
	}


	/**
	 * Returns 0 for UDP and 1 for every other index, and the combo holds only RTP besides UDP.
	 * Returns -1 when the combo is disabled.
	 */
	public int getInProtocol() {
		if(this.jcbProtocol.isEnabled()) {
			int selIndex = this.jcbProtocol.getSelectedIndex();
			if(selIndex == 0) {
				return 0;
			} else {
				return 1;
			}
		}
		
		return -1;
	}
	
	private void setInProtocol(int protocol) {
		if(protocol < 0) {
			this.jcbProtocol.setEnabled(false);
		} else {
			// Codes other than 0 and 1 leave the current selection as it is but still enable the
			// combo.
			switch(protocol) {
			case 0:
				this.jcbProtocol.setSelectedIndex(0);
				break;
			case 1:
				this.jcbProtocol.setSelectedIndex(1);
				break;
			default:
				break;
			}
			this.jcbProtocol.setEnabled(true);
		}
		
	}
	
	
	/**
	 * Returns the selected index as the smoothing code, 0 to 2, or -1 when a negative code from
	 * the device disabled the combo.
	 */
	public int getInOutputSmoothing() {
		if(this.jcbInOutputSmoothing.isEnabled()) {
			// auto fix enable
			int selIndex = this.jcbInOutputSmoothing.getSelectedIndex();
			if(selIndex == 0) {
				return 0;
			} else if(selIndex == 1) {
				return 1;
			} else {
				return 2;
			}
		}
		
		return -1;
	}

	private void setInOutputSmoothing(int inOutputSmoothing) {
		if(inOutputSmoothing < 0) {
			this.jcbInOutputSmoothing.setEnabled(false);
		} else {
			// The field is updated before setSelectedIndex so that the ItemEvent this fires finds
			// no change and skips the relayout; the relayout is done explicitly a few lines below.
			// A code of 3 leaves the selection unchanged, and setInTsBitRateBy has no case for it,
			// so the sub-panel's visibility also stays as it was.
			this.curInOutputSmoothing = inOutputSmoothing;
			switch(inOutputSmoothing) {
			case 0:
				this.jcbInOutputSmoothing.setSelectedIndex(0);
				break;
			case 1:
				this.jcbInOutputSmoothing.setSelectedIndex(1);
				break;
			case 2:
				this.jcbInOutputSmoothing.setSelectedIndex(2);
				break;
			default:
				break;
			}
			displayInTsBitRateBy(inOutputSmoothing);
			this.jcbInOutputSmoothing.setEnabled(true);
		}
		
	}
	
	/**
	 * Null when a negative bit rate from the bean disabled the field.
	 */
	public String getInTsBitRate() {
		if(this.jnfInTsBitRate.isEnabled()) {
			return this.jnfInTsBitRate.getText().trim();
		}
		
		return null;
	}
	

	private void setInTsBitRate(int inTsBitRate) {
		if(inTsBitRate < 0) {
			this.jnfInTsBitRate.setEnabled(false);
		} else {
			// Clamped to the field's upper bound, so 120000 is shown as "99000".
			if(inTsBitRate >= 99000) {
				inTsBitRate = 99000;
			}
			this.jnfInTsBitRate.setText(String.valueOf(inTsBitRate));
			this.jnfInTsBitRate.setEnabled(true);
		}
	}
	
	public String getInStreamIp() {
		return this.jifStreamIp.getIpAddress();
	}
	
	private void setInStreamIp(String streamIp) {
		if(streamIp == null) {
			this.jifStreamIp.setEditable(false);
		} else {
			this.jifStreamIp.setIpAddress(streamIp);
			this.jifStreamIp.setEditable(true);
		}
	}
	
	public String getInStreamNetMask() {
		return this.jifStreamNetMask.getIpAddress();
	}
	
	private void setInStreamNetMask(String streamNetMask) {
		if(streamNetMask == null) {
			this.jifStreamNetMask.setEditable(false);
		} else {
			this.jifStreamNetMask.setIpAddress(streamNetMask);
			this.jifStreamNetMask.setEditable(true);
		}
	}
	
	public String getInStreamGateway() {
		return this.jifStreamGateway.getIpAddress();
	}
	
	private void setInStreamGateway(String streamGateway) {
		if(streamGateway == null) {
			this.jifStreamGateway.setEditable(false);
		} else {
			this.jifStreamGateway.setIpAddress(streamGateway);
			this.jifStreamGateway.setEditable(true);
		}
	}
	
	// stream mac 地址不需要用户输入，因此其编辑状态不做修改
	private void setInStreamMac(String streamMac) {
		// A null MAC address is ignored, so the field keeps its previous value.
		if(streamMac != null) {
			this.jmfStreamMac.setMacAddress(streamMac);
		}
	}
	
	private void setStatusLock(int statusLock) {
		// Blanks the bit rate and TS ID first so that an unlocked input does not keep showing
		// values from an earlier lock.
		clearStatusParameter();
		if(statusLock == 1) {
			this.jtfStatusLock.setText("ON");
		} else {
			this.jtfStatusLock.setText("OFF");
		}
	}
	
	private void clearStatusParameter() {
		this.jtfInTotalBitRate.setText("");
		this.jtfInTsId.setText("");
	}

	private void setTotalBitRate(int totalBitRate) {
		String bitRate = getTotalBitRateString(totalBitRate);
		this.jtfInTotalBitRate.setText(bitRate);
	}
	
	private void setTsId(int tsId) {
		this.jtfInTsId.setText(String.valueOf(tsId));
	}

	private void displayInTsBitRateBy(final int inOutputSmoothing) {
		try {
			if(SwingUtilities.isEventDispatchThread()) {
				setInTsBitRateBy(inOutputSmoothing);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayInTsBitRateBy(inOutputSmoothing);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * In Fixed Rate mode the bit rate is read again from the bean's current IpInInfo, not from the
	 * widget. Switching to Fixed Rate therefore replaces anything typed in earlier. Codes 0 and 2
	 * hide the sub-panel; any other code leaves its visibility unchanged.
	 */
	private void setInTsBitRateBy(int inOutputSmoothing) {
		switch(inOutputSmoothing) {
		case 1:
			IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
			int tsBitRate = ipInInfo.getTsBitRate();
			setInTsBitRate(tsBitRate);
			this.inTsBitRatePane.setVisible(true);
			break;
		case 0:
		case 2:
			this.inTsBitRatePane.setVisible(false);
			break;
		}
	}
	
	private String getTotalBitRateString(int totalBitRate) {
		// Divides by 1,000,000 to turn bits per second into Mbps. Setting the minimum fraction
		// digits to 6 also raises the format's maximum to 6, so 1234567 formats as "1.234567" and
		// 38000000 as "38.000000". Separators follow the default locale.
		double mbps = totalBitRate / 1000000.0;
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		return format.format(mbps);
	}
	
	/* ********************************* Filter PID **********************************/
	
	public Vector<AgentPIDInfoMapping> getFilterPidInfos() {
		// Returns the bean's list, not the rows shown in the PID table, or null when there is no
		// bean.
		if(this.ipInfoBean != null) {
			return this.ipInfoBean.getFilterPidInfos();
		}
		
		return null;
	}
	
	/* ****************************** Program Filter ******************************** */
	
	
	public Vector<AgentPNInfoMapping> getSelectedPnInfos() {
		// The selection and the ECM PID bounds below all come straight from the program filter
		// table pane.
		return this.programFilterPane.getSelectedPnInfos();
	}
	
	public int getEcmMinPid() {
		return this.programFilterPane.getEcmMinPid();
	}
	
	public int getEcmMaxPid() {
		return this.programFilterPane.getEcmMaxPid();
	}
	
	// getter method
	public UDI4000MXIpInfoBean getIpInfoBean() {
		return this.ipInfoBean;
	}
	
	/**
	 * Null until initListener has run, so it is null for a panel built with the no-arg
	 * constructor.
	 */
	public IpInfoHandle getIpInfoHandle() {
		return this.ipInfoHandle;
	}
}
