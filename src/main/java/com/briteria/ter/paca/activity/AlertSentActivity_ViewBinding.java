/*
 * Binds the sent-screen toolbar and routes both buttons to the single onButtonClicked handler,
 * passing the clicked view so the activity can tell them apart by id. unbind clears the toolbar
 * field and both listeners, and throws if called twice.
 */
package com.briteria.ter.paca.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class AlertSentActivity_ViewBinding implements Unbinder {
    private AlertSentActivity target;

    private View btnAnotherView;

    private View btnComityView;

    public AlertSentActivity_ViewBinding(AlertSentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The two web links are not bound here; the activity attaches their listeners itself with
     * findViewById in onCreate.
     */
    public AlertSentActivity_ViewBinding(final AlertSentActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.btnAnother, "method 'onButtonClicked'");
        btnAnotherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so onButtonClicked sees the btnAnother id and picks
                // argument 1.
                target.onButtonClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnComity, "method 'onButtonClicked'");
        btnComityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlertSentActivity target = this.target;
        // target is cleared just below, so any second unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        // Both listeners capture the activity, so they are removed before the view references are
        // dropped.
        btnAnotherView.setOnClickListener(null);
        btnAnotherView = null;
        btnComityView.setOnClickListener(null);
        btnComityView = null;
    }
}
