/*
 * Computes an output bitrate from a QAM index, a symbol rate and a packet-size flag: the public
 * method picks a multiplier and the private one applies it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

public class Agent3000TMContentUtility {

	public static int getOutBitrate (int out_qamNumber, int out_qamSR, int packetSize) {
		
		int bitRate = 0;
		
		// Indexes 0 to 4 give multipliers 4 to 8; any other index leaves 0.
		switch (out_qamNumber) {
			
			case 0:
				bitRate = getOutBitRate (packetSize, out_qamSR, 4);
				break;
			case 1:
				bitRate = getOutBitRate (packetSize, out_qamSR, 5);
				break;						
			case 2:
				bitRate = getOutBitRate (packetSize, out_qamSR, 6);
				break;
			case 3:
				bitRate = getOutBitRate (packetSize, out_qamSR, 7);
				break;
			case 4:
				bitRate = getOutBitRate (packetSize, out_qamSR, 8);
				break;
		}
		
		return bitRate;
	}
	
	private static int getOutBitRate (int packetSize, int out_qamSR, int multiplier) {
		
		int bitRate = 0;
		// Only bit 0 of packetSize counts; when set, the product is scaled by 188/204 with
		// truncation, so 6875 × 8 = 55000 becomes 50686.
		int oddFlag = packetSize & 0x0001;
		
		if (oddFlag == 0x01)
			bitRate = out_qamSR * multiplier * 188 / 204;
		else
			bitRate = out_qamSR * multiplier;
			
		return bitRate;
	}
}
