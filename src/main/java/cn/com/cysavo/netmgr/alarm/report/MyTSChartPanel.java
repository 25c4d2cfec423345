package cn.com.cysavo.netmgr.alarm.report;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/**
 * Holds a time series chart; ContentObject is accepted but not kept.
 */
public class MyTSChartPanel extends ChartPanel{

	public MyTSChartPanel(JFreeChart tsChart,Object ContentObject) {
		super(tsChart);
	}
	
}
