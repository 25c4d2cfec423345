/*
 * On each combo box selection, this re-reads the pane's multiplexer value and lets the pane update
 * its button states to match.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class MultiplexerCboListener implements ItemListener{

	private TM1300MuxInfoPane pane = null;

	public MultiplexerCboListener(TM1300MuxInfoPane pane){
		this.pane = pane;
	}

	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		if(source instanceof JComboBox){
			// The value 1 is ItemEvent.SELECTED, so the deselect event from the same change is
			// ignored and the buttons update once.
			if(e.getStateChange() == 1){
				int multiplexer = pane.getMultiplexer();
				this.pane.buttonStateChangeBy(multiplexer);
			}
		}

	}

}
