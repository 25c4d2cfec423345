/*
 * Background worker that waits until EventStack holds events, then plays a sound for the highest
 * level and pauses three seconds before asking again. The volatile stop flag is read only between
 * those steps, so a thread blocked waiting for events leaves only after the next push wakes it.
 */
package cn.com.cysavo.netmgr.alarm.sound;

import cn.com.cysavo.netmgr.alarm.AlarmManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

public class PlaySound implements Runnable {
	
	private volatile boolean stop = false;

	private boolean isStop() {
		return stop;
	}

	private void setStop(boolean stop) {
		this.stop = stop;
	}
	

	public void stopThread(){
		  setStop(true);
	   }

	public void play(int maxLevel){
		File soundFile = null;
		// Only levels 1 to 3 map to a sound; 0 and -1 return without playing or sleeping.
		switch(maxLevel){
			case 1: soundFile = new File(AlarmManager.APP_CONTEXT_PATH +"sounds/warn.wav");break;
			case 2:soundFile = new File(AlarmManager.APP_CONTEXT_PATH +"sounds/error.wav");break;
			case 3:soundFile = new File(AlarmManager.APP_CONTEXT_PATH +"sounds/fatal.wav");break;
		}
		
		if(soundFile==null) return;
		
		FileInputStream fis;
		try {
			fis = new FileInputStream(soundFile);
			AudioStream as = new AudioStream(fis);
			AudioPlayer.player.start(as);		
			// The pause spaces out repeats, because playing does not clear the stack.
			AudioPlayer.sleep(3000);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}		
	}
	public void run() {		
		while(!isStop()){
			int level = EventStack.getInstance().getMaxEventLevel();
			// Rechecks after the blocking call so that a stop requested while waiting skips the
			// sound.
			if(isStop())return;
			play(level);
		}		
	}
	
	public static void main(String[] args){
		PlaySound p = new PlaySound();
		Thread t = new Thread(p);
		t.start();
		try {
			System.in.read();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		p.setStop(true);		
				
	}

}
