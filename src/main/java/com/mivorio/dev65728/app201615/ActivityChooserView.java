package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

/**
 * The share action's view in the action bar: a button that lists the data model's activities in
 * a popup and starts the one chosen.
 */
final class ActivityChooserView extends LinearLayout implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private final ImageButton button;
    private ActivityChooserModel dataModel = null;
    private ShareActionProvider provider = null;

    ActivityChooserView(Context context) {
        super(context);
        // The button is created here but added to the layout only by setupDefaults.
        button = new ImageButton(context);
    }

    void setDataModel(ActivityChooserModel model) {
        dataModel = model;
    }

    void setButtonDrawable(Drawable drawable) {
        button.setImageDrawable(drawable);
    }

    void setProvider(ShareActionProvider provider) {
        this.provider = provider;
    }

    /**
     * Puts the button in the view, with no background of its own, listening for clicks.
     */
    void setupDefaults() {
        button.setBackgroundDrawable(null);
        button.setOnClickListener(this);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Describes the button by the menu's share label.
     */
    void refreshViews() {
        button.setContentDescription(getContext().getString(R.string.share_using));
    }

    @Override
    public void onClick(View view) {
        // The popup is rebuilt on every click, so it lists the model's current activities.
        final PopupMenu popup = new PopupMenu(getContext(), button);
        final PackageManager packageManager = getContext().getPackageManager();
        for (int i = 0; i < dataModel.getActivityCount(); i++) {
            // The item id and order are the activity's index in the model; onMenuItemClick passes
            // the id back to chooseActivity.
            popup.getMenu().add(0, i, i, dataModel.getActivity(i).loadLabel(packageManager));
        }
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final Intent launchIntent = dataModel.chooseActivity(item.getItemId());
        if (launchIntent != null) {
            // Starts through the provider's context, so setProvider must have been called before
            // an item is clicked. A null intent starts nothing.
            provider.context.startActivity(launchIntent);
        }
        // True marks the click as handled even when no intent was given.
        return true;
    }
}
