package cn.com.cysavo.netmgr.app.content.loadAndSave;

/**
 * The name the device packages of parts 012-035 use for XMLLoadAndSave.BackupManagerIF.
 */
public interface BackupManagerIF extends cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.BackupManagerIF {
}
