/*
 * Tree model whose root holds no user object; addPSI_SITableNode appends a child named after the
 * table and returns it.
 */
package cn.com.cysavo.netmgr.app.contentui.model;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.log4j.Logger;

public class PSI_SITreeModel extends DefaultTreeModel {
	
	private Logger logger = Logger.getLogger(getClass());
	
	public PSI_SITreeModel() {
		
		super(new DefaultMutableTreeNode(null));
	}
	
	public  DefaultMutableTreeNode addPSI_SITableNode(String tableName){
		logger.info("add table Name");
		
		DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(tableName);
		
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)getRoot();
		
		// Inserting through the model at the child count appends last and notifies listeners.
		insertNodeInto(treeNode, rootNode, rootNode.getChildCount());
		
		return treeNode;
	}

}
