/*
 * Turns one SNMP event into trap entities for the observers. ParsePdu handles v1 traps only. It
 * queues the PDU with TrapDispatcherThread, takes the device name, channel and trap text from
 * bindings 0, 2 and 5, and looks each binding's OID up in the OIDMapper. It builds one entity per
 * distinct matched description, read back through getTrapEntities.
 */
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

/**
 * 
 * this object is used for extracting a trap packet from the original snmp4j
 * library 's data and understandable Java objects , pdu
 * 
 * 
 */
public class TrapEntityParser {

    /** the trapEntities stores all tratEntities extracted from the pduEvent */
    private TrapEntityImp[] trapEntities;
    /**
     * Each parser owns a mapper that the constructor loads; a missing file only prints a trace.
     */
    private OIDMapper mapper = new OIDMapper();

    public TrapEntityImp[] getTrapEntities() {
        return trapEntities;
    }

    public TrapEntityParser() {
        try {
            mapper.loadTrapMapping();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * <pre>
     * 使用matchedOIDBuffer来存储已匹配到的OIDs以消除重复的匹配结果。
     * </pre>
     */
    public void ParsePdu(CommandResponderEvent event) {
        PDU unkownpdu = event.getPDU();
        // v2c traps (PDU.TRAP) yield an empty array; any other PDU type leaves trapEntities
        // unchanged, which is null for a new parser.
        if (unkownpdu.getType() == PDU.V1TRAP) {
            PDUv1 pdu = (PDUv1) event.getPDU();
            Vector<MappingNode> matchedOIDBuffer = new Vector<MappingNode>();
            String ip = pdu.getAgentAddress().toString();
            // 将捕获到的PDU交给分发线程
            TrapDispatcherThread.getInstance().addPDU(ip,unkownpdu);
            String name = new String(event.getSecurityName());
            long timeStamp = pdu.getTimestamp();
            Vector<VariableBinding> oids = pdu.getVariableBindings();
            // 取第1个OID为网元设备的名称
            String deviceName = oids.size() > 0 ? oids.get(0).getVariable().toString() : "";
            // 取第3个OID为网元设备的通道
            String channel = oids.size() > 2 ? oids.get(2).getVariable().toString() : "";
            // 取第6个OID为捕获到trap的内容
            String descriptor = oids.size() > 5 ? oids.get(5).getVariable().toString() : "";

            trapEntities = null;
            // 若PDU的VariableBindings为0，则构造一个未知类型的条目
            if (oids.size() == 0) {
                trapEntities = new TrapEntityImp[1];
                TrapEntityImp val = new TrapEntityImp(oids.get(0).toString(), ip, channel, name,
                        "INFO", "unknown", deviceName, timeStamp, "unkown Type");
                trapEntities[0] = val;
            }
            // 检查OID的mapping文件是否被修改过，若有，则重新加载
            mapper.checkFile();
            for (int i = 0; i < oids.size(); i++) {
                OID oid = oids.get(i).getOid();
                // matchTrapInfo drops trailing arcs until an entry matches, for example trying
                // 1.3.6.1.4.1.99 and then 1.3.6.1.4.1. When no dot is left, it returns the first
                // entry.
                MappingNode trapNode = mapper.matchTrapInfo(oid.toString());
                // 用捕获到的trap内容作为匹配节点的说明
                trapNode.setDes(descriptor);
                if (null != trapNode) {
                    // 查看是否已经有OID被匹配到当前的匹配结果
                    if (!isDuplicate(matchedOIDBuffer, trapNode.getDes())) {
                        // 若没有，则将当前的匹配OID存放到缓冲
                        matchedOIDBuffer.add(trapNode);
                    }
                }
            }

            // Level, type, OID and advice come from the node; the ip, channel, name, descriptor,
            // device name and timestamp are shared by all entities.
            trapEntities = new TrapEntityImp[matchedOIDBuffer.size()];
            for (int i = 0; i < matchedOIDBuffer.size(); i++) {
                String securityLevel = matchedOIDBuffer.get(i).getLev();
                String trapEventType = matchedOIDBuffer.get(i).getType();
                String advice = matchedOIDBuffer.get(i).getAdvice();
                trapEntities[i] = new TrapEntityImp(matchedOIDBuffer.get(i).getOid(), ip, channel, name,
                        securityLevel, descriptor, deviceName, timeStamp, trapEventType);
                trapEntities[i].setAdvice(advice);
            }
        }
        if (unkownpdu.getType() == PDU.TRAP) {
            trapEntities = new TrapEntityImp[0];
        }
    }

    /**
     * 判断向量中是否已存在具有指定说明的节点
     *
     * @param v <pre>
     * 用于进行匹配判断的向量
     * </pre>
     * @param d <pre>
     * 用于进行匹配判断的值
     * </pre>
     * @return 若向量中有相同的值则返回true否则为false
     */
    private boolean isDuplicate(Vector<MappingNode> v, String d) {
        // Compares case-insensitively, and an empty vector gives false. With a null d and a
        // non-empty vector, the call throws, and that counts as a duplicate.
        for (int i = 0; i < v.size(); i++) {
            try {
                if (d.equalsIgnoreCase(v.get(i).getDes())) {
                    return true;
                }
            } catch (NullPointerException npe) {
                return true;
            }
        }
        return false;
    }
}
