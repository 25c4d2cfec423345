/*
 * Loads trap OID mappings from the XML file at AlarmManager.TRAP_MAP_FILE into a Vector of
 * MappingNode, using a SAX parser with OIDMapHandler, and resolves OID strings against them.
 * matchTrapInfo calls checkFile on every lookup. checkFile reloads through loadTrapMapping
 * whenever the file's modification time differs from the one stored at the last load. Because file
 * is assigned only in loadTrapMapping, that method must run once before checkFile or
 * matchTrapInfo.
 */
package cn.com.cysavo.netmgr.alarm.trapreceiver.oidmap;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.tools.oidmapper.MappingNode;
import cn.com.cysavo.netmgr.alarm.tools.oidmapper.OIDMapHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class OIDMapper
{
    /**
     * Null until the first load; each successful parse swaps in a fresh Vector rather than editing
     * this one.
     */
    Vector<MappingNode> map;
    private File file;
    /**
     * Recorded before parsing, so a file that fails to parse is not reloaded again until its
     * timestamp changes.
     */
    private long modifiedTime;
    public void loadTrapMapping() throws FileNotFoundException
    {
        this.file = new File(AlarmManager.TRAP_MAP_FILE);
        
        if (!file.exists() || !file.canRead())
        {
            System.out.println(new StringBuilder(String.valueOf(this.getClass().toString())).append(" :: ")
                    .append("the trap Mapping file ").append(file.getAbsolutePath()).append(" does not exist or readable")
                    .toString());
            
        }
        this.modifiedTime = file.lastModified();
        FileInputStream inputStream = new FileInputStream(file);

        SAXParserFactory saxParserFactory =
            SAXParserFactory.newInstance();

        XMLReader xmlReader = null;
        SAXParser saxParser = null;
        try
        {
            // 不解析外部实体
            saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxParser = saxParserFactory.newSAXParser();
            xmlReader = saxParser.getXMLReader();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        Vector<MappingNode> loaded = new Vector<MappingNode>();
        try
        {            
            // A new Vector replaces the old one only after a whole parse; if parsing fails, the
            // previous map is kept.
            // 利用SAX解析xml
            xmlReader.setContentHandler(new OIDMapHandler(loaded));
            xmlReader.parse(new InputSource(inputStream));
            map = loaded;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On a failed first load the partly filled list is kept, so map is not left null.
            if (map == null)
                map = loaded;
        }
        finally
        {
            try
            {
                inputStream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
    public void checkFile(){
        if(this.file.lastModified() != modifiedTime){
            try
            {
                this.loadTrapMapping();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
        }
    }
    public MappingNode matchTrapInfo(String oidStr){
       this.checkFile();
       for (int j = 0; j < map.size(); j++)
       {
           MappingNode trap = map.get(j);
           if (oidStr.compareToIgnoreCase(trap.getOid()) == 0)
           {
               return trap;
           }
       }
       // With no exact match, trailing components are dropped one at a time: 1.3.6.1.4.1.99 tries
       // 1.3.6.1.4.1, then 1.3.6.1.4, and so on down to 1. An OID with no dot left falls back to
       // the first node, and on an empty map get(0) throws.
       if(oidStr.indexOf('.')==-1){
           // 不存在的trap, 匹配第一个
           return map.get(0);
       }else{
           String subOid = oidStr.substring(0, oidStr.lastIndexOf('.'));
           return this.matchTrapInfo(subOid);
       }
    }
    public File getFile()
    {
        return file;
    }

    
    
}
