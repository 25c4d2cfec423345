/*
 * Holds the system settings from conf/Sys.config and one language table chosen by its Language
 * key, all read from files under SnmpManager.CONTEXT_PATH. The constructor calls reload, which
 * records file timestamps that isModified later compares, so callers can tell when another reload
 * is due. getLanProperty reads from the table matching type, and that table exists only if reload
 * found cn or en.
 */
package cn.com.cysavo.netmgr.alarm.tools;

import cn.com.cysavo.netmgr.local.SnmpManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class PropertySet
{
	// properties object instances
	private Properties p_Sys;
	private Properties p_CnLan;
	private Properties p_EnLan;

	// project's language type
	private String type;

	private long lastSys;
	private long lastCnLan;
	private long lastEnLan;

	/**
	 * Creating this instance at class load runs reload, so the files are read on first use of the
	 * class. Any later construction replaces the shared instance through the constructor.
	 */
	private static PropertySet instance = new PropertySet();

	public static PropertySet getInstance()
	{
		return instance;
	}

	public PropertySet()
	{
		p_Sys = new Properties();
		reload();
		instance = this;
	}

	/**
	 * Only switches which language table getLanProperty reads; it loads nothing.
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	private String sysConfig = "conf/Sys.config";
	private String lanCn = "conf/Lan.cn";
	private String lanEn = "conf/Lan.en";

	public String getLanProperty(String key)
	{
		String rtn = null;
		if (type.equals("cn"))
		{
			try
			{
				// Properties.load reads bytes as ISO-8859-1, so re-encoding with 8859_1 restores
				// the raw bytes, which are then decoded as GB2312.
				rtn = new String(p_CnLan.getProperty(key).getBytes("8859_1"), "GB2312");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		else if (type.equals("en"))
		{
			try
			{
				rtn = p_EnLan.getProperty(key);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return rtn;
	}

	public String getSysProperty(String key)
	{
		return p_Sys.getProperty(key);
	}

	public void reload()
	{
		try
		{
			FileInputStream in = null;
			lastSys = new File(SnmpManager.CONTEXT_PATH + sysConfig).lastModified();
			in = new FileInputStream(SnmpManager.CONTEXT_PATH + sysConfig);
			// p_Sys is created once, so repeated loads merge into it: changed keys are
			// overwritten, but keys dropped from the file remain.
			p_Sys.load(in);
			in.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		type = p_Sys.getProperty("Language");

		// Only the language file for the current type is loaded, but both language files are
		// timestamped so isModified compares against their current values.
		lastCnLan = new File(SnmpManager.CONTEXT_PATH + lanCn).lastModified();
		lastEnLan = new File(SnmpManager.CONTEXT_PATH + lanEn).lastModified();
		if (type.equals("cn"))
		{
			try
			{
				p_CnLan = new Properties();
				FileInputStream in = null;
				lastCnLan = new File(SnmpManager.CONTEXT_PATH + lanCn).lastModified();
				in = new FileInputStream(SnmpManager.CONTEXT_PATH + lanCn);
				p_CnLan.load(in);
				in.close();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else if (type.equals("en"))
		{
			try
			{
				p_EnLan = new Properties();
				FileInputStream in = null;
				lastEnLan = new File(SnmpManager.CONTEXT_PATH + lanEn).lastModified();
				in = new FileInputStream(SnmpManager.CONTEXT_PATH + lanEn);
				p_EnLan.load(in);
				in.close();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public boolean isModified()
	{
		// File.lastModified returns 0 for a missing file, so a file that is still missing counts
		// as unchanged.
		File f1 = new File(SnmpManager.CONTEXT_PATH + lanCn);
		File f2 = new File(SnmpManager.CONTEXT_PATH + lanEn);
		File f3 = new File(SnmpManager.CONTEXT_PATH + sysConfig);

		// Compares all three files, including the language file that was not loaded; reload records
		// the timestamps of both language files.
		if (lastCnLan == f1.lastModified() && lastEnLan == f2.lastModified() && lastSys == f3.lastModified())
			return false;
		else
			return true;
	}
}
