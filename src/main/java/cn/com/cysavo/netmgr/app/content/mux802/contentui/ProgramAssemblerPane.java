/*
 * Modal dialog that lets the user pick an audio or video stream from a program's PMT and pass it
 * to the owning CompoundProgramPane's bean. The left tree shares its model with the mux info
 * pane's TS input tree. Choosing a program there looks up its PmtAnalysis in that channel's SI
 * model and loads the middle view tree. Choosing a stream in the view tree fills the right table
 * and stores the stream in the pmt field, and Add hands that field on. Both tree listeners reset
 * pmt whenever the view changes, so Add never sends a stream left over from a previously chosen
 * program.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MyTableCellRenderer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.NodeObjectTableModel;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.TreeViewCellRenderer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.ViewTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.mux802.tsdump.Mux802AgentChannelModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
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
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class ProgramAssemblerPane extends JDialog {

	private static final long serialVersionUID = 4313450331238010305L;
	private JButton closeBtn;
	private JButton addBtn;
	private JTree inputTree;
	private JTree tree;
	private TsInTreeModel treeModel;
	private NodeObjectTableModel tableModel;
	private ViewTreeModel viewTreeModel;
	private SIModel siIn;
	private CompoundProgramPane pane = null;
	private PropertySet languageSet = null;
	private Pmt pmt = null;

	/**
	 * @param owner
	 * @param pane
	 */
	public ProgramAssemblerPane(JFrame owner, CompoundProgramPane pane) {
		super(owner);
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// initModel must run before createGUIAndShow, because the input tree is built on
		// treeModel.
		initModel();
		createGUIAndShow();
		// Takes effect only when the dialog is packed, as main does; nothing else here sizes the
		// dialog.
		setPreferredSize(new Dimension(500, 500));
	}

	public void initModel() {
		// The local pane shadows the field; the chain reaches the mux info pane through the
		// CompoundProgramPane's bean and producer, and the cast requires that UI to be a
		// Mux802MuxInfoPane.
		Mux802MuxInfoPane pane = (Mux802MuxInfoPane) this.pane.getBean().getProducer().getMuxInfoBean().getUi();
		treeModel = (TsInTreeModel) pane.getTsInTree().getModel();
	}

	/**
	 * Offsets the dialog's corner by a quarter of the owner pane's size, e.g. a pane at (100, 100)
	 * sized 800x600 gives (300, 250).
	 */
	private void setLocation() {
		Point p = this.pane.getLocation();
		this.setLocation(p.x + this.pane.getWidth() / 4, p.y + this.pane.getHeight() / 4);
	}

	/**
	 * Sets layout, title and modality but does not show the dialog; callers must pack it and call
	 * setVisible, which blocks because the dialog is modal.
	 */
	private void createGUIAndShow() {
		setLocation();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(createCenterPane(), BorderLayout.CENTER);
		getContentPane().add(createBottomButtonPane(), BorderLayout.SOUTH);

		this.setTitle(languageSet.getLanProperty("PMTs Content"));
		this.setModal(true);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	/**
	 * Creat input tree and program info view tree
	 * 
	 * @return
	 */
	private JPanel createInsideCenterPane() {
		JPanel centerPane = new JPanel();
		inputTree = new JTree(treeModel);
		inputTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				Object obj = e.getPath().getLastPathComponent();
				if (obj instanceof DefaultMutableTreeNode) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) obj;
					if (node.getUserObject() instanceof ProgramListBean) {
						ProgramListBean bean = (ProgramListBean) node.getUserObject();
						StringBuffer sb = new StringBuffer();
						// The lookup key is the channel and the old program number joined by '&',
						// e.g. channel 2 and program 101 give "2&101".
						sb.append(String.valueOf(bean.getChannel())).append("&");
						sb.append(String.valueOf(bean.getOld_programNumber()));

						Mux802AgentChannelModel tab = (Mux802AgentChannelModel) pane.getBean().getProducer()
								.getChannelModel();
						// siIn is overwritten on every program selection, so it follows the
						// channel of the last chosen program.
						siIn = tab.getSiIn(bean.getChannel());
						PmtAnalysis pmtana = siIn.getPmtByOldPrgmID(sb.toString());
						if (pmtana != null) {
							viewTreeModel.load(createPmtAnalysisNode(pmtana));
							// Expands the first row so the streams show at once, since the root
							// itself is hidden.
							tree.expandRow(0);
							// No stream of the newly loaded program is selected yet, so the table
							// and pmt are reset.
							tableModel.clear();
							pmt = null;
						} else {
							clearTreeView();
						}
					} else {
						// Selecting a node that is not a program clears the view only when the
						// view still has entries.
						if (!viewTreeModel.getRootNode().isLeaf()) {
							clearTreeView();
						}
					}
				}
			}
		});
		inputTree.setCellRenderer(new ProgramTreeCellRenderer());
		inputTree.setSelectionModel(new ProgramTreeSelectionModel());
		JScrollPane sp = new JScrollPane(inputTree);
		sp.setPreferredSize(new Dimension(200, 400));
		sp.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Input")));

		centerPane.setLayout(new BorderLayout());
		centerPane.add(sp, BorderLayout.WEST);
		centerPane.add(createInsideProgramViewPane(), BorderLayout.CENTER);
		return centerPane;
	}

	/**
	 * Creat program info view tree and edit table
	 * 
	 * @return
	 */
	private JSplitPane createInsideProgramViewPane() {
		JSplitPane pane = new JSplitPane();
		pane.setBorder(BorderFactory.createTitledBorder("PMT"));
		// The divider sits 100 pixels from the left, giving the view tree a narrow column beside
		// the table.
		pane.setDividerLocation(100);
		pane.add(createViewTree(), "left");
		pane.add(createEditTable(), "right");
		return pane;
	}

	private JPanel createCenterPane() {
		JPanel centerPane = new JPanel();
		centerPane.setBorder(BorderFactory.createEtchedBorder());
		centerPane.setLayout(new BorderLayout());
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
		// The handler is given this dialog and the name handleAddEvent, so that public method must
		// keep its name.
		addBtn.addActionListener(new EventHandler(this, "handleAddEvent"));
		pane.add(addBtn);
		return pane;
	}

	private JScrollPane createEditTable() {
		tableModel = new NodeObjectTableModel();
		JTable table = new JTable(tableModel);
		// Column 1 holds the value element of each addRowData row, which can be a Descriptor
		// object, so it gets its own renderer.
		table.getColumnModel().getColumn(1).setCellRenderer(new MyTableCellRenderer());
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
					Object userObject = ((DefaultMutableTreeNode) o).getUserObject();
					// Only Pmt nodes make a stream selectable; any other node clears the table and
					// pmt, so Add will warn.
					if (userObject instanceof Pmt) {
						pmt = (Pmt) userObject;
						tableModel.refreshData(translatePmt(pmt));
					} else {
						tableModel.clear();
						pmt = null;
					}
				}
			}
		});
		tree.setRootVisible(false);
		JScrollPane sp = new JScrollPane(tree);
		sp.setPreferredSize(new Dimension(150, 300));
		return sp;
	}

	/**
	 * Builds table rows: three fixed stream fields, then one row for each of the first
	 * getDescriptor_scalar() descriptors, each named after the descriptor's class.
	 */
	private Vector translatePmt(Pmt pmt) {
		Vector data = new Vector();
		data.addElement(addRowData("stream_type", pmt.getStream_type()));
		data.addElement(addRowData("elementary_PID", pmt.getElementary_PID()));
		data.addElement(addRowData("ES_info_length", pmt.getES_info_length()));
		for (int i = 0; i < pmt.getDescriptor_scalar(); i++) {
			Descriptor des = pmt.getEs_informations()[i];
			data.addElement(addRowData(des.getClass().getSimpleName(), des));
		}
		return data;
	}

	/**
	 * Each row is a two-element Vector: index 0 holds the field name and index 1 holds the value
	 * shown in the rendered column.
	 */
	private Vector addRowData(String syntax, Object value) {
		Vector rowData = new Vector();
		rowData.add(0, syntax);
		rowData.add(1, value);
		return rowData;
	}

	private JPanel createBottomButtonPane() {
		JPanel buttonPane = new JPanel();
		closeBtn = new JButton(languageSet.getLanProperty("Close"));
		closeBtn.addActionListener(new EventHandler(this, "handleCloseEvent"));
		buttonPane.add(closeBtn);
		return buttonPane;
	}

	/**
	 * Roots the tree at the PmtAnalysis and adds a child only for streams of type 0x01 to 0x04,
	 * the MPEG-1 and MPEG-2 video and audio types of ISO/IEC 13818-1. Every Pmt, kept or not, is
	 * first stamped with the analysis's channel and PCR PID, so a stream later passed to
	 * addAudioVideo carries both. With no PMT array, the root is returned with no children.
	 */
	private DefaultMutableTreeNode createPmtAnalysisNode(PmtAnalysis pmtana) {
		DefaultMutableTreeNode pmtRoot = new DefaultMutableTreeNode(pmtana);
		int channel = pmtana.getChannel();
		int pcrPid = pmtana.getPcr_pid();
		if (pmtana.getPmts() != null) {
			for (int j = 0; j < pmtana.getPmts().length; j++) {
				Pmt pmt = pmtana.getPmts()[j];
				pmt.setChannel(channel);
				pmt.setPcrPid(pcrPid);
				int sreamType = pmt.getStream_type();
				if (sreamType >= 0x01 && sreamType <= 0x04) {
					pmtRoot.add(new DefaultMutableTreeNode(pmt));
				}
			}
			return pmtRoot;
		}
		return pmtRoot;
	}

	public void handleCloseEvent(ActionEvent e) {
		dispose();
	}

	/**
	 * Warns instead of adding when no stream is selected; the dialog stays open in both cases, so
	 * several streams can be added in one session.
	 */
	public void handleAddEvent(ActionEvent e) {
		if (pmt == null) {
			JOptionPane.showMessageDialog(null, languageSet.getLanProperty("Please select a video or an audio"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else {
			this.pane.getBean().addAudioVideo(pmt);
		}
	}

	/**
	 * Main start entry
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		ProgramAssemblerPane pane = new ProgramAssemblerPane(null, null);
		// pack applies the 500x500 preferred size set in the constructor.
		pane.pack();
		pane.setVisible(true);
	}

	/**
	 * Any value set here is replaced by the next program selection in the input tree.
	 */
	public void setSiIn(SIModel siIn) {
		this.siIn = siIn;
	}
}
