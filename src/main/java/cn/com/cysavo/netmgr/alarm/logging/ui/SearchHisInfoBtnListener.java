/*
 * Runs a trap-history search each time the search button fires. It disables the button and starts
 * a SwingWorker that reads the frame's date pickers and device fields, then asks the alarm manager
 * for the matching traps. In done() the worker re-enables the button, refills the table model
 * shared with the frame, resets paging to the first page and puts the row count in the first
 * column header. stopSearch cancels the worker that is running.
 */
package cn.com.cysavo.netmgr.alarm.logging.ui;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityImp;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
import cn.com.cysavo.netmgr.alarm.ui.controler.TableModelFormater;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.TrapTableListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.TableModel;

public class SearchHisInfoBtnListener implements ActionListener {

    /**
     * Runs the history search in the background and fills the table model
     * when it is done.
     */
    class SearchThread extends SwingWorker<TrapEntityIF[], TrapEntityIF> {

        @Override
        protected TrapEntityIF[] doInBackground() throws Exception {
            // Slashes in the picker text become dashes, so "a/b/c" is passed as "a-b-c". Empty
            // device fields are passed as empty strings.
            String fromDate = ui.getJcStartTime().getSelectedItem().toString()
                    .trim().replace('/', '-');
            String toDate = ui.getJcEndTime().getSelectedItem().toString()
                    .trim().replace('/', '-');
            String deviceIP = ui.getJtDeviceIP().getText().trim();
            String deviceName = ui.getJtDeviceName().getText().trim();
            // The filter entity carries only the IP and the device name.
            TrapEntityImp trapEntity = new TrapEntityImp();
            trapEntity.setIp(deviceIP);
            trapEntity.setDeviceName(deviceName);
            return alarmMgr
                    .getHistoryInfoBetween(fromDate, toDate, trapEntity);
        }

        @Override
        protected void done() {
            // The button is re-enabled before the cancel check, so a cancelled search also frees
            // it.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    ui.getJbSearch().setEnabled(true);
                }
            });
            // A cancelled worker leaves the model as it was; calling get() here would throw
            // CancellationException.
            if (isCancelled()) {
                return;
            }
            // The model is emptied before get(), so a failed search leaves the table empty.
            model.clear();
            TrapEntityIF[] entities;
            try {
                entities = get();
                ui.getPagelistener().setEntities(entities);
                ui.getPagelistener().setBeginIndex(0);
                ui.getPagelistener().setCurrentPage(1);
                ui.setStateOfPage(entities.length);
                model.addTrapEntity(entities, true);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            } catch (ExecutionException e) {
                e.printStackTrace();
                return;
            }
            // Queued so it runs after the model update. For example, 25 visible rows give the
            // header "(25)".
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // The header of column 0 shows how many rows are on the page.
                    table.getColumnModel().getColumn(0).setHeaderValue("(" + table.getRowCount() + ")");
                    table.getTableHeader().resizeAndRepaint();
                }
            });
        }

    }

    private HistoryInfoUI ui = null;
    /**
     * The most recently started worker; each click replaces it, so stopSearch reaches only the
     * latest one.
     */
    private SearchThread thread;

    private JTable table = null;
    private AlarmManagerIF alarmMgr = AlarmManager.getInstance();
    /**
     * The table's own model (HistoryInfoUI's) serves for the life of the listener. Each search
     * clears and refills it.
     */
    private DataModelIF model;

    public SearchHisInfoBtnListener(HistoryInfoUI ui) {
        this.ui = ui;
        this.table = ui.getTable();
        initModel();
    }

    /**
     * The cast requires the table's model to be a DataModelIF.
     */
    private void initModel() {
        model = (DataModelIF) table.getModel();
        table.getTableHeader()
                .setToolTipText(
                        PropertySet
                                .getInstance()
                                .getLanProperty(
                                        "Click to specify sorting;Control-Click to specify secondary sorting"));
        ui.getJbClear().addActionListener(
                new ClearHisInfoBtnListener(ui));

        table.addMouseListener(new TrapTableListener());
    }

    /**
     * Disabling the button blocks a second click until done() runs.
     */
    public void actionPerformed(ActionEvent e) {
        this.ui.getJbSearch().setEnabled(false);
        thread = new SearchThread();
        thread.execute();
    }

    /**
     * cancel(true) interrupts the worker; done() still runs afterwards and re-enables the search
     * button.
     */
    public void stopSearch() {
        if (null != thread && !thread.isDone() && !thread.isCancelled()) {
            thread.cancel(true);
        }
    }
}
