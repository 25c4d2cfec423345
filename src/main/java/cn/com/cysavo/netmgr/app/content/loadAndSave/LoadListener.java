package cn.com.cysavo.netmgr.app.content.loadAndSave;

/**
 * The name the device packages of parts 012-035 use for XMLLoadAndSave.LoadListener.
 */
public abstract class LoadListener extends cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener {
}
