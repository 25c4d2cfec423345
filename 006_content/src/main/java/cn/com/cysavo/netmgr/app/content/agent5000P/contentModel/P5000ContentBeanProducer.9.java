package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import java.util.Vector;

public class P5000ContentBeanProducer extends ProcessContentBeanProducer {

    private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;
    
    private int muxSwitch = -1;
    private int bissMode = -1;

   

    private void getIpOutInfo4Dual(int type, int functionSelection) {
        P5000IpInfoBean ipInfoBean = this.getIpInfoBean();

        ipInfoBean.setFunctionSelection(functionSelection);

        // The mux switch is read only when functionSelection is 1; otherwise the field keeps its
        // last value.
        if (functionSelection == 1) {
            muxSwitch = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
            ipInfoBean.setMuxSwitch(muxSwitch);
        }

        bissMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
        ipInfoBean.setBissMode(bissMode);

        Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
        if (ipOutInfos == null) {
            ipOutInfos = new Vector<IpOutInfo>();
        }

        // Exactly two outputs, 1001 and 1002, must exist; any other size is discarded and both are
        // recreated empty so the lookups below never miss.
        if (ipOutInfos.size() != 2) {
            ipOutInfos.removeAllElements();
            IpOutInfo ipOutInfo = new IpOutInfo(1001);
            ipOutInfos.addElement(ipOutInfo);
            ipOutInfo = new IpOutInfo(1002);
            ipOutInfos.addElement(ipOutInfo);
            ipOutInfos.trimToSize();
        }

        int mode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.1.0");
        // The board buffer is parsed only in mode 0. Otherwise the outputs keep their previous
        // values and are only stored back.
        if (mode == 0) {
            byte[] buffer = this.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.2.0");
            int[] boardValues = ipOutputDataDisposeIF.byteArrayToIntArray(buffer);

            // stream ip
            int index = 0;
            int n = 4;
            String streamIp1 = ipOutputDataDisposeIF.getIpFromIntArray(index,
                    n, boardValues);
            IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
            ipOutInfo.setStreamIp(streamIp1);

            index += n;
            String streamIp2 = ipOutputDataDisposeIF.getIpFromIntArray(index,
                    n, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
            ipOutInfo.setStreamIp(streamIp2);

            // stream netmask
            index += n;
            String streamNetMask1 = ipOutputDataDisposeIF.getIpFromIntArray(
                    index, n, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
            ipOutInfo.setStreamNetmask(streamNetMask1);

            index += n;
            String streamNetMask2 = ipOutputDataDisposeIF.getIpFromIntArray(
                    index, n, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
            ipOutInfo.setStreamNetmask(streamNetMask2);

            // gate ip
            index += n;
            String streamGateway1 = ipOutputDataDisposeIF.getIpFromIntArray(
                    index, n, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
            ipOutInfo.setStreamGateway(streamGateway1);

            index += n;
            String streamGateway2 = ipOutputDataDisposeIF.getIpFromIntArray(
                    index, n, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
            ipOutInfo.setStreamGateway(streamGateway2);

            // stream mac
            index += n;
            // The first MAC starts right after the six 4-value IP fields (offset 24) and is read
            // before n becomes 8, so the step to the second MAC (offset 32) uses the new width.
            String streamMac1 = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
            ipOutInfo.setStreamMac(streamMac1);

            // The stream MAC fields are 8 values wide, while IP, netmask and gateway fields are 4
            // each; n is switched here so the index skips the full MAC width.
            n = 8;
            index += n;
            String streamMac2 = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
            ipOutInfo.setStreamMac(streamMac2);

            // gate mac
            index += n;
            String gatewayMac1 = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
            ipOutInfo.setGatewayMac(gatewayMac1);

            index += n;
            String gatewayMac2 = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
            ipOutInfo.setGatewayMac(gatewayMac2);

            // others
            index += n;
            // The trailing fields go back to 4 values each. Source, protocol, tppu, ttl, tos and
            // mode are stored on output 1002 only, because ipOutInfo still points to that output.
            n = 4;
            int ipOutputSource = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
            ipOutInfo.setIpSource(ipOutputSource);

            index += n;
            int protocol = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            ipOutInfo.setProtocol(protocol);

            index += n;
            int tppu = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            ipOutInfo.setTppu(tppu);

            index += n;
            int ttl = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            ipOutInfo.setTtl(ttl);

            index += n;
            int tos = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            ipOutInfo.setTos(tos);
            // 输入端口个数
            index += n;
            // The input and output channel counts are only passed to getIpOutIptvInfos and are not
            // stored on either output.
            int sMaxChannel = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            index += n;
            // 输出端口个数
            int cMaxChannel = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            // 输出方式
            index += n;
            int ipOutMode = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
            ipOutInfo.setIpMode(ipOutMode);
            index += n;

            // type 1 fills IPTV input programs and type 0 fills the output-IP input programs; any
            // other type skips program filling but still fetches the DVB and IPTV info.
            if (type == 1) {
                fillIptvInProgramInfos(ipOutputSource, ipOutInfo);
            } else if (type == 0) {
                getOutIpInProgramInfos(ipOutputSource, ipOutInfo);
            }

            getIpOutDvbInfos(ipOutInfo, 1);
            getIpOutIptvInfos(sMaxChannel, cMaxChannel, ipOutInfo, 1);
        }
        ipInfoBean.setIpOutInfos(ipOutInfos);
    }

    private void getIpInInfo() {
        P5000IpInfoBean ipInfoBean = this.getIpInfoBean();

        IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
        // A new IpInInfo is created when none exists; every field is then overwritten from device
        // parameters.
        if (ipInInfo == null) {
            ipInInfo = new IpInInfo();
        }

        // 输入ip
        String inStreamIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
        ipInInfo.setStreamIp(inStreamIp);

        // 输入掩码
        String inStreamNetmask = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
        ipInInfo.setStreamNetmask(inStreamNetmask);

        // 输入网关
        String inStreamGateway = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
        ipInInfo.setStreamGateway(inStreamGateway);

        // 输入mac地址
        String inStreamMac = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.4.0");
        ipInInfo.setStreamMac(inStreamMac);

        // 组播ip
        String inMulticastIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
        ipInInfo.setMulticastIp(inMulticastIp);

        // 组播升级
        int inMulticastUp = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
        ipInInfo.setMulticastUp(inMulticastUp);

        // 传输协议
        int inProtocol = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
        ipInInfo.setProtocol(inProtocol);

        // 输出平滑
        int inOutputSmoothing = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
        ipInInfo.setOutputSmoothing(inOutputSmoothing);

        // TS码流速率(KBps)
        int inTsBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
        ipInInfo.setTsBitRate(inTsBitRate);

        ipInfoBean.setIpInInfo(ipInInfo);
    }

    private void setReference4Ip(P5000IpInfoBean ipInfoBean) {
        Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();

        // The uni/multicast handler is bound to output 1001 only.
        IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);

        ((IpOutUni_MultiDispose) ipOutUni_MultiDisposeIF).setIpOutInfo(ipOutInfo);
    }

    private void getEncodeOutIpInfo() {

        int deviceType = this.getDeviceType();
        // Only device type 5005 has an encode IP output layout; other types leave the encode
        // output unchanged.
        switch (deviceType) {
            case 5005:
                getPE5000EncodeOutIpInfo();
                break;
        }
    }

    private void getPE5000EncodeOutIpInfo() {
        PE3000EncodeInfoBean encodeInfo = getEncodeInfoBean();
        PE5000EncodeIpOutInfoBean encodeOutInfo = getEncodeOutIpInfoBean();

        TransEncodeInfo transEncodeInfo = encodeInfo.getTransEncodeInfo();
        Vector<ProgramListBean> encodeProgram = transEncodeInfo
                .getTransEncodeParameter().getEncodeInputProgramInfos();

        byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.26.3.1.0");
        //保存byte[]备用
        encodeInfo.setIpOutBuffer(buffer);

        DataTransform dataTransform = DataTransform.getInstance();
        int coderValues[] = dataTransform.byteArrayToIntArray(buffer);
        Vector<IpOutInfo> ipOutInfos = encodeOutInfo.getIpOutInfos();
        // A missing list gets one default output. An existing but empty list fails at get(0).
        if (ipOutInfos == null) {
            ipOutInfos = new Vector<IpOutInfo>();
            IpOutInfo ipOutInfo = new IpOutInfo();
            ipOutInfos.add(ipOutInfo);
        }
        IpOutInfo ipOutInfo = ipOutInfos.get(0);
        //--------------配置数据---------------------------
        int index = 0;
        int n = 4;
        // 配置ip
        String encode_ip_out_stream_ip = ipOutputDataDisposeIF.getIpFromIntArray(index, n, coderValues);
        ipOutInfo.setStreamIp(encode_ip_out_stream_ip);

        index += 4;
        String encode_ip_out_stream_netmask = ipOutputDataDisposeIF.getIpFromIntArray(index, n, coderValues);
        ipOutInfo.setStreamNetmask(encode_ip_out_stream_netmask);

        index += 4;
        String encode_ip_out_stream_gateway = ipOutputDataDisposeIF.getIpFromIntArray(index, n, coderValues);
        ipOutInfo.setStreamGateway(encode_ip_out_stream_gateway);
        // gate mac：两段各4个值交换顺序后拼成8个值，再调换mac字符串前后两部分
        int ints[] = new int[8];
        // The gateway MAC is rebuilt from two 4-value blocks taken in swapped order: values
        // index+8..index+11 go first, index+4..index+7 second, giving the 8 values
        // getMacFromIntArray reads from offset 0.
        System.arraycopy(coderValues, index + 8, ints, 0, 4);
        System.arraycopy(coderValues, index + 4, ints, 4, 4);
        String gate_mac = ipOutputDataDisposeIF.getMacFromIntArray(0, ints);
        // The MAC string is assumed to be 17 characters ("xx:xx:xx:xx:xx:xx"); the last group
        // (chars 12-16) is moved to the front and the first five groups follow, so
        // "a1:a2:a3:a4:a5:a6" becomes "a6:a1:a2:a3:a4:a5".
        gate_mac = gate_mac.substring(12,17) + ":" + gate_mac.substring(0,11);
        
        ipOutInfo.setGatewayMac(gate_mac);
        //下一个开始部分
        n = 8;
        index += n;
        n = 2;
        // Index is advanced by 8 and then by another 4 inside the call, so protocol is read 12
        // values past the gateway, past both MAC blocks. With index 8 before the MAC, protocol
        // starts at 20.
        int protocol = ipOutputDataDisposeIF.getIntFromIntArray(index += 4, n, coderValues);
        ipOutInfo.setProtocol(protocol);
        index += 2;
        //tppu
        int pkts_per_udp = ipOutputDataDisposeIF.getIntFromIntArray(index, n, coderValues);
        ipOutInfo.setTppu(pkts_per_udp);

        index += 2;
        //tos
        int tos = ipOutputDataDisposeIF.getIntFromIntArray(index, n, coderValues);
        ipOutInfo.setTos(tos);

        index += 2;
        //ttl
        int ttl = ipOutputDataDisposeIF.getIntFromIntArray(index, 1, coderValues);
        ipOutInfo.setTtl(ttl);

        // sMax is the one value following TTL; it bounds how many encode programs are configured
        // on this output.
        int sMax = ipOutputDataDisposeIF.getIntFromIntArray(++index, 1, coderValues);
        //配置节目
        getIpEncodeOutIptvInfos(sMax, ipOutInfo, encodeProgram);
        ipOutInfo.setOutIpInProgramInfos(encodeProgram);

        // The element is written back at slot 0, the only output this layout uses.
        ipOutInfos.setElementAt(ipOutInfo, 0);
        encodeOutInfo.setIpOutInfos(ipOutInfos);
    }

    private void getMuxInfo() {
        try {
            int deviceType = this.getDeviceType();
            P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();

            // get functionSelection
            functionSelection = this
                    .getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");

            Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

            muxInfoBean.setFunctionSelection(functionSelection);

            // Mux details are read only when the mux function is selected (1); otherwise only the
            // selection is stored.
            if (functionSelection == 1) {
                logger.info("get mux info");

                muxInfoBean.setExternalBoardType(externalBoardType);
                muxInfoBean.setInputType(inputType);

                // 输出TS_ID
                int tsId = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.10.0");

                // 总的输出码流
                int outBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.9.0");

                MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
                MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
                        .getMuxOutTableHeaderInfo();
                muxOutTableHeaderInfo.setTsId(tsId);

                muxSwitch = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
                muxOutInfo.setMuxSwitch(muxSwitch);

                muxOutInfo.setOutTotalBitRate(outBitRate);
                this.getMuxOutValidBitRate();

                switch (deviceType) {
                    // 5004 has no break and falls through, so both 5004 and 5005 parse the encode
                    // PID mapping.
                    case 5004:

                    case 5005:

                        PE3000EncodeInfoBean encodeInfoBean = this.getEncodeInfoBean();
                        TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
                        muxInfoBean.setTransEncodeInfo(transEncodeInfo);

                        // av同步调整
                        int avSyncOffset = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.16.0");
                        muxOutInfo.setAvSyncOffset(avSyncOffset);

                        // 母板pid过滤映射
                        byte[] pidFilterInfoByte = this
                                .getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.17.0");

                        DataTransform dataTransform = DataTransform.getInstance();
                        int[] pidFilterPid = dataTransform.byteArrayToIntArray(pidFilterInfoByte);

                        Vector<AgentPIDInfoMapping> pidFilterInfo4Encode = new Vector<AgentPIDInfoMapping>();
                        // 数据分析
                        int pos = 0;
                        int teletextPidCount = ipOutputDataDisposeIF
                                .getIntFromIntArray(0, 2, pidFilterPid);
                        // A teletext mapping occupies two 2-value PIDs starting 4 values in; when
                        // the count is zero no teletext entry exists and those bytes are not
                        // consumed.
                        if (teletextPidCount != 0) {
                            int teletextOldPid = ipOutputDataDisposeIF
                                    .getIntFromIntArray(pos += 4, 2,
                                            pidFilterPid);
                            int teletextNewPid = ipOutputDataDisposeIF
                                    .getIntFromIntArray(pos += 2, 2,
                                            pidFilterPid);
                            AgentPIDInfoMapping pid = new AgentPIDInfoMapping();
                            pid.setChannel(4);
                            pid.setOld_pid(teletextOldPid);
                            pid.setNew_pid(teletextNewPid);
                            pid.setType(6);// for teletext
                            pidFilterInfo4Encode.add(pid);
                        }

                        int audioPidCount = 0;
                        // The audio count follows either the count header directly (offset 4) or
                        // the teletext new PID, so its offset depends on whether teletext was
                        // present.
                        if (teletextPidCount == 0) {
                            audioPidCount = ipOutputDataDisposeIF
                                    .getIntFromIntArray(pos += 4, 2,
                                            pidFilterPid);
                        } else {
                            audioPidCount = ipOutputDataDisposeIF
                                    .getIntFromIntArray(pos += 2, 2,
                                            pidFilterPid);
                        }
                        // pos is stepped once more before the loop; each loop pass advances by 2
                        // before every read, so the first audio old PID lies 4 values after the
                        // audio count.
                        pos += 2;

                        // Each audio entry consumes two 2-value PIDs (old, new). A count larger
                        // than the data would read past the array.
                        for (int i = 0; i < audioPidCount; i++) {
                            AgentPIDInfoMapping pid = new AgentPIDInfoMapping();
                            pid.setChannel(4);
                            int audioOldPid = ipOutputDataDisposeIF
                                    .getIntFromIntArray(pos += 2, 2,
                                            pidFilterPid);
                            int audioNewPid = ipOutputDataDisposeIF
                                    .getIntFromIntArray(pos += 2, 2,
                                            pidFilterPid);

                            pid.setType(4);// for audio
                            pid.setOld_pid(audioOldPid);
                            pid.setNew_pid(audioNewPid);
                            pidFilterInfo4Encode.add(pid);
                        }

                        transEncodeInfo
                                .setPidFilterInfo4Encode(pidFilterInfo4Encode);

                        break;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initMuxOutInfos() {

        P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();

        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
        if (muxOutInfos == null) {
            muxOutInfos = new Vector<MuxOutInfo>();
        }

        // The mux bean holds exactly one output, channel 1111, which getMuxInfo and
        // getFilterAndOutProgramInfosBy look up; a list of any other size is rebuilt.
        if (muxOutInfos.size() != 1) {
            muxOutInfos.removeAllElements();

            MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
            muxOutInfos.addElement(muxOutInfo);
        }

        muxOutInfos.trimToSize();
        // P5000MuxInfoBean
        muxInfoBean.setMuxOutInfos(muxOutInfos);

    }

    private void getFilterAndOutProgramInfos() {
        this.getFilterAndOutProgramInfosBy(1111);
    }

    private void disposeOutProgramInfos() {
        this.disposeOutProgramInfosBy(1111);
    }

    private void setReference4Mux() {

        P5000MuxInfoBean muxInfoBean = getMuxInfoBean();

        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

        Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();

        for (MuxOutInfo muxOutInfo : muxOutInfos) {
            muxOutChnProgramInfos.addElement(muxOutInfo
                    .getMuxOutChnProgramInfo());
        }
        muxOutChnProgramInfos.trimToSize();

        ((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxOutInfos);

        ((ProgramHandle4Edit) programDispose4EditIF)
                .setMuxOutChnProgramInfos(muxOutChnProgramInfos);

    }

    private void setDataToMuxInfo() {
        // for P5000MuxInfoBean
        P5000MuxInfoBean muxInfoBean = getMuxInfoBean();

        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

        muxInfoBean.setMuxOutInfos(muxOutInfos);

    }

    private void getFilterAndOutProgramInfosBy(int outChannel) {
        P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

        MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);

        MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
                .getMuxOutChnProgramInfo();

        // 节目表及过滤表
        Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo
                .getFilterPns();
        Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
                .getFilterPids();

        // 过滤表
        getFilterTables(filterPns, filterPids);

        // The SI output model is always built for channel 1111, whatever outChannel is passed in.
        int channel = 1111;
        SIModel si = chnMdlBuilder.initSiOutModel(channel);

        // for P5000 Mux
        muxInfoBean.setNitActualTable(this.decoderNitActual(si.getNita()));

        // for P5000 Mux
        Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
                .getOutProgramInfos();
        programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos,
                "Muxed");

        // 表头 muxOutChnProgramInfo
        this.getOutTableHeaderInfosBy(outChannel);

    }

}
