/*
 * Groups integer codes used for agent settings as plain public constants with no behaviour. Codes
 * repeat across groups: PROGRAM_IS_PAY, REBOOT_COMMAND, APPLY_CURRENT_DATA and SOURCE_IS_LOCK are
 * all 1. A value can therefore only be read together with the setting it belongs to.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class AgentParameter
{
	public static final int PROGRAM_IS_FREE = 0;
	public static final int PROGRAM_IS_PAY = 1;
	public static final int REBOOT_COMMAND = 1;
	
	public static final int GET_PROGRAM_FROM_DEVICE = 0;
	public static final int GET_PROGRAM_FROM_INPUT = 1;
	
	public static final int APPLY_CURRENT_DATA = 1;
	public static final int APPLY_ALL_DATA = 2;
	
	public static final int SOURCE_IS_LOCK = 1;
	public static final int SOURCE_IS_UNLOCK = 0;
	
	/**
	 * Unlike the 0/1 program and lock codes above, these pairs use 1 and 2, so 0 matches no named
	 * value here.
	 */
	public static final int PID_TYPE_IS_UNKNOWN = 1;
	public static final int PID_TYPE_IS_KNOWN = 2;
	
	public static final int STATUS_POLLING_ENABLE_IS_ON = 1;
	public static final int STATUS_POLLING_ENABLE_IS_OFF = 2;
	
	/**
	 * Every MUX item flag uses 1 for selected and 2 for not selected; the four pairs differ only
	 * in which table item they name.
	 */
	public static final int MUX_ITEM_REMOVE_CA_IS_SELECTED = 1;
	public static final int MUX_ITEM_REMOVE_CA_IS_NOSELECTED = 2;
	public static final int MUX_ITEM_INSERT_SDT_IS_SELECTED = 1;
	public static final int MUX_ITEM_INSERT_SDT_IS_NOSELECTED = 2;
	public static final int MUX_ITEM_INSERT_NIT_IS_SELECTED = 1;
	public static final int MUX_ITEM_INSERT_NIT_IS_NOSELECTED = 2;
	public static final int MUX_ITEM_INSERT_EIT_IS_SELECTED = 1;
	public static final int MUX_ITEM_INSERT_EIT_IS_NOSELECTED = 2;
	
	//gigabit ip board
	public static final int GIGABIT_IP_BOARD_STATUS_IS_UP = 1;
	
	/**
	 * Switch, protocol, FEC enable and FEC alignment codes start at 0, while the service type
	 * codes below start at 1.
	 */
	public static final int GIGABIT_IP_OUT_SWITCH_IS_DISABLE = 0;
	public static final int GIGABIT_IP_OUT_SWITCH_IS_ENABLE = 1;
	
	public static final int GIGABIT_IP_OUT_PROTOCOL_IS_UDP = 0;
	public static final int GIGABIT_IP_OUT_PROTOCOL_IS_RTP = 1;
	
	public static final int GIGABIT_IP_OUT_SERVICE_TYPE_IS_NORMAL = 1;
	public static final int GIGABIT_IP_OUT_SERVICE_TYPE_IS_MIN_DELAY =  2;
	public static final int GIGABIT_IP_OUT_SERVICE_TYPE_IS_MAX_THROUGHPUT = 3;
	public static final int GIGABIT_IP_OUT_SERVICE_TYPE_IS_MAX_RELIABILITY = 4;
	public static final int GIGABIT_IP_OUT_SERVICE_TYPE_IS_MIN_MONETARY_COST = 5;
	
	public static final int GIGABIT_IP_OUT_PROMPEG_FEC_ENABLE_IS_DISABLE  = 0;
	public static final int GIGABIT_IP_OUT_PROMPEG_FEC_ENABLE_IS_ENABLE = 1;
	
	/**
	 * Six FEC mode codes run from 0 to 5. Each two-dimensional mode is its one-dimensional
	 * counterpart plus 3, for example 1D 5x5 is 0 and 2D 5x5 is 3.
	 */
	public static final int GIGABIT_IP_OUT_PROMPEG_FEC_MODE_IS_1D_5X5    = 0;     
    public static final int GIGABIT_IP_OUT_PROMPEG_FEC_MODE_IS_1D_5X20   = 1 ;   
    public static final int GIGABIT_IP_OUT_PROMPEG_FEC_MODE_IS_1D_10X10  = 2 ;    

    public static final int GIGABIT_IP_OUT_PROMPEG_FEC_MODE_IS_2D_5X5    = 3;     
    public static final int GIGABIT_IP_OUT_PROMPEG_FEC_MODE_IS_2D_5X20   = 4;   
    public static final int GIGABIT_IP_OUT_PROMPEG_FEC_MODE_IS_2D_10X10  = 5;   
    
    public static final int GIGABIT_IP_OUT_PROMPEG_FEC_ALIGNMENT_IS_ANNEX_A    = 0;   
    public static final int GIGABIT_IP_OUT_PROMPEG_FEC_ALIGNMENT_IS_ANNEX_B   = 1;   
    
    /**
     * Clock recovery is 0 for automatic and 1 for a fixed rate.
     */
    public static final int GIGABIT_IP_IN_TS_CLOCK_RECOVERY_IS_AUTO = 0;
    public static final int GIGABIT_IP_IN_TS_CLOCK_RECOVERY_IS_FIXED_RATE = 1;


}
