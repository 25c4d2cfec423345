/*
 * Integer codes and pane names for the TM3000-20 content; each constant is the value compared or
 * sent for one setting. Codes are grouped by setting, and one meaning can carry different numbers
 * in different groups, so a value must be used with the group it belongs to.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMParameter;

public class TM300020Parameter extends TMParameter {
    /**
     * Source selection uses 1 for ASI and 0 for tuner, the reverse of INPUT_TYPE_IS_ASI and
     * INPUT_TYPE_IS_TUNER below.
     */
    public static final int SOURCE_IS_ASI = 1 ;	 
    public static final int SOURCE_IS_TUNER = 0 ;	 
    
 	public static final int INPUT_FIRST_CHANNEL = 0 ;
 	
    /**
     * Input type codes that BackupMgr4Tm20 compares when deciding whether tuner settings may be
     * restored.
     */
    public static final int INPUT_TYPE_IS_ASI = 0 ;
    public static final int INPUT_TYPE_IS_TUNER = 1 ;
    
    public static final int INPUT_TUNER_TYPE_IS_TUNER_S = 1 ;
    public static final int INPUT_TUNER_TYPE_IS_TUNER_S_NEW = 101 ;
    public static final int INPUT_TUNER_TYPE_IS_TUNER_C = 2 ;
    public static final int INPUT_TUNER_TYPE_IS_TUNER_T = 3 ;
    public static final int INPUT_TUNER_TYPE_IS_TUNER_DS3 = 4 ;
    public static final int INPUT_TUNER_TYPE_IS_TUNER_S2 = 5 ;
    public static final int INPUT_TUNER_TYPE_IS_TUNER_S2_SAM = 65541 ;
    
    public static final int MODULATION_OUT_FIRST_CHANNEL = 100 ;
    
	public static final int MODULATION_OUT_TYPE_IS_QAM = 0 ;
	
	/**
	 * The LNB voltage and 22 kHz codes start at 1, not 0.
	 */
	public static final int TUNER_S_IN_LNB_VOLTAGE_IS_0V = 1 ;
	public static final int TUNER_S_IN_LNB_VOLTAGE_IS_13V = 2 ;
	public static final int TUNER_S_IN_LNB_VOLTAGE_IS_18V = 3 ;
	
	public static final int TUNER_S_IN_LNB_22KHZ_IS_OFF = 1 ;
	public static final int TUNER_S_IN_LNB_22KHZ_IS_ON = 2 ;

	public static final int TUNER_C_IN_CONSTELLATION_IS_16QAM = 0 ;
	public static final int TUNER_C_IN_CONSTELLATION_IS_32QAM = 1 ;
	public static final int TUNER_C_IN_CONSTELLATION_IS_64QAM = 2 ;
	public static final int TUNER_C_IN_CONSTELLATION_IS_128QAM = 3 ;
	public static final int TUNER_C_IN_CONSTELLATION_IS_256QAM = 4 ;
	
	/**
	 * Output constellation codes match the tuner C input codes for 0 to 4 and add 5 and 6.
	 */
	public static final int QAM_OUT_CONSTELLATION_IS_16QAM = 0 ;
	public static final int QAM_OUT_CONSTELLATION_IS_32QAM = 1 ;
	public static final int QAM_OUT_CONSTELLATION_IS_64QAM = 2 ;
	public static final int QAM_OUT_CONSTELLATION_IS_128QAM = 3 ;
	public static final int QAM_OUT_CONSTELLATION_IS_256QAM = 4 ;
	public static final int QAM_OUT_CONSTELLATION_IS_64BQAM = 5 ;
	public static final int QAM_OUT_CONSTELLATION_IS_256BQAM = 6 ;
	
	/**
	 * YES is 0 and NO is 1, opposite to the OFF 0 / ON 1 order of the modulation switch.
	 */
	public static final int QAM_OUT_IQ_INVERSION_IS_YES = 0 ;
	public static final int QAM_OUT_IQ_INVERSION_IS_NO = 1 ;
	
	public static final int QAM_OUT_MODULATION_IS_OFF = 0 ;
	public static final int QAM_OUT_MODULATION_IS_ON = 1 ;
	
	/**
	 * 188 maps to 1 and 204 to 0, so the codes do not follow the length order.
	 */
	public static final int OUT_PACKAGE_LENGTH_IS_188 = 1 ;
	public static final int OUT_PACKAGE_LENGTH_IS_204 = 0 ;
	
	public static final int APPLY_RESULT_TYPE_IS_POLLING_SETTING = 1 ;
	public static final int APPLY_RESULT_TYPE_IS_TUNER_SETTING = 2 ;
	
	public static final String ASI_INPUT_INFO_PANE = "asiInputInfoPane";
	public static final String TUNERS_INPUT_INFO_PANE = "tunerSInputInfoPane";
	public static final String TUNERC_INPUT_INFO_PANE = "tunerCInputInfoPane";
}
