/*
 * Names the source of a multiplexed output program in jtfSource. setOwner copies the owner's
 * device type and input channel setting, both -1 until then, and setInputSource reads them only
 * when naming index 7.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;

import javax.swing.JFrame;

public class MX3000MuxOutProgramInfoPane extends MuxOutProgramInfoPane {

	private static final long serialVersionUID = 1L;
	
	// 属性值
	private int inputChannelSetting = -1;
	private int deviceType = -1;
	
	/**
	 * @category 构造方法
	 * @param frame 父窗口
	 */
	public MX3000MuxOutProgramInfoPane(JFrame frame) {
		super(frame);
	}
	
	/**
	 * The owner's device type and input channel setting decide how input 8 is named.
	 */
	@Override
	public void setOwner(MuxInfoPane owner) {
		super.setOwner(owner);
		// The owner must be an MX3000MuxInfoPane or this cast throws. The values are copied once,
		// so later changes need setInputChannelSetting.
		deviceType = ((MX3000MuxInfoPane) owner).getDeviceType();
		inputChannelSetting = ((MX3000MuxInfoPane) owner).getInputChannelSetting();
	}
	
	/**
	 * Indexes 0 to 6 map to ASI-1 to ASI-7. -1, values above 7, and index 7 on other device types
	 * leave the text unchanged. Example: index 7 on device 2301 with setting 1 gives IP Input.
	 */
	protected void setInputSource(int ts) {
		if(ts == -1){
			return;
		}
		
		switch (ts) {
			case 0:
				jtfSource.setText("ASI-1 Input");
				break;
			case 1:
				jtfSource.setText("ASI-2 Input");
				break;
			case 2:
				jtfSource.setText("ASI-3 Input");
				break;
			case 3:
				jtfSource.setText("ASI-4 Input");
				break;
			case 4:
				jtfSource.setText("ASI-5 Input");
				break;
			case 5:
				jtfSource.setText("ASI-6 Input");
				break;
			case 6:
				jtfSource.setText("ASI-7 Input");
				break;
			case 7:
				switch(deviceType){
					case 2301:
						if(inputChannelSetting == 1){
							// IP
							jtfSource.setText("IP Input");
						}else{
							// ASI-8
							jtfSource.setText("ASI-8 Input");
						}
						return;
					case 2222:
						jtfSource.setText("ASI-8 Input");
						return;
						default:
							return;
				}
		}
	}
	
	/**
	 * @category 获取输入通道
	 * @return
	 */
	public int getInputChannelSetting() {
		return inputChannelSetting;
	}

	/**
	 * @param inputChannelSetting the inputChannelSetting to set
	 */
	public void setInputChannelSetting(int inputChannelSetting) {
		this.inputChannelSetting = inputChannelSetting;
	}

}
