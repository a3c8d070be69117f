package com.mivorio.dev65728.app201615;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * PDF screen: hands its document (setting Pdf4923_pdf_url) to an app that views PDFs; when none
 * is installed, offers to install a PDF reader from the store.
 */
public class Pdf4923 extends SherlockActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(getString(R.string.Pdf4923_pdf_url)), "application/pdf");
		// resolveActivity gives null when no installed app takes a PDF view; starting the intent
		// then would throw ActivityNotFoundException.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
			// Once handed off, the screen closes so that back skips it; without a viewer it stays
			// open under the dialog.
			finish();
		} else {
			new AlertDialog.Builder(this)
					.setTitle(R.string.pdf_reader_missing_title)
					.setMessage(R.string.pdf_reader_missing)
					.setPositiveButton(R.string.pdf_reader_install, new PdfPromptInstallTwo(this, this))
					.setNegativeButton(android.R.string.cancel, new PdfPromptCancelTwo(this))
					.show();
		}
	}
}
