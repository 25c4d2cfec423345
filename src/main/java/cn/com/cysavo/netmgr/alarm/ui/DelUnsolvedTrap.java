/*
 * Builds a left-aligned toolbar holding a delete button and a clear button, each with an icon and
 * a localized tooltip. No actions are attached here, so callers fetch the buttons through the
 * getters and register their own listeners.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.resource.AlarmImagesResources;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;

import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class DelUnsolvedTrap extends JToolBar
{

    /**
     * 删除未处理或者未监控的对象
     */
    private JButton DelUnsolvedTrapBtn = null;

    private JButton ClearBtn = null;

    public DelUnsolvedTrap()
    {
        ImageIcon icon_del = AlarmImagesResources.getImageIcon("delete.gif");
        this.DelUnsolvedTrapBtn = new JButton(icon_del);
        this.DelUnsolvedTrapBtn.setToolTipText(PropertySet.getInstance().getLanProperty("Delete"));

        ImageIcon icon_clear = AlarmImagesResources.getImageIcon("Document.gif");
        this.ClearBtn = new JButton(icon_clear);
        this.ClearBtn.setToolTipText(PropertySet.getInstance().getLanProperty("Clear"));
        // Replaces the toolbar's own layout; the buttons appear in add order, delete then clear.
        this.setLayout(new FlowLayout(FlowLayout.LEFT));
        this.add(this.DelUnsolvedTrapBtn);

        this.add(this.ClearBtn);
    }

    public JButton getDelUnsolvedTrapBtn()
    {
        return this.DelUnsolvedTrapBtn;
    }

    /**
     * Setters replace only the field; the button already added to the toolbar stays there.
     */
    public void setDelUnsolvedTrapBtn(JButton DelUnsolvedTrapBtn)
    {
        this.DelUnsolvedTrapBtn = DelUnsolvedTrapBtn;
    }

    public JButton getClearBtn()
    {
        return this.ClearBtn;
    }

    public void setClearBtn(JButton ClearBtn)
    {
        this.ClearBtn = ClearBtn;
    }
}
