/*
 * Handles the "View" item of the input tree popup by opening an SI table editor. When the pane
 * given at construction is a multiplexer info pane, the editor is loaded with the input SI model
 * for the channel set through setChannel before the click. For any other pane, the editor opens
 * without an SI model.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.tsdump.ui.InitEditorPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class InMenuItemListner implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());

	private MX3000MuxInfoPane  mxPane = null;
	private InitEditorPane editorPane = null;
	private JPanel pane;
	
	/**
	 * Set by the tree mouse listener just before the popup is shown, so it names the channel of
	 * the right-clicked program.
	 */
	protected int channel;

	public InMenuItemListner(JPanel pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o instanceof JMenuItem) {
			if("View".equals(e.getActionCommand())) {
				logger.info("mxPane="+mxPane);
				try {
					editorPane= new InitEditorPane();
					if(this.pane instanceof MX3000MuxInfoPane) {
						// Overwrites any pane set through setMxPane with the constructor's pane.
						mxPane = (MX3000MuxInfoPane)pane;
						MX3000ContentBeanProducer producer = mxPane.getMuxInfoBean().getProducer();
						editorPane.setSiModel(producer.getSiIn(this.channel));
					}
					editorPane.init();
					editorPane.showUI();
				}catch(Exception ex) {
					ex.printStackTrace();
				}
				
			}
		}	
	}

	public void setChannel(int channel) {
		this.channel= channel;
	}

	public void setMxPane(MX3000MuxInfoPane mxPane) {
		this.mxPane = mxPane;
	}
}
