/*
 * Shows NIT cable entries in a single-selection table inside a titled panel, with Add, Delete and
 * Edit buttons below it. The constructor builds the layout, installs a NitInfoTableModel and then
 * attaches one listener per button, each given this panel. The panel also holds a transport stream
 * ID, an original network ID, a selected row index and a vector of NitCableInfo, which are only
 * set and read through its accessors.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.AddNitCableInfoListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.DeleteNitCableInfoListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.EditNitCableInfoListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.NitCableTableListListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.NitInfoTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public class NitInfoTablePane extends JPanel {
	private Logger logger = Logger.getLogger(this.getClass());
	
	private JTable nitTable;
	private JButton jbAdd, jbDelete, jbEdit;
	
	private PropertySet languageSet = null;
	
	private NitCableTableListListener tableListListener = null;
	
	private Integer tsId;
	private Integer originalNetworkId;
	/**
	 * Starts at -1 and is kept apart from the JTable's own selection model; this class only
	 * changes it through setSelectedRow.
	 */
	private int selectedRow = -1;
	private Vector<NitCableInfo> nitCableInfos = null;
	
	public NitInfoTablePane() {
		this.languageSet = PropertySet.getInstance();
		// Order matters: buildUI creates the table and buttons that initModel and initListener
		// then configure.
		buildUI();
		initModel();
		initListener();
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		
		// Starts with the default model; initModel replaces it during construction.
		this.nitTable = new JTable();
		JScrollPane jsp = new JScrollPane(this.nitTable);
		
		JPanel buttonPane = buildButtonPane();
		
		this.add(jsp, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		this.setBorder(BorderFactory.createTitledBorder("NIT Info"));
	}

	private void initModel() {
		NitInfoTableModel tableModel = new NitInfoTableModel();
		this.nitTable.setModel(tableModel);
		this.nitTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * The col argument is overwritten by the column looked up at colIndex, so only the index
	 * selects which column gets firstSize as preferred width and minSize as minimum width.
	 */
	private void initColumnSize(TableColumn col, int colIndex,
			int firstSize, int minSize) {
		TableColumnModel columnModel = this.nitTable.getColumnModel();
		col = columnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}
	
	private void initListener() {
		AddNitCableInfoListener addListener = new AddNitCableInfoListener(this);
		jbAdd.addActionListener(addListener);
		
		DeleteNitCableInfoListener deleteListener = new DeleteNitCableInfoListener(this);
		jbDelete.addActionListener(deleteListener);
		
		EditNitCableInfoListener editListener = new EditNitCableInfoListener(this);
		jbEdit.addActionListener(editListener);
	}
	
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		
		this.jbAdd = new JButton(languageSet
				.getLanProperty("Add"));
		this.jbAdd.setActionCommand("Add");
		buttonPane.add(jbAdd);
		
		this.jbDelete = new JButton(languageSet.getLanProperty("Delete"));
		this.jbDelete.setActionCommand("Delete");
		buttonPane.add(this.jbDelete);
		
		this.jbEdit = new JButton(languageSet.getLanProperty("Edit"));
		this.jbEdit.setActionCommand("Edit");
		buttonPane.add(this.jbEdit);
		
		return buttonPane;
	}
	
	public static void main(String [] args){
		// A PropertySet is constructed before the panel, whose constructor reads its labels from
		// PropertySet.getInstance().
		@SuppressWarnings("unused")
		PropertySet ps = new PropertySet();
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new NitInfoTablePane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public JTable getNitTable() {
		return nitTable;
	}

	public Integer getOriginalNetworkId() {
		return originalNetworkId;
	}

	public void setOriginalNetworkId(Integer originalNetworkId) {
		this.originalNetworkId = originalNetworkId;
	}

	public Integer getTsId() {
		return tsId;
	}

	public void setTsId(Integer tsId) {
		this.tsId = tsId;
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	public void setSelectedRow(int selectedRow) {
		this.selectedRow = selectedRow;
	}

	public Vector<NitCableInfo> getNitCableInfos() {
		return nitCableInfos;
	}

	public void setNitCableInfos(Vector<NitCableInfo> nitCableInfos) {
		this.nitCableInfos = nitCableInfos;
	}
}
