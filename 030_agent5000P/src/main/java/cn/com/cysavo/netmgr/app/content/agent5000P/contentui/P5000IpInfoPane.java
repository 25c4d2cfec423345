/*
 * Shows and edits an external board's IP settings, switching between an IP output card and an IP
 * input card by the board type the bean reports. The constructor links bean and pane, wires
 * listeners (the output-source combo and multicast button only for board type 1) and fills the
 * fields. Output-source codes and combo labels are converted both ways by setOutIpSource and
 * getOutIpSource, and the combo's list is rebuilt from the bean's function, BISS and mux flags
 * before each output display. Later "ipInInfo" and "ipOutInfo" bean events redraw the matching
 * card.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.IpMoreInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.MulticastSetListener;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpMoreInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JFrame;

public class P5000IpInfoPane extends IpInfoPane {

	/**
	 * Handler for apply, refresh and output-source changes; null for panes built without a bean.
	 */
	private IpMoreInfoHandleIF ipMoreInfoHandleIF = null;
	/**
	 * Bean given to the constructor; actionPerformed, the non-disabling branch of setOutIpSource
	 * and the "ipOutInfo" event all dereference it.
	 */
	private P5000IpInfoBean ipMoreInfoBean = null;

	public P5000IpInfoPane() {
		super();
	}

	public P5000IpInfoPane(P5000IpInfoBean ipMoreInfoBean) {
		this();
		// The bean must be stored before initListener, which reads its board type.
		this.ipMoreInfoBean = ipMoreInfoBean;
		ipMoreInfoBean.setUI(this);
		
		initListener();
		displayValues(ipMoreInfoBean);
	}
	
	private void initListener() {
		ipMoreInfoHandleIF = new IpMoreInfoHandle(this);

		int externalBoardType = ipMoreInfoBean.getExternalBoardType();
		
		// board type 1 carries the IP output pane
		if(externalBoardType == 1){
			// This pane is the item listener; itemStateChanged forwards selections to the handler.
			jcbOutSource.addItemListener(this);
			MulticastSetListener setListener = new MulticastSetListener(this);
			jbMultiSet.addActionListener(setListener);
		}
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * A null bean returns at once; any exception while filling is printed and swallowed, leaving
	 * fields partly filled.
	 */
	public void displayValues(P5000IpInfoBean ipMoreInfoBean){
		if(ipMoreInfoBean == null){
			return ;
		}
		try{
			// Registering before drawing lets later "ipInInfo" and "ipOutInfo" events reach
			// propertyChange.
			ipMoreInfoBean.addPropertyChangeListener(this);
			
			int externalBoardType = ipMoreInfoBean.getExternalBoardType();
			
			switch (externalBoardType) {
			case 0x01:
				// The source list is rebuilt before the output values are set, so setOutIpSource
				// can select labels such as "Mux TS" that exist only when their flags are on.
				updateSource(ipMoreInfoBean.getFunctionSelection(),
						ipMoreInfoBean.getBissMode(), ipMoreInfoBean.getMuxSwitch());
				displayIpOutValues(ipMoreInfoBean);
				break;
			case 0x02:
				displayIpInValues(ipMoreInfoBean);
				break;

			default:
				
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 更新源的显示集
	private void updateSource(int functionSelection, int bissMode, int muxSwitch) {
		// Example: functionSelection 1, muxSwitch 1 and bissMode 2 give ASI1, ASI2, Tuner, CI
		// Descramble, Mux TS and Biss Descramble; with all three at 0 only the four base items
		// remain.
		initSource();
		if (functionSelection == 1 && muxSwitch == 1) { // 复用开关功能开启
			jcbOutSource.addItem("Mux TS");
		}
		if (bissMode == 1 || bissMode == 2) { // 开启了Biss解扰

			jcbOutSource.addItem("Biss Descramble");
		}
	}

	// 初始化源的显示集
	private void initSource() {
		jcbOutSource.removeAllItems();
		// curOutSource is reset with the emptied combo until setOutIpSource records the real code.
		curOutSource = 0;
		jcbOutSource.addItem("ASI1");
		jcbOutSource.addItem("ASI2");
		jcbOutSource.addItem("Tuner");
		// 默认显示CiDescramble
		jcbOutSource.addItem("CI Descramble");
	}
	
	private void displayIpOutValues(P5000IpInfoBean ipMoreInfoBean){
		setIpOutInfos(ipMoreInfoBean);
		showIpInfoUi("card with ip out pane");
	}
	
	private void setIpOutInfos(P5000IpInfoBean ipMoreInfoBean){
		setOutIpSource(ipMoreInfoBean.getIpOutInfo().getIpSource());
		setOutStreamIp(ipMoreInfoBean.getIpOutInfo().getStreamIp());
		setOutTppu(ipMoreInfoBean.getIpOutInfo().getTppu());
		setOutStreamNetmask(ipMoreInfoBean.getIpOutInfo().getStreamNetmask());
		setOutProtocol(ipMoreInfoBean.getIpOutInfo().getProtocol());
		setOutStreamGateway(ipMoreInfoBean.getIpOutInfo().getStreamGateway());
		setOutTtl(ipMoreInfoBean.getIpOutInfo().getTtl());
		setOutStreamMac(ipMoreInfoBean.getIpOutInfo().getStreamMac());
		setOutTos(ipMoreInfoBean.getIpOutInfo().getTos());
		setOutGatewayMac(ipMoreInfoBean.getIpOutInfo().getGatewayMac());
		setOutIpMode(ipMoreInfoBean.getIpOutInfo().getIpMode());
	}
	
	private void displayIpInValues(P5000IpInfoBean ipMoreInfoBean) {
		setIpInInfos(ipMoreInfoBean);
		showIpInfoUi("card with ip in pane");
	}

	private void setIpInInfos(P5000IpInfoBean ipMoreInfoBean){
		setInMulticastIp(ipMoreInfoBean.getIpInInfo().getMulticastIp());
		setInMulticastUp(ipMoreInfoBean.getIpInInfo().getMulticastUp());
		setInStreamIp(ipMoreInfoBean.getIpInInfo().getStreamIp());
		setInProtocol(ipMoreInfoBean.getIpInInfo().getProtocol());
		setInStreamNetmask(ipMoreInfoBean.getIpInInfo().getStreamNetmask());
		setInOutputSmoothing(ipMoreInfoBean.getIpInInfo().getOutputSmoothing());
		setInStreamGateway(ipMoreInfoBean.getIpInInfo().getStreamGateway());
		setInTsBitRate(ipMoreInfoBean.getIpInInfo().getTsBitRate());
		setInStreamMac(ipMoreInfoBean.getIpInInfo().getStreamMac());
	}
	
	public void setOutIpSource(int outIpSource) {
		// A code of -1 disables the combo instead of selecting anything, and getOutIpSource then
		// reports -1 back.
		if (outIpSource == -1) {
			jcbOutSource.setEnabled(false);
		} else {
			ipMoreInfoBean.getExternalBoardType();
			ipMoreInfoBean.getFunctionSelection();
			// The raw code is stored first; a code outside 0 to 6 is still stored and re-enables
			// the combo but changes no selection.
			curOutSource = outIpSource;
			
			switch (outIpSource) {
			case 0:
				jcbOutSource.setSelectedItem("ASI1");
				break;
			case 1:
				jcbOutSource.setSelectedItem("Tuner");
				break;
			case 2:
				jcbOutSource.setSelectedItem("IP");
				break;
			case 3:
				jcbOutSource.setSelectedItem("CI Descramble");
				break;
			case 4:
				jcbOutSource.setSelectedItem("ASI2");
				break;
			case 5:
				jcbOutSource.setSelectedItem("Biss Descramble");
				break;
			case 6:
				jcbOutSource.setSelectedItem("Mux TS");
				break;
			}
			jcbOutSource.setEnabled(true);
		}
	}
	
	public int getOutIpSource() {
		// Inverse of setOutIpSource: "ASI2" gives 4 and "Mux TS" gives 6, and any label not
		// listed, including "CI Descramble", falls through to 3.
		if (jcbOutSource.isEnabled() == true) {
			String outIpSource = (String) jcbOutSource.getSelectedItem();
			
			if (outIpSource.equals("ASI1"))
				return 0;
			else if (outIpSource.equals("ASI2"))
				return 4;
			else if (outIpSource.equals("Tuner"))
				return 1;
			else if (outIpSource.equals("IP"))
				return 2;
			else if (outIpSource.equals("Mux TS"))
				return 6;
			else if (outIpSource.equals("Biss Descramble"))
				return 5;
			else return 3;
		}
		return -1;
	}
	
	/**
	 * Takes the input record directly and fills the input fields without switching cards, unlike
	 * displayIpInValues.
	 */
	public void setIpInInfo(IpInInfo ipInInfo) {
		setInStreamGateway(ipInInfo.getStreamGateway());
		setInStreamIp(ipInInfo.getStreamIp());
		setInStreamMac(ipInInfo.getStreamMac());
		setInStreamNetmask(ipInInfo.getStreamNetmask());
		setInMulticastIp(ipInInfo.getMulticastIp());
		setInMulticastUp(ipInInfo.getMulticastUp());
		setInProtocol(ipInInfo.getProtocol());
		setInOutputSmoothing(ipInInfo.getOutputSmoothing());
		setInTsBitRate(ipInInfo.getTsBitRate());
	}

	public void setIpOutInfo(IpOutInfo ipOutInfo) {
		setOutIpSource(ipOutInfo.getIpSource());
		setOutStreamIp(ipOutInfo.getStreamIp());
		setOutTppu(ipOutInfo.getTppu());
		setOutStreamNetmask(ipOutInfo.getStreamNetmask());
		setOutProtocol(ipOutInfo.getProtocol());
		setOutStreamGateway(ipOutInfo.getStreamGateway());
		setOutTtl(ipOutInfo.getTtl());
		setOutStreamMac(ipOutInfo.getStreamMac());
		setOutTos(ipOutInfo.getTos());
		setOutGatewayMac(ipOutInfo.getGatewayMac());
		setOutIpMode(ipOutInfo.getIpMode());
	}
	
	//------------------------action---------------------------------------

	public void actionPerformed(ActionEvent e) {
		String s = e.getActionCommand();
		// Apply and refresh are matched by action command; load and save by the event source, each
		// passing this pane and the bean's producer to the shared backup manager.
		if (s.equals(jbApply.getActionCommand())) {
			ipMoreInfoHandleIF.applyAction();
		} else if (s.equals(jbRefresh.getActionCommand())) {
			ipMoreInfoHandleIF.refreshAction();
		}
		if (e.getSource() == jbLoad) {
			BackupMgr4P5000.getInstance().loadFile(this,
					ipMoreInfoBean.getProducer());
		}
		if (e.getSource() == jbSave) {
			BackupMgr4P5000.getInstance().saveFile(this,
					ipMoreInfoBean.getProducer());
		}
	}
	
	public void itemStateChanged(ItemEvent e) {
		// A combo change fires a DESELECTED and a SELECTED event; reacting only to SELECTED calls
		// the handler once per change.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			ipMoreInfoHandleIF.ipOutSourceChange();
		}
	}
	
	//--------------------------------------------------------------------
	public static void main(String[] args) {
		// Builds a bare pane without a bean, so no listeners are wired and no values are shown.
		new PropertySet();
		JFrame aFrame = new JFrame();
		aFrame.getContentPane().add(
				new P5000IpInfoPane());
		aFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		aFrame.pack();
		aFrame.setVisible(true);
	}

	public P5000IpInfoBean getIpMoreInfoBean() {
		return ipMoreInfoBean;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		Object source = evt.getSource();
		if (propertyName != null && source != null) {
			if ("ipInInfo".equals(propertyName)) {
				// Input changes redraw from the event source, which must be a P5000IpInfoBean.
				displayIpInValues((P5000IpInfoBean) source);
			} else if ("ipOutInfo".equals(propertyName)) {
				// Removing the item listener while the combo is cleared and refilled keeps those
				// programmatic selections from reaching ipOutSourceChange; the finally block
				// restores it even if the redraw throws.
				jcbOutSource.removeItemListener(this);
				try {
					updateSource(ipMoreInfoBean.getFunctionSelection(),
							ipMoreInfoBean.getBissMode(), ipMoreInfoBean.getMuxSwitch());
					displayIpOutValues((P5000IpInfoBean) source);
				} finally {
					jcbOutSource.addItemListener(this);
				}
			}
		}
	}
}
