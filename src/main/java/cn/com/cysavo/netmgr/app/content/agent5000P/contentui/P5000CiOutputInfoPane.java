/*
 * Swing pane that shows and edits the CI output settings held in a P5000CiOutputInfoBean. The
 * constructor stores the bean, builds the widgets, registers the pane as the bean's UI and
 * listener, then fills the widgets from the bean. The source combo's item list is rebuilt from the
 * bean's device type, input type, external board type, function selection and mux switch.
 * getCiSource and setCiSource convert between the combo text and integer source codes. Button and
 * combo events go to a CiOutInfoHandle or the backup manager, and "ciOutputInfos" changes from the
 * bean are redrawn on the event dispatch thread.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.CiOutInfoHandle;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.CiOutTableRenderer;

public class P5000CiOutputInfoPane extends PCiOutputInfoPane {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Created in initListener, so it is null until the bean constructor has reached that step.
	 */
	private CiOutInfoHandle ciOutInfoHandle = null;
	/**
	 * Stays null when the no-arg constructor is used; displayValues checks for that case.
	 */
	private P5000CiOutputInfoBean ciOutputInfoBean  = null;
	
	/**
	 * Builds no model or widgets, registers no listeners and loads no bean; main uses this
	 * constructor to preview the pane.
	 */
	public P5000CiOutputInfoPane(){
		//用作IDE的预览
	}
	
	/**
	 * 构造函数
	 * @param ciOutputInfoBean
	 */
	public P5000CiOutputInfoPane(P5000CiOutputInfoBean ciOutputInfoBean) {
		this.ciOutputInfoBean = ciOutputInfoBean;
		
		this.initModel();
		this.buildUI();		
		/* 设置代理 */
		ciOutputInfoBean.setUI(this);
		// The widgets from buildUI must exist before listeners are added. Refilling the source
		// combo in displayValues can fire item events, which need the handle that initListener
		// creates.
		this.initListener();
		this.displayValues();
	}
	
	/**
	 * 添加listener处理
	 */
	private void initListener()
	{
		/* 属性更新listener */
		ciOutputInfoBean.addPropertyChangeListener(this);
		
		/* 不同监听事件动作处理 */
		ciOutInfoHandle = new CiOutInfoHandle(this);
		
		/* actionListener */
		jbCi1.addActionListener(this);
		jbCi2.addActionListener(this);
		
		/* ItemListener */
		jcbCiSource.addItemListener(this);
		
		/* actionListener */
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		
		/* de/serialization Listener */
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * 显示数值，装载进来的信息
	 */
	private void displayValues()
	{
		if (ciOutputInfoBean == null) {
			return;
		}
		
		// Any exception while filling the widgets, such as an empty info vector, is printed and
		// the pane keeps its previous contents.
		try{
			/* 更新CiSource */
			updateSource();
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
			setCiOutputInfos(ciOutputInfos);
		}catch (Exception e) {
			e.printStackTrace(); 
		}
	}

	/**
	 * 设置具体的table属性值
	 */
	protected void setTableProperty() {
		// Column 0 is set to 40, column 1 to 200 and column 2 to 110, with the same value passed
		// twice for each column.
		ciProgramTable.setModel(tableModel);
		/* 设定宽度*/
		this.initColumnSize(0, 40, 40);
		this.initColumnSize(1, 200, 200);
		this.initColumnSize(2, 110, 110);
		ciProgramTable.getColumnModel().getColumn(0).setCellRenderer(new MyDefaultTableCellRenderer());
		
		/* 设置CellEditor，用选中JComboBox表达，如：SLot1*/
		TableColumn tcSelect = ciProgramTable.getColumnModel().getColumn(2);
		JComboBox jcbSelect = new JComboBox();
		jcbSelect.addItem("Slot1");
		jcbSelect.addItem("Slot2");
		jcbSelect.addItem("Bypass");
		tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
		
		/* 设置显示的renderer */
		tcSelect.setCellRenderer(new CiOutTableRenderer());	
	}

	/* 用于测试 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P5000CiOutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * 用户动作监听
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		// Each button is matched by object identity, so only the registered instances trigger an
		// action.
		if (o==jbCi1) {
			ciOutInfoHandle.ciSlot1MenuShow();
		}else if (o==jbCi2) {
			ciOutInfoHandle.ciSlot2MenuShow();
		}else if (o==jbApply) {
			ciOutInfoHandle.applyCiInfo(1);
		}else if (o==jbRefresh) {
			ciOutInfoHandle.refreshCiInfo();
		}else if (o==jbLoad) {
			// Load and Save both go through the BackupMgr4P5000 singleton, which is given this
			// pane and the bean's producer.
			BackupMgr4P5000.getInstance().loadFile(this, ciOutputInfoBean.getProducer());
		}else if (o==jbSave) {
			BackupMgr4P5000.getInstance().saveFile(this, ciOutputInfoBean.getProducer());
		}
	}

	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		int stateChange = e.getStateChange();
		
		// Acting only on SELECTED skips the DESELECTED event for the previous item, so each change
		// in selection calls the handler once.
		if ((o==jcbCiSource) && (stateChange==ItemEvent.SELECTED)) {
			ciOutInfoHandle.sourceStateChanged();
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {		
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		// Events with no source or no property name are ignored.
		if (o==null || propertyName==null) {
			return;
		}

		/* 属性变动处理,可扩展，接收其余属性变动事件*/
		if ((o instanceof P5000CiOutputInfoBean) && ("ciOutputInfos".equals(propertyName))) {
			@SuppressWarnings("unchecked")
			Vector<CiOutputInfo> ciOutputInfos = (Vector<CiOutputInfo>)newValue;
			ciOutputPropertyChanged(ciOutputInfos);
		}		
	}
	
	/**
	 *  设置ciOutputInfos，显示数值
	 * @param ciOutputInfos
	 */
	private void setCiOutputInfos(Vector<CiOutputInfo> ciOutputInfos){
		// Only the first element is shown. An empty vector throws here, and both callers catch and
		// print that exception.
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		
		/* 设置界面显示的数值 */
		this.setSlot1Pns(ciOutputInfo);
		this.setSlot2Pns(ciOutputInfo);
		this.setCiSource(ciOutputInfo);
		this.setCiInfo(ciOutputInfo);
		
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
		this.setCiProgramInfos(ciProgramInfos);
	}
	
	/**
	 * 只更新ciProgramInfo
	 */
	public void updateCiProgramInfos()
	{
		// Refreshes only the program table from the bean's current first entry. There is no try
		// block here, so an empty vector throws to the caller.
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
		this.setCiProgramInfos(ciProgramInfos);
	}
	
	/**
	 * CiOutput属性变动处理
	 * @param ciOutputInfos
	 */
	private void ciOutputPropertyChanged(final Vector<CiOutputInfo> ciOutputInfos)
	{
		try{
			// A change reported off the event dispatch thread is posted back through invokeLater.
			// The re-entered call then takes the else branch and updates the widgets on the Swing
			// thread.
			if ( !SwingUtilities.isEventDispatchThread() ) {
				Runnable runnable = new Runnable() {
					public void run() {
						ciOutputPropertyChanged(ciOutputInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			} else {
				/* 更新CiSource */
				updateSource();
				setCiOutputInfos(ciOutputInfos);
			}
		}catch (Exception e) {
			e.printStackTrace(); 
		}
	}
	
	/**
	 * 获取当前的CiSource
	 * 0:ASI, 4:ASI-2, 1:Tuner/E3, 2:IP, 6:Remux
	 * @return
	 */
	public int getCiSource(){
		// Returns -1 while the combo is disabled. Any text not matched below, "Remux Input"
		// included, maps to 6.
		int selCiSource = -1;
		if (jcbCiSource.isEnabled()) {
			String selItem = (String)jcbCiSource.getSelectedItem();
			if (selItem.equals("ASI-1 Input") || selItem.equals("ASI Input")) {
				selCiSource = 0;
			}else if (selItem.equals("ASI-2 Input")){
				selCiSource = 4;
			}else if (selItem.equals("Tuner Input") || selItem.equals("E3_G.703")){
				selCiSource = 1;
			}else if (selItem.equals("IP Input")) {
				selCiSource = 2;
			}else{
				selCiSource = 6;
			}
		}
		return selCiSource;
	}
	
	/**
	 * 传递CiSource，显示相关内容
	 * @param ciSource
	 */
	public void setCiSource(int ciSource)
	{
		// A negative code only disables the combo and leaves curCiSource unchanged. Otherwise
		// curCiSource is set and the combo is enabled, even when no branch selected an item. For
		// example, code 0 on device type 5002 selects "ASI Input", while on a device type not
		// listed the selection is left as it was.
		if (ciSource<0) {//停用CiSource
			jcbCiSource.setEnabled(false);
		} else {
			curCiSource = ciSource;
			if (ciSource==0) {
				// The device-type checks here and in the other branches read the bean, so this
				// method needs the bean constructor to have run.
				int deviceType = this.getDeviceType(); 
				switch (deviceType) {
				case 5000:
					jcbCiSource.setSelectedItem("ASI-1 Input");
					break;
					
				case 5002:
					jcbCiSource.setSelectedItem("ASI Input");
					break;
											
				case 5003:
					jcbCiSource.setSelectedItem("ASI-1 Input");
					break;
					
				case 5004:
					jcbCiSource.setSelectedItem("ASI Input");
					break;
					
				}
			} else if (ciSource==4) {
				int deviceType = this.getDeviceType(); 
				switch (deviceType) {
				case 5000:
					jcbCiSource.setSelectedItem("ASI-2 Input");
					break;
					
				case 5003:
					jcbCiSource.setSelectedItem("ASI-2 Input");
					break;
				}
			} else if (ciSource==1) {
				int inputType = this.getInputType();
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 65541:
					jcbCiSource.setSelectedItem("Tuner Input");
					break;
					
				case 7:
					jcbCiSource.setSelectedItem("E3_G.703");
					break;
				}
			} else if (ciSource==2) {
				int externalBoardType = this.getExternalBoardType();
				// A negative board type means no external board, so nothing is selected.
				if (externalBoardType>=0) {
					/* 低8位为板卡类型，第16位为功能定义 */
					int externalBoardTypeFlag = externalBoardType&0x000000ff;
					int defineTypeFlag = (externalBoardType&0x00010000)>>16;
					
					if (externalBoardTypeFlag==2) {
						jcbCiSource.setSelectedItem("IP Input");
					}else if (externalBoardTypeFlag==3
								&& defineTypeFlag==1)
					{
						jcbCiSource.setSelectedItem("IP Input");
					}
				}
			} else if (ciSource==6) {
				jcbCiSource.setSelectedItem("Remux Input");
			}
			
			jcbCiSource.setEnabled(true);
		}
	}
	
	/**
	 * 更新CiSource相关内容
	 */
	private void updateSource()
	{
		// Items are added in a fixed order: tuner or E3 first, then ASI by device type, then IP,
		// then Remux. For device 5000, input type 7, board type 2, and function selection and mux
		// switch both 1, the list is E3_G.703, ASI-1, ASI-2, IP, Remux.
		int deviceType = this.getDeviceType(); 
		int inputType = this.getInputType();
		int externalBoardType = this.getExternalBoardType();
		int functionSelection = this.getFunctionSelection();
		int muxSwitch = this.getMuxSwitch();
		
		// Clearing the combo first stops repeated calls from adding duplicates.
		jcbCiSource.removeAllItems();
		// curCiSource ends as 1 when the input type is a tuner or E3 type, otherwise as 0. Device
		// type 3500 forces it back to 1.
		curCiSource = 1;
		//1.检查输入Demod，如没有输入，则Demod_1不加入
		switch (inputType) {
		case 1:
		case 2:
		case 3:
		case 5:
		case 65541:
			jcbCiSource.addItem("Tuner Input");
			break;
			
		case 7:
			jcbCiSource.addItem("E3_G.703");
			break;				
			
		default: 
			curCiSource = 0;
			break;
		}
		
		//2.依次检查，机型，组件信息
		switch (deviceType) {
		case 3500:
			curCiSource = 1;
			break;
			
		case 5000:
			jcbCiSource.addItem("ASI-1 Input");
			jcbCiSource.addItem("ASI-2 Input");
			break;
			
		case 5002:
			jcbCiSource.addItem("ASI Input");
			break;
								
		case 5003:
			jcbCiSource.addItem("ASI-1 Input");
			jcbCiSource.addItem("ASI-2 Input");
			break;
			
		case 5004:
			jcbCiSource.addItem("ASI Input");
			break;
			
		}
		
		// Uses the same board decoding as setCiSource, so every source that setCiSource can select
		// is also offered here.
		if (externalBoardType>=0) {
			/* 低8位为板卡类型，第16位为功能定义 */
			int externalBoardTypeFlag = externalBoardType&0x000000ff;
			int defineTypeFlag = (externalBoardType&0x00010000)>>16;
			
			if (externalBoardTypeFlag==2) {
				jcbCiSource.addItem("IP Input");
			}else if (externalBoardTypeFlag==3
						&& defineTypeFlag==1)
			{
				jcbCiSource.addItem("IP Input");
			}
		}
		
		// Remux is offered only when function selection and mux switch both equal 1.
		if (functionSelection==1 && muxSwitch==1) {
			jcbCiSource.addItem("Remux Input");
		}
	}
	
	public P5000CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}

	public CiOutInfoHandle getCiOutInfoHandle() {
		return ciOutInfoHandle;
	}
	
	/**
	 * 获取机型
	 * @return
	 */
	private int getDeviceType(){
		// These accessors read the bean directly and need the bean constructor to have run.
		return ciOutputInfoBean.getDeviceType();
	}
	
	/**
	 * 获了对应组件信息
	 * @return
	 */
	private int getExternalBoardType(){
		return ciOutputInfoBean.getExternalBoardType();
	}
	
	/**
	 * 获取功能选择
	 * @return
	 */
	private int getFunctionSelection(){
		return ciOutputInfoBean.getFunctionSelection();
	}
	
	/**
	 * 多路时，REMUX/FORWARDING
	 * @return
	 */
	private int getMuxSwitch(){
		return ciOutputInfoBean.getMuxSwitch();
	}
	
	/**
	 * 模块输入信息
	 * @return
	 */
	private int getInputType(){
		return ciOutputInfoBean.getInputType();
	}
}
