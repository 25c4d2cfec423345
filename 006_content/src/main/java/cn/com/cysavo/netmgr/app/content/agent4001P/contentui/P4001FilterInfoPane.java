/*
 * Shows one filter output setting from a P4001FilterInfoBean and sends user actions on it to a
 * FilterOutInfoHandle or to the backup manager. The constructor builds the UI, registers the pane
 * with the bean, attaches listeners and shows the bean's current values. The bean's
 * "filterOutInfo" property events then push new vectors, and only the first element is shown,
 * always on the Swing event thread. Before each display the source combo is rebuilt from the
 * bean's input type and external board type. getFilterSource turns the selected label back into a
 * numeric source code.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.FilterOutInfoHandle;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

public class P4001FilterInfoPane extends FilterInfoPane {


	private static final long serialVersionUID = 1L;

	/** filter OutInfo 处理类 */
	private FilterOutInfoHandle filterOutInfoHandle = null;

	/**
	 * 数据Bean
	 */
	private P4001FilterInfoBean filterInfoBean = null;

	/**
	 * 构造函数
	 * 
	 * @param filterInfoBean
	 *            Bean
	 */
	public P4001FilterInfoPane(P4001FilterInfoBean filterInfoBean) {
		// The bean is assigned before buildUI, initListener and displayValues because all of them
		// read filterInfoBean. displayValues runs last, so the item listener is already attached
		// when updateSource refills the combo, and sourceChange may fire during this first
		// display.
		this();
		this.filterInfoBean = filterInfoBean;
		buildUI();
		this.filterInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * 构造函数
	 */
	public P4001FilterInfoPane() {
		// Leaves filterInfoBean null, so displayValues returns early, while the getters and
		// updateFilterProgramInfos would throw NullPointerException.
		super();
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		this.filterInfoBean.addPropertyChangeListener(this);
		// The handle gets this pane so it can read the bean and the user's choices back through
		// the public getters.
		filterOutInfoHandle = new FilterOutInfoHandle(this);
		jcbFilterSource.addItemListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * 显示数据
	 */
	private void displayValues() {
		if (filterInfoBean == null) {
			return;
		}
		try {
			Vector<FilterOutInfo> filterOutInfos = filterInfoBean
					.getFilterOutInfos();
			displayFilterOutInfos(filterOutInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ActionListener Event Handle Method
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			// Apply passes 1 to the handle, and Load and Save pass the bean's producer to the
			// shared BackupMgr4P4001 instance.
			filterOutInfoHandle.applyAction(1);
		} else if (o == jbRefresh) {
			filterOutInfoHandle.refreshAction();
		} else if (o == jbLoad) {
			BackupMgr4P4001.getInstance().loadFile(this, filterInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4P4001.getInstance().saveFile(this, filterInfoBean.getProducer());
		}
	}

	/**
	 * ItemListener Event Handle Method
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		// A selection change fires a DESELECTED and a SELECTED event, so filtering on SELECTED
		// runs sourceChange once per change.
		if (o instanceof JComboBox && e.getStateChange() == ItemEvent.SELECTED) {
			filterOutInfoHandle.sourceChange();
		}
	}

	/**
	 * PropertyChangeListener Event Handle Method
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o instanceof P4001FilterInfoBean) {
			// Other property names are ignored. The unchecked cast assumes the bean fires a
			// Vector<FilterOutInfo> as the new value.
			if ("filterOutInfo".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				Vector<FilterOutInfo> filterOutInfos = (Vector<FilterOutInfo>)newValue;
				displayFilterOutInfos(filterOutInfos);
			}
		}
	}

	/**
	 * 显示输出FilterOutInfo
	 * 
	 * @param filterOutInfos
	 */
	private void displayFilterOutInfos(final Vector<FilterOutInfo> filterOutInfos) {
		try {
			// Off the event thread, the same vector is re-posted with invokeLater so Swing
			// components are only touched on the EDT. An empty vector makes elementAt(0) throw;
			// the catch prints it and the pane keeps its old values.
			if (SwingUtilities.isEventDispatchThread()) {
				final FilterOutInfo filterOutInfo = filterOutInfos.elementAt(0);
				displayFilterOutInfo(filterOutInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayFilterOutInfos(filterOutInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 显示FilterOutInfo
	 * 
	 * @param filterOutInfo
	 */
	private void displayFilterOutInfo(FilterOutInfo filterOutInfo) {
		// updateSource must run before setFilterSource, because it clears the combo and resets
		// curFilterSource to 1. Doing it afterwards would wipe the selection just made. An
		// exception part-way through skips the remaining steps.
		try {
			// 1. 更新来源选项，尤其是在切换通路之后
			updateSource();
			// 2. 设置过滤的PN
			setFilterPns(filterOutInfo.getFilterPns());
			// 3. 设置过滤节目的部分数据
			int functionSwitch = filterOutInfo.getFilterSwitch();
			// 3. 1. 码率
			int filterOutBitRate = filterOutInfo.getFilterOutBitRate();
			// 3. 2. 来源
			int filterSource = filterOutInfo.getFilterSource();
			// 3. 3. set the data
			setFilterFunctionSwitch(functionSwitch);
			setFilterOutBitRate(filterOutBitRate);
			setFilterSource(filterSource);
			// 3. 填充节目列表
			if (functionSwitch == 1) {
				// The program list is only refilled when the switch is 1. Any other value leaves
				// the previously shown list in place.
				Vector<ProgramListBean> filterProgramInfos = filterOutInfo
						.getFilterProgramInfos();
				setFilterProgramInfos(filterProgramInfos);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 更新节目列表 <br>
	 */
	public void updateFilterProgramInfos() {
		// Unlike displayFilterOutInfo, this refreshes the PNs and the program list whatever the
		// switch value is. It has no catch, so an empty vector throws to the caller.
		Vector<FilterOutInfo> filterOutInfos = filterInfoBean
				.getFilterOutInfos();
		FilterOutInfo filterOutInfo = filterOutInfos.elementAt(0);
		setFilterPns(filterOutInfo.getFilterPns());
		Vector<ProgramListBean> filterProgramInfos = filterOutInfo
				.getFilterProgramInfos();
		setFilterProgramInfos(filterProgramInfos);
	}

	/**
	 * 是否激活开关
	 * 
	 * @return 是否激活
	 */
	public boolean isSwitchEnable() {
		return jcbControl.isSelected();
	}

	/**
	 * 获取过滤源
	 * 
	 * @return Source Value
	 */
	public int getFilterSource() {
		// Returns -1 when the combo is disabled. "Tuner Input" and "DS3 Input" both map to 1, and
		// any other label, such as "CI Input", maps to 3, mirroring setFilterSource.
		int selFilterSource = -1;
		if (jcbFilterSource.isEnabled()) {
			String selItem = (String) jcbFilterSource.getSelectedItem();
			if ("ASI Input".equals(selItem)) {
				selFilterSource = 0;
			} else if ("Tuner Input".equals(selItem) || "DS3 Input".equals(selItem)) {
				selFilterSource = 1;
			} else if ("IP Input".equals(selItem)) {
				selFilterSource = 2;
			} else {
				selFilterSource = 3;
			}
		}
		return selFilterSource;
	}

	/**
	 * 设置输入源
	 * 
	 * @param filterSource
	 *            -- InputSource
	 *            <ul>
	 * @0-ASI_SOURCE
	 *            <ul>
	 * @1-TUNER_SOURCE
	 *          <ul>
	 * @2-IP_SOURCE
	 *         <ul>
	 * @3-CI_SOURCE
	 *         <ul>
	 */
	protected void setFilterSource(int filterSource) {
		// A negative source disables the combo and keeps curFilterSource. For source 1 the label
		// depends on the input type: type 4 selects "DS3 Input", the tuner types select "Tuner
		// Input" and any other type selects nothing. Values above 3 are stored but select no
		// label, and the combo is still enabled.
		if (filterSource < 0) {
			jcbFilterSource.setEnabled(false);
		} else {
			curFilterSource = filterSource;
			if (filterSource == 0) {
				jcbFilterSource.setSelectedItem("ASI Input");
			} else if (filterSource == 1) {
				int inputType = getInputType();
				switch (inputType) {
					// Tuner 输入类型
					case 1:
					case 2:
					case 3:
					case 5:
					case 6:
					case 65541:
						jcbFilterSource.setSelectedItem("Tuner Input");
						break;
					// DS3 输入类型
					case 4:
						jcbFilterSource.setSelectedItem("DS3 Input");
						break;
					default:
						break;
				}
			} else if (filterSource == 2) {
				jcbFilterSource.setSelectedItem("IP Input");
			} else if (filterSource == 3) {
				jcbFilterSource.setSelectedItem("CI Input");
			}
			jcbFilterSource.setEnabled(true);
		}

	}

	/**
	 * 更新来源
	 */
	private void updateSource() {
		// Items are added in this order: the Tuner or DS3 label (if any), "ASI Input", "IP Input"
		// and then "CI Input". "IP Input" is added only when the board type is non-negative and
		// its low byte is 2.
		int inputType = getInputType();
		int externalBoardType = getExternalBoardType();
		jcbFilterSource.removeAllItems();
		/* 默认值为：1-Tuner Input */
		curFilterSource = 1;
		switch (inputType) {
			// Tuner 输入类型
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
			case 65541:
				jcbFilterSource.addItem("Tuner Input");
				break;
			// DS3 输入类型
			case 4:
				jcbFilterSource.addItem("DS3 Input");
				break;
			default:
				break;
		}
		jcbFilterSource.addItem("ASI Input");
		if (externalBoardType >= 0) {
			// For example, 0x0102 gives a low byte of 2 and adds "IP Input", while 0x0103 does
			// not.
			int externalBoardTypeFlag = externalBoardType & 0xFF;
			// 扩展板为 IP 板
			if (externalBoardTypeFlag == 2) {
				jcbFilterSource.addItem("IP Input");
			}
		}
		jcbFilterSource.addItem("CI Input");
	}

	/**
	 * @return the filterInfoBean
	 */
	public P4001FilterInfoBean getFilterInfoBean() {
		return filterInfoBean;
	}

	/**
	 * @return the filterOutInfoHandle
	 */
	public FilterOutInfoHandle getFilterOutInfoHandle() {
		return filterOutInfoHandle;
	}

	/**
	 * 获取输入源
	 * 
	 * @return 输入源类型
	 */
	private int getInputType() {
		// Reads the bean's current value on every call, so the source labels follow the bean after
		// a channel switch.
		return filterInfoBean.getInputType();
	}

	/**
	 * 获取扩展板类型
	 * @return 扩展板类型
	 */
	private int getExternalBoardType() {
		return filterInfoBean.getExternalBoardType();
	}
}
