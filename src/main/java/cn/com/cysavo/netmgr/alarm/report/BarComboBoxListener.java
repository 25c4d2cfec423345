/*
 * Regroups a fixed array of traps when the bar window's combo box changes, then swaps the new
 * chart into the open panel. Index 0 groups by device name and index 1 by IP address; in both
 * cases BarPipeSection counts each group per security level. Any other index, such as -1 when
 * nothing is selected, leaves the chart as it is.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JComboBox;

import org.jfree.chart.JFreeChart;
import org.jfree.data.category.CategoryDataset;

public class BarComboBoxListener implements ActionListener{
	static PropertySet property = PropertySet.getInstance();//配置类
	//用于数据的传递和数据的更新显示
	private TrapEntityIF[] barModel;
	private MyBarChartPanel barPanel;
	/**
	 * 构造函数初始化
	 * @param barModel TrapEntityIF[]对象
	 * @param barPanel MyBarChartPanel对象
	 */
	public BarComboBoxListener(TrapEntityIF[] barModel,MyBarChartPanel barPanel)
	{
		// Keeps the array reference as given, so each selection regroups these same traps rather
		// than fetching new history.
		this.barModel=barModel;
		this.barPanel=barPanel;
	}
	/**
	 * 监听程序实现
	 */
	public void actionPerformed(ActionEvent e)
	{
		//获取触发事件的下拉菜单控件
		JComboBox box=(JComboBox)e.getSource();
		//获取选中选中框的索引值，每个索引对应特定的统计类型
		int index=box.getSelectedIndex();
		//根据索引的具体值选择对应的统计分类
		switch(index)
		{
			case 0:
			{
				//生成默认统计界面的统计类型
				HashMap barStatResult=BarPipeSection.getStatResult(barModel,"DeviceType");
				//获取统计数据
				CategoryDataset barData=BarPipeSection.getDataSet(barStatResult);
				//获取统计图对象
				JFreeChart barChart=BarPipeSection.getChart(barData, property.getLanProperty("Thequantityofexceptiontypesofequipment"));
				// setChart replaces the chart inside the existing panel, so the window and the
				// combo box stay in place.
				barPanel.setChart(barChart);
				break;
			}
			case 1:
			{
				//获取统计类型
				HashMap barStatResult=BarPipeSection.getStatResult(barModel,"DeviceIp");
				//获取统计数据
				CategoryDataset barData=BarPipeSection.getDataSet(barStatResult);
				//获取统计图对象
				JFreeChart barChart=BarPipeSection.getChart(barData, property.getLanProperty("Thequantityofexceptiontypesofipaddress"));
				//设置统计图
				barPanel.setChart(barChart);
				break;
			}
		}
	}
}
