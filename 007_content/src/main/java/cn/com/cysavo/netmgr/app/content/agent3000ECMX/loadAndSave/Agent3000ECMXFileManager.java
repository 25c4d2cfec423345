/*
 * Moves device settings between the live producer's beans and a file-side
 * Agent3000ECMXContentBean, which an Agent3000ECMXFileConnector reads from and writes to a file.
 * On open, the connector fills the bean and loadData copies each enabled group of settings into
 * the producer. On save, saveData copies every group from the producer into the bean, and then the
 * connector writes it out. The bean and the connector are created once in the constructor and
 * reused on every call. Mux data in both directions uses only index 0 of the mux output list,
 * which the constructor seeds in the bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileConnectorInterface;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.io.File;
import java.util.Vector;

public class Agent3000ECMXFileManager implements FileManangerInterface{
	private FileConnectorInterface fileConnector;
	private ECMX3000ContentBeanProducer producer;
	private Agent3000ECMXContentBean bean;
	private String name;
	private Agent3000ECMXLoadOptionPane optionPane;

	/**
	 * Result codes of the open and save methods; here 1 means success.
	 */
	public static int SUCCESS = 1;

	public static int CANCEL = 0;

	public static int FILE_ERROR = -1;

	public static int VALUE_ERROR = -2;

	public Agent3000ECMXFileManager(ECMX3000ContentBeanProducer producer,String name){
		this.producer = producer;
		this.name = name;
		// Each mux copy below reads and writes index 0 of the bean's mux output list, and
		// Vector.get(0) on an empty list throws, so one MuxOutInfo is added up front.
		bean = new Agent3000ECMXContentBean();
		MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
		bean.getMuxInfoBean().getMuxOutInfos().addElement(muxOutInfo);
		bean.setExternalBoardType(producer.getIpMoreInfoBean().getExternalBoardType());
		fileConnector = new Agent3000ECMXFileConnector(bean);
	}

	/**
	 * If the load option pane built on the bean reports the name "cancel", CANCEL is returned
	 * before the file is touched. Otherwise the result of loadData is returned.
	 */
	public int openFile(File file) {
		optionPane = new Agent3000ECMXLoadOptionPane(AgentsMgrUIFrame2.mainFrame,bean,name);

		if(optionPane.getName().equals("cancel"))
			return CANCEL;
		fileConnector.openFile(file);

		return loadData();
	}

	/**
	 * Copies the data first, so a copy failure returns VALUE_ERROR before anything is written.
	 */
	public int saveFile(File file) {

		if(saveData()!=SUCCESS)
			return VALUE_ERROR;

		fileConnector.saveFile(file);
		return SUCCESS;
	}

	/**
	 * Same as openFile but without the option pane, so the bean's enable flags keep whatever
	 * values they already hold.
	 */
	public int openNetFile(File file) {
		fileConnector.openFile(file);
		return loadData();
	}

	public int saveNetFile(File file) {
		return saveFile(file);
	}

	public Agent3000ECMXContentBean getBean(){
		return bean;
	}

	/**
	 * Returns FILE_ERROR before copying anything when the file's device type differs from the
	 * device's. An exception partway through returns VALUE_ERROR, but the groups copied before it
	 * stay in the producer.
	 */
	private int loadData() {

		if(producer.getSystemInfoBean().getDeviceType()!=bean.getDevType()){
			return FILE_ERROR;
		}

		try {

			if(bean.isEnableSystemBean()){
				copySystemInfoBeanData(bean.getSystemInfoBean(),producer.getSystemInfoBean());
			}
			// IP settings load only when the device reports a nonzero external board type.
			if(bean.isEnableIpInfoBean()&&producer.getIpMoreInfoBean().getExternalBoardType()!=0){
				copyIpInfoBeanData(bean.getIpInfoBean(),producer.getIpMoreInfoBean());
				producer.updateReference();
			}
			if(bean.isEnableEncoderBean()){
				copyEncoderInfoBeanData(bean.getEncoderInfoBean(),producer.getVaOutInfoBean());
			}
			if(bean.isEnableMuxInfoBean()){
				// The scalar mux fields are copied first, then the producer's filter PIDs and
				// program list are replaced with the file's.
				copyMuxInfoBeanData(bean.getMuxInfoBean(),producer.getMuxInfoBean());
				loadPidFilterInfo();
				loadProgram();
			}

		} catch (Exception e) {
			e.printStackTrace();
			return VALUE_ERROR;
		}
		return SUCCESS;
	}

	/**
	 * Clears the producer's output program list before the bean's list is checked for null, so a
	 * null list in the file leaves the producer's list empty. Vector.add stores references, so
	 * afterwards the producer and the bean share the same program objects.
	 */
	private void loadProgram(){
		if(bean.isEnableMuxInfoBean()){
			producer.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos().clear();
			if(bean.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos()==null)
				return;
			Vector<ProgramListBean>ps=bean.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos();
			for(int i =0;i<ps.size();i++)
				producer.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos().add(ps.get(i));
		}

	}

	/**
	 * Follows the same order as loadProgram: the producer's filter PIDs are cleared first, then
	 * refilled with references to the bean's entries.
	 */
	private void loadPidFilterInfo(){
		if(!bean.isEnableMuxInfoBean())
			return;
		producer.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPids().clear();
		if(bean.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPids()==null)
			return;
		Vector<AgentPIDInfoMapping>pids=bean.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPids();
		for(int i =0;i<pids.size();i++)
			producer.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPids().add(pids.get(i));
	}

	/**
	 * Unlike loadData, copies every group whatever the enable flags say. It also stamps the bean
	 * with the device type and board type, so a later load of this file passes the device-type
	 * check.
	 */
	private int saveData() {

		try {
			bean.setDevType(producer.getSystemInfoBean().getDeviceType());
			bean.setExternalBoardType(producer.getIpMoreInfoBean().getExternalBoardType());
			copySystemInfoBeanData(producer.getSystemInfoBean(),bean.getSystemInfoBean());
			copyIpInfoBeanData(producer.getIpMoreInfoBean(),bean.getIpInfoBean());
			copyEncoderInfoBeanData(producer.getVaOutInfoBean(),bean.getEncoderInfoBean());
			copyMuxInfoBeanData(producer.getMuxInfoBean(),bean.getMuxInfoBean());
			saveProgram();
			savePidFilterInfo();
		} catch (Exception e) {
			e.printStackTrace();
			return VALUE_ERROR;
		}
		return SUCCESS;
	}

	/**
	 * When the producer's list is null, the bean keeps the list it had before.
	 */
	private void saveProgram(){
		if(producer.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos()==null)
			return;
		bean.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().setOutProgramInfos(producer.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
	}

	private void savePidFilterInfo(){
		if(producer.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPids()==null)
			return;
		bean.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().setFilterPids(producer.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPids());
	}

	private void copySystemInfoBeanData(ECMX3000SystemInfoBean source,ECMX3000SystemInfoBean target) throws Exception{
		 target.setDeviceType(source.getDeviceType());
		 target.setUnitName(source.getUnitName());
		 target.setDeviceIp(source.getDeviceIp());
		 target.setSubnetMask(source.getSubnetMask());
		 target.setGateway(source.getGateway());
		 target.setTrapIp(source.getTrapIp());

	}

	/**
	 * IPTV info is set only when the source has it, so a null never replaces the target's value.
	 */
	private void copyIpInfoBeanData(ECMX3000IpMoreInfoBean source,ECMX3000IpMoreInfoBean target) throws Exception{
		target.setExternalBoardType(source.getExternalBoardType());
		target.setOutProtocol(source.getOutProtocol());
		target.setOutStreamIp(source.getOutStreamIp());
		target.setOutTppu(source.getOutTppu());

		target.setOutStreamNetMask(source.getOutStreamNetMask());
		target.setOutTtl(source.getOutTtl());
		target.setOutStreamGateway(source.getOutStreamGateway());
		target.setOutTos(source.getOutTos());
		if(source.getIpOutIptvInfo()!=null)
			 target.setIpOutIptvInfo(source.getIpOutIptvInfo());
	}

	private void copyEncoderInfoBeanData(ECMX3000VAOutInfoBean source,ECMX3000VAOutInfoBean target) throws Exception{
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
	 * Apart from the encoder fields and packet size, only the TS id, original network id and
	 * output bit rate of mux output entry 0 are copied; both beans need that entry. Program lists
	 * and filter PIDs are handled by the separate load and save helpers.
	 */
	private void copyMuxInfoBeanData(ECMX3000MuxInfoBean source,ECMX3000MuxInfoBean target) throws Exception{
		target.setEncoderPn(source.getEncoderPn());
		target.setEncoderPmtPid(source.getEncoderPmtPid());
		target.setEncoderVideoPid(source.getEncoderVideoPid());
		target.setEncoderAudioPid(source.getEncoderAudioPid());
		target.setEncoderServiceName(source.getEncoderServiceName());
		target.getMuxOutInfos().get(0).getOutTableHeader().setTsId(source.getMuxOutInfos().get(0).getOutTableHeader().getTsId());
		target.setPacketSize(source.getPacketSize());
		target.getMuxOutInfos().get(0).setOutBitRate(source.getMuxOutInfos().get(0).getOutBitRate());
		target.getMuxOutInfos().get(0).getOutTableHeader().setOriginalNetworkId(source.getMuxOutInfos().get(0).getOutTableHeader().getOriginalNetworkId());
	}
}
