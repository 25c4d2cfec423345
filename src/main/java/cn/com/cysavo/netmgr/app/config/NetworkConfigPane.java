/*
 * Panel for the network card that edits the automatic status-search settings held in
 * ResourceManager. A checkbox turns search on or off, and a number field holds the period in
 * seconds. Both constructors build the widgets and then show ResourceManager's current values. The
 * panel listens to its own checkbox, so clearing it disables the period field, and
 * getCheckStatusPeriod then returns null. The public display methods may be called from any
 * thread; off the event dispatch thread they queue themselves there before touching the widgets.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * 网关——网络模块配置界面。 由复选框、标签和输入框构成，用于配置网络自动搜索及其周期。
 */

public class NetworkConfigPane extends JPanel implements CardEditionIF,
        ItemListener {
    private static final long serialVersionUID = 1L;
    private PropertySet property = PropertySet.getInstance();

    // 控制状态的复选框
    private JCheckBox jcbCheckStatusEnable;
    // 网络设备状态监听频率
    private JNumberField jnfCheckStatusPeriod;

    private NetworkConfigBean networkBean = null;

    public NetworkConfigPane(NetworkConfigBean networkBean) {
        super();
        this.networkBean = networkBean;
        this.buildInfoPane();
        this.setPreferredSize(new Dimension(500, 300));

        this.displayValue();
    }

    /**
     * Leaves networkBean null until setBean is called.
     */
    public NetworkConfigPane() {
        super();
        this.buildInfoPane();
        this.setPreferredSize(new Dimension(500, 300));

        this.displayValue();
    }

    /**
     * 按当前运行参数显示界面数据
     */
    private void displayValue() {
        // The values come from ResourceManager rather than from the bean, so the pane shows the
        // settings currently in effect.
        boolean checkStatusEnable = ResourceManager.checkStatusEnable;
        int checkStatusPeriod = ResourceManager.checkStatusPeriod;

        //将复选框、设备状态监听频率传给界面控制
        this.displayCheckStatusEnable(checkStatusEnable);
        this.displayCheckStatusPeriod(checkStatusPeriod);

        // 显示变化
        if (!checkStatusEnable) {
            // Needed because a checkbox that starts unchecked fires no item event when it is set
            // to false again, and displaying a non-negative period re-enables the field.
            this.setSearchPeriodEnable(false);
        }
    }

    /**
     * 搭建界面，使用灵活布局
     */
    private void buildInfoPane() {
        // Row 0 holds the checkbox. Row 1 holds the period label, the number field and the seconds
        // label in columns 0, 1 and 2.
        this.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.HORIZONTAL;

        // 设备状态监听 ＂启用自动搜索＂复选框
        jcbCheckStatusEnable = new JCheckBox(
                property.getLanProperty("Network Auto Search Enable"));
        jcbCheckStatusEnable.setPreferredSize(new Dimension(200, 20));
        // The pane itself handles the checkbox events in itemStateChanged.
        jcbCheckStatusEnable.addItemListener(this);
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        this.add(jcbCheckStatusEnable, c);

        // 设备状态监听 ＂搜索周期＂标签
        JLabel checkPeriod = new JLabel(
                property.getLanProperty("Network Auto Search Period"),
                SwingConstants.LEFT);
        checkPeriod.setPreferredSize(new Dimension(200, 20));
        c.gridx = 0;
        c.gridy = 1;
        this.add(checkPeriod, c);

        // 设备状态监听 ＂搜索周期＂ 输入框
        jnfCheckStatusPeriod = new JNumberField(5, 0, 65535);
        jnfCheckStatusPeriod.setPreferredSize(new Dimension(100, 20));
        jnfCheckStatusPeriod.setToolTipText("1 ~ 65535");
        c.gridx = 1;
        this.add(jnfCheckStatusPeriod, c);

        // 设备状态监听 ＂秒＂标签
        JLabel sec = new JLabel(property.getLanProperty("Second"),
                SwingConstants.LEFT);
        sec.setPreferredSize(new Dimension(100, 20));
        c.gridx = 2;
        this.add(sec, c);
    }

    /*
     * (non-Javadoc)
     *
     * @see cn.com.cysavo.ui.CardEditionIF#getBean()
     */
    @Override
    public NetworkConfigBean getBean() {
        return networkBean;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * cn.com.cysavo.ui.CardEditionIF#setBean(cn.com.cysavo.ui.CardEditionModelIF)
     */
    @Override
    public void setBean(CardEditionModelIF bean) {
        // Casts without a check, so any other CardEditionModelIF type throws ClassCastException.
        this.networkBean = (NetworkConfigBean) bean;
    }

    // 自动搜索复选框选择监听器
    @Override
    public void itemStateChanged(ItemEvent event) {
        Object o = event.getSource();
        // Ignores events from other sources and enables the period field exactly when the checkbox
        // is selected.
        if (jcbCheckStatusEnable == o) {
            boolean searchEnable = this.getCheckStatusEnable();
            if (searchEnable) {
                setSearchPeriodEnable(true);
            } else {
                setSearchPeriodEnable(false);
            }
        }
    }

    /**
     * 设置搜索模块 复选框 是否启用
     *
     * @param enable
     *            使用与否
     */
    public void displayCheckStatusEnable(final boolean enable) {
        try {
            // On the event dispatch thread the checkbox is set at once. Otherwise the same call is
            // queued with invokeLater, and when it runs there it takes the first branch.
            if (SwingUtilities.isEventDispatchThread()) {
                this.setCheckStatusEnable(enable);
            } else {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        NetworkConfigPane.this.displayCheckStatusEnable(enable);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置搜索模块 复选框 选中状态
     *
     * @param enable
     *            使用与否
     */
    private void setCheckStatusEnable(boolean enable) {
        jcbCheckStatusEnable.setSelected(enable);
    }

    /**
     * 获取搜索模块 复选框 选中状态
     *
     * @return boolean
     *          使用与否
     */
    public boolean getCheckStatusEnable() {
        return jcbCheckStatusEnable.isSelected();
    }

    /**
     * 设置搜索模块 搜索周期
     * @param period
     *          搜索周期
     */
    public void displayCheckStatusPeriod(final int period) {
        try {
            // Uses the same thread hand-off as displayCheckStatusEnable, so a worker-thread call
            // with 30 shows 30 only after the queued task has run.
            if (SwingUtilities.isEventDispatchThread()) {
                this.setCheckStatusPeriod(period);
            } else {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        NetworkConfigPane.this.displayCheckStatusPeriod(period);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置搜索模块　搜索周期
     * @param period
     *          搜索周期
     */
    private void setCheckStatusPeriod(int period) {
        // 搜寻周期必须大于等于0,否则不显示任何数据，并且明确设定为不可编辑状态
        if (period < 0) {
            // A negative period disables the field and leaves its old text in place, so
            // getCheckStatusPeriod then returns null.
            this.setSearchPeriodEnable(false);
        } else {
            // 搜寻周期必须小于等于65535
            if (period >= 65535) {
                // Values above the upper bound are clamped, so 70000 is shown as 65535, while 5 is
                // shown as 5.
                period = 65535;
            }
            jnfCheckStatusPeriod.setText(String.valueOf(period));
            // This enables the field even when the checkbox is cleared; displayValue disables it
            // again in that case.
            this.setSearchPeriodEnable(true);
        }
    }

    /**
     * @return
     * 					String
     *        获取搜索模块　搜索周期，输入框不可用时返回null
     */
    public String getCheckStatusPeriod() {
        if (jnfCheckStatusPeriod.isEnabled()) {
            // Surrounding spaces are removed, so " 30 " becomes "30"; the text is not parsed here.
            return jnfCheckStatusPeriod.getText().trim();
        } else {
            return null;
        }
    }

    /**
     * 根据参数isEnable设置jnfCheckStatusPeriod是否可用 参数 isEnable
     * 是否可用
     */
    private void setSearchPeriodEnable(boolean isEnable) {
        jnfCheckStatusPeriod.setEnabled(isEnable);
    }
}
