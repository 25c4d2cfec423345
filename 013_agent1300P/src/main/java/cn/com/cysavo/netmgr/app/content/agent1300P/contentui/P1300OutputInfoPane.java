/*
 * Swing pane showing the ASI output source and package length of a P1300OutputInfoBean, using only
 * the first entry of the bean's ASI output list. The bean constructor links bean and pane, wires
 * Apply, Refresh, Load and Save, then displays values and subscribes to the bean. An asiOutInfos
 * property change redraws the pane from the new list. Apply and Refresh go to an OutputInfoHandle
 * built on this pane; Load and Save go to the BackupMgrP1300 singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.backup.BackupMgrP1300;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.OutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.OutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class P1300OutputInfoPane extends POutputInfoPane implements
		PropertyChangeListener {
	private P1300OutputInfoBean outputInfoBean = null;
	// 输出信息的处理事件的接口
	private OutputInfoHandleIF outputInfoHandleIF = null;
	private ASIOutInfo asiOutInfo = null;

	public P1300OutputInfoPane(P1300OutputInfoBean outputInfoBean) {
		this();
		this.outputInfoBean = outputInfoBean;
		outputInfoBean.setUI(this);
		initListener();

		displayValues(outputInfoBean);

	}

	public P1300OutputInfoPane() {
	}

	/**
	 * 生成输出通道信息的界面
	 */
	protected JPanel buildOutputInfoPane() {
		// 主面板
		JPanel pane = new JPanel();
		// Lays panels out left to right; only the ASI output panel is added.
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));

		// 生成ASI输出的面板
		JPanel asiOutputPane = buildAsiOutputPane();
		pane.add(asiOutputPane);
		return pane;
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		// 事件处理
		outputInfoHandleIF = new OutputInfoHandle(this);

		// 按钮的事件
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		// 加载保存按钮的监听
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	// 对输出信息进行初始化
	public void initAsiOutInfo(P1300OutputInfoBean outputInfoBean) {
		// 先注册监听事件
		outputInfoBean.addPropertyChangeListener(this);
		// 取第一个ASI输出信息
		this.asiOutInfo = (ASIOutInfo) outputInfoBean.getAsiOutInfos().get(0);
	}

	/**
	 * 接收、处理后的值，并显示出来
	 */
	public void displayValues(P1300OutputInfoBean outputInfoBean) {
		if (outputInfoBean == null) {
			return;
		}
		try {
			// initAsiOutInfo subscribes this pane to the bean and caches element 0 of its ASI
			// output list in asiOutInfo. An empty list throws there, and the exception is printed,
			// leaving the widgets unchanged.
			initAsiOutInfo(outputInfoBean);

			// ASI输出设置的显示
			this.setAsiSource(asiOutInfo.getSource()); // Asi源的设置
			this.setAsiPackageLength(asiOutInfo.getPackageLength());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置ASI输出源
	 */
	public void setAsiSource(int asiSource) {
		// Uses the same mapping as the IP output source. -1 disables the combo, codes 0, 1 and 3
		// select indices 0, 1 and 2, and any other code keeps the current selection but enables
		// the combo.
		if (asiSource == -1) {
			jcbAsiSource.setEnabled(false);

		} else {
			// 设置下拉菜单的值
			switch (asiSource) {
			case 0: {
				jcbAsiSource.setSelectedIndex(0);
			}
				break;
			case 1: {
				jcbAsiSource.setSelectedIndex(1);
			}
				break;
			case 3:
				jcbAsiSource.setSelectedIndex(2);
				break;
			}
			jcbAsiSource.setEnabled(true);
		}
	}

	public int getAsiSource() {
		// Unlike the IP pane, an enabled combo with an index outside 0 to 2, such as -1 for no
		// selection, returns -1 here instead of 3.
		int asiSourceIdx = -1;
		if (jcbAsiSource.isEnabled()) {
			int index = jcbAsiSource.getSelectedIndex();
			switch (index) {
			case 0:
				asiSourceIdx = 0;
				break;
			case 1:
				asiSourceIdx = 1;
				break;
			case 2:
				asiSourceIdx = 3;
				break;
			}
		}
		return asiSourceIdx;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// 按键事件
		String command = e.getActionCommand();

		// The branches are exclusive here: Load and Save are reached only when the command matched
		// neither Apply nor Refresh.
		if (command.equals(jbApply.getActionCommand())) {
			// 结果确认
			outputInfoHandleIF.applyAction();
		} else if (command.equals(jbRefresh.getActionCommand())) {
			outputInfoHandleIF.refreshAction();
		} else if (e.getSource() == jbLoad) // 加载
		{
			BackupManagerIF mgr = BackupMgrP1300.getInstance();
			mgr.loadFile(this, outputInfoBean.getProducerIF());
		} else if (e.getSource() == jbSave) // 保存
		{
			BackupManagerIF mgr = BackupMgrP1300.getInstance();
			mgr.saveFile(this, outputInfoBean.getProducerIF());
		}
	}

	/**
	 * Standalone preview of an unbound pane, with no bean, listeners or values attached.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P1300OutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public P1300OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String s = evt.getPropertyName();
		// Reads the event's new value rather than its source and expects a Vector whose first
		// ASIOutInfo is shown; the cached asiOutInfo field is left as it was.
		Object o = evt.getNewValue();
		if (s != null && o != null && "asiOutInfos".equals(s)) {
			Vector<ASIOutInfo> asiOutInfo = (Vector<ASIOutInfo>) o;
			this.setAsiSource(asiOutInfo.get(0).getSource()); // Asi源的设置
			this.setAsiPackageLength(asiOutInfo.get(0).getPackageLength());
		}
	}
}
