/*
 * Deletes the selected PID filter row after a yes/no confirmation. The actual work runs in
 * inherited steps that read inherited fields. This listener sets those fields before calling the
 * steps.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.DeletePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class DeletePidFilterInfoListener extends DeletePidFilterInfo implements ActionListener {
	private PidFilterTablePane pane = null;
	private PropertySet languageSet = null;

	public DeletePidFilterInfoListener(PidFilterTablePane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// The table is captured once, at construction. Each later press reads the selection from
		// it.
		pidTable = pane.getPidTable();
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o instanceof JButton) {
			if ("delete".equals(e.getActionCommand())) {
				// 获取选中的行
				selectedRow = pidTable.getSelectedRow();
				// 如果没有选中的行直接返回
				if (selectedRow < 0)
					return;

				// The dialog is centred on the pane. Any answer other than Yes, including closing
				// the dialog, leaves both the data and the table unchanged.
				int n = MyOptionPane.showConfirmDialog(pane, languageSet
						.getLanProperty("Would you really like to delete this item?"), languageSet
						.getLanProperty("Question"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

				// 如果选择了是
				if (n == JOptionPane.YES_OPTION) {
					// 获取pid table的table model
					tableModel = (PidFilterTableModel) pidTable.getModel();
					// These fields are reloaded on each confirmed press, so the delete steps work
					// on the pane's current lists. The steps then run in order: remove the
					// mapping, update the output programs, remove the view row, and recolour the
					// rows.
					filterPids = pane.getFilterPids();
					outProgramInfos = pane.getOutProgramInfos();

					// 删除Pid Info
					deletePidInfo();

					// 更新输出节目
					updateOutProgramInfos();

					// 更新table 视图
					deleteRow();

					// 设置行着色
					setRowRender();
				}

			}
		}
	}

}
