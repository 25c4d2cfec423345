/*
 * Swing pane for one IP card that shows either its IP output settings or its IP input settings,
 * both held in a P1300IpInfoBean. Which one is shown depends on the bean's external board type: 1
 * means output and 2 means input. The bean-taking constructor links bean and pane both ways, wires
 * the listeners, then fills the fields. After that, bean property changes named ipInInfo or
 * ipOutInfo redraw the matching card. Apply, Refresh and output-source selection go to an
 * IpInfoHandle built on this pane, while Load and Save go to the BackupMgrP1300 singleton along
 * with the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.backup.BackupMgrP1300;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.IpInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.MulticastSetListener;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.IpInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class P1300IpInfoPane extends IpInfoPane {
	private IpInfoHandleIF ipInfoHandleIF = null; // 事件处理的接口
	private P1300IpInfoBean ipInfoBean = null; // 数据的中间值

	public P1300IpInfoPane() {
	}

	/**
	 * Order matters: the bean must be stored before initListener, which reads its board type, and
	 * listeners are wired before values are shown. The no-argument constructor, used by main,
	 * skips all of this, so its buttons get no listeners and ipInfoBean stays null.
	 */
	public P1300IpInfoPane(P1300IpInfoBean ipMoreInfoBean) {
		this();
		ipInfoBean = ipMoreInfoBean;
		ipMoreInfoBean.setUI(this);
		initListener();
		displayValues(ipMoreInfoBean);

	}

	/**
	 * 生成按钮区域
	 */
	protected JPanel buildButtonPane() {
		// Each button gets an action command so actionPerformed can tell Apply from Refresh by
		// command text; Load and Save are matched by source object instead.
		JPanel pane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		pane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		pane.add(jbRefresh);

		// 加载﹑保存
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);
		return pane;
	}

	private void initListener() {
		// 监听处理的
		ipInfoHandleIF = new IpInfoHandle(this);

		// Ip输出的监听
		int externalBoardType = ipInfoBean.getExternalBoardType();
		// Only output boards (type 1) have this pane listen to the source combo box and the
		// multicast button, so source changes reach the handler only on those boards.
		if (externalBoardType == 1) // Ip输出选择下拉框的监听
		{
			jcbOutSource.addItemListener(this);
			// 组播设置的监听
			MulticastSetListener setListener = new MulticastSetListener(this);
			jbMultiSet.addActionListener(setListener);
		}

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		// 加载和保存按钮的事件监听
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);

	}

	/**
	 * 接收处理后的值，并显示出来
	 */
	public void displayValues(P1300IpInfoBean ipMoreInfoBean) {
		if (ipMoreInfoBean == null) {
			return;
		}

		try {
			// Subscribes this pane so that later ipInInfo or ipOutInfo changes reach
			// propertyChange. Board types other than 1 and 2 fall through the switch and leave the
			// fields untouched, and any exception, such as a null info object, is printed and
			// otherwise ignored.
			ipMoreInfoBean.addPropertyChangeListener(this);

			// 先判断是IP输入还是IP输出
			int externalBoardType = ipMoreInfoBean.getExternalBoardType();
			switch (externalBoardType) {
			case 1: // IP输出板卡
				displayIpOutValues(ipMoreInfoBean);
				break;

			case 2: // IP输入板卡
				displayIpInValues(ipMoreInfoBean);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// ////////IP 输出和输入的方法
	private void displayIpOutValues(P1300IpInfoBean ipMoreInfoBean) {
		setIpOutInfos(ipMoreInfoBean);
		// 显示IP输出页面
		showIpInfoUi("card with ip out pane");

	}

	// --输出IP设置
	private void setIpOutInfos(P1300IpInfoBean ipMoreInfoBean) {
		// Copies each IpOutInfo field into the matching inherited output widget; a failure here is
		// caught only when reached through displayValues, not through propertyChange.
		this.setOutIpSource(ipMoreInfoBean.getIpOutInfo().getIpSource());
		this.setOutStreamIp(ipMoreInfoBean.getIpOutInfo().getStreamIp());
		this.setOutTppu(ipMoreInfoBean.getIpOutInfo().getTppu());
		this.setOutStreamNetmask(ipMoreInfoBean.getIpOutInfo()
				.getStreamNetmask());
		this.setOutProtocol(ipMoreInfoBean.getIpOutInfo().getProtocol());
		this.setOutStreamGateway(ipMoreInfoBean.getIpOutInfo()
				.getStreamGateway());
		this.setOutTtl(ipMoreInfoBean.getIpOutInfo().getTtl());
		this.setOutStreamMac(ipMoreInfoBean.getIpOutInfo().getStreamMac());
		this.setOutTos(ipMoreInfoBean.getIpOutInfo().getTos());
		this.setOutGatewayMac(ipMoreInfoBean.getIpOutInfo().getGatewayMac());
		this.setOutIpMode(ipMoreInfoBean.getIpOutInfo().getIpMode());
	}

	// -------------------------IP输入设置

	private void displayIpInValues(P1300IpInfoBean ipMoreInfoBean) {
		setIpInInfos(ipMoreInfoBean);
		// 显示IP输入页面
		showIpInfoUi("card with ip in pane");
	}

	private void setIpInInfos(P1300IpInfoBean ipMoreInfoBean) {
		this
				.setInMulticastIp(ipMoreInfoBean.getIpInInfo().getMulticastIp());
		this.setInMulticastUp(ipMoreInfoBean.getIpInInfo().getMulticastUp());
		this.setInStreamIp(ipMoreInfoBean.getIpInInfo().getStreamIp());
		this.setInProtocol(ipMoreInfoBean.getIpInInfo().getProtocol());
		this.setInStreamNetmask(ipMoreInfoBean.getIpInInfo()
				.getStreamNetmask());
		this.setInOutputSmoothing(ipMoreInfoBean.getIpInInfo()
				.getOutputSmoothing());
		this.setInStreamGateway(ipMoreInfoBean.getIpInInfo()
				.getStreamGateway());
		this.setInTsBitRate(ipMoreInfoBean.getIpInInfo().getTsBitRate());
		this.setInStreamMac(ipMoreInfoBean.getIpInInfo().getStreamMac());
	}

	// //// 设置方法
	// 设置ＩＰ输出源
	public void setOutIpSource(int outIpSource) {
		// A value of -1 marks an unavailable source: the combo is disabled and curOutSource keeps
		// its old value. Device codes 0, 1 and 3 map to combo indices 0, 1 and 2, so source 3
		// selects the third item. Any other code leaves the selection as it was but still enables
		// the combo.
		if (outIpSource == -1) {
			jcbOutSource.setEnabled(false);
		} else {
			this.curOutSource = outIpSource;

			switch (outIpSource) {
			case 0:
				jcbOutSource.setSelectedIndex(0);
				break;

			case 1:
				jcbOutSource.setSelectedIndex(1);
				break;

			case 3:
				jcbOutSource.setSelectedIndex(2);
				break;
			}
			jcbOutSource.setEnabled(true);
		}
	}

	// 获取ＩＰ输出源
	public int getOutIpSource() {
		// Reverses setOutIpSource. Index 2, or any index other than 0 and 1 (including -1 when
		// nothing is selected), yields 3, and a disabled combo yields -1.
		if (jcbOutSource.isEnabled()) {
			int index = jcbOutSource.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else {
				return 3;
			}
		} else {
			return -1;
		}
	}

	// 设置ＩＰ输入信息
	public void setIpInInfo(IpInInfo ipInInfo) {
		// ip输入信息设置
		this.setInStreamGateway(ipInInfo.getStreamGateway());
		// Same widget updates as setIpInInfos, but from a caller-supplied IpInInfo rather than the
		// bean.
		this.setInStreamIp(ipInInfo.getStreamIp());
		this.setInStreamMac(ipInInfo.getStreamMac());
		this.setInStreamNetmask(ipInInfo.getStreamNetmask());
		this.setInMulticastIp(ipInInfo.getMulticastIp());
		this.setInMulticastUp(ipInInfo.getMulticastUp());
		this.setInProtocol(ipInInfo.getProtocol());
		this.setInOutputSmoothing(ipInInfo.getOutputSmoothing());
		this.setInTsBitRate(ipInInfo.getTsBitRate());
	}

	// 设置ＩＰ输出信息
	public void setIpOutInfo(IpOutInfo ipOutInfo) {
		// ip输出信息设置
		this.setOutIpSource(ipOutInfo.getIpSource());
		this.setOutStreamIp(ipOutInfo.getStreamIp());
		this.setOutTppu(ipOutInfo.getTppu());
		this.setOutStreamNetmask(ipOutInfo.getStreamNetmask());
		this.setOutProtocol(ipOutInfo.getProtocol());
		this.setOutStreamGateway(ipOutInfo.getStreamGateway());
		this.setOutTtl(ipOutInfo.getTtl());
		this.setOutStreamMac(ipOutInfo.getStreamMac());
		this.setOutTos(ipOutInfo.getTos());
		this.setOutGatewayMac(ipOutInfo.getGatewayMac());
		this.setOutIpMode(ipOutInfo.getIpMode());
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// 按键事件
		String command = e.getActionCommand();

		// Apply and Refresh are told apart by action command and delegated to the handler.
		if (command.equals(jbApply.getActionCommand())) {
			// 结果确认
			ipInfoHandleIF.applyAction();

		} else if (command.equals(jbRefresh.getActionCommand())) {
			ipInfoHandleIF.refreshAction();
		}

		// 加载
		if (e.getSource() == jbLoad) {
			// Load and Save are tested in separate ifs by source object. The cast requires the
			// bean's producer to be a P1300ContentBeanProducer, or a ClassCastException is thrown.
			BackupMgrP1300.getInstance().loadFile(this, (P1300ContentBeanProducer) ipInfoBean.getProducerIF());
		}
		// 保存
		if (e.getSource() == jbSave) {
			BackupMgrP1300.getInstance().saveFile(this, (P1300ContentBeanProducer) ipInfoBean.getProducerIF());
		}

	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only the SELECTED half of a combo change is forwarded, so one pick calls
		// ipOutSourceChanged once even though JComboBox also fires DESELECTED for the old item.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			{
				ipInfoHandleIF.ipOutSourceChanged();
			}
		}
	}

	/**
	 * Standalone preview that builds an unbound pane with the no-argument constructor, so no bean,
	 * listeners or values are attached.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P1300IpInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public P1300IpInfoBean getIpInfoBean() {
		return ipInfoBean;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String s = evt.getPropertyName();
		Object o = evt.getSource();
		// The event source, not its new value, is taken as the bean, so the whole IpInInfo or
		// IpOutInfo is read again. The card shown follows the property name, not the board type.
		if (s != null && o != null) {
			// ipInInfo的变化
			if ("ipInInfo".equals(s)) {
				P1300IpInfoBean ipMoreInfoBean = (P1300IpInfoBean) o;
				displayIpInValues(ipMoreInfoBean);
			}
			// ipOutInfo的变化
			else if ("ipOutInfo".equals(s)) {
				P1300IpInfoBean ipMoreInfoBean = (P1300IpInfoBean) o;
				displayIpOutValues(ipMoreInfoBean);
			}
		}
	}

}
