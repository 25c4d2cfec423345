/*
 * Declares an asynchronous get taking a PDU, target, handle and response listener, plus two
 * argument-less operations.
 */
package cn.com.cysavo.netmgr.local;

import org.snmp4j.PDU;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseListener;

/**
 * snmp interface
 * 
 */
public interface SnmpLocalMgrIF {
	public void snmp_Pipe_Get(PDU pdu, Target target, Object userHandle,
			ResponseListener listener);

	public void snmp_Pipe_GetNext();

	public void snmp_Pipe_Set();
}
