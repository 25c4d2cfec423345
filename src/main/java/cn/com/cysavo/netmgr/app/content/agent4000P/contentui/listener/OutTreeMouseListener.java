/*
 * Opens an "Edit Program" popup when the user right-clicks a program node of the multiplexer
 * output tree. mouseClicked stores the click point and the node under it in inherited fields. Only
 * for a three-element path whose node has children, and only for the right button, does it queue
 * the popup with SwingUtilities.invokeLater. The inherited editPopupItemListener is given the
 * selected program and node before the menu item is wired to it, so choosing Edit acts on the node
 * that was clicked.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.OutTreeMouseInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/** 输出树形节点
 * 类说明：用户右键点击输出树形结构节点，弹窗选择配置节目
 * 
 */
public class OutTreeMouseListener extends OutTreeMouseInfo{
	
	private P4000MuxInfoPane pane = null;
	
	public OutTreeMouseListener(P4000MuxInfoPane pane) {
		super();
		this.pane = pane;
		// Path lookups use this tree, while the event source is only checked to be some JTree.
		this.tsOutTree = pane.getTsOutTree();
	}

	@Override
	public void mouseClicked(MouseEvent e){
		x=e.getX();
		y=e.getY();
		Object o=e.getSource();
		if(o instanceof JTree){
			// getPathForLocation returns null when the click is not over a node, which ends the
			// handling.
			TreePath outTreePath=tsOutTree.getPathForLocation(x, y);
			if(outTreePath!=null){
				this.selectedNode=(DefaultMutableTreeNode) outTreePath.getLastPathComponent();
				// Three path elements means a node at depth 2 under the root, and it must also
				// have children to get a menu.
				if(outTreePath.getPathCount()==3){
					if(selectedNode.getChildCount()>0){
						if(e.getButton()==MouseEvent.BUTTON3){//right button
							SwingUtilities.invokeLater(new Runnable(){
							public void run() {
								setOutTreePath();
								ProgramListBean selectedProgramInfo = getSelectedProgramInfo(selectedNode);
								// No menu is shown when no program can be taken from the node.
								if(selectedProgramInfo != null){
									editPopupItemListener.setSelectedProgramInfo(selectedProgramInfo);
									editPopupItemListener.setSelectedNode(selectedNode);
									
									JPopupMenu popupMenu = new JPopupMenu();
									
									JMenuItem editProgram = new JMenuItem(languageSet.getLanProperty("Edit Program"));
									editProgram.setActionCommand("Edit");
									editProgram.addActionListener(editPopupItemListener);
									popupMenu.add(editProgram);
									// The menu is placed on the tree with an offset of 15 by 10
									// pixels from the stored click point.
									popupMenu.show(pane.getTsOutTree(), x+15, y+10);
								}
							}
						});
						}
					}
				}
			}
		}
	}
}
