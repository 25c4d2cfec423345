package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.loadAndSave.SaveListener;
import cn.com.cysavo.netmgr.app.content.loadAndSave.XMLFileFilter;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802TsOutSettingInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802TsOutSettingInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.loadAndSave.FileProcessMgr;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Saves the out stream settings of a Mux802TsOutSettingInfoPane to a ".dev" file.
 */
public class SaveOutSettingInfoListener extends SaveListener {
	private Mux802TsOutSettingInfoPane pane;
	/**
	 * Constructor
	 * @param pane
	 */
	public SaveOutSettingInfoListener(Mux802TsOutSettingInfoPane pane){
		this.pane = pane;
	}
	/**
	 * Save the file for setting out stream information.
	 */
	public void saveFile(){
		//choose the file
		JFileChooser fc = new JFileChooser(new File("./conf"));
		fc.addChoosableFileFilter(new XMLFileFilter("dev"));
		
		// Show them a save file dialog box
		int returnVal = fc.showSaveDialog(pane);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			logger.info("Save file : " + file.getName());

			String path = file.getPath();
			// The suffix is added after the dialog, so the existence check below tests the name
			// that will really be written.
			if (!path.endsWith(".dev")) { // if the suffix is not '.dev', add it.
				file = new File(path + ".dev");
				fc.setSelectedFile(file);
			}
			if (file.exists()) {
				int choice = JOptionPane.showConfirmDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Overwrite file?"),
						languageSet.getLanProperty("Capture"),
						JOptionPane.YES_NO_OPTION);
				// Only the "Yes" button of a YES_NO_OPTION dialog lets the file be overwritten;
				// "No" or closing the dialog (-1) cancels the save.
				if (choice != JOptionPane.YES_OPTION) {
					return;
				}
			}
			Mux802TsOutSettingInfoBean bean = pane.getTsOutSettingInfoBean();
			// The cast assumes the bean's producer is a Mux802ContentBeanProducer; another type
			// throws ClassCastException.
			Mux802ContentBeanProducer producer = (Mux802ContentBeanProducer)bean.getProducerIF();
			FileProcessMgr mgr = new FileProcessMgr("save", producer);
			mgr.saveFile(file);
		}
	}
}
