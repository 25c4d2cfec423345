/*
 * Renders IPTV channel entries in a list as one-based "Multicast n" labels, with white text on
 * blue for the selected row.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IptvChannelInfo;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * 3000ECMX 组播通道列表的显示：通道 n（从 0 起）显示为 "Multicast n+1"，与
 * agent.contentui.IpOutIptvChnListRenderer 对编码器类设备的显示一致。
 */
public class IpOutIptvChnListRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// The superclass call still applies the default text and colours, so values that are not
		// IptvChannelInfo keep that rendering.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof IptvChannelInfo) {
			int channel = ((IptvChannelInfo) value).getChannel();
			// Channels are zero-based: channel 0 shows as "Multicast 1" and channel 4 as
			// "Multicast 5".
			setText("Multicast " + (channel + 1));
			if (isSelected) {
				setBackground(Color.blue);
				setForeground(Color.white);
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			// Making the label opaque lets the chosen background actually be painted.
			setOpaque(true);
		}
		return this;
	}
}
