/*
 * Edits a table cell holding a trap entity by showing a checkbox beside an icon label. Opening the
 * editor loads the trap into the shared field. Ticking the box marks the trap resolved and reports
 * it to AlarmManager.
 */
package cn.com.cysavo.netmgr.alarm.ui.controler;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.resource.AlarmImagesResources;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class MyCustomCellEditor extends AbstractCellEditor implements TableCellEditor {
	private JPanel panel = new JPanel();
	private JLabel rtn;
	private JCheckBox jcb;
	/**
	 * Set by getTableCellEditorComponent and read by the checkbox listener, so the listener always
	 * acts on the trap most recently opened for editing.
	 */
	private TrapEntityIF trap;

	public MyCustomCellEditor() {
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.weightx = 0.5;
		jcb = new JCheckBox();
		panel.add(jcb, gbc);
		rtn = new JLabel();
		gbc.gridx = 1;
		gbc.weightx = 2.0;
		panel.add(rtn, gbc);

		jcb.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The flag always follows the checkbox. AlarmManager is called only when the box
				// becomes ticked, so unticking just clears the flag on the entity.
				trap.setResolve(jcb.isSelected());
				if (trap.isResolve()) {
					AlarmManager.getInstance().resolveTrapItem(trap.getId());
				}
			}

		});
	}

	public Object getCellEditorValue() {
		// The edited value is the trap object itself, not a Boolean, so the model gets back the
		// entity it supplied.
		return trap;

	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

		// The cell value must be a TrapEntityIF; the cast fails on any other type.
		trap = (TrapEntityIF) value;
		String level = trap.getSecurityLevel();
		// Only ERROR and FATAL set an icon here, matched without regard to case.
		if (level.compareToIgnoreCase("ERROR") == 0) {
			rtn.setIcon(AlarmImagesResources.getImageIcon("Error.gif"));
		}
		if (level.compareToIgnoreCase("FATAL") == 0) {
			rtn.setIcon(AlarmImagesResources.getImageIcon("fatal2.gif"));
		}
		// Brings the checkbox into line with the entity's current resolve flag before the panel is
		// shown.
		jcb.setSelected(trap.isResolve());
		return panel;
	}
}
