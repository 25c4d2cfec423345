/*
 * Keeps the bean instance map and drives a BackupFileHandler to write it to, or read it from, an
 * XML file, choosing files by path or through a Swing dialog. The map is the handler's own, so
 * loading refills it directly.
 */
package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.w3c.dom.Element;

public class BackupManager {
	private HashMap<String, Object> beanInstances;
	private BackupFileHandler filehandler = new BackupFileHandler();

	public BackupManager(HashMap<String, BeansInfo> beans) {
		filehandler.setBeans(beans);
		this.beanInstances = filehandler.getBeanInstances();
	}

	public HashMap<String, Object> getBeanInstances() {
		return beanInstances;
	}

	/**
	 * Beans are keyed by simple class name, so a second bean of the same class replaces the first;
	 * a String is keyed by its own value.
	 */
	public void addBean(Object bean)
	{
		if(!(bean instanceof String))
		beanInstances.put(bean.getClass().getSimpleName(), bean);
		else
			beanInstances.put(String.valueOf(bean), bean);
	}

	public void saveFile(File file) {
		Element element = filehandler.createRootElement();

		Iterator<?> it = beanInstances.values().iterator();
		try {
			while(it.hasNext())
			{
				filehandler.createBeanNode(element, it.next());	
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		filehandler.saveFile(element.getOwnerDocument(), file);
	}

	public void loadFile(File file) {
		filehandler.openFile(file);
	}
	public  boolean chooseSavedFile(JComponent owner)
	{
		final JFileChooser fc=new JFileChooser(new File("./conf"));
		fc.addChoosableFileFilter(new XMLFileFilter("dev"));

		int returnVal = fc.showSaveDialog(owner); 
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			File file = fc.getSelectedFile();
			String path = file.getPath();
			// A chosen name such as "backup" becomes "backup.dev".
			if(!path.endsWith(".dev"))
			{
				file = new File(path + ".dev");
				fc.setSelectedFile(file);
			}

			// Overwriting an existing file requires a Yes in the confirm dialog; any other answer
			// returns false without writing.
			if(file.exists()) {
				int choice = JOptionPane.showConfirmDialog(null, "Overwrite file?", "Capture", JOptionPane.YES_NO_OPTION);
				if(choice != JOptionPane.YES_OPTION) {
					return false;
				}
			}

			saveFile(file);
			return true;
		}
		else return false;
	}
	
	public boolean ChooseLoadedFile(JComponent owner)
	  {
	    JFileChooser fc = new JFileChooser(new File("./conf"));

	    fc.addChoosableFileFilter(new XMLFileFilter("dev"));

	    int returnVal = fc.showOpenDialog(owner);
	    // 0 is JFileChooser.APPROVE_OPTION, so only an approved choice loads the file.
	    if (returnVal == 0) {
	      File file = fc.getSelectedFile();

	      loadFile(file);
	      return true;
	    }
	    return false;
	  }
}
