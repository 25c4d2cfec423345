/*
 * Singleton map from a device-type key to a content class name, loaded as Properties from
 * conf/contentMap.txt under SnmpManager.CONTEXT_PATH. The constructor loads the file and then
 * stores itself in instance, so getInstance can drop the new object's reference. isModified
 * compares the file's current modification time with the time recorded at the last reload.
 */
package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.local.SnmpManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * 加载配置文件，设备类型对应content类名。
 */
public class DeviceTypeConfig
{
	private Properties content;
	private static DeviceTypeConfig instance = null;
	private String sysConfig = "conf/contentMap.txt";
	private long lastSys;
	
	
	public static DeviceTypeConfig getInstance()
	{
		if (instance == null) {
			new DeviceTypeConfig();
		}
		return instance;
	}

	private DeviceTypeConfig()
	{
		super();
		this.content = new Properties();
		this.reload();
		instance = this;
	}

	public String getProperty(String key)
	{
		return this.content.getProperty(key);
	}

	public void reload()
	{
		try {
			FileInputStream in = null;

			File f2 = new File(SnmpManager.CONTEXT_PATH + sysConfig);
			lastSys = f2.lastModified();
			in = new FileInputStream(SnmpManager.CONTEXT_PATH + sysConfig);
			this.content.load(in);
			in.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public boolean isModified() {
		
		File f3 = new File(SnmpManager.CONTEXT_PATH + sysConfig);
		if (lastSys != f3.lastModified()) {
			return true;
		}
		return false;
	}
}
