/*
 * Translates between numeric device channel codes and display names for the 5000 EC device. How
 * channels 0 and 1 are worded depends on the work mode and external board type stored in the one
 * shared instance.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ChannelMappingIF;

public class EC5000ChannelMapping implements ChannelMappingIF {

    private static EC5000ChannelMapping ecChannelMapping = null;

    private int workMode;
    private int externalBoardType;

    /**
     * The constructor stores itself in the static field, so later getInstance calls return this
     * same object.
     */
    private EC5000ChannelMapping() {
        ecChannelMapping = this;
    }

    public static EC5000ChannelMapping getInstance() {
        if (ecChannelMapping == null)
            return new EC5000ChannelMapping();
        return ecChannelMapping;
    }

    /**
     * Channel 0 names the encoding stage and channel 1 the input stage. For example, channel 1
     * with board type 2 gives "IP" and with any other type "ASI"; channels other than 0, 1 or 2
     * give "???".
     */
    public String getChannelString(int channel, int externalBoardType, int workMode) {

        String sChannel = "";

        if (channel == 0) {
            // 工作模式2：转码器
            if (workMode == 2)
                sChannel = "Transcoder";
            else
                sChannel = "Encoder";
        } else if (channel == 1) {
            // 外卡类型2：IP输入
            if (externalBoardType == 2)
                sChannel = "IP";
            else
                sChannel = "ASI";
        } else if (channel == 2)
            sChannel = "Remux";
        else
            sChannel = "???";

        return sChannel;
    }

    /**
     * Reverses getChannelString, so two names fold onto each of codes 0 and 1 and the round trip
     * loses which one was meant. An unknown name gives -1, and a null argument throws
     * NullPointerException because equals is called on it.
     */
    public int getChannelInteger(String ch) {

        int channel;

        if (ch.equals("ASI"))
            channel = 1;
        else if (ch.equals("IP"))
            channel = 1;
        else if (ch.equals("Encoder"))
            channel = 0;
        else if (ch.equals("Transcoder"))
            channel = 0;
        else if (ch.equals("Remux"))
            channel = 2;
        else
            channel = -1;

        return channel;
    }

    /**
     * Uses the mode and board type last passed to the setters. Until they are called both are 0,
     * so channel 0 reads "Encoder" and channel 1 reads "ASI".
     */
    @Override
    public String getDeviceChannel(int channel) {
        return getChannelString(channel, externalBoardType, workMode);
    }

    public void setExternalBoardType(int externalBoardType) {
        this.externalBoardType = externalBoardType;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }
}
