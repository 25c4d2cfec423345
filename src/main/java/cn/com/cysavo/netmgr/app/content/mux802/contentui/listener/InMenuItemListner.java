/*
 * Opens an SI editor when the "View" menu item is chosen. For a Mux802MuxInfoPane, the editor is
 * given the input SI model of the channel set through setChannel, taken from the pane's content
 * bean producer. For any other panel, it is initialised and shown without a model. Any exception
 * is printed and the action ends.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;
import cn.com.cysavo.netmgr.app.tsdump.ui.InitEditorPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class InMenuItemListner  implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());

	private JPanel pane;
	private Mux802MuxInfoPane mxPane = null;

	private InitEditorPane editorPane = null;
	
	/**
	 * Input channel whose SI data is viewed; it stays 0 until setChannel is called.
	 */
	protected	int	channel;
	
	 public InMenuItemListner(JPanel pane) {
			this.pane = pane;
	
	}
 
	public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o instanceof JMenuItem) {
			if ("View".equals(e.getActionCommand())) {
				// mxPane is only assigned further down, so this logs null on the first View action
				// and afterwards the pane from the previous one.
				logger.info("mxPane="+mxPane);
		        	try {
		        	 editorPane = new InitEditorPane();                             	            	      
		  
		          if (pane instanceof Mux802MuxInfoPane) {
					mxPane = (Mux802MuxInfoPane) pane;
										   
					   Mux802ContentBeanProducer producer = (Mux802ContentBeanProducer) mxPane.getMuxInfoBean().getProducerIF();
					       editorPane.setSiModel(producer.getChannelModel().getSiIn(channel));
				}
		        	 editorPane.init();
		        	 editorPane.showUI();	
				} catch (Exception ex) {				
					ex.printStackTrace();
				}        	 
			}
		}
	}
	
	public void setChannel(int channel) {
		this.channel = channel;
	}
}
