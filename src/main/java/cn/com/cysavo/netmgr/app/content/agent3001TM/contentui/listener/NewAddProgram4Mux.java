/*
 * Copies programs selected in the input tree of a mux pane into the matching channel of its output
 * tree. An action event and a left double-click both reload the two trees, the out-channel program
 * info and the program chooser from the pane, then call the inherited addProgramToOut. Each copied
 * program goes into a new node, which is placed under the out-tree channel whose user object
 * equals the source parent's; the chooser then creates out values for the current out channel.
 * Programs under a node shown as "ASI" are copied only when the pane's input source is 1 or 4.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.NewTM3001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import lombok.SneakyThrows;

public class NewAddProgram4Mux extends AddProgramInfo
{
	private NewTM3001MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public NewAddProgram4Mux(NewTM3001MuxInfoPane pane)
	{
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void actionPerformed(ActionEvent actionEvent)
	{
		logger.info("add program 4 Mux");

		// The fields are reloaded from the pane on every event, not in the constructor, so the
		// copy targets the trees and out channel the pane holds now; the insert steps read
		// tsOutTree, muxOutChnProgramInfo and programChooseIF.
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseIF();

		addProgramToOut();
	}
	
	@Override
	public void mouseClicked(MouseEvent mouseEvent)
	{
		// Button 1 with a click count of 2 is a left double-click; other clicks do nothing.
		if (mouseEvent.getButton()==1 && mouseEvent.getClickCount()==2) 
		{
			logger.info("double click inTree");
			
			tsInTree = pane.getTsInTree();
			tsOutTree = pane.getTsOutTree();
			muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			programChooseIF = pane.getProgramChooseIF();

			addProgramToOut();
		}		
	}
	
	private void addAllProgramToOut()
	{
		// getSelectionPaths returns null when nothing is selected, so the method returns early and
		// the out tree UI is not refreshed.
		TreePath[] paths = tsInTree.getSelectionPaths();
		if(paths == null)
		{
			return;
		}
		TreePath[] selectedPaths = paths;
		// add all node
		for(TreePath path : selectedPaths)
		{
			if(path == null)
			{
				continue;
			}
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path.getLastPathComponent();
			// A path count of 2 means the node sits directly under the root; only such nodes with
			// at least one child are copied whole, and deeper selections are skipped here.
			if(path.getPathCount() == 2
					&& selectedNode.getChildCount() >0 )
			{
			addOneProgramAll(selectedNode);
			}
		}
		updateOutTreeUi();
	}
	
	@SneakyThrows
	private void addOneProgramAll(DefaultMutableTreeNode selectedNode)
	{
		// This node only carries the source parent's user object, which the insert step compares
		// with each out-tree channel's user object.
		DefaultMutableTreeNode insertParentNode = 
			new DefaultMutableTreeNode(selectedNode.getUserObject());
		Enumeration selectedProgramInfos = selectedNode.children();
		
		// Children of a node other than "ASI" are always copied; under "ASI", input source 0 warns
		// once and copies nothing, 1 or 4 copies every child, and any other value copies nothing
		// without notice.
		if (!selectedNode.toString().equals("ASI"))
		{
			while (selectedProgramInfos.hasMoreElements()) 
			{
				DefaultMutableTreeNode selectedOneNode = 
					(DefaultMutableTreeNode) selectedProgramInfos.nextElement();
				TM3001ProgramListBean selectedProgramInfo = (TM3001ProgramListBean) selectedOneNode
						.getUserObject();
				selectedProgramInfo = (TM3001ProgramListBean) selectedProgramInfo.clone();
				DefaultMutableTreeNode insertNode = 
					new DefaultMutableTreeNode(selectedProgramInfo);
				
				addOneProgram(insertNode, insertParentNode);
			}
		} 
		else 
		{
			switch (getInputSourceFromBean()) 
			{
				case 0:
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("Input Source don't contain ASI"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
					break;
				case 1:
				case 4:
					while (selectedProgramInfos.hasMoreElements()) 
					{
						DefaultMutableTreeNode selectedOneNode = 
							(DefaultMutableTreeNode) selectedProgramInfos.nextElement();
						TM3001ProgramListBean selectedProgramInfo = (TM3001ProgramListBean) selectedOneNode
								.getUserObject();
						selectedProgramInfo = (TM3001ProgramListBean) selectedProgramInfo.clone();
						DefaultMutableTreeNode insertNode = 
							new DefaultMutableTreeNode(selectedProgramInfo);

						addOneProgram(insertNode, insertParentNode);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Copies one selected program. The parent is read first because its user object names the out
	 * channel, and an "ASI" parent is handled as in the whole-channel copy: 0 warns, 1 or 4
	 * copies, other values skip.
	 */
	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectedNode)
	{
		Object selectObject = selectedNode.getUserObject();
		TM3001ProgramListBean selectedProgramInfo = (TM3001ProgramListBean) selectObject;
		selectedProgramInfo = (TM3001ProgramListBean) selectedProgramInfo.clone();
		
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
		// 得到父节点的用户对象
		Object selectedParentObject = selectedParentNode.getUserObject();

		// 新增临时表插入新增的节点到右边树
		DefaultMutableTreeNode insertNode = 
			new DefaultMutableTreeNode(selectedProgramInfo);
		DefaultMutableTreeNode insertParentNode = 
			new DefaultMutableTreeNode(selectedParentObject);

		if (selectedParentNode.toString().equals("ASI")) 
		{
			switch (getInputSourceFromBean()) 
			{
				case 0:
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("Input Source don't contain ASI"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
					break;
				case 1:
				case 4:
					addOneProgram(insertNode, insertParentNode);
					break;
				default:
					break;
			}
		}
		else 
		{
			addOneProgram(insertNode, insertParentNode);
		}
		
	}
	
	private void addOneProgram(DefaultMutableTreeNode insertNode,
			DefaultMutableTreeNode insertParentNode)
	{
		TM3001ProgramListBean selectedProgramInfo;
		selectedProgramInfo = (TM3001ProgramListBean) insertNode.getUserObject();
		logger.info("selected program Info = " + selectedProgramInfo);	
		// isToOut runs with the parent and bean before the inherited addSnNode flag is read, and
		// nothing is inserted unless that flag is true.
		isToOut(insertParentNode,selectedProgramInfo);
	
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
		// find insertParentNode node
		for (int i = 0; i < outRoot.getChildCount(); i++) 
		{
			// The loop has no break, so each root child whose user object matches triggers an
			// insert; with no match the program is dropped without a message.
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);

			if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject())) 
			{
				if (addSnNode)
				{
					// The node is appended after the channel's last child, then out values are
					// created, addPnNode gets the old program number, and the channel is expanded
					// to show the new program.
					outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
					createOutProgramValues(selectedProgramInfo);
					int oldPn = selectedProgramInfo.getOld_programNumber();
					addPnNode(oldPn,insertNode);
					expandOutTree(outChannelNode);
				}
			}
		}
	}
	
	private void createOutProgramValues(TM3001ProgramListBean selectedProgramInfo) 
	{
		// Out values are keyed by the current out channel, so muxOutChnProgramInfo must be loaded
		// from the pane before any insert.
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		programChooseIF.createNewValues(outChannel, selectedProgramInfo);
	}
	
	private int getInputSourceFromBean()
	{
		return pane.getInputSourceFromBean();
	}
}
