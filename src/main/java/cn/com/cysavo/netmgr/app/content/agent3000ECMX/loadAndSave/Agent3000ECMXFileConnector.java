/*
 * Loads a device's XML configuration into a shared content bean and writes the bean back out in
 * the same element layout. On load, listNodes walks the DOM recursively. When it meets one of the
 * five known section elements (device type, system, encoder, ethernet, mux), it hands that element
 * to a parser that copies attribute values into the matching sub-bean. saveFile goes the other
 * way: it builds each section element from the bean under a "device" root and passes the document
 * to the inherited writer. Parsing and saving share only the bean given to the constructor. In the
 * IPTV part, loading depends on element order, because program lists attach to the most recently
 * added channel.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileConnector;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileConnectorInterface;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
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

public class Agent3000ECMXFileConnector extends FileConnector implements
		FileConnectorInterface {

	/**
	 * Logger is keyed to the runtime class. Section starts log at info level, and individual
	 * attribute values log at debug level.
	 */
	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Holds every parsed value and is the only source read by saveFile. Loading and saving on the
	 * same instance therefore see the same data.
	 */
	private Agent3000ECMXContentBean bean;

	/**
	 * Package-private, so instances are created only from within this package. The caller keeps
	 * ownership of the bean, and this connector mutates it in place.
	 */
	Agent3000ECMXFileConnector(Agent3000ECMXContentBean bean) {
		this.bean = bean;
	}

	/**
	 * Visits every node depth-first, starting from the node passed in (normally the document or
	 * its root). A recognized section is parsed and then its children are still visited. A child
	 * would be parsed a second time only if it carried one of the five section names itself. Text
	 * nodes skip the name checks but are still walked, and they have no children.
	 */
	public void listNodes(Node node) {
		String nodeName = node.getNodeName();
		if (!isTextNode(node)) {
			if (nodeName.equals(Agent3000ECMXContentBean.DEVICE_TYPE)) {
				logger.info("Start parse device type node!");
				parseDevTypeNode(node);
			}
			if (nodeName.equals(Agent3000ECMXContentBean.SYSTEM_INFO)) {
				logger.info("Start parse system node!");
				parseSystemNode(node);
			}
			if (nodeName.equals(Agent3000ECMXContentBean.ENCODER_INFO)) {
				logger.info("Start parse encoder node!");
				parseEncoderInfoNode(node);
			}
			if (nodeName.equals(Agent3000ECMXContentBean.ETHERNET_INFO)) {
				logger.info("Start ethernet infomation node!");
				parseIpInfoNode(node);
			}
			if (nodeName.equals(Agent3000ECMXContentBean.MUX_INFO)) {
				logger.info("Start parse mux infomation node!");
				parseMuxInfoNode(node);
			}
		}
		// The recursion ends at leaf nodes, where the child list is empty and the loop body never
		// runs.
		NodeList childList = node.getChildNodes();
		if (childList.getLength() > 0) {
			for (int i = 0; i < childList.getLength(); i++) {
				Node childNode = childList.item(i);
				listNodes(childNode);
			}
		} else
			return;
	}

	/**
	 * Expects each child element to carry exactly one attribute, because only item(0) is read.
	 * Whitespace text nodes have no attributes, so hasAttributes skips them. A non-numeric
	 * deviceType or externalBoardType value throws NumberFormatException out of the whole load.
	 */
	private void parseDevTypeNode(Node node) {
		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			Node curNode = childList.item(i);
			// For text nodes getAttributes returns null, but nodeMaps is only used inside the
			// hasAttributes branch.
			NamedNodeMap nodeMaps = curNode.getAttributes();
			if (curNode.hasAttributes()) {
				Attr attr = (Attr) nodeMaps.item(0);
				String name = attr.getName();
				String value = attr.getValue();
				logger.debug("   " + name + " = " + value);
				if (name.equals("deviceType"))
					bean.setDevType(Integer.parseInt(value));
				if (name.equals("externalBoardType"))
					bean.setExternalBoardType(Integer.parseInt(value));
			}
		}
	}

	/**
	 * The local bean shadows the field and points at the system sub-bean. All five values are
	 * stored as strings without validation, and unknown attribute names are ignored.
	 */
	private void parseSystemNode(Node node) {
		ECMX3000SystemInfoBean bean = this.bean.getSystemInfoBean();
		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {

			Node curNode = childList.item(i);
			NamedNodeMap nodeMaps = curNode.getAttributes();
			if (curNode.hasAttributes()) {
				Attr attr = (Attr) nodeMaps.item(0);
				String name = attr.getName();
				String value = attr.getValue();
				logger.debug("   " + name + " = " + value);
				if (name.equals("unitName")) {
					bean.setUnitName(value);
				} else if (name.equals("deviceIp")) {
					bean.setDeviceIp(value);
				} else if (name.equals("subnetMask")) {
					bean.setSubnetMask(value);
				} else if (name.equals("gateway")) {
					bean.setGateway(value);
				} else if (name.equals("trapIp")) {
					bean.setTrapIp(value);
				}
			}

		}
	}

	/**
	 * Integer.parseInt runs before the name is matched. Every attribute in this section must
	 * therefore be numeric, even one with an unknown name, or the load fails with
	 * NumberFormatException.
	 */
	private void parseEncoderInfoNode(Node node) {
		ECMX3000VAOutInfoBean bean = this.bean.getEncoderInfoBean();
		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {

			Node curNode = childList.item(i);
			NamedNodeMap nodeMaps = curNode.getAttributes();
			if (curNode.hasAttributes()) {
				Attr attr = (Attr) nodeMaps.item(0);
				String name = attr.getName();
				int value = Integer.parseInt(attr.getValue());
				logger.debug("   " + name + " = " + value);
				if (name.equals("videoSource")) {
					bean.setVideoSource(value);
				} else if (name.equals("resolution")) {
					bean.setResolution(value);
				} else if (name.equals("gop")) {
					bean.setGop(value);
				} else if (name.equals("gopSize")) {
					bean.setGopSize(value);
				} else if (name.equals("mode")) {
					bean.setMode(value);
				} else if (name.equals("videoBitRate")) {
					bean.setEncodingBitRate(value);
				} else if (name.equals("saturationControl")) {
					bean.setSaturationControl(value);
				} else if (name.equals("hueControl")) {
					bean.setHueControl(value);
				} else if (name.equals("brightnessControl")) {
					bean.setBrightnessControl(value);
				} else if (name.equals("contrastControl")) {
					bean.setContrastControl(value);
				} else if (name.equals("audioSource")) {
					bean.setAudioSource(value);
				} else if (name.equals("layer")) {
					bean.setLayer(value);
				} else if (name.equals("audioBitRate")) {
					bean.setAudioBitRate(value);
				} else if (name.equals("channel")) {
					bean.setChannel(value);
				} else if (name.equals("sample")) {
					bean.setSample(value);
				} else if (name.equals("audioLevel")) {
					bean.setAudioLevel(value);
				} else if (name.equals("aesGroup")) {
					bean.setAesGroup(value);
				} else if (name.equals("aspectRatio"))
					bean.setAspectRatio(value);
			}

		}

	}

	/**
	 * Only dispatches the two known child elements. The attributes of the ethernet element itself
	 * are not read.
	 */
	private void parseIpInfoNode(Node currentNode) {
		NodeList childList = currentNode.getChildNodes();
		for (int ch = 0; ch < childList.getLength(); ch++) {
			Node node = childList.item(ch);
			if (!isTextNode(node)) {
				String nodeName = node.getNodeName();
				if (nodeName.equals(Agent3000ECMXContentBean.IP_PARA))
					parseIpParaNode(node);
				if (nodeName.equals(Agent3000ECMXContentBean.IPTV))
					parseIptvNode(node);
			}
		}
	}

	/**
	 * 
	 * @see Agent3000ECMXContentBean#IP_PARA
	 * @param node
	 *            , ipPara node
	 */
	private void parseIpParaNode(Node node) {
		// Like the other single-attribute sections, each child is read through item(0). Numeric
		// fields are parsed, and the stream IP, netmask and gateway stay as strings.
		logger.debug(" parse ip para node.");
		ECMX3000IpMoreInfoBean ipOutBean = bean.getIpInfoBean();
		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			Node curNode = childList.item(i);
			NamedNodeMap nodeMaps = curNode.getAttributes();
			if (curNode.hasAttributes()) {
				Attr attr = (Attr) nodeMaps.item(0);
				String name = attr.getName();
				String value = attr.getValue();
				logger.debug("   " + name + " = " + value);
				if (name.equals("externalBoardType")) {// ip board type
					ipOutBean.setExternalBoardType(Integer.parseInt(value));
				} else if (name.equals("outProtocol")) {
					ipOutBean.setOutProtocol(Integer.parseInt(value));
				} else if (name.equals("outStreamIp")) {
					ipOutBean.setOutStreamIp(value);
				} else if (name.equals("outTppu")) {
					ipOutBean.setOutTppu(Integer.parseInt(value));
				} else if (name.equals("outStreamNetMask")) {
					ipOutBean.setOutStreamNetMask(value);
				} else if (name.equals("outTtl")) {
					ipOutBean.setOutTtl(Integer.parseInt(value));
				} else if (name.equals("outStreamGateway")) {
					ipOutBean.setOutStreamGateway(value);
				} else if (name.equals("outTos")) {
					ipOutBean.setOutTos(Integer.parseInt(value));
				}
			}
		}
	}

	/**
	 * @see Agent3000ECMXContentBean#IPTV
	 * @param node
	 */
	private void parseIptvNode(Node node) {
		// Any IPTV data already on the IP bean is replaced before the children are read. A second
		// IPTV element would therefore discard the channels parsed from the first.
		logger.debug(" parse IPTV node.");
		IpOutIptvInfo ipOutIptvInfo = new IpOutIptvInfo();
		ipOutIptvInfo.setIptvChannelInfos(new Vector<IptvChannelInfo>());

		// The new info is attached to the bean before the channels are parsed, because
		// parseChannelNode and getCurrentChannel reach the channel list through the bean rather
		// than through this local.
		bean.getIpInfoBean().setIpOutIptvInfo(ipOutIptvInfo);

		NodeList childList = node.getChildNodes();
		for (int ch = 0; ch < childList.getLength(); ch++) {
			Node curNode = childList.item(ch);

			if (!isTextNode(curNode)) {
				String curNodeName = curNode.getNodeName();
				// channel count
				if (curNodeName.equals(Agent3000ECMXContentBean.IPTV_CHANNEL_COUNT)) {
					logger.debug("  parse channel count node");
					NamedNodeMap nodeMaps = curNode.getAttributes();
					// Unlike the item-based sections, every attribute of the count element is
					// scanned by name. The order of attributes does not matter here.
					for (int i = 0; i < nodeMaps.getLength(); i++) {
						Attr attr = (Attr) nodeMaps.item(i);
						String attrName = attr.getNodeName();
						String attrValue = attr.getValue();
						logger.debug("    " + attrName + "=" + attrValue);

						if (attrName.equals("sMaxChannel"))
							ipOutIptvInfo.setSMaxChannel(Integer
									.parseInt(attrValue));
					}

				}
				// channel
				if (curNodeName.equals(Agent3000ECMXContentBean.IPTV_CHANNEL)) {
					// Each channel element appends one entry to the channel list, in document
					// order. For example, three channel elements give a list of size 3, whatever
					// sMaxChannel says.
					parseChannelNode(curNode);
				}
			}

		}
	}

	/**
	 * Builds one channel from its para and program children.
	 */
	private void parseChannelNode(Node channelNode) {
		logger.debug("  parse channel node");
		IptvChannelInfo channelInfo = new IptvChannelInfo();
		// The empty program vector keeps a channel with no program element saveable, because
		// createIPTVElement iterates over it without a null check.
		channelInfo.setIptvOutProgramInfos(new Vector<ProgramListBean>());

		// The channel is appended before its children are read, so getCurrentChannel resolves to
		// it when parseIPProgramNode runs below.
		bean.getIpInfoBean().getIpOutIptvInfo().getIptvChannelInfos().add(
				channelInfo);

		NodeList childList = channelNode.getChildNodes();

		for (int ch = 0; ch < childList.getLength(); ch++) {
			Node curNode = childList.item(ch);
			String curNodeName = curNode.getNodeName();
			if (!isTextNode(curNode)) {
				if (curNodeName.equals(Agent3000ECMXContentBean.IPTV_CHANNEL_PARA)) {
					logger.debug("   parse channel para");
					NamedNodeMap nodeMaps = curNode.getAttributes();
					for (int i = 0; i < nodeMaps.getLength(); i++) {
						Attr attr = (Attr) nodeMaps.item(i);
						String attrName = attr.getNodeName();
						String attrValue = attr.getValue();
						logger.debug("    " + attrName + "=" + attrValue);

						if (attrName.equals("channel")) {
							channelInfo.setChannel(Integer.parseInt(attrValue));
						} else if (attrName.equals("filterSwitch")) {
							channelInfo.setFilterSwitch(Integer
									.parseInt(attrValue));
						} else if (attrName.equals("multicastIp")) {
							channelInfo.setMulticastIp(attrValue);
						} else if (attrName.equals("multicastUdpPort")) {
							channelInfo.setMulticastUdpPort(Integer
									.parseInt(attrValue));
						}
					}
				}
				// program
				if (curNodeName.equals(Agent3000ECMXContentBean.IPTV_PROGRAM)) {
					parseIPProgramNode(curNode);
				}
			}
		}
	}

	/**
	 * Replaces the current channel's program vector with a fresh one. If a channel holds two
	 * program elements, only the programs of the last one remain. Every non-text child becomes a
	 * program, including one without attributes, and its fields are filled by the inherited
	 * parseProgramAttrs.
	 */
	private void parseIPProgramNode(Node node) {
		logger.debug("   parse Ip program node");
		Vector<ProgramListBean> programs = new Vector<ProgramListBean>();
		getCurrentChannel().setIptvOutProgramInfos(programs);
		NodeList programList = node.getChildNodes();
		for (int pgm = 0; pgm < programList.getLength(); pgm++) {
			Node pgmNode = programList.item(pgm);
			if (!isTextNode(pgmNode)) {
				ECMX3000ProgramListBean bean = new ECMX3000ProgramListBean();
				NamedNodeMap attributes = pgmNode.getAttributes();
				parseProgramAttrs(attributes, bean);
				logger.debug("     program=" + bean.toString());
				programs.add(bean);
			}
		}
	}

	/**
	 * Returns the last channel added by parseChannelNode. Vector.lastElement throws
	 * NoSuchElementException on an empty list, so this is only valid while a channel element is
	 * being parsed.
	 */
	private IptvChannelInfo getCurrentChannel(){
		ECMX3000IpMoreInfoBean ipBean=bean.getIpInfoBean();
		IpOutIptvInfo iptvInfo=ipBean.getIpOutIptvInfo();
		return iptvInfo.getIptvChannelInfos().lastElement();
	}


	/**
	 * Dispatches the mux para, filter and program children. Unknown children are ignored.
	 */
	private void parseMuxInfoNode(Node node) {
		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {
			Node curNode = childList.item(i);
			if (!isTextNode(curNode)) {
				String curNodeName = curNode.getNodeName();
				if (curNodeName.equals(Agent3000ECMXContentBean.MUX_PARA)) {
					parseMuxParaNode(curNode);
				}
				if (curNodeName.equals(Agent3000ECMXContentBean.MUX_FILTER)) {
					parseFilterNode(curNode);
				}
				if (curNodeName.equals(Agent3000ECMXContentBean.MUX_PROGRAM)) {
					parseProgramNode(curNode);
				}
			}

		}
	}

	/**
	 * Same single-attribute pattern as the system and encoder parsers. Only encoderServiceName
	 * stays a string, and every other recognized value must parse as an int.
	 */
	private void parseMuxParaNode(Node node) {
		logger.info(" parse mux para node");
		ECMX3000MuxInfoBean bean = this.bean.getMuxInfoBean();
		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {

			Node curNode = childList.item(i);
			NamedNodeMap nodeMaps = curNode.getAttributes();
			if (curNode.hasAttributes()) {
				Attr attr = (Attr) nodeMaps.item(0);
				String name = attr.getName();
				String value = attr.getValue();
				logger.debug("   " + name + " = " + value);

				if (name.equals("encoderPn")) {
					bean.setEncoderPn(Integer.parseInt(value));
				} else if (name.equals("encoderPmtPid")) {
					bean.setEncoderPmtPid(Integer.parseInt(value));
				} else if (name.equals("encoderVideoPid")) {
					bean.setEncoderVideoPid(Integer.parseInt(value));
				} else if (name.equals("encoderAudioPid")) {
					bean.setEncoderAudioPid(Integer.parseInt(value));
				} else if (name.equals("encoderServiceName")) {
					bean.setEncoderServiceName(value);
				} else if (name.equals("tsId")) {
					bean.setTsId(Integer.parseInt(value));
				} else if (name.equals("packetSize")) {
					bean.setPacketSize(Integer.parseInt(value));
				} else if (name.equals("outBitRate")) {
					bean.setOutBitRate(Integer.parseInt(value));
				} else if (name.equals("originalNetworkId")) {
					bean.setOriginalNetworkId(Integer.parseInt(value));
				}

			}
		}
	}

	/**
	 * Installs a new filter list, replacing any earlier one, before the entries are read. Each
	 * attribute-bearing child becomes one mapping, and its attributes are matched by name, so
	 * their order is free. A child with only unknown attributes still adds a mapping, with none of
	 * its three fields set by this code.
	 */
	private void parseFilterNode(Node node) {
		logger.info(" parse filter node");
		Vector<AgentPIDInfoMapping> pidFilters = new Vector<AgentPIDInfoMapping>();
		bean.getMuxInfoBean().setFilterPids(pidFilters);

		NodeList pidList = node.getChildNodes();
		for (int i = 0; i < pidList.getLength(); i++) {

			Node curNode = pidList.item(i);
			if (curNode.hasAttributes()) {
				AgentPIDInfoMapping pidMapping = new AgentPIDInfoMapping();
				NamedNodeMap nodeMaps = curNode.getAttributes();
				for (int a = 0; a < nodeMaps.getLength(); a++) {
					Attr attr = (Attr) nodeMaps.item(a);
					String name = attr.getName();
					String value = attr.getValue();
					logger.debug("   " + name + " = " + value);

					if (name.equals("channel")) {
						pidMapping.setChannel(Integer.parseInt(value));
					} else if (name.equals("new_pid")) {
						pidMapping.setNew_pid(Integer.parseInt(value));
					} else if (name.equals("old_pid")) {
						pidMapping.setOld_pid(Integer.parseInt(value));
					}
				}
				pidFilters.add(pidMapping);
			}

		}

	}

	/**
	 * Builds the mux output program list from scratch, replacing any earlier list. Text nodes are
	 * skipped, and an element without attributes is also skipped. This differs from
	 * parseIPProgramNode, which adds every non-text child.
	 */
	private void parseProgramNode(Node node) {
		logger.debug(" parse mux program node");
		Vector<ProgramListBean> outPrograms = new Vector<ProgramListBean>();
		bean.getMuxInfoBean().setOutProgramInfos(outPrograms);

		NodeList childList = node.getChildNodes();
		for (int i = 0; i < childList.getLength(); i++) {

			Node curNode = childList.item(i);

			if (isTextNode(curNode))
				continue;

			if (curNode.hasAttributes()) {
				NamedNodeMap nodeMaps = curNode.getAttributes();
				ECMX3000ProgramListBean programListBean = new ECMX3000ProgramListBean();
				parseProgramAttrs(nodeMaps, programListBean);
				logger.debug("   program=" + programListBean.toString());
				outPrograms.add(programListBean);
			}

		}
	}

	/*----write parameters to file-----*/

	@Override
	public void saveFile(File file) {
		// Sections are appended in a fixed order: device type, system, encoder, optional ethernet,
		// then mux. The load side matches by name, so it does not depend on this order.
		Document doc = createDocument();
		Element rootNode = doc.createElement("device");
		rootNode.appendChild(createDevTypeElement(doc));
		// System
		rootNode.appendChild(createSystemInfoElement(doc));
		// encoder
		rootNode.appendChild(createEncoderElement(doc));
		// IP
		if (bean.getIpInfoBean().getExternalBoardType() != 0)
			rootNode.appendChild(createIPInfoElement(doc));
		// mux info

		rootNode.appendChild(createMuxInfoElement(doc));

		// The root is attached only after all sections are built. The inherited WriteToFile then
		// serializes the finished document to the given file.
		doc.appendChild(rootNode);
		WriteToFile(doc, file);
	}

	/**
	 * Writes two single-attribute "items" elements, the same shape that parseDevTypeNode reads
	 * back through item(0).
	 */
	private Element createDevTypeElement(Document doc) {
		Element rootNode = doc.createElement(Agent3000ECMXContentBean.DEVICE_TYPE);// root
		createElement("items", "deviceType", String.valueOf(bean.getDevType()),
				doc, rootNode);
		createElement("items", "externalBoardType", String.valueOf(bean
						.getExternalBoardType()), doc, rootNode);
		return rootNode;
	}

	/**
	 * Uses the inherited String form of createElement, because the system values are already
	 * strings.
	 */
	private Element createSystemInfoElement(Document doc) {
		Element rootNode = doc.createElement(Agent3000ECMXContentBean.SYSTEM_INFO);
		ECMX3000SystemInfoBean bean = this.bean.getSystemInfoBean();
		createElement("items", "unitName", bean.getUnitName(), doc, rootNode);
		createElement("items", "deviceIp", bean.getDeviceIp(), doc, rootNode);
		createElement("items", "subnetMask", bean.getSubnetMask(), doc,
				rootNode);
		createElement("items", "gateway", bean.getGateway(), doc, rootNode);
		createElement("items", "trapIp", bean.getTrapIp(), doc, rootNode);
		return rootNode;
	}

	/**
	 * Writes one "items" element per encoder field, using the int overload at the end of the
	 * class. The attribute names match those recognized by parseEncoderInfoNode, so a saved file
	 * loads back field for field.
	 */
	private Element createEncoderElement(Document doc) {
		Element rootNode = doc.createElement(Agent3000ECMXContentBean.ENCODER_INFO);
		ECMX3000VAOutInfoBean encoder = bean.getEncoderInfoBean();
		createElement("items", "videoSource", encoder.getVideoSource(), doc,
				rootNode);
		createElement("items", "resolution", encoder.getResolution(), doc,
				rootNode);
		createElement("items", "gop", encoder.getGop(), doc, rootNode);
		createElement("items", "gopSize", encoder.getGopSize()
				, doc, rootNode);
		createElement("items", "mode",encoder.getMode(), doc, rootNode);
		createElement("items", "videoBitRate", encoder.getEncodingBitRate(),
				doc, rootNode);
		createElement("items", "saturationControl", encoder.getSaturationControl(), doc, rootNode);
		createElement("items", "hueControl", encoder.getHueControl(), doc,
				rootNode);
		createElement("items", "brightnessControl", encoder.getBrightnessControl(), doc, rootNode);
		createElement("items", "contrastControl", encoder.getContrastControl(), doc, rootNode);
		createElement("items", "audioSource", encoder.getAudioSource(), doc, rootNode);
		createElement("items", "layer", encoder.getLayer(), doc, rootNode);
		createElement("items", "audioBitRate", encoder.getAudioBitRate(), doc, rootNode);
		createElement("items", "channel", encoder.getChannel(), doc, rootNode);
		createElement("items", "sample", encoder.getSample(), doc, rootNode);
		createElement("items", "audioLevel", encoder.getAudioLevel(), doc, rootNode);
		createElement("items", "aesGroup", encoder.getAesGroup(), doc, rootNode);
		createElement("items", "aspectRatio", encoder.getAspectRatio(), doc, rootNode);
		return rootNode;
	}
	

	
	/**
	 * Groups the IP parameters and the IPTV data under the ethernet element, in the same two-child
	 * layout that parseIpInfoNode dispatches on.
	 */
	private Element createIPInfoElement(Document doc) {
		Element rootNode = doc.createElement(Agent3000ECMXContentBean.ETHERNET_INFO);
		rootNode.appendChild(createIPParaElement(doc));
		rootNode.appendChild(createIPTVElement(doc));
		return rootNode;
	}
	
	/**
	 * Mixes the int overload for numeric fields with the inherited String version for the stream
	 * IP, netmask and gateway.
	 */
	private Element createIPParaElement(Document doc) {
		ECMX3000IpMoreInfoBean ipBean = bean.getIpInfoBean();
		Element ipParaNode = doc.createElement(Agent3000ECMXContentBean.IP_PARA);
		createElement("items", "externalBoardType", ipBean
				.getExternalBoardType(), doc, ipParaNode);
		createElement("items", "outProtocol", ipBean.getOutProtocol(), doc,
				ipParaNode);
		createElement("items", "outStreamIp", ipBean.getOutStreamIp(), doc,
				ipParaNode);
		createElement("items", "outTppu", ipBean.getOutTppu(), doc,
				ipParaNode);
		createElement("items", "outStreamNetMask",
				ipBean.getOutStreamNetMask(), doc, ipParaNode);
		createElement("items", "outTtl", ipBean.getOutTtl(), doc, ipParaNode);
		createElement("items", "outStreamGateway", ipBean
				.getOutStreamGateway(), doc, ipParaNode);
		createElement("items", "outTos", ipBean.getOutTos(), doc, ipParaNode);
		return ipParaNode;
	}

	/**
	 * Assumes parseIptvNode or other code has set the IPTV info, since getSMaxChannel is called on
	 * it directly.
	 */
	private Element createIPTVElement(Document doc) {
		IpOutIptvInfo iptvInfo = bean.getIpInfoBean().getIpOutIptvInfo();
		Element iptvNode = doc.createElement(Agent3000ECMXContentBean.IPTV);
		Element childNode;
		// The stored count, not the vector size, decides how many channels are written. For
		// example, sMaxChannel 2 with three channels writes only the first two. A count larger
		// than the list makes Vector.get throw ArrayIndexOutOfBoundsException.
		int chcount = iptvInfo.getSMaxChannel();
		childNode = doc.createElement(Agent3000ECMXContentBean.IPTV_CHANNEL_COUNT);
		childNode.setAttribute("sMaxChannel", String.valueOf(chcount));
		iptvNode.appendChild(childNode);
		for (int i = 0; i < chcount; i++) {
			IptvChannelInfo channel = iptvInfo.getIptvChannelInfos().get(i);
			childNode = doc.createElement(Agent3000ECMXContentBean.IPTV_CHANNEL);
			Element para= doc.createElement(Agent3000ECMXContentBean.IPTV_CHANNEL_PARA);
			para.setAttribute("channel", String.valueOf(channel.getChannel()));
			para.setAttribute("filterSwitch", String.valueOf(channel.getFilterSwitch()));
			para.setAttribute("multicastIp", channel.getMulticastIp());
			para.setAttribute("multicastUdpPort", String.valueOf(channel.getMulticastUdpPort()));
			childNode.appendChild(para);
			Vector<ProgramListBean> programs = channel.getIptvOutProgramInfos();
			// The program element is written even when the channel has no programs. On load this
			// yields an empty program vector for that channel.
			Element programNode = doc.createElement(Agent3000ECMXContentBean.IPTV_PROGRAM);
			for (int j = 0; j < programs.size(); j++) {
				createProgramListElement("items", programs.get(j), doc,	programNode);
			}
			childNode.appendChild(programNode);		
			iptvNode.appendChild(childNode);
		}
		return iptvNode;
	}

	/**
	 * The para element is always written. The filter and program elements are left out when their
	 * lists are null or empty, so an empty list and a missing one load back the same way.
	 */
	private Element createMuxInfoElement(Document doc) {
		Element rootNode = doc.createElement(Agent3000ECMXContentBean.MUX_INFO);
		rootNode.appendChild(createMuxParaElement(doc));
		Element filter = createPidFilterElement(doc);
		if (filter != null)
			rootNode.appendChild(filter);
		Element pgmlist = createMuxProgramElement(doc);
		if (pgmlist != null)
			rootNode.appendChild(pgmlist);
		return rootNode;
	}

	private Element createMuxParaElement(Document doc) {
		Element mux = doc.createElement(Agent3000ECMXContentBean.MUX_PARA);
		ECMX3000MuxInfoBean muxInfoBean;
		muxInfoBean = bean.getMuxInfoBean();
		createElement("items", "encoderPn", muxInfoBean.getEncoderPn(), doc, mux);
		createElement("items", "encoderPmtPid", muxInfoBean.getEncoderPmtPid(), doc, mux);
		createElement("items", "encoderVideoPid", muxInfoBean.getEncoderVideoPid(), doc, mux);
		createElement("items", "encoderAudioPid", muxInfoBean.getEncoderAudioPid(), doc, mux);
		createElement("items", "encoderServiceName", muxInfoBean.getEncoderServiceName(), doc, mux);
		createElement("items", "tsId", muxInfoBean.getTsId(), doc, mux);
		createElement("items", "packetSize", muxInfoBean.getPacketSize(), doc, mux);
		createElement("items", "outBitRate", muxInfoBean.getOutBitRate(), doc, mux);
		createElement("items", "originalNetworkId", muxInfoBean.getOriginalNetworkId(), doc, mux);
		return mux;
	}

	/**
	 * Returns null rather than an empty element, and createMuxInfoElement relies on that to leave
	 * the section out.
	 */
	private Element createMuxProgramElement(Document doc) {
		Vector<ProgramListBean> pgmlist = bean.getMuxInfoBean()
				.getOutProgramInfos();
		if (pgmlist == null || pgmlist.size() == 0)
			return null;
		Element mux = doc.createElement(Agent3000ECMXContentBean.MUX_PROGRAM);
		for (int i = 0; i < pgmlist.size(); i++) {
			createProgramListElement("items", pgmlist.get(i),
					doc, mux);
		}
		return mux;
	}

	/**
	 * Also returns null for a missing or empty list. Each mapping becomes one "items" element
	 * carrying all three attributes.
	 */
	private Element createPidFilterElement(Document doc) {
		Vector<AgentPIDInfoMapping> pidFilter = bean.getMuxInfoBean()
				.getFilterPids();
		if (pidFilter == null || pidFilter.size() == 0)
			return null;
		Element mux = doc.createElement(Agent3000ECMXContentBean.MUX_FILTER);
		for (int i = 0; i < pidFilter.size(); i++) {
			createPidMappingElement("items", pidFilter.get(i), doc, mux);
		}
		return mux;
	}

	/**
	 * Writes all three attributes. parseFilterNode matches them by name, so the order they are
	 * written in does not matter on reload.
	 */
	private void createPidMappingElement(String tagName,
			AgentPIDInfoMapping pidmap, Document doc, Element root) {
		Element childNode = doc.createElement(tagName);
		childNode.setAttribute("channel", String.valueOf(pidmap.getChannel()));
		childNode.setAttribute("old_pid", String.valueOf(pidmap.getOld_pid()));
		childNode.setAttribute("new_pid", String.valueOf(pidmap.getNew_pid()));
		root.appendChild(childNode);
	}

	// int overload delegating to the String version in FileConnector
	private void createElement(String tagName, String attribute, int value,
			Document doc, Element root) {
		FileConnector.createElement(tagName, attribute, String.valueOf(value), doc, root);
	}
}
