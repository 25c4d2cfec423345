/*
 * Opens the reused "Alter Pid Info" dialog, prefilled from the selected PID filter row. On each
 * press it loads the pane's current filter, used-PID and output-program lists, the selected
 * mapping and the table into the dialog. It then clears the dialog, writes the mapping's channel
 * and PIDs into it, and shows it. If no row is selected, nothing happens.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

public class EditPidFilterInfoListener implements ActionListener {
	private PidFilterTablePane pane = null;
	private PropertySet languageSet = null;
	private PidFilterInfoPane pidInfoPane = null;

	public EditPidFilterInfoListener(PidFilterTablePane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		pidInfoPane = new PidFilterInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Alter Pid Info"),
				pane.getSource());
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o instanceof JButton) {
			if ("edit".equals(e.getActionCommand())) {

				JTable pidTable = pane.getPidTable();
				// getSelectedRow returns -1 when nothing is selected, which ends the handler
				// early.
				int selectedRow = pidTable.getSelectedRow();
				if (selectedRow < 0) {
					return;
				}

				// The cast requires the table's model to be a PidFilterTableModel; any other model
				// throws ClassCastException here.
				PidFilterTableModel tableModel = (PidFilterTableModel) pidTable.getModel();
				AgentPIDInfoMapping selPidFilter = tableModel.getPidInfo(selectedRow);
				Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
				Vector<AgentPIDInfoMapping> usedPids = pane.getUsedPids();
				Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();

				// 设置pidFilter对话框数据
				pidInfoPane.setFilterPids(filterPids);
				// The edit dialog also receives the used PIDs and the output programs, which the
				// add listener never passes.
				pidInfoPane.setUsedPids(usedPids);
				pidInfoPane.setOutProgramInfos(outProgramInfos);
				pidInfoPane.setSelPidFilter(selPidFilter);
				pidInfoPane.setPidTable(pidTable);
				// 清空
				pidInfoPane.clear();
				// The fields are filled only after the clear call. The mapping's old_pid is shown
				// as the input PID and its new_pid as the output PID.
				int channel = selPidFilter.getChannel();
				int pidIn = selPidFilter.getOld_pid();
				int pidOut = selPidFilter.getNew_pid();
				pidInfoPane.setChannel(channel);
				pidInfoPane.setPidIn(pidIn);
				pidInfoPane.setPidOut(pidOut);

				pidInfoPane.setVisible();
			}
		}
	}
}
