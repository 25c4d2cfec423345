/*
 * Handler contract declaring edit, delete and add actions for PID filters.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces;

public interface PidFilterHandleIF {
	 public abstract void editAction() ;
	 public abstract void deleteAction();
	 public abstract void addAction() ;
}
