/*
 * Converts a device configuration between an XML DOM tree and an Agent4000PContentBean with its
 * section beans, in both directions. Loading starts at listNodes, which walks the tree recursively
 * and passes each section element, found by name, to a parser. That parser copies the attributes
 * of its child "items" into the matching bean, or builds fresh Vectors of programs and PN
 * mappings. Saving runs the other way: saveFile collects one element per section from builder
 * methods, hangs them under a Device root and writes the document out. Both directions share the
 * single content bean given to the constructor, and the IPTV parsers rely on the channel list that
 * parseIptvNode installs before any channel is read.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000Parameter;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileConnector;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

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
 * Relies on FileConnector for isTextNode, createDocument, WriteToFile, parseProgramAttrs and the
 * static String form of createElement. Every parse method fills, and every create method reads,
 * the content bean passed in at construction.
 */
public class Agent4000PFileConnector extends FileConnector{

	/**
	 * Named after the runtime class, so a subclass logs under its own name.
	 */
	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * The only state the parsers and builders share. Every section bean is reached through its
	 * getters rather than cached here, so a bean swapped inside the content bean is picked up on
	 * the next load or save.
	 */
	Agent4000PContentBean contentBean = null;
	/**
	 * Package-private, so only classes in this package create connectors. There is no null check:
	 * with a null bean, saveFile and any parse that matches a section fail with a
	 * NullPointerException.
	 */
	Agent4000PFileConnector(Agent4000PContentBean contentBean){
		this.contentBean  =contentBean; 
	}
	/**
	 * Entry point for loading, called with the document or its root. Each non-text node is
	 * compared against the eight section names and handed to its parser on a match. The names are
	 * tested as independent ifs, so a node matches at most as many parsers as the constants have
	 * distinct values.
	 */
	public void listNodes(Node node) {
		String nodeName = node.getNodeName();
		if (!this.isTextNode(node)){
			if (nodeName.equals(Agent4000PContentBean.DEVICE_TYPE))
				parseDeviceTypeNode(node);
			if (nodeName.equals(Agent4000PContentBean.SYSTEM_INFO))
				parseSystemInfNode(node);
			
			if (nodeName.equals(Agent4000PContentBean.CI_OUTPUT_INFO))
				parseCIOutputInfNode(node);
			
			if (nodeName.equals(Agent4000PContentBean.ETHERNET_INFO))
				parseIPNodeInf(node);
			
			if (nodeName.equals(Agent4000PContentBean.FILTER_INFO))
				parseFilterInfoNode(node);
			
			if (nodeName.equals(Agent4000PContentBean.MUTIPLEX_INFO))
				parseMuxInfoNode(node);
			
			if (nodeName.equals(Agent4000PContentBean.INPUT_INFO))
				parseInputInfoNode(node);
			
			if (nodeName.equals(Agent4000PContentBean.OUTPUT_INFO))
				parseOutputNode(node);
		}
			
		// Recursion happens for every node, including one already handed to a section parser. A
		// section element is therefore processed wherever it sits in the tree, and the walk also
		// goes down into the children of sections that were already parsed.
		NodeList childList = node.getChildNodes();
		
		for (int i = 0; i < childList.getLength(); i++)
			listNodes(childList.item(i));
		
	}
	/**
	 * Each child "items" element is expected to carry exactly one attribute, and only map.item(0)
	 * is read, so any further attributes on the same item are ignored. The map is fetched before
	 * hasAttributes is checked but is used only inside the check, which keeps text nodes from
	 * reaching map.item.
	 */
	public void parseDeviceTypeNode(Node node){
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			NamedNodeMap map = nodeList.item(i).getAttributes();
			if (nodeList.item(i).hasAttributes()) {
				Attr attr = (Attr) map.item(0);
				String name = attr.getName();
				String value = attr.getValue();
				logger.debug("   " + name + "=" + value);
				
				// A value that is not a decimal integer makes parseInt throw
				// NumberFormatException, which ends the whole load with earlier fields already
				// stored. Unknown attribute names are only logged.
				if (name.equals("deviceType"))
					contentBean.setDeviceType(Integer.parseInt(value));
				if (name.equals("addFunctionSelection"))
					contentBean.setAddFunctionSelection(Integer.parseInt(value));
			}
		}
	}
	/**
	 * Text nodes are skipped first, so only element children are matched against the two mux child
	 * names.
	 */
	private void parseMuxInfoNode(Node node) {
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node nd = nodeList.item(i);
			if (!this.isTextNode(nd)) {
				String nodeName = nd.getNodeName();
				if (nodeName.equals(Agent4000PContentBean.MUTIPLEX_PARA)) {
					logger.debug("parse " + nodeName);
					parseMuxParaNode(nd);
				}
				if (nodeName.equals(Agent4000PContentBean.MUTIPLEX_PROGRAM)) {
					logger.debug("parse " + nodeName);
					parseMuxProgramNode(nd);
				}
			}
		}
	}
	/**
	 * A fresh Vector replaces whatever program list the mux bean held. A second program element in
	 * the same file would therefore replace the first rather than add to it.
	 */
	private void parseMuxProgramNode(Node node) {
		Vector<ProgramListBean> infos = new Vector<ProgramListBean>();
		parseProgramNode(node, infos);
		contentBean.getMuxInfoBean().setOutProgramInfos(infos);
		
	}
	/**
	 * Uses the same one-attribute-per-item layout as createMuxParaElement writes. The else-if
	 * chain works because each item carries a single name, and every value is parsed as an int.
	 */
	private void parseMuxParaNode(Node node) {
		P4000MuxInfoBean muxInfoBean =  contentBean.getMuxInfoBean();
		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			NamedNodeMap map = childList.item(i).getAttributes();
			if (childList.item(i).hasAttributes()) {
				Attr attr = (Attr) map.item(0);
				String name = attr.getName();
				String value = attr.getValue();
				logger.debug("	  " + name + "=" + value);
				if (name.equals("externalBoardType")) {
					muxInfoBean.setExternalBoardType(Integer.parseInt(value));
				}
				else if (name.equals("addFunctionSelection")) {
					muxInfoBean.setAddFunctionSelection(Integer.parseInt(value));	
				}
				else if (name.equals("muxFunctionStatus")) {
					muxInfoBean.setMuxFunctionStatus(Integer.parseInt(value));	
				}
				else if (name.equals("muxTsId")) {
					muxInfoBean.setMuxTsId(Integer.parseInt(value));	
				}
				else if (name.equals("muxOutBitRate")) {
					muxInfoBean.setMuxOutBitRate(Integer.parseInt(value));	
				}
				
			}
		}
	}
	/**
	 * Reads the three filter sub-sections. The PN section reuses parseCiSlotNode because its items
	 * share the channel/oldPn/newPn layout that createPnMappingElement writes.
	 */
	private void parseFilterInfoNode(Node node) {
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node nd = nodeList.item(i);
			if (!this.isTextNode(nd)) {
				String nodeName = nd.getNodeName();
				
				if (nodeName.equals(Agent4000PContentBean.FILTER_PARA)) {
					logger.debug("parse " + nodeName);
					parseFilterParaNode(nd);
				}
				if (nodeName.equals(Agent4000PContentBean.FILTER_PROGRAM)){
					logger.debug("parse " + nodeName);
					parseFilterProgramNode(nd);
				}
				if (nodeName.equals(Agent4000PContentBean.FILTER_PNS)){
					logger.debug("parse " + nodeName);
					parseFilterPnsNode(nd);
				}
			}
		}
	}
	
	/**
	 * Mirrors createFilterParaElement, which writes one item per field. Only the first attribute
	 * of each item is read.
	 */
	private void parseFilterParaNode(Node nd) {
		P4000FilterInfoBean filterInfoBean =  contentBean.getFilterInfoBean();
		NodeList childList = nd.getChildNodes();

		for (int i = 0; i < childList.getLength(); i++) {
			NamedNodeMap map = childList.item(i).getAttributes();
			if (childList.item(i).hasAttributes()) {
				Attr attr = (Attr) map.item(0);
				String name = attr.getName();
				String value = attr.getValue();
				logger.debug("   " + name + "=" + value);
				
				if (name.equals("filterSource")) {
					filterInfoBean.setFilterSource(Integer.parseInt(value));
				}
				else if (name.equals("addFunctionSelection")) {
					filterInfoBean.setAddFunctionSelection(Integer.parseInt(value));	
				}
				else if (name.equals("filterFunctionState")) {
					filterInfoBean.setFilterFunctionState(Integer.parseInt(value));	
				}
				else if (name.equals("externalBoardType")) {
					filterInfoBean.setExternalBoardType(Integer.parseInt(value));	
				}
				else if (name.equals("filterOutBitRate")) {
					filterInfoBean.setFilterOutBitRate(Integer.parseInt(value));	
				}
				
			}
		}
	}
	
	/**
	 * As with the mux list, the parsed programs replace any earlier filter program list instead of
	 * being merged into it.
	 */
	private void parseFilterProgramNode(Node node) {
		Vector<ProgramListBean> programs = new Vector<ProgramListBean>();
		parseProgramNode(node, programs);
		
		contentBean.getFilterInfoBean().setFilterProgramInfos(programs);
	}
	/**
	 * Builds a new mapping list and installs it on the filter bean, replacing the previous one.
	 */
	private void parseFilterPnsNode(Node node) {
		Vector<AgentPNInfoMapping> pns = new Vector<AgentPNInfoMapping>();
		parseCiSlotNode(node, pns);
		
		contentBean.getFilterInfoBean().setFilterPns(pns);
	}
	/**
	 * Address fields are stored as the raw attribute text, and only deviceType is converted to an
	 * int. The value goes onto the system info bean, which is separate from the content bean's own
	 * device type set by parseDeviceTypeNode.
	 */
	public void parseSystemInfNode(Node node){
		P4000SystemInfoBean systemInfoBean = contentBean.getBasicInfoBean();
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			NamedNodeMap map = nodeList.item(i).getAttributes();
			if (nodeList.item(i).hasAttributes()) {
				Attr attr = (Attr) map.item(0);
				String name = attr.getName();
				String value = attr.getValue();
				logger.debug("   "  + name + "=" + value);
				
				// The names are exclusive, so the first match ends the chain for that item.
				if (name.equals("unitName")) {
					systemInfoBean.setUnitName(value);
				} 
				else if (name.equals("gateway")) {
					systemInfoBean.setGateway(value);
				} 
				else if (name.equals("deviceIP")) {
					systemInfoBean.setDeviceIp(value);
				}
				else if (name.equals("subnetMask")) {
					systemInfoBean.setSubnetMask(value);
				}
				else if (name.equals("trapIP")) {
					systemInfoBean.setTrapIp(value);
				}
				else if (name.equals("deviceType")) {
					systemInfoBean.setDeviceType(Integer.parseInt(value));
				}
				
			}
		}	
	}
	/**
	 * Every element child's name is logged before it is matched against the four CI child names.
	 * Unmatched elements are otherwise ignored.
	 */
	public void parseCIOutputInfNode(Node node){
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node nd = nodeList.item(i);
			if (!this.isTextNode(nd)) {
				String nodeName = nd.getNodeName();
				logger.debug("parse " + nodeName);
				if (nodeName.equals(Agent4000PContentBean.CI_PARA))
					parseCIParaNode(nd);
				if (nodeName.equals(Agent4000PContentBean.CI_PROGRAM))
					parseCiProgramNode(nd);
				if (nodeName.equals(Agent4000PContentBean.CI_SLOT1))
					parseCiSlot1Node(nd);
				if (nodeName.equals(Agent4000PContentBean.CI_SLOT2))
					parseCiSlot2Node(nd);
			}
		}
	}
	
	/**
	 * Here hasAttributes is checked before getAttributes is called. addFunctionSelection is
	 * written to the content bean itself, the same field parseDeviceTypeNode sets, so whichever of
	 * the two sections comes later in the file decides the final value. ciSource goes to the CI
	 * bean.
	 */
	private void parseCIParaNode(Node node) {
		NodeList childList = node.getChildNodes();

		for (int i = 0; i < childList.getLength(); i++) {
			if (childList.item(i).hasAttributes()) {
				NamedNodeMap map = childList.item(i).getAttributes();
				Attr attr = (Attr) map.item(0);
				String name = attr.getName();
				String value = attr.getValue();
				logger.debug("   " + name + "=" + value);
				
				
				if (name.equals("addFunctionSelection")) {
					contentBean.setAddFunctionSelection(Integer.parseInt(value));	
				}
				if (name.equals("ciSource")) {
					contentBean.getCiInfoBean().setCiSource(Integer.parseInt(value));	
				}
			}
		}
	}
	
	/**
	 * Creates one P4000ProgramListBean per child that has attributes and adds it to infos in
	 * document order. Filling the bean from the attributes is left to parseProgramAttrs. Text
	 * nodes and bare elements add nothing.
	 */
	private void parseProgramNode(Node node, Vector<ProgramListBean>infos) {
		NodeList childList = node.getChildNodes();

		for (int i = 0; i < childList.getLength(); i++) {
			if (childList.item(i).hasAttributes()) {
				NamedNodeMap attrs = childList.item(i).getAttributes();
				
				P4000ProgramListBean info = new P4000ProgramListBean();
				parseProgramAttrs(attrs, info);
				infos.add(info);
			}
		}
	}
	
	/**
	 * The new list becomes the CI bean's program list, replacing any earlier one.
	 */
	private void parseCiProgramNode(Node node) {
		Vector<ProgramListBean> infos = new Vector<ProgramListBean>();
		parseProgramNode(node, infos);
		contentBean.getCiInfoBean().setCiProgramInfos(infos);
	}
	
	/**
	 * Slot 1 and slot 2 share the same parser and differ only in which setter receives the result.
	 */
	private void parseCiSlot1Node(Node node) {
		Vector<AgentPNInfoMapping> pns = new Vector<AgentPNInfoMapping>();
		parseCiSlotNode(node, pns);
		contentBean.getCiInfoBean().setSlot1Pns(pns);
	}
	
	private void parseCiSlot2Node(Node node) {
		Vector<AgentPNInfoMapping> pns = new Vector<AgentPNInfoMapping>();
		parseCiSlotNode(node, pns);
		contentBean.getCiInfoBean().setSlot2Pns(pns);
	}
	
	/**
	 * Unlike the single-attribute parsers, this one reads every attribute of each item. For
	 * example, items channel="1" oldPn="101" newPn="201" yields one mapping with channel 1, old PN
	 * 101 and new PN 201. Each attributed item adds exactly one mapping, in document order.
	 */
	private void parseCiSlotNode(Node node, Vector<AgentPNInfoMapping> pns) {
		NodeList childList = node.getChildNodes();

		for (int i = 0; i < childList.getLength(); i++) {
			NamedNodeMap map = childList.item(i).getAttributes();
			if (childList.item(i).hasAttributes()) {
				
				AgentPNInfoMapping pn = new AgentPNInfoMapping();
				for (int j = 0; j < map.getLength(); j++) {
					Attr attr = (Attr) map.item(j);
					String name = attr.getName();
					String value = attr.getValue();
					logger.debug("    " + name + "=" + value);

					 // An attribute that is absent leaves that field at AgentPNInfoMapping's
					 // initial value, and names other than these three are only logged.
					 if (name.equals("channel")) {
						pn.setChannel(Integer.parseInt(value)) ;
					} else if (name.equals("newPn")) {
						pn.setNew_pn(Integer.parseInt(value)) ;
					} else if (name.equals("oldPn")) {
						pn.setOld_pn(Integer.parseInt(value)) ;
					}
				}
				pns.add(pn);
			}
		}
	}
	/**
	 * Reads the IP parameter, IPTV and IP-DVB sub-sections, matching each element child by name.
	 */
	public void parseIPNodeInf(Node node){
		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			Node nd = childList.item(i);
			if (!this.isTextNode(nd)) {
				String nodeName = nd.getNodeName();
				if (nodeName.equals(Agent4000PContentBean.IP_PARA)) {
					logger.debug("parse " + nodeName);
					parseIPParaNode(nd);
				}
				if (nodeName.equals(Agent4000PContentBean.IPTV)) {
					logger.debug("parse " + nodeName);
					parseIptvNode(nd);
				}
				if (nodeName.equals(Agent4000PContentBean.IPDVB)) {
					logger.debug("parse " + nodeName);
					parseIPDvbNode(nd);
				}
			}
		}
	}

	/**
	 * Both text nodes and attribute-less elements are filtered out before map.item(0) is read.
	 * Addresses, netmasks and gateways stay as strings, and every other field is parsed as an int.
	 */
	private void parseIPParaNode(Node node) {
		P4000IpMoreInfoBean ipMoreBean = contentBean.getIpInfoBean();
		NodeList childList = node.getChildNodes();

		for (int i = 0; i < childList.getLength(); i++) {
			Node nd = childList.item(i);
			if (!this.isTextNode(nd)) {
				if (nd.hasAttributes()) {
					NamedNodeMap map = nd.getAttributes();

					Attr attr = (Attr) map.item(0);
					String name = attr.getName();
					String value = attr.getValue();
					logger.debug("   " + name + "=" + value);

					// Both the output and input groups are accepted whatever externalBoardType
					// says. createIPParaElement, by contrast, writes only the group that matches
					// the board type.
					if (name.equals("externalBoardType")) {
						ipMoreBean.setExternalBoardType(Integer.parseInt(value));
					} else if (name.equals("functionSelection")) {
						ipMoreBean.setFunctionSelection(Integer.parseInt(value));
					} else if (name.equals("outIpSource")) {
						ipMoreBean.setOutIpSource(Integer.parseInt(value));
					} else if (name.equals("outStreamIp")) {
						ipMoreBean.setOutStreamIp(value);
					} else if (name.equals("outTppu")) {
						ipMoreBean.setOutTppu(Integer.parseInt(value));
					} else if (name.equals("outStreamNetmask")) {
						ipMoreBean.setOutStreamNetmask(value);
					} else if (name.equals("outProtocol")) {
						ipMoreBean.setOutProtocol(Integer.parseInt(value));
					} else if (name.equals("outStreamGateway")) {
						ipMoreBean.setOutStreamGateway(value);
					} else if (name.equals("outTtl")) {
						ipMoreBean.setOutTtl(Integer.parseInt(value));
					} else if (name.equals("outTos")) {
						ipMoreBean.setOutTos(Integer.parseInt(value));
					} else if (name.equals("outIpMode")) {
						ipMoreBean.setOutIpMode(Integer.parseInt(value));
					} else if(name.equals("inStreamIp")) {
						ipMoreBean.setInStreamIp(value);
					} else if(name.equals("inStreamNetmask")) {
						ipMoreBean.setInStreamNetmask(value);
					} else if(name.equals("inStreamGateway")) {
						ipMoreBean.setInStreamGateway(value);
					} else if(name.equals("inMulticastIp")) {
						ipMoreBean.setInMulticastIp(value);
					} else if(name.equals("inMulticastUp")) {
						ipMoreBean.setInMulticastUp(Integer.parseInt(value));
					} else if(name.equals("inProtocol")) {
						ipMoreBean.setInProtocol(Integer.parseInt(value));
					} else if(name.equals("inOutputSmoothing")) {
						ipMoreBean.setInOutputSmoothing(Integer.parseInt(value));
					} else if(name.equals("inTsBitRate")) {
						ipMoreBean.setInTsBitRate(Integer.parseInt(value));
					}
				}
			}
		}
	}
	
	/**
	 * The new IPTV info, with an empty channel Vector, is installed on the IP bean before any
	 * child is read. This order matters because parseChannelNode appends to that list through the
	 * content bean rather than receiving it as a parameter. Each call replaces the channel list
	 * left by an earlier load.
	 */
	private void parseIptvNode(Node node) {
		IpOutIptvInfo iptvInfo = new IpOutIptvInfo();
		iptvInfo.setIptvChannelInfos(new Vector<IptvChannelInfo>());
		contentBean.getIpInfoBean().setIpOutIptvInfo(iptvInfo);
		
		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			Node nd = childList.item(i);
			String nodeName = nd.getNodeName();
			if (!this.isTextNode(nd)) {
				if (nodeName.equals(Agent4000PContentBean.IPTV_CHANNEL_COUNT)) {
					NamedNodeMap attrs = nd.getAttributes();
					// Every attribute of the count element is read, so both maxima may sit on one
					// element, which is how createIPTVElement writes them.
					for (int j = 0; j < attrs.getLength(); j++) {
						Attr attr = (Attr) attrs.item(j);
						String name = attr.getNodeName();
						String value = attr.getValue();
						logger.debug("   " + name + "=" + value);
						
						if (name.equals("cMaxChannel"))
							iptvInfo.setCMaxChannel(Integer.parseInt(value));
						else if (name.equals("sMaxChannel"))
							iptvInfo.setSMaxChannel(Integer.parseInt(value));
					}
				}
				
				// Channels are added in document order. createIPTVElement later reads them back by
				// index, so the order matters.
				if (nodeName.equals(Agent4000PContentBean.IPTV_CHANNEL))
					parseChannelNode(nd);
			}
		}
	}
	
	/**
	 * Precondition: parseIptvNode must already have installed the IPTV info, otherwise
	 * getIpOutIptvInfo gives nothing to append to. The channel is added to the list before its
	 * children are parsed, so getCurrentChannel can find it while its program element is read.
	 */
	public void parseChannelNode(Node node){
		 IptvChannelInfo channelInfo = new IptvChannelInfo();
		 channelInfo.setIptvOutProgramInfos(new Vector<ProgramListBean>());
		 contentBean.getIpInfoBean().getIpOutIptvInfo().getIptvChannelInfos().add(channelInfo);
		 
		 NodeList childList = node.getChildNodes();

		for (int i = 0; i < childList.getLength(); i++) {
			Node nd = childList.item(i);
			String nodeName = nd.getNodeName();
			if (!this.isTextNode(nd)) {
				// The para element carries all five channel fields as attributes of one element.
				// That is why all attributes are looped over here instead of reading item(0).
				if (nodeName.equals(Agent4000PContentBean.IPTV_CHANNEL_PARA)) {
					logger.debug("  parse channel para");
					NamedNodeMap attrs = nd.getAttributes();
					for (int j = 0; j < attrs.getLength(); j++) {
						Attr attr = (Attr) attrs.item(j);
						String name = attr.getNodeName();
						String value = attr.getValue();
						logger.debug("   " + name + "=" + value);
				
						if (name.equals("channel"))
							channelInfo.setChannel(Integer.parseInt(value));
						else if (name.equals("enable"))
							channelInfo.setEnable(Integer.parseInt(value));
						else if (name.equals("multicastIp"))
							channelInfo.setMulticastIp(value);
						else if (name.equals("multicastUdpPort"))
							channelInfo.setMulticastUdpPort(Integer.parseInt(value));
						else if (name.equals("streamUdpPort"))
							channelInfo.setStreamUdpPort(Integer.parseInt(value));
					}
				}
				
				if (nodeName.equals(Agent4000PContentBean.IPTV_PROGRAM))
					parseIPProgramNode(nd);
			}
		}
	}
	
	/**
	 * Unlike parseProgramNode, this adds a program for every non-text child, even one without
	 * attributes, so a bare element produces a bean that parseProgramAttrs fills from an empty
	 * map.
	 */
	private void parseIPProgramNode(Node node) {
		logger.debug("  parse ipProgram node");
		
		Vector<ProgramListBean> programList = new Vector<ProgramListBean>();
		
		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			
			Node nd = childList.item(i);
			
			if (!this.isTextNode(nd)) {
				P4000ProgramListBean program = new P4000ProgramListBean();
				NamedNodeMap attrs = nd.getAttributes();
				
				parseProgramAttrs(attrs, program);
				
				programList.add(program);
			}
		}
		
		// The program list is attached to the last channel in the list. That is the channel added
		// by the parseChannelNode call that is running now, because parsing is strictly
		// sequential.
		getCurrentChannel().setIptvOutProgramInfos(programList);
	}
	
	/**
	 * Vector.lastElement throws NoSuchElementException if the list is empty, so this may only be
	 * called after parseChannelNode has added a channel.
	 */
	private IptvChannelInfo getCurrentChannel() {
		P4000IpMoreInfoBean moreInfo = contentBean.getIpInfoBean();
		IpOutIptvInfo iptvInfo = moreInfo.getIpOutIptvInfo();
		return iptvInfo.getIptvChannelInfos().lastElement();
	}
	
	/**
	 * A new DVB info replaces the old one before reading. The attributes of all element children
	 * are merged into this single object, so if two items carry the same name, the later one wins.
	 */
	private void parseIPDvbNode(Node node) {
		IpOutDvbInfo dvbInfo = new IpOutDvbInfo();
		contentBean.getIpInfoBean().setIpOutDvbInfo(dvbInfo);

		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			Node nd = childList.item(i);
			if (!this.isTextNode(nd)) {
				NamedNodeMap attrs = nd.getAttributes();
				for (int j = 0; j < attrs.getLength(); j++) {
					Attr attr = (Attr) attrs.item(j);
					String name = attr.getNodeName();
					String value = attr.getValue();
					logger.debug("   " + name + "=" + value);

					if (name.equals("multicastIp"))
						dvbInfo.setMulticastIp(value);
					else if(name.equals("multicastUdpPort"))
						dvbInfo.setMulticastUdpPort(Integer.parseInt(value));
				}
			}
		}
	}
	
	
	/**
	 * Each item carries one of 21 input fields, all parsed as ints. Every field is accepted
	 * whatever inputType holds, while createInputInfoElement writes only the group for the
	 * selected type. Fields belonging to other types therefore keep whatever the bean already
	 * held.
	 */
	private void parseInputInfoNode(Node node) {
		P4000InputInfoBean inputInfoBean =contentBean.getInputInfoBean();
		NodeList childList = node.getChildNodes();

		for (int i = 0; i < childList.getLength(); i++) {
			NamedNodeMap map = childList.item(i).getAttributes();
			if (childList.item(i).hasAttributes()) {
				Attr attr = (Attr) map.item(0);
				String name = attr.getName();
				String value = attr.getValue();
				logger.debug("   " + name + "=" + value);
				if (name.equals("inputType"))
					inputInfoBean.setInputType(Integer.parseInt(value));
				else if (name.equals("sLnbFrequency"))
					inputInfoBean.setSLnbFrequency(Integer.parseInt(value));
				else if (name.equals("sSatFrequency"))
					inputInfoBean.setSSatFrequency(Integer.parseInt(value));
				else if (name.equals("sSymbolRate"))
					inputInfoBean.setSSymbolRate(Integer.parseInt(value));
				else if (name.equals("sLnbVoltage"))
					inputInfoBean.setSLnbVoltage(Integer.parseInt(value));
				else if (name.equals("sLnb22KHz"))
					inputInfoBean.setSLnb22KHz(Integer.parseInt(value));
				else if (name.equals("cConstellation"))
					inputInfoBean.setCConstellation(Integer.parseInt(value));
				else if (name.equals("cCableFrequency"))
					inputInfoBean.setCCableFrequency(Integer.parseInt(value));
				else if (name.equals("cCableSymbolRate"))
					inputInfoBean.setCCableSymbolRate(Integer.parseInt(value));
				else if (name.equals("tTerFrequency"))
					inputInfoBean.setTTerFrequency(Integer.parseInt(value));
				else if (name.equals("s2LnbFrequency"))
					inputInfoBean.setS2LnbFrequency(Integer.parseInt(value));
				else if (name.equals("s2SatFrequency"))
					inputInfoBean.setS2SatFrequency(Integer.parseInt(value));
				else if (name.equals("s2SymbolRate"))
					inputInfoBean.setS2SymbolRate(Integer.parseInt(value));
				else if (name.equals("s2LnbVoltage"))
					inputInfoBean.setS2LnbVoltage(Integer.parseInt(value));
				else if (name.equals("s2Lnb22KHz"))
					inputInfoBean.setS2Lnb22KHz(Integer.parseInt(value));
				else if (name.equals("s2DemodulatorMode"))
					inputInfoBean.setS2DemodulatorMode(Integer.parseInt(value));
				else if (name.equals("s2OperationMode"))
					inputInfoBean.setS2OperationMode(Integer.parseInt(value));
				else if (name.equals("s2Pilot"))
					inputInfoBean.setS2Pilot(Integer.parseInt(value));
				else if (name.equals("s2RollOffFactor"))
					inputInfoBean.setS2RollOffFactor(Integer.parseInt(value));
				else if (name.equals("sDisEqc"))
					inputInfoBean.setSDisEqc(Integer.parseInt(value));
				else if (name.equals("tBandWidth"))
					inputInfoBean.setTBandWidth(Integer.parseInt(value));
			}
		}
	}
	/**
	 * Accepts the same 22 names that createOutputInfElement writes, one per item. The three
	 * language fields stay as strings and all others go through parseInt.
	 */
	public void parseOutputNode(Node node){
		P4000OutputInfoBean outputInfoBean=contentBean.getOutputInfoBean();
		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			NamedNodeMap map = childList.item(i).getAttributes();
			if (childList.item(i).hasAttributes()) {
				Attr attr = (Attr) map.item(0);
				String name = attr.getName();
				String value = attr.getValue();
				logger.debug("   " + name + "=" + value);
				if (name.equals("externalBoardType"))
					outputInfoBean.setExternalBoardType(Integer.parseInt(value));
				else if (name.equals("functionSelection"))
					outputInfoBean.setFunctionSelection(Integer.parseInt(value));
				else if (name.equals("asiSource"))
					outputInfoBean.setAsiSource(Integer.parseInt(value));
				else if (name.equals("asiPacketSize"))
					outputInfoBean.setAsiPacketSize(Integer.parseInt(value));
				else if (name.equals("decoderSource"))
					outputInfoBean.setDecoderSource(Integer.parseInt(value));
				else if (name.equals("decoderProgramInfo"))
					outputInfoBean.setDecoderProgramInfo(Integer.parseInt(value));
				else if (name.equals("videoMode"))
					outputInfoBean.setVideoMode(Integer.parseInt(value));
				else if (name.equals("videoScreen"))
					outputInfoBean.setVideoScreen(Integer.parseInt(value));
				else if (name.equals("dvbSubtitleLang"))
					outputInfoBean.setDvbSubtitleLang(value);
				else if (name.equals("ebuSubtitleLang"))
					outputInfoBean.setEbuSubtitleLang(value);
				else if (name.equals("subtitlePriority"))
					outputInfoBean.setSubtitlePriority(Integer.parseInt(value));
				else if (name.equals("videoFailMode"))
					outputInfoBean.setVideoFailMode(Integer.parseInt(value));
				else if (name.equals("audioLevel"))
					outputInfoBean.setAudioLevel(Integer.parseInt(value));
				else if (name.equals("audioMode"))
					outputInfoBean.setAudioMode(Integer.parseInt(value));
				else if (name.equals("audioLang"))
					outputInfoBean.setAudioLang(value);
				else if (name.equals("modeSelect"))
					outputInfoBean.setModeSelect(Integer.parseInt(value));
				else if (name.equals("asi2Source"))
					outputInfoBean.setAsi2Source(Integer.parseInt(value));
				else if (name.equals("asi2PacketSize"))
					outputInfoBean.setAsi2PacketSize(Integer.parseInt(value));
				else if (name.equals("audioDid"))
					outputInfoBean.setAudioDid(Integer.parseInt(value));
				else if (name.equals("embAudios"))
					outputInfoBean.setEmbAudios(Integer.parseInt(value));
				else if (name.equals("bissMode"))
					outputInfoBean.setBissMode(Integer.parseInt(value));
				else if (name.equals("closeCaption"))
					outputInfoBean.setCloseCaption(Integer.parseInt(value));
			}
		}
	}
	
	
	
	/**
	 * Sections are appended in a fixed order: device type, system, CI, Ethernet, input, output,
	 * then at most one optional section. The add-function selection decides between the filter and
	 * mux sections. If it matches neither constant, neither section is written.
	 */
	public void saveFile(File fileName) {

		Element element;
		Document doc = createDocument();

		// 创建List根节点
		Element list = doc.createElement("Device");

		element = createDevTypeElement(doc);
		list.appendChild(element);
		
		element = createBasicInfElement(doc);
		list.appendChild(element);
		
		element = createCiInfoElement(doc);
		list.appendChild(element);
		
		element = createEthernetInfoElement(doc);
		list.appendChild(element);
		
		element = createInputInfoElement(doc);
		list.appendChild(element);
		
		element = createOutputInfElement(doc);
		list.appendChild(element);
		
		// The filter section is written only when the filter function is selected, so filter
		// settings held in the bean under any other selection are not saved.
		if (contentBean.getAddFunctionSelection() == P4000Parameter.ADD_FUNCTION_IS_FILTER) {
			element = createFilterInfoElement(doc);
			list.appendChild(element);
		}
		
		if (contentBean.getAddFunctionSelection() == P4000Parameter.ADD_FUNCTION_IS_MUX) {
			list.appendChild(createMuxInfoElement(doc));
			logger.debug("create mux element success");
		}
		// The root is attached only after all sections are built, so a failure while building
		// leaves nothing half-attached to the document.
		doc.appendChild(list);

		WriteToFile(doc, fileName);
	}
	/**
	 * Writes both device-level values as separate items, one attribute each, which is the layout
	 * parseDeviceTypeNode reads back.
	 */
	private Element createDevTypeElement(Document doc){
		Element list = doc.createElement(Agent4000PContentBean.DEVICE_TYPE);
		createElement("items", "deviceType",  contentBean.getDeviceType(), doc, list);
		createElement("items", "addFunctionSelection",  contentBean.getAddFunctionSelection(), doc, list);
		return list;
	}
	
	/**
	 * The parameter element is always present, while the program element is added only when
	 * createMuxProgramElement returns one.
	 */
	private Element createMuxInfoElement(Document doc){
		Element list = doc.createElement(Agent4000PContentBean.MUTIPLEX_INFO);
		Element element;
		
		element = createMuxParaElement(doc);
		list.appendChild(element);
		
		element = createMuxProgramElement(doc);
		if (element != null)
			list.appendChild(element);
		
		return list;
	}
	
	/**
	 * Each of the five values becomes its own item element through the int overload of
	 * createElement below.
	 */
	private Element createMuxParaElement(Document doc) {
		Element list = doc.createElement(Agent4000PContentBean.MUTIPLEX_PARA);

		P4000MuxInfoBean muxInfobean = contentBean.getMuxInfoBean();

		createElement("items", "externalBoardType",  muxInfobean.getExternalBoardType(), doc, list);
		createElement("items", "addFunctionSelection",  muxInfobean.getAddFunctionSelection(), doc, list);
		createElement("items", "muxFunctionStatus", muxInfobean.getMuxFunctionStatus(), doc, list);
		createElement("items", "muxTsId", muxInfobean.getMuxTsId(), doc, list);
		createElement("items", "muxOutBitRate", muxInfobean.getMuxOutBitRate(), doc, list);
		
		
		return list;
	}
	
	/**
	 * Returns null when the mux bean has no program list or an empty one, and the element already
	 * created is then dropped. For example, an empty Vector yields a mux section that holds only
	 * the parameter element.
	 */
	private Element createMuxProgramElement(Document doc) {
		Element list = doc.createElement(Agent4000PContentBean.MUTIPLEX_PROGRAM);

		P4000MuxInfoBean muxInfobean = contentBean.getMuxInfoBean();

		if (muxInfobean.getOutProgramInfos() == null || muxInfobean.getOutProgramInfos().size() == 0)
			return null;
		
		for (int i = 0; i < muxInfobean.getOutProgramInfos().size(); i++) {
			ProgramListBean info = muxInfobean.getOutProgramInfos().get(i);
			createProgramListElement("items", info, doc, list);
		}
		
		return list;
	}
	
	/**
	 * Writes the five address and name strings. The system bean's deviceType is not among them, so
	 * the device type reaches the file only through createDevTypeElement. These calls pass
	 * Strings, so they resolve to FileConnector's static String overload rather than the int
	 * overload below.
	 */
	private Element createBasicInfElement(Document doc){
		Element list = doc.createElement(Agent4000PContentBean.SYSTEM_INFO);
		
		P4000SystemInfoBean systemInfoBean =  contentBean.getBasicInfoBean();
		
		createElement("items", "unitName",systemInfoBean.getUnitName() ,doc, list);
		createElement("items", "deviceIP",systemInfoBean.getDeviceIp() ,doc, list);
		createElement("items", "subnetMask",systemInfoBean.getSubnetMask() ,doc, list);
		createElement("items", "gateway",systemInfoBean.getGateway() ,doc, list);
		createElement("items", "trapIP",systemInfoBean.getTrapIp() ,doc, list);	
		
		return list;
	}
	
    /**
     * The CI parameter element is always written. The program and the two slot elements are left
     * out when their builders return null for an absent or empty list.
     */
    private Element createCiInfoElement(Document doc){
    	Element list = doc.createElement(Agent4000PContentBean.CI_OUTPUT_INFO);
		Element element;
		
		element = createCiParaElement(doc);
		list.appendChild(element);
		
		element = createCiProgramElement(doc);
		if (element != null)
			list.appendChild(element);
		
		element = createCiSlot1Element(doc);
		if (element != null)
			list.appendChild(element);
			
		element = createCiSlot2Element(doc);
		if (element != null)
			list.appendChild(element);
		
		return list;
    }
    
	/**
	 * Null signals "no programs" so the caller can omit the element. Otherwise one item is written
	 * per program, in list order.
	 */
	private Element createCiProgramElement(Document doc) {
		Element list = doc.createElement(Agent4000PContentBean.CI_PROGRAM);

		P4000CiOutputInfoBean ciInfobean =  contentBean.getCiInfoBean();
		
		if (ciInfobean.getCiProgramInfos() == null || ciInfobean.getCiProgramInfos().size() == 0){
			logger.debug("no ci program");
			return null;
		}

		for (int i = 0; i < ciInfobean.getCiProgramInfos().size(); i++) {
			ProgramListBean info = ciInfobean.getCiProgramInfos().get(i);
			createProgramListElement("items", info, doc, list);
		}
		
		return list;
	}
	
	/**
	 * Writes externalBoardType and ciSource as separate items. On load, parseCIParaNode reads
	 * ciSource back from this element.
	 */
	private Element createCiParaElement(Document doc){
    	Element list = doc.createElement(Agent4000PContentBean.CI_PARA);

		P4000CiOutputInfoBean ciInfoBean =  contentBean.getCiInfoBean();
		
		createElement("items", "externalBoardType", ciInfoBean.getExternalBoardType(), doc, list);
	
		createElement("items", "ciSource", ciInfoBean.getCiSource(), doc, list);		
		
		return list;	
    }
	
	/**
	 * Returns null for a missing or empty slot 1 list. Otherwise it writes one mapping item per
	 * entry.
	 */
	private Element createCiSlot1Element(Document doc){
		Element list = doc.createElement(Agent4000PContentBean.CI_SLOT1);

		P4000CiOutputInfoBean ciInfoBean =  contentBean.getCiInfoBean();
		if (ciInfoBean.getSlot1Pns() == null || ciInfoBean.getSlot1Pns().size() == 0){
			logger.debug("no ci slot1");
			return null;
		}
		for (int i = 0; i < ciInfoBean.getSlot1Pns().size(); i++) {
			AgentPNInfoMapping pnInfo = ciInfoBean.getSlot1Pns().get(i);
			createPnMappingElement("items", pnInfo, doc, list);
		}
		
		return list;
	}
	
	/**
	 * Same as slot 1, but reads the slot 2 list.
	 */
	private Element createCiSlot2Element(Document doc){
		Element list = doc.createElement(Agent4000PContentBean.CI_SLOT2);

		P4000CiOutputInfoBean ciInfoBean =  contentBean.getCiInfoBean();
		if (ciInfoBean.getSlot2Pns() == null || ciInfoBean.getSlot2Pns().size() == 0){
			logger.debug("no ci slot2");
			return null;
		}
		
		for (int i = 0; i < ciInfoBean.getSlot2Pns().size(); i++) {
			AgentPNInfoMapping pnInfo = ciInfoBean.getSlot2Pns().get(i);
			createPnMappingElement("items", pnInfo, doc, list);
		}
		
		return list;
	}
	
	/**
	 * Puts all three values as attributes on one item. These are the same names parseCiSlotNode
	 * reads, so a saved list loads back into equal mappings in the same order.
	 */
	private void createPnMappingElement(String elementname, AgentPNInfoMapping pnInfo,
			Document doc, Element pars) {

		Element element;
		element = doc.createElement(elementname);
		element.setAttribute("channel", String.valueOf(pnInfo.getChannel()));
		element.setAttribute("oldPn", String.valueOf(pnInfo.getOld_pn()));
		element.setAttribute("newPn", String.valueOf(pnInfo.getNew_pn()));
		pars.appendChild(element);
	}
	
    /**
     * Writes the IP parameters, IP-DVB and IPTV sub-sections in that order, the three children
     * that parseIPNodeInf reads.
     */
    private Element createEthernetInfoElement(Document doc){
    	Element list = doc.createElement(Agent4000PContentBean.ETHERNET_INFO);
    	Element element;
    	element = createIPParaElement(doc);
    	list.appendChild(element);
    	
    	element= createIpDvbElement(doc);
    	list.appendChild(element);
    	
    	element = createIPTVElement(doc);
    	list.appendChild(element);
    	
    	return list;
    }
	
	/**
	 * externalBoardType is always written. When it is 1, the ten output fields follow, giving 11
	 * items. When it is 2, the eight input fields follow, giving 9 items. Any other value produces
	 * the board type alone.
	 */
	private Element createIPParaElement(Document doc){
		
		P4000IpMoreInfoBean ipMoreBean = contentBean.getIpInfoBean();

		Element ipParaElement = doc.createElement(Agent4000PContentBean.IP_PARA);
		createElement("items", "externalBoardType", ipMoreBean.getExternalBoardType(), doc, ipParaElement);
		
		if (ipMoreBean.getExternalBoardType() == 1) {
			createElement("items", "functionSelection", ipMoreBean.getFunctionSelection(), doc, ipParaElement);
			
			createElement("items", "outIpSource", ipMoreBean.getOutIpSource(), doc, ipParaElement);
			createElement("items", "outStreamIp", ipMoreBean.getOutStreamIp(), doc, ipParaElement);
			createElement("items", "outTppu", ipMoreBean.getOutTppu(), doc, ipParaElement);
			createElement("items", "outStreamNetmask", ipMoreBean.getOutStreamNetmask(), doc, ipParaElement);
			createElement("items", "outProtocol", ipMoreBean.getOutProtocol(), doc, ipParaElement);
			createElement("items", "outStreamGateway", ipMoreBean.getOutStreamGateway(), doc, ipParaElement);
			createElement("items", "outTtl", ipMoreBean.getOutTtl(), doc, ipParaElement);
			createElement("items", "outTos", ipMoreBean.getOutTos(), doc, ipParaElement);
			createElement("items", "outIpMode", ipMoreBean.getOutIpMode(), doc, ipParaElement);
			
		}
		
		if (ipMoreBean.getExternalBoardType() == 2) {
			
			createElement("items", "inStreamIp", ipMoreBean.getInStreamIp(), doc, ipParaElement);
			createElement("items", "inStreamNetmask", ipMoreBean.getInStreamNetmask(), doc, ipParaElement);
			createElement("items", "inStreamGateway", ipMoreBean.getInStreamGateway(), doc, ipParaElement);
			createElement("items", "inMulticastIp", ipMoreBean.getInMulticastIp(), doc, ipParaElement);
			createElement("items", "inMulticastUp", ipMoreBean.getInMulticastUp(), doc, ipParaElement);
	
			createElement("items", "inProtocol", ipMoreBean.getInProtocol(), doc, ipParaElement);
			createElement("items", "inOutputSmoothing", ipMoreBean.getInOutputSmoothing(), doc, ipParaElement);
			createElement("items", "inTsBitRate", ipMoreBean.getInTsBitRate(), doc, ipParaElement);
		}

		return ipParaElement;
	}
	
	/**
	 * multicastIp and multicastUdpPort go on two separate items. parseIPDvbNode merges all items
	 * into one DVB object, so they load back together. Any exception, such as when no DVB info has
	 * been installed, is printed and the method returns null instead of the element.
	 */
	private Element createIpDvbElement(Document doc){
		Element list = doc.createElement(Agent4000PContentBean.IPDVB);
		try {
			IpOutDvbInfo dvbInfo = contentBean.getIpInfoBean().getIpOutDvbInfo();
			
			Element element = doc.createElement("items");
			element.setAttribute("multicastIp", dvbInfo.getMulticastIp());
			list.appendChild(element);
			
			element = doc.createElement("items");
			element.setAttribute("multicastUdpPort", String.valueOf(dvbInfo.getMulticastUdpPort()));
			list.appendChild(element);
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return list;
	}
	/**
	 * Only the first sMaxChannel channels are written, and they are read with get(i), so the
	 * channel list must hold at least that many entries or get throws
	 * ArrayIndexOutOfBoundsException. With sMaxChannel 2, channels 0 and 1 are written with their
	 * program lists. cMaxChannel is only recorded on the count element.
	 */
	private Element createIPTVElement(Document doc) {
		
		IpOutIptvInfo iptvInfo = contentBean.getIpInfoBean().getIpOutIptvInfo();
		
		Element iptvElement = doc.createElement(Agent4000PContentBean.IPTV);
		
		int maxSimpleChannel = iptvInfo.getSMaxChannel();
		int maxComplexChannel = iptvInfo.getCMaxChannel();
		
		// The count element comes first, so on reload parseIptvNode sets both maxima before it
		// reads any channel.
		Element element = doc.createElement(Agent4000PContentBean.IPTV_CHANNEL_COUNT);
		element.setAttribute("sMaxChannel", String.valueOf(maxSimpleChannel));
		element.setAttribute("cMaxChannel", String.valueOf(maxComplexChannel));
		iptvElement.appendChild(element);
		
		//只有单路channel具体的program内容
		for (int i = 0; i < maxSimpleChannel; i++) {
			
			IptvChannelInfo iptvChannel = iptvInfo.getIptvChannelInfos().get(i);
			 element = doc.createElement(Agent4000PContentBean.IPTV_CHANNEL);
			 
			 Element ielement = doc.createElement(Agent4000PContentBean.IPTV_CHANNEL_PARA);
			 ielement.setAttribute("channel", String.valueOf(iptvChannel.getChannel()));
			 ielement.setAttribute("enable", String.valueOf(iptvChannel.getEnable()));
			 ielement.setAttribute("multicastIp", iptvChannel.getMulticastIp());
			 ielement.setAttribute("multicastUdpPort", String.valueOf(iptvChannel.getMulticastUdpPort()));
			 ielement.setAttribute("streamUdpPort", String.valueOf(iptvChannel.getStreamUdpPort()));
	
			 element.appendChild(ielement);
			
			// A program element is written for each channel even when its list is empty. The list
			// must not be null, and parseChannelNode always supplies one.
			Vector<ProgramListBean> programs = iptvChannel.getIptvOutProgramInfos();
			Element programElement = doc.createElement(Agent4000PContentBean.IPTV_PROGRAM);
			for (int j = 0; j < programs.size(); j++) {
				createProgramListElement("items", programs.get(j), doc, programElement);
			}
			
			element.appendChild(programElement);
			
			
			iptvElement.appendChild(element);
		}
		
		return iptvElement;
	}
	
	/**
	 * inputType is always written first, followed only by the fields of its group. Type 1 adds 6
	 * items, 2 adds 3, 3 adds 2 and 5 adds 9. Any other type, such as 4, writes inputType alone.
	 */
	private Element createInputInfoElement(Document doc){
		
		Element list = doc.createElement(Agent4000PContentBean.INPUT_INFO);
		
		P4000InputInfoBean inputInfoBean =  contentBean.getInputInfoBean();
		
		int input_type = inputInfoBean.getInputType();
		createElement("items", "inputType", input_type, doc, list);
		if (input_type == 1) {
			createElement("items", "sLnbFrequency", inputInfoBean.getSLnbFrequency(), doc, list);
			createElement("items", "sSatFrequency", inputInfoBean.getSSatFrequency(), doc, list);
			createElement("items", "sSymbolRate", inputInfoBean.getSSymbolRate(), doc, list);
			createElement("items", "sLnbVoltage", inputInfoBean.getSLnbVoltage(), doc, list);
			createElement("items", "sLnb22KHz", inputInfoBean.getSLnb22KHz(), doc, list);
			createElement("items", "sDisEqc", inputInfoBean.getSDisEqc(), doc, list);
		}
		
		if (input_type == 2) {
			createElement("items", "cConstellation", inputInfoBean.getCConstellation(), doc, list);
			createElement("items", "cCableFrequency", inputInfoBean.getCCableFrequency(), doc, list);
			createElement("items", "cCableSymbolRate", inputInfoBean.getCCableSymbolRate(), doc, list);
		}

		if (input_type == 3) {
			createElement("items", "tTerFrequency", inputInfoBean.getTTerFrequency(), doc, list);
			createElement("items", "tBandWidth", inputInfoBean.getTBandWidth(), doc, list);
		}
		
		if (input_type == 5) {
			createElement("items", "s2LnbFrequency", inputInfoBean.getS2LnbFrequency(), doc, list);
			createElement("items", "s2SatFrequency", inputInfoBean.getS2SatFrequency(), doc, list);
			createElement("items", "s2SymbolRate", inputInfoBean.getS2SymbolRate(), doc, list);
			createElement("items", "s2LnbVoltage", inputInfoBean.getS2LnbVoltage(), doc, list);
			createElement("items", "s2Lnb22KHz", inputInfoBean.getS2Lnb22KHz(), doc, list);
			createElement("items", "s2DemodulatorMode", inputInfoBean.getS2DemodulatorMode(), doc, list);
			createElement("items", "s2OperationMode", inputInfoBean.getS2OperationMode(), doc, list);
			createElement("items", "s2Pilot", inputInfoBean.getS2Pilot(), doc, list);
			createElement("items", "s2RollOffFactor", inputInfoBean.getS2RollOffFactor(), doc, list);
		}
		
		return list;
	}
	
	/**
	 * Each child is added only if its builder returned an element. Only the program and PN
	 * builders can return null.
	 */
	private Element createFilterInfoElement(Document doc) {
		Element list = doc.createElement(Agent4000PContentBean.FILTER_INFO);
		Element element;
		
		element = createFilterParaElement(doc);
		if (element != null)
			list.appendChild(element);
		
		element = createFilterProgramElement(doc);
		if (element != null)
			list.appendChild(element);
		
		element = createFilterPnsElement(doc);
		if (element != null)
			list.appendChild(element);
		
		return list;
	}
	
	/**
	 * Writes the same five fields that parseFilterParaNode accepts, one per item.
	 */
	private Element createFilterParaElement(Document doc) {
		Element list = doc.createElement(Agent4000PContentBean.FILTER_PARA);
		P4000FilterInfoBean filterInfoBean =  contentBean.getFilterInfoBean();
		
		createElement("items", "filterSource", filterInfoBean.getFilterSource(), doc, list);
		createElement("items", "addFunctionSelection", filterInfoBean.getAddFunctionSelection(), doc, list);
		createElement("items", "filterFunctionState", filterInfoBean.getFilterFunctionState(), doc, list);
		createElement("items", "externalBoardType", filterInfoBean.getExternalBoardType(), doc, list);
		createElement("items", "filterOutBitRate", filterInfoBean.getFilterOutBitRate(), doc, list);
		
		return list;
	}
	
	/**
	 * Returns null when there is no filter program list or it is empty, so the filter section is
	 * then saved without a program element.
	 */
	private Element createFilterProgramElement(Document doc) {
		Element list = doc.createElement(Agent4000PContentBean.FILTER_PROGRAM);

		P4000FilterInfoBean filterInfoBean =  contentBean.getFilterInfoBean();
		
		if (filterInfoBean.getFilterProgramInfos() == null || filterInfoBean.getFilterProgramInfos().size() == 0){
			logger.debug("no filter programs");
			return null;
		}

		for (int i = 0; i < filterInfoBean.getFilterProgramInfos().size(); i++) {
			ProgramListBean info = filterInfoBean.getFilterProgramInfos().get(i);
			createProgramListElement("items", info, doc, list);
		}
		
		return list;
	}
	
	/**
	 * Returns null for a missing or empty PN list. Otherwise it writes one channel/oldPn/newPn
	 * item per mapping, which parseFilterPnsNode reads back through parseCiSlotNode.
	 */
	private Element createFilterPnsElement(Document doc) {
		Element list = doc.createElement(Agent4000PContentBean.FILTER_PNS);

		P4000FilterInfoBean filterInfoBean =  contentBean.getFilterInfoBean();
		if (filterInfoBean.getFilterPns() == null || filterInfoBean.getFilterPns().size() == 0){
			logger.debug("no filter pns");
			return null;
		}
		for (int i = 0; i < filterInfoBean.getFilterPns().size(); i++) {
			AgentPNInfoMapping pnInfo = filterInfoBean.getFilterPns().get(i);
			createPnMappingElement("items", pnInfo, doc, list);
		}
		
		return list;
	}
	
	/**
	 * Writes all 22 output fields unconditionally, one item each, so every value parseOutputNode
	 * accepts survives a save and reload.
	 */
	private Element createOutputInfElement(Document doc){
		Element list = doc.createElement(Agent4000PContentBean.OUTPUT_INFO);
		
		P4000OutputInfoBean outputInfoBean=contentBean.getOutputInfoBean();
		
		createElement("items", "externalBoardType",outputInfoBean.getExternalBoardType(), doc, list);
		createElement("items", "functionSelection", outputInfoBean.getFunctionSelection(),doc, list);
		createElement("items", "asiSource",outputInfoBean.getAsiSource(), doc, list);
		createElement("items", "asiPacketSize",outputInfoBean.getAsiPacketSize(), doc, list);
		createElement("items", "modeSelect",outputInfoBean.getModeSelect(), doc, list);
		createElement("items", "asi2Source",outputInfoBean.getAsi2Source(), doc, list);
		createElement("items", "asi2PacketSize",outputInfoBean.getAsi2PacketSize(), doc, list);
		createElement("items", "audioDid",outputInfoBean.getAudioDid(), doc, list);
		createElement("items", "embAudios",outputInfoBean.getEmbAudios(), doc, list);
		createElement("items", "decoderSource",outputInfoBean.getDecoderSource(), doc, list);
		createElement("items", "decoderProgramInfo",outputInfoBean.getDecoderProgramInfo(), doc, list);
		createElement("items", "videoMode",outputInfoBean.getVideoMode(), doc, list);
		createElement("items", "videoScreen",outputInfoBean.getVideoScreen(), doc, list);
		createElement("items", "dvbSubtitleLang",outputInfoBean.getDvbSubtitleLang(), doc, list);
		createElement("items", "ebuSubtitleLang",outputInfoBean.getEbuSubtitleLang(), doc, list);
		createElement("items", "subtitlePriority",outputInfoBean.getSubtitlePriority(), doc, list);
		createElement("items", "videoFailMode",outputInfoBean.getVideoFailMode(), doc, list);
		createElement("items", "audioLevel",outputInfoBean.getAudioLevel(), doc, list);
		createElement("items", "audioMode",outputInfoBean.getAudioMode(), doc, list);
		createElement("items", "audioLang",outputInfoBean.getAudioLang(), doc, list);
		createElement("items", "bissMode",outputInfoBean.getBissMode(), doc, list);
		createElement("items", "closeCaption",outputInfoBean.getCloseCaption(), doc, list);
		
		return list;
	}
	
	/**
	 * Int overload used by the builders: it turns the value into its decimal text and delegates to
	 * the static String version. Calls that pass a String resolve straight to the static version,
	 * so both kinds of value produce the same item layout.
	 */
	protected void createElement(String elementname, String attrname,int value, Document doc, Element pars) {
		FileConnector.createElement(elementname, attrname, String.valueOf(value), doc, pars);

	}

}
