/*
 * Shows the input state of two tuners from a DTM2008StateInfoBean and lets the user apply or run
 * status queries. The constructor that takes a bean stores it, registers this panel as the bean's
 * UI and property listener, wires the query pane buttons to a NewStateInfoHandle, then draws the
 * current values. Later bean events named "tunerInStateInfo" redraw both tuners. destory stops the
 * tuner status displays and detaches the panel from the bean.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DTMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008StateInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.NewStateInfoHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.StateInfoHandleIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class DTM2008NewStateInfoPane extends DTMInputStatePane {
	private Logger logger = Logger.getLogger(this.getClass());
	private static final long serialVersionUID = 1L;
	// 核心的模型类
	private DTM2008StateInfoBean stateInfoBean = null;
	/**
	 * Created in initListener; the apply and query buttons call into it.
	 */
	private StateInfoHandleIF stateInfoHandleIF = null;

	public DTM2008NewStateInfoPane() {
		super();
	}

	/**
	 * The order matters: the bean must be stored before initListener, which dereferences it, and
	 * values are drawn last. A null bean throws NullPointerException at setUI.
	 */
	public DTM2008NewStateInfoPane(DTM2008StateInfoBean stateInfoBean) {
		this();

		this.stateInfoBean = stateInfoBean;
		stateInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	private void displayValues() {
		if (stateInfoBean == null)
			return;

		Vector<TunerInStateInfo> stateInfos = stateInfoBean
				.getTunerInStateInfos();
		// Tuner fields are drawn only when there are exactly two entries; any other count skips
		// them but still sets the query time. Dividing a double by 1E06 yields text such as "38.0"
		// for 38000000.
		if (stateInfos != null && stateInfos.size() == 2) {
			// bit rates are shown in Mbps
			String valid = stateInfos.get(0).getValidBitRate() / 1E06 + "";
			String total = stateInfos.get(0).getTotalBitRate() / 1E06 + "";
			super.setTuner1InputValidBitRate(valid);
			super.setTuner1InputTotalBitRate(total);
			super.setTuner1InputBitRateChart(valid, total);
			super.setTuner1LockStatus(valid, total);
			super.setTuner1CN(stateInfos.get(0).getCn());
			super.setTuner1Ber(stateInfos.get(0).getBer());
			super.setTuner1EbNo(stateInfos.get(0).getEbNo());
			super.setTuner1PackageLength(stateInfos.get(0).getPackageLength());
			super.setTuner1Strength(stateInfos.get(0).getStrength());

			valid = stateInfos.get(1).getValidBitRate() / 1E06 + "";
			total = stateInfos.get(1).getTotalBitRate() / 1E06 + "";
			super.setTuner2InputValidBitRate(valid);
			super.setTuner2InputTotalBitRate(total);
			super.setTuner2InputBitRateChart(valid, total);
			super.setTuner2LockStatus(valid, total);
			super.setTuner2CN(stateInfos.get(1).getCn());
			super.setTuner2Ber(stateInfos.get(1).getBer());
			super.setTuner2EbNo(stateInfos.get(1).getEbNo());
			super.setTuner2PackageLength(stateInfos.get(1).getPackageLength());
			super.setTuner2Strength(stateInfos.get(1).getStrength());
		}

		// The auto-query period is shown whether or not the tuner data was usable.
		long queryTime = stateInfoBean.getAutoQueryPeriod();
		super.setQueryTime(String.valueOf(queryTime));
	}

	/**
	 * Unlike displayValues there is no size or null check here, so this path needs at least two
	 * entries. Fewer throws IndexOutOfBoundsException, and a null vector throws
	 * NullPointerException.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String propertyName = evt.getPropertyName();

		if (source instanceof DTM2008StateInfoBean) {
			// This local shadows the field, so values come from the bean that fired the event.
			DTM2008StateInfoBean stateInfoBean = (DTM2008StateInfoBean) source;

			if ("tunerInStateInfo".equals(propertyName)) {
				Vector<TunerInStateInfo> tunnerInfo = stateInfoBean
						.getTunerInStateInfos();

				String valid = tunnerInfo.get(0).getValidBitRate() / 1E06
						+ "";
				String total = tunnerInfo.get(0).getTotalBitRate() / 1E06
						+ "";
				super.setTuner1InputValidBitRate(valid);
				super.setTuner1InputTotalBitRate(total);
				super.setTuner1InputBitRateChart(valid, total);
				super.setTuner1LockStatus(valid, total);
				super.setTuner1CN(tunnerInfo.get(0).getCn());
				super.setTuner1Ber(tunnerInfo.get(0).getBer());
				super.setTuner1EbNo(tunnerInfo.get(0).getEbNo());
				super.setTuner1PackageLength(tunnerInfo.get(0)
						.getPackageLength());
				super.setTuner1Strength(tunnerInfo.get(0).getStrength());

				valid = tunnerInfo.get(1).getValidBitRate() / 1E06 + "";
				total = tunnerInfo.get(1).getTotalBitRate() / 1E06 + "";
				super.setTuner2InputTotalBitRate(total);
				super.setTuner2InputValidBitRate(valid);
				super.setTuner2InputBitRateChart(valid, total);
				super.setTuner2LockStatus(valid, total);
				super.setTuner2CN(tunnerInfo.get(1).getCn());
				super.setTuner2Ber(tunnerInfo.get(1).getBer());
				super.setTuner2EbNo(tunnerInfo.get(1).getEbNo());
				super.setTuner2PackageLength(tunnerInfo.get(1)
						.getPackageLength());
				super.setTuner2Strength(tunnerInfo.get(1).getStrength());
			}
		}
	}

	public boolean isAutoEnable() {
		return super.getQueryTimePane().isAutoEnable();
	}

	public String getQueryTime() {
		return super.getQueryTimePane().getQueryTime();
	}

	/**
	 * Only the label text changes; the query pane's enable state is not touched.
	 */
	public void setLabelTextBy(boolean autoEnable) {
		if (autoEnable)
			super.getQueryTimePane().setLabelText(
					"the automatic status accessing is Enabled");
		else
			super.getQueryTimePane().setLabelText(
					"the automatic status accessing is Disabled");
	}

	private void initListener() {
		stateInfoHandleIF = new NewStateInfoHandle(this);
		// Registering here is why destory must remove the listener, or the bean would keep
		// updating this panel.
		stateInfoBean.addPropertyChangeListener(this);

		QueryTimePane queryTimePane = super.getQueryTimePane();
		// These command strings must match the ones tested in the listener below.
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");
		queryTimePane.addButtonActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				// Only events whose source is a button are dispatched: "apply" calls
				// changeQuerySpace and "query" calls queryStateInfo.
				if (source instanceof JButton) {
					if ("apply".equals(e.getActionCommand())) {
						stateInfoHandleIF.changeQuerySpace();
					} else if ("query".equals(e.getActionCommand())) {
						stateInfoHandleIF.queryStateInfo();
					}
				}
			}
		});
	}

	/**
	 * This needs a bean, so a panel built with the no-argument constructor throws
	 * NullPointerException here. Clearing the UI and removing the listener stops further bean
	 * updates from reaching this panel.
	 */
	public void destory() {
		super.stopTuner1Status();
		super.stopTunner2Status();
		
		stateInfoBean.setUI(null);
		stateInfoBean.removePropertyChangeListener(this);
		logger.info("==============================停止我吧");
	}

	public DTM2008StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}
}
