/*
 * Builds the main window as administrator and reads its Windows menu. It then signs out through
 * the menu listener, logs in again as an operator through the login dialog and compares the menus.
 * Swing is touched only on the event thread, while the test thread waits for the new dialog.
 */
package cn.com.cysavo.netmgr.local.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.home.FileConnector;
import cn.com.cysavo.netmgr.home.MD5;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * File > Sign out, then log in as an operator: the admin-only Windows > User item goes and the
 * Windows menu keeps all its other submenus. The users are the test's own (a temp users file).
 * Needs a display: HEADLESS=false under xvfb-run.
 */
public class CoreSignOutTest {

	/**
	 * Returns the text of each entry of menu index 4, read on the event thread, with "-" for null
	 * entries such as separators.
	 */
	private static List<String> windowsMenu() throws Exception {
		final List<String> items = new ArrayList<String>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JMenu windows = AgentsMgrUIFrame2.mainFrame.getMenuUI().getMenu(4);
				for (int i = 0; i < windows.getItemCount(); i++)
					items.add(windows.getItem(i) == null ? "-" : windows.getItem(i).getText());
			}
		});
		return items;
	}

	@Test
	public void operatorAfterSignOutLosesTheUserItem() throws Exception {
		File users = File.createTempFile("users", ".xml");
		users.deleteOnExit();
		FileWriter w = new FileWriter(users);
		w.write("<hdms-users><role rolename=\"admin\"/><role rolename=\"operator\"/>"
				+ "<user username=\"admin\" password=\"" + new MD5().getMD5ofStr("admin") + "\" roles=\"admin\"/>"
				+ "<user username=\"oper\" password=\"" + new MD5().getMD5ofStr("oper") + "\" roles=\"operator\"/>"
				+ "</hdms-users>");
		w.close();
		// The temp users file is named before HdmsAcn.doIt runs, and the test logs in with its
		// operator account.
		FileConnector.USER_FILE_NAME = users.getPath();
		System.setProperty("java.security.auth.login.config", "conf/jaas.config");
		HdmsAcn.doIt(null);
		FileInputStream in = new FileInputStream("conf/hdms.properties");
		AgentsMgrUIFrame2.HDMS_PROPERTIES.load(in);
		in.close();
		// With ADMIN set, the first assertion expects the User item at the top of the Windows
		// menu.
		AgentsMgrUIFrame2.ADMIN = true;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				AgentsMgrUIFrame2.mainFrame = new ViewOfFinal();
			}
		});
		List<String> asAdmin = windowsMenu();
		PropertySet lan = PropertySet.getInstance();
		assertEquals(lan.getLanProperty("User"), asAdmin.get(0));

		final LoginModuleUI before = LoginModuleUI.instance;
		// Posted with invokeLater rather than invokeAndWait, so the test thread stays free to
		// watch for the new login dialog.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				AgentsMgrUIFrame2.mainFrame.getMenuUI().getControlListener()
						.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Sign out"));
			}
		});
		// Polls every 100 ms for at most 100 rounds, about ten seconds, until a new dialog
		// instance has replaced the old one and is showing.
		for (int i = 0; i < 100 && (LoginModuleUI.instance == before || !LoginModuleUI.instance.isShowing()); i++)
			Thread.sleep(100);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				LoginModuleUI.instance.id_tf.setText("oper");
				LoginModuleUI.instance.pwd_tf.setText("oper");
				LoginModuleUI.instance.b2.doClick();
			}
		});
		// the sign-out job ends on the event thread before the menu is read there
		assertEquals(asAdmin.subList(1, asAdmin.size()), windowsMenu());
		// The operator login must leave the static ADMIN flag cleared.
		assertFalse(AgentsMgrUIFrame2.ADMIN);
	}
}
