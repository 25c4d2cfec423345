/*
 * Modal dialog that lets the user move devices into or out of the group selected in the tree. A
 * list backed by DeviceGroupListModel shows the agents and is drawn by GroupAgentListCellRenderer.
 * One GroupListListener receives the list's mouse events and the Change, Ok and Cancel button
 * commands. The dialog and its model hold references to each other, so the model can call update
 * to repaint the list and updateTree to refresh the tree after an apply. Callers set the tree
 * model and node before calling setAgents, then show the dialog with setVisible().
 */
package cn.com.cysavo.netmgr.app.content.group;

import cn.com.cysavo.netmgr.app.AgentsMgrTreeModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("rawtypes")
public class DeviceGroupEditInfoPane extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Owner frame, kept so setVisible() can pass it to ViewOfFinal.getCenterOf when the dialog is
	 * shown.
	 */
	private JFrame jframe;

	private JButton jbAdd;
	private JButton jbOk;
	private JButton jbCancel;

	/**
	 * Single listener shared by the list and all three buttons; each button reaches it with its
	 * own action command string.
	 */
	private GroupListListener groupListener;

	private DeviceGroupListModel listModel = new DeviceGroupListModel();
	private GroupAgentListCellRenderer cellRenderer = new GroupAgentListCellRenderer();

	/**
	 * Stays null until setTreeModel is called, and updateTree dereferences it, so it must be set
	 * before any apply.
	 */
	private AgentsMgrTreeModel treeModel = null;

	private JList list;

	private PropertySet languageSet = null;

	public DeviceGroupEditInfoPane(JFrame jframe, String title) {
		super(jframe, title);
		languageSet = PropertySet.getInstance();
		this.jframe = jframe;
		this.setModalityType(DEFAULT_MODALITY_TYPE);
		// The listener has to exist before buildUI attaches it to the list and buttons, and
		// languageSet is loaded first because buildUI reads every label's text from it.
		initListener();
		initData();
		buildUI();
		this.setModal(true);
	}

	public void setTreeModel(AgentsMgrTreeModel treeModel) {
		this.treeModel = treeModel;
	}

	public void setAgents(Vector<AgentDelegate> agents) {
		listModel.setAgentList(agents);
	}

	/**
	 * Must run before setAgents, because the model only fills the list when it already holds a
	 * GrouppedNode; the renderer is given the same node.
	 */
	public void setNode(DefaultMutableTreeNode node) {
		cellRenderer.setNode(node);
		listModel.setNode(node);
	}

	/**
	 * 初始化
	 */
	private void initData() {
		// Gives the model its back-reference to this dialog, which it needs for update and
		// updateTree.
		listModel.setUI(this);

	}

	private void initListener() {
		groupListener = new GroupListListener(this);
		groupListener.setListModel(listModel);
	}

	private void buildUI() {
		/** 使用格式布局 */
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 0, 5, 0);
		/** 布局类型 */
		this.setLayout(new GridBagLayout());
		/**
		 * 列表框
		 */
		c.gridx = 0;
		// The list spans two rows in column 0 so the button panel and the legend can stack beside
		// it in column 3.
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 2;
		c.anchor = GridBagConstraints.BASELINE_LEADING;
		JPanel contentPane = buildContentPane();
		contentPane.setPreferredSize(new Dimension(170, 240));
		add(contentPane, c);
		/**
		 * 按钮面板
		 */
		c.gridx = 3;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.BASELINE_LEADING;
		JPanel buttonPane = buildButtonPane();
		buttonPane.setPreferredSize(new Dimension(150, 120));
		add(buttonPane, c);
		/**
		 * 列表图标解释框
		 */
		c.gridx = 3;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.BASELINE_LEADING;
		JPanel notes = buildNotesPane();
		notes.setPreferredSize(new Dimension(150, 70));
		add(notes, c);
	}

	private JPanel buildNotesPane() {
		JPanel pane = new JPanel();
		/**
		 * 设置布局
		 */
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		pane.setLayout(new GridBagLayout());
		/**
		 * 绿点
		 */
		c.gridx = 0;
		c.gridy = 0;
		// A non-editable coloured field serves as a swatch: green sits beside the current-group
		// label, yellow beside the other-group label.
		JTextField jtf = new JTextField();
		jtf.setEditable(false);
		jtf.setPreferredSize(new Dimension(30, 15));
		jtf.setBackground(Color.GREEN);
		pane.add(jtf, c);
		/**
		 * 当前组名字
		 */
		c.gridx = 1;
		c.gridy = 0;
		JLabel jl = new JLabel(languageSet.getLanProperty("Current Group"));
		jl.setPreferredSize(new Dimension(90, 25));
		pane.add(jl, c);
		/**
		 * 黄点
		 */
		c.gridx = 0;
		c.gridy = 1;
		JTextField jtf1 = new JTextField();
		jtf1.setEditable(false);
		jtf1.setPreferredSize(new Dimension(30, 15));
		jtf1.setBackground(Color.YELLOW);
		pane.add(jtf1, c);
		/**
		 * 其他的名字
		 */
		c.gridx = 1;
		c.gridy = 1;
		JLabel jl1 = new JLabel(languageSet.getLanProperty("Other Group"));
		jl1.setPreferredSize(new Dimension(90, 25));
		pane.add(jl1, c);

		return pane;
	}

	private JPanel buildContentPane() {
		JPanel pane = new JPanel();

		list = new JList();
		list.setCellRenderer(cellRenderer);
		list.setModel(listModel);
		// Only one agent can be selected at a time, and clicks on the list go to the shared
		// listener.
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addMouseListener(groupListener);

		JScrollPane jsp = new JScrollPane(list);
		jsp.setPreferredSize(new Dimension(160, 220));
		pane.add(jsp);

		return pane;
	}

	/**
	 * 按钮面板
	 */
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 0, 0, 0);
		/** 布局类型 */
		pane.setLayout(new GridBagLayout());
		/** add to按钮 */
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.BASELINE_LEADING;
		jbAdd = new JButton(languageSet.getLanProperty("Change"));
		jbAdd.setPreferredSize(new Dimension(80, 25));
		// These strings are what the listener receives: Change sends add device, Ok sends apply
		// device and Cancel sends Cancel.
		jbAdd.setActionCommand("add device");
		jbAdd.addActionListener(groupListener);
		pane.add(jbAdd, c);
		/** Ok button */
		c.gridy = 1;
		c.anchor = GridBagConstraints.BASELINE_LEADING;
		jbOk = new JButton(languageSet.getLanProperty("Ok"));
		jbOk.setPreferredSize(new Dimension(80, 25));
		jbOk.setActionCommand("apply device");
		jbOk.addActionListener(groupListener);
		pane.add(jbOk, c);
		/** cancel */
		c.gridy = 2;
		c.anchor = GridBagConstraints.BASELINE_LEADING;
		jbCancel = new JButton(languageSet.getLanProperty("Cancel"));
		jbCancel.setPreferredSize(new Dimension(80, 25));
		jbCancel.setActionCommand("Cancel");
		jbCancel.addActionListener(groupListener);
		pane.add(jbCancel, c);

		return pane;
	}

	public JList getList() {
		return list;
	}

	public void setList(JList list) {
		this.list = list;
	}

	public void setVisible() {
		ViewOfFinal.getCenterOf(jframe);
		this.setLocation(this.getX() - 200, this.getY() - 200);
		/** 居中显示 */
		this.setLocationRelativeTo(null);
		/** 设置推出操作 */
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setSize(350, 320);
		/** 允许调整大小 */
		this.setResizable(true);
		this.setVisible(true);
		this.pack();
	}

	public DeviceGroupListModel getListModel() {
		return listModel;
	}

	public void setListModel(DeviceGroupListModel listModel) {
		this.listModel = listModel;
	}

	public void update() {
		// invokeLater moves the repaint onto the Swing event thread, so the model may call this
		// from any thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				list.updateUI();
			}

		});

	}

	/**
	 * Called by the model when changes are applied; it regroups the tree model and then repaints
	 * the tree.
	 */
	public void updateTree() {
		treeModel.updataGroups();
		treeModel.updateTreeUI();
	}

	public static void main(String[] args) {
		// Standalone launch with no tree model, node or agents, so the list comes up empty.
		DeviceGroupEditInfoPane d = new DeviceGroupEditInfoPane(new JFrame(),
				"test");
		d.setVisible();
	}

}
