/*
 * Carries out the user actions of one multiplexer output channel pane: toggling the mux switch,
 * applying or removing CA handling, editing a selected output program, and opening PMT mapping.
 * Apart from the switch, which is passed straight to the pane, each action reads its data from the
 * pane. It then changes the channel's program info through a helper or a dialog and pushes the
 * result back into the pane. The dialogs report back through a button status, and only status 1
 * leads to a pane update.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PMTMappingInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008MuxOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MuxOutInfoHandle
{
	private DTM2008MuxOutInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public MuxOutInfoHandle(DTM2008MuxOutInfoPane pane)
	{
		super();
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public void muxSwitchStateChange()
	{
		this.pane.muxSwitchStateChange();
	}
	
	/**
	 * Does nothing without a bean. Otherwise it passes the channel's program info and the checkbox
	 * state to the bean's CA tag handler, then has the pane update its filtered PIDs.
	 */
	public void caItemChange()
	{
		DTM2008MuxInfoBean muxInfoBean = this.pane.getMuxInfoBean();
		if(muxInfoBean != null)
		{
			CaTagDisposeIF caTagDispose = muxInfoBean.getCaTagDisposeIF();
			MuxOutChnProgramInfo muxOutChnProgram = this.pane.getMuxOutChnProgramInfo();
			boolean isSelected = this.pane.isCaItemSelected();
			caTagDispose.caDesHandleBy(muxOutChnProgram,isSelected);
			this.pane.updateFilterPid2UI();
		}
	}
	
	public void editOutProgramAction()
	{
		JTree outTree = this.pane.getTsOutTree();
		TreePath outTreePath = outTree.getSelectionPath();
		if(outTreePath != null)
		{
			DefaultMutableTreeNode lastPathComponent = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
			// Only a selected node at depth three, with the root counted, that has children is
			// treated as a program node; any other selection gets a warning.
			if((outTreePath.getPathCount() == 3) && (lastPathComponent.getChildCount() > 0))
			{
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(lastPathComponent);
				if (selectedProgramInfo == null)
					return;
				// A PMT status of 1 blocks editing here, and no edit dialog is opened.
				if (selectedProgramInfo.getPmtStatus() ==1)
				{
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,"This program is using dynamic PMT, only edit it in PMT Mapping pane",languageSet.getLanProperty("Warning"),2);
					return;
				}				
				DTM2008MuxOutProgramInfoPane outProgramInfoPane = new DTM2008MuxOutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
				MuxOutChnProgramInfo muxOutChnProgramInfo = this.pane.getMuxOutChnProgramInfo();
				ProgramDispose4EditIF programDispose4Edit = this.pane.getProgramDispose4EditIF();				
				outProgramInfoPane.setOwner(this.pane);
				outProgramInfoPane.setProgramDispose4EditIF(programDispose4Edit);
				outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
				outProgramInfoPane.setSelectedNode(lastPathComponent);
				outProgramInfoPane.setOutTree(outTree);
				outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
				outProgramInfoPane.setVisible();
				// The button status is read as soon as setVisible returns, and only 1 refreshes
				// the filtered PIDs in the pane.
				int status = outProgramInfoPane.getButtonStatus();
				if(status == 1)
				{
					this.pane.updateFilterPid2UI();
				}
			}
			else
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Please Select Program Node"),languageSet.getLanProperty("Warning"),2);
			}
		}
		else
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("No selected program"),languageSet.getLanProperty("Warning"),2);
		}
	}
	
	
	public void pmtMappingAction()
	{
		DTM2008MuxInfoBean muxInfoBean = this.pane.getMuxInfoBean();
		if(muxInfoBean != null)
		{
			MuxOutInfo muxOutInfo = this.pane.getMuxOutInfo();
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			// The dialog starts from the bean's input programs and this channel's program info.
			// With status 1, the pane's output programs are reloaded from that info's output
			// program list.
			PMTMappingInfoPane pmtMappingPane = new PMTMappingInfoPane(AgentsMgrUIFrame2.mainFrame,this.pane.getSources());
			pmtMappingPane.setInitValue(muxInfoBean.getInProgramInfos(),muxOutChnProgramInfo);
			pmtMappingPane.setVisible();
			int status = pmtMappingPane.getButtonStatus();
			if(status == 1)
			{
				this.pane.setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
			}
		}
	}
	
	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode lastPathComponent)
	{
		// The cast throws ClassCastException if the node holds another kind of object. A node with
		// no user object yields null, which editOutProgramAction treats as nothing to edit.
		ProgramListBean programListInfo = (ProgramListBean)lastPathComponent.getUserObject();
		return programListInfo;
	}
	
}
