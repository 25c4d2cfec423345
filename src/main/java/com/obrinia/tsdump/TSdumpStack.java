/*
 * Drives a transport-stream multiplexer agent over SNMP through the SnmpMgrIFImpl wrapper: it
 * selects a channel or table type with a SET, then reads or writes table bytes, program-number
 * lists and PID/program filters with GET or SET on fixed OIDs. initGet must run before any other
 * request method, because it supplies the wrapper and agent and creates the single CommunityTarget
 * that every request reuses. Most request methods first call setTargetSet or setTargetGet, which
 * rewrite that shared target with the write or read community, so the target always reflects the
 * last such call. Results come back as return values (1 for success and 0 or -1 for failure,
 * depending on the method, or the data itself) or land in shared state: the section buffer, the
 * pnFilter and pidFilter vectors, and StillList. Program-number and PID lists travel as 16-bit
 * values packed low byte first.
 */
package com.obrinia.tsdump;

import cn.com.cysavo.netmgr.local.SnmpManager;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.multiplex.FilterInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class TSdumpStack {
	
	static final String logFileName = SnmpManager.CONTEXT_PATH +"conf/log4jconf.cfg";
	protected Logger logger = Logger.getLogger(TSdumpStack.class);
	
	/**
	 * SETs go out with SET_COMMUNITY through setTargetSet and GETs with GET_COMMUNITY through
	 * setTargetGet; both write into the same shared target.
	 */
	protected static final String SET_COMMUNITY ="private";
	protected static final String GET_COMMUNITY ="public";
	
	/**
	 * Supplied by initGet and null until then, so any request method called earlier fails with a
	 * NullPointerException.
	 */
	protected SnmpMgrIFImpl snmpIF =null;
	
	
	/**
	 * agent supplies the IP and port; target is the one CommunityTarget created by initGet and
	 * reconfigured before requests, so the community in effect is whatever the last setTarget call
	 * wrote.
	 */
	protected  AgentDelegate agent;
	protected  CommunityTarget target;
	protected static final int LENMAX =4096;
	
	/**
	 * Shared result buffer: getMuxedTableInfos, getbytes, getpmt and the filter readers assign it,
	 * and getsection returns this same array without copying. Each call replaces the previous
	 * content.
	 */
	protected byte[] section=null;
	
	/**
	 * Filled by filterGeter or filterGeter1302TM, which clear both first; getPnFilter and
	 * getPidFilter hand out these same Vector objects, so callers see later refreshes and their
	 * own changes reach this instance.
	 */
	protected Vector<FilterInfoMapping> pnFilter;
	protected Vector<FilterInfoMapping> pidFilter;
	
	/**
	 * Table type codes passed as sectionType; each method maps them to OIDs with its own if-chain,
	 * and a code it does not handle is either rejected or sent with no binding. Only setBytes
	 * accepts PNMAPPING and PIDMAPPING, and no method here handles OTHER.
	 */
	public final static int OTHER =0;
	public final static int PAT = 1;
	public final static int PMT =2;
	public final static int CAT =3;
	public final static int SDT =4;
	public final static int NIT =5;
	public final static int PNMAPPING =6;
	public final static int PIDMAPPING=7;
	public final static int NIT_OTHER=8;
	public final static int BAT=9;
	/**
	 * Raw map from old program number to the still-picture tag decoded by filterGeter1302TM; that
	 * method adds to it but never clears it, so entries from earlier reads remain unless
	 * setStillList replaces the map.
	 */
	public Map StillList = new HashMap();
	
	/**
	 * Points the shared target at the agent's IP/port with the read community, passing 5000 where
	 * setTargetSet passes 3000. getIntParameterBy, getByteParameterBy and the read halves of
	 * getMuxedTableInfos and getbytes call it before each GET.
	 */
	public	void setTargetGet(){
		String ip_port = agent.getIP()+"/"+agent.getPort();
		snmpIF.setTargetParameters(target,ip_port,GET_COMMUNITY, 0, 5000, 0);
	}
	
	/**
	 * Write-community counterpart of setTargetGet, called before the SETs in this class; because
	 * it mutates the same target, any request sent afterward without setTargetGet still carries
	 * the write community.
	 */
	public void setTargetSet(){
		String ip_port = agent.getIP()+"/"+agent.getPort();
		snmpIF.setTargetParameters(target,ip_port,SET_COMMUNITY, 0, 3000, 0);
	}
	
	/**
	 * Only the filter vectors are created here; the SNMP wrapper, agent and target stay null until
	 * initGet.
	 */
	public TSdumpStack(){
		
		pnFilter = new Vector<FilterInfoMapping>();
		pidFilter = new Vector<FilterInfoMapping>();
		
	}
	/**
	 * Must precede any request: it stores the wrapper and agent and creates a fresh target with no
	 * parameters yet, which the setTarget methods fill per request. Always returns 1.
	 */
	public int initGet(SnmpMgrIFImpl snmpIF, AgentDelegate agent){
		
		this.snmpIF =snmpIF;
		this.agent = agent;
		target = new CommunityTarget();
		return 1;
	}
	
	/*
	 * 获得输入TS流中的各种表信息
	 * 输入参数：
	 * 		channel: 输入流通道，如0，1...
	 * 		sectionType :参照定义
	 */
	public int getMuxedTableInfos(int channel,int sectionType){
	
		// Two steps: SET the input channel on the table type's channel OID, then GET the table.
		// Only SDT, NIT and NIT_OTHER have OIDs here; returns 1 on success and -1 on any caught
		// failure.
		this.setTargetSet();
		
		Variable var=null;
		try{
			var = new Integer32(channel);
		}catch (Exception e){
	    	e.printStackTrace();
	    	return -1;
	    }
		
		PDU pdu = new PDU();
		if (sectionType == SDT)
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.1.0"),var));
		else if (sectionType == NIT || sectionType == NIT_OTHER)
		 pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.4.1.1.0"),var));
		pdu.setType(PDU.SET);
		
		
		try {
			
			ResponseEvent resp = this.snmpIF.invoke_Snmp_Stack_Set(pdu, this.target);
			PDU responsePDU = resp.getResponse();
			// A missing response, such as a timeout, or a non-zero error index stops before the
			// read and returns -1.
			if(responsePDU==null)
				return -1;
			
			if(responsePDU.getErrorIndex()!=0) return -1;
		   
			}catch (IOException ioe){
		    	ioe.printStackTrace();
		    	return -1;
		}catch (Exception e){
	    	e.printStackTrace();
	    	return -1;
	    }
		// Switch the shared target to the read community before the GET.
		this.setTargetGet();
		Vector v=null;
		
		pdu= new PDU();
		if (sectionType == SDT)
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.2.0")));
		else if (sectionType == NIT)
		 pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.4.1.3.0")));
		else if (sectionType == NIT_OTHER)
		 pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.4.1.4.0")));
		
		
		pdu.setType(PDU.GET);
		
		try {
			
		
			ResponseEvent resp = this.snmpIF.invoke_sync_Get(pdu,this.target);
			PDU responsePDU = resp.getResponse();
			// A null response is retried once with the same PDU; if the retry is also null,
			// getVariableBindings below throws and its catch returns -1.
			if(responsePDU==null)
			{
				//retry once
				resp = this.snmpIF.invoke_sync_Get(pdu,this.target);
				responsePDU = resp.getResponse();
			}
			
			try{
				 v=responsePDU.getVariableBindings();
				}catch(NullPointerException npe){
					npe.printStackTrace();
			    	return -1;
				}
			
			VariableBinding vb = (VariableBinding)v.get(0);
			String s = vb.getVariable().toString();
			// The value arrives as a hex string; Translate.hexStringToByteArray turns it back into
			// bytes that may hold several sections back to back.
			byte[] tempSection = Translate.hexStringToByteArray(s);
			
				
			
			int tempLength = tempSection.length; 
			
	    	// An empty string skips the walk, leaving section unchanged, and the method still
	    	// returns 1.
	    	if (tempLength >0){
	    		int len =0;
	    		// walk the concatenated sections; each one is its 12-bit length plus a 3-byte header
	    		for (int index=0; index<tempLength; index=len){
		    		// Example: if bytes 1 and 2 of a section are 0xF1 and 0x20, only the low
		    		// nibble of 0xF1 counts, so the length is 1*256 + 32 = 288 and the section
		    		// spans 291 bytes; the next header starts 291 bytes later.
		    		int high =Translate.ByteToInt(tempSection[index+1]);
		    		int low =Translate.ByteToInt(tempSection[index+2]);
		    		int sectionLength =(high & 0x0f)*256 + low;
		    		section =new byte[sectionLength + 3];
		    		// Copies from offset len, which equals index, into a fresh array on each pass,
		    		// so section ends up holding only the last section in the string.
		    		System.arraycopy(tempSection, len, section, 0, section.length);
		    		
		    		len += section.length;
		    	
		    		if (len == tempLength) 
		    		break;
	    		}
	    	}
	    	
			return 1;
			}catch (MessageException me){
	    	me.printStackTrace();
	    	return -1;
	    }catch (IOException ioe){
	    	ioe.printStackTrace();
	    	return -1;
	    }catch(NullPointerException npe){
	    	npe.printStackTrace();
	    	return -1;
	    }
	}
	
	/**
	 * 本函数用来设置/restore 节目的表的通道号
	 * 输入参数：
	 * 		channel: 通道号，取值范围[0,N]
	 * 		sectionType: PAT PMT SDT CAT NIT NIT_OTHER 参照定义类型
	 * */
	public int setSectionChannel(int channel,int sectionType){
		
		// A sectionType outside these branches (BAT or OTHER, for instance) leaves oid null, and
		// sendIntegerToAgent then returns -1 without sending.
		String oid = null;
		if(sectionType == PAT)
			{
			oid = "1.3.6.1.4.1.1070.3.2.2.1.1.0";
			}
		else if(sectionType == PMT)
			{
			oid = "1.3.6.1.4.1.1070.3.2.3.1.1.0";
			}
		else if(sectionType == SDT)
			{
			oid = "1.3.6.1.4.1.1070.3.2.5.1.1.0";
			}
		else if(sectionType == CAT)
			{
			oid = "1.3.6.1.4.1.1070.3.2.7.1.1.0";
			}
		else if (sectionType == NIT || sectionType == NIT_OTHER)
			{
			oid = "1.3.6.1.4.1.1070.3.2.4.1.1.0";
			}
		
		logger.info("set section channel = " + channel);
		// Returns 1 when the agent accepts the SET and -1 otherwise; a channel of -1 is refused by
		// sendIntegerToAgent before sending.
		return this.sendIntegerToAgent(channel, oid);
	}
	
	/*
	 * 该函数用来获取 PAT PMT SDT BAT CAT NIT 表
	 * 输入参数：
	 * 		sectionType :参照定义
	 * 		
	 *  输出参数：
	 *  	返回节目表数据
	 */
	public byte[] getSection(int sectionType){
		// Read-only counterpart of getbytes: it sends no channel SET, only the GET, and returns
		// the bytes instead of storing them in section. SDT and BAT share one OID; an unmapped
		// type leaves oid null, which yields null.
		String oid = null;
		if(sectionType == PAT)
			{
			oid = "1.3.6.1.4.1.1070.3.2.2.1.2.0";
			}
		else if(sectionType == PMT)
			{
			oid = "1.3.6.1.4.1.1070.3.2.3.1.4.0";
			}
		else if(sectionType == SDT || sectionType == BAT)
			{
			oid = "1.3.6.1.4.1.1070.3.2.5.1.2.0";
			}
		else if(sectionType == CAT)
			{
			oid = "1.3.6.1.4.1.1070.3.2.7.1.2.0";
			}
		else if (sectionType == NIT)
			{
			oid = "1.3.6.1.4.1.1070.3.2.4.1.3.0";
			}
		else if (sectionType == NIT_OTHER)
			{
			oid = "1.3.6.1.4.1.1070.3.2.4.1.4.0";
			}
		
		return getByteParameterBy(oid);
	}
	
	
	
	
	
	/**
	 * 本函数用来获取指定通道的节目表，数据存储在 section 中
	 * 输入参数：
	 * 		channel: 通道号
	 * 		sectionType: PAT NIT NIT_OTHER CAT SDT 参照定义类型
	 * */
	public int getbytes(int channel,int sectiontype){
		
		
		 // SET-then-GET like getMuxedTableInfos, but it returns 1 or 0 and keeps the raw
		 // OctetString bytes in section instead of parsing a hex string.
		 Vector v=null;
	
		this.setTargetSet();
		
		Variable channelVariable=null;
		try{
			channelVariable = new Integer32(channel);
		}catch (Exception e){
	    	e.printStackTrace();
	    	return 0;
	    }
		
		
		PDU requestpdu = new PDU();
		if(sectiontype == PAT){
			
			requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.2.1.1.0"),channelVariable));
				
		}
		else if (sectiontype == NIT || sectiontype == NIT_OTHER){
			
			requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.4.1.1.0"),channelVariable));
		}
		else if (sectiontype == CAT){
			
			requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.7.1.1.0"),channelVariable));
		}
		else if(sectiontype == SDT) {
			
			requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.1.0"),channelVariable));
		}
		else if(sectiontype == PMT) {
			
			// PMT returns 0 before anything is sent; getpmt reads PMT data by channel and program
			// number instead.
			return 0;
		}
		else
		{
			logger.info("No such a section");
			return 0;
		}
		
		requestpdu.setType(PDU.SET);
		
		try {
			ResponseEvent resp = this.snmpIF.invoke_Snmp_Stack_Set(requestpdu, this.target);
			PDU responsePDU = resp.getResponse();
			logger.info("channel Input = " + responsePDU);
			
			if(responsePDU==null)
				
				return 0;
			
			if(responsePDU.getErrorIndex()!=0) {
					
					logger.info("SET RESULT:  "+responsePDU.getErrorIndex());
					return 0;
			}
		   
			}catch (IOException ioe){
				ioe.printStackTrace();
		   
				return 0;
		}catch (Exception ex){
	    	ex.printStackTrace();
	    	return 0;
	    }
		this.setTargetGet();
		
		requestpdu = new PDU();
		if(sectiontype == PAT)
		requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.2.1.2.0")));
		else if (sectiontype == NIT)
		requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.4.1.3.0")));
		else if (sectiontype == NIT_OTHER)
		requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.4.1.4.0")));
		else if (sectiontype == CAT)
			requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.7.1.2.0")));
		else if (sectiontype == SDT)
			requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.2.0")));
		
		requestpdu.setType(PDU.GET);
		
		
		try {
			ResponseEvent resp = this.snmpIF.invoke_sync_Get(requestpdu,this.target);
			PDU responsePDU = resp.getResponse();
			logger.info("GET Section = " + responsePDU);
			if(responsePDU==null){
				//retry once
				resp = this.snmpIF.invoke_sync_Get(requestpdu,this.target);
				responsePDU = resp.getResponse();
			}
			
			if(responsePDU==null)
				return 0;
			
			// This read checks the error status, while the SET above checks the error index.
			if(responsePDU.getErrorStatus() != 0)
				return 0;
			
			try{
				v = responsePDU.getVariableBindings();
			}catch(NullPointerException npe){
				npe.printStackTrace(); 
		    	return 0;
			}
			
			
			VariableBinding vb = (VariableBinding)v.get(0);
			
			Variable variable =vb.getVariable();
			
			// A value that is not an OctetString leaves section at its previous content, yet the
			// method still returns 1.
			if (variable instanceof OctetString){
				OctetString octetString = (OctetString)variable;
	    		section= octetString.getValue();
			}
			
			return 1;
		}catch (MessageException me){
			me.printStackTrace(); 
			return 0;
		}catch (IOException ioe){
			ioe.printStackTrace(); 
			return 0;
		
	    }
	}
	
	
	
	/**
	 * 本函数下发节目映射表
	 * 输入参数：
	 * 		sectionType:  
	 * 			PNMAPPING 
	 * 			PIDMAPPING 
	 * 			其他节目表
	 * @param2 byte[] section 节目表数据
	 * */
	public int setBytes(int sectionType, byte[] section) {

		this.setTargetSet();

		Variable sectionVariable = null;

		PDU requestpdu = new PDU();

		try {
			// A null section becomes a zero-length OctetString, so the SET writes an empty value
			// rather than failing.
			if (section == null)
				sectionVariable = new OctetString();
			else
				sectionVariable = new OctetString(section);

		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		// SDT and BAT share one OID as in getSection; PMT is refused because setpmt writes it
		// together with its PID, and PNMAPPING and PIDMAPPING have their own OIDs. Unknown types
		// return 0 before anything is sent.
		if (sectionType ==  PAT) {

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.2.1.2.0"), sectionVariable));
		} else if (sectionType == NIT) {

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.4.1.3.0"), sectionVariable));
		} else if (sectionType == NIT_OTHER) {

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.4.1.4.0"), sectionVariable));
		} else if (sectionType == CAT)
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.7.1.2.0"), sectionVariable));
		else if (sectionType == SDT || sectionType == BAT)
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.5.1.2.0"), sectionVariable));
		else if (sectionType == PMT)
			return 0;
		else if (sectionType == PNMAPPING)
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.1.1.104.17.1.0"), sectionVariable));
		else if (sectionType == PIDMAPPING)
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.1.1.104.17.2.0"), sectionVariable));
		else
			return 0;

		requestpdu.setType(PDU.SET);

		try {
			logger.info("set RESULT:  " + requestpdu);
			ResponseEvent resp = this.snmpIF.invoke_Snmp_Stack_Set(requestpdu, this.target);
			PDU responsePDU = resp.getResponse();
			// Success here means a response whose error status is 0.
			if (responsePDU == null || responsePDU.getErrorStatus() != 0)
				return 0;
			return 1;

		} catch (IOException ioe) {
			ioe.printStackTrace();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * 获取PMT新消息
	 * @param channel
	 * 				通道
	 * @param programNumber
	 * 				节目号
	 * @return 
	 * 		成功 1
	 * 		失败 0
	 * */
	public int getpmt(int channel, int programNumber) {

		// Three agent round trips in order: select the channel, select the program number, then
		// read the PMT bytes into section. A SET failure (-1) maps to 0, so a channel or program
		// number of -1 also gives 0.
		int result = 0;

		result = this.sendIntegerToAgent(channel,
				"1.3.6.1.4.1.1070.3.2.3.1.1.0");// channel
		if (result == -1)
			return 0;

		result = this.sendIntegerToAgent(programNumber,
				"1.3.6.1.4.1.1070.3.2.3.1.2.0");// programNumber

		if (result == -1)
			return 0;

		
		// A null read (no response, an error index, or a non-OctetString value) returns 0 and
		// leaves section null.
		section = getByteParameterBy("1.3.6.1.4.1.1070.3.2.3.1.4.0");//pmt data

		if (section == null)
			return 0;

		return 1;
	}

	
	/**
	 * Writes the PMT PID and its section bytes in a single SET, PID binding first; a null or empty
	 * array is sent as a zero-length value. Returns 1 only when the response has error index 0.
	 */
	public int setpmt(int pmtPid, byte[] section) {

		this.setTargetSet();

		Variable pidVariable = null;
		Variable sectionVariable = null;
		try {
			pidVariable = new Integer32(pmtPid);

			if (section == null || section.length == 0)
				sectionVariable = new OctetString();
			else
				sectionVariable = new OctetString(section);

		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		PDU requestpdu = new PDU();

		requestpdu.add(new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.2.3.1.3.0"), pidVariable));

		requestpdu.add(new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.2.3.1.4.0"), sectionVariable));

		requestpdu.setType(PDU.SET);

		try {
			logger.info("Transport PMT ");
			ResponseEvent resp = this.snmpIF.invoke_Snmp_Stack_Set(requestpdu,
					this.target);
			PDU responsePDU = resp.getResponse();
			logger.info("SET RESULT:  " + responsePDU);
			if (responsePDU == null)
				return 0;

			if (responsePDU.getErrorIndex() == 0)
				return 1;

			
			logger.debug("PMT SET RESULT:  " + responsePDU.getErrorIndex());
			return 0;

		} catch (IOException ioe) {
			ioe.printStackTrace();
			return 0;
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}

	}
	/*
	 * 主要功能：设置某一个PMT表
	 * 输入参数：
	 * 		节目表中的Pid
	 * 		Pmt表的字节数据
	 * */
	public int asynsetpmt(int Pid, byte[] section) throws IOException {

		// Same bindings as setpmt in the opposite order (section before PID), but sent through the
		// asynchronous invoke_Snmp_Stack_Get with a listener. Returns 1 once the request is handed
		// off, not when the agent accepts it.
		this.setTargetSet();

		Variable pidVariable = null;
		Variable sectionVariable = null;

		try {

			pidVariable = new Integer32(Pid);
			if (section == null || section.length == 0)
				sectionVariable = new OctetString();
			else
				sectionVariable = new OctetString(section);

		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		PDU requestpdu = new PDU();
		requestpdu.add(new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.2.3.1.4.0"), sectionVariable));

		requestpdu.add(new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.2.3.1.3.0"), pidVariable));

		// The listener only prints and returns; no outcome reaches the caller or any field.
		ResponseListener listener = new ResponseListener() {
			public void onResponse(ResponseEvent event) {
				// cancel the async request once its response has arrived
				((Snmp) event.getSource()).cancel(event.getRequest(), this);
				System.out.println("Received response PDU is: "
						+ event.getResponse());
				PDU responsePDU = event.getResponse();
				try {
					responsePDU.getVariableBindings();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
					return;
				}

				if (responsePDU == null)
					return;

				if (responsePDU.getErrorIndex() != 0)
					return;
			}
		};

		try {

			// The PDU type is SET even though the Get-named wrapper method sends it.
			requestpdu.setType(PDU.SET);
			this.snmpIF.invoke_Snmp_Stack_Get(requestpdu, this.target, null,listener);
			return 1;

		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		
	}

	/**
	 * 主要功能：下发节目号映射表
	 * 输入参数：
	 * 		@param channelNumber	通道数
	 * 		@param pnMapping	节目号映射，每个元素含旧的节目号及所涉及的通道
	 * */
  public int PNSender( int channelNumber,Vector<FilterInfoMapping> pnMapping) {

		// For each channel from 0 to channelNumber-1, sends one SET with the channel and that
		// channel's old program numbers from pnMapping; a channelNumber of 0 sends nothing and
		// returns 1.
		this.setTargetSet();

		int count = 0;

		Variable channelVariable = null;
		Variable mappingVariable = null;

		for (int channel = 0; channel < channelNumber; channel++) {

			try {
				count = 0;
				channelVariable = new Integer32(channel);

				// Counting first sizes the array exactly: two bytes per mapping entry on this
				// channel.
				for (int i = 0; i < pnMapping.size(); i++) {
					if (pnMapping.get(i).getChannel()== channel) {
						count++;

					}
				}
				if (count == 0) {

					byte[] temp = new byte[2];// 0xffff: no program on this channel
					temp[0] = (byte) 255;
					temp[1] = (byte) 255;
					
					mappingVariable = new OctetString(temp);

				} else {
					byte[] temp1 = new byte[count * 2];

					count = 0;// reset the count
					for (int i = 0; i < pnMapping.size(); i++) {
						if (pnMapping.get(i).getChannel() == channel) {

							// Each number is stored low byte first. Example: old number 515 gives
							// {3, 2}, since 515 & 0xff = 3 and 515 / 256 = 2; for non-negative
							// values only the low 16 bits survive.
							temp1[2 * count + 1] = (byte) (pnMapping.get(i)
									.getOld_num() / 256);
							temp1[2 * count] = (byte) (pnMapping.get(i)
									.getOld_num() & 0x00ff);
							count++;
						}
					}
					mappingVariable = new OctetString(temp1);
				}

			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}

			PDU requestpdu = new PDU();

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.6.1.1.0"), channelVariable));

			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.6.1.4.0"), mappingVariable));

			requestpdu.setType(PDU.SET);

			try {
				ResponseEvent resp = this.snmpIF.invoke_Snmp_Stack_Set(
						requestpdu, this.target);
				PDU responsePDU = resp.getResponse();
				logger.debug("SET RESULT:  " + responsePDU);

				if (responsePDU == null)
					return 0;

				// The first channel the agent rejects ends the method with 0, after the channels
				// before it have already been sent.
				if (responsePDU.getErrorIndex() == 0)
					continue;

				
				logger.debug("PMT SET RESULT:  " + responsePDU.getErrorIndex());
				return 0;

			} catch (IOException ioe) {
				ioe.printStackTrace();
				return 0;
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}

		return 1;
	}

	/**
	 * 主要功能：下发某一通道的旧节目号表。
	 * @param channel
	 * 				需要设置的通道
	 * @param outputProgramInfos
	 * 				输出节目信息，每一个ProgramListBean对应一个节目号，
	 * 				其Channel属性为通道号，Old_programNumber属性为旧的输入节目号
	 * @return 
	 * 		成功 1
	 * 		失败 0
	 * */
	public int sendPn(int channel, Vector<ProgramListBean> outputProgramInfos) {
	

		int count = 0;
		// Single-channel form of sendChannelAndOldPn: one SET with the channel and the old program
		// numbers of the beans whose channel matches, or the 0xff 0xff marker when none match.
		this.setTargetSet();

		Variable channelVariable = null;
		Variable mappingVariable = null;
		try {

			count = 0;
			channelVariable = new Integer32(channel);
			for (int i = 0; i < outputProgramInfos.size(); i++) {
				if (outputProgramInfos.get(i).getChannel()== channel)
					count++;
			}
			
			if (count == 0) { // outputProgramInfos does not have the program

				byte[] temp = new byte[2];// 0xffff: no program on this channel
				temp[0] = (byte) 255;
				temp[1] = (byte) 255;
				mappingVariable = new OctetString(temp);

			} else {
				byte[] temp1 = new byte[count * 2];

				count = 0;// reset the count
				for (int i = 0; i < outputProgramInfos.size(); i++) {
					if (outputProgramInfos.get(i).getChannel() == channel) {

						// Same low-byte-first packing as PNSender, taken from
						// getOld_programNumber.
						temp1[2 * count + 1] = (byte) (outputProgramInfos
								.get(i).getOld_programNumber() / 256);
						temp1[2 * count] = (byte) (outputProgramInfos.get(i)
								.getOld_programNumber() & 0x00ff);
						count++;
					}
				}
				mappingVariable = new OctetString(temp1);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		PDU pdu = new PDU();

		pdu.add(new VariableBinding(
				new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"),
				channelVariable));
		
		pdu.add(new VariableBinding(
						new OID("1.3.6.1.4.1.1070.3.2.6.1.4.0"),
						mappingVariable));	
		
		pdu.setType(PDU.SET);

		try {
			ResponseEvent resp = this.snmpIF.invoke_Snmp_Stack_Set(
					pdu, this.target);
			PDU responsePDU = resp.getResponse();
			logger.info("SET RESULT:  " + responsePDU);
			if (responsePDU == null)
				return 0;
			if (responsePDU.getErrorIndex() == 0){
				
				return 1;
			}
			else
			{
				return 0;
			}

		} catch (IOException ioe) {
			ioe.printStackTrace();
			return 0;
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
		
		
	
	}


	/**
	 * 主要功能：逐个通道下发旧节目号表。
	 * @param channelCount
	 * 				通道数
	 * @param outputProgramInfos
	 * 				输出节目信息，每一个ProgramListBean对应一个节目号，
	 * 				其Channel属性为通道号，Old_programNumber属性为旧的输入节目号
	 * @return 
	 * 		成功 1
	 * 		失败 0
	 * */
	public int sendChannelAndOldPn(int channelCount,Vector<ProgramListBean> outputProgramInfos)
	{
		int count = 0;
		// Runs sendPn's logic for channels 0 to channelCount-1, with the write community set once
		// here; returns 0 at the first failed channel and 1 only if every channel's response has
		// error index 0.
		this.setTargetSet();

		Variable channelVariable = null;
		Variable mappingVariable = null;

		for(int channel = 0;channel < channelCount ; channel++)
		{
			try {
				count = 0;
				channelVariable = new Integer32(channel);
				for (int i = 0; i < outputProgramInfos.size(); i++) {
					if (outputProgramInfos.get(i).getChannel()== channel)
						count++;
				}
				
				if (count == 0) { // outputProgramInfos does not have the program

					byte[] temp = new byte[2];// 0xffff: no program on this channel
					temp[0] = (byte) 0xff;
					temp[1] = (byte) 0xff;
					mappingVariable = new OctetString(temp);

				} else {
					byte[] temp1 = new byte[count * 2];

					count = 0;// reset the count
					for (int i = 0; i < outputProgramInfos.size(); i++) {
						if (outputProgramInfos.get(i).getChannel() == channel) {

							temp1[2 * count + 1] = (byte) (outputProgramInfos
									.get(i).getOld_programNumber() / 256);
							temp1[2 * count] = (byte) (outputProgramInfos.get(i)
									.getOld_programNumber() & 0x00ff);
							count++;
						}
					}
					mappingVariable = new OctetString(temp1);
				}

			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
			
			
			PDU pdu = new PDU();
			pdu.add(new VariableBinding(
					new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"),
					channelVariable));
			
			pdu.add(new VariableBinding(
							new OID("1.3.6.1.4.1.1070.3.2.6.1.4.0"),
							mappingVariable));
			
			pdu.setType(PDU.SET);

			try {
				ResponseEvent resp = this.snmpIF.invoke_Snmp_Stack_Set(
						pdu, this.target);
				PDU responsePDU = resp.getResponse();
				logger.info("SET RESULT:  " + responsePDU);
				if (responsePDU == null)
					return 0;
				if (responsePDU.getErrorIndex() == 0) {
					
					continue;
				} else {
					return 0;
				}

			} catch (IOException ioe) {
				ioe.printStackTrace();
				return 0;
			} catch (Exception ex) {
				ex.printStackTrace();
				return 0;
			}
			
		}
		
		return 1;
	}
	

	//send channel and oldpn to the 1302TM card.
	public int sendChannelAndOldPn1302TM(int channelCount,Vector<ProgramListBean> outputProgramInfos)
	{
		
		// Like sendChannelAndOldPn, but each program takes four bytes: the old program number,
		// then the still-picture tag, each low byte first.
		int count = 0;
		this.setTargetSet();

		Variable channelVariable = null;
		Variable mappingVariable = null;

		for(int channel = 0;channel < channelCount ; channel++)
		{
			try {
				count = 0;
				channelVariable = new Integer32(channel);
				for (int i = 0; i < outputProgramInfos.size(); i++) {
					if (outputProgramInfos.get(i).getChannel()== channel)
						count++;
				}
				
				if (count == 0) { // outputProgramInfos does not have the program

					byte[] temp = new byte[4];// 0xffffffff: no program on this channel
					temp[0] = (byte) 0xff;
					temp[1] = (byte) 0xff;
					temp[2] = (byte) 0xff;
					temp[3] = (byte) 0xff;
					mappingVariable = new OctetString(temp);

				} else {
					byte[] temp1 = new byte[count * 4];

					count = 0;// reset the count
					for (int i = 0; i < outputProgramInfos.size(); i++) {
						if (outputProgramInfos.get(i).getChannel() == channel) {

							// count advances by 2 per program, so 2*count steps by 4. Example:
							// programs 515 with tag 1 and 16 with tag 0 give {3,2,1,0,16,0,0,0}.
							temp1[2 * count + 1] = (byte) (outputProgramInfos
									.get(i).getOld_programNumber() / 256);							
							temp1[2 * count] = (byte) (outputProgramInfos.get(i)
									.getOld_programNumber() & 0x00ff);							
							temp1[2 * count + 3]=(byte)(outputProgramInfos.get(i).getStillPictureTag()/256);
							temp1[2*count +2] =(byte)(outputProgramInfos.get(i).getStillPictureTag()&0x00ff);
							count=count+2;
							
						}
					}
					mappingVariable = new OctetString(temp1);
				}

			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
			
			
			PDU pdu = new PDU();
			pdu.add(new VariableBinding(
					new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"),
					channelVariable));
			
			pdu.add(new VariableBinding(
							new OID("1.3.6.1.4.1.1070.3.2.6.1.4.0"),
							mappingVariable));
			
			pdu.setType(PDU.SET);

			try {
				ResponseEvent resp = this.snmpIF.invoke_Snmp_Stack_Set(
						pdu, this.target);
				PDU responsePDU = resp.getResponse();
				logger.info("SET RESULT:  " + responsePDU);
				if (responsePDU == null)
					return 0;
				if (responsePDU.getErrorIndex() == 0) {
					
					continue;
				} else {
					return 0;
				}

			} catch (IOException ioe) {
				ioe.printStackTrace();
				return 0;
			} catch (Exception ex) {
				ex.printStackTrace();
				return 0;
			}
			
		}
		
		return 1;
	}
	public int filterGeter(int channelNumber) {

		// Clears both filters up front, so a failure leaves them holding only the channels read
		// before it. For each channel it selects the channel, then issues four GETs: old and new
		// program numbers, old and new PIDs.
		pnFilter.removeAllElements();
		pidFilter.removeAllElements();

		try {
			for (int channel = 0; channel < channelNumber; channel++) {

				// The SET result is not checked; the GETs below run even if selecting the channel
				// failed.
				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.2.6.1.1.0");

				// get the channel old program number
				section = getByteParameterBy("1.3.6.1.4.1.1070.3.2.6.1.4.0");
				int int_temp[] = Translate.BuffertoInt(section);
				int old_pn[] = new int[int_temp.length / 2];
				for (int i = 0; i < int_temp.length / 2; i++) {
					// Two entries per value, low first: entries 3 and 2 give 3 + 256*2 = 515, the
					// inverse of the senders' packing.
					old_pn[i] = int_temp[2 * i] + 256 * int_temp[2 * i + 1];
				}

				// get the channel new program number
				section = getByteParameterBy("1.3.6.1.4.1.1070.3.2.6.1.5.0");
				int_temp = Translate.BuffertoInt(section);
				int new_pn[] = new int[int_temp.length / 2];
				for (int i = 0; i < int_temp.length / 2; i++) {
					new_pn[i] = int_temp[2 * i] + 256 * int_temp[2 * i + 1];
				}

				// to packet the old and new program number in filter
				for (int i = 0; i < old_pn.length; i++) {
					FilterInfoMapping temp = new FilterInfoMapping();
					temp.setChannel(channel);
					temp.setOld_num(old_pn[i]);
					temp.setNew_num(new_pn[i]);

					this.pnFilter.add(temp);
				}

				// get the channel old pid
				section = getByteParameterBy("1.3.6.1.4.1.1070.3.2.6.1.2.0");
				int_temp = Translate.BuffertoInt(section);
				int old_pid[] = new int[int_temp.length / 2];
				for (int i = 0; i < int_temp.length / 2; i++) {
					old_pid[i] = int_temp[2 * i] + 256 * int_temp[2 * i + 1];
				}
				// get the channel new pid
				section = getByteParameterBy("1.3.6.1.4.1.1070.3.2.6.1.3.0");
				int_temp = Translate.BuffertoInt(section);
				int new_pid[] = new int[int_temp.length / 2];
				for (int i = 0; i < int_temp.length / 2; i++) {
					new_pid[i] = int_temp[2 * i] + 256 * int_temp[2 * i + 1];
				}
				// to packet the old and new pid in filter
				for (int i = 0; i < old_pid.length; i++) {
					FilterInfoMapping temp = new FilterInfoMapping();
					temp.setChannel(channel);
					temp.setOld_num(old_pid[i]);
					temp.setNew_num(new_pid[i]);
					this.pidFilter.add(temp);
				}
			}

			return 1;

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

	}

	//get byte information for the filter.1302TM
	public int filterGeter1302TM(int channelNumber) {

			// Same flow as filterGeter, except the old program list holds four-byte records and
			// there is no GET for new program numbers; it also records each program's
			// still-picture tag in StillList.
			pnFilter.removeAllElements();
			pidFilter.removeAllElements();

		try {
			
			for (int channel = 0; channel < channelNumber; channel++) {

				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.2.6.1.1.0");

				// get the channel old program number
				section = getByteParameterBy("1.3.6.1.4.1.1070.3.2.6.1.4.0");
				int int_temp[] = Translate.BuffertoInt(section);
				int old_pn[] = new int[int_temp.length / 4];				//每个节目占4字节
				int p[]=new int[int_temp.length/4];//静帧标记
				int j=0;int n=0;
				// Walks the list in two-entry steps, with even steps giving a program number and
				// odd steps its tag. Example: entries {3,2,1,0} give old_pn[0] = 3 + 256*2 = 515,
				// then p[0] = (1 + 0) & 0xff = 1, since + binds before &.
				for (int i = 0; i < int_temp.length / 2; i++) {
					if(i%2!=0)
					{
						p[j] =int_temp[2*i]+int_temp[2*i+1] &0x00ff;
						j++;
					}
					else 
					{
						old_pn[n] = int_temp[2 * i] + 256 * int_temp[2 * i + 1];
						n++;
					}
				}

				// the new program numbers are the same as the old ones
				int new_pn[] = new int[int_temp.length / 4];
				for(int i=0;i<old_pn.length;i++)
				{
					new_pn[i]=old_pn[i];
				}
				// to packet the old and new program number in filter
				for (int i = 0; i < old_pn.length; i++) {
					FilterInfoMapping temp = new FilterInfoMapping();
					temp.setChannel(channel);
					temp.setOld_num(old_pn[i]);
					temp.setNew_num(new_pn[i]);
					this.pnFilter.add(temp);
					
					// The key is an autoboxed Integer; a program number seen on two channels keeps
					// the tag from the later channel.
					StillList.put(old_pn[i],p[i]);//放入STILL图像清单
				}

				// get the channel old pid
				section = getByteParameterBy("1.3.6.1.4.1.1070.3.2.6.1.2.0");
				int_temp = Translate.BuffertoInt(section);
				int old_pid[] = new int[int_temp.length / 2];
				for (int i = 0; i < int_temp.length / 2; i++) {
					old_pid[i] = int_temp[2 * i] + 256 * int_temp[2 * i + 1];
				}
				// get the channel new pid
				section = getByteParameterBy("1.3.6.1.4.1.1070.3.2.6.1.3.0");
				int_temp = Translate.BuffertoInt(section);
				int new_pid[] = new int[int_temp.length / 2];
				for (int i = 0; i < int_temp.length / 2; i++) {
					new_pid[i] = int_temp[2 * i] + 256 * int_temp[2 * i + 1];
				}
				// to packet the old and new pid in filter
				for (int i = 0; i < old_pid.length; i++) {
					FilterInfoMapping temp = new FilterInfoMapping();
					temp.setChannel(channel);
					temp.setOld_num(old_pid[i]);
					temp.setNew_num(new_pid[i]);
					this.pidFilter.add(temp);
				}
			}
			
			return 1;

		} catch (Exception e) {
			e.printStackTrace();
				return -1;
		}

	}

	public int filterSender(Vector<FilterInfoMapping> pnMapping,
			Vector<FilterInfoMapping> pidMapping, int channelNumber) {

		// Writes both filters to the agent: it first blanks every channel with
		// filterSenderSetNull, then sends one five-binding SET per channel carrying the channel,
		// old and new PIDs, and old and new program numbers.
		this.setTargetSet();

		int count = 0;
		this.filterSenderSetNull(channelNumber);

		Variable channelVariable = null;
		Variable oldPidVariable = null;
		Variable newPidVariable = null;
		Variable oldPnVariable = null;
		Variable newPnVariable = null;
		byte temp1[];
		byte temp2[];

		for (int channel = 0; channel < channelNumber; channel++) {

			try {
				count = 0;
				channelVariable = new Integer32(channel);

				// Counts this channel's PID entries to size temp1 (old PIDs) and temp2 (new PIDs)
				// at two bytes each; a count of 0 gives empty arrays.
				for (int i = 0; i < pidMapping.size(); i++) {
					if (pidMapping.get(i).getChannel() == channel)
						count++;
				}

				// A channel with no PID mapping sends empty PID lists, as setFilterNull does, so
				// its program number mappings are still written.
				temp1 = new byte[count * 2];
				temp2 = new byte[count * 2];
				count = 0;// reset the count

				for (int i = 0; i < pidMapping.size(); i++) {

					logger.info(" size = " + pidMapping.size());

					if (pidMapping.get(i).getChannel() == channel) {

						logger.debug("!!!!!!!!!!!!pidMapping.get(i).getChannel()"
								+ pidMapping.get(i).getChannel());

						logger.debug("!!!!!!!!!!!!pidMapping.get(i).getOld_num()"
								+ pidMapping.get(i).getOld_num());

						logger.debug("!!!!!!!!!!!!pidMapping.get(i).getNew_num()"
								+ pidMapping.get(i).getNew_num());

						logger.debug("***********************************************************");

						// Old and new PIDs are packed in parallel, low byte first, so entry k of
						// temp1 and temp2 forms one mapping; for example, old 256 to new 33 gives
						// {0,1} and {33,0}.
						temp1[2 * count + 1] = (byte) (pidMapping.get(i)
								.getOld_num() / 256);
						temp1[2 * count] = (byte) (pidMapping.get(i)
								.getOld_num() & 0x00ff);

						temp2[2 * count + 1] = (byte) (pidMapping.get(i)
								.getNew_num() / 256);
						temp2[2 * count] = (byte) (pidMapping.get(i)
								.getNew_num() & 0x00ff);
						count++;
					}
				}
				oldPidVariable = new OctetString(temp1);
				newPidVariable = new OctetString(temp2);

				// add the pn Filter
				count = 0;
				for (int i = 0; i < pnMapping.size(); i++) {
					if (pnMapping.get(i).getChannel() == channel)
						count++;
				}

				// With no program mapping, the channel's SET is skipped, so the channel keeps the
				// empty state written by filterSenderSetNull.
				if (count == 0) {

					continue;

				} else {
					temp1 = new byte[count * 2];
					temp2 = new byte[count * 2];

					count = 0;// reset the count
					for (int i = 0; i < pnMapping.size(); i++) {
						if (pnMapping.get(i).getChannel() == channel) {

							temp1[2 * count + 1] = (byte) (pnMapping.get(i)
									.getOld_num() / 256);
							temp1[2 * count] = (byte) (pnMapping.get(i)
									.getOld_num() & 0x00ff);

							temp2[2 * count + 1] = (byte) (pnMapping.get(i)
									.getNew_num() / 256);
							temp2[2 * count] = (byte) (pnMapping.get(i)
									.getNew_num() & 0x00ff);
							count++;
						}
					}

					oldPnVariable = new OctetString(temp1);
					newPnVariable = new OctetString(temp2);

				}

			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}

			PDU requestpdu = new PDU();

			// set channel
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.6.1.1.0"), channelVariable));

			// set old_pid
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.6.1.2.0"), oldPidVariable));

			// set new_pid
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.6.1.3.0"), newPidVariable));

			// set the oldPnAssert
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.6.1.4.0"), oldPnVariable));

			// set newPNAssert
			requestpdu.add(new VariableBinding(new OID(
					"1.3.6.1.4.1.1070.3.2.6.1.5.0"), newPnVariable));

			requestpdu.setType(PDU.SET);

			try {
				ResponseEvent resp = this.snmpIF.invoke_Snmp_Stack_Set(
						requestpdu, this.target);
				PDU responsePDU = resp.getResponse();
				logger.debug("SET RESULT:  " + responsePDU);

				if (responsePDU == null)
					return 0;

				// The first rejected channel ends the loop with 0, and later channels stay blank
				// from the clearing pass.
				if (responsePDU.getErrorIndex() == 0)
					continue;
				logger.debug("PMT SET RESULT:  " + responsePDU.getErrorIndex());
				return 0;

			} catch (IOException ioe) {
				ioe.printStackTrace();
				return 0;
			} catch (Exception ex) {
				ex.printStackTrace();
				return 0;
			}
		}

		return 1;

	}

	
	/**
	 * Sends the empty-filter SET for channels 0 to channelNumber-1 and always returns 1, because
	 * setFilterNull reports nothing back.
	 */
	public int filterSenderSetNull( int channelNumber){
		
		this.setTargetSet();
		
		for(int channel =0; channel<channelNumber; channel++){
			
			setFilterNull(channel);
			
		}
	
		return 1;
	}
	
	/**
	 * Clears one channel's filters by writing zero-length values to all four list OIDs in one SET;
	 * it relies on the caller's setTargetSet, and failures are only logged or printed.
	 */
	private void setFilterNull(int channel){
		
		Variable channelVariable=null;
		Variable oldPidVariable=null;
		Variable newPidVariable=null;
	   
		Variable oldPnVariable=null;
		Variable newPnVariable=null;
		
		oldPidVariable = new OctetString();
		newPidVariable = new OctetString();
		oldPnVariable = new OctetString();
		newPnVariable = new OctetString();
		
		channelVariable = new Integer32(channel);
		
		PDU requestpdu= new PDU();
		
		//set channel
		requestpdu.add(new VariableBinding(
				new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"),channelVariable));
		
		//set old_pid
		requestpdu.add(new VariableBinding(
				new OID("1.3.6.1.4.1.1070.3.2.6.1.2.0"),oldPidVariable));
		
		//set new_pid
		requestpdu.add(new VariableBinding(
				new OID("1.3.6.1.4.1.1070.3.2.6.1.3.0"),newPidVariable));
		
		//set the oldPnAssert
		requestpdu.add(new VariableBinding(
				new OID("1.3.6.1.4.1.1070.3.2.6.1.4.0"),oldPnVariable));
		
		//set newPNAssert
		requestpdu.add(new VariableBinding(
				new OID("1.3.6.1.4.1.1070.3.2.6.1.5.0"),newPnVariable));
		
		requestpdu.setType(PDU.SET);
		
		try{
			
			ResponseEvent resp = this.snmpIF.invoke_Snmp_Stack_Set(requestpdu,this.target);
			PDU responsePDU = resp.getResponse();
			logger.info("SET RESULT:  "+responsePDU);
			
			if(responsePDU==null)
				return ;
			
			if(responsePDU.getErrorIndex()==0)
				return ;
			logger.debug("PMT SET RESULT:  "+responsePDU.getErrorIndex());
			return ;
			
		}catch (IOException ioe){
			ioe.printStackTrace();
			return ;
		}catch (Exception e){
	    	e.printStackTrace();
			return ;
	    }
	}
	
	/*
	 * 该函数用来设置agent 中节目表的更新机能
	 * */
	/**
	 * @param sectiontype :
	 * 			PAT, PMT, CAT, SDT, NIT, NIT_OTHER
	 * */
	public int setSetStatus(int sectiontype){
		
		// Writes the fixed value 1111 to the table type's channel OID, the same OIDs
		// setSectionChannel uses. An unmapped type such as BAT still sends a SET with no bindings.
		// Returns 1 when the response has error index 0.
		this.setTargetSet();
		Variable statusVariable=null;
		PDU requestpdu =new PDU();
		
		
		try{
			statusVariable=new Integer32(1111);
		}catch (Exception e){
	    	e.printStackTrace();
	    	return 0;
	    }
		
		if(sectiontype == PAT)
			requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.2.1.1.0"),statusVariable));		
		else if (sectiontype == NIT || sectiontype == NIT_OTHER)
			requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.4.1.1.0"),statusVariable));
		
		else if (sectiontype == CAT)
			requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.7.1.1.0"),statusVariable));
		else if (sectiontype == SDT)
			requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.1.0"),statusVariable));
		else if (sectiontype == PMT)
			requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.3.1.1.0"), statusVariable));
				
		requestpdu.setType(PDU.SET);
		
		try {
			
			logger.info("SET RESULT:  "+requestpdu);
			ResponseEvent resp = this.snmpIF.invoke_Snmp_Stack_Set(requestpdu,this.target);
			PDU responsePDU = resp.getResponse();
			logger.info("SET RESULT:  "+responsePDU);
			if(responsePDU==null)
				return 0;
			
			if(responsePDU.getErrorIndex()==0)
				return 1;
			logger.debug("SET RESULT:  "+responsePDU.getErrorIndex());
			return 0;
		}catch (IOException ioe){
			ioe.printStackTrace();
			return 0;
		}catch (Exception e){
	    	e.printStackTrace();
	    	return 0;
	    }
	}
	
	
	
	/**
	 * The mux output getters return -1 on any failure, so -1 cannot be told apart from a real
	 * value.
	 */
	public int getMuxOutValidBitRate() {

		return this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.1.8.0");
	}
	public int getMuxOutBitRate() {

		return this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.1.2.0");
	}
	
	/**
	 * The bit rate and TS id setters write the same OIDs their getters read and return 1 or -1
	 * from sendIntegerToAgent.
	 */
	public int sendMuxOutBitRate(int outBitRate){
		
		return sendIntegerToAgent(outBitRate, "1.3.6.1.4.1.1070.3.2.1.1.2.0");
	}
	
	public int getMuxOutTsId() {

		return this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.1.4.0");
	}
	
	public int sendMuxOutTsId(int tsId){
		
		return sendIntegerToAgent(tsId, "1.3.6.1.4.1.1070.3.2.1.1.4.0");
	}
	

	/*
	 * 主要功能：通过输入oid,snmp get int 数据的请求。
	 * 输入参数：需要传送的数据OID
	 * 输出参数：返回获取的int 值
	 * */
	private int getIntParameterBy(String oid){
		// One GET for a single OID, with one retry on a null response; returns the first binding's
		// value through toInt, or -1 on no response, a non-zero error index or a caught exception.
		Vector v=null;
		int data =-1;		
		
		this.setTargetGet();
		
		PDU pdu =new PDU();
		
		pdu.add(new VariableBinding(new OID(oid)));
		pdu.setType(PDU.GET);
		
		try{
			
			ResponseEvent resp= this.snmpIF.invoke_sync_Get(pdu, this.target);
			PDU responsePDU=resp.getResponse();
			//retry once
			if(responsePDU==null){
				resp= this.snmpIF.invoke_sync_Get(pdu, this.target);
				responsePDU=resp.getResponse();
				
			}

			if(responsePDU==null)
				return -1;
			if(responsePDU.getErrorIndex()!=0)
				return -1;
			
			try{
				 v=responsePDU.getVariableBindings();
				}catch(NullPointerException npe){
					npe.printStackTrace();
			    	return -1;
				}
			
			VariableBinding vb =(VariableBinding)v.get(0);
		
			data= vb.getVariable().toInt();
	
			return data;
			
		}catch (MessageException me){
	    	me.printStackTrace();
	    	return -1;
	    }catch (IOException ioe){
	    	ioe.printStackTrace();
	    	return -1;
	    }catch (NullPointerException npe){
	    	npe.printStackTrace();
	    	return -1;
	    }
	
	}
	
	/*
	 * 主要功能：通过输入oid, snmp get byte[] 数据的请求
	 * 输入参数：需要传送的数据OID
	 * 输出参数：返回获取的byte[]值
	 * */
	private byte[] getByteParameterBy(String oid){
		// A null OID returns null without any request, which is how getSection reports an unmapped
		// type.
		if(oid == null){
			return null;
		}
		
		Vector v=null;
		byte[] data = null;		
		
		this.setTargetGet();
		
		PDU pdu =new PDU();
		
		pdu.add(new VariableBinding(new OID(oid)));
		pdu.setType(PDU.GET);
		
		try{
			
			ResponseEvent resp= this.snmpIF.invoke_sync_Get(pdu, this.target);
			PDU responsePDU=resp.getResponse();
			logger.info("get byte array data = " + responsePDU);
			//retry once
			if(responsePDU==null){
				resp= this.snmpIF.invoke_sync_Get(pdu, this.target);
				responsePDU=resp.getResponse();
				
			}

			if(responsePDU==null)
				return null;
			if(responsePDU.getErrorIndex()!=0)
				return null;
			
			try{
				 v=responsePDU.getVariableBindings();
				}catch(NullPointerException npe){
					npe.printStackTrace();
			    	return null;
				}
			
			VariableBinding vb =(VariableBinding)v.get(0);
			
			Variable variable =vb.getVariable();
			
			// Only OctetString values are returned; any other type yields null, the same as a
			// failed request.
			if (variable instanceof OctetString){
				OctetString octetString = (OctetString)variable;
	    		data= octetString.getValue();
			}
			return data;
			
		}catch (MessageException me){
	    	me.printStackTrace();
	    	return null;
	    }catch (IOException ioe){
	    	ioe.printStackTrace();
	    	return null;
	    }catch (NullPointerException npe){
	    	npe.printStackTrace();
	    	return null;
	    }
	
	}
	
	
	
	
	/**
	 * The value -1 is refused here, because callers use -1 to mean failure. Returns 1 only when the
	 * agent answers the SET without error.
	 */
	protected int sendIntegerToAgent(int value, String oid){
		if(value == -1 ||oid == null)
			return -1;

		this.setTargetSet();
		Variable var = null;
		PDU pdu = new PDU();
		try{
			var = new Integer32(value);
		}catch (Exception e){
	    	e.printStackTrace();
	    	return -1;
	    }
		pdu.add(new VariableBinding(new OID(oid),var));
		pdu.setType(PDU.SET);
		try {
			ResponseEvent resp = this.snmpIF.invoke_Snmp_Stack_Set(pdu, this.target);
			// A null event, a null response, or an error status other than PDU.noError all count
			// as failure.
			if(resp == null || resp.getResponse() == null || resp.getResponse().getErrorStatus() != PDU.noError)
				return -1;
			return 1;
		}catch (IOException ioe){
	    	ioe.printStackTrace();
	    	return -1;
		}catch (Exception e){
	    	e.printStackTrace();
	    	return -1;
	    }
	}
	
	/**
	 * Stores the caller's array itself; later reads assign a new array to the field rather than
	 * writing into this one.
	 */
	public void setsection(byte[] section) {
		
		this.section = section;
		
	}

	/**
	 * Returns the live buffer, which is null until a read stores something.
	 */
	public byte[] getsection() {
		
		return section;
	}

	/**
	 * Sends the caller's PDU on the shared target without calling setTargetSet, so it uses
	 * whichever community the last request configured.
	 */
	public ResponseEvent invokeSet(PDU resquestPDU) throws IOException{
		return this.snmpIF.invoke_Snmp_Stack_Set(resquestPDU, this.target);
	}
	
	public Vector<FilterInfoMapping> getPnFilter(){
		return this.pnFilter;
		
	}
	
	public Vector<FilterInfoMapping> getPidFilter(){
		return this.pidFilter;
		
	}

	public byte[] getFilterPns(int source) {
		
		// Selects the source as the channel, then reads its old program list; the SET result is
		// ignored, and the bytes are returned rather than stored in section.
		this.sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
		return this.getByteParameterBy("1.3.6.1.4.1.1070.3.2.6.1.4.0");
	}

	public Map getStillList() {
		return StillList;
	}

	public void setStillList(Map stillList) {
		StillList = stillList;
	}

	// The same accessors under the lowercase names the 012-035 device packages call.
	public int setbytes(int sectionType, byte[] section) {
		return setBytes(sectionType, section);
	}
}
