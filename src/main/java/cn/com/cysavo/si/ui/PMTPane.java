/*
 * Edits the PMT values of one program in a Swing form: show loads a tree node's PmtAnalysis into
 * three number fields, and changeToTree reads them back, checks them and writes them to that same
 * table. Fields are checked in a fixed order: program number, then version number, then PCR PID.
 * The first failure returns -2 and does not undo changes already made, either to the table or to
 * the shared program and PID records held by siEditPane. The two buttons add a descriptor node or
 * a stream node under the selected node. show must run before changeToTree or any button, because
 * all of them read selectedNode.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;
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

public class PMTPane extends JPanel implements ShowTreeNodeObjectIF,
		ActionListener {

	private static final long serialVersionUID = 1L;
	private JNumberField jnfProgramNumber;
	private JNumberField jnfVersionNumber;
	private JNumberField jnfPcrPid;
	private JButton jbAddComponent;
	private JButton jbAddUserDefinedDes;
	private SiEditPane siEditPane;
	/**
	 * Set only by show; changeToTree and both button actions read it, so they fail until a node
	 * has been shown.
	 */
	private MyDefaultMutableTreeNode selectedNode;
    private PropertySet languageSet=null;


	/**
	 * Builds no components and sets no editor, so only the other constructor gives a usable form.
	 */
	public PMTPane() {
	}

	public PMTPane(SiEditPane siEditPane) {
		this.siEditPane = siEditPane;
           // Supplies the localized texts for the empty-field, number-format and version-range
           // warnings.
           languageSet=PropertySet.getInstance();
		buildUI();
		initListener();
	}

	private void buildUI() {
		this.setLayout(new GridBagLayout());

		// One constraints object is reused for every cell, so gridx and gridy must be set before
		// each add. A cell whose row is not set again keeps the row of the cell before it.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlProgramNumber = new JLabel("Program Number",
				SwingConstants.LEFT);
		jlProgramNumber.setPreferredSize(new Dimension(100, 25));
		c.gridx = 0;
		c.gridy = 0;
		this.add(jlProgramNumber, c);

		jnfProgramNumber = new JNumberField(5, 0, 65535);
		jnfProgramNumber.setToolTipText("1 - 65535");
		jnfProgramNumber.setPreferredSize(new Dimension(100, 25));
		c.gridx = 1;
		c.gridy = 0;
		this.add(jnfProgramNumber, c);

		JLabel jlVersionNumber = new JLabel("Version Number",
				SwingConstants.LEFT);
		jlVersionNumber.setPreferredSize(new Dimension(100, 25));
		c.gridx = 0;
		c.gridy = 1;
		this.add(jlVersionNumber, c);

		jnfVersionNumber = new JNumberField(2, 0, 31);
		jnfVersionNumber.setToolTipText("0 - 31");
		jnfVersionNumber.setPreferredSize(new Dimension(100, 25));
		c.gridx = 1;
		// gridy is still 1 from the label above, so this field shares the version row.
		this.add(jnfVersionNumber, c);

		JLabel jlPcrPid = new JLabel("PCR PID", SwingConstants.LEFT);
		jlPcrPid.setPreferredSize(new Dimension(100, 25));
		c.gridx = 0;
		c.gridy = 2;
		this.add(jlPcrPid, c);

		// The tooltip says 32 - 8191. handlePcrPid rejects 0 to 31 as standard PIDs, even though
		// the field itself accepts 0.
		jnfPcrPid = new JNumberField(4, 0, 8191);
		jnfPcrPid.setPreferredSize(new Dimension(100, 25));
		jnfPcrPid.setToolTipText("32 - 8191");
		c.gridx = 1;
		this.add(jnfPcrPid, c);
        	
		jbAddUserDefinedDes = new JButton("Add User Defined Descriptor");
		jbAddUserDefinedDes.setPreferredSize(new Dimension(240, 22));
		c.gridx = 0;
		c.gridy = 3;
		this.add(jbAddUserDefinedDes, c);

		jbAddComponent = new JButton("Add Component");
		jbAddComponent.setPreferredSize(new Dimension(240, 22));
		c.gridx = 0;
		c.gridy = 4;
		this.add(jbAddComponent, c);
	}

	private void initListener() {
		jbAddUserDefinedDes.addActionListener(this);
		jbAddComponent.addActionListener(this);
	}

	@Override
	public Object changeToTree() {
		Object o = selectedNode.getUserObject();
		if (o instanceof PmtAnalysis) {
			PmtAnalysis pmtTable = (PmtAnalysis) o;
			ProgramListBean selectedProgramInfo = selectedNode
					.getProgramInfo();

			int result = -1;
			String programNumber = getProgramNumber();
			boolean isSuccess = !Validate.getInstance().isVacantString(
					programNumber, PMTPane.this, languageSet.getLanProperty("Null Error"));
			if (isSuccess == true) {
				isSuccess = Validate.getInstance().isNumeric(programNumber,
						PMTPane.this,languageSet.getLanProperty("Number Format Error"));
				if (isSuccess == true) {
					int pn = Validate.getInstance()
							.stringToInt(programNumber);
					// The handler returns 1 to accept the value. Before it returns, it may already
					// have updated siEditPane's program-number records, even if a later field then
					// fails.
					result = handleProgramNumberInfo(pn, selectedProgramInfo, pmtTable);
					if (result == 1) {
						pmtTable.setNew_program_number(pn);
					} else {
						return -2;
					}
				} else {
					return -2;
				}
			} else {
				return -2;
			}
            
			String versionNumber = getVersionNumber();
			isSuccess = !Validate.getInstance().isVacantString(versionNumber,
					PMTPane.this, languageSet.getLanProperty("Null Error"));
			if (isSuccess == true) {
				isSuccess = Validate.getInstance().isNumeric(versionNumber,
						PMTPane.this, languageSet.getLanProperty("Number Format Error"));
				if (isSuccess == true) {
					int vn = Validate.getInstance().stringToInt(
							versionNumber);
					// On success the handler already writes the version to the table and the
					// program info, so the setter below writes the same value again.
					result = handleVersionNumberInfo(vn,
							selectedProgramInfo, pmtTable);
					if (result == 1) {
						pmtTable.setVersion_number(vn);
					} else {
						return -2;
					}
				} else {
					return -2;
				}
			} else {
				return -2;
			}

			String pcrPid = getPcrPid();
			isSuccess = !Validate.getInstance().isVacantString(pcrPid,
					PMTPane.this, languageSet.getLanProperty("Null Error"));
			if (isSuccess == true) {
				isSuccess = Validate.getInstance().isNumeric(pcrPid,
						PMTPane.this, languageSet.getLanProperty("Number Format Error"));
				if (isSuccess == true) {
					int inPcrPid = Validate.getInstance().stringToInt(
							pcrPid);
					result = handlePcrPid(inPcrPid, selectedProgramInfo,
							pmtTable);
					if (result == 1) {
						pmtTable.setPcr_pid(inPcrPid);
					} else {
						return -2;
					}
				} else {
					return -2;
				}
			} else {
				return -2;
			}

			return pmtTable;
		} else {
			return -2;
		}
	}

	@Override
	public void show(TreeNode node) {
		selectedNode = (MyDefaultMutableTreeNode) node;
		Object o = selectedNode.getUserObject();
		if (o instanceof PmtAnalysis) {
			PmtAnalysis pmtTable = (PmtAnalysis) o;
			int programNumber = pmtTable.getNew_program_number();
			int versionNumber = pmtTable.getVersion_number();
			int pcrPid = pmtTable.getPcr_pid();
			setProgramNumber(programNumber);
			setVersionNumber(versionNumber);
			setPcrPid(pcrPid);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (jbAddUserDefinedDes == o) {
			addUserDefinedDesAction();
		} else if (jbAddComponent == o) {
			addComponentAction();
		}
	}

	private void setProgramNumber(int programNumber) {
		// Out-of-range values show as 1, and so does 1 itself: 0, 1 and 70000 all display "1".
		if (programNumber <= 1 || programNumber > 65535) {
			programNumber = 1;
		}
		this.jnfProgramNumber.setText(String.valueOf(programNumber));
	}

	private String getProgramNumber() {
		return this.jnfProgramNumber.getText().trim();
	}

	private void setVersionNumber(int versionNumber) {
		// Values outside 1..31 show as 0. For example, 32 and -1 both display "0".
		if (versionNumber <= 0 || versionNumber > 31) {
			versionNumber = 0;
		}
		this.jnfVersionNumber.setText(String.valueOf(versionNumber));
	}

	private String getVersionNumber() {
		return this.jnfVersionNumber.getText().trim();
	}

	private void setPcrPid(int pcrPid) {
		// Same rule as the program number: 0, 1 and 8192 all display "1".
		if (pcrPid <= 1 || pcrPid > 8191) {
			pcrPid = 1;
		}
		this.jnfPcrPid.setText(String.valueOf(pcrPid));
	}

	private String getPcrPid() {
		return this.jnfPcrPid.getText().trim();
	}

	private void addUserDefinedDesAction() {
		// The new descriptor node shares the selected node's program info, so later edits on it
		// refer to the same program.
		ProgramListBean programInfo = selectedNode.getProgramInfo();
		Descriptor des = new Descriptor();// user defined
		MyDefaultMutableTreeNode node = new MyDefaultMutableTreeNode(des,
				programInfo);
		siEditPane.addNodeAndShowSelection(node, selectedNode);
	}

	private void addComponentAction() {
		ProgramListBean programInfo = selectedNode.getProgramInfo();
		Pmt pmtStream = new Pmt();
		MyDefaultMutableTreeNode node = new MyDefaultMutableTreeNode(pmtStream,
				programInfo);
		siEditPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	/**
	 * Result 0 means the number is in range. The uniqueness check runs only when the table still
	 * carries the program's original number and the input differs from the program's current new
	 * number. Re-entering an unchanged number therefore passes without a lookup. Code 14 means out
	 * of range. Any other code is accepted without checks.
	 */
	private int handleProgramNumberInfo(int programNumber,
			ProgramListBean selectedProgramInfo, PmtAnalysis pmtTable) {
		int result = Validate.getInstance()
				.validatePnIsRange(programNumber);
		if (result == 0) {
			int oldPn = selectedProgramInfo.getOld_programNumber();
			int newPn = selectedProgramInfo.getNew_programNumber();
			int curOldPn = pmtTable.getProgram_number();
			if (oldPn == curOldPn && programNumber != newPn) {
				boolean isExist = siEditPane
						.isPnInUsedPnInfos(programNumber);
				if (isExist) {
					Validate.getInstance().showWarningMessageDialog(
							PMTPane.this,
							new StringBuilder(String.valueOf(programNumber))
									.append(" is used, please change another")
									.toString());
					return 0;
				} else {
					// Records the new number against this program in the editor's shared records,
					// so it counts as used when other programs are checked.
					siEditPane.updatePnInfos(selectedProgramInfo,
							programNumber);
				}
			}
		} else if (14 == result) {
			Validate.getInstance().showWarningMessageDialog(
					PMTPane.this,
					"Program Number's input range is 1 ~ 65535.");
			return 0;
		}
		return 1;
	}

	private int handleVersionNumberInfo(int versionNumber,
			ProgramListBean selectedProgramInfo, PmtAnalysis pmtTable) {
		// Code 13 means out of range. A result of 0 stores the version in both the program info
		// and the table. Other codes pass without storing anything here.
		int result = Validate.getInstance().validateVersionNumberIsRange(
				versionNumber);
		if (result == 0) {
			selectedProgramInfo.setNewPmtVersionNumber(versionNumber);
			pmtTable.setVersion_number(versionNumber);
		} else if (13 == result) {
			Validate.getInstance().showWarningMessageDialog(
					PMTPane.this, languageSet.getLanProperty("PMT Version Number Input Range"));
			return 0;
		}
		return 1;
	}

	private int handlePcrPid(int pcrPid,
			ProgramListBean selectedProgramInfo, PmtAnalysis pmtTable) {
		// Code 0 means a valid PID, 11 means outside 0 to 8191, and 12 means inside the standard
		// range 0 to 31. Any other code falls through to 1.
		int result = Validate.getInstance().validatePidIsStandard(pcrPid);
		if (result == 0) {
			int channel = selectedProgramInfo.getChannel();
			int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
			int newPcrPid = selectedProgramInfo.getNew_pcr_pid();
			// A PID equal to the program's current new PCR PID is accepted with no lookup. For
			// example, submitting the unchanged value 256 returns 1 at once.
			if (pcrPid != newPcrPid) {
				boolean isExist = siEditPane.isPidInFilterPidInfos(pcrPid);
				if (isExist) {
					Validate.getInstance().showWarningMessageDialog(
							PMTPane.this,
							new StringBuilder(String.valueOf(pcrPid)).append(
									" is used, please change another")
									.toString());
					return 0;
				} else {
					// The filter PID set is checked first and the used PID set second. Both give
					// the same warning, so the user cannot tell which set holds the PID.
					isExist = siEditPane.isPidInUsedPidInfos(pcrPid);
					if (isExist) {
						Validate.getInstance().showWarningMessageDialog(
								PMTPane.this,
								new StringBuilder(String.valueOf(pcrPid))
										.append(" is used, please change another")
										.toString());
						return 0;
					} else {
						// Passes the channel and the program's old PCR PID together with the new
						// value. Note that it passes the old PID, not the current new one.
						siEditPane.updatePidInfos(channel, oldPcrPid,
								pcrPid);
					}
				}
			}
		} else if (11 == result) {
			Validate.getInstance().showWarningMessageDialog(
					PMTPane.this,
					"PID's input range is 0 ~ 8191.");
			return 0;
		} else if (12 == result) {
			Validate.getInstance()
					.showWarningMessageDialog(
							PMTPane.this,
							"PID(0 ~ 31) is used in standard, please change another.");
			return 0;
		}
		return 1;
	}
}
