/*
 * Builds and refreshes a content model for each agent in ResourceManager.agentDelegates that is
 * not DEAD. buildAgentContentModel creates an AgentContentModel and registers it with the agent
 * and the shared AgentsCntModel. It then creates a device-specific AgentContentBeanProducer by
 * reflection, chosen by device type plus a DeviceTypeConfig lookup, and fetches the first data
 * through acquirAgentContent. updateAgentsContentModel is the periodic path: it builds models for
 * agents that lack one and re-fetches data for the rest. A progress total is also kept here for
 * the manager's progress bar.
 */
package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.local.SnmpMgrIF;
import cn.com.cysavo.netmgr.local.TaskStore;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class AgentsContentAcquirer {
	private Logger logger = Logger.getLogger(getClass());
	/**
	 * Shared container that each built content model is added to; AgentsContentsMgr looks contents
	 * up by agent id in this same instance.
	 */
	private AgentsCntModel agentsCntModel = null;
	private SnmpMgrIF snmpIF;
	private AgentsContentsMgr agentsContentsMgr;
	private int progressZahl = 0;

	public AgentsContentAcquirer(AgentsContentsMgr agentsContentsMgr,
			AgentsCntModel agentsCntModel, TaskStore taskQueue, SnmpMgrIF snmpIF) {
		super();
		this.agentsContentsMgr = agentsContentsMgr;
		this.agentsCntModel = agentsCntModel;
		this.snmpIF = snmpIF;
	}

	/**
	 * build content models for every agent that is not dead (status 1)
	 * and couple them with the UI model.
	 */
	public void buildAgentsContentModel(AgentsContentsMgr mgr) {
		Hashtable<String, AgentDelegate> agents = ResourceManager.agentDelegates;

		Enumeration<String> e = agents.keys();

		while (e.hasMoreElements()) {
			AgentDelegate agent = agents.get(e.nextElement());
			// The try sits inside the loop, so a NullPointerException for one agent, such as from
			// a missing producer or from get returning null, is printed and the loop goes on to
			// the next agent.
			try {
				if (agent.getStatus() != AgentDelegate.DEAD) {
					buildAgentContentModel(agent);
					// Coupling must come after the build, because coupleWithUIModel looks the
					// content up in agentsCntModel by the agent id.
					mgr.coupleWithUIModel(agent);
				}
			} catch (NullPointerException npe) {
				npe.printStackTrace();
			}
		}
	}

	/**
	 * refresh the content of every agent that is not dead (status 1);
	 * agents without a content model get one built first.
	 */
	public void updateAgentsContentModel() {
		Hashtable<String, AgentDelegate> agents = ResourceManager.agentDelegates;
		Enumeration<String> e = agents.keys();
		while (e.hasMoreElements()) {
			AgentDelegate agent = agents.get(e.nextElement());
			// As in buildAgentsContentModel, a NullPointerException in one agent is caught here
			// so that the remaining agents are still refreshed.
			try {
				if (agent.getStatus() == AgentDelegate.DEAD) {
					logger.debug(agent + " is dead, don't update content! ");
				} else if (agent.getContentModel() == null) {
					buildAgentContentModel(agent);
				} else {
					acquirAgentContent(agent, false);
				}
			} catch (NullPointerException npe) {
				npe.printStackTrace();
			}
		}
	}


	/**
	 * build agent content model.
	 * 
	 * @param agent
	 * @throws NullPointerException
	 */
	public void buildAgentContentModel(AgentDelegate agent)
			throws NullPointerException {
		logger.info("Build Agent Content Model: " + agent);
		AgentContentModel content = new AgentContentModel();
		logger.debug("set content model into agent");
		// The model is attached to the agent and registered before the producer is made, so it can
		// be reached by id even if producer creation fails.
		agent.setContentModel(content);
		agentsCntModel.addAgentContent(agent, content);
		// This may return null when no producer class resolves; the null is stored, and the
		// getData call at the end then throws NullPointerException to the caller.
		AgentContentBeanProducer producer = createContentBeanProducer(this,
				snmpIF, agent);
		// internal content growth
		content.setContentBeanProducer(producer);
		// content growth via internal content producer, external content
		// producer
		agent.setContentProducer(producer);
		agent.setStatus(AgentDelegate.PROMOTIONAL);
		logger.info("acquire data for agent's bean  " + agent.getName());
		acquirAgentContent(agent, false);
	}

	/**
	 * acquire the agent's content through its content producer.
	 * 
	 * @param agent
	 * @param withProgress
	 *            = true to run the producer with progress (execute),
	 *            false to fetch the data directly (getData)
	 */
	public void acquirAgentContent(AgentDelegate agent, boolean withProgress) {
		// The build and the periodic update pass false; AgentsContentsMgr.fireAgentReload passes
		// true. With no producer set, either branch throws NullPointerException.
		if (!withProgress)
			agent.getContentProducer().getData();
		else
			agent.getContentProducer().execute();
		
		
	}

	/**
	 * create agent content producer
	 * 
	 * @param agent
	 * @return producer bean for the agent, null if no class could be resolved
	 */
	public AgentContentBeanProducer createContentBeanProducer(
			AgentsContentAcquirer parent, SnmpMgrIF snmpIF, AgentDelegate agent) {

		// The class name is this prefix, then a package segment chosen by device type, then
		// ".contentModel.", then a simple name read from DeviceTypeConfig using the type as a
		// decimal string. For type 4001 that is prefix + "agent4000PM.contentModel." +
		// getProperty("4001"). If the key is absent, the name ends in "null" and loading fails.
		String prefix = "cn.com.cysavo.netmgr.app.content.";
		String className = null;

		int i = agent.getDeviceType();
		System.out.println("sysPropt+ " + i);

		DeviceTypeConfig pSet = DeviceTypeConfig.getInstance();
		
		switch (i) {
		// case Agent3000T
		case 1111:
		case 1112:
		case 1113:
		case 1114:
		case 1811:
		case 1812:
			// content model , do not touch the UI model
			className = prefix + "agent3000TM." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 1120:
		case 1121:
		case 1122:
			className = prefix + "agent3000TM20." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 1201:
		case 1211:
			className = prefix + "agent3000TMPlus." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 1520:
		case 1530:
		case 1801:
			className = prefix + "agent1300TM." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 1620:
		case 1630:
			className = prefix + "agent1301TM." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 1700:
		case 1701:
		case 1702:
			className = prefix + "agent1302TM." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 1750:
		case 1751:
		case 1752:
		case 1753:
		case 1754:
			className = prefix + "agent3001TM." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 2222:
		case 2301:
			className = prefix + "agent3000MX." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 2333:
			className = prefix + "mux802." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 3500:
		case 5000:
		case 5002:
		case 5003:
		case 5004:
			className = prefix + "agent5000P." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 4001:
			className = prefix + "agent4000PM." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 4002:
			className = prefix + "agent4001PM." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 4444:
			className = prefix + "agent4000P." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 4445:
			className = prefix + "agent4001P." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 4500:
			className = prefix + "agent4100P." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 4510:
			className = prefix + "agent1300P." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 5001:
			className = prefix + "agentUDI4000MX." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 5551:
			className = prefix + "agent3000ECMX." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 5552:
			className = prefix + "agent1300EC." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 5553:
			className = prefix + "agent3001ECMX." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 6501:
			className = prefix + "dpm2008." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 6521:
		case 6522:
			className = prefix + "dtm2008." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 6541:
			className = prefix + "dtm1008." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		case 7771:
		case 7772:
		case 7773:
		case 7776:
			className = prefix + "agent5000EC." + "contentModel." + pSet.getProperty(String.valueOf(i));
			break;
		// Any other type leaves className null, which Class.forName rejects with
		// NullPointerException, so the method returns null.
		default:
			break;
		}

		Object o = null;

		System.out.println("className: " + className);

		try {
			 @SuppressWarnings("rawtypes")
			Class c = Class.forName(className);
			// The class is resolved again through the loader that found it and created with its
			// no-argument constructor. The cast below throws ClassCastException, which is not
			// caught, if the object is not an AgentContentBeanProducer.
			o = c.getClassLoader().loadClass(className).newInstance();
			
			// reset producer of agent content
			((AgentContentBeanProducer) o).initBeanProducer(parent, snmpIF,
					agent);
		} catch (ClassNotFoundException cnfe) {
			// After a loading or instantiation failure o is still null, so these branches also end
			// up returning null.
			cnfe.printStackTrace();
		} catch (IllegalAccessException iae) {
			iae.printStackTrace();
		} catch (InstantiationException ie) {
			ie.printStackTrace();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			return null;
		}

		return (AgentContentBeanProducer) o;
	}
	public int getProgressNumber() {
		return progressZahl;
	}

	/**
	 * Adds the argument to the total rather than replacing it: a total of 10 and a call with 5
	 * gives 15.
	 */
	public void setProgressNumber(int progressZahl) {
		this.progressZahl += progressZahl;
	}
	
}
