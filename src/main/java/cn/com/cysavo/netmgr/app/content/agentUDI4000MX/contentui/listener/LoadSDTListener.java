/*
 * Lets the user pick one or more SDT table files and hands them to the files-input pane. It also
 * records their folder so the next chooser opens there.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.FilesInInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.TableFileFilter;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class LoadSDTListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());
	private JFileChooser fileChooser = null;
	private FilesInInfoPane pane = null;
	private PropertySet languageSet = null;

	public LoadSDTListener(FilesInInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void actionPerformed(ActionEvent e) {
		Object s = e.getSource();
		if (s instanceof JButton) {
			String actionCmd = e.getActionCommand();
			if ("Load SDT".equals(actionCmd)) {
				logger.info("Load Sdt");
				String sdtFolderPath = pane.getSdtFolderPath();
				// An empty stored path means no folder has been recorded yet, so the chooser opens
				// at its default directory.
				if (sdtFolderPath.equals(""))
					fileChooser = new JFileChooser();
				else
					fileChooser = new JFileChooser(sdtFolderPath);
				fileChooser.setControlButtonsAreShown(true);
				fileChooser.setMultiSelectionEnabled(true);
				// A new chooser is built on every click, so this filter is added only once per
				// dialog.
				fileChooser.addChoosableFileFilter(new TableFileFilter("sdt"));
				int result = fileChooser.showOpenDialog(AgentsMgrUIFrame2.mainFrame);
				File[] file = null;
				if (result == JFileChooser.APPROVE_OPTION) {
					file = fileChooser.getSelectedFiles();
					// Every selected file must exist. One missing file shows a warning and
					// returns, leaving the pane's folder and file list unchanged even if earlier
					// files were fine.
					for (int i = 0; i < file.length; i++) {
						if (!file[i].exists()) {
							JOptionPane.showMessageDialog(null, languageSet.getLanProperty("File not found"));
							return;
						}
						String fileName = file[i].getName();
						logger.info("fileName = " + fileName);
						String path = file[i].getPath();
						logger.info("path = " + path);
					}
					// The parent folder of the first selected file becomes the start folder for
					// the next Load SDT click.
					pane.setSdtFolderPath(file[0].getParent());
					pane.setSdtFiles(file);

				}
			}
		}

	}

}
