/*
 * Gives program list entries a text form "source;name;PN:n;PMT PID:n" built from the old program
 * number and the old PMT PID.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.content;

import com.obrinia.tsdump.program.ProgramListBean;

/**
 * 文件名： EC1300ProgramListBean.java.
 */

public class EC1300ProgramListBean extends ProgramListBean {

  private String getSource(int channel) {
    // Channel 1 maps to "ASI", and every other value, such as 0 or 2, maps to "Encoder".
    if (channel == 1) {
      return "ASI";
    }
    return "Encoder";
  }
  
  public String toString() {
    int channel = getChannel();
    String source = getSource(channel);
    String serviceName = getService_name();
    int oldPn = getOld_programNumber();
    int oldPmtPid = getOld_pmt_pid();
    
    // For example, channel 2, name "News", PN 5 and PID 256 give "Encoder;News;PN:5;PMT PID:256".
    StringBuffer sb = new StringBuffer();
    sb.append(source);
    sb.append(";");
    sb.append(serviceName);
    sb.append(";PN:");
    sb.append(oldPn);
    sb.append(";PMT PID:");
    sb.append(oldPmtPid);
    
    sb.trimToSize();
    return sb.toString();
  }
}
