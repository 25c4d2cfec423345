/*
 * Loads the system settings file and one language file from under SnmpManager.CONTEXT_PATH, serves
 * localized UI strings by key, and lets system settings be changed and written back. The Language
 * setting read from the system file picks whether the Chinese or the English table is loaded, and
 * getLanProperty later reads from that same table. Callers poll isModified and call reload to pick
 * up edited files; the modification times recorded during reload are what make that check work.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.local.SnmpManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class PropertySet {

	/**
	 * System settings; load merges into this same object on each reload, so a key removed from the
	 * file stays here until it is overwritten.
	 */
	private Properties p_Sys;
	private Properties p_CnLan;
	private Properties p_EnLan;

	private long lastSys;
	private long lastCnLan;
	private long lastEnLan;

	private static PropertySet instance = null;

	private String type;

	private String sysConfig = "conf/Sys.config";
	private String lanCn = "conf/Lan.cn";
	private String lanEn = "conf/Lan.en";

	/**
	 * The constructor stores itself in instance, so only the first call builds and loads a
	 * PropertySet and later calls share that object.
	 */
	public static PropertySet getInstance() {
		if (instance == null)
			return new PropertySet();
		else
			return instance;
	}

	public PropertySet() {
		p_Sys = new Properties();

		reload();

		instance = this;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public String getLanProperty(String key) {
		String rtn = null;
		if (type.equals("cn")) {
			try {
				// Properties.load reads bytes as ISO-8859-1, so the value is turned back into its
				// raw bytes and decoded as GB2312 to recover the Chinese text.
				rtn = new String(p_CnLan.getProperty(key).getBytes("8859_1"),
						"GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else if (type.equals("en")) {
			try {
				rtn = p_EnLan.getProperty(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rtn;
	}

	public void setSysProperty(String key, String value) {
		p_Sys.setProperty(key, value);
	}

	public void saveSysFile() {
		saveFile(SnmpManager.CONTEXT_PATH + sysConfig, "conf");
	}

	public String getSysProperty(String key) {
		return p_Sys.getProperty(key);
	}

	/**
	 * Writes p_Sys whatever fileName is given; description becomes the header comment line of the
	 * stored file.
	 */
	public void saveFile(String fileName, String description) {
		try {
			FileOutputStream outputFile = new FileOutputStream(fileName);
			p_Sys.store(outputFile, description);
			outputFile.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void reload() {
		try {
			FileInputStream in = null;

			lastSys = new File(SnmpManager.CONTEXT_PATH + sysConfig)
					.lastModified();

			in = new FileInputStream(SnmpManager.CONTEXT_PATH + sysConfig);
			p_Sys.load(in);
			in.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// This value selects which language table is loaded below; a value other than cn or en
		// loads neither table.
		type = p_Sys.getProperty("Language");

		// both language files are timestamped, so isModified compares against their current values
		lastCnLan = new File(SnmpManager.CONTEXT_PATH + lanCn).lastModified();
		lastEnLan = new File(SnmpManager.CONTEXT_PATH + lanEn).lastModified();
		if (type.equals("cn")) {
			try {
				p_CnLan = new Properties();
				FileInputStream in = null;

				lastCnLan = new File(SnmpManager.CONTEXT_PATH + lanCn)
						.lastModified();

				in = new FileInputStream(SnmpManager.CONTEXT_PATH + lanCn);
				p_CnLan.load(in);
				in.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (type.equals("en")) {
			try {
				p_EnLan = new Properties();
				FileInputStream in = null;

				lastEnLan = new File(SnmpManager.CONTEXT_PATH + lanEn)
						.lastModified();

				in = new FileInputStream(SnmpManager.CONTEXT_PATH + lanEn);
				p_EnLan.load(in);
				in.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Any change to a file's modification time since the last reload counts as modified.
	 */
	public boolean isModified() {
		File f1 = new File(SnmpManager.CONTEXT_PATH + lanCn);
		File f2 = new File(SnmpManager.CONTEXT_PATH + lanEn);
		File f3 = new File(SnmpManager.CONTEXT_PATH + sysConfig);
		if (lastCnLan != f1.lastModified() || lastEnLan != f2.lastModified()
				|| lastSys != f3.lastModified())
			return true;
		else
			return false;
	}
}
