/*
 * Shows a modal dialog for editing an IP output's DVB-mode settings: a multicast or unicast IP, a
 * UDP port and a target MAC. setIpOutDvbInfo fills the fields from an IpOutDvbInfo. A port of -1
 * disables the port field, and a null MAC makes the MAC field read-only. The public getters read
 * back what the user entered, and getTargetMac reports a read-only MAC field as null. The OK and
 * Close buttons are routed through actionPerformed to okAction and closeAction of an
 * IpOutDvbHandle that is built around this dialog. The multicast handler is only stored and
 * returned.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.IpOutDvbHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.IpOutDvbHandleIF;
import cn.com.cysavo.netmgr.app.ui.JMacAddressField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.sunking.swing.JIpAddressField;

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
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class IpOutDvbInfoPane extends JDialog implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private JFrame frame = null;
	/**
	 * One constraints object is reused for every row. Each add changes only some of its fields, so
	 * earlier settings such as gridwidth and insets carry over to later rows.
	 */
	private GridBagConstraints c = null;
	private JLabel jlMulticastIp,jlMulticastUp,jlTargetMac;
	private JIpAddressField jifMulticastIp;
	private JTextField jtfMulticastUp;
	private JMacAddressField jmfTargetMac;
	private JButton jbOk,jbClose;
	private PropertySet languageSet = null;
	private IpOutDvbInfo ipOutDvbInfo = null;
	private IpOutUni_MultiDisposeIF multicastHandleIF  = null;
	private IpOutDvbHandleIF ipOutDvbHandleIF = null;
	
	public IpOutDvbInfoPane(JFrame frame) {
		super(frame);
		this.frame = frame;
		languageSet = PropertySet.getInstance();
		setModal(true);
		// The constraints must exist before buildUI lays out the rows. initListener must run after
		// buildUI because it attaches listeners to the buttons that buildUI creates.
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		buildUI();
		initListener();
	}
	
	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel multicastInfoPane = buildMulticastInfoPane();
		JPanel buttonPane = buildButtonPane();
		this.add(multicastInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		this.setTitle(languageSet.getLanProperty("DVB Mode Setting"));
	}

	private void initListener() {
		// The handle is created before the button listeners are added, so any click finds it
		// already set.
		ipOutDvbHandleIF  = new IpOutDvbHandle(this);
		jbOk.addActionListener(this);
		jbClose.addActionListener(this);
	}

	private JPanel buildMulticastInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlMulticastIp = new JLabel(languageSet.getLanProperty("Multi-Unicast IP"),JLabel.LEFT);
		jlMulticastIp.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlMulticastIp,c);
		jifMulticastIp = new JIpAddressField();
		jifMulticastIp.setPreferredSize(new Dimension(200, 20));
		// The IP field spans columns 1 and 2, while the port field below it takes only column 1.
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jifMulticastIp,c);
		
		jlMulticastUp = new JLabel(languageSet.getLanProperty("Multicast UDP Port"),JLabel.LEFT);
		jlMulticastUp.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMulticastUp,c);
		jtfMulticastUp = new JTextField();
		jtfMulticastUp.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 1;
		pane.add(jtfMulticastUp,c);
		
		jlTargetMac = new JLabel(languageSet.getLanProperty("Target Mac Address"),JLabel.LEFT);
		jlTargetMac.setPreferredSize(new Dimension(120, 20));
		// gridwidth is still 1 from the port row, so the MAC label occupies a single column.
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTargetMac,c);
		jmfTargetMac = new JMacAddressField();
		jmfTargetMac.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jmfTargetMac,c);
		
		return pane;
	}
	
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("ok");
		pane.add(jbOk);
		
		jbClose = new JButton(languageSet.getLanProperty("Close"));
		jbClose.setActionCommand("close");
		pane.add(jbClose);
		
		return pane;
	}

	private void setMulticastIp(String multicastIp) {
		// A null IP leaves whatever address the field already shows.
		if(multicastIp != null) {
			jifMulticastIp.setIpAddress(multicastIp);
		}
	}
	
	public String getMulticastIp() {
		return jifMulticastIp.getIpAddress();
	}
	
	private void setMulticastUdpPort(int multicastUdpPort) {
		// A port of -1 disables the field but leaves its previous text in place.
		if(multicastUdpPort == -1) {
			jtfMulticastUp.setEnabled(false);
		} else {
			jtfMulticastUp.setText(String.valueOf(multicastUdpPort));
			jtfMulticastUp.setEnabled(true);
		}
	}

	public String getMulticastUdpPort() {
		return jtfMulticastUp.getText().trim();
	}

	private void setTargetMac(String targetMac) {
		// A null MAC makes the field read-only without clearing it, and getTargetMac then reports
		// null.
		if(targetMac == null) {
			jmfTargetMac.setEditable(false);
		} else {
			jmfTargetMac.setMacAddress(targetMac);
			jmfTargetMac.setEditable(true);
		}
	}
	
	public String getTargetMac() {
		if(jmfTargetMac.isEditable()) {
			return jmfTargetMac.getMacAddress();
		} else {
			return null;
		}
	}
	
	/**
	 * This no-argument overload positions the dialog 200 pixels up and left of the frame's centre,
	 * fixes its size at 600x200 and shows it. Because the dialog is modal, the final
	 * setVisible(true) call blocks until the dialog is closed.
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		setLocation((int)p.getX() - 200, (int)p.getY() - 200);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setSize(600, 200);
		this.setResizable(false);
		setVisible(true);
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Commands are compared with the buttons' own action commands, "ok" and "close"; any other
		// command is ignored.
		if(command.equals(jbOk.getActionCommand())) {
			ipOutDvbHandleIF.okAction();
		} else if(command.equals(jbClose.getActionCommand())) {
			ipOutDvbHandleIF.closeAction();
		}
	}

	
	/**
	 * @param ipOutDvbInfo the ipOutDvbInfo to set
	 */
	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		// The argument's getters are called directly, so ipOutDvbInfo must not be null. The fields
		// are filled in the order IP, port, MAC.
		this.ipOutDvbInfo = ipOutDvbInfo;
		String multicastIp = ipOutDvbInfo.getMulticastIp();
		int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
		String targetMac = ipOutDvbInfo.getTargetMac();
		setMulticastIp(multicastIp);
		setMulticastUdpPort(multicastUdpPort);
		setTargetMac(targetMac);
	}

	/**
	 * @return the multicastHandleIF
	 */
	public IpOutUni_MultiDisposeIF getMulticastHandleIF() {
		return multicastHandleIF;
	}

	/**
	 * @param multicastHandleIF the multicastHandleIF to set
	 */
	public void setMulticastHandleIF(IpOutUni_MultiDisposeIF multicastHandleIF) {
		this.multicastHandleIF = multicastHandleIF;
	}

}
