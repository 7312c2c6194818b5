/*
 * Turns the framework SeekBar on its side. Measuring and sizing give the framework the view's
 * height as the track length, drawing rotates the canvas, and touches are turned into progress
 * here rather than in SeekBar. Progress changes reach the listener through the bridge set in the
 * constructor, marked as from the user between a touch down and its release.
 */
package com.syleto.startrek;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar shown and dragged vertically: 0 at the bottom, its max at the top.
 */
public class VerticalSeekBar extends SeekBar
{
    /**
     * Told of each change of progress and of the start and end of each drag
     */
    public interface OnSeekBarChangeListener
    {
        void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);
        void onStartTrackingTouch(VerticalSeekBar seekBar);
        void onStopTrackingTouch(VerticalSeekBar seekBar);
    }
    
    private OnSeekBarChangeListener listener;
    private boolean tracking = false;
    
    public VerticalSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        // The framework reports only real changes, so setting the value it already has reports nothing.
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // The framework's fromUser is ignored: any change between a touch down and its
                // release, even one set from code, is reported as from the user.
                if(listener != null)
                    listener.onProgressChanged(VerticalSeekBar.this, progress, tracking);
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }
    
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public synchronized void setProgress(int progress)
    {
        super.setProgress(progress);
        // Moves the thumb along the turned track
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
    
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measures a horizontal bar whose length fits the height spec, then swaps the result, so a
        // bar measured 300 long and 40 thick takes 40 by 300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(h, w, oldh, oldw);
    }
    
    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        // After these two steps a point at track position x lands at height minus x, so progress 0
        // is drawn at the bottom and the max at the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if(!isEnabled())
            return false;
        
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                if(listener != null)
                    listener.onStartTrackingTouch(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // The top of the view is max and the bottom is 0: with max 100 and height 400, a
                // touch at Y 100 gives 100 - 25 = 75; dragging past either end gives a value that
                // setProgress clamps.
                setProgress(getMax() - (int)(getMax() * event.getY() / getHeight()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if(listener != null)
                    listener.onStopTrackingTouch(this);
                break;
        }
        return true;
    }
}
