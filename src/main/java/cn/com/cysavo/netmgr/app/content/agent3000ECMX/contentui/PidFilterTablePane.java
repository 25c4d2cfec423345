package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.AddPidFilterListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.DeletePidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.EditPidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * Provides the PID filter table with add, delete and edit buttons.
 */
public class PidFilterTablePane extends JPanel{
	
	private Logger logger = Logger.getLogger(getClass());

	private JButton jbAdd, jbDelete, jbEdit;
	private JTable  pidTable;
	private TableColumn tcChannel, tcPidIn, tcPidOut;
	
	private PropertySet languageSet = null;
	private PidFilterTableModel tableModel = null;
	
	private AddPidFilterListener addListener = null;
	private DeletePidFilterInfoListener deleteListener = null;
	private EditPidFilterInfoListener editListener = null;
	
	private Vector<AgentPIDInfoMapping> filterPids;
	private Vector<AgentPIDInfoMapping> usedPids;
	private Vector<ProgramListBean> outProgramInfos = null;

	/**
	 * Constructs GUI information panes.
	 */
	public PidFilterTablePane() {
		
		languageSet = PropertySet.getInstance();
		
		// The order matters: initModel needs pidTable from buildUI, and initListener needs the
		// buttons from buildButtonPane.
		buildUI();
		initModel();
		initListener();
	}

	/**
	 * Builds GUI components.
	 */
	private void buildUI() {
		setLayout(new BorderLayout());
		pidTable = new JTable();
		JScrollPane jsp = new JScrollPane(pidTable);
		JPanel buttonPane = buildButtonPane();
		add(jsp, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		
	}
	
	/**
	 * Initializes data models mapped to this GUI components.
	 */
	private void initModel() {
		tableModel = new PidFilterTableModel();
		pidTable.setModel(tableModel);
		// The tc fields stay null because initColumnSize only reassigns its parameter;
		// PidFilterTableModel must have at least three columns.
		initColumnSize(tcChannel, 0, 50, 50);		
		initColumnSize(tcPidIn, 1, 50, 50);
		initColumnSize(tcPidOut, 2, 50, 50);
		// Single selection allows the edit and delete listeners to act on one row.
		pidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	/**
	 * Initializes the listeners waiting for user interactions onto this GUI components.
	 */
	private void initListener() {
		// Each listener gets this pane and reaches the table and vectors through the getters,
		// which return null until their setters have been called.
		addListener = new AddPidFilterListener(this);
		jbAdd.addActionListener(addListener);
		
		deleteListener = new DeletePidFilterInfoListener(this);
		jbDelete.addActionListener(deleteListener);
		
		editListener = new EditPidFilterInfoListener(this);
		jbEdit.addActionListener(editListener);
	}
	
	/**
	 * <p> Initialize the width of the table columns. </p>
	 * @param col			A parameter table column.
	 * @param colIndex		The column index.
	 * @param firstSize		The first preferred size of the table. 
	 * @param minSize		The minimum size of the table.
	 */
	private void initColumnSize(TableColumn col,int colIndex,int firstSize,int minSize) {
		
		TableColumnModel colModel = pidTable.getColumnModel();
		col = colModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}	
	
	/**
	 * Builds the button panel for user interactions.
	 * @return The panel.
	 */
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		
		jbAdd = new JButton(languageSet.getLanProperty("Add"));
		jbAdd.setActionCommand("Add");
		buttonPane.add(jbAdd);
		
		jbDelete = new JButton(languageSet.getLanProperty("Delete"));
		jbDelete.setActionCommand("Delete");
		buttonPane.add(jbDelete);
	
		jbEdit = new JButton(languageSet.getLanProperty("Edit"));
		jbEdit.setActionCommand("Edit");
		buttonPane.add(jbEdit);
		return buttonPane;
	}

	/**
	 * @return the filterPids
	 */
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	/**
	 * @param filterPids the filterPids to set
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

	/**
	 * @return the outProgramInfos
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	/**
	 * @param outProgramInfos the outProgramInfos to set
	 */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		this.outProgramInfos = outProgramInfos;
	}

	/**
	 * @return the usedPids
	 */
	public Vector<AgentPIDInfoMapping> getUsedPids() {
		return usedPids;
	}

	/**
	 * @param usedPids the usedPids to set
	 */
	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

	/**
	 * @return the pidTable
	 */
	public JTable getPidTable() {
		return pidTable;
	}	
}
