/*
 * Actions for a state pane: changeQuerySpace and an on-demand state query.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.interfaces;

public interface StateInfoHandleIF
{
    
    
    public void changeQuerySpace();
    
    
    public void queryStateInfo();
}
