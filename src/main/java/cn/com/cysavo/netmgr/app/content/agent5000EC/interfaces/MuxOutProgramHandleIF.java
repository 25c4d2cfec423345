package cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.MuxOutProgramDisposeIF;

/**
 * The Interface MuxOutProgramHandleIF.
 */
public interface MuxOutProgramHandleIF extends MuxOutProgramDisposeIF {

    /**
     * Ok action.
     */
    public void okAction();
    
    /**
     * Close action.
     */
    public void closeAction();
}
