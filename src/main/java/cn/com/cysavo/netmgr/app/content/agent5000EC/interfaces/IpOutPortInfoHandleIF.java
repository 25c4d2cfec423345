package cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces;

/**
 * The Interface IpOutPortInfoHandleIF.
 */
public interface IpOutPortInfoHandleIF {

    /**
     * Apply action.
     */
    public void applyAction();
    
    /**
     * Switch item change.
     */
    public void switchItemChange();

}
