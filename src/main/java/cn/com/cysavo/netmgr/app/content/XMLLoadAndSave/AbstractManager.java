/*
 * Base class for managers that back up device bean data to an XML file and restore it. The
 * constructor loads bean definitions from BeanDefinitions.xml, found through the class a subclass
 * sets in setResourcePackage. It then wraps those definitions in a BackupManager whose bean
 * instance map it shares. Loading reads a file, lets initSelection build the option entries, and
 * then copyData moves the chosen beans into the producer. Saving lets addBean put the producer's
 * data into the instances and then has the manager write the file.
 */
package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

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

public abstract class AbstractManager implements BackupManagerIF{
	protected static final String CONFIG_FILE_NAME = "BeanDefinitions.xml";
    /**
     * Maps a bean ID to its display name and show flag; initSelection fills it and toCopy reads
     * it.
     */
    protected HashMap <String, NameShowed> option;
    /**
     * Same map object the manager's file handler fills on load and writes on save, so beans read
     * from a file appear here without copying.
     */
    protected HashMap<String, Object> instances;
    protected BackupManager manager;
    /**
     * Class whose package is used to locate CONFIG_FILE_NAME; setResourcePackage sets it, and null
     * means no definitions resource is read.
     */
    protected Class c;
    protected XMLBeanDefinition beanDefine = new XMLBeanDefinition();
	public static final String CI_CARD_NAME1 = "CiCardName1";
	public static final String CI_CARD_NAME2 = "CiCardName2";
	public static final String LOAD_NIT = "LoadNit";
    
    public AbstractManager() {
		option = new HashMap<String,  NameShowed >();
		manager = new BackupManager(beanDefine.getBeanDefinitions());
		instances = manager.getBeanInstances();
		// Because this runs inside the constructor, a subclass's setResourcePackage executes
		// before that subclass's own field initialisers have run.
		loadBeanDefinitions();
	}
    public void loadFile4Web(String filepath, AgentCntBeanProducerIF producer,String[] beanIdArray)
    {
      File file = new File(filepath);
      
      manager.loadFile(file);
      // Each requested ID gets an option entry only if initSelection accepts it; copyData then
      // relies on those entries through toCopy.
      for(int i = 0;i < beanIdArray.length; i++)
      {
        String beanID = beanIdArray[i];
        this.initSelection(beanID);
      }
      
      copyData(producer);
    }
    
    public void saveFile4Web(String filename, AgentCntBeanProducerIF producer)
    {
      File file = new File(filename);
      // The producer's beans must be in the instance map before saving, since saveFile writes only
      // what that map holds.
      this.addBean(producer);
      manager.saveFile(file);
    }

    protected void loadBeanDefinitions()
    {
      setResourcePackage();
      loadBeanDefinitions(getResource());
    }
    
    public void loadFile(JComponent component,AgentCntBeanProducerIF producer) {
    	
        // Returns when the dialog is cancelled, leaving option and the producer untouched.
        if(!manager.ChooseLoadedFile(component))
        {
          return;
        }
        
		initSelection(producer);
		new SelectionPane(AgentsMgrUIFrame2.mainFrame, option);
		copyData(producer);
	}
	protected abstract void  initSelection(AgentCntBeanProducerIF producer);
	
	protected abstract void copyData(AgentCntBeanProducerIF producer);

	public void saveFile(JComponent component,AgentCntBeanProducerIF producer) {
    	this.addBean(producer);
        manager.chooseSavedFile(component);
	}
	
	protected abstract void  addBean(AgentCntBeanProducerIF producer);
	
	protected void loadBeanDefinitions(String filePath)
	{
		try {
			beanDefine.loadBeanDefinitions(filePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	protected abstract void setResourcePackage();
	
	protected InputStream getResource()
	{
		// With no class set there is no stream; the InputStream overload then catches the
		// resulting exception and prints it.
		if(this.c == null) return null;
		return c.getResourceAsStream(CONFIG_FILE_NAME);
	}

  protected void loadBeanDefinitions(InputStream beanDefStream)
  {
    try {
      this.beanDefine.loadBeanDefinitions(beanDefStream);
      beanDefStream.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  protected void initSelection(String beanID)
	{
		// An ID is accepted if a bean was loaded under it or if it is one of the three constants,
		// which need no loaded instance.
		if (instances.containsKey(beanID) || beanID.equals(CI_CARD_NAME1) || beanID.equals(CI_CARD_NAME2) || beanID.equals(LOAD_NIT))
		{
			NameShowed ns = new NameShowed();
			ns.setShow(true);
			try{
			String name = PropertySet.getInstance().getLanProperty(beanID);
			ns.setName(name);
			} catch(NullPointerException e)
			{
				e.printStackTrace();
				return;
			}
			this.option.put(beanID, ns);
		} 
	}
	
	/**
	 * True only when the ID has an option entry whose show flag is set.
	 */
	protected boolean toCopy(String beanID) {
		if(option.containsKey(beanID) && option.get(beanID).isShow())
			return true;
		else {
			return false;
		}
	}

	public BeansInfo getBeanInfo(String beanID)
	{
		return beanDefine.getBeanDefinitions().get(beanID);
	}

	/**
	 * Get data from source according to the property id defined. Then set the data to target.
	 */
	public void copyDataByReflection(Object source, Object target, String beanID)
	{
		Class classz = source.getClass();
		BeansInfo info = getBeanInfo(beanID);
		if(info == null)return;
		// Copying happens only when the source's fully qualified class name equals the
		// definition's class path.
		if(!classz.getName().equals(info.getClassPath()))return;
		HashMap<String,BeanProperty> propertys = info.getProperties();

		Iterator itor = propertys.keySet().iterator();
		while(itor.hasNext())
		{
			String key = (String)itor.next();
			BeanProperty property = propertys.get(key);
			try {
				Method get = classz.getMethod(property.getGet(), new Class[]{});
				// The setter's parameter type comes from the getter's return type, and the setter
				// is found on the source's class, so target must be an instance of that class; a
				// failure on one property is printed and the loop moves on.
				Method set = classz.getMethod(property.getSet(), new Class[]{get.getReturnType()});
				set.invoke(target, new Object[]{get.invoke(source, new Object[]{})});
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
