/*
 * Wraps SNMP GET and SET exchanges with one network agent and supplies the helpers that content
 * producers build on: typed getters and setters, fixed-width byte packing, bracketed-text encoding
 * of NIT and SDT tables, and background refresh. initBeanProducer must run first, because it
 * stores the SNMP interface and the agent and creates the single CommunityTarget. Every getter and
 * setter reconfigures that target for GET or SET before sending. Data loading goes through hook
 * methods that do nothing here: GetDataTask and backupRunTask run them on SwingWorker threads and
 * report progress, while AutoQueryTask and AutoQueryTask1 run getStatus and getStatus1 on one
 * static daemon Timer shared by all instances.
 */
package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.alarm.trapreceiver.TrapDispatcherThread;
import cn.com.cysavo.netmgr.app.content.ValidateSDTValue;
import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ProgressDialog;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.SnmpMgrIF;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.section.SectionArray;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tools.Translate;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class AgentContentBeanProducer implements AgentCntBeanProducerIF{
	
	protected Logger logger = Logger.getLogger(getClass());
	/**
	 * This first instance is replaced on each execute() call, because a SwingWorker can run only
	 * once.
	 */
	protected GetDataTask getDataTask = new GetDataTask();
	/**
	 * Registered on each new GetDataTask; while it is null, setStep updates the parent's counter
	 * but never calls setProgress.
	 */
	private PropertyChangeListener listener; //单板状态监听器
	/**
	 * Kept so that backupRunTask can check for it in setStep and remove it again in done().
	 */
	private PropertyChangeListener backupListener; //备份更新监听器
	protected backupRunTask backupRunTask; //备份的runTask
	/**
	 * Community strings that setTargetSet and setTargetGet write into the shared target before
	 * each SET or GET.
	 */
	private static final String SET_COMMUNITY = "private";
	private static final String GET_COMMUNITY = "public";

	public AgentDelegate agent;
	protected AgentContentModel agentContentModel = null;
	protected SnmpMgrIF snmpIF = null;
	protected AgentsContentAcquirer parent = null;
	
	/**
	 * One target serves both GETs and SETs, so every SNMP call first re-applies its own community
	 * and parameters through setTargetGet or setTargetSet.
	 */
	protected CommunityTarget target;
	
	/**
	 * validatePara supplies the digest and file reading for editMac; validatorSDT is cast to
	 * ValidateSDTValue in validateSDTValue, so it must be that type when that method is used.
	 */
	protected AgentContentBeanValidator validatePara = null;
	protected AgentContentBeanValidator validatorSDT = null;
	
	protected SystemInfoBean systemInfoBean = null;
	
	/**
	 * Backs getChannelModel, the SI getters and the clear methods; those calls need it to be
	 * non-null.
	 */
	protected AgentChannelModelBuilder chnMdlBuilder = null;
	
	protected ChnMdlMultiplexIF multiplexIF = null;
	
	protected ProgramChooseInfoIF programChooseInfoIF = null;

	protected AutoQueryTask task = null;
	protected AutoQueryTask1 task1 = null;
	/**
	 * Static and created as a daemon, so it is shared by every producer and does not keep the JVM
	 * alive; one task throwing out of run() would stop the timer for all of them, which is why
	 * both task classes catch everything.
	 */
	protected static Timer timer = new Timer(true);
	
	protected Vector<ProgramListBean> inProgramInfos = null;
	protected Vector<SectionArray> outputSectionArrays = null;
	/**
	 * Polling period in seconds; the start methods multiply it by 1000 to get the Timer period in
	 * milliseconds.
	 */
	protected long defaultQueryPeriod = 30;
	
	
	/**
	 * validateActionFlag blocks its caller while this is non-zero.
	 */
	protected int  actionFlag = 0;
	
	protected PropertySet languageSet = PropertySet.getInstance();
	
	public AgentContentBeanProducer() {}
	
	/**
	 * Only parent is stored here; the SNMP interface, agent and target are set later by
	 * initBeanProducer.
	 */
	public AgentContentBeanProducer(AgentsContentAcquirer parent, SnmpMgrIFImpl snmpIFImpl,
			                 AgentDelegate agent) {
		this.parent = parent;
	}
	
	/**
	 * Must run before any get or send method, since those dereference snmpIF, agent and target; it
	 * finishes by calling initBeans with the same agent.
	 */
	public void initBeanProducer(AgentsContentAcquirer parent, SnmpMgrIF snmpIF, AgentDelegate agent){
		this.parent = parent;
		this.snmpIF = snmpIF;
		this.agent = agent;	
		target = new CommunityTarget();
		initBeans(agent);
	}
	
	/**
	 * Does nothing in this class; initBeanProducer calls it once its fields are set.
	 */
	public void initBeans(AgentDelegate agent){}
	
	public void getData(){}
	
	/**
	 * Does nothing in this class; GetDataTask.doInBackground calls it on a worker thread.
	 */
	public void getDataWithProgress(){}
	
	/**
	 * A SET is accepted when the agent answers it without an error status; no answer is a timeout.
	 */
	private static boolean isAccepted(ResponseEvent resp){
		return resp != null && resp.getResponse() != null && resp.getResponse().getErrorStatus() == PDU.noError;
	}

	/**
	 * 发送整型数据
	 * @param value 整型数据，等于 -1 时不发送
	 * @param oid 发送的目标OID
	 * @return int 发送成功返回 1 ；否则（包括 value 为 -1）返回 0
	 */
	public int sendIntegerToAgent(int value, String oid){
			
		// -1 is the "do not send" marker, so the value -1 itself can never be written through this
		// method.
		if(value == -1)
		   return 0;
		
		setTargetSet();
		PDU pdu = new PDU();
		createIntegerVariable(value, oid, pdu);
		
		try{
			logger.info("Set Result = " +pdu);
			ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(pdu, target);
			pdu = null;
			// Returns 0 on timeout or on any agent error status, and also when the call throws.
			if(!isAccepted(resp))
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
	 * 发送字符串值至代理，传入值为 null 时不发送
	 * @param value 传入的String 值
	 * @param oid 发送的节点
	 * @return -1反馈为值设置失败；反之为设置成功
	 */
	protected int sendStringVariableToAgent(String value, String oid){
			
		// A null value is reported as -1 without contacting the agent.
		if(value == null)
			return -1;
		
		setTargetSet();
		PDU pdu = new PDU();
		createStringVariable(value, oid, pdu);
		
		try{
			logger.info("Set Result = " +pdu);
			ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(pdu, target);
			pdu = null;
			// Maps a timeout or agent error to -1, the same code used for a null value and for
			// exceptions.
			if(!isAccepted(resp))
				return -1;
			return 1; 
		} catch (MessageException me) {
			me.printStackTrace();
			return -1;
		}  catch (IOException ioe) {
			ioe.printStackTrace();
			return -1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

	}
	
	/**
	 * 发送IpAddress数据至代理	 
	 * @param ip 字符串型的ip地址，如192.168.0.29
	 * @param oid 代理中的接收端的Oid
	 * @return 处理成功，返回 1， 否则 返回-1
	 */
	protected int sendIPVariableToAgent(String ip, String oid){
			
		if(ip == null)
			return -1;
		
		setTargetSet();
		PDU pdu = new PDU();
		createIPVariable(ip, oid, pdu);
		
		try{
			logger.info("Set Result = " +pdu);
			ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(pdu, target);
			pdu = null;
			if(!isAccepted(resp))
				return -1;

			return 1;
			
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return -1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		
	}
	
	/**
	 * 	发送字节数组至代理
	 * @param value 字节数组
	 * @param oid	代理中的数组在MIB中对应的节点
	 * @return 处理成功，返回 1，否则返回0
	 */
	public int sendByteArrayToAgent(byte[] value, String oid){
		
		setTargetSet();
		PDU pdu = new PDU();
		
		// A null array is sent as an empty OctetString through createNullVariable.
		if(value == null){
			createNullVariable(oid, pdu);
		} else {
			createByteArrayVariable(value, oid, pdu);
		}
		try{
			logger.info("Set Result = " +pdu);
			ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(pdu, target);
			pdu = null;

			// Returns 1 whenever the SET call returns without throwing; the response event is not
			// examined.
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
	 * 发送null值至代理
	 * @param oid 代理中的接收端的Oid
	 * @return 处理成功，返回 1， 否则 返回 0
	 */
	protected int sendNullToAgent(String oid){
			
		setTargetSet();
		PDU pdu = new PDU();
		
		createNullVariable(oid, pdu);
		
		try{			
			ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(pdu, target);
			// When no response arrives, the exception from the following calls is caught below and
			// 0 is returned.
			PDU responsePDU = resp.getResponse();
			
			logger.info("Set Result = " +responsePDU);
			// Success is judged only by error index 0 on the response PDU.
			if(responsePDU.getErrorIndex() == 0)
			    return 1;
			else{
				logger.info("responsePDU.getErrorIndex() = " +responsePDU.getErrorIndex());
				return 0;
			}
			
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		
	}
	
	/**
	 * 恢复出厂设置
	 */
	public void factorySetting(){
		
		final ProgressDialog dialog = new ProgressDialog(AgentsMgrUIFrame2.mainFrame);
		// The dialog is shown through the event dispatch thread, while the SNMP work runs on the
		// SwingWorker thread below.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dialog.setVisible();
			}
		});
		
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				logger.info("factory setting");
				// Writes 1 to a fixed OID; the result of the SET is ignored, and after a 3000 ms
				// pause refreshAllData reloads the data whatever the outcome.
				sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.12.0");	
				sleep(3000);
				refreshAllData();
				return null;
			}
			
			@Override
			protected void done() {
				super.done();
				// done() runs on the event dispatch thread after doInBackground ends, including
				// when it throws, so the dialog is always disposed.
				dialog.dispose();
			}
		};
		
		worker.execute();
	
	}
	
	/**
	 * 远程复位
	 */
	public void remoteReboot(){
		logger.info("remote reboot");
		// Runs on the calling thread and ignores the 1/0 result from sendIntegerToAgent.
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");
	}
		
	/**
	 * 基本的Target参数设置（Get）
	 *
	 */
	public void setTargetGet(){
		
		String ip_port = agent.getIP() + "/" + agent.getPort();
		snmpIF.setTargetParameters(target, ip_port, GET_COMMUNITY, 0, 
				                                                   1500, 0);
	}
	
	/**
	 * 基本的Target参数设置（Set）
	 *
	 */
	public CommunityTarget getTarget(){
		return target;
	}

	public void setTargetSet(){
		
		String ip_port = agent.getIP() + "/" + agent.getPort();
		// Same address as setTargetGet, but with the write community and a different numeric
		// parameter.
		snmpIF.setTargetParameters(target, ip_port, SET_COMMUNITY, 0, 3000, 0);
		
	}
	
	/**
	 * 对于特殊类型的验证值判断
	 * @param editValue 验证时的输入值
	 * @param fileName 验证时取值的文件
	 * @return 值正确返回 "success"，否则返回验证结果
	 */
	public String validateSDTValue(Object editValue, Object fileName){
		// Both branches return the validator's string unchanged, so callers compare it with
		// "success" themselves.
		String value = ((ValidateSDTValue)validatorSDT).validateSDTValues(editValue, fileName);
		
		if(!"success".equals(value)){
			return value;
		}
		
		return value;
	}
	/**
	 * Get的方法调用
	 * 	 
	 * @return
	 */
	public int getIntParameterBy(String oid){

		// Switches the shared target to GET settings before building a single-binding GET PDU.
		setTargetGet();		
		int data = -1;
		Vector v = null;
		
				
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID(oid)));
		pdu.setType(PDU.GET);
		
		try{
			ResponseEvent resp = snmpIF.invoke_sync_Get(pdu, target);
			PDU responsePDU = resp.getResponse();
			// A missing response gets exactly one retry with the same PDU; a second miss returns
			// the failure value.
			if(responsePDU == null){
				resp = snmpIF.invoke_sync_Get(pdu, target);
				responsePDU = resp.getResponse();
			}
			   			
			if(responsePDU == null){
				return -1;
			}
			
			// Any non-zero error index is treated as failure.
			if(responsePDU.getErrorIndex() != 0)
				return -1;
			
			try{
				 v = responsePDU.getVariableBindings();
			}
			catch(NullPointerException npe){
				npe.printStackTrace();
				return -1;
			}
			pdu = null;
			VariableBinding vb = (VariableBinding)v.get(0);
			// Only the first binding is read; callers get -1 both on failure and when the agent
			// really returns -1.
			data = vb.getVariable().toInt();
			
		} catch(MessageException me){
			me.printStackTrace();
			return -1;
		}		
		catch (IOException ioe) {
			ioe.printStackTrace();
			return -1;
		}catch(NullPointerException npe){
			npe.printStackTrace();
			return -1;
		}catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		return data;
		
	}
	/**
	 * Get的方法调用
	 * 	 
	 * @return
	 */
	public String getIpAddressParameterBy(String oid){

		setTargetGet();		
		String s = null;
		Vector v = null;
		
				
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID(oid)));
		pdu.setType(PDU.GET);
		
		try{
			ResponseEvent resp = snmpIF.invoke_sync_Get(pdu, target);
			PDU responsePDU = resp.getResponse();
			if(responsePDU == null){
				resp = snmpIF.invoke_sync_Get(pdu, target);
				responsePDU = resp.getResponse();
			}
			
			if(responsePDU == null){
				return null;
			}
			
			if(responsePDU.getErrorIndex() != 0)
				return null;
			
			pdu = null;
			v = responsePDU.getVariableBindings();
			
			VariableBinding vb = (VariableBinding)v.get(0);
			Variable variable = vb.getVariable();
			// IPv4 values are formatted as dotted text through Inet4Address.getHostAddress; any
			// other variable type falls back to toString().
			if(variable instanceof IpAddress){
				IpAddress ipAddress = (IpAddress)variable;
				InetAddress inetAddress = ipAddress.getInetAddress();
				if(inetAddress instanceof Inet4Address){
					Inet4Address inet4Address = (Inet4Address)inetAddress;
					s = inet4Address.getHostAddress();
				} else{
					s = variable.toString();
				}
			} else {
				s = variable.toString();
			}
			
		} catch(MessageException me){
			me.printStackTrace();
			return null;
		}		
		catch (IOException ioe) {
			ioe.printStackTrace();
			return null;
		}catch(NullPointerException npe){
			npe.printStackTrace();
			return null;
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		return s;
		
	}
	/**
	 * 字符串值 Get的方法调用
	 * 	 
	 * @return
	 */
	protected String getStringParameterBy(String oid){

		setTargetGet();		
		String s = null;
		Vector v = null;
		
				
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID(oid)));
		pdu.setType(PDU.GET);
		
		try{
			ResponseEvent resp = snmpIF.invoke_sync_Get(pdu, target);
			PDU responsePDU = resp.getResponse();
			if(responsePDU == null){
				resp = snmpIF.invoke_sync_Get(pdu, target);
				responsePDU = resp.getResponse();
			}
			
			if(responsePDU == null){
				return null;
			}
			
			if(responsePDU.getErrorIndex() != 0)
				return null;
			
			try{
			    v =responsePDU.getVariableBindings();
			}
			catch(NullPointerException npe){
				npe.printStackTrace();
				return null;
			}
			pdu = null;
			VariableBinding vb = (VariableBinding)v.get(0);
			s = vb.getVariable().toString();
			
		} catch(MessageException me){
			me.printStackTrace();
			return null;
		}		
		catch (IOException ioe) {
			ioe.printStackTrace();
			return null;
		}catch(NullPointerException npe){
			npe.printStackTrace();
			return null;
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		return s;
		
	}
	/**
	 * 设备MAC地址 Get的方法调用
	 * 
	 * 设备返回长度为17的可读字符串，或长度为6的字节数组
	 * @return
	 */
	public String getMacParameterBy(String oid){

		setTargetGet();		
		Vector v = null;
				
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID(oid)));
		pdu.setType(PDU.GET);
		
		try{
			ResponseEvent resp = snmpIF.invoke_sync_Get(pdu, target);
			PDU responsePDU = resp.getResponse();
			if(responsePDU == null){
				resp = snmpIF.invoke_sync_Get(pdu, target);
				responsePDU = resp.getResponse();
			}
			
			if(responsePDU == null){
				return null;
			}
			
			if(responsePDU.getErrorIndex() != 0)
				return null;
			
			try{
				v =responsePDU.getVariableBindings();
			}
			catch(NullPointerException npe){
				npe.printStackTrace();
				return null;
			}
			pdu = null;
			VariableBinding vb = (VariableBinding)v.get(0);
			Variable variable = vb.getVariable();
			
			// A non-OctetString value yields the all-zero MAC text instead of null, so null means
			// only a failed request.
			if(!(variable instanceof OctetString))
				return "00:00:00:00:00:00";
			
			OctetString octetString = (OctetString)variable;					
			return transferToMac(octetString.getValue());
			
		} catch(MessageException me){
			me.printStackTrace();
			return null;
		}		
		catch (IOException ioe) {
			ioe.printStackTrace();
			return null;
		}catch(NullPointerException npe){
			npe.printStackTrace();
			return null;
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
		
	private String transferToMac(byte[] bytes){
		
		// 17 bytes are taken as text already in "xx:xx:xx:xx:xx:xx" form (6 pairs plus 5 colons);
		// 6 raw bytes go through Translate.byteArrayToMac; any other length gives the all-zero
		// text.
		if(bytes.length == 17)
		    return new String(bytes);
		else if(bytes.length == 6)
			return Translate.byteArrayToMac(bytes);
		else
			return "00:00:00:00:00:00";
	}
	
	/**
	 * Get的第二种方法调用
	 * @param oid 
	 * @return 返回相应的值 
	 */	
	public byte[] getByteArrayParameterBy(String oid){
		setTargetGet();
		
		byte[] buffer = (byte[])null;
		Vector v = null;
		
		PDU pdu = new PDU(); 
		pdu.add(new VariableBinding(new OID(oid)));
		pdu.setType(PDU.GET);
		
		try{
			ResponseEvent resp =snmpIF.invoke_sync_Get(pdu, target);
			PDU responsePDU = resp.getResponse();
			logger.info(agent + " response PDU = " +responsePDU);
			if(responsePDU == null){
				resp = snmpIF.invoke_sync_Get(pdu, target);
				responsePDU = resp.getResponse();
			}
			
			if(responsePDU==null){
				return null;
			}
			
			if(responsePDU.getErrorIndex()!=0){
				return null;
			}
			
			try{
				 v =responsePDU.getVariableBindings();
			}
			catch(NullPointerException npe){
				npe.printStackTrace();
				return null;
			}
			pdu = null;
		    VariableBinding vb = (VariableBinding)v.get(0);
		    Variable variable = vb.getVariable();
		    // A value that is not an OctetString leaves buffer null, so the caller cannot tell it
		    // apart from a failed request.
		    if(variable instanceof OctetString){
		    	OctetString octetString = (OctetString)variable;
		    	buffer = octetString.getValue();
		    }
		    
		} catch(MessageException me){
			me.printStackTrace();
			return null;
		} catch(IOException ioe){
			ioe.printStackTrace();
			return null;
		}catch(NullPointerException npe){
			npe.printStackTrace();
			return null;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		
		return buffer;
	}
	
	protected int[] getValueIntArray(String oid){
		byte[] buffer = getByteArrayParameterBy(oid);	
		if(buffer == null)
			return null;
		// A null buffer from a failed GET is passed on as null instead of being converted.
		return Translate.BuffertoInt(buffer);
	}
	
	
	
	
	protected int[] convertIntoIntArrayFrom(byte[] buffer){
		return Translate.BuffertoInt(buffer);
	}
	
	/**
	 * 将String 转换为 整型
	 * @param value	传入的String值
	 * @return	转换后的整型值，传入 null 时返回 -1
	 */
	protected int stringToInt(String value){
		// Null maps to -1, but non-numeric text after trimming makes Integer.parseInt throw
		// NumberFormatException.
		if(value == null)
			return -1;
		value = value.trim();
		return Integer.parseInt(value);
	}
	
	protected String trimStringTrailingSpace(String str) {
		if (str == null) {
			return null;
		}

		char[] val = str.toCharArray();
		int len = str.length();
		int st = 0;

		// Drops trailing characters at or below the space character, for example "ab \t" becomes
		// "ab"; leading characters are kept.
		while ((st < len) && (val[len - 1] <= ' ')) {
			len--;
		}

		str = str.substring(0, len);
		return str;
	}
				
	protected void fireAgentPropertyChanged(){
		// Uses the systemInfoBean field, so that field must be set before this overload is called.
		String unitName = systemInfoBean.getUnitName();
		String deviceIp = systemInfoBean.getDeviceIp();
		agent.setName(unitName);
		agent.setIP(deviceIp);
		AgentsMgrUIFrame2.runTime.getResourceMgr().fireAgentPropertyChanged(agent);
	}

	protected void fireAgentPropertyChanged(SystemInfoBean systemInfoBean){
		agent.setName(systemInfoBean.getUnitName());
		agent.setIP(systemInfoBean.getDeviceIp());
		AgentsMgrUIFrame2.runTime.getResourceMgr().fireAgentPropertyChanged(agent);
	}
	
	protected void setTrapTransmitIps(HashMap<String, List<String>> ips){
		// Passes the map to the TrapDispatcherThread singleton, so the setting applies
		// process-wide.
		TrapDispatcherThread.getInstance().setIps(ips);	
	}
	
	public boolean hasSignal() {
		// Always true in this class.
		return true;
	}

	public void setListener(PropertyChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 执行获取数据的task 任务
	 */
	public void execute(){
		// A new worker each time because a SwingWorker executes only once; the listener is added
		// before execute() so it receives every progress event.
		getDataTask = new GetDataTask();
		getDataTask.addPropertyChangeListener(listener);
		getDataTask.execute();
	}		
	
	
	//备份前 runTask更新
	public void refreshMuxOutInfo4Trap(PropertyChangeListener listener) {
		backupListener = listener;
		logger.info("register.............BackupListener");
		// The listener is registered before execute() for the same reason as in execute().
		backupRunTask = new backupRunTask();
		backupRunTask.addPropertyChangeListener(backupListener);
		backupRunTask.execute();
	}
	
	//备份前 重新获取 Mux数据
	public void refreshMuxOutData4Trap() {}
	
	public long getAutoQueryPeriod() {
		return defaultQueryPeriod;
	}

	public void setAutoQueryPeriod(long autoQueryPeriod) {
		// Restarts only the main polling task, so the new period takes effect at once; a period of
		// 0 or less makes scheduleAtFixedRate throw IllegalArgumentException.
		this.defaultQueryPeriod = autoQueryPeriod;
		stopAutoQuery();
		startAutoQuery();
	}
	
	public void updateReference(){
	
	}
	
	public void startAutoQuery(){
		
		System.out.println("*************** producer start auto query");
		// Cancels any earlier task first, so each producer has at most one main polling task.
		if(task != null){
			task.cancel();
			task = null;
		}
		
		// purge() drops cancelled tasks from the shared timer's queue.
		timer.purge();
		task = new AutoQueryTask(this);
		// First run after 500 ms, then at a fixed rate; with the default 30 the period is 30 *
		// 1000 = 30000 ms.
		timer.scheduleAtFixedRate(task, 500, defaultQueryPeriod * 1000);
	}
	
	public void startAutoQuery1(){
		
		if(task1 != null){
			task1.cancel();
			task1 = null;
		}
		
		timer.purge();
		task1 = new AutoQueryTask1(this);
		timer.scheduleAtFixedRate(task1, 500, defaultQueryPeriod * 1000);
	}
	
	/**
	 * Stops only the main polling task; task1 keeps running until stopAutoQuery1 is called.
	 */
	public void stopAutoQuery(){
		
		if(task != null){
			task.cancel();
			timer.purge();
			task = null;
		}
	}
	
	public void stopAutoQuery1(){
		
		if(task1 != null){
			task1.cancel();
			timer.purge();
			task1 = null;
		}
	}
	
	/**
	 * Timer task that calls getStatus on its producer; exceptions are printed instead of escaping,
	 * so the shared timer thread keeps running.
	 */
	public class AutoQueryTask extends TimerTask{
		private AgentContentBeanProducer actor = null;
		
		public AutoQueryTask(AgentContentBeanProducer actor){
			this.actor = actor;
		}

		public void run() {
			try{
				actor.getStatus();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Same as AutoQueryTask but drives getStatus1, so the two polls can be scheduled and stopped
	 * independently.
	 */
	public class AutoQueryTask1 extends TimerTask{
		
		private AgentContentBeanProducer actor1 = null;
		
		public AutoQueryTask1(AgentContentBeanProducer actor1){
			this.actor1 = actor1;
		}

		public void run() {
			try{
				actor1.getStatus1();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}
	
	protected void getStatus(){}
	
	protected void getStatus1(){}
	
	protected void validateActionFlag(){
		// Polls every 500 ms until actionFlag is 0, blocking the calling thread for as long as
		// that takes.
		while(actionFlag != 0)
			sleep(500);
	}
	
	protected void sleep(long time){
		try {
			Thread.currentThread();
			// An interrupt is printed and the sleep ends early; catching InterruptedException also
			// clears the thread's interrupt status.
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public String editMac(char[] plainText){
		String fileName = "./conf/Edit_mac.conf";
		// The input goes through validatePara.getStrByMd5 and is compared with the stored content
		// of the conf file; a match returns "success", otherwise the entered text is returned as a
		// String.
		String strPasswd = validatePara.getStrByMd5(plainText);
		String strFile = validatePara.readFileContent(fileName);
		if(strPasswd.equals(strFile)){
			return "success";
		} else
			return new String(plainText);
	}
	
	protected void refreshAllData(){}
	
	public AgentDelegate getAgent(){
		return agent;
	}
	
	public int getDeviceType(){
		return agent.getDeviceType();
	}
	
	public ProgramChooseInfoIF getProgramChooseInfoIF(){
		return programChooseInfoIF;
	}
	
	public AgentChannelModel getChannelModel(){
		// Delegates to chnMdlBuilder, so this and the SI accessors below need it to be set.
		return chnMdlBuilder.getChannelModel();
	}
	
	public HashMap<String, SIModel> getSiIns(){
		return chnMdlBuilder.getSiIns();
	}
	
	/**
	 * 获取SIModel
	 * @param channel 编号
	 * @return
	 */
	public SIModel getSiIn(int channel){
		return chnMdlBuilder.getSiIn(channel);
	}
	
	public SIModel getSiOut(int outChannel){
		return chnMdlBuilder.getSiOut(outChannel);
	}
	
	protected void clearInInfos(){
		chnMdlBuilder.clearSiIns();
	}
	
	protected void clearSiOuts(){
		chnMdlBuilder.clearSiOuts();
	}
	
	protected void clearSiOut(int outChannel){
		chnMdlBuilder.clearSiOut(outChannel);
	}
	
	/**
	 * Linear search that returns the first entry whose channel equals outChannel, or null for a
	 * null list or no match.
	 */
	protected MuxOutInfo getMuxOutInfoBy(Vector<MuxOutInfo> muxOutInfos, int outChannel){
		if(muxOutInfos == null){
			return null;
		}
		
		Enumeration e = muxOutInfos.elements();
		for(;e.hasMoreElements();){
			MuxOutInfo muxOutInfo = (MuxOutInfo)e.nextElement();
			if(outChannel == muxOutInfo.getChannel())
				return muxOutInfo;
		}
		return null;
	}
	
	/**
	 * Same first-match search by channel as getMuxOutInfoBy, here over IP output entries.
	 */
	protected IpOutInfo getIpOutInfoBy(Vector<IpOutInfo> ipOutInfos, int outChannel){
		if(ipOutInfos == null)
			return null;
		int channel;
		for(Iterator iterator = ipOutInfos.iterator(); iterator.hasNext();){
			IpOutInfo ipOutInfo = (IpOutInfo)iterator.next();
			channel = ipOutInfo.getChannel();
			if(channel == outChannel)
				return ipOutInfo;			
		}
		return null;		
	}
	
	/**
	 * Same first-match search by channel, here over audio output entries.
	 */
	protected AudioOutputInfo getAudioOutputInfoBy(Vector<AudioOutputInfo> audioOutputInfos, int outChannel){
		if(audioOutputInfos == null)
			return null;
		
		AudioOutputInfo audioOutputInfo;
		int channel;
		for(Iterator iterator = audioOutputInfos.iterator(); iterator.hasNext();){
			audioOutputInfo = (AudioOutputInfo)iterator.next();
			channel = audioOutputInfo.getChannel();
			if(channel == outChannel)
				return audioOutputInfo;			
		}
		return null;		
	}
	
	/**
	 * 字符串转换成字节数组，不够length长度，用空格补齐
	 * @param s 字符串
	 * @param length 转换后的字节数组的长度
	 * @return 
	 */
	protected byte[] stringToByteArray(String s, int length){
		
		// A null string gives an all-zero array of the requested length, not a space-filled one.
		byte[] values = new byte[length];		
		if(s == null)
			return values;
		
		// Space padding (byte 32) fills whatever the text does not cover; for example "AB" with
		// length 4 becomes 'A','B',32,32, and longer text is cut to length bytes.
		Arrays.fill(values, (byte) 32);
		
		byte[] buffer = s.getBytes();
		
		if(buffer.length <= length)
			System.arraycopy(buffer, 0, values, 0, buffer.length);
		else
			System.arraycopy(buffer, 0, values, 0, length);
			
		return values;
			
	}
	
	protected void disposeServiceInfo4MuxOut(int outChannel, Vector<ProgramListBean> inProgramInfos, MuxOutInfo muxOutInfo){
		
		// Service data is copied only when the output channel has an SIModel with an SdtAnalysis
		// whose getSdts() is null; in every other case nothing changes.
		boolean isExistSDT = true;
		
		SIModel siOut = getSiOut(outChannel);
		if(siOut != null){
			SdtAnalysis sdtSection = siOut.getSdta();
			if(sdtSection != null){
				Sdt[] services = sdtSection.getSdts();
				if(services == null)
					isExistSDT = false;
			}
		}
		
		if(!isExistSDT){
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			for(ProgramListBean outProgramInfo : outProgramInfos){
				int channel = outProgramInfo.getChannel();
				int oldPn = outProgramInfo.getOld_programNumber();
				int newPn = outProgramInfo.getNew_programNumber();
				for(Iterator iterator = inProgramInfos.iterator(); iterator.hasNext();){
					ProgramListBean inProgramInfo = (ProgramListBean) iterator.next();
					int source = inProgramInfo.getChannel();
					int oldSid = inProgramInfo.getOld_programNumber();
					// Input and output programs are matched on source channel and original program
					// number.
					if(channel == source && oldPn == oldSid){
						int serviceType = inProgramInfo.getService_type();
						String serviceName = inProgramInfo.getService_name();
						String serviceProviderName = inProgramInfo.getService_provider_name();
						Sdt service = inProgramInfo.getSdt();
						outProgramInfo.setService_type(serviceType);
						outProgramInfo.setService_name(serviceName);
						outProgramInfo.setService_provider_name(serviceProviderName);
						if(service != null){								
							// The clone, not the input program's Sdt, gets the new program number
							// as service id; for example output channel 2, old 101, new 201
							// matches input channel 2, old 101, and the stored copy has service id
							// 201.
							service = (Sdt) service.clone();
							service.setService_id(newPn);
							outProgramInfo.setSdt(service);		
						}
						// Only the first matching input program is used for each output program.
						break;
					}					
				}
			}			
		}
	}
	
	public NitAnalysis encoderNitActual(String nitActual){
		
		// Expects the bracketed list form that decoderNitActual produces; a null argument would
		// reach split and throw.
		if(!"".equals(nitActual)){
			// Splitting "[1, 2]" on "]" leaves one piece "[1, 2", and substring(1) drops the
			// opening bracket before splitting on commas.
			String[] temp = nitActual.split("]");
			if(temp.length==1){
			String[] snit = temp[0].substring(1).split(",");
			NitAnalysis outNit = new NitAnalysis(NitAnalysis.NIT_ACTUAL);
			
			NitAnalysis.analyse(Translate.StringToByte(snit), outNit);
			
			return outNit;
			}
			// Text with more than one "]" piece, or an empty string, yields an empty NIT_ACTUAL
			// analysis instead of an error.
			return new NitAnalysis(NitAnalysis.NIT_ACTUAL);
			}
			else{
			return new NitAnalysis(NitAnalysis.NIT_ACTUAL);
			}
	}
	public  String decoderNitActual(NitAnalysis outNit){
		
		try {
			if(outNit==null)
				return ""; 
			// Arrays.toString gives the "[a, b, ...]" form that encoderNitActual reads back; null
			// input or an encoding exception gives "".
			return Arrays.toString(Encoder.EncodeNit(outNit));
		} catch (Exception e) {
			  
			e.printStackTrace();
			return "";
		}
		
	}
	
	public SdtAnalysis encoderSdtAnalysis(String str){
		
		if(!"".equals(str)){
			String[] temp = str.split("]");
			if(temp.length==1){
			String[] snit = temp[0].substring(1).split(",");
			
			SdtAnalysis sdtana = new SdtAnalysis(); 
			// Same bracketed-list parsing as encoderNitActual, with a fixed third argument passed
			// to SdtAnalysis.analyse.
			SdtAnalysis.analyse(Translate.StringToByte(snit),sdtana,0x00011111);
			return sdtana;
		}
			return new SdtAnalysis();
		}
			else{
			return new SdtAnalysis();
			}
		
	}
	
	public String  decoderSdtAnalysis(SdtAnalysis sdtana){    
			if(sdtana!=null)
			    return Arrays.toString(Encoder.EncodeSdt(sdtana));
			else
			return ""; 
	}
	
	
	/**
	 * Builds a 52-byte record: 24 bytes of unit name, 4 of password, 24 of serial number, each
	 * text field padded with spaces (byte 32).
	 */
	protected byte[] process(String unitName, String pass, String sn) {
		int unit_name_length = 24;
		int password_length = 4;
		int serial_number_length = 24;
		byte[] result = new byte[unit_name_length + password_length + serial_number_length];
		byte[] temp = new byte[unit_name_length];

		byte[] unitNameBuffer = unitName.getBytes();

		Arrays.fill(temp, (byte) 32);

		// An overlong name is cut at whole characters in the platform default charset, so
		// multibyte characters are never split; for example nine 3-byte characters keep the first
		// eight, exactly 24 bytes.
		if (unit_name_length < unitNameBuffer.length) {
			StringBuilder sb = new StringBuilder();
			for (int j = 0; j < unit_name_length; j++) {
				char c = unitName.charAt(j);
				if (String.valueOf(c).getBytes().length + sb.toString().getBytes().length > unit_name_length)
					break;
				sb.append(c);
			}
			System.arraycopy(sb.toString().getBytes(), 0, temp, 0, sb.toString().getBytes().length);
		} else {
			System.arraycopy(unitNameBuffer, 0, temp, 0, unitNameBuffer.length);
		}
		System.arraycopy(temp, 0, result, 0, unit_name_length);

		// pass must encode to at least 4 bytes, or arraycopy throws; only the first 4 bytes are
		// used.
		System.arraycopy(pass.getBytes(), 0, result, unit_name_length, password_length);

		temp = new byte[serial_number_length];

		Arrays.fill(temp, (byte) 32);

		byte[] snBuffer = sn.getBytes();

		// A serial number longer than 24 bytes is cut to 24; a shorter one is padded with spaces.
		if (serial_number_length >= snBuffer.length)
			System.arraycopy(snBuffer, 0, temp, 0, snBuffer.length);
		else {
			System.arraycopy(snBuffer, 0, temp, 0, serial_number_length);
		}
		System.arraycopy(temp, 0, result, unit_name_length + password_length, serial_number_length);
		return result;
	}

	/**
	 * Same layout as process but with caller-chosen field widths; the name field is truncated and
	 * padded the same way.
	 */
	protected byte[] handleUnitName(String unitName, int unitNameBufferLen, String password, int pswBufferLen,
			String serialNumber, int snBufferLen) {
		
		byte[] result = new byte[unitNameBufferLen + pswBufferLen + snBufferLen];
		byte[] temp = new byte[unitNameBufferLen];
		
		byte[] unitNameBuffer = unitName.getBytes();
		
		Arrays.fill(temp, (byte) 32);
		
		if(unitNameBufferLen < unitNameBuffer.length){
			StringBuilder sb = new StringBuilder();
			for(int j=0;j<unitNameBufferLen;j++){
				char c = unitName.charAt(j);
				if(String.valueOf(c).getBytes().length+sb.toString().getBytes().length > unitNameBufferLen)
					break;
				sb.append(c);
			}
			System.arraycopy(sb.toString().getBytes(), 0, temp, 0, sb.toString().getBytes().length);
		} else
			System.arraycopy(unitNameBuffer, 0, temp, 0, unitNameBuffer.length);
		
		System.arraycopy(temp, 0, result, 0, unitNameBufferLen);
		
		// When both the password and serial widths are 0, only the name field is produced and the
		// other two arguments are not read.
		if(result.length > unitNameBufferLen){
			System.arraycopy(password.getBytes(), 0, result, unitNameBufferLen, pswBufferLen);
			temp = new byte[snBufferLen];
			
			Arrays.fill(temp, (byte) 32);
			
			byte[] snBuffer = serialNumber.getBytes();
			
			if(snBufferLen >= snBuffer.length)
				System.arraycopy(snBuffer, 0, temp, 0, snBuffer.length);
			else
				System.arraycopy(snBuffer, 0, temp, 0, snBufferLen);
			
			System.arraycopy(temp, 0, result, unitNameBufferLen+pswBufferLen, snBufferLen);
		}
			
		return result;
	}
	
	protected void createIPVariable(String ip, String oid, PDU pdu){
		
		IpAddress address = null;
		try {
			// The dotted text is parsed by IpAddress.parse and rebuilt from its raw address bytes;
			// an UnknownHostException is printed and the binding then carries a null value.
			address = new IpAddress(Inet4Address.getByAddress(((IpAddress)IpAddress.parse(ip)).getInetAddress().getAddress()));
		} catch (UnknownHostException uhe) {
			uhe.printStackTrace();
		}
		pdu.add(new VariableBinding(new OID(oid), address));
		pdu.setType(PDU.SET);
		
	}
	
	protected void createStringVariable(String s, String oid, PDU pdu){
		
		OctetString string = null;
		try{
			string = new OctetString(s);
		} catch(Exception e){
			e.printStackTrace();
		}
		
		pdu.add(new VariableBinding(new OID(oid), string));
		pdu.setType(PDU.SET);
		
	}
	
	private void createOctetStringVariable(String hexString, String oid, PDU pdu){
		
		OctetString string = null;
		try{
			// Reads the text two hex digits at a time, for example "0A1B" becomes bytes 0x0A and
			// 0x1B; the string needs an even length.
			byte[] buffer = new byte[hexString.length()/2];
			for(int i=0, j=0; i<hexString.length(); i+=2, j++){
				String s = hexString.substring(i, i+2);
				Integer value = Integer.valueOf(s, 16);
				buffer[j] = value.byteValue();
			}
			
			
			string = new OctetString(buffer);
		} catch(Exception e){
			e.printStackTrace();
		}
		
		pdu.add(new VariableBinding(new OID(oid), string));
		pdu.setType(PDU.SET);
		
	}
	
	protected void createIntegerVariable(int i, String oid, PDU pdu){
		
		Integer32 integer = null;
		try{
			integer = new Integer32(i);
		} catch(Exception e){
			e.printStackTrace();
		}
		pdu.add(new VariableBinding(new OID(oid), integer));
		pdu.setType(PDU.SET);
		
	}
	
	private void createByteArrayVariable(byte[] value, String oid, PDU pdu){
		
		OctetString string = null;
		try{
			string = new OctetString(value);			
		} catch(Exception e){
			e.printStackTrace();
		}
		
		pdu.add(new VariableBinding(new OID(oid), string));
		pdu.setType(PDU.SET);
		
	}
	
	/**
	 * Adds an empty OctetString binding; sendNullToAgent and sendByteArrayToAgent with null use
	 * it.
	 */
	protected void createNullVariable(String oid, PDU pdu){
		
		OctetString string = null;
		try{
			string = new OctetString();			
		} catch(Exception e){
			e.printStackTrace();
		}
		
		pdu.add(new VariableBinding(new OID(oid), string));
		pdu.setType(PDU.SET);
		
	}
		
	/**
	 * 后台获取数据并报告进度
	 * @see SwingWorker
	 */
	public class GetDataTask extends SwingWorker<Integer, Integer> {
		
		/**
		 * Running total of steps reported through setStep.
		 */
		private int p = 0;

		@Override
		protected Integer doInBackground() throws Exception {
			// Runs the getDataWithProgress hook on the worker thread; the Integer result is always
			// null.
			getDataWithProgress();
			return null;
		}
		
		@Override
		protected void done(){
			// Unregisters the listener once the work ends, so a later execute() can attach it to a
			// fresh task.
			if(listener != null)
				removePropertyChangeListener(listener);
		}
		
		/**
		 * The parent receives each step increment, while the listener sees the total scaled so
		 * that 10 steps equal 100; for example three calls with 1 give 30. SwingWorker.setProgress
		 * throws IllegalArgumentException above 100, so the steps must add up to at most 10.
		 */
		public synchronized void setStep(int progress){
			p += progress;
			parent.setProgressNumber(progress);
			if(listener != null)
				super.setProgress(p * 100/ 10);
			
		}
		
	}
			
		
	/**
	 * Worker used by refreshMuxOutInfo4Trap to run the refreshMuxOutData4Trap hook off the event
	 * dispatch thread.
	 */
	public class backupRunTask extends SwingWorker<Integer, Integer> {

		private int p = 0;

		@Override
		protected Integer doInBackground() throws Exception {
			refreshMuxOutData4Trap();
			return null;
		}
		
		@Override
		protected void done(){
			if(backupListener != null)
				removePropertyChangeListener(backupListener);
		}

		/**
		 * Same 10-step scaling as GetDataTask.setStep, but the parent's counter is not updated and
		 * progress is set only while backupListener is present.
		 */
		public synchronized void setStep(int progress){
			logger.info("Backup refersh Mux data.......setStep....");
			p += progress;
			if(backupListener != null)
				super.setProgress(p * 100/ 10);
		}
	}
	
}
