/*
 * Regroups a fixed trap array when the pie window's combo box changes: index 0 groups by device
 * name and index 1 by security level, each with its own title. It also resets the panel's drill
 * root and key, so slice clicks start again from the new top level. Other indexes, such as -1,
 * change nothing.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JComboBox;

import org.jfree.chart.JFreeChart;
import org.jfree.data.general.PieDataset;

public class PieComboBoxListener implements ActionListener{
	static PropertySet property = PropertySet.getInstance();//配置类
	//用于数据的传递和更新显示
	private TrapEntityIF[] pieModel;
	private MyPieChartPanel piePanel;
	public PieComboBoxListener(TrapEntityIF[] pieModel,MyPieChartPanel piePanel)
	{
		this.pieModel=pieModel;
		this.piePanel=piePanel;
	}
	public void actionPerformed(ActionEvent e)
	{
		JComboBox pieBox=(JComboBox)e.getSource();
		int index=pieBox.getSelectedIndex();
		
		switch(index)
		{
			case 0:
			{
				HashMap pieStatResult=PiePipeSection.getStatResult(pieModel,"DeviceType");
				PieDataset pieData=PiePipeSection.getDataSet(pieStatResult);
				JFreeChart pieChart=PiePipeSection.getChart(pieData, property.getLanProperty("Theproportionofexceptiontypesofequipment"));
				piePanel.setRoot(MyPieChartPanel.R_DEVICE);
				// setCurrentKey must come after getStatResult, because it takes
				// PiePipeSection.currentMap, the grouping just built, as the panel's drill data.
				piePanel.setCurrentKey("DeviceType");
				piePanel.setChart(pieChart);
				break;
			}
			case 1:
			{
				HashMap pieStatResult=PiePipeSection.getStatResult(pieModel,"TrapLevel");
				PieDataset pieData=PiePipeSection.getDataSet(pieStatResult);
				JFreeChart pieChart=PiePipeSection.getChart(pieData, property.getLanProperty("Allequipmentexceptionratioofvariousgrades"));
				piePanel.setRoot(MyPieChartPanel.R_TRAP);
				piePanel.setCurrentKey("TrapLevel");
				piePanel.setChart(pieChart);
				break;
			}
		}
	}
}
