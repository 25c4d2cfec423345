package cn.com.cysavo.netmgr.local;

import cn.com.cysavo.netmgr.app.ApplicationView;
import cn.com.cysavo.netmgr.local.alarm.TrapReceiver;
import cn.com.cysavo.netmgr.web.WebView;

import org.apache.log4j.Logger;

/**
 * Representing an adapter for Application or WebUI.
 * 
 */
public class ManagerViewAdpter {

	private Logger logger = Logger.getLogger(ManagerViewAdpter.class);

	private ApplicationView application;

	private WebView web;

	private Class<?> clazz;

	private Object object;

	/**
	 * Loads the named class and builds it through its no-argument constructor. If loading fails,
	 * the error is printed and object stays null, so every later method does nothing.
	 */
	public ManagerViewAdpter(String className) {
		try {
			clazz = Class.forName(className); // 加载该类
			object = clazz.getClassLoader().loadClass(className).newInstance();	// 产生该类的实例对象
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (IllegalAccessException iae) {
			iae.printStackTrace();
		} catch (InstantiationException ie) {
			ie.printStackTrace();
		}
	}

	/**
	 * initialize the model which has realted to gui model not logic model.
	 */
	public void initGUIModel() {
		logger.info("initialize the application model...");
		// The view kind is checked with instanceof on each call. An object that is neither
		// ApplicationView nor WebView is ignored.
		if (object instanceof ApplicationView) {
			application = (ApplicationView) object;
			application.initGUIModel();
		} else if (object instanceof WebView) {
			web = (WebView) object;
			web.initGUIModel();
		}
	}

	/**
	 * coupling the models into application or webui
	 * @param runTime
	 * @param trapReceiver
	 */
	public void couplingModels(AgentsMgrRunTime runTime,
			TrapReceiver trapReceiver) {
		if (object instanceof ApplicationView) {
			application = (ApplicationView) object;
			application.couplingModels(runTime, trapReceiver);
		} else if (object instanceof WebView) {
			web = (WebView) object;
			web.couplingModels(runTime, trapReceiver);
		}
	}

	/**
	 * initialize the gui for application or webui view
	 */
	public void initGUI() {
		logger.info("initialize the GUI...");
		
		if (object instanceof ApplicationView) {
			application = (ApplicationView) object;
			application.initGUI();
		} else if (object instanceof WebView) {
			web = (WebView) object;
			web.initGUI();
		}		
		logger.info("initialize the GUI...done");
	}
}
