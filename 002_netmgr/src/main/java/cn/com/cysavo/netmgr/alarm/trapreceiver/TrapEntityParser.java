package cn.com.cysavo.netmgr.alarm.trapreceiver;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityImp;
import cn.com.cysavo.netmgr.alarm.tools.oidmapper.MappingNode;
import cn.com.cysavo.netmgr.alarm.tools.oidmapper.OIDMapper;

import java.io.FileNotFoundException;
import java.util.Vector;

import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class TrapEntityParser {
	/* when Trap consists of many OID Value bindings , we need to parse then out */
	private TrapEntityImp[] trapEntities;

	/* maps between OID and trap description, loaded from the mapping file */
	private OIDMapper mapper;

	public TrapEntityImp[] getTrapEntities() {
		return trapEntities;
	}

	public TrapEntityParser() {
		mapper = new OIDMapper();
		try {
			mapper.loadTrapMapping();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * parse out the trap entities
	 * 
	 * @param event
	 *            the received trap event
	 */
	public void ParsePdu(CommandResponderEvent event) {
		PDU unkownpdu = event.getPDU();
		if (unkownpdu.getType() == PDU.V1TRAP) {
			PDUv1 pdu = (PDUv1) (Object) event.getPDU();
			Vector<MappingNode> matchedOIDBuffer = new Vector<MappingNode>();

			String ip = event.getPeerAddress().toString();
			// Holds the community string for v1 traps; decoded with the platform default charset.
			String name = new String(event.getSecurityName());
			long timeStamp = pdu.getTimestamp();
			Vector<VariableBinding> oids = pdu.getVariableBindings();

			/* get the device name ,noticed the index */
			String deviceName = oids.size() > 0 ? oids.get(0).getVariable().toString() : "unknown";
			/* get the port */
			String channel = oids.size() > 2 ? oids.get(2).getVariable().toString() : "unknown";
			/* get the interface description */
			String descriptor = oids.size() > 5 ? oids.get(5).getVariable().toString() : "unknown";
			trapEntities = null;
			// Reached with an empty list, where the values above fall back to "unknown";
			// the array it builds would be replaced below anyway.
			if (oids.size() == 0) {
				trapEntities = new TrapEntityImp[1];
				trapEntities[0] = new TrapEntityImp(ip, channel, name, "INFO",
						"unknown", deviceName, timeStamp, "unkown Type");
			}
			mapper.checkFile();
			// Each binding oid is resolved by walking up its parent oids, so every binding yields
			// some node, at worst the first entry of the file.
			for (int i = 0; i < oids.size(); i++) {
				OID oid = oids.get(i).getOid();
				MappingNode trapNode = mapper.matchTrapInfo(oid.toString());
				if (trapNode != null) {
					// Nodes are kept unique by description, ignoring case, so bindings that
					// resolve to the same description produce only one entity.
					if (!this.isDuplicate(matchedOIDBuffer, trapNode.getDes())) {
						matchedOIDBuffer.add(trapNode);
					}
				}
			}

			// One entity per distinct matched node; all of them share the peer, device, channel
			// and descriptor taken from the fixed binding indexes.
			trapEntities = new TrapEntityImp[matchedOIDBuffer.size()];
			for (int i = 0; i < matchedOIDBuffer.size(); i++) {
				String securityLevel = matchedOIDBuffer.get(i).getLev();
				String trapEventType = matchedOIDBuffer.get(i).getType();
				String advice = matchedOIDBuffer.get(i).getAdvice();
				trapEntities[i] = new TrapEntityImp(ip, channel, name,
						securityLevel, descriptor, deviceName, timeStamp,
						trapEventType);
				trapEntities[i].setAdvice(advice);
			}
		}
		// Other pdu types leave the result of the previous call, or null on a new parser.
		if (unkownpdu.getType() == PDU.TRAP) {
			trapEntities = new TrapEntityImp[0];
		}
	}

	/**
	 * whether the input string is in the set of vec's DES
	 * 
	 * @param vec
	 *            the already matched nodes
	 * @param des
	 *            the description to look for
	 * @return true if a node with the same description exists
	 */
	private boolean isDuplicate(Vector<MappingNode> vec, String des) {
		for (int i = 0; i < vec.size(); i++) {
			try {
				if (vec.get(i).getDes().compareToIgnoreCase(des) == 0) {
					return true;
				}
			} catch (NullPointerException npe) {
				npe.printStackTrace();
				return true;
			}
		}
		return false;
	}
}
