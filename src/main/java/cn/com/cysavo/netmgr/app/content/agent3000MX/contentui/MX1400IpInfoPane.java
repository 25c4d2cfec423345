/*
 * Shows and edits the settings and live counters of a gigabit IP output board in a Swing panel,
 * fed by an MX1400IpInfoBean. The constructor builds the widgets, hands itself to the bean, then
 * listens to the bean and to the local-setting and IP-output parts of its GigabitInfo. Each
 * property change is routed to a display method that moves onto the event dispatch thread before
 * touching widgets. The board up status read from the local status decides what is shown. When it
 * is 1, settings and counters are filled and Apply is enabled; otherwise fields are blanked,
 * counters zeroed, a red warning shown and Apply disabled.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.GigabitInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingStatus;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.LockStatusPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.backup.BackupMgr4Mx3000;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX1400IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.IpInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Widget fields used here but not declared here, such as the combo boxes, buttons and cur* caches,
 * are inherited from IpInfoPane or its ancestors.
 */
public class MX1400IpInfoPane extends IpInfoPane 
{
	/**
	 * Red warning label in the local status box; updateUiCompStatus sets its text and visibility
	 * from the board up status.
	 */
	private JLabel jlGigabitStartUpStatus;
	
	private MX1400IpInfoBean ipInfoBean = null;
	private IpInfoHandle ipInfoHandle = null;
	
	/**
	 * Last board up status seen by setGigabitLocalStatusInfo; -1 until the first local status is
	 * processed.
	 */
	private int curGigabitBoardUpStatus = -1;
	
	/**
	 * Leaves the bean null and builds no widgets; main uses it to open a frame.
	 */
	public MX1400IpInfoPane()
	{
		
	}

	/**
	 * buildUI must run first because initListener attaches listeners to the combo boxes and
	 * buttons it creates. setUI gives the bean its back reference before any event can arrive, and
	 * displayValues then fills the widgets from the bean's current state.
	 */
	public MX1400IpInfoPane(MX1400IpInfoBean ipInfoBean)
	{
		this.ipInfoBean = ipInfoBean;
		buildUI();
		ipInfoBean.setUI(this);
		initListener();
	
		displayValues();
	}
	
	
	/**
	 * Subscribes to three sources: the bean for a replaced GigabitInfo, and the local-setting and
	 * IP-output objects for status updates. The handle is created here, so getIpInfoHandle returns
	 * null before this runs.
	 */
	private void initListener()
	{
		ipInfoBean.addPropertyChangeListener(this);
		
		GigabitLocalSettingInfo gigabitLocalInfo = getGigabitLocalInfo();
		GigabitIpOutInfo gigabitIpOutInfo = getGigabitIpOutInfo();
		
		gigabitLocalInfo.addPropertyChangeListener(this);
		gigabitIpOutInfo.addPropertyChangeListener(this);

		this.ipInfoHandle = new IpInfoHandle(this);
		this.jcbGigabitIpOutEnable.addItemListener(this);
		this.jcbGigabitIpOutProtocol.addItemListener(this);
		this.jcbGigabitIpOutProMpegFecEnable.addItemListener(this);
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);
		this.jbLoad.addActionListener(this);
		this.jbSave.addActionListener(this);
	}

	
	/**
	 * The null check covers the no-arg constructor, where no bean is set.
	 */
	private void displayValues()
	{
		if ( ipInfoBean == null )
			return ;
		
		GigabitInfo gigabitInfo = getGigabitInfo();
		
		this.displayGigabitInfo(gigabitInfo);
	}
	
	
	/**
	 * Hook called while the inherited UI is built; it places the gigabit panes in the centre of a
	 * BorderLayout.
	 */
	protected JPanel buildCenterPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		JPanel gigabitInfoPane = buildGigabitInfoPane();
		pane.add(gigabitInfoPane,BorderLayout.CENTER);
		
		return pane;
	}
	
	private JPanel buildGigabitInfoPane()
	{
		JPanel pane = new JPanel();
		// LINE_AXIS places the local pane to the left of the IP output pane.
		pane.setLayout(new BoxLayout(pane,BoxLayout.LINE_AXIS));
		
		JPanel gigabitLocalInfoPane = buildGigabitLocalPane();
		pane.add(gigabitLocalInfoPane);
		
		JPanel gigabitIpOutInfoPane = buildGigabitIpOutPane();
		pane.add(gigabitIpOutInfoPane);
		
		return pane;
	}
	
	
	/**
	 * Two-column grid: the warning label sits alone at row 0, column 1, and rows 1 and 2 hold the
	 * link status and link speed label/value pairs.
	 */
	protected JPanel buildGigabitLocalStatusPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH; 
	
		// The initial text is replaced by updateUiCompStatus on the first local status update.
		this.jlGigabitStartUpStatus = new JLabel("11111",JLabel.LEFT);
		jlGigabitStartUpStatus.setFont(new Font(null,Font.PLAIN,12));
		jlGigabitStartUpStatus.setForeground(Color.red);
		
		c.gridx = 1;c.gridy = 0;
		pane.add(jlGigabitStartUpStatus,c);
		
		JLabel jlGigabitEthernetLinkStatus = new JLabel(this.languageSet.getLanProperty("Link Status")
				, JLabel.LEFT);
		jlGigabitEthernetLinkStatus.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;c.gridy = 1;
		pane.add(jlGigabitEthernetLinkStatus, c);
		
		// The link status starts unlocked (false) until a status update arrives with the board up.
		this.lspGigabitLocalLinkStatus = new LockStatusPane();
		lspGigabitLocalLinkStatus.buildUI(this.unlockName);
		lspGigabitLocalLinkStatus.setStatus(false);
		lspGigabitLocalLinkStatus.setFont(new Font(null,Font.PLAIN,15));
		c.gridx = 1;
		pane.add(lspGigabitLocalLinkStatus,c);
		
		JLabel jlGigabitEthernetLinkSpeed = new JLabel(this.languageSet.getLanProperty("Link Speed"), JLabel.LEFT);
		jlGigabitEthernetLinkSpeed.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;c.gridy = 2;
		pane.add(jlGigabitEthernetLinkSpeed, c);
		
		// Read-only: link speed is only ever written from device status.
		this.jtfGigabitLocalLinkSpeed = new JTextField();
		jtfGigabitLocalLinkSpeed.setPreferredSize(new Dimension(110,20));
		jtfGigabitLocalLinkSpeed.setEditable(false);
		c.gridx = 1;
		pane.add(jtfGigabitLocalLinkSpeed, c);
		
		pane.setBorder( BorderFactory.createTitledBorder(this.languageSet.getLanProperty("Local Status")));
		
		return pane;
	}
		
	
	/**
	 * Six label/value rows (0 to 5) for the settings shared by the IP output: protocol, TS packets
	 * per UDP, TTL, type of service, and the destination IP and UDP port. Each combo box's item
	 * order is the order the user sees.
	 */
	protected JPanel buildGigabitIpOutCommonSettingPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH; 
		
		JLabel jlGigabitIpOutProtocol = new JLabel(this.languageSet.getLanProperty("Protocol"), JLabel.LEFT);
		jlGigabitIpOutProtocol.setPreferredSize(new Dimension(220,20));
		c.gridwidth = 1;
		c.gridx = 0;c.gridy = 0;
		pane.add(jlGigabitIpOutProtocol, c);
		
		this.jcbGigabitIpOutProtocol = new JComboBox();
		jcbGigabitIpOutProtocol.setPreferredSize(new Dimension(220,20));
		jcbGigabitIpOutProtocol.addItem("UDP");
		jcbGigabitIpOutProtocol.addItem("RTP");
		c.gridx = 1;
		pane.add(jcbGigabitIpOutProtocol, c);
		
		JLabel jlGigabitIpOutPktsPerUdp = new JLabel(this.languageSet.getLanProperty("TS Pkts Per UDP"), JLabel.LEFT);
		jlGigabitIpOutPktsPerUdp.setPreferredSize(new Dimension(220,20));
		c.gridx = 0;c.gridy = 1;
		pane.add(jlGigabitIpOutPktsPerUdp, c);
		
		this.jcbGigabitIpOutTsPktsPerUdp = new JComboBox();
		jcbGigabitIpOutTsPktsPerUdp.setPreferredSize(new Dimension(220,20));
		jcbGigabitIpOutTsPktsPerUdp.addItem("1");
		jcbGigabitIpOutTsPktsPerUdp.addItem("2");
		jcbGigabitIpOutTsPktsPerUdp.addItem("3");
		jcbGigabitIpOutTsPktsPerUdp.addItem("4");
		jcbGigabitIpOutTsPktsPerUdp.addItem("5");
		jcbGigabitIpOutTsPktsPerUdp.addItem("6");
		jcbGigabitIpOutTsPktsPerUdp.addItem("7");
		c.gridx = 1;
		pane.add(jcbGigabitIpOutTsPktsPerUdp, c);
		
		JLabel jlGigabitIpOutTtl = new JLabel(this.languageSet.getLanProperty("Time To Live"), JLabel.LEFT);
		jlGigabitIpOutTtl.setPreferredSize(new Dimension(220,20));
		c.gridx = 0;c.gridy = 2;
		pane.add(jlGigabitIpOutTtl, c);
		
		this.jnfGigabitIpOutTtl = new JNumberField(3,0,255);
		jnfGigabitIpOutTtl.setPreferredSize(new Dimension(220,20));
		jnfGigabitIpOutTtl.setToolTipText("1 ~ 255");
		c.gridx = 1;
		pane.add(jnfGigabitIpOutTtl, c);
		
		JLabel jlGigabitIpOutTypeOfService = new JLabel(this.languageSet.getLanProperty("Type Of Service"), JLabel.LEFT);
		jlGigabitIpOutTypeOfService.setPreferredSize(new Dimension(220,20));
		c.gridx = 0;c.gridy = 3;
		pane.add(jlGigabitIpOutTypeOfService, c);
		
		this.jcbGigabitIpOutTypeOfService = new JComboBox();
		jcbGigabitIpOutTypeOfService.setPreferredSize(new Dimension(220,20));
		jcbGigabitIpOutTypeOfService.addItem("Normal");
		jcbGigabitIpOutTypeOfService.addItem("Min Delay");
		jcbGigabitIpOutTypeOfService.addItem("Max Throughput");
		jcbGigabitIpOutTypeOfService.addItem("Max Reliability");
		jcbGigabitIpOutTypeOfService.addItem("Min Monetary Cost");
		c.gridx = 1;
		pane.add(jcbGigabitIpOutTypeOfService, c);
		
		JLabel jlGigabitUniMulticastIpAddress = new JLabel(this.languageSet.getLanProperty("Multi-Unicast IP"), JLabel.LEFT);
		jlGigabitUniMulticastIpAddress.setPreferredSize(new Dimension(220,20));
		c.gridx = 0;c.gridy = 4;
		pane.add(jlGigabitUniMulticastIpAddress, c);
		
		this.jifGigabitIpOutUniMulticastIp = new JIpAddressField();
		jifGigabitIpOutUniMulticastIp.setPreferredSize(new Dimension(220,20));
		c.gridx = 1;
		pane.add(jifGigabitIpOutUniMulticastIp, c);
		
		JLabel jlGigabitUniMulticastUdpPort = new JLabel(this.languageSet.getLanProperty("Multi-Unicast UDP Port"), JLabel.LEFT);
		jlGigabitUniMulticastUdpPort.setPreferredSize(new Dimension(220,20));
		c.gridx = 0;c.gridy = 5;
		pane.add(jlGigabitUniMulticastUdpPort, c);
		
		this.jnfGigabitIpOutUniMulticastUdpPort = new JNumberField(5,0,65531);
		jnfGigabitIpOutUniMulticastUdpPort.setPreferredSize(new Dimension(220,20));
		jnfGigabitIpOutUniMulticastUdpPort.setToolTipText("1024 ~ 65531");
		c.gridx = 1;
		pane.add(jnfGigabitIpOutUniMulticastUdpPort, c);
		
		return pane;
	}
	
	/**
	 * Standalone preview: creates a PropertySet without keeping it, then opens the no-arg pane in
	 * a 1000 by 700 frame that disposes on close.
	 */
	public static void main(String argc[])
	{
		new PropertySet();
		
		JFrame frame = new JFrame("KKK");
		
		frame.getContentPane().add(new MX1400IpInfoPane());
		
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setSize(1000, 700);
		frame.setVisible(true);
	}
	

	/**
	 * Buttons are told apart by identity. Apply and Refresh go to IpInfoHandle. Load and Save pass
	 * this pane and the bean's producer to the shared BackupMgr4Mx3000 instance.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		Object o = e.getSource();
		
		if ( o == jbApply )
		{
			this.ipInfoHandle.applyAction(1);
		}
		else if ( o == jbRefresh )
		{
			this.ipInfoHandle.refreshAction();
		}
		else if ( o == jbLoad )
		{
			BackupMgr4Mx3000.getInstance().loadFile(this,ipInfoBean.getProducer());
		}
		else if ( o == jbSave )
		{
			BackupMgr4Mx3000.getInstance().saveFile(this,ipInfoBean.getProducer());
		}
	}
	
	
	/**
	 * Changing a JComboBox selection fires DESELECTED for the old item and SELECTED for the new
	 * one, so only SELECTED is handled, to avoid acting twice. Each new value is compared with its
	 * inherited cur* cache, and the matching show... method re-lays out dependent controls only on
	 * a real change. The cache is updated after that call.
	 */
	public void itemStateChanged(ItemEvent e) 
	{
		Object o = e.getSource();
		int stateChange = e.getStateChange();
		
		if ( o == jcbGigabitIpOutEnable )
		{
			if ( stateChange == ItemEvent.SELECTED )
			{
				int gigabitIpOutEnable = this.getGigabitIpOutEnable();
				if ( gigabitIpOutEnable != curGigabitIpOutEnable )
				{
					showGigabitTSToIPEnableUIBy(gigabitIpOutEnable);
					curGigabitIpOutEnable = gigabitIpOutEnable;
				}
			}
		}
		else if ( o == jcbGigabitIpOutProtocol )
		{
			if ( stateChange == ItemEvent.SELECTED )
			{
				int gigabitIpOutProtocol = this.getGigabitIpOutProtocol();
				if ( gigabitIpOutProtocol != this.curGigabitIpOutProtocol )
				{
					showGigabitTSToIPProtocolChangedUIBy(gigabitIpOutProtocol);
					curGigabitIpOutProtocol = gigabitIpOutProtocol;
				}
			}
		}
		else if ( o == jcbGigabitIpOutProMpegFecEnable )
		{
			if ( stateChange == ItemEvent.SELECTED )
			{
				int gigabitIpOutFecEnable = this.getGigabitIpOutProMpegFecEnable();
				if ( gigabitIpOutFecEnable != curGigabitIpOutFecEnable )
				{
					showGigabitTSToIPFecEnableUIBy(gigabitIpOutFecEnable);
					curGigabitIpOutFecEnable = gigabitIpOutFecEnable;
				}
			}
		}
	}
	
	
	/**
	 * Dispatches by source type and then by property name; any other name from these sources is
	 * ignored. The new value is cast to the type each display method expects.
	 */
	public void propertyChange(PropertyChangeEvent event) 
	{
		Object o = event.getSource();
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue(); 	
		
		if ( o instanceof MX1400IpInfoBean )
		{
			if ( "gigabitIPInfo".equals(propertyName) )
			{
				GigabitInfo gigabitInfo = (GigabitInfo )newValue;
				this.displayGigabitInfo(gigabitInfo);
			}
		}
		else if ( o instanceof GigabitLocalSettingInfo )
		{
			if ( "gigabitLocalStatusInfo".equals(propertyName) )
			{
				GigabitLocalSettingStatus localStatusInfo = (GigabitLocalSettingStatus )newValue;
				this.displayGigabitLocalStatusInfo(localStatusInfo);
			}
		}
		else if ( o instanceof GigabitIpOutInfo )
		{
			if ( "gigabitIpOutStatusInfo".equals(propertyName) )
			{
				GigabitIpOutStatus ipOutStatusInfo = (GigabitIpOutStatus )newValue;
				this.displayGigabitIpOutStatusInfo(ipOutStatusInfo);
			}
		}
	}
	
	
	/**
	 * On the event dispatch thread the widgets are updated directly. From any other thread the
	 * call reposts itself through invokeLater, so the reposted call takes the first branch.
	 * Exceptions are printed and not rethrown, so a bad update never reaches the notifying thread.
	 */
	private void displayGigabitInfo(final GigabitInfo gigabitInfo)
	{
		try
		{ 
			if (SwingUtilities.isEventDispatchThread()) 
			{  
				this.setGigabitInfo(gigabitInfo);
			} 
			else 
			{   
				Runnable runnable = new Runnable() 
				{  
					public void run()
					{   
						displayGigabitInfo(gigabitInfo);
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
	
	/**
	 * Settings are copied into the editable fields only while the board is up. Both status
	 * displays run in every case, and the local status pass is what refreshes the warning label
	 * and Apply. When the board is down, that pass also blanks the settings.
	 */
	private void setGigabitInfo(GigabitInfo gigabitInfo)
	{
		GigabitLocalSettingInfo gigabitLocalInfo = getGigabitLocalInfo();
		GigabitIpOutInfo gigabitIpOutInfo = getGigabitIpOutInfo();
		
		GigabitLocalSettingStatus localStatusInfo = gigabitLocalInfo.getGigabitLocalSettingStatus();
		GigabitLocalSettingParameter localSettingInfo = gigabitLocalInfo.getGigabitLocalSettingParameter();
		GigabitIpOutStatus ipOutStatusInfo = gigabitIpOutInfo.getIpOutStatus();
		GigabitIpOutParameter ipOutSettingInfo = gigabitIpOutInfo.getIpOutParameter();
		
		int gigabitBoardUpStatus = this.getGigabitBoardUpStatus();
		if ( gigabitBoardUpStatus == 1 )
		{
			setGigabitLocalSettingInfo(localSettingInfo);
			setGigabitIpOutSettingInfo(ipOutSettingInfo);
		}
		
		// Local status goes first because it updates curGigabitBoardUpStatus and the enabled state
		// before the IP output counters are drawn.
		displayGigabitLocalStatusInfo(localStatusInfo);
		displayGigabitIpOutStatusInfo(ipOutStatusInfo);
	}
	
	
	private void displayGigabitLocalStatusInfo(final GigabitLocalSettingStatus localStatusInfo)
	{
		try
		{ 
			if (SwingUtilities.isEventDispatchThread()) 
			{  
				setGigabitLocalStatusInfo(localStatusInfo);
			} 
			else 
			{   
				Runnable runnable = new Runnable() 
				{  
					public void run()
					{   
						displayGigabitLocalStatusInfo(localStatusInfo);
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
	
	/**
	 * Link status and speed are written only when the board is up. When it is down,
	 * updateUiCompStatus zeroes them and blanks the settings instead, so every status update ends
	 * with the UI matching the current up status.
	 */
	private void setGigabitLocalStatusInfo(GigabitLocalSettingStatus localStatusInfo)
	{
		
		int linkStatus = localStatusInfo.getLinkStatus();
		int linkSpeed = localStatusInfo.getLinkSpeed();
		
		int gigabitBoardUpStatus = this.getGigabitBoardUpStatus();
		curGigabitBoardUpStatus = gigabitBoardUpStatus;
		
		if ( gigabitBoardUpStatus == 1 )
		{
			setGigabitLocalLinkStatus(linkStatus);
			setGigabitLocalLinkSpeed(linkSpeed);
		}
		
		updateUiCompStatus();
	}
	
	/**
	 * Both branches are used. setGigabitInfo calls this with the board up to fill the fields.
	 * updateGigabitLocalParameterStatus calls it with the board down, and the null values blank
	 * all five address fields.
	 */
	private void setGigabitLocalSettingInfo(GigabitLocalSettingParameter localSettingInfo)
	{
		String streamIp,streamSubnetMask,streamGateway,streamMac,gatewayMac;
		
		int gigabitBoardUpStatus = this.getGigabitBoardUpStatus();
		if ( gigabitBoardUpStatus == 1 )
		{
			streamIp = localSettingInfo.getIPAddress();
			streamSubnetMask = localSettingInfo.getSubnetMask();
			streamGateway = localSettingInfo.getGatewayIPAddress();
			streamMac = localSettingInfo.getMacAddress();
			gatewayMac = localSettingInfo.getGatewayMACAddress();
			
		}
		else
		{
			streamIp = null;
			streamSubnetMask = null;
			streamGateway = null;
			streamMac = null;
			gatewayMac = null;
		}
		
		setGigabitLocalIpAddress(streamIp);
		setGigabitLocalSubnetMask(streamSubnetMask);
		setGigabitLocalGatewayIpAddress(streamGateway);
		setGigabitLocalMac(streamMac);
		setGigabitLocalGatewayMac(gatewayMac);
	}
	
	
	private void displayGigabitIpOutStatusInfo(final GigabitIpOutStatus ipOutStatusInfo)
	{
		try
		{ 
			if (SwingUtilities.isEventDispatchThread()) 
			{  
				setGigabitIpOutStatusInfo(ipOutStatusInfo);
			} 
			else 
			{   
				Runnable runnable = new Runnable() 
				{  
					public void run()
					{   
						displayGigabitIpOutStatusInfo(ipOutStatusInfo);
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
	
	/**
	 * When the board is down the counters are left alone here; updateGigabitIpOutParameterStatus
	 * sets them to 0 on the same status pass.
	 */
	private void setGigabitIpOutStatusInfo(GigabitIpOutStatus ipOutStatusInfo)
	{
		int gigabitBoardUpStatus = this.getGigabitBoardUpStatus();
		if ( gigabitBoardUpStatus == 1 )
		{
			int ipPktsPerSec = ipOutStatusInfo.getIpPacketsPerSec();
			int columnFecPktsPerSec = ipOutStatusInfo.getColumnFecPktsPerSec();
			int rowFecPktsPerSec = ipOutStatusInfo.getRowFecPktsPerSec();
			
			setGigabitIpOutUdpPktsPerSec(ipPktsPerSec);
			setGigabitIpOutColumnFecPktsPerSec(columnFecPktsPerSec);
			setGigabitIpOutRowFecPktsPerSec(rowFecPktsPerSec);
		}
	}
	
	
	/**
	 * Reads all twelve IP output settings when the board is up, or uses -1 and null placeholders
	 * otherwise. Both paths end in the same twelve setter calls, so every field is rewritten on
	 * each call.
	 */
	private void setGigabitIpOutSettingInfo(GigabitIpOutParameter ipOutSettingInfo)
	{
		int ipOutEnable,protocol,tsPktsPerUdp,ttl,tos,uniMulticastUdpPort;
		int proMpegFecEnable,columnFecUdpPort,rowFecUdpPort,proMpegFecMode,proMpegFecAlignment;
		String uniMulticastIp;
		
		int gigabitBoardUpStatus = this.getGigabitBoardUpStatus();
		if ( gigabitBoardUpStatus == 1 )
		{
			ipOutEnable = ipOutSettingInfo.getIpOutswitch();
			protocol = ipOutSettingInfo.getProtocol();
			tsPktsPerUdp = ipOutSettingInfo.getTs_Pkts_Per_UDP();
			ttl = ipOutSettingInfo.getTtl();
			tos = ipOutSettingInfo.getType_Of_Service();
			uniMulticastIp = ipOutSettingInfo.getUni_Multi_Address();
			uniMulticastUdpPort = ipOutSettingInfo.getUni_Multi_UDP_Port();
			proMpegFecEnable = ipOutSettingInfo.getPrompeg_FEC_Switch();
			columnFecUdpPort = ipOutSettingInfo.getColumn_FEC_UDP_Port();
			rowFecUdpPort = ipOutSettingInfo.getRow_FEC_UDP_Port();
			proMpegFecMode = ipOutSettingInfo.getPromprg_FEC_Mode();
			proMpegFecAlignment = ipOutSettingInfo.getFec_Alignment();
			
		}
		else
		{
			// board not started: clear every field
			ipOutEnable = -1;
			protocol = -1;
			tsPktsPerUdp = -1;
			ttl = -1;
			tos = -1;
			uniMulticastIp = null;
			uniMulticastUdpPort = -1;
			proMpegFecEnable = -1;
			columnFecUdpPort = -1;
			rowFecUdpPort = -1;
			proMpegFecMode = -1;
			proMpegFecAlignment = -1;
		}
		
		setGigabitIpOutEnable(ipOutEnable);
		setGigabitIpOutProtocol(protocol);
		setGigabitIpOutTsPktsPerUdp(tsPktsPerUdp);
		setGigabitIpOutTimeToLive(ttl);
		setGigabitIpOutTypeOfService(tos);
		setGigabitIpOutUniMulticastIp(uniMulticastIp);
		setGigabitIpOutUniMulticastUdpPort(uniMulticastUdpPort);
		setGigabitIpOutProMpegFecEnable(proMpegFecEnable);
		setGigabitIpOutColumnFecUdpPort(columnFecUdpPort);
		setGigabitIpOutRowFecUdpPort(rowFecUdpPort);
		setGigabitIpOutProMpegFecMode(proMpegFecMode);
		setGigabitIpOutProMpegFecAlignment(proMpegFecAlignment);
	}
	
	
	/**
	 * Re-reads from the bean on every call, so the helpers below always see the bean's current
	 * GigabitInfo rather than a cached one.
	 */
	private GigabitInfo getGigabitInfo()
	{
		return ipInfoBean.getGigabitInfo();
	}
	
	/**
	 * Each call goes through getGigabitInfo, so it follows the bean's current GigabitInfo.
	 */
	private GigabitLocalSettingInfo getGigabitLocalInfo()
	{
		GigabitInfo gigabitInfo = getGigabitInfo();
		return gigabitInfo.getLocalSettingInfo();
	}
	
	private GigabitIpOutInfo getGigabitIpOutInfo()
	{
		GigabitInfo gigabitInfo = getGigabitInfo();
		return gigabitInfo.getGigabitIpOutInfo();
	}
	
	// 1 means the gigabit board has started up
	private int getGigabitBoardUpStatus()
	{
		// Read fresh on every call, so several checks within one update pass can differ if the
		// status object changes between them.
		GigabitLocalSettingInfo gigabitLocalInfo = this.getGigabitLocalInfo();
		GigabitLocalSettingStatus localStatusInfo = gigabitLocalInfo.getGigabitLocalSettingStatus();
		int upStatus = localStatusInfo.getUpStatus();
		return upStatus;
	}
	
	/**
	 * When the board is down this shows the warning, clears parameters through
	 * updateGigabitParameterStatus and disables Apply. When it is up, it only hides the warning
	 * and enables Apply; setting fields are refilled by setGigabitInfo, not here.
	 */
	private void updateUiCompStatus()
	{
		int gigabitBoardUpStatus = this.getGigabitBoardUpStatus();
		if ( gigabitBoardUpStatus == 1 )
		{
			this.jlGigabitStartUpStatus.setText("");
			this.jlGigabitStartUpStatus.setVisible(false);
			
			this.jbApply.setEnabled(true);
		}
		else
		{
			this.jlGigabitStartUpStatus.setText("Gigabit IP Board have not startup");
			this.jlGigabitStartUpStatus.setVisible(true);
			
			this.updateGigabitParameterStatus();
			
			this.jbApply.setEnabled(false);
		}
	}
	
	/**
	 * Local fields are cleared before the IP output fields; the two passes are independent.
	 */
	private void updateGigabitParameterStatus()
	{
		updateGigabitLocalParameterStatus();
		updateGigabitIpOutParameterStatus();
	}
	
	/**
	 * The up status is rechecked here, so calling this while the board is up does nothing. With
	 * the board down it zeroes the link status and speed, then blanks the local address fields.
	 */
	private void updateGigabitLocalParameterStatus()
	{
		int gigabitBoardUpStatus = this.getGigabitBoardUpStatus();
		if ( gigabitBoardUpStatus != 1 )
		{
			this.setGigabitLocalLinkStatus(0);
			this.setGigabitLocalLinkSpeed(0);
			
			GigabitLocalSettingInfo gigabitLocalInfo = getGigabitLocalInfo();
			GigabitLocalSettingParameter localSettingInfo = gigabitLocalInfo.getGigabitLocalSettingParameter();
			setGigabitLocalSettingInfo(localSettingInfo);
		}
	}
	
	/**
	 * Same guard as the local variant: with the board down it zeroes the three packet-rate
	 * counters and writes the -1 and null placeholders into every IP output setting.
	 */
	private void updateGigabitIpOutParameterStatus()
	{
		int gigabitBoardUpStatus = this.getGigabitBoardUpStatus();
		if ( gigabitBoardUpStatus != 1 )
		{
			this.setGigabitIpOutUdpPktsPerSec(0);
			this.setGigabitIpOutColumnFecPktsPerSec(0);
			this.setGigabitIpOutRowFecPktsPerSec(0);
			
			GigabitIpOutInfo gigabitIpOutInfo = this.getGigabitIpOutInfo();
			GigabitIpOutParameter ipOutSettingInfo = gigabitIpOutInfo.getIpOutParameter();
			setGigabitIpOutSettingInfo(ipOutSettingInfo);
		}
	}


	/**
	 * Exposes the bean so other code can reach the model behind this pane.
	 */
	public MX1400IpInfoBean getIpInfoBean() {
		return ipInfoBean;
	}
	
	/**
	 * Returns the handle created in initListener; it is null for a pane built with the no-arg
	 * constructor.
	 */
	public IpInfoHandle getIpInfoHandle()
	{
		return ipInfoHandle;
	}
}
