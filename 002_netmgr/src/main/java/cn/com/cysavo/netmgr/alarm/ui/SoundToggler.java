package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.tools.PropertySet;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

/**
 * Icon and action command are switched by overriding the icon getters, so tooltip and command
 * change as a side effect each time Swing asks for the icon of the current state.
 */
public class SoundToggler extends JToggleButton {

	private static final long serialVersionUID = 7172566590253679257L;

	ImageIcon icon_diswave = new ImageIcon("images/choice-cancel.gif");

	public static ImageIcon icon_wave = new ImageIcon("images/wav.gif");

	PropertySet property = PropertySet.getInstance();

	public Icon getIcon() {
		// Swing asks for this icon in the selected state too, for layout; getSelectedIcon then
		// keeps the selected state's tooltip and command.
		if (isSelected())
			return icon_wave;
		setToolTipText(property.getLanProperty("Diswave"));
		// Unselected state reports "diswave", meaning a click from here turns sound off; listeners
		// must match these exact strings.
		setActionCommand("diswave");
		return icon_wave;
	}

	public Icon getPressedIcon() {
		return icon_diswave;
	}

	public Icon getSelectedIcon() {
		setToolTipText(property.getLanProperty("Wave"));
		setActionCommand("wave");
		return icon_diswave;
	}
	
}
