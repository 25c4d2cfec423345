/*
 * Dialog for one 4000P output program, built on OutProgramInfoUI, whose constructor does the
 * setup. It overrides the top information pane, the table model setup and the listener hooks, and
 * it uses the inherited fields for the text fields, combo box, table and buttons. The channel
 * number is shown as text in the read-only Input Source field: setChannel writes that text and
 * getChannel maps it back to the number.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.OutProgramInfoUI;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.CloseOutProgramListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.OkOutProgramListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.model.OutProgramTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * 用于4000p的输出程序信息对话框
 * 
 */
public class OutProgramInfoPane extends OutProgramInfoUI {

	/**
	 * 构造方法，这里在OutProgramInfoUI超类中完成
	 * 
	 * @param frame
	 */
	public OutProgramInfoPane(JFrame frame) {
		super(frame);
	}

	protected JPanel buildTopProgramInfoPane() {
		JPanel pane = new JPanel();
		// A three-row grid: source and PMT version on row 0, service name and provider on row 1,
		// and service type on row 2.
		pane.setLayout(new GridBagLayout());

		// constraints and labels are local here, as in OutProgramInfoUI's own top pane
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlSource, jlPmtVn, jlSn, jlSpn, jlSType;
		c.fill = GridBagConstraints.BOTH;

		// line 1：输入源信息
		jlSource = new JLabel(languageSet.getLanProperty("Input Source"),
				SwingConstants.LEFT);
		jlSource.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSource, c);

		jtfSource = new JTextField();
		jtfSource.setPreferredSize(new Dimension(150, 20));
		// The source text is set only through setChannel and read back by getChannel, so it is not
		// user-editable; the PMT version field is disabled and serves only for display.
		jtfSource.setEditable(false);
		c.gridx = 1;
		pane.add(jtfSource, c);

		jlPmtVn = new JLabel(languageSet.getLanProperty("Pmt Version Number"),
				SwingConstants.LEFT);
		jlPmtVn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlPmtVn, c);

		jtfPmtVn = new JTextField();
		jtfPmtVn.setPreferredSize(new Dimension(150, 20));
		jtfPmtVn.setEnabled(false);
		c.gridx = 3;
		pane.add(jtfPmtVn, c);

		// line 2：服务信息
		jlSn = new JLabel(languageSet.getLanProperty("Service Name"),
				SwingConstants.LEFT);
		jlSn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSn, c);

		jtfSn = new JTextField();
		jtfSn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 1;
		pane.add(jtfSn, c);

		jlSpn = new JLabel(
				languageSet.getLanProperty("Service Provider Name"),
				SwingConstants.LEFT);
		jlSpn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlSpn, c);

		jtfSpn = new JTextField();
		jtfSpn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 3;
		pane.add(jtfSpn, c);

		jlSType = new JLabel("Service Type", SwingConstants.LEFT);
		jlSType.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSType, c);

		// The combo items come from the second entry of the inherited serviceTypeItems array.
		jcbSType = new JComboBox<>(serviceTypeItems[1]);
		c.gridwidth = 2;
		c.gridx = 1;
		c.gridy = 2;
		pane.add(jcbSType, c);
		return pane;
	}

	protected void initModel() {
		// The inherited table model is replaced with the 4000P variant, and then widths are set
		// for the three columns at indexes 0 to 2.
		tableModel = new OutProgramTableModel();
		programInfoTable.setModel(tableModel);

		initColumnSize(tcParameterType, 0, 100, 100);
		initColumnSize(tcOldValue, 1, 80, 80);
		initColumnSize(tcNewValue, 2, 80, 80);

	}

	protected void initListener() {
		// Both listeners receive this dialog, so they act on its fields.
		okListener = new OkOutProgramListener(this);
		jbOk.addActionListener(okListener);

		closeListener = new CloseOutProgramListener(this);
		jbClose.addActionListener(closeListener);
	}

	@Override
	public void setChannel(int channel) {
		// Codes 0 to 3 map to fixed labels; any other value leaves the field's current text
		// unchanged.
		switch (channel) {
		case 0:
			jtfSource.setText("ASI Input");
			break;
		case 1:
			jtfSource.setText("Tuner");
			break;
		case 2:
			jtfSource.setText("IP");
			break;
		case 3:
			jtfSource.setText("CI");
			break;
		}
	}

	public int getChannel() {
		// This reverses setChannel and needs the exact same strings; for example, "IP" returns 2,
		// and an empty field or unknown text returns -1.
		String channel = jtfSource.getText().trim();
		if (channel.equals("ASI Input"))
			return 0;
		else if (channel.equals("Tuner"))
			return 1;
		else if (channel.equals("IP"))
			return 2;
		else if (channel.equals("CI"))
			return 3;
		else
			return -1;
	}

}
