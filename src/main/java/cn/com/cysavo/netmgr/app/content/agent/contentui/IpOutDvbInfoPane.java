/*
 * A modal dialog for editing three DVB output settings: a multicast IP, a UDP port and a target
 * MAC address, with OK and Close buttons. A caller fills the fields from an IpOutDvbInfo through
 * setIpOutDvbInfo and then opens the dialog with the no-argument setVisible. Both button clicks go
 * to an IpOutDvbHandle, which is built with this dialog and reads the values back through the
 * public getters. A negative port disables the port field, and a null MAC makes the MAC field
 * read-only; the matching getter then returns null instead of the field text.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutDvbHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/*
 * IPOUT mode(DVB): Multicast IP, Multicast UDP Port, Target MAC Address, OK
 * button and Close button
 */
public class IpOutDvbInfoPane extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;

	private JIpAddressField jifMulticastIp;

	private JNumberField jnfMulticastUp;

	private JMacAddressField jmfTargetMac;

	private JButton jbOk;

	private JButton jbClose;

	private PropertySet languageSet = null;

	private IpOutDvbHandle ipOutDvbHandle = null;

	private IpOutUni_MultiDisposeIF ipOutUni_MultiDisposeIF;

	/**
	 * buildUI must run before initListener, because initListener attaches listeners to jbOk and
	 * jbClose, and buildUI is what creates them.
	 */
	public IpOutDvbInfoPane(JFrame frame) {
		super(frame);
		this.languageSet = PropertySet.getInstance();
		this.setModal(true);
		this.buildUI();
		this.initListener();
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());

		JPanel multicastInfoPane = this.buildMulticastInfoPane();

		JPanel buttonPane = this.buildButtonPane();

		this.add(multicastInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

		this.setTitle(this.languageSet.getLanProperty("DVB Mode Setting"));
	}

	private void initListener() {
		this.ipOutDvbHandle = new IpOutDvbHandle(this);
		this.jbOk.addActionListener(this);
		this.jbClose.addActionListener(this);
	}

	private JPanel buildMulticastInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		// One constraints object is reused for every cell, so each add depends on the gridx, gridy
		// and gridwidth values left by the adds before it. For example, the Target MAC label takes
		// gridwidth 1 from the port field above it.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlMulticastIp = new JLabel(this.languageSet
				.getLanProperty("Multi-Unicast IP"), SwingConstants.LEFT);
		jlMulticastIp.setPreferredSize(new Dimension(135, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlMulticastIp, c);

		this.jifMulticastIp = new JIpAddressField();
		this.jifMulticastIp.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(this.jifMulticastIp, c);

		JLabel jlMulticastUp = new JLabel(this.languageSet
				.getLanProperty("Multicast UDP Port"), SwingConstants.LEFT);
		jlMulticastUp.setPreferredSize(new Dimension(135, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMulticastUp, c);

		this.jnfMulticastUp = new JNumberField(5, 0, 65535);
		this.jnfMulticastUp.setPreferredSize(new Dimension(120, 20));
		this.jnfMulticastUp.setToolTipText("1 ~ 65535");
		c.gridwidth = 1;
		c.gridx = 1;
		pane.add(this.jnfMulticastUp, c);

		JLabel jlTargetMac = new JLabel(this.languageSet
				.getLanProperty("Target MAC Address"), SwingConstants.LEFT);
		jlTargetMac.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTargetMac, c);

		this.jmfTargetMac = new JMacAddressField();
		this.jmfTargetMac.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(this.jmfTargetMac, c);

		return pane;
	}

	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();

		this.jbOk = new JButton(this.languageSet.getLanProperty("OK"));
		this.jbOk.setActionCommand("ok");
		pane.add(this.jbOk);

		this.jbClose = new JButton(this.languageSet.getLanProperty("Close"));
		this.jbClose.setActionCommand("close");
		pane.add(this.jbClose);

		return pane;
	}

	/**
	 * The handler picks the action by comparing the event source with each button, not by the
	 * action commands set in buildButtonPane.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (this.jbOk == o)
			this.ipOutDvbHandle.okAction();
		else if (this.jbClose == o)
			this.ipOutDvbHandle.closeAction();
	}

	/**
	 * ipOutDvbInfo must be non-null. A null IP leaves the IP field's current contents unchanged.
	 */
	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		String multicastIp = ipOutDvbInfo.getMulticastIp();
		int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
		String targetMac = ipOutDvbInfo.getTargetMac();

		this.setMulticastIp(multicastIp);
		this.setMulticastUdpPort(multicastUdpPort);
		this.setTargetMac(targetMac);
	}

	public String getMulticastIp() {
		return this.jifMulticastIp.getIpAddress();
	}

	private void setMulticastIp(String multicastIp) {
		if (multicastIp != null)
			this.jifMulticastIp.setIpAddress(multicastIp);
	}

	/**
	 * Returns null when a negative port passed to setMulticastUdpPort has disabled the field;
	 * otherwise returns the trimmed text, which may be empty.
	 */
	public String getMulticastUdpPort() {
		if (this.jnfMulticastUp.isEnabled())
			return this.jnfMulticastUp.getText().trim();
		else
			return null;

	}

	/**
	 * A negative value disables the field and leaves its old text in place. Values of 65535 or
	 * more are clamped, so 70000 is shown as "65535". Any other value is shown as given and the
	 * field is enabled again.
	 */
	private void setMulticastUdpPort(int multicastUdpPort) {
		if (multicastUdpPort < 0)
			this.jnfMulticastUp.setEnabled(false);
		else {
			if (multicastUdpPort >= 65535)
				multicastUdpPort = 65535;
			this.jnfMulticastUp.setText(String.valueOf(multicastUdpPort));
			this.jnfMulticastUp.setEnabled(true);
		}
	}

	/**
	 * Returns null when the last setTargetMac call received null and so made the field read-only.
	 */
	public String getTargetMac() {
		if (this.jmfTargetMac.isEditable())
			return this.jmfTargetMac.getMacAddress();
		else
			return null;
	}

	private void setTargetMac(String targetMac) {
		if (targetMac == null)
			this.jmfTargetMac.setEditable(false);
		else {
			this.jmfTargetMac.setMacAddress(targetMac);
			this.jmfTargetMac.setEditable(true);
		}
	}

	/**
	 * This is an overload of setVisible with no arguments. It offsets the dialog 200 pixels up and
	 * left of the main frame's centre, so a centre of (800, 500) puts the corner at (600, 300). It
	 * then fixes the size at 600 by 200. Because the dialog is modal, setVisible(true) blocks the
	 * caller until the dialog is closed.
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);
		this.setLocation((int) p.getX() - 200, (int) p.getY() - 200);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setSize(600, 200);
		this.setResizable(false);
		this.setVisible(true);
	}

	/**
	 * The class only stores and returns this reference; it never calls it.
	 */
	public IpOutUni_MultiDisposeIF getIpOutUni_MultiDisposeIF() {
		return ipOutUni_MultiDisposeIF;
	}

	public void setIpOutUni_MultiDisposeIF(
			IpOutUni_MultiDisposeIF ipOutUni_MultiDisposeIF) {
		this.ipOutUni_MultiDisposeIF = ipOutUni_MultiDisposeIF;
	}
}
