/*
 * Connects AlertSimpleConfirmationActivity to its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also routes the s_satisfaction switch to
 * onCheckedChanged and btnSignal clicks to onClick. unbind reverses this, clearing the fields and
 * both listeners.
 */
package com.briteria.ter.paca.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class AlertSimpleConfirmationActivity_ViewBinding implements Unbinder {
	private AlertSimpleConfirmationActivity target;

	private View sSatisfactionView;
	private View btnSignalView;

	public AlertSimpleConfirmationActivity_ViewBinding(AlertSimpleConfirmationActivity target) {
		// Uses the window's decor view as the root, so setContentView must already have run, as
		// onCreate does before binding.
		this(target, target.getWindow().getDecorView());
	}

	public AlertSimpleConfirmationActivity_ViewBinding(final AlertSimpleConfirmationActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if the id is absent or the view has another type, and the error
		// message names the field.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tvYes'", TextView.class);
		target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'tvName'", EditText.class);
		target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
		target.cbInformation = Utils.findRequiredViewAsType(source, R.id.cbInformation, "field 'cbInformation'", CheckBox.class);
		target.containerInformation = Utils.findRequiredView(source, R.id.containerInformation, "field 'containerInformation'");
		view = Utils.findRequiredView(source, R.id.s_satisfaction, "method 'onCheckedChanged'");
		sSatisfactionView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				target.onCheckedChanged(button, isChecked);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnSignal, "method 'onClick'");
		btnSignalView = view;
		// DebouncingOnClickListener ignores a click that arrives right after another, so a fast
		// double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		AlertSimpleConfirmationActivity target = this.target;
		// A second call throws. target is cleared first, so the binding cannot be used again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.tvTitle = null;
		target.tvYes = null;
		target.tvNo = null;
		target.tvName = null;
		target.tvEmail = null;
		target.cbInformation = null;
		target.containerInformation = null;

		((CompoundButton) sSatisfactionView).setOnCheckedChangeListener(null);
		sSatisfactionView = null;
		btnSignalView.setOnClickListener(null);
		btnSignalView = null;
	}
}
