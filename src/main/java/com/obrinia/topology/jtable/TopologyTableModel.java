/*
 * Holds a one-row table model for the node selected in the topology tree, and writes the user's
 * edits back onto that node. setTableValue loads a FigDeviceNode into the single row and remembers
 * its IP in old. setValueAt checks the edited name or IP before copying it to both the row and the
 * node. IP changes must pass a format check and a uniqueness check against the address list kept
 * by MyDefultTreeModel.treeModel, and the node's previous IP is then removed from that list. A
 * single shared instance is created lazily by getInstance.
 */
package com.obrinia.topology.jtable;

import com.obrinia.topology.ResourceInitial;
import com.obrinia.topology.jtree.MyDefultTreeModel;
import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
* TopologyTable数据模型
* 当TopologyTree中选中节点时，更新TopologyTable数值
*/
public class TopologyTableModel extends DefaultTableModel {

	private static final long serialVersionUID = -8318149756359548773L;
	
	/**
	 * setValueAt matches edited columns by these names; the fourth name labels the node stored in
	 * each row but never shown.
	 */
	private String[] columnNames = {"device_name", "ip_address", "descriptor", "key"};
	
	private static TopologyTableModel tableModel;
	
	/**
	 * 存储当前树节点对应的节点信息绘制类实例
	 */
	private FigDeviceNode data;
	
	/**
	 * 已设置的IP集合，用于检测全局IP是否冲突
	 */
	private List<String> addresses = null;
	
	/**
	 * 用于保存IP输入前的有效值
	 */
	private String old = "";
	
	/**
	 * validAll and removeOldAddress fetch the tree model's current list (clearing the tree
	 * replaces it), edit it in place and then hand it back through setAddress.
	 */
	private TopologyTableModel(){
		addresses = MyDefultTreeModel.treeModel.getAddress();
	}
	
	public static TopologyTableModel getInstance(){
		if(tableModel == null){
			tableModel = new TopologyTableModel();
		}
		
		return tableModel;
	}
	
	public int getColumnCount() {
		// Only name, IP and descriptor are shown; the fourth row element, the node itself, stays
		// in dataVector hidden.
		return 3;
	}
	
	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Class getColumnClass(int c) {
		return String.class;
	}
	
	/**
	 * 设置单元格可编辑性
	 * descriptor为网络自动填写内容，不可编辑
	 * 输入、输出节点只可编辑设备名
	 */
	public boolean isCellEditable(int row, int col) {
		// The table holds one row, so row 0 is the only row; the descriptor column is never
		// editable.
		if(row == 0 && col == 2){
			return false;
		}
		if((data instanceof FigDeviceInputNode) || (data instanceof FigDeviceOutputNode)){
			if(row == 0 && col == 0){
				return true;
			}else{
				return false;
			}
		}else{
			return true;
		}
	}
	
	
	/**
	 * 设置table显示数据
	 */
	public void setTableValue(FigDeviceNode d){
		this.data = d;
		// Any earlier row is dropped, so the table always shows exactly the last node passed in.
		dataVector.clear();
		Vector vector = new Vector();
		vector.add(d.getDevname());
		if((data instanceof FigDeviceInputNode) || (data instanceof FigDeviceOutputNode)){
			// Input and output nodes show a blank IP, but old still receives their real address
			// below.
			vector.add("");
		}else{
			vector.add(d.getIpaddress());
		}
		vector.add(d.getDescriptor());
		/**
		 * key值用于在设置单元格时根据value更新结点对应的值
		 */
		vector.add(d);
		
		dataVector.add(vector);
		/**
		 * 修改节点
		 * 则IP地址可以修改
		 * 将此时IP地址保存到variant中
		 * 在用户输入新的IP地址时进行对比，若不同则对地址进行合法性校验
		 * 校验通过则修改
		 */
		old = d.getIpaddress();
		this.fireTableDataChanged();
	}
	
	/**
	 * 当用户编辑单元格时，首先更新TableModel数据
	 * 再根据table中的相关参数更新节点对应的绘制类的属性
	 */
	public void setValueAt(Object value, int row, int col) {
		
		// Editors here only hand back Strings, so the cast holds; trimming means "  a " is stored
		// as "a".
		String temp = ((String)value).trim();
		// Names that are blank or contain ';' or ':' are rejected, the same characters DynamicTree
		// uses to split tree node text.
		if(columnNames[0].equals(getColumnName(col))){
			if(temp == null || "".equals(temp) || temp.indexOf(";") != -1 
					|| temp.indexOf(":") != -1){
				JOptionPane.showMessageDialog(null, "设备名不可为空", "错误", JOptionPane.ERROR_MESSAGE);
				
			}else{
				((Vector) dataVector.get(0)).set(0, temp);
				data.setDevname(temp);
				ResourceInitial.isSave = false;
			}
		}else if(columnNames[1].equals(getColumnName(col))){
			if(temp == null || "".equals(temp)){
				JOptionPane.showMessageDialog(null, "IP地址不可为空", "错误", JOptionPane.ERROR_MESSAGE);
			}else{
				// Re-entering the current IP does nothing, so a node's own address is never
				// reported as a conflict with itself.
				if(!old.equals(temp)){
					boolean rs = validateAddress(temp);
					if(rs){
						rs = validAll(temp);
						if(rs){
							// The new IP is already in the shared list from validAll, so only the
							// previous one is removed here.
							removeOldAddress(data.getIpaddress());
							((Vector) dataVector.get(0)).set(1, temp);
							data.setIpaddress(temp);
							old = temp;
							ResourceInitial.isSave = false;
						}else{
							JOptionPane.showMessageDialog(null, "局部或全局IP地址冲突", "错误", JOptionPane.ERROR_MESSAGE);
						}
					}else{
						JOptionPane.showMessageDialog(null, "IP地址格式不正确，请重新输入", "错误", JOptionPane.ERROR_MESSAGE);
					}
						
					
				}
			}
		}
		
		// Fired even after a rejected edit, so the cell redraws with the stored value instead of
		// the rejected text.
		fireTableCellUpdated(row, col);
	}
	
	
	/**
	 * ip地址合法性检查
	 */
	private boolean validateAddress(String address){
		boolean rs = true;
		if(address == null || "".equals(address)){
			rs = false;
		}else if("0.0.0.0".equals(address)){
			rs = false;
		}else{
			String[] addr = address.split("\\.");
			if(addr.length != 4){
				rs = false;
			}else{
				for(String str : addr){
					try{
						int i = Integer.parseInt(str);
						if(i < 0 || i > 255){
							rs = false;
							break;
						}
					}catch(Exception e){
						rs = false;
						break;
					}
				}
			}
		}
		return rs;
	}
	
	/**
	 * 与已设置的IP比较，与某一个相同即IP冲突；不冲突则加入集合
	 */
	private boolean validAll(String addr){
		boolean rs = true;
		// The list is fetched fresh because clearing the tree swaps in a new list.
		addresses = MyDefultTreeModel.treeModel.getAddress();
		Iterator<String> itr = addresses.iterator();
		while(itr.hasNext()){
			String str = itr.next();
			if(str.equals(addr)){
				rs = false;
				break;
			}
		}
		if(rs){
			// On success the address is added at once, before the caller updates the node.
			addresses.add(addr);
			MyDefultTreeModel.treeModel.setAddress(addresses);
		}
		
		return rs;
	}
	
	
	/**
	 * 如果IP改变，则删除List中对应的旧IP值
	 * @param old
	 */
	private void removeOldAddress(String old){
		addresses = MyDefultTreeModel.treeModel.getAddress();
		for(int i=0; i<addresses.size(); i++){
			if(old.equals(addresses.get(i))){
				addresses.remove(i);
			}
		}
		MyDefultTreeModel.treeModel.setAddress(addresses);
	}

}
