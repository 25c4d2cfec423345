/*
 * Forwards traps captured from each network element to the target hosts configured for it. A
 * single instance, started by the static initializer, loops under its own monitor. Each pass sends
 * every queued PDU of a source IP to each target IP listed for that source in ips, then clears the
 * queue and waits. addPDU queues PDUs by source IP and wakes the loop.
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

/**
 * 
 * 将捕获到的某一网元设备的trap转发给为该设备配置的各目标主机IP。
 *
 */
public class TrapDispatcherThread extends Thread {

    private static TrapDispatcherThread instance;

    private TrapDispatcherThread() {
    }

    /**
     * The static block below makes the first call during class initialization and starts that
     * instance.
     */
    public static TrapDispatcherThread getInstance() {
        if (instance == null) {
            instance = new TrapDispatcherThread();
        }
        return instance;
    }

    private Map<String, List<PDU>> pdus = new HashMap<String, List<PDU>>();

    /**
     * putAll replaces any queued list for an IP already present instead of appending to it.
     */
    public synchronized void addPDU(Map<String, List<PDU>> pdus) {
        this.pdus.putAll(pdus);
        notifyAll();
    }

    /**
     * Appends to the source's list, creating the list on first use.
     */
    public synchronized void addPDU(String ip, PDU pdu) {
        if (this.pdus.containsKey(ip)) {
            this.pdus.get(ip).add(pdu);
        } else {
            List<PDU> pdus = new ArrayList<PDU>();
            pdus.add(pdu);
            this.pdus.put(ip, pdus);
        }
        notifyAll();
    }
    private String port = "162"; // the default snmp trap port
    private String community = "public";
    private int retries = 1; // the retries parameter of the snmp agent
    private int timeout = 5000; // 5 seconds
    private int version = 0; // 0 - snmp v1.0, 1 - snmp v2c, 3 - snmp v3.0

    @Override
    public void run() {
        // The manager may be unavailable at first; the else branch keeps asking until one is
        // returned.
        SnmpMgrIF snmpMgr = AgentsMgrUIFrame2.runTime.getSnmpIF();
        CommunityTarget target = new CommunityTarget();
        while (true) {
            if (null != snmpMgr) {
                synchronized (this) {
                    for (String sip : pdus.keySet()) {
                        // PDUs from sources that have no configured targets are dropped by the
                        // clear below.
                        if (ips.keySet().contains(sip)) {
                            for (String tip : ips.get(sip)) {
                                for (PDU pdu : pdus.get(sip)) {
                                    snmpMgr.setTargetParameters(target, tip + "/"
                                            + port, community, retries, timeout,
                                            version);
                                    try {
                                        snmpMgr.invoke_Snmp_Stack_Set(pdu,target);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    pdus.clear();
                    try {
                        // wait releases the monitor so that addPDU can queue and notify. PDUs
                        // queued during the sleep below are sent on the next pass, before the loop
                        // waits again.
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                snmpMgr = AgentsMgrUIFrame2.runTime.getSnmpIF();
            }
        }
    }
    // 需要转发trap的网元设备IP及其对应的目标主机IP列表
    private Map<String, List<String>> ips = new HashMap<String, List<String>>();

    static {
        // Starts the dispatcher as soon as the class is initialized, for example on the first
        // getInstance call.
        getInstance().start();
    }

    public Map<String, List<String>> getIps() {
        return ips;
    }

    /**
     * run holds the monitor for a whole pass, so a new map takes effect only between passes.
     */
    public synchronized void setIps(HashMap<String, List<String>> ips) {
        this.ips = ips;
    }
}
