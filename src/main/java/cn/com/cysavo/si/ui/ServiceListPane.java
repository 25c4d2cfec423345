/*
 * Edits the service list of a ServiceListDescriptor: a table of service id and service type pairs,
 * with an id field and a combo box of type names for input. show loads the node's descriptor into
 * the table model, and selecting a row copies its id and type back into the inputs. Insert and
 * Modify check the id and turn the chosen combo index into a numeric type through items. They then
 * update the model and, when a ProgramWrapperIF was given, report the pair to it. Delete removes
 * the selected row at once, and changeToTree builds a fresh descriptor from the table rows.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.si.ProgramWrapperIF;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;
import cn.com.cysavo.si.ui.model.ServiceListTableModel;

import com.obrinia.tsdump.tables.descriptors.ServiceList;
import com.obrinia.tsdump.tables.descriptors.ServiceListDescriptor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class ServiceListPane extends JPanel implements ActionListener ,ShowTreeNodeObjectIF {
	private static final long serialVersionUID = 1L;
	/**
	 * 表格
	 */
	private JTable table;
	/**
	 * 默认表格模板，用于更新表格的内容
	 */
	private ServiceListTableModel defaultModel = null;
	/**
	 * 用于填写service_id的值
	 */
	private JIntegerOnlyField jtfId;

	/**
	 * Lists items[1], so its selected index is also the index of the matching code in items[0].
	 */
	private JComboBox jcType;

	/**
	 * Null when the no-argument constructor is used, as in main; Insert and Modify then skip
	 * notifying it.
	 */
	private ProgramWrapperIF wrapper;
	
	/**
	 * 初始化ServiceType中的对应关系
	 */
	public String[][] items = { { "01", "02", "03", "04", "05", "06", "10",
			"11", "12", "13", "14", "15", "16", "17", "22", "23", "24", "25",
			"26", "27", "128" },
			{ "digital television service", "digital radio sound service",
					"Teletext service", "NVOD reference service",
					"NVOD time-shifted service", "mosaic service",
					"advanced codec digital radio sound service",
					"advanced codec mosaic service",
					"data broadcase service", "reserved for Common Interface Usage",
					"RCS Map", "RCS FLS", "DVB MHP service",
					"MPEG-2 HD digital television service",
					"advanced codec SD digital television service",
					"advanced codec SD NVOD time-shifted service",
					"advanced codec SD NVOD reference service",
					"advanced codec HD digital television service",
					"advanced codec HD NVOD time-shifted service",
					"advanced codec HD NVOD reference service", "user defined" } };

	/**
	 * 建立工具界面
	 */
	public ServiceListPane() {
		// Lays out a 2x2 grid: id and type inputs top left, the table bottom left, Insert/Modify
		// top right and Delete bottom right.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		this.setLayout(new GridBagLayout());
		JPanel northPane = buildNorthPane();
		c.gridx = 0;
		c.gridy = 0;
		this.add(northPane, c);
		c.gridx = 0;
		c.gridy = 1;
		this.add(buildTablePane(), c);
		c.gridx = 1;
		c.gridy = 0;
		this.add(buildButtonPane(), c);
		c.gridx = 1;
		c.gridy = 1;
		this.add(buildButtonPane2(), c);

	}
	
	/**
	 * Runs the full GUI setup through this() first, then stores the wrapper.
	 */
	public ServiceListPane(ProgramWrapperIF wrapper){
		this();
		this.wrapper = wrapper;
	}

	private JPanel buildNorthPane() {
		GridBagConstraints c = new GridBagConstraints();
		JPanel northPane = new JPanel();
		northPane.setLayout(new GridBagLayout());
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		JLabel jlId = new JLabel("Service ID");
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		northPane.add(jlId, c);
		jtfId = new JIntegerOnlyField(5);
		jtfId.setToolTipText("0~65535");
		jtfId.setIntegerOnlyText("0");
		jtfId.setNumberDocument();
		c.gridwidth = 3;
		c.gridx = 1;
		c.gridy = 0;
		northPane.add(jtfId, c);

		JLabel jlType = new JLabel("Service Type");
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		northPane.add(jlType, c);
		jcType = new JComboBox(items[1]);
		c.gridwidth = 3;
		c.gridx = 1;
		c.gridy = 1;
		northPane.add(jcType, c);
		return northPane;
	}

	/**
	 * 返回表格
	 * 
	 * @return
	 */
	private JScrollPane buildTablePane() {
		JPanel tablePane = new JPanel();
		// 表格的标题
		String[] name = { "Service ID", "Service Type" };
		// 设置默认的模板
		defaultModel = new ServiceListTableModel(null, name);
		// 填充表格的模板
		table = new JTable(defaultModel);
		// Fixes the id column at 100 pixels so the type column takes the remaining width;
		// TypeRenderer shows column 1 values as names.
		TableColumnModel tcm = table.getColumnModel();
		tcm.getColumn(0).setMinWidth(100);
		tcm.getColumn(0).setMaxWidth(100);
		TableColumn tc = tcm.getColumn(1);
		tc.setCellRenderer(new TypeRenderer());
		// 给表格增加监听器
		table.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					@Override
					public void valueChanged(ListSelectionEvent e) {
						int index = table.getSelectionModel()
								.getMinSelectionIndex();
						if (index == -1)
							return;
						ServiceList sl = defaultModel.getRowData(index);
						setId(sl.getServiceId());
						setServiceType(sl.getServiceType());
					}
				});
		table.setPreferredScrollableViewportSize(new Dimension(300, 300));
		JScrollPane s = new JScrollPane(table);
		tablePane.add(s);
		return s;
	}

	/**
	 * 根据服务类型选中相应的serviceType
	 * 
	 * @param type
	 */
	private void setServiceType(int type) {
		// Scans items[0] for the code equal to type: 22 matches "22" at index 14 and selects
		// "advanced codec SD digital television service". An unmatched type such as 7 ends the
		// loop at 21, one past the last entry, and setType then receives an index the combo box
		// rejects.
		int i = 0;
		for (; i < items[0].length; i++) {
			if (new Integer(items[0][i]).intValue() == type)
				break;
			// 索引20（128）同时对应129~253的用户自定义类型
			if (i == 20 && type > 128 && type < 254)
				break;
		}
		setType(i);
	}

	/**
	 * 返回按钮
	 * 
	 * @return
	 */
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(0, 0, 5, 0);

		// No action command is set, so the button text "Insert" doubles as the command tested in
		// actionPerformed; changing the caption breaks dispatch, and the same holds for Modify and
		// Delete.
		JButton jbInsert = new JButton("Insert");
		jbInsert.addActionListener(this);
		c.gridx = 2;
		c.gridy = 0;
		buttonPane.add(jbInsert, c);
		JButton jbModify = new JButton("Modify");
		jbModify.addActionListener(this);
		c.gridx = 2;
		c.gridy = 3;
		buttonPane.add(jbModify, c);
		return buttonPane;
	}

	/**
	 * 返回删除按钮
	 * 
	 * @return
	 */
	private JPanel buildButtonPane2() {
		JPanel buttonPane = new JPanel();
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(0, 0, 5, 0);
		JButton jbDelete = new JButton("Delete");
		jbDelete.addActionListener(this);
		c.gridx = 0;
		c.gridy = 0;
		buttonPane.add(jbDelete, c);
		return buttonPane;
	}

	private String getId() {
		return jtfId.getText();
	}

	private void setId(int id) {
		jtfId.setText(new Integer(id).toString());
	}

	/**
	 * Returns the combo index, not the service type code; callers map it through items[0].
	 */
	private int getType() {
		return jcType.getSelectedIndex();
	}

	private void setType(int typeIndex) {
		// JComboBox throws IllegalArgumentException for an index outside 0 to size-1, such as 21
		// from an unmatched type; it is printed and the previous selection stays.
		try {
			jcType.setSelectedIndex(typeIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动主函数
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Opens the pane alone in a frame, with no wrapper and an empty table.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new ServiceListPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	protected void selectRow(int row) {
		table.setRowSelectionInterval(row, row);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Insert")) {
			ServiceList sl = new ServiceList();
			try {
				int id = 0;
				// An empty id shows a message. A non-numeric id makes new Integer throw
				// NumberFormatException, which the catch below prints. An id outside 0 to 65535
				// makes Validate return false, and nothing is inserted.
				if (getId() == null || "".equals(getId())) {
					JOptionPane.showMessageDialog(this,
							"Service ID:should not be null or \"\"");
					return;
				}
				id = new Integer(getId());
				boolean b = Validate.getInstance().validate(this,
						id, 0.0, 65535.0, "Service Id:0~65535");
				if (!b)
					return;

				// Choosing "user defined" always stores 128, the code at index 20, even for a row
				// loaded with a value from 129 to 253.
				int type = new Integer(items[0][jcType.getSelectedIndex()]);
				sl.setServiceId(id);
				sl.setServiceType(type);
				defaultModel.insertRow(sl);
				selectRow(defaultModel.getRowCount() - 1);
				// Passes the new id and type on so the wrapper sees the same pair as the table.
				if(wrapper != null)
					wrapper.setServiceType(id, type);
			} catch (Exception ne) {
				ne.printStackTrace();
			}
		}
		if (e.getActionCommand().equals("Modify")) {
			try {
				ServiceList sl = new ServiceList();
				int id = 0;
				if (getId() == null || "".equals(getId())) {
					JOptionPane.showMessageDialog(this,
							"Service ID:should not be null or \"\"");
					return;
				}
				id = new Integer(getId());
				boolean b = Validate.getInstance().validate(this,
						id, 0.0, 65535.0, "Service Id:0~65535");
				if (!b)
					return;

				int type = new Integer(items[0][getType()]);
				sl.setServiceId(id);
				sl.setServiceType(type);
				int row = table.getSelectionModel().getMinSelectionIndex();
				// Modify needs a selected row; without one the entry is dropped and the wrapper is
				// not told.
				if (row > -1) {
					defaultModel.upDataRow(sl, row);
					selectRow(row);
					if(wrapper != null)
						wrapper.setServiceType(id, type);
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		if (e.getActionCommand().equals("Delete")) {
			// Delete asks no confirmation and leaves the inputs as they are. The reselect keeps
			// the same index or steps back one, so deleting the last of 3 rows selects row 1.
			int row = table.getSelectedRow();
			if (row > -1) {
				defaultModel.removeRow(row);
				if (row <= table.getRowCount() - 1) {
					selectRow(row);
				} else {
					if (row != 0)
						selectRow(row - 1);
				}
			}
		}
	}

	/**
	 * Shows service type codes in column 1 as names from items[1]: a value of 1 matches "01" and
	 * displays "digital television service". The cell value must be an Integer or the cast fails.
	 */
	class TypeRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			super.getTableCellRendererComponent(table,
					value, isSelected, hasFocus, row, column);
			Integer integer = (Integer) value;
			int i = 0;
			int v = integer;
			for (; i < items[0].length; i++) {
				if (new Integer(items[0][i]).intValue() == v)
					break;
				// Same lookup as setServiceType, but an unmatched value leaves i at
				// items[0].length and the cell keeps the raw code set by the super call.
				if (i == 20 && (v > 128 && v < 254))
					break;
			}
			if (i < items[1].length)
				super.setText(items[1][i]);
			return this;
		}
	}

	@Override
	public Object changeToTree() {
		// Each call returns a new descriptor holding only the current table rows; the descriptor
		// object passed to show is not changed.
		ServiceListDescriptor des = new ServiceListDescriptor();
		des.setServiceLists(defaultModel.getAllService());
		return des;
	}

	@Override
	public void show(TreeNode node) {
		// The casts fail if the node or its user object is of another type; after loading, the
		// inputs are reset to id 0 and the first type name.
		DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) node;
		ServiceListDescriptor des = (ServiceListDescriptor) treenode
				.getUserObject();
		defaultModel.clear();
		defaultModel.fillTableModel(des.getServiceLists());
		setId(0);
		setType(0);
	}
}
