/*
 * Opens an edit popup when a program node in the output tree is right-clicked. mouseClicked
 * records the pointer position and the node under it. When that node sits at path depth 3, has
 * children and button 3 was used, it queues work that selects the path, passes the node and its
 * Mux802ProgramListBean to the EditMenuItemListener, and shows a one-item menu whose "Edit"
 * command goes to that listener. setEditMenuItemListener must be called before such a click; other
 * mouse events are ignored.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.mux802.content.Mux802ProgramListBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * <p>Title: 右边树中的鼠标反应</p>
 * 
 * <p>Description: 
 * 右键点击输出树中的节目节点时，弹出编辑子菜单。
 * </p>
 */
public class OutTreeMouseListener implements MouseListener {
	// 鼠标的位置
	private int x;
	/**
	 * The position is kept in fields rather than locals because the queued Runnable reads x and y
	 * when it runs.
	 */
	private int y;
	// 语言对象
	private PropertySet languageSet = null;
	private Mux802MuxInfoPane pane = null;
	// 和树的子菜单点击项相关联
	private EditMenuItemListener editMenuItemListener = null;
	// 输出树的控件
	private JTree outTree = null;
	// 选中的子节目的节点，即右键选中的那个节点
	private DefaultMutableTreeNode selectedNode=null;

	public OutTreeMouseListener(Mux802MuxInfoPane pane) {
		this.pane = pane;
		this.outTree = pane.getTsOutTree();
		this.languageSet = PropertySet.getInstance();
	}

	public void mouseClicked(MouseEvent e) {
		x = e.getX();
		y = e.getY();
		Object source = e.getSource();
		if (source instanceof JTree) 
		{
			// This returns null when no row is under the pointer, so clicks on empty tree space do
			// nothing.
			TreePath outTreePath = outTree.getPathForLocation(x, y);
			if (outTreePath != null) 
			{
				// This is a field so the queued Runnable can read it; a later click replaces it.
				selectedNode = (DefaultMutableTreeNode) outTreePath
						.getLastPathComponent();
				// 确保只有落在子节目上时，只有右点击时，才会弹出editPane,且在鼠标点处显示
				if (outTreePath.getPathCount() == 3
						&& selectedNode.getChildCount() > 0
						&& e.getButton() == MouseEvent.BUTTON3) 
				{				
					// Queues the popup work on the Swing event thread, to run after the current
					// click has been handled.
					SwingUtilities.invokeLater(new Runnable() 
					{
						public void run() 
						{
							
							// 获取鼠标处的节点路径
							TreePath treePath = outTree.getPathForLocation(
									x, y);
							// 如果鼠标处有节点，设置选中的节点
							if (treePath != null) {
								outTree.getSelectionModel().setSelectionPath(
										treePath);
							}
							// Node user objects at this depth must be Mux802ProgramListBean, or
							// the cast in getOutSelectedProgramInfo throws ClassCastException.
							Mux802ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
							// 设置editMenuItemListener的selectedProgramInfo
							editMenuItemListener
									.setSelectedNode(selectedNode);
							editMenuItemListener
									.setSelectedProgramInfo(selectedProgramInfo);

							// A new popup menu is built on each right-click, so no menu state
							// carries over between clicks.
							JPopupMenu popupMenu = new JPopupMenu();
							
							// 添加编辑的选项
							JMenuItem editProgram = new JMenuItem(languageSet
									.getLanProperty("Edit Program"));
							editProgram.setActionCommand("Edit");
							editProgram.addActionListener(editMenuItemListener);
							popupMenu.add(editProgram);

							// 把当前的位置修正一下
							popupMenu.show(pane.getTsOutTree(), x + 15,
									y + 10);
						}
					});
					
				}
			}
		}
	}

	public void mouseEntered(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {

	}

	public void mousePressed(MouseEvent e) {

	}

	public void mouseReleased(MouseEvent e) {

	}
	
	private Mux802ProgramListBean getOutSelectedProgramInfo(
			DefaultMutableTreeNode selectedNode) {
		Object nodeObject = selectedNode.getUserObject();
		Mux802ProgramListBean programListInfo = (Mux802ProgramListBean) nodeObject;
		return programListInfo;
	}
	
	/**
	 * This must be set before any qualifying right-click, because the Runnable calls the listener
	 * without a null check.
	 */
	public void setEditMenuItemListener(
			EditMenuItemListener editMenuItemListener) {
		this.editMenuItemListener = editMenuItemListener;

	}

}
