/*
 * Edits the service list of a version-one logical channel descriptor: show loads the descriptor's
 * service mappings from a tree node into a table model, the New, Edit and Remove buttons change
 * the rows, and changeToTree writes every row back into the same descriptor. New and edited
 * mappings pass through a DataTransferBean and a ServiceMappingViewPane centred over siPane. show
 * has to be called before changeToTree, which otherwise has no descriptor to write to.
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
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class LCDV1Pane extends JPanel implements ShowTreeNodeObjectIF {
	
	private static final long serialVersionUID = 1L;
	
	private JButton newBtn, editBtn, removeBtn;
	
	private ServicesTableModel model;
	private JTable table;
	private SiEditPane siPane;
	private ServiceMappingViewPane serviceMappingPane;
	
	private LogicalChannelDescriptorV1 lcd;
	
	public LCDV1Pane (SiEditPane siPane) {
		this.siPane = siPane;
		
		initModel();
		
		createGUI();
	}
	
	private void createGUI() {
		
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 1.0;
		
		// Only the services panel is added, so it takes the last weighty of 0.5 and row 1.
		c.weighty = 0.5;
		JPanel servicePane = createServiceTablePane();
		c.gridy = 1;
		add(servicePane, c);
	}
	
	private void initModel() {
		model = new ServicesTableModel();
	}
	
	
	/**
	 * The pane's corner is siPane's screen position plus half the size difference. For example, an
	 * 800-wide siPane and a 400-wide pane give an x offset of 200. siPane must be showing on
	 * screen.
	 */
	private void setServiceMappingPaneLocation() {
		int width = serviceMappingPane.getWidth();
		int height = serviceMappingPane.getHeight();
		Point p = siPane.getLocationOnScreen();
		
		serviceMappingPane.setLocation(
				p.x + (siPane.getWidth ()/2 - width/2),
				p.y + (siPane.getHeight()/2 - height/2));
	}
	
	private JPanel createServiceTablePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		
		JLabel title = new JLabel("Services List");
		title.setPreferredSize(new Dimension(300, 30));
		c.gridwidth = 5;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(title, c);
		
		table = new JTable(model);
		JScrollPane sp = new JScrollPane(table);
		sp.setPreferredSize(new Dimension(300, 200));
		c.gridwidth = 5;
		c.gridheight = 5;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(sp, c);
		
		JPanel buttonPane = createButtonPane();
		c.gridwidth = 1;
		c.gridheight = 3;
		c.gridx = 5;
		c.gridy = 1;
		pane.add(buttonPane, c);
		
		return pane;
	}
	
	private JPanel createButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(0, 1));
		
		newBtn = new JButton("New..");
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
	
	/**
	 * Appends whatever mapping the bean holds once setVisible returns; if it is still null, no row
	 * is added.
	 */
	public void handleNewEvent(ActionEvent e) {
		DataTransferBean bean = new DataTransferBean();
		bean.setProgramIds(siPane.getProgramIds());
		serviceMappingPane = new ServiceMappingViewPane(bean);
		showServiceMappingPane();
		
		if  (bean.getServiceMapping() != null) {
			addNewService(bean.getServiceMapping());
		}
	}
	
	public void handleEditEvent(ActionEvent e) {
		// A selected row index of -1 means nothing is selected, so Edit does nothing then.
		if (table.getSelectedRow() >= 0) {
			DataTransferBean bean = new DataTransferBean();
			bean.setProgramIds(siPane.getProgramIds());
			bean.setServiceMapping(model.getRowData(table.getSelectedRow()));
			serviceMappingPane = new ServiceMappingViewPane(bean);
			serviceMappingPane.showService();
			showServiceMappingPane();
			
			if  (bean.getServiceMapping() != null) {
				updateServiece(bean.getServiceMapping());
			}
		}
	}
	
	private void showServiceMappingPane() {
		setServiceMappingPaneLocation();
		serviceMappingPane.setVisible(true);
	}
	
	public void handleRemoveEvent(ActionEvent e) {
		if (table.getSelectedRow() >= 0)
			model.removeRow (table.getSelectedRow());
	}
	
	
	public void addNewService(ServiceMapping service) {
		model.insertRow(service);
	}
	
	public void updateServiece(ServiceMapping service) {
		// Overwrites the row that is selected at the time of the call.
		model.upDataRow(service, table.getSelectedRow());
	}
	
	
	/**
	 * Replaces the descriptor's service list with all table rows and returns the same descriptor
	 * instance.
	 */
	@Override
	public Object changeToTree() {
		lcd.setServiceMaps(model.getAllService());
		
		return lcd;
	}

	@Override
	public void show ( TreeNode node) {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)node;
		lcd = (LogicalChannelDescriptorV1)selectedNode.getUserObject();
		
		// Cleared first so rows of the previously shown descriptor do not remain; a null service
		// list leaves the table empty.
		model.clear();
		if (lcd.getServiceMaps() != null)
			model.fillTableModel(lcd.getServiceMaps());
	}

}
