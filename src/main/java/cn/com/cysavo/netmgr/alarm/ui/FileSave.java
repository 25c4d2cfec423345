/*
 * Constructing it opens a modal save dialog at once and discards whatever file is chosen.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class FileSave extends JPanel
{

    public FileSave()
    {
        JFileChooser fc = new JFileChooser();
        fc.showSaveDialog(this);
    }

}
