/*
 * A panel that shows NIT cable entries in a single-selection table, with Add, Delete and Edit
 * buttons below it. The constructor must run buildUI, initModel and initListener in that order,
 * because the model is set on a table that buildUI creates and the listeners attach to buttons
 * that buildUI creates. Each button listener receives this panel and works through its getters and
 * setters: the table, a transport stream ID, an original network ID, a selected row (-1 at start),
 * and the vector of NitCableInfo entries.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.AddNitCableInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.DeleteNitCableInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.EditNitCableInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.NitCableTableListListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.NitInfoTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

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

	private Logger logger=Logger.getLogger(getClass());
	private JTable nitTable;	
	private JButton jbAdd;
	private JButton jbDelete;
	private JButton jbEdit;
	
	private TableColumn tcIndex;
	private TableColumn tcTsId;
	private TableColumn tcOriginalNetworkId;
	private TableColumn tcFrequency;
	private TableColumn tcFecOuter;
	private TableColumn tcModulation;
	private TableColumn tcSymbolRate;
	private TableColumn tcFecInner;
	
	private PropertySet       languageSet=null; // 语言包
	private NitInfoTableModel tableModel=null;
	private AddNitCableInfoListener addListener=null;
	private NitCableTableListListener tableListListener=null;
	private DeleteNitCableInfoListener deleteListener=null;
	private EditNitCableInfoListener   editListener=null;
	private int tsId;
	private int originalNetworkId;
	/**
	 * Starts at -1 and changes only through setSelectedRow. It is kept separately from the table's
	 * own selection, which it can therefore differ from.
	 */
	private int selectedRow=-1;
	
	/**
	 * Holds the NitCableInfo entries the listeners work on. It stays null until setNitCableInfos
	 * is called, so readers must handle null.
	 */
	private Vector<NitCableInfo> nitCableInfos=null;
	public NitInfoTablePane() {
		super();
		this.languageSet=PropertySet.getInstance();
		buildUI();
		initModel();
		initListener();
		
	}
	
	private void initModel(){
		tableModel=new NitInfoTableModel();
		// The new model replaces the default model of the JTable created in buildUI, so this must
		// come after buildUI.
		this.nitTable.setModel(tableModel);
		
		// Single selection means the Edit and Delete listeners can deal with only one row at a
		// time.
		nitTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
	}
	
	/**
	 * 初始化列宽
	 */
	private void initColumnSize(TableColumn col, int colIndex, int firstSize, int minSize){
		TableColumnModel columnModel=nitTable.getColumnModel();
		col=columnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}
	
	private void buildUI(){
		this.setLayout(new BorderLayout());
		nitTable=new JTable();
		
		JScrollPane jsp =new JScrollPane(nitTable);
		JPanel buttonPane     =buildButtonPane();
		
		this.add(jsp,BorderLayout.CENTER);
		this.add(buttonPane,BorderLayout.SOUTH);
		this.setBorder(BorderFactory.createTitledBorder("NIT Info"));
	}

	
	private void initListener(){
		addListener=new AddNitCableInfoListener(this);
		// Each listener is given this panel so it can use the public getters and setters; any
		// button left unwired here does nothing when pressed.
		this.jbAdd.addActionListener(addListener);
		
		deleteListener=new DeleteNitCableInfoListener(this);
		this.jbDelete.addActionListener(deleteListener);
		
		editListener=new EditNitCableInfoListener(this);
		this.jbEdit.addActionListener(editListener);
		
	}
	
	private JPanel buildButtonPane(){
		JPanel buttonPane=new JPanel();
		jbAdd     =new JButton(this.languageSet.getLanProperty("Add"));
		jbAdd.setActionCommand("Add");
		buttonPane.add(jbAdd);
		
		jbDelete =new JButton(this.languageSet.getLanProperty("Delete"));
		jbDelete.setActionCommand("Delete");
		buttonPane.add(jbDelete);
		
		jbEdit =new JButton(this.languageSet.getLanProperty("Edit"));
		jbEdit.setActionCommand("Edit");
		buttonPane.add(jbEdit);
		return buttonPane;
	}
	
	public static void main(String[] args) {
		// A PropertySet is created before the panel, because the panel's constructor reads its
		// button labels through PropertySet.getInstance().
		new PropertySet();
		JFrame frame =new JFrame("KKK");
		frame.getContentPane().add(new NitInfoTablePane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	public JTable getNitTable() {
		return nitTable;
	}

	public int getOriginalNetworkId() {
		return originalNetworkId;
	}

	public void setOriginalNetworkId(int originalNetworkId) {
		this.originalNetworkId = originalNetworkId;
	}

	public int getTsId() {
		return tsId;
	}

	public void setTsId(int tsId) {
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
