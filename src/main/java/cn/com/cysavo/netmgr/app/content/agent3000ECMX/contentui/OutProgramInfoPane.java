package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.MuxOutProgramDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.CancelOutProgramInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.MuxOutProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.OkOutProgramInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.OutProgramTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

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

import org.apache.log4j.Logger;

/**
 * <p>
 * Main GUI frame that will open when user wants to create or edit the
 * programs for the multiplexer.
 * </p>
 * 
 */
public class OutProgramInfoPane extends JDialog implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());

	private JFrame frame = null;
	private GridBagConstraints c = null;

	private JLabel jlSource, jlPmtVn, jlSn, jlSpn;
	private JTextField jtfSource, jtfPmtVn, jtfSn, jtfSpn;
	private JTable programInfoTable, pidTable;
	private JButton jbOk, jbCancel, jbPreviews, jbNext;

	private TableColumn tcParameterType, tcOldValue, tcNewValue;

	private DefaultMutableTreeNode selectedNode;
	private JTree outTree;

	private PropertySet languageSet = null;
	private OutProgramTableModel tableModel = null;
	private ProgramListBean selectedProgramInfo = null;

	private OkOutProgramInfoListener okListener = null;
	private CancelOutProgramInfoListener cancelListener = null;

	private Vector<AgentPIDInfoMapping> usedPids;

	private Vector<AgentPIDInfoMapping> filterPids;

	private Vector<AgentPNInfoMapping> usedPns = null;

	private Vector<ProgramListBean> outProgramInfos = null;

	protected MuxOutProgramDisposeIF muxOutProgramDisposeIF = null;

	/**
	 * <p>
	 * The constructor.
	 * </p>
	 * 
	 * @param frame
	 *            the parent <code>JFrame</code> using layout manager.
	 */
	public OutProgramInfoPane(JFrame frame) {
		super(frame);
		this.frame = frame;
		setModal(true);

		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		languageSet = PropertySet.getInstance();

		// buildUI must come first, because initModel reads programInfoTable and initListener reads
		// the buttons.
		buildUI();
		initModel();
		initListener();
	}

	/**
	 * <p>
	 * Draws the components of the frame.
	 * </p>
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
	 * <p>
	 * Initializes the program table model and its column widths.
	 * </p>
	 * 
	 */
	private void initModel() {
		tableModel = new OutProgramTableModel();
		programInfoTable.setModel(tableModel);

		// The TableColumn fields are passed in, but initColumnSize only reassigns its parameter,
		// so the fields stay null; columns 0 to 2 must exist in OutProgramTableModel.
		initColumnSize(tcParameterType, 0, 100, 100);
		initColumnSize(tcOldValue, 1, 80, 80);
		initColumnSize(tcNewValue, 2, 80, 80);
	}

	/**
	 * <p>
	 * Initializes the listeners of the buttons.
	 * </p>
	 * 
	 */
	private void initListener() {

		// The handler used by Next and Previews is created from this pane before any of the
		// listeners are attached.
		muxOutProgramDisposeIF = new MuxOutProgramHandle(this);

		okListener = new OkOutProgramInfoListener(this);
		jbOk.addActionListener(okListener);

		cancelListener = new CancelOutProgramInfoListener(this);
		jbCancel.addActionListener(cancelListener);

		jbNext.addActionListener(this);
		jbPreviews.addActionListener(this);

	}

	/**
	 * <p>
	 * Draws the top basic information GUI of the frame.
	 * </p>
	 * 
	 */
	private JPanel buildTopProgramInfoPane() {
		JPanel topProgramInfoPane = new JPanel();
		topProgramInfoPane.setLayout(new GridBagLayout());

		// 1st row
		jlSource = new JLabel(languageSet.getLanProperty("Input Source"),
				JLabel.LEFT);
		jlSource.setPreferredSize(new Dimension(150, 20));
		// Each label and field spans two grid columns, so the items are placed at gridx 0, 2, 4
		// and 6; c is shared, so gridy and gridwidth carry over from one add to the next.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		topProgramInfoPane.add(jlSource, c);
		jtfSource = new JTextField();
		jtfSource.setPreferredSize(new Dimension(150, 20));
		// The source and PMT version fields are read-only; only the service name and provider name
		// can be edited.
		jtfSource.setEditable(false);
		c.gridx = 2;
		topProgramInfoPane.add(jtfSource, c);

		jlPmtVn = new JLabel(languageSet.getLanProperty("Pmt Version Number"),
				JLabel.LEFT);
		jlPmtVn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 4;
		topProgramInfoPane.add(jlPmtVn, c);
		jtfPmtVn = new JTextField();
		jtfPmtVn.setPreferredSize(new Dimension(150, 20));
		jtfPmtVn.setEditable(false);
		c.gridx = 6;
		topProgramInfoPane.add(jtfPmtVn, c);

		// 2nd row
		jlSn = new JLabel(languageSet.getLanProperty("Service Name"),
				JLabel.LEFT);
		jlSn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		topProgramInfoPane.add(jlSn, c);
		jtfSn = new JTextField();
		jtfSn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		topProgramInfoPane.add(jtfSn, c);

		jlSpn = new JLabel(
				languageSet.getLanProperty("Service Provider Name"),
				JLabel.LEFT);
		jlSpn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 4;
		topProgramInfoPane.add(jlSpn, c);
		jtfSpn = new JTextField();
		jtfSpn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 6;
		topProgramInfoPane.add(jtfSpn, c);

		return topProgramInfoPane;
	}

	/**
	 * <p>
	 * Draws the program parameter table GUI of the frame.
	 * </p>
	 * 
	 */
	private JScrollPane buildProgramTablePane() {
		programInfoTable = new JTable();
		JScrollPane programTablePane = new JScrollPane(programInfoTable);

		return programTablePane;
	}

	/**
	 * <p>
	 * Draws the Buttons GUI of the frame.
	 * </p>
	 * 
	 */
	@SuppressWarnings("unused")
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel centerPanel = new JPanel();
		// center
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("Ok");
		centerPanel.add(jbOk);
		// These labels are fixed text and not looked up through languageSet.
		jbPreviews = new JButton("Previews");
		centerPanel.add(jbPreviews);
		jbNext = new JButton("Next");
		centerPanel.add(jbNext);
		pane.add(centerPanel, BorderLayout.CENTER);

		// left
		JLabel jlTemp = new JLabel("   ");
		// This label is created but never added, so the left side of the panel stays empty.
		jlTemp.setPreferredSize(new Dimension(200, 20));

		// right
		JPanel eastPanel = new JPanel();
		jbCancel = new JButton(languageSet.getLanProperty("Close"));
		jbCancel.setActionCommand("cancel");
		eastPanel.add(jbCancel);
		pane.add(eastPanel, BorderLayout.EAST);

		return pane;
	}

	/**
	 * <p>
	 * Initialize the width of the table columns.
	 * </p>
	 * 
	 * @param tableColumn
	 *            a parameter table column.
	 * @param colIndex
	 *            the column index.
	 * @param first
	 *            the first preferred size of the table.
	 * @param min
	 *            the minimum size of the table.
	 */
	private void initColumnSize(TableColumn tableColumn, int colIndex,
			int first, int min) {

		TableColumnModel tableColumnModel = programInfoTable.getColumnModel();
		tableColumn = tableColumnModel.getColumn(colIndex);
		tableColumn.setPreferredWidth(first);
		tableColumn.setMinWidth(min);
	}

	/**
	 * <p>
	 * Places the frame near the center of the parent frame, sets its size and
	 * shows it.
	 * </p>
	 * 
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		// The offsets are fixed and do not follow the 670x300 size, so the dialog is not exactly
		// centred.
		setLocation((int) p.getX() - 300, (int) p.getY() - 200);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		setSize(670, 300);
		setVisible(true);
	}

	/**
	 * <p>
	 * Sets the value on the corresponding GUI field with the channel
	 * information.
	 * </p>
	 * 
	 * @param channel
	 *            the value to representing the source channel.
	 */
	public void setChannel(int channel) {
		// Only 0 (Encoder) and 1 (ASI) are shown; any other value leaves the previous text
		// unchanged.
		switch (channel) {
		case 0:
			jtfSource.setText("Encoder");
			break;
		case 1:
			jtfSource.setText("ASI");
			break;
		default:
			break;
		}
	}

	/**
	 * <p>
	 * Gets the channel value from the GUI.
	 * </p>
	 * 
	 * @return the channel value.
	 */
	public int getChannel() {
		// This is the reverse of setChannel; text that matches neither label gives -1.
		int iChannel;
		String channel = jtfSource.getText().trim();
		// These literals must match the texts written by setChannel, which are not localised.
		if (channel.equals("ASI")) {
			iChannel = 1;
		} else if (channel.equals("Encoder")) {
			iChannel = 0;
		} else {
			iChannel = -1;
		}
		return iChannel;
	}

	/**
	 * <p>
	 * Sets the value on the corresponding GUI field with the service name.
	 * </p>
	 * 
	 * @param serviceName
	 *            the service name string.
	 */
	public void setServiceName(String serviceName) {
		jtfSn.setText(serviceName);
	}

	/**
	 * <p>
	 * Gets the serviceName from the GUI.
	 * </p>
	 * 
	 * @return the serviceName value.
	 */
	public String getServiceName() {
		String serviceName = jtfSn.getText().trim();
		// An empty string is returned after trimming, never null; only surrounding whitespace is
		// removed.
		if ("".equals(serviceName)) {
			return "";
		}
		return serviceName;
	}

	/**
	 * <p>
	 * Sets the value on the corresponding GUI field with the service provider
	 * name.
	 * </p>
	 * 
	 * @param serviceProviderName
	 *            the service provider name string.
	 */
	public void setServiceProviderName(String serviceProviderName) {
		jtfSpn.setText(serviceProviderName);
	}

	/**
	 * <p>
	 * Gets the serviceProviderName from the GUI.
	 * </p>
	 * 
	 * @return the serviceProviderName value.
	 */
	public String getServiceProviderName() {
		String serviceProviderName = jtfSpn.getText().trim();
		// Same rule as getServiceName: the value is trimmed and never null.
		if ("".equals(serviceProviderName)) {
			return "";
		}
		return serviceProviderName;
	}

	/**
	 * <p>
	 * Gets the program information table on the frame.
	 * </p>
	 * 
	 * @return the program information table.
	 */
	public JTable getProgramInfoTable() {
		return programInfoTable;
	}

	/**
	 * <p>
	 * Gets tree GUI on the frame.
	 * </p>
	 * 
	 * @return the tree structure with GUI component.
	 */
	public JTree getOutTree() {
		return outTree;
	}

	/**
	 * <p>
	 * Sets tree GUI on the frame.
	 * </p>
	 * 
	 * @param outTree
	 *            the tree structure with GUI component.
	 */
	public void setOutTree(JTree outTree) {
		this.outTree = outTree;
	}

	/**
	 * @return the selectedNode
	 */
	public DefaultMutableTreeNode getSelectedNode() {
		return selectedNode;
	}

	/**
	 * @param selectedNode
	 *            the selectedNode to set
	 */
	public void setSelectedNode(DefaultMutableTreeNode selectedNode) {
		this.selectedNode = selectedNode;
	}

	/**
	 * @return the selectedProgramInfo
	 */
	public ProgramListBean getSelectedProgramInfo() {
		return selectedProgramInfo;
	}

	/**
	 * @param selectedProgramInfo
	 *            the selectedProgramInfo to set
	 */
	public void setSelectedProgramInfo(ProgramListBean selectedProgramInfo) {
		this.selectedProgramInfo = selectedProgramInfo;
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
	 * @return the usedPns
	 */
	public Vector<AgentPNInfoMapping> getUsedPns() {
		return usedPns;
	}

	/**
	 * @param usedPns
	 *            the usedPns to set
	 */
	public void setUsedPns(Vector<AgentPNInfoMapping> usedPns) {
		this.usedPns = usedPns;
	}

	/**
	 * @return the filterPids
	 */
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	/**
	 * @param filterPids
	 *            the filterPids to set
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;

	}

	/**
	 * @return the pidTable
	 */
	public JTable getPidTable() {
		return pidTable;
	}

	/**
	 * @param pidTable
	 *            the pidTable to set
	 */
	public void setPidTable(JTable pidTable) {
		this.pidTable = pidTable;
	}

	/**
	 * <p>
	 * The <code>actionPerformed</code> method in interface
	 * <code>ActionListener</code>
	 * </p>
	 * 
	 * 
	 * @param e
	 *            the <code>ActionEvent</code>.
	 * 
	 */
	public void actionPerformed(ActionEvent e) {

		Object o = e.getSource();
		// Buttons are matched by identity, not by action command, because Next and Previews have
		// no command set.
		if (o == jbNext) {
			muxOutProgramDisposeIF.nextAction();

		} else if (o == jbPreviews) {
			muxOutProgramDisposeIF.previousAction();
		}
	}

}
