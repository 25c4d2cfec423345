/*
 * Swing panel that shows and edits the IP stream settings of an EC5000 board, taking its values
 * from an EC5000IpInfoBean. The constructor that takes a bean builds the UI, registers this pane
 * with the bean, wires the listeners and then fills the fields. Board type 1 fills the output card
 * from the bean's output list, and board type 2 fills the input card. Bean property changes named
 * "ipInInfo" or "ipOutInfos" later redraw the matching card, and calls made off the Swing event
 * thread are re-posted onto it. Button clicks go either to an IpInfoHandle or to the EC5000 backup
 * manager for load and save.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.backup.BackupMgr4Ec5000;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.IpInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class EC5000IpInfoPane extends IpInfoPane
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Source of every value shown in the pane. It stays null when the no-arg constructor is used,
	 * and then displayValues returns without touching the fields.
	 */
	private EC5000IpInfoBean ipInfoBean = null;
	/**
	 * Created in initListener and given this pane. It receives the Apply, Refresh and multicast
	 * Set actions from actionPerformed.
	 */
	private IpInfoHandle ipInfoHandle = null;
	
	
	/**
	 * No-arg Constructor Method
	 */
	public EC5000IpInfoPane(){
		// Leaves the bean and the handle null, builds no UI here and adds no listeners; main uses
		// this form.
		super();
	}
	
	/**
	 * Constructor Method
	 * @param ipInfoBean
	 */
	public EC5000IpInfoPane(EC5000IpInfoBean ipInfoBean){
		// The order matters: the bean field must be set first because the later steps read it.
		// initListener adds listeners to the button fields, so it runs after buildUI. The fields
		// are filled only once listeners and setUI are in place.
		this();
		this.ipInfoBean = ipInfoBean;
		
		buildUI();
		ipInfoBean.setUI(this);
		
		initListener();
		displayValues();
	}
	
	/**
	 * Add the listeners for the GUI
	 */
	private void initListener(){
		// Bean events arrive in propertyChange, which only reacts to the "ipInInfo" and
		// "ipOutInfos" property names.
		ipInfoBean.addPropertyChangeListener(this);
		ipInfoHandle = new IpInfoHandle(this);
		int type = ipInfoBean.getExternalBoardType();
		// board type 1: IP output board
		if( type == 1){
			jbMultiSet.addActionListener(this);
		}
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * Display the values on the GUI
	 */
	private void displayValues(){
		// Reached after construction with the no-arg form, because the bean is still null.
		if( ipInfoBean == null ){
			return;
		}
		
		try{
			int externalBoardType = ipInfoBean.getExternalBoardType();
			// 1: IP output board, 2: IP input board
			switch (externalBoardType) {
			case 1:
				Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
				displayIpOutValues(ipOutInfos);
				
				break;
			case 2:
				IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
				displayIpInValues(ipInInfo);

				break;
			default:
				break;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Build the center panel
	 */
	protected JPanel buildCenterPane(){	
		JPanel ipOutPane = buildIpOutSinglePane();
		JPanel ipInPane = buildIpInPane();
		// CardLayout first shows the card added first, which is the input pane. showIpInfoUi
		// switches cards by name, so these two name strings must match the ones passed from
		// displayIpInValues and displayIpOutValues exactly.
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		
		pane.add(ipInPane, "card with ip in pane");
		pane.add(ipOutPane, "card with ip out pane");
		
		return pane;
	}
	
	/**
	 * Build the IpOut Single Pane
	 */
	protected JPanel buildIpOutSingleCommonPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// One constraints object is reused for every cell. Labels sit in columns 0 and 2, the
		// single-width value sits in column 1, and the address fields span columns 3 to 4. This is
		// why gridwidth is set back to 1 before each label.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel jlOutProtocol = new JLabel(languageSet.getLanProperty("Protocol"),SwingConstants.LEFT);
		jlOutProtocol.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlOutProtocol, c);
		
		jcbOutProtocol = new JComboBox();
		jcbOutProtocol.setPreferredSize(new Dimension(200, 20));
		jcbOutProtocol.addItem("UDP");
		jcbOutProtocol.addItem("RTP");
		c.gridx = 1;
		pane.add(jcbOutProtocol, c);
		
		JLabel jlOutStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"),SwingConstants.LEFT);
		jlOutStreamIp.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		pane.add(jlOutStreamIp, c);
		
		jifOutStreamIp1 = new JIpAddressField();
		jifOutStreamIp1.setPreferredSize(new Dimension(220, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamIp1, c);
		
		JLabel jlOutTppu = new JLabel(languageSet.getLanProperty("TS Pkts per UDP"),SwingConstants.LEFT);
		jlOutTppu.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutTppu, c);
		
		jcbOutTsPktsPerUdp = new JComboBox();
		jcbOutTsPktsPerUdp.setPreferredSize(new Dimension(200, 20));
		jcbOutTsPktsPerUdp.addItem("1");
		jcbOutTsPktsPerUdp.addItem("2");
		jcbOutTsPktsPerUdp.addItem("3");
		jcbOutTsPktsPerUdp.addItem("4");
		jcbOutTsPktsPerUdp.addItem("5");
		jcbOutTsPktsPerUdp.addItem("6");
		jcbOutTsPktsPerUdp.addItem("7");
		c.gridx = 1;
		pane.add(jcbOutTsPktsPerUdp, c);
		
		JLabel jlOutStreamNetmask = new JLabel(languageSet.getLanProperty("Stream Netmask"),SwingConstants.LEFT);
		jlOutStreamNetmask.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		pane.add(jlOutStreamNetmask, c);
		
		jifOutStreamSubnetMask1 = new JIpAddressField();
		jifOutStreamSubnetMask1.setPreferredSize(new Dimension(220, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamSubnetMask1, c);
		
		JLabel jlOutTtl = new JLabel(languageSet.getLanProperty("Time to Live"),SwingConstants.LEFT);
		jlOutTtl.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutTtl, c);
		
		jnfOutTimeToLive = new JNumberField(3,0,255);
		jnfOutTimeToLive.setPreferredSize(new Dimension(200, 20));
		jnfOutTimeToLive.setToolTipText("1 ~ 255");
		c.gridx = 1;
		pane.add(jnfOutTimeToLive, c);
		
		JLabel jlOutStreamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"),SwingConstants.LEFT);
		jlOutStreamGateway.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		pane.add(jlOutStreamGateway, c);
		
		jifOutStreamGateway1 = new JIpAddressField();
		jifOutStreamGateway1.setPreferredSize(new Dimension(220, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamGateway1, c);
		
		JLabel jlOutTos = new JLabel(languageSet.getLanProperty("Type Of Service"),SwingConstants.LEFT);
		jlOutTos.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlOutTos, c);
		
		jcbOutTypeOfService = new JComboBox();
		jcbOutTypeOfService.setPreferredSize(new Dimension(200, 20));
		jcbOutTypeOfService.addItem("Normal");
		jcbOutTypeOfService.addItem("Min Delay");
		jcbOutTypeOfService.addItem("Max Reliability");
		jcbOutTypeOfService.addItem("Max Throughput");
		jcbOutTypeOfService.addItem("Min Monetary Cost");
		c.gridx = 1;
		pane.add(jcbOutTypeOfService, c);
		
		JLabel jlOutStreamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"),SwingConstants.LEFT);
		jlOutStreamMac.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		pane.add(jlOutStreamMac, c);
		
		jmfOutStreamMac1 = new JMacAddressField();
		jmfOutStreamMac1.setPreferredSize(new Dimension(220, 20));
		// The stream MAC is shown read-only; only the gateway MAC below stays editable.
		jmfOutStreamMac1.setEditable(false);
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jmfOutStreamMac1, c);
		
		JLabel jlOutGatewayMac = new JLabel(languageSet.getLanProperty("Gateway MAC Address"),SwingConstants.LEFT);
		jlOutGatewayMac.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlOutGatewayMac, c);
		
		jmfOutGatewayMac1 = new JMacAddressField();
		jmfOutGatewayMac1.setPreferredSize(new Dimension(200, 20));
		c.gridx = 1;
		pane.add(jmfOutGatewayMac1, c);
		
		// An empty title gives the panel an outlined frame with no caption text.
		pane.setBorder(BorderFactory.createTitledBorder(""));
		
		return pane;
	}
	
	/**
	 * Build the IpOut Single mode Information Pane
	 */
	protected JPanel buildIpOutSingleModeInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JLabel jlMulticastSet = new JLabel(languageSet.getLanProperty("Uni/Multicast"),SwingConstants.LEFT);
		jlMulticastSet.setPreferredSize(new Dimension(110,20));
		pane.add(jlMulticastSet);
		
		jbMultiSet = new JButton(languageSet.getLanProperty("Set"));
		pane.add(jbMultiSet);
	
		// A zero-size empty border adds no inset, so the compound border looks the same as the
		// titled outline alone.
		Border emptyBorder = BorderFactory.createEmptyBorder(0, 0, 0, 0);
		TitledBorder titleBorder = 
			BorderFactory.createTitledBorder("");
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);
		pane.setBorder(compoundBorder);
		
		return pane;
	}
	
	/**
	 * Build the IpIn  Pane
	 */
	protected JPanel buildIpInPane() {	
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// The layout has five columns: label at 0, address or MAC field spanning 1 to 2, label at
		// 3 and a single field at 4. Wider horizontal insets are used here than in the output
		// pane.
		c.insets = new Insets(5, 10, 5, 10);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel jlInMulticastIp = new JLabel(languageSet.getLanProperty("Uni/Multicast IP"),SwingConstants.LEFT);
		jlInMulticastIp.setPreferredSize(new Dimension(135, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInMulticastIp, c);
		
		jifInMulticastIp = new JIpAddressField();
		jifInMulticastIp.setPreferredSize(new Dimension(210, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jifInMulticastIp, c);
		
		JLabel jlInMulticastUp = new JLabel(languageSet.getLanProperty("Uni/Multicast UDP Port"),SwingConstants.LEFT);
		jlInMulticastUp.setPreferredSize(new Dimension(170, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlInMulticastUp, c);
		
		jnfInMulticastUp = new JNumberField(5,0,65535);
		jnfInMulticastUp.setPreferredSize(new Dimension(130, 20));
		jnfInMulticastUp.setToolTipText("1 ~ 65535");
		c.gridx = 4;
		pane.add(jnfInMulticastUp, c);
		
		JLabel jlInStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"),SwingConstants.LEFT);
		jlInStreamIp.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlInStreamIp, c);
		
		jifInStreamIp = new JIpAddressField();
		jifInStreamIp.setPreferredSize(new Dimension(210, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jifInStreamIp, c);
		
		JLabel jlInProtocol = new JLabel(languageSet.getLanProperty("Protocol"),SwingConstants.LEFT);
		jlInProtocol.setPreferredSize(new Dimension(170, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlInProtocol, c);
		
		jcbInProtocol = new JComboBox();
		jcbInProtocol.setPreferredSize(new Dimension(130, 20));
		jcbInProtocol.addItem("UDP");
		jcbInProtocol.addItem("RTP");
		c.gridx = 4;
		pane.add(jcbInProtocol, c);
		
		JLabel jlInStreamNetmask = new JLabel(languageSet.getLanProperty("Stream Netmask"),SwingConstants.LEFT);
		jlInStreamNetmask.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlInStreamNetmask, c);
		
		jifInStreamNetmask = new JIpAddressField();
		jifInStreamNetmask.setPreferredSize(new Dimension(210, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jifInStreamNetmask, c);
		
		JLabel jlInOutputSmoothing = new JLabel(languageSet.getLanProperty("In_smoothing"),SwingConstants.LEFT);
		jlInOutputSmoothing.setPreferredSize(new Dimension(170, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlInOutputSmoothing, c);
		
		jcbInOutputSmoothing = new JComboBox();
		jcbInOutputSmoothing.setPreferredSize(new Dimension(130, 20));
		jcbInOutputSmoothing.addItem("Auto");
		jcbInOutputSmoothing.addItem("Fixed Rate");
		jcbInOutputSmoothing.addItem("Disable");
		c.gridx = 4;
		pane.add(jcbInOutputSmoothing, c);
		
		JLabel jlInStreamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"),SwingConstants.LEFT);
		jlInStreamGateway.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlInStreamGateway, c);
		
		jifInStreamGateway = new JIpAddressField();
		jifInStreamGateway.setPreferredSize(new Dimension(210, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jifInStreamGateway, c);
		
		// The unit suffix is appended after the localized label text, so it appears untranslated
		// in every language.
		JLabel jlInTsBitRate = new JLabel(languageSet.getLanProperty("TS Bit Rate")+"(Kbps)",SwingConstants.LEFT);
		jlInTsBitRate.setPreferredSize(new Dimension(170, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlInTsBitRate, c);
		
		jnfInTsBitRate = new JNumberField(5, 0, 99999);
		jnfInTsBitRate.setPreferredSize(new Dimension(130, 20));
		jnfInTsBitRate.setToolTipText("0 ~ 99999 Kbps");
		c.gridx = 4;
		pane.add(jnfInTsBitRate, c);
		
		JLabel jlInStreamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"),SwingConstants.LEFT);
		jlInStreamMac.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlInStreamMac, c);
		
		jmfInStreamMac = new JMacAddressField();
		jmfInStreamMac.setPreferredSize(new Dimension(210, 20));
		// Read-only, like the stream MAC field on the output side.
		jmfInStreamMac.setEditable(false);
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jmfInStreamMac, c);	
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Over IP Input")));
		
		return pane;
	}
	
	/**
	 * Opens the pane in a frame with the no-arg constructor, so there is no bean, no listener and
	 * no value, only what the superclass builds.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new EC5000IpInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * Take the action depend on which component is performed
	 */
	public void actionPerformed(ActionEvent event) {
		// Buttons are matched by reference against the button fields. A source that matches none
		// of them is ignored.
		Object source = event.getSource();
		
		if(source == jbApply) {
			ipInfoHandle.applyAction(1);
		} else if(source == jbRefresh) {
			ipInfoHandle.refreshAction();
		} else if(source == jbMultiSet) {
			ipInfoHandle.setMulticastAction();
		} else if(source == jbLoad) {
			// Load and Save both go through the BackupMgr4Ec5000 singleton, passing this pane and
			// the bean's producer.
			BackupMgr4Ec5000.getInstance().loadFile(this, ipInfoBean.getProducer());
		} else if(source == jbSave) {
			BackupMgr4Ec5000.getInstance().saveFile(this, ipInfoBean.getProducer());
		}
	}
	
	/**
	 * Refresh the GUI when a property of the bean changes
	 */
	@SuppressWarnings("unchecked")
	public void propertyChange(PropertyChangeEvent e) {
		Object source = e.getSource();
		String propertyName = e.getPropertyName();
		Object newValue = e.getNewValue();
		// Events with no source or no property name are dropped before any cast is tried.
		if (source == null || propertyName == null) {
			return;
		}
		
		// Property changes from objects other than an EC5000IpInfoBean are ignored, even if their
		// names match.
		if( !(source instanceof EC5000IpInfoBean) ){
			return;
		}

		if( "ipInInfo".equals(propertyName) ){
			// The new value is cast based only on the property name. If it has the wrong type, a
			// ClassCastException escapes this method, because there is no catch here.
			IpInInfo ipInInfo = (IpInInfo)newValue;
			displayIpInValues(ipInInfo);
		}else if( "ipOutInfos".equals(propertyName) ){
			// The Vector cast cannot be checked at runtime, which is why the method carries the
			// unchecked suppression.
			Vector<IpOutInfo> ipOutInfos = (Vector<IpOutInfo>)newValue;
			displayIpOutValues(ipOutInfos);
		}
	}
	
	/**
	 * display the values on render
	 * @param ipOutInfos
	 */
	private void displayIpOutValues(final Vector<IpOutInfo> ipOutInfos){
		try {
			// Swing fields are only changed on the event dispatch thread. From any other thread,
			// the same call is queued with invokeLater, and on re-entry it takes this first
			// branch.
			if (SwingUtilities.isEventDispatchThread()) {
				// Only the first element of the vector is shown. An empty or null vector throws
				// inside this try, the error is printed, and the card is not switched.
				IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
				setIpOutInfo(ipOutInfo);

				showIpInfoUi("card with ip out pane");
			}else{
				Runnable runnable = new Runnable() {
					public void run() {
						displayIpOutValues(ipOutInfos);						
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Show the values of the IpOutInfo on the GUI
	 * @param ipOutInfo
	 */
	public void setIpOutInfo(IpOutInfo ipOutInfo){
		// The setters run in sequence inside one try, so the first one that throws stops all the
		// fields after it from being updated.
		try {
			setOutProtocol(ipOutInfo.getProtocol());
			setOutTsPktsPerUdp(ipOutInfo.getTppu());
			setOutTimeToLive(ipOutInfo.getTtl());
			setOutTypeOfService(ipOutInfo.getTos());
			setOutStreamIp1(ipOutInfo.getStreamIp());
			setOutStreamSubnetMask1(ipOutInfo.getStreamNetmask());
			setOutStreamGateway1(ipOutInfo.getStreamGateway());
			setOutStreamMac1(ipOutInfo.getStreamMac());
			setOutGatewayMac1(ipOutInfo.getGatewayMac());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Display the values of the IpInInfo on the GUI
	 * @param ipInInfo
	 */
	private void displayIpInValues(final IpInInfo ipInInfo){
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				// setIpInInfo has no catch of its own. A null ipInInfo or a failing setter ends up
				// in the catch below, and then the input card is not shown.
				this.setIpInInfo(ipInInfo);
				showIpInfoUi("card with ip in pane");
			}else{
				Runnable runnable = new Runnable() {
					public void run() {
						displayIpInValues(ipInInfo);						
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Show the values of the IpInInfo on the GUI
	 * @param ipInInfo
	 */
	private void setIpInInfo(IpInInfo ipInInfo){
		// Errors here go to the catch in displayIpInValues rather than being handled in this
		// method.
		setInMulticastIp(ipInInfo.getMulticastIp());
		setInStreamIp(ipInInfo.getStreamIp());
		setInStreamNetmask(ipInInfo.getStreamNetmask());
		setInStreamGateway(ipInInfo.getStreamGateway());
		setInStreamMac(ipInInfo.getStreamMac());
		setInMulticastUp(ipInInfo.getMulticastUp());
		setInProtocol(ipInInfo.getProtocol());
		setInOutputSmoothing(ipInInfo.getOutputSmoothing());
		setInTsBitRate(ipInInfo.getTsBitRate());
	}
	
	/**
	 * set the out time to live
	 * @param value
	 */
	public void setOutTimeToLive(int value){
		try {
			// A negative value disables the field and keeps its old text. A value of 255 or more
			// is clamped to 255: 300 shows "255", while 64 shows "64" and enables the field.
			if( value < 0){
				jnfOutTimeToLive.setEnabled(false);
			}else{
				if( value >= 255 ){
					value = 255;
				}
				jnfOutTimeToLive.setText(String.valueOf(value));
				jnfOutTimeToLive.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null while the field is disabled, that is after a negative value was last set;
	 * otherwise it returns the trimmed text.
	 */
	public String getOutTimeToLive(){
		String value = null;
		if( jnfOutTimeToLive.isEnabled() ){
			value = jnfOutTimeToLive.getText().trim();
		}
		return value;
	}

	public EC5000IpInfoBean getIpInfoBean() {
		return ipInfoBean;
	}

	public IpInfoHandle getIpInfoHandle() {
		return ipInfoHandle;
	}
	
}
