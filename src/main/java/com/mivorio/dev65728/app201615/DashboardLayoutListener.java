package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.widget.GridView;

final class DashboardLayoutListener implements OnGlobalLayoutListener {

	final Dashboard_000 dashboard;
	
	DashboardLayoutListener(Dashboard_000 dashboard) {
		this.dashboard = dashboard;
	}
	
	@Override
	public final void onGlobalLayout() {
		// Runs once: the listener removes itself after configuring the grid.
		GridView grid = (GridView)dashboard.findViewById(R.id.gridview);
		if (grid != null) {
			// Three density-independent pixels rounded to whole pixels; at density 2.0 this gives
			// 6.
			final int border = (int)(3 * dashboard.getResources().getDisplayMetrics().density+0.5f);
			final int gridWidth = grid.getWidth() - (2 * border);
			
			if (dashboard.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Landscape
				WindowManager windowManager = (WindowManager) dashboard.getSystemService(Context.WINDOW_SERVICE);
				Display display = windowManager.getDefaultDisplay();

				final int gridHeight = display.getHeight();
				
				// "Ideal" size is one third of the screen width or height, whichever is smaller
				dashboard.columnWidth = Math.min(gridWidth / 3, (gridHeight - (2 * border)) / 3);
			}
			else
			{
				// Portrait
				
				// "Ideal" size is one third of the screen width
				dashboard.columnWidth = gridWidth / 3;				
			}

			// Round the number of columns appropriately
			dashboard.numColumns = gridWidth / dashboard.columnWidth; 
			// Rounds to nearest: a width of 1000 with cells of 280 gives 3, and 3.5 < 3.57 so it
			// becomes 4.
			if ((dashboard.numColumns + 0.5) < ((double)gridWidth / (double)dashboard.columnWidth))
				dashboard.numColumns += 1;
							
			// Calculate the column width based on the ideal column width and the required number of columns
			dashboard.columnWidth = grid.getWidth() / dashboard.numColumns; 
			
			if (dashboard.adapter != null)
				dashboard.adapter.setSelectorSize(dashboard.columnWidth);
				
			// Set the layout now
			grid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			
			grid.setNumColumns(dashboard.numColumns);		    	
	    	grid.setAdapter(dashboard.adapter);
		}
	}
}
