/*
 * Shows a separate window that lists the unsolved traps read from the unsolved log file and lets
 * the user delete or clear them; the traps that remain are written back to that file when the
 * window closes. One singleton listener owns the window, a JTable and a DynamicDataModel. A click
 * parses the log into the model only while the window is hidden. The window's close() writes the
 * model back, empties it and disposes the frame. The delete, clear and close buttons each get a
 * listener bound to that table or frame, so all edits act on the one model.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.logging.LogManager;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
import cn.com.cysavo.netmgr.alarm.tools.logging.LogContextGenerator;
import cn.com.cysavo.netmgr.alarm.tools.logging.LogFileParser;
import cn.com.cysavo.netmgr.alarm.ui.DelUnsolvedTrap;
import cn.com.cysavo.netmgr.alarm.ui.controler.TableModelFormater;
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

public class ShowUnSolvedTrapUIListener implements ActionListener{
	/**
	 * Created once in initGUI and then reused; its visibility decides whether actionPerformed
	 * reloads the log.
	 */
	private UnsolvedTrapsUIFrame frame = null;
	private JTable table = null;
	private AlarmManagerIF alarmMgr = AlarmManager.getInstance();
	private DelUnsolvedTrap delToolBar = null;
	/**
	 * Shared by the table and the frame: it is filled when the window opens and emptied by
	 * close().
	 */
	private DataModelIF model = null;
	private JButton delBtn = null;
	private JButton clearBtn = null;
	private JPanel tablePanel = null;
	private JPanel buttonPanel = null;
	private JButton closeButton = null;
	private static ShowUnSolvedTrapUIListener instance = null;
	/**
	 * Builds the single instance lazily on the first call, which is also when the window and all
	 * its components are created.
	 */
	public static ShowUnSolvedTrapUIListener getInstance(){
		if(instance == null){
			instance = new ShowUnSolvedTrapUIListener();
		}
		return ShowUnSolvedTrapUIListener.instance;
	}
	private ShowUnSolvedTrapUIListener(){
		this.model = new DynamicDataModel();
		initGUI();
	}
	private void initGUI() {
		this.delToolBar = new DelUnsolvedTrap();
		this.delBtn = delToolBar.getDelUnsolvedTrapBtn();
		this.clearBtn = delToolBar.getClearBtn();
		this.frame = new UnsolvedTrapsUIFrame(
				PropertySet.getInstance().getLanProperty("UnSettledEvents"),model);
		this.table = new JTable();
		this.table.setModel((DynamicDataModel)this.model);
		TableModelFormater.setTableModel(table);
		//Layout all componments
		this.frame.getContentPane().add(delToolBar,BorderLayout.NORTH);
		this.tablePanel = new JPanel();
		this.tablePanel.setLayout(new BorderLayout());
		this.tablePanel.add(new JScrollPane(this.table),BorderLayout.CENTER);
		this.buttonPanel = new JPanel();
		this.buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JLabel label = new JLabel("   ");
		label.setPreferredSize(new Dimension(100,25));
		this.closeButton = new JButton(PropertySet.getInstance().getLanProperty("Close"));
		this.closeButton.setPreferredSize(new Dimension(80,25));
		this.buttonPanel.add(this.closeButton);
		// Spacer to the right of the close button
		this.buttonPanel.add(label);
		
		this.tablePanel.add(this.buttonPanel,BorderLayout.SOUTH);
		this.frame.getContentPane().add(this.tablePanel,BorderLayout.CENTER);
		this.frame.setSize(750,450);
		this.clearBtn.addActionListener(new ClearUnsolvedTrapListener(this.table));
		// The delete listener reaches the model through table.getModel(), so it sees the same rows
		// the user selects from.
		this.delBtn.addActionListener(new DelUnsolveTrapNodeListener(this.table));
		this.closeButton.addActionListener(new CloseUnsolvedTrapUIListener(this.frame));
	}
	@SuppressWarnings("unchecked")
	@Override
	public void actionPerformed(ActionEvent e) {
		// Reloads the unsolved log into the model each time the window is opened; close() clears
		// the model, so rows are not duplicated between openings.
		if(!this.frame.isVisible()){
			File file = new File(LogManager.unSolvedLog);
			Vector<TrapEntityIF> v  = LogFileParser.parseFile(file);
			v.trimToSize();
			// The parsed entries are appended to the model in one call; trimToSize only drops
			// spare capacity and keeps every entry.
			this.model.addTrapEntity(v.toArray(new TrapEntityIF[0]));
		}
		Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);
		// 375 and 225 are half of the 750 by 450 size set in initGUI, so the window's center lands
		// on the main frame's center.
		this.frame.setLocation((int)(p.getX()-375),(int)(p.getY()-225));
		this.frame.show();
	}
	/**
	 * A JFrame that catches WINDOW_CLOSING, so closing from the title bar goes through close() and
	 * saves the model instead of taking the default close action.
	 */
	class UnsolvedTrapsUIFrame extends JFrame{
		private DataModelIF model = null;
		public UnsolvedTrapsUIFrame(String title,DataModelIF model)
				throws HeadlessException {
			super(title);
			this.model = model ;
			// Enabling window events lets processWindowEvent receive closing events without any
			// registered WindowListener.
			super.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		}
		@Override
		protected void processWindowEvent(WindowEvent e) {
			if(e.getID() == WindowEvent.WINDOW_CLOSING){
				this.close();
			}else{
				// All other window events keep the default handling.
				super.processWindowEvent(e);
			}
		}
		/**
		 * Overwrites the unsolved log with one LogContextGenerator entry per trap left in the
		 * model, then clears the model so the next opening starts empty, and disposes the frame.
		 */
		public void close() {
			String fileName = LogManager.unSolvedLog;
			File f = new File(fileName);
			// The file is rewritten only if it already exists; if it does not, nothing is written,
			// but the model is still cleared.
			if(f.exists()){
				try{
					// FileWriter without the append flag empties the file on opening, so its whole
					// content becomes the model's current traps.
					FileWriter fr = new FileWriter(f);
					TrapEntityIF[] list = this.model.getTrapEntities();
					StringBuffer context = new StringBuffer();
					for(TrapEntityIF node : list){
						context.append(LogContextGenerator.getLogContext(node));
					}
					fr.append(context);
					fr.flush();
					fr.close();
				}catch(IOException ioe){
					// Exceptions are only printed; close() still goes on to clear the model and
					// dispose the frame.
					ioe.printStackTrace();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			this.model.clear();
			this.dispose();
		}
			
	}
	/**
	 * Removes the one selected row of the unsolved table after confirmation, then passes the
	 * table's row count to AlarmManager.
	 */
	class DelUnsolveTrapNodeListener implements ActionListener{
		JTable table = null;
		AlarmManagerIF alarmMgr = AlarmManager.getInstance();
		public DelUnsolveTrapNodeListener(JTable table){
			this.table = table;
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			DataModelIF dataModel = (DataModelIF)this.table.getModel();
			// getSelectedRow returns -1 when nothing is selected, and then no dialog is shown at
			// all.
			int sr = this.table.getSelectedRow();
			if(sr >= 0){
				int n = JOptionPane.showConfirmDialog(
						null, PropertySet.getInstance().getLanProperty("Do you want to delete the trap?"),
						"Message",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE
				);
				if(n == JOptionPane.YES_OPTION)
				dataModel.removeTrapEntity(sr);
				// The count is read after the possible removal, so it is the number of rows still
				// listed.
				int rowCnt = this.table.getRowCount();
				alarmMgr.deCreaseUnsolvedTrapNum(rowCnt);
			}
		}

	}
}
