/*
 * Keeps the mux pane's add and remove buttons enabled only while its control checkbox is selected.
 * The three components are captured once from the pane in the constructor, and each item event
 * reads the checkbox state instead of the event.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;

/**
 * 节目信息操作的级联
 */
public class SwitchMuxItemListener implements ItemListener {
	
	private JCheckBox jcbControl;
	private JButton jbAdd;
	private JButton jbRemove;

    /**
     * 构造函数
     * @param pane P4000MuxInfoPane
     */
	public SwitchMuxItemListener(P4000MuxInfoPane pane){
		this.jcbControl = pane.getJcbControl();
		this.jbAdd = pane.getJbAdd();
		this.jbRemove = pane.getJbRemove();
	}

	public void itemStateChanged(ItemEvent e) {
		if (this.jcbControl.isSelected()){
			this.jbAdd.setEnabled(true);
			this.jbRemove.setEnabled(true);
		}else{
			this.jbAdd.setEnabled(false);
			this.jbRemove.setEnabled(false);
		}
	}
}
