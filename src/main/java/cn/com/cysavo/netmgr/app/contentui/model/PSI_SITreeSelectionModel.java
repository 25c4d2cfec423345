/*
 * Tree selection model that allows only one selected path at a time.
 */
package cn.com.cysavo.netmgr.app.contentui.model;

import javax.swing.tree.DefaultTreeSelectionModel;

public class PSI_SITreeSelectionModel extends DefaultTreeSelectionModel{
	public PSI_SITreeSelectionModel(){
		this.selectionMode = SINGLE_TREE_SELECTION;
	}
}
