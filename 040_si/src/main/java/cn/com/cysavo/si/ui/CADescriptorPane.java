/*
 * Edits a CA descriptor held by a selected tree node. show() loads the descriptor's system ID, new
 * CA PID and private bytes into two number fields and a hex editor, and changeToTree() validates
 * the fields and writes them back. The Insert and Clear buttons, handled by actionPerformed, add
 * runs of zero bytes at the caret or empty the hex editor. A PID change goes through
 * handlePidInfo, which checks the range and asks the shared SiEditPane whether the PID is already
 * filtered or used, then has that pane remap the program's ECM PID. show() must run before
 * changeToTree(), because it sets the node that both use.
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
import javax.swing.SwingConstants;
import javax.swing.tree.TreeNode;

public class CADescriptorPane extends JPanel implements ShowTreeNodeObjectIF,
		ActionListener
{

	private JNumberField jnfCaSystemId;
	private JNumberField jnfCaPid;
	private JNumberField jnfDataLength;
	private HexTextArea contentArea;
	private JButton jbInsert;
	private JButton jbClear;

	/**
	 * Running total of bytes inserted since the last show() or Clear; the length field keeps the
	 * count typed for each Insert.
	 */
	private int totalByteLength = 0;
	/**
	 * Node set by show(); changeToTree() reads its descriptor and program info, so it stays null
	 * until show() has run once.
	 */
	private MyDefaultMutableTreeNode selectedNode;

	private PropertySet languageSet = null;

	/**
	 * Owning pane, asked whether a PID is already filtered or used and told to remap PIDs when the
	 * CA PID changes.
	 */
	private SiEditPane siEditPane;

	public CADescriptorPane(SiEditPane siEditPane)
	{
		languageSet = PropertySet.getInstance();
		this.siEditPane = siEditPane;
		buildUI();
		initListener();
	}

	private void buildUI()
	{
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 10);

		JLabel jlCaSystemId = new JLabel("CA system ID", SwingConstants.LEFT);
		jlCaSystemId.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 0;
		add(jlCaSystemId, c);
		jnfCaSystemId = new JNumberField(5, 0, 65535);
		jnfCaSystemId.setPreferredSize(new Dimension(120, 20));
		jnfCaSystemId.setToolTipText("0~65535");
		c.gridx = 1;
		add(jnfCaSystemId, c);

		JLabel jlCaPid = new JLabel("CA PID", SwingConstants.LEFT);
		jlCaPid.setPreferredSize(new Dimension(135, 20));
		c.gridx = 0;
		c.gridy = 1;
		add(jlCaPid, c);
		jnfCaPid = new JNumberField(4, 0, 8191);
		jnfCaPid.setPreferredSize(new Dimension(120, 20));
		jnfCaPid.setToolTipText("32~8191");
		c.gridx = 1;
		add(jnfCaPid, c);

		JLabel content = new JLabel(
				"<html>Private Data<br>(Hex)</html>", SwingConstants.LEFT);
		content.setVerticalTextPosition(SwingConstants.TOP);
		content.setVerticalAlignment(SwingConstants.TOP);
		c.gridx = 0;
		c.gridy = 3;
		add(content, c);
		JPanel hexEditPane = buildHexEditPane();
		c.gridx = 1;
		add(hexEditPane, c);
	}

	private void initListener()
	{
		jbInsert.addActionListener(this);
		jbClear.addActionListener(this);
	}

	private JPanel buildHexEditPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		contentArea = new HexTextArea();
		JScrollPane jsp = new JScrollPane(contentArea);
		jsp.setPreferredSize(new Dimension(380, 200));
		pane.add(jsp, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JLabel length = new JLabel("Byte Length(Decimal)");
		jnfDataLength = new JNumberField(3, 0, 200);
		jnfDataLength.setPreferredSize(new Dimension(40, 25));
		jbInsert = new JButton("Insert");
		jbClear = new JButton("Clear");
		buttonPane.add(length);
		buttonPane.add(jnfDataLength);
		buttonPane.add(jbInsert);
		buttonPane.add(jbClear);
		pane.add(buttonPane, BorderLayout.SOUTH);
		return pane;
	}

	/**
	 * Returns the updated descriptor, or the Integer -2 if the node holds no CADescriptor or a
	 * field fails validation. The steps run in order and stop at the first failure. The system ID
	 * is stored on the descriptor before the PID is checked, so a rejected PID still leaves the
	 * new system ID in place.
	 */
	@Override
	public Object changeToTree()
	{
		Object o = selectedNode.getUserObject();
		if (o instanceof CADescriptor)
		{
			CADescriptor des = (CADescriptor) o;

			ProgramListBean selectedProgramInfo = selectedNode.getProgramInfo();
			boolean isSuccess;

			if (true)
			{
				String caSystemId = getCaSystemId();
				isSuccess = !Validate.getInstance().isVacantString(
						caSystemId, this,
						languageSet.getLanProperty("Null Error"));
				if (isSuccess)
				{
					isSuccess = Validate.getInstance().isNumeric(caSystemId,
							this, languageSet.getLanProperty("Number Format Error"));
				} else
					return -2;
				if (isSuccess)
				{
					int systemId = Validate.getInstance().stringToInt(caSystemId);
					des.setCA_system_ID(systemId);
				} else
					return -2;
			}

			int pid;
			if (true)
			{
				String caPid = getCaPid();
				isSuccess = !Validate.getInstance().isVacantString(caPid,
						this, languageSet.getLanProperty("Null Error"));
				if (isSuccess)
				{
					isSuccess = Validate.getInstance().isNumeric(caPid, this, languageSet.getLanProperty("Number Format Error"));
				} else
					return -2;
				if (isSuccess)
				{
					pid = Validate.getInstance().stringToInt(caPid);
				} else
					return -2;
				
				// The PID is stored as the descriptor's new CA PID only when handlePidInfo returns
				// 1. Its original CA_PID is left as it was, because handlePidInfo uses it to find
				// the matching ECM mappings.
				int result = handlePidInfo(pid, selectedProgramInfo, des);
				if (result == 1)
				{
					des.setNew_ca_pid(pid);
				}
				else return -2;
			}

			if (true)
			{
				byte[] privateDatas = getPrivateDatas();
				des.setPrivate_data_byte_length(privateDatas.length);
				des.setPrivate_data_byte(privateDatas);

				// Counts the four bytes of CA system ID and CA PID fields plus the private bytes;
				// for example, 6 private bytes give a descriptor length of 10.
				int desLength = 4 + privateDatas.length;
				des.setDescriptor_length(desLength);

				return des;
			}
		}

		return -2;
	}

	/**
	 * Empties the hex editor first, so bytes from a previously shown descriptor don't stay when
	 * this one has none. In that case the length field is blanked and the editor stays empty. The
	 * PID shown is the new CA PID, the same value changeToTree writes back.
	 */
	@Override
	public void show(TreeNode node)
	{
		clear();// clear the pane.
		selectedNode = (MyDefaultMutableTreeNode) node;
		Object o = selectedNode.getUserObject();
		if (o instanceof CADescriptor)
		{
			CADescriptor des = (CADescriptor) o;

			int caSystemId = des.getCA_system_ID();
			int caPid = des.getNew_ca_pid();

			setCaSystemId(caSystemId);
			setCaPid(caPid);

			byte[] content = des.getPrivate_data_byte();
			if (content == null)
			{
				jnfDataLength.setText("");
				return;
			}
			setPrivateData(content);

		}
	}

	/**
	 * Both buttons read the length field first. An unreadable field gives 0, which makes Insert do
	 * nothing. Insert adds that many zero bytes and leaves the caret right after them.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		int length = getLength();
		totalByteLength += length;
		Object o = e.getSource();
		if (jbInsert == o)
		{
			if (length == 0)
				return;
			byte[] bytes = new byte[length];
			Arrays.fill(bytes, (byte) 0);
			int caretPos = contentArea.getCaretPosition();
			// Caret at the start: the bytes go in at index 0. For example, inserting 3 bytes puts
			// them at indexes 0..2 and moves the caret to the offset of index 3.
			if (caretPos == 0)
			{
				contentArea.getModel().insertByte(bytes, 0);
				int offset = contentArea.indexToOffset(bytes.length);
				contentArea.setCaretPosition(offset);
			} else if (caretPos == contentArea.getDocument().getLength())
			{
				int index = contentArea.offsetToIndex(caretPos);
				contentArea.getModel().insertByte(bytes, index + 1);
				int offset = contentArea.indexToOffset(index + 1
						+ bytes.length);
				contentArea.setCaretPosition(offset);
			} else
			{
				int index = contentArea.offsetToIndex(caretPos);
				contentArea.getModel().insertByte(bytes, index);
				int offset = contentArea.indexToOffset(index + bytes.length);
				contentArea.setCaretPosition(offset);
			}
			contentArea.requestFocusInWindow();

			// The field keeps the requested count, so the next Insert inserts that many bytes
			// again.
			jnfDataLength.setValue(new Integer(length));
		} else if (jbClear == o)
		{
			// Clear resets the running total, blanks the length field and empties the hex model,
			// then puts the caret back at the start.
			totalByteLength = 0;
			jnfDataLength.setValue(null);
			contentArea.getModel().clear();
			contentArea.setCaretPosition(0);
			contentArea.requestFocusInWindow();
		}
	}

	private void setCaSystemId(int caSystemId)
	{
		// Values outside 1..65535 are shown as 0.
		if (caSystemId <= 0 || caSystemId > 65535)
			caSystemId = 0;

		jnfCaSystemId.setText(String.valueOf(caSystemId));
	}

	private String getCaSystemId()
	{
		return jnfCaSystemId.getText().trim();
	}

	private void setCaPid(int CaPid)
	{
		// Values outside 1..8191 are shown as 0; 8191 is the largest 13-bit PID.
		if (CaPid <= 0 || CaPid > 8191)
			CaPid = 0;

		jnfCaPid.setText(String.valueOf(CaPid));
	}

	private String getCaPid()
	{
		return jnfCaPid.getText().trim();
	}

	private void setPrivateData(byte[] content)
	{
		if (content == null)
			return;
		try
		{
			// The bytes are copied before being handed to the model, so the descriptor's own array
			// is not given to the editor. The length field then shows the byte count.
			byte[] buffer = new byte[content.length];
			System.arraycopy(content, 0, buffer, 0, buffer.length);
			contentArea.getModel().setData(buffer);
			jnfDataLength.setText(content.length + "");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private byte[] getPrivateDatas()
	{
		try
		{
			// Unboxes the model's Byte values into a byte array. If reading fails, an empty array
			// is returned, so the descriptor is saved with no private data.
			Byte[] bytes = contentArea.getModel().getData();
			byte[] b = new byte[bytes.length];
			for (int i = 0; i < b.length; i++)
			{
				b[i] = bytes[i].byteValue();
			}
			return b;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return new byte[0];
	}

	private void clear()
	{
		contentArea.getModel().clear();
		totalByteLength = 0;
	}

	private int getLength()
	{
		int length = 0;
		try
		{
			// If reading the value throws, 0 is returned.
			length = jnfDataLength.getValue();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return length;
	}
	
	/**
	 * To handle the old pid and new pid
	 * @param caPid the new pid
	 * @param selectedProgramInfo the current program node
	 * @param des the ca descriptor
	 * @return 0: failure
	 * 		   1: sucess
	 */
	private int handlePidInfo(int caPid, ProgramListBean selectedProgramInfo, CADescriptor des)
	{
		// A result of 0 sends the PID on to the ECM mapping checks. A result of 11 or 12 shows its
		// message and fails. Any other code returns 1 without the ECM checks.
		int result = Validate.getInstance().validatePidIsStandard(caPid);
		if(result == 0)
		{
			int curOldPid = des.getCA_PID();
			//get all ecm pids.
			int inChannel = selectedProgramInfo.getChannel();
			Vector<ECMPIDMapping> ecmPidInfos = selectedProgramInfo.getEcmPIDs();
			// When there are no ECM mappings, the PID passes as long as validatePidIsStandard
			// accepted it.
			if(ecmPidInfos != null)
			for(ECMPIDMapping ecmPidInfo : ecmPidInfos)
			{
				int oldEcmPid = ecmPidInfo.getOld_ecm_pid();
				int newEcmPid = ecmPidInfo.getNew_ecm_pid();
				// Only mappings whose old ECM PID equals the descriptor's original CA PID are
				// handled, and one already mapped to the requested PID is skipped. Otherwise the
				// PID must be in neither the filtered nor the used set. The first conflict returns
				// 0 before any later mapping is updated.
				if (curOldPid == oldEcmPid)
				{
					if(caPid == newEcmPid)
						continue;
					// update the new pid value
					boolean isExist = siEditPane.isPidInFilterPids(caPid);
					if (isExist)
					{
						Validate.getInstance().showMessageDialog(this,
								caPid + " is used, please change another");
						return 0;
					}
					isExist = siEditPane.isPidInUsedPids(caPid);
					if (isExist)
					{
						Validate.getInstance().showMessageDialog(this,
								caPid + " is used, please change another");
						return 0;
					}
					// Remaps the original PID to the new one on the program's channel. This runs
					// once for each matching mapping.
					siEditPane.updatePidInfos(inChannel, curOldPid, caPid);
				}
			}
		}
		else
		{
			if(11 == result)
			{
				Validate.getInstance().showMessageDialog(this, "PID's input range is 0~8191.");
				return 0;
			}
			if(12 == result)
			{
				Validate.getInstance().showMessageDialog(this, "PID(0~31) is used in standard, please change another.");
				return 0;
			}
		}
		return 1;
	}
}
