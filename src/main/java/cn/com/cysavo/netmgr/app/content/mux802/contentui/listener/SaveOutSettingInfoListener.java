/*
 * Saves the output parameter settings as a .dev file that the user picks, starting in ./conf. The
 * chosen name is forced to end in .dev, and an existing file needs confirmation before it is
 * overwritten. The pane's settings producer is then written out by a FileProcessMgr in "save"
 * mode.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.SaveListener;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLFileFilter;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802TsOutSettingInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.loadAndSave.FileProcessMgr;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * 
 * 描述： 输出参数表保存设置处理器     <br>
 *
 */
public class SaveOutSettingInfoListener extends SaveListener {

	private Mux802TsOutSettingInfoPane pane;

	public SaveOutSettingInfoListener(Mux802TsOutSettingInfoPane pane) {
		this.pane = pane;
	}

	public void saveFile() {
		//设置当前文件夹为./conf文件夹
		JFileChooser fc = new JFileChooser(new File("./conf"));
		fc.addChoosableFileFilter(new XMLFileFilter("dev"));
		int returnVal = fc.showSaveDialog(pane);
		// Cancel or a dialog error writes nothing.
		if(returnVal == JFileChooser.APPROVE_OPTION){
			File file = fc.getSelectedFile();
			logger.info("Save file : " + file.getName());
			
			String path = file.getPath();
			// The check is case-sensitive, so "out" becomes "out.dev" and "out.DEV" becomes
			// "out.DEV.dev".
			if(!path.endsWith(".dev")){
				file = new File(path + ".dev");
				fc.setSelectedFile(file);
			}
			if(file.exists()){
				// 0: 是/否选项，1: 选择了否
				int choice = MyOptionPane.showConfirmDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Overwrite file?"),
						languageSet.getLanProperty("Capture"),
						0);
				// 0 is the "Yes" answer; No or closing the dialog keeps the file.
				if(choice != 0){
					return;
				}
			}
			// The bean's producer must be a Mux802ContentBeanProducer, or this cast throws
			// ClassCastException.
			Mux802ContentBeanProducer producer = (Mux802ContentBeanProducer)pane.getTsOutSettingInfoBean().getProducerIF();
			FileProcessMgr mgr = new FileProcessMgr("save",producer);
			mgr.saveFile(file);
		}
	}

}
