/*
 * Runs a numbered series of steps on a SwingWorker background thread and reports progress to a
 * caller's PropertyChangeListener. applyAllData keeps the listener and starts a new worker. The
 * worker asks getCount for the number of steps, then calls step(1) up to step(count) in order,
 * stopping at the first result other than "success". Here getCount returns 0 and step returns
 * null, so the loop does nothing unless both are overridden.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.AgentUiIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

public class AgentUiFactory implements AgentUiIF {
	protected Logger logger = Logger.getLogger(this.getClass());

	protected PropertySet languageSet = PropertySet.getInstance();

	protected AgentContentModel contentModel = null;

	// content panes
	protected Vector<JPanel> contentPanes = new Vector<JPanel>();

	public AgentUiFactory() {
		super();
	}

	public void applyAllData(PropertyChangeListener l) {
		listener=l;
		sw = new swingWorker();
		sw.addPropertyChangeListener(l);
		sw.execute();
	}

	public class swingWorker extends SwingWorker<Integer, Integer> {
		@Override
		protected Integer doInBackground() throws Exception {
			int count = getCount();
			System.out.println("count = " + count);
			for (int i = 1; i <= count; i++) {
				String s = step(i);
				System.out.println("result = " + s);
				if (!("success").equals(s)) {
					setProgress(100);
					break;
				} else {
					// After step i the progress is (i+1) times the integer 100/count. With count
					// 4, step 1 gives 50, step 3 gives 100, and the last step sets 100 itself.
					// With count above 100 the factor is 0, so progress stays 0 until the end.
					if (i != count)
						setProgress((i + 1) * (100 / count));
					else
						setProgress(100);
				}
				System.out.println("step = " + i);
			}
			System.out.println("apply all data over");
			return null;
		}
		@Override
		protected void done(){
			// Detaches the listener given to applyAllData once the worker ends, whether it
			// succeeded or failed.
			if (listener!=null)
				removePropertyChangeListener(listener);
		}

	};

	protected int getCount() {
		return 0;
	}
public	String step(int i){
		return null;
	}
	private swingWorker sw = null;

	public void createAgentUI(AgentDelegate agentDelegate) {
	}

	public void plugPanesOn(AgentContentUIModel model) {
	}
private PropertyChangeListener listener;
	 
}
