/*
 * Opens the add-PID-filter dialog when the pane's "Add" button fires. A single PidFilterInfoPane
 * is built in the constructor and reused for every click. Before each showing it is handed the
 * pane's current filter PID list and table and then cleared, so the dialog works on the latest
 * data rather than on what it held the last time it was used.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 * 添加PID过滤器条目
 */
public class AddPidFilterInfoListener implements ActionListener {
	
	private Logger logger = Logger.getLogger(getClass());
	private PidFilterTablePane pane = null;
	private PropertySet languageSet = null;
	private PidFilterInfoPane pidInfoPane = null;
	private Vector<AgentPIDInfoMapping> filterPids = null;
	
	public AddPidFilterInfoListener(PidFilterTablePane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// Created once here with the localized title and shared by all later "Add" clicks.
		pidInfoPane = new PidFilterInfoPane(pane,languageSet.getLanProperty("Add Pid Info"));
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if(source instanceof JButton){
            String command = e.getActionCommand();
            if ("Add".equals(command)) {
            	logger.info("Add Pid Filter");
            	filterPids = pane.getFilterPids();
            	pidInfoPane.setFilterPids(filterPids);
            	JTable table = pane.getPidTable();
            	pidInfoPane.setTable(table);
            	pidInfoPane.clear();
            	pidInfoPane.setVisible();
            }
		}
	}

}
