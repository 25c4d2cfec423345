/*
 * Edits an AC3Descriptor held by a tree node through four optional fields (component type, BS ID,
 * main ID and ASVC), each shown only while its checkbox is ticked. show() keeps the node's
 * descriptor in des and copies its four flags onto the checkboxes. The setXBy helpers then reveal
 * the sub-panes and copy the stored values into the number fields. Ticking a box later goes
 * through actionPerformed and the same setXBy helpers. changeToTree() writes the flags and checked
 * field values back into des, counts the descriptor length, and returns des, or -2 when a ticked
 * field fails a check. des stays null until show() is given an AC3Descriptor node, so show() must
 * come first.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.descriptors.AC3Descriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.tree.TreeNode;

public class AC3DescriptorPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener, ItemListener{
	private JNumberField jnfComponentType;
	private JNumberField jnfBsid;
	private JNumberField jnfMainid;
	private JNumberField jnfAsvc;
	
	private JCheckBox jcbComponentTypeFlag;
	private JCheckBox jcbBsidFlag;
	private JCheckBox jcbMainidFlag;
	private JCheckBox jcbAsvcFlag;
	
	private JPanel componentTypePane;
	private JPanel bsidPane;
	private JPanel mainidPane;
	private JPanel asvcPane;
	
	/**
	 * Set by show() to the node's own user object, not a copy, so changeToTree changes the tree
	 * node's data in place.
	 */
	private AC3Descriptor des;
	private PropertySet languageSet = null;
	
	
	public AC3DescriptorPane(SiEditPane siEditPane) {
		languageSet = PropertySet.getInstance();
		buildUI();
		initListener();
	}

	/**
	 * Everything sits in column 0, with each checkbox on an even row and its sub-pane on the odd
	 * row just below it (rows 0 to 7). Sub-panes start hidden, and setXBy makes one visible when
	 * its flag is 1.
	 */
	private void buildUI() {
		setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 10);
		jcbComponentTypeFlag = new JCheckBox("Component Type Flag");
		jcbComponentTypeFlag.setPreferredSize(new Dimension(240, 20));
		c.gridx = 0;
		c.gridy = 0;
		add(jcbComponentTypeFlag, c);
		componentTypePane = buildComponentTypePane();
		componentTypePane.setVisible(false);
		c.gridy = 1;
		add(componentTypePane, c);
		
		jcbBsidFlag = new JCheckBox("BS ID Flag");
		jcbBsidFlag.setPreferredSize(new Dimension(240, 20));
		c.gridy = 2;
		add(jcbBsidFlag, c);
		bsidPane = buildBsidPane();
		bsidPane.setVisible(false);
		c.gridy = 3;
		add(bsidPane, c);
		
		jcbMainidFlag = new JCheckBox("MAIN ID Flag");
		jcbMainidFlag.setPreferredSize(new Dimension(240, 20));
		c.gridy = 4;
		add(jcbMainidFlag, c);
		mainidPane = buildMainidPane();
		mainidPane.setVisible(false);
		c.gridy = 5;
		add(mainidPane, c);
		
		jcbAsvcFlag = new JCheckBox("ASVC Flag");
		jcbAsvcFlag.setPreferredSize(new Dimension(240, 20));
		c.gridy = 6;
		add(jcbAsvcFlag, c);
		asvcPane = buildAsvcPane();
		asvcPane.setVisible(false);
		c.gridy = 7;
		add(asvcPane, c);
	}
	
	/**
	 * All four checkboxes share one handler, and actionPerformed tells them apart by comparing the
	 * event source.
	 */
	private void initListener() {
		jcbComponentTypeFlag.addActionListener(this);
		jcbBsidFlag.addActionListener(this);
		jcbMainidFlag.addActionListener(this);
		jcbAsvcFlag.addActionListener(this);
	}
	
	/**
	 * Builds the label and number field row for component type and keeps the field in
	 * jnfComponentType, which the getter and setter use; the three builders below follow the same
	 * two-column layout.
	 */
	private JPanel buildComponentTypePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlComponentType = new JLabel("AC-3 Type", SwingConstants.LEFT);
		jlComponentType.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlComponentType, c);
		
		jnfComponentType = new JNumberField(3, 0, 255);
		jnfComponentType.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jnfComponentType, c);
		
		return pane;
	}
	
	private JPanel buildBsidPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlBsid = new JLabel("BS ID", SwingConstants.LEFT);
		jlBsid.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlBsid, c);
		
		jnfBsid = new JNumberField(3, 0, 255);
		jnfBsid.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jnfBsid, c);
		
		
		return pane;
	}
	
	private JPanel buildMainidPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlMainid = new JLabel("Main ID", SwingConstants.LEFT);
		jlMainid.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlMainid, c);
		
		jnfMainid = new JNumberField(3, 0, 255);
		jnfMainid.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jnfMainid, c);
		
		return pane;
	}
	
	private JPanel buildAsvcPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlAsvc = new JLabel("ASVC", SwingConstants.LEFT);
		jlAsvc.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsvc, c);
		
		jnfAsvc = new JNumberField(3, 0, 255);
		jnfAsvc.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jnfAsvc, c);
		
		return pane;
	}

	@Override
	public Object changeToTree() {
		// Flags come from the checkboxes rather than from des, so what the user ticked decides
		// which fields are read and validated.
		int componentTypeFlag = getComponentTypeFlag(); 
		int bsidFlag = getBsidFlag();
		int mainidFlag = getMainidFlag();
		int asvcFlag = getAsvcFlag();
		
		// Starts at 1 and grows by one for each ticked field whose value passes. For example, with
		// component type and ASVC ticked the length is 1 + 1 + 1 = 3.
		int desLength = 1;
		// Each flag is stored before its field is checked. If a later check fails and -2 is
		// returned, the flags and values already set stay in des.
		des.setComponentTypeFlag(componentTypeFlag);
		if (componentTypeFlag == 1) {
			String componentType = getComponentType();
			// isVacantString returns true for text that is empty after trimming and shows "Null
			// Error" itself, hence the negation.
			boolean isSuccess = !Validate.getInstance().isVacantString(componentType, AC3DescriptorPane.this, languageSet.getLanProperty("Null Error"));
			if (!isSuccess) {
				return -2;
			}
			// Accepts digits only, so an entry such as "1a" shows "Number Format Error" and
			// aborts. No range check happens at this point.
			isSuccess = Validate.getInstance().isNumeric(componentType, AC3DescriptorPane.this, languageSet.getLanProperty("Number Format Error"));
			if (!isSuccess) {
				return -2;
			}
			int inCompType = Validate.getInstance().stringToInt(componentType);
			des.setComponentType(inCompType);
			desLength++;
		}
		
		des.setBsidFlag(bsidFlag);
		if (bsidFlag == 1) {
			String bsid = getBsid();
			boolean isSuccess = !Validate.getInstance().isVacantString(bsid, AC3DescriptorPane.this, languageSet.getLanProperty("Null Error"));
			if (!isSuccess) {
				return -2;
			}
			isSuccess = Validate.getInstance().isNumeric(bsid, AC3DescriptorPane.this, languageSet.getLanProperty("Number Format Error"));
			if (!isSuccess) {
				return -2;
			}
			int inBsid = Validate.getInstance().stringToInt(bsid);
			des.setBsid(inBsid);
			desLength++;
		}
		
		des.setMainidFlag(mainidFlag);
		if (mainidFlag == 1) {
			String mainid = getMainid();
			boolean isSuccess = !Validate.getInstance().isVacantString(mainid, AC3DescriptorPane.this, languageSet.getLanProperty("Null Error"));
			if (!isSuccess) {
				return -2;
			}
			isSuccess = Validate.getInstance().isNumeric(mainid, AC3DescriptorPane.this, languageSet.getLanProperty("Number Format Error"));
			if (!isSuccess) {
				return -2;
			}
			int inMainid = Validate.getInstance().stringToInt(mainid);
			des.setMainid(inMainid);
			desLength++;
		}
		
		des.setAsvcFlag(asvcFlag);
		if (asvcFlag == 1) {
			String asvc = getAsvc();
			boolean isSuccess = !Validate.getInstance().isVacantString(asvc, AC3DescriptorPane.this, languageSet.getLanProperty("Null Error"));
			if (!isSuccess) {
				return -2;
			}
			isSuccess = Validate.getInstance().isNumeric(asvc, AC3DescriptorPane.this, languageSet.getLanProperty("Number Format Error"));
			if (!isSuccess) {
				return -2;
			}
			int inAsvc = Validate.getInstance().stringToInt(asvc);
			des.setAsvc(inAsvc);
			desLength++;
		}
		
		// Stored only after all four ticked fields have passed. Any earlier return -2 leaves the
		// previous length in des.
		des.setDescriptor_length(desLength);
		// This is the same object show() took from the node, now updated.
		return des;
	}

	@Override
	public void show(TreeNode node) {
		// The cast requires a MyDefaultMutableTreeNode. Any other TreeNode type throws
		// ClassCastException.
		MyDefaultMutableTreeNode selectedNode = (MyDefaultMutableTreeNode)node;
		Object o = selectedNode.getUserObject();
		// For any other user object, des and all widgets keep the state of the previously shown
		// node.
		if (o instanceof AC3Descriptor) {
			des = (AC3Descriptor)o;
			int componentTypeFlag = des.getComponentTypeFlag();
			int bsidFlag = des.getBsidFlag();
			int mainidFlag = des.getMainidFlag();
			int asvcFlag = des.getAsvcFlag();
			
			// setSelected does not fire action events, so each setXFlag calls its setXBy directly
			// to show or hide the pane and load the stored value.
			setComponentTypeFlag(componentTypeFlag);
			setBsidFlag(bsidFlag);
			setMainidFlag(mainidFlag);
			setAsvcFlag(asvcFlag);
		}
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		// Ticking a box reloads the field from des, so text typed before unticking is replaced by
		// the stored value. Unticking only hides the pane and leaves des untouched until
		// changeToTree.
		if (jcbComponentTypeFlag == o) {
			int componentTypeFlag = getComponentTypeFlag();
			setComponentTypeBy(componentTypeFlag);
		} else if (jcbBsidFlag == o) {
			int bsidFlag = getBsidFlag();
			setBsidBy(bsidFlag);
		} else if (jcbMainidFlag == o) {
			int mainidFlag = getMainidFlag();
			setMainidBy(mainidFlag);
		} else if (jcbAsvcFlag == o) {
			int asvcFlag = getAsvcFlag();
			setAsvcBy(asvcFlag);
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		
	}
	
	/**
	 * 设置componentTypeFlag
	 * @param componentTypeFlag componentTypeFlag的值
	 */
	private void setComponentTypeFlag(int componentTypeFlag) {
		// Only 1 counts as set. Any other value, such as 2 or -1, unticks the box.
		if (componentTypeFlag == 1) {
			jcbComponentTypeFlag.setSelected(true);
		} else {
			jcbComponentTypeFlag.setSelected(false);
		}
		
		setComponentTypeBy(componentTypeFlag);
	}
	
	/**
	 * Maps the checkbox to 1 or 0, the values changeToTree writes into des as flags.
	 */
	private int getComponentTypeFlag(){
		if (jcbComponentTypeFlag.isSelected()) {
			return 1;
		}
		return 0;
	}
	
	/**
	 * 设置bsidFlag
	 * @param bsidFlag bsidFlag的值
	 */
	private void setBsidFlag(int bsidFlag) {
		if (bsidFlag == 1) {
			jcbBsidFlag.setSelected(true);
		} else {
			jcbBsidFlag.setSelected(false);
		}
		
		setBsidBy(bsidFlag);
	}
	
	private int getBsidFlag(){
		if (jcbBsidFlag.isSelected()) {
			return 1;
		}
		return 0;
	}
	
	/**
	 * 设置mainidFlag
	 * @param mainidFlag mainidFlag的值
	 */
	private void setMainidFlag(int mainidFlag) {
		if (mainidFlag == 1) {
			jcbMainidFlag.setSelected(true);
		} else {
			jcbMainidFlag.setSelected(false);
		}
		
		setMainidBy(mainidFlag);
	}
	
	private int getMainidFlag(){
		if (jcbMainidFlag.isSelected()) {
			return 1;
		}
		return 0;
	}
	
	/**
	 * 设置asvcFlag
	 * @param asvcFlag asvcFlag的值
	 */
	private void setAsvcFlag(int asvcFlag) {
		if (asvcFlag == 1) {
			jcbAsvcFlag.setSelected(true);
		} else {
			jcbAsvcFlag.setSelected(false);
		}
		
		setAsvcBy(asvcFlag);
	}
	
	private int getAsvcFlag(){
		if (jcbAsvcFlag.isSelected()) {
			return 1;
		}
		return 0;
	}
	
	/**
	 * 设置componentType
	 * @param componentType componentType的值
	 */
	private void setComponentType(int componentType) {
		// Values of 255 and above are shown as 255, so 300 becomes "255". Negative values are
		// written unchanged.
		if (componentType >= 255) {
			componentType = 255;
		}
		jnfComponentType.setText(String.valueOf(componentType));
	}
	
	private String getComponentType(){
		// Trimmed so that surrounding spaces do not fail the digit check in changeToTree.
		return jnfComponentType.getText().trim();
	}
	
	/**
	 * 设置bsid
	 * @param bsid bsid的值
	 */
	private void setBsid(int bsid) {
		if (bsid >= 255) {
			bsid = 255;
		}
		jnfBsid.setText(String.valueOf(bsid));
	}
	
	private String getBsid(){
		return jnfBsid.getText().trim();
	}
	
	/**
	 * 设置mainid
	 * @param mainid mainid的值
	 */
	private void setMainid(int mainid) {
		if (mainid >= 255) {
			mainid = 255;
		}
		jnfMainid.setText(String.valueOf(mainid));
	}
	
	private String getMainid(){
		return jnfMainid.getText().trim();
	}
	
	/**
	 * 设置asvc
	 * @param asvc asvc的值
	 */
	private void setAsvc(int asvc) {
		if (asvc >= 255) {
			asvc = 255;
		}
		jnfAsvc.setText(String.valueOf(asvc));
	}
	
	private String getAsvc(){
		return jnfAsvc.getText().trim();
	}
	
	/**
	 * Reads des only when the flag is 1, so des must already be set whenever a box is ticked.
	 * Hiding a pane never changes des.
	 */
	private void setComponentTypeBy(int componentTypeFlag) {
		if (componentTypeFlag == 1) {
			int componentType = des.getComponentType();
			setComponentType(componentType);
			componentTypePane.setVisible(true);
		} else {
			componentTypePane.setVisible(false);
		}
		
	}
	
	/**
	 * Same pattern as setComponentTypeBy, using the BS ID value and pane.
	 */
	private void setBsidBy(int bsidFlag) {
		if (bsidFlag == 1) {
			int bsid = des.getBsid();
			setBsid(bsid);
			bsidPane.setVisible(true);
		} else {
			bsidPane.setVisible(false);
		}
		
	}
	
	/**
	 * Same pattern as setComponentTypeBy, using the main ID value and pane.
	 */
	private void setMainidBy(int mainidFlag) {
		if (mainidFlag == 1) {
			int mainid = des.getMainid();
			setMainid(mainid);
			mainidPane.setVisible(true);
		} else {
			mainidPane.setVisible(false);
		}
		
	}
	
	/**
	 * Same pattern as setComponentTypeBy, using the ASVC value and pane.
	 */
	private void setAsvcBy(int asvcFlag) {
		if (asvcFlag == 1) {
			int asvc = des.getAsvc();
			setAsvc(asvc);
			asvcPane.setVisible(true);
		} else {
			asvcPane.setVisible(false);
		}
		
	}

}
