/*
 * When an Apply button fires, the listener reads packet size, output bit rate and combination mode
 * from the pane. Only while the insert-file panel is visible does it also read the CAT file path,
 * the SDT file paths and the NIT file path. It submits these through the producer's
 * sinkUDI4000MXOutputInfo and shows a localized dialog for the returned status. The helper methods
 * turn empty path text into null, so the producer gets null for each unset file.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXOutputInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyOutputInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(this.getClass());
	private AgentUDI4000MXOutputInfoPane pane = null;
	private PropertySet languageSet = null;
	public ApplyOutputInfoListener(AgentUDI4000MXOutputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource(); 
		if (source instanceof JButton && "Apply".equals(e.getActionCommand())) {
			logger.info("apply UDI4000MX OutputInfo");	
			Integer packetSize = pane.getPacketSize();
			Integer outBitRate = pane.getOutBitRate();
			Integer combinationMode = pane.getCombinationMode();
			String catFilePath = null;
			String[] sdtFilePaths = null;
			String nitFilePath = null;
			// With the insert-file panel hidden, all three file arguments stay null whatever the
			// pane holds.
			if(pane.getInsertFilePane().isVisible()){
				catFilePath = this.getCATFilePath();
				sdtFilePaths = this.getSDTFilePath();
				nitFilePath = this.getNITFilePath();
			}
			AgentUDI4000MXOutputInfoBean bean = pane.getAgentUDI4000MXOutputInfoBean();
			if(bean != null){
				AgentUDI4000MXContentBeanProducer producer=(AgentUDI4000MXContentBeanProducer) bean.getProducer();
				String result = producer.sinkUDI4000MXOutputInfo(packetSize,outBitRate,combinationMode,catFilePath,sdtFilePaths,nitFilePath);
				// Only three result strings are handled; any other value shows no dialog.
				if("success".equals(result)){
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
					logger.info("you have submit UDI4000MX OutputInfo");
				}else if("nullError".equals(result)){
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				}else if("Out Bit Rate Error".equals(result)){
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out BitRate Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}
	/**
	 * Returns the pane's CAT path, or null when that path is the empty string.
	 */
	private String getCATFilePath(){
		String pathName = pane.getCATFilePath();
		if(!pathName.equals("")){
			return pathName;
		}else
			return null;
	}
		
	/**
	 * Returns null when the SDT folder text is empty or the pane's file array is null. Otherwise
	 * it returns one path string per File, in the pane's order; for example, two files give a
	 * two-element array. A zero-length file array yields an empty array, not null.
	 */
	private String[] getSDTFilePath(){
			String sdtFolderPath = pane.getSDTFolderPath();
			if(sdtFolderPath.equals("")){
				return null;
			}else{
				File[] sdtFiles = pane.getSdtFiles();
				String[] path = null;
				if(sdtFiles != null){
					int fileCount = sdtFiles.length;
					path = new String[fileCount];
					for(int i=0;i<fileCount;i++){
						path[i] = sdtFiles[i].getPath();
					}
					return path;
				}
			}
			return null;
	}
	
	/**
	 * Applies the CAT path's empty-to-null rule to the NIT path.
	 */
	private String getNITFilePath(){
		String pathName = pane.getNITFilePath();
		if(!pathName.equals("")){
			return pathName;
		}else
			return null;
	}

}
