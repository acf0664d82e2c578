package com.app.collection;

/** A day's totals, per colour (R, B, Y, W, YC) and in all, as GetDriverDashboard sends them. */
public class Dashboard {
    public double R_Weight, B_Weight, Y_Weight, W_Weight, YC_Weight, TotalBag_Weight;
    public int R_Count, B_Count, Y_Count, W_Count, YC_Count, TotalBag_Count;
    public int VisitedHCF_Count, Collection_Count;
}
