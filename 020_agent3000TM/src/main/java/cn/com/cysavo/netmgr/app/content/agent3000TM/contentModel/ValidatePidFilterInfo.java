/*
 * Validates a PID filter entry before it is added or altered. It returns "success" or one of the
 * error strings listed in the Javadoc. Each public method maps an internal numeric code to a
 * message. The caller passes -1 for an empty input and -2 for a non-numeric input. Adding checks
 * range and then scans the vector given to setFilterPids for a duplicate input PID on the same
 * channel. That vector must be set before validatePidFilterInfo4Add is called, otherwise the scan
 * throws NullPointerException.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import org.apache.log4j.Logger;

public class ValidatePidFilterInfo extends AgentContentBeanValidator
{

    private Logger logger = Logger.getLogger(getClass());

    private Vector<AgentPIDInfoMapping> filterPids = null;

    private AgentPIDInfoMapping pidInfo = null;

    /**
     * Result of the last duplicate scan: 1 means no entry matched, 0 means the channel and input
     * PID already exist. It is shared state between the scan and its caller.
     */
    private int pidInFlag = -1;

    private int pidOutFlag = -1;

    /**
     * Internal result codes; 1 (empty) and 2 (bad format) are used as literals, and 0 means
     * success.
     */
    private static final int PID_TYPE = 11;

    private static final int PID_IN_TYPE = 12;

    private static final int PID_OUT_TYPE = 13;

    public static final String PID_ERROR = "Pid Error";

    public static final String PID_IN_ERROR = "Pid In Error";

    /**
     * 验证添加的PID过滤信息
     * 
     * @return 返回验证结果(success,当此处返回时表示验证通过,否则返回其它错误提示)
     * @see ==返回结果其它取值==<br>
     *      nullError：内容为空<br>
     *      Number Format Error：内容包含其它字符<br>
     *      Pid Error：PID超出范围<br>
     *      Pid In Error：该通道上的PID已存在
     */
    public String validatePidFilterInfo4Add(int channel, int pidIn, int pidOut)
    {
        logger.info("validate Pid Filter Info 4 Add");
        String errorMsg = null;
        int type = validatePidFilterInfoType4Add(channel, pidIn, pidOut);
        switch (type)
        {
            case 1:
                errorMsg = "nullError";
                break;

            case 2:
                errorMsg = "Number Format Error";
                break;

            case PID_TYPE:
                errorMsg = PID_ERROR;
                break;

            case PID_IN_TYPE:
                errorMsg = PID_IN_ERROR;
                break;

            default:
                errorMsg = "success";
                break;
        }
        return errorMsg;
    }

    public String validatePidFilterInfo4Alter(int pidOut)
    {
        logger.info("validate Pid Filter Info 4 Alter");
        String errorMsg = null;
        int type = validatePidFilterInfoType4Alter(pidOut);
        switch (type)
        {
            case 1:
                errorMsg = "nullError";
                break;

            case 2:
                errorMsg = "Number Format Error";
                break;

            case PID_TYPE:
                errorMsg = PID_ERROR;
                break;

            default:
                errorMsg = "success";
                break;
        }
        return errorMsg;
    }

    private int validatePidFilterInfoType4Add(int channel, int pidIn, int pidOut)
    {
        // Format errors are tested before empty ones, so pidIn = -2 with pidOut = -1 yields 2,
        // "Number Format Error".
        if (pidIn == -2 || pidOut == -2)
            return 2;
        if (pidIn == -1 || pidOut == -1)
            return 1;
        // PIDs in an MPEG transport stream are 13 bits, so 0 to 8191 is valid; for example, pidOut
        // = 8192 returns 11, "Pid Error".
        if (pidIn < 0 || pidIn > 8191 || pidOut < 0 || pidOut > 8191) return PID_TYPE;

        // Only channel and input PID are compared. With an existing entry of channel 2 and old PID
        // 100, adding (2, 100, 300) returns 12, while (3, 100, 300) passes.
        checkPidInFilterPids4Add(channel, pidIn, pidOut);
        if (pidInFlag != 1)
        {
            return PID_IN_TYPE;
        }
        return 0;
    }

    /**
     * Altering only checks the output PID's emptiness, format and range; no duplicate scan is
     * made.
     */
    private int validatePidFilterInfoType4Alter(int pidOut)
    {
        if (pidOut == -2)
            return 2;
        if (pidOut == -1)
            return 1;
        if (pidOut < 0 || pidOut > 8191) return PID_TYPE;

        return 0;
    }

    private void checkPidInFilterPids4Add(int source, int pidIn, int pidOut)
    {
        int pids = pidIn;
        // Reset on every call so an earlier duplicate does not make a later, distinct entry fail.
        pidInFlag = 1;
        int size = filterPids.size();
        logger.info("filterPids's size = " + size);
        for (int i = 0; i < size; i++)
        {
            // The pidInfo field is reused as the loop variable and keeps the last entry examined
            // after the scan.
            pidInfo = filterPids.get(i);
            int chn = pidInfo.getChannel();// (1,prog号),(2,sltv通道号),(3,sltv传输流号)
            int old_pid = pidInfo.getOld_pid();// PID原值
            if (source == chn && pids == old_pid)
            {
                pidInFlag = 0;
                break;
            }
        }
    }

    /**
     * Returns pidOut when some mapping already uses it as its new PID, otherwise -1.
     */
    private int checkPidInFilterPids4Alter(int pidOut)
    {
        int tempPid = -1;
        int size = filterPids.size();
        logger.info("filterPids's size = " + size);
        for (int i = 0; i < size; i++)
        {
            pidInfo = filterPids.get(i);
            int new_pid = pidInfo.getNew_pid();// PID新值
            if (pidOut == new_pid)
            {
                tempPid = new_pid;
                return tempPid;
            }
        }
        return tempPid;
    }

    /**
     * Stores the caller's vector by reference, so later changes to it affect subsequent
     * validations.
     */
    public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids)
    {
        this.filterPids = filterPids;
    }

}
