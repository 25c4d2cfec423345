/*
 * Panel for polling settings: a checkbox toggles automatic status queries, a number field holds
 * the interval in seconds, and the Apply and Query Immediately buttons report to one listener
 * supplied through addButtonActionListener, which tells them apart by action command. Item events
 * from the checkbox enable or disable the interval field. displayStatusSettingParameters loads a
 * StatusSettingInfo into the controls on the event dispatch thread, mapping polling-enable code 1
 * to checked and 2 to unchecked and capping the period.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class QueryTimePane
extends
JPanel
implements
ItemListener
{


	private JCheckBox jcbEnable;
	private JLabel jlPollingEnableStatus;
	private JNumberField jnfQueryPeriod;
	private JButton jbApply;
	private JButton jbQuery;

	private PropertySet languageSet = PropertySet.getInstance();

	public QueryTimePane(){
		buildUI();
		initListener();
	}

    public void setApplyActionCommand(String actionCommand){
    	jbApply.setActionCommand(actionCommand);
    }

	public String getApplyActionCommand(){
		return jbApply.getActionCommand();
	}

	public void setQueryActionCommand(String actionCommand){
		jbQuery.setActionCommand(actionCommand);
	}

	public String getQueryActionCommand(){
		return jbQuery.getActionCommand();
	}

	/**
	 * The same listener is added to both buttons, so it must check the action command; the query
	 * button's default command is "moment".
	 */
	public void addButtonActionListener(ActionListener al){
		jbApply.addActionListener(al);
		jbQuery.addActionListener(al);
	}

	/**
	 * 参数b为ture，启用定时查询功能；为false，禁用定时查询功能。
	 *
	 * @param b the b to set
	 */
	public void setAutoEnable(boolean b) {
		jcbEnable.setSelected(b);
	}

	/**
	 * 返回定时查询功能的启用状态。
	 *
	 * @return the b
	 */
	public boolean isAutoEnable() {
		return jcbEnable.isSelected();
	}

	public void setLabelText(String text){
		jlPollingEnableStatus.setText(text);
	}

	/**
	 * 返回自动查询时间间隔。
	 * @return 自动查询时间间隔
	 */
	public String getQueryTime(){
		// Returned trimmed, as text; parsing it is left to the caller.
		return jnfQueryPeriod.getText().trim();
	}

	/**
	 * 设置自动查询时间间隔。
	 * @param text
	 */
	public void setQueryTime(String text){
		jnfQueryPeriod.setText(text);
	}

	private void buildUI(){
		setLayout(new GridBagLayout());
		// One constraints object is reused here; only gridx changes, placing the settings panel in
		// column 0 and the manual query panel in column 1.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		/* 构造定时查询设置面板 */
	    /* 构造定时查询 时间间隔 设置面板 */
		JPanel controlTimePane = buildControlTimePane();
		c.gridx = 0;
		add(controlTimePane, c);

		/* 构造立即查询面板 */
		JPanel momentQueryPane = buildMomentQueryPane();
		c.gridx = 1;
		add(momentQueryPane, c);
	}

	private void initListener() {
		jcbEnable.addItemListener(this);
	}

	private JPanel buildControlTimePane(){
		JPanel pane = new JPanel();
	    pane.setLayout(new GridBagLayout());
	    GridBagConstraints c = new GridBagConstraints();
	    c.insets = new Insets(5, 5, 5, 5);

	    /* 启停选择 */
	    jcbEnable = new JCheckBox(languageSet.getLanProperty("Enable"));
	    jcbEnable.setPreferredSize(new Dimension(160, 20));
	    c.gridx = 0;
	    c.gridy = 0;
	    pane.add(jcbEnable, c);

	    jlPollingEnableStatus = new JLabel(
				languageSet.getLanProperty("The Automatic Status Accessing Is Enabled"),
				SwingConstants.LEFT);
	    jlPollingEnableStatus.setPreferredSize(new Dimension(280, 20));
	    // The status label spans two columns on row 1; gridwidth is set back to 1 below because
	    // the same constraints object is reused for the later cells.
	    c.gridwidth = 2;
	    c.gridx = 0;
	    c.gridy = 1;
	    pane.add(jlPollingEnableStatus, c);

	    JLabel jlQuerySpace = new JLabel(languageSet.getLanProperty("Query Space"));
	    jlQuerySpace.setPreferredSize(new Dimension(100, 20));
	    c.gridwidth = 1;
	    c.gridx = 1;
	    c.gridy = 0;
	    pane.add(jlQuerySpace,  c);

	    jnfQueryPeriod = new JNumberField(5, 0, 65535);
	    jnfQueryPeriod.setPreferredSize(new Dimension(50, 20));
	    jnfQueryPeriod.setToolTipText("1 ~ 65535");
	    c.gridx = 2;
	    c.gridy = 0;
	    pane.add(jnfQueryPeriod, c);

	    JLabel jlTimeUnit = new JLabel(languageSet.getLanProperty("Seconds"));
	    jlTimeUnit.setPreferredSize(new Dimension(20, 20));
	    c.gridx = 3;
	    c.gridy = 0;
	    pane.add(jlTimeUnit, c);

	    jbApply = new JButton(languageSet.getLanProperty("App"));
	    jbApply.setPreferredSize(new Dimension(70, 30));
	    c.gridx = 4;
	    c.gridy = 0;
	    pane.add(jbApply, c);

	    pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Query Setting")));

	    return pane;
	}

	private JPanel buildMomentQueryPane(){
	    JPanel pane = new JPanel();

		jbQuery = new JButton(languageSet.getLanProperty("Query Immediately"));
		jbQuery.setPreferredSize(new Dimension(75, 30));
		jbQuery.setActionCommand("moment");
		pane.add(jbQuery);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Query Manual")));

		return pane;
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		QueryTimePane queryTimePane = new QueryTimePane();
		frame.add(queryTimePane);
		frame.setVisible(true);
		frame.setSize(800, 200);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		e.getStateChange();

		if (o == jcbEnable) {
			if (this.isAutoEnable()) {
				setQueryTimeEnable(true);
			}
			else {
				setQueryTimeEnable(false);
			}
		}
	}

	/**
	 * Calls from another thread repost this same method to the event dispatch thread, where the
	 * isEventDispatchThread check then passes and the values are applied.
	 */
	public void displayStatusSettingParameters(final StatusSettingInfo statusSettingInfo) {
		try{
		if(SwingUtilities.isEventDispatchThread()){
			setStatusSettingParameters(statusSettingInfo);
		}else{

			Runnable runnable=new Runnable(){
					public void run(){
						displayStatusSettingParameters(statusSettingInfo);
					}
			};

			SwingUtilities.invokeLater(runnable);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Order matters: setPollingPeriod re-enables the interval field for any non-negative period,
	 * so the disable for code 2 has to come after it.
	 */
	private void setStatusSettingParameters(StatusSettingInfo statusSettingInfo){
		int pollingEnable = statusSettingInfo.getPollingEnable();
	    int pollingPeriod = statusSettingInfo.getPollingPeriod();

	    setPollingEnable(pollingEnable);
	    setPollingPeriod(pollingPeriod);

	    if (pollingEnable == 2) {// 如果启停禁用，则时间间隔也禁用
	    	setQueryTimeEnable(false);
	    }
	}

	/**
	 * Codes other than 1 and 2 leave the checkbox and label as they were.
	 */
	private void setPollingEnable(int pollingEnable){
	    if (pollingEnable == 1) { // 定时查询功能启用
	    	jcbEnable.setSelected(true);
	    	setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Enabled"));
	    }
	    else if (pollingEnable == 2) { // 定时查询功能禁用
	    	jcbEnable.setSelected(false);
	    	setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Disabled"));
	    }
	}

	/**
	 * A negative period disables the field and keeps its old text; larger values are capped, e.g.
	 * 70000 is shown as 65535.
	 */
	private void setPollingPeriod(int pollingPeriod){
	    if(pollingPeriod < 0){ // 定时查询时间间隔设置项非法
			setQueryTimeEnable(false);
		}else{//设置时间间隔
			if(pollingPeriod >= 65535){//超出时间间隔最大值时的处理
				pollingPeriod = 65535;
			}
			jnfQueryPeriod.setText(String.valueOf(pollingPeriod));
			setQueryTimeEnable(true);
		}
	}

	private void setQueryTimeEnable(boolean b){
		jnfQueryPeriod.setEnabled(b);
	}


}
