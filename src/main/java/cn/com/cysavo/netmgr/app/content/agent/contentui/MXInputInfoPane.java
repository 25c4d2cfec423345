package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Multiplexer input pane: the input channel setting combo box (ASI only, or ASI with the gigabit IP
 * input in place of ASI-8) and the Apply / Refresh / Load / Save buttons. Subclasses build it with
 * buildUI(), then call initListener() to receive the button actions.
 */
public abstract class MXInputInfoPane extends JPanel implements ActionListener, PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	protected JComboBox jcbInputChannelSetting;
	protected JButton jbApply;
	protected JButton jbRefresh;
	protected JButton jbLoad;
	protected JButton jbSave;

	protected PropertySet languageSet = null;

	public MXInputInfoPane() {
		languageSet = PropertySet.getInstance();
	}

	protected void buildUI() {
		setLayout(new BorderLayout());

		JPanel centerPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		centerPane.add(new JLabel(languageSet.getLanProperty("Input Source")));
		jcbInputChannelSetting = new JComboBox(new String[] { "ASI", "ASI + Gigabit IP" });
		centerPane.add(jcbInputChannelSetting);
		centerPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Info")));
		add(centerPane, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		// No action command is set, so each button's action command is its localized label text,
		// which changes with the language.
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		buttonPane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		buttonPane.add(jbRefresh);
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		buttonPane.add(jbLoad);
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		buttonPane.add(jbSave);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * Call only after buildUI, because the buttons are null until then. Only the buttons are
	 * registered; the combo box gets no listener here, and each extra call adds this listener to
	 * every button once more.
	 */
	protected void initListener() {
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
}
