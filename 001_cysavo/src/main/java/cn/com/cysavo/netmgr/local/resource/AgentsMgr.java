/*
 * Keeps the single in-memory registry of agents, a Hashtable from agent id to AgentDelegate, and
 * mirrors changes into an optional tree model and an optional device logger. Discovery code adds
 * agents through addAgent, and status code marks them dead or revived through the fire methods,
 * which only forward to the tree model when one is set. The same object listens for property
 * changes: 'progress' events drive a backup progress dialog opened by fireBackupRunListener, and
 * other events except 'state' update the named agent and rewrite its log entry. setUi_model,
 * setDeviceLogger and setParent must be called before the features that use them.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.app.AgentsMgrTreeModel;
import cn.com.cysavo.netmgr.app.LoadProgress;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.netmgr.web.AgentsMgrIF;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.Timer;

import javax.swing.SwingUtilities;

public class AgentsMgr implements AgentsMgrIF, PropertyChangeListener {
	
	private PropertySet languageSet = null;

    /**
     * Keyed by AgentDelegate.getId(); addAgent refuses ids already present, so through it each id
     * is stored once.
     */
    private Hashtable<String, AgentDelegate> AgentDelegates = null;
    private AgentsMgrTreeModel ui_model = null;

    private DeviceLogger deviceLogger = null;
    
    private ResourceManager parent = null;
    

    /**
     * Shared between fireBackupRunListener, which replaces it with a new dialog, and
     * propertyChange, which feeds it progress values.
     */
    private LoadProgress progressUI;
    
    private static AgentsMgr instance = null;
    private AgentsMgr() {
        AgentDelegates = new Hashtable<String, AgentDelegate>();
        languageSet = PropertySet.getInstance();
    }
    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static AgentsMgr getInstance(){
        if (instance == null) 
            instance = new AgentsMgr();
        return instance;
    }

    /**
     * Returns 1 when the agent was stored and 0 when an agent with the same id is already present,
     * in which case nothing else happens. With save set and a logger present, logging is deferred:
     * a one-shot Timer runs a DeviceLogTask 3000 ms later, and the timer itself is handed to the
     * task.
     */
    public synchronized int addAgent(AgentDelegate agent, boolean save) {
        int res = 0; 
        if (AgentDelegates.get(agent.getId()) == null) {
            AgentDelegates.put(agent.getId(), agent);

            if (ui_model != null)
                ui_model.addAgent(agent);
            
            if (save && deviceLogger!=null) { // add to log for later run !
            	Timer timer = new Timer();
            	DeviceLogTask task = new DeviceLogTask(deviceLogger, agent, timer);
            	timer.schedule(task, 3000);
            }
            
            res = 1;
        }
        return res;
    }
    
    /**
     * Copies name, IP and, if updateGroupName is set, the virtual group name from the argument
     * onto the stored agent with the same id, then passes the stored object, not the argument, to
     * eraseRegisteredItem with true. The id must already be registered; nothing happens without a
     * logger.
     */
    public synchronized void eraseRegisteredItemInLog(AgentDelegate agent, boolean updateGroupName){

    	if (deviceLogger != null){
        	AgentDelegate temp = getAgentsById(agent.getId());
        	if(updateGroupName)
        		temp.setVirtualGroupName(agent.getVirtualGroupName());
        	temp.setName(agent.getName());
        	temp.setIP(agent.getIP());
        	deviceLogger.eraseRegisteredItem(temp, true);
        }	
    }


    /**
     * Destroys the agent before removing it, then tells the logger with false; the tree model is
     * not told here.
     */
    public synchronized void removeAgent(AgentDelegate agent) {

        agent.destroy();
        AgentDelegates.remove(agent.getId());
        if (deviceLogger != null)
        	deviceLogger.eraseRegisteredItem(agent, false);
    }
    
    /**
     * Looks the agent up by removing its id, so the id must be present for destroy to work.
     */
    public synchronized void removeAgent(String id) {
        
        AgentDelegate agent = (AgentDelegate)AgentDelegates.remove(id);
        agent.destroy();
        if (deviceLogger != null)
        	deviceLogger.eraseRegisteredItem(agent, false);
    }

    public void setUi_model(AgentsMgrTreeModel ui_model) {
        this.ui_model = ui_model;
    }

    public boolean hasContained(AgentDelegate agent) {
        return AgentDelegates.get(agent.getId()) != null;
    }

    /**
     * Returns the live table, not a copy; callers that change it bypass the tree model and logger.
     */
    public synchronized Hashtable<String, AgentDelegate> getAgentDelegates() {
        return AgentDelegates;
    }
    
    public Collection<AgentDelegate> getAllAgents(){
    	return AgentDelegates.values();
    }
    
    public AgentDelegate getAgentsById(String agent_id){

    	return (AgentDelegate)AgentDelegates.get(agent_id);
    }
    
    /**
     * Linear scan in the table's own iteration order, returning the first agent whose IP equals
     * ip, or null when the table is empty or nothing matches; each stored agent's IP must be
     * non-null.
     */
    public AgentDelegate getAgentDelegateByIP(String ip){
    	
    	if(AgentDelegates == null || AgentDelegates.size() == 0 )
    		return null;
    	else{
    		Set<String> keys = AgentDelegates.keySet();
    		for(Iterator iterator = keys.iterator(); iterator.hasNext() ; ){
    			String key = (String)iterator.next();
    			AgentDelegate agent = (AgentDelegate)AgentDelegates.get(key);
    			if(agent != null && agent.getIP().equals(ip))
    				return agent;
    		}
    	}
    	
    	return null;
    }
    
    /**
     * 调用对应Agent的Agent die操作
     * @param agent
     */
    public void fireAgentDeath(AgentDelegate agent){
        if(ui_model != null)
            ui_model.fireAgentDeath(agent);
    }
    
    /**
     * Marks every registered agent dead with setDeath, then notifies the tree model for each one
     * if it is set.
     */
    public void fireAllAgentsDeath(){
    	
    	Enumeration<AgentDelegate> e = AgentDelegates.elements();
        while(e.hasMoreElements()){
        	AgentDelegate foo = e.nextElement();
        	foo.setDeath();
        	if(ui_model != null)
        			ui_model.fireAgentDeath(foo);
        }
    	
    }

    public void fireAgentRevive(AgentDelegate agent){
        if(ui_model != null)
            ui_model.fireAgentRevive(agent);
    }
    
    public void setDeviceLogger(DeviceLogger deviceLogger) {
		this.deviceLogger = deviceLogger;
	}

    public void setParent(ResourceManager parent) {
		this.parent = parent;
	}

	public void discover() {
		
		parent.discover();
	}

	/**
	 * Counts agents whose getStatus() is anything other than 1; with statuses 1, 0 and 2 the
	 * result is 2.
	 */
	public int getNumAlive(){
        // count # of alive agent in agents model !
        int res = 0;
        Enumeration<AgentDelegate> e = AgentDelegates.elements();
        while(e.hasMoreElements()){
            if(e.nextElement().getStatus() != 1)
                res++;
                
        }
        
        return res;
    }
    
    public int getAgentsNum(){
    	return AgentDelegates.size();
    }
    
    /**
     * Any property other than 'progress' and 'state' is treated as an agent change, so the event's
     * propagation id must be a registered agent id. 'unitName' and 'IP' update that field; other
     * names leave the agent unchanged but still refresh the tree model and rewrite the log entry,
     * which needs a logger.
     */
    public void propertyChange(PropertyChangeEvent evt) {    	
    	String propertyName = evt.getPropertyName();
 		if (propertyName.equals("progress")) {
 			// The new value is parsed from its string form, so an Integer or a numeric string both
 			// work.
 			int progress = Integer.parseInt(evt.getNewValue().toString());
 			if(progressUI != null && progressUI.isShowing())
 				progressUI.updateProgress(progress);
 		} else if (!propertyName.equals("state")) {

 			String agentId = (String)evt.getPropagationId();
 			AgentDelegate foo = AgentDelegates.get(agentId);
 			if("unitName".equals(evt.getPropertyName()))
 				foo.setName((String)evt.getNewValue());
 			else if("IP".equals(evt.getPropertyName()))
 				foo.setIP((String)evt.getNewValue());
 			
 			if(ui_model != null)
 				ui_model.firePropertyChanged(foo);
 			
 			deviceLogger.eraseRegisteredItem(foo, true);
 		}
    }

	/**
	 * Stops at the first agent whose isAlive() is true; false for an empty table.
	 */
	public boolean hasLiveAgents(){
		// determine whether there are living agents in agents registry
        boolean res = false;
        Enumeration<AgentDelegate> e = AgentDelegates.elements();
        while(e.hasMoreElements()){
           	AgentDelegate foo = e.nextElement();
           	if(foo.isAlive()){
           		res = true;
           		break;
           	}
        }
        return res ;
		
	}
	
	/**
	 * Agents with a null IP are skipped, so the list can be shorter than getAgentsNum().
	 */
	public LinkedList<String> getAllAgentsIPs(){
		
		LinkedList<String> ll = new LinkedList<String>();
		Enumeration<AgentDelegate> e = AgentDelegates.elements();
		while(e.hasMoreElements()){
			String ip = e.nextElement().getIP();
			if(ip !=null)
				ll.add(ip);
		}
		return ll;
	}
	
	public AgentsMgrTreeModel getUi_model() {
		return ui_model;
	}

	/**
	 * For each agent of device type 4002 whose IP equals deviceIp, builds a dialog titled with the
	 * IP and the localized 'Backup Update' text, shows it later on the Swing event thread, and
	 * asks the agent's content producer to refresh with this manager passed in; progress events
	 * reaching propertyChange then move the dialog's bar. progressUI is overwritten if several
	 * agents match.
	 */
	public void fireBackupRunListener(final String deviceIp) {

		Enumeration<AgentDelegate> e = AgentDelegates.elements();
        while(e.hasMoreElements()){
        	
        	AgentDelegate agent = e.nextElement();
        	int devicetype = agent.getDeviceType();
        	if(devicetype == 4002 && agent.getIP().equals(deviceIp)){
        		
        		 progressUI = new LoadProgress(AgentsMgrUIFrame2.mainFrame, deviceIp+"__"+languageSet.getLanProperty("Backup Update"));
        		 progressUI.getProgressBar().setPreferredSize(new Dimension(300, 20));
        		 progressUI.pack();
        		
        		 SwingUtilities.invokeLater(new Runnable() {
        			 public void run() {
        				 progressUI.showGUI();
        			 };
        		 });
        		 agent.getContentProducer().refreshMuxOutInfo4Trap(this);
        	}
        }
	}

	public DeviceLogger getDeviceLogger() {
		return deviceLogger;
	}

	/**
	 * Empties the table only; agents are not destroyed and neither the tree model nor the logger
	 * is told.
	 */
	public void clearAgentsModel() {

		AgentDelegates.clear();
		
	}

	public ResourceManager getParent() {
		return parent;
	}

}
