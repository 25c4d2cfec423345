/*
 * Parses a DVB Network Information Table section from raw bytes into header fields, a network
 * descriptor array and an array of Nit transport-stream entries, and can rebuild that model for
 * output. analyse fills a given instance from one section. analysisLong cuts a buffer of
 * back-to-back sections into single sections, runs analyse on each and joins their descriptors and
 * entries into one instance. The editing methods (insert/remove descriptor, addNit/removeNit,
 * clearNits, countLengthAboutNits) keep section_length, network_descriptors_length and
 * transport_stream_loop_length in step with the arrays they change. The plain setters change a
 * single field and leave the lengths as they are.
 */
package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.NetworkNameDescriptor;
import com.obrinia.tsdump.tools.Decoder;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

import org.apache.log4j.Logger;

public class NitAnalysis implements Cloneable {
    private Logger logger = Logger.getLogger(NitAnalysis.class);
    private int table_id, section_syntax_indicator, section_length, nits_scalar, network_id, version_number,
            current_next_indicator;
    private int section_number, last_section_number, network_descriptors_length, descriptor_scalar;
    private Descriptor[] descriptor;
    private int transport_stream_loop_length;
    /**
     * Holds the values converted from the last buffer passed to analyse.
     */
    private int[] ints;
    private Nit[] nits;
    private byte[] CRC = new byte[4];

    public static final int NIT_ACTUAL = 0;
    public static final int NIT_OTHER = 1;

    public NitAnalysis(int type) {
        // NIT_ACTUAL gives table_id 0x40 and NIT_OTHER gives 0x41; any other type leaves it 0.
        if (type == NIT_ACTUAL)
            table_id = 0x40;
        else if (type == NIT_OTHER)
            table_id = 0x41;
        network_id = 1;
        // 13 is the size of an empty section. After the length field come network_id (2), the
        // version byte, section_number and last_section_number (1 each), two 2-byte loop length
        // fields and a 4-byte CRC: 2+1+1+1+2+2+4=13.
        section_length = 13;
        section_syntax_indicator = 1;
        current_next_indicator = 1;
    }

    /*
     * 解析NITs表
     */
    public synchronized static int analyse(byte[] buffer, NitAnalysis nita) {
        // Returns 1 once every field is filled and 0 after any exception, such as an index past
        // the end of a short buffer or a null nita, which may then be left partly filled. Because
        // the method is static synchronized, concurrent calls queue on the class.
        try {
            int[] ints = Translate.BuffertoInt(buffer);
            nita.setInts(ints);

            nita.table_id = ints[0];
            // Header fields are masked out bit by bit. For example ints[1]=0xF1 and ints[2]=0x02
            // give syntax bit 1 and a 12-bit section_length of 1*256+2=258. ints[5]=0xC3 gives
            // version (0xC3&0x3e)/2=1 and current_next 1.
            nita.section_syntax_indicator = (ints[1] & 0x80) / 128;
            nita.section_length = (ints[1] & 0x0f) * 256 + ints[2];
            nita.network_id = ints[3] * 256 + ints[4];
            nita.version_number = (ints[5] & 0x3e) / 2;
            nita.current_next_indicator = ints[5] & 0x01;
            nita.section_number = ints[6];
            nita.last_section_number = ints[7];

            nita.network_descriptors_length = (ints[8] & 0x0f) * 256 + ints[9];
            int l, temp = 0;
            // This first pass only counts network descriptors so the array can be sized; each
            // descriptor is a tag, a length byte and that many bytes. With
            // network_descriptors_length 7 and lengths 3 then 0, i goes 10, 15, 17 and stops with
            // a count of 2. The count is added to the instance's current descriptor_scalar, which
            // is zero for a newly built instance.
            for (int i = 10; i < 10 + nita.network_descriptors_length; i = i + 2 + temp) {
                l = ints[i + 1];
                temp = l;
                nita.descriptor_scalar++;
            }

            /** 解析descriptor ******************************************** */
            Descriptor[] des = new Descriptor[nita.descriptor_scalar];
            temp = 0;
            // The second pass copies each descriptor, header included, into its own array and
            // decodes it with a code chosen by table_id. The step to the next descriptor uses the
            // decoded descriptor's own length. If table_id is neither 0x40 nor 0x41, des[temp]
            // stays null, the step throws, and analyse returns 0.
            for (int i = 10; i < 10 + nita.network_descriptors_length;) {
                l = ints[i + 1];
                int[] content = new int[l + 2];
                System.arraycopy(ints, i, content, 0, l + 2);
                if (nita.table_id == 0x40)
                    des[temp] = Decoder.deocdeDescriptor(content, 0, 0x05);
                else if (nita.table_id == 0x41)
                    des[temp] = Decoder.deocdeDescriptor(content, 0, 0x08);
                i = i + 2 + des[temp].getDescriptor_length();
                temp++;
            }
            nita.setDescriptor(des);

            /** 解析nits[] ******************************************** */
            nita.transport_stream_loop_length = (ints[10 + nita.network_descriptors_length] & 0x0f) * 256
                    + ints[11 + nita.network_descriptors_length];
            nita.nits_scalar = 0;
            int m = 0, m1 = 0;
            // The transport stream loop length field sits right after the network descriptors, so
            // the entries begin at 12 + network_descriptors_length. Each entry has 6 fixed bytes
            // (transport_stream_id, original_network_id, 12-bit descriptor length) followed by its
            // descriptors; this pass only counts entries.
            for (int i = 12 + nita.network_descriptors_length; i < 12 + nita.network_descriptors_length
                    + nita.transport_stream_loop_length;) {
                m = (ints[i + 4] & 0x0f) * 256 + ints[i + 5];
                i = i + 6 + m;
                nita.nits_scalar++;
            }

            nita.nits = new Nit[nita.nits_scalar];
            m = 0;
            for (int i = 12 + nita.network_descriptors_length; i < 12 + nita.network_descriptors_length
                    + nita.transport_stream_loop_length;) {
                nita.nits[m] = new Nit();
                nita.nits[m].setTransport_stream_id(ints[i] * 256 + ints[i + 1]);
                nita.nits[m].setOriginal_network_id(ints[i + 2] * 256 + ints[i + 3]);
                nita.nits[m].setTransport_descriptors_length((ints[i + 4] & 0x0f) * 256 + ints[i + 5]);
                m1 = 0;
                // Counts this entry's descriptors the same way, starting after its 6-byte header.
                for (int j = i + 6; j < i + 6 + nita.nits[m].getTransport_descriptors_length(); j = j + 2 + m1) {
                    m1 = ints[j + 1];
                    nita.nits[m].setDescriptor_scalar(nita.nits[m].getDescriptor_scalar() + 1);
                }

                /** 解析nits[m]的descriptor ******************************************** */
                Descriptor[] descriptor = new Descriptor[nita.nits[m].getDescriptor_scalar()];
                m1 = 0;
                int current_transport_descriptors_length = 0;
                // Here j trails each descriptor by one byte, so the descriptor starts at j+1 and
                // its length byte is at j+2. The running total stops the loop before copying a
                // descriptor that would end past the declared transport_descriptors_length, and
                // any remaining slots stay null.
                for (int j = i + 5; j < i + 5 + nita.nits[m].getTransport_descriptors_length();) {
                    l = ints[j + 2];
                    current_transport_descriptors_length += l + 2;
                    if (current_transport_descriptors_length > nita.nits[m].getTransport_descriptors_length()) {
                        break;
                    }
                    int[] content = new int[l + 2];
                    System.arraycopy(ints, j + 1, content, 0, l + 2);
                    if (nita.table_id == 0x40)
                        descriptor[m1] = Decoder.deocdeDescriptor(content, 0, 0x05);
                    else if (nita.table_id == 0x41)
                        descriptor[m1] = Decoder.deocdeDescriptor(content, 0, 0x08);
                    j = j + 2 + descriptor[m1].getDescriptor_length();
                    m1++;
                }
                nita.nits[m].setDescriptor(descriptor);

                i = i + 6 + nita.nits[m].getTransport_descriptors_length();
                m++;
            }

            /** 提取CRC，最后4个字节 **************************************** */
            for (int i = 0; i < 4; i++) {
                // section_length counts the bytes after the 3-byte header, so the section ends at
                // index 2 + section_length and the CRC is its last four bytes. For section_length
                // 13 this copies buffer[12..15].
                nita.CRC[i] = buffer[3 + nita.section_length - (4 - i)];
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 1;
    }

    /**
     * 将节目列表，调制方式，频率等各种参数全置为空
     */
    public void clearNits() {
        // Returns to the empty-section lengths of the constructor. The network descriptor array
        // itself is kept; only its count and length are zeroed.
        nits = null;
        nits_scalar = 0;
        section_length = 13;
        transport_stream_loop_length = 0;
        descriptor_scalar = 0;
        network_descriptors_length = 0;
    }

    /*
     * 插入到相应的描述项里面 @params: des表示描述项
     */
    public void insertNetworkDescriptor(Descriptor des) {
        // Each descriptor costs its body length plus 2 header bytes in both the network loop and
        // the section length. The copy uses descriptor_scalar as the old size, so that count must
        // match the current array's length.
        int desLength = des.getDescriptor_length() + 2;
        descriptor_scalar++;
        Descriptor[] descriptors = new Descriptor[descriptor_scalar];
        int i = 0;
        for (; i < descriptor_scalar - 1; i++) {
            descriptors[i] = descriptor[i];
        }
        descriptors[i] = des;
        setDescriptor(descriptors);
        network_descriptors_length += desLength;
        section_length += desLength;
    }

    /*
     * 从描述项中删除网络描述项 @params: index 为要删除的索引号， @return NetworkNameDescriptor 返回删除的对象
     */
    public NetworkNameDescriptor removeNetworkNameDescriptor(int index) {
        // An index outside 0..descriptor_scalar-1 leaves networkDes null, and reading its length
        // then throws before any field changes. An entry that is not a NetworkNameDescriptor
        // throws at the cast. With descriptor_scalar 0 the new array size is -1, which throws at
        // once.
        NetworkNameDescriptor networkDes = null;
        Descriptor[] descriptors = new Descriptor[descriptor_scalar - 1];
        int i = 0, j = 0;
        for (; i < descriptor_scalar; i++) {
            if (i == index) {
                networkDes = (NetworkNameDescriptor) descriptor[i];
            } else {
                descriptors[j++] = descriptor[i];
            }
        }
        int desLength = networkDes.getDescriptor_length() + 2;
        descriptor = descriptors;
        descriptor_scalar--;
        network_descriptors_length -= desLength;
        section_length -= desLength;
        return networkDes;
    }

    /**
     * 计算长度
     */
    public void countLengthAboutNits() {
        // Recomputes both loop lengths from the arrays and moves section_length by the difference
        // from the stored values. section_length is therefore right afterwards only if it matched
        // the stored lengths before. A null array becomes an empty one with count 0. Entry lengths
        // come from each Nit's stored transport_descriptors_length, not from its descriptors.
        if (descriptor == null) {
            descriptor_scalar = 0;
            descriptor = new Descriptor[0];
        } else
            descriptor_scalar = descriptor.length;
        section_length -= network_descriptors_length;
        network_descriptors_length = calculateNetworkNamesLength(descriptor);
        section_length += network_descriptors_length;

        if (nits == null) {
            nits_scalar = 0;
            nits = new Nit[0];
        } else
            nits_scalar = nits.length;
        section_length -= transport_stream_loop_length;
        transport_stream_loop_length = calculateNitLength(nits);
        section_length += transport_stream_loop_length;

    }

    private int calculateNitLength(Nit[] nits) {
        int res = 0;
        for (int i = 0; i < nits.length; i++) {
            // Each entry adds its 6 header bytes to its descriptor bytes.
            res += nits[i].getTransport_descriptors_length() + 6;
        }
        return res;
    }

    private int calculateNetworkNamesLength(Descriptor[] des) {
        int res = 0;
        for (int i = 0; i < des.length; i++) {
            // Each descriptor adds its 2 header bytes to its body.
            res += des[i].getDescriptor_length() + 2;
        }
        return res;
    }

    /*
     * 解析由多个section组成的NIT，合并为一个NitAnalysis
     */
    public static NitAnalysis analysisLong(byte[] buffer, NitAnalysis nita, int type) {
        // The sections must sit back to back, each spanning its 12-bit section_length plus 3
        // header bytes. With lengths 100 and 50, the sections start at 0 and 103 and the loop ends
        // at 156. Sections that analyse rejects are dropped. A type other than NIT_ACTUAL or
        // NIT_OTHER leaves ana null, so analyse returns 0 and every section is dropped.
        int[] ints = Translate.BuffertoInt(buffer);
        int buffer_length = buffer.length;
        int j, m;
        j = 0;
        m = 0;
        Vector<NitAnalysis> anas = new Vector<NitAnalysis>();
        for (int i = 0; i < buffer_length;) {
            m = (ints[i + 1] & 0x0f) * 256 | ints[i + 2] & 0xff;
            j = j + m + 3;
            byte[] bytes = new byte[m + 3];
            System.arraycopy(buffer, i, bytes, 0, bytes.length);
            NitAnalysis ana = null;
            if (type == NitAnalysis.NIT_ACTUAL) {
                ana = new NitAnalysis(NitAnalysis.NIT_ACTUAL);
            } else if (type == NitAnalysis.NIT_OTHER) {
                ana = new NitAnalysis(NitAnalysis.NIT_OTHER);
            }
            if (NitAnalysis.analyse(bytes, ana) == 1) {
                anas.addElement(ana);
            }
            i = j;
        }
        // With no section parsed, nita is returned unchanged.
        if (anas.isEmpty()) {
            return nita;
        }
        try {
            int network_descriptors_length = 0;
            // Descriptors and entries keep section order. network_id and version_number come from
            // the first parsed section only, and nita's other header fields are not set here. Each
            // try block prints its exception and moves on, so a failure in one merge still lets
            // the other run.
            for (int i = 0; i < anas.size(); i++) {
                network_descriptors_length += anas.get(i).getNetwork_descriptors_length();
            }
            Descriptor[] descriptor = anas.get(0).getDescriptor();
            for (int i = 1; i < anas.size(); i++) {
                descriptor = splice_network_descriptor(descriptor, anas.get(i).getDescriptor());
            }
            nita.setNetwork_descriptors_length(network_descriptors_length);
            nita.setDescriptor_scalar(descriptor.length);
            nita.setDescriptor(descriptor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int transport_stream_loop_length = 0;
        try {
            Nit[] nits = anas.get(0).getNits();
            int network_id = anas.get(0).getNetwork_id();
            int version_number = anas.get(0).getVersion_number();
            for (int i = 1; i < anas.size(); i++) {
                nits = spliceNits(nits, anas.get(i).getNits());
            }
            nita.setNits(nits);
            nita.setNetwork_id(network_id);
            nita.setVersion_number(version_number);
            nita.setNits_scalar(nits.length);

            for (int i = 0; i < nits.length; i++) {
                transport_stream_loop_length += nits[i].getTransport_descriptors_length() + 6;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        nita.setTransport_stream_loop_length(transport_stream_loop_length);
        // Rebuilds section_length from the 13 fixed bytes plus the merged loop lengths, so it
        // describes one combined section.
        nita.setSection_length(13 + nita.getNetwork_descriptors_length() + nita.getTransport_stream_loop_length());
        return nita;
    }

    /*
     * 将network_descriptors 合并成Descriptor数组
     */
    public static Descriptor[] splice_network_descriptor(Descriptor[] first, Descriptor[] descriptors) {
        // Returns a new array holding the first array's entries followed by the second's; the
        // entries themselves are shared between the arrays. spliceNits builds its result the same
        // way.
        Descriptor[] result_descriptor = new Descriptor[first.length + descriptors.length];
        for (int i = 0; i < first.length; i++) {
            result_descriptor[i] = first[i];
        }
        int j = 0;
        for (int i = first.length; i < first.length + descriptors.length; i++) {
            result_descriptor[i] = descriptors[j];
            j++;
        }
        return result_descriptor;
    }

    /*
     * 将nit合并成一个Nit的数组
     */
    public static Nit[] spliceNits(Nit[] nit, Nit[] nitSpi) {
        Nit[] nits = new Nit[nit.length + nitSpi.length];
        for (int i = 0; i < nit.length; i++) {
            nits[i] = nit[i];
        }
        int j = 0;
        for (int i = nit.length; i < nit.length + nitSpi.length; i++) {
            nits[i] = nitSpi[j];
            j++;
        }
        return nits;
    }

    public void addNit(Nit x) {
        boolean fund = false;
        if (nits != null) {
            Nit[] newNits = new Nit[nits.length + 1];
            for (int i = 0; i < nits.length; i++) {
                newNits[i] = nits[i];
            }

            newNits[nits.length] = x;
            nits = newNits;
            nits_scalar++;
            // Appending costs 6 header bytes plus the entry's descriptor bytes in both the loop
            // and section lengths. On the null branch the loop length is set rather than added to,
            // which assumes it was 0 for an empty list.
            int nitLength = 6 + x.getTransport_descriptors_length();
            transport_stream_loop_length += nitLength;
            section_length += nitLength;
        } else {
            nits = new Nit[1];
            nits[0] = x;
            nits_scalar = 1;
            int nitLength = 6 + x.getTransport_descriptors_length();
            transport_stream_loop_length = nitLength;
            section_length += nitLength;
        }
    }

    /**
     * 移除指定index的nit
     */
    public Nit removeNit(int index) {
        // An index outside 0..nits_scalar-1 leaves temp null, and reading its length throws only
        // after nits and nits_scalar have been replaced, so the two lengths are left unchanged.
        // With nits_scalar 0 the new array size is -1, which throws at once.
        Nit temp = null;
        Nit[] nits = new Nit[nits_scalar - 1];
        int i = 0, j = 0;
        for (i = 0; i < nits_scalar; i++) {
            if (index == i)
                temp = this.nits[i];
            else
                nits[j++] = this.nits[i];
        }
        nits_scalar--;
        this.nits = nits;
        int tempTotalLength = temp.getTransport_descriptors_length() + 6;
        transport_stream_loop_length -= tempTotalLength;
        section_length -= tempTotalLength;
        return temp;
    }

    @Override
    public Object clone() {
        NitAnalysis another = null;
        try {
            // Object.clone copies fields shallowly, so the clone shares the descriptor, nits, ints
            // and CRC arrays with this instance.
            another = (NitAnalysis) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return another;
    }

    /**
     * DVB 中的BCD编码
     */
    public static float getBCDFromBytes(int l1, int l2, int l3, int l4) {
        // Four bytes hold eight BCD digits, four before the decimal point and four after. 0x12,
        // 0x34, 0x56, 0x78 give 1200 + 34 + 0.56 + 0.0078 = 1234.5678, rounded as a float.
        int b1 = ((l1 & 0xf0) >> 4) * 1000 + (l1 & 0x0f) * 100;
        int b2 = ((l2 & 0xf0) >> 4) * 10 + (l2 & 0x0f) * 1;

        float f1 = ((l3 & 0xf0) >> 4) * 0.1f + (l3 & 0x0f) * 0.01f;
        float f2 = ((l4 & 0xf0) >> 4) * 0.001f + (l4 & 0x0f) * 0.0001f;
        return b1 + b2 + f1 + f2;
    }

    public byte[] getCRC() {
        return CRC;
    }

    public void setCRC(byte[] crc) {
        CRC = crc;
    }

    public int getCurrent_next_indicator() {
        return current_next_indicator;
    }

    public void setCurrent_next_indicator(int current_next_indicator) {
        this.current_next_indicator = current_next_indicator;
    }

    public Descriptor[] getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(Descriptor[] descriptor) {
        this.descriptor = descriptor;
    }

    public int getDescriptor_scalar() {
        return descriptor_scalar;
    }

    public void setDescriptor_scalar(int descriptor_scalar) {
        this.descriptor_scalar = descriptor_scalar;
    }

    public int[] getInts() {
        return ints;
    }

    public void setInts(int[] ints) {
        this.ints = ints;
    }

    public int getLast_section_number() {
        return last_section_number;
    }

    public void setLast_section_number(int last_section_number) {
        this.last_section_number = last_section_number;
    }

    public int getNetwork_descriptors_length() {
        return network_descriptors_length;
    }

    public void setNetwork_descriptors_length(int network_descriptors_length) {
        this.network_descriptors_length = network_descriptors_length;
    }

    public int getNetwork_id() {
        return network_id;
    }

    public void setNetwork_id(int network_id) {
        // Values of zero or below are stored as 1, the constructor's default.
        if (network_id <= 0)
            network_id = 1;
        this.network_id = network_id;
    }

    public Nit[] getNits() {
        return nits;
    }

    public void setNits(Nit[] nits) {
        this.nits = nits;
    }

    public int getNits_scalar() {
        return nits_scalar;
    }

    public void setNits_scalar(int nits_scalar) {
        this.nits_scalar = nits_scalar;
    }

    public int getSection_length() {
        return section_length;
    }

    public void setSection_length(int section_length) {
        this.section_length = section_length;
    }

    public int getSection_number() {
        return section_number;
    }

    public void setSection_number(int section_number) {
        this.section_number = section_number;
    }

    public int getSection_syntax_indicator() {
        return section_syntax_indicator;
    }

    public void setSection_syntax_indicator(int section_syntax_indicator) {
        this.section_syntax_indicator = section_syntax_indicator;
    }

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public int getTransport_stream_loop_length() {
        return transport_stream_loop_length;
    }

    public void setTransport_stream_loop_length(int transport_stream_loop_length) {
        this.transport_stream_loop_length = transport_stream_loop_length;
    }

    public int getVersion_number() {
        return version_number;
    }

    public void setVersion_number(int version_number) {
        this.version_number = version_number;
    }

}
