package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.local.SnmpMgrIF;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.collector.PacketReceive;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class AgentDetector {
  /**
   * Instance OIDs of the MIB-2 system group, the same strings AgentDelegate.setAttribute
   * dispatches on.
   */
  public static final String system_sysDesc         = "1.3.6.1.2.1.1.1.0";
  public static final String sytem_sysObjectID      = "1.3.6.1.2.1.1.2.0";
  public static final String system_sysUpTime       = "1.3.6.1.2.1.1.3.0";
  public static final String system_sysContact      = "1.3.6.1.2.1.1.4.0";
  public static final String system_sysName         = "1.3.6.1.2.1.1.5.0";
  public static final String system_sysLocation     = "1.3.6.1.2.1.1.6.0";
  public static final String system_sysServices     = "1.3.6.1.2.1.1.7.0";
  public static final String system_ORLastChanges   = "1.3.6.1.2.1.1.8.0";


  private SnmpMgrIF snmpIF;

  /**
   * Reused by every request method; each one overwrites its address and parameters through
   * snmpIF.setTargetParameters before sending.
   */
  private CommunityTarget target;

  private AgentsSniffer listener;

  private LinkedList<String> givenAdd = new LinkedList<String>();

  /**
   * Used by broadcast, go, detectAgentMetaInfo and detectAgents. setCommunity changes only this
   * field.
   */
  private String community = "public";

  /**
   * Used only by sendSNMPPackage through setTargetGet, so setCommunity does not affect unicast
   * detection.
   */
  private String GET_COMMUNITY     = "public";    //只读团体名
  
  private String port = "161";

  private int retries = 1;

  private int timeout = 5000;

  /**
   * An snmp4j version constant; setVersion takes its numeric text, e.g. "0" for version 1 or "1"
   * for version 2c.
   */
  private int version = SnmpConstants.version1;

  public AgentDetector (AgentsSniffer agentSniffer, SnmpMgrIF snmpIF) {
	    listener = agentSniffer;
	    this.snmpIF = snmpIF;
	    target = new CommunityTarget();
  }
  
  public AgentsSniffer getListener() {
	return listener;
}

public void setListener(AgentsSniffer listener) {
	this.listener = listener;
}

/**
 * Leaves listener null, so broadcast passes a null sniffer unless setListener is called first.
 */
public AgentDetector (SnmpMgrIF snmpIF) {
    this.snmpIF = snmpIF;
    target = new CommunityTarget();
  }

  public void setGivenIPs (LinkedList<String> l) {
    givenAdd = l;
  }

  public LinkedList<String> getGivenIPs () {
    return givenAdd;
  }

  public void detectAgents () {
    String[] searchIPs = null;
    PDU pdu = null;
    searchIPs = givenAdd.toArray(new String[givenAdd.size()]);
      for (int i = 0; i < searchIPs.length; i++) {
        
        snmpIF.setTargetParameters(target,
                                   "udp:" + searchIPs[i] +"/"+port,
                                   community,retries, timeout, version );
        pdu = new PDU();
        pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.5.0")));
        pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.1.0"))); 
        pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.13.0")));  
        pdu.setType(PDU.GET);
      }
  }

  /**
   * Sends one broadcast, then keeps the main thread alive for 100000 ms.
   */
  public static void main (String[] args) throws InterruptedException{
	SnmpMgrIF snmp=new SnmpMgrIFImpl();
	AgentsSniffer agentSniffer = new AgentsSniffer(null);
	AgentDetector agent=new AgentDetector(agentSniffer, snmp);
	agent.broadcast();
	Thread.sleep(100000);
  }
  
	/**
	 * 向当前ip网段发送SNMP探测
	 * 
	 * @param connectIps
	 *            所有存在网络连接的ip
	 * @return 所有存活设备
	 */
	public List<AgentDelegate> dectorAgent(String[] connectIps, boolean getModel) {
		List<AgentDelegate> onAgents = new ArrayList<AgentDelegate>();
		for(String connectIp : connectIps){
			// Skips the manager's own address as reported by the PacketReceive singleton.
			if(connectIp.equals(PacketReceive.getInstance().getLocalAddress()))
				continue;
			//对isconnected的IP发送SNMP报文
			AgentDelegate tempAgent = sendSNMPPackage(connectIp, getModel);
			// A null result covers both a failed request and a response AgentsMgr did not turn
			// into a device, so only answering devices are returned.
			if(tempAgent != null){
				onAgents.add(tempAgent);
			}
		}
		
		return onAgents;
	}
	
	/**
	 * ping网络内的ip,判断存在网络连接的ip
	 * @param ips
	 * 			当前网段的ip
	 * @return connectIp	所有存在网络连接的ip	
	 */
	public List<String> pingAgent(String[] ips){
		// Each address may take up to 3000 ms in isReachable, so an address list of n entries can
		// take about 3n seconds. The time for each host is printed.
		long start = System.currentTimeMillis();
		long end =0;
		//存储连接上的主机
		List<String> connectIps = new ArrayList<String>();
		boolean isConnect = false;
		for(String ip : ips){
			try {
					 isConnect = InetAddress.getByName(ip).isReachable(3000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(isConnect){
				connectIps.add(ip);
			}
			end = System.currentTimeMillis();
			System.out.println(" Ping cost " +ip+" |"+isConnect+"| "+(end-start));
			start = end;
		}
		return connectIps;
	}

	/**
	 * 向当前ip发送SNMP探测
	 * @param ip
	 * 			目的IP
	 */
	public AgentDelegate sendSNMPPackage(String ip, boolean getModel) {
		PDU pdu;
		// Must run before the send, because the shared target still holds the previous request's
		// address.
		setTargetGet(ip);
		// 构造PDU
		pdu = new PDU();
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.5.0")));		//mac
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.1.0"))); 		//设备分组名称
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.13.0"))); 		//设备其他属性
		pdu.add(new VariableBinding(new OID("1.3.6.1.2.1.1.3.0")));		//uptime
		pdu.setType(PDU.GET);
		try {
			// Creates a new AgentsMgr per call. onResponse turns the response into a delegate, and
			// getModel is passed through to it unchanged.
			AgentsMgr agentsMgr = new AgentsMgr();
			//发送数据包，获取响应
			ResponseEvent resp = snmpIF.invoke_sync_Get( pdu, target );
			return agentsMgr.onResponse(resp, getModel);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	  /**
	 * 以广播的形式获取回复消息
	 */
	public void broadcast() {
	    // Uses the community field with retries fixed at 0 and a 4000 ms timeout, ignoring the
	    // retries and timeout fields.
	    snmpIF.setTargetParameters(target,
                "udp:" + "255.255.255.255" +"/"+port,
                community, 0, 4000, version);
		PDU pdu = new PDU();
		VariableBinding variableBinding;
		variableBinding = new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.1.1.5.0"));
		pdu.add(variableBinding);
		variableBinding = new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.1.1.1.0"));
		pdu.add(variableBinding);
		variableBinding = new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.1.1.13.0"));
		pdu.add(variableBinding);
    	variableBinding = new VariableBinding(new OID(
    			"1.3.6.1.2.1.1.3.0"));
    	pdu.add(variableBinding);		//uptime
		pdu.setType(PDU.GET);
		
		try {
			// Replies are handed to the sniffer listener and are not read here.
			snmpIF.invoke_Snmp_Stack_Get ( pdu, target, null, listener );
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
	
	}
	/**
	 * 设置target的ip和团体名
	 * @param ip
	 * 			目的IP
	 */
	private void setTargetGet(String ip){
		String ip_port = ip+"/"+port;
		// 设置目的IP和团体名
		snmpIF.setTargetParameters(target,
				ip_port, GET_COMMUNITY, retries, timeout,
				version);
	}

  /**
   * Sends one synchronous GET to the broadcast address and prints the bindings of the single
   * response returned.
   */
  public void go () {
    PDU pdu = null;

      
      snmpIF.setTargetParameters(target,
                                 "udp:" + "255.255.255.255" +"/"+port,
                                 community,retries, timeout, version );
      pdu = new PDU();
      pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.5.0")));
      pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.1.0"))); 
      pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.13.0")));  
      pdu.setType(PDU.GET);

    try {
      ResponseEvent event = snmpIF.invoke_sync_Get( pdu, target );
      // getResponse is null on a timeout. Nothing is printed then.
      if (event.getResponse() == null)
        return;
      VariableBinding[] vars = event.getResponse().toArray();
      for (int i = 0; i < vars.length; i++)
    	  System.out.println(vars[i].toString());
    }
    catch (MessageException me) {
      me.printStackTrace();
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
    }
  }

  public void detectAgentMetaInfo (AgentDelegate agent) {
    Vector<?> v = null;
    PDU pdu = null;

    
    // Targets the agent's own IP and port with the community field. The shared target is left
    // pointing at this agent afterwards.
    snmpIF.setTargetParameters(target,
                               "udp:" + agent.getIp() +"/"+agent.getPort(),
                               community,retries, timeout, version );
    try {
    //获取system OIDs
      	pdu = new PDU();
      	pdu.setType(PDU.GET);
      	pdu.add(new VariableBinding(new OID(
      	"1.3.6.1.2.1.1.3.0")));		//uptime

      ResponseEvent resp = snmpIF.invoke_sync_Get( pdu, target );

      PDU responsePDU = resp.getResponse();

      if (responsePDU == null)
      {
    	  return;
      }

      try
      {
    	  v = responsePDU.getVariableBindings();
      }
      catch (NullPointerException np)
      {
    	  responsePDU.clear();
    	  np.printStackTrace();
    	  return;
      }

      // Reads only the first binding and stores it only when its OID is sysUpTime, which makes
      // agent.hasMetaInfo() true. Any failure is printed and the agent stays unchanged.
      VariableBinding vb =  (VariableBinding)v.get(0);
      OID oid = vb.getOid();
      if(oid.toString().equals("1.3.6.1.2.1.1.3.0"))
    	  agent.setSystem_sysUpTime(vb.getVariable().toString());

    }catch (MessageException me) {
    	me.printStackTrace();
    }catch (IOException ioe) {
    	ioe.printStackTrace();
    }catch (Exception ex) {
    	ex.printStackTrace();
    }
  }

	public int getRetries() {
		return retries;
	}
	
	public void setRetries(String retries) {
		// Non-numeric text throws NumberFormatException, and the old value is kept.
		this.retries = new Integer(retries);
	}
	
	public String getCommunity() {
		return community;
	}
	
	public synchronized void setCommunity(String community) {
		this.community = community;
	}
	
	public int getTimeout() {
		return timeout;
	}
	
	public synchronized void setTimeout(String time) {
		this.timeout = new Integer(time);
	}
	
	public int getVersion() {
		return version;
	}
	
	public void setVersion(String version) {
		this.version = Integer.parseInt(version);
	}
}
