package cn.com.cysavo.netmgr.app.content.agent3000TM.backup;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * Does handel the backup and restore of TM configuration
 * 根据不同类型的设备处理参数的导入和导出
 * 参数被分成4块System Bean Output Bean MuxInfo Bean 和 Nit ACtual Bean
 * 判断设备类型
 */
public class BackupMgr4Tm3000 extends AbstractManager implements BackupManagerIF {

	public static String SYSTEM_BEAN = "TM3000SystemInfoBean";
	public static String OUTPUT_BEAN = "TM3000ModulationOutInfoBean";
	public static String MUXINFO_BEAN = "TM3000MuxInfoBean";

	private static BackupManagerIF instance;

	private BackupMgr4Tm3000() {
	}

	/**
	 * Returns a new object on each call while instance stays null, because the result is never
	 * stored in instance.
	 */
	public static BackupManagerIF getInstance() {

		if (instance == null) {
			return new BackupMgr4Tm3000();
		}
		return instance;
	}
	
	/**
	 * Device type copied from the producer in addBean; copyMuxInfoBean reads it to decide whether
	 * the packet size is copied.
	 */
	private int deveType = 0;
	
	/**
	 * This method does copy the content system bean for editing.
	 * 
	 * @param source
	 *            , i.e. the content system bean, which content should be copied.
	 * @param target
	 *            , i.e. the target buffer for editing.
	 */
	private void copySystemBean(TM3000SystemInfoBean source, TM3000SystemInfoBean target) {

		target.setUnitName(source.getUnitName());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());

	}

	/**
	 * This method does copy the content output bean for editing.
	 * 
	 * @param source
	 *            , the content output bean which content should be copied.
	 * @param target
	 *            , the target buffer for editing.
	 */
	private void copyOutputBean(TM3000ModulationOutInfoBean source, TM3000ModulationOutInfoBean target) {

		target.setModulationOutputInfos(source.getModulationOutputInfos());
	}

	/**
	 * This method does get the content muxInfo for editing.
	 * 
	 * @param source
	 *            , the content muxInfo, which content should be copied.
	 * @param target
	 *            , the target buffer for editing.
	 */
	private void copyMuxInfoBean(TM3000MuxInfoBean source, TM3000MuxInfoBean target) {

		// Only the first non-null tuner info is copied, checked in the order C, S24 Samsung, S, T;
		// a source holding several keeps just the first. The target's tuner input info must not be
		// null when the source has one.
		target.setDeviceType(source.getDeviceType());
		if (source.getTunerInputInfo() != null) {
			if (source.getTunerInputInfo().getTunerCInfo() != null) {
				target.getTunerInputInfo().setTunerCInfo(source.getTunerInputInfo().getTunerCInfo());
			} else if (source.getTunerInputInfo().getTunerS24SamsungInputInfo() != null) {
				target.getTunerInputInfo().setTunerS24SamsungInputInfo(
						source.getTunerInputInfo().getTunerS24SamsungInputInfo());
			} else if (source.getTunerInputInfo().getTunerSInfo() != null) {
				target.getTunerInputInfo().setTunerSInfo(source.getTunerInputInfo().getTunerSInfo());
			} else if (source.getTunerInputInfo().getTunerTInfo() != null) {
				target.getTunerInputInfo().setTunerTInfo(source.getTunerInputInfo().getTunerTInfo());
			}
		}

		// The packet size is copied only for device types 1111 to 1114; for 1811 and other types
		// the target keeps its own value.
		switch (deveType){
			case 1111:
			case 1112:
			case 1113:
			case 1114:
				target.setPacketSize(source.getPacketSize());
				break;
		}		
		target.setTsId(source.getTsId());

		target.setInputSource(source.getInputSource());
	
		target.setMultiplexer(source.getMultiplexer());

		target.setMuxOutInfos(source.getMuxOutInfos());
		target.setInProgramInfos(source.getInProgramInfos());
	}

	/**
	 * 根据不同类型的设备显示相应的muxInfo
	 * @param producer: the implementation of the content producer, to load by default.
	 */
	@Override
	protected void addBean(AgentCntBeanProducerIF producer) {

		// The producer must be an AgentTMContentBeanProducer or the cast throws
		// ClassCastException.
		AgentTMContentBeanProducer tmProducer = (AgentTMContentBeanProducer) producer;
		manager.addBean(tmProducer.getSystemInfoBean());
		manager.addBean(tmProducer.getQamOutInfoBean());
		// Stored here so that copyMuxInfoBean, which runs later in copyData, knows the device
		// type.
		deveType = tmProducer.deviceType;
		
		// The mux info bean is added only for types 1811 and 1111 to 1114; other types back up
		// only the system and output beans.
		switch (tmProducer.deviceType) {
		case 1811:
			manager.addBean(tmProducer.getMuxInfoBean());
			break;
		case 1111:
		case 1112:
		case 1113:
		case 1114:
			manager.addBean(tmProducer.getMuxInfoBean());
			break;
		default:
			break;
		}
	}//end public void addBean(AgentCntBeanProducerIF producer)

	/**
	 * copy有导入xml文件选择的数据，把文件数据中的对应到对应的系统bean中
	 * This method does precondition to get / init the data to copy.
	 * 
	 * @param genericProducer
	 *            , the implementation of the content producer, need to get the
	 *            content reference from.
	 */
	@Override
	protected void copyData(AgentCntBeanProducerIF genericProducer) {

		AgentTMContentBeanProducer producer = (AgentTMContentBeanProducer) genericProducer;
		TM3000ModulationOutInfoBean outputTarget = producer.getQamOutInfoBean();
		TM3000SystemInfoBean systemTarget = producer.getSystemInfoBean();
		TM3000MuxInfoBean muxInfoTarget = producer.getMuxInfoBean();


		// Each block runs only when its item is selected, so a restore can apply any subset of the
		// beans.
		if (toCopy(SYSTEM_BEAN))
			copySystemBean((TM3000SystemInfoBean) instances.get(SYSTEM_BEAN), systemTarget);

		if (toCopy(OUTPUT_BEAN)) {
			copyOutputBean((TM3000ModulationOutInfoBean) instances.get(OUTPUT_BEAN), outputTarget);
		}

		// The NIT is read from the mux info bean, so this needs a MUXINFO_BEAN entry in instances
		// even when the full mux info is not selected. Encoding it into the SI output buffer is
		// what makes the restored NIT take effect.
		if (toCopy("LoadNit")) {
			muxInfoTarget.setNitActual(((TM3000MuxInfoBean) instances.get(MUXINFO_BEAN)).getNitActual());
			// For save to PSI/SI buffer to active.
			producer.getSiOut().setNita(producer.encoderNitActual(muxInfoTarget.getNitActual()));
		}

		// updateReference runs after the mux info copy so that the producer picks up the newly set
		// values.
		if (toCopy(MUXINFO_BEAN)) {
			copyMuxInfoBean((TM3000MuxInfoBean) instances.get(MUXINFO_BEAN), muxInfoTarget);
			producer.updateReference();
		}
	}// end protected void copyData(AgentCntBeanProducerIF genericProducer)

	/**
	 * This method does select / deselect items as default.
	 * 
	 * @param producer
	 *            , the implementation of the content producer, need to get the
	 *            content reference from, to update.
	 */
	/**
	 * 单选、复选框默认为选择
	 * @param producer
	 */
	@Override
	protected void initSelection(AgentCntBeanProducerIF producer) {

		AgentTMContentBeanProducer tmProducer = (AgentTMContentBeanProducer) producer;
		initSelection(SYSTEM_BEAN);
		initSelection(OUTPUT_BEAN);
		switch (tmProducer.deviceType) {
		case 1111:
		case 1112:
		case 1113:
		case 1114:
			initSelection(MUXINFO_BEAN);
			break;
		case 1811:
			initSelection(MUXINFO_BEAN);
			break;
		default:
			break;
		}
		// LoadNit is selected for every device type, including those that never add a mux info
		// bean.
		initSelection("LoadNit");
	}//end protected void initSelection(AgentCntBeanProducerIF producer)

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager#setResourcePackage
	 * ()
	 */
	@Override
	protected void setResourcePackage() {
		// The class object is used as the base for looking up resources.
		c = this.getClass();
	}

}// end public class BackupMgr4Tm3000 extends AbstractManager implements
	// BackupManagerIF
