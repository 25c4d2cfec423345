/*
 * Shows and edits the BISS descrambling settings of one device bean in a Swing panel: a mode
 * selector, a card area per mode, and a Program section with a source selector and a table marking
 * each program Scramble or Descramble. The pane registers as the bean's property listener and, on
 * each "bissInfo" change, rebuilds the source list, mode, source and table from the bean's first
 * BissInfo. User actions go the other way: the mode combo, source combo, Apply and Refresh go to a
 * BissInfoHandle, while Load and Save go to BackupMgr4P5000. curBissMode holds the last shown mode
 * so that programmatic selections are not reported as user changes.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000BissInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.BissInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.model.P5000BissOutTableModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * BISS 解加扰输出界面
 */
@SuppressWarnings ({"unchecked"})
public class P5000BissInfoPane extends POutputInfoPane implements PropertyChangeListener {
    // Receives the user actions from this pane; it is created only in initListener, so it stays
    // null when the no-argument constructor is used.
    private BissInfoHandle bissInfoHandleIF;

    // Source of all displayed values; it is set only by the bean constructor and read by
    // displayValues, propertyChange and the Load and Save actions.
    private P5000BissInfoBean bissInfoBean = null;

    private JLabel                jlBissSource;  // 选择BISS码流的源
    private JComboBox             jcbBissSource;

    private JTable                bissProgramTable;  // bissb及bissE模式下，节目列表
    private P5000BissOutTableModel tableModel;
    private TableColumn           tcIndex;
    private TableColumn           tcProgram;
    private TableColumn           tcSelect;

    // 显示和隐藏配置Program component
    private JPanel programSourcePane;
    
    // Last source code shown; initSource resets it to 0 and setBissSource stores any code other
    // than -1.
    private int   curBissSource = -1;

    public P5000BissInfoPane() {
        super();
    }
    
    // A fresh model is made on each call, so any rows and slot numbers held by an earlier model
    // are dropped.
    private void initModel() {
        tableModel = new P5000BissOutTableModel();
    }

    // The bean is stored and linked back to this pane before the listeners are wired and the first
    // values are shown, since displayValues and the event methods read the field.
    public P5000BissInfoPane(P5000BissInfoBean bissInfoBean) {
        this();
        this.bissInfoBean = bissInfoBean;
        bissInfoBean.setUI(this);
        initListener();
        displayValues(bissInfoBean);
    }

    // 初始化监听器
    private void initListener() {
        bissInfoHandleIF = new BissInfoHandle(this);
        jcbBissMode.addActionListener(this);
        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
    }

    public void displayValues(P5000BissInfoBean bissInfoBean) {
        if (bissInfoBean == null) return;

        try {
            bissInfoBean.addPropertyChangeListener(this);
            // The source list is rebuilt before any source is selected, because setBissSource can
            // only select an item already in the combo box.
            updateSource(bissInfoBean.getExternalBoardType(), bissInfoBean.getFunctionSelection(), bissInfoBean.getMuxSwitch());
            setSlotPns(bissInfoBean);
            // Only the first element of getBissInfos is used; an empty vector throws here, the
            // exception is printed, and the source listener below is not attached.
            BissInfo bissInfo = (BissInfo) (bissInfoBean.getBissInfos().elementAt(0));
            setBissMode(bissInfo.getBissMode());
            setBissSource(bissInfo.getSource());
            setBissProgramInfos(((BissInfo) bissInfoBean.getBissInfos().elementAt(0)).getBissProgramInfos());
            // Attached last so that the items added and selected above do not reach
            // sourceStateChanged as user choices.
            jcbBissSource.addItemListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // The three base sources are always listed; "IP IN" is added only when externalBoardType is 2,
    // and "Mux TS" only when functionSelection and muxSwitch are both 1. For example, 2, 1, 0
    // gives ASI1, ASI2, Tuner, IP IN.
    private void updateSource(int externalBoardType, int functionSelection, int muxSwitch) {
        initSource();
        if (externalBoardType == 2) jcbBissSource.addItem("IP IN");
        if (functionSelection == 1 && muxSwitch == 1) jcbBissSource.addItem("Mux TS");
    }

    // Clearing and refilling the combo box changes its selection and fires item events;
    // displayValues and propertyChange call this while the source listener is not attached.
    private void initSource() {
        jcbBissSource.removeAllItems();
        
        curBissSource = 0;
        
        jcbBissSource.addItem("ASI1");
        jcbBissSource.addItem("ASI2");
        jcbBissSource.addItem("Tuner");
    }
    
    /**
     *  @descrition  设置Biss Mode.
     *  @param bissMode
     */
    public void setBissMode(int bissMode) {
        // -1 only disables the selector and leaves the current card. Mode 0 shows the off card and
        // hides the Program section; 1 and 2 rebuild the source list and show the Program section;
        // any other value selects nothing but still enables the selector.
        if (bissMode == -1) jcbBissMode.setEnabled(false);
        else {
            // Stored before setSelectedIndex so that the action event fired by that call finds the
            // mode equal to curBissMode, and actionPerformed does not report it to the handler.
            curBissMode = bissMode;

            switch (bissMode) {
                case 0: {
                    jcbBissMode.setSelectedIndex(0);
                    // Card names must match the keys used when the cards are added in
                    // buildBissInfoPane.
                    showBissInfoUi("card with biss0 pane");
                    programSourcePane.setVisible(false);
                    break;
                }
                case 1: {
                    jcbBissMode.setSelectedIndex(1);
                    updateSource(bissInfoBean.getExternalBoardType(), bissInfoBean.getFunctionSelection(), bissInfoBean.getMuxSwitch());
                    jcbBissSource.setSelectedItem(((BissInfo) (bissInfoBean.getBissInfos().elementAt(0))).getSource());
                    showBissInfoUi("card with biss1 pane");
                    programSourcePane.setVisible(true);
                    break;
                }
                case 2: {
                    jcbBissMode.setSelectedIndex(2);
                    updateSource(bissInfoBean.getExternalBoardType(), bissInfoBean.getFunctionSelection(), bissInfoBean.getMuxSwitch());
                    jcbBissSource.setSelectedItem(((BissInfo) (bissInfoBean.getBissInfos().elementAt(0))).getSource());
                    showBissInfoUi("card with bissE pane");
                    programSourcePane.setVisible(true);
                    break;
                }
            }

            jcbBissMode.setEnabled(true);
        }
    }

    /**
     *  @descrition  Build Biss Information Panel.
     *  @return
     */
    @Override
    protected JPanel buildOutputInfoPane() {
        JPanel pane = new JPanel();
        JPanel bissPane = buildBissInfoPane();
        pane.add(bissPane);
        
        return pane;
    }

    /**
     *  @descrition  Build Biss information pane.
     *  @return
     */
    @Override
    protected JPanel buildBissInfoPane() {
        // The three mode panels share one CardLayout area keyed by the same strings setBissMode
        // passes to showBissInfoUi; the Program section sits below it and is hidden for mode 0.
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());

        JPanel bissModePane = buildBissModePane();
        JPanel bissOffPane = buildBissOffPane();
        JPanel biss1Pane = buildBiss1Pane();
        biss1Pane.setPreferredSize(new Dimension(520, 500));
        JPanel bissEPane = buildBissEPane();

        bissValuePane = new JPanel();
        bissValuePane.setLayout(new CardLayout());
        bissValuePane.add(bissOffPane, "card with biss0 pane");
        bissValuePane.add(biss1Pane, "card with biss1 pane");
        bissValuePane.add(bissEPane, "card with bissE pane");
        pane.add(bissModePane, "North");
        bissValuePane.setPreferredSize(new Dimension(500, 100));
        pane.add(bissValuePane, "Center");
        programSourcePane = buildProgramSourcePane();
        pane.add(programSourcePane, "South");
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Biss Info")));

        return pane;
    }

    /**
     * build program source pane
     * @return
     */
    private JPanel buildProgramSourcePane() {
        // The source selector sits above the program table, so hiding this one panel hides both
        // together.
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());

        JPanel biss1SourcePane = buildBissSourcePane();
        pane.add(biss1SourcePane, "North");
        
        JScrollPane scrollPane = buildBissProgramPane();
        scrollPane.setPreferredSize(new Dimension(500, 300));
        pane.add(scrollPane, "Center");
        pane.setBorder(BorderFactory.createTitledBorder("Program"));

        return pane;
    }
    
    private JScrollPane buildBissProgramPane() {
        bissProgramTable = new JTable();
        setTableProperty();
        
        JScrollPane scrollPane = new JScrollPane(bissProgramTable);
        return scrollPane;
    }
    
    // Builds the model, sizes the three columns, then gives the third column a combo editor whose
    // texts are the values getDescramblePrograms compares against.
    private void setTableProperty() {
        initModel();
        
        bissProgramTable.setModel(tableModel);
        
        // initColumnSize only changes its local parameter, so tcIndex and tcProgram keep their old
        // values; tcSelect is read from the column model just after.
        initColumnSize(tcIndex, 0, 40, 40);
        initColumnSize(tcProgram, 1, 260, 260);
        initColumnSize(tcSelect, 2, 65, 65);
        tcSelect = bissProgramTable.getColumnModel().getColumn(2);
        JComboBox jcbSelect = new JComboBox();
        jcbSelect.addItem("Scramble");
        jcbSelect.addItem("Descramble");
        tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
    }
    
    // Looks up column colIndex and sets its preferred and minimum width; index 1 gets 260 for
    // both, so the program column cannot shrink below 260 pixels.
    private void initColumnSize(TableColumn col, int colIndex, int firstSize, int minSize) {
        TableColumnModel tableColumnModel = bissProgramTable.getColumnModel();
        col = tableColumnModel.getColumn(colIndex);
        col.setPreferredWidth(firstSize);
        col.setMinWidth(minSize);
    }
    
    /**
     * build biss source pane
     * @return
     */
    private JPanel buildBissSourcePane() {
        JPanel pane = new JPanel();
        jlBissSource = new JLabel("Source", JLabel.LEFT);
        jlBissSource.setPreferredSize(new Dimension(106, 20));
        pane.add(jlBissSource);

        jcbBissSource = new JComboBox();
        jcbBissSource.setPreferredSize(new Dimension(120, 20));
        pane.add(jcbBissSource);

        return pane;
    }
    
    /**
     * set bissinfo
     * @param bissInfo
     */
    public void setBissInfo(BissInfo bissInfo) {
        // Shows a BissInfo passed in directly rather than the bean's first entry; the table rows
        // are cleared before the new program list is loaded.
        setBissMode(bissInfo.getBissMode());
        setBissSource(bissInfo.getSource());
        
        tableModel.clear();
        tableModel.setBissProgramInfos(bissInfo.getBissProgramInfos());
    }

    // Opens the pane alone in a window through the no-argument constructor, so no bean, handler or
    // listeners are attached.
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.getContentPane().add(new P5000BissInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    // Maps device codes to items: 0 ASI1, 4 ASI2, 1 Tuner, 2 IP IN, 6 Mux TS. -1 disables the
    // selector; other codes are stored but select nothing, and an item absent from the list leaves
    // the selection unchanged because the combo box is not editable.
    public void setBissSource(int bissSource) {
        if (bissSource == -1) {
            jcbBissSource.setEnabled(false);
        } else {
            jcbBissSource.setEnabled(true);
            curBissSource = bissSource;
            if (bissSource == 0) {
                jcbBissSource.setSelectedItem("ASI1");
            } else if (bissSource == 4) {
                jcbBissSource.setSelectedItem("ASI2");
            } else if (bissSource == 1) {
                jcbBissSource.setSelectedItem("Tuner");
            } else if (bissSource == 2) {
                jcbBissSource.setSelectedItem("IP IN");
            } else if (bissSource == 6) {
                jcbBissSource.setSelectedItem("Mux TS");
            }
        }
    }

    // Inverse of setBissSource: a disabled selector reads as -1, and any item not matched earlier,
    // including "Mux TS", reads as 6; "Tuner" gives 1.
    public int getBissSource() {
        if (jcbBissSource.isEnabled()) {
            String decoderSource = (String) (jcbBissSource.getSelectedItem());

            if (decoderSource.equals("ASI1")) return 0;
            else if (decoderSource.equals("ASI2")) return 4;
            else if (decoderSource.equals("Tuner")) return 1;
            else if (decoderSource.equals("IP IN")) return 2;
            else return 6;
        } else return -1;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED events pass, so each change of choice reaches the handler once and not
        // also for the DESELECTED event of the old item.
        if (e.getStateChange() == ItemEvent.SELECTED) this.bissInfoHandleIF.sourceStateChanged();
    }
    
    /**
     * @param e The event detected by the AWT
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Combo and button events are told apart by source type; Apply and Refresh are matched by
        // action command, Load and Save by identity.
        Object o = e.getSource();
        String command = e.getActionCommand();

        if (o instanceof JComboBox) {
            if (command.equals(jcbBissMode.getActionCommand())) {
                int bissMode = getBissMode();
                
               // Only a real change goes to the handler, and curBissMode is updated after it so
               // the next event compares against the mode just reported.
               if (bissMode != curBissMode) {
                   bissInfoHandleIF.bissModeChange(bissMode);
                   curBissMode = bissMode;
               }
            }
        } else if (o instanceof JButton) {
            if (command.equals(jbApply.getActionCommand())) {
                bissInfoHandleIF.applyAction();
            } else if (command.equals(jbRefresh.getActionCommand())) {
                bissInfoHandleIF.refreshAction();
            }
            
            if (o == jbLoad) {
                // Load and Save hand this pane and the bean's producer to the shared backup
                // manager.
                BackupMgr4P5000.getInstance().loadFile(this, bissInfoBean.getProducer());
            }
            
            if (o == jbSave) {
                BackupMgr4P5000.getInstance().saveFile(this, bissInfoBean.getProducer());
            }
        }
    }

    public P5000BissInfoBean getBissInfoBean() {
        return bissInfoBean;
    }
    
    public JPanel getProgramSourcePane() {
        return programSourcePane;
    }
    
    public int getCurBissSource() {
        return curBissSource;
    }
    
    public void setCurBissSource(int curBissSource) {
        this.curBissSource = curBissSource;
    }

    /**
     * 初始显示Biss节目信息
     */
    public void displayBissProgramInfos() {
    	// Reloads the table from the bean's first BissInfo.
    	Vector<ProgramListBean> bissProgramInfos =  ((BissInfo) (bissInfoBean.getBissInfos().elementAt(0))).getBissProgramInfos();
    	setBissProgramInfos(bissProgramInfos);
    }

    private void setBissProgramInfos(Vector<ProgramListBean> bissProgramInfos) {
        tableModel.clear();
        tableModel.setBissProgramInfos(bissProgramInfos);
    }
    
    // Gives the model the first BissInfo's descramble program list; displayValues and
    // propertyChange call this before the program rows are loaded.
    private void setSlotPns(P5000BissInfoBean bissInfoBean) {
        tableModel.setSlotPns(((BissInfo) (bissInfoBean.getBissInfos().elementAt(0))).getDescrambleProgramInfos());
    }

    /**
     * @param evt A PropertyChangeEvent object describing the event source and the property that has changed. 
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        
        // Only the "bissInfo" property is handled, and values are read from the stored bean rather
        // than from the event source.
        String propertyName = evt.getPropertyName();
        Object source = evt.getSource();

        if (propertyName != null && source != null) {
            if ("bissInfo".equals(propertyName)) {
                try {
                    // Detached during the rebuild so list refills and selections are not reported
                    // as user source changes; the finally block reattaches it even when an
                    // exception is caught.
                    jcbBissSource.removeItemListener(this);
                    updateSource(bissInfoBean.getExternalBoardType(), bissInfoBean.getFunctionSelection(), bissInfoBean.getMuxSwitch());
                    setSlotPns(bissInfoBean);
                    BissInfo bissInfo = (BissInfo) (bissInfoBean.getBissInfos().elementAt(0));
                    setBissMode(bissInfo.getBissMode());
                    setBissSource(bissInfo.getSource());
                    setBissProgramInfos(((BissInfo) (bissInfoBean.getBissInfos().elementAt(0))).getBissProgramInfos());
                }catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    jcbBissSource.addItemListener(this);
                }
            }
        }
    }
    
    /**
     *  tableModel里选择Descramble的program_numbers，没有Descramble，则返回 int[0]
     *  @return
     */
    public int[] getDescramblePrograms() {
        // Collects the old program number of each row whose select cell reads "Descramble", then
        // copies them into an int array; with no such row the array has length 0. Rows Scramble,
        // Descramble, Descramble give two numbers in row order.
        Vector v = new Vector();
        for(int i=0;i<tableModel.getRowCount();++i) {
            if("Descramble".equals(tableModel.getDescramblePrograms(i))) {
                v.add(tableModel.getSelectedInfo(i).getOld_programNumber());
            } 
        }
        int[] programs = new int[v.size()];
        for (int i = 0; i < v.size(); i++) {
            programs[i] = (Integer)v.get(i);
        }
        return programs;
    }
    

}
