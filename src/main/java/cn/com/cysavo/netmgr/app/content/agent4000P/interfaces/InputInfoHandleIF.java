/*
 * Input settings handler with two actions: apply entered values or refresh them.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.interfaces;

public interface InputInfoHandleIF {

	void applyInputInfos();

	void refreshInputInfos();

}
