/*
 * Handles the Ok button of the output program editor: it checks the values typed into the program
 * info table and then writes accepted program number and PID changes into the output program list,
 * the used PN and PID lists, the filter PID list and the table itself. actionPerformed pulls all
 * working state from OutProgramInfoPane at each click and runs two passes in order:
 * isValueInStandard rejects low PID values, then isValueRepeat applies the table one row at a
 * time, checking each new value against the used and filter lists before the update helpers run.
 * Any conflict stops processing and shows a warning built from the value recorded by
 * setErrorValue. Only a fully accepted pass relabels the tree node and stores the service names.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.OutProgramTableModel;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

/**
 * Keeps no state of its own between clicks except the last error value; every other field is
 * reloaded from the pane when Ok is pressed.
 */
public class OkOutProgramInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());

	/**
	 * Single source of the table, tree, selection and lists this listener reads and changes.
	 */
	private OutProgramInfoPane pane = null;

	private PropertySet languageSet = null;

	/**
	 * Program whose rows are shown in the table; its channel and old values decide which rows are
	 * applied, and its new values are copied back into the table.
	 */
	private ProgramListBean selectedProgramInfo = null;

	private JTree outTree;
	private JTable pidTable;

	/**
	 * Lists changed in place by the update helpers: used program numbers, used PIDs and filter
	 * PIDs, each matched by channel plus old value.
	 */
	private Vector<AgentPNInfoMapping> usedPns = null;
	private Vector<AgentPIDInfoMapping> usedPids;
	private Vector<AgentPIDInfoMapping> filterPids;
	private Vector<ProgramListBean> outProgramInfos = null;

	/**
	 * Conflicting value shown in the warning dialog; every check that fails sets it just before
	 * returning, so the dialog never shows a value from an earlier click.
	 */
	private int value = -1;

	/**
	 * Result codes passed between the check methods and actionPerformed, compared with equals.
	 */
	private String success = "success";
	private String pidHasInStandard = "Pid In Standard";
	private String pnHas = "Pn Has";
	private String pidHas = "Pid Has";

	public OkOutProgramInfoListener(OutProgramInfoPane pane) {
		super();
		this.pane = pane;
		// Supplies the localized text for the warning title and message.
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Ignores every event that does not come from a JButton with the "Ok" action command.
	 */
	public void actionPerformed(ActionEvent e) {
		final Object soruce = e.getSource();
		if (soruce instanceof JButton) {
			if ("Ok".equals(e.getActionCommand())) {
				logger.info("Ok Program Info");

				JTable programInfoTable = pane.getProgramInfoTable();
				OutProgramTableModel tableModel = (OutProgramTableModel) programInfoTable
						.getModel();

				// Reloaded on each click so the helper methods work on the pane's current
				// selection and lists.
				outTree = pane.getOutTree();
				pidTable = pane.getPidTable();
				DefaultMutableTreeNode selectedNode = pane.getSelectedNode();
				selectedProgramInfo = pane.getSelectedProgramInfo();
				usedPns = pane.getUsedPns();
				usedPids = pane.getUsedPids();
				filterPids = pane.getFilterPids();
				outProgramInfos = pane.getOutProgramInfos();
				// A channel of -1 makes isValueRepeat skip every row, so the click still succeeds
				// and only the PN label and service names are updated.
				int channel = pane.getChannel();
				String serviceName = pane.getServiceName();
				String serviceProviderName = pane.getServiceProviderName();

				String result = null;
				// 1.check value in standard
				result = isValueInStandard(tableModel);
				// For example, a PCR row with new value 16 gives the message "16" followed by the
				// localized "Exist Another" text.
				if (pidHasInStandard.equals(result)) {
					JOptionPane.showMessageDialog(pane, value + " "
							+ languageSet.getLanProperty("Exist Another"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				} else if (success.equals(result)) {
					// 2.check value repeat
					result = isValueRepeat(channel, outProgramInfos, tableModel);
					// Rows handled before the conflicting row keep the changes already written to
					// the lists and table; only the rows after it are skipped.
					if (pnHas.equals(result)) {
						JOptionPane.showMessageDialog(pane, value + " "
								+ languageSet.getLanProperty("Exist Another"),
								languageSet.getLanProperty("Warning"),
								JOptionPane.WARNING_MESSAGE);
					} else if (pidHas.equals(result)) {
						JOptionPane.showMessageDialog(pane, value + " "
								+ languageSet.getLanProperty("Exist Another"),
								languageSet.getLanProperty("Warning"),
								JOptionPane.WARNING_MESSAGE);
					} else if (success.equals(result)) {
						// update new pn label of the selected node in output tree
						int newPn = selectedProgramInfo
								.getNew_programNumber();
						// Assumes the selected tree node has at least one child and that its first
						// child is the PN label node.
						DefaultMutableTreeNode newPnNode = (DefaultMutableTreeNode) selectedNode
								.getChildAt(0);
						newPnNode.setUserObject("PN:" + newPn);

						// update service information of the selected program
						selectedProgramInfo.setService_name(serviceName);
						selectedProgramInfo
								.setService_provider_name(serviceProviderName);

						// Queued on the event thread so the tree repaints after this handler has
						// finished changing the node.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								outTree.updateUI();
							}
						});
					}
				}

			}
		}
	}

	/**
	 * Checks every row except the "Program Number" row, so a program number from 0 to 31 is
	 * allowed while the same value in a PID row is rejected. getRowType must not return null here,
	 * because equals is called on the result. The first failing row ends the scan.
	 */
	private String isValueInStandard(OutProgramTableModel tableModel) {
		int rowCount = tableModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			String type = tableModel.getRowType(i);
			if (!type.equals("Program Number")) {
				int newValue = tableModel.getNewValue(i);
				// The range is 0x00 to 0x1F inclusive, so 31 is rejected and 32 passes.
				if (newValue >= 0x0 && newValue <= 0x1F) {
					setErrorValue(newValue);
					return pidHasInStandard;
				}
			}
		}
		return success;
	}

	/**
	 * Walks the table rows in order and applies each row whose new value differs from the selected
	 * program's current new value, checking for conflicts first. Returns pnHas or pidHas at the
	 * first conflict, leaving the rows before it applied, and success when every row passes or
	 * nothing changed.
	 */
	private String isValueRepeat(int channel,
			Vector<ProgramListBean> outProgramInfos,
			OutProgramTableModel tableModel) {
		// A row is applied only when the pane channel equals the selected program's own channel,
		// so edits never spill into a program on another channel.
		int inChannel = selectedProgramInfo.getChannel();

		int rowCount = tableModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			String type = tableModel.getRowType(i);
			if ("Program Number".equals(type)) {
				int curOldPn = tableModel.getOldValue(i);
				int curNewPn = tableModel.getNewValue(i);
				int oldPn = selectedProgramInfo.getOld_programNumber();
				int newPn = selectedProgramInfo.getNew_programNumber();
				if (channel != -1) {
					// Matches the row to the program by old value and applies it only when the
					// typed value is a real change. For example, old PN 3 showing new 3 and typed
					// as 7 is applied, while typed as 3 is skipped.
					if (channel == inChannel && curOldPn == oldPn
							&& curNewPn != newPn) {
						// 1.check pn in usedPns
						boolean free = checkPnInUsedPns(curNewPn);
						if (!free) {
							return pnHas;
						}
						// 2.update outProgramInfos
						updateOutProgramPns(outProgramInfos, channel, curOldPn,
								curNewPn);
						// 3.update usedPns
						updateUsedPns(channel, curOldPn, curNewPn);
						// 4.update tableModel
						updateTableInfo(channel, tableModel);
					}
				}
			} else if ("PMT PID".equals(type)) {
				// PMT PID changes are checked only against the used PIDs and are not written to
				// the filter list or the PID filter table.
				int curOldPmtPid = tableModel.getOldValue(i);
				int curNewPmtPid = tableModel.getNewValue(i);
				int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
				int newPmtPid = selectedProgramInfo.getNew_pmt_pid();
				if (channel != -1) {
					if (channel == inChannel && curOldPmtPid == oldPmtPid
							&& curNewPmtPid != newPmtPid) {
						// 1.check pid in usedPids
						boolean free = checkPidInUsedPids(curNewPmtPid);
						if (!free) {
							return pidHas;
						}
						// 2.update outProgramInfos
						updateOutProgramPids(outProgramInfos, channel,
								curOldPmtPid, curNewPmtPid);
						// 3.update usedPids
						updateUsedPids(channel, curOldPmtPid, curNewPmtPid);
						// 4.update tableModel
						updateTableInfo(channel, tableModel);
					}
				}
			} else if ("PCR PID".equals(type)) {
				int curOldPcrPid = tableModel.getOldValue(i);
				int curNewPcrPid = tableModel.getNewValue(i);
				int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
				int newPcrPid = selectedProgramInfo.getNew_pcr_pid();
				if (channel != -1) {
					if (channel == inChannel && curOldPcrPid == oldPcrPid
							&& curNewPcrPid != newPcrPid) {
						// PCR changes must be free in both the used PID list and the filter PID
						// list; after they are applied, the filter list and its table are updated
						// too.
						boolean free = false;
						// 1.check pid in usedPids
						free = checkPidInUsedPids(curNewPcrPid);
						if (!free) {
							return pidHas;
						}
						// 2.check pid in filterPids
						free = checkPidInFilterPids(curNewPcrPid);
						if (!free) {
							return pidHas;
						}

						// 3.update outProgramInfos
						updateOutProgramPids(outProgramInfos, channel,
								curOldPcrPid, curNewPcrPid);
						// 4.update usedPids
						updateUsedPids(channel, curOldPcrPid, curNewPcrPid);
						// 5.update filterPids
						updateFilterPids(channel, curOldPcrPid, curNewPcrPid);
						// 6.update tableInfo
						updateTableInfo(channel, tableModel);
						// 7.update filter pid info pane
						updatePidFilterTableUi();
					}
				}
			}

			// Checked for every row whatever its type, so elementary, ECM and EMM rows are
			// recognized by the class of their row key, not by type text.
			Object key = tableModel.getRowKey(i);
			if (key != null) {
				if (key instanceof ElementaryPidMapping) {
					int curOldPid = tableModel.getOldValue(i);
					int curNewPid = tableModel.getNewValue(i);
					Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo
							.getElementaryPids();
					if (elementaryPids != null) {
						if (channel != -1) {
							// Each mapping of the selected program whose old PID equals the row's
							// old PID is tested separately. A conflict on any one of them rejects
							// the whole click.
							for (int j = 0; j < elementaryPids.size(); j++) {
								ElementaryPidMapping elementaryPid = elementaryPids
										.get(j);
								int oldElementaryPid = elementaryPid
										.getOldElementaryPid();
								int newElementaryPid = elementaryPid
										.getNewElementaryPid();
								if (channel == inChannel
										&& curOldPid == oldElementaryPid
										&& curNewPid != newElementaryPid) {
									boolean free = false;
									// 1.check pid in usedPids
									free = checkPidInUsedPids(curNewPid);
									if (!free) {
										return pidHas;
									}
									// 2.check pid in filterPids
									free = checkPidInFilterPids(curNewPid);
									if (!free) {
										return pidHas;
									}

									// 3.update outProgramInfos
									updateOutProgramPids(outProgramInfos,
											channel, curOldPid, curNewPid);
									// 4.update usedPids
									updateUsedPids(channel, curOldPid,
											curNewPid);
									// 5.update filterPids
									updateFilterPids(channel, curOldPid,
											curNewPid);
									// 6.update tableInfo
									updateTableInfo(channel, tableModel);
									// 7.update filter pid info pane
									updatePidFilterTableUi();
								}
							}
						}
					}
				} else if (key instanceof ECMPIDMapping) {
					int curOldPid = tableModel.getOldValue(i);
					int curNewPid = tableModel.getNewValue(i);
					Vector<ECMPIDMapping> ecmPids = selectedProgramInfo
							.getEcmPIDs();
					if (ecmPids != null) {
						if (channel != -1) {
							for (int j = 0; j < ecmPids.size(); j++) {
								ECMPIDMapping ecmPid = ecmPids.get(j);
								int oldEcmPid = ecmPid.getOld_ecm_pid();
								int newEcmPid = ecmPid.getNew_ecm_pid();
								if (channel == inChannel
										&& curOldPid == oldEcmPid
										&& curNewPid != newEcmPid) {
									boolean free = false;
									// 1.check pid in usedPids
									free = checkPidInUsedPids(curNewPid);
									if (!free) {
										return pidHas;
									}
									// 2.check pid in filterPids
									free = checkPidInFilterPids(curNewPid);
									if (!free) {
										return pidHas;
									}
									// 3.update outProgramInfos
									updateOutProgramPids(outProgramInfos,
											channel, curOldPid, curNewPid);
									// 4.update usedPids
									updateUsedPids(channel, curOldPid,
											curNewPid);
									// 5.update filterPids
									updateFilterPids(channel, curOldPid,
											curNewPid);
									// 6.update tableInfo
									updateTableInfo(channel, tableModel);
									// 7.update filter pid info pane
									updatePidFilterTableUi();
								}
							}
						}
					}
				} else if (key instanceof EMMPIDMapping) {
					int curOldPid = tableModel.getOldValue(i);
					int curNewPid = tableModel.getNewValue(i);
					Vector<EMMPIDMapping> emmPids = selectedProgramInfo
							.getEmmPIDs();
					if (emmPids != null) {
						if (channel != -1) {
							for (int j = 0; j < emmPids.size(); j++) {
								EMMPIDMapping emmPid = emmPids.get(j);
								int oldEmmPid = emmPid.getOld_emm_pid();
								int newEmmPid = emmPid.getNew_emm_pid();
								if (channel == inChannel
										&& curOldPid == oldEmmPid
										&& curNewPid != newEmmPid) {
									boolean free = false;
									// 1.check pid in usedPids
									free = checkPidInUsedPids(curNewPid);
									if (!free) {
										return pidHas;
									}
									// 2.check pid in filterPids
									free = checkPidInFilterPids(curNewPid);
									if (!free) {
										return pidHas;
									}
									// 3.update outProgramInfos
									updateOutProgramPids(outProgramInfos,
											channel, curOldPid, curNewPid);
									// 4.update usedPids
									updateUsedPids(channel, curOldPid,
											curNewPid);
									// 5.update filterPids
									updateFilterPids(channel, curOldPid,
											curNewPid);
									// 6.update tableInfo
									updateTableInfo(channel, tableModel);
									// 7.update filter pid info pane
									updatePidFilterTableUi();
								}
							}
						}
					}
				}
			}
		}
		return success;
	}

	/**
	 * Sets the new program number on every output program on the given channel whose old number
	 * matches, so a program number shared by several entries is renumbered in all of them.
	 */
	private void updateOutProgramPns(Vector<ProgramListBean> outProgramInfos,
			int channel, int oldPn, int newPn) {
		for (int i = 0; i < outProgramInfos.size(); i++) {
			ProgramListBean programInfo = outProgramInfos.get(i);
			int source = programInfo.getChannel();
			int inPn = programInfo.getOld_programNumber();
			// An old PN of -1 marks a program without a number; such entries are never renumbered.
			if (inPn != -1) {
				if (channel == source && oldPn == inPn) {
					int outPn = programInfo.getNew_programNumber();
					if (newPn != outPn) {
						programInfo.setNew_programNumber(newPn);
					}
				}
			}
		}
	}

	/**
	 * Replaces oldPid with newPid in every PID role of every output program on the channel: PMT,
	 * PCR, elementary, ECM and EMM. A PID used for two roles, such as PCR on the video stream, is
	 * therefore remapped in both.
	 */
	private void updateOutProgramPids(Vector<ProgramListBean> outProgramInfos,
			int channel, int oldPid, int newPid) {
		for (int i = 0; i < outProgramInfos.size(); i++) {
			ProgramListBean programInfo = outProgramInfos.get(i);
			int inChannel = programInfo.getChannel();
			int inPmtPid = programInfo.getOld_pmt_pid();
			// An old value of -1 marks a role the program does not have, and that role is skipped.
			if (inPmtPid != -1) {
				if (channel == inChannel && oldPid == inPmtPid) {
					int outPmtPid = programInfo.getNew_pmt_pid();
					if (newPid != outPmtPid) {
						programInfo.setNew_pmt_pid(newPid);
					}
				}
			}

			int inPcrPid = programInfo.getOld_pcr_pid();
			if (inPcrPid != -1) {
				if (channel == inChannel && oldPid == inPcrPid) {
					int outPcrPid = programInfo.getNew_pcr_pid();
					if (newPid != outPcrPid) {
						programInfo.setNew_pcr_pid(newPid);
					}
				}
			}

			// Programs with no elementary, ECM or EMM list are treated as having none of that
			// role.
			Vector<ElementaryPidMapping> elementaryPids = programInfo
					.getElementaryPids();
			if (elementaryPids != null) {
				for (int j = 0; j < elementaryPids.size(); j++) {
					ElementaryPidMapping elementaryPid = elementaryPids.get(j);
					int inElementaryPid = elementaryPid.getOldElementaryPid();
					if (inElementaryPid != -1) {
						if (channel == inChannel && oldPid == inElementaryPid) {
							int outElementaryPid = elementaryPid
									.getNewElementaryPid();
							if (newPid != outElementaryPid) {
								elementaryPid.setNewElementaryPid(newPid);
							}
						}
					}
				}
			}

			Vector<ECMPIDMapping> ecmPids = programInfo.getEcmPIDs();
			if (ecmPids != null) {
				for (int j = 0; j < ecmPids.size(); j++) {
					ECMPIDMapping ecmPid = ecmPids.get(j);
					int inEcmPid = ecmPid.getOld_ecm_pid();
					if (inEcmPid != -1) {
						if (channel == inChannel && oldPid == inEcmPid) {
							int outEcmPid = ecmPid.getNew_ecm_pid();
							if (newPid != outEcmPid) {
								ecmPid.setNew_ecm_pid(newPid);
							}
						}
					}
				}
			}

			Vector<EMMPIDMapping> emmPids = programInfo.getEmmPIDs();
			if (emmPids != null) {
				for (int j = 0; j < emmPids.size(); j++) {
					EMMPIDMapping emmPid = emmPids.get(j);
					int inEmmPid = emmPid.getOld_emm_pid();
					if (inEmmPid != -1) {
						if (channel == inChannel && oldPid == inEmmPid) {
							int outEmmPid = emmPid.getNew_emm_pid();
							if (newPid != outEmmPid) {
								emmPid.setNew_emm_pid(newPid);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Only the first entry matching channel and old PN is changed. If no entry matches, nothing is
	 * added.
	 */
	private void updateUsedPns(int channel, int oldPn, int newPn) {
		for (int i = 0; i < usedPns.size(); i++) {
			AgentPNInfoMapping usedPn = usedPns.get(i);
			int usedChannel = usedPn.getChannel();
			int usedOldPn = usedPn.getOld_pn();
			if (channel == usedChannel && oldPn == usedOldPn) {
				usedPn.setNew_pn(newPn);
				break;
			}
		}
	}

	/**
	 * Like updateUsedPns: changes only the first match and adds nothing when no entry matches.
	 */
	private void updateUsedPids(int channel, int oldPid, int newPid) {
		for (int i = 0; i < usedPids.size(); i++) {
			AgentPIDInfoMapping usedPid = usedPids.get(i);
			int usedChannel = usedPid.getChannel();
			int usedOldPid = usedPid.getOld_pid();
			if (channel == usedChannel && oldPid == usedOldPid) {
				usedPid.setNew_pid(newPid);
				break;
			}
		}
	}

	/**
	 * Updates the filter entry for this channel and old PID when one exists; otherwise appends a
	 * new entry. The remap then appears in the PID filter table once updatePidFilterTableUi
	 * reloads it.
	 */
	private void updateFilterPids(int channel, int oldPid, int newPid) {
		int existingNewPid = checkPidInFilters(channel, oldPid);
		if (existingNewPid != -1) {
			int size = filterPids.size();
			for (int i = 0; i < size; i++) {
				AgentPIDInfoMapping filterPid = filterPids.get(i);
				int filterChannel = filterPid.getChannel();
				int filterOldPid = filterPid.getOld_pid();
				if (channel == filterChannel && oldPid == filterOldPid) {
					filterPid.setNew_pid(newPid);
					break;
				}
			}
		} else {
			// The new entry records channel, old PID and new PID, which is the same key that
			// checkPidInFilters and later calls look up.
			AgentPIDInfoMapping filterPid = new AgentPIDInfoMapping();
			filterPid.setChannel(channel);
			filterPid.setOld_pid(oldPid);
			filterPid.setNew_pid(newPid);
			filterPids.addElement(filterPid);
		}
	}

	/**
	 * Returns the new PID of the first filter entry for the channel and old PID, or -1 when there
	 * is none.
	 */
	private int checkPidInFilters(int channel, int oldPid) {
		int size = filterPids.size();
		for (int i = 0; i < size; i++) {
			AgentPIDInfoMapping filterPid = filterPids.get(i);
			int filterChannel = filterPid.getChannel();
			int filterOldPid = filterPid.getOld_pid();
			if (channel == filterChannel && oldPid == filterOldPid) {
				int filterNewPid = filterPid.getNew_pid();
				return filterNewPid;
			}
		}
		return -1;
	}

	/**
	 * Copies the selected program's current new values back into the table's new-value column for
	 * every row whose old value matches. It runs after each applied row, so values the list
	 * updates changed in other rows are shown as well.
	 */
	private void updateTableInfo(int channel, OutProgramTableModel tableModel) {
		int rowCount = tableModel.getRowCount();
		int inChannel = selectedProgramInfo.getChannel();
		for (int i = 0; i < rowCount; i++) {
			String type = tableModel.getRowType(i);
			if ("Program Number".equals(type)) {
				int curOldPn = tableModel.getOldValue(i);
				if (channel != -1) {
					int oldPn = selectedProgramInfo.getOld_programNumber();
					if (channel == inChannel && curOldPn == oldPn) {
						int newPn = selectedProgramInfo.getNew_programNumber();
						tableModel.setNewValue(i, newPn);
					}
				}

			} else if ("PMT PID".equals(type)) {
				int curOldPmtPid = tableModel.getOldValue(i);
				if (channel != -1) {
					int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
					if (oldPmtPid != -1) {
						if (channel == inChannel && curOldPmtPid == oldPmtPid) {
							int newPmtPid = selectedProgramInfo
									.getNew_pmt_pid();
							tableModel.setNewValue(i, newPmtPid);
						}
					}
				}
			} else if ("PCR PID".equals(type)) {
				int curOldPcrPid = tableModel.getOldValue(i);
				if (channel != -1) {
					int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
					if (oldPcrPid != -1) {
						if (channel == inChannel && curOldPcrPid == oldPcrPid) {
							int newPcrPid = selectedProgramInfo
									.getNew_pcr_pid();
							tableModel.setNewValue(i, newPcrPid);
						}
					}
				}
			}

			Object key = tableModel.getRowKey(i);
			if (key != null) {
				if (key instanceof ElementaryPidMapping) {
					int curOldElementaryPid = tableModel.getOldValue(i);
					if (channel != -1) {
						Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo
								.getElementaryPids();
						if (elementaryPids != null) {
							// When several mappings share the row's old PID, each one writes the
							// cell and the last match in list order wins.
							for (int j = 0; j < elementaryPids.size(); j++) {
								ElementaryPidMapping elementaryPid = elementaryPids
										.get(j);
								int oldElementaryPid = elementaryPid
										.getOldElementaryPid();
								if (oldElementaryPid != -1) {
									if (channel == inChannel
											&& curOldElementaryPid == oldElementaryPid) {
										int newElementaryPid = elementaryPid
												.getNewElementaryPid();
										tableModel.setNewValue(i,
												newElementaryPid);
									}
								}
							}
						}
					}
				} else if (key instanceof ECMPIDMapping) {
					int curOldEcmPid = tableModel.getOldValue(i);
					if (channel != -1) {
						Vector<ECMPIDMapping> ecmPids = selectedProgramInfo
								.getEcmPIDs();
						if (ecmPids != null) {
							for (int j = 0; j < ecmPids.size(); j++) {
								ECMPIDMapping ecmPid = ecmPids.get(j);
								int oldEcmPid = ecmPid.getOld_ecm_pid();
								if (oldEcmPid != -1) {
									if (channel == inChannel
											&& curOldEcmPid == oldEcmPid) {
										int newEcmPid = ecmPid.getNew_ecm_pid();
										tableModel.setNewValue(i, newEcmPid);
									}
								}
							}
						}
					}
				} else if (key instanceof EMMPIDMapping) {
					int curOldEmmPid = tableModel.getOldValue(i);
					if (channel != -1) {
						Vector<EMMPIDMapping> emmPids = selectedProgramInfo
								.getEmmPIDs();
						if (emmPids != null) {
							for (int j = 0; j < emmPids.size(); j++) {
								EMMPIDMapping emmPid = emmPids.get(j);
								int oldEmmPid = emmPid.getOld_emm_pid();
								if (oldEmmPid != -1) {
									if (channel == inChannel
											&& curOldEmmPid == oldEmmPid) {
										int newEmmPid = emmPid.getNew_emm_pid();
										tableModel.setNewValue(i, newEmmPid);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the PID filter table from scratch so it reflects appended entries as well as
	 * changed ones.
	 */
	private void updatePidFilterTableUi() {
		PidFilterTableModel tableModel = (PidFilterTableModel) pidTable
				.getModel();
		tableModel.clear();
		tableModel.addFilterPidInfos(filterPids);
	}

	/**
	 * Compares only against new PNs and ignores channels. For example, if any used entry already
	 * maps to PN 5, typing 5 fails with value 5.
	 */
	private boolean checkPnInUsedPns(int newPn) {
		for (int i = 0; i < usedPns.size(); i++) {
			AgentPNInfoMapping usedPn = usedPns.get(i);
			int usedNewPn = usedPn.getNew_pn();
			if (newPn == usedNewPn) {
				logger.info("Pn Has In Used");
				setErrorValue(newPn);
				return false;
			}
		}
		return true;
	}

	/**
	 * Like checkPnInUsedPns, but for PIDs. The program's own current PID also counts as used,
	 * which is why callers run it only when the typed value differs from the current one.
	 */
	private boolean checkPidInUsedPids(int newPid) {
		for (int i = 0; i < usedPids.size(); i++) {
			AgentPIDInfoMapping usedPid = usedPids.get(i);
			int usedNewPid = usedPid.getNew_pid();
			if (newPid == usedNewPid) {
				logger.info("Pid Has In Used");
				setErrorValue(newPid);
				return false;
			}
		}
		return true;
	}

	/**
	 * Compares against the new PIDs of all filter entries on every channel.
	 */
	private boolean checkPidInFilterPids(int newPid) {
		for (int i = 0; i < filterPids.size(); i++) {
			AgentPIDInfoMapping filterPid = filterPids.get(i);
			int filterNewPid = filterPid.getNew_pid();
			if (newPid == filterNewPid) {
				logger.info("Pid Has In Filter");
				setErrorValue(newPid);
				return false;
			}
		}
		return true;
	}

	/**
	 * Records the conflicting value read by the warning dialogs in actionPerformed.
	 */
	private void setErrorValue(int newValue) {
		this.value = newValue;
	}
}
