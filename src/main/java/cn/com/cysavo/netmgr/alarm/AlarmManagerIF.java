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

/**
 * alarmManager class, managing the modules connecting the use interface with alarming business models.
 */
public interface AlarmManagerIF {
	/**
	 * Both date strings are parsed, so a malformed one surfaces as WrongDateFormatException or
	 * ParseException; trapQuery narrows the matching history entries.
	 */
	public abstract TrapEntityIF[] getHistoryInfoBetween(String date1, String date2,TrapEntityIF trapQuery) throws WrongDateFormatException, ParseException;
	/**
	 * The enable and unable methods come in pairs, each turning one optional feature on or off;
	 * "unable" means disable.
	 */
	public abstract void enableDatabaseFeature();
	public abstract void unableDatabaseFeature();
	public abstract void showTrapEntitiesByFilter(FilterIF filterIF);
	/**
	 * Discards entries beyond the configured buffer capacity so the in-memory trap buffer cannot
	 * grow without bound.
	 */
	public abstract void trimBufferToBufferSize();
	
	/**
	 * Increase and decrease adjust the unsolved-trap counter by num and are expected to be called
	 * in matching pairs.
	 */
	public abstract void inCreaseUnsolvedTrapNum(int num);
	public abstract void deCreaseUnsolvedTrapNum(int num);
	public abstract LogManagerIF getLogManager();
	public abstract void ClearHistoryTraps();
	
	/**
	 * Model, GUI and coupling are set up separately; coupleGUIAndModel needs both initModel and a
	 * GUI init to have run first.
	 */
	public abstract void initModel();
	public abstract void initAppGUI();
	public abstract void initHDMSGUI();
	/**
	 * add the traps the buffer. the add method in real store in the sysbuffer; 
	 * the existBuffer should be showed in the main alarm show panel;
	 * @param trapEntityIF
	 */
	public abstract void addTrapEntitiesToBuffer(TrapEntityIF trapEntityIF);
	/**
	 * Array form of the single-trap add, for delivering a batch into the system buffer at once.
	 */
	public abstract void addTrapEntitiesToBuffer(TrapEntityIF[] pTrapIfs);
	public abstract void initGUI();
	public abstract void coupleGUIAndModel();
	/**
	 * Revive, death and discover report agent state changes to the alarm side.
	 */
	public abstract void fireAgentRevive(AgentDelegate delegate);
	
	public abstract void fireAgentDeath(AgentDelegate delegate);
	
	public abstract void fireAgentDiscover(AgentDelegate delegate);

	/**
	 * start ui && start the alarm rev use
	 */
	public abstract void start();
	/**
	 * suspend ui && stop the alarm rev use
	 */
	public abstract void suspend();
	
	/**
	 * Counterpart of suspend; restart differs by doing a full stop and start.
	 */
	public abstract void resume();

	/**
	 * get trapEntities from the system buffer  
	 * @return
	 */
	public abstract TrapEntityIF[] getTrapEntities();
	
	public abstract void clearUI();
	
	/**
	 * clear the trapEntities in the buffer. after that the panel in alarm's ui is also clear.
	 */
	public abstract void clearSysBuffer();
	
	/**
	 *  remove one trapEntity from ui
	 * @param traffPId
	 */
	public abstract void removeTrapItem(long traffPId);
	
	/**
	 *  resolve one trap from alarm's ui.
	 */
	public abstract void resolveTrapItem(long traffPId);
	/**
	 * add a listener about trap's creation and status change. which is used by the alarm manager ui.
	 * @param l
	 */
	public abstract void addTrapEventListener(TrapEventListenerIF l);
	
	/**
	 * remove a listener
	 * @param l
	 */
	public abstract void removeTrapEventListener(TrapEventListenerIF l);
	
	/**
	 * get trapEntities that has passed the filter 
	 * @param cond
	 * @return vector of the entities
	 */
	public abstract Vector<TrapEntityIF> getTrapEntitiesByFilter(FilterIF cond);
	/**
	 * get UI of the Alarm;
	 * @return
	 */
	public abstract TrapUI getUI();
	
	/**
	 * Opens the history view; getHistoryInfoBetween is the programmatic query behind it.
	 */
	public abstract void showHistoryInfo();
	
	public abstract void showAlarmConfigGUI();
	
	public abstract void enableEmailFeature();
	public abstract void enableLogFeature();
	public abstract void enableSoundFeature();
	public abstract void enableVibrateFeature();
	public abstract void enableBufferDetectFeature();
	/**
	 * The CI feature needs an external module manager, unlike the other features, which take no
	 * argument.
	 */
	public abstract void enableCIFeature(CiModuleMgrIF ciModuleMgr);
	public abstract void unableCIFeature();
	
	/**
	 * Switches every optional feature at once instead of calling each enable or unable method.
	 */
	public abstract void enableAllFeatures();
	public abstract void unableAllFeatures();
	
	public abstract void unableLogFeature();
	public abstract void unableSoundFeature();
	public abstract void unableVibrateFeature();
	public abstract void unableGUIFeature();
	public abstract void unableEmailFeature();

	public abstract void restart();

	public abstract JPanel getAlarmManagerConfigPanel();
	/**
	 * Tears down the GUI; initGUI must run again before getUI or getFrame are used.
	 */
	public abstract void destoryGUI();
	
	public abstract JFrame getFrame();
	
	/**
	 * configure the email sender and the mail and sms receivers.
	 * 
	 * @param email
	 * @param password
	 * @param smtpServer
	 * @param mailToGroup
	 * @param smsToGroup
	 * @throws Exception 
	 */
	public abstract void configEmailSetting(String email, String password, String smtpServer, ArrayList<MailNode> mailToGroup,ArrayList<PhoneNode> smsToGroup) throws Exception;
	/**
	 * Loads stored alarm configuration; call before features that depend on it, such as email.
	 */
	public abstract void initConfig();
	
	/**
	 * Persists unsolved traps; saveLogs writes traps to the log instead.
	 */
	public abstract void saveUnsolvedTrap(TrapEntityIF[] traps);
	
	public abstract void saveLogs(TrapEntityIF[] traps);
	public abstract void enableSmsFeature();
	public abstract void unableSmsFeature();
	public abstract TrapEntityIF[] getHistoryTraps();
	public abstract void setHistoryTraps(TrapEntityIF[] traps);
	/**
	 * Returns the traps with their resolve time set for those in an error state.
	 */
	public abstract TrapEntityIF[] setResolveTimeOfErrorTrap(TrapEntityIF[] traps);

}
