/*
 * Loads and saves one device's settings as an XML document made of section elements that hold
 * items elements. Loading starts at listNodes, which walks the DOM tree recursively and hands each
 * section whose name matches a constant of Agent4000MXContentBean to its parse method. Each parse
 * method reads the first attribute of every child as the setting key and writes the value into a
 * sub-bean; list entries go through parsePidFilterNode or parseProgramFilterNode. Saving runs the
 * other way: saveFile builds one section per create method from the same bean and writes the
 * document with the inherited WriteToFile. Load and save share only the bean, so the key strings
 * in each parse and create pair must stay identical.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.loadAndSave;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXAsiInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXBasicInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXFilesInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXIpInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXOutputMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXQPSKInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileConnector;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.io.File;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Extends FileConnector, which supplies the createDocument, WriteToFile and five-argument
 * createElement helpers used below.
 */
public class Agent4000MXFileConnector extends FileConnector {

	private Logger logger = Logger.getLogger(getClass());
	/**
	 * The content model that both directions work on; the parse methods fetch its sub-beans and
	 * change them in place.
	 */
	private Agent4000MXContentBean bean = null;
	/**
	 * Keeps the given bean itself, so a load changes the caller's object directly and a save reads
	 * its current state.
	 */
	public Agent4000MXFileConnector(Agent4000MXContentBean bean){
		this.bean = bean;
	}
	/**
	 * Checks the node's name against the section constants, then recurses into every child, so
	 * sections are found at any depth, including under the root device element. The children of a
	 * matched section are visited again by the recursion after parsing, but they are parsed again
	 * only if their own name equals a section constant. Names are compared case-sensitively by
	 * String.equals. Whitespace text nodes are visited too and simply end the recursion.
	 */
	public void listNodes(Node basicNode) {

		String nodeName = basicNode.getNodeName();
		if (nodeName.equals(Agent4000MXContentBean.DEVICE_TYPE))
			parseDeviceTypeNode(basicNode);
		if (nodeName.equals(Agent4000MXContentBean.SYSTEM_SETTING))
			parseSystemNode(basicNode);
		if (nodeName.equals(Agent4000MXContentBean.OUPUT_SETTING))
			parseOuputNode(basicNode);
		if (nodeName.equals(Agent4000MXContentBean.ASI_IN))
			parseAsiInNode(basicNode);
		if (nodeName.equals(Agent4000MXContentBean.IP_IN))
			parseIpInNode(basicNode);
		if (nodeName.equals(Agent4000MXContentBean.QPSK_IN))
			parseQPSKInNode(basicNode);
		if (nodeName.equals(Agent4000MXContentBean.FIlE_IN))
			parseFileInNode(basicNode);
		NodeList nodeList = basicNode.getChildNodes();
		if (nodeList.getLength() > 0) {
			for (int j = 0; j < nodeList.getLength(); j++)
				listNodes(nodeList.item(j));
		} else
			return;
	}
	
	
	/**
	 * Builds a fresh document with a device root and appends the sections in a fixed order: type,
	 * system, asi, file, ip, output, qpsk. Loading matches sections by name, so this order only
	 * affects the file layout. The type section is always written, so bean.getDeviceType() must be
	 * set. A sub-bean that is null leaves its section out, and a later load of that file then
	 * leaves that part of the bean untouched.
	 */
	public void saveFile(File file) {
		Document doc = createDocument();
		Element root = doc.createElement("device");

		root.appendChild(createDevTypeElement(doc));
		if (bean.getBasicBean() != null)
			root.appendChild(createSystemElement(doc)); // reateSystemElement部分属性还是从basic传递
		if (bean.getAsiInBean() != null)
			root.appendChild(createASIInElement(doc));
		if (bean.getFileInBean() != null)
			root.appendChild(createFileInElement(doc));
		if (bean.getIpInBean() != null)	
			root.appendChild(createIpInElement(doc));
		if (bean.getOutputBean() != null)
			root.appendChild(createOutputElement(doc));
		if (bean.getQpskInBean() != null)
			root.appendChild(createQPSKInElement(doc));
		doc.appendChild(root);
		WriteToFile(doc, file);
			
		}
	
	/**
	 * Looks only at the first attribute of each child; an item whose first attribute is deviceType
	 * sets the device type, for example deviceType="3" gives 3. A value that is not a decimal
	 * integer throws NumberFormatException, which ends the whole load.
	 */
	public void parseDeviceTypeNode(Node deviceTypeNode) {

		NodeList nodes = deviceTypeNode.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			NamedNodeMap attributes = node.getAttributes();
			// Text nodes between elements have no attributes, so this check skips them before
			// their null attribute map is used.
			if (node.hasAttributes()) {
				Attr attribute = (Attr) attributes.item(0);
				String name = attribute.getName();
				String value = attribute.getValue();
				if (name.equals("deviceType")) {
					bean.setDeviceType( Integer.parseInt(value));
					logger.info("deviceType-------- " + bean.getDeviceType());
				} 
			}
		}
	}

	/**
	 * Copies five string settings into the existing basic sub-bean, which must be non-null before
	 * loading. Unknown keys are ignored. Nothing is reset first, so keys absent from the file keep
	 * whatever the sub-bean held before.
	 */
	public void parseSystemNode(Node systemNode) {

		AgentUDI4000MXBasicInfoBean infoBean = bean.getBasicBean();
		NodeList nodes = systemNode.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			NamedNodeMap attributes = node.getAttributes();
			if (node.hasAttributes()) {
				Attr attribute = (Attr) attributes.item(0);
				String name = attribute.getName();
				String value = attribute.getValue();
				if (name.equals("unitName")) {
					infoBean.setUnitName(value);
					logger.info("unitName -------- " + value);
				} else if (name.equals("gateway")) {
					infoBean.setGateway(value);
					logger.info("gateway -------- " + value);
				} else if (name.equals("deviceIP")) {
					infoBean.setDeviceIP(value);
					logger.info("deviceIP -------- " + value);
				} else if (name.equals("subnetMask")) {
					infoBean.setSubnetMask(value);
					logger.info("subnetMask -------- " + value);
				} else if (name.equals("trapIp")) {
					infoBean.setTrapIP(value);
					logger.info("trapIp -------- " + value);
				} 
			}
		}
	}
	/**
	 * Replaces both list vectors with empty ones before reading, so loading the same file twice
	 * gives the same entries instead of doubling them. Scalar keys are parsed as integers, and
	 * s_tsid feeds the transport stream id preference. Each child whose first attribute is
	 * a_pidInfos or a_programFilterInfos adds exactly one entry, so three such items give a list
	 * of size three, kept in document order.
	 */
	public  void parseQPSKInNode( Node qpskInNode ) {
		AgentUDI4000MXQPSKInInfoBean inputInfoBean = bean.getQpskInBean();
		inputInfoBean.setPidInfos(new Vector<AgentPIDInfoMapping>());
		inputInfoBean.setFileProgramFilterInfos(new Vector<ProgramFilterInfo>());
		NodeList nodes = qpskInNode.getChildNodes();
		for (int i=0; i<nodes.getLength() ; i++) {
			Node node = nodes.item(i);
			NamedNodeMap attributes= node.getAttributes();
			if ( node.hasAttributes() ) {
				// The first attribute gives the key, and for list entries it also chooses which
				// helper reads the remaining attributes.
				Attr attribute = (Attr)attributes.item(0);
				String name = attribute.getName();
				String value = attribute.getValue();
				if ( name.equals("s_lnbFrequency") ) {
					inputInfoBean.setS_lnbFrequency(Integer.parseInt(value));
					logger.info( "s_lnbFrequency -------- " + value );
				} else if ( name.equals("s_satFrequency") ) {
					inputInfoBean.setS_satFrequency( Integer.parseInt(value));
					logger.info( "s_satFrequency -------- " + value );
				} else if ( name.equals("s_symbolRate") ) {
					inputInfoBean.setS_symbolRate( Integer.parseInt(value));
					logger.info( "s_symbolRate -------- " + value );
				} else if ( name.equals("s_lnbVoltage") ) {
					inputInfoBean.setS_lnbVoltage( Integer.parseInt(value));
					logger.info( "s_lnbVoltage -------- " + value );
				} else if ( name.equals("s_lnb22KHz") ) {
					inputInfoBean.setS_lnb22KHz( Integer.parseInt(value));
					logger.info( "s_lnb22KHz -------- " + value );
				} else if (name.equals("s_tsid")){
					inputInfoBean.setTsIdPreference(Integer.parseInt(value));
				}else if ( name.equals("a_pidInfos") ) {
					parsePidFilterNode ( attributes , inputInfoBean.getPidInfos() ) ;
					logger.info( "a_pidInfos size-------- " + inputInfoBean.getPidInfos().size() );
				} else if (name.equals("a_programFilterInfos") ) {
					parseProgramFilterNode( attributes , inputInfoBean.getFileProgramFilterInfos());
					logger.info("a_programFilterInfos  size-------- "+ inputInfoBean.getFileProgramFilterInfos().size());
				}
			}
		}
	}
	/**
	 * Follows the QPSK loader, with in_tsid as the only scalar key. The pid and program lists are
	 * reset to empty vectors first, then filled with one entry per marker item.
	 */
	public void parseAsiInNode( Node asiInNode) {
		AgentUDI4000MXAsiInInfoBean inputInfoBean = bean.getAsiInBean();
		inputInfoBean.setPidInfos( new Vector<AgentPIDInfoMapping>()  );
		inputInfoBean.setFileProgramFilterInfos( new Vector<ProgramFilterInfo>()  );
		NodeList nodes = asiInNode.getChildNodes();
		for (int i=0; i<nodes.getLength() ; i++) {
			Node node = nodes.item(i);
			NamedNodeMap attributes= node.getAttributes();
			if ( node.hasAttributes() ) {
				Attr attribute = (Attr)attributes.item(0);
				String name = attribute.getName();
				String value = attribute.getValue();
				if ( name.equals("in_tsid") ) {
					inputInfoBean.setTsIdPreference(Integer.parseInt(value));
				}else if ( name.equals("a_pidInfos") ) {
					parsePidFilterNode ( attributes , inputInfoBean.getPidInfos() ) ;
					logger.info( "a_pidInfos size-------- " + inputInfoBean.getPidInfos().size() );
				} else if (name.equals("a_programFilterInfos") ) {
					parseProgramFilterNode( attributes , inputInfoBean.getFileProgramFilterInfos());
					logger.info("a_programFilterInfos  size-------- "+ inputInfoBean.getFileProgramFilterInfos().size());
				}
			}
		}
	}
	/**
	 * Builds one program entry from every attribute of an item except the marker that the caller
	 * matched at index 0. Each recognized name sets its field; unknown names are skipped, and
	 * missing ones leave the ProgramFilterInfo defaults. The entry is appended even if none of its
	 * attributes was recognized.
	 */
	public  void parseProgramFilterNode( NamedNodeMap attributes , Vector<ProgramFilterInfo> programFilterInfos) {
		ProgramFilterInfo program = new ProgramFilterInfo();
		Attr attribute = null;
		String name = null;
		String value = null;
		// Index 0 holds the a_programFilterInfos marker, which carries no data, so the loop starts
		// at 1.
		for ( int j=1 ; j< attributes.getLength() ; j++ ) {
			attribute = (Attr)attributes.item(j);
			name=attribute.getName();
			value = attribute.getValue();
			if ( name.equals("channel") ) {
				program.setChannel( Integer.parseInt(value) ) ;
			}
			// channel, sidIn and sidOut must be decimal integers, or the load stops with
			// NumberFormatException; serviceName and the ECM values stay strings.
			if ( name.equals("sidIn")) {
				program.setIn_serviceId(Integer.parseInt(value));
			}
			if ( name.equals("serviceName") ) {
				program.setServiceName(value);
			}
			if ( name.equals("selected")) {
				
			}
			if ( name.equals("sidOut")) {
				program.setOut_serviceId(Integer.parseInt(value));
			}
			if ( name.equals("ecmStart")) {
				program.setEcmStart(value);
			}
			if ( name.equals("ecmStop")) {
				program.setEcmStop(value);			
			}
		}
		logger.info("channel=" +program.getChannel() + " serviceName=" + program.getServiceName() + " sidIn=" + program.getIn_serviceId() );
		// Appends to the caller's vector in place, which is why callers pass the sub-bean's own
		// list.
		programFilterInfos.addElement(program);
	}
	/**
	 * Builds one PID remapping the same way, skipping the a_pidInfos marker at index 0. pidIn
	 * becomes the old PID, pidOut the new one and channel the channel. For example, an item with
	 * channel="1" pidIn="256" pidOut="512" adds a mapping from 256 to 512 on channel 1.
	 */
	public void parsePidFilterNode( NamedNodeMap attributes , Vector<AgentPIDInfoMapping> pidInfos) {
		AgentPIDInfoMapping pidMapping = new AgentPIDInfoMapping();
		for ( int j =1 ; j< attributes.getLength() ; j++ ) {
			Attr attribute = (Attr)attributes.item(j);
			String pidName=attribute.getName();
			String pidValue = attribute.getValue();
			if ( pidName.equals("pidIn")) {
				pidMapping.setOld_pid(Integer.parseInt(pidValue));
			}
			if ( pidName.equals("pidOut")){
				pidMapping.setNew_pid(Integer.parseInt(pidValue));
			}
			if ( pidName.equals("channel")) {
				pidMapping.setChannel(Integer.parseInt(pidValue));
			}
		}
		logger.info("channel=" +pidMapping.getChannel() + " pidIn=" + pidMapping.getOld_pid() + " pidOut=" + pidMapping.getNew_pid() );
		pidInfos.addElement(pidMapping);
	}
	/**
	 * The address, netmask, gateway, MAC and multicast address stay strings, while the port, the
	 * protocol and in_tsid are parsed as integers and throw on non-numeric text. The two lists are
	 * reset and rebuilt as in the QPSK and ASI loaders.
	 */
	public void parseIpInNode( Node ipInNode ) {
		AgentUDI4000MXIpInInfoBean inputInfoBean = bean.getIpInBean();
		inputInfoBean.setPidInfos( new Vector<AgentPIDInfoMapping>()  );
		inputInfoBean.setFileProgramFilterInfos( new Vector<ProgramFilterInfo>()  );
		NodeList nodes = ipInNode.getChildNodes();
		for (int i=0; i<nodes.getLength() ; i++) {
			Node node = nodes.item(i);
			NamedNodeMap attributes= node.getAttributes();
			if ( node.hasAttributes() ) {
				Attr attribute = (Attr)attributes.item(0);
				String name = attribute.getName();
				String value = attribute.getValue();
				if ( name.equals("in_streamIP") ) {
					inputInfoBean.setIn_streamIP(value);
				} else if ( name.equals("in_streamNetmask") ) {
					inputInfoBean.setIn_streamNetmask(value);
				} else if ( name.equals("in_streamGateway") ) {
					inputInfoBean.setIn_streamGateway(value);
				} else if ( name.equals("in_streamMacAddress") ) {
					inputInfoBean.setIn_streamMacAddress(value);
				} else if ( name.equals("in_multicastIP") ) {
					inputInfoBean.setIn_multicastIP(value);
				} else if ( name.equals("in_multicastUDPPort") ) {
					inputInfoBean.setIn_multicastUDPPort(Integer.parseInt(value));
				} else if ( name.equals("in_protocol") ) {
					inputInfoBean.setIn_protocol(Integer.parseInt(value));
				}else if ( name.equals("in_tsid")) {
					inputInfoBean.setTsIdPreference(Integer.parseInt(value));
				}else if ( name.equals("a_pidInfos") ) {
					parsePidFilterNode ( attributes , inputInfoBean.getPidInfos() ) ;
					logger.info( "a_pidInfos size-------- " + inputInfoBean.getPidInfos().size() );
				} else if (name.equals("a_programFilterInfos") ) {
					parseProgramFilterNode( attributes ,  inputInfoBean.getFileProgramFilterInfos());
					logger.info("a_programFilterInfos  size-------- "+ inputInfoBean.getFileProgramFilterInfos().size());
				}
			}
		}
	}
	/**
	 * Stores four path strings. The sdtFilePath and ghostFilePath keys fill the folder-path
	 * fields, and createFileInElement writes those fields back under the same keys, so the round
	 * trip holds only while both sides change together. Nothing is reset, so absent keys keep
	 * their earlier values.
	 */
	public void parseFileInNode(Node fileInNode) {

		AgentUDI4000MXFilesInInfoBean infoBean = bean.getFileInBean();
		NodeList nodes = fileInNode.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			NamedNodeMap attributes = node.getAttributes();
			if (node.hasAttributes()) {
				Attr attribute = (Attr) attributes.item(0);
				String name = attribute.getName();
				String value = attribute.getValue();
				if (name.equals("catFilePath")) {
					infoBean.setCatFilePath(value);
				} else if (name.equals("sdtFilePath")) {
					infoBean.setSdtFolderPath(value);
				} else if (name.equals("nitFilePath")) {
					infoBean.setNitFilePath(value);
				} else if (name.equals("ghostFilePath")) {
					infoBean.setGhostFolderPath(value);
				} 
			}
		}
	}
	/**
	 * Loads six integer output settings into the existing output sub-bean. Keys are matched by
	 * name, so the order in which createOutputElement writes them, with outAsi1Overflow before
	 * outAsi1OriginalNetworkId, does not matter here.
	 */
	public void parseOuputNode(Node ouputNode) {

		AgentUDI4000MXOutputMuxInfoBean infoBean = bean.getOutputBean();
		NodeList nodes = ouputNode.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			NamedNodeMap attributes = node.getAttributes();
			if (node.hasAttributes()) {
				Attr attribute = (Attr) attributes.item(0);
				String name = attribute.getName();
				String value = attribute.getValue();
				if (name.equals("outAsi1MuxBitRate")) {
					infoBean.setOutAsi1MuxBitRate( Integer.parseInt(value));	
				} else if (name.equals("outAsi1PacketFormat")) {
					infoBean.setOutAsi1PacketFormat(Integer.parseInt(value));
				} else if (name.equals("outAsi1TsId")) {
					infoBean.setOutAsi1TsId ( Integer.parseInt(value));
				}else if (name.equals("outAsi2Source")) {
					infoBean.setOutAsi2Source( Integer.parseInt(value));
				} else if (name.equals("outAsi1OriginalNetworkId")) {
					infoBean.setOutAsi1OriginalNetworkId( Integer.parseInt(value));
				} else if ( name.equals("outAsi1Overflow") )
					infoBean.setOutAsi1Overflow(Integer.parseInt(value));
			}
		}
	}
	/**
	 * Writes one PID mapping as an element with the a_pidInfos marker, then channel, pidIn and
	 * pidOut as decimal text, and appends it to the section. The loader recognizes the entry only
	 * when the marker comes back as attribute 0 of the element's map.
	 */
	public void createElement( String name , AgentPIDInfoMapping pidMapping , Document doc , Element root ) {
		Element elements = doc.createElement( name );
		elements.setAttribute("a_pidInfos", "");
		elements.setAttribute("channel", new Integer( pidMapping.getChannel() ).toString());
		elements.setAttribute("pidIn", new Integer(pidMapping.getOld_pid()).toString());
		elements.setAttribute("pidOut", new Integer(pidMapping.getNew_pid()).toString());
		root.appendChild(elements);
	}
	/**
	 * Writes one program filter entry in the same shape, with the a_programFilterInfos marker and
	 * channel, sidIn and serviceName always set.
	 */
	public void createElement( String name , ProgramFilterInfo program , Document doc , Element root ) {
		Element elements = doc.createElement( name );
		elements.setAttribute("a_programFilterInfos", "");
		elements.setAttribute("channel", new Integer(program.getChannel()).toString());
		elements.setAttribute("sidIn", new Integer(program.getIn_serviceId()).toString());
		elements.setAttribute("serviceName", program.getServiceName());
		// Both ECM attributes share one try block, so if setting ecmStart throws, ecmStop is not
		// attempted either. The exception is swallowed and the element is still appended.
		try {
			elements.setAttribute("ecmStart",  program.getEcmStart());
			elements.setAttribute("ecmStop", program.getEcmStop());
		}catch (Exception e) {
			
		}
		// An unset out service id is saved as -1, which loads back as unset.
		try {
			// Kept in its own try, so a failure here does not undo the ECM attributes already set
			// and the element is still appended.
			elements.setAttribute("sidOut", new Integer(program.getOut_serviceId()).toString());
		} catch (Exception e) {
			
		}
		root.appendChild(elements);
	}
	/**
	 * Produces the type section with a single item keyed deviceType, the key that
	 * parseDeviceTypeNode looks for.
	 */
	private Element createDevTypeElement(Document doc){
		Element devTypeElement = doc.createElement("type");
		
		createElement("items", "deviceType", bean.getDeviceType().toString(), doc, devTypeElement);		
		return devTypeElement;
	}
	/**
	 * Writes the five basic settings as items through the inherited helper. Each key string must
	 * equal the one tested in parseSystemNode for its value to load back.
	 */
	private Element createSystemElement(Document doc){
		Element systemElement = doc.createElement("system");
		AgentUDI4000MXBasicInfoBean infoBean = bean.getBasicBean();
		 
		createElement("items", "unitName", infoBean.getUnitName(), doc, systemElement);
		createElement("items", "deviceIP", infoBean.getDeviceIP(), doc, systemElement);
		createElement("items", "subnetMask", infoBean.getSubnetMask(), doc, systemElement);		
		createElement("items", "gateway", infoBean.getGateway(), doc, systemElement);		
		createElement("items", "trapIp", infoBean.getTrapIP(), doc, systemElement);
				
		return systemElement;
	}
	/**
	 * The six integer getters are turned into text with toString, so each output value must be
	 * non-null when saving.
	 */
	private Element createOutputElement(Document doc) {
		Element outputElement = doc.createElement("output");
		AgentUDI4000MXOutputMuxInfoBean infoBean = bean.getOutputBean();
		
		createElement("items", "outAsi1MuxBitRate", infoBean.getOutAsi1MuxBitRate().toString(), doc, outputElement);
		createElement("items", "outAsi1PacketFormat", infoBean.getOutAsi1PacketFormat().toString(), doc, outputElement);
		createElement("items", "outAsi1TsId", infoBean.getOutAsi1TsId().toString(), doc, outputElement);
		createElement("items", "outAsi2Source", infoBean.getOutAsi2Source().toString(), doc, outputElement);
		createElement("items", "outAsi1Overflow", infoBean.getOutAsi1Overflow().toString(), doc, outputElement);
		createElement("items", "outAsi1OriginalNetworkId", infoBean.getOutAsi1OriginalNetworkId().toString(), doc, outputElement);
		
		return outputElement;
	}
	/**
	 * Writes the five tuner values and s_tsid as items, then one item per PID mapping and one per
	 * program filter, all as children of the same qpsk element. The loader tells these apart only
	 * by their first attribute. A null list is skipped, and an empty one adds nothing.
	 */
	private Element createQPSKInElement(Document doc) {
		Element inputElement = doc.createElement("qpsk");
		AgentUDI4000MXQPSKInInfoBean infoBean = bean.getQpskInBean();
		createElement("items", "s_lnbFrequency", infoBean.getS_lnbFrequency().toString(), doc, inputElement);
		createElement("items", "s_satFrequency", infoBean.getS_satFrequency().toString(), doc, inputElement);
		createElement("items", "s_symbolRate", infoBean.getS_symbolRate().toString() , doc, inputElement);
		createElement("items", "s_lnbVoltage", infoBean.getS_lnbVoltage().toString(), doc, inputElement);
		createElement("items", "s_lnb22KHz", infoBean.getS_lnb22KHz().toString(), doc, inputElement);
		createElement("items", "s_tsid", infoBean.getTsIdPreference().toString(), doc, inputElement);
		
		if (infoBean.getPidInfos() != null) {
			for (int i = 0; i < infoBean.getPidInfos().size(); i++) 
				createElement("items", infoBean.getPidInfos().get(i), doc, inputElement);

		}
		if (infoBean.getFileProgramFilterInfos() != null) {
			for (int i = 0; i < infoBean.getFileProgramFilterInfos().size(); i++) {
				createElement("items", infoBean.getFileProgramFilterInfos().get(i),doc, inputElement);
			}
		}
		
		return inputElement;
	}
	/**
	 * Mirrors parseIpInNode: five address settings, the multicast port, the protocol and in_tsid,
	 * then the list entries. The port, protocol and tsid preference are turned into text with
	 * toString and must be set.
	 */
	private Element createIpInElement(Document doc ) {
		Element inputElement = doc.createElement("ip");
		AgentUDI4000MXIpInInfoBean infoBean = bean.getIpInBean();
		createElement("items", "in_streamIP", infoBean.getIn_streamIP(), doc, inputElement);					
		createElement("items", "in_streamNetmask", infoBean.getIn_streamNetmask(), doc, inputElement);
		createElement("items", "in_streamGateway", infoBean.getIn_streamGateway(), doc, inputElement);
		createElement("items", "in_streamMacAddress", infoBean.getIn_streamMacAddress(), doc,inputElement);
		createElement("items", "in_multicastIP", infoBean.getIn_multicastIP(), doc, inputElement);
		createElement("items", "in_multicastUDPPort", infoBean.getIn_multicastUDPPort().toString(), doc, inputElement);
		createElement("items", "in_protocol", infoBean.getIn_protocol().toString(), doc, inputElement);
		createElement("items", "in_tsid", infoBean.getTsIdPreference().toString(), doc, inputElement);
		
		if (infoBean.getPidInfos() != null) {
			for (int i = 0; i < infoBean.getPidInfos().size(); i++) 
				createElement("items", infoBean.getPidInfos().get(i), doc, inputElement);

		}
		if (infoBean.getFileProgramFilterInfos() != null) {
			for (int i = 0; i < infoBean.getFileProgramFilterInfos().size(); i++) {
				createElement("items", infoBean.getFileProgramFilterInfos().get(i),doc, inputElement);
			}
		}
		
		return inputElement;
	}
	/**
	 * Writes only in_tsid followed by the list entries, matching the keys parseAsiInNode handles.
	 */
	private Element createASIInElement(Document doc) {
		Element inputElement = doc.createElement("asi");
		AgentUDI4000MXAsiInInfoBean infoBean = bean.getAsiInBean();
		createElement("items", "in_tsid", infoBean.getTsIdPreference().toString(), doc, inputElement);
		
		if (infoBean.getPidInfos() != null) {
			for (int i = 0; i < infoBean.getPidInfos().size(); i++) 
				createElement("items", infoBean.getPidInfos().get(i), doc, inputElement);

		}
		if (infoBean.getFileProgramFilterInfos() != null) {
			for (int i = 0; i < infoBean.getFileProgramFilterInfos().size(); i++) {
				createElement("items", infoBean.getFileProgramFilterInfos().get(i),doc, inputElement);
			}
		}
		return inputElement;
	}
	/**
	 * Writes the four path settings; the folder-path getters go out under the sdtFilePath and
	 * ghostFilePath keys, which parseFileInNode maps back to the same fields.
	 */
	private Element createFileInElement(Document doc) {
		Element inputElement = doc.createElement("file");
		AgentUDI4000MXFilesInInfoBean infoBean = bean.getFileInBean();

		createElement("items", "catFilePath", infoBean.getCatFilePath(), doc, inputElement);
		createElement("items", "sdtFilePath", infoBean.getSdtFolderPath(), doc, inputElement);
		createElement("items", "nitFilePath", infoBean.getNitFilePath(), doc, inputElement);
		createElement("items", "ghostFilePath", infoBean.getGhostFolderPath(), doc, inputElement);
		
		return inputElement;
	}
}
