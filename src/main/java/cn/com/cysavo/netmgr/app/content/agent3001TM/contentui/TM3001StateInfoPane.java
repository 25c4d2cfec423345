/*
 * Displays the ASI and tuner input bit rates held in a TM3001StateInfoBean and lets the user apply
 * a query period or start a query. The bean constructor links bean and pane, registers listeners,
 * then fills the display. Later "asiInStateInfo" and "tunerInStateInfo" events from the bean
 * refresh the matching section. Rates are divided by 1E06 to show Mbps; for example, 38000000 is
 * shown as "38.0". Only the first ASI entry is displayed. Button clicks are routed by action
 * command to StateInfoHandle.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.StateInfoHandle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * TM3001的输入源状态界面
 * */
public class TM3001StateInfoPane extends TMInputStatePane{

	private TM3001StateInfoBean stateInfoBean = null;
	
	/**
	 * The bean must be non-null. It is attached and listened to before its current values are
	 * shown, so later changes reach this pane.
	 */
	public TM3001StateInfoPane(TM3001StateInfoBean stateInfoBean){
		this();
		this.stateInfoBean = stateInfoBean;
		//建立联系
		stateInfoBean.setUI(this);
		
		initListener();
		displayValues(stateInfoBean);
	}
	
	/**
	 * Sets no bean, so getStateInfoBean returns null and nothing is displayed.
	 */
	public TM3001StateInfoPane(){
		super();
	}
	
	/**
	 * 初始化界面事件
	 * */
	private void initListener(){
		// Declared final so the anonymous listener below can use it.
		final StateInfoHandle stateInfoHandle = new StateInfoHandle(this);
		stateInfoBean.addPropertyChangeListener(this);
		QueryTimePane queryTimePane = super.getQueryTimePane();
		// Both buttons share one listener, so the action commands set here are what tell them
		// apart.
		queryTimePane.setApplyActionCommand("apply");//增加命令
		queryTimePane.setQueryActionCommand("query");//查询
		queryTimePane.addButtonActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Object o = event.getSource();
				// Events from sources other than JButton are ignored.
				if(o instanceof JButton){
					if("apply".equals(event.getActionCommand())){
						stateInfoHandle.changeQuerySpace();
					}else if("query".equals(event.getActionCommand())){
						stateInfoHandle.queryStateInfo();
					}
				}
			}
		});
	}
	
	/**
	 * 将数据显示到界面上
	 * */
	private void displayValues(TM3001StateInfoBean stateInfoBean){
		if(stateInfoBean == null){
			return ;
		}
		try{
			queryTimePane.setAutoEnable(true);
			int deviceType = stateInfoBean.getDeviceType();
			
			// Device 1754 fills only the ASI section, and the tuner section keeps its previous
			// content.
			if(deviceType == 1754){
				// Needs at least one ASI entry and, for other devices, tuner state info. A failure
				// is caught and printed, leaving any later fields unset.
				String validBitRate = String.valueOf(
						stateInfoBean.getAsiInStateInfos().get(0).getValidBitRate()/1E06);
				String totalBitRate = String.valueOf(
						stateInfoBean.getAsiInStateInfos().get(0).getTotalBitRate()/1E06);
				
				setAsiInputValidBitRate(validBitRate + "");
				setAsiInputTotalBitRate(totalBitRate + "");
				setAsiInputBitRateChart(validBitRate + "", totalBitRate + "");
				setAsiLockStatus(validBitRate + "", totalBitRate + "");
			}else {
				String validBitRate = String.valueOf(
						stateInfoBean.getAsiInStateInfos().get(0).getValidBitRate()/1E06);
				String totalBitRate = String.valueOf(
						stateInfoBean.getAsiInStateInfos().get(0).getTotalBitRate()/1E06);
				
				setAsiInputValidBitRate(validBitRate + "");
				setAsiInputTotalBitRate(totalBitRate + "");
				setAsiInputBitRateChart(validBitRate + "", totalBitRate + "");
				setAsiLockStatus(validBitRate + "", totalBitRate + "");
				
				validBitRate = String.valueOf(
						stateInfoBean.getTunerInStateInfo().getValidBitRate()/1E06);
				totalBitRate = String.valueOf(
						stateInfoBean.getTunerInStateInfo().getTotalBitRate()/1E06);
				
				setTunerInputValidBitRate(validBitRate + "");
				setTunerInputTotalBitRate(totalBitRate + "");
				setTunerInputBitRateChart(validBitRate + "", totalBitRate + "");
				setTunerLockStatus(validBitRate + "", totalBitRate + "");
			}
			
			//探测周期
			long queryTime = stateInfoBean.getAutoQueryPeriod();
			queryTimePane.setQueryTime(String.valueOf(queryTime));
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	protected void buildUI() {
		// The "(Mbps)" suffix matches the 1E06 division applied to every displayed rate.
		String totalName = languageSet.getLanProperty("Input Total BitRate")+"(Mbps)";
		String validName = languageSet.getLanProperty("Input Valid BitRate")+"(Mbps)";
		
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		///////////////////////////////////Input Status Pane///////////////////////////////////////////////////
		
		c.gridx = 0;
		// ASI sits in row 0, tuner in row 1 and the query pane in row 3. Both input sections are
		// built whatever the device type.
		c.gridy = 0;
		asiInputStatePane = new InputStatePane("ASI",false,
				validName,totalName);
		this.add(asiInputStatePane,c);
		
		c.gridx = 0;
		c.gridy = 1;
		tunerInputStatePane = new InputStatePane("Tuner",false,
				validName,totalName);
		this.add(tunerInputStatePane,c);
		
		c.gridx = 0;
		c.gridy = 3;
		queryTimePane = new QueryTimePane();
		queryTimePane.setAutoEnable(true);
		this.add(queryTimePane,c);
		
		setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));
		
	}

	/**
	 * 探测到状态后调用
	 * */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		Object obj = event.getSource();
		String str = event.getPropertyName();
		if(obj instanceof TM3001StateInfoBean){
			TM3001StateInfoBean stateInfoBean = (TM3001StateInfoBean)obj;
			// Prints each incoming property name to standard output.
			System.out.println(str);
			if("asiInStateInfo".equals(str)){
				// Reads only index 0, so the bean must hold at least one ASI entry when this event
				// fires.
				AsiInStateInfo asiInfo = stateInfoBean.getAsiInStateInfos().get(0);
				String valid = asiInfo.getValidBitRate()/1E06+"";
				String total = asiInfo.getTotalBitRate()/1E06+"";
				setAsiInputValidBitRate(valid);
				setAsiInputTotalBitRate(total);
				setAsiInputBitRateChart(valid,total);
				setAsiLockStatus(valid,total);
				
			}else if("tunerInStateInfo".equals(str)){
				TunerInStateInfo tunnerInfo = stateInfoBean.getTunerInStateInfo();
				String valid = tunnerInfo.getValidBitRate()/1E06+"";
				String total = tunnerInfo.getTotalBitRate()/1E06+"";
				setTunerInputTotalBitRate(total);
				setTunerInputValidBitRate(valid);
				setTunerInputBitRateChart(valid,total);
				setTunerLockStatus(valid,total);
			}
			
		}
	}
	
	/**
	 * Opens the pane with no bean, so the frame shows empty sections.
	 */
	public static void main(String[] args) {
		TM3001StateInfoPane pane = new TM3001StateInfoPane();
		JFrame jf = new JFrame();
		jf.add(pane);
		jf.setSize(500,500);
		jf.setVisible(true);
	}
	

	public TM3001StateInfoBean getStateInfoBean(){
		return stateInfoBean;
	}
	
	
	public boolean isAutoEnable() {
		return queryTimePane.isAutoEnable();
	}

	public long getQueryTime() {
		// Throws NumberFormatException if the query time text is not a whole number.
		return Long.parseLong(queryTimePane.getQueryTime());
	}

	/**
	 * The label states whether automatic status queries are on, based on the flag passed in.
	 */
	public void setLabelTextBy(boolean autoEnable) {
		if(autoEnable){
			queryTimePane.setLabelText("the automatic status accessing is Enabled");
		}else{
			queryTimePane.setLabelText("the automatic status accessing is Disabled");
		}
		
	}


}
