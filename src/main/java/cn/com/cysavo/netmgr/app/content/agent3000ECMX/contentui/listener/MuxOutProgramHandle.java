/*
 * Steps the selection of the output program tree forward or backward. nextAction and
 * previousAction walk the tree in preorder from the selected node, wrap around at either end and
 * skip nodes not at depth 2. update then selects the found node and hands its user object to the
 * pane as the current program. closeAction and okAction do nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.MuxOutProgramHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class MuxOutProgramHandle implements MuxOutProgramHandleIF
{
	private Logger logger = Logger.getLogger(getClass());

	private OutProgramInfoPane pane = null;
	
	private PropertySet languageSet = null;
	
	private ProgramDispose4EditIF programDispose4EditIF = null;
	
	public MuxOutProgramHandle(OutProgramInfoPane pane)
	{
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	public void closeAction()
	{
		
	}

	public void nextAction()
	{
		JTree tree = pane.getOutTree();
		TreePath path = tree.getSelectionPath();
		// Nothing moves without a selection. Example: a root has channels A and B at depth 1, with
		// programs a1 and a2 under A and b1 under B. From a2 the next node is B, which is skipped,
		// then b1. From b1 the next node is null, so the walk restarts at the root and reaches a1.
		if(path!=null)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)(path.getLastPathComponent());
			DefaultMutableTreeNode nextNode = node.getNextNode();
			if(nextNode==null)
			{
				nextNode = (DefaultMutableTreeNode)(node.getRoot());
			}
			// Only level 2 nodes hold programs; if the tree has none the walk stops once it comes
			// back to the starting node.
			while(nextNode.getLevel()!=2)
			{
				if(nextNode==node)
				{
					return;
				}
				nextNode = nextNode.getNextNode();
				if(nextNode==null)
				{
					nextNode = (DefaultMutableTreeNode)(node.getRoot());
				}
			}
			update(nextNode);
		}
	}

	public void okAction()
	{
		
	}

	public void previousAction()
	{
		JTree tree = pane.getOutTree();
		TreePath path = tree.getSelectionPath();
		if(path!=null)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)(path.getLastPathComponent());
			DefaultMutableTreeNode previewsNode = node.getPreviousNode();
			// The previous node of the root is null, so start from the last leaf instead.
			if(previewsNode==null)
			{
				previewsNode = ((DefaultMutableTreeNode)(node.getRoot())).getLastLeaf();
			}
			// From a1 the previous nodes are A and then the root, both skipped. The root's
			// predecessor is null, so the walk wraps to the last leaf, b1.
			while(previewsNode.getLevel()!=2)
			{
				if(previewsNode==node)
				{
					return;
				}
				previewsNode = previewsNode.getPreviousNode();
				if(previewsNode==null)
				{
					previewsNode = ((DefaultMutableTreeNode)(node.getRoot())).getLastLeaf();
				}
			}
			update(previewsNode);
		}
	}
	
	private void update(DefaultMutableTreeNode selectedNode)
	{
		TreePath nextPath = new TreePath(selectedNode.getPath());
		pane.getOutTree().setSelectionPath(nextPath);
		// Depth 2 nodes must carry a ProgramListBean for this cast to succeed.
		ProgramListBean selectedProgramInfo = (ProgramListBean)(selectedNode.getUserObject());
		pane.setSelectedProgramInfo(selectedProgramInfo);
	}
}
