/*
 * Keeps a source drop-down list in step with the device's input type, expansion board and added
 * function, then selects the requested source. It does this by adding or removing the Tuner, DS3,
 * IP and Mux TS entries. Each public method finds entries by their text through ItemExists and
 * makes at most one add or remove per switch. Codes a method does not handle leave the list as it
 * was. Entries are always added at the end of the list.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.content;

import javax.swing.JComboBox;

/**
 * 用于管理Agent4000PSource栏目中源选择的逻辑
 * 
 */
public class Agent4000PSourceSelect {

	/**
	 * Source by ASI/CI
	 * 
	 * @param inputType
	 *            输入type
	 * @param cbo
	 *            源选择下拉框
	 * @param item
	 *            源
	 */
	public static void sourceIsASIOrCI(int inputType, JComboBox cbo, Object item) {
		// Both indices are taken before anything changes. Each case touches at most one entry, so
		// neither index goes stale within the call.
		int tunerIndex = ItemExists(cbo, "Tuner");
		int ds3Index = ItemExists(cbo, "DS3");
		// The item is selected before the Tuner or DS3 change, so an entry that this call adds is
		// not the one selected.
		cbo.setSelectedItem(item);
		switch (inputType) {
		// With no input, a listed Tuner is removed, otherwise DS3; only one of the two goes per
		// call. DVB-S2 and AUTO fall to default and change nothing.
		case P4000Parameter.INPUT_TYPE_NO_EXIST:
			if (tunerIndex != -1) {
				cbo.removeItemAt(tunerIndex);
			} else if (ds3Index != -1) {
				cbo.removeItemAt(ds3Index);
			}
			break;
		case P4000Parameter.INPUT_TYPE_C:
		case P4000Parameter.INPUT_TYPE_S:
		case P4000Parameter.INPUT_TYPE_T:
			if (tunerIndex == -1) {
				cbo.addItem("Tuner");
			} else {
				if (ds3Index != -1) {
					cbo.removeItemAt(ds3Index);
				}
			}
			break;
		// A listed Tuner is removed first, and DS3 is added only on a call where Tuner is already
		// absent.
		case P4000Parameter.INPUT_TYPE_DS3:
			if (tunerIndex != -1) {
				cbo.removeItemAt(tunerIndex);
			} else {
				if (ds3Index == -1) {
					cbo.addItem("DS3");
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Source by Tuner
	 * 
	 * @param cbo
	 *            源选择下拉框
	 * @param item
	 *            源
	 */
	public static void sourceIsTunerOrDS3(JComboBox cbo, Object item) {
		 int tunerIndex = ItemExists(cbo,"Tuner");
		 int ds3Index = ItemExists(cbo,"DS3");
		// Without a Tuner entry, the given item is appended and selected. With one, the existing
		// Tuner index is selected and item is not used.
		if (tunerIndex == -1) {
			cbo.addItem(item);
			cbo.setSelectedItem(item);
		} else {
			if (tunerIndex != -1) {
				cbo.setSelectedIndex(tunerIndex);
			}else{
				if(ds3Index != -1){
					cbo.removeItemAt(ds3Index);
				}
			}
		}
	}

	/**
	 * Source by ExternalBoard
	 * 
	 * @param externalBoardType
	 *            ExternalBoard's type
	 * @param cbo
	 *            源选择下拉框
	 * @param item
	 *            源
	 */
	public static void sourceISBy(int externalBoardType, JComboBox cbo,
			Object item) {
		 int ipInIndex = ItemExists(cbo,"IP");
		switch (externalBoardType) {
		// Without an IP in board the IP entry is removed. An IP request is then not selected,
		// because that entry is gone. Item must not be null, since equals is called on it.
		case P4000Parameter.EXTERNAL_BOARD_NO_EXIST:
		case P4000Parameter.EXTERNAL_BOARD_IP_OUT:
			if (ipInIndex != -1) {
				cbo.removeItemAt(ipInIndex);
			}
			if(!item.equals("IP")){
				cbo.setSelectedItem(item);
			}
			break;
		case P4000Parameter.EXTERNAL_BOARD_IP_IN:
			 if (ipInIndex == -1) {
			 cbo.addItem("IP");
			 }
			 cbo.setSelectedItem(item);
			break;
		default:
			break;
		}
	}

	/**
	 * Source by ExternalBoard + Function
	 * 
	 * @param externalBoardType
	 *            ExternalBoard's type
	 * @param functionSelection
	 *            附加功能
	 * @param cbo
	 *            源选择下拉框
	 * @param item
	 *            源
	 */
	public static void sourceISBy2(int externalBoardType, int functionSelection,
			JComboBox cbo, Object item) {
		int ipInIndex = ItemExists(cbo, "IP");
		switch (externalBoardType) {
		case P4000Parameter.EXTERNAL_BOARD_NO_EXIST:
		case P4000Parameter.EXTERNAL_BOARD_IP_OUT:
			if (ipInIndex != -1) {
				cbo.removeItemAt(ipInIndex);
			}
			// Mux TS is skipped here as well, because the function step below may remove it, and
			// it selects the item there when the entry is kept.
			if (!item.equals("IP") && !item.equals("Mux TS")) {
				cbo.setSelectedItem(item);
			}
			break;
		case P4000Parameter.EXTERNAL_BOARD_IP_IN:
			if (ipInIndex == -1) {
				cbo.addItem("IP");
			}
			cbo.setSelectedItem(item);
			break;
		default:
			break;
		}
		// Looked up only after the board step, because removing IP can shift Mux TS. For example,
		// in ASI, Tuner, IP, CI, Mux TS it moves from index 4 to 3.
		int muxTsIndex = ItemExists(cbo, "Mux TS");
		switch (functionSelection) {
		// Function 0 removes Mux TS. Filter or mux makes sure it is listed and then selects the
		// item.
		case P4000Parameter.ADD_FUNCTION_IS_NULL:
			if(muxTsIndex != -1){
				cbo.removeItemAt(muxTsIndex);
			}
			if(!item.equals("Mux TS")){
				cbo.setSelectedItem(item);
			}
			break;
		case P4000Parameter.ADD_FUNCTION_IS_FILTER:
		case P4000Parameter.ADD_FUNCTION_IS_MUX:
			if(muxTsIndex == -1){
				cbo.addItem("Mux TS");
			}
			cbo.setSelectedItem(item);
			break;
		default:
			break;
		}
	}

	/**
	 * 判断给定项是否存在于combobox中，如果存在，返回其所在的index，不存在则返回-1
	 * 
	 * @param cbo
	 *            下拉框
	 * @param item
	 *            选项
	 * @return 选项所在的index，不存在则为-1
	 */
	private static int ItemExists(JComboBox cbo, Object item) {
		int length = cbo.getItemCount();
		// Scanning from the end returns the last matching index when a text appears twice, and -1
		// for an empty list.
		for (int i = length - 1; i >= 0; i--) {
			if (cbo.getItemAt(i).equals(item)) {
				return i;
			}
		}
		return -1;
	}
}
