/*
 * Converts between input channel numbers and their display names, and extracts a program number
 * from a node label.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

public class Agent1300TMChannelPNMapping {
    /**
     *是将通道映射成字符，字符分为Tuner（代表Tuner通道）和ASI（代表ASI通道）
     * @param channel
     * @return
     */
    public static String getChannelName(int channel) {
        // Any channel other than 0 or 1 maps to "???".
        String channelName = "???";
        switch (channel) {
            case 0:
                channelName = "Tuner";
                break;
            case 1:
                channelName = "ASI";
                break;
            default:
                break;
        }
        return channelName;
    }

    /**
     * 将字符映射成通道
     * @param channelName
     * @return
     */
    public static int getChannelNumber(String channelName) {
        int channelNumber = -1;
        // An unknown name gives -1; a null name throws NullPointerException.
        if (channelName.equals("Tuner")) {
            channelNumber =0;
        }else if (channelName.equals("ASI")) {
            channelNumber = 1;
        }
        return  channelNumber;
    }

    /**
     * 解析节点中 PN: 之后的节目号
     * @param programNumberNode
     * @return
     */
    public int programNumberMapping(String programNumberNode){
        int programNumber;
        // Example: in "Tuner PN: 12", "PN:" is at index 6, so parsing starts at index 9 and yields
        // 12. Without "PN:", indexOf returns -1 and parsing starts at index 2.
        int beginIndex = programNumberNode.indexOf("PN:")+3;
        programNumberNode = programNumberNode.substring(beginIndex,programNumberNode.length());
        programNumber = Integer.parseInt(programNumberNode.trim());
        return programNumber;
    }
}
