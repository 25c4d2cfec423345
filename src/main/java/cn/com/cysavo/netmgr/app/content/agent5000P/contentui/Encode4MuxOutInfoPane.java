/*
 * Dialog pane for the muxed output of one encoded program: a read-only header shows the output
 * service ID, name and PMT, PCR, video and audio PIDs, and a table lists the program's PIDs with a
 * PID editor on the new-value column. setSelEncodeProgramInfo must be called first; it fills the
 * header from the encode parameters and loads the table. Button clicks are forwarded to an
 * Encode4MuxOutHandle, and updateSelProgramInfoUi turns the passed rows into PID mappings stored
 * on the encode info before the dialog closes.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidNumberCellEditor;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.Encode4MuxOutHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.model.Encode4MuxOutTableModel;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

public class Encode4MuxOutInfoPane extends MuxOutProgramInfoPane{

	private static final long serialVersionUID = 1L;

	/**
	 * Header fields added by this pane on top of those in MuxOutProgramInfoPane; they only display
	 * values and are released in destroy.
	 */
	private JNumberField jnfPcrPid;
	private JNumberField jnfVideoPid;
	private JNumberField jnfAudioPid;

	/**
	 * Encode entry last given to setSelEncodeProgramInfo; updateSelProgramInfoUi writes the
	 * collected PID mappings back into it, so it must be set before that runs.
	 */
	private TransEncodeInfo transEncodeInfo = null;
	
	public Encode4MuxOutInfoPane(JFrame parentWin){
		super(parentWin);
	}
	
	/**
	 * Lays out a four-column grid of label and field pairs, two pairs per row, with the service ID
	 * bounded to 0..65535 and each PID to 0..8191, the 13-bit range of a transport stream PID.
	 * Every field is disabled, so the header only shows values.
	 */
	protected JPanel buildTopProgramInfoPane(){
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlSid = new JLabel(languageSet.getLanProperty("Service ID"), SwingConstants.LEFT);
		jlSid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSid, c);
		
		jtfSid = new JNumberField(5, 0, 65535);
		jtfSid.setPreferredSize(new Dimension(150, 20));
		jtfSid.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfSid, c);
		
		JLabel jlSn = new JLabel(languageSet.getLanProperty("Service Name"), SwingConstants.LEFT);
		jlSn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlSn, c);
		
		jtfSn = new JTextField();
		jtfSn.setPreferredSize(new Dimension(150, 20));
		jtfSn.setEnabled(false);
		c.gridx = 3;
		pane.add(jtfSn, c);

		JLabel jlPmtPid = new JLabel("PMT PID", SwingConstants.LEFT);
		jlPmtPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlPmtPid, c);

		jtfPmtPid = new JNumberField(4, 0, 8191);
		jtfPmtPid.setPreferredSize(new Dimension(150, 20));
		jtfPmtPid.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfPmtPid, c);

		JLabel jlPcrPid = new JLabel("PCR PID", SwingConstants.LEFT);
		jlPcrPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlPcrPid, c);

		jnfPcrPid = new JNumberField(4, 0, 8191);
		jnfPcrPid.setPreferredSize(new Dimension(150, 20));
		jnfPcrPid.setEnabled(false);
		c.gridx = 3;
		pane.add(jnfPcrPid, c);

		JLabel jlVideoPid = new JLabel("Video PID", SwingConstants.LEFT);
		jlVideoPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlVideoPid, c);

		jnfVideoPid = new JNumberField(4, 0, 8191);
		jnfVideoPid.setPreferredSize(new Dimension(150, 20));
		jnfVideoPid.setEnabled(false);
		c.gridx = 1;
		pane.add(jnfVideoPid, c);
		
		JLabel jlAudioPid = new JLabel("Audio PID", SwingConstants.LEFT);
		jlAudioPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlAudioPid, c);

		jnfAudioPid = new JNumberField(4, 0, 8191);
		jnfAudioPid.setPreferredSize(new Dimension(150, 20));
		jnfAudioPid.setEnabled(false);
		c.gridx = 3;
		pane.add(jnfAudioPid, c);

		return pane;
	}

	@Override
	protected void setTableProperty(){
		Encode4MuxOutTableModel tableModel = new Encode4MuxOutTableModel();
		// Column 2 gets a PID editor bounded to 0..8191; the other columns keep the table's
		// default editors.
		programInfoTable.setModel(tableModel);
		
		initColumnSize(0, 100, 100);
		initColumnSize(1, 80, 80);
		initColumnSize(2, 80, 80);
		initColumnSize(3, 80, 80);

		//Set cell Editor
		TableColumn tcNewValue = programInfoTable.getColumnModel().getColumn(2);
		tcNewValue.setCellEditor(new PidNumberCellEditor(new JNumberField(4, 0, 8191, true)));
	}

	@Override
	protected JPanel buildButtonPane(){
		// OK sits centered and Close at the right edge; Close is stored in jbCancel, which
		// actionPerformed routes to closeAction.
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		JPanel centerPanel = new JPanel();
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("Ok");
		centerPanel.add(jbOk);
		pane.add(centerPanel, BorderLayout.CENTER);
		
		JPanel eastPanel = new JPanel();
		jbCancel = new JButton(languageSet.getLanProperty("Close"));
		jbCancel.setActionCommand("cancel");
		eastPanel.add(jbCancel);
		pane.add(eastPanel, BorderLayout.EAST);
		
		return pane;
	}

	@Override
	protected void initListener(){
		// The handler is created before the listeners are attached, so it is never null when OK or
		// Close is clicked.
		muxOutProgramDispose = new Encode4MuxOutHandle(this);
		
		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e){
		
		Object o = e.getSource();
		
		// Buttons are matched by identity, not by action command; other sources are ignored.
		if(o == jbOk){
			muxOutProgramDispose.okAction();				
		}else if(o == jbCancel){
			muxOutProgramDispose.closeAction();
		}
	}
	
	public void setSelEncodeProgramInfo(TransEncodeInfo transEncodeInfo, 
			ProgramListBean selectedProgramInfo){
		
		this.transEncodeInfo = transEncodeInfo;
		this.selectedProgramInfo = selectedProgramInfo;
		TransEncodeParameter transEncodeParameter = 
				transEncodeInfo.getTransEncodeParameter();
		
		// A value of -1 in any of these means absent, and the setters below then disable the
		// matching field instead of filling it.
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();
		String outputServiceName = transEncodeParameter.getOutputServiceName();
		
		setSid(outputProgramNumber);
		setServiceName(outputServiceName);
		setPmtPid(outputPmtPid);
		// The PCR field is filled with the output video PID; no separate PCR value is read.
		setPcrPid(outputVideoPid);
		setVideoPid(outputVideoPid);
		setAudioPid(outputAudioPid);
		setSelEncodeProgramPids(transEncodeInfo, selectedProgramInfo);
	}
	
	/**
	 * On -1 the field is disabled and its text is left as it was.
	 */
	protected void setSid(int sid){
		
		if(sid == -1){
			jtfSid.setEnabled(false);
		}else{
			jtfSid.setText(String.valueOf(sid));
		}
	}
	
	protected void setServiceName(String serviceName){
		
		// A null name clears the field, so text from an earlier program does not remain.
		if(serviceName == null){
			jtfSn.setText("");
		}else{
			jtfSn.setText(serviceName);
		}
	}
	
	protected void setPmtPid(int pmtPid){
		if(pmtPid == -1){
			jtfPmtPid.setEnabled(false);
		}else{
			jtfPmtPid.setText(String.valueOf(pmtPid));
		}
	}
	
	private void setPcrPid(int pcrPid){
		if(pcrPid == -1){
			jnfPcrPid.setEnabled(false);
		}else{
			jnfPcrPid.setText(String.valueOf(pcrPid));
		}
	}
	
	private void setVideoPid(int videoPid){
		
		if(videoPid == -1){
			jnfVideoPid.setEnabled(false);
		}else{
			jnfVideoPid.setText(String.valueOf(videoPid));
		}
	}
	
	private void setAudioPid(int audioPid){
		
		if(audioPid == -1){
			jnfAudioPid.setEnabled(false);
		}else{
			jnfAudioPid.setText(String.valueOf(audioPid));
		}
	}
	
	
	/**
	 * Clears the table before adding, so each call shows only the given program's PIDs.
	 */
	private void setSelEncodeProgramPids(TransEncodeInfo transEncodeInfo,
			 ProgramListBean selectedProgramInfo){
		
		Encode4MuxOutTableModel tableModel = 
				(Encode4MuxOutTableModel)programInfoTable.getModel();
		tableModel.clear();
		tableModel.addProgramInfo(transEncodeInfo, selectedProgramInfo);
	}
	
	@Override
	public void updateSelProgramInfoUi(ProgramListBean selectedProgramInfo){
		
		Encode4MuxOutTableModel tableModel = 
				(Encode4MuxOutTableModel)programInfoTable.getModel();
		Vector<AgentPIDInfoMapping> pidFilterInfo4 = 
				new Vector<AgentPIDInfoMapping>();
		// Only rows whose pass flag is set become mappings; each takes the selected program's
		// channel, the row's old and new PIDs and its stream type.
		for(int i = 0; i < tableModel.getRowCount(); i ++){
			boolean flag = tableModel.isPass(i);
			if(flag){
				AgentPIDInfoMapping agentPid = new AgentPIDInfoMapping();
				String streamType = tableModel.getRowType(i);
				// The stream type code is the number from index 14 of the row's type string up to
				// its first "(", as in "Stream Type = 15(Audio)".
				int type =  Integer.parseInt(streamType.substring(14).split("\\(")[0]);
				int oldPid = tableModel.getOldValue(i);
				int newPid = tableModel.getNewValue(i);
				agentPid.setChannel(selectedProgramInfo.getChannel());
				agentPid.setOld_pid(oldPid);
				agentPid.setNew_pid(newPid);
				agentPid.setType(type);
				pidFilterInfo4.add(agentPid);
			}
		}
		// The table is rebuilt from the stored program only after the edited rows are read.
		setSelEncodeProgramPids(transEncodeInfo, selectedProgramInfo);
		
		// The channel is set to 4 and the old mapping vector is emptied before the new one
		// replaces it, so any other holder of that vector sees it empty.
		transEncodeInfo.setChannel(4);
		transEncodeInfo.getPidFilterInfo4Encode().removeAllElements();
		transEncodeInfo.setPidFilterInfo4Encode(pidFilterInfo4);
		// Marks the result as OK for the caller before closing the dialog.
		buttonStatus = OK_BUTTON_IS_PRESS;
		dispose();
	}
	
	@Override
	protected void destroy(){
		
		// The parent releases its own components first; then the three fields added here are
		// dropped.
		super.destroy();
		jnfPcrPid = null;
		jnfVideoPid = null;
		jnfAudioPid = null;
	}
}
