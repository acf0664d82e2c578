package com.app.collection;

/** One synced bag, as GetBMWCollectionList sends it. */
public class SyncedData {
    public String HCFID;
    public String Color;
    public String Weight;
    public String Barcode;
    public String EntryDate;
}
