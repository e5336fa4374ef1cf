/*
 * Provides an AlertDialog built from a custom layout with a title, label texts, a one-character
 * input field and two buttons. The Builder creates the dialog, inflates the layout and calls
 * create() in its constructor, so values given to the setters reach the dialog only when create()
 * is called again afterwards. create() binds the button listeners, fills in the texts and installs
 * a watcher that copies the field's text into inputTxt, which getInputTxt() returns.
 */
package cn.com.belrelin.running.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.readygo.R;

public class InputNameDialog extends AlertDialog {

	public InputNameDialog(Context context) {
		super(context);
	}

	public InputNameDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {

		private Context mContext;
		private InputNameDialog dialog;

		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private String firstTxt;
		/**
		 * Stays null until the field is first edited, so getInputTxt() returns null if the user
		 * types nothing.
		 */
		private String inputTxt;
		private String thirdTxt;
		private View contentView;
		private View layout;
		private EditText etInput;

		private android.view.View.OnClickListener positiveButtonClickListener;
		private android.view.View.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			mContext = context;
			// instantiate the dialog with the custom Theme
			dialog = new InputNameDialog(context, R.style.Dialog);
			layout = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.dialog_layout, null);

			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Runs create() with every field still null, so the buttons start with no listeners
			// and the default labels.
			create();
		}
		
		public Builder setMessage(String message) {

			this.message = message;
			return this;
		}

		public Builder setFirstTxt(String firstTxt) {

			this.firstTxt = firstTxt;
			return this;
		}

		public Builder setThirdTxt(String thirdTxtTxt) {
			this.thirdTxt = thirdTxtTxt;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				android.view.View.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				android.view.View.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Can be called repeatedly: each call re-binds the listeners, re-applies the texts, adds
		 * another TextWatcher to the same field and returns the same dialog instance.
		 */
		public InputNameDialog create() {
			layout.findViewById(R.id.btn_positive).setOnClickListener(
					positiveButtonClickListener);
			layout.findViewById(R.id.btn_negative).setOnClickListener(
					negativeButtonClickListener);

			etInput = (EditText) layout.findViewById(R.id.et_name_input);
			// LengthFilter(1) caps the input at one character.
			etInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					1) });
			etInput.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					inputTxt = etInput.getText().toString();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			// A null text leaves the layout's own text in place for the title and the first and
			// third labels.
			if (message != null) {
				((TextView) layout.findViewById(R.id.tv_title)).setText(message);
			}
			if (firstTxt != null) {
				((TextView) layout.findViewById(R.id.tv_name_first)).setText(firstTxt);
			}
			// set the confirm button
			if (positiveButtonText != null) {
				((Button) layout.findViewById(R.id.btn_positive))
						.setText(positiveButtonText);
			} else {
				((Button) layout.findViewById(R.id.btn_positive)).setText("确定");
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((Button) layout.findViewById(R.id.btn_negative))
						.setText(negativeButtonText);
			} else {
				((Button) layout.findViewById(R.id.btn_negative)).setText("取消");
			}

			if (thirdTxt != null) {
				((TextView) layout.findViewById(R.id.tv_name_third))
						.setText(thirdTxt);
			}

			dialog.setContentView(layout);
			dialog.setCancelable(true);
			// The back key cancels the dialog, but a touch outside it does not.
			dialog.setCanceledOnTouchOutside(false);
			// Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside the dialog bring up the soft
			// keyboard.
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

			return dialog;
		}

		public String getInputTxt() {
			return inputTxt;
		}
	}
}
