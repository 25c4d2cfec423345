package cn.com.cysavo.netmgr.app.send;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The send settings as properties (TargetAddress, Community, Retries, TimeOut, Version): read
 * from the file Conf4SendListener saves them to, written to the file given.
 */
public class Conf4SendPro {
	/**
	 * A relative path, resolved against the process working directory, not the class path.
	 */
	private static final String CONF_FILE = "./conf/fff.txt";

	private Properties properties = new Properties();

	/**
	 * Adds to the current properties without clearing them. A missing file only prints the stack
	 * trace and leaves earlier values in place.
	 */
	public void load() {
		try {
			FileInputStream in = new FileInputStream(CONF_FILE);
			properties.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes to any file given, while load always reads CONF_FILE.
	 */
	public void save(String fileName, String description) {
		try {
			FileOutputStream out = new FileOutputStream(fileName);
			properties.store(out, description);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getValue(String key) {
		return properties.getProperty(key);
	}

	public void setValue(String key, String value) {
		properties.setProperty(key, value);
	}
}
