/*
 * Checks and submits the two multiplexer outputs of the DTM2008 mux pane, and reloads them on
 * request. muxAction first calls getMuxFlag, which confirms that every program placed on either
 * output can be found among the input programs by channel and original program number. As it goes,
 * getMuxFlag records the channel and service name of the program it last checked. If all programs
 * match, each output's TS ID, bit rate, CA flag and NIT flag are sent through the bean's producer,
 * followed by a multiplexer command once both succeed; if not, the recorded names go into a
 * warning.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.dtm2008.content.DTM2008ChannelMapping;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.DTM2008ProgramListBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.MuxInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class MuxInfoHandle extends MuxInfoHandleIF {
	// 日志
	private Logger logger;

	private DTM2008MuxInfoPane pane = null;

	private PropertySet languageSet;

	/**
	 * Set by getMuxFlag and read by muxAction; after a failed check they name the output program
	 * that had no matching input.
	 */
	private String outServiceName = null;
	private String outChannelName = null;

	public MuxInfoHandle(DTM2008MuxInfoPane pane) {
		this.logger = Logger.getLogger(getClass());
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void muxAction() {
		String s = null;

		DTM2008MuxInfoBean bean = (DTM2008MuxInfoBean) pane.getMuxInfoBean();
		if (bean != null) {
			Vector<MuxOutInfo> muxOutInfos = bean.getMuxOutInfos();

			DTM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
			boolean muxFlag = getMuxFlag();
			logger.info("muxFlag = " + muxFlag);
			if (muxFlag) {
				// Only outputs 0 and 1 are sent, so muxOutInfos and the pane's per-output getters
				// need at least two entries.
				for (int i = 0; i < 2; i++) {
					s = producerIF.sinkMuxOutInfo(
							muxOutInfos.get(i).getChannel(), pane.getTsId(i),
							pane.getOutBitRate(i), pane.getDelCa(i),
							pane.getTransNit(i));
					// 回写删除的ca打标和是否修改nit的标识位
					muxOutInfos.get(i).setDelCa(pane.getDelCa(i));
					// The flags are copied into the bean whatever the submit status, so the bean
					// then holds the pane's values even for a failed output.
					muxOutInfos.get(i).setTransNit(pane.getTransNit(i));
					// Stops at the first failure, so output 1 is not sent if output 0 fails, and s
					// keeps that error for setResult.
					if (!s.equals("success"))
						break;
				}
				// 数据提交成功后发送通知指令
				if (s.equals("success")) {
					producerIF.sendMultiplexerInjunction();
				}
			} else {
				// The names are those of the program getMuxFlag stopped at; if either is null, no
				// warning appears.
				if (outChannelName != null && outServiceName != null) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("In") + " "
									+ outChannelName
									+ " "
									+ languageSet
											.getLanProperty("In Channel Not Find")
									+ " "
									+ outServiceName
									+ " "
									+ languageSet.getLanProperty("Program"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				}
			}
		}
		// On the mismatch path s is still null, so only the warning above is shown.
		setResult(s);
	}

	// 根据不同的回复指令进行相应的操作
	private void setResult(String s) {

		// Only "success" and four error codes produce a dialog; null and other statuses show
		// nothing.
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));

		} else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);

		} else if ("Number Format Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);

		} else if ("outTsIdError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out TS ID Error For Mux Of 4000P"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("muxOutBitRateError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out BitRate Error For Mux Of 4000P"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
	
	/**
	 * 检查两路输出的每个节目是否都能在输入节目中找到道和原节目号相同的节目，
	 * 全部找到返回true否则false
	 */
	private boolean getMuxFlag() {
		DTM2008MuxInfoBean bean = (DTM2008MuxInfoBean) pane.getMuxInfoBean();

		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		Vector<MuxOutInfo> muxOutInfos = bean.getMuxOutInfos();
		// Starts true so that outputs with no programs pass; it is reset to false for each program
		// and set back to true only by a match.
		boolean muxFlag = true;
		for (int i = 0; i < 2; i++) {
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfos.get(i)
					.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
					.getOutProgramInfos();
			logger.info("inProgramInfos's size = " + inProgramInfos.size());
			logger.info("outProgramInfos's size = " + outProgramInfos.size());
			for (int m=0; m < outProgramInfos.size(); m++) {
				muxFlag = false;
				DTM2008ProgramListBean outProgramInfo = (DTM2008ProgramListBean) outProgramInfos.get(m);
				int outChannel = outProgramInfo.getChannel();
				int outOldPn = outProgramInfo.getOld_programNumber();
				// Recorded before the search so that, on an early return, the fields name the
				// program that failed. Example: an output program on channel 3 with original
				// number 101 passes if the inputs hold (3,100) and (3,101), matching on the
				// second; with only (3,100) the method returns false and the names refer to this
				// program.
				outServiceName = outProgramInfo.getService_name();
				outChannelName = DTM2008ChannelMapping.getInstance().getChannelString(outChannel);
				for (int j = 0; j < inProgramInfos.size(); j++) {
					DTM2008ProgramListBean pInProgramInfo = (DTM2008ProgramListBean) inProgramInfos
							.get(j);
					int inChannel = pInProgramInfo.getChannel();
					int inOldPn = pInProgramInfo.getOld_programNumber();
					if ((outChannel == inChannel) && (outOldPn == inOldPn)) {
						muxFlag = true;
						break;
					}
					muxFlag = false;
				}
				// Returns at the first unmatched program, so later programs and output 1 are not
				// checked.
				if(!muxFlag) return muxFlag;
			}
		}
		return muxFlag;
	}

	public void refreshAction() {
		// Both trees are cleared first, even when there is no bean to refresh from.
		pane.clearTsInTree();
		pane.clearTsOutTree();
		DTM2008MuxInfoBean bean = (DTM2008MuxInfoBean) pane.getMuxInfoBean();
		if (bean != null) {
			DTM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshMuxOutInfo();
		}
	}
}
