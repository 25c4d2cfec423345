/*
 * Declares callbacks for inputs: apply the input at an index, refresh, and demodulator-mode
 * change.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

public interface InputInfoHandleIF {
	
  public String applyInputInfo(int index);  
  
  public void refreshInputInfo();  
  
  public void demodulatorModeChange();  
}
