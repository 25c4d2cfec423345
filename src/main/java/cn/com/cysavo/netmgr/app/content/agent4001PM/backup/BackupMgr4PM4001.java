/*
 * Restores saved PM4001 device settings from a backup into the live bean producer, one section at
 * a time. A single shared instance, created on first use by getInstance, asks the inherited toCopy
 * which sections were chosen. copyData then copies each chosen backup bean from the inherited
 * instances map into the producer's matching bean, and calls the producer's update methods for
 * some sections afterwards. initSelection and addBean offer and register the sections, adding
 * filter, mux and channel sections only when the producer's current settings allow it. Several
 * copy helpers first compare board type, input type or output mode, and copy nothing when the
 * backup and the target differ.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.backup;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ChannelInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.app.content.loadAndSave.NameShowed;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4PM4001 extends AbstractManager implements BackupManagerIF {
	/**
	 * These keys equal the simple class names that copyData passes to toCopy, so one string both
	 * selects a section and finds its bean in the instances map.
	 */
	public static final String BEAN_SYSTEM = "PM4001SystemInfoBean";
	public static final String BEAN_CI_OUTPUT = "PM4001CiOutputInfoBean";
	public static final String BEAN_FILTER = "PM4001FilterInfoBean";
	public static final String BEAN_INPUT = "PM4001InputInfoBean";
	public static final String BEAN_IP = "PM4001IpInfoBean";
	public static final String BEAN_MODUMATION_OUTPUT = "PM4001ModulationOutputInfoBean";
	public static final String BEAN_CHANNLE_INFO = "PM4001ChannelInfoBean";
	public static final String BEAN_MUX = "PM4001MuxInfoBean";
	public static final String BEAN_OUTPUT = "PM4001OutputInfoBean";
	/**
	 * These two NIT sections are not beans; viewSiName uses each name as the language-property key
	 * for its shown label and as its key in option.
	 */
	public static final String DATA_NIT_ACTUAL = "NIT Actual Setting";
	public static final String DATA_NIT_OTHER = "NIT Other Setting";

	private static BackupManagerIF instance = null;

	private BackupMgr4PM4001() {
	}

	/**
	 * The first call creates the one instance, and every later call returns that same object.
	 */
	public static BackupManagerIF getInstance() {
		if (instance == null) {
			instance = new BackupMgr4PM4001();
		}
		return instance;
	}

	/**
	 * The NIT sections are handled before the full mux copy. copyMuxBean never touches the NIT
	 * data, so the order of these steps does not change which NIT data ends up in the target.
	 */
	protected void copyData(AgentCntBeanProducerIF producer) {
		PM4001ContentBeanProducer p = (PM4001ContentBeanProducer)producer;

		if(toCopy(DATA_NIT_ACTUAL) && instances.get(BEAN_MUX) != null){
			copyNitData((PM4001MuxInfoBean)instances.get(BEAN_MUX), p.getMuxInfoBean());
			// After a copy, the producer's SI data reference is refreshed: argument 1 after NIT
			// actual, 2 after NIT other, and 3 after the mux bean.
			p.updateSiDataReference(1);
		}
		
		if(toCopy(DATA_NIT_OTHER) && instances.get(BEAN_MUX) != null){
			copyNitoData((PM4001MuxInfoBean)instances.get(BEAN_MUX), p.getMuxInfoBean());
			p.updateSiDataReference(2);
		}
		
		if(toCopy(PM4001SystemInfoBean.class.getSimpleName())){
			copySystemBean((PM4001SystemInfoBean)instances.get(BEAN_SYSTEM), p.getSystemInfoBean());
		}
		
		if(toCopy(PM4001CiOutputInfoBean.class.getSimpleName())){
			copyCiOutputBean((PM4001CiOutputInfoBean)instances.get(BEAN_CI_OUTPUT), p.getCiOutputInfoBean());
		}
		
		if(toCopy(PM4001FilterInfoBean.class.getSimpleName())){
			copyFilterBean((PM4001FilterInfoBean)instances.get(BEAN_FILTER), p.getFilterInfoBean());
		}
		
		if(toCopy(PM4001InputInfoBean.class.getSimpleName())){
			copyInputBean((PM4001InputInfoBean)instances.get(BEAN_INPUT), p.getInputInfoBean());
		}
		
		if(toCopy(PM4001IpInfoBean.class.getSimpleName())){
			copyIPBean((PM4001IpInfoBean)instances.get(BEAN_IP), p.getIpInfoBean());
			// The IP reference is refreshed even when copyIPBean copied nothing because the board
			// types differ.
			p.updateipReference();
		}
		
		if(toCopy(PM4001ModulationOutputInfoBean.class.getSimpleName())){
			copyModulationOutputBean((PM4001ModulationOutputInfoBean)instances.get(BEAN_MODUMATION_OUTPUT), p.getModulationOutputInfoBean());
		}

		if(toCopy(PM4001ChannelInfoBean.class.getSimpleName())){
			copyChannelInfoBean((PM4001ChannelInfoBean)instances.get(BEAN_CHANNLE_INFO), p.getBackupSettingInfoBean());
		}
		
		if(toCopy(PM4001MuxInfoBean.class.getSimpleName())){
			// The NIT parts read the same BEAN_MUX instance and are skipped when the backup holds
			// no mux bean.
			copyMuxBean((PM4001MuxInfoBean)instances.get(BEAN_MUX), p.getMuxInfoBean());
			p.updatemuxReference();
			p.updateSiDataReference(3);
		}
		
		if(toCopy(PM4001OutputInfoBean.class.getSimpleName())){
			copyOutputBean((PM4001OutputInfoBean)instances.get(BEAN_OUTPUT), p.getOutputInfoBean());
		}

	}

	/**
	 * Copies board type, function selection and channel info. It then calls updateMuxChooseSource
	 * on the target's own producer, so that refresh happens inside this helper rather than in
	 * copyData.
	 */
	private void copyChannelInfoBean(PM4001ChannelInfoBean source, PM4001ChannelInfoBean target) {
		target.setExternalBoardType(source.getExternalBoardType());
		target.setAddFunctionSelection(source.getAddFunctionSelection());
		target.setChannelInfo(source.getChannelInfo());
		target.getProducerIF().updateMuxChooseSource();
	}

	/**
	 * System settings go through the inherited reflection helper, keyed by BEAN_SYSTEM, instead of
	 * being copied field by field.
	 */
	private void copySystemBean(PM4001SystemInfoBean source, PM4001SystemInfoBean target) {
		copyDataByReflection(source, target, BEAN_SYSTEM);
	}

	private void copyFilterBean(PM4001FilterInfoBean source, PM4001FilterInfoBean target) {
		target.setFilterSwitch(source.getFilterSwitch());
		target.setFilterOutBitRate(source.getFilterOutBitRate());
		target.setFilterPns(source.getFilterPns());
		// If setting the filter source throws, the method returns and the program infos are not
		// copied. The switch, bit rate and PNs set above stay restored.
		try {
			target.setFilterSource(source.getFilterSource());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("unknow source");
			return;
		}
		target.setFilterProgramInfos(source.getFilterProgramInfos());
	}

	/**
	 * Copies only the NIT actual data of the mux bean; the rest of the target is left as it is.
	 */
	private void copyNitData(PM4001MuxInfoBean source,
			PM4001MuxInfoBean target) {
		target.setNit_Data(source.getNit_Data());
	}
	
	private void copyNitoData(PM4001MuxInfoBean source,
			PM4001MuxInfoBean target) {
		// Copies only the NIT other data, kept apart from the NIT actual data so the two sections
		// can be chosen separately.
		target.setNitOther_Data(source.getNitOther_Data());
	}

	/**
	 * Copies the mux settings but leaves both kinds of NIT data alone; those come only from the
	 * two NIT sections.
	 */
	private void copyMuxBean(PM4001MuxInfoBean source,
			PM4001MuxInfoBean target) {
		target.setMuxSwitch(source.getMuxSwitch());
		target.setOutBitRate(source.getOutBitRate());
		target.setTsId(source.getTsId());
		target.setInProgramInfos(source.getInProgramInfos());
		target.setMuxOutChnProgramInfos(source.getMuxOutChnProgramInfos());
		target.setEnable(source.getEnable());
		target.setBackupSoure(source.getBackupSoure());
		target.setOutputSectionArrays(source.getOutputSectionArrays());
	}

	/**
	 * Copying happens only when both beans report the same board type. Type 0x01 copies the output
	 * IP fields and 0x02 the input IP fields. For example, a backup of type 1 restored onto a
	 * target of type 2 copies nothing, and any other equal type also copies nothing.
	 */
	private void copyIPBean(PM4001IpInfoBean source, PM4001IpInfoBean target) {
		int boardType = target.getExternalBoardType();
		if (source.getExternalBoardType() == boardType) {
			if (boardType == 0x01) {
				// If the output IP source cannot be set, the method returns before any other
				// output field is copied.
				try {
					target.setOutIpSource(source.getOutIpSource());
				} catch (Exception e) {
					System.out.println("Unknow source");
					return;
				}
				target.setOutStreamIp(source.getOutStreamIp());
				target.setOutTppu(source.getOutTppu());
				target.setOutStreamNetmask(source.getOutStreamNetmask());
				target.setOutProtocol(source.getOutProtocol());
				target.setOutStreamGateway(source.getOutStreamGateway());
				target.setOutTtl(source.getOutTtl());
				target.setOutTos(source.getOutTos());
				target.setOutGatewayMac(source.getOutGatewayMac());
				target.setOutIpMode(source.getOutIpMode());
				// The mode is read from the target after setOutIpMode, so it is the backup's mode.
				// Mode 0 copies the DVB info, mode 1 the IPTV info, and any other mode copies
				// neither.
				if (target.getOutIpMode() == 0) {
					target.setIpOutDvbInfo(source.getIpOutDvbInfo());
				}
				if (target.getOutIpMode() == 1) {
					target.setIpOutIptvInfo(source.getIpOutIptvInfo());
				}
			}
			if (boardType == 0x02) {
				target.setInStreamIp(source.getInStreamIp());
				target.setInStreamNetmask(source.getInStreamNetmask());
				target.setInStreamGateway(source.getInStreamGateway());
				target.setInMulticastIp(source.getInMulticastIp());
				target.setInMulticastUp(source.getInMulticastUp());
				target.setInProtocol(source.getInProtocol());
				target.setInOutputSmoothing(source.getInOutputSmoothing());
				target.setInTsBitRate(source.getInTsBitRate());
			}
		}
	}

	private void copyOutputBean(PM4001OutputInfoBean source,
			PM4001OutputInfoBean target) {
		// Unlike the filter and CI helpers, a failure here does not return, so the ASI package
		// length is still copied.
		try {
			target.setAsiSource(source.getAsiSource());
		} catch (Exception e) {
			System.out.println("unknow source");
		}
		target.setAsiPackageLength(source.getAsiPackageLength());
	}

	private void copyCiOutputBean(PM4001CiOutputInfoBean source,
			PM4001CiOutputInfoBean target) {
		// The slot PNs are set before the source. If setCiSource throws, both slots stay restored
		// while the CI program infos are not copied.
		target.setSlot1Pns(source.getSlot1Pns());
		target.setSlot2Pns(source.getSlot2Pns());
		try {
			target.setCiSource(source.getCiSource());
		} catch (Exception e) {
			System.out.println("unknow source");
			return;
		}
		target.setCiProgramInfos(source.getCiProgramInfos());
	}

	private void copyInputBean(PM4001InputInfoBean source,
			PM4001InputInfoBean target) {
		// Nothing is copied unless both beans have the same input type. Each type code then copies
		// its own fields. For example, two beans of type 3 copy only frequency and bandwidth, and
		// an unlisted type such as 4 copies nothing.
		if (target.getInputType() == source.getInputType()) {
			// 普通八频点
			if (source.getInputType() == 2) {
				target.setCConstellation(source.getCConstellation());
				target.setCFrequency(source.getCFrequency());
				target.setCSymbolRate(source.getCSymbolRate());
			}

			// dvb-s
			if (source.getInputType() == 1) {
				target.setSLnbFrequency(source.getSLnbFrequency());
				target.setSSymbolRate(source.getSSymbolRate());
				target.setSLnbVoltage(source.getSLnbVoltage());
				target.setSLnb22KHz(source.getSLnb22KHz());
				target.setSDisEqc(source.getSDisEqc());
			}

			// cofdm
			if (source.getInputType() == 3) {
				target.setTFrequency(source.getTFrequency());
				target.setTBandWidth(source.getTBandWidth());
			}

			// dvb-s2
			if (source.getInputType() == 5) {
				target.setS2LnbFrequency(source.getS2LnbFrequency());
				target.setS2SatFrequency(source.getS2SatFrequency());
				target.setS2SymbolRate(source.getS2SymbolRate());
				target.setS2LnbVoltage(source.getS2LnbVoltage());
				target.setS2Lnb22KHz(source.getS2Lnb22KHz());
				target.setS2DemodulatorMode(source.getS2DemodulatorMode());
				target.setS2OperationMode(source.getS2OperationMode());
				target.setS2Pilot(source.getS2Pilot());
				target.setS2RollOffFactor(source.getS2RollOffFactor());
				target.setS2DisEqc(source.getS2DisEqc());
			}

			// 频谱八频点
			if (source.getInputType() == 65541) {
				target.setS2LnbFrequency(source.getS2LnbFrequency());
				target.setS2SatFrequency(source.getS2SatFrequency());
				target.setS2SymbolRate(source.getS2SymbolRate());
				target.setS2LnbVoltage(source.getS2LnbVoltage());
				target.setS2Lnb22KHz(source.getS2Lnb22KHz());
				target.setS2DisEqc(source.getS2DisEqc());
			}
		}

	}

	private void copyModulationOutputBean(
			PM4001ModulationOutputInfoBean source,
			PM4001ModulationOutputInfoBean target) {
		// Copying happens only when the output modes match. Mode 0 copies the QAM info and mode 1
		// the COFDM info.
		if (source.getOutputMode() == target.getOutputMode()) {
			if (target.getOutputMode() == 0) {
				target.setQamOutputInfo(source.getQamOutputInfo());
			}
			if (target.getOutputMode() == 1) {
				// keep the target's current status while taking the rest of the backup's COFDM settings
				int status = target.getCofdmOutputInfo().getStatus();
				// The status is written into the backup's own COFDM object, so the source bean is
				// changed before that object is handed to the target.
				source.getCofdmOutputInfo().setStatus(status);
				target.setCofdmOutputInfo(source.getCofdmOutputInfo());
			}
			
		}

	}
	
	/**
	 * Looks up the shown name through PropertySet, using the data name as key, and stores it under
	 * that same key in option.
	 */
	protected void viewSiName(String dataname) {
		NameShowed ns = new NameShowed();
		String siname = PropertySet.getInstance().getLanProperty(dataname);
		ns.setName(siname);
		option.put(dataname, ns);
	}
	
	/**
	 * Six beans and both NIT sections are always offered. Filter is offered only when its function
	 * selection is 1, mux only when its function selection is 2, and channel info only when enable
	 * is 0.
	 */
	protected void initSelection(AgentCntBeanProducerIF pProducer){
		initSelection(BEAN_CI_OUTPUT);
		initSelection(BEAN_INPUT);
		initSelection(BEAN_IP);
		initSelection(BEAN_MODUMATION_OUTPUT);
		initSelection(BEAN_OUTPUT);
		initSelection(BEAN_SYSTEM);
		viewSiName(DATA_NIT_ACTUAL);
		viewSiName(DATA_NIT_OTHER);
		if(((PM4001ContentBeanProducer)pProducer).getFilterInfoBean().getFunctionSelection() == 1){
			initSelection(BEAN_FILTER);
		}
		if(((PM4001ContentBeanProducer)pProducer).getMuxInfoBean().getFunctionSelection() == 2){
			initSelection(BEAN_MUX);
		}
		if(((PM4001ContentBeanProducer)pProducer).getBackupSettingInfoBean().getEnable() == 0){
			initSelection(BEAN_CHANNLE_INFO);	
		}
	}
	
	/**
	 * Registers the producer's beans with the inherited manager. The filter, mux and channel-info
	 * conditions are the same as in initSelection, and the two methods must stay in step so that
	 * offered sections have registered beans.
	 */
	protected void addBean(AgentCntBeanProducerIF pro) {
		PM4001ContentBeanProducer p = (PM4001ContentBeanProducer)pro;
		manager.addBean(p.getInputInfoBean());
		manager.addBean(p.getCiOutputInfoBean());
		manager.addBean(p.getIpInfoBean());
		manager.addBean(p.getModulationOutputInfoBean());
		manager.addBean(p.getSystemInfoBean());
		manager.addBean(p.getOutputInfoBean());
		if(p.getBackupSettingInfoBean().getEnable() == 0){
			manager.addBean(p.getBackupSettingInfoBean());
		}
		if(p.getFilterInfoBean().getFunctionSelection() == 1){
			manager.addBean(p.getFilterInfoBean());
		}
		if(p.getMuxInfoBean().getFunctionSelection() == 2){
			manager.addBean(p.getMuxInfoBean());
		}
	}
	
	protected void setResourcePackage(){
		c = this.getClass();
	}
}
