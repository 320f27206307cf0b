/*
 * Connects YDDialogFragment's title, content, action buttons, number stepper and textarea views
 * from a given root view, and routes clicks to two fragment methods: the cancel and agree buttons
 * go to onClick, the less and add icons go to onViewClicked. The four clickable views are also
 * held here so that unbind() can detach their listeners. unbind() nulls the fragment's fields
 * first and then removes those listeners, and it may run only once.
 */
package com.wellatro.ydknight.ui.tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellatro.ydknight.R;
import com.wellatro.ydknight.widget.CustomEditText;

/**
 * Binds the dialog's views and its two groups of clicks from the inflated layout; unbind() may
 * run only once.
 */
public class YDDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind(), so a second unbind() is detected and
   * throws.
   */
  private YDDialogFragment target;

  /**
   * The four clickable views are held only so that unbind() can remove their click listeners; all
   * four are null after unbind().
   */
  private View tvInputAddView;

  private View tvInputLessView;

  private View tvActionAgreeView;

  private View tvActionCancelView;

  @UiThread
  public YDDialogFragment_ViewBinding(final YDDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mDialogTitleView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mDialogTitleView'", TextView.class);
    target.mDialogContentView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'mDialogContentView'", TextView.class);
    // Found first as a plain View so the same object can be cast into the field, kept for unbind()
    // and given a listener; the message names both the field and the method, so a missing id is
    // reported against each.
    view = Utils.findRequiredView(source, R.id.tv_action_cancel, "field 'mActionCancelView' and method 'onClick'");
    target.mActionCancelView = Utils.castView(view, R.id.tv_action_cancel, "field 'mActionCancelView'", TextView.class);
    tvActionCancelView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so one quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_agree, "field 'mActionAgreeView' and method 'onClick'");
    target.mActionAgreeView = Utils.castView(view, R.id.tv_action_agree, "field 'mActionAgreeView'", TextView.class);
    tvActionAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInputTitleView = Utils.findRequiredViewAsType(source, R.id.tv_input_title, "field 'mInputTitleView'", TextView.class);
    // The less and add icons both pass the clicked view on, so one onViewClicked receives either
    // icon, as onClick does for cancel and agree.
    view = Utils.findRequiredView(source, R.id.tv_input_less, "field 'mInputLessView' and method 'onViewClicked'");
    target.mInputLessView = Utils.castView(view, R.id.tv_input_less, "field 'mInputLessView'", ImageView.class);
    tvInputLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_add, "field 'mInputAddView' and method 'onViewClicked'");
    target.mInputAddView = Utils.castView(view, R.id.tv_input_add, "field 'mInputAddView'", ImageView.class);
    tvInputAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast checks that the layout really uses CustomEditText at this id, not a plain EditText.
    target.mNumberInputView = Utils.findRequiredViewAsType(source, R.id.et_number_input, "field 'mNumberInputView'", CustomEditText.class);
    target.mLayoutNumberInputView = Utils.findRequiredViewAsType(source, R.id.ll_number_input, "field 'mLayoutNumberInputView'", LinearLayout.class);
    target.mLayoutTextareaInputView = Utils.findRequiredViewAsType(source, R.id.ll_textarea_input, "field 'mLayoutTextareaInputView'", LinearLayout.class);
    target.mTextareaView = Utils.findRequiredViewAsType(source, R.id.et_textarea, "field 'mTextareaView'", CustomEditText.class);
    target.mRemainingTxtCount = Utils.findRequiredViewAsType(source, R.id.tv_remaining_txt_count, "field 'mRemainingTxtCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YDDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogTitleView = null;
    target.mDialogContentView = null;
    target.mActionCancelView = null;
    target.mActionAgreeView = null;
    target.mInputTitleView = null;
    target.mInputLessView = null;
    target.mInputAddView = null;
    target.mNumberInputView = null;
    target.mLayoutNumberInputView = null;
    target.mLayoutTextareaInputView = null;
    target.mTextareaView = null;
    target.mRemainingTxtCount = null;

    // The held views are still valid here because only the target's fields were nulled above.
    tvInputAddView.setOnClickListener(null);
    tvInputAddView = null;
    tvInputLessView.setOnClickListener(null);
    tvInputLessView = null;
    tvActionAgreeView.setOnClickListener(null);
    tvActionAgreeView = null;
    tvActionCancelView.setOnClickListener(null);
    tvActionCancelView = null;
  }
}
