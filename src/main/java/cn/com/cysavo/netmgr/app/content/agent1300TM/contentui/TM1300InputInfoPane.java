/*
 * Swing panel that shows the ASI input bit rates, lock state and status settings of a
 * TM1300InputInfoBean, with a query-time bar whose apply and query buttons go to an
 * InputInfoHandle. The bean constructor registers the pane with the bean through setUI, wires the
 * buttons and fills the display once. Later changes arrive through propertyChange, either from the
 * bean's AsiInputInfo or from the bean itself, and destory undoes the registration.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;

public class TM1300InputInfoPane extends TMInputStatePane{
	/**
	 * Null when the pane is built with the no-argument constructor; displayValues then shows
	 * nothing.
	 */
	private TM1300InputInfoBean inputInfoBean=null;
	public TM1300InputInfoPane(TM1300InputInfoBean inputInfoBean)
	{
		// this() runs first so languageSet is set; the bean is assigned before displayValues,
		// which reads it.
		this();
		this.inputInfoBean=inputInfoBean;
		inputInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	public TM1300InputInfoPane()
	{
		languageSet = PropertySet.getInstance();
	}
	private void displayValues()
	{
		if(inputInfoBean==null)
			return;
		try {
			// Asi输入状态信息
				inputInfoBean.getAsiInputInfo().addPropertyChangeListener(this);
				// Bit rates are divided by 1000000.0 and turned into text, e.g. 38000000 becomes
				// "38.0"; the same two strings feed the value fields, the chart and the lock
				// state.
				String[] strs = new String[] { ""+ (inputInfoBean.getAsiInputInfo().getValidBitRate() / 1000000.0),
						"" + (inputInfoBean.getAsiInputInfo().getTotalBitRate() / 1000000.0) };
			
			setAsiInputValidBitRate(strs[0]);
			setAsiInputTotalBitRate(strs[1]);
			setAsiInputBitRateChart(strs[0], strs[1]);
			setAsiLockStatus(strs[0], strs[1]);
			StatusSettingInfo statusSettingInfo=inputInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo); 
		} catch (Exception e) {
			
			// Any failure, such as a null AsiInputInfo, is printed, and the rest of the display is
			// skipped.
			e.printStackTrace();
		}
	}
	private void initListener()
	{
		final InputInfoHandle inputInfoHandle=new InputInfoHandle(this);
		QueryTimePane queryTimePane=super.getQueryTimePane();
		// Both buttons share one listener, so the action commands set here are what tell apply
		// from query; events whose source is not a JButton are ignored.
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");
		queryTimePane.addButtonActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				Object o=e.getSource();
				if(o instanceof JButton)
				{
					if("apply".equals(e.getActionCommand()))
					{
						inputInfoHandle.changeQuerySpace();
					}
					else if("query".equals(e.getActionCommand()))
						inputInfoHandle.queryStateInfo();
				}
			}
			
		});
	}
	protected void buildUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets=new Insets(5, 5, 5, 5);
		c.fill=GridBagConstraints.BOTH;
		c.gridx=0;
		c.gridy=0;
		// Only an ASI pane is placed, at row 0; the query bar goes to row 2 with auto query
		// enabled, which leaves row 1 empty.
		asiInputStatePane=new InputStatePane("ASI",false);
		this.add(asiInputStatePane, c);
		c.gridx=0;
		c.gridy=2;
		this.queryTimePane=new QueryTimePane();
		queryTimePane.setAutoEnable(true);
		this.add(queryTimePane, c);
		this.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));
	}
	
	/**
	 * Stops the ASI status feed, the only one this pane builds, and detaches from the bean; after
	 * this the pane gets no more updates.
	 */
	public void destory()
	{
		super.stopASIStatus();
		inputInfoBean.setUI(null);
		// The ASI info listener added in displayValues and the bean-level one are both removed.
		if (inputInfoBean.getAsiInputInfo() != null)
			inputInfoBean.getAsiInputInfo().removePropertyChangeListener(this);
		inputInfoBean.removePropertyChangeListener(this);
	}
	@Override
	public QueryTimePane getQueryTimePane()
	{
		return super.getQueryTimePane();
	}
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object obj = evt.getSource();
		String property = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		// ASI events refresh the four bit-rate displays from the source object; bean events only
		// redraw the status settings, and only for the "statusSettingInfo" property.
		if (obj instanceof AsiInputInfo) {
			AsiInputInfo asiInputInfo = (AsiInputInfo) obj;
			String asiInputValidBitRate = "" + (asiInputInfo.getValidBitRate() / 1000000.0);
			String asiInputTotalBitRate = "" + (asiInputInfo.getTotalBitRate() / 1000000.0);
			setAsiInputValidBitRate(asiInputValidBitRate);
			setAsiInputTotalBitRate(asiInputTotalBitRate);
			setAsiInputBitRateChart(asiInputValidBitRate, asiInputTotalBitRate);
			setAsiLockStatus(asiInputValidBitRate,asiInputTotalBitRate);
		}
		else if(obj instanceof TM1300InputInfoBean)
		{
			if("statusSettingInfo".equals(property))
			{
				StatusSettingInfo statusSettingInfo=(StatusSettingInfo) newValue;
				displayStatusSettingParameters(statusSettingInfo);
			}
		}
	}
	public static void main(String []args)
	{
		// The no-argument constructor sets no bean, so this frame shows the pane with no values
		// and no button handlers.
		TM1300InputInfoPane p=new TM1300InputInfoPane();
		JFrame f=new JFrame();
		f.setSize(500, 500);
		f.add(p);
		f.setVisible(true);
	}
	public long getQueryTime()
	{
		// The query bar text must be a whole number; any other text makes Long.parseLong throw
		// NumberFormatException.
		return Long.parseLong(super.getQueryTimePane().getQueryTime());
	}
	public TM1300InputInfoBean getInputInfoBean()
	{
		return inputInfoBean;
	}
}
