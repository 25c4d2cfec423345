/*
 * Removes the selected channels or programs from the output tree. removeProgramFromOut reads the
 * tree selection and sends each path to a hook chosen by its depth: removeChannelProgram for a
 * lone channel directly under the root, and removeOneProgram for a program under a channel. Both
 * hooks are empty here, as is actionPerformed. The helpers below detach tree nodes directly, and
 * the forwarding helpers pass bookkeeping calls to programChooseIF, which must be non-null before
 * any of them runs.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class RemoveProgramInfo implements ActionListener
{
	protected Logger logger = Logger.getLogger(this.getClass());
	protected	JTree tsOutTree = null;
	protected	DefaultMutableTreeNode selectedParentNode = null;

	protected ProgramChooseInfoIF programChooseIF =  null;
	protected MuxOutChnProgramInfo muxOutChnProgramInfo = null;
	
	public void actionPerformed(ActionEvent e) {}
	
	/**
	 * 从输出树中删除选中的频道或节目
	 */
	protected void removeProgramFromOut()
	{
		// getSelectionPaths gives null when nothing is selected, so the method returns without
		// touching the tree.
		TreePath[] paths = tsOutTree.getSelectionPaths();
		if(paths==null)	return;
		
		if (paths.length > 0)
		{
			for(TreePath path:paths)
			{
				if(path==null)
					continue;
				
				DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
				DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)outTreeModel.getRoot();
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)path.getLastPathComponent();
				
				// A path count of 2 is the root plus one child, a channel, and it is handled only
				// when it is the sole selection. With several paths, a channel path falls to the
				// else branch and is skipped because its depth is not 3, so selecting a channel
				// and a program removes only the program.
				if(paths.length==1 && path.getPathCount()==2 && outRoot!=null)
				{
					this.removeChannelProgram(selectedNode);
				}
				else
				{
					// kept in the field: subclasses' removeNodeFromParent drops this channel node once empty
					selectedParentNode = (DefaultMutableTreeNode)selectedNode.getParent();
					if(path.getPathCount()==3 && selectedParentNode!=null)
						this.removeOneProgram(selectedNode);
				}
			}
		}
	}
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
	}

	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
	}

	/**
	 * Removes the node with its subtree. If that leaves the parent with no children, the parent is
	 * removed from its own parent as well, so deleting the last entry under a channel also drops
	 * the channel; the parent and grandparent must exist.
	 */
	protected void removeSnNode(DefaultMutableTreeNode selectedNode) {
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode)selectedNode.getParent();
		
		selectedNode.removeAllChildren();
		selectedParentNode.remove(selectedNode);
		if(selectedParentNode.getChildCount()==0)
		{
			DefaultMutableTreeNode selectedChannelParnet = (DefaultMutableTreeNode)selectedParentNode.getParent();
			selectedChannelParnet.remove(selectedParentNode);
		}
	}

	protected void removeChannelNode(DefaultMutableTreeNode selectedNode) {
		DefaultMutableTreeNode selectedChannelParnet = (DefaultMutableTreeNode)selectedNode.getParent();
		selectedNode.removeAllChildren();
		// Detaching through DefaultMutableTreeNode sends no TreeModelEvent, so the tree is redrawn
		// through updateOutTreeUi.
		selectedChannelParnet.remove(selectedNode);
		
		this.updateOutTreeUi();
	}

	/**
	 * This and the following remove helpers pass straight through to programChooseIF; the
	 * one-argument removeSid4UsedSids is the only empty one.
	 */
	protected void removeSiSelected(int channel)
	{
		programChooseIF.removeSiSelected(channel);
	}
	
	protected void removeProgramInfo(ProgramListBean selectedProgramInfo)
	{
		programChooseIF.removeProgramInfo(selectedProgramInfo);
	}
	
	protected void removeProgramInfo(int outChannel, ProgramListBean selectedProgramInfo)
	{
		programChooseIF.removeProgramInfo(outChannel, selectedProgramInfo);
	}
	
	protected void updateOutTreeUi()
	{
		try
		{
			// Off the event dispatch thread the method reposts itself with invokeLater, so the
			// second call takes this branch and updateUI runs on the Swing thread.
			if(SwingUtilities.isEventDispatchThread())
			{
				tsOutTree.updateUI();
			}
			else
			{
				Runnable runnable = new Runnable() { 
					public void run()
					{
						RemoveProgramInfo.this.updateOutTreeUi();
					} 
				};
				SwingUtilities.invokeLater(runnable); 
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	protected void removeSid4UsedSids(ProgramListBean selectedProgramInfo)
	{}
	
	protected void removePid4FilterAndUsedPids(ProgramListBean selectedProgramInfo)
	{
		programChooseIF.removePid4FilterAndUsedPids(selectedProgramInfo);
	}
	
	protected void removeSid4UsedSids(int outChannel, ProgramListBean selectedProgramInfo)
	{
		programChooseIF.removeSid4UsedSids(outChannel, selectedProgramInfo);
	}

	protected void removePid4FilterAndUsedPids(int outChannel, ProgramListBean selectedProgramInfo)
	{
		programChooseIF.removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);
	}
}
