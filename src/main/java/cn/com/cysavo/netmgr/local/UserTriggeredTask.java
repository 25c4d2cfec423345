package cn.com.cysavo.netmgr.local;

/**
 * used for all tasks triggered by user
 * 
 */
public interface UserTriggeredTask extends AbstractTask{

}
