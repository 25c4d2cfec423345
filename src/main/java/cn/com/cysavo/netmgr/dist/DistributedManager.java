/*
 * Declares a class whose static Main method takes arguments and does nothing.
 */
package cn.com.cysavo.netmgr.dist;

public class DistributedManager {
	/**
	 * @param args
	 */
	public static void Main(String[] args) {

	}

}
