/*
 * Extends the agent content producer with multiplexer helpers: reading the valid mux output bit
 * rate from the inherited channel model builder, pruning program-number and PID filter tables in
 * place, and substituting a value for the -1 sentinel. It also holds two program-dispose
 * references, null unless assigned; only the edit one has a getter here.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4GetIF;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.util.Vector;

public class MultiplexerContentBeanProducer extends AgentContentBeanProducer {
	protected ProgramDispose4EditIF programDispose4EditIF  = null;
	protected ProgramDispose4GetIF programDispose4GetIF = null;
	
	protected int getMuxOutValidBitRate(){
		int rtn = 0;
		rtn = this.chnMdlBuilder.getMuxOutValidBitRate();
		return rtn;
	}
	

	protected void cleanUpFilterTable(Vector<AgentPNInfoMapping> filterPns,
			Vector<AgentPIDInfoMapping> filterPids) {
		AgentPNInfoMapping obj = null;
		AgentPIDInfoMapping objPid = null;
		// Walks from the end so that removeElementAt does not shift entries not yet visited; a
		// pair is dropped when either program number is 0.
		for(int i=filterPns.size()-1; i>=0; i--){
			obj = filterPns.elementAt(i);
			int oldpn = obj.getOld_pn();
			int newpn = obj.getNew_pn();
			if( (oldpn == 0) 
					|| newpn == 0)
				filterPns.removeElementAt(i);
		}
		for(int i=filterPids.size()-1; i>=0; i--){
			objPid = filterPids.elementAt(i);
			int oldpid = objPid.getOld_pid();
			int newpid = objPid.getNew_pid();
			// A PID pair is dropped when its old PID is 8191 or above or its new PID is 0: old
			// 8191/new 100 and old 200/new 0 are removed, old 200/new 100 stays.
			if((oldpid >= 8191)
					|| newpid == 0)
				filterPids.removeElementAt(i);
		}
	}


	protected int changeNegativeToNew(int oldV, int newV){
		// Only -1 counts as unset: (-1, 5) gives 5, while (3, 5) gives 3 and (-2, 5) gives -2.
		if(oldV == -1)
			return newV;
		return oldV;
	}
	
	public ProgramDispose4EditIF getProgramDispose4EditIF(){
			return programDispose4EditIF;
	}
}
