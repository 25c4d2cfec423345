/*
 * Hands the given chart to the inherited setChart; no other setup is done here.
 */
package cn.com.cysavo.netmgr.alarm.report;

import org.jfree.chart.JFreeChart;

public class MyTSChartPanel extends XChartPanellet {
	private static final long serialVersionUID = 1L;

	public MyTSChartPanel(JFreeChart tsChart,Object ContentObject) {

		setChart(tsChart);
	}

}
