/*
 * Modal dialog that collects an input and an output service ID for one program filter entry, and
 * shows a source that the user cannot change. The caller passes the shared entry list and a source
 * code through setProgramFilterInfos before showing the dialog. OK and Cancel clicks go to a
 * ServiceIdInfoHandle that is built with this dialog. addProgramFilterInfo appends the new entry
 * and records OK in buttonStatus, and cancelAction records Cancel. Both paths then dispose the
 * dialog, which also clears its control references.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.ServiceIdInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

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
import javax.swing.SwingConstants;

public class ProgramSidInfoPane extends JDialog implements ActionListener{
	
	private static final long serialVersionUID = 1L;

	private JNumberField         jnfSidIn;
	private JNumberField         jnfSidOut;
	private JComboBox            jcbSource;
	private JButton              jbOk;
	private JButton              jbCancel;
	private JFrame               frame;
	private JTable               table;
	private Vector<ProgramFilterInfo>  programFilterInfos = null;
	private ProgramFilterInfo    newProgramFilterInfo;
	private ServiceIdInfoHandle  serviceIdInfoHandle = null;
	/**
	 * Stays -1 if the window is closed from its title bar, because neither addProgramFilterInfo
	 * nor cancelAction runs on that path.
	 */
	private int                  buttonStatus = -1;
	public  final static int     OK_BUTTON_IS_PRESS       = 1;
	public  final static int     CANCEL_BUTTON_IS_PRESS   = 2;
	
	public ProgramSidInfoPane(JFrame frame){
		super(frame);
		this.frame = frame;
		this.setModal(true);
		buildUI();
		// Must run after buildUI, since jbOk and jbCancel are null until buildButtonPane creates
		// them.
		initListener();
	}

	private void buildUI() {
		this.setTitle("Service ID Info");
		
		this.setLayout(new BorderLayout());
		JPanel sidInfoPane = buildSidInfoPane();
		JPanel buttonPane  = buildButtonPane();
		
		this.add(sidInfoPane, BorderLayout.CENTER);
		this.add(buttonPane , BorderLayout.SOUTH);
		
	}
	
	private void initListener() {
		serviceIdInfoHandle = new ServiceIdInfoHandle(this);
		
		jbOk   .addActionListener(this);
		jbCancel.addActionListener(this);
	}

	private JPanel buildSidInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlSource = new JLabel("Source", SwingConstants.LEFT);
		jlSource.setPreferredSize(new Dimension(100, 20));
		// The gridwidth of 2 is kept for every later cell, so each label spans columns 0-1 and
		// each input starts at column 2.
		c.gridwidth = 2;
		c.gridx = 0; c.gridy = 0;
		pane.add(jlSource, c);
		
		jcbSource = new JComboBox();
		jcbSource.setPreferredSize(new Dimension(100, 20));
		jcbSource.addItem("Tuner");
		jcbSource.addItem("ASI");
		jcbSource.addItem("IP");
		// The source is for display only; it changes only through setSource.
		jcbSource.setEnabled(false);
		c.gridx = 2;
		pane.add(jcbSource, c);
		
		JLabel jlSidIn = new JLabel("Service ID In", SwingConstants.LEFT);
		jlSidIn.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0; c.gridy = 1;
		pane.add(jlSidIn, c);
		
		jnfSidIn = new JNumberField(5, 0, 65534);
		jnfSidIn.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jnfSidIn, c);
		
		JLabel jlSidOut = new JLabel("Service ID Out", SwingConstants.LEFT);
		jlSidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0; c.gridy = 2;
		pane.add(jlSidOut, c);
		
		jnfSidOut = new JNumberField(5, 0, 65534);
		jnfSidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jnfSidOut, c);
	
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
	
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();
		
		// Buttons are matched by object identity rather than by their action commands.
		if (jbOk == o)
			serviceIdInfoHandle.okAction();
		else if (jbCancel == o)
			serviceIdInfoHandle.cancelAction();
	}
	
	/**
	 * Maps the selected text to a code: ASI gives 0, Tuner gives 1, and any other item (IP) gives
	 * 2. The combo's item order is Tuner, ASI, IP, so the selected index cannot be used as the
	 * code.
	 */
	public int getSource() {
		String selItem = (String) jcbSource.getSelectedItem();
		
		if (selItem.equals("ASI"))
			return 0;
		else if (selItem.equals("Tuner"))
			return 1;
		return 2;
	}
	
	/**
	 * Inverse of getSource. A code other than 0, 1 or 2 leaves the current selection unchanged,
	 * which is Tuner when nothing else has been selected.
	 */
	private void setSource(int source) {
		
		switch(source){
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
		}
	}
	
	/**
	 * May return an empty string; the caller must parse the value.
	 */
	public String getSidIn() {
		return jnfSidIn.getText().trim();
	}
	
	public String getSidOut() {
		return jnfSidOut.getText().trim();
	}
	
	/**
	 * Places the dialog at 300 px left and 200 px above the owner frame's centre, then sizes it to
	 * 280x200. Because the dialog is modal, setVisible(true) blocks the caller until dispose runs.
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		this.setLocation((int)p.getX()-300, (int)p.getY()-200);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setSize(280, 200);
		this.setVisible(true);
	}

	/**
	 * The new entry gets an empty service name and empty ECM start and stop values. It is appended
	 * to the vector passed to setProgramFilterInfos, so the caller sees the addition. This throws
	 * NullPointerException if setProgramFilterInfos was never called.
	 */
	public void addProgramFilterInfo(int channel, int sidIn, int sidOut) {
		newProgramFilterInfo = new ProgramFilterInfo();
		newProgramFilterInfo.setChannel(channel);
		newProgramFilterInfo.setIn_serviceId(sidIn);	
		newProgramFilterInfo.setServiceName("");
		newProgramFilterInfo.setOut_serviceId(sidOut);
		newProgramFilterInfo.setEcmStart("");
		newProgramFilterInfo.setEcmStop("");
		
		programFilterInfos.addElement(newProgramFilterInfo);
	    programFilterInfos.trimToSize();
	    buttonStatus = OK_BUTTON_IS_PRESS;
		this.dispose();
	}
	
	public void cancelAction() {
		buttonStatus = CANCEL_BUTTON_IS_PRESS;
		this.dispose();
	}

	public void clearText() {
		jnfSidIn .setText("");
		jnfSidOut.setText("");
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

	public void setProgramFilterInfos(int source,Vector<ProgramFilterInfo> programFilterInfos) {
		this.programFilterInfos = programFilterInfos;
		
		setSource(source);
	}
	
	public ProgramFilterInfo getNewProgramFilterInfo() {
		return newProgramFilterInfo;
	}
	
	public int getButtonStatus() {
		return buttonStatus;
	}
	
	/**
	 * Runs on OK, on Cancel and on a title-bar close. After it runs, getSidIn, getSidOut,
	 * getSource and clearText throw NullPointerException, so field values must be read before
	 * disposing. table and programFilterInfos are kept.
	 */
	@Override
	public void dispose(){
		this.destroy();
		super.dispose();
	}
	
	private void destroy() {
		jnfSidIn     = null;
		jnfSidOut    = null;
		jcbSource    = null;
		jbOk         = null;
		jbCancel     = null;
		serviceIdInfoHandle = null;
	}
	
}
