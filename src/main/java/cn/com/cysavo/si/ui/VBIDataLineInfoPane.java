/*
 * Backs a modal dialog for adding or editing one VBI data line entry, made of a field parity
 * choice (0 or 1) and a line offset. Button presses go to a VBILineHandle built over this dialog;
 * it can read the inputs through getUiType, getFieldParity and getLineOffset. The result comes
 * back through addVBIDataLineInfo, which builds a new VBIDataChild, or updateVBIDataLineInfo,
 * which changes the one given to setSelectedVBIDataLineInfo. Both record OK in buttonStatus and
 * close the dialog, so the caller reads getButtonStatus and getNewVBIDataChild once the modal
 * setVisible call returns.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ui.listener.VBILineHandle;

import com.obrinia.tsdump.tables.descriptors.VBIDataChild;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class VBIDataLineInfoPane extends JDialog implements ActionListener{
	private static final long serialVersionUID = 1L;

	private JComboBox jcbFieldParity;
	private JNumberField jnfLineOffset;
	private JButton jbOk;
	private JButton jbCancel;

	private PropertySet languageSet = null;
	private SiEditPane siEditPane = null;
	/**
	 * Created in initListener, after buildUI, because it must exist before either button can fire.
	 */
	private VBILineHandle vbiLineHandle = null;
	private VBIDataChild newVBIDataChild = null;
	private VBIDataChild selectedVBIDataChild = null;

	public static final byte ADD_VBI_LINE_INFO = 1;
	public static final byte ALTER_VBI_LINE_INFO = 2;

	public static final int OK_BUTTON_IS_PRESS = 1;
	public static final int CANCEL_BUTTON_IS_PRESS = 2;
	
	/**
	 * Holds ADD_VBI_LINE_INFO or ALTER_VBI_LINE_INFO; any other value leaves the title unset.
	 */
	private byte uiType = 0;
	/**
	 * Stays -1 when the window is closed by its frame button, because that path disposes without
	 * touching this field.
	 */
	private int buttonStatus = -1;
	
	public VBIDataLineInfoPane(SiEditPane siEditPane, byte uiType) {
		super(siEditPane);
		this.siEditPane = siEditPane;
		languageSet = PropertySet.getInstance();
		
		this.uiType = uiType;
		// The title is only set for the two known modes.
		if (uiType == ADD_VBI_LINE_INFO) {
			setTitle("Add");
		}else if (uiType == ALTER_VBI_LINE_INFO) {
			setTitle("Edit");
		}
		
		// Modal, so setVisible blocks the caller until dispose runs.
		setModal(true);
		// buildUI must run first: initListener registers on jbOk and jbCancel, which buildUI
		// creates.
		buildUI();
		initListener();
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		
		JPanel centerPane = buildCenterPane();
		this.add(centerPane, BorderLayout.CENTER);
		
		JPanel buttonPane = buildButtonPane();
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	
	private void initListener() {
		vbiLineHandle = new VBILineHandle(this);

		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}

	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlFieldParity = new JLabel("Field parity", JLabel.LEFT);
		jlFieldParity.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlFieldParity, c);

		jcbFieldParity = new JComboBox();
		jcbFieldParity.setPreferredSize(new Dimension(120, 20));
		jcbFieldParity.addItem("0");
		jcbFieldParity.addItem("1");
		c.gridx = 1;
		pane.add(jcbFieldParity, c);

		JLabel jlLineOffset = new JLabel("Line offset", JLabel.LEFT);
		jlLineOffset.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlLineOffset, c);

		jnfLineOffset = new JNumberField(2, 0, 31);
		jnfLineOffset.setPreferredSize(new Dimension(120, 20));
		jnfLineOffset.setToolTipText("0~31");
		c.gridx = 1;
		pane.add(jnfLineOffset, c);

		return pane;
	}
	
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		
		// The button labels are looked up by key in the language property set.
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("ok");
		pane.add(jbOk);
		
		jbCancel = new JButton(languageSet.getLanProperty("Cancel"));
		jbCancel.setActionCommand("cancel");
		pane.add(jbCancel);
		
		return pane;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		Object object = evt.getSource();
		if (jbOk == object) {// ok button
			vbiLineHandle.okAction();
		}else if (jbCancel == object) {// cancel button
			vbiLineHandle.cancelAction();
		}
	}
	
	public void setVisible() {
		// Places the dialog's top-left 200 pixels up and left of the parent's centre, so for a
		// centre of (600, 400) it opens at (400, 200).
		Point centerPoint = siEditPane.getCenterOf(siEditPane);
		setLocation((int) centerPoint.getX() - 200, (int) centerPoint.getY() - 200);
		
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(280, 200);
		setResizable(true);
		setVisible(true);
	}

	/**
	 * Index 0 gives 0; any other index, including -1 when nothing is selected, gives 1.
	 */
	public int getFieldParity() {
		int index = jcbFieldParity.getSelectedIndex();
		if (index == 0) {
			return 0;
		}else{
			return 1;
		}
	}

	private void setFieldParity(int fieldParity) {
		if (fieldParity == 0) {
			jcbFieldParity.setSelectedIndex(0);
		}else if (fieldParity == 1) {
			jcbFieldParity.setSelectedIndex(1);
		}
	}

	/**
	 * Returned as trimmed text, so turning it into a number is left to the caller.
	 */
	public String getLineOffset() {
		return jnfLineOffset.getText().trim();
	}

	private void setLineOffset(int lineOffset) {
		// Values outside 1..31 are shown as 0, so a stored 40 appears as "0".
		if (lineOffset <= 0 || lineOffset > 31) {
			lineOffset = 0;
		}
		jnfLineOffset.setText(String.valueOf(lineOffset));
	}
	
	public void addVBIDataLineInfo(int fieldParity, int lineOffset) {
		newVBIDataChild = new VBIDataChild();
		newVBIDataChild.setField_parity(fieldParity);
		newVBIDataChild.setLine_offset(lineOffset);

		buttonStatus = OK_BUTTON_IS_PRESS;
		dispose();
	}

	/**
	 * Changes the object passed to setSelectedVBIDataLineInfo in place, which must be called
	 * before this in edit mode.
	 */
	public void updateVBIDataLineInfo(int fieldParity, int lineOffset) {
		selectedVBIDataChild.setField_parity(fieldParity);
		selectedVBIDataChild.setLine_offset(lineOffset);

		buttonStatus = OK_BUTTON_IS_PRESS;
		dispose();
	}
	
	public void cancelAction() {
		buttonStatus = CANCEL_BUTTON_IS_PRESS;
		dispose();
	}

	public VBIDataChild getNewVBIDataChild() {
		return newVBIDataChild;
	}

	/**
	 * Keeps a reference for updateVBIDataLineInfo and copies the stored values into the controls.
	 */
	public void setSelectedVBIDataLineInfo(VBIDataChild vbiDataChild) {
		selectedVBIDataChild = vbiDataChild;
		
		int fieldParity = vbiDataChild.getField_parity();
		int lineOffset = vbiDataChild.getLine_offset();
		
		setFieldParity(fieldParity);
		setLineOffset(lineOffset);
	}
	
	public void clear() {
		jcbFieldParity.setSelectedIndex(0);
		jnfLineOffset.setText("");
	}

	public byte getUiType() {
		return uiType;
	}
	
	public int getButtonStatus() {
		return buttonStatus;
	}

	/**
	 * Nulls the controls and the handler, so getFieldParity, getLineOffset and clear must be
	 * called before this. The result fields stay readable.
	 */
	@Override
	public void dispose() {
		jcbFieldParity = null;
		jnfLineOffset = null;
		jbOk = null;
		jbCancel = null;
		
		vbiLineHandle = null;
		super.dispose();
	}
}
