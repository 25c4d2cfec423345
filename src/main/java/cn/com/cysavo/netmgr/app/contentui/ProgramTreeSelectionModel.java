/*
 * Tree selection model whose no-argument constructor allows one selected path, while the int
 * constructor takes any selection mode constant.
 */
package cn.com.cysavo.netmgr.app.contentui;

import javax.swing.tree.DefaultTreeSelectionModel;

public class ProgramTreeSelectionModel extends DefaultTreeSelectionModel{

	public ProgramTreeSelectionModel(){
		super();
		this.selectionMode = SINGLE_TREE_SELECTION;
	}
	
	public ProgramTreeSelectionModel(int model){
		super();
		this.selectionMode = model;
	}
}
