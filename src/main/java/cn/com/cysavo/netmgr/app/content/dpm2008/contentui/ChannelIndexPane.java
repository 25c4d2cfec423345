/*
 * Draws a bold blue 19-point heading centered in a titled-border panel, reading "Channel" until
 * setChannelText replaces it, as CiOutputInfoPane does with "Channel A" or "Channel B".
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class ChannelIndexPane extends JPanel {

	private JLabel jlIndex;
	
	public ChannelIndexPane() {
		super();
		
		this.buildUI();
	}

	public void setChannelText(String text) {
		
		this.jlIndex.setText(text);
		
	}

	private void buildUI() {
		
		this.setLayout(new BorderLayout());
		
		jlIndex = new JLabel("Channel", SwingConstants.CENTER);
		jlIndex.setBackground(Color.WHITE);
		jlIndex.setForeground(Color.BLUE);
		// A null family name makes Font use its default family.
		Font font = new Font(null, Font.BOLD, 19);
		jlIndex.setFont(font);
		jlIndex.setPreferredSize(new Dimension(100, 35));
		jlIndex.setBorder(BorderFactory.createTitledBorder(""));
		
		this.add(jlIndex, BorderLayout.CENTER);
	}
}
