/*
 * Moves ECMX3000 configuration between the live screen model held by the producer and a file,
 * through one content bean on which the file connector is also built. Opening a file first lets
 * the user pick sections in a modal dialog and has the connector read the file. It then checks the
 * device type and copies each enabled section from the bean into the producer, replacing the mux
 * program and PID filter lists outright. Saving copies every section from the producer into the
 * bean, whatever the flags say, and only then asks the connector to write the file. Results come
 * back as the SUCCESS, CANCEL, FILE_ERROR and VALUE_ERROR codes.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.Agent3000ECMXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileConnectorInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.io.File;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * 所有文件操作的出入口
 */
public class Agent3000ECMXFileManager implements FileManangerInterface {

	private Logger logger = Logger.getLogger(getClass());
	private FileConnectorInterface fileConnector;
	private Agent3000ECMXContentBeanProducer producer;
	/**
	 * The single bean given to both the connector and the option dialog, so flags set in the
	 * dialog and the connector's work meet here.
	 */
	private Agent3000ECMXContentBean bean;
	private String name;
	
	
	private Agent3000ECMXLoadOptionPane optionPane;
	/**
	 * Return codes: SUCCESS 1; CANCEL 0 when the dialog is cancelled; FILE_ERROR -1 when the
	 * file's device type differs from the device's; VALUE_ERROR -2 when copying throws.
	 */
	public static int SUCCESS = 1;
	public static int CANCEL = 0;
	public static int FILE_ERROR = -1;
	public static int VALUE_ERROR = -2;
	
	public Agent3000ECMXFileManager(Agent3000ECMXContentBeanProducer producer, String name) {
		this.producer=producer;
		this.name=name;
		bean=new Agent3000ECMXContentBean();
		// Set before any dialog is built, because the option dialog reads it to decide whether to
		// offer the Ethernet section.
		bean.setExternalBoardType(producer.getIpMoreInfoBean().getExternalBoardType());
		fileConnector=new Agent3000ECMXFileConnector(bean);
		
	}

	public int openFile(File file) {
		// 给出一个窗口，选择读取哪些文件
		optionPane=new Agent3000ECMXLoadOptionPane(AgentsMgrUIFrame2.mainFrame, bean, name);
		// Cancel renames the dialog to "cancel", and in that case the file is never read.
		if(optionPane.getName().equals("cancel")){
			return CANCEL;
		}
		// The connector must read the file before loadData runs, because loadData compares and
		// copies from the bean.
		fileConnector.openFile(file);
		return loadData();
		
	} 

	public int saveFile(File file) {
		//保存数据保存到bean中，这个时候可能由于格式错误不能保存，所以有提示
		if (saveData()!=SUCCESS){
			return VALUE_ERROR;
		}
		fileConnector.saveFile(file);
		return SUCCESS;
		
	}
	
	public int openNetFile(File file) {
		//可以选择节点来读取，这个时候只读取数据，不需要选择读取哪些文件
		fileConnector.openFile(file);
		return loadData();
	}

	public int saveNetFile(File file) {
		return saveFile(file);
	}
	
	public Agent3000ECMXContentBean getBean() {
		return bean;
	}

	/**
	 * 把收到的数据内容中的一部分填到界面上
	 */
	private int loadData() {
		//如果读入的文件不匹配，则报错
		if (producer.getSystemInfoBean().getDeviceType() != bean.getDevType()){
			return FILE_ERROR;
		}
		// If any section throws, the remaining sections are skipped; sections already copied stay
		// applied, and VALUE_ERROR is returned.
		try {
			
			//ecmx3000系统管理界面数据的加载
			if (bean.isEnableSystemBean()) {
				copySystemInfoBeanData(bean.getSystemInfoBean(), producer
						.getSystemInfoBean());
				logger.debug("load system information success");
			} else {
				logger.debug("Don't load system information!");
			}
			

			//加载IP的配置数据
			if (bean.isEnableIpInfoBean()) {
				// With no IP board (type 0) the IP values are not copied; updateReference runs
				// only after an actual copy.
				if (producer.getIpMoreInfoBean().getExternalBoardType() != 0) {
					copyIpInfoBeanData(bean.getIpInfoBean(), producer
							.getIpMoreInfoBean());
					producer.updateReference();
				}
				logger.debug("load ip output information success");
			} else {
				logger.debug("Don't load ip output information!");
			}

			//ecmx3000编码器数据的加载
			if (bean.isEnableEncoderBean()) {
				copyEncoderInfoBeanData(bean.getEncoderInfoBean(), producer
						.getVaOutInfoBean());
				logger.debug("Load va output information success");
			} else {
				logger.debug("Don't load va output information!");
			}
			
			//ecmx3000复用器数据的加载
			if(bean.isEnableMuxInfoBean()){
				// The single-value mux fields are copied first; then the PID filter list and the
				// output program list are rebuilt from the bean.
				copyMuxInfoBeanData(bean.getMuxInfoBean(), producer.getMuxInfoBean());				
				loadPidFilterInfo();
				loadProgram();
				logger.debug("Load mux information success!");
			} else{
				logger.debug("Don't load mux information!");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return VALUE_ERROR;
		}
		return SUCCESS;
	}
	
	/**
	 * 加载节目
	 */
	private void loadProgram(){
		// Repeats the caller's flag check so the producer's list is left alone when mux loading is
		// off.
		if(!bean.isEnableMuxInfoBean()){
			return;
		}
		// Cleared first so the result matches the file rather than merging with it; for example, 4
		// programs on screen and 2 in the file leave 2. If the bean's list is null, the producer
		// ends up with an empty list.
		producer.getMuxInfoBean().getOutProgramInfos().clear();
		if(bean.getMuxInfoBean().getOutProgramInfos() != null){
			Vector<ProgramListBean> ps=bean.getMuxInfoBean().getOutProgramInfos();
			for(int i = 0; i < ps.size(); i++){
				producer.getMuxInfoBean().getOutProgramInfos().add(ps.get(i));
			}
		}
		logger.debug("Load program!");
	}
	
	 /** 
	 * 加载pidfilter
	 */
	private void loadPidFilterInfo() {
		if(!bean.isEnableMuxInfoBean()){
		    return;
        }
        
        // Follows the same replace rule as loadProgram: a null list in the bean leaves the
        // producer with no filter PIDs.
        producer.getMuxInfoBean().getFilterPids().clear();
        if(bean.getMuxInfoBean().getFilterPids() != null){
            Vector<AgentPIDInfoMapping> pids = bean.getMuxInfoBean().getFilterPids();
            for(int i = 0; i<pids.size(); i++){
                producer.getMuxInfoBean().getFilterPids().add(pids.get(i));
            }
        }
        logger.debug("Load pid filter information!");
    }
	
	/**
	 * 把界面存保存值到bean中
	 */
	private int saveData() {
		try {
		
			// Taken from the live device so that the next load's type check, and the dialog's
			// decision on the IP box, match this device.
			bean.setDevType(producer.getSystemInfoBean().getDeviceType());
			bean.setExternalBoardType(producer.getIpMoreInfoBean().getExternalBoardType());
			logger.info("save device type success");
			
			// Unlike loading, saving ignores the enable flags and copies every section.
			copySystemInfoBeanData(producer.getSystemInfoBean(),
					bean.getSystemInfoBean());			
			logger.info("save system information success");
								
			copyIpInfoBeanData(producer.getIpMoreInfoBean(),bean.getIpInfoBean());
			logger.info("save iptv information success");
						
			copyEncoderInfoBeanData(producer.getVaOutInfoBean(),bean.getEncoderInfoBean());
			logger.info("save encoder information success!");
												
			copyMuxInfoBeanData(producer.getMuxInfoBean(),bean.getMuxInfoBean());
			// If the screen's list is null, both helpers return early and leave the bean's
			// previous list in place.
			saveProgram();
			savePidFilterInfo();
			logger.info("save mux information success!");
			
		} catch (Exception e) {
			e.printStackTrace();
			return VALUE_ERROR;
		}
		return SUCCESS;
	}
	
	/**
	 * 保存节目
	 */
	private void saveProgram(){
		if(producer.getMuxInfoBean().getOutProgramInfos() == null){
			return;
		}
		bean.getMuxInfoBean().setOutProgramInfos(producer.getMuxInfoBean().getOutProgramInfos());
		logger.debug("Save programs!");
		
	}
	
    private void savePidFilterInfo() {
        if(producer.getMuxInfoBean().getFilterPids() == null){
	        return;
	    }
	    bean.getMuxInfoBean().setFilterPids(producer.getMuxInfoBean().getFilterPids());
	    logger.debug("Save pid filter information!");
	}
	/**
	 * 复制系统信息
	 * @param source 源数据
	 * @param target 目标数据
	 */
	private void copySystemInfoBeanData(ECMX3000SystemInfoBean source,
			ECMX3000SystemInfoBean target)throws Exception {
		// Copies only from source to target; load passes bean to producer and save passes producer
		// to bean, and the other copy methods work the same way.
		target.setDeviceType(source.getDeviceType());
		target.setUnitName(source.getUnitName());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());
	}

	/**
	 * 把当前的IP信息保存进BEAN
	 * @param source 当前界面的数据
	 * @param target BEAN中准备保存的数据
	 * @throws Exception 
	 */
	private void copyIpInfoBeanData(ECMX3000IpMoreInfoBean source, ECMX3000IpMoreInfoBean target) throws Exception {
	    
	    // The board type travels with the IP values, so a load overwrites the producer's own board
	    // type with the file's.
	    target.setExternalBoardType(source.getExternalBoardType());
		target.setOutProtocol(source.getOutProtocol());
		target.setOutStreamIp(source.getOutStreamIp());
		target.setOutTppu(source.getOutTppu());
		target.setOutStreamNetMask(source.getOutStreamNetMask());
		target.setOutTtl(source.getOutTtl());
		target.setOutStreamGateway(source.getOutStreamGateway());
		target.setOutTos(source.getOutTos());
		  // If the source has no IPTV block, the target keeps its existing one instead of being
		  // cleared.
		  if(source.getIpOutIptvInfo()!=null){
	        target.setIpOutIptvInfo(source.getIpOutIptvInfo());
	    }
	}
	
		
	/**
	 * 把当前的编码器数据保存进BEAN中。
	 * @param source 当前界面的编码器数据
	 * @param target BEAN中准备保存的数据
	 * @throws Exception 
	 */
	private void copyEncoderInfoBeanData(ECMX3000VAOutInfoBean source, ECMX3000VAOutInfoBean target) throws Exception {		
		// A plain field-by-field copy: a field added to the encoder bean is saved and loaded only
		// once it is listed here.
		target.setVideoSource(source.getVideoSource());
		target.setResolution(source.getResolution());
		target.setGop(source.getGop());
		target.setGopSize(source.getGopSize());
		target.setMode(source.getMode());
		target.setEncodingBitRate(source.getEncodingBitRate());
		target.setSaturationControl(source.getSaturationControl());
		target.setHueControl(source.getHueControl());
		target.setBrightnessControl(source.getBrightnessControl());
		target.setContrastControl(source.getContrastControl());
		target.setAudioSource(source.getAudioSource());
		target.setLayer(source.getLayer());
		target.setAudioBitRate(source.getAudioBitRate());
		target.setChannel(source.getChannel());
		target.setSample(source.getSample());
		target.setAudioLevel(source.getAudioLevel());
		target.setAesGroup(source.getAesGroup());
		target.setAspectRatio(source.getAspectRatio());
	}

	/**
	 * 把界面的复用器的值保存入bean中
	 * @param source 当前复用器的界面的值
	 * @param target BEAN中准备保存的数据
	 * @throws Exception 
	 */
	private void copyMuxInfoBeanData(ECMX3000MuxInfoBean source, ECMX3000MuxInfoBean target) throws Exception {

		// Encoder program fields come first, then transport stream settings; the program and PID
		// lists are handled separately by the load and save helpers.
		target.setEncoderPn(source.getEncoderPn());
		target.setEncoderPmtPid(source.getEncoderPmtPid());
		target.setEncoderVideoPid(source.getEncoderVideoPid());
		target.setEncoderAudioPid(source.getEncoderAudioPid());
		target.setEncoderServiceName(source.getEncoderServiceName());
		
		target.setTsId(source.getTsId());
		target.setPacketSize(source.getPacketSize());
		target.setOutBitRate(source.getOutBitRate());
		target.setOriginalNetworkId(source.getOriginalNetworkId());

	}

	

}
