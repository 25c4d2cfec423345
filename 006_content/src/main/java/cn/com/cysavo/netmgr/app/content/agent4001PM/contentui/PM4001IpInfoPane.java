/*
 * Shows and edits one board's IP stream settings in a Swing pane. Values come from a
 * PM4001IpInfoBean, and the pane redraws when that bean fires property changes. The one-argument
 * constructor builds the UI, registers the pane with the bean, wires the listeners and then shows
 * the current values. Button clicks and source selections go to an IpInfoHandle or to the backup
 * manager. At startup the bean's external board type picks the card: 1 shows the output card, 2
 * shows the input card, and any other value shows neither.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.IpInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JFrame;

public class PM4001IpInfoPane extends IpInfoPane {

	private static final long serialVersionUID = 1L;

	private IpInfoHandle ipInfoHandle = null;

	private PM4001IpInfoBean ipInfoBean = null;

	/**
	 * The bean must be stored before buildUI and initListener run, because the board type and the
	 * function selection are read from it.
	 */
	public PM4001IpInfoPane(PM4001IpInfoBean ipInfoBean) {
		this();
		this.ipInfoBean = ipInfoBean;
		buildUI(); // init gui
		ipInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * With this constructor the bean stays null, no listeners are attached and no values are
	 * displayed.
	 */
	public PM4001IpInfoPane() {
		super();
	}

	private void initListener() {
		ipInfoBean.addPropertyChangeListener(this);
		ipInfoHandle = new IpInfoHandle(this);

		// Only an output board (type 1) listens to the source combo and the multicast button, so
		// on other boards those controls never reach the handlers below.
		int externalBoardType = PM4001IpInfoPane.this.getExternalBoardType();
		// 1: IP output board
		if (externalBoardType == 1) {
			jcbOutSource.addItemListener(this);
			jbMultiSet.addActionListener(this);
		}
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	private void displayValues() {
		if (ipInfoBean == null) {
			return;
		}
		// Any exception from the bean or the setters is printed and dropped, so the pane keeps
		// whatever it showed before.
		try {

			int externalBoardType = getExternalBoardType();
			switch (externalBoardType) {
			case 1: { // IP output board
				Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
				displayIpOutValues(ipOutInfos);
				break;
			}
			case 2: { // IP input board
				IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
				displayIpInValues(ipInInfo);
				break;
			}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

	}

	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PM4001IpInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();

		if (o == this.jbApply) { // write
			this.ipInfoHandle.applyAction(1);
		} else if (o == this.jbRefresh) { // read
			// The button is disabled while refreshAction runs and enabled again afterwards; the
			// guard skips the call while it is disabled.
			if (this.jbRefresh.isEnabled()) {
				this.jbRefresh.setEnabled(false);
				this.ipInfoHandle.refreshAction();
				this.jbRefresh.setEnabled(true);
			}

		} else if (o == this.jbMultiSet) {
			this.ipInfoHandle.setMulticastInfo();
		} else if (o == this.jbLoad) {
			BackupMgr4PM4001.getInstance().loadFile(this, ipInfoBean.getProducer());//pm4001 model
		} else if (o == this.jbSave) {
			BackupMgr4PM4001.getInstance().saveFile(this, ipInfoBean.getProducer());//pm4001 model
		}

	}

	@Override
	public void itemStateChanged(ItemEvent e) {

		// Swing also fires SELECTED when the combo's selection is changed in code, for example by
		// setOutIpSource or when updateIpSource adds the first item, so ipOutSourceChange runs
		// then too.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			this.ipInfoHandle.ipOutSourceChange();
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		Object o = event.getSource();
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue();
		// Events from any source other than a PM4001IpInfoBean are ignored.
		if (o == null || propertyName == null || !(o instanceof PM4001IpInfoBean)) {
			return;
		}
		if ("ipOutInfos".equals(propertyName)) {
			Vector<IpOutInfo> ipOutInfos = (Vector<IpOutInfo>) (newValue);
			displayIpOutValues(ipOutInfos);
		} else if ("ipInInfo".equals(propertyName)) {
			IpInInfo ipInInfo = (IpInInfo) (newValue);
			displayIpInValues(ipInInfo);
		}
	}

	private void displayIpOutValues(Vector<IpOutInfo> ipOutInfos) {
		// Only the entry for channel 1001 is shown. If it is missing, the fields keep their old
		// values but the output card is still brought forward.
		int outChannel = 1001;
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, outChannel);
		if (ipOutInfo != null) {
			setIpOutInfo(ipOutInfo);
		}
		showIpInfoUi("card with ip out pane");

	}

	public void setIpOutInfo(IpOutInfo ipOutInfo) {

		// The items are rebuilt first so that setOutIpSource can find "Remux Input" when the
		// function selection offers it.
		updateIpSource();
		setOutIpSource(ipOutInfo.getIpSource());
		setOutStreamIp1(ipOutInfo.getStreamIp());
		setOutTsPktsPerUdp(ipOutInfo.getTppu());
		setOutStreamSubnetMask1(ipOutInfo.getStreamNetmask());
		setOutProtocol(ipOutInfo.getProtocol());
		setOutStreamGateway1(ipOutInfo.getStreamGateway());
		setOutTimeToLive(ipOutInfo.getTtl());
		setOutStreamMac1(ipOutInfo.getStreamMac());
		setOutTypeOfService(ipOutInfo.getTos());
		setOutGatewayMac1(ipOutInfo.getGatewayMac());
		setOutIpMode(ipOutInfo.getIpMode());

	}

	private void displayIpInValues(IpInInfo ipInInfo) {
		
		setIpInInfo(ipInInfo);
		showIpInfoUi("card with ip in pane");
	}

	private void setIpInInfo(IpInInfo ipInInfo) {
		
		setInMulticastIp(ipInInfo.getMulticastIp());
		setInMulticastUp(ipInInfo.getMulticastUp());
		setInStreamIp(ipInInfo.getStreamIp());
		setInProtocol(ipInInfo.getProtocol());
		setInStreamNetmask(ipInInfo.getStreamNetmask());
		setInOutputSmoothing(ipInInfo.getOutputSmoothing());
		setInStreamGateway(ipInInfo.getStreamGateway());
		setInTsBitRate(ipInInfo.getTsBitRate());
		setInStreamMac(ipInInfo.getStreamMac());
	}

	/**
	 * Mapping: ASI gives 0, Tuner gives 1, Remux gives 4, and any other item, in practice CI,
	 * gives 3. A disabled combo gives -1, matching setOutIpSource, which disables the combo for
	 * negative values.
	 */
	public int getOutIpSource() {
		int selIpSource = -1;
		if (jcbOutSource.isEnabled()) {
			String selItem = (String) jcbOutSource.getSelectedItem();

			if (selItem.equals("ASI Input")) {
				selIpSource = 0;
			} else if (selItem.equals("Tuner Input")) {
				selIpSource = 1;
			} else if (selItem.equals("Remux Input")) {
				selIpSource = 4;
			} else {
				selIpSource = 3;
			}
		}
		return selIpSource;
	}

	public void setOutIpSource(int outIpSource) {
		// A negative value leaves curOutSource as it was. A value of 2 or above 4 is stored in
		// curOutSource but keeps the current selection, and the combo is still enabled.
		if (outIpSource < 0) {
			jcbOutSource.setEnabled(false);
		} else {
			this.curOutSource = outIpSource;
			switch (outIpSource) {
			case 0:
				jcbOutSource.setSelectedItem("ASI Input");
				break;
			case 1:
				jcbOutSource.setSelectedItem("Tuner Input");
				break;
			case 3:
				jcbOutSource.setSelectedItem("CI Input");
				break;
			case 4:
				jcbOutSource.setSelectedItem("Remux Input");
				break;
			}
			jcbOutSource.setEnabled(true);
		}
	}

	private void updateIpSource() {

		int functionSelection = this.getFunctionSelection();
		jcbOutSource.removeAllItems();
		// 1 matches "Tuner Input", which is added first and so becomes the selected item of the
		// empty combo.
		this.curOutSource = 1;
		jcbOutSource.addItem("Tuner Input");
		jcbOutSource.addItem("ASI Input");
		jcbOutSource.addItem("CI Input");
		// remux source only offered for function selections 1 and 2
		if (functionSelection == 1 || functionSelection == 2) {
			jcbOutSource.addItem("Remux Input");
		}
	}

	/**
	 * Returns the first entry whose channel matches, or null for a null vector or when no entry
	 * matches.
	 */
	private IpOutInfo getIpOutInfoBy(Vector<IpOutInfo> ipOutInfos, int outChannel) {
		if (ipOutInfos == null) {
			return null;
		}
		int channel;
		for (IpOutInfo ipOutInfo : ipOutInfos) {
			channel = ipOutInfo.getChannel();
			if (channel == outChannel) {
				return ipOutInfo;
			}
		}
		return null;
	}

	public PM4001IpInfoBean getIpInfoBean() {
		return ipInfoBean;
	}

	public IpInfoHandle getIpInfoHandle() {
		return ipInfoHandle;
	}

	/**
	 * Both getters dereference ipInfoBean, so they need the bean-taking constructor.
	 */
	private int getExternalBoardType() {
		return this.ipInfoBean.getExternalBoardType();
	}

	private int getFunctionSelection() {
		return this.ipInfoBean.getFunctionSelection();
	}
}
