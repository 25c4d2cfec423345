/*
 * Redraws a pie chart panel when a combo box selection changes: the selected index picks a
 * grouping field, the traps array given at construction is grouped and counted through
 * PiePipeSection, and the resulting chart is pushed into the panel along with the root number and
 * grouping key used.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JComboBox;

import org.jfree.chart.JFreeChart;
import org.jfree.data.general.PieDataset;

public class PieComboBoxListener implements ActionListener{
    
    private static PropertySet property = PropertySet.getInstance();

    private TrapEntityIF[] pieModel;
    private MyPieChartPanel piePanel;
    
    public PieComboBoxListener(TrapEntityIF[] pieModel, MyPieChartPanel piePanel){
        this.pieModel = pieModel;
        this.piePanel = piePanel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
       // The cast assumes this listener is registered only on a JComboBox.
       JComboBox pieBox =(JComboBox)e.getSource();
       int index = pieBox.getSelectedIndex();
       // Index 0 groups by device name and index 1 by security level; any other index, including
       // -1 when nothing is selected, leaves the panel unchanged.
       switch(index){
       case 0:
           HashMap pieStatResult = PiePipeSection.getStatResult(pieModel,"DeviceType");
           PieDataset pieData = PiePipeSection.getDataSet(pieStatResult);
           JFreeChart pieChart = PiePipeSection.getChart(pieData, property.getLanProperty("Theproportionofexceptiontypesofequipment"));
            
           piePanel.setRoot(0);
           piePanel.setCurrentKey("DeviceType");
           piePanel.mySetChart(pieChart);
            break;
       case 1:
           pieStatResult = PiePipeSection.getStatResult(pieModel,"TrapLevel");
           pieData = PiePipeSection.getDataSet(pieStatResult);
           pieChart = PiePipeSection.getChart(pieData, property.getLanProperty("Allequipmentexceptionratioofvariousgrades"));

           piePanel.setRoot(1);
           piePanel.setCurrentKey("TrapLevel");
           piePanel.mySetChart(pieChart);
           break;
       }
    }

}
