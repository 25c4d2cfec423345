/*
 * Handles the OK, close, next and previous buttons of the dialog that edits one program of a
 * multiplexed output channel. okAction first checks the format of the header fields and of every
 * passed table row through the edit interface. It then checks each changed program number and PID
 * against those already used on the output channel, and writes each mapping as soon as it passes.
 * On a clash those writes are undone and a warning shows the clashing value kept in value. On
 * success it applies the non-passed rows, updates the leach PID list and the selected program
 * bean, and refreshes the pane.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.MuxOutProgramHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

public class MuxOutProgramHandle implements MuxOutProgramHandleIF {
	private MuxOutProgramInfoPane pane = null;
	private PropertySet languageSet = null;
	private ProgramDispose4EditIF programDispose4EditIF = null;
	/**
	 * Program number or PID that failed a duplicate check, set through setErrorValue and shown in
	 * okAction's warning; stays -1 until a check fails.
	 */
	private int value = -1;
	/**
	 * Scratch values for the table row being processed, overwritten row by row in handleLeachPids,
	 * updateNullPackagePid and validateValueIsRepeated, so they mean nothing between calls.
	 */
	private int curOldPid = -1;
	private int curNewPid = -1;
	/**
	 * Status codes returned by validateValueIsRepeated and compared with equals in okAction:
	 * sidHas is a program-number clash, pidHas a PID clash.
	 */
	private String sidHas = "sidHas";
	private String pidHas = "pidHas";
	// writes of validateValueIsRepeated, each {kind, inChannel, old value, new value before the edit}
	private Vector<int[]> appliedUpdates = new Vector<int[]>();

	public MuxOutProgramHandle(MuxOutProgramInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	public void okAction() {
		// Fetched again on each press; both validateValueIsStandard methods read this field, so it
		// must be set before they run.
		programDispose4EditIF = pane.getProgramDispose4EditIF();
		ProgramListBean selectedProgramInfo = pane.getSelectedProgramInfo();
		// Ends an active cell edit so the value still in the editor is committed before
		// getNewValue reads the rows.
		if (pane.getProgramInfoTable().getCellEditor() != null) {
			pane.getProgramInfoTable().getCellEditor().stopCellEditing();
		}
		String pmtVn = pane.getPmtVn();
		String serviceId = pane.getSid();
		String pmtPid = pane.getPmtPid();
		String serviceName = pane.getServiceName();
		String serviceProviderName = pane.getServiceProviderName();
		int serviceType = pane.getServiceType();
		String s = null;
		// Result is "success" or an error code that setElseResult turns into a warning.
		s = validateValueIsStandard(pmtVn, serviceId, pmtPid);
		if ("success".equals(s)) {
			int outChannel = pane.getOutChannel();
			// With no output channel (-1), nothing is checked or saved and no message is shown.
			if (outChannel != -1) {
				s = validateValueIsStandard();
				if ("success".equals(s)) {
					// validateValueIsRepeated writes program-number and PID mappings as it goes.
					// If a later check fails, rollbackRepeated undoes the earlier writes.
					s = validateValueIsRepeated(outChannel,selectedProgramInfo);
					rollbackRepeated(outChannel, s);
					if ("success".equals(s)) {
						// Reached only after every check passed, so the mapping writes made by
						// validateValueIsRepeated stay in place.
						this.updateNullPackagePid(outChannel);
						handleLeachPids();
						selectedProgramInfo.setNewPmtVersionNumber(Integer.parseInt(pmtVn));
						selectedProgramInfo.setService_name(serviceName);
						selectedProgramInfo
								.setService_provider_name(serviceProviderName);
						selectedProgramInfo.setService_type(serviceType);
						pane.updateSelProgramInfoUi(selectedProgramInfo);
					} else if (sidHas.equals(s)) {
						JOptionPane.showMessageDialog(pane,
								"" + value + " "
										+ languageSet.getLanProperty("Exist Another"),
								languageSet.getLanProperty("Warning"),
								JOptionPane.WARNING_MESSAGE);
					} else if (pidHas.equals(s)) {
						JOptionPane.showMessageDialog(pane,
								"" + value + " "
										+ languageSet.getLanProperty("Exist Another"),
								languageSet.getLanProperty("Warning"),
								JOptionPane.WARNING_MESSAGE);
					}
				} else {
					setElseResult(s);
				}
			}
		} else {
			setElseResult(s);
		}
	}
	
	public void closeAction() {	
		pane.dispose();
	}
	
	public void nextAction(){
		pane.nextAction();
	}
	
	public void previousAction(){
		pane.previousAction();
	}
	
	/**
	 * Keeps the leach PID list in step with the table. A passed row's old PID is removed from the
	 * list, and a non-passed row's old PID is added if absent, so it is never listed twice. The
	 * vector from getLeachPids is changed directly and is not handed back.
	 */
	private void handleLeachPids(){
		boolean isExist = false;
		Vector<Integer> leachPids = pane.getLeachPids();
		int rowCount = pane.getTableRowCount();
		for(int i = 0;i < rowCount;i++){
			boolean isPass = pane.isPass(i);
			curOldPid = pane.getOldValue(i);
			if(isPass){
				isExist = isExistLeachPids(leachPids,curOldPid);
				if(isExist){
					// removeElement takes an Object, so the int is boxed, matched by equals, and
					// only its first occurrence is removed.
					leachPids.removeElement(curOldPid);
				}
			}else{
				isExist = isExistLeachPids(leachPids,curOldPid);
				if(!isExist){
					leachPids.addElement(curOldPid);
				}
			}
		}
	}
	
	private boolean isExistLeachPids(Vector<Integer> leachPids,int oldPid){
		for(int i = 0;i < leachPids.size();i++){
			// The Integer is unboxed here, so values are compared as numbers, not as object
			// references.
			if(leachPids.get(i) == oldPid){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Delegates the check of PMT version, service ID and PMT PID to the edit interface.
	 */
	private String validateValueIsStandard(String pmtVn,String serviceId,String pmtPid){
		return programDispose4EditIF.validateMuxOutProgram(pmtVn, serviceId, pmtPid);
	}
	/**
	 * 判断PCR,VideoES,AudioES,DataES,EcmPid,EmmPid是否标准合法
	 */
	private String validateValueIsStandard() {
		int rowCount = pane.getTableRowCount();
		String s = "success";
		// Only passed rows are checked. The first failing row's code is returned, and with no
		// passed rows the result stays "success".
		for (int i = 0; i < rowCount; i++) {
			boolean isPass = pane.isPass(i);
			if (isPass) {
				int newValue = pane.getNewValue(i);
				s = programDispose4EditIF.validateMuxOutProgram(newValue);
				if ("success".equals(s)) {
					continue;
				} else {
					return s;
				}
			}
		}
		return s;
	}

	private void updateNullPackagePid(int outChannel) {
		int rowCount = pane.getTableRowCount();
		// Each non-passed row's old PID is handed to updateNullPackagePid together with the output
		// channel and the pane's input source.
		for (int i = 0; i < rowCount; i++) {
			boolean isPass = pane.isPass(i);
			if (!isPass) {
				int source = pane.getInputSource();
				curOldPid = pane.getOldValue(i);
				programDispose4EditIF.updateNullPackagePid(outChannel, source,
						curOldPid);
			}
		}
	}

	/**
	 * Whether the value is repeated
	 */
	private String validateValueIsRepeated(int outChannel,ProgramListBean selectedProgramInfo) {
		boolean isExist = false;
		// Cleared at the start so that appliedUpdates holds only this call's writes, which
		// rollbackRepeated undoes.
		appliedUpdates.clear();
		int source = pane.getInputSource();
		// Integer.parseInt throws on non-numeric text; okAction calls this method only after both
		// format checks returned success.
		int curNewSid = Integer.parseInt(pane.getSid());
		int inChannel = selectedProgramInfo.getChannel();
		int oldSid = selectedProgramInfo.getOld_programNumber();
		int newSid = selectedProgramInfo.getNew_programNumber();
		// The program number is checked only when the program has an input channel and the entered
		// value differs from the current new number. For example, with current 5 and entered 7, if
		// 7 is already used on the output the result is sidHas, value becomes 7, and nothing is
		// written.
		if (inChannel != -1 && curNewSid != newSid) {
			isExist = programDispose4EditIF.isPnInUsedPns(outChannel,curNewSid);
			if (isExist) {
				setErrorValue(curNewSid);
				return sidHas;
			} else {
				programDispose4EditIF.updatePn4Edit(outChannel, inChannel, oldSid,
						curNewSid);
				// Stores the number that was current before the edit, so the rollback calls
				// updatePn4Edit with it and restores the previous mapping.
				appliedUpdates.add(new int[] {0, inChannel, oldSid, newSid});
			}
		}

		int curNewPmtPid = Integer.parseInt(pane.getPmtPid());
		int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int newPmtPid = selectedProgramInfo.getNew_pmt_pid();
		// The PMT PID follows the same pattern, but only the used-PID set is consulted, and the
		// write goes through updatePidExFilter.
		if (inChannel != -1 && curNewPmtPid != newPmtPid) {
			isExist = programDispose4EditIF.isPidInUsedPids(outChannel,curNewPmtPid);
			if (isExist) {
				setErrorValue(curNewPmtPid);
				return pidHas;
			} else {
				programDispose4EditIF.updatePidExFilter(outChannel, inChannel, oldPmtPid, curNewPmtPid);
				appliedUpdates.add(new int[] {1, inChannel, oldPmtPid, newPmtPid});
			}
		}

		// Each passed row's key type selects PCR, elementary, ECM or EMM handling. A changed PID
		// must be in neither the filter set nor the used set of the output channel before
		// updatePidIncludeFilter writes it, and the first clash returns pidHas.
		int rowCount = pane.getTableRowCount();
		for (int i = 0; i < rowCount; i++) {
			boolean isPass = pane.isPass(i);
			if (isPass) {
				Object key = pane.getTableRowKey(i);
				if (key instanceof String) {
					String s = (String) key;
					if (s.startsWith("PCR")) {
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);

						int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
						int newPcrPid = selectedProgramInfo.getNew_pcr_pid();
						if (inChannel != -1) {
							// A row is applied only when the pane's input source is this program's
							// input channel and the row's old PID is the program's old PCR PID.
							if (source == inChannel) {
								if (curOldPid == oldPcrPid) {
									if (curNewPid != newPcrPid) {
										isExist = programDispose4EditIF.isPidInFilterPids(outChannel,curNewPid);
										if (isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPid);
										if (isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										programDispose4EditIF.updatePidIncludeFilter(
												outChannel, inChannel, curOldPid,
												curNewPid, false);
										// Records the bean's current new PCR PID, not curNewPid,
										// so the rollback maps the old PID back to its previous
										// value.
										appliedUpdates.add(new int[] {2, inChannel, curOldPid, newPcrPid});
									}
								}
							}
						}

					}
				} else if (key instanceof ElementaryPidMapping) {
					curOldPid = pane.getOldValue(i);
					curNewPid = pane.getNewValue(i);

					Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
					if (elementaryPids != null && inChannel != -1) {
						// Every elementary mapping in the bean is compared with the row, and any
						// mapping whose old PID equals the row's old value is checked and written.
						for (int j = 0; j < elementaryPids.size(); j++) {
							ElementaryPidMapping elementaryPid = (ElementaryPidMapping) elementaryPids.elementAt(j);
							int oldElementaryPid = elementaryPid.getOldElementaryPid();
							int newElementaryPid = elementaryPid.getNewElementaryPid();
							if (source == inChannel) {
								if (curOldPid == oldElementaryPid) {
									if (curNewPid != newElementaryPid) {
										isExist = programDispose4EditIF.isPidInFilterPids(outChannel,curNewPid);
										if (isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPid);
										if (isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										programDispose4EditIF
												.updatePidIncludeFilter(
														outChannel, inChannel,
														curOldPid, curNewPid, false);
										appliedUpdates.add(new int[] {2, inChannel, curOldPid, newElementaryPid});
									}
								}
							}
						}
					}
				} else if (key instanceof ECMPIDMapping) {
					// ECM and EMM rows follow the same steps as elementary rows, using the bean's
					// ECM and EMM mapping lists.
					curOldPid = pane.getOldValue(i);
					curNewPid = pane.getNewValue(i);
					
					Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
					if (ecmPids != null && inChannel != -1) {
						for (int j = 0; j < ecmPids.size(); j++) {
							ECMPIDMapping ecmPid = (ECMPIDMapping) ecmPids.elementAt(j);
							int oldEcmPid = ecmPid.getOld_ecm_pid();
							int newEcmPid = ecmPid.getNew_ecm_pid();
							if (source == inChannel) {
								if (curOldPid == oldEcmPid) {
									if (curNewPid != newEcmPid) {
										isExist = programDispose4EditIF.isPidInFilterPids(outChannel,curNewPid);
										if (isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPid);
										if (isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										programDispose4EditIF
												.updatePidIncludeFilter(outChannel,inChannel, curOldPid,curNewPid, false);
										appliedUpdates.add(new int[] {2, inChannel, curOldPid, newEcmPid});
									}
								}
							}
						}
					}
				} else if (key instanceof EMMPIDMapping) {
					curOldPid = pane.getOldValue(i);
					curNewPid = pane.getNewValue(i);

					Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
					if (emmPids != null && inChannel != -1) {
						for (int j = 0; j < emmPids.size(); j++) {
							EMMPIDMapping emmPid = (EMMPIDMapping) emmPids.elementAt(j);
							int oldEmmPid = emmPid.getOld_emm_pid();
							int newEmmPid = emmPid.getNew_emm_pid();
							if (source == inChannel) {
								if (curOldPid == oldEmmPid) {
									if (curNewPid != newEmmPid) {
										isExist = programDispose4EditIF.isPidInFilterPids(outChannel,curNewPid);
										if (isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPid);
										if (isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										programDispose4EditIF
												.updatePidIncludeFilter(outChannel,inChannel,curOldPid, curNewPid,false);
										appliedUpdates.add(new int[] {2, inChannel, curOldPid, newEmmPid});
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when no check failed; every write recorded above is kept.
		return "success";
	}

	/**
	 * When result is not "success", undoes the writes of validateValueIsRepeated, newest first.
	 */
	private void rollbackRepeated(int outChannel, String result) {
		if ("success".equals(result)) {
			return;
		}
		// Undoing newest first means that when two records touch the same mapping, the older
		// stored value is restored last and wins.
		for (int i = appliedUpdates.size() - 1; i >= 0; i--) {
			int[] update = appliedUpdates.get(i);
			// Kind codes match those stored by validateValueIsRepeated: 0 is a program number, 1
			// is the PMT PID, and anything else is a PID written with the include-filter call.
			if (update[0] == 0) {
				programDispose4EditIF.updatePn4Edit(outChannel, update[1], update[2], update[3]);
			} else if (update[0] == 1) {
				programDispose4EditIF.updatePidExFilter(outChannel, update[1], update[2], update[3]);
			} else {
				programDispose4EditIF.updatePidIncludeFilter(outChannel, update[1], update[2], update[3], false);
			}
		}
		// Emptied so the list no longer holds records for writes that have just been undone.
		appliedUpdates.clear();
	}

	/**
	 * Maps each error code to a warning dialog. The service ID and PID range texts are fixed
	 * English strings, the others are localized, and an unknown code shows nothing.
	 */
	private void setElseResult(String s) {
		if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Number Format Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("pmt vn range error".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("PMT Version Number Input Range"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("sid range error".equals(s)) {
			JOptionPane.showMessageDialog(pane,
					"Service ID's input range is 0~65535", languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("pid range error".equals(s)) {
			JOptionPane.showMessageDialog(pane, "PID's input range is 0~8191",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("pid standard error".equals(s)) {
			JOptionPane.showMessageDialog(pane, "PID(0~31) is used in standard, please change",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	private void setErrorValue(int value) {
		this.value = value;
	}
}
