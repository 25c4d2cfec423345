/*
 * Defines the fixed object identifier strings for an encoder card, added to those inherited from
 * AgentContentBasicOIDs. All of them share one prefix ending in arc 106. The next arc groups them
 * by function: 1 input rates, 2 video, 3 audio, 4 IP output, and 5 encoder programs and
 * multiplexing. The arc after that picks the item. Every string ends in .0, the SNMP form for a
 * single scalar instance rather than a table row.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import cn.com.cysavo.netmgr.app.content.AgentContentBasicOIDs;

/**
 * These are compile-time String constants, so their values are copied into each class that reads
 * them; changing one means recompiling those classes too.
 */
public class ECOIDs extends AgentContentBasicOIDs {

	/**
	 * Input group, arc 1: channel selection and the two bit rate readings.
	 */
	public final static String OID_IN_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.106.1.1.0";
	public final static String OID_IN_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.106.1.2.0";
	public final static String OID_IN_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.106.1.3.0";

	/**
	 * Video group, arc 2: items 1 to 3 select source, resolution and GOP pattern.
	 */
	public final static String OID_VIDEO_SOURCE = "1.3.6.1.4.1.1070.3.1.1.106.2.1.0";
	public final static String OID_VIDEO_RESOLUTION = "1.3.6.1.4.1.1070.3.1.1.106.2.2.0";
	public final static String OID_VIDEO_GOP = "1.3.6.1.4.1.1070.3.1.1.106.2.3.0";

	public final static String OID_VIDEO_MODE = "1.3.6.1.4.1.1070.3.1.1.106.2.4.0";
	public final static String OID_ENCODING_BITRATE = "1.3.6.1.4.1.1070.3.1.1.106.2.5.0";
	public final static String OID_VIDEO_SATURATION_CONTROL = "1.3.6.1.4.1.1070.3.1.1.106.2.6.0";

	/**
	 * Picture adjustments use items 9 to 11, after saturation at item 6.
	 */
	public final static String OID_VIDEO_HUE_CONTROL = "1.3.6.1.4.1.1070.3.1.1.106.2.9.0";
	public final static String OID_VIDEO_BRIGHTNESS_CONTROL = "1.3.6.1.4.1.1070.3.1.1.106.2.10.0";
	public final static String OID_VIDEO_CONTRAST_CONTROL = "1.3.6.1.4.1.1070.3.1.1.106.2.11.0";

	/**
	 * Item 12 is the GOP size, a separate object from the GOP pattern at item 3.
	 */
	public final static String OID_VIDEO_GOP_SIZE = "1.3.6.1.4.1.1070.3.1.1.106.2.12.0";

	/**
	 * Audio group, arc 3, items 1 to 7 in order.
	 */
	public final static String OID_AUDIO_SOURCE = "1.3.6.1.4.1.1070.3.1.1.106.3.1.0";
	public final static String OID_AUDIO_LAYER = "1.3.6.1.4.1.1070.3.1.1.106.3.2.0";
	public final static String OID_AUDIO_BITRATE = "1.3.6.1.4.1.1070.3.1.1.106.3.3.0";
	public final static String OID_AUDIO_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.106.3.4.0";
	public final static String OID_AUDIO_SAMPLE = "1.3.6.1.4.1.1070.3.1.1.106.3.5.0";
	public final static String OID_AUDIO_LEVEL = "1.3.6.1.4.1.1070.3.1.1.106.3.6.0";
	public final static String OID_AUDIO_AES_GROUP = "1.3.6.1.4.1.1070.3.1.1.106.3.7.0";

	/**
	 * IP output group, arc 4: addressing comes first (items 1 to 7), then protocol and packing (8
	 * to 11), the channel, multicast filter settings (13 to 17), and MAC settings (20 to 22).
	 */
	public final static String OID_IP_OUT_STREAM_IP_ADDRESS = "1.3.6.1.4.1.1070.3.1.1.106.4.1.0";
	public final static String OID_IP_OUT_STREAM_NETMASK = "1.3.6.1.4.1.1070.3.1.1.106.4.2.0";
	public final static String OID_IP_OUT_STREAM_GATEWAY = "1.3.6.1.4.1.1070.3.1.1.106.4.3.0";
	public final static String OID_IP_OUT_STREAM_MAC_ADDRESS = "1.3.6.1.4.1.1070.3.1.1.106.4.4.0";
	public final static String OID_IP_OUT_STREAM_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.106.4.5.0";
	public final static String OID_IP_OUT_MULTICAST_IP_ADDRESS = "1.3.6.1.4.1.1070.3.1.1.106.4.6.0";
	public final static String OID_IP_OUT_MULTICAST_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.106.4.7.0";
	public final static String OID_IP_OUT_PROTOCOL = "1.3.6.1.4.1.1070.3.1.1.106.4.8.0";
	public final static String OID_IP_OUT_TS_PACKET_PER_UDP = "1.3.6.1.4.1.1070.3.1.1.106.4.9.0";
	public final static String OID_IP_OUT_TIME_TO_LIVE = "1.3.6.1.4.1.1070.3.1.1.106.4.10.0";
	public final static String OID_IP_OUT_TYPE_OF_SERVICE = "1.3.6.1.4.1.1070.3.1.1.106.4.11.0";
	public final static String OID_IP_OUT_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.106.4.12.0";
	public final static String OID_IP_OUT_FILTER_SWITCH = "1.3.6.1.4.1.1070.3.1.1.106.4.13.0";
	public final static String OID_IP_OUT_PID_GROUP = "1.3.6.1.4.1.1070.3.1.1.106.4.14.0";
	public final static String OID_IP_OUT_SERVICE_ID_GROUP = "1.3.6.1.4.1.1070.3.1.1.106.4.15.0";
	public final static String OID_IP_OUT_PAT_PACKAGE = "1.3.6.1.4.1.1070.3.1.1.106.4.16.0";
	public final static String OID_IP_OUT_FILTER_COMMAND = "1.3.6.1.4.1.1070.3.1.1.106.4.17.0";
	public final static String OID_IP_OUT_MAX_S_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.106.4.18.0";
	public final static String OID_IP_OUT_SELECTED_ENCODE = "1.3.6.1.4.1.1070.3.1.1.106.4.19.0";
	public final static String OID_IP_OUT_GATEWAY_MAC = "1.3.6.1.4.1.1070.3.1.1.106.4.20.0";
	/**
	 * The target MAC is spread over two objects, a high one and a low one.
	 */
	public final static String OID_IP_OUT_TARGET_MAC_HIGH = "1.3.6.1.4.1.1070.3.1.1.106.4.21.0";
	public final static String OID_IP_OUT_TARGET_MAC_LOW = "1.3.6.1.4.1.1070.3.1.1.106.4.22.0";
	
	/**
	 * Encoder and mux group, arc 5: program selection and PIDs first, then transport stream ID,
	 * apply, packet size and bit rate.
	 */
	public final static String OID_ENCODER_SELECTED = "1.3.6.1.4.1.1070.3.1.1.106.5.1.0";
	public final static String OID_ENCODER_PROGRAM_NUMBER = "1.3.6.1.4.1.1070.3.1.1.106.5.2.0";
	public final static String OID_ENCODER_PMT_PID = "1.3.6.1.4.1.1070.3.1.1.106.5.3.0";
	public final static String OID_ENCODER_VIDEO_PID = "1.3.6.1.4.1.1070.3.1.1.106.5.4.0";
	public final static String OID_ENCODER_AUDIO_PID = "1.3.6.1.4.1.1070.3.1.1.106.5.5.0";
	public final static String OID_ENCODER_SERVICE_NAME = "1.3.6.1.4.1.1070.3.1.1.106.5.6.0";
	public final static String OID_MUX_TS_ID = "1.3.6.1.4.1.1070.3.1.1.106.5.7.0";
	public final static String OID_MUX_APPLY = "1.3.6.1.4.1.1070.3.1.1.106.5.8.0";
	public final static String OID_OUT_PACKET_SIZE = "1.3.6.1.4.1.1070.3.1.1.106.5.10.0";
	public final static String OID_OUT_BITRATE = "1.3.6.1.4.1.1070.3.1.1.106.5.11.0";
}
