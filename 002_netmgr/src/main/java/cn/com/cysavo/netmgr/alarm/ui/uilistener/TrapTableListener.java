/*
 * Opens a detail window for a trap when a row of a trap table is double-clicked. mouseClicked maps
 * the selected view row to a model index and fetches the TrapEntityIF from the table's
 * DataModelIF. initUI then builds a new frame holding a read-only two-column table of labelled
 * fields and a close button. Each double-click creates a fresh frame, and the other mouse events
 * are ignored.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.logging.ui.CloseHisInfoUiListener;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;

public class TrapTableListener implements MouseListener {

	@Override
	public void mouseClicked(MouseEvent e) {
		// The event source must be a JTable whose model implements DataModelIF; otherwise the
		// casts throw ClassCastException.
		JTable table = (JTable) e.getSource();
		if (e.getClickCount() == 2){
			DataModelIF dataModel = (DataModelIF) table.getModel();
			// convertRowIndexToModel picks the right entity when the view is sorted or filtered,
			// e.g. view row 0 may map to model row 5.
			TrapEntityIF trapentity = dataModel.getTrapEntity(table.convertRowIndexToModel(table.getSelectedRow()));
			JFrame frame = initUI(trapentity);
			frame.setLocationRelativeTo(AgentsMgrUIFrame2.mainFrame);
			frame.show();
		}
	}

	private JFrame initUI(TrapEntityIF trapentity) {
		JFrame rtn = new JFrame(PropertySet.getInstance().getLanProperty("Detail Info"));
		rtn.setLayout(new BorderLayout());
		// Nine rows, one per field, with the label in column 0 and the value in column 1;
		// disabling the table makes it read-only.
		JTable table = new JTable(9, 2);
		table.setEnabled(false);
		table.setValueAt(PropertySet.getInstance().getLanProperty("IP")+":", 0, 0);
		table.setValueAt(trapentity.getIp(), 0, 1);
		table.setValueAt(PropertySet.getInstance().getLanProperty("Level")+":", 1, 0);
		table.setValueAt(trapentity.getSecurityLevel(), 1, 1);
		table.setValueAt(PropertySet.getInstance().getLanProperty("Trap Time")+":", 2,0);
		table.setValueAt(trapentity.getTimeStampString(), 2,1);
		table.setValueAt(PropertySet.getInstance().getLanProperty("Log Time")+":", 3, 0);
		// getSystemTime is passed to Date as epoch milliseconds, so the log time is shown in
		// Date's default text form.
		table.setValueAt(new Date(trapentity.getSystemTime()), 3,1);
		table.setValueAt(PropertySet.getInstance().getLanProperty("Community Name")+":", 4,0);
		table.setValueAt(trapentity.getCommunityName(), 4,1);
		table.setValueAt(PropertySet.getInstance().getLanProperty("Device")+":", 5,0);
		table.setValueAt(trapentity.getDeviceName(), 5,1);
		table.setValueAt(PropertySet.getInstance().getLanProperty("Description")+":", 6,0);
		table.setValueAt(trapentity.getTrapDescription(), 6,1);
		table.setValueAt(PropertySet.getInstance().getLanProperty("Channel")+":", 7, 0);
		table.setValueAt(trapentity.getChannel(), 7,1);
		table.setValueAt(PropertySet.getInstance().getLanProperty("Advice")+":", 8, 0);
		table.setValueAt(trapentity.getAdvice(), 8,1);

		rtn.getContentPane().add(table, BorderLayout.CENTER);
		// The 300 by 150 preferred size drives pack(), which sizes the frame around the table and
		// the button.
		table.setPreferredSize(new Dimension(300,150));
		
		JButton btn = new JButton(PropertySet.getInstance().getLanProperty("Close"));
		btn.setSize(new Dimension(80, 25));
		btn.addActionListener(new CloseHisInfoUiListener(rtn));
		rtn.getContentPane().add(btn,BorderLayout.SOUTH);
		rtn.pack();
		// Closing from the title bar disposes only this detail frame; the close button's listener
		// is given the same frame to act on.
		rtn.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		return rtn;
	}

	/**
	 * The remaining MouseListener methods are empty; only clicks are handled.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

}
