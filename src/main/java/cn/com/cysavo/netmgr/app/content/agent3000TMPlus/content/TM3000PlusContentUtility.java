/*
 * Computes an output bitrate from a QAM mode index, a symbol rate and a packet size; the mode
 * picks a multiplier from 4 to 8, which the helper applies to the symbol rate times 1000.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

public class TM3000PlusContentUtility {
	public static int getOutBitrate(int out_qamNumber, int out_qamSR, int packetSize) {
		int bitRate = 0;
		switch (out_qamNumber) {
		case 0:
			bitRate = getOutBitRate(packetSize, out_qamSR, 4);
			break;
		case 1:
			bitRate = getOutBitRate(packetSize, out_qamSR, 5);
			break;
		case 2:
		case 5:
			bitRate = getOutBitRate(packetSize, out_qamSR, 6);
			break;
		case 3:
			bitRate = getOutBitRate(packetSize, out_qamSR, 7);
			break;
		case 4:
		case 6:
			bitRate = getOutBitRate(packetSize, out_qamSR, 8);
			break;
		}
		return bitRate;
	}

	// an odd packet size scales the rate by 188/204
	private static int getOutBitRate(int packetSize, int out_qamSR, int multiplier) {
		int bitRate = 0;
		int oddFlag = packetSize & 1;
		if (oddFlag == 1) {
			// Integer division runs before the multiply by 188: rate 6875 with multiplier 8 gives
			// 55000000/204=269607, then ×188=50686116.
			bitRate = out_qamSR * 1000 * multiplier / 204 * 188;
		} else {
			bitRate = out_qamSR * 1000 * multiplier;
		}
		return bitRate;
	}

}
