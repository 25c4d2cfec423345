/*
 * Shows and edits the output channel setting of a device pane, tying an EC5000OutputInfoBean to
 * the Swing controls inherited from ECOutputInfoPane. The bean constructor builds the UI,
 * registers the pane with the bean and as its property listener, then shows the bean's current
 * setting. Apply and Refresh clicks go to an OutputInfoHandle bound to this pane, while Load and
 * Save go to the BackupMgr4Ec5000 singleton with the bean's producer. Setting changes arrive as
 * "outChannelSettingInfo" events and are always applied on the Swing event thread.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.ECOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.backup.BackupMgr4Ec5000;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.OutputInfoHandle;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

public class EC5000OutputInfoPane extends ECOutputInfoPane
{
	private EC5000OutputInfoBean outputInfoBean = null;
	private OutputInfoHandle outputInfoHandle = null;
	
	/**
	 * Builds no UI, attaches no listeners and leaves both fields null, so the handle getter
	 * returns null for a pane made this way.
	 */
	public EC5000OutputInfoPane() {

	}

	public EC5000OutputInfoPane(EC5000OutputInfoBean outputInfoBean) {
		this.outputInfoBean = outputInfoBean;
		this.buildUI();
		this.outputInfoBean.setUI(this);
		this.initListener();
		this.displayValues();
	}

	public EC5000OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}

	public OutputInfoHandle getOutputInfoHandle() {
		return outputInfoHandle;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Buttons are matched by identity, and any other event source is ignored.
		Object o = e.getSource();
		if (o == jbApply) {
			outputInfoHandle.applyAction(0);
		} else if (o == jbRefresh) {
			outputInfoHandle.refreshAction();
		} else if (o == jbLoad) {
			BackupMgr4Ec5000.getInstance().loadFile(this, outputInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4Ec5000.getInstance().saveFile(this, outputInfoBean.getProducer());
		}
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o instanceof EC5000OutputInfoBean) {
			if ("outChannelSettingInfo".equals(propertyName)) {
				Integer outChnSetting = (Integer) newValue;
				displayOutputInfos(outChnSetting);
			}
		}
	}

	private void initListener() {
		outputInfoBean.addPropertyChangeListener(this);
		outputInfoHandle = new OutputInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);

	}

	private void displayValues() {
		if (outputInfoBean == null) {
			return;
		}
		try {
			int outChnSetting = outputInfoBean.getOutChnSetting();
			displayOutputInfos(outChnSetting);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void displayOutputInfos(final int outChnSetting) {
		try {
			// Runs the update directly when already on the event thread; otherwise it queues
			// itself with invokeLater, and that second call then takes the first branch.
			if (SwingUtilities.isEventDispatchThread()) {
				setOutChnSetting(outChnSetting);
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displayOutputInfos(outChnSetting);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
