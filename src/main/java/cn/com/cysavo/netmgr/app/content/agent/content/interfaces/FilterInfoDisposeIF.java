/*
 * PID filter work, covering add, update on alter or delete, and two validators that report their
 * result as a String.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

/**
 * 主要是PID过滤信息的业务处理
 * */
public interface FilterInfoDisposeIF {
	
	/**
	 * isenable is passed as an int, not a boolean, together with table id, PID and source address.
	 */
	public void addFilterPid(int table_id,int pid,int isenable,int srcAddr);
	
	//修改
	public void updatePid4AlterPid(int oldSrcAddr,int newSrcAddr,int old_table_id,int table_id);
	
	/**如果此表ID是RCT表，以及PMT表，则更新对应PMT的表格*/
	public void updatePid4DeletePid(int table_id,AgentPIDInfoMapping info);
	
	/**编辑过程中的本地校验*/
	public String validatePid4Add(int pid,int table_id,int srcAddr,int oldSrcAddr);
	
	/**
	 * The alter check takes only a source address and an index, while the add check also takes
	 * PID, table id and the old source address.
	 */
	public String validatePid4Alter(int srcAddr,int index);
}
