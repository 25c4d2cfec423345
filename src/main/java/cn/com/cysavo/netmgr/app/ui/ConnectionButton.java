/*
 * Toggle button showing connection state. When unselected it shows the red icon with a "Connect"
 * tooltip; when pressed or selected it shows the green icon, with a "Disconnect" tooltip when
 * selected. Tooltips are localised via PropertySet and are reset each time Swing asks for an icon.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

public class ConnectionButton extends JToggleButton {
    private static final long serialVersionUID = -2453029768633728494L;

    private ImageIcon icon_discon = ContentImagesResources
            .getImageIcon("TrafficRed.gif");

    private ImageIcon icon_con = ContentImagesResources
            .getImageIcon("TrafficGreen.gif");

    private PropertySet property = PropertySet.getInstance();

    
    
    public ConnectionButton() {
        super();
    }

    public Icon getIcon() {
        setToolTipText(property.getLanProperty("Connect"));
        return icon_discon;
    }

    public Icon getPressedIcon() {
        return icon_con;
    }

    public Icon getSelectedIcon() {
        setToolTipText(property.getLanProperty("Disconnect"));
        return icon_con;
    }
}
