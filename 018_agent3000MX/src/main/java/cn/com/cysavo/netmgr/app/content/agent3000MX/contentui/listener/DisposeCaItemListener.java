/*
 * Keeps the shared PID filter list in step with the CA erase checkbox. When the box is checked, it
 * removes every filter entry whose channel and old PID match an ECM or EMM PID of a live output
 * program. When the box is cleared, it adds such entries back unless the channel already has one
 * for that PID. Either way, the filter table model is then rebuilt from the whole list. The
 * program and filter Vectors are the references the pane returned at construction, so entries
 * added or removed here are seen by anything else holding the same Vectors.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.MX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.PidFilterTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class DisposeCaItemListener implements ItemListener {

	private Logger logger = Logger.getLogger(this.getClass());
	
	private MX3000MuxInfoPane pane = null;
	private ECMPIDMapping ecmPid = null;
	private EMMPIDMapping emmPid = null;
	private AgentPIDInfoMapping pidInfo = null;
	private JTable table = null;
	private Vector<ProgramListBean> outProgramInfos = null;
	private Vector<AgentPIDInfoMapping> filterPids = null;
	
	public DisposeCaItemListener(MX3000MuxInfoPane pane) {
		this.pane = pane;
		this.table = pane.getFilterPidTable();
		this.outProgramInfos = pane.getOutProgramInfos();
		this.filterPids= pane.getFilterPids();
	}
	
	/**
	 * Item events arrive for both selection and deselection. The branch is chosen from the pane's
	 * current checkbox state rather than from the event's state change.
	 */
	public void itemStateChanged(ItemEvent event) {
		Object source = event.getSource();
		if (source instanceof JCheckBox) {
			logger.info("Dispose Ca CheckBox Listener");
			boolean delCa = pane.isCaEraseSelected();
			if (delCa) {
				this.delCaIsSelected();
			} else {
				this.delCaIsNoSelected();
			}
		}
	}

	private void delCaIsNoSelected() {
		int size = 0;
		size = outProgramInfos.size();
		logger.info("outProgramInfos's size = " + size);
		for (int i = 0; i < size; ++i) {
			MX3000ProgramListBean outProgramInfo = (MX3000ProgramListBean)outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			//outProgramInfos中，Chn置为-1的，说明该节目已经被删除
			if (channel == -1)
				continue;
			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			this.addEcmPid(channel, ecmPids);
			this.addEmmPid(channel, emmPids);
		}
		updatePidFilterUi();
	}
	
	private void delCaIsSelected() {
		int size = 0;
		size = outProgramInfos.size();
		logger.info("outProgramInfos's size = " + size);
		for (int i = 0; i < size; ++i) {
			MX3000ProgramListBean outProgramInfo = (MX3000ProgramListBean)outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			//outProgramInfos中，Chn置为-1的，说明该节目已经被删除
			if (channel == -1)
				continue;
			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			this.removeEcmPid(channel, ecmPids);
			this.removeEmmPid(channel, emmPids);
		}
		updatePidFilterUi();
	}
	
	/**
	 * Clearing and then reloading the model from filterPids makes the table show exactly the list
	 * contents, including entries appended or removed by the loops above.
	 */
	private void updatePidFilterUi() {
		PidFilterTableModel tableModel = (PidFilterTableModel)table.getModel();
		tableModel.clear();
		tableModel.addFilterPidInfos(filterPids);
	}
	
	/**
	 * Restores one filter entry per ECM PID of a program. PIDs marked -1 and PIDs the channel
	 * already filters are skipped, so toggling the box twice does not duplicate entries.
	 */
	private void addEcmPid(int channel, Vector<ECMPIDMapping> ecmPids) {
		if (ecmPids == null)
			return;
		for (int i = 0; i < ecmPids.size(); ++i) {
			ecmPid = ecmPids.get(i);
			int oldEcmPid = ecmPid.getOld_ecm_pid();
			//ECMPID＝-1，即是替换状态
			if (oldEcmPid == -1)
				continue;
			int existEcmPid = this.checkPidInFilterPids(channel, oldEcmPid);
			if (existEcmPid != -1)
				continue;
			int newEcmPid = ecmPid.getNew_ecm_pid();
			// The restored entry maps the program's old ECM PID to its current new ECM PID. For
			// example, channel 1 with old 80 and new 96 gives the entry (1, 80, 96).
			this.addToPidFilter(channel, oldEcmPid, newEcmPid);
		}
	}
	
	private void addEmmPid(int channel, Vector<EMMPIDMapping> emmPids) {
		if (emmPids == null)
			return;
		for (int i = 0; i < emmPids.size(); ++i) {
			emmPid = emmPids.get(i);
			int oldEmmPid = emmPid.getOld_emm_pid();
			//EMMPID＝-1，即是替换状态
			if (oldEmmPid == -1)
				continue;
			int existEmmPid = this.checkPidInFilterPids(channel, oldEmmPid);
			if (existEmmPid != -1)
				continue;
			int newEmmPid = emmPid.getNew_emm_pid();
			this.addToPidFilter(channel, oldEmmPid, newEmmPid);
		}
	}

	/**
	 * Appends to the shared filter Vector, so the pane and the later table reload see the new
	 * entry.
	 */
	private void addToPidFilter(int channel, int oldPid, int newPid) {
		pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(channel);
		pidInfo.setOld_pid(oldPid);
		pidInfo.setNew_pid(newPid);
		filterPids.addElement(pidInfo);
	}

	private void removeEcmPid(int channel, Vector<ECMPIDMapping> ecmPids) {
		if (ecmPids == null)
			return;
		for (int i = 0; i < ecmPids.size(); ++i) {
			ecmPid = ecmPids.get(i);
			int oldEcmPid = ecmPid.getOld_ecm_pid();
			//ECMPID＝-1，即是替换状态
			if (oldEcmPid == -1)
				continue;
			// Removes only the first entry matching channel and PID. The immediate break also
			// keeps the index loop from running on after the Vector shrinks.
			for (int j = 0; j < filterPids.size(); ++j) {
				pidInfo = filterPids.get(j);
				int filterChannel = pidInfo.getChannel();
				int filterOldPid = pidInfo.getOld_pid();
				if ((channel == filterChannel) && (oldEcmPid == filterOldPid)) {
					filterPids.remove(pidInfo);
					break;
				}
			}
		}
	}
	
	private void removeEmmPid(int channel, Vector<EMMPIDMapping> emmPids) {
		if (emmPids == null)
			return;
		for (int i = 0; i < emmPids.size(); ++i) {
			emmPid = emmPids.get(i);
			int oldEmmPid = emmPid.getOld_emm_pid();
			//EMMPID＝-1，即是替换状态
			if (oldEmmPid == -1)
				continue;
			// Same single-match removal as for ECM PIDs, applied to EMM PIDs.
			for (int j = 0; j < filterPids.size(); ++j) {
				pidInfo = filterPids.get(j);
				int filterChannel = pidInfo.getChannel();
				int filterOldPid = pidInfo.getOld_pid();
				if ((channel == filterChannel) && (oldEmmPid == filterOldPid)) {
					filterPids.remove(pidInfo);
					break;
				}
			}
		}
	}
	
	//在Filter_pid_info表中检查channel是否存在inPid
	private int checkPidInFilterPids(int channel, int inPid) {
		int value = -1;
		int size = filterPids.size();
		for (int i = 0; i < size; ++i) {
			AgentPIDInfoMapping filterPid = filterPids.get(i);
			int filterChannel = filterPid.getChannel();
			int filterOldPid = filterPid.getOld_pid();
			if ((channel == filterChannel) && (inPid == filterOldPid)) {
				int filterNewPid = filterPid.getNew_pid();
				return filterNewPid;
			}
		}
		return value;
	}
}
