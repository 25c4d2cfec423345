/*
 * Builds a Swing panel with two titled groups in one row: a query-interval group (label, combo box
 * of interval strings, unit label, apply button) and a group holding a single immediate-query
 * button. Label texts are looked up once through PropertySet when the class loads, and the
 * constructor then creates and lays out both groups. Callers attach behaviour afterwards through
 * the action or listener setters, and read or set the chosen interval as a long.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatesEnquiryPane extends JPanel 
{
	private static final long serialVersionUID = 1L;
	private JComboBox jcbQuerySpace;
	private JButton jbQuery;
	private JButton jbApply;
    private JLabel jlQuerySpace;
    private JLabel jlTimeUnit;
    
	private static String jlQuerySpaceText;
	private static String jlTimeUnitText;
	private static String jbApplyText;
	private static String borderLeftText;
	private static String jbQueryText;
	private static String borderRightText;

	private String[] queryTimes;

	static 
	{
		// Runs once per class load; if a lookup throws, the stack trace is printed and the texts
		// not yet assigned stay null.
		initLabelText();
	}
	
	public StatesEnquiryPane(String[] queryTimes)
	{
		this.queryTimes = queryTimes;
		buildUI();
	}
	
	private void buildUI()
	{
		setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		
		JPanel controlTimePane = buildControlTimePane();
		controlTimePane.setSize(new Dimension(220,60));
		// The interval group spans grid columns 0–1 and the query group spans columns 2–3, both in
		// row 0.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		add(controlTimePane, c);
		
		JPanel momentQueryPane = buildMomentQueryPane();
		momentQueryPane.setSize(new Dimension(220,40));
		c.gridwidth = 2;
		c.gridx = 2;
		c.gridy = 0;
		add(momentQueryPane, c);
	}
	
	private static void initLabelText()
	{
		try {
			PropertySet languageSet = PropertySet.getInstance();
			jlQuerySpaceText = languageSet.getLanProperty("Query Space");
			jlTimeUnitText = languageSet.getLanProperty("Seconds");
			jbApplyText = languageSet.getLanProperty("App");
			borderLeftText = languageSet.getLanProperty("Query Setting");
			jbQueryText = languageSet.getLanProperty("Query Immediately");
			borderRightText = languageSet.getLanProperty("Query Manual");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private JPanel buildControlTimePane()
	{
		JPanel pane = new JPanel();
		
		jlQuerySpace = new JLabel(jlQuerySpaceText);
		jlQuerySpace.setSize(new Dimension(100,20));
		pane.add(jlQuerySpace);
		
		// Items come straight from the constructor argument, and getQueryTime parses the selected
		// one as a long, so each item must be a decimal integer string.
		jcbQuerySpace = new JComboBox(queryTimes);
		jcbQuerySpace.setPreferredSize(new Dimension(50, 20));
		pane.add(jcbQuerySpace);
		
		jlTimeUnit = new JLabel(jlTimeUnitText);
		jlTimeUnit.setSize(new Dimension(20,20));
		pane.add(jlTimeUnit);
		
		jbApply = new JButton(jbApplyText);
		jbApply.setPreferredSize(new Dimension(70,30));
		pane.add(jbApply);
		
		pane.setBorder(BorderFactory.createTitledBorder(borderLeftText));
		
		return pane;
	}
	
	private JPanel buildMomentQueryPane()
	{
		JPanel pane = new JPanel();
		
		jbQuery = new JButton(jbQueryText);
		jbQuery.setPreferredSize(new Dimension(75,30));
		pane.add(jbQuery);
		
		pane.setBorder(BorderFactory.createTitledBorder(borderRightText));
		return pane;
	}
	
	public void setApplyAction(Action action) 
	{
		// setAction replaces the button text with the action's own name, so the localized text is
		// set again afterwards.
		jbApply.setAction(action);
		jbApply.setText(jbApplyText);
	}

	public void setQueryAction(Action action) 
	{
		jbQuery.setAction(action);
		jbQuery.setText(jbQueryText);
	}
	
	public void setApplyActionListener(String actionCommand, ActionListener listener)
	{
		// Each call replaces the command but adds one more listener, so repeated calls make
		// several listeners fire on one click.
		jbApply.setActionCommand(actionCommand);
		jbApply.addActionListener(listener);
	}
	
	public void setQueryActionListener(String actionCommand, ActionListener listener)
	{
		jbQuery.setActionCommand(actionCommand);
		jbQuery.addActionListener(listener);
	}
	
	public long getQueryTime() 
	{
		// For example, selecting "30" yields 30; a non-numeric item throws NumberFormatException,
		// and an empty selection makes the toString call throw.
		long queryTimeValue = Long.parseLong(jcbQuerySpace.getSelectedItem().toString());
		return queryTimeValue;
	}

	public void setQueryTime(long time) {
		try {
			// The value is matched as its decimal text, so 60 selects the item "60"; if this call
			// throws, "30" is selected instead.
			jcbQuerySpace.setSelectedItem(new Long(time).toString());
		} catch (Exception e) {
			jcbQuerySpace.setSelectedItem("30");
		}
	}
}
