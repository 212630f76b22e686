/*
 * Draws a vertical index strip of letters, A to Z plus "#" by default, and turns a finger's
 * vertical position into a letter selection. onDraw divides the height into equal slots, one per
 * letter, and paints the selected slot in the checked colour. dispatchTouchEvent maps the touch y
 * to the same slots, updates mChecked, notifies the listener and shows the letter in an optional
 * TextView. Lifting the finger clears the selection and hides that TextView. setLetters replaces
 * the list, and both drawing and touch mapping then use the new count.
 */
package com.r2224779752.jbe.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.util.CommUtil;

import java.util.ArrayList;
import java.util.List;

public class LettersBar extends View {

    //非选中颜色
    private int mTextColor = Color.parseColor("#C0C4D0");
    //选中颜色
    private int mTextCheckedColor = Color.parseColor("#000000");
    //字体大小
    private int mTextSize = 30;

    //字母数据
    public List<String> mLetters = new ArrayList<>();

    public LettersBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public LettersBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // mLetters is created empty by its field initialiser, so the default alphabet is always
        // loaded at construction; setLetters can replace it later.
        if (CommUtil.isListEmpty(mLetters)) {
            //初始化字母
            String[] letters = {
                    "A", "B", "C", "D", "E", "F", "G",
                    "H", "I", "J", "K", "L", "M", "N",
                    "O", "P", "Q", "R", "S", "T", "U",
                    "V", "W", "X", "Y", "Z", "#"};
            for (String item : letters) {
                mLetters.add(item);
            }
        }
        // Size and colours from XML override the field defaults. A missing attribute falls back to
        // the same value the field already had (30 px, #C0C4D0, #000000).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LettersBar);
        if (typedArray != null) {
            mTextSize = typedArray.getDimensionPixelSize(R.styleable.LettersBar_letterSize, 30);
            mTextColor = typedArray.getColor(R.styleable.LettersBar_letterColor, Color.parseColor("#C0C4D0"));
            mTextCheckedColor = typedArray.getColor(R.styleable.LettersBar_letterCheckedColor, Color.parseColor("#000000"));
            typedArray.recycle();

        }
    }

    /********** ↓↓↓↓↓↓↓↓↓↓↓↓ Draw ↓↓↓↓↓↓↓↓↓↓↓↓ **********/

    //画笔
    private Paint mPaint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // An empty letter list draws nothing.
        if (mLetters.isEmpty()) {
            return;
        }
        //每个字符所占高度
        int itemHeight = height / mLetters.size();

        for (int index = 0; index < mLetters.size(); index++) {
            // The paint is reset after every letter, so all of its attributes must be set again on
            // each pass.
            mPaint.setColor(mTextColor);
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(mTextSize);
            if (index == mChecked) { //选中状态，改变颜色
                mPaint.setColor(mTextCheckedColor);
                mPaint.setFakeBoldText(true);
            }
            //计算每个字符的x坐标（居中）
            float x = width / 2 - mPaint.measureText(mLetters.get(index)) / 2;
            //计算每个字符的y坐标
            float y = itemHeight * index + itemHeight;
            canvas.drawText(mLetters.get(index), x, y, mPaint);
            mPaint.reset();//重置画笔
        }


    }

    /********** ↓↓↓↓↓↓↓↓↓↓↓↓ Touch ↓↓↓↓↓↓↓↓↓↓↓↓ **********/

    //选中字母索引
    private int mChecked = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float yPosition = event.getY();
        final int oldSelected = mChecked;
        final OnCheckedChangedListener listener = mListener;
        //通过Y轴坐标计算点击了哪个字母
        final int selected = (int) (yPosition / getHeight() * mLetters.size());
        switch (action) {
            // Any action other than ACTION_UP, such as ACTION_DOWN, ACTION_MOVE or ACTION_CANCEL,
            // goes to the default branch. Only lifting the finger clears the highlight.
            case MotionEvent.ACTION_UP:
                mChecked = -1;
                invalidate();
                if (mResultTv != null) {
                    mResultTv.setVisibility(INVISIBLE);
                }
                break;

            default:
                // Fires only when the slot changes, so moving within one letter's slot sends no
                // repeat callbacks.
                if (oldSelected != selected) {
                    if (selected >= 0 && selected < mLetters.size()) {
                        if (listener != null) {
                            listener.onLetterCheckedChanged(mLetters.get(selected));
                        }
                        if (mResultTv != null) {
                            mResultTv.setText(mLetters.get(selected));
                            mResultTv.setVisibility(VISIBLE);
                        }
                        mChecked = selected;
                        invalidate();
                    }
                }
                break;
        }
        // Every touch is consumed, so the strip receives the whole gesture.
        return true;
    }


    /********** ↓↓↓↓↓↓↓↓↓↓↓↓ Listener && Tv ↓↓↓↓↓↓↓↓↓↓↓↓ **********/

    private LettersBar.OnCheckedChangedListener mListener;

    public interface OnCheckedChangedListener {

        void onLetterCheckedChanged(String letter);
    }


    public void setOnCheckedChangedListener(LettersBar.OnCheckedChangedListener listener) {
        mListener = listener;
    }

    private TextView mResultTv;

    public void setResultTv(TextView resultTv) {
        mResultTv = resultTv;
    }


    /**
     * The list is changed in place, so the public mLetters reference stays valid. postInvalidate
     * schedules the redraw.
     */
    public void setLetters(List<String> letters){
        mLetters.clear();
        mLetters.addAll(letters);
        postInvalidate();
    }
}
