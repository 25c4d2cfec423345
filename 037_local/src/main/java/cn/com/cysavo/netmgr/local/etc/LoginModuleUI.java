/*
 * Shows a modal login, unlock or logout dialog and hands what the user enters to a LoginCallback.
 * The constructor picks the mode, then builds a background image pane and a button pane whose
 * controls depend on that mode. Pressing the main button, or the handled key, copies the user id,
 * password and chosen capture interface into the callback and hides the dialog, which returns
 * control to whoever opened it. The dialog built last is published in the static instance field so
 * HdmsAcn.login can lock its fields and show progress, and run reverses that.
 */
package cn.com.cysavo.netmgr.local.etc;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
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
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import jpcap.JpcapCaptor;
import jpcap.NetworkInterface;

/** 
 * @ClassName: LoginModuleUI 
 * @Description:  模块登陆对话框。
 * 
 */

public class LoginModuleUI extends JDialog implements ActionListener, Runnable,  WindowListener, KeyListener {
	
	
	
	static final long serialVersionUID = 546312324897579687L;

	private PropertySet property = PropertySet.getInstance();
	/**
	 * 用于标识当前默认登陆操作
	 */
	public static final byte MODE_LOGIN = 1;
	/**
	 * 用于标识当前为解锁操作
	 */
	public static final byte MODE_UNLOCK = 3;
	/**
	 *  用于标识当前为登出操作
	 */
	public static final byte MODE_LOGOUT = 2;
	//初始化为登陆
	private byte Mode = MODE_LOGIN;
	
	
	JTextField id_tf = new JTextField();
	JPasswordField pwd_tf = new JPasswordField();
	/**
	 * Filled once, when the dialog is created, from the capture devices JpcapCaptor reports; the
	 * renderer in createLogin and performLoginAction both cast these items to NetworkInterface.
	 */
	JComboBox  interfaces_com = new JComboBox<>(JpcapCaptor.getDeviceList());
	
	JButton b1;
	JButton b2;
	JLabel initialization;
	private LoginCallback model = null;
	JProgressBar jProgressBar;
	
	
	private ImageIcon backgroundImage = ResImagesResources.getImageIcon("Jaeger-lite2.jpg");
	private ImageIcon logo = ResImagesResources.getImageIcon("star_20x20.gif");
	/**
	 * Overwritten by every constructor, so it refers to the dialog built last.
	 */
	public static LoginModuleUI instance;
	static Dialog d;
	
	
	/**
	 * Always builds the login layout, because Mode keeps its initial MODE_LOGIN value. With no
	 * PropertySet the title is the plain text and the dialog stays above other windows; otherwise
	 * the title goes through the language lookup.
	 */
	public LoginModuleUI(LoginCallback model){
		super(d);
		// 禁止关闭
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setIconImage(logo.getImage());
		this.addWindowListener(this);
		this.model = model;
		if (property == null) {
			this.setTitle("Log In");
			this.setAlwaysOnTop(true);
		} else
			this.setTitle(property.getLanProperty("Log In"));
		
		JPanel contentP = new JPanel();
		contentP.setLayout(new BoxLayout(contentP, BoxLayout.PAGE_AXIS));
		contentP.add(buildInfoPane());
		contentP.add(buildButtonPane());
		contentP.setOpaque(true);
		this.setContentPane(contentP);
		this.setLocation(300, 200);
		this.setModal(true);
		this.setPreferredSize(new Dimension(400,470));
		this.setResizable(false);
		LoginModuleUI.instance = this;
	}
	
	/**
	 * Title "Login" selects login mode, "Unlock" selects unlock mode and any other title selects
	 * logout mode. Mode must be set before buildButtonPane runs, because that method reads it to
	 * choose the controls. The dialog is placed 160 left of and 200 above the centre of owner.
	 */
	public LoginModuleUI(Frame owner, String title, LoginCallback model){
		super(owner);
		// 禁止关闭
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setTitle(property.getLanProperty(title));
		// 当前为登陆
		if(title.equals("Login")){
			Mode = MODE_LOGIN;
		}
		// 当前为解锁
		else  if(title.equals("Unlock")){
			Mode = MODE_UNLOCK;
		}
		else{
			Mode = MODE_LOGOUT;
		}
		this.model = model;
		JPanel contentP = new JPanel();
		contentP.setLayout(new BoxLayout(contentP, BoxLayout.PAGE_AXIS));
		contentP.add(buildInfoPane());
		contentP.add(buildButtonPane());
		contentP.setOpaque(true);
		this.setContentPane(contentP);
		Point p = ViewOfFinal.getCenterOf(owner);
		this.setLocation(p.x-160, p.y-200);
		this.setModal(true);
		this.setPreferredSize(new Dimension(400,400));
		this.setResizable(false);
		LoginModuleUI.instance = this;
	}

	/**
	 * Each call creates new panes, and buildButtonPane reassigns b2, initialization and
	 * jProgressBar, so those fields then refer to the frame's controls.
	 */
	public void buildUI() {
		JFrame frame = null;
		try {
			frame = new JFrame("Log In");
		} catch (HeadlessException he) {
			he.printStackTrace();
		}
		frame.getContentPane().add(buildInfoPane(), BorderLayout.CENTER);
		frame.getContentPane().add(buildButtonPane(), BorderLayout.SOUTH);
		frame.pack();
		frame.setVisible(true);
	}
	
	public JPanel buildJComponent() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(buildButtonPane(), BorderLayout.SOUTH);

		return panel;
	}
	
	
	private JComponent buildInfoPane() {
		
		// A layered pane has no layout manager, so the background label needs explicit bounds to
		// appear.
		JLayeredPane pane0 = new JLayeredPane();
		pane0.setPreferredSize(new Dimension(400, 200));
		JLabel bgi = new JLabel();
		bgi.setIcon(backgroundImage);
		bgi.setBounds(0, 0, 400, 250);
		pane0.add(bgi, JLayeredPane.DEFAULT_LAYER);
		
		return pane0;
	}
	
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5, 5, 10, 10);
		
		
		//--------------登陆界面开始------------------
		JPanel panel =  createLogin();
		
		
		// The credential panel spans rows 0 and 1, and the mode-specific controls start at row 3.
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 2;
		buttonPane.add(panel,c);
		
		//恢复高度
		c.gridheight = 1;
		
		// Login mode puts a hidden initializing label at column 0 and the button at column 2 on
		// row 3, then a progress bar across three columns on row 4; the label and bar exist only
		// in this mode.
		if(Mode == MODE_LOGIN){
			initialization = new JLabel("       " + property.getLanProperty("system initializing ... ..."));
			initialization.setFont(new Font(null, Font.BOLD, 15));
			initialization.setVisible(false);
			c.gridx = 0;
			c.gridy = 3;
			buttonPane.add(initialization,c);
		
			
			b2 = new JButton(property.getLanProperty("Log In"));
			b2.setActionCommand("Log In");
			b2.setToolTipText(property.getLanProperty("Log In"));
			c.gridx = 2;
			c.gridy = 3;
			buttonPane.add(b2,c);
			
			c.gridx = 0;
			c.gridy = 4;
			c.gridwidth = 3;
			buttonPane.add(jProgressBar = new JProgressBar(),c);
		}
		else if(Mode == MODE_UNLOCK){
			b2 = new JButton(property.getLanProperty("Unlock"));
			// Unlock reuses the "Log In" command, so actionPerformed treats it like a login.
			b2.setActionCommand("Log In");
			b2.setToolTipText(property.getLanProperty("Unlock"));
			
			c.gridx = 2;
			c.gridy = 3;
			buttonPane.add(b2,c);
			
			// An empty label gives a 10 by 25 spacer to the right of the button.
			JLabel l = new JLabel();
			l.setPreferredSize(new Dimension(10, 25));
			c.gridx = 3;
			buttonPane.add(l,c);
		}else{
			
			//------------登出界面-----------------
			JPanel exitPane = new JPanel(new GridBagLayout());
			// Logout mode builds a nested row holding a blank label, the Log Out button and a
			// Cancel button; b1 is created only here.
			GridBagConstraints c2 = new GridBagConstraints();
			c2.insets = new Insets(10, 10, 0, 20);
			JLabel l_tmp = new JLabel();
			l_tmp.setPreferredSize( new Dimension(50,25));
			c2.gridx = 0;
			c2.gridy = 0;
			exitPane.add(new JLabel(),c2);
			
			
			b2 = new JButton(property.getLanProperty("Log Out"));
			b2.setActionCommand("exit");
			b2.setToolTipText(property.getLanProperty("Log Out"));
			c2.gridx = 1;
			c2.gridy = 0;
			exitPane.add(b2,c2);
			
			
			b1 = new JButton(property.getLanProperty("Cancel"));
			b1.setActionCommand("Cancel");
			b1.setToolTipText(property.getLanProperty("Cancel"));
			b1.addActionListener(this);
			b1.addKeyListener(this);
			c2.gridx = 2;
			c2.gridy = 0;
			exitPane.add(b1,c2);
			
			
			c.gridx = 0;
			c.gridy = 3;
			buttonPane.add(exitPane, c);
		}
		
		// Every branch creates its own b2, so its listeners are attached once here for all modes.
		b2.addActionListener(this);
		b2.addKeyListener(this);
		return buttonPane; 
	}
	
	private JPanel createLogin(){
		
		JPanel pane = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5, 5, 10, 10);
		
		c.gridx = 0;
		c.gridy = 0;
		JLabel l_foo3 = new JLabel();
		l_foo3.setPreferredSize(new Dimension(30, 20));
		pane.add(l_foo3, c);
		
		c.gridx = 1;
		c.gridy = 0;
		JLabel id = new JLabel(property.getLanProperty("UID"));
		id.setPreferredSize(new Dimension(80, 22));
		pane.add(id, c);

		c.gridx = 2;
		c.gridy = 0;
		id_tf.setPreferredSize(new Dimension(110, 22));
		pane.add(id_tf, c);

		c.gridx = 1;
		c.gridy = 1;
		JLabel pwd = new JLabel(property.getLanProperty("Password"));
		pane.add(pwd, c);

		c.gridx = 2;
		c.gridy = 1;
		pwd_tf.setPreferredSize(new Dimension(110, 22));
		// The password field is the only text field given the key listener, so key submission in
		// keyPressed works from here and not from the id field.
		pwd_tf.addKeyListener(this);
		pane.add(pwd_tf, c);
		
		c.gridx = 1;
		c.gridy = 2;
		JLabel interfaces = new JLabel(property.getLanProperty("NetWork Interface"));
		pane.add(interfaces, c);

		
		//修改网络选卡的显示容器
		c.gridx = 2;
		c.gridy = 2;
		interfaces_com.setPreferredSize(new Dimension(110, 22));
		//设置JCombox 的渲染器，并优化显示
		interfaces_com.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					setToolTipText(((NetworkInterface)value).description);
					setText(((NetworkInterface)value).description);
				}
				return this;
			}
		});
		pane.add(interfaces_com, c);
		
		return pane;
	}
	
	public JProgressBar getJProgressBar(){
		return jProgressBar;
	}
	
	@Override
	public void run() {
		
		// Undoes what HdmsAcn.login sets on the event thread: it re-enables the id, password and
		// button, hides the initializing label and bar, then repacks and shows the dialog. It
		// reads initialization and jProgressBar, so it applies to login-mode dialogs.
		id_tf.setEnabled(true);
		pwd_tf.setEnabled(true);
		b2.setEnabled(true);
		
		initialization.setVisible(false);
		jProgressBar.setVisible(false);
		pack();
		setVisible(true);
		
	}

	public JDialog getUI() {
		return this;
	}

	/**
	 * Method main.
	 * 
	 * @param arg
	 *            String[]
	 */
	public static void main(String[] arg) {
		LoginModuleUI ui = new LoginModuleUI(null);
		ui.pack();
		ui.setVisible(true);
	}

	/**
	 * Replaces the name and password held by the callback with fixed values; performCancelAction
	 * calls it before hiding the dialog.
	 */
	public void destroy() {
		// Set mutable information to irretrievable state
		model.setName("admin");
		model.setPassword("PASSWORD_PLACEHOLDER".toCharArray());
	}

	/**
	 * Method actionPerformed.
	 * 
	 * @param e
	 *            ActionEvent
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Only "Cancel" cancels; any other command, including the logout button's "exit", takes
		// the login path and submits the fields.
		if ("Cancel".equals(e.getActionCommand())) {
			performCancelAction();
		} else if ("Log In".equals(e.getActionCommand())) {
			performLoginAction();
		}else{
			performLoginAction();
			
		}
	}
	
	/**
	 * Method performCancelAction.
	 */
	private void performCancelAction() {
		destroy();
		this.setVisible(false);
	}

	/**
	 * Method performLoginAction.
	 */
	private void performLoginAction() {
		// The password goes over as the char array from the field. Since the dialog is modal,
		// hiding it ends the blocking setVisible(true) call of whoever opened it, who can then
		// read the callback.
		model.setName(id_tf.getText());
		model.setPassword(pwd_tf.getPassword());
		model.setSelectInterface((NetworkInterface) interfaces_com.getSelectedItem());
		this.setVisible(false);
	}
	
	public void clear() {
		// Blanks both text fields and the callback's name and password; the chosen interface is
		// left as it was.
		id_tf.setText("");
		pwd_tf.setText("");
		model.setName("");
		model.setPassword("".toCharArray());
	}

	@Override
	public void windowActivated(WindowEvent e) {
		
		
	}

	@Override
	public void windowClosed(WindowEvent e) {
		
	}

	@Override
	public void windowClosing(WindowEvent e) {
		
		//登陆时点右上角的关闭按钮终止应用程序
		try{
			// Only in login mode does closing the window end the application; in unlock and logout
			// modes DO_NOTHING_ON_CLOSE leaves the dialog open.
			if(Mode == MODE_LOGIN){
				System.exit(0);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		
		
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		
		
	}

	@Override
	public void windowIconified(WindowEvent e) {
		
		
	}

	@Override
	public void windowOpened(WindowEvent e) {
		
		
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Key code 10 submits from a text component or from b2 and cancels from b1, which is
		// non-null only in logout mode; other keys are ignored.
		if(e.getComponent() instanceof JTextComponent){
			if(e.getKeyCode() == 10){
				performLoginAction();
			}
		}else if(e.getComponent() instanceof JButton){
			JButton b = (JButton) e.getComponent();
			if(b.equals(b2)){
				if(e.getKeyCode() == 10){
					performLoginAction();
				}
			}else if(b.equals(b1)){
				if(e.getKeyCode() == 10){
					performCancelAction();
			 }
			}
		}
	}

	

	@Override
	public void keyReleased(KeyEvent e) {
		
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
		
	}

}
