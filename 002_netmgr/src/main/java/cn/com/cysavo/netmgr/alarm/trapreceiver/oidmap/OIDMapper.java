package cn.com.cysavo.netmgr.alarm.trapreceiver.oidmap;

import cn.com.cysavo.netmgr.alarm.AlarmManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Mapper oid to the trap descriptor
 * 
 */
public class OIDMapper {
	/**
	 * Mapping entries in file order; the first entry is the fallback returned when no prefix of an
	 * oid matches, so an empty file makes every unmatched lookup throw.
	 */
	Vector<MappingNode> map;

	private File f;
	private long modifiedTime;

	/**
	 * load the trap mapping dictionary
	 * 
	 */
	public void loadTrapMapping() throws FileNotFoundException {
		f = new File(AlarmManager.TRAP_MAP_FILE);
		// A missing or unreadable file is only reported here; the stream opened below then throws
		// FileNotFoundException to the caller.
		if (!f.exists() || !f.canRead()) {
			System.out.println(getClass().toString() + " :: "
					+ "the trap Mapping file " + f.getAbsolutePath()
					+ " does not exist or readable");
		}
		// The timestamp is taken before parsing, so an edit made during the parse still differs
		// from it and triggers a reload on the next check.
		modifiedTime = f.lastModified();
		FileInputStream fi = new FileInputStream(f);
		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
		XMLReader xmlReader = null;
		SAXParser saxParser = null;
		try {
			saxParser = saxParserFactory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
			/* do not resolve external entities in the mapping file */
			xmlReader.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			xmlReader.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Vector<MappingNode> loaded = new Vector<MappingNode>();
		try {
			// A fresh vector is built on each load and replaces the old one only when the parse
			// succeeds; a failed reload keeps the previous map.
			xmlReader.setContentHandler(new OIDMapHandler(loaded));
			xmlReader.parse(new InputSource(fi));
			map = loaded;
		} catch (Exception e) {
			e.printStackTrace();
			if (map == null)
				map = loaded;
		} finally {
			try {
				fi.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * check the TRAP_MAP_FILE file if modified if modified, reload it
	 * 
	 */
	public void checkFile() {
		// Any change of the timestamp, older or newer, counts as modified; a file that is deleted
		// afterwards reports 0 and is reloaded.
		if (f.lastModified() != modifiedTime) {
			try {
				loadTrapMapping();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * match trap user description by oid
	 * 
	 * @param oidStr
	 *            oid of Trap
	 * @return user description
	 */

	public MappingNode matchTrapInfo(String oidStr) {
		/* firstly,check if modified */
		checkFile();
		// Comparison ignores case; the first entry with an equal oid wins when the file repeats
		// one.
		for (int j = 0; j < map.size(); j++) {
			MappingNode trap = map.get(j);
			if (oidStr.compareToIgnoreCase(trap.getOid()) == 0)
				return trap;
		}
		/* no exact match: retry with the parent oid, fall back to the first entry */
		if (oidStr.indexOf('.') == -1)
			return map.get(0);
		else
			return matchTrapInfo(oidStr.substring(0, oidStr.lastIndexOf('.')));
	}

	/**
	 * Null until loadTrapMapping has run.
	 */
	public File getFile() {
		return f;
	}
}
