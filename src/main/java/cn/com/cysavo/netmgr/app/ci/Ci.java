/*
 * Holds one slot's CAM menu session. Each request method builds an outgoing packet with the slot
 * parsed at construction and passes it to the network stack, returning the stack's status code;
 * CiModuleMgr treats any non-zero code as a failure. Menu pages that come back from the device are
 * added to the tree model that CiModuleUI shows.
 */
package cn.com.cysavo.netmgr.app.ci;

import cn.com.cysavo.netmgr.local.SnmpMgrIF;

/**
 * 一个卡槽的CAM菜单会话：发送菜单请求、返回、进入子菜单、PIN码和停止包，并保存当前菜单页的树模型
 */
public class Ci {

	private CiNetStack netStack;
	private CiTreeModel uiModel = new CiTreeModel();
	private int slot;

	public Ci(SnmpMgrIF snmpIF, String slot) {
		this.netStack = new CiNetStack(snmpIF);
		// The slot text is trimmed before parsing, so " 1" works; a non-numeric slot makes the
		// constructor throw NumberFormatException.
		this.slot = Integer.parseInt(slot.trim());
	}

	public CiTreeModel getUiModel() {
		return uiModel;
	}

	public int getSlot() {
		return slot;
	}

	/**
	 * 请求CAM主菜单，操作标志'0'
	 */
	public int sendGetCiRequest(String party) {
		return netStack.setSetCI(party, new OutCIPacket(slot, '0', 0));
	}

	/**
	 * 返回上一级菜单
	 */
	public int sendGetCiBackRequest(String party, char operateFlag) {
		return netStack.setSetCI(party, new OutCIPacket(slot, operateFlag, 0));
	}

	/**
	 * 进入当前菜单的第nodeIndex项（从1开始）
	 */
	public int sendGetCiNextRequest(String party, char operateFlag, int nodeIndex) {
		return netStack.setSetCI(party, new OutCIPacket(slot, operateFlag, nodeIndex));
	}

	public int sendPincode(String pin) {
		return netStack.sendSetPin(new OutPinPacket(slot, pin));
	}

	public int sendStop() {
		return netStack.sendSetStopCi(new OutStopPacket(slot));
	}

	/**
	 * 显示设备返回的菜单页
	 */
	public void addCI(InCIPacket packet) {
		uiModel.addCI(packet);
	}
}
