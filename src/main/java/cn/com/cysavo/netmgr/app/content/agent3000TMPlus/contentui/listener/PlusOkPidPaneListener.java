/*
 * Handles the Ok button of the PID filter dialog. It reads channel, PID in and PID out from the
 * dialog and checks them with ValidatePidFilterInfo against the dialog's temporary filter list.
 * The dialog's type flag decides between appending a new mapping and rewriting the PID out of the
 * selected one. On a zero result the list and the table model are both updated and the dialog is
 * disposed, while known nonzero codes become localized warnings. The list fetched on each Ok press
 * is kept in a field so the update helpers work on the same vector.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.PlusPidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

public class PlusOkPidPaneListener implements ActionListener {
	private PlusPidFilterInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * Set on every Ok press from the dialog; updateFilterPids and updateFilterPidTableUI read it,
	 * so they must run only after actionPerformed assigns it.
	 */
	private Vector<AgentPIDInfoMapping> filterPids = null;

	public PlusOkPidPaneListener(PlusPidFilterInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		int result = -1;
	
		// Only an Ok button press is handled; any other source or command falls through and shows
		// nothing.
		if(source instanceof JButton && "Ok".equals(event.getActionCommand())){
			
			JTable table = pane.getTable();
			//取得模型
			PidFilterTableModel tableModel = (PidFilterTableModel)table.getModel();
			
			ValidatePidFilterInfo validate = new ValidatePidFilterInfo();
			filterPids = pane.getTemporaryFilterPids();
			// The validator checks the entered values against this same list, so a clash is judged
			// against the entries already in it.
			validate.setFilterPids(filterPids);
			int curChannel = pane.getChannel();
			int curPidIn = pane.getPidIn();
			int curPidOut = pane.getPidOut();
			
			result = -1;
			//取得类型
			byte uiType = pane.getUiType();
			//添加
			if(uiType == PlusPidFilterInfoPane.NEW_PIDINFO){
				
				// Zero means the entry passed; the other codes are shown by setErrorValue below.
				result = validate.validatePidFilterInfo4Add(curChannel, curPidIn,curPidOut);
				if(result==0){
					//创建新属性
					AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();
					// Both the list and the table model get the new mapping, because in this
					// branch the model is not rebuilt from the list.
					pidInfo.setChannel(curChannel);
					pidInfo.setOld_pid(curPidIn);
					pidInfo.setNew_pid(curPidOut);
					//添加pidInfo到过滤列表中
					filterPids.add(pidInfo);
					//添加PidInfo到Model中
					tableModel.addPidFilterInfo(pidInfo);
					//销毁窗口
					pane.dispose();
				}
			}
			//修改
			else if(uiType == PlusPidFilterInfoPane.ALTER_PIDINFO){
				AgentPIDInfoMapping pidInfo = pane.getSelectedFilterPid();
				int filterChannel = pidInfo.getChannel() ;
				int filterOldPid = pidInfo.getOld_pid();
				int filterNewPid = pidInfo.getNew_pid(); 
				// With the same channel and PID in, a new PID out is validated and an unchanged
				// triple is accepted as is. If channel or PID in differ from the selected entry,
				// result stays -1, so nothing is saved, the dialog stays open and setErrorValue
				// shows no message.
				if((curChannel==filterChannel)&&(curPidIn==filterOldPid)&&(curPidOut!=filterNewPid))
				{
					result = validate.validatePidFilterInfo4Alter(curPidOut);
				}
				else if((curChannel==filterChannel)&&(curPidIn==filterOldPid)&&(curPidOut==filterNewPid))
				{
					result = 0;
				}
				
				//如果有效
				if(result == 0){
					//更新过滤条目数据
					updateFilterPids(curChannel, curPidIn,curPidOut);
					//更新模型数据
					updateFilterPidTableUI(tableModel);
					//销毁窗口
					pane.dispose();
				}
			}
			// Called on every Ok path; codes 0 and -1 match no branch there, so success and the
			// unhandled alter case show no dialog.
			setErrorValue(result);
		}
	}
	
	/**
	 * Finds the first entry whose channel and PID in both match and sets its PID out, stopping at
	 * that match. With no match the list is left unchanged.
	 */
	private void updateFilterPids(int curChannel, int curPidIn, int curPidOut) {
		for(AgentPIDInfoMapping pidInfo : filterPids){
			int filterChannel = pidInfo.getChannel();
			int filterPidIn = pidInfo.getOld_pid();
			if(curChannel==filterChannel && curPidIn==filterPidIn){
				pidInfo.setNew_pid(curPidOut);
				break;
			}
		}
	}

	/**
	 * Rebuilds every row from the list instead of editing one row, so afterwards the table order
	 * follows the vector's order.
	 */
	private void updateFilterPidTableUI(PidFilterTableModel tableModel) {
		//清空所有行
		tableModel.clear();
		//添加新的数据
		tableModel.addPidFilterInfos(filterPids);
	}

	/**
	 * 对出现错误的处理
	 * @param result
	 */
	private void setErrorValue(int result){
		if(2 == result){//数字格式错误
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(1 == result){
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(11 == result){//pid scope范围错误
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Pid Scope Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(12 == result){//pid In 已经存在
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Pid In Has Exist"), languageSet.getLanProperty("Warning"), 2);
		}else if(13 == result){//pid out 已经存在
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Pid Out Has Exist"), languageSet.getLanProperty("Warning"), 2);
		}
	}
}
