/*
 * Shows one output program in a modal dialog. The top holds its input source, PMT version, service
 * name and service provider name, the middle a three-column parameter table, and the bottom OK,
 * Previews, Next and Close buttons. The constructor must build the widgets before it attaches the
 * table model and listeners, because both use fields that buildUI creates. OK goes to an
 * ApplyOutProgramInfoListener that is given this dialog, and the other buttons come back to
 * actionPerformed. Next and Previews walk the parent pane's output tree to the neighbouring
 * level-2 node, select it there, and reload the source, names and table from its ProgramListBean.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.ApplyOutProgramInfoListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.CombineProgramTableModel;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.OutProgramTableModel;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class OutProgramInfoPane extends JDialog implements ActionListener {
	
	private Logger logger = Logger.getLogger(getClass());

	/**
	 * Shared by every add in buildTopProgramInfoPane. GridBagLayout keeps its own copy for each
	 * component, but any value not reset before an add, such as gridy, carries over from the
	 * previous add.
	 */
	protected GridBagConstraints c = null;
	
	//program info: source, pmt version number, service name, service provider name
	protected JLabel jlSource, jlPmtVn, jlSn, jlSpn;
	/**
	 * Source is read-only and the PMT version field is disabled, so only the two name fields can
	 * be edited; their trimmed text is read back by the getters.
	 */
	protected JTextField jtfSource, jtfPmtVn, jtfSn, jtfSpn;

	protected JTable programInfoTable;
	protected JTable pidFilterTable;
	
	protected JButton jbOk, jbCancel;
	protected JButton jbPreviews, jbNext;
	
	private TableColumn tcParameterType, tcOldValue, tcNewValue;
	
	/**
	 * Owner frame, also used as the reference point for placing the dialog in setVisible().
	 */
	private JFrame frame = null;
	/**
	 * Tree node and program currently shown; update() replaces both when the user steps with Next
	 * or Previews.
	 */
	private DefaultMutableTreeNode selectedNode = null;
	private JTree outTree = null;
	protected PropertySet languageSet = null;

	private ProgramListBean selectedProgramInfo = null;
	private ProgramDispose4EditIF programDispose4EditIF = null;
	/**
	 * Set by setFilterPids and passed to the PID filter table's model by updatePidFilterUi.
	 */
	private java.util.Vector<AgentPIDInfoMapping> filterPids;
	
	/**
	 * Held only for callers through isDelCa and setDelCa; nothing in this class reads it.
	 */
	private boolean delCa = false;

	/**
	 * Stays -1 until a caller sets it; this class only stores the value.
	 */
	private int outChannel = -1;
	
	//comb program
	protected JTable table = null;
	protected CombineProgramTableModel tableM = null;
	
	/**
	 * Owner of the output tree that Next and Previews walk; while it is null, both buttons do
	 * nothing.
	 */
	private Mux802MuxInfoPane parent;
	/**
	 * 
	 * Constructor 
	 *
	 * @param frame
	 */
	public OutProgramInfoPane(JFrame frame) {
		super(frame);
		this.frame = frame;
		// Because the dialog is modal, setVisible(true) blocks the caller until the dialog is
		// closed or disposed.
		setModal(true);
				
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		languageSet = PropertySet.getInstance();
		
		//构建界面
		buildUI();
		
		// Must follow buildUI, which creates programInfoTable; initListener also needs the buttons
		// that buildUI creates.
		initModel();
		//设置监听器
		initListener();

	}

	/**
	 * 构建界面
	 *
	 */
	private void buildUI() {
		setTitle(languageSet.getLanProperty("Out Program Info"));
		setLayout(new BorderLayout());
		
		JPanel topProgramInfoPane = buildTopProgramInfoPane();
		JScrollPane programTablePane = buildProgramTablePane();
		JPanel buttonPane = buildButtonPane();

		add(topProgramInfoPane, BorderLayout.NORTH);
		add(programTablePane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * 设置列名以及列宽
	 */
	void initModel() {
		// The model must offer at least three columns, because the width setup below fetches
		// columns 0 to 2 by index and getColumn throws otherwise.
		OutProgramTableModel tableModel = new OutProgramTableModel();
		programInfoTable.setModel(tableModel);
		
		// 设置列宽
		initColumnSize(tcParameterType, 0, 100, 100);
		initColumnSize(tcOldValue, 1, 80, 80);
		initColumnSize(tcNewValue, 2, 80, 80);
	}
	
	/**
	 * 设置监听器
	 *
	 */
	void initListener() {
		// OK is the only button not handled by actionPerformed; its listener is constructed with
		// the dialog itself.
		ApplyOutProgramInfoListener applyListener = new ApplyOutProgramInfoListener(this);
		jbOk.addActionListener(applyListener);
		
		jbCancel.addActionListener(this);
		jbPreviews.addActionListener(this);
		jbNext.addActionListener(this);
	}
	
	/**
	 * 构建OutProgramInfoTop
	 * 
	 * @return
	 *
	 */
	protected JPanel buildTopProgramInfoPane() {
		JPanel topProgramInfoPane = new JPanel();
		topProgramInfoPane.setLayout(new GridBagLayout());
		
		jlSource = new JLabel(languageSet.getLanProperty("Input Source"), JLabel.LEFT);
		jlSource.setPreferredSize(new Dimension(150, 20));
		// Row 0 holds source and PMT version, row 1 service name and provider name. Labels span 2
		// or 3 cells and fields start at columns 2 and 8, which gives ten grid columns per row.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		topProgramInfoPane.add(jlSource, c);
		
		jtfSource = new JTextField();
		jtfSource.setPreferredSize(new Dimension(150, 20));
		jtfSource.setEditable(false);
		c.gridwidth = 3;
		c.gridx = 2;
		topProgramInfoPane.add(jtfSource, c);
		
		jlPmtVn = new JLabel(languageSet.getLanProperty("Pmt Version Number"), JLabel.LEFT);
		jlPmtVn.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 3;
		c.gridx = 5;
		topProgramInfoPane.add(jlPmtVn, c);
			
		jtfPmtVn = new JTextField();
		jtfPmtVn.setPreferredSize(new Dimension(150, 20));
		jtfPmtVn.setEnabled(false);
		c.gridwidth = 2;
		c.gridx = 8;
		topProgramInfoPane.add(jtfPmtVn, c);
		
		jlSn = new JLabel(languageSet.getLanProperty("Service Name"), JLabel.LEFT);
		jlSn.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		// gridy is set only here and at the first label, so every later add stays on row 1 through
		// the shared constraints.
		c.gridy = 1;
		topProgramInfoPane.add(jlSn, c);

		jtfSn = new JTextField();
		jtfSn.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 3;
		c.gridx = 2;
		topProgramInfoPane.add(jtfSn, c);
		
		jlSpn = new JLabel(languageSet.getLanProperty("Service Provider Name"), JLabel.LEFT);
		jlSpn.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 3;
		c.gridx = 5;
		topProgramInfoPane.add(jlSpn, c);
		
		jtfSpn = new JTextField();
		jtfSpn.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 2;
		c.gridx = 8;
		topProgramInfoPane.add(jtfSpn, c);
				
		return topProgramInfoPane;
	}
	
	protected JScrollPane buildProgramTablePane() {
		programInfoTable = new JTable();
		JScrollPane programTablePane = new JScrollPane(programInfoTable);		

		return programTablePane;
	}

	/**
	 * 构建按钮
	 * 
	 * @return
	 */
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
	
		JPanel centerPanel = new JPanel();
		
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("Ok");
		centerPanel.add(jbOk);

		// Previews and Next get no action command, so their command is their label text;
		// actionPerformed tells them apart by event source instead.
		jbPreviews = new JButton("Previews");
		centerPanel.add(jbPreviews);
		
		jbNext = new JButton("Next");
		centerPanel.add(jbNext);

		JLabel jlTemp = new JLabel("   ");
		jlTemp.setPreferredSize(new Dimension(200, 20));
		pane.add(centerPanel, BorderLayout.CENTER);
		
		JPanel eastPanel = new JPanel();
		jbCancel = new JButton(languageSet.getLanProperty("Close"));
		// actionPerformed compares against this command, not the button, to close the dialog.
		jbCancel.setActionCommand("cancel");
		eastPanel.add(jbCancel);
		pane.add(eastPanel, BorderLayout.EAST);	
		
		return pane;

	}
	
	/**
	 * 设置列宽
	 * @param tableColumn
	 * @param colIndex
	 * @param first
	 * @param min
	 */
	private void initColumnSize(TableColumn tableColumn, int colIndex, int first, int min) {
		// Looks the column up by index in the current column model, so this must run after
		// setModel.
		TableColumnModel tableColumnModel = programInfoTable.getColumnModel();
		tableColumn = tableColumnModel.getColumn(colIndex);
		tableColumn.setPreferredWidth(first);
		tableColumn.setMinWidth(min);
	}
	
	/**
	 * 显示对话框
	 * 
	 */
	public void setVisible() {
		// Puts the top-left corner 300 pixels left of and 200 pixels above the owner frame's
		// centre, then fixes the size at 670 by 300.
		Point p = ViewOfFinal.getCenterOf(frame);

		setLocation((int) p.getX() - 300, (int) p.getY() - 200);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setSize(670, 300);
		// Calls the inherited setVisible(boolean), not this no-argument overload; since the dialog
		// is modal, the call returns only once the dialog closes.
		setVisible(true);
	}
	
	//设置 输入源
	public void setInputSource(int channel) {
		// Channels 0 to 7 show as ASI1 to ASI8 and 200 shows as New Define; any other value leaves
		// the previous text in place.
		switch(channel) {
		case 0:
			jtfSource.setText("ASI1");
			break;
		case 1:
			jtfSource.setText("ASI2");
			break;
		case 2:
			jtfSource.setText("ASI3");
			break;
		case 3:
			jtfSource.setText("ASI4");
			break;
		case 4:
			jtfSource.setText("ASI5");
			break;
		case 5:
			jtfSource.setText("ASI6");
			break;
		case 6:
			jtfSource.setText("ASI7");
			break;
		case 7:
			jtfSource.setText("ASI8");
			break;
		case 200:
			jtfSource.setText("New Define");
			break;
		default:
			break;
		}
	}
	
	public Integer getInputSource() {
		Integer intSource;
		// Reverses setInputSource on the trimmed text, e.g. "ASI3" gives 2. Any other text, an
		// empty field included, gives null, so callers must check the result before unboxing it.
		String inputSource = jtfSource.getText().trim();
		if (inputSource.equals("ASI1"))
			intSource = 0;
		else if (inputSource.equals("ASI2"))
			intSource = 1;
		else if (inputSource.equals("ASI3"))
			intSource = 2;
		else if (inputSource.equals("ASI4"))
			intSource = 3;
		else if (inputSource.equals("ASI5"))
			intSource = 4;
		else if (inputSource.equals("ASI6"))
			intSource = 5;
		else if (inputSource.equals("ASI7"))
			intSource = 6;
		else if (inputSource.equals("ASI8"))
			intSource = 7;
		else if (inputSource.equals("New Define"))
			intSource = 200;
		else
			intSource = null;
		
		return intSource;
	}

	public void setServiceName(String service_name) {
		jtfSn.setText(service_name);
	}
	
	public String getServiceName() {
		// Returns the trimmed field text, so a field holding only spaces yields an empty string.
		String service_name = jtfSn.getText().trim();
		
		if (service_name.equals(""))
			return "";
		else
			return service_name;
	}
	
	public void setServiceProviderName(String service_provider_name) {
		jtfSpn.setText(service_provider_name);
	}
	
	public String getServiceProviderName() {
		// Trimmed like getServiceName, so blank input yields an empty string.
		String service_provider_name = jtfSpn.getText().trim();
		
		if (service_provider_name.equals(""))
			return "";
		else
			return service_provider_name;
	}
	
	public void updatePidFilterUi() {
		// Needs setPidFilterTable to have supplied a table backed by a PidFilterTableModel, or the
		// cast fails. The rows are cleared first, so the table shows only the current filterPids.
		PidFilterTableModel tableModel = (PidFilterTableModel) pidFilterTable.getModel();
		
		tableModel.clear();
		tableModel.addFilterPidInfos(filterPids);
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		
		// Cancel is matched by command and the two branches below by source, so each event reaches
		// at most one handler.
		if (command.equals(jbCancel.getActionCommand())) {
			logger.info("cancel listener");
			
			dispose();
		}
		
		if (e.getSource() == jbNext) {
			next();
		}
		
		if (e.getSource() == jbPreviews) {
			previews();
		}
	}
	
	private void next() {
		// Without a parent there is no tree to step through.
		if (parent == null)
			return;
		
		JTree tree = parent.getTsOutTree();
		
		TreePath path = tree.getSelectionPath();
		// If nothing is selected in the tree, Next does nothing.
		if (path != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			// With no level-2 node in the tree there is nothing to step to.
			if (((DefaultMutableTreeNode)node.getRoot()).getDepth() < 2)
				return;
			// Walks forward in preorder to the next level-2 node and restarts at the root after
			// the end. With root, a level-1 node X and level-2 nodes A and B, stepping from B
			// gives null, then root, X, then A. The depth check above guarantees a level-2 node
			// exists, so the loop ends.
			DefaultMutableTreeNode nextNode = node.getNextNode();
			
			if (nextNode == null)
				nextNode = (DefaultMutableTreeNode)node.getRoot();
			
			while (nextNode.getLevel() != 2) {
				nextNode = nextNode.getNextNode();

				if (nextNode == null)
					nextNode = (DefaultMutableTreeNode)node.getRoot();
			}
			
			update(nextNode);
		}
	}
	
	private void previews() {
		if (parent == null)
			return;
		
		JTree tree = parent.getTsOutTree();
		
		TreePath path = tree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			// With no level-2 node in the tree there is nothing to step to.
			if (((DefaultMutableTreeNode)node.getRoot()).getDepth() < 2)
				return;
			// Walks backward in preorder to the previous level-2 node; past the root it wraps to
			// the tree's last leaf. From A in the tree above, it goes to X, then root, then null,
			// then last leaf B, where it stops.
			DefaultMutableTreeNode previewsNode = node.getPreviousNode();
			
			while (previewsNode.getLevel() != 2) {
				previewsNode = previewsNode.getPreviousNode();

				if (previewsNode == null)
					previewsNode = ((DefaultMutableTreeNode)node.getRoot()).getLastLeaf();
			}
			
			update(previewsNode);
		}
	}
	
	/**
	 * Selects the node in the parent's tree and adopts it and its user object, which must be a
	 * ProgramListBean, as the current program, shown as the edit listeners show it on opening.
	 */
	private void update(DefaultMutableTreeNode selectedNode) {
		TreePath nextPath = new TreePath(selectedNode.getPath());
		
		// Selecting the node in the tree matters, because Next and Previews start from the tree's
		// selection path, not from selectedNode.
		parent.getTsOutTree().setSelectionPath(nextPath);
		ProgramListBean selectedProgramInfo = (ProgramListBean) selectedNode.getUserObject();
		
		setSelectedNode(selectedNode);
		setSelectedProgramInfo(selectedProgramInfo);
		setInputSource(selectedProgramInfo.getChannel());
		setServiceName(selectedProgramInfo.getService_name());
		setServiceProviderName(selectedProgramInfo.getService_provider_name());
		// The table is cleared before the program is added, so it shows only the newly selected
		// program.
		OutProgramTableModel programTableModel = (OutProgramTableModel) programInfoTable.getModel();
		programTableModel.clear();
		programTableModel.addProgramInfo(selectedProgramInfo);
	}

	/**
	 * @return the programInfoTable
	 */
	public JTable getProgramInfoTable() {
		return programInfoTable;
	}

	/**
	 * @return the selectedProgramInfo
	 */
	public ProgramListBean getSelectedProgramInfo() {
		return selectedProgramInfo;
	}

	/**
	 * @param selectedProgramInfo the selectedProgramInfo to set
	 */
	public void setSelectedProgramInfo(ProgramListBean selectedProgramInfo) {
		this.selectedProgramInfo = selectedProgramInfo;
	}

	/**
	 * Stores the reference only; updatePidFilterUi reads it at its next call.
	 */
	public void setFilterPids(java.util.Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

	/**
	 * @param pidFilterTable the pidFilterTable to set
	 */
	public void setPidFilterTable(JTable pidFilterTable) {
		this.pidFilterTable = pidFilterTable;
	}

	/**
	 * @return the delCa
	 */
	public boolean isDelCa() {
		return delCa;
	}

	/**
	 * @param delCa the delCa to set
	 */
	public void setDelCa(boolean delCa) {
		this.delCa = delCa;
	}

	public DefaultMutableTreeNode getSelectedNode() {
		return selectedNode;
	}

	public void setSelectedNode(DefaultMutableTreeNode selectedNode) {
		this.selectedNode = selectedNode;
	}

	public JTree getOutTree() {
		return outTree;
	}

	public void setOutTree(JTree outTree) {
		this.outTree = outTree;
	}

	/**
	 * Enables Next and Previews; the parent's output tree must then hold ProgramListBean user
	 * objects on its level-2 nodes.
	 */
	public void setParent(Mux802MuxInfoPane parent) {
		this.parent = parent;
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return programDispose4EditIF;
	}

	public void setProgramDispose4EditIF(ProgramDispose4EditIF programDispose4EditIF) {
		this.programDispose4EditIF = programDispose4EditIF;
	}

	public int getOutChannel() {
		return outChannel;
	}

	public void setOutChannel(int outChannel) {
		this.outChannel = outChannel;
	}
}
