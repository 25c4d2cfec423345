/*
 * Integer codes for MPEG-2 transport-stream stream_type values 0x00 through 0x09, named after the
 * ITU-T and ISO/IEC standards each type refers to.
 */
package cn.com.cysavo.netmgr.app.tsdump;

public class TSStreamType {

	public static final int ITU_T_ISO_IEC_RESERVE 				= 0x00;
	public static final int ISO_IEC_11172_VIDEO					= 0x01;
	public static final int ITU_T_ISO_IEC_13818_2_VIDEO			= 0x02;
	public static final int ISO_IEC_11172_AUDIO					= 0x03;
	public static final int ISO_IEC_13818_3_AUDIO				= 0x04;
	public static final int ITU_T_ISO_IEC_13818_1_PRIVATE_SECTION	= 0x05;
	public static final int ITU_T_ISO_IEC_13818_1_PEC			= 0x06;
	public static final int ISO_IEC_13522_MHEG					= 0x07;
	public static final int ITU_T_ISO_IEC_13818_1_DSM_CC     	= 0x08;
	public static final int ITU_T_ISO_IEC_13818_1_11172_1		= 0x09;
}
