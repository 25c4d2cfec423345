/*
 * Swing panel for viewing and editing an external board's IP output settings: protocol, stream IP,
 * netmask and gateway, TTL, TOS, TS packets per UDP, stream MAC and gateway MAC. The bean-taking
 * constructor first builds the layout through the no-arg constructor. It then registers the pane
 * with the bean via setUI, wires the buttons and copies the bean's values into the widgets. Apply
 * and Refresh go through actionPerformed to an IpMoreInfoHandle; Load, Save and the multicast Set
 * button get listener objects that receive this pane. The public getters and setters convert
 * between widget state and the int and String values the bean uses.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.IpMoreInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.MulticastSetListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.IpMoreInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.LoadIpOutInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.SaveIpOutInfoListener;
import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.netmgr.app.ui.JMacAddressField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class ECMX3000IpMoreInfoPane extends JPanel implements
		ActionListener {

	private static final long serialVersionUID = 1L;

	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * One GridBagConstraints is shared and mutated by every build method, so each placement
	 * inherits whatever the previous one left set (insets 5 from the constructor, fill BOTH from
	 * the common pane).
	 */
	private GridBagConstraints c = null;
	
	private JLabel jlOutProtocol;
	private JLabel jlOutStreamIp;
	private JLabel jlOutTppu;
	private JLabel jlOutStreamNetMask;
	private JLabel jlOutTtl;
	private JLabel jlOutStreamGateway;
	private JLabel jlOutTos;
	private JLabel jlOutStreamMac;
	private JLabel jlOutGatewayMac;
	private JLabel jlMulticastSet;

	private JComboBox jcbOutProtocol;
	private JComboBox jcbOutTppu;
	private JComboBox jcbOutTos;

	private JMacAddressField jtfOutStreamMac;
	private JMacAddressField jtfOutGatewayMac;

	private JButton jbMulticastSet;

	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	
	/**
	 * Integer-only text field, not a combo box; getOutTtl parses its text.
	 */
	private JIntegerOnlyField jcbOutTtl ;
	private JIpAddressField jifOutStreamIp;
	private JIpAddressField jifOutStreamNetMask;
	private JIpAddressField jifOutStreamGateway;

	private PropertySet languageSet = null;

	/**
	 * Stays null when the no-arg constructor is used, in which case no listeners are wired and no
	 * values are shown.
	 */
	private ECMX3000IpMoreInfoBean ipInfoBean = null;

	/**
	 * Created in initListener; actionPerformed delegates apply and refresh to it.
	 */
	private IpMoreInfoHandleIF ipMoreInfoHandleIF = null;

	public ECMX3000IpMoreInfoPane(ECMX3000IpMoreInfoBean ipInfoBean) {

		// Must run first: it creates the buttons and fields that initListener and displayValues
		// use.
		this();

		this.ipInfoBean = ipInfoBean;
		this.ipInfoBean.setUI(this);
	
		initListener();
		displayValues();
		
	}

	public ECMX3000IpMoreInfoPane() {

		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		languageSet = PropertySet.getInstance();

		buildUI();
	}

	private void initListener() {

		// Only board type 1 gets a listener on the multicast Set button; for any other type that
		// button does nothing.
		int externalBoardType = ipInfoBean.getExternalBoardType();

		// board type 1: IP output board
		switch (externalBoardType) {
		
		case 1: {
			MulticastSetListener setListener = new MulticastSetListener(this);
			jbMulticastSet.addActionListener(setListener);
			break;
		}
		}
		
		ipMoreInfoHandleIF = new IpMoreInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);

		LoadIpOutInfoListener loadListener = new LoadIpOutInfoListener(this);
		jbLoad.addActionListener(loadListener);

		SaveIpOutInfoListener saveListener = new SaveIpOutInfoListener(this);
		jbSave.addActionListener(saveListener);
	}

	private void displayValues(){

		// A pane built without a bean keeps the widget defaults, for example TTL "1" and the first
		// item of each combo box.
		if (ipInfoBean == null)
			return;

		try {

			int externalBoardType = ipInfoBean.getExternalBoardType();

			switch (externalBoardType) {

			case 1: {
				displayIpOutValues();
				break;
			}
			}

			
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	/**
	 * Setters run in a fixed order, so a NullPointerException part way leaves the earlier fields
	 * updated and the later ones unchanged. The last step, setOutGatewayMac, also decides whether
	 * the gateway MAC field is editable.
	 */
	private void displayIpOutValues() {
		try {

			setOutProtocol(ipInfoBean.getOutProtocol());

			setOutStreamIp(ipInfoBean.getOutStreamIp());

			setOutTppu(ipInfoBean.getOutTppu());

			setOutStreamNetMask(ipInfoBean.getOutStreamNetMask());

			setOutTtl(ipInfoBean.getOutTtl());

			setOutStreamGateway(ipInfoBean.getOutStreamGateway());

			setOutTos(ipInfoBean.getOutTos());

			setOutStreamMac(ipInfoBean.getOutStreamMac());

			setOutGatewayMac(ipInfoBean.getOutGatewayMac());

		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	private void buildUI() {

		this.setLayout(new BorderLayout());

		JPanel ipOutPane = buildIpOutPane();

		JPanel buttonPane = buildButtonPane();

		add(ipOutPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildIpOutPane() {

		JPanel ipOutPane = new JPanel();
		
		ipOutPane.setLayout(new GridBagLayout());

		// buildIpOutCommonPane mutates c itself, so gridwidth, gridx and gridy must be set after
		// that call, just before adding the panel.
		JPanel commoPanel = buildIpOutCommonPane();
		c.gridwidth = 6;
		c.gridx = 0;
		c.gridy = 0;
		ipOutPane.add(commoPanel,c);
		
		JPanel multicastSetPane = buildMulticastSetPane();
		c.gridwidth = 6;
		// gridx is not reset here, so the value 2 left by buildMulticastSetPane applies to this
		// row.
		c.gridy = 1;
		ipOutPane.add(multicastSetPane,c);
		
		return ipOutPane;
	}
	
	private JPanel buildIpOutCommonPane() {

		JPanel commonPane = new JPanel();
		commonPane.setLayout(new GridBagLayout());

		// Set once and never reset, so every later placement, including the multicast pane's, also
		// fills its cell.
		c.fill = GridBagConstraints.BOTH;
		//Protocol
		jlOutProtocol = new JLabel(languageSet.getLanProperty("Protocol"),
				SwingConstants.LEFT);
		jlOutProtocol.setPreferredSize(new Dimension(130, 20));

		// Rows pair a label in column 0 with an editor in column 1, then a label in column 2 with
		// an editor in column 3 spanning two columns; gridwidth goes back to 1 at each row start.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		commonPane.add(jlOutProtocol, c);

		jcbOutProtocol = new JComboBox();
		jcbOutProtocol.setPreferredSize(new Dimension(200, 20));

		// Item order fixes the protocol code: index 0 is UDP and index 1 is RTP, as used by
		// getOutProtocol and setOutProtocol.
		jcbOutProtocol.addItem("UDP");
		jcbOutProtocol.addItem("RTP");

		c.gridx = 1;
		commonPane.add(jcbOutProtocol, c);

		//Stream IP
		jlOutStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"),
				SwingConstants.LEFT);
		jlOutStreamIp.setPreferredSize(new Dimension(130, 20));

		c.gridx = 2;
		commonPane.add(jlOutStreamIp, c);

		jifOutStreamIp = new JIpAddressField();
		jifOutStreamIp.setPreferredSize(new Dimension(200, 20));

		c.gridwidth = 2;
		c.gridx = 3;
		commonPane.add(jifOutStreamIp, c);

		//Tppu
		jlOutTppu = new JLabel(languageSet.getLanProperty("TS Pkts Per UDP"),
				SwingConstants.LEFT);
		jlOutTppu.setPreferredSize(new Dimension(130, 20));

		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		commonPane.add(jlOutTppu, c);

		jcbOutTppu = new JComboBox();
		jcbOutTppu.setPreferredSize(new Dimension(200, 20));

		// Items are Strings, so setOutTppu selects by String.valueOf and getOutTppu parses the
		// selected item. A value such as 8 matches no item and leaves the selection unchanged.
		jcbOutTppu.addItem("1");
		jcbOutTppu.addItem("2");
		jcbOutTppu.addItem("3");
		jcbOutTppu.addItem("4");
		jcbOutTppu.addItem("5");
		jcbOutTppu.addItem("6");
		jcbOutTppu.addItem("7");

		c.gridx = 1;
		commonPane.add(jcbOutTppu, c);

		//Stream Netmask
		jlOutStreamNetMask = new JLabel(languageSet
				.getLanProperty("Stream Netmask"), SwingConstants.LEFT);
		jlOutStreamNetMask.setPreferredSize(new Dimension(130, 20));

		c.gridx = 2;
		commonPane.add(jlOutStreamNetMask, c);

		jifOutStreamNetMask = new JIpAddressField();
		jifOutStreamNetMask.setPreferredSize(new Dimension(200, 20));

		c.gridwidth = 2;
		c.gridx = 3;
		commonPane.add(jifOutStreamNetMask, c);

		//TTL
		jlOutTtl = new JLabel(languageSet.getLanProperty("Time To Live"),
				SwingConstants.LEFT);
		jlOutTtl.setPreferredSize(new Dimension(130, 20));

		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		commonPane.add(jlOutTtl, c);

		jcbOutTtl = new JIntegerOnlyField(3);
		jcbOutTtl.setPreferredSize(new Dimension(200, 20));
		
		jcbOutTtl.setToolTipText("1~255");
		// The initial text "1" lets getOutTtl parse a number even before any bean value is shown.
		jcbOutTtl.setIntegerOnlyText("1");
		jcbOutTtl.setNumberDocument();
		
		c.gridx = 1;
		commonPane.add(jcbOutTtl, c);


		//Stream Gateway
		jlOutStreamGateway = new JLabel(languageSet
				.getLanProperty("Stream Gateway"), SwingConstants.LEFT);
		jlOutStreamGateway.setPreferredSize(new Dimension(130, 20));

		c.gridx = 2;
		commonPane.add(jlOutStreamGateway, c);

		jifOutStreamGateway = new JIpAddressField();
		jifOutStreamGateway.setPreferredSize(new Dimension(200, 20));

		c.gridwidth = 2;
		c.gridx = 3;
		commonPane.add(jifOutStreamGateway, c);

		//TOS
		jlOutTos = new JLabel(languageSet.getLanProperty("Type Of Service"),
				SwingConstants.LEFT);
		jlOutTos.setPreferredSize(new Dimension(130, 20));

		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		commonPane.add(jlOutTos, c);

		jcbOutTos = new JComboBox();
		jcbOutTos.setPreferredSize(new Dimension(200, 20));

		// The list position (0 to 4) is the TOS code exchanged through getOutTos and setOutTos, so
		// reordering these items changes the values sent.
		jcbOutTos.addItem("Normal");
		jcbOutTos.addItem("Min Delay");
		jcbOutTos.addItem("Max Reliability");
		jcbOutTos.addItem("Max Throughput");
		jcbOutTos.addItem("Min Monetary Cost");
		c.gridx = 1;
		commonPane.add(jcbOutTos, c);

		//Stream MAC Address
		jlOutStreamMac = new JLabel(languageSet
				.getLanProperty("Stream MAC Address"), SwingConstants.LEFT);
		jlOutStreamMac.setPreferredSize(new Dimension(130, 20));

		c.gridx = 2;
		commonPane.add(jlOutStreamMac, c);

		jtfOutStreamMac = new JMacAddressField();
		jtfOutStreamMac.setPreferredSize(new Dimension(200, 20));
		// Display only; getOutStreamMac still returns its text.
		jtfOutStreamMac.setEditable(false);

		c.gridwidth = 2;
		c.gridx = 3;
		commonPane.add(jtfOutStreamMac, c);

		//GATEWAY MAC
		jlOutGatewayMac = new JLabel("Gateway Mac Address", SwingConstants.LEFT);

		jlOutGatewayMac.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 4;
		commonPane.add(jlOutGatewayMac, c);

		// Editability is switched by setOutGatewayMac and decides whether getOutGatewayMac returns
		// text or null.
		jtfOutGatewayMac = new JMacAddressField();

		jtfOutGatewayMac.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 1;
		c.gridx = 1;

		commonPane.add(jtfOutGatewayMac, c);
		
		return commonPane;
	}

	private JPanel buildMulticastSetPane(){
		JPanel multicastSetPane = new JPanel();
		multicastSetPane.setLayout(new GridBagLayout());

		jlMulticastSet = new JLabel(languageSet.getLanProperty("Multicast"),SwingConstants.LEFT);
		jlMulticastSet.setPreferredSize(new Dimension(130, 20));
		
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;

		multicastSetPane.add(jlMulticastSet,c);
		
		jbMulticastSet = new JButton(languageSet.getLanProperty("Set"));
		c.gridx = 1;
		multicastSetPane.add(jbMulticastSet,c);
		
		// A blank 500-pixel-wide label keeps the Set button at the left of a wide row.
		JLabel temp = new JLabel("   ");
		temp.setPreferredSize(new Dimension(500,20));
		c.gridwidth = 2;
		c.gridx = 2;
		multicastSetPane.add(temp,c);

		return multicastSetPane;
	}
	/**
	 * Uses the panel's default FlowLayout, not the shared constraints. actionPerformed compares
	 * against the lowercase "apply" and "refresh" commands; "Load" and "Save" are handled by their
	 * own listeners.
	 */
	private JPanel buildButtonPane() {

		JPanel buttonPane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		buttonPane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		buttonPane.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		buttonPane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		buttonPane.add(jbSave);

		return buttonPane;
	}

	/**
	 * Any index other than 0, including -1 when nothing is selected, yields 1.
	 */
	public int getOutProtocol() {

		int protocol = this.jcbOutProtocol.getSelectedIndex();

		if (protocol == 0)
			return 0;
		else
			return 1;

	}

	/**
	 * Any non-zero code selects RTP; for example, 5 selects index 1.
	 */
	public void setOutProtocol(int outProtocol) {

		if (outProtocol == 0)
			jcbOutProtocol.setSelectedIndex(0);
		else
			jcbOutProtocol.setSelectedIndex(1);

	}

	public String getOutStreamGateway() {
		return this.jifOutStreamGateway.getIpAddress();
	}

	public void setOutStreamGateway(String outStreamGateway) {
		this.jifOutStreamGateway.setIpAddress(outStreamGateway);
	}

	public String getOutStreamIp() {
		return this.jifOutStreamIp.getIpAddress();
	}

	public void setOutStreamIp(String outStreamIp) {
		this.jifOutStreamIp.setIpAddress(outStreamIp);
	}

	public String getOutStreamMac() {
		// Returns the trimmed raw text, whereas the setter goes through setMacAddress.
		return this.jtfOutStreamMac.getText().trim();
	}

	public void setOutStreamMac(String outStreamMac) {
		this.jtfOutStreamMac.setMacAddress(outStreamMac);
	}

	public String getOutStreamNetMask() {
		return this.jifOutStreamNetMask.getIpAddress();
	}

	public void setOutStreamNetMask(String outStreamNetMask) {
		this.jifOutStreamNetMask.setIpAddress(outStreamNetMask);
	}

	/**
	 * Indices 0 to 4 pass straight through; any other index, such as -1 with no selection, yields
	 * 4.
	 */
	public int getOutTos() {
		int tos = this.jcbOutTos.getSelectedIndex();

		switch (tos) {
		case 0:
			return 0;
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		default:
			return 4;
		}
	}

	public void setOutTos(int outTos) {

		// Codes outside 0 to 4 match no case and leave the current selection unchanged.
		switch (outTos) {
		case 0:
			this.jcbOutTos.setSelectedIndex(0);
			break;
		case 1:
			this.jcbOutTos.setSelectedIndex(1);
			break;
		case 2:
			this.jcbOutTos.setSelectedIndex(2);
			break;
		case 3:
			this.jcbOutTos.setSelectedIndex(3);
			break;
		case 4:
			this.jcbOutTos.setSelectedIndex(4);
			break;

		}
	}
	
	public int getOutTppu() {

		String tppu = (String) this.jcbOutTppu.getSelectedItem();

		return Integer.parseInt(tppu);
	}

	public void setOutTppu(int outTppu) {
		this.jcbOutTppu.setSelectedItem(String.valueOf(outTppu));
	}

	public int getOutTtl() {

		String ttl = this.jcbOutTtl.getText();

		// Empty text makes Integer.parseInt throw NumberFormatException, which this method does
		// not catch.
		return Integer.parseInt(ttl);
	}

	public void setOutTtl(int outTtl) {
		this.jcbOutTtl.setText(outTtl + "");
	}
	
	public String getOutGatewayMac() {

		// Returns null whenever the field is locked, which setOutGatewayMac does for a null or
		// empty value.
		if (jtfOutGatewayMac.isEditable())
			return jtfOutGatewayMac.getText().trim();

		return null;
	}

	public void setOutGatewayMac(String outGatewayMac) {

		// Null or empty locks the field without clearing its previous text; a non-empty value is
		// written and unlocks the field.
		if (outGatewayMac != null) {
			if (outGatewayMac.length() == 0)
				jtfOutGatewayMac.setEditable(false);
			else {
				jtfOutGatewayMac.setMacAddress(outGatewayMac);
				jtfOutGatewayMac.setEditable(true);
			}
		} else
			jtfOutGatewayMac.setEditable(false);

	}

	public void actionPerformed(ActionEvent event){
		
		   String command = event.getActionCommand();
		   
		   // Matches the lowercase commands set in buildButtonPane; any other command is ignored.
		   if(command.equals("apply")){
			   logger.info("apply 3000ECMX ipMoreInfo");
			   this.ipMoreInfoHandleIF.applyIpMoreInfos();
		   }
		   else if(command.equals("refresh")){
			   logger.info("refresh 3000ECMX ipMoreInfos");
			   this.ipMoreInfoHandleIF.refreshIpMoreInfos();
		   }
	}
	
	public static void main(String[] args) {
		// The PropertySet is created before the pane, whose constructor reads
		// PropertySet.getInstance() for its labels. The no-arg pane shows layout only, with no
		// bean and no listeners.
		new PropertySet();
		javax.swing.JFrame frame = new javax.swing.JFrame("KKK");
		frame.getContentPane().add(new ECMX3000IpMoreInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public ECMX3000IpMoreInfoBean getIpInfoBean() {
		return ipInfoBean;
	}
}
