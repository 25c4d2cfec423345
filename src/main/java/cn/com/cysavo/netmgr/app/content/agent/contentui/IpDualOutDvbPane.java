/*
 * Edits one uni/multicast destination: an enable flag, the IP address, the UDP port and the target
 * MAC. setIpOutDvbInfo splits an IpOutDvbInfo across the four fields. A negative number or null
 * string from the info disables that field, or makes it read-only for the MAC, instead of showing
 * a value. Each getter then returns -1 or null for that field, so callers can tell a missing value
 * from a real one.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class IpDualOutDvbPane extends JPanel {

	private static final long serialVersionUID = 1L;

	private JCheckBox jcbEnable;

	private JIpAddressField jifUniMulticastIp;

	private JNumberField jnfUniMulticastUdpPort;

	private JMacAddressField jmfTargetMac;

	/**
	 * Fetched in the constructor before buildUI, which needs it for the label texts.
	 */
	private PropertySet languageSet = null;

	private String borderTitle = "";

	public IpDualOutDvbPane(String borderTitle) {
		languageSet = PropertySet.getInstance();

		this.borderTitle = borderTitle;

		buildUI();
	}

	private void buildUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		jcbEnable = new JCheckBox("Enable");
		jcbEnable.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		add(jcbEnable, c);

		JLabel jlMulticastIp = new JLabel(
				languageSet.getLanProperty("Uni/Multicast IP"),
				SwingConstants.LEFT);
		jlMulticastIp.setPreferredSize(new Dimension(165, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		add(jlMulticastIp, c);

		jifUniMulticastIp = new JIpAddressField();
		jifUniMulticastIp.setPreferredSize(new Dimension(210, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		add(jifUniMulticastIp, c);

		JLabel jlMulticastUp = new JLabel(
				languageSet.getLanProperty("Uni/Multicast UDP Port"),
				SwingConstants.LEFT);
		jlMulticastUp.setPreferredSize(new Dimension(165, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		add(jlMulticastUp, c);

		// The port field shows the value capped by setUniMulticastUdpPort and is read back as
		// text.
		jnfUniMulticastUdpPort = new JNumberField(5, 0, 65535);
		jnfUniMulticastUdpPort.setPreferredSize(new Dimension(120, 20));
		jnfUniMulticastUdpPort.setToolTipText("1 ~ 65535");
		c.gridwidth = 1;
		c.gridx = 1;
		add(jnfUniMulticastUdpPort, c);

		JLabel jlTargetMac = new JLabel(
				languageSet.getLanProperty("Target MAC Address"),
				SwingConstants.LEFT);
		jlTargetMac.setPreferredSize(new Dimension(165, 20));
		c.gridx = 0;
		c.gridy = 3;
		add(jlTargetMac, c);

		jmfTargetMac = new JMacAddressField();
		jmfTargetMac.setPreferredSize(new Dimension(210, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		add(jmfTargetMac, c);
		
		Border emptyBoder = BorderFactory.createEmptyBorder(1, 1, 5, 1);
		Border titleBorder = BorderFactory.createTitledBorder(borderTitle);
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder,
				emptyBoder);
		setBorder(compoundBorder);
	}

	/**
	 * The port cap passed here is 65535, the largest UDP port.
	 */
	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		int enable = ipOutDvbInfo.getEnable();
		String uniMulticastIp = ipOutDvbInfo.getMulticastIp();
		int uniMulticastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
		String targetMac = ipOutDvbInfo.getTargetMac();

		setIpOutEnable(enable);
		setUniMulticastIp(uniMulticastIp);
		setUniMulticastUdpPort(uniMulticastUdpPort, 65535);
		setTargetMac(targetMac);
	}

	/**
	 * Returns 1 for checked and 0 for unchecked, or -1 once a negative enable value has disabled
	 * the box.
	 */
	public int getIpOutEnable() {
		int selEnable = -1;

		if (jcbEnable.isEnabled()) {
			if (jcbEnable.isSelected()) {
				selEnable = 1;
			} else {
				selEnable = 0;
			}
		}

		return selEnable;
	}

	/**
	 * A non-negative value other than 0 or 1 keeps the current check state but still enables the
	 * box.
	 */
	private void setIpOutEnable(int enable) {
		if (enable < 0)
			jcbEnable.setEnabled(false);
		else {
			switch (enable) {
			case 0:
				jcbEnable.setSelected(false);
				break;
			case 1:
				jcbEnable.setSelected(true);
				break;
			}
			jcbEnable.setEnabled(true);
		}
	}

	public String getUniMulticastIp() {
		if (jifUniMulticastIp.isEnabled())
			return jifUniMulticastIp.getIpAddress();
		return null;
	}

	/**
	 * A null address leaves the previous text in place but disables the field.
	 */
	private void setUniMulticastIp(String uniMulticastIp) {
		if (uniMulticastIp == null)
			jifUniMulticastIp.setEnabled(false);
		else {
			jifUniMulticastIp.setIpAddress(uniMulticastIp);
			jifUniMulticastIp.setEnabled(true);
		}
	}

	/**
	 * Returns the trimmed text instead of a number, so parsing is left to the caller; null means
	 * disabled.
	 */
	public String getUniMulticastUdpPort() {
		if (jnfUniMulticastUdpPort.isEnabled())
			return jnfUniMulticastUdpPort.getText().trim();
		return null;
	}

	/**
	 * A negative port disables the field and keeps its old text. Values at or above maxValue are
	 * capped, e.g. 70000 shows as 65535.
	 */
	private void setUniMulticastUdpPort(int uniMulticastUdpPort, int maxValue) {
		if (uniMulticastUdpPort < 0)
			jnfUniMulticastUdpPort.setEnabled(false);
		else {
			if (uniMulticastUdpPort >= maxValue)
				uniMulticastUdpPort = maxValue;

			jnfUniMulticastUdpPort
					.setText(String.valueOf(uniMulticastUdpPort));
			jnfUniMulticastUdpPort.setEnabled(true);
		}
	}

	/**
	 * This field uses its editable state as the flag for a missing value, unlike the other fields,
	 * which use enabled.
	 */
	public String getTargetMac() {
		if (jmfTargetMac.isEditable())
			return jmfTargetMac.getMacAddress();
		return null;
	}

	private void setTargetMac(String targetMac) {
		if (targetMac == null)
			jmfTargetMac.setEditable(false);
		else {
			jmfTargetMac.setMacAddress(targetMac);
			jmfTargetMac.setEditable(true);
		}
	}
}
