/*
 * A Swing panel that shows and edits CI output settings: a source combo (ASI or Tuner), two slot
 * rows with a check box, name label and button, and a program table whose third column picks
 * Slot1, Slot2 or Bypass. The bean-taking constructor builds the model and widgets, registers the
 * panel with the bean, subscribes to property changes on the bean and its first CiOutputInfo, then
 * shows the current values. Button and combo events go to a CiOutInfoHandle, except Load and Save,
 * which go to the backup manager. A "ciOutputInfos" change is redrawn on the event dispatch
 * thread.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.backup.BackupMgrP1300;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.CiOutInfoHandle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.CiOutTableRenderer;

public class P1300CiOutputInfoPane extends PCiOutputInfoPane {
	private static final long serialVersionUID = 1L;
	private CiOutInfoHandle ciOutInfoHandle = null;
	private P1300CiOutputInfoBean ciOutputInfoBean = null;

	/**
	 * Create the panel
	 */
	
	public P1300CiOutputInfoPane() {
	}
	
	/**
	 * The order matters: buildUI must create the buttons and combo before initListener attaches
	 * listeners to them, and displayValues runs last so every widget exists when values are
	 * written.
	 */
	public P1300CiOutputInfoPane(P1300CiOutputInfoBean ciOutputInfoBean) {
		this.ciOutputInfoBean = ciOutputInfoBean;
		initModel();
		buildUI();
		ciOutputInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	private void initListener() {
		ciOutputInfoBean.addPropertyChangeListener(this);
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		// Only the first CiOutputInfo is watched; an empty vector makes elementAt throw here.
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		ciOutputInfo.addPropertyChangeListener(this);
		
		// The handle is created here, so button and combo events reaching actionPerformed or
		// itemStateChanged before this point would find it null.
		ciOutInfoHandle = new CiOutInfoHandle(this);
		
		jbCi1.addActionListener(this);
		jbCi2.addActionListener(this);
		
		jcbCiSource.addItemListener(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);	
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * Exceptions are printed rather than thrown, so a bean with no CiOutputInfo leaves the panel
	 * blank instead of failing construction.
	 */
	private void displayValues() {
		if (ciOutputInfoBean == null) {
			return;
		}
		
		try {
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
			displayCiOutputInfos(ciOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Row 0 holds the source label, source combo and slot 1 widgets in columns 0 to 4; row 2 holds
	 * the slot 2 widgets in columns 2 to 4; row 3 holds the program table across all five columns.
	 */
	protected JPanel buildCIOutInfoPane() {
		final JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		final GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5, 5, 5);
		final JLabel jlCiSource = new JLabel(languageSet.getLanProperty("Source"), SwingConstants.CENTER);
		jlCiSource.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCiSource, c);
		
		jcbCiSource = new JComboBox();
		jcbCiSource.setPreferredSize(new Dimension(100, 20));
		jcbCiSource.addItem("ASI");
		jcbCiSource.addItem("Tuner");
		c.gridwidth = 1;
		c.gridx = 1;
		pane.add(jcbCiSource, c);
		
		ci1 = new JCheckBox();
		
		c.gridx = 2;
		pane.add(ci1);
		
		ciName1 = new JLabel();
		ciName1.setPreferredSize(new Dimension(100, 20));
		c.gridx = 3;
		pane.add(ciName1, c);
		
		jbCi1 = new JButton("Slot1");
		jbCi1.setPreferredSize(new Dimension(70, 20));
		jbCi1.setActionCommand("openCI1");
		c.gridx = 4;
		pane.add(jbCi1, c);
		
		// This blank 180-pixel label fills columns 0 and 1 of row 2 so the slot 2 widgets sit
		// under the slot 1 widgets.
		final JLabel lb = new JLabel("");
		lb.setPreferredSize(new Dimension(180, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(lb, c);
		
		ci2 = new JCheckBox();
		
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(ci2, c);
		
		ciName2 = new JLabel();
		ciName2.setPreferredSize(new Dimension(100, 20));
		c.gridx = 3;
		pane.add(ciName2, c);
		
		jbCi2 = new JButton("Slot2");
		jbCi2.setPreferredSize(new Dimension(70, 20));
		jbCi2.setActionCommand("openCI2");
		c.gridx = 4;
		pane.add(jbCi2, c);
		
		JScrollPane scrollPane = buildCIProgramPane();
		scrollPane.setPreferredSize(new Dimension(500, 300));
	    c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(scrollPane, c);
		
		return pane;
	}

	/**
	 * Column 2 is edited through a three-choice combo and drawn by CiOutTableRenderer; columns 0,
	 * 1 and 2 get widths 40, 260 and 65.
	 */
	protected void setTableProperty() {
		ciProgramTable.setModel(tableModel);
		
		initColumnSize(0, 40, 40);
		initColumnSize(1, 260, 260);
		initColumnSize(2, 65, 65);
		
		TableColumn tcSelect = ciProgramTable.getColumnModel().getColumn(2);
		final JComboBox jcbSelect = new JComboBox();
		jcbSelect.addItem("Slot1");
		jcbSelect.addItem("Slot2");
		jcbSelect.addItem("Bypass");
		
		tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
		tcSelect.setCellRenderer(new CiOutTableRenderer());
	}
	/**
	 * The no-arg constructor skips initModel, buildUI and initListener, so this frame shows the
	 * panel without its widgets or handle.
	 */
	public static void main(String[] args) {
		final javax.swing.JFrame frame = new javax.swing.JFrame();
		frame.getContentPane().add(new P1300CiOutputInfoPane());

		frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void actionPerformed(final ActionEvent e) {
		final Object o = e.getSource();

		if (o == jbCi1) {
			ciOutInfoHandle.ciSlot1MenuShow();
		} else if (o == jbCi2) {
			ciOutInfoHandle.ciSlot2MenuShow();
		} else if (o == jbApply) {
			ciOutInfoHandle.applyCiInfo(1);
		} else if (o == jbRefresh) {
			ciOutInfoHandle.refreshCiInfo();
		} else if (o == jbLoad) {
			BackupMgrP1300.getInstance().loadFile(this, ciOutputInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgrP1300.getInstance().saveFile(this, ciOutputInfoBean.getProducer());
		}
	}

	/**
	 * A combo change fires both a deselect and a select event; reacting only to SELECTED calls the
	 * handle once. setSelectedItem in setCiSource also fires this when the selection changes.
	 */
	public void itemStateChanged(final ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			ciOutInfoHandle.sourceStateChanged();
		}
	}

	/**
	 * Events with a null source or name are ignored; "ciProgramInfos" assumes the source is a
	 * CiOutputInfo.
	 */
	public void propertyChange(final PropertyChangeEvent evt) {
		final Object o = evt.getSource();
		final String propertyName = evt.getPropertyName();
		final Object newValue = evt.getNewValue();
		if (o != null && propertyName != null) {
			if ("ciOutputInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				final Vector<CiOutputInfo> ciOutputInfos = (Vector<CiOutputInfo>) newValue;
				displayCiOutputInfos(ciOutputInfos);
			} else if ("ciProgramInfos".equals(propertyName)) {
				displayCiProgramInfos((CiOutputInfo) o);
			}
		}
	}


	/**
	 * When called off the event dispatch thread, the same call is reposted with invokeLater and
	 * runs again on it; only the first element is shown.
	 */
	private void displayCiOutputInfos(final Vector<CiOutputInfo> ciOutputInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				final CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
				setCiOutputInfos(ciOutputInfo);
			} else {
				final Runnable runnable = new Runnable() {
					public void run() {
						displayCiOutputInfos(ciOutputInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setCiOutputInfos(CiOutputInfo ciOutputInfo) {
		setSlot1Pns(ciOutputInfo.getSlot1Pns());
		setSlot2Pns(ciOutputInfo.getSlot2Pns());
		setCiSource(ciOutputInfo.getCiSource());
		setCiInfo(ciOutputInfo);
		setCiProgramInfos(ciOutputInfo.getCiProgramInfos());
	}

	/**
	 * Maps the combo back to the codes setCiSource takes: disabled gives -1, "ASI" gives 0, and
	 * any other item, here "Tuner", gives 1.
	 */
	public int getCiSource() {
		if(jcbCiSource.isEnabled()){
			String ciSource = (String) jcbCiSource.getSelectedItem();
			if (ciSource.equals("ASI")) {
				return 0;
			}
			return 1;
		}
		return -1;
	}

	/**
	 * -1 disables the combo and leaves curCiSource unchanged. For example, 1 stores curCiSource 1,
	 * selects "Tuner" and enables the combo, so getCiSource then returns 1. A value other than -1,
	 * 0 or 1 is stored and enables the combo but leaves its selection as it was.
	 */
	public void setCiSource(int ciSource) {
		if(ciSource==-1)
		{
			jcbCiSource.setEnabled(false);
		}
		else
		{
			curCiSource = ciSource; 
			if (ciSource == 0) {
				 jcbCiSource.setSelectedItem("ASI");
			 } else if (ciSource == 1) {
				jcbCiSource.setSelectedItem("Tuner");
			 }
			 jcbCiSource.setEnabled(true);
		}
	}

	public P1300CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}

	public CiOutInfoHandle getCiOutInfoHandle() {
		return ciOutInfoHandle;
	}


}
