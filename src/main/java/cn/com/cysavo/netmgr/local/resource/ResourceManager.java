/*
 * Keeps a process-wide table of discovered agents and finds new ones by scanning the network. Each
 * scan sends ARP broadcasts and ICMP probes, waits, and then reads the replies that PacketReceive
 * gathers into its shared static sets. It hands the hosts that answered, in small groups, to
 * AgentDetectTask jobs on a cached thread pool and joins their results, moving an optional
 * JProgressBar on the Swing event thread as it goes. checkAgentsStatus loops forever: it re-probes
 * every known agent, announces deaths to the tree model and the run time, and rescans the subnets
 * of offline agents. setUi_model must be called before any path that fires tree events, and
 * replyLock keeps scans from running at the same time.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.app.AgentsMgrTreeModel;
import cn.com.cysavo.netmgr.app.LoadProgress;
import cn.com.cysavo.netmgr.app.config.XMLAnalysis;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.AgentsMgrRunState;
import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.local.SnmpMgrIF;
import cn.com.cysavo.netmgr.local.StateChangeEvent;
import cn.com.cysavo.netmgr.local.StateChangeEventListener;
import cn.com.cysavo.netmgr.local.ThreadManager;
import cn.com.cysavo.netmgr.local.collector.ARP;
import cn.com.cysavo.netmgr.local.collector.Icmp;
import cn.com.cysavo.netmgr.local.collector.PacketReceive;
import cn.com.cysavo.netmgr.local.collector.Ping;
import cn.com.cysavo.netmgr.local.content.AgentsSingnalStatusChecker;
import cn.com.cysavo.netmgr.local.etc.LoginModuleUI;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Implements two listener interfaces: onStateChange has an empty body, and propertyChange feeds
 * backup progress to the dialog that fireBackupRun opens.
 */
public class ResourceManager implements StateChangeEventListener,
		PropertyChangeListener {

	/**
	 * Receives death and revive notifications alongside the tree model, and is returned by
	 * getParent.
	 */
	private AgentsMgrRunTime agentMgrRunTime;
	/**
	 * Passed to every AgentDetector and AgentDetectTask that queries a host over SNMP.
	 */
	private SnmpMgrIF snmpIF;
	/**
	 * Created in start, before the saved device tree is loaded from its log file.
	 */
	private DeviceLogger deviceLogger = null;

	/**
	 * Last flag passed to setPeriod; 1 means discovery is on.
	 */
	private int discoverEnable = 1;

	/**
	 * Set through setUi_model; the fire methods and exit use it without a null check, so it must
	 * be set first.
	 */
	private AgentsMgrTreeModel treeModel;

	/**
	 * Static, so every ResourceManager instance shares one table, keyed by agent id.
	 */
	public static Hashtable<String, AgentDelegate> agentDelegates = new Hashtable<String, AgentDelegate>();

	/**
	 * Seconds slept between rounds of checkAgentsStatus; volatile so the looping thread sees
	 * changes that other threads make through the setters.
	 */
	public static volatile int checkStatusPeriod = 0;
	/**
	 * Turns on or off the subnet and local ARP rescans in checkAgentsStatus; the per-agent ping
	 * loop runs either way.
	 */
	public static volatile boolean checkStatusEnable = true;
	/**
	 * Held by each scan for its whole send, wait and read cycle, because the reply sets in
	 * PacketReceive are static and shared; being static, it also serializes scans across
	 * instances.
	 */
	private static final Object replyLock = new Object();
	
	private PropertySet languageSet = PropertySet.getInstance();

	/**
	 * Construct an ResourceManager object.
	 * 
	 * @param agentMgrRunTime
	 * @param snmpIF
	 * @param stateScalar
	 */
	public ResourceManager(AgentsMgrRunTime agentMgrRunTime, SnmpMgrIF snmpIF,
			AgentsMgrRunState stateScalar) {
		this.agentMgrRunTime = agentMgrRunTime;
		this.snmpIF = snmpIF;
		
        // Both check settings come from the system properties that exit writes back, so they carry
        // over to the next start; parseBoolean gives false for anything but true (any case), while
        // parseInt throws on a non-numeric period.
        String checkStatusEnable = languageSet.getSysProperty("CheckStatusEnable");
        this.setCheckStatusEnable(Boolean.parseBoolean(checkStatusEnable.trim()));

        String checkStatusPeriod = languageSet.getSysProperty("CheckStatusPeriod");
        this.setCheckStatusPeriod(Integer.parseInt(checkStatusPeriod.trim()));
		
		Properties property = new Properties();
		try {
			// A failed open or read is only printed, so construction succeeds either way.
			property.load(new FileInputStream("./conf/sms.conf"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Leaves the run time, the SNMP interface and the tree model unset; main uses this
	 * constructor.
	 */
	public ResourceManager() {
		
	}
	
	/**
	 * Loads the saved device tree first; only when the main frame exists does it then start device
	 * discovery and the signal status query.
	 */
	public void start() {
		// Must run before buildAgentTreeFromLog, which reads through this logger.
		deviceLogger = new DeviceLogger();
		buildAgentTreeFromLog();
		if (AgentsMgrUIFrame2.mainFrame != null) {
			FindDevices findDevices = new FindDevices();
			findDevices.startSearch(this, LoginModuleUI.instance);
			
			AgentsSingnalStatusChecker.getInstance().startSignalQuery();
		}

	}

	public void pause() {

	}

	public int resume() {
		return 1;
	}

	public void setUi_model(AgentsMgrTreeModel treeModel) {
		this.treeModel = treeModel;
	}

	public void addAgent2TreeModel(AgentDelegate agent) {
		this.treeModel.addAgent(agent);
	}

	public void fireAgentPropertyChanged(AgentDelegate agent) {
		this.treeModel.fireAgentPropertyChanged(agent);
	}

	/**
	 * Does nothing when no log file exists, leaving the tree as it was.
	 */
	private void buildAgentTreeFromLog() {
		if (deviceLogger.isLogFileExists()) {
		    deviceLogger.loadDevceTreeFromFile(this);
		}
		
	}

	/**
	 * Never returns, so it needs a thread of its own; each round pings every known agent with a
	 * 1000 ms timeout and then queries the ones that answer over SNMP.
	 */
	public void checkAgentsStatus() {
		Ping ping = new Ping();
		
		List<AgentDelegate> offLineAgnets = new ArrayList<AgentDelegate>();
		// Subnets already rescanned while their agents stayed offline; kept across rounds so such
		// a subnet is scanned once rather than every round.
		Set<String> hasCheckedSubnets = new HashSet<String>();
		while(true) {
			System.out.println(new StringBuilder("checking agents ... ...").append(agentDelegates.size()).toString());
				try {
					// Cleared at the start of each round so it lists only the agents found offline
					// in this round.
					offLineAgnets.clear();
					Iterator<AgentDelegate> agents = agentDelegates.values().iterator();
					while (agents.hasNext()) {
						AgentDelegate tempAgent = agents.next();
						if (tempAgent != null) {
							boolean isConnect = ping.execPing(tempAgent.getIp(), 1000);
							if (isConnect) {
								// A host that answers ping but not SNMP is treated as offline, the
								// same as one that does not answer ping.
								AgentDelegate agent = new AgentDetector(snmpIF).sendSNMPPackage(tempAgent.getIp(), true);
								if (agent == null) {
									// Death is marked and announced only when the agent was not
									// already DEAD, so a host that stays down fires once; its
									// subnet leaves the checked set so it can be rescanned.
									if (tempAgent.getStatus() != AgentDelegate.DEAD) {
										tempAgent.setDeath();
										hasCheckedSubnets.remove(getSubnetByIp(tempAgent.getIp()));
										fireAgentDeath(tempAgent);
									}
									// Added whether it just died or was already dead, so its
									// subnet stays a candidate for rescans.
									offLineAgnets.add(tempAgent);
								}
							} else {
								if (tempAgent.getStatus() != AgentDelegate.DEAD) {
									tempAgent.setDeath();
									hasCheckedSubnets.remove(getSubnetByIp(tempAgent.getIp()));

									fireAgentDeath(tempAgent);
								}

								offLineAgnets.add(tempAgent);
							}
						}
					}
					
					if(isCheckStatusEnable()) {
						if (offLineAgnets.size() != 0) {
							// Example: offline agents at a.b.c.5 and a.b.c.9 give the single
							// subnet a.b.c., which is then skipped if it is already in
							// hasCheckedSubnets.
							Set<String> subnets = new HashSet<String>();
							for (AgentDelegate agent : offLineAgnets) {
								subnets.add(getSubnetByIp(agent.getIp()));
							}

							if(hasCheckedSubnets.size() != 0) {
								System.out.println(new StringBuilder("hasCheckSubnets").append(hasCheckedSubnets.toString()).toString());
							}
							
							subnets.removeAll(hasCheckedSubnets);
							// getAgentsOfSubs removes the gateway subnet from this set itself, so
							// the local subnet is never recorded as checked; the ARP search below
							// covers it instead.
							getAgentsOfSubs(subnets, false, null, false);
							hasCheckedSubnets.addAll(subnets);
						}

						// Every enabled round also sweeps the local subnet with two ARP rounds.
						searchLocalAgentsByArp(null, 2, true, null, false);
					} 

					// Turns seconds into milliseconds; a period of 0 starts the next round at
					// once.
					Thread.sleep(Long.parseLong(String.valueOf(getCheckStatusPeriod() * 1000)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}
	
	/**
	 * Keeps the first three dot-separated parts with a trailing dot, so a.b.c.d gives a.b.c.;
	 * input with fewer than three parts throws ArrayIndexOutOfBoundsException.
	 */
	public String getSubnetByIp(String ip) {
		String[] temps = ip.split("\\."); 
		StringBuilder sb = new StringBuilder(temps[0]).append(".").append(temps[1]).append(".").append(temps[2]).append(".");
		return sb.toString();
	}

	/**
	 * 获取某个IP上的AgentDelegate
	 * @param ipAddress
	 * @param wait
	 * @param getModel
	 * @return
	 * @throws InterruptedException 
	 * @throws ExecutionException 
	 */
	public AgentDelegate getAgentOfIP(final String ipAddress, boolean getModel, final JProgressBar wait, final boolean isVisiable) throws InterruptedException, ExecutionException {
		// Visibility is changed on the event thread, as Swing requires; setValue does the same for
		// progress.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
					if(wait != null) {
						wait.setVisible(isVisiable);
					}
			}
		});
		
		// The bar moves to 20, then 60, and reaches 100 here only when the ping fails; when the
		// host answers, the SNMP result is returned with the bar left at 60.
		setValue(wait, 20);
		Ping ping = new Ping();
		// A 500 ms ping decides whether the SNMP query is tried; a host that does not answer
		// yields null.
		boolean result = ping.execPing(ipAddress, 500);
		setValue(wait, 60);
		if (result) {
			return new AgentDetector(snmpIF).sendSNMPPackage(ipAddress, getModel);
		}
		setValue(wait, 100);
		return null;
	}

	
	/**
	 * 获取ip集合中对应在线的代理列表
	 * @param ips					ip集合
	 * @param wait					进度条
	 * @param getModel				是否获取模块
	 * @param isVisiable			进度条是否可见
	 * @return
	 */
	public List<AgentDelegate> getAgentOfIps(Set<String> ips, boolean getModel, final JProgressBar wait, final boolean isVisiable) {
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
					if(wait != null) {
						wait.setVisible(isVisiable);
					}
			}
		});
		
		// Start time for the Spend time line printed at the end.
		long old = System.currentTimeMillis();
		List<AgentDelegate> online = new ArrayList<AgentDelegate>();
		synchronized (replyLock) {
		// A null or empty set skips the whole scan and returns an empty list with the bar at 100.
		if(ips != null && ips.size() != 0) {
			List<InetAddress> onlineIps = new ArrayList<InetAddress>();
			ARP arp = new ARP();
	        // Each address gets two ARP broadcasts before one ICMP batch goes to all of them.
	        for (int n = 0; n < 2; n++) {
	            for (String ip : ips) {
	                try {
	                    arp.sendBroadCastForIP(InetAddress.getByName(ip));
	                } catch (UnknownHostException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
	        Icmp icmp = new Icmp();
	        icmp.sendIcmpForOtherIp(ips.toArray(new String[] {}));
	        
			// 等待回复，10秒内进度条前进30
			for (int n = 0; n < 10; n++) {
				try {
					// An interrupt is only printed and the fixed wait goes on.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (wait != null) {
					// With a bar, this adds 3 each second, 30 over the whole wait.
					setValue(wait, wait.getValue() + 3);
				}
			}

			// arponlines and icmponlines are shared static collections filled by PacketReceive.
			// They are cleared right after reading so the next scan starts empty. Scans hold
			// replyLock while they run so they do not take each other's replies.
			Set<InetAddress> setOfAddr = new HashSet<InetAddress>();
			// 合并arp与icmp回复的在线地址
			setOfAddr.addAll(PacketReceive.arponlines);
			PacketReceive.arponlines.clear();

			setOfAddr.addAll(PacketReceive.icmponlines);
			PacketReceive.icmponlines.clear();

			// Copied into a list so that groups can be cut by index.
			onlineIps.addAll(setOfAddr);
			for (Iterator<InetAddress> iterator = onlineIps.iterator(); iterator
					.hasNext();) {
				InetAddress next = iterator.next();
				// Hosts in the gateway's subnet are dropped here; searchLocalAgentsByArp is the
				// method that scans the local subnet.
				if (getSubnetByIp(
						PacketReceive.getInstance().getGatewayIp()).equals(
						getSubnetByIp(next.getHostAddress())))
					iterator.remove();
			}

			if (onlineIps != null && onlineIps.size() != 0) {
				int i = 0, groupNum = 0;
				List<Future<List<AgentDelegate>>> result = new ArrayList<Future<List<AgentDelegate>>>();
				// Cuts the list into groups of 2 starting at index i; the loop ends at the first
				// group shorter than 2, so a count that is a multiple of 2 ends with an empty
				// group, e.g. 4 hosts give groups of 2, 2 and 0.
				while (true) {
					// 每两个为一组
					int length = 2;
					if (i + 2 >= onlineIps.size()) {
						length = onlineIps.size() - i;
					}

					String[] tempips = new String[length];
					for (int j = 0; j < tempips.length; j++) {
						tempips[j] = onlineIps.get(i + j).getHostAddress();
						System.err.println(new StringBuilder("online ip : ")
								.append(tempips[j]).toString());
					}

					groupNum++;
					try {
						// Each group becomes one AgentDetectTask on the cached pool, so groups are
						// probed in parallel while this thread keeps cutting.
						result.add(ThreadManager.getCacheThreadPool().submit(
								new AgentDetectTask(snmpIF, tempips, false,
										getModel)));
					} catch (Exception e) {
						e.printStackTrace();
					}

					// 如果为最后一组
					if (length != 2) {
						// 在得到结果之前总进度条前进
						int value = 0;
						// value starts from the bar's current position, read on this thread.
						if (wait != null) {
							value = wait.getValue();
						}

						// Futures are joined in the order they were submitted, and their agents
						// are appended in that order.
						for (int j = 0; j < result.size(); j++) {
							try {
								if (value < 100) {
									setValue(wait, value);
								} else {
									setValue(wait, 100);
								}
								// Gives a floor for each group's share: with 3 groups the share is
								// 33, so value is at least 33 after group 1 and 66 after group 2;
								// more than 100 groups make 100 / groupNum zero, and the share
								// falls back to 1.
								int temp = (j + 1)
										* (100 / groupNum == 0 ? 1
												: 100 / groupNum);
								if (temp > value) {
									value = temp;
								}

								// 结果未完成时进度条慢速前进，最多到90
								while (!result.get(j).isDone() && value < 90) {
									// While a task runs, the bar creeps 3 each second until value
									// reaches 90; get below then blocks until the task ends.
									Thread.sleep(1000);
									value += 3;
									setValue(wait, value);
								}
								// A failed task throws ExecutionException here; it is caught
								// below, so only that group's agents are missing.
								online.addAll(result.get(j).get());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					}
					i += 2;
				}
			}
		}
		}
		// The final 100 is posted on every path, including an empty input.
		setValue(wait, 100);
		System.err.println(new StringBuilder("Spend time :").append(System.currentTimeMillis() - old).toString());
		return online;
	}

	/**
	 * 获取ip间的在线的代理
	 * @param beginIp				开始ip
	 * @param endIp					结束ip
	 * @param wait					进度条
	 * @param getModel				是否获取模块
	 * @return
	 * @throws InterruptedException
	 * @throws ExecutionException
	 */
	public List<AgentDelegate> getAgentsOfInterval(String beginIp, String endIp, boolean getModel, final JProgressBar wait, final boolean isVisiable) throws InterruptedException, ExecutionException {
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
					if(wait != null) {
						wait.setVisible(isVisiable);
					}
			}
		});
		long old = System.currentTimeMillis();
		List<AgentDelegate> onLineAgents = new ArrayList<AgentDelegate>();
		
		// Equal ends probe one host directly; the list then holds null if that host does not
		// answer.
		if(beginIp.equals(endIp)) {
			onLineAgents.add(getAgentOfIP(beginIp, getModel, wait, isVisiable));
			return onLineAgents;
		}
		
		List<Future<List<AgentDelegate>>> results = new ArrayList<Future<List<AgentDelegate>>>();
		String[] temps = beginIp.split("\\.");
		// The subnet comes from beginIp alone; endIp adds only its last octet.
		String subNet = new StringBuilder(temps[0]).append(".").append(temps[1]).append(".").append(temps[2]).append(".").toString();
		
		// A range in the gateway's own subnet is not scanned here: the bar steps to 10, 50 and 100
		// over four seconds and an empty list is returned.
		if (subNet.equals(getSubnetByIp(PacketReceive.getInstance().getGatewayIp()))) {
			setValue(wait, 10);
			

			Thread.sleep(2000);
			setValue(wait, 50);
			
			Thread.sleep(2000);
			setValue(wait, 100);
			return onLineAgents;
		}
		int beginIpNum = Integer.parseInt(beginIp.split("\\.")[3]);
		int endIpNum = Integer.parseInt(endIp.split("\\.")[3]);
		
		Set<String> totalips = new HashSet<String>();
		// Last octets are compared as numbers, e.g. a begin ending in 10 and an end ending in 12
		// give hosts 10, 11 and 12; a begin above the end gives no hosts and an empty result.
		for (int i = beginIpNum; i <= endIpNum; i++) {
			totalips.add(new StringBuilder(subNet).append(i).toString());
		}
		synchronized (replyLock) {
		if (totalips.size() != 0) {
			List<InetAddress> onlineIps = new ArrayList<InetAddress>();
			ARP arp = new ARP();
	        for (int n = 0; n < 2; n++) {
	            for (String ip : totalips) {
	                try {
	                    arp.sendBroadCastForIP(InetAddress.getByName(ip));
	                } catch (UnknownHostException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
	        Icmp icmp = new Icmp();
	        icmp.sendIcmpForOtherIp(totalips.toArray(new String[] {}));
	        
			// 等待回复，10秒内进度条前进30
			for (int n = 0; n < 10; n++) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (wait != null) {
					setValue(wait, wait.getValue() + 3);
				}
			}

			Set<InetAddress> setOfAddr = new HashSet<InetAddress>();
			// 合并arp与icmp回复的在线地址
			setOfAddr.addAll(PacketReceive.arponlines);
			PacketReceive.arponlines.clear();

			setOfAddr.addAll(PacketReceive.icmponlines);
			PacketReceive.icmponlines.clear();

			onlineIps.addAll(setOfAddr);
			for (Iterator<InetAddress> iterator = onlineIps.iterator(); iterator
					.hasNext();) {
				InetAddress next = iterator.next();
				if (getSubnetByIp(
						PacketReceive.getInstance().getGatewayIp()).equals(
						getSubnetByIp(next.getHostAddress())))
					iterator.remove();
			}

			if (onlineIps != null && onlineIps.size() != 0) {
				int i = 0, groupNum = 0;
				// Cuts and joins as getAgentOfIps does, but in groups of 5; 10 hosts give groups
				// of 5, 5 and 0.
				while (true) {
					
					//每五个为一组
					int length = 5;
					if (i + 5 >= onlineIps.size()) {
						length = onlineIps.size() - i;
					}
					
					String[] ips = new String[length];
					for (int j = 0; j < ips.length; j++) {
						ips[j] = onlineIps.get(i + j).getHostAddress();
						System.err.println(new StringBuilder("online ip : ").append(ips[j]).toString());
					}
					

					groupNum++;
					try {
						results.add(ThreadManager.getCacheThreadPool().submit(new AgentDetectTask(this.snmpIF, ips, false, getModel)));
					} catch (Exception e) {
						e.printStackTrace();
					}

					//如果为最后一组
					if (length != 5) {
						//在得到结果之前总进度条前进
						int value = 0;
						if (wait != null) {
							value = wait.getValue();
						}

						for (int j = 0; j < results.size(); j++) {
							try {
								if (value < 100) {
									setValue(wait, value);
								} else {
									setValue(wait, value);
								}
								int temp = (j + 1)
										* (100 / groupNum == 0 ? 1
												: 100 / groupNum);
								if (temp > value) {
									value = temp;
								}

								// 结果未完成时进度条慢速前进，最多到90
								while (!results.get(j).isDone() && value < 90) {
									Thread.sleep(1000);
									// Creeps 1 each second here, slower than the 3 used by
									// getAgentOfIps.
									value = value + 1;
									setValue(wait,value);
								}
								onLineAgents.addAll(results.get(j).get());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						break;
					}
					i += 5;
				}
			}
		}
		
		}
		setValue(wait, 100);
		System.err.println(new StringBuilder("Spend time :").append(System.currentTimeMillis() - old).toString());
		return onLineAgents;
	}

	/**
	 * 获取subnets的子网中所有的代理
	 * @param subs					subnets
	 * @param wait					进度条
	 * @param getModel				是否获取模块
	 * @return
	 */
	public List<AgentDelegate> getAgentsOfSubs(Set<String> subs, boolean getModel, final JProgressBar wait, final boolean isVisiable) {
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
					if(wait != null) {
						wait.setVisible(isVisiable);
					}
			}
		});
		long old = System.currentTimeMillis();
		List<AgentDelegate> online = new ArrayList<AgentDelegate>();
		synchronized (replyLock) {
		if(subs != null && subs.size() != 0) {
			// Removes the gateway subnet from the caller's own set, and the caller sees the change
			// afterwards; checkAgentsStatus relies on this when it records checked subnets.
			subs.remove(getSubnetByIp(PacketReceive.getInstance().getGatewayIp()));
			Set<String> allIps = new HashSet<String>();
			for (String sub : subs) {
				// Makes hosts 1 to 254 for each subnet prefix, so two subnets give 508 addresses
				// and 1016 ARP broadcasts over the two rounds.
				for(int i = 1; i < 255; i++) {
					allIps.add(new StringBuilder(sub).append(i).toString());
				}
			}
			List<InetAddress> onlineIps = new ArrayList<InetAddress>();
			ARP arp = new ARP();
	        for (int n = 0; n < 2; n++) {
	            for (String ip : allIps) {
	                try {
	                    arp.sendBroadCastForIP(InetAddress.getByName(ip));
	                } catch (UnknownHostException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
	        Icmp icmp = new Icmp();
	        // One ICMP batch covers every generated address.
	        icmp.sendIcmpForOtherIp(allIps.toArray(new String[] {}));
	        
			// 等待回复，10秒内进度条前进30
			for (int n = 0; n < 10; n++) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (wait != null) {
					setValue(wait, wait.getValue() + 3);
				}
			}

			Set<InetAddress> setOfAddr = new HashSet<InetAddress>();
			// 合并arp与icmp回复的在线地址
			setOfAddr.addAll(PacketReceive.arponlines);
			PacketReceive.arponlines.clear();

			setOfAddr.addAll(PacketReceive.icmponlines);
			PacketReceive.icmponlines.clear();

			onlineIps.addAll(setOfAddr);
			for (Iterator<InetAddress> iterator = onlineIps.iterator(); iterator
					.hasNext();) {
				InetAddress next = iterator.next();
				if (getSubnetByIp(
						PacketReceive.getInstance().getGatewayIp()).equals(
						getSubnetByIp(next.getHostAddress())))
					iterator.remove();
			}

			if (onlineIps != null && onlineIps.size() != 0) {
				int i = 0, groupNum = 0;
				List<Future<List<AgentDelegate>>> results = new ArrayList<Future<List<AgentDelegate>>>();
				// Groups of 5, cut and joined as in getAgentsOfInterval.
				while (true) {
					// 每五个为一组
					int length = 5;
					if (i + 5 >= onlineIps.size()) {
						length = onlineIps.size() - i;
					}

					String[] ips = new String[length];
					for (int j = 0; j < ips.length; j++) {
						ips[j] = onlineIps.get(i + j).getHostAddress();
						System.err.println(new StringBuilder("online ip : ")
								.append(ips[j]).toString());
					}

					groupNum++;
					try {
						results.add(ThreadManager.getCacheThreadPool().submit(
								new AgentDetectTask(this.snmpIF, ips, false,
										getModel)));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 如果为最后一组
					if (length != 5) {
						// 在得到结果之前总进度条前进
						int value = 0;
						if (wait != null) {
							value = wait.getValue();
						}

						for (int j = 0; j < results.size(); j++) {
							try {
								if (value < 100) {
									setValue(wait, value);
								} else {
									setValue(wait, 100);
								}
								int temp = (j + 1)
										* (100 / groupNum == 0 ? 1
												: 100 / groupNum);
								if (temp > value) {
									value = temp;
								}

								// 结果未完成时进度条慢速前进，最多到90
								while (!results.get(j).isDone() && value < 90) {
									Thread.sleep(1000);
									value = value + 1;
									setValue(wait,value);
								}
								online.addAll(results.get(j).get());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					}
					i += 5;
				}
			}
		}
		}
		setValue(wait, 100);
		System.err.println(new StringBuilder("Spend time :").append(System.currentTimeMillis() - old).toString());
		return online;
	}
	
	/**
	 * Arp扫描本子网，在发送数据包间隔获取当前进度并更新进度条显示
	 * @param otherIP
	 * @return
	 * @throws InterruptedException 
	 * @throws ExecutionException 
	 */
	public List<AgentDelegate> searchLocalAgentsByArp(Set<String> otherIP, int searchNum, boolean getModel, final JProgressBar wait, final boolean isVisiable) throws InterruptedException, ExecutionException {
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
					if(wait != null) {
						wait.setVisible(isVisiable);
					}
			}
		});
		long old = System.currentTimeMillis();
		List<AgentDelegate> onLineAgents = new ArrayList<AgentDelegate>();
		// The local subnet comes from the gateway address that PacketReceive reports.
		String[] temps = PacketReceive.getInstance().getGatewayIp().split("\\.");
		String subNet = new StringBuilder(temps[0]).append(".").append(temps[1]).append(".").append(temps[2]).append(".").toString();
		
		Set<String> targetIps = new HashSet<String>();
        for(int i = 1; i < 255; i++) {
        	targetIps.add(new StringBuilder(subNet).append(i).toString());
        }
        
		// The local host and the gateway are left out, which leaves at most 252 targets.
		targetIps.remove(PacketReceive.getInstance().getLocalAddress());
		targetIps.remove(PacketReceive.getInstance().getGatewayIp());
        
        ARP arp = new ARP();
        synchronized (replyLock) {
        // searchNum sets how many ARP rounds each target gets; checkAgentsStatus and main pass 2.
        for(int n = 0; n < searchNum; n++) {
        	for (String ip : targetIps) {
				try { 
					arp.sendBroadCastForIP(InetAddress.getByName(ip));
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
			}
		}
        
        Icmp icmp = new Icmp();
        icmp.sendIcmpForOtherIp(targetIps.toArray(new String[]{}));
        // The bar jumps to 5 once all the local probes are sent.
        setValue(wait, 5);
        
        List<InetAddress> onlines = new ArrayList<InetAddress>();
        Set<InetAddress> setOfAddr = new HashSet<InetAddress>();
        // Without extra addresses the wait is 5 seconds at +5 each second, ending near 30; with
        // them, the extra hosts are probed the same way and the wait is 10 seconds at +3.
        if (otherIP == null || otherIP.size() == 0) {
        	for(int i = 0; i < 5; i++) {
        		Thread.sleep(1000);
        		if(wait != null) {
        			setValue(wait, wait.getValue() + 5);
        		}
        	}
		} else {
			for (int n = 0; n < searchNum; n++) {
				for (String ip : otherIP) {
					try {
						arp.sendBroadCastForIP(InetAddress.getByName(ip));
					} catch (UnknownHostException e) {
						e.printStackTrace();
					}
				}
			}
			icmp.sendIcmpForOtherIp(otherIP.toArray(new String[] {}));
			for(int i = 0; i < 10; i++) {
        		Thread.sleep(1000);
        		if(wait != null) {
        			setValue(wait, wait.getValue() + 3);
        		}
        	}
			// Takes the ICMP replies gathered so far; any that arrive after this are taken by the
			// merge below.
			setOfAddr.addAll(PacketReceive.icmponlines);
			PacketReceive.icmponlines.clear();
		}
       //在线的ip
       setOfAddr.addAll(PacketReceive.arponlines);
       setOfAddr.addAll(PacketReceive.icmponlines);
       
       PacketReceive.arponlines.clear();
       PacketReceive.icmponlines.clear();
       // Unlike the other scans, replies are not filtered by subnet, since the targets here are
       // the local subnet itself.
       onlines.addAll(setOfAddr);
       
       // Cut into groups of 2 as in getAgentOfIps.
       if(onlines.size() != 0) {
    		List<Future<List<AgentDelegate>>> results = new ArrayList<Future<List<AgentDelegate>>>();
			int i = 0, groupNum = 0;
			while (true) {
				// 每两个为一组
				int length = 2;
				if (i + 2 >= onlines.size()) {
					length = onlines.size() - i;
				}

				String[] ips = new String[length];
				for (int j = 0; j < ips.length; j++) {
					ips[j] = onlines.get(i + j).getHostAddress();
					System.err.println(new StringBuilder("online ip : ").append(ips[j]).toString());
				}
				// Skips the empty final group that a host count divisible by 2 produces, so no
				// empty task is submitted and groupNum counts only real groups.
				if(ips.length != 0) {
					groupNum++;
					try {
						results.add(ThreadManager.getCacheThreadPool().submit(new AgentDetectTask(snmpIF, ips, false, getModel)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// 如果为最后一组
				if (length != 2) {
					// 在得到结果之前总进度条前进
					int value = 0;
					if (wait != null) {
						value = wait.getValue();
					}
					
					for (int j = 0; j < results.size(); j++) {
						try {
							if (value < 100) {
								setValue(wait, value);
							} else {
								setValue(wait, 100);
							}
							int temp = (j + 1)
									* (100 / groupNum == 0 ? 1 : 100
											/ groupNum);
							if (temp > value) {
								value = temp;
							}

							// 结果未完成时进度条慢速前进，最多到90
							while (!results.get(j).isDone() && value < 90) {
								Thread.sleep(1000);
								// Creeps 3 each second while waiting.
								value = value + 3;
								setValue(wait, value);
							}
							onLineAgents.addAll(results.get(j).get());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				}
				i += 2;
			}
        	
		}
       
		}
		setValue(wait, 100);
		System.err.println(new StringBuilder("Total Spend Time :").append(System.currentTimeMillis() - old).toString());
		return onLineAgents;
	}
	
	/**
	 * Posts the update to the event thread, where updates run in the order posted; a null bar
	 * makes it do nothing, which lets every scan take a null bar.
	 */
	private void setValue(final JProgressBar wait, final int value) {
		EventQueue.invokeLater(new Runnable() {
            public void run() {
            	if(wait != null) {
            		wait.setValue(value);
            	}
			}
		});
	}
	
	/**
	 * Counts agents whose status is anything other than DEAD.
	 */
	public int getNumAlive() {
		int res = 0;
		Enumeration<AgentDelegate> e = agentDelegates.elements();
		while (e.hasMoreElements()) {
			if (e.nextElement().getStatus() != AgentDelegate.DEAD) {
				res++;
			}
		}
		return res;
	}

	/**
	 * Copies name, IP and uptime from agent onto the stored agent with the same id; unknown ids
	 * are ignored and the table's keys are left unchanged.
	 */
	public void updateAgentAttributes(AgentDelegate agent) {
		AgentDelegate temp = this.getAgentById(agent.getId());
		if (temp != null) {
			temp.setName(agent.getName());
			temp.setIp(agent.getIp());
			temp.setSystem_sysUpTime(agent.getSystem_sysUpTime());
		}
	}

	/**
	 * Marks every agent dead and tells only the tree model, skipping it when unset; unlike
	 * fireAgentDeath, the run time is not told.
	 */
	public void fireAllAgentsDeath() {
		Enumeration<AgentDelegate> e = agentDelegates.elements();
		while (e.hasMoreElements()) {
			AgentDelegate agent = e.nextElement();
			agent.setDeath();
			if (this.treeModel != null) {
				treeModel.fireAgentDeath(agent);
			}
		}
	}

	/**
	 * Returns null for an unknown id.
	 */
	public AgentDelegate getAgentById(String agent_id) {
		return agentDelegates.get(agent_id);
	}

	public void onStateChange(StateChangeEvent e) {

	}

	/**
	 * Notifies the tree model first, then the run time; both must be set.
	 */
	public void fireAgentDeath(AgentDelegate agent) {
		this.treeModel.fireAgentDeath(agent);
		this.agentMgrRunTime.fireAgentDeath(agent);
	}
	
	/**
	 * Same order as fireAgentDeath, for an agent that comes back.
	 */
	public void fireAgentRevive(AgentDelegate agent) {
		this.treeModel.fireAgentRevive(agent);
		this.agentMgrRunTime.fireAgentRevive(agent);
	}

	public void discover() {
		pauseAutoBrodcast();
		resumeAutoBroadcast();
	}

	public int getLengthOfTask() {
		return 1;
	}

	/**
	 * Stores the discover flag; 1 pauses and then resumes automatic broadcast, and any other value
	 * only pauses it.
	 */
	public synchronized void setPeriod(int period, int discover) {
		discoverEnable = discover;
		
		if (discover == 1) {
			pauseAutoBrodcast();
			resumeAutoBroadcast();
		} else
			pauseAutoBrodcast();
	}

	public void pauseAutoBrodcast() {
	}

	public void resumeAutoBroadcast() {
	}

	public AgentsMgrRunTime getParent() {
		return agentMgrRunTime;
	}

	public int getDiscoverEnable() {
		return discoverEnable;
	}

	/**
	 * Walks the table for the first agent with this IP; Hashtable order is not defined, so when
	 * two agents share an IP either one may be returned.
	 */
	public AgentDelegate getAgentDelegateByIP(String ip) {
		if(agentDelegates == null || agentDelegates.size() == 0) {
			return null;
		}
		
		Set<String> keys = agentDelegates.keySet();
		for(Iterator iterator = keys.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			AgentDelegate agent = agentDelegates.get(key);
			if(agent != null && agent.getIp().equals(ip)) {

				return agent;
			}
		}
		return null;
	}
	
	/**
	 * Returns 1 when the id was new and the agent was stored, and 0 when the id already exists; an
	 * existing entry is never replaced.
	 */
	public int addAgent2AgentsTable(AgentDelegate agent) {
		int res = 0;
		if (agentDelegates.get(agent.getId()) == null) {
			agentDelegates.put(agent.getId(), agent);
			res = 1;
		}
		return res;
	}

	/**
	 * Calls destroy before the agent leaves the table; the tree model is not told here.
	 */
	public void removeAgent(AgentDelegate agent) {
		agent.destroy();
		agentDelegates.remove(agent.getId());
	}
	
	/**
	 * Clears the shared table without destroying the agents or touching the tree model.
	 */
	public void removeAllAgents() {
		agentDelegates.clear();
	}

	/**
	 * Matches by id only, not by object identity.
	 */
	public boolean isContainAgent(AgentDelegate agent){
		return agentDelegates.keySet().contains(agent.getId());
	}
	
	public AgentsMgrTreeModel getTreeModel() {
		return treeModel;
	}

	/**
	 * For each agent at deviceIp whose device type is 4002, opens a progress dialog titled with
	 * the IP and the localized Backup Update text, then asks the agent's content producer to
	 * refresh, passing this manager.
	 */
	public void fireBackupRun(String deviceIp) {
		Enumeration<AgentDelegate> e = agentDelegates.elements();
		while(e.hasMoreElements()) {
			AgentDelegate agent = e.nextElement();
			if(deviceIp.equals(agent.getIp())) {
				int deviceType = agent.getDeviceType();
				if(deviceType == 4002) {
					// Each match replaces progressUI, so propertyChange updates only the latest
					// dialog.
					progressUI = LoadProgress.getInstance(new StringBuilder(deviceIp).append("__").append(languageSet.getLanProperty("Backup Update")).toString());
					
					SwingUtilities.invokeLater(new Runnable() {
						
						@Override
						public void run() {
							// Shown later on the event thread, so refreshMuxOutInfo4Trap may
							// already be running before the dialog appears.
							progressUI.showGUI();
						}
					});
					
					agent.getContentProducer().refreshMuxOutInfo4Trap(this);
				}
			}
		}
	}
	
	/**
	 * Dialog opened by the latest fireBackupRun; null until then.
	 */
	private LoadProgress progressUI;
	
	/**
	 * Handles only events named progress: the new value is parsed from its string form as an int,
	 * and the dialog is updated only while it is showing.
	 */
	public void propertyChange(PropertyChangeEvent arg0) {
		String propertyName = arg0.getPropertyName();
		Object newValue = arg0.getNewValue();
		if(propertyName == null) {
			return;
		}
		
		if("progress".equals(propertyName)) {
			int progress = Integer.parseInt(newValue.toString());
			if(progressUI != null && progressUI.isShowing()) {
				progressUI.updateProgress(progress);
			}
		}
	}
	
	/**
	 * Saves the children of the tree root as devices, then stores the two check settings where the
	 * constructor reads them on the next start.
	 */
	public void exit() {
		XMLAnalysis.saveDevices(treeModel.getTree_root().children(), null);
    	
    	boolean checkStatusEnable = isCheckStatusEnable();
    	languageSet.setSysProperty("CheckStatusEnable", Boolean.toString(checkStatusEnable));
    	languageSet.setSysProperty("CheckStatusPeriod", String.valueOf(getCheckStatusPeriod()));
	}

	/**
	 * Runs one local ARP search, with a hidden bar, on an instance made by the no-argument
	 * constructor.
	 */
	public static void main(String[] args) {
		try {
			new ResourceManager().searchLocalAgentsByArp(null, 2, true, new JProgressBar(), false);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	public static boolean isCheckStatusEnable() {
		return checkStatusEnable;
	}

	/**
	 * Static, so a call through an instance, as in the constructor, changes the value for every
	 * instance and for the running check loop.
	 */
	public static void setCheckStatusEnable(boolean checkStatusEnable) {
		ResourceManager.checkStatusEnable = checkStatusEnable;
	}

	public static int getCheckStatusPeriod() {
		return checkStatusPeriod;
	}

	public static void setCheckStatusPeriod(int checkStatusPeriod) {
		ResourceManager.checkStatusPeriod = checkStatusPeriod;
	}
	
}
