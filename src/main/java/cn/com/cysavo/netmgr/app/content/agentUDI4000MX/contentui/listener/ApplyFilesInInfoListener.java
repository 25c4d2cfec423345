/*
 * Collects the file-input settings when Apply is pressed and passes them together to the bean's
 * producer. These are four erase flags, one CAT file path, the SDT files of a folder, one NIT file
 * path and the Ghost files of a folder, all read from the pane. The helper methods turn an empty
 * path field into null, so the producer receives null for any field left blank.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXFilesInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.FilesInInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyFilesInInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private FilesInInfoPane pane = null;
	
	
	public ApplyFilesInInfoListener(FilesInInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if(o instanceof JButton) {
			if("Apply".equals(arg0.getActionCommand())) {
				logger.info("Apply Files In Info");
				
				boolean eraseCatFile = pane.isCatEraseSelected();
				boolean eraseSdtFile = pane.isSdtEraseSelected();
				boolean eraseNitFile = pane.isNitEraseSelected();
				boolean eraseGhostFile = pane.isGhostEraseSelected();
				
				String catFilePath = getCATFilePath();
				String[] sdtFilePaths = getSDTFilePath();
				String nitFilePath = getNITFilePath();
				String[] ghostFilePaths = getGhostFilePath();
				
				AgentUDI4000MXFilesInInfoBean bean = pane.getFilesInInfoBean();
				if(bean != null) {
					AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer)bean.getProducer();
					String s = producer.sinkFilesInInfo(eraseCatFile, eraseSdtFile, eraseNitFile, eraseGhostFile, 
							catFilePath, sdtFilePaths, nitFilePath, ghostFilePaths);
					// Only a "success" reply shows a message; other replies and a null bean end
					// silently.
					if("success".equals(s)) {
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "You have submitted successfully");
					}
				}
			}
		}
	}
	
	/**
	 * Returns the CAT path as typed in the pane, or null for an empty field; getNITFilePath
	 * follows the same rule for the NIT path.
	 */
	private String getCATFilePath() {
		String pathName = pane.getCatFilePath();
		if(!pathName.equals("")) {
			return pathName;
		}else {
			return null;
		}
	}
	
	/**
	 * Returns null when the folder field is empty or the pane reports no file array; otherwise it
	 * returns each file's path in the pane's order. An empty array from the pane yields a
	 * zero-length array, not null. getGhostFilePath applies the same rules to the Ghost folder.
	 */
	private String[] getSDTFilePath() {
		String sdtFolderPath = pane.getSdtFolderPath();
		if(sdtFolderPath.equals("")) {
			return null;
		}else {
			File[] sdtFiles = pane.getSdtFiles();
			if(sdtFiles != null) {
				int fileCount = sdtFiles.length;
				String[] path = new String[fileCount];
				for(int i=0; i<fileCount; i++) {
					path[i] = sdtFiles[i].getPath();
				}
				return path;
			}else {
				return null;
			}
		}
	}
	
	private String getNITFilePath() {
		String pathName = pane.getNitFilePath();
		if(!pathName.equals("")) {
			return pathName;
		}else {
			return null;
		}
	}
	
	private String[] getGhostFilePath() {
		String ghostFolderPath = pane.getGhostFolderPath();
		if(ghostFolderPath.equals("")) {
			return null;
		}else {
			File[] ghostFiles = pane.getGhostFiles();
			if(ghostFiles != null) {
				int fileCount = ghostFiles.length;
				String[] path = new String[fileCount];
				for(int i=0; i<fileCount; i++) {
					path[i] = ghostFiles[i].getPath();
				}
				return path;
			}else {
				return null;
			}
		}
	}
}
