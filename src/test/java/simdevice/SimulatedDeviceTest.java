package simdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;

/** The simulated device answers the program's own SNMP layer the way a head-end device does. */
public class SimulatedDeviceTest {
	private static final String NAME_OID = "1.3.6.1.4.1.1070.3.1.1.104.1.0";
	private SimulatedDevice device;
	private SnmpMgrIFImpl snmp;

	@Before
	public void setUp() throws Exception {
		device = new SimulatedDevice("127.0.0.2", 2222);
		device.set(NAME_OID, new OctetString());
		device.start();
		snmp = new SnmpMgrIFImpl();
	}

	@After
	public void tearDown() {
		device.stop();
	}

	private PDU send(int type, String community, VariableBinding vb) throws Exception {
		CommunityTarget target = new CommunityTarget();
		snmp.setTargetParameters(target, "127.0.0.2/161", community, 0, 1500, 0);
		PDU pdu = new PDU();
		pdu.setType(type);
		pdu.add(vb);
		PDU resp = (type == PDU.SET ? snmp.invoke_Snmp_Stack_Set(pdu, target) : snmp.invoke_sync_Get(pdu, target)).getResponse();
		assertNotNull("no answer", resp);
		return resp;
	}

	@Test
	public void getSetAndUnknown() throws Exception {
		PDU r = send(PDU.GET, "public", new VariableBinding(new OID(SimulatedDevice.OID_DEVICE_TYPE)));
		assertEquals(new Integer32(2222), r.get(0).getVariable());

		byte[] buf = new byte[1500];
		for (int i = 0; i < buf.length; i++)
			buf[i] = (byte) i;
		r = send(PDU.SET, "private", new VariableBinding(new OID(NAME_OID), new OctetString(buf)));
		assertEquals(0, r.getErrorStatus());
		r = send(PDU.GET, "public", new VariableBinding(new OID(NAME_OID)));
		Variable v = r.get(0).getVariable();
		assertEquals(new OctetString(buf), v);

		r = send(PDU.GET, "public", new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.999.0")));
		assertEquals(PDU.noSuchName, r.getErrorStatus());
		assertEquals(1, r.getErrorIndex());
	}
}
