/*
 * Handles the buttons of the output-program edit dialog. okAction reads the program fields and the
 * PID table from the pane and checks their format through the ProgramDispose4EditIF that the pane
 * supplies. It then applies a changed service ID, PMT PID and table PIDs one by one, after
 * checking each against values already in use on the output channel. Every write made in that step
 * is logged in appliedUpdates, so if a later check finds a duplicate, rollbackRepeated can put
 * back the earlier writes before the warning is shown. The untouched rows are processed, and the
 * program bean's version, names and type are set and shown, only after all checks succeed.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.MuxOutProgramHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class MuxOutProgramHandle implements MuxOutProgramHandleIF {
	private Logger logger = Logger.getLogger(this.getClass());
	private MuxOutProgramInfoPane pane = null;
	private PropertySet languageSet = null;
	private ProgramDispose4EditIF programDispose4EditIF = null;
	/**
	 * Number shown in the duplicate warning, set by setErrorValue just before
	 * validateValueIsRepeated returns sidHas or pidHas.
	 */
	private int value = -1;
	/**
	 * Row values shared between methods; they are overwritten for every table row examined, so
	 * they only have meaning within the current step.
	 */
	private int curOldPid = -1;
	private int curNewPid = -1;
	/**
	 * Result tokens returned by validateValueIsRepeated and compared with equals in okAction.
	 */
	private String sidHas = "sidHas";
	private String pidHas = "pidHas";
	// writes of validateValueIsRepeated, each {kind, inChannel, old value, new value before the edit}
	private Vector<int[]> appliedUpdates = new Vector<int[]>();
	
	public MuxOutProgramHandle(MuxOutProgramInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();		
	}
	/*
	 * 程序输出信息更改界面，确定按钮事件
	 */
	@Override
	public void okAction() {
		programDispose4EditIF = pane.getProgramDispose4EditIF();
		ProgramListBean selectedProgramInfo = pane.getSelectedProgramInfo();
		// Ending an active cell edit first commits a value still being typed into the table, so
		// the row checks below see it rather than the previous value.
		if (pane.getProgramInfoTable().getCellEditor() != null) {
			pane.getProgramInfoTable().getCellEditor().stopCellEditing();
		}
		/*
		 * 获取程序信息面板的值
		 */
		String pmtVn = pane.getPmtVn();
		String serviceId = pane.getSid();
		String pmtPid = pane.getPmtPid();
		String serviceName = pane.getServiceName();
		String serviceProviderName = pane.getServiceProviderName();
		int serviceType = pane.getServiceType();
		/*
		 * 验证数据正不正常：返回success正常，其他不正常
		 */
		String s = null;
		s = validateValueIsStandard(pmtVn,serviceId,pmtPid);
		if ("success".equals(s)) {
			int outChannel = pane.getOutChannel();
			// An output channel of -1 ends the action with no message and no changes.
			if (outChannel != -1) {
				//验证表格数据是不是正常数据：返回success正常，其他不正常
				s = validateValueIsStandard();
				if ("success".equals(s)) {
					//验证表格数据中是否有重复的数据：返回success正常，其他不正常
					s = validateValueIsRepeated(outChannel,selectedProgramInfo);
					// Rollback runs before the result is inspected, so on sidHas or pidHas every
					// write already made in this pass is undone before the warning appears; on
					// success it does nothing.
					rollbackRepeated(outChannel, s);
					if ("success".equals(s)) {
						//更新空包pid
						updateNullPackagePid(outChannel);
						//设置pmt版本号
						if (pmtVn == null || "".equals(pmtVn)) {
							// An empty or null version field is stored as 0 rather than reaching
							// parseInt.
							pmtVn = "0";
						}
						selectedProgramInfo.setNewPmtVersionNumber(Integer.parseInt(pmtVn));
						/*
						 * 设置程序信息
						 */
						selectedProgramInfo.setService_name(serviceName);
						selectedProgramInfo.setService_provider_name(serviceProviderName);
						selectedProgramInfo.setService_type(serviceType);
						pane.updateSelProgramInfoUi(selectedProgramInfo);
					} else if (sidHas.equals(s)) {
						JOptionPane.showMessageDialog(pane, value + " " + languageSet.getLanProperty("Exist Another"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
					} else if (pidHas.equals(s)) {
						JOptionPane.showMessageDialog(pane, value + " " + languageSet.getLanProperty("Exist Another"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
					}					
				} else {
					setElseResult(s);
				}
			}		
		} else {
			setElseResult(s);
		}		
	}
	@Override
	public void closeAction() {
		pane.dispose();
	}
	@Override
	public void nextAction() {
		pane.nextAction();
	}
	@Override
	public void previousAction() {
		pane.previousAction();
	}
	/*
	 * 验证pmt、sid、pid标准 
	 */
	private String validateValueIsStandard(String pmtVn,String serviceId,String pmtPid) {
		return programDispose4EditIF.validateMuxOutProgram(pmtVn, serviceId, pmtPid);
	}
	/*
	 * 验证表格数据是否正常
	 */
	private String validateValueIsStandard() {
		// Only rows reported as passing are checked, and the first non-success token is returned
		// at once; with no rows, or no passing rows, the result is success.
		int rowCount = pane.getTableRowCount();
		String s = "success";
		for (int i=0; i<rowCount; i++) {
			boolean isPass = pane.isPass(i);
			if (isPass) {
				int newValue = pane.getNewValue(i);
				s = programDispose4EditIF.validateMuxOutProgram(newValue);
				if (!"success".equals(s)) {
					return s;
				}			
			}
		}
		return s;
	}
	/*
	 * 更新未通过的行的空包pid
	 */
	private void updateNullPackagePid(int outChannel) {
		// Runs over the rows the table reports as not passing and sends each row's old value with
		// the pane's input source; passing rows were handled in validateValueIsRepeated.
		int rowCount = pane.getTableRowCount();
		for (int i=0; i<rowCount; i++) {
			boolean isPass = pane.isPass(i);
			if (!isPass) {
				int source = pane.getInputSource();
				curOldPid = pane.getOldValue(i);
				programDispose4EditIF.updateNullPackagePid(outChannel,source,curOldPid);
			}
		}
	}
	/*
	 * 验证sid、pmt pid及表格中的pid是否重复，不重复则更新
	 */
	private String validateValueIsRepeated(int outChannel,ProgramListBean selectedProgramInfo) {
		boolean isExist = false;
		// Cleared at the start so the log describes only the current pass; a successful pass
		// leaves its entries behind, because rollbackRepeated returns early on success.
		appliedUpdates.clear();
		/*
		 * 获取程序的输入源
		 */
		int source = pane.getInputSource();
		
		/*
		 * 更新sid
		 */
		int curNewSid = Integer.parseInt(pane.getSid());
		// The SID parsed just above comes from a string that validateMuxOutProgram already
		// accepted in okAction. A program whose channel is -1 skips every update in this method.
		// The SID is written only when the entered value differs from the current new SID; for
		// example, with old 5, new 7 and entered 9, the code writes 5 to 9 and logs {0, channel,
		// 5, 7}, so rollback can restore 7.
		int inChannel = selectedProgramInfo.getChannel();
		int oldSid = selectedProgramInfo.getOld_programNumber();
		int newSid = selectedProgramInfo.getNew_programNumber();
		if (inChannel != -1 && curNewSid != newSid) {
			isExist = programDispose4EditIF.isPnInUsedPns(outChannel, curNewSid);
			if (isExist) {
				setErrorValue(curNewSid);
				return sidHas;
			} else {
				programDispose4EditIF.updatePn4Edit(outChannel, inChannel, oldSid, curNewSid);
				appliedUpdates.add(new int[] {0, inChannel, oldSid, newSid});
			}
		}
		/*
		 * 更新pmt pid
		 */
		int curNewPmtPid = Integer.parseInt(pane.getPmtPid());
		// The PMT PID follows the same rule as the SID and is logged with kind 1, but it is
		// checked only against used PIDs, not against filter PIDs.
		int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int newPmtPid = selectedProgramInfo.getNew_pmt_pid();
		if (inChannel != -1 && curNewPmtPid != newPmtPid) {
			isExist = programDispose4EditIF.isPidInUsedPids(outChannel,curNewPmtPid);
			if (isExist) {
				setErrorValue(curNewPmtPid);
				return pidHas;
			} else {
				programDispose4EditIF.updatePidExFilter(outChannel,inChannel,oldPmtPid,curNewPmtPid);
				appliedUpdates.add(new int[] {1, inChannel, oldPmtPid, newPmtPid});
			}
		}
		/*
		 * 更新其他
		 */
		int rowCount = pane.getTableRowCount();
		// Each passing row is matched to the program by the type of its key: a String starting
		// with PCR, or an elementary, ECM or EMM mapping. A row is applied only when the pane's
		// input source equals the program's channel, the row's old value matches the program's old
		// PID, and the new value differs. The new PID must then be absent from both the filter
		// PIDs and the used PIDs of the output channel, with the filter PIDs checked first.
		for (int i=0; i<rowCount; i++) {
			boolean isPass = pane.isPass(i);
			if (isPass) {
				Object key = pane.getTableRowKey(i);
				if (key != null) {
					if (key instanceof String) {
						String s = (String)key;
						if (s.startsWith("PCR")) {
							curOldPid = pane.getOldValue(i);
							curNewPid = pane.getNewValue(i);
							int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
							int newPcrPid = selectedProgramInfo.getNew_pcr_pid();		
							if (inChannel != -1 && source == inChannel && curOldPid == oldPcrPid && curNewPid != newPcrPid) {
								isExist = programDispose4EditIF.isPidInFilterPids(outChannel,curNewPid);
								if (isExist) {
									setErrorValue(curNewPid);
									return pidHas;
								}
								isExist = programDispose4EditIF.isPidInUsedPids(outChannel,curNewPid);
								if (isExist) {
									setErrorValue(curNewPid);
									return pidHas;
								} else {
									programDispose4EditIF.updatePidIncludeFilter(outChannel,inChannel,curOldPid,curNewPid,false);
									appliedUpdates.add(new int[] {2, inChannel, curOldPid, newPcrPid});
								}
							}
						}
					} else if (key instanceof ElementaryPidMapping) {
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);
						Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
						if (elementaryPids != null && inChannel != -1) {
							// The log records each mapping's current new PID, not the row's new
							// value, so rollback restores the mapping's earlier value.
							for (int m1=0; m1<elementaryPids.size(); m1++) {
								ElementaryPidMapping elementaryPid = elementaryPids.elementAt(m1);
								int oldElementaryPid = elementaryPid.getOldElementaryPid();
								int newElementaryPid = elementaryPid.getNewElementaryPid();
								if (source == inChannel && curOldPid == oldElementaryPid && curNewPid != newElementaryPid) {
									isExist = programDispose4EditIF.isPidInFilterPids(outChannel,curNewPid);
									if (isExist) {
										setErrorValue(curNewPid);
										return pidHas;
									}
									isExist = programDispose4EditIF.isPidInUsedPids(outChannel,curNewPid);
									if (isExist) {
										setErrorValue(curNewPid);
										return pidHas;
									} else {
										programDispose4EditIF.updatePidIncludeFilter(outChannel,inChannel,curOldPid,curNewPid,false);
										appliedUpdates.add(new int[] {2, inChannel, curOldPid, newElementaryPid});
									}
								}
							}
						}						
					} else if (key instanceof ECMPIDMapping) {
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);
						Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
						if (ecmPids != null && inChannel != -1) {
							for (int m1=0; m1<ecmPids.size(); m1++) {
								ECMPIDMapping ecmPid = ecmPids.elementAt(m1);
								int oldEcmPid = ecmPid.getOld_ecm_pid();
								int newEcmPid = ecmPid.getNew_ecm_pid();
								if (source == inChannel && curOldPid == oldEcmPid && curNewPid != newEcmPid) {
									isExist = programDispose4EditIF.isPidInFilterPids(outChannel,curNewPid);
									if (isExist) {
										setErrorValue(curNewPid);
										return pidHas;
									}
									isExist = programDispose4EditIF.isPidInUsedPids(outChannel,curNewPid);
									if (isExist) {
										setErrorValue(curNewPid);
										return pidHas;
									} else {
										programDispose4EditIF.updatePidIncludeFilter(outChannel,inChannel,curOldPid,curNewPid,false);
										appliedUpdates.add(new int[] {2, inChannel, curOldPid, newEcmPid});
									}						
								}
							}
						}						
					} else if (key instanceof EMMPIDMapping) {
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);
						System.out.println(selectedProgramInfo);
						Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
						if (emmPids != null && inChannel != -1) {
							for (int m1=0; m1<emmPids.size(); m1++) {
								EMMPIDMapping emmPid = emmPids.elementAt(m1);
								int oldEmmPid = emmPid.getOld_emm_pid();
								int newEmmPid = emmPid.getNew_emm_pid();
								if (source == inChannel && curOldPid == oldEmmPid && curNewPid != newEmmPid) {
									isExist = programDispose4EditIF.isPidInFilterPids(outChannel,curNewPid);
									if (isExist) {
										setErrorValue(curNewPid);
										return pidHas;
									}
									isExist = programDispose4EditIF.isPidInUsedPids(outChannel,curNewPid);
									if (isExist) {
										setErrorValue(curNewPid);
										return pidHas;
									} else {
										programDispose4EditIF.updatePidIncludeFilter(outChannel,inChannel,curOldPid,curNewPid,false);
										appliedUpdates.add(new int[] {2, inChannel, curOldPid, newEmmPid});
									}						
								}
							}
						}						
					}
				}
			}
		}
		// Reached only when no check failed; the writes made are kept, and appliedUpdates still
		// lists them.
		return "success";
	}

	/**
	 * When result is not "success", undoes the writes of validateValueIsRepeated, newest first.
	 */
	private void rollbackRepeated(int outChannel, String result) {
		if ("success".equals(result)) {
			return;
		}
		// Walking the log from the end reverses the order of application. Each step calls the same
		// update as the forward write but with the logged prior new value as target: kind 0 uses
		// the SID update, kind 1 the PMT PID update, and any other kind the filter-including PID
		// update.
		for (int i = appliedUpdates.size() - 1; i >= 0; i--) {
			int[] update = appliedUpdates.get(i);
			if (update[0] == 0) {
				programDispose4EditIF.updatePn4Edit(outChannel, update[1], update[2], update[3]);
			} else if (update[0] == 1) {
				programDispose4EditIF.updatePidExFilter(outChannel, update[1], update[2], update[3]);
			} else {
				programDispose4EditIF.updatePidIncludeFilter(outChannel, update[1], update[2], update[3], false);
			}
		}
		// Emptied so a second call with the same failure cannot replay the restores.
		appliedUpdates.clear();
	}
	/*
	 * 返回消息显示处理
	 */
	private void setElseResult(String s) {
		// Maps the validation tokens to warning dialogs; a token not listed here, including
		// success, shows nothing.
		if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("pmt vn range error".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("PMT Version Number Input Range"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("sid range error".equals(s)) {
			JOptionPane.showMessageDialog(pane, "Service ID's input range is 0~65535",languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("pid range error".equals(s)) {
			JOptionPane.showMessageDialog(pane, "PID's input range is 0~8191",languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("pid standard error".equals(s)) {
			JOptionPane.showMessageDialog(pane, "PID(0~31) is used in standard, please change",languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
	private void setErrorValue(int value) {
		this.value = value;
	}
}
