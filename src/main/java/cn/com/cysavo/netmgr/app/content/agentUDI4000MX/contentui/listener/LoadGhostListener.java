/*
 * Lets the user pick one or more ghost files when a button sends "Load Ghost", then stores them
 * and their folder in the files-input pane. The chooser starts at the folder stored by the
 * previous pick, or at its default directory when that path is empty.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.FilesInInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.TableFileFilter;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class LoadGhostListener implements ActionListener {
	
	private Logger logger = Logger.getLogger(this.getClass());
	private JFileChooser fileChooser = null;
	private FilesInInfoPane pane = null;

	public LoadGhostListener(FilesInInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		Object object = e.getSource();
		if(object instanceof JButton){
			if("Load Ghost".equals(e.getActionCommand())){
				logger.info("Load Ghost");
				String ghostFolderPath = pane.getGhostFolderPath();
				if(ghostFolderPath.equals("")){
					fileChooser = new JFileChooser();
				}
				else{
					fileChooser = new JFileChooser(ghostFolderPath);
				}
				
				fileChooser.setControlButtonsAreShown(true);// 显示控制按钮
				fileChooser.setMultiSelectionEnabled(true);// 设置多选项
				fileChooser.addChoosableFileFilter(new TableFileFilter("ghost"));
				
				int result = fileChooser.showOpenDialog(AgentsMgrUIFrame2.mainFrame);
				
				File[] selectedFiles = null;
				if(result == JFileChooser.APPROVE_OPTION){
					selectedFiles = fileChooser.getSelectedFiles();

					// Every selected file is checked before the pane is touched, so a single
					// missing file shows "File Not Found" and discards the whole selection.
					for(int i=0;i<selectedFiles.length;i++){
						if(!selectedFiles[i].exists()){//判断路径是否存在
							JOptionPane.showMessageDialog(null, "File Not Found");
							return;
						}
						String fileName = selectedFiles[i].getName();
						logger.info("fileName = " + fileName);
						String pathName = selectedFiles[i].getPath();
						logger.info("path = " + pathName);
					}
					// The folder is taken from the first selected file's parent, and the next
					// chooser opens there.
					String ghostFolderPathString = selectedFiles[0].getParent();
					pane.setGhostFolderPath(ghostFolderPathString);
					pane.setGhostFiles(selectedFiles);
				}
			}
		}
	}

}
