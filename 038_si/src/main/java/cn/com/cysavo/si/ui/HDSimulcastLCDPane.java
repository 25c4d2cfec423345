/*
 * Edits the list of service mappings held by an HDSimulcastLogicalChannelDescriptor through a
 * table backed by ServicesTableModel. show(node) takes the descriptor from the node's user object
 * and refills the table model. New and Edit open a ServiceMappingViewPane with a DataTransferBean
 * carrying the program ids from the owning SiEditPane, and Remove drops the selected row.
 * changeToTree() copies all rows back into the descriptor, so show must have run first.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.DataTransferBean;
import cn.com.cysavo.si.ui.model.ServicesTableModel;

import com.obrinia.tsdump.tables.descriptors.HDSimulcastLogicalChannelDescriptor;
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

public class HDSimulcastLCDPane extends JPanel implements ShowTreeNodeObjectIF{
	
	private JButton jbNew;
	private JButton jbEdit;
	private JButton jbRemove;	
	private JTable table;
	
	
	private ServiceMappingViewPane serviceMappingViewPane = null;
	
	private ServicesTableModel servicesTableModel = null;
    private SiEditPane siEditPane = null;
    private HDSimulcastLogicalChannelDescriptor hdSimulcastLcd = null;
	
	public HDSimulcastLCDPane(SiEditPane siEditPane){
		this.siEditPane = siEditPane;
		
		initModel();
		buildUI();
	}


    /**
     * The model must exist before buildUI runs, because createServiceTablePane builds the JTable
     * on it.
     */
    private void initModel() {
    	servicesTableModel = new ServicesTableModel();
		
	}


	private void buildUI() {
    	this.setLayout(new GridBagLayout());
    	
    	GridBagConstraints c = new GridBagConstraints();

        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        c.weighty = 0.5;
        JPanel servicePane = createServiceTablePane();
        c.gridy = 1;
        this.add(servicePane, c);
    }
	
	/**
	 * The title row spans five columns; the scroll pane takes columns 0-4 from row 1 down, and the
	 * button column sits beside it at column 5.
	 */
	private JPanel createServiceTablePane(){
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
        
        table = new JTable(servicesTableModel);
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
        jbNew = new JButton("New..");
        // Each handler is given by method name as a string matching a public method below, so
        // renaming a handler means changing its string too.
        jbNew.addActionListener(new EventDelegate(this, "handleNewEvent"));
        
        pane.add(jbNew);

        jbEdit = new JButton("Edit..");
        jbEdit.addActionListener(new EventDelegate(this, "handleEditEvent"));
        
        pane.add(jbEdit);
        jbRemove = new JButton("Remove");
        jbRemove.addActionListener(new EventDelegate(this, "handleRemoveEvent"));
        pane.add(jbRemove);
        return pane;
    }
	
	/**
	 * The bean carries data both ways: program ids go in, and the mapping is read back once
	 * setVisible(true) returns; a null mapping adds no row.
	 */
	public void handleNewEvent(ActionEvent e) {

        DataTransferBean bean = new DataTransferBean();
        bean.setProgramIds(siEditPane.getProgramIds());

        serviceMappingViewPane = new ServiceMappingViewPane(bean);
        showServiceMappingPane();
        if (bean.getServiceMapping() != null) {
            addNewService(bean.getServiceMapping());
            
        }
    }

    /**
     * Does nothing without a selected row. The bean starts with the selected row's mapping, and
     * the result is written to whichever row is selected when updateServiece runs.
     */
    public void handleEditEvent(ActionEvent e) {
        if (table.getSelectedRow() >= 0) {
            DataTransferBean bean = new DataTransferBean();
            bean.setProgramIds(siEditPane.getProgramIds());
            
            bean.setServiceMapping(servicesTableModel.getRowData(table.getSelectedRow()));

            serviceMappingViewPane = new ServiceMappingViewPane(bean);
            serviceMappingViewPane.showService();
            showServiceMappingPane();
            if (bean.getServiceMapping() != null) {
                updateServiece(bean.getServiceMapping());
            }
        }
    }

    private void showServiceMappingPane() {
        setServiceMappingPaneLocation();
        serviceMappingViewPane.setVisible(true);
    }

    /**
     * Centres the pane over siEditPane in screen coordinates. Example: siEditPane at (100, 50),
     * 800 by 600, and a 400 by 300 pane give x = 100 + 400 - 200 = 300 and y = 50 + 300 - 150 =
     * 200. getLocationOnScreen throws IllegalComponentStateException if siEditPane is not showing.
     */
    private void setServiceMappingPaneLocation() {
        int width = serviceMappingViewPane.getWidth();
        int height = serviceMappingViewPane.getHeight();
        Point p = siEditPane.getLocationOnScreen();
        serviceMappingViewPane.setLocation(p.x + siEditPane.getWidth() / 2 - width / 2,
                p.y + siEditPane.getHeight() / 2 - height / 2);
    }

    public void handleRemoveEvent(ActionEvent e) {
        if (table.getSelectedRow() >= 0) {
            servicesTableModel.removeRow(table.getSelectedRow());
        }
    }

    public void addNewService(ServiceMapping service) {
        servicesTableModel.insertRow(service);
    }

    public void updateServiece(ServiceMapping service) {
        servicesTableModel.upDataRow(service, table.getSelectedRow());
    }


	/**
	 * Replaces the descriptor's mappings with the table's current rows and returns the same
	 * descriptor object.
	 */
	public Object changeToTree() {
		hdSimulcastLcd.setServiceMappings(servicesTableModel.getAllService());
		return hdSimulcastLcd;
	}


	/**
	 * The model is cleared first so rows from a previously shown descriptor do not carry over; a
	 * descriptor with null mappings leaves the table empty.
	 */
	public void show(TreeNode node) {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)node;
		
		hdSimulcastLcd = (HDSimulcastLogicalChannelDescriptor)selectedNode.getUserObject();
		
		servicesTableModel.clear();
		if (hdSimulcastLcd.getServiceMappings() != null) {
			servicesTableModel.fillTableModel(hdSimulcastLcd.getServiceMappings());
        }
		
	}
}
