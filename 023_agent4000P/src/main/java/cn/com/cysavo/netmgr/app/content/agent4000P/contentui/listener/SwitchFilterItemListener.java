/*
 * The checkbox decides whether the filter table is shown. On selection, it asks the producer to
 * fetch program info for the filter source currently chosen in the pane, then shows the table; on
 * deselection it hides the table. The checkbox and table are captured once at construction, so
 * later replacements in the pane are not seen.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000FilterInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 * 4路FilterLoop通道切换控制按钮
 */
public class SwitchFilterItemListener implements ItemListener {

	private Logger logger = Logger.getLogger(getClass());
	private P4000FilterInfoPane pane = null;
	private P4000FilterInfoBean bean = null;
	private JCheckBox jcbControl;
	private JTable table;

	public SwitchFilterItemListener(P4000FilterInfoPane pane) {
		this.pane = pane;
		jcbControl = pane.getJcbControl();
		table = pane.getTable();
	}

	@Override
	public void itemStateChanged(ItemEvent e) {

		Object eventSource = e.getSource();
		// The branch uses the checkbox's current state, not the event's state change, so both the
		// select and the deselect events end up here.
		if (eventSource instanceof JCheckBox) {
			logger.info("Switch Filter Function");

			if (jcbControl.isSelected()) {

				bean = pane.getAgent4000PFilterInfoBean();
				AgentPContentBeanProducer producer = (AgentPContentBeanProducer) bean.getProducer();
				int channel = pane.getFilterSource();
				
				// The fetch happens before the table is made visible, and each new selection
				// fetches again for the current source.
				producer.getFilterProgramInfo(channel);

				table.setVisible(true);
			} else {

				table.setVisible(false);
			}

		}

	}

}
