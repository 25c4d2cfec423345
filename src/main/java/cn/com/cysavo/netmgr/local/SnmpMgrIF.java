/*
 * Declares the calls the runtime makes to the SNMP stack: blocking getnext, set and get sends that
 * return a ResponseEvent, an asynchronous get that reports to a listener, target setup, and table
 * retrieval by column OIDs.
 */
package cn.com.cysavo.netmgr.local;

import java.io.IOException;
import java.util.List;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.smi.OID;

/**
 * Access to the snmp stack.
 * 
 */

public interface SnmpMgrIF {
	/**
	 * @param pdu
	 */
	public ResponseEvent invoke_Snmp_Stack_Getnext(PDU pdu,Target target)throws IOException;

	/**
	 * asynchronous get, the response is delivered to the listener.
	 * @param pdu
	 */
	public void invoke_Snmp_Stack_Get(PDU pdu,Target target,Object userHandle,ResponseListener listener)throws IOException;
	
	public ResponseEvent invoke_Snmp_Stack_Set(PDU pdu,Target target)throws IOException;
	
	public ResponseEvent invoke_sync_Get(PDU pdu,Target target)throws IOException;
	
	/**
	 * Fills in a target the caller already holds instead of creating one.
	 */
	public void setTargetParameters(CommunityTarget target,  String ip_port, String community, int retries, int timeout, int version); 
	
	public List invoke_Snmp_Stack_getTable(OID[] columns, Target target, int maxNumCoumnsPerPdu);
}
