package com.mivorio.dev65728.app201615;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the photo viewer: the zoomable photo, loaded from assets, with its title and caption
 * in a sliding panel; a tap on the photo shows or hides the panels of all pages.
 */
public class PhotoViewerFragment extends Fragment implements View.OnClickListener {
    private static final String PATH = "path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String VISIBLE = "visible";

    private SlidingPanel panel;

    /**
     * The viewer defines no viewer options, so viewerOptions is not kept.
     */
    static PhotoViewerFragment newInstance(String path, String title, String caption, boolean visible, int viewerOptions) {
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        final Bundle args = new Bundle();
        args.putString(PATH, path);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(VISIBLE, visible);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Arguments come only from newInstance; a fragment made without it has null arguments and
        // fails here.
        final View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(CAPTION));
        panel = (SlidingPanel) view.findViewById(R.id.photo_panel);

        final PhotoPagerImageView image = (PhotoPagerImageView) view.findViewById(R.id.photo_image);
        image.setOnClickListener(this);
        // The tag lets the callback check the view still waits for this photo.
        final String path = args.getString(PATH);
        image.setTag(path);
        // The callback is still created when the drawable comes back at once; clearing the tag
        // below makes it ignore a later delivery.
        final BitmapDrawable drawable = ((Gallery11167_Content) getActivity()).bitmapLoader.load(path, new TagCheckedBitmapCallback(image, path));
        if (drawable != null) {
            image.setImageBitmapReset(drawable.getBitmap());
            // No view waits for this path any more, so a late callback for it leaves the image
            // alone.
            image.setTag(null);
        }
        return view;
    }

    /**
     * A page the pager brings back restores the panel state it had when it left; the argument holds
     * the state every page shares now.
     */
    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not just the first, so a page kept off screen catches up with
        // toggles made meanwhile.
        panel.setOpen(getArguments().getBoolean(VISIBLE), false);
    }

    @Override
    public void onClick(View view) {
        ((Gallery11167_Content) getActivity()).toggleVisible();
    }

    final void setPanelOpen(boolean open) {
        // The argument is written even while the page has no view, so the next onStart applies it.
        getArguments().putBoolean(VISIBLE, open);
        // panel is null until onCreateView has run.
        if (panel != null) {
            panel.setOpen(open, true);
        }
    }
}
