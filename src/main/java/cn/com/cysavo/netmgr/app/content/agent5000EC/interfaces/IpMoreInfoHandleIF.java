package cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces;

/**
 * The Interface IpMoreInfoHandleIF.
 */
public interface IpMoreInfoHandleIF {

    /**
     * Apply action.
     */
    public void applyAction();
    
    /**
     * Refresh action.
     */
    public void refreshAction();

}
