/*
 * Applies the edits made in an output program dialog to the selected program. The dialog's text
 * values are first checked by programDispose4EditIF.validateMuxOutProgram. If they pass, the new
 * service id, the PMT PID and each edited PCR, elementary, ECM and EMM PID are checked against the
 * values already used on the output channel, and each change that passes is sent to
 * programDispose4EditIF straight away. Only when every check passes does the code do the rest:
 * rows not marked as passed go to updateNullPackagePid, the name, provider, type and PMT version
 * are written into the ProgramListBean, the pane's views are refreshed and the dialog is closed.
 * Any refusal shows a warning and leaves the dialog open.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyOutProgramInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(this.getClass());
	private OutProgramInfoPane pane = null;
	private PropertySet languageSet = null;
	private ProgramDispose4EditIF programDispose4EditIF = null;
	/**
	 * Result tokens that validateValueIsRepeated returns for a program number or a PID already in
	 * use; actionPerformed compares the result against them to pick the warning.
	 */
	private String pnHas = "pnHas";
	private String pidHas = "pidHas";
	/**
	 * Read from the pane on each action and passed only with ECM and EMM PID changes; PCR and
	 * elementary changes always pass false.
	 */
	private boolean delCa = false;
	/**
	 * The conflicting number, stored by setErrorValue just before pnHas or pidHas is returned and
	 * shown at the start of the warning text; it stays -1 until a conflict occurs.
	 */
	private int value = -1;
	/**
	 * Values of the table row being examined, overwritten for each row visited in
	 * validateValueIsRepeated and updateNullPackagePid.
	 */
	private int curOldPid = -1;
	private int curNewPid = -1;

	public ApplyOutProgramInfoListener(OutProgramInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void actionPerformed(ActionEvent e) {
		logger.info("apply Program Info");
		// Fetched again on every action, so the pane must supply its ProgramDispose4EditIF before
		// Apply is used; validateValueIsStandard depends on it.
		programDispose4EditIF = pane.getProgramDispose4EditIF();
		ProgramListBean selectedProgramInfo = pane
				.getSelectedProgramInfo();
		delCa = pane.isDelCa();
		String serviceName = pane.getServiceName();
		String serviceProviderName = pane.getServiceProviderName();
		String pmtVn = pane.getPmtVn();
		String serviceId = pane.getSid();
		String pmtPid = pane.getPmtPid();
		int serviceType = pane.getServiceType();
		String result = null;
		// The call returns "success" or an error token. Each token handled in the else-if chain
		// below maps to a warning, and a token not listed there shows nothing.
		result = validateValueIsStandard(pmtVn, serviceId,pmtPid);
		if ("success".equals(result)) {
			int outChannel = pane.getOutChannel();
			// With no output channel selected (-1), nothing is applied and no message appears.
			if (outChannel != -1) {
				result = validateValueIsRepeated(outChannel,
						selectedProgramInfo);
				if ("success".equals(result)) {
					// Runs only after every conflict check has passed, so rows not marked as
					// passed are handled only when the whole edit is accepted.
					updateNullPackagePid(outChannel);
					// An empty version field counts as 0, because Integer.parseInt throws
					// NumberFormatException on an empty string.
					if (pmtVn == null || "".equals(pmtVn)) {
						pmtVn = "0";
					}
					selectedProgramInfo.setService_name(serviceName);
					selectedProgramInfo.setService_provider_name(serviceProviderName);
					selectedProgramInfo.setService_type(serviceType);
					selectedProgramInfo.setNewPmtVersionNumber(Integer
							.parseInt(pmtVn));
					// The bean is updated in place before these refreshes so the pane redraws from
					// the new values; dispose comes last.
					pane.updateSelProgramInfoUi(selectedProgramInfo);
					pane.updatePidFilterTableUi();
					pane.updateOutTreeUi(selectedProgramInfo);
					pane.dispose();
				} else if (pnHas.equals(result)) {
					JOptionPane.showMessageDialog(pane, value + " "
							+ languageSet.getLanProperty("Exist Another"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				} else if (pidHas.equals(result)) {
					JOptionPane.showMessageDialog(pane, value + " "
							+ languageSet.getLanProperty("Exist Another"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				}
			}
		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(
					pane,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("sid range error".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					"Service ID's input range is 0~65535",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("pid range error".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					"PID's input range is 0~8191",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("pid standard error".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					"PID(0~31) is used in standard, please change",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("pmt vn range error".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					"Pmt Version Number is in 0~31, please change",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Hands the format and range checks of the PMT version, service id and PMT PID text to
	 * programDispose4EditIF and returns its result token unchanged.
	 */
	private String validateValueIsStandard(String pmtVn, String sid, String pid){
		return programDispose4EditIF.validateMuxOutProgram(pmtVn, sid, pid);
	}
	
	/**
	 * Checks each changed value in order (service id, PMT PID, then every table row marked as
	 * passed) and returns pnHas or pidHas at the first value already taken on outChannel,
	 * otherwise "success". Each value that passes is committed through programDispose4EditIF
	 * before the next one is checked, so a later conflict returns after earlier updates were
	 * already made. When the program's input channel is -1, no check or update is done and the
	 * result is "success".
	 */
	private String validateValueIsRepeated(int outChannel,
			ProgramListBean selectedProgramInfo) {
		boolean isExist = false;
		int source = pane.getInputSource();
		// Parsed again from the pane; this runs only after validateValueIsStandard returned
		// success for the same text.
		int curNewSid = Integer.parseInt(pane.getSid());
		int inChannel = selectedProgramInfo.getChannel();
		int oldSid = selectedProgramInfo.getOld_programNumber();
		int newSid = selectedProgramInfo.getNew_programNumber();
		if (inChannel != -1) {
			// Only a changed number is checked, so keeping the current service id never conflicts
			// with itself. Example: new_programNumber 5, field 7, and 7 already used on outChannel
			// gives value 7 and pnHas.
			if (curNewSid != newSid) {
				isExist = programDispose4EditIF.isPnInUsedPns(outChannel,
						curNewSid);
				if (isExist) {
					setErrorValue(curNewSid);
					return pnHas;
				}
				programDispose4EditIF.updatePn4Edit(outChannel, inChannel,
						oldSid, curNewSid);
			}
		}
		int curNewPmtPid = Integer.parseInt(pane.getPmtPid());
		int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int newPmtPid = selectedProgramInfo.getNew_pmt_pid();
		if (inChannel != -1) {
			// A changed PMT PID is checked only against used PIDs, not filter PIDs, and is moved
			// with updatePidExFilter rather than updatePidIncludeFilter.
			if (curNewPmtPid != newPmtPid) {
				isExist = programDispose4EditIF.isPidInUsedPids(outChannel,
						curNewPmtPid);
				if (isExist) {
					setErrorValue(curNewPmtPid);
					return pidHas;
				}
				programDispose4EditIF.updatePidExFilter(outChannel, inChannel,
						oldPmtPid, curNewPmtPid);
			}
		}
		// Rows not marked as passed are skipped here and handled by updateNullPackagePid after
		// success. The type of the row key selects which mapping of the program the row belongs
		// to.
		int rowCount = pane.getTableRowCount();
		for (int i = 0; i < rowCount; i++) {
			boolean isPass = pane.isPass(i);
			if (isPass) {
				Object key = pane.getTableRowKey(i);
				if (key != null) {
					if (key instanceof String) {
						String s = (String) key;
						// A string key starting with "PCR" marks the PCR row; other string keys
						// are ignored.
						if (s.startsWith("PCR")) {
							curOldPid = pane.getOldValue(i);
							curNewPid = pane.getNewValue(i);
							int oldPcrPid = selectedProgramInfo
									.getOld_pcr_pid();
							int newPcrPid = selectedProgramInfo
									.getNew_pcr_pid();
							// An edit applies only when the pane's input source is the program's
							// own input channel and the row's old value is the program's old PCR
							// PID. Example: old 256 mapped to 256, row edited to 300. PID 300 is
							// looked up in the filter PIDs, then in the used PIDs, and if it is
							// free the 256 mapping is moved to 300 with the CA flag false.
							if (inChannel != -1 && source == inChannel) {
								if (curOldPid == oldPcrPid) {
									if (curNewPid != newPcrPid) {
										isExist = programDispose4EditIF
												.isPidInFilterPids(outChannel,
														curNewPid);
										if (isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										}

										isExist = programDispose4EditIF
												.isPidInUsedPids(outChannel,
														curNewPid);
										if (isExist) {
											setErrorValue(curNewPid);
											return pidHas;
										}

										programDispose4EditIF
												.updatePidIncludeFilter(
														outChannel, inChannel,
														oldPcrPid, curNewPid,
														false);
									}
								}
							}
						}
					} else if (key instanceof ElementaryPidMapping) {
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);
						Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo
								.getElementaryPids();
						if (elementaryPids != null) {
							if (inChannel != -1) {
								// The row is matched to mappings by old PID, and every matching
								// mapping with a different new PID is checked and moved;
								// elementary streams pass false as the CA flag.
								for (int m = 0; m < elementaryPids.size(); m++) {
									ElementaryPidMapping elementaryPid = (ElementaryPidMapping) elementaryPids
											.elementAt(m);
									int oldElementaryPid = elementaryPid
											.getOldElementaryPid();
									int newElementaryPid = elementaryPid
											.getNewElementaryPid();
									if (source == inChannel) {
										if (curOldPid == oldElementaryPid) {
											if (curNewPid != newElementaryPid) {

												isExist = programDispose4EditIF
														.isPidInFilterPids(
																outChannel,
																curNewPid);
												if (isExist) {
													setErrorValue(curNewPid);
													return pidHas;
												}

												isExist = programDispose4EditIF
														.isPidInUsedPids(
																outChannel,
																curNewPid);
												if (isExist) {
													setErrorValue(curNewPid);
													return pidHas;
												}

												programDispose4EditIF
														.updatePidIncludeFilter(
																outChannel,
																inChannel,
																oldElementaryPid,
																curNewPid, false);
											}
										}
									}
								}
							}
						}
					} else if (key instanceof ECMPIDMapping) {
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);
						Vector<ECMPIDMapping> ecmPids = selectedProgramInfo
								.getEcmPIDs();
						if (ecmPids != null) {
							if (inChannel != -1) {
								for (int m = 0; m < ecmPids.size(); m++) {
									ECMPIDMapping ecmPid = (ECMPIDMapping) ecmPids
											.elementAt(m);
									int oldEcmPid = ecmPid.getOld_ecm_pid();
									int newEcmPid = ecmPid.getNew_ecm_pid();

									if (source == inChannel) {
										if (curOldPid == oldEcmPid) {
											if (curNewPid != newEcmPid) {
												isExist = programDispose4EditIF
														.isPidInFilterPids(
																outChannel,
																curNewPid);
												if (isExist) {
													setErrorValue(curNewPid);
													return pidHas;
												}

												isExist = programDispose4EditIF
														.isPidInUsedPids(
																outChannel,
																curNewPid);
												if (isExist) {
													setErrorValue(curNewPid);
													return pidHas;
												}

												// ECM changes pass the dialog's delCa flag, unlike
												// PCR and elementary changes.
												programDispose4EditIF
														.updatePidIncludeFilter(
																outChannel,
																inChannel,
																oldEcmPid,
																curNewPid,
																delCa);
											}
										}
									}
								}
							}
						}
					} else if (key instanceof EMMPIDMapping) {
						curOldPid = pane.getOldValue(i);
						curNewPid = pane.getNewValue(i);
						Vector<EMMPIDMapping> emmPids = selectedProgramInfo
								.getEmmPIDs();
						if (emmPids != null) {
							if (inChannel != -1) {
								for (int m = 0; m < emmPids.size(); m++) {
									EMMPIDMapping emmPid = (EMMPIDMapping) emmPids
											.elementAt(m);
									int oldEmmPid = emmPid.getOld_emm_pid();
									int newEmmPid = emmPid.getNew_emm_pid();
									if (source == inChannel) {
										if (curOldPid == oldEmmPid) {
											if (curNewPid != newEmmPid) {
												isExist = programDispose4EditIF
														.isPidInFilterPids(
																outChannel,
																curNewPid);
												if (isExist) {
													setErrorValue(curNewPid);
													return pidHas;
												}

												isExist = programDispose4EditIF
														.isPidInUsedPids(
																outChannel,
																curNewPid);
												if (isExist) {
													setErrorValue(curNewPid);
													return pidHas;
												}

												// EMM changes follow the same steps as ECM ones,
												// including the delCa flag.
												programDispose4EditIF
														.updatePidIncludeFilter(
																outChannel,
																inChannel,
																oldEmmPid,
																curNewPid,
																delCa);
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
		// Reached when nothing conflicts, including when no row was changed at all.
		return "success";
	}

	private void setErrorValue(int value) {
		this.value = value;
	}

	/**
	 * Sends the old PID of every row not marked as passed, with the pane's current input source,
	 * to programDispose4EditIF. Rows marked as passed are left to validateValueIsRepeated, which
	 * has already returned success when this runs.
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
}
