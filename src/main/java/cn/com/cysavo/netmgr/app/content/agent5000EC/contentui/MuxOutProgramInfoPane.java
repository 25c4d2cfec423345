/*
 * Specialises the shared mux output program dialog for the 5000EC unit. It installs this package's
 * MuxOutProgramTableModel and a MuxOutProgramHandle, puts a PID editor on the table, and maps the
 * input source channel to a label using the board type and work mode read from the owning
 * EC5000MuxInfoPane. Button presses are forwarded to the handle's okAction, closeAction,
 * nextAction and previousAction. This class's own nextAction and previousAction step through the
 * output tree's program nodes at depth two and wrap around its ends.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidNumberCellEditor;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.MuxOutProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.model.MuxOutProgramTableModel;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MuxOutProgramInfoPane extends cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane {
	/**
	 * Supplies the board type, the work mode and the remove-CA choice, and each is read at the
	 * moment it is needed rather than cached.
	 */
	private EC5000MuxInfoPane owner = null;;
	public MuxOutProgramInfoPane(JFrame frame,EC5000MuxInfoPane pane) {
		super(frame);
		this.owner = pane;
	}

	protected void initModel() {
		tableModel = new MuxOutProgramTableModel();
	}
	
	protected void initListener() {
		muxOutProgramDispose = new MuxOutProgramHandle(this);
		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
		jbNext.addActionListener(this);
		jbPrevious.addActionListener(this);
	}
	
	protected void setTableProperty() {
		programInfoTable.setModel(tableModel);
		initColumnSize(0, 100, 100);
		initColumnSize(1, 80, 80);
		initColumnSize(2, 80, 80);
		initColumnSize(3, 80, 80);
		// The PID editor is attached to column 2 of this table.
		TableColumn tcNewValue = programInfoTable.getColumnModel().getColumn(2);
		tcNewValue.setCellEditor( new PidNumberCellEditor(new JNumberField(4, 0, 8191, true)) ); 
	}
	
	
	/**
	 * Maps a channel to its source label. Channel 0 gives Encoder when workMode is 1 and
	 * Transcoder otherwise, and channel 1 gives IP when externalBoardType is 2 and ASI otherwise.
	 * Channel -1 and any other channel leave the text field unchanged.
	 */
	protected void setInputSource(int channel) {
		int externalBoardType = owner.getExternalBoardType();
		int workMode = owner.getWorkMode();
		if ( channel == -1) {
			return;
		}else if ( channel == 0 ) {
			if ( workMode == 1 ) {
				jtfSource.setText("Encoder");
			}else {
				jtfSource.setText("Transcoder");
			}
		}else if ( channel == 1) {
			if ( externalBoardType == 2 ) {
				jtfSource.setText("IP");
			}else {
				jtfSource.setText("ASI");
			}
		}
	}
	
	public int getInputSource() {
		// Reverses setInputSource after trimming: ASI or IP gives 1, Encoder or Transcoder gives
		// 0, and any other text, including empty, gives -1. For example, channel 1 on board type 2
		// is shown as IP and read back as 1.
		String inputSource = jtfSource.getText().trim();
		if ( inputSource.equals("ASI") || inputSource.equals("IP") ) {
			return 1;
		}else if ( inputSource.equals("Encoder") || inputSource.equals("Transcoder") ){
			return 0;
		}else {
			return -1;
		}
	}
	
	public void updateSelProgramInfoUi(ProgramListBean selectedProgramInfo) {
        setSelectedProgramPids(selectedProgramInfo);
        updateOutTreeUi(selectedProgramInfo);
        // The status is set before dispose, so anything that reads buttonStatus once the dialog
        // closes sees OK.
        buttonStatus = OK_BUTTON_IS_PRESS;
        dispose();
	}
	
	public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        // Judges which component generates an ActionEvent action
       if(o==jbOk) {
    	   muxOutProgramDispose.okAction();	             
       }else if(o==jbCancel) {
    	   muxOutProgramDispose.closeAction();
       }else if ( o == jbNext ) {
    	   muxOutProgramDispose.nextAction();
       }else if ( o == jbPrevious) {
    	   muxOutProgramDispose.previousAction();
       }
	
	}

	/**
	 * These row accessors pass the same row index straight to the table model.
	 */
	public int getTableRowCount(){
		return tableModel.getRowCount();
	}
	public Object getTableRowKey(int row) {
		return tableModel.getRowkey(row);
	}
	public boolean isPass(int row) {
		return tableModel.isPass(row);
	}
	public int getOldValue(int row) {
		return tableModel.getOldValue( row );
	}
	public int getNewValue(int row) {
		return tableModel.getNewValue( row );
	}
	public boolean isCaItemSelected() {
		return owner.isSelectRemoveCa();
	}

	/* the table holds this pane's own MuxOutProgramTableModel */
	protected void setSelectedProgramPids(ProgramListBean selectedProgramInfo) {
		tableModel.clear();
		tableModel.addProgramInfo(selectedProgramInfo);
	}
	public void nextAction() {
		if ( outTree == null ) {
			return;
		}
		TreePath path = outTree.getSelectionPath();
		// With no selection there is no starting node, so the method does nothing.
		if ( path != null ) {
			// Moves forward in preorder from the selected node, wrapping to the root past the last
			// node, then skips any node deeper than level 2.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			DefaultMutableTreeNode nextNode = node.getNextNode();
			if ( nextNode == null ) {
				nextNode =  (DefaultMutableTreeNode)node.getRoot();
			}
			while ( nextNode.getLevel() > 2 ) {
				nextNode = nextNode.getNextNode();
				if ( nextNode == null ) {
					nextNode = (DefaultMutableTreeNode)node.getRoot();
				}
			}
			// If no ASI or IP child with programs exists under the root, the walk stops when it
			// comes back to the selected node.
			while ( nextNode.getLevel() < 2 ) {
				nextNode = nextNode.getNextNode();
				if ( nextNode == null ) {
					nextNode = (DefaultMutableTreeNode)node.getRoot();
				}
				if ( nextNode == node ) {
					return;
				}
				// Each pass through level 0 or 1 scans the root's children for the first ASI or IP
				// group that has children and selects that group's first program, which ends the
				// loop. For example, with root, ASI, p1 and p2, and p2 selected as the last node,
				// the walk wraps to root, steps to ASI and selects p1.
				DefaultMutableTreeNode root = (DefaultMutableTreeNode)nextNode.getRoot();
				Enumeration<?> e = root.children();
				DefaultMutableTreeNode childNode = null;
				while ( e.hasMoreElements() ){
					childNode = (DefaultMutableTreeNode)e.nextElement();
					if ( ( childNode.toString().equals("ASI") || childNode.toString().equals("IP") ) && childNode.getChildCount() > 0 ) {
						nextNode = (DefaultMutableTreeNode)childNode.getFirstChild();
						TreePath tPath = new TreePath(nextNode.getPath());
						outTree.setSelectionPath(tPath);
						break;
					}
				}
			}
			// The node reached here must hold a ProgramListBean. Only a non-zero channel is
			// displayed, and a level-2 neighbour reached directly is displayed without this method
			// changing the tree selection.
			ProgramListBean nextProgramInfo = (ProgramListBean) nextNode.getUserObject();
			if ( nextProgramInfo.getChannel() != 0 ) {
				displayNodeInfo(nextNode);
			}
		}else {
			return;
		}
	}
	
	public void previousAction() {
		if ( outTree == null ) {
			return;
		}
		TreePath path = outTree.getSelectionPath();
		if ( path != null ) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			// Mirrors nextAction backwards. It starts from the preorder predecessor, or the root
			// when there is none, wraps to the root's last leaf inside the second loop, and takes
			// a matching group's last program instead of its first.
			DefaultMutableTreeNode previousNode = node.getPreviousNode();
			if ( previousNode == null ) {
				previousNode =  (DefaultMutableTreeNode)node.getRoot();
			}
			while ( previousNode.getLevel() > 2 ) {
				previousNode = previousNode.getPreviousNode();
			}
			while ( previousNode.getLevel() < 2 ) {
				previousNode = previousNode.getPreviousNode();
				if ( previousNode == null ) {
					previousNode = ((DefaultMutableTreeNode)node.getRoot()).getLastLeaf();
				}
				if ( previousNode == node ) {
					return;
				}
				DefaultMutableTreeNode root = (DefaultMutableTreeNode)previousNode.getRoot();
				Enumeration<?> e = root.children();
				DefaultMutableTreeNode childNode = null;
				while ( e.hasMoreElements() ){
					childNode = (DefaultMutableTreeNode)e.nextElement();
					if ( ( childNode.toString().equals("ASI") || childNode.toString().equals("IP") ) && childNode.getChildCount() > 0 ) {
						previousNode = (DefaultMutableTreeNode)childNode.getLastChild();
						TreePath tPath = new TreePath(previousNode.getPath());
						outTree.setSelectionPath(tPath);
						break;
					}
				}
			}
			ProgramListBean previousProgramInfo = (ProgramListBean) previousNode.getUserObject();
			if ( previousProgramInfo.getChannel() != 0 ) {
				displayNodeInfo(previousNode);
			}
		}else {
			return;
		}
	}

}
