/*
 * Runs a polling loop that turns the stack's highest alarm level into a looping sound clip. Each
 * pass of run reads EventStack's maximum level and hands it to play, which starts, switches, keeps
 * or stops the clip and then sleeps three seconds. stopThread only sets a flag; the loop sees it
 * after the current pass and then closes the clip.
 */
package cn.com.cysavo.netmgr.alarm.sound;

import cn.com.cysavo.netmgr.alarm.AlarmManager;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * <p>
 * Title: PlaySound
 * </p>
 * <p>
 * Description: 声卡播放音频
 * </p>
 */
public class PlaySound implements Runnable {
	/**
	 * The file paths are resolved once, when the class loads, under the application context path.
	 */
	public static File warn = new File(AlarmManager.APP_CONTEXT_PATH + "sounds/warn.wav");
	public static File error = new File(AlarmManager.APP_CONTEXT_PATH + "sounds/error.wav");
	public static File fatal = new File(AlarmManager.APP_CONTEXT_PATH + "sounds/fatal.wav");
	/**
	 * Volatile so a stopThread call made on another thread is seen by the loop in run.
	 */
	private volatile boolean stop = false;
	private boolean isStop() {
		return stop;
	}
	private void setStop(boolean stop) {
		this.stop = stop;
	}
	public void stopThread() {
		this.setStop(true);
	}
	private File currentFile;
	private Clip currentStream;
	public void play(int maxLevel) {
		File soundFile = null;
		switch (maxLevel) {
		// -1 means the stack is empty: the playing clip is stopped and released, so the next alarm
		// starts a new clip.
		case -1:
			if(currentStream!=null) {
				currentStream.stop();
				currentStream.close();
				currentStream = null;
				currentFile = null;
			}
			break;
		case 1:
			soundFile = warn;
			break;
		case 2:
			soundFile = error;
			break;
		case 3:
			soundFile = fatal;
			break;
		// Level 0 and any other value pick no file, which leaves a clip that is already looping
		// unchanged.
		default:
			break;
		}
		if (soundFile != null) {
			if(currentFile==null) {
				try {
					Clip clip = AudioSystem.getClip();
					clip.open(AudioSystem.getAudioInputStream(soundFile));
					clip.loop(Clip.LOOP_CONTINUOUSLY);
					currentStream = clip;
					currentFile = soundFile;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// The clip is replaced only when the level maps to a different file; the same
				// level on later passes keeps the current clip looping without a restart.
				if(!currentFile.equals(soundFile)) {
					try {
						currentStream.stop();
						currentStream.close();
						Clip clip = AudioSystem.getClip();
						clip.open(AudioSystem.getAudioInputStream(soundFile));
						clip.loop(Clip.LOOP_CONTINUOUSLY);
						currentStream = clip;
						currentFile = soundFile;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
		}
		try {
			// This pause sets how often run polls the stack and how long a stop request can wait
			// before it is seen.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void run() {
		while (!isStop()) {
			int level = EventStack.getInstance().getMaxEventLevel();
			this.play(level);
		}
		if(isStop()){
			if(currentStream!=null) {
				currentStream.stop();
				currentStream.close();
			}
			currentStream = null;
			currentFile = null;
			return;
		}
	}
	public static void main(String[] args) {
		PlaySound p = new PlaySound();
		Thread t = new Thread(p);
		t.start();
		try {
			System.in.read();
		} catch (IOException e) {
			e.printStackTrace();
		}
		p.setStop(true);
	}
}
