/*
 * Edits a list of service ID and service type pairs shown in a two-column table, and converts it
 * to and from a ServiceListDescriptor held in a tree node. show loads a descriptor's lists into
 * the table model, and changeToTree builds a new descriptor from every row in it. The Insert,
 * Modify and Delete buttons all route through actionPerformed, which reads the ID field and type
 * combo box, changes the model, then reselects a row. Selecting a row copies its values back into
 * those two inputs. When a wrapper was supplied, Insert and Modify also pass the new ID and type
 * code to it.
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

public class ServiceListPane extends JPanel implements ActionListener, ShowTreeNodeObjectIF {
	
	private static final long serialVersionUID = 1L;

	private JTable table;
	
	private ServiceListTableModel defaultModel = null;
	
	private JLabel jlId;
	
	private JLabel jlType;
	
	private JIntegerOnlyField jtfId;
	
	private JComboBox jcType;

	/**
	 * Null when built through the no-argument constructor, as in main; Insert and Modify then
	 * change only the table.
	 */
	private ProgramWrapperIF wrapper;
	
	/**
	 * Two parallel rows: items[0][i] is the numeric type code kept in the model and items[1][i]
	 * the text shown for it, so both rows must keep the same length and order. Codes are parsed as
	 * decimal, so "10" becomes 10. The combo box lists items[1], which makes its selected index an
	 * index into items[0].
	 */
	public String[][] items={
			{"01","02","03","04","05","06","10","11","12","13","14","15","16","17","22","23","24","25","26","27"},
			{"digital television service",
			 "digital radio sound service",
			 "Teletext service",
			 "NVOD reference service",
			 "NVOD time-shifted service",
			 "mosaic service",
			 "advanced codec digital radio sound service",
			 "advanced codec mosaic service",
			 "data broadcase service",
			 "reserved for Common Interface Usage",
			 "RCS Map",
			 "RCS FLS",
			 "DVB MHP service",
			 "MPEG-2 HD digital television service",
			 "advanced codec SD digital television service",
			 "advanced codec SD NVOD time-shifted service",
			 "advanced codec SD NVOD reference service",
			 "advanced codec HD digital television service",
			 "advanced codec HD NVOD time-shifted service",
			 "advanced codec HD NVOD reference service"}
	};
	
	/**
	 * Lays out a two-by-two grid: inputs top left, table below them, Insert and Modify top right,
	 * Delete bottom right. The table model is created here, so every other method can rely on it.
	 */
	public ServiceListPane(){
		GridBagConstraints c = new GridBagConstraints();
		c.insets=new Insets(5,5,5,5);
		c.fill=GridBagConstraints.BOTH;
		
		setLayout(new GridBagLayout());
		c.gridx=0;
		c.gridy=0;
		JPanel northPane=buildNorthPane();
		add(northPane,c);
		
		c.gridx=0;
		c.gridy=1;
		add(buildTablePane(),c);
		
		c.gridx=1;
		c.gridy=0;
		add(buildButtonPane(),c);
		
		c.gridx=1;
		c.gridy=1;
		add(buildButtonPane2(),c);
	}
	
	public ServiceListPane(ProgramWrapperIF wrapper){
		this();
		this.wrapper=wrapper;
	}
	
	private JPanel buildNorthPane(){
		GridBagConstraints c=new GridBagConstraints();
		JPanel northPane=new JPanel();
		northPane.setLayout(new GridBagLayout());
		c.insets=new Insets(5,5,5,5);
		c.fill=GridBagConstraints.BOTH;
		
		jlId=new JLabel("Service ID");
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=0;
		northPane.add(jlId,c);
		
		jtfId=new JIntegerOnlyField(5);
		jtfId.setToolTipText("0~65535");
		jtfId.setIntegerOnlyText("0");
		jtfId.setNumberDocument();
		c.gridwidth=3;
		c.gridx=1;
		c.gridy=0;
		northPane.add(jtfId,c);
		
		jlType=new JLabel("Service Type");
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=1;
		northPane.add(jlType,c);
				
				
		jcType=new JComboBox(items[1]);
		c.gridwidth=3;
		c.gridx=1;
		c.gridy=1;
		northPane.add(jcType,c);
				
		
		
		return northPane;
	}
	
	private JScrollPane buildTablePane(){


		JPanel tablePane = new JPanel();
		
		String[] name={"Service ID","Service Type"};
		
		
		
		defaultModel=new ServiceListTableModel(null,name);
		table = new JTable(defaultModel);
		TableColumnModel tcm=table.getColumnModel();
		tcm.getColumn(0).setMaxWidth(100);	
		TableColumn tc=tcm.getColumn(1);
		tc.setCellRenderer(new TypeRenderer());

		// Copies the first selected row into the ID field and type combo box, so Modify starts
		// from that row's values; -1 means nothing is selected.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e){
				int index=table.getSelectionModel().getMinSelectionIndex();
				if(index==-1)return;
				ServiceList sl=defaultModel.getRowData(index);
					setId(sl.getServiceId());
					setServiceType(sl.getServiceType());
				}
			});
		
		table.setPreferredScrollableViewportSize(new Dimension(300, 300));

			
		JScrollPane s=new JScrollPane(table);
		tablePane.add(s);
		
		return s;
	}
	
	/**
	 * Finds type by linear search in items[0] and selects the matching combo entry, e.g. 22
	 * matches index 14. A code not found leaves i at items[0].length, one past the last combo
	 * entry.
	 */
	private void setServiceType(int type){
		int i;
		for(i=0;i<items[0].length;i++){
			if(new Integer(items[0][i]).intValue()==type){
				break;
			}
		}
		setType(i);
	}
	

	private JPanel buildButtonPane(){

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new GridBagLayout());
		GridBagConstraints c=new GridBagConstraints();
		Dimension d =new Dimension(75,27);
		c.insets=new Insets(0,0,5,0);

		JButton jbInsert=new JButton("Insert");
		jbInsert.setPreferredSize(d);
		jbInsert.addActionListener(this);
		c.gridx=2;
		c.gridy=0;
		buttonPane.add(jbInsert,c);

		JButton jbModify=new JButton("Modify");
		jbModify.setPreferredSize(d);
		jbModify.addActionListener(this);
		c.gridx=2;
		c.gridy=3;
		buttonPane.add(jbModify,c);
		
		
		return buttonPane;
	}
	
	private JPanel buildButtonPane2(){
		
		JPanel buttonPane = new JPanel();
		GridBagConstraints c=new GridBagConstraints();
		Dimension d =new Dimension(75,27);
		c.insets=new Insets(0,0,5,0);
		
		JButton jbDelete=new JButton("Delete");
		jbDelete.setPreferredSize(d);
		jbDelete.addActionListener(this);
		c.gridx=0;
		c.gridy=0;
		buttonPane.add(jbDelete,c);
		

		
		
		return buttonPane;
	}

	private String getId() {
		return jtfId.getText();
	}
	
	private void setId(int id) {
		jtfId.setText(new Integer(id).toString());
	}
	
	private int getType(){
			return jcType.getSelectedIndex();
	}
	
	/**
	 * setSelectedIndex throws IllegalArgumentException for an index outside -1 to size-1; the
	 * catch prints it and the selection stays as it was.
	 */
	private void setType(int typeIndex){
		try{
			jcType.setSelectedIndex(typeIndex);
		
		}catch(Exception e) {e.printStackTrace();}
	}
	

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new ServiceListPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * select the specified row in the table
	 * @param row
	 */
	protected void selectRow(int row) {
		// setRowSelectionInterval throws for a row outside the table, so callers pass rows known
		// to exist. Selecting also fires the selection listener, which refills the form.
		table.setRowSelectionInterval(row, row);
	}

	public void actionPerformed(ActionEvent e) {
		
		
		
		
		if (e.getActionCommand().equals("Insert")) {
			
			ServiceList sl = new ServiceList();
			try {
				int id=0;
				// An empty ID is refused before parsing; text that still fails to parse throws
				// NumberFormatException, which the catch below prints without adding a row.
				if(getId()==null || "".equals(getId())){
					JOptionPane.showMessageDialog(this,"Service ID:should not be null or \"\"");
					return;
				}
				id = new Integer(getId()).intValue();
				boolean b = Validate.validate(this, id, 0, 65535, "Service Id:0~65535");
				if(!b)return;
				// The combo index picks the code, e.g. index 6 gives items[0][6], "10", stored as
				// 10.
				int type=new Integer(items[0][jcType.getSelectedIndex()]).intValue();
				sl.setServiceId(id);
				sl.setServiceType(type);
				defaultModel.insertRow(sl);
				selectRow(defaultModel.getRowCount()-1);
				if(wrapper!=null){
					wrapper.setServiceType(id,type);
				}
			} catch (Exception ne) {
				ne.printStackTrace();
			}
		}
		
		if (e.getActionCommand().equals("Modify")) {
			try {
				ServiceList sl = new ServiceList();
				int	id = 0;
				
				
				
				
				if(getId()==null || "".equals(getId())){
					JOptionPane.showMessageDialog(this,"Service ID:should not be null or \"\"");
					return;
				}
				id = new Integer(getId()).intValue();
				boolean b = Validate.validate(this, id, 0, 65535, "Service Id:0~65535");
				if(!b)return;
				int type=new Integer(items[0][getType()]).intValue();
				sl.setServiceId(id);
				sl.setServiceType(type);
				// Modify replaces the first selected row; with no selection it changes nothing and
				// shows no message.
				int row = table.getSelectionModel().getMinSelectionIndex();
				if(row>-1){
					defaultModel.upDataRow(sl,row);
					selectRow(row);
					if(wrapper!=null){
						wrapper.setServiceType(id,type);
					}
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		
		// After removal the same index is reselected if a row still occupies it, otherwise the one
		// before it. With rows 0 to 2, deleting row 2 leaves two rows and selects row 1; deleting
		// the only row selects nothing.
		if (e.getActionCommand().equals("Delete")) {
			int row = table.getSelectedRow();
			if (row > -1) {
				defaultModel.removeRow(row);
				if(row<=table.getRowCount()-1){
					selectRow(row);
				}else{
					if(row!=0)
					selectRow(row-1);
				}
			}
		}
		
		
	}

	
	/**
	 * Shows each type code as its description from items[1]; the super call keeps the selection
	 * colours and focus border.
	 */
	class TypeRenderer extends DefaultTableCellRenderer{
		
		private static final long serialVersionUID = 1L;
		public Component  getTableCellRendererComponent(JTable table, Object value, 
				boolean isSelected, boolean hasFocus,  int row, int column) { 
			
			super.getTableCellRendererComponent(table,value,isSelected,hasFocus, row, column);
			
			// The column holds Integer type codes; a null value throws here. A code not in
			// items[0] leaves i equal to its length and the cell keeps the plain number.
			Integer integer = (Integer)value;
			int v = integer.intValue();
			int i; 
			for(i=0;i<items[0].length;i++){
				if(new Integer(items[0][i]).intValue()==v){
					break;
				}
			}
			if(i<items[0].length)super.setText(items[1][i]);
			
			return this;
			
		}
	}

	public Object changeToTree() {
		ServiceListDescriptor des=new ServiceListDescriptor();
		des.setServiceLists(defaultModel.getAllService());
		return des;
	}

	/**
	 * The node must be a DefaultMutableTreeNode whose user object is a ServiceListDescriptor, or
	 * the casts throw ClassCastException. The model is cleared before filling so earlier rows are
	 * not kept, and the form resets to ID 0 and the first type.
	 */
	public void show(TreeNode node) {
		DefaultMutableTreeNode treenode=(DefaultMutableTreeNode)node;
		ServiceListDescriptor des=(ServiceListDescriptor)treenode.getUserObject();
		defaultModel.clear();
		defaultModel.fillTableModel(des.getServiceLists());
		setId(0);
		setType(0);
	}

}
