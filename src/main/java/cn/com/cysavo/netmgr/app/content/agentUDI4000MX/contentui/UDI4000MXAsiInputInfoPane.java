/*
 * Shows and edits the ASI input settings held by a UDI4000MXAsiInputInfoBean in a Swing panel. The
 * full constructor builds the widgets, registers the pane with the bean, subscribes to its
 * property changes and then draws the bean's current values. That order matters because the
 * display methods write straight into fields that only buildUI creates. Each bean update arrives
 * through propertyChange and goes to a display method that moves onto the Swing event thread
 * before touching a widget. Apply and Refresh go through an AsiInputInfoHandle built around this
 * pane, while Load and Save go to the backup manager singleton.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.backup.BackupMgr4UDI4000MX;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXAsiInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.AsiInputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class UDI4000MXAsiInputInfoPane extends JPanel implements ActionListener, PropertyChangeListener
{
	private static final long serialVersionUID = 1L;
	
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	private JTextField jtfInTotalBitRate;
	private JTextField jtfInTsId;
	private JTextField jtfStatusLock;
	private JNumberField jnfTsIdPref;

	/**
	 * Language lookup used for the button captions and the bit-rate label; it must be set before
	 * buildUI runs, which is why the full constructor chains to the no-argument one first.
	 */
	private PropertySet languageSet = null;

	/**
	 * Source of every displayed value; it stays null when only the no-argument constructor is
	 * used.
	 */
	private UDI4000MXAsiInputInfoBean asiInputInfoBean = null;
	
	private PIDFilterTablePane pidFilterPane = null;
	private ProgramFilterTablePane programFilterPane = null;
	
	/**
	 * Created in initListener with this pane as its argument, so it is null until the full
	 * constructor has run.
	 */
	private AsiInputInfoHandle asiInputInfoHandle = null;
	
	public UDI4000MXAsiInputInfoPane(UDI4000MXAsiInputInfoBean asiInputInfoBean)
	{
		this();
		
		this.asiInputInfoBean = asiInputInfoBean;
		
		// The widgets must exist before the bean is given this pane and before any value is
		// displayed, since every setter below writes directly into these fields.
		buildUI();
		asiInputInfoBean.setUI(this);
		
		initListener();
		// Draws the values the bean already holds; later changes reach the pane through
		// propertyChange instead.
		displayValue();
	}
	
	public UDI4000MXAsiInputInfoPane()
	{
		languageSet = PropertySet.getInstance();
	}
	
	private void initListener()
	{
		asiInputInfoBean.addPropertyChangeListener(this);
			
		asiInputInfoHandle = new AsiInputInfoHandle(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * Pushes all four bean values to the screen in turn. Because one try block covers every step,
	 * an exception from one getter or display call skips the steps after it, and the exception is
	 * only printed.
	 */
	private void displayValue()
	{
		if(asiInputInfoBean == null)
			return ;
		
		try
		{
			AsiInStateInfo asiInStateInfo = asiInputInfoBean.getAsiInStateInfo();
			displayAsiInStatusParameter(asiInStateInfo);
			
			int tsIdPreference = asiInputInfoBean.getTsIdPreference();
			displayTsIdPreference(tsIdPreference);
			
			Vector<AgentPIDInfoMapping> filterPidInfos = asiInputInfoBean.getFilterPidInfos();
			displayFilterPidInfos(filterPidInfos);
			
			Vector<ProgramFilterInfo> programFilterInfos = asiInputInfoBean.getProgramFilterInfos();
			displayProgramFilterInfos(programFilterInfos);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void buildUI()
	{
		setLayout(new BorderLayout());
		
		JPanel mainPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		
		add(mainPane,BorderLayout.CENTER);
		add(buttonPane,BorderLayout.SOUTH);
	}
	
	/**
	 * Lays out a two-by-two grid: the TS ID preference and ASI status on the top row, the PID
	 * filter table and program filter table below. One GridBagConstraints object is reused, so the
	 * top-left anchor set for the first cell and the horizontal fill set for the PID table carry
	 * over to every later cell.
	 */
	private JPanel buildCenterPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		

		JPanel TSIdPane = buildTSIdLockPane();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(TSIdPane,c);
		
		JPanel statusPane = buildStatusPane();
		c.gridx = 1;
		c.gridy = 0;
		pane.add(statusPane,c);
		
		pidFilterPane = new PIDFilterTablePane();
		pidFilterPane.setPreferredSize(new Dimension(240,300));
		c.gridx = 0;
		c.gridy = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		pane.add(pidFilterPane,c);

		programFilterPane = new ProgramFilterTablePane();
		programFilterPane.setPreferredSize(new Dimension(600,300));
		c.gridx = 1;
		c.gridy = 1;
		pane.add(programFilterPane,c);

		
		return pane;
	}
	
	private JPanel buildTSIdLockPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JLabel jlTsIdPref = new JLabel("TS ID Pref. ",JLabel.LEFT);
		jlTsIdPref.setPreferredSize(new Dimension(110,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTsIdPref,c);

		jnfTsIdPref = new JNumberField(5,0,65535);
		jnfTsIdPref.setPreferredSize(new Dimension(110,20));
		c.gridx = 1;
		pane.add(jnfTsIdPref,c);
		
		
		pane.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		return pane;
	}
	
	private JPanel buildStatusPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JLabel jlStatusLock = new JLabel("Lock",JLabel.LEFT);
		jlStatusLock.setPreferredSize(new Dimension(140,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlStatusLock,c);

		jtfStatusLock = new JTextField();
		jtfStatusLock.setPreferredSize(new Dimension(110,20));
		// The three status fields are disabled so they only show device state and cannot be typed
		// into.
		jtfStatusLock.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfStatusLock,c);
		
		StringBuilder sb = new StringBuilder();
		// Only the label text goes through the language lookup; the unit suffix is appended as is.
		sb.append(languageSet.getLanProperty("Total Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlTotalBitRate = new JLabel(sb.toString(),JLabel.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(140,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTotalBitRate,c);
		
		jtfInTotalBitRate = new JTextField();
		jtfInTotalBitRate.setPreferredSize(new Dimension(110,20));
		jtfInTotalBitRate.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfInTotalBitRate,c);
		
		JLabel jlInTsId = new JLabel("TS ID",JLabel.LEFT);
		jlInTsId.setPreferredSize(new Dimension(140,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlInTsId,c);

		jtfInTsId = new JTextField();
		jtfInTsId.setPreferredSize(new Dimension(110,20));
		jtfInTsId.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfInTsId,c);

		
		pane.setBorder(BorderFactory.createTitledBorder("ASI Status"));
		return pane;
	}

	private JPanel buildButtonPane()
	{
		JPanel pane = new JPanel();
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// The action commands are set, but actionPerformed picks the action by comparing the
		// source with each button rather than by these strings.
		jbApply.setActionCommand("Apply");
		jbApply.setToolTipText("set data to device");

		pane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		jbRefresh.setToolTipText("gain device's current data");
		
		pane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("load data from local file");
		
		pane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to local file");
		
		pane.add(jbSave);
		
		return pane;
	}
	
	/**
	 * A PropertySet is constructed before the pane, whose no-argument constructor reads one
	 * through PropertySet.getInstance; the pane shown here has no bean.
	 */
	public static void main(String argv[])
	{
		new PropertySet();
		
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new UDI4000MXAsiInputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.pack();
		frame.setVisible(true);
	}

	

	/**
	 * Matches the clicked button by identity. Apply and Refresh go through the handle; Load and
	 * Save pass this pane and the bean's producer to the backup manager singleton.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object o = e.getSource();
		if(jbApply == o)
		{
			asiInputInfoHandle.applyAction(1);
		}
		else if(jbRefresh == o)
		{
			asiInputInfoHandle.refreshAction();
		}
		else if(jbLoad == o)
		{
			BackupMgr4UDI4000MX.getInstance().loadFile(this,asiInputInfoBean.getProducer());
		}
		else if(jbSave == o)
		{
			BackupMgr4UDI4000MX.getInstance().saveFile(this,asiInputInfoBean.getProducer());
		}
	}

	
	/**
	 * Ignores events from any source other than the bean and any property name not listed here;
	 * each accepted new value is cast to the type its display method expects.
	 */
	public void propertyChange(final PropertyChangeEvent evt)
	{
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		if(o instanceof UDI4000MXAsiInputInfoBean)
		{
			if("asiInStateInfo".equals(propertyName))
			{
				AsiInStateInfo asiInStateInfo = (AsiInStateInfo)newValue;
				displayAsiInStatusParameter(asiInStateInfo);
			}
			else if("tsIdPreference".equals(propertyName))
			{
				Integer tsIdPreference = (Integer)newValue;
				displayTsIdPreference(tsIdPreference);
			}
			else if("filterPidInfos".equals(propertyName))
			{
				Vector<AgentPIDInfoMapping> filterPidInfos = (Vector<AgentPIDInfoMapping>)newValue;
				displayFilterPidInfos(filterPidInfos);
			}
			else if("programFilterInfos".equals(propertyName))
			{
				Vector<ProgramFilterInfo> programFilterInfos = (Vector<ProgramFilterInfo>)newValue;
				displayProgramFilterInfos(programFilterInfos);
			}
		}
	}
	
	/**
	 * Runs the update directly when already on the Swing event thread; otherwise it posts a
	 * runnable that calls this same method again, which then takes the direct branch. The TS ID
	 * preference and both filter tables use the same pattern.
	 */
	private void displayAsiInStatusParameter(final AsiInStateInfo asiInStateInfo)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				setAsiInStatusParameter(asiInStateInfo);
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						displayAsiInStatusParameter(asiInStateInfo);
					}
				};
				
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void setAsiInStatusParameter(final AsiInStateInfo asiInStateInfo)
	{
		int lock = asiInStateInfo.getLock();
		// setStatusLock clears the bit rate and TS ID first, so an unlocked input shows empty
		// fields instead of the values left from the last lock.
		setStatusLock(lock);
		
		// bit rate and TS id are only meaningful while the input is locked
		if(lock == 1)
		{
			int totalBitRate = asiInStateInfo.getTotalBitRate();
			int tsId = asiInStateInfo.getTsId();

			setTotalBitRate(totalBitRate);
			setTsId(tsId);
		}
		
	}
	
	private void displayTsIdPreference(final int tsIdPreference)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				setTsIdPreference(tsIdPreference);
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						displayTsIdPreference(tsIdPreference);
					}
				};
					
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the trimmed text of the preference field, or null when the field is disabled, which
	 * happens after the bean reports a negative preference.
	 */
	public String getTsIdPreference()
	{
		if(jnfTsIdPref.isEnabled())
		{
			return jnfTsIdPref.getText().trim();
		}else
		{
			return null;
		}
	}
	
	/**
	 * A negative preference disables the field and leaves its old text in place; any value of
	 * 65535 or more is shown as 65535, so 70000 displays as 65535.
	 */
	private void setTsIdPreference(int tsIdPreference)
	{
		if(tsIdPreference < 0)
		{
			jnfTsIdPref.setEnabled(false);
		}
		else
		{
			if(tsIdPreference >= 65535)
			{
				tsIdPreference = 65535;
			}
			jnfTsIdPref.setText(String.valueOf(tsIdPreference));
			jnfTsIdPref.setEnabled(true);
		}
	}
	
	private void displayFilterPidInfos(final Vector<AgentPIDInfoMapping> filterPidInfos)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				setFilterPidInfos(filterPidInfos);
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						displayFilterPidInfos(filterPidInfos);
					}
				};
					
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void setFilterPidInfos(Vector<AgentPIDInfoMapping> filterPidInfos)
	{
		pidFilterPane.setFilterPidInfos(0, filterPidInfos);
	}
	
	private void displayProgramFilterInfos(final Vector<ProgramFilterInfo> programFilterInfos)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				setProgramFilterInfos(programFilterInfos);
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						displayProgramFilterInfos(programFilterInfos);
					}
				};
					
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void setProgramFilterInfos(Vector<ProgramFilterInfo> programFilterInfos)
	{
		programFilterPane.setProgramFilterInfos(0, programFilterInfos);
	}
	
	

	private void setStatusLock(int statusLock)
	{
		clearStatusParameter();
		if(statusLock == 1)
		{
			jtfStatusLock.setText("ON");
		}
		else
		{
			jtfStatusLock.setText("OFF");
		}
	}
	
	private void clearStatusParameter()
	{
		jtfInTotalBitRate.setText("");
		jtfInTsId.setText("");
	}
	
	private void setTotalBitRate(int totalBitRate)
	{
		String bitRate = getTotalBitRateString(totalBitRate);
		jtfInTotalBitRate.setText(bitRate);
	}
	
	private void setTsId(int tsId)
	{
		jtfInTsId.setText(String.valueOf(tsId));
	}
	
	/**
	 * Returns the bean's list rather than reading the PID filter table; null when there is no
	 * bean.
	 */
	public Vector<AgentPIDInfoMapping> getFilterPidInfos()
	{
		if(asiInputInfoBean != null)
		{
			return asiInputInfoBean.getFilterPidInfos();
		}
		else
			return null;

	}
	
	/**
	 * Divides bits per second by one million and formats with six decimal places, so 38014000
	 * becomes 38.014 and prints as 38.014000. The default locale decides the decimal and grouping
	 * separators.
	 */
	private String getTotalBitRateString(int totalBitRate)
	{
		double mbps = totalBitRate/1000000d;
		
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		return format.format(mbps);
	}
	
	/**
	 * This and the two ECM getters pass straight through to the program filter table pane for its
	 * selected programs and ECM PID range.
	 */
	public Vector<AgentPNInfoMapping> getSelectedPnInfos()
	{
		return programFilterPane.getSelectedPnInfos();
	}
	public int getEcmMinPid(){
		return programFilterPane.getEcmMinPid();
	}
	public int getEcmMaxPid(){
		return programFilterPane.getEcmMaxPid();
	}
	public UDI4000MXAsiInputInfoBean getAsiInputInfoBean()
	{
		return asiInputInfoBean;
	}
	
	public AsiInputInfoHandle getAsiInputInfoHandle()
	{
		return asiInputInfoHandle;
	}
}
