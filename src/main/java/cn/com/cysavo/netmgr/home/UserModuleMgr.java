/*
 * Wires the user model, its file loader, the table model and the management dialog together.
 * parseFile loads users and registers this instance for getInstance. setVisible then builds a
 * fresh dialog, copies every loaded user into the table model, and shows it.
 */
package cn.com.cysavo.netmgr.home;

import java.util.Enumeration;

import javax.swing.JFrame;

public class UserModuleMgr {
	/**
	 * Static, so each new manager replaces the model that getUserManagementIF returns.
	 */
	private static UserModel userModel=null;
	
	private UserTableModel uiModel=null;
	private UserManagementUI ui=null;
	private FileConnector filer=null;

	private static UserModuleMgr userModule=null;
    private static JFrame uiOwner = null;
    
    public  UserModuleMgr() {
    	userModel = new UserModel();
    	filer = new FileConnector(userModel);
    }
    
    /**
     * getInstance returns null until some instance has called this.
     */
    public void parseFile(String filename){
    	filer.readFile(filename);
    	userModule = this;
    }
    
    /**
     * Stores the owner for the next setVisible and returns the instance registered by parseFile.
     */
    public static UserModuleMgr getInstance(JFrame owner) {
    	uiOwner = owner;
    	return userModule;
	}
    
    public void initUI(JFrame owner){
    	uiModel = new UserTableModel();		
		ui = new UserManagementUI(owner);
    	ui.setUIModel(uiModel);
    	ui.buildUI();
		uiModel.setUI(ui);
    }
    
    /**
     * Must run after initUI, which creates the table model filled here.
     */
    public void coupleModels(){//把模型的数据和控件模型的数据（Hastable和JTable）联系起来,数据显示的时候，在表模型里
    	
    	uiModel.setModel(userModel);
    	Enumeration e = userModel.users.elements();
		  while(e.hasMoreElements()){
			  uiModel.appendUser((User)e.nextElement());
		  }
    }
    
    /**
     * The argument is ignored; each call rebuilds the dialog and table model before showing them.
     */
    public void setVisible(boolean b){//显示控件
    	userModule.initUI(uiOwner);
    	userModule.coupleModels();

    	ui.setVisible();
    }
    
    public static UserManagementIF getUserManagementIF(){
    	return userModel;
    }

    public static void main (String[] argv)
	{
		UserModuleMgr main = new UserModuleMgr ();
		main.parseFile("XXX");//需要给文件名
		main.initUI (null);//需要给当前窗口名
		main.coupleModels ();
		main.setVisible (true);
	}
}
