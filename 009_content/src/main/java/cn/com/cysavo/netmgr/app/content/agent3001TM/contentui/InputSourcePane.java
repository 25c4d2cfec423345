/*
 * Swing panel that shows and sets the input source of a TM3001 mux bean, with an optional
 * tuner-settings subpanel and Apply/Refresh buttons. The constructor builds the components from
 * the bean's device type and tuner input type. initListener must then be called to register the
 * pane as a listener on the bean, create the NewMuxOutInfoHandle and wire the combo box and
 * buttons. A change to the bean's "inputSource" property is moved onto the event thread and
 * selects the matching combo item. A user selection redraws the tuner subpanel, and curInputSource
 * is the state both paths share to skip redundant redraws. The buttons hand their work to the
 * handle.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.NewMuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class InputSourcePane extends JPanel
     implements
         ActionListener,
         ItemListener,
         PropertyChangeListener {

    private JComboBox jcbInputSource;
    private JButton jbApply;
    private JButton jbRefresh;
    /**
     * Stays null for device type 1754, because buildUI never creates it for that device.
     */
    private NewTM3001TunerInputInfoPane tunerInputInfoPane;

    private NewMuxOutInfoHandle muxOutInfoHandle = null;

    private PropertySet languageSet = null;

    private TM3001MuxInfoBean muxInfoBean;

    /**
     * Holds the source code last shown, set by both setInputSource and itemStateChanged, so
     * selecting the source already shown does not redraw the tuner subpanel.
     */
    private int curInputSource = -1; // unknown

    /**
     * Builds nothing and leaves muxInfoBean null; main uses it to open an empty frame.
     */
    public InputSourcePane () {

    }

    public InputSourcePane  (TM3001MuxInfoBean muxInfoBean) {
        this.muxInfoBean = muxInfoBean;
        // The language set must be loaded before buildUI, since every label and the border title
        // are looked up through it.
        languageSet = PropertySet.getInstance();
        buildUI();
    }

    /**
     * Works only after the bean constructor has built the combo box and buttons. Each call adds
     * the listeners again, so it should run once per pane.
     */
    public void initListener () {
        this.muxInfoBean.addPropertyChangeListener(this);
        this.muxOutInfoHandle = new NewMuxOutInfoHandle(this);
        this.jcbInputSource.addItemListener(this);
        this.jbApply.addActionListener(this);
        this.jbRefresh.addActionListener(this);
    }

    public void displayValue (TM3001MuxInfoBean muxInfoBean) {
        // A null bean is ignored; otherwise the bean's source goes through displayInputSource, so
        // this may be called from any thread.
        if (muxInfoBean == null) return;
        int inputSource = muxInfoBean.getInputSource();
        displayInputSource(inputSource);
    }

    private void buildUI () {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5,5,5,5);
        c.fill = GridBagConstraints.BOTH;

        int gridy = 0;
        JPanel sourcePane = buildSourcePane();
        c.gridx = 0;
        c.gridy = gridy;
        add(sourcePane, c);
        gridy ++;

        // When the tuner subpanel is skipped, gridy is not advanced, so the buttons move up to the
        // second row.
        int deviceType = getDeviceType();
        // device type 1754 has no tuner
        if (deviceType != 1754) {
            tunerInputInfoPane = new NewTM3001TunerInputInfoPane();
            c.gridx = 0;
            c.gridy = gridy;
            add(tunerInputInfoPane, c);
            gridy ++;
        }
      
        JPanel buttonPane = buildButtonPane();
        c.gridx = 0;
        c.gridy = gridy;
        add(buttonPane, c);
        gridy ++;
      
        setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Info")));
    }

    private JPanel buildSourcePane () {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5,5,5,5);
        c.fill = GridBagConstraints.BOTH;

        JLabel jlInputSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
        jlInputSource.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlInputSource, c);

        jcbInputSource = new JComboBox();
        jcbInputSource.setPreferredSize(new Dimension(180, 20));
        // The item list depends on hardware. Device 1754 gets only ASI. Other devices whose tuner
        // input type is 0 or -1 also get only ASI, and the rest get all three items. "ASI Input"
        // is always index 0, which setInputSource relies on.
        int deviceType = getDeviceType();
        if (deviceType == 1754) {
            jcbInputSource.addItem("ASI Input");
        } else {
            TunerInputInfo tunerInputInfo = getTunerInputInfo();
            int inputType = tunerInputInfo.getInputType();
            if (inputType != 0 && inputType != -1) {
                jcbInputSource.addItem("ASI Input");
                jcbInputSource.addItem("Tuner Input");
                jcbInputSource.addItem("ASI Input+Tuner Input");
            } else {
                jcbInputSource.addItem("ASI Input");
            }
        }
        c.gridx = 1;
        pane.add(jcbInputSource, c);
    
        pane.setBorder(BorderFactory.createLineBorder(Color.lightGray));

        return pane;
    }

    private JPanel buildButtonPane () {
        JPanel pane = new JPanel();
        jbApply = new JButton(languageSet.getLanProperty("Apply"));
        pane.add(jbApply);
        jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
        pane.add(jbRefresh);
        return pane;
    }

    public  static void main(String[] args) {
        InputSourcePane pane = new InputSourcePane();
        JFrame frame = new JFrame();
        frame.add(pane);
        frame.setSize(new Dimension (600, 600));
        frame.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    }

    @Override
    public void actionPerformed (ActionEvent arg0) {
        // Apply passes 1 to the handle as given; Refresh asks the handle to reload the input info.
        Object o = arg0.getSource();
        // "Apply" or "Refresh"
        if (o == jbApply) muxOutInfoHandle.applyInputInfo(1);
        else if (o == jbRefresh) muxOutInfoHandle.refreshInputInfo();
    }

    @Override
    public void itemStateChanged (ItemEvent e) {
        Object o = e.getSource();
        int stateChange = e.getStateChange();
        if (o == jcbInputSource) {
            // Combo boxes also fire DESELECTED for the old item, so only SELECTED events are
            // handled, and only when the source differs from the one shown.
            if (stateChange == ItemEvent.SELECTED) {
                int inputSource = getInputSource();
                if (inputSource != curInputSource) {
                    displayTunerShowBy(inputSource);
                    curInputSource = inputSource;
                }
            }
        }
    }

    @Override
    public void propertyChange (PropertyChangeEvent evt) {
        Object obj = evt.getSource();
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();
        if (obj instanceof TM3001MuxInfoBean)
        {
            if ("inputSource".equals(propertyName))
            {
                // The new value must be a non-null Integer, because it is unboxed for
                // displayInputSource.
                Integer inputSource = (Integer)newValue;
                displayInputSource(inputSource);
            }
        }
    }

    /**
     * Called off the event thread, it re-posts itself with invokeLater, so the same method runs
     * again on the event thread and then sets the combo. Exceptions are only printed.
     */
    private void displayInputSource (final int inputSource) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                setInputSource(inputSource);
            } else {
                Runnable runnable = new Runnable() {
                    public void run () {
                        displayInputSource(inputSource);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same event-thread hand-off as displayInputSource, ending in setTunerInputInfo.
     */
    private void displayTunerInputInfo (final TunerInputInfo tunerInputInfo) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                setTunerInputInfo(tunerInputInfo);
            } else {
                Runnable runnable = new Runnable() {
                  public void run() {
                      displayTunerInputInfo(tunerInputInfo);
                  }
              };
              SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----Display Management----

    // 0 = tuner, 1 = ASI, 4 = ASI + tuner
    public int getInputSource () {
        // Expects a non-null selection. Any text that is neither label, in practice "ASI
        // Input+Tuner Input", yields 4.
        String s = (String)jcbInputSource.getSelectedItem();
        if (s.equals("Tuner Input")) return 0;
        if (s.equals("ASI Input")) return 1;
        return 4;
    }

    private void setInputSource (int inputSource) {
        // -1 only disables the combo, leaving its selection and curInputSource as they were.
        if (inputSource == -1) {
            jcbInputSource.setEnabled(false);
            return;
        }
        // Updated before the combo selection changes, so the SELECTED event this causes finds the
        // same value and does not redraw the tuner a second time.
        curInputSource = inputSource;
        int deviceType = getDeviceType();
        // The 1754 list has only ASI, so index 0 is chosen whatever code arrives, and the tuner
        // subpanel is not touched.
        if (deviceType == 1754) {
            jcbInputSource.setSelectedIndex(0);
        } else {
            TunerInputInfo tunerInputInfo = getTunerInputInfo();
            int inputType = tunerInputInfo.getInputType();
            // Full three-item list: codes 0, 1 and 4 select their labels. Any code still reaches
            // displayTunerShowBy, where values other than 0 and 4 show the no-tuner view.
            if (inputType != 0 && inputType != -1) {
                switch (inputSource) {
                case 0:
                    jcbInputSource.setSelectedItem("Tuner Input");
                    break;
                case 1:
                    jcbInputSource.setSelectedItem("ASI Input");
                    break;
                case 4:
                    jcbInputSource.setSelectedItem("ASI Input+Tuner Input");
                    break;
                }
                displayTunerShowBy(inputSource);
            } else {
                // ASI-only list: only code 1 changes anything. Codes 0 and 4 leave the selection
                // and tuner view as they were, yet the combo is re-enabled below.
                switch (inputSource) {
                case 1:
                    jcbInputSource.setSelectedIndex(0);
                    displayTunerShowBy(inputSource);
                    break;
                }
            }
        }
        jcbInputSource.setEnabled(true);
    }

    private void setTunerInputInfo (TunerInputInfo tunerInputInfo) {
        int deviceType = getDeviceType();
        // Returns early for device 1754 and skips the update if the subpanel was never built.
        if (deviceType == 1754) return;
        if (tunerInputInfoPane != null) {
            tunerInputInfoPane.displayTunerValues(tunerInputInfo, deviceType);
        }
    }

    private void displayTunerShowBy (int inputSource) {
        // Codes 0 and 4 include the tuner, so the bean's current tuner values are shown. Every
        // other code switches the subpanel to its no-tuner view.
        switch (inputSource) {
        case 0:
        case 4:
            TunerInputInfo tunerInputInfo = getTunerInputInfo();
            displayTunerInputInfo(tunerInputInfo);
            break;
        default:
            tunerInputInfoPane.showTunerUi("card with no tuner pane");
            break;
        }
    }

    public NewTM3001TunerInputInfoPane getInputInfoUi () {
        return tunerInputInfoPane;
    }

    public TM3001MuxInfoBean getMuxInfoBean () {
        return muxInfoBean;
    }

    public NewMuxOutInfoHandle getMuxOutInfoHandle () {
        return muxOutInfoHandle;
    }
    
    private TunerInputInfo getTunerInputInfo () {
        return muxInfoBean.getTunerInputInfo();
    }

    private int getDeviceType () {
        return muxInfoBean.getDeviceType();
    }
}
