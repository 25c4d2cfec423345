/*
 * Handles the OK, close, next and previous buttons of the mux-out program edit pane. okAction
 * reads the edited fields and checks their format and ranges. It then checks each changed service
 * id and PID against those in use on the chosen output channel, applying each accepted change at
 * once and recording it in appliedUpdates. On a clash the recorded changes are undone newest first
 * and a warning names the clashing value. When all checks pass, unpassed table rows go to the
 * null-packet PID update, the leach-PID list is synced with the table, and the program bean and
 * pane are updated.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.MuxOutProgramHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

public class MuxOutProgramHandle implements MuxOutProgramHandleIF {
	private MuxOutProgramInfoPane pane = null;
	private PropertySet languageSet = null; // property
																	// set
	private ProgramDispose4EditIF programDispose4EditIF = null;
	/**
	 * Number that clashed in the last failed duplicate check, set through setErrorValue and shown
	 * in front of the "Exist Another" text in okAction's warning.
	 */
	private int value = -1;
	/**
	 * Scratch holders reused by the row loops of several methods; they keep only the last row's
	 * values and carry nothing meaningful from one call to the next.
	 */
	private int curOldPid = -1;// 当前旧pid
	private int curNewPid = -1; // 当前新pid
	/**
	 * Result markers returned by validateValueIsRepeated for a service id or PID already in use;
	 * okAction compares them with equals, so only their text matters.
	 */
	private String sidHas = "sidHas";
	private String pidHas = "pidHas";
	// writes of validateValueIsRepeated, each {kind, inChannel, old value, new value before the edit}
	private Vector<int[]> appliedUpdates = new Vector<int[]>();

	public MuxOutProgramHandle(MuxOutProgramInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * The interface is fetched from the pane on every OK, and this must happen first because
	 * validateValueIsStandard and all later helpers read the field.
	 */
	public void okAction() {
		programDispose4EditIF = pane.getProgramDispose4EditIF();
		// 节目基本信息
		ProgramListBean selectedProgramInfo = pane.getSelectedProgramInfo();
		// getValue sets
		String pmtVn = pane.getPmtVn();
		String serviceId = pane.getSid();
		String pmtPid = pane.getPmtPid();
		String serviceName = pane.getServiceName();
		String serviceProviderName = pane.getServiceProviderName();
		int serviceType = pane.getServiceType();
		// validate value is Standard
		String s = null;
		// The Integer.parseInt calls below and in validateValueIsRepeated are reached only when
		// this returns "success". A result string matched by none of the branches shows no dialog.
		s = validateValueIsStandard(pmtVn, serviceId, pmtPid);
		if ("success".equals(s)) {
			int outChannel = pane.getOutChannel();
			// When no output channel is chosen (-1), nothing is checked, applied or shown.
			if (outChannel != -1) {
				// validate is repeated
				s = validateValueIsRepeated(outChannel, selectedProgramInfo);
				// Runs for every result; for anything but "success" it reverses the writes already
				// made in this pass. For example, sid 5 changed to 7 is applied and recorded as
				// {0, inChannel, oldSid, 5}; if the PMT PID then clashes at 100, updatePn4Edit is
				// called again with 5 and the warning reads "100 Exist Another".
				rollbackRepeated(outChannel, s);
				if ("success".equals(s)) {
					// Reached only after every check passed; both steps read the same table rows,
					// the null-packet update first, then the leach list sync.
					updateNullPackagePid(outChannel);
					handleLeachPids();
					selectedProgramInfo.setNewPmtVersionNumber(Integer
							.parseInt(pmtVn));
					selectedProgramInfo.setService_name(serviceName);
					selectedProgramInfo
							.setService_provider_name(serviceProviderName);
					selectedProgramInfo.setService_type(serviceType);
					pane.updateSelProgramInfoUi(selectedProgramInfo);
				} else if (sidHas.equals(s)) {
					// sidHas and pidHas give the same message; value holds the clashing number.
					JOptionPane.showMessageDialog(pane, value + " "
							+ languageSet.getLanProperty("Exist Another"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				} else if (pidHas.equals(s)) {
					JOptionPane.showMessageDialog(pane, value + " "
							+ languageSet.getLanProperty("Exist Another"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				}
			}
		} else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(s)) {
			JOptionPane
					.showMessageDialog(
							pane,
							languageSet
									.getLanProperty("Number Format Error"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
		} else if ("pmt vn range error".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("PMT Version Number Input Range"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("sid range error".equals(s)) {
			// This and the next two messages are fixed English text and are not looked up through
			// languageSet.
			JOptionPane.showMessageDialog(pane,
					"Service ID's input range is 0~65535",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("pid range error".equals(s)) {
			JOptionPane.showMessageDialog(pane,
					"PID's input range is 0~8191",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("pid standard error".equals(s)) {
			JOptionPane.showMessageDialog(pane,
					"PID(0~31) is used in standard, please change another",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	public void closeAction() {
		pane.dispose();
	}

	public void nextAction() {
		pane.nextAction();
	}

	public void previousAction() {
		pane.previousAction();
	}

	/**
	 * Makes the leach-PID vector match the table: the old PID of each passed row is removed, and
	 * the old PID of each unpassed row is added if absent, so no PID is listed twice. For example,
	 * with row PID 100 passed, row PID 200 unpassed and a list of [100], the list ends as [200].
	 */
	private void handleLeachPids() {
		boolean isExist = false;
		Vector<Integer> leachPids = pane.getLeachPids();
		int rowCount = pane.getTableRowCount();
		for (int i = 0; i < rowCount; i++) {
			boolean isPass = pane.isPass(i);
			curOldPid = pane.getOldValue(i);
			if (isPass) {
				isExist = isExistLeachPids(leachPids, curOldPid);
				if (isExist) {
					// removeElement boxes the int and drops the first equal Integer, not the
					// element at that index.
					leachPids.removeElement(curOldPid);
				}
			} else {
				isExist = isExistLeachPids(leachPids, curOldPid);
				if (!isExist) {
					leachPids.addElement(curOldPid);
				}
			}
		}
	}

	private boolean isExistLeachPids(Vector<Integer> leachPids, int oldPid) {
		for (int i = 0; i < leachPids.size(); i++) {
			// The Integer is unboxed here, so the comparison is by numeric value.
			if (leachPids.get(i) == oldPid) {
				return true;
			}
		}
		return false;
	}

	private String validateValueIsStandard(String pmtVn, String serviceId,
			String pmtPid) {
		// okAction maps each string returned here to its own warning dialog.
		return programDispose4EditIF.validateMuxOutProgram(pmtVn, serviceId,
				pmtPid);
	}

	/**
	 * Sends the old PID of every row not marked pass to updateNullPackagePid, together with the
	 * pane's current input source.
	 */
	private void updateNullPackagePid(int outChannel) {
		int rowCount = pane.getTableRowCount();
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
	 * This is not a pure check. Each accepted change is committed through programDispose4EditIF as
	 * soon as it passes. If a later field fails, okAction undoes the earlier updates made in this
	 * call.
	 */
	private String validateValueIsRepeated(int outChannel,
			ProgramListBean selectedProgramInfo) {
		// isTrue marks that the typed value differs from the bean's current new value; it is reset
		// after the service id step so the PMT PID step decides on its own.
		boolean isTrue = false;
		boolean isExist = false;
		// Emptied first so that rollbackRepeated only undoes writes from this pass.
		appliedUpdates.clear();
		// The input source chosen in the pane; PID rows are checked only when it equals the
		// program's input channel.
		int source = pane.getInputSource();
		// validate program Number
		int curNewSid = Integer.parseInt(pane.getSid());
		int inChannel = selectedProgramInfo.getChannel();
		int oldSid = selectedProgramInfo.getOld_programNumber();
		int newSid = selectedProgramInfo.getNew_programNumber();
		// A change is checked only when the program has an input channel (not -1) and the typed
		// value differs from the bean's new value; re-entering the current value needs no lookup.
		if (inChannel != -1 && curNewSid != newSid) {
			isTrue = true;
		}
		if (isTrue) {
			isTrue = false;
			isExist = programDispose4EditIF.isPnInUsedPns(outChannel, curNewSid);
			if (isExist) {
				setErrorValue(curNewSid);
				return sidHas;
			} else {
				programDispose4EditIF.updatePn4Edit(outChannel, inChannel,
						oldSid, curNewSid);
				// Records the bean's previous new sid, not the typed one, so a rollback restores
				// the mapping as it stood before this edit.
				appliedUpdates.add(new int[] {0, inChannel, oldSid, newSid});
			}
		}
		// validate pmt pid
		int curNewPmtPid = Integer.parseInt(pane.getPmtPid());
		int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int newPmtPid = selectedProgramInfo.getNew_pmt_pid();
		if (inChannel != -1 && curNewPmtPid != newPmtPid) {
			isTrue = true;
		}
		if (isTrue) {
			isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPmtPid);
			if (isExist) {
				setErrorValue(curNewPmtPid);
				return pidHas;
			} else {
				programDispose4EditIF.updatePidExFilter(outChannel, inChannel,
						oldPmtPid, curNewPmtPid);
				appliedUpdates.add(new int[] {1, inChannel, oldPmtPid, newPmtPid});
			}
		}
		// validate pid
		for (int i = 0, n = pane.getTableRowCount(); i < n; i++) {
			boolean isPass = pane.isPass(i);
			if (isPass) {
				Object key = pane.getTableRowKey(i);
				if (key != null) {
					if (key instanceof String) {
						String s = (String) key;
						// Only String keys starting with "PCR" are handled; other String keys are
						// skipped.
						if (s.startsWith("PCR")) {
							curOldPid = pane.getOldValue(i);
							curNewPid = pane.getNewValue(i);
							// pcr
							int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
							int newPcrPid = selectedProgramInfo.getNew_pcr_pid();
							if (inChannel != -1 && source == inChannel
									&& curOldPid == oldPcrPid
									&& curNewPid != newPcrPid) {
								// A new PID is refused if the filter lookup returns non-null or
								// the PID is among the output channel's used PIDs.
								isExist = programDispose4EditIF.isPidInFilterPids
										(outChannel, curNewPid) != null;
								if (isExist) {
									setErrorValue(curNewPid);
									return pidHas;
								} else {
									isExist = programDispose4EditIF
											.isPidInUsedPids(outChannel,
													curNewPid);
									if (isExist) {
										setErrorValue(curNewPid);
										return pidHas;
									} else {
										// PCR and elementary PIDs are applied with false as the
										// last argument, while ECM and EMM pass the pane's CA
										// selection; rollbackRepeated follows the same split by
										// kind.
										programDispose4EditIF
												.updatePidIncludeFilter(
														outChannel, inChannel,
														curOldPid, curNewPid,
														false);
										appliedUpdates.add(new int[] {2, inChannel, curOldPid, newPcrPid});
									}
								}
							}
						}
					} else if (key instanceof ElementaryPidMapping) {
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);										
						Vector<ElementaryPidMapping> elementaryPids = 
								selectedProgramInfo.getElementaryPids();
						if (elementaryPids != null && inChannel != -1) {
							// Every elementary mapping whose old PID equals the row's old PID is
							// checked and applied, so each of several matches is updated.
							for (int j = 0; j < elementaryPids.size(); j++) {
								ElementaryPidMapping elementaryPid = 
										elementaryPids.elementAt(j);
								int oldElementaryPid = elementaryPid.getOldElementaryPid();
								int newElementaryPid = elementaryPid.getNewElementaryPid();
								if (source == inChannel
										&& curOldPid == oldElementaryPid
										&& curNewPid != newElementaryPid) {
									isExist = programDispose4EditIF
											.isPidInFilterPids(outChannel,
													curNewPid) != null;
									if (isExist) {
										setErrorValue(curNewPid);
										return pidHas;
									} else {
										isExist = programDispose4EditIF
												.isPidInUsedPids(outChannel,
														curNewPid);
										if (isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										} else {
											programDispose4EditIF
													.updatePidIncludeFilter(
															outChannel,
															inChannel,
															curOldPid,
															curNewPid, false);
											appliedUpdates.add(new int[] {2, inChannel, curOldPid, newElementaryPid});
										}
									}
								}
							}
						} 
					} else if (key instanceof ECMPIDMapping) {
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);										
						Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
						if (ecmPids != null && inChannel != -1) {
							for (int j = 0; j < ecmPids.size(); j++) {
								ECMPIDMapping ecmPid = ecmPids.elementAt(j);
								int oldEcmPid = ecmPid.getOld_ecm_pid();
								int newEcmPid = ecmPid.getNew_ecm_pid();
								if (source == inChannel
										&& curOldPid == oldEcmPid && curNewPid != newEcmPid) {
									isExist = programDispose4EditIF
											.isPidInFilterPids(outChannel,
													curNewPid) != null;
									if (isExist) {
										setErrorValue(curNewPid);
										return pidHas;
									} else {
										isExist = programDispose4EditIF
												.isPidInUsedPids(outChannel,
														curNewPid);
										if (isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										} else {
											programDispose4EditIF
													.updatePidIncludeFilter(
															outChannel,
															inChannel,
															curOldPid,
															curNewPid,
															pane
																	.isCaItemSelected());
											appliedUpdates.add(new int[] {3, inChannel, curOldPid, newEcmPid});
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
								EMMPIDMapping emmPid = emmPids.elementAt(j);
								int oldEmmPid = emmPid.getOld_emm_pid();	
								int newEmmPid = emmPid.getNew_emm_pid();
								if (source == inChannel
										&& curOldPid == oldEmmPid  
										&& curNewPid != newEmmPid) {											
									isExist = programDispose4EditIF
											.isPidInFilterPids(outChannel,
													curNewPid) != null;
									if (isExist) {
										setErrorValue(curNewPid);
										return pidHas;
									} else {
										isExist = programDispose4EditIF
												.isPidInUsedPids(outChannel,
														curNewPid);
										if (isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										} else {
											programDispose4EditIF
													.updatePidIncludeFilter(
															outChannel,
															inChannel,
															curOldPid,
															curNewPid,
															pane
																	.isCaItemSelected());
											appliedUpdates.add(new int[] {3, inChannel, curOldPid, newEmmPid});
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when every changed field passed; the updates made above stay applied.
		return "success";
	}

	/**
	 * When result is not "success", undoes the writes of validateValueIsRepeated, newest first.
	 */
	private void rollbackRepeated(int outChannel, String result) {
		if ("success".equals(result)) {
			return;
		}
		// Walks backwards so later writes are undone before earlier ones.
		for (int i = appliedUpdates.size() - 1; i >= 0; i--) {
			int[] update = appliedUpdates.get(i);
			// Kind 0 is the service id, 1 the PMT PID, 2 a PCR or elementary PID and 3 an ECM or
			// EMM PID; each is reapplied with the recorded previous value as the new value.
			if (update[0] == 0) {
				programDispose4EditIF.updatePn4Edit(outChannel, update[1], update[2], update[3]);
			} else if (update[0] == 1) {
				programDispose4EditIF.updatePidExFilter(outChannel, update[1], update[2], update[3]);
			} else {
				// The CA flag is read from the pane again here, within the same okAction call as
				// the forward write.
				programDispose4EditIF.updatePidIncludeFilter(outChannel, update[1], update[2], update[3], update[0] == 3 && pane.isCaItemSelected());
			}
		}
		appliedUpdates.clear();
	}

	private void setErrorValue(int value) {
		this.value = value;
	}
}
