package cn.com.cysavo.netmgr.app.contentui;

import cn.com.cysavo.netmgr.app.contentui.model.NITTableModel;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * Panel showing an NITTableModel in a table, with Add, Modify and Delete buttons. No listeners are
 * attached to the buttons.
 */
public class EditNITUI extends JPanel implements CardEditionIF {

    private Logger logger = Logger.getLogger(getClass());
    private NITTableModel nitTableModel = null; 
    
    private JButton addNit;
    private JButton modifyNit;
    private JButton deleteNit;

    private JTable nitTable;
    private TableColumn tcIndex,
            tcNetType,
            tcNetworkID,
            tcNetworkName,
            tcTSID,
            tcOriginalNetworkID,
            tcFrequency,
            tcFECOuter,
            tcModulation,
            tcSymbolRate,
            tcFECInner;

    /**
     * nitTableModel stays null here, and setModel(null) throws in JTable, so no model is set.
     * Only main uses this constructor.
     */
    public EditNITUI() {
        buildUI();
        if (nitTableModel != null) {
            initTableModel();
        }

    }

    public EditNITUI(NITTableModel nitTableModel) {
        this.nitTableModel = nitTableModel;
        // buildUI must run before initTableModel, because it creates nitTable.
        buildUI();
        initTableModel();
    }

    private void buildUI() {
        setLayout(new BorderLayout());
        
        // NIT Table Pane & Button Pane
        JScrollPane nitTablePane = buildNITTablePane();
        JPanel buttonPane = buildButtonPane();
            
        add(nitTablePane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
    }

    private void initTableModel() {
    	
        // The column indexes below assume the model has at least 11 columns. getColumn throws if
        // it has fewer.
        nitTable.setModel(nitTableModel);

        // Get the table column model
        TableColumnModel tableColumnModel = nitTable.getColumnModel();
        
        // Set the Index Column reference and change its presentation.
        tcIndex = tableColumnModel.getColumn(0);
        initTableColumnSize(tcIndex, 40);
        
         // Set the Net type Column reference and change its presentation.
        tcNetType = tableColumnModel.getColumn(1);
        initTableColumnSize(tcNetType, 55);
        
        // Set the Network ID Column reference and change its presentation.
        tcNetworkID = tableColumnModel.getColumn(3);
        initTableColumnSize(tcNetworkID, 80);
        
        // Set the Network Name Column reference and change its presentation.
        tcNetworkName = tableColumnModel.getColumn(2);
        initTableColumnSize(tcNetworkName, 90);

        // Set the TSID Column reference and change its presentation.
        tcTSID = tableColumnModel.getColumn(5);
        initTableColumnSize(tcTSID, 50);
        
        // Set the OriginalNetworkID Column reference and change its presentation.
        tcOriginalNetworkID = tableColumnModel.getColumn(4);
        initTableColumnSize(tcOriginalNetworkID, 110);
     
        // Set the Frequency Column reference and change its presentation.
        tcFrequency = tableColumnModel.getColumn(6);
        initTableColumnSize(tcFrequency, 95);
        
         // Set the FECOuter Column reference and change its presentation.
        tcFECOuter = tableColumnModel.getColumn(9);
        initTableColumnSize(tcFECOuter, 65);
        
        // Set the Modulation Column reference and change its presentation.
        tcModulation = tableColumnModel.getColumn(7);
        initTableColumnSize(tcModulation, 65);
        
        // Set the SymbolRate Column reference and change its presentation.
        tcSymbolRate = tableColumnModel.getColumn(8);
        initTableColumnSize(tcSymbolRate, 115);
         
         // Set the FECInner Column reference and change its presentation.
        tcFECInner = tableColumnModel.getColumn(10);
        initTableColumnSize(tcFECInner, 65);
    }

    /**
     * Setting the minimum width to the preferred width stops columns from shrinking below these
     * sizes when the table is resized.
     */
    private void initTableColumnSize(TableColumn col, int value) {
        col.setPreferredWidth(value);
        col.setMinWidth(value);        
    }
    
    private JScrollPane buildNITTablePane() {

        // NIT Table
    	nitTable = new JTable();
        
        JScrollPane nitTablePane = new JScrollPane(nitTable);
        nitTablePane.setPreferredSize(new Dimension(850, 400));

        return nitTablePane;
    }

    private JPanel buildButtonPane() {
    	
        JPanel buttonPane = new JPanel();

        addNit = new JButton ("Add");
        
        buttonPane.add(addNit);
        
        modifyNit = new JButton("Modify");
        buttonPane.add(modifyNit);
        
        deleteNit = new JButton("Delete");
        buttonPane.add(deleteNit);
        
        return buttonPane;
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame("KKK");
        frame.getContentPane().add(new EditNITUI());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);

    }

    public CardEditionModelIF getBean() {
        return nitTableModel;
    }

    /**
     * The bean is ignored. The model passed to the constructor stays in use.
     */
    public void setBean(CardEditionModelIF bean) {
    }

    public void dispose() {
    }
}
