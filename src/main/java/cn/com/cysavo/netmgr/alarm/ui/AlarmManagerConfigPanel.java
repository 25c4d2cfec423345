/*
 * Edits two AlarmManager static settings, MAX_TRAP_CLIENT and SIZE_OF_BUFFER, through a pair of
 * text fields in a titled panel. refresh copies the current statics into the fields and runs once
 * at construction. save parses the fields, writes them back and restarts the AlarmManager
 * singleton.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.AlarmManager;

import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class AlarmManagerConfigPanel extends JPanel
{

    private JLabel maxTrapClient = null;
    private JLabel sizeOfBuffer = null;
    private JTextField maxTrapClientValue = null;
    private JTextField sizeOfBufferValue = null;
    private TitledBorder titledBorder = null;
    private JPanel listenerCfgPanel = null;
    private final String title = "监听设置/Listening Port";
    private final String maxTrapClientText = "监听线程数/number of thread";
    private final String sizeOfBufferText = "缓冲区大小/size of buffer";

    public AlarmManagerConfigPanel()
    {
        initGui();
        refresh();
    }

    private void initGui()
    {
        // 监听设置
        this.titledBorder = new TitledBorder(title);

        // 监听线程MaxTrapClient
        this.maxTrapClient = new JLabel(maxTrapClientText);
        // 缓冲区大小SIZE_OF_BUFF
        this.sizeOfBuffer = new JLabel(sizeOfBufferText);

        // 监听线程MaxTrapClient value
        this.maxTrapClientValue = new JTextField(5);
        // 缓冲区大小SIZE_OF_BUFF
        this.sizeOfBufferValue = new JTextField(5);

        this.listenerCfgPanel = new JPanel();
        this.listenerCfgPanel.setBorder(titledBorder);
        // Right-aligned flow with a 2-pixel horizontal gap and no vertical gap.
        this.listenerCfgPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 2,
                0));
        this.listenerCfgPanel.add(maxTrapClient);
        this.listenerCfgPanel.add(maxTrapClientValue);
        this.listenerCfgPanel.add(sizeOfBuffer);
        this.listenerCfgPanel.add(sizeOfBufferValue);

        this.add(this.listenerCfgPanel);
    }

    public void refresh()
    {
        this.maxTrapClientValue.setText(String
                .valueOf(AlarmManager.MAX_TRAP_CLIENT));
        this.sizeOfBufferValue
                .setText(String.valueOf(AlarmManager.SIZE_OF_BUFFER));
    }

    /**
     * Both fields are parsed before either static is written, so a blank or non-numeric entry
     * throws NumberFormatException and neither value changes. No range is checked, so 0 or
     * negative numbers are stored as typed.
     */
    public void save()
    {
        // 从界面者其中的数据取出放到静态变量中去
        int maxTrapClientNum = Integer.valueOf(this.maxTrapClientValue
                .getText().toString().trim());
        int sizeOfBufferNum = Integer.valueOf(this.sizeOfBufferValue
                .getText().trim());

        // 写回到对应的变量中
        AlarmManager.MAX_TRAP_CLIENT = maxTrapClientNum;
        AlarmManager.SIZE_OF_BUFFER = sizeOfBufferNum;
        // Restart is called after both writes, so it runs with the new values.
        AlarmManager.getInstance().restart();
    }

    /**
     * Shows the panel alone in a frame; show() is the deprecated form of setVisible(true).
     */
    public static void main(String[] args)
    {
        JFrame frame = new JFrame("Test config panel");
        frame.getContentPane().add(new AlarmManagerConfigPanel());
        frame.pack();
        frame.show();
    }
}
