/*
 * Checks the input and output PID typed into the add-PID dialog. If both pass, it appends a new
 * mapping to the pane's PID list and table model and closes the dialog. Checks run in the order
 * format, empty, range, then duplicate, and the first failure shows a warning and stops.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AddPidInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.PIDFilterTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class OkPidInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private JTable table;
	private AddPidInfoPane pane = null;
	private AgentPIDInfoMapping pidInfo = null;
	private Vector<AgentPIDInfoMapping> pidInfos = null;
	private int inPidFlag = -1;
	private int outPidFlag = -1;

	public OkPidInfoListener(AddPidInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o instanceof JButton) {
			String actionCmd = e.getActionCommand();
			if ("OK".equals(actionCmd)) {
				logger.info("OK PidInfo");
				// Both flags are reset to 1 on every click, so a duplicate found on an earlier
				// attempt does not block a later valid entry.
				inPidFlag = 1;
				outPidFlag = 1;
				pidInfos = pane.getPidInfos();
				table = pane.getTable();
				PIDFilterTableModel tableModel = (PIDFilterTableModel) table.getModel();
				int source = pane.getSource();
				int inPid = pane.getInPid();
				int outPid = pane.getOutPid();
				// The pane reports -2 for badly formatted text and -1 for an empty field; these
				// codes are handled before the range test.
				if (inPid == -2 || outPid == -2) {
					JOptionPane.showMessageDialog(pane, "The Input Format is not correct", "Warning", JOptionPane.WARNING_MESSAGE);
					return;
				}
				if (inPid == -1 || outPid == -1) {
					JOptionPane.showMessageDialog(pane, "Inputs Text not to be able for to be spatial", "Warning", JOptionPane.WARNING_MESSAGE);
					return;
				}
				// Accepted PIDs run from 1 to 8190; for example, 0 or 8191 triggers the range
				// warning.
				if (inPid <= 0 || inPid >= 8191 || outPid <= 0 || outPid >= 8191) {
					JOptionPane.showMessageDialog(pane, "The PID scope is 0~0x1FFF", "Warning", JOptionPane.WARNING_MESSAGE);
					return;
				}
				logger.info("pidInfos's size = " + pidInfos.size());
				int size = pidInfos.size();
				for (int i = 0; i < size; i++) {
					pidInfo = pidInfos.get(i);
					int channel = pidInfo.getChannel();
					int oldPid = pidInfo.getOld_pid();
					int newPid = pidInfo.getNew_pid();
					// Duplicates count only on the same source channel: PID 100 already mapped on
					// channel 1 blocks channel 1 but not channel 2. The loop stops at the first
					// entry matching either PID, and the in PID is tested first.
					if (source == channel && inPid == oldPid) {
						inPidFlag = 0;
						break;
					}
					if (source == channel && outPid == newPid) {
						outPidFlag = 0;
						break;
					}
				}
				if (inPidFlag == 0) {
					JOptionPane.showMessageDialog(pane, "In PID already existed", "Warning", JOptionPane.WARNING_MESSAGE);
					return;
				}
				if (outPidFlag == 0) {
					JOptionPane.showMessageDialog(pane, "Out PID already existed", "Warning", JOptionPane.WARNING_MESSAGE);
					return;
				}
				if (inPidFlag == 1 && outPidFlag == 1) {
					pidInfo = new AgentPIDInfoMapping();
					pidInfo.setChannel(source);
					pidInfo.setOld_pid(inPid);
					pidInfo.setNew_pid(outPid);
					// The pane's vector and the table model are both updated so the stored list
					// and the shown rows stay in step.
					pidInfos.addElement(pidInfo);
					tableModel.addPid(pidInfo);
					pane.dispose();
				}
			}
		}
	}
}
