package cn.com.cysavo.netmgr.app.content.loadAndSave;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.BackupManager;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.BeanProperty;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.BeansInfo;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;

/**
 * Base for loading and saving bean data. The constructor loads the definitions through
 * setResourcePackage(), which must set c; otherwise no stream is found.
 */
public abstract class AbstractManager implements BackupManagerIF {
	protected static final String CONFIG_FILE_NAME = "BeanDefinitions.xml";
	protected HashMap<String, NameShowed> option = new HashMap<String, NameShowed>();
	protected HashMap<String, Object> instances;
	protected BackupManager manager;
	protected Class c;
	protected XMLBeanDefinition beanDefine = new XMLBeanDefinition();
	
	public static final String CI_CARD_NAME1="CiCardName1";
	public static final String CI_CARD_NAME2="CiCardName2";
	public static final String LOAD_NIT = "LoadNit";
	public AbstractManager(){
		manager = new BackupManager(beanDefine.getBeanDefinitions());
		instances = manager.getBeanInstances();
		// Runs while the subclass is still being constructed, so setResourcePackage() cannot rely
		// on subclass field initializers.
		loadBeanDefinitions();
	}
	
	public void loadFile4Web(String path,AgentCntBeanProducerIF producer, String[] beanIdArray) {
		File file = new File(path);
		manager.loadFile(file);
		for (int i = 0; i < beanIdArray.length; i++) {
			initSelection(beanIdArray[i]);
		}
		copyData(producer);
	}

	public void saveFile4Web(String path,AgentCntBeanProducerIF producer) {
		File file = new File(path);
		addBean(producer);
		manager.saveFile(file);
	}

	/**
	 * init the beandefinitions
	 */
	protected void loadBeanDefinitions() {
		setResourcePackage();
		loadBeanDefinitions(getResource());
	}
	
	/**
	 * add specific config in different projects.
	 */
	protected abstract void setResourcePackage();

	@Override
	public void loadFile(JComponent owner,AgentCntBeanProducerIF producer) {
		// Returns quietly if the user does not choose a file.
		if (!manager.ChooseLoadedFile(owner))
			return;
		initSelection(producer);
		new SelectionPane(AgentsMgrUIFrame2.mainFrame, option);
		copyData(producer);
	}
	
	/**
	 * init the selection dialog for specific beans.
	 */
	protected abstract void initSelection(AgentCntBeanProducerIF producer);
	
	/**
	 * For every bean container in the selection dialog if is checked, then copy its data.
	 */
	protected abstract void copyData(AgentCntBeanProducerIF producer);

	public void saveFile(JComponent owner,AgentCntBeanProducerIF producer) {
		addBean(producer);
		manager.chooseSavedFile(owner);
	}
	
	/**
	 * For every bean container in the selection dialog if is checked, then add its instance to the cache
	 */
	protected abstract void addBean(AgentCntBeanProducerIF producer);

	protected void loadBeanDefinitions(String filePath) {
		try {
			beanDefine.loadBeanDefinitions(filePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	protected InputStream getResource() {
		if(c==null)
			return null;
		return c.getResourceAsStream(CONFIG_FILE_NAME);
	}

	protected void loadBeanDefinitions(InputStream stream) {
		try {
			beanDefine.loadBeanDefinitions(stream);
			// A null stream (c unset) throws here; the exception is caught and only printed.
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If object exits in the cache, then in selection pane it will be clickable.
	 * @param beanId
	 */
	protected void initSelection(String beanId) {
		// Only ids that exist in the loaded cache, plus the three constants above, get an entry.
		// These entries start checked.
		if (!(instances.containsKey(beanId) || beanId.equals("CiCardName1") || beanId.equals("CiCardName2") ||  beanId.equals("LoadNit")))
			return;
		NameShowed ns = new NameShowed();
		ns.setShow(true);
		String text;
		try {
			text = PropertySet.getInstance().getLanProperty(beanId);
			ns.setName(text);
		} catch (NullPointerException e) {
			e.printStackTrace();
			return;
		}
		option.put(beanId, ns);
	}
	
	/**
	 * If the bean container should be copied.
	 * @param beanID
	 * @return true if the bean is selected to be shown
	 */
	protected boolean toCopy(String beanID){
		if(option.containsKey(beanID)){
			if(option.get(beanID).isShow()){
				return true;
			}
		}
		return false;
	}
	
	public BeansInfo getBeanInfo(String beanId){
		return beanDefine.getBeanDefinitions().get(beanId);
	}

	public void copyDataByReflection(Object source, Object target,String beanId){
		Class c = source.getClass();
		BeansInfo beanInfo = getBeanInfo(beanId);
		if(beanInfo==null){
			return;
		}
		// Copies only when the source's class name matches the definition's class path. Each
		// property's getter result is passed to its setter on the target, and a failing property
		// is printed and skipped.
		if(!c.getName().equals(beanInfo.getClassPath()))
			return;
		//if target and source is same data structure, then replace the target data with source data;
		HashMap<String, BeanProperty> properties = beanInfo.getProperties();
		Iterator it = properties.keySet().iterator();
		while (it.hasNext()) {
			String propertyName = (String) it.next();
			BeanProperty beanProperty = properties.get(propertyName);
			try {
				Method getMethod = c.getMethod(beanProperty.getGet(), null);
				Method setMethod = c.getMethod(beanProperty.getSet(), getMethod.getReturnType());
				setMethod.invoke(target, getMethod.invoke(source, null));
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
}
