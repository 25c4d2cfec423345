/*
 * Shows the state of an ASI input and a tuner input, plus a query-time control, and keeps them in
 * step with a TM1302StateInfoBean. The bean constructor links bean and panel both ways, wires the
 * query-time buttons to a StateInfoHandle, and fills the fields once. After that, the panel is
 * registered as the bean's property change listener and redraws the ASI or tuner part when the
 * bean fires the matching property name. Every bit rate reaches the widgets as a string of the raw
 * value divided by one million.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.StateInfoHandleIF;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;

@SuppressWarnings("serial")
public class TM1302StateInfoPane extends TMInputStatePane {	


	/**
	 * Order matters here: this() runs first so that the inherited construction is finished before
	 * any widget is touched, and the handle exists before displayValues registers the panel on the
	 * bean.
	 */
	public TM1302StateInfoPane(TM1302StateInfoBean stateInfoBean) {
		this();
		this.stateInfoBean = stateInfoBean;
		stateInfoBean.setUI(this);
		initListener();
		displayValues(stateInfoBean);
	}
	
	public TM1302StateInfoPane() {
		super();
	}

	private void initListener() {
		stateInfoHandleIF = new StateInfoHandle(this);
		QueryTimePane queryTimePane = super.getQueryTimePane();
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");
		// A single listener serves both buttons and tells them apart by the action commands set
		// just above.
		queryTimePane.addButtonActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				// Events from anything other than a JButton, or with some other command, are
				// ignored.
				if (obj instanceof JButton) {
					if ("apply".equals(e.getActionCommand())) {
						stateInfoHandleIF.changeQuerySpace();
						return;
					}
					if("query".equals(e.getActionCommand())) {
						stateInfoHandleIF.queryStateInfo();
						return;
					}
				}
			}
		});
	}

	
    private void displayValues(TM1302StateInfoBean stateBean){
    	
    	if (stateBean ==null) {
			return;
		}

    	try {
    		stateBean.addPropertyChangeListener(this);
    		queryTimePane.setAutoEnable(true);
    		// Dividing by the double 1E06 gives a decimal string, e.g. 38000000 becomes "38.0";
    		// the same string feeds the text field, the chart and the lock status.
    		String tunnerValidBitRate = stateBean.getTunerInStateInfo().getValidBitRate()/1E06+"";
    		String tunnerTotalBitRate = stateBean.getTunerInStateInfo().getTotalBitRate()/1E06+"";
    		// ASI values are not read from the bean here; they start at zero with an empty lock
    		// status until an asiInStateInfo event arrives.
    		setAsiInputValidBitRate("0");
    		setAsiInputTotalBitRate("0");
    		setAsiInputBitRateChart("0", "0");
    		setAsiLockStatus("", "");
    		setTunerInputValidBitRate(tunnerValidBitRate);
    		setTunerInputTotalBitRate(tunnerTotalBitRate);
    		setTunerInputBitRateChart(tunnerValidBitRate, tunnerTotalBitRate);
    		setTunerLockStatus(tunnerValidBitRate, tunnerTotalBitRate);
    		long queryTime = stateBean.getAutoQueryPeriod();
    		setQueryTime(String.valueOf(queryTime));
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
    	
    }
    
            
	/**
	 * Stacks the ASI pane, the tuner pane and the query-time pane in one column at rows 0 to 2,
	 * with 5-pixel insets; the queryTimePane created here is the one displayValues later enables.
	 */
	protected void buildUI() {		
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets=new Insets(5,5,5,5);
		c.gridx =0;//col
		c.gridy =0;//row
		asiInputStatePane = new InputStatePane("ASI",false);
		add(asiInputStatePane, c);
		c.gridx =0;//col
		c.gridy =1;//row
		tunerInputStatePane = new InputStatePane("Tunner",false);
		add(tunerInputStatePane, c);
		// add querytimepane	
		c.gridx =0;//col
		c.gridy =2;//row
		queryTimePane = new QueryTimePane();
		queryTimePane.setAutoEnable(true);
		add(queryTimePane, c);
		setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object obj = evt.getSource();
		String str = evt.getPropertyName();
		
		// Events whose source is not a TM1302StateInfoBean, or whose property name matches neither
		// case, change nothing.
		if (obj instanceof TM1302StateInfoBean) {
			TM1302StateInfoBean stateBean = (TM1302StateInfoBean)obj;
			if("asiInStateInfo".equals(str)){
				// Only the first entry of the ASI list is shown; an empty list makes get(0) throw.
				AsiInStateInfo asiInputStateInfo = (AsiInStateInfo) stateBean.getAsiInStateInfo().get(0);
	    		String validBitRate = asiInputStateInfo.getValidBitRate()/1E06+"";
	    		String totalBitRate = asiInputStateInfo.getTotalBitRate()/1E06+"";
	    		setAsiInputValidBitRate(validBitRate);
	    		setAsiInputTotalBitRate(totalBitRate);
	    		setAsiInputBitRateChart(validBitRate, totalBitRate);
	    		setAsiLockStatus(validBitRate,totalBitRate);
			}else if("tunerInStateInfo".equals(str)){
				TunerInStateInfo tunnerInputStateInfo = stateBean.getTunerInStateInfo();
				
	    		String validBitRate = tunnerInputStateInfo.getValidBitRate()/1E06+"";
	    		String totalBitRate = tunnerInputStateInfo.getTotalBitRate()/1E06+"";
	    		setTunerInputTotalBitRate(totalBitRate);
	    		setTunerInputValidBitRate(validBitRate);
	    		setTunerInputBitRateChart(validBitRate, totalBitRate);
	    		setTunerLockStatus(validBitRate, totalBitRate);
			}
			
		}
	}

	public TM1302StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}

	public boolean isAutoEnable() {
		return getQueryTimePane().isAutoEnable();
	}

	public long getQueryTime() {
		// Throws NumberFormatException if the query-time text is not a whole number.
		return Long.parseLong(getQueryTimePane().getQueryTime());
	}

	public void setLabelTextBy(boolean enter) {
		if(enter){
			getQueryTimePane().setLabelText("the automatic status accessing is Enabled");
		}else{
			getQueryTimePane().setLabelText("the automatic status accessing is Disabled");
		}
	}

	/**
	 * Both stay null when only the no-argument constructor is used; in that case no button
	 * listener is attached.
	 */
	private TM1302StateInfoBean stateInfoBean=null;
	private StateInfoHandleIF stateInfoHandleIF=null;
	
	 

}
