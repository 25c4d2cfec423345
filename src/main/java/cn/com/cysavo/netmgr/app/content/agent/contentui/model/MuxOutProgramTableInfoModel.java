/*
 * Lists the PID remappings of one output program as rows of a parameter label, old value, new
 * value, a Boolean pass flag and a row key. addProgramInfo fills the rows in a fixed order of
 * program number, PMT, PCR, elementary streams, ECM and EMM, and the first two steps are empty
 * hooks here. The accessors read rows by column position, so every add method must keep that
 * five-element layout. columnNames is null here and must be assigned before getColumnName is used,
 * as MuxOutProgramTableModel does in its constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.model;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class MuxOutProgramTableInfoModel extends DefaultTableModel
{
	protected Logger logger = Logger.getLogger(this.getClass());
	protected String[] columnNames = null;
	protected PropertySet languageSet = PropertySet.getInstance();

	public int getColumnCount()
	{
		return super.getColumnCount();
	}

	public String getColumnName(int column)
	{
		return columnNames[column].toString();
	}

	public boolean isCellEditable(int row, int column)
	{
		return super.isCellEditable(row, column);
	}

	public void clear()
	{
		logger.info("outProgramTable's rowCount = " + this.getRowCount());

		dataVector.removeAllElements();
		this.fireTableDataChanged();

		logger.info("outProgramTable's rowCount = " + this.getRowCount());
	}

	public void addProgramInfo(ProgramListBean selectedProgramInfo)
	{
		logger.info("selectedProgramInfo = " + selectedProgramInfo);

		this.addProgramNumber(selectedProgramInfo);
		this.addPmtPid(selectedProgramInfo);
		this.addPcrPid(selectedProgramInfo);
		this.addElementaryPid(selectedProgramInfo);
		this.addEcmPid(selectedProgramInfo);
		this.addEmmPid(selectedProgramInfo);

		dataVector.trimToSize();
	}
	
	protected void addProgramNumber(ProgramListBean selectedProgramInfo)
	{
	}
	
	protected void addPmtPid(ProgramListBean selectedProgramInfo)
	{
	}

	protected void addPcrPid(ProgramListBean selectedProgramInfo)
	{
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		// -1 marks an absent PID; a row is added only when both the input and the output PCR PID
		// are set.
		if (inPcrPid != -1)
		{
			int outPcrPid = selectedProgramInfo.getNew_pcr_pid();
			if (outPcrPid != -1)
			{
				Vector<Object> rowData = new Vector<Object>();

				rowData.addElement("PCR PID");
				rowData.addElement(inPcrPid);
				rowData.addElement(outPcrPid);
				this.setPassColumn(outPcrPid, rowData);

				// The key is text built from both PIDs, so input 100 and output 200 give
				// "PCR_PID:100@200".
				StringBuilder sb = new StringBuilder();
				sb.append("PCR_PID:");
				sb.append(inPcrPid);
				sb.append("@");
				sb.append(outPcrPid);
				sb.trimToSize();
				rowData.addElement(sb.toString());

				dataVector.addElement(rowData);

				sb = null;
			}
		}
	}

	protected void addElementaryPid(ProgramListBean selectedProgramInfo)
	{
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo
				.getElementaryPids();
		if (elementaryPids != null)
		{
			for (ElementaryPidMapping elementaryPid : elementaryPids)
			{
				int streamType = elementaryPid.getStreamType();
				// Streams with type -1 are skipped and the output PID is not checked. The label
				// carries the type, as in "Stream Type=2", and the mapping object itself is the
				// key.
				if (streamType != -1)
				{
					int inPid = elementaryPid.getOldElementaryPid();
					int outPid = elementaryPid.getNewElementaryPid();

					Vector<Object> rowData = new Vector<Object>();

					StringBuilder sb = new StringBuilder();
					sb.append("Stream Type=");
					sb.append(streamType);
					sb.trimToSize();
					rowData.addElement(sb.toString());

					rowData.addElement(inPid);
					rowData.addElement(outPid);
					this.setPassColumn(outPid, rowData);

					rowData.addElement(elementaryPid);
					this.dataVector.addElement(rowData);

					sb = null;
				}
			}
		}
	}

	protected void addEcmPid(ProgramListBean selectedProgramInfo)
	{
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo
				.getEcmPIDs();
		if (ecmPids != null)
		{
			for (ECMPIDMapping ecmPid : ecmPids)
			{
				int inEcmPid = ecmPid.getOld_ecm_pid();
				// Only the input ECM PID is checked against -1, and the mapping object serves as
				// the key.
				if (inEcmPid != -1)
				{
					int outEcmPid = ecmPid.getNew_ecm_pid();

					Vector<Object> rowData = new Vector<Object>();

					rowData.addElement("ECM PID");

					rowData.addElement(inEcmPid);
					rowData.addElement(outEcmPid);
					this.setPassColumn(outEcmPid, rowData);

					rowData.addElement(ecmPid);
					dataVector.addElement(rowData);
				}
			}
		}
	}

	protected void addEmmPid(ProgramListBean selectedProgramInfo)
	{
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo
				.getEmmPIDs();
		if (emmPids != null)
		{
			for (EMMPIDMapping emmPid : emmPids)
			{
				int inEmmPid = emmPid.getOld_emm_pid();
				// As with ECM, only the input EMM PID is checked, and the mapping object is the
				// key.
				if (inEmmPid != -1)
				{
					int outEmmPid = emmPid.getNew_emm_pid();

					Vector<Object> rowData = new Vector<Object>();

					rowData.addElement("EMM PID");

					rowData.addElement(inEmmPid);
					rowData.addElement(outEmmPid);
					this.setPassColumn(outEmmPid, rowData);

					rowData.addElement(emmPid);
					dataVector.addElement(rowData);
				}
			}
		}
	}

	protected void setPassColumn(int pid, Vector<Object> rowData)
	{
		// An output PID of 8191 sets pass to false and any other value sets it to true; the flag
		// is always the fourth element.
		if (pid == 8191)
			rowData.addElement(new Boolean(false));
		else
			rowData.addElement(new Boolean(true));
	}

	public String getRowType(int row)
	{
		return (String) this.getValueAt(row, 0);
	}

	public int getOldValue(int row)
	{
		// Column 1 holds the int stored when the row was added, so the text parses back to that
		// number.
		return Integer.parseInt(this.getValueAt(row, 1).toString());
	}

	public int getNewValue(int row)
	{
		try
		{
			// The new value may be edited text, hence the trim: " 256 " gives 256, while text that
			// is not a number returns -2, which differs from the -1 used for absent PIDs.
			return Integer.parseInt(this.getValueAt(row, 2).toString().trim());
		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
		}
		return -2;
	}

	public Object getRowKey(int row, int col)
	{
		return this.getValueAt(row, col);
	}
	
	public Object getRowkey(int row)
	{
		// Column 4 is the key, either a PCR key string or the elementary, ECM or EMM mapping
		// object.
		return this.getValueAt(row, 4);
	}

	public boolean isPass(int row)
	{
		// Base rows always count as passed; MuxOutProgramTableModel reads the stored flag instead.
		return true;
	}

	public void setNewValue(int row, Object o)
	{
		this.setValueAt(o, row, 2);
	}
}
