package cn.com.cysavo.netmgr.local.etc;

import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Callback handler of HdmsAcn's LoginContext: asks for name and password through LoginCallback,
 * which shows the modal LoginModuleUI (the unlock dialog over the main window when HdmsAcn runs
 * in mode 3), and hands the typed values to the login module.
 */
public class HdmsCallbackHandler implements CallbackHandler {

	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
		LoginCallback prompt = LoginCallback.getInstance();
		// one dialog for all callbacks of a login attempt; it returns when the dialog is hidden
		if (HdmsAcn.mode == LoginModuleUI.MODE_UNLOCK && AgentsMgrUIFrame2.mainFrame != null) {
			// In unlock mode the dialog is owned by the main window when one exists. Otherwise a
			// dialog without an owner is used.
			prompt.getPrompt(AgentsMgrUIFrame2.mainFrame);
		} else {
			prompt.getPrompt();
		}
		for (Callback callback : callbacks) {
			// The prompt has already completed, so callback order does not matter. An unsupported
			// callback throws after earlier callbacks were filled.
			if (callback instanceof NameCallback) {
				((NameCallback) callback).setName(prompt.getUserName());
			} else if (callback instanceof PasswordCallback) {
				((PasswordCallback) callback).setPassword(prompt.getPassword());
				// The prompt's copy is cleared once it has been handed to the callback.
				prompt.clearPassword();
			} else {
				throw new UnsupportedCallbackException(callback);
			}
		}
	}
}
