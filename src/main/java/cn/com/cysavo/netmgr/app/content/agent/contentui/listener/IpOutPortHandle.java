/*
 * Handles the switch and apply actions of an IP-output port panel, moving values between the pane
 * and an IptvChannelInfo. When filtering or enabling is on, each apply method first checks that
 * every current output program still exists among the input programs. If so, it hands the
 * multicast IP, UDP port and target MAC to the pane's IpOutUni_MultiDisposeIF. On a zero result it
 * rebuilds the channel's table PIDs, output programs and filter PIDs from the pane, then refreshes
 * the pane. setResult reports the returned code, and the two name fields carry a failing program
 * from getApplyFlag to the warning dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutPortInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class IpOutPortHandle {

	private IpOutPortInfoPane pane = null;
	private PropertySet languageSet = null;
	
	/**
	 * Set by getApplyFlag to the service name of the last output program it checked; read by the
	 * apply methods to build the not-found warning. A check over a null or empty output list
	 * leaves the value from the previous call.
	 */
	private String outServiceName = null;
	/**
	 * Set alongside outServiceName from the pane's source, so the warning names the channel the
	 * missing program belongs to.
	 */
	private String outChannelName = null;
	
	public IpOutPortHandle(IpOutPortInfoPane pane) {
		super();
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Filter switch 2 puts the selection buttons in state 1 and any other value puts them in state
	 * 0. The filter PID table is redrawn only for the listed device types.
	 */
	public void switchItemChange() {
		int filterSwitch = pane.getFilterSwitch();
		switch (filterSwitch) {
		case 2:
			pane.changeSelButtonState(1);
			break;
		default:
			pane.changeSelButtonState(0);
			break;
		}
		
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 5551:
		case 7771:
		case 7772:
		case 7773:
		case 7776:
			pane.setCurFilterPidInfos2UI();
			break;
		}
	}

	/**
	 * Enable 0 or 1 sets the matching button state, and other values leave the buttons unchanged.
	 * The filter PIDs are redrawn in every case.
	 */
	public void enableSwitchChange() {
		int enableSwitch = pane.getEnable();
		switch (enableSwitch) {
		case 0:
			pane.changeSelButtonState(0);
			break;
		case 1:
			pane.changeSelButtonState(1);
			break;
		}
		pane.setCurFilterPidInfos2UI();
	}

	/**
	 * Keys its behaviour on the filter switch and device type, and passes the channel info object
	 * itself to the dispose object.
	 */
	public void applyActionEC() {
		IpOutUni_MultiDisposeIF ipOutUni_MultiDisposeIF = pane
				.getIpOutUni_MultiDisposeIF();
		int filterSwitch = pane.getFilterSwitch();
		String multicastIp = pane.getMulticastIp();
		String multicastUp = pane.getMulticastUp();
		String targetMac = pane.getTargetMac();
		boolean applyFlag = false;

		// Only filter switch 2 requires every output program to have an input match; with any
		// other value the settings are applied without that check.
		if (filterSwitch == 2) {
			applyFlag = getApplyFlag();
		} else {
			applyFlag = true;
		}

		if (applyFlag) {
			IptvChannelInfo iptvChnInfo = pane.getIptvChnInfo();
			int channel = iptvChnInfo.getChannel();

			int result = ipOutUni_MultiDisposeIF.applyIptvChnInfo(iptvChnInfo,
					channel, filterSwitch, multicastIp, multicastUp, targetMac);

			if (result == 0) {
				int deviceType = getDeviceType();

				// This reference is taken before handleCurOutProgramInfosBy runs, and the same
				// reference is later passed to handleCurFilterPidInfosBy.
				Vector<ProgramListBean> curOutProgramInfos = pane
						.getCurOutProgramInfos();

				Vector<Integer> tablePidInfos = iptvChnInfo
						.getTablePidInfos();
				// The table PID list is cleared on every successful apply, so a table that was
				// deselected in the pane drops out.
				tablePidInfos.removeAllElements();
				
				// Under filter switch 2, PID 17 (SDT) is added for any device type, while 16
				// (NIT), 18 (EIT), 20 (TOT/TDT) and 1 (CAT) are added only for the listed device
				// types.
				if (filterSwitch == 2) {
					if (pane.isSelectedSdt() && !tablePidInfos.contains(17)) {
						tablePidInfos.addElement(17);
					}
					
					switch (deviceType) {
					case 5551:
					case 7771:
					case 7772:
					case 7773:
					case 7776:
						if (pane.isSelectedNit() && !tablePidInfos.contains(16)) {
							tablePidInfos.addElement(16);
						}
						if (pane.isSelectedEit() && !tablePidInfos.contains(18)) {
							tablePidInfos.addElement(18);
						}
						if (pane.isSelectedTotAndTdt() && !tablePidInfos.contains(20)) {
							tablePidInfos.addElement(20);
						}
						if (pane.isSelectedCat() && !tablePidInfos.contains(1)) {
							tablePidInfos.addElement(1);
						}
						break;
					}
				}

				pane.handleCurOutProgramInfosBy(filterSwitch, -1);
				updateOutProgramInfos(iptvChnInfo);

				switch (deviceType) {
				case 5551:
				case 7771:
				case 7772:
				case 7773:
				case 7776:

					pane.handleCurFilterPidInfosBy(filterSwitch,
							curOutProgramInfos);
					updateFilterPidInfos(iptvChnInfo);
					break;
				}

				pane.updateIptvChnUI();
			}
			
			// Runs after both success and failure, so the user sees a message for code 0 and for
			// each known error code.
			setResult(result);
			
		} else if (outServiceName != null && outChannelName != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(languageSet.getLanProperty("In"));
			sb.append(" ");
			sb.append(outChannelName);
			sb.append(" ");
			sb.append(languageSet.getLanProperty("In Channel Not Find"));
			sb.append(" ");
			sb.append(outServiceName);
			sb.append(" ");
			sb.append(languageSet.getLanProperty("Program"));
			sb.trimToSize();

			MyOptionPane.showMessageDialog(pane, sb.toString(),
					languageSet.getLanProperty("Warning"),
					2);
		}
	}

	/**
	 * Keys its behaviour on the enable value: enable 1 triggers the program check. The dispose
	 * object finds the channel by index instead of receiving the channel info.
	 */
	public void applyAction() {
		IpOutUni_MultiDisposeIF ipOutUni_MultiDisposeIF = pane
				.getIpOutUni_MultiDisposeIF();
		int enable = pane.getEnable();
		String multicastIp = pane.getMulticastIp();
		String multicastUdpPort = pane.getMulticastUp();
		String targetMac = pane.getTargetMac();
		boolean applyFlag = false;

		switch (enable) {
		case 1:
			applyFlag = getApplyFlag();
			break;
		default:
			applyFlag = true;
			break;
		}

		if (applyFlag) {
			IptvChannelInfo iptvChannelInfo = pane.getIptvChnInfo();
			int channel = iptvChannelInfo.getChannel();
			int result = ipOutUni_MultiDisposeIF.applyIptvChnInfo(channel,
					enable, multicastIp, multicastUdpPort, targetMac);

			if (result == 0) {
				Vector<ProgramListBean> curOutProgramInfos = pane
						.getCurOutProgramInfos();
				
				Vector<Integer> tablePidInfos = iptvChannelInfo.getTablePidInfos();
				tablePidInfos.removeAllElements();
				
				// Table PIDs are re-added only while at least one output program remains, whatever
				// the device type; with no output programs the list stays empty.
				if (curOutProgramInfos.size() > 0) {
					if (pane.isSelectedNit() && !tablePidInfos.contains(16)) {
						tablePidInfos.addElement(16);
					}
					if (pane.isSelectedSdt() && !tablePidInfos.contains(17)) {
						tablePidInfos.addElement(17);
					}
					if (pane.isSelectedEit() && !tablePidInfos.contains(18)) {
						tablePidInfos.addElement(18);
					}
					if (pane.isSelectedTotAndTdt() && !tablePidInfos.contains(20)) {
						tablePidInfos.addElement(20);
					}
					if (pane.isSelectedCat() && !tablePidInfos.contains(1)) {
						tablePidInfos.addElement(1);
					}
				}
				
				// -1 fills the filter-switch slot here, and the filter PIDs below are always
				// handled as switch 1.
				pane.handleCurOutProgramInfosBy(-1, enable);
				updateOutProgramInfos(iptvChannelInfo);

				pane.handleCurFilterPidInfosBy(1, curOutProgramInfos);
				updateFilterPidInfos(iptvChannelInfo);

				pane.updateIptvChnUI();
			}
			
			setResult(result);
			
		} else if (outServiceName != null && outChannelName != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(languageSet.getLanProperty("In"));
			sb.append(" ");
			sb.append(outChannelName);
			sb.append(" ");
			sb.append(languageSet.getLanProperty("In Channel Not Find"));
			sb.append(" ");
			sb.append(outServiceName);
			sb.append(" ");
			sb.append(languageSet.getLanProperty("Program"));
			sb.trimToSize();

			MyOptionPane.showMessageDialog(pane, sb.toString(),
					languageSet.getLanProperty("Warning"),
					2);
		}
	}

	// 获取响应编辑的节目是否有效的标记，true表示有效
	private boolean getApplyFlag() {
		// Starts true, so a null or empty output list passes. Each output program is matched on
		// channel and old program number, and the first program with no match ends the scan with
		// false. For example, outputs (1,101) and (1,102) against inputs (1,101) pass 101, then
		// fail on 102. An empty input list fails the first output program.
		boolean applyFlag = true;
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		Vector<ProgramListBean> curOutProgramInfos = pane.getCurOutProgramInfos();

		if (curOutProgramInfos != null) {
			for (ProgramListBean outProgramInfo : curOutProgramInfos) {
				applyFlag = false;
				int outChannel = outProgramInfo.getChannel();
				int outOldPn = outProgramInfo.getOld_programNumber();

				outServiceName = outProgramInfo.getService_name();
				outChannelName = pane.getSource();

				for (ProgramListBean inProgramInfo : inProgramInfos) {
					int inChannel = inProgramInfo.getChannel();
					int inOldPn = inProgramInfo.getOld_programNumber();

					if (outChannel == inChannel && outOldPn == inOldPn) {
						applyFlag = true;
						break;
					}
					applyFlag = false;
				}

				if (!applyFlag) {
					break;
				}
			}
		}

		return applyFlag;
	}

	/**
	 * Replaces the channel's output programs with the same bean objects the pane holds, then trims
	 * the list's capacity.
	 */
	private void updateOutProgramInfos(IptvChannelInfo iptvChannelInfo) {
		Vector<ProgramListBean> outProgramInfos = iptvChannelInfo
				.getIptvOutProgramInfos();
		outProgramInfos.removeAllElements();

		Vector<ProgramListBean> curOutProgramInfos = pane
				.getCurOutProgramInfos();
		for (ProgramListBean curOutProgramInfo : curOutProgramInfos) {
			outProgramInfos.addElement(curOutProgramInfo);
		}
		outProgramInfos.trimToSize();
	}

	private void updateFilterPidInfos(IptvChannelInfo iptvChannelInfo) {
		Vector<AgentPIDInfoMapping> filterPidInfos = iptvChannelInfo
				.getFilterPids();
		filterPidInfos.removeAllElements();

		Vector<AgentPIDInfoMapping> curFilterPidInfos = pane
				.getCurFilterPidInfos();

		for (AgentPIDInfoMapping curFilterPidInfo : curFilterPidInfos) {
			// The stored list holds clones rather than the pane's own mapping objects.
			curFilterPidInfo = (AgentPIDInfoMapping) curFilterPidInfo.clone();
			filterPidInfos.addElement(curFilterPidInfo);
		}
		filterPidInfos.trimToSize();
	}

	private int getDeviceType() {
		return pane.getDeviceType();
	}

	/**
	 * Code 0 shows a success message over the main frame, and 1, 2 and 11 show localized warnings
	 * over the pane. Any other nonzero code shows nothing.
	 */
	private void setResult(int result) {
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Save success");
		}else{
			if (1 == result) {
				MyOptionPane.showMessageDialog(pane,
						languageSet.getLanProperty("Null Error"), languageSet
								.getLanProperty("Warning"),
						2);
			} else if (2   ==  result) {
				MyOptionPane.showMessageDialog(pane, languageSet
						.getLanProperty("Number Format Error"), languageSet
						.getLanProperty("Warning"),
						2);
			} else if (11   ==   result) {
				MyOptionPane.showMessageDialog(pane, languageSet
						.getLanProperty("Multicast UDP Port Error"), languageSet
						.getLanProperty("Warning"),
						2);
			}
		}
	}
}
