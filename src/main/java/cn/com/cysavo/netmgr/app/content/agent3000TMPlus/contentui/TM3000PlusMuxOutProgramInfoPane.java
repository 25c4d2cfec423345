/*
 * Output-program pane that turns channel numbers into source labels in jtfSource and back, using
 * inputType to choose between the ASI1/ASI2 and ASI/Tuner names. It also steps forward or backward
 * through the output tree, visiting level-2 nodes and wrapping around at either end. setInputType
 * has to be called before setInputSource for the labels to match the device's inputs.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;

import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TM3000PlusMuxOutProgramInfoPane extends MuxOutProgramInfoPane {

	public int inputType;

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}


	public TM3000PlusMuxOutProgramInfoPane(JFrame frame) {
		super(frame);
	}

	/**
	 * Example: channel 0 gives "ASI2" when inputType is 1 and "Tuner" otherwise; -1 or any
	 * unlisted channel leaves the field unchanged.
	 */
	protected void setInputSource(int channel) {
		if (channel == -1) {
			return;
		} else if (channel == 1) {
			if (inputType == 1) {
				jtfSource.setText("ASI1");
			} else {
				jtfSource.setText("ASI");
			}
		} else if (channel == 0) {
			if (inputType == 1) {
				jtfSource.setText("ASI2");
			} else {
				jtfSource.setText("Tuner");
			}
		}else if(channel == 3){
			jtfSource.setText("DS3");
		}
	}

	/**
	 * The inverse of setInputSource: "ASI" and "ASI1" both give 1, "Tuner" and "ASI2" give 0, and
	 * unmatched text gives -1.
	 */
	public int getInputSource() {
		String inputSource = jtfSource.getText().trim();

		if (inputSource.equals("ASI"))
		{
			return 1;
		} else if (inputSource.equals("Tuner"))
		{
			return 0;
		}
		else if(inputSource.equals("DS3")){
			return 3;
		}else if (inputSource.equals("ASI1"))
		{
			return 1;
		} else if (inputSource.equals("ASI2"))
		{
			return 0;
		} else // status code : InputType not found
			return -1;
	}

	@Override
	public void nextAction() {
		if (outTree == null)
			return;

		TreePath curPath = outTree.getSelectionPath();
		if (curPath != null) {
			DefaultMutableTreeNode curNode = (DefaultMutableTreeNode) curPath
					.getLastPathComponent();
			// With no level-2 node in the tree there is nothing to step to.
			if (((DefaultMutableTreeNode) curNode.getRoot()).getDepth() < 2) {
				return;
			}
			// Walks in preorder and wraps to the root when the last node is passed; the depth
			// check above ensures a level-2 node exists, so both loops end.
			DefaultMutableTreeNode nextNode = curNode.getNextNode();
			if (nextNode == null) {
				nextNode = (DefaultMutableTreeNode) curNode.getRoot();
			}
			// Nodes below level 2 are skipped over.
			while (nextNode.getLevel() > 2) {
				nextNode = nextNode.getNextNode();
				if (nextNode == null) {
					nextNode = (DefaultMutableTreeNode) curNode.getRoot();
				}
			}
			// From a shallower node, steps forward until a level-2 node is reached and selects the
			// first child of its parent.
			while (nextNode.getLevel() < 2) {
				nextNode = nextNode.getNextNode();
				if (nextNode == null) {
					nextNode = (DefaultMutableTreeNode) curNode.getRoot();
				}
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) nextNode
						.getParent();
				if (nextNode.getLevel() < 2) {
					continue;
				}
				@SuppressWarnings("rawtypes")
				Enumeration e = parentNode.children();
				if (e.hasMoreElements()) {
					nextNode = (DefaultMutableTreeNode) e.nextElement();
					TreePath tPath = new TreePath(nextNode.getPath());
					outTree.setSelectionPath(tPath);
				}
			}
			displayNodeInfo(nextNode);
		}
	}

	@Override
	public void previousAction() {
		if (outTree == null)
			return;

		TreePath curPath = outTree.getSelectionPath();
		if (curPath != null) {
			DefaultMutableTreeNode curNode = (DefaultMutableTreeNode) curPath
					.getLastPathComponent();
			// With no level-2 node in the tree there is nothing to step to.
			if (((DefaultMutableTreeNode) curNode.getRoot()).getDepth() < 2) {
				return;
			}
			// Walks backwards in preorder and wraps to the last leaf past the start, selecting the
			// first level-2 node it meets; the depth check guarantees one exists.
			DefaultMutableTreeNode nextNode = curNode.getPreviousNode();
			if (nextNode == null) {
				nextNode = ((DefaultMutableTreeNode) curNode.getRoot())
						.getLastLeaf();
			}
			while (nextNode.getLevel() != 2) {
				nextNode = nextNode.getPreviousNode();
				if (nextNode == null) {
					nextNode = ((DefaultMutableTreeNode) curNode.getRoot())
							.getLastLeaf();
				}
				if (nextNode.getLevel() == 2) {
					TreePath tPath = new TreePath(nextNode.getPath());
					outTree.setSelectionPath(tPath);
				}
			}
			displayNodeInfo(nextNode);
		}
	}

}
