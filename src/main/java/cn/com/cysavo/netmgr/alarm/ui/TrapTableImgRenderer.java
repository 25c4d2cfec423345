/*
 * Shows a trap's severity as a centered icon. The cell value itself must be a TrapEntityIF, and
 * its level selects info.gif, warn.gif, Error.gif or fatal2.gif, with info.gif for unknown levels.
 * Unselected cells also get the same background scheme as TrapTableColorRenderer, where ERROR and
 * FATAL turn green once a resolution time is present. Selected cells keep the icon but get no
 * background color. Icons are fetched from AlarmImagesResources on every render.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.resource.AlarmImagesResources;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class TrapTableImgRenderer implements TableCellRenderer
{

    public TrapTableImgRenderer()
    {

    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        // Unlike the color renderer, the entity comes from the cell value, not from model column
        // 0, so this renderer suits only a column whose values are entities.
        TrapEntityIF trapEnitity = (TrapEntityIF) value;
        // A null level throws on the first comparison; case is ignored.
        String level = trapEnitity.getSecurityLevel();
        JLabel rtn = new JLabel();
        rtn.setOpaque(true);
        if (!isSelected)
        {
            if (level.compareToIgnoreCase("INFO") == 0)
            {
                rtn.setIcon(AlarmImagesResources.getImageIcon("info.gif"));
                rtn.setBackground(Color.LIGHT_GRAY);
            }
            else if (level.compareToIgnoreCase("WARN") == 0)
            {
                rtn.setIcon(AlarmImagesResources.getImageIcon("warn.gif"));
                rtn.setBackground(Color.YELLOW);
            }
            else if (level.compareToIgnoreCase("ERROR") == 0)
            {
                rtn.setIcon(AlarmImagesResources.getImageIcon("Error.gif"));
                // Resolved means a non-null, non-empty resolution time; ERROR stays red until
                // then.
                if (trapEnitity.getResolutionTime() == null
                        || trapEnitity.getResolutionTime().equals(""))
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
                rtn.setIcon(AlarmImagesResources.getImageIcon("fatal2.gif"));
                if (trapEnitity.getResolutionTime() == null
                        || trapEnitity.getResolutionTime().equals(""))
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
                // Any unrecognized level, including an empty string, gets the INFO icon on green.
                rtn.setIcon(AlarmImagesResources.getImageIcon("info.gif"));
                rtn.setBackground(Color.GREEN);
            }
        }
        else
        {
            // The selected branch only repeats the icon choice; no background or foreground is
            // set.
            if (level.compareToIgnoreCase("INFO") == 0)
            {
                rtn.setIcon(AlarmImagesResources.getImageIcon("info.gif"));
            }
            else if (level.compareToIgnoreCase("WARN") == 0)
            {
                rtn.setIcon(AlarmImagesResources.getImageIcon("warn.gif"));
            }
            else if (level.compareToIgnoreCase("ERROR") == 0)
            {
                rtn.setIcon(AlarmImagesResources.getImageIcon("Error.gif"));
            }
            else if (level.compareToIgnoreCase("FATAL") == 0)
            {
                rtn.setIcon(AlarmImagesResources.getImageIcon("fatal2.gif"));
            }
            else
            {
                rtn.setIcon(AlarmImagesResources.getImageIcon("info.gif"));
            }
        }

        rtn.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        return rtn;
    }

}
