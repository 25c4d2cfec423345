/*
 * Puts a recording ResourceManager into a run time stored in AgentsMgrUIFrame2's static field,
 * then loads the program properties. On the event thread it builds the main frame and the interval
 * search dialog, fills both IP fields and clicks the button labelled with the language's App text.
 * The overriding getAgentsOfInterval posts the range it was given to a blocking queue, which the
 * test thread polls.
 */
package cn.com.cysavo.netmgr.app.config;

import static org.junit.Assert.assertEquals;

import cn.com.cysavo.netmgr.app.content.tools.IPComboBox;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.local.AgentsMgrRunState;
import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Component;
import java.awt.Container;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Search by interval, first use with an empty history: Apply searches the range typed (the
 * resource manager's interval search is recorded instead of probing). Needs a display:
 * HEADLESS=false under xvfb-run.
 */
public class CoreSearchByIntervalTest {

	/**
	 * Searches depth first in component order and returns the first JButton whose text equals
	 * text, or null if none matches; text must be non-null, since equals is called on it.
	 */
	private static JButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText()))
				return (JButton) child;
			JButton found = child instanceof Container ? button((Container) child, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void applySearchesTheTypedRange() throws Exception {
		// Hands the searched range from whichever thread runs the search to the test thread.
		final LinkedBlockingQueue<String> searched = new LinkedBlockingQueue<String>();
		final ResourceManager resourceMgr = new ResourceManager() {
			public List<AgentDelegate> getAgentsOfInterval(String beginIp, String endIp, boolean getModel,
					JProgressBar wait, boolean isVisiable) {
				// The range is recorded as "begin - end", and an empty list is returned so no
				// device is probed.
				searched.add(beginIp + " - " + endIp);
				return new ArrayList<AgentDelegate>();
			}
		};
		// Only getResourceMgr is overridden, so anything that asks this run time for its resource
		// manager gets the recording one.
		AgentsMgrUIFrame2.runTime = new AgentsMgrRunTime(new AgentsMgrRunState()) {
			public ResourceManager getResourceMgr() {
				return resourceMgr;
			}
		};
		// The path is relative, so the working directory must contain conf/hdms.properties.
		FileInputStream in = new FileInputStream("conf/hdms.properties");
		AgentsMgrUIFrame2.HDMS_PROPERTIES.load(in);
		in.close();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				AgentsMgrUIFrame2.mainFrame = new ViewOfFinal();
				SearchDeviceByIntervalPane pane = new SearchDeviceByIntervalPane(AgentsMgrUIFrame2.mainFrame,
						new SearchDeviceByIntervalBean());
				((IPComboBox) pane.getBeginIpField()).setIpAddress("127.31.1.2");
				pane.getEndIpField().setIpAddress("127.31.1.6");
				// The button is found by its visible text, so the language property for App must
				// match the label the dialog shows.
				button(pane.getContentPane(), PropertySet.getInstance().getLanProperty("App")).doClick();
			}
		});
		// poll waits up to 20 s and yields null if nothing was recorded, so the test fails instead
		// of hanging.
		assertEquals("127.31.1.2 - 127.31.1.6", searched.poll(20, TimeUnit.SECONDS));
	}
}
