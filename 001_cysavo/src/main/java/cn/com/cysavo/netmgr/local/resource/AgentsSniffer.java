/*
 * Handles SNMP discovery responses, turning each reply into an AgentDelegate and either
 * registering it as new or merging it into the agent already stored in AgentsMgr. New agents are
 * added on the Swing event thread with saving on, and their content model is built through
 * AgentsMgrRunTime. Known agents get their attributes updated, their log entry rewritten when
 * something changed, and revive notifications when their status is 1. lengthOfTask grows by 10 for
 * each content model built, as a running work count that callers read or reset.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.tools.StringHelper;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class AgentsSniffer implements ResponseListener{

	/**
	 * Holds the agent built from the latest response; it is set to null after a response for a
	 * known agent, so get_agent then returns null.
	 */
	private AgentDelegate a_agent = null;
	private AgentDelegate foo = null;
	private AgentsMgr agents_repository;
	private int lengthOfTask;//处理长度
	
    public AgentsSniffer(AgentsMgr agents_repository){
    	this.agents_repository = agents_repository;
    }
    
    /**
     * Expects exactly three bindings in the order MAC, unit name, device type; other counts leave
     * those fields unset.
     */
    public void onResponse(ResponseEvent event) {
        
        String[] iP_port = (String[]) null;        	
    	//有时候可能会因为请求超时导致incomming参数为null值，这时需要将它释放
    	//不管怎么说，要删除它
        if(event.getPeerAddress() == null){
    		((Snmp)event.getSource()).cancel(event.getRequest(), this);
    		return;
    	}
    	
        
        a_agent = new AgentDelegate();

    	String s = event.getPeerAddress().toString();
    	// The peer address prints as 'host/port', so index 0 is the IP and index 1 the port, which
    	// must parse as an int.
    	iP_port = s.split("/");
    	a_agent.setIP(iP_port[0]);
    	a_agent.setPort(Integer.parseInt(iP_port[1]));
    	
    	PDU pdu = event.getResponse();
    	Vector	v = pdu.getVariableBindings();
    	if(v.size() == 3){
    		VariableBinding vb = (VariableBinding)v.get(0); // must have !
    		Variable variable = vb.getVariable();
    		if(variable instanceof OctetString){
                OctetString octetString=(OctetString)variable;
                // The MAC is the raw octets turned into a String with the platform charset.
                a_agent.setMac(new String(octetString.getValue()));
            }
    		//如果节点关闭了那么所有的信息都无法得到了，所以这个部分既不用得到mac也不用得到name等信息了！
    		vb = (VariableBinding)v.get(1); // unitName
    		// A unit name that prints as 'null' ends handling here and destroys the new object, so
    		// nothing is registered or updated.
    		if(vb.getVariable().toString().equalsIgnoreCase("null")){
    			a_agent.destroy();
    			return;
    		}
    		Variable temp = vb.getVariable();
    		if(temp instanceof OctetString){
    			byte[] buffer = ((OctetString)temp).getValue();
    			// Buffers longer than 28 bytes keep only their first 24 bytes: a 32-byte value
    			// yields a 24-byte name, while a 28-byte value is kept whole; trim then drops
    			// trailing NULs and spaces.
    			if(buffer != null && buffer.length > 28){
    				byte[] temp_unitName = new byte[24];
    				System.arraycopy(buffer, 0, temp_unitName, 0, 24);
    				a_agent.setName(new String(temp_unitName).trim());//处理一下后面过多的空值得字节流
    			}else if(buffer != null)
    				a_agent.setName(new String(buffer).trim());//处理一下后面过多的空值得字节流
    		}
    		else
    			a_agent.setName(StringHelper.CleanString(temp.toString()));
    		
    		vb = (VariableBinding)v.get(2); // device type
    		// The device type binding must print as a decimal int or parsing throws.
    		a_agent.setDeviceType(Integer.parseInt(vb.getVariable().toString()));
    	}
    	
        // Membership is decided by id through hasContained.
        if(!agents_repository.hasContained(a_agent)){
							
            final AgentDelegate found_agent = a_agent;
            // Registration is queued on the Swing event thread and skipped when the name is null
            // or equals 'null' in any case; the revive and content-model steps below run at once
            // on this thread, before that registration.
            SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                               if(found_agent == null)// cancle the searching and the sniffer will be close !
                                   return;
                               if(found_agent.getName() == null)
                            	   return;
                               if(found_agent.getName().equalsIgnoreCase("null"))
									  return; // a_agent.name can be "null" sometimes !! 
                               agents_repository.addAgent(found_agent,true);
                        }
                    });
            
			agents_repository.getParent().getParent().getAlarmMgr().fireAgentRevive(a_agent);
       	    if (a_agent.getContentModel() == null){
				lengthOfTask += 10;
       	    	AgentsMgrRunTime.agentsContensMgr.getAgentsCntAcquirer().
       	    			buildAgentContentModel(a_agent);
       	    	AgentsMgrRunTime.agentsContensMgr.coupleWithUIModel(a_agent);
       	    }
        }else{ 	
        	foo = agents_repository.getAgentsById(a_agent.getId());

        	// updateAttributes reports whether the stored agent changed; only then is the log
        	// entry rewritten, keeping the group name.
        	if(foo.updateAttributes(a_agent)){
        		agents_repository.eraseRegisteredItemInLog(a_agent, false);
        	}
        	a_agent = null;
        	// Only stored agents with status 1 get a missing content model built and have
        	// fireAgentRevive and fireAlarmRevive sent through the ResourceManager.
        	if(foo.getStatus() == 1){
        		if (foo.getContentModel() == null){
					lengthOfTask += 10;
           	    	AgentsMgrRunTime.agentsContensMgr.getAgentsCntAcquirer().
           	    			buildAgentContentModel(foo);
           	    	AgentsMgrRunTime.agentsContensMgr.coupleWithUIModel(foo);
           	    }
        		agents_repository.getParent().fireAgentRevive(foo);
        		agents_repository.getParent().fireAlarmRevive(foo);
        	}
        }
    }
    
    public int getLengthOfTask() {
		return lengthOfTask;
	}

    public AgentDelegate get_agent(){
    	return a_agent;
    }

	public void setLengthOfTask(int lengthOfTask) {
		this.lengthOfTask = lengthOfTask;
	}
	
}
