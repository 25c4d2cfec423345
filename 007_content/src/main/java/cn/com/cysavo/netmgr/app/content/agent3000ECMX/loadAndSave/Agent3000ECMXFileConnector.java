/*
 * Reads and writes the XML form of an Agent3000ECMX device configuration, moving values between a
 * DOM tree and the Agent3000ECMXContentBean given to the constructor. Loading starts at listNodes,
 * which walks the tree recursively and hands each section element (device type, system, encoder,
 * Ethernet, mux) to a parse method that copies attribute values into the matching sub-bean. Saving
 * runs the other way: saveFile builds one element per section from the same bean under a device
 * root and writes it out with WriteToFile. Most values sit in child items elements whose first
 * attribute is the only one the reader looks at, while IPTV channel parameters and PID mappings
 * carry several attributes on one element. Parsing the IPTV and mux sections replaces lists in the
 * bean, and channel parsing relies on each new channel being appended before its programs are
 * read.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileConnector;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileConnectorInterface;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.io.File;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Both directions share the bean field, so a load overwrites exactly the state that a later
 * saveFile writes back out.
 */
public class Agent3000ECMXFileConnector extends FileConnector implements FileConnectorInterface
{
	/**
	 * Content model read by every create method and written by every parse method; it is changed
	 * in place and never replaced, so whoever holds it sees loaded values directly.
	 */
	private Agent3000ECMXContentBean bean;
	
	/**
	 * Package-private, so only classes in this package can build a connector; the bean is kept by
	 * reference.
	 */
	Agent3000ECMXFileConnector(Agent3000ECMXContentBean beanp)
	{
		bean = beanp;
	}
	
	
	/**
	 * Each non-text node is compared by exact, case-sensitive name against the five section
	 * constants, and its children are walked afterwards whether or not it matched, so a matched
	 * section's children also pass through this method after its parse method has read them.
	 * Sections are parsed in document order.
	 */
	public void listNodes(Node node)
	{	

	    String nodeName=node.getNodeName();
	    
	    if(!isTextNode(node))
	    {
	    	
	    	if(nodeName.equals(Agent3000ECMXContentBean.DEVICE_TYPE))
	    	{	
	    		
	    		parseDevTypeNode(node);
	    	}
	    	
	    	if(nodeName.equals(Agent3000ECMXContentBean.SYSTEM_INFO))
	    	{	
	    		
	    		parseSystemNode(node);
	    	}
	    	
	    	if(nodeName.equals(Agent3000ECMXContentBean.ENCODER_INFO))
	    	{
	    		
	    		parseEncoderInfoNode(node);
	    	}
	    	
	    	if(nodeName.equals(Agent3000ECMXContentBean.ETHERNET_INFO))
	    	{
	    		
	    		parseIpInfoNode(node);	    	
	    	}
	    	
			if(nodeName.equals(Agent3000ECMXContentBean.MUX_INFO))
			{			
				
				parseMuxInfoNode(node);
			}
					
	    }
	    
	    NodeList list=node.getChildNodes();
	    // An empty child list ends the recursion at leaves.
	    if(list.getLength()<=0)
	    	return;
	    else
	    {
	    	for(int i=0;i<list.getLength();i++)
				listNodes(list.item(i));
	    }
	    
	}
	
	/**
	 * For each child that has attributes only the first attribute is read, its name choosing the
	 * setter; unknown names are ignored. Both values go through Integer.parseInt, so a non-numeric
	 * value throws NumberFormatException and stops the load. For example a child with
	 * deviceType="3" sets the device type to 3.
	 */
	private void parseDevTypeNode(Node node)
	{
		Node n=null;
		Attr attr=null;
		NamedNodeMap nodeMap;
		NodeList list = node.getChildNodes();
		
		String key,value;
		
			for(int i=0;i<list.getLength();i++)
			{
				n=list.item(i);
				nodeMap=n.getAttributes();
				
				if(n.hasAttributes())
				{
					// nodeMap is only dereferenced after hasAttributes, because a text child has
					// no attribute map; item(0) means a second attribute on the same child is
					// never read.
					attr=(Attr)nodeMap.item(0);
					key=attr.getName();
					value=attr.getValue();
					
					if(key.equals("deviceType"))
						bean.setDevType(Integer.parseInt(value));
					
					if(key.equals("externalBoardType"))
					{
						bean.setExternalBoardType(Integer.parseInt(value));
					}
				}
			}		
	}
	/**
	 * Builds a new document with a device root and appends sections in a fixed order: device type,
	 * system, encoder, optional Ethernet, then mux. The root joins the document only after all
	 * sections are built, and WriteToFile then writes it to the given file.
	 */
	public void saveFile(File file)
	{
		Document doc = createDocument();
		Element root = doc.createElement("device");
		
		root.appendChild(createDevTypeElement(doc));
	    root.appendChild(createSystemInfoElement(doc));
	    root.appendChild(createEncoderElement(doc));
	    // The Ethernet section is written only when the IP bean's own externalBoardType, not the
	    // one written in the device type section, is non-zero; with 0 the file has no such
	    // section, and loading it leaves the IP bean untouched because parseIpInfoNode is never
	    // called.
	    if(bean.getIpInfoBean().getExternalBoardType()!=0)           
	    root.appendChild(createIPInfoElement(doc));
	    root.appendChild(createMuxInfoElement(doc));			
	    doc.appendChild(root);			
		WriteToFile(doc, file);
	}
	
	/**
	 * Writes the two values as separate items children, the layout parseDevTypeNode reads back.
	 */
	private Element createDevTypeElement(Document doc)
	{
		Element rootElement = doc.createElement(Agent3000ECMXContentBean.DEVICE_TYPE);
		
		createElement("items", "deviceType",		String.valueOf(bean.getDevType()), doc, rootElement);
		createElement("items", "externalBoardType",	String.valueOf(bean.getExternalBoardType()), doc, rootElement);
		
		return rootElement;
	}
	
	/**
	 * System fields are strings written as they are; parseSystemNode reads them back without
	 * conversion.
	 */
	private Element createSystemInfoElement(Document doc)
	{
		Element root = doc.createElement(Agent3000ECMXContentBean.SYSTEM_INFO);
		ECMX3000SystemInfoBean systemInfoBean = bean.getSystemInfoBean();
		
		createElement("items", "unitName",systemInfoBean.getUnitName(),doc,root);
		createElement("items", "deviceIp",systemInfoBean.getDeviceIp(),doc,root);
		createElement("items", "subnetMask",systemInfoBean.getSubnetMask(),doc,root);
		createElement("items", "gateway",systemInfoBean.getGateway(),doc,root);
		createElement("items", "trapIp",systemInfoBean.getTrapIp(),doc,root);
		
		return root;
	}
	
	/**
	 * Writes eighteen encoder values, one items child each. parseEncoderInfoNode converts every
	 * value with Integer.parseInt, so each must come out as a decimal integer to reload. The
	 * attribute name videoBitRate maps to the bean's encodingBitRate property in both directions.
	 */
	private Element createEncoderElement(Document doc)
	{
		Element root=doc.createElement(Agent3000ECMXContentBean.ENCODER_INFO);
		ECMX3000VAOutInfoBean encoderInfoBean = bean.getEncoderInfoBean();
		
		createElement("items", "videoSource", ((ECMX3000VAOutInfoBean)encoderInfoBean).getVideoSource(),doc,root);
		createElement("items", "resolution",((ECMX3000VAOutInfoBean)encoderInfoBean).getResolution(),doc,root);
		createElement("items", "gop",((ECMX3000VAOutInfoBean)encoderInfoBean).getGop(),doc,root);
		createElement("items", "gopSize",((ECMX3000VAOutInfoBean)encoderInfoBean).getGopSize(),doc,root);
		createElement("items", "mode",((ECMX3000VAOutInfoBean)encoderInfoBean).getMode(),doc,root);		
		createElement("items", "videoBitRate", ((ECMX3000VAOutInfoBean)encoderInfoBean).getEncodingBitRate(),doc,root);
		createElement("items", "saturationControl",((ECMX3000VAOutInfoBean)encoderInfoBean).getSaturationControl(),doc,root);
		createElement("items", "hueControl",((ECMX3000VAOutInfoBean)encoderInfoBean).getHueControl(),doc,root);		
		createElement("items", "brightnessControl",((ECMX3000VAOutInfoBean)encoderInfoBean).getBrightnessControl(),doc,root);
		createElement("items", "contrastControl",((ECMX3000VAOutInfoBean)encoderInfoBean).getContrastControl(),doc,root);
		createElement("items", "audioSource",((ECMX3000VAOutInfoBean)encoderInfoBean).getAudioSource(),doc,root);		
		createElement("items", "layer",((ECMX3000VAOutInfoBean)encoderInfoBean).getLayer(),doc,root);
		createElement("items", "audioBitRate",((ECMX3000VAOutInfoBean)encoderInfoBean).getAudioBitRate(),doc,root);
		createElement("items", "channel",((ECMX3000VAOutInfoBean)encoderInfoBean).getChannel(),doc,root);
		createElement("items", "sample",((ECMX3000VAOutInfoBean)encoderInfoBean).getSample(),doc,root);
		createElement("items", "audioLevel",((ECMX3000VAOutInfoBean)encoderInfoBean).getAudioLevel(),doc,root);
		createElement("items", "aesGroup",((ECMX3000VAOutInfoBean)encoderInfoBean).getAesGroup(),doc,root);
		createElement("items", "aspectRatio",((ECMX3000VAOutInfoBean)encoderInfoBean).getAspectRatio(),doc,root);
		
		return root;
	}
	
	/**
	 * IP parameters come first and the IPTV block second; parseIpInfoNode dispatches each child by
	 * name, so neither depends on the other's position.
	 */
	private Element createIPInfoElement(Document doc)
	{
		Element root=doc.createElement(Agent3000ECMXContentBean.ETHERNET_INFO);
		
		root.appendChild(createIPParaElement(doc));		
		root.appendChild(createIPTVElement(doc));
		
		return root;
	}
	
	/**
	 * Numeric and string fields are mixed here; on reload externalBoardType, outProtocol, outTppu,
	 * outTtl and outTos are parsed as integers while the three address fields stay strings.
	 */
	private Element createIPParaElement(Document doc)
	{
		ECMX3000IpMoreInfoBean ipBean=bean.getIpInfoBean();
		
		Element root=doc.createElement(Agent3000ECMXContentBean.IP_PARA);
		
		createElement("items","externalBoardType",ipBean.getExternalBoardType(),doc,root);
		createElement("items","outProtocol",ipBean.getOutProtocol(),doc,root);
		createElement("items","outStreamIp",ipBean.getOutStreamIp(),doc,root);
		createElement("items","outTppu",ipBean.getOutTppu(),doc,root);
		createElement("items","outStreamNetMask",ipBean.getOutStreamNetMask(),doc,root);
		createElement("items","outTtl",ipBean.getOutTtl(),doc,root);
		createElement("items","outStreamGateway",ipBean.getOutStreamGateway(),doc,root);
		createElement("items","outTos",ipBean.getOutTos(),doc,root);

		return root;
	}
	
	/**
	 * Writes a count element holding sMaxChannel, then one channel element per index below that
	 * count, each holding a parameter element with four attributes and a program element with one
	 * items child per program. The channel vector must hold at least sMaxChannel entries or get(i)
	 * throws ArrayIndexOutOfBoundsException; entries past the count are left out. For example
	 * sMaxChannel 2 with three stored channels writes indexes 0 and 1 only.
	 */
	private Element createIPTVElement(Document doc)
	{
		IpOutIptvInfo iptvInfo = bean.getIpInfoBean().getIpOutIptvInfo();		
		Element iptvElement = doc.createElement(Agent3000ECMXContentBean.IPTV);
		Element itemsElement=null;
		Element channelElement;
		Element channelPara;
	
		int sMaxChannel = iptvInfo.getSMaxChannel();
		itemsElement=doc.createElement(Agent3000ECMXContentBean.IPTV_CHANNEL_COUNT);
		itemsElement.setAttribute("sMaxChannel", String.valueOf(sMaxChannel));
		iptvElement.appendChild(itemsElement);
		
		for(int i=0;i<sMaxChannel;i++)
		{
			IptvChannelInfo iptvChannel = (IptvChannelInfo)iptvInfo.getIptvChannelInfos().get(i);
			channelElement=doc.createElement(Agent3000ECMXContentBean.IPTV_CHANNEL);
			channelPara=doc.createElement(Agent3000ECMXContentBean.IPTV_CHANNEL_PARA);
			channelPara.setAttribute("channel", String.valueOf(iptvChannel.getChannel()));
			channelPara.setAttribute("filterSwitch",String.valueOf(iptvChannel.getFilterSwitch()));
			channelPara.setAttribute("multicastIp",iptvChannel.getMulticastIp());
			channelPara.setAttribute("multicastUdpPort",String.valueOf(iptvChannel.getMulticastUdpPort()));
			channelElement.appendChild(channelPara);
			
			Vector<ProgramListBean> programs=iptvChannel.getIptvOutProgramInfos();
			// The program element is added even when a channel has no programs, so on reload
			// parseIPProgramNode still gives that channel a fresh empty vector.
			Element programElement = doc.createElement(Agent3000ECMXContentBean.IPTV_PROGRAM);
			for(int j=0;j<programs.size();j++)
				createProgramListElement("items",programs.get(j),doc,programElement);
			channelElement.appendChild(programElement);
			iptvElement.appendChild(channelElement);
		}
		
		return iptvElement;
	}
	
	/**
	 * Parameters are always written; the filter and program parts are added only when their
	 * builders return an element, which happens when the matching list on the first mux output is
	 * non-empty.
	 */
	private Element createMuxInfoElement(Document doc)
	{
		Element root=doc.createElement(Agent3000ECMXContentBean.MUX_INFO);
		
		root.appendChild(createMuxParaElement(doc));		
		Element filter=createPidFilterElement(doc);
		if(filter!=null)
			root.appendChild(filter);		
		Element program=createMuxProgramElement(doc);
		if(program!=null)
			root.appendChild(program);
				
		return root;
	}
	
	/**
	 * tsId, outBitRate and originalNetworkId come from the first MuxOutInfo, so the mux bean must
	 * hold at least one output; parseMuxParaNode writes them back to that same entry.
	 */
	private Element createMuxParaElement(Document doc)
	{
		Element root = doc.createElement(Agent3000ECMXContentBean.MUX_PARA);		
		ECMX3000MuxInfoBean muxInfoBean = bean.getMuxInfoBean();
		
		createElement("items", "encoderPn",muxInfoBean.getEncoderPn(),doc,root);
		createElement("items", "encoderPmtPid",muxInfoBean.getEncoderPmtPid(),doc,root);
		createElement("items", "encoderVideoPid",muxInfoBean.getEncoderVideoPid(),doc,root);
		createElement("items", "encoderAudioPid",muxInfoBean.getEncoderAudioPid(),doc,root);
		createElement("items", "encoderServiceName",muxInfoBean.getEncoderServiceName(),doc,root);
		createElement("items", "tsId",((MuxOutInfo)muxInfoBean.getMuxOutInfos().get(0)).getOutTableHeader().getTsId(),doc,root);
		createElement("items", "packetSize", muxInfoBean.getPacketSize(),doc,root);
		createElement("items", "outBitRate",((MuxOutInfo)muxInfoBean.getMuxOutInfos().get(0)).getOutBitRate(),doc,root);
		createElement("items", "originalNetworkId",((MuxOutInfo)muxInfoBean.getMuxOutInfos().get(0)).getOutTableHeader().getOriginalNetworkId(),doc,root);
		
		return root;		
	}
	
	/**
	 * Returns null for an empty program list so no empty program section is written; a file
	 * without the section keeps whatever program list the first mux output already had on reload,
	 * since parseProgramNode is then never called.
	 */
	private Element createMuxProgramElement(Document doc)
	{
		Vector<ProgramListBean> programs =  ((MuxOutInfo)bean.getMuxInfoBean().getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos();		
		if(programs.size()==0||programs==null)
			return null;
		
		Element root=doc.createElement(Agent3000ECMXContentBean.MUX_PROGRAM);		
		for(int i=0;i<programs.size();i++)
			createProgramListElement("items",programs.get(i),doc,root);
		
		return root;
	}
	
	/**
	 * Same pattern as createMuxProgramElement for the PID filter list: null when empty, otherwise
	 * one items child per mapping.
	 */
	private Element createPidFilterElement(Document doc)
	{
		Vector<AgentPIDInfoMapping> pidFilter =  ((MuxOutInfo)bean.getMuxInfoBean().getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getFilterPids();
		if(pidFilter.size()==0||pidFilter==null)
			return null;
		
		Element root = doc.createElement(Agent3000ECMXContentBean.MUX_FILTER);		
		for(int i=0;i<pidFilter.size();i++)
			createPidMappingElement("items", pidFilter.get(i), doc, root); 
		
		return root;
	}
	
	/**
	 * One items element carries all three mapping values as attributes, unlike the one-attribute
	 * items used elsewhere; parseFilterNode reads every attribute by name, so their order does not
	 * matter.
	 */
	private void createPidMappingElement(String elementName,AgentPIDInfoMapping pidMapping,Document doc,Element root)
	{
		Element itemsElement = doc.createElement(elementName);					
		itemsElement.setAttribute("channel",String.valueOf(pidMapping.getChannel()));
		itemsElement.setAttribute("old_pid",String.valueOf(pidMapping.getOld_pid()));
		itemsElement.setAttribute("new_pid",String.valueOf(pidMapping.getNew_pid()));
		root.appendChild(itemsElement);
	}
	
	// Writes an int attribute through the string-based helper
	private void createElement(String elementName,String attributeName,int intValue,Document doc,Element root)
	{
		FileConnector.createElement(elementName, attributeName, String.valueOf(intValue), doc, root);
	}
	
	
	/**
	 * Copies the string value of each attribute-bearing child into the system bean, keyed on the
	 * first attribute's name; unmatched names are skipped and nothing is converted, so a bad value
	 * cannot make this section throw.
	 */
	private void parseSystemNode(Node node)
	{

		Node n=null;
		Attr attr=null;
		NamedNodeMap nodeMap;
		NodeList list = node.getChildNodes();
		
		String key;
		String value;
		
		ECMX3000SystemInfoBean systemInfoBean=bean.getSystemInfoBean();
		
		for(int i=0;i<list.getLength();i++)
		{
			n=list.item(i);
			nodeMap=n.getAttributes();
			
			if(n.hasAttributes())
			{
				attr=(Attr)nodeMap.item(0);
				key=attr.getName();
				value=attr.getValue();
			
				if(key.equals("unitName"))
					systemInfoBean.setUnitName(value);
		    
				else if(key.equals("deviceIp"))			
					systemInfoBean.setDeviceIp(value);    	   		

		        else if(key.equals("subnetMask"))
		        	systemInfoBean.setSubnetMask(value);      	
		        
		        else if(key.equals("gateway"))
		        	systemInfoBean.setGateway(value);

		        else if(key.equals("trapIp"))
		        	systemInfoBean.setTrapIp(value);
				
			}

		}			
	}
	
	/**
	 * Each child's first attribute value is parsed to int before the key is checked, so even an
	 * unrecognised attribute with a non-numeric value throws NumberFormatException; a recognised
	 * key then selects one of eighteen setters.
	 */
	private void parseEncoderInfoNode(Node node)
	{
		Node node1=null;
		Attr attr=null;
		NamedNodeMap nodeMap;
		NodeList list = node.getChildNodes();
		
		String key;
		int value;
		
		ECMX3000VAOutInfoBean encoderInfoBean=bean.getEncoderInfoBean();
		
		for(int i=0;i<list.getLength();i++)
		{
			node1=list.item(i);
			nodeMap=node1.getAttributes();
			
			if(node1.hasAttributes())
			{
			attr=(Attr)nodeMap.item(0);
			key=attr.getName();
			value=Integer.parseInt(attr.getValue());
			
			if(key.equals("videoSource"))	
			 
				encoderInfoBean.setVideoSource(value);
		    
			else if(key.equals("resolution"))			
				encoderInfoBean.setResolution(value);   	   		

		    else if(key.equals("gop"))
		    	encoderInfoBean.setGop(value);    
		    
		    else if(key.equals("gopSize"))
		    	encoderInfoBean.setGopSize(value);
		    
		    else if(key.equals("mode"))
		    	encoderInfoBean.setMode(value);
		    
		    else if(key.equals("videoBitRate"))
		    	encoderInfoBean.setEncodingBitRate(value);
		    
		    else if(key.equals("saturationControl"))
		    	encoderInfoBean.setSaturationControl(value);
		    
		    else if(key.equals("hueControl"))
		    	encoderInfoBean.setHueControl(value);
		    
		    else if(key.equals("brightnessControl"))
		    	encoderInfoBean.setBrightnessControl(value);
		    
		    else if(key.equals("contrastControl"))
		    	encoderInfoBean.setContrastControl(value);
		    
		    else if(key.equals("audioSource"))
		    	encoderInfoBean.setAudioSource(value);

		    else if(key.equals("layer"))
		    	encoderInfoBean.setLayer(value);
		    
		    else if(key.equals("audioBitRate"))
		    	encoderInfoBean.setAudioBitRate(value);
		    
		    else if(key.equals("channel"))
		    	encoderInfoBean.setChannel(value);
		    
		    else if(key.equals("sample"))
		    	encoderInfoBean.setSample(value);
		    
		    else if(key.equals("audioLevel"))
		    	encoderInfoBean.setAudioLevel(value);
		    
		    else if(key.equals("aesGroup"))
		    	encoderInfoBean.setAesGroup(value);
		    
		    else if(key.equals("aspectRatio"))
		    	encoderInfoBean.setAspectRatio(value);
			}
		}		
	}

	/**
	 * Skips text children and routes the IP parameter and IPTV children to their parsers; any
	 * other child name is ignored.
	 */
	private void parseIpInfoNode(Node node)
	{
		String nodeName;
		Node node1;
		NodeList list=node.getChildNodes();
		int size=list.getLength();
		for(int i=0;i<size;i++)
		{
			node1=list.item(i);					
			if(isTextNode(node1))
				continue;	
			
			nodeName=node1.getNodeName();			
			if(nodeName.equals(Agent3000ECMXContentBean.IP_PARA))
				parseIpParaNode(node1);
			
			if(nodeName.equals(Agent3000ECMXContentBean.IPTV))
				parseIptvNode(node1);
		}
	}
	
	/**
	 * Children without attributes, such as whitespace text, are skipped; only the first attribute
	 * of each remaining child is read.
	 */
	private void parseIpParaNode(Node node)
	{
		ECMX3000IpMoreInfoBean ipOutBean=bean.getIpInfoBean();
		NodeList list=node.getChildNodes();
		int size=list.getLength();
		Node n;
		NamedNodeMap attrMap;
		Attr attr;
		String key;
		String value;
		
		for(int ii=0;ii<size;ii++)
		{
			n=list.item(ii);			
			attrMap=n.getAttributes();
			if(!n.hasAttributes())
				continue;
					
			attr=(Attr)attrMap.item(0);
			key=attr.getName();
			value=attr.getValue();	
				
			if(key.equals("externalBoardType"))
			{
				ipOutBean.setExternalBoardType(Integer.parseInt(value));
			}
			
			else if(key.equals("outProtocol"))
			{
				ipOutBean.setOutProtocol(Integer.parseInt(value));
			}
			
			else if(key.equals("outStreamIp"))
			{
				ipOutBean.setOutStreamIp(value);
			}
			
			else if(key.equals("outTppu"))
			{
				ipOutBean.setOutTppu(Integer.parseInt(value));
			}
			
			else if(key.equals("outStreamNetMask"))
			{
				ipOutBean.setOutStreamNetMask(value);
			}
				
			else if(key.equals("outTtl"))
			{
				ipOutBean.setOutTtl(Integer.parseInt(value));
			}
			
			else if(key.equals("outStreamGateway"))
			{
				ipOutBean.setOutStreamGateway(value);
			}
			
			else if(key.equals("outTos"))
			{				
				ipOutBean.setOutTos(Integer.parseInt(value));
			}
		}		
	}
	
	/**
	 * Installs a fresh IpOutIptvInfo with an empty channel vector on the IP bean before reading
	 * children, replacing any earlier IPTV data; parseChannelNode and getCurrentChannel reach this
	 * object through the bean, so it must be set first. The sMaxChannel read here is not checked
	 * against the number of channel elements that follow, yet createIPTVElement later loops up to
	 * it.
	 */
	private void parseIptvNode(Node node)
	{		
		IpOutIptvInfo ipOutIptvInfo=new IpOutIptvInfo();		
		ipOutIptvInfo.setIptvChannelInfos(new Vector<IptvChannelInfo>());
		bean.getIpInfoBean().setIpOutIptvInfo(ipOutIptvInfo);
		
		String nodeName;
		
		NodeList list=node.getChildNodes();
		
		Node node1;
		
		NamedNodeMap nodeMap;
		Attr attr;
		String key;
		String value;
		
		int size=list.getLength();
		for(int i=0;i<size;i++)
		{
			node1=list.item(i);
			if(isTextNode(node1))
				continue;
			
			nodeName=node1.getNodeName();

			if(nodeName.equals(Agent3000ECMXContentBean.IPTV_CHANNEL_COUNT))
			{
				nodeMap=node1.getAttributes();
				int len=nodeMap.getLength();
				// All attributes of the count element are scanned, so sMaxChannel is found even if
				// other attributes come before it.
				for(int jj=0;jj<len;jj++)
				{
					attr=(Attr)nodeMap.item(jj);
					key=attr.getNodeName();
					value=attr.getValue();
					if(key.equals("sMaxChannel"))
						ipOutIptvInfo.setSMaxChannel(Integer.parseInt(value));
				}
			}
			
			if(nodeName.equals(Agent3000ECMXContentBean.IPTV_CHANNEL))
				parseChannelNode(node1);			
		}	
	}
	
	/**
	 * Creates the channel and appends it to the installed vector before reading its children;
	 * parseIPProgramNode finds it again as the last element, so appending later would attach
	 * programs to the previous channel or fail on an empty vector.
	 */
	private void parseChannelNode(Node node)
	{
		IptvChannelInfo iptvChannelInfo = new IptvChannelInfo();
		iptvChannelInfo.setIptvOutProgramInfos(new Vector<ProgramListBean>());
		
		bean.getIpInfoBean().getIpOutIptvInfo().getIptvChannelInfos().add(iptvChannelInfo);
		
		String nodeName;
		
		int size;
		Node node1;
		NodeList list;
		NamedNodeMap nodeMap;
		String key;
		String value;
		Attr attr;
		
		list=node.getChildNodes();
		size=list.getLength();
		for(int ii=0;ii<size;ii++)
		{
			node1=list.item(ii);
			nodeName=node1.getNodeName();
			
			if(isTextNode(node1))
				continue;
			
			if(nodeName.equals(Agent3000ECMXContentBean.IPTV_CHANNEL_PARA))
			{
				nodeMap=node1.getAttributes();
				int len=nodeMap.getLength();
				// Reads all four parameters by name from one element; a missing attribute leaves
				// that field as the new IptvChannelInfo holds it.
				for(int jj=0;jj<len;jj++)
				{
					attr=(Attr)nodeMap.item(jj);
					key=attr.getNodeName();
					value=attr.getValue();
					
					if(key.equals("channel"))
						iptvChannelInfo.setChannel(Integer.parseInt(value));
					
					else if(key.equals("filterSwitch"))
						iptvChannelInfo.setFilterSwitch(Integer.parseInt(value));
					
					else if(key.equals("multicastIp"))
						iptvChannelInfo.setMulticastIp(value);
					
					else if(key.equals("multicastUdpPort"))
						iptvChannelInfo.setMulticastUdpPort(Integer.parseInt(value));
				}
			}
			if(nodeName.equals(Agent3000ECMXContentBean.IPTV_PROGRAM))
				parseIPProgramNode(node1);
		}
	}
	
	/**
	 * Replaces the empty program vector set by parseChannelNode with a new one and fills it with
	 * one ECMX3000ProgramListBean per non-text child, whose attributes parseProgramAttrs copies
	 * in.
	 */
	private void parseIPProgramNode(Node node)
	{
		Vector<ProgramListBean> programs = new Vector<ProgramListBean>();
		getCurrentChannel().setIptvOutProgramInfos(programs);
		
		Node node2;
		int size2;
		NodeList list2;
		
		list2=node.getChildNodes();
		size2=list2.getLength();
		
		for(int i=0;i<size2;i++)
		{
				node2=list2.item(i);
				if(isTextNode(node2))
					continue;		
					
				{
					// This local named bean hides the content bean field for the rest of the
					// block, so any field access added here needs this.bean.
					ECMX3000ProgramListBean bean = new ECMX3000ProgramListBean();
					NamedNodeMap attrs=node2.getAttributes();
					parseProgramAttrs(attrs,bean);
					programs.add(bean);
				}				
		}
	}
	
	/**
	 * Returns the most recently appended channel; lastElement throws NoSuchElementException if no
	 * channel has been added yet.
	 */
	private IptvChannelInfo getCurrentChannel()
	{
		ECMX3000IpMoreInfoBean ipInfoBean = bean.getIpInfoBean();
		IpOutIptvInfo ipOutIptvInfo=ipInfoBean.getIpOutIptvInfo();
		return (IptvChannelInfo)ipOutIptvInfo.getIptvChannelInfos().lastElement();		
	}

	/**
	 * Dispatches mux children by name; the parameter, filter and program parts are each optional
	 * in the file.
	 */
	private void parseMuxInfoNode(Node node)
	{
		String nodeName;
		Node node1;
		NodeList list=node.getChildNodes();
		int size=list.getLength();
		
		for(int i=0;i<size;i++)
		{
			node1=list.item(i);
			if(isTextNode(node1))
				continue;	
			
			nodeName=node1.getNodeName();			
			if(nodeName.equals(Agent3000ECMXContentBean.MUX_PARA))
				parseMuxParaNode(node1);
			
			if(nodeName.equals(Agent3000ECMXContentBean.MUX_FILTER))
				parseFilterNode(node1);
			
			if(nodeName.equals(Agent3000ECMXContentBean.MUX_PROGRAM))
				parseProgramNode(node1);
		}		
	}
	
	/**
	 * Reads the first attribute of each child; three keys go into the first MuxOutInfo and its
	 * table header, which must already exist because this method creates no output entry.
	 */
	private void parseMuxParaNode(Node node)
	{
		ECMX3000MuxInfoBean muxInfoBean= bean.getMuxInfoBean();
		NodeList list=node.getChildNodes();
		int size=list.getLength();
		Node n;
		NamedNodeMap attrMap;
		Attr attr;
		String key;
		String value;
		
		for(int i=0;i<size;i++)
		{
			n=list.item(i);			
			attrMap=n.getAttributes();
			if(n.hasAttributes())
			{
				attr=(Attr)attrMap.item(0);
				key=attr.getName();
				value=attr.getValue();
			
				if(key.equals("encoderPn"))
					muxInfoBean.setEncoderPn(Integer.parseInt(value));
			
				else if(key.equals("encoderPmtPid"))
					muxInfoBean.setEncoderPmtPid(Integer.parseInt(value));
			
				else if(key.equals("encoderVideoPid"))
					muxInfoBean.setEncoderVideoPid(Integer.parseInt(value));
			
				else if(key.equals("encoderAudioPid"))
					muxInfoBean.setEncoderAudioPid(Integer.parseInt(value));
			
				else if(key.equals("encoderServiceName"))
					muxInfoBean.setEncoderServiceName(value);
			
				else if(key.equals("tsId"))
					((MuxOutInfo)muxInfoBean.getMuxOutInfos().get(0)).getOutTableHeader().setTsId(Integer.parseInt(value));
				
				else if(key.equals("packetSize"))			
					muxInfoBean.setPacketSize(Integer.parseInt(value));				
					
				else if(key.equals("outBitRate"))
					((MuxOutInfo)muxInfoBean.getMuxOutInfos().get(0)).setOutBitRate(Integer.parseInt(value));
			
				else if(key.equals("originalNetworkId"))
					((MuxOutInfo)muxInfoBean.getMuxOutInfos().get(0)).getOutTableHeader().setOriginalNetworkId(Integer.parseInt(value));
			}						
		}
	}
	
	
	/**
	 * Replaces the filter list on the first mux output with a new vector, then turns each
	 * attribute-bearing child into one AgentPIDInfoMapping; text nodes fail hasAttributes and are
	 * skipped without an isTextNode check. Example: a child with channel 1, old_pid 256 and
	 * new_pid 512 yields a mapping holding those three values.
	 */
	private void parseFilterNode(Node node)
	{
		Vector<AgentPIDInfoMapping> pidFilters=new Vector<AgentPIDInfoMapping>();
		((MuxOutInfo)bean.getMuxInfoBean().getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().setFilterPids(pidFilters);
		
		NodeList list=node.getChildNodes();
		AgentPIDInfoMapping pidMapping ;
		NamedNodeMap attrs;
		Attr attr;
		String key;
		String value;
		
		for(int i=0;i<list.getLength();i++)
		{		 
			if(list.item(i).hasAttributes())
			{
				pidMapping = new AgentPIDInfoMapping();
				attrs=list.item(i).getAttributes();
				for(int ii=0;ii<attrs.getLength();ii++)
				{
					attr=(Attr)attrs.item(ii);
					key = attr.getName();
					value = attr.getValue();
					if(key.equals("channel"))
						pidMapping.setChannel(Integer.parseInt(value));
				
					else if(key.equals("new_pid"))
						pidMapping.setNew_pid(Integer.parseInt(value));
				
					else if(key.equals("old_pid"))
						pidMapping.setOld_pid(Integer.parseInt(value));
				}							
				// A mapping is added even if none of its attributes matched, keeping one list
				// entry per attribute-bearing child.
				pidFilters.add(pidMapping);				
			}			
		}			
	}
	
	/**
	 * Replaces the output program list on the first mux output and fills it with one
	 * ECMX3000ProgramListBean per element child that has attributes; an element without attributes
	 * is dropped.
	 */
	private void parseProgramNode(Node node)
	{
		Vector<ProgramListBean> outPrograms = new Vector<ProgramListBean>();
		((MuxOutInfo)bean.getMuxInfoBean().getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().setOutProgramInfos(outPrograms);
		
		NodeList list=node.getChildNodes();
		Node node2;
		ECMX3000ProgramListBean programListBean;
		NamedNodeMap attrs;
		
		for(int i=0;i<list.getLength();i++)
		{
			node2=list.item(i);
			if(isTextNode(node2))
				continue;			
			if(list.item(i).hasAttributes())
			{
				attrs=list.item(i).getAttributes();
				programListBean = new ECMX3000ProgramListBean();
				parseProgramAttrs(attrs,programListBean);
				outPrograms.add(programListBean);
			}
		}
	}
}
