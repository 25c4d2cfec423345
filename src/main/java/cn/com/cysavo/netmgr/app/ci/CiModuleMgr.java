/*
 * Singleton whose constructor starts the daemon HandleRequestThread once. At most one menu window
 * is open at a time: ui and showUI record it and are cleared by closeUI when that window closes.
 * dispatchTrap decodes each CI trap's payload into an InCIPacket. The packet goes to the open
 * window when host and slot match; otherwise it goes to RequestBuffer. The second initCiMenuGUI
 * opens a window for one buffered packet.
 */
package cn.com.cysavo.netmgr.app.ci;

import cn.com.cysavo.netmgr.local.SnmpMgrIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.snmp4j.smi.OctetString;

/**
 * CAM菜单模块：由设备面板打开某卡槽的菜单；设备以CI类trap返回菜单页，送到打开的菜单窗口，
 * 没有窗口时放入请求缓冲，由处理线程在窗口关闭后逐个打开
 */
public class CiModuleMgr implements CiModuleMgrIF {

	private static final String DEFAULT_PORT = "161";

	private static CiModuleMgr instance = null;

	private Logger logger = Logger.getLogger(getClass());

	/**
	 * volatile so a change made on the Swing thread, for example by closeUI, is seen by
	 * dispatchTrap and isShowUI callers on other threads.
	 */
	private volatile boolean showUI = false;

	private CiModuleUI ui = null;

	private CiModuleMgr() {
		HandleRequestThread handler = new HandleRequestThread(this);
		handler.setDaemon(true);
		handler.start();
	}

	/**
	 * synchronized so two first callers cannot build two instances, and so cannot start two
	 * handler threads.
	 */
	public static synchronized CiModuleMgr getInstance() {
		if (instance == null) {
			instance = new CiModuleMgr();
		}
		return instance;
	}

	public boolean isShowUI() {
		return showUI;
	}

	private SnmpMgrIF getSnmpIF() {
		return AgentsMgrUIFrame2.runTime.getSnmpIF();
	}

	/**
	 * 打开设备某卡槽的CAM菜单并请求主菜单；已打开的菜单窗口先关闭
	 * @param slot 卡槽"1"或"2"
	 * @param party 设备地址"ip/port"
	 */
	public void initCiMenuGUI(String slot, String party) {
		// dispose posts the old window's windowClosed event, which sends its stop packet and calls
		// closeUI; closeUI's identity check keeps that late call from clearing the new window set
		// below.
		if (ui != null) {
			ui.dispose();
		}
		Ci ci = new Ci(getSnmpIF(), slot);
		ui = new CiModuleUI(this, ci, party);
		showUI = true;
		ui.setVisible(true);
		// On failure the window stays open, but no wait dialog is shown.
		if (ci.sendGetCiRequest(party) != 0) {
			JOptionPane.showMessageDialog(ui, "CI request failed", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		ui.createAndShowWaitDialog();
	}

	/**
	 * 为缓冲中的菜单页打开菜单窗口
	 */
	public void initCiMenuGUI(RequestBufferItem rb) {
		final InCIPacket packet = rb.getPacket();
		String part = rb.getPart();
		// A buffered address may lack a port: "host" becomes "host/161", while "host/1161" is kept
		// as it is.
		final String party = part.indexOf('/') == -1 ? part + "/" + DEFAULT_PORT : part;
		showUI = true;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Ci ci = new Ci(getSnmpIF(), String.valueOf(packet.getSlot()));
				ui = new CiModuleUI(CiModuleMgr.this, ci, party);
				ui.setVisible(true);
				ui.showCI(packet);
			}
		});
	}

	void closeUI(CiModuleUI closed) {
		// Only the window currently registered resets the state, so a replaced window closing
		// later changes nothing.
		if (ui == closed) {
			ui = null;
			showUI = false;
		}
	}

	/**
	 * CI类trap：内容为设备返回的菜单包。发给同一设备同一卡槽的已打开窗口，否则放入请求缓冲
	 */
	public void dispatchTrap(String ip, String data, String advice) {
		logger.debug("CI trap from " + ip + ": " + data);
		// The payload is hex with ":" between bytes; fromHexString turns it into the raw packet
		// bytes.
		InCIPacket packet = InCIPacket.parse(OctetString.fromHexString(data).getValue());
		// Only host parts are compared, so a trap from "host/162" still matches a window opened
		// for "host/161".
		String host = ip.split("/")[0];
		// ui is read once, so a concurrent close cannot null it between the check and showCI.
		CiModuleUI current = ui;
		if (showUI && current != null && current.getParty().split("/")[0].equals(host)
				&& current.getCi().getSlot() == packet.getSlot()) {
			current.showCI(packet);
		} else {
			RequestBuffer.getInstance().add(new RequestBufferItem(packet, ip));
		}
	}
}
