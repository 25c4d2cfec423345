/*
 * Modal dialog that collects one PID mapping: a source, an input PID and an output PID. The source
 * sits in a disabled combo box and is chosen only through setSource; the PIDs are typed as
 * integers. The constructor lays out the fields and buttons, then hands this dialog to
 * OkPidInfoListener and CancelPidInfoListener, which handle the two buttons and can read values
 * back through getSource, getInPid and getOutPid. The table and the PID mapping vector are only
 * held for callers; the dialog never reads them itself.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.CancelPidInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.OkPidInfoListener;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class AddPidInfoPane extends JDialog{
	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Shared by every add in buildPidInfoPane, so a value set for one component carries over to
	 * the next unless overwritten; the insets give 5 pixels on each side.
	 */
	private GridBagConstraints c = null;
	
	private JLabel jlSource;
	private JLabel jlInPid;
	private JLabel jlOutPid;
	
	private JTextField jtfInPid;
	private JTextField jtfOutPid;
	
	private JComboBox jcbSource;
	
	private JButton jbOk;
	private JButton jbCancel;
	
	private JFrame frame;
	private JTable table;
	
	private OkPidInfoListener okListener = null;
	private CancelPidInfoListener cancelListener = null;
	
	private Vector<AgentPIDInfoMapping> pidInfos = null;
	
	public AddPidInfoPane(JFrame frame) {
		super(frame);
		this.frame = frame;
		
		this.setModal(true);
		
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// Must run before initListener, which attaches to jbOk and jbCancel; those stay null until
		// buildButtonPane creates them.
		buildUI();
		initListener();
	}

	private void initListener() {
		okListener = new OkPidInfoListener(this);
		jbOk.addActionListener(okListener);
		
		cancelListener = new CancelPidInfoListener(this);
		jbCancel.addActionListener(cancelListener);
	}

	private void buildUI() {
		this.setTitle("PID Info");		
		this.setLayout(new BorderLayout());
		
		JPanel pidInfoPane = buildPidInfoPane();
		JPanel buttonPane = buildButtonPane();
		
		this.add(pidInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildPidInfoPane() {
		JPanel pidInfoPane = new JPanel();
		pidInfoPane.setLayout(new GridBagLayout());
		
		jlSource = new JLabel("Source", SwingConstants.LEFT);
		jlSource.setPreferredSize(new Dimension(100, 20));
		// gridwidth is set once and stays 2 for every later cell. Labels therefore sit at column 0
		// and inputs at column 2, each spanning two columns.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pidInfoPane.add(jlSource, c);
		
		jcbSource = new JComboBox();
		jcbSource.setPreferredSize(new Dimension(100, 20));
		// Items go in as Tuner, ASI, IP, so Tuner is selected by default and getSource returns 1
		// until setSource picks something else.
		jcbSource.addItem("Tuner");
		jcbSource.addItem("ASI");
		jcbSource.addItem("IP");
		// Disabled, so the user cannot change the source; only setSource can.
		jcbSource.setEnabled(false);
		c.gridx = 2;
		pidInfoPane.add(jcbSource, c);
		
		jlInPid = new JLabel("PID In", SwingConstants.LEFT);
		jlInPid.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pidInfoPane.add(jlInPid, c);
		
		jtfInPid = new JTextField();
		jtfInPid.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pidInfoPane.add(jtfInPid, c);
		
		jlOutPid = new JLabel("PID Out", SwingConstants.LEFT);
		jlOutPid.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 2;
		pidInfoPane.add(jlOutPid, c);
		
		jtfOutPid = new JTextField();
		jtfOutPid.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pidInfoPane.add(jtfOutPid, c);
		
		return pidInfoPane;
	}

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		
		jbOk = new JButton("OK");
		jbOk.setActionCommand("OK");
		buttonPane.add(jbOk);
		
		jbCancel = new JButton("Cancel");
		jbCancel.setActionCommand("Cancel");
		buttonPane.add(jbCancel);
		
		return buttonPane;
	}

	/**
	 * Overload with no arguments: places the dialog 300 left and 200 above the frame centre from
	 * ViewOfFinal, disposes it on close and sizes it to 280 by 200. Because the dialog is modal,
	 * setVisible(true) blocks the caller until it closes.
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		this.setLocation((int)p.getX()-300, (int)p.getY()-200);
		
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);	
		this.setSize(280, 200);
		this.setVisible(true);
	}

	/**
	 * 0 selects ASI, 1 Tuner and 2 IP; any other value leaves the current selection unchanged.
	 */
	public void setSource(int source) {
		switch (source) {
		case 0:
			jcbSource.setSelectedItem("ASI");
			break;
		case 1:
			jcbSource.setSelectedItem("Tuner");
			break;
		case 2:
			jcbSource.setSelectedItem("IP");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Inverse of setSource: ASI gives 0, Tuner 1, and every other item, IP included, 2.
	 */
	public Integer getSource() {
		String source = (String) jcbSource.getSelectedItem();
		
		if(source.equals("ASI"))
			return 0;
		else if (source.equals("Tuner"))
			return 1;
		else
			return 2;
	}

	// returns -1 for an empty field, -2 for a non-numeric value
	public Integer getInPid() {
		// Trimming first makes a field of spaces count as empty. For example, " 17 " gives 17, and
		// "x1" prints a stack trace and gives -2.
		String inPid = jtfInPid.getText().trim();
		
		try {
			if(!inPid.equals("")){
				return Integer.parseInt(inPid);
			}else {
				return -1;
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	// returns -1 for an empty field, -2 for a non-numeric value
	public Integer getOutPid() {
		// Same rules as getInPid: trimmed "256" gives 256, blank gives -1, text that is not a
		// number gives -2.
		String outPid = jtfOutPid.getText().trim();
		
		try {
			if(!outPid.equals("")){
				return Integer.parseInt(outPid);
			}else {
				return -1;
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	/**
	 * Empties only the two PID fields; the source selection is kept.
	 */
	public void clearText() {
		jtfInPid.setText("");
		jtfOutPid.setText("");
	}

	public Vector<AgentPIDInfoMapping> getPidInfos() {
		return pidInfos;
	}

	public void setPidInfos(Vector<AgentPIDInfoMapping> pidInfos) {
		this.pidInfos = pidInfos;
	}

	public JTable getTable() {
		return table;
	}

	public void setTable(JTable table) {
		this.table = table;
	}

}
