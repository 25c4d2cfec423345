/*
 * Renders IptvChannelInfo list entries with a label whose wording depends on the device type code
 * given at construction. Selected rows are drawn white on blue, and other rows use the list's own
 * colours. Values of any other type keep the default rendering.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class IpOutIptvChnListRenderer extends  DefaultListCellRenderer{
	private static final long serialVersionUID = 1L;
	private int deviceType = -1;
	
	public IpOutIptvChnListRenderer(int deviceType){
		super();
		this.deviceType = deviceType;
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected,
				cellHasFocus);
		if(value instanceof IptvChannelInfo){
			int channel = ((IptvChannelInfo)value).getChannel();
			StringBuilder sb = new StringBuilder();
			// Codes in the first group show the stored number, so channel 3 reads "Channel 3".
			// Codes in the second group add one, so channel 0 reads "Multicast 1". Any other code
			// leaves the builder empty, so the cell text becomes "".
			switch (this.deviceType) {
			case 3500:
			case 5000:
			case 4001:
			case 4002:
			case 5002:
			case 5003:
			case 5004:
			case 5005:
			case 4510:
			case 4444:
			case 4445:
				sb.delete(0, sb.length());
				sb.append("Channel ");
				sb.append(channel);
				sb.trimToSize();
				break;
			case 5551:
			case 5552:
			case 7772:
			case 7771:
			case 7773:
			case 7776:
				sb.delete(0, sb.length());
				sb.append("Multicast ");
				sb.append(channel + 1);
				sb.trimToSize();
				break;
			default:
				break;
			}
			this.setText(sb.toString());
			
			if (isSelected) {
				setBackground(Color.blue);
				setForeground(Color.white);
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			// Opaque is needed so that the background colour set above is actually painted.
			setOpaque(true);
		}

		return this;
	}

}
