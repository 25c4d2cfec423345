/*
 * Checks the input and output service IDs typed into the add-service dialog. If both pass, it
 * appends a new program filter entry to the pane's list and table model and closes the dialog.
 * Checks run in the order format, empty, range, then duplicate on the chosen source channel, and
 * the first failure shows a warning and returns.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AddSidInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.ProgramFilterTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class OkSidInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private JTable table;
	private AddSidInfoPane pane = null;
	private ProgramFilterInfo programFilterInfo = null;
	private Vector<ProgramFilterInfo> programFilterInfos = null;
	private int sidInFlag = -1;
	private int sidOutFlag = -1;

	public OkSidInfoListener(AddSidInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o instanceof JButton) {
			String actionCmd = e.getActionCommand();
			if ("OK".equals(actionCmd)) {
				logger.info("OK Sid Info");
				// Both flags are reset to 1 on every click, so an earlier duplicate does not block
				// a later valid entry.
				sidInFlag = 1;
				sidOutFlag = 1;
				programFilterInfos = pane.getProgramFilterInfos();
				table = pane.getTable();
				ProgramFilterTableModel tableModel = (ProgramFilterTableModel) table.getModel();
				int source = pane.getSource();
				int sidIn = pane.getSidIn();
				int sidOut = pane.getSidOut();
				// The pane reports -2 for badly formatted text and -1 for an empty field, and both
				// are handled before the range test.
				if (sidIn == -2 || sidOut == -2) {
					JOptionPane.showMessageDialog(pane, "The Input Format is not correct", "Warning", JOptionPane.WARNING_MESSAGE);
					return;
				}
				if (sidIn == -1 || sidOut == -1) {
					JOptionPane.showMessageDialog(pane, "Inputs Text not to be able for to be spatial", "Warning", JOptionPane.WARNING_MESSAGE);
					return;
				}
				// Accepted service IDs run from 1 to 65534; for example, 0 or 65535 triggers the
				// range warning.
				if (sidIn <= 0 || sidIn >= 65535 || sidOut <= 0 || sidOut >= 65535) {
					JOptionPane.showMessageDialog(pane, "The Service ID scope is 0~0xFFFF", "Warning", JOptionPane.WARNING_MESSAGE);
					return;
				}
				int size = programFilterInfos.size();
				logger.info("programFilterInfos's size = " + size);
				for (int i = 0; i < size; i++) {
					programFilterInfo = programFilterInfos.get(i);
					int channel = programFilterInfo.getChannel();
					// Either stored ID may be null, and the null tests below skip such an entry
					// for that comparison instead of unboxing it.
					Integer oldSid = programFilterInfo.getIn_serviceId();
					Integer newSid = programFilterInfo.getOut_serviceId();
					// An unset service ID is -1, outside the accepted range, so it never counts as a
					// duplicate.
					if (oldSid != null && source == channel && sidIn == oldSid.intValue()) {
						sidInFlag = 0;
						break;
					}
					// A match counts only on the same channel: service ID 5 already used as output
					// on channel 2 blocks channel 2 only. The loop stops at the first entry
					// matching either ID.
					if (newSid != null && source == channel && sidOut == newSid.intValue()) {
						sidOutFlag = 0;
						break;
					}
				}
				if (sidInFlag == 0) {
					JOptionPane.showMessageDialog(pane, "Service ID In already existed", "Warning", JOptionPane.WARNING_MESSAGE);
					return;
				}
				if (sidOutFlag == 0) {
					JOptionPane.showMessageDialog(pane, "Service ID Out already existed", "Warning", JOptionPane.WARNING_MESSAGE);
					return;
				}
				if (sidInFlag == 1 && sidOutFlag == 1) {
					// Only the channel and the two IDs come from the dialog; the service name and
					// the ECM start and stop values start out empty.
					programFilterInfo = new ProgramFilterInfo();
					programFilterInfo.setChannel(source);
					programFilterInfo.setIn_serviceId(sidIn);
					programFilterInfo.setServiceName("");
					programFilterInfo.setOut_serviceId(sidOut);
					programFilterInfo.setEcmStart("");
					programFilterInfo.setEcmStop("");
					// The list and the table model are both updated so the stored entries and the
					// shown rows match.
					programFilterInfos.addElement(programFilterInfo);
					tableModel.addSid(programFilterInfo);
					pane.dispose();
				}
			}
		}
	}
}
