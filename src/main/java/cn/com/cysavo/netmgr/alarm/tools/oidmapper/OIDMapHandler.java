/*
 * SAX handler that turns each trap element of the mapping file into a MappingNode appended to the
 * caller's vector. An opening trap tag stores its id, level, type and descript attributes in
 * fields, and character data sets the advice. The closing trap tag copies the current field values
 * into a new node. Missing attributes give null values.
 */
package cn.com.cysavo.netmgr.alarm.tools.oidmapper;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OIDMapHandler extends DefaultHandler {

    Vector<MappingNode> data = null;
    String oid = null;
    String lev = null;
    String des = null;
    String type = null;
    String advice = null;
    int i = 0;

    public OIDMapHandler(Vector<MappingNode> data) {
        this.data = data;
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    // one row parsed successfully ,add a row of info to the data object
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Tag names match case-insensitively; other closing tags leave data unchanged.
        if (qName.equalsIgnoreCase("trap")) {
            MappingNode o = new MappingNode();
            o.setDes(des);
            o.setLev(lev);
            o.setOid(oid);
            o.setType(type);
            o.setAdvice(advice);
            data.add(o);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    // start to parse one row
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        if (qName.equalsIgnoreCase("trap")) {
            this.oid = attributes.getValue("id");
            this.lev = attributes.getValue("level");
            this.type = attributes.getValue("type");
            this.des = attributes.getValue("descript");
        }
    }

    @Override
    public void characters(char ch[], int start, int length)
            throws SAXException {
        // Each call replaces advice with only this chunk, and any text event, including whitespace
        // between elements, does the same; the next closing trap tag copies whatever came last.
        advice = new String(ch, start, length);
    }
}
