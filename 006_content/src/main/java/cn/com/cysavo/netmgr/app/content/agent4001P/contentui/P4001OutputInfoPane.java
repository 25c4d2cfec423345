/*
 * Swing panel that shows and edits encoder output settings: two ASI outputs, the ASI2-or-SDI
 * output mode, SDI embedded audio, and a DS3 output section that appears only when the bean
 * reports input type 4. The bean-taking constructor stores the bean, builds the UI, registers the
 * panel with the bean, attaches listeners and then shows the bean's current values. Later bean
 * property changes arrive through propertyChange and go through display methods that move the work
 * onto the Swing event thread before touching components. Source combo labels and integer source
 * codes are converted both ways (ASI 0, Tuner or DS3 1, IP 2, CI 3, Remux 4). Apply, refresh and
 * mode changes are passed to OutputInfoHandle, and load and save are passed to BackupMgr4P4001.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3OutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SDIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.OutputInfoHandle;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 编码器，输出信息界面
 */
public class P4001OutputInfoPane extends POutputInfoPane {

	private static final long serialVersionUID = 1L;
	/**事件处理*/
	private OutputInfoHandle outputInfoHandle;

	/**输出信息Bean*/
	private P4001OutputInfoBean outputInfoBean;
	
	/**
	 * Last DS3 source chosen other than DS3 Input; -1 means none yet. It is restored when the
	 * protocol moves away from 4, which forces DS3 Input.
	 */
	private int curDS3Source = -1;
	/**
	 * Last DS3 protocol seen, so that repeated item events for the same protocol are ignored; -1
	 * means none yet.
	 */
	private int curDS3Protocol = -1;
	
	/**
	 * 构造函数
	 */
	public P4001OutputInfoPane() {
	}
	
	/**
	 * 构造函数
	 * @param outputInfoBean    输出信息bean
	 */
	public P4001OutputInfoPane(P4001OutputInfoBean outputInfoBean) {
		// Assigned before buildUI because buildOutputInfoPane and every other input-type check
		// read the type from this bean.
		this.outputInfoBean = outputInfoBean;
		buildUI();
		outputInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	/**
	 * 监听器初始化
	 */
	private void initListener() {
		outputInfoBean.addPropertyChangeListener(this);
		// Must be created before any button or item event can arrive, because actionPerformed and
		// itemStateChanged call it without a null check.
		outputInfoHandle = new OutputInfoHandle(this);
		jrbAsi2.addItemListener(this);
		jrbSdi.addItemListener(this);
		
		int inputType = getInputType();
		// The DS3 combos are only wired for input type 4, which is the only case in which
		// buildOutputInfoPane adds the DS3 pane.
		if(inputType == 4) {
			jcbDs3Source.addItemListener(this);
			jcbDs3Protocol.addItemListener(this);
		}
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * 显示值
	 */
	private void displayValues() {
		// The no-argument constructor leaves the bean null, so there is nothing to show.
		if(outputInfoBean == null)return;
		// One exception stops the sections after it, so a failing ASI display also skips the mode,
		// SDI and DS3 displays.
		try {
			
			//显示ASI输出
			Vector<ASIOutInfo> asiOutInfos = outputInfoBean.getAsiOutInfos();
			displayAsiOutInfos(asiOutInfos);
			//显示输出模式选择
			int modeSelected = outputInfoBean.getModeSelect();
			displaySelectedMode(modeSelected);
			
			//显示SDI输出信息
			Vector<SDIOutInfo> sdiOutInfos = outputInfoBean.getSdiOutInfos();
			displaySdiOutInfos(sdiOutInfos);
			
			//显示DS3输出信息
			int inputType = getInputType();
			if(inputType == 4) {
				Vector<DS3OutputInfo> ds3OutputInfos = outputInfoBean.getDs3OutputInfos();
				displayDS3OutputInfos(ds3OutputInfos);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	
	/**
	 * 构造输出面板
	 * 
	 * @return   返回输出面板
	 */
	@Override
	protected JPanel buildOutputInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(
                 pane, BoxLayout.PAGE_AXIS));
		
		JPanel asiOutputPane = buildAsiOutputPane();
		asiOutputPane.setSize(new Dimension(230, 85));
		pane.add(asiOutputPane);
		
		JPanel asi2OrSDIOutputPane = buildAsi2OrSdiOutputPane();
		asi2OrSDIOutputPane.setSize(new Dimension(230, 165));
		pane.add(asi2OrSDIOutputPane);
		
		int inputType = getInputType();
		if(inputType == 4) {
			JPanel ds3OutputPane = buildDS3OutputPane();
			pane.add(ds3OutputPane);
		}
		
		return pane;
	}

	
	/**
	 * Uses the no-argument constructor, so no bean is attached and no listeners or values are set
	 * up.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4001OutputInfoPane());
		frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(o == jbApply) {
			outputInfoHandle.applyAction(1);
		}else if(o == jbRefresh) {
			outputInfoHandle.refreshAction();
		} else if (o == jbLoad) {
			// Load and save work on the bean's producer, with this panel passed as the first
			// argument.
			BackupMgr4P4001.getInstance().loadFile(this, outputInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4P4001.getInstance().saveFile(this, outputInfoBean.getProducer());
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		int stateChange = e.getStateChange();
		// Only SELECTED is handled; switching radio buttons also fires DESELECTED on the other
		// button. The mode is compared with curModeSelect, so programmatically reselecting the
		// current mode does not call outModeChange again.
		if(o == jrbAsi2) {
			if(stateChange == ItemEvent.SELECTED) {
				int modeSelect = getModeSelect();
				
				if(curModeSelect != modeSelect) {
					outputInfoHandle.outModeChange(1);
					curModeSelect = modeSelect;
				}
			}
		} else if(o == jrbSdi) {
			if(stateChange == ItemEvent.SELECTED) {
				int modeSelect = getModeSelect();
				
				if(curModeSelect != modeSelect) {
					outputInfoHandle.outModeChange(2);
					curModeSelect = modeSelect;
				}
			}
		} else if(o == jcbDs3Protocol) {
			// A protocol change is acted on only when it differs from curDS3Protocol.
			// setDs3Protocol updates that field before selecting, so its own item event is ignored
			// here.
			if(stateChange == ItemEvent.SELECTED) {
				int ds3Protocol = getDs3Protocol();
				if(curDS3Protocol != ds3Protocol) {
					handleDS3SourceBy(ds3Protocol);
					curDS3Protocol = ds3Protocol;
				}
				
			}
		} else if(o == jcbDs3Source) {
			if(stateChange == ItemEvent.SELECTED) {
				int ds3Source = getDs3Source();
				// DS3 Input (1) is not remembered, because protocol 4 forces it. Example: the user
				// picks IP Input, so curDS3Source becomes 2. Protocol 4 then forces DS3 Input, and
				// switching back to protocol 0 calls setDs3Source(2), which reselects IP Input.
				if(ds3Source != 1) {
					curDS3Source = ds3Source;
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener
	 * #propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		// Events without a source or property name are ignored. The casts below rely on the bean
		// publishing these property names with these value types.
		if(o != null && propertyName != null) {
			if(o instanceof P4001OutputInfoBean) {
				if("sdiOutInfos".equals(propertyName)) {
					Vector<SDIOutInfo> sdiOutInfos = (Vector<SDIOutInfo>)newValue;
					displaySdiOutInfos(sdiOutInfos);
					sdiOutInfos = null;
				} else if("asiOutInfos".equals(propertyName)) {
					Vector<ASIOutInfo> asiOutInfos = (Vector<ASIOutInfo>)newValue;
					displayAsiOutInfos(asiOutInfos);
					asiOutInfos = null;
				} else if("modeSelect".equals(propertyName)) {
					// The value must be a non-null Integer, because it is unboxed when passed on.
					Integer modeSelected = (Integer)newValue;
					displaySelectedMode(modeSelected);
					modeSelected = null;
				}  else if("ds3OutputInfos".equals(propertyName)) {
					Vector<DS3OutputInfo> ds3OutputInfos = (Vector<DS3OutputInfo>)newValue;
					displayDS3OutputInfos(ds3OutputInfos);
					ds3OutputInfos = null;
				}
			}
			newValue = null;
			propertyName = null;
			o = null;
		}
	}

	/**
	 * 获取ASI源
	 * @return 返回ASI源
	 */
	public int getAsiSource() {
		// A disabled combo means the output has no source, reported as -1. This mirrors
		// setAsiSource, which disables the combo for negative values.
		if(jcbAsiSource.isEnabled()) {
			int asiSource = getSourceSelectedItem(jcbAsiSource);
			return asiSource;
		}
		return -1;
	}
	/**
	 * 设置ASI源
	 * @param asiSource 给定的ASI源
	 */
	public void setAsiSource(int asiSource) {
		// Negative values disable the combo. Other values select the matching label through
		// setSourceSelectedItem and then enable the combo.
		if(asiSource < 0) {
			jcbAsiSource.setEnabled(false);
		} else {
			setSourceSelectedItem(asiSource, jcbAsiSource);
			jcbAsiSource.setEnabled(true);
		}
		
	}
	
	/**
	 * 获取ASI2源
	 * @return 返回ASI2源
	 */
	public int getAsi2Source() {
		if(jcbAsi2Source.isEnabled()) {
			int asi2Source = getSourceSelectedItem(jcbAsi2Source);
			return asi2Source;
		}
		return -1;
	}
	
	/**
	 * 设置ASI2源
	 * @param asi2Source 给定的ASI2源
	 */
	public void setAsi2Source(int asi2Source) {
		if(asi2Source < 0) {
			jcbAsi2Source.setEnabled(false);
		} else {
			setSourceSelectedItem(asi2Source, jcbAsi2Source);
			jcbAsi2Source.setEnabled(true);
		}
		
	}
	
	/**
	 * 获取DS3源
	 * @return  返回DS3源
	 */
	public int getDs3Source() {
		// Any label not listed here, such as CI Input, gives 3.
		if(jcbDs3Source.isEnabled()) {
			String selItem = (String)jcbDs3Source.getSelectedItem();
			if ("ASI Input".equals(selItem)) {
				return 0;
			} else if ("DS3 Input".equals(selItem)) {
				return 1;
			} else if ("IP Input".equals(selItem)) {
				return 2;
			} else if ("Remux Input".equals(selItem)) {
				return 4;
			} else {
				return 3;
			}
		} else {
			// Protocol 4 disables the source combo while forcing DS3 Input, so it still reports 1
			// instead of -1.
			int ds3Protocol = getDs3Protocol();
			if(ds3Protocol == 4) {
				return 1;
			}
			return -1;
		}
	}
	
	private void setDs3Source(int ds3Source) {
		if(ds3Source < 0) {
			jcbDs3Source.setEnabled(false);
		} else {
			// Recorded so a later protocol change away from 4 can restore this source.
			curDS3Source = ds3Source;
			switch (ds3Source) {
			case 0:
				jcbDs3Source.setSelectedItem("ASI Input");
				break;
			case 1:
				// Source 1 is selected as DS3 Input only for input type 4; for other types the
				// selection is left as it is.
				int inputType = getInputType();
				if(inputType == 4) {
					jcbDs3Source.setSelectedItem("DS3 Input");
				} 
				break;
			case 2:
				jcbDs3Source.setSelectedItem("IP Input");
				break;
			case 3:
				jcbDs3Source.setSelectedItem("CI Input");
				break;
			case 4:
				jcbDs3Source.setSelectedItem("Remux Input");
				break;
			default:
				break;
			}
			jcbDs3Source.setEnabled(true);
		}
	}
	
	public int getDs3Protocol() {
		if(jcbDs3Protocol.isEnabled()) {
			// Indices 0 to 3 map to themselves, and any other index, including -1 for no
			// selection, gives 4.
			int index = jcbDs3Protocol.getSelectedIndex();
			if(index == 0) {
				return 0;
			} else if(index == 1) {
				return 1;
			} else if(index == 2) {
				return 2;
			} else if(index == 3) {
				return 3;
			} else {
				return 4;
			}
		}
		return -1;
	}
	
	private void setDs3Protocol(int ds3Protocol) {
		// Only -1 disables the combo. Other values outside 0 to 4 leave the selection unchanged
		// but still enable it.
		if(ds3Protocol == -1) {
			jcbDs3Protocol.setEnabled(false);
		} else {
			// Set before selecting, so the item event fired by setSelectedIndex sees no change.
			// Case 4 therefore calls handleDS3SourceBy itself.
			curDS3Protocol = ds3Protocol;
			switch (ds3Protocol) {
			case 0:
				jcbDs3Protocol.setSelectedIndex(0);
				break;
			case 1:
				jcbDs3Protocol.setSelectedIndex(1);
				break;
			case 2:
				jcbDs3Protocol.setSelectedIndex(2);
				break;
			case 3:
				jcbDs3Protocol.setSelectedIndex(3);
				break;
			case 4:
				jcbDs3Protocol.setSelectedIndex(4);
				handleDS3SourceBy(ds3Protocol);
				break;
			}
			jcbDs3Protocol.setEnabled(true);
		}
	}
	
	/**
	 * 获取输出信息Bean
	 * @return 返回输出信息Bean
	 */
	public P4001OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}
	
	/**
	 * 获取输出信息处理类
	 * @return 返回输出信息处理类
	 */
	public OutputInfoHandle getOutputInfoHandle() {
		return outputInfoHandle;
	}

	
	/**
	 * 显示选择的模式
	 * @param modeSelected 给定的选择模式
	 */
	private void displaySelectedMode(final int modeSelected) {
		try {
			// Off the event thread, the method reschedules itself through invokeLater, so Swing
			// components are only changed on the event thread. The final parameter is what carries
			// the value into the Runnable.
			if(SwingUtilities.isEventDispatchThread()) {
				setModeSelect(modeSelected);
			}else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displaySelectedMode(modeSelected);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 显示ASI的值
	 * @param asiOutInfos 给定的ASI值
	 */
	private void displayAsiOutInfos(final Vector<ASIOutInfo> asiOutInfos) {
		try {
			if(SwingUtilities.isEventDispatchThread()) {
				// The ASI lists are rebuilt before selecting, so setSourceSelectedItem finds
				// labels that match the current input type, board and function settings.
				updateASISource();
				setAsiOutInfos(asiOutInfos);		
			}else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displayAsiOutInfos(asiOutInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	
	/**
	 * 显示SDI信息
	 * @param sdiOutInfos 给定的SDI信息
	 */
	private void displaySdiOutInfos(final Vector<SDIOutInfo> sdiOutInfos) {
		
		try {
			// Same event-thread handoff as displaySelectedMode.
			if(SwingUtilities.isEventDispatchThread()) {
				setSDIOutInfos(sdiOutInfos);
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displaySdiOutInfos(sdiOutInfos);					
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 显示DS3输出的源
	 * @param ds3OutputInfos  给定的DS3输出的源信息
	 */
	private void displayDS3OutputInfos(final Vector<DS3OutputInfo> ds3OutputInfos) {
		
		try {
			if(SwingUtilities.isEventDispatchThread()) {
				// The DS3 list is refreshed before the source and protocol are applied, so their
				// labels exist when they are selected.
				updateDS3Source();
				setDS3OutputInfos(ds3OutputInfos);
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displayDS3OutputInfos(ds3OutputInfos);					
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 根据输入类型更新ASI的输出源选择项
	 */
	private void updateASISource() {
		// Both ASI lists are rebuilt in the same order. Example: input type 4, board type 0x102
		// and function 0 give DS3, ASI, IP, CI. Input type 1 with board 0x01 and function 2 gives
		// Tuner, ASI, CI, Remux.
		int inputType = getInputType();
		int externalBoardType = getExternalBoardType();
		int functionSelection = getFunctionSelection();
		jcbAsiSource.removeAllItems();
		jcbAsi2Source.removeAllItems();
		// Input types not listed get no first entry, so the list starts at ASI Input.
		switch(inputType) {
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
			case 65541:
				jcbAsiSource.addItem("Tuner Input");
				jcbAsi2Source.addItem("Tuner Input");
				break;
			
			case 4:
				jcbAsiSource.addItem("DS3 Input");
				jcbAsi2Source.addItem("DS3 Input");
				break;
		}

		jcbAsiSource.addItem("ASI Input");
		jcbAsi2Source.addItem("ASI Input");
		
		// A negative board type skips the IP entry. Otherwise only the low byte decides, so 0x102
		// and 0x02 both add IP Input.
		if (externalBoardType >= 0) {
			int externalBoardTypeFlag = externalBoardType & 0xff;//0x02
			if (externalBoardTypeFlag == 0x02) {
				jcbAsiSource.addItem("IP Input");
				jcbAsi2Source.addItem("IP Input");				
			}
		}
		
		jcbAsiSource.addItem("CI Input");
		jcbAsi2Source.addItem("CI Input");
		if (functionSelection == 1 || functionSelection == 2) {
			jcbAsiSource.addItem("Remux Input");
			jcbAsi2Source.addItem("Remux Input");
		}
		
	}
	
	private void updateDS3Source() {
		int inputType = getInputType();
		int externalBoardType = getExternalBoardType();
		int functionSelection = getFunctionSelection();
		// Other input types leave the DS3 list as it is; that pane is not built for them.
		if (inputType == 4) {
			jcbDs3Source.removeAllItems();
			jcbDs3Source.addItem("DS3 Input");
			jcbDs3Source.addItem("ASI Input");
			if (externalBoardType >= 0) {
				int externalBoardTypeFlag = externalBoardType & 0xff;//0x02
				if(externalBoardTypeFlag == 0x02) {
					jcbDs3Source.addItem("IP Input");
				}
			}
			jcbDs3Source.addItem("CI Input");
			if (functionSelection == 1 || functionSelection == 2) {
				jcbDs3Source.addItem("Remux Input");
			}
			
		}
	}
	
	/**
	 * 设置ASI输出
	 * @param asiOutInfos 给定 的ASI输出信息
	 */
	private void setAsiOutInfos(Vector<ASIOutInfo> asiOutInfos) {
		// Element 0 feeds the ASI output and element 1 feeds ASI2. A vector with fewer than two
		// elements throws, and the calling display method catches and prints the exception.
		ASIOutInfo asiOutInfo = asiOutInfos.elementAt(0);
		setAsiSource(asiOutInfo.getSource());
		setAsiPackageLength(asiOutInfo.getPackageLength());
		asiOutInfo = asiOutInfos.elementAt(1);
		setAsi2Source(asiOutInfo.getSource());
		setAsi2PackageLength(asiOutInfo.getPackageLength());
	}
	
	/**
	 * 设置SDI输出
	 * @param sdiOutInfos 给定的SDI输出信息
	 */
	private void setSDIOutInfos(Vector<SDIOutInfo> sdiOutInfos) {
		// Only the first SDI entry is used.
		SDIOutInfo sdiOutInfo = sdiOutInfos.elementAt(0);
		setAudioDid(sdiOutInfo.getAudioDid());
		setEmbAudios(sdiOutInfo.getEmbedAudios());
	}
	
	/**
	 * 设置DS3输出
	 * @param ds3OutputInfos 给定的DS3输出信息
	 */
	private void setDS3OutputInfos(Vector<DS3OutputInfo> ds3OutputInfos) {
		DS3OutputInfo ds3OutputInfo = ds3OutputInfos.elementAt(0);
		int ds3Source = ds3OutputInfo.getDs3Source();
		int ds3Prorotol = ds3OutputInfo.getDs3Protocol();
		// The source is set before the protocol, so protocol 4 can then override it with the
		// disabled DS3 Input.
		setDs3Source(ds3Source);
		setDs3Protocol(ds3Prorotol);
	}
	/**
	 * 根据输出信息源，设置源下拉框的选择项
	 * @param source      输出信息源
	 * @param jcbSource   源下拉框
	 */
	private void setSourceSelectedItem(int source, JComboBox jcbSource) {
		// Source 1 means Tuner Input or DS3 Input depending on input type. Codes not handled here,
		// or input types not listed, leave the selection unchanged.
		if (source == 0) { 
			jcbSource.setSelectedItem("ASI Input");			
		} else if (source == 1) {
			int inputType = getInputType();
			switch(inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
				case 65541:
					jcbSource.setSelectedItem("Tuner Input");
					break;
				
				case 4:
					jcbSource.setSelectedItem("DS3 Input");
					break;
			}
		} else if (source == 3) {
			jcbSource.setSelectedItem("CI Input");
		} else if (source == 2) {
			jcbSource.setSelectedItem("IP Input");
		} else if (source == 4) {
			jcbSource.setSelectedItem("Remux Input");
		}
	}
	/**
	 * 选择框对应的输出信息源
	 * @param jcbSource        源选择框
	 * @return 输出信息源
	 */	
	private int getSourceSelectedItem(JComboBox jcbSource) {
		// A selected item is required, since equals is called on it. Any label not matched,
		// including Remux Input, maps to 4.
		String selItem = (String)jcbSource.getSelectedItem();
		if(selItem.equals("ASI Input")) {
			return 0;
		} else if(selItem.equals("Tuner Input") || selItem.equals("DS3 Input")){
			return 1;
		} else if(selItem.equals("CI Input")) {
			return 3;
		} else if(selItem.equals("IP Input")) {
			return 2;
		} else {
			return 4;
		}
	}
	
	/**
	 * Protocol 4 locks the source to DS3 Input. Protocols 0 to 3 restore the remembered source
	 * through setDs3Source, which also re-enables the combo. If nothing has been remembered (-1),
	 * the combo stays disabled.
	 */
	private void handleDS3SourceBy(int ds3Protocol) {
		if(ds3Protocol == 4) {
			jcbDs3Source.setSelectedItem("DS3 Input");
			jcbDs3Source.setEnabled(false);
		} else if(ds3Protocol == 0
				|| ds3Protocol == 1
				|| ds3Protocol == 2
				|| ds3Protocol == 3) {
			setDs3Source(curDS3Source);
		}
	}

	/**
	 * Lets other code change the source that is restored on the next protocol change away from 4.
	 */
	public void setCurDS3Source(int curDS3Source) {
		this.curDS3Source = curDS3Source;
	}

	
	/**
	 * 获取输入类型
	 * @return 返回输入类型
	 */
	private int getInputType() {
		// Requires a bean; with the no-argument constructor this dereferences null.
		return outputInfoBean.getInputType();
	}
	
	/**
	 * 获取外部板卡类型
	 * @return  返回外部板卡类型
	 */
	private int getExternalBoardType() {
		return outputInfoBean.getExternalBoardType();
	}
	
	/**
	 * 获取功能选择
	 * @return 返回功能选择
	 */
	private int getFunctionSelection() {
		return outputInfoBean.getFunctionSelection();
	}
}
