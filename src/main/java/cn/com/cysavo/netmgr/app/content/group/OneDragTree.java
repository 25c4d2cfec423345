/*
 * A JTree subclass that lets the user drag agent nodes between groups. The constructor registers
 * the tree as both the drag source and the drop target. A drag gesture records the pressed node in
 * the source field and starts the drag only for agent nodes. Before that, it closes an open
 * group-management split pane. The drop handler reads that field, works out the group under the
 * cursor, moves the node there and updates the agent's virtual group name. The two event paths
 * share the source field, so a drop depends on a drag started by this tree. The file round-trip
 * helpers write and read a node together with its user object, in the same order.
 */
package cn.com.cysavo.netmgr.app.content.group;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.AgentsMgrTreeModel;
import cn.com.cysavo.netmgr.app.content.tools.MyJTree;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class OneDragTree extends MyJTree implements DragGestureListener,
		DragSourceListener, DropTargetListener {
	private static final long serialVersionUID = 1L;
	private DragSource dragSource = null;// 拖动源
	private DefaultMutableTreeNode source = null;// 原节点
	/**
	 * 添加节点拖动功能 .
	 */
	public OneDragTree(TreeModel treeModel) {
		super(treeModel);
		this.getSelectionModel()
				.setSelectionMode(
						TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		// 创建链接对象
		dragSource = DragSource.getDefaultDragSource();
		// 注册拖动源
		dragSource.createDefaultDragGestureRecognizer(this, // 组件
				DnDConstants.ACTION_COPY_OR_MOVE, // 拖动操作
				this); // 拖动手势监听器
		new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this);

	}
	/**
	 * 可以拖动操作 .
	 */
	public void dragGestureRecognized(DragGestureEvent dge) {

		// Scans the content panel's children from last to first. Whichever of a JSplitPane or an
		// AgentContentUI is met first decides the outcome: a split pane triggers the message and
		// clears the panel, while an agent view ends the scan with nothing closed.
		Component[] components = AgentsMgrTreeModel.getInstance()
				.getAgentsMgrUI().getAgentsCntUiModel().getAgentsCntUi()
				.getComponents();// 拖动动作改变时，如果有GROUPMANAGE工具框，则关闭。
		for (int i = components.length - 1; i >= 0; i--) {
			if (components[i] instanceof JSplitPane) {
				JOptionPane
						.showMessageDialog(
								AgentsMgrUIFrame2.mainFrame,
										"Before you change the  Group Structure , The GroupManagePane will be close !!!");
				AgentsMgrTreeModel.getInstance().getAgentsMgrUI()
						.getAgentsCntUiModel().getAgentsCntUi().removeAll();
				break;
			} else if (components[i] instanceof AgentContentUI) {
				break;
			}
		}
		Cursor cursor = null;
		// 鼠标光标样式
		cursor = DragSource.DefaultCopyDrop;
		Point dragOrigin = dge.getDragOrigin();
		int x = (int) dragOrigin.getX();
		int y = (int) dragOrigin.getY();
		TreePath tp = getPathForLocation(x, y);
		// A press on empty space gives no path, and no drag starts.
		if (tp != null) {
			// 将被拖动节点传递给“source”
			source = (DefaultMutableTreeNode) tp.getLastPathComponent();
			// Group nodes and the root hold no AgentDelegate, so only agent leaves can be dragged
			// and source stays set to the last node pressed.
			if (source.getUserObject() instanceof AgentDelegate) {
				// 启动拖动操作
				dge.startDrag(cursor, // 光标
						new StringSelection("drag"), // 传输内容
						this); // 事件监听器
				// 拖动后刷新UI
				updateUI();
			}
		}
	}
	public void dragEnter(DragSourceDragEvent dsde) {
	}
	public void dragOver(DragSourceDragEvent dsde) {
	}

	public void dropActionChanged(DragSourceDragEvent dsde) {
	}
	public void dragDropEnd(DragSourceDropEvent dsde) {
	}

	public void dragExit(DragSourceEvent dse) {
	}

	public void dragEnter(DropTargetDragEvent dtde) {
	}

	public void dragOver(DropTargetDragEvent dtde) {
	}

	public void dropActionChanged(DropTargetDragEvent dtde) {
	}
	/**
	 * 序列化节点
	 */
	private void serializableNode(DefaultMutableTreeNode node) {

		FileOutputStream objfile;
		try {

			objfile = new FileOutputStream("DragNode.OBJ");
			ObjectOutputStream oos = new ObjectOutputStream(objfile);
			oos.writeObject(node);
			oos.writeObject(node.getUserObject());
			oos.flush();
			objfile.close();
		} catch (IOException e) {
			e.printStackTrace();

		}
	}
	/**
	 * 拖动至目标 .
	 */
	public void drop(DropTargetDropEvent dtde) {
		// 接受拖放（复制）
		dtde.acceptDrop(DnDConstants.ACTION_COPY);
		// 取出目标列表位置
		Point location = dtde.getLocation();
		int x = (int) location.getX();
		int y = (int) location.getY();
		// 取出当前被选择节点的位置

		TreePath tp = this.getPathForLocation(x, y);
		// Resolves the drop point to a group-level container. Java evaluates the condition as A ||
		// (B && C). A node whose parent is a group resolves to that group. A non-group node at
		// level 1 resolves to its parent, the root. Any other node at level 2 or 3 resolves to its
		// grandparent. A group at level 1 or the root itself stays as it is. For example, dropping
		// on an agent inside group "Lab" gives target "Lab".
		DefaultMutableTreeNode target = null;

		if (tp != null) {
			target = ((DefaultMutableTreeNode) tp.getLastPathComponent());
			if (target.getParent() instanceof GrouppedNode
					|| (target.getLevel() == 1)
					&& !(target instanceof GrouppedNode)) {
				target = (DefaultMutableTreeNode) target.getParent();
			} else if (target.getLevel() == 2 || target.getLevel() == 3) {
				target = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) target
						.getParent()).getParent();
			}
		} else {

			// Dropping below the last row gives no path, so the node goes to the root.
			target = (DefaultMutableTreeNode) this.getModel().getRoot();
		}
		DefaultTreeModel tm = (DefaultTreeModel) this.getModel();

		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) source
				.getParent();
		// 从父节点删除该节点
		parent.remove(source);
		// 插入到目标父节点
		int count = target.getChildCount();
		tm.insertNodeInto(source, target, count);
		// 刷新UI
		this.updateUI();
		// Casting the user object is valid because a drag only starts for AgentDelegate nodes.
		AgentDelegate agent = (AgentDelegate) source.getUserObject();
		 if (target instanceof GrouppedNode) {
		 agent.setVirtualGroupName(((GrouppedNode)target).getViewName());
		 }
		 else{
		 // A target that is not a group, which here means the root, maps the agent to the default
		 // group name.
		 agent.setVirtualGroupName("My Units");
		 }
		// Clearing source means a later drop without a new drag gesture has no node to move.
		source = null;//清除source
		this.clearSelection();
	}
	public void dragExit(DropTargetEvent dte) {
	}
	/**
	 * Reads back the pair written by serializableNode and reattaches the user object. Any failure,
	 * including a missing file, returns null.
	 */
	private DefaultMutableTreeNode readNode() {
		FileInputStream objfile = null;
		try {
			// 读取出
			objfile = new FileInputStream("DragNode.OBJ");
			ObjectInputStream ois = new ObjectInputStream(objfile);
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) ois
					.readObject();

			node.setUserObject(ois.readObject());
			return node;
		} catch (Exception ex) {
			return null;
		}
	}



}
