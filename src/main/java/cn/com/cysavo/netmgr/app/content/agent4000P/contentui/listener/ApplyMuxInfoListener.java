/*
 * Applies the mux settings of a P4000MuxInfoPane through the bean's producer. When the mux
 * function state is 1, getMuxFlag first checks that every output program has an input program with
 * the same channel and old program number. If one does not, the submit is refused with a warning
 * naming that program. Other states submit directly, and setResult shows the returned status code.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ApplyMuxInfoListener implements ActionListener {
	private P4000MuxInfoPane pane = null;

	private PropertySet languageSet = null;

	/**
	 * Copies of the pane's input and output program lists, re-read on each action and consumed by
	 * getMuxFlag, which casts their elements to P4000ProgramListBean.
	 */
	private Vector<ProgramListBean> inProgramInfos;

	private Vector<ProgramListBean> outProgramInfos = null;

	/**
	 * Service and channel name of the last output program getMuxFlag examined, so after a failed
	 * check they name the unmatched program.
	 */
	private String outServiceName;

	private String outChannelName;

	public ApplyMuxInfoListener(P4000MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Stays -1 when the mux check fails, and setResult has no branch for -1, so only the
		// mismatch warning appears.
		int s = -1;
		P4000MuxInfoBean bean = pane.getAgent4000PMuxInfoBean();
		if (bean != null) {

			AgentPContentBeanProducer producer = bean.getProducer();
			int functionState = pane.getMuxFunctionStatus();
			int tsId = pane.getMuxTsId();
			int outBitRate = pane.getMuxOutBitRate();
			inProgramInfos = pane.getInProgramInfos();
			outProgramInfos = pane.getOutProgramInfos();
			if (functionState == 1) {
				boolean muxFlag = getMuxFlag();
				if (muxFlag) {
					s = producer.sink4000PMuxInfo(functionState, tsId, outBitRate);
				} else {
					// If either name is null, the submit is still refused, but with no message at
					// all.
					if (outChannelName != null && outServiceName != null)
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
								languageSet.getLanProperty("In") + " " + outChannelName + " "
										+ languageSet.getLanProperty("In Channel Not Find") + " " + outServiceName + " "
										+ languageSet.getLanProperty("Program"), languageSet
										.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				}
			} else {
				s = producer.sink4000PMuxInfo(functionState, tsId, outBitRate);
			}
			setResult(s);
		}
	}

	private void setResult(int s) {
		if (s == 0) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (2 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (23 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out TS ID Error For Mux Of 4000P"), languageSet
							.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (22 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out BitRate Error For Mux Of 4000P"), languageSet
							.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}

	// ----------------begin
	// 检验输出节目与输入节目的关系^^------------------------------------------------------
	private boolean getMuxFlag() {
		// Returns true for an empty output list. For each output program, the loop scans the
		// inputs for a matching channel and old program number, and it stops at the first output
		// that has no match. Example: outputs (1, 10) and (2, 20) against inputs (1, 10) and (2,
		// 21). The first output matches, the second finds none, so the method returns false with
		// the name fields describing the second output.
		boolean muxFlag = true;
		for (int outIndex = 0; outIndex < outProgramInfos.size(); outIndex++) {
			// Reset for each output, so an empty input list makes the check fail.
			muxFlag = false;
			P4000ProgramListBean pOutProgramInfo = (P4000ProgramListBean) outProgramInfos.get(outIndex);
			int outChannel = pOutProgramInfo.getChannel();
			int outOldPn = pOutProgramInfo.getOld_programNumber();
			outServiceName = pOutProgramInfo.getService_name();
			outChannelName = P4000ChannelPNMapping.getChannelName(outChannel);
			for (int inIndex = 0; inIndex < inProgramInfos.size(); inIndex++) {
				P4000ProgramListBean pInProgramInfo = (P4000ProgramListBean) inProgramInfos.get(inIndex);
				int inChannel = pInProgramInfo.getChannel();
				int inOldPn = pInProgramInfo.getOld_programNumber();
				if (outChannel == inChannel && outOldPn == inOldPn) {
					muxFlag = true;
					break;
				} else {
					muxFlag = false;
				}
			}
			if (!muxFlag)
				return muxFlag;
		}
		return muxFlag;
	}
	// ----------------end
	// 检验输出节目与输入节目的关系^^------------------------------------------------------
}
