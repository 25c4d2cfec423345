/*
 * Shows and edits the input channel setting held in an MX1400InputInfoBean. The bean-taking
 * constructor builds the inherited UI, links bean and pane both ways, and registers the pane as
 * the bean's property listener. It then creates an InputInfoHandle and shows the current value.
 * Bean changes reach the combo box through propertyChange. Apply and refresh clicks go to the
 * handle, while load and save go to the BackupMgr4Mx3000 singleton with the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MXInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.backup.BackupMgr4Mx3000;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX1400InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.InputInfoHandle;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

public class MX1400InputInfoPane extends MXInputInfoPane {

	/**
	 * @category 序列化ID
	 */
	private static final long serialVersionUID = 1L;
	
	// 属性值
	private MX1400InputInfoBean inputInfoBean;
	private InputInfoHandle inputInfoHandle;
	
	/**
	 * @category 构造方法
	 */
	public MX1400InputInfoPane() {
		super();
	}
	
	/**
	 * @param inputInfoBean
	 * @category 构造方法
	 */
	public MX1400InputInfoPane(MX1400InputInfoBean inputInfoBean) {
		// The bean must be assigned before initListener, which registers on it and dereferences
		// it. displayValues runs last, after buildUI and the listener setup.
		this();
		
		this.inputInfoBean = inputInfoBean;
		
		buildUI();
		
		inputInfoBean.setUI(this);
		initListener();
		
		displayValues();
	}
	
	/**
	 * <b>函数:初始化监听器</b>
	 */
	@Override
	protected void initListener() {
		inputInfoBean.addPropertyChangeListener(this);
		inputInfoHandle = new InputInfoHandle(this);
		super.initListener();
	}

	/**
	 * <b>函数:显示属性值</b>
	 */
	protected void displayValues() {
		// The no-argument constructor leaves the bean null, so nothing is shown then.
		if(this.inputInfoBean == null){
			return;// 判断非空
		}
		
		try{
			// 显示【输入源】属性
			int inputSource = inputInfoBean.getInputChannelSetting();
			displayInputChannelSetting(inputSource);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * <b>函数:动作处理</b>
	 * @param event 事件源
	 */
	public void actionPerformed(ActionEvent event) {
		// 确定事件源
		Object o = event.getSource();
		
		// 【应用】按钮事件
		if (jbApply == o) {
			// 发送应用动作给Handle类
			inputInfoHandle.applyAction(1);
			return;
		} 
		
		// 【刷新】按钮事件
		if (jbRefresh == o) {
			// 发送刷新动作给Handle类
			inputInfoHandle.refreshAction();
			return;
		} 
		
		// 【装载】按钮事件
		if (jbLoad == o) {
			// 发送装载动作给Handle类
			BackupMgr4Mx3000.getInstance().loadFile(this,inputInfoBean.getProducer());
			
			return;
		} 
		
		// 【保存】按钮事件
		if (jbSave == o) {
			// 发送保存动作给Handle类
			BackupMgr4Mx3000.getInstance().saveFile(this,inputInfoBean.getProducer());

			return;
		}
	}
	
	/**
	 * <b>函数:属性值改变的处理函数</b>
	 * @param evt
	 *            事件源
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// 取得事件的源种类、属性名、新属性值
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		// 判断源是否是InputInfoBean类
		if (o instanceof MX1400InputInfoBean){
			// 若改变的是【输入通道】属性
			if ("inputChannelSetting".equals(propertyName)){
				// Expects a non-null Integer, since it is unboxed when passed on.
				Integer inputChannelSetting = (Integer) newValue;
				displayInputChannelSetting(inputChannelSetting);
			}
		}
	}
	
	/**
	 * @param inputChannelSetting
	 * @category 显示输入通道
	 */
	private void displayInputChannelSetting(final int inputChannelSetting) {
		try {
			// Off the event thread the call re-queues itself with invokeLater, and the queued run
			// takes this direct branch, so the combo box is only changed on the event thread.
			if(SwingUtilities.isEventDispatchThread()){
				setInputChannelSetting(inputChannelSetting);
			}else{
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displayInputChannelSetting(inputChannelSetting);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @category 获取输入通道
	 * @return 输入通道
	 */
	public int getInputChannelSetting() {
		// A disabled box yields -1. Index 0 yields 0, and every other index, including -1 for no
		// selection, yields 1.
		int selInputChannelSetting = -1;
		if (jcbInputChannelSetting.isEnabled()) {
			int selIndex = jcbInputChannelSetting.getSelectedIndex();
			if (selIndex == 0) {
				selInputChannelSetting = 0;
			} else {
				selInputChannelSetting = 1;
			}
		}
		return selInputChannelSetting;
	}

	/**
	 * @param inputChannelSetting
	 * @category 设置输入通道
	 */
	private void setInputChannelSetting(int inputChannelSetting) {
		// Negative values such as -1 disable the box. 0 and 1 select the matching index, while any
		// other non-negative value keeps the current selection but still enables the box.
		if (inputChannelSetting < 0) {
			jcbInputChannelSetting.setEnabled(false);
		} else {
			switch (inputChannelSetting) {
				case 0:
					jcbInputChannelSetting.setSelectedIndex(0);
					break;
				case 1:
					jcbInputChannelSetting.setSelectedIndex(1);
					break;
			}
			jcbInputChannelSetting.setEnabled(true);
		}
	}
	
	/**
	 * @category 获取输入信息对象
	 * @return 输入信息对象
	 */
	public MX1400InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	/**
	 * @category 获取输入处理对象 
	 * @return 输入处理对象
	 */
	public InputInfoHandle getInputInfoHandle() {
		return inputInfoHandle;
	}

}
