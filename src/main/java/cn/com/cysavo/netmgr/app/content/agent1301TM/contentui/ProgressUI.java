/*
 * Shows a modal, non-closable 200 by 60 dialog whose progress bar fills over about 100 seconds,
 * after which the dialog disposes itself. The one-second Swing timer starts in the constructor, so
 * the countdown runs from construction, not from when setVisible() is called.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class ProgressUI extends JDialog implements ActionListener{
    private JFrame frame = null;
    private JProgressBar progressBar = null;
    private Timer timer = null;
    private PropertySet languageSet = null;
    private int n = 100;

    public ProgressUI(JFrame frame){
        super(frame);

        this.frame = frame;
        this.languageSet = PropertySet.getInstance();

        this.setModal(true);

        this.initUI();

        this.initTimer();
    }

    private void initUI(){
        this.setLayout(new BorderLayout());
        this.progressBar = new JProgressBar(0, 100);
        this.progressBar.setStringPainted(true);
        this.progressBar.setValue(0);
        this.add(progressBar, BorderLayout.CENTER);
    }

    public void setVisible(){
        if(frame != null){
            Point p = ViewOfFinal.getCenterOf(frame);
            this.setLocation((int)p.getX() - 100, (int)p.getY() - 100);
        }

        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        this.setSize(200, 60);
        // Because the dialog is modal, this call blocks the caller until the timer disposes the
        // dialog.
        this.setVisible(true);
    }

    private void initTimer(){
        this.timer = new Timer(1000, this);
        this.timer.start();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // n starts at 100 and each tick decrements it and shows 100 - n: tick 1 shows 1, tick 99
        // shows 99, and tick 100 reaches 0, stops the timer and disposes, so 100 is never
        // displayed.
        if(--this.n > 0){
            this.progressBar.setValue(100 - n);
            this.timer.restart();

            return;
        }

        this.timer.stop();
        this.dispose();
    }
}
