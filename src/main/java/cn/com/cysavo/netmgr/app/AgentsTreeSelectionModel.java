/*
 * Selection model for the agents tree that lets any set of rows be selected at once, contiguous or
 * not.
 */
package cn.com.cysavo.netmgr.app;

import javax.swing.tree.DefaultTreeSelectionModel;

public class AgentsTreeSelectionModel extends DefaultTreeSelectionModel {

	private static final long serialVersionUID = 1L;

	public AgentsTreeSelectionModel() {
		super();

		selectionMode = DISCONTIGUOUS_TREE_SELECTION;
	}

}
