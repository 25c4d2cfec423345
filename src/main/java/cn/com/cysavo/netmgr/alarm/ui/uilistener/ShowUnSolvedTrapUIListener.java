/*
 * Provides the one shared listener that shows the unsolved-traps window. Its constructor builds
 * the whole window once, around a DynamicDataModel that the frame and the table share. Each action
 * parses the unsolved-trap log file, loads the traps into that model and shows the window centred
 * on the main frame. Closing the frame overwrites the log file with the traps still in the model,
 * clears the model and disposes the frame, so the next action reloads from the file. The delete
 * button removes the selected trap after the user confirms it, then reports the remaining row
 * count to the alarm manager.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.logging.LogManager;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.tools.logging.LogContextGenerator;
import cn.com.cysavo.netmgr.alarm.tools.logging.LogFileParser;
import cn.com.cysavo.netmgr.alarm.ui.DelUnsolvedTrap;
import cn.com.cysavo.netmgr.alarm.ui.controler.TableModelFormater;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class ShowUnSolvedTrapUIListener implements ActionListener {
	private UnsolvedTrapsUIFrame frame = null;
	private JTable table = null;
	private AlarmManagerIF alarmMgr = AlarmManager.getInstance();
	private DelUnsolvedTrap delToolBar = null;
	private DataModelIF model = null;
	private JButton delBtn = null;
	private JButton clearBtn = null;
	private JPanel tablePanel = null;
	private JPanel buttonPanel = null;
	private JButton closeButton = null;

	
	private static ShowUnSolvedTrapUIListener instance = null;
	/**
	 * The instance is created lazily on the first call, and its constructor builds the entire
	 * window at that time.
	 */
	public static ShowUnSolvedTrapUIListener getInstance(){
		if(instance ==null)
			instance = new ShowUnSolvedTrapUIListener();
		return instance;
	}
	
	
	private ShowUnSolvedTrapUIListener() {
		model = new DynamicDataModel();
		initGUI();
	}
	
	private void initGUI(){
		delToolBar = new DelUnsolvedTrap();
		delBtn = delToolBar.getDelUnsolvedTrapBtn();
		clearBtn = delToolBar.getClearBtn();
		
		frame  = new UnsolvedTrapsUIFrame(PropertySet.getInstance().getLanProperty("UnSettledEvents"),model);
		table = new JTable();
		// This cast holds because the constructor assigned a DynamicDataModel to the model.
		table.setModel((DynamicDataModel)model);
		TableModelFormater.setTableModel(table);
		
		frame.getContentPane().add(delToolBar,BorderLayout.NORTH);
		
		tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());
		JScrollPane js_table = new JScrollPane(table);
		tablePanel.add(js_table,BorderLayout.CENTER);
		
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JLabel label = new JLabel("   ");
		label.setPreferredSize(new Dimension(100,25));
		closeButton = new JButton(PropertySet.getInstance().getLanProperty("Close"));
		closeButton.setPreferredSize(new Dimension(80,25));
		buttonPanel.add(closeButton);
		buttonPanel.add(label);
		
		tablePanel.add(buttonPanel,BorderLayout.SOUTH);
		
		frame.getContentPane().add(tablePanel,BorderLayout.CENTER);
		frame.setSize(750, 450);
		
		// These listeners are given the table, not the model, and the delete listener reads the
		// model back through table.getModel().
		clearBtn.addActionListener(new ClearUnsolvedTrapListener(table));
		delBtn.addActionListener(new DelUnsolveTrapNodeListener(table));
		
		closeButton.addActionListener(new CloseUnsolvedTrapUIListener(frame));
		
	}
	
	
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		File file = new File(LogManager.unSolvedLog);
		Vector<TrapEntityIF> v = LogFileParser.parseFile(file);
		
		v.trimToSize();
		
		// v.toArray with a zero-length array returns a new array of exactly v.size() traps.
		model.addTrapEntity(v.toArray(new TrapEntityIF[0]), true);
		
		Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);
		// The frame is 750 by 450 (set in initGUI), so subtracting half of each, 375 and 225,
		// places the frame's centre on the main frame's centre.
		frame.setLocation((int)(p.getX()-375),(int)(p.getY()-225));
		frame.setVisible(true);
		
	}
	
	class UnsolvedTrapsUIFrame extends JFrame {
		private DataModelIF model = null;

		public UnsolvedTrapsUIFrame(String title, DataModelIF model) throws HeadlessException {
			super(title);
			this.model = model;
			// Enabling window events makes processWindowEvent run even when no window listener is
			// registered.
			super.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		}
		
		
		
		@Override
		protected void processWindowEvent(WindowEvent e) {
			// For WINDOW_CLOSING, super is not called, so the frame's default close operation is
			// not applied and close() ends the window instead.
			if(e.getID()==WindowEvent.WINDOW_CLOSING){
				close();
			}else{
				super.processWindowEvent(e);
			}
		}



		// Writes the remaining traps back to the unsolved log before closing
		public void close(){
			String fileName = LogManager.unSolvedLog;
			File f = new File(fileName);
			// The log is rewritten only if the file already exists. Either way, the model is
			// cleared and the frame is disposed below.
			if(f.exists()){
				FileWriter writer = null;
				try {
					// FileWriter without the append flag truncates the file, so afterwards it
					// holds only the traps now in the model, each formatted by
					// LogContextGenerator.
					writer = new FileWriter(f);
					TrapEntityIF[] list = model.getTrapEntities();
					
					StringBuffer context = new StringBuffer();
					for(TrapEntityIF node:list){
						context.append(LogContextGenerator.getLogContext(node));
					}
					
					writer.append(context);
					writer.flush();
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			// Clearing the shared model leaves the table empty until the next action reloads it
			// from the file.
			model.clear();
			this.dispose();
		}
		

	}
	
	
	
	class DelUnsolveTrapNodeListener implements ActionListener{
		JTable table = null;
		AlarmManagerIF alarmMgr = AlarmManager.getInstance();
		public DelUnsolveTrapNodeListener(JTable table){
			this.table = table;
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			DataModelIF dataModel = (DataModelIF) table.getModel();
			// The selected view row is passed to the model as it is, and -1 (no selection) returns
			// early.
			int sr = table.getSelectedRow();
			if(sr<0)
				return;
			int n = JOptionPane.showConfirmDialog(null, PropertySet.getInstance().getLanProperty("Do you want to delete the trap?"),"Message", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if(n==JOptionPane.YES_OPTION)
				dataModel.removeTrapEntity(sr);
			// This count is reported whether or not the user confirmed. For example, with 5 rows,
			// a confirmed delete reports 4 and a refusal reports 5.
			int rowCnt = table.getRowCount();
			alarmMgr.deCreaseUnsolvedTrapNum(rowCnt);
		}
	}
}
