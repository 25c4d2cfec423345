/*
 * Item handler for the filter pane's control checkbox. Checking it asks the filter bean's producer
 * for the program info of the channel chosen as filter source and then shows the table, while
 * unchecking it only hides the table. The checkbox and the table are captured once in the
 * constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000FilterInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * 根据复选框读取过滤节目信息,并显示或隐藏节目表格
 */
public class SwitchFilterItemListener implements ItemListener {
	
	private P4000FilterInfoPane pane = null;
	private P4000FilterInfoBean bean = null;
	
	private JCheckBox jcbControl;
	private JTable table;

    /**
     * 构造函数
     * @param pane  P4000FilterInfoPane
     */
	public SwitchFilterItemListener(P4000FilterInfoPane pane){
		this.pane = pane;
		
		this.jcbControl = pane.getJcbControl();
		this.table = this.pane.getTable();
	}

	public void itemStateChanged(ItemEvent e) {
		Object obj = e.getSource();
		
		if (obj instanceof JCheckBox){
			// The state comes from the captured jcbControl and not from the event source, so any
			// JCheckBox event leads to this check.
			if (this.jcbControl.isSelected()){
				bean = pane.getAgent4000PFilterInfoBean();
				AgentPContentBeanProducer producer = (AgentPContentBeanProducer)bean.getProducer();
				int channel = pane.getFilterSource();
				producer.getFilterProgramInfo(channel);
				
				this.table.setVisible(true);
			}else{
				this.table.setVisible(false);
			}
		}
	}
}
