/*
 * Modal dialog for entering a multicast IP address and UDP port. A caller stores an IpOutDvbInfo
 * with setIpOutDvbInfo, and setMulticastIp and setMulticastUdpPort then copy its values into the
 * fields. The getters read back what the user typed. The OK and Close buttons get separate
 * listener objects built with this dialog, and the OkIpOutMulticastInfoIF stored here is exposed
 * for them through a getter. The no-argument setVisible positions, sizes and shows the dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OkIpOutMulticastInfoIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.CloseIpOutDvbListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.OkIpOutDvbListener;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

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

public class P4000IpDvbInfoPane extends JDialog {

	private JIpAddressField jifMulticastIp;

	private JTextField jtfMulticastUp;

	private JButton jbOk;

	private JButton jbClose;

	private PropertySet languageSet = null;

	private IpOutDvbInfo ipOutDvbInfo = null;

	private OkIpOutMulticastInfoIF okOutDvbInfoIF = null;

	/**
	 * The dialog is owned by the given frame and made modal before building. Listeners are
	 * attached after buildUI because the buttons are created there.
	 */
	public P4000IpDvbInfoPane(JFrame frame) {
		super(frame);
		languageSet = PropertySet.getInstance();
		setModal(true);

		buildUI();
		initListener();
	}

	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel multicastInfoPane = buildMulticastInfoPane();
		JPanel buttonPane = buildButtonPane();
		add(multicastInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	private void initListener() {
		jbOk.addActionListener(new OkIpOutDvbListener(this));

		jbClose.addActionListener(new CloseIpOutDvbListener(this));
	}

	private JPanel buildMulticastInfoPane() {
		JPanel multicastInfoPane = new JPanel();
		multicastInfoPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// 多播地址
		JLabel jlMulticastIp = new JLabel(languageSet
				.getLanProperty("Multi-Unicast IP"), JLabel.LEFT);
		jlMulticastIp.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		multicastInfoPane.add(jlMulticastIp, c);

		jifMulticastIp = new JIpAddressField();
		jifMulticastIp.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		multicastInfoPane.add(jifMulticastIp, c);

		// 多播
		JLabel jlMulticastUp = new JLabel(languageSet
				.getLanProperty("Multicast UDP Port"), JLabel.LEFT);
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

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		// Ok
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		buttonPane.add(jbOk);

		// Close
		jbClose = new JButton(languageSet.getLanProperty("Close"));
		buttonPane.add(jbClose);

		return buttonPane;

	}

	public void setMulticastIp() {
		// setIpOutDvbInfo must have been called first, since ipOutDvbInfo starts null.
		String multicastIp = ipOutDvbInfo.getMulticastIp();
		jifMulticastIp.setIpAddress(multicastIp);
	}

	public String getMulticastIp() {
		String multicastIp = jifMulticastIp.getIpAddress();
		return multicastIp;
	}

	public void setMulticastUdpPort() {
		// Needs ipOutDvbInfo set first, like setMulticastIp.
		int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
		jtfMulticastUp.setText(String.valueOf(multicastUdpPort));
	}

	public int getMulticastUdpPort() {
		// Blank or all-space text returns -2 and non-numeric text returns -1 after printing the
		// trace; a number is returned as parsed with no port range check. For example, "abc" gives
		// -1 and "70000" gives 70000.
		String multicastUdpPort = jtfMulticastUp.getText().trim();
		try {
			if (multicastUdpPort.equals("")) {
				return -2;
			}
			return Integer.parseInt(multicastUdpPort);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		return -1;
	}

	// ------------------------------ UI Operation
	// -----------------------------------------------

	public void setVisible() {
		// This overload takes no arguments and ends by calling setVisible(true). The top-left
		// corner is placed 200 px left of and above the main frame's centre. For a centre of
		// (800,450), the dialog goes to (600,250), so the 600x200 dialog sits slightly left of
		// centre.
		Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);
		this.setLocation((int) p.getX() - 200, (int) p.getY() - 200);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setSize(600, 200);
		setResizable(false);
		setVisible(true);
	}
	
	// ----------------------------- GET ----------------------------------
	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		this.ipOutDvbInfo = ipOutDvbInfo;
	}

	public OkIpOutMulticastInfoIF getOkOutDvbInfoIF() {
		return okOutDvbInfoIF;
	}

	public void setOkOutDvbInfoIF(OkIpOutMulticastInfoIF okOutDvbInfoIF) {
		// Stored only for the listeners to fetch through getOkOutDvbInfoIF; the dialog itself
		// never calls it.
		this.okOutDvbInfoIF = okOutDvbInfoIF;
	}
}
