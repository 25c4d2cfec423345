/*
 * Clears the mux trees and asks the device producer to reload mux information. Under the input
 * root only the program nodes are removed and the channel nodes stay. The output root loses all
 * its children. The redraw is then queued, and a refresh is requested for the bean's input source.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TM3000ContentBeanProducerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class RefreshMuxInfoListener implements ActionListener{
	
	private Logger logger = Logger.getLogger(getClass());
	
	private TM3000MuxInfoPane pane = null;
	
	private JTree tsInTree;
	
	private JTree tsOutTree;
	
	public RefreshMuxInfoListener(TM3000MuxInfoPane pane){
		this.pane = pane;
		// The tree references are taken once, so the pane must have built its trees before this
		// listener is created.
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("refresh 3000TM mux Info");
		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode)tsInTree.getModel().getRoot();
		int inRootChildCount = inRoot.getChildCount();
		
		// Only the second level is cleared, so the channel nodes under the input root survive for
		// the reloaded programs.
		for(int i=0;i<inRootChildCount;i++){
			DefaultMutableTreeNode inChannelNode = (DefaultMutableTreeNode)inRoot.getChildAt(i);
			if(inChannelNode.getChildCount()>0){
				inChannelNode.removeAllChildren();
			}
		}
		
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)tsOutTree.getModel().getRoot();
		outRoot.removeAllChildren();
		
		// The nodes were changed directly, with no model events, so updateUI is queued on the
		// event thread to make both trees redraw.
		SwingUtilities.invokeLater(new Runnable(){

			@Override
			public void run() {
				tsInTree.updateUI();
				tsOutTree.updateUI();
				
			}
			
		});
		// The reload is requested after clearing, so the new data fills empty trees; without a
		// bean the trees stay empty.
		TM3000MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean!=null){
			int inputSource = bean.getInputSource();
			TM3000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshMuxInfo(inputSource);
		}
	}

}
