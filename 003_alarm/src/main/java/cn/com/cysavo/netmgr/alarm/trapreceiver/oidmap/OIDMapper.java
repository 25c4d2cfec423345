/*
 * Resolves a trap OID to an entry read from the trap mapping XML file. loadTrapMapping parses the
 * file into a fresh list and records the file's modification time. matchTrapInfo reloads the file
 * whenever that time changes, then looks for the longest matching OID prefix. loadTrapMapping must
 * run first, because checkFile and matchTrapInfo read the file it sets.
 */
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

public class OIDMapper {
	private Vector<MappingNode> map;
	private File f;
	private long modifiedTime;
	public OIDMapper() {

	}
	
	public void loadTrapMapping() throws FileNotFoundException {	
		f = new File(AlarmManager.TRAP_MAP_FILE);
		// This check only logs. A missing file still makes the FileInputStream constructor below
		// throw FileNotFoundException.
		if (!(f.exists() && f.canRead())) {
			System.out.println(this.getClass().toString() + " :: "
					+ "the trap Mapping file " + f.getAbsolutePath()
					+ " does not exist or readable");
		}
		modifiedTime = f.lastModified();
		FileInputStream fi = new FileInputStream(f);

		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
		// external entities are not resolved
		try {
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		XMLReader xmlReader = null;
		SAXParser saxParser = null;
		try {
			saxParser = saxParserFactory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			// Each load builds a new list, so a parse error leaves only the entries read before
			// the failure.
			map = new Vector<MappingNode>();
			xmlReader.setContentHandler(new OIDMapHandler(map));
			xmlReader.parse(new InputSource(fi));
		}catch(Exception e){
			e.printStackTrace();
		}finally {
			try {
				fi.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	public void checkFile(){
		if(f.lastModified()!=modifiedTime){
			try {
				loadTrapMapping();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}	
	}
	public MappingNode matchTrapInfo(String oidStr) {
		checkFile();
		for (int j = 0; j < map.size(); j++) {
			MappingNode trap = map.get(j);
			if (oidStr.compareToIgnoreCase(trap.getOid()) == 0) {
				return trap;
			}
		}
		// Each call drops one dot-separated part and tries again. For example, "1.2.3" tries
		// "1.2.3", then "1.2", then "1". With no dot left it returns the first entry as the
		// default, so the map must hold at least one entry.
		if (oidStr.indexOf('.') == -1) {
			return map.get(0);
		}
		return matchTrapInfo(oidStr.substring(0, oidStr.lastIndexOf('.')));

	}

	public File getFile() {
		return f;
	}
}
