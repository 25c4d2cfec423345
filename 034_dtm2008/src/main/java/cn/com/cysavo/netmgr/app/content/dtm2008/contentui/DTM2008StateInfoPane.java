/*
 * Status panel that stacks two tuner input panes above a StatesEnquiryPane with period choices of
 * 30, 60 and 90. The constructor that takes a bean binds this panel as the bean's UI and listener,
 * forwards apply and query commands to a StateInfoHandle, and draws the current tuner data and
 * query period. Bean events named "tunerInStateInfo" redraw the tuners from the event's new value,
 * with each entry placed by its channel number.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PStateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.StatesEnquiryPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008StateInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.StateInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 显示设备的信息,可监视设备的状态信息
 * 
 */

public class DTM2008StateInfoPane extends PStateInfoPane {
	private static final long serialVersionUID = 1L;

	/** 监控状态的查询控制面板 */
	private StatesEnquiryPane cp;

	private DTM2008StateInfoBean stateInfoBean = null;

	private StateInfoHandleIF stateInfoHandleIF = null;

	/**
	 * The bean is stored before initListener, which uses both cp and the bean. The panel is drawn
	 * last.
	 */
	public DTM2008StateInfoPane(DTM2008StateInfoBean stateInfoBean) {
		this();

		this.stateInfoBean = stateInfoBean;
		stateInfoBean.setUI(this);
		initListener();
		displayValues(stateInfoBean);
	}

	public DTM2008StateInfoPane() {
		super();
	}

	private void initListener() {
		this.stateInfoHandleIF = new StateInfoHandle(this);

		// The strings "apply" and "query" must match the commands tested in actionPerformed.
		cp.setApplyActionListener("apply", this);
		cp.setQueryActionListener("query", this);
		stateInfoBean.addPropertyChangeListener(this);
	}

	private void displayValues(DTM2008StateInfoBean stateInfoBean) {
		if (stateInfoBean == null)
			return;

		// A NullPointerException is caught and printed here, so fields set before the failure stay
		// drawn and the query period may be left unset.
		try {
			setTunerParameters(stateInfoBean.getTunerInStateInfos());
			setQueryPeriod();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	/**
	 * Two tuner status panes built the same way sit at rows 0 and 1 of one column, each with
	 * 5-pixel insets.
	 */
	protected JPanel buildInputStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel tunerInputStatePane = buildTunerInputStatusPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(tunerInputStatePane, c);

		JPanel tunerInputStatePane2 = buildTunerInputStatusPane();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(tunerInputStatePane2, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Input Status")));

		return pane;
	}

	/** 构建查询控制面板 */
	protected JPanel buildControlPane() {
		String[] queryTimes = { "30", "60", "90" };
		cp = new StatesEnquiryPane(queryTimes);
		return cp;
	}// end for buildControlPane()

	/** 根据调谐器的数量设置自己的面板显示的信息 */
	private void setTunerParameters(Vector<TunerInStateInfo> tunerInStateInfos) {
		try {
			if (tunerInStateInfos == null)
				return;

			for (TunerInStateInfo tunerInStateInfo : tunerInStateInfos) {
				int channel = tunerInStateInfo.getChannel();
				int lock = tunerInStateInfo.getLock();

				setTunerStatusNameBy(channel);
				setTunerLockBy(channel, lock);

				if (lock == 1) {// 被锁定
					setTunerTotalBitRateBy(channel, tunerInStateInfo
							.getTotalBitRate());
					setTunerValidBitRateBy(channel, tunerInStateInfo
							.getValidBitRate());
					setTunerPackageLengthBy(channel, tunerInStateInfo
							.getPackageLength());
				} else {
					clearTunerTotalBitRateBy(channel);
					clearTunerValidBitRateBy(channel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setQueryPeriod() {
		this.cp.setQueryTime(stateInfoBean.getAutoQueryPeriod());
	}

	public long getQueryTime() {
		return cp.getQueryTime();
	}

	/**
	 * Preview without a bean, so no listeners are attached and no values are drawn.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("Tuner State");
		Container c = frame.getContentPane();
		c.add(new DTM2008StateInfoPane());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void propertyChange(PropertyChangeEvent e) {
		Object source = e.getSource();
		String propertyName = e.getPropertyName();
		Object newValue = e.getNewValue();

		if (source instanceof DTM2008StateInfoBean) {
			if (propertyName.equals("tunerInStateInfo"))
				setTunerParameters((Vector<TunerInStateInfo>)newValue);
		}
	}

	/**
	 * Commands other than "apply" and "query" are ignored. A null command throws
	 * NullPointerException.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("apply"))
			stateInfoHandleIF.changeQuerySpace();
		else if (command.equals("query"))
			stateInfoHandleIF.queryStateInfo();
	}

	public DTM2008StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}

}
