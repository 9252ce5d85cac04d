/*
 * Base dialog built with the ACPLDialog style, passing 0 and its window to
 * ViewUtils.setWindowBackground.
 */
package app.progress;

import android.app.Dialog;
import android.content.Context;

import com.zenrira.R;

import common.util.text.builder.ViewUtils;

public abstract class BaseDialog extends Dialog {

	protected BaseDialog(Context context) {
		super(context, R.style.ACPLDialog);
		ViewUtils.setWindowBackground(0, getWindow());
	}

}
