package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;
import cn.com.cysavo.netmgr.app.tsdump.ScrollText;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AboutPanel extends JDialog implements ActionListener {
	private static final long serialVersionUID = 832748932748900L;

	/**
	 * Image name resolved through ContentImagesResources when the logo pane is built.
	 */
	private final String STR_LOGO_PIC = "about.jpg";

	private ImageIcon logoImage;

	/**
	 * Shared PropertySet instance used for the localised title and button label.
	 */
	private PropertySet property = PropertySet.getInstance();

	private String lang = null;
	
	private ScrollText st;

	private JLabel label = new JLabel("  ");
	
	/**
	 * The preferred size of 300 by 450 only takes effect once the caller packs the dialog.
	 */
	public AboutPanel(JFrame owner, String lang) {
		super(owner);
		this.lang = lang;
		setTitle(property.getLanProperty("About"));
		initUI();
		setPreferredSize(new Dimension(300, 450));
		setResizable(false);
	}

	private void initUI() {
		setLayout(new BorderLayout());
		setBackground(Color.WHITE);
		//logo pane
		JPanel p = buildImagePane();
		add(p, BorderLayout.NORTH);
		
		//st pane
		JPanel a = buildstPane();
		//button pane
		JPanel b = buildButtonPane();
		
		add(a, BorderLayout.CENTER);
		add(b, BorderLayout.SOUTH);
	}
	
	private JPanel buildImagePane() {
		JPanel p = new JPanel();
		p.setBackground(Color.WHITE);
		logoImage = ContentImagesResources.getImageIcon(STR_LOGO_PIC);
		JLabel image = new JLabel(logoImage);
		p.add(image);
		return p;
	}
	
	private JPanel buildstPane() {
		JPanel p = new JPanel();
		p.setBackground(Color.WHITE);
		p.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// The same constraints object is reused for all three labels, so only gridy changes; each
		// line gets its own row in column 0, padded 3 pixels vertically and 5 horizontally.
		c.insets = new Insets(3, 5, 3, 5);
		JLabel label1 = new JLabel("Headend Device Management System");
		JLabel label2 = new JLabel("Version  " + PropertySet.getInstance().getSysProperty("Version"));
		JLabel label3 = new JLabel("Copyright 2008 HDMS Group");
		label1.setHorizontalAlignment(SwingConstants.CENTER);
		c.gridx = 0;
		c.gridy = 0;
		p.add(label1, c);
		label2.setHorizontalAlignment(SwingConstants.CENTER);
		c.gridx = 0;
		c.gridy = 1;
		p.add(label2, c);
		label3.setHorizontalAlignment(SwingConstants.CENTER);
		c.gridx = 0;
		c.gridy = 2;
		p.add(label3, c);
		return p;
	}
	
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		pane.setBackground(Color.WHITE);
		// Blank label acts as a spacer before the Close button in the panel's default flow layout.
		JLabel label = new JLabel("                  ");
		pane.add(label);
		JButton b = new JButton(property.getLanProperty("Close"));
		// The action command is fixed to "Close", so actionPerformed matches it whatever the
		// localised button text is.
		b.setActionCommand("Close");
		b.addActionListener(this);
		pane.add(b);
		return pane;
	}
	
	/**
	 * Standalone launcher: a PropertySet is constructed before the dialog, whose constructor reads
	 * texts through PropertySet.getInstance(). The dialog is then packed and resized to 300 by
	 * 500.
	 */
	public static void main(String[] args) {
		new PropertySet();
		AboutPanel frame = new AboutPanel(null, "cn");
		frame.pack();
		frame.setSize(300, 500);
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		// Only button sources are handled; the action command chooses between closing the dialog
		// and toggling the visibility of the scroll text and spacer label.
		if ( o instanceof JButton ) {
			if ("Close".equals(e.getActionCommand())) {
				this.dispose();
			}
			if ("people".equals(e.getActionCommand())) {
				if (st.isVisible()) {
					st.setVisible(false);
					label.setVisible(false);
				} else {
					st.setVisible(true);
					label.setVisible(true);
				}
			}
		}
		
	}
}
