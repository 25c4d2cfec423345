/*
 * Loads output settings from an XML file the user picks. The pane's output channel sets the name
 * the file is processed under, and a chooser opens in ./conf with a "dev" XML filter. A
 * FileProcessMgr built from that name and the pane's producer reads the file and loads its data
 * into the UI beans. If the loaded content enables the program list output for the matching
 * channel, that channel's mux info pane refreshes its used values and output list.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLFileFilter;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802TsOutSettingInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.loadAndSave.FileProcessMgr;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.io.File;

import javax.swing.JFileChooser;

public class LoadOutSettingInfoListener extends LoadListener{
	
	private Mux802TsOutSettingInfoPane pane = null;
	
	public LoadOutSettingInfoListener(Mux802TsOutSettingInfoPane pane){
		this.pane = pane;
	}
	
	@Override
	public void loadFile() {
		int outChannel = pane.getOutChannel();
		// Channel 101 loads under "output"; any other channel, such as 102, uses "output2".
		if(outChannel == 101)
			setName("output");
		else
			setName("output2");
			
		// The path is relative to the working directory.
		JFileChooser fc = new JFileChooser(new File("./conf"));
		fc.addChoosableFileFilter(new XMLFileFilter("dev"));

		int returnVal = fc.showOpenDialog(pane);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			logger.info("Open file : " + file.getName());
			// A name typed into the chooser may not exist, so this check is needed before opening.
			if (!file.exists()) {
				MyOptionPane.showMessageDialog(null,
						languageSet.getLanProperty("File not found"));
				return;
			}
			
			Mux802ContentBeanProducer producer = (Mux802ContentBeanProducer) 
						pane.getTsOutSettingInfoBean().getProducerIF();
			FileProcessMgr mgr = new FileProcessMgr(name, producer);

			// An "exit" result ends the load silently, with no message.
			if (mgr.openFile(file).equals("exit"))
				return;

			// A result of 0 from loading counts as a bad file, and the user sees a localized
			// error.
			if (mgr.loadDataToUiBean() == 0) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("File Error"));
				return;
			}
			
			// Each enable flag is checked only with its own channel: 101 uses the first mux info
			// bean and 102 uses the second. Other channels refresh neither pane.
			if(mgr.getMxContentBean().isEnableProgramListOutputArray() && outChannel==101){
				Mux802MuxInfoPane ui = (Mux802MuxInfoPane) producer.getMuxInfoBean().getUi();
				ui.addUsedValues();
				// Used values are added before the output list is set again from the pane's own
				// programs.
				ui.setOutputListInfo(ui.getOutProgramInfos());
			}
			
			if(mgr.getMxContentBean().isEnableProgramListOutputArray2() && outChannel==102){
				Mux802MuxInfoPane ui = (Mux802MuxInfoPane) producer.getMuxInfoBean2().getUi();
				ui.addUsedValues();
				ui.setOutputListInfo(ui.getOutProgramInfos());
			}
		}
	}
}
