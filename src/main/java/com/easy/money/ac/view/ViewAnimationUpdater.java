/*
 * Animator listener that updates one of two view types chosen by kind. Kind 0 hands the animator
 * to AcDropTabVew.applyAnimatorValue. Any other kind reads a Rect and makes it the
 * GuidingMaskView's target rectangle.
 */
package com.easy.money.ac.view;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.easy.money.ac.view.guidingmask.GuidingMaskView;

public final class ViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
   // Selects which view type this shared listener updates
   public final int kind;
   public final View view;

   public ViewAnimationUpdater(int kind, View view) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      switch(this.kind) {
         case 0:
            AcDropTabVew.applyAnimatorValue(((AcDropTabVew)this.view), animator);
            return;
         default:
            GuidingMaskView maskView = (GuidingMaskView)this.view;
            // The animator must produce Rect values, or this cast throws.
            Rect animatedValue = (Rect)animator.getAnimatedValue();
            // A new RectF is built each frame, so the mask holds its own copy, then invalidate
            // triggers a redraw.
            maskView.targetRect = new RectF(animatedValue);
            maskView.invalidate();
            return;
      }

   }
}
