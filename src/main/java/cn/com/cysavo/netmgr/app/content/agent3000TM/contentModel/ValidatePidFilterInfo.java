package cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

/**
 * just for 3000 use 
 *
 */
public class ValidatePidFilterInfo extends AgentContentBeanValidator
{

    /** existing pid filter mappings to check new entries against*/
    private Vector<AgentPIDInfoMapping> filterPids = null;

    private AgentPIDInfoMapping pidInfo = null;

    /** pid in flag: -1 for default no check,0 for pid in,1 for pid not in*/
    private int pidInFlag = -1;

    public static final int PID_TYPE = 11;

    public static final int PID_IN_TYPE = 12;

    /**
     * validates a pid filter entry to be added
     * @param channel
     * @param pid_in
     * @param pid_out
     * @return 0 if valid, otherwise an error code
     */
    public int validatePidFilterInfo4Add( int channel, int pid_in, int pid_out )
    {
        if ( pid_in == -2 || pid_out == -2 )
        { return 2; }

        if ( pid_in == -1 || pid_out == -1 )
        { return 1; }

        // 8191 is the largest 13-bit pid, so 8192 or above fails.
        if ( pid_in < 0 || pid_in > 8191 || pid_out < 0 || pid_out > 8191 )
        { return PID_TYPE; }

        checkPidInFilterPids4Add( channel, pid_in, pid_out );

        // A result is valid only when the scan left pidInFlag at 1, meaning no match was found.
        if ( pidInFlag != 1 )
        { return PID_IN_TYPE; }

        return 0;
    }

    /**
     * validates the output pid of a pid filter entry to be altered
     * @param pid_out
     * @return 0 if valid, otherwise an error code
     */
    public int validatePidFilterInfo4Alter( int pid_out )
    {
        if ( pid_out == -2 )
        { return 2; }

        if ( pid_out == -1 )
        { return 1; }

        if ( pid_out < 0 || pid_out > 8191 )
        { return PID_TYPE; }

        return 0;
    }

    /**
     * sets pidInFlag to 0 if the input pid already exists on the channel
     */
    private void checkPidInFilterPids4Add( int source, int pid_in, int pid_out )
    {
        // Reset before each scan so a match from an earlier call does not carry over.
        pidInFlag = 1;
        int size = filterPids.size();
        logger.info( "filterPids's size = " + size );
        for ( int i = 0; i < size; i++ )
        {

            pidInfo = filterPids.get( i );
            int channel = pidInfo.getChannel();
            int pid = pidInfo.getOld_pid();
            // A duplicate needs both the same channel and the same original pid; pid_out is not
            // compared.
            if ( source == channel && pid_in == pid )
            {
                pidInFlag = 0;
                break;
            }
        }
    }

    public void setFilterPids( Vector<AgentPIDInfoMapping> filterPids )
    {
        this.filterPids = filterPids;
    }

}
