/*
 * Loads the translation table for the configured language. The constructor calls setConfig, which
 * reads Sys.config and picks lang.cn or lang.en from its language value, then loads that file into
 * p, replacing the config properties. getValue looks up a key and re-decodes its text.
 */
package cn.com.cysavo.netmgr.home;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

/**
 * properties utilities
 */
public class PropertiesUtil
{
	private static String configFile = "./conf/Sys.config";

	/** language */
	private static String key = "language";

	/** properties file */
	private String fileName = null;

	/** value */
	private String value = null;

	/** properties */
	private Properties p = null;

	/** file stream */
	private FileInputStream in;

	/** init properties file */
	public PropertiesUtil()
	{

		File file = null;

		setConfig();
		file = new File(fileName);

		try
		{
			in = new FileInputStream(file);
			p = new Properties();
			p.load(in);
			in.close();

		}
		catch (FileNotFoundException e)
		{
			System.err.println("Could not find the config file.");
			e.printStackTrace();
		}
		catch (Exception e)
		{
			System.err.println("Read the config file error");
			e.printStackTrace();
		}
	}

	public void setConfig()
	{
		File file = new File(configFile);
		try
		{
			in = new FileInputStream(file);
			p = new Properties();
			p.load(in);
			in.close();

			// CN and EN are the only values handled; any other value leaves fileName unset.
			if (p.getProperty(key).equals("CN"))
			{
				fileName = "./conf/lang.cn";
			}
			else if (p.getProperty("language").equals("EN"))
			{
				fileName = "./conf/lang.en";
			}

		}
		catch (FileNotFoundException e)
		{
			System.err.println("Could not find the config file.");
			e.printStackTrace();
		}
		catch (Exception e)
		{
			System.err.println("Read the config file error");
			e.printStackTrace();
		}

	}

	/**
	 * get value by key
	 * 
	 * @param key
	 * @return value
	 */
	public String getValue(final String key)
	{

		try
		{
			// Properties.load reads the file as ISO-8859-1, so taking the bytes back in 8859_1
			// recovers the file's raw bytes, which are then decoded as GB2312.
			value = new String(p.getProperty(key).getBytes("8859_1"), "GB2312");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		// value is a field, so after an encoding error the result of the previous call is
		// returned.
		return value;
	}
}
