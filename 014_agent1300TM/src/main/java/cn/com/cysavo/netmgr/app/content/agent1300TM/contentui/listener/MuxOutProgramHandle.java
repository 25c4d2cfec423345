/*
 * Handles the OK, close, next and previous actions of the mux output program editing pane. On OK,
 * the pending table edit is committed and the PMT version number, service ID and PMT PID are
 * checked through the pane's ProgramDispose4EditIF. Each passing row's new PID is checked next,
 * and then whether any changed value is already taken on the output channel; only when all of
 * these pass are the non-passing rows sent to updateNullPackagePid and the selected program bean
 * and pane refreshed. The repeat check changes the dispose object's program number and PID sets as
 * it goes and records each change in appliedUpdates, so rollbackRepeated can undo them when a
 * later value conflicts. Checks return string codes, which are turned into warning dialogs, and
 * the conflicting value is kept in a field for the message.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.interfaces.MuxOutProgramHandleIF;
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
	/**
	 * Fetched again from the pane at each okAction, so it is null until the first OK; every
	 * validate and update helper below uses it and only runs from okAction.
	 */
	private ProgramDispose4EditIF programDispose4EditIF = null;
    /**
     * Last value that failed the repeat check, set by setErrorValue and shown in front of the
     * warning text; -1 until a conflict is found.
     */
    private int value = -1;
    /**
     * Scratch values shared by validateValueIsRepeated and updateNullPackagePid; each loop sets
     * them before reading them, so nothing carries over between calls.
     */
    private int curOldPid = -1; // used as main element for judgment
    private int curNewPid = -1;
    /**
     * Result codes returned by validateValueIsRepeated; okAction compares them with equals, so
     * only the text has to match between the two.
     */
    private String sidHas = "sidHas";
    private String pidHas = "pidHas";
    /**
     * Updates applied by validateValueIsRepeated, as {kind, inChannel, old value, previous new value}.
     */
    private Vector<int[]> appliedUpdates = new Vector<int[]>();

    public MuxOutProgramHandle(MuxOutProgramInfoPane pane) {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }

    @Override
    public void okAction() {
         // Looked up on every OK so the dispose object of the pane's current state is used.
         programDispose4EditIF = pane.getProgramDispose4EditIF();
        ProgramListBean selectedProgramInfo = pane.getSelectedProgramInfo();
        // Stopping the active cell editor commits a value still being typed, so the row values
        // read below include it.
        if(pane.getProgramInfoTable().getCellEditor()!=null){
		pane.getProgramInfoTable().getCellEditor().stopCellEditing();
	}
        String pmtVn = pane.getPmtVn();
        String serviceId = pane.getSid();
        String pmtPid = pane.getPmtPid();
        String serviceName = pane.getServiceName();
        String serviceProviderName = pane.getServiceProviderName();
        int serviceType = pane.getServiceType();
        String result = null;
        result = validateValueIsStandard(pmtVn, serviceId, pmtPid);

        if ("success".equals(result)) {
			int outChannel = pane.getOutChannel();
			// An output channel of -1 ends the action with no dialog and no change.
			if(outChannel != -1){
				result = validateValueIsStandard();
				if ("success".equals(result)) {
					// This check also writes to the used and filter PID sets as each changed value
					// passes. If a later check fails, the updates already applied are undone.
					result = validateValueIsRepeated(outChannel, selectedProgramInfo);
					rollbackRepeated(outChannel, result);
					if ("success".equals(result)) {
						// Runs only once the repeat check has succeeded and its updates are kept.
						updateNullPackagePid(outChannel);
						// An empty or null version number is stored as 0; other text was already
						// accepted by validateMuxOutProgram before parseInt.
						if (pmtVn == null || "".equals(pmtVn)) {
							pmtVn = "0";
						}
						selectedProgramInfo.setNewPmtVersionNumber(Integer.parseInt(pmtVn));
						selectedProgramInfo.setService_name(serviceName);
						selectedProgramInfo.setService_provider_name(serviceProviderName);
						selectedProgramInfo.setService_type(serviceType);
						
						pane.updateSelProgramInfoUi(selectedProgramInfo);
					} else if (sidHas.equals(result)) {
						// Both conflict kinds show the same warning, e.g. 6 followed by the
						// localized Exist Another text when service ID 6 is taken.
						JOptionPane.showMessageDialog(pane, value + " " + languageSet.getLanProperty("Exist Another"),
								languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
					} else if (pidHas.equals(result)) {
						JOptionPane.showMessageDialog(pane, value + " " + languageSet.getLanProperty("Exist Another"),
								languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
					}
				} else {
					// Codes from either standard check go to setElseResult; a code it does not
					// know shows no dialog.
					setElseResult(result);
				}
			}            
        } else {
            setElseResult(result);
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

    /**
     * Validate whether the value is valid or not
     * 
     * @param pmtVn
     * @param serviceId
     * @param pmtPid 
     * @return success or an error
     */
    private String validateValueIsStandard(String pmtVn, String serviceId, String pmtPid) {
        return programDispose4EditIF.validateMuxOutProgram(pmtVn, serviceId, pmtPid);
    }

    /**
     * Validate whether the values are valid or not
     * 
     * @return success or an error
     */
    private String validateValueIsStandard() {
        // Only rows the pane marks as passing are checked, and the first error code is returned at
        // once; with no rows or no passing rows the result stays success.
        int rowCount = pane.getTableRowCount();
        String result = "success";
        for (int i = 0; i < rowCount; i++) {
            boolean isPass = pane.isPass(i);
            if (isPass) {
                int newValue = pane.getNewValue(i);
                result = programDispose4EditIF.validateMuxOutProgram(newValue);  
                if(!"success".equals(result)){
                    return result;
                }
            }              
        }
	return result;
    }

    /**
     * In order to update program list do not have corresponding output to a empty package Pid
     */
    private void updateNullPackagePid(int outChannel) {
        // Every row not marked passing is reported with the input source and its old PID;
        // curOldPid is overwritten on the way.
        int rowCount = pane.getTableRowCount();
        for (int i = 0; i < rowCount; i++) {
            boolean isPass = pane.isPass(i);
            if (!isPass) {
				int source = pane.getInputSource();
				curOldPid = pane.getOldValue(i);
				programDispose4EditIF.updateNullPackagePid(outChannel,source,curOldPid);
            }
        }

    }

    /**
     * Validate whether the values are repeated or not
     *
     * @param selectedProgramInfo
     * @return success or an error
     */
    private String validateValueIsRepeated(int outChannel,ProgramListBean selectedProgramInfo) {
        boolean isExist = false;
        // Cleared first so a rollback only undoes the changes made by this call.
        appliedUpdates.clear();
        int source = pane.getInputSource();
        // The SID text was accepted by validateMuxOutProgram before this runs, as was the PMT PID
        // parsed below.
        int curNewSid = Integer.parseInt(pane.getSid());
        // modify serviceId
		int inChannel = selectedProgramInfo.getChannel();
		int oldSid = selectedProgramInfo.getOld_programNumber();
		int newSid = selectedProgramInfo.getNew_programNumber();
        // Only a value that differs from the program's current new number is checked, e.g. pane
        // SID 6 against a current 5; a program with channel -1 skips the program level checks.
        if(inChannel != -1 && curNewSid != newSid){
			// Find whether ServiceID is occupied or not
			isExist = programDispose4EditIF.isPnInUsedPns(outChannel,curNewSid);
			if (isExist) {
				setErrorValue(curNewSid);
				return sidHas;
			} else {
				// Update UsedPids
				programDispose4EditIF.updatePn4Edit(outChannel,inChannel,oldSid,curNewSid);
				// Kind 0 records the old number and the number in effect before this edit, so the
				// rollback can repeat updatePn4Edit with that earlier number.
				appliedUpdates.add(new int[]{0, inChannel, oldSid, newSid});
			}
        }
        

        // modify pmtPid
        int curNewPmtPid = Integer.parseInt(pane.getPmtPid());
		int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int newPmtPid = selectedProgramInfo.getNew_pmt_pid();
		// The PMT PID is only looked for among the used PIDs, while the row PIDs below are also
		// looked for among the filter PIDs.
		if(inChannel != -1 && curNewPmtPid != newPmtPid){

			isExist = programDispose4EditIF.isPidInUsedPids(outChannel,curNewPmtPid);
			if (isExist) {
				setErrorValue(curNewPmtPid);
				return pidHas;
			} else {
				// Update FilterPids
				programDispose4EditIF.updatePidExFilter(outChannel,inChannel,oldPmtPid,curNewPmtPid);
				// Kind 1 records the PMT PID change with the PMT PID in effect before the edit.
				appliedUpdates.add(new int[]{1, inChannel, oldPmtPid, newPmtPid});
			}
		}
        
        int rowCount = pane.getTableRowCount();
        // modify PCR, elementary, ECM and EMM pids
        for (int i = 0; i < rowCount; i++) {
            boolean isPass = pane.isPass(i);
            if (isPass) {
                Object key = pane.getTableRowKey(i);
                // Rows with no key are skipped even when passing.
                if (key == null) {
					continue;                  
		}
		if (key instanceof String) {
			String keyText = (String)key;
			// Only a String key starting with PCR is handled; other String rows are passed over.
			if(keyText.startsWith("PCR")){
				curOldPid = pane.getOldValue(i);// modify PCR Pid
				curNewPid = pane.getNewValue(i);

				int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
				int newPcrPid = selectedProgramInfo.getNew_pcr_pid();
				// The row counts as the program's PCR only when the pane's input source is the
				// program's channel and the row's old PID equals the program's old PCR PID; an
				// unchanged new PID needs no check.
				if(inChannel != -1 && source == inChannel && curOldPid == oldPcrPid && curNewPid != newPcrPid){

					// A new PID is refused if it is in either the filter PIDs or the used PIDs of
					// the output channel; the first hit returns at once and leaves earlier updates
					// to rollbackRepeated.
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
						// Update IncludePids
						programDispose4EditIF.updatePidIncludeFilter(outChannel,inChannel,curOldPid,curNewPid, false);
						// Kind 2 stores the program's current new PCR PID so the rollback maps the
						// row's old PID back to it.
						appliedUpdates.add(new int[]{2, inChannel, curOldPid, newPcrPid});
					}
				}
			}
		} else if (key instanceof ElementaryPidMapping) {
			curOldPid = pane.getOldValue(i);// 当前old_pid
			curNewPid = pane.getNewValue(i);

			Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
			if(elementaryPids != null && inChannel != -1){
				// Every elementary mapping whose old PID equals the row's old PID is checked and
				// updated, not just the first.
				for (int elementaryIndex = 0; elementaryIndex < elementaryPids.size(); elementaryIndex++) {
					ElementaryPidMapping elementaryPid = elementaryPids.elementAt(elementaryIndex);
					int oldElementaryPid = elementaryPid.getOldElementaryPid();
					int newElementaryPid = elementaryPid.getNewElementaryPid();
					if(source == inChannel && curOldPid == oldElementaryPid && curNewPid != newElementaryPid){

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
							// Update IncludePids
							programDispose4EditIF.updatePidIncludeFilter(outChannel,inChannel,curOldPid,curNewPid, false);
							appliedUpdates.add(new int[]{2, inChannel, curOldPid, newElementaryPid});
						}
					}                                
				}
			}

		} else if (key instanceof ECMPIDMapping) {
			// ECM rows, and the EMM rows below, follow the same two lookups and kind 2 records as
			// the elementary rows.
			curOldPid = pane.getOldValue(i);//  ecm_pid
			curNewPid = pane.getNewValue(i);

			Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
			if(ecmPids != null && inChannel != -1){
				for (int ecmIndex = 0; ecmIndex < ecmPids.size(); ecmIndex++) {
					ECMPIDMapping ecmPid = ecmPids.elementAt(ecmIndex);
					int oldEcmPid = ecmPid.getOld_ecm_pid();
					int newEcmPid = ecmPid.getNew_ecm_pid();
					if(source == inChannel && curOldPid == oldEcmPid && curNewPid != newEcmPid){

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
							// Update IncludePids
							programDispose4EditIF.updatePidIncludeFilter(outChannel,inChannel,curOldPid,curNewPid, false);
							appliedUpdates.add(new int[]{2, inChannel, curOldPid, newEcmPid});
						}
					}                                
				}
			}
		} else if (key instanceof EMMPIDMapping) {
			curOldPid = pane.getOldValue(i);// 当前old_pid
			curNewPid = pane.getNewValue(i);

			Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
			if(emmPids != null && inChannel != -1){
				for (int emmIndex = 0; emmIndex < emmPids.size(); emmIndex++) {
					EMMPIDMapping emmPid = emmPids.elementAt(emmIndex);
					int oldEmmPid = emmPid.getOld_emm_pid();
					int newEmmPid = emmPid.getNew_emm_pid();
					if(source == inChannel && curOldPid == oldEmmPid && curNewPid != newEmmPid){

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
							// Update IncludePids
							programDispose4EditIF.updatePidIncludeFilter(outChannel,inChannel,curOldPid,curNewPid, false);
							appliedUpdates.add(new int[]{2, inChannel, curOldPid, newEmmPid});
						}
					}  
				}
			}
		}
            }
        }

	// Reaching here means every changed value was free and applied; appliedUpdates stays filled,
	// but rollbackRepeated ignores it on success.
	return "success";
    }

    /**
     * Other operations after the verification
     * 
     * @param errorCode
     */
    private void setElseResult(String errorCode) {
	// Maps the string codes from the standard checks to warnings; the three range messages are
	// fixed English text, and the rest are looked up in the language set.
	if ("nullError".equals(errorCode)) {
            JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"),
                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        } else if ("Number Format Error".equals(errorCode)) {
            JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"),
                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        } else if ("pmt vn range error".equals(errorCode)) {
            JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("PMT Version Number Input Range"),
                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        }else if("sid range error".equals(errorCode)){
			JOptionPane.showMessageDialog(pane,"Service ID's input range is 0~65535",
                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        }else if("pid range error".equals(errorCode)){
			JOptionPane.showMessageDialog(pane,"PID's input range is 0~8191",
                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        }else if("pid standard error".equals(errorCode)){
			JOptionPane.showMessageDialog(pane,"PID(0~31) is used in standard, please change",
                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        }
	}

    /**
     * Restores the updates made by validateValueIsRepeated when it did not succeed
     */
    private void rollbackRepeated(int outChannel, String result) {
        // A success result keeps every recorded update.
        if ("success".equals(result)) {
            return;
        }
        // Records are replayed newest first, each kind rerunning its own update with the earlier
        // new value in place of the edited one; for example, {0, 2, 5, 5} from an edit of SID 5 to
        // 6 calls updatePn4Edit(outChannel, 2, 5, 5).
        for (int i = appliedUpdates.size() - 1; i >= 0; i--) {
            int[] update = appliedUpdates.elementAt(i);
            if (update[0] == 0) {
                programDispose4EditIF.updatePn4Edit(outChannel, update[1], update[2], update[3]);
            } else if (update[0] == 1) {
                programDispose4EditIF.updatePidExFilter(outChannel, update[1], update[2], update[3]);
            } else {
                programDispose4EditIF.updatePidIncludeFilter(outChannel, update[1], update[2], update[3], false);
            }
        }
        // Cleared so a second call cannot replay the same records.
        appliedUpdates.clear();
    }

    /**
     * Set value which has error
     * 
     * @param value
     */
    private void setErrorValue(int value) {
	this.value = value;
    }
}
