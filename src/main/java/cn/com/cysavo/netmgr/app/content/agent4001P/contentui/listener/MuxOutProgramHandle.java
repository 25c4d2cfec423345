/*
 * Handles the OK, close, next and previous actions of the output program edit dialog. okAction
 * reads the edited PMT version, service id, PMT PID, names and service type from the pane, and
 * programDispose4EditIF checks their ranges. validateValueIsRepeated then checks each changed id
 * against values already used on the output channel, writing each accepted change into the model
 * as it goes. rollbackRepeated undoes those writes on a clash, so the model is kept changed only
 * when every check passes; only then are null-package PIDs, the leach PID list and the program
 * bean updated and the pane refreshed. curOldPid, curNewPid, value and appliedUpdates are scratch
 * state shared by these methods during one okAction call.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.MuxOutProgramHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

public class MuxOutProgramHandle implements MuxOutProgramHandleIF{
	private MuxOutProgramInfoPane pane = null ;
	private PropertySet languageSet = null ;
	private ProgramDispose4EditIF programDispose4EditIF = null ;
	/**
	 * Holds the clashing service id or PID recorded by setErrorValue, which is shown in the "Exist
	 * Another" warning; it stays -1 until a clash is found.
	 */
	private int value = -1 ;//错误值
	/**
	 * PIDs of the table row being processed, overwritten row by row by handleLeachPids,
	 * updateNullPackagePid and validateValueIsRepeated; they carry no meaning between calls.
	 */
	private int curOldPid = -1;
	private int curNewPid = -1;
	
	/**
	 * Result codes that validateValueIsRepeated returns for a service id or a PID already in use;
	 * okAction compares against them with equals.
	 */
	private String sidHas = "sidHas";
	private String pidHas = "pidHas";
	// writes of validateValueIsRepeated, each {kind, inChannel, old value, new value before the edit}
	private Vector<int[]> appliedUpdates = new Vector<int[]>();
	
	public MuxOutProgramHandle(MuxOutProgramInfoPane pane){
		this.pane = pane ;
		languageSet = PropertySet.getInstance() ;
	}
	
	public void okAction() {
		// The dispose interface is fetched on each OK rather than in the constructor, and
		// validateValueIsStandard and every later step use this field, so it must be set first.
		programDispose4EditIF = pane.getProgramDispose4EditIF() ;
		ProgramListBean selectedProgramInfo = pane.getSelectedProgramInfo() ;
		
		
		String pmtVn = pane.getPmtVn() ;
		String serviceId = pane.getSid() ;
		String pmtPid = pane.getPmtPid() ;
		String serviceName = pane.getServiceName() ;
		String serviceProviderName = pane.getServiceProviderName() ;
		int serviceType = pane.getServiceType() ;
		
		String s = null;
		// Range and format checks come first; any result other than "success" skips the duplicate
		// checks and selects one of the warning dialogs below.
		s = validateValueIsStandard(pmtVn, serviceId, pmtPid) ;
		
		if("success".equals(s)){//值符合输入范围，接下来判断值是否与已使用的值重复
			int outChannel = pane.getOutChannel() ;
			// With outChannel -1 nothing is checked or written and no dialog appears.
			if(outChannel != -1){
				s = validateValueIsRepeated(outChannel, selectedProgramInfo) ;
				// Must run right after validation: on sidHas or pidHas it reverses the writes
				// already made. For example, if the service id was changed 100→105 and PMT PID 256
				// was then found in use, the model goes back to 100.
				rollbackRepeated(outChannel, s) ;
				if("success".equals(s)){//非重复值,则对输出按输入更新
					
					// Runs only once every change is accepted, before the leach list is rebuilt
					// from the same row pass flags.
					updateNullPackagePid(outChannel) ;
					
					handleLeachPids();
					
					// The parse follows a "success" result from validateMuxOutProgram, whose other
					// results include a number format error.
					selectedProgramInfo.setNewPmtVersionNumber(Integer.parseInt(pmtVn));
					selectedProgramInfo.setService_name(serviceName);
					selectedProgramInfo.setService_provider_name(serviceProviderName);
					selectedProgramInfo.setService_type(serviceType); ;
					
					pane.updateSelProgramInfoUi(selectedProgramInfo) ;
					
					
				}else if(sidHas.equals(s)){
					// Both clash codes show the same warning, prefixed with the value stored by
					// setErrorValue.
					JOptionPane.showMessageDialog(pane,
							value+ " " + languageSet.getLanProperty("Exist Another"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				}else if(pidHas.equals(s)){
					JOptionPane.showMessageDialog(pane,
							value+ " " + languageSet.getLanProperty("Exist Another"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				}
			}
		}else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if ("Number Format Error"
				.equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Number Format Error"), languageSet
					.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if ("pmt vn range error".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("PMT Version Number Input Range"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if ("sid range error".equals(s)) {
			JOptionPane.showMessageDialog(pane,
					"Service ID's input range is 0~65535",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if ("pid range error".equals(s)) {
			JOptionPane.showMessageDialog(pane, "PID's input range is 0~8191",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if ("pid standard error".equals(s)) {
			JOptionPane.showMessageDialog(pane, 
					"PID(0~31) is used in standard, please change another",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	
	public void closeAction() {
		pane.dispose() ;		
	}

	
	public void nextAction() {
		pane.nextAction();
	}

	
	public void previousAction() {
		pane.previousAction();
	}

	
	/**
	 * Brings the leach list in line with the table: the old PID of each non-pass row is added
	 * once, and the old PID of each pass row is removed. Example: list {300}, row old 300 pass,
	 * row old 301 not pass → {301}. The vector returned by the pane is changed in place.
	 */
	private void handleLeachPids(){
		boolean isExist = false ;
		Vector<Integer> leachPids = pane.getLeachPids();
		int rowCount = pane.getTableRowCount();
		for (int i = 0; i < rowCount; i++) {
			boolean isPass = pane.isPass(i) ;
			curOldPid = pane.getOldValue(i);
			if(isPass){
				//直通时，查看原值是否存在于leach中，存在则移除，否则不做处理。
				isExist = isExistLeachPids(leachPids, curOldPid);
				if(isExist){
					// curOldPid is boxed to an Integer, so removeElement drops the first element
					// equal by value, not the element at that index.
					leachPids.removeElement(curOldPid);
				}
				
			}else{
				//非直通时，查看原值是否存在于leach中，不存在则加入，否则不做处理
				isExist = isExistLeachPids(leachPids, curOldPid);
				if(!isExist){
					leachPids.addElement(curOldPid);
				}
			}
		}
	}
	
	/**
	 * Linear search; each Integer is unboxed before comparing, so the match is by number.
	 */
	private boolean isExistLeachPids(Vector<Integer> leachPids, int oldPid){
		for (int i = 0; i < leachPids.size(); i++) {
			if(leachPids.get(i) == oldPid){
				return true;
			}
		}
		return false;
	}
	
	private String validateValueIsStandard(String pmtVn,String serviceId,String pmtPid){
		return programDispose4EditIF.validateMuxOutProgram(pmtVn, serviceId, pmtPid);
	}
	
	/**
	 * For every row that is not passed through, the model is told that row's old PID together with
	 * the current input source and output channel.
	 */
	private void updateNullPackagePid(int outChannel){
		int rowCount = pane.getTableRowCount() ;
		for (int i = 0; i < rowCount; i++) {
			boolean isPass = pane.isPass(i);
			if(!isPass){
				int source = pane.getInputSource();
				curOldPid = pane.getOldValue(i);
				programDispose4EditIF.updateNullPackagePid(outChannel, source, curOldPid);
			}
		}
	}
	
	/**
	 * Checks in a fixed order: service id, PMT PID, then the table rows. Each accepted change is
	 * written to the model right away; when an error is found later, okAction undoes the earlier
	 * updates.
	 */
	private String validateValueIsRepeated(int outChannel,
			ProgramListBean selectedProgramInfo){
		boolean isExist = false;
		// Clearing here means rollbackRepeated only undoes writes from the current call.
		appliedUpdates.clear();
		//1. sid值验证
		int source = pane.getInputSource() ;
		int curNewSid = Integer.parseInt(pane.getSid());
		int inChannel = selectedProgramInfo.getChannel();
		int oldSid = selectedProgramInfo.getOld_programNumber() ;
		int newSid = selectedProgramInfo.getNew_programNumber();
		
		// With no input channel (-1) none of the three checks run and the result is "success".
		if(inChannel != -1){
			// Only a changed value is checked, so re-entering the current new service id is not
			// flagged as used. Example: old 100, new 100, entered 105 → 105 is checked on
			// outChannel, written as 100→105 and recorded as {0, inChannel, 100, 100} so rollback
			// can restore 100.
			if(curNewSid != newSid){
				isExist = programDispose4EditIF.isPnInUsedPns(outChannel, curNewSid) ;
				if(isExist){
					setErrorValue(curNewSid) ;
					return sidHas ;
				}
				programDispose4EditIF.updatePn4Edit(outChannel,inChannel,oldSid,curNewSid);
				appliedUpdates.add(new int[] {0, inChannel, oldSid, newSid});
			}
		}
		//2. pmt pid验证
		int curNewPmtPid = Integer.parseInt(pane.getPmtPid());
		int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int newPmtPid = selectedProgramInfo.getNew_pmt_pid();
		if(inChannel != -1){
			// Same pattern for the PMT PID, but it is checked only against used PIDs and written
			// with updatePidExFilter.
			if(curNewPmtPid != newPmtPid){
				isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPmtPid);
				if(isExist){
					setErrorValue(curNewPmtPid) ;
					return pidHas ;
				}
				programDispose4EditIF.updatePidExFilter(outChannel, inChannel, oldPmtPid, curNewPmtPid);
				appliedUpdates.add(new int[] {1, inChannel, oldPmtPid, newPmtPid});
			}
		}
		//3. pcr、es、ecm、emm pid验证
		int rowCount = pane.getTableRowCount();
		// Only pass-through rows are checked; the type of the row key decides whether the row is
		// handled as PCR, elementary, ECM or EMM.
		for (int i = 0; i < rowCount; i++) {
			boolean isPass = pane.isPass(i) ;
			if(isPass){
				Object key = pane.getTableRowKey(i);
				if(key != null){
					if(key instanceof String){
						String s = (String)key ;
						if(s.startsWith("PCR")){
							curOldPid = pane.getOldValue(i);
							curNewPid = pane.getNewValue(i);
							int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
							int newPcrPid = selectedProgramInfo.getNew_pcr_pid();
							
							if(inChannel != -1){
								// A row is written only when the pane's input source equals the
								// program's channel and the row's old PID matches the bean's old
								// PID; rows from another source are skipped without a message.
								if(source == inChannel){//原通道id一致
									if(curOldPid == oldPcrPid){//原pid值一致
										if(curNewPid != newPcrPid){//新pid值不一致
											// A new PID must be free both in the channel's filter
											// PIDs and in its used PIDs; a hit in either returns
											// pidHas with the value recorded.
											isExist = programDispose4EditIF.isPidInFilterPids(outChannel, curNewPid) != null;
											if(isExist){
												setErrorValue(curNewPid) ;
												return pidHas ;
											}
											isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPid) ;
											if(isExist){
												setErrorValue(curNewPid) ;
												return pidHas ;
											}
											programDispose4EditIF.updatePidIncludeFilter(outChannel,inChannel,curOldPid,curNewPid,false);
											// Kind 2 marks a write without the CA flag, which
											// rollback replays with false.
											appliedUpdates.add(new int[] {2, inChannel, curOldPid, newPcrPid});
										}
									}
								}
							}
						}
					}else if(key instanceof ElementaryPidMapping){
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);
						Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
						
						if(elementaryPids != null){
							if(inChannel != -1){
								// Every elementary mapping whose old PID matches the row is
								// checked and written, not only the first.
								for (int m = 0; m < elementaryPids.size(); m++) {
									ElementaryPidMapping elementaryPid = elementaryPids.elementAt(m) ;
									int oldElementaryPid = elementaryPid.getOldElementaryPid();
									int newElementaryPid = elementaryPid.getNewElementaryPid();
									
									if(source == inChannel){//原通道号一致
										if(curOldPid == oldElementaryPid){//原pid值一致
											if(curNewPid != newElementaryPid){//新pid值不一致
												isExist = programDispose4EditIF.isPidInFilterPids(outChannel, curNewPid) != null;
												if(isExist){
													setErrorValue(curNewPid) ;
													return pidHas ;
												}
												isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPid) ;
												if(isExist){
													setErrorValue(curNewPid) ;
													return pidHas ;
												}
												programDispose4EditIF.updatePidIncludeFilter(outChannel,inChannel,curOldPid,curNewPid,false);
												appliedUpdates.add(new int[] {2, inChannel, curOldPid, newElementaryPid});
											}
										}
									}
								}
							}
						}
					}else if(key instanceof ECMPIDMapping){
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);
						Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
						if(ecmPids != null){
							if(inChannel != -1){
								for (int m = 0; m < ecmPids.size(); m++) {
									ECMPIDMapping ecmPid = ecmPids.elementAt(m) ;
									int oldEcmPid = ecmPid.getOld_ecm_pid();
									int newEcmPid = ecmPid.getNew_ecm_pid();
									
									if(source == inChannel){//原通道号一致
										if(curOldPid == oldEcmPid){//原pid值一致
											if(curNewPid != newEcmPid){//新pid值不一致
												isExist = programDispose4EditIF.isPidInFilterPids(outChannel, curNewPid) != null;
												if(isExist){
													setErrorValue(curNewPid) ;
													return pidHas ;
												}
												isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPid) ;
												if(isExist){
													setErrorValue(curNewPid) ;
													return pidHas ;
												}
												// ECM and EMM writes pass the pane's CA selection,
												// and rollback reads that selection again for kind
												// 3.
												programDispose4EditIF.updatePidIncludeFilter(outChannel,inChannel,curOldPid,curNewPid,pane.isCaItemSelected());
												appliedUpdates.add(new int[] {3, inChannel, curOldPid, newEcmPid});
											}
										}
									}
								}
							}
						}
					}else if(key instanceof EMMPIDMapping){
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);
						Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
						if(emmPids != null){
							if(inChannel != -1){
								for (int m = 0; m < emmPids.size(); m++) {
									EMMPIDMapping emmPid = emmPids.elementAt(m) ;
									int oldEmmPid = emmPid.getOld_emm_pid();
									int newEmmPid = emmPid.getNew_emm_pid();
									
									if(source == inChannel){//原通道号一致
										if(curOldPid == oldEmmPid){//原pid值一致
											if(curNewPid != newEmmPid){//新pid值不一致
												isExist = programDispose4EditIF.isPidInFilterPids(outChannel, curNewPid) != null;
												if(isExist){
													setErrorValue(curNewPid) ;
													return pidHas ;
												}
												isExist = programDispose4EditIF.isPidInUsedPids(outChannel, curNewPid) ;
												if(isExist){
													setErrorValue(curNewPid) ;
													return pidHas ;
												}
												programDispose4EditIF.updatePidIncludeFilter(outChannel,inChannel,curOldPid,curNewPid,pane.isCaItemSelected());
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
		}
		return "success" ;
	}
	
	/**
	 * When result is not "success", undoes the writes of validateValueIsRepeated, newest first.
	 */
	private void rollbackRepeated(int outChannel, String result){
		if("success".equals(result)){
			return ;
		}
		// Walks the list newest first, reversing the order of the writes; each entry replays the
		// forward call keyed by the same old value, with the value held before the edit as the new
		// value.
		for (int i = appliedUpdates.size() - 1; i >= 0; i--) {
			int[] update = appliedUpdates.get(i) ;
			if(update[0] == 0){
				programDispose4EditIF.updatePn4Edit(outChannel, update[1], update[2], update[3]);
			}else if(update[0] == 1){
				programDispose4EditIF.updatePidExFilter(outChannel, update[1], update[2], update[3]);
			}else{
				programDispose4EditIF.updatePidIncludeFilter(outChannel, update[1], update[2], update[3], update[0] == 3 && pane.isCaItemSelected());
			}
		}
		// Emptied after undoing so the entries are not replayed again.
		appliedUpdates.clear() ;
	}
	
	private void setErrorValue(int value){
		this.value = value ;
	}
}
