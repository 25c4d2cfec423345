/*
 * Exposes one CI menu packet as a single-column tree table. addCI replaces the root with a node
 * for the packet whose three children are its title, its subtitle (holding one child per menu
 * item) and its text, and clearModel swaps in a placeholder root. getValueAt shows a menu entry's
 * name and falls back to the node's own text for the plain string rows.
 */
package cn.com.cysavo.netmgr.app.ci;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

public class CiTreeTableModel extends DefaultTreeTableModel {
	
	public CiTreeTableModel(TreeNode root) {
		super(root);
	}
	
	public CiTreeTableModel() {
	}
	
	public void clearModel(){
		super.setRoot(new DefaultMutableTreeNode("No Information"));
		reload();
	}
	/**
	 * Each call discards the previous tree rather than appending to it. If getAllItems throws, the
	 * trace is printed and the subtitle node keeps no children, but the title, subtitle and text
	 * nodes are still attached.
	 */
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

	private static final int  CiNode=0;
	private static final int  Title=1;
	private static final int  Subtitle=2;
	private static final int  BottomTitle=3;
	
	public int getColumnCount() {		
		return  1 ;
	}
	
	/**
	 * Only column 0 of a CiTreeNode carries data, its name, and columns 1 to 3 give empty text.
	 * String rows such as the title yield their text, and anything that is not a
	 * DefaultMutableTreeNode yields an empty string.
	 */
	public Object getValueAt(Object node, int column) {
		Object res = "";
		
		if(node instanceof DefaultMutableTreeNode){
			DefaultMutableTreeNode defNode=(DefaultMutableTreeNode)node;
			if(defNode.getUserObject() instanceof CiTreeNode){
				
				CiTreeNode entry=(CiTreeNode)defNode.getUserObject();
				switch(column) {
				case 0:
					res= entry.getName();
					break;
				case 1:
					res= "";
					break;
				case 2:
					res= "";
					break;
				case 3:
					res= "";
					break;
				}
			}
			else{
				res = defNode.toString();
			}
		}
		return res;
	}

	public String getColumnName(int column) {
		String res = "";
		switch(column) {
		case 0:
			res= "CI Node";
			break;
		case 1:
			res= "Title";
			break;
		case 2:
			res= "Subtitle";
			break;
		case 3:
			res= "BottomTitle";
			break;
		}
		return res;
	}

	public boolean isCellEditable(Object node, int column) {
		return false;
	}
	
	/**
	 * Writes column 0, 1 or 2 to the entry's name, title or subtitle; other columns and rows
	 * without a CiTreeNode are ignored.
	 */
	public void setValueAt(Object value, Object node, int column) {

		if(node instanceof DefaultMutableTreeNode){
			DefaultMutableTreeNode defNode=(DefaultMutableTreeNode)node;
			if(defNode.getUserObject() instanceof CiTreeNode){
				
				CiTreeNode ci=(CiTreeNode)defNode.getUserObject();
			

				switch(column) {
				case 0:
					ci.setName(value.toString());
					break;
				case 1:
					ci.setTitle(value.toString());
					break;
				case 2:
					ci.setSubTitel(value.toString());
					break;
				}
			}
		}
	}
}
