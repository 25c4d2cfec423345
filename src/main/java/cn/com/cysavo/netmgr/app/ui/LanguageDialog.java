/*
 * First-run language chooser backed by conf/Sys.config under SnmpManager.CONTEXT_PATH. isFirst
 * loads that file into the Properties object and reports whether First is "true" or missing. init
 * shows a modal dialog with an English / Simplified Chinese combo box. Pressing OK writes Language
 * and First=false into the same file and closes the dialog. Because store writes the whole
 * Properties object, calling isFirst first keeps the file's other keys in the rewritten file.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.local.SnmpManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class LanguageDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	private JComboBox language = null;
	private JButton button = null;
	private Properties p = null;
	public LanguageDialog() {
		super();
		System.out.println("create language dialog");
		p = new Properties();
	}
	
	public void init() {
		this.setTitle("Language");
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c= new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		language = new JComboBox();
		language.addItem("English");
		language.addItem("Simplified Chinese");
		
		c.gridx = 0;
		c.gridy = 0;
		panel.add(language, c);
		
		button = new JButton("OK");
		button.addActionListener(this);
		
		c.gridx = 0;
		c.gridy = 1;
		panel.add(button, c);
		this.getContentPane().add(panel);
		// Adds half the screen width and height to the current location; from 0,0 this puts the
		// dialog's top-left corner, not its centre, at the middle of the screen.
		Point p = this.getLocation();
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		int c_x = (int)d.getWidth();
		int c_y = (int)d.getHeight();
		p.setLocation(p.getX() + c_x/2, (p.getY() + c_y/2));
		this.setLocation(p);
		this.setPreferredSize(new Dimension(210, 110));
		this.setAlwaysOnTop(true);
		// Being modal and ignoring the window close button, setVisible below blocks the caller
		// until OK disposes the dialog.
		this.setModal(true);
		this.setResizable(false);
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.pack();	
		
		this.setVisible(true);
	}
	
	public boolean isFirst() {
		boolean first = false;
		try {
			p.load(new BufferedReader(new FileReader(SnmpManager.CONTEXT_PATH + "conf/Sys.config")));
			
			System.out.println("first = " + p.getProperty("First", "true"));
			System.out.println("version = " + p.getProperty("Version"));
			System.out.println("language = " + p.getProperty("Language"));
			// A missing First key counts as "true", and a missing or unreadable file also reports
			// a first run.
			first = "true".equals(p.getProperty("First", "true")) ? true : false;
			return first;
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return true;
		} catch (IOException e1) {
			e1.printStackTrace();
			return true;
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Index 1 maps to "cn"; every other index, including English at 0, maps to "en".
		String str ="en";
		if (language.getSelectedIndex() == 1) {
			str = "cn";
		}
		p.setProperty("Language", str);
		p.setProperty("First", "false");
		try {
			// Write failures are only printed, and the dialog closes anyway.
			p.store(new FileOutputStream(SnmpManager.CONTEXT_PATH + "conf/Sys.config"), "system config");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		this.dispose();
	}	
	
	/**
	 * After this, p is null, so isFirst or an OK press would throw NullPointerException.
	 */
	public void destory() {
		p.clear();
		p = null;
	}
}
