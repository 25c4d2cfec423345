/*
 * Edits a PMT's program number, version number and PCR PID for a tree node picked in an
 * SiEditPane. show() stores the node and copies the PmtAnalysis values into three number fields.
 * changeToTree() reads them back in a fixed order: program number, then version, then PCR PID.
 * Each value needs non-blank, numeric text and then passes a handler that checks range and
 * conflicts; only a result of 1 writes it into the PmtAnalysis. The first failure returns -2, and
 * values written before it stay written. The button adds an empty Descriptor child under the
 * stored node through the SiEditPane.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.tree.TreeNode;

public class PMTPane extends JPanel implements ShowTreeNodeObjectIF,ActionListener{

	private JNumberField jnfProgramNumber;
	
	private JNumberField jnfVersionNumber;
	
	private JNumberField jnfPcrPid;
	
	private JButton jbAddUserDefinedDes;
	
	private SiEditPane siEditPane;
	/**
	 * Set only by show(); changeToTree() and addUserDefinedDesAction() dereference it, so show()
	 * must run before either is used.
	 */
	private MyDefaultMutableTreeNode selectedNode; 
	private PropertySet languageSet = null;

	/**
	 * Builds no UI and sets no SiEditPane, so the fields and the button stay null.
	 */
	public PMTPane() {
	}
	
	public PMTPane(SiEditPane siEditPane) {
		this.siEditPane = siEditPane;
		languageSet = PropertySet.getInstance();
		// buildUI() must run first because initListener() registers on the button that buildUI()
		// creates.
		buildUI();
		initListener();
	}

	private void buildUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(5,5,5,5);
		constraints.fill = GridBagConstraints.BOTH;
		
		JLabel jlProgramNumber = new JLabel("Program Number",SwingConstants.LEFT);
		jlProgramNumber.setPreferredSize(new Dimension(100, 25));
		constraints.gridx = 0;
		constraints.gridy = 0;
		this.add(jlProgramNumber, constraints);
		
		jnfProgramNumber = new JNumberField(5,0,65535);
		jnfProgramNumber.setToolTipText("1 - 65535");
		jnfProgramNumber.setPreferredSize(new Dimension(100, 25));
		constraints.gridx = 1;
		constraints.gridy = 0;
		this.add(jnfProgramNumber, constraints);
		
		
		JLabel jlVersionNumber = new JLabel("Version Number",SwingConstants.LEFT);
		jlVersionNumber.setPreferredSize(new Dimension(100, 25));
		constraints.gridx = 0;
		constraints.gridy = 1;
		this.add(jlVersionNumber, constraints);
		
		jnfVersionNumber = new JNumberField(2,0,31);
		jnfVersionNumber.setToolTipText("0 - 31");
		jnfVersionNumber.setPreferredSize(new Dimension(100, 25));
		constraints.gridx = 1;
		// gridy is still 1 from the label above, so the field sits on the same row as its label.
		this.add(jnfVersionNumber, constraints);
		
		
		JLabel jlPcrPid = new JLabel("PCR PID",SwingConstants.LEFT);
		jlPcrPid.setPreferredSize(new Dimension(100, 25));
		constraints.gridx = 0;
		constraints.gridy = 2;
		this.add(jlPcrPid, constraints);
		
		jnfPcrPid = new JNumberField(4,0,8191);
		jnfPcrPid.setToolTipText("32 - 8191");
		jnfPcrPid.setPreferredSize(new Dimension(100, 25));
		constraints.gridx = 1;
		this.add(jnfPcrPid, constraints);
		
		jbAddUserDefinedDes = new JButton("Add User Defined Descriptor");
		jbAddUserDefinedDes.setPreferredSize(new Dimension(240, 22));
		constraints.gridx = 0;
		constraints.gridy = 3;
		this.add(jbAddUserDefinedDes, constraints);
	}
	
	private void initListener(){
		jbAddUserDefinedDes.addActionListener(this);
	}

	/**
	 * Returns the updated PmtAnalysis on success, or the boxed Integer -2 on any failure or when
	 * the node does not hold a PmtAnalysis.
	 */
	public Object changeToTree() {
		Object selectedObject = selectedNode.getUserObject();
		if (selectedObject instanceof PmtAnalysis) {
			PmtAnalysis pmtTable = (PmtAnalysis)selectedObject;
			ProgramListBean selectedProgramInfo = selectedNode.getProgramInfo();
			
			int result = -1;
			
			String temp = getProgramNumber();
			// The isVacantString result is negated, so isSuccess holds only when that check
			// reports the text as not vacant. The message text comes from languageSet by key.
			boolean isSuccess = !Validate.getInstance().isVacantString(temp, this, languageSet.getLanProperty("Null Error"));
			if (isSuccess) {
				isSuccess = Validate.getInstance().isNumeric(temp, this, languageSet.getLanProperty("Number Format Error"));
				if (isSuccess) {
					int newProgramNumber = Validate.getInstance().stringToInt(temp);
					// The handler may already have changed SiEditPane state, for example through
					// updatePnInfos, before the PMT itself is updated below.
					result = handleProgramNumberInfo(newProgramNumber,selectedProgramInfo,pmtTable);
					if (result == 1) {
						pmtTable.setNew_program_number(newProgramNumber);
					} else {
						return -2;
					}
				} else {
					return -2;
				}
			} else {
				return -2;
			}
			
			// This runs only after the program number has been stored; a version failure from here
			// on still leaves the new program number in the PMT.
			temp = getVersionNumber();
			isSuccess = !Validate.getInstance().isVacantString(temp, this, languageSet.getLanProperty("Null Error"));
			if (isSuccess) {
				isSuccess = Validate.getInstance().isNumeric(temp, this, languageSet.getLanProperty("Number Format Error"));
				if (isSuccess) {
					int versionNumber = Validate.getInstance().stringToInt(temp);
					result = handleVersionNumberInfo(versionNumber,selectedProgramInfo,pmtTable);
					if (result == 1) {
						pmtTable.setVersion_number(versionNumber);
					} else {
						return -2;
					}

				} else {
					return -2;
				}

			} else {
				return -2;
			}
			
			temp = getPcrPid();
			isSuccess = !Validate.getInstance().isVacantString(temp, this, languageSet.getLanProperty("Null Error"));
			if (isSuccess) {
				isSuccess = Validate.getInstance().isNumeric(temp, this, languageSet.getLanProperty("Number Format Error"));
				if (isSuccess) {
					int pcrPid = Validate.getInstance().stringToInt(temp);
					result = handlePcrPid(pcrPid,selectedProgramInfo,pmtTable);
					if (result ==1) {
						pmtTable.setPcr_pid(pcrPid);
					} else {
						return -2;
					}
				} else {
					return -2;
				}
			} else {
				return -2;
			}
			// The same instance held by the node, now carrying all three new values.
			return pmtTable;
		}
		return -2;
	}
	
	

	public void show(TreeNode selectedNode) {
		// A node that is not a MyDefaultMutableTreeNode throws ClassCastException here.
		this.selectedNode = (MyDefaultMutableTreeNode)selectedNode;
		Object selectedObject = this.selectedNode.getUserObject();
		
		if (selectedObject instanceof PmtAnalysis) {
			PmtAnalysis pmtTable = (PmtAnalysis) selectedObject;
			
			// The new program number is shown rather than program_number, which
			// handleProgramNumberInfo compares against the bean's old number.
			int programNumber = pmtTable.getNew_program_number();
			int versionNumber = pmtTable.getVersion_number();
			int pcrPid = pmtTable.getPcr_pid();
			
			setProgramNumber(programNumber);
			setVersionNumber(versionNumber);
			setPcrPid(pcrPid);

		}
	}

	public void actionPerformed(ActionEvent e) {
		Object object = e.getSource();
		if (jbAddUserDefinedDes == object) {
			addUserDefinedDesAction();
		}
	}

	private void setProgramNumber(int programNumber) {
		// Values up to 1 and above 65535 show as 1; for example 0 or 70000 both become "1".
		if (programNumber <= 1 || programNumber > 65535) {
			programNumber = 1;
		}
		jnfProgramNumber.setText(String.valueOf(programNumber));
	}

	private String getProgramNumber() {
		return jnfProgramNumber.getText().trim();
	}

	private void setVersionNumber(int versionNumber) {
		// Anything outside 1 to 31 shows as 0; 0 itself also stays 0.
		if (versionNumber <=0 || versionNumber > 31) {
			versionNumber = 0;
		}
		jnfVersionNumber.setText(String.valueOf(versionNumber));
	}

	private String getVersionNumber() {
		return jnfVersionNumber.getText().trim();
	}

	private void setPcrPid(int pcrPid) {
		// Values up to 1 and above 8191 show as 1; for example 9000 becomes "1".
		if (pcrPid <=1 || pcrPid > 8191) {
			pcrPid = 1;
		}
		jnfPcrPid.setText(String.valueOf(pcrPid));
	}

	private String getPcrPid() {
		return jnfPcrPid.getText().trim();
	}

	private void addUserDefinedDesAction() {
		// The new descriptor node carries the same ProgramListBean as the selected PMT node.
		ProgramListBean programInfo = selectedNode.getProgramInfo();
		Descriptor des = new Descriptor();
		MyDefaultMutableTreeNode des_node = new MyDefaultMutableTreeNode(des,programInfo);
		siEditPane.addNodeAndShowSelection(des_node, selectedNode);
	}
	
	/**
	 * Returns 1 to accept and 0 to reject after showing a dialog. Only codes 0 and 14 from
	 * validatePnIsRange are handled; any other code reaches return 1 without further checks.
	 */
	private int handleProgramNumberInfo(int newProgramNumber,ProgramListBean selectedProgramInfo,PmtAnalysis pmtTable) {
		int result = Validate.getInstance().validatePnIsRange(newProgramNumber);
		if (result == 0) {     //合法
			int channelNumber = selectedProgramInfo.getChannel();
			int oldProgramNumber = selectedProgramInfo.getOld_programNumber();
			int currentProgramNumber = selectedProgramInfo.getNew_programNumber();
			int programNumberInThisPmt = pmtTable.getProgram_number();
			
			// The used-number check runs only when this PMT is the bean's original program and the
			// entered number differs from the current one. Example: old 5, PMT 5, current 5,
			// entered 7: if 7 is in use, the dialog shows and 0 is returned; otherwise
			// updatePnInfos(channel, 5, 7) runs. Re-entering 5 skips both.
			if (oldProgramNumber == programNumberInThisPmt) {//Program Number(old)相同  
				if (newProgramNumber != currentProgramNumber) {       //输入Program Number(new)不同 
					boolean isExist = siEditPane.isPnInUsedPns(newProgramNumber);
					if (isExist) {   //如果已存在，输出提示信息
						Validate.getInstance().showMessageDialog(this, new StringBuilder().append(newProgramNumber).append(" is used, please change another").toString());
						return 0;
					} else {           //更新各个表格输入值  
						siEditPane.updatePnInfos(channelNumber, programNumberInThisPmt, newProgramNumber);
					}
				}
			}
		} else if (14 == result) {   //超出范围
			Validate.getInstance().showMessageDialog(this, "Program Number's input range is 1~65535.");
			return 0;
		}
		return 1;
	}
	
	private int handleVersionNumberInfo(int newVersionNumber,ProgramListBean selectedProgramInfo,PmtAnalysis pmtTable) {
		int result = Validate.getInstance().validateVersionNumberIsRange(newVersionNumber);
		if (result == 0) {     //合法
			// The bean and the PMT get the version here, before changeToTree sets it on the PMT
			// again.
			selectedProgramInfo.setNewPmtVersionNumber(newVersionNumber);
			
			pmtTable.setVersion_number(newVersionNumber);
		} else if (13 == result) {   //超出范围
			Validate.getInstance().showMessageDialog(this, languageSet.getLanProperty("PMT Version Number Input Range"));
			return 0;
		}
		return 1;
	}
	
	/**
	 * Code 0 means valid, 11 out of range and 12 a reserved PID (0 to 31, per its message); each
	 * rejection shows a dialog and returns 0.
	 */
	private int handlePcrPid(int newPcrPid,ProgramListBean selectedProgramInfo,PmtAnalysis pmtTable) {
		int result = Validate.getInstance().validatePidIsStandard(newPcrPid);
		if (result == 0) {   //合法
			int channelNumber = selectedProgramInfo.getChannel();
			int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
			int currentPcrPid = selectedProgramInfo.getNew_pcr_pid();
			// A PID equal to the current one is accepted without checks. Otherwise it must be
			// absent from both the filter PIDs and the used PIDs. Example: old 100, current 100,
			// entered 200, neither list holding 200: updatePidInfos(channel, 100, 200) runs.
			if (newPcrPid != currentPcrPid) {      //输入PCR_PID 因该和当前的PCR_PID不相同
				//判断PCR_PID是否存在于过滤PID中
				boolean isExist = siEditPane.isPidInFilterPids(newPcrPid);
				if (isExist) {  //如果已存在，输出提示信息
					Validate.getInstance().showMessageDialog(this, new StringBuilder().append(newPcrPid).append(" is used, please change another").toString());
					return 0;
				}
				//判断PCR_PID是否存在于“已用PIDs集合”中
				isExist = siEditPane.isPidInUsedPids(newPcrPid);
				if (isExist) { //如果已存在，输出提示信息
					Validate.getInstance().showMessageDialog(this, new StringBuilder().append(newPcrPid).append(" is used, please change another").toString());
					return 0;
				}
				//更新各个表格集合里的值
				siEditPane.updatePidInfos(channelNumber, oldPcrPid, newPcrPid);
			}
		} else if (11 == result) {   //超出范围
			Validate.getInstance().showMessageDialog(this, "PID's input range is 0~8191.");
			return 0;
		} else if (12 == result) {   //标准保留PID
			Validate.getInstance().showMessageDialog(this, "PID(0~31) is used in standard, please change another.");
			return 0;
		}
		return 1;
	}

}
