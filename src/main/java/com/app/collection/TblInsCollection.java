package com.app.collection;

/** A row of TblInsCollection: one visit (collection group) of an HCF. */
public class TblInsCollection {
    public int id;
    /** The HCF's id. */
    public String insId;
    public int CollectionStatus;
}
