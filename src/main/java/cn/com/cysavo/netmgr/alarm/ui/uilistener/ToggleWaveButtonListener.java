/*
 * Starts or stops the alarm sound when the sound toggle is clicked, based on the button's selected
 * state after the click.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.sound.SoundAlarmManager;
import cn.com.cysavo.netmgr.alarm.sound.SoundAlarmMgrIF;
import cn.com.cysavo.netmgr.alarm.ui.SoundToggler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ToggleWaveButtonListener implements ActionListener{
	private SoundAlarmMgrIF soundManager = SoundAlarmManager.getInstance();


	@Override
	public void actionPerformed(ActionEvent e) {
		// Events from any other source are ignored; an unselected toggle starts the sound runnable
		// and a selected one stops it.
		if (e.getSource() instanceof SoundToggler) {
			SoundToggler st = (SoundToggler) e.getSource();
			if (st.isSelected() == false){
				soundManager.excuteRunnable();
			}else{
				soundManager.stopRunnable();
			}
		}
		
	}

}
