/*
 * Modal dialog that collects a user id, a password and a packet-capture interface, then hands them
 * to a LoginCallback. The mode chosen in the constructor decides what buildButtonPane adds. Login
 * mode gets a Log In button plus a hidden status label and progress bar. Unlock mode gets an
 * Unlock button. Logout mode gets Log Out and Cancel. Each construction overwrites the static
 * instance. run resets the controls and shows the dialog, which blocks the caller because it is
 * modal. A submit by button or Enter writes the name, password and, conditionally, the interface
 * into the model, which releases a thread waiting in getUserName, and then hides the dialog.
 * Closing the window exits the JVM only in login mode.
 */
package cn.com.cysavo.netmgr.local.etc;

import cn.com.cysavo.netmgr.app.content.tools.MyTextField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.local.resource.ResImagesResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.text.JTextComponent;

import jpcap.JpcapCaptor;
import jpcap.NetworkInterface;

public class LoginModuleUI extends JDialog implements ActionListener, Runnable,
		WindowListener, KeyListener
{
	static final long serialVersionUID = 546312324897579687L;

	private PropertySet property = PropertySet.getInstance();

	public static final byte MODE_LOGIN = 1;

	public static final byte MODE_UNLOCK = 3;

	public static final byte MODE_LOGOUT = 2;

	/**
	 * Must be set before buildButtonPane runs. The one-argument constructor keeps MODE_LOGIN,
	 * while the three-argument one assigns it from the title first.
	 */
	private byte Mode = MODE_LOGIN;

	MyTextField id_tf = new MyTextField();

	JPasswordField pwd_tf = new JPasswordField();

	JComboBox interfaces_com = null;

	JButton b1, b2;

	JLabel initialization;

	JLabel interfaces;

	private LoginCallback model = null;

	JProgressBar jProgressBar;

	private ImageIcon backgroundImage = ResImagesResources
			.getImageIcon("Jaeger-lite2.jpg");
	private ImageIcon logo = ResImagesResources.getImageIcon("star_20x20.gif");

	public static LoginModuleUI instance;

	static Dialog dialog;

	/**
	 * Always builds a login-mode dialog owned by the static dialog field; the title falls back to
	 * the untranslated "Log In" only when no PropertySet is available.
	 */
	public LoginModuleUI(LoginCallback model)
	{
		super(dialog);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setIconImage(this.logo.getImage());
		this.addWindowListener(this);
		this.model = model;
		if (this.property == null)
		{
			this.setTitle("Log In");
			this.setAlwaysOnTop(true);
		}
		else
		{
			this.setTitle(this.property.getLanProperty("Log In"));
		}

		final JPanel contentP = new JPanel();
		contentP.setLayout(new BoxLayout(contentP, BoxLayout.PAGE_AXIS));
		contentP.add(buildInfoPane());
		contentP.add(buildButtonPane());
		contentP.setOpaque(true);
		setContentPane(contentP);

		// Fixed screen position and size: 300,200 on screen and 400 by 470 pixels.
		this.setLocation(300, 200);
		this.setModal(true);
		this.setPreferredSize(new Dimension(400, 470));
		this.setResizable(false);
		LoginModuleUI.instance = this;
	}

	public LoginModuleUI(Frame owner, String title, LoginCallback model)
	{
		super(owner);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setTitle(this.property.getLanProperty(title));
		// The raw title picks the mode: "Login" gives login, "Unlock" gives unlock, and anything
		// else gives logout, for example "Logout" or "Log In".
		if (title.equals("Login"))
			this.Mode = MODE_LOGIN;
		else if (title.equals("Unlock"))
			this.Mode = MODE_UNLOCK;
		else
			this.Mode = MODE_LOGOUT;

		this.model = model;

		final JPanel contentP = new JPanel();
		contentP.setLayout(new BoxLayout(contentP, BoxLayout.PAGE_AXIS));
		contentP.add(buildInfoPane());
		contentP.add(buildButtonPane());
		contentP.setOpaque(true);
		setContentPane(contentP);

		final Point p = ViewOfFinal.getCenterOf(owner);
		// Subtracting 160 and 200 from the owner's centre places the dialog's top-left corner up
		// and to the left of that centre.
		this.setLocation(p.x - 160, p.y - 200);
		this.setModal(true);
		this.setResizable(false);
		LoginModuleUI.instance = this;
	}

	public void buildUI()
	{
		JFrame frame = null;
		try
		{
			frame = new JFrame("Log In");
		}
		catch (final HeadlessException he)
		{
			he.printStackTrace();
		}
		// frame stays null if creating the JFrame throws HeadlessException, after the stack trace
		// is printed.
		frame.getContentPane().add(buildInfoPane(), BorderLayout.CENTER);
		frame.getContentPane().add(buildButtonPane(), BorderLayout.SOUTH);
		frame.pack();
		frame.setVisible(true);
	}

	public JPanel buildJComponent()
	{
		final JPanel panel = new JPanel(new BorderLayout());
		// Holds only the button pane, without the background image.
		panel.add(buildButtonPane(), BorderLayout.SOUTH);
		return panel;
	}

	/** Background image layer. */
	private JComponent buildInfoPane()
	{

		final JLayeredPane pane = new JLayeredPane();
		pane.setPreferredSize(new Dimension(400, 200));

		JLabel backgroundLabel;

		backgroundLabel = new JLabel();
		backgroundLabel.setIcon(this.backgroundImage);
		backgroundLabel.setBounds(0, 0, 400, 250);
		pane.add(backgroundLabel, JLayeredPane.DEFAULT_LAYER);

		return pane;
	}

	private JPanel buildButtonPane()
	{
		final JPanel buttonPane = new JPanel(new GridBagLayout());
		final GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5, 5, 10, 10);
		// createLogin must run first because it creates interfaces and interfaces_com, which the
		// unlock and logout branches hide right away.
		final JPanel panel = createLogin();

		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 2;
		buttonPane.add(panel, c);

		c.gridheight = 1;

		if (this.Mode == MODE_LOGIN)
		{
			this.initialization = new JLabel("       "
					+ this.property
							.getLanProperty("system initializing ... ..."));
			this.initialization.setFont(new Font(null, Font.BOLD, 15));
			this.initialization.setVisible(false);
			c.gridx = 0;
			c.gridy = 3;
			buttonPane.add(this.initialization, c);

			this.b2 = new JButton(this.property.getLanProperty("Log In"));
			this.b2.setActionCommand("Log In");
			this.b2.setToolTipText(this.property.getLanProperty("Log In"));
			c.gridx = 2;
			c.gridy = 3;
			buttonPane.add(this.b2, c);

			c.gridx = 0;
			c.gridy = 4;
			c.gridwidth = 3;

			this.jProgressBar = new JProgressBar();
			buttonPane.add(this.jProgressBar, c);
		}
		else if (this.Mode == MODE_UNLOCK)
		{
			this.interfaces.setVisible(false);
			this.interfaces_com.setVisible(false);

			this.b2 = new JButton(this.property.getLanProperty("Unlock"));
			// The Unlock button reuses the "Log In" action command, so actionPerformed routes it
			// to performLoginAction.
			this.b2.setActionCommand("Log In");
			this.b2.setToolTipText(this.property.getLanProperty("Unlock"));

			c.gridx = 2;
			c.gridy = 3;
			buttonPane.add(this.b2, c);

			final JLabel spacer = new JLabel();
			spacer.setPreferredSize(new Dimension(10, 25));
			c.gridx = 3;
			buttonPane.add(spacer, c);
		}
		else
		{
			this.interfaces.setVisible(false);
			this.interfaces_com.setVisible(false);
			final JPanel exitPane = new JPanel(new GridBagLayout());
			final GridBagConstraints exitConstraints = new GridBagConstraints();
			exitConstraints.insets = new Insets(10, 10, 0, 20);

			final JLabel spacer = new JLabel();
			spacer.setPreferredSize(new Dimension(50, 25));

			exitConstraints.gridx = 0;
			exitConstraints.gridy = 0;
			exitPane.add(new JLabel(), exitConstraints);

			this.b2 = new JButton(this.property.getLanProperty("Log Out"));
			// The "exit" command matches no named case in actionPerformed and falls through to
			// performLoginAction.
			this.b2.setActionCommand("exit");
			this.b2.setToolTipText(this.property.getLanProperty("Log Out"));
			exitConstraints.gridx = 1;
			exitConstraints.gridy = 0;
			exitPane.add(this.b2, exitConstraints);

			this.b1 = new JButton(this.property.getLanProperty("Cancel"));
			this.b1.setActionCommand("Cancel");
			this.b1.setToolTipText(this.property.getLanProperty("Cancel"));
			this.b1.addActionListener(this);
			this.b1.addKeyListener(this);
			exitConstraints.gridx = 2;
			exitConstraints.gridy = 0;
			exitPane.add(this.b1, exitConstraints);
			c.gridx = 0;
			c.gridy = 3;
			buttonPane.add(exitPane, c);

		}

		// b2 exists in every mode, so its listeners are added once here; b1 is created and wired
		// only in logout mode.
		this.b2.addActionListener(this);
		this.b2.addKeyListener(this);

		return buttonPane;
	}

	private JPanel createLogin()
	{
		final JPanel pane = new JPanel(new GridBagLayout());
		final GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5, 5, 10, 10);

		c.gridx = 0;
		c.gridy = 0;

		final JLabel spacer = new JLabel();
		spacer.setPreferredSize(new Dimension(30, 20));
		pane.add(spacer, c);

		c.gridx = 1;
		c.gridy = 0;
		final JLabel id = new JLabel(this.property.getLanProperty("UID"));
		id.setPreferredSize(new Dimension(80, 22));
		pane.add(id, c);

		c.gridx = 2;
		c.gridy = 0;
		this.id_tf.setPreferredSize(new Dimension(110, 22));
		pane.add(this.id_tf, c);

		c.gridx = 1;
		c.gridy = 1;
		final JLabel pwd = new JLabel(
				this.property.getLanProperty("Password"));
		pane.add(pwd, c);

		c.gridx = 2;
		c.gridy = 1;
		this.pwd_tf.setPreferredSize(new Dimension(110, 22));
		this.pwd_tf.addKeyListener(this);
		pane.add(this.pwd_tf, c);

		c.gridx = 1;
		c.gridy = 2;

		this.interfaces = new JLabel(
				this.property.getLanProperty("NetWork Interface"));
		pane.add(this.interfaces, c);

		c.gridx = 2;
		c.gridy = 2;
		// When no capture device is found, the combo box is empty, its selection is null, and a
		// login attempt only shows a prompt to pick an interface.
		final NetworkInterface[] networkInterfaces = JpcapCaptor
				.getDeviceList();
		System.out.println("network interface's count = "
				+ networkInterfaces.length);
		this.interfaces_com = new JComboBox(networkInterfaces);
		this.interfaces_com.setPreferredSize(new Dimension(110, 22));
		this.interfaces_com.setRenderer(new DefaultListCellRenderer()
		{
			@Override
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus)
			{
				if (value == null)
				{
					return this;
				}
				else
				{
					super.getListCellRendererComponent(list, value, index,
							isSelected, cellHasFocus);
					// Each device is shown by its description text, in both the list cell and the
					// tooltip.
					setToolTipText(((NetworkInterface) value).description);
					this.setText(((NetworkInterface) value).description);
					return this;
				}
			}
		});
		pane.add(this.interfaces_com, c);

		return pane;
	}

	/*
	 * 返回进度条对象。
	 */
	public JProgressBar getJProgressBar()
	{
		return this.jProgressBar;
	}

	@Override
	public void run()
	{
		// Controls are re-enabled and the progress widgets hidden, so a dialog shown again starts
		// in a fresh state; pack sizes it before the blocking setVisible call.
		this.id_tf.setEnabled(true);
		this.pwd_tf.setEnabled(true);
		this.b2.setEnabled(true);

		if (this.initialization != null)
		{
			this.initialization.setVisible(false);
		}
		if (this.jProgressBar != null)
		{
			this.jProgressBar.setVisible(false);
		}
		this.pack();
		this.setVisible(true);
	}

	public JDialog getUI()
	{
		return this;
	}

	public static void main(String[] args)
	{
		// 创建新的显示程序
		final LoginModuleUI ui = new LoginModuleUI(null);
		// 显示窗口
		ui.pack();
		ui.setVisible(true);
	}

	public void destroy()
	{
		// Cancel hands the model a fixed name "admin" and a fixed password. The setName call also
		// wakes any thread blocked in getUserName.
		this.model.setName("admin");
		this.model.setPassword("<password>".toCharArray());
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Only "Cancel" is handled differently; every other action command performs a login.
		if ("Cancel".equals(e.getActionCommand()))
		{
			performCancelAction();
		}
		else if ("Log In".equals(e.getActionCommand()))
		{
			performLoginAction();
		}
		else
		{
			performLoginAction();
		}
	}

	private void performCancelAction()
	{
		destroy();
		this.setVisible(false);
	}

	private void performLoginAction()
	{
		final NetworkInterface selectNetworkInterface = (NetworkInterface) this.interfaces_com
				.getSelectedItem();
		// The null check comes before anything is written to the model, so without a selection the
		// waiting thread stays blocked.
		if (selectNetworkInterface == null)
		{
			JOptionPane.showMessageDialog(this,
					this.property.getLanProperty("Please select one interface"));
		}
		else
		{
			this.model.setName(this.id_tf.getText());
			this.model.setPassword(this.pwd_tf.getPassword());
			// The interface is stored when the combo is enabled, or when it is hidden as in unlock
			// and logout modes. A visible but disabled combo leaves the earlier selection in the
			// model.
			if (this.interfaces_com.isEnabled()
					|| !this.interfaces_com.isVisible())
				this.model.setSelectInterface(selectNetworkInterface);
			this.setVisible(false);
		}
	}

	public void clear()
	{
		this.id_tf.setText("");
		this.pwd_tf.setText("");
		// Setting an empty name also releases a thread waiting in getUserName, which then receives
		// an empty string.
		this.model.setName("");
		this.model.setPassword("".toCharArray());
	}

	@Override
	public void windowActivated(WindowEvent e)
	{
	}

	@Override
	public void windowClosed(WindowEvent e)
	{
	}

	@Override
	public void windowClosing(WindowEvent e)
	{
		try
		{
			// Only login mode reacts to the close button, by ending the JVM. The other modes
			// ignore it, because the default close operation does nothing.
			if (this.Mode == MODE_LOGIN)
				System.exit(0);
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void windowDeactivated(WindowEvent e)
	{
	}

	@Override
	public void windowDeiconified(WindowEvent arg0)
	{
	}

	@Override
	public void windowIconified(WindowEvent e)
	{
	}

	@Override
	public void windowOpened(WindowEvent e)
	{
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		// In this class only the password field and the buttons register this listener, so Enter
		// there submits, or cancels on b1.
		if (e.getComponent() instanceof JTextComponent)
		{
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
				performLoginAction();
		}
		else if (e.getComponent() instanceof JButton)
		{
			final JButton b = (JButton) e.getComponent();
			if (b.equals(LoginModuleUI.this.b2))
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					performLoginAction();
			}
			else if (b.equals(LoginModuleUI.this.b1))
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					performCancelAction();
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}
}
