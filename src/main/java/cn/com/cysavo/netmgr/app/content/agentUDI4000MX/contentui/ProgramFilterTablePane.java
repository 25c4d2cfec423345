/*
 * Shows program filter rows in a six-column table and turns the rows the user has ticked into
 * output values. setProgramFilterInfos loads a vector and a source code, the Add button is
 * forwarded to a ProgramFilterInfoHandle built with this pane, and addProgramFilterInfo appends
 * one row to the model. getSelectedPnInfos builds program-number mappings from the ticked rows.
 * getEcmMinPid and getEcmMaxPid reduce the ticked rows' ECM start and stop PID text to one bound
 * each, and both first check that no ticked row has its start above its stop.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.ProgramFilterInfoHandle;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.ProgramFilterTableModel;

import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public class ProgramFilterTablePane extends JPanel implements ActionListener{
	private static final long serialVersionUID = 1L;
	private Logger logger = Logger.getLogger(getClass());
	private JTable table;
	private JButton jbAdd;
	private Vector<ProgramFilterInfo> programFilterInfos = null;
	private int source = -1;
	
	private ProgramFilterInfoHandle programFilterInfoHandle = null;
	
	/**
	 * initModel needs the table that buildUI creates, and the handle is made last, once the button
	 * exists.
	 */
	public ProgramFilterTablePane() {
		buildUI();
		initModel();
		initListener();
	}
	
	/**
	 * The model must have at least six columns, because initColumnSize fetches column indexes 0 to
	 * 5 from the column model.
	 */
	private void initModel() {
		ProgramFilterTableModel model = new ProgramFilterTableModel();
		table.setModel(model);
		initColumnSize(0, 50, 50);
		initColumnSize(1, 150, 150);
		initColumnSize(2, 70, 70);
		initColumnSize(3, 70, 70);
		initColumnSize(4, 80, 80);
		initColumnSize(5, 80, 80);
	}
	private void initListener() {
		programFilterInfoHandle = new ProgramFilterInfoHandle(this);
		jbAdd.addActionListener(this);
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		table = new JTable();
		JScrollPane scrollPane = new JScrollPane(table);
		
		JPanel buttonPane = buildButtonPane();
		
        this.add(scrollPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		
		this.setBorder(BorderFactory.createTitledBorder("Program Filter"));
	}
	
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		// Blank fixed-width spacer placed before the Add button, which shifts the button off the
		// centre of the button row.
		JLabel label = new JLabel("   ");
		label.setPreferredSize(new Dimension(100, 20));
		pane.add(label);
		
		jbAdd = new JButton("Add");	
		jbAdd.setActionCommand("Add");
		pane.add(jbAdd);
		return pane;
	}
	
	private void initColumnSize(int colIndex, int firstSize, int minSize) {
		TableColumnModel tableColumnModel = table.getColumnModel();
		TableColumn col = tableColumnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}
	
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(new ProgramFilterTablePane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
		frame.pack();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(jbAdd == o) {
			programFilterInfoHandle.addProgramAction();
		}
	}
	
	/**
	 * Keeps the caller's vector and refills the table from it; source stays -1 until this is
	 * called.
	 */
	public void setProgramFilterInfos(int source, Vector<ProgramFilterInfo> programFilterInfos) {
		this.source = source;
		this.programFilterInfos = programFilterInfos;
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel) table.getModel();
		tableModel.clear();
		tableModel.addProgramFilterInfo(programFilterInfos);
	}

	public void addProgramFilterInfo(ProgramFilterInfo programFilterInfo) {
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel) table.getModel();
		tableModel.addSid(programFilterInfo);
	}
	
	
	public JTable getTable() {
		return table;
	}
	
	/**
	 * Each ticked row gives one mapping from its channel and input SID. An empty output SID maps
	 * the program to itself, so input "101" with output "" gives old 101 and new 101. Non-numeric
	 * SID text makes Integer.parseInt throw.
	 */
	public Vector<AgentPNInfoMapping> getSelectedPnInfos() {
		Vector<AgentPNInfoMapping> selPnInfos = new Vector<AgentPNInfoMapping>();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel) table.getModel();
		int rowCount = tableModel.getRowCount();
		logger.info("program Filter RowCount = " + rowCount);
		for(int row = 0; row < rowCount; row++) {
			Boolean selected = tableModel.getSelected(row);
			if(selected.equals(Boolean.TRUE)) {
				ProgramFilterInfo programFilterInfo = tableModel.getProgramFilterInfo(row);
				int channel = programFilterInfo.getChannel();
				int inSid = Integer.parseInt(tableModel.getInSid(row));
				String outSid = tableModel.getOutSid(row);
				AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
				pnInfo.setChannel(channel);
				pnInfo.setOld_pn(inSid);
				if (outSid.equals(""))
					pnInfo.setNew_pn(inSid);
				else
					pnInfo.setNew_pn(Integer.parseInt(outSid));
				selPnInfos.addElement(pnInfo);
			}
		}
		selPnInfos.trimToSize();
		return selPnInfos;
	}
	
	/**
	 * Returns -1 when a ticked row has its start above its stop, -2 when no ticked row has a start
	 * PID, and otherwise the smallest start; for ticked starts "200" and "150" it returns 150.
	 */
	public int getEcmMinPid() {
		int min = -1;
		Vector<String> ecmStartPids = new Vector<String>();
		int result = getEcmStartPids(ecmStartPids);
		if(result == -1) return -1;
		
		if(ecmStartPids.size() > 0) {
			min = Integer.parseInt(ecmStartPids.elementAt(0));
			for(int i = 1; i < ecmStartPids.size(); i++) {
				int startPid = Integer.parseInt(ecmStartPids.elementAt(i));
				if(startPid < min) min = startPid;
			}
			logger.info("Min Pid = " + min);
			return min;
		} else {
			return -2;
		}
	}
	
	/**
	 * 获得 ECM 的最大 PID 值
	 * @return
	 */
	public int getEcmMaxPid() {
		// Uses the same codes as getEcmMinPid: -1 for a start above a stop, -2 when no ticked row
		// has a stop PID, otherwise the largest stop, so stops "300" and "450" give 450.
		int max = -1;
		Vector<String> ecmStopPids = new Vector<String>();
		int result = getEcmStopPids(ecmStopPids);
		if(result == -1) return -1;
		
		if(ecmStopPids.size() > 0) {
			max = Integer.parseInt(ecmStopPids.elementAt(0));
			for(int i = 1; i < ecmStopPids.size(); i++) {
				int stopPid = Integer.parseInt(ecmStopPids.elementAt(i));
				if(stopPid > max) max = stopPid;
			}
			logger.info("Max Pid = " + max);
			return max;
		} else 
			return -2;
	}
	
	/**
	 * 获得所有选择节目 ecmStartPid,不为空的 ecmStartPid
	 * @param ecmStartPids
	 * @return 1: Success;  -1: Failure
	 */
	private int getEcmStartPids(Vector<String> ecmStartPids) {
		// The vector is emptied first, so one passed in with old contents still ends up holding
		// only this scan's values.
		ecmStartPids.removeAllElements();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel) table.getModel();
		int rowCount = tableModel.getRowCount();
		logger.info("program Filter RowCount = " + rowCount);
		for(int row = 0; row < rowCount; row++) {
			Boolean selected = tableModel.getSelected(row);
			if(selected.equals(Boolean.TRUE)) {
				String ecmStartPid = tableModel.getEcmStart(row);
				String ecmStopPid = tableModel.getEcmStop(row);
				// The range check needs both values; a row with only a start still adds it, so
				// start "200" with an empty stop passes.
				if(!ecmStartPid.equals("") && !ecmStopPid.equals("")) {
					int startPid = Integer.parseInt(ecmStartPid);
					int stopPid = Integer.parseInt(ecmStopPid);
					// One inverted row ends the scan at once, and the caller then returns -1
					// without using the partly filled vector.
					if(startPid > stopPid) return -1;
				}
				if(!ecmStartPid.equals(""))
					ecmStartPids.addElement(ecmStartPid);
			}
		}
		
		ecmStartPids.trimToSize();
		return 1;
	}
	
	/**
	 * 获得所有选择节目的 ecmStopPid,不为空的 stopPid
	 * @param ecmStopPids
	 * @return 1:Success；-1:Failure
	 */
	private int getEcmStopPids(Vector<String> ecmStopPids) {
		ecmStopPids.removeAllElements();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel) table.getModel();
		int rowCount = tableModel.getRowCount();
		logger.info("program Filter RowCount = " + rowCount);
		for(int row = 0; row < rowCount; row++) {
			Boolean selected = tableModel.getSelected(row);
			if(selected.equals(Boolean.TRUE)) {
				String ecmStartPid = tableModel.getEcmStart(row);
				String ecmStopPid = tableModel.getEcmStop(row);
				if(!ecmStartPid.equals("") && !ecmStopPid.equals("")) {
					int startPid = Integer.parseInt(ecmStartPid);
					int stopPid = Integer.parseInt(ecmStopPid);
					if(startPid > stopPid) return -1;
				}
				// Rows with an empty stop are left out, so the maximum comes only from rows that
				// have a stop value.
				if(!ecmStopPid.equals(""))
					ecmStopPids.addElement(ecmStopPid);
			}
		}
		ecmStopPids.trimToSize();
		return 1;
	}

	public int getSource() {
		return source;
	}

	public Vector<ProgramFilterInfo> getProgramFilterInfos() {
		return programFilterInfos;
	}

}
