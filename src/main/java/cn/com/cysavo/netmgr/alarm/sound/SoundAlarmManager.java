/*
 * Builds the sound alarm once: the single manager gives EventStack its table model and creates the
 * dialog over the main frame. excuteRunnable starts a PlaySound on the executor from
 * ThreadManager, or returns the one already held, until stopRunnable clears it.
 */
package cn.com.cysavo.netmgr.alarm.sound;

import cn.com.cysavo.netmgr.local.ThreadManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.SwingUtilities;

public class SoundAlarmManager implements SoundAlarmMgrIF{
	private static SoundAlarmMgrIF instance;
	private static PlaySound task;
	private StackViewModel model = new StackViewModel();
	private StackView view = new StackView(AgentsMgrUIFrame2.mainFrame,model);
	public StackViewModel getModel() {
		return this.model;
	}
	private SoundAlarmManager(){
		// Hands this model to the shared stack so pushes and removals show up in the dialog's
		// table.
		EventStack.getInstance().setModel(model);
	}
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.alarm.sound.SoundAlarmMgrIF#showGUI()
	 */
	public void showGUI() {
		// Shows the dialog on the Swing event thread.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				view.visible(true);
			}});
	}
	public static SoundAlarmMgrIF getInstance() {
		if(instance==null) instance = new SoundAlarmManager();
		return instance;
	}
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.alarm.sound.SoundAlarmMgrIF#excuteRunnable()
	 */
	public PlaySound excuteRunnable() {
		if(task==null) {
			task = new PlaySound();
			ThreadManager.getSignalExecutorService().execute(task);
		}
		return task;
	}
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.alarm.sound.SoundAlarmMgrIF#stopRunnable()
	 */
	public void stopRunnable() {
		// Needs a task started by excuteRunnable first; clearing the field lets the next
		// excuteRunnable start a new task while the old loop finishes on its own.
		task.stopThread();
		task = null;
	}
}
