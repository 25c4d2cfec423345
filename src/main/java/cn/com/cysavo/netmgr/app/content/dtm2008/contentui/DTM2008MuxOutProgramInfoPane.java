/*
 * Output program detail pane that names a program's input source by channel: 0 and 1 are Tuner-A
 * and Tuner-B, and 2 and 3 are CI-A and CI-B. -1 or any other value leaves the source text
 * unchanged.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;

import javax.swing.JFrame;

public class DTM2008MuxOutProgramInfoPane extends MuxOutProgramInfoPane {
  private static final long serialVersionUID = 1L;
  
  public DTM2008MuxOutProgramInfoPane(JFrame frame) {
    super(frame);
  }

  @Override
  protected void setInputSource(int channel) {
    if (channel == -1) {
      return;
    }
    switch(channel) {
      case 0:
        jtfSource.setText("Tuner-A Input");
        break;
      case 1:
        jtfSource.setText("Tuner-B Input");
        break;
      case 2:
        jtfSource.setText("CI-A Input");
        break;
      case 3:
        jtfSource.setText("CI-B Input");
        break;
    }
  }
}
