/*
 * Converts between channel indexes and the names ASI1 to ASI8, and reads the program number that
 * follows "PN:" in a label.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

public class Agent3000MXChannelPNMapping {
	
	/**
	 * Indexes 0 to 7 map to ASI1 to ASI8, so 3 gives ASI4; any other index gives "???", and a null
	 * Integer throws on unboxing.
	 */
	public String getChannelName(Integer number){
		switch (number) {
		case 0:
			return "ASI1";
		case 1:
			return "ASI2";
		case 2:
			return "ASI3";
		case 3:
			return "ASI4";
		case 4:
			return "ASI5";
		case 5:
			return "ASI6";
		case 6:
			return "ASI7";
		case 7:
			return "ASI8";
		default:
			break;
		}
		return "???";
	}
	
	/**
	 * Reverses getChannelName and also maps "Combined Programs" to 200; unknown names give -1, and
	 * a null name throws.
	 */
	public int getChannelNumber(String name){
		if (name.equals("ASI1")) {
			return 0;
		}
		if (name.equals("ASI2")) {
			return 1;
		}
		if (name.equals("ASI3")) {
			return 2;
		}
		if (name.equals("ASI4")) {
			return 3;
		}
		if (name.equals("ASI5")) {
			return 4;
		}
		if (name.equals("ASI6")) {
			return 5;
		}
		if (name.equals("ASI7")) {
			return 6;
		}
		if (name.equals("ASI8")) {
			return 7;
		}
		if (name.equals("Combined Programs")) {
			return 200;
		}
		return -1;
	}
	
	//parse the program number following "PN:"
		public int programNumberMapping(String name){
			// Expects an integer after "PN:", so "ASI2 PN: 301" trims to "301" and returns 301;
			// any other trailing text makes parseInt throw NumberFormatException.
			int beginIndex = name.indexOf("PN:")+3;
			name = name.substring(beginIndex, name.length()).trim();
			int value = Integer.parseInt(name);
			return value;
		}
}
