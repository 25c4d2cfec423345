/*
 * Moves a device configuration between the live producer beans and one ContentBean that a
 * FileConnector reads from or writes to a file. Saving copies device type, output settings, device
 * network fields, program lists and PID filter lists for both systems from the producer into the
 * content bean, then writes it. Loading reads the file into the content bean and copies back each
 * part whose enable flag is set, but only when the device type matches. Program objects end up
 * shared by both sides, and on load each program's PIDs are remapped through that system's filter
 * list.
 */
package cn.com.cysavo.netmgr.app.content.mux802.loadAndSave;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802TsOutSettingInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.io.File;
import java.util.Vector;

import org.apache.log4j.Logger;

public class FileProcessMgr {
	
	private Logger logger = Logger.getLogger(getClass());
	/**
	 * Rebuilt around the same content bean on every open and save.
	 */
	FileConnector fileConnector = null;
	/**
	 * One content bean lives for the whole manager and every open and save reuses it, so values
	 * from an earlier file stay in it unless overwritten.
	 */
	ContentBean mxContentBean = null;
	LoadOptionPane optionPane = null;
	Mux802ContentBeanProducer producer = null;
	/**
	 * Handed to LoadOptionPane and returned by openFile when the user does not exit.
	 */
	String panel = null;
	
	PropertySet languageSet = null;
	
	public FileProcessMgr(String panel, Mux802ContentBeanProducer producer){
		this.panel = panel;
		this.producer = producer;
		this.initBean();
		languageSet = PropertySet.getInstance();
	}
	
	private void initBean(){
		mxContentBean = new ContentBean();
	}
	
	/**
	 * Open a file and load its data to the UI beans.
	 */
	public int openNetFile(File file){
		logger.debug("open net file");
		// The file is read into the shared content bean first, and the flags set below then enable
		// every section, so all parts are copied to the producer.
		fileConnector = new FileConnector(mxContentBean);
		fileConnector.openFile(file);
		
		// initialize
		mxContentBean.setEnabelDeviceInfoBean(true);
		mxContentBean.setEnableOutSettingBean(true);
		mxContentBean.setEnableProgramListOutputArray(true);
		
		mxContentBean.setEnableOutSettingBean2(true);
		mxContentBean.setEnableProgramListOutputArray2(true);
		
		// Returns 1 when loading ran, 0 when the file's device type differs from the producer's,
		// and -1 on an exception in the type check.
		return this.loadDataToUiBean();
	}
	
	public String openFile(File file){
		// The dialog gets the content bean and panel name before the file is read, and an "exit"
		// choice returns at once without touching the file. Unlike openNetFile, nothing is copied
		// into the producer here.
		optionPane = new LoadOptionPane(AgentsMgrUIFrame2.mainFrame, mxContentBean, panel);
		if(optionPane.getPanel().equals("exit")){
			return "exit";
		}
		fileConnector = new FileConnector(mxContentBean);
		fileConnector.openFile(file);		
		// Returns the stored panel name, not the dialog's own getPanel value.
		return this.panel;
	}
	
	public void saveFile(File file){
		// Producer values are copied into the content bean before the connector writes it. The 0
		// or 1 from saveDataToContentBean is not checked, so writing goes ahead either way.
		this.saveDataToContentBean();
		fileConnector = new FileConnector(mxContentBean);
		fileConnector.saveFile(file);
	}
	
	/**
	 * Same steps as saveFile; only the debug message differs.
	 */
	public void saveNetFile(File file){
		logger.debug("save net file");
		this.saveDataToContentBean();
		fileConnector = new FileConnector(mxContentBean);
		fileConnector.saveFile(file);
	}
	
	
	// --- save begin ---
	private void saveDevType(){
		mxContentBean.setDevType(producer.getSystemInfoBean().getDeviceType());
		logger.debug("Save device type!");
	}
	
	private void saveOutSettingInfo(){
		// The first producer bean goes to the content bean's first slot and the second to the
		// second slot.
		this.copyOutSettingInfo(producer.getTsOutSettingInfoBean(), mxContentBean.getOutSettingBean());
		this.copyOutSettingInfo(producer.getTsOutSettingInfoBean2(), mxContentBean.getOutSettingBean2());
	}
	
	/**
	 * Used in both directions: save copies producer to content bean, and load copies content bean
	 * to producer.
	 */
	private void copyOutSettingInfo(Mux802TsOutSettingInfoBean source, Mux802TsOutSettingInfoBean target){
		target.setTsId(source.getTsId());
		target.setOriginalNetworkId(source.getOriginalNetworkId());
		target.setNetworkId(source.getNetworkId());
		target.setPacketSize(source.getPacketSize());
		target.setOutBitRate(source.getOutBitRate());
		
		target.setPatVersionNumber(source.getPatVersionNumber());
		target.setSdtVersionNumber(source.getSdtVersionNumber());
		// a file saved without a CAT version leaves the target's as it is
		if(source.getCatVersionNumber() != null)
			target.setCatVersionNumber(source.getCatVersionNumber());
		target.setNitVersionNumber(source.getNitVersionNumber());
		target.setNitCableInfos(source.getNitCableInfos());
		logger.debug("Save output setting!");
	}
	
	private void saveDeviceInfo(){
	    Mux802SystemInfoBean source = producer.getSystemInfoBean();
		Mux802SystemInfoBean target = mxContentBean.getMxDeviceInfoBean();
		// FileConnector writes the saved bean's device type
		target.setDeviceType(source.getDeviceType());
		this.copyDeviceInfo(source, target);
	}
	
	/**
	 * Copies the network fields only; the device type is set separately in saveDeviceInfo and is
	 * not copied back on load.
	 */
	private void copyDeviceInfo(Mux802SystemInfoBean source, Mux802SystemInfoBean target){
		target.setDeviceIP(source.getDeviceIP());
		target.setGateway(source.getGateway());
		target.setUnitName(source.getUnitName());
		target.setSubnetMask(source.getSubnetMask());
		target.setTrapIp(source.getTrapIp());
		logger.debug("Save device information!");
	}

	private void saveProgram(){
		// Vector.add stores references, so after this step the content bean's lists hold the
		// producer's own ProgramListBean objects.
		saveSingleProgramsList(producer.getMuxInfoBean().getOutProgramInfos(), mxContentBean.getMxOutputProgramInfos());
		saveSingleProgramsList(producer.getMuxInfoBean2().getOutProgramInfos(), mxContentBean.getMxOutputProgramInfos2());
		logger.debug("Save programs!");
	}
	
	/**
	 * The target's entries are replaced by the source's, so each save writes each program once.
	 */
	private void saveSingleProgramsList(Vector<ProgramListBean> source, Vector<ProgramListBean> target){
		target.clear();
		for(int i = 0; i < source.size(); i++){
			target.add(source.get(i));
		}
		logger.debug("Save programs!");
	}
	
	private void savePidFilterInfo(){
		// A null producer list leaves the content bean's earlier filters in place; otherwise the
		// producer's list object itself is stored.
		if(producer.getMuxInfoBean().getFilterPids() != null){
			mxContentBean.setPidFilters(producer.getMuxInfoBean().getFilterPids());
		}
		if(producer.getMuxInfoBean2().getFilterPids() != null){
			mxContentBean.setPidFilters2(producer.getMuxInfoBean2().getFilterPids());
		}
		logger.debug("Save pid filter information!");
	}
	
	/**
	 * Runs the steps in a fixed order and stops at the first exception, printing it and returning
	 * 0. Steps before the failure have already changed the content bean. Returns 1 when all five
	 * steps finish.
	 */
	public int saveDataToContentBean(){
		try {
			this.saveDevType();
			this.saveOutSettingInfo();
			this.saveDeviceInfo();
			this.saveProgram();
			this.savePidFilterInfo();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		logger.debug("Save finish!");
		return 1;
	}
	// --- save end ---
	
	
	// --- load begin ---	
	private void loadOutSettingInfo(){
		try {
			// Each system is wrapped in its own try, so an exception for system 1 still lets
			// system 2 load.
			if(mxContentBean.isEnableOutSettingBean()){	
				Mux802TsOutSettingInfoBean source = mxContentBean.getOutSettingBean();
				Mux802TsOutSettingInfoBean target = producer.getTsOutSettingInfoBean();
				// Because copyOutSettingInfo skips a null CAT version, loading such a file keeps
				// the producer's current CAT value.
				this.copyOutSettingInfo(source, target);
				this.copyNitInfo(source, target);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(mxContentBean.isEnableOutSettingBean2()){	
				Mux802TsOutSettingInfoBean source = mxContentBean.getOutSettingBean2();
				Mux802TsOutSettingInfoBean target = producer.getTsOutSettingInfoBean2();
				this.copyOutSettingInfo(source, target);
				this.copyNitInfo(source, target);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		logger.debug("Load output setting information!");
	}
	
	/**
	 * Gives the target a new list first (after copyOutSettingInfo the two beans share one), so a
	 * null source list leaves the target empty instead of unchanged.
	 */
	private void copyNitInfo(Mux802TsOutSettingInfoBean source, Mux802TsOutSettingInfoBean target){
		target.setNitCableInfos(new Vector<NitCableInfo>());
		if(source.getNitCableInfos() == null){
			return;
		}
		for(int i = 0; i < source.getNitCableInfos().size(); i++){
			target.getNitCableInfos().add(source.getNitCableInfos().get(i));
		}
		target.setNitCableInfos(target.getNitCableInfos());
	}
	
	private void loadDevicInfo(){
		try {
			if(mxContentBean.isEnabelDeviceInfoBean()){
				Mux802SystemInfoBean source = mxContentBean.getMxDeviceInfoBean();
				Mux802SystemInfoBean target = producer.getSystemInfoBean();
				this.copyDeviceInfo(source, target);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void loadProgram(){
		// load output program for system 1
		try {
			if(mxContentBean.isEnableProgramListOutputArray()){
				// The producer's list is emptied before refilling, so programs from earlier loads
				// do not remain. Each program object is remapped in place and then sits in both
				// lists.
				producer.getMuxInfoBean().getOutProgramInfos().clear();
				for(int i = 0; i < mxContentBean.getMxOutputProgramInfos().size(); i++){
					ProgramListBean bean = mxContentBean.getMxOutputProgramInfos().get(i);
					// Uses the filters read from the file, not the producer's, which
					// loadPidFilterInfo fills only afterwards; the call order in loadDataToUiBean
					// therefore does not affect remapping.
					this.addNewPidsFromFilter(bean, mxContentBean.getPidFilters());
					producer.getMuxInfoBean().getOutProgramInfos().add(bean);
				}
				logger.debug("Load program!");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		// load output program for system 2
		try {
			if(mxContentBean.isEnableProgramListOutputArray2()){
				producer.getMuxInfoBean2().getOutProgramInfos().clear();
				for(int i = 0; i < mxContentBean.getMxOutputProgramInfos2().size(); i++){
					ProgramListBean bean = mxContentBean.getMxOutputProgramInfos2().get(i);
					this.addNewPidsFromFilter(bean, mxContentBean.getPidFilters2());
					producer.getMuxInfoBean2().getOutProgramInfos().add(bean);
				}
				logger.debug("Load program 2!");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each system's programs are remapped with that system's filter list; with no
	 * filters, PIDs stay unchanged.
	 */
	private void addNewPidsFromFilter(ProgramListBean bean, Vector<AgentPIDInfoMapping> filters){
		if(filters == null){
			return;
		}
		// A filter entry applies only when both its channel and its old PID match. For example,
		// with a filter of channel 2, old PID 256 and new PID 512, a channel 2 program whose old
		// PCR PID is 256 gets new PCR PID 512. A channel 3 program with the same PID keeps its new
		// PID untouched.
		int channel = bean.getChannel();
		// add for ElementaryPidMapping
		if(bean.getElementaryPids() != null){
			for(int i = 0; i < bean.getElementaryPids().size(); i++){
				int old = bean.getElementaryPids().get(i).getOldElementaryPid();
				if(this.containPid(old, channel, filters)){
					bean.getElementaryPids().get(i).setNewElementaryPid(this.getNewValue(old, channel, filters));
				}
			}
		}
		// add for ECMPIDMapping
		if(bean.getEcmPIDs() != null){
			for(int i = 0; i < bean.getEcmPIDs().size(); i++){
				int pid = bean.getEcmPIDs().get(i).getOld_ecm_pid();
				if(this.containPid(pid, channel, filters)){
					bean.getEcmPIDs().get(i).setNew_ecm_pid(this.getNewValue(pid, channel, filters));
				}
			}
		}
		// add for EMMPIDMapping
		if(bean.getEmmPIDs() != null){	
			for(int i = 0; i < bean.getEmmPIDs().size(); i++){
				int pid = bean.getEmmPIDs().get(i).getOld_emm_pid();
				if(this.containPid(pid, channel, filters)){
					bean.getEmmPIDs().get(i).setNew_emm_pid(this.getNewValue(pid, channel, filters));
				}
			}
		}
		// add for pcr pid
		int pid = bean.getOld_pcr_pid();
		if(this.containPid(pid, channel, filters)){
			bean.setNew_pcr_pid(this.getNewValue(pid, channel, filters));
		}
	}
	
	
	/**
	 * Linear scan; the first entry matching both channel and old PID counts.
	 */
	private boolean containPid(int pid, int channel, Vector<AgentPIDInfoMapping> filters){
		for(int i = 0; i < filters.size(); i++){
			AgentPIDInfoMapping pidMapping = filters.get(i);
			int channelInFilter = pidMapping.getChannel();
			int pidInFilter = pidMapping.getOld_pid();
			if(pid == pidInFilter && channel == channelInFilter){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same scan as containPid, returning the first match's new PID. Callers in this class check
	 * containPid first, so they never receive the -1 fallback.
	 */
	private int getNewValue(int pid, int channel, Vector<AgentPIDInfoMapping> filters){
		for(int i = 0; i < filters.size(); i++){
			AgentPIDInfoMapping pidMapping = filters.get(i);
			int channelInFilter = pidMapping.getChannel();
			int pidInFilter = pidMapping.getOld_pid();
			if(pid == pidInFilter && channel == channelInFilter){
				return pidMapping.getNew_pid();
			}
		}
		return -1;
	}
	
	private void loadPidFilterInfo(){
		try {
			// Filters load only for a system whose program list is enabled, and a null list from
			// the file leaves the producer's filters as they were.
			if(mxContentBean.getPidFilters() != null && mxContentBean.isEnableProgramListOutputArray()){
				// The producer's own list is cleared and refilled rather than replaced, so
				// anything else holding that list sees the new entries.
				producer.getMuxInfoBean().getFilterPids().clear();
				for(int i = 0; i < mxContentBean.getPidFilters().size(); i++){
					producer.getMuxInfoBean().getFilterPids().add(mxContentBean.getPidFilters().get(i));
				}
				producer.getMuxInfoBean().setFilterPids(producer.getMuxInfoBean().getFilterPids());
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(mxContentBean.getPidFilters2() != null && mxContentBean.isEnableProgramListOutputArray2()){
				producer.getMuxInfoBean2().getFilterPids().clear();
				for(int i = 0; i < mxContentBean.getPidFilters2().size(); i++){
					producer.getMuxInfoBean2().getFilterPids().add(mxContentBean.getPidFilters2().get(i));
				}
				producer.getMuxInfoBean2().setFilterPids(producer.getMuxInfoBean2().getFilterPids());
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		logger.debug("Load pid filter information!");
	}
	
	/**
	 * On a device type mismatch nothing is copied and 0 is returned. Each load helper catches and
	 * prints its own exceptions, so a failure inside a section still ends in 1. A -1 comes only
	 * from an exception outside the helpers, such as in the type check.
	 */
	public int loadDataToUiBean(){
		try {
			// only device type is same, import data.
			if(producer.getSystemInfoBean().getDeviceType() == mxContentBean.getDevType()){
				this.loadDevicInfo();
				this.loadOutSettingInfo();
				this.loadProgram();
				this.loadPidFilterInfo();
			}else{
				logger.debug("Load failed!");
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		logger.debug("Load success!");
		return 1;
	}
	// --- load end ---
	
	public String getPanel() {
		return panel;
	}

	public void setPanel(String panel) {
		this.panel = panel;
	}

	/**
	 * Returns the shared content bean itself, so callers see and can change what the next save
	 * writes.
	 */
	public ContentBean getMxContentBean() {
		return mxContentBean;
	}
	
}
