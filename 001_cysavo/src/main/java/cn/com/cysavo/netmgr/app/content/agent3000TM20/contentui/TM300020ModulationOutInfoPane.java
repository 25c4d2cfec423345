/*
 * Builds a Swing pane that shows and edits QAM modulation output settings and their live bit
 * rates, on top of the base ModulationOutInfoPane. The bean-taking constructor registers this pane
 * as the bean's UI and property listener, creates the QamOutInfoHandle, wires the four buttons to
 * actionPerformed, then fills the fields from the bean's first ModulationOutputInfo. Property
 * changes from the bean, a QamOutputInfo or a CofdmOutputInfo are routed by source type to field
 * setters, with updates from other threads moved onto the Swing event thread. Combo box getters
 * and setters translate between numeric codes and list indices, using a negative code to mean
 * "disabled".
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.backup.BackupMgr4Tm20;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.listener.QamOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class TM300020ModulationOutInfoPane extends ModulationOutInfoPane {
    
    /**
     * Packet size choice where index 0 is "188 Byte" and index 1 is "204 Byte". It is created in
     * buildQamOutStatusPane, so it is null until that method has run.
     */
    private JComboBox jcbOutPackageLength ;
    
    /**
     * Data source for the pane. It stays null when the no-argument constructor is used.
     */
    private TM300020ModulationOutputInfoBean outInfoBean ;
    /**
     * Receives Apply and Refresh requests. It is created in initListener, so it is null after the
     * no-argument constructor alone.
     */
    private QamOutInfoHandle qamOutInfoHandle ;
    
    /**
     * Binds no bean, adds no listeners and creates no handler, so the buttons do nothing. main
     * uses it to preview the layout.
     */
    public TM300020ModulationOutInfoPane(){
    }
    
    public TM300020ModulationOutInfoPane(TM300020ModulationOutputInfoBean outInfoBean){
        this();
        this.outInfoBean = outInfoBean ;
        // The bean is given this pane as its UI and listener before the first display, so changes
        // it fires afterwards reach propertyChange.
        outInfoBean.setUI(this);
        initListener();
        displayValue();
    }
    
    /**
     * 添加事件监听
     */
    private void initListener(){
        // Events whose source is a QamOutputInfo or CofdmOutputInfo are also handled in
        // propertyChange, but only the bean is registered here.
        outInfoBean.addPropertyChangeListener(this);
        qamOutInfoHandle = new QamOutInfoHandle(this);
        // The four buttons are inherited fields. All of them share actionPerformed, which tells
        // them apart by event source.
        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
    }
    
    /**
     * 显示页面内容
     */
	private void displayValue() {
		// This guard covers the no-argument constructor path, where no bean exists.
		if (null == outInfoBean) {
			return;
		}
		try {
			Vector<ModulationOutputInfo> modulationOutputInfos = outInfoBean.getModulationOutputInfos();
			// Only the first entry is shown. An empty vector makes elementAt throw, which is
			// caught below, and the fields keep their defaults.
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
			displayModulationOutputValue(modulationOutputInfo);
			// Asks the base pane to bring forward the view registered under this key, so the QAM
			// layout is visible.
			showModulationOutUi("card with qam out pane");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    
    /**
     * 生成Qam信息面板的内容页面
     */
    @Override
    protected JPanel buildQAMStatusInfoPane(){
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout()) ;
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5,5,5,5);
        c.fill = GridBagConstraints.BOTH;
        c.gridheight = 2;
        BorderLayout b1 = new BorderLayout();
        b1.setVgap(5);
        JPanel pane2 = new JPanel(b1);
        JPanel bitRatePane = buildQamOutStatusPane();
        pane2.add(bitRatePane,BorderLayout.CENTER);
        pane.add(pane2,c);
        // createCompoundBorder puts its first argument outside, so the title frames the pane and
        // this empty border pads the content within it.
        Border border  = BorderFactory.createEmptyBorder(10,15,10,15);
        pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Status 4 QAM")),
                         border));
        
        return pane ;
    }
    
    /**
     * Three label/value rows at gridy 0, 1 and 2. The two bit-rate fields are read-only and are
     * written only through setCvalidBitRate and setCtotalBitRate.
     */
    private JPanel buildQamOutStatusPane(){
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5,5,5,5);
        JLabel jlValidBitRate = new JLabel(languageSet.getLanProperty("Out Valid Bit Rate") + "(Kbps)",JLabel.LEFT);
        jlValidBitRate.setPreferredSize(new Dimension(160,25));
        c.gridx = 0 ;
        c.gridy = 0 ;
        pane.add(jlValidBitRate, c);
        // The inherited field is assigned here, so the base class setters write into this
        // instance.
        jtfQamValidBitRate = new JTextField();
        jtfQamValidBitRate.setPreferredSize(new Dimension(120,25));
        jtfQamValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
        jtfQamValidBitRate.setEditable(false);
        c.gridx = 1 ;
        pane.add(jtfQamValidBitRate, c);
        
        JLabel jlTotalBitRate = new JLabel(languageSet.getLanProperty("Out Total BitRate") + "(Kbps)",JLabel.LEFT);
        jlTotalBitRate.setPreferredSize(new Dimension(160,25));
        c.gridx = 0 ;
        c.gridy = 1 ;
        pane.add(jlTotalBitRate, c);
        jtfQamTotalBitRate = new JTextField();
        jtfQamTotalBitRate.setPreferredSize(new Dimension(120,25));
        jtfQamTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
        jtfQamTotalBitRate.setEditable(false);
        c.gridx = 1 ;
        pane.add(jtfQamTotalBitRate, c);
        
        JLabel jlOutPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"));
        jlOutPackageLength.setPreferredSize(new Dimension(160,20));
        c.gridx = 0 ;
        c.gridy = 2 ;
        pane.add(jlOutPackageLength, c);
        jcbOutPackageLength = new JComboBox();
        jcbOutPackageLength.setPreferredSize(new Dimension(120, 20));
        // The item order must match getPackageLength and setOutPackageLength: index 0 pairs with
        // code 1 and index 1 with code 0.
        jcbOutPackageLength.addItem("188 Byte");
        jcbOutPackageLength.addItem("204 Byte");
        c.gridx = 1 ;
        pane.add(jcbOutPackageLength, c);
        return pane ;
    }
    
    /**
     * 生成QAM输出页面内容
     */
    protected JPanel buildQAMOutPane(){
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5,5,5,5);
        
        JLabel jlConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"),JLabel.LEFT);
        jlConstellation.setPreferredSize(new Dimension(120,20));
        c.gridx = 0;
        c.gridy = 0 ;
        pane.add(jlConstellation, c);
        jcbCConstellation = new JComboBox();
        jcbCConstellation.setPreferredSize(new Dimension(120,20));
        // The index equals the constellation code: 0 is 16 QAM and 4 is 256 QAM, as read back by
        // getCConstellation.
        jcbCConstellation.addItem("16 QAM") ;
        jcbCConstellation.addItem("32 QAM") ;
        jcbCConstellation.addItem("64 QAM") ;
        jcbCConstellation.addItem("128 QAM") ;
        jcbCConstellation.addItem("256 QAM") ;
        
        c.gridx = 1 ;
        pane.add(jcbCConstellation, c);
        
        JLabel jlIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion"),JLabel.LEFT);
        jlIqInversion.setPreferredSize(new Dimension(120,20));
        c.gridx = 0;
        c.gridy = 1 ;
        pane.add(jlIqInversion, c);
        jcbCIqInversion = new JComboBox();
        jcbCIqInversion.setPreferredSize(new Dimension(120,20));
        // Code 0 selects "Yes" and code 1 selects "No", matching getCIqInversion and
        // setCIqInversion.
        jcbCIqInversion.addItem("Yes");
        jcbCIqInversion.addItem("No");
        c.gridx = 1 ;
        pane.add(jcbCIqInversion, c);
        
        JLabel jlModulation = new JLabel(languageSet.getLanProperty("Modulation"),JLabel.LEFT);
        jlModulation.setPreferredSize(new Dimension(120,20));
        c.gridx = 0;
        c.gridy = 2 ;
        pane.add(jlModulation, c);
        jcbCModulation = new JComboBox();
        jcbCModulation.setPreferredSize(new Dimension(120,20));
        // "On" sits at index 0 and "Off" at index 1.
        jcbCModulation.addItem("On");
        jcbCModulation.addItem("Off");
        c.gridx = 1 ;
        pane.add(jcbCModulation, c);
        
        JLabel jlSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),JLabel.LEFT);
        jlSymbolRate.setPreferredSize(new Dimension(120,20));
        c.gridx = 0;
        c.gridy = 3 ;
        pane.add(jlSymbolRate, c);
        jnfCSymbolRate = new JNumberField(4,0,7200);
        // The tooltip texts here and below are literal strings and are not passed through
        // languageSet.
        jnfCSymbolRate.setToolTipText("2000~7200KBaud");
        jnfCSymbolRate.setPreferredSize(new Dimension(120,20));
        jnfCSymbolRate.setHorizontalAlignment(JTextField.LEFT);
        c.gridx = 1 ;
        pane.add(jnfCSymbolRate, c);
        
        JLabel jlRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency") + "(KHz)",JLabel.LEFT);
        jlRfFrequency.setPreferredSize(new Dimension(120,20));
        c.gridx = 0;
        c.gridy = 4 ;
        pane.add(jlRfFrequency, c);
        jnfCRfFrequency = new JNumberField(6,0,860900);
        jnfCRfFrequency.setToolTipText("48000~860900KHz");
        jnfCRfFrequency.setPreferredSize(new Dimension(120,20));
        jnfCRfFrequency.setHorizontalAlignment(JTextField.LEFT);
        c.gridx = 1 ;
        pane.add(jnfCRfFrequency, c);
        
        JLabel jlRfAttenuation = new JLabel(languageSet.getLanProperty("RF Level"),JLabel.LEFT);
        jlRfAttenuation.setPreferredSize(new Dimension(120,20));
        c.gridx = 0;
        c.gridy = 5 ;
        pane.add(jlRfAttenuation, c);
        jnfCRfAttenuation = new JNumberField(3,0,120);
        jnfCRfAttenuation.setToolTipText("107~120dBuv");
        jnfCRfAttenuation.setPreferredSize(new Dimension(120,20));
        jnfCRfAttenuation.setHorizontalAlignment(JTextField.LEFT);
        c.gridx = 1 ;
        pane.add(jnfCRfAttenuation, c);
        
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));
        
        return pane ;
    }
    
    /**
     * 测试方法。测试该类的运行。
     * @param args
     */
    public static void main(String[] args){
        // There is no bean, so displayValue and initListener never run, and the fields keep the
        // base defaults.
        TM300020ModulationOutInfoPane pane = new TM300020ModulationOutInfoPane();
        JFrame frame = new JFrame();
        frame.add(pane);
        frame.setSize(400, 400);
        frame.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Identity comparison against the inherited button fields picks the action.
        Object o = e.getSource();
        if (jbApply == o) {
            qamOutInfoHandle.applyQamOutInfo(0);
        } else if (jbRefresh == o) {
            qamOutInfoHandle.refreshQamOutInfo();
        }  else if (jbLoad == o) {
            // Load and Save go through the BackupMgr4Tm20 singleton, passing this pane and the
            // bean's producer.
            BackupMgr4Tm20.getInstance().loadFile(this,outInfoBean.getProducer());
        } else  if (jbSave == o) {
            BackupMgr4Tm20.getInstance().saveFile(this,outInfoBean.getProducer());
        }
        
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Dispatch is by the runtime type of the event source. The final locals let the anonymous
        // Runnables below capture the new value.
        Object o = evt.getSource() ;
        final String propertyName = evt.getPropertyName();
        final Object newValue = evt.getNewValue();
        if (o instanceof TM300020ModulationOutputInfoBean) {
			if (propertyName != null && propertyName.equals("modulationOutputInfos")) {
					// This is an unchecked raw cast. Only element 0 is displayed, and an empty
					// vector throws here without being caught.
					Vector<ModulationOutputInfo> modulationOutputInfos = (Vector)newValue;
					ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
					displayModulationOutputValue(modulationOutputInfo);
			} 
		} else if (o instanceof QamOutputInfo) {
            if (propertyName != null) {
                if (propertyName.equals("qamOutputStatus")) {
                    Integer outStatus = (Integer)newValue ;
                } else if (propertyName.equals("qamOutputTotalBitRate")) {
                    Integer outTotalBitRate = (Integer)newValue ;
                    // The display helper checks the current thread, so this event may arrive on
                    // any thread.
                    displayQamOutTotalBitRate(outTotalBitRate);
                } else if (propertyName.equals("qamOutputValidBitRate")) {
                    Integer outValidBitRate = (Integer)newValue ;
                    displayQamOutValidBitRate(outValidBitRate);
                }
            }
        } else if(o instanceof CofdmOutputInfo){
			if (propertyName != null) {
				if (propertyName.equals("cofdmOutputStatus")) {
					// COFDM values are always queued with invokeLater, even when already on the
					// event thread, unlike the QAM path, which updates directly when possible.
					SwingUtilities.invokeLater(new Runnable(){

						@Override
						public void run() {
							// The cast happens inside run, so a non-Integer value fails on the
							// event thread, not in the caller.
							setTOutStatus((Integer)newValue);
						}
						
					});
				} else if (propertyName.equals("cofdmOutputTotalBitRate")) {
					SwingUtilities.invokeLater(new Runnable(){

						@Override
						public void run() {
							setTtotalBitRate((Integer)newValue);
						}
						
					});
				} else if (propertyName.equals("cofdmOutputValidBitRate")) {
					SwingUtilities.invokeLater(new Runnable(){

						@Override
						public void run() {
							setTvalidBitRate((Integer)newValue);
						}
						
					});
				}
			}
			
		} 
    }
    
    /**
	 * 显示调制 信息
	 */
	private void displayModulationOutputValue(final ModulationOutputInfo modulationOutputInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setModulationOutputInfo(modulationOutputInfo);
			} else {
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						displayModulationOutputValue(modulationOutputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    
    private void setModulationOutputInfo(ModulationOutputInfo modulationOutputInfo) {
		int outputMode = modulationOutputInfo.getOutputMode();
		// Only output mode 0 (QAM) updates the fields. Any other mode leaves the pane as it was.
		if (outputMode == 0) {
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			//显示qam输出参数;
			setQamOutputInfo(qamOutputInfo);
		} 
	}
    
    /**
     * This runs on the event thread when reached through displayModulationOutputValue, so the
     * direct combo and number-field setters below are called there.
     */
    private void setQamOutputInfo(QamOutputInfo qamOutputInfo) {
        int validBitRate = qamOutputInfo.getValidBitRate();
        int totalBitRate = qamOutputInfo.getTotalBitRate() ;
        int constellation = qamOutputInfo.getConstellation() ;
        int iqInversion = qamOutputInfo.getIqInversion() ;
        int modulation = qamOutputInfo.getModulation() ;
        int symbolRate = qamOutputInfo.getSymbolRate() ;
        int rfFrequency = qamOutputInfo.getRfFrequency() ;
        int rfAttenuation = qamOutputInfo.getRfAttenuation() ;
        // The packet length comes from the bean itself, not from the QamOutputInfo.
        int packageLength = outInfoBean.getPackageLength();
        
        displayQamOutValidBitRate(validBitRate);
        displayQamOutTotalBitRate(totalBitRate);
        setCConstellation(constellation) ;
        setCIqInversion(iqInversion);
        setCModulation(modulation) ;
        setCSymbolRate(symbolRate) ;
        setCRfFrequency(rfFrequency) ;
        setCRfAttenuation(rfAttenuation) ;
        setOutPackageLength(packageLength);
    }
    
    /**
	 * 显示qam 输出有效码率
	 */
	private void displayQamOutValidBitRate(final int outValidBitRate) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCvalidBitRate(outValidBitRate);
			} else {
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						displayQamOutValidBitRate(outValidBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    
    /**
	 * 显示qam输出总码率
	 */
	private void displayQamOutTotalBitRate(final int outTotalBitRate) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCtotalBitRate(outTotalBitRate);
			} else {
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						displayQamOutTotalBitRate(outTotalBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    
    /**
     * Returns the selected index as the code for indices 0 to 3. Any other index, including -1 for
     * no selection, returns 4. A disabled box returns -1, the same marker setCConstellation uses
     * to disable it, so the two round-trip.
     */
    public int getCConstellation() {
        if (jcbCConstellation.isEnabled()) {
            int selIndex = jcbCConstellation.getSelectedIndex();
            if (selIndex == 0) {
                return 0;
            } else if (selIndex == 1) {
                return 1;
            } else if (selIndex == 2) {
                return 2;
            } else if (selIndex == 3) {
                return 3;
            } else {
                return 4;
            }
        } else {
            return -1 ;
        }
    }

    public void setCConstellation(int constellation) {
        // A negative code disables the box and keeps its current selection.
        if (constellation < 0) {
            jcbCConstellation.setEnabled(false);
        } else {
            // Codes above 4 match no case. For example, 5 leaves the previous selection in place
            // but still enables the box.
            switch (constellation) {
                case 0:
                    jcbCConstellation.setSelectedIndex(0);
                    break ;
                case 1:
                    jcbCConstellation.setSelectedIndex(1);
                    break ;
                case 2:
                    jcbCConstellation.setSelectedIndex(2);
                    break ;
                case 3:
                    jcbCConstellation.setSelectedIndex(3);
                    break ;
                case 4:
                    jcbCConstellation.setSelectedIndex(4);
                    break ;
            }
            jcbCConstellation.setEnabled(true);
        }
        
    }

    @Override
    public int getCIqInversion() {
        if (jcbCIqInversion.isEnabled()) {
            int selIndex = jcbCIqInversion.getSelectedIndex();
            if (selIndex == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return -1 ;
        }
    }

    @Override
    public void setCIqInversion(int iqInversion) {
        // Only codes 0 and 1 change the selection. A larger code such as 2 keeps the old choice
        // but still enables the box.
        if(iqInversion < 0) {
            jcbCIqInversion.setEnabled(false);
        } else {
            if (iqInversion == 0) {
                jcbCIqInversion.setSelectedIndex(0);
            } else if (iqInversion == 1) {
                jcbCIqInversion.setSelectedIndex(1);
            }
            jcbCIqInversion.setEnabled(true);
        }
        
    }
    
    /**
     * Any index other than 0 returns 0, meaning "204 Byte". A disabled box returns -1.
     */
    public int getPackageLength() {
        if(jcbOutPackageLength.isEnabled()) {
            int index = jcbOutPackageLength.getSelectedIndex();
            // index 0 is "188 Byte", which the device codes as 1
            if (index == 0) {
                return 1 ;
            } else {
                return 0 ;
            }
        } else {
            return -1 ;
        }
    }
    
    /**
     * Code 1 selects "188 Byte", and any other non-negative code selects "204 Byte". For example,
     * 0 selects index 1, and getPackageLength then returns 0 again. A negative code disables the
     * box.
     */
    public void setOutPackageLength(int packageLength) {
        if (packageLength < 0) {
            jcbOutPackageLength.setEnabled(false) ;
        } else {
            if (packageLength == 1) {
                jcbOutPackageLength.setSelectedIndex(0);
            } else {
                jcbOutPackageLength.setSelectedIndex(1);
            }
            jcbOutPackageLength.setEnabled(true);
        }
    }
    
    /**
     * Returns the bound bean, which is null for a pane built with the no-argument constructor.
     */
    public TM300020ModulationOutputInfoBean getQamOutInfoBean() {
        return outInfoBean;
    }
    
    /**
     * Returns the handler created in initListener, which is null without a bean.
     */
    public QamOutInfoHandle getOutputHandle() {
    	return qamOutInfoHandle;
    }
    
}
