/*
 * Shows a channel title as one bold 15-point blue label that starts as "Channel" and is replaced
 * through setChannelName; CiOutputInfoPane places it above its own content.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChannelTitleInfoPane extends JPanel {
	/**
	 * Public, so callers can also reach the label directly besides setChannelName.
	 */
	public JLabel jlChannel = new JLabel("Channel");

	public ChannelTitleInfoPane() {
		jlChannel.setBackground(Color.WHITE);
		jlChannel.setForeground(Color.BLUE);
		Font channelFont = new Font("", Font.BOLD, 15);
		jlChannel.setFont(channelFont);
		this.add(jlChannel);
	}

	public void setChannelName(String channelName) {
		jlChannel.setText(channelName);
	}

	public static void main(String[] args) {
		// Created before any component so the frame can be tried on its own.
		new PropertySet();

		JFrame frame = new JFrame();
		frame.getContentPane().add(new ChannelTitleInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);

	}

}
