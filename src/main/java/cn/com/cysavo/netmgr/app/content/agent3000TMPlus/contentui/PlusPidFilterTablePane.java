package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.PlusPidFilterInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

/**
 * PlusPidFilterTablePane <br>
 * description:
 * </p>
 * The class is a JPanel to Display the Pid Filter Info of Agent<br>
 * <p>
 */
public class PlusPidFilterTablePane extends JPanel implements ActionListener {

	/**
	 * Panel listing the device's filter PIDs with Add, Delete and Edit buttons that delegate to
	 * PlusPidFilterInfoHandle.
	 */
	private static final long serialVersionUID = 1L;
	/* pane */
	private JButton jbAdd;
	private JButton jbDelete;
	private JButton jbEdit;
	private JTable pidTable;
	private JFrame frame;
	private PropertySet languageSet = null;
	private PlusPidFilterInfoHandle handle = null;
	private Vector<AgentPIDInfoMapping> filterPids = null;
	private Vector<AgentPIDInfoMapping> tempFilterPids = null;
	private int inputsource;
	private int inputType;

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public int getInputsource() {
		return inputsource;
	}

	public void setInputsource(int inputsource) {
		this.inputsource = inputsource;
	}

	/**
	 * Constructor of class
	 * 
	 * @param inputType
	 */
	public PlusPidFilterTablePane(int inputType) {
		languageSet = PropertySet.getInstance();
		this.buildUI();
		this.initModel(inputType);
		this.initListener();
	}

	/**
	 * This method is to build up the panel
	 * 
	 */
	private void buildUI() {
		setLayout(new BorderLayout());
		pidTable = new JTable();
		JScrollPane jsp = new JScrollPane(pidTable);
		JPanel buttonPane = this.buildButtonPane();
		this.add(jsp, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Pid Filter")));
	}

	/**
	 * This method is to init the table model
	 * 
	 * @param inputType
	 * 
	 */
	private void initModel(int inputType) {
		// tempFilterPids is created here so addFilterPids can clear and refill it; the column
		// sizing below assumes the model has at least three columns.
		tempFilterPids = new Vector<AgentPIDInfoMapping>();
		pidTable.setModel(new PidFilterTableModel(inputType));
		initColumnSize(0, 50, 50);
		initColumnSize(1, 50, 50);
		initColumnSize(2, 50, 50);
		pidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * This method is init the all listener
	 */
	private void initListener() {
		// The handle is built after buildUI and initModel so that it sees the finished table and
		// buttons.
		handle = new PlusPidFilterInfoHandle(this);
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
	}

	/**
	 * This method is init the column of table
	 * 
	 * @param colIndex
	 * @param firstSize
	 * @param minSize
	 */
	private void initColumnSize(int colIndex, int firstSize, int minSize) {
		TableColumnModel columnModel = pidTable.getColumnModel();
		TableColumn col = columnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}

	/**
	 * This method is to build a button panel
	 * 
	 * @return buttonPane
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
	 * This method is to set up the gui configuration
	 * 
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		// frame is never assigned in this class, so the centre is taken of a null frame unless it
		// is set elsewhere.
		setLocation((int) p.getX() - 300, (int) p.getY() - 200);
		setSize(400, 300);
		setVisible(true);
	}

	/**
	 * This method is to get the pid table
	 * 
	 * @return pidTable
	 */
	public JTable getPidTable() {
		return pidTable;
	}

	/**
	 * This method is to get the filter pids
	 * 
	 * @return filterPids
	 */
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	/**
	 * This method is to add Filter pids to table
	 * 
	 * @param filterPids
	 */
	public void addFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		// The original vector is kept by reference while tempFilterPids holds element clones, so
		// edits made through the temporary list do not change the originals until they are copied
		// back.
		this.filterPids = filterPids;

		tempFilterPids.removeAllElements();
		for (AgentPIDInfoMapping pidInfo : filterPids) {
			pidInfo = (AgentPIDInfoMapping) pidInfo.clone();
			tempFilterPids.addElement(pidInfo);
		}
		PidFilterTableModel tableModel = (PidFilterTableModel) pidTable.getModel();
		tableModel.clear();
		// The table shows the original entries, not the clones in tempFilterPids.
		tableModel.addPidFilterInfos(filterPids);
	}

	/**
	 * This method is to get the temporary copies of the filter pids
	 * 
	 * @return tempFilterPids
	 */
	public Vector<AgentPIDInfoMapping> getTempFilterPids() {
		return tempFilterPids;
	}

	/**
	 * This method is button setEnabled
	 * 
	 */
	public void buttonChangeMapping(boolean flag) {
		// Enables or disables all three editing buttons together.
		jbAdd.setEnabled(flag);
		jbDelete.setEnabled(flag);
		jbEdit.setEnabled(flag);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbAdd) {
			handle.addPidInfo();
		} else if (o == jbDelete) {
			handle.delPidInfo();
		} else if (o == jbEdit) {
			handle.EditPidInfo();
		}

	}

}
