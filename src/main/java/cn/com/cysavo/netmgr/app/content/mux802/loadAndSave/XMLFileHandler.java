/*
 * Reads a saved device configuration XML into a ContentBean while echoing the markup it sees to
 * standard output. Each startElement first moves two cursor fields, locate for the current section
 * and childLocation for the current channel, and then hands the element's attributes to the parser
 * for that section. The parser fills the bean or vector that belongs to channel 101, or to the
 * second channel otherwise. The cursors persist from one element to the next, so a section element
 * and a channel element must come before the entries they govern.
 */
package cn.com.cysavo.netmgr.app.content.mux802.loadAndSave;

import cn.com.cysavo.netmgr.app.content.mux802.content.Mux802ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802TsOutSettingInfoBean;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;

import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX 2 XML 文档处理骨架
 * 
 * 
 */
public class XMLFileHandler extends DefaultHandler {
	//容器对象
	ContentBean mxContentBean = null;
	
	//当前位置
	private int locate = 0;
	
	/**
	 * Section codes held in locate; 0 (initial) matches none of them, so attributes seen before
	 * any known section element are neither parsed nor echoed.
	 */
	private static final int DEVICE = 1;  //根据枚举拆分XML
	private static final int DEVICE_TYPE = 2;
	private static final int OUT_SETTING = 3;
	private static final int BASIC_INFORMATION = 4;
	private static final int NIT_TABLE_SETS = 5;
	private static final int PROGRAM_INFORMATION = 6;
	private static final int PID_FILTER_INFOMAIONT = 7;	
	/**
	 * Equal to the literal numbers read from a channel element, so childLocation holds the channel
	 * number itself, which is later stored through setOutChannel.
	 */
	private static final int CHANNEL_101 = 101;
	private static final int CHANNEL_102 = 102;
	/**
	 * Stays 0 until a channel element with 101 or 102 is read; while it is 0, every channel-split
	 * branch takes the second-channel path.
	 */
	private int childLocation = 0;
	
	//构造函数
	public XMLFileHandler(ContentBean mxContentBean) {
		// The handler writes straight into this bean; the getters for output settings, programs
		// and PID filters are dereferenced without checks, so a null from any of them throws
		// NullPointerException mid-parse.
		this.mxContentBean = mxContentBean ;
	}
	
	/* **************************文档级事件处理方法*************************************/
	public void startDocument() 
		throws SAXException {
			// SAX does not report the XML declaration as an event, so it is written here to start
			// the echoed document.
			emit("<?xml version='1.0' encoding='UTF-8'?>");
			emit("\n");
	}
	public void endDocument() 
		throws SAXException {
	}
	/* **************************元素级事件处理方法*************************************/
	public void startElement(String namespaceURI, String localName, 
			String qName, Attributes attrs)
			throws SAXException {
		// A parser that is not namespace-aware leaves localName empty, so the qualified name is
		// used instead.
		String eName = localName;       // element name
		if ("".equals(eName))
			eName = qName;              // namespaceAware = false	
		// The cursor must move before parsing so the element that opens a section or names a
		// channel is dispatched under its own position; the channel element itself is therefore
		// also passed to the current section's parser.
		setLocate(eName, attrs);
		parseElement(eName, attrs);
	}
	public void endElement(String namespaceURI, String sName, String qName) 
		throws SAXException {
			// Only the tag is echoed; ending a section does not reset locate or childLocation.
			emit("</" + qName + ">");
	}
	/* **************************字符级事件处理方法*************************************/
	public void characters(char[] ch, int start, int length) 
		throws SAXException {
			// A parser may split one text node into several calls; each piece is echoed as it
			// arrives and none is stored.
			String s = new String(ch, start, length);
			emit(s);
	}
	
	/* **************************内部方法*************************************/
	//输出
	private void emit(String s)
			throws SAXException {
		System.out.print(s);
	}
	
	//换行
	private void nl() 
			throws SAXException {
		String lineEnd =  System.getProperty("line.separator");
	}
	
	//元素解析
	private void parseElement(String eName, Attributes attrs) throws SAXException {
		// The tag is opened here and closed below; attributes are echoed only by the section
		// parsers, so elements under Device or outside any section appear without them.
		emit("<" + eName);  
		if (attrs.getLength() > 0) {	
			switch (locate) {
			case DEVICE:
				break;
			case DEVICE_TYPE:
				parseDevTypeElement(attrs);
				break;
			case BASIC_INFORMATION:
				parseBasicInfoElement(attrs);
				break;
			case OUT_SETTING:
				// Any channel value other than 101, including 102 and the initial 0, selects the
				// second bean.
				if (childLocation == CHANNEL_101 )
					parseOutSettingElement(attrs, mxContentBean.getOutSettingBean());
				else parseOutSettingElement(attrs, mxContentBean.getOutSettingBean2());
				break;
			case NIT_TABLE_SETS:
				if (childLocation == CHANNEL_101)
					parseNitElement(attrs, mxContentBean.getOutSettingBean());
				else parseNitElement(attrs, mxContentBean.getOutSettingBean2());
				break;
			case PROGRAM_INFORMATION:
				if (childLocation == CHANNEL_101)
					parseProgramtElement(attrs, mxContentBean.getMxOutputProgramInfos());
				else parseProgramtElement(attrs, mxContentBean.getMxOutputProgramInfos2());
				break;
			case PID_FILTER_INFOMAIONT:
				if (childLocation == CHANNEL_101)
					parsePidFilterInfoElement(attrs, mxContentBean.getPidFilters());
				else 	parsePidFilterInfoElement(attrs, mxContentBean.getPidFilters2());
			}	
		}
		emit(">");
	}
	
	//设备型号与类型
	private void parseDevTypeElement(Attributes attrs) throws SAXException {
		// Only the first attribute is echoed and read; a non-numeric deviceType throws
		// NumberFormatException, which is not a SAXException and ends the parse.
		emit(" " + attrs.getQName(0) + "=\"" + attrs.getValue(0) + "\"");
		if (attrs.getQName(0).equals("deviceType"))
		mxContentBean.setDevType(new Integer(attrs.getValue(0)));
	}
	
	//TS输出设置1
	private void parseOutSettingElement(Attributes attrs,Mux802TsOutSettingInfoBean bean)
		throws SAXException {
		// Set on every element in the section, so the bean keeps the last channel number seen.
		bean.setOutChannel(childLocation);   //添加通道标记
		for (int i = 0; i < attrs.getLength(); i++)  {
			emit(" " + attrs.getQName(i) + "=\"" + attrs.getValue(i) + "\"");
			String key = attrs.getQName(i);
			String value = attrs.getValue(i);
			// Matched names are parsed as decimal ints; unknown names are echoed but ignored, and
			// a repeated name overwrites the earlier value.
			if (key.equals("tsId"))
				bean.setTsId(Integer.parseInt(value));
			else if (key.equals("originalNetworkId"))						
				bean.setOriginalNetworkId(Integer.parseInt(value));	
			else if (key.equals("networkId"))
				bean.setNetworkId(Integer.parseInt(value));
			else if (key.equals("packetSize"))
				bean.setPacketSize(Integer.parseInt(value));
			else if (key.equals("outBitRate"))
				bean.setOutBitRate(Integer.parseInt(value));						
			else if (key.equals("patVersionNumber"))
				bean.setPatVersionNumber(Integer.parseInt(value));
			else if (key.equals("sdtVersionNumber"))
				bean.setSdtVersionNumber(Integer.parseInt(value));
			else if (key.equals("catVersionNumber"))
				bean.setCatVersionNumber(Integer.parseInt(value));
			else if (key.equals("nitVersionNumber"))
				bean.setNitVersionNumber(Integer.parseInt(value));	
		}
	}
	//设备基本信息设置
	private void parseBasicInfoElement(Attributes attrs) throws SAXException {
		//bean赋值
		Mux802SystemInfoBean bean = mxContentBean.getMxDeviceInfoBean();
		// Values are stored as raw strings with no format check; serverIP is stored through
		// setTrapIp.
		for (int i = 0; i < attrs.getLength(); i++)  {
			String key = attrs.getQName(i);
			String value = attrs.getValue(i);
			emit(" " + key + "=\"" + value + "\"");
			if (key.equals("unitName"))
				bean.setUnitName(value);
			else if (key.equals("devIP"))
				bean.setDeviceIP(value);
			else if (key.equals("subnetMask"))
				bean.setSubnetMask(value);
			else if (key.equals("gateway"))
				bean.setGateway(value);
			else if (key.equals("serverIP"))
				bean.setTrapIp(value);
		}
	}
	
	//NIT table设置
	private void parseNitElement(Attributes attrs, Mux802TsOutSettingInfoBean outSettingBean) 
		throws SAXException {   //NIT
		outSettingBean.setOutChannel(childLocation);   //添加通道标记
		NitCableInfo nitInfo = new NitCableInfo();    //nit
		// Created only once, so entries from several nit elements for the same channel accumulate
		// in one vector.
		if (outSettingBean.getNitCableInfos() == null )
			outSettingBean.setNitCableInfos(new Vector<NitCableInfo>());
		// An element without exactly eight attributes is skipped without echoing its attributes,
		// though the channel mark and empty vector are already set; frequency is the one value
		// kept as text.
		if (attrs.getLength() != 8) return;
		for (int i = 0; i < attrs.getLength(); i++)  {
			String name = attrs.getQName(i);
			String value = attrs.getValue(i);
			emit(" " + name + "=\"" + attrs.getValue(i) + "\"");
			if (name.equals("tsId"))
				nitInfo.setTsId(Integer.parseInt(value));
			else if (name.equals("originalNetworkId"))
				nitInfo.setOriginalNetworkId(Integer.parseInt(value));
			else if (name.equals("frequency"))
				nitInfo.setFrequency(value);
			else if (name.equals("fecOuter"))
				nitInfo.setFecOuter(Integer.parseInt(value));
			else if (name.equals("modulation"))
				nitInfo.setModulation(Integer.parseInt(value));
			else if (name.equals("symbolRate"))
				nitInfo.setSymbolRate(Integer.parseInt(value));
			else if (name.equals("fecInner"))
				nitInfo.setFecInner(Integer.parseInt(value));
			else if (name.equals("frequencyTag"))
				nitInfo.setFrequencyTag(Integer.parseInt(value));
		}
		// the file holds no logical channel descriptor: an empty one, as the producer sets for a NIT without one
		LogicalChannelDescriptor lcd = new LogicalChannelDescriptor();
		lcd.setChannelLists(new ChannelList[0]);
		nitInfo.setLcd(lcd);
		outSettingBean.getNitCableInfos().add(nitInfo);
	}
	
	//节目设置table
	private void parseProgramtElement(Attributes attrs,Vector<ProgramListBean> programs) 
		throws SAXException { // 节目
		Mux802ProgramListBean bean = new Mux802ProgramListBean();
		// Exactly twelve attributes are required, otherwise the element is neither echoed nor
		// added; names that are not recognized still count toward the twelve and leave their
		// fields at defaults.
		if (attrs.getLength() != 12) return;
		for (int i = 0; i < attrs.getLength(); i++)  {  //共通
			String key = attrs.getQName(i);
			String value = attrs.getValue(i);
			emit(" " + key + "=\"" + value + "\"");
			if (key.equals("channel"))
				bean.setChannel(Integer.parseInt(value));
			else if (key.equals("tag"))
				bean.setTag(Integer.parseInt(value));
			else if (key.equals("oldPmtPid"))
				bean.setOld_pmt_pid(Integer.parseInt(value));
			else if (key.equals("newPmtPid"))
				bean.setNew_pmt_pid(Integer.parseInt(value));
			else if (key.equals("oldPn"))
				bean.setOld_programNumber(Integer.parseInt(value));
			else if (key.equals("serviceName"))
				bean.setService_name(value.trim());
			else if (key.equals("newPn"))				
				bean.setNew_programNumber(Integer.parseInt(value));
			else if (key.equals("oldPcrPid"))
				bean.setOld_pcr_pid(Integer.parseInt(value));
			//------------------------------------------------------
			else if (key.equals("oldElementaryPids")) { //ElementaryPid
				// A value such as "256*2:257*4" yields tokens "256*2" and "257*4", giving PID 256
				// with stream type 2 and PID 257 with stream type 4; a token without '*' makes
				// indexOf return -1 and substring throw.
				String[] strs = spliteElementaryPidString(value);
				Vector<ElementaryPidMapping> elementaryPIDs = new Vector<ElementaryPidMapping>();
				for (int j = 0; j < strs.length; j++) {
					int index = strs[j].indexOf("*");
					int pid = Integer.parseInt(strs[j].substring(0, index));
					int streamType = Integer.parseInt(strs[j].substring(index + 1));
					ElementaryPidMapping pidMapping = new ElementaryPidMapping();
					pidMapping.setOldElementaryPid(pid);
					pidMapping.setStreamType(streamType);
					elementaryPIDs.add(pidMapping);
				}
				bean.setElementaryPids(elementaryPIDs);
			}
			else if (key.equals("ecmPids")) {  //ECMPID...
				// "100:101" gives two mappings with only the old ECM PID set; an empty value gives
				// an empty vector.
				int[] pids = spliteOtherPidsString(value);
				Vector<ECMPIDMapping> ecmPIDs = new Vector<ECMPIDMapping>();
				for (int j = 0; j < pids.length; j++) {
					ECMPIDMapping pidMapping = new ECMPIDMapping();
					pidMapping.setOld_ecm_pid(pids[j]);
					ecmPIDs.add(pidMapping);
				}
				bean.setEcmPIDs(ecmPIDs);
			}
			else if (key.equals("emmPids")) {  //EMMPID...
				int[] pids = spliteOtherPidsString(value);
				Vector<EMMPIDMapping> emmPIDs = new Vector<EMMPIDMapping>();
				for (int j = 0; j < pids.length; j++) {
					EMMPIDMapping pidMapping = new EMMPIDMapping();
					pidMapping.setOld_emm_pid(pids[j]);
					emmPIDs.add(pidMapping);
				}
				bean.setEmmPIDs(emmPIDs);
			}
			else if (key.equals("serviceProvider"))    //提供者名称
				bean.setService_provider_name(value);	
		}
		// Appended without checking for an existing entry with the same program number.
		programs.add(bean);
	}
	
	//解析以冒号分隔的PID列表
	private  int[] spliteOtherPidsString(String s) {
		// StringTokenizer drops empty tokens, so "100::101" yields two PIDs; countTokens sizes the
		// array exactly before the loop fills it.
		StringTokenizer st = new StringTokenizer(s , ":");
		int[] pids = new int[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
			pids[i ++] = Integer.parseInt(st.nextToken());
		}
		return pids;
	}
	
	//解析元素PID映射
	private   String[] spliteElementaryPidString(String s) {
		// The same tokenizing as for other PID lists, but each "pid*streamType" pair is kept as
		// text for the caller to split.
		StringTokenizer st = new StringTokenizer(s , ":");
		String[] str = new String[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
			str[i ++] = st.nextToken();
		}
		return str;
	}
	
	//Pid过滤器向量
	private void parsePidFilterInfoElement(Attributes attrs, Vector<AgentPIDInfoMapping> pidMappings)
		throws SAXException { // PID表滤波
		AgentPIDInfoMapping pidMapping = new AgentPIDInfoMapping();
		// Exactly three attributes are required; otherwise nothing is echoed or added.
		if (attrs.getLength() != 3)
			return;
		for (int i = 0; i < attrs.getLength(); i++)  {
			String key = attrs.getQName(i);
			String value = attrs.getValue(i);
			emit(" " + key + "=\"" + value + "\"");
			if (key.equals("channel"))
				pidMapping.setChannel(Integer.parseInt(value));
			else if (key.equals("newPid"))
				pidMapping.setNew_pid(Integer.parseInt(value));
			else if (key.equals("oldPid"))
				pidMapping.setOld_pid(Integer.parseInt(value));
		}
		// Each accepted element adds one mapping; duplicates are not merged.
		pidMappings.add(pidMapping);
	}
	
	/**
	 * 设置位置
	 * @param elementName  元素名称
	 * @param attrs  元素属性
	 */
	private void setLocate(String elementName, Attributes attrs) {   //可优化
		// Names match case-sensitively; an unmatched name leaves locate unchanged, so nested entry
		// elements inherit the enclosing section.
		if (elementName.equals("Device"))
			locate = DEVICE;
		if (elementName.equals("devType"))
			locate = DEVICE_TYPE;
		if (elementName.equals("basic"))  //TS BASIC INFO
			locate = BASIC_INFORMATION;
		if (elementName.equals("output"))
			locate = OUT_SETTING;
		if (elementName.equals("nit"))
			locate = NIT_TABLE_SETS;
		if (elementName.equals("program"))
			locate = PROGRAM_INFORMATION;
		if (elementName.equals("pids"))
			locate = PID_FILTER_INFOMAIONT;
		if (elementName.equals("channel")) {
			// Reads the first attribute whatever its name; a channel element without attributes
			// gives null here and parseInt throws, and numbers other than 101 or 102 leave
			// childLocation unchanged.
			int number = Integer.parseInt(attrs.getValue(0));
			if (number == 101)
				childLocation = CHANNEL_101;
			if (number == 102)
				childLocation = CHANNEL_102;
		}
	}
}
