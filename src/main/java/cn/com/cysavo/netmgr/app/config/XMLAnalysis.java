/*
 * Converts between XML files and the application's in-memory objects in both directions: the
 * device tree (groups and their devices), the IP search lists of three search beans, and a
 * catalogue of look-and-feel entries. Every method is static and works through the shared fields
 * doc and builder. saveDocument or createDocument first replaces doc, and the read or write that
 * follows then uses it. Loading parses a file into objects, and saving builds a fresh DOM tree
 * that writeXMLFile serializes to disk. Parse and write failures are mostly printed rather than
 * thrown, so callers get empty or partial results instead of exceptions.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.netmgr.app.content.group.GrouppedNode;
import cn.com.cysavo.netmgr.app.ui.InterfaceStyleBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class XMLAnalysis
{
	/**
	 * Lazily created by getInstance; none of the static methods below use this instance.
	 */
	private static XMLAnalysis xmlAnalysis;
	
	private XMLAnalysis()
	{
	}
	
	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized XMLAnalysis getInstance()
	{
		if(xmlAnalysis == null)
			xmlAnalysis = new XMLAnalysis();
		return xmlAnalysis;
	}

	/**
	 * Shared by every method. deviceProperty creates its elements from this document, so within
	 * one save it must run after saveDocument has replaced it.
	 */
	private static Document doc = null;
	private static DocumentBuilder builder = null;
	
    //存储空doc
	private static void saveDocument()
	{
		// Replaces doc with an empty document; if the parser cannot be configured, doc keeps its
		// previous value.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try
		{
			builder = factory.newDocumentBuilder();
			doc = builder.newDocument();
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}
	}


    //读取doc
	private static void createDocument(String file)
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try
		{
			// 不解析外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			// A new builder is made on each call, so the entity settings above apply to every file
			// parsed here.
			builder = factory.newDocumentBuilder();
			doc = builder.parse(file);
			doc.normalize(); // merge adjacent text nodes
		}
		catch (Exception e)
		{
			// Callers test doc for null, or fall into their own catch blocks, to notice a failed
			// parse.
			doc = null;
			e.printStackTrace();
		}
	}

	/**
	 * Overwrites the file at path with GBK-encoded, indented XML; any failure is printed, not
	 * rethrown.
	 */
	private static void writeXMLFile(Document doc, String path)
	{
		try
		{
			Transformer serial = TransformerFactory.newInstance().newTransformer();
			serial.setOutputProperty(OutputKeys.ENCODING, "GBK");
			serial.setOutputProperty(OutputKeys.INDENT, "yes");
			FileOutputStream out = new FileOutputStream(path);
			// Serializes only the document element, so the output holds just the root tree built
			// by the save methods.
			serial.transform(new DOMSource(doc.getDocumentElement()), new StreamResult(out));
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
    //加载所有设备	
	public static List<AgentDelegate> loadDevices(String file)
	{
		if (file == null)
		{
			// A null file means the default relative path. Any other path is turned into a file
			// URI and parsed.
			file = "group/devices.xml";
		}
		else
		{
			// Converting to a file URI lets parse accept absolute or relative filesystem paths,
			// including ones with spaces, which it would otherwise read as URIs.
			file = new java.io.File(file).toURI().toString();
		}
		
		createDocument(file);
		// A missing or malformed file yields an empty list rather than an exception.
		if (doc == null)
			return new ArrayList<AgentDelegate>();
		Element e = doc.getDocumentElement();
		NodeList nodeList = e.getChildNodes();
		List<AgentDelegate> agents = new ArrayList<AgentDelegate>();
		// These values carry over between iterations, but only Group branches pass them on;
		// top-level devices get nulls explicitly.
		String groupName = "";
		String GroupRemark = "";
		for (int i = 0; i < nodeList.getLength(); i++)
		{
			Node n = nodeList.item(i);
			NodeList nodes = n.getChildNodes();
			if (n.getNodeType() == Node.ELEMENT_NODE)
			{
				if (n.getNodeName().equals("Group")) // 如果是分组，就获得组名和组的描述
				{
					// Attributes are taken by position, not by name: item(0) becomes the group
					// name and item(1) the remark.
					groupName = n.getAttributes().item(0).getNodeValue().trim(); // 组名
					GroupRemark = n.getAttributes().item(1).getNodeValue().trim(); // 组
																					// 描述
					for (int j = 0; j < nodes.getLength(); j++)
					{
						Node d = nodes.item(j);
						if (d.getNodeType() == Node.ELEMENT_NODE)
						{
							NodeList device = d.getChildNodes();
							// Non-Device children are ignored inside loadDevice, so any element
							// may be passed here.
							loadDevice(d, device, agents, groupName, GroupRemark);
						}
					}
				}
				else
				{
					// A Device placed directly under the root belongs to no group, so no group
					// name or remark is set on it.
					loadDevice(n, nodes, agents, null, null);
				}
			}
		}
		return agents;
	}
	
	//对每条Node进行解析
	private static void loadDevice(Node dd, NodeList device,
			List<AgentDelegate> agents, String groupName, String GroupRemark)
	{
		// Only Device elements produce an agent; any other element reaching here is skipped
		// silently.
		if (dd.getNodeName().equals("Device") && dd.getNodeType() == Node.ELEMENT_NODE)
		{
			AgentDelegate agent = new AgentDelegate();
			if (groupName != null)
				agent.setVirtualGroupName(groupName);
			if (GroupRemark != null)
				agent.setGroupRemark(GroupRemark);
			// Unknown child elements are ignored, and missing ones leave the agent's fields at
			// their defaults.
			for (int m = 0; m < device.getLength(); m++)
			{
				Node de = device.item(m);
				if (de.getNodeType() == Node.ELEMENT_NODE)
				{
					if (de.getNodeName().equals("MAC"))
						agent.setMac(de.getTextContent());
					else if (de.getNodeName().equals("DevcieType"))
						agent.setDeviceType(Integer.parseInt((de
								.getTextContent())));
					else if (de.getNodeName().equals("DeviceRemark"))
						agent.setDeviceRemark(de.getTextContent());
					else if (de.getNodeName().equals("DeviceOtherName"))
						agent.setOtherName(de.getTextContent());
					else if (de.getNodeName().equals("DeviceNameAndIp"))
					{
						String s = de.getTextContent();
						String nameAndIp[] = s.split("@");
						agent.setName(nameAndIp[0]);
						agent.setIP(nameAndIp[1]);
					}
				}
			}
			// Added even if it has no recognised children, so the list has one entry per Device
			// element.
			agents.add(agent);
		}
	}

    //保存设备列表
	public static void saveDevices(Enumeration e,String path)
	{
		// Must come first: it gives doc a fresh empty document that deviceProperty and the element
		// creation below rely on.
		saveDocument();
		Element root = doc.createElement("Groups"); // 创建一个Groups根标签
		doc.appendChild(root); // 把Groups根标签添加到xml树中
		AgentDelegate agent = null;
		while (e.hasMoreElements())
		{
			Object obj = e.nextElement(); // 获得每个节点
			// A GrouppedNode becomes a Group holding one Device per child. Any other node is cast
			// to DefaultMutableTreeNode, and its user object must be an AgentDelegate.
			if (obj instanceof GrouppedNode)
			{
				GrouppedNode groupNode = (GrouppedNode) obj; // 如果是分组的节点
				Element group = doc.createElement("Group"); // 创建一个Group标签
				group.setAttribute("GroupName", groupNode.getViewName()); // 组名属性
				group.setAttribute("GroupRemark", groupNode.getRemark()); // 组描述属性
				root.appendChild(group); // 把Group添加到根标签下面
				Enumeration agentNodes = groupNode.children(); // 获得分组节点下面的子节点
				while (agentNodes.hasMoreElements())
				{
					Element device = doc.createElement("Device"); // 创建Device子节点标签
					// Each child of a group must be a DefaultMutableTreeNode whose user object is
					// an AgentDelegate, or the cast throws.
					agent = (AgentDelegate)((DefaultMutableTreeNode)agentNodes.nextElement()).getUserObject();
					deviceProperty(device, agent); // 给Device标签赋值
					group.appendChild(device); // 把Device添加到group下面
				}
			}
			else
			{
				agent = (AgentDelegate)((DefaultMutableTreeNode) obj).getUserObject();
				Element defaultDevice = doc.createElement("Device"); // 创建Device子节点标签
				deviceProperty(defaultDevice, agent); // 给Device标签赋值
				root.appendChild(defaultDevice); // 把Device添加到根标签下面
			}
		}
		// A null or empty path falls back to the same default file that loadDevices reads when
		// given null.
		if (path != null && ! path.equals(""))
			writeXMLFile(doc, path);
		else
			writeXMLFile(doc, "group/devices.xml");
	}

    //给Device标签赋值 
	public static void deviceProperty(Element device, AgentDelegate agent)
	{
		// The child names here must match the ones loadDevice compares against, since it looks up
		// each child by name. The MAC element takes its text from getId and is read back through
		// setMac.
		Element deviceNameOrIp = doc.createElement("DeviceNameAndIp");
		deviceNameOrIp.setTextContent(agent.writeToFile());
		device.appendChild(deviceNameOrIp); 
		
		Element mac = doc.createElement("MAC");
		mac.setTextContent(agent.getId());
		device.appendChild(mac);
		
		Element deviceType = doc.createElement("DevcieType");
		// Concatenating with "" turns the int type into text that loadDevice reads back with
		// Integer.parseInt.
		deviceType.setTextContent("" + agent.getDeviceType());
		device.appendChild(deviceType);
		
		Element deviceRemark = doc.createElement("DeviceRemark");
		deviceRemark.setTextContent(agent.getDeviceRemark());
		device.appendChild(deviceRemark);
		
		Element deviceOtherName = doc.createElement("DeviceOtherName");
		deviceOtherName.setTextContent(agent.getOtherName());
		device.appendChild(deviceOtherName);
		
	}
	
    //保存IP查找条件
	public static void SaveIPs(SearchDeviceByIntervalBean intervalBean,
			SearchDeviceByDeviceBean deviceBean,
			SearchDeviceByGatewaysBean gatewaysBean)
	{
		// Always writes conf/IPs.xml. Under the IPs root it creates three sections, IntervalIPs,
		// DeviceIPs and GatewaysIPs, each with one ip element per list entry's toString().
		saveDocument();
		try
		{
			Element root = doc.createElement("IPs"); // 创建一个IPs根标签
			doc.appendChild(root); // 把IPs根标签添加到xml树中
			Element intervalIPs = doc.createElement("IntervalIPs");
			// An empty list still yields an empty IntervalIPs element, so all three sections are
			// always present.
			for (int i = 0; i < intervalBean.getList().size(); i++)
			{
				Element e = doc.createElement("ip");
				e.setTextContent(intervalBean.getList().get(i)
						.toString());
				intervalIPs.appendChild(e);
			}
			root.appendChild(intervalIPs);
			Element deviceIPs = doc.createElement("DeviceIPs");
			for (int j = 0; j < deviceBean.getListModel().size(); j++)
			{
				Element e = doc.createElement("ip");
				e.setTextContent(deviceBean.getListModel().get(j).toString());
				deviceIPs.appendChild(e);
			}
			root.appendChild(deviceIPs);
			Element gatewaysIPs = doc.createElement("GatewaysIPs");
			for (int k = 0; k < gatewaysBean.getListModel().size(); k++)
			{
				Element e = doc.createElement("ip");
				e.setTextContent(gatewaysBean.getListModel().get(k).toString());
				gatewaysIPs.appendChild(e);
			}
			root.appendChild(gatewaysIPs);
			String path = "conf/IPs.xml";
			writeXMLFile(doc, path);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	
    //加载IP查找条件
	public static void LoadIPs(SearchDeviceByIntervalBean intervalBean,
			SearchDeviceByDeviceBean deviceBean,
			SearchDeviceByGatewaysBean gatewaysBean)
	{
		// Device and gateway models are cleared before loading, while the interval list is
		// appended to as it stands.
		List<String> interval = intervalBean.getList();
		DefaultListModel device = deviceBean.getListModel();
		DefaultListModel gateways = gatewaysBean.getListModel();

		// The null replacements let the loops below run without null checks.
		if (device == null)
		{
			device = new DefaultListModel();
		}
		if (interval == null)
		{
			interval = new ArrayList<String>();
		}
		if (gateways == null)
		{
			gateways = new DefaultListModel();
		}
		device.removeAllElements();
		gateways.removeAllElements();
		String file = "conf//IPs.xml";
		createDocument(file);
		try
		{
			// If the parse failed, doc is null here; the resulting exception is caught below and
			// the cleared models stay empty.
			Element e = doc.getDocumentElement();
			for (int i = 0; i < e.getChildNodes().getLength(); i++)
			{
				Node ele = e.getChildNodes().item(i);
				// Sections are matched by name, so their order in the file does not matter and
				// unknown sections are skipped.
				if (ele.getNodeName().equals("IntervalIPs"))
				{
					NodeList intervalIPs = ele.getChildNodes();
					for (int j = 0; j < intervalIPs.getLength(); j++)
					{
						Node intervalIP = intervalIPs.item(j);
						// Skipping Text nodes drops the whitespace between ip elements that
						// indented output adds.
						if (!(intervalIP instanceof Text))
						{
							interval.add(intervalIP.getTextContent());
						}
					}
				}
				if (ele.getNodeName().equals("DeviceIPs"))
				{
					NodeList node2 = ele.getChildNodes();
					for (int j = 0; j < node2.getLength(); j++)
					{
						Node d = node2.item(j);
						if (!(d instanceof Text))
							device.addElement(d.getTextContent());
					}
				}
				if (ele.getNodeName().equals("GatewaysIPs"))
				{
					NodeList node1 = ele.getChildNodes();
					for (int j = 0; j < node1.getLength(); j++)
					{
						Node g = node1.item(j);
						if (!(g instanceof Text))
							gateways.addElement(g.getTextContent());
					}
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	
    //加载所有下所有支持的风格
	public static InterfaceStyleBean LoadAllLookAndFeel()
	{
		// Reads conf/InterfaceStyle.xml and maps the sections Substances, Windosws and JTattoo to
		// setS, setW and setJ. Each child element becomes a bean whose name is its first attribute
		// and whose value is its trimmed text. Any exception is swallowed, so the bean comes back
		// with only the lists set before the failure.
		InterfaceStyleBean list = new  InterfaceStyleBean();
		String file = "conf//InterfaceStyle.xml";
		createDocument(file);
		try
		{
			Element e = doc.getDocumentElement();
			NodeList nodeList = e.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				Node n = nodeList.item(i);
				if (n.getNodeType() == Node.ELEMENT_NODE)
				{
					if (n.getNodeName().equals("Substances"))
					{
						List<InterfaceStyleBean> s = new ArrayList<InterfaceStyleBean>();
						for (int j = 0; j < n.getChildNodes().getLength(); j++)
						{
							Node nn = n.getChildNodes().item(j);
							if (nn.getNodeType() == Node.ELEMENT_NODE)
							{
								InterfaceStyleBean bean = new InterfaceStyleBean();
								String name = nn.getAttributes().item(0).getNodeValue().trim();
								String value = nn.getTextContent().trim();
								bean.setName(name);
								bean.setValue(value);
								s.add(bean);
							}
						}
						list.setS(s);
					}
					else if (n.getNodeName().equals("Windosws"))
					{
						List<InterfaceStyleBean> w = new ArrayList<InterfaceStyleBean>();
						for (int j = 0; j < n.getChildNodes().getLength(); j++)
						{
							Node nn = n.getChildNodes().item(j);
							if (nn.getNodeType() == Node.ELEMENT_NODE)
							{
								InterfaceStyleBean bean = new InterfaceStyleBean();
								String name = nn.getAttributes().item(0).getNodeValue().trim();
								String value = nn.getTextContent().trim();
								bean.setName(name);
								bean.setValue(value);
								w.add(bean);
							}
						}
						list.setW(w);
					}
					else if (n.getNodeName().equals("JTattoo"))
					{
						List<InterfaceStyleBean> t = new ArrayList<InterfaceStyleBean>();
						for (int j = 0; j < n.getChildNodes().getLength(); j++)
						{
							Node nn = n.getChildNodes().item(j);
							if (nn.getNodeType() == Node.ELEMENT_NODE)
							{
								InterfaceStyleBean bean = new InterfaceStyleBean();
								String name = nn.getAttributes().item(0).getNodeValue().trim();
								String value = nn.getTextContent().trim();
								bean.setName(name);
								bean.setValue(value);
								t.add(bean);
							}
						}
						list.setJ(t);
					}
				
				}
			}
		}
		catch (Exception e)
		{
			
		}
		return list;
	}
	
	
	
	/**
	 * Prints the three loaded lists to standard error. It relies on getS, getW and getJ returning
	 * non-null lists when the file is missing.
	 */
	public static void main(String[] args)
	{
		InterfaceStyleBean list = LoadAllLookAndFeel();
		System.err.println("*****************************Substances***************************************");
		for (int i = 0;i < list.getS().size(); i++ )
		{
			InterfaceStyleBean s = list.getS().get(i);
			System.err.println(s.getName() + "  " + s.getValue());
		}
		System.err.println("*****************************Windosws***************************************");
		for (int i = 0;i < list.getW().size(); i++ )
		{
			InterfaceStyleBean s = list.getW().get(i);
			System.err.println(s.getName() + "  " + s.getValue());
		}
		System.err.println("*****************************JTattoo***************************************");
		for (int i = 0;i < list.getJ().size(); i++ )
		{
			InterfaceStyleBean s = list.getJ().get(i);
			System.err.println(s.getName() + "  " + s.getValue());
		}
	}

}
