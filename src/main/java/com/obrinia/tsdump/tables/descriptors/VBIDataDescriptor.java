/*
 * Holds an array of VBIData entries, and clone builds a copy whose array and entries are all new
 * objects made by VBIData.clone.
 */
package com.obrinia.tsdump.tables.descriptors;

public class VBIDataDescriptor extends Descriptor {

    private VBIData           vbiDatas[];

    public VBIDataDescriptor()
    {
        this.descriptor_tag=(byte) 0x45;
    }

    /**
     * @return the vbiDatas
     */
    public VBIData[] getVbiDatas() {
        return vbiDatas;
    }
    /**
     * @param vbiDatas the vbiDatas to set
     */
    public void setVbiDatas(VBIData[] vbiDatas) {
        this.vbiDatas = vbiDatas;
    }

    public Object clone() {
        VBIDataDescriptor another = null;

        try {
            another = (VBIDataDescriptor) super.clone();

            // This local shadows the field, so this.vbiDatas is the source and the bare name is
            // the copy; two source entries give a new two-slot array holding two clones.
            VBIData vbiDatas[] = null;

            if (this.vbiDatas != null) {
                vbiDatas = this.vbiDatas.clone();

                for (int i=0; i<this.vbiDatas.length; i++) {
                    vbiDatas[i] = (VBIData) this.vbiDatas[i].clone();
                }

            } else {

                // A null source array turns into an empty array in the clone.
                vbiDatas = new VBIData[0];

            }
            another.setVbiDatas(vbiDatas);
        }catch(Exception e) {

            e.printStackTrace();

        }
        return another;
    }
}
