/*
 * Singleton JAAS Callback that carries a user name, a password and the chosen network interface
 * from the login form to the code that reads them. getUserName blocks until setName hands over a
 * name. The password and interface are plain fields without that handshake. Each prompt method
 * builds a LoginModuleUI bound to this instance and runs it. PacketReceive reads the selected
 * interface, so it must be set before that class is first used.
 */
package cn.com.cysavo.netmgr.local.etc;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import javax.security.auth.callback.Callback;
import javax.swing.JFrame;

import jpcap.NetworkInterface;

public class LoginCallback implements Callback {

	// 用户名
	private String userName;
	// 密码
	private char[] password;
	// 选择网卡
	private NetworkInterface selectInterface;
	
	private boolean setuserName = false;
	private boolean setpwd = false;
	
	private LoginModuleUI ui;
	private PropertySet property = PropertySet.getInstance();
	private static LoginCallback instance = null;
	
	public static LoginCallback getInstance() {
		
		if (instance == null) {
			instance = new LoginCallback();
		}
		
		return instance;
	}
	
	private LoginCallback() {
		
	}

	/**
	 * Synchronized so that wait() and setName's notify() use this object's monitor.
	 */
	public synchronized String getUserName() {

		// Blocks until setName is called; holds the monitor so wait() can be used.
		while (true) {
			if (setuserName) {
				setuserName = false;
				break;
			}
			try {
				// wait() releases the monitor, letting setName enter and set the flag.
				wait();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The flag is reset once it has been seen set, so each name is returned once.
		}

		return userName;
	}

	public char[] getPassword() {
		
		return password;
	}

	public void getPrompt() {
		
		// getInstance() returns this same singleton, so the form writes back into this object.
		ui = new LoginModuleUI(getInstance());
		ui.run();
	}
	
	public void getLogoutPrompt(JFrame frame) {
		
		ui = new LoginModuleUI(frame, "Logout", getInstance());
		ui.run();
	}
	
	public void getPrompt(JFrame frame) {
		
		ui = new LoginModuleUI(frame, "Unlock", getInstance());
		ui.run();
	}

	public synchronized void setName(String name) {
		
		this.userName = name;
		setuserName = true;
		// If no thread is waiting yet, the flag stays set and the next getUserName returns at
		// once.
		notify();
	}

	public void setPassword(char[] password) {
		
		this.password = password;
	}
	
	public void clearPassword() {
		
		// Drops the reference only; the array passed to setPassword is not overwritten here.
		this.password = null;
	}
	
	public NetworkInterface getSelectInterface() {
		
		return selectInterface;
	}
	
	public void setSelectInterface(NetworkInterface selectInterface) {
		
		this.selectInterface = selectInterface;
	}
}
