/*
 * Swing editor that lets the user view and rebuild the list of VBIData entries inside a
 * VBIDataDescriptor. show() copies the descriptor's entries into a private tree with a hidden
 * root, one group node holding the entry array, and one child node per entry. Selecting an entry
 * loads its service id into the combo box and its VBIDataChild rows into the table. Add, Remove,
 * Insert, Modify, Delete and Clear edit the tree or the table, and Apply writes the combo and
 * table back into the selected entry. changeToTree() then walks the tree to rebuild the
 * descriptor's entry array and length, so show() must have run first to set selectedNode.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.MyJTree;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.VBIDataModel;

import com.obrinia.tsdump.tables.descriptors.VBIData;
import com.obrinia.tsdump.tables.descriptors.VBIDataChild;
import com.obrinia.tsdump.tables.descriptors.VBIDataDescriptor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class VBIDataDescriptorPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener, ItemListener {

	private static final long serialVersionUID = 1L;

	private JTree jTree;

	private JButton jbInsert;

	private JButton jbModify;

	private JButton jbDelete;

	private JButton jbClear;

	private JButton jbAdd;

	private JButton jbRemove;

	private JButton jbApply;

	private JTable table;

	private JComboBox jcbDataServiceId;

	private JPanel serviceIdInfoPane;

	/**
	 * Supplies the localized strings used in the confirm dialogs of deleteVbiDataChild and
	 * clearVbiDataChild.
	 */
	private PropertySet languageSet = null;

	/**
	 * Node from the caller's tree, set by show() and read by changeToTree(); it is not one of
	 * jTree's nodes.
	 */
	private DefaultMutableTreeNode selectedNode;

	/**
	 * Passed to every VBIDataLineInfoPane dialog opened by Insert and Modify.
	 */
	private SiEditPane siEditPane;

	public VBIDataDescriptorPane(SiEditPane siEditPane) {
		this.siEditPane = siEditPane;

		languageSet = PropertySet.getInstance();
		// buildUI must run before initListener, because the listeners attach to the tree, combo,
		// table and buttons that buildUI creates.
		buildUI();
		initListener();
	}

	private void buildUI() {
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

		JPanel treePane = buildTreePane();
		add(treePane);

		JPanel centerPane = buildCenterPane();
		add(centerPane);

		setBorder(BorderFactory.createLineBorder(Color.gray));
	}

	private void initListener() {
		// The handler is looked up by its method name, so renaming handleTreeSelectionEvent means
		// changing this string too.
		jTree.addTreeSelectionListener(new EventDelegate(this, "handleTreeSelectionEvent"));

		jcbDataServiceId.addItemListener(this);

		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent event) {
				// Only events flagged as adjusting are acted on, so selections made by code do not
				// change the buttons; insertVbiDataChild enables them itself for that reason. One
				// selected row enables Modify and Delete, several rows enable Delete only, and
				// none disables both.
				if (event.getValueIsAdjusting()) {
					int[] selectedRows = table.getSelectedRows();
					int length = selectedRows.length;

					if (length > 1) {
						jbDelete.setEnabled(true);
						jbModify.setEnabled(false);
					} else if (length == 1) {
						jbDelete.setEnabled(true);
						jbModify.setEnabled(true);
					} else if (length == 0) {
						jbDelete.setEnabled(false);
						jbModify.setEnabled(false);
					}

					selectedRows = null;
				}
			}
		});

		jbAdd.addActionListener(this);
		jbRemove.addActionListener(this);
		jbInsert.addActionListener(this);
		jbModify.addActionListener(this);
		jbDelete.addActionListener(this);
		jbClear.addActionListener(this);
		jbApply.addActionListener(this);
	}

	private JPanel buildTreePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));

		//create the tree by passing in the root node of the tree
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("");
		// The root holds an empty string, which handleTreeSelectionEvent checks for and ignores;
		// the root itself is hidden.
		DefaultTreeModel treeModel = new DefaultTreeModel(root);
		jTree = new MyJTree(treeModel);

		VbiDataTreeCellRenderer renderer = new VbiDataTreeCellRenderer();
		renderer.setClosedIcon(SiEditPane.folder);
		renderer.setLeafIcon(SiEditPane.file);
		renderer.setOpenIcon(SiEditPane.folderopen);
		jTree.setCellRenderer(renderer);
		jTree.setRootVisible(false);
		JScrollPane scrollPane = new JScrollPane(jTree);
		scrollPane.setPreferredSize(new Dimension(200, 465));
		pane.add(scrollPane);

		JPanel buttonPane = new JPanel();

		jbAdd = new JButton("Add");
		jbAdd.setActionCommand("add");
		jbAdd.setEnabled(false);
		buttonPane.add(jbAdd);

		jbRemove = new JButton("Remove");
		jbRemove.setActionCommand("remove");
		jbRemove.setEnabled(false);
		buttonPane.add(jbRemove);

		pane.add(buttonPane);

		return pane;
	}

	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel vbiDataInfoPane = buildVbiDataInfoPane();
		pane.add(vbiDataInfoPane, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER));

		jbApply = new JButton("Apply");
		jbApply.setActionCommand("apply");
		jbApply.setEnabled(false);
		buttonPane.add(jbApply);

		pane.add(buttonPane, BorderLayout.SOUTH);

		return pane;
	}

	private JPanel buildVbiDataInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));

		JPanel topPane = buildTopPane();
		pane.add(topPane);

		serviceIdInfoPane = buildServiceIdInfoPane();
		pane.add(serviceIdInfoPane);

		return pane;
	}

	private JPanel buildTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlDataServiceId = new JLabel("Data service ID", SwingConstants.LEFT);
		jlDataServiceId.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDataServiceId, c);

		// The item order fixes the index mapping used by getDataServiceId and setDataServiceId:
		// index 0 to 5 stands for ids 1, 2, 4, 5, 6 and 7.
		jcbDataServiceId = new JComboBox<>();
		jcbDataServiceId.setPreferredSize(new Dimension(210, 20));
		jcbDataServiceId.addItem("0x01-EBU teletext");
		jcbDataServiceId.addItem("0x02-inverted teletext");
		jcbDataServiceId.addItem("0x04-VPS");
		jcbDataServiceId.addItem("0x05-WSS");
		jcbDataServiceId.addItem("0x06-Closed Captioning");
		jcbDataServiceId.addItem("0x07-monochrome 4:2:2 samples");
		c.gridx = 1;
		pane.add(jcbDataServiceId, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));

		return pane;
	}

	private JPanel buildServiceIdInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JScrollPane tablePane = buildTablePane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(tablePane, c);

		JPanel buttonPane = buildButtonPane();
		c.gridx = 1;
		pane.add(buttonPane, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));

		return pane;
	}

	private JScrollPane buildTablePane() {
		VBIDataModel model = new VBIDataModel();
		table = new JTable(model);
		table.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.setPreferredScrollableViewportSize(new Dimension(450, 300));
		JScrollPane scrollPane = new JScrollPane(table);

		return scrollPane;
	}

	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		Dimension d = new Dimension(75, 27);
		c.insets = new Insets(0, 0, 5, 0);

		jbInsert = new JButton("Insert");
		jbInsert.setPreferredSize(d);
		jbInsert.setActionCommand("insert");
		jbInsert.setEnabled(false);
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbInsert, c);

		jbModify = new JButton("Modify");
		jbModify.setPreferredSize(d);
		jbModify.setActionCommand("modify");
		jbModify.setEnabled(false);
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jbModify, c);

		jbDelete = new JButton("Delete");
		jbDelete.setPreferredSize(d);
		jbDelete.setActionCommand("delete");
		jbDelete.setEnabled(false);
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jbDelete, c);

		jbClear = new JButton("Clear");
		jbClear.setPreferredSize(d);
		jbClear.setActionCommand("clear");
		jbClear.setEnabled(false);
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jbClear, c);

		return pane;
	}

	/**
	 * Rebuilds the descriptor in place from the tree and returns it, or returns the Integer -2
	 * when the selected node's object is not a VBIDataDescriptor.
	 */
	@Override
	public Object changeToTree() {
		Object o = selectedNode.getUserObject();
		if (o instanceof VBIDataDescriptor) {
			VBIDataDescriptor des = (VBIDataDescriptor) o;
			Vector<VBIData> vbiDataInfos = new Vector<VBIData>();

			DefaultTreeModel treeModel = (DefaultTreeModel) jTree.getModel();
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();

			int desCount = root.getChildCount();
			int descriptorLength = 0;
			for (int i=0; i<desCount; i++) {
				DefaultMutableTreeNode vbiDataInfosNode = (DefaultMutableTreeNode) root.getChildAt(i);

				int vbiDataCount = vbiDataInfosNode.getChildCount();
				for (int j=0; j<vbiDataCount; j++) {
					DefaultMutableTreeNode vbiDataNode = (DefaultMutableTreeNode) vbiDataInfosNode.getChildAt(j);
					Object obj = vbiDataNode.getUserObject();
					if (obj instanceof VBIData) {
						VBIData vbiData = (VBIData) obj;

						// Each entry adds 2 on top of its own length. For example, two entries
						// with lengths 3 and 0 give a descriptor length of (3+2) + (0+2) = 7.
						int vbiDataLength = vbiData.getData_service_descriptor_length() + 2;
						descriptorLength += vbiDataLength;

						vbiDataInfos.addElement(vbiData);
						vbiData = null;
					}

					obj = null;
					vbiDataNode = null;
				}
				vbiDataInfosNode = null;
			}

			// The array is built fresh from the tree, so entries added or removed with Add and
			// Remove are picked up even though the group node still holds the array from show().
			VBIData[] vbiDatas = vbiDataInfos.toArray(new VBIData[vbiDataInfos.size()]);

			des.setDescriptor_length(descriptorLength);
			des.setVbiDatas(vbiDatas);

			vbiDatas = null;
			root = null;
			treeModel = null;
			vbiDataInfos = null;
			o = null;

			return des;
		}

		o = null;

		return -2;
	}

	/**
	 * The tree is cleared and refilled only for a VBIDataDescriptor; for any other node,
	 * selectedNode changes but the tree keeps its old contents.
	 */
	@Override
	public void show(TreeNode node) {
		selectedNode = (DefaultMutableTreeNode) node;
		Object o = selectedNode.getUserObject();

		if (o instanceof VBIDataDescriptor) {
			VBIDataDescriptor des = (VBIDataDescriptor) o;
			removeAllNode();
			fillTreeNode(des);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();

		if (jbAdd == o) {
			addVbiData();
		} else if (jbRemove == o) {
			removeVbiData();
		} else if (jbInsert == o) {
			insertVbiDataChild();
		} else if (jbModify == o) {
			modifyVbiDataChild();
		} else if (jbDelete == o) {
			deleteVbiDataChild();
		} else if (jbClear == o) {
			clearVbiDataChild();
		} else if (jbApply == o) {
			applyVbiDataInfo();
		}
	}

	/**
	 * When the group node is selected, the form is reset and only Add is enabled. When an entry is
	 * selected, its data is shown and Remove, Insert, Clear and Apply are enabled; Modify and
	 * Delete are left to the table selection.
	 */
	public void handleTreeSelectionEvent(TreeSelectionEvent e) {
		Object o = e.getSource();

		if (jTree == o) {
			Object obj = e.getPath().getLastPathComponent();
			if (obj instanceof DefaultMutableTreeNode) {
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) obj;
				Object selectedObj = selectedNode.getUserObject();

				if (!"".equals(selectedObj)) {
					if (selectedObj instanceof VBIData[]) {
						setInitValue4VbiDatas();

						jbAdd.setEnabled(true);
						jbRemove.setEnabled(false);
					} else if (selectedObj instanceof VBIData) {
						VBIData vbiDataInfo = (VBIData) selectedObj;
						displayVbiDataInfo(vbiDataInfo);
						jbAdd.setEnabled(false);
						jbRemove.setEnabled(true);
						jbInsert.setEnabled(true);
						jbClear.setEnabled(true);
						jbApply.setEnabled(true);

						vbiDataInfo = null;
					}
				}

				selectedObj = null;
				selectedNode = null;
			}

			obj = null;
		}

	}

	@Override
	public void itemStateChanged(ItemEvent arg0) {
		Object o = arg0.getSource();
		int state = arg0.getStateChange();

		if (state == ItemEvent.SELECTED) {
			if (jcbDataServiceId == o) {
			}
		}
	}

	/**
	 * removeAllChildren does not notify the tree model, so the tree is refreshed by hand
	 * afterwards.
	 */
	private void removeAllNode() {
		DefaultTreeModel treeModel = (DefaultTreeModel) jTree.getModel();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
		root.removeAllChildren();

		updateTreeUi();

		root = null;
		treeModel = null;
	}

	/**
	 * Builds the single group node, skipping null array slots, then attaches it to the root.
	 * Because root.add sends no model event, updateTreeUi refreshes the view.
	 */
	private void fillTreeNode(VBIDataDescriptor des) {
		DefaultTreeModel treeModel = (DefaultTreeModel) jTree.getModel();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();

		VBIData[] vbiDataInfos = des.getVbiDatas();
		DefaultMutableTreeNode vbiDataInfosNode = new DefaultMutableTreeNode(vbiDataInfos);
		for (VBIData vbiDataInfo : vbiDataInfos) {
			if (vbiDataInfo != null) {
				DefaultMutableTreeNode vbiDataInfoNode = new DefaultMutableTreeNode(vbiDataInfo);
				treeModel.insertNodeInto(vbiDataInfoNode, vbiDataInfosNode, vbiDataInfosNode.getChildCount());
				vbiDataInfoNode = null;
				vbiDataInfo = null;
			}
		}
		vbiDataInfos = null;
		root.add(vbiDataInfosNode);

		int childCount = vbiDataInfosNode.getChildCount();
		TreePath path = null;

		// The view scrolls to the last entry, or to the group node itself when there are no
		// entries.
		if (childCount > 0) {
			path = new TreePath(treeModel.getPathToRoot(vbiDataInfosNode.getChildAt(childCount - 1)));
		} else {
			path = new TreePath(treeModel.getPathToRoot(vbiDataInfosNode));
		}

		jTree.scrollPathToVisible(path);

		path = null;
		updateTreeUi();
		vbiDataInfosNode = null;
		root = null;
		treeModel = null;
	}

	/**
	 * For ids 1, 2, 4, 5, 6 and 7, the table is refilled from the entry's children and shown. Any
	 * other id hides the table pane. For example, id 3 leaves the combo unchanged and hides the
	 * table.
	 */
	private void displayVbiDataInfo(VBIData vbiDataInfo) {
		int dataServiceId = vbiDataInfo.getData_service_id();
		VBIDataChild[] vbiDataChildren = vbiDataInfo.getVbiDataChildren();

		setDataServiceId(dataServiceId);

		switch (dataServiceId) {
		case 0x01:
		case 0x02:
		case 0x04:
		case 0x05:
		case 0x06:
		case 0x07:
			VBIDataModel tableModel = (VBIDataModel) table.getModel();
			tableModel.clear();
			tableModel.fillTableModel(vbiDataChildren);
			tableModel = null;

			serviceIdInfoPane.setVisible(true);
			break;
		default:
			serviceIdInfoPane.setVisible(false);
			break;
		}

		vbiDataChildren = null;
	}

	/**
	 * Reverses the combo mapping; for example, index 3 gives 5. An index outside 0 to 5, including
	 * -1 for no selection, gives 1.
	 */
	private int getDataServiceId() {
		int index = jcbDataServiceId.getSelectedIndex();

		if (index == 0) {
			return 1;
		} else if (index == 1) {
			return 2;
		} else if (index == 2) {
			return 4;
		} else if (index == 3) {
			return 5;
		} else if (index == 4) {
			return 6;
		} else if (index == 5) {
			return 7;
		}

		return 1;
	}

	private void setDataServiceId(int dataServiceId) {
		// Ids outside the byte range 0 to 255 are treated as 1, so the combo shows the first item.
		// Unlisted ids such as 3 leave the combo unchanged.
		if (dataServiceId < 0 || dataServiceId > 255) {
			dataServiceId = 1;
		}

		switch (dataServiceId) {
		case 0x01:
			jcbDataServiceId.setSelectedIndex(0);
			break;
		case 0x02:
			jcbDataServiceId.setSelectedIndex(1);
			break;
		case 0x04:
			jcbDataServiceId.setSelectedIndex(2);
			break;
		case 0x05:
			jcbDataServiceId.setSelectedIndex(3);
			break;
		case 0x06:
			jcbDataServiceId.setSelectedIndex(4);
			break;
		case 0x07:
			jcbDataServiceId.setSelectedIndex(5);
			break;
		}
	}

	/**
	 * On the event dispatch thread the tree's UI is rebuilt at once. From any other thread the
	 * method reschedules itself with invokeLater, so the rebuild always happens on that thread.
	 */
	private void updateTreeUi() {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				jTree.updateUI();
			} else {
				Runnable run = new Runnable() {
					@Override
					public void run() {
						updateTreeUi();
					}
				};

				SwingUtilities.invokeLater(run);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets the form when the group node is selected: first combo item, empty table, and all
	 * table buttons disabled.
	 */
	private void setInitValue4VbiDatas() {
		jcbDataServiceId.setSelectedIndex(0);

		VBIDataModel tableModel = (VBIDataModel) table.getModel();
		tableModel.clear();

		jbInsert.setEnabled(false);
		jbModify.setEnabled(false);
		jbDelete.setEnabled(false);
		jbClear.setEnabled(false);
		jbApply.setEnabled(false);
	}

	/**
	 * The row must be between 0 and rowCount-1; JTable rejects any other index with an
	 * IllegalArgumentException.
	 */
	private void setTableRowSelection(int row) {
		table.setRowSelectionInterval(row, row);
	}

	/**
	 * Works only when the selected node is below the root (level 1 or deeper). The new entry
	 * starts with id 0x01. Selecting the new node triggers handleTreeSelectionEvent, which loads
	 * it into the form.
	 */
	private void addVbiData() {
		Object o = jTree.getLastSelectedPathComponent();
		if (o instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) o;

			int level = selectedNode.getLevel();

			if (level < 1) {
				return;
			}

			VBIData vbiData = new VBIData();
			vbiData.setData_service_id(0x01);

			DefaultMutableTreeNode node = new DefaultMutableTreeNode(vbiData);
			DefaultTreeModel treeModel = (DefaultTreeModel) jTree.getModel();
			treeModel.insertNodeInto(node, selectedNode, selectedNode.getChildCount());

			setPathSelected(node.getPath());

			treeModel = null;
			node = null;
			vbiData = null;
			selectedNode = null;
		}

		o = null;
	}

	/**
	 * Works only on entry nodes at level 2 or deeper. The preorder-previous node is found before
	 * removal, while it is still reachable. For the first entry this is the group node, and
	 * selecting it resets the form.
	 */
	private void removeVbiData() {
		Object o = jTree.getLastSelectedPathComponent();
		if (o instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) o;

			int level = selectedNode.getLevel();

			if (level < 2) {
				return;
			}

			TreePath path = new TreePath(selectedNode.getPreviousNode().getPath());
			DefaultTreeModel treeModel = (DefaultTreeModel) jTree.getModel();
			treeModel.removeNodeFromParent(selectedNode);
			jTree.setSelectionPath(path);

			treeModel = null;
			path = null;
			selectedNode = null;
		}

		o = null;
	}

	private void insertVbiDataChild() {
		VBIDataLineInfoPane vbiDataLineInfoPane = new VBIDataLineInfoPane(siEditPane, VBIDataLineInfoPane.ADD_VBI_LINE_INFO);
		vbiDataLineInfoPane.setVisible();

		// The dialog's button status and type are read right after setVisible returns. The row is
		// added only when OK was pressed in add mode.
		if ((vbiDataLineInfoPane.getButtonStatus() == VBIDataLineInfoPane.OK_BUTTON_IS_PRESS) && (vbiDataLineInfoPane.getUiType() == VBIDataLineInfoPane.ADD_VBI_LINE_INFO)) {
			VBIDataChild newVBIDataChild = vbiDataLineInfoPane.getNewVBIDataChild();

			VBIDataModel tableModel = (VBIDataModel) table.getModel();
			tableModel.addVbiDataChild(newVBIDataChild);
			// The new row is appended last and selected.
			setTableRowSelection(tableModel.getRowCount() - 1);

			jbDelete.setEnabled(true);
			jbModify.setEnabled(true);

			tableModel = null;
			newVBIDataChild = null;
		}
	}

	private void modifyVbiDataChild() {
		// getSelectedRow gives the lowest selected index, so with several rows selected only the
		// first is edited.
		int selectedRow = table.getSelectedRow();

		if (selectedRow < 0) {
			return;
		}

		VBIDataLineInfoPane vbiDataLineInfoPane = new VBIDataLineInfoPane(siEditPane, VBIDataLineInfoPane.ALTER_VBI_LINE_INFO);

		VBIDataModel tableModel = (VBIDataModel) table.getModel();
		VBIDataChild vbiDataChild = tableModel.getVbiDataChild(selectedRow);

		vbiDataLineInfoPane.clear();
		vbiDataLineInfoPane.setSelectedVBIDataLineInfo(vbiDataChild);

		vbiDataLineInfoPane.setVisible();

		if ((vbiDataLineInfoPane.getButtonStatus() == VBIDataLineInfoPane.OK_BUTTON_IS_PRESS) && (vbiDataLineInfoPane.getUiType() == VBIDataLineInfoPane.ALTER_VBI_LINE_INFO)) {
			// The same VBIDataChild object handed to the dialog is written back into its row.
			tableModel.updateRow(selectedRow, vbiDataChild);
			setTableRowSelection(selectedRow);

			vbiDataChild = null;
			tableModel = null;
		}
	}

	private void deleteVbiDataChild() {
		int[] selectedRows = table.getSelectedRows();
		int length = selectedRows.length;

		if (length <= 0) {
			return;
		}

		int returnVal = 0;
		if (length == 1) {
			returnVal = MyOptionPane.showConfirmDialog(this,
					languageSet.getLanProperty("Are you sure to delete the") + " " + length + " " + languageSet.getLanProperty("item") + "?",
					languageSet.getLanProperty("Question"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		} else if (length > 1) {
			returnVal = MyOptionPane.showConfirmDialog(this,
					languageSet.getLanProperty("Are you sure to delete the") + " " + length + " " + languageSet.getLanProperty("items") + "?",
					languageSet.getLanProperty("Question"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		}

		if (returnVal == JOptionPane.YES_OPTION) {
			VBIDataModel tableModel = (VBIDataModel) table.getModel();

			// Rows are removed from the highest index down, so lower indices stay valid. For
			// example, with rows 1 and 3 selected in a 5-row table, removing 3 leaves 4 rows and
			// row 3 is selected; removing 1 then leaves 3 rows and row 1 is selected.
			for (int i=length-1; i>-1; i--) {
				tableModel.removeRow(selectedRows[i]);

				if (selectedRows[i] <= tableModel.getRowCount() - 1) {
					setTableRowSelection(selectedRows[i]);
				} else {
					// When the removed row was the last one, the row above it is selected. When
					// the table becomes empty, nothing is selected, which avoids an invalid index.
					if (selectedRows[i] != 0) {
						setTableRowSelection(selectedRows[i] - 1);
					}
				}

				tableModel.getRowCount();
			}

			tableModel = null;
		}

		selectedRows = null;
	}

	/**
	 * Only the table is emptied; the selected VBIData keeps its children until Apply is pressed.
	 */
	private void clearVbiDataChild() {
		int returnVal = MyOptionPane.showConfirmDialog(this, "Are you sure to clear",
				languageSet.getLanProperty("Question"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

		if (returnVal == JOptionPane.YES_OPTION) {
			VBIDataModel tableModel = (VBIDataModel) table.getModel();
			tableModel.clear();

			tableModel = null;
		}
	}

	/**
	 * Changes the in-memory VBIData only; the descriptor length is recomputed later by
	 * changeToTree.
	 */
	private void applyVbiDataInfo() {
		Object o = jTree.getLastSelectedPathComponent();
		if (o instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) o;

			int dataServiceId = getDataServiceId();
			Object selectedObj = selectedNode.getUserObject();

			if (selectedObj instanceof VBIData) {
				VBIData vbiData = (VBIData) selectedObj;

				vbiData.setData_service_id(dataServiceId);

				switch (dataServiceId) {
				case 0x01:
				case 0x02:
				case 0x04:
				case 0x05:
				case 0x06:
				case 0x07:
					VBIDataModel tableModel = (VBIDataModel) table.getModel();
					VBIDataChild[] vbiDataChildren = tableModel.getVbiDataChildren();
					// The entry's length is set to the number of table rows; for example, three
					// rows give 3.
					int dataServiceDescriptorLength = vbiDataChildren.length;
					vbiData.setData_service_descriptor_length(dataServiceDescriptorLength);
					vbiData.setVbiDataChildren(vbiDataChildren);
					break;
				default:
					vbiData.setData_service_descriptor_length(0);
					break;
				}

				DefaultTreeModel treeModel = (DefaultTreeModel) jTree.getModel();
				// nodeChanged repaints the entry's label, so a changed service id appears in the
				// tree at once.
				treeModel.nodeChanged(selectedNode);

				MyOptionPane.showMessageDialog(this, "Success!");

				treeModel = null;
				vbiData = null;
			}

			selectedObj = null;
			selectedNode = null;
		}

		o = null;
	}

	private void setPathSelected(TreeNode[] path) {
		jTree.setSelectionPath(new TreePath(path));
	}

	/**
	 * Labels entry nodes with their service id in decimal, for example "Data service ID 6", and
	 * the group node with "VBI Data"; other nodes keep the default text.
	 */
	class VbiDataTreeCellRenderer extends DefaultTreeCellRenderer {
		private static final long serialVersionUID = 1L;

		public VbiDataTreeCellRenderer() {

		}

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

			Object o = ((DefaultMutableTreeNode) value).getUserObject();

			if (o instanceof VBIData) {
				VBIData vbiData = (VBIData) o;
				int dataServiceId = vbiData.getData_service_id();

				StringBuffer sb = new StringBuffer();
				sb.append("Data service ID ");
				sb.append(dataServiceId);

				setText(sb.toString());

				sb = null;
			} else if (o instanceof VBIData[]) {
				StringBuffer sb = new StringBuffer();
				sb.append("VBI Data");

				setText(sb.toString());

				sb = null;
			}

			return this;
		}
	}

}
