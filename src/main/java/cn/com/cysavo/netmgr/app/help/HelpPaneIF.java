/*
 * Contract for wiring help display to a menu item and returning its root pane.
 */
package cn.com.cysavo.netmgr.app.help;

import javax.swing.JMenuItem;
import javax.swing.JRootPane;

public interface HelpPaneIF {

	public JRootPane getHelpPane(JMenuItem helpMenuItem);

}
