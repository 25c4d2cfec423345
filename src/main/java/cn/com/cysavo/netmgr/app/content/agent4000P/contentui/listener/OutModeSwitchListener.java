/*
 * Keeps the ASI2 and SDI output panels in step with the two radio buttons taken from a
 * P4000OutputInfoPane. Whichever button is selected has its panel shown and the other panel
 * hidden.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000OutputInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** 【4000P】视频输出模式切换监听器
* 类说明：
* 根据用户选择的单选按钮不同，分别切换为ASI2视频输出模式或 SDI视频输出模式
*/
public class OutModeSwitchListener implements ItemListener {

	private JRadioButton jrbAsi2 = null;
	private JRadioButton jrbSdi = null;

	private JPanel asi2OutPane = null;
	private JPanel sdiOutPane = null;

	/**
	 * The getters are called once here, so the pane must have built its buttons and panels before
	 * this listener is created.
	 */
	public OutModeSwitchListener(P4000OutputInfoPane pane) {
		this.jrbAsi2 = pane.getJrbAsi2();
		this.jrbSdi = pane.getJrbSdi();
		this.asi2OutPane = pane.getAsi2OutputPane();
		this.sdiOutPane = pane.getSdiOutputPane();
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Both checks read the final selection state, so the deselect and select events of one
		// switch end with the same result. If neither button is selected, neither panel changes.
		if (jrbAsi2.isSelected()) {
			// 显示【ASI2模式】面板
			this.asi2OutPane.setVisible(true);
			this.sdiOutPane.setVisible(false);
		}
		if (jrbSdi.isSelected()) {
			// 显示【SDI模式】面板
			this.asi2OutPane.setVisible(false);
			this.sdiOutPane.setVisible(true);
		}
	}
}
