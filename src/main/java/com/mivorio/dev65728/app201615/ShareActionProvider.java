/*
 * Builds the menu's share action from an ActivityChooserModel, which is looked up by historyFile
 * each time it is needed. onCreateActionView wraps the model in an ActivityChooserView, and
 * onPrepareSubMenu lists the model's activities as submenu items. setShareIntent hands the intent
 * to the model, and setHistoryFile changes which model later calls look up.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

public class ShareActionProvider extends ActionProvider {

	private ChooserCallback chooserCallback;
	ChooserSource chooserSource;
	final Context context;

	/**
	 * Number of activities shown directly. The rest are reached through a "see all" submenu.
	 */
	private int maxVisibleItems = 4;

	private final MenuItemClickListener menuItemListener = new MenuItemClickListener(this);

	String historyFile = "share_history.xml";

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Uses the model for the current historyFile, so when both are changed, setHistoryFile has to
	 * be called first.
	 */
	public final void setShareIntent(Intent shareIntent) {
		ActivityChooserModel dataModel = ActivityChooserModel.get(context,
				historyFile);
		dataModel.setIntent(shareIntent);
	}

	public final void setHistoryFile(String historyFile) {
		this.historyFile = historyFile;
		if (chooserSource != null) {
			// The callback is created once and reused, and it is attached only while chooserSource
			// is set.
			if (chooserCallback == null) {
				chooserCallback = new ModelChangeListener(this);
			}
			ActivityChooserModel dataModel = ActivityChooserModel.get(context,
					historyFile);
			dataModel.setChooserCallback(chooserCallback);
		}
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public View onCreateActionView() {
		ActivityChooserModel dataModel = ActivityChooserModel.get(context,
				historyFile);
		ActivityChooserView activityChooserView = new ActivityChooserView(
				context);
		activityChooserView.setDataModel(dataModel);
		TypedValue outTypedValue = new TypedValue();
		// The theme must define actionModeShareDrawable. Otherwise resourceId stays 0 and
		// getDrawable fails.
		context.getTheme().resolveAttribute(R.attr.actionModeShareDrawable,
				outTypedValue, true);
		Drawable drawable = context.getResources().getDrawable(
				outTypedValue.resourceId);
		activityChooserView.setButtonDrawable(drawable);
		activityChooserView.setProvider(this);
		activityChooserView.setupDefaults();
		activityChooserView.refreshViews();
		return activityChooserView;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		// Clear since the order of items may change.
		subMenu.clear();

		ActivityChooserModel dataModel = ActivityChooserModel.get(context,
				historyFile);
		PackageManager packageManager = context.getPackageManager();

		final int activityCount = dataModel.getActivityCount();
		// For example, with 6 activities, 4 appear directly and a "see all" submenu with id 4
		// lists all 6. With 3 activities, all appear and no submenu is added.
		final int collapseCount = (maxVisibleItems < activityCount) ? maxVisibleItems
				: activityCount;

		// Populate the sub-menu with a sub set of the activities.
		for (int i = 0; i < collapseCount; i++) {
			ResolveInfo activity = dataModel.getActivity(i);
			// Each item's id and order are the activity's index in the model, the same numbering
			// the expanded submenu uses.
			subMenu.add(0, i, i, activity.loadLabel(packageManager))
					.setIcon(activity.loadIcon(packageManager))
					.setOnMenuItemClickListener(menuItemListener);
		}

		if (collapseCount < activityCount) {
			// Populate the expanded sub-menu with all activities.
			SubMenu expandedSubMenu = subMenu.addSubMenu(0, collapseCount,
					collapseCount,
					context.getString(R.string.activity_chooser_view_see_all));
			for (int i = 0; i < activityCount; i++) {
				ResolveInfo activity = dataModel.getActivity(i);
				expandedSubMenu.add(0, i, i, activity.loadLabel(packageManager))
						.setIcon(activity.loadIcon(packageManager))
						.setOnMenuItemClickListener(menuItemListener);
			}
		}
	}
}
