/*
 * Clears both multiplexer trees and asks the bean's producer to reload multiplexing data when the
 * Refresh button fires. Input channel nodes are kept but lose their children, while every child of
 * the output root is dropped. The trees are fetched once in the constructor, so the pane must have
 * built them before this listener is created.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ECMX3000ContentBeanProducerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class RefreshMuxInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private ECMX3000MuxInfoPane pane = null;
	private JTree tsInTree;
	private JTree tsOutTree;

	public RefreshMuxInfoListener(ECMX3000MuxInfoPane pane) {
		this.pane = pane;
		this.tsInTree = pane.getTsInTree();
		this.tsOutTree = pane.getTsOutTree();
	}

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source instanceof JButton
				&& "Refresh".equals(event.getActionCommand())) {
			logger.info("Refresh 3000ECMX MuxInfo");
			DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode) tsInTree
					.getModel().getRoot();
			int inRootChildCount = inRoot.getChildCount();
			for (int i = 0; i < inRootChildCount; i++) {
				DefaultMutableTreeNode inChannelNode = (DefaultMutableTreeNode) inRoot
						.getChildAt(i);
				if (inChannelNode.getChildCount() > 0)
					inChannelNode.removeAllChildren();
			}

			DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTree
					.getModel().getRoot();
			// The trees are cleared even when the pane has no bean, and in that case nothing is
			// reloaded.
			outRoot.removeAllChildren();
			
			// removeAllChildren does not notify the tree models, so updateUI is queued to redraw
			// both trees.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					tsInTree.updateUI();
					tsOutTree.updateUI();
				}
			});			
			
			ECMX3000MuxInfoBean bean = pane.getMuxInfoBean();
			if (bean != null) {
				ECMX3000ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.refreshMuxInfo();
			}
		}
	}
}
