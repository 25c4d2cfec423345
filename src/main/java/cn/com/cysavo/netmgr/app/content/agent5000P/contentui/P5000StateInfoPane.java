/*
 * Builds and refreshes a Swing "Input Status" panel whose input sub-panes (tuner, E3, ASI, IP,
 * gigabit board, encoder, query timer) are chosen from the device type and input type held in the
 * state bean. The constructor's order matters: buildUI creates the panes and their DataGenerators,
 * setUI ties the bean to this pane, initListener subscribes to beans and the query buttons, and
 * displayValues pushes the current values. Afterwards propertyChange routes each bean update by
 * property name to a display method, which writes widgets on the event dispatch thread.
 * ListenersFilter drops generators for channels without bit rate, and destory stops panes and
 * unhooks listeners.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.E3InputStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.LockStatusPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PStateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.PE3000EncodeInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.StateInfoHandle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class P5000StateInfoPane extends PStateInfoPane 
{
	
	private static final long		serialVersionUID			= 1L;
	/**
	 * Source of device type, input type, external board type and all non-gigabit status values;
	 * every getter at the bottom of the class reads it, so it must be non-null before buildUI
	 * runs.
	 */
	private P5000StateInfoBean		stateInfoBean;
	/**
	 * Created in initListener; actionPerformed forwards the query pane's apply and query button
	 * commands to it.
	 */
	private StateInfoHandle			stateInfoHandle				= null;
	/**
	 * Supplies the gigabit board's local, IP-in and IP-out status objects; read only when the
	 * external board type selects the gigabit board.
	 */
	private P5000IpInfoBean	ipInfoBean					= null;
	/**
	 * Supplies the encoder status; read only for device type 5004.
	 */
	private PE3000EncodeInfoBean encodeInfoBean;
	// UI
	private LockStatusPane gigabit_ethernet_link_status;
	/**
	 * Lock indicator of the gigabit IP-in pane; when locked its text carries the bit rate in MHz.
	 */
	private LockStatusPane	gigabitIpInTsLockStatus;
	/**
	 * Text shown on lock indicators when not locked; also the initial text given to both gigabit
	 * indicators when built.
	 */
	private String	unlockName					   = "unlock";
	/**
	 * Text shown on the link indicator when up, and the prefix of the locked IP-in text, e.g.
	 * "lock : 38.000000 (MHz)".
	 */
	private String	lockName				       = "lock";
	/**
	 * Created only for device types 5000 and 5003 and hidden until setExternalBoardType finds a
	 * gigabit board; for other types it stays null.
	 */
	private JPanel gigabitStatusPane;
	private JTextField jtfGigabit_ethernet_link_speed;
	private JTextField jtfGigabit_ip_in_protocol;
	private JTextField jtfGigabit_ip_in_column_fec;
	private JTextField jtfGigabit_ip_in_row_fec;
	private JTextField jtfGigabit_packets_per_udp_frame;
	private JTextField jtfGigabit_total_received_ts_frames;
	private JTextField jtfGigabit_fixed_rtp_frames;
	
	private JTextField jnfGigabit_ip_packets_per_sec;
	private JTextField jnfGigabit_column_fec_packets_per_sec;
	private JTextField jnfGigabit_row_fec_packets_per_sec;
	/**
	 * Red centred warning above the gigabit sub-panes; empty while the board reports it is up.
	 */
	private JLabel jlabel;
	/**
	 * 构造函数0
	 */
	public P5000StateInfoPane(P5000StateInfoBean stateInfoBean,
			                  P5000IpInfoBean ipInfoBean,
			                  PE3000EncodeInfoBean encodeInfoBean) {
		this.ipInfoBean = ipInfoBean;
		this.stateInfoBean = stateInfoBean;
		this.encodeInfoBean = encodeInfoBean;
		// buildUI must run before initListener, which needs queryTimePane, and before
		// displayValues, which writes into the panes it creates.
		buildUI();
		stateInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	
	/**
	 * Leaves every bean and pane unset and builds no UI.
	 */
	public P5000StateInfoPane() {}
	
	protected void buildUI()
	{
		int deviceType = getDeviceType();
		int inputType = getInputType();
		
		// Each switch below adds one row in column 0 and bumps gridy, so the switch order is the
		// top-to-bottom order. Example: device 5000 with input type 1 gives tuner row 0, ASI-1 row
		// 1, ASI-2 row 2, IP row 3, gigabit row 4, query timer row 5.
		this.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		int gridy = 0;

		switch (deviceType) {
		case 3500:
		case 5000:
		case 5002:
		case 5003:
		case 5004:

			// These input-type codes select the tuner; the same set is tested in displayValues,
			// ListenersFilter and destory, so all four must change together.
			if (inputType == 1
					|| inputType == 2
					|| inputType == 3
					|| inputType == 5
					|| inputType == 65541) {
				c.gridx = 0;
				c.gridy = gridy;
				this.tunerPane = new InputStatePane("Tuner", 69905);
				this.tuner = new DataGenerator(tunerPane);
				// Registering the generator in the inherited listeners collection lets
				// ListenersFilter later remove it and lets propertyChange decide whether to start
				// the refresh thread.
				this.listeners.add(this.tuner);
				tunerPane.setSize(150, 300);
				this.add(tunerPane, c);
				gridy++;
			}

			break;
		}

		switch (deviceType) {
		case 3500:
		case 5000:
		case 5002:
		case 5003:
		case 5004:

			if (inputType == 7) {
				c.gridx = 0;
				c.gridy = gridy;
				this.e3Pane = new InputStatePane("E3", 65536);
				this.e3 = new DataGenerator(e3Pane);
				this.listeners.add(this.e3);
				e3Pane.setSize(150, 300);
				this.add(e3Pane, c);
				gridy++;
			}

			break;
		}

		switch (deviceType) {
		case 5000:
		case 5002:
		case 5003:
		case 5004:

			c.gridx = 0;
			c.gridy = gridy;
			// Models 5002 and 5004 have one ASI input titled plain "ASI"; 5000 and 5003 title it
			// "ASI-1" because the next switch adds "ASI-2" for them.
			if (deviceType == 5002
					|| deviceType == 5004) {
				
				this.asi1Pane = new InputStatePane("ASI", 65536);
				
			} else if (deviceType == 5000
					|| deviceType == 5003) {
				
				this.asi1Pane = new InputStatePane("ASI-1", 65536);
			}
			this.asi1 = new DataGenerator(asi1Pane);
			this.listeners.add(this.asi1);
			asi1Pane.setSize(150, 300);
			this.add(asi1Pane, c);
			gridy++;

			break;
		case 3500:
			break;
		}

		switch (deviceType) {
		case 5000:
		case 5003:

			c.gridx = 0;
			c.gridy = gridy;
			
			this.asi2Pane = new InputStatePane("ASI-2", 65536);
			this.asi2 = new DataGenerator(asi2Pane);
			this.listeners.add(this.asi2);
			asi2Pane.setSize(150, 300);
			this.add(asi2Pane, c);

			gridy++;

			break;
		case 5002:
		case 5004:
		case 3500:
		default:
			break;
		}

		switch (deviceType) {
		case 3500:
		case 5000:
		case 5002:
		case 5003:
		case 5004:

			c.gridx = 0;
			c.gridy = gridy;
			
			// The IP pane is built for every listed model but its visibility is set later by
			// setExternalBoardType, which shows it only for an external board whose low byte is 2.
			this.ipPane = new InputStatePane("IP", true);
			this.ip = new DataGenerator(ipPane);
			this.listeners.add(this.ip);
			ipPane.setSize(150, 300);
			this.add(ipPane, c);
			gridy++;

			break;
		}
		
		
		
		switch (deviceType) {
		case 5000:
		case 5003:
			c.gridx = 0;
			c.gridy = gridy;
			
			gigabitStatusPane = buildGigabitStatusPane();
			// Starts hidden; setExternalBoardType shows it only when a gigabit board is reported.
			gigabitStatusPane.setVisible(false);
			
			this.add(gigabitStatusPane, c);

			gridy++;
			break;
		default:
			break;
		}
		
		
		
		switch (deviceType) {
		case 5004:

			c.gridx = 0;
			c.gridy = gridy;
			
			// Unlike the other input panes, this generator is not added to listeners, so
			// ListenersFilter never removes it and it does not count toward starting the refresh
			// thread.
			this.transEncodePane = new InputStatePane("Encode", 65536);
			this.transEncode = new DataGenerator(transEncodePane);
			this.add(transEncodePane, c);

			gridy++;

			break;
		case 5000:
		case 5002:
		case 5003:
		case 3500:
		default:
			break;
		}

		

		switch (deviceType) {
		case 5000:
		case 5002:
		case 5003:
		case 5004:
		case 3500:

			c.gridx = 0;
			c.gridy = gridy;
			this.queryTimePane = new QueryTimePane();
			queryTimePane.setSize(150, 300);
			this.add(queryTimePane, c);

			gridy++;

			break;
		default:
			break;
		}

		this.setBorder(BorderFactory.createTitledBorder("Input Status"));
	}

	/**
	 * 添加控件监听器
	 */
	private void initListener()
	{
		// The handle receives this pane so its query actions can work against this pane's bean and
		// settings.
		stateInfoHandle = new StateInfoHandle(this);
		stateInfoBean.addPropertyChangeListener(this);
		// This pane is the button listener; actionPerformed tells the apply and query buttons
		// apart by action command.
		queryTimePane.addButtonActionListener(this);
		
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 5004:
			TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
			// Clearing every earlier listener first leaves this pane as the only listener on the
			// shared encoder info, so an older pane for the same bean no longer receives encoder
			// updates.
			transEncodeInfo.removeAllPropertyChangeListeners();
			transEncodeInfo.addPropertyChangeListener(this);
			break;
		}	
	}
	
	/**
	 * 显示信息
	 */
	private void displayValues()
	{
		// The early return happens only when all three beans are null; otherwise the steps below
		// run and the bean each one reads must be present.
		if (stateInfoBean == null && ipInfoBean == null && encodeInfoBean == null ) {
			return;
		}
		try 
		{
			// 设备型号
			int deviceType = getDeviceType();
			int externalBoardType = getExternalBoardType();
            
			// A negative board type means none is known, so pane visibility keeps the state chosen
			// in buildUI.
			if (externalBoardType >= 0) {
				setExternalBoardType(externalBoardType);
			}
			
			// ASI status is shown for every model that built an ASI pane; 3500 has none and is
			// skipped.
			switch (deviceType)
			{
				case 5000:
				case 5002:
				case 5003:
				case 5004:
					Vector<AsiInStateInfo>	asiInStateInfos = stateInfoBean.getAsiInStateInfos();
					displayASIParameters(asiInStateInfos);
					break;
			}
			
			// 输入类型
			int inputType = getInputType();
			
			// TUNER
			if (inputType == 1
					|| inputType == 2
					|| inputType == 3
					|| inputType == 5
					|| inputType == 65541) {
				TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
				displayTunerParameters(tunerInStateInfo);
			}
			// E3
			else if (inputType == 7) {
				Vector<E3InputStateInfo> e3InputStateInfos = stateInfoBean.getE3InputStateInfos();
				displayE3Parameters(e3InputStateInfos);
			}
			
			// 子卡显示
			if(externalBoardType >= 0)
			{
				// The low byte selects the board kind and bit 16 marks a board variant. Example:
				// 0x00010003 gives kind 3 with flag 1, the gigabit board; 0x00000002 gives kind 2,
				// the plain IP board.
				int externalBoardTypeFlag = externalBoardType & 0x00FF;
				int defineTypeFlag = (externalBoardType & 0x00010000) >> 16;
				
				// 显示以太网子卡状态信息
				if (externalBoardTypeFlag == 2)
				{
					IpInStateInfo ipInStateInfo = stateInfoBean.getIpInStateInfo();
					displayIpInParameters(ipInStateInfo);
				}
				// 千兆网卡
				else if (externalBoardTypeFlag == 3 && defineTypeFlag == 1) {
					
					//当前参数状态未知，保存当前参数监听
					ipInfoBean.getGigabitInfo().getLocalSettingInfo().addPropertyChangeListener(this);
					// Subscribing here lets later gigabit status changes reach propertyChange
					// through their property names, since the gigabit beans are not the state
					// bean.
					ipInfoBean.getGigabitInfo().getGigabitIpInInfo().addPropertyChangeListener(this);
					ipInfoBean.getGigabitInfo().getGigabitIpOutInfo().addPropertyChangeListener(this);
					
					GigabitInfo gigabitIPInfo = ipInfoBean.getGigabitInfo();
					// Called from the constructor path, so the widgets are written directly rather
					// than through invokeLater.
					setGigabitIPInfoParameters(gigabitIPInfo);
				}
			}
			
			//编码器
			switch (deviceType)
			{
				case 5004:
					TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
					TransEncodeStateInfo transEncodeStateInfo = transEncodeInfo.getTransEncodeStateInfo();
					displayTransEncodeParameters(transEncodeStateInfo);
					break;
			}
			
			// 输入表盘类型及颜色
			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);
			
			//无码率的通道，移除后不再查询
			ListenersFilter(stateInfoBean);
		} 
		catch (Exception e)
		{
			// Any exception aborts the remaining display steps and is only printed, so later
			// sections stay at their built defaults.
			e.printStackTrace();
		}
	}
	
	/**
	 * 构建千兆网卡状态区域
	 */
	private JPanel buildGigabitStatusPane() {
		 
		// Lays out the warning label centred on row 0 above the middle column, with the local,
		// IP-in and IP-out sub-panes side by side on row 1.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		jlabel = new JLabel("",SwingConstants.CENTER);
		jlabel.setFont(new Font(Font.DIALOG, Font.BOLD, 12));
		jlabel.setForeground(Color.red);
		
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlabel,c);
		
		JPanel localStatusPane = buildLocalStatusPane();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(localStatusPane,c);
		
		JPanel ipInStatusPane = buildIPtoTSStatusPane();
		c.gridx = 1;
		pane.add(ipInStatusPane,c);
		
		JPanel ipOutStatusPane = buildTStoIPStatusPane();
		c.gridx = 2;
		pane.add(ipOutStatusPane,c);
		pane.setBorder(BorderFactory.createTitledBorder("Gigabit"));
		
		return pane;
	}
	
	private JPanel buildLocalStatusPane() {
		
		// Two-by-two grid: link status indicator on row 0, link speed field on row 1, labels in
		// column 0 and values in column 1.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel jlbGigabit_ethernet_link_status = new JLabel(languageSet.getLanProperty("Link Status"), SwingConstants.LEFT);
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlbGigabit_ethernet_link_status, c);
		
		gigabit_ethernet_link_status = new LockStatusPane();
		gigabit_ethernet_link_status.buildUI(unlockName);
		gigabit_ethernet_link_status.setFont(new Font(null, 0, 15));
		c.gridx = 1;
		pane.add(gigabit_ethernet_link_status, c);
		
		JLabel jlbGigabit_ethernet_link_speed = new JLabel(
				languageSet.getLanProperty("Link Speed"), SwingConstants.LEFT);
		
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlbGigabit_ethernet_link_speed, c);
		
		jtfGigabit_ethernet_link_speed = new JTextField();
		jtfGigabit_ethernet_link_speed.setPreferredSize(new Dimension(85, 20));
		jtfGigabit_ethernet_link_speed.setEditable(false);
		c.gridx = 1;
		pane.add(jtfGigabit_ethernet_link_speed, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(
				languageSet.getLanProperty("Local Status")));
		
		return pane;
	}
	
	private JPanel buildIPtoTSStatusPane() {
		
		// Four-column grid of label/field pairs, two pairs per row, with the lock indicator on row
		// 0 in column 2 after its label in column 1; narrower horizontal insets keep the four
		// columns compact.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,2,5,2);
		
		JLabel jlbGigabit_ethernet_link_status = new JLabel(
				languageSet.getLanProperty("IP In Status"), SwingConstants.LEFT);
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlbGigabit_ethernet_link_status, c);
		
		gigabitIpInTsLockStatus = new LockStatusPane();
		// Built wider than the local indicator (190 by 20) to fit the "lock : x.xxxxxx (MHz)" text
		// that setGigabitIpInLockStatus writes.
		gigabitIpInTsLockStatus.buildUI(unlockName,190,20);
		gigabitIpInTsLockStatus.setFont(new Font(null, 0, 15));
		c.gridx = 2;
		pane.add(gigabitIpInTsLockStatus, c);
		
		JLabel jlbGigabit_ip_in_protocol = new JLabel(
				languageSet.getLanProperty("IP Input Protocol"), SwingConstants.LEFT);
		jlbGigabit_ip_in_protocol.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlbGigabit_ip_in_protocol, c);
		
		jtfGigabit_ip_in_protocol = new JTextField();
		jtfGigabit_ip_in_protocol.setPreferredSize(new Dimension(85, 20));
		jtfGigabit_ip_in_protocol.setEditable(false);
		c.gridx = 1;
		pane.add(jtfGigabit_ip_in_protocol, c);
		
		JLabel jlbGigabit_ip_in_column_fec = new JLabel("Column FEC", SwingConstants.LEFT);
		jlbGigabit_ip_in_column_fec.setPreferredSize(new Dimension(140, 20));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlbGigabit_ip_in_column_fec, c);
		
		jtfGigabit_ip_in_column_fec = new JTextField();
		jtfGigabit_ip_in_column_fec.setPreferredSize(new Dimension(85, 20));
		jtfGigabit_ip_in_column_fec.setEditable(false);
		c.gridx = 3;
		pane.add(jtfGigabit_ip_in_column_fec, c);
		
		JLabel jlbGigabit_ip_in_row_fec = new JLabel("Row FEC", SwingConstants.LEFT);
		jlbGigabit_ip_in_row_fec.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlbGigabit_ip_in_row_fec, c);
		
		jtfGigabit_ip_in_row_fec = new JTextField();
		jtfGigabit_ip_in_row_fec.setPreferredSize(new Dimension(85, 20));
		jtfGigabit_ip_in_row_fec.setEditable(false);
		c.gridx = 1;
		pane.add(jtfGigabit_ip_in_row_fec, c);
		
		JLabel jlbGigabit_packets_per_udp_frame = new JLabel(
				languageSet.getLanProperty("Pkts per UDP Frame"), SwingConstants.LEFT);
		jlbGigabit_packets_per_udp_frame.setPreferredSize(new Dimension(140, 20));
		c.gridx = 2;
		pane.add(jlbGigabit_packets_per_udp_frame, c);
		
		jtfGigabit_packets_per_udp_frame = new JTextField();
		jtfGigabit_packets_per_udp_frame.setPreferredSize(new Dimension(85, 20));
		jtfGigabit_packets_per_udp_frame.setEditable(false);
		c.gridx = 3;
		pane.add(jtfGigabit_packets_per_udp_frame, c);
		
		JLabel jlbGigabit_total_received_ts_frames = new JLabel(
				languageSet.getLanProperty("Received TS Frames"), SwingConstants.LEFT);
		jlbGigabit_total_received_ts_frames.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlbGigabit_total_received_ts_frames, c);
		
		jtfGigabit_total_received_ts_frames = new JTextField();
		jtfGigabit_total_received_ts_frames.setPreferredSize(new Dimension(85, 20));
		jtfGigabit_total_received_ts_frames.setEditable(false);
		c.gridx = 1;
		pane.add(jtfGigabit_total_received_ts_frames, c);
		
		JLabel jlbGigabit_fixed_rtp_frames = new JLabel(
				languageSet.getLanProperty("Fixed RTP Frames"), SwingConstants.LEFT);
		jlbGigabit_fixed_rtp_frames.setPreferredSize(new Dimension(140, 20));
		c.gridx = 2;
		pane.add(jlbGigabit_fixed_rtp_frames, c);
		
		jtfGigabit_fixed_rtp_frames = new JTextField();
		jtfGigabit_fixed_rtp_frames.setPreferredSize(new Dimension(85, 20));
		jtfGigabit_fixed_rtp_frames.setEditable(false);
		c.gridx = 3;
		pane.add(jtfGigabit_fixed_rtp_frames, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(
				languageSet.getLanProperty("IP In Status")));
		
		return pane;
	}
	
	
	private JPanel buildTStoIPStatusPane() {
		
		// Three rows of label and read-only field for the outgoing UDP and FEC packet rates,
		// filled by setIpOutStatus.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel jlbGigabit_ip_packets_per_sec = new JLabel("UDP Packets/s", SwingConstants.LEFT);
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlbGigabit_ip_packets_per_sec, c);
		
		jnfGigabit_ip_packets_per_sec  = new JTextField();
		jnfGigabit_ip_packets_per_sec.setPreferredSize(new Dimension(75, 20));
		jnfGigabit_ip_packets_per_sec.setEditable(false);
		c.gridx = 1;                                        
		pane.add(jnfGigabit_ip_packets_per_sec, c);
		
		JLabel jlbGigabit_column_fec_packets_per_sec = new JLabel("Column FEC Pkts/s", SwingConstants.LEFT);
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlbGigabit_column_fec_packets_per_sec, c);
		
		jnfGigabit_column_fec_packets_per_sec = new JTextField();
		jnfGigabit_column_fec_packets_per_sec.setPreferredSize(new Dimension(75, 20));
		jnfGigabit_column_fec_packets_per_sec.setEditable(false);
		c.gridx = 1;
		pane.add(jnfGigabit_column_fec_packets_per_sec, c);
		
		JLabel jlbGigabit_row_fec_packets_per_sec = new JLabel("Row FEC Pkts/s", SwingConstants.LEFT);
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlbGigabit_row_fec_packets_per_sec, c);
		
		jnfGigabit_row_fec_packets_per_sec = new JTextField();
		jnfGigabit_row_fec_packets_per_sec.setPreferredSize(new Dimension(75, 20));
		jnfGigabit_row_fec_packets_per_sec.setEditable(false);
		c.gridx = 1;
		pane.add(jnfGigabit_row_fec_packets_per_sec, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(
				languageSet.getLanProperty("IP Out Status")));
		
		return pane;
	}
	
	
	
	
	//****************************响应事件***********************************//
	@Override
	public void actionPerformed(ActionEvent arg0)
	{
		// Commands are compared with the strings the query pane assigns to its buttons; any other
		// command does nothing.
		String command = arg0.getActionCommand();
		if (command.equals(queryTimePane.getApplyActionCommand()))
			stateInfoHandle.changeQuerySpace();
		else if (command.equals(queryTimePane.getQueryActionCommand()))
			stateInfoHandle.queryStateInfo();
	}
	
	//********************************property监听***************************//
	@Override
	public void propertyChange(PropertyChangeEvent arg0)
	{
		Object o = arg0.getSource();
		String propertyName = arg0.getPropertyName();
		Object newValue = arg0.getNewValue();
		
		// Events without a name or source are ignored because every branch below is chosen from
		// one of them.
		if (propertyName == null || o == null)
			return;
		
		// State-bean events are matched first by source; an unknown property name from it matches
		// no branch, and the refresh check still runs.
		if (o instanceof P5000StateInfoBean)
		{
			if ("asiInStateInfo".equals(propertyName))
			{
				Vector<AsiInStateInfo> asiInStateInfos = (Vector<AsiInStateInfo>) newValue;
				displayASIParameters(asiInStateInfos);
			} else if ("tunerInStateInfo".equals(propertyName))
			{
				TunerInStateInfo tunerInStateInfo = (TunerInStateInfo) newValue;
				displayTunerParameters(tunerInStateInfo);
			} else if ("e3InputStateInfos".equals(propertyName)) {
				Vector<E3InputStateInfo> e3InputStateInfos = (Vector<E3InputStateInfo>) newValue;
				displayE3Parameters(e3InputStateInfos);
			} else if ("ipInStateInfo".equals(propertyName))
			{
				IpInStateInfo ipInStateInfo = (IpInStateInfo) newValue;
				displayIpInParameters(ipInStateInfo);
			} else if ("statusSettingInfo".equals(propertyName))
			{
				StatusSettingInfo statusSettingInfo = (StatusSettingInfo) newValue;
				displayStatusSettingParameters(statusSettingInfo);
			}
			
			//启动线程刷新
			if(listeners.size() != 0)
				AgentsCntUIModel.status.start();	
		}
		else if ("gigabitLocalStatusInfo".equals(propertyName)) {
			GigabitLocalSettingStatus localSettingStatus = (GigabitLocalSettingStatus) newValue;
			displayLocalSettingUI(localSettingStatus);
		}else if ("gigabitIpInStatusInfo".equals(propertyName)) {
			GigabitIpInStatus ipInStatus = (GigabitIpInStatus) newValue;
			displayIpInUI(ipInStatus);
		}else if ("gigabitIpOutStatusInfo".equals(propertyName)) {
			GigabitIpOutStatus ipOutStatus = (GigabitIpOutStatus) newValue;
			displayIpOutUI(ipOutStatus);
		}
		else if (o instanceof TransEncodeInfo)
		{
			if ("transEncodeStateInfo".equals(propertyName)) {
				TransEncodeStateInfo transEncodeStateInfo = (TransEncodeStateInfo) newValue;
				displayTransEncodeParameters(transEncodeStateInfo);
			}
		}
	}
	
	//************************************Getters and Setters*************************//
	public P5000StateInfoBean getStateInfoBean()
	{
		return stateInfoBean;
	}
	
	public boolean isAutoEnable()
	{
		// Reads the auto-query state from the query pane, which exists only once buildUI has run
		// for a listed device type.
		return queryTimePane.isAutoEnable();
	}
	
	/**
	 * Fills all three gigabit sub-panes from one snapshot; the local status goes first because a
	 * board that is not up clears the other fields through cleanGigabitIp.
	 */
	private void setGigabitIPInfoParameters(GigabitInfo gigabitInfo) {
		
		//本地配置状态
		setLocalSettingStatus(gigabitInfo.getLocalSettingInfo().getGigabitLocalSettingStatus());
		//IP入状态
		setIpInStatus(gigabitInfo.getGigabitIpInInfo().getIpInStatus());
		//IP出状态
		setIpOutStatus(gigabitInfo.getGigabitIpOutInfo().getIpOutStatus());
	}
	
	private void setLocalSettingStatus(GigabitLocalSettingStatus localSettingStatus){
		
		//local status
		setLocal_Link_Status(localSettingStatus.getLinkStatus());
		setLocal_link_speed(localSettingStatus.getLinkSpeed());
		
		// An up status of 1 clears the warning; any other value shows it and resets every gigabit
		// field through cleanGigabitIp.
		int localUpStatus = localSettingStatus.getUpStatus();
		if (localUpStatus == 1)
			jlabel.setText("");
		else{
			jlabel.setText("Gigabit IP Board have not startup");
			cleanGigabitIp();
		}
	}
	
	private void setIpInStatus(GigabitIpInStatus ipInStatus){
		//IP入状态
		setGigabitIpInLockStatus(ipInStatus.getLockStatus(),ipInStatus.getBitRate());
		setIp_in_protocol(ipInStatus.getProtocol());
		setIp_in_column_fec(ipInStatus.getColumnFec());
		setIp_in_row_fec(ipInStatus.getRowFec());
		setIp_in_udp_frame(ipInStatus.getPktsPerUdpFrames());
		setIp_in_ts_frames(ipInStatus.getReceivedTsFrames());
		setIp_in_rtp_frames(ipInStatus.getFixedRtpFrames());
	}
	
	private void setIpOutStatus(GigabitIpOutStatus ipOutStatus) {
		
		//IP出状态
		setIp_out_udp_packets(ipOutStatus.getIpPacketsPerSec());
		setIp_out_column_fec_packets_per_sec(ipOutStatus.getColumnFecPktsPerSec());
		setIp_out_row_fec_packets_per_sec(ipOutStatus.getRowFecPktsPerSec());
	}
	
	private void setLocal_link_speed(int link_speed) {
		// Codes 1, 2 and 3 map to 10M, 100M and 1000M, and -1 blanks the field; any other code
		// leaves the previous text in place.
		switch (link_speed) {
		case -1:
			jtfGigabit_ethernet_link_speed.setText("");
			break;
		case 1:
			jtfGigabit_ethernet_link_speed.setText("10M");
			break;
		case 2:
			jtfGigabit_ethernet_link_speed.setText("100M");
			break;
		case 3:
			jtfGigabit_ethernet_link_speed.setText("1000M");
			break;
		}

	}
	
	private void setLocal_Link_Status(int outputStatus) {
		// Only 1 counts as link up; every other value shows the unlock text and the unlocked
		// state.
		if(outputStatus == 1){
			gigabit_ethernet_link_status.setStatusName(lockName);
			gigabit_ethernet_link_status.setStatus(true);
		}else{
			gigabit_ethernet_link_status.setStatusName(unlockName);
			gigabit_ethernet_link_status.setStatus(false);
		}
	}

	private void setGigabitIpInLockStatus(int lockStatus, int bitRate) {
		// When locked, bitRate is divided by one million and printed with six decimals. Example:
		// 38000000 becomes "38.000000" and 500000 becomes "0.500000", the minimum of one integer
		// digit supplying the leading 0.
		if(lockStatus == 1)
		{
			//处理码率MHZ
			double b = bitRate/1E06;
			DecimalFormat df = new DecimalFormat("#.000000");
			df.setMinimumIntegerDigits(1);
			
			String s = df.format(b);
			
			StringBuilder sb = new StringBuilder();
			sb.append(lockName);
			sb.append(" : ");
			sb.append(s);
			sb.append(" (MHz)");
			
			sb.trimToSize();
			gigabitIpInTsLockStatus.setStatusName(sb.toString());
			gigabitIpInTsLockStatus.setStatus(true);
		}
		else
		{
			gigabitIpInTsLockStatus.setStatusName(unlockName);
			gigabitIpInTsLockStatus.setStatus(false);
		}
	}
	
	private void setIp_in_protocol(int ip_in_protocol) {
		// 0 shows UDP and 1 shows RTP; other codes leave the previous text.
		switch (ip_in_protocol) {
		case 0:
			jtfGigabit_ip_in_protocol.setText("UDP");
			break;
		case 1:
			jtfGigabit_ip_in_protocol.setText("RTP");
			break;
		}
	}

	private void setIp_in_column_fec(int ip_in_column_fec) {
		// -1 means no value, so the field keeps its last text; this rule holds for each counter
		// setter below.
		if (ip_in_column_fec != -1) {
			jtfGigabit_ip_in_column_fec.setText(String.valueOf(ip_in_column_fec));
		}
	}

	private void setIp_in_rtp_frames(int fixed_rtp_frames) {
		if (fixed_rtp_frames != -1) {
			jtfGigabit_fixed_rtp_frames.setText(String.valueOf(fixed_rtp_frames));
		}
	}

	private void setIp_in_ts_frames(int total_received_ts_frames) {
		if (total_received_ts_frames != -1) {
			jtfGigabit_total_received_ts_frames.setText(String
					.valueOf(total_received_ts_frames));
		}
	}

	private void setIp_in_udp_frame(int packets_per_udp_frame) {
		if (packets_per_udp_frame != -1) {
			jtfGigabit_packets_per_udp_frame.setText(String
					.valueOf(packets_per_udp_frame));
		}
	}

	private void setIp_in_row_fec(int ip_in_row_fec) {
		if (ip_in_row_fec != -1) {
			jtfGigabit_ip_in_row_fec.setText(String.valueOf(ip_in_row_fec));
		}
	}
	
	private void setIp_out_udp_packets(int packets_per_sec) {
		if (packets_per_sec != -1) {
			jnfGigabit_ip_packets_per_sec.setText(String.valueOf(packets_per_sec));
		}
		
	}
	
	private void setIp_out_column_fec_packets_per_sec(int column_fec_packets_per_sec) {
		if (column_fec_packets_per_sec != -1) {
			jnfGigabit_column_fec_packets_per_sec.setText(String.valueOf(column_fec_packets_per_sec));
		}
		
	}
	
	private void setIp_out_row_fec_packets_per_sec(int row_fec_packets_per_sec) {
		if (row_fec_packets_per_sec != -1) {
			jnfGigabit_row_fec_packets_per_sec.setText(String.valueOf(row_fec_packets_per_sec));
		}
		
	}
	
	private void cleanGigabitIp() {
		
	    // Passes 0 to every setter: the link indicator and IP-in lock indicator show unlock,
	    // protocol shows UDP and each counter shows "0"; link speed 0 matches no case, so that
	    // field keeps its text.
	    setLocal_Link_Status(0);
		setLocal_link_speed(0);
		setGigabitIpInLockStatus(0, 0);
		
		setIp_in_protocol(0);
		setIp_in_column_fec(0);
		setIp_in_row_fec(0);
		setIp_in_udp_frame(0);
		setIp_in_ts_frames(0);
		setIp_in_rtp_frames(0);
		
		setIp_out_udp_packets(0);
		setIp_out_column_fec_packets_per_sec(0);
		setIp_out_row_fec_packets_per_sec(0);
	}
	
	//**************************刷新界面逻辑************************************//
	/**
	 * 设置外接卡类型
	 * @param externalBoardType
	 */
	@Override
	public void setExternalBoardType(int externalBoardType)
	{
		// Runs once from displayValues when the board type is non-negative; the flags are decoded
		// as there.
		int deviceType = getDeviceType();
		// 外接卡类型
		int externalBoardTypeFlag = externalBoardType & 0x00FF;
		int defineTypeFlag = (externalBoardType & 0x00010000) >> 16;
		
		// ipPane
		if (externalBoardTypeFlag == 2)
			ipPane.setVisible(true);
		else
			ipPane.setVisible(false);
		
		// gigabitPane
		switch (deviceType) {
		case 5000:
		case 5003:
			if (externalBoardTypeFlag == 3)
			{
				if (defineTypeFlag == 1) {
					gigabitStatusPane.setVisible(true);
				}else {
					gigabitStatusPane.setVisible(false);
				}
			}
			else
				gigabitStatusPane.setVisible(false);
			
			break;
		}
	}
	
	/**
	 * 无码率的通道移除后不再查询
	 */
	@Override
	public void ListenersFilter(AgentContentBean bean)
	{
			// Beans of any other class are ignored.
			if (bean instanceof P5000StateInfoBean)
			{
				try 
				{
					P5000StateInfoBean stateInfoBean = (P5000StateInfoBean) bean;
					
					// 数据处理
					Vector<AsiInStateInfo>	asiInStateInfos = stateInfoBean.getAsiInStateInfos();
					if (asiInStateInfos != null)
					for (AsiInStateInfo asiInStateInfo : asiInStateInfos)
					{
						int validBitRate = asiInStateInfo.getValidBitRate();
						int totalBitRate = asiInStateInfo.getTotalBitRate();
						// A channel with zero or negative valid or total bit rate loses its
						// generator; channel 0 maps to asi1 and any other channel to asi2.
						// Example: channel 1 reporting valid rate 0 removes asi2.
						if (validBitRate <= 0 || totalBitRate <= 0 )
						{
							int channel = asiInStateInfo.getChannel();
							if (channel == 0)
								listeners.remove(asi1);
							else
								listeners.remove(asi2);
						}
					}
					
					// 输入类型
					int inputType = getInputType();
					// TUNER
					if (inputType == 1
							|| inputType == 2
							|| inputType == 3
							|| inputType == 5
							|| inputType == 65541) {
						TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();

						if (tunerInStateInfo != null) {
							int validBitRate = tunerInStateInfo.getValidBitRate();
							int totalBitRate = tunerInStateInfo.getTotalBitRate();
							
							// The tuner generator is removed when either rate is zero or below; a
							// missing tuner info leaves it registered.
							if (validBitRate <= 0 || totalBitRate <= 0) {
								listeners.remove(tuner);
							}
						}
					}
					// E3
					else if (inputType == 7) {
						Vector<E3InputStateInfo> e3InputStateInfos = stateInfoBean.getE3InputStateInfos();
						if(e3InputStateInfos != null)
							for (E3InputStateInfo e3InputStateInfo : e3InputStateInfos) {
							int validBitRate = e3InputStateInfo.getValidBitRate();
							int totalBitRate = e3InputStateInfo.getTotalBitRate();
							// Each E3 entry with no bit rate removes the single e3 generator;
							// removing it again has no further effect.
							if ((validBitRate <= 0 || totalBitRate <= 0))
								listeners.remove(e3);
						}
					}
					
					// IP
					IpInStateInfo ipInStateInfo = stateInfoBean.getIpInStateInfo();
					// The IP input is judged on total bit rate alone, since IP status has no valid
					// bit rate.
					if(ipInStateInfo != null ){
						int totalBitRate = ipInStateInfo.getTotalBitRate();
						if (totalBitRate <= 0)
							listeners.remove(ip);
					}
					
				}
				catch (Exception e) {
					e.printStackTrace();
					System.err.println("The error message :" + e.getMessage());
					// After any failure all generators are dropped, so no input is queried again
					// and propertyChange stops starting the refresh thread.
					listeners.clear();		//移除所有的listeners
				}	
			}
	}
	
	//***************************刷新面板(Panel)*****************************//
	// ASI
	private void displayASIParameters(Vector<AsiInStateInfo> asiInStateInfos)
	{
		int deviceType = getDeviceType();
		// The vector must hold at least one entry, and two for 5000 and 5003, since elements are
		// read by index without a size check.
		AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(0);
		
		displayASIParameters2UI(asiInStateInfo);
		// The widget update may be queued on the event dispatch thread, while the chart handling
		// runs at once on the calling thread, so it can run before the widgets change.
		handleASIChartListener(asiInStateInfo, asi1);
		
		switch (deviceType) 
		{
		case 5000:
		case 5003:
			asiInStateInfo = asiInStateInfos.elementAt(1);
			displayASIParameters2UI(asiInStateInfo);
			handleASIChartListener(asiInStateInfo, asi2);
			break;
		}
	}
	// TUNER
	private void displayTunerParameters(TunerInStateInfo tunerInStateInfo)
	{
		displayTunerParameters2UI(tunerInStateInfo);
		handleTunerChartListener(tunerInStateInfo, tuner);
	}
	// E3
	private void displayE3Parameters(Vector<E3InputStateInfo> e3InputStateInfos)
	{
		E3InputStateInfo e3InputStateInfo = e3InputStateInfos.elementAt(0);
		displayE3Parameters2UI(e3InputStateInfo);
		handleE3ChartListener(e3InputStateInfo, e3);
	}
	// IP
	private void displayIpInParameters(IpInStateInfo ipInStateInfo)
	{
		displayIpInParameters2UI(ipInStateInfo);
		handleIpInChartListener(ipInStateInfo, ip);
	}
	//Enocde
	private void displayTransEncodeParameters(TransEncodeStateInfo transEncodeStateInfo) {
		displayTransEncodeParameters2UI(transEncodeStateInfo);
		handleTransEncodeChartListener(transEncodeStateInfo, transEncode);
	}
	//***************************刷新UI(PANEL内控件)*****************************//
	// ASI
	private void displayASIParameters2UI(final AsiInStateInfo asiInStateInfo)
	{
		try 
		{
			// Off the event dispatch thread, the method queues itself through invokeLater; the
			// re-entry then runs on that thread and takes the direct branch, so widgets are only
			// written there. The display methods below follow the same pattern.
			if(SwingUtilities.isEventDispatchThread())
				setASIParameters2UI(asiInStateInfo);
			else
			{
				Runnable runnable = new Runnable() 
				{
					public void run()
					{
						displayASIParameters2UI(asiInStateInfo);	
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	private void setASIParameters2UI(final AsiInStateInfo asiInStateInfo)
	{
		int deviceType = getDeviceType();
		int channel = asiInStateInfo.getChannel();
		int lock = asiInStateInfo.getLock();
		
		// 通道号
		switch (deviceType)
		{
			case 5000:
			case 5003:
				if (channel == 0)
					setASILock(lock, asi1Pane);
				else if (channel == 1)
					setASILock(lock, asi2Pane);
				break;
			case 5004:
			case 5002:
				if (channel == 0)
					setASILock(lock, asi1Pane);
				break;
		}
		
		// Lock
		if (lock == 1) 
		{
			int 	packageLength = asiInStateInfo.getPackageLength();
			int	 	totalBitRate = asiInStateInfo.getTotalBitRate();
			int 	validBitRate = asiInStateInfo.getValidBitRate();
			
			switch (deviceType)
			{
				case 5000:
				case 5003:
					if (channel == 0)
					{
						setInputPackageLength(String.valueOf(packageLength), asi1Pane);
						setInputTotalBitRate(String.valueOf(totalBitRate), asi1Pane);
						setInputValidBitRate(String.valueOf(validBitRate), asi1Pane);
					}
					else if (channel == 1)
					{
						setInputPackageLength(String.valueOf(packageLength), asi2Pane);
						setInputTotalBitRate(String.valueOf(totalBitRate), asi2Pane);
						setInputValidBitRate(String.valueOf(validBitRate), asi2Pane);
					}
					break;
				case 5004:
				case 5002:
					if (channel == 0)
					{
						setInputPackageLength(String.valueOf(packageLength), asi1Pane);
						setInputTotalBitRate(String.valueOf(totalBitRate), asi1Pane);
						setInputValidBitRate(String.valueOf(validBitRate), asi1Pane);
					}
					break;
			}
		} 
		else 
		{
			switch (deviceType) {
			case 5000:
			case 5003:
				if (channel == 0) 
				{
					setInputTotalBitRate("0", asi1Pane);
					setInputValidBitRate("0", asi1Pane);
				} 
				else if (channel == 1) 
				{
					setInputTotalBitRate("0", asi2Pane);
					setInputValidBitRate("0", asi2Pane);
				}
				break;
			case 5004:
			case 5002:
				if (channel == 0)
				{
					setInputTotalBitRate("0", asi1Pane);
					setInputValidBitRate("0", asi1Pane);
				}
				break;
			}
		}
	}
	//tuner
	private void displayTunerParameters2UI(final TunerInStateInfo tunerInStateInfo)
	{
		try 
		{
			if(SwingUtilities.isEventDispatchThread())
				setTunerParameters2UI(tunerInStateInfo);
			else
			{
				Runnable runnable = new Runnable() 
				{
					public void run()
					{
						displayTunerParameters2UI(tunerInStateInfo);	
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	private void setTunerParameters2UI(final TunerInStateInfo tunerInStateInfo)
	{
		int	inputType = getInputType();
		int lock = tunerInStateInfo.getLock();
		
		// Lock
		setTunerLock(lock, tunerPane);
		
		try 
		{
			// 码率
			if (lock == 1)
			{
				setInputPackageLength(String.valueOf(tunerInStateInfo.getPackageLength()), tunerPane);
				setInputTotalBitRate(String.valueOf(tunerInStateInfo.getTotalBitRate()), tunerPane);
				setInputValidBitRate(String.valueOf(tunerInStateInfo.getValidBitRate()), tunerPane);
	
				// CN
				setInputCN(tunerInStateInfo.getCn(), tunerPane);
				// BER
				setInputBer(tunerInStateInfo.getBer(), tunerPane);
				// EBNO
				setInputEbNo(tunerInStateInfo.getEbNo(), tunerPane);
			} 
			else 
			{
				// Unlike the ASI, E3 and IP panes, an unlocked tuner resets all six fields to "0",
				// including package length and the C/N, BER and Eb/No readings.
				setInputTotalBitRate("0", tunerPane);
				setInputPackageLength("0", tunerPane);
				setInputValidBitRate("0", tunerPane);
				setInputCN("0", tunerPane);
				setInputBer("0", tunerPane);
				setInputEbNo("0", tunerPane);
			}
	
			// The signal strength is shown whether or not the tuner is locked; its unit label
			// depends on the input type.
			String strength = tunerInStateInfo.getStrength();
			setInputStrength(strength, tunerPane);
	
			setTunerStrengthUnitBy(inputType, tunerPane);
			strength = null;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
	}
	//e3
	private void displayE3Parameters2UI(final E3InputStateInfo e3InputStateInfo)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
				setE3Parameters2UI(e3InputStateInfo);
			else
			{
				Runnable runnable = new Runnable()
				{
					
					public void run()
					{
						displayE3Parameters2UI(e3InputStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private void setE3Parameters2UI(final E3InputStateInfo e3InputStateInfo)
	{
		// Same lock rule as ASI: locked shows all three values, unlocked zeroes both rates and
		// keeps package length.
		int lock = e3InputStateInfo.getLock();
		
		// Lock
		setE3Lock(lock, e3Pane);
		
		if (lock == 1)
		{
			int 	packageLength = e3InputStateInfo.getPackageLength();
			int	 	totalBitRate = e3InputStateInfo.getTotalBitRate();
			int 	validBitRate = e3InputStateInfo.getValidBitRate();
			
			setInputPackageLength(String.valueOf(packageLength), e3Pane);
			setInputTotalBitRate(String.valueOf(totalBitRate), e3Pane);
			setInputValidBitRate(String.valueOf(validBitRate), e3Pane);
		}
		else
		{
			setInputTotalBitRate("0", e3Pane);
			setInputValidBitRate("0", e3Pane);
		}
	}
	//ip
	private void displayIpInParameters2UI(final IpInStateInfo ipInStateInfo)
	{
		try 
		{
			if(SwingUtilities.isEventDispatchThread())
				setIpInParameters2UI(ipInStateInfo);
			else
			{
				Runnable runnable = new Runnable() 
				{
					public void run()
					{
						displayIpInParameters2UI(ipInStateInfo);	
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	private void setIpInParameters2UI(final IpInStateInfo ipInStateInfo)
	{
		// The link status is shown regardless of lock; the IP pane has no valid bit rate field, so
		// only package length and total rate are written.
		int lock = ipInStateInfo.getLock();
		
		// IP In 连接状态
		int linkStatus = ipInStateInfo.getLinkStatus(); 
		setIpInputLinkStatus(linkStatus, ipPane);
		// IP In Lock
		setIpInLock(lock, ipPane);
		
		if (lock == 1)
		{
			int 	packageLength = ipInStateInfo.getPackageLength();
			int	 	totalBitRate = ipInStateInfo.getTotalBitRate();
			
			setInputPackageLength(String.valueOf(packageLength), ipPane);
			setInputTotalBitRate(String.valueOf(totalBitRate), ipPane);
		}
		else
		{
			setInputTotalBitRate("0", ipPane);
		}
	}
	
	
	/** gigabitLocalSettingStatus  */
	private void displayLocalSettingUI(final GigabitLocalSettingStatus localSettingStatus){
		
			// Unlike the other display methods this one has no try/catch, so an exception from the
			// gigabit widgets reaches the caller or the event dispatch thread.
			if(SwingUtilities.isEventDispatchThread()){
				setLocalSettingStatus(localSettingStatus);
			}
			else{
				Runnable runnable = new Runnable() 
				{
					public void run()
					{
						displayLocalSettingUI(localSettingStatus);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
	}
	
	/** gigabitIpInstatus  */
	private void displayIpInUI(final GigabitIpInStatus ipInStatus){
		
			
			// Same thread hand-off as displayLocalSettingUI, for the IP-in sub-pane.
			if(SwingUtilities.isEventDispatchThread()){
				setIpInStatus(ipInStatus);
			}
			else{
				Runnable runnable = new Runnable() 
				{
					public void run()
					{
						displayIpInUI(ipInStatus);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
	}
	
	/** gigabitIpOutstatus  */
	private void displayIpOutUI(final GigabitIpOutStatus ipOutStatus){
		
			
			// Same thread hand-off as displayLocalSettingUI, for the IP-out rate fields.
			if(SwingUtilities.isEventDispatchThread()){
				setIpOutStatus(ipOutStatus);
			}
			else{
				Runnable runnable = new Runnable() 
				{
					public void run()
					{
						displayIpOutUI(ipOutStatus);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
	}
	//Enocde
	private void displayTransEncodeParameters2UI(final TransEncodeStateInfo transEncodeStateInfo) {
		try
		{
			if(SwingUtilities.isEventDispatchThread())
				setTransEncodeParameters2UI(transEncodeStateInfo);
			else
			{
				Runnable runnable = new Runnable() 
				{
					public void run()
					{
						displayTransEncodeParameters2UI(transEncodeStateInfo);	
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	private void setTransEncodeParameters2UI(final TransEncodeStateInfo transEncodeStateInfo) {
		// Same lock rule as ASI and E3, applied to the encoder pane that only model 5004 builds.
		int lock = transEncodeStateInfo.getLock();
		
		// Lock
		setTransEncodeLock(lock, transEncodePane);
		
		if (lock == 1)
		{
			int 	packageLength = transEncodeStateInfo.getPackageLength();
			int	 	totalBitRate = transEncodeStateInfo.getTotalBitRate();
			int 	validBitRate = transEncodeStateInfo.getValidBitRate();
			
			setInputPackageLength(String.valueOf(packageLength), transEncodePane);
			setInputTotalBitRate(String.valueOf(totalBitRate), transEncodePane);
			setInputValidBitRate(String.valueOf(validBitRate), transEncodePane);
		}
		else
		{
			setInputTotalBitRate("0", transEncodePane);
			setInputValidBitRate("0", transEncodePane);
		}
	}
	//****************************************************//
	public void destory()
	{
		// Stops panes under the same device, input and board conditions used to build and display
		// them, so a pane that was never built is not touched.
		int deviceType = getDeviceType();
		
		stopInputStatePaneStatus(asi1Pane);
		
		switch (deviceType)
		{
		case 5000:
		case 5003:
				stopInputStatePaneStatus(asi2Pane);
				break;
		}
		
		// 输入类型
		int inputType = getInputType();
		// TUNER
		if (inputType == 1
				|| inputType == 2
				|| inputType == 3
				|| inputType == 5
				|| inputType == 65541) {
			stopInputStatePaneStatus(tunerPane);
		}
		// E3
		else if (inputType == 7) 
		{
			stopInputStatePaneStatus(e3Pane);
		}
		
		// IP In
		int externalBoardType = getExternalBoardType();
		// Only the plain IP board pane is stopped here; the gigabit sub-panes own no input pane to
		// stop.
		if (externalBoardType >= 0)
		{
			int externalBoardTypeFlag = externalBoardType & 0x00FF;

			if (externalBoardTypeFlag == 2)
			{
				stopInputStatePaneStatus(ipPane);
			}
		}
		
		//Encode
		switch (deviceType)
		{
			case 5004:
				stopInputStatePaneStatus(transEncodePane);
				TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
				// Detaches only this pane from the encoder info, undoing the add in initListener.
				transEncodeInfo.removePropertyChangeListener(this);
				break;
		}
		
		
		// Undoes the constructor: generators are dropped, the bean's UI reference is cleared and
		// this pane stops receiving state-bean events.
		listeners.clear();
		stateInfoBean.setUI(null);
		stateInfoBean.removePropertyChangeListener(this);
	}
	
	//*******************************************//
	private int getDeviceType()
	{
		// Read fresh from the bean on every call, so any change to the bean's device, input or
		// board type affects later calls but does not rebuild the panes.
		return stateInfoBean.getDeviceType();
	}
	private int getInputType()
	{
		return stateInfoBean.getInputType();
	}
	private int getExternalBoardType()
	{
		return stateInfoBean.getExternalBoardType();
	}
}
