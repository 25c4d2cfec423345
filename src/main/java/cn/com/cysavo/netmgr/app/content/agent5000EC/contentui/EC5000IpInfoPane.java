/*
 * Swing form for viewing and editing an EC5000 board's IP stream settings, built on the shared
 * IpInfoPane base. The bean-taking constructor builds the widgets, links the bean to this pane,
 * wires the buttons and fills the form. The bean's external board type picks which CardLayout card
 * is shown: 1 shows the output card, 2 the input card. Button clicks go through actionPerformed,
 * either to an IpMoreInfoHandle (apply, refresh) or to the BackupMgr4Ec5000 singleton (load,
 * save). Later "ipInInfo" or "ipOutInfo" property changes on the bean redraw the matching card.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.backup.BackupMgr4Ec5000;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.IpMoreInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.MulticastSetListener;
import cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces.IpMoreInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * IP设置窗口类
 */
public class EC5000IpInfoPane extends IpInfoPane {

	/**
	 * IP设置模型类
	 */
	private EC5000IpInfoBean ipInfoBean = null;
	
	/**
	 * IP设置监听器
	 */
	private IpMoreInfoHandleIF ipMoreInfoHandleIF = null;
	
	/**
	 * The output labels are kept as fields. TTL is a free text field, not a combo box, so its
	 * value is read back as raw text by getOutTimeToLive.
	 */
	private JLabel jlOutProtocol, jlOutStreamIp, jlOutTppu, jlOutStreamNetmask, jlOutTtl,
		jlOutStreamGateway, jlOutTos, jlOutStreamMac, jlOutGatewayMac, jlMulticastSet;
	private JTextField jtfOutTtl;

	/**
	 * Builds only the widgets: no bean is set and no listeners are attached, so the buttons do
	 * nothing and ipMoreInfoHandleIF stays null.
	 */
	public EC5000IpInfoPane() {
		super();
		buildUI();
	}
	
	public EC5000IpInfoPane(EC5000IpInfoBean ipInfoBean) {

		// this() must run first so every widget exists before initListener attaches listeners and
		// displayValues writes into them. A null bean fails at setUI on the next lines.
		this();
		this.ipInfoBean = ipInfoBean;
		this.ipInfoBean.setUI(this);
		this.initListener();
		this.displayValues(this.ipInfoBean);
	}

	private void initListener() {

		// The handler is created for every board type. The multicast Set button gets its listener
		// only for type 1; for type 2 the button is built but stays inert.
		ipMoreInfoHandleIF = new IpMoreInfoHandle(this);
		int externalBoardType = ipInfoBean.getExternalBoardType();
		if (externalBoardType == 1) {
			MulticastSetListener setListener = new MulticastSetListener(this);
			jbMultiSet.addActionListener(setListener);
		}
		// The pane listens to all four buttons itself, and actionPerformed tells them apart by
		// source.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		// Subscribing to the bean means later updates to it re-render the form through
		// propertyChange.
		ipInfoBean.addPropertyChangeListener(this);
	}

	private void displayValues(EC5000IpInfoBean ipInfoBean) {

		if (ipInfoBean == null) {
			return;
		}
		// Any other type, such as 0 or 3, matches neither case, so no values are written and no
		// card switch is asked for.
		try {
			int externalBoardType = ipInfoBean.getExternalBoardType();
			switch(externalBoardType) {
				case 1:
					this.displayIpOutValues(ipInfoBean);
					break;
				case 2:
					this.displayIpInValues(ipInfoBean);
			}
		} catch (Exception e) {
			// Failures are printed and swallowed, so the form may be left partly filled.
			e.printStackTrace();
		}
	}
	
	protected JPanel buildCenterPane() {
				
		JPanel ipOutPane;
		JPanel ipInPane;
		ipOutPane = buildIpOutPane();
		ipInPane = buildIpInPane();
		
		JPanel pane = new JPanel();
		
		// The two card names are the keys later passed to showIpInfoUi, so renaming one here means
		// renaming it in displayIpInValues or displayIpOutValues too.
		pane.setLayout(new CardLayout());
		pane.add(ipInPane, "card with ip in pane");
		pane.add(ipOutPane, "card with ip out pane");
		
		return pane;
	}
	
	/**
	 * IP output card: the common settings above the multicast row.
	 */
	protected JPanel buildIpOutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.gridx = 0;
		c.gridy = 0;
		// Both sub-panels sit in column 0, in rows 0 and 1. No fill is set, so each keeps its
		// preferred size.
		pane.add(buildOutIpInfoCommonPane(), c);
		c.gridy = 1;
		pane.add(buildOutMultiPane(), c);
		return pane;
	}
	
	protected JPanel buildOutIpInfoCommonPane() {

		// Output Pane
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// Grid plan: labels go in columns 0 and 2 at 130 px, fields in columns 1 and 3, and rows
		// run 0 to 4.
		c.fill = GridBagConstraints.BOTH;

		// Protocol
		jlOutProtocol = new JLabel(languageSet.getLanProperty("Protocol"),
				SwingConstants.LEFT);
		jlOutProtocol.setPreferredSize(new Dimension(130, 20));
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

		// Stream Ip
		jlOutStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"),
				SwingConstants.LEFT);
		jlOutStreamIp.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutStreamIp, c);
		jifOutStreamIp = new JIpAddressField();
		jifOutStreamIp.setPreferredSize(new Dimension(200, 20));
		// Right-hand fields span two columns. gridwidth is reset to 1 before each next left label,
		// because the shared constraints object would otherwise widen that label too.
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamIp, c);

		// TsPktPerUdp
		jlOutTppu = new JLabel(languageSet.getLanProperty("TS Pkts Per UDP"),
				SwingConstants.LEFT);
		jlOutTppu.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutTppu, c);
		jcbOutTppu = new JComboBox();
		jcbOutTppu.setPreferredSize(new Dimension(200, 20));
		jcbOutTppu.addItem("1");
		jcbOutTppu.addItem("2");
		jcbOutTppu.addItem("3");
		jcbOutTppu.addItem("4");
		jcbOutTppu.addItem("5");
		jcbOutTppu.addItem("6");
		jcbOutTppu.addItem("7");
		c.gridx = 1;
		pane.add(jcbOutTppu, c);

		// Stream Netmask
		jlOutStreamNetmask = new JLabel(
				languageSet.getLanProperty("Stream Netmask"),
				SwingConstants.LEFT);
		jlOutStreamNetmask.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutStreamNetmask, c);
		jifOutStreamNetmask = new JIpAddressField();
		jifOutStreamNetmask.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamNetmask, c);

		// TimeToLive
		jlOutTtl = new JLabel(languageSet.getLanProperty("Time To Live"),
				SwingConstants.LEFT);
		jlOutTtl.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutTtl, c);
		jtfOutTtl = new JTextField();
		jtfOutTtl.setPreferredSize(new Dimension(200, 20));
		c.gridx = 1;
		pane.add(jtfOutTtl, c);

		// Stream Gateway
		jlOutStreamGateway = new JLabel(
				languageSet.getLanProperty("Stream Gateway"),
				SwingConstants.LEFT);
		jlOutStreamGateway.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutStreamGateway, c);
		jifOutStreamGateway = new JIpAddressField();
		jifOutStreamGateway.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamGateway, c);

		// Tos
		jlOutTos = new JLabel(languageSet.getLanProperty("Type Of Service"),
				SwingConstants.LEFT);
		jlOutTos.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlOutTos, c);
		jcbOutTos = new JComboBox();
		jcbOutTos.setPreferredSize(new Dimension(200, 20));
		jcbOutTos.addItem("Normal");
		jcbOutTos.addItem("Min Delay");
		jcbOutTos.addItem("Max Reliability");
		jcbOutTos.addItem("Max Throughput");
		jcbOutTos.addItem("Min Monetary Cost");
		c.gridx = 1;
		pane.add(jcbOutTos, c);

		// Stream MacAddress
		jlOutStreamMac = new JLabel(languageSet
				.getLanProperty("Stream MAC Address"), SwingConstants.LEFT);
		jlOutStreamMac.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutStreamMac, c);
		jmfOutStreamMac = new JMacAddressField();
		jmfOutStreamMac.setPreferredSize(new Dimension(200, 20));
		// The stream MAC is display-only; the gateway MAC below stays editable.
		jmfOutStreamMac.setEditable(false);
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jmfOutStreamMac, c);

		// Gateway MacAddress
		jlOutGatewayMac = new JLabel(languageSet
				.getLanProperty("Gateway Mac Address"), SwingConstants.LEFT);
		jlOutGatewayMac.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlOutGatewayMac, c);
		jmfOutGatewayMac = new JMacAddressField();
		jmfOutGatewayMac.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 1;
		c.gridx = 1;
		pane.add(jmfOutGatewayMac, c);
		
		return pane;
	}
	
	protected JPanel buildOutMultiPane() {
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		// multicast
		jlMulticastSet = new JLabel(languageSet.getLanProperty("Multicast"),
				SwingConstants.LEFT);
		jlMulticastSet.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlMulticastSet, c);
		
		jbMultiSet = new JButton(languageSet.getLanProperty("Set"));
		c.gridx = 1;
		pane.add(jbMultiSet, c);
		
		// This blank 465 px label fills the rest of the row, keeping the multicast label and Set
		// button toward its left.
		JLabel temp = new JLabel("   ");
		temp.setPreferredSize(new Dimension(465, 20));
		c.gridx = 2;
		pane.add(temp, c);
		
		return pane;
	}

	/**
	 * Preview entry point that shows the empty layout with no bean, so the buttons have no
	 * listeners.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new EC5000IpInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Fills the output fields first, then switches to the output card.
	 */
	public void displayIpOutValues(EC5000IpInfoBean ipInfoBean) {
	
		this.setIpOutInfo(ipInfoBean.getIpOutInfo());
	
		this.showIpInfoUi("card with ip out pane");
	}
	
	public void setIpOutInfo(IpOutInfo ipOutInfo) {
		
		// A null ipOutInfo throws on the first getter and is caught here, leaving the fields
		// unchanged. If any setter throws, the setters after it are skipped.
		try{
			this.setOutProtocol(ipOutInfo.getProtocol());
			this.setOutTppu(ipOutInfo.getTppu());
			this.setOutTtl(ipOutInfo.getTtl());
			this.setOutTos(ipOutInfo.getTos());
			this.setOutStreamIp(ipOutInfo.getStreamIp());
			this.setOutStreamNetmask(ipOutInfo.getStreamNetmask());
			this.setOutStreamGateway(ipOutInfo.getStreamGateway());
			this.setOutStreamMac(ipOutInfo.getStreamMac());
			this.setOutGatewayMac(ipOutInfo.getGatewayMac());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void displayIpInValues(EC5000IpInfoBean ipInfoBean) {
				
		// Fills the input fields first, then switches to the input card.
		this.setIpInInfo(ipInfoBean.getIpInInfo());
		
		this.showIpInfoUi("card with ip in pane");
	}
	
	public void setIpInInfo(IpInInfo ipInInfo) {
		
		// There is no try block here: a null ipInInfo throws to the caller. That exception is
		// caught when called from displayValues but not when called from propertyChange.
		this.setInMulticastIp(ipInInfo.getMulticastIp());
		this.setInStreamIp(ipInInfo.getStreamIp());
		this.setInStreamNetmask(ipInInfo.getStreamNetmask());
		this.setInStreamGateway(ipInInfo.getStreamGateway());
		this.setInStreamMac(ipInInfo.getStreamMac());
		this.setInMulticastUp(ipInInfo.getMulticastUp());
		this.setInProtocol(ipInInfo.getProtocol());
		this.setInOutputSmoothing(ipInInfo.getOutputSmoothing());
		this.setInTsBitRate(ipInInfo.getTsBitRate());
	}
	
	/**
	 * 设置输出信息中的TTL
	 * @param outTtl
	 */
	public void setOutTtl(int outTtl) {
		
		try {
			// -1 marks TTL as absent: the field is disabled but keeps its old text. Any other
			// value, for example 64, is shown as "64" and the field is enabled.
			if (outTtl == -1) {
				jtfOutTtl.setEnabled(false);
			} else {
				jtfOutTtl.setText(String.valueOf(outTtl));
				jtfOutTtl.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取输出信息中的TTL的文本信息
	 */
	public String getOutTimeToLive() {
	
		// A disabled field returns null rather than text, so callers must check for null. The text
		// is trimmed but not validated, so " 6a " returns "6a".
		if (jtfOutTtl.isEnabled()) {
			return jtfOutTtl.getText().trim();
		} 
		return null;
	}
	
	public EC5000IpInfoBean getIpInfoBean() {
		return ipInfoBean;
	}

	public void actionPerformed(ActionEvent e) {
	
		Object o = e.getSource();
		// Buttons are matched by identity against the base pane's button fields; any other source
		// is ignored.
		if (o == jbApply) {
			this.ipMoreInfoHandleIF.applyAction();
		} else if (o == jbRefresh) {
			this.ipMoreInfoHandleIF.refreshAction();
		} else if (o == jbLoad) {
			// Load and Save hand this pane and the bean's producer to the shared backup manager.
			BackupMgr4Ec5000.getInstance().loadFile(this, ipInfoBean
					.getProducer());
		} else if (o == jbSave) {
			BackupMgr4Ec5000.getInstance().saveFile(this, ipInfoBean
					.getProducer());
		}	
	}

	public void propertyChange(PropertyChangeEvent e) {
		
		String s = e.getPropertyName();
		Object o = e.getSource();
		
		// Only events whose source is an EC5000IpInfoBean and whose name is "ipInInfo" or
		// "ipOutInfo" are acted on. The source bean is the one being displayed, and every other
		// event is ignored.
		if (s != null && o != null) {
			if (o instanceof EC5000IpInfoBean) {
				if ("ipInInfo".equals(s)) {
					this.displayIpInValues((EC5000IpInfoBean)o);
				} else if ("ipOutInfo".equals(s)) {
					this.displayIpOutValues((EC5000IpInfoBean)o);
				}
			}
		}
	}
}
