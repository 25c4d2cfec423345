/*
 * Swing panel that shows a device's multiplexer work mode and lets the user switch it: mode 1
 * shows a mux panel and mode 0 a PID remapping panel. The bean constructor stores the bean, reads
 * its work mode, registers itself as the bean's UI, builds the layout, then attaches listeners.
 * Device type 1201 gets only the mapping panel. Device type 1211 gets a bar with mode radio
 * buttons and Apply above a CardLayout holding both panels. Bean "mux_mode" changes, radio
 * selections and Apply all switch cards through showUI and share mux_mode, muxFlag and
 * mappingFlag.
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
import javax.swing.SwingConstants;

public class TM3000PlusMuxInfoPane extends MuxInfoPane {

	
	public JRadioButton jModelMux;
	public JRadioButton jModelMapping;
	private JButton btnApply;

	private TM3000PlusMuxInfoBean muxInfoBean;
	/**
	 * Code/label rows that changeChannel picks from by input type; the result holds references to
	 * these same row arrays.
	 */
	private String[][] channel_sourcetype = { { "1", "ASI" }, { "3", "DS3" },
			{ "0", "Tuner" }, { "1", "ASI1" }, { "0", "ASI2"} };

	private MuxPanel muxPane=null;
	private MappingPanel mappingPane=null;
	private MuxInfo4PlusHandle muxProgramListener=null;

	private JPanel pane;
	/**
	 * Stays -1 until a bean is supplied; afterwards 1 means mux and 0 means PID remapping.
	 */
	public int mux_mode =-1;
	/**
	 * Set true in the constructor when the initial mode matches; while true, Apply only shows that
	 * panel disabled instead of applying and clearing.
	 */
	boolean muxFlag = false;
	boolean mappingFlag = false;
	
	public TM3000PlusMuxInfoPane(TM3000PlusMuxInfoBean muxInfoBean){
		this();
		this.muxInfoBean=muxInfoBean;
		this.mux_mode = muxInfoBean.getWorkMode();
		muxInfoBean.setUI(this);
		buildUI();
		initListener();
		// Only type 1211 builds the radio buttons, so preselection is skipped for other types
		// where they are null.
		int deviceType = muxInfoBean.getDeviceType();// 设备类型
		if(deviceType == 1211){
			if (mux_mode == 1){
				jModelMux.setSelected(true);
				muxFlag = true;
			}
			else if (mux_mode == 0){
				jModelMapping.setSelected(true);
				mappingFlag = true;
			}
  		}
	}

	/**
	 * Leaves the bean unset; the other constructor runs this first and then fills it in.
	 */
	public TM3000PlusMuxInfoPane() {
		super();
	}

	private void initListener() {
		muxInfoBean.addPropertyChangeListener(this);
		int deviceType = getDeviceType();
		// Same guard as the constructor: buttons, Apply and the handle exist only for type 1211.
		if(deviceType == 1211){
			jModelMux.addItemListener(this);
			jModelMapping.addItemListener(this);
			btnApply.addActionListener(this);
			muxProgramListener = new MuxInfo4PlusHandle(this);
		}
	}

	protected void buildUI() {
		// Returns null for input types outside 0 to 6, and that null is handed to both panels.
		String[][] channel_source = changeChannel();
		int deviceType = getDeviceType();
		if(deviceType == 1201){
			setLayout(new BorderLayout());
			mappingPane=new MappingPanel(muxInfoBean,channel_source);
			add(mappingPane, BorderLayout.CENTER);
		}else if (deviceType == 1211){
			setLayout(new BorderLayout());
			JPanel topPane=null;
			topPane = buildTopModelPane1();//加入工作模式选择和应用按钮
			add(topPane, BorderLayout.NORTH);
			pane=new JPanel();
			// Card names "Mux" and "Mapping Pid" must match the strings later passed to showUI.
			pane.setLayout(new CardLayout());
			muxPane = new MuxPanel(muxInfoBean,channel_source);
			pane.add(muxPane, "Mux");
			mappingPane = new MappingPanel(muxInfoBean,channel_source);
			pane.add(mappingPane, "Mapping Pid");
			add(pane, BorderLayout.CENTER);
		}
	}
	
	private JPanel buildTopModelPane1() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlModel = new JLabel(languageSet.getLanProperty("Work Mode"),
				SwingConstants.LEFT);
		jlModel.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlModel, c);

		// The group keeps the two modes mutually exclusive.
		ButtonGroup btnGroup = new ButtonGroup();
		jModelMux = new JRadioButton("MUX");
		btnGroup.add(jModelMux);
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jModelMux, c);

		jModelMapping = new JRadioButton("PID Remapping");
		btnGroup.add(jModelMapping);
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jModelMapping, c);

		btnApply = new JButton(languageSet.getLanProperty("Apply"));
		btnApply.setSize(80, 20);
		btnApply.setActionCommand("btnApply");
		c.gridx = 3;
		c.gridy = 0;
		pane.add(btnApply, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}


	/**
	 * Standalone launch with a fresh bean; the PropertySet is created before the pane, and its
	 * reference is not used afterwards.
	 */
	public static void main(String[] args) {
		@SuppressWarnings("unused")
		PropertySet propertySet = new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TM3000PlusMuxInfoPane(new TM3000PlusMuxInfoBean()));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	protected void initRendererBean() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		// If the chosen mode differs from the bean's, it is applied, outputs are cleared and the
		// table refreshed unless the flag is set. If it already matches, the mode is only re-sent
		// without clearing.
		if (o == btnApply) {
		 	if(jModelMux.isSelected() && muxInfoBean.getWorkMode()!=1){
		 		if(!muxFlag){
		 			muxProgramListener.applyWorkModel(1);
		 			// muxFlag is always false on this branch, so setMuxMode clears the selected
		 			// outputs.
		 			setMuxMode(1,muxFlag);
		 			muxFlag = false;
		 			mappingFlag = false;
		 		}else{
		 			muxPane.showDisablePane(true,true);
		 		}	
		 	}else if(jModelMux.isSelected()){
			    muxProgramListener.applyWorkModel(1);
			}
			if (jModelMapping.isSelected() && muxInfoBean.getWorkMode()!=0) {
				if(!mappingFlag){
					muxProgramListener.applyWorkModel(0);
					// The filter table gets the bean's input source before the mapping table is
					// refreshed.
					mappingPane.getPlusPidFilterTablePane().setInputsource(muxInfoBean.getInputSource());
					setMuxMode(0,mappingFlag);
					mappingFlag = false;
					muxFlag = false;
				}else{
					mappingPane.showDisablePane(true);
				}	
			}else if(jModelMapping.isSelected()){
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
			// The new value is cast to Integer and unboxed, so a null value would throw here.
			if (propertyName.equals("mux_mode")) {
				setMux_mode((Integer) newValue);
			
			}
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o == jModelMux) {
			showUI("Mux");
			if(muxInfoBean.getWorkMode()==1){
				// The second argument says whether the bean is already in mux mode; the first is
				// true only when getMultiplexer returns 4369.
				if(muxPane.getMultiplexer()== 4369)
					muxPane.showDisablePane(true,true);
				else
					muxPane.showDisablePane(false,true);
				}else{
					muxPane.showDisablePane(false,false);
				}
		} else if (o == jModelMapping) {
			// Reapplies the mapping pane's own current input source before its card is shown.
			mappingPane.setInputSource(mappingPane.getInputSource());
			showUI("Mapping Pid");
			if(muxInfoBean.getWorkMode()==0)
			{
			  mappingPane.showDisablePane(true);
			  // In mapping mode, the bean's input source is also pushed into the mux pane.
			  int inputsource=muxInfoBean.getInputSource();
			  muxPane.changesource(inputsource);
			}
			else
			 mappingPane.showDisablePane(false);
		}

	}

	public int getMux_mode() {
		return mux_mode;
	}

	private void setMux_mode(int mux_mode) {
			this.mux_mode = mux_mode;
			// Any value other than 1 is treated as mapping mode. Selecting the radio button also
			// fires itemStateChanged, which repeats the card switch.
			if (mux_mode == 1) {
				showUI("Mux");
				if(muxPane.getMultiplexer()== 4369)
					muxPane.showDisablePane(true,true);
				else
					muxPane.showDisablePane(false,true);
				jModelMux.setSelected(true);
			} else {
				showUI("Mapping Pid");
				mappingPane.showDisablePane(true);
				jModelMapping.setSelected(true);
			}
	}
	
	private void setMuxMode(int mode,boolean flag) {
	   // Both callers pass a false flag, so the clear always runs before the refresh. It chooses
	   // the channel from the field mux_mode, not from the mode argument.
	   if(flag == false)   
	     clearSelectedMuxOutInfos();
       if (mode == 1) {
         muxPane.displayMuxDynamicValue();//刷新muxPane表格
       } else if (mode == 0) {
         mappingPane.displayMappingDynamicValue();//刷新mappingPane表格
       }
     }
	
	/**
	 * Empties the output program list of channel 1 in mode 1, or of channel 0 in mode 0, then the
	 * filter PN and PID lists. The filter lists cleared are those of the last matching channel. If
	 * nothing matched, the filter lists are left untouched.
	 */
	private void clearSelectedMuxOutInfos(){
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutChnProgramInfo muxOutChnProgramInfo = null;
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int channel = muxOutInfo.getChannel();
			if (channel == 1 && mux_mode == 1) {
				muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo(); 
				muxOutChnProgramInfo.getOutProgramInfos().removeAllElements();  
			}else if (channel == 0 && mux_mode == 0) {
				muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo(); 
				muxOutChnProgramInfo.getOutProgramInfos().removeAllElements();
			} 
		}		
		if (muxOutChnProgramInfo == null)
			return;
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
		// Indexed removal from the end empties each vector without shifting the remaining
		// elements.
		for(int i= filterPids.size()-1;i >= 0;i--){
			filterPids.remove(i);
		}
		for(int j= filterPns.size()-1;j >= 0;j--){
		  filterPns.remove(j);
		}
	}

	private void showUI(String s) {
		// Needs the CardLayout pane that buildUI creates only for type 1211.
		CardLayout cl = (CardLayout) pane.getLayout();
		cl.show(pane, s);

	}

	/**
	 * Example: input type 3 takes rows 0 and 2, giving {"1","ASI"} and {"0","Tuner"}. Type 1 gives
	 * ASI1 and ASI2. Types 0 and 2 give ASI and DS3. Other types return null.
	 */
	private String[][] changeChannel() {
		int inputType = muxInfoBean.getInputType();
		String[][] channel_type = null;
		if (inputType == 2 || inputType == 0) {
			channel_type = new String[2][2];
			// Copying row references replaces the empty inner arrays that were just allocated.
			System.arraycopy(channel_sourcetype, 0, channel_type, 0, channel_type.length);

		} else if (inputType == 3 || inputType == 5 || inputType == 6||inputType == 4) {
			channel_type = new String[2][2];
			System.arraycopy(channel_sourcetype, 0, channel_type, 0, 1);
			System.arraycopy(channel_sourcetype, 2, channel_type, 1, 1);
		} else if (inputType == 1) {
			channel_type = new String[2][2];
			System.arraycopy(channel_sourcetype, 3, channel_type, 0, 1);
			System.arraycopy(channel_sourcetype, 4, channel_type, 1, 1);
		}
		return channel_type;
	}

	public MuxPanel getMuxPane() {
		return muxPane;
	}

	public MappingPanel getMappingPane() {
		return mappingPane;
	}

	 public TM3000PlusMuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}
	/**
	 * Reads the bean on every call, so the bean must already be set.
	 */
	private int getDeviceType() {
		  return muxInfoBean.getDeviceType();
			
	  }
}
