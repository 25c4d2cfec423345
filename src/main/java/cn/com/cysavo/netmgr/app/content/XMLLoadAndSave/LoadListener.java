/*
 * Abstract button listener that routes a click on a button whose action command is Load to the
 * subclass's loadFile. Subclasses can call ChooseFile to pick a dev file from the conf folder,
 * check that it exists, pass it to the manager's openFile and show a message for error codes.
 */
package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

// <p>Description: Manager all button listeners, to execute corresponding operation when the button
// has been clicked </p>
public abstract class LoadListener implements ActionListener {
	/**
	 * getClass gives the runtime subclass, so log lines are tagged with the concrete listener.
	 */
	protected Logger logger = Logger.getLogger(this.getClass());

	protected String name;
	protected PropertySet languageSet = PropertySet.getInstance();

	// Load Listener
	public void actionPerformed(ActionEvent e) {
		// Load button click event
		Object o = e.getSource();

		// Events from other sources, or with any other command, are ignored.
		if (o instanceof JButton) {

			if ("Load".equals(e.getActionCommand())) {
				loadFile();
			}
		}
	}

	// Load Click Event
	public abstract void loadFile();

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * select a dev file and open it
	 */
	public void ChooseFile(FileManangerInterface mgr, JPanel owner) {

			// The conf directory is resolved against the working directory.
			JFileChooser fc = new JFileChooser(new File("./conf"));
			fc.addChoosableFileFilter(new XMLFileFilter("dev"));
			int returnVal = fc.showOpenDialog(owner);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();

				logger.info("Open file : " + file.getName());
			if (! file.exists()) {
				// The message is looked up through languageSet, so it appears in the current
				// language.
				JOptionPane.showMessageDialog(null,languageSet.getLanProperty("File not found"));
				return;
			}
			// SUCCESS, and any code not tested here such as SAVE_FAILED, shows no message.
			int returnValue = mgr.openFile(file);
				if (returnValue == FileManangerInterface.CANCEL) {
					return;
				} else if (returnValue == FileManangerInterface.FILE_ERROR) {
				JOptionPane.showMessageDialog(null,"File Error");
				} else if (returnValue == FileManangerInterface.VALUE_ERROR) {
				JOptionPane.showMessageDialog(null,"The file contain error values");
			}
		}
	}
}
