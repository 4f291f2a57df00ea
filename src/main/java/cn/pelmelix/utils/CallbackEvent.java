package cn.pelmelix.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The choices offered for a phone number in a message: 0 call (opens the dialer), 1 create a
 * contact with it, 2 copy it.
 */
class CallbackEvent implements DialogInterface.OnClickListener {
	final LinkTextHelper.LinkSpan span;

	CallbackEvent(LinkTextHelper.LinkSpan span) {
		this.span = span;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Context context = span.helper().context;
		if (which == 0) {
			context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + span.url)));
		} else if (which == 1) {
			Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
			intent.putExtra(ContactsContract.Intents.Insert.PHONE, span.url);
			context.startActivity(intent);
		} else if (which == 2) {
			((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(span.url);
		}
		dialog.dismiss();
	}
}
