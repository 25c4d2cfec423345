/*
 * Status bar panel with a bevelled status label in the centre of a BorderLayout and a clock pane
 * at the line end. A log4j appender attached to a named logger collects rendered messages in a
 * queue. A java.util.Timer task polls that queue every 333 ms and writes the result into the
 * label, showing "running ..." when nothing is pending. The clock label is handed to ShowTime,
 * which is then started.
 */
package cn.com.cysavo.netmgr.app.ui;

import java.awt.BorderLayout;
import java.util.PriorityQueue;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

public class Label extends JPanel{
    private static final long serialVersionUID = 1L;

    private JLabel newLabel = new JLabel("Status" , JLabel.LEFT);

    JPanel timerPane;
    public Label() {
        newLabel.setBorder(BorderFactory.createLoweredBevelBorder());

        // Messages logged under the "cn.com.cysavo.netmgr.local.resource" logger are queued and then
        // shown on the label.
        LabelAppender statusLabel = new LabelAppender();
        // The timer starts before the appender is attached to the logger, so the first ticks only
        // see an empty queue.
        new LabelRenderer(newLabel, statusLabel).run();

        Logger logger = Logger.getLogger("cn.com.cysavo.netmgr.local.resource");
        logger.addAppender(statusLabel);

        
        super.setLayout(new BorderLayout());
        super.add(newLabel, BorderLayout.CENTER);
        
      //add  timer
        timerPane= new JPanel();
        timerPane.setBorder(BorderFactory.createLoweredBevelBorder());
        
        JLabel lab = new JLabel();
        lab.setHorizontalAlignment(JLabel.LEFT);
        ShowTime st = new ShowTime(lab);
        st.strat();
        timerPane.add(lab);
        super.add(timerPane, BorderLayout.LINE_END);
    }

    // Periodically moves queued log messages onto the status label.
    class LabelRenderer{
        private JLabel jta;
        private Timer timer;
        /**
         * Period in milliseconds, read when run schedules the task; the first poll happens
         * immediately.
         */
        public long taskPeriod = 333;

        //Save the incoming message queue.
        private LabelAppender queue;
        private RendererTask task;

        LabelRenderer(JLabel jta, LabelAppender queue) {
            this.jta = jta;
            this.queue = queue;
            this.task = new RendererTask(this);
        }

        /**
         * Each call creates a new Timer thread, and join cancels only the one created last.
         */
        public void run() {
            this.timer = new Timer();
           this.timer.schedule(task, 0, taskPeriod);
        }

        //Takes the next message from the queue and shows it on the label.
        public void render() {
            String s = null;
            try {
                s = queue.poll();
            } catch (Exception ex) {
                s = "queue.poll throws exception! ";
            }
            if (s != null) {
                jta.setText("Status: " + s);
            }
        }

        public void join() {
            timer.cancel();
        }
    }

    //Renderer Task
    class RendererTask
            extends TimerTask {
        private LabelRenderer renderer;

        RendererTask(LabelRenderer render) {
            this.renderer = render;
        }

        public void run() {
            this.renderer.render();
        }
    }

    /**
     * log4j appender that queues rendered messages for the status label.
     */
    class LabelAppender extends AppenderSkeleton {
        private String msg;

        /**
         * Strings come out in natural order, not arrival order, so the alphabetically smallest
         * pending message is shown first; e.g. "b" queued before "a" shows "a" first.
         */
        private PriorityQueue<String> queue;

        public LabelAppender() {
            queue = new
                    PriorityQueue<String>();
        }

        /**
         * Synchronized together with poll, because logging threads add to the queue while the
         * timer thread removes from it.
         */
        protected synchronized void append(LoggingEvent event) {
            msg = event.getRenderedMessage();
            if (msg != null) {
                queue.add(msg);
            }
        }

        synchronized String poll() {
            String string;
            // An empty queue yields the placeholder text, so poll never returns null and render
            // rewrites the label on every tick.
            if (queue.size() == 0) {
                string = "running ...";
            } else {
                string = queue.poll();
            }
            return string;
        }

        public void close() {
        }

        /**
         * Returning false tells log4j no Layout is needed; the event's rendered message is queued
         * as it is.
         */
        public boolean requiresLayout() {
            return false;
        }
    }





}
