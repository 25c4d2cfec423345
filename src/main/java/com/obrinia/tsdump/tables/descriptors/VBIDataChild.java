package com.obrinia.tsdump.tables.descriptors;

/**
 * -1 marks each field as unset until a parser fills it in.
 */
public class VBIDataChild implements Cloneable {

    private int             field_parity = -1;
    private int             line_offset = -1;

    /**
     * @return the field_parity
     */
    public int getField_parity() {
        return field_parity;
    }
    /**
     * @param fieldParity the field_parity to set
     */
    public void setField_parity(int fieldParity) {
        field_parity = fieldParity;
    }
    /**
     * @return the line_offset
     */
    public int getLine_offset() {
        return line_offset;
    }
    /**
     * @param lineOffset the line_offset to set
     */
    public void setLine_offset(int lineOffset) {
        line_offset = lineOffset;
    }

    /**
     * Both fields are ints, so the shallow copy is complete.
     */
    protected Object clone() {

        VBIDataChild another = null;
        try {
            another = (VBIDataChild)super.clone();
        }catch(Exception e) {

            e.printStackTrace();
        }
        return another;
    }
}
