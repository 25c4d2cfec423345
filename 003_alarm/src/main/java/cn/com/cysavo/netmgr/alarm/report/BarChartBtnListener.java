package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.logging.LogManager;
import cn.com.cysavo.netmgr.alarm.resource.AlarmImagesResources;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.category.CategoryDataset;

/***
 * 
 * @ClassName: BarChartBtnListener 
 * @Description: The Bar chart button listener, the action listener of button generate the trap bar chart according to the
 * history alarm traps.
 *
 */
public class BarChartBtnListener implements ActionListener {
	//To achieve the internationalization, using the language properties file to initialing the bundle
	private static PropertySet	property	= PropertySet.getInstance();
	//Alarm Manager interface used to get the history traps
	private static AlarmManagerIF alarmMgr;
	//trap statistics Map data object built from the history traps
	private HashMap barStatResult;
	//Category data set built from the statistics
	private CategoryDataset barData;
	private JFreeChart barChart;
	/***
	 * 
	 * <p>Title: Constructor</p>  
	 * <p>Description: alarm provider</p>  
	 * @param amif
	 */
	public BarChartBtnListener(AlarmManagerIF amif){
		// The manager is held in a static field, so every instance and both static save methods
		// share the one passed last; saveChart1 and saveChart2 need an instance built before they
		// are called.
		alarmMgr = amif;
	}
	
	public void generateData(){
		try{
			// Grouped by device name, upper-cased, so names differing only in case share one bar
			// group.
			barStatResult = BarPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "DeviceType");
			barData = BarPipeSection.getDataSet(barStatResult);
			barChart = BarPipeSection.getChart(barData, property.getLanProperty("Thequantityofexceptiontypesofequipment"));
		}catch (NullPointerException npe) {
			npe.printStackTrace();
			// The statistics and dataset fields may still hold values from an earlier click when
			// this path is taken.
			barChart = null;
		}
	}

	@Override
	/**  
	* <p>Title: actionPerformed</p>  
	* <p>Description: Builds the bar chart dialog: generates the default chart,
	* adds a combo box whose listener switches between the statistics.
	* </p>  
	* @param e  
	* @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)  
	*/
	public void actionPerformed(ActionEvent e) {
		//generate data
		generateData();
		//combine barChart with barData
		MyBarChartPanel barChartpanel = new MyBarChartPanel(barChart, barStatResult);
		barChartpanel.setPreferredSize(new Dimension(400,200));
        //ActionListener for ComboBox in Dialog(dropdown bar chart)
		JComboBox barComboBox= new JComboBox();
		barComboBox.addItem(property.getLanProperty("Statisticsonthetypeofequipment"));
		barComboBox.addItem(property.getLanProperty("Statisticsofipaddress"));
		// History traps are fetched again here, so the combo box may chart a different snapshot
		// than the default chart above.
		barComboBox.addActionListener(new BarComboBoxListener(alarmMgr.getHistoryTraps(), barChartpanel));
		// Modal dialog: setVisible blocks until the user closes it.
		JDialog barFrame = new JDialog(((LogManager)LogManager.getInstance()).getHistoryInfoUI(), true);
		barFrame.setIconImage(AlarmImagesResources.getImage("star_20x20.gif"));
		barFrame.setLayout(new  BorderLayout());
		barFrame.getContentPane().add(barComboBox, BorderLayout.NORTH);
		barFrame.getContentPane().add(barChartpanel, BorderLayout.CENTER);
		barFrame.setSize(700, 500);
		// Each click builds a new dialog and panel; disposing on close keeps them from piling up.
		barFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		barFrame.setLocation(150, 150);
		barFrame.setVisible(true);
	}
	/***
	 * 
	 * @Method: saveChart1 
	 * @Description: The method can generate and chart data and transform it to .png chart.
	 * The first one is aimed to by type of equipment trap generate bar diagram png picture.
	 * @param f
	 */
	public static void saveChart1(File f){
		try{
			// Rebuilds the statistics from the current history each time; IO failure is only
			// printed, so the caller cannot tell the file was not written.
			ChartUtilities.saveChartAsPNG(f, BarPipeSection.getChart(BarPipeSection.getDataSet(BarPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "DeviceType")), 
			property.getLanProperty("Thequantityofexceptiontypesofequipment")), 600, 400);
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
    /***
     * 
     * @Method: saveChart2 
     * @Description: the second one is aimed to by device IP address generate bar diagram png picture.
     * @param f
     */
	public static void saveChart2(File f){
		try{
			// Same as saveChart1 but grouped by IP address; a null IP in any trap throws out of
			// this method.
			ChartUtilities.saveChartAsPNG(f, BarPipeSection.getChart(BarPipeSection.getDataSet(BarPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "DeviceIp")), 
			property.getLanProperty("Thequantityofexceptiontypesofipaddress")), 600, 400);
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
}
