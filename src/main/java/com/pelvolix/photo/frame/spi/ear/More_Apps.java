/*
 * Shows the rows of the apps table in a vertical list with a back button. onCreate copies each row
 * into the shared static Constants.moreAppsList and only then creates MoreAppsAdapter, so the list
 * is already filled when the adapter is attached.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.birthday.frame.ui.MoreAppsAdapter;
import app.core.model.AppEntry;
import app.frame.ui.MainDatabaseHelper;

public class More_Apps extends AppCompatActivity {
    
    public ImageButton btnback;
    
    
    public LinearLayoutManager layoutManager;
    public RecyclerView recViewHolder;
    public MoreAppsAdapter adapterRecViewHolder;
    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more__apps);
        this.recViewHolder = findViewById(R.id.recycler_view);
        this.btnback = findViewById(R.id.btnmore);
        // false keeps items in normal, unreversed order.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recViewHolder.setLayoutManager(this.layoutManager);
        // The list shows the rows of the database's apps table: name, package and icon (logo).
        Cursor cursor = new MainDatabaseHelper(this).getReadableDatabase().rawQuery("SELECT name, apackage, logo FROM apps", null);
        // The shared list is cleared first, so reopening this screen rebuilds it instead of
        // appending a second copy of every row.
        Constants.moreAppsList.clear();
        // A fresh cursor sits before the first row, so moveToNext visits every row; an empty table
        // leaves the list empty.
        while (cursor.moveToNext()) {
            Constants.moreAppsList.add(new AppEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        this.adapterRecViewHolder = new MoreAppsAdapter(this);
        this.recViewHolder.setAdapter(this.adapterRecViewHolder);
        this.btnback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                More_Apps.this.finish();
            }
        });
    }
}
