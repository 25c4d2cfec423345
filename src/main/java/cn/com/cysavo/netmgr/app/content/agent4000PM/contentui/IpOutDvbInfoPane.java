/*
 * Shows a modal dialog for the multicast IP and UDP port of one IpOutDvbInfo, with OK and Close
 * buttons. The caller stores the record with setDvbInfo, fills the fields with setMulticastIp and
 * setMulticastUdpPort, and reads the user's edits back with the matching getters. An
 * IpOutDvbInfoHandle is built from this dialog in the constructor, and button presses are passed
 * to its okDvbInfo or closeDvbInfo. The multicast handler is only stored and returned here.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.IpOutDvbInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutDvbInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutMulticastHandleIF;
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
	private Logger logger = Logger.getLogger(this.getClass());

	private JFrame frame = null;

	/**
	 * One constraints object is shared by every cell, so each add must set gridx, gridy and
	 * gridwidth itself; values left over from the previous cell would otherwise carry into the
	 * next one.
	 */
	private GridBagConstraints c = null;

	// 控件
	private JLabel jlMulticastIp;

	private JLabel jlMulticastUp;

	private JIpAddressField jifMulticastIp;

	private JTextField jtfMulticastUp;


	private JButton jbOk;

	private JButton jbClose;

	// 语言支持类
	private PropertySet languageSet = null;

	// 当前显示的IpOutDvbInfo
	private IpOutDvbInfo dvbInfo = null;

	// 接口
	private IpOutMulticastHandleIF ipOutMulticastHandleIF = null;

	private IpOutDvbInfoHandleIF dvbInfoHandleIF = null;

	public IpOutDvbInfoPane(JFrame frame) {
		super(frame);
		this.frame = frame;
		languageSet = PropertySet.getInstance();
		this.setModal(true);
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);// 上左下右
		// buildUI must run before initListener, because initListener registers on jbOk and
		// jbClose, which only exist once buildButtonPane has run.
		buildUI();
		initListener();
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel multicastInfoPane = buildMulticastInfoPane();
		JPanel buttonPane = buildButtonPane();
		add(multicastInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		this.setTitle(languageSet.getLanProperty("DVB Mode Setting"));
	}

	private void initListener() {
		dvbInfoHandleIF = new IpOutDvbInfoHandle(this);
		jbOk.addActionListener(this);
		jbClose.addActionListener(this);
	}

	private JPanel buildMulticastInfoPane() {
		JPanel multicastInfoPane = new JPanel();
		multicastInfoPane.setLayout(new GridBagLayout());
		// Multicast IP
		jlMulticastIp = new JLabel(languageSet
				.getLanProperty("Multi-Unicast IP"), JLabel.LEFT);
		jlMulticastIp.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		multicastInfoPane.add(jlMulticastIp, c);
		jifMulticastIp = new JIpAddressField();
		jifMulticastIp.setPreferredSize(new Dimension(200, 20));
		// The IP field sits at column 1 of row 0 and spans two columns, so it is wider than the
		// port field below it.
		c.gridwidth = 2;
		c.gridx = 1;
		multicastInfoPane.add(jifMulticastIp, c);
		// Multicast UDP Port
		jlMulticastUp = new JLabel(languageSet
				.getLanProperty("Multicast UDP Port"), JLabel.LEFT);
		jlMulticastUp.setPreferredSize(new Dimension(120, 20));
		// gridwidth goes back to 1 here; without this the port label would keep the span of 2 left
		// by the IP field.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		multicastInfoPane.add(jlMulticastUp, c);
		jtfMulticastUp = new JTextField();
		jtfMulticastUp.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 1;
		multicastInfoPane.add(jtfMulticastUp, c);
		return multicastInfoPane;
	}

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		jbOk = new JButton(languageSet
				.getLanProperty("OK"));
		jbOk.setActionCommand("ok");
		buttonPane.add(jbOk);
		jbClose = new JButton(languageSet.getLanProperty("Close"));
		jbClose.setActionCommand("close");
		buttonPane.add(jbClose);
		return buttonPane;
	}

	/*
	 * 设置Multicast IP的显示
	 */
	public void setMulticastIp() {
		// dvbInfo must already be set through setDvbInfo; while it is still null this line throws
		// a NullPointerException.
		String multicastIp = dvbInfo.getMulticastIp();
		jifMulticastIp.setIpAddress(multicastIp);
	}
	/*
	 * 获得Multicast IP的显示
	 */
	public String getMulticastIp() {
		String multicastIp = jifMulticastIp.getIpAddress();
		return multicastIp;
	}
	/*
	 * 设置Multicast UDP Port的显示
	 */	
	public void setMulticastUdpPort() {
		int multicastUdpPort = dvbInfo.getMulticastUdpPort();
		jtfMulticastUp.setText(String.valueOf(multicastUdpPort));
	}	
	/*
	 * 获得Multicast UDP Port的内容
	 */
	public int getMulticastUdpPort() {
		// Trimmed text gives the result: "" or only spaces gives -2, "80a" fails to parse and
		// gives -1, and " 5000 " gives 5000. No range check is made here.
		String multicastUdpPort = jtfMulticastUp.getText().trim();
		try {
			if (multicastUdpPort.equals(""))
				return -2;// 输入为空
			return Integer.parseInt(multicastUdpPort);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -1;
		}
	}

	/*
	 * 设置可见
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		// The dialog is placed 200 pixels left of and above the frame's centre, with a fixed 600
		// by 200 size. Because the dialog is modal, setVisible(true) blocks the caller until it is
		// closed.
		setLocation((int) p.getX() - 200, (int) p.getY() - 200);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(600, 200);
		setResizable(false);
		setVisible(true);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		// Commands are matched against the buttons' own commands, "ok" and "close"; any other
		// command is ignored.
		if (command.equals(jbOk.getActionCommand())) {
			logger.info("ok dvb infos");
			dvbInfoHandleIF.okDvbInfo();
		} else if (command.equals(jbClose.getActionCommand())) {
			logger.info("close dvb infos");
			dvbInfoHandleIF.closeDvbInfo();
		}
	}

	public IpOutMulticastHandleIF getIpOutMulticastHandleIF() {
		return ipOutMulticastHandleIF;
	}

	public void setIpOutMulticastHandleIF(
			IpOutMulticastHandleIF ipOutMulticastHandleIF) {
		this.ipOutMulticastHandleIF = ipOutMulticastHandleIF;
	}

	public void setDvbInfo(IpOutDvbInfo dvbInfo) {
		// Only the reference is kept; the fields change only when setMulticastIp and
		// setMulticastUdpPort are called afterwards.
		this.dvbInfo = dvbInfo;
	}

}
