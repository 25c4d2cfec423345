package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;

import java.util.Vector;

/**
 * Fills the IP output and input, filter, multiplexer and system information
 * beans from device parameters.
 */
public class P4001ContentBeanProducer extends ProcessContentBeanProducer{

	private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;

	private void getIpOutputInfo4Single(int type){
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		ipInfoBean.setFunctionSelection(functionSelection);
		ipInfoBean.setInputType(inputType);
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		if(ipOutInfos==null)
			ipOutInfos = new Vector<IpOutInfo>();

		IpOutInfo ipOutInfo = null;
		// Any list not holding exactly one output is replaced by a fresh output 1001. A
		// one-element list is reused and its entry is looked up by id 1001.
		if(ipOutInfos.size()!=1){
			ipOutInfos.removeAllElements();
			ipOutInfo = new IpOutInfo(1001);
			ipOutInfos.addElement(ipOutInfo);
			ipOutInfos.trimToSize();
		}
		else{
			ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		}
		// The output source is read before the program infos are filled, because both fill calls
		// take it as their source. Type 1 fills IPTV input programs and type 0 fills output IP
		// programs; any other type skips this.
		int outIpSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
		ipOutInfo.setIpSource(outIpSource);
		if(type ==1){
			fillIptvInProgramInfos(outIpSource,ipOutInfo);
		} else if(type ==0){
			getOutIpInProgramInfos(outIpSource,ipOutInfo);
		}
		int outIpMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
		ipOutInfo.setIpMode(outIpMode);

		// The 0 and -1 arguments select the single-port case. The dual path passes 1 together with
		// the device dual mode.
		getIpOutDvbInfos(ipOutInfos, 0, -1);
		int sMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.14.0");
		int cMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
		getIpOutIptvInfos(sMaxChannel,cMaxChannel,ipOutInfo, 0);

		String outStreamIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
		ipOutInfo.setStreamIp(outStreamIp);
		int outTppu = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
		ipOutInfo.setTppu(outTppu);
		int outTtl = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
		ipOutInfo.setTtl(outTtl);
		String outStreamNetmask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
		ipOutInfo.setStreamNetmask(outStreamNetmask);
		String outStreamGateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
		ipOutInfo.setStreamGateway(outStreamGateway);
		String outStreamMac = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.8.0");
		ipOutInfo.setStreamMac(outStreamMac);
		int outProtocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
		ipOutInfo.setProtocol(outProtocol);
		int outTos = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
		ipOutInfo.setTos(outTos);
		String outGatewayMac = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
		ipOutInfo.setGatewayMac(outGatewayMac);

		ipInfoBean.setIpOutInfos(ipOutInfos);
	}
	private void getIpOutputInfo4Dual(int type){
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		ipInfoBean.setFunctionSelection(functionSelection);
		ipInfoBean.setInputType(inputType);

		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		if(ipOutInfos==null)
			ipOutInfos = new Vector<IpOutInfo>();

		// The list is rebuilt only when it does not hold exactly two outputs. An existing pair is
		// reused so its earlier state is kept. Both 1001 and 1002 must exist, since every lookup
		// below dereferences the result.
		if(ipOutInfos.size()!=2){
			ipOutInfos.removeAllElements();

			IpOutInfo ipOutInfo = new IpOutInfo(1001);
			ipOutInfos.addElement(ipOutInfo);

			ipOutInfo = new IpOutInfo(1002);
			ipOutInfos.addElement(ipOutInfo);

			ipOutInfos.trimToSize();
		}
		int ipDualMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.1.0");

        byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.2.0");
        ipInfoBean.setIpBoardValuesBuffer(buffer);

        // The board buffer is a packed record read in a fixed order. The dual-port stream IP,
        // netmask and gateway take 4 values each and alternate between output 1001 and 1002. Then
        // come four 8-value MAC fields, then eight 4-value ints. Reordering or resizing any read
        // shifts every field after it.
        int[] boardValues = ipOutputDataDisposeIF.byteArrayToIntArray(buffer);
        int index = 0;
        // Each address field takes 4 values, one per octet, so with the six address reads index
        // runs 0, 4, ..., 20 and reaches 24.
        int n = 4;//ip地址
        String streamIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, boardValues);
        IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        ipOutInfo.setStreamIp(streamIp);
        index+=n;

        streamIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
        ipOutInfo.setStreamIp(streamIp);
        index+=n;

        String streamNetmask = ipOutputDataDisposeIF.getIpFromIntArray(index, n, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        ipOutInfo.setStreamNetmask(streamNetmask);
        index+=n;

        streamNetmask = ipOutputDataDisposeIF.getIpFromIntArray(index, n, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
        ipOutInfo.setStreamNetmask(streamNetmask);
        index+=n;

        String streamGateway = ipOutputDataDisposeIF.getIpFromIntArray(index, n, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        ipOutInfo.setStreamGateway(streamGateway);
        index+=n;

        streamGateway = ipOutputDataDisposeIF.getIpFromIntArray(index, n, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
        ipOutInfo.setStreamGateway(streamGateway);
        index+=n;

        // Each MAC field advances 8 values although getMacFromIntArray is given only the start
        // index. After the four MAC fields index is 24 + 32 = 56.
        n = 8;//mac地址
        String streamMac = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        ipOutInfo.setStreamMac(streamMac);
        index+=n;

        streamMac = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
        ipOutInfo.setStreamMac(streamMac);
        index+=n;

        String gatewayMac = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        ipOutInfo.setGatewayMac(gatewayMac);
        index+=n;

        gatewayMac = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
        ipOutInfo.setGatewayMac(gatewayMac);
        index+=n;

        // From here on every field belongs to output 1001 only, or is a channel limit passed on
        // below. Output 1002 gets only its addresses and MACs from this buffer.
        n = 4;//int地址
        int ipOutSource = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        ipOutInfo.setIpSource(ipOutSource);
        index+=n;

        int protocol = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        ipOutInfo.setProtocol(protocol);
        index+=n;

        int tppu = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        ipOutInfo.setTppu(tppu);
        index+=n;

        int ttl = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        ipOutInfo.setTtl(ttl);
        index+=n;

        int tos = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        ipOutInfo.setTos(tos);
        index+=n;

        // The channel limits are read from the buffer in the middle of the 1001 fields but are not
        // stored on the bean. They go only into getIpOutIptvInfos.
        int sMaxChannel = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        index+=n;

        int cMaxChannel = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        index+=n;

        int ipOutMode = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        ipOutInfo.setIpMode(ipOutMode);
        index+=n;

        if(type ==1){
			fillIptvInProgramInfos(ipOutSource,ipOutInfo);
		} else if(type ==0){
			getOutIpInProgramInfos(ipOutSource,ipOutInfo);
		}

		getIpOutDvbInfos(ipOutInfos, 1, ipDualMode);
		getIpOutIptvInfos(sMaxChannel , cMaxChannel , ipOutInfo , 1);

        ipInfoBean.setIpOutInfos(ipOutInfos);
	}
	/**
	 * The input side reads every address as a plain string parameter. The output side uses the IP
	 * and MAC parameter readers instead.
	 */
	private void getIpInputInfo4Single(){
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
		if(ipInInfo==null)
			ipInInfo = new IpInInfo();

		String inStreamIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
		ipInInfo.setStreamIp(inStreamIp);
		String inStreamNetmask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
		ipInInfo.setStreamNetmask(inStreamNetmask);
		String inStreamGateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
		ipInInfo.setStreamGateway(inStreamGateway);
		String inStreamMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.4.0");
		ipInInfo.setStreamMac(inStreamMac);
		String inMulticastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
		ipInInfo.setMulticastIp(inMulticastIp);
		int inMulticastUp = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
		ipInInfo.setMulticastUp(inMulticastUp);
		int inProtocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
		ipInInfo.setProtocol(inProtocol);
		int inOutputSmoothing = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
		ipInInfo.setOutputSmoothing(inOutputSmoothing);
		int inTsBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
		ipInInfo.setTsBitRate(inTsBitRate);


		ipInfoBean.setIpInInfo(ipInInfo);
	}
	private void setRefrence4Ip(){
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		int externalBoardType = ipInfoBean.getExternalBoardType();
		// A negative board type means it is unknown, and the IP reference is left unset.
		if(externalBoardType<0)
			return;
		// low byte holds the board type, bit 16 the define flag
		int externalBoardTypeFlag = (externalBoardType&0xff);
		// Board type 1 always links output 1001 into the uni/multicast handler. Board type 5 links
		// it only when bit 16 is set. For example, 0x10005 gives type 5 with flag 1, while 0x00005
		// gives flag 0 and nothing is done.
		int defineTypeFlag = (externalBoardType&0x10000)>>16 ;
		switch (externalBoardTypeFlag) {
			case 1:
				setRefrence4Ip(ipInfoBean);
				break;
			case 5:
				if(defineTypeFlag==1)
					setRefrence4Ip(ipInfoBean);
				break;
			default:
				break;
		}


	}
	private void setRefrence4Ip(P4001IpInfoBean ipInfoBean){
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		// This cast requires the handler field to hold an IpOutUni_MultiDispose, or a
		// ClassCastException is thrown.
		IpOutUni_MultiDispose ipOutUni_MultiDispose = (IpOutUni_MultiDispose)ipOutUni_MultiDisposeIF;
		ipOutUni_MultiDispose.setIpOutInfo(ipOutInfo);
	}
	private void getFilterInfo(int type){

		// Any failure is printed and ends the fill, so fields already set stay on the bean while
		// later ones keep their earlier values.
		try {
			int deviceType = getDeviceType();
			if(deviceType==4445) {
				P4001FilterInfoBean filterInfoBean = getFilterInfoBean();
				filterInfoBean.setFunctionSelection(functionSelection);
				// Filter data is filled only for device 4445 in function mode 1. For other modes
				// only the function selection is recorded.
				if(functionSelection==1){
					filterInfoBean.setExternalBoardType(externalBoardType);
					filterInfoBean.setInputType(inputType);
					Vector<FilterOutInfo> filterOutInfos = filterInfoBean.getFilterOutInfos();
					if(filterOutInfos==null)
						filterOutInfos = new Vector<FilterOutInfo>();
					FilterOutInfo filterOutInfo = null;
					if(filterOutInfos.size()!=1){
						filterOutInfos.removeAllElements();
						filterOutInfo = new FilterOutInfo();
						filterOutInfos.addElement(filterOutInfo);
						filterOutInfos.trimToSize();
					}
					else{
						filterOutInfo = filterOutInfos.elementAt(0);
					}
					Vector<AgentPNInfoMapping> allFilterPns = filterOutInfo.getFilterPns();
					if(allFilterPns==null)
						allFilterPns = new Vector<AgentPNInfoMapping>();

					// getPns fills the given vector from the program-number parameter, so a vector
					// taken from the existing output is updated in place.
					getPns("1.3.6.1.4.1.1070.3.1.1.104.16.2.0", allFilterPns);
					filterOutInfo.setFilterPns(allFilterPns);

					int filterSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.3.0");
					filterOutInfo.setFilterSwitch(filterSwitch);
					int filterOutBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.4.0");
					filterOutInfo.setFilterOutBitRate(filterOutBitRate);
					int filterSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.1.0");
					filterOutInfo.setFilterSource(filterSource);

					fillFilterProgramInfos(type,filterSource,filterOutInfo);

					filterInfoBean.setFilterOutInfos(filterOutInfos);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void getMuxInfo(){

		try {
			int deviceType = getDeviceType();
			if(deviceType==4445) {
				P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
				muxInfoBean.setFunctionSelection(functionSelection);
				// Mux data is filled only for device 4445 in function mode 2. Output 1111 must
				// already exist with a table header, otherwise a NullPointerException occurs here
				// and is caught below.
				if(functionSelection==2){
					muxInfoBean.setExternalBoardType(externalBoardType);
					muxInfoBean.setInputType(inputType);
					Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
					MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
		    		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		    		int muxSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
		    		muxOutInfo.setMuxSwitch(muxSwitch);
		    		int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
		    		muxOutTableHeaderInfo.setTsId(tsId);
		    		int outBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
		    		muxOutInfo.setOutTotalBitRate(outBitRate);

		    		// -1 means not yet known, and each value falls back to a default before it is
		    		// stored.
		    		int removeCa = -1;
		    		int insertSDT = -1;
		    		int insertNIT = -1;

		    		byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.14.0");
		    		muxOutInfo.setMuxItemsStatusBuffer(buffer);
		    		int [] values =convertIntoIntArrayFrom(buffer);
		    		int length = values.length;

		    		// The status buffer gives one value each for remove-CA, insert-SDT and
		    		// insert-NIT, in that order. A value of 0 is replaced by the default: 2 for
		    		// remove-CA and 1 for the two inserts.
		    		if(length>0){
						DataTransform dataTransform = DataTransform.getInstance();
						int index = 0;
						int n = 1;
						removeCa = dataTransform.getIntFromIntArray(index, n, values);
						if(removeCa==0)
							removeCa = 2;
						index+=n;

						insertSDT = dataTransform.getIntFromIntArray(index, n, values);
						if(insertSDT==0)
							insertSDT = 1;
						index+=n;

						insertNIT = dataTransform.getIntFromIntArray(index, n, values);
						if(insertNIT==0)
							insertNIT = 1;
						index+=n;
					}
		    		else{
						// With an empty status buffer the values already on the bean are kept, and
						// only a -1 is replaced by the same defaults.
						removeCa = muxOutInfo.getRemoveCA();
						if(removeCa==-1)
							removeCa = 2;
						insertSDT = muxOutTableHeaderInfo.getInsertSDT();
						if(insertSDT==-1)
							insertSDT = 1;
						insertNIT = muxOutTableHeaderInfo.getInsertNIT();
						if(insertNIT==-1)
							insertNIT = 1;
					}
					muxOutInfo.setRemoveCA(removeCa);
					muxOutTableHeaderInfo.setInsertSDT(insertSDT);
					muxOutTableHeaderInfo.setInsertNIT(insertNIT);
		    		getMuxOutValidBitRate(muxOutInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getSystemInfo(){

		try {
			P4001SystemInfoBean systemInfoBean = getSystemInfoBean();

			int deviceType = getDeviceType();
			systemInfoBean.setDeviceType(deviceType);

			SystemInfo systemInfo = systemInfoBean.getSystemInfo();
			if(systemInfo==null)
				systemInfo = new SystemInfo();

			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			String unitName = "";
			String serialNumber = "";
			// Only a buffer longer than 28 bytes holds both the unit name and the serial number. A
			// shorter one is taken whole as the unit name, and the serial number is read as its
			// own parameter. A null buffer leaves both empty.
			if(buffer!=null&&buffer.length>28){

				byte[] tmp = new byte[24];
				System.arraycopy(buffer, 0, tmp, 0, tmp.length);
				// Uses the platform default charset, so any padding in the 24-byte field survives
				// until the trim below.
				unitName = new String(tmp);

				// Bytes 24..27 are skipped; the serial number is everything from byte 28 on. With
				// a 40-byte buffer the unit name is bytes 0..23 and the serial number is the 12
				// bytes 28..39.
				tmp = new byte[buffer.length-24-4];
				System.arraycopy(buffer, 28, tmp, 0, buffer.length-28);
				serialNumber = new String(tmp);
			}
			else if(buffer!=null){
				unitName = new String(buffer);
				serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			}

			unitName = unitName.trim();
			serialNumber = serialNumber.trim();
			systemInfoBean.setUnitName(unitName);
			systemInfoBean.setSerialNumber(serialNumber);

			String mainVersion = "";
			buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.10.0");
			if(buffer!=null){
				try {
					// ISO-8859-1 maps each byte to one char, so any byte sequence decodes without
					// loss. The catch only guards the checked charset exception.
					mainVersion = new String(buffer,"ISO-8859-1");
				} catch (Exception e) {
					e.printStackTrace();
					mainVersion = "";
				}
			}
			systemInfo.setMainVersion(mainVersion);

			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);


			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);

			String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);

			String gateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);

			String deviceIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);

			String subnetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);

			String trapIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);


			systemInfoBean.setSystemInfo(systemInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
