/*
 * A Swing panel that shows and edits the input source of one mux, kept in step with a
 * TM3001MuxInfoBean. The constructor builds the choices from the bean: device type 1754 gets only
 * "ASI" and no tuner sub-pane, while other devices also get "Tuner" and "ASI+Tuner" unless the
 * tuner input type is 0 or -1. initListener must run after construction to hook the pane to the
 * bean and to the combo box. Bean events then drive setInputSource and the tuner sub-pane, and
 * user picks flow through itemStateChanged. The combo's strings map to the integer codes 0
 * (Tuner), 1 (ASI) and 4 (ASI+Tuner).
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.NewMuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 輸入源设置的頁面
 * */
public class InputSourcePane extends JPanel implements ItemListener, PropertyChangeListener{

	/**
	 * Holds only the display strings that getInputSource turns back into codes, so any new item
	 * text must be added there as well.
	 */
	public JComboBox jcbInputSource;
	/**
	 * Stays null for device type 1754, which is why every use of it is null-checked.
	 */
	public NewTM3001TunerInputInfoPane tunerInputInfoPane;
	
	/**
	 * Null until initListener runs.
	 */
	private NewMuxOutInfoHandle muxOutInfoHandle = null;
	
	private PropertySet languageSet = null;
	
	private TM3001MuxInfoBean muxInfoBean;
	
	/**
	 * Builds no UI and sets no bean, so every field stays null.
	 */
	public InputSourcePane(){}
	
	/**
	 * The bean must be non-null and, unless its device type is 1754, must already carry tuner
	 * input info, because buildUI reads both.
	 */
	public InputSourcePane(TM3001MuxInfoBean muxInfoBean){
		this.muxInfoBean = muxInfoBean;
		languageSet = PropertySet.getInstance();
		buildUI();
	}
	
	/**
	 * 添加监听器
	 * */
	public void initListener(){
		muxInfoBean.addPropertyChangeListener(this);
		muxOutInfoHandle = new NewMuxOutInfoHandle(this);
		jcbInputSource.addItemListener(this);
		int deviceType = muxInfoBean.getDeviceType();
		if(deviceType != 1754){
			// The sub-pane exists only when the device type is not 1754, matching the condition in
			// buildUI.
			tunerInputInfoPane.initListener(muxOutInfoHandle);
		}
	}
	
	
	/**
	 * 将数据显示到界面上
	 * */
	public void displayValue(TM3001MuxInfoBean muxInfoBean){
		// A null bean leaves the current display unchanged.
		if(muxInfoBean == null){
			return ;
		}
		setInputSource(muxInfoBean.getInputSource());
	}
	
	/**
	 * 初始化界面，填充数据
	 * */
	private void buildUI(){
		//muxPane的布局为下面只有两个面板：inputSource和tuner
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		////////////////////inputInfoPane///////////////////////////////
		JPanel sourcePane = getSourcePane();//注意：实例化要在调用下面方法之前，否则jcbInputSource为空
		c.gridx=0;
		c.gridy=0;
		this.add(sourcePane,c);
		
		JLabel lab = new JLabel();
		lab.setPreferredSize(new Dimension(150,20));
		c.gridx=1;
		c.gridy=0;
		this.add(lab,c);
		
		// Uses the same device type test as getSourcePane, so the tuner sub-pane exists exactly
		// when tuner choices can exist.
		int deviceType = muxInfoBean.getDeviceType();
		if(deviceType != 1754){
			tunerInputInfoPane = new NewTM3001TunerInputInfoPane();
			c.gridx=0;
			c.gridy=1;
			this.add(tunerInputInfoPane,c);
		}
		
		this.setBorder(BorderFactory.createTitledBorder(
				languageSet.getLanProperty("Input Info")));
	}
	
	private JPanel getSourcePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		//////////////////////输入源///////////////////////////////////////////////
		
		JLabel jlInputSource = new JLabel(languageSet.getLanProperty("Input Source"),
				JLabel.LEFT);
		jlInputSource.setPreferredSize(new Dimension(75,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputSource,c);
		
		jcbInputSource = new JComboBox();
		jcbInputSource.setPreferredSize(new Dimension(100,20));
		int deviceType = muxInfoBean.getDeviceType();//从muxInfoBean中获取deviceType
		// Device type 1754 gets a single choice, so index 0 is always "ASI" for it.
		if(deviceType == 1754){//如果是NXA监测板则只有ASIN输入源
			jcbInputSource.addItem("ASI");
		}else{//否则需要获取插卡信息，分为有tuner和无tuner两种情况
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			int inputType = tunerInputInfo.getInputType();
			// Input type 0 or -1 means no tuner, so only "ASI" is offered and index 0 is again
			// "ASI".
			if(inputType == 0 
					|| inputType == -1){//无tuner的情况则只加载ASI输入源
				jcbInputSource.addItem("ASI");
			}else{//有tuner的时候则复用和ASI输入源都加载
				jcbInputSource.addItem("ASI");
				jcbInputSource.addItem("Tuner");
				jcbInputSource.addItem("ASI+Tuner");
			}
		}
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jcbInputSource,c);
		
		JLabel lab = new JLabel();
		lab.setPreferredSize(new Dimension(200,20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(lab,c);
		
		return pane;
	}
	
	public NewTM3001TunerInputInfoPane getInputInfoUi(){
		return tunerInputInfoPane;
	}
	
	public TM3001MuxInfoBean getMuxInfoBean(){
		return muxInfoBean;
	}
	
	
	public static void main(String[] args) {
		InputSourcePane isp = new InputSourcePane();
		JFrame jf = new JFrame();
		jf.add(isp);
		jf.setSize(new Dimension(600,600));
		jf.setVisible(true);
		jf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

	/**
	 * 输入源发生变化之后调用
	 * */
	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		// Only the SELECTED half of a change is handled, so each user pick is processed once and
		// not again for the item being deselected.
		if(o == jcbInputSource){
			if(e.getStateChange() == ItemEvent.SELECTED){
				int inputSource = getInputSource();
				// Codes 0 and 4 both involve the tuner. For example, picking "ASI+Tuner" gives 4,
				// and the tuner sub-pane is redrawn from the bean's current tuner info.
				if(inputSource == 0 
						|| inputSource == 4){
					setWhichTunerPaneVisible();//如果是Tuner的话必须设置収頁面可视化
				}else{
					if(tunerInputInfoPane != null){
						// A plain ASI pick switches the sub-pane to its no-tuner view.
						tunerInputInfoPane.showTunerUi("card with no tuner pane");
					}
				}
			}
		}
	}

	
	/**
	 * 属性变化监听器，有两个属性需要监听：输入源和tunerinfoview头部
	 * */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object obj = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if(obj instanceof TM3001MuxInfoBean){
			if("input source".equals(propertyName)){
				// The new value is cast to Integer and unboxed, so the bean must fire this
				// property with an Integer value.
				setInputSource((Integer)newValue);
			}else if("tuner input info".equals(propertyName)){
				//对pane进行重画
				setWhichTunerPaneVisible();
			}
		}
	}
	
	
	/**
	 * 设置输上如源
	 * */
	public void setInputSource(int inputSource){
		// A value of -1 greys out the combo. Any other value selects the matching item and then
		// re-enables it. If a selection step throws, the exception is printed and the enabled
		// state is left as it was.
		if(inputSource == -1){
			jcbInputSource.setEnabled(false);//如果返回-1说明设备不在线，置灰
		}else{
			try{
				int deviceType = muxInfoBean.getDeviceType();
				if(deviceType == 1754){
					// On device 1754 the only item is chosen whatever code arrives.
					jcbInputSource.setSelectedIndex(0);
				}else{
					TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
					int inputType = tunerInputInfo.getInputType();
					if(inputType == 0 
							|| inputType == -1){
						// With no tuner, only code 1 acts. Other codes leave the current selection
						// as it is.
						switch(inputSource){
							case 1:
								if(tunerInputInfoPane != null){
									tunerInputInfoPane.showTunerUi("card with no tuner pane");
								}
								jcbInputSource.setSelectedIndex(0);
								break;
							default:
								break;
						}
					}else{
						// With a tuner, for example, code 4 selects "ASI+Tuner". Once listeners
						// are on, Swing fires an item event when this changes the selection, which
						// leads to itemStateChanged. An unlisted code changes nothing.
						switch(inputSource){
							case 1:
								jcbInputSource.setSelectedItem("ASI");
								break;
							case 0:
								jcbInputSource.setSelectedItem("Tuner");
								break;
							case 4:
								jcbInputSource.setSelectedItem("ASI+Tuner");
								break;
						}
					}
				}
				//设置完成后再恢复可用
				jcbInputSource.setEnabled(true);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The combo must have a selected item. Any text other than "Tuner" or "ASI" is read as 4.
	 */
	public int getInputSource(){
		String s = (String)jcbInputSource.getSelectedItem();
		if(s.equals("Tuner")){
			return 0;
		}else if(s.equals("ASI")){
			return 1;
		}else{//ASI+Tuner
			return 4;
		}
	}
	
	
	/**
	 * 根据tuner的类型进行显示不同属性的pane
	 * */
	private void setWhichTunerPaneVisible(){
		// Hands the bean's current tuner info and the device type to the sub-pane, which chooses
		// what to display. Nothing happens for device 1754.
		int deviceType = muxInfoBean.getDeviceType();
		if(deviceType != 1754){
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			//根据監測板的类型不同，获取的tuner的輸入设备类型不同
			if(tunerInputInfoPane != null){
				tunerInputInfoPane.displayTunerValues(tunerInputInfo,deviceType);
			}
		}
	}

	
	/**
	 * 返回处理类
	 * */
	public NewMuxOutInfoHandle getMuxOutInfoHandle(){
		return muxOutInfoHandle;
	}
	
}
