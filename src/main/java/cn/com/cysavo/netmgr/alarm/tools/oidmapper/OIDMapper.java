package cn.com.cysavo.netmgr.alarm.tools.oidmapper;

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
 * Matches the oid of trap packets with the entries of the trap mapping file.
 * Each entry carries the description, level, type and advice of a trap.
 * The mapping file is reloaded when it has been modified.
 */
public class OIDMapper {

    Vector<MappingNode> map;
    private File f;
    private long modifiedTime;

    public void loadTrapMapping() throws FileNotFoundException {
        f = new File(AlarmManager.TRAP_MAP_FILE);
        if (!f.exists() || !f.canRead()) {
            System.out.println(this.getClass().toString() + " :: "
                    + "the trap Mapping file " + f.getAbsolutePath()
                    + " does not exist or readable");
        }

        modifiedTime = f.lastModified();

        FileInputStream fi = new FileInputStream(f);
        // 创建一个解析工厂创建解析器 (SAX)
        SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        XMLReader xmlReader = null;
        SAXParser saxParser = null;
        try {
            saxParser = saxParserFactory.newSAXParser();
            xmlReader = saxParser.getXMLReader();
            // 不解析外部实体
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // a failed reload keeps the previous map
        Vector<MappingNode> loaded = new Vector<MappingNode>();
        try {
            // 取得输入流
            FileInputStream fis = new FileInputStream(new File(
                    AlarmManager.TRAP_MAP_FILE));
            xmlReader.setContentHandler(new OIDMapHandler(loaded));

            // 读取输入流开始解析 并 解析
            xmlReader.parse(new InputSource(fis));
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
     * check the file if the file has been modified then the current version of
     * the mapping info must be flushed and reload again
     */
    public void checkFile() {
        if (f.lastModified() != modifiedTime) {

            try {
                this.loadTrapMapping();
            } catch (FileNotFoundException e) {

                e.printStackTrace();
            }
        }
    }

    public MappingNode matchTrapInfo(String oidStr) {
        MappingNode trap = null;

        this.checkFile();

        for (int j = 0; j < map.size(); j++) {

            trap = map.get(j);

            if (oidStr.compareToIgnoreCase(trap.getOid()) == 0) {
                return trap;
            }
        }
        // no shorter oid left to try
        if (oidStr.indexOf('.') == -1) {
            return map.get(0); // if no matched then return the first mapping entry
        }

        return this.matchTrapInfo(oidStr.substring(0, oidStr.lastIndexOf('.')));
    }

    public File getFile() {
        return f;
    }

    public Vector<MappingNode> getMap() {
        return map;
    }

    public void setMap(Vector<MappingNode> map) {
        this.map = map;
    }
}
