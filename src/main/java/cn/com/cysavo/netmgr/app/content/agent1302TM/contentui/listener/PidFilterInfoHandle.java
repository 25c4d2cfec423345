/*
 * Validates and stores the values of the add or alter filter PID dialog when OK is pressed. It
 * uses a ValidatePidFilterInfo loaded with the dialog's current filter PID list. The inherited
 * pane is cast to PidFilterInfoPane to read the channel, the input and output PID strings, and the
 * UI type. setErrorValue turns the integer result code from validation into a warning.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.PidFilterInfoPane;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import javax.swing.JOptionPane;

public class PidFilterInfoHandle extends PidInfoDispose
{
    /**
     * One validator per handler. Its filter PID list is reset on every okAction, so checks run
     * against the dialog's current list.
     */
    private ValidatePidFilterInfo validate = new ValidatePidFilterInfo();

    public PidFilterInfoHandle(PidFilterInfoPane pane)
    {
	super(pane);
    }

    /**
     * 实现父类的方法
     */
    public void okAction()
    {
	Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
	validate.setFilterPids(filterPids);
	/*
	 * 调用验证类中的验证结果进行比较验证
	 */
	int curChannel = ((PidFilterInfoPane) pane).getChannel();
	String curPidIn = ((PidFilterInfoPane) pane).getPidIn();
	String curPidOut = ((PidFilterInfoPane) pane).getPidOut();
	byte uiType = ((PidFilterInfoPane) pane).getUiType();
	int result = -1;
	// UI type 1 is add and 2 is alter; other types leave the result -1, so no warning is shown.
	if (uiType == 1)
	{
	    // Add checks channel, input PID and output PID; only a result of 0 converts the strings to
	    // ints and adds the entry.
	    result = validate.validatePidFilterInfo4Add(curChannel, curPidIn, curPidOut);
	    if (result == 0)
	    {
		int inPid = validate.stringToInt(curPidIn);
		int outPid = validate.stringToInt(curPidOut);
		((PidFilterInfoPane) pane).addFilterPid(curChannel, inPid, outPid);
	    }
	}
	else if (uiType == 2)
	{
	    // Alter validates only the output PID string; channel and input PID are compared with the
	    // selected entry below.
	    result = validate.validatePidFilterInfo4Alter(curPidOut);
	    if (result == 0)
	    {
		int inPid = validate.stringToInt(curPidIn);
		int outPid = validate.stringToInt(curPidOut);
		AgentPIDInfoMapping pidInfo = ((PidFilterInfoPane) pane).getSelectedFilterPidInfo();
		// The entry is updated only when channel and input PID still match the selected entry and
		// the output PID differs. An unchanged output PID gives no update and, with result 0, no
		// dialog.
		if ((curChannel == pidInfo.getChannel()) && (inPid == pidInfo.getOld_pid())
			&& (outPid != pidInfo.getNew_pid()))
		{
		    ((PidFilterInfoPane) pane).updatePids(curChannel, inPid, outPid);
		}
	    }
	}
	// Success (0) and -1 match no branch below, so no dialog appears for them.
	setErrorValue(result);
    }

    /**
     * 根据验证结果弹出对应的警告信息
     * 
     * @param result
     */
    private void setErrorValue(int result)
    {
	// Codes 2 and 1 are checked first, then the validator's named constants; a code that matches
	// none shows nothing.
	if (2 == result)
	{
	    JOptionPane.showMessageDialog(pane,
		    languageSet.getLanProperty("Number Format Error"),
		    languageSet.getLanProperty("Warning"),
		    JOptionPane.WARNING_MESSAGE);
	}
	else if (1 == result)
	{
	    JOptionPane.showMessageDialog(pane,
		    languageSet.getLanProperty("Null Error"),
		    languageSet.getLanProperty("Warning"),
		    JOptionPane.WARNING_MESSAGE);
	}
	else if (ValidatePidFilterInfo.PID_ERROR == result)
	{
	    JOptionPane.showMessageDialog(pane,
		    languageSet.getLanProperty("Pid Scope Error"),
		    languageSet.getLanProperty("Warning"),
		    JOptionPane.WARNING_MESSAGE);
	}
	else if (ValidatePidFilterInfo.PID_IN_ERROR == result)
	{
	    JOptionPane.showMessageDialog(pane,
		    languageSet.getLanProperty("Pid In Has Exist"),
		    languageSet.getLanProperty("Warning"),
		    JOptionPane.WARNING_MESSAGE);
	}
	else if (ValidatePidFilterInfo.PID_OUT_ERROR == result)
	{
	    JOptionPane.showMessageDialog(pane,
		    languageSet.getLanProperty("Pid Out Has Exist"),
		    languageSet.getLanProperty("Warning"),
		    JOptionPane.WARNING_MESSAGE);
	}
    }
}
