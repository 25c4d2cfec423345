/*
 * Shows each DecoderOutputInfo in a list as "channel A" or "channel B" for channels 0 and 1, blue
 * with white text when selected and in the list's own colors otherwise.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.DecoderOutputInfo;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class DPM2008DecoderChnListRenderer extends JLabel implements ListCellRenderer {

	/* (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public DPM2008DecoderChnListRenderer getListCellRendererComponent(JList list,
			Object value, int index, boolean isSelected, boolean cellHasFocus) {
	
		if(value instanceof DecoderOutputInfo) {
			
			DecoderOutputInfo info = (DecoderOutputInfo)value;
			int channel = info.getChannel();
			
			// One label is reused for every cell, so another channel value keeps the text the
			// previous cell set, and values that are not DecoderOutputInfo get the label back
			// unchanged.
			if(channel==0){
				this.setText("channel A");
			}else if(channel==1){
				this.setText("channel B");
			}
			
			if (isSelected) {  
				setBackground(Color.blue);  
				setForeground(Color.white); 
			} else {  
				setBackground(list.getBackground());  
				setForeground(list.getForeground()); 
			}
			setOpaque(true); 
			
		}
		return this;
	}

}
