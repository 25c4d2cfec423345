/*
 * Gives a program list entry a one-line text form: the ASI input it came from, then service name,
 * program number and PMT PID.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class MX3000ProgramListBean extends ProgramListBean {
    @Override
    public String toString() {
        // Channel values outside 0-7 become "???" rather than throwing.
        String channelName = channelMapping(getChannel());

        String serviceName = getService_name();
        int programNumber = getOld_programNumber();
        int pmt_pid = getOld_pmt_pid();

        // The fields are joined with semicolons, so channel 2, service "News", program 5 and PMT
        // PID 256 give "ASI3;News;PN:5;PID:256". A null service name prints as "null".
        StringBuilder buffer = new StringBuilder(channelName);
        buffer.append(";");
        buffer.append(serviceName);
        buffer.append(";PN:");
        buffer.append(programNumber);
        buffer.append(";PID:");
        buffer.append(pmt_pid);

        return buffer.toString();
    }

    /**
     * Maps the zero-based channel index to a one-based label: 0 gives ASI1, and 7 gives ASI8.
     */
    private String channelMapping(int mapping) {
        switch (mapping) {
            case 0:
                return "ASI1";
            case 1:
                return "ASI2";
            case 2:
                return "ASI3";
            case 3:
                return "ASI4";
            case 4:
                return "ASI5";
            case 5:
                return "ASI6";
            case 6:
                return "ASI7";
            case 7:
                return "ASI8";
            default:
                return "???";
        }
    }
}
