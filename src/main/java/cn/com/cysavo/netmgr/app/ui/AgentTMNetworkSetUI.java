/*
 * Builds a Swing panel of labelled address fields, grouped into three titled boxes stacked inside
 * a scroll pane. The constructor gives the shared GridBagConstraints its padding. It then calls
 * buildUI, which calls buildNetworkSetUi, and that calls the three group builders in order. Every
 * builder changes that one constraints object, so each sets its own grid values before adding
 * anything. The component fields stay null until the constructor finishes. main shows the panel in
 * a frame.
 */
package cn.com.cysavo.netmgr.app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentTMNetworkSetUI extends JPanel {

	private static final long serialVersionUID = 3153508787981331711L;
	
	JLabel deviceIPLabel;
	JLabel subnetMaskLabel;
	JLabel gatewayLabel;
	JLabel macLabel;
	JLabel upgradeLabel;
	JLabel upgradeIPLabel;
	JLabel serverIPLabel;
	
	IPAddressField deviceIpField;
	IPAddressField subMaskField;
	IPAddressField gatewayField;
	IPAddressField macField;
	IPAddressField upgradeIpField;
	IPAddressField serverIpField;
	
	JComboBox upgradecbo;
	
	JScrollPane uiSP;
	
	/**
	 * One constraints object is reused by every add call. GridBagLayout copies the constraints
	 * when a component is added, so changing c afterwards does not move components already placed.
	 */
	GridBagConstraints c = new GridBagConstraints();	
	public AgentTMNetworkSetUI() {
		// The insets are set once here and never changed, so every cell in all four grids gets 5
		// pixels of padding on each side.
		c.insets = new Insets(5, 5, 5, 5);
		buildUI();

	}
	
	/**
	 * Each label takes columns 0 and 1 (gridwidth 2) and its field takes columns 2 and 3. Rows 0
	 * to 3 hold one label and field pair each.
	 */
	private JPanel buildTargetDevUi() {
		JPanel targetDevice = new JPanel();
		targetDevice.setLayout(new GridBagLayout());
		deviceIPLabel = new JLabel("Device IP", JLabel.RIGHT);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.gridheight = 1;
		targetDevice.add(deviceIPLabel, c);
		deviceIpField = new IPAddressField();
		deviceIpField.setPreferredSize(new Dimension(200,20));
		c.gridx = 2;
		targetDevice.add(deviceIpField, c);
		subnetMaskLabel = new JLabel("Subnet Mask", JLabel.RIGHT);
		// Only gridx and gridy change from here on; gridwidth 2 and gridheight 1 carry over from
		// the first row.
		c.gridx = 0;
		c.gridy = 1;
		targetDevice.add(subnetMaskLabel, c);
		subMaskField = new IPAddressField();
		subMaskField.setPreferredSize(new Dimension(200,20));
		c.gridx = 2;
		targetDevice.add(subMaskField, c);
		gatewayLabel = new JLabel("Gateway", JLabel.RIGHT);
		c.gridx = 0;
		c.gridy = 2;
		targetDevice.add(gatewayLabel, c);
		gatewayField = new IPAddressField();
		c.gridx = 2;
		gatewayField.setPreferredSize(new Dimension(200,20));
		targetDevice.add(gatewayField, c);
		macLabel = new JLabel("MAC Address", JLabel.RIGHT);
		c.gridx = 0;
		c.gridy = 3;
		targetDevice.add(macLabel, c);
		macField = new IPAddressField();
		c.gridx = 2;
		macField.setPreferredSize(new Dimension(200,20));
		// The field and its four sub-fields ip1 to ip4 are all set non-editable, so no part of
		// this field accepts typing.
		macField.setEditable(false);
		macField.ip1.setEditable(false);
		macField.ip2.setEditable(false);
		macField.ip3.setEditable(false);
		macField.ip4.setEditable(false);
		targetDevice.add(macField, c);
		targetDevice.setBorder(BorderFactory.createTitledBorder("Target Device"));
		return targetDevice;
	}
	
	private JPanel buildUpgradeNetDevUi() {
		JPanel upgradeNetDevice = new JPanel();
		upgradeNetDevice.setLayout(new GridBagLayout());
		upgradeLabel = new JLabel("Upgrade", JLabel.RIGHT);
		// These values are set again because c still holds whatever buildTargetDevUi left in it.
		// Setting gridy back to 0 starts this new panel at its top row.
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		upgradeNetDevice.add(upgradeLabel, c);
		upgradecbo = new JComboBox();
		upgradecbo.setPreferredSize(new Dimension(200,20));
		// The first item added to the combo box becomes its initial selection, so "enable" is
		// shown by default.
		upgradecbo.addItem("enable");
		upgradecbo.addItem("disable");
		c.gridx = 2;
		upgradeNetDevice.add(upgradecbo, c);
		upgradeIPLabel = new JLabel("Upgrade IP", JLabel.RIGHT);
		c.gridx = 0;
		c.gridy = 1;
		upgradeNetDevice.add(upgradeIPLabel, c);
		upgradeIpField = new IPAddressField();
		upgradeIpField.setPreferredSize(new Dimension(200,20));
		c.gridx = 2;
		upgradeNetDevice.add(upgradeIpField, c);
		upgradeNetDevice.setBorder(BorderFactory
				.createTitledBorder("Upgrade Network Device"));
		return upgradeNetDevice;
	}
	
	private JPanel buildLocalUi() {
		JPanel localIP = new JPanel();
		localIP.setLayout(new GridBagLayout());
		// Unlike the other labels, this one keeps JLabel's default alignment.
		serverIPLabel = new JLabel("Server IP");
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		localIP.add(serverIPLabel, c);
		serverIpField = new IPAddressField();
		serverIpField.setPreferredSize(new Dimension(200,20));
		c.gridx = 2;
		localIP.add(serverIpField, c);
		localIP.setBorder(BorderFactory.createTitledBorder("Local IP"));
		return localIP;
	}
	
	private JPanel buildNetworkSetUi() {
		JPanel networkView = new JPanel();
		// The three builders run first and each changes c, so the grid values below are set again
		// before any of these panels is added.
		JPanel targetDevice = buildTargetDevUi();
		JPanel upgradeNetDevice = buildUpgradeNetDevUi();
		JPanel localIP = buildLocalUi();
		networkView.setLayout(new GridBagLayout());
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		networkView.add(targetDevice, c);
		// gridx stays 0, so the three groups stack in a single column in rows 0 to 2.
		c.gridy = 1;
		networkView.add(upgradeNetDevice, c);
		c.gridy = 2;
		networkView.add(localIP, c);
		return networkView;
	}
	
	private void buildUI() {
		JPanel networkView = buildNetworkSetUi();
		// The scroll pane adds scroll bars when the panel is shown smaller than the grid's
		// preferred size.
		uiSP = new JScrollPane(networkView);
		setLayout(new BorderLayout());
		add(uiSP, BorderLayout.CENTER);
		setBorder(BorderFactory.createTitledBorder("Network Info"));
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame("asd");
		frame.getContentPane().add(new AgentTMNetworkSetUI());
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// pack sizes the frame from the preferred sizes, including the 200x20 fields.
		frame.pack();
		frame.setVisible(true);
	}
}
