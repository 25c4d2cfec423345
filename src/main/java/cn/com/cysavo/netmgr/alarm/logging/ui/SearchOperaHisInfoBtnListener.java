/*
 * Runs an operation-history search off the Swing event thread and loads the results into the
 * history table. A click disables the search button, shows a progress dialog and starts a
 * SwingWorker. The worker reads the filter fields and asks the OperaManager for matching records.
 * Its done step closes the dialog, re-enables the button and, unless the search was cancelled,
 * hands the results to the manager, the pager and the table model. stopSearch cancels the worker
 * while it is still running.
 */
package cn.com.cysavo.netmgr.alarm.logging.ui;

import cn.com.cysavo.netmgr.alarm.OperaManager;
import cn.com.cysavo.netmgr.alarm.model.OperaDataModelIF;
import cn.com.cysavo.netmgr.alarm.model.OperaMsgIF;
import cn.com.cysavo.netmgr.alarm.model.OperaMsgImp;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.OperaTableListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class SearchOperaHisInfoBtnListener implements ActionListener {
	private OperaHistoryUI ui = null;
	
	/**
	 * Holds the most recently started worker, and stopSearch acts on this one only.
	 */
	private SearchThread thread;
	private JTable table = null;
	private ProgressDialog dialog;
	private OperaManager operaMgr = OperaManager.getInstance();
	public SearchOperaHisInfoBtnListener(OperaHistoryUI ui) {
		this.ui = ui;
		this.table = ui.getTable();
		initModel();
	}
	
	/**
	 * Called once from the constructor, so each listener instance registers the clear button
	 * listener and the table mouse listener a single time.
	 */
	private void initModel(){
		ui.getJbClear().addActionListener(new ClearOperaHisInfoBtnListener(ui));
		table.addMouseListener(new OperaTableListener());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// The button is re-enabled only in done, so a second search cannot start while one is
		// running.
		ui.getJbSearch().setEnabled(false);
		dialog = new ProgressDialog(ui);
		SwingUtilities.invokeLater(new Runnable(){

			@Override
			public void run() {
				dialog.setVisible();				
			}
			
		});
		thread = new SearchThread();
		
		thread.execute();		
	}
	
	class SearchThread extends SwingWorker<OperaMsgIF[], OperaMsgIF>{
		
		@Override
		protected OperaMsgIF[] doInBackground() throws Exception {
			
			// Slashes in the selected start and end times become dashes before the values are
			// passed to the manager.
			String fromDate = ui.getJcStartTime().getSelectedItem().toString().trim()
					.replace('/', '-');
			String toDate = ui.getJcEndTime().getSelectedItem().toString().trim()
					.replace('/', '-');
			
			String deviceIP = ui.getJtDeviceIP().getText().trim();
			String deviceName = ui.getJtDeviceName().getText().trim();
			String userName = ui.getJtUserName().getText().trim();
			OperaMsgImp operaMsgImp = new OperaMsgImp();
			
			operaMsgImp.setIp(deviceIP);
			operaMsgImp.setDeviceName(deviceName);
			operaMsgImp.setUserName(userName);
			
			OperaMsgIF[] _operaMsgs = operaMgr.getHistoryInfoBetween(fromDate, toDate, operaMsgImp);
			
			return _operaMsgs;
		}
		
		@Override
		protected void done() {
			// done runs on the event thread. Queuing the cleanup before the cancel check closes
			// the dialog and restores the button even when the worker was cancelled or failed.
			SwingUtilities.invokeLater(new Runnable(){

				@Override
				public void run() {
					dialog.dispose();
					ui.getJbSearch().setEnabled(true);
				}
				
			});
				
			if(isCancelled()){
				return;
			}
			
			try {
				// get rethrows a failure from doInBackground as an ExecutionException, which is
				// caught below and only printed.
				OperaMsgIF[] entities = get();
				//复制
				OperaMsgIF[] entitiesCopy = new OperaMsgIF[entities.length];
				System.arraycopy(entities, 0, entitiesCopy, 0, entities.length);
				
				// The cast requires the table's model to implement OperaDataModelIF.
				OperaDataModelIF model = (OperaDataModelIF)table.getModel();
				
				// Clear original datas.
				ui.clear();
				// Set current history opera info data
				operaMgr.setCurHisData(entitiesCopy);
				
				// Set the state of pager and current page
				ui.setStateOfPage(entities.length);
				// Set entities to page listener
				ui.getPagelistener().setEntities(entities);
				// Send list to model
				model.addOperaMsgs(entities);
				
				//Set header
				table.getColumnModel().getColumn(0).setHeaderValue("("+table.getRowCount()+")");
				table.getTableHeader().resizeAndRepaint();
				
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
		
	};
	
	/**
	 * Cancels with interruption only while the worker is still running. Calling it before any
	 * search, or after a search has finished, does nothing.
	 */
	public void stopSearch(){
		if(thread!= null && !(thread.isDone()) && !(thread.isCancelled())){
			thread.cancel(true);
		}
	}

}
