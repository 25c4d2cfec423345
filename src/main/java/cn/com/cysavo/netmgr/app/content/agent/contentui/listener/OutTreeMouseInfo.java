/*
 * Base mouse listener for the output tree that keeps a pointer position and the selected node; all
 * five mouse handlers do nothing. setOutTreePath selects the tree row under x and y, and
 * getSelectedProgramInfo reads the program stored in a node. Both rely on their fields being set
 * first.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class OutTreeMouseInfo implements MouseListener {
	protected Logger logger = Logger.getLogger(getClass());
	/**
	 * Pointer position read by setOutTreePath; it must be stored before that call.
	 */
	protected int x, y;

	protected JTree tsOutTree;

	protected DefaultMutableTreeNode selectedNode;

	protected PropertySet languageSet = null;

	protected EditPopupItemInfo editPopupItemListener = null;

	/**
	 * Constructor
	 */
	public OutTreeMouseInfo() {
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Mouse Event
	 */
	public void mouseClicked(MouseEvent e) {

	}

	/**
	 * Mouse Event
	 */
	public void mouseEntered(MouseEvent arg0) {

	}

	/**
	 * Mouse Event
	 */
	public void mouseExited(MouseEvent arg0) {

	}

	/**
	 * Mouse Event
	 */
	public void mousePressed(MouseEvent arg0) {

	}

	/**
	 * Mouse Event
	 */
	public void mouseReleased(MouseEvent arg0) {

	}

	/**
	 * Set Out Tree Path
	 */
	protected void setOutTreePath() {
		// Does nothing when no row lies under the point, so the previous selection stays.
		TreePath treePath = tsOutTree.getPathForLocation(x, y);
		if (treePath != null) {
			tsOutTree.getSelectionModel().setSelectionPath(treePath);
		}
	}

	/**
	 * Get Program Info
	 */
	protected ProgramListBean getSelectedProgramInfo(
			DefaultMutableTreeNode selectedNode) {
		// Returns null for any node whose user object is not a ProgramListBean.
		Object selectedObject = selectedNode.getUserObject();
		if (selectedObject instanceof ProgramListBean) {
			ProgramListBean selectedProgramInfo = (ProgramListBean) selectedObject;
			return selectedProgramInfo;
		} else {
			return null;
		}
	}

	/**
	 * Set EditPopupItemListener
	 */
	public void setEditPopupItemListener(EditPopupItemInfo editPopupItemListener) {
		this.editPopupItemListener = editPopupItemListener;
	}
}
