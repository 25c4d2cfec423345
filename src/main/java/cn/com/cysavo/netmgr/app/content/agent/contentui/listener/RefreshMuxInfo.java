/*
 * Action listener for the multiplex trees whose own actionPerformed does nothing. clearTreeUI
 * empties both trees: in the input tree only the nodes under each channel are dropped, while the
 * output tree loses everything below its root. Both tree fields must be set before clearTreeUI is
 * called.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class RefreshMuxInfo implements ActionListener {
  protected Logger logger = Logger.getLogger(getClass());

  protected JTree inTree;

  protected JTree outTree;

  public void actionPerformed(ActionEvent arg0) {

  }

  protected void clearTreeUI() {
    DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode) inTree.getModel()
    .getRoot();
    int inRootChildCount = inRoot.getChildCount();
    for (int i = 0; i < inRootChildCount; i++) {
      DefaultMutableTreeNode inChannelNode = (DefaultMutableTreeNode) inRoot
          .getChildAt(i);
      if (inChannelNode.getChildCount() > 0) {
        inChannelNode.removeAllChildren();
      }
    }
    DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTree
    .getModel().getRoot();
    outRoot.removeAllChildren();
    // The repaint runs later on the Swing event thread, while the node removals above happen at
    // once on the calling thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        inTree.updateUI();
        outTree.updateUI();
      }
    });
  }
}
