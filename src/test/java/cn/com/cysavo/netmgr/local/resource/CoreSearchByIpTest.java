/*
 * Checks device discovery by address. One test starts a simulated device and asks ResourceManager
 * for the agent at that address and at one with no device. The other types an address into the By
 * Device search dialog on the event thread and reads what Add puts in its list. The find helper
 * walks the component tree depth first to reach controls by type and, for buttons, by their text.
 */
package cn.com.cysavo.netmgr.local.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.cysavo.netmgr.app.config.SearchDeviceByDeviceBean;
import cn.com.cysavo.netmgr.app.config.SearchDeviceByDevicePane;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import simdevice.SimulatedDevice;

/**
 * Windows > Search Device > By Device: the address typed into the empty parts is the one Add lists;
 * a search by one address (ping, then the SNMP probe) finds the device started there with its
 * type and name; an address with no agent gives nothing.
 */
public class CoreSearchByIpTest {

	@Test
	public void oneAddressFindsTheDeviceWithItsType() throws Exception {
		SimulatedDevice device = new SimulatedDevice("127.0.0.4", 4444);
		device.start();
		try {
			ResourceManager resourceMgr = new ResourceManager(null, new SnmpMgrIFImpl(), null);
			// Returns an agent filled with what the simulated device reports.
			AgentDelegate agent = resourceMgr.getAgentOfIP("127.0.0.4", false, null, false);
			assertEquals(4444, agent.getDeviceType());
			assertEquals("127.0.0.4", agent.getIp());
			// SIM-4444 is the name the simulated device reports.
			assertEquals("SIM-4444", agent.getName());
			assertNull(resourceMgr.getAgentOfIP("127.0.0.6", false, null, false));
		} finally {
			device.stop();
		}
	}

	@Test
	public void byDeviceAddListsTheTypedAddress() throws Exception {
		final Object[] listed = new Object[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SearchDeviceByDevicePane pane = new SearchDeviceByDevicePane(null, new SearchDeviceByDeviceBean());
				JIpAddressField field = find(pane.getContentPane(), JIpAddressField.class, null);
				JTextField[] parts = { field.getIp1(), field.getIp2(), field.getIp3(), field.getIp4() };
				String[] typed = { "127", "31", "1", "9" };
				// replaceSelection is called once per character, as keystrokes insert them into
				// each of the four parts.
				for (int i = 0; i < 4; i++)
					for (char key : typed[i].toCharArray())
						parts[i].replaceSelection(String.valueOf(key));
				// Add is found by its label in the loaded language, so the test works in any
				// language the properties provide.
				find(pane.getContentPane(), AbstractButton.class, PropertySet.getInstance().getLanProperty("Add")).doClick();
				listed[0] = find(pane.getContentPane(), JList.class, null).getModel().getElementAt(0);
				pane.dispose();
			}
		});
		// The four typed parts come back joined with dots as the first list entry.
		assertEquals("127.31.1.9", listed[0]);
	}

	private static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// When text is given, the matched component is cast to AbstractButton, so type must
			// then be a button class.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			T found = child instanceof Container ? find((Container) child, type, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}
}
