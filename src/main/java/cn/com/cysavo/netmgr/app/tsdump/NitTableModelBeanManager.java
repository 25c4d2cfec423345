/*
 * Converts between a NitAnalysis and the rows of an AgentNITSetTableModel, using a Vector of
 * NitTableModelBean rows as the go-between. setNitTableRecords(NitAnalysis[]) clones the first
 * analysis into the field Nit and builds one bean per Nit entry. fillTableModel then copies those
 * beans into the table. acquireTableModel reads the edited table back into the same Nit object: it
 * rebuilds every entry with one cable delivery descriptor and recomputes the lengths. Nit must
 * first be set by setNitTableRecords or initNit, because acquireTableModel dereferences it. The
 * fields record, nitRecord and des are scratch state that each call overwrites.
 */
package cn.com.cysavo.netmgr.app.tsdump;

import cn.com.cysavo.netmgr.app.contentui.AgentNITSetTableModel;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class NitTableModelBeanManager {

    private Logger logger = Logger.getLogger(NitTableModelBeanManager.class);

    /**
     * Its size, not the table's row count, decides how many rows acquireTableModel reads.
     */
    private Vector<NitTableModelBean> nitTableRecords = new Vector<NitTableModelBean>(0);

    private NitTableModelBean record;

    /**
     * Reset to 0 on each reload, so the bean indices start at 0.
     */
    private int count = 0;
    
    /**
     * In method bodies the simple name Nit used as an expression resolves to this field, not to
     * the imported Nit type, while new Nit() and new Nit[...] still name the type.
     */
    private NitAnalysis Nit ;
    private Nit[] nitRecord ;
    private Descriptor[] des ;
    
    private final int SECTION_SYNTAX_INDICATOR= 1;
    private final int VERSION_NUMBER= 1;
    private final int CURRENT_NEXT_INDICATOR= 1;
    private final int SECTION_NUMBER= 0;
    private final int LAST_SECTION_NUMBER=0;
    private final int NETWORK_DESCRIPTORS_LENGTH=0;
    /**
     * With one descriptor per entry, the inner loop in acquireTableModel runs exactly once.
     */
    private final int DESCRIPTOR_SCALAR = 1;
    private final int DESCRIPTOR_TAG = 68;
    /**
     * Adding the 2 header bytes gives 13 bytes per descriptor in loop_length.
     */
    private final int DESCRIPTOR_LENGTH = 11;

    /**
     * Row i gets the display number i + 1 in column 0, then the bean's values in columns 1 to 9.
     * An empty list leaves a cleared table with a row count of 0. Returns 1 whenever it completes.
     */
    public int fillTableModel(AgentNITSetTableModel tablemodel) {
        tablemodel.clear();
        for (int i = 0; i < nitTableRecords.size(); i++) {
            record = nitTableRecords.get(i);
            logger.debug("fillTableModel___nitTable:" + record.getIndex());
            tablemodel.setValueAt((i + 1),    i, 0);
            logger.debug("fillTableModel___nitTable:" + record.getNet_type());
            tablemodel.setValueAt(record.getNet_type(), i, 1);
            logger.debug("fillTableModel___nitTable:" + record.getTS_ID());
            tablemodel.setValueAt(record.getTS_ID(), i, 2);
            logger.debug("fillTableModel___nitTable:" + record.getON_ID());
            tablemodel.setValueAt(record.getON_ID(), i, 3);
            logger.debug("fillTableModel___nitTable:" + record.getNetwork_ID());
            tablemodel.setValueAt(record.getNetwork_ID(), i, 4);
            logger.debug("fillTableModel___nitTable:" + record.getFreq());
            tablemodel.setValueAt(record.getFreq(), i, 5);
            logger.debug("fillTableModel___nitTable:" + record.getSR());
            tablemodel.setValueAt(record.getSR(), i, 6);
            logger.debug("fillTableModel___nitTable:" + record.getModulation());
            tablemodel.setValueAt(record.getModulation(), i, 7);
            logger.debug("fillTableModel___nitTable:" + record.getFEC_inner());
            tablemodel.setValueAt(record.getFEC_inner(), i, 8);
            logger.debug("fillTableModel___nitTable:" + record.getFEC_outer());
            tablemodel.setValueAt(record.getFEC_outer(), i, 9);
        }
        // The row count is set only after every row is written, to the list size.
        tablemodel.setDataRowCount(nitTableRecords.size());
        return 1;
    }
    
    /**
     * Allocates an array of null entries sized to the row list and returns 1; it does not touch
     * Nit.
     */
    public int generateNitAnalysis(){
            nitRecord = new Nit [nitTableRecords.size()]; 
        return 1;    
    }
    /**
     * Mutates the held Nit in place and returns it, or returns null after a warning dialog if any
     * cell fails to parse.
     */
    public NitAnalysis acquireTableModel(AgentNITSetTableModel tablemodel){
        int length = 0;
        
//      table
            Nit.setSection_syntax_indicator(SECTION_SYNTAX_INDICATOR);
            Nit.setVersion_number(VERSION_NUMBER);
            Nit.setCurrent_next_indicator(CURRENT_NEXT_INDICATOR);
            Nit.setSection_number(SECTION_NUMBER);
            Nit.setLast_section_number(LAST_SECTION_NUMBER);
            Nit.setNetwork_descriptors_length(NETWORK_DESCRIPTORS_LENGTH);
        
 // The entry count comes from the bean list, so the table must hold at least that many rows.
 Nit.setNits_scalar(nitTableRecords.size());
            nitRecord = new Nit [Nit.getNits_scalar()]; 
            // The new array is attached before it is filled, so a failure partway through leaves
            // Nit with trailing null entries.
            Nit.setNits(nitRecord);
//        nit
            try{
//          network id and table id
                if(tablemodel.getValueAt(0, 1).toString().trim().equals("64")){
                    Nit.setTable_id(64);
                    Nit.setNetwork_id(Integer.parseInt(tablemodel.getValueAt(0, 4).toString().trim()));
                }
                
                for(int i = 0;i<Nit.getNits_scalar(); i++){
                    nitRecord[i] = new Nit();
                    // A blank or non-numeric cell makes parseInt throw NumberFormatException,
                    // which the catch below handles.
                    nitRecord[i].setTransport_stream_id(Integer.parseInt(tablemodel.getValueAt(i, 2).toString().trim()));
                    nitRecord[i].setOriginal_network_id(Integer.parseInt(tablemodel.getValueAt(i, 3).toString().trim()));
                    
//                  descriptor
                    nitRecord[i].setDescriptor_scalar(DESCRIPTOR_SCALAR);
                    des = new Descriptor[nitRecord[i].getDescriptor_scalar()];
                    nitRecord[i].setDescriptor(des);
                    
//                  cable delivery descriptor with tag = 0x44 by default.
                    int loop_length = 0;
                    for(int j = 0; j < nitRecord[i].getDescriptor_scalar() ; j++){
                        des[j] = new CableDeliverySystemDescriptor();
                        des[j].setDescriptor_tag(DESCRIPTOR_TAG);
                        des[j].setDescriptor_length(DESCRIPTOR_LENGTH);
                        ((CableDeliverySystemDescriptor)des[j]).setFrequency(Math.round(Float.parseFloat(tablemodel.getValueAt(i, 5).toString().trim())));
                        ((CableDeliverySystemDescriptor)des[j]).setSymbol_rate(Integer.parseInt(tablemodel.getValueAt(i, 6).toString().trim()));
                        ((CableDeliverySystemDescriptor)des[j]).setModulation(Integer.parseInt(tablemodel.getValueAt(i, 7).toString().trim()));
                        ((CableDeliverySystemDescriptor)des[j]).setFEC_inner(Integer.parseInt(tablemodel.getValueAt(i, 8).toString().trim()));
                        ((CableDeliverySystemDescriptor)des[j]).setFEC_outer(Integer.parseInt(tablemodel.getValueAt(i, 9).toString().trim()));

                        //just for those descriptors every nit...
                        loop_length += des[j].getDescriptor_length() + 2;
                        nitRecord[i].setTransport_descriptors_length(loop_length);
                        
                        //6 bytes added per descriptor
                        length += 6;
                    }
                    
                    //just for all the descriptors
                    length += loop_length;
                }
                
                Nit.setTransport_stream_loop_length(length);
                
                // Continuing the two-row example, the section length is 38 + 13 = 51.
                Nit.setSection_length(length + 13);   //5 + 4 + Transport_stream_loop_length + CRC_32(4)
            }catch(Exception e){
                e.printStackTrace();
                JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                        "there is a unknow type in the table or table cell is blank!",
                        "Warning dialog", 2 );
                return null;
            }
            return Nit;
        }

    /**
     * Only the first element of nitAnalysis is used, as a clone: one record per Nit entry, read
     * back the way acquireTableModel writes it, with the values of its cable delivery descriptor.
     */
    public void setNitTableRecords(NitAnalysis[] nitAnalysis) {

        // remove all the rows in the table
        nitTableRecords.removeAllElements();

        // get first nitanalysis.
        Nit = (NitAnalysis) nitAnalysis[0].clone();
        
        // The clone is read here, so the caller's NitAnalysis is not changed by later edits. An
        // empty array throws ArrayIndexOutOfBoundsException before this point.
        count = 0;
        int i = 0;
        // Builds one bean per Nit entry, up to Nits_scalar.
        while (i < Nit.getNits_scalar()) {
            nitRecord = Nit.getNits();
            record = new NitTableModelBean();
            record.setIndex(count++);
            record.setNet_type(String.valueOf(Nit.getTable_id()));
            record.setTS_ID(nitRecord[i].getTransport_stream_id());
            record.setON_ID(nitRecord[i].getOriginal_network_id());
            // The network id belongs to the whole section and is copied onto every row, but
            // acquireTableModel reads it back only from row 0.
            record.setNetwork_ID(Nit.getNetwork_id());
            des = nitRecord[i].getDescriptor();
            // If an entry has several cable delivery descriptors the last one wins. If it has
            // none, the frequency, SR, modulation and FEC fields keep their default of 0.
            for (int j = 0; j < nitRecord[i].getDescriptor_scalar(); j++) {
                if (des[j] instanceof CableDeliverySystemDescriptor) {
                    record.setFreq(((CableDeliverySystemDescriptor)des[j]).getFrequency());
                    record.setSR(((CableDeliverySystemDescriptor)des[j]).getSymbol_rate());
                    record.setModulation(((CableDeliverySystemDescriptor)des[j]).getModulation());
                    record.setFEC_inner(((CableDeliverySystemDescriptor)des[j]).getFEC_inner());
                    record.setFEC_outer(((CableDeliverySystemDescriptor)des[j]).getFEC_outer());
                }
            }
            nitTableRecords.addElement(record);
            i++;
        }
    }

    /**
     * Returns the live Vector, so the caller's changes alter what fillTableModel and
     * acquireTableModel use.
     */
    public Vector<NitTableModelBean> getNitTableRecords() {
        return nitTableRecords;
    }

    /**
     * Keeps the given Vector itself, and the next setNitTableRecords(NitAnalysis[]) clears that
     * same object.
     */
    public void setNitTableRecords(Vector<NitTableModelBean> nitTableRecords) {
        this.nitTableRecords = nitTableRecords;
    }

    /**
     * Unlike setNitTableRecords, this does not clone, so acquireTableModel then mutates the
     * caller's object. The row list is left unchanged, and the method returns 1.
     */
    public int initNit(NitAnalysis nitAnalysis){
    	Nit = nitAnalysis;
    	return 1;
    }
}
