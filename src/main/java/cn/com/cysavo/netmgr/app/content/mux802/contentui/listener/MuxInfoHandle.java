/*
 * Handles the mux pane's actions: apply the mux, react to the CA-erase checkbox, refresh the
 * output programs and scan the input channels. applyMuxInfo first runs getMuxFlag, which requires
 * each output program not marked new to match an input program on both input channel and old
 * program number. Only when that check passes does it record the CA-erase choice on the bean and
 * call startMux for the pane's output channel. getMuxFlag also leaves the service and channel name
 * of the last checked existing program in fields, and the failure warning uses them. The device
 * calls go through the producer taken from the pane's Mux802MuxInfoBean.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.mux802.content.ChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.mux802.content.Mux802ProgramListBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.Mux802ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.MuxInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: 跟Mux802MuxInfoPane相关的事件处理类
 * </p>
 * <p>
 * Description: 如果根据点击确定按钮调用底层的复用接口，该接口要提供复用是否可行
 * 的判断;刷新入复用节目的按钮事件处理;
 * </p>
 */
public class MuxInfoHandle implements MuxInfoHandleIF {
	// log4j
	private Logger logger = Logger.getLogger(this.getClass());
	// 跟Mux802MuxInfoPane相关联
	private Mux802MuxInfoPane pane = null;
	/**
	 * Gives localized text looked up by English keys such as "Warning".
	 */
	private PropertySet languageSet = null;
	// 输出的复用流服务名和通道名
	private String outServiceName;
	/**
	 * Both fields are written only by getMuxFlag and keep their last values between calls; they
	 * stay null until an output program that is not new has been checked.
	 */
	private String outChannelName;

	public MuxInfoHandle(Mux802MuxInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * 当按下确定按钮时，调用该方法，根据该方法判断能否进行复用
	 */
	public void applyMuxInfo() {
		Mux802MuxInfoBean muxInfoBean = pane.getMuxInfoBean();

		if (muxInfoBean != null) {
			// This must run before the warning branch below, because it fills outServiceName and
			// outChannelName.
			boolean muxFlag = getMuxFlag();
			logger.info("muxFlag = " + muxFlag);
			// 如果复用可行
			if (muxFlag) {
				// 去CA标杆是否处于选中状态
				boolean delCa=pane.isCaEraseSelected();
				// The CA-erase choice is stored on the bean only when muxing is allowed, just
				// before startMux is called.
				muxInfoBean.setDelCa(delCa); //内容层记录下该更改
				//获取输出通道
				int outChannel=pane.getOutChannel();
				
				
				Mux802ContentBeanProducerIF producerIf = muxInfoBean
						.getProducerIF();

				// A result of -1 counts as failure and shows no message; any other value shows the
				// success dialog.
				int result = producerIf.startMux(outChannel);
				if(result!=-1)
				{
					MyOptionPane.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("Multiplexer Successfully"));
				}
			}
			else if(outChannelName!=null&&outServiceName!=null)
			{
				// This branch runs only when the check failed and both names are known; if the
				// channel mapping gave no name, the user sees nothing.
				MyOptionPane
				.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("In") + " " 
						+ outChannelName + " "
						+ languageSet.getLanProperty("In Channel Not Find") + " "
						+ outServiceName + " " +languageSet.getLanProperty("Program"),
						languageSet.getLanProperty("Warning"),
						2);
			}
		}

	}
	/**
	 * 当改变CA标杆时，调用该函数
	 */
	public void caTagItemChanged() 
	{
		// The checkbox state is sent for the current output channel, and then the PID filter view
		// is redrawn so it shows the change. Unlike the other actions, this one does not check for
		// a mux bean.
		CaTagDisposeIF caTagDisposeIF = pane.getCaTagDisposeIF();
		int outChannel = pane.getOutChannel();
		boolean delCa = pane.isCaEraseSelected();
		
		caTagDisposeIF.delCaIs(outChannel, delCa);
		
		pane.updatePidFilterUi();

	}
	
	/**
	 * 刷新复用通道
	 */
	public void refreshMuxInfo() 
	{
		// Both trees are cleared even when the pane has no bean, so the pane is emptied before the
		// output channel is refreshed.
		pane.clearTsInTree();
		pane.clearTsOutTree();
		
		Mux802MuxInfoBean muxInfoBean = pane.getMuxInfoBean();

		if (muxInfoBean != null) 
		{
			Mux802ContentBeanProducerIF producerIf = muxInfoBean
					.getProducerIF();

			producerIf.refreshProgram(pane.getOutChannel());
		}		
	}
	

	/**
	 *扫描复用流的方法
	 */
	public void scanInChannel() 
	{
		// 获取指定的输入通道号，0表示扫描全部输入通道
		int inChannel=pane.getSpecifiedInChn();

		int outChn=pane.getOutChannel();
		
		Mux802MuxInfoBean muxInfoBean = pane.getMuxInfoBean();

		if (muxInfoBean != null) 
		{
			pane.clearTsInTree();

			Mux802ContentBeanProducerIF producerIf = muxInfoBean
					.getProducerIF();
			// 0 scans input channels 0 to 7 in turn. Any other value is the user's 1-based number,
			// so 3 scans index 2.
			if(inChannel==0)
			{
				for(int inChn=0;inChn<8;inChn++)
				{
					producerIf.scanInChannel(inChn, outChn);	
				}
			}
			else
			{
				producerIf.scanInChannel(inChannel-1, outChn);
			}

			// The progress dialog gets the user's selection as given (0 for all), not the 0-based
			// index.
			showProgressBar(inChannel);

		}

	}

	/**
	 * 判断复用是否可行的方法
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private boolean getMuxFlag() 
	{
		// Mux is allowed when the output list is empty, or when no output program is missing its
		// source. Every non-new output program must match an input program on
		// both input channel and old program number.
		ChannelPNMapping chnMapping = pane.getChannelMapping();
		// 获取复用前的节目集
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		// 获取复用后的节目集
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		logger.info("inProgramInfos's size = " + inProgramInfos.size());
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		// 复用标志
		boolean muxFlag = true; // 默认能够复用
		// 以复用后的节目集为最外层的循环变量
		for (int i = 0; i < outProgramInfos.size(); i++) 
		{
			// Each output program starts as failing until it is shown to be new or is matched. For
			// example, outputs [new, (chn 1, pn 5)] with inputs [(chn 1, pn 5)] give true, but
			// with inputs [(chn 2, pn 5)] they give false.
			muxFlag = false;
			Mux802ProgramListBean outProgramInfo = (Mux802ProgramListBean) outProgramInfos
					.get(i);
			// 是新增的节目，则可复用
			if (outProgramInfo.getIs_new_program()) 
			{
				muxFlag = true;
				// A new program needs no input source; later output programs are still checked
				// against the inputs.
				continue;
			} 
			// 若节目存在，则以节目的输入通道id和旧节目号为标识
			else 
			{
				// 获取输出节目的输入通道号
				int outInChn = outProgramInfo.getChannel();
				// 获取输出节目的旧的节目号
				int outOldPn = outProgramInfo.getOld_programNumber();
				outServiceName = outProgramInfo.getService_name();
				// The name comes from the output program's input channel and is used only to word
				// the warning in applyMuxInfo.
				outChannelName=chnMapping.getChannelName(outInChn);

				// An empty input list leaves muxFlag false, so any existing output program then
				// fails the check.
				for (int j = 0; j < inProgramInfos.size(); j++) 
				{
					Mux802ProgramListBean inProgramInfo = (Mux802ProgramListBean) inProgramInfos
							.get(j);
					// 获取输入的节目的输入通道id
					int inChn = inProgramInfo.getChannel();
					// 获取输入节目的旧节目号
					int inOldPn = inProgramInfo.getOld_programNumber();
					if (outInChn == inChn && outOldPn == inOldPn) 
					{
						muxFlag = true;
						break;
					}
					// 若没有找到，则直接置为false
					else 
					{
						muxFlag = false;
					}
				}
				
				// 只要有一项找不到对应的输入节目，则直接返回不可复用的flag
				if (!muxFlag) 
				{
					return muxFlag;
				}
			}
		}

		// This is reached when every output program is new or matched, and also when the output
		// list is empty (muxFlag keeps its initial true).
		return muxFlag;
	}

	/**
	 * Opens a ProgressUI on the main frame for the scanned selection, where 0 means all channels.
	 */
	private void showProgressBar(int specifiedChn) {
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame,
				specifiedChn);
		progressUi.setVisible();
	}

	

}
