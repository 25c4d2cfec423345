package simdevice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Stands in for a real head-end device (modulator, IRD, encoder, multiplexer) on the network: a plain
 * SNMPv1 agent built on snmp4j's own classes. It listens on UDP 161 of the address it is given
 * (a loopback address such as 127.0.0.2), keeps a sorted OID table seeded from the classpath
 * resources /simdevice/seeds/common.txt and /simdevice/seeds/&lt;deviceType&gt;.txt, and answers
 * GET, GETNEXT, GETBULK (v2c) and SET from it. Community "public" (or "private") reads, "private"
 * writes; a request with another community gets no answer. An OID it does not hold is answered with
 * noSuchName (v1) and the index of the binding.
 *
 * Seed lines: "OID TYPE VALUE", TYPE i Integer32, s OctetString text, x OctetString hex bytes,
 * t TimeTicks, a IpAddress, u Gauge32, o OID; lines starting with # are comments.
 *
 * Start from the command line: java simdevice.SimulatedDevice ip deviceType [unitName] [mac]
 */
public class SimulatedDevice implements CommandResponder {

	public static final String OID_UNIT_NAME = "1.3.6.1.4.1.1070.3.1.1.1.0";
	public static final String OID_MAC = "1.3.6.1.4.1.1070.3.1.1.5.0";
	public static final String OID_DEVICE_TYPE = "1.3.6.1.4.1.1070.3.1.1.13.0";
	public static final String OID_UPTIME = "1.3.6.1.2.1.1.3.0";

	private static final String READ_COMMUNITY = "public";
	private static final String WRITE_COMMUNITY = "private";
	private static final OID UPTIME = new OID(OID_UPTIME);

	private final String ip;
	private final int deviceType;
	private final TreeMap<OID, Variable> table = new TreeMap<OID, Variable>();
	private long startTime = System.currentTimeMillis();
	private Snmp snmp;

	public SimulatedDevice(String ip, int deviceType) {
		this(ip, deviceType, null, null);
	}

	/**
	 * @param unitName name reported at .1.0; null keeps the seeded one (or "SIM-deviceType")
	 * @param mac "00:11:22:33:44:55"; null keeps the seeded one or makes one from the ip
	 */
	public SimulatedDevice(String ip, int deviceType, String unitName, String mac) {
		this.ip = ip;
		this.deviceType = deviceType;
		loadSeed("/simdevice/seeds/common.txt");
		loadSeed("/simdevice/seeds/" + deviceType + ".txt");
		table.put(new OID(OID_DEVICE_TYPE), new Integer32(deviceType));
		if (unitName != null || !table.containsKey(new OID(OID_UNIT_NAME)))
			table.put(new OID(OID_UNIT_NAME), new OctetString(unitName != null ? unitName : "SIM-" + deviceType));
		if (mac != null || !table.containsKey(new OID(OID_MAC)))
			table.put(new OID(OID_MAC), new OctetString(mac != null ? parseHex(mac) : macFromIp(ip)));
		table.put(UPTIME, new TimeTicks(0));
	}

	public String getIp() {
		return ip;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public synchronized void start() throws IOException {
		if (snmp != null)
			return;
		startTime = System.currentTimeMillis();
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(ip + "/161"));
		// with a receive timeout, stop() waits for the listener to let go of the port, so the device can
		// be started again on the same address at once
		transport.setSocketTimeout(500);
		snmp = new Snmp(transport);
		snmp.addCommandResponder(this);
		snmp.listen();
	}

	public synchronized void stop() {
		if (snmp == null)
			return;
		try {
			snmp.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		snmp = null;
	}

	public void set(String oid, Variable v) {
		synchronized (table) {
			table.put(new OID(oid), v);
		}
	}

	/** The value held for oid, or null when the device does not hold it. */
	public Variable get(String oid) {
		synchronized (table) {
			return lookup(new OID(oid));
		}
	}

	/**
	 * Sends an SNMPv1 trap (community public) from this device's address to 127.0.0.1:162.
	 */
	public void sendTrap(String enterpriseOid, int genericTrap, int specificTrap, VariableBinding... vbs)
			throws IOException {
		PDUv1 pdu = new PDUv1();
		pdu.setType(PDU.V1TRAP);
		pdu.setEnterprise(new OID(enterpriseOid));
		pdu.setAgentAddress(new IpAddress(ip));
		pdu.setGenericTrap(genericTrap);
		pdu.setSpecificTrap(specificTrap);
		pdu.setTimestamp(uptime());
		for (VariableBinding vb : vbs)
			pdu.add(vb);
		CommunityTarget target = new CommunityTarget();
		target.setCommunity(new OctetString(READ_COMMUNITY));
		target.setVersion(SnmpConstants.version1);
		target.setAddress(GenericAddress.parse("udp:127.0.0.1/162"));
		Snmp s = snmp;
		if (s == null)
			throw new IOException("device " + ip + " is not started");
		s.trap(pdu, target);
	}

	private long uptime() {
		return (System.currentTimeMillis() - startTime) / 10;
	}

	/** Caller holds the table lock. */
	private Variable lookup(OID oid) {
		if (UPTIME.equals(oid))
			return new TimeTicks(uptime());
		Variable v = table.get(oid);
		return v == null ? null : (Variable) v.clone();
	}

	/** Caller holds the table lock. */
	private OID nextOid(OID oid) {
		return table.higherKey(oid);
	}

	public void processPdu(CommandResponderEvent event) {
		PDU request = event.getPDU();
		if (request == null)
			return;
		int type = request.getType();
		if (type != PDU.GET && type != PDU.GETNEXT && type != PDU.GETBULK && type != PDU.SET)
			return;
		String community = new String(event.getSecurityName());
		boolean write = WRITE_COMMUNITY.equals(community);
		// A message with a wrong community is dropped without a reply, as RFC 1157 has an agent
		// discard it. The authenticationFailure trap that the RFC lets an agent send here is never
		// sent.
		if (!write && !(READ_COMMUNITY.equals(community) && type != PDU.SET))
			return; // wrong community: a device stays silent
		boolean v1 = event.getMessageProcessingModel() == SnmpConstants.version1;

		PDU response = (PDU) request.clone();
		response.setType(PDU.RESPONSE);
		response.setErrorStatus(0);
		response.setErrorIndex(0);
		Vector<? extends VariableBinding> in = request.getVariableBindings();
		synchronized (table) {
			if (type == PDU.SET)
				doSet(in, response, v1);
			else if (type == PDU.GETBULK)
				doBulk(request, response, event.getMaxSizeResponsePDU());
			else
				doGet(in, response, type == PDU.GETNEXT, v1);
		}
		if (response.getErrorStatus() == 0 && event.getMaxSizeResponsePDU() > 0
				&& response.getBERLength() > event.getMaxSizeResponsePDU()) {
			response = (PDU) request.clone();
			response.setType(PDU.RESPONSE);
			response.setErrorStatus(SnmpConstants.SNMP_ERROR_TOO_BIG);
			response.setErrorIndex(0);
		}
		try {
			event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
					event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
					event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
			event.setProcessed(true);
		} catch (MessageException e) {
			e.printStackTrace();
		}
	}

	private void doGet(Vector<? extends VariableBinding> in, PDU response, boolean next, boolean v1) {
		List<VariableBinding> out = new ArrayList<VariableBinding>();
		for (int i = 0; i < in.size(); i++) {
			OID oid = in.get(i).getOid();
			OID found = next ? nextOid(oid) : (lookup(oid) != null ? oid : null);
			if (found == null) {
				if (v1) {
					error(response, SnmpConstants.SNMP_ERROR_NO_SUCH_NAME, i);
					return;
				}
				// In v2c a missing OID always gets noSuchObject. The noSuchInstance exception,
				// which RFC 3416 gives when the object exists but the instance does not, is never
				// returned.
				out.add(new VariableBinding(oid, next ? Null.endOfMibView : Null.noSuchObject));
			} else {
				out.add(new VariableBinding(found, lookup(found)));
			}
		}
		replace(response, out);
	}

	private void doBulk(PDU request, PDU response, int maxSize) {
		Vector<? extends VariableBinding> in = request.getVariableBindings();
		int nonRep = Math.max(0, Math.min(request.getNonRepeaters(), in.size()));
		int maxRep = Math.max(0, request.getMaxRepetitions());
		List<VariableBinding> out = new ArrayList<VariableBinding>();
		for (int i = 0; i < nonRep; i++)
			out.add(nextBinding(in.get(i).getOid()));
		OID[] cursor = new OID[in.size() - nonRep];
		for (int i = 0; i < cursor.length; i++)
			cursor[i] = in.get(nonRep + i).getOid();
		for (int r = 0; r < maxRep && cursor.length > 0; r++) {
			List<VariableBinding> row = new ArrayList<VariableBinding>();
			boolean any = false;
			for (int i = 0; i < cursor.length; i++) {
				VariableBinding vb = nextBinding(cursor[i]);
				row.add(vb);
				if (!Null.endOfMibView.equals(vb.getVariable())) {
					cursor[i] = vb.getOid();
					any = true;
				}
			}
			List<VariableBinding> tried = new ArrayList<VariableBinding>(out);
			tried.addAll(row);
			replace(response, tried);
			if (maxSize > 0 && response.getBERLength() > maxSize && r > 0)
				break; // keep the whole rows that fit
			out = tried;
			if (!any)
				break;
		}
		replace(response, out);
	}

	private VariableBinding nextBinding(OID oid) {
		OID next = nextOid(oid);
		if (next == null)
			return new VariableBinding(oid, Null.endOfMibView);
		return new VariableBinding(next, lookup(next));
	}

	private void doSet(Vector<? extends VariableBinding> in, PDU response, boolean v1) {
		// check every binding first, then store them all (a set is all or nothing)
		for (int i = 0; i < in.size(); i++) {
			VariableBinding vb = in.get(i);
			Variable held = table.get(vb.getOid());
			// Every held OID except uptime takes a SET of the same syntax, including the device
			// type and MAC. No value, range or length check is made.
			if (held == null || UPTIME.equals(vb.getOid())) {
				error(response, v1 ? SnmpConstants.SNMP_ERROR_NO_SUCH_NAME
						: (held == null ? SnmpConstants.SNMP_ERROR_NO_CREATION : SnmpConstants.SNMP_ERROR_NOT_WRITEABLE), i);
				return;
			}
			if (held.getSyntax() != vb.getVariable().getSyntax()) {
				error(response, v1 ? SnmpConstants.SNMP_ERROR_BAD_VALUE : SnmpConstants.SNMP_ERROR_WRONG_TYPE, i);
				return;
			}
		}
		for (VariableBinding vb : in)
			table.put((OID) vb.getOid().clone(), (Variable) vb.getVariable().clone());
	}

	private static void error(PDU response, int status, int index) {
		response.setErrorStatus(status);
		response.setErrorIndex(index + 1);
	}

	private static void replace(PDU response, List<VariableBinding> vbs) {
		while (response.size() > 0)
			response.remove(response.size() - 1); // clear() would also reset the request id
		for (VariableBinding vb : vbs)
			response.add(vb);
	}

	private void loadSeed(String resource) {
		InputStream in = SimulatedDevice.class.getResourceAsStream(resource);
		if (in == null)
			return;
		BufferedReader r = null;
		int lineNo = 0;
		try {
			r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = r.readLine()) != null) {
				lineNo++;
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] f = line.split("\\s+", 3);
				String value = f.length > 2 ? f[2] : "";
				try {
					table.put(new OID(f[0]), parseValue(f[1], "@ip".equals(value.trim()) ? ip : value));
				} catch (RuntimeException e) {
					System.err.println(resource + ":" + lineNo + ": bad seed line: " + line + " (" + e + ")");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (r != null)
					r.close();
				else
					in.close();
			} catch (IOException e) {
			}
		}
	}

	/** Builds a value from a seed type letter and its text. */
	public static Variable parseValue(String type, String value) {
		switch (type.charAt(0)) {
		case 'i': return new Integer32(Integer.parseInt(value.trim()));
		case 's': return new OctetString(value);
		case 'x': return new OctetString(parseHex(value));
		case 't': return new TimeTicks(Long.parseLong(value.trim()));
		case 'a': return new IpAddress(value.trim());
		case 'u': return new Gauge32(Long.parseLong(value.trim()));
		case 'o': return new OID(value.trim());
		default: throw new IllegalArgumentException("unknown type " + type);
		}
	}

	/** "00:11:22:aa", "00 11 22 aa" or "001122aa" to bytes. */
	static byte[] parseHex(String s) {
		String hex = s.replaceAll("[\\s:.-]", "");
		if (hex.length() % 2 != 0)
			throw new IllegalArgumentException("odd number of hex digits: " + s);
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	/** A MAC unique per simulated address: 00:10:70 followed by the last three octets of the ip. */
	private static byte[] macFromIp(String ip) {
		byte[] a = new IpAddress(ip).getInetAddress().getAddress();
		return new byte[] { 0x00, 0x10, 0x70, a[1], a[2], a[3] };
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: java simdevice.SimulatedDevice ip deviceType [unitName] [mac]");
			System.exit(1);
		}
		final SimulatedDevice device = new SimulatedDevice(args[0], Integer.parseInt(args[1]),
				args.length > 2 ? args[2] : null, args.length > 3 ? args[3] : null);
		device.start();
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				device.stop();
			}
		});
		System.out.println("simulated device " + args[1] + " on " + args[0] + "/161 ("
				+ device.table.size() + " OIDs); Ctrl-C stops it");
		new CountDownLatch(1).await();
	}
}
