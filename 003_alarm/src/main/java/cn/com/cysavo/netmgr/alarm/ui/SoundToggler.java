package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.resource.AlarmImagesResources;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Toggle button whose icon, tooltip and action command follow the toggle state.
 */
public class SoundToggler extends JToggleButton {

	private static final long serialVersionUID = 7172566590253679257L;
	private ImageIcon icon_diswave = AlarmImagesResources.getImageIcon(
			"choice-cancel.gif");
	public ImageIcon icon_wave = AlarmImagesResources.getImageIcon("wav.gif");
	private PropertySet property = null;
	
	public SoundToggler() {
		property = PropertySet.getInstance();
	}
	
	/**
	 * Called for layout and painting in either state; while unselected the tooltip and action
	 * command are reset each time the icon is requested (getSelectedIcon sets them when selected).
	 * The tooltip update is queued for later on the event thread.
	 */
	@Override
	public Icon getIcon(){
		if (this.isSelected())
			return icon_wave;
		SwingUtilities.invokeLater(new Runnable(){
			@Override
			public void run() {
				SoundToggler.this.setToolTipText(property.getLanProperty("Diswave"));
			}});
		this.setActionCommand("diswave");
	    return icon_wave;
	}
	@Override
	public Icon getPressedIcon(){
		return icon_diswave;
	}
	/**
	 * Swing asks for this icon when the button is selected. It switches the command to "wave" and
	 * shows the crossed-out icon.
	 */
	@Override
	public Icon getSelectedIcon(){		
		this.setToolTipText(property.getLanProperty("Wave"));
		this.setActionCommand("wave");
		return icon_diswave;
	}
}
