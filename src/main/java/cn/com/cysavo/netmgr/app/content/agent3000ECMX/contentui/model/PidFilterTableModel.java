/*
 * Shows PID filter entries as rows of source label, input PID, output PID and a hidden key holding
 * the entry object. It uses the logger and pidInfo fields inherited from its parent model. Rows
 * are added either as a batch or one at a time, and no cell can be edited.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

/**
 * PID过滤配置的表格模型
 * 
 *
 */
public class PidFilterTableModel extends PidFilterInfoTableModel {
	private String[] columnNames = null; 
	/**
	 * Three of the four names are shown, which keeps "Key" out of view as in the other table
	 * models.
	 */
	private int colNum = 3;
	
	public PidFilterTableModel() {
		super();
		this.columnNames = new String[] { "Channel",
				"Pid In",
				"Pid Out",
				"Key" };
	}

	//返回多少列数据
	public int getColumnCount() {
		return this.colNum;
	}
	
	//返回指定列的列名
	public String getColumnName(int column) {
		return this.columnNames[column].toString();
	}

	//	设置该列是否可以编辑
	public boolean isCellEditable(int row, int column) {
		return false;
	}
	
	/**
	 * 清空表格
	 */
	public void clear() {
		logger.info("Pid Filter Table's Row Count = " + this.getRowCount());
		this.dataVector.removeAllElements();
		this.fireTableDataChanged();
		logger.info("Pid Filter Table's Row Count = " + this.getRowCount());
	}
	
	/**
	 * 添加PID过滤列表表格的内容
	 * @param filterPids 要显示到PID过滤表格的过滤的PID信息
	 */
	public void addFilterPidInfos(Vector<AgentPIDInfoMapping> filterPids) {
		if (filterPids == null)
			return;
		logger.info("pidInfos's size = " + filterPids.size());
		for(int i=0; i<filterPids.size(); i++) {
			// Writes into the inherited pidInfo field, so after the loop that field holds the last
			// entry in the list.
			pidInfo = filterPids.get(i);
			int channel = pidInfo.getChannel();
			String source = this.getChannelString(channel);
			int pidIn = pidInfo.getOld_pid();
			int pidOut = pidInfo.getNew_pid();
			//将过滤信息添加到表格中
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(source);
			rowData.addElement(pidIn);
			rowData.addElement(pidOut);
			rowData.addElement(pidInfo);
			dataVector.addElement(rowData);
		}
		// This batch path fires no change event itself, while addPidInfo below fires one per row.
		dataVector.trimToSize();
	}
	
	/**
	 * 添加一条PID过滤信息到表格
	 * @param pidInfo 要显示到PID过滤表格的过滤的PID信息
	 */
	public void addPidInfo(AgentPIDInfoMapping pidInfo) {
		int channel = pidInfo.getChannel();
		String source = this.getChannelString(channel);
		int pidIn = pidInfo.getOld_pid();
		int pidOut = pidInfo.getNew_pid();
		//将过滤信息添加到表格中
		Vector<Object> rowData = new Vector<Object>();
		rowData.addElement(source);
		rowData.addElement(pidIn);
		rowData.addElement(pidOut);
		rowData.addElement(pidInfo);
		dataVector.addElement(rowData);
		// Fires a full data-changed event rather than a row-inserted event, so views reload every
		// row.
		this.fireTableDataChanged();
	}

	// 通道1为ASI，其余为编码器
	protected String getChannelString(int channel) {
		String s = "Encoder";
		// Channel 1 maps to "ASI"; every other value, including 0 and negatives, maps to
		// "Encoder".
		if (channel == 1)
			s = "ASI";
		return s;
	}	
	

}
