package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.PlusOkPidPaneListener;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * PlusPidFilterInfoPane <br>
 * 
 * description:
 * </p>
 * The class is a JDialog tool of add/alter the Pid Info<br>
 * <p>
 */
public class PlusPidFilterInfoPane extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	/* gui */
	private JPanel dialog = null;
	private JComboBox jcbChannel;
	private JNumberField jnfPidIn;
	private JNumberField jnfPidOut;
	private JButton jbOk;
	private JButton jbCancel;
	private JTable table = null;// show filter pid table
	private PropertySet languageSet = null;
	private AgentPIDInfoMapping selectedFilterPid = null;// select pid info from
															// table
	private Vector<AgentPIDInfoMapping> temporaryFilterPids = null;

	/**
	 * the dialog types
	 */
	public static final byte NEW_PIDINFO = 1;
	public static final byte ALTER_PIDINFO = 2;

	/**
	 * show the gui type
	 */
	private byte uiType = 0;

	/**
	 * Constructor method
	 * 
	 * @param dialog
	 * @param title
	 *            the dialog title
	 * @param inputsource
	 * @param inputType
	 */
	public PlusPidFilterInfoPane(JPanel dialog, String title, int inputsource, int inputType) {
		this.dialog = dialog;
		languageSet = PropertySet.getInstance();
		// The dialog mode is chosen by comparing the title with the localized "Add Pid Info" and
		// "Alter Pid Info" strings; any other title leaves uiType at 0, so neither add nor alter
		// restrictions apply.
		if (languageSet.getLanProperty("Add Pid Info").equals(title))
			uiType = NEW_PIDINFO;
		else if (languageSet.getLanProperty("Alter Pid Info").equals(title))
			uiType = ALTER_PIDINFO;
		setModal(true);
		// buildUI reads uiType to disable fields, so the mode must be set before the UI is built.
		this.buildUI(inputsource, inputType, title);
		this.initListener();
	}

	/**
	 * This method is to build up the gui
	 * 
	 */
	private void buildUI(int inputsource, int inputType, String title) {
		setTitle(title);
		setLayout(new BorderLayout());
		JPanel pidInfoPane = this.buildPidInfoPane(inputsource, inputType);
		JPanel buttonPane = this.buildButtonPane();
		this.add(pidInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * init all listener
	 */
	private void initListener() {
		// OK is handled by a separate listener that receives this dialog, while Cancel is handled
		// here in actionPerformed.
		jbOk.addActionListener(new PlusOkPidPaneListener(this));
		jbCancel.addActionListener(this);
	}

	/**
	 * This method is to build pid info of panel
	 * 
	 */
	private JPanel buildPidInfoPane(int inputsource, int inputType) {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlChannel = new JLabel(languageSet.getLanProperty("Channel"), JLabel.LEFT);
		jlChannel.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlChannel, c);

		jcbChannel = new JComboBox();
		jcbChannel.setPreferredSize(new Dimension(100, 20));
		// The combo gets at most one item, picked from inputType and inputsource; an unmatched
		// inputsource leaves it empty, and clear() and getChannel() then fail.
		if (inputType == 1) {
			if (inputsource == 1) {
				jcbChannel.addItem("ASI1");
			} else if (inputsource == 0) {
				jcbChannel.addItem("ASI2");
			}
		} else {
			if (inputsource == 1) {
				jcbChannel.addItem("ASI");
			} else if (inputsource == 3) {
				jcbChannel.addItem("DS3");
			} else if (inputsource == 0) {
				jcbChannel.addItem("Tuner");
			}
		}
		// In alter mode the channel and input PID identify the entry being edited, so only the
		// output PID stays editable.
		if (uiType == ALTER_PIDINFO)
			jcbChannel.setEnabled(false);
		c.gridx = 1;
		pane.add(jcbChannel, c);

		JLabel jlPidIn = new JLabel(languageSet.getLanProperty("PID In"), JLabel.LEFT);
		jlPidIn.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlPidIn, c);

		// PID fields accept up to 4 digits in the range 0 to 8191, the full 13-bit PID range.
		jnfPidIn = new JNumberField(4, 0, 8191);
		jnfPidIn.setToolTipText("0~8191");
		jnfPidIn.setPreferredSize(new Dimension(100, 20));
		if (uiType == ALTER_PIDINFO)
			jnfPidIn.setEnabled(false);
		c.gridx = 1;
		pane.add(jnfPidIn, c);

		JLabel jlPidOut = new JLabel(languageSet.getLanProperty("PID Out"), JLabel.LEFT);
		jlPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlPidOut, c);

		jnfPidOut = new JNumberField(4, 0, 8191);
		jnfPidOut.setToolTipText("0~8191");
		jnfPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		pane.add(jnfPidOut, c);

		return pane;
	}

	/**
	 * This method is to build button panel
	 * 
	 */
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();

		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("Ok");
		buttonPane.add(jbOk);

		jbCancel = new JButton(languageSet.getLanProperty("Cancel"));
		jbCancel.setActionCommand("Cancel");
		buttonPane.add(jbCancel);

		return buttonPane;
	}

	/**
	 * This method is to set up the gui config
	 * 
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(dialog);
		// The dialog is placed just left of and below the centre of the owning panel.
		setLocation((int) p.getX() - 10, (int) p.getY() + 50);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(280, 200);
		setResizable(false);
		setVisible(true);
	}

	public void clear() {
		// Assumes the combo has at least one item; an empty combo makes index 0 invalid.
		jcbChannel.setSelectedIndex(0);
		jnfPidIn.setText("");
		jnfPidOut.setText("");
	}

	/**
	 * This method is to set channel
	 * 
	 * @param channel
	 */
	public void setChannel(int channel, int inputtype) {
		switch (channel) {
		case 0:
			if (inputtype == 1)
				jcbChannel.setSelectedItem("ASI2");
			else
				jcbChannel.setSelectedItem("Tuner");
			break;
		case 1:
			if (inputtype == 1)
				jcbChannel.setSelectedItem("ASI1");
			else
				jcbChannel.setSelectedItem("ASI");
			break;
		case 3:
			jcbChannel.setSelectedItem("DS3");
			break;
		default:
			break;
		}
	}

	/**
	 * This method is to get channel
	 * 
	 * @return channel
	 */
	public int getChannel() {
		// Inverse of setChannel: "ASI1" and "ASI" both give 1, "Tuner" and "ASI2" both give 0, and
		// an unknown label also falls back to 0.
		String item = (String) jcbChannel.getSelectedItem();
		if (item.equals("Tuner")) {
			return 0;
		} else if (item.equals("ASI")) {
			return 1;
		} else if (item.equals("DS3")) {
			return 3;
		} else if (item.equals("ASI1")) {
			return 1;
		} else if (item.equals("ASI2")) {
			return 0;
		}
		return 0;
	}

	/**
	 * This method is to set pid in
	 * 
	 * @param pidIn
	 */
	public void setPidIn(int pidIn) {
		jnfPidIn.setText(String.valueOf(pidIn));
	}

	/**
	 * This method is to get pid in
	 * 
	 * @return pidIn
	 */
	public int getPidIn() {
		String pidIn = jnfPidIn.getText().trim();
		try {
			if (pidIn.equals(""))
				return -1;
			else
				return Integer.parseInt(pidIn);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}

	}

	/**
	 * This method is to set pid out
	 * 
	 * @param pidOut
	 */
	public void setPidOut(int pidOut) {
		jnfPidOut.setText(String.valueOf(pidOut));

	}

	/**
	 * This method is set to get the pid out
	 * 
	 * @return
	 */
	public int getPidOut() {
		String pidOut = jnfPidOut.getText().trim();
		try {
			if (pidOut.equals(""))
				return -1;
			else
				return Integer.parseInt(pidOut);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	/**
	 * This method is get the uitype
	 * 
	 * @return
	 */
	public byte getUiType() {
		return uiType;
	}

	/**
	 * This method is to get filter pid table
	 * 
	 * @return table
	 */
	public JTable getTable() {
		return table;
	}

	/**
	 * This method is set the filter table
	 * 
	 * @param table
	 */
	public void setTable(JTable table) {
		this.table = table;
	}

	/**
	 * This method is the get the selected filter pid
	 * 
	 * @return
	 */
	public AgentPIDInfoMapping getSelectedFilterPid() {
		return selectedFilterPid;
	}

	/**
	 * This method is the set the selected filter pid
	 * 
	 * @param selectedFilterPid
	 */
	public void setSelectedFilterPid(AgentPIDInfoMapping selectedFilterPid) {
		this.selectedFilterPid = selectedFilterPid;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbCancel) {
			dispose();
		}
	}

	/**
	 * This method is to get the temporary filter pids
	 * 
	 * @return
	 */
	public Vector<AgentPIDInfoMapping> getTemporaryFilterPids() {
		return temporaryFilterPids;
	}

	/**
	 * This method is to set the temporary filter pids
	 * 
	 * @param temporaryFilterPids
	 */
	public void setTemporaryFilterPids(Vector<AgentPIDInfoMapping> temporaryFilterPids) {
		this.temporaryFilterPids = temporaryFilterPids;
	}

}
