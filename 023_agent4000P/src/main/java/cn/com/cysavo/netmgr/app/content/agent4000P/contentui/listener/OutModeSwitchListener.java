/*
 * Shows one of the ASI2 and SDI output panels according to which radio button is selected. The
 * buttons and panels are fetched from the pane once, in the constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000OutputInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.apache.log4j.Logger;

/**
 * 4000P_output的模式切换事件监听(asi2 or sdi)
 */
public class OutModeSwitchListener implements ItemListener {

	private Logger logger = Logger.getLogger(this.getClass());

	private P4000OutputInfoPane pane = null;

	private JRadioButton jrbAsi2;

	private JRadioButton jrbSdi;

	private JPanel asi2OutPane;

	private JPanel sdiOutPane;

	public OutModeSwitchListener(P4000OutputInfoPane pane) {
		this.pane = pane;
		this.jrbAsi2 = this.pane.getJrbAsi2();
		this.jrbSdi = this.pane.getJrbSdi();
		this.asi2OutPane = this.pane.getAsi2OutputPane();
		this.sdiOutPane = this.pane.getSdiOutputPane();
	}

	@Override
	public void itemStateChanged(ItemEvent e) {

		logger.info("out mode Listener");

		// The event itself is not inspected; every select and deselect event re-reads both
		// buttons. If neither is selected, neither branch runs and visibility is left unchanged.
		if (this.jrbAsi2.isSelected()) {

			this.asi2OutPane.setVisible(true);

			this.sdiOutPane.setVisible(false);
		}

		// Checked after the ASI2 branch, so if both buttons read as selected the SDI panel is the
		// one left visible.
		if (this.jrbSdi.isSelected()) {

			this.asi2OutPane.setVisible(false);

			this.sdiOutPane.setVisible(true);
		}

	}
}
