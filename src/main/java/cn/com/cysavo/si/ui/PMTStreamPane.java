/*
 * A Swing panel that edits one PMT elementary-stream entry held as the user object of a tree node.
 * show(node) must run first: it stores the node in selectedNode and loads the channel, stream type
 * and old and new PIDs into the fields, locking those that already hold stored values.
 * changeToTree then runs the validations in a fixed order and checks the PIDs against the filter
 * and used PID records that SiEditPane keeps. On success it writes the values back into the same
 * Pmt and returns it; any failure returns the Integer -2. The three buttons add an AC3, subtitling
 * or plain Descriptor child under the selected node through SiEditPane.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.descriptors.AC3Descriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.SubtitlingDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.TreeNode;

/**
 * Acts as its own listener for the three descriptor buttons; selectedNode is the state shared
 * between show, changeToTree and the button actions.
 */
public class PMTStreamPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {
	private static final long serialVersionUID = 1L;
	//UI
	private JComboBox jcbChannel;
	private JNumberField jnfStreamType;
	private JNumberField jnfOldElementaryPid;
	private JNumberField jnfNewElementaryPid;
	
	private JButton jbAddAC3Des;
	private JButton jbAddUserDefinedDes;
	private JButton jbAddSubtitlingDes;
	
	//Properties
	private MyDefaultMutableTreeNode selectedNode = null;
	/**
	 * Supplies the channel table and the PID records, and receives the new descriptor nodes.
	 */
	private SiEditPane siEditPane = null;
	/**
	 * Source of the localized texts for the empty-field and number-format dialogs.
	 */
	private PropertySet languageSet = null;
	public PMTStreamPane(SiEditPane siEditPane) {
		this.siEditPane = siEditPane;
		this.languageSet = PropertySet.getInstance();
		buildUI();
		initListener();
	}

	private void buildUI() {
		setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		// The 30-pixel bottom inset keeps a gap between the field grid and the button column below
		// it.
		c.insets = new Insets(5, 5, 30, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JPanel fieldPane = buildFieldPane();
		c.gridwidth = 4;
		c.gridx = 0;
		c.gridy = 0;
		add(fieldPane, c);
		
		JPanel buttonPane = buildButtonPane();
		c.gridwidth = 2;
		c.gridy = 1;
		add(buttonPane, c);
	}
	
	private JPanel buildFieldPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlChannel = new JLabel("Channel", JLabel.LEFT);
		jlChannel.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlChannel, c);
		
		jcbChannel = new JComboBox<>();
		jcbChannel.setPreferredSize(new Dimension(130, 20));
		{
			// Each row holds a channel number string in column 0 and a display name in column 1.
			// The combo holds only the names, so getChannel and setChannel map back through this
			// same table. The list is filled only here, when the panel is built.
			String[][] channelNodes = siEditPane.getChannelNodes();
			for (int i = 0; i < channelNodes.length; i++) {
				String channel = channelNodes[i][1];
				jcbChannel.addItem(channel);
			}
		}
		c.gridx = 1;
		pane.add(jcbChannel, c);
		
		JLabel jlStreamType = new JLabel("Stream Type", JLabel.LEFT);
		jlStreamType.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlStreamType, c);
		
		// The field is filled from the stored stream type in show; validateStreamTypeError checks
		// the 0 to 255 range again when the data is saved.
		jnfStreamType = new JNumberField(3, 0, 255);
		jnfStreamType.setPreferredSize(new Dimension(130, 20));
		jnfStreamType.setToolTipText("0 ~ 255");
		c.gridx = 1;
		pane.add(jnfStreamType, c);
		
		JLabel jlOldElementaryPid = new JLabel("Old Elementary PID", JLabel.LEFT);
		jlOldElementaryPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOldElementaryPid, c);
		
		jnfOldElementaryPid = new JNumberField(4, 0, 8191);
		jnfOldElementaryPid.setPreferredSize(new Dimension(130, 20));
		// The tooltip's lower bound of 32 is checked only when the data is saved:
		// validatePidIsStandard turns Validate's result code 12 for PIDs 0 to 31 into a warning.
		jnfOldElementaryPid.setToolTipText("32 ~ 8191");
		c.gridx = 1;
		pane.add(jnfOldElementaryPid, c);
		
		JLabel jlNewElementaryPid = new JLabel("New Elementary PID", JLabel.LEFT);
		jlNewElementaryPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlNewElementaryPid, c);
		
		jnfNewElementaryPid = new JNumberField(4, 0, 8191);
		jnfNewElementaryPid.setPreferredSize(new Dimension(130, 20));
		jnfNewElementaryPid.setToolTipText("32 ~ 8191");
		c.gridx = 1;
		pane.add(jnfNewElementaryPid, c);
		
		return pane;
	}
	
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		jbAddAC3Des = new JButton("Add AC3 Descriptor");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbAddAC3Des, c);
		
		jbAddSubtitlingDes = new JButton("Add Subtitling Descriptor");
		c.gridy = 1;
		pane.add(jbAddSubtitlingDes, c);
		
		jbAddUserDefinedDes = new JButton("Add User Defined Descriptor");
		c.gridy = 2;
		pane.add(jbAddUserDefinedDes, c);
		
		return pane;
	}
	
	private void initListener() {
		jbAddAC3Des.addActionListener(this);
		jbAddSubtitlingDes.addActionListener(this);
		jbAddUserDefinedDes.addActionListener(this);
	}
	
	/**
	 * Needs a prior show call, because selectedNode is read without a null check. It returns
	 * either the updated Pmt or the boxed -2, so callers must test the type of the result.
	 */
	public Object changeToTree() {
		Object o = selectedNode.getUserObject();
		if (o instanceof Pmt) {
			Pmt pmtStream = (Pmt)o;
			
			/**
			 * 开始校验数据
			 */
			boolean isSuccess = validatePmtStream();
    		// The fields are validated before the conflict check because handlePidConflict parses
    		// the same text with stringToInt and needs numbers in range.
    		if (isSuccess) {
    			//校验PID是否出现冲突
				int result = handlePidConflict(pmtStream);
				// 0 means no conflict was found; the conflict handlers return 15 once they have
				// shown a warning.
				if (result == 0) {
					//取界面值
            		int channel = getChannel();
            		
            		String streamType = getStreamType();
            		int type = Validate.getInstance().stringToInt(streamType);
            		
            		String oldElementaryPid = getOldElementaryPid();
            		int oldPid = Validate.getInstance().stringToInt(oldElementaryPid);
            		
            		String newElementaryPid = getNewElementaryPid();
            		int newPid = Validate.getInstance().stringToInt(newElementaryPid);
            		
            		//设设置对象值
            		pmtStream.setChannel(channel);
        			pmtStream.setStream_type(type);
        			// The old PID field maps to elementary_PID and the new PID field to
        			// new_elementary_PID.
        			pmtStream.setElementary_PID(oldPid);
        			pmtStream.setNew_elementary_PID(newPid);
        			
        			return pmtStream;
				} else {
					return -2;
				}
			} else {
				return -2;
			}
		} else {
			return -2;
		}
	}

	public void show(TreeNode node) {
		// The cast assumes every node passed here is a MyDefaultMutableTreeNode. selectedNode is
		// replaced even when the user object is not a Pmt, in which case the fields keep their
		// previous values.
		selectedNode = (MyDefaultMutableTreeNode)node;
		Object o = selectedNode.getUserObject();
		if (o instanceof Pmt) {
			Pmt pmtStream = (Pmt)o;
			
			int channel = pmtStream.getChannel();
			int streamType = pmtStream.getStream_type();
			int oldElementaryPid = pmtStream.getElementary_PID();
			int newElementaryPid = pmtStream.getNew_elementary_PID();
			
			setChannel(channel);
			// 0xff is 255 and 0x1fff is 8191, the largest stream type and PID values; larger
			// stored values are shown clamped to these.
			setStreamType(streamType, 0xff);
			setOldElementaryPid(oldElementaryPid, 0x1fff);
			setNewElementaryPid(newElementaryPid, 0x1fff);
		}
	}
	
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();
		if (jbAddAC3Des == o) {
			addAC3DesAction();
		} else if (jbAddSubtitlingDes == o) {
			addSubtitlingDesAction();
		} else if (jbAddUserDefinedDes == o) {
			addUserDefinedDesAction();
		}
	}
	
	private void addAC3DesAction() {
		// The new descriptor node carries the same program info as the selected PMT node and is
		// added beneath it.
		ProgramListBean programInfo = selectedNode.getProgramInfo();
		AC3Descriptor des = new AC3Descriptor();
		MyDefaultMutableTreeNode node = new MyDefaultMutableTreeNode(des, programInfo);
		siEditPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	private void addSubtitlingDesAction() {
		ProgramListBean programInfo = selectedNode.getProgramInfo();
		SubtitlingDescriptor des = new SubtitlingDescriptor();
		MyDefaultMutableTreeNode node = new MyDefaultMutableTreeNode(des, programInfo);
		siEditPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	private void addUserDefinedDesAction() {
		ProgramListBean programInfo = selectedNode.getProgramInfo();
		Descriptor des = new Descriptor();
		MyDefaultMutableTreeNode node = new MyDefaultMutableTreeNode(des, programInfo);
		siEditPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	private int getChannel() {
		// Stays -1 if the selected name is not found in the channel table.
		int channel = -1;
		String selItem = (String)jcbChannel.getSelectedItem();
    	String[][] channelNodes = siEditPane.getChannelNodes();
    	for (int i = 0; i < channelNodes.length; i++) {
    		if (selItem.equals(channelNodes[i][1])) {
    			// Assumes column 0 of the matching row is a decimal string; the string is parsed
    			// and then unboxed into the int.
    			channel = new Integer(channelNodes[i][0]);
    			break;
    		}
    	}
    	return channel;
	}
	
	private void setChannel(int channel) {
		String str = "UnKnown";
    	String[][] channelNodes = siEditPane.getChannelNodes();
    	for (int i = 0; i < channelNodes.length; i++) {
    		// The Integer is unboxed, so the values are compared and not the objects; for example,
    		// the row "3" matches channel 3.
    		if (new Integer(channelNodes[i][0]) == channel) {
    			str = channelNodes[i][1];
    			jcbChannel.setSelectedItem(str);
    			break;
    		}
    	}
    	// A negative channel counts as unassigned: the first entry is selected and the user may
    	// choose a channel. Any other value locks the combo. If that value is not in the table,
    	// the combo also keeps its previous selection.
    	if (channel < 0) {
    		jcbChannel.setSelectedIndex(0);
    		jcbChannel.setEnabled(true);
    	} else {
    		jcbChannel.setEnabled(false);
    	}
	}
	
	private String getStreamType() {
		return jnfStreamType.getText().trim();
	}
	
	private void setStreamType(int streamType, int maxValue) {
		// Zero or negative counts as unset: the field is blank and editable. For example, a stored
		// type of 2 shows "2" and is locked, and 300 would show as 255.
		if (streamType <= 0) {
			jnfStreamType.setText("");
			jnfStreamType.setEnabled(true);
		} else {
			if (streamType >= maxValue) {
				streamType = maxValue;
			}
    		jnfStreamType.setText(String.valueOf(streamType));
    		jnfStreamType.setEnabled(false);
    	}
	}
	
	private String getOldElementaryPid() {
		return jnfOldElementaryPid.getText().trim();
	}
	
	private void setOldElementaryPid(int elementaryPid, int maxValue) {
		
		// PIDs of 0 or 1 count as unset, so the field is left editable. That enabled state is what
		// handlePidConflict later reads to tell a new entry from an edited one.
		if (elementaryPid <= 1) {
			jnfOldElementaryPid.setText("");
			jnfOldElementaryPid.setEnabled(true);
		} else {
			if (elementaryPid >= maxValue) {
				elementaryPid = maxValue;
			}
			jnfOldElementaryPid.setText(String.valueOf(elementaryPid));
			jnfOldElementaryPid.setEnabled(false);
		}
	}
	
	private String getNewElementaryPid() {
		return jnfNewElementaryPid.getText().trim();
	}
	
	/**
	 * Unlike the old PID, the new PID field is never disabled, so it can always be edited.
	 */
	private void setNewElementaryPid(int elementaryPid, int maxValue) {
		if (elementaryPid <= 1) {
			jnfNewElementaryPid.setText("");
		} else {
			if (elementaryPid >= maxValue) {
				elementaryPid = maxValue;
			}
			jnfNewElementaryPid.setText(String.valueOf(elementaryPid));
		}
	}
	
	/**
	 * Each step runs only if the one before it passed, so at most one warning dialog appears:
	 * empty fields first, then number format, then the ranges.
	 */
	private boolean validatePmtStream() {
		boolean isSuccess = validateVacantString4PmtStream();
		if (isSuccess) {
			isSuccess = validateNumeric4PmtStream();
			if (isSuccess) {
				isSuccess = validateStreamTypeError();
				if (isSuccess) {
					isSuccess = validateOldElementaryPidError();
					if (isSuccess) {
						isSuccess = validateNewElementaryPidError();
					}
				}
			}
		}
		return isSuccess;
	}
	
	private boolean validateVacantString4PmtStream() {
		String streamType = getStreamType();
		String oldElementaryPid = getOldElementaryPid();
		String newElementaryPid = getNewElementaryPid();
		String errorMessage = languageSet.getLanProperty("Null Error");
		
		// Negated so that isSuccess stays true while the field is not vacant. The panel and the
		// message are passed to Validate along with the text.
		boolean isSuccess = !Validate.getInstance().isVacantString(streamType, this, errorMessage);
		if (isSuccess) {
			isSuccess = !Validate.getInstance().isVacantString(oldElementaryPid, this, errorMessage);
			if (isSuccess) {
				isSuccess = !Validate.getInstance().isVacantString(newElementaryPid, this, errorMessage);
			}
		}
		return isSuccess;
	}
	
	private boolean validateNumeric4PmtStream() {
		String streamType = getStreamType();
		String oldElementaryPid = getOldElementaryPid();
		String newElementaryPid = getNewElementaryPid();
		String errorMessage = languageSet.getLanProperty("Number Format Error");
		
		boolean isSuccess = Validate.getInstance().isNumeric(streamType, this, errorMessage);
		if (isSuccess) {
			isSuccess = Validate.getInstance().isNumeric(oldElementaryPid, this, errorMessage);
			if (isSuccess) {
				isSuccess = Validate.getInstance().isNumeric(newElementaryPid, this, errorMessage);
			}
		}
		return isSuccess;
	}
	
	private boolean validateStreamTypeError() {
		boolean isSuccess = true;
		
		String streamType = getStreamType();
		int type = Validate.getInstance().stringToInt(streamType);
		if (type >= 0 && type <= 255) {
			isSuccess = true;
		} else {
			Validate.getInstance().showWarningMessageDialog(this, "Stream Type's Input Range is 0 ~ 255");
			isSuccess = false;
		}
		return isSuccess;
	}
	
	private boolean validateOldElementaryPidError() {
		String oldElementaryPid = getOldElementaryPid();
		int pid = Validate.getInstance().stringToInt(oldElementaryPid);
		return validatePidIsStandard(pid);
	}
	
	private boolean validateNewElementaryPidError() {
		String newElementaryPid = getNewElementaryPid();
		int pid = Validate.getInstance().stringToInt(newElementaryPid);
		return validatePidIsStandard(pid);
	}
	
	/**
	 * Returns 0 without any lookup when the node has no program info.
	 */
	private int handlePidConflict(Pmt pmtStream) {
		int result = 0;
		
		ProgramListBean selectedProgramInfo = selectedNode.getProgramInfo();
		if (selectedProgramInfo != null) {
			boolean isEnable4OldElementaryPid = isEnabled4OldElementaryPid();
			// An editable old PID field means show found no stored PID, so the entry is treated as
			// new; otherwise it is treated as an edit.
			if (isEnable4OldElementaryPid) {
				//新增PMT节点
				result = handlePidConflict4Enabled(pmtStream);
			} else {
				//编辑PMT节点
				result = handlePidConflict4Disabled(pmtStream);
			}
		}
		
		return result;
	}
	
	private int handlePidConflict4Enabled(Pmt pmtStream) {
		int result = 0;
		
		int channel = getChannel();
		
		String curOldElementaryPid = getOldElementaryPid();
		int curOldPid = Validate.getInstance().stringToInt(curOldElementaryPid);
		
		String curNewElementaryPid = getNewElementaryPid();
		int curNewPid = Validate.getInstance().stringToInt(curNewElementaryPid);
		
		//1. VIDEO STREAM、AUDIO STREAM或SUBTITLING STREAM，通频道再次编辑PMT节点
		AgentPIDInfoMapping pidInfo = siEditPane.isPidInFilterPidInfos(channel, curOldPid);
		if (pidInfo == null) {
			//2. USED STREAM，通频道再次编辑PMT节点
			pidInfo = siEditPane.isPidInUsedPidInfos(channel, curOldPid);
			if (pidInfo == null) {
				//3. Old PID、NEW PID没有出现在USED STREAM或FILTER STREAM中
				boolean isExist = siEditPane.isPidInFilterPidInfos(curNewPid);
				if (isExist) {
					Validate.getInstance().showWarningMessageDialog(this, curNewPid + " is used, please change another");
					result = 15;
				} else {
					isExist = siEditPane.isPidInUsedPidInfos(curNewPid);
					if (isExist) {
						Validate.getInstance().showWarningMessageDialog(this, curNewPid + " is used, please change another");
						result = 15;
					} else {
						//将新PID信息放至FILTER STREAM缓冲中
						siEditPane.updatePidInfos(channel, curOldPid, curNewPid);
					}
				}
			} else {
				int newPid = pidInfo.getNew_pid();
				if (curNewPid != newPid) {
					Validate.getInstance().showWarningMessageDialog(this, "you have to use " + newPid);
					result = 15;
				}
			}
		} else {
			int newPid = pidInfo.getNew_pid();
			if (curNewPid != newPid) {
				Validate.getInstance().showWarningMessageDialog(this, "you have to use " + newPid);
				result = 15;
			}
		}
		
		return result;
	}
	
	/**
	 * In edit mode the old PID field is locked, so its text normally equals the stored PID.
	 * Lookups happen only when the new PID was changed; an unchanged new PID returns 0 at once.
	 */
	private int handlePidConflict4Disabled(Pmt pmtStream) {
		int result = 0;
		
		int channel = getChannel();
		
		//取界面输入值
		String curOldElementaryPid = getOldElementaryPid();
		int curOldPid = Validate.getInstance().stringToInt(curOldElementaryPid);
		
		String curNewElementaryPid = getNewElementaryPid();
		int curNewPid = Validate.getInstance().stringToInt(curNewElementaryPid);
		
		//获取节点的PID值，并进行比较
		int oldElementaryPid = pmtStream.getElementary_PID();
		int newElementaryPid = pmtStream.getNew_elementary_PID();
		if (curOldPid == oldElementaryPid) {
			if (curNewPid != newElementaryPid) {
				// Same free-PID rule as for a new entry: the changed new PID must not appear in
				// any filter or used record before the mapping is updated.
				boolean isExist = siEditPane.isPidInFilterPidInfos(curNewPid);
				if (isExist) {
					Validate.getInstance().showWarningMessageDialog(this, curNewPid + " is used, please change another");
					result = 15;
				} else {
					isExist = siEditPane.isPidInUsedPidInfos(curNewPid);
					if (isExist) {
						Validate.getInstance().showWarningMessageDialog(this, curNewPid + " is used, please change another");
						result = 15;
					} else {
						//将新PID信息放至FILTER STREAM缓冲中
						siEditPane.updatePidInfos(channel, curOldPid, curNewPid);
					}
				}
			}
		}
		
		return result;
	}
	
	private boolean validatePidIsStandard(int pid) {
		boolean isSuccess = true;
		
		// Result codes: 0 passes, 11 is outside 0 to 8191, and 12 is in the reserved 0 to 31
		// range. Any other code reaches the default branch and leaves isSuccess true.
		int result = Validate.getInstance().validatePidIsStandard(pid);
		switch (result) {
			case 0: { 
				isSuccess = true;
				break;
			}
			case 11: {
				Validate.getInstance().showWarningMessageDialog(this, "PID's input range is 0 ~ 8191.");
				isSuccess = false;
				break;
			}
			case 12: {
				Validate.getInstance().showWarningMessageDialog(this, "PID(0~31) is used in standard, please change another.");
				isSuccess = false;
				break;
			}
			default: {
				break;
			}
		}
		return isSuccess;
	}
	
	//判断PID编辑是否可用：如果可用则是新增PMT.
	private boolean isEnabled4OldElementaryPid() {
		// The enabled state is set only by setOldElementaryPid during show.
		return jnfOldElementaryPid.isEnabled();
	}
}
