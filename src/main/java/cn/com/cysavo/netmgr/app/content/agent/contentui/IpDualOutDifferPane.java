/*
 * Shows the TS-over-IP output settings for a dual-output device, with a DVB/IPTV mode chooser on
 * top and a center area that holds exactly one of two mode panes. Data enters through
 * displayIpDualOutDifferInfos, which moves onto the Swing event thread and then reads the mode
 * from the first IpOutInfo. The mode selects a radio button, swaps the matching pane into the
 * center and hands it the whole vector plus the source map. Reads go back through getIpOutMode and
 * the exposed buttons and panes.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class IpDualOutDifferPane extends IpInfoPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Center container, with BorderLayout; showIpDualOutUi keeps one mode pane in its CENTER slot.
	 */
	private JPanel ipDualOutPane;

	private IpDualOutDvbModePane ipDualOutDvbModePane;

	private IpDualOutIptvModePane ipDualOutIptvModePane;

	private JRadioButton jrbDvb;

	private JRadioButton jrbIptv;

	public IpDualOutDifferPane() {
		super();
		buildUI();
	}

	/**
	 * Runs from the constructor, so both radio buttons and both mode panes exist before any
	 * listener or display call uses them.
	 */
	protected void buildUI() {

		setLayout(new BorderLayout());

		JPanel modePane = buildModePane();

		ipDualOutPane = buildCenterPane();

		add(modePane, BorderLayout.NORTH);
		add(ipDualOutPane, BorderLayout.CENTER);
	}

	/**
	 * The DVB mode pane gets no listener here; only the radio buttons and the IPTV pane are wired.
	 */
	public void initListener(ActionListener actionListener,ItemListener itemListener){
		jrbDvb.addActionListener(actionListener);
		jrbIptv.addActionListener(actionListener);
		ipDualOutIptvModePane.initListener(actionListener,itemListener);
	}
	
	private JPanel buildModePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 2, 5, 2);

		JLabel jlMode = new JLabel(
				languageSet.getLanProperty("TS Over IP Output Mode"),
				SwingConstants.LEFT);
		jlMode.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlMode, c);

		// DVB starts selected, which matches the DVB pane that buildCenterPane puts in the center
		// at startup.
		jrbDvb = new JRadioButton("DVB");
		jrbDvb.setSelected(true);
		c.gridx = 1;
		pane.add(jrbDvb, c);

		jrbIptv = new JRadioButton("IPTV");
		c.gridx = 2;
		pane.add(jrbIptv, c);

		// The group makes the two buttons exclusive, so getIpOutMode can treat "DVB not selected"
		// as IPTV.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(jrbDvb);
		buttonGroup.add(jrbIptv);

		return pane;
	}

	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		ipDualOutDvbModePane = new IpDualOutDvbModePane();
		pane.add(ipDualOutDvbModePane, BorderLayout.CENTER);

		// created here, shown only when IPTV mode is selected
		ipDualOutIptvModePane = new IpDualOutIptvModePane();

		return pane;
	}

	/**
	 * Standalone preview of the pane in a frame, with a PropertySet created before the pane's
	 * labels are looked up.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new IpDualOutDifferPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void displayIpDualOutDifferInfos(final Vector<IpOutInfo> ipOutInfos,final Map<String, String> sourcesMap) {
		try {
			// Off the event thread, the runnable calls this same method later; that second call is
			// on the event thread and takes the direct branch.
			if (SwingUtilities.isEventDispatchThread())
				setIpDualOutDifferInfos(ipOutInfos, sourcesMap);
			else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayIpDualOutDifferInfos(ipOutInfos, sourcesMap);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setIpDualOutDifferInfos(Vector<IpOutInfo> ipOutInfos,
			Map<String, String> sourcesMap) {
		// Only element 0 decides the mode for both outputs.
		IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
		int ipOutMode = ipOutInfo.getIpMode();

		setIpOutMode(ipOutMode);

		// Any mode other than 0 or 1 leaves the center pane as it was, after setIpOutMode has
		// disabled both buttons.
		switch (ipOutMode) {
		case 0:
			displayIpDualOutDvbModeInfos(ipOutInfos, sourcesMap);
			break;
		case 1:
			displayIpDualOutIptvModeInfos(ipOutInfos, sourcesMap);
			break;
		}

	}

	public void displayIpDualOutDvbModeInfos(Vector<IpOutInfo> ipOutInfos,
			Map<String, String> sourcesMap) {
		showIpDualOutUi("DVB");

		ipDualOutDvbModePane.displayIpDualOutDvbModeInfos(ipOutInfos,
				sourcesMap);
	}

	public void displayIpDualOutIptvModeInfos(Vector<IpOutInfo> ipOutInfos,
			Map<String, String> sourcesMap) {
		showIpDualOutUi("IPTV");

		ipDualOutIptvModePane.displayIpDualOutIptvModeInfos(ipOutInfos,
				sourcesMap);
	}

	/**
	 * Returns 0 for DVB and 1 for IPTV, or -1 while either button is disabled, as after an unknown
	 * mode was displayed.
	 */
	public int getIpOutMode() {
		int selIpOutMode = -1;

		if (jrbDvb.isEnabled() && jrbIptv.isEnabled()) {
			if (jrbDvb.isSelected()) {
				selIpOutMode = 0;
			} else {
				selIpOutMode = 1;
			}
		}

		return selIpOutMode;
	}

	/**
	 * Cases 0 and 1 only select a button; they do not enable buttons that an earlier unknown mode
	 * disabled.
	 */
	private void setIpOutMode(int ipOutMode) {
		switch (ipOutMode) {
		case 0:
			jrbDvb.setSelected(true);
			break;
		case 1:
			jrbIptv.setSelected(true);
			break;
		default:
			jrbDvb.setEnabled(false);
			jrbIptv.setEnabled(false);
		}
	}

	/**
	 * Removes the other mode pane and adds the wanted one only if it is absent, so repeated calls
	 * never stack panes; an unknown type changes nothing but still refreshes.
	 */
	private void showIpDualOutUi(String type) {
		if ("DVB".equals(type)) {
			boolean isExist = isExistComp(ipDualOutPane,ipDualOutIptvModePane);

			if(isExist)
				ipDualOutPane.remove(ipDualOutIptvModePane);

			isExist = isExistComp(ipDualOutPane,ipDualOutDvbModePane);
			if (!isExist)
				ipDualOutPane.add(ipDualOutDvbModePane, BorderLayout.CENTER);
		} else if ("IPTV".equals(type)) {
			boolean isExist = isExistComp(ipDualOutPane,ipDualOutDvbModePane);

			if(isExist)
				ipDualOutPane.remove(ipDualOutDvbModePane);
			isExist = isExistComp(ipDualOutPane,ipDualOutIptvModePane);
			if (!isExist)
				ipDualOutPane.add(ipDualOutIptvModePane, BorderLayout.CENTER);
		}

		SwingUtilities.updateComponentTreeUI(ipDualOutPane);
	}

	/**
	 * Checks direct children only, using equals, which for these panes is identity.
	 */
	private boolean isExistComp(JComponent owner, JComponent comp) {
		boolean isExist = false;

		Component[] components = owner.getComponents();
		if (components != null) {
			for (Component component : components) {
				if (component.equals(comp)) {
					isExist = true;
					break;
				}
			}
		}

		return isExist;
	}

	public JRadioButton getIpDualOutSelDvbComp() {
		return jrbDvb;
	}

	public JRadioButton getIpDualOutSelIptvComp() {
		return jrbIptv;
	}

	public IpDualOutDvbModePane getIpDualOutDvbModePane() {
		return ipDualOutDvbModePane;
	}

	public IpDualOutIptvModePane getIpDualOutIptvModePane() {
		return ipDualOutIptvModePane;
	}
}
