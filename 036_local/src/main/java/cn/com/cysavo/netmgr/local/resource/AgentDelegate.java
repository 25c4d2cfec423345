/*
 * Holds one managed network device for the SNMP manager: its address, MAC-based identity, display
 * names, grouping, MIB-2 system values and alive/dead status. Changes to ip, name, otherName,
 * status and hasSignal go through setters that announce them on a PropertyChangeSupport, so
 * listeners added with addPropertyChangeListener can track the device. Equality and hashing use
 * only the MAC, so a delegate keeps its identity in collections while its IP or names change.
 * Objects come from the four-argument constructor or from parsing a slash-separated line in the
 * String constructor. setAttribute maps SNMP OID strings onto the system fields.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

public class AgentDelegate implements Cloneable{
	private AgentContentUIModel contentUiModel;

	private AgentContentModel contentModel = null;

	private AgentContentBeanProducer contentProducer = null;

	/**
	 * Column labels filled only by the four-argument constructor, so getMetaInfoNumber returns 4
	 * for objects built that way and 0 for objects built from a String.
	 */
	private LinkedList<String> metaInfos = new LinkedList<String>();

	private String id = null;    //以mac为唯一标识
	private String ip = "0.0.0.0";

	/**
	 * Kept as text; setPort converts its int argument with String.valueOf, so 161 is stored as
	 * "161".
	 */
	private String port = "161";
	private String community;

	private String name = "";

	/**
	 * A single space marks "no custom name": toString and setOtherName test against " ", and
	 * setOtherName turns null or empty input into it.
	 */
	private String otherName = " ";		//自定义名称
	
	private String mac = "";
	private String serialNum = null;
	private String groupRemark = null;

	private ImageIcon icon = null;
	/*
	 * System OIDs
	 */
	// v1.3.6.1.2.1.1.1
	private String system_sysDesc = null;

	// v1.3.6.1.2.1.1.2
	private String sytem_sysObjectID = null;

	// v1.3.6.1.2.1.1.3
	private String system_sysUpTime = null;

	// v1.3.6.1.2.1.1.4
	private String system_sysContact = null;

	private String system_sysName = null;

	private String system_sysLocation = null;

	private String system_sysServices = null;

	private String system_ORLastChanges = null;

	/**
	 * The byte field status defaults to 0, which equals ALIVE, until a constructor or setter
	 * changes it.
	 */
	public static final byte DEAD = (byte) 0x1;

	public static final byte ALIVE = (byte) 0x0;
	
	public static final byte PROMOTIONAL = (byte) 0x2;

	/**
	 * isAlive and getStatus read this without locking. setAlive and setDeath lock on this, but
	 * setStatus does not, so direct setStatus callers are not serialized with them.
	 */
	private volatile byte status;
	
	private boolean hasSignal = true;
	
	private Color alarmAgentColor = Color.black;

	/*----------------------------对虚拟机的补充----------------*/
	//设备升级的时候，设置agent是否处于建模过程中，对应配置升级/保存到flash前
	private boolean isBuildingModel; 

	
	private boolean applyAllEnable = false;

	//设备类型整形常量值
	private int deviceType = 0;	
	
	//所属组
	private String groupId="Null";		//默认是没有分组
	private String path = "";
	
	private String virtualGroupName = "My Units";
	private String deviceRemark = " ";		//设备描述默认为" "
	/**
	 * Served by index through getAttribute: index 0 is "community" and 1 to 8 are the system
	 * values in OID order, so getAttribute(8) gives "ORLastChanges".
	 */
	private String[] attributes = {"community", "sysDesc", "sysObjectID", "sysUpTime", "sysContact", "sysName", "sysLocation", 
			"sysServices", "ORLastChanges"};
	
	//whether agent supports web
	private boolean supportWeb = false;
	
	// Create the listener list 
    private PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	
	/**
	 * Chains with null name, ip and community and port 0, so the port becomes "0" and name and ip
	 * stay null until set.
	 */
	public AgentDelegate()
	{
		this(null, null, 0, null);
	}

	public AgentDelegate(String tostring)
	{
		StringTokenizer st = new StringTokenizer(tostring, "/");
		setVirtualGroupName(st.nextToken());				//虚拟组名称
		String mac = st.nextToken();
		setId(mac);				//设备ID
		setMac(mac);
		String type = st.nextToken();
		setDeviceType(Integer.parseInt(type));			//设备类型
		setDeviceRemark(st.nextToken());					//设备描述
		setOtherName(st.nextToken());						//设备自定义名称
		String name_ip = st.nextToken();
		// The tokenizer split on every slash, so any remaining tokens are rejoined with "/" to
		// restore a name@ip part that itself contains slashes.
		int count = st.countTokens();
		for(int i=0;i<count;i++)
		{
			name_ip = name_ip + "/" + st.nextToken();
		}
		st = new StringTokenizer(name_ip, "@");
		// Exactly one "@" gives a name and an IP. Otherwise the name is cleared and the first
		// @-token becomes the IP, so "a@b@c" gives name "" and IP "a".
		if(st.countTokens() == 2)
		{
			setName(st.nextToken());						//agent名称
			setIp(st.nextToken());						//设备IP
		}
		else
		{
			setName("");
			setIp(st.nextToken());						//设备IP
		}
		// This constructor does not chain to the four-argument one, so status keeps its default 0
		// (ALIVE), community stays null and metaInfos stays empty.
		setPort(161);							//port
	}

	public AgentDelegate(String name, String ip, int port, String community)
	{
		// Starts every device as DEAD. This changes status from 0, so an event fires, but no
		// listener can have been registered yet.
		setDeath();
		this.name = name;
		this.ip = ip;
		this.port = String.valueOf(port);
		this.community = community;

		metaInfos.add("Name");
		metaInfos.add("IP");
		metaInfos.add("Port");
		metaInfos.add("Community");
	}

	public AgentContentUIModel getContentUiModel()
	{
		return contentUiModel;
	}

	public void setContentUiModel(AgentContentUIModel contentUiModel)
	{
		this.contentUiModel = contentUiModel;
	}

	public int getMetaInfoNumber()
	{

		return metaInfos.size();
	}

	public String getCommunity()
	{
		return community;
	}

	public void setCommunity(String community)
	{
		this.community = community;
	}

	public String getIp()
	{
		return ip;
	}
	
	public void setIp(String ip)
	{
		if(!ip.trim().equals(this.ip)) {
			String oldValue = this.ip;
			this.ip = ip.trim();
			firePropertyChange("ip", oldValue , ip.trim());
		}
	}

	public String getPort()
	{
		return port;
	}

	public void setPort(int port)
	{
		this.port = String.valueOf(port);
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		// A null name throws NullPointerException. An unchanged name fires nothing.
		if(!name.equals(this.name)) {
			String oldValue = this.name;
			this.name = name;
			firePropertyChange("name", oldValue , name);
		}
	}

	public String[] getMeta_info()
	{

		// Returns a new array on each call, so changing it leaves metaInfos untouched.
		return metaInfos.toArray(new String[0]);
	}

	public String toString()
	{
		if(!otherName.equals(" "))
			return otherName;
		else
			return (name == null ? "" : name.trim()) + "@" + ip;
		
	}

	public String writeToFile()
	{
		// Same name@ip form as toString but ignores otherName and calls trim on name without a
		// null check, so name must be non-null here.
		return name.trim() + "@" + ip;
	}

	public void setAttribute(String attr, String value)
	{
		// Matches only the six full instance OIDs below, each with its trailing ".0". Any other
		// string leaves every field unchanged, and a null attr throws NullPointerException.
		if(attr.equals("1.3.6.1.2.1.1.1.0")){
			setSystem_sysDesc(value);
		}else if(attr.equals("1.3.6.1.2.1.1.2.0")){
			// oid
			setSytem_sysObjectID(value);
		}else if(attr.equals("1.3.6.1.2.1.1.3.0")){
			// sysuptime
			setSystem_sysUpTime(value);
		}else if(attr.equals("1.3.6.1.2.1.1.6.0")){
			//location
			setSystem_sysLocation(value);
		}else if(attr.equals("1.3.6.1.2.1.1.7.0")){
			//service
			setSystem_sysServices(value);
		}else if(attr.equals("1.3.6.1.2.1.1.8.0")){
			//last change
			setSystem_ORLastChanges(value);
		}
	}

	public boolean hasMetaInfo()
	{
		// sysUpTime serves as the marker, so this turns true once setAttribute receives
		// "1.3.6.1.2.1.1.3.0" or AgentDetector.detectAgentMetaInfo stores an uptime.
		return system_sysUpTime != null;
	}

	public String getSystem_ORLastChanges()
	{

		return this.system_ORLastChanges;
	}

	public void setSystem_ORLastChanges(String system_ORLastChanges)
	{
		this.system_ORLastChanges = system_ORLastChanges;
	}

	public String getSystem_sysContact()
	{

		return this.system_sysContact;
	}

	public void setSystem_sysContact(String system_sysContact)
	{
		this.system_sysContact = system_sysContact;
	}

	public String getSystem_sysDesc()
	{

		return this.system_sysDesc;
	}

	public void setSystem_sysDesc(String system_sysDesc)
	{
		this.system_sysDesc = system_sysDesc;
	}

	public String getSystem_sysLocation()
	{

		return this.system_sysLocation;
	}

	public void setSystem_sysLocation(String system_sysLocation)
	{
		this.system_sysLocation = system_sysLocation;
	}

	public String getSystem_sysName()
	{

		return this.system_sysName;
	}

	public void setSystem_sysName(String system_sysName)
	{
		this.system_sysName = system_sysName;
	}

	public String getSystem_sysServices()
	{

		return this.system_sysServices;
	}

	public void setSystem_sysServices(String system_sysServices)
	{
		this.system_sysServices = system_sysServices;
	}

	/**
	 * Locks on this, the same monitor used by setAlive, setDeath and the uptime setter below.
	 */
	public synchronized String getSystem_sysUpTime()
	{

		return this.system_sysUpTime;
	}

	public synchronized void setSystem_sysUpTime(String system_sysUpTime)
	{
		this.system_sysUpTime = system_sysUpTime;
	}

	public String getSytem_sysObjectID()
	{

		return this.sytem_sysObjectID;
	}

	public void setSytem_sysObjectID(String sytem_sysObjectID)
	{
		this.sytem_sysObjectID = sytem_sysObjectID;
	}

	public AgentContentModel getContentModel()
	{
		return contentModel;
	}

	public void setContentModel ( AgentContentModel contentModel )
	{
		this.contentModel = contentModel;
	}

	public AgentContentBeanProducer getContentProducer ()
	{
		return contentProducer;
	}

	public void setContentProducer ( AgentContentBeanProducer contentProducer)
	{
		this.contentProducer = contentProducer;
	}

	public String getGroupRemark() {
		return groupRemark;
	}

	public void setGroupRemark(String groupRemark) {
		this.groupRemark = groupRemark;
	}

	public synchronized void setAlive()
	{
		this.setStatus(ALIVE);

	}
	
	public synchronized void setDeath()
	{
		this.setStatus(DEAD);

	}
	
	/**
	 * Fires only on a real change. The old value reaches listeners boxed as an Integer and the new
	 * value as a Byte, so listeners should compare numeric values, not the objects.
	 */
	public void setStatus(byte status)
	{
		if(this.status != status){
			int oldValue = this.status;
			this.status = status;
			firePropertyChange("status", oldValue , status);
		}
	}	

	public void finalize() throws Throwable
	{
		super.finalize();
	}

	/**
	 * Only ALIVE counts; DEAD and PROMOTIONAL both give false.
	 */
	public boolean isAlive()
	{
		boolean res = this.status == ALIVE;
		return res;
	}
	
	public byte getStatus(){
		return this.status;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
		
	/**
	 * Clears only the content model and producer references; listeners, contentUiModel and all
	 * other fields keep their values.
	 */
	public void destroy()
	{
		contentModel = null;
		contentProducer = null;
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
	
	public void setId(String id)
	{
		this.id = id;		
	}

	/**
	 * Falls back to the MAC when no id was set and stores it, so later calls return that value
	 * even if the MAC changes.
	 */
	public String getId() {
		if(id != null)
			return id;
		else
		{
			id = mac;
			return mac;
		}
	}

	public boolean updateAttributes(AgentDelegate agent) {
		if(this.getName().equals(agent.getName()) && this.getIp().equals(agent.getIp()))
			return false;
		
		// 属性有变化的时候需要更新
		setName(agent.getName());
		this.setIp(agent.getIp());
		if(this.contentModel != null){
			// The content model is handed the other delegate, the one carrying the new values, not
			// this one.
			this.contentModel.fireAgentRename(agent);
		}
		
		return true;
	}
	
	/**
	 * Acts on listeners held by the content model, unlike clearPropertyChangeListener, which
	 * empties this delegate's own list.
	 */
	public void removeAllPropertyListener4Bean()
	{
		if(contentModel != null){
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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	public boolean isApplyAllEnable() {
		return applyAllEnable;
	}

	public void setApplyAllEnable(boolean applyAllEnable) {
		this.applyAllEnable = applyAllEnable;
	}

	
	/**
	 * Shallow copy from Object.clone: the clone shares the listeners support object, whose event
	 * source stays the original, as well as metaInfos, attributes and the content objects.
	 */
	public Object clone()
	{
		AgentDelegate agent = null;
		try
		{
			// This class implements Cloneable, so Object.clone does not throw here.
			agent=(AgentDelegate) super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		return agent;
	}

	/**
	 * Also covers a null or empty remark, so callers always get at least " ".
	 */
	public String getDeviceRemark() {			//设备描述默认为空格
		if(deviceRemark==null||"".equals(deviceRemark))
		{
			return " ";
		}
		else
			return deviceRemark;
	}

	public void setDeviceRemark(String deviceRemark) {
		if(deviceRemark==null||"".equals(deviceRemark))
		{
			deviceRemark = " ";
		}
		this.deviceRemark = deviceRemark;
	}
	
	public String getOtherName() {
		return otherName;
	}

	/**
	 * Null or empty input becomes the " " sentinel before comparing, so clearing an already
	 * cleared name fires nothing.
	 */
	public void setOtherName(String otherName) {
		if(otherName==null||"".equals(otherName))
		{
			otherName = " ";
		}
		if(!this.otherName.equals(otherName)) {
			String oldValue = this.otherName;
			this.otherName = otherName;
			// Uses the same property name as setName, so a listener on "name" hears both kinds of
			// rename.
			firePropertyChange("name", oldValue , otherName);
		}
	}
	public boolean isBuildingModel() {
		return isBuildingModel;
	}

	public void setIsBuildingModel(boolean isBuildingModel) {
		this.isBuildingModel = isBuildingModel;
	}

	public Color getAlarmAgentColor() {
		return alarmAgentColor;
	}

	public void setAlarmAgentColor(Color alarmAgentColor) {
		this.alarmAgentColor = alarmAgentColor;
	}
	
	/**
	 * Out-of-range indexes, including negatives, give "" instead of throwing.
	 */
	public String getAttribute(int i) {
		if(i < 0 || i >= attributes.length)
			return "";
		else
			return attributes[i];
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Must stay consistent with equals, which also looks only at mac. Changing mac while the
		// object is in a hash-based collection makes it unreachable there.
		result = prime * result + ((mac == null) ? 0 : mac.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AgentDelegate other = (AgentDelegate) obj;
		// Two delegates whose MACs are both null count as equal.
		if (mac == null) {
			if (other.mac != null)
				return false;
		} else if (!mac.equals(other.mac))
			return false;
		return true;
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		this.listeners.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		this.listeners.removePropertyChangeListener(listener);
	}
	
	/**
	 * Iterates the snapshot array from getPropertyChangeListeners, so removing listeners inside
	 * the loop does not disturb the iteration.
	 */
	public void clearPropertyChangeListener()
	{
		PropertyChangeListener[] listenerArray = this.listeners.getPropertyChangeListeners();
		for(PropertyChangeListener listener : listenerArray)
		{
			this.listeners.removePropertyChangeListener(listener);
		}
	}
	
	/**
	 * PropertyChangeSupport drops the event when the old and new values are non-null and equal.
	 */
	public void firePropertyChange(String propertyName, Object oldValue,
            Object newValue) {

		this.listeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	/**
	 * Gives callers the live support object, for example to register listeners for a single
	 * property name.
	 */
	public PropertyChangeSupport getPropertyChangeSupport()
	{
		return this.listeners;
	}
	
	public boolean isHasSignal() {
		return hasSignal;
	}

	public void setHasSignal(boolean hasSignal) {
		// Always calls firePropertyChange, but the Boolean values are compared with equals there,
		// so listeners hear only real changes.
		boolean oldValue = this.hasSignal;
		this.hasSignal = hasSignal;
		
		firePropertyChange("hasSignal", oldValue , hasSignal);
	}


	public ImageIcon getIcon() {
		return icon;
	}

	public void setIcon(ImageIcon icon) {
		this.icon = icon;
	}

	/**
	 * Drops the last path segment and keeps a trailing slash: "A/B/dev" gives "A/B/", "A/B/" gives
	 * "A/" because split discards trailing empty strings, and "dev" or "" gives "".
	 */
	public String getGroupPath() {		//格式 path/
		StringBuilder grouppath = new StringBuilder();
		for(int i = 0 ; i < this.path.split("/").length-1; i++) {
			grouppath.append(this.path.split("/")[i] + "/");
		}
		return grouppath.toString();
	}

	public boolean isSupportWeb() {
		return supportWeb;
	}

	public void setSupportWeb(boolean supportWeb) {
		this.supportWeb = supportWeb;
	}
}
