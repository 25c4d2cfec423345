/*
 * Handles the IP output port pane's apply and filter-switch events. applyAction reads the filter
 * switch, destination IP, UDP port and MAC from the pane. When program filtering is selected, it
 * first checks that every out program's new program number is among the in programs. Only then are
 * the values sent for the IPTV channel, and the returned code becomes a UI update or a warning.
 * The check leaves the examined program's names in two fields for the warning text.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.IpOutPortInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces.IpOutPortInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * UDP/RTP输出端口信息处理类
 */
public class IpOutPortInfoHandle implements IpOutPortInfoHandleIF {
	private Logger logger = Logger.getLogger(getClass());
	
	private IpOutPortInfoPane pane = null;
	private PropertySet languageSet = null;
	
	/**
	 * Written by getApplyFlag for each out program it examines. After a failed check they name the
	 * unmatched program; before any check they are null.
	 */
	private String outServiceName;
	private String outChannelName;
	
	public IpOutPortInfoHandle(IpOutPortInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * 应用按钮事件响应方法
	 */
	public void applyAction() {
		logger.info("apply 5000EC ipOut iptvChannelInfo");
		
		// 获取UDP/RTP多/单播数据处理IF，设置配置值
		IpOutUni_MultiDisposeIF okMulticastInfoIF = pane.getOkMulticastInfoIF();
		// 过滤开关
		int filterSwitch = pane.getFilterSwitch();
		// 多/单播目的IP
		String multicastIp = pane.getMulticastIp();
		// 多/单播目的UDP端口
		String multicastUdp = pane.getMulticastUp();
		
		// target mac set for IPOut 
		// 设置目的MAC
		String targetMac = pane.getTargetMac();
		
		boolean applyFlag = false;
		// 过滤开关为节目过滤
		if(filterSwitch == 2){
			// 检查出节目是否都在入节目中
			applyFlag = getApplyFlag();
		} else {
			// Any switch value other than 2 sends the settings without comparing out programs to
			// in programs.
			applyFlag = true;
		}
		logger.info("apply flag = " + applyFlag);
		// 如果应用标识为真意味着可以将这些节目的设置传送给设备
		if(applyFlag){
			// 获取IPTV配置信息
			IptvChannelInfo iptvChnInfo = pane.getIptvChnInfo();
			// 获取配置节目对应的频道号
			int channel = iptvChnInfo.getChannel();
			// 设置多/单播节目并返回到结果
			int result = okMulticastInfoIF.applyIptvChnInfo(
					channel, filterSwitch, multicastIp,
					multicastUdp, targetMac);
			// 设置结果值
			setResult(result, filterSwitch);
		} else {
			// A failed check leaves these fields naming the out program that had no in match.
			if(outServiceName != null && outChannelName != null){
				JOptionPane.showMessageDialog(pane,
						languageSet.getLanProperty("In") + 
						" " + outChannelName + " " + 
						languageSet.getLanProperty("In Channel Not Find") +
						" " + outServiceName + " " +
						languageSet.getLanProperty("Program"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}
		}
	}
	
	/**
	 * 过滤下拉框选择事件响应方法
	 */
	public void switchItemChange() {
		// 获取过滤开关
		int filterSwitch = pane.getFilterSwitch();
		// Values 0 and 1 share one button state and 2 selects the other; any other value leaves
		// the buttons unchanged.
		switch (filterSwitch) {
		case 0:
		case 1:
			pane.changeButtonState(0);
			break;

		case 2:
			pane.changeButtonState(1);
			break;
		}
	}
	
	/**
	 * 设置结果值
	 * @param result
	 * @param filterSwitch
	 */
	private void setResult(int result, int filterSwitch){
		// Only 0 refreshes the pane; 1, 2 and 11 each raise their own warning, and any other code
		// is dropped silently.
		if(result == 0){
			logger.info("apply chn infos successfully");
			// 更新界面状态
			pane.updateUIBy(filterSwitch);
		} else if(1 == result){
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if(2 == result){
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if(11 == result){
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Multicast UDP Port Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
	
	/**
	 * 获取配置标识，所有IPTV通道中配置的节目是否在入节目中都有
	 * @return
	 */
	private boolean getApplyFlag(){
		// 入节目列表	
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		// 出节目列表
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		
		// Starts true, so an empty out list passes; each out program resets it to false until a
		// matching in program is found.
		boolean applyFlag = true;
		int inOldPn;
		
		for(ProgramListBean outProgramInfo : outProgramInfos){
			applyFlag = false;
			// 出节目的节目号
			int outOldPn = outProgramInfo.getNew_programNumber();
			
			outServiceName = outProgramInfo.getService_name();
			// The channel label is built from fixed arguments, so it is the same for every out
			// program.
			outChannelName = EC5000ChannelMapping.getInstance().getChannelString(
					2, -1, -1);
			for(ProgramListBean inProgramInfo : inProgramInfos){
				// 入节目的节目号
				inOldPn = inProgramInfo.getNew_programNumber();
				// 比较入节目的节目号和出节目中配置多/单播节目号
				if(outOldPn == inOldPn){
					// 设置应用标识
					applyFlag = true;
					break;
				}
			}
			
			// Stops at the first out program with no in match, so the name fields still describe
			// that program.
			if(!applyFlag){
				return applyFlag;
			}
		}
		
		return applyFlag;
	}
}
