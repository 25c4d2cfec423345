/*
 * Swing pane that shows and edits the filter-out settings of one PM4001FilterInfoBean. The main
 * constructor builds the widgets, registers the pane as the bean's UI and property listener, wires
 * the controls, and then shows the bean's first FilterOutInfo. Later "filterOutInfo" property
 * changes push a new vector, and again only element 0 is shown, always on the Swing event thread.
 * Apply, refresh and source changes go to FilterOutInfoHandle, while load and save go to the
 * BackupMgr4PM4001 singleton. The source combo box is rebuilt from the bean's input type and
 * external board type before each display.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.FilterOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class PM4001FilterInfoPane extends FilterInfoPane {
	private static final long serialVersionUID = 1L;
	private PM4001FilterInfoBean filterInfoBean = null;
    private FilterOutInfoHandle filterOutInfoHandle = null;

    /**
     * buildUI runs before initListener, which attaches listeners to the inherited combo box and
     * buttons. displayValues runs last, so the first display happens with every listener already
     * registered.
     */
    public PM4001FilterInfoPane(PM4001FilterInfoBean filterInfoBean) {
        this();
        this.filterInfoBean = filterInfoBean;
        buildUI();
        filterInfoBean.setUI(this);
        initListener();
        displayValues();
    }

    /**
     * Sets neither a bean nor any listener, so displayValues never runs for such a pane.
     */
    public PM4001FilterInfoPane() {}

    private void initListener() {
        filterInfoBean.addPropertyChangeListener(this);             //注册值改变监听事件
        filterOutInfoHandle = new FilterOutInfoHandle(this);
        jcbFilterSource.addItemListener(this);                      //加入源改变监听
        jbApply.addActionListener(this);                            //加入应用按键监听
        jbRefresh.addActionListener(this);                          //加入刷新按键监听
        jbLoad.addActionListener(this);                             //加入加载按键监听
        jbSave.addActionListener(this);                             //加入保存按键监听
    }

    private void displayValues() {
        if (filterInfoBean == null) return;

        try {
            Vector<FilterOutInfo> filterOutputInfos = filterInfoBean.getFilterOutInfos();
            // Only the first FilterOutInfo is shown; an empty vector throws here, and the catch
            // below just prints the trace.
            FilterOutInfo filterOutputInfo = filterOutputInfos.elementAt(0);
            displayFilterOutInfo(filterOutputInfo);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the pane in a frame without a bean, so no values are loaded and no listeners are
     * registered.
     */
    public static void main(String[] args) {
        new PropertySet();
        JFrame frame = new JFrame();
        frame.getContentPane().add(new PM4001FilterInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o == jbApply) {
            filterOutInfoHandle.applyAction(1);
        } else if (o == jbRefresh) {
            filterOutInfoHandle.refreshAction();
        } else if (o == jbLoad) {
            // Load and save both hand the bean's producer to the shared backup manager, with this
            // pane as the parent component.
            BackupMgr4PM4001.getInstance().loadFile(this, filterInfoBean.getProducer());
        } else if (o == jbSave) {
            BackupMgr4PM4001.getInstance().saveFile(this, filterInfoBean.getProducer());
        }
    }

    public void itemStateChanged(ItemEvent e) {
        Object o = e.getSource();
        // A selection change fires one DESELECTED and one SELECTED event, so filtering on SELECTED
        // calls sourceChange once per change. Programmatic setSelectedItem calls in
        // setFilterSource also arrive here when they change the selection.
        if (o instanceof JComboBox && e.getStateChange() == ItemEvent.SELECTED) {     // 源改变时的监听处理
            filterOutInfoHandle.sourceChange();
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        Object o = evt.getSource();
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();

        // Events with no source or an unnamed property are ignored.
        if (o == null || propertyName == null) return;
        if (o instanceof PM4001FilterInfoBean) {
            if ("filterOutInfo".equals(propertyName)) {      // 滤出信息改变
                // Assumes the new value is a non-empty vector; like displayValues, only element 0
                // is displayed.
                Vector<FilterOutInfo> filterOutputInfos = (Vector<FilterOutInfo>) newValue;
                FilterOutInfo filterOutputInfo = filterOutputInfos.elementAt(0);
                displayFilterOutInfo(filterOutputInfo);
            }
        }
    }

    /**
     * 更新滤出信息到对应的域中
     */
    private void displayFilterOutInfo(final FilterOutInfo filterOutInfo) {
        try {
            // Swing components must be updated on the event thread. Off that thread the method
            // re-posts itself with invokeLater, and the re-posted call then takes this branch.
            if (SwingUtilities.isEventDispatchThread()) {            //事件处理线程
                setFilterOutInfo(filterOutInfo);                     //更新滤出信息数据
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displayFilterOutInfo(filterOutInfo);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将滤出信息设置到界面中.
     *
     * @param filterOutInfo 滤出信息
     */
    private void setFilterOutInfo(final FilterOutInfo filterOutInfo) {
        // The items are rebuilt first so that setFilterSource below can select an entry that
        // exists. The rebuild also resets curFilterSource to 0 before the real source is stored.
        handleSourceItems();                                               // 源处理
        int functionSwitch = filterOutInfo.getFilterSwitch();              // 功能开关
        Vector<AgentPNInfoMapping> filterPns = filterOutInfo.getFilterPns();   // 已配置的PNS
        int filterOutTotalBitRate = filterOutInfo.getFilterOutBitRate();   // 滤出总的码率
        int filterSource = filterOutInfo.getFilterSource();                // 获取源

        setFilterPns(filterPns);
        setFilterFunctionSwitch(functionSwitch);
        setFilterOutBitRate(filterOutTotalBitRate);
        setFilterSource(filterSource);

        // The program list setter is called only when the switch value is 1; any other value skips
        // it.
        if (functionSwitch == 1) {
            Vector<ProgramListBean> filterProgramInfos = filterOutInfo.getFilterProgramInfos();
            setFilterProgramInfos(filterProgramInfos);
        }

    }

    public boolean isSwitchEnable() {
        return jcbControl.isSelected();
    }

    /**
     * Maps the selected text back to a source code: ASI is 0, Tuner is 1, IP is 2, and any other
     * text is 3. A disabled combo returns -1. Mapping by text is needed because the item index
     * depends on which optional items were added, for example IP sits at index 3 when Tuner is
     * present.
     */
    public int getFilterSource() {
        int selFilterSource = -1;
        if (jcbFilterSource.isEnabled()) {
            String selItem = (String) jcbFilterSource.getSelectedItem();
            if ("ASI".equals(selItem)) {
                selFilterSource = 0;
            } else if ("Tuner".equals(selItem)) {
                selFilterSource = 1;
            } else if ("IP".equals(selItem)) {
                selFilterSource = 2;
            } else {                                    // "CI Descramble"
                selFilterSource = 3;
            }
        }
        return selFilterSource;
    }

    public void setFilterSource(int filterSource) {
        // A negative source disables the combo and leaves curFilterSource unchanged.
        if (filterSource < 0) {         //源无效时禁用
            jcbFilterSource.setEnabled(false);
        } else {
            curFilterSource = filterSource;
            switch (filterSource) {
                case 0:
                    jcbFilterSource.setSelectedItem("ASI");
                    break;
                case 1:
                    jcbFilterSource.setSelectedItem("Tuner");
                    break;
                case 2:
                    jcbFilterSource.setSelectedItem("IP");
                    break;
                case 3:
                    jcbFilterSource.setSelectedItem("CI Descramble");
                    break;
                // Codes above 3 still update curFilterSource and enable the combo, but they leave
                // the current selection as it is.
                default:
                	break;
            }
            jcbFilterSource.setEnabled(true);
        }
    }

    /**
     * Re-displays the programs of the bean's first FilterOutInfo. Unlike displayValues, it has no
     * null or empty guard.
     */
    public void displayFilterProgramInfos() {
        Vector<FilterOutInfo> filterOutputInfos = filterInfoBean.getFilterOutInfos();
        FilterOutInfo filterOutputInfo = filterOutputInfos.elementAt(0);
        displayFilterProgramInfos(filterOutputInfo);
    }


    /**
     * Items are added in this order: ASI, Tuner if the input type allows it, CI Descramble, and IP
     * if the board allows it. For example, input type 3 with board type 2 gives ASI, Tuner, CI
     * Descramble, IP, while input type 0 with board type 0 gives only ASI and CI Descramble.
     */
    private void handleSourceItems() {
        int inputType = getInputType();
        int externalBoardType = getExternalBoardType();

        jcbFilterSource.removeAllItems();
        curFilterSource = 0;
        // ASI源总是添加
        jcbFilterSource.addItem("ASI");

        // Tuner的通道选择
        switch (inputType) {
            //支持 调谐的时候添加上此源
            case 1:
            case 2:
            case 3:
            case 5:
            case 65541:
                jcbFilterSource.addItem("Tuner");
                break;
            default:
                break;
        }
        jcbFilterSource.addItem("CI Descramble");

        // IP的需要板的支持
        switch (externalBoardType) {
            case 2:
                jcbFilterSource.addItem("IP");
                break;
            default:
                break;
        }
    }

    /**
     * Both type getters read straight from the bean, so the bean must be set before
     * handleSourceItems runs.
     */
    private int getInputType() {
        return filterInfoBean.getInputType();
    }

    private int getExternalBoardType() {
        return filterInfoBean.getExternalBoardType();
    }

    public FilterOutInfoHandle getFilterOutInfoHandle() {
        return filterOutInfoHandle;
    }

    public PM4001FilterInfoBean getFilterInfoBean() {
        return filterInfoBean;
    }
}
