/*
 * Unit checks of content helpers used by several device packages, each building the beans it needs
 * by hand. They cover the table PID bytes of an IPTV channel, and the filter PIDs and SDT
 * descriptor lengths computed in ECContentBeanProducer. Saved NIT text loading back to bytes and
 * stream removal in the compound program pane are also tested. The rest cover table models under a
 * row sorter or after an edit, and the IP output pane replacing programs when adding from another
 * channel. ECContentBeanProducer is reached through anonymous subclasses whose instance
 * initializers call its methods during construction.
 */
package cn.com.cysavo.netmgr.app.content.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutputDataDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.CompoundProgramBeanIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ECContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutPortInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgram4IpOutIptv;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PCiOutTableModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PMTMappingTableModel;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ChannelMapping;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.PatDesInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

/** Jobs of the content classes that the device packages share. */
public class ContentSharedJobsTest {

	@Test
	public void tablePassPidsKeepTotTdtBeforeEit() {
		IptvChannelInfo channel = new IptvChannelInfo();
		channel.setBePid(true);
		channel.setTablePidInfos(new Vector<Integer>(Arrays.asList(20, 18)));
		// Each PID becomes two bytes, low byte first: 20 gives 20, 0 and 18 gives 18, 0. They stay
		// in the order given, so 20 comes before 18 rather than being sorted.
		assertArrayEquals(new byte[] { 20, 0, 18, 0 }, IpOutputDataDispose.getInstance().getTablePidByte(channel));
	}

	@Test
	public void filterPidsOfAProgramWithoutEcmOrEmm() {
		final ProgramListBean program = new ProgramListBean();
		program.setOld_pmt_pid(256);
		program.setOld_pcr_pid(257);
		program.setEcmPIDs(null);
		program.setEmmPIDs(null);
		final IptvChannelInfo channel = new IptvChannelInfo();
		channel.setFilterPids(new Vector<AgentPIDInfoMapping>());
		new ECContentBeanProducer() {
			{
				updateFiterPids(new Vector<ProgramListBean>(Arrays.asList(program)), channel, 1);
			}
		};
		// Only the PMT PID 256 and the PCR PID 257 produce entries; the null ECM and EMM lists add
		// none.
		assertEquals(2, channel.getFilterPids().size());
	}

	@Test
	public void renamedServiceKeepsItsOtherDescriptorsInTheLoopLength() {
		Descriptor privateData = new Descriptor();
		privateData.setDescriptor_tag(0x5F);
		privateData.setDescriptor_length(4);
		Sdt sdt = new Sdt();
		sdt.setDescriptors(new Descriptor[] { new ServiceDescriptor(), privateData });
		final ProgramListBean program = new ProgramListBean();
		program.setChannel(0);
		program.setSdt(sdt);
		TransEncodeParameter parameter = new TransEncodeParameter();
		parameter.setOutputServiceName("News");
		parameter.setOutputServiceProviderName("CY");
		final TransEncodeInfo info = new TransEncodeInfo();
		info.setTransEncodeParameter(parameter);
		new ECContentBeanProducer() {
			{
				updateProgramServiceInfos(new Vector<ProgramListBean>(Arrays.asList(program)), info, 7771, 1, new int[] { 0 });
			}
		};
		// The service descriptor is 2 header bytes + 2 for the provider name CY + 4 for News + 3
		// one-byte fields (type and two name lengths) = 11. The 0x5F descriptor adds 2 + 4 = 6, so
		// the loop length must be 17.
		assertEquals((2 + 2 + 4 + 3) + (2 + 4), sdt.getDescriptor_loop_length()); // service + private data
	}

	@Test
	public void savedNitTextLoadsBack() {
		// The text holds colon-separated signed decimal bytes: 71 is 0x47 and -1 is 0xFF.
		assertArrayEquals(new byte[] { 0x47, (byte) 0xFF }, new ProcessContentBeanProducer().load_si_data("71:-1:", 1));
	}

	@Test
	public void removeTakesTheSelectedStream() {
		CompoundProgramPane pane = new CompoundProgramPane(null, null, null);
		CompoundProgramBeanIF bean = pane.getBean();
		Pmt[] streams = new Pmt[3];
		for (int i = 0; i < 3; i++) {
			streams[i] = new Pmt();
			streams[i].setStream_type(3 + i);
			streams[i].setElementary_PID(300 + i);
			bean.addAudioVideo(streams[i]);
		}
		pane.getTable().setRowSelectionInterval(0, 0);
		// The second call replaces the first selection, so only row 2 is selected, and remove must
		// take streams[2].
		pane.getTable().setRowSelectionInterval(2, 2);
		bean.getActionListener().actionPerformed(new ActionEvent(new JButton(), ActionEvent.ACTION_PERFORMED, "remove"));
		assertEquals(Arrays.asList(streams[0], streams[1]), bean.getAllPmts());
		assertEquals(2, pane.getTableModel().getRowCount());
	}

	@Test
	public void ciOutTableShowsTheProgramsSet() {
		PCiOutTableModel model = new PCiOutTableModel();
		model.setSlot1Pns(new Vector<AgentPNInfoMapping>());
		model.setSlot2Pns(new Vector<AgentPNInfoMapping>());
		JTable table = new JTable(model);
		table.setAutoCreateRowSorter(true);
		// The sort is set before the model is cleared and refilled, so the row count read through
		// the sorter depends on it following the model's changes.
		table.getRowSorter().toggleSortOrder(1); // the user sorted by program
		model.clear();
		model.setCiProgramInfos(new Vector<ProgramListBean>(Arrays.asList(new ProgramListBean())));
		assertEquals(1, table.getRowCount());
	}

	@Test
	public void editedPmtMappingRowKeepsItsProgramWithTheNewNumbers() {
		PMTMappingTableModel model = new PMTMappingTableModel();
		ProgramListBean program = new ProgramListBean();
		program.setService_name("News");
		model.addProgramInfo(program);
		PatDesInfo edit = new PatDesInfo();
		edit.setProgramNumber(7);
		edit.setPmtPid(0x100);
		model.updatePatDesInfo(edit, 0);
		// Column 2 shows the service name, which must survive the edit of row 0.
		assertEquals("News", model.getValueAt(0, 2));
		assertEquals(7, model.getProgramInfo(0).getNew_programNumber());
		assertEquals(0x100, model.getProgramInfo(0).getNew_pmt_pid());
	}

	@Test
	public void addingFromAnotherChannelDropsTheOldChannelsPrograms() throws Exception {
		P5000ChannelMapping mapping = P5000ChannelMapping.getInstance();
		// The mapping is a singleton shared with any other user, and its device type is set to the
		// pane's code 5005.
		mapping.setDeviceType(5005);
		final IpOutPortInfoPane pane = new IpOutPortInfoPane(5005, "Encoder", new String[0]);
		pane.setChannelMapping(mapping);
		SwingUtilities.invokeAndWait(new Runnable() { // the pane's trees are refreshed on the event thread
			public void run() {
				ProgramListBean asi = new ProgramListBean();
				// The selected output channel starts with one program from channel 0.
				asi.setChannel(0);
				IptvChannelInfo channel = new IptvChannelInfo();
				channel.setEnable(1);
				channel.setIptvOutProgramInfos(new Vector<ProgramListBean>(Arrays.asList(asi)));
				channel.setFilterPids(new Vector<AgentPIDInfoMapping>());
				pane.setSelectedChnInfo(channel);
				ProgramListBean encoder = new ProgramListBean();
				// The program offered for adding comes from channel 4.
				encoder.setChannel(4);
				pane.setIptvInProgramInfos(new Vector<ProgramListBean>(Arrays.asList(encoder)));
				JTree in = pane.getTsInTree();
				DefaultMutableTreeNode root = (DefaultMutableTreeNode) in.getModel().getRoot();
				in.setSelectionPath(new TreePath(((DefaultMutableTreeNode) root.getFirstLeaf().getParent()).getPath()));
				// The event is null, so the add works from the pane's selection alone.
				new AddProgram4IpOutIptv(pane).actionPerformed(null);
			}
		});
		// A single program from channel 4 means the channel 0 program was dropped rather than kept
		// beside the new one.
		assertEquals(1, pane.getCurOutProgramInfos().size());
		assertEquals(4, pane.getCurOutProgramInfos().get(0).getChannel());
	}
}
