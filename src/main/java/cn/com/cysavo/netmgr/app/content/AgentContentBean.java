package cn.com.cysavo.netmgr.app.content;

import cn.com.cysavo.netmgr.app.content.agent.content.PropertyInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;

import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Base for device management content: holds the panel, table header info and a PropertyInfo that
 * owns the listeners, so every listener call is passed on to that one instance.
 */
public class AgentContentBean {

	/** logger  */
	protected Logger logger = Logger.getLogger(getClass());
	
	/** ui */
	protected JPanel ui = null ;
	
	/** table info */
	protected Vector<TSTableheaderInfo> info = new Vector<TSTableheaderInfo>() ;
	
	/** contentPane */
	protected JPanel contentPane ;
	
	/** property info */
	protected PropertyInfo propertyInfo = null ;
	
	
	public AgentContentBean() {
		// Created here so the listener methods never see a null propertyInfo; subclasses rely on
		// it being set before any add or fire.
		propertyInfo = new PropertyInfo() ;
	}
	
	public void setContentPane(JPanel contentPane) {
		this.contentPane = contentPane;
	}
	
	/**
	 * Only this setter is synchronized; getUi is not, so another thread is not promised to see the
	 * new panel.
	 */
	public synchronized void setUI( JPanel ui ) {
		this.ui = ui;
	}
	
	public JPanel getUi() {
		return ui;
	}
	
	
	/**
	 * 增加属性变化监听 PropertyChangeListener
	 * @param l
	 */
	public void addPropertyChangeListener( PropertyChangeListener l ){
		propertyInfo.addPropertyChangeListener(l);
	}
	
	/**
	 * 删除属性变化监听 PropertyChangeListener
	 * @param l
	 */
	public void removePropertyChangeListener( PropertyChangeListener l ) {
		propertyInfo.removePropertyChangeListener(l);
	}
	
	/**
	 * 定义一个属性,并通知相应的监听器
	 * @param source
	 * @param propertyName
	 * @param oldValue
	 * @param newValue
	 */
	public void firePropertyChanged( Object source , String propertyName , Object oldValue , Object newValue ) {
		// Listeners get the given source as the event source, not this bean.
		propertyInfo.firePropertyChanged( source, propertyName, oldValue, newValue ) ;
	}
	
	/**
	 * 移除所有的propertyChangeListener
	 */
	public void removeAllListener() {
		propertyInfo.removeAllListener();
	}
	
	/**
	 * @return the info
	 */
	public Vector<TSTableheaderInfo> getInfo() {
		return info;
	}

	/**
	 * @param info the info to set
	 */
	public void setInfo(Vector<TSTableheaderInfo> info) {
		// Replaces the held Vector itself; the caller's Vector is shared, not copied.
		this.info = info;
	}
	
	
	/**
	 * Stays 0 until setDeviceType is called.
	 */
	private int deviceType ;

	/**
	 * @return the deviceType
	 */
	public int getDeviceType() {
		return deviceType;
	}

	/**
	 * @param deviceType the deviceType to set
	 */
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	
}
