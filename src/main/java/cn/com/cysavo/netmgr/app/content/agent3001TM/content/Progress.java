/*
 * Drives a JProgressBar inside a dialog from a TimerTask. init supplies the dialog, the bar and
 * the step size, and each run adds the step on the Swing event thread once a second.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import java.awt.Container;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class Progress{
	public BarThread stepper = new BarThread();
	public class BarThread extends TimerTask{
		public JProgressBar progressBar;
		public int num;
		public JDialog theFrame;
		
		public void init(JDialog tF,JProgressBar aJProgressBar,int step){
			this.progressBar= aJProgressBar;
			this.num = step;
			this.theFrame = tF;
		}
		public void run(){

			// Loops MAX minus MINI times, e.g. 100 passes for a 0..100 bar, each adding num and
			// then sleeping one second. Interrupts and invocation errors are ignored and the loop
			// goes on.
			final int MINI = progressBar.getMinimum();
			final int MAX = progressBar.getMaximum();

			Runnable runner = new Runnable(){
				public void run(){
					int current = progressBar.getValue();
					progressBar.setValue(current+num);
					// Tests the value read before the step. With step 20 from 0, the dialog closes
					// on the pass after the bar reaches 100, and the bar's model keeps the value
					// within its range.
					if(current==100){
						theFrame.setVisible(false);
						theFrame.dispose();
					}
				}
			};

			int counts = MINI;
			while (counts<MAX){
				try{
					SwingUtilities.invokeAndWait(runner);
					Thread.currentThread();
					Thread.sleep(1000);
				}catch(InterruptedException ie) {}
				catch(InvocationTargetException it){}
				counts++;
			}
		}
	}

	public static void main(String args[]) {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(200, 300);
		Progress p = new Progress();
		Timer timer = new Timer();
		JProgressBar aJProgressBar = new JProgressBar(0,100);
		aJProgressBar.setStringPainted(true);
		aJProgressBar.setStringPainted(true);
		
		JDialog jDialog  = new JDialog(frame);
		jDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		
		p.stepper.init(jDialog,aJProgressBar,20);
		// Starts half a second after scheduling and then repeats every second; the modal dialog's
		// setVisible blocks main until the dialog closes.
		timer.scheduleAtFixedRate(p.stepper, 500, 1000);
		
		Container contentPane = jDialog.getContentPane();
		contentPane.setLayout(new GridLayout(1, 1));
		contentPane.add(aJProgressBar);
		
		jDialog.setSize(250, 60);
		jDialog.setLocation(400, 400);
		jDialog.toFront();
		
		jDialog.setModal(true);
		jDialog.setResizable(false);
		
		frame.setVisible(true);
		jDialog.setVisible(true);
		
	}
}
