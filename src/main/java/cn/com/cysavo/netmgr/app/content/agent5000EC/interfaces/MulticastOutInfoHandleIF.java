package cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces;

/**
 * Callbacks for confirming a multicast output and for changes in the channel list.
 */
public interface MulticastOutInfoHandleIF {
	
	public void okAction();
	
	public void channelListValueChanged();

}
