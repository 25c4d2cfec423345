/*
 * Shows input status for device types 2222 and 2301: one status bar per ASI input, an extra
 * gigabit IP status block on 2301 only, and a query-time block. Layout and listener choices depend
 * on the device type and input channel setting, read live from the MX3000StateInfoBean. For that
 * reason both beans must be set before buildUI runs. Updates arrive as property change events from
 * the state bean and, on 2301, from the gigabit local, IP-out and IP-in info objects, and each is
 * routed by source type and property name. Switching the setting between ASI (0) and IP (1)
 * removes or re-adds the ASI-8 bar and rewires the IP-in listener.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MUXStateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX1400IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.StateInfoHandle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

// ASI状态信息面板
public class MX3000StateInfoPane extends MUXStateInfoPane {

	/**
	 * @category 序列号
	 */
	private static final long serialVersionUID = 1L;
	
	// 状态信息
	private GigabitIpStatusInfoPane gigabitIpStatusInfoPane;// 1000M输入状态信息
	/**
	 * Eight slots indexed by zero-based ASI input, matching each bar's flag. A slot stays null for
	 * an input that was never built, and slot 7 is replaced when the ASI-8 bar is re-added.
	 */
	private DataGenerator dgs[];// 图表(用来刷新图表中的信息)
	
	// 属性值
	private JPanel asiInputStatusPane;//ASI输入
	private MX3000StateInfoBean stateInfoBean;// 状态信息
	private MX1400IpInfoBean ipInfoBean;// IP信息
	private StateInfoHandle stateInfoHandle;// 状态信息处理器

	/**
	 * @category 构造方法
	 */
	public MX3000StateInfoPane() {
		super();
	}

	/**
	 * @category 构造方法
	 * @param stateInfoBean 状态信息
	 * @param ipInfoBean IP信息
	 */
	public MX3000StateInfoPane(MX3000StateInfoBean stateInfoBean, MX1400IpInfoBean ipInfoBean) {
		// Both beans are assigned first because buildUI, initListener and displayValues read the
		// device type and setting through stateInfoBean and the gigabit info through ipInfoBean.
		this.stateInfoBean = stateInfoBean;
		this.ipInfoBean = ipInfoBean;
		
		buildUI();
		
		stateInfoBean.setUI(this);
		initListener();
		
		displayValues();
	}
	
	/**
	 * @category 初始化监听器
	 */
	private void initListener() {
		stateInfoBean.addPropertyChangeListener(this);
		
		int deviceType = getDeviceType();
		switch(deviceType){
			case 2222:
				break;
			case 2301:
				GigabitInfo gigabitInfo = ipInfoBean.getGigabitInfo();
				GigabitLocalSettingInfo gigabitLocalInfo = gigabitInfo.getLocalSettingInfo();
				GigabitIpOutInfo gigabitIpOutInfo = gigabitInfo.getGigabitIpOutInfo();
				// Clearing every listener before adding this pane leaves it as the sole listener,
				// registered exactly once.
				gigabitLocalInfo.removeAllPropertyChangeListeners();// 先移除原来的监听器
				gigabitIpOutInfo.removeAllPropertyChangeListeners();
				gigabitLocalInfo.addPropertyChangeListener(this);
				gigabitIpOutInfo.addPropertyChangeListener(this);
				
				// 取得选定的输入源
				int DeviceTypeSetting = getInputChannelSetting();
				// The IP input info is watched only for setting 1. updateGigabitStatusUIBy rewires
				// it when the setting changes later.
				switch (DeviceTypeSetting) {
					case 0:
						break;
					case 1:
						GigabitIpInInfo gigabitIpInputInfo = gigabitInfo.getGigabitIpInInfo();
						gigabitIpInputInfo.removeAllPropertyChangeListeners();// 先移除原来的监听器
						gigabitIpInputInfo.addPropertyChangeListener(this);
						break;
				}
				break;
		}
		// actionPerformed relies on this handle for the query buttons registered next.
		stateInfoHandle = new StateInfoHandle(this);
		queryTimePane.addButtonActionListener(this);
	}
	
	/**
	 * @category 显示属性值
	 */
	private void displayValues() {
		if (stateInfoBean == null) {
			return;
		}// 非空判断

		try {
			// 取得设备类型
			int deviceType = getDeviceType();
			
			// 显示【ASI输入状态】属性
			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
			displayAsiParameters(asiInStateInfos);
			
			// 显示【GigabitLocalSettingStatus】属性
			switch(deviceType){
				case 2222:
					break;
				case 2301:
					GigabitInfo gigabitInfo = ipInfoBean.getGigabitInfo();
					displayGigabitStatusInfo(gigabitInfo);
					break;
			}
			
			// 显示【状态设置】属性
			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);
			
			// 过滤函数
			ListenersFilter(stateInfoBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @category 建立状态信息UI
	 */
	protected void buildUI() {
		int deviceType = getDeviceType();
		
		setLayout(new GridBagLayout());

		// 设置基本约束
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 1, 1, 1);
		// Rows stack in column 0. The ASI block takes row 0, the gigabit block takes row 1 only on
		// 2301, and the query block takes the next free row, so it lands on row 2 on 2301 and row
		// 1 on other types.
		int gridy = 0;
		
		// ASI输入状态版块
		asiInputStatusPane = buildAsiInputStatusPane();
		c.gridx = 0;
		c.gridy = gridy;
		add(asiInputStatusPane, c);
		gridy++;

		switch (deviceType) {
		case 2222:
			break;
		case 2301:
			// Gigabit状态版块
			int inputChannelSetting = getInputChannelSetting();
			gigabitIpStatusInfoPane = new GigabitIpStatusInfoPane(inputChannelSetting);
			c.gridy = gridy;
			add(gigabitIpStatusInfoPane, c);
			gridy++;
			
			break;
		}

		// 查询版块
		queryTimePane = new QueryTimePane();
		c.gridy = gridy;
		add(queryTimePane, c);
		gridy++;

		// 设置边框
		setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));
	}

	/**
	 * @category 建立属性状态信息UI
	 * @return 属性状态信息UI
	 */
	private JPanel buildAsiInputStatusPane() {
		StringBuilder sb = new StringBuilder();
		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(4, 2));
		// 根据型号，在《ASI输入状态版块》下方，显示相应个数property状态框
		int deviceType = getDeviceType();
		int count = 0;
		// Device 2222 gets eight bars. 2301 gets seven when the setting is 1 and eight otherwise.
		// Any other type gets none.
		switch(deviceType){
			case 2222:
				count = 8;
				break;
		case 2301:
			int inputChannelSetting = stateInfoBean.getInputChannelSetting();
			switch (inputChannelSetting) {
				default:
					count = 8;
					break;
				case 1:
					count = 7;
					break;
			}
			break;
		}
		
		// Always eight slots even when fewer bars are built, so slot 7 exists for a later re-add.
		dgs = new DataGenerator[8];
		for (int i = 0; i < count; i++) {
			// 构建并添加UI
			sb.delete(0, sb.length());
			sb.append("ASI-");
			sb.append(i + 1);
			sb.trimToSize();
			// The label counts from 1 while the flag is the zero-based index, so ASI-3 has flag 2.
			// getAsiInputStatusPane finds bars by this flag.
			InputStatePane inputStatusPane = new InputStatePane(sb.toString(),false,i);
			// Each generator is stored in dgs[i] and also added to the inherited listeners list.
			// ListenersFilter and the ASI-8 re-add later remove it from that list.
			listeners.add(dgs[i] = new DataGenerator(inputStatusPane));
			pane.add(inputStatusPane);
		}
		
		return pane;
	}

	/**
	 * @category 动作处理
	 * @param event 事件源
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// 取得事件的动作命令
		String command = event.getActionCommand();

		// 【查询间隔时间】应用事件
		if (command.equals(queryTimePane.getApplyActionCommand())) {
			stateInfoHandle.changeQuerySpace();
			return;
		}
		// 【查询】事件
		if (command.equals(queryTimePane.getQueryActionCommand())) {
			stateInfoHandle.queryStateInfo();
			return;
		}
	}
	
	/**
	 * @category 属性值改变的处理函数
	 * @param evt 事件源
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// 取得事件的源种类、属性名、新属性值
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		// 空值判断
		if (o == null || propertyName == null) {
			return;
		}

		// Unmatched source and property pairs are ignored.
		if (o instanceof MX3000StateInfoBean) {
			// 若改变的是【ASI状态信息】属性
			if ("asiInStateInfo".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				Vector<AsiInStateInfo> asiInStateInfos = (Vector<AsiInStateInfo>) newValue;
				displayAsiParameters(asiInStateInfos);
			}
			// 改变的是【状态设置】属性
			else if ("statusSettingInfo".equals(propertyName)) {
				StatusSettingInfo statusSettingInfo = (StatusSettingInfo) newValue;
				displayStatusSettingParameters(statusSettingInfo);
			}
			// 改变的是【输入源】属性
			else if ("inputChannelSetting".equals(propertyName)) {
				Integer inputChannelSetting = (Integer) newValue;
				// A channel change both adds or removes the ASI-8 bar and rewires the gigabit
				// IP-in listener.
				updateStatusUIBy(inputChannelSetting);
			}
		} else if (o instanceof GigabitLocalSettingInfo) {
			// 若改变的是【GigabitLocalSettingStatus】属性
			if ("gigabitLocalStatusInfo".equals(propertyName)) {
				GigabitLocalSettingStatus localStatusInfo = (GigabitLocalSettingStatus) newValue;
				displayGigabitLocalStatusInfo(localStatusInfo);
			}
		} else if (o instanceof GigabitIpOutInfo) {
			// 若改变的是【GigabitIpOutStatus】属性
			if ("gigabitIpOutStatusInfo".equals(propertyName)) {
				GigabitIpOutStatus ipOutStatusInfo = (GigabitIpOutStatus) newValue;
				displayGigabitIpOutStatusInfo(ipOutStatusInfo);
			}
		} else if (o instanceof GigabitIpInInfo) {// GigabitIpInInfo类
			// 若改变的是【GigabitIpInStatus】属性
			if ("gigabitIpInStatusInfo".equals(propertyName)) {
				GigabitIpInStatus gigabitIpInputStatus = (GigabitIpInStatus) newValue;
				displayGigabitIpInputStatus(gigabitIpInputStatus);
			}
		}
	}
	
	/**
	 * @param asiInStateInfos
	 */
	private void displayAsiParameters(Vector<AsiInStateInfo> asiInStateInfos) {
		// Entry i goes to the bar with flag i and to dgs[i], so the vector fits at most eight
		// entries. With ASI-8 removed, entry 7 finds no bar and setAsiParameters2UI skips it.
		for (int i = 0; i < asiInStateInfos.size(); i++) {
			// 显示每路ASI输入的状态并更新图表监听器
			AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(i);
			InputStatePane inputStatusPane = getAsiInputStatusPane(i);
			
			displayAsiParameters2UI(asiInStateInfo, inputStatusPane);
			handleAsiChartListener(asiInStateInfo, dgs[i]);
		}
	}
	
	/**
	 * @param asiInStateInfo
	 * @param inputStatePane
	 */
	private void displayAsiParameters2UI(final AsiInStateInfo asiInStateInfo, final InputStatePane inputStatePane) {
		try {
			// Off the event thread the call is queued with invokeLater and repeated there, so the
			// bar is updated on the event thread.
			if(SwingUtilities.isEventDispatchThread()){
				setAsiParameters2UI(asiInStateInfo, inputStatePane);
			}else{
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displayAsiParameters2UI(asiInStateInfo, inputStatePane);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @param asiInStateInfo
	 * @param inputStatePane
	 */
	private void setAsiParameters2UI(AsiInStateInfo asiInStateInfo, InputStatePane inputStatePane) {
		// A null bar, such as the removed ASI-8 bar, is skipped.
		if (inputStatePane != null) {
			// 显示是否锁定
			int lock = asiInStateInfo.getLock();
			setAsiLock(lock, inputStatePane);

			// 若锁定，则显示输入总码率和有效码率
			if (lock == 1) {
				// 输入总码率
				int totalBitRate = asiInStateInfo.getTotalBitRate();
				// 输入有效码率
				int validBitRate = asiInStateInfo.getValidBitRate();

				// 在界面上显示
				setInputTotalBitRate(totalBitRate, inputStatePane);
				setInputValidBitRate(validBitRate, inputStatePane);
			}
			// 若没有锁定，显示0
			else {
				setInputTotalBitRate(0, inputStatePane);
				setInputValidBitRate(0, inputStatePane);
			}
		}
	}
	
	/**
	 * @category GigabitStatusInfo状态信息显示
	 * @param gigabitInfo
	 */
	private void displayGigabitStatusInfo(final GigabitInfo gigabitInfo){
		// Reached only for device 2301, the one case where buildUI creates the
		// gigabitIpStatusInfoPane that the display methods below write to.
		GigabitLocalSettingInfo gigabitLocalInfo = gigabitInfo.getLocalSettingInfo();
		GigabitIpOutInfo gigabitIpOutInfo = gigabitInfo.getGigabitIpOutInfo();
		GigabitLocalSettingStatus localStatusInfo = gigabitLocalInfo.getGigabitLocalSettingStatus();
		GigabitIpOutStatus ipOutStatusInfo = gigabitIpOutInfo.getIpOutStatus();
		displayGigabitLocalStatusInfo(localStatusInfo);
		displayGigabitIpOutStatusInfo(ipOutStatusInfo);
		
		// 网络输入状态信息
		int DeviceTypeSetting = getInputChannelSetting();
		// IP input status is shown only for setting 1; other values skip it.
		switch (DeviceTypeSetting) {
			case 0:
				break;
			case 1:
				GigabitIpInInfo gigabitIpInputInfo = gigabitInfo.getGigabitIpInInfo();
				GigabitIpInStatus gigabitIpInputStatus = gigabitIpInputInfo.getIpInStatus();
				displayGigabitIpInputStatus(gigabitIpInputStatus);
				break;
		}
	}
	
	/**
	 * @category 本机信息状态信息显示
	 * @param localStatusInfo
	 */
	private void displayGigabitLocalStatusInfo(final GigabitLocalSettingStatus localStatusInfo) {
		// Called directly rather than through invokeLater. Events from gigabit info objects are
		// only subscribed to on 2301, where the gigabit block exists.
		gigabitIpStatusInfoPane.displayGigabitLocalStatus(localStatusInfo);
	}

	/**
	 * @category 网络输出信息状态信息显示
	 * @param ipOutStatusInfo
	 */
	private void displayGigabitIpOutStatusInfo(final GigabitIpOutStatus ipOutStatusInfo) {
		gigabitIpStatusInfoPane.displayGigabitIpOutStatus(ipOutStatusInfo);
	}
	
	/**
	 * @category 网络输入信息状态信息显示
	 * @param gigabitIpInputStatus
	 */
	private void displayGigabitIpInputStatus(final GigabitIpInStatus gigabitIpInputStatus) {
		gigabitIpStatusInfoPane.displayGigabitIpInputStatus(gigabitIpInputStatus);
	}
	
	/**
	 * @param inputChannelSetting
	 */
	private void updateStatusUIBy(final int inputChannelSetting) {
		updateAsiInputStatusUIBy(inputChannelSetting);
		updateGigabitStatusUIBy(inputChannelSetting);
	}
	
	/**
	 * @param inputChannelSetting
	 */
	private void updateAsiInputStatusUIBy(final int inputChannelSetting) {
		try {
			if(SwingUtilities.isEventDispatchThread()){
				updateAsiInputStatusCompBy(inputChannelSetting);
			}else{
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						updateAsiInputStatusUIBy(inputChannelSetting);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @param inputChannelSetting
	 */
	private void updateAsiInputStatusCompBy(final int inputChannelSetting) {
		// Only settings 0 and 1 change the bars; other values leave them and skip validate.
		switch (inputChannelSetting) {
			case 0:
			case 1:
				InputStatePane inputStatusPane;
				switch (inputChannelSetting) {
					//IP
					case 1:
						// 从UI中删除输入Property状态绑定面板
						inputStatusPane = getAsiInputStatusPane(7);
						if (inputStatusPane != null) {
							asiInputStatusPane.remove(inputStatusPane);
						}
						break;
					//ASI
					default:
						// 在UI中增加输入Property状态绑定面板
						inputStatusPane = getAsiInputStatusPane(7);
						// The bar is re-created only when absent, so a repeated 0 event adds no
						// duplicate. It is appended after the seven remaining bars, filling the
						// last grid cell.
						if (inputStatusPane == null) {
							// The re-added pane gets its own DataGenerator, placed in dgs[7].
							inputStatusPane = new InputStatePane("ASI-8",false,7);
							// The old generator is detached from both the listeners list and
							// AgentsCntUIModel.status before being replaced, so it is not left
							// registered in either place.
							if (dgs[7] != null) {
								listeners.remove(dgs[7]);
								AgentsCntUIModel.status.removeActionListener(dgs[7]);
							}
							listeners.add(dgs[7] = new DataGenerator(inputStatusPane));
							asiInputStatusPane.add(inputStatusPane);
						}
						break;
				}
				// Re-lays out the grid after a bar was added or removed.
				asiInputStatusPane.validate();//刷新函数
				break;
		}
	}
	
	/**
	 * @param inputChannelSetting
	 */
	private void updateGigabitStatusUIBy(final int inputChannelSetting) {
		int deviceType = getDeviceType();

		switch (deviceType) {
			case 2222:// 不需要更新gigabit状态面板
				break;
			case 2301:
				// 只针对inputSource=0|1的情况
				switch (inputChannelSetting) {
					case 0:// ASI输入
					case 1:// 网络IP输入
					
					GigabitInfo gigabitInfo = ipInfoBean.getGigabitInfo();
					GigabitIpInInfo gigabitIpInputInfo = gigabitInfo.getGigabitIpInInfo();
					// Listeners are cleared for both settings, so switching to ASI stops IP-in
					// events and switching to IP again registers this pane once.
					gigabitIpInputInfo.removeAllPropertyChangeListeners();// 无论哪种输入源都需要首先移除监听事件
					
					switch (inputChannelSetting) {
						case 1:// 网络IP输入
							gigabitIpInputInfo.addPropertyChangeListener(this);
							break;
						case 0:// ASI输入不做处理
							break;
					}
					gigabitIpStatusInfoPane.displayUICompBy(inputChannelSetting);
				break;
				}
		}
	}
	
	/**
	 * @category 返回时间选择框是否可用
	 * @return 时间选择框是否可用
	 */
	public boolean isAutoEnable() {
		return queryTimePane.isAutoEnable();
	}
	
	/**
	 * @category 获取状态信息类
	 * @return 状态信息类
	 */
	public MX3000StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}
	
	/**
	 * @param flag
	 * @return 输入状态bar
	 */
	private InputStatePane getAsiInputStatusPane(final int flag) {
		// Linear scan by flag. Returns null when no bar has it, as for ASI-8 after a switch to IP
		// or for any input on another device type.
		int count = asiInputStatusPane.getComponentCount();
		for (int i = 0; i < count; i++) {
			Component comp = asiInputStatusPane.getComponent(i);
			//查看是否为输入bar
			if (comp instanceof InputStatePane) {
				InputStatePane inputStatusPane = (InputStatePane) comp;
				//寻找出输入TS来
				if (inputStatusPane.getFlag() == flag) {
					return inputStatusPane;
				}
			}
		}
		return null;
	}
	
	/**
	 * @param AgentContentBean 输入参数类
	 */
	public void ListenersFilter(AgentContentBean AgentContentBean) {
		// Beans of other types are ignored. Each input whose lock is exactly 0 has its generator
		// removed from listeners, while dgs still holds it; other lock values change nothing.
		try {
			// 判断参数类型
			if (AgentContentBean instanceof MX3000StateInfoBean) {
				// 参数强制类型转换
				MX3000StateInfoBean stateInfoBean = (MX3000StateInfoBean) AgentContentBean;
				// 取得输入状态类
				Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
				// 循环判断
				for (int i = 0; i < asiInStateInfos.size(); i++) {
					// 取得一个输入的状态类
					AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(i);
					// 取得输入锁定状态
					int lock = asiInStateInfo.getLock();
					// 若没有锁定，则将该输入的动态数据显示程序从监听器队列中移出
					if (lock == 0) {
						listeners.remove(dgs[i]);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * @category 获取设备类型
	 * @return 设备类型
	 */
	private int getDeviceType() {
		// Read from the bean on every call, so layout and listener choices follow its current
		// value.
		return stateInfoBean.getDeviceType();
	}
	
	/**
	 * @category 获取输入通道
	 * @return 输入通道
	 */
	private int getInputChannelSetting() {
		return stateInfoBean.getInputChannelSetting();
	}
}
