/*
 * Modal dialog that collects an input and output PID for a source shown in a disabled combo box.
 * OK and Cancel are forwarded to a PidInfoHandle built with this dialog. addFilterPid appends a
 * new mapping to the vector given by setFilterPidInfos, while it and cancelAction record which
 * button ended the dialog and dispose it. Because a modal dialog blocks while shown, the caller
 * can read getButtonStatus and getNewFilterPidInfo once setVisible() returns. dispose clears the
 * field references, so the input getters must be used before it.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.PidInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

public class PidInfoPane extends JDialog implements ActionListener{

	private static final long serialVersionUID = 1L;
	private JNumberField jnfPidIn;
	private JNumberField jnfPidOut;
	private JComboBox jcbSource;
	private JButton jbOk;
	private JButton jbCancel;
	private JFrame frame;
	private JTable table;
	private Vector<AgentPIDInfoMapping> filterPidInfos = null;
	private AgentPIDInfoMapping newFilterPidInfo; 
	
	private PidInfoHandle pidInfoHandle; 
	
	/**
	 * Holds -1 until addFilterPid or cancelAction sets OK_BUTTON_IS_PRESS or
	 * CANCEL_BUTTON_IS_PRESS.
	 */
	private int buttonStatus = -1;
	public static final int OK_BUTTON_IS_PRESS = 1;
	public static final int CANCEL_BUTTON_IS_PRESS = 2;
	
	public PidInfoPane(JFrame frame) {
		super(frame);
		this.frame = frame;
		this.setModal(true);
		buildUI();
		initListener();
	}

	private void initListener() {
		pidInfoHandle = new PidInfoHandle(this);
		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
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
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlSource = new JLabel("Source", JLabel.LEFT);
		jlSource.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSource, c);
		
		jcbSource = new JComboBox();
		jcbSource.setPreferredSize(new Dimension(100, 20));
		jcbSource.addItem("Tuner");
		jcbSource.addItem("ASI");
		jcbSource.addItem("IP");
		// Disabled, so the shown source changes only through setSource.
		jcbSource.setEnabled(false);
		c.gridx = 1;
		pane.add(jcbSource, c);
		
		JLabel jlInPid = new JLabel("PID In", JLabel.LEFT);
		jlInPid.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlInPid, c);
		
		jnfPidIn = new JNumberField(4, 0, 8191);
		jnfPidIn.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		pane.add(jnfPidIn, c);
		
		JLabel jlOutPid = new JLabel("PID Out", JLabel.LEFT);
		jlOutPid.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutPid, c);
		
		jnfPidOut = new JNumberField(4, 0, 8191);
		jnfPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		pane.add(jnfPidOut, c);
		return pane;
	}
	
	private JPanel buildButtonPane() {
        JPanel pane = new JPanel();

        jbOk = new JButton("OK");
        jbOk.setActionCommand("OK");
        pane.add(jbOk);

        jbCancel = new JButton("Cancel");
        jbCancel.setActionCommand("Cancel");
        pane.add(jbCancel);
        return pane;
    }
	

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(jbOk == o) {
			pidInfoHandle.okAction();
		}
		else if(jbCancel == o) {
			pidInfoHandle.cancelAction();
		}
	}

	/**
	 * Maps the numeric code to an item: 0 is ASI, 1 is Tuner and 2 is IP; any other value leaves
	 * the selection as it was.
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
		}
	}
	
	/**
	 * Inverse of setSource; any item other than ASI or Tuner, which leaves IP, gives 2.
	 */
	public int getSource() {
		String selItem = (String) jcbSource.getSelectedItem();
		if(selItem.equals("ASI")) return 0;
		else if(selItem.equals("Tuner")) return 1;
		else return 2;
	}
	
	public String getPidIn() {
		return jnfPidIn.getText().trim();
	}
	
	public String getPidOut() {
		return jnfPidOut.getText().trim();
	}

	/**
	 * Places the dialog 300 left of and 200 above the owner frame's centre. Because the dialog is
	 * modal, this call blocks until the dialog is disposed.
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		this.setLocation((int)p.getX() - 300, (int)p.getY() - 200);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setSize(280, 200);
		this.setVisible(true);
	}

	/**
	 * 添加新的Filter Pid Info
	 * @param channel
	 * @param pidIn
	 * @param pidOut
	 */
	public void addFilterPid(int channel, int pidIn, int pidOut) {
		// setFilterPidInfos must be called first, as the mapping is appended straight to that
		// vector; the same object also stays reachable through getNewFilterPidInfo.
		newFilterPidInfo = new AgentPIDInfoMapping();
		newFilterPidInfo.setChannel(channel);
		newFilterPidInfo.setOld_pid(pidIn);
		newFilterPidInfo.setNew_pid(pidOut);
		Vector<AgentPIDInfoMapping> filterPidInfos = getFilterPidInfos();
		filterPidInfos.addElement(newFilterPidInfo);
		filterPidInfos.trimToSize();
		
		buttonStatus = OK_BUTTON_IS_PRESS;
		dispose();
	}

	
	/**
	 * 取消对话框动作
	 */
	public void cancelAction() {
		buttonStatus = CANCEL_BUTTON_IS_PRESS;
		dispose();
	}
	
	public void clearText() {
		jnfPidIn.setText("");
		jnfPidOut.setText("");
	}
	
	public Vector<AgentPIDInfoMapping> getFilterPidInfos() {
		return filterPidInfos;
	}

	public void setFilterPidInfos(Vector<AgentPIDInfoMapping> filterPidInfos) {
		this.filterPidInfos = filterPidInfos;
	}

	public AgentPIDInfoMapping getNewFilterPidInfo() {
		return newFilterPidInfo;
	}

	public int getButtonStatus() {
		return buttonStatus;
	}

	/**
	 * Also runs when the window's close box is used, because of DISPOSE_ON_CLOSE, and in that case
	 * buttonStatus is left at -1.
	 */
	@Override
	public void dispose() {
		destroy();
		super.dispose();
	}
	
	/**
	 * After this, getPidIn, getPidOut, getSource, setSource and clearText would dereference null
	 * fields, so the inputs must be read before disposing.
	 */
	private void destroy() {
		this.jnfPidIn = null;
		this.jnfPidOut = null;
		this.jcbSource = null;
		this.jbOk = null;
		this.jbCancel = null;
		this.frame = null;
		this.pidInfoHandle = null;
	}

	public JTable getTable() {
		return table;
	}

	public void setTable(JTable table) {
		this.table = table;
	}
	
	
}
