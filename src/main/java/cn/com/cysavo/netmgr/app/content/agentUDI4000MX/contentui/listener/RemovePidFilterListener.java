/*
 * Removes the selected row of a PID filter table when its Remove button fires and leaves the
 * removal itself to the pane.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.PIDFilterTablePane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class RemovePidFilterListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());

	PropertySet property = PropertySet.getInstance();

	private PIDFilterTablePane pane = null;

	public RemovePidFilterListener(PIDFilterTablePane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if ((source instanceof JButton) && "Remove".equals(e.getActionCommand())) {
			// A negative row index means nothing is selected, so the event is dropped. The row is
			// read again for the removal call.
			if (pane.getSelectedRow() < 0) {
				return;
			} else {
				pane.removeFilterPid(pane.getSelectedRow());
			}
		}
	}
}
