/*
 * Adds four fixed property name strings to those inherited from PropertyName; each value is its
 * constant name written in camel case.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class ECPropertyName extends PropertyName {
	public final static String TRANSCODER_PROGRAM_LIST_INFO = "transcoderProgramListInfo";
	public final static String OUT_CHANNEL_SETTING_INFO = "outChannelSettingInfo";
	public final static String ENCODE_AUDIO_INFOS = "encodeAudioInfos";
	public final static String ENCODE_VIDEO_INFOS = "encodeVideoInfos";
}
