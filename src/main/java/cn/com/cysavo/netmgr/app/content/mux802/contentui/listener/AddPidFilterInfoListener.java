/*
 * Opens the add form for PID filter entries. One PidInfoPane, titled with the localized "Add Pid
 * Info" text, is built in the constructor and reused. Each click copies the owning
 * PidFilterInfoTablePane's filter PID list, filter handler, output channel and PID table into it,
 * clears it and shows it.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.FilterInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.PidFilterInfoTablePane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;

import org.apache.log4j.Logger;

public class AddPidFilterInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private PidFilterInfoTablePane pane = null;
	private PidInfoPane pidInfoPane = null;

	public AddPidFilterInfoListener(PidFilterInfoTablePane pane) {
		this.pane = pane;
		// 获得当前语言
		PropertySet languageSet = PropertySet.getInstance();
		// 设置基本属性
		pidInfoPane = new PidInfoPane(AgentsMgrUIFrame2.mainFrame,
				languageSet.getLanProperty("Add Pid Info"));
	}

	/**
	 * The context is read from the pane at click time, so changes to the output channel or filter
	 * list made since construction are picked up.
	 */
	public void actionPerformed(ActionEvent arg0) {
		logger.info("Add Pid Filter Info");
		Vector<AgentPIDInfoMapping> pidInfos = pane.getFilterPids();
		FilterInfoDisposeIF filterInfoDisposeIF = pane
				.getFilterInfoDisposeIF();
		int outChannel = pane.getOutChannel();
		pidInfoPane.setFilterPids(pidInfos);
		pidInfoPane.setFilterInfoDisposeIF(filterInfoDisposeIF);
		pidInfoPane.setOutChannel(outChannel);
		JTable table = pane.getPidTable();
		pidInfoPane.setTable(table);
		// Unlike the NIT add listener, this form is cleared after its context is set, just before
		// it is shown.
		pidInfoPane.clear();
		pidInfoPane.setVisible();
		
	}
}
