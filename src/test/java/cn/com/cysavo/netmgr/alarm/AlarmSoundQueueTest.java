package cn.com.cysavo.netmgr.alarm;

import static org.junit.Assert.assertEquals;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityImp;
import cn.com.cysavo.netmgr.alarm.sound.EventStack;
import cn.com.cysavo.netmgr.alarm.sound.SoundAlarmManager;
import cn.com.cysavo.netmgr.alarm.sound.StackView;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
import cn.com.cysavo.netmgr.alarm.ui.SoundToggler;

import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The voice alarm queue window lists, when it opens, the sound alarms that came before; the sound
 * toggle's tooltip and command follow its state. Needs a display.
 */
public class AlarmSoundQueueTest {

	@Test
	public void queueWindowListsAlarmsPendingWhenItOpens() throws Exception {
		// the alarm centre's sound listener takes the sound manager at the program's start
		AlarmManager.getInstance();
		// what that listener does with a trap that has sound
		EventStack.getInstance().push(new TrapEntityImp("1.3.6.1.4.1.1070.3.1.1.19", "127.0.5.6", "1", "public",
				"ERROR", "Signal Off", "MX-1", 0, "Signal"));

		// the alarm pane's toolbar button
		SoundAlarmManager.getInstance().showGUI();
		StackView view = null;
		for (int i = 0; i < 100 && view == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof StackView && w.isShowing())
					view = (StackView) w;
		}
		JTable table = (JTable) ((JScrollPane) view.getContentPane().getComponent(0)).getViewport().getView();
		assertEquals(1, table.getRowCount());
		assertEquals("127.0.5.6", table.getValueAt(0, 0));
		view.dispose();
	}

	@Test
	public void selectedSoundToggleKeepsItsTooltipAndCommand() throws Exception {
		final SoundToggler toggle = new SoundToggler();
		toggle.setSelected(true);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// what Swing asks of the button when it lays it out and paints it
				toggle.setSize(toggle.getPreferredSize());
				toggle.paint(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB).getGraphics());
				toggle.getPreferredSize();
			}
		});
		// runs after the tooltip update that getIcon queues
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertEquals("wave", toggle.getActionCommand());
		assertEquals(PropertySet.getInstance().getLanProperty("Wave"), toggle.getToolTipText());
	}
}
