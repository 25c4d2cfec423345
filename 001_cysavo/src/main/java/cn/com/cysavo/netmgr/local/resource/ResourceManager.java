/*
 * Sets up agent discovery and status monitoring and passes agent and alarm events up to its parent
 * runtime. The constructor wires the shared repository, sniffer and detector, and reads the
 * discovery period. start reloads logged devices and gives the detector their IPs.
 * acquireAgentAndMetaInfo starts the timed detection that pause, resume and setPeriod later cancel
 * and reschedule.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.local.AgentsMgrRunState;
import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.local.SnmpMgrIF;
import cn.com.cysavo.netmgr.local.StateChangeEvent;
import cn.com.cysavo.netmgr.local.StateChangeEventListener;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Timer;

import javax.swing.SwingUtilities;

public class ResourceManager implements StateChangeEventListener {

	private AgentsMgrRunTime parent;

	private AgentsMgr agent_repository;

	private AgentsStatusChecker statusChecker = null;

	private SnmpMgrIF snmpIF;

	private AgentDetector ad = null;

	private AgentsSniffer sniffer = null;

	private AgentsMgrRunState stateScalar;

	private DeviceLogger deviceLogger = null;

	private Timer timer;
	private AgentDetectTask task;

	/**
	 * Seconds between automatic detections; the timer gets it in milliseconds, so 20 becomes
	 * 20000.
	 */
	private int period = 20;

	// 表示发现是否允许打开
	private int discoverEnable = 1;

	public ResourceManager(AgentsMgrRunTime parent, SnmpMgrIF snmp,
			AgentsMgrRunState stateScalar) {
		this.parent = parent;
		this.stateScalar = stateScalar;
		agent_repository = AgentsMgr.getInstance();
		agent_repository.setParent(this);
		snmpIF = snmp;
		sniffer = new AgentsSniffer(agent_repository);

		ad = new AgentDetector(sniffer, snmpIF);

		Properties property = new Properties();
		try {
			// 载入系统配置文件
			property.load(new FileInputStream("./conf/sms.conf"));
			// If the file is missing or unreadable, the stack trace is printed and period keeps
			// its default of 20.
			period = Integer.parseInt(property.getProperty("discoverFre", "20"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void start() {
		deviceLogger = new DeviceLogger();
		buildAgentTreeFromLog();
		ad.setGivenIPs(agent_repository.getAllAgentsIPs());
		if (AgentsMgrUIFrame2.mainFrame != null) {
			new FindDevices(this, AgentsMgrUIFrame2.mainFrame);
		}
	}

	// 暂停状态检查
	public void pause() {
		if (statusChecker != null)
			statusChecker.pause();
	}

	public int resume() {
		if (statusChecker != null)
			statusChecker.resume();
		return 1;
	}

	private void buildAgentTreeFromLog() {
		if (deviceLogger.isLogFileExists()) {
			deviceLogger.loadDevceTreeFromFile(this);
		}
	}

	public void acquireAgentAndMetaInfo(int lengthOfTask) {
		timer = new Timer();
		sniffer.setLengthOfTask(lengthOfTask);
		stateScalar.setState((byte) 1);
		task = new AgentDetectTask(ad);
		// A delay of 0 runs the first detection at once, then it repeats every period seconds.
		timer.schedule(task, 0, period * 1000);
	}

	public AgentDetector getAgentDetector() {
		return ad;
	}

	@Override
	public void onStateChange(StateChangeEvent e) {
		if (AgentsMgrRunState.getState() == 2) {
			statusChecker = new AgentsStatusChecker(this, agent_repository,
					snmpIF);
		}
	}

	protected void fireAgentDeath(final AgentDelegate agent) {
		// Death events are posted to the Swing event thread; the other fire methods call the
		// parent on the caller's thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				parent.fireAgentDeath(agent);
			}
		});
	}

	protected void fireAgentRevive(AgentDelegate agent) {
		parent.fireAgentRevive(agent);
	}

	protected void fireAlarmRevive(AgentDelegate agent) {
		parent.fireAlarmRevive(agent);
	}

	protected void fireAlarmDeath(AgentDelegate agent) {
		parent.fireAlarmDeath(agent);
	}

	public void discover() {
		// The broadcast runs on the calling thread while the timed task is cancelled; resuming
		// uses zero delay, so another detection follows at once.
		pauseAutoBrodcast();
		ad.broadcast();
		resumeAutoBroadcast();
	}

	public AgentsStatusChecker getStatusChecker() {
		return statusChecker;
	}

	public AgentsMgr getAgent_repository() {
		return agent_repository;
	}

	public int getLengthOfTask() {
		return sniffer.getLengthOfTask();
	}

	public synchronized void setPeriod(int period, int discover) {
		this.period = period;
		discoverEnable = discover;
		// Restarting the task makes a new period take effect immediately.
		if (discover == 1) {
			pauseAutoBrodcast();
			resumeAutoBroadcast();
		} else {
			pauseAutoBrodcast();
		}
	}

	// 暂停自动发现
	public void pauseAutoBrodcast() {
		// Needs acquireAgentAndMetaInfo to have run, since task and timer are first set there;
		// purge drops the cancelled task from the timer queue.
		task.cancel();
		timer.purge();
	}

	public void resumeAutoBroadcast() {
		if (discoverEnable == 1) {
			// A cancelled TimerTask cannot be scheduled again, so a new one is made each time.
			task = new AgentDetectTask(ad);
			timer.schedule(task, 0, period * 1000);
		}
	}

	public AgentsMgrRunTime getParent() {
		return parent;
	}

	public int getDiscoverEnable() {
		return discoverEnable;
	}

}
