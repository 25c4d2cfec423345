package cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces;

/**
 * The Interface MuxOutInfoHandleIF.
 */
public interface MuxOutInfoHandleIF {

    /**
     * Mux action.
     */
    public void muxAction();
    
    /**
     * Refresh action.
     */
    public void refreshAction();
    
    /**
     * Ca item change.
     */
    public void caItemChange();
    
    /**
     * Edits the program action.
     */
    public void editProgramAction();
    
    /**
     * Out tree select action.
     */
    public void outTreeSelectAction();
}
