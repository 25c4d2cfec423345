/*
 * Modal dialog for entering a new user or editing an existing one. The three-argument constructor
 * compares the title with localized strings to choose the mode, then builds the field grid. It
 * fills the fields and the assigned-role list from the given User, and fills the available-role
 * list from the model's roles. Arrow buttons move roles between the two lists. On OK,
 * actionPerformed builds a User from the fields, runs Validator and further checks, and passes the
 * result to the UserTableModel before refreshing the owner's table.
 */
package cn.com.cysavo.netmgr.home;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class UserPropertyUI extends JDialog implements ActionListener{
	static final long serialVersionUID = 5463123248979649687L;

	/**
	 * Mode values stored in UIMode; 0, the initial value, matches neither, so the one- and
	 * two-argument constructors show a form with neither the confirm-password row nor the
	 * change-password button.
	 */
	public static final byte NEW_USER = 1;
	public static final byte ALTER_USER = 2;

	PropertySet property = PropertySet.getInstance();
	
	JLabel messageLabel;
	JPanel buttonPane;
	GridBagConstraints c;
	Validator validator;
	
	JTextField id_tf=new JTextField();
	JPasswordField pwd_jpf=new JPasswordField();
	JPasswordField retype_pwd_jpf=new JPasswordField();
	JTextField name_tf = new JTextField();
	JPanel role_tf=null;
	JTextField mail_tf=new JTextField();
	JTextField mail2_tf=new JTextField();
	JTextField phone_tf=new JTextField();
	JTextField phone2_tf=new JTextField();
	
	/**
	 * modelTarget holds the roles assigned to the user and modelSource the roles still available;
	 * setRoles joins modelTarget into the saved roles string.
	 */
	DefaultListModel modelSource=new DefaultListModel();
	DefaultListModel modelTarget=new DefaultListModel();	
	JList listS=null;
	JList listT=null;
	
	/**
	 * Set only by the four-argument constructor; actionPerformed's OK branch dereferences uiModel
	 * and owner, so OK needs that constructor.
	 */
	UserTableModel uiModel = null;
	User currentUser = null;
	byte UIMode=0;
	UserManagementUI owner = null;
		
	public UserPropertyUI(String title){
		
		setTitle(title);
		getContentPane().add(buildInfoPane(), BorderLayout.CENTER);
		getContentPane().add(buildButtonpane(), BorderLayout.SOUTH);
		
		setModal(true);
		pack();
		setResizable(false);
		setVisible(true);
	}
	
	public UserPropertyUI(Dialog owner,String title){
		
		super(owner,title);
		
		getContentPane().add(buildInfoPane(), BorderLayout.CENTER);
		getContentPane().add(buildButtonpane(), BorderLayout.SOUTH);

		Point p = owner.getLocation();
		
		setLocation(new Point(p.x+50, p.y+40));
		
		setModal(true);
		pack();
		setResizable(false);
		setVisible(true);
	}
	
	/**
	 * The order here matters: UIMode must be set before buildInfoPane, which branches on it;
	 * buildInfoPane creates listS, which setModel needs; and setUser fills modelTarget before
	 * setModel, so setModel can skip roles already assigned.
	 */
	public UserPropertyUI(Dialog owner,String title, User u, UserTableModel model){

		super(owner,title);
		this.owner = (UserManagementUI) owner;
		
		// A title matching neither localized string leaves UIMode at 0, and OK then does nothing
		// but refresh and close.
		if(property.getLanProperty("Add new user").equals(title)){
			UIMode=NEW_USER;
		}else if(property.getLanProperty("Change user property").equals(title)){
			UIMode=ALTER_USER;
			id_tf.setEditable(false);
		}
		
		getContentPane().add(buildInfoPane(), BorderLayout.CENTER);
		
		setUser(u);
		
		getContentPane().add(buildButtonpane(), BorderLayout.SOUTH);
		
		Point p = owner.getLocation();
		
		setLocation(new Point(p.x+50, p.y+40));
		
		setModal(true);
		
		setModel(model);
		
		pack();
		setResizable(false);
		// The dialog is modal, so this call blocks until the dialog is disposed.
		setVisible(true);		
				
	}
	
	public void buildUI(){
		
		JFrame frame = null;
		
		try {
			frame = new JFrame(property.getLanProperty("Add new user"));
		} catch (HeadlessException he) {
			he.printStackTrace();
		}
		frame.getContentPane().add(this.buildInfoPane(),BorderLayout.CENTER);
		frame.getContentPane().add(this.buildButtonpane(),BorderLayout.SOUTH);	
		frame.pack();
		frame.setVisible(true);
		
	}
	
	public JPanel buildJComponent(){
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(buildButtonpane(),BorderLayout.SOUTH);
		return panel;
	}
	
	/**
	 * Builds the role chooser: assigned roles (listT) on the left, the arrow buttons in the
	 * middle, available roles (listS) on the right.
	 */
	public JPanel creatRoleField(){
	
		JPanel role = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel bp=new JPanel();
		JButton b1=new JButton(">");b1.setPreferredSize(new Dimension(45,20));
		JButton b2=new JButton("<");b2.setPreferredSize(new Dimension(45,20));
		
//		add Action
		b1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// ">" moves the selected assigned role to the end of the available list; nothing
				// happens when no row is selected.
				int index=listT.getSelectedIndex();
				if(index==-1){
					return;
				}
				modelSource.addElement(listT.getSelectedValue());
				modelTarget.remove(index);
				// Keeps a selection at the same position, clamped to the shortened list; e.g. with
				// three assigned roles, removing index 2 leaves two, so index 1 is selected.
				listT.setSelectedIndex(Math.max(0, Math.min(index, modelTarget.size()-1)));
				listS.setSelectedIndex(modelSource.size()-1);
				
			}
		});
		b2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				int index=listS.getSelectedIndex();
				if(index==-1){
					return;
				}
				// "<" does the reverse: the selected available role goes to the end of the
				// assigned list, which then selects it.
				modelTarget.addElement(listS.getSelectedValue());
				modelSource.remove(index);
				listS.setSelectedIndex(Math.max(0,Math.min(index, modelSource.size()-1)));
				listT.setSelectedIndex(modelTarget.size()-1);
			}
		});	
		
		new BoxLayout(bp,BoxLayout.Y_AXIS);
		bp.setPreferredSize(new Dimension(50,60));
		bp.add(b1);bp.add(b2);
		
		listS = new JList(modelSource);
		JScrollPane listSource = new JScrollPane(listS);
		listSource.setPreferredSize(new Dimension(100,60));
		
		listT = new JList(modelTarget);
		JScrollPane listTarget = new JScrollPane(listT);
		listTarget.setPreferredSize(new Dimension(100,60));
		

		role.add(listTarget);
		role.add(bp);
		role.add(listSource);
		
		return role;
	}
	
	private JPanel buildInfoPane(){
		
		JLabel id = new JLabel(property.getLanProperty("UID"));
		JLabel pwd = new JLabel(property.getLanProperty("Password"));
		JLabel retype_pwd = new JLabel(property.getLanProperty("Confirm Password"));
		JLabel name=new JLabel(property.getLanProperty("Full Name"));
		JLabel role=new JLabel(property.getLanProperty("Roles"));
		JLabel mail=new JLabel(property.getLanProperty("Email.1"));
		JLabel mail2=new JLabel(property.getLanProperty("Email.2"));
		JLabel phone=new JLabel(property.getLanProperty("Tel.1"));
		JLabel phone2=new JLabel(property.getLanProperty("Tel.2"));
		JButton changePassButton = new JButton(property.getLanProperty("Change Password"));
			changePassButton.addActionListener(this);
			changePassButton.setActionCommand("ChangePassword");
			
		// role_tf must be created here, before the grid is built, because it sets listS and listT,
		// which the button listeners and setModel use.
		role_tf=creatRoleField();
		
		JPanel pane=new JPanel(new GridBagLayout());
		TitledBorder b=new TitledBorder(null,property.getLanProperty("User Info"));
		pane.setBorder(b);
		
		c=new GridBagConstraints();

		c.fill=GridBagConstraints.HORIZONTAL;
		c.insets=new Insets(5,5,5,5);
		
		c.gridx=0;
		c.gridy=0;
		pane.add(id,c);
		
		c.gridx=1;
		c.gridy=0;
		id_tf.setPreferredSize(new Dimension(120,20));
		pane.add(id_tf,c);
		
		c.gridx=0;
		c.gridy=1;
		pane.add(pwd,c);
				
		c.gridx=1;
		c.gridy=1;
		pwd_jpf.setPreferredSize(new Dimension(120,20));
		pane.add(pwd_jpf,c);
		
		// In edit mode the password cannot be typed; the adjacent button opens ChangePasswordUi
		// instead, so the field keeps the value set by fireUserDataChanged.
		if(UIMode==ALTER_USER){
						
			pwd_jpf.setEditable(false);
			c.gridwidth=1;
			c.gridx=2;
			c.gridy=1;
			pane.add(changePassButton,c);
			
		}	
		
		// Only a new user gets the confirm field; its content is compared with the password on OK.
		if(UIMode==NEW_USER){
			
			c.gridx=0;
			c.gridy=2;
			pane.add(retype_pwd,c);
					
			c.gridx=1;
			c.gridy=2;			
			retype_pwd_jpf.setPreferredSize(new Dimension(120,20));
			pane.add(retype_pwd_jpf,c);
				
		} 
				
		c.gridx=0;
		c.gridy=3;
		pane.add(name,c);
		
		c.gridx=1;
		c.gridy=3;
		name_tf.setPreferredSize(new Dimension(120,20));
		pane.add(name_tf,c);
		
		c.gridx=0;
		c.gridy=4;
		pane.add(role,c);
		
		c.gridx=1;
		c.gridy=4;
		// The role chooser spans three rows and three columns; gridheight and gridwidth are reset
		// to 1 below, or the later rows would inherit the span.
		c.gridheight=3;
		c.gridwidth=3;
		role_tf.setPreferredSize(new Dimension(270,70));
		pane.add(role_tf,c);
		
		c.gridx=0;
		c.gridy=7;
		c.gridheight=1;
		c.gridwidth=1;
		pane.add(mail,c);
		
		c.gridx=1;
		c.gridy=7;
		mail_tf.setPreferredSize(new Dimension(120,20));
		pane.add(mail_tf,c);
		
		c.gridx=0;
		c.gridy=8;
		pane.add(mail2,c);
		
		c.gridx=1;
		c.gridy=8;
		mail2_tf.setPreferredSize(new Dimension(120,20));
		pane.add(mail2_tf,c);
		
		c.gridx=0;
		c.gridy=9;
		pane.add(phone,c);

		c.gridx=1;
		c.gridy=9;
		phone_tf.setPreferredSize(new Dimension(120,20));
		// The phone fields use NumberDocument as their text model in place of the default
		// document.
		phone_tf.setDocument(new NumberDocument());
		pane.add(phone_tf,c);
		
		c.gridx=0;
		c.gridy=10;
		pane.add(phone2,c);
		
		c.gridx=1;
		c.gridy=10;
		phone2_tf.setPreferredSize(new Dimension(120,20));
		phone2_tf.setDocument(new NumberDocument());
		pane.add(phone2_tf,c);
		
		return pane;
	}
	
	private JPanel buildButtonpane(){
		
		buttonPane = new JPanel(new GridBagLayout());
		buttonPane.setPreferredSize(new Dimension(300,40));
		
		c = new GridBagConstraints();
		c.insets=new Insets(20,20,20,20);
		
		JLabel l = new JLabel();
		l.setPreferredSize(new Dimension(100,30));
		c.gridx=0;
		c.gridwidth=3;
		c.gridy=0;
		buttonPane.add(l,c);
		
		JButton b1 = new JButton(property.getLanProperty("OK"));
		b1.setActionCommand("OK");
		b1.setToolTipText(property.getLanProperty("OK"));
		b1.addActionListener(this);
		c.weightx=0.5;
		c.gridwidth=1;
		c.gridx=5;
		c.gridy=0;
		buttonPane.add(b1,c);
		
		l = new JLabel();
		l.setPreferredSize(new Dimension(50,30));
		c.gridx=6;
		c.gridy=0;
		buttonPane.add(l,c);
		
		JButton b2 = new JButton(property.getLanProperty("Cancel"));
		b2.setActionCommand("Cancel");
		b2.setToolTipText(property.getLanProperty("Cancel"));
		b2.addActionListener(this);
		
		c.gridx=7;
		c.gridy=0;		
		buttonPane.add(b2,c);
		
		return buttonPane;
	}
	
	public static void main(String[] arg){
		UserPropertyUI ui = new UserPropertyUI("Add new user");
		ui.pack();
		ui.setVisible(true);
	}
	
	public void setModelSource(DefaultListModel modelSource) {
		this.modelSource = modelSource;
	}

	public void setModelTarget(DefaultListModel modelTarget) {
		this.modelTarget = modelTarget;
	}

	/**
	 * Populates the available-role list from the UserModel's role list: all roles in new-user
	 * mode, and in edit mode only those whose string form matches no assigned role.
	 */
	public void setModel(UserTableModel model){
		uiModel=model;
		LinkedList roles = uiModel.getModel().roles;
		if( UIMode==NEW_USER ){
			for(int i=0; i<roles.size(); i++){
				modelSource.addElement(roles.get(i));
			}
		}else if( UIMode==ALTER_USER ){
			for(int j=0; j<roles.size(); j++){
				int sign=0;
				for(int i=0; i<modelTarget.getSize(); i++ ){
					if( roles.get(j).toString().equals(modelTarget.getElementAt(i).toString()) ){
						sign=1;
					}
				}
				if( sign==0 ){
					modelSource.addElement(roles.get(j));
				}	
			}
		}
		listS.updateUI();
	}
	
	/**
	 * Drops the table model reference and calls finalize directly; anything it throws is printed,
	 * not propagated.
	 */
	public void destroy(){
		uiModel=null;
		try{
			finalize();
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
	
	/**
	 * Stores the user and copies its values into the fields; a null user leaves the fields as
	 * built.
	 */
	public void setUser(User u){
		currentUser=u;
		fireUserDataChanged();
	}
	
	private void fireUserDataChanged(){
		
		if(currentUser!=null){
			
			id_tf.setText(currentUser.getUID());
			pwd_jpf.setText(currentUser.getPWD());
			name_tf.setText(currentUser.getRealName());
			// Splits the comma-separated roles string and appends each part to the assigned list,
			// before setModel runs.
			for(int i=0; i<splitRoles(currentUser.getRoles()).size(); i++){
				modelTarget.addElement( splitRoles(currentUser.getRoles()).get(i) );
			}
			mail_tf.setText(currentUser.getMailAdd());
			mail2_tf.setText(currentUser.getMailAdd2());
			phone_tf.setText(currentUser.getTelephone());
			phone2_tf.setText(currentUser.getTelephone2());
			
		}else{
			
			return;
		}
	}
	
	/**
	 * StringTokenizer skips empty tokens, so "a,,b" gives [a, b]; a null string gives an empty
	 * list.
	 */
	private LinkedList splitRoles(String roles){
		LinkedList l=new LinkedList();
		if(roles==null){
			return l;
		}
		StringTokenizer st=new StringTokenizer(roles,",");
		while( st.hasMoreTokens() )
			l.add(st.nextElement());
		
		return l;
	}
	
	/**
	 * Joins the assigned roles with commas and no trailing comma, e.g. [admin, op] gives
	 * "admin,op"; an empty list gives "", which the OK handler rejects.
	 */
	private String setRoles(){
		StringBuffer stringBuffer = new StringBuffer("");
		for(int i=0; i<modelTarget.getSize(); i++){
			stringBuffer.append(modelTarget.getElementAt(i));	
			if(i<modelTarget.getSize()-1){
				stringBuffer.append(",");
			}
		}
		return stringBuffer.toString();
	}
	
	public byte getUIMode(){
		return UIMode;
	}
	public void setUIMode(byte mode){
		UIMode=mode;
	}
	
	/**
	 * Builds a fresh User from the current field contents; the roles come from the assigned list,
	 * not from a text field.
	 */
	private User creatNewUser(){
		
		User u = new User();
		
		u.setUID(id_tf.getText());
		u.setPWD(getPassword());
		u.setRealName(name_tf.getText());
		u.setRoles(setRoles());
		u.setMailAdd(mail_tf.getText());
		u.setMailAdd2(mail2_tf.getText());
		u.setTelephone(phone_tf.getText());
		u.setTelephone2(phone2_tf.getText());
		
		return u;
	}
	
	public void actionPerformed(ActionEvent e) {
		
		// Cancel closes without touching the model.
		if("Cancel".equals(e.getActionCommand())){
			
			destroy();
			this.dispose();
		
		}else if("OK".equals(e.getActionCommand())){
			
			if (UIMode==NEW_USER){
				
				User u = creatNewUser();
				
				// The duplicate-UID check runs before validation, so the lookup also runs on an
				// empty or blank UID.
				if(uiModel.getModel().hasUser(u.getUID())){
					showErrorDialog("User Existed");
					return;
				}
				
				// Validator returns the first failing check; SUCCESS matches no case and falls
				// through to the later checks.
				Validator validator= new Validator(u);
				switch(validator.checkUser()){
				
				case Validator.UID_NULL:
					showErrorDialog("Uid Not Null");
					return;
				case Validator.UID_INCORRECT:
					showErrorDialog("Uid Can Not Contain Blank");
					return;
				case Validator.PASSWORD_INCORRECT:
					showErrorDialog("Password Can Not Contain Blank");
					return;
				case Validator.PASSWORD_NULL:
					showErrorDialog("Password Not Null");
					return;
				case Validator.EMAIL_INCORRECT:
					showErrorDialog("Incorrect Email Address");
					return;
				}
				
				// Compares the two password fields as plain strings, before hashing.
				String pass=getPassword();
				String retypePass= new StringBuffer().append(retype_pwd_jpf.getPassword()).toString();
				if( !retypePass.equals(pass) ){
					showErrorDialog("Two Different Passwords");
					return;
				}
				if(u.getRoles().length()==0){
					showErrorDialog("Please Select The Roles");
					return;
				}
				
				// Only new users have their password replaced by its MD5 digest before storing.
				MD5 md5 = new MD5();
				String md5Pass = md5.getMD5ofStr(u.getPWD());
				u.setPWD(md5Pass);
				
				uiModel.addUINewUser(u);
								
			}else if(UIMode==ALTER_USER){
							
				// In edit mode there is no duplicate or confirm check; the password is taken from
				// the read-only field.
				User u = creatNewUser();
				
				Validator validator = new Validator(u);
				switch(validator.checkUser()){
				
				case Validator.UID_NULL:
					showErrorDialog("Uid Not Null");
					return;
				case Validator.UID_INCORRECT:
					showErrorDialog("Uid Can Not Contain Blank");
					return;
				case Validator.PASSWORD_INCORRECT:
					showErrorDialog("Password Can Not Contain Blank");
					return;
				case Validator.PASSWORD_NULL:
					showErrorDialog("Password Not Null");
					return;
				case Validator.EMAIL_INCORRECT:
					showErrorDialog("Incorrect Email Address");
					return;
				}
				
				if(u.getRoles().length()==0){
					showErrorDialog("Please Select The Roles");
					return;
				}
				
				// The table model looks up the previous user by the owner's selected row, so that
				// selection must still point at the edited user.
				uiModel.addUiChangedUser(u);		
			}
			// Reached only when the active branch has passed every check; each failed check
			// returns earlier and leaves the dialog open.
			owner.getTable().updateUI();
			destroy();
			this.dispose();
			
		}else if("ChangePassword".equals(e.getActionCommand())){
			
			// Opens the password dialog on the user that was loaded, not on a User built from the
			// fields.
			new ChangePasswordUi(this, "Change Password", currentUser, uiModel);
			
		}
	}
	
	/**
	 * Both the message key and the title key are translated through PropertySet.
	 */
	public void showErrorDialog(String s){
		JOptionPane.showMessageDialog(this,property.getLanProperty(s),property.getLanProperty("ERROR"),JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Converts the password field's char array to a String.
	 */
	public String getPassword(){
		return new StringBuffer().append(pwd_jpf.getPassword()).toString();
	}
	
	public void setPassword(String pass){
		pwd_jpf.setText(pass);
	}
	
}
