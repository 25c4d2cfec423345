/*
 * Paints a table cell with its value as text and a background set by the severity of the row's
 * trap entity. INFO is light gray and WARN yellow. ERROR is red and FATAL orange while unresolved,
 * and both turn green once a resolution time is set. Any other level is green. Selected cells get
 * blue text and no background color.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class TrapTableColorRenderer implements TableCellRenderer
{
    public TrapTableColorRenderer()
    {

    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {

        JLabel rtn = new JLabel();
        rtn.setOpaque(true);
        rtn.setText(String.valueOf(value));
        // The entity is read from model column 0 after mapping the view row through any sorting,
        // so that column must hold a TrapEntityIF for every row.
        TrapEntityIF trapEntity = (TrapEntityIF) table.getModel().getValueAt(
                table.convertRowIndexToModel(row), 0);

        // A null level throws on the first comparison; matching ignores case.
        String level = trapEntity.getSecurityLevel();
        if (!isSelected)
        {
            if (level.compareToIgnoreCase("INFO") == 0)
            {
                rtn.setBackground(Color.LIGHT_GRAY);
            }
            else if (level.compareToIgnoreCase("WARN") == 0)
            {
                rtn.setBackground(Color.YELLOW);
            }
            else if (level.compareToIgnoreCase("ERROR") == 0)
            {

                // Resolved means a non-null, non-empty resolution time.
                if (trapEntity.getResolutionTime() == null
                        || trapEntity.getResolutionTime().equals(""))
                {
                    rtn.setBackground(Color.RED);
                }
                else
                {
                    rtn.setBackground(Color.green);
                }
            }
            else if (level.compareToIgnoreCase("FATAL") == 0)
            {
                if (trapEntity.getResolutionTime() == null
                        || trapEntity.getResolutionTime().equals(""))
                {
                    rtn.setBackground(new Color(255, 127, 42));// 橙色
                }
                else
                {
                    rtn.setBackground(Color.green);
                }
            }
            else
            {
                rtn.setBackground(Color.GREEN);
            }
        }
        else
        {
            rtn.setForeground(Color.BLUE);
        }
        return rtn;
    }
}
