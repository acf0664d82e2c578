package com.app.collection;

/** A row of TblCollectionDetail: one bag. */
public class CollectionDetailInfo {
    public int id;
    public String color;
    public String weight;
    /** The bag's barcode, or "Q" and the count for bags without one. */
    public String barCode;
}
