/*
 * Checks the audio PID typed into an AudioPIDPane and either lets the pane complete its own OK
 * handling or shows a localized warning. okAction reads the PID text, passes it to
 * ValidateAudioPidInfo, and treats only 0 as success; every other code goes to setResult, and
 * cancelAction simply disposes the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1302TM.content.ValidateAudioPidInfo;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.AudioPIDPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class AudioPidHandle {
	private AudioPIDPane pane = null;
	private PropertySet languageSet = null;
	
	public AudioPidHandle(AudioPIDPane pane){
		this.pane = pane;
		
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Only a validation result of 0 reaches pane.okAction; any nonzero code leaves the pane open
	 * and goes to setResult, so an unrecognised code ends with no visible reaction at all.
	 */
	public void okAction(){
		String audioPid = pane.getPidOut();
		int result = ValidateAudioPidInfo.getInstance().validateAudioPidType(audioPid);
		if (result == 0){
			pane.okAction();
		}else{
			setResult(result);
		}		
	}
	
	public void cancelAction(){
		pane.dispose();
	}
	
	/**
	 * Each recognised code (1, 2, 11, 12) picks a languageSet key for the dialog text, always
	 * under the "Warning" title key; codes not listed here fall through without a dialog.
	 */
	private void setResult(int result){
		if(1 == result){
    		MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,  
                    languageSet.getLanProperty("Null Error"),  
                    languageSet.getLanProperty("Warning"),  
                    2);
    	}else if(2 == result){
    		MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,   
                    languageSet.getLanProperty("Number Format Error"),  
                    languageSet.getLanProperty("Warning"),  
                    2);
    	}else if(11 == result){
    		MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,   
                    languageSet.getLanProperty("Pid Scope Error"),  
                    languageSet.getLanProperty("Warning"),  
                    2);
    	}else if(12 == result){
    		MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,   
                    languageSet.getLanProperty("Pid is used in standard"),  
                    languageSet.getLanProperty("Warning"),  
                    2);
    	}
	}
}
