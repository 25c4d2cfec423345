/*
 * Applies an edited output program when OK is pressed. It first copies the pane's tree, selection,
 * used program numbers and PIDs, program list, channel and service fields into inherited fields.
 * Validation then runs in two stages: no PID may clash with a standard-reserved value, and each
 * changed program number or PID in the table must be free. Each free change is written into the
 * output program list, the used sets and the table before the next row is checked. A rejection
 * midway therefore leaves earlier rows applied. applySuccessfully runs only when every row passes.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.OkOutProgramInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.model.OutProgramTableModel;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

public class OkOutProgramListener extends OkOutProgramInfoListener {
	private OutProgramInfoPane pane = null;
	
	public OkOutProgramListener(OutProgramInfoPane pane) {
		// Column 3 of the table holds each row's key object, which the row check tests to tell ES,
		// ECM and EMM PID rows apart.
		this.colKey = 3;
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		logger.info("Ok Program Info");
		
		programInfoTable = pane.getProgramInfoTable();
		OutProgramTableModel tableModel = (OutProgramTableModel) programInfoTable.getModel();
		
		outTree = pane.getOutTree();
		selectedNode = pane.getSelectedNode();
		selectedProgramInfo = pane.getSelectedProgramInfo();
		usedPns = pane.getUsedPns();
		usedPids = pane.getUsedPids();
		outProgramInfos = pane.getOutProgramInfos();
		channel = pane.getChannel();
		
		serviceType = pane.getServiceType();
		serviceName = pane.getServiceName();
	    serviceProviderName = pane.getServiceProviderName();
		
		String s = null;
		//check whether a PID is already used by the standard
		s = isValueInStandard(tableModel);
		// The warning text starts with the inherited value field. A result other than the named
		// codes shows nothing and applies nothing.
		if(pidHasInStandard.equals(s)) {
			JOptionPane.showMessageDialog(pane, 
					value + " " + languageSet.getLanProperty("Exist Another"), 
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE);
		}else if(success.equals(s)) {
		
			//pn, pmt pid, pcr pid, ecm pid, emm pid, es pid, 
			//whether exist in used pns or pids or not and whether update them or not.
			s = isValueRepeat(channel, outProgramInfos, tableModel);
			// Program number and PID clashes show the same message; only the returned code
			// differs.
			if(pnHas.equals(s)) {
				JOptionPane.showMessageDialog(pane, 
						value + " " + languageSet.getLanProperty("Exist Another"), 
						languageSet.getLanProperty("Warning"), 
						JOptionPane.WARNING_MESSAGE);
			}else if(pidHas.equals(s)) {
				JOptionPane.showMessageDialog(pane, 
						value + " " + languageSet.getLanProperty("Exist Another"), 
						languageSet.getLanProperty("Warning"), 
						JOptionPane.WARNING_MESSAGE);
			}else if(success.equals(s)) {
				applySuccessfully();
			}
		}
	}

	/**
	 * Returns pnHas or pidHas at the first changed value that checkPnInUsedPns or
	 * checkPidInUsedPids rejects, otherwise success. A row counts as changed only when four things
	 * hold. The pane's channel is not -1 and equals the selected program's channel. The row's old
	 * value matches the program's old value. The row's new value differs from the program's
	 * current new value. Example: PMT PID 256 is mapped to 300 and the table now says 256 to 310,
	 * so 310 is checked, then written into the program list, used PIDs and table.
	 */
	private String isValueRepeat(int channel,
			Vector<ProgramListBean> outProgramInfos, OutProgramTableModel tableModel) {
		int inChannel = selectedProgramInfo.getChannel();
		int rowCount = tableModel.getRowCount();
		for(int i = 0; i < rowCount; i++) {
			String type = tableModel.getRowType(i);
			// Rows are recognised by their type text, so a label that differs from these strings
			// skips the program number, PMT and PCR checks.
			if("Program Number".equals(type)) {
				int curOldPn = tableModel.getOldValue(i);
				int curNewPn = tableModel.getNewValue(i);
				int oldPn = selectedProgramInfo.getOld_programNumber();
				int newPn = selectedProgramInfo.getNew_programNumber();
				
				if(channel != -1 && channel == inChannel && 
						curOldPn == oldPn && curNewPn != newPn) {
					// A false result means the new program number is already taken.
					boolean b = checkPnInUsedPns(curNewPn);
					if(!b) {
						return pnHas;
					}
					updateOutProgramPns(outProgramInfos, channel, curOldPn, curNewPn);
					updateUsedPns(channel, curOldPn, curNewPn);
					updateTableInfo(channel, tableModel);
				}
			}else if("PMT PID".equals(type)) {
				int curOldPmtPid = tableModel.getOldValue(i);
				int curNewPmtPid = tableModel.getNewValue(i);
				int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
				int newPmtPid = selectedProgramInfo.getNew_pmt_pid();
				
				if(channel != -1 && channel == inChannel && 
						curOldPmtPid == oldPmtPid && curNewPmtPid != newPmtPid) {
					boolean b = checkPidInUsedPids(curNewPmtPid);
					if(!b) {
						return pidHas;
					}
					updateOutProgramPids(outProgramInfos, channel, curOldPmtPid, curNewPmtPid);
					updateUsedPids(channel, curOldPmtPid, curNewPmtPid);
					updateTableInfo(channel, tableModel);
				}
			}else if("PCR PID".equals(type)) {
				int curOldPcrPid = tableModel.getOldValue(i);
				int curNewPcrPid = tableModel.getNewValue(i);
				int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
				int newPcrPid = selectedProgramInfo.getNew_pcr_pid();
				
				if(channel != -1 && channel == inChannel && 
						curOldPcrPid == oldPcrPid && curNewPcrPid != newPcrPid) {
					boolean b = false;
					b = checkPidInUsedPids(curNewPcrPid);
					if(!b) {
						return pidHas;
					}
					updateOutProgramPids(outProgramInfos, channel, curOldPcrPid, curNewPcrPid);
					updateUsedPids(channel, curOldPcrPid, curNewPcrPid);
					updateTableInfo(channel, tableModel);
				}
			}
			// Every row, including the three kinds above, also has its key column tested.
			Object key = tableModel.getRowKey(i, colKey);
			if(null != key) {
				// The row is compared with every ES mapping of the program. Each mapping whose old
				// PID equals the row's old value and whose new PID differs gets its own check and
				// update.
				if(key instanceof ElementaryPidMapping) {
					int curOldPid = tableModel.getOldValue(i);
					int curNewPid = tableModel.getNewValue(i);
					
					Vector<ElementaryPidMapping> elementaryPids = 
						selectedProgramInfo.getElementaryPids();
					
					// A null mapping list or a channel of -1 skips the row.
					if(elementaryPids != null && channel != -1) {
						for(int m1 = 0; m1 < elementaryPids.size(); m1++) {
							ElementaryPidMapping elementaryPid = elementaryPids.get(m1);
							int oldElementaryPid = elementaryPid.getOldElementaryPid(); 
							int newElementaryPid = elementaryPid.getNewElementaryPid();
							
							if(channel == inChannel && 
									curOldPid == oldElementaryPid && 
									curNewPid != newElementaryPid) {
								boolean b = false;
								b = checkPidInUsedPids(curNewPid);
								if(!b) {
									return pidHas;
								}
								updateOutProgramPids(outProgramInfos, channel, curOldPid, curNewPid);
								updateUsedPids(channel, curOldPid, curNewPid);
								updateTableInfo(channel, tableModel);
							}
						}
					}
				}else if(key instanceof ECMPIDMapping) {
					int curOldPid = tableModel.getOldValue(i);
					int curNewPid = tableModel.getNewValue(i);
					
					Vector<ECMPIDMapping> ecmPids =
						selectedProgramInfo.getEcmPIDs();
					
					if(ecmPids != null && channel != -1) {
						for(int m1 = 0; m1 < ecmPids.size(); m1++) {
							ECMPIDMapping ecmPid = ecmPids.get(m1);
							int oldEcmPid = ecmPid.getOld_ecm_pid();
							int newEcmPid = ecmPid.getNew_ecm_pid();
							
							if(channel == inChannel && 
									curOldPid == oldEcmPid && 
									curNewPid != newEcmPid) {
								boolean b = false;
								b = checkPidInUsedPids(curNewPid);
								if(!b) {
									return pidHas;
								}
								updateOutProgramPids(outProgramInfos, channel, curOldPid, curNewPid);
								updateUsedPids(channel, curOldPid, curNewPid);
								updateTableInfo(channel, tableModel);
							}
						}
					}
				}else if(key instanceof EMMPIDMapping) {
					int curOldPid = tableModel.getOldValue(i);
					int curNewPid = tableModel.getNewValue(i);
					
					Vector<EMMPIDMapping> emmPids = 
						selectedProgramInfo.getEmmPIDs();
					
					if(emmPids != null && channel != -1) {
						for(int m1 = 0; m1 < emmPids.size(); m1++) {
							EMMPIDMapping emmPid = emmPids.get(m1);
							int oldEmmPid = emmPid.getOld_emm_pid();
							int newEmmPid = emmPid.getNew_emm_pid();
							
							if(channel == inChannel && 
									curOldPid == oldEmmPid && 
									curNewPid != newEmmPid) {
								boolean b = false;
								b = checkPidInUsedPids(curNewPid);
								if(!b) {
									return pidHas;
								}
								updateOutProgramPids(outProgramInfos, channel, curOldPid, curNewPid);
								updateUsedPids(channel, curOldPid, curNewPid);
								updateTableInfo(channel, tableModel);
							}
						}
					}
				}
			}
		}
		// Reached only when no change was rejected; all changes have already been written by the
		// loop above.
		return success;
	}
}
