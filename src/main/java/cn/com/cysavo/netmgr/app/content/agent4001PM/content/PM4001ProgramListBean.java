/*
 * Gives program list entries a display string built from the input channel, service name, original
 * program number and original PMT PID, such as "Tuner Input;News;PN:5;PMT_PID:256".
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class PM4001ProgramListBean extends ProgramListBean
{
    @Override
    public String toString() 
    {
        String channel = channelMapping(this.getChannel());
        String serviceName = this.getService_name();
        int oldSid = this.getOld_programNumber();
        int oldPmtPid = this.getOld_pmt_pid();
        return new StringBuilder(String.valueOf(channel)).append(";").append(serviceName)
                .append(";PN:").append(oldSid).append(";PMT_PID:").append(oldPmtPid)
                .toString();
    }

    private String channelMapping(int channel) 
    {
        // Channels 0 to 3 get an input label; any other value, 4 included, falls through to
        // "unknown".
        switch (channel) 
        {
        case 0:
            return "ASI Input";
        case 1:
            return "Tuner Input";
        case 2:
            return "IP Input";
        case 3:
            return "CI Input";
        }
        return "unknown";
    }
    
}
