package net.sf.jftp;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Stand-in for the JFtp FTP client, which no package registry serves: showGUI opens an empty
 * client window. The program's "ftp" menu item that calls it is not placed in any menu.
 */
public class JFtp {

	public static void showGUI() {
		JFrame frame = new JFrame("JFtp");
		frame.getContentPane().add(new JLabel("FTP client not available"));
		frame.pack();
		frame.setVisible(true);
	}
}
