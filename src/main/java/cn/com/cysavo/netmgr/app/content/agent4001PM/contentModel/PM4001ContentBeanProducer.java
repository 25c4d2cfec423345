package cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4GetIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.IpInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ValidatePM4001Values;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.IpInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.tsdump.PM4001ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.SiGenerator;
import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tools.Translate;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Producer for the PM4001 agent. It reads device parameters by SNMP OID into the beans below,
 * writes user edits back through the sink methods, and keeps the program lists for the single mux
 * output channel 1111.
 */
public class PM4001ContentBeanProducer extends ProcessContentBeanProducer implements
		PM4001ContentBeanProducerIF
{

	private ChnMdlMultiplexIF chnMdlMultiplexIF = null;

	private ProgramDispose4GetIF programDispose4GetIF = null;

	private ProgramDispose4EditIF programDispose4EditIF = null;

	private ProgramChooseInfoIF programChooseInfoIF = null;

	private IpInfoHandleIF ipInfoHandleIF = null;

	private IpOutDvbInfo ipOutDvbInfo = null;

	private IpOutIptvInfo ipOutIptvInfo = null;

	private IpOutUni_MultiDisposeIF ipOutUni_MultiDisposeIF = null;

	private AgentPNInfoMapping pnInfo = null;

	private CaTagDisposeIF caTagDisposeIF = null;

	// Bean section
	private PM4001StateInfoBean stateInfoBean = null;

	private PM4001InputInfoBean inputInfoBean = null;

	private PM4001CiOutputInfoBean ciOutputInfoBean = null;

	private PM4001OutputInfoBean outputInfoBean = null;

	private PM4001IpInfoBean ipInfoBean = null;

	private PM4001ModulationOutputInfoBean modulationOutputInfoBean = null;

	private PM4001ChannelInfoBean backupSettingInfoBean = null;

	private PM4001FilterInfoBean filterInfoBean = null;

	private PM4001MuxInfoBean muxInfoBean = null;

	private PM4001SystemInfoBean systemInfoBean = null;

	// Content data section
	private Vector<ProgramListBean> inProgramInfos = null;

	private Vector<ProgramListBean> ciProgramInfos = null;

	private Vector<AgentPNInfoMapping> filterPns = null;

	private Vector<AgentPNInfoMapping> usedPns = null;

	private Vector<AgentPNInfoMapping> slot1Pns = null;

	private Vector<AgentPNInfoMapping> slot2Pns = null;

	private Vector<AgentPIDInfoMapping> filterPids = null;

	private Vector<AgentPIDInfoMapping> usedPids = null;

	private AutoQueryTask task = null;

	private Timer timer = new Timer();

	private Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = null;

	private MuxOutChnProgramInfo muxOutChnProgramInfo = null;

	private Vector<MuxOutTableHeaderInfo> muxOutTableHeaderInfos = null;

	private MuxOutTableHeaderInfo muxOutTableHeaderInfo = null;

	private Vector<ProgramListBean> outProgramInfos = null;

	private Vector<ProgramListBean> tempOutProgramInfos = null;

	private Vector<ProgramListBean> outIpInProgramInfos = null;

	private Vector<ProgramListBean> filterProgramInfos = null;

	private Vector<AgentPNInfoMapping> allFilterPns = null;

	/**
	 * TS id of the stream feeding IP output, used when building IPTV multicast info. It stays -1
	 * until an IP output source has been resolved.
	 */
	private int outIpInTsId = -1;

	/**
	 * Auto-query period in seconds. With 30, the timer fires every 30000 ms.
	 */
	private long autoQuery = 30;
	
	/**
	 * Per input channel 0..3, taken from the SDT, or -1 when the channel has no SI. This is filled
	 * by the getInProgramInfos4* methods.
	 */
	private int[] inOriginalNetworkIds = null;

	private int[] inTsIds = null;
	

	/**
	 * Builds the channel model, creates the beans and registers them with the agent content model.
	 * This must run before getData, because every getter writes into these beans.
	 */
	public void initBeans(AgentDelegate agent)
	{
		chnMdlBuilder = new PM4001ChnMdlBuilder(this, agent, (SnmpMgrIFImpl) snmpIF);
		chnMdlMultiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		
		stateInfoBean = new PM4001StateInfoBean(this);
		inputInfoBean = new PM4001InputInfoBean(this);
		ciOutputInfoBean = new PM4001CiOutputInfoBean(this);
		outputInfoBean = new PM4001OutputInfoBean(this);
		ipInfoBean = new PM4001IpInfoBean(this);
		modulationOutputInfoBean = new PM4001ModulationOutputInfoBean(this);
		backupSettingInfoBean = new PM4001ChannelInfoBean(this);
		filterInfoBean = new PM4001FilterInfoBean(this);
		muxInfoBean = new PM4001MuxInfoBean(this);
		systemInfoBean = new PM4001SystemInfoBean(this);

		systemInfoBean.setAgentId(agent.getId());
		agentContentModel = agent.getContentModel();
		// Beans are registered in this fixed order, so the trailing numbers are their positions in
		// the content model. Reordering these calls shifts those positions.
		agentContentModel.addBean(stateInfoBean);// 0
		agentContentModel.addBean(inputInfoBean);// 1
		agentContentModel.addBean(ciOutputInfoBean);// 2
		agentContentModel.addBean(outputInfoBean);// 3
		agentContentModel.addBean(ipInfoBean);// 4
		agentContentModel.addBean(modulationOutputInfoBean);// 5
		agentContentModel.addBean(backupSettingInfoBean);//6
		agentContentModel.addBean(filterInfoBean);// 7
		agentContentModel.addBean(muxInfoBean);// 8
		agentContentModel.addBean(systemInfoBean);// 9

		// Every container is created empty here. The refresh code only clears and refills them, so
		// the references handed to beans and helpers stay shared.
		validatePara = ValidatePM4001Values.getInstance();
		inProgramInfos = new Vector<ProgramListBean>();
		muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		muxOutTableHeaderInfos = new Vector<MuxOutTableHeaderInfo>();
		ciProgramInfos = new Vector<ProgramListBean>();
		outIpInProgramInfos = new Vector<ProgramListBean>();
		filterProgramInfos = new Vector<ProgramListBean>();
		tempOutProgramInfos = new Vector<ProgramListBean>();

		slot1Pns = new Vector<AgentPNInfoMapping>();
		slot2Pns = new Vector<AgentPNInfoMapping>();
		allFilterPns = new Vector<AgentPNInfoMapping>();

		ipOutDvbInfo = new IpOutDvbInfo();
		ipOutIptvInfo = new IpOutIptvInfo();
		programDispose4GetIF = new ProgramHandle4Get();
		ipInfoHandleIF = new IpInfoHandle();
		ipOutUni_MultiDisposeIF = new IpOutUni_MultiDispose();

		IpOutInfo ipOutInfo = new IpOutInfo();
		ipOutInfo.setDvbInfo(ipOutDvbInfo);
		ipOutInfo.setIptvInfo(ipOutIptvInfo);
		ipOutUni_MultiDisposeIF.setIpOutInfo(ipOutInfo);

		// ProgramChoose and ProgramHandle4Edit share this same vector instance. If the vector is
		// replaced, updatemuxReference must be called to re-point them.
		programChooseInfoIF = new ProgramChoose();
		((ProgramChoose) programChooseInfoIF)
				.setMuxOutChnProgramInfos(muxOutChnProgramInfos);

		programDispose4EditIF = new ProgramHandle4Edit();
		((ProgramHandle4Edit) programDispose4EditIF)
				.setMuxOutChnProgramInfos(muxOutChnProgramInfos);

		caTagDisposeIF = new CaTagDispose();
	}

	/**
	 * Full initial load. initInProgramInfos reads externalBoardType and initOutProgramInfos reads
	 * functionSelection, and most later getters depend on both, so these two must run first.
	 */
	public void getData()
	{
		logger.info("get data from 4001PM");

		initInProgramInfos();
		getDataTask.setStep(1);

		initOutProgramInfos();
		getDataTask.setStep(1);

		getStateInfo();
		getDataTask.setStep(1);

		getInputInfo();
		getDataTask.setStep(1);

		getCiOutputInfo(1);
		getDataTask.setStep(1);

		getOutputInfo();
		getDataTask.setStep(1);

		getIpInfo();
		getDataTask.setStep(1);

		getModulationOutputInfo();
		getDataTask.setStep(1);
		
		// No progress step is reported here. Channel info must follow initInProgramInfos, because
		// it copies the input network and TS ids gathered there.
		getChannelInfo();
		
		getFilterInfo(1);
		getDataTask.setStep(1);

		getMuxInfo();
		getDataTask.setStep(1);

		getSystemInfo();

		// Polling starts only after every bean has been filled.
		startAutoQuery();
	}

	private void test()
	{
		try
		{
			String mainVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.10.0");
			System.out.println("main version = " + mainVersion);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Joins the values with commas and no trailing separator: {1, -1, 3} becomes "1,-1,3". A null
	 * array gives null, and an empty array gives "".
	 */
	private String intsToString(int[] ints)
	{
		if (ints == null)
		{
			return null;
		}
		
		StringBuffer strs = new StringBuffer(ints.length);
		for (int i = 0; i < ints.length; i++)
		{
			strs = strs.append(String.valueOf(ints[i]));
			
			if (i == ints.length - 1)
			{
				break;
			}
			strs.append(",");
		}
		
		return strs.toString();
	}
	
	/**
	 * Reads the backup/channel settings. The channel info is filled only when the enable value
	 * read from the device is 0. Otherwise the previous ChannelInfo, possibly null, is kept.
	 */
	private void getChannelInfo()
	{
		logger.info("getChannelInfo............");
		int enable =getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.1.0");
		logger.info("PM4001 Backup Setting.........  enable = "+enable);
		
		backupSettingInfoBean.setEnable(enable);
		/**only if enbale == 0 can take effect*/
		if (enable == 0)
		{
			backupSettingInfoBean.setEnable(enable);//重置值
			backupSettingInfoBean.setExternalBoardType(externalBoardType);
			
			int addFunctionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			backupSettingInfoBean.setAddFunctionSelection(addFunctionSelection);
			
			int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.4.0");
			String bitRate = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.5.0");
			int mainInput = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.2.0");
			int backupInput = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.3.0");
			// backupInput packs two inputs: the high byte is the first backup and the low byte is
			// the second. For example, 0x0203 gives 2 and 3.
			int backup1 = (backupInput >> 8) & 0xff;
			int backup2 = backupInput & 0xff;
			
			logger.info("TsId = " + tsId);
			logger.info("bitRate = " + bitRate);
			logger.info("mainInput = " + mainInput);
			logger.info("backupInput_1 = " + backup1);
			logger.info("backupInput_2 = " + backup2);
			
			ChannelInfo channelInfo = backupSettingInfoBean.getChannelInfo();
			// The existing ChannelInfo is reused when present, so holders of that reference see
			// the update.
			if (channelInfo == null)
			{
				channelInfo = new ChannelInfo();
			}
			
			channelInfo.setTsId(tsId);
			channelInfo.setBitRate(bitRate);
			channelInfo.setMainInput(mainInput);
			channelInfo.setBackupInput(backupInput);
			channelInfo.setInOriginalNetworkId(intsToString(inOriginalNetworkIds));
			channelInfo.setInTsIds(intsToString(inTsIds));
			
			backupSettingInfoBean.setChannelInfo(channelInfo);
		}
	}

	/**
	 * This dereferences the channel info, so it assumes getChannelInfo has already stored one
	 * (which happens only with enable == 0).
	 */
	@Override
	public void updateMuxChooseSource()
	{
		muxInfoBean.setEnable(backupSettingInfoBean.getEnable());
		muxInfoBean.setBackupSoure(backupSettingInfoBean.getChannelInfo().getBackupInput());
	}

	/**
	 * Input program infos are reloaded first so that the network and TS ids copied into the
	 * channel info are current.
	 */
	@Override
	public void refreshChannelInfo()
	{		
		this.initInProgramInfos();
		
		this.getChannelInfo();
		
		int addFunctionSelection = backupSettingInfoBean.getAddFunctionSelection();
		if (addFunctionSelection == 2)
		{
			updateMuxChooseSource();
		}
	}
	
	/**
	 * This clears the inputs and reloads them according to the board type. Board types 0 and 1
	 * share the path without IP input. Any other value leaves inProgramInfos empty.
	 */
	private void initInProgramInfos()
	{
		clearInInfos();
		
		externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");

		switch (externalBoardType)
		{
		case 0:
		{
			getInProgramInfos4NoIpIn();
		}
			break;
		case 1:
		{
			getInProgramInfos4NoIpIn();
		}
			break;
		case 2:
		{
			getInProgramInfos4HasIpIn();
		}
			break;
		default:
			break;
		}
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}

	/**
	 * With functionSelection 0, output program info is not initialised, and the mux containers
	 * keep whatever they held before.
	 */
	private void initOutProgramInfos()
	{
		try
		{
			functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");

			System.err.println("functionSelection = " + functionSelection);

			if (functionSelection != 0)// functionSelection为0时不初始化输出节目信息
			{
				// Output containers are cleared before channel 1111 is re-added, so the vectors
				// hold exactly one entry for it.
				clearOutInfos();
				initOutChnProgramInfos();
				initOutTableHeaderInfos();

				getFilterAndOutProgramInfos();
				handleOutProgramInfos();

				setDataToMuxInfo();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void getStateInfo()
	{
		try
		{
			logger.info("get state info");

			/* **********externalBoardType******************** */
			stateInfoBean.setExternalBoardType(externalBoardType);

			/* **********inputType******************** */
			inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			stateInfoBean.setInputType(inputType);

			// Uses externalBoardType as read by initInProgramInfos.
			getStateBy(externalBoardType, inputType);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void getInputInfo()
	{
		try
		{
			/* ******************Input Type********************* */
			inputInfoBean.setInputType(inputType);

			getTunerInInfoBy(inputType);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * With type 1, the CI program list is taken from the already loaded inProgramInfos (input
	 * channel 3). With type 0, the SI is re-read from the channel given by ciSource.
	 */
	private void getCiOutputInfo(int type)
	{
		try
		{
			logger.info("get ci out info");

			/* **********ci slot pns******************** */
			getPns("1.3.6.1.4.1.1070.3.1.1.104.11.3.0", slot1Pns);

			logger.info("slot1Pns's size = " + slot1Pns.size());

			ciOutputInfoBean.setSlot1Pns(slot1Pns);

			getPns("1.3.6.1.4.1.1070.3.1.1.104.11.5.0", slot2Pns);

			logger.info("slot2Pns's size = " + slot2Pns.size());

			ciOutputInfoBean.setSlot2Pns(slot2Pns);

			String slot1Name = getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.9.0");

			logger.info("slot1 name = " + slot1Name);

			ciOutputInfoBean.setSlot1Name(slot1Name);

			String slot2Name = getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.10.0");

			logger.info("slot2 name = " + slot2Name);

			ciOutputInfoBean.setSlot2Name(slot2Name);

			ciOutputInfoBean.setExternalBoardType(externalBoardType);

			ciOutputInfoBean.setFunctionSelection(functionSelection);

			int ciSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			ciOutputInfoBean.setCiSource(ciSource);

			if (type == 1)
			{
				fillCiProgramInfos();
			}
			else if (type == 0)
			{
				/* **********ciProgramInfos******************** */
				getCiProgramInfos(ciSource);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void getOutputInfo()
	{
		try
		{
			logger.info("get output info");

			outputInfoBean.setExternalBoardType(externalBoardType);

			outputInfoBean.setFunctionSelection(functionSelection);

			int asiSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
			outputInfoBean.setAsiSource(asiSource);

			int asiPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
			outputInfoBean.setAsiPackageLength(asiPackageLength);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void getIpInfo()
	{
		try
		{
			ipInfoBean.setExternalBoardType(externalBoardType);

			getIpInfoBy(externalBoardType, 1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void getModulationOutputInfo()
	{
		try
		{
			int outputMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.1.2.0");
			// 读取失败（-1）时默认为1
			if (outputMode == -1)
			{
				outputMode = 1;
			}
			modulationOutputInfoBean.setOutputMode(outputMode);

			getModulationOutInfoBy(outputMode);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This does nothing beyond storing functionSelection unless functionSelection is 1. The type
	 * argument has the same meaning as in getCiOutputInfo.
	 */
	private void getFilterInfo(int type)
	{
		try
		{
			filterInfoBean.setFunctionSelection(functionSelection);

			if (functionSelection == 1)
			{
				logger.info("get filter info");
				
				filterInfoBean.setExternalBoardType(externalBoardType);

				getPns("1.3.6.1.4.1.1070.3.1.1.104.16.2.0", allFilterPns);

				logger.info("filterPns's size = " + allFilterPns.size());

				filterInfoBean.setFilterPns(allFilterPns);

				int filterSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.3.0");
				filterInfoBean.setFilterSwitch(filterSwitch);

				int filterOutBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.4.0");
				filterInfoBean.setFilterOutBitRate(filterOutBitRate);

				int filterSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.1.0");
				filterInfoBean.setFilterSource(filterSource);

				if (type == 1)
				{
					fillFilterProgramInfos(filterSource);
				}
				else if (type == 0)
				{
					getFilterProgramInfos(filterSource);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void getMuxInfo()
	{
		try
		{

			// 把functionSelection设置到muxInfoBean
			muxInfoBean.setFunctionSelection(functionSelection);
			// 设置inputType
			muxInfoBean.setInputtype(inputType);
			
			// The enable value is read again from the device rather than taken from the backup
			// bean.
			int enable =getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.1.0");
			
			if (enable == 0)
			{
				updateMuxChooseSource();///更新备播通道选项
			}

			// Mux parameters are read only when functionSelection is 2.
			if (functionSelection == 2)
			{
				logger.info("get mux info");

				muxInfoBean.setExternalBoardType(externalBoardType);

				int muxSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
				muxInfoBean.setMuxSwitch(muxSwitch);

				int tsId = chnMdlBuilder.getMuxOutTsId();
				muxInfoBean.setTsId(tsId);

				int outBitRate = chnMdlBuilder.getMuxOutBitRate();
				muxInfoBean.setOutBitRate(outBitRate);

				getMuxOutValidBitRate();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected void getSystemInfo()
	{
		try
		{
			logger.info("get system info");

			int deviceType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.13.0");
			systemInfoBean.setDeviceType(deviceType);

			String unitName = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			systemInfoBean.setUnitName(unitName);

			String serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			systemInfoBean.setSerialNumber(serialNumber);

			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);

			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);

			String deviceIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);

			String subnetMask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);

			String gateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);

			String macAddress = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);

			String trapIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The first run comes 500 ms after the call, then repeats at a fixed rate every autoQuery
	 * seconds. The Timer is created once per producer; each start replaces the running task on it.
	 */
	public void startAutoQuery()
	{
		if (task != null)
			stopAutoQuery();
		task = new AutoQueryTask(this);
		timer.scheduleAtFixedRate(task, 500, autoQuery * 1000);
	}

	/**
	 * Requires a preceding startAutoQuery, because task is dereferenced. purge drops the cancelled
	 * task from the timer queue.
	 */
	public void stopAutoQuery()
	{
		task.cancel();
		timer.purge();
		task = null;
	}
	
	/**
	 * Periodic status poll. It reads only while the agent status is 0. The CM output status is
	 * read only in output mode 1, and the mux valid bit rate only when functionSelection is 2.
	 */
	class AutoQueryTask extends TimerTask
	{

		private PM4001ContentBeanProducer actor = null;

		public AutoQueryTask(PM4001ContentBeanProducer actor)
		{
			this.actor = actor;
		}

		public void run()
		{
			if (agent.getStatus() == AgentDelegate.ALIVE)
			{
				actor.getStateBy(externalBoardType, inputType);

				/* ***************getCmOutStatus************** */
				if (modulationOutputInfoBean.getOutputMode() == 1)
				{
					actor.getCmOutStatus(modulationOutputInfoBean
							.getCofdmOutputInfo());
				}

				if (functionSelection == 2)
				{
					actor.getMuxOutValidBitRate();
				}
			}

			// This sleep runs on the Timer thread, so it also delays any other task on the same
			// Timer by 2 s per run.
			sleep(2000);// 降低读取访问频率
		}
	}

	/**
	 * Restarting applies the new period. It assumes polling is already running, because
	 * stopAutoQuery needs a current task.
	 */
	public void setAutoQueryPeriod(long autoQuery)
	{
		this.autoQuery = autoQuery;
		stopAutoQuery();
		startAutoQuery();
	}

	/*
	 * 通道设置
	 */
	public String applyChannelInfo(String tsid, int[] bitrate, 
			int maininput, int backupinput)
	{
		logger.info("tsid = " + tsid);
		logger.info("bitrate = " + bitrate);
		logger.info("maininput = " + maininput);
		
		int backup1 = (backupinput >> 8) & 0xff;
		int backup2 = backupinput & 0xff;
		
		logger.info("backupinput1 = " + backup1);
		logger.info("backupinput2 = " + backup2);
		
		String validateResult = ((ValidatePM4001Values) validatePara).validateChannelInfo(tsid, bitrate, maininput, backupinput);

		if (!"success".equals(validateResult))
		{
			return validateResult;
		}
		
		int tsId = -1;
		
		StringBuffer res = new StringBuffer(72);
		
		try
		{
			// The bit rates are sent as one comma-joined string. For example, {2000, 3000} becomes
			// "2000,3000".
			for (int i = 0; i < bitrate.length; i++)
			{
				res = res.append(String.valueOf(bitrate[i]));
				
				if (i == bitrate.length - 1)
				{
					break;
				}
				res = res.append(",");
			}
			
			// A null tsid sends -1.
			if( tsid != null )
			{
				tsId = stringToInt(tsid);
			}
			sendIntegerToAgent(tsId, "1.3.6.1.4.1.1070.3.1.1.104.21.4.0");
			sendStringVariableToAgent(res.toString(),
					"1.3.6.1.4.1.1070.3.1.1.104.21.5.0");
			sendIntegerToAgent(maininput, "1.3.6.1.4.1.1070.3.1.1.104.21.2.0");

			sendIntegerToAgent(backupinput, "1.3.6.1.4.1.1070.3.1.1.104.21.3.0");
		}
		catch (Exception e)
		{
			e.getStackTrace();
			return null;
		}
		
		// The bean is updated only after every send succeeded. If a failure happens midway,
		// earlier fields may already be on the device while the bean keeps the old values.
		backupSettingInfoBean.getChannelInfo().setTsId(tsId);
		backupSettingInfoBean.getChannelInfo().setBitRate(res.toString());
		backupSettingInfoBean.getChannelInfo().setMainInput(maininput);
		backupSettingInfoBean.getChannelInfo().setBackupInput(backupinput);	
		
		if (functionSelection == 2)
		{
			updateMuxChooseSource();//更新选项
		}
		
		return validateResult;
	}
	
	/*
	 * 具体到S－Sink而言
	 */

	public String sinkTuner_SInputInfo(String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc)
	{
		int sLnbFreq = -1;
		int sSatFreq = -1;
		int sSr = -1;
		
		String validateResult = ((ValidatePM4001Values) validatePara)
				.validateTuner_SInfo(lnbFrequency, satFrequency, symbolRate);

		if (!"success".equals(validateResult))
		{
			return validateResult;
		}

		try
		{
			/* ***********lnbFrequency**************** */
			sLnbFreq = stringToInt(lnbFrequency);
			sendIntegerToAgent(sLnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.3.1.0");

			/* ***********satFrequency**************** */
			sSatFreq = stringToInt(satFrequency);
			sendIntegerToAgent(sSatFreq, "1.3.6.1.4.1.1070.3.1.1.104.3.2.0");

			/* ***********symbolRate**************** */
			sSr = stringToInt(symbolRate);
			sendIntegerToAgent(sSr, "1.3.6.1.4.1.1070.3.1.1.104.3.3.0");

			/* ***********lnbVoltage**************** */
			sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.3.4.0");

			/* ***********lnb22KHz**************** */
			sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.3.5.0");

			/* ***********disEqc**************** */
			sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		inputInfoBean.setSLnbFrequency(sLnbFreq);
		inputInfoBean.setSSatFrequency(sSatFreq);
		inputInfoBean.setSSymbolRate(sSr);
		inputInfoBean.setSLnbVoltage(lnbVoltage);
		inputInfoBean.setSLnb22KHz(lnb22KHz);
		inputInfoBean.setSDisEqc(disEqc);

		return validateResult;
	}

	/*
	 * 具体到C－Sink而言
	 */
	public String sinkTuner_CInputInfo(int constellation, String frequency,
			String symbolRate)
	{
		int freq = -1;
		int sr = -1;
		
		String validateResult = ((ValidatePM4001Values) validatePara)
				.validateTuner_CInfo(frequency, symbolRate);

		if ("success".equals(validateResult) == false)
		{
			return validateResult;
		}

		try
		{
			/* ***********constellation**************** */
			sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.104.4.1.0");

			/* ***********frequency**************** */
			freq = stringToInt(frequency);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.104.4.2.0");

			/* ***********symbolRate**************** */
			sr = stringToInt(symbolRate);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		inputInfoBean.setCConstellation(constellation);
		inputInfoBean.setCFrequency(freq);
		inputInfoBean.setCSymbolRate(sr);

		return validateResult;
	}

	/*
	 * 具体到T－Sink而言
	 */
	public String sinkTuner_TInputInfo(String frequency, int bandWidth)
	{
		int freq = -1;
		
		String validateResult = ((ValidatePM4001Values) validatePara)
				.validateTuner_TInfo(frequency);

		if (!"success".equals(validateResult))
		{
			return validateResult;
		}

		try
		{
			/* ***********frequency**************** */
			freq = stringToInt(frequency);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.104.5.1.0");

			/* ***********bandWidth**************** */
			sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		inputInfoBean.setTFrequency(freq);
		inputInfoBean.setTBandWidth(bandWidth);

		return validateResult;
	}

	/*
	 * 具体到S2－4－BaiYi而言 
	 */
	public String sinkTuner_S24BaiYiInputInfo(String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc, int demodulatorMode, int operationMode,
			int pilot, int rollOffFactor)
	{
		int lnbFreq = -1;
		int satFreq = -1;
		int sr = -1;
		
		String validateResult = ((ValidatePM4001Values) validatePara)
				.validateTuner_S2Info(lnbFrequency, satFrequency, symbolRate);

		if (!"success".equals(validateResult))
		{
			return validateResult;
		}

		try
		{
			lnbFreq = stringToInt(lnbFrequency);
			sendIntegerToAgent(lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");

			satFreq = stringToInt(satFrequency);
			sendIntegerToAgent(satFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");

			sr = stringToInt(symbolRate);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");

			sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");

			sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");

			sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");

			sendIntegerToAgent(demodulatorMode,
					"1.3.6.1.4.1.1070.3.1.1.104.14.6.0");

			// Operation mode, pilot and roll-off are sent and stored only for demodulator mode 1.
			// In other modes the bean keeps its earlier values for those fields.
			if (demodulatorMode == 1)
			{
				sendIntegerToAgent(operationMode,
						"1.3.6.1.4.1.1070.3.1.1.104.14.7.0");

				sendIntegerToAgent(pilot, "1.3.6.1.4.1.1070.3.1.1.104.14.8.0");

				sendIntegerToAgent(rollOffFactor,
						"1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		inputInfoBean.setS2LnbFrequency(lnbFreq);
		inputInfoBean.setS2SatFrequency(satFreq);
		inputInfoBean.setS2SymbolRate(sr);
		inputInfoBean.setS2LnbVoltage(lnbVoltage);
		inputInfoBean.setS2Lnb22KHz(lnb22KHz);
		inputInfoBean.setS2DisEqc(disEqc);
		inputInfoBean.setS2DemodulatorMode(demodulatorMode);
		if (demodulatorMode == 1)
		{
			inputInfoBean.setS2OperationMode(operationMode);
			inputInfoBean.setS2Pilot(pilot);
			inputInfoBean.setS2RollOffFactor(rollOffFactor);
		}

		return validateResult;
	}

	/*
	 * 具体到S2－4－Samsung而言 
	 */
	public String sinkTuner_S24SamsungInputInfo(String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc)
	{
		int lnbFreq = -1;
		int satFreq = -1;
		int sr = -1;
		
		String validateResult = ((ValidatePM4001Values) validatePara)
				.validateTuner_S2Info(lnbFrequency, satFrequency, symbolRate);

		if ("success".equals(validateResult) == false)
		{
			return validateResult;
		}

		try
		{
			lnbFreq = stringToInt(lnbFrequency);
			sendIntegerToAgent(lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");

			satFreq = stringToInt(satFrequency);
			sendIntegerToAgent(satFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");

			sr = stringToInt(symbolRate);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");

			sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");

			sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");

			sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		inputInfoBean.setS2LnbFrequency(lnbFreq);
		inputInfoBean.setS2SatFrequency(satFreq);
		inputInfoBean.setS2SymbolRate(sr);
		inputInfoBean.setS2LnbVoltage(lnbVoltage);
		inputInfoBean.setS2Lnb22KHz(lnb22KHz);
		inputInfoBean.setS2DisEqc(disEqc);

		return validateResult;
	}

	/*
	 * 具体到CI_Out而言
	 */
	public String sinkCiOutInfo(int ciSource, int[] slot1Pns, int[] slot2Pns)
	{
		try
		{
			byte[] pns1 = handlePns(slot1Pns);
			byte[] pns2 = handlePns(slot2Pns);

			sendIntegerToAgent(ciSource, "1.3.6.1.4.1.1070.3.1.1.104.11.1.0");

			if (pns1 != null)
			{
				sendByteArrayToAgent(pns1,
						"1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
			}

			if (pns2 != null)
			{
				sendByteArrayToAgent(pns2,
						"1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		ciOutputInfoBean.setCiSource(ciSource);

		return "success";
	}

	/*
	 * 具体到ASI输出而言
	 */
	public String sinkOutputInfo(int asiSource, int asiPackageLength)
	{
		try
		{
			sendIntegerToAgent(asiSource, "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");

			sendIntegerToAgent(asiPackageLength, "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");

			return "success";
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/*
	 * 具体到IP－MoreOut而言
	 */
	public String sinkIpMoreOutInfo(int ipSource, String streamIp, int tppu,
			String streamNetmask, int protocol, String streamGateway, int ttl,
			int tos, String gatewayMac, int ipMode)
	{
		try
		{
			sendIntegerToAgent(ipSource, "1.3.6.1.4.1.1070.3.1.1.104.10.12.0");

			sendIPVariableToAgent(streamIp,
					"1.3.6.1.4.1.1070.3.1.1.104.10.1.0");

			sendIntegerToAgent(tppu, "1.3.6.1.4.1.1070.3.1.1.104.10.4.0");

			sendIPVariableToAgent(streamNetmask,
					"1.3.6.1.4.1.1070.3.1.1.104.10.6.0");

			sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.10.10.0");

			sendIPVariableToAgent(streamGateway,
					"1.3.6.1.4.1.1070.3.1.1.104.10.7.0");

			sendIntegerToAgent(ttl, "1.3.6.1.4.1.1070.3.1.1.104.10.5.0");

			sendIntegerToAgent(tos, "1.3.6.1.4.1.1070.3.1.1.104.10.11.0");

			// A null gateway MAC is not sent, and the device keeps its current value.
			if (gatewayMac != null)
			{
				sendStringVariableToAgent(gatewayMac,
						"1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
			}

			sendIntegerToAgent(ipMode, "1.3.6.1.4.1.1070.3.1.1.104.10.13.0");

			// ipMode 0 sends the DVB multicast settings and ipMode 1 sends the IPTV table. Other
			// modes send neither. A failure in this step is passed on, so null is returned and the
			// bean below is not updated.
			sendMulticastInfoBy(ipMode);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		ipInfoBean.setOutIpSource(ipSource);
		ipInfoBean.setOutStreamIp(streamIp);
		ipInfoBean.setOutTppu(tppu);
		ipInfoBean.setOutStreamNetmask(streamNetmask);
		ipInfoBean.setOutProtocol(protocol);
		ipInfoBean.setOutStreamGateway(streamGateway);
		ipInfoBean.setOutTtl(ttl);
		ipInfoBean.setOutTos(tos);
		ipInfoBean.setOutGatewayMac(gatewayMac);
		ipInfoBean.setOutIpMode(ipMode);

		return "success";
	}

	/*
	 * 具体到IP－In而言
	 */
	public String sinkIpInInfo(String multicastIp, String multicastUdpPort,
			String streamIp, int protocol, String streamNetmask,
			int outputSmoothing, String streamGateway, String tsBitRate)
	{
		int udpPort = -1;
		int bitRate = -1;
		
		String validateResult = ((ValidatePM4001Values) validatePara)
				.validateIpInputInfo(multicastUdpPort, tsBitRate);

		if (!"success".equals(validateResult))
		{
			return validateResult;
		}

		try
		{
			sendIPVariableToAgent(multicastIp,
					"1.3.6.1.4.1.1070.3.1.1.104.13.5.0");

			udpPort = stringToInt(multicastUdpPort);
			sendIntegerToAgent(udpPort, "1.3.6.1.4.1.1070.3.1.1.104.13.6.0");

			sendIPVariableToAgent(streamIp,
					"1.3.6.1.4.1.1070.3.1.1.104.13.1.0");

			sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.13.7.0");

			sendIPVariableToAgent(streamNetmask,
					"1.3.6.1.4.1.1070.3.1.1.104.13.2.0");

			sendIntegerToAgent(outputSmoothing,
					"1.3.6.1.4.1.1070.3.1.1.104.13.8.0");

			sendIPVariableToAgent(streamGateway,
					"1.3.6.1.4.1.1070.3.1.1.104.13.3.0");

			bitRate = stringToInt(tsBitRate);
			sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		ipInfoBean.setInMulticastIp(multicastIp);
		ipInfoBean.setInMulticastUp(udpPort);
		ipInfoBean.setInStreamIp(streamIp);
		ipInfoBean.setInProtocol(protocol);
		ipInfoBean.setInStreamNetmask(streamNetmask);
		ipInfoBean.setInOutputSmoothing(outputSmoothing);
		ipInfoBean.setInStreamGateway(streamGateway);
		ipInfoBean.setInTsBitRate(bitRate);

		return validateResult;
	}

	/*
	 * 具体到‘CM’而言
	 */
	public String sinkCmOutInfo(int qamOrder, int bandWidths, int fec,
			int guardInterval, int modulation, String rfFrequency, int spec,
			String rfAttenuation, int source)
	{
		int freq = -1;
		int atten = -1;
		
		String validateResult = ((ValidatePM4001Values) validatePara)
				.validateCmOutInfo(rfFrequency, rfAttenuation);

		if (!"success".equals(validateResult))
		{
			return validateResult;
		}

		try
		{
			sendIntegerToAgent(qamOrder, "1.3.6.1.4.1.1070.3.1.1.1001.3.1.0");

			sendIntegerToAgent(bandWidths, "1.3.6.1.4.1.1070.3.1.1.1001.3.2.0");

			sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.1001.3.3.0");

			sendIntegerToAgent(guardInterval,
					"1.3.6.1.4.1.1070.3.1.1.1001.3.4.0");

			sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.1001.3.5.0");

			freq = stringToInt(rfFrequency);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.1001.3.6.0");

			sendIntegerToAgent(spec, "1.3.6.1.4.1.1070.3.1.1.1001.3.7.0");

			atten = stringToInt(rfAttenuation);
			sendIntegerToAgent(atten, "1.3.6.1.4.1.1070.3.1.1.1001.3.8.0");

			sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.1001.3.9.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		CofdmOutputInfo cofdmOutputInfo = modulationOutputInfoBean
				.getCofdmOutputInfo();
		cofdmOutputInfo.setQamOrder(qamOrder);
		cofdmOutputInfo.setBandWidths(bandWidths);
		cofdmOutputInfo.setFec(fec);
		cofdmOutputInfo.setGuardInterval(guardInterval);
		cofdmOutputInfo.setModulation(modulation);
		cofdmOutputInfo.setRfFrequency(freq);
		cofdmOutputInfo.setSpec(spec);
		cofdmOutputInfo.setRfAttenuation(atten);
		cofdmOutputInfo.setSource(source);

		return validateResult;
	}

	/*
	 * 具体到‘QAM’而言
	 */
	public String sinkQamOutInfo(int source, String rfFrequency,
			String symbolRate, int constellation, String rfAttenuation,
			int iqInversion, int modulation)
	{
		int freq = -1;
		int sr = -1;
		int atten = -1;
		
		String validateResult = ((ValidatePM4001Values) validatePara)
				.validateQamOutInfo(rfFrequency, symbolRate, rfAttenuation);

		if (!"success".equals(validateResult))
		{
			return validateResult;
		}

		try
		{
			sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.1001.4.2.0");

			freq = stringToInt(rfFrequency);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.1001.4.3.0");

			sr = stringToInt(symbolRate);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.1001.4.4.0");

			sendIntegerToAgent(constellation,
					"1.3.6.1.4.1.1070.3.1.1.1001.4.5.0");

			atten = stringToInt(rfAttenuation);
			sendIntegerToAgent(atten, "1.3.6.1.4.1.1070.3.1.1.1001.4.6.0");

			sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.1001.4.7.0");

			sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.1001.4.1.0");

		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		QamOutputInfo qamOutputInfo = modulationOutputInfoBean
				.getQamOutputInfo();
		qamOutputInfo.setSource(source);
		qamOutputInfo.setRfFrequency(freq);
		qamOutputInfo.setSymbolRate(sr);
		qamOutputInfo.setConstellation(constellation);
		qamOutputInfo.setRfAttenuation(atten);
		qamOutputInfo.setIqInversion(iqInversion);
		qamOutputInfo.setModulation(modulation);

		return validateResult;
	}

	/*
	 * 具体到‘FilterOut’而言
	 */
	public String sinkFilterOutInfo(int filterSwitch, int source,
			String outBitRate, int[] passPns)
	{
		int bitRate = -1;
		
		String validateResult = ((ValidatePM4001Values) validatePara)
				.validateFilterOutInfo(outBitRate);

		if (!"success".equals(validateResult))
		{
			return validateResult;
		}

		try
		{
			sendIntegerToAgent(filterSwitch, "1.3.6.1.4.1.1070.3.1.1.104.16.3.0");

			sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.104.16.1.0");

			bitRate = stringToInt(outBitRate);
			sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.16.4.0");

			// A null or empty list is sent as null, which clears the filter PN list on the device.
			byte[] pns = handlePns(passPns);
			if (pns != null)
			{
				if (pns.length == 0)
				{
					sendNullToAgent("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
				}
				else
				{
					sendByteArrayToAgent(pns,
							"1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
				}
			}
			else
			{
				sendNullToAgent("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		filterInfoBean.setFilterSwitch(filterSwitch);
		filterInfoBean.setFilterSource(source);
		filterInfoBean.setFilterOutBitRate(bitRate);

		return validateResult;
	}

	/**
	 * The freshly allocated array is replaced by the encoder result. sitype 1 stores the data as
	 * NIT and sitype 2 as NIT other. Any other value discards the result.
	 */
	public void byte_to_muxbean(NitAnalysis nit, int sitype)
	{
		byte[] section = new byte[nit.getSection_length() + 3];
		section = Encoder.EncodeNit(nit);
		if (sitype == 1)
		{
			this.load_nit_byte = section;// 存储Nit数据
			this.str_nit_data = save_si_data(section);// 字符串的nit
			muxInfoBean.setNit_Data(str_nit_data.toString());// 设置Nit数据

		}
		else if (sitype == 2)
		{
			this.load_nito_byte = section;
			this.str_nito_data = save_si_data(section);
			muxInfoBean.setNitOther_Data(str_nito_data.toString());
		}
	}

	/* 具体到‘MuxOut’而言 */
	public String sinkMuxOutInfo(int outChannel, int muxSwitch,
			String outBitRate, String tsId, boolean delCa)
	{
		logger.info("outChannel = " + outChannel);
		String validateResult = sendMuxOutParameter(muxSwitch, outBitRate, tsId);
		
		if (!"success".equals(validateResult))
		{
			return validateResult;
		}
		
		int started = -1;
		int id = -1;
		
		if (muxSwitch == 0)
		{
			started = chnMdlMultiplexIF.startNullMultiplex(outChannel);
		}
		else
		{
			// 得到muxOutChnProgramInfo muxOutTableHeaderInfo
			muxOutChnProgramInfo = getMuxOutChnProgramInfoBy(outChannel);
			muxOutTableHeaderInfo = getMuxOutTableHeaderInfosBy(outChannel);

			//先设置好muxOutTableHeaderInfo对象里面的tsId
			id = stringToInt(tsId);
			muxOutTableHeaderInfo.setTsId(id);
			
			started = chnMdlMultiplexIF.startMultiplex(outChannel, 
					muxOutChnProgramInfo, muxOutTableHeaderInfo, delCa);
		}

		// 得到Slice Table
		outputSectionArrays = chnMdlBuilder.addOutputSectionInfos();
		muxInfoBean.setOutputSectionArrays(outputSectionArrays);

		if (started != -1)
		{
			return "success";
		}

		return null;
	}
	
	public String sinkSystemInfo(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp)
	{
		String validateResult = validatePara.validateSystemInfo(unitName);

		if (!"success".equals(validateResult))
		{
			return validateResult;
		}

		try
		{
			// The unit name is sent and stored with trailing spaces removed.
			unitName = trimStringTrailingSpace(unitName);
			sendStringVariableToAgent(unitName, "1.3.6.1.4.1.1070.3.1.1.1.0");

			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");

			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");

			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");

			// The device IP is sent last, after the other system fields.
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		systemInfoBean.setUnitName(unitName);
		systemInfoBean.updateUnitname();

		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.updateDeviceIP();

		systemInfoBean.setSubnetMask(subnetMask);

		systemInfoBean.setGateway(gateway);

		systemInfoBean.setTrapIp(trapIp);

		return validateResult;
	}

	public void refreshInputInfo(int inputType)
	{
		getTunerInInfoBy(inputType);
	}

	public void refreshCiOutInfo()
	{
		getCiOutputInfo(0);
	}

	public void refreshOutputInfo()
	{
		getOutputInfo();
	}

	public void refreshIpInfo(int externalBoardType)
	{
		getIpInfoBy(externalBoardType, 0);
	}

	public void refreshModulationOutInfo(int modulationOutMode)
	{
		getModulationOutInfoBy(modulationOutMode);
	}

	public void refreshFilterOutInfo()
	{
		getFilterInfo(0);
	}


	/**
	 * 更新1111通道上的输入、输出节目及段信息，并报告进度
	 */
	public void refreshMuxOutData4Trap()
	{
		System.out.println("refreshMuxOutInfo4Trap..............................");
		
		try
		{
			clearInInfos();
			
			backupRunTask.setStep(4);
			
			if (externalBoardType == 2)
			{
				getInProgramInfos4HasIpIn();
			}
			else
			{
				getInProgramInfos4NoIpIn();
			}
			
			muxInfoBean.setInProgramInfos(inProgramInfos);
			
			clearSiOut(1111);
			getFilterAndOutProgramInfosBy(1111);
			backupRunTask.setStep(2);
			handleOutProgramInfosBy(1111);
			backupRunTask.setStep(2);
			setDataToMuxInfo();
			
			getMuxInfo();
			///更新备播通道选项
			backupRunTask.setStep(1);
			if (backupSettingInfoBean.getEnable() == 0)
			{
				updateMuxChooseSource();///更新备播通道选项
			}
			backupRunTask.setStep(1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Reloads the inputs, then rebuilds the output, filter and section data for outChannel. Board
	 * type 2 takes the path with IP input.
	 */
	public void refreshMuxOutInfo(int outChannel, int externalBoardType)
	{
		clearInInfos();
		
		if (externalBoardType == 2)
		{
			getInProgramInfos4HasIpIn();
		}
		else
		{
			getInProgramInfos4NoIpIn();
		}
		
		muxInfoBean.setInProgramInfos(inProgramInfos);
		
		clearSiOut(outChannel);
		getFilterAndOutProgramInfosBy(outChannel);
		handleOutProgramInfosBy(outChannel);
		setDataToMuxInfo();
		getMuxInfo();
		///更新备播通道选项
		if (backupSettingInfoBean.getEnable() == 0)
		{
			updateMuxChooseSource();
		}
	}

	public String refreshSystemInfo()
	{
		getSystemInfo();

		return "success";
	}

	/**
	 * Reads SI for all four input channels. Channels without SI are recorded as -1.
	 * fillProgramInfos is called even with a null SI.
	 */
	private void getInProgramInfos4HasIpIn()
	{
		SIModel si = null;
		inOriginalNetworkIds = new int[4];
		inTsIds = new int[4];
		
		for (int channel = 0; channel < 4; channel++)
		{
			si = chnMdlBuilder.initSiInModel(channel);
			
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			
			//记录下源信息，无si时记为-1
			if (si == null)
			{
				inOriginalNetworkIds[channel] = -1;
				inTsIds[channel] = -1;
				
				continue;
			}
			//记录下源信息
			inOriginalNetworkIds[channel] = si.getSdta().getoriginal_network_id();
			inTsIds[channel] = si.getPata().gettransport_stream_id();
		}
	}
	
	/**
	 * Reads channels 0, 1 and 3. Channel 2 is the IP input, which this board lacks, so it is
	 * recorded as -1 without a read.
	 */
	private void getInProgramInfos4NoIpIn()
	{
		try
		{
			int channel = -1;
			SIModel si = null;
			inOriginalNetworkIds = new int[4];
			inTsIds = new int[4];
			
			channel = 0;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			
			if (si != null)
			{
				//记录下源信息
				inOriginalNetworkIds[channel] = si.getSdta().getoriginal_network_id();
				inTsIds[channel] = si.getPata().gettransport_stream_id();
			}
			else
			{
				inOriginalNetworkIds[channel] = -1;
				inTsIds[channel] = -1;
			}
			
			channel = 1;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			
			if (si != null)
			{
				//记录下源信息
				inOriginalNetworkIds[channel] = si.getSdta().getoriginal_network_id();
				inTsIds[channel] = si.getPata().gettransport_stream_id();
			}
			else
			{
				inOriginalNetworkIds[channel] = -1;
				inTsIds[channel] = -1;
			}
			
			channel = 2;
			//无IP输入，通道2记为-1
			inOriginalNetworkIds[channel] = -1;
			inTsIds[channel] = -1;
			
			channel = 3;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			if (si != null)
			{
				//记录下源信息
				inOriginalNetworkIds[channel] = si.getSdta().getoriginal_network_id();
				inTsIds[channel] = si.getPata().gettransport_stream_id();
			}
			else
			{
				inOriginalNetworkIds[channel] = -1;
				inTsIds[channel] = -1;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		

	}

	public MuxOutChnProgramInfo getMuxOutChnProgramInfoBy(int outChannel)
	{
		for (MuxOutChnProgramInfo info : muxOutChnProgramInfos)
		{
			if (info.getOutChannel() == outChannel)
			{
				return info;
			}
		}
		return null;
	}

	public MuxOutTableHeaderInfo getMuxOutTableHeaderInfosBy(int outChannel)
	{
		for (MuxOutTableHeaderInfo info : muxOutTableHeaderInfos)
		{
			if (info.getOutChannel() == outChannel)
			{
				return info;
			}
		}
		return null;
	}

	private void initOutChnProgramInfos()
	{
		// 1111 is the only mux output channel this producer manages.
		muxOutChnProgramInfo = new MuxOutChnProgramInfo(1111);
		muxOutChnProgramInfos.addElement(muxOutChnProgramInfo);
		((ProgramChoose) programChooseInfoIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
	}

	private void initOutTableHeaderInfos()
	{
		muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(1111);
		muxOutTableHeaderInfos.addElement(muxOutTableHeaderInfo);
	}

	private void getFilterAndOutProgramInfos()
	{
		getFilterAndOutProgramInfosBy(1111);
	}

	private void handleOutProgramInfos()
	{
		handleOutProgramInfosBy(1111);
	}

	private void setDataToMuxInfo()
	{
		muxInfoBean.setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		muxInfoBean.setNit_Data(str_nit_data.toString());
		muxInfoBean.setNitOther_Data(str_nito_data.toString());
		muxInfoBean.setOutputSectionArrays(outputSectionArrays);
	}

	/**
	 * The filter and output vectors are created lazily and stored back into muxOutChnProgramInfo,
	 * so handleOutProgramInfosBy finds the same instances.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel)
	{
		muxOutChnProgramInfo = getMuxOutChnProgramInfoBy(outChannel);

		// Filter Relation
		filterPns = muxOutChnProgramInfo.getFilterPns();
		if (filterPns == null)
		{
			filterPns = new Vector<AgentPNInfoMapping>();
			muxOutChnProgramInfo.setFilterPns(filterPns);
		}

		filterPids = muxOutChnProgramInfo.getFilterPids();
		if (filterPids == null)
		{
			filterPids = new Vector<AgentPIDInfoMapping>();
			muxOutChnProgramInfo.setFilterPids(filterPids);
		}

		getFilterTables();

		// Output Relation
		SIModel si = chnMdlBuilder.initSiOutModel(outChannel);

		load_nit_byte = chnMdlBuilder.getNit_data_byte();
		str_nit_data = save_si_data(load_nit_byte);
		load_nito_byte = chnMdlBuilder.getNito_data_byte();
		str_nito_data = save_si_data(load_nito_byte);

		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if (outProgramInfos == null)
		{
			outProgramInfos = new Vector<ProgramListBean>();
			muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
		}
		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos,
				"Muxed");

		getOutTableHeaderInfosBy(outChannel);
		
		//keep inProgram information in tempOutProgramInfos
		tempOutProgramInfos.removeAllElements();
		programDispose4GetIF.fillProgramInfos(4, si, tempOutProgramInfos, "In");
	}

	private void getFilterTables()
	{
		byte[] pnBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
		programDispose4GetIF.fillFilterPns(filterPns, pnBuffer);

		byte[] pidBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
		programDispose4GetIF.fillFilterPids(filterPids, pidBuffer);
	}

	private void getOutTableHeaderInfosBy(int outChannel)
	{
		muxOutTableHeaderInfo = getMuxOutTableHeaderInfosBy(outChannel);

		int tsId = programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);

		int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
		muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
	}

	/**
	 * Old PNs and PIDs are resolved from the filter tables and input programs before the used-PN
	 * and used-PID lists are built. Those lists then feed the mapping in SI out.
	 */
	private void handleOutProgramInfosBy(int outChannel)
	{
		muxOutChnProgramInfo = getMuxOutChnProgramInfoBy(outChannel);

		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		filterPns = muxOutChnProgramInfo.getFilterPns();
		filterPids = muxOutChnProgramInfo.getFilterPids();

		programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);
		programDispose4GetIF.getOldPidFromFilter(outProgramInfos, filterPids);

		programDispose4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos,
				inProgramInfos);

		usedPns = muxOutChnProgramInfo.getUsedPns();
		if (usedPns == null)
		{
			usedPns = new Vector<AgentPNInfoMapping>();
			muxOutChnProgramInfo.setUsedPns(usedPns);
		}

		usedPids = muxOutChnProgramInfo.getUsedPids();
		if (usedPids == null)
		{
			usedPids = new Vector<AgentPIDInfoMapping>();
			muxOutChnProgramInfo.setUsedPids(usedPids);
		}

		programDispose4GetIF.addUsedPnsAndPids(outProgramInfos, usedPns,
				usedPids);

		chnMdlBuilder.fillMappingInfoInSiOut(1111,
				outProgramInfos);

		outputSectionArrays = chnMdlBuilder.addOutputSectionInfos();
	}

	public void getStateBy(int externalBoardType, int inputType)
	{
		// All board types read ASI and tuner state. Only board type 2 also reads IP input state,
		// and unknown types read nothing.
		switch (externalBoardType)
		{
		case 0:
		{
			getAsiStateInfo();
			getTunerStateInfo(inputType);
		}
			break;
		case 1:
		{
			getAsiStateInfo();
			getTunerStateInfo(inputType);
		}
			break;
		case 2:
		{
			getAsiStateInfo();
			getTunerStateInfo(inputType);
			getIpInStateInfo();
		}
			break;
		default:
			break;
		}
	}

	private void getAsiStateInfo()
	{
		String oid_asiLock = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
		String oid_asiTotalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";
		String oid_asiValidBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0";
		String oid_asiPackageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";

		int asiLock = getIntParameterBy(oid_asiLock);
		
		logger.info("asiLock................= " + asiLock);
		stateInfoBean.setAsiLock(asiLock);

		// Bit rates and package length are read only while ASI is locked. When unlocked, the bean
		// keeps the last locked values.
		if (asiLock == 1)
		{
			int asiTotalBitRate = getIntParameterBy(oid_asiTotalBitRate);
			int asiValidBitRate = getIntParameterBy(oid_asiValidBitRate);
			int asiPackageLength = getIntParameterBy(oid_asiPackageLength);

			stateInfoBean.setAsiTotalBitRate(asiTotalBitRate);
			stateInfoBean.setAsiValidBitRate(asiValidBitRate);
			stateInfoBean.setAsiPackageLength(asiPackageLength);
		}
	}
	private void gettunerStrength(int inputtype)
	{
		// Tuner Strength
		String oid_tunerStrength = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0";
		int tunerStrengthReport = getIntParameterBy(oid_tunerStrength);
		String tunerStrength = null;
		// Uses the same input type codes as getTunerInInfoBy. An unknown code stores a null
		// strength.
		switch (inputType)
		{
			case 1:	//S
				tunerStrength = TunerRSSI.getTunerStrength("DVB-S", tunerStrengthReport);
				break;
			case 2:	//C
				tunerStrength = TunerRSSI.getTunerStrength("DVB-C", tunerStrengthReport);
				break;
			case 3:	//T
				tunerStrength = TunerRSSI.getTunerStrength("DVB-T", tunerStrengthReport);
				break;
			case 5:	//S2_BaiYi
				tunerStrength=TunerRSSI.getTunerStrength("DVB-S2-BAIYI",tunerStrengthReport);
				break;
			case 65541:	//S2_Samsung
				tunerStrength=TunerRSSI.getTunerStrength("DVB-S2-SAMSUNG",tunerStrengthReport);
				break;
			default:
				break;
		}
		logger.info("Tuner Strength......="+tunerStrength);
		stateInfoBean.setTunerStrength(tunerStrength);
	}
	private void getTunerStateInfo(int inputType)
	{
		int tunerTotalBitRate = -1;
		int tunerValidBitRate = -1;
		int tunerPackageLength = -1;
		int tunerCnReport = -1;
		int tunerEbNoReport = -1;
		int tunerBerReport = -1;
		String tunerCn = null;
		String tunerEbNo = null;
		String tunerBer = null;
		
		String oid_tunerLock = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
		String oid_tunerTotalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
		String oid_tunerValidBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0";
		String oid_tunerPackageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
		String oid_tunerBer = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0";
		String oid_tunerCn = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0";
		String oid_tunerEbNo = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0";

		int tunerLock = getIntParameterBy(oid_tunerLock);
		
		logger.info("tunerLock..................= " + tunerLock);
		
		stateInfoBean.setTunerLock(tunerLock);

		//Tuner Strength
		gettunerStrength(inputType);

		// The detail values are refreshed only while the tuner is locked. For an unknown input
		// type, C/N, Eb/No and BER are stored as null.
		if (tunerLock == 1)
		{
			tunerTotalBitRate = getIntParameterBy(oid_tunerTotalBitRate);
			tunerValidBitRate = getIntParameterBy(oid_tunerValidBitRate);
			tunerPackageLength = getIntParameterBy(oid_tunerPackageLength);

			tunerCnReport = getIntParameterBy(oid_tunerCn);
			tunerEbNoReport = getIntParameterBy(oid_tunerEbNo);
			tunerBerReport = getIntParameterBy(oid_tunerBer);
			switch (inputType)
			{
			case 1:
			{
				tunerCn = TunerRSSI.getTunerCn("DVB-S", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S", tunerBerReport);
			}
				break;
			case 2:
			{
				tunerCn = TunerRSSI.getTunerCn("DVB-C", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-C", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-C", tunerBerReport);
			}
				break;
			case 3:
			{
				tunerCn = TunerRSSI.getTunerCn("DVB-T", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-T", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-T", tunerBerReport);
			}
				break;
			
			case 5:
			{
				tunerCn = TunerRSSI.getTunerCn("DVB-S2-BAIYI", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-BAIYI", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S2-BAIYI", tunerBerReport);
			}
				break;
				
			case 65541:
			{
				tunerCn = TunerRSSI.getTunerCn("DVB-S2-SAMSUNG", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-SAMSUNG", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S2-SAMSUNG", tunerBerReport);
			}
				break;
			default:
				break;
			}

			// Reset StateInfoBean
			stateInfoBean.setTunerTotalBitRate(tunerTotalBitRate);
			stateInfoBean.setTunerValidBitRate(tunerValidBitRate);
			stateInfoBean.setTunerPackageLength(tunerPackageLength);

			stateInfoBean.setTunerCn(tunerCn);
			stateInfoBean.setTunerEbNo(tunerEbNo);
			stateInfoBean.setTunerBer(tunerBer);
		}
	}

	private void getIpInStateInfo()
	{

		String oid_ipInLock = "1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0";
		String oid_ipInPackageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0";
		String oid_ipInTotalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0";
		String oid_ipInLinkStatus = "1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0";

		/* ******************ip in***************** */
		int ipInLock = getIntParameterBy(oid_ipInLock);
		
		logger.info("PM4001.........ipInLock...= " + ipInLock);

		stateInfoBean.setIpInLock(ipInLock);

		if (ipInLock == 1)
		{
			int ipInPackageLength = getIntParameterBy(oid_ipInPackageLength);
			int ipInTotalBitRate = getIntParameterBy(oid_ipInTotalBitRate);

			stateInfoBean.setIpInPackageLength(ipInPackageLength);
			stateInfoBean.setIpInTotalBitRate(ipInTotalBitRate);
		}

		int ipInLinkStatus = getIntParameterBy(oid_ipInLinkStatus);
		stateInfoBean.setIpInLinkStatus(ipInLinkStatus);
	}

	private void getTunerInInfoBy(int inputType)
	{
		switch (inputType)
		{
		case 1:
		{
			getTunerSInInfo();
		}
			break;
		case 2:
		{
			getTunerCInInfo();
		}
			break;
		case 3:
		{
			getTunerTInInfo();
		}
			break;
		case 5:
		{
			getTunerS24BaiYiInInfo();
		}
			break;
		case 65541:
		{
			getTunerS24SamsungInInfo();
		}
			break;
		default:
			break;
		}
	}

	private void getTunerSInInfo()
	{
		logger.info("get tuner S info");

		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
		inputInfoBean.setSLnbFrequency(lnbFrequency);

		int satFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		inputInfoBean.setSSatFrequency(satFrequency);

		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		inputInfoBean.setSSymbolRate(symbolRate);

		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		inputInfoBean.setSLnbVoltage(lnbVoltage);

		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		inputInfoBean.setSLnb22KHz(lnb22KHz);

		int disEqc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
		inputInfoBean.setSDisEqc(disEqc);
	}

	private void getTunerCInInfo()
	{
		logger.info("get tuner C info");

		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		inputInfoBean.setCConstellation(constellation);

		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		inputInfoBean.setCFrequency(frequency);

		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		inputInfoBean.setCSymbolRate(symbolRate);
	}

	private void getTunerTInInfo()
	{
		logger.info("get tuner T info");

		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		inputInfoBean.setTFrequency(frequency);

		int bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		inputInfoBean.setTBandWidth(bandWidth);
	}

	private void getTunerS24BaiYiInInfo()
	{
		logger.info("get tuner S2 4 bai yi info");

		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		inputInfoBean.setS2LnbFrequency(lnbFrequency);

		int satFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		inputInfoBean.setS2SatFrequency(satFrequency);

		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		inputInfoBean.setS2SymbolRate(symbolRate);

		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		inputInfoBean.setS2LnbVoltage(lnbVoltage);

		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		inputInfoBean.setS2Lnb22KHz(lnb22KHz);

		int disEqc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		inputInfoBean.setS2DisEqc(disEqc);
		
		int demodulatorMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		inputInfoBean.setS2DemodulatorMode(demodulatorMode);
		
		int operationMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
		inputInfoBean.setS2OperationMode(operationMode);
		
		int pilot = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
		inputInfoBean.setS2Pilot(pilot);
		
		int rollOffFactor = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		inputInfoBean.setS2RollOffFactor(rollOffFactor);
	}

	private void getTunerS24SamsungInInfo()
	{
		logger.info("get tuner s2 4 samsung info");

		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		inputInfoBean.setS2LnbFrequency(lnbFrequency);

		int satFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		inputInfoBean.setS2SatFrequency(satFrequency);

		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		inputInfoBean.setS2SymbolRate(symbolRate);

		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		inputInfoBean.setS2LnbVoltage(lnbVoltage);

		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		inputInfoBean.setS2Lnb22KHz(lnb22KHz);

		int disEqc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		inputInfoBean.setS2DisEqc(disEqc);

	}

	/**
	 * Replaces the contents of pnInfos in place. The buffer holds 2 bytes per PN, low byte first:
	 * bytes 0x34, 0x12 give 0x1234 = 4660. A trailing odd byte is ignored.
	 */
	protected void getPns(String oid, Vector<AgentPNInfoMapping> pnInfos)
	{
		pnInfos.removeAllElements();

		byte[] pnBuffer = getByteArrayParameterBy(oid);
		int[] pnInt = Translate.BuffertoInt(pnBuffer);

		for (int i = 0; i < pnInt.length / 2; i++)
		{
			int pn = pnInt[2 * i] + pnInt[2 * i + 1] * 256;

			pnInfo = new AgentPNInfoMapping();
			pnInfo.setOld_pn(pn);

			pnInfos.addElement(pnInfo);
		}
	}

	/**
	 * Only a value whose second character is '2' is decoded, as hex from index 3 onward. Any other
	 * value gives null. The value must have at least two characters.
	 */
	protected String getSlotName(String oid)
	{
		String slotName = getStringParameterBy(oid);

		if (slotName.charAt(1) == '2')
		{
			slotName = new String(Translate.hexStringToByteArray(slotName.substring(3,
					slotName.length())));
		}
		else
		{
			slotName = null;
		}

		return slotName;
	}

	private void fillCiProgramInfos()
	{
		programDispose4GetIF.fillSpecifyInChnProgramInfos(3, inProgramInfos,
				ciProgramInfos);
		ciOutputInfoBean.setCiProgramInfos(ciProgramInfos);
	}

	public void getCiProgramInfos(int channel)
	{
		logger.info("channel = " + channel);

		ciProgramInfos.removeAllElements();

		SIModel si = chnMdlBuilder.initSiInModel(channel);

		programDispose4GetIF.fillProgramInfos(channel, si, ciProgramInfos, "In");

		ciOutputInfoBean.setCiProgramInfos(ciProgramInfos);
	}

	private void getIpInfoBy(int externalBoardType, int type)
	{
		switch (externalBoardType)
		{
		case 1:
		{
			getIpMoreOutputInfo(type);
		}
			break;
		case 2:
		{
			getIpInputInfo();
		}
			break;

		default:
			break;
		}
	}

	private void getIpMoreOutputInfo(int type)
	{
		try
		{
			logger.info("get ip more output info");

			int outIpSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
			ipInfoBean.setOutIpSource(outIpSource);

			if (type == 1)
			{
				fillOutIpInProgramInfos(outIpSource);
			}
			else if (type == 0)
			{
				getOutIpInProgramInfos(outIpSource);
			}
			
			int outIpMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
			ipInfoBean.setOutIpMode(outIpMode);

			getIpOutDvbInfos();

			ipInfoBean.setIpOutDvbInfo(ipOutDvbInfo);

			int sMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.14.0");
			int cMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.15.0");

			getIpOutIptvInfos(sMaxChannel, cMaxChannel);
			ipInfoBean.setIpOutIptvInfo(ipOutIptvInfo);
			
			ipInfoBean.setFunctionSelection(functionSelection);
			
			String outStreamIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
			ipInfoBean.setOutStreamIp(outStreamIp);
			
			int outTppu = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
			ipInfoBean.setOutTppu(outTppu);
			
			int outTtl = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
			ipInfoBean.setOutTtl(outTtl);
			
			String outStreamNetmask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
			ipInfoBean.setOutStreamNetmask(outStreamNetmask);
			
			String outStreamGateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
			ipInfoBean.setOutStreamGateway(outStreamGateway);
			
			String outStreamMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.8.0");
			ipInfoBean.setOutStreamMac(outStreamMac);
			
			int outProtocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
			ipInfoBean.setOutProtocol(outProtocol);
			
			int outTos = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
			ipInfoBean.setOutTos(outTos);
			
			String outGatewayMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
			ipInfoBean.setOutGatewayMac(outGatewayMac);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sources 0, 1 and 3 copy from the loaded input programs. Source 4 takes the mux output list
	 * and its TS id. Other sources leave the list and outIpInTsId unchanged.
	 */
	private void fillOutIpInProgramInfos(int source)
	{
		if (source == 0 || source == 1 || source == 3)
		{
			programDispose4GetIF.fillSpecifyInChnProgramInfos(source,
					inProgramInfos, outIpInProgramInfos);

			ipInfoBean.setOutIpInProgramInfos(outIpInProgramInfos);
			// tsId used for the IPTV multicast info
			SIModel si = chnMdlBuilder.getSiIn(source);
			outIpInTsId = ipInfoHandleIF.getIptvInTsIdBy(si);
		}
		else if (source == 4)
		{
			// fill outIpInProgramInfos by tempOutProgramInfos
			outIpInProgramInfos = tempOutProgramInfos;
			ipInfoBean.setOutIpInProgramInfos(outIpInProgramInfos);
			// tsId used for the IPTV multicast info
			muxOutTableHeaderInfo = getMuxOutTableHeaderInfosBy(1111);
			outIpInTsId = muxOutTableHeaderInfo.getTsId();
		}
	}

	public void getOutIpInProgramInfos(int channel)
	{
		outIpInProgramInfos.removeAllElements();

		SIModel si = chnMdlBuilder.initSiInModel(channel);

		programDispose4GetIF.fillProgramInfos(channel, si, outIpInProgramInfos,
				"In");

		ipInfoBean.setOutIpInProgramInfos(outIpInProgramInfos);
		// tsId used for the IPTV multicast info
		outIpInTsId = ipInfoHandleIF.getIptvInTsIdBy(si);
	}

	private void getIpOutDvbInfos()
	{
		String multicastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
		int multicastUdpPort = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.9.0");

		String targetMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
		
		ipOutDvbInfo.setMulticastIp(multicastIp);
		ipOutDvbInfo.setMulticastUdpPort(multicastUdpPort);
		ipOutDvbInfo.setTargetMac(targetMac);
	}

	/**
	 * Each channel is read by first writing its index to the .16 OID, then reading .17. The two
	 * steps must stay paired and in this order.
	 */
	private void getIpOutIptvInfos(int sMaxChannel, int cMaxChannel)
	{
		byte[] buffer = null;

		ipInfoHandleIF.initMulticastInfos();

		int[] targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		int[] targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.20.0");

		Vector<String> allTargetMacs = ipInfoHandleIF.getAllTargetMacs(targetMacHighs, targetMacLows, sMaxChannel);
		
		// The loop runs to sMaxChannel, while sendIptvInfo writes cMaxChannel entries.
		for (int i = 0; i < sMaxChannel; i++)
		{
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			
			buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.17.0");

			ipInfoHandleIF.parseOneChnMulticastInfos(buffer, i, allTargetMacs);
		}

		Vector<IptvChannelInfo> iptvChannelInfos = 
				ipInfoHandleIF.getIptvChannelInfos(outIpInProgramInfos);

		ipOutIptvInfo.setSMaxChannel(sMaxChannel);
		ipOutIptvInfo.setCMaxChannel(cMaxChannel);
		ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
	}

	private void getIpInputInfo()
	{
		try
		{
			logger.info("get ip input info");

			String inStreamIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
			ipInfoBean.setInStreamIp(inStreamIp);

			String inStreamNetmask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
			ipInfoBean.setInStreamNetmask(inStreamNetmask);

			String inStreamGateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
			ipInfoBean.setInStreamGateway(inStreamGateway);

			String inStreamMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.4.0");
			ipInfoBean.setInStreamMac(inStreamMac);

			String inMulticastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
			ipInfoBean.setInMulticastIp(inMulticastIp);

			int inMulticastUp = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
			ipInfoBean.setInMulticastUp(inMulticastUp);

			int inProtocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
			ipInfoBean.setInProtocol(inProtocol);

			int inOutputSmoothing = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
			ipInfoBean.setInOutputSmoothing(inOutputSmoothing);

			int inTsBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
			ipInfoBean.setInTsBitRate(inTsBitRate);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void getModulationOutInfoBy(int outputMode)
	{
		if (outputMode == 1)
		{
			getCmOutInfo();
		}
		else if (outputMode == 0)
		{
			getQamOutInfo();
		}
	}

	private void getCmOutInfo()
	{
		try
		{
			logger.info("get 801CM info");

			modulationOutputInfoBean.setExternalBoardType(externalBoardType);
			modulationOutputInfoBean.setFunctionSelection(functionSelection);

			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfoBean.getCofdmOutputInfo();			
			if (cofdmOutputInfo == null)
			{
				cofdmOutputInfo = new CofdmOutputInfo();				
			}
			getCmOutStatus(cofdmOutputInfo);
				
			int source = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.9.0");
			cofdmOutputInfo.setSource(source);
			
			int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.1.0");
			cofdmOutputInfo.setQamOrder(qamOrder);

			int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.2.0");
			cofdmOutputInfo.setBandWidths(bandWidths);

			int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.3.0");
			cofdmOutputInfo.setFec(fec);

			int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.4.0");
			cofdmOutputInfo.setGuardInterval(guardInterval);

			int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.5.0");
			cofdmOutputInfo.setModulation(modulation);

			int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.6.0");
			cofdmOutputInfo.setRfFrequency(rfFrequency);

			int spec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.7.0");
			cofdmOutputInfo.setSpec(spec);

			int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.8.0");
			cofdmOutputInfo.setRfAttenuation(rfAttenuation);

			modulationOutputInfoBean.setCofdmOutputInfo(cofdmOutputInfo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void getCmOutStatus(CofdmOutputInfo cofdmOutputInfo)
	{
		try
		{
			int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.10.0");
			cofdmOutputInfo.setStatus(status);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void getQamOutInfo()
	{
		try
		{
			logger.info("get 801QAM info");

			modulationOutputInfoBean.setExternalBoardType(externalBoardType);
			modulationOutputInfoBean.setFunctionSelection(functionSelection);

			QamOutputInfo qamOutputInfo = modulationOutputInfoBean.getQamOutputInfo();
			if (qamOutputInfo == null)
			{
				qamOutputInfo = new QamOutputInfo();				
			}

			int source = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.2.0");
			qamOutputInfo.setSource(source);

			int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.3.0");
			qamOutputInfo.setRfFrequency(rfFrequency);

			int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.4.0");
			qamOutputInfo.setSymbolRate(symbolRate);

			int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.5.0");
			qamOutputInfo.setConstellation(constellation);

			int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.6.0");
			qamOutputInfo.setRfAttenuation(rfAttenuation);

			int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.1.0");
			qamOutputInfo.setModulation(modulation);

			int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.7.0");
			qamOutputInfo.setIqInversion(iqInversion);

			modulationOutputInfoBean.setQamOutputInfo(qamOutputInfo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void fillFilterProgramInfos(int source)
	{
		if (source == 0 || source == 1 || source == 3 || source == 2)
		{
			programDispose4GetIF.fillSpecifyInChnProgramInfos(source,
					inProgramInfos, filterProgramInfos);
			filterInfoBean.setFilterProgramInfos(filterProgramInfos);
		}
	}

	public void getFilterProgramInfos(int channel)
	{
		filterProgramInfos.removeAllElements();

		SIModel si = chnMdlBuilder.initSiInModel(channel);

		programDispose4GetIF.fillProgramInfos(channel, si, filterProgramInfos,"In");

		filterInfoBean.setFilterProgramInfos(filterProgramInfos);
	}

	/**
	 * Converts the builder's rate by integer division by 1000. For example, 38000500 becomes
	 * 38000.
	 */
	protected void getMuxOutValidBitRate()
	{
		int outValidBitRate = chnMdlBuilder.getMuxOutValidBitRate();
		outValidBitRate = outValidBitRate / 1000;
		muxInfoBean.setOutValidBitRate(outValidBitRate);
	}

	/**
	 * Inverse of getPns: each PN becomes a low byte, then value/256. For example, 4660 becomes
	 * 0x34, 0x12. An empty array gives an empty buffer, and null gives null.
	 */
	protected byte[] handlePns(int[] pns)
	{
		if (pns == null)
		{
			return null;
		}

		int count = pns.length;
		byte[] buffer = new byte[count * 2];
		int temp = 0;

		for (int i = 0; i < count; i++)
		{
			buffer[2 * temp] = (byte) (pns[i] & 0xff);
			buffer[2 * temp + 1] = (byte) (pns[i] / 256);
			temp++;
		}

		return buffer;
	}

	private void sendMulticastInfoBy(int ipMode)
	{
		try
		{

			switch (ipMode)
			{
			case 0:
			{
				sendDvbInfo();
			}
				break;
			case 1:
			{
				sendIptvInfo();
			}
				break;

			default:
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}

	private void sendDvbInfo()
	{
		String multicastIp = ipOutDvbInfo.getMulticastIp();
		int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
		String targetMac = ipOutDvbInfo.getTargetMac();

		sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.10.3.0");

		sendIntegerToAgent(multicastUdpPort,
				"1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
		
		sendStringVariableToAgent(targetMac, "1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
	}

	/**
	 * Each channel takes 4 bytes in both MAC buffers. For example, cMaxChannel 3 gives 12-byte
	 * buffers. iptvChannelInfos must hold at least cMaxChannel entries.
	 */
	private void sendIptvInfo()
	{
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		sendIntegerToAgent(cMaxChannel, "1.3.6.1.4.1.1070.3.1.1.104.10.15.0");

		byte[] targetMacHighBuffers = new byte[cMaxChannel * 4];
		byte[] targetMacLowBuffers = new byte[cMaxChannel * 4];
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		
		IptvChannelInfo iptvChnInfo = null;
		byte[] multicastInfos = null;
		int pos = 0;

		for (int i = 0; i < cMaxChannel; i++)
		{
			iptvChnInfo = iptvChannelInfos.elementAt(i);

			multicastInfos = ipInfoHandleIF.getIptvMulticastInfo(iptvChnInfo, outIpInTsId);

			ipInfoHandleIF.fillTargetMacHighAndLow(iptvChnInfo,
					targetMacHighBuffers, targetMacLowBuffers, (pos));
			pos = pos + 4;

			// The channel index is written before that channel's multicast data, matching the read
			// order in getIpOutIptvInfos.
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");

			sendByteArrayToAgent(multicastInfos, "1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
		}
		
		//Send Target Mac High
		sendByteArrayToAgent(targetMacHighBuffers, "1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		//Send Target Mac Low
		sendByteArrayToAgent(targetMacLowBuffers, "1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
	}

	/**
	 * Validates, then sends the switch, bit rate and TS id. Returns the validation message, or
	 * null if a send threw.
	 */
	private String sendMuxOutParameter(int muxSwitch, String outBitRate, String tsId)
	{
		String validateResult = ((ValidatePM4001Values) validatePara)
				.validateMuxOutInfo(tsId, outBitRate);

		if (!"success".equals(validateResult))
		{
			return validateResult;
		}

		int id = -1;
		int bitRate = -1;
		
		try
		{
			sendIntegerToAgent(muxSwitch, "1.3.6.1.4.1.1070.3.1.1.104.17.8.0");

			bitRate = stringToInt(outBitRate);
			chnMdlMultiplexIF.sendMuxOutBitRate(bitRate);

			id = stringToInt(tsId);
			chnMdlMultiplexIF.sendMuxOutTsId(id);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		return validateResult;
	}

	protected void clearInInfos()
	{
		inProgramInfos.removeAllElements();
		chnMdlBuilder.clearSiIns();
	}

	private void clearOutInfos()
	{
		muxOutChnProgramInfos.removeAllElements();
		muxOutTableHeaderInfos.removeAllElements();
		chnMdlBuilder.clearSiOuts();
	}

	protected void clearSiOut(int outChannel)
	{
		chnMdlBuilder.clearSiOut(outChannel);
	}

	public HashMap<String, SIModel> getSiIns()
	{
		return chnMdlBuilder.getChannelModel().getSiIns();
	}

	public SIModel getSiOut(int outChannel)
	{
		return chnMdlBuilder.getChannelModel().getSiOut(String.valueOf(outChannel));
	}

	public void generateSiOUT(int outChannel,
			Vector<ProgramListBean> outProgramInfos, int tsId)
	{
		// Always uses the filter PNs of the first mux output entry, which is channel 1111.
		chnMdlMultiplexIF.getAgentChannelModel().generateSiOut(outChannel,
				outProgramInfos, tsId,
				muxOutChnProgramInfos.get(0).getFilterPns());
	}

	public long getAutoQuery()
	{
		return this.autoQuery;
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF()
	{
		return programDispose4EditIF;
	}

	public ProgramChooseInfoIF getProgramChooseInfoIF()
	{
		return programChooseInfoIF;
	}

	public CaTagDisposeIF getCaTagDisposeIF()
	{
		return caTagDisposeIF;
	}

	public IpOutUni_MultiDisposeIF getIpOutUni_MultiDisposeIF()
	{
		return ipOutUni_MultiDisposeIF;
	}

	public PM4001FilterInfoBean getFilterInfoBean()
	{
		return filterInfoBean;
	}

	public PM4001MuxInfoBean getMuxInfoBean()
	{
		return muxInfoBean;
	}

	public PM4001InputInfoBean getInputInfoBean()
	{
		return inputInfoBean;
	}

	public PM4001OutputInfoBean getOutputInfoBean()
	{
		return outputInfoBean;
	}

	public PM4001IpInfoBean getIpInfoBean()
	{
		return ipInfoBean;
	}

	public PM4001ModulationOutputInfoBean getModulationOutputInfoBean()
	{
		return modulationOutputInfoBean;
	}

	public PM4001SystemInfoBean getSystemInfoBean()
	{
		return systemInfoBean;
	}

	public PM4001CiOutputInfoBean getCiOutputInfoBean()
	{
		return ciOutputInfoBean;
	}

	/**
	 * Re-points the local IP info and the uni/multicast handler at the objects now held by the
	 * bean. Call this after the bean's IP info objects are replaced.
	 */
	public void updateipReference()
	{
		ipOutDvbInfo = ipInfoBean.getIpOutDvbInfo();
		ipOutIptvInfo = ipInfoBean.getIpOutIptvInfo();

		IpOutInfo ipOutInfo = new IpOutInfo();
		ipOutInfo.setDvbInfo(ipOutDvbInfo);
		ipOutInfo.setIptvInfo(ipOutIptvInfo);
		ipOutUni_MultiDisposeIF.setIpOutInfo(ipOutInfo);

	}

	/**
	 * Type 1 rebuilds the NIT of channel 1111 from the bean's text, type 2 rebuilds the NIT other,
	 * and type 3 loads the bean's output sections. Exceptions are swallowed.
	 */
	public void updateSiDataReference(int type)
	{
		try
		{
			if (type == 1)
			{
				chnMdlBuilder.getSiOut(1111).setNita(
						SiGenerator.createNIT(load_si_data(muxInfoBean
								.getNit_Data(), 1)));

			}
			else if (type == 2)
			{
				chnMdlBuilder.getSiOut(1111).setNitoa(
						SiGenerator.createNITO(load_si_data(muxInfoBean
								.getNitOther_Data(), 2)));
			}
			else if (type == 3)
			{
				outputSectionArrays = muxInfoBean.getOutputSectionArrays();

				Vector<MuxOutInfo> muxOutInfos = new Vector<MuxOutInfo>();
				MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
				
				int outChannel = -1;
				Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = muxInfoBean.getMuxOutChnProgramInfos();

				for (MuxOutChnProgramInfo muxOutChnProgramInfo : muxOutChnProgramInfos)
				{
					outChannel = muxOutChnProgramInfo.getOutChannel();
					if (outChannel == 1111)
					{
						muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					}
				}

				muxOutInfos.addElement(muxOutInfo);

				chnMdlBuilder.addLoadOutputSectionToSiOut(outputSectionArrays,
						muxOutInfos);
			}
		}
		catch (Exception e)
		{
			e.getStackTrace();
		}

	}

	/**
	 * Call this after muxInfoBean's program vector is replaced, so that the choose and edit
	 * helpers use the same instance.
	 */
	public void updatemuxReference()
	{
		muxOutChnProgramInfos = muxInfoBean.getMuxOutChnProgramInfos();
		((ProgramChoose) programChooseInfoIF)
				.setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		((ProgramHandle4Edit) programDispose4EditIF)
				.setMuxOutChnProgramInfos(muxOutChnProgramInfos);
	}
	
	public PM4001ChannelInfoBean getBackupSettingInfoBean()
	{
		return backupSettingInfoBean;
	}
	
	/**
	 * 把各自独立的getXXX方法的功能统一起来，依次刷新全部数据
	 */
	protected void refreshAllData()
	{
        // The whole refresh runs on a background thread, so the SNMP reads and the 500 ms sleeps
        // do not block the Swing event thread.
        new Thread(new Runnable()
        {
            public void run()
            {
				refreshInputInfo(PM4001ContentBeanProducer.this.inputType);//刷新的是Input信息
				PM4001ContentBeanProducer.this.sleep(500);
				refreshCiOutInfo();
				PM4001ContentBeanProducer.this.sleep(500);
				refreshOutputInfo();
				PM4001ContentBeanProducer.this.sleep(500);			
				
				// Board type 0 skips IP info.
				if ( PM4001ContentBeanProducer.this.externalBoardType != 0)//板卡类型为0时跳过
				{
					refreshIpInfo(PM4001ContentBeanProducer.this.externalBoardType);
				}
				
				PM4001ContentBeanProducer.this.sleep(500);
				
				// The output mode is read again here, and unlike getModulationOutputInfo, a -1
				// read is passed through unchanged.
				int modeType = PM4001ContentBeanProducer.this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.1.2.0");
				refreshModulationOutInfo(modeType);
				PM4001ContentBeanProducer.this.sleep(500);
				//Get MUX/Backup enable
				
				int enable =PM4001ContentBeanProducer.this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.1.0");
				
				if (enable == 0)
					refreshChannelInfo();
				
				PM4001ContentBeanProducer.this.sleep(500);
				int function = PM4001ContentBeanProducer.this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
				if (function == 1)
				{
					refreshFilterOutInfo();
				}
				else if (function == 2)
				{
					refreshMuxOutInfo(1111,PM4001ContentBeanProducer.this.externalBoardType);
				}
				PM4001ContentBeanProducer.this.sleep(500);
				refreshSystemInfo();
				PM4001ContentBeanProducer.this.sleep(500);
            }
        }).start();
	}
}
