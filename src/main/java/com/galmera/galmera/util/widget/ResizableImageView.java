package com.galmera.galmera.util.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that resizes itself to keep the drawable's aspect ratio, taking one side from the
 * measure spec and computing the other.
 */
public class ResizableImageView extends AppCompatImageView
{

    public ResizableImageView(Context context)
    {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Get the current drawable
        Drawable d = getDrawable();

        ViewGroup.LayoutParams params = this.getLayoutParams();

        // If the drawable is not null, change the size of this view to fit it
        if (d != null) {

            // Width wraps content and height matches parent: derive the width from the height
            if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {

                // Only the spec's size is used and its mode is ignored. Example: height 400 with a
                // 200x100 drawable gives width ceil(400*200/100) = 800.
                int height = MeasureSpec.getSize(heightMeasureSpec);

                setMeasuredDimension(
                        (int) Math.ceil((float) height * (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight()),
                        height
                );

            } else {

                // Otherwise derive the height from the width
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // Example: width 300 with a 200x100 drawable gives height ceil(300*100/200) = 150.
                // Rounding up means a fractional size never falls short.
                setMeasuredDimension(
                        width,
                        (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth())
                );
            }
        } else {

            // If the drawable is null, call the default
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
