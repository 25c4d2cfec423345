/*
 * Tree selection model whose selection mode comes from the constructor argument, assigned directly
 * to the inherited field.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import javax.swing.tree.DefaultTreeSelectionModel;

/**
 * <code> TreeViewSelectionModel </code>
 * 
 */
class TreeViewSelectionModel extends DefaultTreeSelectionModel {

	private static final long serialVersionUID = 1L;

	public TreeViewSelectionModel(int selectionMode) {
		super();
		this.selectionMode = selectionMode;
	}
}
