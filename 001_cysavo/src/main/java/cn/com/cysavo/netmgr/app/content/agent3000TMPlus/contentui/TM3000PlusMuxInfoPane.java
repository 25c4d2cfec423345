/*
 * Swing panel that shows and switches the multiplexer work mode held by a TM3000PlusMuxInfoBean.
 * The constructor reads the bean's mode, registers the panel as the bean's UI, and builds the
 * layout from the device type. Device 1201 gets a single MappingPanel. Device 1211 gets a row of
 * MUX / PID Remapping radio buttons and an Apply button above a CardLayout that switches between a
 * MuxPanel and a MappingPanel. Apply sends the chosen mode through MuxInfo4PlusHandle and
 * refreshes the matching panel. A "mux_mode" change reported by the bean moves the card and the
 * radio selection to match.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.MuxInfo4PlusHandle;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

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

	private JButton btnApply;
	public JRadioButton jModelMux, jModelMapping;
    //source type
	private String[][] channel_sourcetype = {{"1", "ASI"}, {"3", "DS3"}, {"0", "Tuner"}, {"1", "ASI1"}, {"0", "ASI2"}};
	private TM3000PlusMuxInfoBean muxInfoBean = null;
	// mux mode 1: mux   0: mapping
	public int mux_mode = -1;
	/**
	 * Set by the constructor for the mode the device starts in and cleared after a successful
	 * Apply; while set, Apply only refreshes the matching panel instead of sending the mode.
	 */
	boolean muxFlag = false;
	boolean mappingFlag = false;

	private MuxPanel muxPane = null;
	private MappingPanel mappingPane = null;
	private MuxInfo4PlusHandle muxProgramListener = null;
	private JPanel pane;
	
	/**
	 * The bean must be stored before buildUI and initListener, since both read the device type
	 * from it, and buildUI must run first because it creates the buttons initListener attaches to;
	 * selecting a radio button afterwards fires itemStateChanged, which shows the matching card.
	 */
	public TM3000PlusMuxInfoPane(
			TM3000PlusMuxInfoBean muxInfoBean) {
		this();
		this.muxInfoBean = muxInfoBean;
		mux_mode = muxInfoBean.getWorkMode();
		muxInfoBean.setUI(this);
		buildUI();
		initListener();
		int deviceType = muxInfoBean.getDeviceType();
		if(deviceType == 1211){
			if(mux_mode == 1){
				jModelMux.setSelected(true);
				muxFlag = true;
			}else if(mux_mode == 0){
				jModelMapping.setSelected(true);
				mappingFlag =true;
			}
		}
	}

	public TM3000PlusMuxInfoPane() {
		
	}
	
	
	private void initListener(){
		muxInfoBean.addPropertyChangeListener(this);
		// The radio buttons, Apply button and handler exist only for device type 1211, so only
		// then are they wired; other types listen to the bean alone.
		int deviceType = getDeviceType();
		if(deviceType == 1211){
			jModelMux.addItemListener(this);
			jModelMapping.addItemListener(this);
			btnApply.addActionListener(this);
			muxProgramListener = new MuxInfo4PlusHandle(this);
		}
	}
	
	@SuppressWarnings("rawtypes")
	protected void buildUI() {
		// changeChannel returns null for input types it does not list, and that null is passed on
		// to the panels as is.
		String[][] channel_source = changeChannel();
        int deviceType = getDeviceType();
		if(deviceType == 1201){
			setLayout(new BorderLayout()); 
			MappingPanel mappl = new MappingPanel(muxInfoBean,channel_source);
			add(mappl,BorderLayout.CENTER);
			
		}else if(deviceType== 1211){
			setLayout(new BorderLayout());
			JPanel topPane = buildTopModelPane1();
			add(topPane,BorderLayout.NORTH);
			
			// The card names given here must match the strings passed to showUI.
			pane = new JPanel();
			pane.setLayout(new CardLayout());
			muxPane = new MuxPanel(muxInfoBean,channel_source);
			pane.add(muxPane,"Mux");
			mappingPane = new MappingPanel(muxInfoBean,channel_source);
			pane.add(mappingPane,"Mapping Pid");
			add(pane,BorderLayout.CENTER);
			
		} 

	}
	private JPanel buildTopModelPane1() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlModel = new JLabel(languageSet
				.getLanProperty("Work Mode"), SwingConstants.LEFT);
		jlModel.setPreferredSize(new Dimension(100,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlModel, c);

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

		pane.setBorder(BorderFactory
				.createTitledBorder(""));
		return pane;
	}
	
	// test
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		TM3000PlusMuxInfoPane panel1 = new TM3000PlusMuxInfoPane(
				new TM3000PlusMuxInfoBean());
		frame.getContentPane().add(panel1);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}


	@Override
	protected void initRendererBean() {
	
	}

	
	
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();

		// Apply acts only when the selected mode differs from the bean's current work mode, so
		// pressing it on the already active mode does nothing.
		if (o == btnApply) {
			if ((jModelMux.isSelected()) && (muxInfoBean.getWorkMode() != 1)) {
				if(!muxFlag){
					muxProgramListener.applyWorkModelMux();
					setMuxMode(1,muxFlag);					
                    // The first argument to showDisablePane depends only on whether the
                    // multiplexer value equals 0x1111; the second is always true here.
                    if (muxPane.getMultiplexer() == 0x1111) {
					   muxPane.showDisablePane(true,true);
					}
                    else {
					   muxPane.showDisablePane(false,true);
					}
					muxFlag = false;
					mappingFlag = false;
				}
				else{
					muxPane.showDisablePane(true,true);
				} 

			}
			else if ((jModelMapping.isSelected()) && (muxInfoBean.getWorkMode() != 0)) {
				if(!mappingFlag){
					muxProgramListener.applyWorkModelMapping();
					// The bean's input source is handed to the filter table before the mode switch
					// so the mapping values are shown against that source.
					mappingPane.getPlusPidFilterTablePane().setInputsource(muxInfoBean.getInputSource());
					setMuxMode(0,mappingFlag);
					mappingPane.showDisablePane(true);
					mappingFlag = false;
					muxFlag = false;
				}
				else{
					mappingPane.showDisablePane(true);
				} 

			}
		}
		
		
	}

	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o instanceof TM3000PlusMuxInfoBean) {
			// Only "mux_mode" events from the bean are handled; the new value is unboxed from
			// Integer.
			if (propertyName.equals("mux_mode")) {
				setMux_mode((Integer) newValue);
			}	
		}
		
	}

	
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		// The event's state is not checked, so a button losing its selection also runs its branch.
		if (o == jModelMux) {
			showUI("Mux");
			if (muxInfoBean.getWorkMode() == 1) {
				muxPane.showDisablePane(true,true);
			} else {
				muxPane.showDisablePane(false,false);
			}
		} else if (o == jModelMapping) {
			mappingPane.setInputSource(mappingPane.getInputSource());
			showUI("Mapping Pid");
			if (muxInfoBean.getWorkMode() == 0) {
				mappingPane.showDisablePane(true);
              	// With mapping already active, the mux panel is also switched to the bean's input
              	// source.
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

	private void setMux_mode(int mux_mode) {
		this.mux_mode = mux_mode;
		// Any value other than 1, including the initial -1, selects the mapping view.
		if (mux_mode == 1) {
			showUI("Mux");
			muxPane.showDisablePane(true,true);
			jModelMux.setSelected(true);
		} else {
			showUI("Mapping Pid");
			mappingPane.showDisablePane(true);
			jModelMapping.setSelected(true);
		}
	}
	
	@SuppressWarnings("unchecked")
	private void setMuxMode(int mode,boolean flag) {
		// With flag false the stored output infos are reset before the new mode's values are
		// displayed.
		if(flag == false)
		{
            clearSelectedMuxOutInfos();
		}
		if (mode == 1) {
			muxPane.displayMuxDynamicValue();
			
		} else if (mode == 0) {
			mappingPane.displayMappingDynamicValue();
		}
		
	}

	private void clearSelectedMuxOutInfos() {
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// Vector.set is not a structural change, so replacing entries during the for-each loop
		// does not stop it; an entry on channel 1 in mux mode resets slot 0, one on channel 0 in
		// mapping mode resets slot 1.
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int channel = muxOutInfo.getChannel();
			if((channel == 1) && (mux_mode == 1)){
				muxOutInfos.set(0, new MuxOutInfo(1));
			}
			else if((channel == 0) && (mux_mode == 0)){
				muxOutInfos.set(1, new MuxOutInfo(0));
			}
		}
		
	}

	private void showUI(String s) {
		CardLayout cl = (CardLayout) pane.getLayout();
		cl.show(pane, s);
	}

	public MappingPanel getMappingPane() {
		return mappingPane;
	}
	
	private String[][] changeChannel(){
		String[][] channel_type = null;
		// Example: input type 1 copies rows 3 and 4, giving {"1","ASI1"} and {"0","ASI2"}; input
		// type 2 copies rows 0 and 1, giving ASI and DS3. The copy is shallow, so the inner rows
		// are shared with channel_sourcetype.
		int inputType = muxInfoBean.getInputType();
		if (inputType == 2) {
			channel_type = new String[2][2];
			System.arraycopy(channel_sourcetype, 0,channel_type, 0, channel_type.length);
		} else if ((inputType == 3) || (inputType == 5) || (inputType == 6) || (inputType==4)) {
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
	
	public MuxPanel getMuxPane(){	
		return muxPane;
	}
    
	public TM3000PlusMuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	
	private int getDeviceType(){		
		return muxInfoBean.getDeviceType();
	}
	

	
}
