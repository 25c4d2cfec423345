/*
 * Modal dialog for entering or editing one VBI data line, made of a field parity choice and a line
 * offset. OK and Cancel clicks are handed to a VBILineHandle, while addVBIDataLineInfo,
 * updateVBIDataLineInfo and cancelAction record the outcome in buttonStatus and close the dialog.
 * In add mode the result is a new VBIDataChild read through getNewVBIDataChild. In edit mode the
 * object passed to setSelectedVBIDataLineInfo is changed in place. Because the dialog is modal,
 * the caller's setVisible() returns only once it has closed, and getButtonStatus then tells how it
 * ended.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ui.listener.VBILineHandle;

import com.obrinia.tsdump.tables.descriptors.VBIDataChild;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * VBI 数据行信息界面
 * 
 * 
 */
public class VBIDataLineInfoPane extends JDialog implements ActionListener {

  /** 语言包对象 */
  private PropertySet languageSet = null;

  /** SI编辑窗体 */
  private SiEditPane siEditPane = null;

  /** VBI 数据行处理 用于事件的监听 */
  private VBILineHandle vbiLineHandle = null;

  /** VBI line info表示实例对象 */
  private VBIDataChild newVBIDataChild = null;

  /** VBI line info 被选择的实例对象 */
  private VBIDataChild selectedVBIDataChild = null;

  /** 新建VBI line info */
  public static final byte ADD_VBI_LINE_INFO = 0x01;

  /** 修改VBI line info */
  public static final byte ALTER_VBI_LINE_INFO = 0x02;

  /** OK 按钮被选择 */
  public static final int OK_BUTTON_IS_PRESS = 1;

  /** CANCEL 按钮被选择 */
  public static final int CANCEL_BUTTON_IS_PRESS = 2;

  /** VBI line info 界面类型 */
  private byte uiType = 0x00;

  /** OK或Cancel按钮状态值 */
  private int buttonStatus = -1;

  /**
   * Holds the items "0" and "1" at indexes 0 and 1; getFieldParity and setFieldParity translate by
   * index, not by item text.
   */
  private JComboBox jcbFieldParity;
  /** 行偏移 */
  private JNumberField jnfLineOffset; // Line offset

  /**
   * Both buttons are created in buildButtonPane and must exist before initListener registers this
   * dialog on them; dispose sets them back to null.
   */
  private JButton jbOk;
  private JButton jbCancel;

  /**
   * 构造函数
   * 
   * @param siEditPane SI编辑窗体
   * @param type 界面类型
   */
  public VBIDataLineInfoPane(SiEditPane siEditPane, byte type) {
    super(siEditPane);
    this.siEditPane = siEditPane;
    languageSet = PropertySet.getInstance();
    uiType = type;
    // A type other than ADD_VBI_LINE_INFO or ALTER_VBI_LINE_INFO leaves the dialog without a
    // title.
    if (uiType == ADD_VBI_LINE_INFO) {
      setTitle("Add");
    } else if (uiType == ALTER_VBI_LINE_INFO) {
      setTitle("Edit");
    }
    // Being modal, the no-argument setVisible blocks its caller until dispose runs.
    setModal(true); // 模式窗体
    // buildUI must come first, because initListener adds listeners to jbOk and jbCancel, which
    // only buildUI creates.
    buildUI();
    initListener();
  }

  /**
   * 构建界面
   */
  private void buildUI() {
    setLayout(new BorderLayout());
    JPanel centerPane = buildCenterPane();
    add(centerPane, BorderLayout.CENTER);
    JPanel buttonPane = buildButtonPane();
    add(buttonPane, BorderLayout.SOUTH);
  }

  /**
   * 初始化监听
   */
  private void initListener() {
    // One handle per dialog; it is created here and cleared again in dispose.
    vbiLineHandle = new VBILineHandle(this);
    jbOk.addActionListener(this);
    jbCancel.addActionListener(this);
  }

  /**
   * 构建中间面板
   * 
   * @return 面板
   */
  private JPanel buildCenterPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(5, 5, 5, 5);
    // Field_parity
    JLabel jlFieldParity = new JLabel("Field parity", JLabel.LEFT);
    jlFieldParity.setPreferredSize(new Dimension(130, 20));
    c.gridx = 0;
    c.gridy = 0;
    pane.add(jlFieldParity, c);
    jcbFieldParity = new JComboBox<>();
    jcbFieldParity.setPreferredSize(new Dimension(120, 20));
    jcbFieldParity.addItem("0");
    jcbFieldParity.addItem("1");
    c.gridx = 1;
    pane.add(jcbFieldParity, c);

    // Line_offset
    JLabel jlLineOffset = new JLabel("Line offset", JLabel.LEFT);
    jlLineOffset.setPreferredSize(new Dimension(130, 20));
    c.gridx = 0;
    c.gridy = 1;
    pane.add(jlLineOffset, c);
    jnfLineOffset = new JNumberField(2, 0, 31);
    jnfLineOffset.setPreferredSize(new Dimension(120, 20));
    jnfLineOffset.setToolTipText("0~31");
    c.gridx = 1;
    pane.add(jnfLineOffset, c);
    return pane;
  }

  /**
   * 构建按钮面板
   * 
   * @return 面板
   */
  private JPanel buildButtonPane() {
    JPanel pane = new JPanel();
    jbOk = new JButton("OK");
    jbOk.setActionCommand("ok");
    pane.add(jbOk);
    jbCancel = new JButton("Cancel");
    jbCancel.setActionCommand("cancel");
    pane.add(jbCancel);
    return pane;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    // Buttons are told apart by identity; the action commands set in buildButtonPane are not
    // consulted here.
    if (jbOk == source) {
      vbiLineHandle.okAction();
    } else if (jbCancel == source) {
      vbiLineHandle.cancelAction();
    }
  }

  /**
   * 显示窗体
   */
  public void setVisible() {
    // 以编辑窗体中心定位窗口位置
    Point center = siEditPane.getCenterOf(siEditPane);
    // Places the dialog's top-left corner 200 pixels left of and above the editor's centre.
    setLocation((int) center.getX() - 200, (int) center.getY() - 200);
    // Closing through the window frame also runs the overridden dispose, but buttonStatus then
    // stays -1, matching neither button constant.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE); // 释放
    setSize(280, 200); // 窗体大小
    setResizable(true); // 窗体大小可调
    // This resolves to Component.setVisible(boolean), not to this no-argument overload, so there
    // is no recursion.
    setVisible(true); // 显示窗体
  }

  /**
   * 获取 Field_Parity
   * 
   * @return Field_Parity
   */
  public int getFieldParity() {
    // Index 0 gives 0x00; any other index, including -1 when nothing is selected, gives 0x01.
    int index = jcbFieldParity.getSelectedIndex();
    if (index == 0) {
      return 0x00;
    } else {
      return 0x01;
    }
  }

  /**
   * 设置 Field_Parity
   * 
   * @param fieldParity Field_Parity
   */
  private void setFieldParity(int fieldParity) {
    // Values other than 0 and 1 leave the current selection untouched.
    if (fieldParity == 0x00) {
      jcbFieldParity.setSelectedIndex(0);
    } else if (fieldParity == 0x01) {
      jcbFieldParity.setSelectedIndex(1);
    }
  }

  /**
   * 获取 Line_offset
   * 
   * @return Line_offset
   */
  public String getLineOffset() {
    // Reads the live component, so it must be called before dispose nulls jnfLineOffset; an
    // emptied field yields an empty string.
    return jnfLineOffset.getText().trim();
  }

  /**
   * 设置 Line_offset
   * 
   * @param lineOffset Line_offset
   */
  private void setLineOffset(int lineOffset) {
    // Out-of-range values fall back to 0: 40 shows "0", 5 shows "5", and 0 itself also shows "0".
    if (lineOffset <= 0 || lineOffset > 31) {
      lineOffset = 0;
    }
    jnfLineOffset.setText(String.valueOf(lineOffset));
  }

  /**
   * 添加新的VBI line info
   * 
   * @param fieldParity field parity
   * @param lineOffset line offset
   */
  public void addVBIDataLineInfo(int fieldParity, int lineOffset) {
    // Only the add path creates an object; buttonStatus is set before dispose so the caller sees
    // OK once its modal call returns.
    newVBIDataChild = new VBIDataChild();
    newVBIDataChild.setField_parity(fieldParity);
    newVBIDataChild.setLine_offset(lineOffset);
    buttonStatus = OK_BUTTON_IS_PRESS;
    dispose();
  }

  /**
   * 更新VBI line info
   * 
   * @param fieldParity field parity
   * @param lineOffset line offset
   */
  public void updateVBIDataLineInfo(int fieldParity, int lineOffset) {
    // Writes into the object given to setSelectedVBIDataLineInfo, which therefore must have been
    // called before this.
    selectedVBIDataChild.setField_parity(fieldParity);
    selectedVBIDataChild.setLine_offset(lineOffset);
    buttonStatus = OK_BUTTON_IS_PRESS;
    dispose();
  }

  /**
   * 取消事件
   */
  public void cancelAction() {
    buttonStatus = CANCEL_BUTTON_IS_PRESS;
    dispose();
  }

  /**
   * 获取最新的VBI line info
   * 
   * @return VBI line info实例对象
   */
  public VBIDataChild getNewVBIDataChild() {
    // Stays null unless addVBIDataLineInfo ran, for example after Cancel or in edit mode.
    return newVBIDataChild;
  }

  /**
   * 设置被选中的VBI line info
   * 
   * @param vbiDataChild VBI line info实例对象
   */
  public void setSelectedVBIDataLineInfo(VBIDataChild vbiDataChild) {
    // Keeps the reference for updateVBIDataLineInfo and copies its values into the controls
    // through the normalising setters.
    selectedVBIDataChild = vbiDataChild;
    int fieldParity = vbiDataChild.getField_parity();
    int lineOffset = vbiDataChild.getLine_offset();
    setFieldParity(fieldParity);
    setLineOffset(lineOffset);
  }

  /**
   * 清除UI数据
   */
  public void clear() {
    jcbFieldParity.setSelectedIndex(0);
    // Resets to parity 0 and an empty offset; unlike setLineOffset it does not write "0".
    jnfLineOffset.setText("");
  }

  /**
   * 获取UI类型
   * 
   * @return UI类型
   */
  public byte getUiType() {
    return uiType;
  }

  /**
   * 获取OK和Cancel按钮的状态值
   * 
   * @return 状态值
   */
  public int getButtonStatus() {
    return buttonStatus;
  }

  @Override
  public void dispose() {
    // After this, getFieldParity, getLineOffset and clear would dereference null, so results must
    // be taken from the VBIDataChild objects or getButtonStatus instead.
    jcbFieldParity = null;
    jnfLineOffset = null;
    jbOk = null;
    jbCancel = null;
    vbiLineHandle = null;
    super.dispose();
  }
}
