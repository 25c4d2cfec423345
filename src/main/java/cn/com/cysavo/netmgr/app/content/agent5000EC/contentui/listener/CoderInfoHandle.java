/*
 * Sends encoder or transcoder settings from the coder pane to the device model and reports the
 * outcome in a dialog. applyAction picks the path by the pane's work mode; each send method reads
 * the pane's fields and hands them to the bean's EC5000ContentBeanProducer, and setResult maps the
 * returned int to a localized message. For transcoding, input PIDs and the input program number
 * come from a newly chosen program file when one is set and otherwise from the stored transcoder
 * info. refreshAction asks the producer to reload coder info, and the encoder and transcoder
 * actions only refill the pane's fields.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000CoderInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000EncoderInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000TranscoderInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces.CoderInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

public class CoderInfoHandle implements CoderInfoHandleIF
{
    private EC5000CoderInfoPane pane = null;
    /**
     * Shared instance that turns the fixed English keys used below into the user's language for
     * every dialog.
     */
    private PropertySet languageSet = null;

    public CoderInfoHandle(EC5000CoderInfoPane pane)
    {
        this.pane = pane;
        this.languageSet = PropertySet.getInstance();
    }

    @Override
    public void applyAction()
    {
        // Stays -1 when no bean is loaded or the work mode is neither 1 nor 2; setResult has no
        // branch for -1, so Apply then shows no dialog.
        int result = -1;

        EC5000CoderInfoBean bean = pane.getCoderInfoBean();
        if (null != bean)
        {
            EC5000ContentBeanProducer producer = bean.getProducer();
            // The mode is read from the pane when Apply runs, and only the fields of that mode's
            // sub-pane are sent.
            int workMode = pane.getWorkMode();
            // 1: encoder, 2: transcoder
            if (1 == workMode)
            {
                result = sendEncoderInfo(producer);
            }
            else if (2 == workMode)
            {
                result = sendTranscoderInfo(producer);
            }
        }

        setResult(result);
    }

    @Override
    public void refreshAction()
    {
        EC5000CoderInfoBean bean = pane.getCoderInfoBean();
        // Without a bean there is no producer to ask, so refresh does nothing.
        if (null != bean)
        {
            EC5000ContentBeanProducer producer = bean.getProducer();
            producer.refreshCoderInfo();
        }
    }

    @Override
    public void encoderAction()
    {
        // 如果选择编码，需要为编码参输入框赋上正确值
        pane.displayEncoderValues();
    }

    @Override
    public void transcoderAction()
    {
        // 如果选择转码，需要为转码参输入框赋上正确值
        pane.displayTranscoderValues();
    }

    /**
     * 提交编码参数
     */
    private int sendEncoderInfo(EC5000ContentBeanProducer producer)
    {
        // Values are passed exactly as the encoder sub-pane returns them, PIDs, program number,
        // video bitrate, audio level and service name as strings; sinkEncoderInfo's int return
        // code is what setResult reports.
        EC5000EncoderInfoPane encoderInfoPane = pane.getEncoderInfoPane();

        int workMode = pane.getWorkMode();
        int videoSource = encoderInfoPane.getVideoSource();
        int audioSource = encoderInfoPane.getAudioSource();
        int videoRateCtl = encoderInfoPane.getVideoRateCtl();
        int videoMode = encoderInfoPane.getVideoMode();
        int audioFormat = encoderInfoPane.getAudioFormat();
        int audioBitRate = encoderInfoPane.getAudioBitRate();
        int audioChannel = encoderInfoPane.getAudioChannel();
        String videoBitRate = encoderInfoPane.getVideoBitRate();
        String outputVideoPid = encoderInfoPane.getOutputVideoPid();
        String outputAudioPid = encoderInfoPane.getOutputAudioPid();
        String outputPmtpid = encoderInfoPane.getOutputPmtPid();
        String outputPcrPid = encoderInfoPane.getOutputPcrPid();
        String outputProgramNumber = encoderInfoPane.getOutputProgramNumber();
        int aesGroup = encoderInfoPane.getAesGroup();
        String audioLevel = encoderInfoPane.getAudioLevel();
        String outputServiceName = encoderInfoPane.getOutputServiceName();

        return producer.sinkEncoderInfo(workMode, videoSource, audioSource,
                videoRateCtl, videoMode, audioFormat, audioBitRate,
                audioChannel, videoBitRate, outputVideoPid, outputAudioPid,
                outputPmtpid, outputPcrPid, outputProgramNumber, aesGroup,
                audioLevel, outputServiceName);
    }

    /**
     * 提交转码参数
     */
    private int sendTranscoderInfo(EC5000ContentBeanProducer producer)
    {
        EC5000TranscoderInfoPane transcoderInfoPane = pane
                .getTranscoderInfoPane();
        // Only reached from applyAction after its null check, so the bean is non-null; it supplies
        // the stored input values used whenever the pane has no new program file.
        EC5000CoderInfoBean bean = pane.getCoderInfoBean();

        int workMode = pane.getWorkMode();
        int videoRateCtl = transcoderInfoPane.getVideoRateCtl();
        int videoMode = transcoderInfoPane.getVideoMode();
        int audioFormat = transcoderInfoPane.getAudioFormat();
        int audioBitRate = transcoderInfoPane.getAudioBitRate();
        int audioChannel = transcoderInfoPane.getAudioChannel();
        String videoBitRate = transcoderInfoPane.getVideoBitRate();
        String outputVideoPid = transcoderInfoPane.getOutputVideoPid();
        String outputAudioPid = transcoderInfoPane.getOutputAudioPid();
        String outputPmtPid = transcoderInfoPane.getOutputPmtPid();
        String outputPcrPid = transcoderInfoPane.getOutputPcrPid();
        String outputProgramNumber = transcoderInfoPane
                .getOutputProgramNumber();
        String outputServiceName = transcoderInfoPane.getOutputServiceName();
        int inputVideoMode = transcoderInfoPane.getInputVideoMode();
        // Each input value starts at -1 and is filled below either from the chosen program file or
        // from the stored transcoder info.
        int inputVideoPid = -1;
        int transcoderAudioPid = -1;
        int inputPmtPid = -1;
        int inputPcrPid = -1;
        int inputProgramNumber = -1;

        // A null result, or one without elementary PIDs, sends the stored input video PID instead.
        ProgramListBean programListBean = transcoderInfoPane
                .getTranscoderProgramInfo();
        // When the program file has an elementary-PID list but no video stream in it, the input
        // video PID stays -1 rather than falling back to the stored value.
        if (null != programListBean && null != programListBean.getElementaryPids())
        {
            Vector<ElementaryPidMapping> elementaryPids = programListBean
                    .getElementaryPids();
            // Every video stream overwrites inputVideoPid, so the last one in the list wins; e.g.
            // PID 0x100 with type 2 followed by PID 0x200 with type 0x1b sends 0x200.
            for (ElementaryPidMapping elementaryPid : elementaryPids)
            {
                int streamType = elementaryPid.getStreamType();
                // video stream types: 0x1 MPEG1, 0x2 MPEG2, 0x1b H.264
                if (streamType == 1 || streamType == 2 || streamType == 0x1b)
                {
                    inputVideoPid = elementaryPid.getOldElementaryPid();
                }
            }
        }
        else
        {
            // 没有选择pat文件时
            inputVideoPid = bean.getTransEncoderInfo().getInputVideoPid();
        }

        // -1 from the pane means no audio PID was picked there, so the stored transcoder audio PID
        // is sent.
        if (transcoderInfoPane.getTranscoderAudioPid() == -1)
        {
            transcoderAudioPid = bean.getTransEncoderInfo()
                    .getTranscoderAudioPid();
        }
        else
        {
            transcoderAudioPid = transcoderInfoPane.getTranscoderAudioPid();
        }

        // PMT PID, PCR PID and program number each fall back on their own: a program file with old
        // PMT PID -1 and old PCR PID 0x101 sends the stored PMT PID together with PCR PID 0x101.
        if (null != programListBean && -1 != programListBean.getOld_pmt_pid())
        {
            // 重新选了节目文件
            inputPmtPid = programListBean.getOld_pmt_pid();
        }
        else
        {
            // 没有重新选择节目文件
            inputPmtPid = bean.getTransEncoderInfo().getInputPmtPid();
        }

        if (null != programListBean && -1 != programListBean.getOld_pcr_pid())
        {
            inputPcrPid = programListBean.getOld_pcr_pid();
        }
        else
        {
            inputPcrPid = bean.getTransEncoderInfo().getInputPcrPid();
        }

        if (null != programListBean && -1 != programListBean.getOld_programNumber())
        {
            inputProgramNumber = programListBean.getOld_programNumber();
        }
        else
        {
            inputProgramNumber = bean.getTransEncoderInfo()
                    .getInputProgramNumber();
        }

        // The resolved input values go out together with the output fields read from the pane, and
        // the producer's return code goes back to applyAction.
        return producer.sinkTranscoderInfo(workMode, videoRateCtl, videoMode,
                audioFormat, audioBitRate, audioChannel, videoBitRate,
                outputVideoPid, outputAudioPid, outputPmtPid, outputPcrPid,
                outputProgramNumber, outputServiceName, inputVideoMode,
                inputVideoPid, transcoderAudioPid, inputPmtPid, inputPcrPid,
                inputProgramNumber);
    }

    /**
     * Maps producer return codes to dialogs: 0 is an info message, 1 and 2 are null and
     * number-format warnings, 20 to 30 name the field that failed, and any other code shows
     * nothing.
     */
    private void setResult(int result)
    {
        if (0 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Submit Successfully"));
        }
        else if (1 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Null Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (2 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Number Format Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (21 == result)
        {
            // Codes 21 to 25 cover the output program number, video PID, audio PID, PMT PID and
            // PCR PID in that order.
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Output Program Number Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (22 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Output Video PID Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (23 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Output Audio PID Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (24 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Output Pmt PID Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (25 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Output Pcr PID Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (20 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Video BitRate Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (27 == result)
        {
            // Codes 27 to 30 are audio bitrate errors split by audio format and channel mode,
            // while 26 is the audio level check.
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet
                            .getLanProperty("Audio BitRate Error 4 MPEG1 SINGLE"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (28 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet
                            .getLanProperty("Audio BitRate Error 4 MPEG1 STEREO"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (29 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet
                            .getLanProperty("Audio BitRate Error 4 AC3 SINGLE"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (30 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet
                            .getLanProperty("Audio BitRate Error 4 AC3 STEREO"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (26 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Audio Level Error 4 5000EC"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
    }

}
