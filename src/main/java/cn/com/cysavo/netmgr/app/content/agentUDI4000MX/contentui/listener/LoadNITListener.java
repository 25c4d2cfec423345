/*
 * Lets the user pick a NIT table file and stores its path in the files-input pane when a button
 * sends "Load NIT". The chooser opens at the path already stored in the pane and offers a "nit"
 * file filter.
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

public class LoadNITListener implements ActionListener {
	
	private Logger logger = Logger.getLogger(this.getClass());
	private JFileChooser fileChooser = null;
	private FilesInInfoPane pane = null;
	private PropertySet languageSet = null;

	public LoadNITListener(FilesInInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void actionPerformed(ActionEvent e) {
		Object object = e.getSource();
		if(object instanceof JButton){
			if("Load NIT".equals(e.getActionCommand())){
				String nitFilePath = pane.getNitFilePath();
				// An empty stored path opens the chooser at its default directory; otherwise it
				// starts from the stored path.
				if(nitFilePath.equals("")){
					fileChooser = new JFileChooser();
				}
				else{
					fileChooser = new JFileChooser(nitFilePath);
				}
				
				fileChooser.setControlButtonsAreShown(true);// 显示控制按钮
				fileChooser.addChoosableFileFilter(new TableFileFilter("nit"));
				
				int result = fileChooser.showOpenDialog(AgentsMgrUIFrame2.mainFrame);
				
				File selectedFile = null;
				if(result == JFileChooser.APPROVE_OPTION){
					selectedFile = fileChooser.getSelectedFile();
					// A name typed into the chooser may not exist. In that case a localized "File
					// not found" message is shown and the stored path is left unchanged, as it
					// also is when the dialog is cancelled.
					if(!selectedFile.exists()){//判断路径是否存在
						JOptionPane.showMessageDialog(null, languageSet.getLanProperty("File not found"));
						return;
					}
					String fileName = selectedFile.getName();
					logger.info("fileName = " + fileName);
					String pathName = selectedFile.getPath();
					logger.info("path = " + pathName);
					
					pane.setNitFilePath(pathName);
				}
			}
		}
	}

}
