/*
 * Shows the input status of two tuners and a query-period control, kept in step with a
 * DPM2008StateInfoBean. The constructor builds the panes, binds itself to the bean, wires the
 * query buttons to a StateInfoHandle, then draws the bean's current values. Later bean property
 * changes redraw the tuner rows on the Swing event thread. For each tuner, they also keep its
 * DataGenerator in the inherited listeners list, and registered with AgentsCntUIModel.status, only
 * while that tuner reports lock 1.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PStateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008StateInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class DPM2008StateInfoPane extends PStateInfoPane{

	private static final long serialVersionUID = 1L;
	
    /**
     * One InputStatePane per tuner: index 0 is Tuner-A and 1 is Tuner-B, and every helper below
     * takes that index as i.
     */
    private InputStatePane []tunerPane = new InputStatePane[2];

	private DPM2008StateInfoBean stateInfoBean = null;
	
	private StateInfoHandle stateInfoHandle = null;
	
	/**
	 * Generator for Tuner-B; the inherited tuner field holds the one for Tuner-A.
	 */
	private DataGenerator tuner2;
	
    /**
     * Order matters: buildUI creates tunerPane and queryTimePane, which initListener and
     * displayValues then use.
     */
    public DPM2008StateInfoPane(DPM2008StateInfoBean stateInfoBean) {
    	this.stateInfoBean = stateInfoBean;
    	buildUI();
    	stateInfoBean.setUI(this);
    	initListener();
    	displayValues();
	}
	
	public DPM2008StateInfoPane(){
	}
	
	private void initListener() {
		stateInfoHandle = new StateInfoHandle(this);
		stateInfoBean.addPropertyChangeListener(this);
        // Both buttons share one listener, so distinct action commands are what tell an apply
        // click from a query click.
        queryTimePane.setApplyActionCommand("apply");
        queryTimePane.setQueryActionCommand("query");
		queryTimePane.addButtonActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					Object o = e.getSource();
					if(o instanceof JButton){
						if("apply".equals(e.getActionCommand())){
							stateInfoHandle.changeQuerySpace();
						}else if("query".equals(e.getActionCommand())){
							stateInfoHandle.queryStateInfo();
						}
					}
				}
			}
		);
	}
	
	
	private void displayValues() {
		if (stateInfoBean == null) {
			return;
		}
		// One try covers every step, so a failure while drawing the tuner rows also skips the
		// status settings and the listener filtering.
		try {
			final Vector<TunerInStateInfo> tunerInStateInfos = stateInfoBean.getTunerInStateInfos();
			setTunerParameters(tunerInStateInfos);
			final StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);
			// Runs last, so that generators for tuners the bean reports as unlocked are dropped
			// from the listeners list that buildUI filled.
			ListenersFilter(stateInfoBean);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void buildUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// Both generators are added to listeners here whatever the lock state; ListenersFilter and
		// propertyChange prune them later.
		tunerPane[0] = new InputStatePane("Tuner-A",69905);
		listeners.add(tuner = new DataGenerator(tunerPane[0]));
		c.gridx = 0;
		c.gridy = 0;
		add(tunerPane[0], c);
		

		tunerPane[1] = new InputStatePane("Tuner-B",69905);
		listeners.add(tuner2 = new DataGenerator(tunerPane[1]));
		c.gridx = 0;
		c.gridy = 1;
		add(tunerPane[1], c);
		
		c.gridx = 0;
		c.gridy = 2;
		queryTimePane = new QueryTimePane();
		add(queryTimePane, c);
		
		setBorder(BorderFactory.createTitledBorder("Input Status"));
	}

	public static void main(final String[] args) {
		new PropertySet();
		final JFrame frame = new JFrame("Tuner State");
		final Container c = frame.getContentPane();
		c.add(new DPM2008StateInfoPane());
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	@Override
	public void propertyChange(final PropertyChangeEvent e) {
		final Object o = e.getSource();
		final String propertyName = e.getPropertyName();
		final Object newValue = e.getNewValue();
		if (o instanceof DPM2008StateInfoBean) {
			if (propertyName.equals("tunerInStateInfo")) {
				// The redraw is posted to the event thread, while the listener bookkeeping below
				// runs at once on the thread that fired the event.
				SwingUtilities.invokeLater(new Runnable(){

					@Override
					public void run(){
						setTunerParameters((Vector<TunerInStateInfo>) newValue);
					}
				});
				Vector<TunerInStateInfo> tunerInStateInfos = (Vector<TunerInStateInfo>) newValue;
				if(tunerInStateInfos == null){
					tunerInStateInfos = new Vector<TunerInStateInfo>();
				}
				// A lock of 1 registers the tuner's generator once, the contains check keeping
				// duplicates out of listeners and status; any other value removes it from both.
				// Entry 0 drives Tuner-A and entry 1 Tuner-B.
				if (tunerInStateInfos.get(0).getLock() == 1) {
					if (!listeners.contains(tuner)) {
						listeners.add(tuner);
						AgentsCntUIModel.status.addActionListener(tuner);
					}
				} else {
					listeners.remove(tuner);
					AgentsCntUIModel.status.removeActionListener(tuner);
				}
				if (tunerInStateInfos.get(1).getLock() == 1) {
					if (!listeners.contains(tuner2)) {
						listeners.add(tuner2);
						AgentsCntUIModel.status.addActionListener(tuner2);
					}
				} else {
					listeners.remove(tuner2);
					AgentsCntUIModel.status.removeActionListener(tuner2);
				}
			}else if("statusSettingInfo".equals(propertyName)){
				final StatusSettingInfo statusSettingInfo = (StatusSettingInfo) newValue;
				displayStatusSettingParameters(statusSettingInfo);
			}
			// Reached for both property names: whenever any generator remains in listeners,
			// status.start() is called.
			if (listeners.size() != 0) {
				AgentsCntUIModel.status.start();
			}
		}
	}
	
	/**
	 * Blanks every text field of the tuner before setting the lock indicator, so an unlocked tuner
	 * shows no stale readings.
	 */
	private void setTunerLock(int i,int tunerLock) {
		clearTunerParameters(i);
		if (tunerLock == 1) {
			tunerPane[i].setLockStatusPane(true);
		} else {
			tunerPane[i].setLockStatusPane(false);
		}
	}
	
	private void clearTunerParameters(int i) {
		tunerPane[i].setPackageLength("");
		tunerPane[i].setValidBitRate("");
		tunerPane[i].setTotalBitRate("");
		tunerPane[i].setStrength("");
		tunerPane[i].setCN("");
		tunerPane[i].setEbNo("");
		tunerPane[i].setBer("");
	}
	
	private void setTunerInputPackageLength(int i,String packageLength) {
		tunerPane[i].setPackageLength(packageLength);
	}
	
	/**
	 * The value arrives as text and is parsed back to an int, so non-numeric text throws
	 * NumberFormatException, which setTunerParameters catches; the field shows the
	 * getBitRateDouble result and the same int feeds the chart.
	 */
	private void setTunerInputTotalBitRate(int i,String totalBitRate) {
		final int bitRate = Integer.parseInt(totalBitRate);
		Double bitRateValue = getBitRateDouble(bitRate);
		tunerPane[i].setTotalBitRate(bitRateValue.toString());
		setTunerTotalBitRateChart(i,bitRate);
	}		
	private void setTunerTotalBitRateChart(int i,int totalBitRate) {
		Double bitRateValue = getBitRateDouble(totalBitRate);
		tunerPane[i].addOrUpdateTotalBitRate(bitRateValue);
		// The zero point is added first and the chart then cleared, so a rate of 0, as written for
		// an unlocked tuner, leaves the total-rate chart empty.
		if (totalBitRate == 0) {
			tunerPane[i].clearTotalBitRateChart();
		}
	}
	
	private void setTunerInputValidBitRate(int i,String validBitRate) {
		final int bitRate = Integer.parseInt(validBitRate);
		Double bitRateValue = getBitRateDouble(bitRate);
		tunerPane[i].setValidBitRate(bitRateValue.toString());
		setTunerValidBitRateChart(i,bitRate);
	}
		
	private void setTunerValidBitRateChart(int i,int validBitRate) {
		Double bitRateValue = getBitRateDouble(validBitRate);
		tunerPane[i].addOrUpdateValidBitRate(bitRateValue);
		// As with the total-rate chart, a rate of 0 clears the valid-rate chart after the point is
		// added.
		if (validBitRate == 0) {
			tunerPane[i].clearValidBitRateChart();
		}
	}
		
	private void setTunerInputStrength(int i,String strength) {
		tunerPane[i].setStrength(strength);
	}
	
	private void setTunerInputEbNo(int i,String ebNo) {
		tunerPane[i].setEbNo(ebNo);
	}		
	private void setTunerInputCN(int i,String cn) {
		tunerPane[i].setCN(cn);
	}
	private void setTunerInputBer(int i,String ber) {
		tunerPane[i].setBer(ber);
	}
	private void setTunerParameters(final Vector<TunerInStateInfo> tunerInStateInfo) {
		// Null or empty input leaves the panes as they are; otherwise entries 0 and 1 are both
		// read, one per tuner.
		if(tunerInStateInfo == null || tunerInStateInfo.size() <= 0){
			return;
		}
		int lock,inputType;
		for(int i=0;i<2;i++){
			lock = tunerInStateInfo.get(i).getLock();
			inputType = tunerInStateInfo.get(i).getInputType();
			setTunerLock(i,lock);
			try {
				// A locked tuner shows its measured values; any other lock value writes 0 to every
				// reading and, through the bit-rate setters, clears both charts.
				if (lock == 1) {
					setTunerInputPackageLength(i,String.valueOf(tunerInStateInfo.get(i).getPackageLength()));
					setTunerInputTotalBitRate(i,String.valueOf(tunerInStateInfo.get(i).getTotalBitRate()));
					setTunerInputValidBitRate(i,String.valueOf(tunerInStateInfo.get(i).getValidBitRate()));
					setTunerInputCN(i,tunerInStateInfo.get(i).getCn());
					setTunerInputBer(i,tunerInStateInfo.get(i).getBer());
					setTunerInputEbNo(i,tunerInStateInfo.get(i).getEbNo());
				} else {
					setTunerInputPackageLength(i,"0");
					setTunerInputTotalBitRate(i,"0");
					setTunerInputValidBitRate(i,"0");
					setTunerInputCN(i,"0");
					setTunerInputBer(i,"0");
					setTunerInputEbNo(i,"0");
				}			
				// Strength and its unit label are set whether or not the tuner is locked.
				final String strength = tunerInStateInfo.get(i).getStrength();
				setTunerInputStrength(i,strength);
				setTunerStrengthUnitBy(i,inputType);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}
	
	private void setTunerStrengthUnitBy(int i,int inputType) {
		StringBuilder sb = new StringBuilder();
		// Input types 1, 2, 3, 5 and 65541 get a dBm unit and 10002 gets dBuV, each appended to
		// the localized Tuner Strength text; any other type leaves the label unchanged.
		switch(inputType) {
		case 1:
		case 2:
		case 3:
		case 5:
		case 65541:
			sb.delete(0, sb.length());
			sb.append(languageSet.getLanProperty("Tuner Strength"));
			sb.append("(dBm)");
			sb.trimToSize();
			tunerPane[i].jlTunerStrength.setText(sb.toString());
			break;
		case 10002:
			sb.delete(0, sb.length());
			sb.append(languageSet.getLanProperty("Tuner Strength"));
			sb.append("(dBuV)");
			sb.trimToSize();
			tunerPane[i].jlTunerStrength.setText(sb.toString());
			break;
		}
	}
	
	public boolean isAutoEnable(){
		return queryTimePane.isAutoEnable();
	}
	
	public DPM2008StateInfoBean getStateInfoBean(){
		return stateInfoBean;
	}

	@Override
	public void ListenersFilter(AgentContentBean bean) {
		if(bean instanceof DPM2008StateInfoBean){
			DPM2008StateInfoBean dpmbean = (DPM2008StateInfoBean)bean;
			if(dpmbean.getTunerInStateInfos().get(0).getLock()!=1){
				listeners.remove(tuner);
			}
			if(dpmbean.getTunerInStateInfos().get(1).getLock()!=1){
				listeners.remove(tuner2);
			}
		}
	}

	/**
	 * The query period entered in the pane, in seconds; throws when it is not a number.
	 */
	public long getTime(){
		return Long.parseLong(getQueryPeriod());
	}
}
