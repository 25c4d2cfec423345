/*
 * Shows or hides the output pane's insert-file panel when the mux-type combo box selection
 * changes, based on the pane's combination mode.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXOutputInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import org.apache.log4j.Logger;

public class MuxTypeCboListener implements ItemListener {
	private Logger logger = Logger.getLogger(getClass());
	private AgentUDI4000MXOutputInfoPane pane = null;

	public MuxTypeCboListener(AgentUDI4000MXOutputInfoPane pane) {
		this.pane = pane;
	}

	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o instanceof JComboBox) {
			// Acting only on SELECTED skips the DESELECTED event Swing fires for the old item, so
			// each change is handled once.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				Integer combinationMode = pane.getCombinationMode();
				// Modes 4 and 5 show the panel and modes 0 to 3 hide it; any other value leaves it
				// as it was.
				switch (combinationMode) {
				case 0:
				case 1:
				case 2:
				case 3:
					pane.getInsertFilePane().setVisible(false);
					break;
				case 4:
				case 5:
					pane.getInsertFilePane().setVisible(true);
					break;
				}
			}
		}
	}
}
