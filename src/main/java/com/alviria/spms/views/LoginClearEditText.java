/*
 * An edit field that shows a clear icon at its right end only while focused and non-empty, and
 * empties itself when a tap lifts over that icon. It registers itself as its own focus listener
 * and text watcher; both swap the right compound drawable through setClearIconVisible. shake plays
 * a shared horizontal wobble on the given fields and vibrates briefly.
 */
package com.alviria.spms.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.alviria.spms.R;

public class LoginClearEditText extends AppCompatEditText
        implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    /**
     * Copy of the last focus state, so onTextChanged only shows the icon while the field is
     * focused.
     */
    private boolean hasFocus;
    private Vibrator shakeVibrator;
    private Animation shakeAnimation;
    private CycleInterpolator cycleInterpolator;

    public LoginClearEditText(Context context) {
        this(context, null);
    }

    public LoginClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LoginClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shakeVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // CycleInterpolator(4) turns the 0-to-10 px move into a sine swing between -10 and +10 px,
        // repeated four times over 1000 ms.
        shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
        shakeAnimation.setDuration(1000);
        cycleInterpolator = new CycleInterpolator(4);
        shakeAnimation.setInterpolator(cycleInterpolator);
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(
                    R.drawable.ic_delete);
        }
        // Bounds must be set here because setCompoundDrawables draws a drawable with its existing
        // bounds, not its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);

    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is non-null only while the icon is shown, so a tap in that area
            // does nothing when the icon is hidden.
            if (getCompoundDrawables()[2] != null) {

                // Hit zone example: with width 600, total right padding 80 and plain right padding
                // 20, an ACTION_UP with x between 520 and 580 clears the text; y is not checked.
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    this.setText("");
                }
            }
        }

        // The event still goes to the superclass, so normal cursor and focus handling runs after a
        // clear as well.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // On gaining focus, the icon reflects any text that is already there.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }


    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        // The left, top and bottom drawables are passed back unchanged so only the right slot
        // changes.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 晃动动画
     */
    public void shake(EditText...editTexts) {

        for (EditText e : editTexts) {
            e.startAnimation(shakeAnimation);
        }

        // Pattern {0, 100} means no delay, then 100 ms of vibration; -1 means it does not repeat.
        // The platform requires the VIBRATE permission for this call.
        shakeVibrator.vibrate(new long[]{0, 100}, -1);
    }



    /**
     * Required by TextWatcher; only onTextChanged is used.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
