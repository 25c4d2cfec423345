/*
 * Copies programs from the multiplexer pane's input tree into its output tree, under the matching
 * output channel. Button clicks, and left double-clicks while the pane's mux switch is 1, reload
 * the inherited tree and helper fields from the pane and then call the inherited addProgramToOut.
 * addCombinedProgramInfo instead wraps a program from outside the input tree in a temporary
 * channel node and sends it down the same addOneProgram path.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AddProgram4MuxOut extends AddProgramInfo
{
	private P4001MuxInfoPane pane = null;
	
	public AddProgram4MuxOut( P4001MuxInfoPane pane)
	{
		this.pane = pane;
	}
	
	public void actionPerformed( ActionEvent event)
	{
		tsInTree					= pane.getTsInTree();
		tsOutTree					= pane.getTsOutTree();
		muxOutChnProgramInfo		= pane.getMuxOutChnProgramInfo();
		programChooseIF			= pane.getProgramChooseInfoIF();
		addProgramToOut();
	}

	public void mouseClicked( MouseEvent event)
	{
		if( pane.getMuxSwitch() == 1)
		{
			if (event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 2)
			{
				tsInTree					= pane.getTsInTree();
				tsOutTree					= pane.getTsOutTree();
				muxOutChnProgramInfo		= pane.getMuxOutChnProgramInfo();
				programChooseIF			= pane.getProgramChooseInfoIF();
				addProgramToOut();
			}
		}
	}
	
	protected void addOneProgram( DefaultMutableTreeNode selectedNode)
	{
		Object selectedObject = selectedNode.getUserObject();
		if( selectedObject instanceof ProgramListBean)
		{
			ProgramListBean selectedProgramInfo = (ProgramListBean)selectedObject;
			// The output tree holds a clone, so values set for the output, such as the new program
			// number, go to the copy and not to the input tree's bean.
			selectedProgramInfo = (ProgramListBean)selectedProgramInfo.clone();
			DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode)selectedNode.getParent();
			Object selectedParentObject = selectedParentNode.getUserObject();
			DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode( selectedProgramInfo);
			DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode( selectedParentObject);
			isToOut( insertParentNode, selectedProgramInfo);
			DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
			DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)outTreeModel.getRoot();
			for( int i=0 ; i<outRoot.getChildCount() ; i++)
			{
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt( i);
				// Output channels are matched by equals on their user objects. When no channel
				// matches, or the inherited addSnNode flag is false after isToOut, nothing is
				// added.
				if(insertParentNode.getUserObject().equals( outChannelNode.getUserObject()))
				{
					if( addSnNode)
					{
						// Output values are created after the node is appended, and the new
						// program number is read only after createNewValues has run.
						outTreeModel.insertNodeInto( insertNode, outChannelNode, outChannelNode.getChildCount());
						createOutProgramValues( selectedProgramInfo);
						int newPn = selectedProgramInfo.getNew_programNumber();
						addPnNode( newPn, insertNode);
						expandOutTree( outChannelNode);
						pane.updateFilterPid2UI();
					}
				}
			}
		}
	}
	
	private void createOutProgramValues( ProgramListBean selectedProgramInfo)
	{
		boolean delCa = pane.isRemoveCA();
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		programChooseIF.createNewValues( outChannel, selectedProgramInfo, delCa);
	}
	
	public void addCombinedProgramInfo( ProgramListBean programInfo, int inputType)
	{
		tsOutTree				= pane.getTsOutTree();
		muxOutChnProgramInfo	= pane.getMuxOutChnProgramInfo();
		programChooseIF			= pane.getProgramChooseInfoIF();
		// This name is kept when the channel is outside 0 to 3, or when it is 1 with an input type
		// not listed below.
		String channelName		= "Combined Programs";
		
		int channel = programInfo.getChannel();
		switch( channel)
		{
		case 0:
			channelName = "ASI";
			break;
		case 1:
			// Example: channel 1 with inputType 4 gives DS3, and with 1, 2, 3, 5, 6 or 65541 it
			// gives Tuner.
			switch( inputType)
			{
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
			case 65541:
				channelName = "Tuner";
				break;
			case 4:
				channelName = "DS3";
				break;
			}
			break;
		case 2:
			channelName = "IP";
			break;
		case 3:
			channelName = "CI";
			break;
		}
		DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode( channelName);
		DefaultMutableTreeNode programNode = new DefaultMutableTreeNode( programInfo);
		// addOneProgram finds the output channel through the node's parent, so the program node
		// needs this temporary channel parent.
		channelNode.add( programNode);
		addOneProgram( programNode);
	}
}
