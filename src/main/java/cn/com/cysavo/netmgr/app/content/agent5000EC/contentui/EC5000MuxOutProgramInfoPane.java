package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Program info pane for the 5000EC output mux; next/previous browsing skips channel 0 programs and
 * stays on tree level 2.
 */
public class EC5000MuxOutProgramInfoPane extends MuxOutProgramInfoPane{
	
    private static final long serialVersionUID = 1L;
    private int externalBoardType;
    private int workMode;
    
    public EC5000MuxOutProgramInfoPane(JFrame frame) {
		super(frame);	
	}
    
    
	public int getExternalBoardType() {
		return externalBoardType;
	}



	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}



	public int getWorkMode() {
		return workMode;
	}



	public void setWorkMode(int workMode) {
		this.workMode = workMode;
	}



	/**
	 * Channel -1 leaves the source text unchanged; any channel other than 0 or 1 also leaves it
	 * unchanged.
	 */
	protected void setInputSource(int channel) {
		if(channel==-1) {
			return;
		}
		if(channel == 0){
			// Channel 0 is the internal coder output, labelled by work mode: 1 gives "Encode
			// Input", anything else gives "Transcoder Input".
			if(workMode == 1){
				jtfSource.setText("Encode Input");
			}else{
				jtfSource.setText("Transcoder Input");
			}
		}else if(channel == 1){
			// Channel 1 is the external board, so an IP board (type 2) shows "IP Input" and every
			// other type shows "ASI Input".
			if(externalBoardType==2){//IP
				jtfSource.setText("IP Input");
			}else{
				jtfSource.setText("ASI Input");
			}
		}
	} 


	/**
	 * Display next program's info
	 */
	public void nextAction(){
		if(outTree==null){
			return;
		}
		TreePath path = outTree.getSelectionPath();
		if(path!=null){
			Object selectedObj = path.getLastPathComponent();
			if(selectedObj instanceof DefaultMutableTreeNode){
				DefaultMutableTreeNode programNode = (DefaultMutableTreeNode)selectedObj;
				DefaultMutableTreeNode nextNode = programNode.getNextNode();
				// Past the last node the walk wraps to the root, and the level search then moves
				// forward from there to the first program.
				if(nextNode == null){
					nextNode = (DefaultMutableTreeNode)programNode.getRoot();
				}
				nextNode = this.getNextAvailableNode(programNode, nextNode);
				this.displayNodeInfo(nextNode);
			}
		}
	}

	/**
	 * Display previous program's info
	 */
	public void previousAction(){
		if(outTree==null){
			return;
		}
		TreePath path = outTree.getSelectionPath(); 
		if(path!=null){
			Object selectedObj = path.getLastPathComponent();
			if(selectedObj instanceof DefaultMutableTreeNode){
				DefaultMutableTreeNode programNode = (DefaultMutableTreeNode)selectedObj;
				DefaultMutableTreeNode previousNode = programNode.getPreviousNode();
				if(previousNode == null){
					// Before the first node the walk wraps to the last leaf, so stepping back from
					// the first program reaches the last one.
					previousNode = ((DefaultMutableTreeNode)programNode.getRoot()).getLastLeaf();
				}
				previousNode = this.getPreviousAvailableNode(programNode, previousNode);
				this.displayNodeInfo(previousNode);
			}
		}
	}
	
	
	/*
	 * Walks forward (wrapping at the end) to the next program-level node, skipping channel 0 programs.
	 */
	private DefaultMutableTreeNode getNextAvailableNode(DefaultMutableTreeNode programNode,DefaultMutableTreeNode nextNode){
		int nextNodeLevel = nextNode.getLevel();
		// Program nodes sit at depth 2 (root, stream, program), so the walk goes on until it
		// reaches that depth or comes back to the starting node.
		while(nextNodeLevel != 2){
			nextNode = nextNode.getNextNode();
			if(nextNode == null){
				nextNode = (DefaultMutableTreeNode)programNode.getRoot();
			}
			if(nextNode == programNode){
				return programNode;
			}
			nextNodeLevel = nextNode.getLevel();
		}
		Object obj = nextNode.getUserObject();
		if(obj instanceof ProgramListBean){
			ProgramListBean programInfo = (ProgramListBean)obj;
			int channel = programInfo.getChannel();
			// Channel 0 programs are skipped by stepping past them and recursing; if the walk comes
			// back to the starting node, that node is returned.
			if(channel == 0){
				nextNode = nextNode.getNextNode();
				if(nextNode == null){
					nextNode = (DefaultMutableTreeNode)programNode.getRoot();
				}
				if(nextNode == programNode){
					return programNode;
				}
				nextNode = getNextAvailableNode(programNode,nextNode);
			}
		}
		return nextNode;
	}
	
	/*
	 * Walks backward (wrapping at the start) to the previous program-level node, skipping channel 0 programs.
	 */
	private DefaultMutableTreeNode getPreviousAvailableNode(DefaultMutableTreeNode programNode,DefaultMutableTreeNode previousNode){
		int previousNodeLevel = previousNode.getLevel();
		while(previousNodeLevel != 2){
			previousNode = previousNode.getPreviousNode();
			if(previousNode == null){
				previousNode = ((DefaultMutableTreeNode)programNode.getRoot()).getLastLeaf();
			}
			if(previousNode == programNode){
				return programNode;
			}
			previousNodeLevel = previousNode.getLevel();
		}
		Object obj = previousNode.getUserObject();
		if(obj instanceof ProgramListBean){
			ProgramListBean programInfo = (ProgramListBean)obj;
			int channel = programInfo.getChannel();
			// This mirrors the forward skip, including the stop at the starting node.
			if(channel == 0){
				previousNode = previousNode.getPreviousNode();
				if(previousNode == null){
					previousNode = ((DefaultMutableTreeNode)programNode.getRoot()).getLastLeaf();
				}
				if(previousNode == programNode){
					return programNode;
				}
				previousNode = getPreviousAvailableNode(programNode,previousNode);
			}
		}
		return previousNode;
	}
}
