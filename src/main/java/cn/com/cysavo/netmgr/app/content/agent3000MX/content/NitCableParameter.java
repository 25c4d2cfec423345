/*
 * Constants for the cable delivery parameters of a NIT, in three parallel sets: codes carried in
 * the descriptor fields, zero-based list indexes, and display texts. A code and its index can
 * differ, so conversions must go through the matching names; for example, 64 QAM is code 3 but
 * index 2.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

public class NitCableParameter {

	/**
	 * Outer FEC codes as in the DVB cable delivery descriptor: 1 means none and 2 means
	 * RS(204/188).
	 */
	public static final int		FEC_OUTER_IS_NO_OUTER_FEC_CODING	=	1;		// no outer FEC coding
	public static final int		FEC_OUTER_IS_RS_204_188             =	2;		// RS(204/188)

	/**
	 * Modulation codes run from 1 for 16 QAM to 5 for 256 QAM, and each index below is its code
	 * minus one.
	 */
	public static final int		MODULATION_IS_16QAM             	=	1;		// 16 QAM
	public static final int		MODULATION_IS_32QAM             	=	2;		// 32 QAM
	public static final int		MODULATION_IS_64QAM             	=	3;		// 64 QAM
	public static final int		MODULATION_IS_128QAM             	=	4;		// 128 QAM
	public static final int		MODULATION_IS_256QAM             	=	5;		// 256 QAM


	/**
	 * Inner FEC codes 1 to 6 follow the rate order; codes 7 and 8 have no constant here.
	 */
	public static final int		FEC_INNER_IS_1_2_CONV_CODE_RATE          =	1;	    // 1/2 conv. code rate
	public static final int		FEC_INNER_IS_2_3_CONV_CODE_RATE          =	2;	    // 2/3 conv. code rate
	public static final int		FEC_INNER_IS_3_4_CONV_CODE_RATE          =	3;	    // 3/4 conv. code rate
	public static final int		FEC_INNER_IS_5_6_CONV_CODE_RATE          =	4;	    // 5/6 conv. code rate
	public static final int		FEC_INNER_IS_7_8_CONV_CODE_RATE          =	5;	    // 7/8 conv. code rate
	public static final int		FEC_INNER_IS_8_9_CONV_CODE_RATE          =	6;	    // 8/9 conv. code rate
    /**
     * 9/10 has a code but no index or text constant, so it has no place in the indexed list.
     */
    public static final int		FEC_INNER_IS_9_10_CONV_CODE_RATE         =	9;	    // 9/10 conv. code rate
    /**
     * No conv. coding is code 15, the highest code, yet it has index 0, the first in the indexed
     * list.
     */
    public static final int		FEC_INNER_IS_NO_CONV_CODING              =	15;	    // no conv. Coding


    /**
     * The outer FEC indexes put no outer coding first and RS(204/188) second, one below their
     * codes.
     */
    public static final int		INDEX_FEC_OUTER_IS_NO_OUTER  	    =	0;
    public static final int		INDEX_FEC_OUTER_RS_204_188          =   1;

    public static final int		INDEX_MODULATION_IS_16QAM              =	0;
	public static final int		INDEX_MODULATION_IS_32QAM             =	1;
	public static final int		INDEX_MODULATION_IS_64QAM             	=	2;
	public static final int		INDEX_MODULATION_IS_128QAM             	=	3;
	public static final int		INDEX_MODULATION_IS_256QAM              =	4;


    /**
     * The inner FEC indexes put no conv. coding first and then the rates 1/2 to 8/9 at indexes 1
     * to 6, so for those six rates the index equals the code.
     */
    public static final int		INDEX_FEC_INNER_IS_NO_CONV              =	 0		;
    public static final int		INDEX_FEC_INNER_IS_1_2                  =    1      ;
	public static final int		INDEX_FEC_INNER_IS_2_3                  =    2      ;
	public static final int		INDEX_FEC_INNER_IS_3_4                  =    3      ;
    public static final int		INDEX_FEC_INNER_IS_5_6                  =    4      ;
    public static final int		INDEX_FEC_INNER_IS_7_8                  =    5      ;
	public static final int		INDEX_FEC_INNER_IS_8_9                  =    6      ;

	/**
	 * Text labels paired with the index constants of the same name.
	 */
	public static final String		TEXT_FEC_OUTER_IS_NO_OUTER	      =    "no outer FEC coding";
	public static final String		TEXT_FEC_OUTER_RS_204_188         =     "RS(204/188)";

	public static final String		TEXT_MODULATION_IS_16QAM             	=	"16 QAM";		// 16 QAM
	public static final String		TEXT_MODULATION_IS_32QAM             	=   "32 QAM";		// 32 QAM
	public static final String		TEXT_MODULATION_IS_64QAM             	=   "64 QAM";		// 64 QAM
	public static final String		TEXT_MODULATION_IS_128QAM             	=	"128 QAM";		// 128 QAM
	public static final String		TEXT_MODULATION_IS_256QAM             	=	"256 QAM";		// 256 QAM


	public static final String		TEXT_FEC_INNER_IS_NO_CONV              =  "no conv. Coding";
    public static final String		TEXT_FEC_INNER_IS_1_2                  =  "1/2 conv. code rate";
	public static final String		TEXT_FEC_INNER_IS_2_3                  =  "2/3 conv. code rate";
	public static final String		TEXT_FEC_INNER_IS_3_4                  =  "3/4 conv. code rate";
    public static final String		TEXT_FEC_INNER_IS_5_6                  =  "5/6 conv. code rate";
    public static final String		TEXT_FEC_INNER_IS_7_8                  =  "7/8 conv. code rate";
	public static final String		TEXT_FEC_INNER_IS_8_9                  =  "8/9 conv. code rate";

	/**
	 * Two values for where a frequency comes from: 0 for the agent and 1 for the PC.
	 */
	public static final int		FREQUENCY_FROM_AGENT              =    0;
    public static final int		FREQUENCY_FROM_PC                  =   1;

}
