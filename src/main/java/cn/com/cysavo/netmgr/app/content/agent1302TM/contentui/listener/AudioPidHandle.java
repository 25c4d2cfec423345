/*
 * Handles the OK and Cancel buttons of the audio PID dialog. OK sends the pane's PID text to the
 * shared ValidateAudioPidInfo instance. If the result is "success", it hands control back to
 * pane.okAction. Any other result becomes a localized warning and leaves the pane open. Cancel
 * disposes the pane without validating.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1302TM.content.ValidateAudioPidInfo;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.AudioPIDPane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.AudioPidHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class AudioPidHandle implements AudioPidHandleIF {

	private AudioPIDPane pane;
	
	private PropertySet languageSet = null;
	
	private ValidateAudioPidInfo validateAudioPidInfo = null;
	
	public AudioPidHandle(AudioPIDPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
		this.validateAudioPidInfo = ValidateAudioPidInfo.getInstance();
	}
	
	@Override
	public void okAction() {
		String audioPid = pane.getPidOut();
		String result = validateAudioPidInfo.validateAudioPid(audioPid);
		if("success".equals(result)) {
			// Only exactly "success" lets the pane apply the PID.
			pane.okAction();
		} else {
			setResult(result);
		}
	}

	@Override
	public void cancelAction() {
		pane.dispose();
	}

	/**
	 * Maps validator codes to localized warnings. An unlisted code shows nothing, yet the pane
	 * still stays open.
	 */
	private void setResult(String result) {
		if ("nullError".equals(result)) {
			JOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Null Error"),
							languageSet
									.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Audio PID Range Error".equals(result)) {
			// The range error is shown with the "Pid Scope Error" key, not a key of the same name.
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Pid Scope Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Audio PID Standard Error".equals(result)) {
			// Shown when the validator reports that the PID is one reserved by the standard.
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Pid is used in standard"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
	
}
