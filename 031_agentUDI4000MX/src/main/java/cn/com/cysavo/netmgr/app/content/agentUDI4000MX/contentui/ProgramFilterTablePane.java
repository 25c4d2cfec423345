/*
 * Builds a titled panel with a program-filter table above an Add button, and passes the Add click
 * to an AddSidFilterListener that reads the table, the filter list and the source number back
 * through this panel's getters. The constructor must run createGUI before the other two steps,
 * because that method creates the table and the button they use. The filter list and the source
 * are not filled here: callers set them with the setters before the button is pressed, and the
 * source stays -1 until then.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.AddSidFilterListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.ProgramFilterTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ProgramFilterTablePane extends JPanel {
	private JTable table;
	private JButton jbAdd;
	private TableColumn tcSidIn;
	private TableColumn tcServiceName;
	private TableColumn tcSelected;
	private TableColumn tcSidOut;
	private TableColumn tcEcmStart;
	private TableColumn tcEcmStop;
	
	private ProgramFilterTableModel model = null;
	private AddSidFilterListener addListener = null;
	
	private Vector<ProgramFilterInfo> programFilterInfos = null;
	private int source = -1;
	
	public ProgramFilterTablePane() {
		createGUI();
		initModel();
		initListener();
	}

	/**
	 * Installs the table model, then sizes columns 0 to 5. The model must expose at least six
	 * columns, because TableColumnModel.getColumn throws for an index it does not hold.
	 */
	private void initModel() {
		model = new ProgramFilterTableModel();
		table.setModel(model);
		
		initColumnSize(tcSidIn, 0, 50, 50);
		initColumnSize(tcServiceName, 1, 150, 150);
		initColumnSize(tcSelected, 2, 50, 50);
		initColumnSize(tcSidOut, 3, 50, 50);
		initColumnSize(tcEcmStart, 4, 70, 70);
		initColumnSize(tcEcmStop, 5, 50, 50);
	}
	
	private void initListener() {
		addListener = new AddSidFilterListener(this);
		jbAdd.addActionListener(addListener);
	}
	
	/**
	 * Looks up the column by index in the table's current column model and sets its preferred and
	 * minimum width. The col argument is replaced by that lookup, so the value passed in is never
	 * read.
	 */
	private void initColumnSize(TableColumn col, int colIndex, int firstSize,
			int minSize) {
		TableColumnModel tableColumnModel = table.getColumnModel();
		col = tableColumnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}

	private void createGUI() {
		setLayout(new BorderLayout());
		
		table = new JTable();
		JScrollPane scrollPane = new JScrollPane(table);
		JPanel buttonPane = buildButtonPane();
		
		add(scrollPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		
		setBorder(BorderFactory.createTitledBorder("Program Filter"));
		
	}

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		
		// The blank label puts a 100-pixel gap to the left of the Add button in the panel's
		// default FlowLayout row.
		JLabel label = new JLabel("   ");
		label.setPreferredSize(new Dimension(100, 20));
		buttonPane.add(label);
		
		jbAdd = new JButton("Add");
		// The action command must stay "Add", because AddSidFilterListener acts only on that exact
		// string.
		jbAdd.setActionCommand("Add");
		buttonPane.add(jbAdd);
		
		return buttonPane;
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(new ProgramFilterTablePane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
		frame.pack();
	}
	
	
	public JTable getTable() {
		return table;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public Vector<ProgramFilterInfo> getProgramFilterInfos() {
		return programFilterInfos;
	}

	public void setProgramFilterInfos(
			Vector<ProgramFilterInfo> programFilterInfos) {
		this.programFilterInfos = programFilterInfos;
	}

}
