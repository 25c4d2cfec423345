/*
 * Removes a selected PID filter entry and carries the removal through the shared collections and
 * the table. deletePidInfo reads the mapping at selectedRow and drops it from filterPids, and
 * updateOutProgramInfos then rewrites the matching output PIDs using that mapping. deleteRow and
 * setRowRender remove the table row and move the selection. The fields are set outside this code,
 * so deletePidInfo must run before updateOutProgramInfos, which reads filterPid, and before
 * deleteRow, which shifts the rows at selectedRow.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JTable;

import org.apache.log4j.Logger;

public class DeletePidFilterInfo {

	private Logger logger = Logger.getLogger(getClass());

	protected AgentPIDInfoMapping filterPid = null;
	protected PidFilterInfoTableModel tableModel = null;

	protected Vector<ProgramListBean> outProgramInfos = null;
	protected Vector<AgentPIDInfoMapping> filterPids = null;

	protected JTable pidTable;

	/**
	 * Both start at -1; removeRow records the index just deleted so that setRowRender can pick the
	 * next row to select.
	 */
	protected int selectedRow = -1, removeRow = -1;

	protected void deletePidInfo() {
		logger.info("filterPids's size = " + filterPids.size());
		filterPid = tableModel.getPidInfo(selectedRow);

		filterPids.remove(filterPid);
		logger.info("filterPids's size = " + filterPids.size());

	}

	/**
	 * Matches on filterPid's channel and old PID, and sets the new PCR, elementary, ECM or EMM PID
	 * to 8191 for every matching entry of every output program on that channel, not only the
	 * first; null lists are skipped.
	 */
	protected void updateOutProgramInfos() {
		int selChannel = filterPid.getChannel();
		int selPidIn = filterPid.getOld_pid();
		int size = outProgramInfos.size();
		logger.info("outProgramInfos's size = " + size);
		for (int i = 0; i < size; i++) {
			ProgramListBean outProgramInfo = outProgramInfos.get(i);
			int inChannel = outProgramInfo.getChannel();
			int inPcrPid = outProgramInfo.getOld_pcr_pid();
			// An old PCR PID of -1 skips only the PCR comparison, and the program's other PID
			// lists are still scanned.
			if (inPcrPid != -1) {
				if (selChannel == inChannel) {
					if (selPidIn == inPcrPid) {
						outProgramInfo.setNew_pcr_pid(8191);
					}
				}
			}

			Vector<ElementaryPidMapping> elementaryPids = outProgramInfo
					.getElementaryPids();
			if (elementaryPids != null) {
				for (int j = 0; j < elementaryPids.size(); j++) {
					ElementaryPidMapping elementaryPid = elementaryPids.get(j);
					int inElementaryPid = elementaryPid
							.getOldElementaryPid();
					if (selChannel == inChannel) {
						if (selPidIn == inElementaryPid) {
							elementaryPid
									.setNewElementaryPid(8191);
						}

					}
				}
			}

			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();

			if (ecmPids != null) {
				for (int j = 0; j < ecmPids.size(); j++) {

					ECMPIDMapping ecmPid = ecmPids.get(j);
					int inEcmPid = ecmPid.getOld_ecm_pid();
					if (selChannel == inChannel) {
						if (selPidIn == inEcmPid) {
							ecmPid
									.setNew_ecm_pid(8191);
						}
					}

				}
			}

			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			if (emmPids != null) {
				for (int j = 0; j < emmPids.size(); j++) {
					EMMPIDMapping emmPid = emmPids.get(j);
					int inEmmPid = emmPid.getOld_emm_pid();
					if (selChannel == inChannel) {
						if (selPidIn == inEmmPid) {
							emmPid
									.setNew_emm_pid(8191);
						}
					}
				}
			}
		}
	}

	protected void deleteRow() {
		tableModel.removeRow(selectedRow);
		removeRow = selectedRow;
	}

	protected void setRowRender() {

		// Here size is the row count after removal. Deleting the last of three rows leaves size 2
		// and removeRow 2, so row 1 is selected; an empty table gives -1, and otherwise the same
		// index selects the row that followed the deleted one.
		int size = tableModel.getDataVector().size();
		if (size == 0) {
			removeRow = -1;
		} else if (removeRow == size) {
			removeRow = size - 1;
		} else if (removeRow == 0 && size > 0) {
			removeRow = 0;
		}
		pidTable.getSelectionModel().setSelectionInterval(removeRow, removeRow);
	}

}
