/*
 * Holds the CI menu tree for a plain JTree. addCI replaces the root with the packet's node and its
 * title, subtitle-with-items and text children, while clearModel or the no-argument constructor
 * installs a placeholder root that isReady reports as not ready.
 */
package cn.com.cysavo.netmgr.app.ci;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class CiTreeModel extends DefaultTreeModel{

	
	private static final String NO_INFORMATION = "No Information";

	
	public CiTreeModel(TreeNode root) {
		super(root);
	}
	
	public CiTreeModel() {
		super(new DefaultMutableTreeNode(NO_INFORMATION));
	}
	
	public void clearModel(){
		super.setRoot(new DefaultMutableTreeNode(NO_INFORMATION));
		reload();
	}
	
	/**
	 * False only when the root is a string equal to the placeholder text; a root holding a
	 * CiTreeNode, as after addCI, or any other string counts as ready.
	 */
	public boolean isReady(){
		DefaultMutableTreeNode root=(DefaultMutableTreeNode) getRoot();	
		if(root.getUserObject() instanceof String)
			return ! root.getUserObject().toString().equals(NO_INFORMATION);	
		else
			return true;
	}
	
	public void addCI(InCIPacket inPacket){
		CiTreeNode pNode=new CiTreeNode(inPacket);	
		DefaultMutableTreeNode root=new DefaultMutableTreeNode(pNode);
		DefaultMutableTreeNode title=new DefaultMutableTreeNode(inPacket.getTitle());
		DefaultMutableTreeNode subTitle=new DefaultMutableTreeNode(inPacket.getSubTitle());
		DefaultMutableTreeNode bottomTitle=new DefaultMutableTreeNode(inPacket.getText());
		try {
			CiTreeNode cNodes[] = inPacket.getAllItems();
			for(int i=0;i<cNodes.length;i++){
				DefaultMutableTreeNode child=new DefaultMutableTreeNode(cNodes[i]); 
				subTitle.add(child);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		root.add(title);
		root.add(subTitle);
		root.add(bottomTitle);
		
		setRoot(root);
		reload();
	}

}
