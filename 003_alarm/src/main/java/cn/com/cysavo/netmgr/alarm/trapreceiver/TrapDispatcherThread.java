/*
 * Forwards received SNMP traps, grouped by source address, to configured destination addresses by
 * issuing SNMP set requests from one background thread. Producers call addPDU to queue traps and
 * wake the thread. run then sends every queued PDU of each source that has a destination list in
 * ips, clears the queue and waits for the next addPDU. Both maps are read and changed only while
 * holding this object's monitor.
 */
package cn.com.cysavo.netmgr.alarm.trapreceiver;

import cn.com.cysavo.netmgr.local.SnmpMgrIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;

public class TrapDispatcherThread
    extends Thread {
  /**
   * Pending traps keyed by source address. The map is emptied after each pass, so traps from
   * sources with no destination entry are dropped.
   */
  private Map<String,List<PDU>> pdus = new HashMap<String, List<PDU>>(); //收到的trap，源ip-trap集合
  /**
   * Maps each source address to the destination addresses its traps are copied to. setIps replaces
   * it wholesale.
   */
  private Map<String, List<String>> ips = new HashMap<String, List<String>>();
  static {
	  TrapDispatcherThread.getInstance().start();
  }
  private static TrapDispatcherThread instance;
  private String port = "162";
  private String community = "public";
  private int retries = 1;
  private int timeout = 5000;
  private int version = 0;
  private TrapDispatcherThread() {
  }

  public static TrapDispatcherThread getInstance() {
    if (instance == null) {
      instance = new TrapDispatcherThread();
    }
    return instance;
  }

  /**
   * putAll replaces any list already queued for the same source instead of appending to it.
   */
  public synchronized void addPDU(Map<String, List<PDU>> pdus) {
    this.pdus.putAll(pdus);
    notifyAll();
  }

  public synchronized void addPDU(String ip, PDU pdu) {
	  if(pdus.containsKey(ip)){
		  pdus.get(ip).add(pdu);
	  }else{
		  List<PDU> pdus = new ArrayList<PDU>();
		  pdus.add(pdu);
		  this.pdus.put(ip, pdus);
	  }
	  notifyAll();
  }

  @Override
  public void run() {
	  // Until the SNMP interface is available, each loop pass only fetches it again, and nothing
	  // is sent.
	  SnmpMgrIF snmpMgr = AgentsMgrUIFrame2.runTime.getSnmpIF();
	  CommunityTarget target = new CommunityTarget();
    while (true) {
    	if(snmpMgr!=null){
    		synchronized(this){
    			// Every queued PDU of a mapped source goes to every destination. For example,
    			// source A holding two PDUs with destinations X and Y yields four set requests.
    			for(String sip: pdus.keySet()){
    				if(!ips.keySet().contains(sip)){
    					continue;
    				}
    				List<String> ipl = ips.get(sip);
    				for(String tip: ipl){
    					for (PDU pdu: pdus.get(sip)){
    						snmpMgr.setTargetParameters(target, tip+"/"+port,
          			              community, retries, timeout, version);
          				    try {
          						snmpMgr.invoke_Snmp_Stack_Set(pdu, target);
          					} catch (IOException e) {
          						e.printStackTrace();
          					}
    					}
    				}
    			}
    			// Clearing after the loop also discards PDUs whose source had no destination list.
    			pdus.clear();
    			try {
					wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}
    		try {
				sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    	}else{
    		snmpMgr = AgentsMgrUIFrame2.runTime.getSnmpIF();
    	}
    }
  }
  public synchronized void setIps(HashMap<String, List<String>> ips){
	  this.ips = ips;
  }
}
