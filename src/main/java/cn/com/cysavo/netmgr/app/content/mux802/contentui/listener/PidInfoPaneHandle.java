/*
 * Handles OK and Cancel for the PID filter dialog. okAction reads the output channel, the mode and
 * the form's channel, input PID and output PID from the pane. In add mode it validates through
 * FilterInfoDisposeIF, adds the filter on the agent side and then adds it to the pane. In modify
 * mode it acts only when channel and input PID are unchanged and the output PID differs: it
 * validates, updates the agent and then refreshes the pane's filter table. okAction never closes
 * the dialog; only cancelAction disposes it.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.FilterInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.PidInfoPaneHandleIF;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

public class PidInfoPaneHandle implements PidInfoPaneHandleIF {
	private PidInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public PidInfoPaneHandle(PidInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * 确定的动作处理
	 */
	public void okAction() 
	{
		FilterInfoDisposeIF filterInfoDisposeIF = pane
				.getFilterInfoDisposeIF();
		int outChannel = pane.getOutChannel();
		// 获取pane的uiType：增加还是修改
		byte uiType = pane.getUiType();
		// 当前输入入框各个组件的值
		int curChannel = pane.getChannel();
		int curInPid = pane.getPidIn();
		int curOutPid = pane.getPidOut();
		String str = null;
		// 如果是增加
		if (uiType == 1) 
		{
			// Validation comes first, and nothing changes unless it returns "success". The
			// agent-side table is updated before the pane's copy.
			str = filterInfoDisposeIF.validatePid4Add(outChannel,
					curChannel, curInPid, curOutPid);
			// 如果验证成功
			if ("success".equals(str)) 
			{
				// 更新agent端的filterTable
				filterInfoDisposeIF.addFilterPid(outChannel,curChannel, curInPid,
								curOutPid);
				// 更新客户端的pid滤除数据
				pane.addPidInfo(curChannel, curInPid, curOutPid);
			}
		}
		// 如果是更改pid
		else if (uiType == 2) 
		{
			// Compares the form values with the filter row being edited.
			AgentPIDInfoMapping pidInfo = pane
					.getSelectedFilterPidInfo();
			int filterChannel = pidInfo.getChannel();
			int filterOldPid = pidInfo.getOld_pid();
			int filterNewPid = pidInfo.getNew_pid();
			// 只处理通道和入pid不变、出pid改变的情况
			if (curChannel == filterChannel && curInPid == filterOldPid
					&& curOutPid != filterNewPid) 
			{
				// Only the new output PID is validated, because channel and input PID must be
				// unchanged. For example, with selected (chn 2, in 100, out 200), form (2, 100,
				// 300) is checked, while (2, 101, 300) or (2, 100, 200) leave str null and show
				// nothing.
				str = filterInfoDisposeIF.validatePid4Alter(outChannel,
								curOutPid);
				// 如果验证成功
				if ("success".equals(str)) 
				{
					// 更新agent端的filterTable
					filterInfoDisposeIF.updatePid4AlterPid(outChannel,curChannel,
							curInPid, curOutPid);
					// 更新客户端的pid滤除数据
					pane.updatePidFilterTableUi();
				}
			}
		}
		// This runs on every path. null and "success" match no branch, so no dialog appears for
		// them.
		setErrorValue(str);

	}
	
	/**
	 * 取消的动作处理
	 */
	public void cancelAction() {
		pane.dispose();

	}
	
	/**
	 * Maps result strings to localized warnings; for example "Pid Error" shows the "Pid Scope
	 * Error" text. Unknown strings show nothing.
	 */
	private void setErrorValue(String str) 
	{
		if ("nullError".equals(str))
		{
			MyOptionPane.showMessageDialog(this.pane, languageSet
					.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"),
					2);
		} else if ("Number Format Error".equals(str)) 
		{
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Number Format Error"), languageSet
					.getLanProperty("Warning"),
					2);

		} 
		//PID的范围错误
		else if("Pid Error".equals(str))
		{
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Pid Scope Error"), languageSet
					.getLanProperty("Warning"),
					2);			
		}
		//重复的入pid
		else if("Pid In Error".equals(str))
		{
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Pid In Has Exist"), languageSet
					.getLanProperty("Warning"),
					2);			
		}	
		//重复的出pid
		else if("Pid Out Error".equals(str))
		{
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Pid Out Has Exist"), languageSet
					.getLanProperty("Warning"),
					2);			
		}
		
		
	}

}
