/*
 * Shows the device's identity and network settings from a TM1302SystemInfoBean and routes the
 * pane's six buttons to actions. Apply, refresh, reboot and factory default go to a
 * SystemInfoHandle, while load and save go to the BackupMgr41302TM singleton using the bean's
 * producer. At construction the UI is built, the bean is linked to this pane, listeners are
 * registered and the current values are displayed, in that order.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.backup.BackupMgr41302TM;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.SystemInfoHandle;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class TM1302SystemInfoPane extends SystemInfoPane {
	private static final long serialVersionUID = 1L;
	private TM1302SystemInfoBean systemInfoBean;

	public TM1302SystemInfoPane(TM1302SystemInfoBean systemInfoBean) {
		this.systemInfoBean = systemInfoBean;
		// buildUI runs before initListener, which registers this pane on the jb buttons, and
		// before displayValues fills in the fields.
		buildUI();
		systemInfoBean.setUI(this);

		initListener();
		displayValues();
	}
	
	public TM1302SystemInfoPane() {
		
	}

	private void initListener() {
		// The handle is created here, so getSystemHandle returns it only for panes built with a
		// bean.
		systemInfoHandleIF = new SystemInfoHandle(this);
		systemInfoBean.addPropertyChangeListener(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbReboot.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
	}

	private void displayValues() {
		if (systemInfoBean == null) {
			return;
		}
		
		// An exception in any setter is printed and the remaining fields keep their previous
		// contents.
		try {
			setUnitName(systemInfoBean.getUnitName());
			setSerialNumber(systemInfoBean.getSerialNumber());
			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setMcuVersion(systemInfoBean.getMcuVersion());
			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setGateway(systemInfoBean.getGateway());
			setMacAddress(systemInfoBean.getMacAddress());
			setTrapIp(systemInfoBean.getTrapIp());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
        JFrame win = new JFrame();
        // Uses the no-argument constructor, so no bean is attached and neither initListener nor
        // displayValues runs.
        win.getContentPane().add(new TM1302SystemInfoPane());
        win.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        win.pack();
        win.setVisible(true);
    }

	@Override
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if (obj == jbApply) {
			// Apply always passes 0 to applyAction, and an event from any source not matched here
			// does nothing.
			systemInfoHandleIF.applyAction(0);
		} else if (obj == jbRefresh) {
			systemInfoHandleIF.refreshAction();
		} else if (obj == jbReboot) {
			systemInfoHandleIF.rebootAction();
		} else if (obj == jbDefault) {
			systemInfoHandleIF.factorySetting();
		} else if (obj == jbLoad) {
			BackupMgr41302TM.getInstance().loadFile(this, systemInfoBean.getProducer());
		} else if (obj == jbSave) {
			BackupMgr41302TM.getInstance().saveFile(this, systemInfoBean.getProducer());
		}
	}

	public SystemInfoDisposeIF getSystemHandle() {
		return systemInfoHandleIF;
	}
	
	public TM1302SystemInfoBean getSystemInfoBean() {
		return this.systemInfoBean;
	}
}
