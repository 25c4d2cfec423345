/*
 * Holds the credentials and capture interface passed from the login dialog to a thread waiting for
 * them, through one shared instance. getUserName blocks on this object's monitor until setName
 * stores a name and notifies. It then clears the flag, so each submitted name is handed out once.
 * Password and interface are plain fields read without waiting, so they are fetched after
 * getUserName returns. Each prompt method builds a LoginModuleUI bound to the shared instance and
 * runs it as a modal dialog.
 */
package cn.com.cysavo.netmgr.local.etc;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import javax.security.auth.callback.Callback;
import javax.swing.JFrame;

import jpcap.NetworkInterface;

public class LoginCallback implements Callback
{
	private String userName;

	private char[] password;

	private NetworkInterface selectInterface;

	/**
	 * Raised by setName and reset by getUserName, so one submission releases exactly one pending
	 * read.
	 */
	private boolean setuserName = false;

	private boolean setpwd = false;
	private LoginModuleUI ui;
	private PropertySet property = PropertySet.getInstance();

	private static LoginCallback instance;

	public static LoginCallback getInstance()
	{
		if (instance == null)
			instance = new LoginCallback();
		return instance;
	}

	private LoginCallback()
	{
	}

	public synchronized String getUserName()
	{
		// Looping rather than waiting once guards against wake-ups that happen before setName has
		// raised the flag; an exception from wait is only printed, and the check repeats.
		while (!this.setuserName)
		{
			try
			{
				wait();
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		}
		this.setuserName = false;
		return this.userName;
	}

	public char[] getPassword()
	{
		return this.password;
	}

	public void getPrompt()
	{
		this.ui = new LoginModuleUI(getInstance());
		// run shows the dialog, which its constructor made modal, so this call blocks until the
		// dialog is hidden.
		this.ui.run();
	}

	public void getLogoutPrompt(final JFrame owner)
	{
		// The title "Logout" matches neither "Login" nor "Unlock", so the dialog is built in
		// logout mode.
		this.ui = new LoginModuleUI(owner, "Logout", getInstance());
		this.ui.run();
	}

	public void getPrompt(final JFrame owner)
	{
		this.ui = new LoginModuleUI(owner, "Unlock", getInstance());
		this.ui.run();
	}

	public synchronized void setName(final String userName)
	{
		this.userName = userName;
		this.setuserName = true;
		// notify wakes a single thread blocked in getUserName.
		notify();
	}

	public void setPassword(final char[] pwd)
	{
		this.password = pwd;
	}

	public void clearPassword()
	{
		this.password = null;
	}

	public NetworkInterface getSelectInterface()
	{
		return this.selectInterface;
	}

	public void setSelectInterface(final NetworkInterface selectInterface)
	{
		this.selectInterface = selectInterface;
	}
}
