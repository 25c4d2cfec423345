/*
 * Drives JAAS authentication for the login dialog through one static LoginContext that every
 * method shares. doIt must run first: it builds the context from the callback handler under the
 * configuration entry "Sample", and lc stays null until it does. login and logout then retry that
 * context a fixed number of times, pausing between failures. login ends the process when every
 * attempt fails, while logout returns false.
 */
package cn.com.cysavo.netmgr.local.etc;

import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** 
 * 登陆控制类
 */
public class HdmsAcn {
	public static JFrame frame = null;
	static LoginContext lc = null;
	static HdmsCallbackHandler handler = null;
	public static boolean CANCEL = false;
	// 登陆模式：为3时密码错误重试100次，否则重试3次
	private static int mode=0;
	/**
	 * Stores the frame in a static field, so the last instance constructed wins.
	 */
	public HdmsAcn(JFrame frame) {
		HdmsAcn.frame = frame;
	}

	public static void main(String[] args) {
		doIt(args);
		login();
	}

	public static void doIt(String[] args) {
		try {
			handler = new HdmsCallbackHandler(); // 继承自Callbackhandler接口
			lc = new LoginContext("Sample", handler); // ""根据jaas配置文件
		} catch (LoginException le) {
			System.err.println("Cannot create LoginContext. " + le.getMessage());
			System.exit(-1);
		} catch (SecurityException se) {
			System.err.println("Cannot create LoginContext. " + se.getMessage());
			System.exit(-1);
		}
	}

	/**
	 * login()
	 * 
	 * @param modes
	 *            int 为3时重试100次，否则重试3次
	 */
	public static boolean login(int modes) {
		System.err.println("login");
		// Example: modes 3 gives n = 100 attempts and any other value gives 3; the value is also
		// kept in the static mode field.
		int n=3;
		mode=modes;
		if(mode==3){
			n=100;
		}
		int i;
		for (i = 0; i < n; i++) {
			try {
				lc.login();
			} catch (LoginException le) {
				le.printStackTrace();
				try {
					// Every failed attempt, the last included, waits 1.5 s, so mode 3 can spend up
					// to 150 s sleeping.
					Thread.currentThread().sleep(1500);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			break;
		}
		// i only reaches n when no attempt hit the break; three failures leave i = 3, for example,
		// and the process exits with status -1.
		if (i == n) {
			System.out.println("Sorry");
			System.exit(-1);
		}
		return true;
	}

	/**
	 * login()
	 */
	public static boolean login() {
		int i;
		for (i = 0; i < 3; i++) {
			try {
				lc.login();
				
				// After a success, wait 1 s, then on the Swing event thread lock the fields of the
				// most recently built LoginModuleUI and show its initializing label and progress
				// bar; those two exist only when that dialog was built in login mode.
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						LoginModuleUI.instance.id_tf.setEnabled(false);
						LoginModuleUI.instance.pwd_tf.setEnabled(false);
						LoginModuleUI.instance.interfaces_com.setEnabled(false);
						LoginModuleUI.instance.b2.setEnabled(false);
						LoginModuleUI.instance.initialization.setVisible(true);
						LoginModuleUI.instance.jProgressBar.setVisible(true);
						
						LoginModuleUI.instance.setVisible(true);
					}
				});
				
			} catch (LoginException le) {
				try {
					Thread.currentThread().sleep(1500);
				} catch (Exception e) {
					
				}
			
				continue;
			}
			break;
		}
		if (i == 3) {
			System.out.println("Sorry");
			System.exit(-1);
		}
		return true;
	}

	// 系统登出
	public static boolean logout() {
		int i;
		for (i = 0; i < 3; i++) {
			try {
				lc.logout();
			} catch (LoginException le) {
				System.err.println("Authentication failed:");
				System.err.println("  " + le.getMessage());
				try {
					Thread.currentThread().sleep(3000);
				} catch (Exception e) {
					
				}
				continue;
			}
			break;
		}
		// Unlike login, three failed logouts (3 s apart) return false instead of exiting.
		if (i == 3) {
			System.out.println("Sorry");
			return false;
		}
		return true;
	}
}
