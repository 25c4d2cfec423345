/*
 * Collects file-input choices from a UDI4000MXFilesInputInfoPane, lets the user pick table files,
 * and submits them through the bean's producer. Each load action opens a file chooser at the path
 * the pane already holds. After checking that every chosen file exists, it writes the new path or
 * files back into the pane. applyAction later reads those pane fields through the private getters,
 * which turn empty CAT and NIT paths into null, and passes them with the four erase flags to
 * sendFilesInInfo. setResult reports only codes 0 and 3.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXFilesInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.UDI4000MXFilesInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.TableFileFilter;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class FileInputInfoHandle {
	
	/**
	 * Receives the name and path of every file accepted by the load actions.
	 */
	private Logger logger = Logger.getLogger(this.getClass());
	
	private UDI4000MXFilesInputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public FileInputInfoHandle(UDI4000MXFilesInputInfoPane pane)
	{
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public int applyAction(int type)
	{
		// The erase flags are read straight from the pane's selections and are sent whether or not
		// a path was chosen.
		boolean eraseCatFile = pane.isCatEraseSelected();
		boolean eraseSdtFile = pane.isSdtEraseSelected();
		boolean eraseNitFile = pane.isNitEraseSelected();
		boolean eraseGhostFile = pane.isGhostEraseSelected();
		
		String catFilePath = getCATFilePath();
		String[] sdtFilePaths = getSDTFilePath();
		// Folder paths go to the producer exactly as the pane holds them, so an empty folder path
		// stays an empty string, while empty CAT and NIT paths become null.
		String sdtFolderPath = getSdtFolderPath();
		String nitFilePath = getNITFilePath();
		String[] ghostFilePaths = getGhostFilePath();
		String ghostFolderPath = getGhostFolderPath();
		
		UDI4000MXFilesInputInfoBean bean = pane.getFilesInInfoBean();
		// Stays -1 when the pane has no bean, and with type 1 it still reaches setResult, which
		// shows nothing for it.
		int result = -1;
		
		if(bean != null)
		{
			UDI4000MXContentBeanProducer producer = bean.getProducer();
			
			result = producer.sendFilesInInfo(eraseCatFile, 
					eraseSdtFile,
					eraseNitFile,
					eraseGhostFile,
					catFilePath,
					sdtFilePaths,
					sdtFolderPath,
					nitFilePath,
					ghostFilePaths,
					ghostFolderPath);
		}
		
		if(type == 1)
		{
			setResult(result);
		}
		
		return result;
	}
	
	/**
	 * Lets the user choose one CAT file; cancelling or closing the chooser leaves the pane
	 * unchanged.
	 */
	public void loadCATFileAction()
	{
		
		JFileChooser fileChooser;
		
		String catFilePath = pane.getCatFilePath();
		
		// With no stored path the chooser opens at its default directory. A stored file path makes
		// JFileChooser start in that file's parent folder.
		if(catFilePath.equals(""))
		{
			fileChooser = new JFileChooser();
		}
		else
		{
			fileChooser = new JFileChooser(catFilePath);
		}
		
		fileChooser.setControlButtonsAreShown(true);
		// The filter is added as one choice, and the chooser's accept-all filter stays available,
		// so any file can still be picked.
		TableFileFilter tableFileFilter = new TableFileFilter("cat");
		fileChooser.addChoosableFileFilter(tableFileFilter);
		
		int result = fileChooser.showOpenDialog(AgentsMgrUIFrame2.mainFrame);
		
		File file = null;
		
		if(result == JFileChooser.APPROVE_OPTION)
		{
			file = fileChooser.getSelectedFile();
			// A typed name of a missing file is rejected with a dialog, and the previously stored
			// path is kept.
			if(!file.exists())
			{
				MyOptionPane.showMessageDialog(null, languageSet.getLanProperty("File not found"));
				return;
			}
			
			String fileName = file.getName();
			logger.info("fileName = " + fileName);
			
			String path = file.getPath();
			logger.info("path = " + path);
			pane.setCatFilePath(path);
		}
	}
	
	/**
	 * Lets the user choose several SDT files at once and stores both their folder and the file
	 * array in the pane.
	 */
	public void loadSDTFileAction()
	{
		
		JFileChooser fileChooser;
		
		String sdtFolderPath = pane.getSdtFolderPath();
		
		if(sdtFolderPath.equals(""))
		{
			fileChooser = new JFileChooser();
		}
		else
		{
			fileChooser = new JFileChooser(sdtFolderPath);
		}
		
		fileChooser.setControlButtonsAreShown(true);
		fileChooser.setMultiSelectionEnabled(true);
		TableFileFilter tableFileFilter = new TableFileFilter("sdt");
		fileChooser.addChoosableFileFilter(tableFileFilter);
		
		int result = fileChooser.showOpenDialog(AgentsMgrUIFrame2.mainFrame);
		File[] files = null;
		
		if(result == JFileChooser.APPROVE_OPTION)
		{
			files = fileChooser.getSelectedFiles();
			
			// A single missing file aborts the whole selection, so nothing is stored, not even the
			// files checked before it.
			for(int i = 0; i < files.length; i++)
			{
				if(!files[i].exists())
				{
					MyOptionPane.showMessageDialog(null, languageSet.getLanProperty("File not found"));
					return;
				}
				
				String fileName = files[i].getName();
				logger.info("fileName = " + fileName);
				
				String path = files[i].getPath();
				logger.info("path = " + path);
			}
			
			// The folder is taken from the first file only, and getSDTFilePath checks this folder
			// before it reads the stored files.
			pane.setSdtFolderPath(files[0].getParent());
			pane.setSdtFiles(files);
		}
	}
	
	public void loadNITFileAction()
	{
		JFileChooser fileChooser;
		
		String nitFilePath = pane.getNitFilePath();
		
		if(nitFilePath.equals(""))
		{
			fileChooser = new JFileChooser();
		}
		else
		{
			fileChooser = new JFileChooser(nitFilePath);
		}
		
		fileChooser.setControlButtonsAreShown(true);
		TableFileFilter tableFileFilter = new TableFileFilter("nit");
		fileChooser.addChoosableFileFilter(tableFileFilter);
		
		int result = fileChooser.showOpenDialog(AgentsMgrUIFrame2.mainFrame);
		
		File file = null;
		
		if(result == JFileChooser.APPROVE_OPTION)
		{
			file = fileChooser.getSelectedFile();
			if(!file.exists())
			{
				MyOptionPane.showMessageDialog(null, languageSet.getLanProperty("File not found"));
				return;
			}
			
			String fileName = file.getName();
			logger.info("fileName = " + fileName);
			
			String path = file.getPath();
			logger.info("path = " + path);
			pane.setNitFilePath(path);
		}
	}
	
	/**
	 * Works like loadSDTFileAction, but for ghost files, storing their folder and file array in
	 * the pane.
	 */
	public void loadGhostFileAction()
	{
		JFileChooser fileChooser;
		
		String ghostFolderPath = pane.getGhostFolderPath();
		
		if(ghostFolderPath.equals(""))
		{
			fileChooser = new JFileChooser();
		}
		else
		{
			fileChooser = new JFileChooser(ghostFolderPath);
		}
		
		fileChooser.setControlButtonsAreShown(true);
		fileChooser.setMultiSelectionEnabled(true);
		TableFileFilter tableFileFilter = new TableFileFilter("ghost");
		fileChooser.addChoosableFileFilter(tableFileFilter);
		
		int result = fileChooser.showOpenDialog(AgentsMgrUIFrame2.mainFrame);
		File[] files = null;
		
		if(result == JFileChooser.APPROVE_OPTION)
		{
			files = fileChooser.getSelectedFiles();
			
			for(int i = 0; i < files.length; i++)
			{
				if(!files[i].exists())
				{
					// Unlike the other load actions, this not-found message is fixed English
					// rather than a language lookup.
					MyOptionPane.showMessageDialog(null, "File Not Found");
					return;
				}
				
				String fileName = files[i].getName();
				logger.info("fileName = " + fileName);
				
				String path = files[i].getPath();
				logger.info("path = " + path);
			}
			
			pane.setGhostFolderPath(files[0].getParent());
			pane.setGhostFiles(files);
		}
	}
	
	/**
	 * Returns the stored CAT path, or null when the pane holds an empty string.
	 */
	private String getCATFilePath()
	{
		String pathName = pane.getCatFilePath();
		if(!pathName.equals(""))
		{
			return pathName;
		}
		return null;
	}
	
	/**
	 * Returns the full paths of the stored SDT files, or null when the folder path is empty or no
	 * files are stored. Example: a folder set with two files gives a two-element array. An empty
	 * folder gives null even if files were stored earlier.
	 */
	private String[] getSDTFilePath()
	{
		String sdtFolderPath = pane.getSdtFolderPath();
		if(sdtFolderPath.equals(""))
		{
			return null;
		}
		File[] sdtFiles = pane.getSdtFiles();
		String[] path;
		int fileCount;
		if(sdtFiles != null)
		{
			fileCount = sdtFiles.length;
			path = new String[fileCount];
			for(int i = 0; i < fileCount; i++)
			{
				path[i] = sdtFiles[i].getPath();
			}
			return path;
		}
		return null;
	}
	
	private String getSdtFolderPath()
	{
		return pane.getSdtFolderPath();
	}
	
	/**
	 * Applies the same empty-to-null rule as getCATFilePath, to the NIT path.
	 */
	private String getNITFilePath()
	{
		String pathName = pane.getNitFilePath();
		if(!pathName.equals(""))
		{
			return pathName;
		}
		return null;
	}
	
	/**
	 * Applies the same rules as getSDTFilePath, to the ghost folder and ghost files.
	 */
	private String[] getGhostFilePath()
	{
		String ghostFolderPath = pane.getGhostFolderPath();
		if(ghostFolderPath.equals(""))
		{
			return null;
		}
		File[] ghostFiles = pane.getGhostFiles();
		String[] path;
		int fileCount;
		if(ghostFiles != null)
		{
			fileCount = ghostFiles.length;
			path = new String[fileCount];
			for(int i = 0; i < fileCount; i++)
			{
				path[i] = ghostFiles[i].getPath();
			}
			return path;
		}
		return null;
	}
	
	private String getGhostFolderPath()
	{
		return pane.getGhostFolderPath();
	}
	
	/**
	 * Only codes 0 and 3 produce a dialog; every other code, including -1, is silent.
	 */
	private void setResult(int result)
	{
		if(result == 0)
		{
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Submit Successfully"));
		}
		
		else if(3 == result)
		{
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Device Dead"), 
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
