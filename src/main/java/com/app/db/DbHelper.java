package com.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's local tables: TblInsCollection holds a visit (collection group) of an HCF,
 * TblCollectionDetail its bags.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static DbHelper instance;
    private final Context context;

    private DbHelper(Context context) {
        super(context, "collection.db", null, 1);
        this.context = context;
    }

    /** Opens the database of this app's context; the app calls it before any screen uses the tables. */
    public static void init(Context context) {
        if (instance == null || instance.context != context)
            instance = new DbHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE TblInsCollection (id INTEGER PRIMARY KEY AUTOINCREMENT, driverId TEXT, insId TEXT,"
                + " date TEXT, time TEXT, latitude TEXT, longitude TEXT, BMWCollectionID TEXT,"
                + " CollectionStatus INTEGER, ResponseMessage TEXT)");
        db.execSQL("CREATE TABLE TblCollectionDetail (id INTEGER PRIMARY KEY AUTOINCREMENT, groupId INTEGER,"
                + " color TEXT, weight TEXT, barCode TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The id of the driver's group for this HCF and date, made with the other values when there is none. */
    public static int getGroupId(String driverId, String hcfId, String date, String time, String latitude,
                                 String longitude, String BMWCollectionID, int collectionStatus) {
        SQLiteDatabase db = instance.getWritableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT id FROM TblInsCollection WHERE driverId=? AND insId=? AND date=?",
                new String[]{driverId, hcfId, date})) {
            if (cursor.moveToFirst())
                return cursor.getInt(0);
        }
        ContentValues values = new ContentValues();
        values.put("driverId", driverId);
        values.put("insId", hcfId);
        values.put("date", date);
        values.put("time", time);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("BMWCollectionID", BMWCollectionID);
        values.put("CollectionStatus", collectionStatus);
        return (int) db.insert("TblInsCollection", null, values);
    }

    /** Stores a bag under the group; the new row's id, or -1 when it was not stored. */
    public static long saveCollectionDetail(int groupId, String barCode, String color, String weight) {
        ContentValues values = new ContentValues();
        values.put("groupId", groupId);
        values.put("barCode", barCode);
        values.put("color", color);
        values.put("weight", weight);
        return instance.getWritableDatabase().insert("TblCollectionDetail", null, values);
    }

    /** The table's rows that the where clause selects, each column set on the item's field of that name. */
    public static <T> List<T> getAllData(String table, String where, Class<T> type) throws ReflectiveOperationException {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = instance.getReadableDatabase().rawQuery("SELECT * FROM " + table + " " + where, null)) {
            while (cursor.moveToNext()) {
                T row = type.getConstructor().newInstance();
                for (Field field : type.getFields()) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column < 0 || cursor.isNull(column))
                        continue;
                    if (field.getType() == int.class)
                        field.setInt(row, cursor.getInt(column));
                    else
                        field.set(row, cursor.getString(column));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    public static void deleteRecord(String table, String where) {
        instance.getWritableDatabase().execSQL("DELETE FROM " + table + " " + where);
    }

    /** Keeps the web service's answer on the rows that the where clause selects. */
    public static void updateResponseMessage(String table, String where, String message) {
        ContentValues values = new ContentValues();
        values.put("ResponseMessage", message);
        instance.getWritableDatabase().update(table, values, where, null);
    }
}
