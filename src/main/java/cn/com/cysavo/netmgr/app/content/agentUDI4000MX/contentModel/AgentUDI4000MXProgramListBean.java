/*
 * Formats one program list entry as source, service name and old program number joined by
 * semicolons. For example, channel 1, name "News" and number 101 give "Tuner;News;PN:101".
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import com.obrinia.tsdump.program.ProgramListBean;

public class AgentUDI4000MXProgramListBean extends ProgramListBean
{
    public String toString()
    {
        return channelMapping(getChannel()) + ";" + getService_name() + ";" + "PN:" + getOld_programNumber();
    }
    
    /**
     * Any code other than 0, 1 or 2 yields the literal text "null", not a null reference.
     */
    private String channelMapping(int source)
    {
        String result = "null";
        switch (source)
        {
            case 0:
                result = "ASI";
                break;
            case 1:
                result = "Tuner";
                break;
            case 2:
                result = "IP";
                break;
            default:
                break;
        }
        return result;
    }
}
