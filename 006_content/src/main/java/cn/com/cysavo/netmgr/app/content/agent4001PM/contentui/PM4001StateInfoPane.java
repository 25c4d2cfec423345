/*
 * A Swing panel that shows the input status of the ASI, Tuner and IP inputs and the query-timer
 * settings from a PM4001StateInfoBean. Building the UI creates one InputStatePane per input, each
 * paired with a DataGenerator that starts out in the inherited listeners collection. Bean change
 * events redraw the matching input later on the Swing event thread. The same events add or remove
 * that input's generator in both listeners and AgentsCntUIModel.status, and status is started
 * whenever listeners is not empty. ListenersFilter drops the generators of inputs that show no bit
 * rate or are not present. Query-timer buttons are passed to StateInfoHandle.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PStateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.StateInfoHandle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;

/**
 * 状态显示界面
 */
public class PM4001StateInfoPane extends PStateInfoPane {

	private static final long serialVersionUID = 1L;

	private PM4001StateInfoBean stateInfoBean = null;

	private StateInfoHandle stateInfoHandle = null;

	/**
	 * The steps run in a fixed order: build the UI, register with the bean, attach listeners, then
	 * show the bean's values and filter the generators.
	 */
	public PM4001StateInfoPane(PM4001StateInfoBean stateInfoBean) {
		this.stateInfoBean = stateInfoBean;
		buildUI();
		stateInfoBean.setUI(this);
		initListener();
		displayValues(stateInfoBean);
	}

	/**
	 * Reports the state of the query-time pane's auto setting.
	 */
	public boolean isAutoEnable() {
		return queryTimePane.isAutoEnable();
	}
	
	/**
	 * Leaves stateInfoBean and stateInfoHandle null and attaches no listeners.
	 */
	public PM4001StateInfoPane() {
		super();
	}

	private void initListener() {
		stateInfoHandle = new StateInfoHandle(this);
		stateInfoBean.addPropertyChangeListener(this);
		queryTimePane.addButtonActionListener(this);
	}

	/**
	 * Board types 0 and 1 show ASI and Tuner, and type 2 also shows IP. Any other type fills no
	 * input fields but still sets the query time and runs the filter. An exception from any step
	 * is printed, and the steps after it are skipped.
	 */
	private void displayValues(PM4001StateInfoBean stateInfoBean) {
		if (stateInfoBean == null) {
			return;
		}
		try {
			int externalBoardType = stateInfoBean.getExternalBoardType();

			setExternalBoardType(externalBoardType);

			switch (externalBoardType) {
			case 0:
			case 1:
				setASIParameters(stateInfoBean.getAsiInStateInfos());
				setTunerParameters(stateInfoBean.getTunerInStateInfo());
				break;
			case 2:
				setASIParameters(stateInfoBean.getAsiInStateInfos());
				setTunerParameters(stateInfoBean.getTunerInStateInfo());
				setIpInParameters(stateInfoBean.getIpInStateInfo());
			}
			setQueryTime(stateInfoBean.getAutoQueryPeriod());
			ListenersFilter(stateInfoBean);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}



	/**
	 * Only entry 0 of the vector is used. When the lock is not 1, both bit rates are set to "0"
	 * but the packet length keeps its previous text.
	 */
	private void setASIParameters(Vector<AsiInStateInfo> asiInStateInfos) {
		int lock = asiInStateInfos.get(0).getLock();
		setASILock(lock);
		if (lock == 1) {
			setAsi1InputPackageLength(String.valueOf(asiInStateInfos.get(0)
					.getPackageLength()));
			setAsi1InputTotalBitRate(String.valueOf(asiInStateInfos.get(0)
					.getTotalBitRate()));
			setAsi1InputValidBitRate(String.valueOf(asiInStateInfos.get(0)
					.getValidBitRate()));
		} else {
			setAsi1InputTotalBitRate("0");
			setAsi1InputValidBitRate("0");
		}
	}

	/**
	 * When the tuner is unlocked, all seven fields are reset to "0". The strength unit is set from
	 * the bean's input type in both cases.
	 */
	private void setTunerParameters(TunerInStateInfo tunerInStateInfo) {
		int lock = tunerInStateInfo.getLock();
		int inputType = stateInfoBean.getInputType();
		setTunerLock(lock);
		try {
			if (lock == 1) {
				setTunerInputPackageLength(String.valueOf(tunerInStateInfo
						.getPackageLength()));
				setTunerInputTotalBitRate(String.valueOf(tunerInStateInfo
						.getTotalBitRate()));
				setTunerInputValidBitRate(String.valueOf(tunerInStateInfo
						.getValidBitRate()));
				setTunerInputStrength(tunerInStateInfo.getStrength());
				setTunerInputCN(tunerInStateInfo.getCn());
				setTunerInputBer(tunerInStateInfo.getBer());
				setTunerInputEbNo(tunerInStateInfo.getEbNo());
			} else {
				setTunerInputTotalBitRate("0");
				setTunerInputPackageLength("0");
				setTunerInputValidBitRate("0");
				setTunerInputCN("0");
				setTunerInputBer("0");
				setTunerInputEbNo("0");
				setTunerInputStrength("0");
			}
			setTunerStrengthUnitBy(inputType);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The link status is always shown. When the lock is not 1, only the total bit rate is reset
	 * and the packet length is left as it was.
	 */
	private void setIpInParameters(IpInStateInfo ipInStateInfo) {
		int lock = ipInStateInfo.getInLock();
		setIpInLinkStatus(ipInStateInfo.getInLinkStatus());
		setIpInLock(lock);
		if (lock == 1) {
			setIpInputPackageLength(String.valueOf(ipInStateInfo
					.getInPackageLength()));
			setIpInputTotalBitRate(String.valueOf(ipInStateInfo
					.getInTotalBitRate()));
		} else {
			setIpInputTotalBitRate("0");
		}

	}

	/**
	 * Rows 0 to 2 hold the ASI, Tuner and IP panes and row 3 holds the query-time pane. Each
	 * input's DataGenerator is kept in a field and added to listeners, so all three start out
	 * registered until ListenersFilter or a property change removes them.
	 */
	protected void buildUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = 0;
		c.gridy = 0;
		asi1Pane = new InputStatePane("ASI1", 65536);
		listeners.add(asi1 = new DataGenerator(asi1Pane));
		asi1Pane.setSize(150, 300);
		add(asi1Pane, c);


		c.gridx = 0;
		c.gridy = 1;
		tunerPane = new InputStatePane("Tuner", 69905);
		listeners.add(tuner = new DataGenerator(tunerPane));		
		tunerPane.setSize(150, 300);
		add(tunerPane, c);
		c.gridx = 0;
		c.gridy = 2;
		ipPane = new InputStatePane("IP", true);
		listeners.add(ip = new DataGenerator(ipPane));
		ipPane.setSize(150, 300);
		add(ipPane, c);
		setBorder(BorderFactory.createTitledBorder("Input Status"));
		
		c.gridx = 0;
		c.gridy = 3;
		queryTimePane = new QueryTimePane();
		queryTimePane.setSize(150, 300);
		// Automatic querying starts out switched on.
		queryTimePane.setAutoEnable(true);
		add(queryTimePane, c);
	}

	
	public PM4001StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}

	/**
	 * The event is matched by its action command, not its source. Commands other than apply and
	 * query are ignored.
	 */
	public void actionPerformed(ActionEvent arg0) {
		String command = arg0.getActionCommand();
		if (command.equals(queryTimePane.getApplyActionCommand())) {
			stateInfoHandle.changeQuerySpace();
		} else if (command.equals(queryTimePane.getQueryActionCommand())) {
			stateInfoHandle.queryStateInfo();
		}
	}

	/**
	 * Each of the three property names queues a display update on the event thread, while the
	 * listener membership is changed at once on the calling thread. A locked input adds its
	 * generator only if it is absent, so status does not get the same generator twice. An unlocked
	 * input is removed from both listeners and status.
	 */
	public void propertyChange(PropertyChangeEvent arg0) {
		String propertyName = arg0.getPropertyName();
		Object o = arg0.getSource();
		final Object newValue = arg0.getNewValue();
		if (propertyName != null && o != null) {
			if (o instanceof PM4001StateInfoBean) {
				if ("asiInStateInfo".equals(propertyName)) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setASIParameters((Vector<AsiInStateInfo>) newValue);
						}
					});
					// For ASI the new value is a vector, and the lock of its first entry decides.
					if (((AsiInStateInfo) (((Vector<AsiInStateInfo>) newValue)
							.get(0))).getLock() == 1) {
						if(!listeners.contains(asi1)){
							listeners.add(asi1);
							AgentsCntUIModel.status.addActionListener(asi1);
						}
					} else {
						listeners.remove(asi1);
						AgentsCntUIModel.status.removeActionListener(asi1);
					}
				} else if ("tunerInStateInfo".equals(propertyName)) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setTunerParameters((TunerInStateInfo) newValue);
						}
					});
					if (((TunerInStateInfo) (newValue)).getLock() == 1) {
						if(!listeners.contains(tuner))
						{
							listeners.add(tuner);
							AgentsCntUIModel.status.addActionListener(tuner);
						}
					} else {
						listeners.remove(tuner);
						AgentsCntUIModel.status.removeActionListener(tuner);
					}
				} else if ("ipInStateInfo".equals(propertyName)) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setIpInParameters((IpInStateInfo) newValue);
						}
					});
					if (((IpInStateInfo) (newValue)).getInLock() == 1) {
						if(!listeners.contains(ip)){
							listeners.add(ip);
							AgentsCntUIModel.status.addActionListener(ip);
						}
					} else {
						listeners.remove(ip);
						AgentsCntUIModel.status.removeActionListener(ip);
					}

				}
				// Runs after any event from the bean, including ones with other property names,
				// and starts status whenever at least one generator remains.
				if (listeners.size() != 0) {
					AgentsCntUIModel.status.start();
				}
			}
		}
	}
	
	/**
	 * Only removes generators and never adds them back. It removes them from listeners alone, not
	 * from AgentsCntUIModel.status. ASI is dropped when its valid or total bit rate is 0 or -1.
	 * Tuner is checked only for the input types listed below and is dropped otherwise. IP is
	 * checked only on board type 2, by total bit rate. Any exception clears every listener.
	 */
	@Override
	public void ListenersFilter(AgentContentBean arg0) {
		if(arg0 instanceof PM4001StateInfoBean)
		{
			PM4001StateInfoBean stateInfoBean = (PM4001StateInfoBean)arg0;
			 try {
					Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean
							.getAsiInStateInfos();
					AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(0);
					int validBitRate = asiInStateInfo.getValidBitRate();
					int totalBitRate = asiInStateInfo.getTotalBitRate();
					if ((validBitRate == 0 || validBitRate == -1)
							|| (totalBitRate == 0 || totalBitRate == -1)) {
						listeners.remove(asi1);
					}
					int inputType = stateInfoBean.getInputType();
					// Only the low 16 bits are compared. For example, 0x10002 becomes 2, so the
					// tuner is kept if its bit rates are nonzero. A type of 4 removes the tuner.
					inputType = inputType & 0xFFFF;
					if ((inputType == 1 ||
							inputType == 2 ||
							inputType == 3 ||
							inputType == 5
							)){
						TunerInStateInfo tunerInStateInfo = stateInfoBean
								.getTunerInStateInfo();
						validBitRate = tunerInStateInfo.getValidBitRate();
						totalBitRate = tunerInStateInfo.getTotalBitRate();
						if ((validBitRate == 0 || validBitRate == -1)
								|| (totalBitRate == 0 || totalBitRate == -1)) {
							listeners.remove(tuner);
						}
					}else{
						listeners.remove(tuner);
					}
					int externalBoardType = stateInfoBean.getExternalBoardType();
					if (externalBoardType == 2) {
						IpInStateInfo ipInStateInfo = stateInfoBean
								.getIpInStateInfo();
						totalBitRate = ipInStateInfo.getInTotalBitRate();
						if (totalBitRate == 0 || totalBitRate == -1) {
							listeners.remove(ip);
						}
					}else{
						listeners.remove(ip);
					}
				} catch (Exception e) {
					e.printStackTrace();
					listeners.clear();
				}
		}
	}
}
