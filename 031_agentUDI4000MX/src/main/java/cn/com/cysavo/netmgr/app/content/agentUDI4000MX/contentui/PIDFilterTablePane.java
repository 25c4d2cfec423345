/*
 * Shows PID filter entries in a single-selection table with Add and Remove buttons whose action
 * listeners receive this pane. The table's selection listener keeps selectedRow current, and both
 * deletePid and removeRow act on that row. deletePid drops the matching mapping from the pidInfos
 * vector supplied through setPidInfos, while removeRow drops the table row and reselects a
 * neighbour. The constructor's steps run in a fixed order because each one needs objects made by
 * the one before.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.AddPidFilterListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.RemovePidFilterListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.PIDFilterTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class PIDFilterTablePane extends JPanel implements ListSelectionListener{

	private Logger logger = Logger.getLogger(getClass());
	
	private JButton jbAdd;
	private JButton jbRemove;

	private JTable pidTable = null;
	public PIDFilterTableModel model = null;

	private AddPidFilterListener addListener = null;
	private RemovePidFilterListener removeListener = null;
	
	private Vector<AgentPIDInfoMapping> pidInfos = null;
	private int source = -1;
	
	/**
	 * initTableModel must come first because createGUI wraps pidTable in a scroll pane, and
	 * createGUI must run before initListener because it creates the buttons the listeners attach
	 * to; any other order fails with a NullPointerException.
	 */
	public PIDFilterTablePane() {
		initTableModel();
		createGUI();
		initListener();
	}

	private void initTableModel() {
		model = new PIDFilterTableModel();
		pidTable = new JTable(model);
		// Single selection makes the minimum selection index the one selected row, which
		// valueChanged relies on.
		pidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ListSelectionModel rowSM = pidTable.getSelectionModel();
	    rowSM.addListSelectionListener(this);
	}

	private void initListener() {
		addListener = new AddPidFilterListener(this);
		jbAdd.addActionListener(addListener);
		
		removeListener = new RemovePidFilterListener(this);
		jbRemove.addActionListener(removeListener);
	}

	private void createGUI() {

		setLayout(new BorderLayout());

		JScrollPane scrollPane = new JScrollPane(pidTable);

		add(scrollPane, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();

		jbAdd = new JButton("Add");

		buttonPane.add(jbAdd);

		jbRemove = new JButton("Remove");
		buttonPane.add(jbRemove);
		add(buttonPane, BorderLayout.SOUTH);

		setBorder(BorderFactory.createTitledBorder("PID Filter"));
	}

	public static void main(String[] args) {

		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(new PIDFilterTablePane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
		frame.pack();
	}

	public JTable getPidTable() {
		return pidTable;
	}

	public Vector<AgentPIDInfoMapping> getPidInfos() {
		return pidInfos;
	}

	public void setPidInfos(Vector<AgentPIDInfoMapping> pidInfos) {
		this.pidInfos = pidInfos;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}
	/**
	 * Holds -1000 until the first settled selection event, then the selected index, or -1 once the
	 * selection is empty.
	 */
	public int selectedRow = -1000;
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Skips intermediate events during a drag so the field only changes when the selection
		// settles.
		if (e.getValueIsAdjusting())
	          return;
	        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
	        if (lsm.isSelectionEmpty()) {
	        	selectedRow = lsm.getMinSelectionIndex();
	        } else {
	        	selectedRow = lsm.getMinSelectionIndex();
	        }
	}
	
	/**
	 * Looks up the mapping by selectedRow in the table model, so it must run while that row is
	 * still present, before removeRow deletes it; pidInfos must already be set through
	 * setPidInfos.
	 */
	public void deletePid(){
		logger.info("pidInfos's size = " + pidInfos.size());
		AgentPIDInfoMapping pidInfo = model.getPidInfo(selectedRow);
		pidInfos.remove(pidInfo);
		logger.info("pidInfos's size = " + pidInfos.size());
		
	}
	private int removeRow = -1;
	/**
	 * After deleting the selected row, picks the row to reselect from the remaining size. With
	 * three rows and row 2 removed, two remain and the index equals the size, so row 1 is chosen.
	 * Removing a middle row keeps the same index, which now points at the next row, and an empty
	 * table yields -1.
	 */
	public void removeRow(){
        removeRow = selectedRow;
        model.removeRow(removeRow);
        // keep a valid row selected after removal
        if (model.getDataVector().size() == 0)
        {
        	removeRow = -1;
        }else if (removeRow == model.getDataVector().size())
        {
        	removeRow = model.getDataVector().size() - 1;
        }else if(removeRow == 0 && model.getDataVector().size() > 0)
        {
        	removeRow = 0;
        }
        pidTable.getSelectionModel().setSelectionInterval(removeRow,removeRow);
	}
}
