/*
 * Swing pane for one CI output channel of a DPM2008. It shows a channel caption, a disabled source
 * combo, a slot checkbox with the module name, a CI Information button and a program table backed
 * by DPM2008CiOutputTableModel. The constructor runs initModel, buildUI and initListener in that
 * order, so tableModel is assigned before the UI is built and jbCi1 exists before a listener is
 * attached. setCiOutputInfo fills the widgets from a CiOutputInfo. getSlotPns reads back the
 * program numbers marked for the slot, and button clicks go to CiOutputInfoHandle.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MyDefaultTableCellRenderer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.content.DPM2008Parameter;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.CiOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.model.DPM2008CiOutputTableModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CiOutputInfoPane extends PCiOutputInfoPane {

    private static final long serialVersionUID = 1L;
	
	private ChannelIndexPane channelIndexPane;
	
	private CiOutputInfo ciOutputInfo;
	
	private CiOutputInfoHandle ciOutputInfoHandle;
	private DPM2008CiOutInfoPane ciOutputInfoPane;

	public CiOutputInfoPane() {
		initModel();
		buildUI();
		initListener();
	}
	
	/**
	 * ciOutputInfo must be non-null because its getters are called right away. The caption is set
	 * last from getChannel, which reads the info just stored. A channel other than 0 or 1 leaves
	 * the previous caption in place.
	 */
	public void setCiOutputInfo(DPM2008CiOutInfoPane ciOutputInfoPane, CiOutputInfo ciOutputInfo) {
		this.ciOutputInfoPane = ciOutputInfoPane;
		this.ciOutputInfo = ciOutputInfo;
		setSlot1Pns(ciOutputInfo.getSlot1Pns());
		setCiSource(ciOutputInfo);
		setCiInfo(ciOutputInfo);
		setCiProgramInfos(ciOutputInfo.getCiProgramInfos());
		int channel = getChannel();
		if (channel == DPM2008Parameter.CI_FIRST_OUT_CHANNEL) {
			channelIndexPane.setChannelText("Channel  A");
		} else if (channel == DPM2008Parameter.CI_SECOND_OUT_CHANNEL) {
			channelIndexPane.setChannelText("Channel  B");
		}
	}
	
	/**
	 * Returns -1 both when no info has been set and when the info's channel is -1; otherwise it
	 * returns the stored channel.
	 */
	public int getChannel() {
		if (this.ciOutputInfo == null || this.ciOutputInfo.getChannel() == -1)
			return -1;
		return this.ciOutputInfo.getChannel();
	}
	
	/**
	 * Walks the table rows in order and keeps the old program number of each row marked in the
	 * slot. For example, rows 0 and 2 marked with old numbers 101 and 103 give {101, 103}, and no
	 * marked rows give an empty array.
	 */
	public int[] getSlotPns() {
		Vector<Integer> slotSids = new Vector<Integer>();
		int rowCount = tableModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			boolean isSelected = tableModel.isInSlot(i);
			if (isSelected) {
				ProgramListBean selProgramInfo = tableModel.getSelectedInfo(i);
				int sid = selProgramInfo.getOld_programNumber();
				slotSids.addElement(sid);
			}	
		}
		// Unboxes the collected Vector into a plain int array of the same length and order.
		int[] slotPns = new int[slotSids.size()];
		for (int i = 0; i < slotPns.length; i++) {
			slotPns[i] = slotSids.elementAt(i).intValue();
		}
		return slotPns;
	}
	
	public DPM2008CiOutInfoPane getCiOutputInfoPane() {
		return this.ciOutputInfoPane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Only the CI Information button is handled; events from any other source are ignored.
		if (source == jbCi1) {
			ciOutputInfoHandle.ciSlotMenuShow();
		}

	}
	
	@Override
	protected void initModel() {
		tableModel = new DPM2008CiOutputTableModel();
	}
	
	@Override
	protected void buildUI() {
		setLayout(new BorderLayout());
		
		channelIndexPane = new ChannelIndexPane();
		
		JPanel ciOutputPane = buildCIOutInfoPane();
		
		add(channelIndexPane, BorderLayout.NORTH);
		add(ciOutputPane, BorderLayout.CENTER);
		
	}
	
	/**
	 * Row 0 holds five cells at gridx 0 to 4: label, source combo, slot checkbox, module name and
	 * button. Row 1 holds the program table.
	 */
	protected JPanel buildCIOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlCiSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
		jlCiSource.setPreferredSize(new Dimension(100,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCiSource, c);

		jcbCiSource = new JComboBox<>();
		jcbCiSource.setPreferredSize(new Dimension(140,20));
		// The combo is display-only; setCiSource fills it with the single source that matches the
		// channel.
		jcbCiSource.setEnabled(false);
		c.gridx = 1;
		pane.add(jcbCiSource, c);
		
		ci1 = new JCheckBox();
		c.gridx = 2;
		pane.add(ci1, c);
		
	    ciName1 = new JLabel("CI Name", JLabel.LEFT);
	    ciName1.setPreferredSize(new Dimension(100,20));
		c.gridx = 3;
		pane.add(ciName1, c);
		
		jbCi1 = new JButton(languageSet.getLanProperty("CI Information"));
		jbCi1.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jbCi1, c);
		
		JScrollPane scrollPane = buildCIProgramPane();
		scrollPane.setPreferredSize(new Dimension(500, 300));
		// gridwidth is raised only after the row-0 components are added, so they keep a width of 1
		// and the table spans all five columns.
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(scrollPane, c);

		return pane;
	}
	
	/**
	 * Binds the model if it exists, then fixes the sizes of the first four columns and gives
	 * column 0 its own renderer.
	 */
	protected void setTableProperty() {
		if (tableModel != null) {
			ciProgramTable.setModel(tableModel);
		}

		initColumnSize(0, 40, 40);
		initColumnSize(1, 200, 200);
		initColumnSize(2, 65, 65);
		initColumnSize(3, 65, 65);
		
		ciProgramTable.getColumnModel().getColumn(0).setCellRenderer(new MyDefaultTableCellRenderer());
	}

	@Override
	protected void setCiSource(CiOutputInfo ciOutputInfo) {
		// Channel 0 shows the Tuner-A item and channel 1 the Tuner-B item. A channel of -1 leaves
		// the combo untouched, while any other value empties it and adds nothing.
		int channel = ciOutputInfo.getChannel();
		if (channel != -1) {
			jcbCiSource.removeAllItems();
			if (channel == DPM2008Parameter.CI_FIRST_OUT_CHANNEL) {
				jcbCiSource.addItem(DPM2008Parameter.SOURCE_IS_TUNER_A_INPUT_STR_ITEM);
			} else if (channel == DPM2008Parameter.CI_SECOND_OUT_CHANNEL) {
				jcbCiSource.addItem(DPM2008Parameter.SOURCE_IS_TUNER_B_INPUT_STR_ITEM);
			}
		}
	}
	
	public int getCiSource() {
		return -1;
	}

	@Override
	protected void setCiInfo(CiOutputInfo ciOutputInfo) {
		// A null slot name or the literal "No Module" counts as an empty slot: the checkbox is
		// unlocked, the name reads "No Module" and the CI Information button is disabled.
		if (ciOutputInfo.getSlot1Name() != null
				&& !ciOutputInfo.getSlot1Name().equals("No Module")) {
			fireSourceLock(ci1);
			ciName1.setText(ciOutputInfo.getSlot1Name());
			jbCi1.setEnabled(true);
		} else {
			fireSourceUnlock(ci1);
			ciName1.setText("No Module");
			jbCi1.setEnabled(false);
		}
	}

	/**
	 * The pane itself is the button's listener, and actionPerformed forwards clicks to this
	 * handle.
	 */
	private void initListener() {
		ciOutputInfoHandle = new CiOutputInfoHandle(this);
		jbCi1.addActionListener(this);
	}

}
