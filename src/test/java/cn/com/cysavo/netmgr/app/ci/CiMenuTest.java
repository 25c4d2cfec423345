/*
 * Checks the CI menu round trip two ways: against a simulated device, and through a proxied SNMP
 * interface. A request is encoded into a byte packet ending in a CRC, and the test reads it back
 * from the device's CI set OID. A hand-built answer packet is parsed and fed into the Ci object's
 * tree model. An error response makes the request return 1, and the encoder keeps slot numbers
 * above 15 intact.
 */
package cn.com.cysavo.netmgr.app.ci;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.com.cysavo.netmgr.local.SnmpMgrIF;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OctetString;

import simdevice.SimulatedDevice;

public class CiMenuTest {

	/**
	 * Writes s as one length byte followed by its characters, the layout the answer parser reads.
	 * write(int) keeps only the low 8 bits, so this suits strings of at most 255 single-byte
	 * characters.
	 */
	private static void text(ByteArrayOutputStream out, String s) {
		out.write(s.length());
		out.write(s.getBytes(), 0, s.length());
	}

	@Test
	public void requestIsSetWithCrcAndAnswerFillsTree() throws Exception {
		SimulatedDevice dev = new SimulatedDevice("127.0.7.3", 4444);
		// The OID gets a value before the device starts; the assertion below reads back what the
		// request left in it.
		dev.set(CiPackageOIDs.OID_CI_SET, new OctetString(new byte[1]));
		dev.start();
		Ci ci = new Ci(new SnmpMgrIFImpl(), "1");
		try {
			// The target is given as address/port, and 0 is the success result.
			assertEquals(0, ci.sendGetCiNextRequest("127.0.7.3/161", '2', 3));
			// command 0x0101, length 9, slot 1, flag '2', item 3, CRC-16 (0x1021) 0x445F low byte first
			assertArrayEquals(new byte[] { 1, 1, 0, 9, 1, 0x32, 3, 0x5F, 0x44 },
					((OctetString) dev.get(CiPackageOIDs.OID_CI_SET)).getValue());
		} finally {
			dev.stop();
		}

		// menu answer: header, title, subtitle, items (text + flag '0' submenu / '2' input), bottom text, CRC
		ByteArrayOutputStream a = new ByteArrayOutputStream();
		// 35 is the whole packet length: 5 header + 5 for Main + 4 for Sub + 1 item count + 5 for
		// Info + 1 flag + 4 for PIN + 1 flag + 7 for Bottom + 2 CRC bytes.
		a.write(new byte[] { 1, 1, 0, 35, 1 }, 0, 5);
		text(a, "Main");
		text(a, "Sub");
		a.write(2);
		text(a, "Info");
		a.write('0');
		text(a, "PIN");
		a.write('2');
		text(a, "Bottom");
		// The CRC bytes are zero; the assertions below show the parse still yields a tree from
		// this packet.
		a.write(new byte[] { 0, 0 }, 0, 2);
		ci.addCI(InCIPacket.parse(a.toByteArray()));

		DefaultMutableTreeNode root = (DefaultMutableTreeNode) ci.getUiModel().getRoot();
		assertEquals("Main", ((DefaultMutableTreeNode) root.getChildAt(0)).getUserObject());
		// The root's second child holds one node per menu item, here Info and PIN in the order
		// written.
		DefaultMutableTreeNode items = (DefaultMutableTreeNode) root.getChildAt(1);
		assertEquals(2, items.getChildCount());
		CiTreeNode pin = (CiTreeNode) ((DefaultMutableTreeNode) items.getChildAt(1)).getUserObject();
		assertEquals("PIN", pin.getName());
		// 50 is the character code of '2', the input flag written after PIN.
		assertEquals(50, pin.getEnqFlag());
		assertEquals("Bottom", ((DefaultMutableTreeNode) root.getChildAt(2)).getUserObject());
	}

	@Test
	public void requestAnsweredWithGenErrAtIndexZeroFails() {
		// Methods other than invoke_Snmp_Stack_Set return null, which only suits methods with
		// object return types.
		SnmpMgrIF agent = (SnmpMgrIF) Proxy.newProxyInstance(SnmpMgrIF.class.getClassLoader(),
				new Class<?>[] { SnmpMgrIF.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (!method.getName().equals("invoke_Snmp_Stack_Set"))
							return null;
						PDU response = new PDU();
						response.setType(PDU.RESPONSE);
						response.setErrorStatus(PDU.genErr); // the agent names no binding: index stays 0
						// The event carries the handler as source, no peer address, the request
						// PDU taken from the call and the error response.
						return new ResponseEvent(this, null, (PDU) args[0], response, null);
					}
				});
		// A genErr response with error index 0 is enough for sendGetCiRequest to return 1.
		assertEquals(1, new Ci(agent, "1").sendGetCiRequest("127.42.2.2/161"));
	}

	@Test
	public void slotAbove15IsSentWhole() {
		// a CAM in slot 17 must be addressed as 17, not as 17 & 0xF = 1
		assertEquals(17, Encoder.EncodeOutCIPacket(new OutCIPacket(17, '2', 3))[4]);
	}
}
