/*
 * Actions for changing the state query interval and running a state query.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces;

public interface StateInfoHandleIF {

    public void changeQuerySpace();

    public void queryStateInfo();

}
