/*
 * Shows a right-click popup on the input tree with a single "View SI Table" item. A click on a
 * depth-3 node that has children uses that node; a click on a depth-2 node with children uses its
 * first child. The popup is built later on the event thread, after the clicked path has been
 * selected, and it passes the node's program channel to the shared view listener. Both inTree and
 * the view listener must be set before clicks arrive, because every click reads them.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class InTreeMouseInfo implements MouseListener {
	
	protected Logger logger = Logger.getLogger(this.getClass());
	
	private PropertySet languageSet = null;
	
	private InViewPopupItemInfo inViewPopupItemListener = null;
	
	protected JTree inTree;
	
	private DefaultMutableTreeNode selectedNode;
	
	/**
	 * These are the click coordinates, kept so the deferred popup code can reuse them.
	 */
	private int x;
    private int y;

	public InTreeMouseInfo(){
		languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void mouseClicked(MouseEvent arg0) {
		
        x = arg0.getX();
        y = arg0.getY();
		
		Object obj = arg0.getSource();
		
		if(obj instanceof JTree){
			
			TreePath inTreePath = inTree.getPathForLocation(x, y);
			if (inTreePath != null) {
				selectedNode = (DefaultMutableTreeNode) inTreePath.getLastPathComponent();
				// A path count of 3 means root/child/node, such as root/A/B. Counts 2 and 3
				// exclude each other, so at most one branch runs per click.
				if(inTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0){
					action(arg0);
				}
				
				if(inTreePath.getPathCount() == 2 && selectedNode.getChildCount() > 0){
					// A depth-2 click is redirected to the first child, so the popup always acts
					// on a depth-3 node.
					selectedNode = (DefaultMutableTreeNode) selectedNode.getChildAt(0);
					action(arg0);
					
				}
			}
		}
		
	}
	

	
	@Override
	public void mouseEntered(MouseEvent arg0) {
		
	}

	
	@Override
	public void mouseExited(MouseEvent arg0) {
		
	}

	
	@Override
	public void mousePressed(MouseEvent arg0) {
	
	}

	
	@Override
	public void mouseReleased(MouseEvent arg0) {
	
	}
	
	private void action(final MouseEvent e){
		// 是否鼠标右键
        if(e.getButton() == MouseEvent.BUTTON3){
        	
        	SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                	// 获取tree path
            		TreePath treePath = inTree.getPathForLocation(x, y);
                    if (treePath != null) {
                    	inTree.getSelectionModel().setSelectionPath(treePath);
                    }
               
                	// popup menu
            		JPopupMenu popupMenu = new JPopupMenu();
            		// open program
            		JMenuItem editProgram = new JMenuItem(
            				languageSet.getLanProperty("View SI Table"));
            		editProgram.setActionCommand("View");
            		
            		// 选中节目所在通道
            		int channel =((ProgramListBean) selectedNode.getUserObject()).getChannel();
            		// The same listener instance is reused for every popup, so each popup
            		// overwrites its channel.
            		inViewPopupItemListener.setChannel(channel);
            		editProgram.addActionListener(inViewPopupItemListener);
            		
            		popupMenu.add(editProgram);
            		
            		popupMenu.show(inTree, x, y);
                }
        	});
        	
        }
	}

	/*
	 * set
	 */
	public void setInViewPopupItemListener(InViewPopupItemInfo inViewPopupItemListener) {
		this.inViewPopupItemListener = inViewPopupItemListener;
	}
	
}
