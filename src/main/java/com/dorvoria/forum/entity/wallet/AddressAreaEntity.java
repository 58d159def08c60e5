package com.dorvoria.forum.entity.wallet;

/** The places of the address picker (WalletService address/get-provinces, get-cities, get-areas). */
public class AddressAreaEntity {

    /** A province, city or area: its id (to ask for its children) and name. */
    public static class AddressAreaData {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
