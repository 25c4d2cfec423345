package cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces;

import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300VAOutInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * EC1300 AgentContentBeanProducer 
 * 在<code>AgentCntBeanProducerIF</code>的基础上,增加与EC1300专属因素相关的方面.
 */
public interface EC1300ContentBeanProducerIF extends AgentCntBeanProducerIF
{

	/**
	 * 收集用于EC1300业务的系统信息;<br>
	 * 需要在获取<code>SystemInfo</code>的线程中调用之
	 * @param deviceNum
	 * @param platformNum
	 * @param hwVersion
	 * @param swVersion
	 * @param osVersion
	 */
	String sinkSystemInfo(String deviceNum, String platformNum, String hwVersion, String swVersion, String osVersion);

	/**
	 * 收集用于EC1300业务的VA Out Info;<br>
	 * 需要在获取VA输出信息的线程中调用之
	 * @param vaOutType
	 * @param vaOutScale
	 * @param vaOutSampleFmt
	 * @param vaOutSampleRate
	 * @param vaOutProgNum
	 * @param vaOutLinkBitRate
	 * @param audioNum
	 * @param audioType
	 * @param encodeScale
	 * @param encodeLevel
	 * @param encodeProfile
	 * @param encodeRatetol
	 * @param encodeBitRate
	 * @param encodeFrameRate
	 * @param encodeGopLen
	 * @param viewRate
	 * @param viewScale
	 * @param extraParam1
	 * @param extraParam2
	 */
	String sinkVAOutInfo(int vaOutType, int vaOutScale, int vaOutSampleFmt, int vaOutSampleRate, 
            String vaOutProgNum, String vaOutLinkBitRate, String audioNum, String audioType, String encodeScale, 
            String encodeLevel, int encodeProfile, int encodeRatetol, int encodeBitRate, 
            int encodeFrameRate, int encodeGopLen, String viewRate, int viewScale,
            int extraParam1, int extraParam2);

	/**
	 * 将MuxInfo Table中的一行内容采集,收集到{@link EC1300MuxInfoBean}中
	 */
	String sinkMuxInfo(int channel, int prog_num, int audio_en, int aud_num, String aud_chl, int aud_id, int aud_type, int prog_pid);

	/**
	 * 启动刷新命令
	 */
	String refreshSystemInfo();
	/**
	 * 启动刷新命令
	 */
	String refreshVaOutInfo();
	/**
	 * 启动刷新命令
	 */
	String refreshMuxInfo();

	/**
	 * Returns the system info bean that sinkSystemInfo fills. The interface fixes no rule on
	 * whether the same instance is returned each time, so callers should not keep it across a
	 * refresh.
	 */
	EC1300SystemInfoBean getSystemInfoBean();
	/**
	 * Returns the VA output bean that sinkVAOutInfo fills. The interface does not say whether the
	 * bean is complete before refreshVaOutInfo has run.
	 */
	EC1300VAOutInfoBean getVaOutInfoBean();
	/**
	 * Returns the bean that sinkMuxInfo fills one MuxInfo table row at a time. Its contents
	 * reflect whichever rows have been sunk so far.
	 */
	EC1300MuxInfoBean getMuxInfoBean();

	/** 恢复到出厂设置  */
	void factorySetting();

}
