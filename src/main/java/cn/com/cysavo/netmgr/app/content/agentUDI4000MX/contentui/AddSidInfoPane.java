/*
 * Modal dialog that collects one service ID mapping: a source plus an incoming and outgoing
 * service ID typed as integers. The source combo box is disabled, so only setSource changes it.
 * After the layout is built, OkSidInfoListener and CancelSidInfoListener are attached with this
 * dialog, so the button handling lives in those classes and reads the entries back through
 * getSource, getSidIn and getSidOut. The table and the ProgramFilterInfo vector are only stored
 * for callers; nothing in the dialog reads them.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.CancelSidInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.OkSidInfoListener;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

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

public class AddSidInfoPane extends JDialog{
	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Reused for every cell in buildSidInfoPane, so any setting not overwritten, such as
	 * gridwidth, carries over to the next add.
	 */
	private GridBagConstraints c;

	private JLabel jlSource;
	private JLabel jlSidIn;
	private JLabel jlSidOut;
	
	private JTextField jtfSidIn;
	private JTextField jtfSidOut;
	
	private JComboBox jcbSource;
	
	private JButton jbOk;
	private JButton jbCancel;
	
	private JFrame frame;
	private JTable table;
	
	private OkSidInfoListener okListener = null;
	private CancelSidInfoListener cancelListener = null;
	
	private Vector<ProgramFilterInfo> programFilterInfos = null;
	
	public AddSidInfoPane(JFrame frame) {
		super(frame);
		this.frame = frame;
		
		this.setModal(true);
		
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// Builds the buttons first; initListener would fail on a null jbOk or jbCancel if the
		// order were swapped.
		buildUI();
		initListener();
	}

	private void buildUI() {
		this.setTitle("Service ID Info");
		this.setLayout(new BorderLayout());
	
		JPanel sidInfoPane = buildSidInfoPane();
		JPanel buttonPane = buildButtonPane();
		
		this.add(sidInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private void initListener() {
		okListener = new OkSidInfoListener(this);
		jbOk.addActionListener(okListener);
		
		cancelListener = new CancelSidInfoListener(this);
		jbCancel.addActionListener(cancelListener);
	}

	private JPanel buildSidInfoPane() {
		JPanel sidInfoPane = new JPanel();
		sidInfoPane.setLayout(new GridBagLayout());
		
		jlSource = new JLabel("Source", SwingConstants.LEFT);
		jlSource.setPreferredSize(new Dimension(100, 20));
		// Set once, so every cell below spans two columns: labels start at column 0, inputs at
		// column 2.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		sidInfoPane.add(jlSource, c);
		
		jcbSource = new JComboBox();
		jcbSource.setPreferredSize(new Dimension(100, 20));
		// Insertion order makes Tuner the default selection, so getSource returns 1 unless
		// setSource is called with 0 or 2.
		jcbSource.addItem("Tuner");
		jcbSource.addItem("ASI");
		jcbSource.addItem("IP");
		// Users cannot pick the source; it reflects whatever setSource last chose.
		jcbSource.setEnabled(false);
		c.gridx = 2;
		sidInfoPane.add(jcbSource, c);
	
		jlSidIn = new JLabel("Service ID In", SwingConstants.LEFT);
		jlSidIn.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		sidInfoPane.add(jlSidIn, c);
		
		jtfSidIn = new JTextField();
		jtfSidIn.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		sidInfoPane.add(jtfSidIn, c);
		
		jlSidOut = new JLabel("Service ID Out", SwingConstants.LEFT);
		jlSidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 2;
		sidInfoPane.add(jlSidOut, c);
		
		jtfSidOut = new JTextField();
		jtfSidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		sidInfoPane.add(jtfSidOut, c);
		
		return sidInfoPane;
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
	 * Centres relative to the frame with a fixed offset of 300 left and 200 up, then shows the 280
	 * by 200 dialog. Since it is modal, this call does not return until the dialog is closed, and
	 * closing disposes it.
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		this.setLocation((int)p.getX()-300, (int)p.getY()-200);
		
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setSize(280, 200);
		this.setVisible(true);
	}

	/**
	 * Only 0, 1 and 2 change the selection, to ASI, Tuner and IP respectively; other values leave
	 * it as it is.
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
	 * Reverses setSource: ASI maps to 0, Tuner to 1, and any other selection falls through to 2.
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
	public Integer getSidIn() {
		// After trimming, "" gives -1, " 3 " gives 3, and "abc" prints a trace and gives -2.
		String sidIn = jtfSidIn.getText().trim();
		
		try {
			if(!sidIn.equals("")){
				return Integer.parseInt(sidIn);
			}else {
				return -1;
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	// returns -1 for an empty field, -2 for a non-numeric value
	public Integer getSidOut() {
		// Parsed the same way as getSidIn: a blank field gives -1, a non-number gives -2,
		// otherwise the parsed integer.
		String sidOut = jtfSidOut.getText().trim();
		
		try {
			if(!sidOut.equals("")){
				return Integer.parseInt(sidOut);
			}else {
				return -1;
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	/**
	 * Clears the two ID fields but leaves the source selection, so the dialog can be reused for
	 * another entry with the same source.
	 */
	public void clearText() {
		jtfSidIn.setText("");
		jtfSidOut.setText("");
	}

	public JTable getTable() {
		return table;
	}

	public void setTable(JTable table) {
		this.table = table;
	}
	
	public Vector<ProgramFilterInfo> getProgramFilterInfos() {
		return programFilterInfos;
	}

	/**
	 * Stored as given; the dialog keeps the caller's vector rather than a copy.
	 */
	public void setProgramFilterInfos(Vector<ProgramFilterInfo> programFilterInfos) {
		this.programFilterInfos = programFilterInfos;
	}
}
