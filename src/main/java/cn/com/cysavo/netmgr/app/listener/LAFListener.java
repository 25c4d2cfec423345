/*
 * Switches the Swing look and feel when a menu action with command Java, CDE_Motif or Windows
 * fires. It installs the matching class name through UIManager, then refreshes every component
 * under the ViewOfFinal window so the change shows at once.
 */
package cn.com.cysavo.netmgr.app.listener;

import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Look AND Feel Event Listener
 * 
 */
public class LAFListener implements ActionListener{
	private ViewOfFinal ui;
	
	public static final String JAVA_LOOK = "javax.swing.plaf.metal.MetalLookAndFeel";
	
	public static final String CDE_LOOK = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
	
	public static final String WIN_LOOK = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
	
	public LAFListener(ViewOfFinal f){
		this.ui = f;
	}

	/**
	 * Each command is tested separately, and any other command is ignored.
	 */
	public void actionPerformed(ActionEvent event) {
		if(event.getActionCommand().equals("Java")){
			this.setLookAndFeel(JAVA_LOOK);
		}
		if(event.getActionCommand().equals("CDE_Motif")){
			this.setLookAndFeel(CDE_LOOK);
		}
		if(event.getActionCommand().equals("Windows")){
			this.setLookAndFeel(WIN_LOOK);
		}
	}
	
	private void setLookAndFeel(String lafName){
		try {
			UIManager.setLookAndFeel(lafName);
			// Runs only after setLookAndFeel succeeds; any of the four exceptions skips the
			// refresh and is only printed, leaving the previous look and feel active.
			SwingUtilities.updateComponentTreeUI(ui);
			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
	}

}
