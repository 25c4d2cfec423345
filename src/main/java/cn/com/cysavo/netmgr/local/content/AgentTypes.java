/*
 * Integer device-type codes reported by agents, grouped by family in numeric bands. The bands are
 * modulators 1111 to 1812, multiplexers 2222 to 2333, IRD 3500 to 4520, IPRX 5000 to 5005,
 * encoders 5551 to 5553, a 6501 to 6541 group, and H.264 encoders 7771 to 7776. getDeviceType
 * turns a code into the label shown for it.
 */
package cn.com.cysavo.netmgr.local.content;

/**
 * @see AgentTypes
 * Device type codes reported by the SNMP agents.
 */
public class AgentTypes {
	
	/**************************MODULATOR START******************************/
	public static final int TM3000_S_OLD = 1111;
	public static final int TM3000_S_NEW = 1112;
	public static final int TM3000_C = 1113;
	public static final int TM3000_T = 1114;
	public static final int TM3000_20A = 1120;
	public static final int TM3000_20S = 1121;
	public static final int TM3000_20C = 1122;
	public static final int TM3000_PLUS_20 = 1201;
	public static final int TM3000_PLUS_30 = 1211;
	public static final int TM1300_C = 1520;
	public static final int TM1300_T = 1530;
	public static final int TM1301_C = 1620;
	public static final int TM1301_T = 1630;
	public static final int TM1302_T = 1700;
	public static final int TM1302_C = 1701;
	public static final int TM1302_S = 1702;	
	public static final int TM3001_T = 1750;
	public static final int TM3001_S = 1751;
	public static final int TM3001_C = 1752;
	public static final int TM3001_S2 = 1753;
	public static final int TM3001_NOTUNER = 1754;
	
	public static final int TM1300_NEW = 1801;
	public static final int TM3000_NEW_MUX = 1811;
	public static final int TM3000_NEW_MUX_3033_S = 1812;
	/*********************************MODULATOR END**************************/
	
	/*****************************MULTIPLEXER START*********************************/
	public static final int MX3000 = 2222;
	public static final int MUX802 = 2333;
	public static final int MX1400 = 2301;
	/*******************************MULTIPLEXER END*****************************/
	
	/*********************************IRD START******************************/
	//3500, 4444, P4100, P1300, P3100, 4001
	public static final int P3500 = 3500;
	public static final int PM4000 = 4001;
	public static final int PM4001 = 4002;
	public static final int P4000 = 4444;
	public static final int P4001 = 4445;
	public static final int P4100 = 4500;
	public static final int P1300 = 4510;
	public static final int P3100 = 4520;
	/*******************************IRD END******************************/


	/*********************************IPRX START****************************/
	public static final int P5000 = 5000;
	//UDI4000MX 
	public static final int UDI_4000MX = 5001;
	public static final int P1500 = 5002;
	public static final int P5100 = 5003;
	public static final int PE3000 = 5004;
	public static final int PE5000 = 5005;
	/*********************************IPRX END******************************/

	
	/**************************ENCODER START****************************/
	public static final int ECMX3000 = 5551;
	public static final int EC1300 = 5552;
	public static final int ECMX3001 = 5553;
	/**************************ENCODER END******************************/
	
	
	/**************************Digi2008 START****************************/
	public static final int DPM2008 = 6501; //DPM-2008
	public static final int DTM2008 = 6521; //DTM-2008
	public static final int DCM2008 = 6522; //DCM-2008
	public static final int DTM1008 = 6541; //DTM-1008
	/**************************Digi2008 END****************************/
	
	
	/**************************H264 Encoder START****************************/
	public static final int EC5000 = 7771; //EC5000
	public static final int EC5100 = 7772; //EC5100 
	public static final int EC1500 = 7773; //EC 1500
	public static final int EC5100_H52_AAC_LC = 7776; //H52 AAC LC
	/**************************H264 Encoder END****************************/
	

	public static String getDeviceType(int agentType) {
		// Most cases fall through in groups to one shared return. Giving a new code an existing
		// label only needs another case line, and the values must stay compile-time constants for
		// use as case labels.
		switch (agentType) {
		case AgentTypes.EC5000:
		case AgentTypes.EC5100:
		case AgentTypes.EC1500:
		case AgentTypes.EC5100_H52_AAC_LC:
			return "H.264 HDTV Encoder";
		// ECMX3000 is the only code in the 5551 to 5553 band labelled "ENCODER".
		case AgentTypes.ECMX3000:
			return "ENCODER";
			
		// Every modulator code except TM3000_PLUS_30 falls through to "QAM MODULATOR". The blank
		// lines between case labels do not end the fall-through.
		case AgentTypes.TM3000_20A:
		case AgentTypes.TM3000_20S:
		case AgentTypes.TM3000_20C:
			
		case AgentTypes.TM3000_PLUS_20:
			
		case AgentTypes.TM1300_T:
		case AgentTypes.TM1300_C:
			
		case AgentTypes.TM1301_T:
		case AgentTypes.TM1301_C:
			
		case AgentTypes.TM3000_S_OLD:
			
		case AgentTypes.TM3000_S_NEW:
			
		case AgentTypes.TM3000_C:
			
		case AgentTypes.TM3000_T:
			
		case AgentTypes.TM1302_T:
		case AgentTypes.TM1302_C:
		case AgentTypes.TM1302_S:
		case AgentTypes.TM3001_T:
		case AgentTypes.TM3001_S:
		case AgentTypes.TM3001_C:
		case AgentTypes.TM3001_S2:
		case AgentTypes.TM3001_NOTUNER:
		case AgentTypes.TM1300_NEW:
		case AgentTypes.TM3000_NEW_MUX:
		case AgentTypes.TM3000_NEW_MUX_3033_S:
			return "QAM MODULATOR";
		//modulator
		case AgentTypes.TM3000_PLUS_30:
			return "Modulator";
			
		// IRD and IPRX codes share one label, except UDI_4000MX, which is handled on its own
		// below.
		case AgentTypes.P3500:
		case AgentTypes.P4000:
		case AgentTypes.P4001:
		case AgentTypes.P4100:
		case AgentTypes.P1300:
		case AgentTypes.P3100:
		case AgentTypes.P5000:
		case AgentTypes.P1500:
		case AgentTypes.P5100:
		case AgentTypes.PE3000:
		case AgentTypes.PE5000:
			
		case AgentTypes.PM4000:
		case AgentTypes.PM4001:
			return "Digital TV Processor";
			
			
		// UDI_4000MX, ECMX3001 and EC1300 each return a label of their own instead of their
		// family's.
		case AgentTypes.UDI_4000MX:
			return "UDI_4000MX";
		case AgentTypes.ECMX3001:
			return "3001ECMX";
		case AgentTypes.EC1300:
			return "1300EC";
		case AgentTypes.DPM2008:	
			return "SkyCable Twin PAL";
		case AgentTypes.DTM2008:
			return "SkyCable Twin QAM";
		case AgentTypes.DCM2008:
			return "SkyCable Twin COFDM";
		// DTM1008 returns the same label as DTM2008, so the label alone cannot tell them apart.
		case AgentTypes.DTM1008:
			return "SkyCable Twin QAM";
		// MUX802 gets its own label, while MX1400 and MX3000 share "MULTIPLEXER".
		case  AgentTypes.MUX802:	
			return "DVB Multiplexer";
		case AgentTypes.MX1400:
		case AgentTypes.MX3000:
			return "MULTIPLEXER";
		

		// Any unlisted code, including 0 or negatives, yields an empty string rather than null, so
		// callers detect an unknown type with isEmpty.
		default:
			return "";
		}
	}

}
