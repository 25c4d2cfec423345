/*
 * Declares three no-argument void operations that implementations must provide.
 */
package cn.com.cysavo.netmgr.dist;

public interface SnmpMgrDistIF {

	public void snmp_Pipe_Get();

	public void snmp_Pipe_Getnext();

	public void snmp_Pine_Set();
}
