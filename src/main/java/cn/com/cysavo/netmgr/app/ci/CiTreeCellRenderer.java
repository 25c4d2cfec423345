/*
 * Draws CI menu tree rows with an icon and label chosen from each node's content and depth: the
 * root entry becomes a Back row, menu items get an icon by their enqFlag, and plain string rows
 * get the title icon.
 */
package cn.com.cysavo.netmgr.app.ci;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class CiTreeCellRenderer extends DefaultTreeCellRenderer {
	private ImageIcon goFirst=ContentImagesResources.getImageIcon("gofirst.gif");
	private ImageIcon goNext=ContentImagesResources.getImageIcon("gonext.gif");
	private ImageIcon goLast=ContentImagesResources.getImageIcon("golast.gif");
	private ImageIcon goPrevious=ContentImagesResources.getImageIcon("goprevious.gif");
	private ImageIcon goedit=ContentImagesResources.getImageIcon("goedit.png");
	
	private ImageIcon title = ContentImagesResources.getImageIcon("title.gif");
	 
	private static final long serialVersionUID = -1380302508573871167L;
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		 // The superclass call comes first so selection colours and the default icon are set; rows
		 // whose enqFlag is not 48, 49 or 50 keep that default icon.
		 super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		 if(value instanceof DefaultMutableTreeNode){	
			 DefaultMutableTreeNode node=(DefaultMutableTreeNode)value;
			 if(node.getUserObject() instanceof CiTreeNode)
			 {
				 CiTreeNode ciNode = (CiTreeNode)node.getUserObject();
				setText(ciNode.getName());
			 	
			 	// The root node is built from the packet with no name, so its label is replaced by
			 	// Back and the previous-page icon.
			 	if(node.getLevel()==0){
			 		setText("Back");
			 		this.setIcon(goPrevious);
			 	}
			 	else{
			 		if(ciNode.getEnqFlag()==48)
			 			this.setIcon(goNext);
			 		if(ciNode.getEnqFlag()==49)
			 			this.setIcon(goLast);
			 		if(ciNode.getEnqFlag()==50)
			 			this.setIcon(goedit);
			 	}
			 }	
			if(node.getUserObject() instanceof String )
				this.setIcon(title); 
		}
		 return this;
	}
}
