package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.GigabitInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import java.util.Vector;

/**
 * Reads P5000 Gigabit and single-output IP data by OID and writes it into the P5000IpInfoBean
 * returned by getIpInfoBean(). Each method that reads a buffer walks it with a cursor i, and the
 * order of the reads must match the field order of that OID's buffer.
 */
public class P5000ContentBeanProducer extends ProcessContentBeanProducer {
    private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;

    /**
     * Fills status first and parameters afterwards, and writes the GigabitInfo back to the bean
     * even when no parameters were read. When the bean holds no GigabitInfo a new one is built, so
     * this relies on GigabitInfo supplying its three sub-infos and their status objects, since
     * they are dereferenced without null checks.
     */
    private void getGigabitIPInfo() {
        GigabitInfo gigabitInfo;
        GigabitLocalSettingInfo gigabitLocalSettingInfo;
        GigabitIpInInfo gigabitIpInInfo;
        GigabitIpOutInfo gigabitIpOutInfo;

        P5000IpInfoBean p5000IpInfoBean = this.getIpInfoBean();
        if((gigabitInfo = p5000IpInfoBean.getGigabitInfo()) == null){
            gigabitInfo = new GigabitInfo();
        }
        gigabitLocalSettingInfo = gigabitInfo.getLocalSettingInfo();
        gigabitIpInInfo =  gigabitInfo.getGigabitIpInInfo();
        gigabitIpOutInfo =gigabitInfo.getGigabitIpOutInfo();

        GigabitLocalSettingStatus gigabitLocalSettingStatus = gigabitLocalSettingInfo.getGigabitLocalSettingStatus();
        this.getGigabitLocalSettingStatusInfo(gigabitLocalSettingStatus);

        GigabitIpInStatus gigabitIpInStatus = gigabitIpInInfo.getIpInStatus();
        this.getGigabitIpInStatusInfo(gigabitIpInStatus);

        GigabitIpOutStatus gigabitIpOutStatus = gigabitIpOutInfo.getIpOutStatus();
        this.getGigabitIpOutStatusInfo(gigabitIpOutStatus);

        // The status objects were filled in place, so these setters store the same references
        // again.
        gigabitLocalSettingInfo.setGigabitLocalSettingStatus(gigabitLocalSettingStatus);
        gigabitIpInInfo.setIpInStatus(gigabitIpInStatus);
        gigabitIpOutInfo.setIpOutStatus(gigabitIpOutStatus);

        GigabitLocalSettingParameter gigabitLocalSettingParameter = gigabitLocalSettingInfo.getGigabitLocalSettingParameter();
        GigabitIpInParameter gigabitIpInParameter = gigabitIpInInfo.getIpInParameter();
        GigabitIpOutParameter gigabitIpOutParameter =gigabitIpOutInfo.getIpOutParameter();

        // These values are read only after the three status methods have run. A status buffer that
        // comes back empty leaves upStatus at whatever the status object already held.
        int localSettingUpStatus =gigabitLocalSettingStatus.getUpStatus();
        int ipInUpStatus =gigabitIpInStatus.getUpStatus();
        int ipOutUpStatus =gigabitIpOutStatus.getUpStatus();

        // parameters are only read when all three modules report "up"
        if(localSettingUpStatus==1&&ipInUpStatus==1&&ipOutUpStatus==1){
            this.getGigabitLocalSettingInfo(gigabitLocalSettingParameter);
            this.getGigabitIpInInfo(gigabitIpInParameter);
            this.getGigabitIpOutInfo(gigabitIpOutParameter);
        }
        p5000IpInfoBean.setGigabitInfo(gigabitInfo);
    }

    /**
     * Buffer layout of 4-byte fields: up_status at 0, link_status at 4, link_speed at 8. The link
     * fields are read only when up_status is 1; otherwise they keep their earlier values.
     */
    private void getGigabitLocalSettingStatusInfo(GigabitLocalSettingStatus gigabitLocalSettingStatus) {
        String oid = "1.3.6.1.4.1.1070.3.1.1.104.23.5.0";
        byte[] info =  this.getByteArrayParameterBy(oid);

        int[] info_ints =  this.ipOutputDataDisposeIF.byteArrayToIntArray(info);
        // An empty buffer leaves the status object unchanged, so stale values from an earlier poll
        // can remain.
        if(info_ints.length>0){
            int i = 0;
            int offset=4;

            int up_status = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
            gigabitLocalSettingStatus.setUpStatus(up_status);
            i +=offset;
            if(up_status == 1){
                int link_status = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                gigabitLocalSettingStatus.setLinkStatus(link_status);
                i +=offset;
                int link_speed = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                gigabitLocalSettingStatus.setLinkSpeed(link_speed);
            }
        }

    }

    /**
     * The raw buffer is stored before parsing, so the parameter holds the bytes even when the
     * decoded array is empty.
     */
    private void getGigabitLocalSettingInfo(GigabitLocalSettingParameter gigabitLocalSettingParameter) {
        String oid = "1.3.6.1.4.1.1070.3.1.1.104.23.1.0";
        byte[] localSetting =  this.getByteArrayParameterBy(oid);
        gigabitLocalSettingParameter.setGigabitLocalParametersBuffer(localSetting);
        int[] localSetting_ints =  this.ipOutputDataDisposeIF.byteArrayToIntArray(localSetting);
        if(localSetting_ints.length>0){
            int i = 0;
            int offset=4;
            // Layout: IP at 0, mask at 4, MAC at 8 (8 bytes), gateway IP at 16, gateway MAC at 20.
            // For example, i runs 0, 4, 8, 16, 20.
            String ipAddress = this.ipOutputDataDisposeIF.getIpFromIntArray(i, offset, localSetting_ints);
            gigabitLocalSettingParameter.setIPAddress(ipAddress);
            i +=offset;

            offset=4;
            String subnetMask = this.ipOutputDataDisposeIF.getIpFromIntArray(i, offset, localSetting_ints);
            gigabitLocalSettingParameter.setSubnetMask(subnetMask);
            i +=offset;

            // The MAC reader takes no length argument, so this offset only moves the cursor.
            // Changing it shifts every field that follows without changing how the MAC itself is
            // read.
            offset=8;
            String MACAddress = this.ipOutputDataDisposeIF.getMacFromIntArray(i, localSetting_ints);
            gigabitLocalSettingParameter.setMacAddress(MACAddress);
            i +=offset;

            offset=4;
            String gatewayIPAddress = this.ipOutputDataDisposeIF.getIpFromIntArray(i, offset, localSetting_ints);
            gigabitLocalSettingParameter.setGatewayIPAddress(gatewayIPAddress);
            i +=offset;

            // After the last read, neither offset nor the cursor is used again.
            offset=8;
            String gatewayMACAddress = this.ipOutputDataDisposeIF.getMacFromIntArray(i, localSetting_ints);
            gigabitLocalSettingParameter.setGatewayMACAddress(gatewayMACAddress);

        }
    }

    /**
     * Layout: up_status at 0, then packets/s at 4, column FEC packets/s at 8 and row FEC packets/s
     * at 12, all read only when up_status is 1.
     */
    private void getGigabitIpOutStatusInfo(GigabitIpOutStatus gigabitIpOutStatus) {
        String oid = "1.3.6.1.4.1.1070.3.1.1.104.23.6.0";
        byte[] info =  this.getByteArrayParameterBy(oid);

        int[] info_ints =  this.ipOutputDataDisposeIF.byteArrayToIntArray(info);
        if(info_ints.length>0){
            int i = 0;
            int offset=4;

            int up_status = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
            gigabitIpOutStatus.setUpStatus(up_status);
            i +=offset;
            if(up_status == 1){
                int ip_packets_per_sec = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                gigabitIpOutStatus.setIpPacketsPerSec(ip_packets_per_sec);
                i +=offset;
                int column_fec_pkts_per_sec = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                gigabitIpOutStatus.setColumnFecPktsPerSec(column_fec_pkts_per_sec);
                i +=offset;
                int row_fec_pkts_per_sec = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                gigabitIpOutStatus.setRowFecPktsPerSec(row_fec_pkts_per_sec);
            }
        }
    }

    /**
     * Thirteen consecutive 4-byte fields, so the cursor ends at 48. Inserting or reordering a read
     * shifts every later field.
     */
    private void getGigabitIpOutInfo(GigabitIpOutParameter gigabitIpOutParameter) {
        String oid = "1.3.6.1.4.1.1070.3.1.1.104.23.2.0";
        byte[] ipOutInfo =  this.getByteArrayParameterBy(oid);
        gigabitIpOutParameter.setGigabitIpOutParametersBuffer(ipOutInfo);
        int[] ipOutInfo_ints =  this.ipOutputDataDisposeIF.byteArrayToIntArray(ipOutInfo);
        if(ipOutInfo_ints.length>0){
            int i = 0;
            //ip_out_enable
            int offset=4;

            int ip_out_enable = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setIpOutswitch(ip_out_enable);
            i +=offset;
            //protocol
            int protocol = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setProtocol(protocol);
            i +=offset;
            //ts_pkts_per_udp
            int ts_Pkts_Per_UDP= this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setTs_Pkts_Per_UDP(ts_Pkts_Per_UDP);
            i +=offset;
            //ttl
            int ttl = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setTtl(ttl);
            i +=offset;
            //type_of_service
            int type_Of_Service = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setType_Of_Service(type_Of_Service);
            i +=offset;
            //ip_source
            int ipOutSource= this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setIpOutSource(ipOutSource);
            i +=offset;
            //ip_out_address
            offset=4;
            String uni_multi_address = this.ipOutputDataDisposeIF.getIpFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setUni_Multi_Address(uni_multi_address);
            i +=offset;
            //ip_out_udp_port
            offset=4;
            int uni_multi_UDP_port = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setUni_Multi_UDP_Port(uni_multi_UDP_port);
            i +=offset;
            //prompeg_FEC_switch
            int prompeg_FEC_switch = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setPrompeg_FEC_Switch(prompeg_FEC_switch);
            i +=offset;
            //column_FEC_UDP_port
            int column_FEC_UDP_port = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setColumn_FEC_UDP_Port(column_FEC_UDP_port);
            i +=offset;
            //row_FEC_UDP_port
            int row_FEC_UDP_port = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setRow_FEC_UDP_Port(row_FEC_UDP_port);
            i +=offset;
            //promprg_FEC_Mode
            int promprg_FEC_Mode = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setPromprg_FEC_Mode(promprg_FEC_Mode);
            i +=offset;
            //fec_Alignment
            int fec_Alignment = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setFec_Alignment(fec_Alignment);
        }


    }

    /**
     * Layout: up_status at 0, then eight 4-byte fields at 4 through 32, read only when up_status
     * is 1. The last increment leaves i at 36 without using it again.
     */
    private void getGigabitIpInStatusInfo(GigabitIpInStatus gigabitIpInStatus) {
        String oid = "1.3.6.1.4.1.1070.3.1.1.104.23.7.0";
            byte[] info =  this.getByteArrayParameterBy(oid);

            int[] info_ints =  this.ipOutputDataDisposeIF.byteArrayToIntArray(info);
            if(info_ints.length>0){
                int i = 0;
                int offset=4;

                int up_status = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                gigabitIpInStatus.setUpStatus(up_status);
                i +=offset;
                if(up_status == 1){
                    int lock_status = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setLockStatus(lock_status);
                    i +=offset;
                    int bit_rate = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setBitRate(bit_rate);
                    i +=offset;
                    int protocol = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setProtocol(protocol);
                    i +=offset;
                    int  column_FEC = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setColumnFec(column_FEC);
                    i +=offset;
                    int row_FEC= this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setRowFec(row_FEC);
                    i +=offset;
                    int pkts_Per__UDP_Frame = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setPktsPerUdpFrames(pkts_Per__UDP_Frame);
                    i +=offset;
                    int received_TS_Frames = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setReceivedTsFrames(received_TS_Frames);
                    i +=offset;
                    int fixed_RTP_Frames = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setFixedRtpFrames(fixed_RTP_Frames);
                    i +=offset;
                }
            }

    }

    /**
     * Six 4-byte fields in this order: address at 0, UDP port at 4, column FEC port at 8, row FEC
     * port at 12, clock recovery at 16, TS bit rate at 20.
     */
    private void getGigabitIpInInfo(GigabitIpInParameter gigabitIpInParameter) {
        String oid = "1.3.6.1.4.1.1070.3.1.1.104.23.3.0";
        byte[] ipInInfo =  this.getByteArrayParameterBy(oid);
        gigabitIpInParameter.setGigabitIpInParametersBuffer(ipInInfo);
        int[] ipInInfo_ints =  this.ipOutputDataDisposeIF.byteArrayToIntArray(ipInInfo);
        if(ipInInfo_ints.length>0){
            int i = 0;
            //uni_multi_address
            int offset=4;
            String uni_multi_address = this.ipOutputDataDisposeIF.getIpFromIntArray(i, offset, ipInInfo_ints);
            gigabitIpInParameter.setUni_Multi_Address(uni_multi_address);
            i +=offset;
            //uni_multi_UDP_port
            offset=4;
            int uni_multi_UDP_port = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipInInfo_ints);
            gigabitIpInParameter.setUni_Multi_UDP_Port(uni_multi_UDP_port);
            i +=offset;
            //column_FEC_UDP_port
            offset=4;
            int column_FEC_UDP_port = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipInInfo_ints);
            gigabitIpInParameter.setColumn_FEC_UDP_Port(column_FEC_UDP_port);
            i +=offset;
            //row_FEC_UDP_port
            offset=4;
            int row_FEC_UDP_port = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipInInfo_ints);
            gigabitIpInParameter.setRow_FEC_UDP_Port(row_FEC_UDP_port);
            i +=offset;
            //ts_Clock_Recovery
            offset=4;
            int ts_Clock_Recovery = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipInInfo_ints);
            gigabitIpInParameter.setTsClockRecovery(ts_Clock_Recovery);
            i +=offset;
            //TS_Bit_Rate
            offset=4;
            int TS_Bit_Rate = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipInInfo_ints);
            gigabitIpInParameter.setTsBitRate(TS_Bit_Rate);
        }
    }

    /**
     * Keeps exactly one IpOutInfo, with id 1001, in the bean's vector. type 1 fills IPTV input
     * programs, type 0 fills output-IP input programs, and any other value fills neither.
     */
    private void getIpOutInfo4Single(int type) {
        P5000IpInfoBean ipInfoBean = this.getIpInfoBean();
        Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
        if(null == ipOutInfos) {
            ipOutInfos = new Vector<>();
        }

        IpOutInfo ipOutInfo = null;
        // A vector with zero or several entries is cleared and rebuilt with a single new 1001
        // entry, which drops the data of any other entries.
        if(ipOutInfos.size() != 1) {
            ipOutInfos.removeAllElements();
            ipOutInfo = new IpOutInfo(1001);
            ipOutInfos.addElement(ipOutInfo);
            ipOutInfos.trimToSize();
        } else {
            // With exactly one entry, this looks it up by id 1001 and does not take it by
            // position. If that entry has a different id, the lookup result is what gets used
            // below.
            ipOutInfo = this.getIpOutInfoBy(ipOutInfos, 1001);
        }

        String oid = "1.3.6.1.4.1.1070.3.1.1.104.10.12.0";
        // ip_source is read before the program lists because both fill methods take it as an
        // argument.
        int ip_source = this.getIntParameterBy(oid);
        ipOutInfo.setIpSource(ip_source);

        if(type == 1) {
            this.fillIptvInProgramInfos(ip_source, ipOutInfo);
        } else if(type == 0) {
            this.getOutIpInProgramInfos(ip_source, ipOutInfo);
        }

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.13.0";
        int ip_mode = this.getIntParameterBy(oid);
        ipOutInfo.setIpMode(ip_mode);

        this.getIpOutDvbInfos(ipOutInfo, 0);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.14.0";
        // Both channel maxima are read before the call because getIpOutIptvInfos takes them
        // together.
        int sMaxChannel = this.getIntParameterBy(oid);
        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.15.0";
        int cMaxChannel = this.getIntParameterBy(oid);
        this.getIpOutIptvInfos(sMaxChannel, cMaxChannel, ipOutInfo, 0);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.1.0";
        String stream_ip = this.getStringParameterBy(oid);
        ipOutInfo.setStreamIp(stream_ip);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.4.0";
        int tppu = this.getIntParameterBy(oid);
        ipOutInfo.setTppu(tppu);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.5.0";
        int ip_ttl = this.getIntParameterBy(oid);
        ipOutInfo.setTtl(ip_ttl);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.6.0";
        String stream_netmask = this.getStringParameterBy(oid);
        ipOutInfo.setStreamNetmask(stream_netmask);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.7.0";
        String stream_gateway = this.getStringParameterBy(oid);
        ipOutInfo.setStreamGateway(stream_gateway);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.8.0";
        String stream_mac = this.getStringParameterBy(oid);
        ipOutInfo.setStreamMac(stream_mac);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.10.0";
        int arp_protocol = this.getIntParameterBy(oid);
        ipOutInfo.setProtocol(arp_protocol);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.11.0";
        int ip_tos = this.getIntParameterBy(oid);
        ipOutInfo.setTos(ip_tos);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.18.0";
        String gateway_mac = this.getStringParameterBy(oid);
        ipOutInfo.setGatewayMac(gateway_mac);

        // Needed when the vector was created here because the bean held none; otherwise it stores
        // the same vector again.
        ipInfoBean.setIpOutInfos(ipOutInfos);
    }

}
