/*
 * Handles the buttons of the mux-out program edit pane. okAction does the real work: it validates
 * the edited PMT version number, service ID, PMT PID and table-row PIDs, writes them to the output
 * channel through ProgramDispose4EditIF, and puts them on the selected ProgramListBean and its SDT
 * service descriptors. Validation has two stages. First validateMuxOutProgram checks format and
 * range. Then a clash check writes each accepted change as it goes and logs it in appliedUpdates.
 * rollbackRepeated replays that log backwards when the clash check fails. Result strings, not
 * exceptions, decide which warning dialog okAction shows.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.util.Vector;

import javax.swing.JOptionPane;

public class MuxOutProgramHandle {
	protected MuxOutProgramInfoPane pane = null;
	protected PropertySet languageSet = null;
	protected ProgramDispose4EditIF programDispose4EditIF = null;
	/**
	 * Number that clashed in the last failed clash check; setErrorValue fills it, and okAction
	 * prints it before the localized "Exist Another" text.
	 */
	protected int value = -1;
	/**
	 * Scratch values overwritten by the row loops of validateValueIsRepeated and
	 * updateNullPackagePid; after a call they hold the last row looked at, not a per-row result.
	 */
	protected int curOldPid = -1;
	protected int curNewPid = -1;
	
	protected int sidExist = 0;
	protected int pidExist = 0;
	/**
	 * Result codes returned by validateValueIsRepeated when a service ID or a PID is already taken
	 * on the output channel; okAction compares against these same strings.
	 */
	protected String sidHas = "sidHas";
	protected String pidHas = "pidHas";
	// writes of validateValueIsRepeated, each {kind, inChannel, old value, new value before the edit}
	private Vector<int[]> appliedUpdates = new Vector<int[]>();
	
	public MuxOutProgramHandle(MuxOutProgramInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}


	public void okAction() {
		// Ends cell editing first, so that a value typed into a still-open cell is part of what
		// the getters below read.
		pane.stopCellEditing();
		
		// The interface is fetched from the pane on each OK, not in the constructor; the helper
		// methods use the field set here, so they only work once okAction has run.
		programDispose4EditIF = pane.getProgramDispose4EditIF();
		ProgramListBean selectedProgramInfo = pane.getSelectedProgramInfo();
		
		
		String pmtVn = pane.getPmtVn();
		String serviceId = pane.getSid();
		String pmtPid = pane.getPmtPid();
		
		String serviceName = pane.getServiceName();
		String serviceProviderName = pane.getServiceProviderName();
		int serviceType = pane.getServiceType();
		
		String s = null;
		// Format and range check only; it returns "success" or one of the codes handled by the
		// outer else-if chain below.
		s = validateValueIsStandard(pmtVn, serviceId, pmtPid);
		
		if("success".equals(s)) {
			
			int outChannel = pane.getOutChannel();
			// With no output channel selected, okAction returns without a message and without
			// writing anything.
			if(outChannel == -1) {
				return;
			}
			s = validateValueIsRepeated(outChannel, selectedProgramInfo);
			// Must follow the clash check directly: on any non-success result it undoes the
			// service ID, PMT PID and row PID writes that check already made, before any dialog is
			// shown.
			rollbackRepeated(outChannel, s);
			
			if("success".equals(s)) {
				
				// Runs only once every check has passed, so a rejected edit never reaches the
				// not-passed rows.
				updateNullPackagePid(outChannel);
				
				// The version number goes both on the bean and, when present, into its parsed PMT
				// table, so the two copies agree.
				int pmtVersionNumber = Integer.parseInt(pmtVn);
				selectedProgramInfo.setNewPmtVersionNumber(pmtVersionNumber);
				PmtAnalysis pmtTable = selectedProgramInfo.getPmtTable();
				if(pmtTable != null) {
					pmtTable.setVersion_number(pmtVersionNumber);
				}
				
				selectedProgramInfo.setService_name(serviceName);
				selectedProgramInfo.setService_provider_name(serviceProviderName);
				selectedProgramInfo.setService_type(serviceType);
				// Name, provider and type are also written into each ServiceDescriptor of the SDT;
				// null entries and other descriptor kinds are skipped.
				Sdt sdt = selectedProgramInfo.getSdt();
				if(sdt != null) {
					Descriptor[] descriptors = sdt.getDescriptors();
					if(descriptors != null) {
						for(Descriptor descriptor : descriptors) {
							if(descriptor != null && descriptor instanceof ServiceDescriptor) {
								ServiceDescriptor serviceDes = (ServiceDescriptor) descriptor;
								serviceDes.setService_type(serviceType);
								serviceDes.setNew_service_provider_name(serviceProviderName);
								serviceDes.setNew_service_name(serviceName);
							}
						}
					}
				}
				
				pane.updateSelProgramInfoUi(selectedProgramInfo);
				
			} else if(sidHas.equals(s)) {
				// Both clash codes show the same warning, with the clashing number taken from
				// value.
				JOptionPane.showMessageDialog(pane,value+" "+languageSet.getLanProperty("Exist Another"),  languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if(pidHas.equals(s)) {
				JOptionPane.showMessageDialog(pane,value+" "+languageSet.getLanProperty("Exist Another"),  languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if("pid standard error".equals(s))  {
				JOptionPane.showMessageDialog(pane,"PID(0~31) is used in standard, please change another",  languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}
		} else if("nullError".equals(s)) {
			JOptionPane.showMessageDialog(pane,languageSet.getLanProperty("Null Error"),  languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if("Number Format Error".equals(s)) {
			JOptionPane.showMessageDialog(pane,languageSet.getLanProperty("Number Format Error"),  languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if("pmt vn range error".equals(s))  {
			JOptionPane.showMessageDialog(pane,languageSet.getLanProperty("PMT Version Number Input Range"),  languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if("sid range error".equals(s))  {
			JOptionPane.showMessageDialog(pane,"Service ID's input range is 0~65535",  languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if("pid range error".equals(s))  {
			JOptionPane.showMessageDialog(pane,"PID's input range is 0~8191",  languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if("pid standard error".equals(s))  {
			JOptionPane.showMessageDialog(pane,"PID(0~31) is used in standard, please change another",  languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
	
	

	/**
	 * Each of these actions drops the open cell editor first rather than stopping it as okAction
	 * does, and none of them writes anything through the interface.
	 */
	public void closeAction() {
		pane.removeEditor();
		pane.dispose();
	}

	public void nextAction() {
		pane.removeEditor();
		pane.nextAction();
	}

	public void previousAction() {
		pane.removeEditor();
		pane.previousAction();
	}
	
	private String validateValueIsStandard(String pmtVn, String serviceId, String pmtPid) {
		// Relies on programDispose4EditIF having been set by okAction; the returned code is passed
		// back unchanged.
		return programDispose4EditIF.validateMuxOutProgram(pmtVn, serviceId, pmtPid);
	}
	
	/**
	 * Each table row whose isPass is false has its old PID handed, together with the pane's input
	 * source, to updateNullPackagePid on the output channel. Passed rows are left to
	 * validateValueIsRepeated. curOldPid ends up holding the last such row's PID.
	 */
	protected void updateNullPackagePid(int outChannel) {
		int rowCount = pane.getTableRowCount();
		for(int i=0; i<rowCount; i++) {
			boolean isPass = pane.isPass(i);
			if(!isPass) {
				int source = pane.getInputSource();
				curOldPid = pane.getOldValue(i);
				programDispose4EditIF.updateNullPackagePid(outChannel, source, curOldPid);
			}
		}
	}

	/**
	 * Checks each changed value against what is already in use on the output channel and applies
	 * it at once if it is free. A value counts as changed only when it differs from the bean's
	 * current new value, so confirming an unchanged field writes nothing. An input channel of -1
	 * skips every check and write. Returns "success", sidHas, pidHas or "pid standard error"; the
	 * first two also store the clashing number via setErrorValue.
	 */
	private String validateValueIsRepeated(int outChannel, ProgramListBean selectedProgramInfo) {
		boolean isExist = false;
		// Clearing here limits the log to this call's writes, which is what rollbackRepeated
		// replays.
		appliedUpdates.clear();
		int source = pane.getInputSource();
		
		int curNewSid = Integer.parseInt(pane.getSid());
		int inChannel = selectedProgramInfo.getChannel();
		int oldSid = selectedProgramInfo.getOld_programNumber();
		int newSid = selectedProgramInfo.getNew_programNumber();
		// The whole method has side effects: an accepted service ID or PMT PID is written through
		// before later checks run, and each write is kept in appliedUpdates so that okAction can
		// undo it when a later check fails.
		if(inChannel != -1 && curNewSid != newSid) {
			// Example: the bean's new program number is 5 and the pane shows 7. 7 is looked up
			// among the numbers used on the output channel, and only if it is free is the mapping
			// moved from the old number to 7, with 5 logged for undo.
			isExist = programDispose4EditIF.isPnInUsedPns(outChannel, curNewSid);
			if(isExist) {
				setErrorValue(curNewSid);
				return sidHas;
			}
			programDispose4EditIF.updatePn4Edit(outChannel, inChannel, oldSid, curNewSid);
			appliedUpdates.add(new int[] {0, inChannel, oldSid, newSid});
		}
		
		int curNewPmtPid = Integer.parseInt(pane.getPmtPid());
		int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int newPmtPid = selectedProgramInfo.getNew_pmt_pid();
		if(inChannel != -1 && curNewPmtPid != newPmtPid) {
			isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPmtPid);
			if(isExist) {
				setErrorValue(curNewPmtPid);
				return pidHas;
			}
			programDispose4EditIF.updatePidExFilter(outChannel, inChannel, oldPmtPid, curNewPmtPid);
			appliedUpdates.add(new int[] {1, inChannel, oldPmtPid, newPmtPid});
		}
		
		// This check runs after the service ID and PMT PID have been applied; a table row at PID 31
		// or below has okAction undo those two changes.
		boolean success = validateTableValuesIsStandard();
		if(!success) {
			return "pid standard error";
		}
		int rowCount = pane.getTableRowCount();
		// Only passed rows are checked. A row applies only when the pane's input source is the
		// program's input channel, its old PID matches the bean's old PID of that kind, and its
		// new PID differs from the bean's current new PID.
		for(int i=0; i<rowCount; i++) {
			boolean isPass = pane.isPass(i);
			if(isPass) {
				Object key = pane.getTableRowKey(i);
				
				if(key != null) {
					if(key instanceof String) {
						String s = (String) key;
						if(s.startsWith("PCR")) {
							curOldPid = pane.getOldValue(i);
							curNewPid = pane.getNewValue(i);
							int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
							int newPcrPid = selectedProgramInfo.getNew_pcr_pid();
							if(inChannel != -1 && source == inChannel && curOldPid == oldPcrPid && curNewPid != newPcrPid) {
								// A new PID already held by a filter is refused unless the table
								// itself moves that filter to another PID (see
								// validateValuesModel). A PID in no filter is refused only if it
								// is already used on the output channel.
								AgentPIDInfoMapping filterPid = programDispose4EditIF.isPidInFilterPids(outChannel, curNewPid);
								if(filterPid != null) {
									boolean flag = validateValuesModel(curNewPid, filterPid);
									if(flag) {
										setErrorValue(curNewPid);
										return pidHas;
									}
									
									programDispose4EditIF.updatePidIncludeFilter(outChannel, inChannel, curOldPid, curNewPid, false);
									// Kind 2 records PCR and elementary PID changes, and the undo
									// also passes the CA flag as false.
									appliedUpdates.add(new int[] {2, inChannel, curOldPid, newPcrPid});
								} else {
									isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPid);
									if(isExist) {
										setErrorValue(curNewPid);
										return pidHas;
									}
									programDispose4EditIF.updatePidIncludeFilter(outChannel, inChannel, curOldPid, curNewPid, false);
									appliedUpdates.add(new int[] {2, inChannel, curOldPid, newPcrPid});
								}
							}
						}
					} else if(key instanceof ElementaryPidMapping) {
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);
						Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
						if(elementaryPids != null && inChannel != -1) {
							// Each elementary mapping is compared with this row, so a row writes
							// once for every mapping whose old PID it matches and whose new PID
							// differs.
							for(ElementaryPidMapping elementaryPid : elementaryPids) {
								int oldElementaryPid = elementaryPid.getOldElementaryPid();
								int newElementaryPid = elementaryPid.getNewElementaryPid();
								if(source == inChannel && curOldPid == oldElementaryPid && curNewPid != newElementaryPid) {
									AgentPIDInfoMapping filterPid = programDispose4EditIF.isPidInFilterPids(outChannel, curNewPid);
									if(filterPid != null) {
										boolean flag = validateValuesModel(curNewPid, filterPid);
										if(flag) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										
										programDispose4EditIF.updatePidIncludeFilter(outChannel, inChannel, curOldPid, curNewPid, false);
										appliedUpdates.add(new int[] {2, inChannel, curOldPid, newElementaryPid});
									} else {
										isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPid);
										if(isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										programDispose4EditIF.updatePidIncludeFilter(outChannel, inChannel, curOldPid, curNewPid, false);
										appliedUpdates.add(new int[] {2, inChannel, curOldPid, newElementaryPid});
									}
								}
							}
						}
					} else if(key instanceof ECMPIDMapping) {
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);
						Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
						if(ecmPids != null && inChannel != -1) {
							for(ECMPIDMapping ecmPid : ecmPids) {
								int oldEcmPid = ecmPid.getOld_ecm_pid();
								int newEcmPid = ecmPid.getNew_ecm_pid();
								if(source == inChannel && curOldPid == oldEcmPid && curNewPid != newEcmPid) {
									AgentPIDInfoMapping filterPid = programDispose4EditIF.isPidInFilterPids(outChannel, curNewPid);
									if(filterPid != null) {
										boolean flag = validateValuesModel(curNewPid, filterPid);
										if(flag) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										
										// ECM and EMM rows pass the pane's CA selection to the
										// filter update and are logged as kind 3, so the rollback
										// passes the selection again.
										programDispose4EditIF.updatePidIncludeFilter(outChannel, inChannel, curOldPid, curNewPid, pane.isCaItemSelected());
										appliedUpdates.add(new int[] {3, inChannel, curOldPid, newEcmPid});
									} else {
										isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPid);
										if(isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										programDispose4EditIF.updatePidIncludeFilter(outChannel, inChannel, curOldPid, curNewPid, pane.isCaItemSelected());
										appliedUpdates.add(new int[] {3, inChannel, curOldPid, newEcmPid});
									}
								}
							}
						}
					} else if(key instanceof EMMPIDMapping) {
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);
						Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
						// Same checks and kind-3 logging as the ECM branch, against the bean's EMM
						// mappings.
						if(emmPids != null && inChannel != -1) {
							for(EMMPIDMapping emmPid : emmPids) {
								int oldEmmPid = emmPid.getOld_emm_pid();
								int newEmmPid = emmPid.getNew_emm_pid();
								if(source == inChannel && curOldPid == oldEmmPid && curNewPid != newEmmPid) {
									AgentPIDInfoMapping filterPid = programDispose4EditIF.isPidInFilterPids(outChannel, curNewPid);
									if(filterPid != null) {
										boolean flag = validateValuesModel(curNewPid, filterPid);
										if(flag) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										
										programDispose4EditIF.updatePidIncludeFilter(outChannel, inChannel, curOldPid, curNewPid, pane.isCaItemSelected());
										appliedUpdates.add(new int[] {3, inChannel, curOldPid, newEmmPid});
									} else {
										isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPid);
										if(isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										}
										programDispose4EditIF.updatePidIncludeFilter(outChannel, inChannel, curOldPid, curNewPid, pane.isCaItemSelected());
										appliedUpdates.add(new int[] {3, inChannel, curOldPid, newEmmPid});
									}
								}
							}
						}
					}
				}
			}
		}
		
		
		return "success";
	}
	
	/**
	 * When result is not "success", undoes the writes of validateValueIsRepeated, newest first.
	 */
	private void rollbackRepeated(int outChannel, String result) {
		if("success".equals(result)) {
			return;
		}
		// Reverse order means each undo sees the state its own write produced, which matters when
		// two logged writes touch the same mapping. Example: the log [{0,ch,3,5},{1,ch,100,200}]
		// first restores PMT PID 100 to 200, then maps service number 3 back to 5.
		for(int i=appliedUpdates.size()-1; i>=0; i--) {
			int[] update = appliedUpdates.get(i);
			if(update[0] == 0) {
				programDispose4EditIF.updatePn4Edit(outChannel, update[1], update[2], update[3]);
			} else if(update[0] == 1) {
				programDispose4EditIF.updatePidExFilter(outChannel, update[1], update[2], update[3]);
			} else {
				// Kinds 2 and 3 share one call; the CA flag is true only for kind 3, and only if
				// the pane still shows the CA item selected at undo time.
				programDispose4EditIF.updatePidIncludeFilter(outChannel, update[1], update[2], update[3], update[0] == 3 && pane.isCaItemSelected());
			}
		}
		appliedUpdates.clear();
	}
	
	// PIDs 0~31 are reserved by the standard
	protected boolean validateTableValuesIsStandard() {
		int rowCount = pane.getTableRowCount();
		// Every row is checked, passed or not, and a negative new value also fails. Example: rows
		// with new PIDs 256 and 17 return false at the second row.
		for(int i=0; i<rowCount; i++) {
			int p = pane.getNewValue(i);
			if(p <= 31) {
				return false;
			}
		}
		return true;
	}
	
	// true means the filter's PID clashes with the edited table rows
	protected boolean validateValuesModel(int curNewPid, AgentPIDInfoMapping filterPid) {
		// Decides on the first row whose old PID equals the filter's old PID. If that row's new
		// PID still equals the filter's new PID, the filter keeps the PID (true); if it differs,
		// the table moves it away, so the PID is not counted as taken (false). With no such row
		// the filter is untouched, so the result is true. Example: for filter 100→200, a row
		// 100→200 gives true and a row 100→300 gives false.
		int filterOldPid = filterPid.getOld_pid();
		int filterNewPid = filterPid.getNew_pid();
		int rowCount = pane.getTableRowCount();
		for(int i=0; i<rowCount; i++) {
			int oldValue = pane.getOldValue(i);
			if(filterOldPid == oldValue) {
				int newValue = pane.getNewValue(i);
				if(filterNewPid == newValue) {
					return true;
				}
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Called just before sidHas or pidHas is returned, so value matches the warning okAction then
	 * shows.
	 */
	protected void setErrorValue(int value) {
		this.value = value;
	}
	
}
