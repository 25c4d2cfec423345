/*
 * Builds a Swing form for a device's input settings: a satellite tuner section with LNB frequency,
 * satellite frequency, symbol rate, LNB voltage and 22 kHz tone, and an Ethernet section with
 * multicast IP and port, stream IP, protocol, gateway, MAC and netmask, plus Apply, Refresh, Load
 * and Save buttons. The bean-taking constructor first builds every widget through the no-argument
 * constructor, hands itself to the bean, copies the bean's values into the widgets, then attaches
 * the Apply and Refresh listeners, each built around this pane. The public getters and setters
 * convert between widget contents and integer codes or strings. One GridBagConstraints object is
 * shared by all the layout builders, so their call order matters.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.ApplyInputInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.RefreshInputInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.SaveASIInListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class AgentUDI4000MXInputInfoPane extends JPanel{

	private Logger logger = Logger.getLogger(this.getClass());

	private JLabel jlS_lnbFreq;
	private JLabel jlS_satFreq;
	private JLabel jlS_symbolRate;
	private JLabel jlS_lnbVoltage;
	private JLabel jlS_lnb22KHz;

	private JLabel jlIn_streamIP;
	private JLabel jlIn_streamNetmask;
	private JLabel jlIn_streamGateway;
	private JLabel jlIn_streamMac;
	private JLabel jlIn_multicastIP;
	private JLabel jlIn_multicastUDPPort;
	private JLabel jlIn_protocol;

	private JTextField jtfS_lnbFreq;
	private JTextField jtfS_satFreq;
	private JTextField jtfS_symbolRate;

	private JTextField jtfIn_streamMac;
	private JTextField jtfIn_multicastUDPPort;
	private JComboBox jcbS_lnbVoltage;
	private JComboBox jcbS_lnb22KHz;
	private JComboBox jcbIn_protocol;


	private JIpAddressField jifIn_streamIP;
	private JIpAddressField jifIn_streamNetmask;
	private JIpAddressField jifIn_streamGateway;
	private JIpAddressField jifIn_multicastIP;

	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;

	/**
	 * Shared by every layout builder; gridwidth and insets set once stay in force for later adds.
	 * Columns advance in steps of 2 to match gridwidth 2, so a label at gridx 0 and its control at
	 * gridx 2 never overlap.
	 */
	private GridBagConstraints c;

	/**
	 * Null when the no-argument constructor is used; displayValue then returns at once and
	 * getAgentUDI4000MXInputInfoBean returns null.
	 */
	private AgentUDI4000MXInputInfoBean agentUDI4000MXInputInfoBean = null;

	private PropertySet languageSet = null;

	/**
	 * Created in initListener with this pane as argument, so only the bean-taking constructor sets
	 * it.
	 */
	private ApplyInputInfoListener applyInInfoListener = null;
	private RefreshInputInfoListener refreshInputInfoListener = null;
	private SaveASIInListener saveInputInfoListener = null;

	public AgentUDI4000MXInputInfoPane(AgentUDI4000MXInputInfoBean agentUDI4000MXInputInfoBean){
		// Chains to the no-argument constructor so every widget exists before displayValue writes
		// into it; calling displayValue first would dereference null fields.
		this();
		this.agentUDI4000MXInputInfoBean = agentUDI4000MXInputInfoBean;
		// The bean is given this pane before any values are copied in.
		this.agentUDI4000MXInputInfoBean.setUI(this);

		displayValue();

		// Listeners are attached last, once the widgets exist and already hold the bean's values.
		initListener();
	}

	public AgentUDI4000MXInputInfoPane(){
		this.c = new GridBagConstraints();
		// These 5-pixel insets apply to every component added in all the builders, since the same
		// constraints object is reused throughout.
		this.c.insets = new Insets(5, 5, 5, 5);
		// Every label, border title and button text below is looked up by key through this set, so
		// it must be assigned before buildUI runs.
		this.languageSet=PropertySet.getInstance();
		buildUI();
	}

	/**
	 * copies the bean's values into the fields
	 */
	private void displayValue(){

		// With no bean, the fields keep their defaults: text fields blank, and each combo box on
		// the first item added to it.
		if (agentUDI4000MXInputInfoBean == null) return;

		// The Integer setters call toString or switch on their argument, so a null number from the
		// bean throws here; the catch stops the copying at that point. For example, a null symbol
		// rate leaves the voltage, 22 kHz and every Ethernet field untouched.
		try {

			setS_lnbFrequency(agentUDI4000MXInputInfoBean.getS_lnbFrequency());
			setS_satFrequency(agentUDI4000MXInputInfoBean.getS_satFrequency());
			setS_symbolRate(agentUDI4000MXInputInfoBean.getS_symbolRate());
			setS_lnbVoltage(agentUDI4000MXInputInfoBean.getS_lnbVoltage());
			setS_lnb22KHz(agentUDI4000MXInputInfoBean.getS_lnb22KHz());

			setIn_multicastIP(agentUDI4000MXInputInfoBean.getIn_multicastIP());
			setIn_multicastUDPPort(agentUDI4000MXInputInfoBean.getIn_multicastUDPPort());
			setIn_streamIP(agentUDI4000MXInputInfoBean.getIn_streamIP());
			setIn_protocol(agentUDI4000MXInputInfoBean.getIn_protocol());
			setIn_streamGateway(agentUDI4000MXInputInfoBean.getIn_streamGateway());
			setIn_streamNetmask(agentUDI4000MXInputInfoBean.getIn_streamNetmask());
			setIn_streamMacAddress(agentUDI4000MXInputInfoBean.getIn_streamMacAddress());

		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	private void initListener(){
		applyInInfoListener=new ApplyInputInfoListener(this);
		jbApply.addActionListener(applyInInfoListener);

		refreshInputInfoListener = new RefreshInputInfoListener(this);
		jbRefresh.addActionListener(refreshInputInfoListener);

		jbSave.addActionListener(saveInputInfoListener);
	}

	private void buildUI(){

		// The input sections take the centre region and the button row sits along the bottom.
		setLayout(new BorderLayout());

		JPanel inputPane = buildInputPane();
		JPanel buttonPane = buildButtonPane();

		add(inputPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * 区域最大
	 * */
	private JPanel buildInputPane(){

		JPanel inputPane = new JPanel();

		inputPane.setLayout(new GridBagLayout());

		// Each sub-pane is built before its own constraints are set because the builder rewrites
		// c; setting gridx and gridy first would be overwritten by the builder's last values.
		JPanel tuner_s_pane = buildTuner_S_Pane();
		// Both sub-panes sit in column 0, rows 0 and 1, so the tuner section is stacked above the
		// Ethernet section.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		inputPane.add(tuner_s_pane, c);

		JPanel ethernetInputPane = buildEthernetInputPane();
		c.gridx = 0;
		c.gridy = 1;
		inputPane.add(ethernetInputPane, c);

		return inputPane;
	}

	/**
	 * Lays out five label and control rows, rows 0 to 4, with labels at gridx 0 and controls at
	 * gridx 2, each spanning two cells.
	 */
	private JPanel buildTuner_S_Pane(){

		JPanel tuner_S_Pane = new JPanel();

		tuner_S_Pane.setLayout(new GridBagLayout());

		// LNB Freq
		jlS_lnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		tuner_S_Pane.add(jlS_lnbFreq, c);

		jtfS_lnbFreq = new JTextField();
		jtfS_lnbFreq.setPreferredSize(new Dimension(100,20));
		// Only gridx changes for the control; gridy is left from the label, so both share a row.
		c.gridx = 2;
		tuner_S_Pane.add(jtfS_lnbFreq, c);

		// SAT Freq
		jlS_satFreq = new JLabel(languageSet.getLanProperty("Sat Freq"));
		c.gridx = 0;
		c.gridy = 1;
		tuner_S_Pane.add(jlS_satFreq, c);

		jtfS_satFreq = new JTextField();
		jtfS_satFreq.setPreferredSize(new Dimension(100,20));
		c.gridx = 2;
		tuner_S_Pane.add(jtfS_satFreq, c);

		// SYMBOLRATE
		jlS_symbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"));
		c.gridx = 0;
		c.gridy = 2;
		tuner_S_Pane.add(jlS_symbolRate, c);

		jtfS_symbolRate = new JTextField();
		jtfS_symbolRate.setPreferredSize(new Dimension(100,20));
		// The range is only shown as a tooltip; getS_symbolRate parses whatever integer text is
		// typed.
		jtfS_symbolRate.setToolTipText("0KBaud-45000KBaud");
		c.gridx = 2;
		tuner_S_Pane.add(jtfS_symbolRate, c);

		// LNB VOLTAGE
		jlS_lnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"));
		c.gridx = 0;
		c.gridy = 3;
		tuner_S_Pane.add(jlS_lnbVoltage, c);

		jcbS_lnbVoltage = new JComboBox();
		jcbS_lnbVoltage.setPreferredSize(new Dimension(100,20));
		// The getter and setter match these items by text, not by index; OFF, added first, is the
		// initial selection.
		jcbS_lnbVoltage.addItem("OFF");
		jcbS_lnbVoltage.addItem("13V");
		jcbS_lnbVoltage.addItem("18V");
		c.gridx = 2;
		tuner_S_Pane.add(jcbS_lnbVoltage, c);

		// LNB 22KHZ
		jlS_lnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHZ"));
		c.gridx = 0;
		c.gridy = 4;
		tuner_S_Pane.add(jlS_lnb22KHz, c);

		jcbS_lnb22KHz = new JComboBox();
		jcbS_lnb22KHz.setPreferredSize(new Dimension(100,20));
		jcbS_lnb22KHz.addItem("OFF");
		jcbS_lnb22KHz.addItem("ON");
		c.gridx = 2;
		tuner_S_Pane.add(jcbS_lnb22KHz, c);

		tuner_S_Pane.setBorder(
			BorderFactory.createTitledBorder(languageSet.getLanProperty("QPSK Tuner Setting"))
		);

		return tuner_S_Pane;
	}

	/**
	 * Builds four rows holding two label and control pairs each, at gridx 0, 2, 4 and 6: multicast
	 * IP and port, stream IP and protocol, gateway and MAC, and netmask with only the left pair.
	 */
	private JPanel buildEthernetInputPane(){

		JPanel ethernetInputPane = new JPanel();

		ethernetInputPane.setLayout(new GridBagLayout());

		// Multicast IP
		jlIn_multicastIP = new JLabel(languageSet.getLanProperty("Multicast IP"), JLabel.LEFT);
		// A fixed label width of 135 keeps the left and right label columns aligned across rows.
		jlIn_multicastIP.setPreferredSize(new Dimension(135,20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		ethernetInputPane.add(jlIn_multicastIP, c);

		jifIn_multicastIP = new JIpAddressField();
		jifIn_multicastIP.setPreferredSize(new Dimension(200,20));
		c.gridx = 2;
		ethernetInputPane.add(jifIn_multicastIP, c);

		// Multicast UDP Port
		jlIn_multicastUDPPort = new JLabel(languageSet.getLanProperty("Multicast UDP Port"), JLabel.LEFT);
		jlIn_multicastUDPPort.setPreferredSize(new Dimension(135,20));
		c.gridx = 4;
		ethernetInputPane.add(jlIn_multicastUDPPort, c);

		jtfIn_multicastUDPPort = new JTextField();
		jtfIn_multicastUDPPort.setPreferredSize(new Dimension(160,20));
		c.gridx = 6;
		ethernetInputPane.add(jtfIn_multicastUDPPort, c);

		// Stream IP
		jlIn_streamIP = new JLabel(languageSet.getLanProperty("Stream IP"), JLabel.LEFT);
		jlIn_streamIP.setPreferredSize(new Dimension(135,20));
		c.gridx = 0;
		c.gridy = 1;
		ethernetInputPane.add(jlIn_streamIP, c);

		jifIn_streamIP = new JIpAddressField();
		jifIn_streamIP.setPreferredSize(new Dimension(200,20));
		c.gridx = 2;
		ethernetInputPane.add(jifIn_streamIP, c);

		// Protocol
		jlIn_protocol = new JLabel(languageSet.getLanProperty("Protocol"), JLabel.LEFT);
		jlIn_protocol.setPreferredSize(new Dimension(135,20));
		c.gridx = 4;
		ethernetInputPane.add(jlIn_protocol, c);

		jcbIn_protocol = new JComboBox();
		jcbIn_protocol.setPreferredSize(new Dimension(160,20));
		jcbIn_protocol.addItem("UDP");
		jcbIn_protocol.addItem("RTP");
		c.gridx = 6;
		ethernetInputPane.add(jcbIn_protocol, c);

		// Stream Gateway
		jlIn_streamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"), JLabel.LEFT);
		jlIn_streamGateway.setPreferredSize(new Dimension(135,20));
		c.gridx = 0;
		c.gridy = 2;
		ethernetInputPane.add(jlIn_streamGateway, c);

		jifIn_streamGateway = new JIpAddressField();
		jifIn_streamGateway.setPreferredSize(new Dimension(200,20));
		c.gridx = 2;
		ethernetInputPane.add(jifIn_streamGateway, c);

		// Stream MAC Address
		jlIn_streamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"), JLabel.LEFT);
		jlIn_streamMac.setPreferredSize(new Dimension(135,20));
		c.gridx = 4;
		ethernetInputPane.add(jlIn_streamMac, c);

		jtfIn_streamMac = new JTextField();
		jtfIn_streamMac.setPreferredSize(new Dimension(160,20));
		// The MAC is display-only: the user cannot type into it, and it changes only through
		// setIn_streamMacAddress.
		jtfIn_streamMac.setEditable(false);
		c.gridx = 6;
		ethernetInputPane.add(jtfIn_streamMac, c);

		// Stream NETMASK
		jlIn_streamNetmask = new JLabel(languageSet.getLanProperty("Stream Netmask"), JLabel.LEFT);
		jlIn_streamNetmask.setPreferredSize(new Dimension(135,20));
		c.gridx = 0;
		c.gridy = 3;
		ethernetInputPane.add(jlIn_streamNetmask, c);

		jifIn_streamNetmask = new JIpAddressField();
		jifIn_streamNetmask.setPreferredSize(new Dimension(200,20));
		c.gridx = 2;
		ethernetInputPane.add(jifIn_streamNetmask, c);

		ethernetInputPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Ethernet Input")));

		return ethernetInputPane;
	}

	private JPanel buildButtonPane(){

		// The panel keeps JPanel's default FlowLayout, so the buttons line up left to right in
		// creation order and c is not used here.
		JPanel buttonPane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// Action commands are fixed strings set apart from the localized label, so the command
		// does not change with the display language; Save's command is lowercase save.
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
		jbSave.setActionCommand("save");
		jbSave.setToolTipText("save data to localfile");
		buttonPane.add(jbSave);

		return buttonPane;
	}

	/**
	 *
	 * @return -1 when the field is empty
	 */
	public Integer getS_lnbFrequency() {
		// Trimming first makes text of only spaces count as empty. Example: " 1200 " gives 1200,
		// "" gives -1, and "12a" makes parseInt throw NumberFormatException to the caller.
		String s_lnbFrequency = jtfS_lnbFreq.getText().trim();
		if (s_lnbFrequency.equals("")) return -1;
		return Integer.parseInt(s_lnbFrequency);
	}

	public void setS_lnbFrequency(Integer s_lnbFrequency) {
		// A null argument throws NullPointerException from toString, which displayValue catches.
		jtfS_lnbFreq.setText(s_lnbFrequency.toString());
	}

	/**
	 *
	 * @return -1 when the field is empty
	 */
	public Integer getS_satFrequency() {
		String s_satFrequency = jtfS_satFreq.getText().trim();
		if (s_satFrequency.equals("")) return -1;
		return Integer.parseInt(s_satFrequency);
	}

	public void setS_satFrequency(Integer s_satFrequency) {
		jtfS_satFreq.setText(s_satFrequency.toString());
	}

	/**
	 *
	 * @return -1 when the field is empty
	 */
	public Integer getS_symbolRate() {
		String s_symbolRate = jtfS_symbolRate.getText().trim();
		// Callers cannot tell an empty field from a typed -1, since both return -1.
		if (s_symbolRate.equals("")) return -1;
		return Integer.parseInt(s_symbolRate);
	}

	public void setS_symbolRate(Integer s_symbolRate) {
		jtfS_symbolRate.setText(s_symbolRate.toString());
	}

	/**
	 *
	 * @return
	 * 0 -- off
	 * 1 -- 13V
	 * 2 -- 18V
	 */
	public Integer getS_lnbVoltage() {
		// Matching is by displayed text; anything other than OFF or 13V maps to 2, which with
		// these three items means 18V.
		String s_lnbVoltage = (String) jcbS_lnbVoltage.getSelectedItem();
		if (s_lnbVoltage.equals("OFF")) return 0;
		else if (s_lnbVoltage.equals("13V")) return 1;
		else return 2;
	}

	public void setS_lnbVoltage(Integer s_lnbVoltage) {
		// Switching on an Integer unboxes it, so null throws; every value other than 0 and 1, for
		// example 5 or -1, selects 18V.
		switch (s_lnbVoltage) {
		case 0:
			jcbS_lnbVoltage.setSelectedItem("OFF");
			break;
		case 1:
			jcbS_lnbVoltage.setSelectedItem("13V");
			break;
		default:
			jcbS_lnbVoltage.setSelectedItem("18V");
			break;
		}
	}

	/**
	 *
	 * @return
	 * 0 -- off
	 * 1 -- on
	 */
	public Integer getS_lnb22KHz() {
		String s_lnb22KHz = (String)jcbS_lnb22KHz.getSelectedItem();
		// Only OFF maps to 0; ON, the one other item, maps to 1.
		if (s_lnb22KHz.equals("OFF")) return 0;
		else return 1;
	}

	public void setS_lnb22KHz(Integer s_lnb22KHz) {
		// Any nonzero value, for example 2, selects ON.
		switch (s_lnb22KHz) {
		case 0:
			jcbS_lnb22KHz.setSelectedItem("OFF");
			break;
		default:
			jcbS_lnb22KHz.setSelectedItem("ON");
			break;
		}
	}

	/**
	 *
	 * @return 组播地址
	 */
	public String getIn_multicastIP() {
		return jifIn_multicastIP.getIpAddress();
	}

	public void setIn_multicastIP(String in_multicastIP) {
		jifIn_multicastIP.setIpAddress(in_multicastIP);
	}

	/**
	 *
	 * @return 组播UDP端口
	 */
	public Integer getIn_multicastUDPPort() {
		String in_multicastUDPPort = jtfIn_multicastUDPPort.getText().trim();
		// Same rule as the tuner fields: blank gives -1 and non-numeric text throws; no port range
		// is checked, so 70000 is returned as is.
		if (in_multicastUDPPort.equals("")) return -1;
		return Integer.parseInt(in_multicastUDPPort);
	}

	public void setIn_multicastUDPPort(Integer in_multicastUDPPort) {
		jtfIn_multicastUDPPort.setText(in_multicastUDPPort.toString());
	}

	/**
	 *
	 * @return
	 * 0 -- UDP
	 * 1 -- RTP
	 */
	public Integer getIn_protocol() {
		String in_protocol = (String) jcbIn_protocol.getSelectedItem();
		// Any selection other than UDP is reported as 1.
		if (in_protocol.equals("UDP"))
			return 0;
		else
			return 1;
	}

	/**
	 *
	 * @param in_protocol
	 * 1 -- RTP
	 * other -- UDP
	 */
	public void setIn_protocol(Integer in_protocol) {
		// The default label stands before case 0 and falls through into it, so every value other
		// than 1, for example 7 or -1, selects UDP; null still throws on unboxing.
		switch (in_protocol) {
		default:
		case 0:
			jcbIn_protocol.setSelectedItem("UDP");
			break;
		case 1:
			jcbIn_protocol.setSelectedItem("RTP");
			break;
		}
	}

	public String getIn_streamGateway() {
		return jifIn_streamGateway.getIpAddress();
	}

	public void setIn_streamGateway(String in_streamGateway) {
		jifIn_streamGateway.setIpAddress(in_streamGateway);
	}

	public String getIn_streamIP() {
		return jifIn_streamIP.getIpAddress();
	}

	public void setIn_streamIP(String in_streamIP) {
		jifIn_streamIP.setIpAddress(in_streamIP);
	}

	public String getIn_streamMacAddress() {
		// The MAC text is trimmed, unlike the IP getters, which return the field value directly.
		return jtfIn_streamMac.getText().trim();
	}

	public void setIn_streamMacAddress(String in_streamMacAddress) {
		// The text is stored with no trimming or format check.
		jtfIn_streamMac.setText(in_streamMacAddress);
	}

	public String getIn_streamNetmask() {
		return jifIn_streamNetmask.getIpAddress();
	}

	public void setIn_streamNetmask(String in_streamNetmask) {
		jifIn_streamNetmask.setIpAddress(in_streamNetmask);
	}

	public static void main(String[] args){
		// A PropertySet is created before the pane, whose constructor takes its label lookups from
		// PropertySet.getInstance.
		new PropertySet();

		JFrame frame = new JFrame("KKK");
		// The no-argument constructor is used, so no bean values are shown and no button listeners
		// are attached.
		frame.getContentPane().add(new AgentUDI4000MXInputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Null when the pane was built with the no-argument constructor.
	 */
	public AgentUDI4000MXInputInfoBean getAgentUDI4000MXInputInfoBean() {
		return agentUDI4000MXInputInfoBean;
	}
}
