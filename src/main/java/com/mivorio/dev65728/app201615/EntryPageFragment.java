/*
 * Builds a fragment whose arguments carry an entry's title, content and link, and on view creation
 * renders them in an ExtendedWebView.
 */
package com.mivorio.dev65728.app201615;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of RSSClassicContentActivity: an ExtendedWebView with an entry's title and content, whose
 * relative links resolve against the entry's link.
 */
public final class EntryPageFragment extends Fragment {

	static EntryPageFragment newInstance(String title, String content, String link) {
		final Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("content", content);
		args.putString("link", link);
		final EntryPageFragment fragment = new EntryPageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Bundle args = getArguments();
		final ExtendedWebView webView = new ExtendedWebView(getActivity());
		// The title is HTML-escaped but the content goes in as markup, so the entry's own HTML
		// renders.
		final String html = "<h3>" + TextUtils.htmlEncode(args.getString("title")) + "</h3>" + args.getString("content");
		// Using the link as base URL makes relative src and href values in the content resolve
		// against the entry's page.
		webView.loadDataWithBaseURL(args.getString("link"), html, "text/html", "utf-8", null);
		return webView;
	}
}
