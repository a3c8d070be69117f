package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The start screen: a grid of the app's sections; a tap opens the section's screen.
 */
public class Dashboard_000 extends SherlockActivity implements Listed, AdapterView.OnItemClickListener {

    SizedDashboardAdapter adapter;
    int columnWidth;
    int numColumns;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_000);

        adapter = new SizedDashboardAdapter(this);
        GridView grid = (GridView) findViewById(R.id.gridview);
        // The click listener is set now; the adapter arrives later, from the layout listener.
        grid.setOnItemClickListener(this);
        // The listener sizes the columns once the grid's width is known, then sets the adapter.
        grid.getViewTreeObserver().addOnGlobalLayoutListener(new DashboardLayoutListener(this));
    }

    @Override
    public String[] getClassNamesArray(Context context) {
        return context.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position indexes activity_000_classes, so that array must list the sections in grid
        // order. The names resolve in this app's package.
        intent.setClassName(this, getClassNamesArray(this)[position]);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // The adapter is null only if onCreate ended before creating it.
            adapter.release();
        }
        super.onDestroy();
    }
}
