/*
 * A clickable text span whose colour and underline flag are set before use and whose clicks go to
 * an optional listener. The nested Creater fills in one span through chained setters and returns
 * that span from create.
 */
package com.r2224779752.jbe.view.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

public class LinkedSpan extends ClickableSpan {

    private OnLinkedClickListener listener ;

    private int color ;

    private boolean line ;

    public interface OnLinkedClickListener{
        void click(View view);
    }

    @Override
    public void onClick(View widget) {
        Log.v("LinkedSpan","widget.....");
        // Without a registered listener the click is only logged.
        if(listener != null){
            listener.click(widget);
        }
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link styling with the stored underline flag and colour. A colour
        // that was never set stays 0.
        ds.setUnderlineText(line);
        ds.setColor(color);
    }

    public void setColor(int color){
        this.color = color ;
    }

    public void setLine(boolean line){
        this.line = line ;
    }

    public void registerLinkedClickListener(OnLinkedClickListener listener){
        this.listener = listener;
    }

    public static final class Creater {

        private LinkedSpan linkedSpan ;

        public Creater(){
            linkedSpan = new LinkedSpan();
        }

        public Creater setLinkedColor(int color){
            linkedSpan.setColor(color);
            return this;
        }

        public Creater setLinkedLine(boolean line){
            linkedSpan.setLine(line);
            return this;
        }

        public Creater setLinkedClickListener(LinkedSpan.OnLinkedClickListener listener){
            linkedSpan.registerLinkedClickListener(listener);
            return this;
        }

        /**
         * Returns the same span instance on every call, so setter calls made afterwards also
         * change spans already handed out.
         */
        public LinkedSpan create(){
            return linkedSpan;
        }
    }
}
