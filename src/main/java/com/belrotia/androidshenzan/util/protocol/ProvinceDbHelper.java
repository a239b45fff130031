/*
 * Creates the SQLite database "province.db" with three tables of identical shape for provinces,
 * cities and areas, and can delete the whole file. SQLiteOpenHelper runs onCreate when the file is
 * first opened, and after deleteDb the next open creates the empty tables again.
 */
package com.belrotia.androidshenzan.util.protocol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ProvinceDbHelper extends SQLiteOpenHelper {
    private static final String dbName = "province.db";//创建库
    private Context context;

    public ProvinceDbHelper(Context context) {//构造函数
        super(context, dbName, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each row has an autoincrement id plus region_id and region_name, and "if not exists"
        // lets the statement run again without error.
        String provSql = "create table if not exists prov_model_info("
                + "id integer primary key AUTOINCREMENT," + "region_id integer(20)," + "region_name varchar(20))";

        db.execSQL(provSql);


        String citySql = "create table if not exists city_model_info(" +
                "id integer primary key AUTOINCREMENT," + "region_id integer(20)," + "region_name varchar(20))";
        db.execSQL(citySql);

        String areaSql = "create table if not exists area_model_info(" +
                "id integer primary key AUTOINCREMENT," + "region_id integer(20)," + "region_name varchar(20))";
        db.execSQL(areaSql);
    }


    public void deleteDb() {
        context.deleteDatabase(dbName);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
