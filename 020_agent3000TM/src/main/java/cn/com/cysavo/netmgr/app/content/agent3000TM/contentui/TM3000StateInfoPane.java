/*
 * Swing panel that shows valid and total bit rates, a rate chart and a lock status for four inputs
 * (ASI, tuner, DS3, SPI), read from a TM3000StateInfoBean. The bean constructor registers the
 * panel as the bean's UI and property-change listener, wires the query-time pane's two buttons to
 * a StateInfoHandle, then fills every field once. After that, each property-change event refreshes
 * only the input it names. destory undoes the bean link and stops status for all four inputs.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SPIInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.StateInfoHandleIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class TM3000StateInfoPane extends TMInputStatePane{

	private Logger logger = Logger.getLogger(getClass());
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null with the no-argument constructor; displayValues then returns without touching any
	 * field.
	 */
	private TM3000StateInfoBean stateInfoBean=null;
	private StateInfoHandleIF stateInfoHandleIF=null;

	public TM3000StateInfoPane() {
	}

	/**
	 * The bean is stored before initListener runs because initListener registers on it;
	 * displayValues comes last so the fields are filled after the listeners are in place.
	 */
	public TM3000StateInfoPane(final TM3000StateInfoBean stateInfoBean) {
		this();
		this.stateInfoBean=stateInfoBean;
		this.stateInfoBean.setUI(this);

		initListener();
		displayValues();
	}

	
	private void displayValues() {
		if(stateInfoBean==null) return;
		try {
			// All eight strings are built before any field is set, so a null sub-info object fails
			// here and leaves every field unchanged. Each raw rate is divided by 1E06, so 38000000
			// becomes "38.0"; the array holds valid/total pairs for ASI, tuner, DS3 and SPI at
			// indices 0-1, 2-3, 4-5 and 6-7.
			String[] strDetails={stateInfoBean.getAsiInStateInfo().getValidBitRate()/1E06+"",
					stateInfoBean.getAsiInStateInfo().getTotalBitRate()/1E06+"",
					stateInfoBean.getTunerInStateInfo().getValidBitRate()/1E06+"",
					stateInfoBean.getTunerInStateInfo().getTotalBitRate()/1E06+"",
					stateInfoBean.getDs3InStateInfo().getValidBitRate()/1E06+"",
					stateInfoBean.getDs3InStateInfo().getTotalBitRate()/1E06+"",
					stateInfoBean.getSpiInStateInfo().getValidBitRate()/1E06+"",
					stateInfoBean.getSpiInStateInfo().getTotalBitRate()/1E06+""
					};
		// ASI
		setAsiInputValidBitRate(strDetails[0]);
		setAsiInputTotalBitRate(strDetails[1]);
		setAsiInputBitRateChart(strDetails[0],strDetails[1]);
		// The lock status is computed by the base pane from the same valid/total pair.
		setAsiLockStatus(strDetails[0],strDetails[1]);
		
		// Tunner
		setTunerInputValidBitRate(strDetails[2]);
		setTunerInputTotalBitRate(strDetails[3]);
		setTunerInputBitRateChart(strDetails[2],strDetails[3]);
		setTunerLockStatus(strDetails[2],strDetails[3]);
		
		// DS3	
		setDs3InputValidBitRate(strDetails[4]);
		setDs3InputTotalBitRate(strDetails[5]);
		setDs3InputBitRateChart(strDetails[4],strDetails[5]);
		setDs3LockStatus(strDetails[4],strDetails[5]);
		
		// SPI		
		setSpiInputValidBitRate(strDetails[6]);
		setSpiInputTotalBitRate(strDetails[7]);
		setSpiInputBitRateChart(strDetails[6],strDetails[7]);
		setSpiLockStatus(strDetails[6],strDetails[7]);
		
		// The auto-query period is shown as a plain decimal string.
		long queryTime=stateInfoBean.getAutoQueryPeriod();
		setQueryTime(String.valueOf(queryTime));	
		
		} catch (Exception e) {
			// Any exception is only printed; no rethrow, so construction still completes.
			e.printStackTrace();
		} 
	}

	/**
	 * The bean is taken from the event source, not the field, and only TM3000StateInfoBean sources
	 * are handled; the property name picks one input, and any other name is ignored.
	 */
	public void propertyChange(PropertyChangeEvent arg0) {
		Object source=arg0.getSource();
		String propertyName=arg0.getPropertyName();
		
		if(source instanceof TM3000StateInfoBean){
			TM3000StateInfoBean stateInfoBean=(TM3000StateInfoBean)source;
			
			if("asiInputStatusInfos".equals(propertyName)){
				AsiInStateInfo stateInfo=stateInfoBean.getAsiInStateInfo();
				String validBitRate=stateInfo.getValidBitRate()/1E06+"";
				String totalBitRate=stateInfo.getTotalBitRate()/1E06+"";
				setAsiInputValidBitRate(validBitRate);
				setAsiInputTotalBitRate(totalBitRate);
				setAsiInputBitRateChart(validBitRate,totalBitRate);
				setAsiLockStatus(validBitRate,totalBitRate);
				
			}else if("tunerInputStatusInfos".equals(propertyName)){	
				TunerInStateInfo stateInfo=stateInfoBean.getTunerInStateInfo();
				String validBitRate=stateInfo.getValidBitRate()/1E06+"";
				String totalBitRate=stateInfo.getTotalBitRate()/1E06+"";
				setTunerInputTotalBitRate(totalBitRate);
				setTunerInputValidBitRate(validBitRate);
				setTunerInputBitRateChart(validBitRate,totalBitRate);
				setTunerLockStatus(validBitRate,totalBitRate);
				
			}else if("ds3InputStatusInfos".equals(propertyName)){
				DS3InStateInfo stateInfo=stateInfoBean.getDs3InStateInfo();
				String validBitRate=stateInfo.getValidBitRate()/1E06+"";
				String totalBitRate=stateInfo.getTotalBitRate()/1E06+"";
				setDs3InputValidBitRate(validBitRate);
				setDs3InputTotalBitRate(totalBitRate);
				setDs3InputBitRateChart(validBitRate,totalBitRate);
				setDs3LockStatus(validBitRate,totalBitRate);			
			}else if("spiInputStatusInfos".equals(propertyName)){
				SPIInStateInfo stateInfo=stateInfoBean.getSpiInStateInfo();
				String validBitRate=stateInfo.getValidBitRate()/1E06+"";
				String totalBitRate=stateInfo.getTotalBitRate()/1E06+"";
				setSpiInputValidBitRate(validBitRate);
				setSpiInputTotalBitRate(totalBitRate);
				setSpiInputBitRateChart(validBitRate,totalBitRate);
				setSpiLockStatus(validBitRate,totalBitRate);	
			}
		}
	}

	/**
	 * Reads the checkbox state straight from the base class's query-time pane.
	 */
	public boolean isAutoEnable() {
		return super.getQueryTimePane().isAutoEnable();
	}

	public String getQueryTime() {
		return super.getQueryTimePane().getQueryTime();
	}

	

	/**
	 * Picks one of two fixed English label texts for the query-time pane from the flag.
	 */
	public void setLabelTextBy(boolean b) {
		if(b)
		super.getQueryTimePane().setLabelText("the automatic status accessing is Enabled");
		else
		super.getQueryTimePane().setLabelText("the automatic status accessing is Disabled");
	}

	/**
	 * The action commands are set on the pane first so the single listener below can tell the two
	 * buttons apart by command string; only JButton sources are acted on, "apply" calling
	 * changeQuerySpace and "query" calling queryStateInfo.
	 */
	private void initListener() {
		stateInfoHandleIF=new StateInfoHandle(this);
		stateInfoBean.addPropertyChangeListener(this);
		QueryTimePane pane=super.getQueryTimePane();
		pane.setApplyActionCommand("apply");
		pane.setQueryActionCommand("query");
		pane.addButtonActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				Object o=arg0.getSource();
				if(o instanceof JButton){
					if("apply".equals(arg0.getActionCommand())){
						stateInfoHandleIF.changeQuerySpace();
					}else if("query".equals(arg0.getActionCommand())){
						stateInfoHandleIF.queryStateInfo();
					}
				}
			}
		});
	}
	
	/**
	 * Stops status for each of the four inputs, then clears the bean's UI reference and listener
	 * so later bean changes no longer reach this panel; needs a non-null bean.
	 */
	public void destory() {
		super.stopASIStatus();
		super.stopTunnerStatus();
		super.stopDS3Status();
		super.stopSPIStatus();
		
		stateInfoBean.setUI(null);
		stateInfoBean.removePropertyChangeListener(this);
		logger.info("==============================停止我吧");
	}

	public TM3000StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}
}
