/*
 * Provides a Swing tree model whose only initial node is a root labelled "Output TS".
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * TS输出的树模型
 * 
 *
 */
public class TsOutTreeModel extends DefaultTreeModel {

	public TsOutTreeModel() {
		super(new DefaultMutableTreeNode("Output TS"));
	}
}
