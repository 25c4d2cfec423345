/*
 * Restores a TM3000 device's content beans from a saved backup on top of XMLTools. addBean
 * registers the producer's modulation-output, mux and system beans through putBean. initSelection
 * marks which saved sections may be chosen, and copyData copies each chosen section from saveBeans
 * into the producer's live beans. Section keys are the bean-name strings plus "LoadNit", which
 * reads the saved mux bean but copies only its NIT. copyData stores the device type in deveType
 * before calling copyMuxInfoBean, because that method reads it to decide whether the packet length
 * is copied.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000Parameter;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 * 备份功能管理器
 * 
 */
public class BackupMgr4Tm3000 extends XMLTools {
	
	/*
	 *bean 与对应文件 
	 */
	public static String SYSTEM_BEAN = "TM3000SystemInfoBean";
	/**
	 * Keys under which beans are stored in saveBeans and offered for selection; copyData casts
	 * each looked-up value to the matching bean class.
	 */
	public static String OUTPUT_BEAN = "TM3000ModulationOutInfoBean";
	public static String MUXINFO_BEAN = "TM3000MuxInfoBean";
	
	private static BackupMgr4Tm3000 instance; 
	
	/**
	 * Device type of the producer being restored. It stays 0 until copyData sets it just before
	 * the mux copy, and only copyMuxInfoBean reads it.
	 */
	private int deveType=0;
	private BackupMgr4Tm3000(){
			
	}
	
	/**
	 * 获取本类对象
	 * @return
	 */
	public static BackupMgr4Tm3000 getInstance(){
		if (instance==null){
			return new BackupMgr4Tm3000();
		}
		return instance;
	}
	
	/**
	 * 拷贝MuxInfoBean中的数据
	 * @param tmBean
	 * @param target
	 */
	private void copyMuxInfoBean(TM3000MuxInfoBean tmBean,TM3000MuxInfoBean target){
		//设备类型
		target.setDeviceType(tmBean.getDeviceType());
		//tuner输入
		if(target.getTunerInputInfo().getInputType()!=tmBean.getTunerInputInfo().getInputType()){
			//如果tuner的类型和本机的不一致
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,"Tuner your load parameter error");
		}else{
			// Reached only when the tuner input types match. On a mismatch a warning dialog is
			// shown and the live tuner settings are kept, but the remaining mux fields below are
			// still copied.
			target.setTunerInputInfo(tmBean.getTunerInputInfo());
		}
		//包大小
		switch (deveType) {
		// Package length is taken from the backup only for types 1111 to 1114; for 1811 or any
		// other value the live setting is kept.
		case TM3000Parameter.DEVICETYPE_IS_1113:
		case TM3000Parameter.DEVICETYPE_IS_1114:
		case TM3000Parameter.DEVICETYPE_IS_1112:
		case TM3000Parameter.DEVICETYPE_IS_1111:
			target.setPackageLength(tmBean.getPackageLength());
			break;
		}
		target.setTsId(tmBean.getTsId());// TS ID
		target.setInputSource(tmBean.getInputSource());//输入源
		target.setMultiplexer(tmBean.getMultiplexer());//复用器
		target.setMuxOutInfos(tmBean.getMuxOutInfos());//输出节目
		target.setInProgramInfos(tmBean.getInProgramInfos());//输入节目
	}
	/**
	 * 拷贝nit相关的数据
	 * @param tmBean
	 * @param target
	 */
	private void copyNitData(TM3000MuxInfoBean tmBean,TM3000MuxInfoBean target){
		target.setNitActual(tmBean.getNitActual());
	}
	/**
	 * 拷贝输出配置信息
	 * @param tmBean
	 */
	private void copyOutputBean(TM3000ModulationOutInfoBean tmBean,TM3000ModulationOutInfoBean target){
		
		target.setModulationOutputInfos(tmBean.getModulationOutputInfos());
	}
	
	/**
	 * 拷贝系统相关的数据
	 * @param source
	 * @param target
	 */
	private void copySystemBean(TM3000SystemInfoBean source,TM3000SystemInfoBean target){
		target.setUnitName(source.getUnitName());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());
	}
	
	@Override
	protected void addBean(AgentCntBeanProducerIF producer)  {
		// The producer must be an AgentTMContentBeanProducer, or this cast fails.
		AgentTMContentBeanProducer topProducer=(AgentTMContentBeanProducer)producer;
		putBean(topProducer.getModulationOutInfoBean());
		putBean(topProducer.getMuxInfoBean());
		putBean(topProducer.getSystemInfoBean());
	}
	
	@Override
	protected void copyData(AgentCntBeanProducerIF producer)
			 {
		AgentTMContentBeanProducer topProducer=(AgentTMContentBeanProducer)producer;
		//目標
		TM3000MuxInfoBean muxInfo_target= topProducer.getMuxInfoBean();//mux 配置信息
		TM3000ModulationOutInfoBean outInfo_target= topProducer.getModulationOutInfoBean();//输出信息
		TM3000SystemInfoBean systemInfo_target= topProducer.getSystemInfoBean();//系统信息
		//源数据
		
		if(toCopy(SYSTEM_BEAN)){
			// Sections are applied in a fixed order: system, output, NIT, then mux, each only if
			// toCopy reports its key as selected.
			TM3000SystemInfoBean systemInfo_source= (TM3000SystemInfoBean)saveBeans.get(SYSTEM_BEAN);
			copySystemBean(systemInfo_source, systemInfo_target);
		}
		if(toCopy(OUTPUT_BEAN)){
			TM3000ModulationOutInfoBean outInfo_source= (TM3000ModulationOutInfoBean)saveBeans.get(OUTPUT_BEAN);
			copyOutputBean(outInfo_source, outInfo_target);
		}
		// "LoadNit" has no bean of its own: it takes nitActual from the saved mux bean and then
		// refreshes the producer's SI references.
		if(toCopy("LoadNit")){
			TM3000MuxInfoBean muxInfo_source=(TM3000MuxInfoBean)saveBeans.get(MUXINFO_BEAN);
			copyNitData(muxInfo_source,muxInfo_target);
			topProducer.updateSiDataReference();
		}
		if(toCopy(MUXINFO_BEAN)){
			TM3000MuxInfoBean  muxInfo_source=(TM3000MuxInfoBean )saveBeans.get(MUXINFO_BEAN);
			// Set before copyMuxInfoBean, whose packet-length switch reads deveType.
			deveType=topProducer.getDeviceType();
			copyMuxInfoBean(muxInfo_source, muxInfo_target);
			topProducer.updateReference();
		}
		
	}

	@Override
	protected void initSelection(AgentCntBeanProducerIF producer) {
		AgentTMContentBeanProducer topProducer=(AgentTMContentBeanProducer)producer;
		// The system and output sections are offered for every device, and so is the NIT option at
		// the end.
		initSelection(SYSTEM_BEAN);
		initSelection(OUTPUT_BEAN);
		
		// The mux section is offered only for types 1111 to 1114 and 1811; other device types get
		// no mux restore.
		switch (topProducer.getDeviceType()) {
		case TM3000Parameter.DEVICETYPE_IS_1113:
		case TM3000Parameter.DEVICETYPE_IS_1114:

		case TM3000Parameter.DEVICETYPE_IS_1111:
		case TM3000Parameter.DEVICETYPE_IS_1112:
			initSelection(MUXINFO_BEAN);
			break;

		case TM3000Parameter.DEVICETYPE_IS_1811:
			initSelection(MUXINFO_BEAN);			
			break;
		}
		initSelection("LoadNit");
	}
}
