/*
 * Shows an SI-table editor pane when its menu item fires. One pane is created in the constructor
 * and reused on every event. Each event first calls the empty setSiModel hook with the si field,
 * then initialises and displays the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.tsdump.ui.InitEditorPane;

import com.obrinia.tsdump.SIModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

/**
 *  查看si表信息
 **/
public class InViewPopupItemInfo implements ActionListener {

	protected Logger logger = Logger.getLogger(this.getClass());
	
	protected InitEditorPane siPane = null; 
	
	protected SIModel si = null;
	
	protected int channel;
	
	public InViewPopupItemInfo(){
		siPane = new InitEditorPane();
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		
		logger.info("in tree view listener");
		
		// The si field is never assigned in this class, so the hook receives null unless a
		// subclass sets it.
		setSiModel(si);
		initUI();
	}
	
	/**
	 * 对于ui中展示的SI表内容设置
	 * @param si
	 */
	protected void setSiModel(SIModel si) {
		
	}

	private void initUI() {
		// 初始化ui
		siPane.init();
		// 显示
		siPane.showUI();
		
	}

	/**
	 * This is stored for subclasses; nothing in this class reads the channel.
	 */
	public void setChannel(int channel){
		this.channel = channel;
	}
	
}
