/*
 * Computes a configured output bit rate from a QAM mode, a symbol-rate value and a packet-size
 * code. The public method maps the mode to bits per symbol, and the private helper multiplies and
 * optionally scales.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

public class Agent3000TMContentUtility {
	/**
	 * get out bit rate  (配置的输出码率)
	 * @param outQamNumber
	 * @param outQamSR
	 * @param packetSize
	 * @return
	 */
	public static int getOutBitrate(int outQamNumber, int outQamSR, int packetSize) {
		int bitrate = 0;
		// Unlisted modes leave bitrate at 0, and the B variants use the same bits per symbol as
		// 64QAM and 256QAM.
		switch(outQamNumber) {
		case TM3000Parameter.OUT_QAM_NUMBER_IS_16QAM:
			bitrate = getOutBitRate(packetSize, outQamSR,4);
			break;
		case TM3000Parameter.OUT_QAM_NUMBER_IS_32QAM:
			bitrate = getOutBitRate(packetSize, outQamSR,5);
			break;
		case TM3000Parameter.OUT_QAM_NUMBER_IS_64QAM:
		case TM3000Parameter.OUT_QAM_NUMBER_IS_64BQAM:
			bitrate = getOutBitRate(packetSize, outQamSR,6);
			break;
		case TM3000Parameter.OUT_QAM_NUMBER_IS_128QAM:
			bitrate = getOutBitRate(packetSize, outQamSR,7);
			break;
		case TM3000Parameter.OUT_QAM_NUMBER_IS_256QAM:
		case TM3000Parameter.OUT_QAM_NUMBER_IS_256BQAM:
			bitrate = getOutBitRate(packetSize, outQamSR,8);
			break;
		default:
		}
		return bitrate;
	}
	
	/**
	 * 取得输出码率
	 * @param packetSize
	 * @param outQamSR
	 * @param QAM
	 * @return
	 */
	private static int getOutBitRate(int packetSize, int outQamSR, int QAM){
		int bitrate = 0;
		// An odd packetSize scales by 188/204, dividing first. For example, 6875 at 64QAM gives
		// 41250000 / 204 = 202205, and 202205 * 188 = 38014540.
		int n = packetSize & 1;
		if(n == 1){
			bitrate = outQamSR * 1000 * QAM / 204 * 188;
		}else{
			bitrate = outQamSR * 1000 * QAM;
		}
		
		return bitrate;
	}
}
