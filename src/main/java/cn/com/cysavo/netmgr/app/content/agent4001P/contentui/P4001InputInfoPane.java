/*
 * Extends the P4100 input pane with a DS3 input card. buildInputInfoPane adds that card, and
 * displayValues shows it after the inherited display when the bean's input type is 4. The DS3
 * combo maps device values to rows in both directions, and a negative value disables it. Apply,
 * refresh and demodulator-mode changes go to one lazily created InputInfoHandle. Load and save go
 * to a new BackupMgr4P4001 that is given this pane and the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.InputInfoBeanIF;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The P4001 input pane: the P4100 tuner pane on a P4001InputInfoBean, plus the DS3 card (input
 * type 4), with the P4001 input handle and backup manager behind its buttons.
 */
public class P4001InputInfoPane extends P4100InputInfoPane {

	private static final long serialVersionUID = 1L;

	// no initialisers: both are set while the super constructor builds and fills the pane
	private JComboBox jcbDS3InputType;
	private InputInfoHandleIF inputInfoHandleIF;

	public P4001InputInfoPane(P4001InputInfoBean inputInfoBean) {
		super(inputInfoBean);
	}

	public P4001InputInfoPane() {
		super();
	}

	@Override
	protected JPanel buildInputInfoPane() {
		JPanel pane = super.buildInputInfoPane();
		// The same constraint string is passed to showTunerUi in displayValues, so the two strings
		// must stay identical for the DS3 card to be found.
		pane.add(buildDS3InputPane(), "card with DS3 pane");
		return pane;
	}

	// DS3 Input Type: "Normal" = 1, "Deinterleave" = 0 (as agent.contentui.PInputInfoPane)
	private JPanel buildDS3InputPane() {
		JPanel pane = new JPanel();
		pane.add(new JLabel("DS3 Input Type", SwingConstants.LEFT));
		jcbDS3InputType = new JComboBox();
		jcbDS3InputType.setPreferredSize(new Dimension(120, 20));
		jcbDS3InputType.addItem("Normal");
		jcbDS3InputType.addItem("Deinterleave");
		pane.add(jcbDS3InputType);
		pane.setBorder(BorderFactory.createTitledBorder("DS3"));
		return pane;
	}

	@Override
	public void displayValues(InputInfoBeanIF inputInfoBean) {
		super.displayValues(inputInfoBean);
		// The null check guards only this extension, because super.displayValues has already run.
		// A type-4 bean must be a P4001InputInfoBean, or the cast throws ClassCastException.
		if (inputInfoBean != null && inputInfoBean.getInputType() == 4) {
			setDs3InputType(((P4001InputInfoBean) inputInfoBean).getDs3InputType());
			showTunerUi("card with DS3 pane");
		}
	}

	public void setDs3InputType(int inputType) {
		// A negative value marks the type as unknown, so the combo is disabled and its selection
		// is left as it was.
		if (inputType < 0) {
			jcbDS3InputType.setEnabled(false);
		} else {
			// For example, 1 selects row 0 ("Normal") and 0 selects row 1 ("Deinterleave"). Any
			// other non-negative value, such as 2, also selects row 1.
			jcbDS3InputType.setSelectedIndex(inputType == 1 ? 0 : 1);
			jcbDS3InputType.setEnabled(true);
		}
	}

	public int getDs3InputType() {
		if (jcbDS3InputType.isEnabled()) {
			// This is the inverse mapping: row 1 gives 0 and row 0 gives 1. A disabled combo gives
			// -1, so any negative value set earlier comes back as -1.
			return jcbDS3InputType.getSelectedIndex() == 1 ? 0 : 1;
		}
		return -1;
	}

	public InputInfoHandleIF getInputInfoHandleIF() {
		// Created on first use and then reused, so every event goes through one handle.
		if (inputInfoHandleIF == null) {
			inputInfoHandleIF = new InputInfoHandle(this);
		}
		return inputInfoHandleIF;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Apply and refresh are matched by action command, while load and save are matched by
		// identity against the inherited buttons.
		if ("apply".equals(command)) {
			getInputInfoHandleIF().applyInputInfo(1);
		} else if ("refresh".equals(command)) {
			getInputInfoHandleIF().refreshInputInfo();
		} else if (e.getSource() == jbLoad) {
			new BackupMgr4P4001().loadFile(this, getInputInfoBean().getProducer());
		} else if (e.getSource() == jbSave) {
			new BackupMgr4P4001().saveFile(this, getInputInfoBean().getProducer());
		}
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		// Changing a combo selection also fires a DESELECTED event. Reacting only to SELECTED
		// calls demodulatorModeChange once per change.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			getInputInfoHandleIF().demodulatorModeChange();
		}
	}

	@Override
	public P4001InputInfoBean getInputInfoBean() {
		// Narrows the inherited bean. A bean of any other type makes this cast throw.
		return (P4001InputInfoBean) super.getInputInfoBean();
	}
}
