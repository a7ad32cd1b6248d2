/*
 * Scales ViewPager pages so the page aligned with the pager's content area is full size and its
 * neighbours shrink. The offset comes from the view's left edge, the pager's scroll and its
 * padding.
 */
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer{

    ViewPager viewPager;

    //两边视图scale
    private static final float SCALE_X = 0.95f;
    private static final float SCALE_Y = 0.75f;

    public CardTransformer(ViewPager viewPager){
        this.viewPager = viewPager;
    }
    // 卡片缩放动画
    @Override
    public  void transformPage(View view, float position) {
        float placeValue = getPositionConsiderPadding(viewPager,view);
        if(placeValue >= -1 && placeValue <= 1){
            // At placeValue 0 both scales are 1.0; at 0.5 they are 0.975 and 0.875; at ±1 they
            // reach 0.95 and 0.75, matching the else branch, so there is no jump.
            float scalePlaceValueY = SCALE_Y + SCALE_Y/3 *(1 - Math.abs(placeValue));
            float scalePlaceValueX = SCALE_X + (1 - SCALE_X) *(1 - Math.abs(placeValue));

            view.setScaleX(scalePlaceValueX);
            view.setScaleY(scalePlaceValueY);
        } else{
            view.setScaleX(SCALE_X);
            view.setScaleY(SCALE_Y);
        }
    }

    private float getPositionConsiderPadding(ViewPager viewPager, View view){
        int width = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        // Example: with padding 100 and content width 1000, a view at left 1100 and scroll 0 gives
        // (1100-0-100)/1000 = 1.0, one page to the right. A width of 0 yields infinity or NaN,
        // which fails the range test and takes the else branch.
        return (float) (view.getLeft() - viewPager.getScrollX() - viewPager.getPaddingLeft()) / width;
    }
}
