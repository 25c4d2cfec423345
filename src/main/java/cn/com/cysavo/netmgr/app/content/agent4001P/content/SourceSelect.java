/*
 * Keeps a source combo box's item list in step with the hardware setup. Each call finds items by
 * equality through ItemExists, adds or removes the "IP" and "Mux TS" entries or swaps "Tuner" and
 * "DS3" in place, and then reselects the caller's item. The combo box is the only state, and
 * nothing is kept between calls.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.content;

import javax.swing.JComboBox;

public class SourceSelect {
	public static void sourceHandleBy(int externalBoardType,
			JComboBox cbo, Object item) {
		int ipInIndex = ItemExists(cbo, "IP");

		// Board types 0 and 1 drop "IP", and type 2 adds it at the end. Any other value leaves
		// both the list and the selection unchanged.
		switch (externalBoardType) {
		case 0:
		case 1:
			// 有dvb板时没有IP输入，有IP输入时没有dvb板
			if (ipInIndex != -1) {
				cbo.removeItemAt(ipInIndex);
			}

			// "IP" is not selected here because it has just been removed or was never present.
			if (!item.equals("IP")) {
				cbo.setSelectedItem(item);
			}
			break;
		case 2:
			if (ipInIndex == -1) {
				cbo.addItem("IP");
			}

			cbo.setSelectedItem(item);
			break;
		}
	}
	
	public static void sourceHandleBy(int externalBoardType,
			int functionSelection, JComboBox cbo, Object item) {
		int ipInIndex = ItemExists(cbo, "IP");

		switch (externalBoardType) {
		case 0:
		case 1:
			// 有dvb板时没有IP输入，有IP输入时没有dvb板
			if (ipInIndex != -1) {
				cbo.removeItemAt(ipInIndex);
			}

			// "Mux TS" is also skipped here because the second switch may remove it. That switch
			// makes its own selection afterwards.
			if (!item.equals("IP") && !item.equals("Mux TS")) {
				cbo.setSelectedItem(item);
			}
			break;
		case 2:
			if (ipInIndex == -1) {
				cbo.addItem("IP");
			}

			cbo.setSelectedItem(item);
			break;
		}

		// This lookup runs only after the first switch, because removing "IP" shifts later
		// indices. For example, "IP" at 1 and "Mux TS" at 2 leaves "Mux TS" at 1.
		int muxTsIndex = ItemExists(cbo, "Mux TS");

		switch (functionSelection) {
		case 0:
			if (muxTsIndex != -1) {
				cbo.removeItemAt(muxTsIndex);
			}

			if (!item.equals("Mux TS")) {
				cbo.setSelectedItem(item);
			}
			break;
		case 1:
		case 2:
			if (muxTsIndex == -1) {
				cbo.addItem("Mux TS");
			}

			cbo.setSelectedItem(item);
			break;
		}
	}
	
	public static void sourceHandlyBy(int inputType,JComboBox cbo) {
		if( inputType == 4){
			// Despite its name, ds3Index holds the position of "Tuner". It is replaced by "DS3" at
			// the same index so the order of items stays fixed, and the else branch does the
			// reverse.
			int ds3Index = ItemExists(cbo, "Tuner");
			if (ds3Index != -1) {
				 cbo.removeItemAt(ds3Index);
				 cbo.insertItemAt("DS3", ds3Index);
			}
		}else{
			int tunerIndex = ItemExists(cbo, "DS3");
			if (tunerIndex != -1) {
				 cbo.removeItemAt(tunerIndex);
				 cbo.insertItemAt("Tuner", tunerIndex);
			}
		}
		
	}
	/**
	 * Scans from the end, so it returns the last matching index, or -1 when nothing matches.
	 */
	private static int ItemExists(JComboBox cbo, Object item) {
		for (int i = cbo.getItemCount() - 1; i >= 0; i--) {
			if (cbo.getItemAt(i).equals(item)) {
				return i;
			}
		}

		return -1;
	}

}
