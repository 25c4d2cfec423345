/*
 * Table model listing SDT program entries. For each ProgramListBean, addSDTInfos builds a row of
 * index, channel label, old and new program numbers, service name, provider name and the bean
 * itself. The bean sits in the seventh slot of each row, but getColumnCount reports six, so the
 * bean stays out of view. getChannel, getOldPn and getNewPn read their values from that bean. Only
 * the name and provider cells can be edited, and their getters return the edited text.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.model;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class Sdt2TableModel extends DefaultTableModel{

		private static final long serialVersionUID = 1L;
		private Logger logger=Logger.getLogger(this.getClass());
		private String[] columnNames = null;
		/**
		 * Six is one fewer than columnNames holds, which keeps the Key column that holds the bean
		 * out of view.
		 */
		private int columnNumber = 6;
		
		public Sdt2TableModel() {
			columnNames=new String[7];
			columnNames[0]="Index";
			columnNames[1]="Input Channel";
			columnNames[2]="Old Program Number";
			columnNames[3]="New Program Number";
			columnNames[4]="Service Name";
			columnNames[5]="Service Provider";
			columnNames[6]="Key";
		}

		public String getColumnName(int col) {
			return columnNames[col].toString();
		}

		public int getColumnCount() {
			return columnNumber;
		}

		public boolean isCellEditable(int row, int col) {
			// Columns 0 to 3 (index, channel and both program numbers) are read-only; columns 4
			// and 5 accept edits.
			if(col<4)
				return false;
			return true;
		}

		/**
		 * 清除列表内容
		 * 
		 */
		public void clear(){
			logger.info("current RowCount = "+this.getRowCount());
			// 移除有数据的所有数据项，同时释放资源，使之被JVM回收
			this.dataVector.removeAllElements();
			// 显示更新表格
			this.fireTableDataChanged();
			logger.info("current RowCount = "+this.getRowCount());
		}
		
		/**
		 * 获取输入通道
		 * @param index 所在行索引
		 */
		public int getChannel(int index){
			// Column 6 lies past getColumnCount but is still present in each row vector that
			// addSDTInfos builds.
			ProgramListBean programInfo = (ProgramListBean) this.getValueAt(index, 6);
			return programInfo.getChannel();
		}
		
		
		/**
		 * 获取原始节目号
		 * @param index 所在行索引
		 */
		public int getOldPn(int index){
			ProgramListBean programInfo = (ProgramListBean) this.getValueAt(index, 6);
			return programInfo.getOld_programNumber();
		}
		
		/**
		 * 获取新的节目号
		 * @param index 所在行索引
		 */
		public int getNewPn(int index){
			ProgramListBean programInfo = (ProgramListBean) this.getValueAt(index, 6);
			return programInfo.getNew_programNumber();
		}
		
		/**
		 * 获取服务名称，若为null,则值为空字符串
		 * @param index 所在行索引
		 */
		public String getServiceName(int index){
			// A null cell reads as empty text; any other value is trimmed, so " News " gives
			// "News".
			if(this.getValueAt(index, 4)==null){
				return "";
			}
			return this.getValueAt(index, 4).toString().trim();
		}
		
		/**
		 * 获取服务供应商名称，若为null,则值为空字符串
		 * @param index 所在行索引
		 */
		public String getServiceProviderName(int index){
			if(this.getValueAt(index, 5)==null){
				return "";
			}
			return this.getValueAt(index, 5).toString().trim();
		}
		
		/**
		 * 添加解析出来的节目信息
		 * @param outProgramInfos
		 */
		public void addSDTInfos(Vector<ProgramListBean> outProgramInfos){
			
			for (ProgramListBean programInfo : outProgramInfos) {
				// The index is one-based and carries on from the existing rows: with 3 rows
				// present, the next row gets 4, then 5, because each append grows the row count.
				int index=getRowCount()+1;
				String channel=getChannelString(programInfo.getChannel());
				int oldPn=programInfo.getOld_programNumber();
				int newPn=programInfo.getNew_programNumber();
				String serviceName=programInfo.getService_name();
				String serviceProviderName=programInfo.getService_provider_name();
				
				Vector<Object> rowData=new Vector<Object>();
				rowData.addElement(index);
				rowData.addElement(channel);
				rowData.addElement(oldPn);
				rowData.addElement(newPn);
				rowData.addElement(serviceName);
				rowData.addElement(serviceProviderName);
				rowData.addElement(programInfo);
				
				dataVector.addElement(rowData);
			}
			dataVector.trimToSize(); // 删除过程分配的资源
		}
		
		private String getChannelString(int channel){
			// Channel 0 shows as Tuner and 1 as ASI; any other value gives an empty label.
			switch (channel) {
			case 0:
				return "Tuner";
			case 1:
				return "ASI";
				
			default:
				return "";
			}
		}

}
