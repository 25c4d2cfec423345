package cn.com.cysavo.netmgr.app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.cysavo.netmgr.app.content.group.GrouppedNode;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.io.File;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * The device list saved from the tree (a group with its device, and an ungrouped device) is read
 * back with names, addresses, types and groups, from a chosen file and from group/devices.xml.
 */
public class CoreDevicesFileTest {

	/**
	 * Sets only the fields the round trip checks. The MAC is fixed and never asserted.
	 */
	private static AgentDelegate agent(String name, String ip, int type) {
		AgentDelegate a = new AgentDelegate();
		a.setName(name);
		a.setIP(ip);
		a.setDeviceType(type);
		a.setMac("00:11:22:33:44:55");
		return a;
	}

	@Test
	public void savedDevicesAreReadBack() throws Exception {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		GrouppedNode group = new GrouppedNode("Head end");
		group.setRemark("rack 1");
		// The non-ASCII character checks that the file keeps text beyond ASCII.
		group.add(new DefaultMutableTreeNode(agent("Modulator 一", "127.0.0.2", 1520)));
		root.add(group);
		root.add(new DefaultMutableTreeNode(agent("IRD", "127.0.0.3", 4445)));

		File f = File.createTempFile("devices", ".xml");
		f.deleteOnExit();
		// Only the top-level nodes are passed: the group, which carries its device, and the
		// ungrouped device.
		XMLAnalysis.saveDevices(root.children(), f.getPath());
		check(XMLAnalysis.loadDevices(f.getPath()));

		// A null path means group/devices.xml under the working directory, so the folder is made
		// first. An existing folder is left as it is.
		new File("group").mkdirs();
		XMLAnalysis.saveDevices(root.children(), null);
		// The same check runs on both paths, with the grouped device first because its group comes
		// first in the tree.
		check(XMLAnalysis.loadDevices(null));
	}

	@Test
	public void missingFileGivesNoDevices() throws Exception {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		root.add(new DefaultMutableTreeNode(agent("IRD", "127.0.0.3", 4445)));
		File f = File.createTempFile("devices", ".xml");
		f.deleteOnExit();
		XMLAnalysis.saveDevices(root.children(), f.getPath());
		assertEquals(1, XMLAnalysis.loadDevices(f.getPath()).size());

		// a file that is not there holds no devices, not those of the file read before
		File missing = new File(f.getPath() + ".missing");
		// This would fail if the reader returned the list it read from the previous file.
		assertEquals(0, XMLAnalysis.loadDevices(missing.getPath()).size());
	}

	private static void check(List<AgentDelegate> list) {
		assertEquals(2, list.size());
		AgentDelegate g = list.get(0);
		assertEquals("Modulator 一", g.getName());
		assertEquals("127.0.0.2", g.getIP());
		assertEquals(1520, g.getDeviceType());
		assertEquals("Head end", g.getVirtualGroupName());
		assertEquals("rack 1", g.getGroupRemark());
		AgentDelegate u = list.get(1);
		assertEquals("127.0.0.3", u.getIP());
		assertEquals(4445, u.getDeviceType());
		// An ungrouped device has a null remark, not an empty one.
		assertNull(u.getGroupRemark());
	}
}
