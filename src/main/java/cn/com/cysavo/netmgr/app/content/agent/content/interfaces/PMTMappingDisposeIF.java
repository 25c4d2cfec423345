/*
 * Action callbacks for PMT mapping: add, delete, edit and ok, plus reactions to table row, source
 * and program changes.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

public interface PMTMappingDisposeIF {
	
	public void addAction();
	
	public void deleteAction();
	
	public void editAction();
	
	public void okAction();
	
	public void tableRowSelectionChange();
	
	public void sourceChange();
	
	public void programChange();
	
}
