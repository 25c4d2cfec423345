/*
 * Bar chart panel that outlines the bar a user clicks and reports its value. The constructor
 * installs MyBarRenderer on the chart's category plot before handing the chart to setChart, then
 * registers the mouse listener. A click on a bar turns its row and column keys into indexes and
 * passes them to the renderer, which stores them and fires a change event so the bar is redrawn
 * with a thick yellow outline. The listener then shows the value in a message dialog. replaceChart
 * swaps in another chart with a fresh renderer.
 */
package cn.com.cysavo.netmgr.alarm.report;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

import javax.swing.JOptionPane;
import javax.swing.JToolBar;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.event.RendererChangeEvent;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class MyBarChartPanel extends XChartPanellet {

	private static final long serialVersionUID = 1L;

	/**
	 * The mouse listener reads this field at click time, so replaceChart must reassign it for
	 * clicks to reach the renderer of the chart now shown.
	 */
	private MyBarRenderer barRenderer = new MyBarRenderer();

	public MyBarChartPanel(JFreeChart barChart, Object ContentObject) {
		// because we want a different bar highlighted, we need a different
		// renderer
		barChart.getCategoryPlot().setRenderer(barRenderer);
		setChart(barChart);
		addChartMouseListener(new MyChartMouserListener());
	}

	@Override
	public JToolBar getCharToolBar(){
		JToolBar toolBar = super.getCharToolBar();
		return toolBar;
	}
	
	private CategoryDataset getDataset() {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		dataset.addValue(52.0d, "China", new Integer(2005));
		dataset.addValue(75.0d, "Americ", new Integer(2005));
		dataset.addValue(68.0d, "Japan", new Integer(2005));
		dataset.addValue(68.0d, "China", new Integer(2006));
		dataset.addValue(82.0d, "Americ", new Integer(2006));
		dataset.addValue(69.0d, "Japan", new Integer(2006));
		dataset.addValue(78.0d, "China", new Integer(2007));
		dataset.addValue(108.0d, "Americ", new Integer(2007));
		dataset.addValue(59.0d, "Japan", new Integer(2007));
		dataset.addValue(89.0d, "China", new Integer(2008));
		dataset.addValue(92.0d, "Americ", new Integer(2008));
		dataset.addValue(54.0d, "Japan", new Integer(2008));

		return dataset;
	}

	class MyBarRenderer extends BarRenderer {
		private static final long serialVersionUID = 1L;
		// 在用户在图上按下鼠标之后，相应的序列和种类下标的条形图将高亮显示
		private int hightlightRow = -1;
		private int hightlightCol = -1;

		public MyBarRenderer() {
			// Outline drawing must be on for the outline paint and stroke overrides below to take
			// effect.
			setDrawBarOutline(true);
		}

		public void setHightlightItem(int i, int j) {
			// Clicking the same bar again returns early, so no change event or redraw is fired.
			if (hightlightRow == i && hightlightCol == j) {
				return;
			}

			hightlightRow = i;
			hightlightCol = j;
			// The change event travels through the plot to the chart, which makes the panel
			// repaint with the new highlight.
			notifyListeners(new RendererChangeEvent(this));
		}

		// 本方法重载了父类的方法，高亮显示了用户选取的条形轮廓线
		public Paint getItemOutlinePaint(int row, int column) {
			if (row == hightlightRow && column == hightlightCol) {
				return Color.YELLOW;
			} else {
				return super.getItemOutlinePaint(row, column);
			}
		}

		// 本方法重载了父类的方法，高亮显示了用户选取的条形轮廓线
		public Stroke getItemOutlineStroke(int row, int column) {
			if (row == hightlightRow && column == hightlightCol) {
				return new BasicStroke(2.0f);
			} else {
				// Bars that are not highlighted get the thinnest possible outline.
				return new BasicStroke(0.0f);
			}
		}
		
	     //always draw bar shadows
		public boolean getShadowsVisible() {
			return true;

		}
	}

	class MyChartMouserListener implements ChartMouseListener {
		public void chartMouseClicked(ChartMouseEvent e) {
			ChartEntity entity = e.getEntity();
			// 在条形图上将高亮显示用户选取的条形图
			if (entity instanceof CategoryItemEntity) {
				CategoryItemEntity itemEntity = (CategoryItemEntity) entity;
				CategoryDataset dataset = itemEntity.getDataset();
				// Indexes are looked up from the entity's own dataset keys, which matches the row
				// and column numbering the renderer receives.
				int rowIndex = dataset.getRowIndex(itemEntity.getRowKey());
				int colIndex = dataset
						.getColumnIndex(itemEntity.getColumnKey());
				MyBarChartPanel.this.barRenderer.setHightlightItem(rowIndex,
						colIndex);
				// For a chart built by BarPipeSection.getDataSet, values are stored as doubles, so
				// a bar for 2 traps shows "Value is :2.0".
				JOptionPane.showMessageDialog(null, "Value is :"
						+ dataset.getValue(rowIndex, colIndex));
			}
		}

		/**
		 * Mouse movement is ignored; only clicks change the highlight.
		 */
		public void chartMouseMoved(ChartMouseEvent e) {
		}
	}
	
	@Override
	public void run() {
	}
	
	//show the given chart with a fresh highlighting renderer
	public void replaceChart(JFreeChart chart){
		// A new renderer starts with row and column at -1, so the old chart's highlight does not
		// carry over.
		barRenderer = new MyBarRenderer();
		chart.getCategoryPlot().setRenderer(barRenderer);
		this.getChartPanel().setChart(chart);
	}
	
}
