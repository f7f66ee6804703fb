// Stand-in for androidcontacts' Sorting (com.tomash:androidcontacts is not served; see ContactsGetterBuilder).
package com.tomash.androidcontacts.contactgetter.main;

public enum Sorting {
    BY_ID_DESC("_id DESC");

    private final String order;

    Sorting(String order) {
        this.order = order;
    }

    public String getSortOrder() {
        return order;
    }
}
