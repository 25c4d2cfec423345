/*
 * Holds one entry of a network-name loop: a language code, a name length and the name itself, with
 * accessors and a field-for-field clone.
 */
package com.obrinia.tsdump.tables.descriptors;

public class NameLoopEntry implements Cloneable {
        private String iso_639_language_code;
        private int network_name_length;
        private String network_name;

        public String getIso_639_language_code() {
                return iso_639_language_code;
        }

        public void setIso_639_language_code(String iso_639_language_code) {
                this.iso_639_language_code = iso_639_language_code;
        }

        /**
         * The length is stored as given and is not checked against the current network_name.
         */
        public void setNetwork_name_length(int network_name_length) {
                this.network_name_length = network_name_length;
        }

        public String getNetwork_name() {
                return network_name;
        }

        public void setNetwork_name(String network_name) {
                this.network_name = network_name;
        }

        /**
         * This is a shallow copy.
         */
        protected Object clone() {
                Object object = null;

                try
                {
                        // Object.clone copies every field, so the copy shares the same String
                        // references; because the class implements Cloneable, this call does not
                        // throw here.
                        object = super.clone();
                }
                catch ( CloneNotSupportedException cnse )
                {
                cnse.printStackTrace();
                }

            // If cloning had failed, null would be returned after the stack trace is printed.
            return  object;
        }
}
