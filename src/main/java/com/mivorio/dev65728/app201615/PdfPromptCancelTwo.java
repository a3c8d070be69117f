/*
 * Dialog button listener that cancels the dialog it was clicked in. It acts only on the dialog
 * passed in, not on the stored Pdf4923 owner.
 */
package com.mivorio.dev65728.app201615;

import android.content.DialogInterface;

final class PdfPromptCancelTwo implements DialogInterface.OnClickListener {
	final Pdf4923 owner;

	PdfPromptCancelTwo(Pdf4923 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		dialogInterface.cancel();
	}
}
