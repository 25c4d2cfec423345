/*
 * Callback that AgentsMgrRunState invokes on registered listeners when its state changes to READY.
 */
package cn.com.cysavo.netmgr.local;

import java.util.EventListener;

public interface StateChangeEventListener extends EventListener {
	

	public void onStateChange(StateChangeEvent evt);
}
