package cn.com.cysavo.netmgr.local;

/**
 * used for all snmp tasks
 * 
 */
public interface SnmpTask extends AbstractTask{

}
