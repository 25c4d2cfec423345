package cn.com.cysavo.netmgr.local.etc;

import cn.com.cysavo.netmgr.home.FileConnector;
import cn.com.cysavo.netmgr.home.MD5;
import cn.com.cysavo.netmgr.home.User;
import cn.com.cysavo.netmgr.home.UserManagementIF;
import cn.com.cysavo.netmgr.home.UserModuleMgr;

import java.security.Principal;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * JAAS login module of the "Sample" entry (conf/jaas.config): the typed name must be a user of
 * conf/hdms-users.xml and the MD5 hex of the typed password its stored password. The users file is
 * read through UserModuleMgr, which then also serves the user management and the alarm mail
 * settings. A user whose roles contain "admin" is an administrator (isAdmin).
 */
public class HdmsLoginModule implements LoginModule {

	/**
	 * This is static so isAdmin sees the last committed user across module instances. It is set
	 * only in commit and cleared in logout.
	 */
	private static User loggedInUser = null;

	private Subject subject;
	private CallbackHandler handler;
	private User user;
	private Principal principal;

	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
			Map<String, ?> options) {
		this.subject = subject;
		this.handler = callbackHandler;
	}

	public boolean login() throws LoginException {
		NameCallback name = new NameCallback("User name: ");
		PasswordCallback pwd = new PasswordCallback("Password: ", false);
		try {
			handler.handle(new Callback[] { name, pwd });
		} catch (Exception e) {
			throw new LoginException(e.toString());
		}
		char[] typed = pwd.getPassword();
		// The typed characters are kept in typed before the callback's own copy is cleared.
		pwd.clearPassword();

		UserModuleMgr mgr = new UserModuleMgr();
		// The users file is parsed again on every login attempt, so edits to it apply to the next
		// attempt.
		mgr.parseFile(FileConnector.USER_FILE_NAME);
		UserManagementIF users = UserModuleMgr.getUserManagementIF();
		User u = name.getName() == null ? null : users.getUser(name.getName());
		// A null name, user, typed password or stored password all fail the same way. The hex
		// comparison ignores case, so a stored "AB12…" matches a computed "ab12…".
		if (u == null || typed == null || u.getPWD() == null
				|| !u.getPWD().equalsIgnoreCase(new MD5().getMD5ofStr(new String(typed)))) {
			throw new FailedLoginException("Wrong user name or password");
		}
		user = u;
		return true;
	}

	public boolean commit() throws LoginException {
		// Commit adds a principal only after a successful login. Otherwise it returns false, and
		// the subject and loggedInUser are left unchanged.
		if (user == null) {
			return false;
		}
		final String uid = user.getUID();
		// The principal's name and string form are the user's UID captured at commit.
		principal = new Principal() {
			public String getName() {
				return uid;
			}

			public String toString() {
				return uid;
			}
		};
		subject.getPrincipals().add(principal);
		loggedInUser = user;
		return true;
	}

	public boolean abort() throws LoginException {
		// Abort clears only this attempt's user. loggedInUser and any principal already added are
		// left as they are.
		user = null;
		return true;
	}

	public boolean logout() throws LoginException {
		if (principal != null) {
			subject.getPrincipals().remove(principal);
		}
		user = null;
		loggedInUser = null;
		return true;
	}

	/**
	 * True when the user of the last successful login has "admin" among its roles.
	 */
	public static boolean isAdmin() {
		return loggedInUser != null && loggedInUser.getRoles() != null
				&& loggedInUser.getRoles().contains("admin");
	}
}
