/*
 * Polls every registered agent on a daemon timer and keeps each agent's alive or dead status and
 * its name and device type in step with what the device answers. Each agent is pinged first. A
 * reachable agent then gets an SNMP GET for its uptime, and a good answer triggers a second GET
 * for name and device type. Revive and death events go to the ResourceManager only when the status
 * actually changes. pause() and resume() stop and restart the schedule, and setTaskPeriod()
 * changes the period through them.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.local.SnmpMgrIF;
import cn.com.cysavo.netmgr.local.collector.Ping;
import cn.com.cysavo.netmgr.tools.StringHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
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
 * 用于资源管理器进行实时的轮询机制，以便对被管理设备的管理状态能够做到及时的反映
 * 
 */
public class AgentsStatusChecker {
	/**
	 * Created by the first resume(), which schedules the polling task on it.
	 */
	private Timer timer;
	/**
	 * Poll period in seconds, since resume() multiplies it by 1000. The constructor replaces it
	 * with "pingFre" from ./conf/sms.conf, and it stays 20 when that file cannot be read.
	 */
	private int taskPeriod = 20;
	private SnmpMgrIF snmpIF;
	/**
	 * One target object is shared by every request and is reconfigured by setTargetGet() before
	 * each GET, so requests must not overlap.
	 */
	private CommunityTarget target;
	private ResourceManager resourceMgr;
	private TimerTask task;
	/**
	 * Polling runs only when this is 1; resume() does nothing for any other value.
	 */
	private int pingEnable = 1;
	private String port = "" + 161;
	private String GET_COMMUNITY = "public";
	private int retries = 0;
	private int timeout = 4000;
	private int version = 0;

	public AgentsStatusChecker(ResourceManager parent, SnmpMgrIF snmpIF) {
		this.resourceMgr = parent;
		this.snmpIF = snmpIF;
		target = new CommunityTarget();
		// This task is never scheduled; it exists so that pause() can be called before the first
		// resume().
		task = new AgentsStatusCheckTask(this);
		Properties property = new Properties();
		try {
			property.load(new FileInputStream("./conf/sms.conf"));
			taskPeriod = Integer.parseInt(property
					.getProperty("pingFre", "20"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A cancelled TimerTask cannot be scheduled again, so resume() schedules a new task.
	 */
	public void pause() {
		task.cancel();
		// purge() drops the cancelled task from the timer's queue.
		if (timer != null)
			timer.purge();
	}

	public void resume() {
		if (pingEnable == 1) {
			if (timer == null)
				timer = new Timer(true);
			task = new AgentsStatusCheckTask(this);
			// Delay 0 runs the first check at once, then every taskPeriod * 1000 ms, for example
			// 20 gives 20000 ms.
			timer.schedule(task, 0, taskPeriod * 1000);
		}
	}

	/**
	 * 轮询被管理设备节点，检测其状态
	 */
	public synchronized void checkAgents() {
		Hashtable<String, AgentDelegate> agents = ResourceManager.agentDelegates;
		Iterator<String> iter = agents.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			AgentDelegate agent = agents.get(key);
			try {
				// Each agent's exceptions are caught here, including a NumberFormatException from
				// updateAttribute, so one failing device does not stop the rest of the sweep.
				checkAgent(agent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 轮询当前设备,如果设备在轮询中查看的历史记录变为存活状态，触发相应的事件。如果设备当前的存活记录为死亡，触发相应的事件。
	 * 
	 * @param agent
	 * @throws Exception
	 */
	private void checkAgent(AgentDelegate agent) throws Exception {
		// PROMOTIONAL agents are neither pinged nor queried, and their status is left as it is.
		if (agent.getStatus() == AgentDelegate.PROMOTIONAL)
			return;
		boolean isConnect = pingAgent(agent);
		if (isConnect) {
			getSNMPInfo4Agent(agent);
		} else {
			// The status check makes the death event fire once on the transition, not on every
			// failed poll.
			if (agent.getStatus() != AgentDelegate.DEAD) {
				agent.setDeath();
				resourceMgr.fireAgentDeath(agent);
			}
		}
	}

	/**
	 * 获取该设备的系统运行时间， 如果存在记录，更新设备状态为存活。
	 * 
	 * @param agent
	 */
	private void getSNMPInfo4Agent(AgentDelegate agent) {
		ResponseEvent re = getSystemUpTime4Agent(agent);
		// A null event means the GET failed with an exception, and the agent's status is left
		// unchanged.
		if (re != null) {
			PDU responsePDU = re.getResponse();
			if (responsePDU != null) {
				if (responsePDU.getErrorIndex() == 0) {
					if (agent.getStatus() != AgentDelegate.ALIVE) {
						agent.setAlive();
						resourceMgr.fireAgentRevive(agent);
					}
					Vector<?> v = responsePDU.getVariableBindings();
					// Only one binding was requested, so index 0 holds the uptime value.
					VariableBinding vb = (VariableBinding) v.get(0);
					String sysUpTime = vb.getVariable().toString();
					agent.setSystem_sysUpTime(sysUpTime);

					updateAttribute(agent);
				} else {
					if (agent.getStatus() != AgentDelegate.DEAD){
						agent.setDeath();
						resourceMgr.fireAgentDeath(agent);
					}
				}
			} else {
				if (agent.getStatus() != AgentDelegate.DEAD){
					agent.setDeath();
					resourceMgr.fireAgentDeath(agent);
				}
			}
		}
	}
	
	private void updateAttribute(AgentDelegate agent){
		String ip = agent.getIp();
		setTargetGet(ip);
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.1.0"))); // unitName
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.13.0"))); // deviceType
		pdu.setType(PDU.GET);
		ResponseEvent re = null;
		try {
			re = snmpIF.invoke_sync_Get(pdu, target);
			if (re == null)
				return;
			PDU responsePDU = re.getResponse();
			if (responsePDU == null)
				return;
			if (responsePDU.getErrorIndex() == 0) {
				Vector<?> v = responsePDU.getVariableBindings();
				if (v.size() == 2) {
					VariableBinding vb = (VariableBinding) v.get(0);
					Variable temp = vb.getVariable();
					if (temp instanceof OctetString) {
						byte[] buffer = ((OctetString) temp).getValue();
						// The name is cut to the first 24 bytes only when the buffer is longer
						// than 28. For example, 40 bytes gives 24 bytes, while 26 bytes is used
						// whole.
						if (buffer != null && buffer.length > 28) {
							byte[] temp_unitName = new byte[24];
							System.arraycopy(buffer, 0, temp_unitName, 0, 24);
							agent.setName((new String(temp_unitName)).trim());
						} else {
							if (buffer != null)
								agent.setName((new String(buffer)).trim());
						}
					} else {
						agent.setName(StringHelper.CleanString(temp.toString()));
					}
					vb = (VariableBinding) v.get(1);
					String deviceType = vb.getVariable().toString();
					// A non-numeric value throws here before the managed agent is updated.
					agent.setDeviceType(Integer.parseInt(deviceType));
					
					//update the agent kept by the resource manager
					AgentDelegate managedAgent = resourceMgr.getAgentById(agent.getId());
					// The new name and type are copied onto the instance that the resource manager
					// returns for this id.
					managedAgent.updateAttributes(agent);
				}
			}
		}catch(MessageException me){
			me.printStackTrace();
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
	}

	/**
	 * 检查当前的设备存活情况，如果能ping通返回true， 否则返回false
	 */
	private boolean pingAgent(AgentDelegate agent) {
		String ip = agent.getIp();
		return (new Ping()).execPing(ip, 500);
	}

	/**
	 * 获得被管理设备系统上电开机时间
	 * 
	 * @param agent
	 *            AgentDelegate
	 * @return ResponseEvent
	 */
	public ResponseEvent getSystemUpTime4Agent(AgentDelegate agent) {
		String ip = agent.getIp();
		setTargetGet(ip);
		ResponseEvent re = null;
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID("1.3.6.1.2.1.1.3.0")));
		pdu.setType(PDU.GET);
		try {
			re = snmpIF.invoke_sync_Get(pdu, target);
		} catch (MessageException me) {
			me.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return re;
	}

	/**
	 * 设置当前操作的目标
	 * 
	 * @param ip
	 *            String
	 */
	private void setTargetGet(String ip) {
		String ip_port = ip + "/" + port;
		snmpIF.setTargetParameters(target, ip_port, GET_COMMUNITY, retries,
				timeout, version);
	}

	public int getTaskPeriod() {
		return taskPeriod;
	}

	public synchronized void setTaskPeriod(int taskPeriod, int ping) {
		this.taskPeriod = taskPeriod;
		this.pingEnable = ping;
		// Pausing and then resuming is what applies the new period, because a running schedule
		// keeps its old one.
		if (ping == 1) {
			this.pause();
			this.resume();
		} else {
			// After this, resume() also does nothing until a later call sets ping back to 1.
			this.pause();
		}
	}

	public int getPingEnable() {
		return this.pingEnable;
	}
}
