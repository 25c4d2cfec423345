/*
 * Groups the numeric codes used for UDI4000MX settings: multiplex type selections, ASI output
 * packet length, output source selection and ASI output index.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.PParameter;

public class UDI4000MXParameter extends PParameter {
	public static final int MUX_TYPE_IS_ASI_TV_QPSK_EMM_CAT = 0;
	public static final int MUX_TYPE_IS_QPSK_TV_ASI_EMM_CAT = 1;
	public static final int MUX_TYPE_IS_ASI_TV_IP_EMM_CAT = 2;
	public static final int MUX_TYPE_IS_QPSK_TV_IP_EMM_CAT = 3;
	public static final int MUX_TYPE_IS_ASI_TV_IP_EMM_LOCAL_CAT = 4;
	public static final int MUX_TYPE_IS_QPSK_TV_IP_EMM_LOCAL_CAT = 5;

	/**
	 * The packet format value is the transport stream packet length in bytes, 188 or 204.
	 */
	public static final int OUT_ASI1_PACKET_FORMAT_IS_188 = 188;
	public static final int OUT_ASI1_PACKET_FORMAT_IS_204 = 204;

	public static final int SOURCE_IS_ASI_INPUT = 0;
	public static final int SOURCE_IS_TUNER_INPUT = 1;
	public static final int SOURCE_IS_IP_INPUT = 2;
	public static final int SOURCE_IS_DVB_MUX_OUT = 4;
	
	/**
	 * ASI output indices start at zero, so the first output is 0.
	 */
	public static final int ASI_OUTPUT_1 = 0;
	public static final int ASI_OUTPUT_2 = 1;
}
