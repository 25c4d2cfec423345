/*
 * Shows a modal dialog that asks for a user ID and password and writes them into a LoginCallback
 * model. Each constructor stacks a background-image pane above a button pane, which holds the
 * ID/password grid and buttons chosen by Mode. Mode must be set before buildButtonpane runs,
 * because that is where the buttons are picked. Submitting by button or Enter stores the typed
 * values and hides the dialog, which ends the blocking modal setVisible call. Cancel stores fixed
 * values through destroy instead.
 */
package cn.com.cysavo.netmgr.local.etc;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import java.awt.BorderLayout;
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class LoginModuleUI extends JDialog implements ActionListener, Runnable, WindowListener,KeyListener{
	static final long serialVersionUID = 546312324897579687L;


	/**
	 * Shared localisation lookup; a null result is handled only by the single-argument
	 * constructor.
	 */
	PropertySet property=PropertySet.getInstance();

	
	public static final byte MODE_LOGIN = 1;
	public static final byte MODE_UNLOCK = 3;
	public static final byte MODE_LOGOUT = 2;
	/**
	 * Selects which buttons buildButtonpane creates and whether closing the window ends the
	 * program. It defaults to login.
	 */
	private byte Mode=MODE_LOGIN;
	JLabel 	messageLabel;
	JPanel 	buttonPane;

		
	/**
	 * Reassigned by both createLogin and buildButtonpane, so whichever ran last owns the instance.
	 */
	GridBagConstraints c;
	
	JTextField 	id_tf=new JTextField();
	JPasswordField pwd_tf=new JPasswordField();

	
	LoginCallback model=null;
	private ImageIcon backgroundImage=new ImageIcon("images/jaeger-lite2.jpg");
	private ImageIcon logo=new ImageIcon("images/star_20x20.gif");
	JButton b1;
	JButton b2;

    /**
     * Always builds a login-mode dialog, because Mode keeps its default. It is placed at a fixed
     * screen position.
     */
    public LoginModuleUI(LoginCallback model) {
		
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		this.setIconImage(logo.getImage());
		this.addWindowListener(this);
		this.model=model;
		// Without a PropertySet the title falls back to the literal text and the dialog stays on
		// top. Later getLanProperty calls in createLogin still use property.
		if (property==null){
			setTitle("Log In");
			this.addWindowListener(this);
			setAlwaysOnTop(true);
		} else {
			setTitle(property.getLanProperty("Log In"));
		}

		JPanel contentP=new JPanel();
		contentP.setLayout(new BoxLayout(contentP,BoxLayout.PAGE_AXIS));
		contentP.add(buildInfoPane(),BorderLayout.CENTER);
		contentP.add(buildButtonpane());

		contentP.setOpaque(true);
        setContentPane(contentP);
        setLocation(300, 200);
		setModal(true);
		setPreferredSize(new Dimension(400, 400));
		setResizable(false);
    }

    public LoginModuleUI(Frame owner,String title, LoginCallback model) {
		super(owner);
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setTitle(property.getLanProperty(title));
		// Mode comes from the untranslated title: "Login" gives login, "Unlock" gives unlock, and
		// any other title gives logout.
		if (title.equals("Login"))
			Mode=this.MODE_LOGIN;
		else if (title.equals("Unlock"))
			Mode=this.MODE_UNLOCK;
		else
			Mode=this.MODE_LOGOUT;
		
		
		this.model=model;
		JPanel contentP=new JPanel();
		contentP.setLayout(new BoxLayout(contentP,BoxLayout.PAGE_AXIS));

		contentP.add(buildInfoPane(),BorderLayout.CENTER);
		contentP.add(buildButtonpane());

		contentP.setOpaque(true);
        setContentPane(contentP);
		// Offsets the dialog up and left from the owner's centre. With the 400x400 size, the 200
		// vertical offset centres it vertically.
		Point p=ViewOfFinal.getCenterOf(owner);
        setLocation(p.x-160,p.y-200);
		setModal(true);
		setPreferredSize(new Dimension(400, 400));
		setResizable(false);
    }	


    /**
     * Builds a separate frame from fresh panes. It replaces buttonPane, b2 and c, and re-adds the
     * shared id_tf and pwd_tf fields.
     */
    public void buildUI() {
		JFrame frame=null;
		try {
			frame = new JFrame("Log In");
		}
		catch (HeadlessException he) {
			he.printStackTrace();
		}
		frame.getContentPane().add(buildInfoPane(), BorderLayout.CENTER);
 		frame.getContentPane().add(buildButtonpane(), BorderLayout.SOUTH);
		frame.pack();
		frame.setVisible(true);

    }
	
	public JPanel buildJComponent() {
		JPanel p=new JPanel(new BorderLayout());
		p.add(buildButtonpane(), BorderLayout.SOUTH);
		return p;
	
    }
	/**
	 * JLayeredPane has no layout manager, so the background label needs explicit bounds to appear
	 * at layer 0.
	 */
	private JComponent buildInfoPane() {
		
		JLayeredPane pane0=new JLayeredPane();
		

		pane0.setPreferredSize(new Dimension(400, 200));
		
		JLabel bgi=new JLabel();
		bgi.setIcon(backgroundImage);
		bgi.setBounds(0,0,400,250);
		pane0.add(bgi,new Integer(0));

		return pane0;
	}
	private JPanel createLogin(){
		JLabel id = new JLabel(property.getLanProperty("UID"));
		JLabel pwd = new JLabel(property.getLanProperty("Password"));
		// Only the password field gets the key listener, so Enter submits from there but not from
		// the ID field.
		pwd_tf.addKeyListener(this);

		JPanel pane=new JPanel(new GridBagLayout());
		c = new GridBagConstraints();

		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,10,10);
		
		JLabel l_foo3=new JLabel();
		l_foo3.setPreferredSize(new Dimension(30, 20));
		c.gridx=0;
		c.gridy=0;
		pane.add(l_foo3,c);
		
		c.gridx=1;
		c.gridy=0;
		id.setPreferredSize(new Dimension(80, 22));
		pane.add(id,c);
		
		
		
		id_tf.setPreferredSize(new Dimension(110, 22));
		c.gridx=2;
		c.gridy=0;
		pane.add(id_tf,c);
	
		c.gridx=1;
		c.gridy=1;
		pane.add(pwd,c);
		
		
		pwd_tf.setPreferredSize(new Dimension(110, 22));
		c.gridx=2;
		c.gridy=1;
		pane.add(pwd_tf,c);
		
        return pane;

	}
	private JPanel buildButtonpane(){

		
		buttonPane = new JPanel(new GridBagLayout());
		JPanel exitPane=null;
		GridBagConstraints c2=null;
		c = new GridBagConstraints();
		c.insets=new Insets(10,10,0,20);

		// createLogin replaces c. The constraints set below are therefore its instance, with
		// horizontal fill and insets 5,5,10,10, not the insets assigned just above.
		JPanel panel=createLogin();
		c.gridx=0;
		c.gridy=0;
		// The field grid spans rows 0 and 1, so the buttons start at row 3.
		c.gridheight=2;
		buttonPane.add(panel,c);
		c.gridheight=1;
	
		// buttons depend on the dialog mode

		if (Mode==this.MODE_LOGIN){
		
			b2 = new JButton(property.getLanProperty("Log In"));
			b2.setActionCommand("Log In");
			b2.setToolTipText (property.getLanProperty("Log In"));
			c.gridx=2;
			c.gridy=3;
			buttonPane.add(b2, c);

			JLabel l=new JLabel(property.getLanProperty("Assure only one Ethernet Card running on your computer"));
			Font italicFont =  new Font(null,Font.BOLD | Font.ITALIC,13);
			l.setFont(italicFont);
			c.gridx=0;
			c.gridy=4;
			c.gridwidth=3;
			buttonPane.add(l,c);

		} else if (Mode==this.MODE_UNLOCK){
			b2 = new JButton(property.getLanProperty("Unlock"));
			// Unlock reuses the "Log In" command, so it submits the typed credentials exactly as
			// login does.
			b2.setActionCommand("Log In");
			b2.setToolTipText(property.getLanProperty("Unlock"));
			c.gridx=2;
			c.gridy=3;
			buttonPane.add(b2, c);
			JLabel l=new JLabel();
			l.setPreferredSize(new Dimension(10, 25));
			c.gridx=3;
			buttonPane.add(l,c);
		} else{
			// In logout mode the buttons sit in their own panel with separate constraints, and
			// only this mode creates b1.
			exitPane=new JPanel(new GridBagLayout());;
			c2 = new GridBagConstraints();
			c2.insets=new Insets(10,10,0,20);

			JLabel l_tmp=new JLabel();
			l_tmp.setPreferredSize(new Dimension(50, 25));
			
			c2.gridx=0;
			c2.gridy=0;
			exitPane.add(new JLabel(),c2);
			b2 = new JButton(property.getLanProperty("Log Out"));
			b2.setActionCommand("exit");
			b2.setToolTipText(property.getLanProperty("Log Out"));
			c2.gridx=1;
			c2.gridy=0;
			exitPane.add(b2, c2);


			b1= new JButton(property.getLanProperty("Cancel"));
			b1.setActionCommand("Cancel");
			b1.setToolTipText (property.getLanProperty("Cancel"));
			b1.addActionListener(this);
			b1.addKeyListener(this);
			c2.gridx=2;
			c2.gridy=0;
			exitPane.add(b1, c2);

			c.gridx=0;
			c.gridy=3;
			buttonPane.add(exitPane,c);

		}
		// Every mode assigns b2 above, so wiring it here covers all three.
		b2.addActionListener(this);
		b2.addKeyListener(this);

		return buttonPane;



	}

		
	/**
	 * Packs and shows the dialog. Because it is modal, setVisible does not return until one of the
	 * perform methods hides it.
	 */
	public void run() {
		this.pack();
		this.setVisible(true);
    }
	public JDialog getUI (){
		return this;
	}
	public static void main(String[] arg){
		// Runs with a null model, so only the layout can be previewed.
		LoginModuleUI ui =new LoginModuleUI(null);
		ui.pack();
		ui.setVisible(true);
	}
	// hands fixed credentials to the model so a waiting caller is released
	public  void destroy() {
		model.setName("admin");
        model.setPassword("PASSWORD_PLACEHOLDER".toCharArray()); 
	}
    /**
     * Only "Cancel" takes the cancel path. "Log In", the logout button's "exit" and any other
     * command all store the typed credentials.
     */
    public void actionPerformed(ActionEvent e) {
		if ("Cancel".equals(e.getActionCommand()))
        	performCancelAction();
        else if ("Log In".equals(e.getActionCommand())) 
			performLoginAction();
		else 
            performLoginAction();
    }
	 private void performCancelAction() {
        destroy();
        setVisible(false);
    }

	/**
	 * The model receives the char array from getPassword. Hiding the dialog then releases whoever
	 * is blocked in setVisible.
	 */
	private void performLoginAction() {
		model.setName(id_tf.getText());
        model.setPassword(pwd_tf.getPassword());
        setVisible(false);
    }

	public void windowActivated(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    /**
     * With DO_NOTHING_ON_CLOSE the close box does nothing in unlock or logout mode, while in login
     * mode it ends the program.
     */
    public void windowClosing(WindowEvent e) {
		try {
			if (Mode==MODE_LOGIN)
				System.exit(0);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}

	public void keyPressed(KeyEvent e) {
	
		// Enter in any text component submits. Only pwd_tf is registered, so that is the only
		// field this branch sees.
		if(e.getComponent() instanceof javax.swing.text.JTextComponent){
			
			if(e.getKeyCode()==KeyEvent.VK_ENTER){
				performLoginAction();
			}
		}else if (e.getComponent() instanceof JButton) {
			JButton b =(JButton) e.getComponent();
			// Enter on the focused b2 submits and Enter on b1 cancels. b1 is non-null only in
			// logout mode.
			if(b.equals(b2)&& e.getKeyCode()==KeyEvent.VK_ENTER){

				performLoginAction();
			} else if (b.equals(b1) && e.getKeyCode()==KeyEvent.VK_ENTER)
				performCancelAction();

		}
		

	}
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}


}
