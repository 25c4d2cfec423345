/*
 * Encodes outgoing CI, stop and PIN packets and sends each one as an SNMP SET through the shared
 * SnmpMgrIF to the agent address held in party. The three send methods follow the same steps:
 * point the reusable CommunityTarget at the SET community, encode the packet into an OctetString,
 * wrap it in a one-binding PDU on the CI OID, then map the response to 0 or 1. Only setSetCI
 * stores a new party, so the stop and PIN sends reach whichever agent the latest setSetCI named.
 */
package cn.com.cysavo.netmgr.app.ci;

import cn.com.cysavo.netmgr.local.SnmpMgrIF;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * Sends CI menu packets to an agent as SNMP SET requests on one OID; each send method returns 0
 * when a response arrives with error status 0, and 1 otherwise.
 */
public class CiNetStack{
	
	
	private Logger logger = Logger.getLogger(getClass());
	/**
	 * One CommunityTarget is reused by every request; setTargetGet and setTargetSet rewrite its
	 * address and community each time, so each call changes it for all later sends.
	 */
	private SnmpMgrIF snmpIF=null ;
	private CommunityTarget target;
	private static final String  SET_COMMUNITY = "private";
	private final static String  GET_COMMUNITY = "public";
	
	private InCIPacket inCi=null;
	private String party=null;

	public  CiNetStack(SnmpMgrIF snmpIF){
		this.snmpIF=snmpIF;
		target = new CommunityTarget();
		
	}
	public int setSetCI(String party, OutCIPacket out)
	{
		/**发送SetCI指令,根据输出包构造输出*/
		
		this.party=party;
		// Runs after party is stored, because the target address is read from that field.
		setTargetSet();   
		OctetString string=null;
	    
		try
		{
			// If encoding throws, the failure is reported as 1 here and nothing is sent.
			string=new OctetString(Encoder.EncodeOutCIPacket(out));
		}
		catch(Exception e)
		{
			e.printStackTrace();		
			return 1;
		}


		
		PDU pdu = new PDU();
		// The encoded bytes go out as a single OctetString value bound to OID_CI_SET; the same OID
		// carries all three packet kinds, which differ only in the encoder used.
		pdu.add(new VariableBinding(new OID(CiPackageOIDs.OID_CI_SET),(Variable)string));
		pdu.setType(PDU.SET);
		
		try
		{
			logger.debug("REQUEST = " + pdu);
			ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(pdu,target);
			
			PDU responsePDU = resp.getResponse();
		
			logger.debug("Response = " + responsePDU);
		
			// A null response means no reply arrived within the target timeout; it counts as
			// failure, the same as a nonzero error status.
			if(responsePDU == null)
				return 1;
			
			if(responsePDU.getErrorStatus()==0)
				return 0;
			else
				return 1;
		}
		catch(IOException ioe)
		{ 
			ioe.printStackTrace();
			return 1;
		}
        catch(Exception e){
        	e.printStackTrace();
        	return 1;
        }
	}
	/**
	 * Relies on the party set by an earlier setSetCI; before any such call party is still null.
	 */
	public int sendSetStopCi(OutStopPacket out){
    	setTargetSet();   
		OctetString string=null;
	    
		try
		{
			string=new OctetString(Encoder.EncodeOutStopPacket(out)  );
		}
		catch(Exception e)
		{
			e.printStackTrace();	
			return 1;
		}


		
		PDU pdu = new PDU();
	     pdu.add(new VariableBinding(new OID(CiPackageOIDs.OID_CI_SET),(Variable)string));
	     pdu.setType(PDU.SET);
	     try 
	     {
	        logger.debug("Stop set request=="+pdu+"");
	         ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(pdu,target);
	         PDU responsePDU = resp.getResponse();
	         logger.debug("Stop set response=="+responsePDU+"");
	         
	         if(responsePDU == null)
	             return  1;
	         if(responsePDU.getErrorStatus()==0 )
	             return 0;
	         else
	             return 1;
	     }
	     catch(IOException ioe) 
	     {
	         ioe.printStackTrace();
	         return 1;
	     }
	     catch(Exception e){
	         e.printStackTrace();
	         return 1;
	     } 
	}
	public int sendSetPin(OutPinPacket out){
    	setTargetSet();   
		OctetString string=null;
	    
		try
		{
			string=new OctetString(Encoder.EncodeOutPINPacket(out)   );
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return 1;
		}


		
		PDU pdu = new PDU();
	     pdu.add(new VariableBinding(new OID(CiPackageOIDs.OID_CI_SET),(Variable)string));
	     pdu.setType(PDU.SET);
	     try 
	     {
	         logger.debug("PIN set request=="+pdu+"");
	         ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(pdu,target);
	         PDU responsePDU = resp.getResponse();
	         logger.debug("PIN set response=="+responsePDU+"");
	         
	         if(responsePDU == null)
	             return  1;
	         if(responsePDU.getErrorStatus()==0 )
	             return 0;
	         else
	             return 1;
	     }
	     catch(IOException ioe) 
	     {
	         ioe.printStackTrace();
	         return 1;
	     }
	     catch(Exception e){
	         e.printStackTrace();
	         return 1;
	     } 
	}
	
	
	/**
	 * Points the shared target at the read community, public; the send methods here do not use it,
	 * as each selects the SET community itself.
	 */
	public void setTargetGet(){
		  String ip_port = party;
		   
		  snmpIF.setTargetParameters(target,ip_port, GET_COMMUNITY, 0, 5000, 0);
	}
	/**
	 * Points the shared target at the write community, private, and the agent address in party;
	 * every send method calls this before building its PDU.
	 */
	public void setTargetSet(){
		  String ip_port = party;
		   
		  snmpIF.setTargetParameters(target,ip_port, SET_COMMUNITY, 0, 3000, 0); 
	}
	
	public InCIPacket getInCi() {
		return inCi;
	}
	
	

}
