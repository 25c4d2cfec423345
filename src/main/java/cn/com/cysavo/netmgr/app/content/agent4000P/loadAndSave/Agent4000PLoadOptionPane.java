/*
 * Lets the user pick which device sections to load in a modal checklist, and writes each choice
 * straight into the shared Agent4000PContentBean as an enable flag. The constructor builds the
 * checkboxes, ticks the one that matches the calling panel's label, then shows a dialog made by
 * JOptionPane. Because that dialog is modal, the constructor returns only after OK or Cancel
 * disposes it. itemStateChanged keeps the bean flags in step with each tick and untick, and
 * getPanelLable afterwards tells the caller whether the user cancelled.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Agent4000PLoadOptionPane extends JDialog implements
		 ItemListener , ActionListener {
	private static final long serialVersionUID = 4247168273758159706L;

	private JButton okButton;
	private JButton cancelButton;
	private JCheckBox sysJcb;
	private JCheckBox ciJcb;
	private JCheckBox ipJcb;
	private JCheckBox inputJcb;
	private JCheckBox outputJcb;

	private JCheckBox filterJcb;
	private JCheckBox muxJcb;

	/**
	 * Shared with the caller; the constructor and itemStateChanged change its enable flags in
	 * place, so these flags are the dialog's result.
	 */
	private Agent4000PContentBean contentBean = null;

	/**
	 * The dialog actually shown; this JDialog serves only as its parent window.
	 */
	final JDialog dialog;
	/**
	 * The label of the panel that opened the dialog, replaced by "cancel" once Cancel is pressed.
	 */
	private String panelLable;

	/**
	 * Read once from the bean: 1 adds the filter checkbox, 2 adds the mux checkbox, and any other
	 * value adds neither.
	 */
	private int addFunSelection;

	PropertySet languageSet = null;

	public Agent4000PLoadOptionPane(JFrame owner,
			final Agent4000PContentBean contentBean, String panelLable) {
		super(owner);
		this.contentBean = contentBean;
		this.addFunSelection = contentBean.getAddFunctionSelection();
		this.panelLable = panelLable;

		languageSet = PropertySet.getInstance();
		setModal(true);
		JOptionPane optionPane = new JOptionPane();

		// JOptionPane.createDialog returns a modal dialog, which is why setVisible at the end of
		// the constructor blocks.
		dialog = optionPane.createDialog(this, languageSet
				.getLanProperty("Option for loading"));

		// Zero rows gives a single column that grows by one row per checkbox added.
		JPanel checkPanel = new JPanel(new GridLayout(0, 1));

		sysJcb = new JCheckBox(languageSet.getLanProperty("System Setting"));
		sysJcb.setSelected(false);
		sysJcb.addItemListener(this);
		checkPanel.add(sysJcb);

		filterJcb = new JCheckBox(languageSet.getLanProperty("Filter Info"));
		filterJcb.setSelected(false);
		filterJcb.addItemListener(this);
		// The filter and mux checkboxes are always created and listened to, but at most one of
		// them is placed on the panel.
		if (addFunSelection == 1) {
			checkPanel.add(filterJcb);
		}

		muxJcb = new JCheckBox(languageSet.getLanProperty("Mux Info"));
		muxJcb.setSelected(false);
		muxJcb.addItemListener(this);
		if (addFunSelection == 2) {
			checkPanel.add(muxJcb);
		}

		ciJcb = new JCheckBox(languageSet.getLanProperty("CI Output Info"));
		ciJcb.setSelected(false);
		ciJcb.addItemListener(this);
		checkPanel.add(ciJcb);

		ipJcb = new JCheckBox(languageSet.getLanProperty("Ethernet Info"));
		ipJcb.setSelected(false);
		ipJcb.addItemListener(this);
		checkPanel.add(ipJcb);

		inputJcb = new JCheckBox(languageSet.getLanProperty("Input Info"));
		inputJcb.setSelected(false);
		inputJcb.addItemListener(this);
		checkPanel.add(inputJcb);

		outputJcb = new JCheckBox(languageSet.getLanProperty("Output Info"));
		outputJcb.setSelected(false);
		outputJcb.addItemListener(this);
		checkPanel.add(outputJcb);

		// panelLable must not be null, because equals is called on it. Example: SYSTEM_INFO ticks
		// System Setting and enables the basic-info bean, while an unknown label leaves every box
		// clear. The item listeners are already attached, so setSelected also fires
		// itemStateChanged with SELECTED.
		if (panelLable.equals(Agent4000PContentBean.SYSTEM_INFO)) {
			sysJcb.setSelected(true);
			contentBean.setEnableBasicInfoBean(true);

		} else if (panelLable.equals(Agent4000PContentBean.CI_OUTPUT_INFO)) {
			ciJcb.setSelected(true);
			contentBean.setEnableCIInfoBean(true);
		} else if (panelLable.equals(Agent4000PContentBean.ETHERNET_INFO)) {
			ipJcb.setSelected(true);
			contentBean.setEnableIPInfoBean(true);
		} else if (panelLable.equals(Agent4000PContentBean.INPUT_INFO)) {
			inputJcb.setSelected(true);
			contentBean.setEnableInputInfoBean(true);
		} else if (panelLable.equals(Agent4000PContentBean.OUTPUT_INFO)) {
			outputJcb.setSelected(true);
			contentBean.setEnableOutputInfoBean(true);
		} else if (panelLable.equals(Agent4000PContentBean.MUTIPLEX_INFO)) {
			muxJcb.setSelected(true);
			contentBean.setEnableMuxInfoBean(true);
		} else if (panelLable.equals(Agent4000PContentBean.FILTER_INFO)) {
			filterJcb.setSelected(true);
			contentBean.setEnableFilterInfoBean(true);
		}

		checkPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));

		okButton = new JButton(languageSet.getLanProperty("OK"));
		okButton.addActionListener(this);
		cancelButton = new JButton(languageSet.getLanProperty("Cancel"));
		cancelButton.addActionListener(this);

		JPanel pane = new JPanel();
		pane.add(okButton);
		pane.add(cancelButton);
		pane.setBorder(BorderFactory.createEmptyBorder(0, 20, 10, 20));

		JPanel contentPane = new JPanel(new BorderLayout());
		contentPane.add(pane, BorderLayout.SOUTH);
		contentPane.add(checkPanel, BorderLayout.CENTER);

		contentPane.setOpaque(true);

		// Replacing the content pane hides the option pane's own message and buttons, leaving only
		// the checkboxes and OK/Cancel.
		dialog.setContentPane(contentPane);

		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.pack();

		// Blocks here until actionPerformed disposes the dialog.
		dialog.setVisible(true);

	}

	/**
	 * OK only closes, because the bean already holds the choices. Cancel also closes and sets the
	 * label to "cancel", so the caller can ignore flags that were already written.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton) {
			dialog.dispose();
		}
		if (e.getSource() == cancelButton) {
			dialog.dispose();
			setPanelLable("cancel");
		}
	}

	
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getItemSelectable();
		// Each state change maps one checkbox to its bean flag; events from any other source
		// change nothing.
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			if (source == sysJcb) {
				contentBean.setEnableBasicInfoBean(false);
			} else if (source == ciJcb) {
				contentBean.setEnableCIInfoBean(false);
			} else if (source == ipJcb) {
				contentBean.setEnableIPInfoBean(false);
			} else if (source == inputJcb) {
				contentBean.setEnableInputInfoBean(false);
			} else if (source == outputJcb) {
				contentBean.setEnableOutputInfoBean(false);
			}  else if (source == filterJcb) {
				contentBean.setEnableFilterInfoBean(false);
			}  else if (source == muxJcb) {
				contentBean.setEnableMuxInfoBean(false);
			}
		} else if (e.getStateChange() == ItemEvent.SELECTED) {
			if (source == sysJcb) {
				contentBean.setEnableBasicInfoBean(true);
			} else if (source == ciJcb) {
				contentBean.setEnableCIInfoBean(true);
			} else if (source == ipJcb) {
				contentBean.setEnableIPInfoBean(true);
			} else if (source == inputJcb) {
				contentBean.setEnableInputInfoBean(true);
			} else if (source == outputJcb) {
				contentBean.setEnableOutputInfoBean(true);
			} else if (source == filterJcb) {
				contentBean.setEnableFilterInfoBean(true);
			}  else if (source == muxJcb) {
				contentBean.setEnableMuxInfoBean(true);
			}
		}
	}

	private void setPanelLable(String panelLable) {
		this.panelLable = panelLable;
	}

	/**
	 * Returns the original label after OK, or "cancel" after Cancel; read it after the constructor
	 * has returned.
	 */
	public String getPanelLable() {
		return this.panelLable;
	}
}
