/*
 * Pie chart panel that turns the pie slowly and, when a section or legend item is clicked, pulls
 * that section out and labels only it. The constructor starts a Rotator timer bound to the chart's
 * PiePlot. mySetChart stops that timer and starts one for the new plot, and destroy stops it for
 * good, so the owner calls destroy once the panel is gone. lastSeriesKey remembers the section
 * that is pulled out, so the next click can put it back. setRoot and setCurrentKey only store
 * their values in fields.
 */
package cn.com.cysavo.netmgr.alarm.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.AttributedString;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.Timer;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.LegendItemEntity;
import org.jfree.chart.entity.PieSectionEntity;
import org.jfree.chart.labels.PieSectionLabelGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.PieDataset;

public class MyPieChartPanel extends ChartPanel {

	private static final long serialVersionUID = 1L;

	public static final int R_DEVICE = 0;

	public static final int R_TRAP = 1;

	private int modelRoot = R_DEVICE;

	private String currentKey;

	/**
	 * Key of the section now pulled out; it stays null until the first click on a section or
	 * legend item.
	 */
	private Comparable<String> lastSeriesKey;

	private Object ContentObject = null;

	private Rotator rotator;

	public MyPieChartPanel(JFreeChart pieChart, Object ContentObject) {
		super(pieChart);
		this.ContentObject = ContentObject;
		// The chart's plot must be a PiePlot, or this cast throws ClassCastException.
		rotator = new Rotator((PiePlot) pieChart.getPlot());
		rotator.start();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Calling the superclass first keeps ChartPanel's own click handling, such as notifying
		// chart mouse listeners.
		super.mouseClicked(e);
		// Looks up the entity under the click from the last rendering info; it is null when the
		// click hits empty space.
		ChartEntity entity = getEntityForPoint(e.getX(), e.getY());
		if (entity != null) {
			if (entity instanceof PieSectionEntity) {
				PieSectionEntity pse = (PieSectionEntity) entity;
				final Comparable<String> seriesKey = pse.getSectionKey();
				// explode the pie section
				// (实现饼图某一区域的突出显示)
				PiePlot pieplot = (PiePlot) getChart().getPlot();
				// 如果前一个有爆炸的块 则复原他
				if (lastSeriesKey != null) {
					pieplot.setExplodePercent(lastSeriesKey, 0.0d);
				}
				// 将当前值爆炸
				pieplot.setExplodePercent(seriesKey, 0.1d);

				// Stored so the next click can set this section's explode percent back to 0.
				lastSeriesKey = seriesKey;

				// "{0}:({2})" gives the section key and its share of the total, so key "MAJOR"
				// holding 3 of 8 traps is labelled "MAJOR:(37.50%)".
				StandardPieSectionLabelGenerator spbg = new StandardPieSectionLabelGenerator(
						"{0}:({2})",
						NumberFormat.getNumberInstance(),
						new DecimalFormat("0.00%"));

				// The label text is fixed now, so it shows the share at click time until the next
				// click.
				final String str = spbg.generateSectionLabel(pieplot
						.getDataset(), seriesKey);
				// 只为当前选中的块显示标签
				pieplot.setLabelGenerator(new PieSectionLabelGenerator() {

					public AttributedString generateAttributedSectionLabel(
							PieDataset dataset, Comparable key) {
						return null;
					}

					public String generateSectionLabel(PieDataset dataset,
							Comparable key) {
						if (key.equals(seriesKey)) {
							return str;
						}
						return null;
					}
				});

			} else if (entity instanceof LegendItemEntity) {
				// A legend click is handled the same way as a section click, using the legend
				// item's series key as the section key.
				LegendItemEntity legendItem = (LegendItemEntity) entity;
				final Comparable<String> seriesKey = legendItem.getSeriesKey();
				// explode the pie section
				// (实现饼图某一区域的突出显示)
				PiePlot pieplot = (PiePlot) getChart().getPlot();
				// 如果前一个有爆炸的块 则复原他
				if (lastSeriesKey != null) {
					pieplot.setExplodePercent(lastSeriesKey, 0.0d);
				}
				// 将当前值爆炸
				pieplot.setExplodePercent(seriesKey, 0.1d);

				lastSeriesKey = seriesKey;

				StandardPieSectionLabelGenerator spbg = new StandardPieSectionLabelGenerator(
						"{0}:({2})",
						NumberFormat.getNumberInstance(),
						new DecimalFormat("0.00%"));

				final String str = spbg.generateSectionLabel(pieplot
						.getDataset(), seriesKey);
				// 只为当前选中的块显示标签
				pieplot.setLabelGenerator(new PieSectionLabelGenerator() {

					public AttributedString generateAttributedSectionLabel(
							PieDataset dataset, Comparable key) {
						return null;
					}

					public String generateSectionLabel(PieDataset dataset,
							Comparable key) {
						if (key.equals(seriesKey)) {
							return str;
						}
						return null;
					}
				});

			}
		}
	}
	
	public void mySetChart(JFreeChart chart){
		super.setChart(chart);
		// The old timer is stopped first so it no longer turns the previous plot; the new plot
		// must also be a PiePlot.
		if(rotator!=null){
			rotator.stop();
		}
		rotator = new Rotator((PiePlot) chart.getPlot());
		rotator.start();
	}

	public void setRoot(int r) {
		modelRoot = r;
	}

	public void setCurrentKey(String currentKey) {
		this.currentKey = currentKey;
	}

	/**
	 * Removes the listener and stops the timer, so the plot stops turning; the rotator reference
	 * is kept.
	 */
	public void destroy() {
		if (rotator != null) {
			rotator.removeActionListener(this);
			rotator.stop();
		}
	}

	/**
	 * Swing timer that fires on the event thread every 100 ms and moves the start angle up one
	 * degree per tick, from 270 and wrapping 359 to 0, so a full turn takes 360 ticks, about 36
	 * seconds.
	 */
	class Rotator extends Timer implements ActionListener {

		private static final long serialVersionUID = 1L;

		private PiePlot plot;

		private int angle = 270;

		public Rotator(PiePlot pieplot) {
			// this cannot be passed to super, so the timer starts with no listener and the rotator
			// adds itself right after.
			super(100, null);
			plot = pieplot;
			addActionListener(this);
		}

		public void actionPerformed(ActionEvent event) {
			plot.setStartAngle(angle);
			angle = angle + 1;
			if (angle == 360) {
				angle = 0;
			}
		}

	}

}
