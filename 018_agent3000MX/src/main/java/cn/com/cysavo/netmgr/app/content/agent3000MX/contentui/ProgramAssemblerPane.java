/*
 * Modal dialog for picking one PMT stream entry from the transport-stream inputs and handing it to
 * a compound program. It reuses the TS input tree model of the mux info pane, so the left tree
 * shows the same inputs. Choosing a program there looks up its PMT analysis and loads it into the
 * middle view tree. Choosing a stream entry there fills the right-hand table, and Add passes that
 * entry to the compound program's bean. The pmt field carries the current choice between these
 * steps and is reset whenever the view tree is reloaded or cleared.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class ProgramAssemblerPane extends JDialog implements ActionListener {

	private static final long serialVersionUID = 4313450331238010305L;

	private JButton closeBtn;

	private JButton addBtn;

	private JTree inputTree;

	private JTree tree;

	/**
	 * Taken from the mux info pane rather than built here, so the input tree and that pane share
	 * one model.
	 */
	private TsInTreeModel treeModel;

	private NodeObjectTableModel tableModel;

	private ViewTreeModel viewTreeModel;

	/**
	 * Replaced on every program selection with the SI model of that program's channel; setSiIn can
	 * also set it.
	 */
	private SIModel siIn;

	private CompoundProgramPane pane = null;

	private PropertySet languageSet = null;

	/**
	 * Stream entry chosen in the view tree, or null when none is; Add refuses to act while it is
	 * null.
	 */
	private Pmt pmt = null;

	public ProgramAssemblerPane(JFrame owner, CompoundProgramPane pane) {
		super(owner);
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// initModel must run first because the input tree built in createGUIAndShow is constructed
		// from treeModel.
		initModel();
		createGUIAndShow();
		// The dialog is not shown here; the caller packs and shows it, and because it is modal,
		// showing it blocks until it is disposed.
		this.setPreferredSize(new Dimension(500, 500));
	}

	public void initModel() {
		// Follows the compound program's bean to its producer's mux info pane to reach the TS
		// input tree.
		MX3000MuxInfoPane pane = this.pane.getBean()
				.getProducer().getMuxInfoBean().getUi();
		treeModel = (TsInTreeModel) pane.getTsInTree().getModel();
	}

	private void createGUIAndShow() {
		this.getContentPane().setLayout(new java.awt.BorderLayout());
		this.getContentPane().add(createCenterPane(), BorderLayout.CENTER);
		this.getContentPane().add(createBottomButtonPane(),
				java.awt.BorderLayout.SOUTH);
		this.setTitle(languageSet.getLanProperty("PMTs Content"));
		this.setModal(true);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	private JPanel createInsideCenterPane() {
		JPanel centerPane = new JPanel();
		inputTree = new JTree(treeModel);
		inputTree.addTreeSelectionListener(new TreeSelectionListener() {

			public void valueChanged(TreeSelectionEvent e) {
				Object obj = e.getPath().getLastPathComponent();
				if (obj instanceof DefaultMutableTreeNode) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) obj;
					if (node.getUserObject() instanceof ProgramListBean) {
						ProgramListBean bean = (ProgramListBean) node
								.getUserObject();
						// Lookup key is the channel and the old program number joined by an
						// ampersand, e.g. channel 2 with old program 101 gives "2&101".
						StringBuffer sb = new StringBuffer();
						sb.append(String.valueOf(bean.getChannel())).append("&");
						sb
								.append(String.valueOf(bean
										.getOld_programNumber()));
						AgentChannelModel channelModel = pane.getBean()
								.getProducer().getChannelModel();
						// Each channel has its own SI model, so the lookup goes through the
						// selected program's channel.
						siIn = channelModel.getSiIn(bean.getChannel());
						PmtAnalysis pmtana = siIn.getPmtByOldPrgmID(sb
								.toString());
						if (pmtana != null) {
							viewTreeModel
									.load(createPmtAnalysisNode(pmtana));
							tree.expandRow(0);
							// A freshly loaded analysis has no stream selected yet, so the table
							// and the pending choice are reset.
							tableModel.clear();
							pmt = null;
						} else {
							clearTreeView();
						}
					} else {
						// Selecting a non-program node clears the view only when it holds content,
						// that is when the root has children.
						if (!viewTreeModel.getRootNode().isLeaf()) {
							clearTreeView();
						}
					}
				}
			}

		});
		ToolTipManager.sharedInstance().registerComponent(inputTree);
		inputTree.setCellRenderer(new ProgramTreeCellRenderer());
		inputTree.setSelectionModel(new ProgramTreeSelectionModel());
		JScrollPane sp = new JScrollPane(inputTree);
		sp.setPreferredSize(new Dimension(200, 400));
		sp.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("TS Input")));
		centerPane.setLayout(new java.awt.BorderLayout());
		centerPane.add(sp, java.awt.BorderLayout.WEST);
		centerPane.add(createInsideProgramViewPane(),
				java.awt.BorderLayout.CENTER);
		return centerPane;
	}

	private JSplitPane createInsideProgramViewPane() {
		JSplitPane pane = new JSplitPane();
		pane.setBorder(BorderFactory.createTitledBorder("PMT"));
		// Split at 100 pixels, with the view tree on the left and the detail table on the right.
		pane.setDividerLocation(100);
		pane.add(createViewTree(), JSplitPane.LEFT);
		pane.add(createEditTable(), JSplitPane.RIGHT);
		return pane;
	}

	private JPanel createCenterPane() {
		JPanel centerPane = new JPanel();
		centerPane.setBorder(BorderFactory.createEtchedBorder());
		centerPane.setLayout(new java.awt.BorderLayout());
		centerPane.add(createInsideCenterPane(), BorderLayout.CENTER);
		centerPane.add(createInsideButtonPane(), BorderLayout.SOUTH);
		return centerPane;
	}

	private void clearTreeView() {
		viewTreeModel.clear();
		tableModel.clear();
		pmt = null;
	}

	private JPanel createInsideButtonPane() {
		JPanel pane = new JPanel();
		addBtn = new JButton(languageSet.getLanProperty("Add"));
		addBtn.addActionListener(this);
		pane.add(addBtn);
		return pane;
	}

	private JScrollPane createEditTable() {
		tableModel = new NodeObjectTableModel();
		JTable table = new JTable(tableModel);
		// Column 1 holds the raw value objects from addRowData, so it gets its own renderer.
		table.getColumnModel().getColumn(1).setCellRenderer(
				new MyTableCellRenderer());
		return new JScrollPane(table);
	}

	private JScrollPane createViewTree() {
		viewTreeModel = new ViewTreeModel();
		tree = new JTree(viewTreeModel);
		tree.setCellRenderer(new TreeViewCellRenderer());
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				Object o = e.getPath().getLastPathComponent();
				if (o instanceof DefaultMutableTreeNode) {
					Object userObject = ((DefaultMutableTreeNode) o)
							.getUserObject();
					if (userObject instanceof Pmt) {
						pmt = (Pmt) userObject;
						// Choosing a Pmt both records it for Add and shows its fields; any other
						// node clears both.
						tableModel.refreshData(translatePmt(pmt));
					} else {
						tableModel.clear();
						pmt = null;
					}
				}
			}
		});
		// After a load the hidden root is the PmtAnalysis node, so only its Pmt children appear as
		// rows.
		tree.setRootVisible(false);
		JScrollPane sp = new JScrollPane(tree);
		sp.setPreferredSize(new Dimension(150, 300));
		return sp;
	}

	/**
	 * Builds the table rows: three fixed fields, then one row per descriptor labelled by its
	 * class's simple name. getdescriptor_scalar sets how many entries of getES_infomation are
	 * read.
	 */
	private Vector translatePmt(Pmt pmt) {
		Vector<Object> data = new Vector<Object>();
		data.addElement(addRowData("stream_type", pmt
				.getstream_type()));
		data.addElement(addRowData("elementary_PID", pmt
				.getelementary_PID()));
		data.addElement(addRowData("ES_info_length", pmt
				.getES_info_length()));
		for (int i = 0; i < pmt.getdescriptor_scalar(); i++) {
			Descriptor des = pmt.getES_infomation()[i];
			data.addElement(addRowData(des.getClass().getSimpleName(), des));
		}
		return data;
	}

	/**
	 * Each row is a two-element vector, with the label at index 0 and the value object at index 1,
	 * matching the table's two columns.
	 */
	private Vector addRowData(String syntax, Object value) {
		Vector<Object> rowData = new Vector<Object>();
		rowData.add(0, syntax);
		rowData.add(1, value);
		return rowData;
	}

	private JPanel createBottomButtonPane() {
		JPanel buttonPane = new JPanel();
		closeBtn = new JButton(languageSet.getLanProperty("Close"));
		closeBtn.addActionListener(this);
		buttonPane.add(closeBtn);
		return buttonPane;
	}

	/**
	 * Every Pmt under the analysis is stamped with the analysis's channel and PCR PID before it is
	 * added as a child, so a Pmt later passed to addAudioVideo carries both. A null pmts array
	 * gives a root with no children.
	 */
	private DefaultMutableTreeNode createPmtAnalysisNode(PmtAnalysis pmtana) {
		DefaultMutableTreeNode pmtRoot = new DefaultMutableTreeNode(pmtana);
		int channel = pmtana.getChannel();
		int pcrPid = pmtana.getPcr_pid();
		if (pmtana.getpmts() != null) {
			for (int j = 0; j < pmtana.getpmts().length; j++) {
				Pmt pmt = pmtana.getpmts()[j];
				pmt.setChannel(channel);
				pmt.setPcrPid(pcrPid);
				pmtRoot.add(new DefaultMutableTreeNode(pmt));
			}
			return pmtRoot;
		} else {
			return pmtRoot;
		}
	}

	public void handleCloseEvent(ActionEvent e) {
		this.dispose();
	}

	public void handleAddEvent(ActionEvent e) {
		// The warning has no parent component, and the dialog stays open so another entry can be
		// picked.
		if (pmt == null) {
			JOptionPane.showMessageDialog(null, languageSet
					.getLanProperty("Please select a video or an audio"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The dialog stays open after adding, so several entries can be added in turn.
		pane.getBean().addAudioVideo(pmt);
	}

	public static void main(String[] args) {

		ProgramAssemblerPane pane = new ProgramAssemblerPane(null, null);
		pane.pack();
		pane.setVisible(true);
	}

	public void setSiIn(SIModel siIn) {
		this.siIn = siIn;
	}

	public void actionPerformed(ActionEvent e) {
		// Both buttons share this listener; the event source decides which handler runs.
		if (e.getSource() == closeBtn) {
			handleCloseEvent(e);
		}
		if (e.getSource() == addBtn) {
			handleAddEvent(e);
		}
	}

}
