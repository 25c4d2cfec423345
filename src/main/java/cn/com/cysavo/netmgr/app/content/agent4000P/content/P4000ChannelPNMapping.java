package cn.com.cysavo.netmgr.app.content.agent4000P.content;

public class P4000ChannelPNMapping {
	private P4000ChannelPNMapping(){}
	/**
	 * 通道号映射为通道名
	 * 如果映射不到对应值，返回null
	 * @param cn
	 * @return
	 */
	public static String getChannelName(int cn){
		// Code 4, "Mux TS", maps to a name here, and getChannelNumber maps it back to 4.
		switch(cn){
		case 0: return "ASI";
		case 1: return "Tuner";
		case 2: return "IP";
		case 3: return "CI";
		case 4: return "Mux TS";
		default: return null;
		}
	}
	/**
	 * 通道名映射为通道号
	 * 如果映射不到对应值，返回-1
	 * @param cnn
	 * @return
	 */
	public static int getChannelNumber(String cnn){
		// A null cnn throws NullPointerException instead of returning -1.
		if(cnn.equals("ASI"))
			return 0;
		else if(cnn.equals("Tuner"))
			return 1;
		else if(cnn.equals("IP"))
			return 2;
		else if(cnn.equals("CI"))
			return 3;
		else if(cnn.equals("Mux TS"))
			return 4;
		else{
			return -1;
		}
	}
	/**
	 * 提供ProgramNumber节点的nodeValue，返回pn值
	 * @param pn
	 * @return
	 */
	public static int getProgramNumber(String pn){
		// Example: "ASI;News;PN:2065" gives 2065. If "PN:" is missing, indexOf returns -1, the
		// substring starts at 2, and parseInt throws NumberFormatException.
		int beginIndex = pn.indexOf("PN:") + 3;
		int endIndex = pn.length();
		pn = pn.substring(beginIndex, endIndex).trim();
		return Integer.parseInt(pn);
	}
}
