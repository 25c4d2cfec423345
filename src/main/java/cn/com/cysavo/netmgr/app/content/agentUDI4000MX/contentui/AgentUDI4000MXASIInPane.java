/*
 * Shows and edits the ASI input settings of a device in a Swing panel: a TS ID preference field, a
 * read-only lock/bitrate/TS ID status box, a PID filter table and a program filter table, with
 * Apply, Refresh, Load and Save buttons. The bean constructor builds the widgets first, then
 * registers the panel with the bean, attaches one listener per button, and copies the bean's
 * values into the fields and tables. Listeners and other panels call back into the public getters,
 * which read the table models again on each call. The ECM getters, the selected-program reader and
 * the program-filter reader fill shared Vector fields that are cleared and reused on every call.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXAsiInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXProgramListBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.ApplyAsiInInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadASIInListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.RefreshAsiInInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.SaveASIInListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.PIDFilterTableModel;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.ProgramFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class AgentUDI4000MXASIInPane extends JPanel{
	private Logger logger=Logger.getLogger(getClass());
	/**
	 * One constraints object is shared by every builder method, so each add sets gridx/gridy
	 * itself; anchor and the 5-pixel insets carry over to every later add.
	 */
	private GridBagConstraints c;
	private JButton jbApply,jbRefresh,jbLoad,jbSave;
	private JLabel bitrate,tsId,jlStatusLock,jlTSLock;
	private JTextField bitrateJTF,tsIdJTF,jtfStatusLock,jtfTSLock;
	private PropertySet languageSet = null;					//语言包
	
	private AgentUDI4000MXAsiInInfoBean asiInInfoBean = null;
	private PIDFilterTablePane pidFilterPane = null;
	private ProgramFilterTablePane programFilterPane = null;
	
	private ProgramFilterInfo programFilterInfo = null;
	private AgentUDI4000MXProgramListBean programListInfo = null;
	private AgentPNInfoMapping pnInfo = null; 
	
	private ApplyAsiInInfoListener applyListener = null;			//应用监听
	private RefreshAsiInInfoListener refreshListener= null;					//刷新监听
	private LoadASIInListener loadListener = null;
	private SaveASIInListener saveListener = null;
	
	private Vector<AgentPIDInfoMapping> pidInfos = null;
	/**
	 * These buffers are emptied and refilled on each read, and callers get the same Vector object
	 * back, so a result kept from an earlier call changes when the getter runs again.
	 */
	private Vector<ProgramFilterInfo> programFilterInfos = new Vector<ProgramFilterInfo>();
	private Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();
	private Vector<String> ecmStartPids = new Vector<String>();
	private Vector<String> ecmStopPids =  new Vector<String>();
	
	/**
	 * this() must run first, because initListener and displayValue use the buttons, fields and
	 * table panes that buildUI creates.
	 */
	public AgentUDI4000MXASIInPane(AgentUDI4000MXAsiInInfoBean asiInInfoBean){
		this();
		this.asiInInfoBean = asiInInfoBean;
		this.asiInInfoBean.setUI(this);
		initListener();
		displayValue();
	}
	
	/**
	 * Builds the widgets only; asiInInfoBean stays null, no button listeners are attached and
	 * getPidInfos returns null.
	 */
	public AgentUDI4000MXASIInPane(){
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		buildUI();
	}
	
	private void initListener(){
		this.applyListener = new ApplyAsiInInfoListener(this);
		this.jbApply.addActionListener(applyListener);
		
		this.refreshListener = new RefreshAsiInInfoListener(this);
		this.jbRefresh.addActionListener(refreshListener);
		
		this.loadListener = new LoadASIInListener(this);
		this.jbLoad.addActionListener(loadListener);
		
		this.saveListener = new SaveASIInListener(this);
		this.jbSave.addActionListener(saveListener);
	}
	
	/**
	 * 将asiInInfoBean中的值显示到面板上
	 */
	private void displayValue(){
		if(asiInInfoBean == null)return;
		// A null from any bean getter stops at the first failure and skips the remaining steps,
		// leaving the later fields and tables as they were.
		try{
			this.pidFilterPane.setFilterPidInfos(0, asiInInfoBean.getPidInfos());
			
			this.programFilterPane.setProgramFilterInfos(0, asiInInfoBean.getProgramFilterInfos());
			
			int statusLock = asiInInfoBean.getStatusLock();
			// setStatusLock blanks bitrate and TS ID before setStatusParameter refills them, so
			// the order keeps stale status values from showing when the lock is off.
			setStatusLock(statusLock);
			setStatusParameter(statusLock);	
			
			jtfTSLock.setText(asiInInfoBean.getTsIdPreference().toString());

			// Both setters clear their table model before adding, so these calls replace the rows
			// rather than appending to them.
			setPidInfos(asiInInfoBean.getPidInfos());
			setProgramFilterInfos(asiInInfoBean.getProgramFilterInfos());
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}
	
	/**
	 * 设置参数的值
	 */
	private void setStatusParameter(int statusLock) {
		// For any value other than 1 the bitrate and TS ID fields stay empty, as cleared by
		// setStatusLock.
		if(statusLock==1){//显示锁定的值
			setTotalBitRate(asiInInfoBean.getTotalBitRate());
			setTsId(asiInInfoBean.getTsId());
		}	
	}

	private void buildUI(){
		setLayout(new BorderLayout());
		JPanel mainPane = buildMainPane();
		JPanel buttonPane = buildButtonPane();
		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * Grid is two columns by two rows: TS ID preference and status box on row 0, PID filter table
	 * (220x300) and program filter table (500x300) on row 1.
	 */
	private JPanel buildMainPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		//tsid pref 
		JPanel TSIdPane = buildTSIdLockPane();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(TSIdPane,c);
		//status
		JPanel statePane = buildStatePane();
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(statePane,c);
		//pid filter
		pidFilterPane = new PIDFilterTablePane();
		pidFilterPane.setPreferredSize(new Dimension(220,300));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(pidFilterPane,c);
		//program filter
		programFilterPane = new ProgramFilterTablePane();
		programFilterPane.setPreferredSize(new Dimension(500,300));
		c.gridx = 1;
		c.gridy = 1;
		pane.add(programFilterPane,c);
		return pane;
	}
	
	/**
	 * Runs while buildMainPane is laying out, changing the shared constraints; buildMainPane
	 * resets gridx/gridy before its own add.
	 */
	private JPanel buildTSIdLockPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		jlTSLock = new JLabel("TS ID Pref. ");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTSLock,c);
		jtfTSLock = new JTextField();
		jtfTSLock.setPreferredSize(new Dimension(80,20));
		c.gridx = 1;
		pane.add(jtfTSLock,c);
		return pane;
	}
	private JPanel buildStatePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		//jlabel
		jlStatusLock = new JLabel("Lock");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlStatusLock,c);
		//jfield
		jtfStatusLock = new JTextField();
		jtfStatusLock.setPreferredSize(new Dimension(100,20));
		// Status fields are disabled because they only display values pushed from the bean.
		jtfStatusLock.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfStatusLock,c);
		
		//jlabel
		bitrate = new JLabel("Bitrate");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(bitrate,c);
		//jfield
		bitrateJTF = new JTextField();
		bitrateJTF.setPreferredSize(new Dimension(100,20));
		bitrateJTF.setEnabled(false);
		c.gridx = 1;
		pane.add(bitrateJTF,c);
		
		//jlabel
		tsId = new JLabel("TS ID");
		c.gridx =0;
		c.gridy = 2;
		pane.add(tsId,c);
		//jfield
		tsIdJTF = new JTextField();
		tsIdJTF.setPreferredSize(new Dimension(100,20));
		tsIdJTF.setEnabled(false);
		c.gridx =1;
		pane.add(tsIdJTF,c);
		
		pane.setBorder(BorderFactory.createTitledBorder("STATUS ASI"));
		return pane;
	}
	
	private JPanel buildButtonPane(){
		JPanel buttonPane = new JPanel();
		
		//apply button
	    jbApply = new JButton(languageSet.getLanProperty("Apply"));
	    jbApply.setActionCommand("Apply");
	    jbApply.setToolTipText("set data to device");
	    buttonPane.add(jbApply);
	    //refresh button
	    jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
	    jbRefresh.setActionCommand("Refresh");
	    jbRefresh.setToolTipText("gain device's current data");
	    buttonPane.add(jbRefresh);		    
	    //load button
	    jbLoad = new JButton(languageSet.getLanProperty("Load"));
	    jbLoad.setActionCommand("Load");
	    jbLoad.setToolTipText("load data from local file");
	    buttonPane.add(jbLoad);
	    //save button
	    jbSave = new JButton(languageSet.getLanProperty("Save"));
	    jbSave.setActionCommand("Save");
	    jbSave.setToolTipText("save data to local file");
	    buttonPane.add(jbSave);
	    return buttonPane;
	}
	
	/**
	 * 
	 * @return 从asiInInfoBean获得pid信息
	 */
	public Vector<AgentPIDInfoMapping> getPidInfos(){
		// Returns the bean's own vector, not a copy taken from the table, so edits in the PID
		// table are not reflected here.
		if(asiInInfoBean != null){
			return asiInInfoBean.getPidInfos();
		}else{
			return null;
		}
	}
	
	/**
	 * 
	 * @param pidInfos set pid信息到表中
	 */
	public void setPidInfos(Vector<AgentPIDInfoMapping> pidInfos) {
		JTable table = pidFilterPane.getPidTable();
		PIDFilterTableModel tableModel = (PIDFilterTableModel)table.getModel();
		tableModel.clear();
		tableModel.addPidFilter(pidInfos);		
	}
	
	/**
	 * 获得表中最小ECM PID
	 * @return
	 *     >0 : 表示此ECM PID有效	-1:表示开始pid大于结束pid -2: 表示没指定ECM PID
	 */
	public int getEcmMinPid(){
		// getEcmStartPids refills ecmStartPids first. A -1 from it is passed on, an empty list
		// gives -2, and otherwise the smallest parsed value is returned, e.g. selected starts
		// "300", "120" and blank give 120.
		int startResult = this.getEcmStartPids();
		int startPid = 0, min = -1;
		if(startResult == -1)return-1;
		else{
			if(ecmStartPids.size()>0){
				min = Integer.parseInt(ecmStartPids.get(0));
				for(int i=1;i<ecmStartPids.size();i++){
					startPid = Integer.parseInt(ecmStartPids.get(i));
					if(startPid < min) min = startPid;
					}
				logger.info("Min Pid = "+min);
			}else return -2;
		}	
		return min;
	}
	
	/**
	 * 获得表中最大ECM PID
	 * @return
	 *     >0 : 表示此ECM PID有效	-1:表示开始pid大于结束pid -2: 表示没指定ECM PID
	 */
	public int getEcmMaxPid(){
		// Same scheme for stop PIDs, returning the largest value, e.g. selected stops "500" and
		// "800" give 800.
		int stopResult = this.getEcmStopPids(), stopPid = 0, max = -1;
		if(stopResult == -1) return -1;
		else{
			if(ecmStopPids.size()>0){
				max = Integer.parseInt(ecmStopPids.get(0));
				for(int i=1;i<ecmStopPids.size();i++){
					stopPid = Integer.parseInt(ecmStopPids.get(i));
					if(stopPid > max) max = stopPid;
					}
				logger.info("Max Pid = "+max);
			}else return -2;
		}
		return max;
	}
	
	/**
	 * 从表中获得ecm 开始PID，并加入到ecmStartPids向量中
	 * @return -1:开始pid大于结束pid  1:成功
	 */
	private int getEcmStartPids(){
		this.ecmStartPids.removeAllElements();			//先清除
		JTable table = this.programFilterPane.getTable();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel)table.getModel();
		int rowCount = tableModel.getRowCount();
		logger.info("program Filter RowCount = "+rowCount);
		for(int row = 0;row<rowCount;row++){
			Boolean selected = tableModel.getSelected(row);
			if(selected.equals(Boolean.TRUE)){
				String ecmStartPid = tableModel.getEcmStart(row);
				String ecmStopPid = tableModel.getEcmStop(row);
				if(!ecmStartPid.equals("") && !ecmStopPid.equals("")){
					int startPid = Integer.parseInt(ecmStartPid);
					int stopPid = Integer.parseInt(ecmStopPid);
					if(startPid>stopPid){
						return -1;
					}
				}
				
				if(!ecmStartPid.equals("")){
					this.ecmStartPids.addElement(ecmStartPid);
				}				
			}
		}
		return 1;
	}
	
	/**
	 * 	从表中获得ecm 结束pid，并加入到ecmStopPids向量中
	 * @return -1:开始pid大于结束pid  1:成功
	 */
	private int getEcmStopPids(){
		this.ecmStopPids.removeAllElements();	//先清除	
		JTable table = this.programFilterPane.getTable();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel)table.getModel();
		int rowCount = tableModel.getRowCount();
		logger.info("program Filter RowCount = "+rowCount);
		for(int row = 0;row<rowCount;row++){
			Boolean selected = tableModel.getSelected(row);
			if(selected.equals(Boolean.TRUE)){
				String ecmStartPid = tableModel.getEcmStart(row);
				String ecmStopPid = tableModel.getEcmStop(row);
				//开始pid大于结束pid返回-1
				if(!ecmStartPid.equals("") && !ecmStopPid.equals("")){
					int startPid = Integer.parseInt(ecmStartPid);
					int stopPid = Integer.parseInt(ecmStopPid);
					if(startPid>stopPid){
						return -1;
					}
				}
				
				if(!ecmStopPid.equals("")){
					this.ecmStopPids.addElement(ecmStopPid);
				}				
			}
		}
		return 1;
	}
	
	/**
	 * 从表中获得table中被选择的PN
	 * @return
	 */
	public Vector<AgentPNInfoMapping> getSelectedPNInfos(){
		this.pnInfos.removeAllElements();		//先清除
		JTable table = this.programFilterPane.getTable();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel)table.getModel();
		int rowCount = tableModel.getRowCount();
		logger.info("program Filter RowCount = "+rowCount);
		for(int row = 0;row<rowCount;row++){
			Boolean selected = tableModel.getSelected(row);
			if(selected.equals(Boolean.TRUE)){
				String inSid = tableModel.getInSid(row);	
				String outSid = tableModel.getOutSid(row);
				this.programFilterInfo = tableModel.getProgramFilterInfo(row);
				int channel = this.programFilterInfo.getChannel();
				
				pnInfo = new AgentPNInfoMapping();
				pnInfo.setChannel(channel);
				pnInfo.setOld_pn(Integer.parseInt(inSid));
				if(outSid.equals("")){
					pnInfo.setNew_pn(Integer.parseInt(inSid));
				}else{
					pnInfo.setNew_pn(Integer.parseInt(outSid));
				}
				this.pnInfos.addElement(pnInfo);
			}
		}
		return pnInfos;
	}
	
	/**
	 * 从表中获得program Filter table的值，供其它面板使用
	 * @return
	 */
	public Vector<ProgramFilterInfo> getProgramFilterInfos(){
		// Unlike the ECM and selected-program readers, this reads every row, selected or not.
		this.programFilterInfos.removeAllElements(); //先清除
		JTable table = this.programFilterPane.getTable();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel)table.getModel();
		int rowCount = tableModel.getRowCount();
		logger.info("program Filter RowCount = "+rowCount);
		for(int row = 0;row<rowCount;row++){
			// Writes edited out SID and ECM values back into the ProgramFilterInfo object the
			// model holds, so the model's own rows are changed too. An empty out SID becomes -1,
			// other empty text null.
			this.programFilterInfo = tableModel.getProgramFilterInfo(row);
			String outSid = tableModel.getOutSid(row);		
			String ecmStart = tableModel.getEcmStart(row);
			String ecmStop = tableModel.getEcmStop(row);
			
			if(outSid.equals("")){
				this.programFilterInfo.setOut_serviceId(-1);
			}else{
				this.programFilterInfo.setOut_serviceId(Integer.parseInt(outSid));
			}
			
			if(ecmStart.equals("")){
				this.programFilterInfo.setEcmStart(null);
			}else{
				this.programFilterInfo.setEcmStart(ecmStart);
			}
			
			if(ecmStop.equals("")){
				this.programFilterInfo.setEcmStop(null);
			}else{
				this.programFilterInfo.setEcmStop(ecmStop);
			}
			
			this.programFilterInfos.addElement(programFilterInfo);
		}
		return this.programFilterInfos;
	}
	
	/**
	 * set program Filter table的值
	 * @param programFilterInfos
	 */
	public void setProgramFilterInfos(Vector<ProgramFilterInfo> programFilterInfos){
		// Clearing before adding keeps earlier rows from staying in the table.
		JTable table = this.programFilterPane.getTable();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel)table.getModel();
		tableModel.clear();		
		tableModel.addProgramFilterInfo(programFilterInfos);
	}
	
	/**
	 * 设置从文件中读出的program Filter Info
	 * @param fileProgramFilterInfos
	 */
	public void setFileProgramFilterInfos(Vector<ProgramFilterInfo> fileProgramFilterInfos){
		// Same replace-all step as setProgramFilterInfos, but the rows go through the model's
		// file-specific add method for values read from a local file.
		JTable table = this.programFilterPane.getTable();
		ProgramFilterTableModel tableModel = (ProgramFilterTableModel)table.getModel();
		tableModel.clear();		
		tableModel.addFileProgramFilterInfo(fileProgramFilterInfos);
	}
	
	/**
	 * Whatever the lock value, bitrate and TS ID are blanked first; only 1 shows ON, and any other
	 * number shows OFF. A null argument throws when unboxed.
	 */
	public void setStatusLock(Integer statusLock){
		clearStatusParameter();
		if(statusLock.intValue() == 1){
			jtfStatusLock.setText("ON");
		}else{
			jtfStatusLock.setText("OFF");
		}
	}
	
	/**
	 * 清空Status参数
	 *
	 */
	private void clearStatusParameter() {
		this.bitrateJTF.setText("");
		this.tsIdJTF.setText("");
	}

	/**
	 * The Integer is unboxed for getTotalBitRateString, so null throws NullPointerException.
	 */
	public void setTotalBitRate(Integer totalBitRate){
		String bitRate = getTotalBitRateString(totalBitRate);
		bitrateJTF.setText(bitRate);
	}
	
	public void setTsId(Integer tsId){
		tsIdJTF.setText(tsId.toString());
	}

	/**
	 * 将码率转换为以百万为单位、保留6位小数的字符串
	 * @param totalBitRate
	 * @return
	 */
	private String getTotalBitRateString(int totalBitRate) {
		String bitRate;
		// Dividing by 1000000.0 keeps the fraction; integer division would drop it, e.g. 38500000
		// would become 38 instead of 38.5.
		double tmp = totalBitRate/1000000.0;
		NumberFormat format= NumberFormat.getInstance();
		// Raising the minimum to 6 also lifts the maximum to 6, so 38500000 prints as "38.500000".
		// Grouping and decimal signs follow the default locale, e.g. "1,234.567890" for 1234567890
		// in English locales.
		format.setMinimumFractionDigits(6);
		bitRate = format.format(tmp);
		return bitRate;
	}
	
	public static void main(String[] args) {
		// PropertySet is created before the panel, because the constructor fetches it through
		// getInstance. The demo panel has no bean, so its buttons do nothing.
		new PropertySet();
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new AgentUDI4000MXASIInPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.pack();
		frame.setVisible(true);
	}

	public AgentUDI4000MXAsiInInfoBean getAsiInInfoBean() {
		return asiInInfoBean;
	}

	public Integer getTsPreference(){
		// Parses the field text as a decimal integer; blank or non-numeric text throws
		// NumberFormatException.
		return new Integer(jtfTSLock.getText());
	}
	
	public void setTsPreference(int tsid){
		// Writes the value as plain decimal text, the same form getTsPreference parses back.
		jtfTSLock.setText(new Integer(tsid).toString());
	}
}
