/*
 * Shows this class's log4j messages in a Swing window. The constructor attaches an appender to the
 * logger, and the appender adds each event's rendered message as a new line in the frame's text
 * area. It also prints the event to standard output. main builds and shows the window, then logs
 * test lines into it.
 */
package cn.com.cysavo.netmgr.app;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

public class Console extends JFrame {

	private static final long serialVersionUID = 1L;

	// Logger for this class
	private Logger logger = Logger.getLogger(getClass());

	private JTextArea jta = new JTextArea();

	public Console() {
		LabelAppender appe = new LabelAppender(jta);
		logger.addAppender(appe);
		// With DEBUG set on this logger, events at DEBUG and above reach the appender.
		logger.setLevel(Level.DEBUG);
		add(jta);
	}

	public void logTest() {
		logger.info("setting up the logger configuration...");
		logger.info("Hello!!");
		logger.info("He2131321o!!");
	}

	class LabelAppender extends AppenderSkeleton {

		private JTextArea jta;

		public LabelAppender(JTextArea jta) {
			this.jta = jta;
		}

		@Override
		protected void append(LoggingEvent event) {
			System.out.println(event);
			jta.append(event.getRenderedMessage() + "\n");
		}

		@Override
		public void close() {

		}

		/**
		 * No layout is needed because append writes only the rendered message, without level or
		 * timestamp.
		 */
		@Override
		public boolean requiresLayout() {
			return false;
		}
	}

	public static void main(String[] args) {
		Console frame = new Console();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(400, 300);
		frame.setVisible(true);
		// Logging happens after setVisible, so the lines appear in a window that is already shown.
		frame.logTest();
	}
}
