/*
 * Keeps a Swing combo box of source names in step with values read from the device: an input type,
 * an extension board class and a function selection. It adds or removes the "Tuner", "DS3", "IP"
 * and "Mux TS" strings and selects a given item. Each public method first finds entries through
 * ItemExists, which gives an index or -1, and then edits the box. All methods are static and share
 * no state besides the logger.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.content;

import javax.swing.JComboBox;

import org.apache.log4j.Logger;

public class Agent4000PSourceSelect {
	private static Logger logger = Logger
			.getLogger(Agent4000PSourceSelect.class);

	public static void sourceIsASIOrCI(int inputType, JComboBox cbo, Object o) {
		int tunerIndex = ItemExists(cbo, "Tuner");
		int ds3Index = ItemExists(cbo, "DS3");
		cbo.setSelectedItem(o);
		switch (inputType) {
		case 0:// 无输入源
			logger.info("inputType No Exist");

			// Both indices were read before any change, and each branch removes at most one item,
			// so the stored index still points at the intended entry.
			if (tunerIndex != -1) {
				cbo.removeItemAt(tunerIndex);
			} else if (ds3Index != -1) {
				cbo.removeItemAt(ds3Index);
			}
			break;
		case 2:
		// Input types 1, 2 and 3 share one path: a missing "Tuner" is appended, otherwise any
		// "DS3" entry is dropped.
		case 1:
		case 3:
			logger.info("inputType is Tuner");
			if (tunerIndex == -1) {
				cbo.addItem("Tuner");

			} else if (ds3Index != -1) {
				cbo.removeItemAt(ds3Index);

			}
			break;

		case 4:
			logger.info("inputType is DS3");

			if (tunerIndex != -1) {
				cbo.removeItemAt(tunerIndex);
			} else if (ds3Index == -1) {
				cbo.addItem("DS3");
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 添加tuner或DS3项
	 */
	public static void sourceIsTunerOrDS3(JComboBox cbo, Object o) {
		int tunerIndex = ItemExists(cbo, "Tuner");
		int ds3Index = ItemExists(cbo, "DS3");

		// Appends and selects o only when no "Tuner" entry exists; when one does, that existing
		// entry is selected instead of o.
		if (tunerIndex == -1) {
			cbo.addItem(o);
			cbo.setSelectedItem(o);
		} else if (tunerIndex != -1) {
			cbo.setSelectedIndex(tunerIndex);
		} else if (ds3Index != -1) {
			cbo.removeItemAt(ds3Index);
		}
	}

	/**
	 * 根据外扩源class删除或添加cbo的IP项
	 * 
	 * @param externalBoardType
	 *            外扩源class
	 * @param cbo
	 *            待操作的cbo
	 * @param o
	 *            选中 项
	 */
	public static void sourceISBy(int externalBoardType, JComboBox cbo, Object o) {
		int ipInIndex = ItemExists(cbo, "IP");
		switch (externalBoardType) {
		case 0:
		case 1:
			if (ipInIndex != -1) {
				cbo.removeItemAt(ipInIndex);
			}
			if (!o.equals("IP")) {
				cbo.setSelectedItem(o);
			}
			break;
		case 2:
			if (ipInIndex == -1) {
				cbo.addItem("IP");
			}
			cbo.setSelectedItem(o);
			break;
		default:

			break;
		}
	}

	/**
	 * 根据扩展板的class和所选工作模式设定本模块的cbo
	 * 
	 * @param externalBoardType
	 *            扩展板class
	 * @param functionSelection
	 *            功能
	 */
	public static void sourceISBy2(int externalBoardType, int functionSelection,
			JComboBox cbo, Object o) {
		int ipInIndex = ItemExists(cbo, "IP");
		switch (externalBoardType) {
		case 0:
		case 1:
			if (ipInIndex != -1) {
				cbo.removeItemAt(ipInIndex);
			}
			if (!o.equals("IP") && !o.equals("Mux TS")) {
				cbo.setSelectedItem(o);
			}
			break;
		case 2:
			if (ipInIndex == -1) {
				cbo.addItem("IP");
			}
			cbo.setSelectedItem(o);
			break;
		default:
			break;
		}

		// Looked up only after the first switch, since removing "IP" there can shift the position
		// of "Mux TS".
		int muxTsIndex=ItemExists(cbo, "Mux TS");
		switch (functionSelection) {
		case 0://转码卡为Mux时删除muxTS项
			if(muxTsIndex!=-1){
				cbo.removeItemAt(muxTsIndex);
			}
			if(!o.equals("Mux TS")){
				cbo.setSelectedItem(o);
			}
			break;
		case 2://提升卡单无转码卡时添加Mux TS项
		case 1:
			if(muxTsIndex==-1){
				cbo.addItem("Mux TS");
			}
			cbo.setSelectedItem(o);
			break;
		default:
			break;
		}
	}

	private static int ItemExists(JComboBox cbo, Object o) {
		// Scans from the last item down, so if there are duplicates the highest matching index is
		// returned; -1 means no item equals o.
		for (int i = cbo.getItemCount() - 1; i >= 0; i--) {
			if (cbo.getItemAt(i).equals(o)) {
				return i;
			}
		}
		return -1;
	}
}
