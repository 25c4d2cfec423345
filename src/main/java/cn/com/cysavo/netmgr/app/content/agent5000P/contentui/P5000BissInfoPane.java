/*
 * Swing panel that shows and edits the BISS settings of one device, backed by a P5000BissInfoBean
 * passed to the constructor. The constructor builds the widgets, registers with the bean and fills
 * the view from the bean's first BissInfo. Bean "bissInfos" property changes are redrawn on the
 * event dispatch thread. Mode, source and button events go to a BissInfoHandle, and Load and Save
 * go to BackupMgr4P5000 with the bean's producer. The source combo's contents are rebuilt from the
 * bean's device type, input type, external board type and remux flags, and labels are mapped to
 * and from numeric source codes.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000BissInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.BissInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.model.P5000BissOutTableModel;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class P5000BissInfoPane extends POutputInfoPane{
	private static final long serialVersionUID = 1L;
	private BissInfoHandle bissInfoHandle;
	private P5000BissInfoBean bissInfoBean = null;
    private JComboBox jcbBissSource;
	private JTable bissProgramTable;
    private JPanel programSourcePane;
    /**
     * Numeric source code last shown or taken from the device; -1 until a value is set, then 0, 1,
     * 2, 4 or 6 as mapped in getBissSource.
     */
    private int curBissSource=-1;

	public P5000BissInfoPane(){
		
	}
    /**
     * Order matters: the bean must be stored before buildUI because the source pane reads the
     * device type from it, and the widgets must exist before initListener attaches listeners and
     * displayValues fills them.
     */
    public P5000BissInfoPane(P5000BissInfoBean bissInfoBean){
		this.bissInfoBean = bissInfoBean; 
		this.buildUI();
		this.bissInfoBean.setUI(this);
		this.initListener();
		this.displayValues();
	}

    /**
     * The handle is created only after the widgets exist.
     */
    private void initListener(){
		this.bissInfoBean.addPropertyChangeListener(this);
		this.bissInfoHandle = new BissInfoHandle(this);
		this.jcbBissSource.addItemListener(this);
        this.jcbBissMode.addActionListener(this);
        this.jbApply.addActionListener(this);
        this.jbRefresh.addActionListener(this);
        this.jbLoad.addActionListener(this);
        this.jbSave.addActionListener(this);
    }
    
    /**
     * updateSource runs first so the combo holds the labels that setBissSource later selects. An
     * empty bissInfos vector makes displayBissInfos throw, and the catch below only prints the
     * trace.
     */
    private void displayValues(){
		if(this.bissInfoBean == null){
			return;
		}else{
			try {
                updateSource();
                Vector<BissInfo>bissInfos = bissInfoBean.getBissInfos();
                displayBissInfos(bissInfos);
            }catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

    protected JPanel buildOutputInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
       
        JPanel bissPane = this.buildBissInfoPane();
        pane.add(bissPane,BorderLayout.CENTER);
        
        return pane;
    }
    
    /**
     * Stacks the mode area (row 0) above the program source area (row 1) in one column.
     */
    protected JPanel buildBissInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.gridx = 0;
		c.gridy = 0;
		//biss mode pane
		JPanel bissModeInfoPane = buildBissModeInfoPane();
		pane.add(bissModeInfoPane,c);
		c.gridy = 1;
		//program source
		programSourcePane = buildProgramSourcePane();
		pane.add(programSourcePane,c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Biss")));
		return pane;
	}
	/**
	 * The three card names must match the names that setBissMode passes to showBissInfoUi, or the
	 * value area will not switch.
	 */
	private JPanel buildBissModeInfoPane(){
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.gridx = 0;
		c.gridy = 0;
		//biss mode
		JPanel bissModePane = buildBissModePane();
		pane.add(bissModePane,c);
		
		//biss value pane
		JPanel bissOffPane = buildBissOffPane();
		JPanel biss1Pane = buildBiss1Pane();
		JPanel bissEPane = buildBissEPane();
        bissValuePane = new JPanel();
        bissValuePane.setLayout(new CardLayout());
        bissValuePane.add(bissOffPane,"card with biss0 pane");
        bissValuePane.add(biss1Pane,"card with biss1 pane");
        bissValuePane.add(bissEPane,"card with bissE pane");
		c.gridx = 1;
		pane.add(bissValuePane,c);	

        pane.setBorder(BorderFactory.createTitledBorder(""));
        return pane;
	}
	/**
	 * Item order gives indexes 0, 1 and 2, the same numbers setBissMode maps to them.
	 */
	protected JPanel buildBissModePane() {
        JPanel pane = new JPanel();

        JLabel jlBissMode = new JLabel(languageSet.getLanProperty("BISS Mode"),JLabel.LEFT);
        jlBissMode.setPreferredSize(new Dimension(66,20));
        pane.add(jlBissMode);

        jcbBissMode = new JComboBox();
        jcbBissMode.setPreferredSize(new Dimension(120,20));
        jcbBissMode.setActionCommand("biss mode");
        jcbBissMode.addItem("Mode 0");
        jcbBissMode.addItem("Mode 1");
        jcbBissMode.addItem("Mode E");
        pane.add(jcbBissMode);

        return pane;
	}
	//program source pane
	private JPanel buildProgramSourcePane(){
        JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		//biss source
		JPanel biss1SourcePane = buildBissSourcePane();
		pane.add(biss1SourcePane,BorderLayout.NORTH);
		//biss program table
		JScrollPane scrollPane = buildBissProgramPane();
		scrollPane.setPreferredSize(new Dimension(600,300));
		pane.add(scrollPane,BorderLayout.CENTER);
        
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Program Information")));
       
       return pane;
	}
	//biss source
	private JPanel buildBissSourcePane(){
        JPanel pane = new JPanel();
		JLabel jlBissSource = new JLabel(languageSet.getLanProperty("Source"),JLabel.LEFT);
		jlBissSource.setPreferredSize(new Dimension(106,20));
        pane.add(jlBissSource);
		
        this.jcbBissSource = new JComboBox();
        this.jcbBissSource.setPreferredSize(new Dimension(120,20));
       
        int deviceType = getDeviceType();
		switch(deviceType){
        case 5000:
        case 5003:
            jcbBissSource.addItem("ASI-1 Input");
            jcbBissSource.addItem("ASI-2 Input");
            break;
        case 5002:
        case 5004:
            jcbBissSource.addItem("ASI Input");
            break;
        default:
            break;
        }
        
        jcbBissSource.addItem("Tuner Input");
        
        pane.add(jcbBissSource);
		return pane;
	}
	//biss program table pane
	private JScrollPane buildBissProgramPane(){
		this.bissProgramTable = new JTable();
		this.setTableProperty();
		JScrollPane scrollPane = new JScrollPane(this.bissProgramTable);
		
		return scrollPane;
	}
	/**
	 * Column 3 uses a combo editor with "Scramble" and "Descramble"; getDescramblePrograms matches
	 * the exact text "Descramble", so both must change together.
	 */
	private void setTableProperty(){
        P5000BissOutTableModel tableModel = new P5000BissOutTableModel();
		this.bissProgramTable.setModel(tableModel);
        this.initColumnSize(0, 40, 40);
		this.initColumnSize(1, 200, 200);
		this.initColumnSize(2, 110, 110);
		this.initColumnSize(3, 65, 65);
		this.bissProgramTable.getColumnModel().getColumn(0).setCellRenderer(new MyDefaultTableCellRenderer());
		TableColumn tcSelect = this.bissProgramTable.getColumnModel().getColumn(3);
        JComboBox jcbSelect = new JComboBox();
        jcbSelect.addItem("Scramble");
        jcbSelect.addItem("Descramble");
        tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
	}
    /**
     * Sets both the preferred and the minimum width of one column of the program table.
     */
    private void initColumnSize(int colIndex,int firstSize,int minSize){
		TableColumnModel tableColumnModel = this.bissProgramTable.getColumnModel();
        TableColumn col = tableColumnModel.getColumn(colIndex);
        col.setPreferredWidth(firstSize);
        col.setMinWidth(minSize);
	}
    public static void main(String[] args){
		JFrame frame = new JFrame();
		// The no-argument constructor builds no widgets, so this frame shows an empty panel.
		frame.getContentPane().add(new P5000BissInfoPane());
        frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
	}

    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
		// A mode event only reaches the handle when the new mode differs from curBissMode, and
		// curBissMode is then updated so repeated events for the same mode are ignored.
		if(o == jcbBissMode ){
            int bissMode = this.getBissMode();
            if(bissMode!=this.curBissMode){
                bissInfoHandle.bissModeChange(bissMode);
                curBissMode = bissMode;
            }
		}else if(o == jbApply){
			bissInfoHandle.applyAction(1);
		}else if(o == jbRefresh){
			bissInfoHandle.refreshAction();
        }else if(o == jbLoad){
            BackupMgr4P5000.getInstance().loadFile(this, bissInfoBean.getProducer());
        }else if(o == jbSave){
            BackupMgr4P5000.getInstance().saveFile(this, bissInfoBean.getProducer());
        }
	}

    public void itemStateChanged(ItemEvent e) {
        Object o = e.getSource();
        // JComboBox reports both DESELECTED and SELECTED for one change; filtering on SELECTED
        // passes a single call per change. Filling an empty combo in updateSource also selects its
        // first item and so can reach this branch.
        if(o == jcbBissSource && e.getStateChange()==ItemEvent.SELECTED){
			bissInfoHandle.sourceStateChanged();
        }
    }
    public void propertyChange(PropertyChangeEvent evt) {
        Object o = evt.getSource();
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();
        // Only the "bissInfos" property of the bean is handled; its new value is cast unchecked to
        // a vector of BissInfo.
        if(o != null && propertyName != null && o instanceof P5000BissInfoBean){
            if("bissInfos".equals(propertyName)){
                Vector<BissInfo>bissInfos = (Vector<BissInfo>) newValue;
                bissPropertyChanged(bissInfos);
            }
        }
    }

    /**
     * Only the first BissInfo is used. Slot program numbers go into the table model before the
     * program rows are loaded.
     */
    private void displayBissInfos(Vector<BissInfo> bissInfos) {
        BissInfo bissInfo = bissInfos.elementAt(0);
        setBissMode(bissInfo.getBissMode());
        setSlotPns(bissInfo);
        setBissSource(bissInfo.getSource());
        setBissProgramInfos(bissInfo.getBissProgramInfos());
    }
    /**
     * -1 disables the combo. curBissMode is stored before the selection changes, so the action
     * event that setSelectedIndex fires finds no difference from the current mode. A value other
     * than -1, 0, 1 or 2 re-enables the combo without changing its selection or card.
     */
    public void setBissMode(int bissMode) {
		if(bissMode == -1){
			jcbBissMode.setEnabled(false);
		}else{
            curBissMode = bissMode;
            switch (bissMode) {
            case 0:
                jcbBissMode.setSelectedIndex(0);
                showBissInfoUi("card with biss0 pane");
                break;
            case 1:
                jcbBissMode.setSelectedIndex(1);
                showBissInfoUi("card with biss1 pane");
                break;
            case 2:
                jcbBissMode.setSelectedIndex(2);
                showBissInfoUi("card with bissE pane");
                break;
            }
			jcbBissMode.setEnabled(true);
		}
    }

    /**
     * Maps the selected label to its source code: ASI Input or ASI-1 Input gives 0, ASI-2 Input
     * gives 4, Tuner Input or E3_G.703 gives 1, IP Input gives 2, and any other label, such as
     * Remux Input, gives 6. A disabled combo gives -1.
     */
    public int getBissSource(){
        if (jcbBissSource.isEnabled()) {
            String bissSource = (String) jcbBissSource.getSelectedItem();
            if (bissSource.equals("ASI Input") || bissSource.equals("ASI-1 Input")) {
                return 0;
            } else if (bissSource.equals("ASI-2 Input")) {
                return 4;
            } else if (bissSource.equals("Tuner Input")||bissSource.equals("E3_G.703")) {
                return 1;
            } else if (bissSource.equals("IP Input")) {
            	return 2;
            } else {
                return 6;
            }
        } else {
            return -1;
        }
    }
     /**
      * Reverse of getBissSource: a negative code disables the combo, and other codes select the
      * label that fits the device. setSelectedItem leaves the selection unchanged when the label
      * is not in the list, and codes other than 0, 1, 2, 4 and 6 only re-enable the combo.
      */
     private void setBissSource(int bissSource){
		if(bissSource<0){
			jcbBissSource.setEnabled(false);
		}else{
            curBissSource = bissSource ;
			if(bissSource == 0){
                int deviceType = getDeviceType();
				switch(deviceType){
                case 5000:
                case 5003:
                    jcbBissSource.setSelectedItem("ASI-1 Input");
                    break;
                case 5002:
                case 5004:
                    jcbBissSource.setSelectedItem("ASI Input");
                    break;
                default:
                    break;
                }
			}else if(bissSource == 4){
                int deviceType = getDeviceType();
				switch (deviceType) {
                case 5000:
                case 5003:
                    jcbBissSource.setSelectedItem("ASI-2 Input");
                    break;
                default:
                    break;
                }
			}else if(bissSource == 1){
                int inputType = getInputType();
                if(inputType == 0x0001||inputType == 0x0002||inputType == 0x0003||inputType ==0x0005
                        ||inputType ==0x10005){
                    jcbBissSource.setSelectedItem("Tuner Input");
                }else if(inputType == 0x07){
                    jcbBissSource.setSelectedItem("E3_G.703");
                }
			}else if(bissSource == 2){
				// The low byte is the board type and bit 16 a flag. For example, 0x10003 gives
				// type 0x03 with flag 1 and selects IP Input, while 0x00003 selects nothing.
				int externalBoardType=getExternalBoardType();
				if(externalBoardType>=0){
					int externalBoardTypeFlag = externalBoardType&0xff;
					int defineTypeFlag=(externalBoardType&0x10000)>>16;
					if( externalBoardTypeFlag == 0x02){
						jcbBissSource.setSelectedItem("IP Input");
					}else if((externalBoardTypeFlag == 0x03) && defineTypeFlag == 1){
						jcbBissSource.setSelectedItem("IP Input");
					}
				}
			}else if(bissSource == 6){
                jcbBissSource.setSelectedItem("Remux Input");
            }
			jcbBissSource.setEnabled(true);
		}
    }
     public int getCurBissSource() {
		return curBissSource;
	}

	public void setCurBissSource(int curBissSource) {
		this.curBissSource = curBissSource;
	}
     /**
      * Redraws only the program table from the bean's current first BissInfo, without touching
      * mode or source.
      */
     public void displayBissProgramInfos() {
		Vector<BissInfo>bissInfos = this.bissInfoBean.getBissInfos();
		BissInfo bissInfo = bissInfos.elementAt(0);
		Vector<ProgramListBean> bissProgramInfos = bissInfo.getBissProgramInfos();
		this.setBissProgramInfos(bissProgramInfos);
		
	}
    /**
     * The model is cleared before the new rows are set.
     */
    private void setBissProgramInfos(Vector<ProgramListBean> bissProgramInfos) {
        P5000BissOutTableModel tableModel = (P5000BissOutTableModel)this.bissProgramTable.getModel();
		tableModel.clear();
		tableModel.setBissProgramInfos(bissProgramInfos);
	}
    private void setSlotPns(BissInfo bissInfo) {
        P5000BissOutTableModel tableModel = (P5000BissOutTableModel)this.bissProgramTable.getModel();
        Vector<AgentPNInfoMapping>descrambleProgramNumbers = bissInfo.getDescrambleProgramInfos();
        tableModel.setSlotPns(descrambleProgramNumbers);
    }	
    /**
     * Off the event dispatch thread, the method reposts itself through invokeLater with the same
     * vector, so widget updates run on that thread. That later run catches and prints its own
     * exceptions.
     */
    private void bissPropertyChanged(final Vector<BissInfo> bissInfos) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                updateSource();
                displayBissInfos(bissInfos);
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        bissPropertyChanged(bissInfos);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	/**
	 * Collects the old program number of each row whose column reads "Descramble", in row order.
	 * An empty table or no such row gives an empty array.
	 */
	public int[] getDescramblePrograms() {
        Vector<Integer> v = new Vector<Integer>();
        P5000BissOutTableModel tableModel = (P5000BissOutTableModel)this.bissProgramTable.getModel();
        for(int i=0;i<tableModel.getRowCount();i++){
            if("Descramble".equals(tableModel.getDescramblePrograms(i))){
                ProgramListBean programInfo = tableModel.getSelectedInfo(i);
                int oldPn = programInfo.getOld_programNumber();
                v.add(oldPn);
            }
        }
        int[]programs = new int[v.size()];
        for(int i=0;i<v.size();i++){
            programs[i] = v.get(i).intValue();
        }
		return programs;
	}
    public P5000BissInfoBean getBissInfoBean() {
        return this.bissInfoBean;
    }

    public BissInfoHandle getBissInfoHandle() {
        return this.bissInfoHandle;
    }
    public JPanel getProgramSourcePane() {
        return this.programSourcePane;
    }
    /**
     * Rebuilds the source list in a fixed order: input-type label, device-type labels, IP Input,
     * then Remux Input. For example, device 5000 with input type 0x0002 and no IP board lists
     * Tuner Input, ASI-1 Input, ASI-2 Input and leaves curBissSource at 1.
     */
    private void updateSource() {      
        int deviceType = getDeviceType();
        int inputType = getInputType();        
        int externalBoardType=getExternalBoardType();
        int functionSelection = bissInfoBean.getFunctionSelection();
        int muxSwitch = bissInfoBean.getMuxSwitch();
        // Clearing and refilling the combo fires item events, which reach itemStateChanged.
        jcbBissSource.removeAllItems();
        // Defaults to 1, drops to 0 when the input type gives neither Tuner nor E3_G.703, and
        // device type 3500 forces it back to 1. displayBissInfos then overwrites it through
        // setBissSource when the reported source is not negative.
        curBissSource = 1;
        if(inputType == 0x0001||inputType == 0x0002||inputType == 0x0003||inputType == 0x0005
                ||inputType == 0x10005){
            jcbBissSource.addItem("Tuner Input");
        }else if (inputType==0x07){
            jcbBissSource.addItem("E3_G.703");
        }
        else{
            curBissSource = 0;
        }
        switch(deviceType){
        case 5002:
        case 5004:
            jcbBissSource.addItem("ASI Input");
            break;
        case 3500:
            curBissSource = 1;
            break;
        case 5000:
        case 5003:
            jcbBissSource.addItem("ASI-1 Input");
            jcbBissSource.addItem("ASI-2 Input");
            break;
        default:
            break;
        }
        // Uses the same board-type decoding as setBissSource, so the IP Input label is added
        // exactly when that method could select it.
        if(externalBoardType>=0){
			int externalBoardTypeFlag = externalBoardType&0xff;
			int defineTypeFlag=(externalBoardType&0x10000)>>16;
			if( externalBoardTypeFlag == 0x02){
				jcbBissSource.addItem("IP Input");
			}else if( (externalBoardTypeFlag == 0x03) && (defineTypeFlag == 1)){
				jcbBissSource.addItem("IP Input");
			}
		} 
        // Remux Input is offered only when both the function selection and the mux switch read 1.
        if(functionSelection ==1 && muxSwitch==1){
            jcbBissSource.addItem("Remux Input");
        }
    }
    /**
     * These getters read the bean directly, so they need a non-null bissInfoBean.
     */
    private int getDeviceType() {
        return this.bissInfoBean.getDeviceType();
    }
    private int getInputType() {
        return this.bissInfoBean.getInputType();
    }
    private int getExternalBoardType() {
        return this.bissInfoBean.getExternalBoardType();
    }
}
