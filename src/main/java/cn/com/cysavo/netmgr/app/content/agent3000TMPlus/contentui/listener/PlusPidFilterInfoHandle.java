/*
 * Drives adding, editing and deleting PID filter entries for the filter table pane. Add and edit
 * open a PlusPidFilterInfoPane wired to the pane's table and its temporary filter vector, and edit
 * also preloads the selected row's channel, PID in and PID out. Delete asks for confirmation,
 * removes the entry from the temporary vector and the row from the table model, then moves the
 * selection. Each of the three ends by emptying the pane's filter vector and refilling it from the
 * temporary vector, so both hold the same entries.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.PlusPidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.PlusPidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import javax.swing.JTable;

public class PlusPidFilterInfoHandle {
	private PlusPidFilterTablePane pane = null;
	private PropertySet languageSet = null;
	
	/**
	 * Assigned in delPidInfo just before the delete helpers run; deletePidInfo, deleteRow and
	 * setRowRender all read it.
	 */
	private PidFilterTableModel tableModel = null;
	
	/**
	 * selectedRow is the row picked for deletion and removeRow the row to select afterwards; both
	 * are shared by the delete helpers.
	 */
	private int selectedRow = -1;
	private int removeRow = -1;

	public PlusPidFilterInfoHandle(PlusPidFilterTablePane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		
	}

	/**
	 * 添加过滤条目
	 */
	public void addPidInfo() {
		PlusPidFilterInfoPane pidInfoPane = 
			new PlusPidFilterInfoPane(pane, languageSet.getLanProperty("Add Pid Info"),
					pane.getInputsource(),pane.getInputType());
		Vector<AgentPIDInfoMapping> tempFilterPids = pane.getTempFilterPids();
		pidInfoPane.setTemporaryFilterPids(tempFilterPids);

		//获取到表格
		JTable table = pane.getPidTable();
		//设置表格
		pidInfoPane.setTable(table);
		//清空数据
		pidInfoPane.clear();
		// Once setVisible returns, the pane's filter vector is emptied and refilled from the
		// temporary vector, so it reflects whatever the dialog added.
		pidInfoPane.setVisible();
		
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		filterPids.removeAllElements();
		filterPids.trimToSize();
		
		for(AgentPIDInfoMapping filterPid : tempFilterPids){
			filterPids.addElement(filterPid);
		}
	}
	
	/**
	 * 修改过滤条目
	 */
	public void EditPidInfo(){
		
		PlusPidFilterInfoPane pidInfoPane = 
			new PlusPidFilterInfoPane(pane, languageSet.getLanProperty("Alter Pid Info"),
					pane.getInputsource(),pane.getInputType());

		//获取到表格
		JTable table = pane.getPidTable();
		//获取到选中行
		int selectedRow = table.getSelectedRow();
		// The dialog is built above but only filled and shown when a row is selected. This local
		// selectedRow shadows the field, so the delete state is left untouched.
		if(selectedRow < 0)
			return ;
		//获取到mode
		PidFilterTableModel tableModel = (PidFilterTableModel)table.getModel();
		//获取过滤条目
		AgentPIDInfoMapping selectedPidInfo = tableModel.getPidFilterInfo(selectedRow);
		//获取所有过滤条目
		Vector<AgentPIDInfoMapping> tempFilterPids = pane.getTempFilterPids();
		
		pidInfoPane.setTable(table);
		pidInfoPane.setSelectedFilterPid(selectedPidInfo);
		pidInfoPane.setTemporaryFilterPids(tempFilterPids);
		
		
		//清空数据
		pidInfoPane.clear();
	    //获取所有的信息
		int channel = selectedPidInfo.getChannel();
		int pidIn = selectedPidInfo.getOld_pid();
		int pidOut = selectedPidInfo.getNew_pid();
		// The dialog is prefilled from the selected entry, which the Ok listener later compares
		// against to decide whether only PID out changed.
		pidInfoPane.setChannel(channel,pane.getInputType());
		pidInfoPane.setPidIn(pidIn);
		pidInfoPane.setPidOut(pidOut);
		pidInfoPane.setVisible();
		
		
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		filterPids.removeAllElements();
		filterPids.trimToSize();
		
		for(AgentPIDInfoMapping filterPid : tempFilterPids){
			filterPids.addElement(filterPid);
		}
		
	}
	
	/**
	 * 删除过滤条目
	 */
	public void delPidInfo(){
		//获取选中行
		selectedRow = pane.getPidTable().getSelectedRow();

		//是否可删除
		if(selectedRow < 0)
			return ;
		
		//操作提示
		int choice = 
			MyOptionPane.showConfirmDialog(pane, 
					languageSet.getLanProperty("Would you really like to delete this item?"), 
								languageSet.getLanProperty("Question"), 0, 
								3);
		//确认删除
		if(choice==0){
			//获取模型
			tableModel = (PidFilterTableModel)pane.getPidTable().getModel();
			
			// deletePidInfo reads the entry at selectedRow from the model, so it must run before
			// deleteRow removes that row and shifts the indices.
			deletePidInfo();
			deleteRow();
			setRowRender();
		}
		
		// This resync runs whether or not the delete was confirmed.
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		Vector<AgentPIDInfoMapping> tempFilterPids = pane.getTempFilterPids();
		filterPids.removeAllElements();
		filterPids.trimToSize();
		for(AgentPIDInfoMapping filterPid : tempFilterPids){
			filterPids.addElement(filterPid);
		}
		
	}
	
	/**
	 * 删除PiDFilterInfo
	 */
	private void deletePidInfo()
	{
		//获取过滤条目
		AgentPIDInfoMapping selectedPidInfo = tableModel.getPidFilterInfo(selectedRow);
		int channel = selectedPidInfo.getChannel();
		int oldPid = selectedPidInfo.getOld_pid();
		Vector<AgentPIDInfoMapping> tempFilterPids = pane.getTempFilterPids();
		// Scans from the end and removes only the last entry whose channel and PID in match the
		// deleted row. Breaking right after the removal keeps the loop from reading a shifted
		// index.
		int size = tempFilterPids.size()-1;
		for(;size>=0;--size)
		{
			AgentPIDInfoMapping pidInfo = tempFilterPids.elementAt(size);
			int tempChannel = pidInfo.getChannel();
			int tempOldPid = pidInfo.getOld_pid();
			
			if(channel==tempChannel && oldPid==tempOldPid){
				tempFilterPids.removeElement(pidInfo);
				break;
			}
		}
	}
	
	/**
	 * 删除行
	 */
	private void deleteRow(){
		//删除行
		tableModel.removeRow(selectedRow);
		removeRow = selectedRow;
	}
	
	/**
	 * 更新选中行
	 * 更新删除行
	 */
	private void setRowRender(){
		// The size is taken after the row is gone. Deleting the last row makes removeRow equal to
		// size, so the selection moves up one: with 3 rows, deleting row 2 leaves size 2 and
		// selects row 1. Deleting row 0 of 3 keeps row 0 selected, which is now the former row 1.
		// An empty table gives -1.
		int size = tableModel.getDataVector().size();
		if(size==0){
			removeRow = -1;
		}else if(removeRow==size){
			removeRow = size-1;
		}else if(removeRow==0 && size>0)
		{
			removeRow =0;
		}
		
		//默认选中
		pane.getPidTable().getSelectionModel().setSelectionInterval(removeRow, removeRow);
	}
}
