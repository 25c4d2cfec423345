/*
 * A Swing form for editing the CA descriptor held by a selected tree node. show() loads the
 * descriptor's CA system ID, its remapped CA PID and its private data bytes into two number fields
 * and a hex area. The Insert button adds zero bytes at the caret, and Clear empties the data.
 * changeToTree() validates the fields, writes them back into the same descriptor and returns it,
 * or returns -2 on failure. A changed CA PID is checked through Validate and the owning SiEditPane
 * before it is accepted, and the pane then records the new mapping.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.HexTextArea;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeNode;

/**
 * The edit pane hands a node in through show and later pulls the edited object back through
 * changeToTree; this pane also handles its own Insert and Clear buttons.
 */
public class CADescriptorPane extends JPanel implements ShowTreeNodeObjectIF,ActionListener{
	private static final long serialVersionUID = 1L;
	private JNumberField jnfCaSystemId;
	private JNumberField jnfCaPid;
	private JNumberField jnfDataLength; // bytes field.
	private HexTextArea contentArea;
	private JButton jbInsert;
	private JButton jbClear;
	private int totalByteLength = 0;
	/**
	 * Assigned only in show and read in changeToTree, so show must run before changeToTree.
	 */
	private MyDefaultMutableTreeNode selectedNode;
	private PropertySet languageSet = null;
	private SiEditPane siEditPane;
	public CADescriptorPane(SiEditPane siEditPane) {
		languageSet = PropertySet.getInstance();
		this.siEditPane = siEditPane;
		// buildUI must come first because initListener dereferences jbInsert and jbClear, which
		// buildHexEditPane creates.
		buildUI();
		initListener();
	}
	
	private void buildUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 10);
		
		JLabel jlCaSystemId = new JLabel("CA system ID", JLabel.LEFT);
		jlCaSystemId.setPreferredSize(new Dimension(135, 20));
		c.gridx=0;
		c.gridy=0;
		
		add(jlCaSystemId,c);
		
		jnfCaSystemId = new JNumberField(5, 0, 65535);
		jnfCaSystemId.setPreferredSize(new Dimension(120, 20));
		jnfCaSystemId.setToolTipText("0 ~ 65535");
		c.gridx=1;
		add(jnfCaSystemId,c);
		
		JLabel jlCaPid = new JLabel("CA PID", JLabel.LEFT);
		jlCaPid.setPreferredSize(new Dimension(135, 20));
		c.gridx=0;
		c.gridy=1;
		add(jlCaPid,c);
		
		jnfCaPid = new JNumberField(4, 0, 8191);
		jnfCaPid.setPreferredSize(new Dimension(120, 20));
		jnfCaPid.setToolTipText("32 ~ 8191");
		c.gridx=1;
		add(jnfCaPid,c);
		
		JLabel content = new JLabel("<html>Private Data<br>(Hex)</html>", JLabel.LEFT);
		content.setVerticalTextPosition(JLabel.TOP);
		// Top alignment keeps the label level with the top of the taller hex area beside it.
		content.setVerticalAlignment(JLabel.TOP);
		c.gridx=0;
		c.gridy=3;
		add(content,c);
		
		JPanel hexEditPane = buildHexEditPane();
		
		c.gridx=1;
		add(hexEditPane,c);
		
	}
	
	private void initListener() {
		
		jbInsert.addActionListener(this);
		jbClear.addActionListener(this);
	}
	
	private JPanel buildHexEditPane() {
		
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		contentArea = new HexTextArea();
		
		JScrollPane jsp = new JScrollPane(contentArea);
		jsp.setPreferredSize(new Dimension(380, 200));
		
		pane.add(jsp,BorderLayout.CENTER);
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		JLabel length = new JLabel("Byte Length(Decimal)");
		
		jnfDataLength = new JNumberField(3,0,200);
		jnfDataLength.setPreferredSize(new Dimension(40, 25));
		
		jbInsert = new JButton("Insert");
		jbClear = new JButton("Clear");
		
		buttonPane.add(length);
		buttonPane.add(jnfDataLength);
		buttonPane.add(jbInsert);
		buttonPane.add(jbClear);
		
		pane.add(buttonPane,BorderLayout.SOUTH);
		
		return pane;
	}

	@Override
	public Object changeToTree() {
		
		Object o = selectedNode.getUserObject();
		
		if(o instanceof CADescriptor) {
			
			CADescriptor des = (CADescriptor)o;
			
			ProgramListBean selectedProgramInfo = selectedNode.getProgramInfo();
			
			boolean isSuccess = true;
			
			// begin CA system ID
			String caSystemId = getCaSystemId();
			
			// Each failed check returns -2 at once, but any field already passed stays written
			// into des; for example, a valid system ID is stored even when the PID check then
			// fails.
			isSuccess = !Validate.getInstance().isVacantString(caSystemId,this,languageSet.getLanProperty("Null Error"));
			
			if(isSuccess) {
				
				isSuccess = Validate.getInstance().isNumeric(caSystemId,this,languageSet.getLanProperty("Number Format Error"));
				
				if(isSuccess) {
					
					int systemId = Validate.getInstance().stringToInt(caSystemId);
					des.setCA_system_ID(systemId);
				}else {
					
					return -2;
				}
			}else {
				return -2;
			}
			// end CA system ID
			
			// begin CA PID
			
			String caPid = getCaPid();
			
			isSuccess = !Validate.getInstance().isVacantString(caPid,this,languageSet.getLanProperty("Null Error"));
			
			if(isSuccess) {
				
				isSuccess = Validate.getInstance().isNumeric(caPid,this,languageSet.getLanProperty("Number Format Error"));
				
				if(isSuccess) {
					
					int pid = Validate.getInstance().stringToInt(caPid);
					
					// Only a result of 1 from handlePidInfo stores the PID, and it goes into
					// new_ca_pid; CA_PID keeps the original value so later edits can still match
					// the ECM mapping.
					int result = handlePidInfo(pid, selectedProgramInfo, des);
					
					if( result == 1 ) {
						
						des.setNew_ca_pid(pid);
					} else {
						
						return -2;
					}
					
					
				}else {
					
					return -2;
				}
			}else {
				return -2;
			}
			// end CA PID
			
			byte[] privateDatas = getPrivateDatas();
			
			des.setPrivate_data_byte_length(privateDatas.length);
			
			des.setPrivate_data_byte(privateDatas);
			
			// The 4 covers the two-byte CA_system_ID field and the two-byte field holding the
			// 13-bit CA_PID; with 3 private bytes, descriptor_length becomes 7.
			int desLength = 4+privateDatas.length;
			
			des.setDescriptor_length(desLength);
			
			return des;
		}
		
		
		// Any user object other than a CADescriptor is rejected with the same -2 code.
		return -2;
	}

	@Override
	public void show(TreeNode node) {
		// Clearing first means a descriptor with no private data shows an empty hex area rather
		// than the previous node's bytes.
		this.clear();
		this.selectedNode = (MyDefaultMutableTreeNode)node;
		
		Object o = selectedNode.getUserObject();
		
		if(o instanceof CADescriptor) {
			
			CADescriptor des = (CADescriptor)o;
			
			int caSystemId = des.getCA_system_ID();
			
			// Shows the remapped PID, so the field reflects the last accepted change.
			int caPid = des.getNew_ca_pid();
			
			setCaSystemId(caSystemId);
			
			setCaPid(caPid);
			
			byte[] content = des.getPrivate_data_byte();
			
			// With null data the length field is blanked and the hex area stays empty from
			// clear().
			if(content == null) {
				
				jnfDataLength.setText("");
				return;
			}
			
			setPrivateData(content);
			
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// getLength yields 0 if the field cannot supply a value, and Insert then does nothing.
		int length = getLength();
		
		totalByteLength += length;
		Object o = e.getSource();
		
		if(jbInsert == o) {
			
			if(length == 0) {
				return;
			}
			
			byte[] bytes = new byte[length];
			Arrays.fill(bytes, (byte)0);
			
			int caretPos = contentArea.getCaretPosition();
			
			// Three caret cases: at offset 0 the zeros go in front; at the document end they go at
			// index+1, after the byte the end offset maps to; otherwise they go at the caret's
			// byte index. In each case the caret moves past the inserted run; inserting 4 bytes at
			// offset 0 fills indexes 0 to 3 and puts the caret at indexToOffset(4).
			if( caretPos == 0) {
				contentArea.getModel().insertByte(bytes, 0);
				
				int offset = contentArea.indexToOffset(bytes.length);
				contentArea.setCaretPosition(offset);
				
			}else if(caretPos == contentArea.getDocument().getLength()){
				
				int index = contentArea.offsetToIndex(caretPos);
				
				contentArea.getModel().insertByte(bytes, index+1);
				
				int offset = contentArea.indexToOffset(index+1+bytes.length);
				
				contentArea.setCaretPosition(offset);
				
			}else {
				
				int index = contentArea.offsetToIndex(caretPos);
				
				contentArea.getModel().insertByte(bytes, index);
				int offset = contentArea.indexToOffset(index+bytes.length);
				contentArea.setCaretPosition(offset);
			}
			
			// Returns focus to the hex area so the user can type over the new zeros straight away.
			contentArea.requestFocusInWindow();
			
			// The length field keeps showing the last count entered.
			jnfDataLength.setValue(new Integer(length));
			
		}
		else if(jbClear == o) {
			
			// Clear resets the running count, the length field, the byte model and the caret
			// together.
			totalByteLength = 0;
			
			jnfDataLength.setValue(null);
			
			contentArea.getModel().clear();
			
			contentArea.setCaretPosition(0);
			
			contentArea.requestFocusInWindow();
		}		
	}
	
	private void setCaSystemId(int caSystemId) {
		
		// Values outside 1 to 65535 are shown as 0.
		if(caSystemId<=0||caSystemId > 65535) {
			
			caSystemId = 0;
		}
		
		jnfCaSystemId.setText(String.valueOf(caSystemId));
	}
	
	private String getCaSystemId() {
		
		return jnfCaSystemId.getText().trim();
	}
	
	private void setCaPid(int CaPid) {
		
		// PIDs outside 1 to 8191 are shown as 0.
		if(CaPid <= 0||CaPid > 8191) {
			CaPid = 0;
		}
		jnfCaPid.setText(String.valueOf(CaPid));
	}
	
	private String getCaPid() {
		
		return jnfCaPid.getText().trim();
	}
	
	private void setPrivateData(byte[] content) {
		
		if(content == null) return ;
		
		try {
			// Copying into a fresh buffer keeps the model from holding the descriptor's own array.
			byte[] buffer = new byte[content.length];
			
			System.arraycopy(content, 0, buffer, 0, buffer.length);
			
			contentArea.getModel().setData(buffer);
			
			jnfDataLength.setText(content.length+"");
		}catch(Exception e ) {
			e.printStackTrace();
		}
		
				
	}
	
	private byte[] getPrivateDatas() {
		
		try {
			// The model returns boxed Byte values, which are unboxed one by one; on any exception
			// the stack trace is printed and an empty array is returned, so the descriptor gets
			// zero-length private data.
			Byte[] bytes = contentArea.getModel().getData();
			
			byte[] b = new byte[bytes.length];
			for(int i = 0;i < b.length ;i++) {
				
				b[i] = bytes[i].byteValue();
			}
			return b;
		}catch(Exception e ) {
			e.printStackTrace();
		}
		return new byte[0];		
	}
	
	private void clear() {
		
		contentArea.getModel().clear();
		
		totalByteLength=0;
	}
	
	private int getLength() {
		int length = 0;
		try {
			length = jnfDataLength.getValue();
		}catch(Exception e ) {
			e.printStackTrace();
		}
		return length;
	}
	
	private int handlePidInfo(int caPid, ProgramListBean selectedProgramInfo, CADescriptor des) {
		
		// The messages below show that 11 means out of range and 12 means a reserved PID from 0 to
		// 31; 0 lets the PID go on to the conflict check.
		int result = Validate.getInstance().validatePidIsStandard(caPid);
		
		if (result == 0) {
			
			int curOldPid = des.getCA_PID();
			
			int inChannel = selectedProgramInfo.getChannel();
			
			Vector<ECMPIDMapping> ecmPidInfos = selectedProgramInfo.getEcmPIDs();
			
			if (ecmPidInfos != null) {
				
				// A conflict check runs only for mappings whose old ECM PID equals the
				// descriptor's original CA_PID and whose new PID differs from the one entered. The
				// entered PID must then appear in neither the filtered nor the used PID lists
				// before updatePidInfos records the remap for the program's channel. If no mapping
				// matches, the PID is accepted without these checks.
				for (ECMPIDMapping ecmPidInfo : ecmPidInfos) {
					
					int oldEcmPid = ecmPidInfo.getOld_ecm_pid();
					
					int newEcmPid = ecmPidInfo.getNew_ecm_pid();
					
					if (curOldPid == oldEcmPid && caPid != newEcmPid) {
						
						boolean isExist = this.siEditPane.isPidInFilterPidInfos(caPid);
						
						if (isExist) {
							
							Validate.getInstance().showWarningMessageDialog(this, caPid + " is used, please change another");
							
							return 0;
							
						} else {
							
							isExist = this.siEditPane.isPidInUsedPidInfos(caPid);
							
							if (isExist) {
								
								Validate.getInstance().showWarningMessageDialog(this, caPid + " is used, please change another");
								
								return 0;
								
							} else {
								
								this.siEditPane.updatePidInfos(inChannel, curOldPid, caPid);
							}
						}
					}
				}
			}
			
		} else {
			
			if (11 == result) {
				
				Validate.getInstance().showWarningMessageDialog(this, "PID's input range is 0 ~ 8191.");
				
				return 0;
				
			} else if (12 == result) {
				
				Validate.getInstance().showWarningMessageDialog(this, "PID(0 ~ 31) is used in standard, please change another.");
				
				return 0;
			}
		}
		// 1 tells changeToTree to store the PID.
		return 1;
	}

}
