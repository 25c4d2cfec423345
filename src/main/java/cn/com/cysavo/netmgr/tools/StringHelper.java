/*
 * Static text helpers: one turns colon-separated hex values into characters, stopping at a zero
 * value; the other removes space characters.
 */
package cn.com.cysavo.netmgr.tools;

import java.util.StringTokenizer;

public class StringHelper {

	public StringHelper() {
	}

	public static String Hex2String(String hex) {
		StringBuffer bs = new StringBuffer();
		StringTokenizer st = new StringTokenizer(hex, ":");
		while (st.hasMoreElements()) {
			int c = Integer.parseInt(st.nextToken(), 16);
			// A zero value ends the result, so "41:00:42" yields "A" and the later token is never
			// read.
			if ( c == 0 )
				break;
			char charVal = (char) c;
			bs.append(charVal);
		}
		return bs.toString();
	}
	
	public static String CleanString(String text) {
		StringBuffer res = new StringBuffer();
		char w = " ".charAt(0);
		char[] c= text.toCharArray();
		for(int i=0; i<c.length; i++){
			if ( c[i] != w )
				res.append(c[i]);
		}
		return res.toString();
	}	
}
