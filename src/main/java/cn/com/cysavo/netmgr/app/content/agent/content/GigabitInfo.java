/*
 * Groups the local setting, IP output and IP input parts of a gigabit interface into one holder.
 * All three start null and are filled only by their setters, so each getter can return null until
 * then.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class GigabitInfo
{

    public GigabitInfo()
    {
        localSettingInfo = null;
        gigabitIpOutInfo = null;
        gigabitIpInInfo = null;
    }

    public GigabitIpInInfo getGigabitIpInInfo()
    {
        return gigabitIpInInfo;
    }

    public void setGigabitIpInInfo(GigabitIpInInfo gigabitIpInInfo)
    {
        this.gigabitIpInInfo = gigabitIpInInfo;
    }

    public GigabitIpOutInfo getGigabitIpOutInfo()
    {
        return gigabitIpOutInfo;
    }

    public void setGigabitIpOutInfo(GigabitIpOutInfo gigabitIpOutInfo)
    {
        this.gigabitIpOutInfo = gigabitIpOutInfo;
    }

    public GigabitLocalSettingInfo getLocalSettingInfo()
    {
        return localSettingInfo;
    }

    public void setLocalSettingInfo(GigabitLocalSettingInfo localSettingInfo)
    {
        this.localSettingInfo = localSettingInfo;
    }

    /**
     * The parts are stored by reference, so changing a returned part changes what this holder
     * returns later.
     */
    private GigabitLocalSettingInfo localSettingInfo;
    private GigabitIpOutInfo gigabitIpOutInfo;
    private GigabitIpInInfo gigabitIpInInfo;
}
