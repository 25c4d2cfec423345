/*
 * A Swing pane that shows an ASI input's valid and total bit rates and its status settings for a
 * TM1301InputInfoBean. It refreshes itself from property change events sent by the bean and its
 * AsiInputInfo. It also adds or removes the ASI DataGenerator on the shared
 * AgentsCntUIModel.status timer, depending on whether the input carries traffic. Its query time
 * pane forwards apply and query clicks to an InputInfoHandle.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.listener.InputInfoHandle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class TM1301InputInfoPane extends TMInputStatePane {

	private TM1301InputInfoBean inputInfoBean;

	/**
	 * Order matters here: the bean is stored and linked to this pane before listeners and values
	 * are set up, because displayValues reads the bean and registers on its ASI info.
	 */
	public TM1301InputInfoPane(TM1301InputInfoBean model) {
		this();
		this.inputInfoBean = model;

		this.inputInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	public TM1301InputInfoPane() {
		super();
	}

	/**
	 * Rates are divided by 1E06 before display, so 38000000 becomes "38.0". The pane registers as
	 * a listener on the ASI info so that later changes reach propertyChange. Any exception is
	 * printed and leaves the pane partly filled.
	 */
	private void displayValues() {
		if (inputInfoBean == null) {
			return;
		}
		try {
			StatusSettingInfo statusSettingInfo;
			inputInfoBean.getAsiInputInfo().addPropertyChangeListener(this);
			String[] bitRate = { String.valueOf(inputInfoBean.getAsiInputInfo().getValidBitRate() / 1E06),
					String.valueOf(inputInfoBean.getAsiInputInfo().getTotalBitRate() / 1E06) };

			setAsiInputValidBitRate(bitRate[0]);
			setAsiInputTotalBitRate(bitRate[1]);
			setAsiInputBitRateChart(bitRate[0], bitRate[1]);
			setAsiLockStatus(bitRate[0], bitRate[1]);

			statusSettingInfo = inputInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);
			ListenersFilter(inputInfoBean);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The apply and query command strings set on the query pane must match the strings tested in
	 * the listener. Events whose source is not a JButton are ignored.
	 */
	private void initListener() {
		final InputInfoHandle inputInfoHandle = new InputInfoHandle(this);
		QueryTimePane queryTimePane = super.getQueryTimePane();
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");

		queryTimePane.addButtonActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				if (source instanceof JButton) {
					if ("apply".equals(e.getActionCommand())) {
						inputInfoHandle.changeQuerySpace();
					} else if ("query".equals(e.getActionCommand())) {
						inputInfoHandle.queryStateInfo();
					}
				}
			}

		});
	}

	/**
	 * The ASI state pane sits at grid row 0 and the query pane at row 2. Row 1 is left empty. The
	 * ASI DataGenerator is put in listeners as soon as the pane is built.
	 */
	protected void buildUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// 输入状态面板
		c.gridx = 0;
		c.gridy = 0;
		asiInputStatePane = new InputStatePane("ASI", false);
		listeners.add(asi = new DataGenerator(asiInputStatePane));
		add(asiInputStatePane, c);

		// 查询时间间隔面板
		c.gridx = 0;
		c.gridy = 2;
		queryTimePane = new QueryTimePane();
		add(queryTimePane, c);

		setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));

	}

	/**
	 * Expects a bean to be present, since it is used without a null check. This stops all four
	 * status feeds and detaches the pane from the bean and its ASI info.
	 */
	public void destory() {
		super.stopASIStatus();
		super.stopTunerStatus();
		super.stopDS3Status();
		super.stopSPIStatus();

		inputInfoBean.setUI(null);
		inputInfoBean.removePropertyChangeListener(this);
		if (inputInfoBean.getAsiInputInfo() != null) {
			inputInfoBean.getAsiInputInfo().removePropertyChangeListener(this);
		}
	}

	public QueryTimePane getQueryTimePane() {
		return super.getQueryTimePane();
	}

	/**
	 * ASI events update the labels later on the Swing event thread. The listener filtering,
	 * however, runs at once on the calling thread.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		Object obj = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		if (obj instanceof AsiInputInfo) {
			AsiInputInfo asiInputInfo = (AsiInputInfo) obj;
			final String validBitRate = String.valueOf(asiInputInfo.getValidBitRate() / 1E06);
			final String totalBitRate = String.valueOf(asiInputInfo.getTotalBitRate() / 1E06);

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					setAsiInputValidBitRate(validBitRate);
					setAsiInputTotalBitRate(totalBitRate);
					setAsiInputBitRateChart(validBitRate, totalBitRate);
					setAsiLockStatus(validBitRate, totalBitRate);
				}
			});
			// filter listeners
			if (("".equals(validBitRate) && "".equals(totalBitRate))
					|| ("0.0".equals(validBitRate) && "0.0".equals(totalBitRate))) {
				listeners.remove(asi);
				AgentsCntUIModel.status.removeActionListener(asi);
			} else {
				if (!listeners.contains(asi)) {
					listeners.add(asi);
					AgentsCntUIModel.status.addActionListener(asi);
				}
			}
			// timer restart
			if (listeners.size() != 0) {
				AgentsCntUIModel.status.start();
			}
		} else {
			if (obj instanceof TM1301InputInfoBean) {

				if ("statusSettingInfo".equals(propertyName)) {
					StatusSettingInfo statusSettingInfo = (StatusSettingInfo) newValue;
					displayStatusSettingParameters(statusSettingInfo);
				}

			}
		}

	}

	/**
	 * Builds the pane without a bean, so no values or listeners are set and it shows only the
	 * empty layout.
	 */
	public static void main(String[] args) {
		TM1301InputInfoPane pane = new TM1301InputInfoPane();

		javax.swing.JFrame frame = new javax.swing.JFrame();
		frame.setSize(500, 500);
		frame.add(pane);

		frame.setVisible(true);
	}

	/**
	 * Throws NumberFormatException if the query time text is not a whole number.
	 */
	public long getQueryTime() {
		return Long.parseLong(super.getQueryTimePane().getQueryTime());
	}

	public TM1301InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	/**
	 * Removes the ASI generator only from the local list, not from the timer, when both bean rates
	 * equal "" or "0.0".
	 */
	public void ListenersFilter(AgentContentBean bean) {
		if(bean instanceof TM1301InputInfoBean){
			TM1301InputInfoBean tmb = (TM1301InputInfoBean)bean;
			if (("".equals(tmb.getAsiInputInfo().getValidBitRate()) && "".equals(tmb.getAsiInputInfo().getTotalBitRate()))
					|| ("0.0".equals(tmb.getAsiInputInfo().getValidBitRate()) && "0.0".equals(tmb.getAsiInputInfo().getTotalBitRate()))) {
				listeners.remove(asi);
			}
		}
	}
}
