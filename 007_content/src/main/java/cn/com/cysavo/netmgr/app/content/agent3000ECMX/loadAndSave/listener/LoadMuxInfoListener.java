/*
 * Wires an import action for the mux settings to ECMX3000MuxInfoPane. loadFile names the content
 * MUX_INFO and builds a file manager from the mux bean's producer, not from a producer interface.
 * It then calls the inherited ChooseFile. Afterwards it asks the pane to rebuild its program and
 * filter view.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXFileManager;

/**
 * 导入文件监听
 */
public class LoadMuxInfoListener extends LoadListener {
	private ECMX3000MuxInfoPane pane;
	
	public LoadMuxInfoListener(ECMX3000MuxInfoPane pane){
		this.pane = pane;
	}
	@Override
	public void loadFile() {
		// The next line reads the inherited name field, so this call comes first.
		this.setName(Agent3000ECMXContentBean.MUX_INFO);
		Agent3000ECMXFileManager contentFileManager = new Agent3000ECMXFileManager(pane.getMuxInfoBean().getProducer(), name);
		this.ChooseFile(contentFileManager, pane);
		// Runs each time ChooseFile returns normally, so the pane's program and filter view is
		// redrawn after the import step.
		this.pane.updateProgramAndFilter();
	}

}
