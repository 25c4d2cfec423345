/*
 * Saves a ContentBean as an XML file and loads one back. Loading runs a SAX parse with an
 * XMLFileHandler built around the same bean, so a parse writes into the object this connector also
 * saves from. Saving builds the XML as text: each section method pushes fragments through emit and
 * nl, which write to the UTF-8 writer held in out, so saveFile must open that writer before any
 * section is written. Each value is an attribute of an empty items element, grouped under a
 * section element and, for per-channel data, under one channel element per output channel.
 */
package cn.com.cysavo.netmgr.app.content.mux802.loadAndSave;

import cn.com.cysavo.netmgr.app.content.mux802.content.Mux802ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802TsOutSettingInfoBean;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class FileConnector
{

  /**
   * Set by saveFile and used by emit and nl; stays null until the first save.
   */
  private Writer out = null;
  /**
   * Replaced by a new handler on each openFile call.
   */
  private XMLFileHandler handler = null;
  private ContentBean mxContentBean;

  public FileConnector(ContentBean mxContenBean)
  {
    mxContentBean = mxContenBean;
    
  }
  
  /**
   * Parse failures are printed, and the bean's device type is set back to none, so the caller's
   * device type check refuses the partly filled bean.
   */
  public void openFile (File file)
  {
	  SAXParserFactory factory = SAXParserFactory.newInstance();
	  handler = new XMLFileHandler(mxContentBean);
	  try 
	  {
	      // external entities are never resolved when loading a file
	      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	      SAXParser saxParser = factory.newSAXParser();
	      saxParser.parse( new File(file.toString()), handler);
	  } 
	  catch (Throwable t) 
	  {
	      // Throwable also covers failures from setFeature or newSAXParser, so a parser that
	      // rejects a feature means no parse at all and the same devType reset.
	      t.printStackTrace();
	      mxContentBean.setDevType(0);
	  }
  }

  // escapes text written into an attribute value; null stays null
  private static String escapeXml(String s)
  {
	  if(s == null)
		  return null;
	  // Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null result, once a caller
	  // concatenates it, appears in the file as the four letters null.
	  StringBuilder sb = new StringBuilder();
	  for(int i=0; i<s.length(); i++)
	  {
		  char c = s.charAt(i);
		  switch(c)
		  {
		  case '&': sb.append("&amp;"); break;
		  case '<': sb.append("&lt;"); break;
		  case '>': sb.append("&gt;"); break;
		  case '"': sb.append("&quot;"); break;
		  case '\'': sb.append("&apos;"); break;
		  default: sb.append(c);
		  }
	  }
	  return sb.toString();
  }

  private void writeDevTypeElement ()
    throws SAXException
  {

    this.emit("<devType>");
    this.nl();
    // Writes the ContentBean's own devType, which is separate from the deviceType attribute the
    // basic section takes from the system-info bean.
    this.emit("<items deviceType=" + "\"" + mxContentBean.getDevType() + "\"" + ">");
    this.emit("</items>");
    this.nl();
    this.emit("</devType>");
    this.nl();
  }

  private void writeBasicInfoElment ()
    throws SAXException
  {
	  Mux802SystemInfoBean bean = mxContentBean.getMxDeviceInfoBean();
	  // A null system-info bean drops the whole basic section rather than writing empty values.
	  if(bean != null)
	  {
		  this.emit("<basic>");
		  this.nl();
		    this.emit("<items deviceType=" + "\"" + bean.getDeviceType() + "\"" + ">");
		    this.emit("</items>");
		    this.nl();
		    // Only the unit name passes through escapeXml; the address values are written exactly
		    // as returned.
		    this.emit("<items unitName=" + "\"" + escapeXml(bean.getUnitName()) + "\"" + ">");
		    this.emit("</items>");
		    this.nl();
		    this.emit("<items devIP=" + "\"" + bean.getDeviceIP() + "\"" + ">");
		    this.emit("</items>");
		    this.nl();
		    this.emit("<items subnetMask=" + "\"" + bean.getSubnetMask() + "\"" + ">");
		    this.emit("</items>");
		    this.nl();
		    this.emit("<items gateway=" + "\"" + bean.getGateway() + "\"" + ">");
		    this.emit("</items>");
		    this.nl();
		    this.emit("<items serverIP=" + "\"" + bean.getTrapIp() + "\"" + ">");
		    this.emit("</items>");
		    this.nl();
		    this.emit("</basic>");
		    this.nl();
	  }
  }

  private void writeOutSettingElement ()
    throws SAXException
  {
	  this.emit("<output>");
	  this.nl();
	  // Both channels go inside one output element; a null bean is skipped by the child writer,
	  // leaving only the other channel.
	  writeOutSettingChildElement(mxContentBean.getOutSettingBean());
	  writeOutSettingChildElement(mxContentBean.getOutSettingBean2());
	  this.emit("</output>");
	  this.nl();
  }

  private void writeOutSettingChildElement(Mux802TsOutSettingInfoBean bean)
    		  throws SAXException
  {
	  if(bean == null)
		  return;
		  // The channel number comes from the bean itself, unlike the program and PID sections,
		  // which are given literals.
		  this.emit("<channel number=\"" + bean.getOutChannel() + "\">");
		  this.nl();
	    this.emit("<items tsId=" + "\"" + bean.getTsId() + "\"" + ">");
	    this.emit("</items>");
	    this.nl();
	    this.emit("<items originalNetworkId=" + "\"" + bean.getOriginalNetworkId() + "\"" + ">");
	    this.emit("</items>");
	    this.nl();
	    this.emit("<items networkId=" + "\"" + bean.getNetworkId() + "\"" + ">");
	    this.emit("</items>");
	    this.nl();
	    this.emit("<items packetSize=" + "\"" + bean.getPacketSize() + "\"" + ">");
	    this.emit("</items>");
	    this.nl();
	    this.emit("<items outBitRate=" + "\"" + bean.getOutBitRate() + "\"" + ">");
	    this.emit("</items>");
	    this.nl();
	    this.emit("<items patVersionNumber=" + "\"" + bean.getPatVersionNumber() + "\"" + ">");
	    this.emit("</items>");
	    this.nl();
	    this.emit("<items sdtVersionNumber=" + "\"" + bean.getSdtVersionNumber() + "\"" + ">");
	    this.emit("</items>");
	    this.nl();
	    this.emit("<items catVersionNumber=" + "\"" + bean.getCatVersionNumber() + "\"" + ">");
	    this.emit("</items>");
	    this.nl();
	    this.emit("<items nitVersionNumber=" + "\"" + bean.getNitVersionNumber() + "\"" + ">");
	    this.emit("</items>");
	    this.nl();
	    this.emit("</channel>");
	    this.nl();
  }
  
  private void writeNitElement ()
    throws SAXException
  {
	  this.emit("<nit>");
	  this.nl();
	  writeNitChildElement(mxContentBean.getOutSettingBean());
	  writeNitChildElement(mxContentBean.getOutSettingBean2());
	  this.emit("</nit>");
	  this.nl();
}

private void writeNitChildElement(Mux802TsOutSettingInfoBean bean)
		  throws SAXException
{
	NitCableInfo nitInfo;
	// The bean must be non-null here; only a null NIT list skips the channel, and an empty list
	// still writes an empty channel element.
	Vector<NitCableInfo> nitCableInfos = bean.getNitCableInfos();
	if(nitCableInfos == null)
		return;
	this.emit("<channel number=\"" + bean.getOutChannel() + "\">");
	this.nl();
	for(int i=0; i<nitCableInfos.size(); i++)
	{
		nitInfo = nitCableInfos.get(i);
		// One items element is assembled across several emits: each emit closes the previous
		// attribute's quote and opens the next, and the last emit closes the final quote and the
		// element. Values are written without escaping.
		this.emit("<items tsId=" + "\"" + nitInfo.getTsId());
		this.emit("\" originalNetworkId=" + "\"" + nitInfo.getOriginalNetworkId());
		this.emit("\" frequency=" + "\"" + nitInfo.getFrequency());
		this.emit("\" fecOuter=" + "\"" + nitInfo.getFecOuter());
		this.emit("\" modulation=" + "\"" + nitInfo.getModulation());
		this.emit("\" symbolRate=" + "\"" + nitInfo.getSymbolRate());
		this.emit("\" fecInner=" + "\"" + nitInfo.getFecInner());
		this.emit("\" frequencyTag=" + "\"" + nitInfo.getFrequencyTag());
	    this.emit("\"></items>");
	    this.nl();
	}
	this.emit("</channel>");
    this.nl();
}
  
  private void writeProgramChildElement(Vector<ProgramListBean> outputPrograms, int outchannel)
    		  throws SAXException
  {
	    // These locals are reassigned for every program before use, so no value carries over from
	    // the previous item.
	    int	oldPmtPid = 0;
	    int	newPmtPid = 0;
	    int	oldPcrPid = 0;
	    String	serverProvider = null;
	    String	serverName = null;
	    int oldPn = 0;
	    int newPn = 0;
	    String elementaryPids = null;
	    String ecmPids = null;
	    String emmPids = null;
	    int	tag = 0;
	    int	channel = 0;
		int oldElementaryPid = 0;
		int streamType = 0;
	    
	    if(outputPrograms == null)
	 		  return;

	    Mux802ProgramListBean bean = null;
	    this.emit("<channel number=\"" + outchannel + "\">");
		  this.nl();
	    if( outputPrograms.size() > 0)
	    	for(int i=0; i<outputPrograms.size(); i++)
	    	{
	    	    // The cast requires every element to be a Mux802ProgramListBean; any other
	    	    // ProgramListBean throws ClassCastException, which saveFile catches and reports as
	    	    // a failed save.
	    	    bean = (Mux802ProgramListBean) outputPrograms.get(i);
	    	    oldPmtPid = bean.getOld_pmt_pid();
	    	    newPmtPid = bean.getNew_pmt_pid();
	    		oldPcrPid = bean.getOld_pcr_pid();
	    		tag = bean.getTag();
	    		// elementary pids are written as "pid*streamType" pairs joined by ':'
	    		StringBuffer sb = new StringBuffer();
	    		if(bean.getElementaryPids() != null)
	    			for(int j=0; j<bean.getElementaryPids().size(); j++)
	    			{
	    				ElementaryPidMapping mapping = bean.getElementaryPids().get(j);
	    				oldElementaryPid = mapping.getOldElementaryPid();
	    				streamType = mapping.getStreamType();
	    				sb.append(oldElementaryPid).append("*").append(streamType);
	    				if(j != bean.getElementaryPids().size() -1)
	    					sb.append(":");
	    			}
	    		// Example: PID 256 with stream type 2 and PID 257 with type 3 give "256*2:257*3";
	    		// no ':' follows the last pair, and a null or empty list gives an empty string.
	    		elementaryPids = sb.toString();
	    		
	    		sb = new StringBuffer();
	    		if(bean.getEcmPIDs() != null)
	    		for(int j=0; j<bean.getEcmPIDs().size(); j++)
	    		{
	    			// ECM and EMM lists use the same ':' joining but write only the old PID, e.g.
	    			// "100:200".
	    			sb.append(bean.getEcmPIDs().get(j).getOld_ecm_pid());
	    			if(j != bean.getEcmPIDs().size() -1)
	    				sb.append(":");
	    		}
	    		ecmPids = sb.toString();
	    		sb = new StringBuffer();
	    		if(bean.getEmmPIDs() != null)
	    		for(int j=0; j<bean.getEmmPIDs().size(); j++)
	    		{
	    			sb.append(bean.getEmmPIDs().get(j).getOld_emm_pid());
	    			if(j != bean.getEmmPIDs().size() -1)
	    				sb.append(":");
	    		}
	    		emmPids = sb.toString();
	    		channel = bean.getChannel();
	    		serverName = bean.getService_name();
	    		serverProvider = bean.getService_provider_name();
	    		oldPn = bean.getOld_programNumber();
	    		newPn = bean.getNew_programNumber();
			    this.emit("<items ");
			    this.emit("oldPmtPid=" + "\"" + oldPmtPid + "\" ");
			    this.emit("newPmtPid=" + "\"" + newPmtPid + "\" ");
			    this.emit("oldPcrPid=" + "\"" + oldPcrPid + "\" ");
			    this.emit("channel=" + "\"" + channel + "\" ");
			    this.emit("tag=" + "\"" + tag + "\" ");
			    this.emit("oldPn=" + "\"" + oldPn + "\" ");
			    this.emit("newPn=" + "\"" + newPn + "\" ");
			    this.emit("oldElementaryPids=" + "\"" + elementaryPids + "\" ");
			    this.emit("ecmPids=" + "\"" + ecmPids + "\" ");
			    this.emit("emmPids=" + "\"" + emmPids + "\" ");
			    // Only the two free-text names are escaped; a null name is written as
			    // serviceName="null".
			    this.emit("serviceProvider=" + "\"" + escapeXml(serverProvider) + "\" ");
			    this.emit("serviceName=" + "\"" + escapeXml(serverName) +"\">");
			    this.emit("</items>");
			    this.nl();
	    }
	    this.emit("</channel>");
	    this.nl();
  }
  
  private void writeProgramElement ()
    throws SAXException
  {
	    // A null first-channel list skips the whole program element, including the second channel,
	    // even if that list is filled.
	    if(mxContentBean.getMxOutputProgramInfos() == null)
	 		  return;
	  this.emit("<program>");
	  this.nl();
	  // Channel numbers here are fixed literals, not taken from the out-setting beans.
	  writeProgramChildElement(mxContentBean.getMxOutputProgramInfos(), 101);
	  writeProgramChildElement(mxContentBean.getMxOutputProgramInfos2(), 102);
	  this.emit("</program>");
	  this.nl();
  }
  
  private void writePidFilterElement ()
    throws SAXException
  {
	  this.emit("<pids>");
	  this.nl();
	  writePidFilterChildElement(mxContentBean.getPidFilters(), 101);
	  writePidFilterChildElement(mxContentBean.getPidFilters2(), 102);
	  this.emit("</pids>");
	  this.nl();
  }
  
  private void writePidFilterChildElement(Vector<AgentPIDInfoMapping> pids, int outchannel)
  		  throws SAXException
  {
	    // A null list omits this channel's element; an empty list writes an empty channel element.
	    if(pids == null)
	 		  return;
	    this.emit("<channel number=\"" + outchannel + "\">");
	    this.nl();
	    for(int i=0; i<pids.size(); i++)
	    {
	    	AgentPIDInfoMapping pidMap = pids.get(i);
		    this.emit("<items ");
		    this.emit("channel=" + "\"" + pidMap.getChannel() + "\" ");
		    this.emit("oldPid=" + "\"" + pidMap.getOld_pid() + "\" ");
		    this.emit("newPid=" + "\"" + pidMap.getNew_pid() + "\">");
		    this.emit("</items>");
		    this.nl();
	    }
	    this.emit("</channel>");
	    this.nl();
  }

  /**
   * Section order here sets element order in the file. Any exception is printed, shown as "Save
   * failed" and swallowed, and because close is not in finally, a failure leaves the stream open and
   * the file partly written.
   */
  public void saveFile (File f)
  {
    try
      {
    	OutputStream fileOut = new FileOutputStream(f.toString());
        this.out = new BufferedWriter(new OutputStreamWriter(fileOut, "UTF-8"));
        // The declaration names UTF-8 to match the writer's encoding above.
        this.emit("<?xml version='1.0' encoding='UTF-8'?>");
        this.nl();
        this.emit("<Device>");
        this.nl();
      writeDevTypeElement();
      writeBasicInfoElment();
      writeOutSettingElement();
      writeNitElement();
      writeProgramElement();
      writePidFilterElement();
      this.emit("</Device>");
      this.nl();
      // close flushes the trailing line break that nl wrote without flushing.
      this.out.close();
      }
    catch (IOException ioe)
      {
        ioe.printStackTrace();
        // FileNotFoundException from opening the file lands here, as do encoding errors from
        // building the writer.
        JOptionPane.showMessageDialog(null, "Save failed");
      }
    catch (SAXException saxe)
      {
        // SAXException comes from emit or nl wrapping a write failure.
        saxe.printStackTrace();
        JOptionPane.showMessageDialog(null, "Save failed");
      }
    catch (Exception e)
      {
        // Runtime errors from the bean data, such as the ClassCastException in the program writer,
        // end here.
        e.printStackTrace();
        JOptionPane.showMessageDialog(null, "Save failed");
      }
  }

  private void emit (String s)
    throws SAXException
  {
    try
      {
        // Each fragment is flushed right away, so a failure part way leaves everything before it
        // on disk.
        this.out.write(s);
        this.out.flush();
      }
    catch (IOException e)
      {
        // Wrapping in SAXException gives every section writer one checked exception type.
        throw new SAXException("I/O error", e);
      }
  }

  private void nl ()
    throws SAXException
  {
    // Uses the platform line separator, so the file has LF or CRLF line ends depending on the
    // system that saved it.
    String lineEnd = System.getProperty("line.separator");
    try
      {
        // Not flushed; the next emit or the final close pushes it out.
        this.out.write(lineEnd);
      }
    catch (IOException e)
      {
        throw new SAXException("I/O error", e);
      }
  }
}
