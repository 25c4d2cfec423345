/*
 * Edits an AC3Descriptor held by a tree node through four checkbox-and-field pairs: component
 * type, BS ID, main ID and ASVC. show loads the descriptor, ticks each box whose flag is 0x01 and
 * reveals the number field under it, filled from the descriptor. Later clicks on a box show or
 * hide its field the same way through actionPerformed. changeToTree writes the box states and
 * field values back into that same descriptor, recomputes its length and returns it, or returns -2
 * when an enabled field fails validation. Both paths read the descriptor stored by show, so show
 * must run first.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.descriptors.AC3Descriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.tree.TreeNode;

public class AC3DescriptorPane extends JPanel implements
        ShowTreeNodeObjectIF, ActionListener, ItemListener {
    private JNumberField jnfComponentType;
    private JNumberField jnfBsid;
    private JNumberField jnfMainid;
    private JNumberField jnfAsvc;
    private JCheckBox jcbComponentTypeFlag;
    private JCheckBox jcbBsidFlag;    
    private JCheckBox jcbMainidFlag;
    private JCheckBox jcbAsvcFlag;
    private JPanel componentTypePane;
    private JPanel bsidPane;
    private JPanel mainidPane;
    private JPanel asvcPane;
    /**
     * Descriptor last loaded by show. changeToTree mutates and returns this same object rather
     * than building a new one, and the setXBy methods read stored values from it.
     */
    private AC3Descriptor des;
    /**
     * Supplies the validation messages by key; fetched once in the constructor.
     */
    private PropertySet languageSet = null;
    /**
     * Builds the widgets before registering listeners, because initListener attaches this pane to
     * checkboxes that buildUI creates.
     */
    public AC3DescriptorPane(SiEditPane siEditPane) {
        languageSet = PropertySet.getInstance();
        buildUI();
        initListener();
    }

    /**
     * Stacks the four pairs in one column. Each checkbox sits on an even grid row (0, 2, 4, 6),
     * with its value panel directly beneath on the next odd row. Each panel starts hidden until
     * its flag is set.
     */
    private void buildUI() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 10);
        jcbComponentTypeFlag = new JCheckBox("Component Type Flag");
        jcbComponentTypeFlag.setPreferredSize(new Dimension(240, 20));

        c.gridx = 0;
        c.gridy = 0;
        add(jcbComponentTypeFlag, c);
        componentTypePane = buildComponentTypePane();
        componentTypePane.setVisible(false);
        c.gridy = 1;
        add(componentTypePane, c);

        jcbBsidFlag = new JCheckBox("BS ID Flag");
        jcbBsidFlag.setPreferredSize(new Dimension(240, 20));
        c.gridy = 2;
        add(jcbBsidFlag, c);
        bsidPane = buildBsidPane();
        bsidPane.setVisible(false);
        c.gridy = 3;
        add(bsidPane, c);

        jcbMainidFlag = new JCheckBox("MAIN ID Flag");
        jcbMainidFlag.setPreferredSize(new Dimension(240, 20));
        c.gridy = 4;
        add(jcbMainidFlag, c);
        mainidPane = buildMainidPane();
        mainidPane.setVisible(false);
        c.gridy = 5;
        add(mainidPane, c);

        jcbAsvcFlag = new JCheckBox("ASVC Flag");
        jcbAsvcFlag.setPreferredSize(new Dimension(240, 20));
        c.gridy = 6;
        add(jcbAsvcFlag, c);
        asvcPane = buildAsvcPane();
        asvcPane.setVisible(false);
        c.gridy = 7;
        add(asvcPane, c);

    }

    /**
     * Only action events are wired. AbstractButton.setSelected, as called from show, does not fire
     * action events, which is why the setXFlag methods call setXBy themselves.
     */
    private void initListener() {
        jcbComponentTypeFlag.addActionListener(this);
        jcbBsidFlag.addActionListener(this);
        jcbMainidFlag.addActionListener(this);
        jcbAsvcFlag.addActionListener(this);
    }

    /**
     * Builds a two-column sub-panel with a label and jnfComponentType; the other three build
     * methods repeat this shape for their own field. Each assigns its number field as a side
     * effect, so buildUI must run before anything reads those fields.
     */
    private JPanel buildComponentTypePane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        JLabel jlComponentType = new JLabel("AC-3 Type", SwingConstants.LEFT);
        jlComponentType.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlComponentType, c);
        jnfComponentType = new JNumberField(3, 0, 255);
        jnfComponentType.setPreferredSize(new Dimension(120, 20));
        c.gridx = 1;
        pane.add(jnfComponentType, c);
        return pane;
    }

    private JPanel buildBsidPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        JLabel jlBsid = new JLabel("BS ID", SwingConstants.LEFT);
        jlBsid.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlBsid, c);
        jnfBsid = new JNumberField(3, 0, 255);
        jnfBsid.setPreferredSize(new Dimension(120, 20));
        c.gridx = 1;
        pane.add(jnfBsid, c);
        return pane;
    }

    private JPanel buildMainidPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        JLabel jlMainid = new JLabel("Main ID", SwingConstants.LEFT);
        jlMainid.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlMainid, c);
        jnfMainid = new JNumberField(3, 0, 255);
        jnfMainid.setPreferredSize(new Dimension(120, 20));
        c.gridx = 1;
        pane.add(jnfMainid, c);
        return pane;
    }

    private JPanel buildAsvcPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        JLabel jlAsvc = new JLabel("ASVC", SwingConstants.LEFT);
        jlAsvc.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlAsvc, c);
        jnfAsvc = new JNumberField(3, 0, 255);
        jnfAsvc.setPreferredSize(new Dimension(120, 20));
        c.gridx = 1;
        pane.add(jnfAsvc, c);
        return pane;
    }

    /**
     * Reads the four box states, then handles each flag in a fixed order. It writes the flag into
     * des and, if the flag is 0x01, checks that the trimmed text is non-empty and numeric,
     * converts it and stores it. A failed check returns -2 at once, leaving des with whatever
     * flags and values this call already wrote. Example: with component type and ASVC ticked and
     * the others not, descriptor_length ends as 1 + 2 = 3.
     */
    public Object changeToTree() {
        int componentTypeFlag = getComponentTypeFlag();
        int bsidFlag = getBsidFlag();
        int mainidFlag = getMainidFlag();
        int asvcFlag = getAsvcFlag();
        // one byte for the flags, plus one byte per enabled field
        int desLength = 1;
        // The flag is stored even when 0, so unticking clears it in the descriptor, while the
        // previously stored component type value is left untouched.
        des.setComponentTypeFlag(componentTypeFlag);
        if (componentTypeFlag == 0x01) {
            String componentType = getComponentType();
            // The blank check runs before the numeric check, so empty text is reported with the
            // "Null Error" message rather than "Number Format Error".
            boolean isSuccess = !Validate.getInstance().isVacantString(
                    componentType, this,
                    languageSet.getLanProperty("Null Error"));
            if (!isSuccess) {
                // The return type is Object, so -2 is boxed to an Integer, and callers tell
                // failure apart from a returned AC3Descriptor by its type.
                return -2;
            }
            isSuccess = Validate.getInstance().isNumeric(componentType, this,
                    languageSet.getLanProperty("Number Format Error"));
            if (!isSuccess) {
                return -2;
            }
            int inCompType = Validate.getInstance().stringToInt(componentType);
            des.setComponentType(inCompType);
            desLength++;
        }
        des.setBsidFlag(bsidFlag);
        if (bsidFlag == 0x01) {
            String bsid = getBsid();
            boolean isSuccess = !Validate.getInstance().isVacantString(bsid,
                    this, languageSet.getLanProperty("Null Error"));
            if (!isSuccess) {
                return -2;
            }
            isSuccess = Validate.getInstance().isNumeric(bsid, this,
                    languageSet.getLanProperty("Number Format Error"));
            if (!isSuccess) {
                return -2;
            }
            int inBsid = Validate.getInstance().stringToInt(bsid);
            des.setBsid(inBsid);
            desLength++;
        }
        des.setMainidFlag(mainidFlag);
        if (mainidFlag == 0x01) {
            String mainid = getMainid();
            boolean isSuccess = !Validate.getInstance().isVacantString(mainid,
                    this, languageSet.getLanProperty("Null Error"));
            if (!isSuccess) {
                return -2;
            }
            isSuccess = Validate.getInstance().isNumeric(mainid, this,
                    languageSet.getLanProperty("Number Format Error"));
            if (!isSuccess) {
                return -2;
            }
            int inMainid = Validate.getInstance().stringToInt(mainid);
            des.setMainid(inMainid);
            desLength++;
        }
        des.setAsvcFlag(asvcFlag);
        if (asvcFlag == 0x01) {
            String asvc = getAsvc();
            boolean isSuccess = !Validate.getInstance().isVacantString(asvc,
                    this, languageSet.getLanProperty("Null Error"));
            if (!isSuccess) {
                return -2;
            }
            isSuccess = Validate.getInstance().isNumeric(asvc, this,
                    languageSet.getLanProperty("Number Format Error"));
            if (!isSuccess) {
                return -2;
            }
            int inAsvc = Validate.getInstance().stringToInt(asvc);
            des.setAsvc(inAsvc);
            desLength++;
        }
        // Set only after every enabled field has passed, so a failed call leaves the stored length
        // as it was.
        des.setDescriptor_length(desLength);
        return des;
    }

    /**
     * Acts only when the node's user object is an AC3Descriptor; otherwise des and the widgets
     * keep their previous state. The cast to MyDefaultMutableTreeNode throws ClassCastException
     * for any other node type.
     */
    public void show(TreeNode node) {
        MyDefaultMutableTreeNode selectedNode = (MyDefaultMutableTreeNode) node;
        Object o = selectedNode.getUserObject();
        if (o instanceof AC3Descriptor) {
            des = (AC3Descriptor) o;
            int componentTypeFlag = des.getComponentTypeFlag();
            int bsidFlag = des.getBsidFlag();
            int mainidFlag = des.getMainidFlag();
            int asvcFlag = des.getAsvcFlag();
            // Each setter both ticks or unticks the box and shows or hides its panel, filling the
            // field from des when shown.
            setComponentTypeFlag(componentTypeFlag);
            setBsidFlag(bsidFlag);
            setMainidFlag(mainidFlag);
            setAsvcFlag(asvcFlag);
        }
    }

    /**
     * Runs when the user clicks a checkbox, and the box's new state decides whether its panel is
     * shown. Showing a panel reloads the value from des, so text typed into that field before it
     * was hidden is replaced.
     */
    public void actionPerformed(ActionEvent event) {
        Object o = event.getSource();
        if (jcbComponentTypeFlag == o) {
            int componentTypeFlag = getComponentTypeFlag();
            setComponentTypeBy(componentTypeFlag);
        } else if (jcbBsidFlag == o) {
            int bsidFlag = getBsidFlag();
            setBsidBy(bsidFlag);
        } else if (jcbMainidFlag == o) {
            int mainidFlag = getMainidFlag();
            setMainidBy(mainidFlag);
        } else if (jcbAsvcFlag == o) {
            int asvcFlag = getAsvcFlag();
            setAsvcBy(asvcFlag);
        }
    }

    public void itemStateChanged(ItemEvent event) {

    }

    /**
     * Only 0x01 ticks the box; any other value, such as 0x02, leaves it unticked and its panel
     * hidden.
     */
    private void setComponentTypeFlag(int componentTypeFlag) {
        if (componentTypeFlag == 0x01) {
            jcbComponentTypeFlag.setSelected(true);
        } else {
            jcbComponentTypeFlag.setSelected(false);
        }
        setComponentTypeBy(componentTypeFlag);
    }

    /**
     * Maps the box to the 0x01/0x00 values that changeToTree compares against; the other three get
     * methods do the same for their boxes.
     */
    private int getComponentTypeFlag() {
        if (jcbComponentTypeFlag.isSelected()) {
            return 0x01;
        }
        return 0x00;
    }

    private void setBsidFlag(int bsidFlag) {
        if (bsidFlag == 0x01) {
            jcbBsidFlag.setSelected(true);
        } else {
            jcbBsidFlag.setSelected(false);
        }
        setBsidBy(bsidFlag);

    }

    private int getBsidFlag() {
        if (jcbBsidFlag.isSelected()) {
            return 0x01;
        }
        return 0x00;
    }

    private void setMainidFlag(int mainidFlag) {
        if (mainidFlag == 0x01) {
            jcbMainidFlag.setSelected(true);
        } else {
            jcbMainidFlag.setSelected(false);
        }
        setMainidBy(mainidFlag);
    }

    private int getMainidFlag() {
        if (jcbMainidFlag.isSelected()) {
            return 0x01;
        }
        return 0x00;
    }

    private void setAsvcFlag(int asvcFlag) {
        if (asvcFlag == 0x01) {
            jcbAsvcFlag.setSelected(true);
        } else {
            jcbAsvcFlag.setSelected(false);
        }
        setAsvcBy(asvcFlag);
    }

    private int getAsvcFlag() {
        if (jcbAsvcFlag.isSelected()) {
            return 0x01;
        }
        return 0x00;
    }

    /**
     * Caps the displayed value at 0xFF, so a stored 300 shows as 255; negative values pass through
     * unchanged. setBsid, setMainid and setAsvc apply the same cap.
     */
    private void setComponentType(int componentType) {
        if (componentType >= 0x0FF) {
            componentType = 0x0FF;
        }
        jnfComponentType.setText(String.valueOf(componentType));
    }

    /**
     * Trimmed before changeToTree validates and converts it; the other three getters trim the same
     * way.
     */
    private String getComponentType() {
        return jnfComponentType.getText().trim();
    }

    private void setBsid(int bsid) {
        if (bsid >= 0x0FF) {
            bsid = 0x0FF;
        }
        jnfBsid.setText(String.valueOf(bsid));
    }

    private String getBsid() {
        return jnfBsid.getText().trim();
    }

    private void setMainid(int mainid) {
        if (mainid >= 0x0FF) {
            mainid = 0x0FF;
        }
        jnfMainid.setText(String.valueOf(mainid));
    }

    private String getMainid() {
        return jnfMainid.getText().trim();
    }

    private void setAsvc(int asvc) {
        if (asvc >= 0x0FF) {
            asvc = 0x0FF;
        }
        jnfAsvc.setText(String.valueOf(asvc));
    }

    private String getAsvc() {
        return jnfAsvc.getText().trim();
    }

    /**
     * Needs des to be set, since ticking reads the stored component type from it. Unticking only
     * hides the panel and leaves the field text as it was.
     */
    private void setComponentTypeBy(int componentTypeFlag) {
        if (componentTypeFlag == 0x01) {
            int componentType = des.getComponentType();
            setComponentType(componentType);
            componentTypePane.setVisible(true);
        } else {
            componentTypePane.setVisible(false);
        }
    }

    /**
     * Same as setComponentTypeBy, for the BS ID panel and the value stored in des.
     */
    private void setBsidBy(int bsidFlag) {
        if (bsidFlag == 0x01) {
            int bsid = des.getBsid();
            setBsid(bsid);
            bsidPane.setVisible(true);
        } else {
            bsidPane.setVisible(false);
        }
    }

    /**
     * Same as setComponentTypeBy, for the main ID panel.
     */
    private void setMainidBy(int mainidFlag) {
        if (mainidFlag == 0x01) {
            int mainid = des.getMainid();
            setMainid(mainid);
            mainidPane.setVisible(true);
        } else {
            mainidPane.setVisible(false);
        }
    }

    /**
     * Same as setComponentTypeBy, for the ASVC panel.
     */
    private void setAsvcBy(int asvcFlag) {
        if (asvcFlag == 0x01) {
            int asvc = des.getAsvc();
            setAsvc(asvc);
            asvcPane.setVisible(true);
        } else {
            asvcPane.setVisible(false);
        }
    }
}
