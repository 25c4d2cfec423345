/*
 * Drives MuxOutProgramInfoPane directly, with a fresh pane per test that is disposed afterwards.
 * The tree tests build root, channel and two program nodes, each with one "PN:n" child, then
 * select the first program and hand tree, node and bean to the pane. They then call navigation or
 * the tree update and check selection depth or node labels. The edit test runs okAction on a
 * refused value and checks that the beans keep their numbers, while a watcher thread closes the
 * warning dialog so okAction can return.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

/** Next/Previous in the output program dialog, on a tree of one channel and two programs. */
public class MuxOutProgramNavigationTest {
	private MuxOutProgramInfoPane pane;
	private DefaultMutableTreeNode first;
	private DefaultMutableTreeNode second;

	@Before
	public void open() {
		pane = new MuxOutProgramInfoPane(null);
	}

	@After
	public void close() {
		pane.dispose();
	}

	/**
	 * Builds a program node whose bean has new program number pn, name "P" + pn and the given PMT
	 * status, with one child labelled "PN:" + pn.
	 */
	private DefaultMutableTreeNode program(DefaultMutableTreeNode channel, int pn, int pmtStatus) {
		ProgramListBean p = new ProgramListBean();
		p.setNew_programNumber(pn);
		p.setService_name("P" + pn);
		p.setPmtStatus(pmtStatus);
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(p);
		node.add(new DefaultMutableTreeNode("PN:" + pn));
		channel.add(node);
		return node;
	}

	private JTree tree(int pmtStatus) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
		DefaultMutableTreeNode channel = new DefaultMutableTreeNode("Channel 1");
		root.add(channel);
		first = program(channel, 1, pmtStatus);
		second = program(channel, 2, pmtStatus);
		JTree tree = new JTree(root);
		// The first program is selected in the JTree and also handed to the pane as node and bean.
		tree.setSelectionPath(new TreePath(first.getPath()));
		pane.setOutTree(tree);
		pane.setSelectedNode(first);
		pane.setSelectedProgramInfo((ProgramListBean) first.getUserObject());
		return tree;
	}

	@Test
	public void nextAndPreviousStopWhenEveryProgramHasPmtStatus1() {
		JTree tree = tree(1);
		pane.nextAction();
		// A count of 3 (root, channel, program) means the selection is still on a program node,
		// not on the channel or on a PN label below it.
		assertEquals(3, tree.getSelectionPath().getPathCount());
		pane.previousAction();
		assertEquals(3, tree.getSelectionPath().getPathCount());
	}

	@Test
	public void programNumberIsWrittenIntoTheProgramShownAfterNext() {
		tree(0);
		pane.nextAction();
		ProgramListBean shown = (ProgramListBean) second.getUserObject();
		shown.setNew_programNumber(7);
		// After next, second is the shown program, so only its label may change to PN:7 while
		// first keeps PN:1.
		pane.updateOutTreeUi(shown);
		assertEquals("PN:7", ((DefaultMutableTreeNode) second.getChildAt(0)).getUserObject());
		assertEquals("PN:1", ((DefaultMutableTreeNode) first.getChildAt(0)).getUserObject());
	}

	@Test(timeout = 20000)
	public void refusedEditLeavesTheServiceIdAsItWas() {
		ProgramListBean p = new ProgramListBean();
		p.setChannel(0);
		p.setOld_programNumber(1);
		p.setNew_programNumber(1);
		p.setNew_pmt_pid(256);
		p.setOld_pcr_pid(257);
		p.setNew_pcr_pid(257);
		p.setNewPmtVersionNumber(0);
		// The channel's used-PN list already maps program number 1 to 1; it must stay so after the
		// refused edit.
		AgentPNInfoMapping used = new AgentPNInfoMapping();
		used.setOld_pn(1);
		used.setNew_pn(1);
		MuxOutChnProgramInfo out = new MuxOutChnProgramInfo(0);
		out.setOutProgramInfos(new Vector<ProgramListBean>(Arrays.asList(p)));
		out.getUsedPns().add(used);
		ProgramDispose4Edit dispose = new ProgramDispose4Edit();
		dispose.setMuxOutChnProgramInfos(new Vector<MuxOutChnProgramInfo>(Arrays.asList(out)));
		pane.setProgramDispose4EditIF(dispose);
		pane.setMuxOutChnProgramInfo(out);
		pane.setSelectedProgramInfo(p);
		// A new service id of 5 is requested, which must not be applied because the edit is
		// refused.
		pane.setSid(5);
		pane.getProgramInfoTable().getModel().setValueAt("20", 0, 2); // PCR PID 20 is reserved
		// Polls up to 300 times at 50 ms, 15 s in all, within the test's 20 s limit, and disposes
		// the first showing dialog.
		new Thread() { // closes the warning
			public void run() {
				for (int i = 0; i < 300; i++) {
					for (Window w : Window.getWindows())
						if (w.isShowing() && w instanceof JDialog) {
							w.dispose();
							return;
						}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
		// okAction runs on the test thread; with the PCR PID refused, neither the program number
		// nor the used PN mapping may change to 5.
		pane.muxOutProgramDispose.okAction();
		assertEquals(1, p.getNew_programNumber());
		assertEquals(1, used.getNew_pn());
	}
}
