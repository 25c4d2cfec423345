/*
 * Edits the service mappings of an HDSimulcastLogicalChannelDescriptor through a table with New,
 * Edit and Remove buttons. show pulls the descriptor out of a DefaultMutableTreeNode and loads its
 * mappings into a ServicesTableModel. New, Edit and Remove change only that model; nothing reaches
 * the descriptor until changeToTree copies every model row back into it. New and Edit pass the
 * parent pane's program ids to a ServiceMappingViewPane through a DataTransferBean, show that pane
 * centred over the parent, and take the mapping left in the bean once setVisible returns.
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
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class HDSimulcastLCDPane extends JPanel implements ShowTreeNodeObjectIF {

    private static final long serialVersionUID = 1L;

    private JButton jbNew;
    private JButton jbEdit;
    private JButton jbRemove;
    private JTable table;
    /**
     * Replaced by a fresh pane on every New or Edit click; the location helper reads its size, so
     * it must be set before showServiceMappingPane runs.
     */
    private ServiceMappingViewPane serviceMappingViewPane = null;
    private ServicesTableModel servicesTableModel = null;
    private SiEditPane siEditPane = null;
    /**
     * Set only by show; changeToTree throws NullPointerException if called before any node was
     * shown.
     */
    private HDSimulcastLogicalChannelDescriptor hdSimulcastLcd = null;

    public HDSimulcastLCDPane(SiEditPane siEditPane) {
        this.siEditPane = siEditPane;
        initModel();
        buildUI();
    }

    private void initModel() {
        servicesTableModel = new ServicesTableModel();
    }

    private void buildUI() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        // The weighty of 1 is overwritten at once, so 0.5 is the weight the service pane gets.
        c.weighty = 1;
        c.weighty = 0.5;
        // add Service-Table Pane
        JPanel servicePane = createServiceTablePane();
        c.gridy = 1;
        add(servicePane, c);
    }

    private JPanel createServiceTablePane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        // add title-label
        JLabel title = new JLabel("Services List");
        title.setPreferredSize(new Dimension(300, 30));
        c.gridwidth = 5;
        c.gridheight = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(title, c);
        // table
        table = new JTable(servicesTableModel);
        TableColumnModel tcm = table.getColumnModel();
        tcm.getColumn(0).setMinWidth(80);
        tcm.getColumn(1).setMinWidth(100);
        tcm.getColumn(2).setMinWidth(80);
        tcm.getColumn(3).setMinWidth(80);
        JScrollPane sp = new JScrollPane(table);
        sp.setPreferredSize(new Dimension(500, 300));
        c.gridwidth = 5;
        c.gridheight = 5;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(sp, c);
        // button Pane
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
        // Handlers are bound by name string together with this pane; the public methods
        // handleNewEvent, handleEditEvent and handleRemoveEvent must keep these exact names.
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

    public void handleNewEvent(ActionEvent e) {
        DataTransferBean bean = new DataTransferBean();
        bean.setProgramIds(siEditPane.getProgramIds());
        serviceMappingViewPane = new ServiceMappingViewPane(bean);
        showServiceMappingPane();
        // A null mapping in the bean after the pane returns is taken as no result, and the table
        // is left unchanged.
        if (bean.getServiceMapping() != null) {
            addNewService(bean.getServiceMapping());
        }
    }

    public void handleEditEvent(ActionEvent e) {
        // A click with no selected row (index -1) is ignored.
        if (table.getSelectedRow() >= 0) {
            DataTransferBean bean = new DataTransferBean();
            bean.setProgramIds(siEditPane.getProgramIds());
            // The bean carries the selected row's mapping into the pane, and showService is called
            // before the pane becomes visible.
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
     * Centres the pane over siEditPane: for the parent at (0, 0) sized 1000x700 and a 500x400
     * pane, x = 0 + 500 - 250 = 250 and y = 0 + 350 - 200 = 150. The parent must be showing, or
     * getLocationOnScreen throws IllegalComponentStateException.
     */
    private void setServiceMappingPaneLocation() {
        int width = serviceMappingViewPane.getWidth();
        int height = serviceMappingViewPane.getHeight();

        Point p = siEditPane.getLocationOnScreen();
        serviceMappingViewPane.setLocation(p.x + siEditPane.getWidth() / 2 - width / 2, p.y + siEditPane.getHeight() / 2 - height / 2);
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
        // Uses the selection at the moment of the call, so edits land on whatever row is selected
        // after setVisible returns.
        servicesTableModel.upDataRow(service, table.getSelectedRow());
    }

    @Override
    public Object changeToTree() {
        hdSimulcastLcd.setServiceMappings(servicesTableModel.getAllService());
        return hdSimulcastLcd;
    }

    @Override
    public void show(TreeNode node) {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode) node;
        // The node's user object must be an HDSimulcastLogicalChannelDescriptor, or the cast
        // throws ClassCastException.
        hdSimulcastLcd = (HDSimulcastLogicalChannelDescriptor) n.getUserObject();

        // Clearing first means a descriptor with null mappings shows an empty table instead of
        // rows left from the previous node.
        servicesTableModel.clear();
        if (hdSimulcastLcd.getServiceMappings() != null) {
            servicesTableModel.fillTableModel(hdSimulcastLcd.getServiceMappings());
        }
    }

}
