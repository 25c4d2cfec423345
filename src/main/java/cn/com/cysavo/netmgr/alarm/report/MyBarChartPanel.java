/*
 * Chart panel for the bar window that displays the chart passed to its constructor.
 */
package cn.com.cysavo.netmgr.alarm.report;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

public class MyBarChartPanel extends ChartPanel{

	public MyBarChartPanel(JFreeChart barChart,Object ContentObject) {
		super(barChart);
	}
	
}
