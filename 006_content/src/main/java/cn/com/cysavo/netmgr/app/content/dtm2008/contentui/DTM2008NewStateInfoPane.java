/*
 * Shows the live input state of two tuners in a Swing panel and keeps it in step with a
 * DTM2008StateInfoBean. The bean-taking constructor binds the bean, registers this pane as its
 * property listener, wires the query-time buttons, and then paints the current values once. Later
 * "tunerInStateInfo" events repaint both tuners on the Swing event thread. Each tuner's
 * DataGenerator stays in the inherited listeners collection, and on the shared
 * AgentsCntUIModel.status source, only while that tuner reports lock value 1. The status source is
 * started whenever any generator remains, and destory undoes the bean binding.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DTMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008StateInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.NewStateInfoHandle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class DTM2008NewStateInfoPane extends DTMInputStatePane {

	private static final long serialVersionUID = 1L;
	/**
	 * Supplies the tuner list and query period for display; stays null with the no-argument
	 * constructor, in which case displayValues returns at once.
	 */
	private DTM2008StateInfoBean stateInfoBean = null;
	/**
	 * Receives the apply and query button actions; created in initListener.
	 */
	private NewStateInfoHandle stateInfoHandle = null;

	public DTM2008NewStateInfoPane() {

	}

	/**
	 * The bean must be stored before initListener and displayValues run, since both read this
	 * field; setUI gives the bean a back reference that destory clears.
	 */
	public DTM2008NewStateInfoPane(DTM2008StateInfoBean stateInfoBean) {
		this();
		this.stateInfoBean = stateInfoBean;
		stateInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Lays out the two tuner panels and the query-time panel in one column, in rows 0, 1 and 2,
	 * each with a 5-pixel margin. Both tuner generators are added to listeners here, so each tuner
	 * starts out tracked until its lock state filters it out.
	 */
	protected void buildUI() {

		setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		/**
		 * 设置边距
		 */
		c.insets = new Insets(5, 5, 5, 5);
		c.gridx = 0;
		c.gridy = 0;
		tuner1InputStatePane = new InputStatePane("TunerA",
				69905);
		listeners.add(tuner1 = new DataGenerator(tuner1InputStatePane));
		add(tuner1InputStatePane, c);

		c.gridx = 0;
		c.gridy = 1;
		tuner2InputStatePane = new InputStatePane("TunerB",
				69905);
		listeners.add(tuner2 = new DataGenerator(tuner2InputStatePane));
		add(tuner2InputStatePane, c);

		c.gridx = 0;
		c.gridy = 2;
		queryTimePane = new QueryTimePane();
		queryTimePane.setAutoEnable(true);
		add(queryTimePane, c);
	}

	/**
	 * Handles only events whose source is a DTM2008StateInfoBean, and expects its tuner vector to
	 * hold at least two entries. Bit rates are divided by 1,000,000 as doubles and turned into
	 * text, so 38000000 becomes "38.0". The strings are built on the caller's thread, while the
	 * widget updates are queued with invokeLater.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String propertyName = evt.getPropertyName();
		if (source instanceof DTM2008StateInfoBean) {
			DTM2008StateInfoBean stateInfoBean = (DTM2008StateInfoBean) source;
			if ("tunerInStateInfo".equals(propertyName)) {
				final Vector<TunerInStateInfo> tunnerInfo = stateInfoBean
						.getTunerInStateInfos();
				String valid1 = new StringBuilder()
						.append(tunnerInfo.get(0).getValidBitRate() / 1000000d)
						.toString();
				String total1 = new StringBuilder()
						.append(tunnerInfo.get(0).getTotalBitRate() / 1000000d)
						.toString();
				// Updates tuner A's rate labels, chart, lock status and signal measures together
				// on the event thread.
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						DTM2008NewStateInfoPane.this.setTuner1InputValidBitRate(valid1);
						DTM2008NewStateInfoPane.this.setTuner1InputTotalBitRate(total1);
						DTM2008NewStateInfoPane.this.setTuner1InputBitRateChart(valid1,total1);
						DTM2008NewStateInfoPane.this.setTuner1LockStatus(valid1,total1);
						DTM2008NewStateInfoPane.this.setTuner1CN(tunnerInfo.get(0).getCn());
						DTM2008NewStateInfoPane.this.setTuner1Ber(tunnerInfo.get(0).getBer());
						DTM2008NewStateInfoPane.this.setTuner1EbNo(tunnerInfo.get(0).getEbNo());
						DTM2008NewStateInfoPane.this.setTuner1PackageLength(tunnerInfo.get(0).getPackageLength());
						DTM2008NewStateInfoPane.this.setTuner1Strength(tunnerInfo.get(0).getStrength());
					}
				});
				
				
				String valid2 = new StringBuilder()
						.append(tunnerInfo.get(1).getValidBitRate() / 1000000d)
						.toString();
				String total2 = new StringBuilder()
						.append(tunnerInfo.get(1).getTotalBitRate() / 1000000d)
						.toString();
				// Gives tuner B the same updates from vector element 1.
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						DTM2008NewStateInfoPane.this.setTuner2InputTotalBitRate(total2);
						DTM2008NewStateInfoPane.this.setTuner2InputValidBitRate(valid2);
						DTM2008NewStateInfoPane.this.setTuner2InputBitRateChart(valid2,total2);
						DTM2008NewStateInfoPane.this.setTuner2LockStatus(valid2,total2);
						DTM2008NewStateInfoPane.this.setTuner2CN(tunnerInfo.get(1).getCn());
						DTM2008NewStateInfoPane.this.setTuner2Ber(tunnerInfo.get(1).getBer());
						DTM2008NewStateInfoPane.this.setTuner2EbNo(tunnerInfo.get(1).getEbNo());
						DTM2008NewStateInfoPane.this.setTuner2PackageLength(tunnerInfo.get(1).getPackageLength());
						DTM2008NewStateInfoPane.this.setTuner2Strength(tunnerInfo.get(1).getStrength());
					}
				});
				
				

				/**
				 * 根据锁定状态增删监听
				 */
				if (tunnerInfo.get(0).getLock() == 1) {
					// The contains check keeps a generator from being added twice to listeners and
					// to the status source while a lock persists across several updates.
					if ((!listeners.contains(tuner1))) {
						listeners.add(tuner1);
						AgentsCntUIModel.status.addActionListener(tuner1);
					}
				} else {
					// An unlocked tuner is dropped from both the listeners and the status source,
					// so its panel is no longer driven.
					listeners.remove(tuner1);
					AgentsCntUIModel.status.removeActionListener(tuner1);
				}
				if (tunnerInfo.get(1).getLock() == 1) {
					if (!listeners.contains(tuner2)) {
						listeners.add(tuner2);
						AgentsCntUIModel.status.addActionListener(tuner2);
					}
				} else {
					listeners.remove(tuner2);
					AgentsCntUIModel.status.removeActionListener(tuner2);
				}
			}
			// Runs for any property name from the bean, not only tuner updates, and starts the
			// status source whenever at least one generator is tracked.
			if (listeners.size() != 0) {
				AgentsCntUIModel.status.start();
			}
		}
	}

	/**
	 * Paints the bean's state directly, without invokeLater. Tuner values are shown only when the
	 * bean holds exactly two entries, but the query period is always shown.
	 */
	private void displayValues() {
		if (stateInfoBean == null) {
			return;
		}
		Vector<TunerInStateInfo> stateInfos = stateInfoBean
				.getTunerInStateInfos();
		if (stateInfos != null && stateInfos.size() == 2) {
			/**
			 * tuner1
			 */
			String valid = new StringBuilder()
					.append(stateInfos.get(0).getValidBitRate() / 1000000d)
					.toString();
			String total = new StringBuilder()
					.append(stateInfos.get(0).getTotalBitRate() / 1000000d)
					.toString();
			setTuner1InputValidBitRate(valid);
			setTuner1InputTotalBitRate(total);
			setTuner1InputBitRateChart(valid, total);
			setTuner1LockStatus(valid, total);
			setTuner1CN(stateInfos.get(0).getCn());
			setTuner1Ber(stateInfos.get(0).getBer());
			setTuner1EbNo(stateInfos.get(0).getEbNo());
			setTuner1PackageLength(stateInfos.get(0).getPackageLength());
			setTuner1Strength(stateInfos.get(0).getStrength());
			
			/**
			 * tuner2
			 */
			valid = new StringBuilder()
					.append(stateInfos.get(1).getValidBitRate() / 1000000d)
					.toString();
			total = new StringBuilder()
					.append(stateInfos.get(1).getTotalBitRate() / 1000000d)
					.toString();
			setTuner2InputValidBitRate(valid);
			setTuner2InputTotalBitRate(total);
			setTuner2InputBitRateChart(valid, total);
			setTuner2LockStatus(valid, total);
			setTuner2CN(stateInfos.get(1).getCn());
			setTuner2Ber(stateInfos.get(1).getBer());
			setTuner2EbNo(stateInfos.get(1).getEbNo());
			setTuner2PackageLength(stateInfos.get(1).getPackageLength());
			setTuner2Strength(stateInfos.get(1).getStrength());
		}
		long queryTime = stateInfoBean.getAutoQueryPeriod();
		setQueryTime(String.valueOf(queryTime));
		if (stateInfos != null && stateInfos.size() == 2) {
			// Only prunes listeners for unlocked tuners; unlike propertyChange, this step neither
			// touches the status source nor starts it.
			ListenersFilter(stateInfoBean);
		}
	}

	public boolean isAutoEnable() {
		return getQueryTimePane().isAutoEnable();
	}

	public String getQueryTime() {
		return getQueryTimePane().getQueryTime();
	}

	/**
	 * Chooses the localized status text on the query panel from the auto-enable flag.
	 */
	public void setLabelTextBy(boolean autoEnable) {
		if (autoEnable) {
			getQueryTimePane().setLabelText(
					languageSet
							.getLanProperty("The Automatic Status Accessing Is Enabled"));
		} else {
			getQueryTimePane().setLabelText(
					languageSet
							.getLanProperty("The Automatic Status Accessing Is Disabled"));
		}

	}

	/**
	 * The two buttons are told apart by the action commands "apply" and "query", which are set
	 * here just before the shared listener that compares against them. "apply" calls
	 * changeQuerySpace and "query" calls queryStateInfo, and events whose source is not a JButton
	 * are ignored.
	 */
	private void initListener() {
		stateInfoHandle = new NewStateInfoHandle(this);
		stateInfoBean.addPropertyChangeListener(this);
		QueryTimePane queryTimePane = super.getQueryTimePane();
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");
		queryTimePane.addButtonActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Object o = e.getSource();
				if (o instanceof JButton) {
					if ("apply".equals(e.getActionCommand())) {
						stateInfoHandle.changeQuerySpace();
					} else if ("query".equals(e.getActionCommand())) {
						stateInfoHandle.queryStateInfo();
					}
				}
			}
		});
	}

	/**
	 * Stops both tuner status displays in the superclass, then clears the bean's UI reference and
	 * unregisters this pane, so later bean changes no longer reach it.
	 */
	public void destory() {
		super.stopTuner1Status();
		super.stopTuner2Status();
		stateInfoBean.setUI(null);
		stateInfoBean.removePropertyChangeListener(this);
	}

	public DTM2008StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}

	/**
	 * Removes a tuner's generator from listeners when its lock value is not 1. It never adds a
	 * generator back and ignores beans of other types.
	 */
	public void ListenersFilter(AgentContentBean bean) {
		if (bean instanceof DTM2008StateInfoBean) {
			DTM2008StateInfoBean dpmbean = (DTM2008StateInfoBean) bean;
			if (dpmbean.getTunerInStateInfos().get(0).getLock() != 1) {
				listeners.remove(tuner1);
			}
			if (dpmbean.getTunerInStateInfos().get(1).getLock() != 1) {
				listeners.remove(tuner2);
			}
		}
	}
}
