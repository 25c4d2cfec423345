/*
 * Shows the CI menu tree from the Ci's UI model and turns double clicks into navigation. The root
 * row asks the agent for the previous menu, an item with enqFlag 48 asks for the next menu by its
 * position, 50 opens an input dialog, and 49 does nothing. Collapsing is undone at once, so the
 * tree stays open. Each request sent is followed by the owner's wait dialog.
 */
package cn.com.cysavo.netmgr.app.ci;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class CiTreePane extends JPanel  implements MouseListener{
	
	
	private static final long serialVersionUID = 887406731586984673L;
	private Logger logger = Logger.getLogger(getClass());

	private JTree tree;
	private CiModuleUI owner;
	private Ci ci;
	
	/**
	 * owner must already hold its Ci, because create builds the JTree from ci.getUiModel().
	 */
	public CiTreePane(CiModuleUI owner){
		  this.owner = owner;
		  ci = owner.getCi();
		  create();
	}
	
	private void create(){
			
			tree=new JTree(ci.getUiModel());
			tree.setRootVisible(true);
			tree.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION); 
			tree.addMouseListener(this);
			tree.addTreeExpansionListener(new TreeExpansionListener() {
				
				public void treeCollapsed(TreeExpansionEvent e) {
					
					// Re-expands the path just collapsed, so the user cannot fold any branch.
					tree.expandPath(e.getPath());
				}

				public void treeExpanded(TreeExpansionEvent e) {
					
					
				}
			 } );
			tree.setCellRenderer(new CiTreeCellRenderer());
			JScrollPane jsp=new JScrollPane(tree); 
			jsp.setPreferredSize(new Dimension(500,300));
        
			this.setLayout(new BorderLayout());
			this.add(jsp,BorderLayout.CENTER);
			
	}
	
	public void expandAll(){
		Object o = tree.getModel().getRoot();	
		if (o instanceof DefaultMutableTreeNode) {
			this.expandNode((DefaultMutableTreeNode)o);
		} 
	}
	
	/**
	 * Expands this node, then each descendant depth first; leaves need no expansion and end the
	 * recursion.
	 */
	public void expandNode(DefaultMutableTreeNode node) {
		 
	 if (node.isLeaf()) 
	 {

	 } else 
	 {
	 	tree.expandPath(new TreePath(node.getPath()));
		 Enumeration e = node.children();
		 while (e.hasMoreElements()) 
		 {
			 DefaultMutableTreeNode child = (DefaultMutableTreeNode)e.nextElement();
			 expandNode(child);
		 }
	 }
	}
	

	/**
	 * Rows sit at fixed depths: 0 is the packet root, 1 the title, subtitle and text rows, 2 the
	 * items under the subtitle. Double clicks on level-1 rows do nothing.
	 */
	public void mouseClicked(MouseEvent e) {

		/** 鼠标双击响应*/
		int x = e.getX();
		int y = e.getY();
		TreePath path = tree.getPathForLocation(x, y);	
		try
		{
			if (e.getClickCount() != 2)
				return ;

			logger.debug("double click!");		
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();

			if(node==null)
				return;
			if(node.getUserObject() instanceof CiTreeNode)
			{
			CiTreeNode ctn=(CiTreeNode)node.getUserObject();
			if(node.getLevel()==0){
				logger.debug("<------Previous" );
				ci.sendGetCiBackRequest(owner.getParty(),'1');
				owner.createAndShowWaitDialog();
			}	
			if(node.getLevel()==2){ 
				logger.debug("Next-------->");
				logger.debug("Into "+ctn);	
				if(ctn.getEnqFlag()==50){
					DefaultMutableTreeNode parent= (DefaultMutableTreeNode)node.getParent();
					// The parent of an item is the subtitle row, so the dialog receives the
					// subtitle text.
					new InputDialog(owner,"Input",ci,parent.getUserObject().toString());
				}
				else if(ctn.getEnqFlag()==49){
					
					logger.debug("leaf node!");
					return ;
				}
				else if(ctn.getEnqFlag()==48){
					logger.debug("middle node!");
					// The item's position is sent 1-based: the third item under the subtitle has
					// index 2 and sends 2 + 1 = 3.
					ci.sendGetCiNextRequest(owner.getParty(),'2',node.getParent().getIndex(node)+1);
					owner.createAndShowWaitDialog();
				}
			} 
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public void mouseEntered(MouseEvent arg0) {}

	public void mouseExited(MouseEvent arg0) {}

	public void mousePressed(MouseEvent arg0) {}

	public void mouseReleased(MouseEvent arg0) {}

}
