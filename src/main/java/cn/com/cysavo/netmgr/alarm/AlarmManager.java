/*
 * Serves as the single alarm manager. A TrapReceiver thread takes in SNMP traps and device events
 * and reports them to an observer, whose registered listeners carry out each feature (data, GUI,
 * log, email, SMS, sound and others). Received traps sit in a DataBuffer shown in a TrapUI table,
 * while history queries read daily logs through the LogManager into a range cache that grows
 * across calls. The expected order is getInstance, start, initModel (which reads
 * conf/trapSetting.xml and creates the buffer), a GUI init method, then coupleGUIAndModel and the
 * enable methods. Buffer methods need initModel first, and the fireAgent methods need start.
 */
package cn.com.cysavo.netmgr.alarm;

import cn.com.cysavo.netmgr.alarm.email.EmailSystem;
import cn.com.cysavo.netmgr.alarm.email.EmailSystemIF;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.PhoneNode;
import cn.com.cysavo.netmgr.alarm.email.model.MailNode;
import cn.com.cysavo.netmgr.alarm.filters.FilterIF;
import cn.com.cysavo.netmgr.alarm.filters.HistoryFilter;
import cn.com.cysavo.netmgr.alarm.logging.LogManager;
import cn.com.cysavo.netmgr.alarm.logging.LogManagerIF;
import cn.com.cysavo.netmgr.alarm.logging.reader.WrongDateFormatException;
import cn.com.cysavo.netmgr.alarm.model.DataBuffer;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityImp;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventBackupRunListener;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventBufferListener;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventCiListener;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventDataListener;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventDatabaseListener;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventEmailListener;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventGUIUpdateEventListener;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventListenerIF;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventLogListener;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventObserverIF;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventObserverImp;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventSmsListener;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventSoundListener;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventTopologyListener;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventVibrateListener;
import cn.com.cysavo.netmgr.alarm.notification.TreeDeviceStatusListener;
import cn.com.cysavo.netmgr.alarm.sound.PlaySound;
import cn.com.cysavo.netmgr.alarm.tools.DateFormatConverter;
import cn.com.cysavo.netmgr.alarm.trapreceiver.TrapReceiver;
import cn.com.cysavo.netmgr.alarm.ui.AlarmManagerConfigPanel;
import cn.com.cysavo.netmgr.alarm.ui.TrapUI;
import cn.com.cysavo.netmgr.alarm.ui.controler.AlarmManagerUIControler;
import cn.com.cysavo.netmgr.alarm.ui.controler.TableModelFormater;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.MyTestBtnActionListener;
import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.ci.CiModuleMgrIF;
import cn.com.cysavo.netmgr.local.SnmpManager;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.topology.model.alarm.TopologyModuleMgr;
import com.obrinia.topology.model.alarm.TopologyModuleMgrIF;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.mail.internet.InternetAddress;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * SNMP 告警管理器：接收、缓存、查询并处理告警
 */

public class AlarmManager implements AlarmManagerIF {
	/**
	 * 加载指定日期范围的历史日志，并返回通过过滤的记录
	 */
	public TrapEntityIF[] getHistoryInfoBetween(String fromDate, String toDate,
			TrapEntityIF trapEntity) throws WrongDateFormatException, ParseException {

		// Widens the cached range so it covers the request; hisDataBuffer may then hold days
		// outside it, which the HistoryFilter built on the same dates drops.
		load(fromDate, toDate);
		FilterIF filter1 = new HistoryFilter(trapEntity, fromDate, toDate);
		ArrayList<TrapEntityIF> rtn = new ArrayList<TrapEntityIF>();
		for (TrapEntityIF trap : hisDataBuffer) {
			if (filter1.accept(trap)) {
				rtn.add(trap);
			}
		}
		rtn.trimToSize();
		// The result is kept so getHistoryTraps can return it later, until ClearHistoryTraps or
		// the next query replaces it.
		historyTraps = rtn.toArray(new TrapEntityIF[0]);
		return historyTraps;
	}

	/**
	 * Bounds of the range already held in hisDataBuffer; both null means nothing is cached, and
	 * load always sets or resets them together.
	 */
	private String BeginDate = null;
	private String EndDate = null;
	
	/**
	 * Accumulates history records across calls, so later queries filter over every range loaded so
	 * far; load clears it only for a range that reaches today.
	 */
	ArrayList<TrapEntityIF> hisDataBuffer = new ArrayList<TrapEntityIF>();
	
	/**
	 * Levels of the device off/on events; the alarm settings (conf/trapSetting.xml, the trap filter
	 * page) replace them.
	 */
	public static String AGENT_DEATH_LEVEL = "fatal";
	/**
	 * Unlike the death and revive levels this one is final, so the settings file cannot change it.
	 */
	private final String AGENT_DISCOVER_LEVEL = "info";
	public static String AGENT_REVIVE_LEVEL = "info";
	/**
	 * OIDs chosen on the trap filter page ("dev_off" and "dev_on" for the device off/on events):
	 * only these traps are shown in the trap table, and of these the ones in trapFilterAudioOids
	 * also sound.
	 */
	public static Set<String> trapFilterOids = new HashSet<String>();
	public static Set<String> trapFilterAudioOids = new HashSet<String>();
	private final String AGENT_DEATH_DES = "device offline";
	private final String AGENT_DISCOVER_DES = "new device found";
	private final String AGENT_REVIVE_DES = "device online";

	Logger log = Logger.getLogger(this.getClass());

	/**
	 * Each feature field keeps the listener its enable method registered, so the matching unable
	 * method can remove that same instance.
	 */
	private TrapEventListenerIF ciFeatrue;
	private TrapEventListenerIF smsFeature;
	private TrapEventListenerIF databaseFeature;
	private TrapEventListenerIF emailFeature;
	/**
	 * Created eagerly, so enableSoundFeature and unableSoundFeature always work with this one
	 * listener.
	 */
	private TrapEventListenerIF soundFeature = new TrapEventSoundListener();
	private TrapEventListenerIF logFeature;
	private TrapEventListenerIF vibrateFeature;
	private TrapEventListenerIF bufferDetectFeature;
	private TrapEventListenerIF topologyFeature;
	private TrapEventListenerIF backupRun;

	public final static int BUFFER_SIZE = 512;
	public final static String APP_CONTEXT_PATH = SnmpManager.CONTEXT_PATH;
	public final static String log_configFile = APP_CONTEXT_PATH
			+ "conf/log4jconf.cfg";

	public static int MAX_TRAP_CLIENT = 2;
	public static int SIZE_OF_BUFFER = 8;
	public final static String TRAP_MAP_FILE = APP_CONTEXT_PATH + "conf/trapmap.xml";
	public final static String IP = "0.0.0.0";
	public static String COMMUNITY_NAME = "public";
	public static String DEFAULT_ADVICE = "no advice available";
	
	public final static String SECURITY_LEVEL = "INFO";
	public final static String TRAP_DESCRIPTION = "unknown";
	public final static String ERROR_CHANNEL = "none";
	/**
	 * Evaluated once when the class loads, so it holds that moment, not the time of any later
	 * trap.
	 */
	public final static long TIME_STAMP = (new Date()).getTime();
	public final static String DEVICE_NAME = "unknown Device";
	public final static String TRAP_EVENT_TYPE = "unkown Type";
	/**
	 * Static and created by the first start; stop leaves it in place, so later starts run a new
	 * thread on the same receiver and observer.
	 */
	private static TrapReceiver trapReceiver = null;

	/**
	 * Holds every registered listener; the receiver reports traps to it, and unableAllFeatures
	 * empties it.
	 */
	private TrapEventObserverIF observer = null;
	private Thread trapThread = null;

	private TrapUI trapUI = null;
	private AlarmManagerUIControler UIHdl = null;
	private EmailSystemIF emailSys = null;

	private static AlarmManagerIF instance = null;
	private AlarmManagerConfigPanel configPanel = null;
	private DataBuffer<TrapEntityIF> buffer = null;
	private LogManagerIF logMgr = LogManager.getInstance();
	private JFrame frame = null;
	private TrapEventListenerIF GUIFeature;
	private TreeDeviceStatusListener treeDeviceStatusFeature;

	/**
	 * Created on the first call; later calls return the same manager.
	 */
	public static AlarmManagerIF getInstance() {
		if (instance == null) {
			instance = new AlarmManager();
		}
		return instance;
	}

	private AlarmManager() {

		observer = new TrapEventObserverImp();
		emailSys = EmailSystem.getInstance();
	}

	public void addTrapEventListener(TrapEventListenerIF o) {
		if (this.observer == null) {
			this.observer = new TrapEventObserverImp();
		}
		observer.addListener(o);
	}

	public void removeTrapEventListener(TrapEventListenerIF o) {

		observer.removeListener(o);
	}

	/**
	 * 清除系统缓存
	 * 
	 */
	public void clearSysBuffer() {
		// Needs the buffer from initModel; the refresh then pushes the now-empty buffer to the GUI
		// listener if one is registered.
		buffer.clear();
		this.upDateUI(null);
	}
	
	/**
	 *  从缓冲中移除指定id 的记录
	 */
	public void removeTrapItem(long id) {
		// Linear search by id; only the first matching record is removed, then the loop stops.
		for (int i = 0; i < buffer.size(); i++) {
			TrapEntityIF node = buffer.get(i);
			long tid = node.getId();
			if (id == tid) {
				buffer.remove(i);
				if (GUIFeature != null) {
					// An empty buffer clears the table model directly instead of pushing an empty
					// array to the GUI listener.
					if(getTrapEntities().length ==0){
						this.clearUI();
					}else{
						GUIFeature.actionPerformed(this.getTrapEntities());
					}
				}
				break;
			}
		}
	}

	/**
	 *  将缓冲中指定id 的记录标记为已解决
	 */
	public void resolveTrapItem(long id) {
		// Only the first record with the id is marked; the record stays in the buffer and no GUI
		// refresh is made here.
		for (int i = 0; i < buffer.size(); i++) {
			TrapEntityIF node = buffer.get(i);
			if (id == node.getId()) {
				node.setResolve(true);
				if (treeDeviceStatusFeature != null) {
					treeDeviceStatusFeature.resolveTrapItem(node);
				}
				break;
			}
		}
	}

	/**
	 * A non-error trap resolves the first earlier ERROR or FATAL trap of the same ip and channel
	 * that has no resolution time yet: its time becomes the resolution time and its description is
	 * copied over (the rule of DynamicDataModel.setResolveTimeOfErrorTrap). The array is expected
	 * oldest first.
	 */
	public TrapEntityIF[] setResolveTimeOfErrorTrap(TrapEntityIF[] traps) {
		// Example, oldest first: [0] ERROR from ip A channel 1, [1] INFO from A/1, [2] INFO from
		// A/1. At i = 1 the scan finds [0] unresolved and gives it the time and description of
		// [1]; at i = 2, [0] already has a time, so nothing changes. The array is changed in place
		// and the same array returned.
		for (int i = 0; i < traps.length; i++) {
			// Error traps can be resolved but never resolve others, so they are skipped as the
			// outer trap.
			if (isErrorLevel(traps[i])) {
				continue;
			}
			for (int j = 0; j < i; j++) {
				TrapEntityIF error = traps[j];
				if (isErrorLevel(error)
						&& (error.getResolutionTime() == null || error.getResolutionTime().equals(""))
						&& error.getIp().equals(traps[i].getIp())
						&& error.getChannel().equals(traps[i].getChannel())) {
					error.setResolutionTime(traps[i].getTimeStampString());
					error.setTrapDescription(traps[i].getTrapDescription());
					// One non-error trap resolves at most one error trap, the oldest unresolved
					// match.
					break;
				}
			}
		}
		return traps;
	}

	private boolean isErrorLevel(TrapEntityIF trap) {
		// Compares ignoring case, so "error" and "Fatal" also count.
		return trap.getSecurityLevel().compareToIgnoreCase("ERROR") == 0
				|| trap.getSecurityLevel().compareToIgnoreCase("FATAL") == 0;
	}

	/**
	 * 通知Agent Delegate 离线
	 * 
	 */
	public void fireAgentDeath(AgentDelegate agent) {
		TrapEntityImp trap = (TrapEntityImp) parseAgentDelegate(agent);
		trap.setOid("dev_off");
		trap.setTrapDescription(AGENT_DEATH_DES);
		// The level is read at call time, so a level loaded by initConfig applies.
		trap.setSecurityLevel(AGENT_DEATH_LEVEL);
		trap.setAdvice("DeviceOff");
		// trapReceiver is created by start, so this needs start first.
		trapReceiver.storeEvents(trap);
		this.upDateUI(null);
	}

	/**
	 * 通知有新的 Agent Delegate 发现
	 * 
	 */
	public void fireAgentDiscover(AgentDelegate agent) {
		// No oid is set here, so the event keeps whatever oid TrapEntityImp gives it, and its
		// level is the final AGENT_DISCOVER_LEVEL.
		TrapEntityImp trap = (TrapEntityImp) parseAgentDelegate(agent);
		trap.setTrapDescription(AGENT_DISCOVER_DES);
		trap.setSecurityLevel(AGENT_DISCOVER_LEVEL);
		trap.setAdvice("Device on");
		trapReceiver.storeEvents(trap);
		this.upDateUI(null);
	}

	/**
	 * 通知有 Agent Delegate 上线
	 * 
	 */
	public void fireAgentRevive(AgentDelegate agent) {
		TrapEntityImp trap = (TrapEntityImp) parseAgentDelegate(agent);
		// Same path as fireAgentDeath, with the dev_on oid and the configurable revive level.
		trap.setOid("dev_on");
		trap.setTrapDescription(AGENT_REVIVE_DES);
		trap.setSecurityLevel(AGENT_REVIVE_LEVEL);
		trap.setAdvice("Device on");
		trapReceiver.storeEvents(trap);
		this.upDateUI(null);
	}

	/**
	 * 获取存在于Buffer中的所有TrapEntities
	 * 
	 * @return TrapEntityIF[]
	 */
	public TrapEntityIF[] getTrapEntities() {
		return (TrapEntityIF[]) buffer.toArray(new TrapEntityIF[0]);
	}

	public TrapEntityIF[] getLast() {
		return buffer.getLast();
	}

	/**
	 * return all the entities which accept by the filter
	 * 
	 * @param filter
	 * @return Vector<TrapEntityIF>
	 */
	public Vector<TrapEntityIF> getTrapEntitiesByFilter(FilterIF filter) {
		// Keeps buffer order; an empty Vector means the buffer is empty or no record passed the
		// filter.
		Vector<TrapEntityIF> rtn = new Vector<TrapEntityIF>();
		for (int i = 0; i < this.getTrapEntities().length; i++) {
			if (filter.accept(this.getTrapEntities()[i])) {
				rtn.add(this.getTrapEntities()[i]);
			}
		}
		return rtn;
	}

	public void clearUI() {
		// The cast depends on the DynamicDataModel TrapUI builds its table on.
		DataModelIF dataModel = (DataModelIF) this.trapUI.getTable().getModel();
		// Empties only the displayed table; the buffer keeps its records.
		dataModel.clear();
	}

	/**
	 *  初始化 MODLE 层
	 */
	public void initModel() {
		// Reads the settings, then replaces the buffer, dropping any records it held, and
		// registers the data listener.
		this.initConfig();
		buffer = new DataBuffer<TrapEntityIF>();
		this.addTrapEventListener(new TrapEventDataListener());
	}

	/**
	 *  初始化GUI
	 *  
	 */
	public void initGUI() {

		// TrapUI builds its table on its own DynamicDataModel, sorter and formats.
		trapUI = new TrapUI();
		// No frame is made here; initAppGUI adds one, while initHDMSGUI leaves the UI to be
		// embedded through getUI.
		UIHdl = new AlarmManagerUIControler(trapUI);
	
	}

	public void destoryGUI() {
		// Needs the frame from initFrame; the field is nulled, so getFrame then returns null.
		this.frame.dispose();
		this.frame = null;
		System.gc();
	}

	/**
	 * 
	 *  将GUI 作为监听着加入到 MODEL，监听MODEL的改变，一旦改变自我更新。
	 */
	public void coupleGUIAndModel() {

		// Registers the GUI, CI, topology, backup-run and tree-status listeners; the tree listener
		// is also kept in a field so resolveTrapItem can notify it.
		this.enableGUIFeature();
		this.enableCIFeature(CiModuleMgr.getInstance());
		this.enableTopologyFeature(TopologyModuleMgr.getInstance());
		this.enableBackupRun();
		this.treeDeviceStatusFeature = new TreeDeviceStatusListener();
		this.addTrapEventListener(treeDeviceStatusFeature);
	}

	private TrapEntityIF parseAgentDelegate(AgentDelegate agent) {
		return new TrapEntityImp(agent);
	}

	/**
	 * resume the trap listen thread
	 */
	public void resume() {
		// Acts only on a live thread; before start or after stop it does nothing.
		if (trapThread != null && trapThread.isAlive()) {
			trapThread.resume();
		}
	}

	/**
	 * start the trap listen thread
	 */
	public void start() {
		if (this.trapReceiver == null) {
			// The receiver reports traps to this manager's observer, so listeners added later
			// still receive them.
			this.trapReceiver = new TrapReceiver();
			this.trapReceiver.setObserver(this.observer);
		}
		// stop resets trapThread to null, so a later start launches a new thread.
		if (trapThread == null) {
			this.trapThread = new Thread(trapReceiver);
			this.trapThread.start();
		}

	}

	public void stop() {

		if (trapThread != null && trapThread.isAlive()) {
			trapThread.stop();
		}
		trapThread = null;

	}

	public void suspend() {

		if (trapThread != null && trapThread.isAlive()) {
			trapThread.suspend();
		}
	}

	public TrapUI getUI() {
		return trapUI;
	}

	public void showHistoryInfo() {
		this.logMgr.showHistoryInfoGUI();
	}

	public void showAlarmConfigGUI() {
		this.emailSys.showAlarmConfigUI();
	}

	/**
	 * 激活邮件模块
	 */
	public void enableEmailFeature() {

		this.emailFeature = TrapEventEmailListener.getInstance();
		this.addTrapEventListener(emailFeature);

	}

	/**
	 * 激活日志记录功能
	 */
	public void enableLogFeature() {
		// logMgr is set by its field initializer, so this only restores it if it was nulled.
		if (logMgr == null) {
			logMgr = LogManager.getInstance();
		}
		this.logFeature = TrapEventLogListener.getInstance();
		this.addTrapEventListener(logFeature);
	}

	public void enableSoundFeature() {

		this.addTrapEventListener(soundFeature);

	}

	private void enableBackupRun() {

		this.backupRun = new TrapEventBackupRunListener();
		this.addTrapEventListener(backupRun);
	}

	public void enableVibrateFeature() {

		this.vibrateFeature = new TrapEventVibrateListener();
		this.addTrapEventListener(vibrateFeature);
	}

	public void enableBufferDetectFeature() {

		this.bufferDetectFeature = new TrapEventBufferListener();
		this.addTrapEventListener(bufferDetectFeature);
	}

	/**
	 * 激活全部功能
	 */
	public void enableAllFeatures() {
		// Turns on email, GUI, log, sound, vibration, buffer detection, database, SMS and backup
		// run; CI, topology and tree status come only from coupleGUIAndModel.
		log.debug("ativate all the features------------------");
		
		
		this.enableEmailFeature();
		this.enableGUIFeature();
		this.enableLogFeature();
		this.enableSoundFeature();
		this.enableVibrateFeature();
		this.enableBufferDetectFeature();
		this.enableDatabaseFeature();
		this.enableSmsFeature();
		this.enableBackupRun();
		log.debug("all features activated ----------------");
	}
	public void restart(){
		// The receiver thread is relaunched before the model is rebuilt. initModel replaces the
		// buffer and rereads the settings, and initGUI makes a new TrapUI, but initFrame is not
		// called, so no new frame is built. The listeners from initModel and coupleGUIAndModel are
		// added again to the same observer.
		System.out.println("Restart the listening thread !");
		this.stop();
		this.start();
		this.initModel();
		this.initGUI();
		this.coupleGUIAndModel();
	}

	public JPanel getAlarmManagerConfigPanel() {
		// Created on first request and reused afterwards.
		if (configPanel == null) {
			configPanel = new AlarmManagerConfigPanel();
		}

		return configPanel;

	}

	/**
	 * 添加一则 Trap 记录到缓冲
	 * 
	 */
	public void addTrapEntitiesToBuffer(TrapEntityIF o) {
		// Only inserts; no GUI refresh is made here.
		buffer.insert(o);
	}

	public void addTrapEntitiesToBuffer(TrapEntityIF[] traps) {
		for (TrapEntityIF o : traps) {
			buffer.insert(o);
		}
	}

	/**
	 * Applies the alarm settings saved by the alarm configuration dialog (conf/trapSetting.xml):
	 * trap filter, device off/on levels, alarm sounds, mail and SMS receivers. A missing file
	 * leaves the defaults.
	 */
	@SuppressWarnings("unchecked")
	public void initConfig() {
		Document doc;
		try {
			// A read failure returns before the sets are cleared, so settings loaded earlier stay
			// in force.
			doc = new SAXReader().read(new File(APP_CONTEXT_PATH + "conf/trapSetting.xml"));
		} catch (Exception e) {
			log.debug("no alarm settings: " + e.getMessage());
			return;
		}
		// Cleared before reading so oids dropped from the file no longer pass the filter.
		trapFilterOids.clear();
		trapFilterAudioOids.clear();
		// The double cast turns the raw list from selectNodes into a typed one.
		for (Element ele : (List<Element>) (List) doc.selectNodes("trapSetting/trapfilter/trap")) {
			String oid = ele.attributeValue("oid");
			trapFilterOids.add(oid);
			// parseBoolean is true only for "true" in any case, so a missing audio attribute
			// counts as false.
			if (Boolean.parseBoolean(ele.attributeValue("audio"))) {
				trapFilterAudioOids.add(oid);
			}
			String level = ele.attributeValue("level");
			// Only a level on the dev_off or dev_on entry is applied; levels on other oids are
			// ignored.
			if (level != null && oid.equals("dev_off")) {
				AGENT_DEATH_LEVEL = level;
			} else if (level != null && oid.equals("dev_on")) {
				AGENT_REVIVE_LEVEL = level;
			}
		}
		// valueOf yields nothing usable when the node is absent, so a blank or missing path keeps
		// the current sound file.
		String path = doc.valueOf("trapSetting/audio/warn/@filepath").trim();
		if (!path.equals("")) {
			PlaySound.warn = new File(path);
		}
		path = doc.valueOf("trapSetting/audio/error/@filepath").trim();
		if (!path.equals("")) {
			PlaySound.error = new File(path);
		}
		path = doc.valueOf("trapSetting/audio/fatal/@filepath").trim();
		if (!path.equals("")) {
			PlaySound.fatal = new File(path);
		}
		ArrayList<MailNode> mailList = new ArrayList<MailNode>();
		for (Element user : (List<Element>) (List) doc.selectNodes("trapSetting/email/eusers/user")) {
			// A bad address skips only that user, after printing the error.
			try {
				mailList.add(new MailNode(new InternetAddress(user.attributeValue("mailAddr")),
						user.attributeValue("condition")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ArrayList<PhoneNode> phoneList = new ArrayList<PhoneNode>();
		for (Element user : (List<Element>) (List) doc.selectNodes("trapSetting/message/musers/user")) {
			phoneList.add(new PhoneNode(user.attributeValue("telephone"), user.attributeValue("condition")));
		}
		// SMS receivers are set before the mail account, so a mail setup failure leaves them in
		// place.
		this.emailSys.configSmsSetting(phoneList);
		try {
			this.emailSys.configEmailSetting(doc.valueOf("trapSetting/email/mail").trim(),
					doc.valueOf("trapSetting/email/password").trim(),
					doc.valueOf("trapSetting/email/smtp").trim(), mailList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initFrame() {
		frame = new JFrame("AlarmManager beta 1.1");
		// Needs trapUI from initGUI.
		frame.getContentPane().add(trapUI);
		// 3 is JFrame.EXIT_ON_CLOSE, so closing this window ends the program.
		frame.setDefaultCloseOperation(3);
		frame.setSize(800, 400);
		frame.show();
	}


	public static void main(String[] args) {

		// Standalone entry: start, model, application GUI with frame, coupling, then all features,
		// plus a test window whose button is handled by MyTestBtnActionListener.
		AlarmManagerIF alarmMgr = AlarmManager.getInstance();

		alarmMgr.start();
		alarmMgr.initModel();
		alarmMgr.initAppGUI();
		alarmMgr.coupleGUIAndModel();
		alarmMgr.enableAllFeatures();
		
		JFrame test = new JFrame("Test");
		JButton btn = new JButton("test");
		btn.addActionListener(new MyTestBtnActionListener());
		test.getContentPane().add(btn);
		test.pack();
		test.show();
		

	}

	public JFrame getFrame() {
		return this.frame;
	}

	private void enableGUIFeature() {

		// Kept in GUIFeature so upDateUI and removeTrapItem can push buffer contents to it
		// directly.
		this.GUIFeature = TrapEventGUIUpdateEventListener.getInstance();
		this.addTrapEventListener(this.GUIFeature);
	}

	public LogManagerIF getLogManager() {
		return this.logMgr;
	}

	public void unableEmailFeature() {
		if (this.emailFeature != null) {
			this.observer.removeListener(emailFeature);
		}
	}

	public void unableGUIFeature() {
		if (GUIFeature != null) {
			this.observer.removeListener(GUIFeature);
		}
	}

	public void unableLogFeature() {
		if (logFeature != null) {
			this.observer.removeListener(logFeature);
		}

	}

	public void unableSoundFeature() {
		if (soundFeature != null) {
			this.observer.removeListener(soundFeature);
		}
	}

	public void unableVibrateFeature() {
		if (vibrateFeature != null) {
			this.observer.removeListener(vibrateFeature);
		}
	}

	/**
	 * 停用全部功能
	 */
	public void unableAllFeatures() {

		// Removes every listener, including the data, GUI and tree listeners from initModel and
		// coupleGUIAndModel, not only those added by the enable methods.
		this.observer.removeAllTrapEventListeners();

	}

	public void initAppGUI() {

		// Builds the UI, puts it in a shown frame, then displays the current buffer.
		this.initGUI();
		this.initFrame();
		this.upDateUI(null);

	}

	private void upDateUI(FilterIF filter) {

		// Without a registered GUI listener nothing is pushed.
		if (this.GUIFeature != null) {
			if (filter != null) {

				TrapEntityIF[] buffer = this.getTrapEntitiesByFilter(filter)
						.toArray(new TrapEntityIF[0]);
				System.out.println("buffer after filtered is "
						+ buffer.length);
				// A null filter shows the whole buffer; otherwise only the records the filter
				// accepts.
				GUIFeature.actionPerformed(this.getTrapEntitiesByFilter(filter).toArray(
						new TrapEntityIF[0]));

			} else {

				System.out.println("buffer without filtered is "
						+ this.getTrapEntities().length);
				GUIFeature.actionPerformed(this.getTrapEntities());
			}
		}
	}

	public void initHDMSGUI() {

		this.initGUI();
		this.upDateUI(null);
	}

	public void configEmailSetting(String mailFrom, String password,
			String smtpServer, ArrayList<MailNode> mailtoGroup,
			ArrayList<PhoneNode> smstoGroup) throws Exception {
		// If the mail setup throws, the SMS receivers are not configured.
		this.emailSys.configEmailSetting(mailFrom, password, smtpServer,
				mailtoGroup);
		this.emailSys.configSmsSetting(smstoGroup);

	}

	public void saveLogs(TrapEntityIF[] trapEntities) {
		this.logMgr.saveLogs(trapEntities);
	}

	public void saveUnsolvedTrap(TrapEntityIF[] trapEntities) {
		this.logMgr.saveUnsolvedTrap(trapEntities);
	}

	public void deCreaseUnsolvedTrapNum(int num) {
		// num goes straight to the controller as the new count, so callers pass the total; nothing
		// happens before initGUI creates the controller.
		if (UIHdl != null) {

			this.UIHdl.setUnsovlvedTrapNum(num);
		}

	}

	public void inCreaseUnsolvedTrapNum(int num) {
		if (UIHdl != null) {

			this.UIHdl.setUnsovlvedTrapNum(num);
		}

	}

	public void trimBufferToBufferSize() {
		System.out.println("buffer overflow trim the buffer to default size");
		// Refreshes after trimming so the table matches the shorter buffer.
		buffer.trimToBufferSize();
		upDateUI(null);
	}

	public void showTrapEntitiesByFilter(FilterIF filter) {

		this.upDateUI(filter);

	}

	public void unableDatabaseFeature() {
		if (this.databaseFeature != null) {
			this.removeTrapEventListener(databaseFeature);
		}
	}

	public void enableDatabaseFeature() {
		this.databaseFeature = new TrapEventDatabaseListener();
		this.addTrapEventListener(databaseFeature);
	}

	public void enableCIFeature(CiModuleMgrIF ci) {
		this.ciFeatrue = new TrapEventCiListener(ci);
		this.addTrapEventListener(ciFeatrue);
	}

	public void unableCIFeature() {
		if (this.ciFeatrue != null) {
			this.removeTrapEventListener(ciFeatrue);
		}

	}

	public void enableSmsFeature() {
		log.debug("activated the sms feature--------------------");
		this.smsFeature = new TrapEventSmsListener();
		this.addTrapEventListener(smsFeature);
		log.debug("activate the sms feature done ----");
	

	}

	public void unableSmsFeature() {
		if (this.smsFeature != null) {
			this.removeTrapEventListener(smsFeature);
		}

	}

	public void enableTopologyFeature(TopologyModuleMgrIF topology) {
		this.topologyFeature = new TrapEventTopologyListener(topology);
		this.addTrapEventListener(topologyFeature);
	}

	public void unableTopologyFeature() {
		if (this.topologyFeature != null) {
			this.removeTrapEventListener(topologyFeature);
		}
	}
	
	/**
	 * 将尚未加载的日期范围内的日志追加到历史缓冲
	 */
	private void load(String tmpBeginDate,String tmpEndDate) throws WrongDateFormatException, ParseException{
		// The log reader is cleared first so each loadLogBetween call returns only its own range.
		logMgr.clear();
		// Today's log still grows, so a range reaching today is read afresh instead of from the cache.
		if (EndDate != null && DateFormatConverter.dateStringToInt(tmpEndDate) >= DateFormatConverter.getSystemDateByInt()) {
			hisDataBuffer.clear();
			BeginDate = null;
			EndDate = null;
		}
		// With nothing cached the whole request is loaded; the widening checks below then find
		// equal bounds and load nothing more.
		if (BeginDate == null && EndDate == null) {
			
			hisDataBuffer.addAll(logMgr.loadLogBetween(tmpBeginDate,
					tmpEndDate));
			this.BeginDate = tmpBeginDate;
			this.EndDate = tmpEndDate;
		}
			int tmpBeginDateNum;
			int tmpEndDateNum;
			// Example: if dateStringToInt gives a cached range of 10 to 20, a request for 5 to 25
			// loads 5–9 and then 21–25, leaving the cache at 5 to 25; a request within 10 to 20
			// loads nothing.
			int beginDateNum = DateFormatConverter.dateStringToInt(BeginDate);
			int endDateNum = DateFormatConverter.dateStringToInt(EndDate);
			tmpBeginDateNum = DateFormatConverter.dateStringToInt(tmpBeginDate);
			tmpEndDateNum = DateFormatConverter.dateStringToInt(tmpEndDate);
			
				// A request that ends before the cached start still loads up to the day before it,
				// so the gap is filled; a request for 2 to 4 against 10 to 20 loads 2–9.
				if (beginDateNum > tmpBeginDateNum) {
					hisDataBuffer.addAll(logMgr.loadLogBetween(tmpBeginDate, DateFormatConverter
							.dateNumberToString(beginDateNum - 1)));
					BeginDate = tmpBeginDate;
				}
					// The end side is checked as well, so one call can widen the cached range on
					// both sides.
					if (endDateNum < tmpEndDateNum) {
						// Loading starts one day after the cached end so that day is not read
						// twice; the reader is cleared first, so the days loaded just above are not
						// added again.
						logMgr.clear();
						hisDataBuffer.addAll(logMgr.loadLogBetween(DateFormatConverter.dateNumberToString(endDateNum + 1),tmpEndDate));
						EndDate = tmpEndDate;
					}
		
	}
     

	/**
	 * Last result of getHistoryInfoBetween; null until the first query and after
	 * ClearHistoryTraps.
	 */
	public TrapEntityIF[] historyTraps = null;

	public TrapEntityIF[] getHistoryTraps() {
		return this.historyTraps;
	}

	public void setHistoryTraps(TrapEntityIF[] traps) {
		this.historyTraps = traps;
	}

	public void ClearHistoryTraps() {
		this.historyTraps = null;
	}

}
