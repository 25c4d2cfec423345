/*
 * Captures and restores the configuration of a PM4001 device for backups. addBean gathers the
 * producer's live beans into the saved set, and initSelection registers the matching selectable
 * items, both using the same device-state conditions. copyData later writes each selected saved
 * bean back into the producer's live beans field by field, then calls producer update hooks so
 * dependent state follows. The shared state is the inherited saveBeans map, read with the
 * class-name constants below. The single instance is created on the first getInstance call.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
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
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4PM4001 extends XMLTools{
		
	/**
	 * Each string is the simple class name of one bean type. It serves as the key for saveBeans
	 * lookups and as a selection name for initSelection and toCopy.
	 */
	public static final String BEAN_SYSTEM = "PM4001SystemInfoBean";
	public static final String BEAN_CI_OUTPUT = "PM4001CiOutputInfoBean";
	public static final String BEAN_FILTER = "PM4001FilterInfoBean";
	public static final String BEAN_INPUT="PM4001InputInfoBean";
	public static final String BEAN_IP="PM4001IpInfoBean";
	public static final String BEAN_MODUMATION_OUTPUT="PM4001ModulationOutputInfoBean";
	public static final String BEAN_CHANNLE_INFO = "PM4001ChannelInfoBean";
	public static final String BEAN_MUX="PM4001MuxInfoBean";
	public static final String BEAN_OUTPUT = "PM4001OutputInfoBean";
	
	/**
	 * These two names are not beans of their own. They select the NIT parts of the saved mux bean,
	 * so those parts can be restored without restoring the rest of the mux settings.
	 */
	public static final String DATA_NIT_ACTUAL = "NIT Actual Setting";
	public static final String DATA_NIT_OTHER = "NIT Other Setting";
	
	
	private static BackupMgr4PM4001 instance;
	
	// 构造函数是私有化的
	private BackupMgr4PM4001()
	{
		
		
		
	}

	/**
	 * The instance is created lazily on the first call, and every later call returns that same
	 * object.
	 */
	public static BackupMgr4PM4001 getInstance() {
		if (instance == null) {
			instance = new BackupMgr4PM4001();
		}
		return instance;
	}
	
	/*
	 * 从保存的数据中，拷贝到producer
	 * */
	protected void copyData(AgentCntBeanProducerIF pProducer) {
		PM4001ContentBeanProducer producer = (PM4001ContentBeanProducer) pProducer;
		
		// The NIT entries read from the saved mux bean, so they also check that a mux bean was
		// saved. A mux bean is saved only when its function selection was 2.
		if(toCopy(DATA_NIT_ACTUAL) && saveBeans.get(BEAN_MUX) != null)
		{
			copyNitData((PM4001MuxInfoBean) saveBeans.get(BEAN_MUX),
					producer.getMuxInfoBean());
			// Passes 1 after the actual NIT data and 2 after the other NIT data. Passes 3 after a
			// full mux copy.
			producer.updateSiDataReference(1);
		}
		
		if(toCopy(DATA_NIT_OTHER) && saveBeans.get(BEAN_MUX) != null)
		{
			copyNitoData((PM4001MuxInfoBean) saveBeans.get(BEAN_MUX),
					producer.getMuxInfoBean());
			producer.updateSiDataReference(2);
		}
		if(toCopy(BEAN_SYSTEM))
			copySystemBean((PM4001SystemInfoBean)saveBeans.get(BEAN_SYSTEM),
					producer.getSystemInfoBean());
		
		if(toCopy(BEAN_CI_OUTPUT))
			copyCiOutputBean((PM4001CiOutputInfoBean)saveBeans.get(BEAN_CI_OUTPUT),
					producer.getCiOutputInfoBean());
		
		if(toCopy(BEAN_FILTER))
			copyFilterBean((PM4001FilterInfoBean)saveBeans.get(BEAN_FILTER),
					producer.getFilterInfoBean());
		
		if(toCopy(BEAN_INPUT))
			copyInputBean((PM4001InputInfoBean)this.saveBeans.get(BEAN_INPUT),
					producer.getInputInfoBean());
		
		if(toCopy(BEAN_IP))
		{
			copyIPBean((PM4001IpInfoBean)saveBeans.get(BEAN_IP),
					producer.getIpInfoBean());
			// Called even when copyIPBean changed nothing, for example when the board types
			// differ.
			producer.updateEthernetReference();
		}
		
		if(toCopy(BEAN_MODUMATION_OUTPUT))
		   copyModulationOutputBean((PM4001ModulationOutputInfoBean)this.saveBeans.get(BEAN_MODUMATION_OUTPUT),
				   producer.getModulationOutputInfoBean());
		
		if(toCopy(BEAN_CHANNLE_INFO))
		   copyChannelInfoBean((PM4001ChannelInfoBean)this.saveBeans.get(BEAN_CHANNLE_INFO),
				   producer.getBackupSettingInfoBean());
		
		// Runs after both NIT copies. Setting fields on the shared mux target here therefore comes
		// after the NIT fields set above.
		if(toCopy(BEAN_MUX))
		{
		   copyMuxBean((PM4001MuxInfoBean)this.saveBeans.get(BEAN_MUX),
				    producer.getMuxInfoBean());
		   // The mux references are refreshed before the SI data reference.
		   producer.updatemuxReference();
		   producer.updateSiDataReference(3);
		}   
		if(toCopy(BEAN_OUTPUT))
		   copyOutputBean((PM4001OutputInfoBean)this.saveBeans.get(BEAN_OUTPUT),
				   producer.getOutputInfoBean());
	}
	private  void copyChannelInfoBean(PM4001ChannelInfoBean pSource,PM4001ChannelInfoBean pTarget){
	
		pTarget.setExternalBoardType(pSource.getExternalBoardType());
		pTarget.setAddFunctionSelection(pSource.getAddFunctionSelection());
		pTarget.setChannelInfo(pSource.getChannelInfo());
		// After the channel fields change, the producer re-derives the mux source choice. A
		// restored channel setup thus takes effect in the mux selection.
		pTarget.getProducer().updateMuxChooseSource();
	}
	
	private void copySystemBean(PM4001SystemInfoBean pSource,
			PM4001SystemInfoBean pTarget)
	{
		pTarget.setUnitName(pSource.getUnitName());
		pTarget.setSubnetMask(pSource.getSubnetMask());
		pTarget.setGateway(pSource.getGateway());
		pTarget.setTrapIp(pSource.getTrapIp());
		pTarget.setDeviceIp(pSource.getDeviceIp());
	}
	
	private void copyFilterBean(PM4001FilterInfoBean pSource,
			PM4001FilterInfoBean pTarget)
	{
		try
		{
			pTarget.setFilterOutInfos(pSource.getFilterOutInfos());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// A failed copy is logged and skipped, and copyData goes on with the remaining beans.
			System.out.println("unknow source");
		}
		
	}
	
	private void copyNitData(PM4001MuxInfoBean pSource,
			PM4001MuxInfoBean pTarget)
	{
		pTarget.setNit_Data(pSource.getNit_Data());
	}
	
	private void copyNitoData(PM4001MuxInfoBean pSource,
			PM4001MuxInfoBean pTarget)
	{
		pTarget.setNitOther_Data(pSource.getNitOther_Data());
	}
	
	private void copyMuxBean(PM4001MuxInfoBean pSource,
			PM4001MuxInfoBean pTarget)
	{
		pTarget.setMuxOutInfos(pSource.getMuxOutInfos());
		pTarget.setInProgramInfos(pSource.getInProgramInfos());
		pTarget.setEnable(pSource.getEnable());
		pTarget.setBackupSoure(pSource.getBackupSoure());
		pTarget.setOutputSectionArrays(pSource.getOutputSectionArrays());
	}
	
	private void copyIPBean(PM4001IpInfoBean pSource,
			PM4001IpInfoBean pTarget)
	{
		// Ports are copied only when the saved board type equals the live one. Type 1 copies the
		// IP output infos and type 2 copies the IP input info. For example, a saved type 2 on a
		// live type 1 leaves the target unchanged, as does any other type.
		int type = pTarget.getExternalBoardType();
		int sourceType = pSource.getExternalBoardType();

		// only copy between boards of the same type
		if(sourceType == type)
		{
			if(type == 1)
			{
				try
				{
					pTarget.setIpOutInfos(pSource.getIpOutInfos());
				}
				catch(Exception e)
				{
					System.out.println("Unknow source");
					// The return has no further effect, because type cannot also be 2 in the same
					// call.
					return;
				}
			}
			
			if(type == 2)
			{
				pTarget.setIpInInfo(pSource.getIpInInfo());
			}
		}
		
	}
	
	private void copyOutputBean(PM4001OutputInfoBean pSource,
			PM4001OutputInfoBean pTarget)
	{
		try
		{
			pTarget.setAsiOutInfos(pSource.getAsiOutInfos());
		}
		catch(Exception e)
		{
			System.out.println("unknow source");
		}
	}
	
	private void copyCiOutputBean(PM4001CiOutputInfoBean pSource,
			PM4001CiOutputInfoBean pTarget)
	{
		try
		{
			pTarget.setCiOutputInfos(pSource.getCiOutputInfos());
		}
		catch(Exception e)
		{
			System.out.println("unknow source");
		}
	}

	private void copyInputBean(PM4001InputInfoBean pSource,
			PM4001InputInfoBean pTarget)
	{
		pTarget.setTunerInputInfos(pSource.getTunerInputInfos());
	}
	
	private void copyModulationOutputBean(PM4001ModulationOutputInfoBean pSource,
			PM4001ModulationOutputInfoBean pTarget)
	{
		pTarget.setModulationOutputInfos(pSource.getModulationOutputInfos());
	}

	@Override
	protected void initSelection(AgentCntBeanProducerIF pProducer) {
		// These six beans and the two NIT items are always offered for selection. The other three
		// depend on the live device state.
		initSelection(BEAN_CI_OUTPUT);
		initSelection(BEAN_INPUT);
		initSelection(BEAN_IP);
		initSelection(BEAN_MODUMATION_OUTPUT);
		initSelection(BEAN_OUTPUT);
		initSelection(BEAN_SYSTEM);
		initSelection(DATA_NIT_ACTUAL);
		initSelection(DATA_NIT_OTHER);
		
		
		PM4001ContentBeanProducer producer = (PM4001ContentBeanProducer) pProducer;
		
		PM4001FilterInfoBean filterBean = producer.getFilterInfoBean();
		// The filter bean is offered only when its function selection is 1 and the mux bean only
		// when it is 2. These are the same tests addBean uses, so the offered items match what
		// gets saved.
		if(filterBean.getFunctionSelection() == 1)
		{
			initSelection(BEAN_FILTER);
		}
		
		PM4001MuxInfoBean muxBean = producer.getMuxInfoBean();
		if(muxBean.getFunctionSelection() == 2)
			initSelection(BEAN_MUX);
		
		PM4001ChannelInfoBean channelBean = producer.getBackupSettingInfoBean();
		// The channel bean is offered only when its enable value is 0.
		if(channelBean.getEnable() == 0)
			initSelection(BEAN_CHANNLE_INFO);
	}

	/*
	 * 将producer中的bean放入到需要保存的数据中去
	 * */
	@Override
	protected void addBean(AgentCntBeanProducerIF pProducer) {
		PM4001ContentBeanProducer producer = (PM4001ContentBeanProducer) pProducer;
		
		// Six beans are always stored. The channel, filter and mux beans are stored only under the
		// same conditions initSelection checks. copyData's null check on the mux entry covers the
		// case where it was not stored.
		putBean(producer.getInputInfoBean());
		putBean(producer.getCiOutputInfoBean());
		putBean(producer.getIpInfoBean());
		putBean(producer.getModulationOutputInfoBean());
		putBean(producer.getSystemInfoBean());
		putBean(producer.getOutputInfoBean());
		PM4001ChannelInfoBean channelBean = producer.getBackupSettingInfoBean();
		if(channelBean.getEnable() == 0)
        	putBean(producer.getBackupSettingInfoBean());
		PM4001FilterInfoBean filterBean = producer.getFilterInfoBean();
		if(filterBean.getFunctionSelection() == 1)
			putBean(producer.getFilterInfoBean());
		
		PM4001MuxInfoBean muxBean = producer.getMuxInfoBean();
		if(muxBean.getFunctionSelection() == 2)
			putBean(producer.getMuxInfoBean());
	}

}
