/*
 * Swing panel that edits an IP input's ethernet settings, shows lock status, bitrate and TS ID,
 * and holds a PID filter table and a program filter table above four buttons. The bean constructor
 * first runs the no-arg constructor to build every widget. It then gives the bean a reference to
 * this pane, wires the button listeners (each also receives this pane) and copies the bean's
 * values into the widgets. Getters read widget and table state back, turning text into numbers
 * with negative sentinel values. One GridBagConstraints object is shared by all builder methods,
 * so every placement depends on fields left behind by earlier ones.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXIpInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXProgramListBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.ApplyIpInInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadIpInlistener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.RefreshIpInInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.SaveIpInListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.PIDFilterTableModel;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.ProgramFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.sunking.swing.JIpAddressField;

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
 * @ClassName: [AgentUDI4000MXIPInPane]
 * @Description: [IP_In配置总面板]
 */
public class AgentUDI4000MXIPInPane extends JPanel {

	/**
	 * Logs the program table row count on each table scan, and the computed ECM min and max PIDs.
	 */
	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Shared by every builder, so gridx, gridy, gridheight, anchor and fill carry over from one
	 * add to the next; the 5-pixel insets set in the constructor apply to every component.
	 */
	private GridBagConstraints c;
	private JButton jbApply, jbRefresh, jbLoad, jbSave;
	private JLabel bitrate, tsId, multicastIPLB, udpPortLB, protocolLB,
			streamIpLB, streamGatewayLB, streamNetmaskLB, streamMacAddrLB,
			jlStatusLock, jlTSLock;
	private JTextField bitrateJTF, tsIdJTF, udpPortJTF, streamMacAddJTF,
			jtfStatusLock, jtfTSLock;
	private JComboBox jcbProtocol;
	private JIpAddressField multicastIpJAF;
	private JIpAddressField streamIpJAF;
	private JIpAddressField streamGatewayJAF;
	private JIpAddressField streamNetmaskJAF;
	private PropertySet languageSet = null;

	/**
	 * pidFilterPane
	 */
	private PIDFilterTablePane pidFilterPane = null;

	/**
	 * programFilterPane
	 */
	private ProgramFilterTablePane programFilterPane = null;

	/**
	 * ipInInfoBean
	 */
	private AgentUDI4000MXIpInInfoBean ipInInfoBean = null;

	/**
	 * programFilterInfo
	 */
	private ProgramFilterInfo programFilterInfo = null;

	/**
	 * programListInfo
	 */
	private AgentUDI4000MXProgramListBean programListInfo = null;

	/**
	 * pnInfo
	 */
	private AgentPNInfoMapping pnInfo = null;

	/**
	 * applyListener
	 */
	private ApplyIpInInfoListener applyListener = null;

	/**
	 * refreshListener
	 */
	private RefreshIpInInfoListener refreshListener = null;

	/**
	 * loadListener
	 */
	private LoadIpInlistener loadListener = null;

	/**
	 * saveListener
	 */
	private SaveIpInListener saveListener = null;

	/**
	 * pidInfos
	 */
	private Vector<AgentPIDInfoMapping> pidInfos = null;

	/**
	 * programFilterInfos
	 */
	private Vector<ProgramFilterInfo> programFilterInfos = new Vector<ProgramFilterInfo>();

	/**
	 * pnInfos
	 */
	private Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();

	/**
	 * ecmStartPids
	 */
	private Vector<String> ecmStartPids = new Vector<String>();

	/**
	 * ecmStopPids
	 */
	private Vector<String> ecmStopPids = new Vector<String>();

	/**
	 * The bean must not be null, because setUI is called on it directly; the widgets it fills
	 * exist only once this() has run buildUI.
	 */
	public AgentUDI4000MXIPInPane(AgentUDI4000MXIpInInfoBean ipInInfoBean) {
		this();
		this.ipInInfoBean = ipInInfoBean;
		this.ipInInfoBean.setUI(this);
		// Must follow this(), because the four buttons are created in buildButtonPane; each
		// listener is handed this pane rather than the bean.
		initListener();
		displayValue();
	}

	/**
	 * 
	 * @Title: [AgentUDI4000MXIPInPane]
	 * @Description: [初始化界面布局、标签]
	 */
	public AgentUDI4000MXIPInPane() {
		// The constraints object and the language set must exist before buildUI, because the
		// builders write to c and buildButtonPane takes its button captions from languageSet.
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		buildUI();
	}

	/**
	 * 
	 * @Title: [initListener]
	 * @Description: [初始化监听器]
	 */
	private void initListener() {
		applyListener = new ApplyIpInInfoListener(this);
		jbApply.addActionListener(applyListener);
		refreshListener = new RefreshIpInInfoListener(this);
		jbRefresh.addActionListener(refreshListener);
		loadListener = new LoadIpInlistener(this);
		jbLoad.addActionListener(loadListener);
		saveListener = new SaveIpInListener(this);
		jbSave.addActionListener(saveListener);
	}

	/**
	 * 
	 * @Title: [displayValue]
	 * @Description: [显示数据]
	 */
	private void displayValue() {
		// With no bean the widgets keep their empty defaults.
		if (ipInInfoBean == null)
			return;
		// A NullPointerException from any null bean value, such as a null port or protocol being
		// unboxed or converted, stops the remaining steps; fields already set keep their new
		// values.
		try {
			setIn_multicastIP(ipInInfoBean.getIn_multicastIP());
			setIn_multicastUDPPort(ipInInfoBean.getIn_multicastUDPPort());
			setIn_protocol(ipInInfoBean.getIn_protocol());
			setIn_streamIP(ipInInfoBean.getIn_streamIP());
			setIn_streamGateway(ipInInfoBean.getIn_streamGateway());
			setIn_streamNetmask(ipInInfoBean.getIn_streamNetmask());
			setIn_streamMacAddress(ipInInfoBean.getIn_streamMacAddress());
			// The PID and program lists are passed to the panes with argument 2 here, and again at
			// the end through setPidInfos and setProgramFilterInfos, which clear each table model
			// and refill it.
			pidFilterPane.setFilterPidInfos(2, ipInInfoBean.getPidInfos());
			programFilterPane.setProgramFilterInfos(2, ipInInfoBean
					.getProgramFilterInfos());
			int statusLock = ipInInfoBean.getStatusLock();
			// setStatusLock blanks bitrate and TS ID before setStatusParameter may refill them, so
			// this order must be kept; reversed, the refilled values would be wiped.
			setStatusLock(statusLock);
			setStatusParameter(statusLock);
			// A null TS ID preference throws here and is absorbed by the catch below, skipping the
			// table refills that follow.
			jtfTSLock.setText(ipInInfoBean.getTsIdPreference().toString());
			setPidInfos(ipInInfoBean.getPidInfos());
			setProgramFilterInfos(ipInInfoBean.getProgramFilterInfos());
		} catch (NullPointerException npe) {
			npe.printStackTrace();

		}

	}

	/**
	 * 
	 * @Title: [setStatusParameter]
	 * @Description: [设定状态ASI中的具体参数值]
	 * @param statusValue
	 */
	private void setStatusParameter(int statusValue) {
		// Only a lock value of 1 shows bitrate and TS ID; any other value leaves them blank as
		// cleared by setStatusLock.
		if (statusValue == 1) {
			setTotalBitRate(ipInInfoBean.getTotalBitRate());
			setTsId(ipInInfoBean.getTsId());
		}
	}

	/**
	 * 
	 * @Title: [buildUI]
	 * @Description: [创建整体布局]
	 */
	private void buildUI() {
		// Parameters and tables fill the center; the button row sits along the bottom.
		setLayout(new BorderLayout());
		JPanel mainPane = buildMainPane();
		JPanel buttonPane = buildButtonPane();
		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * 
	 * @Title: [buildMainPane]
	 * @Description: [创建设置参数的面板]
	 * @return
	 */
	private JPanel buildMainPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// Built before gridx and gridy are set, because the builder overwrites those shared
		// fields; the ethernet block then spans rows 0 to 3 of column 0.
		JPanel ethSettingPane = buildEthernetSetPane();
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 4;
		pane.add(ethSettingPane, c);
		c.gridheight = 1;
		// Both panes are built before their own placement is set, since their builders leave gridx
		// and gridy at the last row they used.
		JPanel statutPane = buildStatutPane();
		JPanel TSIdPane = buildTSIdLockPane();
		c.gridx = 1;
		c.gridy = 0;
		// Status rows 0 to 2 plus TS ID row 3 in column 1 line up with the four rows taken by the
		// ethernet block.
		c.gridheight = 3;
		// This anchor stays in effect for both filter panes added below, as nothing resets it.
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(statutPane, c);
		c.gridx = 1;
		c.gridy = 3;
		c.gridheight = 1;
		pane.add(TSIdPane, c);
		// PIDFilterPane
		pidFilterPane = new PIDFilterTablePane();
		// PID table is 240 by 300 and stretched horizontally in row 4, column 0; the program table
		// beside it is 500 by 300.
		pidFilterPane.setPreferredSize(new Dimension(240, 300));
		c.gridx = 0;
		c.gridy = 4;
		c.gridheight = 4;
		c.fill = GridBagConstraints.HORIZONTAL;
		pane.add(pidFilterPane, c);
		c.gridheight = 1;
		// ProgramFilterPane
		programFilterPane = new ProgramFilterTablePane();
		programFilterPane.setPreferredSize(new Dimension(500, 300));
		c.gridx = 1;
		c.gridy = 4;
		c.gridheight = 4;
		// Fill is set back to NONE for the program pane and is still NONE when the method returns.
		c.fill = GridBagConstraints.NONE;
		pane.add(programFilterPane, c);
		return pane;
	}

	/**
	 * 
	 * @Title: [buildEthernetSetPane]
	 * @Description: [创建IP in界以太网设置面板]
	 * @return
	 */
	private JPanel buildEthernetSetPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// All seven ethernet inputs share this 200 by 20 preferred size; labels go in column 0 and
		// inputs in column 1, one row each from 0 to 6.
		Dimension size = new Dimension(200, 20);
		// Multicast IP
		multicastIPLB = new JLabel("Multicast IP");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(multicastIPLB, c);
		multicastIpJAF = new JIpAddressField();
		multicastIpJAF.setPreferredSize(size);
		c.gridx = 1;
		pane.add(multicastIpJAF, c);
		// UDP Port
		udpPortLB = new JLabel("Multicast UDP Port");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(udpPortLB, c);
		udpPortJTF = new JTextField();
		udpPortJTF.setPreferredSize(size);
		c.gridx = 1;
		pane.add(udpPortJTF, c);
		// UDP protocol
		protocolLB = new JLabel("Protocol");
		c.gridx = 0;
		c.gridy = 2;
		pane.add(protocolLB, c);
		jcbProtocol = new JComboBox();
		jcbProtocol.setPreferredSize(size);
		// Item order matters: getIn_protocol and setIn_protocol map UDP to code 0 and RTP to code
		// 1.
		jcbProtocol.addItem("UDP");
		jcbProtocol.addItem("RTP");
		c.gridx = 1;
		pane.add(jcbProtocol, c);
		// Stream ip
		streamIpLB = new JLabel("Stream IP");
		c.gridx = 0;
		c.gridy = 3;
		pane.add(streamIpLB, c);
		streamIpJAF = new JIpAddressField();
		streamIpJAF.setPreferredSize(size);
		c.gridx = 1;
		pane.add(streamIpJAF, c);
		// Stream gateway
		streamGatewayLB = new JLabel("Stream Gateway");
		c.gridx = 0;
		c.gridy = 4;
		pane.add(streamGatewayLB, c);
		streamGatewayJAF = new JIpAddressField();
		streamGatewayJAF.setPreferredSize(size);
		c.gridx = 1;
		pane.add(streamGatewayJAF, c);
		// Stream net mask
		streamNetmaskLB = new JLabel("Stream Netmask");
		c.gridx = 0;
		c.gridy = 5;
		pane.add(streamNetmaskLB, c);
		streamNetmaskJAF = new JIpAddressField();
		streamNetmaskJAF.setPreferredSize(size);
		c.gridx = 1;
		pane.add(streamNetmaskJAF, c);
		// Stream MacAddress
		streamMacAddrLB = new JLabel("Stream MAC Address");
		c.gridx = 0;
		c.gridy = 6;
		pane.add(streamMacAddrLB, c);
		streamMacAddJTF = new JTextField();
		streamMacAddJTF.setPreferredSize(size);
		// Read-only, so the MAC address changes only through setIn_streamMacAddress.
		streamMacAddJTF.setEditable(false);
		c.gridx = 1;
		pane.add(streamMacAddJTF, c);
		pane.setBorder(BorderFactory.createTitledBorder("ETHERNET SETTING"));
		return pane;
	}

	/**
	 * 
	 * @Title: [buildTSIdLockPane]
	 * @Description: [创建TS ID的面板]
	 * @return
	 */
	private JPanel buildTSIdLockPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// TS ID preference
		jlTSLock = new JLabel("TS ID Pref. ");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTSLock, c);
		jtfTSLock = new JTextField();
		// Unlike the status fields this one stays editable; getTSPreference reads it back as a
		// number.
		jtfTSLock.setPreferredSize(new Dimension(77, 20));
		c.gridx = 1;
		pane.add(jtfTSLock, c);
		return pane;
	}

	/**
	 * 
	 * @Title: [buildStatutPane]
	 * @Description: [创建ip IN状态显示面板]
	 * @return
	 */
	private JPanel buildStatutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// Status-Lock status
		jlStatusLock = new JLabel("Lock");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlStatusLock, c);
		jtfStatusLock = new JTextField();
		jtfStatusLock.setPreferredSize(new Dimension(100, 20));
		// Status fields are disabled because they only display device values set through
		// setStatusLock, setTotalBitRate and setTsId.
		jtfStatusLock.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfStatusLock, c);
		// Status-bitrate
		bitrate = new JLabel("Bitrate");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(bitrate, c);
		bitrateJTF = new JTextField();
		bitrateJTF.setPreferredSize(new Dimension(100, 20));
		bitrateJTF.setEnabled(false);
		c.gridx = 1;
		pane.add(bitrateJTF, c);
		// Status-TSId
		tsId = new JLabel("TS ID");
		c.gridx = 0;
		c.gridy = 2;
		pane.add(tsId, c);
		tsIdJTF = new JTextField();
		tsIdJTF.setPreferredSize(new Dimension(100, 20));
		tsIdJTF.setEnabled(false);
		c.gridx = 1;
		pane.add(tsIdJTF, c);
		pane.setBorder(BorderFactory.createTitledBorder("STATUS ASI"));
		return pane;
	}

	/**
	 * 
	 * @Title: [buildButtonPane]
	 * @Description: [按钮面板]
	 * @return
	 */
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		// Captions come from the language set, but action commands stay fixed English strings, so
		// listeners can compare commands whatever the display language.
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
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
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to localfile");
		buttonPane.add(jbSave);
		return buttonPane;
	}

	/**
	 * 
	 * @Title: [getIn_multicastIP]
	 * @Description: [获取 Multicast IP]
	 * @return
	 */
	public String getIn_multicastIP() {
		return multicastIpJAF.getIpAddress();
	}

	/**
	 * 
	 * @Title: [setIn_multicastIP]
	 * @Description: [设置 Multicast IP]
	 * @param in_multicastIP
	 */
	public void setIn_multicastIP(String in_multicastIP) {
		multicastIpJAF.setIpAddress(in_multicastIP);
	}

	/**
	 * 
	 * @Title: [getIn_multicastUDPPort]
	 * @Description: [获取 Multicast Port ]
	 * @return 非负返回值正确, -1:Port为空， -2:非数字
	 */
	public Integer getIn_multicastUDPPort() {
		// Trimmed text gives: empty returns -1, non-numeric such as "abc" returns -2, and "5000"
		// returns 5000; no range check is made, and the text "-1" returns the same value as an
		// empty field.
		String in_multicastUDPPort = udpPortJTF.getText().trim();
		try {
			if (!in_multicastUDPPort.equals("")) {
				return Integer.parseInt(in_multicastUDPPort);
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
		return -1;
	}

	/**
	 * 
	 * @Title: [setIn_multicastUDPPort]
	 * @Description: [设置Port ]
	 * @param in_multicastUDPPort
	 */
	public void setIn_multicastUDPPort(Integer in_multicastUDPPort) {
		// A null port throws NullPointerException here.
		udpPortJTF.setText(in_multicastUDPPort.toString());
	}

	/**
	 * 
	 * @Title: [getIn_protocol]
	 * @Description: [获取 protocol]
	 * @return
	 */
	public Integer getIn_protocol() {
		// Every selection other than "UDP" is reported as 1.
		String in_protocol = (String) jcbProtocol.getSelectedItem();
		if (in_protocol.equals("UDP")) {
			return 0;
		}
		return 1;
	}

	/**
	 * 
	 * @Title: [setIn_protocol]
	 * @Description: [设置 protocol]
	 * @param in_protocol
	 */
	public void setIn_protocol(Integer in_protocol) {
		// Codes other than 0 and 1 leave the current selection unchanged; a null code throws when
		// the switch unboxes it.
		switch (in_protocol) {
		case 0:
			jcbProtocol.setSelectedItem("UDP");
			break;
		case 1:
			jcbProtocol.setSelectedItem("RTP");

		}
	}

	/**
	 * 
	 * @Title: [getIn_streamGateway]
	 * @Description: [获取 StreamGateway]
	 * @return
	 */
	public String getIn_streamGateway() {
		return streamGatewayJAF.getIpAddress();
	}

	/**
	 * 
	 * @Title: [setIn_streamGateway]
	 * @Description: [设置 StreamGateway]
	 * @param in_streamGateway
	 */
	public void setIn_streamGateway(String in_streamGateway) {
		streamGatewayJAF.setIpAddress(in_streamGateway);
	}

	/**
	 * 
	 * @Title: [getIn_streamIP]
	 * @Description: [获取 StreamIP]
	 * @return
	 */
	public String getIn_streamIP() {
		return streamIpJAF.getIpAddress();
	}

	/**
	 * 
	 * @Title: [setIn_streamIP]
	 * @Description: [设置 StreamIP]
	 * @param in_streamIP
	 */
	public void setIn_streamIP(String in_streamIP) {
		streamIpJAF.setIpAddress(in_streamIP);
	}

	/**
	 * 
	 * @Title: [getIn_streamMacAddress]
	 * @Description: [获取streamMacAddress]
	 * @return
	 */
	public String getIn_streamMacAddress() {
		return streamMacAddJTF.getText().trim();
	}

	/**
	 * 
	 * @Title: [setIn_streamMacAddress]
	 * @Description: [设置streamMacAddress]
	 * @param in_streamMacAddress
	 */
	public void setIn_streamMacAddress(String in_streamMacAddress) {
		streamMacAddJTF.setText(in_streamMacAddress);
	}

	/**
	 * 
	 * @Title: [getIn_streamNetmask]
	 * @Description: [获取getIn_streamNetmask]
	 * @return
	 */
	public String getIn_streamNetmask() {
		return streamNetmaskJAF.getIpAddress();
	}

	/**
	 * 
	 * @Title: [setIn_streamNetmask]
	 * @Description: [设置 streamNetmask]
	 * @param in_streamNetmask
	 */
	public void setIn_streamNetmask(String in_streamNetmask) {
		streamNetmaskJAF.setIpAddress(in_streamNetmask);
	}

	/**
	 * 
	 * @Title: [getPidInfos]
	 * @Description: [获取PIDFilterTable的表中内容]
	 * @return
	 */
	public Vector<AgentPIDInfoMapping> getPidInfos() {
		// Returns the bean's vector, not rows edited in the table, and null when the pane was
		// built without a bean.
		if (ipInInfoBean != null) {
			return ipInInfoBean.getPidInfos();
		} else {
			return null;
		}
	}

	/**
	 * 
	 * @Title: [setPidInfos]
	 * @Description: [在表中显示PIDFilterTable的内容]
	 * @param pidInfos
	 */
	public void setPidInfos(Vector<AgentPIDInfoMapping> pidInfos) {
		// Clearing first means the table shows only the given list, not an append to earlier rows.
		JTable table = pidFilterPane.getPidTable();
		PIDFilterTableModel tableModel = (PIDFilterTableModel) table.getModel();
		tableModel.clear();
		tableModel.addPidFilter(pidInfos);
	}

	/**
	 * 
	 * @Title: [getEcmMinPid]
	 * @Description: [获取ecm//emm Min Pid的值]
	 * @return -1: start pid > stop pid; -2: no start pid in the selected programs
	 */
	public int getEcmMinPid() {
		// Refills ecmStartPids from the selected program rows; -1 means some selected row has
		// start greater than stop, -2 means no selected row has a start. Example: selected starts
		// "100", "50" and "" give 50.
		int status = getEcmStartPids();
		int min = -1;
		if (status == -1) {
			return -1;
		}
		if (ecmStartPids.size() > 0) {
			// Entries are parsed here without a catch, so a non-numeric start PID throws
			// NumberFormatException to the caller.
			min = Integer.parseInt(ecmStartPids.get(0));
			for (int i = 1; i < ecmStartPids.size(); i++) {
				int startPid = Integer.parseInt(ecmStartPids.get(i));
				if (startPid < min) {
					min = startPid;
				}
			}
			logger.info("Min Pid = " + min);
			return min;
		} else {// No start pid among the selected programs, return -2
			return -2;
		}

	}

	/**
	 * 
	 * @Title: [getEcmMaxPid]
	 * @Description: [获取ecm//emm Max Pid的值]
	 * @return -1: start pid > stop pid; -2: no stop pid in the selected programs
	 */
	public int getEcmMaxPid() {
		// Mirrors getEcmMinPid on stop PIDs: selected stops "300", "120" and "" give 300; -2 means
		// no selected row has a stop.
		int status = getEcmStopPids();
		int max = -1;
		if (status == -1) {
			return -1;
		}
		if (ecmStopPids.size() > 0) {
			max = Integer.parseInt(ecmStopPids.get(0));
			for (int i = 1; i < ecmStopPids.size(); i++) {
				int stopPid = Integer.parseInt(ecmStopPids.get(i));
				if (stopPid > max) {
					max = stopPid;
				}
			}
			logger.info("Max Pid = " + max);
			return max;
		} else {
			return -2;
		}

	}

	/**
	 * 
	 * @Title: [getEcmStartPids]
	 * @Description: [获得ecm//emm Start Pid的值]
	 * @return 1: ok; -1: start pid > stop pid
	 */
	private int getEcmStartPids() {

		// The shared vector is emptied on each call so it reflects only the current table; on an
		// early -1 return it holds just the rows scanned so far.
		ecmStartPids.removeAllElements();
		JTable table = programFilterPane.getTable();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel) table
				.getModel();
		int rowCount = tableModel.getRowCount();
		logger.info("program Filter RowCount = " + rowCount);
		for (int row = 0; row < rowCount; row++) {
			Boolean selected = tableModel.getSelected(row);
			// Skip the unselected
			if (selected.equals(true)) {
				String ecmStartPid = tableModel.getEcmStart(row);
				String ecmStopPid = tableModel.getEcmStop(row);
				// Start and stop are compared only when both are filled. Example: a selected row
				// with start 200 and stop 100 returns -1 whatever the other rows hold, while a row
				// with only a start passes.
				if (!ecmStartPid.equals("") && !ecmStopPid.equals("")) {
					int startPid = Integer.parseInt(ecmStartPid);
					int stopPid = Integer.parseInt(ecmStopPid);
					if (startPid > stopPid) {
						return -1;
					}

				}
				if (!ecmStartPid.equals("")) {
					ecmStartPids.addElement(ecmStartPid);
				}
			}
		}
		return 1;
	}

	/**
	 * 
	 * @Title: [getEcmStopPids]
	 * @Description: [获取ecm//emm Stop Pid]
	 * @return 1: ok; -1: start pid > stop pid
	 */
	private int getEcmStopPids() {
		ecmStopPids.removeAllElements();
		JTable table = programFilterPane.getTable();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel) table
				.getModel();
		int rowCount = tableModel.getRowCount();
		logger.info("program Filter RowCount = " + rowCount);
		for (int row = 0; row < rowCount; row++) {
			Boolean selected = tableModel.getSelected(row);
			// Skip the unselected
			if (selected.equals(true)) {
				// Same scan and same start-over-stop check as getEcmStartPids, so both report -1
				// for the same table.
				String ecmStartPid = tableModel.getEcmStart(row);
				String ecmStopPid = tableModel.getEcmStop(row);
				if (!ecmStartPid.equals("") && !ecmStopPid.equals("")) {
					int startPid = Integer.parseInt(ecmStartPid);
					int stopPid = Integer.parseInt(ecmStopPid);
					if (startPid > stopPid) {
						return -1;
					}

				}
				if (!ecmStopPid.equals("")) {
					ecmStopPids.addElement(ecmStopPid);
				}
			}
		}
		return 1;
	}

	/**
	 * 
	 * @Title: [getSelectedPNInfos]
	 * @Description: [获取 PN 的Vector]
	 * @return
	 */
	public Vector<AgentPNInfoMapping> getSelectedPNInfos() {
		// The same vector instance is cleared and refilled each call, so a caller holding an
		// earlier result sees its contents replaced.
		pnInfos.removeAllElements();
		JTable table = programFilterPane.getTable();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel) table
				.getModel();
		int rowCount = tableModel.getRowCount();
		logger.info("program Filter RowCount = " + rowCount);
		for (int row = 0; row < rowCount; row++) {
			Boolean selected = tableModel.getSelected(row);
			// Skip the unselected
			if (selected.equals(true)) {
				String inSid = tableModel.getInSid(row);
				String outSid = tableModel.getOutSid(row);
				// Only the channel is taken from the row's info object; old and new program
				// numbers come from the table's SID columns.
				programFilterInfo = tableModel.getProgramFilterInfo(row);
				int channel = programFilterInfo.getChannel();
				pnInfo = new AgentPNInfoMapping();
				pnInfo.setChannel(channel);
				pnInfo.setOld_pn(Integer.parseInt(inSid));
				// An empty output SID keeps the program number: in "3" with out "" maps 3 to 3,
				// and in "3" with out "7" maps 3 to 7; a non-numeric SID throws
				// NumberFormatException.
				if (outSid.equals("")) {
					pnInfo.setNew_pn(Integer.parseInt(inSid));
				} else {
					pnInfo.setNew_pn(Integer.parseInt(outSid));
				}
				pnInfos.addElement(pnInfo);
			}
		}

		return pnInfos;
	}

	/**
	 * 
	 * @Title: [getProgramFilterInfos]
	 * @Description: [ProgramFilterInfo Vector]
	 * @return
	 */
	public Vector<ProgramFilterInfo> getProgramFilterInfos() {
		// Unlike getSelectedPNInfos this covers every row, selected or not, and writes the edited
		// table values into the model's own info objects before collecting them.
		programFilterInfos.removeAllElements();
		JTable table = programFilterPane.getTable();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel) table
				.getModel();
		int rowCount = tableModel.getRowCount();
		logger.info("program Filter RowCount = " + rowCount);
		for (int row = 0; row < rowCount; row++) {
			programFilterInfo = tableModel.getProgramFilterInfo(row);
			String outSid = tableModel.getOutSid(row);
			String ecmStart = tableModel.getEcmStart(row);
			String ecmStop = tableModel.getEcmStop(row);
			// An empty output SID is stored as -1 and empty ECM start or stop as null, so callers
			// can tell unset values from numbers.
			if (outSid.equals("")) {
				programFilterInfo.setOut_serviceId(-1);
			} else {
				programFilterInfo.setOut_serviceId(Integer.parseInt(outSid));
			}
			if (ecmStart.equals("")) {
				programFilterInfo.setEcmStart(null);
			} else {
				programFilterInfo.setEcmStart(ecmStart);
			}
			if (ecmStop.equals("")) {
				programFilterInfo.setEcmStop(null);
			} else {
				programFilterInfo.setEcmStop(ecmStop);
			}
			programFilterInfos.addElement(programFilterInfo);
		}

		return programFilterInfos;
	}

	/**
	 * 
	 * @Title: [setProgramFilterInfos]
	 * @Description: [设置 ProgramFilterInfo]
	 * @param programFilterInfos
	 */
	public void setProgramFilterInfos(
			Vector<ProgramFilterInfo> programFilterInfos) {
		// Replaces all rows using the model's addProgramFilterInfo; setFileProgramFilterInfos
		// below differs only in calling addFileProgramFilterInfo.
		JTable table = programFilterPane.getTable();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel) table
				.getModel();
		tableModel.clear();
		tableModel.addProgramFilterInfo(programFilterInfos);
	}

	/**
	 * Clears the program table and fills it through the model's addFileProgramFilterInfo.
	 */
	public void setFileProgramFilterInfos(
			Vector<ProgramFilterInfo> fileProgramFilterInfos) {
		JTable table = programFilterPane.getTable();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel) table
				.getModel();
		tableModel.clear();
		tableModel.addFileProgramFilterInfo(fileProgramFilterInfos);
	}

	/**
	 * 
	 * @Title: [setStatusLock]
	 * @Description: [set StatusLock]
	 * @param statusLock
	 */
	public void setStatusLock(Integer statusLock) {
		// Bitrate and TS ID are blanked first, so after an unlock they stay empty unless set
		// again; a null lock value throws when unboxed.
		clearStatusParameter();
		if (statusLock == 1) {
			jtfStatusLock.setText("ON");
		} else {
			jtfStatusLock.setText("OFF");
		}
	}

	/**
	 * 
	 * @Title: [clearStatusParameter]
	 * @Description: [清空状态数据]
	 */
	private void clearStatusParameter() {
		bitrateJTF.setText("");
		tsIdJTF.setText("");
	}

	/**
	 * 
	 * @Title: [setTotalBitRate]
	 * @Description: [设定totalBitRate]
	 * @param totalBitRate
	 */
	public void setTotalBitRate(Integer totalBitRate) {
		// A null bitrate throws when unboxed into getTotalBitRateString.
		String bitRate = getTotalBitRateString(totalBitRate);
		bitrateJTF.setText(bitRate);
	}

	/**
	 * 
	 * @Title: [setTsId]
	 * @Description: [设置  TsId]
	 * @param tsId
	 */
	public void setTsId(Integer tsId) {
		// A null TS ID throws NullPointerException.
		tsIdJTF.setText(tsId.toString());
	}

	/**
	 * 
	 * @Title: [getTotalBitRateString]
	 * @Description: [将整形的bitrate转化为小数显示形式]
	 * @param totalBitRate
	 * @return
	 */
	private String getTotalBitRateString(int totalBitRate) {
		// Bits per second become megabits with exactly six decimals, because raising the minimum
		// fraction digits above the default maximum also raises the maximum: 38014000 shows as
		// 38.014000, with separators taken from the default locale.
		double megabits = totalBitRate / 1000000.0;
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		return format.format(megabits);
	}

	/**
	 * Builds the pane with the no-arg constructor, so there is no bean, no listeners and the
	 * buttons do nothing; a PropertySet is constructed before the pane calls
	 * PropertySet.getInstance.
	 */
	public static void main(String[] args) {

		new PropertySet();
		JFrame frame = new JFrame("KKK");
		AgentUDI4000MXIPInPane ipin = new AgentUDI4000MXIPInPane();
		frame.getContentPane().add(ipin);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.pack();
		frame.setVisible(true);

	}

	/**
	 * Returns null when the pane was built with the no-arg constructor.
	 */
	public AgentUDI4000MXIpInInfoBean getIpInInfoBean() {
		return ipInInfoBean;
	}

	/**
	 * 
	 * @Title: [getTSPreference]
	 * @Description: [获取TS preference]
	 * @return
	 */
	public Integer getTSPreference() {
		// The text is not trimmed, so empty, spaced or non-numeric input throws
		// NumberFormatException.
		return new Integer(jtfTSLock.getText());
	}

	/**
	 * 
	 * @Title: [setTSPreference]
	 * @Description: [设置TS preference]
	 * @param tsid
	 */
	public void setTSPreference(int tsid) {
		// Writes the decimal form of tsid into the editable TS ID preference field.
		jtfTSLock.setText(new Integer(tsid).toString());
	}

}
