/*
 * Runs JAAS logins against the "Sample" entry with a handler that answers the name and password
 * prompts directly. It checks that an admin login sets the static admin flag, that logout clears
 * it, and that bad credentials throw LoginException.
 */
package cn.com.cysavo.netmgr.local.etc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The JAAS entry "Sample" of conf/jaas.config checks the typed name and password against
 * conf/hdms-users.xml (answers given by a handler instead of the login dialog).
 */
public class CoreLoginTest {

	@BeforeClass
	public static void config() {
		// Must be set before the first LoginContext is created, since JAAS reads its configuration
		// from this property.
		System.setProperty("java.security.auth.login.config", "conf/jaas.config");
	}

	/**
	 * Callbacks other than name and password are left unanswered.
	 */
	private static CallbackHandler typed(final String name, final String pwd) {
		return new CallbackHandler() {
			public void handle(Callback[] callbacks) {
				for (Callback c : callbacks) {
					if (c instanceof NameCallback)
						((NameCallback) c).setName(name);
					else if (c instanceof PasswordCallback)
						((PasswordCallback) c).setPassword(pwd.toCharArray());
				}
			}
		};
	}

	@Test
	public void adminLogsInAsAdministrator() throws LoginException {
		LoginContext lc = new LoginContext("Sample", typed("admin", "admin"));
		lc.login();
		assertTrue(HdmsLoginModule.isAdmin());
		assertFalse(lc.getSubject().getPrincipals().isEmpty());
		lc.logout();
		assertFalse(HdmsLoginModule.isAdmin());
	}

	@Test
	public void wrongPasswordOrUserIsRefused() {
		// A password differing only in letter case and an unknown user must each be refused, and
		// each pair gets its own LoginContext.
		for (String[] np : new String[][] { { "admin", "Admin" }, { "nobody", "admin" } }) {
			try {
				new LoginContext("Sample", typed(np[0], np[1])).login();
				fail("login accepted " + np[0] + "/" + np[1]);
			} catch (LoginException expected) {
			}
		}
	}
}
