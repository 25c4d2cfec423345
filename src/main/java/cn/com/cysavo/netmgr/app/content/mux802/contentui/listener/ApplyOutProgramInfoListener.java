/*
 * Validates and applies the edits made in the output program info pane when its "Ok" button fires.
 * actionPerformed first copies the pane's state into fields that the helpers read. It then runs
 * two checks in order: isValueInStandard rejects any new non-program-number value in 0 to 31.
 * isValueRepeat walks every table row; each changed program number or PID is checked against those
 * already used on the output channel and, if free, is written through ProgramDispose4EditIF, after
 * which getCorrectTableInfo copies the program bean's new values back into the table. A conflict
 * records the offending number via setErrorValue and returns a marker string, which becomes a
 * warning dialog. On success the program's tree label and service names are updated.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.OutProgramTableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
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

public class ApplyOutProgramInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private OutProgramInfoPane pane = null;
	private ProgramListBean selectedProgramInfo = null;
	private PropertySet languageSet = null;
	private ProgramDispose4EditIF programDispose4EditIF = null;
	private DefaultMutableTreeNode selectedNode = null;
	private JTree outTree = null;

	/**
	 * Result markers returned by the two check methods and compared with equals in
	 * actionPerformed.
	 */
	private String success = "success";
	private String standardHasPIDError = "standardHasPID";
	private String pnHas = "pnHas";
	private String pidHas = "pidHas";
	/**
	 * Passed to updatePidIncludeFilter only for ECM and EMM rows; PCR and elementary rows always
	 * pass false.
	 */
	private boolean delCa = false;
	/**
	 * Output channel whose used program numbers and PIDs are checked; -1 until the first "Ok".
	 */
	private int outChannel = -1;
	/**
	 * Last conflicting number, set only through setErrorValue and shown at the start of the
	 * warning text.
	 */
	private int value = -1;

	public ApplyOutProgramInfoListener(OutProgramInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Only a JButton with action command "Ok" triggers the apply; any other event is ignored.
	 */
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if ((o instanceof JButton)
				&& "Ok".equals(arg0.getActionCommand())) {
			logger.info("apply Program Info");
			JTable programInfoTable = pane.getProgramInfoTable();
			OutProgramTableModel programTableModel = (OutProgramTableModel) programInfoTable
					.getModel();
			// These are stored in fields rather than locals because isValueRepeat and
			// getCorrectTableInfo read them.
			outTree = pane.getOutTree();
			selectedNode = pane.getSelectedNode();
			selectedProgramInfo = pane.getSelectedProgramInfo();
			programDispose4EditIF = pane.getProgramDispose4EditIF();
			outChannel = pane.getOutChannel();
			delCa = pane.isDelCa();

			// The pane's input source; -1 skips every PID change and every table refresh in the
			// helpers, but not program number changes.
			int channel = pane.getInputSource();
			String service_name = pane
					.getServiceName();
			String service_provider_name = pane
					.getServiceProviderName();
			String s = null;
			s = isValueInStandard(programTableModel);
			// All three failure cases show the same "Exist Another" warning, prefixed with the
			// number held in value.
			if (s.equals(standardHasPIDError)) {
				MyOptionPane.showMessageDialog(pane, value + " "
						+ languageSet.getLanProperty("Exist Another"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if (s.equals(success)) {
				// Rows are applied one at a time, so changes written for earlier rows stay applied
				// when a later row returns pnHas or pidHas.
				s = isValueRepeat(channel, programTableModel);
				if (s.equals(pnHas)) {
					MyOptionPane.showMessageDialog(pane, value + " "
							+ languageSet.getLanProperty("Exist Another"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				} else if (s.equals(pidHas)) {

					MyOptionPane.showMessageDialog(pane, value + " "
							+ languageSet.getLanProperty("Exist Another"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				} else if (s.equals(success)) {
					// The number is read back from the program bean, not the table, so the label
					// shows what the bean holds after the edits.
					int newPn = selectedProgramInfo.getNew_programNumber();

					// Assumes the selected program node has a child;
					// DefaultMutableTreeNode.getChildAt(0) throws when it has none.
					DefaultMutableTreeNode newPnNode = (DefaultMutableTreeNode) selectedNode
							.getChildAt(0);
					newPnNode.setUserObject("PN:" + newPn);

					selectedProgramInfo.setService_name(service_name);
					selectedProgramInfo
							.setService_provider_name(service_provider_name);
					// The repaint is posted to the event queue and runs after this handler
					// returns.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							outTree.updateUI();
						}
					});

				}
			}
		}
	}

	/**
	 * 判断面板上除 Program Number 外的新值是否落在保留的 PID 范围 0~31 内
	 * 
	 * @param tableModel
	 * @return
	 */
	private String isValueInStandard(OutProgramTableModel tableModel) {
		// Example: rows Program Number 100 and PMT PID 20 give PN skipped, then 20 falls in 0 to
		// 31, so value becomes 20 and standardHasPID is returned. Negative values such as -1 pass,
		// as does every value above 31.
		int rowCount = tableModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			String type = tableModel.getRowType(i);
			if (!type.equals("Program Number")) {
				int new_value = tableModel.getNewValue(i);
				if (new_value >= 0 && new_value <= 31) {
					setErrorValue(new_value);
					return standardHasPIDError;
				}
			}
		}
		return success;
	}

	/**
	 * 判断新设置的 program number、pmt pid、pcr pid、es pid、ecm pid、emm pid
	 * 是否已在输出通道中被使用；未被使用时更新相应信息并刷新表格
	 * 
	 * @param channel
	 * @param tableModel
	 * @return
	 */
	private String isValueRepeat(int channel, OutProgramTableModel tableModel) {
		// The program's own input channel; PID rows are applied only when the pane's input source
		// equals it.
		int inChannel = selectedProgramInfo.getChannel();
		int rowCount = tableModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			String type = tableModel.getRowType(i);
			// The program number row needs no channel match; it compares the table's new value
			// with the bean's current new value.
			if (type.equals("Program Number")) {
				int curOldPn = tableModel.getOldValue(i);
				int curNewPn = tableModel.getNewValue(i);
				int newPn = selectedProgramInfo.getNew_programNumber();
				// Example: bean new PN 5, table new 7. isPnInUsedPns(outChannel, 7) is asked, and
				// if 7 is free updatePn4Edit moves the program from 5 to 7. An unchanged row is
				// skipped.
				if (curNewPn != newPn) {
					boolean b = programDispose4EditIF.isPnInUsedPns(outChannel,
							curNewPn);
					if (b) {
						setErrorValue(curNewPn);
						return pnHas;
					}

					programDispose4EditIF.updatePn4Edit(outChannel, channel,
							curOldPn, curNewPn);
					getCorrectTableInfo(channel, tableModel);
				}

			} else if (type.equals("PMT PID")) {
				int curOldPmtPid = tableModel.getOldValue(i);
				int curNewPmtPid = tableModel.getNewValue(i);
				int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
				int newPmtPid = selectedProgramInfo.getNew_pmt_pid();
				// The table row is matched to the program by its old PID; a PMT change is checked
				// only against used PIDs, not filter PIDs, and goes through updatePidExFilter.
				if (channel != -1 && channel == inChannel
						&& curOldPmtPid == oldPmtPid
						&& curNewPmtPid != newPmtPid) {
					boolean b = false;
					b = programDispose4EditIF.isPidInUsedPids(outChannel,
							curNewPmtPid);
					if (b) {
						setErrorValue(curNewPmtPid);
						return pidHas;
					}
					programDispose4EditIF.updatePidExFilter(outChannel, channel,
							curOldPmtPid, curNewPmtPid);
					getCorrectTableInfo(channel, tableModel);
				}
			} else if (type.equals("PCR PID")) {
				int curOldPcrPid = tableModel.getOldValue(i);
				int curNewPcrPid = tableModel.getNewValue(i);
				int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
				int newPcrPid = selectedProgramInfo.getNew_pcr_pid();
				if (channel != -1 && channel == inChannel
						&& curOldPcrPid == oldPcrPid
						&& curNewPcrPid != newPcrPid) {
					boolean b = false;
					b = programDispose4EditIF.isPidInUsedPids(outChannel,
							curNewPcrPid);
					if (b) {
						setErrorValue(curNewPcrPid);
						return pidHas;
					}
					// A PCR PID must also not match a PID filter entry on the output channel; a
					// non-null mapping means it is taken.
					AgentPIDInfoMapping filterPid = programDispose4EditIF
							.isPidInFilterPids(outChannel, curNewPcrPid);
					if (filterPid != null) {
						setErrorValue(curNewPcrPid);
						return pidHas;
					}
					programDispose4EditIF.updatePidIncludeFilter(outChannel,
							channel, curOldPcrPid, curNewPcrPid, false);
					getCorrectTableInfo(channel, tableModel);
					pane.updatePidFilterUi();
				}
			}
			// The key test runs for every row, including the program number, PMT and PCR rows;
			// only keys of the three mapping types are handled.
			Object key = tableModel.getRowkey(i);
			if (key != null) {
				if (key instanceof ElementaryPidMapping) {
					int curOldPid = tableModel.getOldValue(i);
					int curNewPid = tableModel.getNewValue(i);
					Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo
							.getElementaryPids();
					if (elementaryPids != null && channel != -1) {
						// Every elementary mapping of the program is checked; the row applies to
						// the one whose old PID equals the row's old value and whose new PID
						// differs from the row's new value.
						for (int m1 = 0; m1 < elementaryPids.size(); m1++) {
							ElementaryPidMapping elementaryPid = elementaryPids
									.get(m1);
							int oldElementaryPid = elementaryPid
									.getOldElementaryPid();
							int newElementaryPid = elementaryPid
									.getNewElementaryPid();
							if (channel == inChannel
									&& curOldPid == oldElementaryPid
									&& curNewPid != newElementaryPid) {
								boolean b = false;
								b = programDispose4EditIF.isPidInUsedPids(
										outChannel, curNewPid);
								if (b) {
									setErrorValue(curNewPid);
									return pidHas;
								}
								AgentPIDInfoMapping pidInfo = programDispose4EditIF
										.isPidInFilterPids(outChannel,
												curNewPid);
								if (pidInfo != null) {
									setErrorValue(curNewPid);
									return pidHas;
								}
								programDispose4EditIF
										.updatePidIncludeFilter(outChannel,
												channel, curOldPid, curNewPid,
												false);
								getCorrectTableInfo(channel, tableModel);
								pane.updatePidFilterUi();
							}
						}
					}
				} else if (key instanceof ECMPIDMapping) {
					int curOldEcmPid = tableModel.getOldValue(i);
					int curNewEcmPid = tableModel.getNewValue(i);
					Vector<ECMPIDMapping> ecmPids = selectedProgramInfo
							.getEcmPIDs();
					if (ecmPids != null && channel != -1) {
						for (int m1 = 0; m1 < ecmPids.size(); m1++) {
							ECMPIDMapping ecmPid = ecmPids.get(m1);
							int oldEcmPid = ecmPid.getOld_ecm_pid();
							int newEcmPid = ecmPid.getNew_ecm_pid();
							if (channel == inChannel
									&& curOldEcmPid == oldEcmPid
									&& curNewEcmPid != newEcmPid) {
								// ECM changes follow the same used-PID then filter-PID checks as
								// elementary PIDs, but pass delCa to the update.
								boolean b = false;
								b = programDispose4EditIF.isPidInUsedPids(
										outChannel, curNewEcmPid);
								if (b) {
									setErrorValue(curNewEcmPid);
									return pidHas;
								}
								AgentPIDInfoMapping pidInfo = programDispose4EditIF
										.isPidInFilterPids(outChannel,
												curNewEcmPid);
								if (pidInfo != null) {
									setErrorValue(curNewEcmPid);
									return pidHas;
								}
								programDispose4EditIF
										.updatePidIncludeFilter(outChannel,
												channel, curOldEcmPid,
												curNewEcmPid, delCa);
								getCorrectTableInfo(channel, tableModel);
								pane.updatePidFilterUi();
							}
						}
					}
				} else if (key instanceof EMMPIDMapping) {
					int curOldEmmPid = tableModel.getOldValue(i);
					int curNewEmmPid = tableModel.getNewValue(i);
					Vector<EMMPIDMapping> emmPids = selectedProgramInfo
							.getEmmPIDs();
					if (emmPids != null && channel != -1) {
						for (int m1 = 0; m1 < emmPids.size(); m1++) {
							EMMPIDMapping emmPid = emmPids.get(m1);
							int oldEmmPid = emmPid.getOld_emm_pid();
							int newEmmPid = emmPid.getNew_emm_pid();
							if (channel == inChannel
									&& curOldEmmPid == oldEmmPid
									&& curNewEmmPid != newEmmPid) {
								// EMM changes mirror the ECM branch, including passing delCa.
								boolean b = false;
								b = programDispose4EditIF.isPidInUsedPids(
										outChannel, curNewEmmPid);
								if (b) {
									setErrorValue(curNewEmmPid);
									return pidHas;
								}
								AgentPIDInfoMapping pidInfo = programDispose4EditIF
										.isPidInFilterPids(outChannel,
												curNewEmmPid);
								if (pidInfo != null) {
									setErrorValue(curNewEmmPid);
									return pidHas;
								}
								programDispose4EditIF
										.updatePidIncludeFilter(outChannel,
												channel, curOldEmmPid,
												curNewEmmPid, delCa);
								getCorrectTableInfo(channel, tableModel);
								pane.updatePidFilterUi();
							}
						}
					}
				}

			}
		}

		// Reached only when no row conflicted; an empty table also returns success.
		return success;
	}

	/**
	 * 用节目实例中保存的新值更新表格中对应行的新值
	 * 
	 * @param channel
	 * @param tableModel
	 */
	private void getCorrectTableInfo(int channel, OutProgramTableModel tableModel) {
		// Copies the bean's new values into the table's new column for each row whose old value
		// matches the bean's old value on the same input channel, so later rows in isValueRepeat
		// compare against the updated state. Example: PMT row old 256, bean old 256 and new 300,
		// so the row's new value becomes 300.
		int rowCount = tableModel.getRowCount();
		int inChannel = selectedProgramInfo.getChannel();
		for (int i = 0; i < rowCount; i++) {
			String type = tableModel.getRowType(i);
			// The program number row is refreshed without the -1 guard that the PID rows use.
			if (type.equals("Program Number")) {
				int curOldPn = tableModel.getOldValue(i);
				if (channel != -1) {
					int oldPn = selectedProgramInfo.getOld_programNumber();
					if (channel == inChannel && curOldPn == oldPn) {
						int newPn = selectedProgramInfo.getNew_programNumber();
						tableModel.setNewValue(i, newPn);
					}
				}
			} else if (type.equals("PMT PID")) {
				int curOldPmtPid = tableModel.getOldValue(i);
				if (channel != -1) {
					int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
					// An old PID of -1 in the bean is never matched, so such rows keep their table
					// value.
					if (oldPmtPid != -1 && channel == inChannel
							&& curOldPmtPid == oldPmtPid) {
						int newPmtPid = selectedProgramInfo.getNew_pmt_pid();
						tableModel.setNewValue(i, newPmtPid);
					}
				}
			} else if (type.equals("PCR PID")) {
				int curOldPcrPid = tableModel.getOldValue(i);
				if (channel != -1) {
					int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
					if (oldPcrPid != -1 && channel == inChannel
							&& curOldPcrPid == oldPcrPid) {
						int newPcrPid = selectedProgramInfo.getNew_pcr_pid();
						tableModel.setNewValue(i, newPcrPid);
					}
				}
			}
			Object key = tableModel.getRowkey(i);
			if (key != null) {
				if (key instanceof ElementaryPidMapping) {
					int curOldElementaryPid = tableModel.getOldValue(i);
					if (channel != -1) {
						Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo
								.getElementaryPids();
						if (elementaryPids != null) {
							// If several mappings share an old PID, the last match in the list
							// sets the row's value.
							for (int m1 = 0; m1 < elementaryPids.size(); m1++) {
								ElementaryPidMapping elementaryPid = elementaryPids
										.get(m1);
								int oldElementaryPid = elementaryPid
										.getOldElementaryPid();
								if (oldElementaryPid != -1
										&& channel == inChannel
										&& curOldElementaryPid == oldElementaryPid) {
									int newElementaryPid = elementaryPid
											.getNewElementaryPid();
									tableModel.setNewValue(i, newElementaryPid);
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
							for (int m1 = 0; m1 < ecmPids.size(); m1++) {
								ECMPIDMapping ecmPid = ecmPids.get(m1);
								int oldEcmPid = ecmPid.getOld_ecm_pid();
								if (oldEcmPid != -1 && channel == inChannel
										&& curOldEcmPid == oldEcmPid) {
									int newEcmPid = ecmPid.getNew_ecm_pid();
									tableModel.setNewValue(i, newEcmPid);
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
							for (int m1 = 0; m1 < emmPids.size(); m1++) {
								EMMPIDMapping emmPid = emmPids.get(m1);
								int oldEmmPid = emmPid.getOld_emm_pid();
								if (oldEmmPid != -1 && channel == inChannel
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

	/**
	 * The only writer of value; it is called just before each error marker is returned.
	 */
	private void setErrorValue(int new_value) {
		value = new_value;
	}
}
