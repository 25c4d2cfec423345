/*
 * Deletes the selected PID filter entry once the user confirms it with the Delete button. It
 * removes the entry from the pane's shared filter list and sets to 8191 every output-program PID
 * that matched the entry's channel and input PID. It then drops the table row and reselects a
 * nearby row. The steps must run in the order actionPerformed calls them: deletePidInfo reads the
 * entry from the model by row before deleteRow removes that row, and upgradeOutProgramInfos
 * depends on the pidInfo field that deletePidInfo sets.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.MX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.PidFilterInfoTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class DeletePidFilterInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());
	
	private PidFilterInfoTablePane pane = null;
	private PropertySet languageSet = null;
	private PidFilterTableModel tableModel = null;
	private AgentPIDInfoMapping pidInfo = null;
	private JTable table = null;
	private Vector<AgentPIDInfoMapping> pidInfos = null;
	private Vector<ProgramListBean> outProgramInfos = null;
	private int selectedRow = -1;
	private int removeRow = -1;
	
	public DeletePidFilterInfoListener(PidFilterInfoTablePane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
		this.table = pane.getPidTable();
	}
	
	/**
	 * Acts only on a JButton source whose command is "Delete". It returns without changes when no
	 * row is selected or the user answers anything but Yes. The filter list, program list and
	 * model are fetched from the pane on each click rather than kept from construction.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source instanceof JButton) {
			if ("Delete".equals(event.getActionCommand())) {
				logger.info("Delete Pid Info");
				selectedRow = table.getSelectedRow();
				if (selectedRow < 0)
					return;
				int del = JOptionPane.showConfirmDialog(pane,
						languageSet.getLanProperty("Would you really like to delete this item?"), 
						languageSet.getLanProperty("Question"),
						JOptionPane.YES_NO_OPTION, 
						JOptionPane.QUESTION_MESSAGE);
				if (del == JOptionPane.YES_OPTION) {
					pidInfos = pane.getFilterPids();
					outProgramInfos = pane.getOutProgramInfos();
					tableModel = (PidFilterTableModel)table.getModel();
					deletePidInfo();
					upgradeOutProgramInfos();
					deleteRow();
					setRowRender();
				}
			}
		}
	}
	
	//更新节目单表中有关删除的PID（置为8191）
	private void upgradeOutProgramInfos() {
		// An output PID is replaced only when both the channel and the old PID match the deleted
		// entry. For example, deleting an entry with channel 2 and old PID 256 changes any PCR,
		// elementary, ECM or EMM PID of 256 on a channel-2 program to 8191, while PID 256 on
		// channel 3 is left alone.
		int selChannel = pidInfo.getChannel();
		int selPidIn = pidInfo.getOld_pid();
		int size = outProgramInfos.size();
		logger.info("outProgramInfos's size = " + size);
		for (int i = 0; i < size; ++i) {
			// The cast requires every element of the pane's program list to be an
			// MX3000ProgramListBean; any other type throws ClassCastException.
			MX3000ProgramListBean outProgramInfo = (MX3000ProgramListBean)outProgramInfos.get(i);
			int inChannel = outProgramInfo.getChannel();
			//更新PCR PID
			int inPcrPid = outProgramInfo.getOld_pcr_pid();
			// An old PCR PID of -1 is skipped before comparing, so programs without a recorded PCR
			// PID are never touched here.
			if (inPcrPid != -1) {
				if ((selChannel == inChannel) && (selPidIn == inPcrPid)) {
					outProgramInfo.setNew_pcr_pid(8191);
				}
			}

			//更新Elementary PID
			Vector<ElementaryPidMapping> elementaryPids = outProgramInfo.getElementaryPids();
			if (elementaryPids != null) {
				for (int j = 0; j < elementaryPids.size(); ++j) {
					ElementaryPidMapping elementaryPid = elementaryPids.get(j);
					int inElementaryPid = elementaryPid.getOldElementaryPid();
					if ((selChannel == inChannel) && (selPidIn == inElementaryPid)) {
						elementaryPid.setNewElementaryPid(8191);
					}
				}
			}
			
			//更新ECM PID
			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			if (ecmPids != null) {
				for (int j = 0; j < ecmPids.size(); ++j) {
					ECMPIDMapping ecmPid = ecmPids.get(j);
					int inEcmPid = ecmPid.getOld_ecm_pid();
					if ((selChannel == inChannel) && (selPidIn == inEcmPid)) {
						ecmPid.setNew_ecm_pid(8191);
					}
				}
			}
			
			//更新EMM PID
			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			if (emmPids != null) {
				for (int j = 0; j < emmPids.size(); ++j) {
					EMMPIDMapping emmPid = emmPids.get(j);
					int inEmmPid = emmPid.getOld_emm_pid();
					if ((selChannel == inChannel) && (selPidIn == inEmmPid)) {
						emmPid.setNew_emm_pid(8191);
					}
				}
			}
		}
	}
	
	//删除PID表记录
	private void deletePidInfo() {
		logger.info("pidInfos's size = " + pidInfos.size());
		// The entry is taken from the model at the selected row and kept in the pidInfo field for
		// upgradeOutProgramInfos. Vector.remove(Object) then drops the first element of the shared
		// list that equals it.
		pidInfo = tableModel.getPidInfo(selectedRow);
		pidInfos.remove(pidInfo);
		logger.info("pidInfo's size = " + pidInfos.size());
	}
	
	//删除表中的那一行
	private void deleteRow() {
		tableModel.removeRow(selectedRow);
		// Remembers the deleted index so setRowRender can pick the row to select next.
		removeRow = selectedRow;
	}
	
	//设置选择背景色
	private void setRowRender() {
		// Chooses the row to select after deletion. Deleting index 4 of 5 leaves size 4, which
		// equals removeRow, so row 3 is selected. Deleting index 2 of 5 keeps index 2, which now
		// holds the row that followed. An empty table gives -1.
		int size = tableModel.getDataVector().size();
		if (size == 0)
			removeRow = -1;
		else if (removeRow == size)
			removeRow = size - 1;
		else if (removeRow == 0) {
			if (size > 0) {
				removeRow = 0;
			}
		}
		table.getSelectionModel().setSelectionInterval(removeRow, removeRow);
	}
}
