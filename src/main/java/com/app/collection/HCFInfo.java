package com.app.collection;

import java.io.Serializable;

/** A health-care facility that the driver visits. */
public class HCFInfo implements Serializable {
    public String HCFID;
    public String HCFName;
    public String HCFNameInHindi;
    /** "1" or "3" offer bags without a barcode; null or "1" make the barcode carry the HCF id. */
    public String BarcodeStatus;
}
