/*
 * Pie panel that drills down on a slice click: it takes that slice's traps, regroups them by the
 * next key and shows the new pie in place. For R_DEVICE the path runs device name, then security
 * level, then IP; for R_TRAP it runs security level, then device name, then IP. ContentObject maps
 * the slices on screen back to trap lists. setCurrentKey must be called before the first click,
 * because mouseClicked calls currentKey.equals directly.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.PieSectionEntity;
import org.jfree.data.general.PieDataset;

public class MyPieChartPanel extends ChartPanel{
	
	static PropertySet property = PropertySet.getInstance();//配置类
	private static final long serialVersionUID = 1L;
	/**
	 * Root values for setRoot; they choose which drill path mouseClicked follows.
	 */
	public final static int R_DEVICE=0;
	public final static int R_TRAP=1;
	private int modelRoot=R_DEVICE;
	//当前的统计关键字
	private String currentKey;
	private String headerName;
	/**
	 * Holds the slice key picked at the first drill step, so the second step's title can name it
	 * alongside the slice clicked then.
	 */
	private String fatherHeader="";
	private Object ContentObject=null;
	
	public MyPieChartPanel(JFreeChart pieChart,Object ContentObject) {
		super(pieChart);
		this.ContentObject=ContentObject;
	}
	
	/*
	 * 重写鼠标点击事件，点击扇形区域时显示下一层统计
	 * */
	
	public void mouseClicked(MouseEvent e)
	{
		//调用其父类的方法
		super.mouseClicked(e);
		//获取鼠标所在的位置的画图实体
		ChartEntity o1=this.getEntityForPoint(e.getX(), e.getY());
		//如果实体是扇形区域部分，则显示详细的下层数据
		if(o1!=null&&o1 instanceof PieSectionEntity)
		{
			PieSectionEntity pse=(PieSectionEntity)o1;
			switch(modelRoot)
			{
			case R_DEVICE:
			{
				// Example: on a device-name pie, clicking slice "X" switches to grouping by
				// security level and stores "X" for the next title.
				if(currentKey.equals("DeviceType"))
				{
					currentKey="TrapLevel";
					headerName=pse.getSectionKey()+property.getLanProperty("Theproportionofexceptionlevels");
					fatherHeader=pse.getSectionKey().toString();
				}
				else if(currentKey.equals("TrapLevel"))
				{
					currentKey="DeviceIp";
					headerName=property.getLanProperty("Each")+fatherHeader+" "+pse.getSectionKey()+property.getLanProperty("exceptionratiolevel");
				}
				else
				{
					// The chart is already at the IP level, so this click changes nothing.
					return ;
				}
				break;
			}
			case R_TRAP:
			{
				if(currentKey.equals("TrapLevel"))
				{
					currentKey="DeviceType";
					headerName=property.getLanProperty("Varioustypesofequipment")+pse.getSectionKey()+property.getLanProperty("exceptionratiolevel");
					fatherHeader=pse.getSectionKey().toString();
					
				}
				else if(currentKey.equals("DeviceType"))
				{
					currentKey="DeviceIp";
					headerName=property.getLanProperty("Each")+pse.getSectionKey()+" "+fatherHeader+property.getLanProperty("exceptionratiolevel");
				}
				else
				{
					return ;
				}
				break;
			}
			}
			// Reads the grouping this panel's displayed chart came from, held in ContentObject.
			ArrayList<TrapEntityIF> list=(ArrayList)(ContentObject instanceof HashMap?((HashMap)ContentObject).get(pse.getSectionKey()):PiePipeSection.currentMap.get(pse.getSectionKey()));
			TrapEntityIF[] model=list.toArray(new TrapEntityIF[0]);
			// The new grouping is kept in ContentObject below, so the next click looks up sections
			// in it.
			HashMap levelMap=PiePipeSection.getStatResult(model, currentKey);
			PieDataset data=PiePipeSection.getDataSet(levelMap);
			JFreeChart chart=PiePipeSection.getChart(data,headerName);
			this.setChart(chart);
			ContentObject=levelMap;
			super.updateUI();
		}
		
	}
	public void mySetChart(JFreeChart chart)
	{
		super.setChart(chart);
	}
	public void setRoot(int r)
	{
		this.modelRoot=r;
	}
	/**
	 * Called right after the top-level grouping of a new chart is made, so that grouping is kept for
	 * the next click.
	 */
	public void setCurrentKey(String currentKey) {
		// Also replaces ContentObject, including the map that was given to the constructor.
		this.currentKey = currentKey;
		this.ContentObject = PiePipeSection.currentMap;
	}
}
