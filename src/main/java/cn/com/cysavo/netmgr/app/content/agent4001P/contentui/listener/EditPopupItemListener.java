/*
 * Action listener tied to the P4001MuxInfoPane passed to its constructor, which stores the pane
 * and then calls its getProgramDispose4EditIF. The node, tree, dialog and PID fields start null,
 * and the constructor sets none of them.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001MuxInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class EditPopupItemListener implements ActionListener {
	/**
	 * logger
	 */
	private Logger logger = Logger.getLogger(getClass());

	private DefaultMutableTreeNode selectedNode = null;

	/**
	 * outTree
	 */
	private JTree outTree = null;

	private P4001MuxInfoPane pane = null;

	private MuxOutProgramInfoPane outProgramInfoPane = null;

	private Vector<Integer> leachPids = null;

	/**
	 * @param pane
	 */
	public EditPopupItemListener(P4001MuxInfoPane pane) {
		super();
		this.pane = pane;
		this.pane.getProgramDispose4EditIF();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
