/*
 * Wires one view model and view to EventStack and starts the sound worker. The constructor passes
 * the model to EventStack, so it must run before traps are pushed. excuteRunnable submits at most
 * one PlaySound to a single-thread executor. After stopRunnable, a new worker queues behind the
 * old one until that one exits.
 */
package cn.com.cysavo.netmgr.alarm.sound;

import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

public class SoundAlarmManager  implements  SoundAlarmMgrIF{
    private static  SoundAlarmMgrIF instance;
    
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    
    private PlaySound runnable;    
    
    private  StackViewModel model = new StackViewModel();
    
    private  StackView view = new StackView(AgentsMgrUIFrame2.mainFrame,model);
   
    
	public StackViewModel getModel() {
		return model;
	}


	private SoundAlarmManager(){
		EventStack.getInstance().setModel(model);
   }
    
	public void showGUI()
	{SwingUtilities.invokeLater(new Runnable()
	{
	    public void run()
	    {
	    	view.visible(true);
	    }
	});
		
	}
	
    public static SoundAlarmMgrIF getInstance(){
    	if(instance == null) instance = new SoundAlarmManager();
    	return instance;
    }

    public PlaySound excuteRunnable(){
    	if(runnable == null){
    		runnable = new PlaySound();
    		executor.execute(runnable);
    	}
    	return runnable;
    }
    
    public void stopRunnable(){
    	// Requires an earlier excuteRunnable call; otherwise runnable is null here.
    	runnable.stopThread();
    	runnable = null;
    }

}
