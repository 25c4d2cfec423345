package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.local.SnmpMgrIF;
import cn.com.cysavo.netmgr.local.collector.Ping;
import cn.com.cysavo.netmgr.tools.StringHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * Periodically checks every agent in the shared agent table by ping and an SNMP get, and fires
 * death or revive events only when an agent's status actually changes.
 */
public class AgentsStatusChecker
{
	private Timer					timer = new Timer();
	/**
	 * Period in seconds between checks; the constructor overrides it with "pingFre" from the
	 * config file, defaulting to 20.
	 */
	private int						taskPeriod	= 20;
	private SnmpMgrIF				snmpIF;
	private CommunityTarget			target;
	private ResourceManager			resourceMgr;
	private TimerTask				task;
	/**
	 * Only the value 1 lets resume() schedule the check task.
	 */
	private int						pingEnable	= 1;

	private String					port				= "161";
	private String					GET_COMMUNITY		= "public";
	private int						retries				= 0;
	private int						timeout				= 4000;
	private int						version				= 0;

	public AgentsStatusChecker(ResourceManager parent, SnmpMgrIF snmpIF)
	{
		resourceMgr = parent;
		this.snmpIF = snmpIF;
		target = new CommunityTarget();

		Properties property = new Properties();
		try
		{
			property.load(new FileInputStream("./conf/sms.conf"));
			// A missing or unreadable config file only prints a trace and keeps the default
			// period.
			taskPeriod = Integer.parseInt(property.getProperty("pingFre", "20"));
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void pause()
	{
		if (task != null)
			task.cancel();
		timer.purge();
	}

	public void resume()
	{
		if (pingEnable == 1)
		{
			// Period is in seconds, so for example 20 becomes 20000 ms; the first run starts at
			// once.
			task = new TimerTask()
			{
				public void run()
				{
					checkAgents();
				}
			};
			timer.schedule(task, 0, taskPeriod * 1000);
		}
	}

	/**
	 * check all the agents' status by ping and snmp get
	 */
	public synchronized void checkAgents()
	{
		// The table is iterated directly, so the lock on this method covers only this checker, not
		// other writers of the table.
		Hashtable<String, AgentDelegate> agentList = ResourceManager.agentDelegates;
		for (String key : agentList.keySet())
		{
			AgentDelegate agent = agentList.get(key);

			// One failing agent is logged and skipped so the rest are still checked.
			try
			{
				checkAgent(agent);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * check an agent's status by ping and snmp get
	 * 
	 * @param agent
	 * @throws Exception 
	 */
	private void checkAgent(AgentDelegate agent) throws Exception
	{
		// Status 2 marks an agent that was disconnected manually, so it is left alone.
		if (agent.getStatus() == 2)	//it is disconnected manually
			return;

		boolean isConnect = pingAgent(agent);
		if (isConnect)	//ping OK, this agent is in agent list now.
		{
			getSNMPInfo4Agent(agent);
		}
		else	//ping Fail
		{
			//emit an agent's status
			if (agent.getStatus() != 1)
			{
				agent.setDeath();
				resourceMgr.fireAgentDeath(agent);
			}
		}
	}

	/**
	 * get agent's basic information by SNMP
	 * 
	 * @param agent
	 */
	private void getSNMPInfo4Agent(AgentDelegate agent)
	{
		ResponseEvent re = getSystemUpTime4Agent(agent);
		if (re != null)
		{
			PDU responsePDU = re.getResponse();
			// No response PDU is handled like a failed ping.
			if (responsePDU == null)
			{
				if (agent.getStatus() != 1)
				{
					agent.setDeath();
					resourceMgr.fireAgentDeath(agent);
				}
				return;
			}

			int errorIndex = responsePDU.getErrorIndex();

			if (errorIndex != PDU.noError)
			{
				if (agent.getStatus() != 1)
				{
					agent.setDeath();
					resourceMgr.fireAgentDeath(agent);
				}
				return;
			}

			// Status 0 is treated as alive; the revive event fires only on a change into it.
			if (agent.getStatus() != 0)
			{
				agent.setAlive();
				resourceMgr.fireAgentRevive(agent);
			}

			// currently, only one object's value is received
			Vector<?> v = responsePDU.getVariableBindings();
			VariableBinding vb = (VariableBinding) v.get(0);
			String sysUpTime = vb.getVariable().toString();
			agent.setSystem_sysUpTime(sysUpTime);
			
			//update agent's information: station name, device type
			updateAttribute(agent);
		}
	}

	/**
	 * Reads the station name and device type of an agent by SNMP.
	 * 
	 * @param agent
	 */
	private void updateAttribute(AgentDelegate agent)
	{
		String ip = agent.getIP();
		// Target is shared with the uptime query and is reset to this agent before each get.
		setTargetGet(ip);
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.1.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.13.0")));
		pdu.setType(PDU.GET);
		
		ResponseEvent re = null;
		try
		{
			re = snmpIF.invoke_sync_Get(pdu, target);
			
			if(re == null)
				return;
			PDU responsePDU = re.getResponse();
			if(responsePDU == null)
				return;

			if(responsePDU.getErrorIndex() != PDU.noError)
				return;
			Vector<?> v = responsePDU.getVariableBindings();
			// Both requested values are needed; a partial answer leaves the agent unchanged.
			if(v.size()!=2)
				return;

			VariableBinding vb = (VariableBinding) v.get(0);
			Variable temp = vb.getVariable();
			if(temp instanceof OctetString){
				OctetString oct = (OctetString) temp;
				byte[] buffer = oct.getValue();
				// Buffers longer than 28 bytes keep only their first 24 bytes as the name; shorter
				// ones are used whole.
				if(buffer!=null && buffer.length>28){			//NOTE: in GUC MIB, the unit name is 24 bytes
					byte[] temp_unitName = new byte[24];
					System.arraycopy(buffer, 0, temp_unitName, 0, 24);
					agent.setName(new String(temp_unitName).trim());
				}
				else if(buffer != null){
					agent.setName(new String(buffer).trim());
				}
			}
			else{
				agent.setName(StringHelper.CleanString(temp.toString()));
			}
			vb = (VariableBinding) v.get(1);
			String deviceType = vb.getVariable().toString();
			// A non-numeric device type throws NumberFormatException, which is not caught here and
			// reaches checkAgents.
			agent.setDeviceType(Integer.parseInt(deviceType));
			
			//update agents list in jTree node
			AgentDelegate foo = this.resourceMgr.getAgentById(agent.getId());
			foo.updateAttributes(agent);
		}
		catch (MessageException me)
		{
			me.printStackTrace();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Ping an agent to see if it is alive.
	 * 
	 * @param agent
	 * @return
	 */
	private boolean pingAgent(AgentDelegate agent)
	{
		boolean isConnect;
		String ip = agent.getIP();
		// Waits 500 for the ping reply.
		isConnect = new Ping().execPing(ip, 500);
		return isConnect;
	}

	/**
	 * If the agent is alive, get its systemUpTime by SNMP to 
	 * make sure that the agent is alive.
	 * 
	 * @param agent
	 * @return
	 */
	public ResponseEvent getSystemUpTime4Agent(AgentDelegate agent)
	{
		String ip = agent.getIP();

		setTargetGet(ip);

		ResponseEvent re = null;
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID("1.3.6.1.2.1.1.3.0")));
		pdu.setType(PDU.GET);
		try
		{
			re = snmpIF.invoke_sync_Get(pdu, target);
		}
		catch (MessageException me)
		{
			me.printStackTrace();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		return re;
	}

	private void setTargetGet(String ip)
	{
		String ip_port = ip + "/" + port;
		snmpIF.setTargetParameters(target, ip_port, GET_COMMUNITY, retries, timeout, version);
	}

	/******************************** getter & setter ****************************/
	public int getTaskPeriod()
	{
		return taskPeriod;
	}

	/**
	 * A ping value of 1 restarts checking with the new period; any other value only stops it.
	 */
	public synchronized void setTaskPeriod(int taskPeriod, int ping)
	{
		this.taskPeriod = taskPeriod;
		pingEnable = ping;
		
		if (ping == 1)
		{
			pause();
			resume();
		}
		else
		{
			pause();
		}
	}

	public int getPingEnable()
	{
		return pingEnable;
	}
}
