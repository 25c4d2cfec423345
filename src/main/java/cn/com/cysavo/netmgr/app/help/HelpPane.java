/*
 * Attaches JavaHelp to a help menu item. getHelpPane picks the Chinese or English help set path
 * from the application properties according to the language type and loads it from that file path.
 * It then creates a HelpBroker and adds a context-sensitive help listener to the item. Load errors
 * are printed and yield a null help set, in which case the item gets no listener.
 */
package cn.com.cysavo.netmgr.app.help;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;

public class HelpPane implements HelpPaneIF {

	@Override
	public JRootPane getHelpPane(JMenuItem helpMenuItem) {
		JRootPane rootpane = null;
		HelpSet hs = null;
		// Any type other than cn selects the English help set.
		if(PropertySet.getInstance().getType().equals("cn")){
			hs = getHelpSet2(AgentsMgrUIFrame2.HDMS_PROPERTIES.getProperty("hdms.help.cn.start"));
		}else{
			hs = getHelpSet2(AgentsMgrUIFrame2.HDMS_PROPERTIES.getProperty("hdms.help.en.start"));
		}
		// When the help set cannot be loaded hs is null and no help listener is added.
		if (hs == null) {
			return helpMenuItem.getRootPane();
		}
		HelpBroker hb = hs.createHelpBroker();

		ActionListener listener = new CSH.DisplayHelpFromSource(hb);

		// Each call adds one more listener, so calling this again on the same item attaches a
		// second one.
		helpMenuItem.addActionListener(listener);
		// getRootPane returns null while the item is not yet inside a window's root pane.
		rootpane = helpMenuItem.getRootPane();
		return rootpane;
	}

	private HelpSet getHelpSet(String helpsetfile) {
		HelpSet hs = null;
		ClassLoader cl = getClass().getClassLoader();
		try {
			URL hsURL = HelpSet.findHelpSet(cl, helpsetfile);
			hs = new HelpSet(null, hsURL);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("HelpSet: " + e.getMessage());
			System.out.println("HelpSet: " + helpsetfile + " not found");
		}
		return hs;
	}
	
	private HelpSet getHelpSet2(String fn) {

		HelpSet hs = null;
		// Any exception while building the URL or reading the help set is printed and turns into a
		// null return.
		try {
			File hsFile = new File(fn);
			URL hsURL = new URL("file:"+fn);
			
			hs = new HelpSet(null, hsURL);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("HelpSet: " + e.getMessage());
			System.out.println("HelpSet: " + fn + " not found");
		}
		return hs;
	}
	
	private HelpSet getHelpSet2(URL fn) {

		HelpSet hs = null;
		try {
			hs = new HelpSet(null, fn);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("HelpSet: " + e.getMessage());
			System.out.println("HelpSet: " + fn + " not found");
		}
		return hs;
	}

}
