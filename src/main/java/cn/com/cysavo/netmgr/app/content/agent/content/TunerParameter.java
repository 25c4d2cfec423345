/*
 * Tuner type names that TunerRSSI compares with equals, so incoming type strings must match this
 * text exactly.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class TunerParameter {
	public static final String TUNER_DVB_S = "DVB-S";
	public static final String TUNER_DVB_C = "DVB-C";
	public static final String TUNER_DVB_T = "DVB-T";
	public static final String TUNER_DVB_S2_BAIYI = "DVB-S2-BAIYI";
	public static final String TUNER_DVB_S2_SAMSUNG = "DVB-S2-SAMSUNG";
	public static final String TUNER_DVB_C_NXP = "DVB-C-NXP";
};
