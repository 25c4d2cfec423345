/*
 * Abstract button listener that sends a click on a Save button to the subclass's saveFile. Its
 * chooseFile helper lets a subclass pick a target in the conf folder, adds a .dev extension when
 * missing, confirms an overwrite, then calls the manager's saveFile and reports any result other
 * than SUCCESS.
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
public abstract class SaveListener implements ActionListener {
	protected Logger logger = Logger.getLogger(this.getClass());
	protected PropertySet languageSet;
	public SaveListener() {
		super();
		// The language set is fetched once, when the listener is constructed.
		languageSet = PropertySet.getInstance();
	}

	// Save Listener
	public void actionPerformed(ActionEvent e) {
		// Save button click event
		Object o = e.getSource();
		String command;
		if (o instanceof JButton) {
			command = e.getActionCommand();

			// Only a JButton source whose command is exactly Save triggers a save.
			if ("Save".equals(command)) {
				saveFile();
			}
		}
	}

	// Save click Event
	public abstract void saveFile();

	public void chooseFile(FileManangerInterface mgr, JPanel pane) {

		JFileChooser fc = new JFileChooser(new File("./conf"));
		fc.addChoosableFileFilter(new XMLFileFilter("dev"));
		int returnVal = fc.showSaveDialog(pane);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			// if not select dev extension, add it
			String path = file.getPath();
				// The check is case-sensitive: net becomes net.dev, and a.DEV becomes a.DEV.dev.
				if (! path.endsWith(".dev")) {
					file = new File(path + ".dev");
					fc.setSelectedFile(file);
				}

				logger.info("Save file : " + file.getName());
			if (file.exists()) {
				int choice = JOptionPane.showConfirmDialog(null,
						languageSet.getLanProperty("Overwrite file?"),languageSet.getLanProperty("Capture"),
						JOptionPane.YES_NO_OPTION);

					// Closing the dialog counts as No, so the file is left untouched.
					if (choice != JOptionPane.YES_OPTION) {
						return;
					}
				}
			// Every code other than SUCCESS, CANCEL included, shows the same Save failed message.
			if (mgr.saveFile(file) != FileManangerInterface.SUCCESS) {
					JOptionPane.showMessageDialog(null,"Save failed");
				}
		}
	}
}
