/*
 * Builds and fills a panel for a dual-output IPTV mode: a bordered panel whose centre stacks a row
 * holding the two per-output panes above a shared common pane. displayIpDualOutIptvModeInfos
 * stores a map of source keys to display names, refills the source combo from it, and then copies
 * the output records into the fields. getOutIpSource and setOutIpSource translate between display
 * names and numeric source keys through that stored map. So a display call must set the map before
 * getOutIpSource runs with the combo enabled, or before setOutIpSource gets a non-negative index.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * 
 * @Description 用于设置双向输出的IPTV模式
 * @ClassName IpDualOutIptvModePane
 */

public class IpDualOutIptvModePane extends IpInfoPane {

	/** serialVersionUID(long) 添加串行ID */
	private static final long serialVersionUID = 1L;

	/**
	 * Maps a source key, which must parse as an int, to its display name; it is null until the
	 * first display call.
	 */
	private Map<String, String> sourcesMap = null;

	public IpDualOutIptvModePane() {
		// Builds the component tree at construction; source entries are added only later, by
		// displayIpDualOutIptvModeInfos.
		buildUI();
	}

	@Override
	protected void buildUI() {
		setLayout(new BorderLayout()); // 设置布局方式

		JPanel centerPane = buildCenterPane(); // 构建界面的中间部分

		add(centerPane, BorderLayout.CENTER); // 将"中间部分"添加到中间

		Border emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2); // 创建空边框对象

		// The titled border has an empty caption and only draws the frame; the empty border inside
		// it adds 2 pixels of padding on each side.
		Border titleBorder = BorderFactory.createTitledBorder(""); // 标题边框

		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder,
				emptyBorder); // 复合边框

		setBorder(compoundBorder); // 设置复合边框

	}

	/**
	 * 初始化各种监听器,向JComponent添加监听器
	 */
	public void initListener(ActionListener actionListener,
			ItemListener itemListener) {
		// Selection changes made in code through setOutIpSource also reach this item listener, not
		// only changes made by the user.
		jcbOutSource.addItemListener(itemListener); // 具体单选选项

		jbMultiSet.addActionListener(actionListener); // "Uni/Multicast Setup"按钮

	}

	@Override
	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel(); // 创建面板

		pane.setLayout(new GridBagLayout()); // 设置布局方式

		GridBagConstraints c = new GridBagConstraints(); // 创建约束对象

		c.insets = new Insets(5, 5, 5, 5); // 对于左、右、上、下方的填充

		JPanel differPane = buildDifferPane(); // 构建"差异部分"

		// The differ pane takes row 0 and the common pane row 1 of column 0; reusing c is fine
		// because GridBagLayout copies the constraints on each add.
		c.gridx = 0; // 水平网格的位置
		c.gridy = 0; // 垂直网格的位置

		pane.add(differPane, c); // 将"差异部分"面板对象添加到JPanel对象中

		JPanel commonPane = buildIpOutDualCommonInfoPane(); // 构建"公共部分"

		c.gridy = 1; // 垂直网格的位置

		pane.add(commonPane, c); // 将"公共部分"面板对象添加到JPanel对象中

		return pane; // 返回JPanel对象
	}

	/**
	 * 
	 * @Description 构建"差异部分"面板
	 * @return "差异部分"面板
	 */
	private JPanel buildDifferPane() {
		JPanel pane = new JPanel(); // 创建接口部分的面板对象

		pane.setLayout(new GridBagLayout()); // 设置布局方式

		GridBagConstraints c = new GridBagConstraints(); // 创建约束对象

		c.insets = new Insets(5, 5, 5, 5); // 对于左、右、上、下方的填充

		JPanel firstLocalPane = buildIpOutDualFirstLocalPane(); // 构建"输出一"面板

		c.gridx = 0; // 水平网格的位置
		c.gridy = 0; // 垂直网格的位置

		pane.add(firstLocalPane, c); // 将"输出一"面板对象添加到JPanel对象中

		JPanel secondLocalPane = buildIpOutDualSecondLocalPane(); // 构建"输出二"面板

		// Output one sits in column 0 and output two in column 1 of the same row, so the two
		// outputs appear side by side.
		c.gridx = 1; // 水平网格的位置

		pane.add(secondLocalPane, c); // 将"输出二"面板对象添加到JPanel对象中

		return pane; // 返回JPanel对象
	}

	/**
	 * 构建"模式信息"面板
	 */
	@Override
	protected JPanel buildIpOutDualModeInfoPane() {
		JPanel pane = new JPanel(); // 创建面板对象

		pane.setLayout(new GridBagLayout()); // 设置布局方式

		GridBagConstraints c = new GridBagConstraints(); // 创建约束对象

		c.insets = new Insets(5, 5, 5, 5); // 对于左、右、上、下方的填充

		// Uni/Multicast Setup
		jbMultiSet = new JButton(languageSet.getLanProperty("Uni/Multicast Setup")); // 创建"Uni/Multicast Setup"按钮
		jbMultiSet.setPreferredSize(new Dimension(180, 24)); // 设置"Uni/Multicast Setup"的宽度为180

		// Column 2 of row 0 is the only cell filled, so the button sits alone in this pane.
		c.gridx = 2; // 水平网格的位置
		c.gridy = 0; // 垂直网格的位置

		pane.add(jbMultiSet, c); // 将"Uni/Multicast Setup"按钮添加到面板中

		pane.setBorder(BorderFactory.createEtchedBorder()); // 设置边框

		return pane; // 返回面板
	}

	/**
	 * 显示输出信道信息
	 * 
	 * @param ipOutInfos
	 *            IP输出信道配置对象列表
	 * @param sourcesMap
	 *            输入源
	 */
	public void displayIpDualOutIptvModeInfos(Vector<IpOutInfo> ipOutInfos,
			Map<String, String> sourcesMap) {
		this.sourcesMap = sourcesMap; // 输入源
		
		// The combo is refilled before setOutIpSource runs below, so the stored index can be
		// matched to an entry already in the list.
		fillIpOutSourceItems(); // 填充所支持的IP输出码流

		// The vector must hold at least one record, since elementAt(0) throws on an empty one;
		// this record feeds both the shared settings and output one.
		IpOutInfo ipOutInfo = ipOutInfos.elementAt(0); // 输出码流信息对象-1
		// 输出设置信息部分
		String streamIp = ipOutInfo.getStreamIp(); // 流IP
		String streamSubnetMask = ipOutInfo.getStreamNetmask(); // 流子网掩码
		String streamGateway = ipOutInfo.getStreamGateway(); // 流网关

		String streamMac = ipOutInfo.getStreamMac(); // 流对应MAC
		String gatewayMac = ipOutInfo.getGatewayMac(); // 网关对应MAC
		int ipOutSource = ipOutInfo.getIpSource(); // IP输出码流

		int tsPktsPerUdp = ipOutInfo.getTppu(); // 每个UDP传输TS包个数
		int protocol = ipOutInfo.getProtocol(); // 透传或470
		int timeToLive = ipOutInfo.getTtl(); // 生存时间
		int typeOfService = ipOutInfo.getTos(); // 服务类型

		setOutStreamIp(streamIp); // 流IP
		setOutStreamNetmask(streamSubnetMask); // 流子网掩码
		setOutStreamGateway(streamGateway); // 流网关

		setOutStreamMac(streamMac); // 流对应MAC
		setOutGatewayMac(gatewayMac); // 网关对应MAC
		setOutIpSource(ipOutSource); // IP输出码流索引

		setOutTppu(tsPktsPerUdp); // 每个UDP传输TS包个数
		setOutProtocol(protocol); // 透传或470
		setOutTtl(timeToLive); // 生存时间
		setOutTos(typeOfService); // 服务类型

		// Only the address fields are read from the second record; source, TS packets per UDP,
		// protocol, TTL and TOS all come from the first record.
		if (ipOutInfos.size() > 1) { // 如果有第二个输出
			ipOutInfo = ipOutInfos.elementAt(1); // 输出码流信息对象-2

			streamIp = ipOutInfo.getStreamIp(); // 流IP
			streamSubnetMask = ipOutInfo.getStreamNetmask(); // 流子网掩码
			streamGateway = ipOutInfo.getStreamGateway(); // 流网关

			streamMac = ipOutInfo.getStreamMac(); // 流对应MAC
			gatewayMac = ipOutInfo.getGatewayMac(); // 网关对应MAC

			setOutStreamIp1(streamIp); // 流IP
			setOutStreamNetmask1(streamSubnetMask); // 流子网掩码
			setOutStreamGateway1(streamGateway); // 流网关

			setOutStreamMac1(streamMac); // 流对应MAC
			setOutGatewayMac1(gatewayMac); // 网关对应MAC
		}
	}

	/**
	 * 获得IP输出源索引，因为是多码流
	 * 
	 * @return 返回IP输出源索引
	 */
	@Override
	public int getOutIpSource() {
		// Returns -1 when the combo is disabled or when no display name in the map equals the
		// selection.
		int selIpOutSource = -1; // 选定的IP输出源

		if (jcbOutSource.isEnabled()) {
			String selItem = (String) jcbOutSource.getSelectedItem(); // 获得选定的Item

			// This is a reverse lookup by display name: for the map {"3"="Ch A"} with "Ch A"
			// selected, it returns 3. If two keys share a name, the first in the key set's
			// iteration order wins.
			Set<String> keys = sourcesMap.keySet();
			String[] channels = keys.toArray(new String[keys.size()]);

			for (String channel : channels) {
				String item = sourcesMap.get(channel);

				if (item.equals(selItem)) { // 如果Item对象找到了

					selIpOutSource = Integer.parseInt(channel);
					break;
				}
			}
		}

		return selIpOutSource;
	}

	@Override
	protected void setOutIpSource(int outIpSource) {
		// A negative index disables the combo and leaves both its selection and curOutSource as
		// they were.
		if (outIpSource < 0) {
			jcbOutSource.setEnabled(false);
		} else {
			curOutSource = outIpSource; // 当前输出码流索引

			// The index is looked up by its decimal text, so 2 reads key "2"; an index with no
			// entry still enables the combo but keeps the current selection.
			String item = sourcesMap.get(String.valueOf(outIpSource));

			if (item != null) {
				jcbOutSource.setSelectedItem(item);
			}

			jcbOutSource.setEnabled(true);
		}
	}

	/**
	 * 填充所支持的IP输出码流
	 */
	private void fillIpOutSourceItems() {
		// Entries go in in the key set's iteration order, and curOutSource defaults to the first
		// key until setOutIpSource replaces it; an empty map leaves the combo empty and
		// curOutSource unchanged.
		jcbOutSource.removeAllItems(); // 删除SOURCE列表框下面的所有项目

		Set<String> keys = sourcesMap.keySet();
		String[] channels = keys.toArray(new String[keys.size()]);

		int index = 0;

		for (String channel : channels) {
			if (index == 0) {
				curOutSource = Integer.parseInt(channel); // 默认是第一个
			}

			String item = sourcesMap.get(channel);

			jcbOutSource.addItem(item); // 将Item添加进去

			index++;
		}
	}

}
