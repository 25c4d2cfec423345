/*
 * Edits the service mappings of a LogicalChannelDescriptorV1 through a table with New, Edit and
 * Remove buttons. show takes the descriptor from a tree node and copies its mappings into a
 * ServicesTableModel. The buttons change only that model, and changeToTree writes the model's rows
 * back into the descriptor and returns it. New and Edit build a DataTransferBean holding the
 * parent pane's program ids, open a ServiceMappingViewPane on it, and read the resulting mapping
 * from the bean once setVisible returns.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.DataTransferBean;
import cn.com.cysavo.si.ui.model.ServicesTableModel;

import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptorV1;
import com.obrinia.tsdump.tables.descriptors.ServiceMapping;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class LCDV1Pane extends JPanel implements ShowTreeNodeObjectIF {
	private static final long serialVersionUID = 1L;
	private JButton newBtn;
	private JButton editBtn;
	private JButton removeBtn;
	private ServicesTableModel model;
	private JTable table;
	private SiEditPane siPane;
	private ServiceMappingViewPane serviceMappingPane;
	/**
	 * Descriptor taken from the node last passed to show; changeToTree dereferences it, so show
	 * must run before changeToTree.
	 */
	private LogicalChannelDescriptorV1 lcd;
	
	public LCDV1Pane(SiEditPane siPane) {
		this.siPane = siPane;
		initModel();
		createGUI();
	}
	
	private void createGUI(){
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.weighty=1;
		c.weighty = 0.5;
		JPanel servicePane = createServiceTablePane();
		c.gridy = 1;
		add(servicePane, c);
		
	}
	
	private void initModel(){
		model = new ServicesTableModel();
	}
	
	/**
	 * Centres the mapping pane over siPane on screen. For example, with siPane at (100, 50) sized
	 * 800x600 and a 400x300 pane, x = 100 + 400 - 200 = 300 and y = 50 + 300 - 150 = 200.
	 * getLocationOnScreen throws IllegalComponentStateException when siPane is not showing.
	 */
	private void setServiceMappingPaneLocation(){
		int width = serviceMappingPane.getWidth();
		int height = serviceMappingPane.getHeight();

		Point p = siPane.getLocationOnScreen();
		serviceMappingPane.setLocation(
				p.x+siPane.getWidth()/2-width/2,
				p.y+siPane.getHeight()/2-height/2
		);
	}
	
	private JPanel createServiceTablePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill=GridBagConstraints.HORIZONTAL;
		c.weightx=1.0;
		//add title-label
		JLabel title = new JLabel("Services List");
		title.setPreferredSize(new Dimension(300, 30));
		c.gridwidth=5;
		c.gridheight=1;
		c.gridx=0;
		c.gridy=0;
		pane.add(title, c);
		//table
		table = new JTable(model);
		TableColumnModel tcm = table.getColumnModel();
		tcm.getColumn(0).setMinWidth(80);
		tcm.getColumn(1).setMinWidth(100);
		tcm.getColumn(2).setMinWidth(80);
		tcm.getColumn(3).setMinWidth(80);
		JScrollPane sp = new JScrollPane(table);
		sp.setPreferredSize(new Dimension(500,300));
		c.gridwidth=5;
		c.gridheight=5;
		c.gridx=0;
		c.gridy=1;
		pane.add(sp,c);
		//button Pane
		JPanel buttonPane = createButtonPane();
		c.gridwidth=1;
		c.gridheight=3;
		c.gridx=5;
		c.gridy=1;
		pane.add(buttonPane,c);
		
		return pane;
	}
	
	private JPanel createButtonPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(0,1));
		newBtn = new JButton("New..");
		// Each button is bound by passing this pane and a handler name as a string, so these
		// strings and the public handler method names below must stay in step.
		newBtn.addActionListener(new EventDelegate(this, "handleNewEvent"));
		pane.add(newBtn);
		editBtn = new JButton("Edit..");
		editBtn.addActionListener(new EventDelegate(this, "handleEditEvent"));
		pane.add(editBtn);
		removeBtn = new JButton("Remove");
		removeBtn.addActionListener(new EventDelegate(this, "handleRemoveEvent"));
		pane.add(removeBtn);
		return pane;
	}
	
	public void handleNewEvent(ActionEvent e) {
		DataTransferBean bean = new DataTransferBean();
		bean.setProgramIds(siPane.getProgramIds());
		serviceMappingPane = new ServiceMappingViewPane(bean);
		showServiceMappingPane();
		// The bean is read after setVisible returns; a null mapping there counts as no result and
		// adds no row.
		if (bean.getServiceMapping() != null) 
			addNewService(bean.getServiceMapping());
	}
	
	public void handleEditEvent(ActionEvent e) {
		// With no row selected getSelectedRow is -1 and the click does nothing.
		if (table.getSelectedRow() >= 0) {
			DataTransferBean bean = new DataTransferBean();
			bean.setProgramIds(siPane.getProgramIds());
			// The bean is seeded with the selected row's mapping, and showService runs before the
			// pane is made visible.
			bean.setServiceMapping(model.getRowData(table.getSelectedRow()));
			serviceMappingPane = new ServiceMappingViewPane(bean);
			serviceMappingPane.showService();
			showServiceMappingPane();
			if (bean.getServiceMapping() != null)
				updateServiece(bean.getServiceMapping());
		}
	}
	
	private void showServiceMappingPane(){
		setServiceMappingPaneLocation();
		serviceMappingPane.setVisible(true);
	}
	
	public void handleRemoveEvent(ActionEvent e) {
		if (table.getSelectedRow() >= 0) {
			model.removeRow(table.getSelectedRow());
		}
	}
	
	public void addNewService(ServiceMapping service) {
		model.insertRow(service);
	}
	
	public void updateServiece(ServiceMapping service) {
		// Writes to the row selected when this runs; from handleEditEvent that is after setVisible
		// returns, not necessarily the row selected when Edit was pressed.
		model.upDataRow(service, table.getSelectedRow());
	}

	@Override
	public Object changeToTree() {
		lcd.setServiceMaps(model.getAllService());
		return lcd;
	}

	@Override
	public void show(TreeNode node) {
		DefaultMutableTreeNode n = (DefaultMutableTreeNode) node;
		lcd = (LogicalChannelDescriptorV1) n.getUserObject();
		model.clear();
		// The model is cleared first, so a descriptor without mappings shows an empty table rather
		// than the previous node's rows.
		if(lcd.getServiceMaps()!= null) {    		
			model.fillTableModel(lcd.getServiceMaps());
		}
	}
}
