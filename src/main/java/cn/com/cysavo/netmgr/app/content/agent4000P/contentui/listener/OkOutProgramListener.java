/*
 * Validates and applies the edits made in the output-program table when the user confirms. The
 * pane's tree, selection, used program numbers and PIDs, program list, channel and service names
 * are first copied into fields inherited from OkOutProgramInfoListener. The inherited
 * isValueInStandard check runs next, and only its success result lets isValueRepeat walk the table
 * rows. For each changed program number, PMT, PCR, elementary, ECM or EMM PID, isValueRepeat
 * checks availability and updates the output list, the used-value records and the table. A
 * conflict from either step shows an "Exist Another" warning, and full success calls
 * applySuccessfully.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.OkOutProgramInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model.OutProgramTableModel;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

/** OK OUT PROGRAM LISTENER
 */
public class OkOutProgramListener extends
		OkOutProgramInfoListener {

	private OutProgramInfoPane pane = null;
	
	public OkOutProgramListener(OutProgramInfoPane pane) {
		// Column index passed to getRowKey in isValueRepeat to fetch the mapping object stored on
		// each row.
		this.colKey = 3;
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("Ok program Info");
		
		// These inherited fields are reloaded from the pane on every click, so isValueRepeat works
		// on the program currently selected rather than one from an earlier click.
		programInfoTable = pane.getProgramInfoTable();
		OutProgramTableModel tableModel=(OutProgramTableModel) programInfoTable.getModel();
		outTree =pane.getOutTree();
		selectedNode = pane.getSelectedNode();
		selectedProgramInfo = pane.getSelectedProgramInfo();
		usedPns = pane.getUsedPns();
		usedPids = pane.getUsedPids();
		outProgramInfos = pane.getOutProgramInfos();
		channel = pane.getChannel();
		serviceName = pane.getServiceName();
		serviceProviderName = pane.getServiceProviderName();
		String result = null;
		result = isValueInStandard(tableModel);
		// A result that is neither pidHasInStandard nor success matches no branch, so nothing is
		// shown.
		if(pidHasInStandard.equals(result)){
			JOptionPane.showMessageDialog(pane, value +" "+this.languageSet.getLanProperty("Exist Another"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if(success.equals(result)){
			// isValueRepeat updates the program list, the used records and the table row by row as
			// it goes. A pnHas or pidHas return therefore leaves the changes from the rows before
			// the conflicting one applied.
			result = isValueRepeat(channel, outProgramInfos, tableModel);
			if(pnHas.equals(result)){
				JOptionPane.showMessageDialog(pane, value +" "+this.languageSet.getLanProperty("Exist Another"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}else if(pidHas.equals(result)){
				JOptionPane.showMessageDialog(pane, value +" "+this.languageSet.getLanProperty("Exist Another"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}else if(result.equals(success)){
				applySuccessfully();
			}
		}
	}
	
	/**
	 * check program number, pid value and ecm/emm is repeat
	 * @param channel
	 * @param outProgramInfos
	 * @param tableModel
	 * @return success, or pnHas/pidHas if a new value is already in use
	 */
	private String isValueRepeat(int channel,
			Vector<ProgramListBean> outProgramInfos,
			OutProgramTableModel tableModel) {
		// Every change below needs the pane's channel to be set (not -1) and equal to the selected
		// program's own channel.
		int inChannel = selectedProgramInfo.getChannel();
		int rowCount = tableModel.getRowCount();
		for(int i=0;i<rowCount;i++){
			String type = tableModel.getRowType(i);
			// Rows are recognized by their type label, and rows with other labels only go through
			// the key check further down.
			if("Program Number".equals(type)){
				int curOldPn = tableModel.getOldValue(i);
				int	curNewPn = tableModel.getNewValue(i);
				int oldPn = selectedProgramInfo.getOld_programNumber();
				int newPn = selectedProgramInfo.getNew_programNumber();
				
				// A row counts as changed when its old value matches the selected program's old
				// value and its new value differs from the stored new value. Example: old 5,
				// stored new 5 and table new 7 means number 7 gets checked.
				if(channel != -1 && channel == inChannel && (curOldPn == oldPn) && (curNewPn != newPn)){
					boolean inUse = checkPnInUsedPns(curNewPn);
					// A false result from checkPnInUsedPns is treated as a conflict.
					if(! inUse){
						return pnHas;
					}
					//更新输出列表
					updateOutProgramPns(outProgramInfos, channel, curOldPn,curNewPn);
					//更新已使用节目号记录
					updateUsedPns(channel, curOldPn, curNewPn);
					// 更新表格信息
					updateTableInfo(channel, tableModel);
				}
			}else if("PMT PID".equals(type)){
				int curOldPmtPid = tableModel.getOldValue(i);
				int	curNewPmtPid = tableModel.getNewValue(i);
				int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
				int newPmtPid = selectedProgramInfo.getNew_pmt_pid();
				
				if(channel != -1 && channel == inChannel && curOldPmtPid == oldPmtPid && curNewPmtPid != newPmtPid){
					boolean inUse = checkPidInUsedPids(curNewPmtPid);
					// Same rule as for program numbers, using checkPidInUsedPids and returning
					// pidHas.
					if(!inUse){
						return pidHas;
					}
					//更新输出列表
					updateOutProgramPids(outProgramInfos, channel, curOldPmtPid,curNewPmtPid);
					//更新已使用Pid记录
					updateUsedPids(channel, curOldPmtPid, curNewPmtPid);
					// 更新表格信息
					updateTableInfo(channel, tableModel);
				}
			}else if("PCR PID".equals(type)){
				int curOldPcrPid = tableModel.getOldValue(i);
				int	curNewPcrPid= tableModel.getNewValue(i);
				int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
				int newPcrPid = selectedProgramInfo.getNew_pcr_pid();
				
				if(channel != -1 && channel == inChannel && curOldPcrPid == oldPcrPid && curNewPcrPid != newPcrPid){
					boolean inUse = false;
					inUse = checkPidInUsedPids(curNewPcrPid);
					if(!inUse){
						return pidHas;
					}
					//更新输出列表
					updateOutProgramPids(outProgramInfos, channel, curOldPcrPid,curNewPcrPid);
					//更新已使用Pid记录
					updateUsedPids(channel, curOldPcrPid, curNewPcrPid);
					// 更新表格信息
					updateTableInfo(channel, tableModel);
				}
			}
			// Every row, including the labeled ones above, also has its mapping key checked, and
			// the key's runtime type picks which PID list it is compared against.
			Object key = tableModel.getRowKey(i,colKey);
			if(key != null){
				if(key instanceof ElementaryPidMapping){
					int curOldPid = tableModel.getOldValue(i);
					int	curNewPid= tableModel.getNewValue(i);
					
					Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
					if(elementaryPids == null){
						// continue skips the rest of this row only, and the loop moves on to the
						// next row.
						continue;
					}
					if(channel == -1){
						continue;
					}
					// The row value is compared with each mapping in the list, and only a mapping
					// whose old PID equals the row's old value and whose new PID differs triggers
					// the check and the updates.
					for(int j=0;j<elementaryPids.size();j++){
						ElementaryPidMapping elementaryPid = elementaryPids.get(j);
						int oldElementaryPid = elementaryPid.getOldElementaryPid();
						int newElementaryPid = elementaryPid.getNewElementaryPid();
						if(channel == inChannel){
							if(curOldPid == oldElementaryPid && curNewPid != newElementaryPid){
								boolean inUse = false;
								inUse = checkPidInUsedPids(curNewPid);
								if(!inUse){
									return pidHas;
								}
								//更新输出列表
								updateOutProgramPids(outProgramInfos, channel, curOldPid,curNewPid);
								//更新Pids记录
								updateUsedPids(channel, curOldPid, curNewPid);
								// 更新表格信息
								updateTableInfo(channel, tableModel);
							}
						}
					}
				}else if(key instanceof ECMPIDMapping){
					int curOldPid = tableModel.getOldValue(i);
					int	curNewPid= tableModel.getNewValue(i);
					
					// Same flow as the elementary PIDs, against the program's ECM mappings.
					Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
					if(ecmPids == null){
						continue;
					}
					if(channel == -1){
						continue;
					}
					for(int j=0;j<ecmPids.size();j++){
						ECMPIDMapping ecmPid = ecmPids.get(j);
						int oldEcmPid = ecmPid.getOld_ecm_pid();
						int newEcmPid = ecmPid.getNew_ecm_pid();
						if(channel == inChannel){
							if(curOldPid == oldEcmPid && curNewPid != newEcmPid){
								boolean inUse = false;
								inUse = checkPidInUsedPids(curNewPid);
								if(!inUse){
									return pidHas;
								}
								//更新输出列表
								updateOutProgramPids(outProgramInfos, channel, curOldPid,curNewPid);
								//更新Pids记录
								updateUsedPids(channel, curOldPid, curNewPid);
								// 更新表格信息
								updateTableInfo(channel, tableModel);
							}
						}
					}
				}else if(key instanceof EMMPIDMapping){
					int curOldPid = tableModel.getOldValue(i);
					int	curNewPid= tableModel.getNewValue(i);
					
					// Same flow again, against the program's EMM mappings.
					Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
					if(emmPids == null){
						continue;
					}
					if(channel == -1){
						continue;
					}
					for(int j=0;j<emmPids.size();j++){
						EMMPIDMapping emmPid = emmPids.get(j);
						int oldEmmPid = emmPid.getOld_emm_pid();
						int newEmmPid = emmPid.getNew_emm_pid();
						if(channel == inChannel){
							if(curOldPid == oldEmmPid && curNewPid != newEmmPid){
								boolean inUse = false;
								inUse = checkPidInUsedPids(curNewPid);
								if(!inUse){
									return pidHas;
								}
								//更新输出列表
								updateOutProgramPids(outProgramInfos, channel, curOldPid,curNewPid);
								//更新Pids记录
								updateUsedPids(channel, curOldPid, curNewPid);
								// 更新表格信息
								updateTableInfo(channel, tableModel);
							}
						}
					}
				}
			}
		}
		// Reached only when no changed row hit a conflict.
		return success;
	}
	
}
