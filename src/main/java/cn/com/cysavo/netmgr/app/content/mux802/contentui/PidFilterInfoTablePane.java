/*
 * Builds a panel titled PID Filter: a single-selection table backed by a PidFilterTableModel with
 * three 50-pixel columns, above Add, Delete and Edit buttons. Each button's listener is
 * constructed with this pane, whose getters expose the table and the stored data. The filter list,
 * used PIDs, output program list, filter handler and output channel are only held here and set
 * from outside; the panel never fills the table from them itself. The constructor must build the
 * widgets before it sets the model and wires the listeners.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.FilterInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.AddPidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.DeletePidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.EditPidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;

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

public class PidFilterInfoTablePane extends JPanel {
	private Logger logger = Logger.getLogger(getClass());

	private JButton jbAdd, jbDelete, jbEdit;	//新增、删除、编辑

	private JTable pidTable = null;
	private TableColumn tcChannel, tcPidIn, tcPidOut;

	private PropertySet languageSet = null;
	
	private FilterInfoDisposeIF filterInfoDisposeIF = null;
	/**
	 * Held by reference only; nothing in this class reads these vectors except the getters.
	 */
	private java.util.Vector<AgentPIDInfoMapping> filterPids;
	private java.util.Vector<AgentPIDInfoMapping> usedPids;
	private java.util.Vector<ProgramListBean> outProgramInfos;

	/**
	 * Stays -1 until setOutChannel is called.
	 */
	private int outChannel = -1;
	
	/**
	 * 
	 * Constructor 
	 *
	 */
	public PidFilterInfoTablePane() {

		// Must be obtained before buildUI, which looks up the button labels through it.
		languageSet = PropertySet.getInstance();
		//构建界面
		buildUI();
		//设置列宽
		initModel();
		//设置监听器
		initListener();

	}

	/**
	 * 构建界面
	 *
	 */
	private void buildUI() {
		setLayout(new BorderLayout());
		
		pidTable = new JTable();
		JScrollPane jsp = new JScrollPane(pidTable);
		
		JPanel buttonPane = buildButtonPane();
		
		add(jsp, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		// The title is fixed text, unlike the button labels, which are looked up in languageSet.
		setBorder(BorderFactory.createTitledBorder("PID Filter"));
	}
	
	private void initModel() {
		// Must run after buildUI has created pidTable. The model needs at least three columns, or
		// the lookups below throw.
		PidFilterTableModel tableModel = new PidFilterTableModel();
		pidTable.setModel(tableModel);
		
		initColumnSize(tcChannel, 0, 50, 50);
		initColumnSize(tcPidIn, 1, 50, 50);
		initColumnSize(tcPidOut, 2, 50, 50);
		
		// At most one row can be selected at a time.
		pidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * 设置监听器
	 *
	 */
	private void initListener() {		
		// Each listener is constructed with this pane itself rather than with the table.
		AddPidFilterInfoListener addListener = new AddPidFilterInfoListener(this);
		jbAdd.addActionListener(addListener);
		
		DeletePidFilterInfoListener deleteListener = new DeletePidFilterInfoListener(this);
		jbDelete.addActionListener(deleteListener);
		
		EditPidFilterInfoListener editListener = new EditPidFilterInfoListener(this);
		jbEdit.addActionListener(editListener);
	}
	
	private void initColumnSize(TableColumn col, int colIndex, int firstSize, int minSize) {
		// Runs after setModel, so the columns come from the PidFilterTableModel; the col argument
		// is replaced by the column found here.
		TableColumnModel columnModel = pidTable.getColumnModel();
		col = columnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}
	
	/**
	 * 构建按钮
	 * 
	 * @return
	 */
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		
		//新增
		jbAdd = new JButton(languageSet.getLanProperty("Add"));
		// The action commands stay fixed English words while the visible labels follow the
		// language set.
		jbAdd.setActionCommand("Add");
		buttonPane.add(jbAdd);
		//删除
		jbDelete = new JButton(languageSet.getLanProperty("Delete"));
		jbDelete.setActionCommand("Delete");
		buttonPane.add(jbDelete);
		//编辑
		jbEdit = new JButton(languageSet.getLanProperty("Edit"));
		jbEdit.setActionCommand("Edit");
		buttonPane.add(jbEdit);
		
		return buttonPane;
	}
	
	public static void main(String[] args) {
		// Creates a PropertySet before the pane, whose constructor takes its labels through
		// PropertySet.getInstance().
		new PropertySet();
		
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new PidFilterInfoTablePane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * @return the pidTable
	 */
	public JTable getPidTable() {
		return pidTable;
	}

	/**
	 * @return the filterPids
	 */
	public java.util.Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	/**
	 * @param pidInfos the filterPids to set
	 */
	public void setFilterPids(java.util.Vector<AgentPIDInfoMapping> pidInfos) {
		this.filterPids = pidInfos;
	}

	/**
	 * @return the usedPids
	 */
	public java.util.Vector<AgentPIDInfoMapping> getUsedPids() {
		return usedPids;
	}

	/**
	 * @param usedPids the usedPids to set
	 */
	public void setUsedPids(java.util.Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

	/**
	 * @return the outProgramInfos
	 */
	public java.util.Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	/**
	 * @param outProgramInfos the outProgramInfos to set
	 */
	public void setOutProgramInfos(java.util.Vector<ProgramListBean> outProgramInfos) {
		this.outProgramInfos = outProgramInfos;
	}

	/**
	 * @return the filterInfoDisposeIF
	 */
	public FilterInfoDisposeIF getFilterInfoDisposeIF() {
		return filterInfoDisposeIF;
	}

	/**
	 * @param filterInfoDisposeIF the filterInfoDisposeIF to set
	 */
	public void setFilterInfoDisposeIF(FilterInfoDisposeIF filterInfoDisposeIF) {
		this.filterInfoDisposeIF = filterInfoDisposeIF;
	}

	public int getOutChannel() {
		return outChannel;
	}

	public void setOutChannel(int outChannel) {
		this.outChannel = outChannel;
	}
}
