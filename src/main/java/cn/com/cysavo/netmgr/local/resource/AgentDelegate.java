package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;

import com.obrinia.topology.view.FigDeviceNode;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

import org.tigris.gef.base.Globals;

/*
 * Class Agent, delegate holding the data of one monitored agent
 */
public class AgentDelegate implements Cloneable{

	private AgentContentUIModel contentuiModel;
	/*
	 * Item associated with the Agent
	 */
	private AgentContentModel contentModel = null;
	
	/*
	 * Used to produce the Agent content model to UI 
	 */
	private AgentContentBeanProducer contentProducer = null;

	/*
	 * Meta information of an agent
	 */
	private LinkedList<String> meta_info = new LinkedList<String>();

	/*
	 * Agent's essential informations 
	 * @Id : Agent's Mac is its identify number
	 */
	private String Id = null;
	private String IP = "0.0.0.0";
	private String Port = "161";
	private String Community;
	private String Name = "";
	/**
	 * A single space means no alias. toString returns otherName whenever it is anything else, and
	 * setOtherName turns null or "" into this space.
	 */
	private String otherName = " ";
	
	/**
	 * mac address
	 */
	private String mac = null;
	private String serialNum = null;
	private String groupRemark = null;
	private ImageIcon icon = null;
	public String getGroupRemark() {
		return groupRemark;
	}

	public void setGroupRemark(String groupRemark) {
		this.groupRemark = groupRemark;
	}

	private String system_sysDesc = null;
	private String sytem_sysObjectID = null;
	private String system_sysUpTime = null;
	private String system_sysContact = null;
	private String system_sysName = null;
	private String system_sysLocation = null;
	private String system_sysServices = null;
	private String system_ORLastChanges = null;
	public static final byte DEAD = 1;
	public static final byte ALIVE = 0;
	public static final byte PROMOTIONAL = 2;
	/**
	 * Defaults to 0, which is ALIVE, so an agent from the string constructor counts as alive until
	 * setDeath or setStatus runs.
	 */
	private volatile byte status;
	private boolean hasSignal = true;
    //设备出现告警后，设备的颜色变化
    private Color alarmAgentColor = Color.black;
    
    //操作是否正在运行
    private boolean isbuildingModel;

	public boolean isBuildingModel() {
		return isbuildingModel;
	}

	public void setIsBuildingModel(boolean isbuildingModel) {
		this.isbuildingModel = isbuildingModel;
	}

	public Color getAlarmAgentColor() {
		return this.alarmAgentColor;
	}

	public void setAlarmAgentColor(Color alarmAgentColor) {
		this.alarmAgentColor = alarmAgentColor;
	}

	private boolean applyAllEnable = false;

	// special identity
	private int DeviceType = 0;

	private String groupId  = "Null";

	private String virtualGroupName = "My Units";

	// device description
	private String deviceRemark = " ";
	/**
	 * Labels returned by getAttribute(i): index 0 is "community", followed by the eight system
	 * values in the order of AgentDetector's OID constants.
	 */
	private String[] attributes = { "community", "sysDesc", "sysObjectID",
			"sysUpTime", "sysContact", "sysName", "sysLocation",
			"sysServices", "ORLastChanges" };
	/**
	 * Uses this agent as the event source. clone copies this reference, so a clone shares its
	 * listeners with the original.
	 */
	private PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	/**
	 * Delegates with a null name and community and port 0, giving a DEAD agent with the
	 * placeholder address.
	 */
	public AgentDelegate() {
		this(null,"0.0.0.0",0,null);
	}
	
	public AgentDelegate(String tostring) {
		StringTokenizer st = new StringTokenizer(tostring, "/");
		this.setVirtualGroupName(st.nextToken());
		String mac = st.nextToken();
		this.setId(mac);
		this.setMac(mac);
		String type = st.nextToken();
		this.setDeviceType(Integer.parseInt(type));
		this.setDeviceRemark(st.nextToken());
		this.setOtherName(st.nextToken());
		String name_ip = st.nextToken();
		// Tokens after the sixth are joined back with "/", so a name containing slashes stays
		// whole. StringTokenizer drops empty fields, so "a//b" comes back as "a/b".
		int count = st.countTokens();
		for (int i = 0; i < count; i++) {
			name_ip = name_ip +"/" +st.nextToken();
		}
		st = new StringTokenizer(name_ip, "@");
		if (st.countTokens() == 2) {
			this.setName(st.nextToken());
			this.setIP(st.nextToken());
		}else{
			this.setName("");
			this.setIP(st.nextToken());
		}
		// The string carries no port, so every parsed agent gets 161.
		this.setPort(161);
	}
	public AgentContentUIModel getContentuiModel() {
		return contentuiModel;
	}

	public void setContentuiModel(AgentContentUIModel contentuiModel) {
		this.contentuiModel = contentuiModel;
	}

	AgentDelegate(String name, String ip, int port, String comm) {
		this.setDeath();
		Name = name;
		IP = ip;
		Port = new Integer(port).toString();
		Community = comm;

		meta_info.add("Name");
		meta_info.add("IP");
		meta_info.add("Port");
		meta_info.add("Community");

	}

	public int getMetaInfoNumber() {
		return meta_info.size();
	}

	public String getCommunity() {
		return Community;
	}

	public void setCommunity(String community) {
		this.Community = community;
	}

	public String getIP() {
		return IP;
	}

	// the name the 036 layer and the alarm centre use
	public String getIp() {
		return getIP();
	}

	public void setIp(String ip) {
		setIP(ip);
	}

	/**
	 * When a real IP changes, the first canvas node whose address equals the old IP is moved to
	 * the new one before the field is overwritten; a search after the assignment would look for
	 * the new address. This path needs Globals.curEditor() to return an editor.
	 */
	public void setIP(String ip) {
		if(this.IP != null && !this.IP.equals("0.0.0.0") && !this.IP.equals(ip)){
			List list = Globals.curEditor().getLayerManager().getContents();
			if (list != null && list.size() != 0) {
				for (Object o : list) {
					if (o instanceof FigDeviceNode) {
						FigDeviceNode fig = (FigDeviceNode) o;
						if(fig.getIpaddress().equals(this.IP))
						{
							fig.setIpaddress(ip);
							break;
						}
					}
				}
			}
		}
		this.IP = ip;
	}

	public String getPort() {
		return Port;
	}

	public void setPort(int port) {
		Port = new Integer(port).toString();
	}

	public String getName() {
		return Name;
	}

	/**
	 * Renames the canvas node found by the current IP, not by the old name, then stores the name.
	 * The node therefore has to carry the same address as this agent to be updated.
	 */
	public void setName(String name) {
		if(this.Name != null && !this.IP.equals("0.0.0.0") && !this.Name.equals(name)){
			List list = Globals.curEditor().getLayerManager().getContents();
			if (list != null && list.size() != 0) {
				for (Object o : list) {
					if (o instanceof FigDeviceNode) {
						FigDeviceNode fig = (FigDeviceNode) o;
						if(fig.getIpaddress().equals(this.IP))
						{
							fig.setDevname(name);
							break;
						}
					}
				}
			}
		}
		this.Name = name;
	}

	public String[] getMeta_info() {
		return meta_info.toArray(new String[0]);
	}

	public String toString() {
		if (!otherName.equals(" ")) {
			
			return otherName;
		}
		return (Name == null ? "" : Name.trim()) + "@" + IP;
	}

	public String writeToFile() {

		return Name.trim() + "@" + IP;

	}

	/**
	 * Dispatches on the full OID string from AgentDetector's constants, so "1.3.6.1.2.1.1.3.0"
	 * updates sysUpTime; an attr matching none of the branches is ignored.
	 */
	public void setAttribute(String attr, String value) {
		if (attr.equals(AgentDetector.system_sysDesc)) {
			this.setSystem_sysDesc(value);
		} else if (attr.equals(AgentDetector.sytem_sysObjectID)) {
			this.setSytem_sysObjectID(value);
		} else if (attr.equals(AgentDetector.system_sysUpTime)) {
			this.setSystem_sysUpTime(value);
		}else if (attr.equals(AgentDetector.system_sysLocation)) {
			this.setSystem_sysLocation(value);
		}else if (attr.equals(AgentDetector.system_sysServices)) {
			this.setSystem_sysServices(value);
		}else if (attr.equals(AgentDetector.system_ORLastChanges)) {
			this.setSystem_ORLastChanges(value);
		}
	}

	/**
	 * True once sysUpTime has been stored, as AgentDetector.detectAgentMetaInfo or setAttribute
	 * do.
	 */
	public boolean hasMetaInfo(){
		return this.system_sysUpTime != null;
	}

	public String getSystem_ORLastChanges() {
		return system_ORLastChanges;
	}

	public void setSystem_ORLastChanges(String system_ORLastChanges) {
		this.system_ORLastChanges = system_ORLastChanges;
	}

	public String getSystem_sysContact() {
		return system_sysContact;
	}

	public void setSystem_sysContact(String system_sysContact) {
		this.system_sysContact = system_sysContact;
	}

	public String getSystem_sysDesc() {
		return system_sysDesc;
	}

	public void setSystem_sysDesc(String system_sysDesc) {
		this.system_sysDesc = system_sysDesc;
	}

	public String getSystem_sysLocation() {
		return system_sysLocation;
	}

	public void setSystem_sysLocation(String system_sysLocation) {
		this.system_sysLocation = system_sysLocation;
	}

	public String getSystem_sysName() {
		return system_sysName;
	}

	public void setSystem_sysName(String system_sysName) {
		this.system_sysName = system_sysName;
	}

	public String getSystem_sysServices() {
		return system_sysServices;
	}

	public void setSystem_sysServices(String system_sysServices) {
		this.system_sysServices = system_sysServices;
	}

	public synchronized String getSystem_sysUpTime() {
		return system_sysUpTime;
	}

	public synchronized void setSystem_sysUpTime(String system_sysUpTime) {
		this.system_sysUpTime = system_sysUpTime;
	}

	public String getSytem_sysObjectID() {
		return sytem_sysObjectID;
	}

	public void setSytem_sysObjectID(String sytem_sysObjectID) {
		this.sytem_sysObjectID = sytem_sysObjectID;
	}

	public AgentContentModel getContentModel() {
		return contentModel;
	}

	public void setContentModel(AgentContentModel contentModel) {
		this.contentModel = contentModel;
	}
	
	
	public AgentContentBeanProducer getContentProducer() {
		return contentProducer;
	}

	public void setContentProducer(AgentContentBeanProducer contentProducer) {
		this.contentProducer = contentProducer;
	}
	
	public synchronized void setAlive(){
		setStatus( ALIVE);				
	}

	public synchronized void setDeath(){
		setStatus(DEAD);
	}

	/**
	 * The canvas is touched only for a real IP and an actual change, so repeating the current
	 * status, or using the placeholder address, just stores the value. Any status other than
	 * ALIVE, including PROMOTIONAL, is drawn as offline.
	 */
	public  void setStatus(byte status){

		if(!this.IP.equals("0.0.0.0") && this.status != status ){

			List list = Globals.curEditor().getLayerManager().getContents();
			if (list != null && list.size() != 0) {
				for (Object o : list) {
					if (o instanceof FigDeviceNode) {
						FigDeviceNode fig = (FigDeviceNode) o;
						if(fig.getIpaddress().equals(this.IP))
						{
							// The canvas codes are 1 online, 2 offline.
							fig.setStatus(status == ALIVE ? 1 : 2);
							fig.upDateUiStatus();
							break;
						}
					}
				}
			}	
		}
		this.status = status;
	}

	public void finalize() throws Throwable {
		super.finalize();
	}

	public boolean isAlive() {
		return (this.status == ALIVE )? true : false;
	}

	public byte getStatus() {
		return status;
	}

	public int getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(int deviceType) {
		DeviceType = deviceType;
	}

	public void destroy(){
		this.contentModel = null;
		this.contentProducer = null;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}
	public void setId(String id) {
		this.Id = id;
	}

	/**
	 * Falls back to mac and caches it in Id, so a later setMac no longer changes the Id. A null
	 * mac leaves Id null, and the fallback is tried again on the next call.
	 */
	public String getId() {
		if(this.Id != null){
			return Id;
		}
		// reuse machine network number--MAC as it's primary key
		this.Id = this.mac;
		return this.mac;
	}

	/**
	 * Copies name and IP from agent only when either differs, notifies contentModel of the rename
	 * if one is set, and returns whether anything changed; all other fields are left as they are.
	 */
	public boolean updateAttributes(AgentDelegate  agent){
		boolean b = false;
		if(!(this.getName().equals(agent.getName()) && this.getIP().equals(agent.getIP()))){
			this.setName(agent.getName());
			this.setIP(agent.getIP());
			if(contentModel != null){
				contentModel.fireAgentRename(agent);
			}
			b = true;
		}		
		return b;
	}
	public void removeAllPropertyListener4Bean(){
		if(this.contentModel != null){
			contentModel.removeAllPropertyListener4Bean();
		}
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getVirtualGroupName() {
		return virtualGroupName;
	}

	public void setVirtualGroupName(String virtualGroupName) {
		this.virtualGroupName = virtualGroupName;
	}

	public boolean isApplyAllEnable() {
		return applyAllEnable;
	}

	public void setApplyAllEnable(boolean applyAllEnable) {
		this.applyAllEnable = applyAllEnable;
	}

	/**
	 * Object.clone gives a shallow copy: meta_info, listeners, icon and the content models are
	 * shared with the original. Since the class is Cloneable the catch does not run in practice;
	 * if it did, the result would be null.
	 */
	public Object clone(){
		AgentDelegate agent = null;
		try {
			agent = (AgentDelegate) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}		
		return agent;
	}

	/**
	 * A single space stands for no remark; the getter also maps a null or empty field to it.
	 */
	public String getDeviceRemark() {
		if(deviceRemark == null || "".equals(deviceRemark))
			return " ";
		return deviceRemark;
	}

	public void setDeviceRemark(String deviceRemark) {
		if(deviceRemark == null || "".equals(deviceRemark))
			deviceRemark = " ";
		this.deviceRemark = deviceRemark;
	}

	public String getOtherName() {
		return otherName;
	}

	public void setOtherName(String otherName) {
		if(otherName == null || "".equals(otherName))
			otherName = " ";
		this.otherName = otherName;
	}	 	

	/**
	 * getAttribute(3) returns "sysUpTime"; indexes outside 0 to 8 return "" instead of throwing.
	 */
	public String getAttribute(int i){
		if(i>=0 && i< attributes.length)
			return	attributes[i];
		return "";		
	}
	/**
	 * Only mac contributes, matching equals: the result is 31 + mac.hashCode(), or 31 when mac is
	 * null.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mac == null) ? 0 : mac.hashCode());
		return result;
	}
	/**
	 * Two agents are equal exactly when their macs are equal, including when both are null. IP,
	 * name and status play no part, so a device keeps its identity across address changes. The
	 * exact class comparison means a subclass instance never equals a plain AgentDelegate.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AgentDelegate other = (AgentDelegate) obj;
		if (mac == null) {
			if (other.mac != null)
				return false;
		} else if (!mac.equals(other.mac))
			return false;
		return true;
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener){
		this.listeners.addPropertyChangeListener(listener);
	}
	public void removePropertyChangeListener(PropertyChangeListener listener){
		this.listeners.removePropertyChangeListener(listener);
	}
	/**
	 * PropertyChangeSupport sends nothing when the old and new values are equal and non-null.
	 */
	public void firePropertyChange(String propertyName,Object oldValue,Object newValue){
		this.listeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public PropertyChangeSupport getPropertyChangeSupport(){
		return listeners;
	}
	public boolean isHasSignal() {
		return hasSignal;
	}
	public void setHasSignal(boolean hasSignal) {
		this.hasSignal = hasSignal;
	}
	public ImageIcon getIcon() {
		return icon;
	}
	public void setIcon(ImageIcon icon) {
		this.icon = icon;
	}
	
	
}
