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

/*
 * An Agent dector
 */
public class AgentDetector {

	public static final String system_sysDesc = "1.3.6.1.2.1.1.1.0";
	public static final String sytem_sysObjectID = "1.3.6.1.2.1.1.2.0";
	public static final String system_sysUpTime = "1.3.6.1.2.1.1.3.0";
	public static final String system_sysContact = "1.3.6.1.2.1.1.4.0";
	public static final String system_sysName = "1.3.6.1.2.1.1.5.0";
	public static final String system_sysLocation = "1.3.6.1.2.1.1.6.0";
	public static final String system_sysServices = "1.3.6.1.2.1.1.7.0";
	public static final String system_ORLastChanges = "1.3.6.1.2.1.1.8.0";

	/*
	 * snmp stub for snmp operations
	 */
	private SnmpMgrIF snmpIF;
	
	/**
	 * Shared by every request method; each one passes address, community, retries, timeout and
	 * version to setTargetParameters before sending, so a send uses whatever the latest such call
	 * on this instance set.
	 */
	private CommunityTarget target;

	/*
	 * list contains IPs have given 
	 */
	private LinkedList<String> givenAdd = new LinkedList<String>();

	private AgentsSniffer listener;

	private String community = "public";

	/**
	 * Used only by setTargetGet, and so only on the sendSNMPPackage path; setCommunity changes
	 * community, not this value.
	 */
	private String GET_COMMUNITY = "public";

	private String port = "161";

	private int retries = 1;

	/**
	 * Passed to the target as the timeout in milliseconds; broadcast ignores retries and timeout
	 * and uses 0 and 4000 instead.
	 */
	private int timeout = 5000;

	private int version = SnmpConstants.version1;

	public AgentsSniffer getListener() {
		return listener;
	}

	public void setListener(AgentsSniffer listener) {
		this.listener = listener;
	}

	public AgentDetector(AgentsSniffer agentSniffer,SnmpMgrIF snmpIF){
		this.listener = agentSniffer;
		this.snmpIF = snmpIF;
		target = new CommunityTarget();
	}
	/**
	 * Leaves listener null, so broadcast from an instance built this way passes null unless
	 * setListener is called first.
	 */
	public AgentDetector(SnmpMgrIF snmpIF){
		this.snmpIF = snmpIF;
		target = new CommunityTarget();
	}
	public void setGivenIPs(LinkedList<String> l ){
		this.givenAdd = l;
	}
	
	public LinkedList<String> getGivenIPs(){
		return this.givenAdd;
	}

	public void detectAgents(){
		// PDU used to send request
		PDU pdu = null;

		String[] searchIPs =  givenAdd.toArray(new String[givenAdd.size()]);
		for (int i = 0; i < searchIPs.length; i++) {

			this.snmpIF.setTargetParameters(target,"udp:" + searchIPs[i] + "/"
					+ port, community, retries, timeout, version);
			pdu = new PDU();
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.5.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.1.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.13.0")));

			pdu.setType(PDU.GET);

		}
	}

	/**
	 * Sends one broadcast, then keeps the main thread alive for 100000 ms after broadcast returns.
	 */
	public static void main(String[] args) throws InterruptedException {

		SnmpMgrIF snmp = new SnmpMgrIFImpl();
		AgentsSniffer agentSniffer = new AgentsSniffer(null);
		AgentDetector agent = new AgentDetector(agentSniffer,snmp);
		agent.broadcast();

		Thread.sleep(100000);
	}
	/**
	 * Returns one AgentDelegate per address for which sendSNMPPackage gives a non-null result, in
	 * input order. An address equal to PacketReceive's local address is skipped without a request,
	 * and a null result, from an exception or from AgentsMgr, is dropped.
	 */
	public List<AgentDelegate> dectorAgent(String[] connectIps,boolean getModel){
		List<AgentDelegate> onAgents = new ArrayList<AgentDelegate>();

		for (String connectIp : connectIps) {
			if(connectIp.equals(PacketReceive.getInstance().getLocalAddress())){
				continue;
			}
			AgentDelegate tempAgent = sendSNMPPackage(connectIp,getModel);
			if(tempAgent != null){
				onAgents.add(tempAgent);				 
			}
		}
		return onAgents;
	}

	/**
	 * Keeps, in input order, the addresses for which InetAddress.isReachable succeeds within 3000
	 * ms. start is reset to end after each address, so each printed cost is that address's own
	 * time, for example about 3000 for one that times out.
	 */
	public List<String> pingAgent(String[] ips){

		long start = System.currentTimeMillis();
		long end = 0;
		List<String> connectIps = new ArrayList<String>();
		boolean isConnect = false;

		for (String ip : ips) {
			try {
				isConnect = InetAddress.getByName(ip).isReachable(3000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(isConnect){
				connectIps.add(ip);
			}
			
			end = System.currentTimeMillis();
			System.out.println(" Ping cost "+ 
					ip+" |"+isConnect+"| "+(end - start));
			start = end;
		}
		return connectIps;
	}
	
	/**
	 * Synchronous GET to one address using GET_COMMUNITY via setTargetGet, asking for three
	 * enterprise OIDs plus the same OID as system_sysUpTime. AgentsMgr.onResponse turns the
	 * response into an AgentDelegate, with getModel passed through. Any exception is printed and
	 * yields null, which dectorAgent drops.
	 */
	@SuppressWarnings("deprecation")
	public AgentDelegate sendSNMPPackage(String ip,boolean getModel){
		setTargetGet(ip);
		ResponseEvent resp = null;
		PDU pdu ;

		pdu = new PDU();
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.5.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.1.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.13.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.2.1.1.3.0")));

		pdu.setType(PDU.GET);

		try{
			AgentsMgr agentsMgr =  new AgentsMgr();	
			resp = this.snmpIF.invoke_sync_Get(pdu,target);
			return agentsMgr.onResponse(resp,getModel);
		}catch(Exception e){
			e.printStackTrace();
		}		
		return null;
	}

	/**
	 * One asynchronous send to the broadcast address with 0 retries and a 4000 ms timeout, asking
	 * for the same four OIDs as sendSNMPPackage. Nothing is returned here; listener is the only
	 * handler passed along with the request.
	 */
	public void broadcast(){
		// PDU used to send request
		PDU pdu = null;

		this.snmpIF.setTargetParameters(target,"udp:255.255.255.255/" + port, community,0, 4000,version);
			pdu = new PDU();
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.5.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.1.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.13.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.2.1.1.3.0")));

			pdu.setType(PDU.GET);

			try {
				this.snmpIF.invoke_Snmp_Stack_Get(pdu, target,  null, listener);
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	private void setTargetGet(String ip){

		String ip_port = ip + "/" + port;

		snmpIF.setTargetParameters(target, ip_port, GET_COMMUNITY,
				retries, timeout,version);
	}
	
	/**
	 * Synchronous GET to the broadcast address that prints the first reply. A timeout leaves the
	 * response null, and the method then returns without printing.
	 */
	public void go() {

		// PDU used to send request
		PDU pdu = null;
		snmpIF.setTargetParameters(target, "udp:255.255.255.255/" + port, community,
				retries, timeout, version);
		
		pdu = new PDU();				
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.5.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.1.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.13.0")));		
		pdu.setType(PDU.GET);
		try {
			// send snmp request and get (sync) response
			ResponseEvent  event = snmpIF.invoke_sync_Get(pdu, target);
			if (event == null || event.getResponse() == null) {
				return;
			}
			PDU tmpPDU = (PDU) event.getResponse();
			VariableBinding[] vars = tmpPDU.toArray();
			for (int i = 0; i < vars.length; i++) {
				System.out.println(vars[i].toString());
			}
			return;
		} catch (MessageException me) {
			me.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Reads sysUpTime from the agent's own IP and port with this detector's community, not the
	 * agent's. The value is stored on the agent only if the first returned binding carries that
	 * same OID, and hasMetaInfo then reports true. A response PDU that is null returns quietly. A
	 * null resp or an empty binding list raises an exception, which the final catch prints.
	 */
	@SuppressWarnings("unchecked")
	public void detectAgentMetaInfo(AgentDelegate agent){

		ResponseEvent resp = null;
		OID oid;
		VariableBinding vb;
		Vector<?> v = null;
		PDU pdu, responsePDU;

		this.snmpIF.setTargetParameters(target,"udp:" + agent.getIP() + "/"
				+ agent.getPort(), community, retries, timeout, version);

		try {

			pdu = new PDU();
			pdu.setType(PDU.GET);
			pdu.add(new VariableBinding(new OID(system_sysUpTime)));

			resp = snmpIF.invoke_sync_Get(pdu, this.target);

			// get the response PDU from the response event
			responsePDU = resp.getResponse();

			// if the response PDU from the agent is null return immediately
			if (responsePDU == null) {
				return;
			}

try {

	v = responsePDU.getVariableBindings();

} catch (NullPointerException np) {
	responsePDU.clear();
	np.printStackTrace();
	return;
}
vb = (VariableBinding) v.get(0);
oid = vb.getOid();

		if (oid.toString().equals(system_sysUpTime)) {
			agent.setSystem_sysUpTime(vb.getVariable().toString());
		}
	} catch (MessageException me) {
		me.printStackTrace();
	} catch (IOException ioe) {
		ioe.printStackTrace();
	} catch (Exception ex) {

		ex.printStackTrace();
	}
}

	public int getRetries() {
		return retries;
	}

	/**
	 * Parses the text as a decimal int; non-numeric input throws NumberFormatException and leaves
	 * retries unchanged. setTimeout and setVersion behave the same way.
	 */
	public void setRetries(String retries) {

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
