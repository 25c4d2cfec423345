package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Window of the text report on the history traps; ReportBtnListener and Report.count write it
 * line by line, so setText appends.
 */
public class ReportFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	private JTextArea text = new JTextArea();

	/**
	 * Size, position and visibility are left to the caller.
	 */
	public ReportFrame() {
		super(PropertySet.getInstance().getLanProperty("Report"));
		text.setEditable(false);
		getContentPane().add(new JScrollPane(text));
	}

	/**
	 * No newline is added, so callers end each line with "\n".
	 */
	public void setText(String line) {
		text.append(line);
	}
}
