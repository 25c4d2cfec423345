/*
 * Edit-time checks and updates for program filtering. It looks up a PID or PN per port index,
 * checks whether a PID is in the standard range, applies updates after an edit, parses strings and
 * validates the whole configuration into a String message.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

/**
 * 在节目过滤中的内容编辑的时候，应该产生对原有数据存储机制的valueChanged，并且完成对数据的叠加，这样不必让视图面板与“窄带”存储机制过度耦合
 * 
 * */
public interface ProgramDispose4EditIF {
	
	/**
	 * Returns a boolean, while isPidInFilterPids below returns an AgentPIDInfoMapping despite its
	 * is prefix.
	 */
	public boolean isPidInUsedPids(int tag,int pid4PortIndex);
	
	/**判断过滤中的PN是否还存在对应的流*/
	public boolean isPnInUsedPns(int pn,int pid4PortIndex);
	
	/**
	 * Gives back the matching mapping object rather than true or false.
	 */
	public AgentPIDInfoMapping isPidInFilterPids(int pid,int pid4PortIndex);
	
	/**验证PID是否在标准通信Pid范围内*/
	public int validatePidIsStandard(int pid);
	
	/**去除过滤时候编辑的PN与PID法则*/
	public void updatePn4Edit(int result,int pn,int ori_pn,int pid4PortIndex);
	
	/**业务节目添加的时候，业务节目ID的过滤不存在空的现实，至多只会是同步*/
	public void updatePidIncludeFilter(int result,int result_table,int ori_table,int pid4PortIndex,boolean isCurrentRow);
	
	/**外部添加的RCT表ID，与其他NULL格式，在分包时不过滤，因为任何一个节目都有可能含有这些属性的数据*/
	public void updatePidExFilter(int result,int ori,int tag,int pid4PortIndex);
	
	/**
	 * Turns an edited String value into an int for the checks and updates here.
	 */
	public int stringToInt(String input_stringValue);
	
	/**
	 * Both string checks take a whole Vector of Strings rather than a single value.
	 */
	public boolean isVacantString(Vector<String> oldValues);
	
	public boolean isNumeric(Vector<String> oldValues);
	
	/**效验编辑的配置的合法性*/
	public String validateMuxOutProgram(String msg1,String msg2,String msg3);
	
	/**
	 * Takes the new PID, the original PID and a source address, pairing new and old values like
	 * the other update methods here.
	 */
	public void updateNullPackagePid(int pid,int originalPid,int srcAddr);
}
