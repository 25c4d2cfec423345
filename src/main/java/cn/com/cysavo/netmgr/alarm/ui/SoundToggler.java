package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.resource.AlarmImagesResources;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * 是否启用声音
 */
public class SoundToggler extends JToggleButton
{

    private static final long serialVersionUID = 7172566590253679257L;

    /**
     * 关闭声音时的图标
     */
    private ImageIcon icon_diswave = AlarmImagesResources
            .getImageIcon("choice-cancel.gif");

    public ImageIcon icon_wave = AlarmImagesResources.getImageIcon("wav.gif");
    
    private PropertySet property = null;

    public SoundToggler()
    {
        super();
        this.property = PropertySet.getInstance();
    }

    /**
     * 默认图标
     */
    public Icon getIcon()
    {
        // Swing calls getIcon for layout and painting in either state; only while unselected does
        // it set the tooltip and the action command (getSelectedIcon sets them when selected). The
        // tooltip is set later on the event thread.
        if (isSelected())
            return icon_wave;
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                SoundToggler.this.setToolTipText(property.getLanProperty("Diswave"));
            }
        });
        // Listeners tell the state by the action command. The last icon getter called sets
        // "diswave" or "wave".
        this.setActionCommand("diswave");

        return icon_wave;
    }

    /**
     * 按下时图标
     */
    public Icon getPressedIcon()
    {
        return icon_diswave;
    }

    /**
     * 选择以后图标
     */
    public Icon getSelectedIcon()
    {

        // Calling this getter changes the tooltip and the action command as a side effect. This
        // runs when Swing asks for the selected icon.
        this.setToolTipText(this.property.getLanProperty("Wave"));
        this.setActionCommand("wave");

        return icon_diswave;
    }
}
