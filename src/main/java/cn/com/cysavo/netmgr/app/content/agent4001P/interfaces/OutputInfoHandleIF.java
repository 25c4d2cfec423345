package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

/**
 * Callbacks for the output panel, including DS3 source and protocol changes; applyAction returns a
 * result string.
 */
public interface OutputInfoHandleIF {
	
	public void outModeChange(int mode);
	
	public void ds3SourceChange();
	public void ds3ProtocolChange();
	
	public String applyAction(int type);
	public void refreshAction(); 
}
