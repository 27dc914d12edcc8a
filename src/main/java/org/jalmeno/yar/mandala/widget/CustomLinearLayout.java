package org.jalmeno.yar.mandala.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import mortar.ViewPresenter;

import org.jalmeno.yar.mandala.mortarscreen.ObjectGraphService;

/**
 * Base of the screens' views: injected from the graph of its screen's scope, bound by ButterKnife
 * once inflated, and the view of its presenter while attached to the window.
 */
public abstract class CustomLinearLayout<T extends ViewPresenter> extends LinearLayout {

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ObjectGraphService.inject(context, this);
    }

    public abstract T getPresenter();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getPresenter().takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getPresenter().dropView(this);
        super.onDetachedFromWindow();
    }
}
