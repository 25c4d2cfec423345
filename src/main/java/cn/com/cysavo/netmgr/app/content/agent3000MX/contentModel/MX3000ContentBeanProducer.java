/*
 * Builds and refreshes the content beans for one multiplexer agent over SNMP. initBeans registers
 * the state, mux and system beans, plus the IP and input beans for device type 2301, at fixed
 * positions in the agent's content model, and the bean getters fetch them back by those positions.
 * The read paths (getData, getDataWithProgress, the refresh methods and the periodic getStatus)
 * query OIDs, parse the returned buffers through DataTransform or the IP output helper and store
 * the results in the beans. The send paths validate input, patch the device buffers cached by
 * earlier reads in place, write them back and only then update the beans. The inherited actionFlag
 * is 1 while a user-driven call runs and 0 otherwise, and getStatus polls only while it is 0;
 * in-program infos must be built before out-program infos because the out side maps its programs
 * against the in list.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutputDataDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MultiplexerContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.DataTransform;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.MX1400OIDs;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.MX3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ValidateMX3000Values;
import cn.com.cysavo.netmgr.app.content.agent3000MX.tsdump.AgentMXChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * Extends MultiplexerContentBeanProducer, which supplies the inherited agent, snmpIF, logger,
 * chnMdlBuilder, actionFlag, defaultQueryPeriod, the validation and program helpers, and the
 * get/send OID helpers used throughout; device types 2222 and 2301 are told apart by switches on
 * getDeviceType in nearly every method.
 */
public class MX3000ContentBeanProducer extends MultiplexerContentBeanProducer{

//	tag dispose
	private CaTagDisposeIF caTagDisposeIF;
//	Ip Ts Out Data dispose
	private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;
//	data transform to/from array
	private DataTransform dataTransform;
		
	@Override
	public void initBeans(AgentDelegate agent) {
		// The channel model builder is created first because ProgramChoose and ProgramHandle4Get
		// below take references from it, and the in/out program loads call it for every channel.
		this.chnMdlBuilder = new AgentMXChnMdlBuilder(this, agent,(SnmpMgrIFImpl)snmpIF);
		int deviceType = getDeviceType();
		AgentContentModel agentContentModel = agent.getContentModel();
		// Beans are added in a fixed order and the getters read them back by position: 0 state, 1
		// mux, 2 system, then for 2301 only 3 IP and 4 input. Adding, removing or reordering a
		// bean here shifts those indices and breaks every getter cast.
		MX3000StateInfoBean stateInfoBean = new MX3000StateInfoBean(this);
		agentContentModel.addBean(stateInfoBean);
		MX3000MuxInfoBean muxInfoBean = new MX3000MuxInfoBean(this);
		agentContentModel.addBean(muxInfoBean);
		MX3000SystemInfoBean systemInfoBean = new MX3000SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		agentContentModel.addBean(systemInfoBean);
		// Device type 2222 and any other type get only the first three beans, so getIpInfoBean
		// returns null for them and there is no bean at index 4 for getInputInfoBean.
		switch( deviceType ){
			case 2301:
			{
				//mx1400 IP info
				MX1400IpInfoBean ipInfoBean = new MX1400IpInfoBean(this);
				agentContentModel.addBean(ipInfoBean);
				//mx1400 input info (index 4, read by Mx3000UiFactory)
				MX1400InputInfoBean inputInfoBean = new MX1400InputInfoBean(this);
				agentContentModel.addBean(inputInfoBean);
				break;
			}
		}
		//init device type
		agentContentModel.initDeviceType(deviceType);
		//validatePara
		validatePara = ValidateMX3000Values.getInstance();
		//programChooseInfoIF
		programChooseInfoIF = new ProgramChoose();
		((ProgramChoose)programChooseInfoIF).setChannelModel(chnMdlBuilder.getChannelModel() );
		//programDispose4EditIF
		programDispose4EditIF = new ProgramHandle4Edit();
		//programDispose4GetIF
		programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get)programDispose4GetIF).setChnMdlBuilder(chnMdlBuilder);
		//caTagDispose
		caTagDisposeIF = new CaTagDispose();
		//dataTransform
		dataTransform = DataTransform.getInstance();
		//IpOutputDataDispose
		switch( deviceType ){
			// Only 2301 gets the IP output helper; see the field comment for what that means for
			// the gigabit methods.
			case 2301:{
				ipOutputDataDisposeIF = IpOutputDataDispose.getInstance();
				break;
			}
		}
	}
	
	@Override
	public void getData() {
		// Loads everything in order: input channel setting, ASI and gigabit status, polling
		// settings, in-program infos, out-program infos, then mux, IP and system values. Most
		// steps catch their own errors; an exception that escapes one skips all the steps after it
		// and is only printed.
		try {
			logger.info( " get data from "+agent );
			
			//input info
			getInputInfo();
			//status info
			getInputStatusInfo();
			//status setting info
			getStatusSettingInfo();
			//mux info
			//init in program info
			initInProgramInfos();
			//init out program info
			initOutProgramInfos();
			// getMuxInfo has to run after initOutProgramInfos, because it reads the single
			// MuxOutInfo for channel 1111 that initMuxOutInfos guarantees and the header that
			// getOutTableHeaderInfosBy creates.
			getMuxInfo();
			//IpInfo
			getIpInfo();
			//system info 
			getSystemInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void getDataWithProgress() {
		// Runs the same loads as getData except getInputInfo, ordered differently and advancing
		// the progress task after each group; the step values passed add up to 10, so changing a
		// group means keeping that total in step with whatever the task expects.
		logger.info( " reload data from "+agent );
		//init In Program Infos
		initInProgramInfos();
		getDataTask.setStep(2);
		//init Out Program Infos
		initOutProgramInfos();
		getDataTask.setStep(2);
		//mux info
		getMuxInfo();
		getDataTask.setStep(1);
		//ip info
		getIpInfo();
		getDataTask.setStep(2);
		//system info
		getSystemInfo();
		getDataTask.setStep(1);
		//status info
		getInputStatusInfo();
		getStatusSettingInfo();
		getDataTask.setStep(2);
	}
	
	/**
	 * Returns 3 when the agent is dead, the validator's nonzero code on bad input, -1 when
	 * anything throws, and otherwise the validator's 0; actionFlag is cleared on every path after
	 * it is set.
	 */
	public int sendStatusSettingInfo(boolean isAutoQueryEnable,
			String autoQueryPeriod) {
		if( agent.getStatus() == AgentDelegate.DEAD ){
			return 3;
		}
		try {
			//update actionFlag
			actionFlag = 1;
			int deviceType = getDeviceType();
			int error = ((ValidateMX3000Values)validatePara).validateStatusSettingInfo( isAutoQueryEnable, autoQueryPeriod );
			if( error != 0 ){
				actionFlag = 0;
				return error;
			}
			MX3000StateInfoBean stateInfoBean = getStateInfoBean();
			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			byte[] statusSettingBuffer = statusSettingInfo.getStatusSettingBuffer();
			int bufferLength = 0;
			if( statusSettingBuffer!=null ){
				bufferLength = statusSettingBuffer.length;
			}
			// Enabled is encoded as 1 and disabled as 2. The period keeps its cached value unless
			// polling is being enabled, in which case the new string is parsed.
			int isPollingEnable = (isAutoQueryEnable)?1:2;
			int pollingPeriod = statusSettingInfo.getPollingPeriod();
			if( isAutoQueryEnable ){
				//自动轮询是
				pollingPeriod = stringToInt(autoQueryPeriod);
			}
			byte[] buffer = null;
			//send data to agent
			switch( deviceType ){
				case 2301:{
					// The buffer cached by getStatusSettingInfo is overwritten in place: 2 bytes
					// of enable flag at offset 0, then 2 bytes of period at offset 2 only when
					// enabling, matching the two 2-entry reads there. Bytes not written keep the
					// device's earlier values. With a missing or empty buffer nothing is sent, yet
					// the bean and polling timer below are still updated.
					if( bufferLength>0 ){
						int index = 0;
						buffer = dataTransform.intToByteArray4Reverse( isPollingEnable, 2 );
						System.arraycopy( buffer, 0, statusSettingBuffer, index, buffer.length );
						index += buffer.length;
						if(isAutoQueryEnable){
							buffer = dataTransform.intToByteArray4Reverse( pollingPeriod, 2 );
							System.arraycopy( buffer, 0, statusSettingBuffer, index, buffer.length );
							index += buffer.length;
						}
						sendByteArrayToAgent( statusSettingBuffer, "1.3.6.1.4.1.1070.3.1.1.111.1.2.1.0" );
					}
					break;
				}
			}
			//更新常用数据
			statusSettingInfo.setStatusSettingBuffer( statusSettingBuffer );
			statusSettingInfo.setPollingEnable(isPollingEnable);
			statusSettingInfo.setPollingPeriod(pollingPeriod);
			//更新自动轮询
			if( isAutoQueryEnable ){
				// Long.parseLong reads the same string that stringToInt parsed above; polling is
				// restarted with the new period when enabled and stopped otherwise.
				setAutoQueryPeriod( Long.parseLong(autoQueryPeriod) );
			}else{
				stopAutoQuery();
			}
			actionFlag = 0;
			return error;
		}catch( Exception e){
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * Returns 3 when dead, the validator code for a bad tsId or bit rate, -1 when parsing or a
	 * send inside the try throws, and otherwise 0.
	 */
	public int sendMuxInfo(int selectedMuxOutChannel, String tsId,
			int packageLength, String outTotalBitRate, boolean isInsertSTD,
			boolean isInsertNIT, boolean isRemoveCA, boolean isInsertEIT) {
		if( agent.getStatus() == AgentDelegate.DEAD ){
			return 3;
		}
		//update action flag
		actionFlag = 1;
		int deviceType = getDeviceType();
		//validate Values
		int error = ((ValidateMX3000Values)validatePara).validateMuxInfo( deviceType, tsId, outTotalBitRate );
		if( error != 0){
			actionFlag = 0;
			return error;
		}
		MX3000MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// selectedMuxOutChannel picks the entry from the bean's out list; initMuxOutInfos keeps
		// exactly one entry, for channel 1111.
		MuxOutInfo muxOutInfo = getMuxOutInfoBy( muxOutInfos, selectedMuxOutChannel );
		//muxOutChnProgramInfo
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		//muxOutTableHeaderInfo
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		byte[] buffer = null;
		//muxItemStansBuffer
		byte[] muxItemStansBuffer = muxOutInfo.getMuxItemsStatusBuffer();
		int bufferLength = 0;
		if( muxItemStansBuffer != null ){
			bufferLength = muxItemStansBuffer.length;
		}
		//ins sdt
		int isInsertSTDInt = isInsertSTD?1:2;
		//ins nit
		int isInsertNITInt = isInsertNIT?1:2;
		//remove ca
		int isRemoveCAInt = 0;
		//ins eit
		int isInsertEITInt = 0;
		// Device 2222 encodes remove CA as 0 for true and 1 for false, while 2301 uses 1 and 2
		// like its other flags; EIT stays 0 for 2222 because it has no such field.
		switch( deviceType ){
			case 2222:{
				isRemoveCAInt = isRemoveCA?0:1;
				break;
			}
			case 2301:{
				isRemoveCAInt = isRemoveCA?1:2;
				isInsertEITInt = isInsertEIT?1:2;
				// The four one-byte flags go to offsets 0 to 3 in the order EIT, remove CA, SDT,
				// NIT, the same order getMuxInfo reads them. For example EIT on, CA kept, SDT on,
				// NIT off gives bytes 1, 2, 1, 2. A missing or empty cached buffer is left alone.
				if( bufferLength>0 ){
					int index = 0;
					buffer = dataTransform.intToByteArray4Reverse( isInsertEITInt, 1 );
					System.arraycopy( buffer, 0, muxItemStansBuffer, index, buffer.length );
					index += buffer.length;
					buffer = dataTransform.intToByteArray4Reverse( isRemoveCAInt, 1 );
					System.arraycopy( buffer, 0, muxItemStansBuffer, index, buffer.length );
					index += buffer.length;
					buffer = dataTransform.intToByteArray4Reverse( isInsertSTDInt, 1 );
					System.arraycopy( buffer, 0, muxItemStansBuffer, index, buffer.length );
					index += buffer.length;
					buffer = dataTransform.intToByteArray4Reverse( isInsertNITInt, 1 );
					System.arraycopy( buffer, 0, muxItemStansBuffer, index, buffer.length );
					index += buffer.length;
				}
				break;
			}
		}
		// The bean flags are changed before the strings are parsed, so a later parse failure
		// returns -1 with these new flag values already in the bean.
		muxOutInfo.setRemoveCA(isRemoveCAInt);
		muxOutTableHeaderInfo.setInsertSDT(isInsertSTDInt);
		muxOutTableHeaderInfo.setInsertNIT(isInsertNITInt);
		switch( deviceType ){
			case 2301:{
				muxOutTableHeaderInfo.setInsertEIT(isInsertEITInt);
				muxOutInfo.setMuxItemsStatusBuffer(muxItemStansBuffer);
				break;
			}
		}

		//update tsId
		int tsIdInt = -1;
		//update outTotalBitRate
		int outTotalBitRateInt = -1;
		try{
			// If stringToInt throws on either string, the catch returns -1 before startMultiplex
			// runs and before any value reaches the agent.
			tsIdInt = stringToInt(tsId);
			outTotalBitRateInt = stringToInt(outTotalBitRate);

			// The local multiplex model is rebuilt with the new header before any OID is written;
			// startMultiplex takes the boolean flags, not their encoded ints.
			muxOutTableHeaderInfo.setTsId(tsIdInt);
			//chnMdlMultiplexIF
			ChnMdlMultiplexIF chnMdlMultiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
			//startMux and update sdt and nit
			chnMdlMultiplexIF.startMultiplex( selectedMuxOutChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, isRemoveCA, isInsertNIT, isInsertSTD );
			//send data to agent
			switch( deviceType ){
				case 2222:{
					//remove ca
					sendIntegerToAgent( isRemoveCAInt, "1.3.6.1.4.1.1070.3.1.1.101.2.3.0" );
					//tsId
					sendIntegerToAgent( tsIdInt, "1.3.6.1.4.1.1070.3.2.1.3.0" );
					//packageLength
					sendIntegerToAgent( packageLength, "1.3.6.1.4.1.1070.3.2.1.2.0" );
					//outTotalBitRate
					sendIntegerToAgent( outTotalBitRateInt, "1.3.6.1.4.1.1070.3.2.1.1.0" );
					break;
				}
				case 2301:{
					//tsId
					sendIntegerToAgent( tsIdInt, "1.3.6.1.4.1.1070.3.1.1.111.2.1.0" );
					//originalNetworkId
					int originalNetworkId = muxOutTableHeaderInfo.getOriginalNetworkId();
					// For 2301 the original network id is sent unchanged from the header bean; it
					// is not a parameter of this method.
					sendIntegerToAgent( originalNetworkId, "1.3.6.1.4.1.1070.3.1.1.111.2.2.0" );
					//outTotalBitRate
					sendIntegerToAgent( outTotalBitRateInt, "1.3.6.1.4.1.1070.3.1.1.111.2.3.0" );
					//stansBuffer
					if( bufferLength>0 ){
						// The flag buffer is sent only when getMuxInfo had filled it, so an empty
						// cache means the flag changes stay local.
						sendByteArrayToAgent( muxItemStansBuffer, "1.3.6.1.4.1.1070.3.1.1.111.2.5.0" );
					}
					//send packageLength
					sendIntegerToAgent( packageLength, "1.3.6.1.4.1.1070.3.1.1.111.2.7.0" );
					break;
				}
			}
		}catch( Exception e){
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		//change mode
		switch( deviceType ){
			// The change-mode write with 4369, sent as given, comes after every other write; it
			// sits outside the try and is reached only when all earlier writes returned without
			// throwing.
			case 2222:{
				sendIntegerToAgent( 4369, "1.3.6.1.4.1.1070.3.1.1.101.2.1.0" );
				break;
			}
			case 2301:{
				sendIntegerToAgent( 4369, "1.3.6.1.4.1.1070.3.1.1.111.2.6.0" );
				break;
			}
		}
		//update packageLength
		muxOutInfo.setPackageLength(packageLength);
		//update outTotalBitRate
		muxOutInfo.setOutTotalBitRate(outTotalBitRateInt);
		// Package length and total bit rate reach the bean only after the sends and mode change,
		// unlike the flags above.
		actionFlag = 0;
		return error;
	}

	/**
	 * Returns 3 when dead, -1 when either cached parameter buffer is missing or empty, the
	 * validator code on bad input, and otherwise 0. Those buffers are only read while the local
	 * interface reports up status 1, so a link that was never up makes this return -1.
	 */
	public int sendGigabitIpInfo(String localStreamIp,
			String localStreamSubnetMask, String localStreamGateway,
			String localGatewayMac, int ipOutSwitch, int ipOutProtocol,
			int ipOutTsPktsPerUdp, String ipOutTtl, int ipOutTypeOfService,
			String ipOutUniMulticastIp, String ipOutUniMulticastUdpPort,
			int ipOutProMpegFecSwitch, String ipOutColumnFecUdpPort,
			String ipOutRowFecUdpPort, int ipOutProMpegFecMode,
			int ipOutFecAlignment) {
		if( agent.getStatus() == AgentDelegate.DEAD ){
			//status unknown
			return 3;
		}
		MX1400IpInfoBean ipInfoBean = getIpInfoBean();
		GigabitInfo gigabitInfo = ipInfoBean.getGigabitInfo();
		GigabitLocalSettingInfo gigabitLocalInfo = gigabitInfo.getLocalSettingInfo();
		GigabitIpOutInfo gigabitIpOutInfo = gigabitInfo.getGigabitIpOutInfo();
		//get GigabitLocalSettingParameter
		GigabitLocalSettingParameter localSettingInfo = gigabitLocalInfo.getGigabitLocalSettingParameter();
		//get GigabitIpOutParameter
		GigabitIpOutParameter ipOutSettingInfo = gigabitIpOutInfo.getIpOutParameter();
		byte[] localSettingBuffer = localSettingInfo.getGigabitLocalParametersBuffer();
		byte[] ipOutSettingBuffer = ipOutSettingInfo.getGigabitIpOutParametersBuffer();
		byte[] buffer = null;
		// Both buffers come from getGigabitLocalParameterInfo and getGigabitIpOutSettingInfo and
		// are edited in place, so any field not written below keeps the value the device last
		// reported.
		if(localSettingBuffer==null || ipOutSettingBuffer==null){
			return -1;
		}
		int localSettingBufferLength = localSettingBuffer.length;
		int ipOutSettingBufferLength = ipOutSettingBuffer.length;
		if( localSettingBufferLength==0 || ipOutSettingBufferLength==0 ){
			return -1;
		}
		//validateValues
		int error = ((ValidateMX3000Values)validatePara).validateGigabitIpInfo(ipOutSwitch, ipOutProtocol, ipOutTtl, ipOutUniMulticastUdpPort, ipOutProMpegFecSwitch, ipOutColumnFecUdpPort, ipOutRowFecUdpPort);
		if( error != 0){
			return error;
		}
		//ready do send data
		actionFlag = 1;
		// Local fields are written in the order getGigabitLocalParameterInfo reads them: stream
		// IP, subnet mask, local MAC, gateway IP, gateway MAC.
		int index = 0;
		//fill local setting buffer
		//1.localStreamIp
		buffer = ipOutputDataDisposeIF.getIpToByte( localStreamIp );
		System.arraycopy( buffer, 0, localSettingBuffer, index, buffer.length );
		index += buffer.length;
		//2.localStreamSubnetMask
		buffer = ipOutputDataDisposeIF.getIpToByte( localStreamSubnetMask );
		System.arraycopy( buffer, 0, localSettingBuffer, index, buffer.length );
		index += buffer.length;
		//3.skip mac address
		int skipMacAddress = 8;
		index += skipMacAddress;
		//4.localStreamGateway
		buffer = ipOutputDataDisposeIF.getIpToByte( localStreamGateway );
		System.arraycopy( buffer, 0, localSettingBuffer, index, buffer.length );
		index += buffer.length;
		//5.localGatewayMac
		buffer = ipOutputDataDisposeIF.getMacToByte( localGatewayMac );
		System.arraycopy( buffer, 0, localSettingBuffer, index, buffer.length );
		index += buffer.length;
		//fill ipOutSettingBuffer
		index = 0;
		//1.ipOutSwitch
		buffer = ipOutputDataDisposeIF.getIntToFourByte( ipOutSwitch );
		System.arraycopy( buffer, 0, ipOutSettingBuffer, index, buffer.length );
		index += buffer.length;
		// Later blocks are written only when the switch is 1, and within that only when protocol
		// is 1 and then the FEC switch is 1; each branch that stops early steps over the blocks it
		// leaves untouched.
		if( ipOutSwitch == 1 ){
			//2.ipOutProtocol
			buffer = ipOutputDataDisposeIF.getIntToFourByte( ipOutProtocol );
			System.arraycopy( buffer, 0, ipOutSettingBuffer, index, buffer.length );
			index += buffer.length;
			//3.ipOutTsPktsPerUdp
			buffer = ipOutputDataDisposeIF.getIntToFourByte( ipOutTsPktsPerUdp );
			System.arraycopy( buffer, 0, ipOutSettingBuffer, index, buffer.length );
			index += buffer.length;
			//4.ipOutTtl
			int ipOutTtlInt = stringToInt(ipOutTtl);
			buffer = ipOutputDataDisposeIF.getIntToFourByte( ipOutTtlInt );
			System.arraycopy( buffer, 0, ipOutSettingBuffer, index, buffer.length );
			index += buffer.length;
			//5.ipOutTypeOfService
			buffer = ipOutputDataDisposeIF.getIntToFourByte( ipOutTypeOfService );
			System.arraycopy( buffer, 0, ipOutSettingBuffer, index, buffer.length );
			index += buffer.length;
			//6.ipOutUniMulticastIp
			buffer = ipOutputDataDisposeIF.getIpToByte( ipOutUniMulticastIp );
			System.arraycopy( buffer, 0, ipOutSettingBuffer, index, buffer.length );
			index += buffer.length;
			//7.ipOutUniMulticastUdpPort
			int ipOutUniMulticastUdpPortInt = stringToInt(ipOutUniMulticastUdpPort);
			buffer = ipOutputDataDisposeIF.getIntToFourByte( ipOutUniMulticastUdpPortInt );
			System.arraycopy( buffer, 0, ipOutSettingBuffer, index, buffer.length );
			index += buffer.length;
			if( ipOutProtocol == 1 ){
				//8.ipOutProMpegFecSwitch
				buffer = ipOutputDataDisposeIF.getIntToFourByte( ipOutProMpegFecSwitch );
				System.arraycopy( buffer, 0, ipOutSettingBuffer, index, buffer.length );
				index += buffer.length;
				if( ipOutProMpegFecSwitch == 1 ){
					//9.ipOutColumnFecUdpPort
					int ipOutColumnFecUdpPortInt = stringToInt(ipOutColumnFecUdpPort);
					buffer = ipOutputDataDisposeIF.getIntToFourByte( ipOutColumnFecUdpPortInt );
					System.arraycopy( buffer, 0, ipOutSettingBuffer, index, buffer.length );
					index += buffer.length;
					//10.ipOutRowFecUdpPort
					int ipOutRowFecUdpPortInt = stringToInt(ipOutRowFecUdpPort);
					buffer = ipOutputDataDisposeIF.getIntToFourByte( ipOutRowFecUdpPortInt );
					System.arraycopy( buffer, 0, ipOutSettingBuffer, index, buffer.length );
					index += buffer.length;
					//11.ipOutProMpegFecMode
					buffer = ipOutputDataDisposeIF.getIntToFourByte( ipOutProMpegFecMode );
					System.arraycopy( buffer, 0, ipOutSettingBuffer, index, buffer.length );
					index += buffer.length;
					//12.ipOutFecAlignment
					buffer = ipOutputDataDisposeIF.getIntToFourByte( ipOutFecAlignment );
					System.arraycopy( buffer, 0, ipOutSettingBuffer, index, buffer.length );
					index += buffer.length;
				}else{
					// FEC off: the four FEC blocks (column port, row port, mode, alignment) are
					// stepped over, 4 × 4 = 16 bytes, keeping their old values.
					int skipByte = 16;
					index += skipByte;
				}
			}else{
				// Protocol other than 1: the FEC switch plus those four blocks are stepped over, 5
				// × 4 = 20 bytes.
				int skipByte = 20;
				index += skipByte;
			}
		}else{
			// Switch off: all eleven blocks after the switch are stepped over, 11 × 4 = 44 bytes.
			// index is not read after the skips, so they only keep the offsets in line with the
			// layout.
			int skipByte = 44;
			index += skipByte;
		}
		// Both whole buffers are written, then the change-mode OID gets 1111 as the code gives it;
		// the bean is updated only after all three writes.
		sendByteArrayToAgent( localSettingBuffer, "1.3.6.1.4.1.1070.3.1.1.111.3.4.0" );
		sendByteArrayToAgent( ipOutSettingBuffer, "1.3.6.1.4.1.1070.3.1.1.111.3.5.0" );
		//change mode
		sendIntegerToAgent( 1111, "1.3.6.1.4.1.1070.3.1.1.111.3.7.0" );
		
		//update beans reference
		localSettingInfo.setIPAddress(localStreamIp);
		// The bean is updated with the same nesting of conditions as the buffer, so fields skipped
		// above also keep their previous bean values.
		localSettingInfo.setSubnetMask(localStreamSubnetMask);
		localSettingInfo.setGatewayIPAddress(localStreamGateway);
		localSettingInfo.setGatewayMACAddress(localGatewayMac);
		localSettingInfo.setGigabitLocalParametersBuffer(localSettingBuffer);
		ipOutSettingInfo.setIpOutswitch(ipOutSwitch);
		if( ipOutSwitch == 1 ){
			ipOutSettingInfo.setProtocol(ipOutProtocol);
			ipOutSettingInfo.setTs_Pkts_Per_UDP(ipOutTsPktsPerUdp);
			int ipOutTtlInt = stringToInt(ipOutTtl);
			ipOutSettingInfo.setTtl(ipOutTtlInt);
			ipOutSettingInfo.setType_Of_Service(ipOutTypeOfService);
			ipOutSettingInfo.setUni_Multi_Address(ipOutUniMulticastIp);
			int ipOutUniMulticastUdpPortInt = stringToInt(ipOutUniMulticastUdpPort);
			ipOutSettingInfo.setUni_Multi_UDP_Port(ipOutUniMulticastUdpPortInt);
			if( ipOutProtocol == 1 ){
				ipOutSettingInfo.setPrompeg_FEC_Switch(ipOutProMpegFecSwitch);
				if( ipOutProMpegFecSwitch == 1 ){
					int ipOutColumnFecUdpPortInt = stringToInt(ipOutColumnFecUdpPort);
					ipOutSettingInfo.setColumn_FEC_UDP_Port(ipOutColumnFecUdpPortInt);
					int ipOutRowFecUdpPortInt = stringToInt(ipOutRowFecUdpPort);
					ipOutSettingInfo.setRow_FEC_UDP_Port(ipOutRowFecUdpPortInt);
					ipOutSettingInfo.setPromprg_FEC_Mode(ipOutProMpegFecMode);
					ipOutSettingInfo.setFec_Alignment(ipOutFecAlignment);
				}
			}
		}
		// actionFlag is set only after validation passes, so the early returns above never leave
		// it at 1.
		actionFlag = 0;
		return error;
	}

	
	/**
	 * Returns the validator's "success" string when done, its message on bad input, "device dead"
	 * when the agent is dead and null when a send throws. The bean update and property change
	 * event happen only on success.
	 */
	public String sendSystemInfo(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		if( agent.getStatus() == AgentDelegate.DEAD ){
			return "device dead";
		}
		actionFlag = 1;
		//validateValues
		String error = ((ValidateMX3000Values)validatePara).validateSystemInfo(unitName);
		if( ! ("success").equals(error) ){
			actionFlag = 0;
			return error;
		}
		MX3000SystemInfoBean systemInfoBean = getSystemInfoBean();
		try{
			byte[] unitNameBuffer = null;
			if( unitName != null ){
				// Trailing spaces are trimmed before packing. process combines the name, the fixed
				// "0000" string and the bean's current serial number into the single buffer that
				// getSystemInfo later splits into a 24-byte name and the serial after 4 skipped
				// bytes.
				unitName = trimStringTrailingSpace( unitName );
				String productionDate = "0000";
				String serialNumber = systemInfoBean.getSerialNumber();
				unitNameBuffer = process(unitName, productionDate, serialNumber);
				// A null unitName skips the name write entirely; the four address writes below
				// still run, with the device IP last.
				sendByteArrayToAgent( unitNameBuffer, "1.3.6.1.4.1.1070.3.1.1.1.0" );
			}
			//subnet mask
			sendIPVariableToAgent( subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0" );
			//gateway
			sendIPVariableToAgent( gateway, "1.3.6.1.4.1.1070.3.1.1.6.0" );
			//trap ip
			sendIPVariableToAgent( trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0" );
			//device ip
			sendIPVariableToAgent( deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0" );
		}catch( Exception e){
			e.printStackTrace();
			actionFlag = 0;
			return null;
		}
		//update variables
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		//fire property change
		fireAgentPropertyChanged(systemInfoBean);
		actionFlag = 0;
		return error;
	}
	
	/**
	 * Rereads ASI and gigabit status and the polling settings on demand; returns 3 when dead and 0
	 * otherwise.
	 */
	public int getStatusInfoManually() {
		if( agent.getStatus() == AgentDelegate.DEAD ){
			return 3;
		}
		actionFlag = 1;
		getInputStatusInfo();
		//status setting info
		getStatusSettingInfo();
		actionFlag = 0;
		return 0;
	}
	
	/**
	 * Reloads the in-program infos, then rebuilds only the given out channel. The finally block
	 * clears actionFlag even when a step throws, and that exception then reaches the caller.
	 */
	public int refreshMuxInfo(int channel) {
		if( agent.getStatus() == AgentDelegate.DEAD ){
			return 3;
		}
		actionFlag = 1;
		// Order matters: the in list is refreshed first and the channel's SI out cleared before
		// filters and out programs are fetched, because disposeOutProgramInfosBy maps the out
		// programs against the fresh in list and filter tables.
		try {
			//initIn program info
			initInProgramInfos();
			//clearOutInfosBy
			clearSiOut(channel);
			//getFilterAndOutProgramInfosBy
			getFilterAndOutProgramInfosBy(channel);
			//disposeOutProgramInfos
			disposeOutProgramInfosBy(channel);
			//get mux info
			getMuxInfo();
			//update reference
			setDataToMuxInfo();
		} finally {
			actionFlag = 0;
		}
		return 0;
	}
	
	/**
	 * Returns 3 when dead, else rereads status and parameters through getGigabitIpInfo, which
	 * needs the 2301 IP bean and helper.
	 */
	public int refreshGigabitIpInfo() {
		if( agent.getStatus() == AgentDelegate.DEAD ){
			return 3;
		}
		actionFlag = 1;
		getGigabitIpInfo();
		actionFlag = 0;
		return 0;
	}
	
	/**
	 * Returns 3 when dead, else rereads all system fields; getSystemInfo catches its own errors,
	 * so this returns 0 even when a read failed.
	 */
	public int refreshSystemInfo() {
		if( agent.getStatus() == AgentDelegate.DEAD ){
			return 3;
		}
		actionFlag = 1;
		getSystemInfo();
		actionFlag = 0;
		return 0;
	}

	/**
	 * Periodic poll. While the agent is alive and idle, it rereads input status and the valid
	 * output bit rate of channel 1111, holding actionFlag meanwhile; while it is dead it replaces
	 * the ASI states with eight zeroed entries; in every case it sleeps 2000 ms before returning.
	 */
	@Override
	protected void getStatus() {
		if( agent.getStatus()==AgentDelegate.ALIVE ){
			// actionFlag 0 means no send or refresh is running; otherwise this round is skipped so
			// its SNMP reads do not interleave with the select-then-read sequences of a user
			// action.
			if( actionFlag == 0 ){
				logger.info("getStatus");
				actionFlag = 1;
				getInputStatusInfo();
				//mux info
				MX3000MuxInfoBean muxInfoBean = getMuxInfoBean();
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy( muxOutInfos, 1111 );
				getOutValidBitRate( muxOutInfo );
				actionFlag = 0;
			}
		}else if( agent.getStatus()==AgentDelegate.DEAD ){
			//device don't care in status
			MX3000StateInfoBean stateInfoBean = getStateInfoBean();
			//asi state
			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
			if( asiInStateInfos == null ){
				asiInStateInfos = new Vector<AsiInStateInfo>();
			}else{
				//removeAllElements
				asiInStateInfos.removeAllElements();
			}
			//every indexs set 0
			for( int i=0; i<8; ++i ){
				// Channels 0 to 7 with lock, valid and total bit rate all 0, so every input reads
				// as unlocked while the device is unreachable.
				AsiInStateInfo asiInStateInfo = new AsiInStateInfo();
				asiInStateInfo.setChannel(i);
				asiInStateInfo.setLock(0);
				asiInStateInfo.setValidBitRate(0);
				asiInStateInfo.setTotalBitRate(0);
				asiInStateInfos.addElement(asiInStateInfo);
			}
			asiInStateInfos.trimToSize();
			stateInfoBean.setAsiInStateInfos(asiInStateInfos);
		}
		sleep(2000);
	}
	
	/**
	 * get input status info from agent
	 */
	private void getInputStatusInfo(){
		//get asi input state
		getAsiInputState();
		// ASI status is read for every device type; only 2301 has the gigabit interface, so only
		// it reads gigabit status.
		int deviceType = getDeviceType();
		switch( deviceType ){
			case 2301:{
				//gigabit interface info
				int externalBoardType = -1;
				//get gigabit ip status info
				getGigabitIpStatusInfo();
				break;
			}
		}
	}
	
	/**
	 * get asi input status info
	 */
	private void getAsiInputState(){
		// An exception stops the channel loop and is only printed; entries already updated in the
		// vector keep their new values.
		try{
			//get mx3000 status info bean
			MX3000StateInfoBean stateInfoBean = getStateInfoBean();
			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
			byte[] buffer = null;
			int asiValidBitRate = 0;
			int asiTotalBitRate = 0;
			
			// A missing list is replaced by a new one, which is stored into the bean at the end.
			if( asiInStateInfos == null ){
				asiInStateInfos = new Vector<AsiInStateInfo>();
			}
			//8 asi input channels
			if( asiInStateInfos.size() != 8 ){
				//removeAllElements
				asiInStateInfos.removeAllElements();
				// Any size other than 8 rebuilds the list as eight entries for channels 0 to 7, so
				// the loop below can treat the position as the channel number.
				for( int i=0; i<8; ++i ){
					AsiInStateInfo asiInStateInfo = new AsiInStateInfo();
					asiInStateInfo.setChannel(i);
					asiInStateInfos.addElement(asiInStateInfo);
				}
				asiInStateInfos.trimToSize();
			}
			int deviceType = getDeviceType();
			for( int i=0; i<asiInStateInfos.size(); ++i ){
				AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(i);
				switch( deviceType ){
					case 2222:{
						// Device 2222: the channel number is written to a selector OID first, then
						// the two rate OIDs return values for that channel; the write must come
						// before the reads.
						sendIntegerToAgent( i, "1.3.6.1.4.1.1070.3.1.1.101.1.1.0" );
						//valid bit rate
						asiValidBitRate = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.101.1.2.0" );
						//total bit rate
						asiTotalBitRate = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.101.1.3.0" );
						break;
					}
					case 2301:{
						// Device 2301 uses the same select-then-read pattern but returns one
						// buffer: entries 0 to 3 form the valid rate and 4 to 7 the total rate.
						sendIntegerToAgent( i, "1.3.6.1.4.1.1070.3.1.1.111.1.1.1.0" );
						buffer = getByteArrayParameterBy( "1.3.6.1.4.1.1070.3.1.1.111.1.1.2.0" );
						int[] intsBuffer = dataTransform.byteArrayToIntArray( buffer );
						int bufferLength = intsBuffer.length;
						if( bufferLength>0 ){
							int index = 0;
							int len = 4;
							asiValidBitRate = dataTransform.getIntFromIntArray( index, len, intsBuffer );
							index += len;
							asiTotalBitRate = dataTransform.getIntFromIntArray( index, len, intsBuffer );
							index += len;
						}
						break;
					}
					default:
					{
						break;
					}
				}
				//value check
				if( asiValidBitRate<200 || asiTotalBitRate<200 || (asiValidBitRate>asiTotalBitRate) ){
					// An input counts as unlocked when either rate is below 200 or the valid rate
					// exceeds the total, e.g. valid 150 with total 1000 gives lock 0 and leaves
					// the stored rates untouched; valid 800 with total 1000 gives lock 1 and
					// stores both.
					asiInStateInfo.setLock(0);
				}else{
					//lock
					asiInStateInfo.setLock(1);
					asiInStateInfo.setValidBitRate(asiValidBitRate);
					asiInStateInfo.setTotalBitRate(asiTotalBitRate);
				}
			}
			//update
			stateInfoBean.setAsiInStateInfos(asiInStateInfos);
		}catch( Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * get status setting info
	 */
	private void getStatusSettingInfo(){
		// Fills polling enable and period in the state bean and also overwrites the inherited
		// defaultQueryPeriod with the resulting period, so later fallbacks reuse the last period
		// found.
		int deviceType = getDeviceType();
		MX3000StateInfoBean stateInfoBean = getStateInfoBean();
		StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
		if( statusSettingInfo == null ){
			statusSettingInfo = new StatusSettingInfo();
		}
		
		int isEnable = 0;
		int period = 0;
		try{
			byte[] buffer = null;
			switch( deviceType ){
				// Device 2222 reads no setting OID here: enable comes from the bean, with -1
				// turned into 1, and the period from defaultQueryPeriod.
				case 2222:{
					//autoQueryEnable
					isEnable = statusSettingInfo.getPollingEnable();
					if( isEnable == -1  ){
						isEnable = 1;
					}
					//autoQueryPeriod
					period = ((Long)defaultQueryPeriod).intValue();
					break;
				}
				case 2301:{
					// The raw buffer is kept in the bean so sendStatusSettingInfo can patch and
					// resend it.
					buffer = getByteArrayParameterBy( "1.3.6.1.4.1.1070.3.1.1.111.1.2.1.0" );
					//update statusSettingInfo
					statusSettingInfo.setStatusSettingBuffer(buffer);
					int[] intsBuffer = dataTransform.byteArrayToIntArray( buffer );
					int bufferLength = intsBuffer.length;
					if( bufferLength > 0 ){
						// Entries 0 and 1 give the enable flag and 2 and 3 the period; a 0 enable
						// becomes 1 and a 0 period becomes defaultQueryPeriod, e.g. entries
						// 0,0,0,0 give enabled with the default period.
						int index = 0;
						int len = 2;
						isEnable = dataTransform.getIntFromIntArray( index, len, intsBuffer );
						if( isEnable == 0 ){
							isEnable = 1;
						}
						index += len;
						period = dataTransform.getIntFromIntArray( index, len, intsBuffer );
						if( period == 0 ){
							period = ((Long)defaultQueryPeriod).intValue();
						}
						index += len;
					}else{
						//autoQueryEnable
						isEnable = statusSettingInfo.getPollingEnable();
						if( isEnable == -1  ){
							isEnable = 1;
						}
						//autoQueryPeriod
						period = ((Long)defaultQueryPeriod).intValue();
					}
					break;
				}
			}
		}catch( Exception e ){
			e.printStackTrace();
			// Any failure falls back to enabled with the default period, and the values are still
			// written to the bean below.
			isEnable = 1;
			//autoQueryPeriod
			period = ((Long)defaultQueryPeriod).intValue();
		}
		statusSettingInfo.setPollingEnable(isEnable);
		statusSettingInfo.setPollingPeriod(period);
		// Converts period to long for the shared field, which the next call then uses as its
		// default.
		defaultQueryPeriod = (new Integer(period)).longValue(); 
		//update statusSettingInfo
		stateInfoBean.setStatusSettingInfo( statusSettingInfo );
	}
	
	/**
	 * init in program infos
	 */
	private void initInProgramInfos(){
		// Rebuilds the program list and table headers of the 8 input channels from scratch: the in
		// vector is emptied in place, or created when missing, refilled and set back on the mux
		// bean.
		clearInInfos();//clear in infos
		MX3000MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<TSTableheaderInfo> tsTableHeaderInfos = new Vector<TSTableheaderInfo>();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
		if( inProgramInfos == null ){
			inProgramInfos = new Vector<ProgramListBean>();
		}else{
			inProgramInfos.removeAllElements();
		}
		SIModel si = null;
		TSTableheaderInfo tsTableHeaderInfo = null;
		// For each channel 0 to 7 the SI model is built, its programs appended with flag "In", and
		// a header added only when a model exists, so header positions stop matching channel
		// numbers once a channel has no model.
		for( int channel=0; channel<8; ++channel ){
			//init si model
			si = chnMdlBuilder.initSiInModel( channel );
			//add program info to memory
			programDispose4GetIF.fillProgramInfos( channel, si, inProgramInfos, "In" );
			//get tsTableHeaderInfo
			tsTableHeaderInfo = getTSTableHeaderInfo( si, channel );
			if( tsTableHeaderInfo != null ){
				tsTableHeaderInfos.addElement( tsTableHeaderInfo );
			}
		}
		logger.info(new StringBuilder("In ProgramInfos's size = ").append(inProgramInfos.size()).toString());
		tsTableHeaderInfos.trimToSize();
		inProgramInfos.trimToSize();
		muxInfoBean.setInfo( tsTableHeaderInfos );
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}
	
	/**
	 * get TSTableheaderInfo
	 * @param si
	 * @param channel
	 * @return TSTableheaderInfo
	 */
	private TSTableheaderInfo getTSTableHeaderInfo( SIModel si, int channel ){
		// Takes the TS id from the model's PAT and the original network id from its SDT, labelled
		// with the mapped channel name; a null model gives null.
		if( si != null ){
			String channelStr = MX3000ChannelMapping.getChannelName( channel );
			TSTableheaderInfo tsTableHeaderInfo = new TSTableheaderInfo( si.getPata().getTransport_stream_id(), si.getSdta().getOriginal_network_id(), channelStr );
			return tsTableHeaderInfo;
		}
		return null;
	}
	
	/**
	 * init siOut, then get mux out infos from agent
	 */
	private void initOutProgramInfos() {
		// Order matters: the single out entry must exist before filters and programs are fetched,
		// disposing needs both the filter tables and the in programs, and ProgramChoose and
		// ProgramHandle4Edit get the new references only afterwards.
		clearSiOuts();
		initMuxOutInfos();//initMuxOutInfos
		getFilterAndOutProgramInfos();//getFilterAndOutProgramInfos
		disposeOutProgramInfos();//disposeOutProgramInfos
		updateReference4Mux();//updateReference4Mux
		setDataToMuxInfo();
	}
	/**
	 * get mux info
	 */
	private void getMuxInfo(){
		// Reads the mux settings of out channel 1111 into its MuxOutInfo and header; an exception
		// is printed and leaves the beans partly updated.
		try{
			int deviceType = getDeviceType();
			MX3000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy( muxOutInfos, 1111 );
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			int tsId = 0;
			int originalNetworkId = 0;
			int outTotalBitRate = 0;
			int isRemoveCA = 0;
			int isInsertNIT = 0;
			int isInsertSDT = 0;
			int isInsertEIT = 0;
			int packetSize = 0;
			
			switch( deviceType ){
				case 2222:{
					//ts_id
					tsId = getIntParameterBy( "1.3.6.1.4.1.1070.3.2.1.3.0" );
					// Only the low 16 bits of the TS id are kept, e.g. a reading of -1 becomes
					// 65535.
					tsId &= 0xffff;
					//outTotalBitRate
					outTotalBitRate = getIntParameterBy( "1.3.6.1.4.1.1070.3.2.1.1.0" );
					//remove ca
					isRemoveCA = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.101.2.3.0" );
					packetSize = getIntParameterBy( "1.3.6.1.4.1.1070.3.2.1.2.0" );
					//ins sdt
					isInsertSDT = muxOutTableHeaderInfo.getInsertSDT();
					// Device 2222 reads no SDT or NIT OID here, so the header flags are kept and
					// an unset negative value defaults to 1.
					if( isInsertSDT < 0 ){ isInsertSDT = 1; }//request sdt insert
					//ins nit
					isInsertNIT = muxOutTableHeaderInfo.getInsertNIT();
					if( isInsertNIT < 0 ){ isInsertNIT = 1; }//request nit insert
					break;
				}
				case 2301:{
					//ts_id
					tsId = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.111.2.1.0" );
					//originalNetworkId
					originalNetworkId = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.111.2.2.0" );
					//outTotalBitRate
					outTotalBitRate = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.111.2.3.0" );
					//isInsertEIT, isRemoveCA, isInsertSDT, isInsertNIT
					byte[] muxItemStansBuffer = getByteArrayParameterBy( "1.3.6.1.4.1.1070.3.1.1.111.2.5.0" );
					// The raw flag buffer is stored so sendMuxInfo can edit and resend it.
					muxOutInfo.setMuxItemsStatusBuffer( muxItemStansBuffer );
					//进行0，1转换
					int[] intsBuffer = dataTransform.byteArrayToIntArray( muxItemStansBuffer );
					int bufferLength = intsBuffer.length;
					if( bufferLength>0 ){
						// One entry per flag: EIT at 0, remove CA at 1, SDT at 2, NIT at 3. A 0
						// means unset and becomes 2 for EIT and CA and 1 for SDT and NIT, e.g.
						// entries 0, 1, 0, 2 give EIT 2, CA 1, SDT 1, NIT 2.
						int index = 0;
						int len = 1;
						//insertEIT
						isInsertEIT = dataTransform.getIntFromIntArray( index, len, intsBuffer );
						if( isInsertEIT == 0 ){
							isInsertEIT = 2;
						}
						index += len;
						//isRemoveCA
						isRemoveCA = dataTransform.getIntFromIntArray( index, len, intsBuffer );
						if( isRemoveCA == 0 ){
							isRemoveCA = 2;
						}
						index += len;
						//isInsertSDT
						isInsertSDT = dataTransform.getIntFromIntArray( index, len, intsBuffer );
						if( isInsertSDT == 0 ){
							isInsertSDT = 1;
						}
						index += len;
						//isInsertNIT
						isInsertNIT = dataTransform.getIntFromIntArray( index, len, intsBuffer );
						if( isInsertNIT == 0 ){
							isInsertNIT = 1;
						}
						index += len;
					}else{
						//insertEIT
						isInsertEIT = muxOutTableHeaderInfo.getInsertEIT();
						// With an empty buffer the previous bean values are kept, and negative
						// ones get the same defaults a 0 gets above.
						if( isInsertEIT < 0 ){ isInsertEIT = 2; }
						//isRemoveCA
						isRemoveCA = muxOutInfo.getRemoveCA();
						if( isRemoveCA < 0 ){ isRemoveCA = 2; }
						//ins sdt
						isInsertSDT = muxOutTableHeaderInfo.getInsertSDT();
						if( isInsertSDT < 0 ){ isInsertSDT = 1; }//request sdt insert
						//ins nit
						isInsertNIT = muxOutTableHeaderInfo.getInsertNIT();
						if( isInsertNIT < 0 ){ isInsertNIT = 1; }//request nit insert
					}
					//packetSize
					packetSize = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.111.2.7.0" );
					break;
				}
				default:
					break;
			}
			//update removeCA
			muxOutInfo.setRemoveCA(isRemoveCA);
			//outTotalBitRate
			muxOutInfo.setOutTotalBitRate(outTotalBitRate);
			//pakcageLength 
			muxOutInfo.setPackageLength(packetSize);
			//tsId
			muxOutTableHeaderInfo.setTsId(tsId);
			//ins sdt
			muxOutTableHeaderInfo.setInsertSDT(isInsertSDT);
			//ins nit
			muxOutTableHeaderInfo.setInsertNIT(isInsertNIT);
			// Only 2301 reads the network id and EIT flag, so only then are they written to the
			// header.
			switch( deviceType ){
				case 2301:{
					muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
					muxOutTableHeaderInfo.setInsertEIT(isInsertEIT);
					break;
				}
			}
			//out valid bit rate
			getOutValidBitRate( muxOutInfo );
		}catch( Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * get Ip info
	 */
	private void getIpInfo(){
		// Only 2301 reads IP info; board type 2 is passed so getIpInfoBy goes on, while a negative
		// type makes it return at once.
		int externalBoardType = -1;
		int deviceType = getDeviceType();
		switch( deviceType ){
			case 2301:{
				//gigabit interface info
				getIpInfoBean();
				externalBoardType = 2;
				getIpInfoBy( externalBoardType );
				break;
			}
		}
	}

	/**
	 * get ip info by external board type
	 * @param externalBoardType
	 */
	private void getIpInfoBy( int externalBoardType ){
		if( externalBoardType < 0 ){
			return;
		}
		//get gigabit ip info
		getGigabitIpInfo();
	}
	
	/**
	 * get gigabit ip info
	 */
	private void getGigabitIpInfo(){
		// Creates missing sub-objects, reads local and IP-out status, and reads the two parameter
		// buffers only when the local up status is 1. Otherwise the earlier buffers stay, and
		// sendGigabitIpInfo returns -1 while they are null or empty.
		MX1400IpInfoBean ipInfoBean = getIpInfoBean();
		GigabitInfo gigabitInfo = ipInfoBean.getGigabitInfo();
		if(gigabitInfo==null){
			gigabitInfo = new GigabitInfo();
		}
		GigabitLocalSettingInfo gigabitLocalInfo = gigabitInfo.getLocalSettingInfo();
		if( gigabitLocalInfo == null ){
			gigabitLocalInfo = new GigabitLocalSettingInfo();
			gigabitInfo.setLocalSettingInfo(gigabitLocalInfo);
		}
		GigabitIpOutInfo gigabitIpOutInfo = gigabitInfo.getGigabitIpOutInfo();
		if( gigabitIpOutInfo == null ){
			gigabitIpOutInfo = new GigabitIpOutInfo();
			gigabitInfo.setGigabitIpOutInfo(gigabitIpOutInfo);
		}
		//ip in info (the status pane listens to it when the input is IP)
		if( gigabitInfo.getGigabitIpInInfo() == null ){
			gigabitInfo.setGigabitIpInInfo(new GigabitIpInInfo());
		}
		//get gigabit local status info
		getGigabitLocalStatusInfo( gigabitLocalInfo );
		//get gigabit local ip out status info
		getGigabitIpOutStatusInfo( gigabitIpOutInfo );
		GigabitLocalSettingStatus localStatusInfo = gigabitLocalInfo.getGigabitLocalSettingStatus();
		int upStatus = localStatusInfo.getUpStatus();
		if( upStatus == 1 ){
			//gigabit local parameter
			getGigabitLocalParameterInfo( gigabitLocalInfo );
			//gigabit ip out setting info
			getGigabitIpOutSettingInfo( gigabitIpOutInfo );
		}
		ipInfoBean.setGigabitInfo(gigabitInfo);
	}
	
	/**
	 * get gigabit local setting status info
	 * @param gigabitLocalInfo
	 */
	private void getGigabitLocalStatusInfo( GigabitLocalSettingInfo gigabitLocalInfo ){
		//get GigabitLocalSettingStatus
		GigabitLocalSettingStatus localStatusInfo = gigabitLocalInfo.getGigabitLocalSettingStatus();
		//get from agent
		byte[] buffer = getByteArrayParameterBy( "1.3.6.1.4.1.1070.3.1.1.111.3.1.0" );
		// Entries 0 to 3 hold the up status; link status (4 to 7) and speed (8 to 11) are read
		// only when it is 1, so earlier values remain otherwise. An empty buffer leaves the status
		// object unchanged.
		int[] localStatusValues = ipOutputDataDisposeIF.byteArrayToIntArray( buffer );
		int valuesLength = localStatusValues.length;
		if( valuesLength>0 ){
			int index = 0;
			int len = 4;
			int upStatus = ipOutputDataDisposeIF.getIntFromIntArray( index, len, localStatusValues );
			localStatusInfo.setUpStatus(upStatus);
			index += len;
			//link status and speed are only read when up
			if( upStatus == 1 ){
				int linkStatus = ipOutputDataDisposeIF.getIntFromIntArray( index, len, localStatusValues );
				localStatusInfo.setLinkStatus( linkStatus );
				index += len;
				int linkSpeed = ipOutputDataDisposeIF.getIntFromIntArray( index, len, localStatusValues );
				localStatusInfo.setLinkSpeed(linkSpeed);
				index += len;
			}
		}
		gigabitLocalInfo.setGigabitLocalSettingStatus( localStatusInfo );
	}
	
	/**
	 * get gigabit local setting parameter info
	 * @param gigabitLocalInfo
	 */
	private void getGigabitLocalParameterInfo( GigabitLocalSettingInfo gigabitLocalInfo ){
		//get GigabitLocalSettingParameter
		GigabitLocalSettingParameter localSettingInfo = gigabitLocalInfo.getGigabitLocalSettingParameter();
		//get from agent
		byte[] buffer = getByteArrayParameterBy( "1.3.6.1.4.1.1070.3.1.1.111.3.4.0" );
		//buffer to localSettingInfo
		localSettingInfo.setGigabitLocalParametersBuffer(buffer);
		// Layout: IP at entries 0 to 3, mask 4 to 7, local MAC 8 to 15, gateway IP 16 to 19,
		// gateway MAC 20 to 27, the same order sendGigabitIpInfo writes. The MAC reader takes only
		// the start index; len is set to 8 and back to 4 only to advance index.
		int[] localSettingValues = ipOutputDataDisposeIF.byteArrayToIntArray( buffer );
		int valuesLength = localSettingValues.length;
		if( valuesLength>0 ){
			int index = 0;
			int len = 4;
			//local stream ip
			String streamIp = ipOutputDataDisposeIF.getIpFromIntArray( index, len, localSettingValues );
			localSettingInfo.setIPAddress(streamIp);
			index += len;
			//local stream subnet mask
			String streamSubnetMask = ipOutputDataDisposeIF.getIpFromIntArray( index, len, localSettingValues );
			localSettingInfo.setSubnetMask(streamSubnetMask);
			index += len;
			//local stream mac
			len = 8;
			String streamMac = ipOutputDataDisposeIF.getMacFromIntArray( index, localSettingValues );
			localSettingInfo.setMacAddress(streamMac);
			index += len;
			len = 4;
			//local stream gateway
			String streamGateway = ipOutputDataDisposeIF.getIpFromIntArray( index, len, localSettingValues );
			localSettingInfo.setGatewayIPAddress(streamGateway);
			index += len;
			len = 8;
			//gateway mac
			String gatewayMac = ipOutputDataDisposeIF.getMacFromIntArray( index, localSettingValues );
			localSettingInfo.setGatewayMACAddress(gatewayMac);
			index += len;
		}
	}
	
	/**
	 * get gigabit ip out status info
	 * @param gigabitIpOutInfo
	 */
	private void getGigabitIpOutStatusInfo( GigabitIpOutInfo gigabitIpOutInfo ){
		//get GigabitIpOutStatus
		GigabitIpOutStatus ipOutStatusInfo = gigabitIpOutInfo.getIpOutStatus();
		//get ip out status from agent
		byte[] buffer = getByteArrayParameterBy( "1.3.6.1.4.1.1070.3.1.1.111.3.2.0" );
		//buffer to ip out status values
		int[] ipOutStatusValues = ipOutputDataDisposeIF.byteArrayToIntArray( buffer );
		// Up status at entries 0 to 3; IP packet, column FEC and row FEC rates follow in 4-entry
		// blocks only when it is 1.
		int valuesLength = ipOutStatusValues.length;
		if( valuesLength>0 ){
			int index = 0;
			int len = 4;
			//ip out upStatus
			int upStatus = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutStatusValues );
			ipOutStatusInfo.setUpStatus(upStatus);
			index += len;
			if( upStatus == 1 ){
				//ip packets per second
				int ipPacketsPerSec = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutStatusValues );
				ipOutStatusInfo.setIpPacketsPerSec(ipPacketsPerSec);
				index += len;
				//column fec packets per second
				int columnFecPktsPerSec = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutStatusValues );
				ipOutStatusInfo.setColumnFecPktsPerSec(columnFecPktsPerSec);
				index += len;
				//row fec packets per second
				int rowFecPktsPerSec = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutStatusValues );
				ipOutStatusInfo.setRowFecPktsPerSec(rowFecPktsPerSec);
				index += len;
			}
		}
		gigabitIpOutInfo.setIpOutStatus( ipOutStatusInfo );	
	}
	
	/**
	 * get gigabit ip out setting info
	 * @param gigabitIpOutInfo
	 */
	private void getGigabitIpOutSettingInfo( GigabitIpOutInfo gigabitIpOutInfo ){
		//get GigabitIpOutParameter
		GigabitIpOutParameter ipOutSettingInfo = gigabitIpOutInfo.getIpOutParameter();
		//get ip out parameters from agent
		byte[] buffer = getByteArrayParameterBy( "1.3.6.1.4.1.1070.3.1.1.111.3.5.0" );
		//buffer to ip out values
		ipOutSettingInfo.setGigabitIpOutParametersBuffer(buffer);
		// Twelve 4-entry fields, 48 entries in all, are read in the order sendGigabitIpInfo writes
		// them; unlike the send side, the fields after a disabled switch are still read.
		int[] ipOutSettingValues = ipOutputDataDisposeIF.byteArrayToIntArray( buffer );
		int valuesLength = ipOutSettingValues.length;
		if( valuesLength>0 ){
			int index = 0;
			int len = 4;
			//ip out switch
			int ipOutSwitch = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutSettingValues );
			ipOutSettingInfo.setIpOutswitch(ipOutSwitch);
			index += len;
			//output protocol
			int protocol = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutSettingValues );
			ipOutSettingInfo.setProtocol(protocol);
			index += len;
			//ts packets per udp
			int tsPktsPerUdp = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutSettingValues );
			ipOutSettingInfo.setTs_Pkts_Per_UDP(tsPktsPerUdp);
			index += len;
			//TTL
			int ttl = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutSettingValues );
			ipOutSettingInfo.setTtl(ttl);
			index += len;
			//TOS
			int typeOfService = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutSettingValues );
			ipOutSettingInfo.setType_Of_Service(typeOfService);
			index += len;
			//unicast/multicast ip address
			String uniMulticastIp = ipOutputDataDisposeIF.getIpFromIntArray( index, len, ipOutSettingValues );
			ipOutSettingInfo.setUni_Multi_Address(uniMulticastIp);
			index += len;
			//unicast/multicast udp port
			int uniMulticastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutSettingValues );
			ipOutSettingInfo.setUni_Multi_UDP_Port(uniMulticastUdpPort);
			index += len;
			//pro-mpeg FEC switch
			int proMpegFecSwitch = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutSettingValues );
			ipOutSettingInfo.setPrompeg_FEC_Switch(proMpegFecSwitch);
			index += len;
			//column FEC port (UDP)
			int columnFecUdpPort = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutSettingValues );
			ipOutSettingInfo.setColumn_FEC_UDP_Port(columnFecUdpPort);
			index += len;
			//row FEC port (UDP)
			int rowFecUdpPort = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutSettingValues );
			ipOutSettingInfo.setRow_FEC_UDP_Port(rowFecUdpPort);
			index += len;
			//pro-mpeg FEC mode
			int proMpegFecMode = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutSettingValues );
			ipOutSettingInfo.setPromprg_FEC_Mode(proMpegFecMode);
			index += len;
			//FEC alignment
			int fecAlignment = ipOutputDataDisposeIF.getIntFromIntArray( index, len, ipOutSettingValues );
			ipOutSettingInfo.setFec_Alignment(fecAlignment);
			index += len;
		}
	}
	
	/**
	 * get Gigabit Ip Status Info
	 */
	private void getGigabitIpStatusInfo(){
		// Status-only counterpart of getGigabitIpInfo used on the status paths: it creates missing
		// sub-objects and reads the two status buffers without touching the parameter buffers.
		MX1400IpInfoBean ipInfoBean = getIpInfoBean();
		GigabitInfo gigabitInfo = ipInfoBean.getGigabitInfo();
		if( gigabitInfo == null ){
			gigabitInfo = new GigabitInfo();
			ipInfoBean.setGigabitInfo(gigabitInfo);
		}
		GigabitLocalSettingInfo gigabitLocalInfo = gigabitInfo.getLocalSettingInfo();
		if( gigabitLocalInfo == null ){
			gigabitLocalInfo = new GigabitLocalSettingInfo();
			gigabitInfo.setLocalSettingInfo(gigabitLocalInfo);
		}
		GigabitIpOutInfo gigabitIpOutInfo = gigabitInfo.getGigabitIpOutInfo();
		if( gigabitIpOutInfo == null ){
			gigabitIpOutInfo = new GigabitIpOutInfo();
			gigabitInfo.setGigabitIpOutInfo(gigabitIpOutInfo);
		}
		//get gigabit local status info
		getGigabitLocalStatusInfo( gigabitLocalInfo );
		//get gigabit local ip out status info
		getGigabitIpOutStatusInfo( gigabitIpOutInfo );
	}
	
	/**
	 * get system info
	 */
	private void getSystemInfo(){
		// Reads every system field into the bean; an exception is printed and leaves the fields
		// after it unread.
		try{
			logger.info( "get system info" );
			MX3000SystemInfoBean systemInfoBean = getSystemInfoBean();
			//set device type
			int deviceType = getDeviceType();
			systemInfoBean.setDeviceType( deviceType );
			//get unit name
			byte[] buffer = getByteArrayParameterBy( "1.3.6.1.4.1.1070.3.1.1.1.0" );
			systemInfoBean.setUnitNameBuffer(buffer);
			String unitName = null;
			String serialNumber = null;
			if( buffer!=null ){
				int length = buffer.length;
				//24 bytes unit name, 4 bytes skipped, then serial number
				if( length >= 28 ){
					// Combined buffer, e.g. 40 bytes: bytes 0 to 23 are the name, 24 to 27 are
					// skipped and 28 to 39 a 12-byte serial number. A buffer shorter than 28 is
					// taken whole as the name and the serial comes from its own OID.
					byte[] temp_unitName = new byte[24];
					System.arraycopy( buffer, 0, temp_unitName, 0, temp_unitName.length );
					unitName = new String( temp_unitName );
					byte[] temp_serialNumber = new byte[buffer.length-24-4];
					System.arraycopy( buffer, 28, temp_serialNumber, 0, temp_serialNumber.length );
					serialNumber = new String( temp_serialNumber );
				}else{
					//get unit name
					unitName = new String( buffer );
					//get serial number
					serialNumber = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.2.0" );
				}
			}else{
				//get serial number
				serialNumber = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.2.0" );
			}
			// The name is trimmed the same way sendSystemInfo trims before writing, so a name
			// padded to 24 bytes shows without its trailing spaces.
			unitName = trimStringTrailingSpace( unitName );
			systemInfoBean.setUnitName( unitName );
			systemInfoBean.setSerialNumber( serialNumber );
			//fpga version
			String fpgaVersion = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.3.0" );
			systemInfoBean.setFpgaVersion( fpgaVersion );
			//mcu version
			String mcuVersion = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.4.0" );
			systemInfoBean.setMcuVersion( mcuVersion );
			//hardware version
			String hardwareVersion = getStringParameterBy( "1.3.6.1.4.1.1070.3.1.1.14.0" );
			systemInfoBean.setHardwareVersion( hardwareVersion );
			//main version (2301: the system pane shows it; read as the other producers read it)
			if( deviceType == 2301 ){
				SystemInfo systemInfo = systemInfoBean.getSystemInfo();
				if( systemInfo == null ){
					systemInfo = new SystemInfo();
				}
				buffer = getByteArrayParameterBy( "1.3.6.1.4.1.1070.3.1.1.10.0" );
				// A missing buffer gives an empty string; ISO-8859-1 maps each byte to exactly one
				// char.
				systemInfo.setMainVersion( (buffer == null)?"":new String( buffer, "ISO-8859-1" ) );
				systemInfoBean.setSystemInfo( systemInfo );
			}
			//device ip
			String deviceIp = getIpAddressParameterBy( "1.3.6.1.4.1.1070.3.1.1.7.0" );
			systemInfoBean.setDeviceIp(deviceIp);
			//subnetmask
			String subnetMask = getIpAddressParameterBy( "1.3.6.1.4.1.1070.3.1.1.8.0" );
			systemInfoBean.setSubnetMask(subnetMask);
			//gateWay
			String gateway = getIpAddressParameterBy( "1.3.6.1.4.1.1070.3.1.1.6.0" );
			systemInfoBean.setGateway(gateway);
			//macAddress
			String macAddress = getMacParameterBy( "1.3.6.1.4.1.1070.3.1.1.5.0" );
			systemInfoBean.setMacAddress( macAddress );
			//trapIp 
			String trapIp = getIpAddressParameterBy( "1.3.6.1.4.1.1070.3.1.1.9.0" );
			systemInfoBean.setTrapIp( trapIp );
		}catch( Exception e ){
			e.printStackTrace();
		}
	}
	
	/**
	 * init mux out infos
	 */
	private void initMuxOutInfos(){
		// Guarantees a single MuxOutInfo for channel 1111: a list of any other size, empty or
		// holding duplicates, is cleared and reseeded, which drops the data of the old entries.
		MX3000MuxInfoBean muxInfoBean = getMuxInfoBean();
		//mux out infos
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if( muxOutInfos == null ){
			muxOutInfos = new Vector<MuxOutInfo>();
			muxInfoBean.setMuxOutInfos( muxOutInfos );
		}
		//only one mux out info
		if( muxOutInfos.size() != 1 ){
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo( 1111 );
			muxOutInfos.addElement( muxOutInfo );
			muxOutInfos.trimToSize();
		}
	}
	
	/**
	 * get filter and out program infos
	 */
	private void getFilterAndOutProgramInfos(){
		getFilterAndOutProgramInfosBy(1111);
	}
	
	/**
	 * get filter and out program infos of the out channel
	 */
	private void getFilterAndOutProgramInfosBy(int channel){
		// Ensures the channel's program info and filter vectors exist, fills the filters, builds
		// the out SI model, copies its decoded NIT actual into the bean, fills the out programs
		// with flag "Muxed" and finally loads the out TS id and network id.
		MX3000MuxInfoBean muxInfoBean = getMuxInfoBean();
		//get mx3000 mux out infos
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy( muxOutInfos, channel );
		//muxOutChnProgramInfo
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		if( muxOutChnProgramInfo == null ){
			muxOutChnProgramInfo = new MuxOutChnProgramInfo(channel);
			muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
		//filterPns
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
		if( filterPns == null ){
			filterPns = new Vector<AgentPNInfoMapping>();
			muxOutChnProgramInfo.setFilterPns( filterPns );
		}
		//filterPids
		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
		if( filterPids == null ){
			filterPids = new Vector<AgentPIDInfoMapping>();
			muxOutChnProgramInfo.setFilterPids( filterPids );
		}
		//get filter tables
		getFilterTables( filterPns, filterPids );
		//siModel
		SIModel si = chnMdlBuilder.initSiOutModel( channel );
		//set data to nit actual table
		muxInfoBean.setNitActualTable( decoderNitActual(si.getNita()) );
		//out program info
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if( outProgramInfos == null ) {
			outProgramInfos = new Vector<ProgramListBean>();
			muxOutChnProgramInfo.setOutProgramInfos( outProgramInfos );
		}
		//fill out program infos
		programDispose4GetIF.fillProgramInfos( channel, si, outProgramInfos, "Muxed" );//flag is Muxed
		//get out tableHeader info
		getOutTableHeaderInfosBy( channel );
	}

	/**
	 * get filter tables
	 * @param filterPns
	 * @param filterPids
	 * @return error or not
	 * 			 1 success, -1 error
	 */
	private int getFilterTables( Vector<AgentPNInfoMapping> filterPns, Vector<AgentPIDInfoMapping> filterPids ){
		// filterGeter(8) must run before the two fill calls, which read filter data held by the
		// builder that ProgramHandle4Get was given in initBeans.
		try{
			chnMdlBuilder.filterGeter( 8 );
			//fill filter pns
			programDispose4GetIF.fillFilterPns(filterPns);
			//fill filter pids
			programDispose4GetIF.fillFilterPids(filterPids);
			return 1;
		}catch( Exception e ){
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * get out tableHeader infos
	 * @param channel
	 */
	private void getOutTableHeaderInfosBy( int channel ){
		// TS id and original network id come from ProgramHandle4Get and both pass through
		// changeNegativeToNew with 1 before reaching the header; a missing header is created
		// first.
		try{
			MX3000MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy( muxOutInfos, channel );
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			if( muxOutTableHeaderInfo == null ){
				muxOutTableHeaderInfo = new MuxOutTableHeaderInfo();
				muxOutInfo.setMuxOutTableHeaderInfo(muxOutTableHeaderInfo);
			}
			//ts id
			int tsId = programDispose4GetIF.getOutTsId();
			tsId = changeNegativeToNew( tsId, 1 );
			muxOutTableHeaderInfo.setTsId(tsId);
			//original networkId
			int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
			originalNetworkId = changeNegativeToNew( originalNetworkId, 1 );
			muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
		}catch( Exception e ){
			e.printStackTrace();
		}
	}
	
	/**
	 * dispose out program info 
	 */
	private void disposeOutProgramInfos(){
		disposeOutProgramInfosBy( 1111 );
	}
	
	/**
	 * dispose out program infos,clean up filter tables,add used pns and pids, dispose service info for mux out
	 * @sideEffect filter pns and pids, used pns and pids, service info for mux out
	 */
	private void disposeOutProgramInfosBy( int outChannel ){
		// Steps follow the data: clean the filters, restore old PNs, map PMTs against the in
		// programs, restore old PIDs and PMT PIDs, collect used PNs and PIDs, rebuild the out SDT,
		// then push old PMT values into the program list and the SI out model.
		try{
			MX3000MuxInfoBean muxInfoBean = getMuxInfoBean();
			//in program infos 
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			//mux out infos
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy( muxOutInfos, outChannel );
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			//out program infos
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			//filter pns and pids
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
			//cleanUp filter tables
			cleanUpFilterTable( filterPns, filterPids );
			filterPns.trimToSize();
			filterPids.trimToSize();
			//get old pns from filter to out program infos
			programDispose4GetIF.getOldPnFromFilter( outProgramInfos, filterPns );
			//update pmt mapping for out program info
			programDispose4GetIF.handlePMTMapping( outProgramInfos, inProgramInfos );
			//update old Pids info from filter mapping
			programDispose4GetIF.getOldPidFromFilter( outProgramInfos, filterPids );
			//get old pmt pid
			programDispose4GetIF.getOldPmtPidFromInProgramInfos( outProgramInfos, inProgramInfos );
			//update outChnProgramInfo's used pns and pids
			Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo.getUsedPns();
			if( usedPns == null ){
				usedPns = new Vector<AgentPNInfoMapping>();
				muxOutChnProgramInfo.setUsedPns( usedPns );
			}
			Vector<AgentPIDInfoMapping> usedPids = muxOutChnProgramInfo.getUsedPids();
			if( usedPids == null ){
				usedPids = new Vector<AgentPIDInfoMapping>();
				muxOutChnProgramInfo.setUsedPids( usedPids );
			}
			//addUsedPnsAndPids
			programDispose4GetIF.addUsedPnsAndPids( outProgramInfos, usedPns, usedPids );
			//dispose out service info
			disposeServiceInfo4MuxOut( outChannel, inProgramInfos, muxOutInfo );//dispose out sdt table
			//fill old value for pmt table of out program infos
			programDispose4GetIF.fillOldValue4PmtTable( outProgramInfos );
			//fillOldValue4SiOut
			chnMdlBuilder.fillOldValue4SiOut( outChannel, outProgramInfos );
			outProgramInfos.trimToSize();
			
		}catch( Exception e ){
			e.printStackTrace();
		}
	}
	
	/**
	 * update Reference For mux 
	 */
	private void updateReference4Mux(){
		// Collects each out entry's program info (one, given initMuxOutInfos) and hands the lists
		// to ProgramChoose and ProgramHandle4Edit; it has to run after the out infos are rebuilt,
		// or those helpers keep the old objects.
		MX3000MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		for( MuxOutInfo muxOutInfo : muxOutInfos ){
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			muxOutChnProgramInfos.addElement( muxOutChnProgramInfo );
		}
		muxOutChnProgramInfos.trimToSize();
		//update reference for programChooseInfoIF
		( (ProgramChoose)programChooseInfoIF ).setMuxOutInfos(muxOutInfos);
		//update reference for programDispose4EditIF
		( (ProgramHandle4Edit)programDispose4EditIF ).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
	}
	
	/**
	 * set mux data to mux content bean
	 */
	private void setDataToMuxInfo(){
		// Writes the bean's own out list back through its setter, after the out infos were rebuilt
		// in place.
		MX3000MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		//update
		muxInfoBean.setMuxOutInfos( muxOutInfos );
	}
	
	/**
	 * get out valid bit rate
	 * @param muxOutInfo
	 */
	private void getOutValidBitRate(MuxOutInfo muxOutInfo){
		//get device type
		int deviceType = getDeviceType();
		// Device types other than 2222 and 2301 store 0 as the valid output bit rate.
		int outValidBitRate = 0;
		switch( deviceType ){
			case 2222:{
				//get over bit
				outValidBitRate = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.101.2.2.0" );
				break;
			}
			case 2301:{
				//get over bit
				outValidBitRate = getIntParameterBy( "1.3.6.1.4.1.1070.3.1.1.111.2.4.0" );
				break;
			}
			default:{
				break;
			}
		}
		muxOutInfo.setOutValidBitRate( outValidBitRate );
	}
	
	/**
	 * get input channel setting (device 2301 only: 0 = eight ASI inputs, 1 = the eighth input is
	 * the gigabit IP input); the state bean keeps it too, for the status pane.
	 */
	private void getInputInfo(){
		switch( getDeviceType() ){
			case 2301:{
				// The value is stored in both the input bean and the state bean, so
				// getInputChannelSetting answers without a new read.
				int inputChannelSetting = getIntParameterBy( MX1400OIDs.OID_INPUT_CHANNEL_SETTING );
				getInputInfoBean().setInputChannelSetting( inputChannelSetting );
				getStateInfoBean().setInputChannelSetting( inputChannelSetting );
				break;
			}
		}
	}
	
	/**
	 * send input channel setting to agent; 3 when the device is dead, 0 when sent
	 */
	public int sendInputInfo(int type, int inputChannelSetting){
		if( agent.getStatus() == AgentDelegate.DEAD ){
			return 3;
		}
		actionFlag = 1;
		// The setting is reread right after the write so both beans show what the device now
		// reports; a write result other than 1 maps to -1.
		int result = sendIntegerToAgent( inputChannelSetting, MX1400OIDs.OID_INPUT_CHANNEL_SETTING );
		getInputInfo();
		actionFlag = 0;
		return (result == 1)?0:-1;
	}
	
	public int refreshInputInfo(){
		if( agent.getStatus() == AgentDelegate.DEAD ){
			return 3;
		}
		actionFlag = 1;
		getInputInfo();
		actionFlag = 0;
		return 0;
	}
	
	/**
	 * Returns the state bean copy, which is only as fresh as the last getInputInfo.
	 */
	public int getInputChannelSetting(){
		return getStateInfoBean().getInputChannelSetting();
	}
	
	/**
	 * get input info bean (device 2301 only, index 4)
	 * @return MX1400InputInfoBean
	 */
	public MX1400InputInfoBean getInputInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		return (MX1400InputInfoBean)agentContentModel.getContentBeanAt(4);
	}
	
	public CaTagDisposeIF getCaTagDisposeIF(){
		return caTagDisposeIF;
	}
	
	/**
	 * get state info bean
	 * @return MX3000StateInfoBean
	 */
	private MX3000StateInfoBean getStateInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		return (MX3000StateInfoBean)agentContentModel.getContentBeanAt(0);
	}
	
	/**
	 * get mux info bean
	 * @return MX3000MuxInfoBean
	 */
	public MX3000MuxInfoBean getMuxInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		return (MX3000MuxInfoBean)agentContentModel.getContentBeanAt(1);
	}
	
	/**
	 * get system info bean
	 * @return MX3000SystemInfoBean
	 */
	public MX3000SystemInfoBean getSystemInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		return (MX3000SystemInfoBean)agentContentModel.getContentBeanAt(2);
	}
	
	/**
	 * get ip info bean
	 * @return MX1400IpInfoBean
	 */
	public MX1400IpInfoBean getIpInfoBean(){
		// Null for every type but 2301, since initBeans adds no IP bean for the others.
		int deviceType = getDeviceType();
		AgentContentModel agentContentModel = agent.getContentModel();
		switch( deviceType ){
			case 2301:{
				return (MX1400IpInfoBean)agentContentModel.getContentBeanAt(3);
			}
			default:{
				return null;
			}
		}
	}
	
	/**
	 * update Reference
	 */
	public void updateReference(){
		updateReference4Mux();
	}
	
	/**
	 * Each call checks for a dead agent on its own and returns 3 in that case, so both are always
	 * attempted.
	 */
	@Override
	protected void refreshAllData() {
		//reset mux out infos
		refreshMuxInfo(1111);
		//reset system info
		refreshSystemInfo();
	}
	
	/**
	 * Reverse of the NIT step in getFilterAndOutProgramInfosBy: encodes the bean's NIT actual text
	 * and sets it on the out SI model of channel 1111.
	 */
	public void updateNITInfo4SiOut(){
		MX3000MuxInfoBean muxInfoBean = getMuxInfoBean();
		String nitActual = muxInfoBean.getNitActualTable();
		SIModel si = getSiOut( 1111 );
		si.setNita( encoderNitActual(nitActual) );//更新si
	}

}
