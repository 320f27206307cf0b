/*
 * Shows a full-width confirmation or input dialog whose look and behavior are fixed by a Builder
 * before it is shown. Callers chain Builder setters and call build(), which copies every setting
 * into the fragment's public fields, and then call show(). When the view is created, updateView
 * reads those fields once and reveals only the needed parts of one shared layout. There are four
 * modes: plain message, multi-line text, whole number and decimal number. In the number modes,
 * plus and minus buttons keep the value between zero and a maximum, and a text watcher caps typed
 * numbers at that maximum. The agree button passes either the clicked view or the entered text to
 * the caller's listener, then hides the keyboard and dismisses.
 */
package com.wellatro.ydknight.ui.tool;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellatro.ydknight.R;
import com.wellatro.ydknight.utils.InputFilterDecimal;
import com.wellatro.ydknight.utils.KeyboardUtils;
import com.wellatro.ydknight.utils.SizeUtil;
import com.wellatro.ydknight.utils.StringUtils;
import com.wellatro.ydknight.utils.ToastUtils;
import com.wellatro.ydknight.utils.UIUtil;
import com.wellatro.ydknight.widget.CustomEditText;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义弹框
 */
@SuppressLint("ValidFragment")
public class YDDialogFragment extends DialogFragment {
    /**
     * The views below are bound by ButterKnife in onCreateView and are null until then, so
     * updateView and the click handlers may only run after binding.
     */
    @BindView(R.id.tv_dialog_title)
    TextView mDialogTitleView;
    @BindView(R.id.tv_dialog_content)
    TextView mDialogContentView;
    @BindView(R.id.tv_action_cancel)
    TextView mActionCancelView;
    @BindView(R.id.tv_action_agree)
    TextView mActionAgreeView;
    @BindView(R.id.tv_input_title)//标题
    TextView mInputTitleView;
    @BindView(R.id.tv_input_less)//减号
    ImageView mInputLessView;
    @BindView(R.id.tv_input_add)//加号
    ImageView mInputAddView;
    /**
     * Shared by both number modes; updateView sets the integer or decimal input type and the
     * filters on it.
     */
    @BindView(R.id.et_number_input)
    CustomEditText mNumberInputView;
    @BindView(R.id.ll_number_input)//数字输入容器
    LinearLayout mLayoutNumberInputView;
    @BindView(R.id.ll_textarea_input)//文本输入容器
    LinearLayout mLayoutTextareaInputView;
    @BindView(R.id.et_textarea)
    CustomEditText mTextareaView;

    /**
     * Shows the typed length against the maximum length; it is only made visible in TEXTAREA mode
     * when the builder asks for it.
     */
    @BindView(R.id.tv_remaining_txt_count)
    TextView mRemainingTxtCount;

    /**
     * Root of the dialog layout; used to pad the bottom and to find the frame that holds a custom
     * content view.
     */
    private ViewGroup mDialogLayout;
    //data
    /**
     * 数据类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {NORMAL, TEXTAREA, NUMBERINPUT,NUMBERFLOATINPUT})
    private @interface DialogType {
    }

    //常规框
    public static final int NORMAL = 1;
    //文本
    public static final int TEXTAREA = 2;
    //数字 整型
    public static final int NUMBERINPUT = 3;
    //数字 浮点型
    public static final int NUMBERFLOATINPUT = 4;

    //ext
    public String mTitle;
    public String mContent;
    /**
     * Zero means no color was set, so the layout's own text color stays; a fully transparent color
     * therefore cannot be chosen.
     */
    public int mContentColor;
    public String mCancelTitle;
    public String mAgreeTitle;
    public String mInputTitle;
    public String mInputValue;//初始化的时候设置值
    public String mInputHintValue;//hint
    /**
     * Passed to CustomEditText.setMaxLength for both the text and the number input, and also shown
     * as the divisor of the remaining count.
     */
    public int mMaxInputLength;//最大字长
    public int mMaxInputLine;//行数
    /**
     * Upper bound for both number modes; the integer mode casts it to int, so a maximum of 99.9
     * caps whole numbers at 99. The lower bound of zero comes only from the plus and minus
     * buttons.
     */
    public float mMaxInputValue;//最大值
    public String mTextareaHint;
    /**
     * Holds one of the DialogType constants; any other value shows no input area, but the rest of
     * the dialog still works.
     */
    public int mDialogType;
    public int mTitleGravity;
    public boolean mIsAutoFocus;//是否显示光标
    public boolean mAgreeBtnFull;//确认按钮是否占满宽度
    public View mContentView;//自定义控件View
    public boolean mInputAllowEmpty;//是否允许为空
    public boolean mShowRemainingTxtCount;//是否显示剩余长度

    /**
     * A null listener keeps its button hidden, as decided near the end of updateView.
     */
    public OnButtonClickListener mOnCancelClickListener;//监听
    public OnButtonClickListener mOnAgreeClickListener;//监听
    /**
     * Receives the entered text instead of the view; setting only this listener is enough to show
     * the agree button.
     */
    public OnButtonInputClickListener mOnButtonInputClickListener;//监听

    //============================Clicks==============================


    public YDDialogFragment() {
    }

    @OnClick({R.id.tv_input_add, R.id.tv_input_less})
    public void onViewClicked(View view) {
        // Both stepper buttons go to numberInputAddOrLess, which picks the step size from the
        // dialog type.
        switch (view.getId()) {
            case R.id.tv_input_less:
                //减
                numberInputAddOrLess(false);
                break;
            case R.id.tv_input_add:
                //加
                numberInputAddOrLess(true);
                break;
        }
    }

    //=============================Life==============================


    private YDDialogFragment(Builder builder) {
        // Copies every builder value into the public fields that updateView reads; the empty
        // public constructor sets none of them.
        this.mTitle = builder.mTitle;
        this.mContent = builder.mContent;
        this.mContentColor = builder.mContentColor;
        this.mCancelTitle = builder.mCancelTitle;
        this.mAgreeTitle = builder.mAgreeTitle;
        this.mInputTitle = builder.mInputTitle;
        this.mInputValue = builder.mInputValue;
        this.mInputHintValue = builder.mInputHintValue;
        this.mMaxInputLength = builder.mMaxInputLength;
        this.mMaxInputLine = builder.mMaxInputLine;
        this.mMaxInputValue = builder.mMaxInputValue;
        this.mTextareaHint = builder.mTextareaHint;
        this.mDialogType = builder.mDialogType;
        this.mTitleGravity = builder.mTitleGravity;
        this.mIsAutoFocus = builder.mIsAutoFocus;
        this.mAgreeBtnFull = builder.mAgreeBtnFull;
        this.mContentView = builder.mContentView;
        this.mInputAllowEmpty = builder.mInputAllowEmpty;
        this.mShowRemainingTxtCount = builder.mShowRemainingTxtCount;
        this.mOnCancelClickListener = builder.mOnCancelClickListener;
        this.mOnAgreeClickListener = builder.mOnAgreeClickListener;
        this.mOnButtonInputClickListener = builder.mOnButtonInputClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (e.g. after a rotation) through the empty constructor, the
        // dialog has lost the builder's texts and listeners, so it closes instead of showing empty.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        // Runs each time the dialog starts: it stretches the window to the display width and keeps
        // the current height. If the activity or window cannot be reached, the exception is
        // printed and the default size stays.
        super.onStart();
        //宽度铺满屏幕
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yd_dialog, container);
        // Binding has to happen here, before any bound field is touched in onViewCreated or by a
        // click.
        ButterKnife.bind(this, view);
        // Removes the title bar; a window feature has to be requested before the dialog's content
        // is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogLayout = view.findViewById(R.id.ll_dialog_layout);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touching outside no longer closes the dialog; this call does not change how the back key
        // behaves.
        getDialog().setCanceledOnTouchOutside(false);//设置ViewGroup区域不关闭
        // Must run after binding, since it reads and changes the bound views.
        updateView();
    }

    @OnClick({R.id.tv_action_agree, R.id.tv_action_cancel})
    void onClick(View view) {
        // Cancel calls its listener and then closes. With no listener, updateView has left the
        // button hidden, so nothing happens here.
        switch (view.getId()) {
            case R.id.tv_action_cancel:
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(view);
                    close();
                }
                break;
            case R.id.tv_action_agree:
                // With a plain agree listener the dialog closes right after the callback; the
                // input listener branch below is checked separately, so when both are set, both
                // run.
                if (mOnAgreeClickListener != null) {
                    mOnAgreeClickListener.onClick(view);
                    close();
                }
                if (mOnButtonInputClickListener != null) {
                    String value;
                    // TEXTAREA reads the text area; every other type, NORMAL included, reads the
                    // number field.
                    if (mDialogType == TEXTAREA) {
                        value = mTextareaView.getText().toString();
                    } else {
                        value = mNumberInputView.getText().toString();
                    }
                    // If the text is empty and empty input is refused, a toast appears and the
                    // method returns without calling the listener or closing, so the user can keep
                    // typing.
                    if (!mInputAllowEmpty && TextUtils.isEmpty(value)) {
                        ToastUtils.showNormal("内容不能为空");
                        return;
                    }

                    mOnButtonInputClickListener.onClick(value);
                    close();
                }
                break;
        }
    }
    //===========================内部方法==============================

    private void updateView() {
        // One padding size from resources, reused for the title and content paddings below.
        int MARGIN_8 = getResources().getDimensionPixelSize(R.dimen.order_item_padding_in);
        switch (mDialogType) {
            case NORMAL:
                // A NORMAL dialog with no content gets 25dp of bottom padding under the title
                // instead.
                if (isEmpty(mContent)) {
                    mDialogTitleView.setPadding(MARGIN_8, MARGIN_8, MARGIN_8, SizeUtil.dp2px(25));
                }
                break;
            case TEXTAREA:
                setVisible(mLayoutTextareaInputView);
                setVisible(mTextareaView);

                // The counter watcher is added before the setText call below, so the initial value
                // already updates the counter. For example, a 12-character initial value with the
                // default maximum shows 12/500.
                if (mShowRemainingTxtCount) {
                    //展示
                    setVisible(mRemainingTxtCount);
                    //监听
                    mTextareaView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            mRemainingTxtCount.setText(mTextareaView.length() + "/" + mMaxInputLength);
                        }
                    });
                }

                mTextareaView.setMaxLength(mMaxInputLength);
                mTextareaView.setMaxLines(mMaxInputLine);
                // setLines fixes the height at mMaxInputLine lines (2 by default), and setMaxLines
                // keeps it from growing past that.
                mTextareaView.setLines(mMaxInputLine);
                mTextareaView.setText(mInputValue);
                setInputAutoFocus(mTextareaView);
                break;
            case NUMBERINPUT:
                //整形
                setVisible(mLayoutNumberInputView);

                // Digits only, with no sign and no decimal point, which matches the
                // Integer.parseInt call in numberInputAddOrLess.
                mNumberInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                mNumberInputView.setMaxLength(mMaxInputLength);
                mNumberInputView.setText(mInputValue);
                setInputAutoFocus(mNumberInputView);
                break;
            case NUMBERFLOATINPUT:
                setVisible(mLayoutNumberInputView);

                // Adds the decimal flag so the keyboard offers a point. The setFilters call below
                // replaces the whole filter array rather than adding to it.
                mNumberInputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                mNumberInputView.setMaxLength(mMaxInputLength);
                mNumberInputView.setText(mInputValue);
                setInputAutoFocus(mNumberInputView);

                //小数点后两位限定
                mNumberInputView.setFilters(new InputFilter[]{new InputFilterDecimal(6, 2)});
                break;
            default:
                //有问题，不展示输入
                break;
        }

        //全局监听最大值
        mNumberInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher is added for every type, but only the two number types act on it.
                // Empty text counts as 0 and is left as typed, so the field can still be cleared.
                String data = mNumberInputView.getText().toString();
                if (mDialogType == NUMBERINPUT) {
                    String num = TextUtils.isEmpty(data) ? "0" : data;
                    int numValue = 0;
                    try {
                        // Read as a double so that more digits than an int holds still count as
                        // over the maximum: the cast stops at Integer.MAX_VALUE.
                        numValue = (int) Double.parseDouble(num);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Example with the default maximum of 99999: typing 123456 gives 123456, which
                    // is replaced by 99999. The listener is removed around setText because setText
                    // fires afterTextChanged again; UIUtil.moveEditTextEnd is then called on the
                    // field.
                    if (numValue > mMaxInputValue) {
                        numValue = (int) mMaxInputValue;
                        mNumberInputView.removeTextChangedListener(this);
                        mNumberInputView.setText("" + numValue);
                        UIUtil.moveEditTextEnd(mNumberInputView);
                        mNumberInputView.addTextChangedListener(this);
                    }
                } else if (mDialogType == NUMBERFLOATINPUT) {
                    String num = TextUtils.isEmpty(data) ? "0" : data;
                    float numValue = 0;
                    try {
                        // Text that fails to parse, such as a lone point, leaves 0 and is never
                        // clamped.
                        numValue = Float.parseFloat(num);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (numValue > mMaxInputValue) {
                        numValue = mMaxInputValue;
                        mNumberInputView.removeTextChangedListener(this);
                        // The clamped float is written with Java's float formatting, so a maximum
                        // of 99999 appears as 99999.0.
                        mNumberInputView.setText("" + numValue);
                        UIUtil.moveEditTextEnd(mNumberInputView);
                        mNumberInputView.addTextChangedListener(this);
                    }
                }

            }
        });

        // Each optional text part is made visible only when it has text; otherwise it keeps the
        // layout's own visibility.
        if (!isEmpty(mTitle)) {
            setVisible(mDialogTitleView);
            mDialogTitleView.setText(mTitle);
        }
        // Gravity is applied even without a title; the builder default is Gravity.LEFT.
        mDialogTitleView.setGravity(mTitleGravity);
        if (!isEmpty(mContent)) {
            setVisible(mDialogContentView);
            mDialogContentView.setText(mContent);
        }
        if (mContentColor != 0) {
            mDialogContentView.setTextColor(mContentColor);
        }
        if (!isEmpty(mInputTitle)) {
            setVisible(mInputTitleView);
            mInputTitleView.setText(mInputTitle);
        }

        // Button visibility follows the listeners: cancel needs its own listener, while agree
        // needs either the view listener or the input listener.
        if (mOnCancelClickListener != null) {
            setVisible(mActionCancelView);
        }
        if (mOnAgreeClickListener != null || mOnButtonInputClickListener != null) {
            setVisible(mActionAgreeView);
        }
        // A null or empty title, for example from setCancelClickListener(null, listener), leaves
        // the layout's own button text in place.
        if (!isEmpty(mCancelTitle)) {
            mActionCancelView.setText(mCancelTitle);
        }

        if (!isEmpty(mAgreeTitle)) {
            mActionAgreeView.setText(mAgreeTitle);
        }

        if (!mAgreeBtnFull) {
            // A weight of 0 stops the agree button from taking a share of the row's spare width,
            // so it keeps the width its layout params give it.
            LinearLayout.LayoutParams actionAgreeViewLayoutParams = (LinearLayout.LayoutParams) mActionAgreeView.getLayoutParams();
            actionAgreeViewLayoutParams.weight = 0;
            mActionAgreeView.setLayoutParams(actionAgreeViewLayoutParams);
        }

        // The content gets 25dp of top padding only when both plain listeners are set.
        if (mOnAgreeClickListener != null && mOnCancelClickListener != null) {
            mDialogContentView.setPadding(MARGIN_8, SizeUtil.dp2px(25), MARGIN_8, MARGIN_8);
        }

        // Hints are set on both inputs whatever the type.
        mTextareaView.setHint(mTextareaHint);
        mNumberInputView.setHint(mInputHintValue);

        //自定义View
        if (mContentView != null) {
            // A custom view gets SizeUtil.dp8 of bottom padding on the root and is inserted first
            // in the content frame. The view must not already have a parent, since
            // ViewGroup.addView throws in that case.
            mDialogLayout.setPadding(0, 0, 0, SizeUtil.dp8);

            FrameLayout frameLayout = mDialogLayout.findViewById(R.id.fl_content);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.addView(mContentView, 0);
        }
    }

    //加减
    public void numberInputAddOrLess(boolean isAdd) {
        // Steps the number field by 1 in integer mode or by 0.01 in decimal mode and clamps the
        // result to the range from 0 to mMaxInputValue. For other types, nothing is written and
        // only the caret moves.
        String data = mNumberInputView.getText().toString();
        String valueStr = "";
        try {
            if (mDialogType == NUMBERINPUT) {
                String num = TextUtils.isEmpty(data) ? "0" : data;
                int numValue = 0;
                try {
                    // Text that cannot be parsed, such as a number outside the int range, counts
                    // as 0, so pressing plus then gives 1.
                    numValue = Integer.parseInt(num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int result;
                if (isAdd) {
                    result = numValue + 1;
                } else {
                    result = numValue - 1;
                }
                // Examples: 0 minus 1 gives -1, raised to 0; with a maximum of 99999, 99999 plus 1
                // gives 100000, lowered to 99999.
                if (result <= 0) {
                    result = 0;
                } else if (result >= mMaxInputValue) {
                    result = (int) mMaxInputValue;
                }
                valueStr = result + "";
            } else if (mDialogType == NUMBERFLOATINPUT) {
                String num = TextUtils.isEmpty(data) ? "0" : data;
                float numValue = 0;
                try {
                    numValue = Float.parseFloat(num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                float result;
                if (isAdd) {
                    // The step is computed in double and narrowed back to float, so a result such
                    // as 1.25 plus 0.01 can carry float rounding until it passes through
                    // StringUtils.keep2Decimal below.
                    result = (float) (numValue + 0.01);
                } else {
                    result = (float) (numValue - 0.01);
                }
                if (result <= 0) {
                    result = 0;
                } else if (result >= mMaxInputValue) {
                    result = mMaxInputValue;
                }
                valueStr = result + "";
            }
            if (mDialogType == NUMBERINPUT) {
                // This setText also goes through the max-value watcher that updateView added.
                mNumberInputView.setText(valueStr);
            } else if (mDialogType == NUMBERFLOATINPUT) {
                mNumberInputView.setText("" + StringUtils.keep2Decimal(valueStr));
            }
            // Puts the caret after the last character so that further typing appends.
            mNumberInputView.setSelection(mNumberInputView.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置输入框弹出
     */
    public void setInputAutoFocus(final EditText editText) {
        // The field is always made focusable. The keyboard, caret move and focus request happen
        // only with auto focus on, and are posted to run 200 ms later on the view's queue.
        editText.setFocusable(true);
        if (mIsAutoFocus) {
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(editText);
                    editText.setSelection(editText.getText().length());
                    editText.requestFocus();
                }
            }, 200);
        }
    }

    /**
     * 关闭
     */
    public void close() {
        // Hides the keyboard for both inputs before dismissing; every closing path in onClick goes
        // through here.
        hideInput();
        dismiss();
    }

    /**
     * 键盘收起
     */
    public void hideInput() {
        // Errors while hiding are printed and ignored, so close still goes on to dismiss.
        try {
            KeyboardUtils.hideSoftInput(mNumberInputView);
            KeyboardUtils.hideSoftInput(mTextareaView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }



    //===========================工具方法==============================

    public boolean isEmpty(String str) {
        // updateView treats a true result as leaving that part hidden or keeping its layout text.
        return StringUtils.isEmpty(str);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // A FragmentManager that refuses the transaction, for example after its activity saved
        // state, throws IllegalStateException. The exception is swallowed, so the dialog is simply
        // not shown and the caller is not told.
        try {
            super.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            //忽略无法显示时抛出的IllegalStateException
        }
    }

    /**
     * Used for cancel and for the plain agree action; receives the clicked button view.
     */
    public interface OnButtonClickListener {
        void onClick(View v);
    }

    /**
     * Receives the entered text, which is checked only for emptiness, and only when
     * mInputAllowEmpty is false.
     */
    public interface OnButtonInputClickListener {
        void onClick(String value);
    }

    //===========================外部操作==============================

    /**
     * 创建builder
     */
    public static Builder with() {
        // Each call gives a fresh Builder holding the defaults below.
        return new Builder();
    }


    /**
     * Defaults are NORMAL type, left title gravity, 500 characters, 2 lines, a maximum value of
     * 99999, a full-width agree button, auto focus on and empty input refused. Each setter returns
     * the builder for chaining.
     */
    public static class Builder {
        private String mTitle = null;
        private String mContent = null;
        private int mContentColor;
        /**
         * Used as button text only when the matching listener is set, since otherwise the button
         * stays hidden.
         */
        private String mCancelTitle = "取消";
        private String mAgreeTitle = "确定";
        private String mInputTitle = "";
        private String mTextareaHint = "";
        private String mInputValue = "";
        private String mInputHintValue = "";
        private int mDialogType = NORMAL;
        private int mTitleGravity = Gravity.LEFT;
        private int mMaxInputLength = 500;
        private int mMaxInputLine = 2;
        private float mMaxInputValue = 99999f;
        private boolean mAgreeBtnFull = true;
        private boolean mIsAutoFocus = true;
        private boolean mInputAllowEmpty = false;
        private boolean mShowRemainingTxtCount = false;
        private View mContentView;
        private OnButtonClickListener mOnCancelClickListener;//监听
        private OnButtonClickListener mOnAgreeClickListener;//监听
        private OnButtonInputClickListener mOnButtonInputClickListener;//监听

        /**
         * Lint checks the argument against DialogType; at run time any int is accepted.
         */
        public Builder setType(@DialogType int dialogType) {
            this.mDialogType = dialogType;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setInputTitle(String title) {
            this.mInputTitle = title;
            return this;
        }

        public Builder setInputValue(String value) {
            this.mInputValue = value;
            return this;
        }

        public Builder setInputHintValue(String value) {
            this.mInputHintValue = value;
            return this;
        }

        public Builder setInputMaxLength(int maxLength) {
            this.mMaxInputLength = maxLength;
            return this;
        }

        public Builder setInputMaxLine(int maxLine) {
            this.mMaxInputLine = maxLine;
            return this;
        }

        public Builder setInputShowFocus(boolean isAutofocus) {
            this.mIsAutoFocus = isAutofocus;
            return this;
        }

        /**
         * Has no effect on NORMAL or TEXTAREA dialogs.
         */
        public Builder setInputMaxValue(float maxValue) {
            this.mMaxInputValue = maxValue;
            return this;
        }

        /**
         * 展示剩余字数
         */
        public Builder setShowRemainingTxtCount(boolean showRemainingTxtCount) {
            this.mShowRemainingTxtCount = showRemainingTxtCount;
            return this;
        }

        public Builder setInputAllowEmpty(boolean inputAllowEmpty) {
            this.mInputAllowEmpty = inputAllowEmpty;
            return this;
        }

        public Builder setTitleGravity(int gravity) {
            this.mTitleGravity = gravity;
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public Builder setContentView(View view) {
            this.mContentView = view;
            return this;
        }

        public Builder setContentColor(int color) {
            this.mContentColor = color;
            return this;
        }

        public Builder setTextareaHint(String hint) {
            this.mTextareaHint = hint;
            return this;
        }

        public Builder setAgreeBtnFull(boolean agreeBtnFull) {
            this.mAgreeBtnFull = agreeBtnFull;
            return this;
        }

        /**
         * Sets the title and the listener together; the one-argument overload keeps the current
         * title.
         */
        public Builder setCancelClickListener(String title, OnButtonClickListener listener) {
            this.mCancelTitle = title;
            this.mOnCancelClickListener = listener;
            return this;
        }

        public Builder setAgreeClickListener(String title, OnButtonClickListener listener) {
            this.mAgreeTitle = title;
            this.mOnAgreeClickListener = listener;
            return this;
        }

        public Builder setCancelClickListener(OnButtonClickListener listener) {
            this.mOnCancelClickListener = listener;
            return this;
        }

        public Builder setAgreeClickListener(OnButtonClickListener listener) {
            this.mOnAgreeClickListener = listener;
            return this;
        }

        public Builder setOnButtonInputClickListener(OnButtonInputClickListener listener) {
            this.mOnButtonInputClickListener = listener;
            return this;
        }

        /**
         * Writes the same agree title that setAgreeClickListener(title, listener) writes, so
         * whichever call comes last wins.
         */
        public Builder setOnButtonInputClickListener(String title, OnButtonInputClickListener listener) {
            this.mAgreeTitle = title;
            this.mOnButtonInputClickListener = listener;
            return this;
        }

        /**
         * Creates a new dialog from the current settings; the caller still has to call show with a
         * FragmentManager.
         */
        public YDDialogFragment build() {
            return new YDDialogFragment(this);
        }
    }
}
