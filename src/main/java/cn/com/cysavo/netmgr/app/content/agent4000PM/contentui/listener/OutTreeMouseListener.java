/*
 * Shows an edit popup when a node three levels deep in the pane's output tree, and having
 * children, is right-clicked. The click point and the node go into inherited fields. A deferred
 * task then finds the node's program and hands the program and the node to the inherited edit
 * listener. It then shows a single Edit item next to the click.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.OutTreeMouseInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class OutTreeMouseListener extends OutTreeMouseInfo {
	private PM4000MuxInfoPane pane = null;

	public OutTreeMouseListener(PM4000MuxInfoPane pane) {
		this.pane = pane;
		// Keeps the pane's tree in the inherited field that mouseClicked uses to find the node
		// under the cursor.
		this.tsOutTree = pane.getTsOutTree();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		x = e.getX();
		y = e.getY();

		if (e.getSource() instanceof JTree) {

			// 获取选中路径
			TreePath outTreePath = tsOutTree.getPathForLocation(x, y);

			if (outTreePath != null) {
				selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
				// A path count of 3 means the root, one level between, then the clicked node; leaf
				// nodes get no menu.
				if (outTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0) {
					/*
					 * 当右键点击时，弹出编辑菜单
					 */
					if (e.getButton() == MouseEvent.BUTTON3) {
						// The task runs later on the event thread and reads the shared x, y and
						// selectedNode fields at that time; the menu is shown 15 pixels right and
						// 10 pixels below the click.
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {

								// 设置输出树路径
								setOutTreePath();

								// 获取选中节点对应的program信息
								ProgramListBean selectedProgramInfo = getSelectedProgramInfo(selectedNode);

								// If no program matches the node, no menu is shown.
								if (selectedProgramInfo != null) {

									// 设置选中项信息对象
									editPopupItemListener.setSelectedProgramInfo(selectedProgramInfo);

									// 设置选中节点信息
									editPopupItemListener.setSelectedNode(selectedNode);

									// 创建弹出菜单
									JPopupMenu popupMenu = new JPopupMenu();

									// 布局弹出编辑菜单
									JMenuItem editProgram = new JMenuItem(languageSet.getLanProperty("Edit Program"));

									// 设置弹出事件触发标识
									editProgram.setActionCommand("Edit");

									// 添加弹出事件监听器
									editProgram.addActionListener(editPopupItemListener);

									// 添加弹出菜单
									popupMenu.add(editProgram);

									// 显示弹出菜单
									popupMenu.show(pane.getTsOutTree(), x + 15, y + 10);
								}
							}
						});
					}
				}
			}
		}
	}
}
