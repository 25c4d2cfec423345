package com.obrinia.tsdump.tables.descriptors;

/**
 * One entry of the multilingual network name loop.
 */
public class NameLoopEntry implements Cloneable {
        private byte[] iso_639_lan_code;
        private String name;

        public byte[] getIso_639_lan_code() {
                return iso_639_lan_code;
        }

        public void setIso_639_lan_code(byte[] iso_639_lan_code) {
                this.iso_639_lan_code = iso_639_lan_code;
        }

        public String getName() {
                return name;
        }

        public void setName(String name) {
                this.name = name;
        }

        /**
         * This is a shallow copy, so the copy shares the iso_639_lan_code array with the original.
         */
        protected Object clone() {
                Object object = null;

                try
                {
                        object = super.clone();
                }
                catch ( CloneNotSupportedException cnse )
                {
                cnse.printStackTrace();
                }

            return  object;
        }
}
