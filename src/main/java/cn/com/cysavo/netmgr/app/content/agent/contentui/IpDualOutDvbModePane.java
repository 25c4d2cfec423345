/*
 * Shows the DVB-mode settings for two IP outputs: column 0 holds the first output's local
 * interface fields above its uni/multicast panel, column 1 holds the second output's, and a shared
 * public pane sits below both. displayIpDualOutDvbModeInfos stores the source map, refills the
 * source combo from it, and then copies vector element 0 into the first column and the shared
 * settings. If there is a second element, it goes into the second column. Getters read values
 * back, with -1 or null for fields that were disabled because the device reported no value.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class IpDualOutDvbModePane extends IpInfoPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Index 0 is output 1 and index 1 is output 2; the index-based getters rely on this order.
	 */
	private IpDualOutDvbPane[] ipDualOutDvbPanes;

	/**
	 * Channel key to display text; null until the first display call.
	 */
	private Map<String, String> sourcesMap = null;

	public IpDualOutDvbModePane() {
		super();
		buildUI();
	}

	protected void buildUI() {
		setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel differPane = buildDifferPane();
		c.gridx = 0;
		c.gridy = 0;
		add(differPane, c);

		JPanel publicPane = buildIpOutDualPublicPane();
		c.gridy = 1;
		add(publicPane, c);

		Border emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
		Border titleBorder = BorderFactory.createTitledBorder("");
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder,
				emptyBorder);
		setBorder(compoundBorder);
	}

	private JPanel buildDifferPane() {
		ipDualOutDvbPanes = new IpDualOutDvbPane[2];

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 5, 2, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel firstLocalPane = buildIpOutDualFirstLocalPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(firstLocalPane, c);

		ipDualOutDvbPanes[0] = new IpDualOutDvbPane(
				languageSet.getLanProperty("Uni/Multicast-1 Setup"));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(ipDualOutDvbPanes[0], c);

		JPanel secondLocalPane = buildIpOutDualSecondLocalPane();
		c.gridx = 1;
		c.gridy = 0;
		pane.add(secondLocalPane, c);

		ipDualOutDvbPanes[1] = new IpDualOutDvbPane(
				languageSet.getLanProperty("Uni/Multicast-2 Setup"));
		c.gridx = 1;
		c.gridy = 1;
		pane.add(ipDualOutDvbPanes[1], c);

		return pane;
	}

	/**
	 * The combo must be refilled before setOutIpSource runs, because that method selects by item
	 * text.
	 */
	public void displayIpDualOutDvbModeInfos(Vector<IpOutInfo> ipOutInfos,
			Map<String, String> sourcesMap) {
		this.sourcesMap = sourcesMap;
		fillIpOutSourceItems();

		IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
		String streamIp = ipOutInfo.getStreamIp();
		String streamSubnetMask = ipOutInfo.getStreamNetmask();
		String streamGateway = ipOutInfo.getStreamGateway();
		String streamMac = ipOutInfo.getStreamMac();
		String gatewayMac = ipOutInfo.getGatewayMac();
		IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();

		int ipOutSource = ipOutInfo.getIpSource();
		int tsPktsPerUdp = ipOutInfo.getTppu();
		int protocol = ipOutInfo.getProtocol();
		int timeToLive = ipOutInfo.getTtl();
		int typeOfService = ipOutInfo.getTos();

		setOutStreamIp(streamIp);
		setOutStreamNetmask(streamSubnetMask);
		setOutStreamGateway(streamGateway);
		setOutStreamMac(streamMac);
		setOutGatewayMac(gatewayMac);

		// uni/multicast 1 settings
		ipDualOutDvbPanes[0].setIpOutDvbInfo(ipOutDvbInfo);

		// Source, TS packets per UDP, protocol, TTL and TOS come from element 0 only and are
		// shared by both outputs.
		setOutIpSource(ipOutSource);
		setOutTppu(tsPktsPerUdp);
		setOutProtocol(protocol);
		setOutTtl(timeToLive);
		setOutTos(typeOfService);

		// With a single element, the second column keeps whatever it showed before.
		if (ipOutInfos.size() > 1) {
			ipOutInfo = ipOutInfos.elementAt(1);
			streamIp = ipOutInfo.getStreamIp();
			streamSubnetMask = ipOutInfo.getStreamNetmask();
			streamGateway = ipOutInfo.getStreamGateway();
			streamMac = ipOutInfo.getStreamMac();
			gatewayMac = ipOutInfo.getGatewayMac();
			ipOutDvbInfo = ipOutInfo.getDvbInfo();

			setOutStreamIp1(streamIp);
			setOutStreamNetmask1(streamSubnetMask);
			setOutStreamGateway1(streamGateway);
			setOutStreamMac1(streamMac);
			setOutGatewayMac1(gatewayMac);

			// uni/multicast 2 settings
			ipDualOutDvbPanes[1].setIpOutDvbInfo(ipOutDvbInfo);
		}
	}
	
	/**
	 * Maps the selected text back to its key, e.g. key "2" shown as text X returns 2 when X is
	 * selected. Needs a prior display call so sourcesMap is set, and numeric keys for parseInt. If
	 * two keys share a text, the first in the key set's iteration order wins.
	 */
	public int getOutIpSource() {
		int selIpOutSource = -1;

		if (jcbOutSource.isEnabled()) {
			String selItem = (String) jcbOutSource.getSelectedItem();

			Set<String> keys = sourcesMap.keySet();
			String[] channels = keys.toArray(new String[keys.size()]);

			for (String channel : channels) {
				String item = sourcesMap.get(channel);

				if (item.equals(selItem)) {
					selIpOutSource = Integer.parseInt(channel);
					break;
				}
			}
		}

		return selIpOutSource;
	}

	/**
	 * A negative source disables the combo. A key missing from the map keeps the current selection
	 * but still enables the combo.
	 */
	protected void setOutIpSource(int outIpSource) {
		if (outIpSource < 0)
			jcbOutSource.setEnabled(false);
		else {
			String item = sourcesMap.get(String.valueOf(outIpSource));
			if (item != null)
				jcbOutSource.setSelectedItem(item);

			jcbOutSource.setEnabled(true);
		}
	}

	/**
	 * index must be 0 or 1; the index-based getters all follow the ipDualOutDvbPanes order.
	 */
	public int getIpDualOutDvbEnable(int index) {
		return ipDualOutDvbPanes[index].getIpOutEnable();
	}

	public String getIpDualOutDvbUniMulticastIp(int index) {
		return ipDualOutDvbPanes[index].getUniMulticastIp();
	}

	public String getIpDualOutDvbUniMulticastUdpPort(int index) {
		return ipDualOutDvbPanes[index].getUniMulticastUdpPort();
	}

	public String getIpDualOutDvbTargetMac(int index) {
		return ipDualOutDvbPanes[index].getTargetMac();
	}

	/**
	 * Items follow the key set's iteration order, so the combo order depends on the map type the
	 * caller passes.
	 */
	private void fillIpOutSourceItems() {
		jcbOutSource.removeAllItems();

		Set<String> keys = sourcesMap.keySet();
		String[] channels = keys.toArray(new String[keys.size()]);
		for (String channel : channels) {
			String item = sourcesMap.get(channel);

			jcbOutSource.addItem(item);
		}
	}
}
