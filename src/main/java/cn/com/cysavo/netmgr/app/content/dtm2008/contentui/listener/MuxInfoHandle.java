/*
 * Handles the apply and refresh actions of the multiplexer pane. muxAction first runs getMuxFlag,
 * which checks that every program placed on an output channel exists among the input programs.
 * Only then does it send each output channel's TS ID, bit rate, CA removal and NIT insertion
 * settings through the bean's producer, and after that the multiplexer command once all channels
 * succeed. When the check fails, a warning shows the channel and service names that the check left
 * in two fields. setResult maps the returned code to a dialog.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.dtm2008.content.DTM2008ChannelMapping;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * Mux info Pane Action Handle
 */
public class MuxInfoHandle
{
	private DTM2008MuxInfoPane pane = null;
	private PropertySet languageSet;
	/**
	 * getMuxFlag sets these to the output program it last checked. muxAction reads them only when
	 * that check failed, so at that point they name the program with no matching input.
	 */
	private String outServiceName = null;
	private String outChannelName = null;
	public MuxInfoHandle(DTM2008MuxInfoPane pane)
	{
		super();
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Sends 2 channels for device types 6521 and 6522 and 4 for 6531. Any other type, or a missing
	 * bean, sends nothing and returns -1. The result dialog appears only when type is 1, and a
	 * failed program check leaves the result at -1, for which setResult shows nothing.
	 */
	public int muxAction(int type)
	{					
		int result = -1;
		DTM2008MuxInfoBean muxInfoBean = this.pane.getMuxInfoBean();
		int deviceType = muxInfoBean != null ? muxInfoBean.getDeviceType() : 0;
		int length = 0;
		switch(deviceType)
		{
			case	6521:
			case	6522:
				length = 2;
				break;
			case	6531:
				length = 4;
				break;
		}
		if(muxInfoBean != null)
		{
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			DTM2008ContentBeanProducer producer = muxInfoBean.getProducer();
			boolean muxFlag = getMuxFlag();
			if(muxFlag)
			{
				for(int i = 0; i < length; i++)
				{
					// The loop stops at the first nonzero code, and the multiplexer command below
					// is sent only if every channel returned 0.
					result = producer.sendMuxOutInfo(muxOutInfos.get(i).getChannel(),pane.getTsId(i),pane.getOutBitRate(i),pane.isRemoveCA(i),pane.isInsertNIT(i));
					if(result != 0)
					{
						break;
					}
				}
				if(result == 0)
				{
					producer.sendMultiplexerInjunction();
				}
			}
			else
			{
				if(outChannelName != null && outServiceName != null)
				{
					StringBuilder sb = new StringBuilder();
					sb.append(languageSet.getLanProperty("In"));
					sb.append(" ");
					sb.append(outChannelName);
					sb.append(" ");
					sb.append(languageSet.getLanProperty("In Channel Not Find"));
					sb.append(" ");
					sb.append(outServiceName);
					sb.append(" ");
					sb.append(languageSet.getLanProperty("Program"));
					sb.trimToSize();
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, sb.toString(), languageSet.getLanProperty("Warning") , 2);
					sb = null;
				}
			}
		}
		if(type == 1)
		{
			setResult(result);
		}
		return result;
	}
	
	public void refreshAction()
	{
		DTM2008MuxInfoBean muxInfoBean = this.pane.getMuxInfoBean();
		if(muxInfoBean != null)
		{
			DTM2008ContentBeanProducer producer = muxInfoBean.getProducer();
			producer.refreshMuxOutInfo();
		}
	}
	
	/**
	 * get mux flag
	 * @return
	 */
	private boolean getMuxFlag()
	{
		// Expects a non-null bean; muxAction calls this only after checking for one. An output
		// program passes when some input program has the same channel and old program number, and
		// the first one that fails ends the check with false. With no output programs the result
		// is true; with output programs but an empty input list it is false.
		DTM2008MuxInfoBean muxInfoBean = this.pane.getMuxInfoBean();
		int deviceType = muxInfoBean.getDeviceType();
		Vector<ProgramListBean> inProgramInfos = this.pane.getInProgramInfos();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutChnProgramInfo muxOutChnProgramInfo = null;
		boolean muxFlag = true;
		// Looks at the output channels that are sent, four on 6531 and two otherwise.
		for(int i = 0; i < (deviceType == 6531 ? 4 : 2); i++)
		{
			muxOutChnProgramInfo = muxOutInfos.get(i).getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			for(ProgramListBean outProgramInfo :outProgramInfos)
			{
				muxFlag = false;
				int outChannel = outProgramInfo.getChannel();
				int outOldPn = outProgramInfo.getOld_programNumber();
				outServiceName = outProgramInfo.getService_name();
				outChannelName = DTM2008ChannelMapping.getInstance().getChannelString(outChannel,deviceType);
				for(ProgramListBean inProgramInfo :inProgramInfos)
				{
					int inChannel = inProgramInfo.getChannel();
					int inOldPn = inProgramInfo.getOld_programNumber();
					if(outChannel == inChannel && outOldPn == inOldPn)
					{
						muxFlag = true;
						break;
					}
					else
					{
						muxFlag = false;
					}
				}
				if(!muxFlag)
				{
					return muxFlag;
				}
			}
		}
		return muxFlag;
	}
	/**
	 * 设置返回结果
	 * @param result
	 */
	private void setResult(int result)
	{
		// Codes 0, 1, 2, 21 and 22 each get a dialog; any other code, such as -1, shows nothing.
		if (result == 0 )
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
		}
		else if(1 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error") , languageSet.getLanProperty("Warning") , 2);
		}
		else if(2 == result)
		{
			MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),2);
		}
		else if(22 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out TS ID Error For Mux Of 4000P"), languageSet.getLanProperty("Warning"), 2);
		}
		else if(21 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out BitRate Error For Mux Of 4000P"), languageSet.getLanProperty("Warning"), 2);
		}
	}
}
