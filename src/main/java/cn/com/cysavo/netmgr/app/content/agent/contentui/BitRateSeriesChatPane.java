/*
 * Shows two live bit-rate time series, total and valid, as a filled area chart inside a
 * ChartPanel. createTimeSeries and createChartPane build the series and chart first; the
 * constructor then takes that chart with the same series objects. The add and clear methods write
 * into the series at the current millisecond, so the plot follows them. The remaining setters
 * reach into the chart's plot, range axis and renderer to change its look afterwards.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.Range;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.RectangleInsets;

public class BitRateSeriesChatPane extends ChartPanel {

	private static final long serialVersionUID = 1L;
	private TimeSeries totalBitRateSeries;
	private TimeSeries validBitRateSeries;
	private JFreeChart jfreechart;
	private XYItemRenderer xyitemrenderer;

	/**
	 * Values added here appear only if the chart came from createChartPane with these same series.
	 * The cached renderer lets the paint and stroke setters address series 0 (total) and 1
	 * (valid).
	 */
	public BitRateSeriesChatPane(JFreeChart jfreechart,
			TimeSeries totalBitRateSeries, TimeSeries validBitRateSeries) {
		super(jfreechart);
		this.jfreechart = jfreechart;
		this.totalBitRateSeries = totalBitRateSeries;
		this.validBitRateSeries = validBitRateSeries;
		xyitemrenderer = jfreechart.getXYPlot().getRenderer();
	}

	/**
	 * The argument named millisecond is the y value; the x value is the current millisecond. A
	 * second call within the same millisecond replaces that point instead of failing.
	 */
	public void addOrUpdateTotalBitRate(double millisecond) {
		totalBitRateSeries.addOrUpdate(new Millisecond(), millisecond);
	}

	public void addOrUpdateValidBitRate(double millisecond) {
		validBitRateSeries.addOrUpdate(new Millisecond(), millisecond);
	}

	/**
	 * Unlike addOrUpdate, add throws a SeriesException if the series already holds a point for the
	 * current millisecond.
	 */
	public void addTotalBitRate(double millisecond) {
		totalBitRateSeries.add(new Millisecond(), millisecond);
	}

	public void addValidBitRate(double millisecond) {
		validBitRateSeries.add(new Millisecond(), millisecond);
	}

	public void clearTotalBitRate() {
		totalBitRateSeries.clear();
	}

	public void clearValidBitRate() {
		validBitRateSeries.clear();
	}

	public static TimeSeries createTimeSeries(String s) {
		return new TimeSeries(s);
	}

	public static JFreeChart createChartPane(TimeSeries totalBitRateSeries,
			TimeSeries validBitRateSeries) {
		TimeSeriesCollection timeseriescollection = new TimeSeriesCollection();
		// The order of addSeries fixes the indices: total becomes series 0 and valid becomes
		// series 1, which the series paint and stroke setters rely on.
		timeseriescollection.addSeries(totalBitRateSeries);
		timeseriescollection.addSeries(validBitRateSeries);
		JFreeChart jfreechart = ChartFactory.createXYAreaChart(null, null,
				null, timeseriescollection, PlotOrientation.VERTICAL, false,
				false, false);
		XYPlot xyplot = jfreechart.getXYPlot();
		xyplot.setBackgroundPaint(Color.blue.darker());
		xyplot.setDomainGridlinePaint(Color.white);
		xyplot.setRangeGridlinePaint(Color.white);
		xyplot.setAxisOffset(new RectangleInsets(0D, -5.6D, 0.0D, -5.5D));
		XYItemRenderer xyitemrenderer = xyplot.getRenderer();
		xyitemrenderer.setSeriesPaint(0, Color.green.brighter());
		xyitemrenderer.setSeriesPaint(1, Color.green.darker());
		xyitemrenderer.setSeriesStroke(0, new BasicStroke(3F));
		xyitemrenderer.setSeriesStroke(1, new BasicStroke(3F));
		// This variable holds the domain (time) axis. Its fixed auto range of 6000 ms keeps only
		// the latest six seconds in view.
		ValueAxis rangeAxis = xyplot.getDomainAxis();
		rangeAxis.setAutoRange(true);
		rangeAxis.setFixedAutoRange(6000D);
		rangeAxis.setVisible(false);
		ValueAxis rangeAxis1 = xyplot.getRangeAxis();
		rangeAxis1.setVisible(false);
		rangeAxis1.setAutoRange(true);
		return jfreechart;
	}

	/**
	 * Fetches the range axis from the plot on each call, so every range setter acts on the axis
	 * the plot holds at that moment.
	 */
	public ValueAxis getRangeAxis() {
		return jfreechart.getXYPlot().getRangeAxis();
	}

	public void setRange(Range range) {
		getRangeAxis().setRange(range);
	}

	public void setRange(double lower, double upper) {
		getRangeAxis().setRange(lower, upper);
	}

	public void setAutoRunge(boolean flag) {
		getRangeAxis().setAutoRange(flag);
	}

	public void setRangeAxisVisible(boolean flag) {
		getRangeAxis().setVisible(flag);
	}

	public void setBackgroudPaint(Paint paint) {
		jfreechart.getXYPlot().setBackgroundPaint(paint);
	}

	public void setDomainGridlinePaint(Paint paint) {
		jfreechart.getXYPlot().setDomainGridlinePaint(paint);
	}

	public void setAxisOffset(RectangleInsets rectangleinsets) {
		jfreechart.getXYPlot().setAxisOffset(rectangleinsets);
	}

	public void setValidSeriesPaint(Paint paint) {
		xyitemrenderer.setSeriesPaint(1, paint);
	}

	public void setTotalSeriesPaint(Paint paint) {
		xyitemrenderer.setSeriesPaint(0, paint);
	}

	public void setValidSeriesStroke(Stroke stroke) {
		xyitemrenderer.setSeriesStroke(1, stroke);
	}

	public void setTotalSeriesStroke(Stroke stroke) {
		xyitemrenderer.setSeriesStroke(0, stroke);
	}
}
