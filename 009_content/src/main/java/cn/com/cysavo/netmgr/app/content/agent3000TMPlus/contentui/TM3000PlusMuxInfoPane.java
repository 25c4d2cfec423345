/*
 * Builds the remux/PID-remapping settings panel for one TM3000Plus bean, taking its layout from
 * the bean's device type and its channel labels from the bean's input type. For device 1211, a
 * Remux/PID Remapping radio pair switches CardLayout cards, and Apply sends the chosen mode
 * through MuxInfo4PlusHandle and then redisplays the matching sub-panel's dynamic list. The pane
 * listens to the bean, so a "mux_mode" change selects the matching radio and card again. The
 * muxFlag/mappingFlag pair decides whether a mode change keeps or clears the output programs and
 * filter lists already chosen.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.MuxInfo4PlusHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class TM3000PlusMuxInfoPane extends MuxInfoPane { 

	private static final long serialVersionUID = 1L;

	/**
	 * Created only in buildTopModelPane1, so both radios and btnApply stay null for every device
	 * type other than 1211.
	 */
	public JRadioButton jModelMux;

	public JRadioButton jModelMapping;

	private JButton btnApply;

	private TM3000PlusMuxInfoBean muxInfoBean;

	// 输入源设备类型
	private String[][] channel_sourcetype = { { "1", "ASI" }, { "3", "DS3" },
			{ "0", "Tuner" }, { "1", "ASI-1" }, { "0", "ASI-2" } };

	private MuxPanel muxPane = null;

	private MappingPanel mappingPane = null;

	// 工作模式的监听对象，用于设置工作模式
	private MuxInfo4PlusHandle muxProgramListener = null;

	/**
	 * For 1211 this holds the "Mux" and "Mapping Pid" cards; for 1151–1155 it is a plain JPanel
	 * holding only the mux panel; for 1201 it stays null.
	 */
	private JPanel pane;

	// 工作模式
	public int mux_mode = -1;

	// 切换工作模式时是否保留已选的muxOutInfo
	boolean muxFlag = false;

	/**
	 * Set only by the constructor when the bean starts in mode 0, and reset after any Apply that
	 * changes the mode; while it is true, switching into mapping mode keeps the existing
	 * selections instead of clearing them.
	 */
	boolean mappingFlag = false;

	public TM3000PlusMuxInfoPane() {

	}

	/**
	 * The bean must be stored before buildUI reads its types, and buildUI must create the buttons
	 * before initListener attaches to them; the setSelected calls that follow then fire
	 * itemStateChanged, which shows the matching card.
	 */
	public TM3000PlusMuxInfoPane(TM3000PlusMuxInfoBean muxInfoBean) {
		this();
		this.muxInfoBean = muxInfoBean;
		this.mux_mode = muxInfoBean.getWorkMode();
		muxInfoBean.setUI(this);
		this.buildUI();
		// 事件监听绑定
		this.initListener();
		int deviceType = muxInfoBean.getDeviceType();
		if (deviceType == 1211) {
			if (mux_mode == 1) {
				jModelMux.setSelected(true);
				muxFlag = true;
			} else if (mux_mode == 0) {
				jModelMapping.setSelected(true);
				mappingFlag = true;
			}

		}

	}

	private void initListener() {
		// Registered for every device type, but setMux_mode only changes the view for 1211.
		muxInfoBean.addPropertyChangeListener(this);
		int deviceType = this.getDeviceType();
		if (deviceType == 1211) {
			jModelMux.addItemListener(this);
			jModelMapping.addItemListener(this);
			btnApply.addActionListener(this);
			// 初始化监听
			this.muxProgramListener = new MuxInfo4PlusHandle(this);
		}
	}

	// 按设备类型构造界面
	protected void buildUI() {
		String[][] channel_source = this.changeChannel();
		int deviceType = this.getDeviceType();
		if (deviceType == 1201) {

			this.setLayout(new BorderLayout());
			mappingPane = new MappingPanel(muxInfoBean, channel_source);
			this.add(mappingPane, BorderLayout.CENTER);

		} else if (deviceType == 1211) {

			this.setLayout(new BorderLayout());
			JPanel pane = this.buildTopModelPane1();
			this.add(pane, BorderLayout.NORTH);
			this.pane = new JPanel();
			this.pane.setLayout(new CardLayout());
			// 添加Mux视图
			muxPane = new MuxPanel(muxInfoBean, channel_source);
			this.pane.add(muxPane, "Mux");
			// 添加Mapping视图
			mappingPane = new MappingPanel(muxInfoBean, channel_source);
			this.pane.add(mappingPane, "Mapping Pid");
			this.add(this.pane, BorderLayout.CENTER);

		} else if (deviceType == 1151
				|| deviceType == 1152
				|| deviceType == 1155
				|| deviceType == 1154
				|| deviceType == 1153) {

			this.setLayout(new BorderLayout());
			muxPane = new MuxPanel(muxInfoBean, channel_source);
			pane = new JPanel();
			// pane keeps JPanel's default layout here rather than CardLayout, so "Mux" is only a
			// constraint and showUI cannot be used.
			pane.add(muxPane, "Mux");
			// 添加到主界面
			this.add(pane, BorderLayout.CENTER);
		}
	}

	// 工作模式选择面板
	private JPanel buildTopModelPane1() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// 模式工作标签
		JLabel jlModel = new JLabel(languageSet.getLanProperty("Working Mode"),
				JLabel.LEFT);
		jlModel.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlModel, c);

		// 模式选择按钮组
		ButtonGroup btnGroup = new ButtonGroup();
		// Mux模式按钮
		jModelMux = new JRadioButton("Remux");
		btnGroup.add(jModelMux);
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jModelMux, c);
		// Mapping模式按钮
		jModelMapping = new JRadioButton("PID Remapping");
		btnGroup.add(jModelMapping);
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jModelMapping, c);

		// 应用按钮
		btnApply = new JButton(languageSet.getLanProperty("Apply"));
		btnApply.setSize(80, 20);
		btnApply.setActionCommand("btnApply");
		c.gridx = 3;
		c.gridy = 0;
		pane.add(btnApply, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));

		return pane;
	}

	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(
				new TM3000PlusMuxInfoPane(new TM3000PlusMuxInfoBean()));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	// 事件监听
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		// 应用按钮
		if (o == btnApply) {
			// A real switch into Remux resends the mode, redisplays the list (clearing it first
			// unless muxFlag is set) and resets both flags so later switches always clear. A
			// multiplexer value of 0x1111 passes true as the first showDisablePane argument, and
			// any other value passes false. Re-applying the current mode only resends it.
			if (jModelMux.isSelected() && muxInfoBean.getWorkMode() != 1) {
				// 设置工作模式
				muxProgramListener.applyWorkModel(1);
				this.setMuxMode(1, this.muxFlag);
				this.muxFlag = false;
				this.mappingFlag = false;
				if (this.muxPane.getMultiplexer() == 0x1111) {
					this.muxPane.showDisablePane(true, true);
				} else {
					// 显示禁用PID列表
					this.muxPane.showDisablePane(false, true);
				}
			} else if (jModelMux.isSelected()) {
				muxProgramListener.applyWorkModel(1);
			}
			// The ButtonGroup allows at most one selected radio, so at most one of the two
			// mode-change blocks runs per click.
			if (jModelMapping.isSelected() && muxInfoBean.getWorkMode() != 0) {
				// 设置工作模式
				muxProgramListener.applyWorkModel(0);
				// 将输入源传入filterTablePane
				mappingPane.getPlusPidFilterTablePane().setInputsource(
						muxInfoBean.getInputSource());

				// 显示对应的DynamicValue面板
				this.setMuxMode(0, this.mappingFlag);
				this.mappingFlag = false;
				this.muxFlag = false;
				mappingPane.showDisablePane(true);

			} else if (jModelMapping.isSelected()) {
				muxProgramListener.applyWorkModel(0);
			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o instanceof TM3000PlusMuxInfoBean) {
			if (propertyName.equals("mux_mode")) {
				this.setMux_mode((Integer) newValue);
			}
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// getStateChange is not checked, so both the deselected and the selected radio reach here.
		// Each branch shows its card, then calls showDisablePane with true arguments only when the
		// bean's work mode matches that card (1 for Mux, 0 for Mapping).
		Object o = e.getSource();
		if (o == jModelMux) {
			this.showUI("Mux");
			if (muxInfoBean.getWorkMode() == 1) {
				if (this.muxPane.getMultiplexer() == 0x1111) {
					this.muxPane.showDisablePane(true, true);
				} else {
					// 显示禁用PID列表
					this.muxPane.showDisablePane(false, true);
				}
			} else {
				this.muxPane.showDisablePane(false,false);
			}

		} else if (o == jModelMapping) {
			this.showUI("Mapping Pid");
			if (muxInfoBean.getWorkMode() == 0) {
				mappingPane.showDisablePane(true);
				int inputsource = muxInfoBean.getInputSource();
				muxPane.changesource(inputsource);
			} else {
			     mappingPane.showDisablePane(false);
			}
		}
	}

	public int getMux_mode() {
		return mux_mode;
	}

	/**
	 * Stores the mode for any device type but touches the cards and radios only for 1211. Any
	 * value other than 1 selects the mapping view, and the setSelected call fires itemStateChanged
	 * too.
	 */
	private void setMux_mode(int mux_mode) {
		this.mux_mode = mux_mode;
		if (this.getDeviceType() != 1211) {
			return;
		}
		if (mux_mode == 1) {
			this.showUI("Mux");
			jModelMux.setSelected(true);
		} else {
			this.showUI("Mapping Pid");
			jModelMapping.setSelected(true);
		}
	}

	/**
	 * 显示muxOutInfo动态列表
	 * @param mode
	 * @param flag 为false时先清空已选的muxOutInfo
	 */
	private void setMuxMode(int mode, boolean flag) {
		// A mode other than 0 or 1 only clears, when flag is false.
		if(!flag) {
			this.clearSelectedMuxOutInfos();
		}
		
		if (mode == 1) {
			this.muxPane.displayMuxDynamicValue();
		} else if (mode == 0) {
			this.mappingPane.displayMappingDynamicValue();			
		}
	}

	/**
	 * 清空当前工作模式对应通道的muxOutInfo中的outProgramInfo列表
	 * 及其filterPids及filterPns列表
	 */
	private void clearSelectedMuxOutInfos() {
		// The channel comes from the mux_mode field, not from the mode passed to setMuxMode: 1
		// empties channel 1's program list, and 0 empties channel 0's. The filter PID and PN lists
		// are then emptied on the program info of the last channel that matched.
		Vector<MuxOutInfo> muxOutInfos = this.muxInfoBean.getMuxOutInfos();
		MuxOutChnProgramInfo muxOutChnProgramInfo = null;
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int channel = muxOutInfo.getChannel();
			if(channel == 1 && this.mux_mode == 1) {
				muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				muxOutChnProgramInfo.getOutProgramInfos().removeAllElements();
			}
			if(channel == 0 && this.mux_mode == 0) {
				muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				muxOutChnProgramInfo.getOutProgramInfos().removeAllElements();
			}
		}
		
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
		for (int i = filterPids.size()-1; i >=0; i--) {
			filterPids.remove(i);
		}
		for (int j = filterPns.size()-1; j >=0; j--) {
			filterPns.remove(j);
		}
	}

	// 界面切换
	private void showUI(String s) {
		// The cast holds only for device 1211, the only type whose pane buildUI gives a
		// CardLayout.
		CardLayout cl = (CardLayout) pane.getLayout();
		cl.show(pane, s);
	}

	/**
	 * 改变channel与input对应关系
	 * 
	 */
	private String[][] changeChannel() {
		// Rows are copied by reference from channel_sourcetype, replacing the inner arrays
		// allocated here. Input type 1 copies rows 3 and 4, giving {{"1","ASI-1"},{"0","ASI-2"}};
		// type 12 gives {{"3","DS3"}}; an unlisted type returns null.
		int inputType = this.muxInfoBean.getInputType();
		String[][] channel_type = null;
		switch (inputType) {
		case 0:
		case 2:
			channel_type = new String[2][2];
			System.arraycopy(channel_sourcetype, 0, channel_type, 0,
					channel_type.length);
			break;
		case 1:
			channel_type = new String[2][2];
			System.arraycopy(channel_sourcetype, 3, channel_type, 0, 1);
			System.arraycopy(channel_sourcetype, 4, channel_type, 1, 1);
			break;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			channel_type = new String[2][2];
			System.arraycopy(channel_sourcetype, 0, channel_type, 0, 1);
			System.arraycopy(channel_sourcetype, 2, channel_type, 1, 1);
			break;
		case 11:
			channel_type = new String[1][1];
			System.arraycopy(channel_sourcetype, 0, channel_type, 0,
					channel_type.length);
			break;
		case 12:
			channel_type = new String[1][1];
			System.arraycopy(channel_sourcetype, 1, channel_type, 0,
					channel_type.length);
			break;
		case 13:
		case 14:
		case 15:
			channel_type = new String[1][1];
			System.arraycopy(channel_sourcetype, 2, channel_type, 0,
					channel_type.length);
			break;
		default:
			break;
		}
		return channel_type;
	}

	// 不做背景渲染初始化,复写父类方法
	@Override
	protected void initRendererBean() {

	}

	/**
	 * @return the muxPane
	 */
	public MuxPanel getMuxPane() {
		return muxPane;
	}

	/**
	 * @return the mappingPane
	 */
	public MappingPanel getMappingPane() {
		return mappingPane;
	}

	/**
	 * @return the muxInfoBean
	 */
	public TM3000PlusMuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}
	
	// 获取设备类型
	private int getDeviceType(){
		return muxInfoBean.getDeviceType();
	}
	

}
