/*
 * Declares the alarm manager's contract: starting and pausing trap reception, holding received
 * traps in a buffer, querying current and historical traps by filter, switching notification
 * features such as email, SMS, log, sound, vibration, database and CI on and off, and building the
 * Swing views. AlarmManager implements it as a single shared instance, and its init methods have
 * to run before the buffer or UI methods are used.
 */
package cn.com.cysavo.netmgr.alarm;

import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.PhoneNode;
import cn.com.cysavo.netmgr.alarm.email.model.MailNode;
import cn.com.cysavo.netmgr.alarm.filters.FilterIF;
import cn.com.cysavo.netmgr.alarm.logging.LogManagerIF;
import cn.com.cysavo.netmgr.alarm.logging.reader.WrongDateFormatException;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventListenerIF;
import cn.com.cysavo.netmgr.alarm.ui.TrapUI;
import cn.com.cysavo.netmgr.app.ci.CiModuleMgrIF;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

 public interface  AlarmManagerIF{
		/**
		 * In AlarmManager the dates widen a cached history range, the result is filtered to this
		 * range and to the given trap entity, and it is also kept for getHistoryTraps.
		 */
		public TrapEntityIF[] getHistoryInfoBetween(String from,
				String to,TrapEntityIF trapEntity)
				throws WrongDateFormatException,ParseException;
		public  void enableDatabaseFeature();
		public void unableDatabaseFeature() ;
		public void showTrapEntitiesByFilter(FilterIF filter) ;
		public void trimBufferToBufferSize() ;
		/**
		 * In AlarmManager both this and deCreaseUnsolvedTrapNum set the displayed count to num, so
		 * num is the new total rather than a step.
		 */
		public  void inCreaseUnsolvedTrapNum(int num) ;
		public void deCreaseUnsolvedTrapNum(int num);	
		public LogManagerIF getLogManager();
		public void ClearHistoryTraps();
	 	public void initModel();
	 	public void initAppGUI();
	 	public void initHDMSGUI();
	 	public void addTrapEntitiesToBuffer(TrapEntityIF o);
	 	public void initGUI() ;
	    public void coupleGUIAndModel() ;
	    /**
	     * In AlarmManager each of these builds a trap from the agent and passes it to the trap
	     * receiver that start creates, so start must be called first.
	     */
	    public void fireAgentRevive(AgentDelegate agent);
	    public void fireAgentDeath(AgentDelegate agent);
	    public void fireAgentDiscover(AgentDelegate agent);
	    public void start() ;
		public void suspend() ;
		public void resume() ;
		public TrapEntityIF[] getTrapEntities() ;
		public void clearUI() ;
		public void clearSysBuffer();
		public void removeTrapItem(long id);
		public void addTrapEventListener(TrapEventListenerIF o) ;
		public void removeTrapEventListener(TrapEventListenerIF o) ;
		public Vector<TrapEntityIF> getTrapEntitiesByFilter(FilterIF filter);
		public TrapUI getUI() ;
		public void showHistoryInfo() ;
		public void showMailConfigGUI() ;
		public void enableEmailFeature() ;
		public void enableLogFeature() ;
		public void enableSoundFeature() ;
		public void enableVibrateFeature() ;
		public void enableBufferDetectFeature() ;
		public void enableCIFeature(CiModuleMgrIF ci);
		public void unableCIFeature();
		public void enableAllFeatures() ;
		/**
		 * Each unable method removes the listener registered by its matching enable method;
		 * unableAllFeatures removes every listener at once.
		 */
		public void unableAllFeatures();
		public void unableLogFeature() ;
		public void unableSoundFeature() ;
		public void unableVibrateFeature() ;
		public void unableGUIFeature() ;
		public void unableEmailFeature() ;
		public void restart();
		public JPanel getAlarmManagerConfigPanel();
		public void destoryGUI();
		public JFrame getFrame();
		public void configEmailSetting(String mailFrom,
				String password, String smtpServer, ArrayList<MailNode> mailtoGroup,ArrayList<PhoneNode>smstoGroup)throws Exception;
		public void saveUnsolvedTrap(TrapEntityIF[] trapEntities);
		public void saveLogs(TrapEntityIF[] trapEntities);
		public void enableSmsFeature();
		public void unableSmsFeature();
		public TrapEntityIF[] getHistoryTraps();
	};
