/*
 * Builds SI models for a device's input sources and output channels by reading tables through the
 * inherited agent connection, and installs the device-specific multiplexer in place of the default
 * one. Input models are built only for sources whose lock value, queried per device type, exceeds
 * 200. Output models are stored only when a PAT could be read.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.DataTransform;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class AgentMXChnMdlBuilder extends AgentChannelModelBuilder {

    private DataTransform dataTransform;

    public AgentMXChnMdlBuilder(MX3000ContentBeanProducer producer,
            AgentDelegate agent, SnmpMgrIFImpl snmpIF) {
        super(producer, agent, snmpIF);
        // Gets the channelModel and netStack inherited from the base class, so the multiplexer
        // works on the same model this builder fills.
        mux = new AgentMXChnMdlMultiplexer(producer, channelModel, netStack);
        dataTransform = DataTransform.getInstance();
    }

    /*
     * override the method of AgentChannelModelBuilder
     */
    @Override
    public SIModel initSiInModel(int source) {
        SIModel si = null;
        // Returns null without touching channelModel when the check gives 200 or less, which
        // includes -1 from a failed query and 0 from an unhandled device type.
        if (this.validateLocked(source) > 200) {
            si = new SIModel(source, SIModel.DEV_IN);
            getPat(source, si);
            getSdtAndBat(source, si);
            getCat(source, si);
            getNit(source, si);
            getPmts(source, si);
            // 将si写进channelModel中
            channelModel.addSiIn(source, si);
        }
        return si;
    }

    /*
     * override the method of AgentChannelModelBuilder
     */
    @Override
    public SIModel initSiOutModel(int channel) {
        SIModel si = new SIModel(channel, SIModel.DEV_OUT);
        // 获取输出通道的PAT
        channel = ((1 << 16) | channel);
        int len = getPat(channel, si);
        // A zero PAT length skips the other tables and the store, but the bare model is still
        // returned.
        if (len != 0) {
            getPmts(channel, si);
            getSdtAndBat(channel, si);
            getCat(channel, si);
            getNit(channel, si);
            channelModel.setSiOut(String.valueOf(channel & 0xffff), si);
        }

        return si;
    }

    private int validateLocked(int channel) {
        try {

            int lock = 0;
            int deviceType = parent.getAgent().getDeviceType();

            // Each handled type first writes the channel to one OID and then reads the lock from
            // another; any other type leaves lock at 0.
            switch (deviceType) {
            case 2222:
                parent.sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.101.1.1.0");
                lock = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.101.1.2.0");
                break;
            case 2301:
                parent.sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.111.1.1.1.0");
                byte[] buffer = parent.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.111.1.1.2.0");
                int[] valueTemp = this.dataTransform.byteArrayToIntArray(buffer);
                int num = valueTemp.length;
                // An empty reply keeps lock at 0; otherwise the first four ints of the converted
                // buffer are combined into the lock value.
                if (num > 0) {
                    int begin = 0;
                    int len = 4;
                    lock = this.dataTransform.getIntFromIntArray(begin, len, valueTemp);
                }
                break;
            }

            return lock;

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }

}
