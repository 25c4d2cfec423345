/*
 * Opens a window with a 3D horizontal bar chart of alarm history, and can also write bar charts as
 * PNG files. The button handler takes the trap history from the alarm manager and has
 * BarPipeSection group it by device name. It then counts each group's traps per security level, so
 * each bar is one level within one device. A combo box lets the user regroup the history by IP
 * address. The static save methods use the alarm manager set by the most recent constructor call,
 * so a listener must be built before they run.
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
import org.jfree.data.category.CategoryDataset;

public class BarChartBtnListener implements ActionListener{
	static PropertySet property = PropertySet.getInstance();//配置类
	//用于获取数据的告警管理接口
	static AlarmManagerIF alarmMgr;
	HashMap barStatResult;
	CategoryDataset barData;
	JFreeChart barChart;
	/**
	 * 构造函数初始化
	 * @param amif AlarmManagerIF 接口对象
	 */
	public BarChartBtnListener(AlarmManagerIF amif)
	{
		// Writes a static field, so every instance and both save methods share the manager from
		// the latest construction.
		alarmMgr=amif;
	}
	/**
	 * 生成数据的函数
	 */
	public void generateData()
	{
		// getStatResult throws NullPointerException when the history array is null; the catch
		// turns that into a null chart and leaves barStatResult unchanged.
		try {
			//生成该版本默认的统计界面的统计类型
			barStatResult=BarPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "DeviceType");
			//生成统计图需要的统计数据
			barData=BarPipeSection.getDataSet(barStatResult);
			//生成统计图对象
			barChart=BarPipeSection.getChart(barData, property.getLanProperty("Thequantityofexceptiontypesofequipment"));
		} catch (NullPointerException npe) {
			//如果没有数据则统计图对象为空
			npe.printStackTrace();
			barChart=null;
		}
	}
	/**
	 * 监听响应的具体实现
	 */
	public void actionPerformed(ActionEvent e)
	{
		//默认生成的数据函数方法
		generateData();	
		//生成具体的统计图面板
		MyBarChartPanel barChartpanel=new MyBarChartPanel(barChart,barStatResult);
		//设置面板窗口的大小
		barChartpanel.setPreferredSize(new Dimension(400, 200));
		//生成统计图类型的下拉菜单控件
		JComboBox barComboBox=new JComboBox();
		//添加具体统计类型
		barComboBox.addItem(property.getLanProperty("Statisticsonthetypeofequipment"));
		// Item order must match BarComboBoxListener: index 0 groups by device type and index 1 by
		// IP address.
		barComboBox.addItem(property.getLanProperty("Statisticsofipaddress"));
		//下拉菜单控件添加响应监听
		barComboBox.addActionListener(new BarComboBoxListener(alarmMgr.getHistoryTraps(),barChartpanel));
		//生成显示的主界面
		JFrame barFrame=new JFrame();
		barFrame.setLayout(new BorderLayout());
		//将下拉菜单空间添加到主界面的north位置
		barFrame.getContentPane().add(barComboBox, BorderLayout.NORTH);
		//将具体的统计图表面板付再到主界面的中心位置
		barFrame.getContentPane().add(barChartpanel,BorderLayout.CENTER);
		//设置主界面的大小
		barFrame.setSize(700, 500);
		//添加主界面的默认关闭类型
		barFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		//设置主界面的默认的显示位置
		barFrame.setLocation(150, 150);
		//设置主界面为显示状态
		barFrame.setVisible(true);
	}
	/**
	 * 将按设备类型统计的柱状图保存为图片
	 * @param f 图片保存的文件句柄
	 */
	public static void saveChart1(File f) {
		try {
		    // Rebuilds the device-type chart from fresh history and writes it at 600 by 400
		    // pixels. Only IOException is caught, so a null history array lets getStatResult's
		    // NullPointerException reach the caller.
		    ChartUtilities.saveChartAsPNG(f, BarPipeSection.getChart(BarPipeSection.getDataSet(BarPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "DeviceType")), property.getLanProperty("Thequantityofexceptiontypesofequipment")), 600, 400);
		} catch (IOException e2) {
			e2.printStackTrace();
		}
	}
	/**
	 * 将按IP地址统计的柱状图保存为图片
	 * @param f 图片保存的文件句柄
	 */
	public static void saveChart2(File f) {
		try {
            // Works like saveChart1 but groups by IP address and uses the IP title.
            ChartUtilities.saveChartAsPNG(f, BarPipeSection.getChart(BarPipeSection.getDataSet(BarPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "DeviceIp")), property.getLanProperty("Thequantityofexceptiontypesofipaddress")
					), 600, 400)	;
        } catch (IOException e2) {
            e2.printStackTrace();
        }
	}
}
