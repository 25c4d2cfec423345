/*
 * Shows a modal dialog for editing DVB-mode IP output settings: a multicast or unicast IP, a UDP
 * port and a target MAC address. The constructor builds the form and the button row, then sends
 * both buttons' events to this dialog, which passes OK and Close to an IpOutDvbHandle built with
 * this dialog. setIpOutDvbInfo loads values into the fields, the public getters read them back,
 * and setVisible() places and shows the dialog. The multicast handle is only stored here and
 * returned to other code.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.IpOutDvbHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpOutDvbHandleIF;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpOutMulticastHandleIF;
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
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class IpOutDvbInfoPane extends JDialog implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	
	// mainframe
	private JFrame frame = null;
	
	/**
	 * All rows share this one constraints object, so any gridx, gridy or gridwidth that is not
	 * reset carries over from the row before.
	 */
	private GridBagConstraints c = null;

	private JLabel jlMulticastIp;
	private JLabel jlMulticastUp;
	private JLabel jlTargetMac;
	
	private JIpAddressField jifMulticastIp;
	private JTextField jtfMulticastUp;
	private JMacAddressField jmfTargetMac;
	
	private JButton jbOk;
	private JButton jbClose;

	private PropertySet languageSet = null;

	private IpOutDvbInfo ipOutDvbInfo = null;
	private IpOutMulticastHandleIF multicastHandleIF = null;
	private IpOutDvbHandleIF ipOutDvbHandleIF = null;

	public IpOutDvbInfoPane(JFrame frame) {
		super(frame);

		this.frame = frame;

		languageSet = PropertySet.getInstance();

		// Because the dialog is modal, setVisible(true) blocks the caller until the dialog is
		// closed or disposed.
		this.setModal(true);

		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// buildUI must run before initListener, because the buttons it creates are null until
		// buildButtonPane has run.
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
		// The handler gets this dialog, so OK and Close are handled outside this class through the
		// handler interface.
		ipOutDvbHandleIF = new IpOutDvbHandle(this);
		jbOk.addActionListener(this);
		jbClose.addActionListener(this);
	}

	private JPanel buildMulticastInfoPane() {
		JPanel pan = new JPanel();
		pan.setLayout(new GridBagLayout());

		jlMulticastIp = new JLabel(languageSet
				.getLanProperty("Multi-Unicast IP"), SwingConstants.LEFT);
		jlMulticastIp.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pan.add(jlMulticastIp, c);

		jifMulticastIp = new JIpAddressField();
		jifMulticastIp.setPreferredSize(new Dimension(200, 20));
		// With a width of 2 at gridx 1, the IP field covers columns 1 and 2, while the port field
		// below covers only column 1.
		c.gridwidth = 2;
		c.gridx = 1;
		pan.add(jifMulticastIp, c);

		jlMulticastUp = new JLabel(languageSet
				.getLanProperty("Multicast UDP Port"), SwingConstants.LEFT);
		jlMulticastUp.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pan.add(jlMulticastUp, c);
		jtfMulticastUp = new JTextField();
		jtfMulticastUp.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 1;
		pan.add(jtfMulticastUp, c);
		
		jlTargetMac = new JLabel(languageSet
				.getLanProperty("Target Mac Address"), SwingConstants.LEFT);
		jlTargetMac.setPreferredSize(new Dimension(120, 20));
		// gridwidth is not reset for this label; it is still 1 from the port field, so the label
		// stays in column 0 only.
		c.gridx = 0;
		c.gridy = 2;
		pan.add(jlTargetMac,c);
		jmfTargetMac = new JMacAddressField();
		jmfTargetMac.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pan.add(jmfTargetMac, c);
		return pan;
	}

	private JPanel buildButtonPane() {
		JPanel pan = new JPanel();
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("ok");
		pan.add(jbOk);
		jbClose = new JButton(languageSet.getLanProperty("Close"));
		jbClose.setActionCommand("close");
		pan.add(jbClose);
		return pan;
	}

	/**
	 * A null IP leaves the field's current contents unchanged.
	 */
	private void setMulticastIp(String multicastIp) {
		if (multicastIp != null) {
			jifMulticastIp.setIpAddress(multicastIp);
		}
	}

	public String getMulticastIp() {
		return jifMulticastIp.getIpAddress();
	}

	private void setMulticastUdpPort(int multicastUdpPort) {
		// A port of -1 only disables the field, leaving any earlier text in place;
		// getMulticastUdpPort still returns that text.
		if (multicastUdpPort == -1) {
			jtfMulticastUp.setEnabled(false);
		} else {
			// For example, 1234 is shown as the text "1234" and the field is enabled.
			jtfMulticastUp.setText(String.valueOf(multicastUdpPort));
			jtfMulticastUp.setEnabled(true);
		}
	}

	/**
	 * The port comes back as trimmed text; any parsing or range check is left to the caller.
	 */
	public String getMulticastUdpPort() {
		return jtfMulticastUp.getText().trim();
	}

	private void setTargetMac(String targetMac) {
		// A null MAC makes the field non-editable. getTargetMac then returns null, so the null
		// carries back to the caller.
		if (targetMac == null) {
			jmfTargetMac.setEditable(false);
		} else {
			jmfTargetMac.setMacAddress(targetMac);
			jmfTargetMac.setEditable(true);
		}
	}

	public String getTargetMac() {
		// Editability is the flag here: a field locked by a null MAC is reported as null, not as
		// its displayed text.
		if (jmfTargetMac.isEditable())
			return jmfTargetMac.getMacAddress();
		else
			return null;
	}

	/**
	 * This no-argument overload sets position, size and close behaviour before the modal show.
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		// The top-left corner goes 200 pixels left of and above the frame's centre, so a 600x200
		// dialog is not centred horizontally.
		setLocation((int) p.getX() - 200, (int) p.getY() - 200);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setSize(600, 200);
		this.setResizable(false);
		this.setVisible(true);
	}

	/**
	 * The command strings "ok" and "close" are read back from the buttons, so they stay matched if
	 * the buttons' commands change. Any other command is ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(jbOk.getActionCommand()))
			ipOutDvbHandleIF.okAction();
		else if (command.equals(jbClose.getActionCommand()))
			ipOutDvbHandleIF.closeAction();
	}

	/**
	 * The passed object must be non-null, since its getters are called at once. It is kept so that
	 * getIpOutDvbInfo returns the same instance later.
	 */
	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		this.ipOutDvbInfo = ipOutDvbInfo;
		String multicastIp = ipOutDvbInfo.getMulticastIp();
		int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
		String targetMac = ipOutDvbInfo.getTargetMac();
		setMulticastIp(multicastIp);
		setMulticastUdpPort(multicastUdpPort);
		setTargetMac(targetMac);
	}

	public IpOutMulticastHandleIF getMulticastHandleIF() {
		return multicastHandleIF;
	}

	/**
	 * The handle is stored only for other code to read through getMulticastHandleIF.
	 */
	public void setMulticastHandleIF(IpOutMulticastHandleIF multicastHandleIF) {
		this.multicastHandleIF = multicastHandleIF;
	}

	public IpOutDvbInfo getIpOutDvbInfo() {
		return ipOutDvbInfo;
	}
}
