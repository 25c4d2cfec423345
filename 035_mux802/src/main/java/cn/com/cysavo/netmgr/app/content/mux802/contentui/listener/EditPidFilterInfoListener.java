/*
 * Opens the PID edit dialog for the row selected in the PID filter table. A single PidInfoPane is
 * built in the constructor and reused. On each action it is given the filter interface, output
 * channel, current filter PIDs, used PIDs, output program list, the selected mapping and the
 * table. It is then cleared and filled with the mapping's input channel, old PID and new PID
 * before being shown.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.FilterInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.PidFilterInfoTablePane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;

import org.apache.log4j.Logger;

public class EditPidFilterInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());
	
	private PidFilterInfoTablePane pane = null;
	
	private PidInfoPane pidInfoPane = null;
	
	private PropertySet languageSet = null;
	
	public EditPidFilterInfoListener(PidFilterInfoTablePane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// Created once with the main frame as owner; every action overwrites its state through the
		// setters below.
		pidInfoPane = new PidInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Alter Pid Info"));
	}
	
	public void actionPerformed(ActionEvent e) {
		logger.info("Alter Pid Info");
		JTable table = pane.getPidTable();
		
		int selectedRow = table.getSelectedRow();
		// A selected row of -1 means nothing is selected, so no dialog opens.
		if(selectedRow < 0){
			return;
		}
		//PID配置表模型
		PidFilterTableModel tableModel = (PidFilterTableModel) table.getModel();
		//得到滤波配置信息
		AgentPIDInfoMapping selectedFilterPidInfo = tableModel.getPidInfo(selectedRow);
		//滤波配置信息
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		//检索已使用的Pid
		Vector<AgentPIDInfoMapping> usedPids = pane.getUsedPids();
		//输出码流节目列表
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		//滤波配置信息转换类接口
		FilterInfoDisposeIF filterInfoDisposeIF = pane.getFilterInfoDisposeIF();
		//输出通道号
		int outChannel = pane.getOutChannel();
		
		// The full context is set on every call because one pane instance serves the edit of every
		// row.
		pidInfoPane.setFilterInfoDisposeIF(filterInfoDisposeIF);
		pidInfoPane.setOutChannel(outChannel);
		pidInfoPane.setFilterPids(filterPids);
		pidInfoPane.setUsedPids(usedPids);
		pidInfoPane.setOutProgramInfos(outProgramInfos);
		pidInfoPane.setSelectedFilterPidInfo(selectedFilterPidInfo);
		pidInfoPane.setTable(table);
		// The clear call runs after the context setters and before the channel and PIDs are
		// loaded, so the fields shown come from the selected mapping.
		pidInfoPane.clear();
		//输入源码流
		int channel = selectedFilterPidInfo.getChannel();
		//输入源码流pid
		int pidIn = selectedFilterPidInfo.getOld_pid();
		//输出码流pid
		int pidOut = selectedFilterPidInfo.getNew_pid();
		
		pidInfoPane.setChannel(channel);
		pidInfoPane.setPidIn(pidIn);
		pidInfoPane.setPidOut(pidOut);
		pidInfoPane.setVisible();
	}
}
