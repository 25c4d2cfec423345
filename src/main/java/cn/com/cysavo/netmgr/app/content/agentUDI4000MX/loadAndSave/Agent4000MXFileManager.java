/*
 * Moves configuration between a device's live beans and one content bean that the file connector
 * reads from and writes to a file. On open, the connector fills the content bean from the file.
 * Then loadData checks that the device type matches and copies each section whose enable flag is
 * set into the live beans, which come from the producer. On save, saveData copies every section
 * from the live beans into the content bean, and the connector then writes it out. Return codes
 * are 1 for success, 0 when cancelled, -1 for a device type mismatch, -2 when copying fails and -3
 * when writing fails.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.loadAndSave;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXAsiInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXBasicInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXFilesInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXIpInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXOutputMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXQPSKInInfoBean;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.io.File;

import org.apache.log4j.Logger;

public class Agent4000MXFileManager implements FileManangerInterface{
	
	private Logger logger = Logger.getLogger(this.getClass());
	private Agent4000MXFileConnector fileConnector = null;
	/**
	 * Created once and shared with the connector and with every option dialog, so its data and
	 * enable flags persist from one open or save to the next unless overwritten.
	 */
	private Agent4000MXContentBean  bean = null;
	/**
	 * These references are fetched again from the producer at the start of each saveData and
	 * loadData call, so the copies always use the producer's current beans.
	 */
	private AgentUDI4000MXBasicInfoBean      basicBean = null;
	private AgentUDI4000MXAsiInInfoBean      asiInBean = null;
	private AgentUDI4000MXFilesInInfoBean    fileInBean = null;
	private AgentUDI4000MXIpInInfoBean       ipInBean = null;
	private AgentUDI4000MXQPSKInInfoBean     qpskInBean = null;

	private AgentUDI4000MXOutputMuxInfoBean       outputBean = null;
	private Agent4000MXLoadOptionPane        optionPane = null;
	private AgentUDI4000MXContentBeanProducer producer = null;
	/**
	 * Passed to the option dialog so that the checkbox for this section starts selected.
	 */
	private String name;
	


	public Agent4000MXFileManager(AgentUDI4000MXContentBeanProducer producer,String name){
		this.producer =producer;
		this.name = name;

		bean = new Agent4000MXContentBean();
		// The connector is bound to the same bean, so its openFile fills the object that loadData
		// reads, and its saveFile writes what saveData filled.
		fileConnector = new Agent4000MXFileConnector(bean);
		
	}
	
	/**
	 * No dialog is shown here, so loadData applies whichever sections the content bean's enable
	 * flags already mark.
	 */
	public int openNetFile(File file){
		fileConnector.openFile(file);
		return loadData();
	}
	
	public int saveNetFile(File file){
		return saveFile(file);
	}
	

	public int openFile(File file) {

		// The dialog is modal and makes itself visible inside its constructor, so this call
		// returns only after the user clicks Load or Cancel; by then the bean's enable flags match
		// the checkboxes.
		optionPane = new Agent4000MXLoadOptionPane(AgentsMgrUIFrame2.mainFrame,bean,name);
		// The dialog reports "cancel" only when its Cancel button was used; in that case the file
		// is never read and the live beans are untouched.
		if(optionPane.getName().equals("cancel")){
			return 0;
		}
		fileConnector.openFile(file);
		return loadData();
	}


	public int saveFile(File file) {
 
		// The content bean must first receive the current live values; if that copy fails, -2 is
		// returned and nothing is written.
		if(saveData()== 1){
			
			try{
				fileConnector.saveFile(file); 
				return 1;
			} 
			catch (Exception e) {
 
				// Any exception while writing becomes -3, which callers can tell apart from a copy
				// failure (-2).
				return -3;
			}
		} 
		return -2;
	}

	public Agent4000MXContentBean getBean(){
				
		return bean;
	}
	
	/**
	 * Copies the device beans into the content bean.
	 * @return 1 on success, -2 on failure
	 */
	private int saveData(){

		basicBean = producer.getSystemInfoBean();
		asiInBean = producer.getAsiInInfoBean();
		fileInBean = producer.getFilesInInfoBean();
		ipInBean = producer.getIpInInfoBean();
		qpskInBean = producer.getQpskInInfoBean();
		outputBean = producer.getMuxOutInfoBean();
 

		try{
			// The device type is stored so that loadData can later reject a file saved from
			// another device type.
			bean.setDeviceType(basicBean.getDeviceType());
			logger.info("save device type success");
			this.copySystemBeanData(basicBean,bean.getBasicBean());
			logger.info("save system setting success");
			AgentUDI4000MXAsiInInfoBean asiIn = bean.getAsiInBean();
			asiIn.setTsIdPreference(asiInBean.getTsIdPreference());
			asiIn.setPidInfos(asiInBean.getPidInfos());
			// With a UI attached, the file program filter list is saved; without one, the program
			// filter list is saved instead. Both go into the content bean's file program filter
			// field, which is the only filter field loadData reads back.
			if(asiInBean.getUi() != null){
				asiIn.setFileProgramFilterInfos(asiInBean.getFileProgramFilterInfos());
			}else{
				asiIn.setFileProgramFilterInfos(asiInBean.getProgramFilterInfos());			
			}
			
 
			
			logger.info("save asi in success");
			AgentUDI4000MXQPSKInInfoBean qpskIn = bean.getQpskInBean();
			qpskIn.setS_lnb22KHz(qpskInBean.getS_lnb22KHz());
			qpskIn.setS_lnbFrequency(qpskInBean.getS_lnbFrequency());
			qpskIn.setS_lnbVoltage(qpskInBean.getS_lnbVoltage());
			qpskIn.setS_satFrequency(qpskInBean.getS_satFrequency());
			qpskIn.setS_symbolRate(qpskInBean.getS_symbolRate());
			qpskIn.setTsIdPreference(qpskInBean.getTsIdPreference());
			qpskIn.setPidInfos(qpskInBean.getPidInfos());
			
			if(qpskInBean.getUi() != null){
				qpskIn.setFileProgramFilterInfos(qpskInBean.getFileProgramFilterInfos());
			}else{
				qpskIn.setFileProgramFilterInfos(qpskInBean.getProgramFilterInfos());			
			}
			
 
			
			logger.info("save qpsk in success");
			AgentUDI4000MXIpInInfoBean ipIn = bean.getIpInBean();
			ipIn.setIn_multicastIP(ipInBean.getIn_multicastIP());
			ipIn.setIn_multicastUDPPort(ipInBean.getIn_multicastUDPPort());
			ipIn.setIn_protocol(ipInBean.getIn_protocol());
			ipIn.setIn_streamGateway(ipInBean.getIn_streamGateway());
			ipIn.setIn_streamIP(ipInBean.getIn_streamIP());
			ipIn.setIn_streamMacAddress(ipInBean.getIn_streamMacAddress());
			ipIn.setIn_streamNetmask(ipInBean.getIn_streamNetmask());
			ipIn.setTsIdPreference(ipInBean.getTsIdPreference());
			ipIn.setPidInfos(ipInBean.getPidInfos());
			
			if(ipInBean.getUi() != null){
				ipIn.setFileProgramFilterInfos(ipInBean.getFileProgramFilterInfos());
			}else{
				ipIn.setFileProgramFilterInfos(ipInBean.getProgramFilterInfos());			
			}
			 
 
			
			logger.info("save ip in success");
			this.copyFileInBeanData(fileInBean, bean.getFileInBean());
			logger.info("save file in success");
			this.copyOutputBeanData(outputBean, bean.getOutputBean());
			logger.info("saveoutput setting success");
			logger.info("success");
			return 1;
		}catch(Exception e){
			e.printStackTrace();
			return -2;
		}
	}
	
	
	/**
	 * Copies the selected parts of the loaded content bean into the device beans.
	 * @return 1 on success, -1 on device type mismatch, -2 on failure
	 */
	private int loadData(){

		basicBean = producer.getSystemInfoBean();
		asiInBean = producer.getAsiInInfoBean();
		fileInBean = producer.getFilesInInfoBean();
		ipInBean = producer.getIpInInfoBean();
		qpskInBean = producer.getQpskInInfoBean();
		outputBean = producer.getMuxOutInfoBean();
 
		// The whole load is refused before anything is copied when the types differ, for example
		// live type 3 against file type 5, which returns -1.
		if(basicBean.getDeviceType() != bean.getDeviceType().intValue()){
			logger.info("no dispach device type");
			return -1;
		}
		try{

			// Each section is applied only when its flag is set, so sections left unchecked in the
			// dialog keep their live values.
			if(bean.isEnableBasicBean()){
				this.copySystemBeanData(bean.getBasicBean(),basicBean);
				logger.info("load  system setting success");
			}
	 
			if(bean.isEnableASIInBean()){
				AgentUDI4000MXAsiInInfoBean asiIn = bean.getAsiInBean();
				asiInBean.setTsIdPreference(asiIn.getTsIdPreference());
				asiInBean.setPidInfos(asiIn.getPidInfos());
				// This mirrors saveData: without a UI the file's filters become the program filter
				// list, and with a UI they become the file program filter list.
				if(asiInBean.getUi() == null){
					asiInBean.setProgramFilterInfos(asiIn.getFileProgramFilterInfos());
				}else{
					asiInBean.setFileProgramFilterInfos(asiIn.getFileProgramFilterInfos());
				}				
 
				logger.info("load  asi in success");
			}
			if(bean.isEnableQPSKInBean()){
				AgentUDI4000MXQPSKInInfoBean qpskIn = bean.getQpskInBean();
				qpskInBean.setS_lnb22KHz(qpskIn.getS_lnb22KHz());
				qpskInBean.setS_lnbFrequency(qpskIn.getS_lnbFrequency());
				qpskInBean.setS_lnbVoltage(qpskIn.getS_lnbVoltage());
				qpskInBean.setS_satFrequency(qpskIn.getS_satFrequency());
				qpskInBean.setS_symbolRate(qpskIn.getS_symbolRate());
				qpskInBean.setTsIdPreference(qpskIn.getTsIdPreference());
				qpskInBean.setPidInfos(qpskIn.getPidInfos());
				if(qpskInBean.getUi() == null){
					qpskInBean.setProgramFilterInfos(qpskIn.getFileProgramFilterInfos());
				}
				else{
					qpskInBean.setFileProgramFilterInfos(qpskIn.getFileProgramFilterInfos());
				}				
 
				
				logger.info("load  qpsk in success");
			}
			if(bean.isEnableIPInBean()){
				AgentUDI4000MXIpInInfoBean ipIn = bean.getIpInBean();
				ipInBean.setIn_multicastIP(ipIn.getIn_multicastIP());
				ipInBean.setIn_multicastUDPPort(ipIn.getIn_multicastUDPPort());
				ipInBean.setIn_protocol(ipIn.getIn_protocol());
				ipInBean.setIn_streamGateway(ipIn.getIn_streamGateway());
				ipInBean.setIn_streamIP(ipIn.getIn_streamIP());
				ipInBean.setIn_streamMacAddress(ipIn.getIn_streamMacAddress());
				ipInBean.setIn_streamNetmask(ipIn.getIn_streamNetmask());
				ipInBean.setTsIdPreference(ipIn.getTsIdPreference());
				ipInBean.setPidInfos(ipIn.getPidInfos());
				if(ipInBean.getUi() == null){
					ipInBean.setProgramFilterInfos(ipIn.getFileProgramFilterInfos());
				}else{
					ipInBean.setFileProgramFilterInfos(ipIn.getFileProgramFilterInfos());
				}				
 
				logger.info("load  ip in success");
				
			}
			if(bean.isEnableFileInBean()){
				this.copyFileInBeanData(bean.getFileInBean(), fileInBean);
				logger.info("load  file in success");
			}
			if(bean.isEanbleOuputBean()){
				this.copyOutputBeanData(bean.getOutputBean(), outputBean);
				logger.info("load  output setting success");
			}
			logger.info("success");
			return 1;
		}catch(Exception e){
			e.printStackTrace();
			return -2;
		}
	}

 

	/**
	 * Copies unit name and addressing fields. It is used in both directions, save and load, by
	 * swapping source and target.
	 */
	private void copySystemBeanData(
			AgentUDI4000MXBasicInfoBean source, AgentUDI4000MXBasicInfoBean target) throws Exception
	{
		target.setUnitName(source.getUnitName());
		target.setDeviceIP(source.getDeviceIP());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIP(source.getTrapIP());			
		
	}
	
	/**
	 * Copies the four CAT, SDT, NIT and ghost path settings; shared by save and load in the same
	 * way.
	 */
	private void copyFileInBeanData(
			AgentUDI4000MXFilesInInfoBean source, AgentUDI4000MXFilesInInfoBean target) throws Exception
	{
		target.setCatFilePath(source.getCatFilePath());
		target.setSdtFolderPath(source.getSdtFolderPath());
		target.setNitFilePath(source.getNitFilePath());	
		target.setGhostFolderPath(source.getGhostFolderPath());		
	}
	
	/**
	 * Copies the ASI 1 output settings plus the ASI 2 source field.
	 */
	private void copyOutputBeanData(
			AgentUDI4000MXOutputMuxInfoBean source, AgentUDI4000MXOutputMuxInfoBean target) 
		throws Exception{
		
		target.setOutAsi1MuxBitRate(source.getOutAsi1MuxBitRate());
		target.setOutAsi1PacketFormat(source.getOutAsi1PacketFormat());
		target.setOutAsi1TsId(source.getOutAsi1TsId());
		target.setOutAsi2Source(source.getOutAsi2Source());
		target.setOutAsi1Overflow(source.getOutAsi1Overflow());
		target.setOutAsi1OriginalNetworkId(source.getOutAsi1OriginalNetworkId());
		
	}

}
