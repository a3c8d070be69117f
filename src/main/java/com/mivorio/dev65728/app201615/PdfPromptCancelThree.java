/*
 * Dialog button listener that cancels the dialog it was clicked in. It acts only on the dialog it
 * receives, not on the stored Pdf4924 owner.
 */
package com.mivorio.dev65728.app201615;

import android.content.DialogInterface;

final class PdfPromptCancelThree implements DialogInterface.OnClickListener {
	final Pdf4924 owner;

	PdfPromptCancelThree(Pdf4924 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		dialogInterface.cancel();
	}
}
