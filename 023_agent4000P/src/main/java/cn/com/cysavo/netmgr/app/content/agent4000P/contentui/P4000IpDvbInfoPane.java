/*
 * A modal dialog for entering a multicast or unicast destination IP and UDP port. The constructor
 * builds the form and attaches the OK and Close listeners, each given this dialog. Callers pass
 * the current values in through setIpOutDvbInfo, then call setMulticastIp and setMulticastUdpPort
 * to copy them into the fields. The dialog is opened with the no-argument setVisible, and the
 * getters read the fields back.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.CloseIpOutDvbListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.OkIpOutDvbListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OkIpOutMulticastInfoIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class P4000IpDvbInfoPane extends JDialog {

	private Logger logger = Logger.getLogger(getClass());

	/**
	 * Owner frame, kept so that setVisible can place the dialog relative to its center.
	 */
	private JFrame frame = null;

	private GridBagConstraints c = null;
	/**
	 * 界面信息
	 */
	private JLabel jlMulticastIp, jlMulticastUp;
	private JIpAddressField jifMulticastIp;
	private JTextField jtfMulticastUp;
	private JButton jbOk, jbClose;

	private PropertySet languageSet = null;
	/**
	 * Source of the values shown by setMulticastIp and setMulticastUdpPort; it must be set before
	 * either of them is called.
	 */
	private IpOutDvbInfo ipOutDvbInfo = null;

	private OkIpOutDvbListener okListener = null;
	/**
	 * Held only for retrieval through getOkOutDvbInfoIF; this class never calls it.
	 */
	private OkIpOutMulticastInfoIF okOutDvbInfoIF = null;
	private CloseIpOutDvbListener closeListener = null;

	/**
	 * @param frame
	 */
	public P4000IpDvbInfoPane(JFrame frame) {
		super(frame);
		this.frame = frame;
		languageSet = PropertySet.getInstance();
		// Modal, so showing the dialog blocks the caller until it is closed.
		setModal(true);
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		buildUI();
		initListener();

	}

	/**
	 * 建立界面
	 */
	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel multicastInfoPane = buildMulticastInfoPane();
		JPanel buttonPane = buildButtonPane();
		this.add(multicastInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * 初始化监视器
	 */
	private void initListener() {
		okListener = new OkIpOutDvbListener(this);
		jbOk.addActionListener(okListener);

		closeListener = new CloseIpOutDvbListener(this);
		jbClose.addActionListener(closeListener);
	}

	/**
	 * 生成Multicast信息栏
	 * 
	 * @return
	 */
	private JPanel buildMulticastInfoPane() {

		JPanel multicastInfoPane = new JPanel();
		multicastInfoPane.setLayout(new GridBagLayout());

		jlMulticastIp = new JLabel(languageSet
				.getLanProperty("Multi-Unicast IP"), SwingConstants.LEFT);
		jlMulticastIp.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		multicastInfoPane.add(jlMulticastIp, c);

		jifMulticastIp = new JIpAddressField();
		jifMulticastIp.setPreferredSize(new Dimension(200, 20));
		// The IP field spans two grid columns and keeps gridy 0 from the label before it.
		c.gridwidth = 2;
		c.gridx = 1;
		multicastInfoPane.add(jifMulticastIp, c);

		jlMulticastUp = new JLabel(languageSet
				.getLanProperty("Multicast UDP Port"), SwingConstants.LEFT);
		jlMulticastUp.setPreferredSize(new Dimension(120, 20));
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

	/**
	 * 建立按钮栏
	 * 
	 * @return
	 */
	private JPanel buildButtonPane() {

		JPanel buttonPane = new JPanel();

		jbOk = new JButton(languageSet.getLanProperty("OK"));
		buttonPane.add(jbOk);

		jbClose = new JButton(languageSet.getLanProperty("Close"));
		buttonPane.add(jbClose);

		return buttonPane;
	}

	/**
	 * 设置Multicast Ip
	 */
	public void setMulticastIp() {
		String multicastIp = ipOutDvbInfo.getMulticastIp();
		jifMulticastIp.setIpAddress(multicastIp);
	}

	/**
	 * 获取Multicast Ip
	 * 
	 * @return
	 */
	public String getMulticastIp() {
		String multicastIp = jifMulticastIp.getIpAddress();
		return multicastIp;
	}

	/**
	 * 设置Multicast UdpPort
	 */
	public void setMulticastUdpPort() {
		int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
		jtfMulticastUp.setText(String.valueOf(multicastUdpPort));
	}

	/**
	 * 获得Multicast UdpPort
	 * 
	 * @return
	 */
	public int getMulticastUdpPort() {
		String multicastUdpPort = jtfMulticastUp.getText().trim();
		try {
			if (multicastUdpPort.equals("")) {
				// A blank field gives -2 and non-numeric text gives -1, so callers can tell the
				// two apart. A typed -1 or -2 looks the same, and no port range check is made.
				return -2;
			} else {
				return Integer.parseInt(multicastUdpPort);
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -1;
		}
	}

	/**
	 * dialog设置Visible
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		// Puts the top-left corner 200 pixels left of and above the owner's center.
		this.setLocation((int) p.getX() - 200, (int) p.getY() - 200);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setSize(600, 200);
		this.setResizable(false);
		// All placement and sizing must happen before this call, because for a modal dialog it
		// does not return until the dialog closes.
		this.setVisible(true);

	}

	/**
	 * 设置IpOutDvbInfo
	 * 
	 * @param ipOutDvbInfo
	 */
	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		this.ipOutDvbInfo = ipOutDvbInfo;
	}

	public OkIpOutMulticastInfoIF getOkOutDvbInfoIF() {
		return okOutDvbInfoIF;
	}

	public void setOkOutDvbInfoIF(OkIpOutMulticastInfoIF okOutDvbInfoIF) {
		this.okOutDvbInfoIF = okOutDvbInfoIF;
	}

}
