/*
 * A Swing pane that shows and edits the ASI output settings held in a P1300OutputInfoBean, using
 * only the first ASI output entry. The bean constructor builds the UI, registers the pane with the
 * bean, attaches this pane to the four buttons, then shows the bean's values. Apply and refresh go
 * to an OutputInfoHandle; load and save go to the BackupMgrP1300 singleton. Property change events
 * named "asiOutInfos" update the shown source and packet length. Source codes 0, 1 and 3 map to
 * combo indices 0, 1 and 2, and -1 means the combo is disabled.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.backup.BackupMgrP1300;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.OutputInfoHandle;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class P1300OutputInfoPane extends POutputInfoPane {

	private P1300OutputInfoBean outputInfoBean = null;

	private OutputInfoHandle outputInfoHandle = null;
	
    private ASIOutInfo asiOutInfo = null;

	public P1300OutputInfoPane(P1300OutputInfoBean outputInfoBean) {
		this.outputInfoBean = outputInfoBean;
        buildUI();
		outputInfoBean.setUI(this);
		initListener();
		displayValues(outputInfoBean);
	}

    public OutputInfoHandle getOutputHandle() {
        return outputInfoHandle;
    }

    /**
     * Builds no UI, attaches no listeners and leaves outputInfoBean and outputInfoHandle null; the
     * test main uses it.
     */
    public P1300OutputInfoPane() {}

	/**
	 * 构造输出设置面板
	 * 
	 * @return 构造好的输出设置面板
	 */
	protected JPanel buildOutputInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		
		// ASI输出
		JPanel asiOutputPane = buildAsiOutputPane();
		pane.add(asiOutputPane);

		return pane;
	}

	/**
	 * 初始化侦听器
	 */
	private void initListener() {
		// The handle exists only after this runs, so getOutputHandle returns null on a pane made
		// with the no-argument constructor.
		outputInfoHandle = new OutputInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}


	/**
	 * 初始化ASI输出信息
	 */
	public void initAsiOutInfo(P1300OutputInfoBean outputInfoBean){
	    // This registration is what lets later "asiOutInfos" events from the bean reach
	    // propertyChange.
	    outputInfoBean.addPropertyChangeListener(this);
		//只取0的输出
		asiOutInfo =outputInfoBean.getAsiOutInfos().get(0);
	}
	
	
	/**
	 * 显示配置信息
	 * 
	 * @param outputInfoBean
	 *            待显示的配置信息
	 */
	public void displayValues(P1300OutputInfoBean outputInfoBean) {
		if (outputInfoBean == null) {
			return;
		}
		
		// If the ASI list is empty or its first entry is null, the exception is printed and the
		// controls keep their previous values.
		try {
		    initAsiOutInfo(outputInfoBean);
            // 显示ASI输出
            setAsiSource(asiOutInfo.getSource());
            setAsiPackageLength(asiOutInfo.getPackageLength());
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
    /**
     * 设置ASI输出源
     * 
     * @param asiSource
     *            ASI输出源
     */
    public void setAsiSource(int asiSource) {
        // -1 disables the combo but keeps its current selection.
        if (asiSource == -1) {
            jcbAsiSource.setEnabled(false);
        } else {
            // Example: source 3 selects index 2. A value outside 0, 1 and 3 keeps the old
            // selection but still enables the combo.
            switch (asiSource) {
                case 0:
                    jcbAsiSource.setSelectedIndex(0);
                    break;
                case 1:
                    jcbAsiSource.setSelectedIndex(1);
                    break;
                case 3:
                    jcbAsiSource.setSelectedIndex(2);
                    break;
            }
            jcbAsiSource.setEnabled(true);
        }
    }

    /**
     * 获取ASI输出源信息
     * 
     * @return ASI输出源信息
     */
    public int getAsiSource() {
        // This reverses setAsiSource: index 2 gives 3. A disabled combo, or an index outside 0 to
        // 2, gives -1.
        int iisSource = -1;
        if (jcbAsiSource.isEnabled()) {
            int index = jcbAsiSource.getSelectedIndex();
            switch (index) {
                case 0:
                    iisSource = 0;
                    break;
                case 1:
                    iisSource = 1;
                    break;
                case 2:
                    iisSource = 3;
                    break;
            }
        }
        return iisSource;
    }

	/**
	 * 执行ActionListener
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		// Apply and refresh are matched by action command, while load and save are matched by the
		// event source.
		if (command.equals(jbApply.getActionCommand())) {
			// 输出信息设置命令
			outputInfoHandle.applyAction(0);
		} else if (command.equals(jbRefresh.getActionCommand())) {
			// 刷新命令
			outputInfoHandle.refreshAction();
		} else if (e.getSource() ==jbLoad) {
			//加载
			BackupMgrP1300.getInstance().loadFile(this,outputInfoBean.getProducerIF());
		} else if (e.getSource() ==jbSave) {
			//保存
			BackupMgrP1300.getInstance().saveFile(this,outputInfoBean.getProducerIF());
		}
	}

	
	/* 测试用 */
	public static void main(String[] args) {
		PropertySet ps = new PropertySet();
		JFrame jf = new JFrame();
		// With the no-argument constructor, this test frame shows a pane with no bean, no
		// listeners and no values.
		jf.getContentPane().add(new P1300OutputInfoPane());
		jf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		jf.pack();
		jf.setVisible(true);
	}

    public P1300OutputInfoBean getOutputInfoBean() {
        return outputInfoBean;
    }

	@Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();
        // Events with a null name or a null new value are ignored.
        if ((propertyName != null) && (newValue != null)) {
            // 通道信息改变
            if ("asiOutInfos".equals(propertyName)) {
                // The unchecked cast assumes the new value is a Vector of ASIOutInfo. As in
                // initAsiOutInfo, only element 0 is shown, and an empty vector throws here.
                Vector<ASIOutInfo> asiOutInfo = (Vector<ASIOutInfo>) newValue;
                setAsiSource(asiOutInfo.get(0).getSource());
                setAsiPackageLength(asiOutInfo.get(0).getPackageLength());
            }
        }
    }

}
