/*
 * Opens a window with a 3D pie chart of alarm history grouped by device name, and can also write
 * pie charts as PNG files. The handler builds the data and wraps the chart in a MyPieChartPanel
 * set to the device-name root, so slice clicks drill down. It also adds a combo box that regroups
 * the history by device or by security level. The alarm manager is a static field written by the
 * constructor, so the static save methods use the last one given and need a listener to exist
 * first.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.general.PieDataset;

public class PieChartBtnListener implements ActionListener {
	
	static PropertySet property = PropertySet.getInstance();//配置类
	//用于获取数据的告警管理接口
	static AlarmManagerIF alarmMgr;
	public PieChartBtnListener(AlarmManagerIF alarmMgr)
	{
		// Assigns the shared static field, so a later construction changes the manager for every
		// instance and for both save methods.
		PieChartBtnListener.alarmMgr=alarmMgr;
	}
	
	PieDataset pieData=null;//饼图数据
	HashMap pieStatResult=null;//统计结果记录集合
	JFreeChart pieChart=null;//饼图对象
	//生成展示统计图的数据
	/*获得统计图所对应的数据，统计图对象和统计结果集合*/
	public void generateData ()
	{
		// getStatResult throws NullPointerException for a null history; the catch leaves a null
		// chart and keeps the old pieStatResult.
		try
		{
			//生成该版本默认的统计界面的统计类型
			pieStatResult = PiePipeSection.getStatResult (alarmMgr.getHistoryTraps (), "DeviceType");
			//生成统计图的数据
			pieData = PiePipeSection.getDataSet (pieStatResult);
			//生成对应的统计图对象
			pieChart=PiePipeSection.getChart (pieData, property.getLanProperty("Theproportionofexceptiontypesofequipment"));
		}
		catch (NullPointerException npe)
		{
			//没有数据统计则返回空值
			npe.printStackTrace ();
			pieChart=null;
		}
	}
	/*
	 * 响应者具体实现
	 * */
	public void actionPerformed (ActionEvent e)
	{
		//这个类的方法，1：查询数据集，2：统计数据，生成统计到的数据，3：生成统计图，4：生成统计面板，5：生成主面板
		//调用生成统计图的数据
		generateData ();
		//统计图面板的自定义面板生成
		MyPieChartPanel piePanel=new MyPieChartPanel (pieChart,pieStatResult);
		//设置统计图面板的大小
		piePanel.setPreferredSize (new Dimension (400, 200));
		//设置当前的关键字
		piePanel.setCurrentKey ("DeviceType");
		// The setCurrentKey call above must follow generateData, because it points the panel's
		// drill data at PiePipeSection.currentMap, which now holds the grouping just built.
		// R_DEVICE matches combo index 0.
		piePanel.setRoot (MyPieChartPanel.R_DEVICE);
		//新建下拉菜单控件
		JComboBox pieComboBox=new JComboBox ();
		//选择统计的数据存储方法
		pieComboBox.addItem (property.getLanProperty("Statisticsonthetypeofequipment"));
		// Item order must match PieComboBoxListener: index 0 groups by device name and index 1 by
		// security level.
		pieComboBox.addItem (property.getLanProperty("Statisticsbyexceptionlevels"));
		pieComboBox.addActionListener (new PieComboBoxListener (alarmMgr.getHistoryTraps (),
				piePanel));
		//生成统计面板主界面
		JFrame pieFrame=new JFrame ();
		//添加执行的界面管理器
		pieFrame.setLayout (new BorderLayout ());
		//设置下拉框在界面的位置
		pieFrame.getContentPane ().add (pieComboBox, BorderLayout.NORTH);
		//设置统计图在界面的位置
		pieFrame.getContentPane ().add (piePanel, BorderLayout.CENTER);
		//设置主界面的大小
		pieFrame.setSize (700, 500);
		//设置主界面的默认关闭方式
		pieFrame.setDefaultCloseOperation (JFrame.DISPOSE_ON_CLOSE);
		//设置主界面的显示位置
		pieFrame.setLocation (150, 150);
		//设置主界面显示
		pieFrame.setVisible (true);
	}
	/**
	 * 按设备类型统计的饼状图
	 * @param f 图片保存的文件句柄
	 */
	public static void saveChart1(File f) {
		try {
            // Groups fresh history by device name and writes a 600 by 400 PNG. This also replaces
            // PiePipeSection.currentMap, and a NullPointerException from a null history array is
            // not caught.
            ChartUtilities.saveChartAsPNG(f, PiePipeSection.getChart(PiePipeSection.getDataSet(PiePipeSection.getStatResult(alarmMgr.getHistoryTraps(), "DeviceType")), property.getLanProperty("Thequantityofexceptiontypesofequipment"
                    )), 600, 400);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
	}
	/**
	 * 各个等级的饼状图
	 * @param f 图片保存的文件句柄
	 */
	public static void saveChart2(File f) {
		try {
		    // Works like saveChart1 but groups by security level and uses the all-equipment title.
		    ChartUtilities.saveChartAsPNG(f,PiePipeSection.getChart(PiePipeSection.getDataSet(PiePipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel")), property.getLanProperty("Allequipmentexceptionratioofvariousgrades")), 600,
					400)	;
        } catch (IOException e2) {
            e2.printStackTrace();
        }
	}

	
}
