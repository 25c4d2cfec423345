/*
 * Checks and submits the mux output settings of an ECMX3000MuxInfoPane, and clears and reloads its
 * input and output program trees. apply reads the values from the pane and hands them to the
 * producer of the pane's bean, but only if getMuxFlag finds that each output program on a nonzero
 * channel has an input program with the same channel and old program number. getMuxFlag also
 * records the channel and service name of the last output program it checked, and apply uses them
 * for its warning, so the check must run before that warning. refreshAction empties both trees,
 * queues a redraw on the Swing event thread and asks the producer to refresh.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

public class MuxOutInfoHandle {
	private ECMX3000MuxInfoPane pane =null;
	private PropertySet languageSet = null;
	/**
	 * Set only by getMuxFlag and kept between calls; after a failed check they name the output
	 * program that had no match.
	 */
	private String outServiceName;
	private String outChannelName;

	public MuxOutInfoHandle(ECMX3000MuxInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Returns -1 when the pane has no bean or the check fails, otherwise the code from
	 * sinkMuxInfo. With type 1 no result dialog appears, so the caller must report the code
	 * itself.
	 */
	public int apply(int type) {
		int result = -1;
		ECMX3000MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean !=null){
			/*只能修改输入uk中的节目，若有输出跳不到输入传输流，则不能提交*/
			boolean muxFlag = getMuxFlag();
			if(muxFlag){
				ECMX3000ContentBeanProducer Producer = bean.getProducer();
				int encoderPn = pane.getEncoderPn();
				int encoderPmtPid = pane.getEncoderPmtPid();
				int encoderVideoPid = pane.getEncoderVideoPid();
				int encoderAudioPid = pane.getEncoderAudioPid();
				String encoderSn = pane.getEncoderServiceName();
				int tsId = pane.getTsIdInt();
				int onId = pane.getOriginalNetworkId();
				int packetSize = pane.getPacketSize();
				int outBitRate = pane.getOutBitRateInt();

				result = Producer.sinkMuxInfo(encoderPn, encoderPmtPid,encoderVideoPid,  encoderAudioPid, encoderSn, tsId,onId,packetSize,outBitRate);
			}else{
				// The names come from the unmatched output program; if either is null the failure
				// shows no dialog.
				if(outChannelName!=null&&outServiceName!=null){
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In")+" "+outChannelName+" "
							+languageSet.getLanProperty("In Channel Not Find")+" "+outServiceName+" "+languageSet.getLanProperty("Program")
							,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
				}
			}

			// Reached after a failed check too, but -1 matches no case in setResult, so only the
			// warning above is shown.
			if(type!=1)
				setResult(result);
		}

		return result;
	}

	/**
	 * Maps sinkMuxInfo codes to dialogs: 0 reports success, while 1, 2 and 20 to 25 each show a
	 * warning. Any other code, including -1, shows nothing.
	 */
	private void setResult(int result) {
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Submit Successfully"));
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Number Format Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);

		}
		else if (24 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Sid Range Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if (23 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet
					.getLanProperty("Pid Scope Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if (22 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Pid is used in standard"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if (21 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Out TS ID Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if (25 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Out Original Network ID Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if (20 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Mux BitRate Error 4 3000ECMX"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}

	}

	/**
	 * Starts true, so an empty output list passes. Each pass resets the flag to false and sets it
	 * true again only for channel 0 or a matching input. The loop stops at the first unmatched
	 * program. Example: outputs (channel 2, pn 5) and (channel 0), with inputs that include (2,
	 * 5), return true; without (2, 5) the loop stops at the first output and returns false. Every
	 * element of both vectors must be an ECMX3000ProgramListBean, or the cast throws.
	 */
	private boolean getMuxFlag() {
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		boolean muxFlag = true;
			for (int i = 0; i < outProgramInfos.size(); i++) {
				muxFlag = false;
				ECMX3000ProgramListBean outProgramInfo = (ECMX3000ProgramListBean) outProgramInfos.get(i);
				int outChannel = outProgramInfo.getChannel();
				if(outChannel!=0){

					int outOldPn = outProgramInfo.getOld_programNumber();
					outServiceName = outProgramInfo.getService_name();
					outChannelName = ECMX3000ChannelMapping.getInstance().getChannelString(outChannel);
					for (int j = 0; j < inProgramInfos.size(); j++) {	//在输入uk中选择与输出一样的频道和PN
						ECMX3000ProgramListBean inProgramInfo = (ECMX3000ProgramListBean) inProgramInfos.get(j);
						int inChannel = inProgramInfo.getChannel();
						int inOldPn = inProgramInfo.getOld_programNumber();
						if(outChannel == inChannel && outOldPn == inOldPn){
							muxFlag = true;
							break;
						}
					}
					if(!muxFlag)
						break;
				}else{
					muxFlag = true;
				}
		}



		return muxFlag;
	}

	/**
	 * Only the children of each input channel node are removed, so the channel nodes stay; the
	 * output tree loses everything under its root. The nodes are changed directly, without model
	 * events, so updateUI is queued for both trees. The trees are cleared even when the pane has
	 * no bean, but the producer refresh runs only when it has one.
	 */
	public void refreshAction(){
		final JTree tsInTree = pane.getTsInTree();
		final JTree tsOutTree = pane.getTsOutTree();
		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode)tsInTree.getModel().getRoot();
		int inRootChildCount = inRoot.getChildCount();
		for(int i=0;i<inRootChildCount;i++){
			DefaultMutableTreeNode inChannelNode = (DefaultMutableTreeNode)inRoot.getChildAt(i);



			if(inChannelNode.getChildCount() > 0){
				inChannelNode.removeAllChildren();
			}
		}

		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)tsOutTree.getModel().getRoot();
		outRoot.removeAllChildren();

		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				tsInTree.updateUI();
				tsOutTree.updateUI();
			}
		});

		ECMX3000MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			ECMX3000ContentBeanProducer producerIF = bean.getProducer();
			producerIF.refreshMuxInfo();
		}
	}


}
