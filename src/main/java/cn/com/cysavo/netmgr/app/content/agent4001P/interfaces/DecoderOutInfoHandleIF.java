/*
 * Declares callbacks for decoder output: BISS mode, source and program changes, plus apply by
 * serial number and refresh.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

public interface DecoderOutInfoHandleIF {

	public void bissModeChange(int bissMode);
	
	public void decoderSourceChange(); 
	public void decoderProgramChange(int decoderIndex);
	
	public String applyAction(int serialNum);
	public void refreshAction(); 
}
