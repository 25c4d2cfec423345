/*
 * Declares a class whose static main method does nothing when run.
 */
package cn.com.cysavo.netmgr.dist;

public class LocalMgrDelegate {
	/**
	 * @param args
	 */
	public static void main(String args[]) {
	}

}
