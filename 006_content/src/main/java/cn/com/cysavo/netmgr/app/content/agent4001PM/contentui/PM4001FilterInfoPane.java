/*
 * Shows and edits the program filter output of a PM4001FilterInfoBean: a filter source combo, an
 * enable switch, the output bit rate, filtered program numbers and, when the switch is 1, the
 * filter program list. The bean constructor builds the UI, registers with the bean, wires
 * listeners and renders the bean's first FilterOutInfo. Further "filterOutInfo" property changes
 * are re-rendered on the Swing event thread. Apply, refresh and source changes go through a
 * FilterOutInfoHandle, which reads state back through the getters here, and load and save go to
 * the BackupMgr4PM4001 singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.FilterOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class PM4001FilterInfoPane extends FilterInfoPane
	{
	
	private static final long serialVersionUID = 1L;
	private PM4001FilterInfoBean filterInfoBean=null;
	private FilterOutInfoHandle filterOutInfoHandle=null;
	
	public PM4001FilterInfoPane(PM4001FilterInfoBean filterInfoBean) {
		// There is no initModel step here. buildUI must still come before initListener, which
		// attaches to the combo and buttons that building creates.
		this();
		this.filterInfoBean=filterInfoBean;
		buildUI();
		filterInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	public PM4001FilterInfoPane() {
	}
	
	private void initListener()
	{
		filterInfoBean.addPropertyChangeListener(this);
		filterOutInfoHandle=new FilterOutInfoHandle(this);
		jcbFilterSource.addItemListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	private void  displayValues()
	{
		if(filterInfoBean==null)
			return;
		try
		{
			// Only the first FilterOutInfo is rendered; an empty vector throws, and the exception
			// is printed.
			Vector<FilterOutInfo> filterOutputInfos=filterInfoBean.getFilterOutInfos();
			FilterOutInfo filterOutputInfo=filterOutputInfos.elementAt(0);
			displayFilterOutInfo(filterOutputInfo);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	
	
	public static void main(String args[]) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PM4001FilterInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			// Apply passes 1 to the handle, while load and save pass the bean's producer to the
			// backup manager.
			filterOutInfoHandle.applyAction(1);
		}
		else if (o == jbRefresh) {
			filterOutInfoHandle.refreshAction();
		}
		else if (o == jbLoad) {
			BackupMgr4PM4001.getInstance().loadFile(this,filterInfoBean.getProducer());
		}
		else if (o == jbSave) {
			BackupMgr4PM4001.getInstance().saveFile(this,filterInfoBean.getProducer());
		}
	}
	

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		// Reacts only to combo sources, and only to the SELECTED event of each change.
		if (o instanceof JComboBox) {
			if (e.getStateChange() == ItemEvent.SELECTED) 
				filterOutInfoHandle.sourceChange();
		}
	}
	
	public void propertyChange(PropertyChangeEvent evt) 
	{
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o != null && propertyName != null ) 
		{
			if(o instanceof PM4001FilterInfoBean)
			{
				// The new value is cast to a Vector, and only its first element is shown.
				if ("filterOutInfo".equals(propertyName)) {
					Vector<FilterOutInfo> filterOutputInfos = (Vector<FilterOutInfo>) newValue;
					FilterOutInfo filterOutputInfo = filterOutputInfos.elementAt(0);
					displayFilterOutInfo(filterOutputInfo);
				}
			}
		}
	}

		private void displayFilterOutInfo(final FilterOutInfo filterOutInfo) {

			try {
				// Off the event thread the call re-posts itself with invokeLater; the re-run is on
				// the event thread and applies the values.
				if (SwingUtilities.isEventDispatchThread()) {
					setFilterOutInfo(filterOutInfo);
				}
				else {
					Runnable runnable = new Runnable() {
						public void run() {
							displayFilterOutInfo(filterOutInfo);
						}
					};
					SwingUtilities.invokeLater(runnable);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private void setFilterOutInfo(FilterOutInfo filterOutInfo) {
		    // rebuild the source list before showing the values
		    updateSource();
		  
		    int functionSwitch = filterOutInfo.getFilterSwitch();
		    Vector<AgentPNInfoMapping> filterPns = filterOutInfo.getFilterPns();
		    int filterOutTotalBitRate = filterOutInfo.getFilterOutBitRate();
		    int filterSource = filterOutInfo.getFilterSource();
		   
			// The source is applied after updateSource rebuilt the list, so the bean's value can
			// be selected.
			setFilterPns(filterPns);
			setFilterFunctionSwitch(functionSwitch);
			setFilterOutBitRate(filterOutTotalBitRate);
			setFilterSource(filterSource);
			// Program details are pushed only when the switch value is 1; for any other value
			// setFilterProgramInfos is not called.
			if (functionSwitch == 1)
			{
				Vector<ProgramListBean> filterProgramInfos = filterOutInfo.getFilterProgramInfos();
				setFilterProgramInfos(filterProgramInfos);
			}
		}
		
		public boolean isSwitchEnable()
		{
			return jcbControl.isSelected();
		}
	
	
	public int getFilterSource()
	{
		// Returns -1 while the combo is disabled. The codes are ASI 0, Tuner 1, IP 2 and 3 for
		// anything else, which is CI Input and matches case 3 in setFilterSource.
		int selFilterSource=-1;
		if(jcbFilterSource.isEnabled())
		{
			String selItem=(String)jcbFilterSource.getSelectedItem();
			if("ASI Input".equals(selItem))
				selFilterSource=0;
			else if("Tuner Input".equals(selItem))
				selFilterSource=1;
			else if("IP Input".equals(selItem))
				selFilterSource=2;
			else
				selFilterSource=3;
		}
		return selFilterSource;
	}
	
	
	public void setFilterSource(int filterSource)
	{
		// A negative value disables the combo; a value outside 0 to 3 is stored in curFilterSource
		// but changes no selection.
		if(filterSource<0)
			jcbFilterSource.setEnabled(false);
		else
		{
			curFilterSource=filterSource;
			switch (curFilterSource) {
			case 0:
				jcbFilterSource.setSelectedItem("ASI Input");
				break;
			case 1:
				jcbFilterSource.setSelectedItem("Tuner Input");
				break;
			case 2:
				jcbFilterSource.setSelectedItem("IP Input");
				break;
			case 3:
				jcbFilterSource.setSelectedItem("CI Input");
				break;
			}
			jcbFilterSource.setEnabled(true);
		}
	}
	
	
	/**
	 * Re-reads the first entry from the bean and redraws only the program part through the
	 * inherited overload.
	 */
	public void displayFilterProgramInfos()
    {
    	Vector<FilterOutInfo> filterOutputInfos=filterInfoBean.getFilterOutInfos();
		FilterOutInfo filterOutputInfo=filterOutputInfos.elementAt(0);
		displayFilterProgramInfos(filterOutputInfo);
    }




	private void updateSource()
	{
		// Tuner is listed only for input types 1, 2, 3, 5 and 65541, whose cases fall through into
		// an empty default. ASI and CI are always listed, and IP only for external board type 2.
		// Example: input type 4 with board type 2 gives ASI, IP, CI.
		int inputType=getInputType();
		int externalBoardType=getExternalBoardType();
		jcbFilterSource.removeAllItems();
		curFilterSource=1;
		switch (inputType) 
		{
			case 1:
			case 2:
			case 3:
			case 5:
			case 65541:
				jcbFilterSource.addItem("Tuner Input");
			default:
		}
		jcbFilterSource.addItem("ASI Input");
		switch (externalBoardType) {
			case 2:
				jcbFilterSource.addItem("IP Input");
			default:
		}
		jcbFilterSource.addItem("CI Input");
	}
	
	
	private int getInputType()
	{
		return filterInfoBean.getInputType();
	}
	
	private int getExternalBoardType()
	{
		return filterInfoBean.getExternalBoardType();
	}
	public FilterOutInfoHandle getFilterOutInfoHandle() {
		return filterOutInfoHandle;
	}
	public PM4001FilterInfoBean getFilterInfoBean() {
		return filterInfoBean;
	}
	
	
}
