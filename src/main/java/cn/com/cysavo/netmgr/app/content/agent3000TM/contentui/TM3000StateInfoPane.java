/*
 * Pane that shows valid and total bit rates and lock state for the ASI, tuner, DS3 and SPI inputs
 * of a TM3000StateInfoBean, and keeps the matching status listeners in step with those rates. The
 * bean-taking constructor links bean and pane both ways, wires the query-time buttons to a
 * StateInfoHandle and draws the current values. Afterwards the bean pushes property changes: each
 * input's rates are rescaled, written to the widgets on the Swing event thread, and used to add or
 * remove that input's listener on the shared AgentsCntUIModel.status source, which is started
 * whenever any listener remains. destory undoes the link.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SPIInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.StateInfoHandle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class TM3000StateInfoPane extends TMInputStatePane {

	private static final long serialVersionUID = 1L;
	private TM3000StateInfoBean stateInfoBean = null;

	public TM3000StateInfoPane() {
		super();
	}

	/**
	 * The bean must be stored before initListener and displayValues run, since both read the
	 * field.
	 */
	public TM3000StateInfoPane(TM3000StateInfoBean stateInfoBean) {
		this();
		this.stateInfoBean = stateInfoBean;
		stateInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	private void initListener() {
		// The command strings set on the query-time pane must match the ones compared in the
		// listener below, or clicks fall through both branches and do nothing.
		final StateInfoHandle stateInfoHandle = new StateInfoHandle(this);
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

	private void displayValues() {
		if (stateInfoBean == null) {
			return;
		}
		try {
			// Rates are divided by 1E6 before display, so a raw 2500000 shows as "2.5";
			// propertyChange uses the same scale.
			double res = 1E6;
			double asiValidBit = stateInfoBean.getAsiInStateInfo().getValidBitRate()
					/ res;
			double asiTotalBit = stateInfoBean.getAsiInStateInfo().getTotalBitRate()
					/ res;
			double tunerValidBit = stateInfoBean.getTunerInStateInfo().getValidBitRate()
					/ res;
			double tunerTotalBit = stateInfoBean.getTunerInStateInfo().getTotalBitRate()
					/ res;
			double ds3ValidBit = stateInfoBean.getDs3InStateInfo().getValidBitRate()
					/ res;
			double ds3TotalBit = stateInfoBean.getDs3InStateInfo().getTotalBitRate()
					/ res;
			double spiValidBit = stateInfoBean.getSpiInStateInfo().getValidBitRate()
					/ res;
			double spiTotalBit = stateInfoBean.getSpiInStateInfo().getTotalBitRate()
					/ res;

			// Entries are valid/total pairs in the order ASI, tuner, DS3, SPI; each pair feeds the
			// text fields, chart and lock status of one input.
			String[] data = { asiValidBit + "", asiTotalBit + "",
					tunerValidBit + "", tunerTotalBit + "", ds3ValidBit + "",
					ds3TotalBit + "", spiValidBit + "", spiTotalBit + "" };
			setAsiInputValidBitRate(data[0]);
			setAsiInputTotalBitRate(data[1]);
			setAsiInputBitRateChart(data[0], data[1]);
			setAsiLockStatus(data[0], data[1]);

			setTunerInputValidBitRate(data[2]);
			setTunerInputTotalBitRate(data[3]);
			setTunerInputBitRateChart(data[2], data[3]);
			setTunerLockStatus(data[2], data[3]);

			setDs3InputValidBitRate(data[4]);
			setDs3InputTotalBitRate(data[5]);
			setDs3InputBitRateChart(data[4], data[5]);
			setDs3LockStatus(data[4], data[5]);

			setSpiInputValidBitRate(data[6]);
			setSpiInputTotalBitRate(data[7]);
			setSpiInputBitRateChart(data[6], data[7]);
			setSpiLockStatus(data[6], data[7]);

			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);
			// Runs after the widgets are filled and only drops listeners for inputs whose rates
			// are zero; adding them is left to propertyChange.
			ListenersFilter(stateInfoBean);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object obj = evt.getSource();
		String property = evt.getPropertyName();
		Object value = evt.getNewValue();

		// Values are read from the event's source bean, not the stored field, so the update
		// reflects whichever TM3000StateInfoBean fired.
		if (obj instanceof TM3000StateInfoBean) {
			TM3000StateInfoBean stateInfoBean = (TM3000StateInfoBean) obj;
			double res = 1E6;
			if ("asiInputStatusInfos".equals(property)) {
				AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
				final String asiInput = asiInStateInfo.getValidBitRate() / res
						+ "";
				final String asiTotal = asiInStateInfo.getTotalBitRate() / res
						+ "";
				// The strings are computed on the calling thread and captured as finals; the
				// widget updates run later on the Swing event thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {

						TM3000StateInfoPane.this.setAsiInputValidBitRate(asiInput);
						TM3000StateInfoPane.this.setAsiInputTotalBitRate(asiTotal);
						TM3000StateInfoPane.this.setAsiInputBitRateChart(asiInput,
								asiTotal);
						TM3000StateInfoPane.this.setAsiLockStatus(asiInput, asiTotal);
					}
				});
				// Both rates 0 give "0.0" and "0.0", so the ASI listener is removed; any nonzero
				// rate, such as valid 0 and total 188000 giving "0.0" and "0.188", adds it, and
				// the contains check keeps it from being registered twice.
				if (("".equals(asiInput) && "".equals(asiTotal))
						|| (("0.0").equals(asiInput) && ("0.0").equals(asiTotal))) {
					listeners.remove(asi);
					AgentsCntUIModel.status.removeActionListener(asi);
				} else {
					if (!listeners.contains(asi)) {
						listeners.add(asi);
						AgentsCntUIModel.status.addActionListener(asi);
					}
				}

			} else if ("tunerInputStatusInfos".equals(property)) {
				TunerInStateInfo tunerInStateInfo = stateInfoBean
						.getTunerInStateInfo();
				final String tunerInput = tunerInStateInfo.getValidBitRate()
						/ res + "";
				final String tunerTotal = tunerInStateInfo.getTotalBitRate()
						/ res + "";
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {

						TM3000StateInfoPane.this.setTunerInputTotalBitRate(tunerTotal);
						TM3000StateInfoPane.this.setTunerInputValidBitRate(tunerInput);
						TM3000StateInfoPane.this.setTunerInputBitRateChart(tunerInput,
								tunerTotal);
						TM3000StateInfoPane.this.setTunerLockStatus(tunerInput,
								tunerTotal);
					}
				});
				// Same add-or-remove rule as the ASI branch, applied to the tuner listener.
				if (("".equals(tunerInput) && "".equals(tunerTotal))
						|| (("0.0").equals(tunerInput) && ("0.0")
								.equals(tunerTotal))) {
					listeners.remove(tuner);
					AgentsCntUIModel.status.removeActionListener(tuner);
				} else {
					if (!listeners.contains(tuner)) {
						listeners.add(tuner);
						AgentsCntUIModel.status.addActionListener(tuner);
					}
				}
			} else if ("ds3InputStatusInfos".equals(property)) {
				DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
				final String ds3Input = ds3InStateInfo.getValidBitRate() / res
						+ "";
				final String ds3Total = ds3InStateInfo.getTotalBitRate() / res
						+ "";

				SwingUtilities.invokeLater(new Runnable() {

					public void run() {

						TM3000StateInfoPane.this.setDs3InputValidBitRate(ds3Input);
						TM3000StateInfoPane.this.setDs3InputTotalBitRate(ds3Total);
						TM3000StateInfoPane.this.setDs3InputBitRateChart(ds3Input,
								ds3Total);
						TM3000StateInfoPane.this.setDs3LockStatus(ds3Input, ds3Total);

					}
				});
				// Same add-or-remove rule, applied to the DS3 listener.
				if (("".equals(ds3Input) && "".equals(ds3Total))
						|| (("0.0").equals(ds3Input) && ("0.0").equals(ds3Total))) {
					listeners.remove(ds3);
					AgentsCntUIModel.status.removeActionListener(ds3);
				} else {
					if (!listeners.contains(ds3)) {
						listeners.add(ds3);
						AgentsCntUIModel.status.addActionListener(ds3);
					}
				}
			} else if ("spiInputStatusInfos".equals(property)) {
				SPIInStateInfo spiInStateInfo = stateInfoBean.getSpiInStateInfo();
				final String spiInput = spiInStateInfo.getValidBitRate() / res
						+ "";
				final String spiTotal = spiInStateInfo.getTotalBitRate() / res
						+ "";
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {

						TM3000StateInfoPane.this.setSpiInputValidBitRate(spiInput);
						TM3000StateInfoPane.this.setSpiInputTotalBitRate(spiTotal);
						TM3000StateInfoPane.this.setSpiInputBitRateChart(spiInput,
								spiTotal);
						TM3000StateInfoPane.this.setSpiLockStatus(spiInput, spiTotal);

					}
				});
				// Same add-or-remove rule, applied to the SPI listener.
				if (("".equals(spiInput) && "".equals(spiTotal))
						|| (("0.0").equals(spiInput) && ("0.0").equals(spiTotal))) {
					listeners.remove(spi);
					AgentsCntUIModel.status.removeActionListener(spi);
				} else {
					if (!listeners.contains(spi)) {
						listeners.add(spi);
						AgentsCntUIModel.status.addActionListener(spi);
					}
				}
			} else if ("statusSettingInfo".equals(property)) {
				// Takes the event's new value and updates the display directly on the calling
				// thread, unlike the rate branches.
				StatusSettingInfo statusSettingInfo = (StatusSettingInfo) value;
				displayStatusSettingParameters(statusSettingInfo);

			}

			// Reached for every property from the bean, including status settings, so start is
			// called whenever at least one input listener is registered.
			if (listeners.size() != 0) {
				AgentsCntUIModel.status.start();
			}

		}
	}

	public boolean isAutoEnable() {
		return getQueryTimePane().isAutoEnable();
	}

	public String getQueryTime() {
		return getQueryTimePane().getQueryTime();
	}

	/**
	 * Picks the localized enabled or disabled message for the query-time label.
	 */
	public void setLabelTextBy(boolean autoEnable) {
		if (autoEnable) {
			getQueryTimePane().setLabelText(
					languageSet.getLanProperty("The Automatic Status Accessing Is Enabled"));
		} else {
			getQueryTimePane().setLabelText(
					languageSet.getLanProperty("The Automatic Status Accessing Is Disabled"));
		}
	}

	/**
	 * Stops all four input status updates and detaches pane and bean in both directions; it needs
	 * a pane built with a bean, since after the no-argument constructor the field is null and
	 * setUI throws NullPointerException.
	 */
	public void destory() {
		super.stopASIStatus();
		super.stopTunerStatus();
		super.stopDS3Status();
		super.stopSPIStatus();
		stateInfoBean.setUI(null);
		stateInfoBean.removePropertyChangeListener(this);
	}

	public TM3000StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}

	/**
	 * Same zero-rate test as propertyChange; it removes the listener from both the local list
	 * and the status source.
	 */
	public void ListenersFilter(AgentContentBean bean) {
		if (bean instanceof TM3000StateInfoBean) {
			TM3000StateInfoBean tm3000StateInfoBean = (TM3000StateInfoBean) bean;
			AsiInStateInfo asiInStateInfo = tm3000StateInfoBean.getAsiInStateInfo();
			// The zero test reads the raw rates before any 1E6 scaling; zero raw rates are exactly
			// the case that yields the "0.0" strings in propertyChange.
			if (("".equals(asiInStateInfo.getValidBitRate()) && ""
					.equals(asiInStateInfo.getTotalBitRate()))
					|| (asiInStateInfo.getValidBitRate() == 0 && asiInStateInfo
							.getTotalBitRate() == 0)) {
				listeners.remove(asi);
				AgentsCntUIModel.status.removeActionListener(asi);
			}
			TunerInStateInfo tunerInStateInfo = tm3000StateInfoBean.getTunerInStateInfo();
			if (("".equals(tunerInStateInfo.getValidBitRate()) && ""
					.equals(tunerInStateInfo.getTotalBitRate()))
					|| (tunerInStateInfo.getValidBitRate() == 0 && tunerInStateInfo
							.getTotalBitRate() == 0)) {
				listeners.remove(tuner);
				AgentsCntUIModel.status.removeActionListener(tuner);
			}
			DS3InStateInfo ds3InStateInfo = tm3000StateInfoBean.getDs3InStateInfo();
			if (("".equals(ds3InStateInfo.getValidBitRate()) && ""
					.equals(ds3InStateInfo.getTotalBitRate()))
					|| (ds3InStateInfo.getValidBitRate() == 0 && ds3InStateInfo
							.getTotalBitRate() == 0)) {
				listeners.remove(ds3);
				AgentsCntUIModel.status.removeActionListener(ds3);
			}
			SPIInStateInfo spiInStateInfo = tm3000StateInfoBean.getSpiInStateInfo();
			if (("".equals(spiInStateInfo.getValidBitRate()) && ""
					.equals(spiInStateInfo.getTotalBitRate()))
					|| (spiInStateInfo.getValidBitRate() == 0 && spiInStateInfo
							.getTotalBitRate() == 0)) {
				listeners.remove(spi);
				AgentsCntUIModel.status.removeActionListener(spi);
			}
		}
	}

}
