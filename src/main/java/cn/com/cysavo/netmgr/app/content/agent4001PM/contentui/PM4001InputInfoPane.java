/*
 * Binds the P4100 input pane to PM4001 behaviour. Apply, refresh and demodulator-mode changes go
 * to a lazily created PM4001 InputInfoHandle. Load and save go to the shared BackupMgr4PM4001
 * instance with the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100InputInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

/**
 * The PM4001 input pane: the P4100 tuner pane (same cards and fields) on a PM4001InputInfoBean,
 * with the PM4001 input handle and backup manager behind its buttons.
 */
public class PM4001InputInfoPane extends P4100InputInfoPane {

	private static final long serialVersionUID = 1L;

	// no initialiser: the super constructor already fires the demodulator-mode listener
	private InputInfoHandleIF inputInfoHandleIF;

	public PM4001InputInfoPane(PM4001InputInfoBean inputInfoBean) {
		super(inputInfoBean);
	}

	public PM4001InputInfoPane() {
		super();
	}

	/**
	 * The handle is built on first use and then reused for every later event.
	 */
	private InputInfoHandleIF getHandle() {
		if (inputInfoHandleIF == null) {
			inputInfoHandleIF = new InputInfoHandle(this);
		}
		return inputInfoHandleIF;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// The command string selects apply or refresh. The load and save buttons are told apart by
		// event source.
		if ("apply".equals(command)) {
			getHandle().applyInputInfo();
		} else if ("refresh".equals(command)) {
			getHandle().refreshInputInfo();
		} else if (e.getSource() == jbLoad) {
			// Unlike the P4001 pane, this pane reuses a single backup manager from getInstance.
			BackupMgr4PM4001.getInstance().loadFile(this, getInputInfoBean().getProducerIF());
		} else if (e.getSource() == jbSave) {
			BackupMgr4PM4001.getInstance().saveFile(this, getInputInfoBean().getProducerIF());
		}
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		// Only SELECTED events react, so the DESELECTED event of the previous item does not
		// trigger a second mode change.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			getHandle().demodulatorModeChange();
		}
	}

	@Override
	public PM4001InputInfoBean getInputInfoBean() {
		return (PM4001InputInfoBean) super.getInputInfoBean();
	}
}
