/*
 * Shows the PID filter list as a titled panel: a single-selection table with channel, PID in and
 * PID out columns over a PidFilterTableModel, with Add, Delete and Edit buttons below. Each button
 * gets its own listener, and each listener is given this pane so it can reach the table and the
 * three vectors through the getters. The constructor builds the widgets, then the model, then the
 * listeners, because each step uses objects the step before created. The filter, used-PID and
 * output program vectors are only held here; callers supply them through the setters.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.AddPidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.DeletePidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.EditPidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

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

public class PidFilterInfoTablePane extends JPanel {

	private Logger logger = Logger.getLogger(getClass());
	private JButton jbAdd, jbDelete, jbEdit;
	private JTable pidTable = null;
	private TableColumn tcChannel;
	private TableColumn tcPidIn;
	private TableColumn tcPidOut;
	private PropertySet languageSet = null;
	private PidFilterTableModel tableModel = null;
	private AddPidFilterInfoListener addListener = null;
	private DeletePidFilterInfoListener deleteListener = null;
	private EditPidFilterInfoListener editListener = null;
	private Vector<AgentPIDInfoMapping> filterPids;
	private Vector<AgentPIDInfoMapping> usedPids;
	private Vector<ProgramListBean> outProgramInfos;

	public PidFilterInfoTablePane() {
		// The language set must be fetched before buildUI, because the button labels are looked up
		// from it.
		languageSet = PropertySet.getInstance();
		buildUI();
		initModel();
		initListener();
	}

	/**
	 * 
	 * 方法设置Add按钮，删除按钮，编辑按钮监听器
	 */
	private void initListener() {
		addListener = new AddPidFilterInfoListener(this);
		jbAdd.addActionListener(addListener);

		deleteListener = new DeletePidFilterInfoListener(this);
		jbDelete.addActionListener(deleteListener);

		editListener = new EditPidFilterInfoListener(this);
		jbEdit.addActionListener(editListener);

	}

	/**
	 * 
	 * 此方法添加表格model
	 */
	private void initModel() {
		tableModel = new PidFilterTableModel();
		// The model goes on the table before the columns are sized, because JTable only creates
		// its columns once a model defines them.
		pidTable.setModel(tableModel);
		initColumnSize(tcChannel, 0, 50, 50);
		initColumnSize(tcPidIn, 1, 50, 50);
		initColumnSize(tcPidOut, 2, 50, 50);
		// Lets the user select at most one row at a time.
		pidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	private void initColumnSize(TableColumn col, int colIndex, int firstSize,
			int minSize) {
		// Looks the column up by index and sets both its preferred and minimum width, for example
		// 50 and 50 for each of the three columns here.
		TableColumnModel columnModel = pidTable.getColumnModel();
		col = columnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		pidTable = new JTable();
		
		JScrollPane jsp = new JScrollPane(pidTable);
		JPanel buttonPane = buildButtonPane();
		
		add(jsp, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		this.setBorder(BorderFactory.createTitledBorder("PID Filter"));
	}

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

	public static void main(String[] args) {
		// Creates a PropertySet before the pane, whose constructor calls PropertySet.getInstance()
		// for the labels; this launcher just shows the pane in a frame.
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
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		// Returns the stored vector itself, not a copy, so changes made through it appear in this
		// pane's field.
		return filterPids;
	}

	/**
	 * @param pidInfos
	 *            the filterPids to set
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> pidInfos) {
		this.filterPids = pidInfos;
	}

	/**
	 * @return the usedPids
	 */
	public Vector<AgentPIDInfoMapping> getUsedPids() {
		return usedPids;
	}

	/**
	 * @param usedPids
	 *            the usedPids to set
	 */
	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

	/**
	 * @return the outProgramInfos
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	/**
	 * @param outProgramInfos
	 *            the outProgramInfos to set
	 */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		this.outProgramInfos = outProgramInfos;
	}

}
