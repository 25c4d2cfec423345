/*
 * Wraps one SNMP4J Snmp session over a UDP transport that starts listening during construction.
 * The synchronous getnext, set and get methods all call the same blocking send, and the PDU's own
 * type decides the operation. The asynchronous get returns at once and hands the response and user
 * handle to the listener. Table reads go through one TableUtils built on the same session.
 */
package cn.com.cysavo.netmgr.local;

import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.TransportMapping;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.PDUFactory;
import org.snmp4j.util.TableUtils;

public class SnmpMgrIFImpl implements SnmpMgrIF {
	private Logger logger = Logger.getLogger(SnmpMgrIFImpl.class);

	private TransportMapping transport;
	
	private Snmp snmp;
	
    // GETBULK pdu type
    private PDUFactory pf =  new DefaultPDUFactory(-91);
    
    private TableUtils tu = null;

	public SnmpMgrIFImpl() {
		try {
			transport = new DefaultUdpTransportMapping();
		} catch (IOException ioe){
			ioe.printStackTrace();
		}
		snmp = new Snmp(transport);
		try {
			// Without listening, the session receives no responses, so sends would only time out.
			transport.listen();
		} catch (IOException ioe){
			ioe.printStackTrace();
		}
		tu = new TableUtils(snmp,pf);
	}	
	public ResponseEvent invoke_Snmp_Stack_Getnext(PDU pdu,Target target)throws IOException, MessageException{
		logger.debug(pdu.toString());
		// Blocks until a reply arrives or the target's retries and timeout are used up.
		return snmp.send(pdu,target);
	}

	public void invoke_Snmp_Stack_Get(PDU pdu,Target target,Object userHandle,ResponseListener listener)throws IOException, MessageException{	    
		snmp.send(pdu,target,userHandle,listener);
	}
	
	public ResponseEvent invoke_Snmp_Stack_Set(PDU pdu,Target target)throws IOException, MessageException{		
		return snmp.send(pdu,target);
	}
	
	public ResponseEvent invoke_sync_Get(PDU pdu,Target target)throws IOException, MessageException{		
		return snmp.send(pdu,target);
	}

	
	public void setTargetParameters(CommunityTarget target, String ip_port, String community, int retries, int timeout, int version) {
		if (target == null)
			return;
		target.setCommunity(new OctetString(community));
		// A null address leaves the target's current address in place; other values use the
		// udp:host/port form.
		if (ip_port != null) {
			Address tAddress = GenericAddress.parse(ip_port);
			target.setAddress(tAddress);
		}
		target.setRetries(retries);
		target.setTimeout(timeout);
		target.setVersion(version);
	}
	
	/**
	 * The column limit is stored on the shared TableUtils, so it persists for later calls; null
	 * bounds read every row.
	 */
	public List invoke_Snmp_Stack_getTable(OID[] columns,Target target, int maxNumCoumnsPerPdu) {	
		// Set the maximum number of columns to retrieve per PDU
        tu.setMaxNumColumnsPerPDU(maxNumCoumnsPerPdu);
        return tu.getTable(target, columns, null, null);
	}
}
