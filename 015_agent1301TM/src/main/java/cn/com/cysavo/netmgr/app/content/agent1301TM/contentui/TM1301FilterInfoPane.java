/*
 * Edits a TM1301 filter setting: an enable checkbox, a source selector with a Research button, the
 * inherited program list, and Apply, Refresh, Load and Save buttons. The bean constructor binds
 * the pane to a TM1301FilterInfoBean, subscribes to its property changes and fills the controls
 * from the first FilterOutInfo in that bean. Clicks are routed by source: Apply, Refresh and
 * Research go to a FilterInfoHandle built around this pane, while Load and Save go to the
 * BackupMgr4Tm1301 singleton with the bean's producer. A "filterOutInfo" change event from the
 * bean redraws the controls from the bean.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1301TM.backup.BackupMgr4Tm1301;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.listener.FilterInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.FilterInfoHandleIF;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TM1301FilterInfoPane extends FilterInfoPane implements ActionListener, PropertyChangeListener {
    private TM1301FilterInfoBean filterInfoBean;
    private FilterInfoHandleIF filterInfoHandleIF = null;
    private JButton jbResearch;

    /**
     * Order matters here: this() runs the superclass setup first, and the bean must be assigned
     * before initListener and displayValue read it; the bean must not be null, since setUI is
     * called on it directly.
     */
    public TM1301FilterInfoPane(TM1301FilterInfoBean filterInfoBean){
        this();
        this.filterInfoBean = filterInfoBean;
        this.filterInfoBean.setUI(this);
        this.initListener();
        this.displayValue();
    }

    public TM1301FilterInfoPane(){
        super();
    }

    protected void buildUI() {
        this.setLayout(new BorderLayout());
        JPanel filterInfoPane = buildFilterInfoPane();
        JPanel buttonPane = buildButtonPane();
        this.add(filterInfoPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
    }

    /**
     * Every button field is dereferenced here, so buildButtonPane and buildFilterInfoPane must
     * already have created them; the pane listens to each button and tells them apart in
     * actionPerformed.
     */
    private void initListener(){
        this.filterInfoHandleIF = new FilterInfoHandle(this);
        this.filterInfoBean.addPropertyChangeListener(this);
        this.jbApply.addActionListener(this);
        this.jbRefresh.addActionListener(this);
        this.jbLoad.addActionListener(this);
        this.jbSave.addActionListener(this);
        this.jbResearch.addActionListener(this);
    }

    private void displayValue(){
        if(this.filterInfoBean == null){
            return;
        }

        // Only the first entry of the bean's FilterOutInfo list is shown; a NullPointerException
        // skips the remaining setters and is only printed.
        try{
            this.setFilterFunctionSwitch(((FilterOutInfo)this.filterInfoBean.getFilterOutInfos().get(0)).getFilterSwitch());
            this.setFilterPns(((FilterOutInfo)this.filterInfoBean.getFilterOutInfos().get(0)).getFilterPns());
            this.setFilterProgramInfos(((FilterOutInfo)this.filterInfoBean.getFilterOutInfos().get(0)).getFilterProgramInfos());

        } catch (NullPointerException npe){
            npe.printStackTrace();
        }
    }

    public JPanel buildFilterInfoPane(){
        JPanel pane = new JPanel();

        pane.setLayout(new GridBagLayout());

        jcbControl = new JCheckBox("Enable");
        jcbControl.setPreferredSize(new Dimension(90, 20));
        // The GridBagConstraints c is shared and changed between adds, so each component takes
        // whatever gridx, gridy and gridwidth were last set; the combo box and the Research button
        // keep gridy 0 from the earlier assignment.
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jcbControl, c);

        jlFilterSource = new JLabel(languageSet.getLanProperty("Source"));
        jlFilterSource.setPreferredSize(new Dimension(50, 20));
        c.gridwidth = 1;
        c.gridx = 1;
        c.gridy = 0;
        pane.add(jlFilterSource, c);

        jcbFilterSource = new JComboBox<String>();
        jcbFilterSource.setPreferredSize(new Dimension(90, 20));
        jcbFilterSource.addItem("ASI");
        c.gridwidth = 1;
        c.gridx = 2;
        pane.add(jcbFilterSource, c);

        jbResearch = new JButton(languageSet.getLanProperty("Research"));
        jbResearch.setActionCommand("Research");
        c.gridwidth = 1;
        c.gridx = 3;
        pane.add(jbResearch, c);

        JScrollPane filterProgramPane = this.buildFilterProgramPane();
        // Row 1 holds the program list spanning five columns, wider than the four cells used in
        // row 0.
        c.gridwidth = 5;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(filterProgramPane, c);
        return pane;
    }

    protected JPanel buildButtonPane(){
        JPanel bottomPane = new JPanel();
        jbApply = new JButton(languageSet.getLanProperty("Apply"));
        // Action commands are set, but actionPerformed tells the buttons apart by source identity,
        // not by command.
        jbApply.setActionCommand("Apply");
        bottomPane.add(jbApply);
        jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
        jbRefresh.setActionCommand("Refresh");
        bottomPane.add(jbRefresh);
        jbLoad = new JButton(languageSet.getLanProperty("Load"));
        jbLoad.setActionCommand("Load");
        bottomPane.add(jbLoad);
        jbSave = new JButton(languageSet.getLanProperty("Save"));
        jbSave.setActionCommand("Save");
        bottomPane.add(jbSave);
        return bottomPane;
    }

    public void handleEditSiEvent(ActionEvent e){

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o == jbApply) {
            this.filterInfoHandleIF.applyAction();
        } else if (o == jbRefresh) {
            this.filterInfoHandleIF.refreshAction();
        } else if (o == jbLoad) {
            BackupMgr4Tm1301.getInstance().loadFile(this, this.filterInfoBean.getProducerIF());
        } else if (o == jbSave) {
            BackupMgr4Tm1301.getInstance().saveFile(this, this.filterInfoBean.getProducerIF());
        } else if(o == this.jbResearch){
            this.filterInfoHandleIF.researchSource();
        }

    }

    /**
     * Uses the no-argument constructor, so there is no bean and no listener; the window shows the
     * layout only and its buttons do nothing.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.getContentPane().add(new TM1301FilterInfoPane());
        frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        Object source = evt.getSource();
        // The event's new value is not used; displayValue rereads the whole state from the bean.
        if(propertyName != null && source != null){
            if("filterOutInfo".equals(propertyName)){
                this.displayValue();
            }
        }
    }

    /**
     * 获取滤波信息bean
     * @return TM1301FilterInfoBean
     */
    @Override
    public TM1301FilterInfoBean getFilterInfoBean(){
        return this.filterInfoBean;
    }

    /**
     * 获取滤波功能开关
     */
    public int getFilterFunctionSwitch(){
        // Returns 0x1111 when enabled and 0x1010 when disabled; these differ from the 0 and 1
        // codes that setFilterFunctionSwitch accepts.
        if(this.jcbControl.isSelected()){
            return 0x1111;
        }
        else{
            return 0x1010;
        }
    }

    /**
     * 设置滤波功能开关
     */
    public void setFilterFunctionSwitch(int functionSwitch){
        // 0 ticks the checkbox and 1 clears it; any other value, such as 0x1111, leaves the
        // current state unchanged.
        switch(functionSwitch){
            case 0:         /** 开 */
                this.jcbControl.setSelected(true);
                break;
            case 1:         /** 关 */
                this.jcbControl.setSelected(false);
                break;
            default:
                break;
        }
    }
}
