/*
 * Actions an output pane forwards: BISS mode, decoder source and decoder program changes, plus
 * apply and refresh.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.interfaces;

public interface OutputInfoHandleIF
{
    public void bissModeChange(int bissKeyMode);
    
    public void decoderSourceChange();
    
    public void decoderProgramChange(int selectedIndex);
    
    public void applyAction();
    
    public void refreshAction();
}
