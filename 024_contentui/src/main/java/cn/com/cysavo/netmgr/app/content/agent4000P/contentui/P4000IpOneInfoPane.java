/*
 * A Swing panel that shows and edits the settings of one IP port of a device, as held in a
 * P4000IpOneInfoBean. The constructor stores the bean, builds both an input and an output
 * sub-panel, then fills and shows only one of them, chosen by the bean's external board type (1
 * shows output, 2 shows input). Public setters turn bean values into widget contents, and private
 * getters turn widget contents back into ints and strings. Apply sends those values through the
 * bean's producer and maps the returned code to a message dialog; Refresh calls the producer's
 * update method. The widgets must exist (buildUI) before displayValues or any setter runs.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.Agent4000PSourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpOneInfoBean;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The panel is its own ActionListener, so all four buttons report to actionPerformed, which tells
 * them apart by action command string; only the "apply" and "refresh" commands are matched there.
 */
public class P4000IpOneInfoPane extends JPanel implements ActionListener {

	private JButton apply;

	private JButton refresh;

	private JButton load;

	private JButton save;

	private JComboBox out_protocolCbo;

	private JComboBox out_tsPktsPerUDPCbo;

	private JComboBox out_ttlCbo;

	private JComboBox out_typeOfServiceCbo;

	private JComboBox out_ethernetSourceCbo;

	private JComboBox in_protocolCbo;

	private JComboBox in_smoothingCbo;

	private JIpAddressField out_sourceIPField;

	private JIpAddressField out_sourceNetmaskField;

	private JIpAddressField out_sourceGatewayField;

	private JIpAddressField out_multicastIPField;

	private JIpAddressField in_streamIPField;

	private JIpAddressField in_streamNetmaskField;

	private JIpAddressField in_streamGatewayField;

	private JIpAddressField in_multicastIPField;

	private JTextField out_sourceMacField;

	private JTextField out_sourceUDPPortField;

	private JTextField out_multicastUDPPortField;

	private JTextField in_streamMacField;

	private JTextField in_multicastUDPPortField;

	private JTextField in_tsBitRateField;

	/**
	 * May be null when the no-argument constructor is used; displayValues and actionPerformed
	 * check for null before touching it, while getExternal_board_Type and getFunctionSelection
	 * dereference it directly and rely on their callers having checked.
	 */
	private P4000IpOneInfoBean agent4000PEthernetInfoBean = null;

	/**
	 * Shared PropertySet instance; every label, border title, button text and dialog message is
	 * looked up through getLanProperty with an English key.
	 */
	private PropertySet languageSet = null;

	/**
	 * Both sub-panels are always built and kept; displayValues makes exactly one of them visible,
	 * depending on the board type.
	 */
	private JPanel ethernetOutputPane;

	private JPanel ethernetInputPane;

	/**
	 * Builds a panel with no bean, so the widgets stay empty and the default layout (output
	 * visible, input hidden) remains; main uses this form.
	 */
	public P4000IpOneInfoPane() {
		this(null);
	}

	/**
	 * The order is required: languageSet must be set before buildUI because every builder calls
	 * getLanProperty, and buildUI must run before displayValues because the setters write into
	 * widgets that buildUI creates.
	 */
	public P4000IpOneInfoPane(P4000IpOneInfoBean agent4000PEthernetInfoBean) {
		this.agent4000PEthernetInfoBean = agent4000PEthernetInfoBean;
		languageSet = PropertySet.getInstance();
		buildUI();
		displayValues();
	}

	/**
	 * 
	 * This block is to display the values for Ethernet Info.
	 */

	private void displayValues() {
		// With no bean there is nothing to show, so the panel keeps its built state with empty
		// fields.
		if (agent4000PEthernetInfoBean == null) {
			return;
		}
		try {
			// Board type 1 fills the output fields and type 2 the input fields; any other value
			// matches no case, leaving the output pane visible and every widget empty.
			switch (getExternal_board_Type()) {
			case 1:
				displayEthernetOutputValues();
				break;
			case 2:
				displayEthernetInputValues();
				break;
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	private void displayEthernetOutputValues() {
		// Visibility is switched here as well as at build time, so calling this again after the
		// input view was shown still leaves only the output pane visible.
		ethernetInputPane.setVisible(false);
		ethernetOutputPane.setVisible(true);

		// The source is set first. Its setter reads the board type and function selection from the
		// bean and lets Agent4000PSourceSelect handle the combo instead of selecting an item
		// directly.
		setOut_ethernetSource(agent4000PEthernetInfoBean
				.getOut_ethernetSource());
		setOut_sourceIP(agent4000PEthernetInfoBean.getOut_sourceIP());
		setOut_sourceNetmask(agent4000PEthernetInfoBean.getOut_sourceNetmask());
		setOut_sourceGateway(agent4000PEthernetInfoBean.getOut_sourceGateway());
		setOut_sourceMacAddress(agent4000PEthernetInfoBean
				.getOut_sourceMacAddress());
		setOut_sourceUDPPort(agent4000PEthernetInfoBean.getOut_sourceUDPPort());
		setOut_multicastIP(agent4000PEthernetInfoBean.getOut_multicastIP());
		setOut_multicastUDPPort(agent4000PEthernetInfoBean
				.getOut_multicastUDPPort());
		setOut_protocol(agent4000PEthernetInfoBean.getOut_protocol());
		setOut_tsPktsPerUDP(agent4000PEthernetInfoBean.getOut_tsPktsPerUDP());
		setOut_ttl(agent4000PEthernetInfoBean.getOut_ttl());
		setOut_serviceType(agent4000PEthernetInfoBean.getOut_serviceType());
	}

	private void displayEthernetInputValues() {
		// Mirror of the output case: the input pane is shown, the output pane hidden, and only the
		// input widgets are filled.
		ethernetInputPane.setVisible(true);
		ethernetOutputPane.setVisible(false);

		setIn_multicastUDPPort(agent4000PEthernetInfoBean
				.getIn_multicastUDPPort());
		setIn_sourceIP(agent4000PEthernetInfoBean.getIn_sourceIP());
		setIn_protocol(agent4000PEthernetInfoBean.getIn_protocol());
		setIn_sourceNetmask(agent4000PEthernetInfoBean.getIn_sourceNetmask());
		setIn_smoothing(agent4000PEthernetInfoBean.getIn_smoothing());
		setIn_sourceGateway(agent4000PEthernetInfoBean.getIn_sourceGateway());
		setIn_sourceMacAddress(agent4000PEthernetInfoBean
				.getIn_sourceMacAddress());
		setIn_multicastIP(agent4000PEthernetInfoBean.getIn_multicastIP());
		setIn_tsBitRate(agent4000PEthernetInfoBean.getIn_tsBitRate());
	}

	/**
	 * 
	 * This block is to build the UI.
	 */

	private void buildUI() {

		// BorderLayout puts the settings area in the centre and the button row along the bottom.
		setLayout(new BorderLayout());

		JPanel ethernetInfoPane = buildEthernetInfoPane();
		JPanel buttonPane = buildButtonPane();

		add(ethernetInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);

	}

	private JPanel buildEthernetInfoPane() {

		JPanel ethernetInfoPane = new JPanel();
		ethernetInfoPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// ethernetInput
		ethernetInputPane = buildEthernetInputPane();
		// The gridwidth of 2 is set once and serves both sub-panels; they share column 0 and sit
		// in rows 0 and 1. GridBagLayout leaves invisible components out of its layout, so the
		// hidden one takes no space.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		// Starting state is input hidden and output shown; this is what remains when there is no
		// bean or the board type is neither 1 nor 2.
		ethernetInputPane.setVisible(false);
		ethernetInfoPane.add(ethernetInputPane, c);

		// ethernetOutput
		ethernetOutputPane = buildEthernetOutputPane();
		c.gridx = 0;
		c.gridy = 1;
		ethernetOutputPane.setVisible(true);
		ethernetInfoPane.add(ethernetOutputPane, c);

		return ethernetInfoPane;
	}

	/**
	 * Builds a grid of label/widget pairs, two pairs per row: labels at gridx 0 and 4, widgets at
	 * gridx 2 and 6, each spanning 2 columns (gridwidth set once below and never changed). Rows 0
	 * to 3 hold two pairs each, and row 4 holds only the MAC pair. Fixed label widths of 135
	 * (left) and 110 (right) keep the columns aligned.
	 */
	private JPanel buildEthernetInputPane() {

		JPanel ethernetInputPane = new JPanel();
		ethernetInputPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// in_multicastIP
		JLabel in_multicastIPLabel = new JLabel(languageSet
				.getLanProperty("Multicast IP"), JLabel.LEFT);
		in_multicastIPLabel.setPreferredSize(new Dimension(135, 20));
		// The constraints object is reused for every component, so values set here (gridwidth 2,
		// insets) carry over to all later adds unless changed.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		ethernetInputPane.add(in_multicastIPLabel, c);

		in_multicastIPField = new JIpAddressField();
		in_multicastIPField.setPreferredSize(new Dimension(200, 20));
		c.gridx = 2;
		ethernetInputPane.add(in_multicastIPField, c);

		// in_multicastUDPPort
		JLabel in_multicastUDPPortLabel = new JLabel(languageSet
				.getLanProperty("Multicast UDP Port"), JLabel.LEFT);
		in_multicastUDPPortLabel.setPreferredSize(new Dimension(110, 20));
		c.gridx = 4;
		ethernetInputPane.add(in_multicastUDPPortLabel, c);

		in_multicastUDPPortField = new JTextField();
		in_multicastUDPPortField.setPreferredSize(new Dimension(150, 20));
		c.gridx = 6;
		ethernetInputPane.add(in_multicastUDPPortField, c);

		// in_sourceIP
		JLabel in_streamIPLabel = new JLabel(languageSet
				.getLanProperty("Stream IP"), JLabel.LEFT);
		in_streamIPLabel.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 1;
		ethernetInputPane.add(in_streamIPLabel, c);

		in_streamIPField = new JIpAddressField();
		in_streamIPField.setPreferredSize(new Dimension(200, 20));
		c.gridx = 2;
		ethernetInputPane.add(in_streamIPField, c);

		// in_protocol
		JLabel in_protocolLabel = new JLabel(languageSet
				.getLanProperty("Protocol"), JLabel.LEFT);
		in_protocolLabel.setPreferredSize(new Dimension(110, 20));
		c.gridx = 4;
		ethernetInputPane.add(in_protocolLabel, c);

		in_protocolCbo = new JComboBox();
		in_protocolCbo.setPreferredSize(new Dimension(150, 20));
		// Items are matched by text: setIn_protocol selects "UDP" or "RTP" by string, and
		// getIn_protocol compares the selected string, so renaming an item here breaks both
		// conversions.
		in_protocolCbo.addItem("UDP");
		in_protocolCbo.addItem("RTP");
		c.gridx = 6;
		ethernetInputPane.add(in_protocolCbo, c);

		// in_sourceGateway (streamGateway)
		JLabel in_streamGatewayLabel = new JLabel(languageSet
				.getLanProperty("Stream Gateway"), JLabel.LEFT);
		in_streamGatewayLabel.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 2;
		ethernetInputPane.add(in_streamGatewayLabel, c);

		in_streamGatewayField = new JIpAddressField();
		in_streamGatewayField.setPreferredSize(new Dimension(200, 20));
		c.gridx = 2;
		ethernetInputPane.add(in_streamGatewayField, c);

		// in_smoothing(In_smoothing)
		JLabel in_smoothingLabel = new JLabel(languageSet
				.getLanProperty("In_smoothing"), JLabel.LEFT);
		in_smoothingLabel.setPreferredSize(new Dimension(110, 20));
		c.gridx = 4;
		ethernetInputPane.add(in_smoothingLabel, c);

		in_smoothingCbo = new JComboBox();
		in_smoothingCbo.setPreferredSize(new Dimension(150, 20));
		// The order of items has no meaning to the code; the setter and getter map codes to these
		// exact strings (0 Auto, 1 Fixed Rate, 2 disable).
		in_smoothingCbo.addItem("Auto");
		in_smoothingCbo.addItem("Fixed Rate");
		in_smoothingCbo.addItem("disable");
		c.gridx = 6;
		ethernetInputPane.add(in_smoothingCbo, c);

		// in_sourceNetmask(streamNetmask)
		JLabel in_streamNetmaskLabel = new JLabel(languageSet
				.getLanProperty("Stream Netmask"), JLabel.LEFT);
		in_streamNetmaskLabel.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 3;
		ethernetInputPane.add(in_streamNetmaskLabel, c);

		in_streamNetmaskField = new JIpAddressField();
		in_streamNetmaskField.setPreferredSize(new Dimension(200, 20));
		c.gridx = 2;
		ethernetInputPane.add(in_streamNetmaskField, c);

		// in_tsBitRate(TS Bit Rate)
		JLabel in_tsBitRateLabel = new JLabel(languageSet
				.getLanProperty("TS Bit Rate"), JLabel.LEFT);
		in_tsBitRateLabel.setPreferredSize(new Dimension(110, 20));
		c.gridx = 4;
		ethernetInputPane.add(in_tsBitRateLabel, c);

		in_tsBitRateField = new JTextField();
		in_tsBitRateField.setPreferredSize(new Dimension(150, 20));
		c.gridx = 6;
		ethernetInputPane.add(in_tsBitRateField, c);

		// in_sourceMacAddress (streamMAC)
		JLabel in_streamMacLabel = new JLabel(languageSet
				.getLanProperty("Stream MAC Address"), JLabel.LEFT);
		in_streamMacLabel.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 4;
		ethernetInputPane.add(in_streamMacLabel, c);

		// Read-only: the MAC address is shown from the bean but cannot be typed in, and
		// sinkIpOneInputInfo is called without any MAC argument.
		in_streamMacField = new JTextField();
		in_streamMacField.setPreferredSize(new Dimension(200, 20));
		in_streamMacField.setEditable(false);
		c.gridx = 2;
		ethernetInputPane.add(in_streamMacField, c);

		ethernetInputPane.setBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("Ethernet Input")));
		return ethernetInputPane;
	}

	/**
	 * Same label/widget grid as the input pane, but gridwidth alternates: 1 for the left pair
	 * (gridx 0 and 2) and 2 for the right pair (gridx 4 and 6). Because the constraints object is
	 * reused, gridwidth has to be reset before each pair.
	 */
	private JPanel buildEthernetOutputPane() {
		JPanel ethernetOutputPane = new JPanel();
		ethernetOutputPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// out_ethernetSource(Source)
		JLabel out_ethernetSourceLabel = new JLabel(languageSet
				.getLanProperty("Source"));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		ethernetOutputPane.add(out_ethernetSourceLabel, c);

		// Starts with three items. setOut_ethernetSource passes this combo to
		// Agent4000PSourceSelect.sourceISBy2 together with the board type and function selection,
		// so the selection after display is decided by that call, not here.
		out_ethernetSourceCbo = new JComboBox();
		out_ethernetSourceCbo.setPreferredSize(new Dimension(100, 20));
		out_ethernetSourceCbo.addItem("ASI");
		out_ethernetSourceCbo.addItem("Tuner");
		out_ethernetSourceCbo.addItem("CI Descramble");
		c.gridx = 2;
		ethernetOutputPane.add(out_ethernetSourceCbo, c);

		// out_sourceIP(Stream IP)
		JLabel out_sourceIPLabel = new JLabel(languageSet
				.getLanProperty("Stream IP"));
		c.gridwidth = 2;
		c.gridx = 4;
		ethernetOutputPane.add(out_sourceIPLabel, c);

		out_sourceIPField = new JIpAddressField();
		out_sourceIPField.setPreferredSize(new Dimension(200, 20));
		c.gridx = 6;
		ethernetOutputPane.add(out_sourceIPField, c);

		// out_sourceUDPPort(Stream UDP Port)
		JLabel out_sourceUDPPortLabel = new JLabel(languageSet
				.getLanProperty("Stream UDP Port"));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		ethernetOutputPane.add(out_sourceUDPPortLabel, c);

		out_sourceUDPPortField = new JTextField();
		out_sourceUDPPortField.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		ethernetOutputPane.add(out_sourceUDPPortField, c);

		// out_sourceNetmask(Stream Netmask)
		JLabel out_sourceNetmaskLabel = new JLabel(languageSet
				.getLanProperty("Stream Netmask"));
		c.gridwidth = 2;
		c.gridx = 4;
		ethernetOutputPane.add(out_sourceNetmaskLabel, c);

		out_sourceNetmaskField = new JIpAddressField();
		out_sourceNetmaskField.setPreferredSize(new Dimension(200, 20));
		c.gridx = 6;
		ethernetOutputPane.add(out_sourceNetmaskField, c);

		// out_multicastUDPPort(Multicast UDP Port)
		JLabel out_multicastUDPPortLabel = new JLabel(languageSet
				.getLanProperty("Multicast UDP Port"));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		ethernetOutputPane.add(out_multicastUDPPortLabel, c);

		out_multicastUDPPortField = new JTextField();
		out_multicastUDPPortField.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		ethernetOutputPane.add(out_multicastUDPPortField, c);

		// out_sourceGateway(Stream Gateway)
		JLabel out_sourceGatewayLabel = new JLabel(languageSet
				.getLanProperty("Stream Gateway"));
		c.gridwidth = 2;
		c.gridx = 4;
		ethernetOutputPane.add(out_sourceGatewayLabel, c);

		out_sourceGatewayField = new JIpAddressField();
		out_sourceGatewayField.setPreferredSize(new Dimension(200, 20));
		c.gridx = 6;
		ethernetOutputPane.add(out_sourceGatewayField, c);

		// out_tsPktsPerUDP(TS Pkts Per UDP)
		JLabel out_tsPktsPerUDPLabel = new JLabel(languageSet
				.getLanProperty("TS Pkts Per UDP"));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		ethernetOutputPane.add(out_tsPktsPerUDPLabel, c);

		out_tsPktsPerUDPCbo = new JComboBox();
		out_tsPktsPerUDPCbo.setPreferredSize(new Dimension(100, 20));
		// Items are digit strings "1" to "7". The setter selects String.valueOf(n), so for a
		// non-editable combo a value outside 1 to 7 leaves the current selection unchanged; the
		// getter can always parse the selected item.
		out_tsPktsPerUDPCbo.addItem("1");
		out_tsPktsPerUDPCbo.addItem("2");
		out_tsPktsPerUDPCbo.addItem("3");
		out_tsPktsPerUDPCbo.addItem("4");
		out_tsPktsPerUDPCbo.addItem("5");
		out_tsPktsPerUDPCbo.addItem("6");
		out_tsPktsPerUDPCbo.addItem("7");
		c.gridx = 2;
		ethernetOutputPane.add(out_tsPktsPerUDPCbo, c);

		// out_multicastIP(Multicast IP)
		JLabel out_multicastIPLabel = new JLabel(languageSet
				.getLanProperty("Multicast IP"));
		c.gridwidth = 2;
		c.gridx = 4;
		ethernetOutputPane.add(out_multicastIPLabel, c);

		out_multicastIPField = new JIpAddressField();
		out_multicastIPField.setPreferredSize(new Dimension(200, 20));
		c.gridx = 6;
		ethernetOutputPane.add(out_multicastIPField, c);

		// out_protocol(Protocol)
		JLabel out_protocolLabel = new JLabel(languageSet
				.getLanProperty("Protocol"));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 4;
		ethernetOutputPane.add(out_protocolLabel, c);

		out_protocolCbo = new JComboBox();
		out_protocolCbo.setPreferredSize(new Dimension(100, 20));
		out_protocolCbo.addItem("UDP");
		out_protocolCbo.addItem("RTP");
		c.gridx = 2;
		ethernetOutputPane.add(out_protocolCbo, c);

		// out_sourceMacAddress(Stream MAC Address)
		JLabel out_sourceMacLabel = new JLabel(languageSet
				.getLanProperty("Stream MAC Address"));
		c.gridwidth = 2;
		c.gridx = 4;
		ethernetOutputPane.add(out_sourceMacLabel, c);

		out_sourceMacField = new JTextField();
		out_sourceMacField.setPreferredSize(new Dimension(200, 20));
		out_sourceMacField.setEditable(false);
		c.gridx = 6;
		ethernetOutputPane.add(out_sourceMacField, c);

		// out_ttl(Time To Live)
		JLabel out_ttlLabel = new JLabel(languageSet
				.getLanProperty("Time To Live"));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 5;
		ethernetOutputPane.add(out_ttlLabel, c);

		out_ttlCbo = new JComboBox();
		out_ttlCbo.setPreferredSize(new Dimension(100, 20));
		// Same scheme as packets per UDP, with the range 1 to 5; for example, a TTL of 8 from the
		// bean selects nothing new and the combo keeps showing its previous value.
		out_ttlCbo.addItem("1");
		out_ttlCbo.addItem("2");
		out_ttlCbo.addItem("3");
		out_ttlCbo.addItem("4");
		out_ttlCbo.addItem("5");
		c.gridx = 2;
		ethernetOutputPane.add(out_ttlCbo, c);

		// out_serviceType(Type Of Service)
		JLabel out_typeOfServiceLabel = new JLabel(languageSet
				.getLanProperty("Type Of Service"));
		c.gridwidth = 2;
		c.gridx = 4;
		ethernetOutputPane.add(out_typeOfServiceLabel, c);

		out_typeOfServiceCbo = new JComboBox();
		out_typeOfServiceCbo.setPreferredSize(new Dimension(200, 20));
		// These five strings correspond to codes 0 to 4 in setOut_serviceType and
		// getOut_serviceType; the text must match exactly for both conversions.
		out_typeOfServiceCbo.addItem("Normal");
		out_typeOfServiceCbo.addItem("MIN DELAY");
		out_typeOfServiceCbo.addItem("MAX THROUGHPUT");
		out_typeOfServiceCbo.addItem("MAX RELIABILITY");
		out_typeOfServiceCbo.addItem("MIN MONETARY COST");
		c.gridx = 6;
		ethernetOutputPane.add(out_typeOfServiceCbo, c);

		ethernetOutputPane.setBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("Ethernet Output")));
		return ethernetOutputPane;
	}

	/**
	 * This block is to build the button pane of Ethernet Info.
	 */

	private JPanel buildButtonPane() {

		JPanel buttonPane = new JPanel();
		apply = new JButton(languageSet.getLanProperty("Apply"));
		// The action command, not the translated button text, is what actionPerformed compares, so
		// the buttons keep working whatever the language.
		apply.setActionCommand("apply");
		apply.setToolTipText("set data to device");
		apply.addActionListener(this);
		buttonPane.add(apply);

		refresh = new JButton(languageSet.getLanProperty("Refresh"));
		refresh.setActionCommand("refresh");
		refresh.setToolTipText("gain device's current data");
		refresh.addActionListener(this);
		buttonPane.add(refresh);

		load = new JButton(languageSet.getLanProperty("Load"));
		load.setActionCommand("load");
		load.setToolTipText("get data from file");
		load.addActionListener(this);
		buttonPane.add(load);

		save = new JButton(languageSet.getLanProperty("Save"));
		save.setActionCommand("save");
		save.setToolTipText("save data to file");
		save.addActionListener(this);
		buttonPane.add(save);

		return buttonPane;
	}

	/**
	 * This block is for setter and getter
	 */

	// Input in_multicastUDPPort
	public void setIn_multicastUDPPort(int in_multicastUDPPort) {
		// Writes the number as decimal text; for example, 1234 becomes "1234".
		in_multicastUDPPortField.setText(String.valueOf(in_multicastUDPPort));
	}

	private int getIn_multicastUDPPort() {
		// An empty or all-blank field returns -1 and is sent to the device as -1. Surrounding
		// spaces are trimmed, so " 5000 " gives 5000. Non-numeric text makes Integer.parseInt
		// throw NumberFormatException, which actionPerformed does not catch.
		String in_multicastUDPPort = in_multicastUDPPortField.getText().trim();
		if (in_multicastUDPPort.equals("")) {
			return -1;
		} else {
			return Integer.parseInt(in_multicastUDPPort);
		}
	}

	// Input in_sourceIP
	public void setIn_sourceIP(String in_sourceIP) {
		in_streamIPField.setIpAddress(in_sourceIP);
	}

	private String getIn_sourceIP() {
		return in_streamIPField.getIpAddress();
	}

	// Input in_protocol
	public void setIn_protocol(int in_protocol) {
		// Only 0 selects UDP; every other code, including negative ones, selects RTP.
		switch (in_protocol) {
		case 0:
			in_protocolCbo.setSelectedItem("UDP");
			break;
		default:
			in_protocolCbo.setSelectedItem("RTP");
			break;
		}
	}

	private int getIn_protocol() {
		String in_protocol = (String) in_protocolCbo.getSelectedItem();
		// This is the inverse of the setter: UDP gives 0 and anything else gives 1, so a bean code
		// of 5 is shown as RTP and read back as 1.
		if (in_protocol.equals("UDP")) {
			return 0;
		} else {
			return 1;
		}
	}

	// Input in_sourceNetmask
	public void setIn_sourceNetmask(String in_sourceNetmask) {
		in_streamNetmaskField.setIpAddress(in_sourceNetmask);
	}

	private String getIn_sourceNetmask() {
		return in_streamNetmaskField.getIpAddress();
	}

	// Input in_smoothing
	public void setIn_smoothing(int in_smoothing) {
		// Code 0 selects Auto and 1 selects Fixed Rate; any other value selects disable.
		switch (in_smoothing) {
		case 0:
			in_smoothingCbo.setSelectedItem("Auto");
			break;
		case 1:
			in_smoothingCbo.setSelectedItem("Fixed Rate");
			break;
		default:
			in_smoothingCbo.setSelectedItem("disable");
			break;
		}
	}

	private int getIn_smoothing() {
		String in_smoothing = (String) in_smoothingCbo.getSelectedItem();
		// Auto gives 0 and disable gives 2, while every other selection falls to 1, which here can
		// only be Fixed Rate.
		if (in_smoothing.equals("Auto")) {
			return 0;
		} else if (in_smoothing.equals("disable")) {
			return 2;
		} else {
			return 1;
		}
	}

	// Input in_sourceGateway
	public void setIn_sourceGateway(String in_sourceGateway) {
		in_streamGatewayField.setIpAddress(in_sourceGateway);
	}

	private String getIn_sourceGateway() {
		return in_streamGatewayField.getIpAddress();

	}

	// Input in_sourceMacAddress
	public void setIn_sourceMacAddress(String in_sourceMacAddress) {
		in_streamMacField.setText(in_sourceMacAddress);
	}

	private String getIn_sourceMacAddress() {
		// Trimmed, unlike getOut_sourceMacAddress, which returns the output field's text exactly
		// as it is.
		return in_streamMacField.getText().trim();
	}

	// Input in_multicastIP
	public void setIn_multicastIP(String in_multicastIP) {
		in_multicastIPField.setIpAddress(in_multicastIP);
	}

	private String getIn_multicastIP() {
		return in_multicastIPField.getIpAddress();
	}

	// Input in_tsBitRate
	public void setIn_tsBitRate(int in_tsBitRate) {
		in_tsBitRateField.setText(String.valueOf(in_tsBitRate));
	}

	private int getIn_tsBitRate() {
		// Same rule as the port fields: blank gives -1, digits are parsed, and other text throws
		// NumberFormatException.
		String in_tsBitRate = in_tsBitRateField.getText().trim();
		if (in_tsBitRate.equals("")) {
			return -1;
		} else {
			return Integer.parseInt(in_tsBitRate);
		}
	}

	// Output out_sourceIP
	public void setOut_sourceIP(String out_sourceIP) {
		out_sourceIPField.setIpAddress(out_sourceIP);
	}

	private String getOut_sourceIP() {
		return out_sourceIPField.getIpAddress();
	}

	// Output out_sourceUDPPort
	public void setOut_sourceUDPPort(int out_sourceUDPPort) {
		out_sourceUDPPortField.setText(String.valueOf(out_sourceUDPPort));
	}

	private int getOut_sourceUDPPort() {
		// Blank gives -1, which the producer may report back as result code 18 on Apply.
		String out_sourceUDPPort = out_sourceUDPPortField.getText().trim();
		if (out_sourceUDPPort.equals("")) {
			return -1;
		} else {
			return Integer.parseInt(out_sourceUDPPort);
		}
	}

	// Output out_multicastIP
	public void setOut_multicastIP(String out_multicastIP) {
		out_multicastIPField.setIpAddress(out_multicastIP);
	}

	private String getOut_multicastIP() {
		return out_multicastIPField.getIpAddress();
	}

	// Output out_tsPktsPerUDP
	public void setOut_tsPktsPerUDP(int out_tsPktsPerUDP) {
		out_tsPktsPerUDPCbo.setSelectedItem(String.valueOf(out_tsPktsPerUDP));
	}

	private int getOut_tsPktsPerUDP() {
		// Safe to parse because every item in this combo is a digit string from "1" to "7".
		return Integer.parseInt((String) out_tsPktsPerUDPCbo.getSelectedItem());
	}

	// Output out_ttl
	public void setOut_ttl(int out_ttl) {
		out_ttlCbo.setSelectedItem(String.valueOf(out_ttl));
	}

	private int getOut_ttl() {
		// Every TTL item is a digit string from "1" to "5", so parsing always succeeds.
		return Integer.parseInt((String) out_ttlCbo.getSelectedItem());
	}

	// Output out_sourceNetmask
	public void setOut_sourceNetmask(String out_sourceNetmask) {
		out_sourceNetmaskField.setIpAddress(out_sourceNetmask);
	}

	private String getOut_sourceNetmask() {
		return out_sourceNetmaskField.getIpAddress();
	}

	// Output out_sourceGateway
	public void setOut_sourceGateway(String out_sourceGateway) {
		out_sourceGatewayField.setIpAddress(out_sourceGateway);
	}

	private String getOut_sourceGateway() {
		return out_sourceGatewayField.getIpAddress();
	}

	// Output out_sourceMacAddress
	public void setOut_sourceMacAddress(String out_sourceMacAddress) {
		out_sourceMacField.setText(out_sourceMacAddress);
	}

	private String getOut_sourceMacAddress() {
		return out_sourceMacField.getText();
	}

	// Output out_multicastUDPPort
	public void setOut_multicastUDPPort(int out_multicastUDPPort) {
		out_multicastUDPPortField
				.setText(String.valueOf(out_multicastUDPPort));
	}

	private int getOut_multicastUDPPort() {
		// Blank gives -1; a bad value here may come back from the producer as result code 19 or
		// 20, both shown as a multicast UDP port error.
		String out_multicastUDPPort = out_multicastUDPPortField.getText()
				.trim();
		if (out_multicastUDPPort.equals("")) {
			return -1;
		} else {
			return Integer.parseInt(out_multicastUDPPort);
		}
	}

	// Output out_protocol
	public void setOut_protocol(int out_protocol) {
		// Unlike setIn_protocol, only 0 and 1 are handled; any other code leaves the current
		// selection, which is UDP on a freshly built panel.
		switch (out_protocol) {
		case 0:
			out_protocolCbo.setSelectedItem("UDP");
			break;
		case 1:
			out_protocolCbo.setSelectedItem("RTP");
			break;
		}
	}

	private int getOut_protocol() {
		String out_protocol = (String) out_protocolCbo.getSelectedItem();
		if (out_protocol.equals("UDP")) {
			return 0;
		} else {
			return 1;
		}
	}

	// Output out_serviceType
	public void setOut_serviceType(int out_serviceType) {
		// Codes 0 to 4 select the matching item in list order; any other code leaves the selection
		// unchanged.
		switch (out_serviceType) {
		case 0:
			out_typeOfServiceCbo.setSelectedItem("Normal");
			break;
		case 1:
			out_typeOfServiceCbo.setSelectedItem("MIN DELAY");
			break;
		case 2:
			out_typeOfServiceCbo.setSelectedItem("MAX THROUGHPUT");
			break;
		case 3:
			out_typeOfServiceCbo.setSelectedItem("MAX RELIABILITY");
			break;
		case 4:
			out_typeOfServiceCbo.setSelectedItem("MIN MONETARY COST");
			break;
		}
	}

	private int getOut_serviceType() {
		String out_serviceType = (String) out_typeOfServiceCbo
				.getSelectedItem();
		// The final else catches "MIN MONETARY COST", so that item reads back as 4.
		if (out_serviceType.equals("Normal")) {
			return 0;
		} else if (out_serviceType.equals("MIN DELAY")) {
			return 1;
		} else if (out_serviceType.equals("MAX THROUGHPUT")) {
			return 2;
		} else if (out_serviceType.equals("MAX RELIABILITY")) {
			return 3;
		} else {
			return 4;
		}
	}

	// Output out_ethernetSource
	public void setOut_ethernetSource(int out_ethernetSource) {
		// Both values are read fresh from the bean on every call, so this setter needs a non-null
		// bean even though it is public.
		int externalBoardType = getExternal_board_Type();
		int functionSelection = getFunctionSelection();
		// Codes map to labels as 0 ASI, 1 Tuner, 2 IP, 3 CI Descramble, 4 Mux TS. "IP" and "Mux
		// TS" are not among the combo's initial items, and any other code makes no call at all.
		switch (out_ethernetSource) {
		case 0:
			Agent4000PSourceSelect.sourceISBy2(externalBoardType,
					functionSelection, out_ethernetSourceCbo, "ASI");
			break;
		case 1:
			Agent4000PSourceSelect.sourceISBy2(externalBoardType,
					functionSelection, out_ethernetSourceCbo, "Tuner");
			break;
		case 2:
			Agent4000PSourceSelect.sourceISBy2(externalBoardType,
					functionSelection, out_ethernetSourceCbo, "IP");
			break;
		case 3:
			Agent4000PSourceSelect.sourceISBy2(externalBoardType,
					functionSelection, out_ethernetSourceCbo, "CI Descramble");
			break;
		case 4:
			Agent4000PSourceSelect.sourceISBy2(externalBoardType,
					functionSelection, out_ethernetSourceCbo, "Mux TS");
			break;
		}
	}

	private int getOut_ethernetSource() {
		String out_ethernetSource = (String) out_ethernetSourceCbo
				.getSelectedItem();
		// Inverse of the setter's code table. Any text not listed, including "CI Descramble",
		// falls to the else branch and gives 3.
		if (out_ethernetSource.equals("ASI")) {
			return 0;
		} else if (out_ethernetSource.equals("Tuner")) {
			return 1;
		} else if (out_ethernetSource.equals("IP")) {
			return 2;
		} else if (out_ethernetSource.equals("Mux TS")) {
			return 4;
		} else {
			return 3;
		}
	}

	// get external_board_type
	private int getExternal_board_Type(){
		// Board type 1 means output and 2 means input in displayValues and actionPerformed; no
		// null check is made here.
		return agent4000PEthernetInfoBean.getExternalBoardType();
	}
	
	// get function selection
	private int getFunctionSelection(){
		return agent4000PEthernetInfoBean.getFunctionSelection();
	}

	public void actionPerformed(ActionEvent e) {
		// Apply does nothing without a bean, so the bean-less pane from main never calls a
		// producer.
		if ("apply".equals(e.getActionCommand())) {
			if (agent4000PEthernetInfoBean != null) {
				// Starts at -1, so if the board type is neither 1 nor 2, no producer call is made
				// and no dialog appears, because -1 matches none of the result branches.
				int result = -1;
				// Assumes the bean's producer is an AgentPContentBeanProducer; any other producer
				// type throws ClassCastException here.
				AgentPContentBeanProducer producer = (AgentPContentBeanProducer) agent4000PEthernetInfoBean
						.getProducer();
				switch (getExternal_board_Type()) {
				case 1:
					// Arguments are collected from the widgets in the order sinkIpOneOutputInfo
					// expects; blank port fields are sent as -1. A NumberFormatException from a
					// port field stops the apply before any call is made.
					result = producer.sinkIpOneOutputInfo(getOut_sourceIP(),
							getOut_sourceUDPPort(), getOut_multicastIP(),
							getOut_tsPktsPerUDP(), getOut_ttl(),
							getOut_sourceNetmask(), getOut_sourceGateway(),
							getOut_multicastUDPPort(), getOut_protocol(),
							getOut_serviceType(), getOut_ethernetSource());
					break;
				case 2:
					// Input values are sent from the stream IP, netmask and gateway fields, as
					// well as the multicast, protocol, smoothing and bit-rate widgets; the
					// read-only MAC field is not part of this call.
					result = producer.sinkIpOneInputInfo(
							getIn_sourceIP(), getIn_sourceNetmask(),
							getIn_sourceGateway(), getIn_multicastIP(),
							getIn_multicastUDPPort(), getIn_protocol(),
							getIn_smoothing(), getIn_tsBitRate());
					break;
				}
				// Result codes are shown as follows: 0 success, 1 null error, 18 source UDP port
				// error, 19 and 20 both the multicast UDP port error, and 21 the TS bit rate
				// error. Any other code shows no dialog.
				if (0 == result) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("Submit Successfully"));
				} else if (1 == result) {
					JOptionPane
							.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
									languageSet.getLanProperty("Null Error"),
									languageSet.getLanProperty("Warning"),
									JOptionPane.WARNING_MESSAGE);
				} else if (18 == result) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("Source UDP Port Error"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				} else if (19 == result) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Multicast UDP Port Error"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				} else if (20 == result) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Multicast UDP Port Error"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				} else if (21 == result) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("In TS Bit Rate Error"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				}
			}
		} else if ("refresh".equals(e.getActionCommand())) {
			// Refresh only calls the producer's update method; this pane reloads none of its own
			// widgets here.
			if (agent4000PEthernetInfoBean != null) {
				AgentPContentBeanProducer producer = (AgentPContentBeanProducer) agent4000PEthernetInfoBean
						.getProducer();
				producer.updatePEthernetInfoData();
			}
		}
	}

	/**
	 * Test launcher: creates a PropertySet, then shows a bean-less pane in a frame, so only the
	 * output sub-panel appears with empty fields and the Apply and Refresh buttons do nothing.
	 */
	public static void main(String[] args) {

		// for testing the gui module
		new PropertySet();
		JFrame frame = new JFrame("Ethernet Output Pane");
		frame.getContentPane().add(new P4000IpOneInfoPane());
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
}
