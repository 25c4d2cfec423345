/*
 * Shows and edits the IP output settings of one output channel, 1001, read from an
 * `ECMX3000IpMoreInfoBean`, as a Swing pane built on `IpInfoPane`. It overrides the base pane's
 * builders for the center area, the grid of common output fields and the unicast/multicast panel.
 * The bean-taking constructor builds the UI, registers the pane with the bean, wires the buttons
 * and then fills the fields. Values reach the fields two ways: at construction from the bean, and
 * later from "ipOutInfos" property-change events. Both paths pick channel 1001 with
 * `getIpOutInfoBy` and pass it to `displayIpOutValue`, which moves the update onto the event
 * dispatch thread. Button clicks go to `IpInfoHandle` or to the backup manager.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.backup.BackupMgr4ECMX3000;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.IpInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ECMX3000IpInfoPane extends IpInfoPane{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Source of displayed values; stays null when the no-argument constructor is used, so
	 * `displayValues` then returns without touching the fields.
	 */
	private ECMX3000IpMoreInfoBean ipInfoBean = null;
	
	private IpInfoHandle ipInfoHandle = null;

	/**
	 * The order matters: `initListener` attaches listeners to the buttons, so `buildUI` has to run
	 * first. `displayValues` comes last so the fields exist when they are filled.
	 */
	public ECMX3000IpInfoPane(ECMX3000IpMoreInfoBean ipInfoBean) {
		this();
		this.ipInfoBean = ipInfoBean;
		
		buildUI();
		ipInfoBean.setUI(this);
		
		initListener();
		
		displayValues();
	}

	/**
	 * Leaves the bean and handle null and registers no listeners; `main` uses it for a standalone
	 * preview.
	 */
	public ECMX3000IpInfoPane() {
		super();
	}

	private void initListener() {
		ipInfoBean.addPropertyChangeListener(this);
		
		// The multicast button is always created but only wired for board type 1; for other types,
		// clicking it does nothing.
		int externalBoardType = ipInfoBean.getExternalBoardType();
		if (externalBoardType == 1) {
			jbMultiSet.addActionListener(this);
		}
		
		// `actionPerformed` relies on this handle, so the handle exists only once this method has
		// run.
		ipInfoHandle = new IpInfoHandle(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	private void displayValues() {
		if (ipInfoBean == null) {
			return;
		}
		
		try {
			// Only board type 1 fills the output fields; any other type leaves them as built.
			int externalBoardType = ipInfoBean.getExternalBoardType();
			
			switch (externalBoardType) {
			case 1:
				Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
				
				/// output
				IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
				displayIpOutValue(ipOutInfo);
				
				break;
			default:
				break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		/// single IP output pane
		JPanel ipOutPane = buildIpOutSinglePane();
		pane.add(ipOutPane, BorderLayout.CENTER);
		
		return pane;
	}
	
	@Override
	protected JPanel buildIpOutSingleCommonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel jlOutProtocol = new JLabel(languageSet.getLanProperty("Protocol"), JLabel.LEFT);
		jlOutProtocol.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlOutProtocol, c);
		jcbOutProtocol = new JComboBox<>();
		jcbOutProtocol.setPreferredSize(new Dimension(200, 20));
		jcbOutProtocol.addItem("UDP");
		jcbOutProtocol.addItem("RTP");
		c.gridx = 1;
		pane.add(jcbOutProtocol, c);
		
		JLabel jlOutStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"), JLabel.LEFT);
		jlOutStreamIp.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		pane.add(jlOutStreamIp, c);
		jifOutStreamIp1 = new JIpAddressField();
		jifOutStreamIp1.setPreferredSize(new Dimension(220, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamIp1, c);
		
		JLabel jlOutTppu = new JLabel(languageSet.getLanProperty("TS Pkts per UDP"), JLabel.LEFT);
		jlOutTppu.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutTppu, c);
		jcbOutTsPktsPerUdp = new JComboBox<>();
		jcbOutTsPktsPerUdp.setPreferredSize(new Dimension(200, 20));
		jcbOutTsPktsPerUdp.addItem("1");
		jcbOutTsPktsPerUdp.addItem("2");
		jcbOutTsPktsPerUdp.addItem("3");
		jcbOutTsPktsPerUdp.addItem("4");
		jcbOutTsPktsPerUdp.addItem("5");
		jcbOutTsPktsPerUdp.addItem("6");
		jcbOutTsPktsPerUdp.addItem("7");
		c.gridx = 1;
		pane.add(jcbOutTsPktsPerUdp, c);
		
		JLabel jlOutStreamNetmask = new JLabel(languageSet.getLanProperty("Stream Netmask"), JLabel.LEFT);
		jlOutStreamNetmask.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		pane.add(jlOutStreamNetmask, c);
		jifOutStreamSubnetMask1 = new JIpAddressField();
		jifOutStreamSubnetMask1.setPreferredSize(new Dimension(220, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamSubnetMask1, c);
		
		JLabel jlOutTtl = new JLabel(languageSet.getLanProperty("Time to Live"), JLabel.LEFT);
		jlOutTtl.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutTtl, c);
		jnfOutTimeToLive = new JNumberField(3, 0, 255);
		jnfOutTimeToLive.setPreferredSize(new Dimension(200, 20));
		jnfOutTimeToLive.setToolTipText("1 ~ 255");
		c.gridx = 1;
		pane.add(jnfOutTimeToLive, c);
		
		JLabel jlOutStreamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"), JLabel.LEFT);
		jlOutStreamGateway.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		pane.add(jlOutStreamGateway, c);
		jifOutStreamGateway1 = new JIpAddressField();
		jifOutStreamGateway1.setPreferredSize(new Dimension(220, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamGateway1, c);
		
		JLabel jlOutTos = new JLabel(languageSet.getLanProperty("Type Of Service"), JLabel.LEFT);
		jlOutTos.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlOutTos, c);
		jcbOutTypeOfService = new JComboBox<>();
		jcbOutTypeOfService.setPreferredSize(new Dimension(200, 20));
		jcbOutTypeOfService.addItem("Normal");
		jcbOutTypeOfService.addItem("Min Delay");
		jcbOutTypeOfService.addItem("Max Reliability");
		jcbOutTypeOfService.addItem("Max Throughput");
		jcbOutTypeOfService.addItem("Min Monetary Cost");
		c.gridx = 1;
		pane.add(jcbOutTypeOfService, c);
		
		JLabel jlOutStreamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"), JLabel.LEFT);
		jlOutStreamMac.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		pane.add(jlOutStreamMac, c);
		jmfOutStreamMac1 = new JMacAddressField();
		jmfOutStreamMac1.setPreferredSize(new Dimension(220, 20));
		// Stream MAC is display-only, while the gateway MAC below stays editable.
		jmfOutStreamMac1.setEditable(false);
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jmfOutStreamMac1, c);
		
		JLabel jlOutGatewayMac = new JLabel(languageSet.getLanProperty("Gateway MAC Address"), JLabel.LEFT);
		jlOutGatewayMac.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		// Row 4 has only a left pair, the gateway MAC.
		c.gridy = 4;
		pane.add(jlOutGatewayMac, c);
		jmfOutGatewayMac1 = new JMacAddressField();
		jmfOutGatewayMac1.setPreferredSize(new Dimension(200, 20));
		c.gridx = 1;
		pane.add(jmfOutGatewayMac1, c);
		
		// An empty title gives a plain etched frame with no text.
		pane.setBorder(BorderFactory.createTitledBorder(""));
		
		return pane;
	}
	
	@Override
	protected JPanel buildIpOutSingleModeInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JLabel jlMulticastSet = new JLabel(languageSet.getLanProperty("Uni/Multicast"), JLabel.LEFT);
		jlMulticastSet.setPreferredSize(new Dimension(110, 20));
		pane.add(jlMulticastSet);
		jbMultiSet = new JButton(languageSet.getLanProperty("Set"));
		pane.add(jbMultiSet);
		
		Border b1 = BorderFactory.createEmptyBorder(0, 0, 0, 0);
		TitledBorder b2 = BorderFactory.createTitledBorder("");
		// The titled border is outside and a zero-size empty border is inside, so no extra padding
		// is added.
		Border b3 = BorderFactory.createCompoundBorder(b2, b1);
		pane.setBorder(b3);
		
		return pane;
	}
	
	/**
	 * Preview without a bean: fields stay empty and the buttons have no listeners.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new ECMX3000IpInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();
		
		if (o == jbApply) {
			ipInfoHandle.applyAction(1);
		} else if (o == jbRefresh) {
			ipInfoHandle.refreshAction();
		} else if (o == jbMultiSet) {
			ipInfoHandle.setMulticastAction();
		} else if (o == jbLoad) {
			BackupMgr4ECMX3000.getInstance().loadFile(this, ipInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4ECMX3000.getInstance().saveFile(this, ipInfoBean.getProducer());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		if (o != null && propertyName != null) {
			if ("ipOutInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				Vector<IpOutInfo> ipOutInfos = (Vector<IpOutInfo>) newValue;
				
				/// output
				IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
				displayIpOutValue(ipOutInfo);
			}
		}
	}
	
	/**
	 * On the event dispatch thread the fields are set at once. Off it, the method queues itself
	 * with `invokeLater`, and on rerun the thread check passes, so the setters run exactly once
	 * and only on the event dispatch thread. Exceptions from the setters are caught and printed.
	 */
	private void displayIpOutValue(final IpOutInfo ipOutInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setIpOutValue(ipOutInfo);
			} else {
				Runnable runnable = new Runnable() {
					
					@Override
					public void run() {
						displayIpOutValue(ipOutInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies nine attributes in a row; an exception part way leaves the earlier fields updated and
	 * the later ones unchanged.
	 */
	private void setIpOutValue(IpOutInfo ipOutInfo) {
		setOutProtocol(ipOutInfo.getProtocol());
		setOutStreamIp1(ipOutInfo.getStreamIp());
		setOutTsPktsPerUdp(ipOutInfo.getTppu());
		setOutStreamSubnetMask1(ipOutInfo.getStreamNetmask());
		setOutTimeToLive(ipOutInfo.getTtl());
		setOutStreamGateway1(ipOutInfo.getStreamGateway());
		setOutTypeOfService(ipOutInfo.getTos());
		setOutStreamMac1(ipOutInfo.getStreamMac());
		setOutGatewayMac1(ipOutInfo.getGatewayMac());
	}
	
	/**
	 * Negative disables the field and keeps its old text. Otherwise the value is capped at 255 and
	 * the field is re-enabled, e.g. 64 shows "64" and 300 shows "255".
	 */
	public void setOutTimeToLive(int timeToLive) {
		if (timeToLive < 0) {
			jnfOutTimeToLive.setEnabled(false);
			return;
		}
		int value = timeToLive;
		if (value >= 255) {
			value = 255;
		}
		jnfOutTimeToLive.setText(String.valueOf(value));
		jnfOutTimeToLive.setEnabled(true);
	}
	
	/**
	 * Linear scan that returns the first entry whose channel matches, so with duplicates the
	 * earliest wins. Returns null for a null vector or no match.
	 */
	public IpOutInfo getIpOutInfoBy(Vector<IpOutInfo> ipOutInfos, int outChannel) {
		if (ipOutInfos == null) {
			return null;
		}
		Iterator<IpOutInfo> iterator = ipOutInfos.iterator();
		while (iterator.hasNext()) {
			IpOutInfo ipOutInfo = iterator.next();
			int channel = ipOutInfo.getChannel();
			if (channel == outChannel) {
				return ipOutInfo;
			}
		}
		return null;
	}

	public ECMX3000IpMoreInfoBean getIpInfoBean() {
		return ipInfoBean;
	}

	/**
	 * Null until `initListener` has run, and so always null after the no-argument constructor.
	 */
	public IpInfoHandle getIpInfoHandle() {
		return ipInfoHandle;
	}

}
