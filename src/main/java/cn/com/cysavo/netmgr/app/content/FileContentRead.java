/*
 * Wraps a Properties table that load fills from files and getValues queries, returning null for
 * absent keys.
 */
package cn.com.cysavo.netmgr.app.content;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class FileContentRead {
	Properties p;
	FileInputStream fileInStream = null;
	String values;

	public FileContentRead() {
		p = new Properties();
	}

	public void load(File file) {
		// A null file is ignored; repeated loads merge into the same table, later files
		// overwriting duplicate keys.
		if (file != null) {
			try {
				fileInStream = new FileInputStream(file);
				try {
					p.load(fileInStream);
					fileInStream.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			}
		}
	}

	public String getValues(String key) {
		values = p.getProperty(key);
		return values;
	}
}
