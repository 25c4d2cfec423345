package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JComboBox;

import org.jfree.chart.JFreeChart;
import org.jfree.data.category.CategoryDataset;

/***
 * 
 * @ClassName: BarComboBoxListener 
 * @Description: The bar dropdown box listener listens the interaction between users and chart.
 * Based on the the selection of the index value in the dropdown box to determine trap displayed.
 *
 */
public class BarComboBoxListener implements ActionListener {
	
	private static PropertySet property = PropertySet.getInstance();
	
	private TrapEntityIF[] barModel;
	
	private MyBarChartPanel barPanel;
	
    /***
     * 
     * <p>Title: Constructor</p>  
     * <p>Description: for bar dropdown listener</p>  
     * @param barmodel
     * @param barpanel
     */
	public BarComboBoxListener(TrapEntityIF[] barmodel, MyBarChartPanel barpanel){
		barModel = barmodel;
		barPanel = barpanel;
	}
	/**  
	* <p>Title: actionPerformed</p>  
	* <p>Description:Deploy event for the Bar chart dropdown box: 
	* fetched the source of the drop-down box and index, use getStatResult
	* according to the dropdown box to determine the device type statistics
	* or IP address statistics</p>  
	* @param e  
	* @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)  
	*/
	@Override
	public void actionPerformed(ActionEvent e) {
		// Index 0 and 1 must follow the order the items were added to the combo box.
		JComboBox box = (JComboBox)e.getSource();
		int index = box.getSelectedIndex();
		switch (index){
		case 0:
		    HashMap barStatResult = BarPipeSection.getStatResult(barModel, "DeviceType");
		    CategoryDataset barData = BarPipeSection.getDataSet(barStatResult);
		    JFreeChart barChart = BarPipeSection.getChart(barData, property.getLanProperty("Thequantityofexceptiontypesofequipment"));
		    // replaceChart installs a fresh renderer, so any highlighted bar is cleared on switch.
		    this.barPanel.replaceChart(barChart);
		    // Forces the chart panel to repaint with the new chart.
		    this.barPanel.getChartPanel().updateUI();
		    break;
		case 1:
			barStatResult = BarPipeSection.getStatResult(barModel, "DeviceIp");
			barData = BarPipeSection.getDataSet(barStatResult);
			barChart = BarPipeSection.getChart(barData, property.getLanProperty("Thequantityofexceptiontypesofipaddress"));
			this.barPanel.replaceChart(barChart);
			this.barPanel.getChartPanel().updateUI();
			break;
		default:
			break;
		}
	}

}
